/*
 * Reflection helpers that print a class's declared members to standard output, derive JavaBean
 * getter and setter names from a property name, and look up or print the parameter types of a
 * class's public methods. One eagerly created instance is shared through getInstance, while
 * describeInstance and main are static. No state is kept beyond that instance, so calls need no
 * particular order.
 */
package com.privanex.commons.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {
	
	private final static ReflectionUtils instance = new ReflectionUtils();
	
	public static ReflectionUtils getInstance(){
		return instance;
	}

	/**
	 * Prints a count summary, then every declared constructor, field and method of the object's
	 * runtime class, skipping any empty group. Declared members include private ones but not
	 * inherited ones. A null object throws NullPointerException at getClass.
	 */
	public static void describeInstance(Object object) {
		Class<?> clazz = object.getClass();
		Constructor<?>[] constructors = clazz.getDeclaredConstructors();
		Field[] fields = clazz.getDeclaredFields();
		Method[] methods = clazz.getDeclaredMethods();
		System.out.println("Description for class: " + clazz.getName());
		System.out.println();
		System.out.println("Summary");
		System.out.println("-----------------------------------------");
		System.out.println("Constructors: " + constructors.length);
		System.out.println("Fields: " + fields.length);
		System.out.println("Methods: " + methods.length);
		System.out.println();
		System.out.println();
		System.out.println("Details");
		if (constructors.length > 0) {
			System.out.println();
			for (Constructor constructor : constructors) {
				System.out.println(constructor);
			}
		}
		if (fields.length > 0) {
			System.out.println();
			for (Field field : fields) {
				System.out.println(field);
			}
		}
		if (methods.length > 0) {
			System.out.println();
			for (Method method : methods) {
				System.out.println(method);
			}

		}
	}
	
	/**
	 * Upper-cases only the first character and keeps the rest, so "firstName" gives
	 * "getFirstName"; null or empty input returns null.
	 */
	public String getGetterByProperty(String property) {
		if (property == null || property.equals("")) {
			return null;
		}
		return "get" + (property.charAt(0) + "").toUpperCase() + property.substring(1, property.length());
	}

	/**
	 * Follows the same rule as the getter, so "id" gives "setId".
	 */
	public String getSetterByProperty(String property) {
		if (property == null || property.equals("")) {
			return null;
		}
		return "set" + (property.charAt(0) + "").toUpperCase() + property.substring(1, property.length());
	}

	/**
	 * Scans public methods, inherited ones included, and returns the parameter types of the first
	 * one whose name matches, so with overloads the result depends on the order getMethods
	 * returns. A matching method with no parameters returns an empty array without printing, and
	 * no match also returns an empty array.
	 */
	public Class[] getMethodParamTypes(Class beanClazz, String methodName) {
		Method[] methods = beanClazz.getMethods();

		for (int i = 0; i < methods.length; i++) {
			Method tempMethod = methods[i];
			if (tempMethod.getName().equals(methodName)) {
				Class[] parameterTypesTemp = tempMethod.getParameterTypes();
				if (parameterTypesTemp != null && parameterTypesTemp.length > 0) {
					System.out.print(">>>>" + getClass().getName() + ".getMethodParamTypes=" + methodName + "(");
					for (int j = 0; j < parameterTypesTemp.length; j++) {
						System.out.print((j > 0 ? ", " : "") + parameterTypesTemp[j].getName());
					}
					System.out.println(")");
				}
				return parameterTypesTemp;
			}
		}
		return new Class[0];
	}

	/**
	 * Prints one line per public method, inherited ones included, as the name followed by
	 * comma-separated parameter type names in brackets.
	 */
	public void printMethods(Class beanClazz) {
		Method[] methods = beanClazz.getMethods();
		for (int i = 0; i < methods.length; i++) {
			Method tempMethod = methods[i];
			System.out.print(">>>>" + getClass().getName() + ".mapProperties Method=" + tempMethod.getName() + "(");
			Class[] parameterTypesTemp = tempMethod.getParameterTypes();
			if (parameterTypesTemp != null && parameterTypesTemp.length > 0) {
				for (int j = 0; j < parameterTypesTemp.length; j++) {
					System.out.print((j > 0 ? ", " : "") + parameterTypesTemp[j].getName());
				}

			}
			System.out.println(")");
		}
	}

	public static void main(String args[]) throws Exception {
		describeInstance("com.developersisland.app.util.ObjectContainer");
		
		

	}
}
