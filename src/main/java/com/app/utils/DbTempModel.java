/*
 * Holds one flat record of string values that callers fill through setters and read back through
 * getters, with no logic beyond storing and returning each value. The fields fall into groups by
 * prefix: MDb room, MDbSD switch, MDbMood, Alarm, AC, Remote and Link. Nothing ties the groups
 * together or clears one when another is set, so a single instance can carry values from several
 * groups at once. Every field starts as the empty string, so a getter returns "" rather than null
 * until its setter runs, and returns null only if a caller passed null in. The fields have package
 * access, so any code in com.app.utils can read or write them directly without going through the
 * accessors.
 */
package com.app.utils;

/**
 * Instances are mutable and unsynchronized: setters write plain fields, so an instance shared
 * between threads needs outside locking for one thread to see another's writes.
 */
public class DbTempModel {

	/**
	 * Callers that test whether a value was ever set should compare with the empty string, since
	 * these fields start as "" and not null.
	 */
	String MDbHomeId = "";
	String MDbRoomID = "";
	String MDbRoomName = "";
	String MDbRoomNameId = "";
	String MDbRoomStatus = "";
	/**
	 * The MDbSD group carries its own room id, separate from MDbRoomID, so one record can hold a
	 * room and a switch whose room ids differ; nothing here checks that they match.
	 */
	String MDbSDRoomId = "";
	String MDbSDSwitchID = "";
	String MDbSDSwitchName = "";
	String MDbSDSwitchNameType = "";
	String MDbSDSwitchStatus = "";
	String MDbSDSwitchSenderStatus = "";
	String MDbSDSwitchHardwareId = "";
	String MDbSDSwitchBoardId = "";
	/**
	 * Wave length and duty cycle are kept as strings, so any numeric range or format is enforced
	 * only by whoever sets or parses them; the default "" fails a numeric parse such as
	 * Integer.parseInt.
	 */
	String MDbSDWaveLength = "";
	String MDbSDDutyCycle = "";
	/**
	 * MDbMoodSwitchData is a single string, so whatever a mood holds about several switches must
	 * be encoded into it and decoded from it by callers.
	 */
	String MDbMoodName = "";
	String MDbMoodId = "";
	String MDbMoodHomeID = "";
	String MDbMoodRoomID = "";
	String MDbMoodSwitchData = "";
	/**
	 * Alarm time and date are held as separate unparsed strings, so their format and any check
	 * that they form a real moment belong to the code that sets them.
	 */
	String AlarmHomeID = "";
	String AlarmRoomId = "";
	String AlarmID = "";
	String AlarmTime = "";
	String AlarmDate = "";
	String AlarmStatus = "";
	/**
	 * AlarmSwithHId and AlarmSwithBId keep this spelling in the fields and in their accessor
	 * names; renaming either breaks every caller of getAlarmSwithHId, setAlarmSwithHId and the
	 * matching B methods.
	 */
	String AlarmSwithHId = "";
	String AlarmSwithBId = "";
	String AlarmDutyCycle = "";
	String AlarmWavel = "";
	String AlarmPendingState = "";
	/**
	 * ACTemp and the other AC values are strings; any arithmetic on them needs parsing by the
	 * caller first.
	 */
	String ACMode = "";
	String ACFan = "";
	String ACHSwing = "";
	String ACVSwing = "";
	String ACTemp = "";
	String ACKey = "";
	/**
	 * The Remote group is independent of the MDb room fields, so RemoteRoomId and MDbRoomID can
	 * hold different values in the same instance.
	 */
	String RemoteRoomId = "";
	String RemoteHomeId = "";
	String RemoteCompanyId = "";
	String RemoteRid = "";
	String RemoteTypeId = "";
	String RemoteTypeName = "";
	String RemoteRBCUNumber = "";
	

	/**
	 * These Link accessors come before the Link fields, which Java allows because field names in
	 * method bodies resolve regardless of declaration order.
	 */
	public String getLinkRoomId() {
		return LinkRoomId;
	}

	public void setLinkRoomId(String linkRoomId) {
		LinkRoomId = linkRoomId;
	}

	public String getLinkHomeId() {
		return LinkHomeId;
	}

	public void setLinkHomeId(String linkHomeId) {
		LinkHomeId = linkHomeId;
	}

	public String getLinkTitle() {
		return LinkTitle;
	}

	public void setLinkTitle(String linkTitle) {
		LinkTitle = linkTitle;
	}

	public String getLinkStr() {
		return LinkStr;
	}

	public void setLinkStr(String linkStr) {
		LinkStr = linkStr;
	}

	/**
	 * Declared after the accessors that use them; like the other fields they start as "", so a new
	 * instance reports empty Link values.
	 */
	String LinkRoomId = "";
	String LinkHomeId = "";
	String LinkTitle = "";
	String LinkStr = "";
	
	public String getRemoteRBCUNumber() {
		return RemoteRBCUNumber;
	}

	/**
	 * Like every setter here, stores the given reference as is, with no trimming and no check for
	 * null or empty.
	 */
	public void setRemoteRBCUNumber(String remoteRBCUNumber) {
		RemoteRBCUNumber = remoteRBCUNumber;
	}

	public String getRemoteTypeName() {
		return RemoteTypeName;
	}

	public void setRemoteTypeName(String remoteTypeName) {
		RemoteTypeName = remoteTypeName;
	}

	

	public String getRemoteRoomId() {
		return RemoteRoomId;
	}

	public void setRemoteRoomId(String remoteRoomId) {
		RemoteRoomId = remoteRoomId;
	}

	public String getRemoteHomeId() {
		return RemoteHomeId;
	}

	public void setRemoteHomeId(String remoteHomeId) {
		RemoteHomeId = remoteHomeId;
	}

	public String getRemoteCompanyId() {
		return RemoteCompanyId;
	}

	public void setRemoteCompanyId(String remoteCompanyId) {
		RemoteCompanyId = remoteCompanyId;
	}

	public String getRemoteRid() {
		return RemoteRid;
	}

	public void setRemoteRid(String remoteRid) {
		RemoteRid = remoteRid;
	}

	public String getRemoteTypeId() {
		return RemoteTypeId;
	}

	public void setRemoteTypeId(String remoteTypeId) {
		RemoteTypeId = remoteTypeId;
	}

	public String getACMode() {
		return ACMode;
	}

	public void setACMode(String aCMode) {
		ACMode = aCMode;
	}

	public String getACFan() {
		return ACFan;
	}

	public void setACFan(String aCFan) {
		ACFan = aCFan;
	}

	public String getACHSwing() {
		return ACHSwing;
	}

	public void setACHSwing(String aCHSwing) {
		ACHSwing = aCHSwing;
	}

	public String getACVSwing() {
		return ACVSwing;
	}

	public void setACVSwing(String aCVSwing) {
		ACVSwing = aCVSwing;
	}

	public String getACTemp() {
		return ACTemp;
	}

	public void setACTemp(String aCTemp) {
		ACTemp = aCTemp;
	}

	public String getACKey() {
		return ACKey;
	}

	public void setACKey(String aCKey) {
		ACKey = aCKey;
	}

	public String getAlarmHomeID() {
		return AlarmHomeID;
	}

	public void setAlarmHomeID(String alarmHomeID) {
		AlarmHomeID = alarmHomeID;
	}

	public String getAlarmRoomId() {
		return AlarmRoomId;
	}

	public void setAlarmRoomId(String alarmRoomId) {
		AlarmRoomId = alarmRoomId;
	}

	public String getAlarmID() {
		return AlarmID;
	}

	public void setAlarmID(String alarmID) {
		AlarmID = alarmID;
	}

	public String getAlarmTime() {
		return AlarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		AlarmTime = alarmTime;
	}

	public String getAlarmDate() {
		return AlarmDate;
	}

	public void setAlarmDate(String alarmDate) {
		AlarmDate = alarmDate;
	}

	public String getAlarmStatus() {
		return AlarmStatus;
	}

	public void setAlarmStatus(String alarmStatus) {
		AlarmStatus = alarmStatus;
	}

	public String getAlarmSwithHId() {
		return AlarmSwithHId;
	}

	public void setAlarmSwithHId(String alarmSwithHId) {
		AlarmSwithHId = alarmSwithHId;
	}

	public String getAlarmSwithBId() {
		return AlarmSwithBId;
	}

	public void setAlarmSwithBId(String alarmSwithBId) {
		AlarmSwithBId = alarmSwithBId;
	}

	public String getAlarmDutyCycle() {
		return AlarmDutyCycle;
	}

	public void setAlarmDutyCycle(String alarmDutyCycle) {
		AlarmDutyCycle = alarmDutyCycle;
	}

	public String getAlarmWavel() {
		return AlarmWavel;
	}

	public void setAlarmWavel(String alarmWavel) {
		AlarmWavel = alarmWavel;
	}

	public String getAlarmPendingState() {
		return AlarmPendingState;
	}

	public void setAlarmPendingState(String alarmPendingState) {
		AlarmPendingState = alarmPendingState;
	}

	public String getMDbMoodName() {
		return MDbMoodName;
	}

	public void setMDbMoodName(String mDbMoodName) {
		MDbMoodName = mDbMoodName;
	}

	public String getMDbMoodId() {
		return MDbMoodId;
	}

	public void setMDbMoodId(String mDbMoodId) {
		MDbMoodId = mDbMoodId;
	}

	public String getMDbMoodHomeID() {
		return MDbMoodHomeID;
	}

	public void setMDbMoodHomeID(String mDbMoodHomeID) {
		MDbMoodHomeID = mDbMoodHomeID;
	}

	public String getMDbMoodRoomID() {
		return MDbMoodRoomID;
	}

	public void setMDbMoodRoomID(String mDbMoodRoomID) {
		MDbMoodRoomID = mDbMoodRoomID;
	}

	public String getMDbMoodSwitchData() {
		return MDbMoodSwitchData;
	}

	public void setMDbMoodSwitchData(String mDbMoodSwitchData) {
		MDbMoodSwitchData = mDbMoodSwitchData;
	}

	public String getMDbHomeId() {
		return MDbHomeId;
	}

	public void setMDbHomeId(String mDbHomeId) {
		MDbHomeId = mDbHomeId;
	}

	public String getMDbRoomID() {
		return MDbRoomID;
	}

	public void setMDbRoomID(String mDbRoomID) {
		MDbRoomID = mDbRoomID;
	}

	public String getMDbRoomName() {
		return MDbRoomName;
	}

	public void setMDbRoomName(String mDbRoomName) {
		MDbRoomName = mDbRoomName;
	}

	public String getMDbRoomNameId() {
		return MDbRoomNameId;
	}

	public void setMDbRoomNameId(String mDbRoomNameId) {
		MDbRoomNameId = mDbRoomNameId;
	}

	public String getMDbRoomStatus() {
		return MDbRoomStatus;
	}

	public void setMDbRoomStatus(String mDbRoomStatus) {
		MDbRoomStatus = mDbRoomStatus;
	}

	public String getMDbSDRoomId() {
		return MDbSDRoomId;
	}

	public void setMDbSDRoomId(String mDbSDRoomId) {
		MDbSDRoomId = mDbSDRoomId;
	}

	public String getMDbSDSwitchID() {
		return MDbSDSwitchID;
	}

	public void setMDbSDSwitchID(String mDbSDSwitchID) {
		MDbSDSwitchID = mDbSDSwitchID;
	}

	public String getMDbSDSwitchName() {
		return MDbSDSwitchName;
	}

	public void setMDbSDSwitchName(String mDbSDSwitchName) {
		MDbSDSwitchName = mDbSDSwitchName;
	}

	public String getMDbSDSwitchNameType() {
		return MDbSDSwitchNameType;
	}

	public void setMDbSDSwitchNameType(String mDbSDSwitchNameType) {
		MDbSDSwitchNameType = mDbSDSwitchNameType;
	}

	public String getMDbSDSwitchStatus() {
		return MDbSDSwitchStatus;
	}

	public void setMDbSDSwitchStatus(String mDbSDSwitchStatus) {
		MDbSDSwitchStatus = mDbSDSwitchStatus;
	}

	public String getMDbSDSwitchSenderStatus() {
		return MDbSDSwitchSenderStatus;
	}

	/**
	 * The parameter is spelled differently from the field, so the plain assignment still targets
	 * the field without needing this.
	 */
	public void setMDbSDSwitchSenderStatus(String mDbSDSwichSenderStatus) {
		MDbSDSwitchSenderStatus = mDbSDSwichSenderStatus;
	}

	public String getMDbSDSwitchHardwareId() {
		return MDbSDSwitchHardwareId;
	}

	public void setMDbSDSwitchHardwareId(String mDbSDSwitchHardwareId) {
		MDbSDSwitchHardwareId = mDbSDSwitchHardwareId;
	}

	public String getMDbSDSwitchBoardId() {
		return MDbSDSwitchBoardId;
	}

	public void setMDbSDSwitchBoardId(String mDbSDSwitchBoardId) {
		MDbSDSwitchBoardId = mDbSDSwitchBoardId;
	}

	public String getMDbSDWaveLength() {
		return MDbSDWaveLength;
	}

	public void setMDbSDWaveLength(String mDbSDWaveLength) {
		MDbSDWaveLength = mDbSDWaveLength;
	}

	public String getMDbSDDutyCycle() {
		return MDbSDDutyCycle;
	}

	public void setMDbSDDutyCycle(String mDbSDDutyCycle) {
		MDbSDDutyCycle = mDbSDDutyCycle;
	}
	
	

	

}
