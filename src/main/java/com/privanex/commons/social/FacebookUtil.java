/*
 * Holds one eagerly created shared instance, returned by getInstance, and nothing else.
 */
package com.privanex.commons.social;

public class FacebookUtil {

	private static final FacebookUtil instance = new FacebookUtil();

	public static FacebookUtil getInstance(){
		return instance;
	}
	
	
}
