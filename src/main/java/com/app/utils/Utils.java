/*
 * Holds stateless static helpers; displayAlert shows a titled dialog whose OK button just closes
 * it, and the speed conversions scale by 51 so that step 5 maps to 255.
 */
package com.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.app.homeautomationsystem.R;

/**
 * Shared helpers: an OK alert, and fan speed steps (0-5) to and from 0-255 duty cycles.
 */
public class Utils {

	public static void displayAlert(Context context, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.setTitle(R.string.app_name);
		builder.setMessage("" + msg);
		AlertDialog alert = builder.create();
		alert.show();
	}

	public static int speedTowavelenght(Context context, int speed) {
		return speed * 51;
	}

	public static int wavelenghtTospeed(Context context, int wavelenght) {
		// Integer division rounds down: 255 gives 5, 101 gives 1, 50 gives 0.
		return wavelenght / 51;
	}
}
