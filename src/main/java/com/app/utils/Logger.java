/*
 * Wraps System.out and android.util.Log so callers write debug lines without choosing a tag:
 * debugE logs at error level under "EQ:", debugV and debugAA log at verbose level under two
 * differently spaced "CA" tags, and the two-argument forms prefix the class name and " : ".
 */
package com.app.utils;

import android.util.Log;

public class Logger {

	public static void println( String message )
	{
		System.out.println( message );
	}

	public static void debugE(String classsName, String string) {
		Log.e( "EQ:", classsName + " : " + string );
	}

	public static void debugE( String string) {
		Log.e( "EQ:", string );
	}
	
	public static void debugV( String string) {
		Log.v( "CA: ", string );
	}
	
	public static void debugAA( String string) {
		Log.v( "CA ", string );
	}

	public static void debugV( String className,String string) {
		Log.v( "CA: ", className + " : " + string );
	}
	
	public static void loadStackTrace( Exception e ) {
		e.printStackTrace();
	}
}
