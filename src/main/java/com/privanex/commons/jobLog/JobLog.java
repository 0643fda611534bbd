/*
 * Holds one job log entry: a name, a completion flag, two message texts, start and finish dates,
 * and a numeric type from JobLogType. Constructors that take a completion flag derive the type
 * from it: true gives success and false gives error. Constructors that take an explicit type keep
 * that type. The rest leave the type at error. The getters for the two messages fall back to each
 * other when their own text is null or empty.
 */
package com.privanex.commons.jobLog;

import java.util.Date;

/**
 * To Log and Print job logs
 */
public class JobLog {

		
	private String name;
	private Boolean isCompleted;
	private String message;
	private String messageAjax;
	private Date startDate;
	private Date finishDate;		 
	/**
	 * Stays error unless a constructor or setter changes it, so a log built from only a message, a
	 * date or nothing counts as an error when JobLogUtil checks for error logs.
	 */
	private Integer type = JobLogType.JOB_LOG_TYPE_ERROR; 


	public JobLog() {
		
	}

	public JobLog(Boolean isCompleted) {
		this.isCompleted = isCompleted;
		// The flag is unboxed in setTypeFromCompletionStatus, so a null isCompleted throws
		// NullPointerException here and in every constructor that calls it.
		this.setTypeFromCompletionStatus(isCompleted);
	}
	
	public JobLog(String  message) {
		this.message = message;		
	}

	
	public JobLog(Date  date) {
		this.startDate = date;		
	}
	

	public JobLog(
			Boolean isCompleted, 
			String message) 
	{
		this.isCompleted = isCompleted;
		this.message = message;	
		this.setTypeFromCompletionStatus(isCompleted);
	}

	

		
	public JobLog(
			Boolean isCompleted, 
			String name,
			String message) 
	{
		this.isCompleted = isCompleted;
		this.name = name;
		this.message = message;	
		this.setTypeFromCompletionStatus(isCompleted);
	}
	
	public JobLog(
			String message, 
			Integer type) 
	{
		this.message = message;	
		this.type = type;
	}

	
	public JobLog(
			
			String name,
			String message, 
			Integer type) 
	{
		this.name = name;
		this.message = message;	
		this.type = type;
	}
	
	/**
	 * The explicit type wins here and the flag does not change it, so (true, "msg",
	 * JOB_LOG_TYPE_ERROR) gives an error log marked completed.
	 */
	public JobLog(
			Boolean isCompleted, 
			String message, 
			Integer type) 
	{
		this.isCompleted = isCompleted;
		this.message = message;	
		this.type = type;
	}

	
	public JobLog(
			Boolean isCompleted, 
			String name,
			String message, 
			String messageAjax) 
	{
		this.isCompleted = isCompleted;
		this.name = name;
		this.message = message;
		this.messageAjax = messageAjax;
		this.setTypeFromCompletionStatus(isCompleted);
	}
	
	public JobLog(
			Boolean isCompleted, 
			String message, 
			String messageAjax, 
			Date startDate, 
			Date finishDate) 
	{
		this.isCompleted = isCompleted;
		this.message = message;
		this.messageAjax = messageAjax;
		this.startDate = startDate;
		this.finishDate = finishDate;
		this.setTypeFromCompletionStatus(isCompleted);
	}
	
	/**
	 * Maps true to 1 (success) and false to 3 (error); warning can only come from an explicit
	 * type.
	 */
	public void setTypeFromCompletionStatus(Boolean isCompleted){
		if (isCompleted){
			this.setType(JobLogType.JOB_LOG_TYPE_SUCCESS);
		} else {
			this.setType(JobLogType.JOB_LOG_TYPE_ERROR);			
		}
	}
	
	/**
	 * Name and type are left out. Both message labels go through the fallback getters, so a log
	 * with only messageAjax shows that text twice.
	 */
	@Override
	public String toString() {

		StringBuffer toString = new StringBuffer();
		toString.append("JobLog=");
		toString.append(" IsCompleted=");
		toString.append(this.getIsCompleted());
		toString.append(", Message=");
		toString.append(this.getMessage());
		toString.append(", MessageAjax=");
		toString.append(this.getMessageAjax());
		toString.append(", StartDate=");
		toString.append(this.getStartDate());
		toString.append(", FinishDate=");
		toString.append(this.getFinishDate());

		return toString.toString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Boolean getIsCompleted() {
		return this.isCompleted;
	}

	public void setIsCompleted(Boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	/**
	 * Example: with message "" and messageAjax "done" this returns "done"; with both null it
	 * returns null.
	 */
	public String getMessage() {
		if (message != null && !message.isEmpty()) {
			return this.message;
		} else {
			return this.messageAjax;
		}
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessageAjax() {
		if (messageAjax != null && !messageAjax.isEmpty()) {
			return this.messageAjax;
		} else {
			return this.message;
		}
		
	}

	public void setMessageAjax(String messageAjax) {
		this.messageAjax = messageAjax;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getFinishDate() {
		return this.finishDate;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	public Integer getType() {
		return this.type;
	}
	
	public void setType(Integer type){
		this.type = type;
	}
	
	
}
