/*
 * Starts SwitchesService on every broadcast it receives, without checking the intent's action or
 * extras.
 */
package com.app.homeautomationsystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiverWhileReStart extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Intent serviceIntent = new Intent(context, SwitchesService.class);
		context.startService(serviceIntent);

	}

}
