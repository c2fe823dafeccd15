/*
 * Sends the switch states that the local database has flagged as pending to the server each time a
 * broadcast arrives. runBgService walks the flagged rows and, for each one, calls setSwitchStatus,
 * which posts a JSON payload on a new thread over whichever network is up. A reply with a data
 * object is written back through RoomDeviceModel.parseInDB, and then message 0 on handGetRoom
 * reloads the switches of the room in ROOMID. The threads use the context saved by onReceive.
 * ROOMID is one shared field, rewritten for every row rather than passed to each thread.
 */
package com.app.homeautomationsystem;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.http.WebServiceRequest;
import com.app.homeautomation.model.RoomDeviceModel;
import com.app.utils.Constant;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

	Context context;
	String RoomId = null;
	String respMsg = "";
	DatabaseHelper dbhelper = null;
	Cursor cur;

	/**
	 * Keeps the context in the context field and pushes the pending switches through runBgService.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		runBgService();
	}

	/**
	 * Returns true only when there is an active network and it reports connected; a null active
	 * network gives false.
	 */
	public boolean isConnected(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		return activeNetwork != null && activeNetwork.isConnected();
	}

	ProgressDialog pd;
	String ROOMID;
	String SwitchId;
	String SwitchHardwareId;
	String SwitchBoardId;
	String SwitchSenderStatus;
	String SwitchName;
	String SwitchType;
	String SwitchStatus;
	String WaveLenght;
	String DutyCycle;

	/**
	 * context must be set before this is called; DatabaseHelper and setSwitchStatus both depend on it.
	 */
	public void runBgService() {
		System.out.println("FUNCTION CALLED");
		try {
			dbhelper = new DatabaseHelper(context);

			cur = dbhelper.getSwitchesWithFlag();
			System.out.println("TOTAL PENDING SWITCHES: " + cur.getCount());

			if (cur != null) {
				if (cur.getCount() > 0) {
					System.out.println("TOTAL PENDING IN DB" + cur.getCount());

					// The loop counts rows with getCount and advances with moveToNext at the end
					// of each pass, so the cursor must start on the first row.
					cur.moveToFirst();

					for (int i = 0; i < cur.getCount(); i++) {
						System.out.println("NAME OF SWITCH: IS UPDATING :: "
								+ cur.getString(cur
										.getColumnIndex("switch_name")));

						// Both fields take this row's room; handGetRoom later reads ROOMID.
						RoomId = cur.getString(cur
								.getColumnIndex("room_id"));
						ROOMID = cur.getString(cur
								.getColumnIndex("room_id"));

						System.out.println("ROOM ID WHILE DATABASE " + ROOMID);
						SwitchId = cur
								.getString(cur
										.getColumnIndex("switch_id"));
						SwitchHardwareId = cur
								.getString(cur
										.getColumnIndex("switch_hardware_id"));
						SwitchBoardId = cur
								.getString(cur
										.getColumnIndex("switchboard_id"));
						SwitchSenderStatus = cur
								.getString(cur
										.getColumnIndex("switch_sender_status"));
						SwitchName = cur
								.getString(cur
										.getColumnIndex("switch_name"));
						SwitchType = cur
								.getString(cur
										.getColumnIndex("switch_name_type"));
						SwitchStatus = cur
								.getString(cur
										.getColumnIndex("switch_status"));
						WaveLenght = cur
								.getString(cur
										.getColumnIndex("wave_length"));
						DutyCycle = cur
								.getString(cur
										.getColumnIndex("duty_cycle"));

						// duty_cycle is stored as text, so "75" becomes speed 75. A null or
						// non-numeric value throws, the catch below only prints it, and the rows
						// after it are not sent on this run.
						int speed = Integer.parseInt(DutyCycle);
						// Returns as soon as the thread starts, so the posts for all rows run
						// alongside the rest of this loop.
						setSwitchStatus(SwitchHardwareId, SwitchBoardId,
								SwitchId, SwitchSenderStatus, speed);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing and nulling both here means every broadcast opens a new helper and cursor;
			// this runs even when a row fails.
			if (dbhelper != null) {
				dbhelper.close();
				dbhelper = null;

			}
			if (cur != null) {
				cur.close();
				cur = null;
			}

		}
	}

	/**
	 * Message 0 follows a stored success and reloads the switches of ROOMID; message 1, sent after
	 * a failure reply, falls through to default.
	 */
	Handler handGetRoom = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				System.out
						.println("Successfully updated : SWITCHES RECEIVER+ :"
								+ ROOMID);
				RoomDeviceModel roomDeviceModel = new RoomDeviceModel();
				System.out.println("CUREENT ROOM ID : " + ROOMID);
				roomDeviceModel.getallSwitches(ROOMID);

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Given to every post call as its network error handler.
	 */
	Handler handNWerror = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			if (msg.what == WebServiceRequest.SERVER_NOT_RESPONDING) {
			}

			if (msg.what == WebServiceRequest.CONNECTION_TIMEOUT) {
			}
		};
	};

	/**
	 * Builds the request body from the preference ids and the row values, for example switch_id
	 * "4", switch_status "1", wave_length "255" and duty_cycle "75", then picks the transport.
	 * With mobile connected or connecting it uses postData. Otherwise, with Wi-Fi connected, it
	 * uses postDataBBB and falls back to postData when that returns the timeout or not-responding
	 * code. With neither network up, nothing is sent.
	 */
	void setSwitchStatus(final String switch_hardware_id,
			final String switch_board_id, final String switch_id,
			final String switch_sender_status, final int speed) {
		new Thread() {

			@Override
			public void run() {

				try {
					JSONObject jobj = new JSONObject();

					jobj.put("user_id",
							Constant.pref.getString(Constant.PREF_USER_ID, ""));
					jobj.put("home_id",
							Constant.pref.getString(Constant.PREF_HOME_ID, ""));
					jobj.put("switch_hardware_id", switch_hardware_id);
					jobj.put("switchboard_id", switch_board_id);
					// Concatenation with "" turns a null switch id or status into the text "null".
					jobj.put("switch_id", "" + switch_id);
					jobj.put("switch_status", "" + switch_sender_status);
					// Always the literal 255, whatever the row's wave_length column holds.
					jobj.put("wave_length", "255");
					jobj.put("duty_cycle", "" + speed);

					ConnectivityManager conMan = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);

					// ARE WE CONNECTED TO THE NET (no info where the device has no such radio)
					NetworkInfo mobileInfo = conMan
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					NetworkInfo wifiInfo = conMan
							.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					// A missing radio gives a null state, which matches neither check below, so
					// that path is skipped.
					NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
					NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

					// Mobile is tested first, so when both networks are up the request goes
					// through postData.
					if (mobile == NetworkInfo.State.CONNECTED
							|| mobile == NetworkInfo.State.CONNECTING) {

						String resp = WebServiceRequest.postData(context,
								Constant.URL_SET_SWITCH_STATUS, jobj,
								handNWerror);

						if (WebServiceRequest.isSuccess(resp)) {
							// A success reply must hold a data object; its switch record is stored
							// under switch_id before message 0 is sent, so the reload sees the new
							// state.
							JSONObject jObj = new JSONObject(resp);
							JSONObject jData = jObj.getJSONObject("data");

							RoomDeviceModel roomDeviceModel = new RoomDeviceModel();

							roomDeviceModel.parseInDB(jData, switch_id, context);
							handGetRoom.sendEmptyMessage(0);

						} else if (!resp.equals(""
								+ WebServiceRequest.CONNECTION_TIMEOUT)
								&& !resp.equals(""
										+ WebServiceRequest.SERVER_NOT_RESPONDING)) {
							// Reached when resp is neither a success nor one of the two error
							// codes in text form, so it is parsed as JSON and its message field is
							// kept in respMsg.
							JSONObject jObj = new JSONObject(resp);

							respMsg = jObj.getString("message");
							handGetRoom.sendEmptyMessage(1);
						}
					} else if (wifi == NetworkInfo.State.CONNECTED) {

						String resp = WebServiceRequest.postDataBBB(context,
								Constant.URL_SET_SWITCH_STATUS, jobj,
								handNWerror);

						if (WebServiceRequest.isSuccess(resp)) {
							JSONObject jObj = new JSONObject(resp);
							JSONObject jData = jObj.getJSONObject("data");

							RoomDeviceModel roomDeviceModel = new RoomDeviceModel();

							roomDeviceModel.parseInDB(jData, switch_id, context);
							handGetRoom.sendEmptyMessage(0);

						} else if (!resp.equals(""
								+ WebServiceRequest.CONNECTION_TIMEOUT)
								&& !resp.equals(""
										+ WebServiceRequest.SERVER_NOT_RESPONDING)) {
							JSONObject jObj = new JSONObject(resp);

							respMsg = jObj.getString("message");
							handGetRoom.sendEmptyMessage(1);
						} else {
							// retry with the regular request when the first one got no answer
							resp = WebServiceRequest.postData(context,
									Constant.URL_SET_SWITCH_STATUS, jobj,
									handNWerror);

							if (WebServiceRequest.isSuccess(resp)) {
								JSONObject jObj = new JSONObject(resp);
								JSONObject jData = jObj
										.getJSONObject("data");

								RoomDeviceModel roomDeviceModel = new RoomDeviceModel();

								roomDeviceModel
										.parseInDB(jData, switch_id, context);
								handGetRoom.sendEmptyMessage(0);

							} else if (!resp
									.equals(""
											+ WebServiceRequest.CONNECTION_TIMEOUT)
									&& !resp.equals(""
											+ WebServiceRequest.SERVER_NOT_RESPONDING)) {
								JSONObject jObj = new JSONObject(resp);

								respMsg = jObj.getString("message");
								handGetRoom.sendEmptyMessage(1);
							}
						}
					} else {
						// Nothing is sent for this switch on this run.
						System.out.println("NO INTERNET CONNECTIN");
					}

				} catch (Exception e) {
					// JSON errors, including a reply without data or message, are only printed and
					// end this thread.
					e.printStackTrace();
				}
			};
		}.start();
	}
}
