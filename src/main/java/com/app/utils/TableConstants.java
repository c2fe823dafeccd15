/*
 * Maps each table constant to its table name and a version number. Every entry copies
 * OtherConstants.version when the enum class initializes, so all entries share one value. Later
 * assignments to that non-final field are not seen by the enum.
 */
package com.app.utils;

public enum TableConstants {

	TABLE_ROOMDETAIL("RoomDetail",OtherConstants.version),
	TABLE_SWITCHDETAIL("SwitchDetail",OtherConstants.version),
	TABLE_MOODDETAIL("MoodDetail",OtherConstants.version),
	TABLE_MOODSONLY("OnlyMoodDetail",OtherConstants.version),
	TABLE_MOOD_ALARM("MoodAlarm",OtherConstants.version),
	TABLE_AC_ALARM("ACAlarm",OtherConstants.version),
	TABLE_ALARMDETAILS("AlarmDetail",OtherConstants.version),
	TABLE_MOOD_AC_ALARM("MOODACalarm",OtherConstants.version),
	TABLE_MOOD_ALARM_STRING("MOOD_ALARM_STRING",OtherConstants.version),
	TABLE_AC_REMOTES_DATA("AcRemotesData",OtherConstants.version),
	TABLE_STATE_AC_REMOTES("AcRemotesStateData",OtherConstants.version),
	TABLE_REMOTE_ONLY("RemoteOnly",OtherConstants.version),
	TABLE_SETTOPBOX_REMOTE("TvREmote",OtherConstants.version),
	TABLE_CAMERA_LINKS("CameraLinks",OtherConstants.version),
	TABLE_ANSWER("answer",OtherConstants.version),
	TABLE_PICTURE("picture",OtherConstants.version);
	
	
	
	String tableName;
	int version;
	
	
	
	/**
	 * Runs once per constant, in declaration order, when the enum class is first used.
	 */
	TableConstants(String tableName,int version) {
		this.tableName = tableName;
		this.version = version;
	}

	/**
	 * Returns the name exactly as written in the constant, mixed case included, for example
	 * "TvREmote" for TABLE_SETTOPBOX_REMOTE.
	 */
	public String getTableName(){
		return tableName;
	}

	public int getVersion(){
		return version;
	}
	
}
