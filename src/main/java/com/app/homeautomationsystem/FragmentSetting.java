/*
 * Lets the user view, add, edit and delete timed alarms for one switch, and rename that switch.
 * onCreate reads the switch's ids from the arguments. onCreateView then loads the stored alarms
 * into data_new and builds one row per model through add_view, which records each row's widgets in
 * customll and tags them with the row index. Click handlers pass that index through fields such as
 * IDNo, IDNo1 and idA to the picker listeners and to the delete and save code. Saving runs
 * BindAlarm, which sends an XMPP frame, posts to the web service and writes the database;
 * handSaveAlarm then reloads the rows through listAlarm.
 */
package com.app.homeautomationsystem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.http.WebServiceRequest;
import com.app.utils.Constant;
import com.app.utils.Logger;
import com.app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

/**
 * Rows, pickers and tasks share their state through the fields below rather than through
 * parameters, so a handler reads the values set by the click that opened it. The rebuild paths
 * reset position to 0 and clear customll first, so that tags stay equal to list indices.
 */
@SuppressLint("ValidFragment")
public class FragmentSetting extends Fragment {
	Button btnSaveName;
	EditText SwitchName;
	private ProgressDialog Dialog;
	Dialog Customdialog;
	String imei = "013333000733097";

	LayoutInflater inflater;
	/**
	 * Tag for the next row add_view builds. add_view increments it after each row, so rows built
	 * in one pass get 0, 1, 2 and so on. Only the row tagged 0 keeps its edit controls enabled,
	 * because add_view disables them whenever position is not 0.
	 */
	int position = -1;
	/**
	 * Count of alarm rows as this fragment tracks them. It goes up once per loaded row in
	 * initAlarm and once per blank row the add button creates, and goes down on each delete. The
	 * add button uses counter - 1 as the customll index to check, and listAlarm compares counter
	 * with the number of stored alarms to decide whether to keep a blank row.
	 */
	int counter = 0;
	/**
	 * Row index whose date is being picked. The date field and calendar button clicks set it, and
	 * mDateSetListener reads it.
	 */
	int IDNo = 0;
	/**
	 * Row index of the time picker that is open. mTimeSetListener writes into customll.get(IDNo1)
	 * and also reads data_new.get(IDNo1).
	 */
	int IDNo1 = 0;
	int IDNo2 = 0;
	/**
	 * Trimmed contents of the name field, read by BindSwitchName in the background.
	 */
	String EditedName = "";
	/**
	 * Last date and time chosen in the pickers. mymonth is 0-based like Calendar.MONTH, so
	 * mTimeSetListener can compare these with Calendar fields directly.
	 */
	int mymonth = 0;
	int myday = 0;
	int myyear = 0;
	int mymin = 0;
	int myhour = 0;
	/**
	 * Row index of the delete click, used to find the alarm id in data_new and to remove that
	 * model.
	 */
	int idA = 0;
	/**
	 * Date text of the row being saved or deleted, in the day-month-year form the date listener
	 * writes, such as "05-03-" followed by the year.
	 */
	String alarmDate = "";
	/**
	 * Time text of that row, with the hour unpadded and the minute in two digits, such as "9:05".
	 */
	String alarmTime = "";
	/**
	 * "1" when the row's toggle is checked and "2" otherwise. BindAlarm sends it as switch_status
	 * and stores it in the database.
	 */
	String AlrmSwitchStatus = "";
	String Alarmswitch_hardware_id = "";
	String Alarmswitch_board_id = "";
	String Alarm_id = "";
	String AlarmRoom_ID = "";
	/**
	 * Value Utils.speedTowavelenght returns for the row's seek bar. BindAlarm sends it as
	 * duty_cycle, and both frames pad it to three digits.
	 */
	int wavelenght = 0;

	/**
	 * Seek bar bucket set when the user lets go: 0 at touch start, then 1 to 5 by fifths of the 0
	 * to 100 progress.
	 */
	int tempSeekValue;

	/**
	 * Guards against a second save while one is running. The save click sets it to false; it
	 * returns to true on a validation failure, when BindAlarm is started, and after each reload or
	 * delete.
	 */
	boolean saved = true;
	private View content;
	/**
	 * The add button only acts while this is false. add_view sets it to true after building an
	 * editable row, and a save sets it to true as well, so no further blank row can be added until
	 * a load, reload or delete sets it back to false.
	 */
	boolean AddCell = true;
	Cursor cur;

	/**
	 * Id that onCreateDialog answers with a date picker.
	 */
	final int DATE_DIALOG_ID = 1111;
	public static final int DIALOG_LOADING = 1;
	/**
	 * Widget holders, one per visible row, in the order add_view built them; index i is the row
	 * whose widgets carry tag i.
	 */
	ArrayList<CustomLayout> customll = new ArrayList<CustomLayout>();
	/**
	 * Alarm models in display order, reversed from the stored order. After a rebuild, index i
	 * matches customll index i.
	 */
	public ArrayList<modelValue> data_new = new ArrayList<modelValue>();

	Button btnAddEditFrag = null;
	LinearLayout myLayout = null;
	DatabaseHelper dbhelper;
	String SWITCH_ID = "";
	String SWITCH_NAME = "";
	int newhour = 0;
	int newminutes = 0;
	String respMsg;
	Button btnBack = null;
	String switch_type = "";
	String Home_Type = "";
	String alarmstatus = "";

	/**
	 * Row most recently built by add_view. The rebuild loops fill it with the model's values right
	 * after each add_view call.
	 */
	private CustomLayout customLayout;
	boolean tabletSize;
	EditText editText;
	TextView txtTitle;

	/**
	 * Parts of the text frame that BindAlarm and the delete confirmation assemble. Because they
	 * are held in fields, the two share them.
	 */
	private String DATE_FORMAT, DATA_LENGTH, FUNC_CODE, ONE, TWO, THREE, FOUR, FIVE;

	public FragmentSetting() {
	}

	/**
	 * Reads the switch this screen edits from the argument keys "message" to "message6". A missing
	 * key leaves the field at its empty default.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(getActivity());

		Bundle type = getArguments();
		if (type != null && type.containsKey("message")) {
			SWITCH_ID = type.getString("message");
		}
		if (type != null && type.containsKey("message1")) {
			SWITCH_NAME = type.getString("message1");
		}
		if (type != null && type.containsKey("message2")) {
			Alarmswitch_board_id = type.getString("message2");
		}
		if (type != null && type.containsKey("message3")) {
			Alarmswitch_hardware_id = type.getString("message3");
		}
		if (type != null && type.containsKey("message4")) {
			AlarmRoom_ID = type.getString("message4");
		}
		if (type != null && type.containsKey("message5")) {
			switch_type = type.getString("message5");
		}

		// The home type selects a static flag in Constant, with "0" to "5" each mapping to one
		// flag; any other value sets none. This method never sets a flag back to false.
		if (type != null && type.containsKey("message6")) {
			Home_Type = "";
			Home_Type = type.getString("message6");
			if (Home_Type.equals("1")) {
				Constant.isFan = true;
			} else if (Home_Type.equals("2")) {
				Constant.isLight = true;
			} else if (Home_Type.equals("3")) {
				Constant.isSocket = true;
			} else if (Home_Type.equals("4")) {
				Constant.isAc = true;
			} else if (Home_Type.equals("5")) {
				Constant.isDeamable = true;
			} else if (Home_Type.equals("0")) {
				Constant.isHome = true;
			}
		}
		// Starts tags at 0 so that the first row built is the editable one.
		position = 0;
	}

	/**
	 * Receives the picked date for row IDNo and decides what to write into that row's date field.
	 * A day before today is replaced by today with the current time. Today is accepted only if the
	 * row's time is empty or not earlier than now. A later day is accepted as picked.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@SuppressLint("SimpleDateFormat")
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			// Skips the callback when the picker's view is not on screen.
			if (view.isShown()) {
				final Calendar cal = Calendar.getInstance();

				// c keeps the current time of day and was created after cal, so picking today is
				// not before cal, while any earlier day is.
				Calendar c = Calendar.getInstance();
				c.set(year, monthOfYear, dayOfMonth);

				view.clearFocus();

				String newDayOfMonth = "";
				String newMonthOfYear = "";
				// Stores the raw pick. The same-day test below and mTimeSetListener compare these
				// fields with today.
				myyear = year;
				mymonth = monthOfYear;
				myday = dayOfMonth;

				// Past day: today's date goes into row IDNo, and the current HH:mm goes into the
				// time field of row IDNo1, which is the row of the last time-picker click (or 0
				// before any such click).
				if (c.before(cal)) {
					if (String.valueOf(cal.get(Calendar.DAY_OF_MONTH)).length() == 1) {
						// Adding the int 0 to a String concatenates, so day 5 becomes "05". The
						// month is Calendar.MONTH + 1, so index 2 becomes "03".
						newDayOfMonth = 0 + String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
					} else {
						newDayOfMonth = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
					}
					if (String.valueOf(cal.get(Calendar.MONTH) + 1).length() == 1) {
						newMonthOfYear = 0 + String.valueOf(cal.get(Calendar.MONTH) + 1);
					} else {
						newMonthOfYear = String.valueOf(cal.get(Calendar.MONTH) + 1);
					}

					// Builds day-month-year joined with dashes. The delete and save code split
					// this on "-" and take parts 0, 1 and 2 as day, month and year.
					String date_selected = String.valueOf(newDayOfMonth) + "-" + String.valueOf(newMonthOfYear)
							+ "-" + String.valueOf(cal.get(Calendar.YEAR));
					Logger.debugE("date_selected = " + date_selected);
					customll.get(IDNo).getEtSetDate().setText(date_selected);
					Logger.println("date = " + date_selected);
					Date current_time = cal.getTime();
					final String Current_Time = new SimpleDateFormat("HH:mm").format(current_time);
					customll.get(IDNo1).getEtSetTime().setText(Current_Time);
					Log.d("Before DATE", "Northwind Before DATE");
					showToast("Selected date cannot be smaller than current date");
				} else {
					Log.d("After DATE", "Northwind After DATE");
					// mymonth and Calendar.MONTH are both 0-based, so this tests whether the pick
					// is today.
					if (myday == cal.get(Calendar.DAY_OF_MONTH) && mymonth == cal.get(Calendar.MONTH)
							&& myyear == cal.get(Calendar.YEAR)) {
						Log.d("Same DATE", "Northwind Same DATE");
						// No time set yet: the date alone is accepted, and the time check is left
						// to mTimeSetListener.
						if (TextUtils.isEmpty(customll.get(IDNo).getEtSetTime().getText().toString())) {
							Log.d("EmptyTime DATE", "Northwind EmptyTime");
							if (String.valueOf(dayOfMonth).length() == 1) {
								newDayOfMonth = 0 + String.valueOf(dayOfMonth);
							} else {
								newDayOfMonth = String.valueOf(dayOfMonth);
							}
							if (String.valueOf(monthOfYear + 1).length() == 1) {
								newMonthOfYear = 0 + String.valueOf(monthOfYear + 1);
							} else {
								newMonthOfYear = String.valueOf(monthOfYear + 1);
							}

							String date_selected = String.valueOf(newDayOfMonth) + "-"
									+ String.valueOf(newMonthOfYear) + "-" + String.valueOf(year);
							Logger.debugE("date_selected = " + date_selected);
							customll.get(IDNo).getEtSetDate().setText(date_selected);
							Logger.println("date = " + date_selected);
						} else {
							Log.d("Not EmptyTime DATE", "Northwind Not EmptyTime");
							Log.d("Not EmptyTime DATE",
									"Northwind TIME :" + customll.get(IDNo).getEtSetTime().getText().toString());
							// The split expects hour and minute separated by a colon, the form the
							// time listener writes.
							String Time_Selected = customll.get(IDNo).getEtSetTime().getText().toString();
							String[] selected_time = Time_Selected.split(":");
							int Selected_Hours = Integer.parseInt(selected_time[0]);
							int Selected_Minute = Integer.parseInt(selected_time[1]);

							// Hour earlier than now: the row is reset to today and the current
							// time, as for a past day.
							if (Selected_Hours < cal.get(Calendar.HOUR_OF_DAY)) {
								if (String.valueOf(cal.get(Calendar.DAY_OF_MONTH)).length() == 1) {
									newDayOfMonth = 0 + String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
								} else {
									newDayOfMonth = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
								}
								if (String.valueOf(cal.get(Calendar.MONTH) + 1).length() == 1) {
									newMonthOfYear = 0 + String.valueOf(cal.get(Calendar.MONTH) + 1);
								} else {
									newMonthOfYear = String.valueOf(cal.get(Calendar.MONTH) + 1);
								}

								String date_selected = String.valueOf(newDayOfMonth) + "-"
										+ String.valueOf(newMonthOfYear) + "-"
										+ String.valueOf(cal.get(Calendar.YEAR));
								Logger.debugE("date_selected = " + date_selected);
								customll.get(IDNo).getEtSetDate().setText(date_selected);
								Logger.println("date = " + date_selected);
								Date current_time = cal.getTime();
								final String Current_Time = new SimpleDateFormat("HH:mm").format(current_time);
								customll.get(IDNo1).getEtSetTime().setText(Current_Time);
								Log.d("Smaller Time DATE", "Northwind Smaller Time");
								showToast("Selected date cannot be smaller than current date");
							} else if (Selected_Hours > cal.get(Calendar.HOUR_OF_DAY)) {
								Log.d("Greater Time DATE", "Northwind Greater Time");
								if (String.valueOf(dayOfMonth).length() == 1) {
									newDayOfMonth = 0 + String.valueOf(dayOfMonth);
								} else {
									newDayOfMonth = String.valueOf(dayOfMonth);
								}
								if (String.valueOf(monthOfYear + 1).length() == 1) {
									newMonthOfYear = 0 + String.valueOf(monthOfYear + 1);
								} else {
									newMonthOfYear = String.valueOf(monthOfYear + 1);
								}

								String date_selected = String.valueOf(newDayOfMonth) + "-"
										+ String.valueOf(newMonthOfYear) + "-" + String.valueOf(year);
								Logger.debugE("date_selected = " + date_selected);
								customll.get(IDNo).getEtSetDate().setText(date_selected);
								Logger.println(" date = " + date_selected);
							} else if (Selected_Hours == cal.get(Calendar.HOUR_OF_DAY)) {
								// Same hour: an earlier minute resets as for a past time, and the
								// same or a later minute is accepted. At 14:30, a row time of
								// "14:29" resets and "14:30" is kept.
								if (Selected_Minute < cal.get(Calendar.MINUTE)) {
									if (String.valueOf(cal.get(Calendar.DAY_OF_MONTH)).length() == 1) {
										newDayOfMonth = 0 + String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
									} else {
										newDayOfMonth = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
									}
									if (String.valueOf(cal.get(Calendar.MONTH) + 1).length() == 1) {
										newMonthOfYear = 0 + String.valueOf(cal.get(Calendar.MONTH) + 1);
									} else {
										newMonthOfYear = String.valueOf(cal.get(Calendar.MONTH) + 1);
									}

									String date_selected = String.valueOf(newDayOfMonth) + "-"
											+ String.valueOf(newMonthOfYear) + "-"
											+ String.valueOf(cal.get(Calendar.YEAR));
									Logger.debugE("date_selected = " + date_selected);
									customll.get(IDNo).getEtSetDate().setText(date_selected);
									Logger.println("date = " + date_selected);
									Date current_time = cal.getTime();
									final String Current_Time = new SimpleDateFormat("HH:mm").format(current_time);
									customll.get(IDNo1).getEtSetTime().setText(Current_Time);
									Log.d("Smaller Time DATE", "Northwind Smaller Time");
									showToast("Selected date cannot be smaller than current date");
								} else {
									Log.d("Greater Time DATE", "Northwind Greater Time");
									if (String.valueOf(dayOfMonth).length() == 1) {
										newDayOfMonth = 0 + String.valueOf(dayOfMonth);
									} else {
										newDayOfMonth = String.valueOf(dayOfMonth);
									}
									if (String.valueOf(monthOfYear + 1).length() == 1) {
										newMonthOfYear = 0 + String.valueOf(monthOfYear + 1);
									} else {
										newMonthOfYear = String.valueOf(monthOfYear + 1);
									}

									String date_selected = String.valueOf(newDayOfMonth) + "-"
											+ String.valueOf(newMonthOfYear) + "-" + String.valueOf(year);
									Logger.debugE("date_selected = " + date_selected);
									customll.get(IDNo).getEtSetDate().setText(date_selected);
									Logger.println(" date = " + date_selected);
								}
							}
						}
					} else {
						// Any later day is accepted regardless of the row's time.
						Log.d("Greater DATE", "Northwind Greater DATE");
						if (String.valueOf(dayOfMonth).length() == 1) {
							newDayOfMonth = 0 + String.valueOf(dayOfMonth);
						} else {
							newDayOfMonth = String.valueOf(dayOfMonth);
						}
						if (String.valueOf(monthOfYear + 1).length() == 1) {
							newMonthOfYear = 0 + String.valueOf(monthOfYear + 1);
						} else {
							newMonthOfYear = String.valueOf(monthOfYear + 1);
						}

						String date_selected = String.valueOf(newDayOfMonth) + "-" + String.valueOf(newMonthOfYear)
								+ "-" + String.valueOf(year);
						Logger.debugE("date_selected = " + date_selected);
						customll.get(IDNo).getEtSetDate().setText(date_selected);
						Logger.println("date = " + date_selected);
					}
				}

			}
		}
	};

	/**
	 * Loads this switch's alarms from the database on the calling thread and builds one read-only
	 * row per alarm, showing Customdialog while it runs. onCreateView calls it after finding
	 * myLayout, because the rows are added to it. A read failure is printed and no rows are built,
	 * but AddCell is still cleared so the add button works.
	 */
	void initAlarm() {
		Customdialog.show();
		@SuppressWarnings("unused")
		boolean initaddCell = false;
		// Starts from an empty list so that repeated loads do not duplicate models.
		data_new.clear();

		dbhelper = new DatabaseHelper(getActivity().getApplicationContext());
		try {

			// Selects alarms by the hardware id, board id and room id read in onCreate.
			cur = dbhelper.getAlarmForSwitch(Alarmswitch_hardware_id, Alarmswitch_board_id, AlarmRoom_ID);
			if (cur != null && cur.getCount() > 0) {

				Logger.debugE("TOTAL ALARM IN DB FOR SWITCH NAME : " + SWITCH_NAME + " HARDWARE ID "
						+ Alarmswitch_hardware_id + "  : TOTAL " + cur.getCount());
				cur.moveToFirst();

				for (int i = 0; i < cur.getCount(); i++) {

					modelValue mv = new modelValue();

					mv.setEtSetDate(cur.getString(cur.getColumnIndex("date")));
					mv.setEtSetTime(cur.getString(cur.getColumnIndex("time")));
					mv.setAlrm_Id(cur.getString(cur.getColumnIndex("alarm_id")));
					// duty_cycle is stored as text and parsed to an int. A non-numeric value
					// throws, the catch prints it, and initaddCell stays false.
					String SPEED = cur.getString(cur.getColumnIndex("duty_cycle"));
					mv.setSeekSpeed((Integer.parseInt(SPEED)));
					mv.setTglswitch(cur.getString(cur.getColumnIndex("switch_status")));
					data_new.add(mv);

					cur.moveToNext();

				}
				initaddCell = true;

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// CLOSE DATABASE AND CURSOR
			if (dbhelper != null) {
				dbhelper.close();
				dbhelper = null;
			}

			if (cur != null) {

				cur.close();
				cur = null;

			}
		}

		if (initaddCell) {

			// Reverses the list so the last database row is shown first, matching the add button,
			// which puts new blank rows at index 0.
			Collections.reverse(data_new);

			for (int k = 0; k < data_new.size(); k++) {
				// Each loaded row counts once; the add button later uses counter - 1 to find the
				// last row.
				counter++;
				// true disables every edit control of the row, so loaded alarms can only be
				// deleted, not edited.
				myLayout.addView(add_view(true));

				customLayout.etSetDate.setText(data_new.get(k).getEtSetDate().toString());
				customLayout.etSetTime.setText(data_new.get(k).getEtSetTime().toString());

				// The speed from the stored value picks the progress in steps of 20: 1 gives 20, 2
				// gives 40, 3 gives 60, 4 gives 80, 0 gives 0, and anything else gives 100. The
				// save path reverses this by dividing the progress by 20 and rounding.
				int spped = Utils.wavelenghtTospeed(getActivity(), data_new.get(k).getSeekSpeed());
				if (spped == 1) {
					customLayout.seekSpeed.setProgress(20);
				} else if (spped == 2) {
					customLayout.seekSpeed.setProgress(40);
				} else if (spped == 3) {
					customLayout.seekSpeed.setProgress(60);
				} else if (spped == 4) {
					customLayout.seekSpeed.setProgress(80);
				} else if (spped == 0) {
					customLayout.seekSpeed.setProgress(0);
				} else {
					customLayout.seekSpeed.setProgress(100);
				}

				// Only "1" checks the toggle; the save path stores "2" for an unchecked toggle.
				if (data_new.get(k).getTglswitch().equals("1")) {
					customLayout.Tglswitch.setChecked(true);
				} else {
					customLayout.Tglswitch.setChecked(false);
				}
			}

			AddCell = false;

		} else {
			Customdialog.dismiss();

			AddCell = false;
		}

		Customdialog.dismiss();
	}

	/**
	 * Builds the progress dialog, inflates the screen, loads the alarm rows, and wires the rename,
	 * back and add buttons.
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The progress dialog that the other methods show and dismiss. It is not cancelable, so
		// the user cannot close it while a load or request is running.
		Customdialog = new Dialog(ApplicationClass.Static_Context, android.R.style.Theme_Translucent_NoTitleBar);
		Customdialog.requestWindowFeature(Window.FEATURE_PROGRESS);
		Customdialog.setContentView(R.layout.custom_pd);
		Customdialog.setCancelable(false);

		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_setting, null);

		final View testll = inflater.inflate(R.layout.activity_room_switches, container, false);

		// SET VIEW TO LINEAR LAYOUT
		myLayout = (LinearLayout) root.findViewById(R.id.ll9);
		// myLayout must be set before this call, since initAlarm adds the rows to it.
		initAlarm();
		// testll is appended to root after the rows are built.
		root.addView(testll);
		SwitchName = (EditText) root.findViewById(R.id.edSwitchNamer);
		btnSaveName = (Button) root.findViewById(R.id.btnSaveName);
		SwitchName.setText(SWITCH_NAME);
		btnSaveName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
						Activity.INPUT_METHOD_SERVICE);
				// Hides the keyboard before any message dialog appears.
				inputMethodManager.hideSoftInputFromWindow(SwitchName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				EditedName = SwitchName.getText().toString().trim();

				// An empty name is rejected before the network check.
				if (!EditedName.equals("") && !EditedName.equals(null)) {
					if (isOnline(getActivity())) {

						// An unchanged name reports success without sending a request.
						if (SWITCH_NAME.toString().trim().equals(EditedName)) {
							showToast("Switch name edited successfully.");
						} else {
							BindSwitchName bindName = new BindSwitchName();
							bindName.execute();
						}
					} else {
						showToast("Please Connect to Internet");
						// Greys the shared network icon held in Constant.
						Constant.imgNetwork.setImageResource(R.drawable.icn_web_service_gray);
					}

				} else {
					showToast("Please enter valid name");
				}

			}
		});

		btnBack = (Button) root.findViewById(R.id.btnSeetingBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new RoomSwichesActivity();
				FragmentManager fm = getFragmentManager();
				FragmentRoom tempFrag = new FragmentRoom();
				Bundle b = new Bundle();
				b.putString("no", AlarmRoom_ID);
				tempFrag.setArguments(b);
				// Returns to the previous screen by popping the back stack at once.
				fm.popBackStackImmediate();
			}
		});
		btnAddEditFrag = (Button) root.findViewById(R.id.btnAddEDitFrag);

		btnAddEditFrag.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A connection is required before any row is added.
				if (!isOnline(ApplicationClass.Static_Context)) {
					showToast("Please Connect to Internet");
					return;
				} else {

					// Only acts while AddCell is false. After add_view builds an editable row,
					// AddCell becomes true, so a second click does nothing until a save, reload or
					// delete clears it.
					if (!AddCell) {
						// No rows yet: a single blank row is created as row 0.
						if (counter == 0) {

							customll.clear();
							myLayout.removeAllViews();

							modelValue mv = new modelValue();
							mv.setEtSetDate("");
							mv.setEtSetTime("");
							// Ids starting with "#" mark alarms made on this screen. Delete
							// removes them locally without DeleteView, and the Wi-Fi branch of
							// BindAlarm inserts them rather than updating them.
							String alarmId = "#" + Math.random();
							mv.setAlrm_Id(alarmId);
							mv.setTglswitch("");
							mv.setSeekSpeed(0);
							data_new.add(mv);
							position = 0;
							counter++;
							// Reversing puts the new model first, so it gets tag 0, the only tag
							// add_view leaves editable.
							Collections.reverse(data_new);

							for (int k = 0; k < data_new.size(); k++) {

								// false keeps row 0 editable; rows after it are disabled because
								// their position is not 0.
								myLayout.addView(add_view(false));

								customLayout.etSetDate.setText(data_new.get(k).getEtSetDate().toString());
								customLayout.etSetTime.setText(data_new.get(k).getEtSetTime().toString());

								int spped = Utils.wavelenghtTospeed(getActivity(), data_new.get(k).getSeekSpeed());
								if (spped == 1) {
									customLayout.seekSpeed.setProgress(20);
								} else if (spped == 2) {
									customLayout.seekSpeed.setProgress(40);
								} else if (spped == 3) {
									customLayout.seekSpeed.setProgress(60);
								} else if (spped == 4) {
									customLayout.seekSpeed.setProgress(80);
								} else if (spped == 0) {
									customLayout.seekSpeed.setProgress(0);
								} else {
									customLayout.seekSpeed.setProgress(100);
								}

								if (data_new.get(k).getTglswitch().equals("1")) {
									customLayout.Tglswitch.setChecked(true);
								} else {
									customLayout.Tglswitch.setChecked(false);
								}
							}
							return;
						} else {
							// A new row is allowed only when the last row, at customll index
							// counter - 1, has a time.
							if (!TextUtils.isEmpty(customll.get(counter - 1).getEtSetTime().getText().toString())) {

								// Reverse, append, reverse: with data_new as [B, A], this gives
								// [A, B], then [A, B, N], then [N, B, A], so the blank N lands
								// first and gets tag 0.
								Collections.reverse(data_new);

								counter++;
								// Clearing customll and resetting position along with the views
								// keeps tags equal to list indices.
								customll.clear();
								myLayout.removeAllViews();

								modelValue mv = new modelValue();
								mv.setEtSetDate("");
								mv.setEtSetTime("");
								String alarmId = "#" + Math.random();
								mv.setAlrm_Id(alarmId);
								mv.setTglswitch("");
								mv.setSeekSpeed(0);
								data_new.add(mv);

								position = 0;

								Collections.reverse(data_new);

								for (int k = 0; k < data_new.size(); k++) {

									myLayout.addView(add_view(false));

									customLayout.etSetDate.setText(data_new.get(k).getEtSetDate().toString());
									customLayout.etSetTime.setText(data_new.get(k).getEtSetTime().toString());

									int spped = Utils.wavelenghtTospeed(getActivity(), data_new.get(k).getSeekSpeed());
									if (spped == 1) {
										customLayout.seekSpeed.setProgress(20);
									} else if (spped == 2) {
										customLayout.seekSpeed.setProgress(40);
									} else if (spped == 3) {
										customLayout.seekSpeed.setProgress(60);
									} else if (spped == 4) {
										customLayout.seekSpeed.setProgress(80);
									} else if (spped == 0) {
										customLayout.seekSpeed.setProgress(0);
									} else {
										customLayout.seekSpeed.setProgress(100);
									}

									if (data_new.get(k).getTglswitch().equals("1")) {
										customLayout.Tglswitch.setChecked(true);
									} else {
										customLayout.Tglswitch.setChecked(false);
									}
								}
							}
						}
					}
				}
			}
		});
		return root;
	}

	/**
	 * Inflates one alarm row, tags each widget with position, registers the holder in customll and
	 * attaches the row's listeners, then returns the row for the caller to add to myLayout.
	 * Callers fill the row through customLayout afterwards, and must reset position and clear
	 * customll together before a rebuild so tags keep matching indices. Passing lastCellBlank as
	 * true disables every edit control.
	 */
	public View add_view(boolean lastCellBlank) {
		final ViewGroup viewnew = (ViewGroup) inflater.inflate(R.layout.popup_setting_port, null);
		customLayout = new CustomLayout();

		// The row and all its widgets share this tag. Any handler recovers the row index from the
		// clicked view, and the delete handler matches it against viewnew's own tag.
		viewnew.setTag(position);

		customLayout.etSetDate = (EditText) viewnew.findViewById(R.id.edSetDate);
		customLayout.etSetDate.setTag(position);
		customLayout.etSetTime = (EditText) viewnew.findViewById(R.id.edSettime);
		customLayout.etSetTime.setTag(position);
		customLayout.btnCalender = (ImageButton) viewnew.findViewById(R.id.btnCalender);
		customLayout.btnCalender.setTag(position);
		customLayout.btnTime = (Button) viewnew.findViewById(R.id.btnSettime);
		customLayout.btnTime.setTag(position);
		customLayout.seekSpeed = (SeekBar) viewnew.findViewById(R.id.seekSetting);
		customLayout.seekSpeed.setTag(position);
		customLayout.Tglswitch = (ToggleButton) viewnew.findViewById(R.id.btntgl_Setting);
		customLayout.Tglswitch.setTag(position);
		customLayout.btnSave = (Button) viewnew.findViewById(R.id.btnSaveSetting);
		customLayout.btnSave.setTag(position);
		customLayout.btnDelete = (Button) viewnew.findViewById(R.id.btnDeleteSetting);
		customLayout.btnDelete.setTag(position);

		// Switch types 2, 3 and 4 have no speed: the seek bar's container is hidden and the
		// toggle's container is padded instead. Both frames send "000" for these types.
		if (switch_type.toString().equals("2") || switch_type.toString().equals("3")
				|| switch_type.toString().equals("4")) {
			((View) customLayout.seekSpeed.getParent()).setVisibility(View.GONE);
			((View) customLayout.Tglswitch.getParent().getParent()).setPadding(0, 10, 0, 0);
		} else {
			((View) customLayout.seekSpeed.getParent()).setVisibility(View.VISIBLE);
		}

		// Only the row tagged 0 stays editable. Its delete button is the one control this method
		// never disables.
		if (position != 0) {
			customLayout.etSetDate.setEnabled(false);
			customLayout.etSetTime.setEnabled(false);
			customLayout.btnTime.setEnabled(false);
			customLayout.btnCalender.setEnabled(false);
			customLayout.btnSave.setEnabled(false);
			customLayout.seekSpeed.setEnabled(false);
			customLayout.Tglswitch.setEnabled(false);
		}

		if (lastCellBlank) {
			// DISABLE ALL CONTROLS OF THE CELL
			customLayout.etSetDate.setEnabled(false);
			customLayout.etSetTime.setEnabled(false);
			customLayout.btnTime.setEnabled(false);
			customLayout.btnCalender.setEnabled(false);
			customLayout.btnSave.setEnabled(false);
			customLayout.seekSpeed.setEnabled(false);
			customLayout.Tglswitch.setEnabled(false);

		}

		// The seek bar starts disabled in every row; the toggle listener below enables it when the
		// toggle is checked.
		customLayout.seekSpeed.setEnabled(false);

		// Lands at index position only if customll was cleared when position was reset.
		customll.add(customLayout);

		// The listener is attached before callers call setChecked, so loading an alarm with status
		// "1" also enables that row's seek bar. The row is found through the tag, not the captured
		// customLayout.
		customLayout.Tglswitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (customll.get(Integer.parseInt(buttonView.getTag().toString())).getTglswitch().isChecked()) {
					customll.get(Integer.parseInt(buttonView.getTag().toString())).seekSpeed.setEnabled(true);

				} else {
					customll.get(Integer.parseInt(buttonView.getTag().toString())).seekSpeed.setEnabled(false);
				}
			}
		});

		// Opens the date picker for this row. The row's date text is split on "-" into day, month
		// minus one and year, which reach DatePickerFrag through Constant; "05-03-" followed by a
		// year gives day 5 and month index 2. Empty text passes zeros.
		customLayout.etSetDate.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				IDNo = Integer.parseInt(v.getTag().toString());
				alarmDate = customll.get(IDNo).getEtSetDate().getText().toString();

				if (!alarmDate.equals("") && !alarmDate.equals(null)) {

					String[] items = alarmDate.split("-");

					for (int i = 0; i < items.length; i++) {
						Constant.newMydayc = Integer.parseInt(items[0]);
						Constant.newMyMonthc = Integer.parseInt(items[1]) - 1;
						Constant.newMyYearc = Integer.parseInt(items[2]);
					}
				} else {
					Constant.newMydayc = 0;
					Constant.newMyMonthc = 0;
					Constant.newMyYearc = 0;
				}

				FragmentManager fm = getFragmentManager();
				DialogFragment newFragment = new DatePickerFrag(mDateSetListener, Constant.newMydayc,
						Constant.newMyMonthc, Constant.newMyYearc);
				newFragment.show(fm, "date_picker");
			}
		});

		// Opens the time picker for this row and records the row in IDNo1. "9:05" passes hour 9
		// and minute 5 through Constant; empty text passes 0 and 0.
		customLayout.etSetTime.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {

				IDNo1 = Integer.parseInt(v.getTag().toString());

				alarmTime = customll.get(IDNo1).getEtSetTime().getText().toString();

				if (!alarmTime.equals("") && !alarmTime.equals(null)) {

					String[] items = alarmTime.split(":");

					for (int i = 0; i < items.length; i++) {
						Constant.newMyHour = Integer.parseInt(items[0]);
						Constant.newMyMinute = Integer.parseInt(items[1]);
					}
				} else {
					Constant.newMyHour = 0;
					Constant.newMyMinute = 0;
				}

				FragmentManager fm = getFragmentManager();
				DialogFragment newFragment = new TimePickerFrag(mTimeSetListener, Constant.newMyHour,
						Constant.newMyMinute);
				newFragment.show(fm, "timePicker");

			}
		});

		// Maps the released progress to tempSeekValue: 1 to 20 gives 1, 21 to 40 gives 2, and so
		// on up to 81 to 100 giving 5. A release at 0 leaves the 0 set at touch start.
		customLayout.seekSpeed.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				tempSeekValue = 0;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				if (seekBar.getProgress() > 0 && seekBar.getProgress() <= 20) {
					tempSeekValue = 1;
				} else if (seekBar.getProgress() > 20 && seekBar.getProgress() <= 40) {
					tempSeekValue = 2;
				} else if (seekBar.getProgress() > 40 && seekBar.getProgress() <= 60) {
					tempSeekValue = 3;
				} else if (seekBar.getProgress() > 60 && seekBar.getProgress() <= 80) {
					tempSeekValue = 4;
				} else if (seekBar.getProgress() > 80 && seekBar.getProgress() <= 100) {
					tempSeekValue = 5;
				}
			}

		});

		// Same as a click on the date field: records IDNo and opens the date picker with the row's
		// current date.
		customLayout.btnCalender.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				IDNo = Integer.parseInt(v.getTag().toString());

				alarmDate = customll.get(IDNo).getEtSetDate().getText().toString();

				if (!alarmDate.equals("") && !alarmDate.equals(null)) {

					String[] items = alarmDate.split("-");

					for (int i = 0; i < items.length; i++) {
						Constant.newMydayc = Integer.parseInt(items[0]);
						Constant.newMyMonthc = Integer.parseInt(items[1]) - 1;
						Constant.newMyYearc = Integer.parseInt(items[2]);
					}
				} else {
					Constant.newMydayc = 0;
					Constant.newMyMonthc = 0;
					Constant.newMyYearc = 0;
				}

				FragmentManager fm = getFragmentManager();
				DialogFragment newFragment = new DatePickerFrag(mDateSetListener, Constant.newMydayc,
						Constant.newMyMonthc, Constant.newMyYearc);
				newFragment.show(fm, "date_picker");

			}
		});

		// Same as a click on the time field, except that the add button is also disabled; the save
		// click enables it again.
		customLayout.btnTime.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {

				IDNo1 = Integer.parseInt(v.getTag().toString());

				alarmTime = customll.get(IDNo1).getEtSetTime().getText().toString();

				if (!alarmTime.equals("") && !alarmTime.equals(null)) {

					String[] items = alarmTime.split(":");

					for (int i = 0; i < items.length; i++) {
						Constant.newMyHour = Integer.parseInt(items[0]);
						Constant.newMyMinute = Integer.parseInt(items[1]);
					}
				} else {
					Constant.newMyHour = 0;
					Constant.newMyMinute = 0;
				}

				FragmentManager fm = getFragmentManager();
				DialogFragment newFragment = new TimePickerFrag(mTimeSetListener, Constant.newMyHour,
						Constant.newMyMinute);
				newFragment.show(fm, "timePicker");

				btnAddEditFrag.setEnabled(false);

			}
		});

		// Deletes this row's alarm. A row with an id and both a date and a time asks for
		// confirmation, then deletes on the device and, for ids without "#", on the server. A row
		// missing its date or time, or with an empty id, is only removed from the screen.
		customLayout.btnDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isOnline(ApplicationClass.Static_Context)) {
					String s = v.getTag().toString();
					// idA indexes data_new, so the row's tag must equal its model's index.
					idA = Integer.parseInt(v.getTag().toString());
					Alarm_id = data_new.get(idA).getAlrm_Id().toString();

					AddCell = false;

					alarmDate = customll.get(Integer.parseInt(v.getTag().toString())).getEtSetDate().getText()
							.toString().trim();
					alarmTime = customll.get(Integer.parseInt(v.getTag().toString())).getEtSetTime().getText()
							.toString().trim();

					boolean AlarmSwitchStatus = customll.get(Integer.parseInt(v.getTag().toString())).getTglswitch()
							.isChecked();

					// Status "1" for a checked toggle and "2" otherwise; the frame sends it as
					// "01" or "02".
					if (AlarmSwitchStatus) {
						alarmstatus = "1";
					} else {
						alarmstatus = "2";
					}

					// Progress to speed: dividing by 20 and rounding turns 60 into 3, and 50 into
					// 3 as well, because 2.5 rounds up. Utils.speedTowavelenght then turns the
					// speed into the frame value.
					float val = customll.get(Integer.parseInt(v.getTag().toString())).getSeekSpeed().getProgress();
					float val2 = val / 20;
					int val4 = Math.round(val2);

					wavelenght = Utils.speedTowavelenght(getActivity().getApplicationContext(), val4);

					if (!Alarm_id.equals("") && !Alarm_id.equals(null)) {
						if (!alarmDate.equals("") && !alarmTime.equals("")) {

							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setTitle(R.string.app_name);
							builder.setMessage("Are you sure you want to delete alarm?");
							builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Shown here and dismissed either in the "#" branch below or
									// by DeleteView.
									Customdialog.show();

									// DATE FILLING
									String[] finalDate = alarmDate.split("-");
									// alarmDate is day-month-year, so these parts are day, month
									// and year; the frame orders them year, month, day.
									String date = finalDate[0];
									String month = finalDate[1];
									String year = finalDate[2];
									// Drops the colon and pads a three-digit result: "9:05"
									// becomes "905" and then "0905", while "14:30" gives "1430".
									String alrmTime = alarmTime.replace(":", "");
									if (alrmTime.length() == 3) {
										alrmTime = "0" + alrmTime;
									}

									// CURRENT DATE AND TIME
									Date today = Calendar.getInstance().getTime();
									// The current moment, formatted as yyyy-MM-dd HH:mm:ss, begins
									// the frame.
									SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									DATE_FORMAT = formatter.format(today);
									DATA_LENGTH = "058";
									FUNC_CODE = "002";

									// Pads the board id to three digits: "7" gives "007" and "12"
									// gives "012". Longer ids are used as they are.
									if (Alarmswitch_board_id.length() == 1) {
										ONE = "00" + Alarmswitch_board_id;
									} else if (Alarmswitch_board_id.length() == 2) {
										ONE = "0" + Alarmswitch_board_id;
									} else {
										ONE = Alarmswitch_board_id;
									}

									// Pads the hardware id to two digits: "5" gives "05". Other
									// lengths leave TWO as the last frame set it.
									if (Alarmswitch_hardware_id.length() == 1) {
										TWO = "0" + Alarmswitch_hardware_id;
									} else if (Alarmswitch_hardware_id.length() == 2) {
										TWO = Alarmswitch_hardware_id;
									}

									// alarmstatus is "1" or "2", so THREE is "01" or "02".
									THREE = "0" + alarmstatus;

									// Types without speed send "000" twice. The others send "255"
									// and the frame value padded to three digits, so 7 gives "007"
									// and 45 gives "045".
									if (switch_type.equals("2") || switch_type.equals("3") || switch_type.equals("4")) {
										FOUR = "000";
										FIVE = "000";
									} else {
										FOUR = "255";

										if (String.valueOf(wavelenght).length() == 1) {
											FIVE = "00" + wavelenght;
										} else if (String.valueOf(wavelenght).length() == 2) {
											FIVE = "0" + wavelenght;
										} else {
											FIVE = String.valueOf(wavelenght);
										}
									}

									// The digit after FUNC_CODE is "2" here, where BindAlarm puts
									// "1". The other fixed strings are placed as written.
									String text = String.valueOf(DATE_FORMAT) + " " + "037" + FUNC_CODE + "2"
											+ year + month + date + alrmTime + "00" + "01" + "001" + ONE + TWO + THREE
											+ FOUR + FIVE + "00" + "00";

									// Smack chat message to the local receiver. It is sent only
									// when the connection object exists and is authenticated, and
									// a NullPointerException during the send is ignored.
									org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(
											Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
									msg.setBody(text);
									if (ApplicationClass.APP_XMPP != null) {

										try {
											if (ApplicationClass.APP_XMPP.isAuthenticated()) {
												ApplicationClass.APP_XMPP.sendPacket(msg);
											}
										} catch (NullPointerException e) {

										}

									}

									// The row is counted out before either branch rebuilds or
									// reloads the list.
									position = 0;
									counter = counter - 1;
									AddCell = false;

									// Ids without "#" came from the database: the local row is
									// deleted, and DeleteView asks the server and then reloads
									// through listAlarm.
									if (!Alarm_id.contains("#")) {
										dbhelper = new DatabaseHelper(getActivity().getApplicationContext());
										dbhelper.deleteSwitcheAlarm(Alarm_id);
										DeleteView bindDelete = new DeleteView();
										bindDelete.execute();
										AddCell = false;
									} else {
										dbhelper = new DatabaseHelper(getActivity().getApplicationContext());
										dbhelper.deleteSwitcheAlarm(Alarm_id);
										data_new.remove(idA);
										myLayout.removeView(viewnew);
										customll.clear();
										myLayout.removeAllViews();
										position = 0;

										for (int k = 0; k < data_new.size(); k++) {
											myLayout.addView(add_view(true));

											customLayout.etSetDate.setText(data_new.get(k).getEtSetDate().toString());
											customLayout.etSetTime.setText(data_new.get(k).getEtSetTime().toString());

											int spped = Utils.wavelenghtTospeed(getActivity(), data_new.get(k)
													.getSeekSpeed());
											if (spped == 1) {
												customLayout.seekSpeed.setProgress(20);
											} else if (spped == 2) {
												customLayout.seekSpeed.setProgress(40);
											} else if (spped == 3) {
												customLayout.seekSpeed.setProgress(60);
											} else if (spped == 4) {
												customLayout.seekSpeed.setProgress(80);
											} else if (spped == 0) {
												customLayout.seekSpeed.setProgress(0);
											} else {
												customLayout.seekSpeed.setProgress(100);
											}

											if (data_new.get(k).getTglswitch().equals("1")) {
												customLayout.Tglswitch.setChecked(true);
											} else {
												customLayout.Tglswitch.setChecked(false);
											}
										}
										Customdialog.dismiss();
										AddCell = false;
									}

									saved = true;

									// If row 0 still lacks a date or time, it is re-enabled for
									// editing and the add button is disabled until that row is
									// saved.
									if (counter != 0) {
										String tmp_date = customll.get(0).getEtSetDate().getText().toString();
										String tmp_time = customll.get(0).getEtSetTime().getText().toString();
										Boolean save_state = customll.get(0).getBtnSave().isEnabled();
										Log.d("Counter ", "" + counter);
										Log.d("Position ", "" + position);
										Log.d("Date & Time ", tmp_date + tmp_time);
										Log.d("Save_State ==>", "" + save_state);
										if (tmp_date.equals("") || tmp_time.equals("")) {
											customll.get(0).getEtSetDate().setEnabled(true);
											customll.get(0).getEtSetTime().setEnabled(true);
											customll.get(0).getBtnTime().setEnabled(true);
											customll.get(0).getBtnCalender().setEnabled(true);
											customll.get(0).getBtnSave().setEnabled(true);
											customll.get(0).getSeekSpeed().setEnabled(true);
											customll.get(0).getTglswitch().setEnabled(true);
											btnAddEditFrag.setEnabled(false);
										}
									}
								}
							});

							// Cancelling changes no data. It only enables the add button when row
							// 0 has both a date and a time.
							builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (counter != 0) {
										String tmp_date = customll.get(0).getEtSetDate().getText().toString();
										String tmp_time = customll.get(0).getEtSetTime().getText().toString();
										if (tmp_date.equals("") || tmp_time.equals("")) {
											btnAddEditFrag.setEnabled(false);
											System.out.println(btnAddEditFrag.isEnabled());
										} else {
											Log.d("NO : Counter ", "" + counter);
											btnAddEditFrag.setEnabled(true);
											System.out.println(btnAddEditFrag.isEnabled());
											Log.d("NO : Date & Time ", tmp_date + tmp_time);
										}
									}
								}
							});
							builder.create().show();

						} else {
							// A row missing its date or time is removed from the list and the
							// screen only; no frame, database or server call is made.
							data_new.remove(idA);
							myLayout.removeView(viewnew);
							customll.clear();
							myLayout.removeAllViews();
							counter = counter - 1;
							position = 0;
							for (int k = 0; k < data_new.size(); k++) {
								// Rows are built with false here, and row 0 is then disabled
								// explicitly below, so after this branch no row's edit controls
								// are enabled and the add button is on.
								myLayout.addView(add_view(false));

								customLayout.etSetDate.setText(data_new.get(k).getEtSetDate().toString());
								customLayout.etSetTime.setText(data_new.get(k).getEtSetTime().toString());

								int spped = Utils.wavelenghtTospeed(getActivity(), data_new.get(k).getSeekSpeed());
								if (spped == 1) {
									customLayout.seekSpeed.setProgress(20);
								} else if (spped == 2) {
									customLayout.seekSpeed.setProgress(40);
								} else if (spped == 3) {
									customLayout.seekSpeed.setProgress(60);
								} else if (spped == 4) {
									customLayout.seekSpeed.setProgress(80);
								} else if (spped == 0) {
									customLayout.seekSpeed.setProgress(0);
								} else {
									customLayout.seekSpeed.setProgress(100);
								}

								if (data_new.get(k).getTglswitch().equals("1")) {
									customLayout.Tglswitch.setChecked(true);
								} else {
									customLayout.Tglswitch.setChecked(false);
								}
							}
							saved = true;
							AddCell = false;
							if (counter != 0) {
								String tmp_date = customll.get(0).getEtSetDate().getText().toString();
								String tmp_time = customll.get(0).getEtSetTime().getText().toString();
								Log.d("Counter ", "" + counter);
								Log.d("Position ", "" + position);
								Log.d("Date & Time ", tmp_date + tmp_time);
								customll.get(0).getEtSetDate().setEnabled(false);
								customll.get(0).getEtSetTime().setEnabled(false);
								customll.get(0).getBtnTime().setEnabled(false);
								customll.get(0).getBtnCalender().setEnabled(false);
								customll.get(0).getBtnSave().setEnabled(false);
								customll.get(0).getSeekSpeed().setEnabled(false);
								customll.get(0).getTglswitch().setEnabled(false);
							}
							btnAddEditFrag.setEnabled(true);
						}
					} else {

						// Empty alarm id, as on the blank row that listAlarm adds. Removal needs
						// this row's own tag to contain the clicked tag, which holds for its
						// delete button because both got the same position.
						if (viewnew.getTag().toString().contains(s)) {

							data_new.remove(idA);
							myLayout.removeView(viewnew);
							customll.clear();
							myLayout.removeAllViews();
							counter = counter - 1;
							position = 0;
							for (int k = 0; k < data_new.size(); k++) {
								myLayout.addView(add_view(false));

								customLayout.etSetDate.setText(data_new.get(k).getEtSetDate().toString());
								customLayout.etSetTime.setText(data_new.get(k).getEtSetTime().toString());

								int spped = Utils.wavelenghtTospeed(getActivity(), data_new.get(k).getSeekSpeed());
								if (spped == 1) {
									customLayout.seekSpeed.setProgress(20);
								} else if (spped == 2) {
									customLayout.seekSpeed.setProgress(40);
								} else if (spped == 3) {
									customLayout.seekSpeed.setProgress(60);
								} else if (spped == 4) {
									customLayout.seekSpeed.setProgress(80);
								} else if (spped == 0) {
									customLayout.seekSpeed.setProgress(0);
								} else {
									customLayout.seekSpeed.setProgress(100);
								}

								if (data_new.get(k).getTglswitch().equals("1")) {
									customLayout.Tglswitch.setChecked(true);
								} else {
									customLayout.Tglswitch.setChecked(false);
								}
							}

						}
						saved = true;
						AddCell = false;
						String tmp_date = customll.get(0).getEtSetDate().getText().toString();
						String tmp_time = customll.get(0).getEtSetTime().getText().toString();

						Log.d("Counter ", "" + counter);
						Log.d("Position ", "" + position);
						Log.d("Date & Time ", tmp_date + tmp_time);
						if (counter != 0) {
							customll.get(0).getEtSetDate().setEnabled(false);
							customll.get(0).getEtSetTime().setEnabled(false);
							customll.get(0).getBtnTime().setEnabled(false);
							customll.get(0).getBtnCalender().setEnabled(false);
							customll.get(0).getBtnSave().setEnabled(false);
							customll.get(0).getSeekSpeed().setEnabled(false);
							customll.get(0).getTglswitch().setEnabled(false);
						}
						btnAddEditFrag.setEnabled(true);

					}
				} else {
					showToast("Please Connect to Internet");
				}
			}
		});

		// Saves this row's alarm. It checks that the date and time are not empty, then BindAlarm
		// sends the frame and writes the database.
		customLayout.btnSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The add button is enabled at the start of every save click, even one that fails
				// validation or happens offline.
				btnAddEditFrag.setEnabled(true);
				if (isOnline(ApplicationClass.Static_Context)) {
					if (saved) {
						// Blocks a second click until this save either fails validation or starts
						// BindAlarm.
						saved = false;
						modelValue mv = new modelValue();
						alarmDate = customll.get(Integer.parseInt(v.getTag().toString())).getEtSetDate().getText()
								.toString().trim();
						alarmTime = customll.get(Integer.parseInt(v.getTag().toString())).getEtSetTime().getText()
								.toString().trim();
						boolean AlarmSwitchStatus = customll.get(Integer.parseInt(v.getTag().toString())).getTglswitch()
								.isChecked();
						int idA2 = Integer.parseInt(v.getTag().toString());
						// These enable the row held in customLayout, which is the row add_view
						// built last and not necessarily the clicked one.
						customLayout.etSetDate.setEnabled(true);
						customLayout.etSetTime.setEnabled(true);
						customLayout.btnTime.setEnabled(true);
						customLayout.btnCalender.setEnabled(true);
						customLayout.btnSave.setEnabled(true);
						customLayout.seekSpeed.setEnabled(true);
						customLayout.Tglswitch.setEnabled(true);
						customLayout.btnDelete.setEnabled(true);

						// With no models, a fresh "#" id is made; otherwise the clicked row's
						// model supplies the id.
						if (data_new.size() > 0) {
							Alarm_id = data_new.get(idA2).getAlrm_Id().toString();
						} else {
							Alarm_id = "#" + Math.random();
						}

						if (AlarmSwitchStatus) {
							AlrmSwitchStatus = "1";
						} else {
							AlrmSwitchStatus = "2";
						}

						// SET SEEK VALUE FOR WAVE LENGTH
						float val = customll.get(Integer.parseInt(v.getTag().toString())).getSeekSpeed().getProgress();
						float val2 = val / 20;
						int val4 = Math.round(val2);

						wavelenght = Utils.speedTowavelenght(getActivity().getApplicationContext(), val4);
						if (!alarmDate.equals("") && !alarmDate.equals(null)) {

							if (!alarmTime.equals(null) && !alarmTime.equals("")) {

								saved = true;

								for (int i = 0; i < data_new.size(); i++) {
									if (!data_new.get(i).etSetDate.contains(alarmDate)) {
										data_new.get(i).etSetTime.contains(alarmTime);
									}
								}

								data_new.size();

								// BindAlarm takes alarmDate, alarmTime, AlrmSwitchStatus,
								// wavelenght and Alarm_id from the fields set above rather than
								// from parameters.
								BindAlarm bindAlarm = new BindAlarm();
								bindAlarm.execute();

								// Blocks the add button until the reload triggered through
								// handSaveAlarm sets AddCell back to false.
								AddCell = true;

								return;
							} else {
								showToast("Please enter valid time");
								saved = true;
							}
						} else {
							showToast("Please enter valid date");
							saved = true;
						}
					}
				} else {
					showToast("Please Connect to Internet");
				}
			}
		});

		// AddCell ends as the opposite of lastCellBlank, so building any editable row also blocks
		// the add button.
		System.out.println("LAST CELL BLANK  : " + lastCellBlank);
		if (!lastCellBlank) {
			AddCell = true;
		} else {
			AddCell = false;
		}

		System.out.println("ADDED CELL : " + AddCell);
		// The next row gets the next tag.
		position = position + 1;
		return viewnew;
	}

	/**
	 * Returns true only when there is an active network and it reports connected. A failure while
	 * getting the service is printed and counts as offline.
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
	 * Returns a date picker opened at today, with mDateSetListener as its callback, for
	 * DATE_DIALOG_ID, and null for any other id.
	 */
	protected Dialog onCreateDialog(int id) {

		DatePickerDialog datepickerdialog_obj = null;

		Calendar calendar_obj = Calendar.getInstance();
		int cyear = calendar_obj.get(Calendar.YEAR);
		int cmonth = calendar_obj.get(Calendar.MONTH);
		int cday = calendar_obj.get(Calendar.DAY_OF_MONTH);

		switch (id) {

			case DATE_DIALOG_ID:

				datepickerdialog_obj = new DatePickerDialog(getActivity().getApplicationContext(), mDateSetListener, cyear,
						cmonth, cday);

				break;
		}

		return datepickerdialog_obj;

	}

	/**
	 * Shows msg in a modal dialog titled with the app name. The dialog cannot be cancelled, so it
	 * stays until the user presses OK.
	 */
	void showToast(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.setCancelable(false);
		builder.setTitle(R.string.app_name);
		builder.setMessage("" + msg);
		builder.create().show();

	}

	/**
	 * Background form of the initAlarm method: the database read runs in doInBackground and the
	 * rows are built in onPostExecute on the main thread. Unlike the method, it shows no progress
	 * dialog and builds rows with add_view(false), which leaves row 0 editable.
	 */
	private class initAlarm extends AsyncTask<String, Void, String> {
		String response = "";
		boolean initaddCell = false;
		private View content;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... urls) {

			// Empties the shared list from the background thread before filling it.
			data_new.clear();

			dbhelper = new DatabaseHelper(getActivity().getApplicationContext());
			try {

				cur = dbhelper.getAlarmForSwitch(Alarmswitch_hardware_id, Alarmswitch_board_id, AlarmRoom_ID);
				if (cur != null && cur.getCount() > 0) {

					Logger.debugE("TOTAL ALARM IN DB FOR SWITCH NAME : " + SWITCH_NAME + " HARDWARE ID "
							+ Alarmswitch_hardware_id + "  : TOTAL " + cur.getCount());
					cur.moveToFirst();

					for (int i = 0; i < cur.getCount(); i++) {

						modelValue mv = new modelValue();

						mv.setEtSetDate(cur.getString(cur.getColumnIndex("date")));
						mv.setEtSetTime(cur.getString(cur.getColumnIndex("time")));
						mv.setAlrm_Id(cur.getString(cur.getColumnIndex("alarm_id")));
						String SPEED = cur.getString(cur.getColumnIndex("duty_cycle"));
						mv.setSeekSpeed((Integer.parseInt(SPEED)));
						mv.setTglswitch(cur.getString(cur.getColumnIndex("switch_status")));
						data_new.add(mv);

						cur.moveToNext();

					}
					initaddCell = true;

				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// CLOSE DATABASE AND CURSOR
				if (dbhelper != null) {
					dbhelper.close();
					dbhelper = null;
				}

				if (cur != null) {

					cur.close();
					cur = null;

				}
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			// Same reverse, count and fill steps as the initAlarm method.
			if (initaddCell) {

				Collections.reverse(data_new);

				for (int k = 0; k < data_new.size(); k++) {
					counter++;
					myLayout.addView(add_view(false));

					customLayout.etSetDate.setText(data_new.get(k).getEtSetDate().toString());
					customLayout.etSetTime.setText(data_new.get(k).getEtSetTime().toString());

					int spped = Utils.wavelenghtTospeed(getActivity(), data_new.get(k).getSeekSpeed());
					if (spped == 1) {
						customLayout.seekSpeed.setProgress(20);
					} else if (spped == 2) {
						customLayout.seekSpeed.setProgress(40);
					} else if (spped == 3) {
						customLayout.seekSpeed.setProgress(60);
					} else if (spped == 4) {
						customLayout.seekSpeed.setProgress(80);
					} else if (spped == 0) {
						customLayout.seekSpeed.setProgress(0);
					} else {
						customLayout.seekSpeed.setProgress(100);
					}

					if (data_new.get(k).getTglswitch().equals("1")) {
						customLayout.Tglswitch.setChecked(true);
					} else {
						customLayout.Tglswitch.setChecked(false);
					}
				}

				AddCell = false;

			} else {

				AddCell = false;
			}

		}

	}

	/**
	 * Reloads the alarms after a save or delete: reads the database in the background, then
	 * rebuilds every row read-only. When the number of stored alarms differs from counter, a blank
	 * model with an empty id is placed first so that the unsaved row still shows.
	 */
	private class listAlarm extends AsyncTask<String, Void, String> {
		String response = "";

		@Override
		protected void onPreExecute() {
			Customdialog.show();

		}

		@Override
		protected String doInBackground(String... urls) {

			try {

				data_new.clear();

				dbhelper = new DatabaseHelper(getActivity().getApplicationContext());
				try {

					cur = dbhelper.getAlarmForSwitch(Alarmswitch_hardware_id, Alarmswitch_board_id, AlarmRoom_ID);
					if (cur != null && cur.getCount() > 0) {

						Logger.debugE("TOTAL ALARM IN DB FOR SWITCH NAME : SWITCH BOARD ID : " + Alarmswitch_board_id
								+ SWITCH_NAME + " HARDWARE ID " + Alarmswitch_hardware_id + "  : TOTAL "
								+ cur.getCount());
						cur.moveToFirst();

						for (int i = 0; i < cur.getCount(); i++) {

							modelValue mv = new modelValue();

							mv.setEtSetDate(cur.getString(cur.getColumnIndex("date")));
							mv.setEtSetTime(cur.getString(cur.getColumnIndex("time")));
							mv.setAlrm_Id(cur.getString(cur.getColumnIndex("alarm_id")));
							String SPEED = cur.getString(cur.getColumnIndex("duty_cycle"));
							mv.setSeekSpeed((Integer.parseInt(SPEED)));
							mv.setTglswitch(cur.getString(cur.getColumnIndex("switch_status")));
							data_new.add(mv);

							cur.moveToNext();

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// CLOSE DATABASE AND CURSOR
					if (dbhelper != null) {
						dbhelper.close();
						dbhelper = null;
					}

					if (cur != null) {

						cur.close();
						cur = null;

					}
				}

			} catch (Exception e) {
				e.printStackTrace();

			}

			return response;

		}

		@Override
		protected void onPostExecute(String result) {

			// Tags restart at 0, and the holders and views are cleared together, which keeps tags
			// equal to indices.
			position = 0;
			customll.clear();
			myLayout.removeAllViews();

			// For example, counter 2 with two stored alarms rebuilds both, while counter 1 with
			// none stored gives a single blank row.
			if (data_new.size() == counter) {
				Collections.reverse(data_new);

				for (int k = 0; k < data_new.size(); k++) {

					myLayout.addView(add_view(true));

					customLayout.etSetDate.setText(data_new.get(k).getEtSetDate().toString());
					customLayout.etSetTime.setText(data_new.get(k).getEtSetTime().toString());

					int spped = Utils.wavelenghtTospeed(getActivity(), data_new.get(k).getSeekSpeed());
					if (spped == 1) {
						customLayout.seekSpeed.setProgress(20);
					} else if (spped == 2) {
						customLayout.seekSpeed.setProgress(40);
					} else if (spped == 3) {
						customLayout.seekSpeed.setProgress(60);
					} else if (spped == 4) {
						customLayout.seekSpeed.setProgress(80);
					} else if (spped == 0) {
						customLayout.seekSpeed.setProgress(0);
					} else {
						customLayout.seekSpeed.setProgress(100);
					}

					if (data_new.get(k).getTglswitch().equals("1")) {
						customLayout.Tglswitch.setChecked(true);
					} else {
						customLayout.Tglswitch.setChecked(false);
					}
				}
				saved = true;
			} else {
				modelValue mv = new modelValue();
				mv.setEtSetDate("");
				mv.setEtSetTime("");
				// The empty id sends this row's delete through the tag-matching branch.
				mv.setAlrm_Id("");
				mv.setTglswitch("");
				mv.setSeekSpeed(0);
				data_new.add(mv);

				Collections.reverse(data_new);

				for (int k = 0; k < data_new.size(); k++) {

					myLayout.addView(add_view(true));

					customLayout.etSetDate.setText(data_new.get(k).getEtSetDate().toString());
					customLayout.etSetTime.setText(data_new.get(k).getEtSetTime().toString());

					int spped = Utils.wavelenghtTospeed(getActivity(), data_new.get(k).getSeekSpeed());
					if (spped == 1) {
						customLayout.seekSpeed.setProgress(20);
					} else if (spped == 2) {
						customLayout.seekSpeed.setProgress(40);
					} else if (spped == 3) {
						customLayout.seekSpeed.setProgress(60);
					} else if (spped == 4) {
						customLayout.seekSpeed.setProgress(80);
					} else if (spped == 0) {
						customLayout.seekSpeed.setProgress(0);
					} else {
						customLayout.seekSpeed.setProgress(100);
					}

					if (data_new.get(k).getTglswitch().equals("1")) {
						customLayout.Tglswitch.setChecked(true);
					} else {
						customLayout.Tglswitch.setChecked(false);
					}
				}
				saved = true;
			}
			// Clears AddCell so that the add button works again after the reload.
			AddCell = false;
			Customdialog.dismiss();
		}

	}

	/**
	 * Saves one alarm from the fields the save click set. It builds the alarm frame and sends it
	 * over XMPP, then, depending on the network type, posts the JSON to the web service and
	 * inserts or updates the local row. Success paths post message 9 to handSaveAlarm, which
	 * reloads the rows on the handler's thread; a server error on Wi-Fi posts message 7.
	 */
	private class BindAlarm extends AsyncTask<String, Void, String> {
		String response = "";

		@Override
		protected void onPreExecute() {
			Customdialog.show();

		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				String resp = "";
				// Request body: wave_length is the literal "255", and duty_cycle carries
				// wavelenght.
				JSONObject jobj = new JSONObject();
				jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
				jobj.put("room_id", "" + AlarmRoom_ID);
				jobj.put("switch_hardware_id", Alarmswitch_hardware_id);
				jobj.put("switchboard_id", Alarmswitch_board_id);
				jobj.put("switch_status", "" + AlrmSwitchStatus);
				jobj.put("wave_length", "255");
				jobj.put("duty_cycle", "" + wavelenght);
				jobj.put("date", "" + alarmDate);
				jobj.put("time", "" + alarmTime);
				jobj.put("alarm_id", "" + Alarm_id);
				jobj.put("flag", "");

				String Wavel = "255";

				dbhelper = new DatabaseHelper(getActivity().getApplicationContext());
				ConnectivityManager conMan = (ConnectivityManager) getActivity().getSystemService(
						Context.CONNECTIVITY_SERVICE);

				// DATE FILLING
				String[] finalDate = alarmDate.split("-");
				// Day, month and year from alarmDate, ordered year, month, day in the frame.
				String date = finalDate[0];
				String month = finalDate[1];
				String year = finalDate[2];
				// Same time packing as delete: "9:05" gives "0905".
				String alrmTime = alarmTime.replace(":", "");
				if (alrmTime.length() == 3) {
					alrmTime = "0" + alrmTime;
				}

				// CURRENT DATE AND TIME
				Date today = Calendar.getInstance().getTime();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String folderName = formatter.format(today);
				System.out.println("Folder Name =============================== " + folderName);
				DATE_FORMAT = folderName;
				DATA_LENGTH = "058";
				FUNC_CODE = "002";

				// Same id padding as delete: board "7" gives "007", and hardware "5" gives "05".
				if (Alarmswitch_board_id.length() == 1) {
					ONE = "00" + Alarmswitch_board_id;
				} else if (Alarmswitch_board_id.length() == 2) {
					ONE = "0" + Alarmswitch_board_id;
				} else {
					ONE = Alarmswitch_board_id;
				}

				if (Alarmswitch_hardware_id.length() == 1) {
					TWO = "0" + Alarmswitch_hardware_id;
				} else if (Alarmswitch_hardware_id.length() == 2) {
					TWO = Alarmswitch_hardware_id;
				}

				if (AlrmSwitchStatus == "1") {
					THREE = "01";
				} else {
					THREE = "02";
				}

				// Types 2, 3 and 4 send "000" twice; the others send "255" and wavelenght padded
				// to three digits.
				if (switch_type.equals("2") || switch_type.equals("3") || switch_type.equals("4")) {
					FOUR = "000";
					FIVE = "000";
				} else {
					FOUR = "255";

					if (String.valueOf(wavelenght).length() == 1) {
						FIVE = "00" + wavelenght;
					} else if (String.valueOf(wavelenght).length() == 2) {
						FIVE = "0" + wavelenght;
					} else {
						FIVE = String.valueOf(wavelenght);
					}
				}

				String text;
				// Switch types 7, 8 and 9 use a different arrangement of the fixed fields and end
				// at FIVE. All other types use the delete frame's layout, with "1" after
				// FUNC_CODE.
				if (switch_type.equals("7") || switch_type.equals("8") || switch_type.equals("9")) {
					text = String.valueOf(DATE_FORMAT) + " " + "037" + FUNC_CODE + "1" + year + month + date
							+ alrmTime + "00" + "00" + "00" + "01" + "003" + ONE + TWO + THREE + FOUR + FIVE;

				} else {
					text = String.valueOf(DATE_FORMAT) + " " + "037" + FUNC_CODE + "1" + year + month + date
							+ alrmTime + "00" + "01" + "001" + ONE + TWO + THREE + FOUR + FIVE + "00" + "00";

				}

				System.out.println("Folder Name =============================== " + text);
				// One body goes to two receivers: msg to the local receiver and msg1 to the server
				// receiver.
				org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(
						Constant.XMPP_RECEIVER_LOCAL, org.jivesoftware.smack.packet.Message.Type.chat);
				msg.setBody(text);

				org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(
						Constant.XMPP_RECEIVER_SERVER, org.jivesoftware.smack.packet.Message.Type.chat);
				msg1.setBody(text);

				// Prefers the local connection when it is authenticated and connected, and
				// otherwise the second connection. A NullPointerException, such as from a missing
				// connection object, is ignored and the save continues.
				if (ApplicationClass.APP_XMPP != null) {

					try {
						if (ApplicationClass.APP_XMPP.isAuthenticated() && ApplicationClass.APP_XMPP.isConnected()) {

							ApplicationClass.APP_XMPP.sendPacket(msg);

							System.out.println("Alarm WITH lOCAL : " + text);
						} else if (ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()
								&& ApplicationClass.SEN_SEVEN_XMPP.isConnected()) {
							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);
						} else {
							System.out.println("CONNECTED NOT WITH MOBILE DATA");

						}
					} catch (NullPointerException e) {

					}

				}
				// getNetworkInfo by type gives null when the device has no mobile radio.
				NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.UNKNOWN;

				NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

				// Mobile data: post once, insert the row with pending "0", and report success.
				if (mobile == NetworkInfo.State.CONNECTED) {
					resp = WebServiceRequest.postData(getActivity().getApplicationContext(),
							Constant.URL_ADD_EDIT_SWITCH_ALARM, jobj, handNWerror);

					// INSERT DATA TO DB
					dbhelper.insertAlarmDeail(Constant.pref.getString(Constant.PREF_HOME_ID, ""), AlarmRoom_ID,
							Alarmswitch_hardware_id, Alarmswitch_board_id, AlrmSwitchStatus, Wavel, "" + wavelenght,
							alarmDate, alarmTime, Alarm_id, "0");
					// Message 9 is posted whatever the post returned; resp is not examined on this
					// branch.
					handSaveAlarm.sendEmptyMessage(9);

				} else if (wifi == NetworkInfo.State.CONNECTED) {
					// IS UPDATE & PENDING STATE
					String pendingstate = "0";

					// Wi-Fi: "#" ids are inserted with pending "0" and other ids are updated, then
					// success is reported before the server is asked.
					if (Alarm_id.contains("#")) {
						// INSERT NEW ALARM DATA
						dbhelper.insertAlarmDeail(Constant.pref.getString(Constant.PREF_HOME_ID, ""), AlarmRoom_ID,
								Alarmswitch_hardware_id, Alarmswitch_board_id, AlrmSwitchStatus, Wavel, ""
										+ wavelenght, alarmDate, alarmTime, Alarm_id, pendingstate);

					} else {
						// UPDATE ALARM DETAIL IN LOCAL STORAGE
						dbhelper.updateAlarm(Alarm_id, alarmDate, alarmTime, AlrmSwitchStatus, "" + wavelenght);
					}

					handSaveAlarm.sendEmptyMessage(9);

					// Tries postDataBBB first and falls back to postData when
					// WebServiceRequest.isSuccess is false.
					resp = WebServiceRequest.postDataBBB(getActivity().getApplicationContext(),
							Constant.URL_ADD_EDIT_SWITCH_ALARM, jobj, handNWerror);

					if (!WebServiceRequest.isSuccess) {
						resp = WebServiceRequest.postData(getActivity().getApplicationContext(),
								Constant.URL_ADD_EDIT_SWITCH_ALARM, jobj, handNWerror);
					}

					// Still failing: a timeout or no-response result posts nothing more, while any
					// other reply is parsed as JSON and its message is sent as 7, which shows the
					// connect dialog.
					if (!WebServiceRequest.isSuccess) {
						if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT)
								|| resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
							if (WebServiceRequest.isSuccess) {
								handSaveAlarm.sendEmptyMessage(9);
							} else {

								if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT)
										|| resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
									// FOR CONNECTION TIMEOUT

								} else {
									JSONObject obj = new JSONObject(resp);
									respMsg = obj.getString("message");
									handSaveAlarm.sendEmptyMessage(7);
								}
							}
						} else {

							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
							handSaveAlarm.sendEmptyMessage(7);
						}
					}

				} else {
					// No network: the row is updated if an alarm with this id is already stored,
					// and otherwise inserted with pending "1"; success is then reported.
					String pendingstate = "1";

					cur = dbhelper.getalarmdetail(Alarm_id);

					if (cur.moveToFirst()) {
						dbhelper.updateAlarm(Alarm_id, alarmDate, alarmTime, AlrmSwitchStatus, "" + wavelenght);
					} else {
						dbhelper.insertAlarmDeail(Constant.pref.getString(Constant.PREF_HOME_ID, ""), AlarmRoom_ID,
								Alarmswitch_hardware_id, Alarmswitch_board_id, AlrmSwitchStatus, Wavel, ""
										+ wavelenght, alarmDate, alarmTime, Alarm_id, pendingstate);
					}

					handSaveAlarm.sendEmptyMessage(9);
				}

			} catch (Exception e) {
				// Any failure, including a JSON parse error on the reply, is printed, and
				// onPostExecute still dismisses the progress dialog.
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			Customdialog.dismiss();
			if (!WebServiceRequest.isSuccess) {
			}

		}

	}

	/**
	 * Sends the new switch name to the server. Only when the server takes it is success shown and
	 * the database updated.
	 */
	private class BindSwitchName extends AsyncTask<String, Void, String> {
		String response = "";
		boolean edited = false;

		@Override
		protected void onPreExecute() {
			Customdialog.show();

		}

		@Override
		protected String doInBackground(String... urls) {

			try {

				JSONObject jobj = new JSONObject();

				jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
				jobj.put("switch_id", "" + SWITCH_ID);
				jobj.put("switch_name", "" + EditedName);

				// Only WebServiceRequest.isSuccess decides the outcome; the reply text is not
				// read.
				WebServiceRequest.postDataBBB(getActivity().getApplicationContext(), Constant.URL_EDIT_SWITCH_NAME,
						jobj, handNWerror);
				edited = WebServiceRequest.isSuccess;

			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			Customdialog.dismiss();

			if (!edited) {
				showToast("Switch name could not be edited.");
				return;
			}

			showToast("Switch name edited successfully.");

			// Updating SWITCH_NAME makes a repeat save of the same name take the no-request path.
			SwitchName.setText(EditedName.toString().trim());
			SWITCH_NAME = EditedName.toString().trim();

			// The local name changes only after the server has accepted it.
			dbhelper = new DatabaseHelper(getActivity());
			dbhelper.EditSwitchNameToDB(SWITCH_NAME, SWITCH_ID);

		}
	}

	/**
	 * Sends the alarm delete to the server. On Wi-Fi a second request is made if the first one
	 * reports failure. Then the list is reloaded and the outcome shown.
	 */
	private class DeleteView extends AsyncTask<String, Void, String> {
		String response = "";
		boolean deleted = false;

		@Override
		protected void onPreExecute() {
			Customdialog.show();

		}

		@Override
		protected String doInBackground(String... urls) {

			try {

				JSONObject jobj = new JSONObject();

				// The server is sent only the alarm id.
				jobj.put("alarm_id", "" + Alarm_id);

				ConnectivityManager conMan = (ConnectivityManager) getActivity().getSystemService(
						Context.CONNECTIVITY_SERVICE);

				NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.UNKNOWN;

				NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

				// Mobile data that is connected or connecting posts once. Wi-Fi tries postDataBBB
				// and then postData. With neither, deleted stays false.
				if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
					WebServiceRequest.postData(getActivity().getApplicationContext(),
							Constant.URL_DELETE_SWITCH_ALARM, jobj, handNWerror);
					deleted = WebServiceRequest.isSuccess;

				} else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
					WebServiceRequest.postDataBBB(getActivity().getApplicationContext(),
							Constant.URL_DELETE_SWITCH_ALARM, jobj, handNWerror);

					if (!WebServiceRequest.isSuccess) {
						WebServiceRequest.postData(getActivity().getApplicationContext(),
								Constant.URL_DELETE_SWITCH_ALARM, jobj, handNWerror);
					}
					deleted = WebServiceRequest.isSuccess;
				}

			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			Customdialog.dismiss();

			// Reloads whatever the outcome, since the local row was deleted before this task
			// started.
			listAlarm lista = new listAlarm();
			lista.execute();

			showToast(deleted ? "Alarm deleted successfully " : "Alarm could not be deleted from the server.");

		}
	}

	/**
	 * Handler passed to every WebServiceRequest call here. It only hands messages to the base
	 * class, so they cause no action in this fragment.
	 */
	@SuppressLint("HandlerLeak")
	Handler handNWerror = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};

	/**
	 * Receives BindAlarm's results on the thread that created it. Message 7 shows the connect
	 * dialog; message 9 dismisses the progress dialog, reloads the rows through listAlarm, allows
	 * saving again and confirms the save.
	 */
	@SuppressLint("HandlerLeak")
	Handler handSaveAlarm = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity().getApplicationContext());
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
						}
					});

					builder.setTitle("Northwind Controls");
					builder.setMessage(respMsg);
					break;
				case 7:
					AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
					builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
						}
					});

					builder1.setTitle("Northwind Controls");
					builder1.setMessage("Please Connect to Internet");
					builder1.create().show();
					break;
				// A Wi-Fi save can post 9 and then 7, so both dialogs may appear.
				case 9:

					Customdialog.dismiss();

					listAlarm lista = new listAlarm();
					lista.execute();
					saved = true;
					showToast("Alarm saved successfully");

					break;
			}
		}
	};

	/**
	 * Decides what time to write into row IDNo1, refusing times already past on today's date. When
	 * the row's date is today, an earlier hour writes the current HH:mm, an earlier minute in the
	 * same hour leaves the field as it was, and the same or a later time is accepted. On other
	 * dates, or with no date at all, the pick is accepted.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		private TimePicker timePicker;

		@SuppressLint("SimpleDateFormat")
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Ignores callbacks while the picker view is not shown.
			if (view.isShown()) {

				final Calendar cal = Calendar.getInstance();

				Calendar c = Calendar.getInstance();

				// Kept for the comparisons below and for mDateSetListener.
				myhour = hourOfDay;
				mymin = minute;

				c = Calendar.getInstance();

				// The model's date is empty for blank rows added on this screen. The row's date
				// field is then checked, and if that is also empty, the time is taken without
				// checks.
				if (data_new.get(IDNo1).getEtSetDate().toString().equals("")) {
					if (TextUtils.isEmpty(customll.get(IDNo1).getEtSetDate().getText())) {

						// The hour is not padded but the minute is: 9 and 5 give "9:05", and 14
						// and 30 give "14:30".
						String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
						if (String.valueOf(minute).length() == 1) {
							String newminit = 0 + String.valueOf(minute);
							customll.get(IDNo1).getEtSetTime().setText(String.valueOf(hourOfDay) + ":" + newminit);

						} else {

							customll.get(IDNo1).getEtSetTime().setText(String.valueOf(hourOfDay) + ":" + (minute));

						}
					} else {

						// Compares the last picked date with today field by field. This passes
						// only when the day, month and year are each not less than today's.
						if (myday >= c.get(Calendar.DAY_OF_MONTH) && mymonth >= c.get(Calendar.MONTH)
								&& myyear >= c.get(Calendar.YEAR)) {

							// The last pick is today, so the time is compared with now.
							if (myday == c.get(Calendar.DAY_OF_MONTH) && mymonth == c.get(Calendar.MONTH)
									&& myyear == c.get(Calendar.YEAR)) {

								// Earlier hour than now: write the current time and warn.
								if (hourOfDay < c.get(Calendar.HOUR_OF_DAY)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
									String Current_Time = sdf.format(current_time);
									customll.get(IDNo1).getEtSetTime().setText(Current_Time);
									showToast("Selected date is allright but time is smaller");

								} else if (hourOfDay > c.get(Calendar.HOUR_OF_DAY)) {

									String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
									if (String.valueOf(minute).length() == 1) {
										String newminit = 0 + String.valueOf(minute);
										customll.get(IDNo1).getEtSetTime()
												.setText(String.valueOf(hourOfDay) + ":" + newminit);

									} else {

										customll.get(IDNo1).getEtSetTime()
												.setText(String.valueOf(hourOfDay) + ":" + (minute));

									}

								} else if (hourOfDay == c.get(Calendar.HOUR_OF_DAY)) {
									// Same hour but an earlier minute: warn only; the field keeps
									// its previous value.
									if (minute < c.get(Calendar.MINUTE)) {
										Date current_time = cal.getTime();
										SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
										String Current_Time = sdf.format(current_time);
										showToast("Selected date is allright but time is smaller");

									} else {

										String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
										if (String.valueOf(minute).length() == 1) {
											String newminit = 0 + String.valueOf(minute);
											customll.get(IDNo1).getEtSetTime()
													.setText(String.valueOf(hourOfDay) + ":" + newminit);

										} else {

											customll.get(IDNo1).getEtSetTime()
													.setText(String.valueOf(hourOfDay) + ":" + (minute));

										}

									}
								}
							}

							else {
								// A later last pick: take the time.
								String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
								if (String.valueOf(minute).length() == 1) {
									String newminit = 0 + String.valueOf(minute);
									customll.get(IDNo1).getEtSetTime()
											.setText(String.valueOf(hourOfDay) + ":" + newminit);

								} else {

									customll.get(IDNo1).getEtSetTime()
											.setText(String.valueOf(hourOfDay) + ":" + (minute));

								}
							}
						} else {

							// The field-by-field test failed, for example for a later month whose
							// day number is smaller than today's. The row's own date text is
							// parsed instead, and the month is made 0-based for the comparison.
							String myarrayDate = customll.get(IDNo1).getEtSetDate().getText().toString();

							Log.d("Error ", "Northwind Error" + myarrayDate + "ID NO :" + IDNo1);
							String[] items = myarrayDate.split("-");

							int newMyday = Integer.parseInt(items[0]);
							int newMyMonth = Integer.parseInt(items[1]);
							int newMyYear = Integer.parseInt(items[2]);

							// The row's date is today: the same hour and minute rules apply as
							// above.
							if (newMyday == c.get(Calendar.DAY_OF_MONTH) && newMyMonth - 1 == c.get(Calendar.MONTH)
									&& newMyYear == c.get(Calendar.YEAR)) {

								if (hourOfDay < c.get(Calendar.HOUR_OF_DAY)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
									String Current_Time = sdf.format(current_time);
									customll.get(IDNo1).getEtSetTime().setText(Current_Time);
									showToast("Selected date is allright but time is smaller");

								} else if (hourOfDay > c.get(Calendar.HOUR_OF_DAY)) {
									String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
									if (String.valueOf(minute).length() == 1) {
										String newminit = 0 + String.valueOf(minute);
										customll.get(IDNo1).getEtSetTime()
												.setText(String.valueOf(hourOfDay) + ":" + newminit);

									} else {

										customll.get(IDNo1).getEtSetTime()
												.setText(String.valueOf(hourOfDay) + ":" + (minute));

									}

								} else if (hourOfDay == c.get(Calendar.HOUR_OF_DAY)) {
									if (minute < c.get(Calendar.MINUTE)) {
										Date current_time = cal.getTime();
										SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
										String Current_Time = sdf.format(current_time);
										showToast("Selected date is allright but time is smaller");

									} else {
										String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
										if (String.valueOf(minute).length() == 1) {
											String newminit = 0 + String.valueOf(minute);
											customll.get(IDNo1).getEtSetTime()
													.setText(String.valueOf(hourOfDay) + ":" + newminit);

										} else {

											customll.get(IDNo1).getEtSetTime()
													.setText(String.valueOf(hourOfDay) + ":" + (minute));

										}

									}
								}
							} else {
								// Any other row date: take the time.
								String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
								if (String.valueOf(minute).length() == 1) {
									String newminit = 0 + String.valueOf(minute);
									customll.get(IDNo1).getEtSetTime()
											.setText(String.valueOf(hourOfDay) + ":" + newminit);

								} else {

									customll.get(IDNo1).getEtSetTime()
											.setText(String.valueOf(hourOfDay) + ":" + (minute));

								}
							}
						}
					}

				} else {
					// Saved row: the same checks, starting with the last picked date.
					if (myday >= c.get(Calendar.DAY_OF_MONTH) && mymonth >= c.get(Calendar.MONTH)
							&& myyear >= c.get(Calendar.YEAR)) {

						if (myday == c.get(Calendar.DAY_OF_MONTH) && mymonth == c.get(Calendar.MONTH)
								&& myyear == c.get(Calendar.YEAR)) {

							if (hourOfDay < c.get(Calendar.HOUR_OF_DAY)) {
								Date current_time = cal.getTime();
								SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
								String Current_Time = sdf.format(current_time);
								customll.get(IDNo1).getEtSetTime().setText(Current_Time);
								showToast("Selected date is allright but time is smaller");

							} else if (hourOfDay > c.get(Calendar.HOUR_OF_DAY)) {
								String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
								if (String.valueOf(minute).length() == 1) {
									String newminit = 0 + String.valueOf(minute);
									customll.get(IDNo1).getEtSetTime()
											.setText(String.valueOf(hourOfDay) + ":" + newminit);

								} else {

									customll.get(IDNo1).getEtSetTime()
											.setText(String.valueOf(hourOfDay) + ":" + (minute));

								}

							} else if (hourOfDay == c.get(Calendar.HOUR_OF_DAY)) {
								if (minute < c.get(Calendar.MINUTE)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
									String Current_Time = sdf.format(current_time);
									showToast("Selected date is allright but time is smaller");

								} else {
									String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
									if (String.valueOf(minute).length() == 1) {
										String newminit = 0 + String.valueOf(minute);
										customll.get(IDNo1).getEtSetTime()
												.setText(String.valueOf(hourOfDay) + ":" + newminit);

									} else {

										customll.get(IDNo1).getEtSetTime()
												.setText(String.valueOf(hourOfDay) + ":" + (minute));

									}

								}
							}
						}

						else {
							String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
							if (String.valueOf(minute).length() == 1) {
								String newminit = 0 + String.valueOf(minute);
								customll.get(IDNo1).getEtSetTime()
										.setText(String.valueOf(hourOfDay) + ":" + newminit);

							} else {

								customll.get(IDNo1).getEtSetTime()
										.setText(String.valueOf(hourOfDay) + ":" + (minute));

							}
						}
					} else {

						// Here the fallback date comes from the model in data_new rather than from
						// the row's field.
						String myarrayDate = data_new.get(IDNo1).getEtSetDate().toString();
						String[] items = myarrayDate.split("-");

						int newMyday = Integer.parseInt(items[0]);
						int newMyMonth = Integer.parseInt(items[1]);
						int newMyYear = Integer.parseInt(items[2]);

						if (newMyday == c.get(Calendar.DAY_OF_MONTH) && newMyMonth - 1 == c.get(Calendar.MONTH)
								&& newMyYear == c.get(Calendar.YEAR)) {

							if (hourOfDay < c.get(Calendar.HOUR_OF_DAY)) {
								Date current_time = cal.getTime();
								SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
								String Current_Time = sdf.format(current_time);
								customll.get(IDNo1).getEtSetTime().setText(Current_Time);
								showToast("Selected date is allright but time is smaller");

							} else if (hourOfDay > c.get(Calendar.HOUR_OF_DAY)) {
								String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
								if (String.valueOf(minute).length() == 1) {
									String newminit = 0 + String.valueOf(minute);
									customll.get(IDNo1).getEtSetTime()
											.setText(String.valueOf(hourOfDay) + ":" + newminit);

								} else {

									customll.get(IDNo1).getEtSetTime()
											.setText(String.valueOf(hourOfDay) + ":" + (minute));

								}

							} else if (hourOfDay == c.get(Calendar.HOUR_OF_DAY)) {
								if (minute < c.get(Calendar.MINUTE)) {
									Date current_time = cal.getTime();
									SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
									String Current_Time = sdf.format(current_time);
									showToast("Selected date is allright but time is smaller");

								} else {
									String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
									if (String.valueOf(minute).length() == 1) {
										String newminit = 0 + String.valueOf(minute);
										customll.get(IDNo1).getEtSetTime()
												.setText(String.valueOf(hourOfDay) + ":" + newminit);

									} else {

										customll.get(IDNo1).getEtSetTime()
												.setText(String.valueOf(hourOfDay) + ":" + (minute));

									}

								}
							}
						} else {
							// The model's date is not today: take the time.
							String Selected_Time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
							if (String.valueOf(minute).length() == 1) {
								String newminit = 0 + String.valueOf(minute);
								customll.get(IDNo1).getEtSetTime()
										.setText(String.valueOf(hourOfDay) + ":" + newminit);

							} else {

								customll.get(IDNo1).getEtSetTime()
										.setText(String.valueOf(hourOfDay) + ":" + (minute));

							}
						}
					}
				}
			}

		}
	};
}
