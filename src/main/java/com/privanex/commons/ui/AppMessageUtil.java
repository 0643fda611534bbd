/*
 * Helps Spring MVC controllers report outcomes in three ways: as redirect view names to
 * /message/success or /message/failure, as successMessage or errorMessage attributes on a
 * ModelMap, or as Gson JSON of an AppMessage. Exception-based failures take a prefix from a
 * numeric error type and append the full stack trace. Apart from the shared instance, the only
 * state is a static logger.
 */
package com.privanex.commons.ui;

import com.google.gson.Gson;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.ui.ModelMap;

public class AppMessageUtil {

	private final static AppMessageUtil instance = new AppMessageUtil();

	public static AppMessageUtil getInstance() {
		return instance;
	}

	/**
	 * These codes are matched with equals in setFailureMessage, and any other value gets the
	 * unknown-error prefix.
	 */
	public static Integer MESSAGE_TYPE_SERVER_SIDE_ERROR = 1;
	public static Integer MESSAGE_TYPE_DAL_ERROR = 3;
	public static Integer MESSAGE_TYPE_BLL_ERROR = 4;
	public static Integer MESSAGE_TYPE_VIEW_ERROR = 2;
	public static Integer MESSAGE_TYPE_DATA_VALIDATION_ERROR = 5;
	
	static Logger logger = LogManager.getLogger(AppMessageUtil.class);

	public String getSuccessMessageWithRedirect(String message) {
		logger.debug("getSuccessMessageWithRedirect message: " + message);
		// The message becomes the last path segment of the redirect URL.
		return "redirect:/message/success/" + message;
	}

	public String getSuccessMessageWithRedirect(String message,
			ModelMap modelMap) {
		logger.debug("getSuccessMessageWithRedirect message: " + message);
		// A null modelMap or a null or empty message adds nothing, but the redirect is still
		// returned.
		if (modelMap != null) {
			if (message != null && !message.isEmpty()) {
				modelMap.addAttribute("successMessage", message);
			}
		}
		return "redirect:/message/success";
	}

	public String getFailureMessageWithRedirect(String message) {
		logger.debug("getFailureMessageWithRedirect message: " + message);
		return "redirect:/message/failure/" + message;
	}

	public String getFailureMessageWithRedirect(String message,
			ModelMap modelMap) {
		logger.debug("getFailureMessageWithRedirect message: " + message);
		if (modelMap != null) {
			if (message != null && !message.isEmpty()) {
				modelMap.addAttribute("errorMessage", message);
			}
		}
		return "redirect:/message/failure";
	}

	public void setSuccessMessage(ModelMap modelMap, String message) {
		logger.debug("setSuccessMessage message: " + message);
		if (modelMap != null) {
			if (message != null && !message.isEmpty()) {
				modelMap.addAttribute("successMessage", message);
			}
		}
	}

	public void setFailureMessage(ModelMap modelMap, Exception e, Integer errorType) {
		// errorType must not be null, since equals is called on it. Example: code 3 gives "A
		// database error has occured:  Full Stack Trace: ..." followed by the trace.
		String message = " Full Stack Trace: " + ExceptionUtils.getStackTrace(e);
		
		if (errorType.equals(MESSAGE_TYPE_BLL_ERROR)) {
			setFailureMessage(modelMap, "A server side business logic error has occured: "+message);
		} else	if (errorType.equals(MESSAGE_TYPE_DAL_ERROR)) {
			setFailureMessage(modelMap, "A database error has occured: "+message);
		} else	if (errorType.equals(MESSAGE_TYPE_SERVER_SIDE_ERROR)) {
			setFailureMessage(modelMap, "A server side error has occured: "+message);
		} else	if (errorType.equals(MESSAGE_TYPE_VIEW_ERROR)) {
			setFailureMessage(modelMap, "An error has occured while generating view: "+message);
		} else	if (errorType.equals(MESSAGE_TYPE_DATA_VALIDATION_ERROR)) {
			setFailureMessage(modelMap, "Some data is not valid: "+message);
		} else {
			setFailureMessage(modelMap, "An unknown error has occured: "+message);
		}
	}

	public void setFailureMessage(ModelMap modelMap, Exception e) {
		// Defaults to the server-side error code 1.
		setFailureMessage(modelMap, e, MESSAGE_TYPE_SERVER_SIDE_ERROR);
	}

	public void setFailureMessage(ModelMap modelMap, String message) {
		// Every failure path ends here, so errorMessage is set only when modelMap is non-null and
		// message is non-null and non-empty.
		logger.debug("setFailureMessage message: " + message);
		if (modelMap != null) {
			if (message != null && !message.isEmpty()) {
				modelMap.addAttribute("errorMessage", message);
			}
		}
	}
	
	
	
	
	
	
	
	
	
	
	public String getResponseJSON(AppMessage appMessage){
		// A new Gson is built per call and serializes by the declared AppMessage type.
		Gson gson = new Gson();				
		return gson.toJson(appMessage, AppMessage.class);
	}
	
	
	public String getResponseJSON(boolean isSuccess){
		// The overloads below wrap their arguments in an AppMessage and serialize it the same way.
		AppMessage appMessage = new AppMessage(isSuccess);
		Gson gson = new Gson();				
		return gson.toJson(appMessage, AppMessage.class);
	}
	
	public String getResponseJSON(boolean isSuccess, String message){
		AppMessage appMessage = new AppMessage(isSuccess,message);
		Gson gson = new Gson();				
		return gson.toJson(appMessage, AppMessage.class);
	}
	
	
	public String getResponseJSON(boolean isSuccess, String message, String details){
		AppMessage appMessage = new AppMessage(isSuccess,message, details);
		Gson gson = new Gson();				
		return gson.toJson(appMessage, AppMessage.class);
	}
	
	
	public static void main(String[] args) {
		// Builds a sample JSON response and discards the result.
		AppMessageUtil appMessageUtil = new AppMessageUtil();
		appMessageUtil.getResponseJSON(true, "Privilege \"Manually inserted\" assigned to the Role \"ROLE_ADMIN3\". Time: Fri Mar 29 19:47:15 PKT 2013.");
	}
}
