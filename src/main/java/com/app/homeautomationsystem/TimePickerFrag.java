package com.app.homeautomationsystem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * Listener and initial time come through a constructor, so the system recreates this fragment
 * after a configuration change without them; the lint check is suppressed for that.
 */
@SuppressLint("ValidFragment")
public class TimePickerFrag extends DialogFragment{
	private TimePickerDialog.OnTimeSetListener listener;
	int hour =0,minute=0;

	public TimePickerFrag() {
	}

	@SuppressLint("ValidFragment")
	public TimePickerFrag(TimePickerDialog.OnTimeSetListener listener, int newMyHour,int newMyMinute) {

		this.listener = listener;
		hour = newMyHour;
		minute = newMyMinute;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Use the current time as the default values for the picker
		Calendar c = Calendar.getInstance();
		TimePickerDialog tpd;
		// 00:00 counts as "not set" and is replaced by the current time.
		if (this.hour == 0 && this.minute == 0) {
			hour = c.get(Calendar.HOUR_OF_DAY);
			minute = c.get(Calendar.MINUTE);
			// Uses 24-hour mode.
			tpd = new TimePickerDialog(getActivity(), listener,
					hour, minute,
					true);
		} else {
			tpd = new TimePickerDialog(getActivity(), listener, this.hour,
					this.minute, true);
		}
		return tpd;
	}
}
