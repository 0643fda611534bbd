/*
 * Checks the SystemUtil singleton's CPU reading and the HTML tables it reports for memory and file
 * systems.
 */
package com.privanex.commons.system;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class SystemUtilTest {

	@Test
	void cpuUsageAfterABusyLoopAndStats() {
		SystemUtil u = SystemUtil.getInstance();
		// A first reading is taken before the one second of busy work, so the second call comes
		// after that load.
		u.getCpuUsage();
		long end = System.nanoTime() + 1_000_000_000L;
		double x = 0;
		while (System.nanoTime() < end) {
			x += Math.sqrt(x + 1);
		}
		assertTrue(u.getCpuUsage() > 0, "" + x);
		assertTrue(u.getPhysicalMemoryStats().contains("<table"));
		assertTrue(u.getFileSystemStats().contains("<table"));
	}

	@Test
	void freeMemoryPercentCountsTheHeapNotYetAllocated() {
		Runtime r = Runtime.getRuntime();
		// Lower bound in whole percent; for example, a 1000 MB max heap with 250 MB allocated
		// gives 75, so the report must show at least 74.
		long unallocated = (r.maxMemory() - r.totalMemory()) * 100 / r.maxMemory();
		Matcher m = Pattern.compile("%age <strong>([0-9.]+)<").matcher(SystemUtil.getInstance().getPhysicalMemoryStats());
		assertTrue(m.find() && Double.parseDouble(m.group(1)) >= unallocated - 1, unallocated + " " + m);
	}
}
