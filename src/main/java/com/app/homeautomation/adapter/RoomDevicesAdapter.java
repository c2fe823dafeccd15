/*
 * Backs the list of switches for one room: each row shows one switch from the parallel lists in
 * RoomDeviceModel, and turns taps, slider moves and the settings button into actions. Taps and
 * slider moves build a timestamped fixed-width text frame in shared fields (FUNC_CODE, ONE to
 * FIVE) and send it as an XMPP chat message, trying ApplicationClass.APP_XMPP first and
 * SEN_SEVEN_XMPP second; when offline, the tap paths store the change as pending in DatabaseHelper
 * instead. Constant.checkOnoff and the shared timer hold off redraws requested through
 * condenserActivityHandler while a send is recent, and timer tasks clear the flag later. Worker
 * threads call the switch web services, preferring mobile data over Wi-Fi for status and list
 * requests, and hand their results to main-thread Handlers that swap or redraw the model.
 */
package com.app.homeautomation.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.http.WebServiceRequest;
import com.app.homeautomation.model.RoomDeviceModel;
import com.app.homeautomationsystem.ApplicationClass;
import com.app.homeautomationsystem.FragmentSetting;
import com.app.homeautomationsystem.R;
import com.app.homeautomationsystem.RoomSwichesActivity;
import com.app.homeautomationsystem.TempModel;
import com.app.utils.Constant;
import com.app.utils.Logger;
import com.app.utils.PreferenceHelper;
import com.app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.packet.Message.Type;
import org.json.JSONObject;

/**
 * Every getView call rebinds all listeners of a recycled row. Each listener captures that call's
 * position and reads the roomDeviceModel field when the event fires, so a model swapped in between
 * binding and the event is the one used.
 */
public class RoomDevicesAdapter extends BaseAdapter {
	
	/**
	 * Milliseconds from a row tap to the one-shot SampleTimerTask, which clears
	 * Constant.checkOnoff and redraws.
	 */
	int delay = 5000;
	/**
	 * Repeat period in milliseconds for SampleTimerTask2 schedules: 576000 ms is 9 minutes 36
	 * seconds. The first run, 1 s or 3 s after scheduling, is the one that clears the flag soon
	 * after a send.
	 */
	int period = 576000;
	/**
	 * The one Timer shared by row taps, slider release and initAlarm. Row taps and initAlarm
	 * cancel it before they replace it.
	 */
	Timer timer;
	final Handler handler = new Handler();	
	/**
	 * Shown by editSwitchName and dismissed by handNWerror and handEditSwitchName. Because it is
	 * static, the dialog of the most recent caller is the one held.
	 */
	static ProgressDialog pd = null;
	
	private BroadcastReceiver broadcastReceiver;
	private IntentFilter intentFilter;

	/* SOCKET */
	String ONE = "", TWO = "", THREE = "", FOUR = "", FIVE = "";
	/**
	 * DATE_FORMAT holds the time of the latest tap or slider event as yyyy-MM-dd HH:mm:ss and
	 * starts each frame. DATA_LENGTH is set to 013 before every frame is built.
	 */
	String RESPONSE_FROM_XMPP = "", DATA_LENGTH = "", DATE_FORMAT = "";
	/**
	 * FUNC_CODE and ONE to FIVE are frame pieces shared by every row and listener, and each send
	 * path rewrites them on the main thread before it joins them into text.
	 */
	String FUNC_CODE = "";
	
	/* STATIC VALUES */
	public static final String HOST = "192.168.1.184";
	public static final String SERVICE = "192.168.1.184";
	public static final String USERNAME = "test1";
	public static final String PASSWORD = "YOUR_XMPP_PASSWORD";
	public static final int PORT = 5222;
	
	/* ONPROGRESS CHANGE */
	String NEWONE, NEWTWO, NEWTHREE, NEWFOUR;
	String NEWFIVE = "";
	
	/* HANDLER */
	private Handler mHandler = new Handler();
	
	/* DB  */
	DatabaseHelper DbHelper;
	/**
	 * Cursor that bindSwitchS fills and then closes and nulls.
	 */
	Cursor cur;

	Context CO;
	Context contnew;
	/**
	 * Message text from a failed server response. Worker threads write it before they send a
	 * what=1 message, and the main-thread handlers read it.
	 */
	String respMsg;
	int progressValue;
	/**
	 * Fan level 1 to 5 derived from a 0–255 value. onStartTrackingTouch zeroes it, and a value
	 * that falls outside every band leaves the previous level in place.
	 */
	int tempSeekValue;
	Runnable runnable;
	ViewHolder holder1;

	/**
	 * Current model, replaced by mynewUI, updateReceiptsList, handGetSwitch and handGetRoom. Every
	 * list getter on it is indexed by row position.
	 */
	RoomDeviceModel roomDeviceModel;

	LayoutInflater mInflater;

	FragmentActivity mContext = null;
	
	TextView setTitle;
	
	/* STATIC */
	public static Handler condenserActivityHandler = null;
	
	/**
	 * Rename dialog from switchNameEditDialog. handEditSwitchName dismisses it once the server
	 * accepts the new name.
	 */
	Dialog dialog = null;
	/**
	 * Static dialog created by mypdshow. Each show replaces the reference, so mypddismiss reaches
	 * only the most recent one.
	 */
	public static Dialog dialog2;
	
	String curr_room_id = null;

	/**
	 * Taken from the activity in the constructor and used to open FragmentSetting from a row's
	 * settings button.
	 */
	FragmentManager fragmentManager;
	/* SWITCH DATA */
	String switch_hardware_id = null, switch_id = null, switch_board_id = null, switch_sender_status = null,pendingStatus=null;
	/**
	 * Duty cycle as decimal text, used for the last frame field and for database updates. It is
	 * null until the first send or database read.
	 */
	String SWITCH_DUTY_CYCLE = null,Switch_WaveLength = null,SpeedForDimmableLight=null;

	/**
	 * Set when a tap starts a send; bindSwitchS sets end after a successful request.
	 */
	long start,end;
	/**
	 * Parsed duty cycle of the last switch handled. The turn-on path reuses it as the substitute
	 * level when the stored cycle is 0.
	 */
	int speed = 0;
	/**
	 * Row position of the last tap or slider event. setSwitchStatus and bindSwitchS write the
	 * server result into this row through parse23.
	 */
	int IndexToModel = 0;
	TempModel tm = new TempModel();
	ArrayList<TempModel> TmArray = new ArrayList<>();
	/**
	 * Cleared when setSwitchStatus starts. Only a successful swap in handGetSwitch sets it back to
	 * true.
	 */
	boolean wsRunning = true;
	ChatManagerListener chatmanagerListener = null;
	boolean ProgressSlider = false;
	
	/**
	 * Records the room id both here and in Constant.Current_Room_ID, then replaces the static
	 * condenserActivityHandler. Only the newest adapter receives messages posted to that handler.
	 */
	public RoomDevicesAdapter(FragmentActivity fragmentActivity, RoomDeviceModel roomDeviceModel2, String room_id) {
		mContext = fragmentActivity;
		DbHelper = new DatabaseHelper(mContext);
		roomDeviceModel = roomDeviceModel2;
		mInflater = LayoutInflater.from(mContext);
		curr_room_id = room_id;
		Constant.Current_Room_ID=room_id;
		fragmentManager = mContext.getSupportFragmentManager();
		
		// Created on the constructor's thread, so its messages run there: what 0 reloads the
		// room's switches, 1 shows the connecting dialog, 2 dismisses it, and any other value is
		// ignored.
		condenserActivityHandler = new Handler() {
			
				@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// mynewUI replaces the model but redraws only when Constant.checkOnoff is
					// false. A reload that arrives while a slider send is recent therefore updates
					// the data without redrawing.
					mynewUI();
					
					break;
					
				case 1:
					mypdshow();
					break;

				case 2:
					mypddismiss();
					break;

				default:
					break;
				}
			}

			private RoomDeviceModel roomDeviceModel;
		};
		
		
	}
	
	/**
	 * Builds and shows a fresh translucent, non-cancelable dialog on the UI thread of
	 * ApplicationClass.Static_Context, but only when that activity is not finishing. A null
	 * context ends in the NullPointerException, which is caught and ignored.
	 */
	public static void mypdshow() {
		System.out.println("SHOWE MY PD");
		try {
			if (!((RoomSwichesActivity) ApplicationClass.Static_Context).isFinishing()) {
				ApplicationClass.Static_Context.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// dialog2 is assigned inside the posted Runnable, so it is set only after
						// the UI thread runs it. A mypddismiss that comes first sees the earlier
						// dialog or null.
						dialog2 = new Dialog(ApplicationClass.Static_Context,
								android.R.style.Theme_Translucent_NoTitleBar);
						dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog2.setTitle("Connecting to server");
						dialog2.setContentView(R.layout.custom_pd);
						dialog2.setCancelable(false);
						dialog2.show();

					}
				});

			} else {
				System.out.println("activity is finished");
			}
		} catch (NullPointerException e) {
			
		} 
	
	
	}

	/**
	 * A null dialog2 throws NullPointerException, which is caught, so a dismiss before any show
	 * does nothing.
	 */
	public static void mypddismiss() {
		System.out.println("hIDE ,Y PD");
		try {
			
			dialog2.dismiss();
			
		} catch (NullPointerException e) {
		
		}
	}
	
	
	/* CLASS TIMER TASK */
	public class SampleTimerTask extends TimerTask {
		/**
		 * Runs on the Timer's thread, so it moves to the UI thread before it touches the flag and
		 * the list. The flag is cleared before the redraw, so later reloads through mynewUI redraw
		 * again.
		 */
		@Override
		public void run() {
			ApplicationClass.Static_Context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Constant.checkOnoff=false;
					notifyDataSetChanged();
				}
			});
		}
	}

	
	/**
	 * Builds a new model from getallSwitches for the current room, then redraws unless
	 * Constant.checkOnoff is set. The model is replaced either way, so the next redraw shows the
	 * new data.
	 */
	public void mynewUI() {
		
		roomDeviceModel = new RoomDeviceModel();
		roomDeviceModel.getallSwitches(curr_room_id);
		
		if(!Constant.checkOnoff){
			notifyDataSetChanged();
		}
		
	}

	
	/**
	 * Cuts s into pieces of interval characters, with the last piece holding the rest: for abcdefg
	 * and 3 the length is ceil(7/3)=3 and the result is abc, def, g. s must be non-empty, because
	 * an empty s makes lastIndex -1 and the final store throws ArrayIndexOutOfBoundsException.
	 * interval must be positive.
	 */
	public String[] splitStringEvery(String s, int interval) {
		// The division is done in double so that the remainder rounds up: integer division of 7 by
		// 3 would give 2 and lose the g.
		int arrayLength = (int) Math.ceil(((s.length() / (double) interval)));
		String[] result = new String[arrayLength];
		int j = 0;
		int lastIndex = result.length - 1;
		for (int i = 0; i < lastIndex; i++) {
			result[i] = s.substring(j, j + interval);
			j += interval;
		}
		// The last slot takes whatever remains, which also covers exact multiples: abcdef with 3
		// gives abc, def.
		result[lastIndex] = s.substring(j);
		return result;
	}

    /**
     * Swaps in a model built elsewhere and redraws at once, without the checkOnoff holdoff that
     * mynewUI applies.
     */
    public void updateReceiptsList(RoomDeviceModel newlist) {
    	System.out.println("UPDATING WITH FUNCTION");
         roomDeviceModel= newlist;
        this.notifyDataSetChanged();
}

    /**
     * Returns true only when an active network exists and reports connected. Unlike isOnline, it
     * lets exceptions from the system service propagate.
     */
    public boolean isConnected(Context context){
    	  	ConnectivityManager cm =
                  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

    	  	NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    	  	if (activeNetwork != null && 
    	  		    activeNetwork.isConnected()) {
    	  	   return true;
    	  	}
    	  	return false;
    	}
    
    
	@Override
	public int getCount() {
		// The switch-id list sets the row count. Every other list in the model must hold at least
		// as many entries, or getView throws IndexOutOfBoundsException.
		return roomDeviceModel.getSwitchId().size();
	}

	@Override
	public Object getItem(int position) {
		return roomDeviceModel.getSwitchId().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Binds one row. It reuses or creates the holder, sets the name, attaches the tap, settings
	 * and slider listeners, then picks icons, colours and visible controls from the switch type
	 * and sender status. Listeners from the row that used this view before are replaced.
	 */
	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		
		final ViewHolder holder;
		// A new row is inflated without a parent and its views are cached in a ViewHolder stored
		// as the tag; recycled rows reuse that holder. Because views are reused, any view a branch
		// below does not set keeps the state left by an earlier row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_room_switches_adapter, null);
			holder = new ViewHolder();
			holder.llRoomSwitchOnOff = (LinearLayout) convertView.findViewById(R.id.llRoomSwitchOnOff);
			holder.llRoomSwitch = (LinearLayout) convertView.findViewById(R.id.llRoomSwitch);
			holder.txtRoomSwitch = (TextView) convertView.findViewById(R.id.txtRoomSwitch);
			holder.imgRoomSwitch = (ImageView) convertView.findViewById(R.id.imgRoomSwitch);
			holder.seekRoomSwitch = (SeekBar) convertView.findViewById(R.id.seekRoomSwitch);	
			holder.btnRoomSwitchStatus = (ImageView) convertView.findViewById(R.id.btnRoomSwitchStatus);
			
			holder.llCurtain 		= (LinearLayout) convertView.findViewById(R.id.llcurtain);
			holder.llCurtainStop 	= (LinearLayout) convertView.findViewById(R.id.llcurtainStop);
			holder.llCurtainDown 	= (LinearLayout) convertView.findViewById(R.id.llcurtainDown);
			holder.imgCurtainUp 	= (ImageView) convertView.findViewById(R.id.imgCurtainUp);
			holder.imgCurtainStop 	= (ImageView) convertView.findViewById(R.id.imgCurtainStop);
			holder.imgCurtainDown 	= (ImageView) convertView.findViewById(R.id.imgCurtainDown);
				
			convertView.setTag(holder);
		} else {
			 holder = (ViewHolder) convertView.getTag();
		}
		
		
		holder.txtRoomSwitch.setText(""+roomDeviceModel.getSwitchName().get(position).toString());
		
		/*************************** ONCLICK ***********************************/
		
		holder.llRoomSwitch.setOnClickListener(new View.OnClickListener() {
			private Dialog dialogs;
			// Each tap clears Constant.checkOnoff, timestamps DATE_FORMAT and restarts the
			// one-shot timer, then takes one of three paths. Type 13 asks for a password, sender
			// status 1 sends a frame with 02, and any other row sends a frame with 01 and records
			// status 1. When offline, each path writes the switch to the database with
			// pendingStatus 1 instead of sending.
			@Override
			public void onClick(View v) {
				Constant.checkOnoff= false;
				Date today = Calendar.getInstance().getTime();
				SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
				DATE_FORMAT = formatter.format(today);
			           
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				// The one tick comes 5 s after the click. It clears Constant.checkOnoff and redraws
				// the list. Each click cancels the earlier timer before it creates its own.
				timer.schedule(new SampleTimerTask(), delay);
						
				// Gives the stored password that the type 13 dialog compares against.
				final PreferenceHelper helper = new PreferenceHelper(mContext);
				// A dialog is built on every tap, but only the type 13 branch shows it.
				dialogs = new Dialog(mContext);
				dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogs.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
				dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogs.setContentView(R.layout.popup_unlockdoor);
				
			  // The type check comes before the status check, so a type 13 row always goes through
			  // the password dialog whatever its current status.
			  if(roomDeviceModel.getSwitchType().get(position).equals("13")){
				  holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_light_green);
  				  holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_light_green);
  				  dialogs.show();
				((LinearLayout) dialogs.findViewById(R.id.layout_Save)).setOnClickListener(new OnClickListener() {
					private boolean isDoorUnlock;

					@Override
					public void onClick(View v) {
						// Empty input and input shorter than 4 characters are rejected before any
						// comparison. Longer input passes this check and is compared in full.
						if (TextUtils.isEmpty(((EditText) dialogs.findViewById(R.id.edpwd)).getText().toString())) {
							Utils.displayAlert(mContext, "Please enter password.");
						} else if (((EditText) dialogs.findViewById(R.id.edpwd)).getText().toString().length() < 4) {
							Utils.displayAlert(mContext, "Please enter 4 digit.");
						} else {
							// The comparison ignores case. On a match the keyboard is hidden and
							// the dialog closed before anything is sent; otherwise an alert
							// reports the wrong password and nothing is sent.
							if(helper.getPASSWORD().equalsIgnoreCase(((EditText) dialogs.findViewById(R.id.edpwd)).getText().toString())){
								isDoorUnlock=true;
								hideSoftKeyboard(mContext,((EditText) dialogs.findViewById(R.id.edpwd)));
								dialogs.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
								dialogs.dismiss();
								
								if (isOnline(mContext)) {
									switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
									switch_board_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
									switch_id = roomDeviceModel.getSwitchId().get(position).toString();
									switch_sender_status = "0";
									Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
									// parseInt throws NumberFormatException for a non-numeric
									// stored duty cycle, and the click handler does not catch it.
									speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
									SWITCH_DUTY_CYCLE = roomDeviceModel.getDutyCycle().get(position).toString();
									pendingStatus = "0";

									System.out.println("switboaard ID "
											+ switch_board_id);
									DATA_LENGTH = "013";
									// Inside the type 13 branch the type is always 13, so these
									// checks always take the non-RGB side (FUNC_CODE 001), and
									// further down FOUR becomes 255 with the padded duty cycle.
									if (roomDeviceModel.getSwitchType().get(position).toString()
											.equals("7") || roomDeviceModel.getSwitchType().get(position).toString().equals("8")
											|| roomDeviceModel.getSwitchType().get(position).toString().equals("9")) {
										FUNC_CODE = "003"; // For RGB
									} else {
										FUNC_CODE = "001"; // For other
									}

									// The board id is left-padded with zeros to three characters:
									// 5 becomes 005 and 42 becomes 042. Longer ids, or an empty
									// one, go in unchanged.
									if (switch_board_id.length() == 1) {
										ONE = "00" + switch_board_id;
									} else if (switch_board_id.length() == 2) {
										ONE = "0" + switch_board_id;
									} else {
										ONE = switch_board_id;
									}
									// The hardware id is padded to two characters, so 3 becomes
									// 03. Any other length, including empty, leaves TWO as the
									// previous frame set it.
									if (switch_hardware_id.length() == 1) {
										TWO = "0" + switch_hardware_id;
									} else if (switch_hardware_id.length() == 2) {
										TWO = switch_hardware_id;
									}

									THREE = "01";

									// Types 2, 3 and 4 carry 000 and 000 in the last two fields.
									// Every other type carries 255 and the duty cycle padded to
									// three digits, so 80 becomes 080.
									if (roomDeviceModel.getSwitchType().get(position).toString().equals("2")
											|| roomDeviceModel.getSwitchType().get(position).toString().equals("3")
											|| roomDeviceModel.getSwitchType().get(position).toString().equals("4")
											) {

										FOUR = "000";
										FIVE = "000";

									} else {
										FOUR = "255";

										if (SWITCH_DUTY_CYCLE.length() == 1) {
											FIVE = "00" + SWITCH_DUTY_CYCLE;
										} else if (SWITCH_DUTY_CYCLE.length() == 2) {
											FIVE = "0" + SWITCH_DUTY_CYCLE;
										} else {
											FIVE = SWITCH_DUTY_CYCLE;
										}
									}

									String text = DATE_FORMAT + " " + DATA_LENGTH
											+ FUNC_CODE + ONE + TWO
											+ THREE + FOUR + FIVE;
									
									Log.i("SENDER WS: FOR onononon ", "Sending text " + text);
									
									// Two copies of the frame are built: msg for the local
									// receiver over APP_XMPP and msg1 for the server receiver over
									// SEN_SEVEN_XMPP. Only one is sent: the local link when it is
									// connected, otherwise the server link when it is connected
									// and authenticated. With neither, the frame is only logged.
									org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);
									org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, Type.chat);
									msg.setBody(text);
									msg1.setBody(text);
									if (ApplicationClass.APP_XMPP != null) {
										if (ApplicationClass.APP_XMPP.isConnected()) {
											ApplicationClass.APP_XMPP.sendPacket(msg);
											System.out.println("CONNECTED AND SENDING local: "+text+"\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
										} else {
											if (ApplicationClass.SEN_SEVEN_XMPP != null) {
												if (ApplicationClass.SEN_SEVEN_XMPP.isConnected()
														&& ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {
													ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
													System.out.println("CONNECTED Authenticated server AND SENDING: "
															+ text+"\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);
												}else{
													System.out.println("CONNECTED NOT SEN_SEVEN_XMPP");
												}
											} else {
												System.out.println("not connceted both ");

											}
										}
									} else {
										System.out.println("CONNECTED NOT ");
									}

								} else {

									// Offline, nothing is sent. The switch is written to the
									// database with status 0, pendingStatus 1 and its stored duty
									// cycle, through a new DatabaseHelper.
									switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
									switch_board_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
									switch_id = roomDeviceModel.getSwitchId().get(position).toString();
									switch_sender_status = "0";
									Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
									speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
									SWITCH_DUTY_CYCLE = roomDeviceModel.getDutyCycle().get(position).toString();
									pendingStatus = "1";

									DbHelper = new DatabaseHelper(mContext);
									DbHelper.updateSwitches(switch_id,switch_sender_status,pendingStatus,SWITCH_DUTY_CYCLE);

								}
							}else{
								Utils.displayAlert(mContext, "Password is incorrect.");	
							}
						}
					}
				});
				   
			   
			   }else if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
					
				   // Sender status 1: the row turns grey at once, the recorded status becomes 0,
				   // and the frame carries 02 in its third field.
				   Logger.debugE("SPPEED"+speed);
					// Remembered so that a later server result through parse23 targets this row.
					IndexToModel = position;
	    			holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_gray);
	    			start = System.currentTimeMillis();
	    			
	    			if (isOnline(mContext)) {
	    				switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
						switch_board_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
						switch_id = roomDeviceModel.getSwitchId().get(position).toString();
						switch_sender_status = "0";
						Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
						speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
						SWITCH_DUTY_CYCLE = roomDeviceModel.getDutyCycle().get(position).toString();
						pendingStatus = "0";
						
						System.out.println("switboaard ID " + switch_board_id);
						DATA_LENGTH = "013";
						if (roomDeviceModel.getSwitchType().get(position).toString().equals("7")
								|| roomDeviceModel.getSwitchType().get(position).toString().equals("8")
								|| roomDeviceModel.getSwitchType().get(position).toString().equals("9")) {
							FUNC_CODE = "003"; // For RGB
						} else {
							FUNC_CODE = "001"; // For other
						}

						if (switch_board_id.length() == 1) {
							ONE = "00" + switch_board_id;
						} else if (switch_board_id.length() == 2) {
							ONE = "0" + switch_board_id;
						} else {
							ONE = switch_board_id;
						}

						if (switch_hardware_id.length() == 1) {
							TWO = "0" + switch_hardware_id;
						} else if (switch_hardware_id.length() == 2) {
							TWO = switch_hardware_id;
						}

						// This path puts 02 in THREE where the other tap paths put 01.
						THREE = "02";
						
						if (roomDeviceModel.getSwitchType().get(position).toString().equals("2")
								|| roomDeviceModel.getSwitchType().get(position).toString().equals("3")
								|| roomDeviceModel.getSwitchType().get(position).toString().equals("4")) {
							
							FOUR = "000";
							FIVE = "000";

						} else {
							FOUR = "255";

							if (SWITCH_DUTY_CYCLE.length() == 1) {
								FIVE = "00" + SWITCH_DUTY_CYCLE;
							} else if (SWITCH_DUTY_CYCLE.length() == 2) {
								FIVE = "0" + SWITCH_DUTY_CYCLE;
							} else {
								FIVE = SWITCH_DUTY_CYCLE;
							}
						}
						// With board 5, hardware 3, type 1 and duty cycle 153, the text is the
						// timestamp, a space, then 013 001 005 03 02 255 153 run together:
						// 0130010050302255153.
						String text = DATE_FORMAT + " " + DATA_LENGTH + FUNC_CODE
								+ ONE+ TWO + THREE + FOUR + FIVE;
						Log.i("SENDER WS: FOR onononon ", "Sending text " + text);

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);
						org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, Type.chat);
						msg.setBody(text);
						msg1.setBody(text);
						if (ApplicationClass.APP_XMPP != null) {
							if (ApplicationClass.APP_XMPP.isConnected()) {
								ApplicationClass.APP_XMPP.sendPacket(msg);
								System.out.println("CONNECTED AND SENDING local: "+text+"\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
							} else {
								if (ApplicationClass.SEN_SEVEN_XMPP != null) {
									if (ApplicationClass.SEN_SEVEN_XMPP.isConnected()
											&& ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {
										ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
										System.out.println("CONNECTED Authenticated server AND SENDING: "+text+"\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);
									}else{
										System.out.println("CONNECTED NOT SEN_SEVEN_XMPP");
									}
								} else {
								System.out.println("not connceted both ");

								}
							}
						} else {
							System.out.println("CONNECTED NOT ");
						}

					} else {
						
						// Offline, the row is stored with status 0 and pendingStatus 1, matching
						// the frame the online path would have sent.
						switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
						switch_board_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
						switch_id = roomDeviceModel.getSwitchId().get(position).toString();
						switch_sender_status = "0";
						Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
						speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
						SWITCH_DUTY_CYCLE = roomDeviceModel.getDutyCycle().get(position).toString();
						pendingStatus = "1";
						
						DbHelper = new DatabaseHelper(mContext);
						DbHelper.updateSwitches(switch_id,switch_sender_status,pendingStatus,SWITCH_DUTY_CYCLE);
					}
	    			
			   }else{
		
			  
				   // A stored duty cycle of "0" is replaced with the speed for level 1, so the on
				   // command of a fan, dimmer or RGB switch never carries a zero level.
				   if(roomDeviceModel.getDutyCycle().get(position).toString().equals("0")){
					   speed = Utils.speedTowavelenght(mContext, 1);
				   }
					// Any other status means the switch is turned on: the row goes light green at
					// once and the recorded status becomes 1.
					IndexToModel = position;
					holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_light_green);
					holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_light_green);

					start = System.currentTimeMillis();
					SimpleDateFormat formatters = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// Recomputed from the same tap time, so it equals the value set at the start
					// of the tap.
					DATE_FORMAT = formatters.format(today);
					if (isOnline(mContext)) {
						switch_id = roomDeviceModel.getSwitchId().get(position).toString();
						switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
						switch_board_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
						switch_sender_status = "1";
						SWITCH_DUTY_CYCLE = roomDeviceModel.getDutyCycle().get(position).toString();
						// The substitute applies only when the stored cycle is 0 and the type is
						// not 10, 11 or 12. For those three types a zero cycle goes out as 000;
						// for type 5 with cycle 0 the frame carries the level 1 speed instead.
						if (SWITCH_DUTY_CYCLE.equals("0") && !roomDeviceModel.getSwitchType().get(position).toString().equals("10")
								&& !roomDeviceModel.getSwitchType().get(position).toString().equals("11")
								&& !roomDeviceModel.getSwitchType().get(position).toString().equals("12")) {
							SWITCH_DUTY_CYCLE = "" + speed;
						}
						Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
						pendingStatus = "0";
						
						System.out.println("SWITCH BOAARD ID FROM DB:"+ switch_board_id);
						DATA_LENGTH = "013";
						if(roomDeviceModel.getSwitchType().get(position).toString().equals("7")
								||roomDeviceModel.getSwitchType().get(position).toString().equals("8")
								||roomDeviceModel.getSwitchType().get(position).toString().equals("9")){
							FUNC_CODE = "003"; // For RGB
						} else {
								FUNC_CODE = "001"; // For other
						}
						
						if(switch_board_id.length() == 1){
							ONE = "00"+switch_board_id;
						} else if(switch_board_id.length() == 2){
							ONE = "0"+switch_board_id;
						}else{
							ONE = switch_board_id;
						}
						
						if (switch_hardware_id.length() == 1) {
							TWO = "0" + switch_hardware_id;
						} else if (switch_hardware_id.length() == 2) {
							TWO = switch_hardware_id;
						}

						// THREE is 01 here, together with a recorded status of 1.
						THREE = "01";
						
						if(roomDeviceModel.getSwitchType().get(position).toString().equals("2")
								||roomDeviceModel.getSwitchType().get(position).toString().equals("3")
								||roomDeviceModel.getSwitchType().get(position).toString().equals("4")
								){

										FOUR = "000";
										FIVE = "000";
							} else{
								FOUR = "255";
								if(SWITCH_DUTY_CYCLE.length() == 1){
									FIVE = "00"+SWITCH_DUTY_CYCLE;
								}else if(SWITCH_DUTY_CYCLE.length() == 2){
									FIVE = "0"+SWITCH_DUTY_CYCLE;
								}else{
									FIVE = SWITCH_DUTY_CYCLE;
								}
							}

							// FOUR is forced to 255 after the type check, so on this path types 2,
							// 3 and 4 send 255 followed by 000.
							FOUR = "255";
							// With type 7, board 12, hardware 4 and cycle 200 this gives the
							// timestamp, a space and 0130030120401255200. trim removes spaces
							// around a padded board id.
							String text = DATE_FORMAT + " " + DATA_LENGTH + FUNC_CODE
									+ ONE.trim() + TWO + THREE + FOUR + FIVE;
							
							System.out.println("SWITCH BOAARD ID " + ONE);
							Log.i("SENDER WS: for ONN  ", "Sending text " + text);
							
							org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);
							msg.setBody(text);
							
							org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, Type.chat);
							msg1.setBody(text);
							
							// Unlike the other two tap paths, this one requires the local link to
							// be both connected and authenticated.
							if (ApplicationClass.APP_XMPP != null) {
								if (ApplicationClass.APP_XMPP.isConnected()
										&& ApplicationClass.APP_XMPP.isAuthenticated()) {
									ApplicationClass.APP_XMPP.sendPacket(msg);
									System.out.println("CONNECTED local AND SENDING: "+text+"\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
								} else {
									if (ApplicationClass.SEN_SEVEN_XMPP != null) {
										if (ApplicationClass.SEN_SEVEN_XMPP.isConnected()
												&& ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {
											ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
											System.out.println("SENDIN MSG WITH SERVER XMPP with connected and authenticated"+text+"receiver "+Constant.XMPP_RECEIVER_SERVER);
										}else{
											System.out.println("CONNECTED NOT SEN_SEVEN_XMPP");
										}
									}else{
										
										System.out.println("CONNECTED NOT ");
									}
								}
							} else {
								System.out.println("CONNECTED NOT ");
							}
					} else {
						
						// The stored cycle is written as it is, so a 0 stays 0 in the database;
						// only the online path substitutes speed.
						switch_id = roomDeviceModel.getSwitchId().get(position).toString();
						switch_sender_status = "1";
						switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
						switch_board_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
						SWITCH_DUTY_CYCLE = roomDeviceModel.getDutyCycle().get(position).toString();
						Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
						pendingStatus = "1";
						DbHelper = new DatabaseHelper(mContext);
						DbHelper.updateSwitches(switch_id,switch_sender_status,pendingStatus,SWITCH_DUTY_CYCLE);
						
					}
							
				}
			}	
		});
		
		
		/*************************** IMAGE VIEW ***********************************/
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("1")) {
			
			// Each type block styles the row as on (status 1: selected icon, white text, green
			// cell, slider enabled) or off (plain icon, grey text, plain cell, slider disabled).
			// Types 1, 5, 7, 8 and 9 show the slider; types 2, 3 and 4 hide it but keep its space.
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_fan_sel);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
				
			}	else{
					holder.imgRoomSwitch.setImageResource(R.drawable.icn_fan);
					holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
					holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
					holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
					holder.seekRoomSwitch.setEnabled(false);
					}
								// VISIBLE is set explicitly because a recycled curtain or type 13
								// row may have hidden the slider.
								holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("2")) {
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_sel);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}	else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
				}
							holder.seekRoomSwitch.setVisibility(View.INVISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("3")) {
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_socket_sel);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}	else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_socket);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
				}
							holder.seekRoomSwitch.setVisibility(View.INVISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("4")) {
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_ac_sel);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}	else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_ac);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
				}
							holder.seekRoomSwitch.setVisibility(View.INVISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("5")) {
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_sel);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}	else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}
			holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		// Types 7, 8 and 9 use the same colour icon in both states; only the text colour, cell and
		// button change with the status.
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("7")) {
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_red);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}	else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_red);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}
			holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("8")) {
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_green);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}	else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_green);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}
			holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("9")) {
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_blue);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}	else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_blue);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}
			holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}	
		
		// The curtain types hide the slider entirely and show one curtain control each: type 10
		// shows llCurtain, 11 shows llCurtainDown and 12 shows llCurtainStop. Type 10 off and type
		// 12 off do not disable the slider as the other types do.
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("10")) {
			holder.seekRoomSwitch.setVisibility(View.GONE);
			holder.llCurtain.setVisibility(View.VISIBLE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_curtains_sel);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
				}	else{
					holder.imgRoomSwitch.setImageResource(R.drawable.btn_curtain_up);
					holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
					holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
					holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
					}	
		}
		
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("11")) {
			holder.seekRoomSwitch.setVisibility(View.GONE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.VISIBLE);
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_curtains_sel);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}	else{
				holder.imgRoomSwitch.setImageResource(R.drawable.btn_curtain_down);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
				}
		}
		
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("12")) {
			holder.seekRoomSwitch.setVisibility(View.GONE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.VISIBLE);
			holder.llCurtainDown.setVisibility(View.GONE);
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_curtains_sel);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}	else{
				holder.imgRoomSwitch.setImageResource(R.drawable.btn_curtain_stop);
				holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(true);
			}	
		}
		
		// Type 13 hides the icon, settings button, slider and curtain controls and always looks
		// off. Every other type restores the icon and settings button, which a recycled type 13
		// row may have hidden. No block handles type 6 or codes above 13, so such rows keep the
		// looks left by the view's previous row.
		if (roomDeviceModel.getSwitchType().get(position).toString().equals("13")) {
			holder.imgRoomSwitch.setVisibility(View.GONE);
			holder.txtRoomSwitch.setTextColor(mContext.getResources().getColor(R.color.room_grey));
			holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
			holder.btnRoomSwitchStatus.setVisibility(View.GONE);
			holder.seekRoomSwitch.setVisibility(View.GONE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		} else {
			holder.imgRoomSwitch.setVisibility(View.VISIBLE);
			holder.btnRoomSwitchStatus.setVisibility(View.VISIBLE);
		}
		
		/*************************** ONCLICK SETTING BUTTON ***********************************/
		
		holder.txtRoomSwitch.setTag(position);

		// Opens FragmentSetting in content_frame. The switch id, name, board id, hardware id, room
		// id and type go in as message to message5, and the transaction is added to the back stack
		// so Back returns to this list.
		holder.btnRoomSwitchStatus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentSetting fragSetting = new FragmentSetting();
				Bundle bundle = new Bundle();
				String Switch_id = roomDeviceModel.getSwitchId().get(position).toString();
				String Switch_Name = roomDeviceModel.getSwitchName().get(position).toString();
				String SETTING_Switch_BOARD_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
				String SETTING_Switch_HARDWARE_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
				String Switch_type = roomDeviceModel.getSwitchType().get(position).toString();
				bundle.putString("message", Switch_id);
				bundle.putString("message1", Switch_Name);
				bundle.putString("message2", SETTING_Switch_BOARD_id);
				bundle.putString("message3", SETTING_Switch_HARDWARE_id);
				bundle.putString("message4", curr_room_id);
				bundle.putString("message5", Switch_type);
				fragSetting.setArguments(bundle);
				fragmentManager
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left,
								R.anim.slide_out_right, R.anim.pop_enter,
								R.anim.pop_exit)
						.replace(R.id.content_frame, fragSetting, "TAG")
						.addToBackStack("tag").commit();
			}
		});
		/*********************** seek bar **************************************/

		holder.seekRoomSwitch.setTag(position);

		// The position tag set just above is read back as IndexToModel by the slider callbacks. A
		// zero cycle sets progress 0 and leaves max unchanged. Type 1 maps its cycle to a level
		// (1–51 gives 1, 52–102 gives 2, 103–153 gives 3, 154–204 gives 4, 205–255 gives 5) and
		// shows Utils.speedTowavelenght of that level, so a cycle of 120 shows the value for level
		// 3.
		if (roomDeviceModel.getDutyCycle().get(position).toString().equals("0")) {
			
			holder.seekRoomSwitch.setProgress(0);
		}
		else if (roomDeviceModel.getSwitchType().get(position).equals("1")) 
				{
					holder.seekRoomSwitch.setMax(255);
					int seek = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
						// Shared band edges such as 51 and 102 go to the lower level, because the
						// first matching branch wins. A cycle outside 1–255 matches no band and
						// reuses the previous tempSeekValue.
						if (seek > 0 && seek<= 51) {
								tempSeekValue = 1;
							} else if (seek >= 51 && seek <= 102) {
								tempSeekValue = 2;
							} else if (seek >= 102 && seek <= 153) {
								tempSeekValue = 3;
							} else if (seek >= 153 && seek <= 204) {
								tempSeekValue =4;
							} else if (seek >= 204 && seek <= 255) {
								tempSeekValue =5;
							}
						int wavelenght =  Utils.speedTowavelenght(mContext, tempSeekValue);
							holder.seekRoomSwitch.setProgress(wavelenght);
					} 
		
				else {
						// Other types show the stored cycle itself on a 0–255 bar.
						holder.seekRoomSwitch.setMax(255);
						holder.seekRoomSwitch.setProgress(Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString()));
						}
		
		holder.seekRoomSwitch.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			// On release, type 1 snaps the bar to its level's value and sends that value on a new
			// thread through startTestThread. Other types send the raw progress from the main
			// thread and, after a successful send, schedule a SampleTimerTask2 that clears
			// Constant.checkOnoff after 1 s.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				Date today = Calendar.getInstance().getTime();
				SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
				DATE_FORMAT = formatter.format(today);
				
				if(roomDeviceModel.getSwitchType().get(position).toString().equals("1")){
				
				if (seekBar.getProgress() >= 0) {
						// Release bands for type 1: 0–51 gives level 1, 52–102 gives 2, 103–153
						// gives 3, 154–204 gives 4 and 205–255 gives 5. Releasing at 0 still gives
						// level 1, and releasing at 130 gives level 3.
						if (seekBar.getProgress() >= 0	&& seekBar.getProgress() <= 51) {
							tempSeekValue = 1;
						} else if (seekBar.getProgress() > 51	&& seekBar.getProgress() <= 102) {
							tempSeekValue = 2;
						} else if (seekBar.getProgress() > 102 && seekBar.getProgress() <= 153) {
							tempSeekValue = 3;
						} else if (seekBar.getProgress() > 153	&& seekBar.getProgress() <= 204) {
							tempSeekValue = 4;
						} else if (seekBar.getProgress() > 204	&& seekBar.getProgress() <= 255) {
							tempSeekValue = 5;
						}
					// The row comes from the bar's tag, which getView sets to the current position
					// on every bind.
					IndexToModel = Integer.parseInt(seekBar.getTag().toString());
					SpeedForDimmableLight =String.valueOf(seekBar.getProgress());
							if(SpeedForDimmableLight.equals("0")){
								SpeedForDimmableLight="1";
						} 
					
					int wavelenght = Utils.speedTowavelenght(mContext,tempSeekValue);
							
					// The frame carries the level's mapped value, not the raw slider position.
					SWITCH_DUTY_CYCLE = String.valueOf(wavelenght);
					
					Logger.debugE("DUTY CYCLE :"+ SWITCH_DUTY_CYCLE);
					switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
					switch_board_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
					switch_id = roomDeviceModel.getSwitchId().get(position)	.toString();
					switch_sender_status = "0";
					Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
					// speed comes from the stored cycle, not from the slider.
					speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
					pendingStatus = "0";

					DATA_LENGTH = "013";

					if (roomDeviceModel.getSwitchType().get(position).toString().equals("7")
							|| roomDeviceModel.getSwitchType().get(position).toString().equals("8")
							|| roomDeviceModel.getSwitchType().get(position).toString().equals("9")) {
						FUNC_CODE = "003"; // For RGB
					} else {
						FUNC_CODE = "001"; // For other
					}
			
					if (switch_board_id.length() == 1) {
						ONE = "00" + switch_board_id;
					} else if (switch_board_id.length() == 2) {
						ONE = "0" + switch_board_id;
					} else {
						ONE = switch_board_id;
					}

					if (switch_hardware_id.length() == 1) {
						TWO = "0" + switch_hardware_id;
					} else if (switch_hardware_id.length() == 2) {
						TWO = switch_hardware_id;
					}

					if (switch_sender_status.length() == 1
							&& switch_sender_status.equals("0")) {
						THREE = "01";
					}

					if(roomDeviceModel.getSwitchType().get(position).toString().equals("2")
							||roomDeviceModel.getSwitchType().get(position).toString().equals("3")
							||roomDeviceModel.getSwitchType().get(position).toString().equals("4")
						){

							FOUR = "000";
							FIVE = "000";
					} else{
							FOUR = "255";
						if(roomDeviceModel.getSwitchType().get(position).toString().equals("1")){
								// Snaps the bar to the level's value, so after a release at 130
								// the bar shows the level 3 value rather than where the finger
								// stopped.
								seekBar.setProgress(wavelenght);
							if (SWITCH_DUTY_CYCLE.length() == 1) {
								FIVE = "00" + SWITCH_DUTY_CYCLE;
							} else if (SWITCH_DUTY_CYCLE.length() == 2) {
								FIVE = "0" + SWITCH_DUTY_CYCLE;
							} else {
								FIVE = SWITCH_DUTY_CYCLE;
							}
						} else{
							if (SpeedForDimmableLight.length() == 1) {
								FIVE = "00" + SpeedForDimmableLight;
							} else if (SpeedForDimmableLight.length() == 2) {
								FIVE = "0" + SpeedForDimmableLight;
							} else {
								FIVE = SpeedForDimmableLight;
							}
						}
					}

					String text = DATE_FORMAT + " " + DATA_LENGTH
							+ FUNC_CODE + ONE + TWO + THREE + FOUR + FIVE;
					
					// The text is fully built here, so the sending thread reads no shared fields.
					startTestThread(text);
				  }
				} else{
					// Non-type-1 switches, such as dimmers and RGB channels, send the raw slider
					// position.
					if (seekBar.getProgress() >= 0) {
						IndexToModel = Integer.parseInt(seekBar.getTag().toString());
						SpeedForDimmableLight =String.valueOf(seekBar.getProgress());
								if(SpeedForDimmableLight.equals("0")){
									SpeedForDimmableLight="1";
							} 
						
						int wavelenght = Utils.speedTowavelenght(mContext,tempSeekValue);
						
						// The raw progress, with 0 raised to 1, becomes the duty cycle: releasing
						// at 87 gives FIVE 087, and releasing at 0 gives 001.
						SWITCH_DUTY_CYCLE = SpeedForDimmableLight;
						
						switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
						switch_board_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
						switch_id = roomDeviceModel.getSwitchId().get(position)	.toString();
						switch_sender_status = "0";
						Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
						speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
						pendingStatus = "0";

						DATA_LENGTH = "013";

						if (roomDeviceModel.getSwitchType().get(position).toString().equals("7")
								|| roomDeviceModel.getSwitchType().get(position).toString().equals("8")
								|| roomDeviceModel.getSwitchType().get(position).toString().equals("9")) {
							FUNC_CODE = "003"; // For RGB
						} else {
							FUNC_CODE = "001"; // For other
						}
				
						if (switch_board_id.length() == 1) {
							ONE = "00" + switch_board_id;
						} else if (switch_board_id.length() == 2) {
							ONE = "0" + switch_board_id;
						} else {
							ONE = switch_board_id;
						}

						if (switch_hardware_id.length() == 1) {
							TWO = "0" + switch_hardware_id;
						} else if (switch_hardware_id.length() == 2) {
							TWO = switch_hardware_id;
						}

						if (switch_sender_status.length() == 1
								&& switch_sender_status.equals("0")) {
							THREE = "01";
						}

						if(roomDeviceModel.getSwitchType().get(position).toString().equals("2")
								||roomDeviceModel.getSwitchType().get(position).toString().equals("3")
								||roomDeviceModel.getSwitchType().get(position).toString().equals("4")
							){

								FOUR = "000";
								FIVE = "000";
						} else{
								FOUR = "255";
							// The type is never 1 in this branch, so FIVE always comes from
							// SpeedForDimmableLight.
							if(roomDeviceModel.getSwitchType().get(position).toString().equals("1")){
									seekBar.setProgress(wavelenght);
								if (SWITCH_DUTY_CYCLE.length() == 1) {
									FIVE = "00" + SWITCH_DUTY_CYCLE;
								} else if (SWITCH_DUTY_CYCLE.length() == 2) {
									FIVE = "0" + SWITCH_DUTY_CYCLE;
								} else {
									FIVE = SWITCH_DUTY_CYCLE;
								}
							} else{
								if (SpeedForDimmableLight.length() == 1) {
									FIVE = "00" + SpeedForDimmableLight;
								} else if (SpeedForDimmableLight.length() == 2) {
									FIVE = "0" + SpeedForDimmableLight;
								} else {
									FIVE = SpeedForDimmableLight;
								}
							}
						}
						

							String text = DATE_FORMAT + " " + DATA_LENGTH
								+ FUNC_CODE + ONE + TWO + THREE + FOUR + FIVE;
						
							org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);
							msg.setBody(text);
							
							org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, Type.chat);
							msg1.setBody(text);
							
							// The send runs on the main thread, and the local link needs only
							// authentication here, with no isConnected check. A
							// NullPointerException from either link is caught and the frame is
							// dropped.
							if (ApplicationClass.APP_XMPP != null) {
								try {
										if (ApplicationClass.APP_XMPP.isAuthenticated()) {
											ApplicationClass.APP_XMPP.sendPacket(msg);
											System.out.println("ON STOP TRAXKING : "+ text);
											
											 timer = new Timer();
											 timer.scheduleAtFixedRate(new SampleTimerTask2(), 1000, period);
											   
										} else if (ApplicationClass.SEN_SEVEN_XMPP != null) {
												if (ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {
													ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
													
													timer = new Timer();
													timer.scheduleAtFixedRate(new SampleTimerTask2(),1000, period);
												} else {
													System.out.println("sever xmpp is not authenticated");
												}
											}
								} catch (NullPointerException e) {
									} 
								} else {
									System.out.println("CONNECTED NOT ");
								}
							 }
						}
			}

			// Zeroes the level at the start of each drag so that a level from an earlier drag does
			// not carry over; the release handler recomputes it for type 1.
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				tempSeekValue = 0;
			}

			// Only non-type-1 switches send while dragging, and only at progress 10, 20, and so on
			// up to 250, and at 255. Dragging from 0 to 37 sends three frames, at 10, 20 and 30.
			// fromUser is not checked, so setProgress calls made in code also trigger sends at
			// those values.
			@Override
			public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
				
				Date today = Calendar.getInstance().getTime();
				SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
				DATE_FORMAT = formatter.format(today);
				
				/*  FOR DIMMER SWITCH  */
				if(!roomDeviceModel.getSwitchType().get(position).toString().equals("1")){
					progressValue = progress;
					if (progressValue == 10 || progressValue == 20 
							|| progressValue == 30 || progressValue == 40  
							|| progressValue == 50 || progressValue == 60 
							|| progressValue == 70 || progressValue == 80 
							|| progressValue == 90 || progressValue == 100 
							|| progressValue == 110 || progressValue == 120 
							|| progressValue == 130 || progressValue == 140 
							|| progressValue == 150 || progressValue == 160 
							|| progressValue == 170 || progressValue == 180 
							|| progressValue == 190 || progressValue == 200
							|| progressValue == 210 || progressValue == 220
							|| progressValue == 230 || progressValue == 240
							|| progressValue == 250 || progressValue == 255) {
						
						// Progress 0 is not in the list above, so the raise to 1 never takes
						// effect on this path.
						IndexToModel = Integer.parseInt(seekBar.getTag().toString());
						SpeedForDimmableLight =String.valueOf(progressValue);
								if(SpeedForDimmableLight.equals("0")){
									SpeedForDimmableLight="1";
							} 
						
						int wavelenght = Utils.speedTowavelenght(mContext,tempSeekValue);
						
						SWITCH_DUTY_CYCLE = SpeedForDimmableLight;
						switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
						switch_board_id = roomDeviceModel.getSwitchBoardId().get(position).toString();
						switch_id = roomDeviceModel.getSwitchId().get(position).toString();
						switch_sender_status = "0";
						Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
						speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
						pendingStatus = "0";

						DATA_LENGTH = "013";

						if (roomDeviceModel.getSwitchType().get(position).toString().equals("7")
								|| roomDeviceModel.getSwitchType().get(position).toString().equals("8")
								|| roomDeviceModel.getSwitchType().get(position).toString().equals("9")) {
							FUNC_CODE = "003"; // For RGB
						} else {
							FUNC_CODE = "001"; // For other
						}
				
						if (switch_board_id.length() == 1) {
							ONE = "00" + switch_board_id;
						} else if (switch_board_id.length() == 2) {
							ONE = "0" + switch_board_id;
						} else {
							ONE = switch_board_id;
						}

						if (switch_hardware_id.length() == 1) {
							TWO = "0" + switch_hardware_id;
						} else if (switch_hardware_id.length() == 2) {
							TWO = switch_hardware_id;
						}

						if (switch_sender_status.length() == 1
								&& switch_sender_status.equals("0")) {
							THREE = "01";
						}

						if(roomDeviceModel.getSwitchType().get(position).toString().equals("2")
								||roomDeviceModel.getSwitchType().get(position).toString().equals("3")
								||roomDeviceModel.getSwitchType().get(position).toString().equals("4")
							){

								FOUR = "000";
								FIVE = "000";
						} else{
								FOUR = "255";
							// The type is never 1 here, so FIVE is the progress padded to three
							// digits: 10 becomes 010.
							if(roomDeviceModel.getSwitchType().get(position).toString().equals("1")){
									seekBar.setProgress(wavelenght);
								if (SWITCH_DUTY_CYCLE.length() == 1) {
									FIVE = "00" + SWITCH_DUTY_CYCLE;
								} else if (SWITCH_DUTY_CYCLE.length() == 2) {
									FIVE = "0" + SWITCH_DUTY_CYCLE;
								} else {
									FIVE = SWITCH_DUTY_CYCLE;
								}
							} else{
								if (SpeedForDimmableLight.length() == 1) {
									FIVE = "00" + SpeedForDimmableLight;
								} else if (SpeedForDimmableLight.length() == 2) {
									FIVE = "0" + SpeedForDimmableLight;
								} else {
									FIVE = SpeedForDimmableLight;
								}
							}
						}
							
						
								String text = DATE_FORMAT + " " + DATA_LENGTH
								+ FUNC_CODE + ONE + TWO + THREE + FOUR + FIVE;
								
								// Each qualifying step starts a new initAlarm task, which sends
								// the frame off the main thread and pushes back the checkOnoff
								// clear.
								new initAlarm().execute(new String[]{text});
							}
					}
				
				}
		}); 

		return convertView;
		
	}

	/**
	 * Caches a row's views so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		LinearLayout llRoomSwitchOnOff;
		LinearLayout llRoomSwitch;
		TextView txtRoomSwitch;
		ImageView imgRoomSwitch;
		ImageView btnRoomSwitchStatus;
		SeekBar seekRoomSwitch;
		LinearLayout llCurtain,llCurtainStop,llCurtainDown;
		public ImageView imgCurtainUp,imgCurtainStop,imgCurtainDown;
	}
	
	/**
	 * Maps a fan level to a 0–255 value by multiplying by 51: level 1 gives 51, 3 gives 153, 5
	 * gives 255 and 0 gives 0. getView calls Utils.speedTowavelenght, not this method.
	 */
	public static int speedTowavelenght(Context context, int speed) {
		int wavelenght = speed * 51;
		return wavelenght;
	}
	/**
	 * Sends a frame that is already built, on a new thread for each call, with no ordering between
	 * threads. It uses APP_XMPP when authenticated, otherwise SEN_SEVEN_XMPP when authenticated.
	 * NullPointerExceptions on either link are caught and the frame dropped, and neither
	 * Constant.checkOnoff nor the timer is touched.
	 */
	protected void startTestThread(String text) {
		 // Copied into a final local so that the anonymous Thread can capture it.
		 final String textnew = text;
	  	Thread t = new Thread() {
       
        public void run() {
       
                        Log.i("SENDER WS: ", "Sending text " + textnew);
                        
                        org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);
                        msg.setBody(textnew);
                        org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, Type.chat);
						msg1.setBody(textnew);
                        
						if (ApplicationClass.APP_XMPP != null) {
							try {
								if (ApplicationClass.APP_XMPP.isAuthenticated()) {
									ApplicationClass.APP_XMPP.sendPacket(msg);
								} else {
									if (ApplicationClass.SEN_SEVEN_XMPP != null) {
										try {
											if (ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {
												ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
											} else {
												System.out.println("CONNECTED NOT WITH MOBILE DATA");
												}
										}catch(NullPointerException e){
											
											}
									} else {
										System.out.println("CONNECTED NOT ");
									}
								}
							}catch (NullPointerException e) {
								
							}
						} else {
							System.out.println("CONNECTED NOT ");
						}                    
        }
        };
        t.start();
        }
	/* check data connection */
	public static boolean isOnline(Context mContext2) {
		// Any exception from the system service is printed and treated as offline. Otherwise
		// online means there is an active network that reports connected.
		NetworkInfo networkInfo = null;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) mContext2
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connMgr.getActiveNetworkInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (networkInfo != null && networkInfo.isConnected());
	}

	
	/**
	 * Posts a switch status on a worker thread, with wave_length fixed at 255. On success, the
	 * data object from the reply is stored through parseInDB, and handGetRoom message 0 reloads
	 * the room from the database. A failure other than a timeout or no response sends message 1
	 * with respMsg.
	 */
	void setSwitchStatus1(final String switch_id,final String switch_ststus,final int speed) {
		
		Thread td = new Thread() {
			public void run() {
				try {
					JSONObject jobj = new JSONObject();
					jobj.put("switch_id", "" + switch_id);
					jobj.put("switch_status", "" + switch_ststus);
					jobj.put("wave_length", "255");
					jobj.put("duty_cycle", "" + speed);

					ConnectivityManager conMan = (ConnectivityManager) contnew.getSystemService(Context.CONNECTIVITY_SERVICE);
					// null where the device has no mobile radio
					NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
					// If the system reports no Wi-Fi network info, getState throws
					// NullPointerException, the outer catch prints it, and no request is made.
					NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
					// Mobile data, connected or connecting, is checked before Wi-Fi, so with both
					// up the request goes through postData.
					if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {

						// Get Using Normal
						String resp = WebServiceRequest.postData(contnew,
								Constant.URL_SET_SWITCH_STATUS, jobj, handNWerror);
						// Success is read from the static WebServiceRequest.isSuccess right after
						// the call, not from the response text.
						if (WebServiceRequest.isSuccess) {
							JSONObject jData = new JSONObject(resp).getJSONObject("data");
							RoomDeviceModel roomDeviceModel = new RoomDeviceModel();
						
							roomDeviceModel.parseInDB(jData,switch_id,contnew);
							handGetRoom.sendEmptyMessage(0);
						} else if (!resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT)
								&& !resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
							handGetRoom.sendEmptyMessage(1);
						}

					} else if (wifi == NetworkInfo.State.CONNECTED) {
						// Get Using BBB
						String resp = WebServiceRequest
								.postDataBBB(
										contnew,
										Constant.URL_SET_SWITCH_STATUS,
										jobj, handNWerror);
						if (WebServiceRequest.isSuccess) {
							JSONObject jData = new JSONObject(resp)
									.getJSONObject("data");
							RoomDeviceModel roomDeviceModel = new RoomDeviceModel();
							roomDeviceModel.parseInDB(jData,switch_id,contnew);
							handGetRoom.sendEmptyMessage(0);
						} else {
							// Over Wi-Fi, a timeout or no response from postDataBBB leads to a
							// single retry with postData.
							if (resp.equals(""
									+ WebServiceRequest.CONNECTION_TIMEOUT)
									|| resp.equals(""
											+ WebServiceRequest.SERVER_NOT_RESPONDING)) {
								// Get Using Normal
								resp = WebServiceRequest.postData(
										contnew,
										Constant.URL_SET_SWITCH_STATUS,
										jobj, handNWerror);
								if (WebServiceRequest.isSuccess) {
									JSONObject jData = new JSONObject(resp)
											.getJSONObject("data");
									RoomDeviceModel roomDeviceModel = new RoomDeviceModel();
									roomDeviceModel.parseInDB(jData,switch_id,contnew);
									handGetRoom.sendEmptyMessage(0);
								} else {
									if (!resp.equals(""
											+ WebServiceRequest.CONNECTION_TIMEOUT)
											&& !resp.equals(""
													+ WebServiceRequest.SERVER_NOT_RESPONDING)) {
										JSONObject obj = new JSONObject(resp);
										respMsg = obj.getString("message");
										handGetRoom
												.sendEmptyMessage(1);
									}
								}
							} else {
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");
								handGetRoom.sendEmptyMessage(1);
							}
						}

					} else {
						// With neither network, only a log line is written and no handler is told.
						System.out.println("NO INTERNET CONNECTIN");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		td.start();
	}
	
	/**
	 * Same transport order as setSwitchStatus1. On success the row at IndexToModel is updated
	 * through parse23.
	 */
	void setSwitchStatus(final String switch_hardware_id, final String switch_board_id, final String switch_id, final String switch_sender_status,final int speed) {
		Thread td = new Thread() {
			public void run() {
				try {
					// Cleared as soon as the request starts; only the success case of
					// handGetSwitch sets it back to true.
					wsRunning = false;
					JSONObject jobj = new JSONObject();
					
					jobj.put("switch_id", "" + switch_id);
					jobj.put("switch_status", "" + switch_sender_status);
					jobj.put("duty_cycle", "" + speed);

					ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
					// null where the device has no mobile radio
					NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
					NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
					// Same transport order as above, but with neither network the thread ends
					// without any message or log.
					if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
						// Get Using Normal
						String resp = WebServiceRequest.postData(mContext, Constant.URL_SET_SWITCH_STATUS, jobj, handNWerror);
						if (WebServiceRequest.isSuccess) {
							JSONObject jData = new JSONObject(resp).getJSONObject("data");
				
							// IndexToModel is read when the response arrives, not when the request
							// starts, so the result lands in whichever row was touched last.
							roomDeviceModel.parse23(jData,IndexToModel,mContext,switch_id);
							// Redraws on the main thread, after parse23 has updated the model on
							// this worker thread.
							handSetSwitchStatus.sendEmptyMessage(0);
						} else if (!resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) && !resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
							handSetSwitchStatus.sendEmptyMessage(1);
						}

					} else if (wifi == NetworkInfo.State.CONNECTED) {
						// Get Using BBB
						String resp = WebServiceRequest.postDataBBB(mContext, Constant.URL_SET_SWITCH_STATUS, jobj, handNWerror);
						if (WebServiceRequest.isSuccess) {
							JSONObject jData = new JSONObject(resp).getJSONObject("data");
					
							roomDeviceModel.parse23(jData,IndexToModel,mContext,switch_id);
							handSetSwitchStatus.sendEmptyMessage(0);
						} else {
							if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
								// Get Using Normal
								resp = WebServiceRequest.postData(mContext, Constant.URL_SET_SWITCH_STATUS, jobj, handNWerror);
								if (WebServiceRequest.isSuccess) {
									JSONObject jData = new JSONObject(resp).getJSONObject("data");
									roomDeviceModel.parse23(jData,IndexToModel,mContext,switch_id);
									handSetSwitchStatus.sendEmptyMessage(0);
								} else {
									if (!resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) && !resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
										JSONObject obj = new JSONObject(resp);
										respMsg = obj.getString("message");
										handSetSwitchStatus.sendEmptyMessage(1);
									}
								}
							} else {
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");
								handSetSwitchStatus.sendEmptyMessage(1);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		td.start();
	}
	
	/**
	 * Same transport order. On success the whole model is replaced with the server's switch list,
	 * parsed here and swapped in by handGetSwitch.
	 */
	void getSwitchData(final String currRoomId) {
		Thread td = new Thread() {
			public void run() {
				try {
					JSONObject jobj = new JSONObject();
					// The home id comes from the preference stored under Constant.PREF_HOME_ID, or
					// is empty when unset.
					jobj.put("room_id", "" + currRoomId);
					jobj.put("home_id", Constant.pref
							.getString(Constant.PREF_HOME_ID, ""));
					ConnectivityManager conMan = (ConnectivityManager) mContext
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					// null where the device has no mobile radio
					NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
					NetworkInfo.State wifi = conMan.getNetworkInfo(
							ConnectivityManager.TYPE_WIFI).getState();
					if (mobile == NetworkInfo.State.CONNECTED
							|| mobile == NetworkInfo.State.CONNECTING) {
						// Get Using Normal
						String resp = WebServiceRequest.postData(mContext,
								Constant.URL_GET_SWITCH, jobj, handNWerror);
						if (WebServiceRequest.isSuccess) {
							// Parsed on the worker thread into a new model and handed over in
							// msg.obj, so the adapter's model is replaced only on the main thread
							// and is never seen half-filled.
							RoomDeviceModel roomDeviceModel = new RoomDeviceModel();
							roomDeviceModel.parse(resp, mContext);
							handGetSwitch.obtainMessage(0, roomDeviceModel).sendToTarget();
						} else if (!resp.equals(""+ WebServiceRequest.CONNECTION_TIMEOUT)
								&& !resp.equals(""+ WebServiceRequest.SERVER_NOT_RESPONDING)) {
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
							handGetSwitch.sendEmptyMessage(1);
						}
					} else if (wifi == NetworkInfo.State.CONNECTED) {
						// Get Using BBB
						String resp = WebServiceRequest.postDataBBB(mContext,
								Constant.URL_GET_SWITCH, jobj, handNWerror);
						if (WebServiceRequest.isSuccess) {
							RoomDeviceModel roomDeviceModel = new RoomDeviceModel();
							roomDeviceModel.parse(resp, mContext);
							handGetSwitch.obtainMessage(0, roomDeviceModel).sendToTarget();
						} else {
							// Over Wi-Fi, a timeout or no response leads to one retry with
							// postData; any other failure reports the server's message.
							if (resp.equals(""+ WebServiceRequest.CONNECTION_TIMEOUT)
									|| resp.equals(""+ WebServiceRequest.SERVER_NOT_RESPONDING)) {
								// Get Using Normal
								resp = WebServiceRequest.postData(mContext,
										Constant.URL_GET_SWITCH, jobj,
										handNWerror);
								if (WebServiceRequest.isSuccess) {
									RoomDeviceModel roomDeviceModel = new RoomDeviceModel();
									roomDeviceModel.parse(resp, mContext);
									handGetSwitch.obtainMessage(0, roomDeviceModel).sendToTarget();
								} else {
									if (!resp.equals(""+ WebServiceRequest.CONNECTION_TIMEOUT)
											&& !resp.equals(""+ WebServiceRequest.SERVER_NOT_RESPONDING)) {
										JSONObject obj = new JSONObject(resp);
										respMsg = obj.getString("message");
										handGetSwitch.sendEmptyMessage(1);
									}
								}
							} else {
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");
								handGetSwitch.sendEmptyMessage(1);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		td.start();
	}
	
	/**
	 * Sends one slider frame on the AsyncTask background thread. After a successful send it sets
	 * Constant.checkOnoff and restarts the shared timer, so the flag clears 3 s after the latest
	 * frame. It returns an empty string, and its pre- and post-execute steps do nothing.
	 */
	private class initAlarm extends AsyncTask<String, Void, String> {
		private View content;
		String response = "";
		boolean initaddCell = false;

		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected String doInBackground(String... text) {
			// Only the first argument is used; getView always passes a single frame.
			String frame = text[0];
			org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);
			msg.setBody(frame);
			org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, Type.chat);
			msg1.setBody(frame);
			if (ApplicationClass.APP_XMPP != null) {
			try {
			// The local link needs only authentication; the server link is tried only when the
			// local one is not authenticated.
			if (ApplicationClass.APP_XMPP.isAuthenticated()) {
					ApplicationClass.APP_XMPP.sendPacket(msg);
					// Set on the background thread; mynewUI reads it on the main thread to skip
					// redraws while a drag is sending.
					Constant.checkOnoff = true;
					// Any running timer is cancelled before a new one is created. Rapid dragging
					// therefore keeps one pending clear, 3 s after the last sent frame. This runs
					// on the main thread, where the slider's release and the taps replace the timer.
					mHandler.post(new Runnable() {
						public void run() {
							// Both branches end in the same schedule. Cancelling first stops the
							// old timer's thread and its pending clear.
							if (timer != null) {
								timer.cancel();
								timer = new Timer();
								timer.scheduleAtFixedRate(new SampleTimerTask2(), 3000,
										period);
							} else {
								timer = new Timer();
								timer.scheduleAtFixedRate(new SampleTimerTask2(), 3000,
										period);
							}
						}
					});

					System.out.println("ON PROGRESS LOCAL " + frame);
				} else {
					if (ApplicationClass.SEN_SEVEN_XMPP != null) {
					if (ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {
							ApplicationClass.SEN_SEVEN_XMPP
									.sendPacket(msg1);
							Constant.checkOnoff = true;

							mHandler.post(new Runnable() {
								public void run() {
									if (timer != null) {
										timer.cancel();
										timer = new Timer();
										timer.scheduleAtFixedRate(new SampleTimerTask2(),3000, 
												period);
									} else {
										timer = new Timer();
										timer.scheduleAtFixedRate(new SampleTimerTask2(),3000, 
												period);
									}
								}
							});
							System.out.println(" ON PROGRESS SERVWER : "+ frame);
						} else {
							System.out.println("CONNECTED NOT WITH MOBILE DATA");
						}
					} else {
						System.out.println("CONNECTED NOT ");
					}
				}

			} catch (NullPointerException e) {

			}
			} else {
				// With no local link object, the frame is only logged and the flag and timer are
				// left as they are.
				System.out.println("CONNECTED NOT ");
			}
			
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			
		}
	}
	
	/**
	 * Clears Constant.checkOnoff on the UI thread without redrawing, unlike SampleTimerTask; the
	 * next reload through mynewUI then redraws. Under scheduleAtFixedRate it repeats every period
	 * until its Timer is cancelled.
	 */
	public class SampleTimerTask2 extends TimerTask {
		@Override
		public void run() {
			ApplicationClass.Static_Context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					System.out.println("timer called :");
					Constant.checkOnoff=false;
				}
			});
		}
	}
	
	/**
	 * Shows a rename dialog filled with the current name. Cancel hides the keyboard and closes the
	 * dialog; Save hides the keyboard and then validates. The dialog is kept in the dialog field
	 * so that handEditSwitchName can close it after the server accepts the name.
	 */
	public void switchNameEditDialog(final String switch_id,	final String switch_name) {
		dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_switch_name);
		dialog.setCanceledOnTouchOutside(false);
		
		((EditText) dialog.findViewById(R.id.ed_dialog_edit_switch_name)).setText("" + switch_name);
		((Button) dialog.findViewById(R.id.btn_dialog_edit_switch_cancel)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((EditText) dialog.findViewById(R.id.ed_dialog_edit_switch_name)).getWindowToken(), 0);
				dialog.dismiss();
			}
		});
		
		((Button) dialog.findViewById(R.id.btn_dialog_edit_switch_save)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((EditText) dialog.findViewById(R.id.ed_dialog_edit_switch_name)).getWindowToken(), 0);
				
				// The name is trimmed before both checks, so "  Lamp  " against a current name of
				// Lamp counts as unchanged and is rejected.
				String new_switch_name = ((EditText) dialog.findViewById(R.id.ed_dialog_edit_switch_name)).getText().toString().trim();
				if (TextUtils.isEmpty(new_switch_name)) {
					showToast("Switch name cannot be blank.");
				} else if (new_switch_name.equals(switch_name)) {
					showToast("Switch name should be change.");
				} else {
					editSwitchName(switch_id, new_switch_name);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Shows the shared pd, then posts the home id, switch id and new name on a worker thread,
	 * using postData only. Success sends handEditSwitchName message 0 and a failure with a server
	 * message sends 1. A timeout or no response sends nothing from here.
	 */
	void editSwitchName(final String switch_id, final String switch_name) {
		pd = new ProgressDialog(mContext);
		pd.setMessage("Loading...");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		Thread td = new Thread() {
			public void run() {
				try {
					JSONObject jobj = new JSONObject();
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
					jobj.put("switch_id", switch_id);
					jobj.put("switch_name", switch_name);

					String resp = WebServiceRequest.postData(mContext, Constant.URL_EDIT_SWITCH_NAME, jobj, handNWerror);
					if (WebServiceRequest.isSuccess) {
						handEditSwitchName.sendEmptyMessage(0);
					} else {
						if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT)	|| resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
						} else {
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
							handEditSwitchName.sendEmptyMessage(1);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		td.start();
	}

	@SuppressLint("HandlerLeak")
	Handler handNWerror = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (pd != null) {
				pd.dismiss();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setPositiveButton("OK",	new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			builder.setTitle("Acme Controls");
			if (msg.what == 0)	builder.setMessage("Unable to reach server.\nPlease check your internet connection.");
			else if (msg.what == 1)	builder.setMessage("Please Connect to Internet");
			else if (msg.what == 2)	 builder.setMessage("Server not responding");
			builder.create().show();
		}
	};

	/**
	 * Shows a modal alert with an OK button and the app name as its title, not a Toast.
	 */
	void showToast(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setPositiveButton("OK",	new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.setTitle(R.string.app_name);
		builder.setMessage("" + msg);
		builder.create().show();
	}
	
	/**
	 * Receives getSwitchData results. The what 9 sent by bindSwitchS matches no case and is
	 * ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler handGetSwitch = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:		// getSwitch success: the parsed list is swapped in on the main thread
				roomDeviceModel = (RoomDeviceModel) msg.obj;
				notifyDataSetChanged();
				// Set back to true here, which ends the state that setSwitchStatus started.
				wsRunning = true;
				break;

			case 1:		// Getting respMsg
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setPositiveButton("OK",	new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});
				builder.setTitle("Acme Controls");
				builder.setMessage(respMsg);
				break;
			}
		}
	};
	
	/**
	 * Receives setSwitchStatus results. parse23 has already changed the model, so a redraw is all
	 * that is needed.
	 */
	@SuppressLint("HandlerLeak")
	Handler handSetSwitchStatus = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:		// Set switch status success
				notifyDataSetChanged();
				Log.e("room", "room ID"+curr_room_id);
				break;

			case 1:		// Getting respMsg
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setPositiveButton("OK",	new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});
				builder.setTitle("Acme Controls");
				builder.setMessage(respMsg);
				break;
			}
		}
	};
	
	/**
	 * Reloads from the database instead of reading a payload, and redraws without the checkOnoff
	 * holdoff that mynewUI applies. Only what 0 is handled.
	 */
	@SuppressLint("HandlerLeak")
	Handler handGetRoom = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:		// Reload switches of the current room
					RoomDeviceModel roomDeviceModel=new RoomDeviceModel();
					roomDeviceModel.getallSwitches(curr_room_id);
					// The local variable shadows the field, so the field is named through the
					// outer instance.
					RoomDevicesAdapter.this.roomDeviceModel = roomDeviceModel;
					notifyDataSetChanged();
			
				break;
				
			}
		}
	};
	
	/**
	 * Always dismisses pd first. What 0 closes the rename dialog and what 1 shows the server's
	 * message.
	 */
	@SuppressLint("HandlerLeak")
	Handler handEditSwitchName = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pd.dismiss();
			switch (msg.what) {
			case 0:		// Edit Switch Name
				dialog.dismiss();
				break;

			case 1:		// Getting respMsg
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setPositiveButton("OK",	new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});
				builder.setTitle("Acme Controls");
				builder.setMessage(respMsg);
				builder.create().show();
				break;
			}
		}
	};

	/**
	 * Sends the state stored in the database for switch_id to the status web service on the
	 * AsyncTask thread, then redraws on the main thread if the last request succeeded. It
	 * overwrites the shared switch fields, and it closes and nulls DbHelper and cur when done.
	 */
	public class bindSwitchS extends AsyncTask<String, Void, String> {
		private ProgressDialog Dialog;
		String response = "";

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(mContext);
			Dialog.setMessage("Loading");
			Dialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				try {
					DbHelper = new DatabaseHelper(mContext);
					// The loop walks every row for switch_id and keeps the values of the last row.
					// A null or empty cursor leaves the fields as they were.
					cur = DbHelper.getSwitchDataForWS(switch_id);

					if (cur != null && cur.getCount() > 0) {
						cur.moveToFirst();
						for (int i = 0; i < cur.getCount(); i++) {
							switch_id = cur.getString(cur.getColumnIndex("switch_id"));
							switch_sender_status = cur.getString(cur.getColumnIndex("switch_sender_status"));
							SWITCH_DUTY_CYCLE = cur.getString(cur.getColumnIndex("duty_cycle"));
							cur.moveToNext();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// DbHelper is nulled here, so it must be created again before its next use;
					// the tap paths create a new helper before each update.
					if (DbHelper != null) {
						DbHelper.close();
						DbHelper = null;
					}
					if (cur != null) {
						cur.close();
						cur = null;
					}
				}

				JSONObject jobj = new JSONObject();
				jobj.put("switch_id", "" + switch_id);
				jobj.put("switch_status", "" + switch_sender_status);
				jobj.put("duty_cycle", "" + SWITCH_DUTY_CYCLE);

				ConnectivityManager conMan = (ConnectivityManager) mContext
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// null where the device has no mobile radio
				NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				State mobile = mobileInfo == null ? null : mobileInfo.getState();
				State wifi = conMan.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI).getState();
				// Unlike the other request methods, this one also accepts Wi-Fi that is still
				// connecting.
				if (mobile == State.CONNECTED
						|| mobile == State.CONNECTING) {

					// Get Using Normal
					String resp = WebServiceRequest.postData(mContext,
							Constant.URL_SET_SWITCH_STATUS, jobj, handNWerror);
					if (WebServiceRequest.isSuccess) {
						JSONObject jData = new JSONObject(resp)
								.getJSONObject("data");
						// parse23 writes into row IndexToModel; the redraw waits for onPostExecute
						// on the main thread.
						roomDeviceModel.parse23(jData, IndexToModel, mContext, switch_id);
					}

				} else if (wifi == State.CONNECTED || wifi == State.CONNECTING) {

					// Get Using BBB
					String resp = WebServiceRequest.postDataBBB(mContext,
							Constant.URL_SET_SWITCH_STATUS, jobj, handNWerror);
					if (WebServiceRequest.isSuccess) {
						JSONObject jData = new JSONObject(resp)
								.getJSONObject("data");
						roomDeviceModel.parse23(jData, IndexToModel, mContext, switch_id);
					} else {
						if (resp.equals(""
								+ WebServiceRequest.CONNECTION_TIMEOUT)
								|| resp.equals(""
										+ WebServiceRequest.SERVER_NOT_RESPONDING)) {
							// Get Using Normal
							resp = WebServiceRequest.postData(mContext,
									Constant.URL_SET_SWITCH_STATUS, jobj,
									handNWerror);
							if (WebServiceRequest.isSuccess) {
								JSONObject jData = new JSONObject(resp)
										.getJSONObject("data");
								roomDeviceModel.parse23(jData, IndexToModel, mContext, switch_id);
							}
						} else {
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
						}
					}

				} else {
					// With no network, what 9 goes to handGetSwitch, which has no case for it.
					handGetSwitch.sendEmptyMessage(9);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// isSuccess is static, so this reflects the last request made by any caller.
			if (WebServiceRequest.isSuccess) {
				notifyDataSetChanged();
				end = System.currentTimeMillis();
			}
		}
	}
	
	/**
	 * The argument is not stored; the adapter keeps its current model and redraws it.
	 */
	public void notifyData(RoomDeviceModel roomDeviceModel2) {
		notifyDataSetChanged();
	}


	/**
	 * Hides the soft keyboard tied to editText's window.
	 */
	public static void hideSoftKeyboard(Context mContext, EditText editText) {
		InputMethodManager imm;
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
