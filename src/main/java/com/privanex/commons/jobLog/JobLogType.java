/*
 * Defines the three numeric job log types and their display names, and maps a type code to its
 * name.
 */
package com.privanex.commons.jobLog;

public final class JobLogType{
	
	public static final Integer JOB_LOG_TYPE_SUCCESS = 1;
	public static final Integer JOB_LOG_TYPE_WARNING = 2;
	public static final Integer JOB_LOG_TYPE_ERROR = 3;	
	
	public static final String JOB_LOG_TYPE_SUCCESS_NAME = "Success";
	public static final String JOB_LOG_TYPE_WARNING_NAME = "Warning";
	public static final String JOB_LOG_TYPE_ERROR_NAME = "Error";
	
	/**
	 * Codes are compared with equals, so an unknown code such as 7 maps to "Error", and a null
	 * code throws NullPointerException.
	 */
	public static String getJobLogType(Integer logType){
		
		
		 if(logType.equals(JOB_LOG_TYPE_SUCCESS)) {
			 return JOB_LOG_TYPE_SUCCESS_NAME;
		 } else if(logType.equals(JOB_LOG_TYPE_WARNING)) {
			 return JOB_LOG_TYPE_WARNING_NAME;
		 } else if(logType.equals(JOB_LOG_TYPE_ERROR)){
			 return JOB_LOG_TYPE_ERROR_NAME;
		}else{
			 return JOB_LOG_TYPE_ERROR_NAME;
		}
	}

}
