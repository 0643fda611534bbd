/*
 * Returns a per-user setting stored as a text file under web/Settings/<user name>/. If the file
 * exists, its contents replace the default; otherwise the default is written to the file and
 * returned unchanged.
 */
package com.privanex.commons.swing;

import com.privanex.commons.io.ReadAFileAsString;
import com.privanex.commons.io.WriteAFileAsString;

import java.io.File;

public class SettingsManager
{
    public String getSettings(String fileName, String textToWrite)
    {
    	String settingValue = textToWrite;
        // The path is relative, so the file's location depends on the working directory.
        String fullFileName = "web/Settings/" + System.getProperty("user.name") +"/" + fileName;
        File fileNameObj = new File(fullFileName);
        if(fileNameObj.exists())
		{
        	settingValue = new ReadAFileAsString().readAFileAsString(fullFileName);
		}
        else
		{
        	new WriteAFileAsString(fullFileName, settingValue, false);
        }
        return settingValue;
    }
    public static void main(String args[])
    {
    	new SettingsManager().getSettings("TestSettings", "defaultValue");
    }
}
