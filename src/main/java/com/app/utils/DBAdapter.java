/*
 * Opens and closes a SQLite database named HomeAutomationDB through a private SQLiteOpenHelper at
 * schema version 9. open() builds the helper and keeps its writable database, and close() releases
 * that database and then the helper, so open() must come first. When the file does not exist, the
 * helper's onCreate runs six CREATE TABLE statements. The room and switch column constants name
 * columns that none of those statements create.
 */
package com.app.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBAdapter {

	// KEYS FOR TABLE room

	public static final String ROOM_ID = "roomid";
	public static final String ROOM_NAME = "roomname";
	public static final String ROOM_DOCK_ID = "dockdeviceId";
	public static final String ROOM_MOBILE_ID = "mobiledeviceid";

	// KEYS FOR TABLE switch

	public static final String SWITCH_DOCK_ID = "dockdeviceid";
	public static final String SWITCH_ID = "switchid";
	public static final String SWITCH_NAME = "switchname";
	public static final String SWITCH_TYPE = "switchtype";
	public static final String SWITCH_STATUS = "switchstatus";
	public static final String SWITCH_ROOM_ID = "roomid";
	public static final String SWITCH_WAVELENGHT = "wavelength";

	public static final String SWITCH_DUTYCYCLE = "dutycycle";
	public static final String SWITCH_MOBILE_ID = "mobiledeviceid";

	private static final String DB_NAME = "HomeAutomationDB";
	/**
	 * SQLiteOpenHelper compares this value with the version stored in the file. A lower stored
	 * version runs onUpgrade, which only logs here, so existing tables stay unchanged. A higher
	 * stored version reaches the default onDowngrade, which throws.
	 */
	private static final int DB_VERSOION = 9;

	private final String TAG = this.getClass().getSimpleName();

	public static final String TBL_ROOM = "room";

	public static final String TBL_SWITCH = "switch";

	private SQLiteDatabase db;
	private DatabaseHelper DBHelper;
	private Context context;

	public DBAdapter(Context context) {
		this.context = context;
	}

	private static final String CREATE_FATWA = "CREATE TABLE [TBL_FATWA] ("
			+ "[id] INTEGER  NOT NULL PRIMARY KEY,"
			+ "[Title] TEXT  NULL,"
			+ "[Answers] TEXT  NULL," + "[Questions] TEXT  NULL);";

	private static final String CREATE_ARTICLES = "CREATE TABLE [TBL_ARTICLES] ("
			+ "[id] INTEGER  NOT NULL PRIMARY KEY,"
			+ "[Title] TEXT  NULL," + "[Detail] TEXT  NULL);";

	private static final String CREATE_LIFE = "CREATE TABLE [TBL_LIFE] ("
			+ "[id] INTEGER  NOT NULL PRIMARY KEY,"
			+ "[Title] TEXT  NULL," + "[Detail] TEXT  NULL);";

	private static final String CREATE_POEMS = "CREATE TABLE [TBL_POEMS] ("
			+ "[id] INTEGER  NOT NULL PRIMARY KEY,"
			+ "[Title] TEXT  NULL," + "[Detail] TEXT  NULL);";

	private static final String CREATE_BOOKS = "CREATE TABLE [TBL_BOOKS] ("
			+ "[id] INTEGER  NOT NULL PRIMARY KEY,"
			+ "[Title] TEXT  NULL," + "[ImageName] TEXT  NULL,"
			+ "[FileName] TEXT  NULL);";

	private static final String CREATE_AUDIO = "CREATE TABLE [TBL_AUDIO] ("
			+ "[id] INTEGER  NOT NULL PRIMARY KEY," + "[Name] TEXT  NULL,"
			+ "[Url] TEXT  NULL," + "[isPlaying] TEXT  NULL);";

	/**
	 * Each call creates a new helper and replaces the fields without closing the earlier ones, so
	 * pair every open() with exactly one close().
	 */
	public DBAdapter open() throws SQLException {
		DBHelper = new DatabaseHelper(context);
		db = DBHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Calling this before open() fails with a NullPointerException, because db and DBHelper are
	 * only assigned in open().
	 */
	public void close() {

		db.close();
		DBHelper.close();
	}

	private class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSOION);
			Logger.debugE("DB Constructor called...");

		}

		@Override
		public void onCreate(SQLiteDatabase _db) {
			// The statements share one transaction opened by SQLiteOpenHelper, so if any of them
			// throws, none of the tables are kept.
			_db.execSQL(CREATE_FATWA);
			_db.execSQL(CREATE_ARTICLES);
			_db.execSQL(CREATE_LIFE);
			_db.execSQL(CREATE_POEMS);
			_db.execSQL(CREATE_BOOKS);
			_db.execSQL(CREATE_AUDIO);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Logger.debugE("UPDATING DATABASE");
		}
	}
}
