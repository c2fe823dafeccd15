/*
 * Carries one record of switch, mood, AC remote and set-top-box values as plain strings through
 * getters and setters, with no checks or conversion. Every field starts as the empty string, so a
 * getter returns "" until its setter runs, and null only if null was stored.
 */
package com.app.homeautomationsystem;

public class SwitchesModel {

	/**
	 * Switch and mood fields; duty cycle and wave length are kept as text, not numbers.
	 */
	String Smmood_id="",Smswitch_id="",Smhome_id="",Smswitchboard_id="",Smswitch_status="",Smwave_length="",Smduty_cycle="";
	/**
	 * Hardware, name and sender-status fields, followed by the AC settings, each holding whatever
	 * text its setter last received.
	 */
	String Smswitch_hardware_id="",Smswitch_name="",Smswitch_name_type="",Smswitch_sender_status="",ACFan="",ACHSwing="",ACVSwing="",ACTemp="",ACKey="",ACKeyRoomId="";
	String ACRemoteId="",ACKeyRBCUNo="",ACMode="";
	
	/**
	 * Set-top-box remote fields, independent of the AC group above.
	 */
	String SETTOPBOXRemoteid="",SETTOPBOXKeyName="",SETTOPBOXKey="";
	String SmRoomId="";
	
	
	/**
	 * Each setter just overwrites its field, so the last call wins, and nothing ties the fields of
	 * one group together.
	 */
	public String getACRemoteId() {
		return ACRemoteId;
	}
	public void setACRemoteId(String aCRemoteId) {
		ACRemoteId = aCRemoteId;
	}
	public String getACKeyRoomId() {
		return ACKeyRoomId;
	}
	public void setACKeyRoomId(String aCKeyRoomId) {
		ACKeyRoomId = aCKeyRoomId;
	}
	
	public String getACKeyRBCUNo() {
		return ACKeyRBCUNo;
	}
	public void setACKeyRBCUNo(String aCKeyRBCUNo) {
		ACKeyRBCUNo = aCKeyRBCUNo;
	}
	public String getACMode() {
		return ACMode;
	}
	public void setACMode(String aCMode) {
		ACMode = aCMode;
	}
	public String getACFan() {
		return ACFan;
	}
	public void setACFan(String aCFan) {
		ACFan = aCFan;
	}
	public String getACHSwing() {
		return ACHSwing;
	}
	public void setACHSwing(String aCHSwing) {
		ACHSwing = aCHSwing;
	}
	public String getACVSwing() {
		return ACVSwing;
	}
	public void setACVSwing(String aCVSwing) {
		ACVSwing = aCVSwing;
	}
	public String getACTemp() {
		return ACTemp;
	}
	public void setACTemp(String aCTemp) {
		ACTemp = aCTemp;
	}
	
	
	public String getACKey() {
		return ACKey;
	}
	public void setACKey(String aCKey) {
		ACKey = aCKey;
	}
	
	
	/**
	 * The set-top-box accessors follow the same store-and-return pattern as the AC ones.
	 */
	public String getSETTOPBOXRemoteid() {
		return SETTOPBOXRemoteid;
	}
	public void setSETTOPBOXRemoteid(String sETTOPBOXRemoteid) {
		SETTOPBOXRemoteid = sETTOPBOXRemoteid;
	}
	public String getSETTOPBOXKeyName() {
		return SETTOPBOXKeyName;
	}
	public void setSETTOPBOXKeyName(String sETTOPBOXKeyName) {
		SETTOPBOXKeyName = sETTOPBOXKeyName;
	}
	public String getSETTOPBOXKey() {
		return SETTOPBOXKey;
	}
	public void setSETTOPBOXKey(String sETTOPBOXKey) {
		SETTOPBOXKey = sETTOPBOXKey;
	}
	/**
	 * The room id is a separate field from ACKeyRoomId; setting one leaves the other unchanged.
	 */
	public String getSmRoomId() {
		return SmRoomId;
	}
	public void setSmRoomId(String smRoomId) {
		SmRoomId = smRoomId;
	}
	/**
	 * Sender status is a separate field from Smswitch_status; each keeps its own value.
	 */
	public String getSmswitch_sender_status() {
		return Smswitch_sender_status;
	}
	public void setSmswitch_sender_status(String smswitch_sender_status) {
		Smswitch_sender_status = smswitch_sender_status;
	}
	public String getSmswitch_hardware_id() {
		return Smswitch_hardware_id;
	}
	public void setSmswitch_hardware_id(String smswitch_hardware_id) {
		Smswitch_hardware_id = smswitch_hardware_id;
	}
	public String getSmswitch_name() {
		return Smswitch_name;
	}
	public void setSmswitch_name(String smswitch_name) {
		Smswitch_name = smswitch_name;
	}
	public String getSmswitch_name_type() {
		return Smswitch_name_type;
	}
	public void setSmswitch_name_type(String smswitch_name_type) {
		Smswitch_name_type = smswitch_name_type;
	}
	public String getSmmood_id() {
		return Smmood_id;
	}
	public void setSmmood_id(String smmood_id) {
		Smmood_id = smmood_id;
	}
	public String getSmswitch_id() {
		return Smswitch_id;
	}
	public void setSmswitch_id(String smswitch_id) {
		Smswitch_id = smswitch_id;
	}
	public String getSmhome_id() {
		return Smhome_id;
	}
	public void setSmhome_id(String smhome_id) {
		Smhome_id = smhome_id;
	}
	public String getSmswitchboard_id() {
		return Smswitchboard_id;
	}
	public void setSmswitchboard_id(String smswitchboard_id) {
		Smswitchboard_id = smswitchboard_id;
	}
	public String getSmswitch_status() {
		return Smswitch_status;
	}
	public void setSmswitch_status(String smswitch_status) {
		Smswitch_status = smswitch_status;
	}
	public String getSmwave_length() {
		return Smwave_length;
	}
	public void setSmwave_length(String smwave_length) {
		Smwave_length = smwave_length;
	}
	/**
	 * Returned as text, so a caller wanting a number must parse it and handle "" or a non-numeric
	 * value.
	 */
	public String getSmduty_cycle() {
		return Smduty_cycle;
	}
	public void setSmduty_cycle(String smduty_cycle) {
		Smduty_cycle = smduty_cycle;
	}
	
	
}
