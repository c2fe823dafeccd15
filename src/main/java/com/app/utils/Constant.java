/*
 * Holds the app's shared constants and its shared mutable state as public static fields, with no
 * methods. The constants are preference key names, map and JSON key strings, web API paths, dialog
 * texts and XMPP settings. The mutable fields hold shared preferences, a database helper, an XMPP
 * connection, loader views and dialogs, and UI flags. Any class can reassign every field not
 * marked final, and the values last for the life of the process. Reference fields start null and
 * numeric ones start at zero until code elsewhere assigns them.
 */
package com.app.utils;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.homeautomation.db.DatabaseHelper;

import java.util.ArrayList;

import org.jivesoftware.smack.XMPPConnection;

public class Constant {
	/**
	 * Both limits are compile-time constants with the same value 255, so the compiler copies the
	 * number into each caller and a change here takes effect only after those callers are
	 * recompiled.
	 */
	public static final int DUTY_CYCLE = 255;
	public static final int WAVE_LENGHT = 255;
	
	public static SharedPreferences pref;
	
	/**
	 * The type is com.app.homeautomation.db.DatabaseHelper, not the private nested helper inside
	 * DBAdapter; it is null until assigned, so callers must assign it before use.
	 */
	public static DatabaseHelper dbHelper;
	
	public static String SETBBB;
	
	/**
	 * Starts null and nothing here sets it, so code that reads it must check for null first.
	 */
	public static ImageView imgNetwork = null;
	
	/**
	 * The three codes are consecutive and distinct, so a value compared against them matches at
	 * most one.
	 */
	public static final int HOME_APP = 123788;
	public static final int EXIT_APP = 123789;
	public static final int ORDER_SUCCESS = 123790;

	//PP GReen
	public static ProgressBar LOADER_XMPP_GREEN = null;
	/**
	 * Each colour has one ProgressBar and one Dialog field, all null until assigned; they must be
	 * set and cleared as pairs so that a dialog is not shown without its loader.
	 */
	public static Dialog DIALOG_SMALL_GREEN = null;
	//PP Blue
	public static ProgressBar LOADER_XMPP_BLUE = null;
	public static Dialog DIALOG_SMALL_BLUE = null;
	//PP Gray
	public static ProgressBar LOADER_XMPP_GRAY = null;
	public static Dialog DIALOG_SMALL_GRAY = null;

	
	//XMPP Server
	public static final String XMPP_USERNAME = "test1";
	public static final String XMPP_PASSWORD = "<xmpp-password>";
	public static final String HOST = "192.168.1.254";
	public static final String SERVICE = "192.168.1.254";
	public static final int PORT = 5222;
	
	/**
	 * Holds one shared connection object for the whole process; it is null until assigned, and any
	 * class that replaces it drops the reference other classes were using.
	 */
	public static XMPPConnection XMPPC;
	
	/**
	 * These are key names under which a user name and password are stored, not the credentials
	 * themselves; they differ from the PREF_XMPP_USER_ID and PREF_XMPP_USER_PASSWORD key strings.
	 */
	public static final String xmpp_user_name="JabberUsername" ;
	public static final String xmpp_user_password="JabberPwd";
	
	
	//PREFRENCE CONSTANTS
	
	public static String PREF_XMPP_USER_ID = "prefxmppUSERid";
	public static String PREF_XMPP_USER_PASSWORD = "prefxmppUSERPassword";
	public static String PREF_FILE = "prefHOMEAUTO";
	public static String PREF_HOME_ID = "prefHomeID";
	public static String PREF_USER_ID = "prefUserID";
	public static String PREF_IS_LOGGEDIN = "prefIsLogin";
	public static String PREF_USER_NAME = "prefUserName";
	public static String PREF_USER_EMAIL = "prefEmail";
	public static String PREF_USER_LAT = "prefLat";
	public static String PREF_USER_LNG = "prefLng";
	public static String PREF_XMPP_RECEIVER = "prefReceiever";
	// Where the servers are: the web API's base URL, the hub's address (its web API and local
	// XMPP server) and the remote XMPP server's host; the literals below are the defaults.
	public static String PREF_BASE_URL = "prefBaseUrl";
	public static String PREF_HUB_ADDRESS = "prefHubAddress";
	public static String PREF_REMOTE_XMPP_HOST = "prefRemoteXmppHost";
	
	// independent keys
	public static final String email = "email";
	public static final String password = "password";
	public static final String user_id = "user_id";
	public static final String user_name = "user_name";
	public static final String home_id = "home_id";
	public static final String room_id = "room_id";
	public static final String room_name = "room_name";
	public static final String switch_id = "switch_id";
	public static final String switch_hardware_id = "switch_hardware_id";
	public static final String switch_type = "switch_type";
	public static final String switch_name_type = "switch_name_type";
	public static final String Alarm_ID = "alarm_id";
	// Key From Service
	public static final String Remote_Id = "remote_id";
	/**
	 * The field name starts with Remote_ but the key string is RBCU_Number exactly, upper case
	 * included, so lookups must use the constant rather than a lower-case spelling.
	 */
	public static final String Remote_RBCU_Number = "RBCU_Number";
	public static final String Remote_Company_id = "company_id";
	public static final String Remote_type_id = "type_id";
	public static final String Remote_type_Name = "remote_name";
	
	/**
	 * SetTopBox_Remoteid, Remote_Id and remote_id all hold the same string, so any of them reads
	 * the same entry from a map or JSON object.
	 */
	public static final String SetTopBox_Remoteid = "remote_id";
	public static final String SetTopBox_KEY = "tv_key";
	public static final String SetTopBox_KEYNAME = "tv_key_name";
	
	//IP CAM*******************
	public static final String Linkstr = "camera_link";
	/**
	 * LinkRoomID and LinkHomeID repeat the strings in room_id and home_id, so camera data and room
	 * data share those key names.
	 */
	public static final String LinkRoomID = "room_id";
	public static final String LinkHomeID = "home_id";
	public static final String LinkTitle = "title";
	public static final String Ac_Temp = "ac_temp";
	public static final String Ac_Mode = "ac_mode";
	public static final String Ac_Fan = "ac_fan_speed";
	public static final String Ac_Vswing = "ac_vswing";
	public static final String Ac_Hswing = "ac_hswing";
	public static final String Ac_Key = "ac_key";
	

	
	/**
	 * This key differs from PREF_XMPP_RECEIVER, so a receiver read from a response map and one
	 * kept in preferences sit under different names.
	 */
	public static final String xmpp_receiver = "xmpp_receiver";
	
	public static final String switch_sender_status = "switch_sender_status";
	public static final String switchboard_id ="switchboard_id";
	public static final String switch_status ="switch_status";
	public static final String wave_length ="wave_length";
	public static final String duty_cycle ="duty_cycle";
	public static final String switch_name ="switch_name";
	public static final String device_id ="device_id";
	public static final String dock_device_id ="dock_device_id";
	public static final String mobile_device_id ="mobile_device_id";
	public static final String device_token ="device_token";
	
	public static final String Alarm_Date = "date";
	public static final String Alarm_Time = "time";
	

	
	
	/**
	 * Both coordinates start at 0.0 and keep that value until assigned, so a reader cannot tell an
	 * unset location from a real point at zero.
	 */
	public static double lng = 0.0;
	public static double lat = 0.0;
	
	public static float GraphicThreshold = 0.0f;
	
	public static String DEVICE_IMEI = "";
	
	public static String userNameTitle = "";
	public static TextView txtTitle = null;
	
	/**
	 * Stays null until a room is chosen elsewhere, so code that builds requests from it needs a
	 * null check.
	 */
	public static String Current_Room_ID = null;
		
	//WEB API CONSTANTS
	public static final String WEB_SUCCESS = "success";
	public static final String WEB_DATA = "data";
	public static final String WEB_MESSAGE = "message";
	
	//OK Message 
	public static final String MSG_ALERT_TITLE = "Example Home Controls";
	public static final String MSG_BTN_YES = "Yes";
	public static final String MSG_BTN_NO = "No";
	public static final String MSG_EXIT_WITHOUT_SAVE = "Exit without saving?";
	public static final String MSG_NETWORK_NO_INTERNET = "Please Connect to Internet";
	/**
	 * The embedded newline splits this text over two lines wherever it is shown.
	 */
	public static final String MSG_NETWORK_ERROR = "Unable to reach server.\nPlease check your internet connection.";
	public static final String MSG_SERVER_ERROR = "Server not responding";
	
	public static int onOffLight = 0;
	
	public static boolean checkOnoff = false;
	
	/**
	 * BASEURL ends with a slash and the paths below have none at the front, so BASEURL +
	 * URL_USER_LOGIN gives a single slash before user/login; BASEURLBBB has no trailing slash
	 * while URL_CHECK_CONNBBB starts with one, so that pair joins the same way.
	 */
	public static String BASEURL = "http://203.0.113.10/api/";
	public static String BASEURLBBB = "http://192.168.1.254";
	/**
	 * The paths are not final, so any class can change an endpoint at runtime, and every later
	 * request that reads the field uses the new value.
	 */
	public static String URL_USER_LOGIN="user/login";
	public static String URL_GET_ROOM="user/getuserroom";
	public static String URL_CHECK_CONN = "user/CheckConnection";
	public static String URL_CHECK_CONNBBB = "/check_ws.php";
	public static String URL_GET_SWITCH="user/getuserswitches";
	public static String URL_GET_CAMERA_LINKS="user/getcameralink";
	public static String URL_SET_SWITCH_STATUS="MasterReceive/sender";
	public static String URL_EDIT_SWITCH_NAME="MasterReceive/EditSwitchName";
	public static String URL_GET_MOODS="MasterReceive/GetMoodsList";
	public static String URL_EDIT_SWITCH_ALARM="MasterReceive/GetSwitchAlarm";
	public static String URL_ADD_EDIT_SWITCH_ALARM="MasterReceive/SwitchAlarmAddEdit";
	public static String URL_DELETE_SWITCH_ALARM="MasterReceive/SwitchAlarmDelete";
	public static String URL_ADD_EDIT_MOODS="MasterReceive/AddEditMood";
	public static String URL_DELETE_MOODS="MasterReceive/DeleteMood";
	public static String URL_SELECTED_KEY="MasterReceive/SelectKeys";
	public static String URL_GET_AC_REMOTE="MasterReceive/GetRemotes";
	public static String URL_RESET_PASSWORD="user/ChangePassword";
	public static String URL_FORGOT_PASSWORD="user/ForgotPassword";
	public static int Click = 0;


	
	/**
	 * Both receivers start as empty strings until assigned, so they must be set before any message
	 * is addressed with them.
	 */
	public static String XMPP_RECEIVER_LOCAL = "";
	public static String XMPP_RECEIVER_SERVER = "";
	
	public static int newMySecond = 0;
	/**
	 * The AC and TV addresses hold the same string but are separate fields, so changing one does
	 * not change the other.
	 */
	public static String ADDRESS_REMOTE_AC = "202";
	public static String ADDRESS_REMOTE_TV = "202";
	/**
	 * myflag starts true and every other flag in this group starts false.
	 */
	public static boolean myflag = true;
	public static boolean isFan = false;
	public static boolean isAc = false;
	public static boolean isSocket = false;
	public static boolean isLight = false;
	public static boolean isDeamable = false;
	public static boolean  isHome = false;
	/**
	 * The list is created once and shared by all classes; ArrayList has no internal locking, so
	 * several threads using it at once need an outside lock.
	 */
	public static ArrayList<String> backChange = new ArrayList<String>();
	
	/**
	 * The mood keys repeat the switch key strings, for example mood_switch_status equals
	 * switch_status and mood_SWITCH_ID equals switch_id, so mood entries and switch entries use
	 * the same field names.
	 */
	public static String mood_id = "mood_id";
	public static String mood_name = "mood_name";
	public static String  switches_array= "switches_array";
	public static String mood_room_id ="room_id";
	public static String mood_switchboard_id ="switchboard_id";
	public static String mood_switch_name ="switch_name";
	public static String mood_switch_name_type ="switch_name_type";
	public static String mood_switch_hardware_id ="switch_hardware_id";
	public static String mood_switch_status ="switch_status";
	public static String mood_wave_length ="wave_length";
	public static String mood_duty_cycle ="duty_cycle";
	public static String mood_SWITCH_ID ="switch_id";
	
	public static String room_name_id = "room_name_id";
	
	/**
	 * The date and time parts all start at zero until assigned, so zero means unset for every one
	 * of them.
	 */
	public static int newMydayc = 0;
	public static int newMyMonthc = 0;
	public static int newMyYearc = 0;
	public static int newMyHour = 0;
	public static int newMyMinute = 0;
	
	
	/**
	 * Same string as Remote_Id, under another name.
	 */
	public static String remote_id = "remote_id";
	public static String Key = "key";
	
}
