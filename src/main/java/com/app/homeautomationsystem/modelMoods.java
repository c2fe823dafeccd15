/*
 * Plain mutable data holder for one mood: the home and room it belongs to, its name and id, a
 * visibility flag, the switches it drives, an alarm time and id, link details, remote details and
 * air-conditioner settings. Each getter returns its field as stored and each setter overwrites it
 * with no checks, so a caller sees exactly what was last set, including null. The switch list is
 * the one mutable object that this class shares with its callers.
 */
package com.app.homeautomationsystem;

import java.util.ArrayList;

public class modelMoods {

	/**
	 * Fields with an initializer start as empty strings, so their getters return "" rather than
	 * null until a setter runs.
	 */
	String Mhome_id = "";
	String Mroom_id = "";
	String moodName = "";
	String moodId = "";
	/**
	 * Defaults to false, so a new mood reports not visible until setVisible(true) is called.
	 */
	private boolean isVisible;
	/**
	 * Public, and getListSwitches returns this same instance, so callers that add or remove
	 * switches change this mood directly; setListSwitches swaps in the caller's list rather than
	 * copying it.
	 */
	public ArrayList<SwitchesModel> listSwitches = new ArrayList<SwitchesModel>();
	
	String MoodAlarmDateTime = "";
	String alarmID = "";
	
	String mLinkroomId = "";
	String mLinkStr = "";
	String mLinkTitle = "";
	
	String mmRemoteid = "";
	String mmRemoteTypeid = "";
	String mmRemoteTypeName = "";
	String mmRemoteRBCUNumber = "";
	
	/**
	 * These six fields have no initializer, unlike the ones above, so their getters return null
	 * until set; code reading them must handle null as well as empty text.
	 */
	String AcHswing;
	String AcTemp;
	String AcVswing;
	String Acmode;
	String AcFan;
	String Remote_Room_Name;
	
	
	
	public String getmLinkroomId() {  return mLinkroomId;   }
	public void setmLinkroomId(String mLinkroomId) {  this.mLinkroomId = mLinkroomId;  }
	public String getmLinkStr() {  return mLinkStr;  }
	public void setmLinkStr(String mLinkStr) {  this.mLinkStr = mLinkStr;  }
	public String getmLinkTitle() {   return mLinkTitle;  }
	public void setmLinkTitle(String mLinkTitle) { this.mLinkTitle = mLinkTitle; }
	
	public String getRemote_Room_Name() {     return Remote_Room_Name;    }
	public void setRemote_Room_Name(String remote_Room_Name) {     Remote_Room_Name = remote_Room_Name;    }
	
	public String getAcmode() {    return Acmode;    }
	public void setAcmode(String acmode) {    Acmode = acmode;    }
	
	public String getAcFan() {   return AcFan;  }
	public void setAcFan(String acFan) {     AcFan = acFan;    }
	
	public String getAcHswing() {   return AcHswing;  }
	public void setAcHswing(String acHswing) {     AcHswing = acHswing;   }
	
	public String getAcVswing() {   return AcVswing;   }
	public void setAcVswing(String acVswing) {     AcVswing = acVswing;}
	
	public String getAcTemp() {    return AcTemp;  }
	public void setAcTemp(String acTemp) {  AcTemp = acTemp; }
	
	public String getAlarmID() {   return alarmID;   }
	public void setAlarmID(String alarmID) {     this.alarmID = alarmID;    }

	public String getMoodAlarmDateTime() { 	    return MoodAlarmDateTime;   }
	public void setMoodAlarmDateTime(String moodAlarmDateTime) {    MoodAlarmDateTime = moodAlarmDateTime;}
	
	public String getMmRemoteid() {   return mmRemoteid;  }
	public void setMmRemoteid(String mmRemoteid) {         this.mmRemoteid = mmRemoteid;    }
	
	public String getMmRemoteTypeid() {   return mmRemoteTypeid;  }
	public void setMmRemoteTypeid(String mmRemoteTypeid) {  this.mmRemoteTypeid = mmRemoteTypeid; }
	
	public String getMmRemoteRBCUNumber() {   return mmRemoteRBCUNumber;   }
	public void setMmRemoteRBCUNumber(String mmRemoteRBCUNumber) { this.mmRemoteRBCUNumber = mmRemoteRBCUNumber;   }
	
	public String getMmRemoteTypeName() {   return mmRemoteTypeName;   }
	public void setMmRemoteTypeName(String mmRemoteTypeName) {  this.mmRemoteTypeName = mmRemoteTypeName;  }
	
	
	public boolean isVisible() {         return isVisible;   }
	public void setVisible(boolean isVisible) {    this.isVisible = isVisible;   }
	
	public String getMhome_id() {       return Mhome_id;   }
	public void setMhome_id(String mhome_id) {     Mhome_id = mhome_id;   }
	
	public String getMroom_id() {       return Mroom_id;   }
	public void setMroom_id(String mroom_id) {     Mroom_id = mroom_id;    }
	
	public ArrayList<SwitchesModel> getListSwitches() {      return listSwitches;    }
	public void setListSwitches(ArrayList<SwitchesModel> listSwitches) {  this.listSwitches = listSwitches; }
	public String getMoodId() {    return moodId;     }
	public void setMoodId(String moodId) {    this.moodId = moodId;    }
	public String getMoodName() {  return moodName;   }
	public void setMoodName(String moodName) {   this.moodName = moodName;  }
	
	
	
}
