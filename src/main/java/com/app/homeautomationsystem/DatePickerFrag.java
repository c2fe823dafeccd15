package com.app.homeautomationsystem;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * DialogFragment that shows a date picker with the given date, or with today's date when no date
 * was supplied.
 */
@SuppressLint("ValidFragment")
public class DatePickerFrag extends DialogFragment {

	private DatePickerDialog.OnDateSetListener listener;

	int year = 0;
	int month = 0;
	int day = 0;

	/**
	 * Used by the system to recreate the picker after a rotation or a restore. The listener is not
	 * kept then, so the date picked in a recreated picker is not passed on.
	 */
	public DatePickerFrag() {
	}

	/**
	 * Takes arguments in the order day, month, year and hands them to the dialog as year, month,
	 * day. The month is zero-based, as the Calendar class uses.
	 */
	@SuppressLint("ValidFragment")
	public DatePickerFrag(DatePickerDialog.OnDateSetListener someList, int mydayc,
			int myMonthc, int myYearc) {

		listener = someList;
		year = myYearc;
		month = myMonthc;
		day = mydayc;

	}

	@Override
	@SuppressLint("NewApi")
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current date as the default date in the picker
		final Calendar c = Calendar.getInstance();
		int Setyear = 0, Setmonth = 0, Setday = 0;
		DatePickerDialog dpd;
		// A year of 0 means no date was given, so the current date is used instead.
		if (year == 0) {
			Setyear = c.get(Calendar.YEAR);
			Setmonth = c.get(Calendar.MONTH);
			Setday = c.get(Calendar.DAY_OF_MONTH);
			
			dpd = new DatePickerDialog(getActivity(), listener, Setyear,
					Setmonth, Setday);
			
		
			
		} else {
			
			
			 dpd = new DatePickerDialog(getActivity(), listener, year,
					 month, day);
		}

		// Create a new instance of DatePickerDialog and return it

		return dpd;
	}
}
