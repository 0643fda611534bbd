/*
 * Converts Java data into HTML tables and chart-style nested arrays, wraps enum constants as
 * DomainObjects, and checks a reCAPTCHA token. getTableHtml treats the first row as headers and
 * the rest as body rows. The convert methods turn key/value pairs into text such as
 * [["a",1],["b",2]]. getGoogleCaptchaResponse forwards the request's token to the siteverify
 * endpoint and returns the success flag from the JSON reply. A single shared instance is exposed
 * through getInstance.
 */
package com.privanex.commons.ui;

import com.privanex.commons.enums.Rpriority;
import com.privanex.commons.persistance.domain.DomainObject;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class UiUtil {
	
	private static final UiUtil instance = new UiUtil();
	
	public static UiUtil getInstance(){
		return instance;
	}
	
	/**
	 * Returns one DomainObject per Rpriority constant, in declaration order, passing the
	 * constant's name as both constructor arguments.
	 */
	public List<DomainObject> enumToDomainObjectList(Rpriority rpriority) {
		List<DomainObject> list = new ArrayList<>();
		for (Rpriority priority : Rpriority.values()) {
			list.add(new DomainObject(priority.name(), priority.name()));
		}
		return list;
	}
    /**
     * Valid List Input:
     * 
     * <ul>
     *   <li>For empty table, pass null as the sole paramenter.</li>
     *   <li>Header Data (In First Row) should be in TH Tags: This will be placed in TH Tags</li>
     *   <li>All other data in TD Tags: This will be placed in TD Tags</li>
     * </ul>
     * 
     * List<List<String>> listOfLists = new ArrayList<List<String>>();
     * 
     * List<String> listOfString = new ArrayList<String>();
     * listOfString.add("No");
     * listOfString.add("Product Name");
     * listOfString.add("Date");
     * listOfString.add("Status");
     * 
     * listOfLists.add(listOfString);
     * 
     * listOfString = new ArrayList<String>();
     * listOfString.add("<a href='disputeDetails?dispute='>1</a>");
     * listOfString.add("Product 1");
     * listOfString.add("20/jan/2015");
     * listOfString.add("Open");
     * 
     * listOfLists.add(listOfString);
     * 
     * @param list
     * @return
     */
    public String getTableHtml(List<List<String>> list) {
    	return getTableHtml(list, null);
    }
    
    /**
     * A null or empty list gives "" rather than an empty table. Row 0 becomes the thead, and rows
     * 1 onward become the tbody, which is omitted for a header-only list. Cells and
     * tableAttributes are inserted as-is, so cells may carry markup such as links.
     */
    public String getTableHtml(List<List<String>> list, String tableAttributes) {
    	StringBuilder html = new StringBuilder();
    	
    	if(list == null || list.isEmpty()) {
    		return "";
    	} else {
    		html.append("\n<table ").append( tableAttributes != null ? tableAttributes : "" ).append( " border='1'>" );
    		
	    	if(list.size() > 0) {
	    		// This loop runs exactly once, for the header row.
	    		for (int row = 0 ; row < 1; row++) {
					List<String> fullRow = list.get(row);
					
					html.append("\n<thead>");
					html.append("\n<tr>");
					
					for (String cell : fullRow) {
						html.append("\n<th>");
						html.append( cell );
						html.append("</th>");
					}
					
					html.append("\n</tr>");
					html.append("\n</thead>");
	    		}
	    	}
	    	
	    	if(list.size() > 1) {
	    		html.append("\n<tbody>");
	    		for (int row = 1 ; row < list.size(); row++) {
	    			List<String> fullRow = list.get(row);
	    			html.append("\n<tr>");
	    			for (String cell : fullRow) {
	    				html.append("\n<td>");
	    				html.append(cell);
	    				html.append("</td>");
	    			}
	    			html.append("\n</tr>");
	    		}
	    		html.append("\n</tbody>");
	    	}
	    	html.append("\n</table>");    		
    		return html.toString();
    	}
    }
    

    /**
     * Serialises each pair as its own JSON array of two strings, then serialises the list of those
     * JSON strings, so the result is an array of strings such as ["[\"a\",\"1\"]"], with the
     * values quoted.
     */
    public String convertMapToGraphInputNOTWORKING(Map<String, Long> map) {
        Set set = map.keySet();        
        Collection collection = map.values();

        Iterator iterK = set.iterator();
        Iterator iterV = collection.iterator();

        int count = 0;
        List<String> parts = new ArrayList<>();

        while (iterK.hasNext()) {        	
            Object nextKey   = iterK.next();
            Object nextValue = iterV.next();
            			
            List<String> subParts = new ArrayList<>();
            subParts.add(nextKey.toString());
            subParts.add(nextValue.toString());
            
            Gson gson = new Gson();
            parts.add(gson.toJson(subParts));
         }
          
        Gson gson = new Gson();
        return gson.toJson(parts);
        }
    
    /**
     * Element 0 of each inner list is quoted and element 1 is inserted raw, so element 1 must
     * already be valid JSON such as a number: [["Jan","5"]] gives [["Jan",5]]. Further elements
     * are ignored, and an inner list shorter than two throws IndexOutOfBoundsException.
     */
    public String convertListToGraphInput(List<List<String>> list) {        
        int count=0;
        StringBuffer toReturn = new StringBuffer();
        toReturn.append("[");
        
        for (List<String> innerList : list) {
        	toReturn.append("[\"");
        	toReturn.append(innerList.get(0));
        	toReturn.append("\",");
        	toReturn.append(innerList.get(1));
        	toReturn.append("]");
        	// Comparing the counter with size - 1 leaves the comma off after the last entry; an
        	// empty list gives [].
        	if(count!=(list.size()-1)){
        		toReturn.append(",");
        	}
        	count++;
        }
        
        toReturn.append("]");
        
        return toReturn.toString();
    }
    
    
    /**
     * Walks the key and value iterators in step, quoting keys and writing the Long values as
     * numbers: a map holding a=1 and b=2 gives [["a",1],["b",2]] in the map's iteration order, and
     * an empty map gives [].
     */
    public String convertMapToGraphInput(Map<String, Long> map) {
        Set set = map.keySet();        
        Collection collection = map.values();

        Iterator iterK = set.iterator();
        Iterator iterV = collection.iterator();
        
        int count=0;
        StringBuffer toReturn = new StringBuffer();
        toReturn.append("[");
        
        while (iterK.hasNext()) {
            Object nextKey   = iterK.next();
            Object nextValue = iterV.next();            
            toReturn.append("[\"");
            toReturn.append(nextKey.toString());
            toReturn.append("\",");
            toReturn.append(nextValue.toString());
            toReturn.append("]");
            if(count!=collection.size()-1){
                toReturn.append(",");
            }
            count++;
        }
        
        toReturn.append("]");        
        return toReturn.toString();
    }
    

	/**
	 * URL-encodes the g-recaptcha-response parameter; a missing one is concatenated as the text
	 * "null". The token is sent with the secret and the client's remote address as query
	 * parameters of a GET request.
	 */
	public Boolean getGoogleCaptchaResponse( HttpServletRequest request, String secretParameter ) throws MalformedURLException, IOException {
    	String recap = request.getParameter("g-recaptcha-response");
    	String encodedRecap = recap == null ? null : URLEncoder.encode(recap, "UTF-8");

    	URL url = new URL("https://www.google.com/recaptcha/api/siteverify?secret=" + secretParameter + "&response=" + encodedRecap +"&remoteip=" + request.getRemoteAddr());

    	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setDoOutput(true);
		
		// HttpURLConnection signals connection failures here, and error statuses when the body is
		// read, by throwing IOException, which this method passes on to the caller.
		int responseCode = conn.getResponseCode();
		System.out.println( "responseCode=" + responseCode );

		// read the response body
		String outputString = "";
		// The body is joined line by line without line breaks, then parsed by Gson into
		// CaptchaResponse, whose success value is returned.
		BufferedReader reader = new BufferedReader( new InputStreamReader( conn.getInputStream() ) );
		String line;
		while ( (line = reader.readLine()) != null) {
			outputString += line;
		}
		  
		CaptchaResponse capRes = (new Gson()).fromJson(outputString, CaptchaResponse.class);
		
		return capRes.getSuccess();
	}
    
    
    
    
	/////////////////////////////////////////////////////////////////////
	//////
	//////			Testing
	//////
	/////////////////////////////////////////////////////////////////////
	
	public static void main(String[] args) {
		// Prints the code of each DomainObject built from the Rpriority constants.
		UiUtil ui = new UiUtil();
		List<DomainObject> lst = ui.enumToDomainObjectList(Rpriority.high);
		for (DomainObject priority : lst) {
			System.out.println( "" + priority.getRcode() );
		}
	}
	
	
    
}
