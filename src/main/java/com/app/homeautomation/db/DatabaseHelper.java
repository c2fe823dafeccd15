/*
 * Wraps the app's SQLite database: onCreate builds the tables for switches, rooms, moods, remotes,
 * AC keys and states, alarms and camera links, and the other methods insert, update, delete or
 * query rows in them. The data methods get the database from an SQLiteOpenHelper on each call, so
 * callers need not open it first; only Close depends on Open having run. Rows in different tables
 * are linked only by shared text ids such as room_id, mood_id, the switchboard plus hardware id
 * pair and the rbcu number. There are no foreign keys and no UNIQUE columns beyond three
 * autoincrement ids, so callers must keep these ids consistent across tables. Every method that
 * returns a Cursor leaves it open and moved to its first row; CheckSwitchAvailable instead reduces
 * its query to a boolean.
 */
package com.app.homeautomation.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.homeautomationsystem.ApplicationClass;
import com.app.homeautomationsystem.SwitchesModel;
import com.app.utils.DbTempModel;
import com.app.utils.TableConstants;

/*
 * 
 * 
 * Class have functions all database oprations.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	// switch alarm table columns
	public static final String DbAlarmSwitchHID = "switch_hardware_id";
	/**
	 * Columns of the switch alarm table created in onCreate; alarm_id and room_id for the same
	 * table are declared further down as DbAlarmId and DbAlarmRoomId.
	 */
	public static final String DbAlarmSwitchboardID = "switchboard_id";
	public static final String DbAlarmHomeID = "home_id";
	public static final String DbAlarmTime = "time";
	public static final String DbAlarmDate = "date";
	public static final String DbAlarmStatus = "switch_status";
	public static final String DbAlarmDutyCycle = "duty_cycle";
	public static final String DbAlarmWavel = "wave_length";
	public static final String DbAlarmPending = "PendingState";
	
	/**
	 * Columns of the AC remote key table, one row per combination of mode, fan, swings and
	 * temperature together with the key to send; getKeyForAc and GetAcData look rows up by these
	 * names.
	 */
	public static final String DbAcRemoteID = "remote_id";
	public static final String DbAcMode = "ac_mode";
	public static final String DbAcFan = "ac_fan_speed";
	public static final String DbAcHswing = "ac_hswing";
	public static final String DbAcVswing = "ac_vswing";
	public static final String DbAcTemp = "ac_temp";
	public static final String DbAcKey = "ac_key";
	/**
	 * Database file name passed to SQLiteOpenHelper in the constructor.
	 */
	public static final String dbName = "HomeAutomation";

	/**
	 * Room and rbcu columns of the AC remote key table; the AC state table below uses the same
	 * column names, so these constants and the DbStateAc ones name identical columns.
	 */
	public static final String DbAcRoomId = "ac_room_no";
	public static final String DbAcRBCUNumber = "ac_rbcu_no";
//AC state
	public static final String DbStateAcRoomId = "ac_room_no";
	/**
	 * Columns of the AC state table, which keeps the last settings of each AC keyed by room, ac_id
	 * and rbcu number; insertAcRemoteState and updateAcRemoteState do not write the remote_id
	 * column.
	 */
	public static final String DbStateAcId = "ac_id";
	public static final String DbStateAcRBCUNumber = "ac_rbcu_no";
	public static final String DbStateAcMode = "ac_mode";
	public static final String DbStateAcFan = "ac_fan_speed";
	public static final String DbStateAcHswing = "ac_hswing";
	public static final String DbStateAcVswing = "ac_vswing";
	public static final String DbStateAcTemp = "ac_temp";
	public static final String DbStateAcKey = "ac_key";
	public static final String DbStateAcRemote_ID = "remote_id";
	public static final String DbStateAcStatus = "ac_status";
//AC Mood 
	public static final String DbMoodPendingStatus = "PendingStatus";
	/**
	 * PendingStatus and mood_ac_temp are columns of the mood detail table; AC_MOOD_ID and
	 * AC_STRING make up the two-column table written by insertacmoodhome and read by
	 * getAcMoodString.
	 */
	public static final String DbMoodACTEMP = "mood_ac_temp";
	public static final String DbMoodACMoodID = "AC_MOOD_ID";
	public static final String DbMoodACString = "AC_STRING";
 // AC mood alarm 
	public static final String DbMoodAlarmString = "String_final";
	/**
	 * String_final and alarmMoodId belong to the mood alarm table, whose rows are keyed by an
	 * autoincrement id.
	 */
	public static final String DbMoodAlarmMoodId = "alarmMoodId";
// mood name data
	public static final String DbMoodId = "mood_id";
	/**
	 * Columns of the moods-only table. ID is its INTEGER PRIMARY KEY AUTOINCREMENT, so
	 * insertMoodDetailOnly leaves it out and SQLite assigns it; DeleteSingleMood passes the same
	 * value for this ID and for the text mood_id of the mood detail table.
	 */
	public static final String DbOnlyMoodId = "ID";
	public static final String DbOnlyMoodRoomID = "room_id";
	public static final String DbOnlyMoodHomeID = "home_id";
	public static final String DbOnlyMoodName = "mood_name";
//REmote dATA TABLE variables
	public static final String DbOnlyRemoteId = "remote_id";
	/**
	 * Columns of the remote list table, one row per remote in a room with its type and rbcu
	 * number.
	 */
	public static final String DbOnlyRemoteTypeName = "remote_name";
	public static final String DbOnlyRemoteHomeID = "home_id";
	public static final String DbOnlyRemoteRoomID = "room_id";
	public static final String DbOnlyRemoteType = "type_id";
	public static final String DbOnlyRemoteRBCUNumber = "rbcu_number";
//tv remote table
	public static final String DbSETTOPBOXREMOTEID = "remote_id";
	/**
	 * Columns of the set-top box key table; getKeyForTV finds a key by room, remote id and
	 * key_name.
	 */
	public static final String DbsettopboxRoomID = "room_id";
	public static final String DbSETTOPBOXKEYNAME = "key_name";
	public static final String DbsettopboxKey = "tv_key";
	
//mood data
	public static final String DbMoodSwitchID = "switch_id";
	/**
	 * Columns of the mood detail table, one row per switch in a mood. The switch's own room and
	 * home are kept apart from the mood's room and home, under Switch_room_id and SWitch_home_id.
	 */
	public static final String DbMoodSwitchRoomId = "Switch_room_id";
	public static final String DbMoodSwitchHomeId = "SWitch_home_id";
	public static final String DbMoodName = "mood_name";
	public static final String DbMoodRoomID = "room_id";
	public static final String DbMoodHomeID = "home_id";
	public static final String DbMoodSwitchNameType = "switch_name_type";
	public static final String DbMoodSwitchName = "switch_name";
	public static final String DbMoodSwitchStatus = "switch_status";
	public static final String DbMoodSwitchSenderStatus = "switch_sender_status";
	public static final String DbMoodSwitchHardwareId = "switch_hardware_id";
	public static final String DbMoodSwitchBoardId = "switchboard_id";
	public static final String DbMoodWaveLength = "wave_length";
	public static final String DbMoodDutyCycle = "duty_cycle";
	/**
	 * alarm_time, room_id and id are columns of the mood alarm table; DbACAlarmTime and
	 * DbACAlarmId below reuse the same names in the AC alarm table.
	 */
	public static final String DbMoodAlarmTime = "alarm_time";
	public static final String DbMoodAlarmRoomId = "room_id";
	public static final String DbMoodAlarmId = "id";
// mood data Ends
	public static final String DbSDRoomId = "room_id";
	/**
	 * Columns of the switch detail table. Some updates find a switch by switch_id and the XMPP
	 * updates by switchboard_id plus switch_hardware_id; if two rows share either key, those
	 * updates change both rows.
	 */
	public static final String DbSDSwitchID = "switch_id";
	public static final String DbSDSwitchNameType = "switch_name_type";
	public static final String DbSDSwitchName = "switch_name";
	public static final String DbSDSwitchStatus = "switch_status";

	public static final String DbSDSwitchSenderStatus = "switch_sender_status";
	public static final String DbSDSwitchHardwareId = "switch_hardware_id";
	public static final String DbSDSwitchBoardId = "switchboard_id";
	public static final String DbSDWaveLength = "wave_length";
	public static final String DbSDDutyCycle = "duty_cycle";
	/**
	 * getSwitchesWithFlag lists rows whose value here is '1'; insertSwitchDetail writes an empty
	 * string and updateSwitchesFromXMPP writes 0.
	 */
	public static final String DbSDSwitchPending = "pending_status";

	/**
	 * Columns of the room table; room_id is also the join key in getSwitchesForhome,
	 * getSwitchesForhomeByType and gethomeRemotesOnly.
	 */
	public static final String DbRoomID = "room_id";
	public static final String DbRoomName = "room_name";
	public static final String DbRoomNameId = "room_name_id";
	public static final String DbRoomStatus = "Status";
	public static final String DbHomeId = "home_id";

// AC REMOTE ALARM
	public static final String DbACAlarmTime = "alarm_time";
	/**
	 * Columns of the AC alarm table, written by InsertAcAlarmToDB and read by FetchAcAlarmm using
	 * room_id and rbcu.
	 */
	public static final String DbACAlarmTemp = "temp";
	public static final String DbACAlarmFan = "fan_speed";
	public static final String DbACAlarmHswing = "hswing";
	public static final String DbACAlarmVswing = "vswing";
	public static final String DbACAlarmMode = "Mode";
	public static final String DbACAlarmRoomId = "room_id";
	public static final String DbACAlarmRBCUNo = "rbcu";
	public static final String DbACAlarmId = "id";
// camera link table
	public static final String DbLinkTitle = "title";
	/**
	 * Columns of the camera link table. Rows are inserted one at a time, listed in full by
	 * getallCamLinks and cleared all together by deleteCameraLinks.
	 */
	public static final String DbLinkstr = "linkstr";
	public static final String DbLinkRoomID = "room_id";
	public static final String DbLinkHomeID = "home_id";
	
// alarm class
	public static final String DbAlarmId = "alarm_id";
	/**
	 * alarm_id in the switch alarm table is plain text and not a key, so updateAlarmDetail,
	 * updateAlarm and deleteSwitcheAlarm act on every row that carries the given id.
	 */
	public static final String DbAlarmRoomId = "room_id";

	/**
	 * Set only by Open and closed by Close; the other methods fetch their own database handle and
	 * do not read this field.
	 */
	SQLiteDatabase dbNew;
	// The Android's default system path of your application database.
	@SuppressLint("SdCardPath")
	public static String DB_PATH = "/data/data/com.app.homeautomation/databases/";

	private final Context myContext;

	/*
	 * 
	 * constructror
	 * 
	 * @context(context of class which call this constructor .
	 */
	public DatabaseHelper(Context context) {
		// Version 1 is passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade the
		// next time an existing database is opened. The file is opened lazily on the first
		// getReadableDatabase or getWritableDatabase call, and onCreate runs at that point if the
		// database does not exist yet.
		super(context, dbName, null, 1);
		this.myContext = context;
	}

	/*
	 * 
	 * data will initialise on first onCreate function call once
	 * 
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// query to create table in database
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
				+ " (room_id Text ,switch_id Text,switch_name Text,"
				+ "switch_name_type Text,switch_status Text,"
				+ "switch_sender_status Text,switch_hardware_id Text,switchboard_id Text,"
				+ "wave_length Text,duty_cycle Text,pending_status Text)");
		System.out.println("TABLE switch CREATED");
		// Every table uses IF NOT EXISTS, so onUpgrade can call onCreate again after dropping only
		// the room table without failing on tables that still exist. Apart from the three
		// autoincrement id columns, every column is TEXT, so ids, temperatures and statuses are
		// stored and compared as strings.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_ROOMDETAIL.getTableName()
				+ " (home_id Text ,room_id Text,room_name Text,room_name_id Text,Status Text)");
		System.out.println("TABLE ROOM CREATED");
		// SQLite assigns the mood alarm id; deletemoodAlarInfoSingle and GetMoodAlarmString
		// address rows by this id.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_MOOD_ALARM.getTableName()
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,alarm_time Text,room_id Text,"
				+  "alarmMoodId Text,String_final Text )");
		System.out.println("TABLE mood alarm CREATED");
		// The AC alarm table also gets an autoincrement id, and deleteAlarInfoSingle deletes by
		// it.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_AC_ALARM.getTableName()
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,alarm_time Text,room_id Text,"
				+ "Mode Text,fan_speed Text,hswing Text,vswing Text,temp Text,rbcu Text )");
		System.out.println("TABLE ac ALARM CREATED");
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_MOOD_AC_ALARM.getTableName()
				+ " (AC_MOOD_ID Text,AC_STRING Text )");
		System.out.println("TABLE AC MOOD STRING CREATED");
		System.out.println("TABLE AC MOOD STRING CREATED");
		// ID is the only generated key for moods; getMoodId reads the highest ID to learn the id
		// of the newest mood.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_MOODSONLY.getTableName()
				+ " (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,mood_name Text,room_id Text,home_id Text)");
		System.out.println("TABLE MOOD only CREATED");
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_REMOTE_ONLY.getTableName()
				+ " (remote_id Text ,remote_name Text ,rbcu_number Text ,type_id Text,home_id Text,room_id Text)");
		System.out.println("TABLE remote only CREATED");
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_SETTOPBOX_REMOTE.getTableName()
				+ " (room_id Text ,remote_id Text ,key_name Text,tv_key Text)");
		System.out.println("TABLE ROOM CREATED");
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_CAMERA_LINKS.getTableName()
				+ " (home_id Text ,room_id Text ,title Text,linkstr Text)");
		System.out.println("TABLE CAMERA LINKS CREATED");
		// The mood detail table has no key of its own. All rows of one mood share mood_id, and
		// UpdateMoodsDetailWhileEdit finds one switch row in it by mood_id plus switchboard_id and
		// switch_hardware_id.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_MOODDETAIL.getTableName()
				+ " (mood_id Text ,home_id Text,mood_name Text,room_id Text,Switch_room_id Text,SWitch_home_id Text,switch_id Text,switch_name Text,"
				+ "switch_name_type Text,switch_status Text,switch_sender_status Text,switch_hardware_id Text,mood_ac_temp Text,switchboard_id Text,"
				+ "wave_length Text,duty_cycle Text,PendingStatus Text)");
		System.out.println("TABLE MOOD CREATED");
		// The switch alarm table has no key; its rows are grouped only by the alarm_id text
		// column.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_ALARMDETAILS.getTableName()
				+ " (home_id Text ,room_id Text,alarm_id Text,time Text,date Text,switch_status  Text,switchboard_id Text,switch_hardware_id Text,duty_cycle Text,wave_length Text,PendingState Text)");
		System.out.println("TABLE ALARM CREATED");
		// GetAcData searches this table by ac_key, while getKeyForAc and getKeyForAcOff search it
		// by the settings columns.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_AC_REMOTES_DATA.getTableName()
				+ " (ac_room_no Text ,ac_rbcu_no Text ,remote_id Text ,"
				+ "ac_mode Text ,ac_fan_speed Text,ac_hswing Text,ac_vswing Text,ac_temp Text,ac_key  Text)");

		// Nothing in this schema stops two state rows from having the same ac_id and rbcu number;
		// updateAcRemoteState would then change both of them.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableConstants.TABLE_STATE_AC_REMOTES.getTableName()
				+ " (ac_room_no Text ,ac_id Text ,ac_rbcu_no Text ,"
				+ "ac_mode Text ,ac_fan_speed Text,ac_hswing Text,ac_vswing Text,ac_temp Text,remote_id Text,ac_status Text)");
		System.out.println("TABLE AC State REMOTE CREATED");

	}

	/**
	 * Only the room table is dropped before onCreate runs. Because onCreate uses IF NOT EXISTS,
	 * every other table keeps its existing columns and rows, and the rooms stay empty until they
	 * are inserted again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "
				+ TableConstants.TABLE_ROOMDETAIL.getTableName());
		onCreate(db);
	}

	/**
	 * Stores the writable database in dbNew so that Close can close it later. Close throws
	 * NullPointerException if it runs before Open, because dbNew starts as null.
	 */
	public void Open() {
		dbNew = this.getWritableDatabase();

	}

	/**
	 * The helper caches one database object, so this closes the same handle the other methods use;
	 * their next getWritableDatabase or getReadableDatabase call opens it again.
	 */
	public void Close() {
		dbNew.close();
	}

	/*
	 * this function will insert switch data in database .
	 * 
	 * argument is DbTempModel class object
	 */
	public long insertSwitchDetail(DbTempModel objRDM) {
		// Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails. Switch
		// rows have no unique constraint, so inserting the same switch twice creates two rows, and
		// later updates by switch_id or by board and hardware id change both.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// put all values data
		cv.put(DbRoomID, objRDM.getMDbSDRoomId());
		// The value goes into room_id through DbRoomID, which names the same column as DbSDRoomId.
		cv.put(DbSDSwitchID, objRDM.getMDbSDSwitchID());
		cv.put(DbSDSwitchName, objRDM.getMDbSDSwitchName());
		cv.put(DbSDSwitchNameType, objRDM.getMDbSDSwitchNameType());
		cv.put(DbSDSwitchStatus, objRDM.getMDbSDSwitchStatus());
		cv.put(DbSDSwitchSenderStatus, objRDM.getMDbSDSwitchSenderStatus());
		cv.put(DbSDSwitchHardwareId, objRDM.getMDbSDSwitchHardwareId());
		cv.put(DbSDSwitchBoardId, objRDM.getMDbSDSwitchBoardId());
		cv.put(DbSDWaveLength, objRDM.getMDbSDWaveLength());
		cv.put(DbSDDutyCycle, objRDM.getMDbSDDutyCycle());
		// A new switch always starts with an empty pending status. getSwitchesWithFlag selects
		// only the value '1', so a new switch is not listed as pending.
		cv.put(DbSDSwitchPending, "");
		return db.insert(TableConstants.TABLE_SWITCHDETAIL.getTableName(),
				null, cv);
	}

	public long insertAcRemoteDetail(DbTempModel tDb, SwitchesModel sm) {
		// Room and rbcu number come from tDb, and the AC settings, key and remote id come from sm.
		// The row is appended without looking for an existing row with the same settings, so
		// getKeyForAc can return several rows.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(DbAcRoomId, tDb.getRemoteRoomId());
		cv.put(DbAcRBCUNumber, tDb.getRemoteRBCUNumber());
		cv.put(DbAcMode, sm.getACMode());
		cv.put(DbAcFan, sm.getACFan());
		cv.put(DbAcHswing, sm.getACHSwing());
		cv.put(DbAcVswing, sm.getACVSwing());
		cv.put(DbAcTemp, sm.getACTemp());
		cv.put(DbAcKey, sm.getACKey());
		cv.put(DbAcRemoteID, sm.getACRemoteId());

		return db.insert(TableConstants.TABLE_AC_REMOTES_DATA.getTableName(),
				null, cv);
	}

	public long insertAcRemoteState(String roomID, String acID,
			String rbcuNum, String acMode, String acFan, String Hswing,
			String vswing, String temp, String status) {
		System.out.println("INSERTING DEFULAT STATES AC   ^^^^^^^^^^^^^^^^^^^^  : "+acID);
		// Stores the settings of one AC. The remote_id column is not set and stays NULL, and there
		// is no check for an existing row with the same ac_id and rbcu number.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(DbStateAcRoomId, roomID);
		cv.put(DbStateAcId, acID);
		cv.put(DbStateAcRBCUNumber, rbcuNum);
		cv.put(DbStateAcMode, acMode);
		cv.put(DbStateAcFan, acFan);
		cv.put(DbStateAcHswing, Hswing);
		cv.put(DbStateAcVswing, vswing);
		cv.put(DbStateAcTemp, temp);
		cv.put(DbStateAcStatus, status);
		return db.insert(TableConstants.TABLE_STATE_AC_REMOTES.getTableName(),
				null, cv);
	}

	public long updateAcRemoteState(String roomid, String acID, String rbcuNum,
			String acMode, String acFan, String Hswing, String vswing,
			String temp, String status) {
		// The where clause matches room, ac_id and rbcu number, and those same three values are
		// written back, so only mode, fan, swings, temperature and status change. The result is
		// the number of rows updated; 0 means no state row exists for that triple, and
		// insertAcRemoteState creates one. Example: room '2', ac '5', rbcu '1' updates only rows
		// holding exactly those strings, so a stored room '02' does not match.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(DbStateAcRoomId, roomid);
		cv.put(DbStateAcId, acID);
		cv.put(DbStateAcRBCUNumber, rbcuNum);
		cv.put(DbStateAcMode, acMode);
		cv.put(DbStateAcFan, acFan);
		cv.put(DbStateAcHswing, Hswing);
		cv.put(DbStateAcVswing, vswing);
		cv.put(DbStateAcTemp, temp);
		cv.put(DbStateAcStatus, status);
		String whereClause = DbStateAcRoomId + "=?" + " AND "
				+ DbStateAcId + "=? AND " + DbStateAcRBCUNumber
				+ "=?";

		return db.update(TableConstants.TABLE_STATE_AC_REMOTES.getTableName(),
				cv, whereClause, new String[] { String.valueOf(roomid),
						String.valueOf(acID), String.valueOf(rbcuNum) });
	}

	public long insertSettopbox(DbTempModel tDb, SwitchesModel sm) {
		// Room comes from tDb, and remote id, key name and key code come from sm; getKeyForTV
		// later finds the row by room, remote id and key_name.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(DbsettopboxRoomID, tDb.getRemoteRoomId());
		cv.put(DbSETTOPBOXREMOTEID, sm.getSETTOPBOXRemoteid());
		cv.put(DbSETTOPBOXKEYNAME, sm.getSETTOPBOXKeyName());
		cv.put(DbsettopboxKey, sm.getSETTOPBOXKey());
		return db.insert(TableConstants.TABLE_SETTOPBOX_REMOTE.getTableName(),
				null, cv);
	}

	/*
	 * This will insert alarm detail in data base table.
	 * 
	 * Takes DBTempModdel class object as parameter
	 */
	public long insertAlarmDetail(DbTempModel objRDM) {
		// Copies all eleven switch alarm columns from the model; insertAlarmDeail writes the same
		// columns from separate arguments.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// put data in table
		cv.put(DbAlarmHomeID, objRDM.getAlarmHomeID());
		cv.put(DbAlarmRoomId, objRDM.getAlarmRoomId());
		cv.put(DbAlarmId, objRDM.getAlarmID());
		cv.put(DbAlarmTime, objRDM.getAlarmTime());
		cv.put(DbAlarmDate, objRDM.getAlarmDate());
		cv.put(DbAlarmStatus, objRDM.getAlarmStatus());
		cv.put(DbAlarmSwitchHID, objRDM.getAlarmSwithHId());
		cv.put(DbAlarmSwitchboardID, objRDM.getAlarmSwithBId());
		cv.put(DbAlarmDutyCycle, objRDM.getAlarmDutyCycle());
		cv.put(DbAlarmWavel, objRDM.getAlarmWavel());
		cv.put(DbAlarmPending, objRDM.getAlarmPendingState());
		return db.insert(TableConstants.TABLE_ALARMDETAILS.getTableName(),
				null, cv);
	}

	public long insertRoomDetail(DbTempModel objDTM) {
		// Appends a room without checking whether its room_id is already present. A repeated
		// room_id gives two room rows, and the left join in getSwitchesForhome then returns each
		// switch of that room once for each of them.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// put data in table
		cv.put(DbHomeId, objDTM.getMDbHomeId());
		cv.put(DbRoomID, objDTM.getMDbRoomID());
		cv.put(DbRoomName, objDTM.getMDbRoomName());
		cv.put(DbRoomNameId, objDTM.getMDbRoomNameId());
		cv.put(DbRoomStatus, objDTM.getMDbRoomStatus());
		return db.insert(TableConstants.TABLE_ROOMDETAIL.getTableName(), null,
				cv);
	}

	public long insertacmoodhome(String moodid, String acstring) {
		System.out.println("inserting STRING ac TOTAL STRING:  " + acstring
				+ " mood ID" + moodid);
		// Stores an AC command string under a mood id; getAcMoodString returns every row with that
		// id, so calling this twice for one mood keeps both strings.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(DbMoodACMoodID, moodid);
		cv.put(DbMoodACString, acstring);
		return db.insert(TableConstants.TABLE_MOOD_AC_ALARM.getTableName(),
				null, cv);
	}

	/*
	 * This will insert mood in DB
	 * 
	 * Takes DbTempModel,SwitchesModel,String class object as parameter
	 */
	public long insertMoodDetail(String mood_ID, DbTempModel objDTM,
			SwitchesModel sm, String pendingStatus) {
		// Builds one mood detail row for a single switch: mood id and pendingStatus come from the
		// arguments, the mood's name, room and home from objDTM, and the switch's ids, state, duty
		// cycle, wave length and AC temperature from sm. A mood with several switches therefore
		// needs one call per switch with the same mood_ID.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// put data all values
		cv.put(DbMoodId, mood_ID);
		cv.put(DbMoodHomeID, objDTM.getMDbMoodHomeID());
		cv.put(DbMoodName, objDTM.getMDbMoodName());
		cv.put(DbMoodRoomID, objDTM.getMDbMoodRoomID());
		cv.put(DbMoodSwitchHomeId, sm.getSmhome_id());
		cv.put(DbMoodSwitchRoomId, sm.getSmRoomId());
		cv.put(DbMoodSwitchName, sm.getSmswitch_name());
		cv.put(DbMoodSwitchNameType, sm.getSmswitch_name_type());
		cv.put(DbMoodSwitchHardwareId, sm.getSmswitch_hardware_id());
		cv.put(DbMoodSwitchBoardId, sm.getSmswitchboard_id());
		cv.put(DbMoodSwitchStatus, sm.getSmswitch_status());
		cv.put(DbMoodSwitchSenderStatus, sm.getSmswitch_sender_status());
		cv.put(DbMoodSwitchID, sm.getSmswitch_id());
		cv.put(DbMoodDutyCycle, sm.getSmduty_cycle());
		cv.put(DbMoodWaveLength, sm.getSmwave_length());
		cv.put(DbMoodPendingStatus, pendingStatus);
		cv.put(DbMoodACTEMP, sm.getACTemp());
		return db.insert(TableConstants.TABLE_MOODDETAIL.getTableName(), null,
				cv);

	}

	public long insertMoodDetailOnly(DbTempModel tDb) {
		// ID is left out so that SQLite assigns the next autoincrement value. The returned row id
		// equals that ID, because an INTEGER PRIMARY KEY column is the table's rowid.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// put in table
		cv.put(DbOnlyMoodName, tDb.getMDbMoodName());
		cv.put(DbOnlyMoodRoomID, tDb.getMDbMoodRoomID());
		cv.put(DbOnlyMoodHomeID, tDb.getMDbMoodHomeID());

		return db.insert(TableConstants.TABLE_MOODSONLY.getTableName(), null,
				cv);
	}

	public long insertRemoteDetailOnly(DbTempModel tDb) {
		System.out.println("in TYPE >>>>>>>>>>>> ONLY " + tDb.getRemoteTypeId());
		// Appends one remote to the remote list; getRemotesOnly reads it back by room, and
		// getAcKeyOnly by room plus type_id.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// put in table
		cv.put(DbOnlyRemoteId, tDb.getRemoteRid());
		cv.put(DbOnlyRemoteType, tDb.getRemoteTypeId());
		cv.put(DbOnlyRemoteHomeID, tDb.getRemoteHomeId());
		cv.put(DbOnlyRemoteRoomID, tDb.getRemoteRoomId());
		cv.put(DbOnlyRemoteTypeName, tDb.getRemoteTypeName());
		cv.put(DbOnlyRemoteRBCUNumber, tDb.getRemoteRBCUNumber());
		return db.insert(TableConstants.TABLE_REMOTE_ONLY.getTableName(), null,
				cv);
	}

	/*
	 * 
	 * Inserts one alarm row built from the given individual values.
	 */
	public long insertAlarmDeail(String HomeID, String alarmRoom_ID,
			String alarmswitch_hardware_id, String alarmswitch_board_id,
			String alrmSwitchStatus, String wavel, String dutyCycle,
			String alarmDate, String alarmTime, String alarm_id,
			String pendingstate) {
		// The arguments are not in column order: wave length comes before duty cycle and date
		// before time, so a caller that swaps them stores each value in the other column.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(DbAlarmHomeID, HomeID);
		cv.put(DbAlarmRoomId, alarmRoom_ID);
		cv.put(DbAlarmId, alarm_id);
		cv.put(DbAlarmTime, alarmTime);
		cv.put(DbAlarmDate, alarmDate);
		cv.put(DbAlarmStatus, alrmSwitchStatus);
		cv.put(DbAlarmSwitchHID, alarmswitch_hardware_id);
		cv.put(DbAlarmSwitchboardID, alarmswitch_board_id);
		cv.put(DbAlarmDutyCycle, dutyCycle);
		cv.put(DbAlarmWavel, wavel);
		cv.put(DbAlarmPending, pendingstate);
		return db.insert(TableConstants.TABLE_ALARMDETAILS.getTableName(),
				null, cv);

	}

	public void deleteRoomDetail() {
		// Passing a null where clause to delete removes every row of the table; the table and its
		// columns remain. The other delete-all methods below work the same way on their own
		// tables.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TableConstants.TABLE_ROOMDETAIL.getTableName(), null, null);
	}

	public void deleteSwitchDetails() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TableConstants.TABLE_SWITCHDETAIL.getTableName(), null, null);
	}

	public void deleteMoodDetail() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TableConstants.TABLE_MOODDETAIL.getTableName(), null, null);
	}

	public void deleteOnlyMoodDetail() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TableConstants.TABLE_MOODSONLY.getTableName(), null, null);
	}

	public void deleteOnlyRemoteData() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TableConstants.TABLE_REMOTE_ONLY.getTableName(), null, null);
	}

	public void deleteCameraLinks() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TableConstants.TABLE_CAMERA_LINKS.getTableName(), null, null);
	}

	public void deleteAlarmTable() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TableConstants.TABLE_ALARMDETAILS.getTableName(), null, null);

	}

	public void deleteallremote() {

		// Clears the remote list, the AC key table and the set-top box key table together; AC
		// state rows are left in place.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TableConstants.TABLE_REMOTE_ONLY.getTableName(), null, null);
		db.delete(TableConstants.TABLE_AC_REMOTES_DATA.getTableName(), null,
				null);
		db.delete(TableConstants.TABLE_SETTOPBOX_REMOTE.getTableName(), null,
				null);

	}

	public void DeleteSingleMood(String mood_ID) {

		// One id removes the mood from both tables: it matches the ID column of the moods-only
		// table and the text mood_id column of the mood detail table. The bound string is compared
		// with the integer ID under SQLite's numeric affinity rule, so '5' matches ID 5.
		SQLiteDatabase db = this.getWritableDatabase();
		System.out.println("DELETING MOOD : " + mood_ID);
		String whereClause = DbOnlyMoodId + "=?";
		String whereClause1 = DbMoodId + "=?";
		db.delete(TableConstants.TABLE_MOODSONLY.getTableName(), whereClause,
				new String[] { String.valueOf(mood_ID) });
		db.delete(TableConstants.TABLE_MOODDETAIL.getTableName(), whereClause1,
				new String[] { String.valueOf(mood_ID) });
		System.out.println("DELETING MOOD : " + mood_ID + "SUCCESSFULLY");
	}

	public void deletemoodAlarInfoSingle(String alarmId) {
		// Deletes by the autoincrement id of the mood alarm table, not by alarmMoodId, so only the
		// one alarm with that id is removed.
		SQLiteDatabase db = this.getWritableDatabase();
		System.out.println("DELETING MOOD alarm : " + alarmId);
		String whereClause = DbMoodAlarmId + "=?";
		db.delete(TableConstants.TABLE_MOOD_ALARM.getTableName(), whereClause,
				new String[] { String.valueOf(alarmId) });
		System.out.println("DELETING MOOD alarm : " + alarmId + "SUCCESSFULLY");
	}

	public void deleteAlarInfoSingle(String alarmId) {
		// Deletes one AC alarm by its autoincrement id, the value FetchAcAlarmm returns in each
		// row's id column.
		SQLiteDatabase db = this.getWritableDatabase();
		System.out.println("DELETING alarm of ac : " + alarmId);
		String whereClause = DbACAlarmId + "=?";
		db.delete(TableConstants.TABLE_AC_ALARM.getTableName(), whereClause,
				new String[] { String.valueOf(alarmId) });
		System.out.println("DELETING ac alarm : " + alarmId + "SUCCESSFULLY");
	}

	public void deleteSwitcheAlarm(String alarm_id) {
		// Removes every switch alarm row that shares alarm_id. The delete result is not returned,
		// so callers cannot tell whether any row matched.
		SQLiteDatabase db = this.getWritableDatabase();
		System.out.println("DELETING  ALARM");
		String whereClause = DbAlarmId + "=?";
		db.delete(TableConstants.TABLE_ALARMDETAILS.getTableName(), whereClause,
				new String[] { String.valueOf(alarm_id) });

	}

	/*
	 * 
	 * This method get room data and return cursor of resultset.
	 */
	public Cursor getRooms() {
		// Returns every room. The cursor is left open at its first row and the caller must close
		// it. On an empty table moveToFirst returns false and there is no current row, so callers
		// must check getCount before reading; the same holds for every Cursor method below.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_ROOMDETAIL.getTableName(), null);
		c.moveToFirst();
		return c;
	}

	public Cursor getSwitchesForRoom(String currRoomId) {
		// Reads through the static ApplicationClass.dbHelper instead of this instance, so that
		// field must already hold a helper, or this call throws NullPointerException.
		SQLiteDatabase db = ApplicationClass.dbHelper.getReadableDatabase();
		System.out.println("in db for gettting aswitch");
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
				+ " where room_id=?", new String[] { String.valueOf(currRoomId) });
		c.moveToFirst();
		return c;
	}

	public Cursor getSwitchesForhome() {
		SQLiteDatabase db = ApplicationClass.dbHelper.getReadableDatabase();
		// The left join keeps switches whose room_id has no room row; their room columns are NULL,
		// and with ascending order they come first. room_id is TEXT, so rows sort as text and room
		// '10' comes before room '9'. Both tables have a room_id column, so each result row
		// carries two columns with that name.
		String query = "Select * from "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
				+ " LEFT JOIN "
				+ TableConstants.TABLE_ROOMDETAIL.getTableName() + " ON "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName() + "."
				+ DbRoomID + " =" + TableConstants.TABLE_ROOMDETAIL.getTableName()
				+ "." + DbRoomID + "  order by "
				+ TableConstants.TABLE_ROOMDETAIL.getTableName() + "."
				+ DbRoomID + " asc";
		System.out.println("QUERY :" + query);
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
				+ " LEFT JOIN "
				+ TableConstants.TABLE_ROOMDETAIL.getTableName() + " ON "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName() + "."
				+ DbRoomID + " =" + TableConstants.TABLE_ROOMDETAIL.getTableName()
				+ "." + DbRoomID + "  order by "
				+ TableConstants.TABLE_ROOMDETAIL.getTableName() + "."
				+ DbRoomID + " asc", null);
		c.moveToFirst();
		return c;
	}

	public Cursor getSwitchesForhomeByType(String FTYPE) {
		SQLiteDatabase db = ApplicationClass.dbHelper.getReadableDatabase();
		Cursor c;
		// The literal 'RGB' is matched case-sensitively and selects switch types 7, 8 and 9. A
		// null FTYPE throws NullPointerException here.
		if (FTYPE.equals("RGB")) {
			c = db.rawQuery("Select * from "
					+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
					+ " LEFT JOIN "
					+ TableConstants.TABLE_ROOMDETAIL.getTableName() + " ON "
					+ TableConstants.TABLE_SWITCHDETAIL.getTableName() + "."
					+ DbRoomID + " =" + TableConstants.TABLE_ROOMDETAIL.getTableName()
					+ "." + DbRoomID + " Where "
					+ TableConstants.TABLE_SWITCHDETAIL.getTableName() + "."
					+ DbSDSwitchNameType + " IN (7,8,9) order by "
					+ TableConstants.TABLE_ROOMDETAIL.getTableName() + "."
					+ DbRoomID + " asc", null);
			c.moveToFirst();
		} else {
			// FTYPE is a comma separated list of switch types
			String[] types = FTYPE.split(",");
			// One ? is added per element and the trimmed strings are bound in the same order, so
			// no type text goes into the SQL itself. Example: '1, 4' splits into '1' and ' 4', is
			// trimmed to '1' and '4', and the clause becomes IN (?,?). An empty FTYPE gives one
			// empty element and matches only an empty switch_name_type.
			StringBuilder placeholders = new StringBuilder();
			for (int i = 0; i < types.length; i++) {
				types[i] = types[i].trim();
				if (i > 0) {
					placeholders.append(",");
				}
				placeholders.append("?");
			}
			c = db.rawQuery("Select * from "
					+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
					+ " LEFT JOIN "
					+ TableConstants.TABLE_ROOMDETAIL.getTableName() + " ON "
					+ TableConstants.TABLE_SWITCHDETAIL.getTableName() + "."
					+ DbRoomID + " =" + TableConstants.TABLE_ROOMDETAIL.getTableName()
					+ "." + DbRoomID + " Where "
					+ TableConstants.TABLE_SWITCHDETAIL.getTableName() + "."
					+ DbSDSwitchNameType + " IN (" + placeholders + ") order by "
					+ TableConstants.TABLE_ROOMDETAIL.getTableName() + "."
					+ DbRoomID + " asc", types);
			c.moveToFirst();
		}

		return c;
	}

	public Cursor getMoodDetail(String MoodID) {
		// Returns every switch row stored for the mood; getSwitchesForMoods runs the same query.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR SELECT MOOD id :" + MoodID);

		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_MOODDETAIL.getTableName()
				+ " where mood_id=?", new String[] { String.valueOf(MoodID) });
		c.moveToFirst();
		return c;
	}

	public Cursor getMoodsOnly(String currRoomId2) {
		// Lists the moods of one room; the ID in each row is the value that getMoodDetail and
		// DeleteSingleMood take.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR SELECT mood name FOR :" + currRoomId2);
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_MOODSONLY.getTableName()
				+ " where room_id=?", new String[] { String.valueOf(currRoomId2) });
		System.out.println(" SELECTED MOODS : " + c.getCount());
		c.moveToFirst();
		return c;
	}

	public Cursor getRemotesOnly(String currRoomId) {
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR SELECT REmotes name FOR :" + currRoomId);
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_REMOTE_ONLY.getTableName()
				+ " where room_id=?", new String[] { String.valueOf(currRoomId) });
		System.out.println(" SELECTED REMOTES : " + c.getCount());
		c.moveToFirst();
		return c;
	}

	public Cursor getAcKeyOnly(String room_id, String ttype_id) {
		// Narrows a room's remotes to one type_id; both values are compared as text.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_REMOTE_ONLY.getTableName()
				+ " where room_id=? AND type_id=?", new String[] {
				String.valueOf(room_id), String.valueOf(ttype_id) });
		System.out.println(" SELECTED REMOTES : " + c.getCount());
		c.moveToFirst();
		return c;
	}

	public Cursor gethomeRemotesOnly(String currRoomId) {
		// Lists remotes from every room, each joined with its room row. A remote whose room_id has
		// no room row still appears, with NULL room columns.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR SELECT REmotes name FOR home:");
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_REMOTE_ONLY.getTableName()
				+ " LEFT JOIN " + TableConstants.TABLE_ROOMDETAIL.getTableName()
				+ " ON " + TableConstants.TABLE_ROOMDETAIL.getTableName() + "."
				+ DbRoomID + "=" + TableConstants.TABLE_REMOTE_ONLY.getTableName()
				+ "." + DbOnlyRemoteRoomID, null);
		c.moveToFirst();
		return c;
	}

	public long updateSwitches(String switch_id, String switch_sender_status,
			String pendingStatus, String Duty_Cycle) {

		System.out.println("SWITCH ID DATABASE OF MOODS: " + switch_id);
		// Writes switch_sender_status into both the sender status and status columns and stores
		// pendingStatus as given. Passing '1' puts the switch in getSwitchesWithFlag until
		// updateSwitchesFromXMPP sets the flag to 0 for its board and hardware id. Returns the
		// number of rows with that switch_id.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// update table
		cv.put(DbSDSwitchSenderStatus, switch_sender_status);
		cv.put(DbSDSwitchPending, pendingStatus);
		cv.put(DbSDSwitchStatus, switch_sender_status);
		cv.put(DbSDDutyCycle, Duty_Cycle);
		System.out.println("updating MOODS Switches");
		String whereClause = DbSDSwitchID + "=?";
		return db.update(TableConstants.TABLE_SWITCHDETAIL.getTableName(), cv,
				whereClause, new String[] { String.valueOf(switch_id) });
	}

	/**
	 * Switches are matched by board id plus hardware id, not by switch_id. The pending flag is
	 * cleared to 0, so the switch stops matching the '1' filter used in getSwitchesWithFlag.
	 */
	public long updateSwitchesFromXMPP(String SBID, String SHID,
			String SSTATUS, String SWL, String SDC) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// update table
		cv.put(DbSDSwitchSenderStatus, SSTATUS);
		// The Integer 0 goes into a TEXT column, so SQLite stores it as the text '0', which the
		// '1' filter does not match.
		cv.put(DbSDSwitchPending, Integer.valueOf(0));
		cv.put(DbSDSwitchStatus, SSTATUS);
		cv.put(DbSDWaveLength, SWL);
		cv.put(DbSDDutyCycle, SDC);
		String whereClause = DbSDSwitchBoardId + "=?" + " AND "
				+ DbSDSwitchHardwareId + "=?";
		return db.update(TableConstants.TABLE_SWITCHDETAIL.getTableName(), cv,
				whereClause, new String[] { String.valueOf(SBID),
						String.valueOf(SHID) });
	}

	public long updateSwitchesStatusFromXMPP(String SBID, String SHID,
			String SSTATUS, String SWL, String SDC) {

		System.out.println("SWITCH STATUS UIPDATW ONLY" + SSTATUS);
		// Changes only switch_status for the board and hardware pair; sender status, pending flag,
		// wave length and duty cycle keep their stored values.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// update table
		cv.put(DbSDSwitchStatus, SSTATUS);
		String whereClause = DbSDSwitchBoardId + "=?" + " AND "
				+ DbSDSwitchHardwareId + "=?";
		return db.update(TableConstants.TABLE_SWITCHDETAIL.getTableName(), cv,
				whereClause, new String[] { String.valueOf(SBID),
						String.valueOf(SHID) });
	}

	public long updateSwitches1(String switch_id, String switch_sender_status,
			String pendingStatus, String Duty_Cycle) {

		System.out.println("SWITCH pending NO NET ID DATABASE: " + switch_id
				+ " STATUS :  " + switch_sender_status);
		// Makes the same column writes with the same switch_id match as updateSwitches.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// update table
		cv.put(DbSDSwitchSenderStatus, switch_sender_status);
		cv.put(DbSDSwitchPending, pendingStatus);
		cv.put(DbSDSwitchStatus, switch_sender_status);
		cv.put(DbSDDutyCycle, Duty_Cycle);
		String whereClause = DbSDSwitchID + "=?";
		return db.update(TableConstants.TABLE_SWITCHDETAIL.getTableName(), cv,
				whereClause, new String[] { String.valueOf(switch_id) });
	}

	public long updateMoodDetail(String checkMoodId, String newMoodId) {

		// Renames a mood id in the mood detail table; updateOnlyMood does the same in the
		// moods-only table. Both must get the same pair of ids so that one id still reaches both
		// tables in getMoodDetail and DeleteSingleMood.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		System.out.println("OLD ID :" + checkMoodId + "\n NEW id: " + newMoodId);
		cv.put(DbMoodId, newMoodId);
		String whereClause = DbMoodId + "=?";
		System.out.println("UPDATED MOOD ");
		return db.update(TableConstants.TABLE_MOODDETAIL.getTableName(), cv,
				whereClause, new String[] { String.valueOf(checkMoodId) });
	}

	public long updateOnlyMood(String checkMoodId, String newMoodId) {

		// Rewrites the INTEGER PRIMARY KEY itself. If another mood already holds newMoodId, the
		// key is violated and the update fails with a constraint error instead of returning 0. A
		// non-integer newMoodId cannot be stored in this column either.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		System.out.println("OLD ID :" + checkMoodId + "\n NEW id: " + newMoodId);
		cv.put(DbOnlyMoodId, newMoodId);
		String whereClause = DbOnlyMoodId + "=?";
		System.out.println("UPDATED MOOD ONLY ");
		return db.update(TableConstants.TABLE_MOODSONLY.getTableName(), cv,
				whereClause, new String[] { String.valueOf(checkMoodId) });
	}

	public long UpdateMoodsDetailWhileEdit(String mood_id,
			String switch_board_id, String switch_HardwareId,
			String switch_Status, String switch_Wave_length,
			String duty_Cycle, String final_final_key) {

		// Finds one switch inside one mood by mood_id plus the switch's board and hardware id; the
		// DbSD constants name the same columns in the mood detail table. It then updates status,
		// duty cycle and wave length and stores final_final_key in mood_ac_temp. Example: mood
		// '3', board 'B1', hardware '2' changes only that switch's row in mood 3.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		System.out.println("EDIT EXISTING MOOD :" + mood_id);
		cv.put(DbMoodSwitchStatus, switch_Status);
		cv.put(DbMoodDutyCycle, duty_Cycle);
		cv.put(DbMoodWaveLength, switch_Wave_length);
		cv.put(DbMoodACTEMP, final_final_key);
		String whereClause = DbMoodId + "=?" + " AND "
				+ DbSDSwitchBoardId + "=?" + " AND "
				+ DbSDSwitchHardwareId + "=?";

		return db.update(TableConstants.TABLE_MOODDETAIL.getTableName(), cv,
				whereClause, new String[] { String.valueOf(mood_id),
						String.valueOf(switch_board_id),
						String.valueOf(switch_HardwareId) });
	}

	public long updateAlarmDetail(String checkAlarmId, String newAlarmId) {

		// Every row whose alarm_id equals checkAlarmId gets newAlarmId; returns the number of
		// changed rows, 0 when the old id is absent.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		System.out.println("OLD ID :" + checkAlarmId + "\n NEW id: "
				+ newAlarmId);
		cv.put(DbAlarmId, newAlarmId);
		String whereClause = DbAlarmId + "=?";
		System.out.println("UPDATED ALARM :  ");
		return db.update(TableConstants.TABLE_ALARMDETAILS.getTableName(), cv,
				whereClause, new String[] { String.valueOf(checkAlarmId) });
	}

	public long EditSwitchNameToDB(String switchName, String switchId) {
		// Renames by switch_id in the switch table only; mood detail rows keep their own copy of
		// switch_name.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		System.out.println("" + switchName);
		cv.put(DbSDSwitchName, switchName);
		String whereClause = DbSDSwitchID + "=?";

		return db.update(TableConstants.TABLE_SWITCHDETAIL.getTableName(), cv,
				whereClause, new String[] { String.valueOf(switchId) });

	}

	public long updateAlarm(String alarm_id, String alarmDate,
			String alarmTime, String alrmSwitchStatus, String dutyCycle) {

		// Rewrites date, time, status and duty cycle of every row with this alarm_id; switch ids,
		// wave length and pending state keep their stored values.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(DbAlarmDate, alarmDate);
		cv.put(DbAlarmTime, alarmTime);
		cv.put(DbAlarmStatus, alrmSwitchStatus);
		cv.put(DbAlarmDutyCycle, dutyCycle);

		String whereClause = DbAlarmId + "=?";
		System.out.println("UPDATED ALARM :  ");
		return db.update(TableConstants.TABLE_ALARMDETAILS.getTableName(), cv,
				whereClause, new String[] { String.valueOf(alarm_id) });

	}

	public Cursor getSwitchesForMoods(String moodIdFromDB) {
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR MOODS SWITCHES MOOD ID: " + moodIdFromDB);

		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_MOODDETAIL.getTableName()
				+ " where mood_id=?", new String[] { String.valueOf(moodIdFromDB) });
		c.moveToFirst();
		return c;
	}

	public Cursor getSwitchDataForWS(String switch_id) {
		// Runs the same switch_id lookup as getSwitcheDataForRModel; more than one row comes back
		// if a switch_id repeats.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
				+ " where switch_id=?", new String[] { String.valueOf(switch_id) });
		c.moveToFirst();
		return c;
	}

	public Cursor GetAcData(String newKey) {
		// Finds the settings row for a stored key code, which is the reverse of getKeyForAc.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_AC_REMOTES_DATA.getTableName()
				+ " where " + DbAcKey + "=?", new String[] { String.valueOf(newKey) });
		c.moveToFirst();
		return c;
	}

	public Cursor getalarmdetail(String alarm_id) {
		// A cursor with count 0 means no switch alarm with this alarm_id is stored.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR checking ID ALRM IS EXIXT OR NOT?");
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_ALARMDETAILS.getTableName()
				+ " where alarm_id=?", new String[] { String.valueOf(alarm_id) });
		c.moveToFirst();
		return c;
	}

	public Cursor getSwitcheDataForRModel(String switch_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR setting IN model");
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
				+ " where switch_id=?", new String[] { String.valueOf(switch_id) });
		c.moveToFirst();
		return c;
	}

	public Cursor getSwitchesWithFlag() {
		// Selects switches whose pending_status is exactly the text '1', which leaves out the
		// empty strings from insertSwitchDetail and the '0' from updateSwitchesFromXMPP.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR SELECTING PENDING IN model");
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
				+ " where pending_status='1'", null);
		c.moveToFirst();
		return c;
	}

	public Cursor getAlarmForSwitch(String alarmswitch_hardware_id,
			String SBID, String alarmRoom_ID) {
		// Values are bound in the order hardware id, room, board id, which is not the order of the
		// parameters (hardware id, board id, room).
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR SELECTING ALARM SWITCHES");
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_ALARMDETAILS.getTableName()
				+ " where switch_hardware_id=? AND room_id=? AND switchboard_id=?",
				new String[] { String.valueOf(alarmswitch_hardware_id),
						String.valueOf(alarmRoom_ID), String.valueOf(SBID) });
		c.moveToFirst();
		return c;
	}

	public Cursor getMoodId() {
		// ORDER BY ID DESC LIMIT 1 returns the mood with the largest ID. With AUTOINCREMENT that
		// is the latest insert, unless updateOnlyMood has moved an older mood to a larger ID. An
		// empty table yields a cursor with no row.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR SELECTING LAST ENTERED MOOD ID ");
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_MOODSONLY.getTableName()
				+ " order by ID DESC limit 1 ", null);
		c.moveToFirst();
		return c;
	}

	public Cursor getKeyForAc(String acFanString, String acSwingString,
			String acModeString, String acTempString, String RBCU,
			String vSwing, String remoteID) {
		// All seven settings must match exactly as text. Placeholders and values pair as
		// fan=acFanString, rbcu=RBCU, hswing=acSwingString, vswing=vSwing, mode=acModeString,
		// temp=acTempString, remote_id=remoteID, which is not the parameter order. Example:
		// temperature '24' does not match a stored '24.0'.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(
				"Select * from "
						+ TableConstants.TABLE_AC_REMOTES_DATA.getTableName()
						+ " where " + DbAcFan + "=? AND "
						+ DbAcRBCUNumber + "=? AND "
						+ DbAcHswing + "=? AND "
						+ DbAcVswing + "=? AND " + DbAcMode
						+ "=? AND " + DbAcTemp + "=? AND " + DbAcRemoteID + "=?",
				new String[] { String.valueOf(acFanString),
						String.valueOf(RBCU), String.valueOf(acSwingString),
						String.valueOf(vSwing), String.valueOf(acModeString),
						String.valueOf(acTempString), String.valueOf(remoteID) });
		c.moveToFirst();
		return c;
	}

	public Cursor getKeyForAcOff(String RBCU, String State) {
		// Compares State with the ac_temp column and also matches the rbcu number. Mode, fan,
		// swings and remote id are ignored, so the row found can belong to any remote with that
		// rbcu number.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR SELECTING AC KEY");
		Cursor c = db.rawQuery(
				"Select * from "
						+ TableConstants.TABLE_AC_REMOTES_DATA.getTableName()
						+ " where " + DbAcTemp + "=? AND "
						+ DbAcRBCUNumber + "=?", new String[] {
						String.valueOf(State), String.valueOf(RBCU) });
		c.moveToFirst();
		return c;
	}

	public Cursor getKeyForTV(String currRoomId, String remoteId, String key) {
		// key is compared with key_name, and the row's tv_key column holds the stored key code.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR SELECTING Remote KEY");
		System.out.println("currRoomId" + currRoomId + " rEmoteId" + remoteId
				+ "key" + key);
		Cursor c = db.rawQuery(
				"Select * from "
						+ TableConstants.TABLE_SETTOPBOX_REMOTE.getTableName()
						+ " where room_id=? AND remote_id=? AND key_name=?",
				new String[] { String.valueOf(currRoomId),
						String.valueOf(remoteId), String.valueOf(key) });
		c.moveToFirst();
		return c;
	}

	public Cursor CheckDBForRemoteState(String remote_Id, String rBCU_Number) {
		// Matches ac_id and rbcu number only, not room, so it returns the same rows as getAcState.
		// updateAcRemoteState also requires the room to match, so it changes nothing for a row
		// found here under a different room.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR cHECING IN model");

		Cursor c = db.rawQuery(
				"Select * from "
						+ TableConstants.TABLE_STATE_AC_REMOTES.getTableName()
						+ " where ac_id=? AND "
						+ DbStateAcRBCUNumber + "=?", new String[] {
						String.valueOf(remote_Id), String.valueOf(rBCU_Number) });
		c.moveToFirst();
		return c;
	}

	public Cursor getAcStateAll() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_STATE_AC_REMOTES.getTableName(), null);
		c.moveToFirst();
		return c;
	}

	public Cursor getAcState(String remote_Id, String rBCU_Number) {
		// remote_Id is compared with the ac_id column, not with remote_id.
		SQLiteDatabase db = this.getReadableDatabase();
		System.out.println("QUERY FOR AC STATES: " + remote_Id);
		Cursor c = db.rawQuery(
				"Select * from "
						+ TableConstants.TABLE_STATE_AC_REMOTES.getTableName()
						+ " where ac_id=? AND "
						+ DbStateAcRBCUNumber + "=?", new String[] {
						String.valueOf(remote_Id), String.valueOf(rBCU_Number) });
		c.moveToFirst();
		return c;
	}

	public long AddMoodAlarmToDB(String dateTime, String Roomid, String alarmString,
			String Moodid) {
		System.out.println("in alarm MOOD TIME " + dateTime);
		// Returns the new row id, which is also the alarm's id column because that column is the
		// table's INTEGER PRIMARY KEY; deletemoodAlarInfoSingle and GetMoodAlarmString take this
		// value.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// put data in table
		cv.put(DbMoodAlarmTime, dateTime);
		cv.put(DbMoodAlarmRoomId, Roomid);
		cv.put(DbMoodAlarmString, alarmString);
		cv.put(DbMoodAlarmMoodId, Moodid);

		return db.insert(TableConstants.TABLE_MOOD_ALARM.getTableName(), null,
				cv);
	}

	public long InsertAcAlarmToDB(String dateTime, String Roomid, String RBCU,
			String acModeString, String acFanString, String acSwingString,
			String acVSwingString, String acTempString) {
		System.out.println("INSERTING IN AC ALARM TABLE " + dateTime
				+ "   ROOM ID" + Roomid + "   RBCU :   TEMPATURE " + RBCU
				+ acTempString);
		// acSwingString goes into hswing and acVSwingString into vswing; the returned row id
		// equals the alarm id that deleteAlarInfoSingle takes.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// put data in table
		cv.put(DbACAlarmRoomId, Roomid);
		cv.put(DbACAlarmTime, dateTime);
		cv.put(DbACAlarmRBCUNo, RBCU);
		cv.put(DbACAlarmMode, acModeString);
		cv.put(DbACAlarmFan, acFanString);
		cv.put(DbACAlarmHswing, acSwingString);
		cv.put(DbACAlarmVswing, acVSwingString);
		cv.put(DbACAlarmTemp, acTempString);

		return db.insert(TableConstants.TABLE_AC_ALARM.getTableName(), null, cv);
	}

	public Cursor FetchMoodAlarmm(String currRoomId, String moodid) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_MOOD_ALARM.getTableName()
				+ " where alarmMoodId=? AND "
				+ DbMoodAlarmRoomId + "=?", new String[] {
				String.valueOf(currRoomId), String.valueOf(moodid) });
		c.moveToFirst();
		return c;
	}

	public Cursor FetchAcAlarmm(String currRoomId, String RBCU) {
		// Lists the AC alarms of one room and rbcu number; each row's id is the value
		// deleteAlarInfoSingle takes.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_AC_ALARM.getTableName()
				+ " where room_id=? AND rbcu=?",
				new String[] { String.valueOf(currRoomId), String.valueOf(RBCU) });
		c.moveToFirst();
		return c;
	}

	public Cursor GetMoodAlarmString(String MOODID) {
		// MOODID is matched against the autoincrement primary key, so this returns at most one
		// mood alarm row, whose String_final holds the stored string.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_MOOD_ALARM.getTableName() + " where id=?",
				new String[] { String.valueOf(MOODID) });
		c.moveToFirst();
		return c;
	}

	public Cursor getAcMoodString(String MOODID) {
		// Returns every AC string that insertacmoodhome stored for the mood id, which may be
		// several rows.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_MOOD_AC_ALARM.getTableName()
				+ " where AC_MOOD_ID=?", new String[] { String.valueOf(MOODID) });
		c.moveToFirst();
		return c;
	}

	/**
	 * The SQL already filters on exact equality, so each row returned also passes the
	 * equalsIgnoreCase test. The result is true whenever at least one row exists.
	 */
	public boolean CheckSwitchAvailable(String id) {
		boolean isAvailable = false;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("Select * from "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName()
				+ " where switch_name_type=?", new String[] { String.valueOf(id) });

		if ((c != null) && c.getCount() > 0) {
			System.out.println(" SELECTED REMOTES : " + c.getCount());
			c.moveToFirst();
			do {

				if (c.getString(c.getColumnIndex("switch_name_type"))
						.equalsIgnoreCase(id)) {
					isAvailable = true;
					System.out.println("Yes Available");
				}
				System.out
						.println(" SELECTED REMOTES Name : "
								+ c.getString(c.getColumnIndex("switch_name"))
								+ " and ID: "
								+ c.getString(c
										.getColumnIndex("switch_name_type")));
			} while (c.moveToNext());
		}
		// Closes its own cursor, unlike the Cursor methods, because the caller gets only the
		// boolean.
		c.close();

		return isAvailable;
	}

	public long insertCameraLinkDetails(DbTempModel tDb) {
		System.out.println("INSERTING CAMERA LINKS");
		// Stores a camera link and its title under a home and room; existing links are not checked
		// for duplicates.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// put data in table
		cv.put(DbLinkHomeID, tDb.getLinkHomeId());
		cv.put(DbLinkRoomID, tDb.getLinkRoomId());
		cv.put(DbLinkTitle, tDb.getLinkTitle());
		cv.put(DbLinkstr, tDb.getLinkStr());

		return db.insert(TableConstants.TABLE_CAMERA_LINKS.getTableName(),
				null, cv);
	}

	public Cursor getallCamLinks() {
		// Returns the links of every home and room; any filtering by room or home is left to the
		// caller.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(
				"Select * from "
						+ TableConstants.TABLE_CAMERA_LINKS.getTableName(),
				null);
		c.moveToFirst();
		return c;
	}
}
