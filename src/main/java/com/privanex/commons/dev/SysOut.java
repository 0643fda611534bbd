/*
 * Debug printing helpers that write single values, arrays, vectors, lists and maps through the
 * log4j logger at debug level, framing each collection dump between separator lines. A static
 * debugMode flag gates most overloads, and initProperties, run by every constructor call, sets it
 * from the debugMode entry of a classpath properties resource. Each overload that checks debugMode
 * catches its own exceptions and logs a marker line instead of propagating them. The
 * ExceptionReport overload ignores the flag and picks its output by logger level, and
 * printDbSpCall writes to standard output rather than the logger.
 */
package com.privanex.commons.dev;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SysOut {

	private static final SysOut instance = new SysOut();
	public static SysOut getInstance(){
		return instance;
	}

	static Logger logger = LogManager.getLogger(SysOut.class);
	protected static boolean debugMode = true;
	protected final static String PROPERTIES_FILE = "/properties/application.properties";
	/**
	 * Opening and closing lines written around each array, vector, list and map dump, so one dump
	 * can be picked out of interleaved log output.
	 */
	protected static String bolckSeperatorStart = "###################### Start ########################";
	protected static String bolckSeperatorEnd = "---------------------- End --------------------------";
	/**
	 * Prepended to element lines; three copies in a row mark that a print call caught an
	 * exception.
	 */
	protected static String prefix = ">>>>";

	public SysOut() {
		super();
		initProperties();
	}

	public void initProperties(){
		try {
			Properties properties = new Properties();
			// The leading slash resolves from the classpath root; if the resource is absent the
			// stream is null and load throws, which the empty catch swallows, leaving debugMode
			// unchanged.
			properties.load(this.getClass().getResourceAsStream(PROPERTIES_FILE));
			String debugModeS = properties.getProperty("debugMode");
			// Only a missing, empty or exactly "false" value disables debug mode; any other text,
			// such as "FALSE" or "no", enables it.
			if(debugModeS==null || debugModeS.equals("") || debugModeS.equals("false")){
				debugMode = false;
			}else{
				debugMode = true;
			}
		} catch (Exception e) {
		}

	}

	public static void print(String outputString)
	{
		try{
			if(debugMode){
				logger.debug(prefix + outputString);
			}

		}catch(Exception e){
			logger.debug(prefix + prefix + prefix);
			e.printStackTrace();
		}
	}

	public static void print(Object object)
	{
		// Logged before the debugMode check, so this line appears even when debug mode is off.
		logger.debug("print");
		try{
			if(debugMode){
				if(object!=null){
					logger.debug(prefix + object.toString());
				}else{
					logger.debug(prefix + "null");
				}
			}

		}catch(Exception e){
			logger.debug(prefix + prefix + prefix);
			e.printStackTrace();
		}
	}

	public static void print(Object object,String objectName){
		try{
			if(debugMode){
				if(object!=null){
					logger.debug(prefix + objectName + "=" + object.toString());
				}else{
					logger.debug(prefix + objectName + "=" + "null");
				}
			}

		}catch(Exception e){
			logger.debug(prefix + prefix + prefix);
			e.printStackTrace();
		}
	}

	public static void print(Object[] objectArray){
		print(objectArray,"");
	}
	public static void print(Object[] objectArray,String objectUniqueName){
		try{
			if(debugMode){
				logger.debug(bolckSeperatorStart);
				// The name must not be null: a null name throws here, after the start separator is
				// written, and the outer catch logs the marker.
				if(!objectUniqueName.equalsIgnoreCase("")){
					logger.debug("Object Array Name=" + objectUniqueName);
				}
				// A null array is reported as size 0, so this line appears for both null and empty
				// input.
				logger.debug("Object Array Size=" + (objectArray!=null ? objectArray.length : 0));

				if(objectArray!=null && objectArray.length>0){

					logger.debug(prefix + " " + "Object Array Elements:");
					for (int i = 0; i < objectArray.length; i++) {
						// A null element throws at toString, which ends the loop; the outer catch
						// then logs the marker and the end separator is not written.
						logger.debug(prefix + " " + i + "=" + objectArray[i].toString());
					}
				}else{
					logger.debug(prefix + " " + "Object Array is null or zero length");
				}
				logger.debug(bolckSeperatorEnd);
			}

		}catch(Exception e){
			logger.debug(prefix + prefix + prefix);
			e.printStackTrace();
		}
	}

	public static void print(Vector vector){
		print(vector,"");
	}
	public static void print(Vector vector,String vectorUniqueName){
		try{
			if(debugMode){
				logger.debug(bolckSeperatorStart);
				if(!vectorUniqueName.equalsIgnoreCase("")){
					logger.debug("Vector Name=" + vectorUniqueName);
				}
				// Unlike the array overload, the size line is logged only for a non-empty vector.
				if(vector!=null && vector.size()>0){
					logger.debug("Vector Size=" + vector.size());
					logger.debug(prefix + " " + "Vector Elements:");
					for (int i = 0; i < vector.size(); i++) {
						logger.debug(prefix + " " + i + "=" + vector.get(i).toString());
					}
				}else{
					logger.debug(prefix + " " + "Vector is null or zero length.");
				}
				logger.debug(bolckSeperatorEnd);
			}

		}catch(Exception e){
			logger.debug(prefix + prefix + prefix);
			e.printStackTrace();
		}
	}

	public static void print(List list){
		print(list, "");
	}
	public static void print(List list, String listUniqueName){
		try{
			if(debugMode){
				logger.debug(bolckSeperatorStart);
				if(!listUniqueName.equalsIgnoreCase("")){
					logger.debug("List Name=" + listUniqueName);
				}
				if(list!=null && list.size()>0){
					logger.debug("List Size=" + list.size());
					logger.debug(prefix + " " + "List Elements:");
					Iterator iter = list.iterator();
					int count = 0;
					while (iter.hasNext()) {
						   logger.debug(prefix + " " + count + "=" + iter.next().toString());
						   count++;
						}
				}else{
					logger.debug(prefix + " " + "List is null or zero size.");
				}
				logger.debug(bolckSeperatorEnd);
			}

		}catch(Exception e){
			logger.debug(prefix + prefix + prefix);
			e.printStackTrace();
		}
	}

	public static void print(HashMap map){
		print(map, "");
	}
	public static void print(HashMap map, String mapUniqueName){

		try{
			if(debugMode){
				logger.debug(bolckSeperatorStart);
				if(!mapUniqueName.equalsIgnoreCase("")){
					logger.debug("Map Name=" + mapUniqueName);
				}
				if(map!=null && !map.isEmpty()){
					logger.debug("Map Size=" + map.size());
					logger.debug(prefix + " " + "Map Elements:");

						// A failure while walking the entries is caught here, so the end separator
						// is still written.
						try{

							Set set = map.keySet();
							Collection collection = map.values();

							Iterator iterK = set.iterator();
							Iterator iterV = collection.iterator();
							int count = 0;
							Object nextKey;
							Object nextValue;

							while (iterK.hasNext()) {
								   nextKey = iterK.next();
								   nextValue = iterV.next();

								   // Null keys or values are replaced by an empty string so
								   // toString can be called; a null key with value 5 prints as
								   // [=5].
								   if(nextKey==null){
									   nextKey = new String("");
								   }
								   if(nextValue==null){
									   nextValue = new String("");
								   }

								   logger.debug(prefix + " " + count + "=" + "[" + nextKey.toString() + "=" + nextValue.toString() + "]");
								   count++;
							}

						}catch(Exception e){
							logger.debug("Exception while printing map keys and values.");
							e.printStackTrace();
						}

				}else{
					logger.debug(prefix + " " + "Map is null or zero length");
				}
				logger.debug(bolckSeperatorEnd);
			}

		}catch(Exception e){
			logger.debug(prefix + prefix + prefix);
			e.printStackTrace();
		}
	}


	public static void print(Collection<ExceptionReport> errors) {

		// Returns without logging for null or empty input.
		if(errors==null || errors.size()==0){
			return;
		}
		Iterator<ExceptionReport> iter = errors.iterator();

		while(iter.hasNext()){
			ExceptionReport error = iter.next();
			// With debug enabled each report is framed and the exception object itself is logged;
			// otherwise one error line joins the message with the exception's message, or null
			// when there is none.
			if(logger.isDebugEnabled()){
				logger.debug("** ERROR REPORT START **");
				logger.debug(error.getMessage());
				logger.debug(error.getException());
				logger.debug("** ERROR REPORT END **");
			}else{
				logger.error(error.getMessage() + " " + (error.getException() == null ? null : error.getException().getMessage()));
			}
		}

	}


	/**
	 * Exercises each overload with sample data; key Element3 is put twice, so the map ends with
	 * three entries and the vector as that key's value.
	 */
	public static void main(String[] args) {
		getInstance();

		String[] objectArray = {"Element1","Element2","Element3","Element4","Element5","Element6"};
		print(objectArray);
		print(objectArray,"Jordan Test Object Array");
		Vector<String> vector = new Vector<String>();
		vector.addElement("Vector Element 1");
		vector.addElement("Vector Element 2");
		vector.addElement("Vector Element 3");
		print(vector);
		print(vector,"Jordan Test Vector");
		Map map = new HashMap(); //testing hashmap
		map.put("Element1", new Integer(1));
		map.put("Element2", new Integer(2));
		map.put("Element3", "String element 3");
		map.put("Element3", vector); //override a key
		// The variable's static type is Map, not HashMap, so overload resolution picks
		// print(Object) and the map is logged through its toString rather than the framed
		// key/value dump.
		print(map);
		print(map, "Jordan Test Map");
		List list = vector;
		print((List<?>) list);
		print(list, "Jordan Test List");
	}

	/**
	 * Writes a call statement regardless of debugMode; for spName p and arguments 1 and "x" it
	 * prints call p( 1, x );, and a null argument appears as null.
	 */
	public void printDbSpCall(String spName, Object... args) {

		StringBuilder argsNorm = new StringBuilder();

		for (Object arg : args) {
			argsNorm.append(arg).append(", ");
		}

		// strip the trailing ", " when there are arguments
		String argsText = argsNorm.length() >= 2 ? argsNorm.substring(0, argsNorm.length() - 2) : "";

		System.out.println( "call " + spName + "( " + argsText +  " );" );


	}
}
