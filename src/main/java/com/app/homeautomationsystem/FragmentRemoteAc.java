/*
 * Runs one air-conditioner remote screen and turns each button press into an XMPP command. A press
 * changes an in-memory counter for power, fan, swing, mode, vertical swing or temperature, looks
 * up the stored ac_key for that combination through DatabaseHelper.getKeyForAc, pads it to sixteen
 * digits and sends it with a timestamp, trying the local connection before the server one. The
 * counters are then mirrored into the "count" shared preferences, which RefreshFragmentWithXMPP
 * reads back on the UI thread. initView loads the saved state from the database when the view is
 * built, and onDestroy writes it back. An alarm dialog schedules a key for a chosen date and time.
 */
package com.app.homeautomationsystem;

import static com.app.utils.Constant.ADDRESS_REMOTE_AC;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.utils.Constant;
import com.app.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;

/**
 * The fragment is its own click listener for the power, fan, swing, mode, plus, minus and
 * vertical-swing buttons, and onClick tells them apart by view id. The alarm area and the parts of
 * the alarm dialog use anonymous listeners instead.
 */
public class FragmentRemoteAc extends Fragment implements OnClickListener{

	/**
	 * These views are static, so they belong to the class rather than to one fragment instance;
	 * each onCreateView overwrites them with the views of the newest inflated layout.
	 */
	public static ImageView imgFan,imgSwing,imgMode;
	private ImageView imgYSwing;
	/**
	 * Static like the images above. RefreshFragmentWithXMPP reaches the buttons through these
	 * fields, so it acts on whichever layout was inflated last.
	 */
	public static Button btnAc_OnOff,btnAcFan,btnAcSwing,btnAcMode,btnAcPlus,btnAcMinus;
	/**
	 * Each database step assigns a new helper and cursor to these fields, and that step's finally
	 * block closes both and sets them back to null, so they carry nothing from one step to the
	 * next.
	 */
	DatabaseHelper DbHelper;
	Cursor cur;
	/**
	 * Handle to the private "count" preferences file. initView loads it; the fan, swing, mode,
	 * temperature and vertical-swing cases of onClick call edit() on it directly, so they rely on
	 * initView having run, while the power case fetches the file again itself.
	 */
	SharedPreferences countSettings;
	View.OnClickListener clickListener;
	public static LinearLayout llAcTemp;

	/**
	 * Static; its text is what most key lookups pass as the temperature, so it has to agree with
	 * countAcTemp, and every temperature change in this class sets both together.
	 */
	public static EditText edTemp;

	FragmentActivity mContext = null;

	/**
	 * Raw ac_key column value from the last successful lookup; Final_Key holds its sixteen-digit
	 * form.
	 */
	String key = "";
	boolean isNotOnline = false;

	/**
	 * String forms of the counters, refreshed from them just before a key lookup. They are the
	 * values getKeyForAc matches and the values onDestroy stores, so they can lag the counters
	 * until the next handler refreshes them. AcCountString is set only by initView from the
	 * ac_status column.
	 */
	String AcModeString = "",AcFanString="",AcSwingString="",
			AcTempString="",AcVSwingString="",AcCountString;

	String ac_Temp = "";

	/**
	 * Working state of the remote. The handlers keep temperature between 18 and 30, cycle fan
	 * through 1 to 3, swing through 1 and 2, mode through 1 to 3 and vertical swing through 1 to
	 * 5, and use 1 for power on and 2 for off. initView, RefreshFragmentWithXMPP and the power
	 * handler turn any other power value into 2.
	 */
	int countAcTemp = 18,countAcFan = 1,CountAcSwing = 1,countAcMode = 1,countAcYSwing = 1, countAcOnOff = 0;

	/**
	 * Set from the fragment arguments in onCreate. RBCU_Number and Remote_Id select the rows in
	 * every database call, and RBCU_Number is also written into each command body; currRoomId is
	 * only passed on when state or alarms are stored.
	 */
	String currRoomId,RBCU_Number,Remote_Id,Final_Key = "";

	/**
	 * Starts disabled: onCreateView disables it after initView has run, and only the power-on
	 * branch of onClick enables it again.
	 */
	private Button btnAcYSwing;
	/**
	 * Tapping this area opens the alarm dialog built in onCreateView.
	 */
	LinearLayout llSetAcAlarm;

	/**
	 * Can be called from any thread: the body is posted to the UI thread of
	 * ApplicationClass.Static_Context because RefreshFragmentWithXMPP changes views, which Android
	 * allows only on the main thread.
	 */
	public void refresh(){

		System.out.println("refreshing FRAGMENT");

		ApplicationClass.Static_Context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				RefreshFragmentWithXMPP();
			}
		});
	}

	/**
	 * Copies the identifiers out of the arguments bundle under the keys "no", "RBCU_Number" and
	 * "REmoteID", which must match the caller's keys exactly, case included. The fragment needs an
	 * arguments bundle, since equals is called on it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getActivity();

		Bundle data =  getArguments();
		if (!(data.equals(null))) {
			currRoomId = data.getString("no");
			Logger.debugE("currRoom"+currRoomId);
			RBCU_Number = data.getString("RBCU_Number");
			Logger.debugE("RBCU NUMBER"+RBCU_Number);
			Remote_Id = data.getString("REmoteID");
			Logger.debugE("Remote ID"+Remote_Id);
		}

		DbHelper = new DatabaseHelper(mContext);
	}

	/**
	 * Binds the views, points ADDRESS_REMOTE_AC at this remote, restores state through initView
	 * and then wires the alarm area and the control buttons. initView has to come after the
	 * findViewById calls, because it enables buttons and writes the temperature views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_remote_ac2, null);
		btnAc_OnOff = (Button) root.findViewById(R.id.btnAc_OnOff);
		btnAcFan = (Button) root.findViewById(R.id.btnAcFan);
		btnAcSwing = (Button) root.findViewById(R.id.btnAcSwing);
		btnAcYSwing = (Button) root.findViewById(R.id.btnAcySwing);
		btnAcMode = (Button) root.findViewById(R.id.btnAcMode);
		btnAcPlus = (Button) root.findViewById(R.id.btnAcPlus);
		btnAcMinus = (Button) root.findViewById(R.id.btnAcMinus);
		imgFan = (ImageView) root.findViewById(R.id.acImgFanSpeed);
		imgSwing = (ImageView) root.findViewById(R.id.acImgSwing);
		imgYSwing = (ImageView) root.findViewById(R.id.acImgYSwing);
		imgMode = (ImageView) root.findViewById(R.id.acImgMode);
		llAcTemp = (LinearLayout) root.findViewById(R.id.llAcSpeeed);
		edTemp = (EditText) root.findViewById(R.id.edAcTExt);
		llSetAcAlarm = (LinearLayout) root.findViewById(R.id.llAcAlarm);

		// The shared remote address is set before initView and before any send. Every command body
		// built in this class reads this fragment's own RBCU_Number, not ADDRESS_REMOTE_AC.
		ADDRESS_REMOTE_AC = RBCU_Number;

		// Loads the stored state and sets the buttons and temperature display from it; the
		// counters it leaves are what the first button press builds on.
		initView();

		// Each tap builds a new dialog and rebinds the shared lldate, etdate and etTime fields to
		// it, which is how mDateSetListener and mTimeSetListener reach the fields of the dialog
		// that is open.
		llSetAcAlarm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				final Dialog dialogs = new Dialog(mContext,R.style.DialogSlideAnim);
				// No title and a transparent window background let the pop_up_setalarmmoods layout
				// draw the whole dialog; the soft keyboard stays hidden when it opens, since date
				// and time come from pickers.
				dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogs.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogs.setContentView(R.layout.pop_up_setalarmmoods);				
				dialogs.show();

				// These are fields, not locals, so the picker listeners declared at the end of the
				// class write into this dialog's fields.
				lldate = (LinearLayout) dialogs.findViewById(R.id.lldate);
				etdate = (EditText) dialogs.findViewById(R.id.edSetDateAlarmMood);
				etTime = (EditText) dialogs.findViewById(R.id.edSettimeAlarmMood);
				ImageButton btnDate = (ImageButton) dialogs.findViewById(R.id.btnCalenderAlarmMood);
				Button btnTime = (Button) dialogs.findViewById(R.id.btnSettimeAlarmMood);
				Button AlarmOk = (Button) dialogs.findViewById(R.id.btnAlarmok);
				Button AlarmCancel = (Button) dialogs.findViewById(R.id.btnAlarmCancel);
				
				 AlarmCancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogs.dismiss();
					}
				});
				 
				 etdate.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {

							// Presets the date picker from the field. The text is dd-MM-yyyy as
							// written by mDateSetListener, and the month is reduced by one, the
							// inverse of the one that listener adds when writing, so a field month
							// of 3 becomes 2. An empty field passes zeros for all three parts.
							alarmDate = etdate.getText().toString();

							if (alarmDate.equals("") || alarmDate.equals(null)) {
								Constant.newMydayc = 0;
								Constant.newMyMonthc = 0;
								Constant.newMyYearc = 0;
							}
							else {
								String[] items = alarmDate.split("-");
								// The body assigns the same three values once per part, so three
								// parts give the same result as a single pass; a text without two
								// dashes throws ArrayIndexOutOfBoundsException here.
								for (String item : items) {
									System.out.println("item = " + item);
									Constant.newMydayc = Integer.parseInt(items[0]);
									Constant.newMyMonthc = Integer.parseInt(items[1])-1;
									Constant.newMyYearc = Integer.parseInt(items[2]);
								}
							}


							// This click only opens the picker; the chosen date comes back through
							// mDateSetListener, which checks it against today and writes etdate.
							FragmentManager fm = getFragmentManager();
							DatePickerFrag datePickerFrag = new DatePickerFrag(mDateSetListener,Constant.newMydayc,Constant.newMyMonthc,Constant.newMyYearc);
							datePickerFrag.show(fm, "date_picker");							
						}
					});
				 
				 etTime
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									alarmTime = etTime.getText().toString();
									// The time text is H:mm, as written by mTimeSetListener. It is
									// split on ":" to preset the picker. An empty field starts the
									// picker at 0:00.
									if (alarmTime.equals("") || alarmTime.equals(null)) {

										Constant.newMyHour = 0;
										Constant.newMyMinute = 0;
									} else {
										String[] items = alarmTime.split(":");
										for (String item : items) {
											System.out.println("item = " + item);
											Constant.newMyHour = Integer.parseInt(items[0]);
											Constant.newMyMinute = Integer.parseInt(items[1]);


										}
									}


									// The chosen time comes back through mTimeSetListener, which
									// checks it against the date field and the clock before
									// writing etTime.
									FragmentManager fm = getFragmentManager();
									TimePickerFrag timePickerFrag = new TimePickerFrag(mTimeSetListener,Constant.newMyHour,Constant.newMyMinute);
									timePickerFrag.show(fm, "timePicker");
								}
							});

					// Same preset and picker as tapping the time field itself.
					btnTime.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								alarmTime = etTime.getText().toString();
								if(alarmTime.equals("") || alarmTime.equals(null)){

									Constant.newMyHour = 0;
									Constant.newMyMinute = 0;
								} else {
									String[] items = alarmTime.split(":");
									for (String item : items) {
										System.out.println("item = " + item);
										Constant.newMyHour = Integer.parseInt(items[0]);
										Constant.newMyMinute = Integer.parseInt(items[1]);


									}
								}




								FragmentManager fm = getFragmentManager();
								TimePickerFrag timePickerFrag = new TimePickerFrag(mTimeSetListener,Constant.newMyHour,Constant.newMyMinute);
								timePickerFrag.show(fm, "timePicker");
							}
						});
					
					// Confirms the alarm. An empty date or time shows a message and keeps the
					// dialog open; only the full path below dismisses it.
					AlarmOk.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {

							String AlarmDate = etdate.getText().toString();
							String AlarmTime = etTime.getText().toString();

							if (!AlarmDate.equals("") && !AlarmDate.equals(null)){
								if (!AlarmTime.equals(null) && !AlarmTime.equals("")){
									
									// The date field is dd-MM-yyyy with day and month already two
									// digits, padded by mDateSetListener, so the parts can be
									// joined straight into the yyyyMMdd part of the body.
									String[] finalDate = AlarmDate.split("-");
									
									String date = finalDate[0];
									String month = finalDate[1];
									String year = finalDate[2];
									// The colon is stripped and the hour padded to two digits,
									// so "14:30" becomes "1430" and "9:05" becomes "0905".
									String alrmTime = AlarmTime.replace(":", "");
									if (alrmTime.length() == 3) {
										alrmTime = "0" + alrmTime;
									}
									
									// Timestamp of the request in local time with the pattern
									// yyyy-MM-dd HH:mm:ss; it heads the message body, followed by
									// a space.
									Date today = Calendar.getInstance().getTime();
									SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									DATE_FORMAT = formatter.format(today);
									
									// The alarm schedules the state shown now: temperature from
									// the display text and the other values from the counters.
									AcTempString = edTemp.getText().toString();
									AcModeString = String.valueOf(countAcMode);
									AcFanString = String.valueOf(countAcFan);
									AcSwingString = String.valueOf(CountAcSwing);
									AcVSwingString = String.valueOf(countAcYSwing);

									System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
											 AcModeString + " \n Fan Speed : " + AcFanString + " \n " +
											"SWing : "+AcSwingString);

									ac_Temp = "";
									try {


										// With power on, the lookup uses the shown temperature;
										// otherwise "off" goes in the temperature slot, the same
										// lookup the power-off press makes, so an alarm set while
										// the AC is off schedules the off key.
										if (countAcOnOff == 1){

											DbHelper = new DatabaseHelper(mContext);
											cur = DbHelper.getKeyForAc(AcFanString, 
													AcSwingString, AcModeString, AcTempString,
													RBCU_Number, AcVSwingString,Remote_Id);
										}

										else {
											DbHelper = new DatabaseHelper(mContext);
											cur = DbHelper.getKeyForAc(AcFanString, 
													AcSwingString, AcModeString, "off",
													RBCU_Number, AcVSwingString,Remote_Id);


										}


										// A null or empty cursor leaves ac_Temp empty, which the
										// check after the finally block turns into a message and
										// an early return.
										if (cur != null && cur.getCount() > 0) {
											
											key = cur.getString(cur.getColumnIndex("ac_key"));
											// The key column is read as an int and left-padded
											// with zeros to sixteen digits, so "123" becomes
											// "0000000000000123". A key that is not numeric, or is
											// larger than 2147483647, throws here, and the catch
											// below swallows it. In that case ac_Temp stays empty
											// and no alarm is sent or stored.
											Final_Key = String.format("%016d",Integer.parseInt(key));

											System.out.println(" AC KEY :  "+Final_Key);
											// Device part of the alarm: the same "006", RBCU
											// number and sixteen-digit key that end a direct
											// command body built in onClick.
											ac_Temp = "006"+RBCU_Number+Final_Key;
											System.out.println("Text..................................:  " + ac_Temp);

										}



									} catch (Exception e) {
										e.printStackTrace();
									}finally {

										// Closes helper and cursor whether the lookup worked or
										// threw, and clears the fields so no later step sees a
										// closed object.
										if(DbHelper != null){
											DbHelper.close();
											DbHelper = null;
										}

										if (cur != null) {
											cur.close();
											cur = null;
										}
									}

									if (ac_Temp.equals("")) {
										showToast("No key is stored for this AC setting");
										return;
									}
									
									// The alarm body is the timestamp, a space, then fixed fields,
									// then the alarm date as yyyyMMdd, the time with the colon
									// removed, three fixed pairs, the device part and a closing
									// "00". For date "05-03-2024" and time "9:05", the date part
									// is "20240305" and the time part is "0905".
									String textFinal = DATE_FORMAT+" "+"043" + "002" + "1" + year+month+date+alrmTime+"00"+"00"+"01"+ac_Temp+"00";

									// Two copies of the same body, one addressed to the local
									// receiver and one to the server receiver; at most one of them
									// is sent.
									org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
									msg.setBody(textFinal);

									org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
									msg1.setBody(textFinal);

									// Sends through the local connection when it is authenticated,
									// otherwise through the server connection if that one is
									// authenticated. Every branch stores the alarm with
									// InsertAcAlarmToDB, including the one with no local
									// connection object at all, so the alarm is recorded even when
									// nothing was sent. The stored date and time are the two field
									// texts joined by a space.
									if(ApplicationClass.APP_XMPP != null){
										if (ApplicationClass.APP_XMPP.isAuthenticated()) {

											ApplicationClass.APP_XMPP.sendPacket(msg);
											System.out.println("AC ALARM SENDING STRING: LOCAL "+(textFinal) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
											DbHelper = new DatabaseHelper(getActivity());
											DbHelper.InsertAcAlarmToDB(AlarmDate+" "+AlarmTime, currRoomId, RBCU_Number, AcModeString, AcFanString,
													 AcSwingString, AcVSwingString, AcTempString);

										}else {
											if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {
												ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
												System.out.println("AC ALARM SENDING STRING SERVER: "+(textFinal) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);
											}
											DbHelper = new DatabaseHelper(getActivity());
											DbHelper.InsertAcAlarmToDB(AlarmDate+" "+AlarmTime, currRoomId, RBCU_Number, AcModeString, AcFanString,
													 AcSwingString, AcVSwingString, AcTempString);
										}
									} else {
										System.out.println("CONNECTED NOT ");
										DbHelper = new DatabaseHelper(getActivity());
										DbHelper.InsertAcAlarmToDB(AlarmDate+" "+AlarmTime, currRoomId, RBCU_Number, AcModeString, AcFanString,
												 AcSwingString, AcVSwingString, AcTempString);
									}


									// Reached after the alarm is stored, whichever connection
									// branch ran.
									dialogs.dismiss();
								}else {
									showToast("Please enter valid time");
								}
							}else {
								showToast("Please enter valid date");
							}

						}
					});
					
					// Same preset and picker as tapping the date field itself.
					btnDate.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {

							alarmDate = etdate.getText().toString();

							if (alarmDate.equals("") || alarmDate.equals(null)) {
								Constant.newMydayc = 0;
								Constant.newMyMonthc = 0;
								Constant.newMyYearc = 0;
							}
							else {
								String[] items = alarmDate.split("-");
								for (String item : items) {
									System.out.println("item = " + item);
									Constant.newMydayc = Integer.parseInt(items[0]);
									Constant.newMyMonthc = Integer.parseInt(items[1])-1;
									Constant.newMyYearc = Integer.parseInt(items[2]);
								}
							}


							FragmentManager fm = getFragmentManager();
							DatePickerFrag datePickerFrag = new DatePickerFrag(mDateSetListener,Constant.newMydayc,Constant.newMyMonthc,Constant.newMyYearc);
							datePickerFrag.show(fm, "date_picker");							

						}
					});
				 

			}
		});

		// Runs after initView, so the vertical-swing button starts disabled whatever the stored
		// power state.
		btnAcYSwing.setEnabled(false);
		btnAcYSwing.setClickable(false);

		// All of these go to onClick, which switches on the view id.
		btnAc_OnOff.setOnClickListener(this);
		btnAcFan.setOnClickListener(this);
		btnAcSwing.setOnClickListener(this);
		btnAcMode.setOnClickListener(this);
		btnAcPlus.setOnClickListener(this);
		btnAcMinus.setOnClickListener(this);	
		btnAcYSwing.setOnClickListener(this);
		return root;
	}

	/**
	 * Reloads the counters from the "count" preferences that onClick writes, then redraws the
	 * buttons and temperature. Keys missing from the file read as 0. The vertical-swing counter
	 * and its button are neither read nor changed here.
	 */
	public void RefreshFragmentWithXMPP(){

		// A NullPointerException, for example when the static views have not been bound yet, ends
		// the refresh silently; counters already read keep their new values.
		try {
			countSettings = ApplicationClass.Static_Context.getSharedPreferences("count", Context.MODE_PRIVATE);


			countAcOnOff = countSettings.getInt("ACOnOffCount", 0);
			countAcFan = countSettings.getInt("ACFanCount", 0);
			CountAcSwing = countSettings.getInt("ACSwingCount", 0);
			countAcMode = countSettings.getInt("ACModeCount", 0);
			countAcTemp = countSettings.getInt("ACTempCount", 0);


			System.out.println("AC ON OFF COUNTER: "+countAcOnOff);
			System.out.println("AC FAN COUNTER: "+countAcFan);
			System.out.println("AC SWING COUNTER: "+CountAcSwing);
			System.out.println("AC MODE COUNTER: "+countAcMode);
			System.out.println("AC TEMP COUNTER: "+countAcTemp);



			// The cases are chained with else, so only the first zero among fan, swing and mode
			// gets a default here. On an empty file the whole method gives power 2, fan 3, swing 0
			// (kept by the range check below), mode 1 and temperature 18.
			if(countAcFan == 0){
				countAcFan = 3;
			}else if (CountAcSwing == 0) {
				CountAcSwing = 1;
			}else if (countAcMode == 0) {
				countAcMode = 1;
			}

			// Power 1 enables the controls; any other value, including the 0 of a missing key,
			// disables them and is kept as 2, so the next power press turns the AC on.
			if (countAcOnOff == 1) {
				btnAcFan.setEnabled(true);
				btnAcSwing.setEnabled(true);
				btnAcMode.setEnabled(true);
				btnAcPlus.setEnabled(true);
				btnAcMinus.setEnabled(true);
			} else {
				btnAcFan.setEnabled(false);
				btnAcSwing.setEnabled(false);
				btnAcMode.setEnabled(false);
				btnAcPlus.setEnabled(false);
				btnAcMinus.setEnabled(false);
				countAcOnOff = 2;
			}


			// Fan values outside 1 to 3 become 0, swing values outside 1 to 5 become 0 and mode
			// values outside 1 to 5 become 1; the branches that assign a counter to itself keep it
			// unchanged.
			if (countAcFan == 1 || countAcFan == 2 || countAcFan == 3) {
				countAcFan = countAcFan;
			}else {
				countAcFan = 0;
			}

			if (CountAcSwing == 1 || CountAcSwing == 2 || CountAcSwing == 3 || CountAcSwing == 4||CountAcSwing==5) {
				CountAcSwing = CountAcSwing;
			}else {
				CountAcSwing = 0;
			}


			if (countAcMode == 1 || countAcMode == 2 || countAcMode == 3 || countAcMode == 4||countAcMode==5) {
				countAcMode = countAcMode;
			}else {
				countAcMode = 1;
			}

			// Picks the matching temp_NN background and text for 19 to 30. Every other value,
			// including 18, the 0 of a missing key or anything above 30, resets countAcTemp to 18
			// and shows 18.
			if (countAcTemp == 19) {
				llAcTemp.setBackgroundResource(R.drawable.temp_19);
				edTemp.setText("19");
			} else if (countAcTemp == 20) {
				llAcTemp.setBackgroundResource(R.drawable.temp_20);
				edTemp.setText("20");
			} else if (countAcTemp == 21) {
				llAcTemp.setBackgroundResource(R.drawable.temp_21);
				edTemp.setText("21");
			}else if (countAcTemp == 22) {
				llAcTemp.setBackgroundResource(R.drawable.temp_22);
				edTemp.setText("22");
			}else if (countAcTemp == 23) {
				llAcTemp.setBackgroundResource(R.drawable.temp_23);
				edTemp.setText("23");
			}else if (countAcTemp == 24) {
				llAcTemp.setBackgroundResource(R.drawable.temp_24);
				edTemp.setText("24");
			}else if (countAcTemp == 25) {
				llAcTemp.setBackgroundResource(R.drawable.temp_25);
				edTemp.setText("25");
			}else if (countAcTemp == 26) {
				llAcTemp.setBackgroundResource(R.drawable.temp_26);
				edTemp.setText("26");
			}else if (countAcTemp == 27) {
				edTemp.setText("27");
				llAcTemp
						.setBackgroundResource(R.drawable.temp_27);
			} else if (countAcTemp == 28) {
				llAcTemp.setBackgroundResource(R.drawable.temp_28);
				edTemp.setText("28");
			}else if (countAcTemp == 29) {
				llAcTemp.setBackgroundResource(R.drawable.temp_29);
				edTemp.setText("29");
			}else if (countAcTemp == 30) {
				llAcTemp.setBackgroundResource(R.drawable.temp_30);
				edTemp.setText("30");
			}else {

				countAcTemp = 18;
				edTemp.setText("18");
				llAcTemp.setBackgroundResource(R.drawable.temp_18);
			}

		} catch (NullPointerException e) {
		}
	}
	
	
	

	/**
	 * Loads the saved state of this remote through getAcState, keyed by Remote_Id and RBCU_Number,
	 * and falls back to defaults when there is no row. The columns come back as text and are
	 * parsed with Integer.parseInt; a value that does not parse throws into the catch, leaving the
	 * counters parsed before it updated and the rest as they were. Helper and cursor are closed
	 * before any view is touched.
	 */
	private void initView() {

		try {

			DbHelper = new DatabaseHelper(mContext);
			cur = DbHelper.getAcState(Remote_Id,RBCU_Number);

			System.out.println("COUNTWERE"+cur.getCount());

			if (cur != null && cur.getCount() > 0) {

				System.out.println("COUNT VALURE"+cur.getString(cur.getColumnIndex("ac_fan_speed")).toString());
				AcFanString = cur.getString(cur.getColumnIndex("ac_fan_speed")).toString();
				AcModeString = cur.getString(cur.getColumnIndex("ac_mode")).toString();
				AcSwingString = cur.getString(cur.getColumnIndex("ac_hswing")).toString();
				AcTempString = cur.getString(cur.getColumnIndex("ac_temp")).toString();
				AcVSwingString = cur.getString(cur.getColumnIndex("ac_vswing")).toString();
				// ac_status holds the power value that becomes countAcOnOff; AcCountString is not
				// used for anything else.
				AcCountString = cur.getString(cur.getColumnIndex("ac_status")).toString();

				countAcFan = Integer.parseInt(AcFanString);
				countAcMode = Integer.parseInt(AcModeString);
				CountAcSwing = Integer.parseInt(AcSwingString);
				countAcTemp = Integer.parseInt(AcTempString);
				countAcOnOff = Integer.parseInt(AcCountString);
				countAcYSwing = Integer.parseInt(AcVSwingString);
				System.out.println("Geeting statesYSWING :"+countAcYSwing);

			} else {
				// No saved row: fan 3, mode 1, swing 1, vertical swing 1, temperature 18 and power
				// off (2), with the matching strings so a lookup before any press has values to
				// match.
				countAcFan = 3;
				countAcMode = 1;
				CountAcSwing = 1;
				countAcTemp = 18;
				countAcOnOff = 2;
				countAcYSwing = 1;
				AcFanString = "3";
				AcModeString = "1";
				AcSwingString = "1";
				AcTempString = "18";
				AcVSwingString = "1";

			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (DbHelper != null) {
				DbHelper.close();
				DbHelper = null;
			}

			if (cur != null) {
				cur.close();
				cur = null;
			}
		}

		// Enables the controls, the vertical-swing button among them, only for power 1;
		// onCreateView disables that button again after this method returns. Any other power value
		// becomes 2.
		if (countAcOnOff == 1) {
			btnAcFan.setEnabled(true);
			btnAcSwing.setEnabled(true);
			btnAcMode.setEnabled(true);
			btnAcYSwing.setEnabled(true);
			btnAcPlus.setEnabled(true);
			btnAcMinus.setEnabled(true);
		} else {
			btnAcFan.setEnabled(false);
			btnAcSwing.setEnabled(false);
			btnAcMode.setEnabled(false);
			btnAcYSwing.setEnabled(false);
			btnAcPlus.setEnabled(false);
			btnAcMinus.setEnabled(false);
			countAcOnOff = 2;
		}

		// Same temperature display as RefreshFragmentWithXMPP, with 18 listed explicitly; values
		// outside 18 to 30 reset to 18.
		if (countAcTemp == 18) {
			llAcTemp.setBackgroundResource(R.drawable.temp_18);
			edTemp.setText("18");
		} else if (countAcTemp == 19) {
			llAcTemp.setBackgroundResource(R.drawable.temp_19);
			edTemp.setText("19");
		} else if (countAcTemp == 20) {
			llAcTemp.setBackgroundResource(R.drawable.temp_20);
			edTemp.setText("20");
		} else if (countAcTemp == 21) {
			llAcTemp.setBackgroundResource(R.drawable.temp_21);
			edTemp.setText("21");
		}else if (countAcTemp == 22) {
			llAcTemp.setBackgroundResource(R.drawable.temp_22);
			edTemp.setText("22");
		}else if (countAcTemp == 23) {
			llAcTemp.setBackgroundResource(R.drawable.temp_23);
			edTemp.setText("23");
		}else if (countAcTemp == 24) {
			llAcTemp.setBackgroundResource(R.drawable.temp_24);
			edTemp.setText("24");
		}else if (countAcTemp == 25) {
			llAcTemp.setBackgroundResource(R.drawable.temp_25);
			edTemp.setText("25");
		}else if (countAcTemp == 26) {
			llAcTemp.setBackgroundResource(R.drawable.temp_26);
			edTemp.setText("26");
		}else if (countAcTemp == 27) {
			edTemp.setText("27");
			llAcTemp
					.setBackgroundResource(R.drawable.temp_27);
		} else if (countAcTemp == 28) {
			llAcTemp.setBackgroundResource(R.drawable.temp_28);
			edTemp.setText("28");
		}else if (countAcTemp == 29) {
			llAcTemp.setBackgroundResource(R.drawable.temp_29);
			edTemp.setText("29");
		}else if (countAcTemp == 30) {
			llAcTemp.setBackgroundResource(R.drawable.temp_30);
			edTemp.setText("30");
		}else {
			countAcTemp = 18;
			edTemp.setText("18");
			llAcTemp.setBackgroundResource(R.drawable.temp_18);
		}

		// Must run before any onClick case other than power, since those cases call
		// countSettings.edit() without loading the file themselves.
		countSettings = ApplicationClass.Static_Context.getSharedPreferences("count", Context.MODE_PRIVATE);

	}



	/**
	 * Each control press follows the same order: change the counter, redraw if it is the
	 * temperature, refresh the strings, look up the key for the resulting combination, send it if
	 * a key is found, then write the counters to the "count" preferences. When no key is stored
	 * for the combination nothing is sent, but the changed counter is still kept and written.
	 */
	@SuppressLint("ShowToast")
	@SuppressWarnings({ "deprecation", "static-access" })
	@Override
	public void onClick(View v) {

		switch(v.getId()){


		case R.id.btnAc_OnOff:

			System.out.println("on offf count"+countAcOnOff);

			// Power toggles on the counter alone: 2 means off, so this branch sends the key stored
			// for the current fan, swing, mode and vertical swing with "on" in the temperature
			// slot, then sets power to 1.
			if (countAcOnOff == 2) {

				try {

					AcModeString = String.valueOf(countAcMode);
					AcFanString = String.valueOf(countAcFan);
					AcSwingString = String.valueOf(CountAcSwing);
					// AcTempString is not refreshed from the display here; it keeps the value from
					// the last handler or from initView, and the lookup passes "on" in its place
					// anyway.
					AcVSwingString = String.valueOf(countAcYSwing);



					System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
							 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+
							AcSwingString);

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, "on", RBCU_Number, AcVSwingString,Remote_Id);

					// A null or empty cursor skips the timestamp, body and send; the controls are
					// still enabled after the finally block.
					if (cur != null && cur.getCount() > 0) {

						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						// Same padding as in the alarm dialog: "123" becomes "0000000000000123",
						// and a key that does not parse as an int throws to the catch, which skips
						// the send.
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						// Body of a direct command: timestamp, a space, "019", "006", the RBCU
						// number and the padded key. With key 123 the body ends in "006", then the
						// RBCU number, then "0000000000000123".
						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);

						// The local connection wins when it is authenticated; otherwise the server
						// connection is tried. With no local connection object at all, nothing is
						// sent and only a log line is printed.
						if(ApplicationClass.APP_XMPP != null){

							if (ApplicationClass.APP_XMPP.isAuthenticated()) {

								ApplicationClass.APP_XMPP.sendPacket(msg);
								System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
							}


							else if (ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

								ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
								System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

							}

						}

						else {							
							System.out.println("CONNECTED NOT ");
						}


					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}


				// Runs after the finally block, so the controls come on and power becomes 1
				// whether or not a key was found or sent.
				btnAcFan.setEnabled(true);
				btnAcSwing.setEnabled(true);
				btnAcYSwing.setEnabled(true);
				btnAcMode.setEnabled(true);
				btnAcPlus.setEnabled(true);
				btnAcMinus.setEnabled(true);
				countAcOnOff = 1;

			}

			else {

				// Turning off: the strings are refreshed, the controls disabled and power set to 2
				// before the lookup, and the key with "off" in the temperature slot is sent.
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				btnAcFan.setEnabled(false);
				btnAcSwing.setEnabled(false);
				btnAcMode.setEnabled(false);
				btnAcYSwing.setEnabled(false);
				btnAcPlus.setEnabled(false);
				btnAcMinus.setEnabled(false);
				countAcOnOff = 2;


				try {

					DbHelper = new DatabaseHelper(mContext);
					// Same key lookup as the power-on branch, with "off" in place of "on" in the
					// temperature slot.
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, "off", RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {

						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						Final_Key = String.format("%016d", Integer.parseInt(key));
						
						

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);

						// Same routing as power-on: local connection first, server connection
						// second, nothing sent without a local connection object.
						if(ApplicationClass.APP_XMPP != null){
							
							if (ApplicationClass.APP_XMPP.isAuthenticated()) {

								ApplicationClass.APP_XMPP.sendPacket(msg);
								System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
							}


							else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

								ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
								System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

							}

						}

						else {							
							System.out.println("CONNECTED NOT ");
						}


					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}

			}



			// The power case reloads the preferences through the activity before writing, then
			// commits all five counters; commit writes synchronously on the UI thread.
			countSettings = mContext.getSharedPreferences("count", Context.MODE_PRIVATE);
			Editor edit1 = countSettings.edit();
			edit1.putInt("ACOnOffCount", countAcOnOff);
			edit1.putInt("ACFanCount", countAcFan);			 
			edit1.putInt("ACSwingCount", CountAcSwing);
			edit1.putInt("ACModeCount", countAcMode);
			edit1.putInt("ACTempCount", countAcTemp);
			edit1.commit();

			break;


		case R.id.btnAcFan:


			// Fan cycles 1, 2, 3: after the increment, 1 to 3 take their own branch, and anything
			// else, such as 4 after a press at 3, wraps to 1 in the last branch.
			countAcFan++;


			if(countAcFan == 1){

				// Temperature comes from the display text, not from countAcTemp; the two agree
				// because every temperature change sets both.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP FAN :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					// Looks up the key for the full combination with the new fan speed. Every
					// branch of the fan, swing, mode, temperature and vertical-swing cases makes
					// this same call and differs only in the counter that changed.
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {

						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);

						// Local connection first, then the server connection if authenticated;
						// with no local connection object only a log line is printed.
						if(ApplicationClass.APP_XMPP != null){
							if (ApplicationClass.APP_XMPP.isAuthenticated()) {

								ApplicationClass.APP_XMPP.sendPacket(msg);
								System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
							}


							else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

								ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
								System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

							}
						}

						else {
							
							System.out.println("CONNECTED NOT ");
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					// Closes helper and cursor even when the lookup or parse threw, and clears the
					// fields for the next press.
					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}

			}else if (countAcFan == 2) {


				// Same lookup and send as the branch above, with fan speed 2.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);
				
				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);
					if (cur != null && cur.getCount() > 0) {

						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						Final_Key = String.format("%016d",Integer.parseInt(key));						

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);

						if(ApplicationClass.APP_XMPP != null){
							if (ApplicationClass.APP_XMPP.isAuthenticated()) {

								ApplicationClass.APP_XMPP.sendPacket(msg);
								System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
							}


							else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

								ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
								System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

							}
						}else {
							
							System.out.println("CONNECTED NOT ");
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}



			}else if (countAcFan == 3) {


				// Same lookup and send, with fan speed 3.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" +
						AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);
					if (cur != null && cur.getCount() > 0) {

						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}


						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);

							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}
					}else {
						
						System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}



			}else {
				// Wrap-around: a press at fan 3 gives 4, which lands here and restarts at 1, and
				// the key for fan 1 is sent.
				countAcFan = 1;
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {

						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);

							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}
					}else {
						
						System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}

			}



			// Writes all five counters, not just the fan, so the file holds the whole current
			// state; the vertical-swing counter is not part of this write.
			Editor edit2 = countSettings.edit();
			edit2.putInt("ACOnOffCount", countAcOnOff);
			edit2.putInt("ACFanCount", countAcFan);			 
			edit2.putInt("ACSwingCount", CountAcSwing);
			edit2.putInt("ACModeCount", countAcMode);
			edit2.putInt("ACTempCount", countAcTemp);
			edit2.commit();

			break;

		case R.id.btnAcSwing:

			// Horizontal swing alternates between 1 and 2: a press at 2 gives 3, which the last
			// branch turns back into 1. RefreshFragmentWithXMPP accepts up to 5 when reading the
			// preferences, but this case only produces 1 and 2.
			CountAcSwing++;
			if(CountAcSwing == 1){


				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					// Key lookup for swing 1 with the other values as shown.
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {

						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);

							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						
						System.out.println("CONNECTED NOT ");
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}

			}else if (CountAcSwing == 2) {


				// Same lookup and send as swing 1, with swing 2.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						key = cur.getString(cur.getColumnIndex("ac_key"));						
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);

							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						

						System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}



			}else {
				// A press at swing 2 gives 3, which restarts at 1 here before the lookup.
				CountAcSwing = 1;
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {

					
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						
						Final_Key = String.format("%016d", Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						
						System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}

			}

			// Same five-counter write as the fan case, reflecting the new swing value.
			Editor edit3 = countSettings.edit();
			edit3.putInt("ACOnOffCount", countAcOnOff);
			edit3.putInt("ACFanCount", countAcFan);			 
			edit3.putInt("ACSwingCount", CountAcSwing);
			edit3.putInt("ACModeCount", countAcMode);
			edit3.putInt("ACTempCount", countAcTemp);
			edit3.commit();
			break;

		case R.id.btnAcMode:
			// Mode cycles 1, 2, 3; a press at 3 gives 4, which the last branch turns back into 1.
			countAcMode++;


			if(countAcMode == 1){

				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					// Key lookup for mode 1 with the other values as shown.
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);
					
					

					if (cur != null && cur.getCount() > 0) {

						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
					

						System.out.println("CONNECTED NOT ");
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}

			}else if (countAcMode == 2) {

				// Same lookup and send, with mode 2.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);
					if (cur != null && cur.getCount() > 0) {

						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d",Integer.parseInt(key));
						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
				

						System.out.println("CONNECTED NOT ");
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}



			}else if (countAcMode == 3) {

				// Same lookup and send, with mode 3.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {
						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;
						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						
						System.out.println("CONNECTED NOT ");
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}



			}else {
				// Wrap-around to mode 1 before the lookup, so the key for mode 1 is what gets
				// sent.
				countAcMode = 1;

				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {
						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d", Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;
						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						
						System.out.println("CONNECTED NOT ");
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}


			}




			// Same five-counter write, reflecting the new mode.
			Editor edit4 = countSettings.edit();
			edit4.putInt("ACOnOffCount", countAcOnOff);
			edit4.putInt("ACFanCount", countAcFan);			 
			edit4.putInt("ACSwingCount", CountAcSwing);
			edit4.putInt("ACModeCount", countAcMode);
			edit4.putInt("ACTempCount", countAcTemp);
			edit4.commit();
			break;


		case R.id.btnAcMinus:

			// Lowers the temperature by one unless it is already at the 18 floor; a press at 18
			// still resends the key for 18.
			if (countAcTemp != 18) {

				countAcTemp--;

			}

			// Redraws the temp_NN background and text so edTemp holds the new value before it is
			// read back as AcTempString below.
			if (countAcTemp == 19) {
				llAcTemp.setBackgroundResource(R.drawable.temp_19);
				edTemp.setText("19");
			} else if (countAcTemp == 20) {
				llAcTemp.setBackgroundResource(R.drawable.temp_20);
				edTemp.setText("20");
			} else if (countAcTemp == 21) {
				llAcTemp.setBackgroundResource(R.drawable.temp_21);
				edTemp.setText("21");
			}else if (countAcTemp == 22) {
				llAcTemp.setBackgroundResource(R.drawable.temp_22);
				edTemp.setText("22");
			}else if (countAcTemp == 23) {
				llAcTemp.setBackgroundResource(R.drawable.temp_23);
				edTemp.setText("23");
			}else if (countAcTemp == 24) {
				llAcTemp.setBackgroundResource(R.drawable.temp_24);
				edTemp.setText("24");
			}else if (countAcTemp == 25) {
				llAcTemp.setBackgroundResource(R.drawable.temp_25);
				edTemp.setText("25");
			}else if (countAcTemp == 26) {
				llAcTemp.setBackgroundResource(R.drawable.temp_26);
				edTemp.setText("26");
			}else if (countAcTemp == 27) {
				llAcTemp
						.setBackgroundResource(R.drawable.temp_27);
				edTemp.setText("27");
			} else if (countAcTemp == 28) {
				llAcTemp.setBackgroundResource(R.drawable.temp_28);
				edTemp.setText("28");
			}else if (countAcTemp == 29) {
				llAcTemp.setBackgroundResource(R.drawable.temp_29);
				edTemp.setText("29");
			}else if (countAcTemp == 30) {
				llAcTemp.setBackgroundResource(R.drawable.temp_30);
				edTemp.setText("30");
			}else if (countAcTemp == 18) {
				llAcTemp.setBackgroundResource(R.drawable.temp_18);
				edTemp.setText("18");
			}

			// Takes the temperature from the text just set: with countAcTemp 25 after the press,
			// the lookup uses "25".
			AcTempString = edTemp.getText().toString();
			AcModeString = String.valueOf(countAcMode);
			AcFanString = String.valueOf(countAcFan);
			AcSwingString = String.valueOf(CountAcSwing);
			AcVSwingString = String.valueOf(countAcYSwing);

			System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
					 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);


			try {

				DbHelper = new DatabaseHelper(mContext);
				cur = DbHelper.getKeyForAc(AcFanString, 
						AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

				// The timestamp, body and send all sit inside this key check, though their
				// indentation is shallower; with no key row nothing is sent.
				if (cur != null && cur.getCount() > 0) {

					Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
					key = cur.getString(cur.getColumnIndex("ac_key"));
					
					Final_Key = String.format("%016d",Integer.parseInt(key));

					System.out.println(" AC KEY :  "+Final_Key);


				Date today = Calendar.getInstance().getTime();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String folderName = formatter.format(today);
				System.out.println("Folder Name =============================== "+ folderName);
				DATE_FORMAT = folderName;

				String text = DATE_FORMAT+" "+"019" + "006" + 
						RBCU_Number+Final_Key;

				org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
				msg.setBody(text);
				
				org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
				msg1.setBody(text);
				
				if(ApplicationClass.APP_XMPP != null){
				if (ApplicationClass.APP_XMPP.isAuthenticated()) {

					ApplicationClass.APP_XMPP.sendPacket(msg);
					System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
				}

				else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

					ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
					System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

				}

			}else {
		

				System.out.println("CONNECTED NOT ");
			}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {

				if(DbHelper != null){
					DbHelper.close();
					DbHelper = null;
				}

				if (cur != null) {
					cur.close();
					cur = null;
				}

			}


			// Same five-counter write, reflecting the new temperature.
			Editor edit5 = countSettings.edit();
			edit5.putInt("ACOnOffCount", countAcOnOff);
			edit5.putInt("ACFanCount", countAcFan);			 
			edit5.putInt("ACSwingCount", CountAcSwing);
			edit5.putInt("ACModeCount", countAcMode);
			edit5.putInt("ACTempCount", countAcTemp);
			edit5.commit();

			break;

		case R.id.btnAcPlus:

			// Raises the temperature by one unless it is at the 30 ceiling, where a press resends
			// the key for 30.
			if (countAcTemp != 30) {

				countAcTemp++;

			}


			if (countAcTemp == 19) {
				llAcTemp.setBackgroundResource(R.drawable.temp_19);
				edTemp.setText("19");
			} else if (countAcTemp == 20) {
				llAcTemp.setBackgroundResource(R.drawable.temp_20);
				edTemp.setText("20");
			} else if (countAcTemp == 21) {
				llAcTemp.setBackgroundResource(R.drawable.temp_21);
				edTemp.setText("21");
			}else if (countAcTemp == 22) {
				llAcTemp.setBackgroundResource(R.drawable.temp_22);
				edTemp.setText("22");
			}else if (countAcTemp == 23) {
				llAcTemp.setBackgroundResource(R.drawable.temp_23);
				edTemp.setText("23");
			}else if (countAcTemp == 24) {
				llAcTemp.setBackgroundResource(R.drawable.temp_24);
				edTemp.setText("24");
			}else if (countAcTemp == 25) {
				llAcTemp.setBackgroundResource(R.drawable.temp_25);
				edTemp.setText("25");
			}else if (countAcTemp == 26) {
				llAcTemp.setBackgroundResource(R.drawable.temp_26);
				edTemp.setText("26");
			}else if (countAcTemp == 27) {
				edTemp.setText("27");
				llAcTemp
						.setBackgroundResource(R.drawable.temp_27);
			} else if (countAcTemp == 28) {
				llAcTemp.setBackgroundResource(R.drawable.temp_28);
				edTemp.setText("28");
			}else if (countAcTemp == 29) {
				llAcTemp.setBackgroundResource(R.drawable.temp_29);
				edTemp.setText("29");
			}else if (countAcTemp == 30) {
				llAcTemp.setBackgroundResource(R.drawable.temp_30);
				edTemp.setText("30");
			}else {
				// Reached only for a value outside 19 to 30 after the step; it is forced to the 30
				// ceiling and shown as 30.
				countAcTemp = 30;
				edTemp.setText("30");
				llAcTemp.setBackgroundResource(R.drawable.temp_30);
			}

			// As for minus, the lookup temperature is the text just written, so display and lookup
			// match.
			AcTempString = edTemp.getText().toString();
			AcModeString = String.valueOf(countAcMode);
			AcFanString = String.valueOf(countAcFan);
			AcSwingString = String.valueOf(CountAcSwing);
			AcVSwingString = String.valueOf(countAcYSwing);

			System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
					 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

			try {

				DbHelper = new DatabaseHelper(mContext);
				cur = DbHelper.getKeyForAc(AcFanString, 
						AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

				if (cur != null && cur.getCount() > 0) {
					
					Date today = Calendar.getInstance().getTime();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String folderName = formatter.format(today);
					System.out.println("Folder Name =============================== "+ folderName);
					DATE_FORMAT = folderName;
					
					
					Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
					key = cur.getString(cur.getColumnIndex("ac_key"));
					Final_Key = String.format("%016d",Integer.parseInt(key));

					System.out.println(" AC KEY :  "+Final_Key);
					
					String text = DATE_FORMAT+" "+"019" + "006" + 
							RBCU_Number+Final_Key;
					
					System.out.println("Text..................................:  " + text);
					
					org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
					msg.setBody(text);
					
					org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
					msg1.setBody(text);
					
					if(ApplicationClass.APP_XMPP != null){
					if (ApplicationClass.APP_XMPP.isAuthenticated()) {

						ApplicationClass.APP_XMPP.sendPacket(msg);
						System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
					}

					else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

						ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
						System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

					}

				}else {
				

					System.out.println("CONNECTED NOT ");
				}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}finally {

				if(DbHelper != null){
					DbHelper.close();
					DbHelper = null;
				}

				if (cur != null) {
					cur.close();
					cur = null;
				}

			}


			// Same five-counter write, reflecting the new temperature.
			Editor edit7 = countSettings.edit();
			edit7.putInt("ACOnOffCount", countAcOnOff);
			edit7.putInt("ACFanCount", countAcFan);			 
			edit7.putInt("ACSwingCount", CountAcSwing);
			edit7.putInt("ACModeCount", countAcMode);
			edit7.putInt("ACTempCount", countAcTemp);
			edit7.commit();

			break;
		case R.id.btnAcySwing:

			// Vertical swing cycles 1 to 5 and wraps to 1 in the last branch. Its button starts
			// disabled and is enabled only by turning power on.
			countAcYSwing++;
			if(countAcYSwing == 1){


				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					// Key lookup with vertical swing 1; AcVSwingString is the last argument, after
					// RBCU_Number.
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {
						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d",Integer.parseInt(key));
						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);

						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						

						System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}

			}else if (countAcYSwing == 2) {


				// Same lookup and send, with vertical swing 2.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {

						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						Final_Key = String.format("%016d", Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;
						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						
						System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}



			}else if (countAcYSwing == 3) {


				// Same lookup and send, with vertical swing 3.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {
						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d", Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						
						System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}



			}else if(countAcYSwing == 4){


				// Same lookup and send, with vertical swing 4.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {
						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						

						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						
						System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}



			}else if(countAcYSwing == 5){


				// Same lookup and send, with vertical swing 5, the last value before the wrap.
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {
						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d",Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
										System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}



			}
			else {
				// A press at 5 gives 6, which restarts at 1 here before the lookup.
				countAcYSwing = 1;
				AcTempString = edTemp.getText().toString();
				AcModeString = String.valueOf(countAcMode);
				AcFanString = String.valueOf(countAcFan);
				AcSwingString = String.valueOf(CountAcSwing);
				AcVSwingString = String.valueOf(countAcYSwing);

				System.out.println(" TEMP :  "+AcTempString+ " \n Mode" + 
						 AcModeString + " \n Fan Speed : " + AcFanString + " \n SWing : "+AcSwingString);

				try {

					DbHelper = new DatabaseHelper(mContext);
					cur = DbHelper.getKeyForAc(AcFanString, 
							AcSwingString, AcModeString, AcTempString, RBCU_Number, AcVSwingString,Remote_Id);

					if (cur != null && cur.getCount() > 0) {
						
						Date today = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String folderName = formatter.format(today);
						System.out.println("Folder Name =============================== "+ folderName);
						DATE_FORMAT = folderName;
						
						Logger.debugE("TOTAL KEY IN DB"+cur.getCount());
						key = cur.getString(cur.getColumnIndex("ac_key"));
						
						Final_Key = String.format("%016d", Integer.parseInt(key));

						System.out.println(" AC KEY :  "+Final_Key);

						String text = DATE_FORMAT+" "+"019" + "006" + 
								RBCU_Number+Final_Key;

						org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
						msg.setBody(text);
						
						org.jivesoftware.smack.packet.Message msg1= new org.jivesoftware.smack.packet.Message(Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
						msg1.setBody(text);
						
						if(ApplicationClass.APP_XMPP != null){
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_LOCAL);
						}

						else if (ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
							System.out.println("CONNECTED AND SENDING: "+(text) + "\n  receiver  "+Constant.XMPP_RECEIVER_SERVER);

						}

					}else {
						
						System.out.println("CONNECTED NOT ");
					}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {

					if(DbHelper != null){
						DbHelper.close();
						DbHelper = null;
					}

					if (cur != null) {
						cur.close();
						cur = null;
					}

				}

			}

			// Writes the five shared counters like the other cases, plus the vertical-swing
			// counter below.
			Editor edit6 = countSettings.edit();
			edit6.putInt("ACOnOffCount", countAcOnOff);
			edit6.putInt("ACFanCount", countAcFan);			 
			edit6.putInt("ACSwingCount", CountAcSwing);
			edit6.putInt("ACModeCount", countAcMode);
			edit6.putInt("ACTempCount", countAcTemp);
			// Only this case writes ACYSwingCount; RefreshFragmentWithXMPP does not read it back.
			edit6.putInt("ACYSwingCount", countAcYSwing);
			edit6.commit();


			break;



		default:
			break;
		}

	}







	/**
	 * Saves the state this fragment last captured: CheckDBForRemoteState decides between updating
	 * the existing row for Remote_Id and RBCU_Number and inserting a new one. The stored strings
	 * are those last set by a handler or by initView, and power is stored as "1" or "2". Errors
	 * are printed and swallowed, so super.onDestroy runs in every case.
	 */
	@Override
	public void onDestroy() {

		DatabaseHelper mHelper = null;
		// This local cursor shadows the field, so the field cursor is not touched here.
		Cursor cur = null;

		System.out.println("values"+AcModeString+" \n "+AcFanString+
				"   \n "+AcSwingString+
				"  \n   \n "+
				AcSwingString+
				"  \n "+
				AcTempString+"   AC STATE :"+String.valueOf(countAcOnOff)
				);

		try {

			mHelper = new DatabaseHelper(mContext);

			cur = mHelper.CheckDBForRemoteState(Remote_Id,RBCU_Number);

			if (cur != null && cur.getCount() > 0) {

				// Update and insert take the same arguments in the same order, room id first and
				// power state last.
				mHelper.updateAcRemoteState(currRoomId,Remote_Id,RBCU_Number,
						AcModeString,AcFanString,AcSwingString,AcVSwingString,AcTempString,String.valueOf(countAcOnOff));

			} else {
				mHelper.insertAcRemoteState(currRoomId,Remote_Id,RBCU_Number,AcModeString,AcFanString,AcSwingString,AcVSwingString,AcTempString,String.valueOf(countAcOnOff));
			}


		} catch (Exception e) {
			e.printStackTrace();
		}finally {     


			if(mHelper != null){
				mHelper.close();
			}

			if(cur != null){
				cur.close();
			}
		}

		super.onDestroy();
	}


	/**
	 * Returns true only when an active network exists and reports connected. Any exception while
	 * asking ConnectivityManager leaves networkInfo null, so the result is false.
	 */
	public static boolean isOnline(Context context){

		NetworkInfo networkInfo = null;
		try 
		{
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connMgr.getActiveNetworkInfo();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return networkInfo != null && networkInfo.isConnected();	} 






	/**
	 * Shows a modal alert titled with the app name with the given text and an OK button. The OK
	 * listener is empty; the dialog closes through the AlertDialog default for its buttons. It
	 * needs an attached activity, since getActivity supplies the context.
	 */
	void showToast(String msg)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
		builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.setTitle(R.string.app_name);
		builder.setMessage(""+msg);
		builder.create().show();
	}



	/*=========================  Set Alarm Moods Start    =============================*/

	@SuppressWarnings("deprecation")
	private LinearLayout lldate;
	/**
	 * Point at the fields of the alarm dialog opened last; both picker listeners read and write
	 * them, so they stay null until the dialog has been opened once.
	 */
	private EditText etdate,etTime;
	private String alarmDate,alarmTime;

	/**
	 * Set by the pickers: mDateSetListener stores year, zero-based month and day, and
	 * mTimeSetListener stores hour and minute. mTimeSetListener compares myday, mymonth and myyear
	 * with today.
	 */
	private int myyear, mymonth, myday,myhour,mymin;

	/**
	 * Timestamp of the latest send, overwritten just before each body is built.
	 */
	String DATE_FORMAT;



	/**
	 * Writes the picked time into etTime as H:mm, hour unpadded and minute padded, so 9 and 5
	 * become "9:05". With an empty date field the time is written as picked. With a date that is
	 * today, a time earlier than now is replaced by the current time as HH:mm and a message is
	 * shown; later times are written as picked.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		private TimePicker timePicker;

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			// Nothing happens when the picker view is no longer shown.
			if (view.isShown()) {

				Calendar cal = Calendar.getInstance();
				Calendar cal1 = Calendar.getInstance();


				myhour = hourOfDay;
				mymin = minute;

				String date_selected,newminit;

				Calendar c = Calendar.getInstance();
				// An empty date field means the time is written without comparing it to the clock.
				if (etdate.getText().toString().equals("")) {
					if(TextUtils.isEmpty(etdate.getText().toString())){
						
						date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
						if (String.valueOf(minute).length() == 1) {
							// Adding the int 0 to a String concatenates, so minute 5 becomes "05"
							// rather than a number.
							newminit = 0 + String.valueOf(minute);
							etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
						} else {	
							etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
						}
						
						
					}else {

						if (myday >= c.get(Calendar.DATE)
								&& mymonth >= c.get(Calendar.MONTH)
								&& myyear >= c.get(Calendar.YEAR)) {

							if (myday == c.get(Calendar.DATE)
									&& mymonth == c.get(Calendar.MONTH)
									&& myyear == c.get(Calendar.YEAR)) {

								if (hourOfDay < c.get(Calendar.HOUR_OF_DAY)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
									String Current_Time = sdf.format(current_time);
									etTime.setText(Current_Time);
									
									showToast("Selected date is allright but time is smaller");

								} else if (hourOfDay > c.get(Calendar.HOUR_OF_DAY)) {
									date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
									if (String.valueOf(minute).length() == 1) {
										newminit = 0 + String.valueOf(minute);
										etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
									} else {
										etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
									}

								} else if (hourOfDay == c.get(Calendar.HOUR_OF_DAY)) {
									if (minute < c.get(Calendar.MINUTE)) {

										Date current_time = cal.getTime();
										SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
										String Current_Time = sdf.format(current_time);
										etTime.setText(Current_Time);
										
										showToast("Selected date is allright but time is smaller");
									} else {

										date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
										if (String.valueOf(minute).length() == 1) {
											newminit = 0 + String.valueOf(minute);
											etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
										} else {

											etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
										}

									}
								}

							} else {

								date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
								if (String.valueOf(minute).length() == 1) {
									newminit = 0 + String.valueOf(minute);
									etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
								} else {
									etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
								}

							}

						} else {

							String[] items = etTime.getText().toString().split("-");

							int newMyday = Integer.parseInt(items[0]);
							int newMyMonth = Integer.parseInt(items[1]);
							int newMyYear = Integer.parseInt(items[2]);

							if (newMyday == c.get(Calendar.DATE)
									&& newMyMonth - 1 == c.get(Calendar.MONTH)
									&& newMyYear == c.get(Calendar.YEAR)) {

								if (hourOfDay < c.get(Calendar.HOUR_OF_DAY)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
									String Current_Time = sdf.format(current_time);
									etTime.setText(Current_Time);
									
									showToast("Selected date is allright but time is smaller");

								} else if (hourOfDay > c.get(Calendar.HOUR_OF_DAY)) {
									date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
									if (String.valueOf(minute).length() == 1) {
										newminit = 0 + String.valueOf(minute);
										etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
									} else {
										etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
									}

								} else if (hourOfDay == c.get(Calendar.HOUR_OF_DAY)) {
									if (minute < c.get(Calendar.MINUTE)) {

										Date current_time = cal.getTime();
										SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
										String Current_Time = sdf.format(current_time);
										etTime.setText(Current_Time);
										
										showToast("Selected date is allright but time is smaller");
									} else {

										date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
										if (String.valueOf(minute).length() == 1) {
											newminit = 0 + String.valueOf(minute);
											etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
										} else {

											etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
										}

									}
								}

							} else {

								date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
								if (String.valueOf(minute).length() == 1) {
									newminit = 0 + String.valueOf(minute);
									etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
								} else {
									etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
								}
							}
						}
					}
					
				} else {
						
						// Runs when a date is set. The date kept by mDateSetListener is compared
						// part by part with today, and all three parts must be at least today's to
						// take this path. A later date with a smaller day number, say day 3 of
						// next month when today is day 20, fails it and goes to the branch that
						// parses the field text instead.
						if (myday >= c.get(Calendar.DATE)
								&& mymonth >= c.get(Calendar.MONTH)
								&& myyear >= c.get(Calendar.YEAR)) {
	
							// Same day as today: the hour decides, and the minute decides only
							// within the current hour. With the clock at 14:30, picking 13:50 or
							// 14:10 puts "14:30" in the field and shows the message, while 14:45
							// is written as "14:45".
							if (myday == c.get(Calendar.DATE)
									&& mymonth == c.get(Calendar.MONTH)
									&& myyear == c.get(Calendar.YEAR)) {
	
								if (hourOfDay < c.get(Calendar.HOUR_OF_DAY)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
									String Current_Time = sdf.format(current_time);
									etTime.setText(Current_Time);
									
									showToast("Selected date is allright but time is smaller");
	
								} else if (hourOfDay > c.get(Calendar.HOUR_OF_DAY)) {
									date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
									if (String.valueOf(minute).length() == 1) {
										newminit = 0 + String.valueOf(minute);
										etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
									} else {
										etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
									}
	
								} else if (hourOfDay == c.get(Calendar.HOUR_OF_DAY)) {
									if (minute < c.get(Calendar.MINUTE)) {
	
										Date current_time = cal.getTime();
										SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
										String Current_Time = sdf.format(current_time);
										etTime.setText(Current_Time);
										
										showToast("Selected date is allright but time is smaller");
									} else {
	
										date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
										if (String.valueOf(minute).length() == 1) {
											newminit = 0 + String.valueOf(minute);
											etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
										} else {
	
											etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
										}
	
									}
								}
	
							} else {
	
								// A later day than today: any time is accepted and written as
								// picked.
								date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
								if (String.valueOf(minute).length() == 1) {
									newminit = 0 + String.valueOf(minute);
									etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
								} else {
									etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
								}
	
							}
	
						} else {
	
							// Reads the date back from the field, dd-MM-yyyy with a one-based
							// month, hence the minus one when comparing with Calendar.MONTH.
							String[] items = etdate.getText().toString().split("-");
	
							int newMyday = Integer.parseInt(items[0]);
							int newMyMonth = Integer.parseInt(items[1]);
							int newMyYear = Integer.parseInt(items[2]);
	
							// Today by the field text: the same hour and minute checks as the
							// branch above.
							if (newMyday == c.get(Calendar.DATE)
									&& newMyMonth - 1 == c.get(Calendar.MONTH)
									&& newMyYear == c.get(Calendar.YEAR)) {
	
								if (hourOfDay < c.get(Calendar.HOUR_OF_DAY)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
									String Current_Time = sdf.format(current_time);
									etTime.setText(Current_Time);
									
									showToast("Selected date is allright but time is smaller");
	
								} else if (hourOfDay > c.get(Calendar.HOUR_OF_DAY)) {
									date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
									if (String.valueOf(minute).length() == 1) {
										newminit = 0 + String.valueOf(minute);
										etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
									} else {
										etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
									}
	
								} else if (hourOfDay == c.get(Calendar.HOUR_OF_DAY)) {
									if (minute < c.get(Calendar.MINUTE)) {
	
										Date current_time = cal.getTime();
										SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
										String Current_Time = sdf.format(current_time);
										etTime.setText(Current_Time);
										
										showToast("Selected date is allright but time is smaller");
									} else {
	
										date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
										if (String.valueOf(minute).length() == 1) {
											newminit = 0 + String.valueOf(minute);
											etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
										} else {
	
											etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
										}
	
									}
								}
	
							} else {
	
								// A date other than today by the field text: the time is written
								// without checks.
								date_selected = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
								if (String.valueOf(minute).length() == 1) {
									newminit = 0 + String.valueOf(minute);
									etTime.setText(String.valueOf(hourOfDay) + ":" + newminit);
								} else {
									etTime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
								}
							}
						}
					}
			
			}
		}
	};

	/**
	 * Writes the picked date into etdate as dd-MM-yyyy, with day and one-based month padded to two
	 * digits, so day 5 and month index 2 give "05" and "03". A day before today is replaced by
	 * today's date, the time by the current HH:mm, and a message is shown. Today is accepted, but
	 * if a time is already set and it is earlier than now, the time moves to now.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@SuppressLint("NewApi")
		@Override
		public void onDateSet(final DatePicker view, int year,
				final int monthOfYear, int dayOfMonth) {

			// Nothing happens when the picker view is no longer shown.
			if (view.isShown()) {

				Calendar cal = Calendar.getInstance();
				Calendar cal1 = Calendar.getInstance();
				// cal1 is the picked day carrying the current time of day, since
				// Calendar.set(year, month, day) leaves the time fields as they were. Created just
				// after cal, it is never before cal for today, so today counts as not in the past.
				cal1.set(year, monthOfYear, dayOfMonth);

				view.clearFocus();

				// These are kept for mTimeSetListener. The month stays zero-based here.
				myyear = year;
				mymonth = monthOfYear;
				myday = dayOfMonth;
				System.out.println("YEAR" + year + " MN=ONTH0" + monthOfYear
						+ "  DAY" + dayOfMonth);

				System.out.println("VALUE : " + !cal1.before(cal));

				String date_selected,newDayOfMonth,newMonthOfYear;

				if (!cal1.before(cal)) {



					// Today: with no time set yet the date is written as picked; otherwise the set
					// time is checked against the clock.
					if (myday == cal.get(Calendar.DATE)
							&& mymonth == cal.get(Calendar.MONTH)
							&& myyear == cal.get(Calendar.YEAR)) {

						if(TextUtils.isEmpty(etTime.getText().toString())){



							// Adding the int 0 to the String pads a single digit, so day 5 becomes
							// "05".
							if (String.valueOf(dayOfMonth).length() == 1) {
								newDayOfMonth = 0 + String.valueOf(dayOfMonth);
							} else {
								newDayOfMonth = String.valueOf(dayOfMonth);
							}

							// monthOfYear is zero-based, so one is added before padding: index 2
							// becomes "03".
							if (String.valueOf(monthOfYear+1).length() == 1) {
								newMonthOfYear = 0 + String.valueOf(monthOfYear+1);
							} else {
								newMonthOfYear = String.valueOf(monthOfYear+1);
							}

							// dd-MM-yyyy is the shape the date presets and the OK handler split on
							// "-".
							date_selected = String.valueOf(newDayOfMonth)
									+ "-" + String.valueOf(newMonthOfYear) + "-"
									+ String.valueOf(year);
							Logger.debugE("date_selected = " + date_selected);
							etdate.setText(date_selected);
							Logger.println("date = " + date_selected);
							
						}else {

							System.out.println("MYMIN   > "+mymin);
							System.out.println("CAL MIN   > "+cal.get(Calendar.MINUTE));


							// The time field is H:mm or HH:mm; splitting on ":" yields hour and
							// minute, and a text without a colon throws
							// ArrayIndexOutOfBoundsException here.
							String[] selected_time = etTime.getText().toString().split(":");

							int Selected_Hours = Integer.parseInt(selected_time[0]);
							int Selected_Minute = Integer.parseInt(selected_time[1]);

							// A set time earlier than now: the date is rewritten as today and the
							// time moves to the current HH:mm, with a message. With the clock at
							// 14:30 and "9:05" in the field, the field becomes "14:30".
							if (Selected_Hours < cal.get(Calendar.HOUR_OF_DAY)) {

								if (String.valueOf(cal.get(Calendar.DATE)).length() == 1) {
									newDayOfMonth = 0 + String.valueOf(cal.get(Calendar.DATE));
								} else {
									newDayOfMonth = String.valueOf(cal.get(Calendar.DATE));
								}

								if (String.valueOf(cal.get(Calendar.MONTH)+1).length() == 1) {
									newMonthOfYear = 0 + String.valueOf(cal.get(Calendar.MONTH)+1);
								} else {
									newMonthOfYear = String.valueOf(cal.get(Calendar.MONTH)+1);
								}

								date_selected = String.valueOf(newDayOfMonth)
										+ "-" + String.valueOf(newMonthOfYear) + "-"
										+ String.valueOf(cal.get(Calendar.YEAR));

								Logger.debugE("date_selected = " + date_selected);
								etdate.setText(date_selected);
								Logger.println("date = " + date_selected);

								Date current_time = cal.getTime();
								SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
								final String Current_Time = sdf.format(current_time);
								etTime.setText(Current_Time);


								showToast("Selected date cannot be smaller than current date");




							} else if (Selected_Hours > cal.get(Calendar.HOUR_OF_DAY)) {



								// A later hour today keeps the set time and writes the picked
								// date.
								if (String.valueOf(dayOfMonth).length() == 1) {
									newDayOfMonth = 0 + String.valueOf(dayOfMonth);
								} else {
									newDayOfMonth = String.valueOf(dayOfMonth);
								}

								if (String.valueOf(monthOfYear+1).length() == 1) {
									newMonthOfYear = 0 + String
											.valueOf(monthOfYear+1);
								} else {
									newMonthOfYear = String.valueOf(monthOfYear+1);
								}

								date_selected = String.valueOf(newDayOfMonth)
										+ "-" + String.valueOf(newMonthOfYear) + "-"
										+ String.valueOf(year);

								Logger.debugE("date_selected = "
										+ date_selected);

								etdate.setText(date_selected);

								Logger.println(" date = "
										+ date_selected);

							} else if (Selected_Hours == cal.get(Calendar.HOUR_OF_DAY)) {


								// Within the current hour only the minute decides: 14:10 against a
								// clock of 14:30 is moved to now, while 14:30 or later is kept.
								if (Selected_Minute < cal.get(Calendar.MINUTE) ) {



									if (String.valueOf(cal.get(Calendar.DATE)).length() == 1) {
										newDayOfMonth = 0 + String.valueOf(cal.get(Calendar.DATE));
									} else {
										newDayOfMonth = String.valueOf(cal.get(Calendar.DATE));
									}

									if (String.valueOf(cal.get(Calendar.MONTH)+1).length() == 1) {
										newMonthOfYear = 0 + String.valueOf(cal.get(Calendar.MONTH)+1);
									} else {
										newMonthOfYear = String.valueOf(cal.get(Calendar.MONTH)+1);
									}

									date_selected = String.valueOf(newDayOfMonth)
											+ "-" + String.valueOf(newMonthOfYear) + "-"
											+ String.valueOf(cal.get(Calendar.YEAR));

									Logger.debugE("date_selected = " + date_selected);
									etdate.setText(date_selected);
									Logger.println("date = " + date_selected);

									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
									final String Current_Time = sdf.format(current_time);
									etTime.setText(Current_Time);


									showToast("Selected date cannot be smaller than current date");






								}
								else {




									// A minute at or after now keeps the set time and writes the
									// picked date.
									if (String.valueOf(dayOfMonth).length() == 1) {
										newDayOfMonth = 0 + String.valueOf(dayOfMonth);
									} else {
										newDayOfMonth = String.valueOf(dayOfMonth);
									}

									if (String.valueOf(monthOfYear+1).length() == 1) {
										newMonthOfYear = 0 + String
												.valueOf(monthOfYear+1);
									} else {
										newMonthOfYear = String.valueOf(monthOfYear+1);
									}

									date_selected = String.valueOf(newDayOfMonth)
											+ "-" + String.valueOf(newMonthOfYear) + "-"
											+ String.valueOf(year);

									Logger.debugE("date_selected = "
											+ date_selected);

									etdate.setText(date_selected);

									Logger.println(" date = "
											+ date_selected);


								}
							}



						}



					} else {

						// A future day: the date is written as picked and the time field is left
						// alone.
						if (String.valueOf(dayOfMonth).length() == 1) {
							newDayOfMonth = 0 + String.valueOf(dayOfMonth);
						} else {
							newDayOfMonth = String.valueOf(dayOfMonth);
						}

						if (String.valueOf(monthOfYear+1).length() == 1) {
							newMonthOfYear = 0 + String.valueOf(monthOfYear+1);
						} else {
							newMonthOfYear = String.valueOf(monthOfYear+1);
						}

						date_selected = String.valueOf(newDayOfMonth)
								+ "-" + String.valueOf(newMonthOfYear) + "-"
								+ String.valueOf(year);
						Logger.debugE("date_selected = " + date_selected);
						etdate.setText(date_selected);
						Logger.println("date = " + date_selected);
					}


					
				} else {



					// A past day: the field gets today's date built from cal, padded the same way,
					// instead of the picked one.
					if (String.valueOf(cal.get(Calendar.DATE)).length() == 1) {
						newDayOfMonth = 0 + String.valueOf(cal.get(Calendar.DATE));
					} else {
						newDayOfMonth = String.valueOf(cal.get(Calendar.DATE));
					}

					if (String.valueOf(cal.get(Calendar.MONTH)+1).length() == 1) {
						newMonthOfYear = 0 + String.valueOf(cal.get(Calendar.MONTH)+1);
					} else {
						newMonthOfYear = String.valueOf(cal.get(Calendar.MONTH)+1);
					}

					date_selected = String.valueOf(newDayOfMonth)
							+ "-" + String.valueOf(newMonthOfYear) + "-"
							+ String.valueOf(cal.get(Calendar.YEAR));

					Logger.debugE("date_selected = " + date_selected);
					etdate.setText(date_selected);
					Logger.println("date = " + date_selected);
					

					// The time field is also set to the current HH:mm, so after this branch the
					// two fields never describe a moment before the picker ran.
					Date current_time = cal.getTime();
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					String Current_Time = sdf.format(current_time);
					etTime.setText(Current_Time);


					showToast("Selected date cannot be smaller than current date");



				}

			}

		}


	};

}
