/*
 * Integer codes that tell nextActionPerformed which cursor move each navigation button makes.
 */
package com.privanex.commons.jdbc;

public class RecordByRecordNavigatorConstants {

    public static final int FORWARD = 0;
    public static final int REVERSE = 1;
    public static final int FIRST = 2;
    public static final int LAST = 3;
}
