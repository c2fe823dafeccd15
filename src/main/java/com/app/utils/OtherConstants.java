/*
 * Holds app-wide values; every TableConstants entry copies version once, when that enum
 * initializes.
 */
package com.app.utils;

public class OtherConstants {

		public static  int version=3;
		public static  String strSATVersion = "Sales Manager v1.5.1";
		
}
