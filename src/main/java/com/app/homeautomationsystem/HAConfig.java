/*
 * Holds one mutable static room id, starting at "1", shared across the process.
 */
package com.app.homeautomationsystem;

public class HAConfig {

	public static String currRoom="1";

}
