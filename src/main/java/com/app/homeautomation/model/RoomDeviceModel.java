/*
 * Holds a list of switches as parallel string vectors, where index i in every filled vector
 * describes the same switch, and loads that list from a JSON string, from mood objects, from
 * another model, or from local database queries. Most loaders first call reset and then append one
 * entry per item or row, so the last loader called decides the contents. parse23 and
 * newswitchpending instead overwrite one existing index. parse, parse23, parseInDB, updateindb and
 * ParseSwitchesForMood also write a status and a pending value back through DatabaseHelper. The
 * context, DbHelper and cur fields are shared by all methods, so one call's helper or context is
 * still there for the next call.
 */
package com.app.homeautomation.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;

import com.app.homeautomation.adapter.RoomDevicesAdapter;
import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomationsystem.ApplicationClass;
import com.app.homeautomationsystem.modelMoods;
import com.app.utils.AssetsDBAdapter;
import com.app.utils.Constant;
import com.app.utils.Logger;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomDeviceModel {
	/**
	 * Parallel per-switch columns, but not every loader fills every vector. DockDeviceId and
	 * MobileDeviceid are filled only by fetchData, acTempMood only by getMoodSwitches, and
	 * pendingState only by parse, getSwitchesForFilter, getSwitchesDb and getallSwitches. A caller
	 * must check a vector's size before indexing it.
	 */
	Vector<String> SwitchId,SwitchName,SwitchStatus,SwitchType,RoomName,ISHeader,pendingState,acTempMood,DockDeviceId,MobileDeviceid;
	Vector<String> WaveLenght;
	Vector<String> DutyCycle;
	Vector<String> RoomId,SwitchBoardId,SwitchSenderStatus,SwitchHardwareId;
    /**
     * Cursor shared by the database loaders; each one closes it and sets it to null in its finally
     * block. fetchData uses a local cursor instead.
     */
    private Cursor cur;
	/**
	 * Helper created per call by most database methods. getSwitchesDb and getallSwitches query
	 * ApplicationClass.dbHelper instead, but still close whatever helper this field holds.
	 */
	DatabaseHelper DbHelper=null;
	AssetsDBAdapter assetsdb;
	RoomDevicesAdapter ra;
	/**
	 * Opened from the asset adapter, and only by fetchData.
	 */
	SQLiteDatabase db;
	/**
	 * Last context passed to any method. fetchData reads it without taking one, so it depends on
	 * an earlier call having set it.
	 */
	Context context;
	
	public Vector<String> getRoomName() {
		return RoomName;
	}

	public void setRoomName(Vector<String> roomName) {
		RoomName = roomName;
	}

	public Vector<String> getISHeader() {
		return ISHeader;
	}

	public void setISHeader(Vector<String> iSHeader) {
		ISHeader = iSHeader;
	}

	public Vector<String> getAcTempMood() {
		return acTempMood;
	}

	public void setAcTempMood(Vector<String> acTempMood) {
		this.acTempMood = acTempMood;
	}

	public Vector<String> getPendingState() {
		return pendingState;
	}

	public void setPendingState(Vector<String> pendingState) {
		this.pendingState = pendingState;
	}

	/**
	 * Assigns new empty vectors rather than clearing the old ones. A vector obtained earlier
	 * through a getter keeps its old contents and is no longer part of this model.
	 */
	public void reset()
	{
		RoomId=new Vector<String>();
		SwitchHardwareId=new Vector<String>();
		SwitchBoardId=new Vector<String>();
		SwitchId=new Vector<String>();
		SwitchName=new Vector<String>();
		SwitchType =new Vector<String>();
		DockDeviceId=new Vector<String>();
		MobileDeviceid=new Vector<String>();
		SwitchStatus=new Vector<String>();
		SwitchSenderStatus=new Vector<String>();
		WaveLenght=new Vector<String>();
		DutyCycle=new Vector<String>();
		pendingState =new Vector<String>();
		acTempMood=new Vector<String>();
		RoomName=new Vector<String>();
		ISHeader=new Vector<String>();
	}

        /**
         * Rebuilds the list from the "data" array of resp, adding pending "0" for each switch, and
         * writes each switch back to the database with pending "4". For example, a reply with two
         * items leaves every filled vector at size 2, while RoomName, ISHeader, acTempMood,
         * DockDeviceId and MobileDeviceid stay empty.
         */
        public void parse(String resp,Context con) {
		try {
			context=con;
			
			reset();
			DbHelper=new DatabaseHelper(context);
			JSONObject jb = new JSONObject(resp);
			// The "data" value is read as a string and parsed again, so it may hold either a JSON
			// array or a string containing one.
			JSONArray jArray = new JSONArray(jb.getString("data"));
			System.out.println("update HOME SWITCHES");
			for (int i=0; i < jArray.length(); i++) {
				JSONObject c = jArray.getJSONObject(i);
				System.out.println(" HOME SWITCHES : "+i);
				// A missing key throws part way through an item. The vectors filled earlier in
				// that item are then one entry longer than the rest, and the catch only logs.
				SwitchHardwareId.add(c.getString("switch_hardware_id"));
				SwitchBoardId.add(c.getString("switchboard_id"));
				SwitchId.add(c.getString("switch_id"));
				SwitchName.add(c.getString("switch_name"));
				SwitchType.add(c.getString("switch_name_type"));
				SwitchStatus.add(c.getString("switch_status"));
				SwitchSenderStatus.add(c.getString("switch_sender_status"));
				RoomId.add(c.getString("room_id"));
				WaveLenght.add(c.getString("wave_length"));
				DutyCycle.add(c.getString("duty_cycle"));
				pendingState.add("0");
				// Passes switch_sender_status as the status argument, where parse23 and updateindb
				// pass switch_status.
				DbHelper.updateSwitches(c.getString("switch_id"), c.getString("switch_sender_status"), "4", c.getString("duty_cycle"));
			}
			DbHelper.close();
			Logger.debugE("PARSING SUCCECEFULLY"+SwitchType.toString());
			
		} catch (Exception e) {
			Logger.debugE("room model"+e.getMessage().toString());
		}
	}

		/**
		 * Uses whatever helper the last method left in DbHelper. Methods ending in a finally block
		 * set it to null, in which case this call throws and the catch only logs.
		 */
		public void delTablesData() {
			try
			{
				DbHelper.deleteSwitchDetails();
			}
			catch(Exception e)
			{
				Logger.debugE("ERROR to flush tables.");
			}
		}
		
	/**
	 * Stores the switch from c with pending "0", then reloads that switch's row from the database
	 * into position indexToModel. That index must already exist in every vector, because set()
	 * does not grow a Vector.
	 */
	public void parse23(JSONObject c, int indexToModel,Context newContext,String switch_id) {
			try {
				context=newContext;
			DbHelper=new DatabaseHelper(context);
			// Writes switch_status with pending "0" under the switch_id taken from c. The
			// switch_id parameter is used only for the reload below.
			DbHelper.updateSwitches(c.getString("switch_id"), c.getString("switch_status"), "0",c.getString("duty_cycle"));
		
	
		} catch (Exception e) {
			Logger.debugE("room model"+e.getMessage().toString());
		}
			
					// The first helper is closed; the second is closed in finally.
					DbHelper.close();
					context=newContext;
					DbHelper=new DatabaseHelper(context);
					try {
						// Every matching row is written to the same index, so if several rows come
						// back the last one wins. Zero rows leaves the index unchanged.
						cur = DbHelper.getSwitcheDataForRModel(switch_id);
						if (cur != null && cur.getCount() > 0) {
							cur.moveToFirst();
							for (int i = 0; i < cur.getCount(); i++) {
								// pendingState is not touched by the reload, so this index keeps
								// its earlier pending value.
								RoomId.set(indexToModel, cur.getString(cur.getColumnIndex("room_id")));
								SwitchId.set(indexToModel, cur.getString(cur.getColumnIndex("switch_id")));
								SwitchHardwareId.set(indexToModel, cur.getString(cur.getColumnIndex("switch_hardware_id")));
								SwitchBoardId.set(indexToModel, cur.getString(cur.getColumnIndex("switchboard_id")));
								SwitchSenderStatus.set(indexToModel, cur.getString(cur.getColumnIndex("switch_sender_status")));
								SwitchName.set(indexToModel, cur.getString(cur.getColumnIndex("switch_name")));
								SwitchType.set(indexToModel, cur.getString(cur.getColumnIndex("switch_name_type")));
								SwitchStatus.set(indexToModel, cur.getString(cur.getColumnIndex("switch_status")));
								WaveLenght.set(indexToModel, cur.getString(cur.getColumnIndex("wave_length")));
								DutyCycle.set(indexToModel, cur.getString(cur.getColumnIndex("duty_cycle")));
								cur.moveToNext();
							}
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					finally {
						if (DbHelper != null) {
							DbHelper.close();
							DbHelper=null;
						}
						if (cur != null) {
							cur.close();
							cur=null;
						}
					}
		
	}

	/**
	 * Overwrites one existing row in place, including its pending state. indexToModel must be
	 * below the current size of each vector, or set() throws.
	 */
	public void newswitchpending( int indexToModel,String switch_id, String RID,
			String switch_sender_status, String switchDutyCycle, String PEND,String swithname,String switchBoardId, String switchhardwrId,
			String switchType, String wavel, String switchStatus)
	{
		System.out.println("RDM: "+switchStatus+" PENDING STATUS : "+PEND);
		
				RoomId.set(indexToModel, RID);
				SwitchId.set(indexToModel, switch_id);
				SwitchHardwareId.set(indexToModel,switchhardwrId);
				SwitchBoardId.set(indexToModel,switchBoardId);
				SwitchSenderStatus.set(indexToModel, switch_sender_status);
				SwitchName.set(indexToModel, swithname);
				// pendingState must already have an entry at this index, which holds only after a
				// loader that adds pending values, such as parse or getallSwitches.
				pendingState.set(indexToModel, PEND);
				SwitchType.set(indexToModel, switchType);
				SwitchStatus.set(indexToModel, switchStatus);
				WaveLenght.set(indexToModel, wavel);
				DutyCycle.set(indexToModel, switchDutyCycle);
	}
	/**
	 * Same JSON parsing as parse, but with no database writes and no pending values, so
	 * pendingState stays empty. The model filled is this one; rdm is returned exactly as passed.
	 */
	public RoomDeviceModel parse1 (String resp, RoomDeviceModel rdm)
	{   
			try { 
				reset();			
				JSONObject jb = new JSONObject(resp);
				JSONArray jArray = new JSONArray(jb.getString("data"));
				for (int i=0; i < jArray.length(); i++) {
					JSONObject c = jArray.getJSONObject(i);
					SwitchHardwareId.add(c.getString("switch_hardware_id"));
					SwitchBoardId.add(c.getString("switchboard_id"));
					SwitchId.add(c.getString("switch_id"));
					SwitchName.add(c.getString("switch_name"));
					SwitchType.add(c.getString("switch_name_type"));
					SwitchStatus.add(c.getString("switch_status"));
					SwitchSenderStatus.add(c.getString("switch_sender_status"));
					RoomId.add(c.getString("room_id"));
					WaveLenght.add(c.getString("wave_length"));
					DutyCycle.add(c.getString("duty_cycle"));
				}
				Logger.debugE("PARSING SUCCECEFULLY"+SwitchType.toString());
				
			} catch (Exception e) 
			{
				Logger.debugE("room model"+e.getMessage().toString());
			}
			return rdm;
	}
	
	public void ParseMood( int moodIndex, ArrayList<modelMoods> data_Moods) {
		// This runs before the try, so a moodIndex outside the list or a null mood id throws to
		// the caller instead of being logged.
		data_Moods.get(moodIndex).getMoodId().toString();
		try {
			reset();
			System.out.println("size:  "+data_Moods.get(moodIndex).getListSwitches().size());
				// The mood's switch list is fetched again for each field. pendingState, RoomName
				// and ISHeader stay empty after the reset.
				for(int i=0;i < data_Moods.get(moodIndex).getListSwitches().size() ;i++)
				{
					SwitchHardwareId.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmswitch_hardware_id());
					SwitchBoardId.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmswitchboard_id());
					SwitchId.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmswitch_id());
					SwitchName.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmswitch_name());
					SwitchType.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmswitch_name_type());
					SwitchStatus.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmswitch_status());
					SwitchSenderStatus.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmswitch_sender_status());
					RoomId.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmRoomId());
					WaveLenght.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmwave_length());
					DutyCycle.add(data_Moods.get(moodIndex).getListSwitches().get(i).getSmduty_cycle());
				}
			Logger.debugE("switch_type Moods"+SwitchStatus.toString());
		} catch (Exception e) {
			Logger.debugE("room model"+e.getMessage().toString());
		}
	}
	
	/**
	 * Loads switches of one type from the database and marks room headers, using the application's
	 * static context rather than a passed one. Returns rdm as passed; the result is held in this
	 * model.
	 */
	public RoomDeviceModel filterSwitches(String type,RoomDeviceModel rdm)
	{
		
		context=ApplicationClass.Static_Context;
		reset();
		System.out.println("FTYPE :  :  "+type);
		String OLD_ROOM_ID_S="";
		DbHelper=new DatabaseHelper(context);
		try {
			// The type filtering happens in the query. A null or empty cursor leaves every vector
			// empty.
			cur = DbHelper.getSwitchesForhomeByType(type);
			if (cur != null && cur.getCount() > 0) {
				System.out.println("%%%%%%%%%%%%%%%%%%% RGB :"+cur.getCount());
				cur.moveToFirst();
				for (int i = 0; i < cur.getCount(); i++) {
					// the first switch of each room is flagged as a room header
					if(i==0)
					{
						// RoomName and ISHeader are filled only by this method and
						// getHomeSwitchesDb. Other loaders leave them empty after reset.
						RoomName.add(i, cur.getString(cur.getColumnIndex("room_name")));
						ISHeader.add("TRUE");
						OLD_ROOM_ID_S=cur.getString(cur.getColumnIndex("room_id"));
						// reset emptied every vector and each pass adds exactly one entry, so
						// index i equals the current size. add(i, ...) therefore appends, the same
						// as the plain add used for ISHeader.
						RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
						SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
						SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
						SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
						SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
						SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
						SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
						SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
						WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
						DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
					}
					else
					{
						// Only the previous row's room is compared, so headers are correct only
						// when a room's rows come together. For example, rooms A, A, B, A give
						// TRUE, FALSE, TRUE, TRUE.
						if(OLD_ROOM_ID_S.equals(cur.getString(cur.getColumnIndex("room_id"))))
						{
							RoomName.add(i, cur.getString(cur.getColumnIndex("room_name")));
							ISHeader.add("FALSE");
							RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
							SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
							SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
							SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
							SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
							SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
							SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
							SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
							WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
							DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
						}
						else
						{
							RoomName.add(i, cur.getString(cur.getColumnIndex("room_name")));
							ISHeader.add("TRUE");
							OLD_ROOM_ID_S=cur.getString(cur.getColumnIndex("room_id"));
							RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
							SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
							SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
							SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
							SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
							SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
							SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
							SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
							WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
							DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
						}
					}
					cur.moveToNext();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (DbHelper != null) {
				DbHelper.close();
				DbHelper=null;
			}
			if (cur != null) {
				cur.close();
				cur=null;
			}
		}
		return rdm;
		
	}
	
	/**
	 * Reads all home switches and keeps those whose switch_name_type equals typeSwitch exactly
	 * (case counts), adding pending "0" for each kept switch.
	 */
	public void getSwitchesForFilter( String typeSwitch,FragmentActivity fragmentActivity) {
		
		context=fragmentActivity;
		reset();
		DbHelper=new DatabaseHelper(context);
		try {
			cur = DbHelper.getSwitchesForhome();
			// Nothing was added since the first reset, so this second call only swaps in new empty
			// vectors.
			reset();
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				for (int i = 0; i < cur.getCount(); i++) {
					
					// Unlike filterSwitches, this filters in Java over the full list and adds no
					// room name or header data.
					if(cur.getString(cur.getColumnIndex("switch_name_type")).equals(typeSwitch))
					{
						
					RoomId.add(cur.getString(cur.getColumnIndex("room_id")));
					SwitchId.add(cur.getString(cur.getColumnIndex("switch_id")));
					
					SwitchHardwareId.add(cur.getString(cur.getColumnIndex("switch_hardware_id")));
					SwitchBoardId.add(cur.getString(cur.getColumnIndex("switchboard_id")));
					SwitchSenderStatus.add(cur.getString(cur.getColumnIndex("switch_sender_status")));
					pendingState.add("0");
					SwitchName.add(cur.getString(cur.getColumnIndex("switch_name")));
					SwitchType.add(cur.getString(cur.getColumnIndex("switch_name_type")));
					SwitchStatus.add(cur.getString(cur.getColumnIndex("switch_status")));
					WaveLenght.add(cur.getString(cur.getColumnIndex("wave_length")));
					DutyCycle.add(cur.getString(cur.getColumnIndex("duty_cycle")));
					}
					cur.moveToNext();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (DbHelper != null) {
				DbHelper.close();
				DbHelper=null;
			}
			if (cur != null) {
				cur.close();
				cur=null;
			}
		}
	}

	/**
	 * Loads one room's switches from the asset database, whose columns use other names such as
	 * roomid and switchid. It is the only source of DockDeviceId and MobileDeviceid.
	 */
	public void fetchData(String currRoom) {
		// This local shadows the cur field, so the shared cursor is left alone.
		Cursor cur=null;
		assetsdb=new AssetsDBAdapter(context);
		try
		{
			db=assetsdb.openDataBase();
			// String.valueOf on a null room gives the text "null", which is then matched as the
			// room id.
			cur=db.query("switch", null, "roomid=?", new String[]{String.valueOf(currRoom)}, null, null, null);
			if(cur != null && cur.getCount()>0)
			{
				Logger.debugE("totalSwitch"+cur.getCount());
				cur.moveToFirst();
				for(int i=0;i<cur.getCount();i++)
				{
					// No reset runs first, so add(i, ...) inserts rows at positions 0 to n-1 ahead
					// of any entries already held. SwitchHardwareId, SwitchBoardId,
					// SwitchSenderStatus and pendingState get nothing.
					RoomId.add(i,cur.getString(cur.getColumnIndex("roomid")));
					SwitchId.add(i,cur.getString(cur.getColumnIndex("switchid")));
					SwitchName.add(i,cur.getString(cur.getColumnIndex("switchname")));
					SwitchType.add(i,cur.getString(cur.getColumnIndex("switchtype")));
					SwitchStatus.add(i,cur.getString(cur.getColumnIndex("switchstatus")));
					DockDeviceId.add(i,cur.getString(cur.getColumnIndex("dockdeviceid")));
					MobileDeviceid.add(i,cur.getString(cur.getColumnIndex("mobiledeviceid")));
					WaveLenght.add(i,cur.getString(cur.getColumnIndex("wavelength")));
					DutyCycle.add(i,cur.getString(cur.getColumnIndex("dutycycle")));
					cur.moveToNext();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally{
			if(db!=null)
			{
				db.close();
				db=null;
			}
			if(cur!=null)
			{
				cur.close();
			}
		}
	}
	public Vector<String> getSwitchId() {
		return SwitchId;
	}

	public void setSwitchId(Vector<String> switchId) {
		SwitchId = switchId;
	}

	public Vector<String> getSwitchName() {
		return SwitchName;
	}

	public void setSwitchName(Vector<String> switchName) {
		SwitchName = switchName;
	}

	public Vector<String> getSwitchStatus() {
		return SwitchStatus;
	}

	public void setSwitchStatus(Vector<String> switchStatus) {
		SwitchStatus = switchStatus;
	}

	public Vector<String> getSwitchType() {
		return SwitchType;
	}

	public void setSwitchType(Vector<String> switchType) {
		SwitchType = switchType;
	}

	public Vector<String> getDockDeviceId() {
		return DockDeviceId;
	}

	public void setDockDeviceId(Vector<String> dockDeviceId) {
		DockDeviceId = dockDeviceId;
	}

	public Vector<String> getMobileDeviceid() {
		return MobileDeviceid;
	}

	public void setMobileDeviceid(Vector<String> mobileDeviceid) {
		MobileDeviceid = mobileDeviceid;
	}
	public Vector<String> getWaveLenght() {
		return WaveLenght;
	}

	public void setWaveLenght(Vector<String> waveLenght) {
		WaveLenght = waveLenght;
	}

	public Vector<String> getDutyCycle() {
		return DutyCycle;
	}

	public void setDutyCycle(Vector<String> dutyCycle) {
		DutyCycle = dutyCycle;
	}

	public Vector<String> getRoomId() {
		return RoomId;
	}

	public void setRoomId(Vector<String> roomId) {
		RoomId = roomId;
	}

	public Vector<String> getSwitchBoardId() {
		return SwitchBoardId;
	}


	public void setSwitchBoardId(Vector<String> switchBoardId) {
		SwitchBoardId = switchBoardId;
	}

	public Vector<String> getSwitchSenderStatus() {
		return SwitchSenderStatus;
	}


	public void setSwitchSenderStatus(Vector<String> switchSenderStatus) {
		SwitchSenderStatus = switchSenderStatus;
	}
	
	public Vector<String> getSwitchHardwareId() {
		return SwitchHardwareId;
	}

	public void setSwitchHardwareId(Vector<String> switchHardwareId) {
		SwitchHardwareId = switchHardwareId;
	}

	/**
	 * Copies from rdmnew the switches whose type equals typeSwitch into this model. RoomId and
	 * pendingState are not copied and stay empty. Returns rdmnew, not the filtered model.
	 */
	public RoomDeviceModel newFilter(String typeSwitch,RoomDeviceModel rdmnew) {
		// Because reset runs first, passing this model as rdmnew empties the source before the
		// loop, and the result is empty.
		reset();
		RoomDeviceModel rdm=rdmnew;
		System.out.println("size: in new filter   "+rdm.getSwitchName().size());
		try {
			for (int i = 0; i <rdm.getSwitchId().size(); i++) {
					
					if(rdm.getSwitchType().get(i).equals(typeSwitch))
					{
						SwitchHardwareId.add(rdm.SwitchHardwareId.get(i).toString());
						SwitchBoardId.add(rdm.SwitchBoardId.get(i).toString());
					SwitchId.add(rdm.SwitchId.get(i).toString());
					SwitchName.add(rdm.SwitchName.get(i).toString());
					SwitchType.add(rdm.SwitchType.get(i).toString());
					SwitchStatus.add(rdm.SwitchStatus.get(i).toString());
					SwitchSenderStatus.add(rdm.SwitchSenderStatus.get(i).toString());
					WaveLenght.add(rdm.WaveLenght.get(i).toString());
					DutyCycle.add(rdm.DutyCycle.get(i).toString());
					System.out.println("LOOP : "+i);
					
					}
			}
			Logger.debugE("switch_type Moods"+SwitchStatus.toString());
		} catch (Exception e) {
			Logger.debugE("room model"+e.getMessage().toString());
		}
	return rdm;
	}

	/**
	 * Loads one room's switches through the shared ApplicationClass.dbHelper. pendingState comes
	 * from the pending_status column, so it lines up with every other filled vector. The parameter
	 * c is not used.
	 */
	public void getSwitchesDb(String currRoomId, Context c) {
		reset();
		try {
			cur = ApplicationClass.dbHelper.getSwitchesForRoom(currRoomId);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				System.out.println("GETING SWITCH FOR ROOM  : SIZE"+cur.getCount());
				for (int i = 0; i < cur.getCount(); i++) {
					
					RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
					SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
					SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
					SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
					SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
					SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
					SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
					SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
					pendingState.add(i, cur.getString(cur.getColumnIndex("pending_status")));
					WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
					DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
					
					cur.moveToNext();
				}
			}
		 else
			System.out.println("NO SWTCHES AVAILABLE ");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// Closes this model's own DbHelper only if an earlier method left one; the shared
			// helper queried above stays open.
			if (DbHelper != null) {
				DbHelper.close();
				DbHelper=null;
			}
			if (cur != null) {
				cur.close();
				cur=null;
			}
		}
	}

	/**
	 * Loads one mood's switches and fills acTempMood from mood_ac_temp, making this the only
	 * loader of that vector. pendingState, RoomName and ISHeader stay empty.
	 */
	public void getMoodSwitches(String moodId,Context c) {
		context=c;
		reset();
		DbHelper=new DatabaseHelper(context);
		try {
			System.out.println("fetching SWITCHES for MOODS : "+moodId);
			cur = DbHelper.getMoodDetail(moodId);
			Logger.debugE("TOTAL SWITCHES IN DB FOR MOOD"+cur.getCount());
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				for (int i = 0; i < cur.getCount(); i++) {
					System.out.println("SWITCH NAME IN DB MOOD "+cur.getString(cur.getColumnIndex("switch_name")));
					RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
					SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
					SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
					SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
					SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
					SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
					SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
					SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
					WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
					DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
					acTempMood.add(i,cur.getString(cur.getColumnIndex("mood_ac_temp")));
					cur.moveToNext();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (DbHelper != null) {
				DbHelper.close();
				DbHelper=null;
			}
			if (cur != null) {
				cur.close();
				cur=null;
			}
		}
		
	}

	/**
	 * Loads every home switch with room names and header flags. It uses the same previous-row room
	 * comparison as filterSwitches, but with no type filter.
	 */
	public void getHomeSwitchesDb(Context applicationContext) {
		context=applicationContext;
		reset();
		String OLD_ROOM_ID_S="";
		DbHelper=new DatabaseHelper(context);
		try {
			cur = DbHelper.getSwitchesForhome();
			System.out.println("TOTAL SWITHCES IN HOME :"+cur.getCount());
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				for (int i = 0; i < cur.getCount(); i++) {
					// the first switch of each room is flagged as a room header
					if(i==0)
					{
						RoomName.add(i, cur.getString(cur.getColumnIndex("room_name")));
						ISHeader.add("TRUE");
						System.out.println("ROOM NAME :"+cur.getString(cur.getColumnIndex("room_name")));
						System.out.println("ROOM IDS :"+cur.getString(cur.getColumnIndex("room_id")));
						OLD_ROOM_ID_S=cur.getString(cur.getColumnIndex("room_id"));
						RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
						SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
						SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
						SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
						SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
						SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
						SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
						SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
						WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
						DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
					}
					else
					{
						
						// For example, if the first row is in room 3 it becomes a header, and a
						// next row in room 3 repeats the room name with FALSE.
						if(OLD_ROOM_ID_S.equals(cur.getString(cur.getColumnIndex("room_id"))))
							{
							
								RoomName.add(i, cur.getString(cur.getColumnIndex("room_name")));
								ISHeader.add("FALSE");
								
								RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
								SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
								SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
								SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
								SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
								SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
								SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
								SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
								WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
								DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
							}
						else
						{
							RoomName.add(i, cur.getString(cur.getColumnIndex("room_name")));
							ISHeader.add("TRUE");
							OLD_ROOM_ID_S=cur.getString(cur.getColumnIndex("room_id"));
							RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
							SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
							SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
							SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
							SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
							SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
							SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
							SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
							WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
							DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
						}
				}
					cur.moveToNext();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (DbHelper != null) {
				DbHelper.close();
				DbHelper=null;
			}
			if (cur != null) {
				cur.close();
				cur=null;
			}
		}
		
	
		
	}
		/**
		 * Writes one switch's status with pending "0" through updateSwitches1, then sets
		 * Constant.myflag. The flag is set only when the write and the close finish without
		 * throwing. switch_id is only printed; the id written comes from c.
		 */
		public void parseInDB( JSONObject  c,String switch_id,Context newContext) {
	
		 try {
			
			 	System.out.println("SWITCH id: "+switch_id);
			 		context=newContext;
					DbHelper=new DatabaseHelper(context);
					DbHelper.updateSwitches1(c.getString("switch_id"), c.getString("switch_status"), "0", c.getString("duty_cycle"));
					DbHelper.close();
					Constant.myflag= true;	
				
			} catch (Exception e) {
				Logger.debugE("room model"+e.getMessage().toString());
			}
			}
		/**
		 * Writes status, pending "0" and duty cycle for each item of the "data" array to the
		 * database without touching the vectors. The switch_id parameter is not used.
		 */
		public void updateindb(Context newContext,String switch_id,String resp) {
				
				context=newContext;
				System.out.println("mood SELECTED ");
				DbHelper=new DatabaseHelper(context);
				try {
					JSONObject jb = new JSONObject(resp);
					JSONArray jArray = new JSONArray(jb.getString("data"));
					
					for (int i=0; i < jArray.length(); i++) {
						JSONObject c = jArray.getJSONObject(i);
						// These locals shadow the fields of the same names, but only inside the
						// loop.
						String SwitchId=c.getString("switch_id");
						String SwitchStatus=c.getString("switch_status");
						String pending="0";
						String DutyCycle=c.getString("duty_cycle");
						DbHelper.updateSwitches(SwitchId, SwitchStatus, pending, DutyCycle);
					}
					// Outside the loop, SwitchId again names the field vector, so this logs the
					// model's current switch ids rather than the ones just written.
					Logger.debugE("updating Switche while select mood : "+SwitchId);
				} catch (Exception e) {
					Logger.debugE("room model"+e.getMessage().toString());
				}
		}

		/**
		 * Loads the switches of one mood into the vectors. Row by row, it also marks each switch
		 * in the database with pending "1" and its sender status, while the cursor over those rows
		 * is still open.
		 */
		public void ParseSwitchesForMood(String moodIdFromDB, Context context2) {
			context=context2;
			reset();
			DbHelper=new DatabaseHelper(context);
			try {
				System.out.println(" All SWITCHES for SELECTEDS MOODS : "+moodIdFromDB);
				cur = DbHelper.getSwitchesForMoods(moodIdFromDB);
				
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL SWITCHES IN DB for MOODS"+cur.getCount());
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						System.out.println("EX: "+cur.getString(cur.getColumnIndex("switch_name")));
						
						RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
						SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
						SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
						SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
						SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
						SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
						SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
						SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
						WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
						DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
					    System.out.println("SWITCH NAME: "+cur.getString(cur.getColumnIndex("switch_name")));
					    System.out.println("SWITCH ID: "+cur.getString(cur.getColumnIndex("switch_id")));
					    // Runs once per row, so a mood with five switches makes five updates
					    // before the helper is closed in finally.
					    DbHelper.updateSwitches1(cur.getString(cur.getColumnIndex("switch_id")), cur.getString(cur.getColumnIndex("switch_sender_status")), "1",cur.getString(cur.getColumnIndex("duty_cycle")));
						
						cur.moveToNext();
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (DbHelper != null) {
					DbHelper.close();
					DbHelper=null;
				}
				if (cur != null) {
					cur.close();
					cur=null;
				}
			}
		}

		/**
		 * Same room query as getSwitchesDb, but every switch gets pending "0" instead of its
		 * stored pending_status, and no context is needed.
		 */
		public void getallSwitches(String curr_room_id) {
			reset();
			try {
				cur = ApplicationClass.dbHelper.getSwitchesForRoom(curr_room_id);
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						RoomId.add(i, cur.getString(cur.getColumnIndex("room_id")));
						SwitchId.add(i, cur.getString(cur.getColumnIndex("switch_id")));
						SwitchHardwareId.add(i, cur.getString(cur.getColumnIndex("switch_hardware_id")));
						SwitchBoardId.add(i, cur.getString(cur.getColumnIndex("switchboard_id")));
						SwitchSenderStatus.add(i, cur.getString(cur.getColumnIndex("switch_sender_status")));
						SwitchName.add(i, cur.getString(cur.getColumnIndex("switch_name")));
						SwitchType.add(i, cur.getString(cur.getColumnIndex("switch_name_type")));
						SwitchStatus.add(i, cur.getString(cur.getColumnIndex("switch_status")));
						WaveLenght.add(i, cur.getString(cur.getColumnIndex("wave_length")));
						DutyCycle.add(i, cur.getString(cur.getColumnIndex("duty_cycle")));
						pendingState.add("0");
						cur.moveToNext();
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (DbHelper != null) {
					DbHelper.close();
					DbHelper=null;
				}
				if (cur != null) {
					cur.close();
					cur=null;
				}
			}
		}
}
