package com.privanex.commons.system;

import com.privanex.commons.ui.UiUtil;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shared helper for JVM and machine stats; memory and disk results are returned as HTML tables
 * built by UiUtil.
 */
public class SystemUtil {

	/**
	 * Singleton instance for SystemUtil class
	 */
	private static final SystemUtil instance = new SystemUtil();
	
	/**
	 * Getter method to get static instance of SystemUtil class
	 */
	public static SystemUtil getInstance(){
		return instance;
	}

		
	/**
	 * Calender instance to hold the date and time when this class was initialized
	 */
	public static final Calendar systemUpTime = Calendar.getInstance();
	
	/**
	 * Getter method which gives Date of UpTime of this class
	 * @return
	 * 		Returns Date of the system time
	 */
	public Date getSystemUpTime(){
		return systemUpTime.getTime();
	}
	
	/**
	 * Returns the OS MXBean
	 * @return
	 * 		OperatingSystemMXBean Instance
	 */
	public OperatingSystemMXBean getOperatingSystemMXBean(){
		return ManagementFactory.getOperatingSystemMXBean();
	}

	/**
	 * Find out how many process units are available for the JVM.
	 */
	private int availableProcessors = getOperatingSystemMXBean().getAvailableProcessors();

	/**
	 * Set up some variables for calculating System Load Average Percentage.
	 */
	private long lastSystemTime = 0;
	private long lastProcessCpuTime = 0;

	/**
	 * Calculates System Load Average Percentage.
	 * @return
	 * 		Gives double System Load Average
	 */
	public synchronized double getCpuUsage()
	{

		// The first call only records the starting time and returns 0, since a rate needs two
		// samples.
		if (lastSystemTime == 0)
		{
			baselineCounters();
			return 0;
		}

		long systemTime = System.nanoTime();
		long processCpuTime = 0;

		if (getOperatingSystemMXBean() instanceof com.sun.management.OperatingSystemMXBean)
		{
			processCpuTime = ((com.sun.management.OperatingSystemMXBean) getOperatingSystemMXBean()).getProcessCpuTime();
		}

		// Fraction of wall time spent on CPU since the previous call.
		double cpuUsage = (double) (processCpuTime - lastProcessCpuTime)
				/ (systemTime - lastSystemTime);

		lastSystemTime = systemTime;
		lastProcessCpuTime = processCpuTime;

		// Divided by the processor count so full use of every core gives 1.0; for example 2.0
		// across 4 processors gives 0.5.
		return cpuUsage / availableProcessors;
	}

	/**
	 * Records the starting time for the CPU usage calculation.
	 */
	private void baselineCounters()
	{
		lastSystemTime = System.nanoTime();

		if (getOperatingSystemMXBean() instanceof com.sun.management.OperatingSystemMXBean)
		{
			lastProcessCpuTime = ((com.sun.management.OperatingSystemMXBean) getOperatingSystemMXBean()).getProcessCpuTime();
		}
	}

	
	/**
	 * Method to get Virtual Memory Stats
	 * @return
	 * 		String of Memory Status
	 */
	public String getPhysicalMemoryStats(){
		StringBuilder logs = new StringBuilder();
		try {
	            // total number of processors or cores available to the JVM
			System.out.println("Available processors (cores): " + Runtime.getRuntime().availableProcessors());

	            // Total amount of free memory available to the JVM
			long freeMemory = Runtime.getRuntime().freeMemory();
			System.out.println("Free memory (bytes): " + freeMemory);

	            // This will return Long.MAX_VALUE if there is no preset limit
			long maxMemory = Runtime.getRuntime().maxMemory();
	            // Maximum amount of memory the JVM will attempt to use
			System.out.println("Maximum memory (bytes): " + 
					(maxMemory == Long.MAX_VALUE ? "no limit" : maxMemory));

	            // Total memory currently available to the JVM
			long totalMemory = Runtime.getRuntime().totalMemory();
			System.out.println("Total memory (bytes): " + totalMemory);

			// Free memory counts the free part of the heap plus the part not yet allocated. Integer
			// arithmetic happens before the widening to double, so the percentage is truncated; for
			// example 300 free of 1000 max gives 30.0, and 305 free also gives 30.0.
			double freePercent = (freeMemory + maxMemory - totalMemory) * 100 / maxMemory;
			// Rows of cells for UiUtil: a header row, one row per figure, then a last row holding
			// the percentage in its fourth cell.
			List<List<String>> list = new ArrayList<List<String>>();
			List<String> l = new ArrayList<String>();
			l.add("&nbsp;");
			l.add("<strong>Total in Bytes</strong>");
			l.add("<strong>Total in MB</strong>");
			l.add("<strong>Total in GB</strong>");
			list.add(l);
			
			l = new ArrayList<String>();
			l.add("Max Memory");
			l.add("" + maxMemory);
			// MB and GB use 1024 steps with integer division, so anything under 1 GB shows as 0 in
			// the GB column.
			l.add("" + (maxMemory / 1024 / 1024));
			l.add("" + (maxMemory / 1024 / 1024 / 1024));
			list.add(l);
			
			l = new ArrayList<String>();
			l.add("Free Memory");
			l.add("" + freeMemory);
			l.add("" + (freeMemory / 1024 / 1024));
			l.add("" + (freeMemory / 1024 / 1024 / 1024));
			list.add(l);
			
			l = new ArrayList<String>();
			l.add("Total Memory");
			l.add("" + totalMemory);
			l.add("" + (totalMemory / 1024 / 1024));
			l.add("" + (totalMemory / 1024 / 1024 / 1024));
			list.add(l);
			l = new ArrayList<String>();
			l.add("&nbsp;");
			l.add("&nbsp;");
			l.add("&nbsp;");
			l.add("Free Memory in %age <strong>" + freePercent + "</strong>");
			list.add(l);
	            // Get a list of all filesystem roots on this system
			File[] roots = File.listRoots();

	            // For each filesystem root, print some info
			for (File root : roots) {
				System.out.println("File system root: " + root.getAbsolutePath());
				System.out.println("Total space (bytes): " + root.getTotalSpace());
				System.out.println("Free space (bytes): " + root.getFreeSpace());
				System.out.println("Usable space (bytes): " + root.getUsableSpace());
			}
			logs.append(UiUtil.getInstance().getTableHtml(list));
		} catch (Exception e) {
			logs.append("An error occured while retrieving memory status: ").append(e.getMessage());
		}

		return logs.toString();
	}
	

	/**
	 * Method to get File System Stats
	 * @return
	 * 		String of File System Status
	 */
	public String getFileSystemStats(){
		StringBuilder logs = new StringBuilder();
		try {
	            // Root of the file system
			File tempDir = new File("/");

	            // The total amount of space available in the partition named by this abstract pathname, in bytes, 
	            // or 0L if the named partition does not exist
			long total = tempDir.getTotalSpace();

	            // The number of unallocated bytes in the partition named by this abstract path name, 
	            // or 0L if the named partition does not exist or if the operating system is not able to retrieve that number
			long free = tempDir.getFreeSpace();

	            // The number of unallocated bytes in the partition named by this abstract path name that are available 
	            // for use by this virtual machine, 
	            // or 0L if the named partition does not exist or if the operating system is not able to retrieve that number
			long usable = tempDir.getUsableSpace();

			// A total of 0 (partition unknown) makes the long division throw ArithmeticException,
			// which the catch turns into the error message.
			double freePercent = free * 100 / total;
			List<List<String>> list = new ArrayList<List<String>>();
			List<String> l = new ArrayList<String>();
			l.add("&nbsp;");
			l.add("<strong>Total in Bytes</strong>");
			l.add("<strong>Total in MB</strong>");
			l.add("<strong>Total in GB</strong>");
			list.add(l);
			l = new ArrayList<String>();
			l.add("Total Space");
			l.add("" + total);
			l.add("" + ((total / 1024) / 1024));
			l.add("" + (((total / 1024) / 1024) / 1024));
			list.add(l);
			
			l = new ArrayList<String>();
			l.add("Free Space");
			l.add("" + free);
			l.add("" + ((free / 1024) / 1024));
			l.add("" +  (((free / 1024) / 1024) / 1024));
			list.add(l);
			
			l = new ArrayList<String>();
			l.add("Usable Space");
			l.add("" + usable);
			l.add("" + (((usable / 1024) / 1024)));
			l.add("" + (((usable / 1024) / 1024) / 1024));
			list.add(l);
			
			l = new ArrayList<String>();
			l.add("&nbsp;");
			l.add("&nbsp;");
			l.add("&nbsp;");
	            l.add("Free Space in %age <strong>" + freePercent + "</strong>");
			list.add(l);
			// Same table shape as the memory stats: a header, three value rows, then the
			// percentage row.
			logs.append(UiUtil.getInstance().getTableHtml(list));
	            } catch (Exception e) {
			logs.append("An error occured while retrieving file system status: ").append(e.getMessage());
	        }

		return logs.toString();
	}
	
	/**
	 * Main Method
	 * @param args
	 * 		Main Arguments
	 */
	public static void main(String[] args) {
	}
}
