/*
 * Copies a map's entries onto a bean by calling, for each key, the setter that ReflectionUtils
 * derives from that key and passing the value's string form. Keys and values are walked by two
 * separate iterators over keySet and values, so each value is paired with the key at the same
 * position. Parameter types for the setter are looked up by name through ReflectionUtils before
 * getMethod resolves it.
 */
package com.privanex.commons.jdbc.mapping;

import com.privanex.commons.reflection.ReflectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class provides a method for mapping a Map on Javabeans.
 *
 */
public class MappingUtil {

    private static final MappingUtil instance = new MappingUtil();

    public static MappingUtil getInstance() {
        return instance;
    }

    public Object mapMapOnObject(Map map, Object object) throws MappingException {
        // A null bean, a null map or an empty map returns null instead of the bean.
        if (object == null || map == null ||
            map.isEmpty() || map.size() == 0) return null;
        try {
            Set set = map.keySet();
            Collection collection = map.values();
            Iterator iterK = set.iterator();
            Iterator iterV = collection.iterator();
            Class beanClazz = object.getClass();
            while (iterK.hasNext()) {
                String property = iterK.next().toString();
                // Every value is passed as a String, so a setter taking another type makes invoke
                // throw IllegalArgumentException, and a null value throws NullPointerException;
                // neither is caught here.
                String paramValue = iterV.next().toString();
                System.out.println(">>>>" + getClass().getName() + ".mapMapOnObject property=" +
                                   property + ", paramValue=" + paramValue);
                String setterMethod = ReflectionUtils.getInstance().getSetterByProperty(property);
                Class[] parameterTypes =
                        ReflectionUtils.getInstance().getMethodParamTypes(beanClazz, setterMethod);
                Method method = beanClazz.getMethod(setterMethod, parameterTypes);
                System.out.println(">>>>" + getClass().getName() + ".mapProperties method got");
                Object[] params = {paramValue};
                method.invoke(object, params);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return object;
    }

    public static void main(String[] args) {
        Map<String, Object> map = new HashMap();
        map.put("name", "Alex");
        map.put("keyword", "AnyUser");
    }
}
