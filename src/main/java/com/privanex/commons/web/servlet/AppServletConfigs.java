/*
 * Records the web application's filesystem root, taken from the servlet context of an incoming
 * request, in a shared singleton, together with a flag that shows whether this has happened.
 * configure must run before getRealPath returns a value; until then realPath is null and
 * isConfigured is false.
 */
package com.privanex.commons.web.servlet;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AppServletConfigs
{
	private static final AppServletConfigs instance = new AppServletConfigs();
	public static AppServletConfigs getInstance(){return instance;}

	//Common
	static Logger logger = LogManager.getLogger(AppServletConfigs.class.getName());
	
	
	//App Configurations
	private Boolean isConfigured = false;
	private String realPath;
	
	
	public void configure(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		System.out.println(">>>>"+ this.getClass().getName()+".doPost");
		
		// The flag is cleared before the path lookup and set only after it, so if getSession or
		// getRealPath throws, isConfigured stays false.
		this.setIsConfigured( false );
		
		// getSession() creates a session when the request has none.
		ServletContext servletContext = request.getSession().getServletContext();
		String path = servletContext.getRealPath("/");
		this.setRealPath( path );
		
		
		this.setIsConfigured( true );
	}


	public Boolean getIsConfigured() {
		return isConfigured;
	}


	public void setIsConfigured(Boolean isConfigured) {
		this.isConfigured = isConfigured;
	}


	public String getRealPath() {
		return realPath;
	}


	public void setRealPath(String realPath) {
		this.realPath = realPath;
	}
	
}
