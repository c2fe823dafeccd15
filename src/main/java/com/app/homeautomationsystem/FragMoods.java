/*
 * Shows one room's moods as a grid and turns a chosen mood into text frames sent over XMPP with
 * the Smack library. A worker thread fills the static list data_Moods from the database and then
 * posts to handGetSwitch, which sets the grid adapter. A tap reads the mood's switch records
 * through RoomDeviceModel and encodes each one as a fixed-width digit record. It then starts
 * initMood, initRGB and, after initMood, initMoodAC; each task tries the local connection in
 * ApplicationClass before the server one. A long press opens a dialog that lists the mood's
 * alarms, schedules an alarm through date and time pickers whose listeners pull past choices back
 * to now, or deletes the mood. Encoding passes share fields such as the two counters, ONE to FIVE
 * and ac_Temp, which each pass zeroes or overwrites.
 */
package com.app.homeautomationsystem;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.model.RoomDeviceModel;
import com.app.utils.Constant;
import com.app.utils.Logger;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Message.Type;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FragMoods extends Fragment {
	GridView gridMoods;
	ImageView imgNoMood;
	LinearLayout llmoodsnew, llSwitchnew, llRemote, llbg;
	private LinearLayout lldeleteMood;
	private LinearLayout llinfoalarm;
	Cursor cur;
	customAdpterMoods cs;
	Context mContext = null;
	/**
	 * RGBCounter counts records added to sb1 and SwitchCounter counts records added to sb during
	 * one encoding pass. Both handlers zero them once the frames are built, and the send tasks
	 * zero them again after a packet goes out, so each pass should start from zero.
	 */
	int RGBCounter = 0, SwitchCounter = 0;
	/**
	 * Parts of the record being built, overwritten for each switch record. ONE is the board id
	 * padded to three digits, TWO the hardware id in two digits, THREE the status in two digits,
	 * and FOUR and FIVE are three digits each. That makes 3+2+2+3+3 = 13 characters, which is why
	 * lengths below multiply the counters by 13.
	 */
	String ONE = "", TWO = "", THREE = "", FOUR = "", FIVE = "";
	private String Mood_IDForDelete;
	/**
	 * Holds the concatenated records from sb, meaning every switch type except "7", "8" and "9".
	 * RESPONSE_FROM_XMPP1 below holds the sb1 records for those three types.
	 */
	String RESPONSE_FROM_XMPP = "";
	private String RESPONSE_FROM_XMPP1;
	String AcString_XMPP;
	private String FUNC_CODE1;
	private LinearLayout llSetasAlarm, llAlarmMoodInfo;
	/**
	 * Timestamp in "yyyy-MM-dd HH:mm:ss" form that starts every frame. It is always 19 characters,
	 * which fixes the offsets of everything after it. initMoodAC rewrites it from its worker
	 * thread.
	 */
	String DATE_FORMAT;
	/**
	 * Three-digit length of the sb1 group in a tap frame, equal to 13 times RGBCounter.
	 * DATA_LENGTH below is the same for the sb group and SwitchCounter.
	 */
	private String DATA_LENGTH1;
	String DATA_LENGTH = "";
	/**
	 * Last values reported by the pickers. mymonth is 0-based like Calendar.MONTH, and the time
	 * listener compares these to today's date to decide whether a chosen time must be pulled
	 * forward.
	 */
	int mymonth = 0, myday = 0, myyear = 0, mymin = 0, myhour = 0;
	String FUNC_CODE = "";
	/**
	 * currRoomId comes from the "no" argument and is passed on to every fragment and database
	 * call. alarmDate and alarmTime hold the field text at the moment a picker is opened.
	 */
	String alarmDate, alarmTime, currRoomId;
	/**
	 * True from a long press until a dialog action or the Back key clears it. While it is true the
	 * item-click handler sends nothing.
	 */
	private boolean longclick;
	EditText etdate, etTime;
	/**
	 * AC value taken from the last record encoded in a pass, not gathered across records. The tap
	 * path keeps it whole, while the alarm path drops its first three characters. initMood hands
	 * it to initMoodAC.
	 */
	String ac_Temp;
	String respMsg;
	FragmentManager fragmentManager;
	RoomDeviceModel roomDeviceModel;
	private ListView listAlarmInfo;
	/**
	 * Adapter over data_Moods2 that is built in onCreate. Only a right swipe calls changeData on
	 * it; the alarm list itself is given fresh adapters over the same list.
	 */
	customAdpterAlarmMood customAdpterAlarmMood_2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host Activity, used as the context for dialogs, toasts, the vibrator and database
		// helpers.
		mContext = getActivity();
		// Precondition: the fragment must be created with arguments holding the room id under
		// "no", or getArguments() gives nothing to read here.
		currRoomId = getArguments().getString("no");
		Logger.debugE("ROOM ID IN MOOD:" + currRoomId);
		mOnTouchListener = new MyTouchListener();
		// Field initializers have already run, so data_Moods2 exists and this adapter wraps the
		// same list object that the alarm panel later refills.
		customAdpterAlarmMood_2 = new customAdpterAlarmMood(getActivity(),
				data_Moods2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_moods,
				null);
		llmoodsnew = (LinearLayout) root.findViewById(R.id.llmoods);

		llSwitchnew = (LinearLayout) root.findViewById(R.id.llswitch);
		llRemote = (LinearLayout) root.findViewById(R.id.llRemote);
		llbg = (LinearLayout) root.findViewById(R.id.llbg);
		imgNoMood = (ImageView) root.findViewById(R.id.imgnomood);

		// Swaps this fragment for FragRemotes in content_frame. The back stack is popped first and
		// the room id goes along under "no", so the new screen shows the same room.
		llRemote.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FragRemotes fmood = new FragRemotes();
				fragmentManager = getFragmentManager();
				fragmentManager.popBackStackImmediate();

				Bundle b = new Bundle();
				b.putString("no", currRoomId);
				fmood.setArguments(b);

				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, fmood, "TAG12").commit();
			}
		});
		// Same swap as the remote button, but to FragmentRoom with tag "TAG1", again passing the
		// room id under "no".
		llSwitchnew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fm = getFragmentManager();
				fm.popBackStackImmediate();

				FragmentRoom fr = new FragmentRoom();
				Bundle b = new Bundle();
				b.putString("no", currRoomId);
				fr.setArguments(b);

				fm.beginTransaction()
						.replace(R.id.content_frame, fr, "TAG1").commit();
			}
		});

		gridMoods = (GridView) root.findViewById(R.id.gridMoods);
		// Long clicks must be enabled for the alarm and delete dialog below to open.
		gridMoods.setLongClickable(true);

		LayoutAnimationController controller = AnimationUtils
				.loadLayoutAnimation(getActivity(),
						R.anim.listlayoutcontroller);
		gridMoods.setLayoutAnimation(controller);
		// A transparent selector leaves only the green or blue backgrounds that the adapter and
		// its touch listener set on each cell.
		gridMoods.setSelector(android.R.color.transparent);
		gridMoods
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(final AdapterView<?> arg0,
							View arg1, final int position, long arg3) {
						// Marks that a long press is in progress so that onItemClick ignores the
						// same gesture.
						longclick = true;
						Vibrator mVibrator;
						mVibrator = (Vibrator) mContext
								.getSystemService(Context.VIBRATOR_SERVICE);
						// Gives a 100 ms vibration as feedback that the long press was taken.
						mVibrator.vibrate(100);
						final Dialog dialogs = new Dialog(mContext,
								R.style.DialogSlideAnim);
						dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialogs.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						dialogs.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialogs.setContentView(R.layout.pop_up_mood);
						// Touching outside does not close the dialog; only the Back key handler or
						// the actions inside it do.
						dialogs.setCanceledOnTouchOutside(false);

						dialogs.show();

						// Returns true for every key, so all keys are consumed while the dialog is
						// up. Only Back has an effect: it closes the dialog and clears longclick.
						dialogs.setOnKeyListener(new Dialog.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface arg0,
									int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									dialogs.dismiss();
									longclick = false;

								}
								return true;
							}
						});

						// These views are kept in fields rather than locals because the alarm
						// adapter's delete handler later shows or hides llinfoalarm and resets
						// listAlarmInfo.
						llinfoalarm = (LinearLayout) dialogs
								.findViewById(R.id.llMOODALARM);
						llSetasAlarm = (LinearLayout) dialogs
								.findViewById(R.id.llsetalarm);
						lldeleteMood = (LinearLayout) dialogs
								.findViewById(R.id.llDeleteMood);
						llAlarmMoodInfo = (LinearLayout) dialogs
								.findViewById(R.id.llmoodInfo);
						listAlarmInfo = (ListView) dialogs
								.findViewById(R.id.listMoodAlarm);

						// Lists the alarms stored for the pressed mood in this room inside the
						// same dialog, or shows a message if there are none.
						llAlarmMoodInfo.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								longclick = false;
								// The helper stays in the DbHelper field, and the alarm delete
								// handler later uses it to look up a stored frame.
								DbHelper = new DatabaseHelper(getActivity());
								System.out
										.println("GETING MOODS ALARM FROM DB : "
												+ data_Moods.get(position)
														.getMoodId());

								// Rows come back with columns "alarm_time" and "id", which become
								// the displayed date and time and the alarm id used for deletion.
								cur = DbHelper.FetchMoodAlarmm(data_Moods.get(
										position).getMoodId().toString(),
										currRoomId);

								// The shared list is cleared first so that alarms from a mood
								// opened earlier do not stay in the panel.
								data_Moods2.clear();
								Logger.debugE("alarm MOOD ALARM  IN DB"
										+ cur.getCount());
								if (cur != null && cur.getCount() > 0) {
									Logger.debugE("Aaalrm moods IN DB"
											+ cur.getCount());
									cur.moveToFirst();

									for (int i = 0; i < cur.getCount(); i++) {
										modelMoods Alarmmoods = new modelMoods();
										Alarmmoods
												.setMoodAlarmDateTime(cur
														.getString(cur
																.getColumnIndex("alarm_time")));
										Alarmmoods.setAlarmID(cur.getString(cur
												.getColumnIndex("id")));

										data_Moods2.add(Alarmmoods);

										cur.moveToNext();
									}

									// A fresh adapter over data_Moods2 is set each time the panel
									// is opened, numbering rows from 1.
									llinfoalarm.setVisibility(View.VISIBLE);
									listAlarmInfo
											.setAdapter(new customAdpterAlarmMood(
													getActivity()
															.getApplicationContext(),
													data_Moods2));

								} else {
									showToast("No Alarms Added ! \n Kindly set Alarm first.");
								}

							}
						});

						// Opens a second, non-cancellable dialog to pick a date and time. It
						// closes only through Cancel or after OK, and the info panel is hidden
						// first so the two do not overlap.
						llSetasAlarm.setOnClickListener(new OnClickListener() {
							private LinearLayout lldate;

							@Override
							public void onClick(View v) {

								if (llinfoalarm.getVisibility() == View.VISIBLE) {
									llinfoalarm.setVisibility(View.GONE);
								}
								longclick = false;

								final Dialog dialogs = new Dialog(mContext,
										R.style.DialogSlideAnim);
								dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialogs.getWindow()
										.setSoftInputMode(
												WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
								dialogs.getWindow().setBackgroundDrawable(
										new ColorDrawable(Color.TRANSPARENT));
								dialogs.setContentView(R.layout.pop_up_setalarmmoods);
								dialogs.setCancelable(false);
								dialogs.show();
								lldate = (LinearLayout) dialogs
										.findViewById(R.id.lldate);
								etdate = (EditText) dialogs
										.findViewById(R.id.edSetDateAlarmMood);
								etTime = (EditText) dialogs
										.findViewById(R.id.edSettimeAlarmMood);
								ImageButton btnDate = (ImageButton) dialogs
										.findViewById(R.id.btnCalenderAlarmMood);
								Button btnTime = (Button) dialogs
										.findViewById(R.id.btnSettimeAlarmMood);
								Button AlarmOk = (Button) dialogs
										.findViewById(R.id.btnAlarmok);
								Button AlarmCancel = (Button) dialogs
										.findViewById(R.id.btnAlarmCancel);
								AlarmCancel
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												dialogs.dismiss();
												longclick = false;

											}
										});

								// Seeds the date picker from the field. The text is in the
								// "dd-MM-yyyy" form that the date listener writes.
								etdate.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										alarmDate = etdate.getText()
												.toString();
										if (!alarmDate.equals("")
												&& !alarmDate.equals(null)) {
											String[] items = alarmDate
													.split("-");
											for (String item : items) {
												System.out.println("item = "
														+ item);

												// The text is split on "-" into day, month and year,
												// and the month is stored 0-based: "05-03-yyyy"
												// gives day 5 and month index 2. The values go into
												// static fields in Constant that the picker reads.
												Constant.newMydayc = Integer
														.parseInt(items[0]);
												Constant.newMyMonthc = Integer
														.parseInt(items[1]) - 1;
												Constant.newMyYearc = Integer
														.parseInt(items[2]);

											}
										} else {
											// With no date chosen yet, zeros are passed as the
											// starting day, month and year.
											Constant.newMydayc = 0;
											Constant.newMyMonthc = 0;
											Constant.newMyYearc = 0;
										}

										FragmentManager fm = getFragmentManager();
										// The picker gets the shared date listener plus the parsed
										// day, 0-based month and year.
										new DatePickerFrag(
												mDateSetListener,
												Constant.newMydayc,
												Constant.newMyMonthc,
												Constant.newMyYearc).show(fm, "date_picker");

									}
								});
								// The calendar button does exactly what tapping the date field
								// does, so both open the same picker.
								btnDate.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										alarmDate = etdate.getText()
												.toString();
										if (!alarmDate.equals("")
												&& !alarmDate.equals(null)) {
											String[] items = alarmDate
													.split("-");
											for (String item : items) {
												System.out.println("item = "
														+ item);

												Constant.newMydayc = Integer
														.parseInt(items[0]);
												Constant.newMyMonthc = Integer
														.parseInt(items[1]) - 1;
												Constant.newMyYearc = Integer
														.parseInt(items[2]);

											}
										} else {
											Constant.newMydayc = 0;
											Constant.newMyMonthc = 0;
											Constant.newMyYearc = 0;
										}

										FragmentManager fm = getFragmentManager();
										new DatePickerFrag(
												mDateSetListener,
												Constant.newMydayc,
												Constant.newMyMonthc,
												Constant.newMyYearc).show(fm, "date_picker");
									}
								});
								// Seeds the time picker from text of the form "H:mm" or "HH:mm":
								// "9:05" gives hour 9 and minute 5. Empty text gives zeros.
								etTime.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										alarmTime = etTime.getText().toString();
										if (!alarmTime.equals("")
												&& !alarmTime.equals(null)) {
											String[] items = alarmTime
													.split(":");
											for (String item : items) {
												System.out.println("item = "
														+ item);

												Constant.newMyHour = Integer
														.parseInt(items[0]);

												Constant.newMyMinute = Integer
														.parseInt(items[1]);

											}
										} else {
											Constant.newMyHour = 0;
											Constant.newMyMinute = 0;

										}

										FragmentManager fm = getFragmentManager();
										new TimePickerFrag(
												mTimeSetListener,
												Constant.newMyHour,
												Constant.newMyMinute).show(fm, "timePicker");

									}
								});
								// The time button repeats the time field's handler, so either one
								// opens the same picker.
								btnTime.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										alarmTime = etTime.getText().toString();
										if (!alarmTime.equals("")
												&& !alarmTime.equals(null)) {
											String[] items = alarmTime
													.split(":");
											for (String item : items) {
												System.out.println("item = "
														+ item);

												Constant.newMyHour = Integer
														.parseInt(items[0]);

												Constant.newMyMinute = Integer
														.parseInt(items[1]);

											}
										} else {
											Constant.newMyHour = 0;
											Constant.newMyMinute = 0;

										}

										FragmentManager fm = getFragmentManager();
										new TimePickerFrag(
												mTimeSetListener,
												Constant.newMyHour,
												Constant.newMyMinute).show(fm, "timePicker");

									}
								});
								// Builds one alarm frame for the pressed mood and hands it to
								// initMoodALARM. Both fields must be non-empty, otherwise a
								// message is shown and the dialog stays open.
								AlarmOk.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										String AlarmDate = etdate.getText()
												.toString();
										String AlarmTime = etTime.getText()
												.toString();
										if (!AlarmDate.equals("")
												&& !AlarmDate.equals(null)) {
											if (!AlarmTime.equals(null)
													&& !AlarmTime.equals("")) {

												// The date text is "dd-MM-yyyy", and its parts are
												// later written as year, month, day. Because the
												// date listener pads day and month, this part of the
												// frame is always 8 digits.
												String[] finalDate = AlarmDate
														.split("-");

												String date = finalDate[0];
												String month = finalDate[1];
												String year = finalDate[2];
												// The colon is removed and the hour padded to two
												// digits, so "14:30" becomes "1430" and "9:05",
												// as written by the time listener, becomes "0905".
												String alrmTime = AlarmTime
														.replace(":", "");
												if (alrmTime.length() == 3) {
													alrmTime = "0" + alrmTime;
												}

												// getMoodSwitches fills parallel lists such as type,
												// board id, hardware id, status, duty cycle and AC
												// value. The loop reads index i from each, so all
												// lists must be as long as getSwitchId().
												roomDeviceModel = new RoomDeviceModel();
												roomDeviceModel
														.getMoodSwitches(
																data_Moods
																		.get(position)
																		.getMoodId()
																		.toString(),
																mContext);
												System.out
														.println("MOOD ID FOR WHICH WE ARE GETTING SWITCHES"
																+ data_Moods
																		.get(position)
																		.getMoodId()
																		.toString());

												// SIMPLE SWITCHES
												StringBuilder sb = new StringBuilder();
												// sb collects records of every type except "7", "8"
												// and "9", which go to sb1. In this path each record
												// starts with its 3-character function code, so it
												// is 16 characters long.
												StringBuilder sb1 = new StringBuilder();

												// When isOnline is false nothing is built or sent;
												// the dialog still closes below without a message.
												if (isOnline(mContext)) {
													try {
														System.out
																.println("TOTAL SWITCHES IN MOOD:"
																		+ roomDeviceModel
																				.getSwitchId()
																				.size());
														for (int i = 0; i < roomDeviceModel
																.getSwitchId()
																.size(); i++) {

															// Types "7", "8" and "9" are counted in RGBCounter
															// and encoded into the second group, sb1, with
															// function code "003".
															if (roomDeviceModel
																	.getSwitchType()
																	.get(i)
																	.toString()
																	.equals("7")
																	|| roomDeviceModel
																			.getSwitchType()
																			.get(i)
																			.toString()
																			.equals("8")
																	|| roomDeviceModel
																			.getSwitchType()
																			.get(i)
																			.toString()
																			.equals("9")) {
																RGBCounter++;
																FUNC_CODE1 = "003";
																String Switch_Har_id = roomDeviceModel
																		.getSwitchHardwareId()
																		.get(i)
																		.toString();
																String Switch_board_id = roomDeviceModel
																		.getSwitchBoardId()
																		.get(i)
																		.toString();
																String Switch_Status = roomDeviceModel
																		.getSwitchStatus()
																		.get(i)
																		.toString();
																String Duty_cycle = roomDeviceModel
																		.getDutyCycle()
																		.get(i)
																		.toString();

																String ac_Tempold = roomDeviceModel
																		.getAcTempMood()
																		.get(i)
																		.toString();
																System.out
																		.println("mood for SIMPLE SWITCHES 2");

																// An empty AC value leaves ac_Temp empty, which
																// later chooses a frame without the "01"+AC section.
																if (ac_Tempold
																		.equals("")
																		|| ac_Tempold
																				.equals(null)) {
																	System.out
																			.println("mood for SIMPLE SWITCHES CURTAIN ac tep old is null");
																	ac_Temp = "";
																} else {
																	System.out
																			.println("mood for SIMPLE SWITCHES ac tep old is not NULL");
																	// The stored AC value carries a 3-character prefix
																	// that the alarm frame does not use. Only the rest
																	// is appended after "01". A value shorter than 3
																	// characters throws here, and the outer catch then
																	// drops the whole alarm and says so.
																	ac_Temp = ac_Tempold
																			.substring(3);
																}

																// Pads the board id to three digits: "5" becomes
																// "005", "12" becomes "012", and longer ids are used
																// as they are.
																if (Switch_board_id
																		.length() == 1) {
																	ONE = "00"
																			+ Switch_board_id;
																} else if (Switch_board_id
																		.length() == 2) {
																	ONE = "0"
																			+ Switch_board_id;
																} else {
																	ONE = Switch_board_id;
																}

																// The hardware id must be one or two characters: "3"
																// becomes "03" and "14" stays "14".
																if (Switch_Har_id
																		.length() == 1) {
																	TWO = "0"
																			+ Switch_Har_id;
																} else if (Switch_Har_id
																		.length() == 2) {
																	TWO = Switch_Har_id;
																}

																// A one-character status becomes two digits with a
																// leading zero, so "1" becomes "01" and "2" becomes
																// "02".
																if (Switch_Status
																		.length() == 1) {
																	if (Switch_Status
																			.equals("2")) {
																		THREE = "02";
																	} else {
																		THREE = "0"
																				+ Switch_Status;
																	}
																}

																// Types "2", "3" and "4" send "000" for both
																// trailing fields, so their duty cycle is ignored.
																if (roomDeviceModel
																		.getSwitchType()
																		.get(i)
																		.toString()
																		.equals("2")
																		|| roomDeviceModel
																				.getSwitchType()
																				.get(i)
																				.toString()
																				.equals("3")
																		|| roomDeviceModel
																				.getSwitchType()
																				.get(i)
																				.toString()
																				.equals("4")) {
																	FOUR = "000";
																	FIVE = "000";
																} else {
																	// For other types FOUR is fixed at "255" and the
																	// duty cycle is padded to three digits: "80" becomes
																	// "080" and "5" becomes "005".
																	FOUR = "255";

																	if (Duty_cycle
																			.length() == 1) {
																		FIVE = "00"
																				+ Duty_cycle;
																	} else if (Duty_cycle
																			.length() == 2) {
																		FIVE = "0"
																				+ Duty_cycle;
																	} else {
																		FIVE = Duty_cycle;
																	}
																}
																// Example: board "5", hardware "3", status "1", duty
																// "80" and a type outside "2"–"4" give
																// "003"+"005"+"03"+"01"+"255"+"080" =
																// "003005030125508", 16 characters.
																sb1.append(FUNC_CODE1
																		+ ONE
																		+ TWO
																		+ THREE
																		+ FOUR
																		+ FIVE);

															} else {
																// Types "10", "11" and "12" are encoded only when
																// their status is "1"; with any other status they
																// add nothing and are not counted.
																if (roomDeviceModel
																		.getSwitchType()
																		.get(i)
																		.toString()
																		.equals("10")
																		|| roomDeviceModel
																				.getSwitchType()
																				.get(i)
																				.toString()
																				.equals("11")
																		|| roomDeviceModel
																				.getSwitchType()
																				.get(i)
																				.toString()
																				.equals("12")) {

																	if (roomDeviceModel
																			.getSwitchStatus()
																			.get(i)
																			.toString()
																			.equals("1")) {

																		SwitchCounter++;
																		FUNC_CODE = "001";
																		String Switch_Har_id = roomDeviceModel
																				.getSwitchHardwareId()
																				.get(i)
																				.toString();
																		String Switch_board_id = roomDeviceModel
																				.getSwitchBoardId()
																				.get(i)
																				.toString();
																		String Switch_Status = roomDeviceModel
																				.getSwitchStatus()
																				.get(i)
																				.toString();
																		String Duty_cycle = roomDeviceModel
																				.getDutyCycle()
																				.get(i)
																				.toString();
																		System.out
																				.println(">>>>>>>>>>>>>>>>>>>>>>>> :"
																						+ Switch_Status);
																		String ac_Tempold = roomDeviceModel
																				.getAcTempMood()
																				.get(i)
																				.toString();

																		System.out
																				.println("mood for SIMPLE SWITCHES 2");

																		if (ac_Tempold
																				.equals("")
																				|| ac_Tempold
																						.equals(null)) {
																			System.out
																					.println("mood for SIMPLE SWITCHES CURTAIN ac tep old is null");
																			ac_Temp = "";
																		} else {
																			System.out
																					.println("mood for SIMPLE SWITCHES ac tep old is not NULL");
																			ac_Temp = ac_Tempold
																					.substring(3);
																		}

																		if (Switch_board_id
																				.length() == 1) {
																			ONE = "00"
																					+ Switch_board_id;
																		} else if (Switch_board_id
																				.length() == 2) {
																			ONE = "0"
																					+ Switch_board_id;
																		} else {
																			ONE = Switch_board_id;
																		}

																		if (Switch_Har_id
																				.length() == 1) {
																			TWO = "0"
																					+ Switch_Har_id;
																		} else if (Switch_Har_id
																				.length() == 2) {
																			TWO = Switch_Har_id;
																		}

																		if (Switch_Status
																				.length() == 1) {
																			if (Switch_Status
																					.equals("2")) {
																				THREE = "02";
																			} else {
																				THREE = "0"
																						+ Switch_Status;
																			}
																		}

																		if (roomDeviceModel
																				.getSwitchType()
																				.get(i)
																				.toString()
																				.equals("2")
																				|| roomDeviceModel
																						.getSwitchType()
																						.get(i)
																						.toString()
																						.equals("3")
																				|| roomDeviceModel
																						.getSwitchType()
																						.get(i)
																						.toString()
																						.equals("4")) {
																			FOUR = "000";
																			FIVE = "000";
																		} else {
																			FOUR = "255";

																			if (Duty_cycle
																					.length() == 1) {
																				FIVE = "00"
																						+ Duty_cycle;
																			} else if (Duty_cycle
																					.length() == 2) {
																				FIVE = "0"
																						+ Duty_cycle;
																			} else {
																				FIVE = Duty_cycle;
																			}
																		}
																		sb.append(FUNC_CODE
																				+ ONE
																				+ TWO
																				+ THREE
																				+ FOUR
																				+ FIVE);
																	}

																} else {
																	// Every remaining type is always encoded into sb
																	// with function code "001", whatever its status.
																	System.out
																			.println("mood for SIMPLE SWITCHES ");
																	SwitchCounter++;
																	FUNC_CODE = "001";
																	String Switch_Har_id = roomDeviceModel
																			.getSwitchHardwareId()
																			.get(i)
																			.toString();
																	String Switch_board_id = roomDeviceModel
																			.getSwitchBoardId()
																			.get(i)
																			.toString();
																	String Switch_Status = roomDeviceModel
																			.getSwitchStatus()
																			.get(i)
																			.toString();
																	String Duty_cycle = roomDeviceModel
																			.getDutyCycle()
																			.get(i)
																			.toString();

																	System.out
																			.println("mood for SIMPLE SWITCHES 1 ");
																	String ac_Tempold = roomDeviceModel
																			.getAcTempMood()
																			.get(i)
																			.toString();
																	System.out
																			.println("mood for SIMPLE SWITCHES 2");

																	if (ac_Tempold
																			.equals("")
																			|| ac_Tempold
																					.equals(null)) {
																		System.out
																				.println("mood for SIMPLE SWITCHES ac tep old is null");
																		ac_Temp = "";
																	} else {
																		System.out
																				.println("mood for SIMPLE SWITCHES ac tep old is not NULL");
																		ac_Temp = ac_Tempold
																				.substring(3);
																	}

																	System.out
																			.println("mood for SIMPLE SWITCHES 3");

																	if (Switch_board_id
																			.length() == 1) {
																		ONE = "00"
																				+ Switch_board_id;
																	} else if (Switch_board_id
																			.length() == 2) {
																		ONE = "0"
																				+ Switch_board_id;
																	} else {
																		ONE = Switch_board_id;
																	}

																	if (Switch_Har_id
																			.length() == 1) {
																		TWO = "0"
																				+ Switch_Har_id;
																	} else if (Switch_Har_id
																			.length() == 2) {
																		TWO = Switch_Har_id;
																	}

																	if (Switch_Status
																			.length() == 1) {
																		if (Switch_Status
																				.equals("2")) {
																			THREE = "02";
																		} else {
																			THREE = "0"
																					+ Switch_Status;
																		}
																	}

																	if (roomDeviceModel
																			.getSwitchType()
																			.get(i)
																			.toString()
																			.equals("2")
																			|| roomDeviceModel
																					.getSwitchType()
																					.get(i)
																					.toString()
																					.equals("3")
																			|| roomDeviceModel
																					.getSwitchType()
																					.get(i)
																					.toString()
																					.equals("4")) {
																		FOUR = "000";
																		FIVE = "000";
																	} else {
																		FOUR = "255";

																		if (Duty_cycle
																				.length() == 1) {
																			FIVE = "00"
																					+ Duty_cycle;
																		} else if (Duty_cycle
																				.length() == 2) {
																			FIVE = "0"
																					+ Duty_cycle;
																		} else {
																			FIVE = Duty_cycle;
																		}
																	}
																	sb.append(FUNC_CODE
																			+ ONE
																			+ TWO
																			+ THREE
																			+ FOUR
																			+ FIVE);
																}
															}

														}
														System.out
																.println("RGBCOUNTER "
																		+ RGBCounter);
														System.out
																.println("SWITCHCOUNTER  "
																		+ SwitchCounter);

														int ll1 = RGBCounter * 13;
														int ll = SwitchCounter * 13;
														RESPONSE_FROM_XMPP = sb
																.toString();
														RESPONSE_FROM_XMPP1 = sb1
																.toString();
														// Every frame begins with the current time in the
														// 19-character "yyyy-MM-dd HH:mm:ss" form.
														Date today = Calendar
																.getInstance()
																.getTime();
														SimpleDateFormat formatter = new SimpleDateFormat(
																"yyyy-MM-dd HH:mm:ss");
														DATE_FORMAT = formatter
																.format(today);

														String xmppString1 = DATE_FORMAT
																+ " "
																+ DATA_LENGTH
																+ FUNC_CODE
																+ RESPONSE_FROM_XMPP;
														String xmppString3 = DATE_FORMAT
																+ " "
																+ DATA_LENGTH1
																+ FUNC_CODE1
																+ RESPONSE_FROM_XMPP1;

														int switchSize = SwitchCounter
																+ RGBCounter;

														// The switch count goes out as two digits: 3 becomes
														// "03" and 12 stays "12". RGBLENGTH below is padded
														// the same way.
														String SWITCHLENGTH = String
																.valueOf(SwitchCounter);

														if (SWITCHLENGTH
																.length() == 1) {
															SWITCHLENGTH = "0"
																	+ SWITCHLENGTH;
														}

														String RGBLENGTH = String
																.valueOf(RGBCounter);
														if (RGBLENGTH.length() == 1) {
															RGBLENGTH = "0"
																	+ RGBLENGTH;
														}

														String SWITCHTOTAL = String
																.valueOf(switchSize);
														// Four frame endings are chosen from ac_Temp and
														// RGBCounter: no AC and no sb1 records; sb1 records
														// only; AC only; or both. The AC section is "01"
														// followed by ac_Temp, and "00" stands for an absent
														// section.
														if (ac_Temp.equals("")
																&& RGBCounter == 0) {

															// Example: two sb records of 16 characters give 17 +
															// 32 + 2 + 2 = 53, which is padded below to "053".
															int Dta = 17
																	+ RESPONSE_FROM_XMPP
																			.length()
																	+ 2
																	+ 2;

															System.out
																	.println("DATA LENFHT of MOOD ALARM without AC AND RGB :  "
																			+ Dta);

															String FinalDL = String
																	.valueOf(Dta);

															// Two-digit lengths get one leading zero. The
															// smallest value here is 21, so one-digit lengths
															// cannot occur, and three-digit lengths pass
															// unchanged.
															if (FinalDL
																	.length() == 2) {
																FinalDL = "0"
																		+ FinalDL;

															}
															// Layout: timestamp, space, 3-digit length, "002",
															// "1", year, month, day, 4-digit time, "00", 2-digit
															// switch count, records, then "00" and "00". With
															// the 19-character timestamp, the "1" sits at index
															// 26, which alarm deletion later changes.
															String textFinal = DATE_FORMAT
																	+ " "
																	+ FinalDL
																	+ "002"
																	+ "1"
																	+ year
																	+ month
																	+ date
																	+ alrmTime
																	+ "00"
																	+ SWITCHLENGTH
																	+ RESPONSE_FROM_XMPP
																	+ "00"
																	+ "00";

															// Parameters in order are the frame, the date text,
															// the time text and the mood id. The task stores the
															// last three with the frame once it is sent.
															new initMoodALARM()
																	.execute(
																			textFinal,
																			AlarmDate,
																			AlarmTime,
																			data_Moods
																					.get(position)
																					.getMoodId()
																					.toString());

														} else {

															int Dta;

															if (ac_Temp
																	.equals("")) {
																// The sb1 records are counted in the length and
																// appended after "00" and the 2-digit RGBLENGTH,
																// with no AC section.
																Dta = 17
																		+ RESPONSE_FROM_XMPP
																				.length()
																		+ 2
																		+ 2
																		+ RESPONSE_FROM_XMPP1
																				.length();

																System.out
																		.println("DATA LENFHT of MOOD ALARM WITHOUT AC :  "
																				+ Dta);

																String FinalDL = String
																		.valueOf(Dta);

																if (FinalDL
																		.length() == 2) {
																	FinalDL = "0"
																			+ FinalDL;

																}

																String textFinal = DATE_FORMAT
																		+ " "
																		+ FinalDL
																		+ "002"
																		+ "1"
																		+ year
																		+ month
																		+ date
																		+ alrmTime
																		+ "00"
																		+ SWITCHLENGTH
																		+ RESPONSE_FROM_XMPP
																		+ "00"
																		+ RGBLENGTH
																		+ RESPONSE_FROM_XMPP1;

																new initMoodALARM()
																		.execute(
																				textFinal,
																				AlarmDate,
																				AlarmTime,
																				data_Moods
																						.get(position)
																						.getMoodId()
																						.toString());

															} else if (RGBCounter == 0) {
																// The AC characters are counted in the length. The
																// frame carries "01"+ac_Temp and ends with "00" for
																// the empty sb1 group.
																Dta = 17
																		+ RESPONSE_FROM_XMPP
																				.length()
																		+ 2
																		+ ac_Temp
																				.length()
																		+ 2;

																System.out
																		.println("DATA LENFHT of MOOD ALARM WITHOUT RGB :  "
																				+ Dta);

																String FinalDL = String
																		.valueOf(Dta);

																if (FinalDL
																		.length() == 2) {
																	FinalDL = "0"
																			+ FinalDL;

																}
																String textFinal = DATE_FORMAT
																		+ " "
																		+ FinalDL
																		+ "002"
																		+ "1"
																		+ year
																		+ month
																		+ date
																		+ alrmTime
																		+ "00"
																		+ SWITCHLENGTH
																		+ RESPONSE_FROM_XMPP
																		+ "01"
																		+ ac_Temp
																		+ "00";

																new initMoodALARM()
																		.execute(
																				textFinal,
																				AlarmDate,
																				AlarmTime,
																				data_Moods
																						.get(position)
																						.getMoodId()
																						.toString());

															} else {

																// The length counts both groups and the AC value,
																// and the frame carries every section in the order
																// switches, AC, then sb1 records.
																Dta = 17
																		+ RESPONSE_FROM_XMPP
																				.length()
																		+ 2
																		+ ac_Temp
																				.length()
																		+ 2
																		+ RESPONSE_FROM_XMPP1
																				.length();
																System.out
																		.println("DATA LENFHT of MOOD ALARM ALL TYPES :  "
																				+ Dta);
																String FinalDL = String
																		.valueOf(Dta);

																if (FinalDL
																		.length() == 2) {
																	FinalDL = "0"
																			+ FinalDL;

																}
																String textFinal = DATE_FORMAT
																		+ " "
																		+ FinalDL
																		+ "002"
																		+ "1"
																		+ year
																		+ month
																		+ date
																		+ alrmTime
																		+ "00"
																		+ SWITCHLENGTH
																		+ RESPONSE_FROM_XMPP
																		+ "01"
																		+ ac_Temp
																		+ RGBLENGTH
																		+ RESPONSE_FROM_XMPP1;

																new initMoodALARM()
																		.execute(
																				textFinal,
																				AlarmDate,
																				AlarmTime,
																				data_Moods
																						.get(position)
																						.getMoodId()
																						.toString());
															}

														}

													} catch (Exception e) {
														// Any other failure while building, such as a list
														// shorter than getSwitchId() or a non-numeric date
														// part, also ends here. Nothing is sent and the user
														// is told.
														Logger.debugE("room model"
																+ e.getMessage());
														showToast("Alarm could not be set.");
													}

												}
												// The dialog closes and the counters are zeroed
												// whether or not a frame went out, so the next pass
												// starts from zero.
												dialogs.dismiss();
												RGBCounter = 0;
												SwitchCounter = 0;

											} else {
												showToast("Please enter valid time");
											}

										} else {
											showToast("Please enter valid date");
										}

									}
								});
							}

						});
						// Removes the pressed mood from the grid, the global selection and the
						// database, then shows a custom toast.
						lldeleteMood.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (llinfoalarm.getVisibility() == View.VISIBLE) {
									llinfoalarm.setVisibility(View.GONE);
								}
								// The id is read before the removal below, because the removal
								// shifts later moods to lower positions.
								Mood_IDForDelete = data_Moods.get(position)
										.getMoodId().toString();
								customAdpterMoods cs = (customAdpterMoods) arg0
										.getAdapter();
								// The grid adapter was built on data_Moods, so this removal also
								// shrinks that static list, and data_Moods.size() below reflects
								// it.
								cs.removeitem(position);
								System.out
										.println("$$$$$$$$$$$$$$$$ FOR DELETE :"
												+ Mood_IDForDelete);
								System.out
										.println("$$$$$$$$$$$$$$$$ APP SELECTES  :"
												+ ApplicationClass.SelectedMood);
								// If the deleted mood was the highlighted one, the global
								// selection is reset to 0 so that no cell shows green.
								if (ApplicationClass.SelectedMood == Integer
										.parseInt(Mood_IDForDelete)) {
									System.out
											.println("####################   if qeaulas");
									ApplicationClass.SelectedMood = 0;

								} else {
									System.out
											.println("####################   ELSE ");
								}
								cs.notifyDataSetChanged();
								dialogs.dismiss();
								showCustomAlert();
								// The database row is deleted only after the UI update, using the
								// id captured before the removal.
								DbHelper = new DatabaseHelper(mContext);
								DbHelper.DeleteSingleMood(Mood_IDForDelete);
								longclick = false;
								// Once the last mood is gone the grid is hidden and the empty
								// background shown, as handGetSwitch does when loading finds no
								// moods.
								if (data_Moods.size() == 0) {
									gridMoods.setVisibility(View.GONE);
									llbg.setVisibility(View.VISIBLE);
								}

							}

						});

						return false;
					}
				});
		gridMoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Taps during a long press are ignored so that opening the dialog does not also
				// send the mood.
				if (longclick == false) {

					customAdpterMoods cs = (customAdpterMoods) arg0
							.getAdapter();
					System.out.println("clicked MOOD :"
							+ data_Moods.get(position).getMoodId());
					// The selection is stored as the mood id, not the grid position, so mood ids
					// must parse as int. A non-numeric id throws here, outside the try below.
					cs.setSelectedPos(Integer.parseInt(data_Moods.get(position)
							.getMoodId()));
					cs.notifyDataSetChanged();

					roomDeviceModel = new RoomDeviceModel();
					roomDeviceModel.getMoodSwitches(data_Moods.get(position)
							.getMoodId().toString(), mContext);

					System.out.println("BACK FROM DB AND SWITCHES GOT");
					// SIMPLE SWITCHES
					StringBuilder sb = new StringBuilder();
					StringBuilder sb1 = new StringBuilder();

					if (isOnline(mContext)) {

						try {

							// Same grouping as the alarm path: types "7", "8" and "9" go to sb1,
							// types "10"–"12" only with status "1", and all others go to sb. Here
							// no function code is put on each record.
							for (int i = 0; i < roomDeviceModel.getSwitchId()
									.size(); i++) {

								if (roomDeviceModel.getSwitchType().get(i)
										.toString().equals("7")
										|| roomDeviceModel.getSwitchType()
												.get(i).toString().equals("8")
										|| roomDeviceModel.getSwitchType()
												.get(i).toString().equals("9")) {
									RGBCounter++;
									FUNC_CODE1 = "003";
									String Switch_Har_id = roomDeviceModel
											.getSwitchHardwareId().get(i)
											.toString();
									String Switch_board_id = roomDeviceModel
											.getSwitchBoardId().get(i)
											.toString();
									String Switch_Status = roomDeviceModel
											.getSwitchStatus().get(i)
											.toString();
									String Duty_cycle = roomDeviceModel
											.getDutyCycle().get(i).toString();
									// In this path the stored AC value is sent whole; the alarm
									// path drops its first three characters.
									ac_Temp = roomDeviceModel.getAcTempMood()
											.get(i).toString();

									if (Switch_board_id.length() == 1) {
										ONE = "00" + Switch_board_id;
									} else if (Switch_board_id.length() == 2) {
										ONE = "0" + Switch_board_id;
									} else {
										ONE = Switch_board_id;
									}

									if (Switch_Har_id.length() == 1) {
										TWO = "0" + Switch_Har_id;
									} else if (Switch_Har_id.length() == 2) {
										TWO = Switch_Har_id;
									}

									if (Switch_Status.length() == 1) {
										if (Switch_Status.equals("2")) {
											THREE = "02";
										} else {
											THREE = "0" + Switch_Status;
										}
									}

									if (roomDeviceModel.getSwitchType().get(i)
											.toString().equals("2")
											|| roomDeviceModel.getSwitchType()
													.get(i).toString()
													.equals("3")
											|| roomDeviceModel.getSwitchType()
													.get(i).toString()
													.equals("4")) {
										FOUR = "000";
										FIVE = "000";
									} else {
										FOUR = "255";

										if (Duty_cycle.length() == 1) {
											FIVE = "00" + Duty_cycle;
										} else if (Duty_cycle.length() == 2) {
											FIVE = "0" + Duty_cycle;
										} else {
											FIVE = Duty_cycle;
										}
									}
									// Each record is 13 characters. For example, board "5",
									// hardware "3", status "1" and duty "80" give "0050301255080".
									sb1.append(ONE + TWO + THREE
											+ FOUR + FIVE);

								} else {
									if (roomDeviceModel.getSwitchType().get(i)
											.toString().equals("10")
											|| roomDeviceModel.getSwitchType()
													.get(i).toString()
													.equals("11")
											|| roomDeviceModel.getSwitchType()
													.get(i).toString()
													.equals("12")) {

										if (roomDeviceModel.getSwitchStatus()
												.get(i).toString().equals("1")) {
											SwitchCounter++;
											FUNC_CODE = "001";
											String Switch_Har_id = roomDeviceModel
													.getSwitchHardwareId()
													.get(i).toString();
											String Switch_board_id = roomDeviceModel
													.getSwitchBoardId().get(i)
													.toString();
											String Switch_Status = roomDeviceModel
													.getSwitchStatus().get(i)
													.toString();
											String Duty_cycle = roomDeviceModel
													.getDutyCycle().get(i)
													.toString();
											System.out
													.println(">>>>>>>>>>>>>>>>>>>>>>>> :"
															+ Switch_Status);
											ac_Temp = roomDeviceModel
													.getAcTempMood().get(i)
													.toString();

											if (Switch_board_id.length() == 1) {
												ONE = "00" + Switch_board_id;
											} else if (Switch_board_id
													.length() == 2) {
												ONE = "0" + Switch_board_id;
											} else {
												ONE = Switch_board_id;
											}

											if (Switch_Har_id.length() == 1) {
												TWO = "0" + Switch_Har_id;
											} else if (Switch_Har_id.length() == 2) {
												TWO = Switch_Har_id;
											}

											if (Switch_Status.length() == 1) {
												if (Switch_Status.equals("2")) {
													THREE = "02";
												} else {
													THREE = "0" + Switch_Status;
												}
											}

											if (roomDeviceModel.getSwitchType()
													.get(i).toString()
													.equals("2")
													|| roomDeviceModel
															.getSwitchType()
															.get(i).toString()
															.equals("3")
													|| roomDeviceModel
															.getSwitchType()
															.get(i).toString()
															.equals("4")) {
												FOUR = "000";
												FIVE = "000";
											} else {
												FOUR = "255";

												if (Duty_cycle.length() == 1) {
													FIVE = "00" + Duty_cycle;
												} else if (Duty_cycle
														.length() == 2) {
													FIVE = "0" + Duty_cycle;
												} else {
													FIVE = Duty_cycle;
												}
											}
											// Types 10–12 add a record only when their status is
											// "1". Records with any other status are left out of
											// the frame and out of SwitchCounter, so the count
											// stays equal to the number of records.
											sb.append(ONE + TWO + THREE + FOUR
													+ FIVE);
										}

									} else {

										SwitchCounter++;
										FUNC_CODE = "001";
										String Switch_Har_id = roomDeviceModel
												.getSwitchHardwareId().get(i)
												.toString();
										String Switch_board_id = roomDeviceModel
												.getSwitchBoardId().get(i)
												.toString();
										String Switch_Status = roomDeviceModel
												.getSwitchStatus().get(i)
												.toString();
										String Duty_cycle = roomDeviceModel
												.getDutyCycle().get(i)
												.toString();
										ac_Temp = roomDeviceModel
												.getAcTempMood().get(i)
												.toString();

										if (Switch_board_id.length() == 1) {
											ONE = "00" + Switch_board_id;
										} else if (Switch_board_id.length() == 2) {
											ONE = "0" + Switch_board_id;
										} else {
											ONE = Switch_board_id;
										}

										if (Switch_Har_id.length() == 1) {
											TWO = "0" + Switch_Har_id;
										} else if (Switch_Har_id.length() == 2) {
											TWO = Switch_Har_id;
										}

										if (Switch_Status.length() == 1) {
											if (Switch_Status.equals("2")) {
												THREE = "02";
											} else {
												THREE = "0" + Switch_Status;
											}
										}

										if (roomDeviceModel.getSwitchType()
												.get(i).toString().equals("2")
												|| roomDeviceModel
														.getSwitchType().get(i)
														.toString()
														.equals("3")
												|| roomDeviceModel
														.getSwitchType().get(i)
														.toString()
														.equals("4")) {
											FOUR = "000";
											FIVE = "000";
										} else {
											FOUR = "255";

											if (Duty_cycle.length() == 1) {
												FIVE = "00" + Duty_cycle;
											} else if (Duty_cycle.length() == 2) {
												FIVE = "0" + Duty_cycle;
											} else {
												FIVE = Duty_cycle;
											}
										}
										sb.append(ONE + TWO + THREE + FOUR
												+ FIVE);

									}
								}

							}
							System.out.println("RGBCOUNTER " + RGBCounter);
							System.out.println("SWITCHCOUNTER  "
									+ SwitchCounter);

							int ll1 = RGBCounter * 13;
							// The digit count is floor(log10(n)) + 1: 2 records give 26, which has
							// 2 digits and is written "026"; 10 records give 130, written "130".
							int number_of_digitsRGB = (int) Math
									.floor(Math.log10(ll1)) + 1;
							if (number_of_digitsRGB == 1) {
								DATA_LENGTH1 = "00" + ll1;
							} else if (number_of_digitsRGB == 2) {
								DATA_LENGTH1 = "0" + ll1;
							} else {
								DATA_LENGTH1 = "" + ll1;
							}
							System.out.println(" DATA LENGTH1" + DATA_LENGTH1);
							int ll = SwitchCounter * 13;
							int number_of_digits = (int) Math.floor(Math
									.log10(ll)) + 1;
							if (number_of_digits == 1) {
								DATA_LENGTH = "00" + ll;
							} else if (number_of_digits == 2) {
								DATA_LENGTH = "0" + ll;
							} else {
								DATA_LENGTH = "" + ll;
							}

							System.out.println(" DATA LENGTH" + DATA_LENGTH);

							RESPONSE_FROM_XMPP = sb.toString();
							RESPONSE_FROM_XMPP1 = sb1.toString();

							Date today = Calendar.getInstance().getTime();
							SimpleDateFormat formatter = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							DATE_FORMAT = formatter.format(today);

							System.out.println("GENERATED STRING :  "
									+ DATE_FORMAT + " " + DATA_LENGTH
									+ FUNC_CODE + RESPONSE_FROM_XMPP);
							Message msg = new Message(
									Constant.XMPP_RECEIVER_LOCAL, Type.chat);

							// Frame for the sb group: timestamp, space, 3-digit length, "001",
							// then the 13-character records. Two records give a 26-character
							// record section and length "026".
							String xmppString = DATE_FORMAT + " "
									+ DATA_LENGTH + FUNC_CODE
									+ RESPONSE_FROM_XMPP;
							// initMood is started first, and its onPostExecute starts initMoodAC,
							// so the AC frame is sent only after the switch frame's task ends.
							// initRGB is started right after initMood.
							new initMood().execute(xmppString);

							String xmppString3 = DATE_FORMAT + " "
									+ DATA_LENGTH1 + FUNC_CODE1
									+ RESPONSE_FROM_XMPP1;
							new initRGB().execute(xmppString3);

							// The counters are zeroed here and again by the send tasks on success,
							// so the next tap counts from zero.
							SwitchCounter = 0;
							RGBCounter = 0;

						} catch (Exception e) {
							// A failure while encoding is only logged: no frame is sent and the
							// user sees no message.
							Logger.debugE("room model" + e.getMessage());
						}

					} else {
						showToast("Please check your connection!");
					}

				} else {
					System.out.println("LONG CLICK");
				}

			}

		});
		// Mood loading starts after all listeners are attached; the grid gets its adapter later,
		// when handGetSwitch receives message 3.
		getSwitchData();
		return root;
	}

	/**
	 * Reports whether an active network is connected. Any exception while asking
	 * ConnectivityManager, or no active network, gives false.
	 */
	public static boolean isOnline(Context context) {
		NetworkInfo networkInfo = null;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connMgr.getActiveNetworkInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return (networkInfo != null && networkInfo.isConnected());
	}

	/**
	 * Writes the chosen date into etdate as "dd-MM-yyyy", or, if the chosen date and time are
	 * already past, puts the current date and time into the fields instead and says so.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// Only callbacks from a picker that is on screen are handled.
			if (view.isShown()) {

				Calendar ll = Calendar.getInstance();
				Calendar getDates = Calendar.getInstance();
				// getDates keeps the current time of day and is created after ll, so choosing
				// today is never before ll and goes to the first branch.
				getDates.set(year, monthOfYear, dayOfMonth);
				view.clearFocus();

				myyear = year;
				mymonth = monthOfYear;
				myday = dayOfMonth;

				System.out.println("YEAR" + year + " MN=ONTH0" + monthOfYear
						+ "  DAY" + dayOfMonth);

				String date = null;
				String date1 = null;

				System.out.println("VALUE : " + !getDates.before(ll));
				if (!getDates.before(ll)) {
					// selected date is not in the past
					if ((myday == ll.get(Calendar.DAY_OF_MONTH))
							&& (mymonth == ll.get(Calendar.MONTH))
							&& (myyear == ll.get(Calendar.YEAR))) {
						// For today with no time chosen yet, the date is taken as is; the time
						// listener checks the time later.
						if (TextUtils.isEmpty(etTime.getText().toString())) {

							if ((String.valueOf(dayOfMonth)).length() == 1) {
								date = "0" + String.valueOf(dayOfMonth);
							} else {
								date = String.valueOf(dayOfMonth);
							}
							if (((String.valueOf(monthOfYear + 1)).length() == 1)) {
								date1 = "0" + String.valueOf(monthOfYear + 1);
							} else {
								date1 = String.valueOf(monthOfYear + 1);
							}
							String date_selected = date + "-" + date1 + "-"
									+ String.valueOf(year);
							Logger.debugE("date_selected = " + date_selected);
							etdate.setText(date_selected);
							Logger.println("date = " + (date_selected));

						} else {
							System.out.println("MYMIN   > " + mymin);
							System.out.println("CAL MIN   > "
									+ ll.get(Calendar.MINUTE));
							String time_selected_full = etTime.getText()
									.toString();
							String[] time_sdplit = time_selected_full
									.split(":");
							// The existing time text is split on ":" and compared with the current
							// hour, then the minute, to see whether today plus that time is
							// already past.
							int Selected_Hours = Integer
									.parseInt(time_sdplit[0]);
							int Selected_Minute = Integer
									.parseInt(time_sdplit[1]);
							if (Selected_Hours < ll
									.get(Calendar.HOUR_OF_DAY)) {

								if ((String.valueOf(ll.get(Calendar.DATE)))
										.length() == 1) {
									date = "0"
											+ String.valueOf(ll
													.get(Calendar.DATE));
								} else {
									date = String.valueOf(ll
											.get(Calendar.DATE));
								}
								if (((String.valueOf(ll.get(Calendar.MONTH) + 1))
										.length() == 1)) {
									date1 = "0"
											+ String.valueOf(ll
													.get(Calendar.MONTH) + 1);
								} else {
									date1 = String.valueOf(ll
											.get(Calendar.MONTH) + 1);
								}
								String date_selected = date + "-" + date1 + "-"
										+ String.valueOf(ll.get(Calendar.YEAR));

								Logger.debugE("date_selected = "
										+ date_selected);
								etdate.setText(date_selected);
								Logger.println("date = " + (date_selected));
								// The fields are reset to now. The time is formatted as "HH:mm",
								// so the hour is zero-padded here ("09:05"), while the time
								// listener writes "9:05"; OK handles both forms.
								Date current_time = ll.getTime();
								SimpleDateFormat sdf = new SimpleDateFormat(
										"HH:mm");
								String Current_Time = sdf.format(current_time);
								etTime.setText(Current_Time);
								showToast("Selected date cannot be smaller than current date");

							} else if (Selected_Hours > ll
									.get(Calendar.HOUR_OF_DAY)) {
								if ((String.valueOf(dayOfMonth)).length() == 1) {
									date = "0" + String.valueOf(dayOfMonth);
								} else {
									date = String.valueOf(dayOfMonth);
								}
								if (((String.valueOf(monthOfYear + 1))
										.length() == 1)) {
									date1 = "0"
											+ String.valueOf(monthOfYear + 1);
								} else {
									date1 = String.valueOf(monthOfYear + 1);
								}
								String date_selected = date + "-" + date1 + "-"
										+ String.valueOf(year);

								Logger.debugE("date_selected = "
										+ date_selected);
								etdate.setText(date_selected);
								Logger.println(" date = " + (date_selected));

							} else if (Selected_Hours == ll
									.get(Calendar.HOUR_OF_DAY)) {
								// Within the current hour only a minute earlier than now is
								// rejected; the current minute itself is accepted.
								if (Selected_Minute < ll.get(Calendar.MINUTE)) {

									if ((String.valueOf(ll.get(Calendar.DATE)))
											.length() == 1) {
										date = "0"
												+ String.valueOf(ll
														.get(Calendar.DATE));
									} else {
										date = String.valueOf(ll
												.get(Calendar.DATE));
									}
									if (((String.valueOf(ll.get(Calendar.MONTH) + 1))
											.length() == 1)) {
										date1 = "0"
												+ String.valueOf(ll
														.get(Calendar.MONTH) + 1);
									} else {
										date1 = String.valueOf(ll
												.get(Calendar.MONTH) + 1);
									}
									String date_selected = date + "-" + date1
											+ "-"
											+ String.valueOf(ll
													.get(Calendar.YEAR));

									Logger.debugE("date_selected = "
											+ date_selected);
									etdate.setText(date_selected);
									Logger.println("date = " + (date_selected));
									Date current_time = ll.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat(
											"HH:mm");
									String Current_Time = sdf
											.format(current_time);
									etTime.setText(Current_Time);
									showToast("Selected date cannot be smaller than current date");

								} else {
									if ((String.valueOf(dayOfMonth)).length() == 1) {
										date = "0"
												+ String.valueOf(dayOfMonth);
									} else {
										date = String.valueOf(dayOfMonth);
									}
									if (((String.valueOf(monthOfYear + 1))
											.length() == 1)) {
										date1 = "0"
												+ String.valueOf(monthOfYear + 1);
									} else {
										date1 = String.valueOf(monthOfYear + 1);
									}
									String date_selected = date + "-" + date1
											+ "-" + String.valueOf(year);

									Logger.debugE("date_selected = "
											+ date_selected);
									etdate.setText(date_selected);
									Logger.println(" date = " + (date_selected));
								}

							}

						}
					} else {

						// Any later date is accepted regardless of the time already chosen.
						if ((String.valueOf(dayOfMonth)).length() == 1) {
							date = "0" + String.valueOf(dayOfMonth);
						} else {
							date = String.valueOf(dayOfMonth);
						}
						if (((String.valueOf(monthOfYear + 1)).length() == 1)) {
							date1 = "0" + String.valueOf(monthOfYear + 1);
						} else {
							date1 = String.valueOf(monthOfYear + 1);
						}
						String date_selected = date + "-" + date1 + "-"
								+ String.valueOf(year);

						Logger.debugE("date_selected = " + date_selected);
						etdate.setText(date_selected);
						Logger.println("date = " + (date_selected));
					}
				} else {

					// A date before today puts today and the current time into both fields and
					// shows a message.
					if ((String.valueOf(ll.get(Calendar.DATE))).length() == 1) {
						date = "0" + String.valueOf(ll.get(Calendar.DATE));
					} else {
						date = String.valueOf(ll.get(Calendar.DATE));
					}
					if (((String.valueOf(ll.get(Calendar.MONTH) + 1))).length() == 1) {
						date1 = "0"
								+ String.valueOf(ll.get(Calendar.MONTH) + 1);
					} else {
						date1 = String.valueOf(ll.get(Calendar.MONTH) + 1);
					}
					String date_selected = date + "-" + date1 + "-"
							+ String.valueOf(ll.get(Calendar.YEAR));

					Logger.debugE("date_selected = " + date_selected);
					etdate.setText(date_selected);
					Logger.println("date = " + (date_selected));
					Date current_time = ll.getTime();
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					String Current_Time = sdf.format(current_time);
					etTime.setText(Current_Time);
					showToast("Selected date cannot be smaller than current date");

				}
			}
		}
	};
	/**
	 * Writes the chosen time into etTime as hour:minute with only the minute padded, so 9 and 5
	 * become "9:05". If the date chosen is today and the time is already past, the current time is
	 * put in instead.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		private TimePicker timePicker;

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// As with the date listener, only callbacks from a picker that is on screen are
			// handled.
			if (view.isShown()) {
				Calendar c = Calendar.getInstance();
				Calendar cal = Calendar.getInstance();
				;

				myhour = hourOfDay;
				mymin = minute;

				Calendar ca = Calendar.getInstance();
				// With no date chosen, TextUtils.isEmpty is also true, so the time is written
				// without any comparison.
				if ((etdate.getText().toString()).equals("")) {
					if (TextUtils.isEmpty(etdate.getText().toString())) {
						String timeSet = (String.valueOf(hourOfDay)) + ":"
								+ (String.valueOf(minute));

						if ((String.valueOf(minute)).length() == 1) {

							String newminit = "0" + (String.valueOf(minute));

							etTime.setText((String.valueOf(hourOfDay)) + ":"
									+ newminit);
						} else {
							etTime.setText((String.valueOf(hourOfDay)) + ":"
									+ (String.valueOf(minute)));
						}

					} else {

						if (myday >= ca.get(Calendar.DAY_OF_MONTH)
								&& (mymonth >= ca.get(Calendar.MONTH))
								&& (myyear >= ca.get(Calendar.YEAR))) {
							if ((myday == ca.get(Calendar.DAY_OF_MONTH))
									&& (mymonth == ca.get(Calendar.MONTH))
									&& (myyear == ca.get(Calendar.YEAR))) {
								if (hourOfDay < ca.get(Calendar.HOUR_OF_DAY)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat(
											"HH:mm");
									String Current_Time = sdf
											.format(current_time);
									etTime.setText(Current_Time);
									showToast("Selected date is allright but time is smaller");
								} else if (hourOfDay > ca
										.get(Calendar.HOUR_OF_DAY)) {
									String timeSet = (String.valueOf(hourOfDay))
											+ ":" + (String.valueOf(minute));

									if ((String.valueOf(minute)).length() == 1) {

										String newminit = "0"
												+ (String.valueOf(minute));

										etTime.setText((String
												.valueOf(hourOfDay)) + ":"
												+ newminit);
									} else {
										etTime.setText((String
												.valueOf(hourOfDay))
												+ ":"
												+ (String.valueOf(minute)));
									}
								} else if (hourOfDay == ca
										.get(Calendar.HOUR_OF_DAY)) {
									if (minute < ca.get(Calendar.MINUTE)) {
										Date current_time = cal.getTime();
										SimpleDateFormat sdf = new SimpleDateFormat(
												"HH:mm");
										String Current_Time = sdf
												.format(current_time);
										etTime.setText(Current_Time);
										showToast("Selected date is allright but time is smaller");
									} else {
										String timeSet = (String
												.valueOf(hourOfDay))
												+ ":"
												+ (String.valueOf(minute));

										if ((String.valueOf(minute)).length() == 1) {

											String newminit = "0"
													+ (String.valueOf(minute));

											etTime.setText((String
													.valueOf(hourOfDay))
													+ ":" + newminit);
										} else {
											etTime.setText((String
													.valueOf(hourOfDay))
													+ ":"
													+ (String.valueOf(minute)));
										}
									}
								}
							} else {
								String timeSet = (String.valueOf(hourOfDay))
										+ ":" + (String.valueOf(minute));

								if ((String.valueOf(minute)).length() == 1) {

									String newminit = "0"
											+ (String.valueOf(minute));

									etTime.setText((String.valueOf(hourOfDay))
											+ ":" + newminit);
								} else {
									etTime.setText((String.valueOf(hourOfDay))
											+ ":" + (String.valueOf(minute)));
								}
							}
						} else {
							String[] items = etTime.getText().toString()
									.split("-");
							int newMyday = 0;
							int newMyMonth = 0;
							int newMyYear = 0;

							newMyday = Integer.parseInt(items[0]);
							newMyMonth = Integer.parseInt(items[1]);
							newMyYear = Integer.parseInt(items[2]);

							if ((newMyday == ca.get(Calendar.DAY_OF_MONTH))
									&& (newMyMonth - 1 == ca
											.get(Calendar.MONTH))
									&& (newMyYear == ca.get(Calendar.YEAR))) {
								if (hourOfDay < ca.get(Calendar.HOUR_OF_DAY)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat(
											"HH:mm");
									String Current_Time = sdf
											.format(current_time);
									etTime.setText(Current_Time);
									showToast("Selected date is allright but time is smaller");
								} else if (hourOfDay > ca
										.get(Calendar.HOUR_OF_DAY)) {
									String timeSet = (String.valueOf(hourOfDay))
											+ ":" + (String.valueOf(minute));

									if ((String.valueOf(minute)).length() == 1) {

										String newminit = "0"
												+ (String.valueOf(minute));

										etTime.setText((String
												.valueOf(hourOfDay)) + ":"
												+ newminit);
									} else {
										etTime.setText((String
												.valueOf(hourOfDay))
												+ ":"
												+ (String.valueOf(minute)));
									}
								} else if (hourOfDay == ca
										.get(Calendar.HOUR_OF_DAY)) {
									if (minute < ca.get(Calendar.MINUTE)) {
										Date current_time = cal.getTime();
										SimpleDateFormat sdf = new SimpleDateFormat(
												"HH:mm");
										String Current_Time = sdf
												.format(current_time);
										etTime.setText(Current_Time);
										showToast("Selected date is allright but time is smaller");
									} else {
										String timeSet = (String
												.valueOf(hourOfDay))
												+ ":"
												+ (String.valueOf(minute));

										if ((String.valueOf(minute)).length() == 1) {

											String newminit = "0"
													+ (String.valueOf(minute));

											etTime.setText((String
													.valueOf(hourOfDay))
													+ ":" + newminit);
										} else {
											etTime.setText((String
													.valueOf(hourOfDay))
													+ ":"
													+ (String.valueOf(minute)));
										}
									}
								}
							} else {
								String timeSet = (String.valueOf(hourOfDay))
										+ ":" + (String.valueOf(minute));

								if ((String.valueOf(minute)).length() == 1) {

									String newminit = "0"
											+ (String.valueOf(minute));

									etTime.setText((String.valueOf(hourOfDay))
											+ ":" + newminit);
								} else {
									etTime.setText((String.valueOf(hourOfDay))
											+ ":" + (String.valueOf(minute)));
								}
							}
						}
					}
				} else {
					// With a date set, myday, mymonth and myyear from the date listener are
					// compared with today field by field; each must be greater than or equal to
					// pass.
					if (myday >= ca.get(Calendar.DAY_OF_MONTH)
							&& (mymonth >= ca.get(Calendar.MONTH))
							&& (myyear >= ca.get(Calendar.YEAR))) {
						// A date equal to today gets the same hour, then minute check as the date
						// listener, and past times are replaced with now.
						if ((myday == ca.get(Calendar.DAY_OF_MONTH))
								&& (mymonth == ca.get(Calendar.MONTH))
								&& (myyear == ca.get(Calendar.YEAR))) {
							if (hourOfDay < ca.get(Calendar.HOUR_OF_DAY)) {
								Date current_time = cal.getTime();
								SimpleDateFormat sdf = new SimpleDateFormat(
										"HH:mm");
								String Current_Time = sdf.format(current_time);
								etTime.setText(Current_Time);
								showToast("Selected date is allright but time is smaller");
							} else if (hourOfDay > ca
									.get(Calendar.HOUR_OF_DAY)) {
								String timeSet = (String.valueOf(hourOfDay))
										+ ":" + (String.valueOf(minute));

								if ((String.valueOf(minute)).length() == 1) {

									String newminit = "0"
											+ (String.valueOf(minute));

									etTime.setText((String.valueOf(hourOfDay))
											+ ":" + newminit);
								} else {
									etTime.setText((String.valueOf(hourOfDay))
											+ ":" + (String.valueOf(minute)));
								}
							} else if (hourOfDay == ca
									.get(Calendar.HOUR_OF_DAY)) {
								if (minute < ca.get(Calendar.MINUTE)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat(
											"HH:mm");
									String Current_Time = sdf
											.format(current_time);
									etTime.setText(Current_Time);
									showToast("Selected date is allright but time is smaller");
								} else {
									String timeSet = (String.valueOf(hourOfDay))
											+ ":" + (String.valueOf(minute));

									if ((String.valueOf(minute)).length() == 1) {

										String newminit = "0"
												+ (String.valueOf(minute));

										etTime.setText((String
												.valueOf(hourOfDay)) + ":"
												+ newminit);
									} else {
										etTime.setText((String
												.valueOf(hourOfDay))
												+ ":"
												+ (String.valueOf(minute)));
									}
								}
							}
						} else {
							// Dates that pass the field-by-field test but are not today take the
							// chosen time unchanged.
							String timeSet = (String.valueOf(hourOfDay)) + ":"
									+ (String.valueOf(minute));

							if ((String.valueOf(minute)).length() == 1) {

								String newminit = "0" + (String.valueOf(minute));

								etTime.setText((String.valueOf(hourOfDay))
										+ ":" + newminit);
							} else {
								etTime.setText((String.valueOf(hourOfDay)) + ":"
										+ (String.valueOf(minute)));
							}
						}
					} else {
						// A later date can fail the field-by-field test, for example day 5 of next
						// month when today is day 20. The date text is then parsed, and only an
						// exact match with today leads to the time check.
						String[] items = etdate.getText().toString()
								.split("-");
						int newMyday = 0;
						int newMyMonth = 0;
						int newMyYear = 0;
						for (String item : items) {
							newMyday = Integer.parseInt(items[0]);
							newMyMonth = Integer.parseInt(items[1]);
							newMyYear = Integer.parseInt(items[2]);
						}

						// The month in the text is 1-based, so 1 is subtracted before comparing
						// with Calendar.MONTH.
						if ((newMyday == ca.get(Calendar.DAY_OF_MONTH))
								&& (newMyMonth - 1 == ca.get(Calendar.MONTH))
								&& (newMyYear == ca.get(Calendar.YEAR))) {
							if (hourOfDay < ca.get(Calendar.HOUR_OF_DAY)) {
								Date current_time = cal.getTime();
								SimpleDateFormat sdf = new SimpleDateFormat(
										"HH:mm");
								String Current_Time = sdf.format(current_time);
								etTime.setText(Current_Time);
								showToast("Selected date is allright but time is smaller");
							} else if (hourOfDay > ca
									.get(Calendar.HOUR_OF_DAY)) {
								String timeSet = (String.valueOf(hourOfDay))
										+ ":" + (String.valueOf(minute));

								if ((String.valueOf(minute)).length() == 1) {

									String newminit = "0"
											+ (String.valueOf(minute));

									etTime.setText((String.valueOf(hourOfDay))
											+ ":" + newminit);
								} else {
									etTime.setText((String.valueOf(hourOfDay))
											+ ":" + (String.valueOf(minute)));
								}
							} else if (hourOfDay == ca
									.get(Calendar.HOUR_OF_DAY)) {
								if (minute < ca.get(Calendar.MINUTE)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat(
											"HH:mm");
									String Current_Time = sdf
											.format(current_time);
									etTime.setText(Current_Time);
									showToast("Selected date is allright but time is smaller");
								} else {
									String timeSet = (String.valueOf(hourOfDay))
											+ ":" + (String.valueOf(minute));

									if ((String.valueOf(minute)).length() == 1) {

										String newminit = "0"
												+ (String.valueOf(minute));

										etTime.setText((String
												.valueOf(hourOfDay)) + ":"
												+ newminit);
									} else {
										etTime.setText((String
												.valueOf(hourOfDay))
												+ ":"
												+ (String.valueOf(minute)));
									}
								}
							}
						} else {
							String timeSet = (String.valueOf(hourOfDay)) + ":"
									+ (String.valueOf(minute));

							if ((String.valueOf(minute)).length() == 1) {

								String newminit = "0" + (String.valueOf(minute));

								etTime.setText((String.valueOf(hourOfDay))
										+ ":" + newminit);
							} else {
								etTime.setText((String.valueOf(hourOfDay)) + ":"
										+ (String.valueOf(minute)));
							}
						}
					}
				}

			}

		}
	};

	/**
	 * Holds one alarm row's views: date and time text, row number and delete button.
	 */
	class ViewHolderMood {
		TextView txtAlarmDateTime;
		TextView txtAlarmNumber;
		ImageView btn_remove;
	}

	/**
	 * Shows a short platform toast, unlike showToast, which opens a dialog.
	 */
	public void toast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Loads the moods off the UI thread. Exceptions are swallowed, so on failure the grid simply
	 * keeps its previous state.
	 */
	public void getSwitchData() {
		new Thread() {
			public void run() {
				try {
					getMoodData();
				} catch (Exception e) {

				}
			}

		}.start();
	}

	/**
	 * Static, so the list is shared by every instance of the fragment and outlives it. The grid
	 * adapter wraps this same object, and deletions through the adapter change it.
	 */
	public static ArrayList<modelMoods> data_Moods = new ArrayList<modelMoods>();
	modelMoods mmoods;
	/**
	 * Alarms of the mood whose info panel was last opened. The info panel, its adapters and the
	 * swipe handler all work on this one list.
	 */
	private ArrayList<modelMoods> data_Moods2 = new ArrayList<modelMoods>();
	/**
	 * Shared helper reference: fetchmoodname closes and nulls it, and the info and delete handlers
	 * assign new instances.
	 */
	DatabaseHelper DbHelper = null;

	public void getMoodData() {
		try {
			// The list is cleared before the database read so that moods of another room do not
			// remain if the read finds none.
			data_Moods.clear();
			fetchmoodname(currRoomId);
			// Message 3 asks handGetSwitch to show the loaded moods on the handler's thread
			// instead of this worker thread.
			handGetSwitch.sendEmptyMessage(3);

		} catch (Exception e) {

		}
	}

	Handler handNWerror = new Handler() {
		@SuppressWarnings("static-access")
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			builder.setTitle("Brightway Controls");

			if (msg.what == 0) {
				builder.setMessage("Unable to reach server.\nPlease check your internet connection.");
			} else if (msg.what == 1) {
				builder.setMessage("Please Connect to Internet");
			} else if (msg.what == 2) {
				builder.setMessage("Server not responding");
			}
		}
	};

	/**
	 * Created with the no-argument Handler constructor during fragment construction, so it runs on
	 * that thread's Looper, where views may be touched.
	 */
	Handler handGetSwitch = new Handler() {
		private String respMsg;

		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
				builder.setTitle("Brightway Controls");
				builder.setMessage(respMsg);
				break;

			case 3:
				// An empty list hides the grid and shows the empty background; otherwise the grid
				// is shown and given a new adapter over data_Moods.
				if (data_Moods.size() == 0) {
					gridMoods.setVisibility(View.GONE);
					llbg.setVisibility(View.VISIBLE);
				} else {
					if (llbg.getVisibility() == View.VISIBLE) {
						llbg.setVisibility(View.GONE);
					}
					if (gridMoods.getVisibility() == View.GONE) {
						gridMoods.setVisibility(View.VISIBLE);
					}
					gridMoods.setAdapter(new customAdpterMoods(mContext,
							data_Moods));
				}
				break;
			}
		}
	};

	/**
	 * Reads every mood of the given room from columns "ID", "mood_name", "home_id" and "room_id"
	 * into data_Moods.
	 */
	public void fetchmoodname(String currRoomId2) {
		DbHelper = new DatabaseHelper(mContext);
		try {
			System.out.println("fetching MOODS");

			cur = DbHelper.getMoodsOnly(currRoomId2);
			Logger.debugE("TOTAL MOODSs IN DB" + cur.getCount());
			if (cur != null && cur.getCount() > 0) {
				Logger.debugE("TOTAL moods IN DB" + cur.getCount());
				cur.moveToFirst();
				data_Moods.clear();
				for (int i = 0; i < cur.getCount(); i++) {
					mmoods = new modelMoods();
					mmoods.setMoodId(cur.getString(cur
							.getColumnIndex("ID")));
					mmoods.setMoodName(cur.getString(cur
							.getColumnIndex("mood_name")));
					mmoods.setMhome_id(cur.getString(cur
							.getColumnIndex("home_id")));
					mmoods.setMroom_id(cur.getString(cur
							.getColumnIndex("room_id")));
					System.out.println("MOOD id: "
							+ cur.getString(cur
									.getColumnIndex("ID")));
					data_Moods.add(mmoods);
					cur.moveToNext();

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (DbHelper != null) {
				DbHelper.close();
				DbHelper = null;
			}
			if (cur != null) {
				cur.close();
				cur = null;
			}

		}
	}

	/**
	 * Grid adapter for moods. The mood whose id equals ApplicationClass.SelectedMood is drawn
	 * green and the rest blue.
	 */
	public class customAdpterMoods extends BaseAdapter {
		private Context activity;
		private LayoutInflater inflater = null;
		ArrayList<modelMoods> MoodList = new ArrayList<modelMoods>();
		ArrayList<String> IconList = new ArrayList<String>();
		int mSelectedItem;

		class ViewHolderCity1 {
			TextView txtSubcategoryName;
			LinearLayout llmoods;
			ImageButton btndelete;

		}

		public customAdpterMoods(Context applicationContext,
				ArrayList<modelMoods> data_Moods2) {
			this.activity = applicationContext;
			MoodList = data_Moods2;
			this.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * MoodList is the same list object passed in, so this removal also changes the
		 * caller's list.
		 */
		public void removeitem(int arg2) {
			MoodList.remove(arg2);
			notifyDataSetChanged();
		}

		/**
		 * Swaps the backing list but does not notify, so the grid changes only at the next
		 * notifyDataSetChanged.
		 */
		public void changeData(ArrayList<modelMoods> data) {
			MoodList = data;

			int size = MoodList.size();

		}

		@Override
		public int getCount() {
			return MoodList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		public int getSelectedPos() {
			return ApplicationClass.SelectedMood;
		}

		/**
		 * Stores the mood id globally despite the parameter name, and getView compares each row's
		 * id against it.
		 */
		public void setSelectedPos(int positin) {
			System.out.println("COLOR : " + positin);

			ApplicationClass.SelectedMood = positin;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;

			// Both branches inflate a new view, so convertView is never reused. The holder is the
			// outer field and is overwritten on each call.
			if (vi == null) {
				holder = new ViewHolderCity1();
				vi = inflater.inflate(R.layout.textgrid, null);

				holder.llmoods = (LinearLayout) vi.findViewById(R.id.GridItem);
				holder.txtSubcategoryName = (TextView) vi
						.findViewById(R.id.grid_item_text);

				vi.setTag(R.layout.textgrid, holder);
			} else {
				holder = new ViewHolderCity1();
				vi = inflater.inflate(R.layout.textgrid, null);

				holder.llmoods = (LinearLayout) vi.findViewById(R.id.GridItem);
				holder.txtSubcategoryName = (TextView) vi
						.findViewById(R.id.grid_item_text);

				vi.setTag(R.layout.textgrid, holder);
			}

			// Fades the cell through listtransition over 1000 ms on press and restores the blue
			// background on release. Returning false lets the grid's click and long-click
			// listeners still receive the gesture.
			holder.llmoods.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent me) {
					final int action = me.getActionMasked();

					float currentXPosition = me.getX();
					float currentYPosition = me.getY();

					@SuppressWarnings("unused")
					int pos = gridMoods.pointToPosition(
							(int) currentXPosition, (int) currentYPosition);
					if (action == me.ACTION_DOWN) {
						TransitionDrawable transition = (TransitionDrawable) mContext
								.getResources().getDrawable(
										R.drawable.listtransition);
						v.setBackgroundDrawable(transition);
						transition.startTransition(1000);
						System.out.println("TOUCHING ");
					}
					if (action == me.ACTION_UP) {
						v.setBackgroundResource(R.drawable.mood_blue);
					}

					return false;
				}
			});

			vi.setTag(position);

			System.out.println(" ARRAY MOOD POSITION : "
					+ MoodList.get(position).getMoodId().toString());
			System.out.println(" ApplicationClass.SelectedMood POSITION : "
					+ ApplicationClass.SelectedMood);
			// Ids are compared as strings, so the selection must be stored as the same integer the
			// id text parses to.
			if ((MoodList.get(position).getMoodId())
					.toString()
					.equals(Integer.toString(ApplicationClass.SelectedMood))) {
				System.out.println(" IF = = position");
				holder.llmoods.setBackgroundResource(R.drawable.mood_green);
			} else {
				System.out.println(" ELSE = position");
				holder.llmoods.setBackgroundResource(R.drawable.mood_blue);
			}

			holder.txtSubcategoryName.setText(MoodList.get(position)
					.getMoodName().toString().toUpperCase());

			return vi;
		}

	}

	customAdpterMoods.ViewHolderCity1 holder;

	/**
	 * Sends the sb frame, first to the local receiver if APP_XMPP is authenticated, otherwise to
	 * the server receiver through SEN_SEVEN_XMPP. If neither is authenticated nothing is sent.
	 */
	private class initMood extends AsyncTask<String, Void, String> {
		String response = "";
		private View content;
		boolean initaddCell = false;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... urls) {
			String s = urls[0];
			Message msg = new Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);
			msg.setBody(s);

			Message msg1 = new Message(Constant.XMPP_RECEIVER_SERVER,
					Type.chat);
			msg1.setBody(s);
			if (ApplicationClass.APP_XMPP != null) {
				try {
					if (ApplicationClass.APP_XMPP.isAuthenticated()) {
						ApplicationClass.APP_XMPP.sendPacket(msg);
						System.out.println("CONNECTED AND SENDING: " + s);

						// Counters are zeroed only after a successful send; the tap handler zeroes
						// them as well.
						RGBCounter = 0;
						SwitchCounter = 0;

					} else {
						if (ApplicationClass.SEN_SEVEN_XMPP != null) {

							if (ApplicationClass.SEN_SEVEN_XMPP
									.isAuthenticated()) {

								ApplicationClass.SEN_SEVEN_XMPP
										.sendPacket(msg1);
								System.out
										.println("CONNECTED AND SENDING: TO SERVER SWITCHES OF MOOD "
												+ s);

								RGBCounter = 0;
								SwitchCounter = 0;

							}
						}

						System.out.println("CONNECTED NOT WITH MOBILE DATA");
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

			// Runs on the UI thread after the switch frame task and starts the AC frame with
			// ac_Temp's value at that moment, which is the last encoded record's AC value.
			new initMoodAC().execute(ac_Temp);

		}
	}

	/**
	 * Sends the AC value prefixed with a fresh timestamp and a space, with the same
	 * local-then-server fallback as initMood.
	 */
	private class initMoodAC extends AsyncTask<String, Void, String> {
		String response = "";
		private View content;
		boolean initaddCell = false;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... urls) {
			String s = urls[0];
			Date today = Calendar.getInstance().getTime();
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// A new timestamp is taken because this task runs after initMood, and the result is
			// also written back to the shared DATE_FORMAT field.
			DATE_FORMAT = formatter.format(today);

			Message msg = new Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);
			String AC_STRING_XMPP = DATE_FORMAT + " " + s;
			msg.setBody(AC_STRING_XMPP);

			Message msg1 = new Message(Constant.XMPP_RECEIVER_SERVER,
					Type.chat);
			msg1.setBody(AC_STRING_XMPP);
			if (ApplicationClass.APP_XMPP != null) {

				try {

					if (ApplicationClass.APP_XMPP.isAuthenticated()) {
						ApplicationClass.APP_XMPP.sendPacket(msg);
						System.out.println("CONNECTED AND SENDING: " + s);

					} else {
						if (ApplicationClass.SEN_SEVEN_XMPP != null) {
							try {

								if (ApplicationClass.SEN_SEVEN_XMPP
										.isAuthenticated()) {
									ApplicationClass.SEN_SEVEN_XMPP
											.sendPacket(msg1);
									System.out
											.println("CONNECTED AND SENDING TO SERVER AC STRING OF MOOD: "
													+ s);

								} else {
									System.out
											.println("CONNECTED NOT WITH MOBILE DATA");
								}
							} catch (NullPointerException e) {
							}

						}

						System.out.println("CONNECTED NOT WITH MOBILE DATA");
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

	/**
	 * Sends an alarm frame and, only if it was sent, records the alarm in the database with "date
	 * time" text, room id, the full frame and the mood id.
	 */
	private class initMoodALARM extends AsyncTask<String, Void, String> {
		String response = "";
		private View content;
		boolean initaddCell = false;

		private DatabaseHelper dbhelper;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... urls) {
			String s = urls[0];
			String DateToDb = urls[1];
			String TimeToDb = urls[2];
			String MoodIdtoDB = urls[3];

			System.out.println("MOOD ID   : " + MoodIdtoDB);

			Message msg = new Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);

			msg.setBody(s);

			Message msg2 = new Message(Constant.XMPP_RECEIVER_SERVER,
					Type.chat);

			msg2.setBody(s);

			if (ApplicationClass.APP_XMPP != null) {
				try {
					// Unlike the tap tasks, this task requires each connection to be both
					// authenticated and connected.
					if (ApplicationClass.APP_XMPP.isAuthenticated()
							&& ApplicationClass.APP_XMPP.isConnected()) {
						ApplicationClass.APP_XMPP.sendPacket(msg);
						System.out.println("CONNECTED AND SENDING LOCAL ALARM : "
								+ s);
						// The stored frame is read back later by alarm deletion, which changes its
						// character at index 26 and sends it again.
						dbhelper = new DatabaseHelper(getActivity());
						dbhelper.AddMoodAlarmToDB(DateToDb + " " + TimeToDb,
								currRoomId, s, MoodIdtoDB);

						RGBCounter = 0;
						SwitchCounter = 0;

					} else {

						System.out.println("CONNECTED NOT WITH MOBILE DATA");

						if (ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()
								&& ApplicationClass.SEN_SEVEN_XMPP
										.isConnected()) {
							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg2);
							System.out
									.println("CONNECTED AND SENDING SERVER ALARM: "
											+ s);

							dbhelper = new DatabaseHelper(getActivity());
							dbhelper.AddMoodAlarmToDB(DateToDb + " " + TimeToDb,
									currRoomId, s, MoodIdtoDB);
							RGBCounter = 0;
							SwitchCounter = 0;

						} else {
							System.out.println("CONNECTED NOT WITH MOBILE DATA");
							// Dialogs must be shown on the UI thread, so the offline message is
							// posted there from this background method.
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									showToast("Please check your connection!");
								}
							});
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

	/**
	 * Sends the sb1 frame for types "7", "8" and "9" with the same local-then-server fallback as
	 * initMood, without touching the counters.
	 */
	private class initRGB extends AsyncTask<String, Void, String> {
		String response = "";

		private View content;
		boolean initaddCell = false;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... urls) {
			String s = urls[0];
			Message msg = new Message(Constant.XMPP_RECEIVER_LOCAL, Type.chat);

			msg.setBody(s);

			Message msg1 = new Message(Constant.XMPP_RECEIVER_SERVER,
					Type.chat);

			msg1.setBody(s);
			if (ApplicationClass.APP_XMPP != null) {

				try {
					if (ApplicationClass.APP_XMPP.isAuthenticated()) {
						ApplicationClass.APP_XMPP.sendPacket(msg);
						System.out.println("CONNECTED AND SENDING: " + s);

					} else {
						if (ApplicationClass.SEN_SEVEN_XMPP != null) {
							try {
								if (ApplicationClass.SEN_SEVEN_XMPP
										.isAuthenticated()) {
									ApplicationClass.SEN_SEVEN_XMPP
											.sendPacket(msg1);
									System.out
											.println("CONNECTED AND SENDING TO SSERVER RGB STRING OF MOOD: "
													+ s);

								} else {

									System.out
											.println("CONNECTED NOT WITH MOBILE DATA");
								}
							} catch (NullPointerException e) {
							}
						}

						System.out.println("CONNECTED SERVER DATA");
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

	/**
	 * Shows a custom toast from the toast layout, 200 pixels above the bottom, to confirm a mood
	 * deletion.
	 */
	public void showCustomAlert() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View toastRoot = inflater.inflate(R.layout.toast, null);
		Toast toast = new Toast(mContext);
		((TextView) toastRoot.findViewById(R.id.moodname))
				.setText("Mood Deleted successfully");
		toast.setView(toastRoot);
		toast.setGravity(Gravity.BOTTOM, 0, 200);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Shows a modal dialog titled with the app name, with a single OK button that only dismisses
	 * it.
	 */
	void showToast(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.setTitle(R.string.app_name);
		builder.setMessage("" + msg);
		builder.create().show();

	}

	/**
	 * Adapter for the alarm rows in the long-press dialog. Each row shows its 1-based number, date
	 * and time, and a delete button that a swipe reveals.
	 */
	public class customAdpterAlarmMood extends BaseAdapter {
		private Context activity;
		private LayoutInflater inflater = null;
		ArrayList<modelMoods> AlarmList = new ArrayList<modelMoods>();
		ArrayList<String> IconList = new ArrayList<String>();

		public customAdpterAlarmMood(Context applicationContext,
				ArrayList<modelMoods> data_Moods2) {
			this.activity = applicationContext;
			AlarmList = data_Moods2;
			this.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Swaps the list and notifies, so bound views redraw immediately.
		 */
		public void changeData(ArrayList<modelMoods> data) {
			AlarmList = data;
			int size = AlarmList.size();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return AlarmList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolderMood holder = new ViewHolderMood();

			try {

				// New rows are inflated and their holder stored under the layout id key. Reused
				// rows take the holder back from that key, so the plain tag stays free for the
				// position.
				if (convertView == null) {
					convertView = inflater.inflate(
							R.layout.pop_up_alarminfo_text, null);
					holder.txtAlarmDateTime = (TextView) convertView
							.findViewById(R.id.txtalarminfo);
					holder.txtAlarmNumber = (TextView) convertView
							.findViewById(R.id.txtalarmnumber);
					holder.btn_remove = (ImageView) convertView
							.findViewById(R.id.imgdelete);
					holder.btn_remove.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							// The position is read from the button's tag, which getView refreshes
							// on every bind, so a reused row deletes the alarm it now shows.
							final int pos = (Integer) v.getTag();
							AlertDialog.Builder builder = new AlertDialog.Builder(
									mContext);
							builder.setTitle("Brightway Control");
							builder.setMessage("Are you sure you want to delete "
									+ AlarmList.get(pos)
											.getMoodAlarmDateTime());
							builder.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The delete button is marked hidden in the model
											// first, so redraws no longer show it.
											AlarmList.get(pos).setVisible(false);

											String alarmIdToDelete = AlarmList
													.get(pos).getAlarmID();

											// Reads the stored frame for this alarm id through the
											// DbHelper set when the info panel was opened.
											cur = DbHelper
													.GetMoodAlarmString(alarmIdToDelete);
											StringBuilder alarmFrame = null;
											Logger.debugE("alarm MOODSs IN DB"
													+ cur.getCount()
													+ "mood id :"
													+ alarmIdToDelete);
											if (cur != null
													&& cur.getCount() > 0) {
												Logger.debugE("Aaalrm moods IN DB"
														+ cur.getCount());
												cur.moveToFirst();

												for (int i = 0; i < cur
														.getCount(); i++) {

													String finalstring = cur
															.getString(cur
																	.getColumnIndex("String_final"));
													System.out
															.println("STRING FOR DELERE :"
																	+ finalstring);
													alarmFrame = new StringBuilder(
															finalstring);
													// In a stored frame, index 26 holds the "1" that
													// follows "002", given the 19-character timestamp, a
													// space and a 3-digit length. It is replaced with
													// "2" to build the frame sent for deletion.
													alarmFrame.setCharAt(26, '2');
													System.out
															.println("STRING FOR Stroin :"
																	+ alarmFrame.toString());
													cur.moveToNext();
												}

												llinfoalarm
														.setVisibility(View.VISIBLE);
												listAlarmInfo
														.setAdapter(new customAdpterAlarmMood(
																getActivity()
																		.getApplicationContext(),
																data_Moods2));

											}

											// The deletion frame goes only to the local receiver;
											// there is no fallback to the server connection.
											Message msg = new Message(
													Constant.XMPP_RECEIVER_LOCAL,
													Type.chat);

											msg.setBody(alarmFrame.toString());

											if (ApplicationClass.APP_XMPP != null) {
												try {
													if (ApplicationClass.APP_XMPP
															.isAuthenticated()) {
														ApplicationClass.APP_XMPP
																.sendPacket(msg);
														System.out
																.println("SENDING STRING FOR DELETE "
																		+ alarmFrame.toString());
														// The database row and the list entry are removed
														// only after the packet is sent, and the panel hides
														// once no alarms remain.
														DbHelper = new DatabaseHelper(
																getActivity());
														DbHelper.deletemoodAlarInfoSingle(alarmIdToDelete);
														data_Moods2.remove(pos);
														v.setVisibility(View.GONE);
														changeData(data_Moods2);
														if (data_Moods2.size() == 0) {
															llinfoalarm
																	.setVisibility(View.GONE);
														}

													} else {

														System.out
																.println("CONNECTED NOT WITH MOBILE DATA");
													}

												} catch (NullPointerException e) {

												}

											} else {
												System.out.println("CONNECTED NOT ");
											}

										}

									});
							builder.setNegativeButton("No",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}

									});

							builder.create().show();

						}
					});
					convertView.setTag(R.layout.pop_up_alarminfo_text, holder);
				} else {
					holder = (ViewHolderMood) convertView
							.getTag(R.layout.pop_up_alarminfo_text);
				}

				// The position is stored in the row's plain tag for MyTouchListener and in the
				// button's tag for the delete handler.
				convertView.setTag(position);
				convertView.setOnTouchListener(mOnTouchListener);
				holder.btn_remove.setTag(position);
				// Each row's button follows its model's visible flag, so a revealed button stays
				// revealed after scrolling.
				if (AlarmList.get(position).isVisible()) {
					holder.btn_remove.setVisibility(View.VISIBLE);
				} else {
					holder.btn_remove.setVisibility(View.GONE);
				}

				System.out.println("ARRAY SIXE "
						+ AlarmList.get(position).getMoodAlarmDateTime()
								.toString());
				holder.txtAlarmDateTime.setText(AlarmList.get(position)
						.getMoodAlarmDateTime().toString());
				holder.txtAlarmNumber.setText((position + 1) + ". ");

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

	}

	private MyTouchListener mOnTouchListener;

	/**
	 * Turns horizontal swipes on alarm rows into showing or hiding that row's delete button.
	 */
	class MyTouchListener implements android.view.View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			ViewHolderMood holder = (ViewHolderMood) v
					.getTag(R.layout.pop_up_alarminfo_text);
			int action = event.getAction();
			// The position comes from the row's plain tag and the holder from the layout id key,
			// both set in getView.
			int position = (Integer) v.getTag();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				action_down_x = (int) event.getX();
				Log.d("action", "ACTION_DOWN - ");
				break;
			case MotionEvent.ACTION_UP:
				Log.d("action", "ACTION_UP - ");
				calcuateDifference(holder, position);
				action_down_x = 0;
				action_up_x = 0;
				difference = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				// difference is the down x minus the latest x, so it is positive for a leftward
				// swipe.
				action_up_x = (int) event.getX();
				difference = action_down_x - action_up_x;
				Log.d("action", "ACTION_MOVE - ");
				break;
			}

			// Returning true consumes every touch, so rows react only to swipes and never to taps.
			return true;
		}
	}

	private void calcuateDifference(final ViewHolderMood holder,
			final int position) {
		// Touch events arrive on the UI thread, and runOnUiThread runs the action at once in that
		// case, so difference is read before ACTION_UP resets it to 0.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// A leftward swipe of more than 75 pixels shows the button; for example, down at x
				// 300 and up at x 200 gives 100.
				if (difference > 75) {
					holder.btn_remove.setVisibility(View.VISIBLE);
					data_Moods2.get(position).setVisible(true);
				}

				// A rightward swipe of more than 75 pixels hides the button and clears the model
				// flag.
				if (difference < -75) {
					holder.btn_remove.setVisibility(View.GONE);
					data_Moods2.get(position).setVisible(false);
					customAdpterAlarmMood_2.changeData(data_Moods2);
				}
			}
		});

	}

	/**
	 * Touch state for the current swipe on an alarm row, reset to 0 after each ACTION_UP.
	 */
	private int action_down_x = 0;
	private int action_up_x = 0;
	private int difference = 0;

}
