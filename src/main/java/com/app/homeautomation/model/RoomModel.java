/*
 * Loads room, switch, alarm, remote and camera link data from server JSON into in-memory room
 * lists or into the local SQLite store through DatabaseHelper. Each response is read as a JSON
 * object whose "data" value is parsed as an array. parse fills the vectors, while the parseIn*,
 * parse*InDb and parse*ToDb methods first delete the matching table and then insert records built
 * from each array element. fetchData refills the vectors from the stored rooms. Each entry method
 * replaces the shared DbHelper field, and delTablesData and delAllSwitchesTablesData use whatever
 * helper an earlier call left there.
 */
package com.app.homeautomation.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomationsystem.SwitchesModel;
import com.app.utils.AssetsDBAdapter;
import com.app.utils.Constant;
import com.app.utils.DbTempModel;
import com.app.utils.Logger;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Room lists plus import routines that copy server arrays into the database tables.
 */
public class RoomModel {
	/**
	 * RoomId, RoomName and RoomNameId grow together, so index i in each describes the same room;
	 * HomeId joins that alignment only after parse.
	 */
	Vector<String> RoomId;
	Vector<String> RoomName;
	Vector<String> RoomNameId;
	public Vector<String> getRoomNameId() {
		return RoomNameId;
	}

	public void setRoomNameId(Vector<String> roomNameId) {
		RoomNameId = roomNameId;
	}

	Vector<String> HomeId;
	DatabaseHelper DbHelper = null;
	Context context;
	private Cursor cur;

	AssetsDBAdapter assetsdb;
	SQLiteDatabase db;
	public RoomModel() {
		reset();
	}

	/**
	 * Assigns new empty vectors instead of clearing, so a Vector obtained earlier from a getter
	 * keeps its old contents.
	 */
	public void reset() {
		RoomId = new Vector<String>();
		RoomName = new Vector<String>();
		RoomNameId= new Vector<String>();
		HomeId = new Vector<String>();

	}

	/**
	 * Rebuilds the vectors from the response, one entry per array element in array order; any
	 * exception is only logged, and rooms added before the failing element stay in the vectors.
	 */
	public void parse(String resp, Context roomSwichesActivity) {
		try {
			context = roomSwichesActivity;
			DbHelper = new DatabaseHelper(context);
			reset();
			// The "data" value is taken as text and parsed again as an array.
			JSONArray jArray = new JSONArray(new JSONObject(resp).getString(
					"data"));

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject c = jArray.getJSONObject(i);

				RoomId.add(c.getString("room_id"));
				RoomName.add(c.getString("room_name"));
				HomeId.add(c.getString("home_id"));
				RoomNameId.add(c.getString(Constant.room_name_id));

			}
		} catch (Exception e) {

			Logger.debugE("room model EXCEPRION"+e.getMessage().toString());
		}

	}

	public Vector<String> getRoomId() {
		return RoomId;
	}

	public void setRoomId(Vector<String> roomId) {
		RoomId = roomId;
	}

	public Vector<String> getRoomName() {
		return RoomName;
	}

	public void setRoomName(Vector<String> roomName) {
		RoomName = roomName;
	}

	public Vector<String> getHomeId() {
		return HomeId;
	}

	public void setHomeId(Vector<String> homeId) {
		HomeId = homeId;
	}

	/**
	 * Refills RoomId, RoomName and RoomNameId from the rows returned by getRooms, in cursor order;
	 * for example three rows give indices 0, 1 and 2.
	 */
	public void fetchData(Context c) {
		context = c;
		DbHelper = new DatabaseHelper(context);
		try {
			System.out.println("fetching DATA");
			reset();
			 cur = DbHelper.getRooms();
			 System.out.println("SIZE OF ROOMS"+cur.getCount());
			if ((cur != null)) {
				if (cur.getCount() > 0) {
					
					Logger.debugE("TOTAL ROOM IN DB"+cur.getCount());
					
					// The cursor must be placed on the first row before reading, and the loop
					// advances it once per pass, so i always matches the cursor position.
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						// HomeId is never filled here, only by parse.
						RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
						RoomName.add(i, cur.getString(cur.getColumnIndex("room_name")));
						RoomNameId.add(i, cur.getString(cur.getColumnIndex("room_name_id")));
						cur.moveToNext();

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// Both helper and cursor are closed and set to null whether or not reading failed, so
			// DbHelper is null after this method returns.
			if (DbHelper != null) {
				DbHelper.close();
				DbHelper = null;
			}
			if (cur != null) {
				cur.close();
				cur = null;
			}

		}

	}

	/**
	 * Creates no helper of its own and relies on DbHelper set by a prior call such as parseInDb;
	 * any exception is logged.
	 */
	public void delTablesData() {
		try {
			DbHelper.deleteRoomDetail();
		} catch (Exception e) {
			Logger.debugE("ERROR to flush tables.");
		}

	}

	/**
	 * Replaces all stored switch details with one record per array element, copying ten string
	 * fields from matching JSON keys.
	 */
	public void parseInDatabase(String resp, Context context2) {

		try {
			context = context2;
			DbHelper = new DatabaseHelper(context);
			// Deletion runs before the response is parsed, so a malformed response still leaves
			// the switch table empty.
			delAllSwitchesTablesData();
			JSONArray jArray = new JSONArray(new JSONObject(resp).getString(
					"data"));

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject c = jArray.getJSONObject(i);
				DbTempModel TDb = new DbTempModel();
				TDb.setMDbSDSwitchHardwareId(c.getString(
						"switch_hardware_id"));
				TDb.setMDbSDSwitchBoardId(c.getString(
						"switchboard_id"));
				TDb.setMDbSDSwitchID(c.getString(
						"switch_id"));

				TDb.setMDbSDSwitchName(c.getString(
						"switch_name"));
				TDb.setMDbSDSwitchNameType(c.getString(
						"switch_name_type"));
				TDb.setMDbSDSwitchStatus(c.getString(
						"switch_status"));
				TDb.setMDbSDSwitchSenderStatus(c.getString(
						"switch_sender_status"));
				TDb.setMDbSDRoomId(c.getString(
						"room_id"));
				TDb.setMDbSDWaveLength(c.getString(
						"wave_length"));

				TDb.setMDbSDDutyCycle(c.getString(
						"duty_cycle"));

				DbHelper.insertSwitchDetail(TDb);
				Logger.debugE("DATA INSERTING SUCCECEFULLY :" + i);

			}

			Logger.debugE("DATA INSERTING SUCCECEFULLY");

		} catch (Exception e) {

			Logger.debugE("room model"+e.getMessage().toString());
		}

	}

	public void delAllSwitchesTablesData() {
		try {
			DbHelper.deleteSwitchDetails();
		} catch (Exception e) {
			Logger.debugE("ERROR to flush tables.");
		}
	}

	/**
	 * Replaces the stored rooms with the rooms in the response; each record gets an empty room
	 * status.
	 */
	public void parseInDb(String resp, Context applicationContext) {
		try {
			context = applicationContext;
			DbHelper = new DatabaseHelper(context);
			// Runs before parsing, so the room table is emptied even when the JSON fails to parse.
			delTablesData();
			JSONArray jArray = new JSONArray(new JSONObject(resp).getString(
					"data"));

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject c = jArray.getJSONObject(i);
				DbTempModel TDb = new DbTempModel();
				TDb.setMDbRoomID(c.getString("room_id"));
				TDb.setMDbRoomName(c.getString("room_name"));
				TDb.setMDbHomeId(c.getString("home_id"));
				TDb.setMDbRoomNameId(c.getString(Constant.room_name_id));
				TDb.setMDbRoomStatus("");

				DbHelper.insertRoomDetail(TDb);
			}

		} catch (Exception e) {

			Logger.debugE("room model PARSING IN DB"+e.getMessage().toString());
		}

	}

	/**
	 * Replaces the stored alarms with those in the response; each gets an empty pending state, and
	 * "switch_status" is stored as the alarm status.
	 */
	public void parseAlarmInDb(String resp, Context applicationContext) {
		try {
			context = applicationContext;
			DbHelper = new DatabaseHelper(context);
			// This call creates its own helper and replaces the one made just above.
			delAlarmTablesData(applicationContext);
			JSONArray jArray = new JSONArray(new JSONObject(resp).getString(
					"data"));

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject c = jArray.getJSONObject(i);
				DbTempModel TDb = new DbTempModel();
				TDb.setAlarmHomeID(c.getString("home_id"));
				TDb.setAlarmRoomId(c.getString("room_id"));
				TDb.setAlarmID(c.getString("alarm_id"));

				TDb.setAlarmTime(c.getString("time"));
				TDb.setAlarmDate(c.getString("date"));
				TDb.setAlarmStatus(c.getString("switch_status"));
				TDb.setAlarmSwithHId(c.getString("switch_hardware_id"));
				TDb.setAlarmSwithBId(c.getString("switchboard_id"));

				TDb.setAlarmDutyCycle(c.getString("duty_cycle"));
				TDb.setAlarmWavel(c.getString("wave_length"));
				TDb.setAlarmPendingState("");

				DbHelper.insertAlarmDetail(TDb);
			}

		} catch (Exception e) {

			Logger.debugE("ALARMS PARSING IN DB"+e
					.getMessage().toString());
		}

	}

	/**
	 * Not wrapped in a try block, so a delete failure propagates to the caller's catch and ends
	 * the import before parsing.
	 */
	private void delAlarmTablesData(Context applicationContext) {
		this.context = applicationContext;
		DbHelper = new DatabaseHelper(this.context);
		DbHelper.deleteAlarmTable();
	}

	/**
	 * Replaces all stored remotes: each element yields a remote record, a default state row for
	 * type "2", and key rows from its "remote_details" array.
	 */
	public void parseAllRemoteToDb(String response, Context ctxt) {

		try {
			System.out.println("parsing REMOTE data");
			context = ctxt;
			DbHelper = new DatabaseHelper(context);
			// Clears the remote tables through a new helper before the response is parsed.
			delRemoteTablesData(ctxt);
			JSONArray jArray = new JSONArray(new JSONObject(response)
					.getString("data"));

			for (int i = 0; i < jArray.length(); i++) {
				System.out.println(" AC REMOTE no: " + i);
				JSONObject c = jArray.getJSONObject(i);
				DbTempModel TDb = new DbTempModel();

				TDb.setRemoteHomeId(c.getString("home_id")); // home id
				TDb.setRemoteRoomId(c.getString("room_id")); // room id
				TDb.setRemoteCompanyId(c.getString("company_id")); // company id
				TDb.setRemoteTypeId(c.getString("type_id")); // remote type id
				TDb.setRemoteRid(c.getString("remote_id")); // remote id
				TDb.setRemoteTypeName(c.getString("remote_name")); // remote name
				TDb.setRemoteRBCUNumber(c.getString("RBCU_Number")); // rbcu no.

				// The remote record is inserted for every element, before its key details and
				// whatever its type.
				DbHelper.insertRemoteDetailOnly(TDb);
				// --- for an ac remote, default state values are added to db

				String typeofac = c.getString("type_id");

				System.out
						.println("%%%%%%%%%%%%%%%%% DEFAUL;T SATE INSERTING ------------------------------------------->"
								+ typeofac);

				// Exact match on "2"; only these remotes get a default state row, with fixed
				// values passed after room id, remote id and RBCU number.
				if (typeofac.equals("2")) {
					System.out
							.println("%%%%%%%%%%%%%%%%% DEFAUL;T SATE INSERTING ------------------------------------------->"
									+ c.getString("RBCU_Number"));
					DbHelper.insertAcRemoteState(
							c.getString("room_id"), 
							c.getString("remote_id"), 
							c.getString("RBCU_Number"),
							"1", 
							"1", 
							"1", 
							"1",
							"18", 
							"2");

				}

				// "remote_details" must be present as an array for every element; otherwise the
				// exception stops the whole import at this remote, keeping the rows inserted so
				// far.
				jaSwitches = c.getJSONArray("remote_details");
				if (jaSwitches.length() != 0)
					System.out.println("Switches array lenght :"
							+ jaSwitches.length());
				for (int l = 0; l < jaSwitches.length(); l++) {
					JSONObject d = jaSwitches.getJSONObject(l);

					// if AC Remote comes

					if (TDb.getRemoteTypeId().contains("2")) {
						System.out.println("AC ");

						SwitchesModel sm = new SwitchesModel();
						sm.setACMode(d.getString("ac_mode")); // ac mode
						sm.setACFan(d.getString("ac_fan_speed")); // fan speed
						sm.setACHSwing(d.getString("ac_hswing")); // horizontal
																	// swing
						sm.setACVSwing(d.getString("ac_vswing")); // vertical
																	// swing
						sm.setACTemp(d.getString("ac_temp")); // temp
						sm.setACKey(d.getString("ac_key"));
						sm.setACRemoteId(d.getString("remote_id")); // remote id
						DbHelper.insertAcRemoteDetail(TDb, sm);
					}
					// set top box remote

					else if (TDb.getRemoteTypeId().contains("1")
							|| TDb.getRemoteTypeId().contains("3")) {
						System.out.println("set top box");

						SwitchesModel sm = new SwitchesModel();
						// Set-top box key rows store the remote id, key name and key from each
						// detail object.
						sm.setSETTOPBOXRemoteid(d.getString("remote_id")); // remote
						// id
						sm.setSETTOPBOXKeyName(d.getString("tv_key_name")); // ir
																			// decoder
																			// name
						sm.setSETTOPBOXKey(d.getString("tv_key")); // ir decoder
																	// key

						DbHelper.insertSettopbox(TDb, sm);

					}
				}

			}
		} catch (Exception e) {

			Logger.debugE("ALARMS PARSING IN DB" + e.getMessage()
				.toString());
		}

	}

	/**
	 * Uses a new helper so it works before any other setup; exceptions propagate to
	 * parseAllRemoteToDb's catch.
	 */
	private void delRemoteTablesData(Context ctx) {
		this.context = ctx;
		DbHelper = new DatabaseHelper(this.context);
		DbHelper.deleteallremote();
	}

	/**
	 * Used only inside parseAllRemoteToDb, where it holds the key array of the remote being
	 * processed and is overwritten for each remote.
	 */
	private JSONArray jaSwitches;

	/**
	 * Replaces the stored camera links with one record per element, copying home id, room id,
	 * title and link text.
	 */
	public void parseLinks(String resp, Context applicationContext) {

		try {
			context = applicationContext;
			DbHelper = new DatabaseHelper(context);
			// Like the other parse methods, the stored links are deleted first.
			DbHelper.deleteCameraLinks();
			JSONArray jArray = new JSONArray(new JSONObject(resp).getString(
					"data"));

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject c = jArray.getJSONObject(i);
				DbTempModel TDb = new DbTempModel();
				TDb.setLinkHomeId(c.getString("home_id"));
				TDb.setLinkRoomId(c.getString("room_id"));
				TDb.setLinkTitle(c.getString("title"));
				TDb.setLinkStr(c.getString("camera_link"));

				DbHelper.insertCameraLinkDetails(TDb);
			}

		} catch (Exception e) {

			Logger.debugE("room model PARSING IN DB"+ e .getMessage().toString());
		}

	}
}
