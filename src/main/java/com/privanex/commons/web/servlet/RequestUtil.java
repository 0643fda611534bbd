/*
 * Gathers servlet request data into maps and strings: parameter value arrays, one value picked
 * from a list of candidate names, a form-encoded body parsed into a map, and a text dump of
 * headers, parameters and attributes. The static methods hold no state; the instance methods are
 * reached through the shared singleton, and the logger is used only when building the parameter
 * string fails.
 */
package com.privanex.commons.web.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.ServletRequestUtils;

public class RequestUtil
{
	private static final RequestUtil instance = new RequestUtil();
	public static RequestUtil getInstance() { return instance;}
	
	static Logger logger = LogManager.getLogger(RequestUtil.class.getName());
	
	
	
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map getRequestParams( HttpServletRequest request )
	{
		Map m = new HashMap();
		Enumeration names = request.getParameterNames();
		while(names.hasMoreElements())
        {
           String name=(String) names.nextElement();
           // Each name maps to the full String[] of its values, so repeated parameters keep every
           // value.
           m.put(name, request.getParameterValues(name));     
        }
		return m;
	}
	
	public String getRequestParametersAsString( HttpServletRequest request )
	{
		StringBuilder params = new StringBuilder();
		try
		{
			Enumeration enume = request.getParameterNames();
			if(enume != null)
			{
				while (enume.hasMoreElements())
				{
					String name = (String) enume.nextElement();
					request.getParameter(name);
					
					params.append("\n"+name+"=");
					String[] values = request.getParameterValues(name);
					// Parameters a=1 and a=2 are written as "\na=| 1| 2".
					for(int i=0;i<values.length;i++)
						params.append("| "+values[i]);
				}
			}
		}
		catch(Exception e)
		{
			// Failures are only logged at debug level, and the text built before the failure is
			// still returned.
			logger.debug("getRequestParameters Exception "+e);
		}
		
		return params.toString();
	}
	
	
	
	/**
	 * Returns the value of the first candidate name that is non-null and non-empty: with names
	 * "id" and "key", id absent and key=7, the result is "7". Lookup errors are swallowed, and
	 * null means no name matched.
	 */
	public static String getStringParameter( HttpServletRequest request, String ...params)
	{
		for (int i = 0; i < params.length; i++)
		{
			try
			{
				String param = ServletRequestUtils.getStringParameter(request, params[i]);
				if( param != null && !param.isEmpty() )
					return param;
			}
			catch (Exception e){}
		}
		return null;
	}
	
	
	
	public static String getStringParameterForForm( HttpServletRequest request, String ...params)
	{
		for (int i = 0; i < params.length; i++)
		{
			try
			{
				String param = ServletRequestUtils.getStringParameter(request, params[i]);
				if( param != null && !param.isEmpty() )
					return param;
			}
			catch (Exception e){}
			try
			{
				// For each name the plain form is tried before the "formObj." form, so "id" wins
				// over "formObj.id", but "formObj.id" wins over any later name.
				String param = ServletRequestUtils.getStringParameter(request, "formObj."+params[i]);
				if( param != null && !param.isEmpty() )
					return param;
			}
			catch (Exception e){}
		}
		return null;
	}
	
	
	
	
	public static Map<String, String> getRequestPayload(HttpServletRequest request) throws IOException 
	{
	    StringBuilder buffer = new StringBuilder();
	    BufferedReader reader = request.getReader();
	    String line;
	    // readLine drops line breaks, so a multi-line body is joined with no separator before it
	    // is split.
	    while ((line = reader.readLine()) != null) {
	        buffer.append(line);
	    }
	    String data = buffer.toString();
	    Map<String, String>  payload = new HashMap<>();
	    String[] payloadItems = data.split("&");
	    for(String payloadItem : payloadItems ) {
	    	// The limit of 2 keeps any further '=' inside the value, so "t=a=b" gives key t and
	    	// value "a=b". A repeated key keeps its last value, and an empty body maps "" to "".
	    	String[] payloadTokens = payloadItem.split("=", 2);
	    	// items without a value, like "key=" or "key", map to an empty value
	    	payload.put( URLDecoder.decode(payloadTokens[0], StandardCharsets.UTF_8), payloadTokens.length > 1 ? URLDecoder.decode(payloadTokens[1], StandardCharsets.UTF_8) : "");
	    }
	    	
	    return payload;
	}
	
	
	/**
	 * Get all Request Params, Headers and Attributes in one string
	 * @param request
	 */
	public static String getRequestInfo(HttpServletRequest request)
	{
		StringBuilder logs = new StringBuilder();
		//Headers
		Enumeration<String> headerNames = request.getHeaderNames();
		while (headerNames.hasMoreElements()) {
			String headerName = headerNames.nextElement();
			logs.append("\nHeader Name - " + headerName+ ", Value - " + request.getHeader(headerName));
		}
		//Param
		Enumeration<String> params = request.getParameterNames();
		while (params.hasMoreElements()) {
			String paramName = params.nextElement();
			// getParameter returns only the first value of a multi-valued parameter.
			logs.append("\nParameter Name - " + paramName+ ", Value - " + request.getParameter(paramName));
		}
		//Attributes
		Enumeration<String> attributes = request.getAttributeNames();
		while (attributes.hasMoreElements()) {
			String attributeName = attributes.nextElement();
			logs.append("\nAttribute Name - " + attributeName+ ", Value - " + request.getAttribute(attributeName));
		}
		return logs.toString();
	}

	
	
	
}
