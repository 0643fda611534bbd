/*
 * Conversion helpers for collections: one copies an array into a Vector, the other copies a map
 * into a HashMap with every key prefixed by a string. Both log through a class logger, and main is
 * a small manual run of the prefixing.
 */
package com.privanex.commons.collection;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CollectionUtils {
  private static final CollectionUtils instance = new CollectionUtils();
  public static CollectionUtils getInstance() {
    return instance;
  }
  static Logger logger = LogManager.getLogger(CollectionUtils.class);

  /**
   * Converts an array of object into a vector.
   * @param array Input Array of objects.
   * @return Vector.
   */
  public Vector arrayToVector(Object[] array) {
    logger.debug("arrayToVector");
    // Null and empty arrays both give null, not an empty Vector.
    if ((array == null) || (array.length == 0)) {
      logger.debug("arrayToVector array is null or empty");
      return null;
    }
    Vector returnVector = new Vector();
    for (int arrayIter = 0; arrayIter < array.length; arrayIter++) {
      returnVector.add(array[arrayIter]);
    }
    return returnVector;
  }

  /**
   * This method prefixes the input Map's keys with supplied String.
   * @param map Input Map.
   * @param prefix String variable.
   * @return Map.
   */
  public HashMap prefixMapKeys(Map map, String prefix) {
    HashMap returnMap = new HashMap();
    if ((map != null) && (map.size() > 0)) {
      Set set = map.keySet();
      Collection collection = map.values();
      // Keys and values are walked by two iterators in step, relying on the map's keySet and
      // values views sharing one order.
      Iterator iterK = set.iterator();
      Iterator iterV = collection.iterator();

      while (iterK.hasNext()) {
        Object nextKey = iterK.next();
        Object nextValue = iterV.next();
        // Concatenation makes each new key a String; with prefix "a." the key 5 becomes "a.5".
        returnMap.put(prefix + nextKey, nextValue);
      }
    }
    else {
      // A null or empty map still returns a new empty HashMap.
      logger.debug(prefix + " Map is null or zero length");
    }

    return returnMap;
  }

  public static void main(String[] args) {

    Map map = new HashMap();
    map.put("Element1", new Integer(1));
    map.put("Element2", new Integer(2));
    map.put("Element3", "String element 3");
    // Reuses key Element3, so its earlier value is replaced and the map holds three entries.
    map.put("Element3", "HelloAbc");
    CollectionUtils.getInstance().prefixMapKeys(map,"supportTicket.");
    System.out.println("Stop Me");
  }

}
