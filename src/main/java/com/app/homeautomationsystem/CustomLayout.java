/*
 * Holds references to one set of form widgets (a calendar button, time, save and delete buttons,
 * time and date fields, a speed seek bar and a toggle) so code that builds such a form can keep
 * them together and fetch them later through getters and setters. It creates no views and does no
 * checks; each field stays null until its setter is called.
 */
package com.app.homeautomationsystem;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

public class CustomLayout {
	/**
	 * The fields are package-private, so classes in this package can also read them directly
	 * without the accessors.
	 */
	ImageButton btnCalender;
	Button btnTime, btnSave, btnDelete;
	EditText etSetTime, etSetDate;
	SeekBar seekSpeed;
	ToggleButton Tglswitch;

		public ImageButton getBtnCalender() {
		return btnCalender;
	}

	public void setBtnCalender(ImageButton btnCalender) {
		this.btnCalender = btnCalender;
	}

		public EditText getEtSetTime() {
		return etSetTime;
	}

	public void setEtSetTime(EditText etSetTime) {
		this.etSetTime = etSetTime;
	}

	public EditText getEtSetDate() {
		return etSetDate;
	}

	public void setEtSetDate(EditText etSetDate) {
		this.etSetDate = etSetDate;
	}

	public Button getBtnTime() {
		return btnTime;
	}

	public void setBtnTime(Button btnTime) {
		this.btnTime = btnTime;
	}

	public SeekBar getSeekSpeed() {
		return seekSpeed;
	}

	public void setSeekSpeed(SeekBar seekSpeed) {
		this.seekSpeed = seekSpeed;
	}

	public ToggleButton getTglswitch() {
		return Tglswitch;
	}

	public void setTglswitch(ToggleButton tglswitch) {
		Tglswitch = tglswitch;
	}

	public Button getBtnSave() {
		return btnSave;
	}

	public void setBtnSave(Button btnSave) {
		this.btnSave = btnSave;
	}

	public Button getBtnDelete() {
		return btnDelete;
	}

	public void setBtnDelete(Button btnDelete) {
		this.btnDelete = btnDelete;
	}

}
