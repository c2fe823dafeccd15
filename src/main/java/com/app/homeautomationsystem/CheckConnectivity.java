/*
 * Starts SwitchesService when a connectivity broadcast does not carry the no-connectivity flag.
 * The receiver also holds a handler that builds an alert from a message code, and a private
 * AsyncTask that posts a switch query (fixed room id plus the saved home id) and stores successful
 * responses in the database through RoomModel. The task uses postData on a mobile network and
 * postDataBBB on Wi‑Fi, retrying with postData when the Wi‑Fi request times out. Both the handler
 * and the task use the context saved by the latest onReceive.
 */
package com.app.homeautomationsystem;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.app.homeautomation.http.WebServiceRequest;
import com.app.homeautomation.model.RoomModel;
import com.app.utils.Constant;

import org.json.JSONObject;

public class CheckConnectivity extends BroadcastReceiver {

	private RoomModel roomModel;
	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Saved so the handler and the task can reach a context outside onReceive.
		this.context = context;

		// The extra defaults to false, so a broadcast without it is treated as having a
		// connection.
		boolean isNoConnections = intent
				.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,
						false);

		if (!isNoConnections) {
			Intent serviceIntent = new Intent(context,
					SwitchesService.class);
			context.startService(serviceIntent);
		}
	}

	/**
	 * Maps the message code to alert text: 0 means unreachable, 1 no internet, 2 server not
	 * responding; any other code leaves the alert without a message.
	 */
	Handler handNWerror = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			alert.setTitle("Northwind Controls");
			if (msg.what == 0)
				alert.setMessage(
						"Unable to reach server.\nPlease check your internet connection.");
			else if (msg.what == 1)
				alert.setMessage("Please Connect to Internet");
			else if (msg.what == 2)
				alert.setMessage("Server not responding");
		}

	};

	private class XMPPUpdates extends AsyncTask<String, Void, String> {
		private String respMsg = "";

		protected String doInBackground(String... params) {

			try {

				System.out.println(" GETTING UPDATES ");

				JSONObject jobj = new JSONObject();

				jobj.put("room_id", "AK55");

				jobj.put("home_id",
						Constant.pref.getString(Constant.PREF_HOME_ID, ""));

				ConnectivityManager conMan = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				// mobile (no info where the device has no mobile radio)
				NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				// getNetworkInfo returns null on devices without that network type, so the state
				// is null and matches neither check below.
				NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();

				// wifi
				NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

				// Mobile is checked first, so when mobile is connected or connecting the Wi‑Fi
				// state is never consulted, even if Wi‑Fi is also up.
				if (mobile == NetworkInfo.State.CONNECTED
						|| mobile == NetworkInfo.State.CONNECTING) {

					String resp = WebServiceRequest.postData(context,
							Constant.URL_GET_SWITCH, jobj, handNWerror);
					if (WebServiceRequest.isSuccess(resp)) {
						roomModel = new RoomModel();
						roomModel.parseInDatabase(resp, context);
					} else {
						// Timeout and no-response codes are compared as strings and leave respMsg
						// empty; any other failure body is parsed as JSON for its "message", and a
						// non-JSON body throws into the catch below.
						if (resp.equals(WebServiceRequest.CONNECTION_TIMEOUT
								+ "")
								|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
										+ "")) {

						} else {
							respMsg = new JSONObject(resp).getString("message");
						}
					}
				} else {
					if (wifi == NetworkInfo.State.CONNECTED
							|| wifi == NetworkInfo.State.CONNECTING) {
						String resp = WebServiceRequest.postDataBBB(context,
								Constant.URL_GET_SWITCH, jobj, handNWerror);

						if (WebServiceRequest.isSuccess(resp)) {
							roomModel = new RoomModel();

							roomModel.parseInDatabase(resp, context);
						} else {

							if (resp.equals(WebServiceRequest.CONNECTION_TIMEOUT
									+ "")
									|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
											+ "")) {
								// The Wi‑Fi retry goes through postData using
								// ApplicationClass.Static_Context rather than the receiver's
								// context.
								resp = WebServiceRequest.postData(
										ApplicationClass.Static_Context,
										Constant.URL_GET_SWITCH, jobj,
										handNWerror);

								if (WebServiceRequest.isSuccess(resp)) {
									roomModel = new RoomModel();
									roomModel.parseInDatabase(resp, context);
								} else {

									if (resp.equals(WebServiceRequest.CONNECTION_TIMEOUT
											+ "")
											|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
													+ "")) {

									} else {
										respMsg = new JSONObject(resp)
												.getString("message");
									}
								}
							} else {
								respMsg = new JSONObject(resp)
										.getString("message");
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Always returns null; results end up in the database, and respMsg stays inside the
			// task.
			return null;
		}

	}

}
