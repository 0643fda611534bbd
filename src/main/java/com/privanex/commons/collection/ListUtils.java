package com.privanex.commons.collection;

import com.privanex.commons.dev.SysOut;
import com.privanex.commons.persistance.domain.DomainObject;
import com.privanex.commons.reflection.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reflection-based list helpers that compare or read objects through a named method. Most failures
 * are printed and returned as null instead of being thrown.
 */
public class ListUtils<E> {
  private static final ListUtils instance = new ListUtils();

  public static ListUtils getInstance() {
    return instance;
  }

  static Logger logger = LogManager.getLogger(ListUtils.class);

  /**
   * gets the objects of listA whose compared property is not found in listB
   * @param listA List
   * @param listB List
   * @param compareProperty String name of the property the two objects are compared on
   * @return List
   */
  public List getListAMinusListB(List listA, List listB, String compareProperty) {
    logger.debug("getListAMinusListB");

    // The result is used as the name of a public no-argument method on each element's class.
    compareProperty = ReflectionUtils.getInstance().getGetterByProperty(
        compareProperty);

    try {
      // if listA is empty return null
      if (listA == null || listA.size() == 0) {
        logger.debug("getListAMinusListB listA == null || listA.size() == 0");
        logger.debug("getListAMinusListB returning listB");
        return null;
      }

      // if listB is empty return listA
      if (listB == null || listB.size() == 0) {
        logger.debug("getListAMinusListB listB == null || listB.size() == 0");
        logger.debug("getListAMinusListB returning null");
        return listA;
      }

      // get a class of the first obj in listA
      Object obj0 = listA.get(0);
      // The method is resolved once from the first element, so every listA element must be of that
      // class or a subclass; otherwise invoke fails and the whole call returns null.
      Class clazzA = obj0.getClass(); // get a class of an object
      logger.debug("getListAMinusListB class A got");

      // get a method with the same method name from cached clazzA
      Method methodA = clazzA.getMethod(compareProperty); // dynamically obtaining
      // method
      logger.debug("getListAMinusListB method A got");

      Iterator iterA = listA.iterator();

      List returnList = new ArrayList();

      // for each object in listA
      while (iterA.hasNext()) {
        Object objA = iterA.next(); // get an object from listA
        Object objB = null;

        // ----------------- get a method and call it ------------
        Object outputA = methodA.invoke(objA); //dynamic method calling like
        // objA.get*()
        logger.debug("getListAMinusListB method A executed");
        logger.debug("getListAMinusListB destin A object=" + outputA);
        // ----------------- get a method and call it ------------

        boolean isLoopTerminated = false;
        System.out.println("outputA=" + outputA);
        // iterate for listB
        for (Iterator iterB = listB.iterator(); iterB.hasNext(); ) {
          // ----------------- get a method and call it ------------

          objB = iterB.next();

          Class clazzB = objB.getClass(); // get a class of an object
          logger.debug("getListAMinusListB class B got");

          // get a method with the same method name from clazzB
          Method methodB = clazzB.getMethod(compareProperty); //
          // dynamically obtaining method
          logger.debug("getListAMinusListB method B got");

          // dynamic method calling like objA.get*()
          Object outputB = methodB.invoke(objB);
          logger.debug("getListAMinusListB method B executed");

          logger.debug("getListAMinusListB destin B object=" + outputB);

          // ----------------- get a method and call it ------------

          // if both values are null they match
          if ( (outputA == null || outputB == null) && (outputA == null && outputB == null)) {
            isLoopTerminated = true;
            break; // should not be added in return list
          }
          else if (outputA != null && outputA.equals(outputB)) {
            logger.debug("getListAMinusListB same objects found");
            logger.debug("getListAMinusListB object in listB=" + objA.toString());
            logger.debug("getListAMinusListB object in listA=" + objB.toString());
            isLoopTerminated = true;

            break; // should not be added in return list
          }
        } // callComparison

        if (!isLoopTerminated) {
          returnList.add(objA); // added in return list
        }
      } // for listA

      // Keeps listA's order and its duplicates; for example, values [1,2,3,4,5] minus [3,4] give
      // the elements with 1, 2 and 5.
      return returnList;
    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * gets the contents of listA that are also in listB The objects may belong to
   * different classes
   * @param listA List
   * @param listB List
   * @param compareProperty String name of the property the two objects are
   * compared on
   * @return List
   */
  public List getListAIntersectionListB(List listA, List listB,
      String compareProperty) {
    compareProperty = ReflectionUtils.getInstance().getGetterByProperty(
        compareProperty);

    try {
      // if either list is empty the intersection is empty
      if ( (listA == null || listA.size() == 0) || (listB == null || listB.size() == 0)) {
        logger.debug("getListAMinusListB listA == null || listA.size() == 0 ||" +
                         "listB == null || listB.size() == 0");
        logger.debug("getListAMinusListB returning null");
        return new ArrayList();
      }

      // get a class of the first obj in listA
      Object obj0 = listA.get(0);
      Class clazzA = obj0.getClass(); // get a class of an object
      logger.debug("getListAIntersectionListB class A got");

      // get a method with the same method name from cached clazzA
      Method methodA = clazzA.getMethod(compareProperty); // dynamically obtaining
      // method
      logger.debug("getListAIntersectionListB method A got");

      Iterator iterA = listA.iterator();

      List returnList = new ArrayList();
      Object objB = null;
      // for each object in listA
      while (iterA.hasNext()) {
        Object objA = iterA.next(); // get an object from listA
        // ----------------- get a method and call it ------------
        Object outputA = methodA.invoke(objA); //dynamic method calling like
        // objA.get*()
        logger.debug("getListAIntersectionListB method A executed");
        logger.debug("getListAIntersectionListB destin A object=" + outputA);
        // ----------------- get a method and call it ------------

        Iterator iterB = listB.iterator();
        // Every match is added, so a listA element matching k listB elements adds k entries, and
        // one listB object can be added once per matching listA element.
        while (iterB.hasNext()) {
          objB = iterB.next();
          Class clazzB = objB.getClass(); // get a class of an object
          logger.debug("getListAIntersectionListB class B got");

          // get a method with the same method name from clazzB
          Method methodB = clazzB.getMethod(compareProperty); //
          // dynamically obtaining method
          logger.debug("getListAIntersectionListB method B got");

          // ----------------- get a method and call it ------------
          // dynamic method calling like objA.get*()
          Object outputB = methodB.invoke(objB);
          logger.debug("getListAIntersectionListB method B executed");

          logger.debug("getListAIntersectionListB destin B object=" + outputB);
          // ----------------- get a method and call it ------------

          // if one of the objects are null
          if (outputA == null || outputB == null) {
            // and if both are
            if (outputA == null && outputB == null) {
              returnList.add(objB); // notice we are adding from objB
            }
          }
          // if objects contents matches
          else if (outputA.equals(outputB)) {
            logger.debug("getListAMinusListB same objects found");
            logger.debug("getListAMinusListB object in listA=" +
                             objA.toString());
            logger.debug("getListAMinusListB object in listB=" +
                             objB.toString());
            returnList.add(objB); // notice we are adding from objB
          }
        } // callComparison
      } // for listA

      // Holds listB objects ordered by listA first; for example, listA values [1,1] and listB [1]
      // give that listB object twice.
      return returnList;
    }
    catch (Exception e) {
      // Any reflection failure, including a null element, makes the whole result null.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Converts select attribute of list into and Object array.
   * @param list List.
   * @param property String.
   * @return Object[].
   */
  public Object[] listToArray(List list, String property) {
    logger.debug("listToArray");

    logger.debug("listToArray property=" + property);

    // A null list throws NullPointerException here, outside the try, unlike the reflection errors
    // below, which return null.
    Object[] array = new Object[list.size()];
    try {
      for (int i = 0; i < array.length; i++) { // for each object in list
        Object objTemp = list.get(i);

        // The method is looked up per element, so mixed classes work if each has a public
        // no-argument method of this exact name; property is used as given, not converted to a
        // getter name.
        Class clazz = objTemp.getClass(); // get a class of an object
        logger.debug("listToArray class got = " + clazz.toString());

        // get a method with the same method name from clazz
        Method method = clazz.getMethod(property); // dynamically
        // obtaining
        // method
        logger.debug("listToArray method got");

        Object output = method.invoke(objTemp);
        logger.debug("listToArray method executed");
        logger.debug("listToArray destin object=" + output);
        array[i] = output;
      }
      logger.debug("listToArray listToArray output array=");
      for (int i = 0; i < array.length; i++) {
        logger.debug(array[i]);
      }
      return array;
    }
    catch (Exception me) {
      logger.debug("listToArray Exception " + me.getMessage());
      me.printStackTrace();
      return null;
    }
  }

  /**
   * Convert an Object Array into String Array
   * @param objectArray Object[]
   * @return String[]
   */
  public String[] objectArrayToStringArray(Object[] objectArray) {
    // Null or empty input gives an empty array, never null.
    if (objectArray == null || objectArray.length == 0) {
      return (new String[] {});
    }

    String[] strArray = new String[objectArray.length];

    for (int i = 0; i < objectArray.length; i++) {

      // Null elements stay null in the output rather than becoming the text "null".
      if (objectArray[i] == null || (objectArray[i].toString() == null)) {
        strArray[i] = null;
        continue;
      }
      strArray[i] = objectArray[i].toString();
    }
    logger.debug("objectArrayToStringArray output array=");
    logger.debug("listToArray listToArray output array=");
    for (int i = 0; i < strArray.length; i++) {
      logger.debug(strArray[i]);
    }
    return strArray;
  }

  /**
   * calls the named single String argument method on each object of the list
   * with the array element at the same position.
   * @param list list.
   * @param array Object[].
   * @param property String.
   */
  public void mapArrayToList(List list, Object[] array, String property) {
    try {
      // Nothing is done when any input is null or empty.
      if ( (list == null || list.size() == 0) || (array == null || array.length == 0) || (property == null || property.length() == 0)) {
        logger.debug(
            "mapArrayToList list == null || list.size() == 0 || " +
            "array == null || array.length == 0 || " +
            "property == null || property.length() == 0");
        return;
      }

      SysOut.getInstance();
      SysOut.print(array, "mapArrayToList.PassedArray");

      // Loops over the array, so list needs at least array.length elements; a shorter list throws,
      // which is caught and ends the loop with the earlier elements already set.
      for (int i = 0; i < array.length; i++) { // for each element of array
        Object objTemp = list.get(i);
        // Null list entries are skipped, and the array element at that position goes unused.
        if (objTemp != null) {
          Class clazz = objTemp.getClass(); // get a class of an object

          logger.debug("mapArrayToList class got = " + clazz.toString());
          // The target must be a public method taking exactly one String; each array element must
          // be a String or null, or invoke fails.
          Class[] parameterTypes = {
              String.class};

          Object[] arguments = {array[i]};

          // get a method with the same method name from clazz
          Method method = clazz.getMethod(property, parameterTypes); // dynamically
          // obtaining
          // method
          logger.debug("mapArrayToList method got");

          Object output = method.invoke(objTemp, arguments);
          logger.debug("mapArrayToList method executed");
          logger.debug("mapArrayToList destin object=" + output);
        }
      }
    }
    catch (Exception me) {
      logger.debug("mapArrayToList Exception " + me.getMessage());
      me.printStackTrace();
      return;
    }
  }

  /**
   * reverses the order of a List
   * @param list List
   * @return List
   */
  public List reverseList(List list) {
    // Always returns a new Vector, empty for null or empty input; the input list is not changed.
    List returnList = new Vector();
    if (list != null && list.size() > 0) {
      for (int i = list.size(); i > 0; i--) {
        returnList.add(list.get(i - 1));
      }
    }
    return returnList;
  }


  public String arrayToString(String[] array) {
    if (array == null || array.length == 0) {
      return "";
    }

    StringBuffer str = new StringBuffer();

    for (int i = 0; i < array.length; i++) {
      // Each element and ", " are appended, and the last separator is cut off: ["a","b"] gives "a,
      // b"; null elements appear as "null".
      str.append(array[i] + ", ");
    }
    return str.toString().substring(0, str.length() - 2);

  }

  public List<List<E>> split(List<E> srcList, int splitSize) {

    // Null or empty input gives null, not an empty list.
    if (srcList == null || (srcList.isEmpty())) {
      return null;
    }

    // A list shorter than splitSize is returned as the single chunk, as the same list object
    // rather than a copy. splitSize must be positive for the loop below to advance.
    if (srcList.size() < splitSize) {
      List<List<E>> returnList = new ArrayList<List<E>>();
      returnList.add(srcList);
      return returnList;
    }

    int srcListSize = srcList.size();

    List<List<E>> returnList = new ArrayList<List<E>>();

    // Chunks are subList views backed by srcList, so structural changes to srcList afterwards
    // invalidate them; for example, 25 elements with size 10 give chunks of 10, 10 and 5.
    for (int i = 0; i < srcListSize; i = i + splitSize) {
      if ( (i + splitSize) > srcListSize) {
        returnList.add(srcList.subList(i, srcListSize));
      }
      else {
        returnList.add(srcList.subList(i, i + splitSize));
      }
    }

    return returnList;
  }
  
  /**
   * Turns each entry into a two-element [key, value] list of their toString forms; a null map, key
   * or value throws NullPointerException.
   */
  public List<List<String>> convertMapToList(Map map) {
    Set set = map.keySet();
    Collection collection = map.values();
    Iterator iterK = set.iterator();
    // Pairing relies on keySet and values iterating in the same order for an unmodified map.
    Iterator iterV = collection.iterator();
    int count = 0;
    List<List<String>> list = new ArrayList<List<String>>();
    List<String> innerList = null;
    while (iterK.hasNext()) {
      innerList = new ArrayList<String>();
      Object nextKey = iterK.next();
      Object nextValue = iterV.next();
      innerList.add(nextKey.toString());
      innerList.add(nextValue.toString());
      list.add(innerList);
    }
    return list;
  }

  private void getListAMinusListBTest1() {
    // listA with 5 elements
    List<DomainObject> listA = new Vector<DomainObject>();
    listA.add(new DomainObject( (new Long(1)), "a"));
    listA.add(new DomainObject( (new Long(2)), "b"));
    listA.add(new DomainObject( (new Long(3)), "c"));
    listA.add(new DomainObject( (new Long(4)), "d"));
    listA.add(new DomainObject( (new Long(5)), "e"));
    // listB with 2 elements
    List<DomainObject> listB = new Vector<DomainObject>();
    listB.add(new DomainObject( (new Long(3)), "c"));
    listB.add(new DomainObject( (new Long(4)), "d"));
  }

  private void getListAMinusListBTest2() {
    // listA with 3 elements
    List<DomainObject> listA = new Vector<DomainObject>();
    listA.add(new DomainObject( (new Long(1)), "a"));
    listA.add(new DomainObject( (new Long(2)), "b"));
    listA.add(new DomainObject( (new Long(3)), "c"));
    // empty listB
    List<DomainObject> listB = new Vector<DomainObject>();
  }

  private void getListAMinusListBTest3() {
    // empty listA
    List<DomainObject> listA = new Vector<DomainObject>();
    // listB with 2 elements
    List<DomainObject> listB = new Vector<DomainObject>();
    listB.add(new DomainObject( (new Long(3)), "c"));
    listB.add(new DomainObject( (new Long(4)), "d"));
  }

  private void getListAMinusListBTest4() {
    // empty listA
    List<DomainObject> listA = new Vector<DomainObject>();
    // empty listB
    List<DomainObject> listB = new Vector<DomainObject>();
  }

  public static void main(String[] args) {
    List<Integer> listA = new ArrayList<Integer>();
    for (int i = 0; i < 80; i++)
      listA.add(i);

    // 80 elements in chunks of 10 give 10 sublists of 10 each.
    List<List> list = ListUtils.getInstance().split(listA, 10);
    System.out.println("Splitted List size: " + list.size());
    int i = 0;
    for (List<Integer> subList : list) {
      System.out.println("List " + (i + 1) + " elements: ");
      for (Integer a : subList)
        System.out.print(" " + a);
      System.out.println("");
      i++;
    }
  }
}
