/*
 * Three priority levels, declared lowest first, so ordinal order follows priority.
 */
package com.privanex.commons.enums;

public enum Rpriority {
	low, medium, high
}
