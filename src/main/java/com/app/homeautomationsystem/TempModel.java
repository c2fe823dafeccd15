/*
 * Holds one switch record as five strings plus an integer id. Each value is read and written
 * through a plain getter and setter with no checks.
 */
package com.app.homeautomationsystem;

public class TempModel {

	String Tmswitch_hardware_id, Tmswitch_board_id, Tmswitch_id,
			Tmswitch_sender_status, Tmspeed;
	/**
	 * Starts at 0 until setMyID is called.
	 */
	int myID=0;
	public int getMyID() {
		return myID;
	}
	public void setMyID(int myID) {
		this.myID = myID;
	}
	public String getTmswitch_hardware_id() {
		return Tmswitch_hardware_id;
	}
	public void setTmswitch_hardware_id(String tmswitch_hardware_id) {
		Tmswitch_hardware_id = tmswitch_hardware_id;
	}
	public String getTmswitch_board_id() {
		return Tmswitch_board_id;
	}
	public void setTmswitch_board_id(String tmswitch_board_id) {
		Tmswitch_board_id = tmswitch_board_id;
	}
	public String getTmswitch_id() {
		return Tmswitch_id;
	}
	public void setTmswitch_id(String tmswitch_id) {
		Tmswitch_id = tmswitch_id;
	}
	public String getTmswitch_sender_status() {
		return Tmswitch_sender_status;
	}
	public void setTmswitch_sender_status(String tmswitch_sender_status) {
		Tmswitch_sender_status = tmswitch_sender_status;
	}
	public String getTmspeed() {
		return Tmspeed;
	}
	public void setTmspeed(String tmspeed) {
		Tmspeed = tmspeed;
	}
	
	}
