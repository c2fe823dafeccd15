/*
 * Shows the home's switches as list rows and turns taps, slider moves and a password popup into
 * fixed-width command strings sent over XMPP. Each row index points to the same element in every
 * parallel vector of roomDeviceModel. That model is replaced by a database reload (mynewUI,
 * started through the static handler), by a server fetch (getSwitchData, then handGetSwitch) or by
 * filtering on a switch type. Commands are assembled in shared fields (DATE_FORMAT, DATA_LENGTH,
 * FUNC_CODE, ONE to FIVE) just before sending. They go first to ApplicationClass.APP_XMPP, with
 * ApplicationClass.SEN_SEVEN_XMPP addressed to Constant.XMPP_RECEIVER_SERVER as the fallback.
 * Background HTTP threads report back through Handlers, and offline taps write the wanted state to
 * the database with a pending flag instead of sending.
 */
package com.app.homeautomation.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import android.widget.TextView;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.http.WebServiceRequest;
import com.app.homeautomation.model.RoomDeviceModel;
import com.app.homeautomation.model.RoomModel;
import com.app.homeautomationsystem.ApplicationClass;
import com.app.homeautomationsystem.FragmentHome;
import com.app.homeautomationsystem.FragmentSetting;
import com.app.homeautomationsystem.R;
import com.app.utils.Constant;
import com.app.utils.Logger;
import com.app.utils.PreferenceHelper;
import com.app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Row position is the index into every vector of roomDeviceModel, so all those vectors must keep
 * the same order and at least getCount() entries, or getView and the handlers throw
 * ArrayIndexOutOfBoundsException.
 */
public class HomeDevicesAdapter extends BaseAdapter {
	
	/**
	 * Host fragment. Its activity supplies the context, the database helper and the fragment
	 * manager, and its refreshRoomDeviceModel receives the raw reply of each successful switch
	 * fetch.
	 */
	FragmentHome mFragmentHome = null;
	
	LayoutInflater mInflater; 
	/**
	 * Built in the constructor; both offline tap paths replace it with a helper on the application
	 * context just before writing.
	 */
	DatabaseHelper dbhelper;
	/**
	 * Switch-name edit dialog built by switchNameEditDialog; handEditSwitchName dismisses it on
	 * success, so that method must have run before a success message arrives.
	 */
	Dialog dialog = null;
	/**
	 * Progress dialog shown by editSwitchName; handEditSwitchName dismisses it before handling any
	 * message, so it must be set before that handler runs.
	 */
	ProgressDialog pd=null;
	
	RoomModel roomModel;
	/**
	 * Model parsed by getSwitchData's background thread and adopted as the list model by
	 * handGetSwitch on the handler's thread.
	 */
	RoomDeviceModel rm;
	String curr_room_id = null;
	
 	/**
 	 * Identifiers of the switch being commanded, copied from the model row just before each
 	 * command or database write. All rows' handlers share these fields, so every handler refills
 	 * them before use instead of relying on earlier values.
 	 */
 	String switch_hardware_id=null;
	String switch_id=null;
	String switch_board_id=null;
	String switch_sender_status=null;
	String Switch_WaveLength=null;
	String SpeedForDimmableLight=null;
	
	String rid = null;
	/**
	 * Duty cycle parsed from the row being handled. In the turn-on path a stored "0" replaces it
	 * with the level-1 value from Utils.speedTowavelenght, and that value then stands in for the
	 * duty cycle.
	 */
	int speed=0;
	/**
	 * "0" means the list shows every switch; any other value is the switch type the list is
	 * filtered to. It is also handed to FragmentSetting as "message6".
	 */
	String typeSwitch="";
	/**
	 * Static, so other code can post what 0 to make an adapter reload from the database through
	 * mynewUI; other values are ignored. Each constructor replaces the reference, so messages
	 * reach the most recently built adapter.
	 */
	public static Handler condenserActivityHandlerHome=null;
	
	 /**
	  * Timestamp in "yyyy-MM-dd HH:mm:ss" form that starts every command string, followed by one
	  * space. The tap handler and both slider callbacks refresh it before building a command.
	  */
	 String DATE_FORMAT="";
	 /**
	  * Support fragment manager of the host activity, used to swap in the settings screen from a
	  * row's settings button.
	  */
	 FragmentManager fragmentManager;
	/**
	 * Row most recently tapped or slid. setSwitchStatus passes it to parse23, so a server reply
	 * updates the row that was last acted on, not necessarily the one that started the request.
	 */
	int IndexToModel;
	/**
	 * The "message" string of a failed server reply, written on a background thread and read by
	 * the handler that builds the alert.
	 */
	String respMsg;
	TextView setTitle;
	
	RoomDeviceModel roomDeviceModel;
	
	/**
	 * SWITCH_DUTY_CYCLE is the level text that becomes FIVE after padding. pendingStatus "1" marks
	 * a state stored in the database while offline, and "0" a command sent live.
	 */
	private String SWITCH_DUTY_CYCLE, pendingStatus;

	/**
	 * Shared by the tap handler, the slider release handler and both timer tasks, which cancel or
	 * replace it.
	 */
	Timer timer;
	ViewHolder holder1;
	/**
	 * False while setSwitchStatus is running its request; set true again when handGetSwitch
	 * applies fetched data.
	 */
	boolean wsRunning = true;
	
	/**
	 * Fan speed level from 1 to 5 derived from a slider value; onStartTrackingTouch resets it to 0
	 * at the start of each drag.
	 */
	int tempSeekValue;
	
	 /**
	  * ONE to FIVE are the padded fields of a command: ONE the board id (3 characters), TWO the
	  * hardware id (2), THREE the action, and FOUR and FIVE the 3-character level fields.
	  */
	 String ONE="";
	 String TWO="";
	 String THREE="";
	 String FOUR="";
	 String FIVE="";
	 String NEWONE;
	 String NEWTWO;
	 String NEWTHREE;
	 String NEWFOUR;
	 String NEWFIVE="";
	String RESPONSE_FROM_XMPP="";
	/**
	 * These two open every command. DATA_LENGTH is set to "013" wherever it is assigned, and
	 * FUNC_CODE is "003" for switch types 7, 8 and 9 and "001" for all others.
	 */
	String DATA_LENGTH="";
	String FUNC_CODE="";
	/**
	 * Used by the tap handler as the first-run delay of SampleTimerTask.
	 */
	int delay = 5000; // initial delay in ms

	/**
	 * Passed as the repeat period to every scheduleAtFixedRate call made here.
	 */
	int period = 250000; // repeat period in ms
	/**
	 * Last slider value seen by onProgressChanged for a non-fan switch; it decides whether that
	 * step is sent.
	 */
	int progressValue = 0;
	private Handler mHandler = new Handler();

	/**
	 * Builds the adapter for the given fragment, optionally filtered by switch type.
	 */
	public HomeDevicesAdapter(FragmentHome fragmentHome,RoomDeviceModel roomDeviceModel2,String ftype) {
		// The fragment must be attached to an activity here, because the database helper, the
		// inflater and the fragment manager are all taken from getActivity().
		mFragmentHome = fragmentHome;
		typeSwitch = ftype;
		dbhelper=new DatabaseHelper(mFragmentHome.getActivity());
		// ftype must be non-null, since equals is called on it. With "0" the caller's model is
		// used as it is. Any other value, "RGB" included, builds a fresh RoomDeviceModel filled
		// through its filterSwitches with roomDeviceModel2 as the source.
		if(ftype.equals("0")){
		roomDeviceModel = roomDeviceModel2;
			
		}else if(ftype.equals("RGB")){
			roomDeviceModel=	new RoomDeviceModel();
			roomDeviceModel.filterSwitches(ftype, roomDeviceModel2);
		}
		else{
			roomDeviceModel=	new RoomDeviceModel();
			roomDeviceModel.filterSwitches(ftype,roomDeviceModel2);
		}
		// The no-argument Handler binds to the looper of the thread running this constructor, so
		// mynewUI and the list refresh run on that thread.
		condenserActivityHandlerHome  = new Handler() {
			private RoomDeviceModel roomDeviceModel;
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0: {
					mynewUI();
					break;
				}
				default:
					break;
			}
		}
	};

		// Inflater for the row layout used by getView.
		mInflater = LayoutInflater.from(fragmentHome.getActivity());
		 fragmentManager = mFragmentHome.getActivity().getSupportFragmentManager();
	}

	/**
	 * Reloads every switch from the database on the calling thread and redraws the list. For a
	 * type filter other than "0", the fresh model is narrowed through
	 * RoomDeviceModel.filterSwitches with itself as the source before notifyDataSetChanged.
	 */
	public void mynewUI() {
		ProgressSlider=true;
		if("0".equals(typeSwitch)){
			roomDeviceModel=new RoomDeviceModel();
			roomDeviceModel.getHomeSwitchesDb(mFragmentHome.getActivity());
			notifyDataSetChanged();
		}else{
			roomDeviceModel=new RoomDeviceModel();
			roomDeviceModel.getHomeSwitchesDb(mFragmentHome.getActivity());
			roomDeviceModel.filterSwitches(typeSwitch, roomDeviceModel);
			notifyDataSetChanged();
			
		}
	}	
		
	
	/**
	 * True only when an active network exists and reports connected; a null active network gives
	 * false. Unlike isOnline, an exception from the system service is not caught here.
	 */
	public boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}


	@Override
	public int getCount() {
		// Row count is the length of the switch id vector; every other vector read in getView must
		// be at least that long.
		return roomDeviceModel.getSwitchId().size();
	}

	@Override
	public Object getItem(int position) {
		// The item for a row is its switch id string.
		return roomDeviceModel.getSwitchId().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows cannot be told apart by item id.
		return 0;
	}
	
	private boolean ProgressSlider=false;
	/**
	 * Binds one row: reuses or inflates the view, sets the header, name, icon, colours and slider
	 * level from the model, and installs new listeners on each bind so they capture the current
	 * position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means a new row: the layout is inflated and each child view is cached
		// in a ViewHolder kept as the tag. Recycled rows read the holder back instead of searching
		// again.
		if (convertView == null) {
			holder = new ViewHolder();
		    	convertView = mInflater.inflate(R.layout.list_room_switches_adapter, parent, false);
		    	
				holder.llRoomSwitchOnOff=(LinearLayout)convertView.findViewById(R.id.llRoomSwitchOnOff);
				holder.llRoomSwitch=(LinearLayout)convertView.findViewById(R.id.llRoomSwitch);
				holder.txtRoomSwitch=(TextView) convertView.findViewById(R.id.txtRoomSwitch);
				holder.imgRoomSwitch=(ImageView) convertView.findViewById(R.id.imgRoomSwitch);
				holder.seekRoomSwitch=(SeekBar)	convertView.findViewById(R.id.seekRoomSwitch);
				holder.btnRoomSwitchStatus=(ImageView) convertView.findViewById(R.id.btnRoomSwitchStatus);
				holder.llCurtain = (LinearLayout) convertView.findViewById(R.id.llcurtain);
				holder.llCurtainStop = (LinearLayout) convertView.findViewById(R.id.llcurtainStop);
				holder.llCurtainDown = (LinearLayout) convertView.findViewById(R.id.llcurtainDown);
				holder.imgCurtainUp=(ImageView) convertView.findViewById(R.id.imgCurtainUp);
				holder.imgCurtainStop=(ImageView) convertView.findViewById(R.id.imgCurtainStop);
				holder.imgCurtainDown=(ImageView) convertView.findViewById(R.id.imgCurtainDown);
				
				holder.txtRoomSwitchRoomName=(LinearLayout	) convertView.findViewById(R.id.txtRoomNAME);    	
				holder.txtRoomNameHeader=(TextView) convertView.findViewById(R.id.txtRoomNAMEC);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


    	// A header flag of exactly "TRUE" (case-sensitive) shows the room name above this row; any
    	// other value hides the header, so a recycled header row loses it.
    	if(	roomDeviceModel.getISHeader().get(position).equals("TRUE")){
    		holder.txtRoomSwitchRoomName.setVisibility(View.VISIBLE);
    		holder.txtRoomNameHeader.setText(roomDeviceModel.getRoomName().get(position));
    	}else{
    		holder.txtRoomSwitchRoomName.setVisibility(View.GONE);
    	}
		holder.imgCurtainUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		

		holder.imgCurtainDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
			}
		});


		holder.imgCurtainStop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
			}
		});


		// toString is called on the name, so a null entry in the name vector throws here.
		holder.txtRoomSwitch.setText(""+roomDeviceModel.getSwitchName().get(position).toString());
		
		
		
		// A tap toggles the switch. Type 13 opens a password popup; sender status "1" sends an off
		// command; anything else sends an on command. When offline, the off and on paths store the
		// wanted state in the database rather than sending it.
		holder.llRoomSwitch.setOnClickListener(new View.OnClickListener() {
			private Dialog dialogs;

			@Override
			public void onClick(View v) {
				// Clears the shared flag that initAlarm sets true after a slider step is sent.
				Constant.checkOnoff = false;
				
				Date today = Calendar.getInstance().getTime();
				// The current time formatted here becomes the command prefix through DATE_FORMAT.
				SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
				String folderName = formatter.format( today );
				System.out.println("Folder Name =============================== " + folderName);
				
				// A new timer is created on every tap, after the earlier one is cancelled.
				// SampleTimerTask cancels the timer in its first run, so this only refreshes the
				// list once, about delay ms (5 s) later, even though period is set.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				timer.scheduleAtFixedRate(new SampleTimerTask(), delay, period);
				System.out.println("IDdddddddddddddddddddddddddddd =============================== "+roomDeviceModel.getSwitchType().get(position).toString() );

			
     DATE_FORMAT=folderName;
     // Provides the stored password that the type 13 popup compares against.
     final PreferenceHelper helper=new PreferenceHelper(mFragmentHome.getActivity());
			// The popup is built on every tap but is shown only in the type 13 branch below.
			dialogs = new Dialog(mFragmentHome.getActivity());
			dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogs.setContentView(R.layout.popup_unlockdoor);
			
			// Type 13 sends its command only after the password popup is accepted.
			if(roomDeviceModel.getSwitchType().get(position).equals("13")){
				
				dialogs.show();
				
				
				final LinearLayout layout_Save = (LinearLayout) dialogs.findViewById(R.id.layout_Save);
				
				
				layout_Save.setOnClickListener(new View.OnClickListener() {
					private boolean isDoorUnlock;

					@Override
					public void onClick(View v) {
						// Checks run in this order: empty entry, fewer than 4 characters, then a
						// case-insensitive match with the stored password. A wrong entry of 4 or
						// more characters shows no alert and leaves the popup open.
						if (TextUtils.isEmpty(((EditText) dialogs.findViewById(R.id.edpwd)).getText().toString())){
							Utils.displayAlert(mFragmentHome.getActivity(), "Please enter password.");
						}
						else if (((EditText) dialogs.findViewById(R.id.edpwd)).getText().toString().length() < 4) {
							Utils.displayAlert(mFragmentHome.getActivity(), "Please enter 4 digit.");	
						}
						else if(helper.getPASSWORD().equalsIgnoreCase(((EditText) dialogs.findViewById(R.id.edpwd)).getText().toString()))
						{
							isDoorUnlock=true;
							dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
							dialogs.dismiss();
						
							// Type 13 command: FUNC_CODE "001", THREE "01", FOUR "255" and the
							// padded duty cycle as FIVE. For example, board "7", hardware "12" and
							// duty "255" give "0130010071201255255" after the timestamp.
							switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
							switch_board_id =  roomDeviceModel.getSwitchBoardId().get(position).toString();
							SWITCH_DUTY_CYCLE = roomDeviceModel.getDutyCycle().get(position).toString();
							// Board id is padded to three digits, so "5" gives "005" and "42"
							// gives "042". Three or more characters are used unchanged, which
							// lengthens the command.
							if (switch_board_id.length() == 1) {
								ONE = "00" + switch_board_id;
							} else if (switch_board_id.length() == 2) {
								ONE = "0" + switch_board_id;
							} else {
								ONE = switch_board_id;
							}
							// Hardware id is padded to two digits ("3" gives "03"). An id of three
							// or more characters matches neither branch, so TWO keeps the value
							// from the previous command.
							if (switch_hardware_id.length() == 1) {
								TWO = "" + "0" + switch_hardware_id;
							} else if (switch_hardware_id.length() == 2) {
								TWO = "" + switch_hardware_id;
							}
							// Duty cycle is padded to three digits ("80" gives "080").
							if (SWITCH_DUTY_CYCLE.length() == 1) {
								FIVE = "00" + SWITCH_DUTY_CYCLE;
							} else if (SWITCH_DUTY_CYCLE.length() == 2) {
								FIVE = "0" + SWITCH_DUTY_CYCLE;
							} else {
								FIVE = SWITCH_DUTY_CYCLE;
							}
							DATA_LENGTH="013";
							FUNC_CODE="001";
							THREE = "01";
							FOUR = "255";
							String text=DATE_FORMAT+" "+DATA_LENGTH+FUNC_CODE+ONE+TWO+THREE+FOUR+FIVE;
						 org.jivesoftware.smack.packet.Message msg=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
				                msg.setBody(text);

						 org.jivesoftware.smack.packet.Message msg1=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
			                    msg1.setBody(text);
			                    

							// APP_XMPP is used when it reports connected. Otherwise SEN_SEVEN_XMPP
							// receives the copy addressed to XMPP_RECEIVER_SERVER, but only when
							// it is both connected and authenticated. This path tests isConnected,
							// while the other send paths here test isAuthenticated.
							if(ApplicationClass.APP_XMPP!=null)
							{
								if(ApplicationClass.APP_XMPP.isConnected()){
									ApplicationClass.APP_XMPP.sendPacket(msg);
									
								}else{
									
								if(ApplicationClass.SEN_SEVEN_XMPP!=null )
								{
									
									if( ApplicationClass.SEN_SEVEN_XMPP.isConnected() && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated())
									{
										
										ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
										
									}else{
										System.out.println("CONNECTED NOT SEN_SEVEN_XMPP");
									}								
								}else{
									System.out.println("not connceted both ");
								}
								
								}
								
							}else{
							System.out.println("CONNECTED NOT ");
							}
							
						
						}
					}

					
				});
				
			}
			
			else if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1"))
	{
	Constant.onOffLight=1;	
			Logger.debugE("speed"+speed);
					// Marks this row as the one setSwitchStatus updates from a server reply.
					IndexToModel=position;
					
		// The row turns gray at once; the next redraw restyles it from the model's sender status.
		holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_gray);	
	// Online sends the off command over XMPP; offline, the else branch further down writes it to
	// the database instead.
	if(isOnline(mFragmentHome.getActivity().getApplicationContext())){
					switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
	                switch_board_id =  roomDeviceModel.getSwitchBoardId().get(position).toString();
	                switch_id =  roomDeviceModel.getSwitchId().get(position).toString();
	                switch_sender_status = "0";
					Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
	                // parseInt throws NumberFormatException when the stored duty cycle is not a
	                // plain integer, which ends the click handling before anything is sent.
	                speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
	                SWITCH_DUTY_CYCLE = roomDeviceModel.getDutyCycle().get(position).toString();

	                pendingStatus = "0";
					
					DATA_LENGTH="013";
					
					
					if (roomDeviceModel.getSwitchType().get(position).toString().equals("7")
							|| roomDeviceModel.getSwitchType().get(position).toString()
									.equals("8")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("9")) {
						
						FUNC_CODE="003";
					} else {
						
						FUNC_CODE="001";
					}
					if (switch_board_id.length() == 1) {

						ONE = "00" + switch_board_id;
					} else if (switch_board_id.length() == 2) {
						ONE = "0" + switch_board_id;
					} else {
						ONE = switch_board_id;
					}

					if (switch_hardware_id.length() == 1) {
						TWO = "" + "0" + switch_hardware_id;
					} else if (switch_hardware_id.length() == 2) {
						TWO = "" + switch_hardware_id;
					}

					// THREE is "02" in the off command for every type; both branches assign the
					// same value.
					if (roomDeviceModel.getSwitchType().get(position).toString()
							.equals("2")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("3")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("4")) {

						THREE = "02";
					} else {

						THREE = "02";
					}

					// Types 2, 3 and 4 send "000" in both level fields. Every other type sends
					// FOUR "255" and its padded duty cycle, so a duty of "80" becomes FIVE "080".
					if (roomDeviceModel.getSwitchType().get(position).toString()
							.equals("2")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("3")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("4")) {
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
					
                // Builds the command text: timestamp, a space, then DATA_LENGTH, FUNC_CODE, ONE
                // (board, 3 digits), TWO (hardware, 2 digits), THREE (action), FOUR and FIVE
                // (3-digit level). For example, turning off a type 2 switch on board "5", hardware
                // "3" gives "<timestamp> 0130010050302000000".
                String text=DATE_FORMAT+" "+DATA_LENGTH+FUNC_CODE+ONE+TWO+THREE+FOUR+FIVE;

                Log.i("SENDER WS: ", "Sending text "+text+" to : "+Constant.XMPP_RECEIVER_LOCAL);
                 org.jivesoftware.smack.packet.Message msg=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
                  msg.setBody(text);
                  
                  
				 org.jivesoftware.smack.packet.Message msg1=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
	              msg1.setBody(text);
	                  // APP_XMPP is tried first when authenticated; otherwise SEN_SEVEN_XMPP gets
	                  // msg1 if it is authenticated. A NullPointerException raised while checking
	                  // or sending is caught and ignored, so the gray row is the only sign left.
	                  if(ApplicationClass.APP_XMPP!=null)
						{
				try{
						
			        		  if(ApplicationClass.APP_XMPP.isAuthenticated())
		                    	{
		                                ApplicationClass.APP_XMPP.sendPacket(msg);
		                             
		                               System.out.println("CONNECTED AND SENDING: "+text+"\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
		                    	}else{
		                    		 if(ApplicationClass.SEN_SEVEN_XMPP!=null)
		                    		 {
		                    		 if(ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated())
		                    		 {
		                    		 
		                    			 ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
		                    			 
		                    			 System.out.println("CONNECTED AND SENDING: "+text+"\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);
		                    			
			                    		}
		                    		 }
			                        else{
			                            
			                        	System.out.println("CONNECTED NOT ");
			                         }
		                    	}
		                		
		                	 }catch(NullPointerException e)
		                	 {
		                		
		                	 }
						}else{
			                    System.out.println("CONNECTED NOT ");
					}
					
	}else{
		 // Offline off: the model row is left as it is, and the database row gets sender status
		 // "0", pending "1" and the current duty cycle through updateSwitches.
		 switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
         switch_board_id =  roomDeviceModel.getSwitchBoardId().get(position).toString();
         switch_id =  roomDeviceModel.getSwitchId().get(position).toString();
         switch_sender_status = "0";
		Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
        speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
        SWITCH_DUTY_CYCLE = roomDeviceModel.getDutyCycle().get(position).toString();

        pendingStatus = "1";
        // A fresh helper on the application context replaces the field before the write.
        dbhelper=new DatabaseHelper(mFragmentHome.getActivity().getApplicationContext());
        dbhelper.updateSwitches(switch_id, switch_sender_status, pendingStatus, SWITCH_DUTY_CYCLE);
	}	
					
				}else{
		// A stored duty cycle of "0" is replaced by the speed for level 1, so turning a fan,
		// dimmer or RGB switch on does not send a zero level.
		if(roomDeviceModel.getDutyCycle().get(position).toString().equals("0")){
			speed=(Utils.speedTowavelenght(mFragmentHome.getActivity(), 1));
		}
		Constant.onOffLight=1;	
				IndexToModel=position;
		
		// The row turns light green at once, with the matching settings button image, before any
		// reply comes back.
		holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_light_green);

		holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_light_green);
	// Online sends the on command; offline stores it in the database in the else branch further
	// down.
	if(isOnline(mFragmentHome.getActivity().getApplicationContext())){
		
				 	switch_id = roomDeviceModel.getSwitchId().get(position).toString();
				 	switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
	                switch_board_id =  roomDeviceModel.getSwitchBoardId().get(position).toString();
	                switch_sender_status = "1";
					SWITCH_DUTY_CYCLE =roomDeviceModel.getDutyCycle().get(position).toString();
					// A duty of "0" is replaced by speed (the level-1 value set above) except for
					// types 10, 11 and 12, which keep "0". A type 5 switch stored at "0" therefore
					// turns on at the level-1 value.
					if (SWITCH_DUTY_CYCLE.equals("0") && !roomDeviceModel.getSwitchType().get(position).toString().equals("10")
							&& !roomDeviceModel.getSwitchType().get(position).toString().equals("11")
							&& !roomDeviceModel.getSwitchType().get(position).toString().equals("12")) {
						SWITCH_DUTY_CYCLE = "" + speed;
					}

					Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();

	                pendingStatus = "0";
					
					DATA_LENGTH="013";
					
					
					if (roomDeviceModel.getSwitchType().get(position).toString()
							.equals("7")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("8")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("9")) {

						FUNC_CODE="003";
					} else {
						
						FUNC_CODE="001";
					}

					if (switch_board_id.length() == 1) {

						ONE = "00" + switch_board_id;
					} else if (switch_board_id.length() == 2) {
						ONE = "0" + switch_board_id;
					} else {
						ONE = switch_board_id;
					}

					if (switch_hardware_id.length() == 1) {
						TWO = "" + "0" + switch_hardware_id;
					} else if (switch_hardware_id.length() == 2) {
						TWO = "" + switch_hardware_id;
					}

					if (roomDeviceModel.getSwitchType().get(position).toString()
							.equals("2")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("3")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("4")) {

						// THREE "01" marks the on command for every type.
						THREE = "01";
					} else {

						THREE = "01";
					}

					if (roomDeviceModel.getSwitchType().get(position).toString()
							.equals("2")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("3")
							|| roomDeviceModel.getSwitchType().get(position)
									.toString().equals("4")) {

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
                
					// FOUR is set to "255" after the type check, so types 2, 3 and 4 send FOUR
					// "255" with FIVE "000". For example, type 2 on board "5" with hardware "3"
					// gives "<timestamp> 0130010050301255000".
					FOUR = "255";
					
                String text=DATE_FORMAT+" "+DATA_LENGTH+FUNC_CODE+ONE+TWO+THREE+FOUR+FIVE;

                Log.i("SENDER WS: ", "Sending text "+text+" to : "+Constant.XMPP_RECEIVER_LOCAL);
                 org.jivesoftware.smack.packet.Message msg=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
                  msg.setBody(text);
                  
                  
				 org.jivesoftware.smack.packet.Message msg1=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
	              msg1.setBody(text);
	                  // Same send order as the off path: APP_XMPP when authenticated, then
	                  // SEN_SEVEN_XMPP, with NullPointerExceptions ignored.
	                  if(ApplicationClass.APP_XMPP!=null)
						{
				try{
						
			        		  if(ApplicationClass.APP_XMPP.isAuthenticated())
		                    	{
		                                ApplicationClass.APP_XMPP.sendPacket(msg);
		                    	}else{
		                    		 if(ApplicationClass.SEN_SEVEN_XMPP!=null)
		                    		 {
		                    		 if(ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated())
		                    		 {
		                    		 
		                    			 ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
		                    			 
		                    			 System.out.println("CONNECTED AND SENDING: "+text+"\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);
		                    			
			                    		}
		                    		 }
			                        else{
			                            
			                        	System.out.println("CONNECTED NOT ");
			                         }
		                    	}
		                		
		                	 }catch(NullPointerException e)
		                	 {
		                		
		                	 }
						}else{
			                    System.out.println("CONNECTED NOT ");
					}
					
	}else{
		 	 // Offline on: stored with sender status "1", pending "1" and the duty cycle as read,
		 	 // without the zero replacement the online path uses.
		 	 switch_id = roomDeviceModel.getSwitchId().get(position).toString();
             switch_sender_status = "1";
         	 switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
            switch_board_id =  roomDeviceModel.getSwitchBoardId().get(position).toString();
            SWITCH_DUTY_CYCLE =roomDeviceModel.getDutyCycle().get(position).toString();
			Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
             pendingStatus = "1";
             dbhelper=new DatabaseHelper(mFragmentHome.getActivity().getApplicationContext());
             dbhelper.updateSwitches(switch_id, switch_sender_status, pendingStatus, SWITCH_DUTY_CYCLE);
		}
	}
		}
		});
		
		// Type blocks 1 to 9 (there is none for 6) choose the icon, text colour, background and
		// settings image from sender status, where "1" means on, and enable the slider only when
		// the switch is on.
		if(roomDeviceModel.getSwitchType().get(position).toString().equals("1")){
				if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
					holder.imgRoomSwitch.setImageResource(R.drawable.icn_fan_sel);
					holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
					holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
					holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
					holder.seekRoomSwitch.setEnabled(true);
				}else{
					holder.imgRoomSwitch.setImageResource(R.drawable.icn_fan);
					holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
					holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
					holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
					holder.seekRoomSwitch.setEnabled(false);
				}
			// Each type block sets the visibility of the slider and all three curtain areas,
			// because a recycled row keeps the previous row's settings. A type with no block, such
			// as 6, keeps whatever the recycled row had.
			holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		
		
		
		if(roomDeviceModel.getSwitchType().get(position).toString().equals("2")){
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_sel);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}

			// INVISIBLE keeps the slider's space in the layout for types 2, 3 and 4, while curtain
			// types and type 13 use GONE.
			holder.seekRoomSwitch.setVisibility(View.INVISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		
		if(roomDeviceModel.getSwitchType().get(position).toString().equals("3")){
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_socket_sel);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_socket);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}
			holder.seekRoomSwitch.setVisibility(View.INVISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}

		if(roomDeviceModel.getSwitchType().get(position).toString().equals("4")){
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_ac_sel);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_ac);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}
			holder.seekRoomSwitch.setVisibility(View.INVISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		
		
		if(roomDeviceModel.getSwitchType().get(position).toString().equals("5")){
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_sel);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);				
			}else{	
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);				
			}
			
			holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		
		
		// Types 7, 8 and 9 use the same coloured icon whether on or off; only the text colour,
		// background and settings image change.
		if(roomDeviceModel.getSwitchType().get(position).toString().equals("7")){
			
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_red);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_red);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}

			holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		
		if(roomDeviceModel.getSwitchType().get(position).toString().equals("8")){
			
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_green);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_green);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}
			holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		
		if(roomDeviceModel.getSwitchType().get(position).toString().equals("9")){
			
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_blue);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
				holder.seekRoomSwitch.setEnabled(true);
			}else{
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_light_blue);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
				holder.seekRoomSwitch.setEnabled(false);
			}
			holder.seekRoomSwitch.setVisibility(View.VISIBLE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
		}
		
		// Curtain types 10, 11 and 12 hide the slider and show one control area each: 10 shows
		// llCurtain, 12 shows llCurtainStop and 11 shows llCurtainDown. The slider's enabled state
		// is not touched for them.
		if(roomDeviceModel.getSwitchType().get(position).toString().equals("12")){
			holder.seekRoomSwitch.setVisibility(View.GONE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.VISIBLE);
			holder.llCurtainDown.setVisibility(View.GONE);
			
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_curtains_sel);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
			}else{
				holder.imgRoomSwitch.setImageResource(R.drawable.btn_curtain_stop);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
			}
		}else if(roomDeviceModel.getSwitchType().get(position).toString().equals("10")){
			holder.seekRoomSwitch.setVisibility(View.GONE);
			holder.llCurtain.setVisibility(View.VISIBLE);
			holder.llCurtainStop.setVisibility(View.GONE);
			holder.llCurtainDown.setVisibility(View.GONE);
			
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_curtains_sel);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
			}else{
				holder.imgRoomSwitch.setImageResource(R.drawable.btn_curtain_up);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
			}
		}else if(roomDeviceModel.getSwitchType().get(position).toString().equals("11")){
			holder.seekRoomSwitch.setVisibility(View.GONE);
			holder.llCurtain.setVisibility(View.GONE);
			holder.llCurtainStop.setVisibility(View.GONE);			
			holder.llCurtainDown.setVisibility(View.VISIBLE);
			
			if(roomDeviceModel.getSwitchSenderStatus().get(position).toString().equals("1")){
				holder.imgRoomSwitch.setImageResource(R.drawable.icn_curtains_sel);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_white));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell_green);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting_green);
			}else{
				holder.imgRoomSwitch.setImageResource(R.drawable.btn_curtain_down);
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
				holder.llRoomSwitch.setBackgroundResource(R.drawable.final_cell);
				holder.btnRoomSwitchStatus.setImageResource(R.drawable.final_btn_setting);
			}
		}
		
		
		// Type 13 hides the icon, the settings button, the slider and every curtain area, and is
		// always drawn in the off style. The else branch restores the icon and the button for rows
		// recycled from a type 13 row.
		if(roomDeviceModel.getSwitchType().get(position).toString().equals("13")){
			holder.imgRoomSwitch.setVisibility(View.GONE);
			
				holder.txtRoomSwitch.setTextColor(mFragmentHome.getResources().getColor(R.color.room_grey));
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
		
		
		
		// The position is stored in the tag; the seek handlers read it back into IndexToModel.
		holder.txtRoomSwitch.setTag(position);
		
		// Opens FragmentSetting for this row and passes switch id, name, board id, hardware id,
		// room id, type and the list's filter type as "message" through "message6".
		holder.btnRoomSwitchStatus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FragmentSetting fragSetting=new FragmentSetting();
				Bundle bundle = new  Bundle();
				
				String Switch_id=   roomDeviceModel.getSwitchId().get(position).toString();
				
				String Switch_Name=	roomDeviceModel.getSwitchName().get(position).toString();
				
				String SETTING_Switch_BOARD_id=roomDeviceModel.getSwitchBoardId().get(position).toString();
				
				String SETTING_Switch_HARDWARE_id =roomDeviceModel.getSwitchHardwareId().get(position).toString();
				
				String homeSettingRoom = roomDeviceModel.getRoomId().get(position).toString();
				
				String Switch_type=roomDeviceModel.getSwitchType().get(position).toString();
				
				   
				  bundle.putString("message", Switch_id);
				  bundle.putString("message1", Switch_Name);
			      bundle.putString("message2", SETTING_Switch_BOARD_id);
			      bundle.putString("message3", SETTING_Switch_HARDWARE_id);
			      bundle.putString("message4", homeSettingRoom);
			      bundle.putString("message5", Switch_type);
			      bundle.putString("message6", typeSwitch);
			      fragSetting.setArguments(bundle);
				// The settings fragment replaces content_frame, the home fragment is hidden rather
				// than removed, and the transaction goes on the back stack under the fragment's
				// toString, so Back returns to this list.
				fragmentManager.beginTransaction().replace(R.id.content_frame,fragSetting , "TAG").hide(mFragmentHome).addToBackStack(""+mFragmentHome).commit();
			}
		});
		// The tag holds the position; the slider callbacks parse it back into IndexToModel.
		holder.seekRoomSwitch.setTag(position);
		
		// A duty of "0" puts the slider at 0 without setting its maximum; any other value first
		// sets the maximum to 255.
		if(roomDeviceModel.getDutyCycle().get(position).toString().equals("0")){
			
			holder.seekRoomSwitch.setProgress(0);
		}else{
			
		
		// A fan's stored duty is stepped to a level: above 0 up to 51 is 1, up to 102 is 2, up to
		// 153 is 3, up to 204 is 4, up to 255 is 5, so 120 gives 3. A value above 255 leaves
		// tempSeekValue from before. The slider then shows Utils.speedTowavelenght of that level.
		if(roomDeviceModel.getSwitchType().get(position).equals("1")){
			holder.seekRoomSwitch.setMax(255);
			 int seek=Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
			 
			 if(seek>0 && seek<=51){
				 tempSeekValue =1;
			 }
			 else if(seek>=51 && seek<=102){
				 tempSeekValue =2;
			 }
			 else if(seek>=102 && seek<=153){
				 tempSeekValue =3;
			 }
			 else if(seek>=153 && seek<=204){
				 tempSeekValue =4;
			 }
			 else if(seek>=204 && seek<=255){
				 tempSeekValue =5;
			 }
			 
			 int wavelenght =	Utils.speedTowavelenght(mFragmentHome.getActivity(), tempSeekValue);
		    
			holder.seekRoomSwitch.setProgress(wavelenght);
			
		}else{
			holder.seekRoomSwitch.setMax(255);
			
			// Other types show the stored duty directly; it must parse as an integer, and values
			// above 255 are capped by the slider's maximum.
			holder.seekRoomSwitch.setProgress(Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString()));
	    }
		
		}
		
		// onStartTrackingTouch resets the fan level, onProgressChanged streams steps for non-fan
		// switches while dragging, and onStopTrackingTouch sends the level at release.
		holder.seekRoomSwitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
						// Each release command gets a fresh timestamp.
						DATE_FORMAT=formatter.format( today );
						// Fans (type 1) are sent through startTestThread on a new thread. Every
						// other type is sent directly from this callback in the else-if branch
						// below.
						if (roomDeviceModel.getSwitchType().get(position).toString().equals("1")) {
						
						if(seekBar.getProgress()>=0){	
			
			// fan speed is stepped into five levels
			if (seekBar.getProgress() >=0 && seekBar.getProgress()<=51){
				tempSeekValue =1;	
				}
		    else if (seekBar.getProgress() >51 && seekBar.getProgress()<=102){
		    	tempSeekValue =2;	
		    	}
		    else if (seekBar.getProgress() >102 && seekBar.getProgress()<=153){	
		    	tempSeekValue =3;
		    	}
			else if (seekBar.getProgress() >153 && seekBar.getProgress()<=204){
				tempSeekValue =4;		
				}
			else if (seekBar.getProgress() >204 && seekBar.getProgress()<=255){
				tempSeekValue =5;		
				}
			// Example: releasing a fan at 130 picks level 3 (above 102, up to 153). That level's
			// Utils.speedTowavelenght value becomes SWITCH_DUTY_CYCLE and FIVE, and the bar jumps
			// to it. Here a release at 0 counts as level 1, while getView shows a stored "0" as 0.
			IndexToModel=Integer.parseInt(seekBar.getTag().toString());
			// Raw progress with 0 raised to 1. For fans it is computed, but FIVE comes from
			// SWITCH_DUTY_CYCLE instead.
			SpeedForDimmableLight=String.valueOf(seekBar.getProgress());
			if(SpeedForDimmableLight.equals("0")){
				SpeedForDimmableLight="1";
				
			}
		
			int wavelenght =	Utils.speedTowavelenght(mFragmentHome.getActivity(), tempSeekValue);
			
    		SWITCH_DUTY_CYCLE = String.valueOf(wavelenght);
    		Logger.debugE("DUTY CYCLE :" + SWITCH_DUTY_CYCLE);
    		
    		switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
            switch_board_id =  roomDeviceModel.getSwitchBoardId().get(position).toString();
            switch_id =  roomDeviceModel.getSwitchId().get(position).toString();
            // Sender status "0" only serves to make THREE "01" below; the slider leaves the
            // switch's on/off state in the model untouched.
            switch_sender_status = "0";
			Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
           // parseInt throws if the stored duty is not an integer, and the release then sends
           // nothing.
           speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());


            pendingStatus = "0";
          
			DATA_LENGTH="013";
			
			if (roomDeviceModel.getSwitchType().get(position).toString()
					.equals("7")
					|| roomDeviceModel.getSwitchType().get(position)
							.toString().equals("8")
					|| roomDeviceModel.getSwitchType().get(position).toString()
							.equals("9")) {
				
				FUNC_CODE="003";
			} else {
				
				FUNC_CODE="001";
			}
			if (switch_board_id.length() == 1) {

				ONE = "00" + switch_board_id;
			} else if (switch_board_id.length() == 2) {
				ONE = "0" + switch_board_id;
			} else {
				ONE = switch_board_id;
			}

			if (switch_hardware_id.length() == 1) {
				TWO = "" + "0" + switch_hardware_id;
			} else if (switch_hardware_id.length() == 2) {
				TWO = "" + switch_hardware_id;
			}

			// Always true, as switch_sender_status was set to "0" just above, so every slider
			// command carries THREE "01".
			if (switch_sender_status.length() == 1
					&& switch_sender_status.equals("0")) {

				THREE = "01";
			}
			if (roomDeviceModel.getSwitchType().get(position).toString()
					.equals("2")
					|| roomDeviceModel.getSwitchType().get(position)
							.toString().equals("3")
					|| roomDeviceModel.getSwitchType().get(position)
							.toString().equals("4")) {
				FOUR = "000";

				FIVE = "000";

			} else {
				FOUR = "255";
				if(roomDeviceModel.getSwitchType().get(position).toString().equals("1")){
				
					// snap the bar to the selected speed level
					seekBar.setProgress(wavelenght);
				
			if (SWITCH_DUTY_CYCLE.length() == 1) {
				
				FIVE = "00" + SWITCH_DUTY_CYCLE;
				
			} else if (SWITCH_DUTY_CYCLE.length() == 2) {
				FIVE = "0" + SWITCH_DUTY_CYCLE;
				
			} else {
				FIVE = SWITCH_DUTY_CYCLE;
				
			}
				}else{
			if (SpeedForDimmableLight.length() == 1) {
						
						FIVE = "00" + SpeedForDimmableLight;
						
					} else if (SpeedForDimmableLight.length() == 2) {
						FIVE = "0" + SpeedForDimmableLight;
						
					} else {
						FIVE = SpeedForDimmableLight;
						
					}
			
				}
		  	} 
			
			  // For a fan on board "3" with hardware "1", the text is "<timestamp>
			  // 0130010030101255" followed by the padded level value.
			  String text=DATE_FORMAT+" "+DATA_LENGTH+FUNC_CODE+ONE+TWO+THREE+FOUR+FIVE;
			
            // The send happens off the UI thread, and no timer is started for fans.
            startTestThread(text);
		
		}
			 }else if(seekBar.getProgress()>=0){
				 
			// Non-fan release: the level is the raw progress, with 0 sent as 1.
			IndexToModel=Integer.parseInt(seekBar.getTag().toString());
			SpeedForDimmableLight=String.valueOf(seekBar.getProgress());
			if(SpeedForDimmableLight.equals("0")){
				SpeedForDimmableLight="1";
			}
		
			int wavelenght =	Utils.speedTowavelenght(mFragmentHome.getActivity(), tempSeekValue);
			
    		// Padded below to three digits, so a release at 0 sends "001", at 7 "007" and at 180
    		// "180".
    		SWITCH_DUTY_CYCLE = SpeedForDimmableLight;
    		
    		switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
            switch_board_id =  roomDeviceModel.getSwitchBoardId().get(position).toString();
            switch_id =  roomDeviceModel.getSwitchId().get(position).toString();
            switch_sender_status = "0";
			Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
           speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());

            pendingStatus = "0";
          
			DATA_LENGTH="013";
			
			if (roomDeviceModel.getSwitchType().get(position).toString()
					.equals("7")
					|| roomDeviceModel.getSwitchType().get(position)
							.toString().equals("8")
					|| roomDeviceModel.getSwitchType().get(position).toString()
							.equals("9")) {
				
				FUNC_CODE="003";
			} else {
				
				FUNC_CODE="001";
			}
			if (switch_board_id.length() == 1) {

				ONE = "00" + switch_board_id;
			} else if (switch_board_id.length() == 2) {
				ONE = "0" + switch_board_id;
			} else {
				ONE = switch_board_id;
			}

			if (switch_hardware_id.length() == 1) {
				TWO = "" + "0" + switch_hardware_id;
			} else if (switch_hardware_id.length() == 2) {
				TWO = "" + switch_hardware_id;
			}

			if (switch_sender_status.length() == 1
					&& switch_sender_status.equals("0")) {

				THREE = "01";
			}
			// Types 2, 3 and 4 still send "000" level fields from the slider, whatever its
			// position.
			if (roomDeviceModel.getSwitchType().get(position).toString()
					.equals("2")
					|| roomDeviceModel.getSwitchType().get(position)
							.toString().equals("3")
					|| roomDeviceModel.getSwitchType().get(position)
							.toString().equals("4")) {
				FOUR = "000";

				FIVE = "000";

			} else {
				FOUR = "255";
				if(roomDeviceModel.getSwitchType().get(position).toString().equals("1")){
					seekBar.setProgress(wavelenght);
			if (SWITCH_DUTY_CYCLE.length() == 1) {
				FIVE = "00" + SWITCH_DUTY_CYCLE;
			} else if (SWITCH_DUTY_CYCLE.length() == 2) {
				FIVE = "0" + SWITCH_DUTY_CYCLE;
			} else {
				FIVE = SWITCH_DUTY_CYCLE;
			}
				}else{
			if (SpeedForDimmableLight.length() == 1) {
						FIVE = "00" + SpeedForDimmableLight;
					} else if (SpeedForDimmableLight.length() == 2) {
						FIVE = "0" + SpeedForDimmableLight;
					} else {
						FIVE = SpeedForDimmableLight;
					}
				}
		  	} 
			
			  String text=DATE_FORMAT+" "+DATA_LENGTH+FUNC_CODE+ONE+TWO+THREE+FOUR+FIVE;
			
			  Log.i("SENDER WS ON SEEK XHANGE: ", "Sending text "+text+" to : "+Constant.XMPP_RECEIVER_LOCAL);
			  org.jivesoftware.smack.packet.Message msg=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
			  msg.setBody(text);
			  
			  org.jivesoftware.smack.packet.Message msg1=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
			  msg1.setBody(text);
			  // The send runs on the UI thread inside the callback. After a successful send a new
			  // Timer runs SampleTimerTask2 3 s later, which clears Constant.checkOnoff.
			  if(ApplicationClass.APP_XMPP!=null)
			  {
				  try{
					  if(ApplicationClass.APP_XMPP.isAuthenticated())
					  {
						  ApplicationClass.APP_XMPP.sendPacket(msg);
						  System.out.println("CONNECTED AND SENDING: "+text+"\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						  timer = new Timer();
						  timer.scheduleAtFixedRate(new SampleTimerTask2(), 3000L, period);
					  }else{
						  System.out.println("CONNECTED NOT WITH MOBILE DATA");
						  if(ApplicationClass.SEN_SEVEN_XMPP!=null)
						  {
							  if(ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated())
							  {
								  ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
								  System.out.println("CONNECTED AND SENDING: "+text+"\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);
								  timer = new Timer();
								  timer.scheduleAtFixedRate(new SampleTimerTask2(), 3000L, period);
							  }else{
								  System.out.println("CONNECTED NOT WITH MOBILE DATA");
							  }
						  }
					  }
				  }catch(NullPointerException e)
				  {
					  
				  }
			  }else{
				  System.out.println("CONNECTED NOT ");
			  }
			 }
				
			}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						// Cleared at the start of each drag; the release handler sets it again for
						// fans.
						tempSeekValue =0;
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						
						 // Only user drags send; setProgress calls from code, such as the fan
						 // snap, report fromUser false and send nothing.
						 if (fromUser) {	
							Date today = Calendar.getInstance().getTime();
							SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
							DATE_FORMAT=formatter.format( today );
							// Fans send only on release; every other type streams steps from here.
							if (!roomDeviceModel.getSwitchType().get(position).toString().equals("1")) {
								progressValue = progress;
								// only send on every tenth step and at the maximum
								if (progressValue == 10 || progressValue == 20 || progressValue == 30
										|| progressValue == 40 || progressValue == 50 || progressValue == 60
										|| progressValue == 70 || progressValue == 80 || progressValue == 90
										|| progressValue == 100 || progressValue == 110 || progressValue == 120
										|| progressValue == 130 || progressValue == 140 || progressValue == 150
										|| progressValue == 160 || progressValue == 170 || progressValue == 180
										|| progressValue == 190 || progressValue == 200 || progressValue == 210
										|| progressValue == 220 || progressValue == 230 || progressValue == 240
										|| progressValue == 250 || progressValue == 255) {
									
									if (!roomDeviceModel.getSwitchType().get(position).toString().equals("7")
											&& !roomDeviceModel.getSwitchType().get(position).toString().equals("8")) {
										roomDeviceModel.getSwitchType().get(position).toString().equals("9");
									}
									
									// Dragging from 0 to 73 sends 10, 20, 30, 40, 50, 60 and 70 as
									// separate commands, and reaching the end sends 255. A step
									// goes out only if the bar reports exactly that value.
									IndexToModel=Integer.parseInt(seekBar.getTag().toString());
									SpeedForDimmableLight=String.valueOf(progressValue);
									if(SpeedForDimmableLight.equals("0")){
										SpeedForDimmableLight="1";
									}
									
									int wavelenght =	Utils.speedTowavelenght(mFragmentHome.getActivity(), tempSeekValue);
									
									SWITCH_DUTY_CYCLE = SpeedForDimmableLight;
									
									switch_hardware_id = roomDeviceModel.getSwitchHardwareId().get(position).toString();
									switch_board_id =  roomDeviceModel.getSwitchBoardId().get(position).toString();
									switch_id =  roomDeviceModel.getSwitchId().get(position).toString();
									switch_sender_status = "0";
									Switch_WaveLength = roomDeviceModel.getWaveLenght().get(position).toString();
									speed = Integer.parseInt(roomDeviceModel.getDutyCycle().get(position).toString());
									
									pendingStatus = "0";
									
									DATA_LENGTH="013";
									
									if (roomDeviceModel.getSwitchType().get(position).toString()
											.equals("7")
											|| roomDeviceModel.getSwitchType().get(position)
													.toString().equals("8")
											|| roomDeviceModel.getSwitchType().get(position).toString()
													.equals("9")) {
										
										FUNC_CODE="003";
									} else {
										
										FUNC_CODE="001";
									}
									if (switch_board_id.length() == 1) {
										
										ONE = "00" + switch_board_id;
									} else if (switch_board_id.length() == 2) {
										ONE = "0" + switch_board_id;
									} else {
										ONE = switch_board_id;
									}
									
									if (switch_hardware_id.length() == 1) {
										TWO = "" + "0" + switch_hardware_id;
									} else if (switch_hardware_id.length() == 2) {
										TWO = "" + switch_hardware_id;
									}
									
									if (switch_sender_status.length() == 1
											&& switch_sender_status.equals("0")) {
										
										THREE = "01";
									}
									if (roomDeviceModel.getSwitchType().get(position).toString()
											.equals("2")
											|| roomDeviceModel.getSwitchType().get(position)
													.toString().equals("3")
											|| roomDeviceModel.getSwitchType().get(position)
													.toString().equals("4")) {
										FOUR = "000";
										
										FIVE = "000";
										
									} else {
										FOUR = "255";
										if(roomDeviceModel.getSwitchType().get(position).toString().equals("1")){
											seekBar.setProgress(wavelenght);
											if (SWITCH_DUTY_CYCLE.length() == 1) {
												FIVE = "00" + SWITCH_DUTY_CYCLE;
											} else if (SWITCH_DUTY_CYCLE.length() == 2) {
												FIVE = "0" + SWITCH_DUTY_CYCLE;
											} else {
												FIVE = SWITCH_DUTY_CYCLE;
											}
										}else{
											if (SpeedForDimmableLight.length() == 1) {
												FIVE = "00" + SpeedForDimmableLight;
											} else if (SpeedForDimmableLight.length() == 2) {
												FIVE = "0" + SpeedForDimmableLight;
											} else {
												FIVE = SpeedForDimmableLight;
											}
										}
									}
									
									// Built like the release command: THREE "01", FOUR "000" or
									// "255" by type, and the padded step as FIVE (for example
									// "050").
									String text=DATE_FORMAT+" "+DATA_LENGTH+FUNC_CODE+ONE+TWO+THREE+FOUR+FIVE;
									
									// Each step gets its own initAlarm task. execute runs tasks
									// one after another on AsyncTask's default serial executor, so
									// steps go out in drag order.
									new initAlarm().execute(text);
								}
							}
						 }
						
					}
				});
		
		return convertView;
	}
	
	/**
	 * Turns a fan level into a slider value by multiplying by 51: level 1 gives 51, 3 gives 153
	 * and 5 gives 255.
	 */
	public static int speedTowavelenght(Context ctxt ,int speed)
	 {
		int wavelenght= speed*51;
	 return 	wavelenght;
	 } 
	
	/**
	 * Sends a prepared command on a new thread and returns at once. APP_XMPP is used when
	 * authenticated, otherwise SEN_SEVEN_XMPP to XMPP_RECEIVER_SERVER when authenticated; if
	 * neither is usable, only a console line is printed.
	 */
	protected void startTestThread(String text) {
		  // A final copy is needed so the anonymous thread can read the text.
		  final String textnew=text;
				Thread t = new Thread() {
			         public void run() {
			        		 Log.i("SENDER WS: ", "Sending text "+textnew);
			                    org.jivesoftware.smack.packet.Message msg=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
			                    msg.setBody(textnew);
			                    
			                    
			  				 org.jivesoftware.smack.packet.Message msg1=new  org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
			  	               msg1.setBody(textnew);
			  	             	                 
			  				if(ApplicationClass.APP_XMPP!=null)
			  				{
			  				   // NullPointerExceptions from either connection are caught and
			  				   // ignored; the inner try covers only the fallback send.
			  				   try{
			  						if(ApplicationClass.APP_XMPP.isAuthenticated())
			  					{
			  			                ApplicationClass.APP_XMPP.sendPacket(msg);
			  					}else{						
			  						System.out.println("CONNECTED NOT WITH MOBILE DATA");
			  						if(ApplicationClass.SEN_SEVEN_XMPP!=null )
			  						{
			  							try{
			  						  if( ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated())
			  							{
			  							
			  							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
			  							}else{
			  							System.out.println("CONNECTED NOT WITH MOBILE DATA");
			  							}			
			  							}catch(NullPointerException e){
			  								
			  							}							
			  						}else{
			  						System.out.println("CONNECTED NOT ");
			  						}	  							                          
			  					}
			  				   }catch(NullPointerException e)
			  				   {
			  					   
			  				   }
			  				}else{
			                   System.out.println("CONNECTED NOT ");
			  				}
			         }
			     };
			     t.start();  
}
	
	/**
	 * Same test as isConnected, but an exception from the system service lookup is printed and
	 * treated as offline. It is static, so a context is all it needs.
	 */
	public static boolean isOnline(Context ctx) {
    	  NetworkInfo netInfo = null;
          try {
              ConnectivityManager cm =
                  (ConnectivityManager) ctx
                      .getSystemService(Context.CONNECTIVITY_SERVICE);
              netInfo = cm.getActiveNetworkInfo();
          } catch (Exception e) {
              e.printStackTrace();
          }
          return netInfo != null && netInfo.isConnected();
      }

	/**
	 * Posts switch id, status and duty cycle as JSON to URL_SET_SWITCH_STATUS on a new thread and
	 * applies the reply to row IndexToModel. Mobile data is used whenever it is connected or
	 * connecting, even if Wi-Fi is also up.
	 */
	void setSwitchStatus(final String switch_hardware_id,final String switch_board_id,final String switch_id,final String switch_sender_status,final int speed){
		new Thread(){
			
			
			public void run() {
			
				try {
					
					// Cleared before the request; handGetSwitch sets it true again.
					wsRunning = false;
					
					JSONObject jobj = new JSONObject();
					// All three values are sent as strings, the speed too, so 128 becomes "128".
					jobj.put("switch_id", "" + switch_id);
					jobj.put("switch_status", "" + switch_sender_status);
					jobj.put("duty_cycle", "" + speed);
					
					ConnectivityManager conMan = (ConnectivityManager) mFragmentHome.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			        //mobile
					// null where the device has no mobile radio
					NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();	        
			       //wifi
			        NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
					
					// Mobile is checked first. With neither mobile nor Wi-Fi connected or
					// connecting, nothing is posted and no handler is told.
					if(mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) 
					{
			        	String resp=WebServiceRequest.postData(mFragmentHome.getActivity(), Constant.URL_SET_SWITCH_STATUS, jobj,handNWerror);
						
						System.out.println("SETTING SWITCH VIA MOBILE");
						
						// WebServiceRequest.isSuccess is read right after the call to learn
						// whether that request succeeded.
						if(WebServiceRequest.isSuccess){
							// A successful reply must hold a "data" object. parse23 writes it into
							// the model row IndexToModel for switch_id, then what 0 redraws the
							// list.
							JSONObject jObj2 = new JSONObject(resp);
							JSONObject jData = jObj2.getJSONObject("data");
							
							System.out.println("Array sze in adapter:"+jData.length());
							
							// The response updates the model entry at IndexToModel, the row most
							// recently acted on.
							roomDeviceModel.parse23(jData,IndexToModel,mFragmentHome.getActivity().getApplicationContext(),switch_id);
						
							handSetSwitchStatus.sendEmptyMessage(0);
							System.out.println("SETTING SWITCH VIA MOBILE SUCCESS");
						}else{
							
							// A timeout or no response over mobile ends here with no handler
							// message. Any other failure must be JSON with a "message" string,
							// which what 1 puts into an alert.
							if(resp.equals(""+WebServiceRequest.CONNECTION_TIMEOUT)||resp.equals(""+WebServiceRequest.SERVER_NOT_RESPONDING)){
								System.out.println("SETTING SWITCH VIA MOBILE FAIL CONNECTION");
							}else{
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");
								handSetSwitchStatus.sendEmptyMessage(1);
								System.out.println("SETTING SWITCH VIA MOBILE FAIL SERVER MESSAGE");
							}
						}
					}else if(wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
					{
						System.out.println("WIFI FOR SWITCHE CHANGE");
						// Over Wi-Fi the request goes through postDataBBB first.
						String resp=WebServiceRequest.postDataBBB(mFragmentHome.getActivity(), Constant.URL_SET_SWITCH_STATUS, jobj,handNWerror);
						if(WebServiceRequest.isSuccess){
							JSONObject jObj2 = new JSONObject(resp);
							JSONObject jData = jObj2.getJSONObject("data");
							
							System.out.println("Array sze in adapter:"+jData.length());
							
								roomDeviceModel.parse23(jData,IndexToModel,mFragmentHome.getActivity().getApplicationContext(),switch_id);
							
							handSetSwitchStatus.sendEmptyMessage(0);
						}else{
							
							// After a timeout or no response on the first Wi-Fi attempt, the same
							// request is retried once through postData; a second timeout is
							// dropped silently.
							if(resp.equals(""+WebServiceRequest.CONNECTION_TIMEOUT)||resp.equals(""+WebServiceRequest.SERVER_NOT_RESPONDING)){
								//TRYING DIFFERENT URL
								System.out.println("FAILER BBB FOR SWITCHE CHANGE TRYING DNSDYNAMIC");
								
								resp=WebServiceRequest.postData(mFragmentHome.getActivity(), Constant.URL_SET_SWITCH_STATUS, jobj,handNWerror);
								if(WebServiceRequest.isSuccess){
									JSONObject jObj2 = new JSONObject(resp);
									JSONObject jData = jObj2.getJSONObject("data");
									
									System.out.println("Array sze in adapter:"+jData.length());
									
									roomDeviceModel.parse23(jData,IndexToModel,mFragmentHome.getActivity().getApplicationContext(),switch_id);	
									handSetSwitchStatus.sendEmptyMessage(0);
								}else{
									if(resp.equals(""+WebServiceRequest.CONNECTION_TIMEOUT)||resp.equals(""+WebServiceRequest.SERVER_NOT_RESPONDING)){
									}else{
										JSONObject obj = new JSONObject(resp);
										respMsg = obj.getString("message");
										handSetSwitchStatus.sendEmptyMessage(1);
									}
								}
							}else{
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");
								handSetSwitchStatus.sendEmptyMessage(1);
							}
						}
					} 
				} catch (Exception e) {
					// Any exception, including JSON parse errors and a missing Wi-Fi NetworkInfo,
					// is printed and ends the thread without a handler message.
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Runs on the looper of the thread that built the adapter. what 0 redraws the list after
	 * parse23 has updated the model; what 1 builds an alert holding respMsg.
	 */
	Handler handSetSwitchStatus = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				
				HomeDevicesAdapter.this.notifyDataSetChanged();
				
				Log.e("room", "room ID"+curr_room_id);
				break;
			case 1:
				AlertDialog.Builder builder = new AlertDialog.Builder(mFragmentHome.getActivity());
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id) {
						
					}
				});
				builder.setTitle("Sen7 Automations");
				builder.setMessage(respMsg);
			default:
				break;
			}
		};
	};
	
	/**
	 * Every message first dismisses pd. what 0 closes the edit dialog; what 1 shows the server's
	 * message in an alert with an OK button.
	 */
	Handler handEditSwitchName = new Handler(){
		public void handleMessage(android.os.Message msg) {
			pd.dismiss();
			switch (msg.what) {
			case 0:
				dialog.dismiss();
				break;
			case 1:
				AlertDialog.Builder builder = new AlertDialog.Builder(mFragmentHome.getActivity());
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id) {
						
					}
				});
				builder.setTitle("Sen7 Automations");
				builder.setMessage(respMsg);
				builder.create().show();
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Passed to each WebServiceRequest call here. what 0, 1 and 2 choose the alert text; any other
	 * value shows an alert with only the title and the OK button.
	 */
	Handler handNWerror = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			
		AlertDialog.Builder builder = new AlertDialog.Builder(mFragmentHome.getActivity());
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int id) {

				}
			});
			builder.setTitle("Sen7 Automations");
			
			if (msg.what == 0) {
				builder.setMessage("Unable to reach server.\nPlease check your internet connection.");	
			}else if (msg.what == 1) {
				builder.setMessage("Please Connect to Internet");
				
			}else if (msg.what == 2) {
				builder.setMessage("Server not responding");
			}
			builder.create().show();
		};
	};
	
	/**
	 * Fetches the switch list on a background thread using the same mobile, then Wi-Fi-with-retry
	 * order as setSwitchStatus. The parsed list is kept in rm until handGetSwitch, on the main thread,
	 * refreshes the fragment's model from the response and swaps rm in.
	 */
	void getSwitchData(final String currRoomId){
		new Thread(){
			public void run() {
				try {
					JSONObject jobj = new JSONObject();
					jobj.put("room_id", "AK55");
					// The home id comes from shared preferences, with an empty string when none is
					// stored.
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
					
					
					ConnectivityManager conMan = (ConnectivityManager) mFragmentHome.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			        //mobile
					// null where the device has no mobile radio
					NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();	        
			       //wifi
			        NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			        
					// Same network choice as setSwitchStatus: mobile when connected or connecting,
					// otherwise Wi-Fi with one retry.
					if(mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING)
					{
					
				String resp=WebServiceRequest.postData(mFragmentHome.getActivity(), Constant.URL_GET_SWITCH, jobj,handNWerror);
						
						System.out.println("CONNECTING VIA MOBILE DATA");
					
						if(WebServiceRequest.isSuccess){
							// A fresh model is parsed on this thread, and the raw reply travels as
							// msg.obj so the fragment can parse it too.
							rm = new RoomDeviceModel();
							rm.parse(resp, mFragmentHome.getActivity());
							handGetSwitch.obtainMessage(0, resp).sendToTarget();
						}else{
							// A timeout or no response posts nothing; any other failure must carry
							// a JSON "message", shown through what 1.
							if(resp.equals(""+WebServiceRequest.CONNECTION_TIMEOUT)||resp.equals(""+WebServiceRequest.SERVER_NOT_RESPONDING)){
								System.out.println("CONNECTING VIA MOBILE DATA FAIL");
							}else{
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");	
								handGetSwitch.sendEmptyMessage(1);
								
								System.out.println("CONNECTING VIA MOBILE DATA FIAL ELSE");
							}
						}

					}else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
						
						String resp=WebServiceRequest.postDataBBB(mFragmentHome.getActivity(), Constant.URL_GET_SWITCH, jobj,handNWerror);
						if(WebServiceRequest.isSuccess){
							rm = new RoomDeviceModel();
							rm.parse(resp, mFragmentHome.getActivity());
							System.out.println("thread parsing : "+rm.getSwitchId().size());
							handGetSwitch.obtainMessage(0, resp).sendToTarget();
						}else{
							// The Wi-Fi attempt is retried once through postData; a second timeout
							// is dropped without any handler message.
							if(resp.equals(""+WebServiceRequest.CONNECTION_TIMEOUT)||resp.equals(""+WebServiceRequest.SERVER_NOT_RESPONDING)){
								// Trying with different  IP
								resp=WebServiceRequest.postData(mFragmentHome.getActivity(), Constant.URL_GET_SWITCH, jobj,handNWerror);			
								if(WebServiceRequest.isSuccess){																		
									rm = new RoomDeviceModel();
									rm.parse(resp, mFragmentHome.getActivity());
									handGetSwitch.obtainMessage(0, resp).sendToTarget();
								}else{
									if(resp.equals(""+WebServiceRequest.CONNECTION_TIMEOUT)||resp.equals(""+WebServiceRequest.SERVER_NOT_RESPONDING)){
										
									}else{
										JSONObject obj = new JSONObject(resp);
										respMsg = obj.getString("message");	
										handGetSwitch.sendEmptyMessage(1);
									}
								}
								
							}else{
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");	
								handGetSwitch.sendEmptyMessage(1);
							}
						}
					}
		} 
				catch (Exception e)
				{
					// Parse and network exceptions are printed and end the thread without
					// notifying handGetSwitch.
					e.printStackTrace();
				}
			}
		}.start();
		
	}
	
       Handler handGetSwitch = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				
				System.out.println("notify data :"+roomDeviceModel.getSwitchName().size()+" \ntype of switch:  "+typeSwitch);
				// The fragment's model is parsed here, on the main thread, as the list may show it.
				mFragmentHome.refreshRoomDeviceModel((String) msg.obj);
			
					// With filter "0", rm becomes the model as it is. Otherwise filterSwitches
					// narrows rm itself to typeSwitch, and that same object becomes the list's
					// model.
					if(typeSwitch.equals("0")){
						
						roomDeviceModel = rm;
					}else{
						
						System.out.println("notify again data :"+roomDeviceModel.getSwitchName().size()+" \ntype of switch:  "+typeSwitch);
						roomDeviceModel = filterSwitches(typeSwitch,rm);
					}
				
				HomeDevicesAdapter.this.notifyDataSetChanged();
				
				// Marks the fetch as applied; setSwitchStatus sets this false when it starts.
				wsRunning = true;
				
				break;
			case 1:
				AlertDialog.Builder builder = new AlertDialog.Builder(mFragmentHome.getActivity());
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id) {
						
					}
				});
				builder.setTitle("Sen7 Automations");
				builder.setMessage(respMsg);
			default:
				break;
			}
		};
	};

	/**
	 * Keeps only entries whose type equals type exactly and writes them back into model's ten
	 * vectors, so the caller's object is changed and returned. Types ["1","5","2","5"] filtered by
	 * "5" keep indices 1 and 3 in that order. The header flags and room names are left as they
	 * were.
	 */
	public RoomDeviceModel filterSwitches(String type, RoomDeviceModel model) {
		try {
			Vector<String> RoomId = new Vector<String>();
			Vector<String> SwitchHardwareId = new Vector<String>();
			Vector<String> SwitchBoardId = new Vector<String>();
			Vector<String> SwitchId = new Vector<String>();
			Vector<String> SwitchName = new Vector<String>();
			Vector<String> SwitchType = new Vector<String>();
			new Vector<String>();
			new Vector<String>();
			Vector<String> SwitchStatus = new Vector<String>();
			Vector<String> SwitchSenderStatus = new Vector<String>();
			Vector<String> WaveLenght = new Vector<String>();
			Vector<String> DutyCycle = new Vector<String>();
			System.out.println("after size:  " + model.getSwitchBoardId().size());
			// The loop bound is the board id vector's length, so every other copied vector must be
			// at least that long.
			for (int i = 0; i < model.getSwitchBoardId().size(); i++) {
				if (model.getSwitchType().get(i).equals(type)) {
					SwitchHardwareId.add(model.getSwitchHardwareId().get(i).toString());
					SwitchBoardId.add(model.getSwitchBoardId().get(i).toString());
					SwitchId.add(model.getSwitchId().get(i).toString());
					SwitchName.add(model.getSwitchName().get(i).toString());
					SwitchType.add(model.getSwitchType().get(i).toString());
					SwitchStatus.add(model.getSwitchStatus().get(i).toString());
					SwitchSenderStatus.add(model.getSwitchSenderStatus().get(i).toString());
					RoomId.add(model.getRoomId().get(i).toString());
					WaveLenght.add(model.getWaveLenght().get(i).toString());
					DutyCycle.add(model.getDutyCycle().get(i).toString());
					System.out.println("LOOP : " + i);
				}
			}
			// The setters run only after the loop completes, so an exception while copying leaves
			// every vector of the model untouched.
			model.setSwitchHardwareId(SwitchHardwareId);
			model.setSwitchBoardId(SwitchBoardId);
			model.setSwitchId(SwitchId);
			model.setSwitchName(SwitchName);
			model.setSwitchType(SwitchType);
			model.setSwitchStatus(SwitchStatus);
			model.setRoomId(RoomId);
			model.setSwitchSenderStatus(SwitchSenderStatus);
			model.setWaveLenght(WaveLenght);
			model.setDutyCycle(DutyCycle);
			return model;
		} catch (Exception e) {
			Logger.debugE("room model" + e.getMessage().toString());
		}
		return model;
	}

	/**
	 * Shows a dialog prefilled with the current name that touches outside cannot close. Save hides
	 * the keyboard and calls editSwitchName only for a trimmed, non-empty name that differs from
	 * switch_name; otherwise an alert explains the problem.
	 */
	public void switchNameEditDialog(final String switch_id, final String switch_name) {
		dialog = new Dialog(mFragmentHome.getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_switch_name);
		dialog.setCanceledOnTouchOutside(false);
		((EditText) dialog.findViewById(R.id.ed_dialog_edit_switch_name)).setText("" + switch_name);
		((Button) dialog.findViewById(R.id.btn_dialog_edit_switch_cancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) mFragmentHome.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((EditText) dialog.findViewById(R.id.ed_dialog_edit_switch_name)).getWindowToken(), 0);
				dialog.dismiss();
			}
		});
		((Button) dialog.findViewById(R.id.btn_dialog_edit_switch_save)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) mFragmentHome.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((EditText) dialog.findViewById(R.id.ed_dialog_edit_switch_name)).getWindowToken(), 0);
				String new_switch_name = ((EditText) dialog.findViewById(R.id.ed_dialog_edit_switch_name)).getText().toString().trim();
				if (TextUtils.isEmpty(new_switch_name)) {
					showToast("Switch Name cannot be blank.");
				} else if (new_switch_name.equals(switch_name)) {
					showToast("Switch Name should be change.");
				} else {
					editSwitchName(switch_id, new_switch_name);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Shows a progress dialog, then posts home id, switch id and the new name to
	 * URL_EDIT_SWITCH_NAME on a new thread. Success sends what 0 to handEditSwitchName, and a
	 * server failure sends what 1 with its message.
	 */
	void editSwitchName(final String switch_id, final String switch_name) {
		pd = new ProgressDialog(mFragmentHome.getActivity());
		pd.setMessage("Loading...");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread() {
			public void run() {
				try {
					JSONObject jobj = new JSONObject();
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
					jobj.put("switch_id", switch_id);
					jobj.put("switch_name", switch_name);
					String resp = WebServiceRequest.postData(mFragmentHome.getActivity(), Constant.URL_EDIT_SWITCH_NAME, jobj, handNWerror);
					if (WebServiceRequest.isSuccess) {
						handEditSwitchName.sendEmptyMessage(0);
					} else if (!resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT)
							&& !resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
						// Reached only for failures other than a timeout or no response; the reply
						// must be JSON with a "message" string.
						JSONObject obj = new JSONObject(resp);
						respMsg = obj.getString("message");
						handEditSwitchName.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Shows a modal AlertDialog rather than a toast, titled with the app name and carrying an OK
	 * button that only closes it.
	 */
	void showToast(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mFragmentHome.getActivity());
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int id) {
				
			}
		});
		builder.setTitle(R.string.app_name);
		builder.setMessage("" + msg);
		builder.create().show();
	}

	/**
	 * Hold a reference to the UI elements of list view item
	 */
	class ViewHolder {
		ImageView btnRoomSwitchStatus;
		public ImageView imgCurtainUp;
		public ImageView imgCurtainStop;
		public ImageView imgCurtainDown;
		
		LinearLayout llRoomSwitch;
		
		//class for UP-DOWN in light fan & Curtain
		LinearLayout llCurtain;
		LinearLayout llCurtainStop;
		LinearLayout llCurtainDown;
		
		ImageView imgRoomSwitch;
		LinearLayout llRoomSwitchOnOff;
		
		SeekBar seekRoomSwitch;
		TextView txtRoomSwitch;
		TextView txtRoomNameHeader;
		
		
		/**
		 * Header container above the row, shown only for entries flagged "TRUE"; txtRoomNameHeader
		 * inside it holds the room name.
		 */
		LinearLayout txtRoomSwitchRoomName;
	}
	
	/**
	 * Runs on a Timer thread, switches to the UI thread of ApplicationClass.Static_Context to
	 * redraw the list, then cancels whatever Timer the timer field holds at that moment.
	 */
	public class SampleTimerTask extends TimerTask {
		public void run() {
			ApplicationClass.Static_Context.runOnUiThread(new Runnable() {
				public void run() {
					System.out.println("TIMER UPDATE");
					
					HomeDevicesAdapter.this.notifyDataSetChanged();
					
					timer.cancel();
					
				}
			});
		}
	}

	/**
	 * On the UI thread it clears Constant.checkOnoff, cancels the Timer in the timer field and
	 * stores a new, unscheduled Timer there.
	 */
	public class SampleTimerTask2 extends TimerTask {
		public void run() {
			ApplicationClass.Static_Context.runOnUiThread(new Runnable() {
				public void run() {
					System.out.println("timer called :");
					Constant.checkOnoff = false;
					timer.cancel();
					timer = new Timer();
				}
			});
		}
	}
	
	/**
	 * Sends one command on a background thread in the same order as startTestThread, and sets
	 * Constant.checkOnoff true when a packet goes out. It always returns the empty response field.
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

		   // Only the first argument is sent, so execute must be given at least one string.
		   String frame = text[0];

		   org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
		   msg.setBody(frame);

		   org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);

		   msg1.setBody(frame); 
		   if (ApplicationClass.APP_XMPP != null) {
		    try {
		     if (ApplicationClass.APP_XMPP.isAuthenticated()) {
		      ApplicationClass.APP_XMPP.sendPacket(msg);

		      // Set only after a successful send; the tap handler and SampleTimerTask2 clear it
		      // again.
		      Constant.checkOnoff = true;

		     } else {
		      System.out.println("CONNECTED MOBILE DATA");

		      if (ApplicationClass.SEN_SEVEN_XMPP != null) {

		       if (ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

		        ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);

		        Constant.checkOnoff = true;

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
		    System.out.println("CONNECTED NOT ");
		   }

		   return response;

		  }

		  @Override
		  protected void onPostExecute(String result) {

		  }
		 }
	
}
