package com.privanex.commons.jobLog;

import com.privanex.commons.io.WriteFileAsString;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class JobLogUtil {
	
	private final static JobLogUtil instance = new JobLogUtil();
	
	public static JobLogUtil getInstance() {
   		return instance;
   	}
	
	public final static short FORMAT_TEXT = 1;
	public final static short FORMAT_HTML = 2;
	
	/**
	 * This method returns the logs in html format (ol/li), in String format
	 * */
	public String getLogsForDisplay(List<JobLog> jobLogs){
		return getLogsForDisplay(jobLogs, FORMAT_HTML);
	}
	
	/**
	 * Any format other than FORMAT_HTML gives the text form, one "\n"-prefixed line per log. A
	 * null list is shown as an empty one.
	 */
	public String getLogsForDisplay(List<JobLog> jobLogs, short format){
		
		StringBuilder logsPrint =  new StringBuilder("");	
		if (jobLogs == null)
			jobLogs = Collections.emptyList();
		
		if (format==FORMAT_HTML){
			logsPrint.append("<ol>");
			 
			for ( JobLog jobLog : jobLogs){
				// Messages are inserted without HTML escaping.
				String li = "<li>[ " + JobLogType.getJobLogType(jobLog.getType()) + " ]" +  jobLog.getMessage() + "</li>";
				logsPrint.append(li);
			}			
			logsPrint.append("</ol>");
		} else {
			for ( JobLog jobLog : jobLogs){
				String li = "\n[ " + JobLogType.getJobLogType(jobLog.getType()) + " ]" +  jobLog.getMessage();
				logsPrint.append(li);
			}
		}
	
		return logsPrint.toString();
		
	}
	
	/**
	 * @params jobLogs Job Logs to write in data text/html format.
	 * @params format Log format to write in. JobLogUtil.FORMAT_HTML | JobLogUtil.FORMAT_TEXT
	 * */
	public String getJobCompletionStatusData(List<JobLog> jobLogs, int format, boolean writeInFile){
		
		StringBuilder logsPrint =  new StringBuilder();
		if (jobLogs != null && getInstance().haveLogsOfType(jobLogs, JobLogType.JOB_LOG_TYPE_ERROR) ){
			String logHeader = "The job has encountered some problems. ";
			logHeader += Calendar.getInstance().getTime().toString();
			logsPrint.append(logHeader);
		} else {
			String logHeader = "The job has completed successfully. Completion Time: ";
			logHeader += Calendar.getInstance().getTime().toString();
			logsPrint.append(logHeader);
		}
		
		if (format == FORMAT_HTML){
			logsPrint.append(getInstance().getLogsForDisplay(jobLogs, FORMAT_HTML));	
		} else {
			logsPrint.append(getInstance().getLogsForDisplay(jobLogs, FORMAT_TEXT));
		}
		
		//WRITE LOG TO FILE
		if (writeInFile){
			// The file name is the current epoch milliseconds, e.g. "1700000000000.txt", relative
			// to the working directory; two calls in the same millisecond write to the same name.
			String logFile = Calendar.getInstance().getTimeInMillis() + ".txt";
			WriteFileAsString.getInstance().writeFile(logFile, logsPrint.toString(), false);
			// This note is appended after the file is written, so it is not part of the file.
			logsPrint.append("The log file has been written at: ").append(logFile);
		} 
		
		
		return logsPrint.toString();
		
	}
	

	
	/**
	 * This method returns true if jobLogs contain logs of type passed in parameter
	 * */
	public boolean haveLogsOfType (List<JobLog> jobLogs, Integer type) {
		
		if (jobLogs != null && !jobLogs.isEmpty()) {
			for (JobLog log : jobLogs) {
				// A log whose type is null throws NullPointerException here.
				if (log.getType().equals(type)) {
					return true;
				}
			}
		} else {
			return false;
		}
		
		return false;
		
	}
	

	/**
	 * This method checks whether log contain any Error. An error means an unsuccessfull job execution.
	 * */
	public boolean isProcessSuccessful (List<JobLog> jobLogs) {
		
		if (haveLogsOfType(jobLogs, JobLogType.JOB_LOG_TYPE_ERROR)){
			return false;	
		}
		
		return true;
	}



}
