/*
 * Gathers text in a StringBuilder and also sends each appended piece to the log4j logger at info
 * level, so the same pieces appear both in toString() and in the log. Each append returns this so
 * calls can be chained. An Exception is added to the text as its toString form.
 */
package com.privanex.commons.jobLog;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LogBuilder {
	
	private StringBuilder logs = new StringBuilder();
	
	protected final static Logger logger = LogManager.getLogger(LogBuilder.class);
	
	public LogBuilder() {
		
	}
	
	public String toString() {
		return this.logs.toString();
	}
		
	public LogBuilder append(int value) {
		this.logs.append(value);
		logger.info(value);
		return this;
	}
	
	public LogBuilder append(long value) {
		this.logs.append(value);
		logger.info(value);
		return this;
	}

	public LogBuilder append(float value) {
		this.logs.append(value);
		logger.info(value);
		return this;
	}

	public LogBuilder append(String value) {
		this.logs.append(value);
		logger.info(value);
		return this;
	}
	
	public LogBuilder append(Exception value) {
		this.logs.append(value);
		logger.info(value);
		return this;
	}
	
	public LogBuilder append(StringBuilder value) {
		this.logs.append(value);
		logger.info(value);
		return this;
	}
	
	public LogBuilder append(StringBuffer value) {
		this.logs.append(value);
		logger.info(value);
		return this;
	}
}
