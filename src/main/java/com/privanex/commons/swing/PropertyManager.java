/*
 * Reads and stores string settings in the java.util.prefs user node for the javax.swing package.
 * Values therefore last between runs and are shared with any code using that node. getProperty
 * returns the given default when the key has no stored value.
 */
package com.privanex.commons.swing;

import java.util.prefs.Preferences;

import javax.swing.JFrame;

public class PropertyManager 
{
	public PropertyManager() 
	{
	}
	
	public String getProperty(String key, String defaultValue) 
	{
	  Preferences prefs = 
	      Preferences.userNodeForPackage(javax.swing.JFrame.class);

	  // This value is "saved" across executions of the program
	  String PREF_NAME = key;
    String newValue = "";
    String propertyValue = prefs.get(PREF_NAME, defaultValue);
	  return propertyValue;
	}   
	
	public void setProperty(String key, String value) 
	{
	  Preferences prefs = 
	      Preferences.userNodeForPackage(javax.swing.JFrame.class);

	  prefs.put(key, value);
	}   
	
	public static void main(String[] args) 
	{
		PropertyManager pm = new PropertyManager();
		String propertyValue = pm.getProperty("TEST_VALUES_FOR_THIS","0");
	}  	
	
}
