/*
 * Stores and reads one password string in the app's default SharedPreferences under the key
 * "password". commit writes synchronously, and a read before any write returns the empty string.
 */
package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
	private static final String TAG = "PrefHelpr: ";
	
	private final String PREF_PASSWORD = "password";
	private final SharedPreferences mPrefs;

	public PreferenceHelper(Context context) {
		mPrefs = PreferenceManager.getDefaultSharedPreferences(context) ;
	}

	public void setPASSWORD(String password) {
		// Logs a fixed masked placeholder, never the value passed in.
		Logger.debugE(TAG, "password: ***");
		SharedPreferences.Editor mEditor = mPrefs.edit();
		mEditor.putString(PREF_PASSWORD, password);
		mEditor.commit();
	}

	public String getPASSWORD() {
		return mPrefs.getString(PREF_PASSWORD, "");
	}
}
