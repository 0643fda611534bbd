/*
 * Keeps a per-account list of visited URLs in a shared singleton and appends each URL under its
 * account id in call order. Writes go through the synchronized addURL, while both getHistory
 * methods return the live map or list rather than copies.
 */
package com.privanex.commons.web;

import com.privanex.commons.dev.SysOut;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class URLHistory
{
	private static final URLHistory instance = new URLHistory();
	public static URLHistory getInstance(){return instance;}
	
	static Logger logger = LogManager.getLogger(URLHistory.class.getName());
	SysOut sysOut = SysOut.getInstance();

    private Map<Integer, Vector<String>>  historyMap = new HashMap<Integer, Vector<String>>();
    
    
    public synchronized void addURL(Integer accountId, String url) 
    {logger.debug(".addURL");
    	//Create the history of the userId/Account Id on its first URL
    	if(!historyMap.containsKey( accountId ))
    	{
    		historyMap.put( accountId, new Vector<String>() );
    	}
    	Vector<String> histVect = historyMap.get( accountId );
    	// URLs are not checked for repeats, so the same URL added twice appears twice.
    	histVect.add( url );
    }
   
    
    public Map<Integer, Vector<String>>   getHistory()
    {logger.debug(".getHistory");
       return historyMap;
   }
    
    public Vector<String>   getHistory( Integer accountId )
    {logger.debug(".getHistory");
       // Returns null for an account that has never added a URL.
       return historyMap.get( accountId );
   }

}
