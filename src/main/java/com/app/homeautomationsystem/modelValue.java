/*
 * Mutable per-row holder pairing alarm values (id, time, date, toggle text, speed) with button
 * views; each accessor reads or writes its field unchanged.
 */
package com.app.homeautomationsystem;

import android.widget.Button;
import android.widget.ImageButton;

/**
 * Holds one alarm row's state together with references to the row's buttons. btnSave and btnTime
 * have no accessors here.
 */
public class modelValue {

	String Tglswitch;

	ImageButton btnCalender;
	Button btnDelete;
	Button btnSave;
	Button btnTime;


	/**
	 * Defaults to 0 until setSeekSpeed is called.
	 */
	int seekSpeed;

	String Alrm_Id;
	String etSetTime;
	/**
	 * Only etSetDate starts as an empty string; Tglswitch, Alrm_Id and etSetTime have no
	 * initializer, so their getters return null until set.
	 */
	String etSetDate = "";

	public String getAlrm_Id() {
		return Alrm_Id;
	}

	public void setAlrm_Id(String alrm_Id) {
		Alrm_Id = alrm_Id;
	}

	public String getEtSetTime() {
		return etSetTime;
	}

	public void setEtSetTime(String etSetTime) {
		this.etSetTime = etSetTime;
	}

	public String getEtSetDate() {
		return etSetDate;
	}

	public void setEtSetDate(String etSetDate) {
		this.etSetDate = etSetDate;
	}

	public ImageButton getBtnCalender() {
		return btnCalender;
	}

	public void setBtnCalender(ImageButton btnCalender) {
		this.btnCalender = btnCalender;
	}

	public Button getBtnDelete() {
		return btnDelete;
	}

	public void setBtnDelete(Button btnDelete) {
		this.btnDelete = btnDelete;
	}

	public int getSeekSpeed() {
		return seekSpeed;
	}

	public void setSeekSpeed(int seekSpeed) {
		this.seekSpeed = seekSpeed;
	}

	public String getTglswitch() {
		return Tglswitch;
	}

	public void setTglswitch(String tglswitch) {
		Tglswitch = tglswitch;
	}

}
