/*
 * Tests CommandRunner.runCommand, whose returned log must hold the command's output and the line
 * with its exit value. The repeated runs check that the exit value is recorded on every run, and
 * the error-output test checks that a large stream of standard error does not stop the run.
 */
package com.privanex.commons;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class CommandRunnerTest {

	@Test
	void runCommandReturnsTheOutputInItsLog() {
		assertTrue(CommandRunner.getInstance().runCommand("echo hello").toString().contains("hello"));
	}

	@Test
	void everyRunWaitsForTheExitValue() {
		for (int i = 0; i < 20; i++) {
			String log = CommandRunner.getInstance().runCommand("echo hi").toString();
			assertTrue(log.contains("hi") && log.contains("Process exited with value 0"), log);
		}
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void muchErrorOutputDoesNotBlockTheRun(@TempDir Path tmp) throws Exception {
		// Twenty thousand lines go to standard error, then one line to standard output. The
		// 30-second timeout fails the test if the run stalls.
		Path script = Files.writeString(tmp.resolve("err.sh"), "seq 20000 >&2\necho done\n");
		String log = CommandRunner.getInstance().runCommand("sh " + script).toString();
		assertTrue(log.contains("done") && log.contains("Process exited with value 0"), log);
	}
}
