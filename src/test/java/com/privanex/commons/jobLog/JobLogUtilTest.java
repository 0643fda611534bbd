/*
 * Checks how job logs turn into a completion message and a display listing in HTML and in text,
 * including the success rule, the handling of a null log list, and LogBuilder's appending of mixed
 * values.
 */
package com.privanex.commons.jobLog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class JobLogUtilTest {

	@Test
	void completionStatusListsEachLogWithItsType() {
		// One success log and one log built with false, which is shown as an Error entry.
		List<JobLog> logs = Arrays.asList(new JobLog("a", JobLogType.JOB_LOG_TYPE_SUCCESS), new JobLog(false, "b"));
		JobLogUtil util = JobLogUtil.getInstance();
		String html = util.getJobCompletionStatusData(logs, JobLogUtil.FORMAT_HTML, false);
		assertTrue(html.startsWith("The job has encountered some problems."), html);
		assertTrue(html.endsWith("<ol><li>[ Success ]a</li><li>[ Error ]b</li></ol>"), html);
		// In text form, each log starts on a new line with its type in brackets, so the result
		// opens with a newline.
		assertEquals("\n[ Success ]a\n[ Error ]b", util.getLogsForDisplay(logs, JobLogUtil.FORMAT_TEXT));
		assertFalse(util.isProcessSuccessful(logs));
		// With only the success log, the same call reports that the job completed successfully.
		assertTrue(util.getJobCompletionStatusData(logs.subList(0, 1), JobLogUtil.FORMAT_TEXT, false)
				.startsWith("The job has completed successfully."));
		assertEquals("x1 2", new LogBuilder().append("x").append(1).append(new StringBuilder(" 2")).toString());
	}

	@Test
	void noLogsCompleteSuccessfully() {
		// A null list counts as a success and gives an empty ordered list.
		String html = JobLogUtil.getInstance().getJobCompletionStatusData(null, JobLogUtil.FORMAT_HTML, false);
		assertTrue(html.startsWith("The job has completed successfully.") && html.endsWith("<ol></ol>"), html);
	}
}
