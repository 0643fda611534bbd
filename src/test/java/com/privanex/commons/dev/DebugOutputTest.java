/*
 * Smoke tests for the debug output helpers: SysOut printing of a list and of stored-procedure
 * calls, an ExceptionReport built from a message alone, and DebugUtil and DynamicClassLoader runs
 * that pass as long as nothing throws.
 */
package com.privanex.commons.dev;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.validation.BeanPropertyBindingResult;

import com.privanex.commons.developer.DynamicClassLoader;
import com.privanex.commons.persistance.domain.DomainObject;

class DebugOutputTest {

	@Test
	void printsListsAndStoredProcedureCalls() {
		// System.out is swapped for an in-memory stream so the printed text can be checked. The
		// finally block puts it back even if a print throws, so later tests print to the console
		// again.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			SysOut.print(List.of("first", "second"), "L");
			SysOut.getInstance().printDbSpCall("sp", 1, "a");
			SysOut.getInstance().printDbSpCall("sq", null, 2);
		} finally {
			System.setOut(old);
		}
		String s = out.toString();
		// Arguments are joined with ", " between "( " and " );", and a null argument prints as the
		// word null.
		assertTrue(s.contains("call sp( 1, a );") && s.contains("call sq( null, 2 );"), s);
	}

	@Test
	void reportWithOnlyAMessagePrintsAndLogs() {
		ExceptionReport report = new ExceptionReport("no exception");
		SysOut.print(Set.of(report));
		assertTrue(report.toString().contains("Message=no exception"), report.toString());
	}

	@Test
	void bindingResultAndClassListRunThrough() {
		BeanPropertyBindingResult result = new BeanPropertyBindingResult(new DomainObject("n"), "o");
		result.rejectValue("name", "bad", "Bad name");
		DebugUtil.getInstance().print(result);
		// No assertion follows, so both calls pass as long as they return without throwing.
		DynamicClassLoader.getInstance().loadClasses();
	}
}
