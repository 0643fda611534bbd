/*
 * Declares an empty public class with no fields or methods.
 */
package com.privanex.commons.persistance.search;

public class  SearchUtil{
	
}
