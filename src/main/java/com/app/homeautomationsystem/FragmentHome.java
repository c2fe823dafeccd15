/*
 * Shows the whole-home screen: a tab strip filters every switch in the home into a list, a Moods
 * tab shows saved moods in a grid, and a Remotes tab shows IR remotes in the same grid. Tapping a
 * mood loads its stored switch states, encodes them as fixed-width text frames and sends them,
 * along with the mood's stored AC key string, as XMPP chat messages from background tasks. The
 * save-as-mood bar snapshots the current switch and AC states into the database, either as a new
 * mood or over an existing one. The static data_Moods list is shared state: it holds moods or
 * remotes, depending on which loader ran last, and the grid adapters work directly on that same
 * list object.
 */
package com.app.homeautomationsystem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.homeautomation.adapter.HomeDevicesAdapter;
import com.app.homeautomation.adapter.Satellite_Adapter;
import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.model.RoomDeviceModel;
import com.app.homeautomation.model.RoomModel;
import com.app.utils.Constant;
import com.app.utils.DbTempModel;
import com.app.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class FragmentHome extends Fragment {
	Button btnAddMood, btnEditMood, btnMoods, btnAc, btnHome, btnFan, btnLight,
			btnDeamLight, btnSocket, btnCurtains, btnSecurityCam, btnRemote, btnAlarm,
			btnRedLight, btnEditMoodName;
	LayoutInflater inflater;
	ProgressDialog Dialog;
	/**
	 * Static, so every instance of this fragment shares it. fetchmoodname fills it with moods and
	 * FetchRemotes refills it with remotes. Any code that reads it must know which of the two ran
	 * last.
	 */
	public static ArrayList<modelMoods> data_Moods = new ArrayList<modelMoods>();
	modelMoods mmoods;
	GridView gridMoodAndRemote;
	ListView listmoods;
	HorizontalScrollView HorScrollv;
	EditText EditMoodName;
	String Ac_temp;
	DatabaseHelper DbHelper;
	/**
	 * Shared cursors. Each method that opens one closes it and sets it to null in its own finally
	 * block, so none of them stays valid across method calls.
	 */
	Cursor cur, cur1, curAcKey;
	/**
	 * Taken from the "no" argument in onCreate. It is only passed on, as the "no" argument of the
	 * media server screen.
	 */
	String currRoomId;
	RoomDeviceModel roomDeviceModel;
	RoomModel roomModel;
	HomeDevicesAdapter homeDevicesAdapter;
	ListView listRoomDevicesHome;
	/**
	 * Holds the timestamp, in "yyyy-MM-dd HH:mm:ss" form, of the last mood send or AC key lookup.
	 * It is written before every frame, followed by a space.
	 */
	String DATE_FORMAT = "";
	Context mContext = null;
	String respMsg;
	LinearLayout btnSaveAsMoodHome, llbg;
	Animation anim;
	customAdpterMoods.ViewHolderCity1 holder;
	/**
	 * Set while the delete dialog from a long press is pending. The item click handler checks it,
	 * so the click that follows a long press does not also send the mood.
	 */
	private boolean longclick;
	private String Mood_IDForDelete;

	/**
	 * Parsed from the AC row currently being read. When the home has no AC rows, the int
	 * counterparts are set to fixed defaults.
	 */
	String AcCountString;
	private String AcVSwingString;
	String AcModeString = "";
	String AcFanString = "";
	String AcSwingString = "";
	String AcTempString = "";
	String AcRemote_ID = "";
	int CountAcSwing;
	int countAcFan;
	int countAcMode;
	int countAcOnOff;
	int countAcTemp;
	int countAcYSwing;

	/**
	 * Number of 13-character entries put into the RGB frame and the switch frame. Each mood click
	 * resets both to zero, and each send task resets them again after a send.
	 */
	int RGBCounter = 0;
	int SwitchCounter = 0;
	/**
	 * Name and database id of the mood being added or edited. They are read on the background
	 * thread by UpdateMoods or updateMoodDetails.
	 */
	String NewMoodName = "";
	String Mood_ID = "";
	/**
	 * Cleared when a typed mood name matches an existing one, case-insensitively. BindNewMood only
	 * starts while it is true.
	 */
	boolean isMood = true;
	/**
	 * The five fixed-width fields of the switch entry being built. Their widths are 3, 2, 2, 3 and
	 * 3 characters, which is why every entry is 13 characters long.
	 */
	String ONE = "";
	String TWO = "";
	String THREE = "";
	String FOUR = "";
	String FIVE = "";
	/**
	 * Concatenated entries of the ordinary switch frame, and its three-digit length and
	 * function-code header.
	 */
	String RESPONSE_FROM_XMPP = "";
	String DATA_LENGTH = "";
	String FUNC_CODE = "";
	private int action_down_x = 0;
	private int action_up_x = 0;
	private int difference = 0;
	String MoodForDisplay = "";
	/**
	 * Filter key handed to HomeDevicesAdapter. Its values "1" to "5" match the switch types
	 * showHome uses to reveal the fan, light, socket, AC and dimmable tabs; "0" is used for the
	 * whole home and "RGB" for the RGB tab.
	 */
	String Ftype = "";

	/**
	 * Shows respMsg in an OK-only dialog when it receives what == 1. respMsg must be set before
	 * that message is sent.
	 */
	Handler handSetSwitchStatus1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				builder.setTitle("Acme Controls");
				builder.setMessage(respMsg);
				builder.create().show();
				break;
			}
			default:
				break;
			}
		}
	};

	Handler handNWerror = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			builder.setTitle("Acme Controls");
			// Message code picks the text: 0 means the server was unreachable, 1 means there is no
			// internet and 2 means the server is not responding.
			if (msg.what == 0) {
				builder.setMessage("Unable to reach server.\nPlease check your internet connection.");
			} else if (msg.what == 1) {
				builder.setMessage("Please Connect to Internet");
			} else if (msg.what == 2) {
				builder.setMessage("Server not responding");
			}
		}
	};

	Handler handGetSwitch = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				builder.setTitle("Acme Controls");
				builder.setMessage(respMsg);
				break;
			}
			// Code 4 shows "Server not responding" and code 9 shows "Please Connect to Internet",
			// each in an OK-only dialog built on mContext.
			case 4: {
				AlertDialog.Builder builder6 = new AlertDialog.Builder(mContext);
				builder6.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				builder6.setTitle("Acme Controls");
				builder6.setMessage("Server not responding");
				builder6.create().show();
				break;
			}
			case 9: {
				AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext);
				builder2.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				builder2.setTitle("Acme Controls");
				builder2.setMessage("Please Connect to Internet");
				builder2.create().show();
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Requires an arguments bundle, because getArguments() is dereferenced directly. Sets
	 * mContext, which the handlers, dialogs and database helpers below all use, so no other method
	 * here may run before onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(getActivity());
		Dialog = new ProgressDialog(getActivity());
		Dialog.setMessage("Loading");
		Dialog.setCancelable(false);
		mContext = getActivity();
		currRoomId = this.getArguments().getString("no");
		Logger.debugE("currRoom IN HOME" + currRoomId);
		roomDeviceModel = new RoomDeviceModel();
	}

	/**
	 * Inflates the custom toast layout with a fixed "Mood Saved Successfully" text. It is the
	 * success notice of both mood background tasks.
	 */
	public void showCustomAlert() {

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast, null);

		Toast toast = new Toast(mContext);

		TextView TxtmoodName = (TextView) layout.findViewById(R.id.moodname);

		TxtmoodName.setText("Mood Saved Successfully");
		toast.setView(layout); // setting the view of custom toast layout
		// Anchored to the bottom edge and raised 200 pixels, so it sits above the save-as-mood
		// bar.
		toast.setGravity(Gravity.BOTTOM, 0, 200);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Finds the tab buttons, the mood and remote grid and the device list, fills the list through
	 * showHome, and then wires every listener. showHome must come after the findViewById calls,
	 * because it uses the list and the tab buttons.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_home,
				null);

		// for scroll
		HorScrollv = (HorizontalScrollView) root.findViewById(R.id.HsHome);
		HorScrollv.setHorizontalScrollBarEnabled(false);

		// buttons of tabs
		btnHome = (Button) root.findViewById(R.id.btnScrollHome);
		btnMoods = (Button) root.findViewById(R.id.btnScrollMoods);
		btnRemote = (Button) root.findViewById(R.id.btnScrollRemote);
		btnAc = (Button) root.findViewById(R.id.btnScrollAc);
		btnCurtains = (Button) root.findViewById(R.id.btnScrollcurtains);
		btnDeamLight = (Button) root.findViewById(R.id.btnScrolldimableLight);
		btnFan = (Button) root.findViewById(R.id.btnScrollFan);
		llbg = (LinearLayout) root.findViewById(R.id.llbg);
		btnLight = (Button) root.findViewById(R.id.btnScrollLight);
		btnRedLight = (Button) root.findViewById(R.id.btnScrollRedLight);
		btnSecurityCam = (Button) root
				.findViewById(R.id.btnScrollsecurityCamera);
		btnSocket = (Button) root.findViewById(R.id.btnScrollSocket);

		// xml linking
		gridMoodAndRemote = (GridView) root
				.findViewById(R.id.gridMoodsAndRemotes);
		gridMoodAndRemote.setLongClickable(true);

		// Started after a mood is deleted from the grid.
		anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_grid);

		// Stays hidden until showHome finds at least one switch in the home.
		btnHome.setVisibility(View.GONE);
		btnHome.setBackgroundResource(R.drawable.btn_home_sel);

		listRoomDevicesHome = (ListView) root
				.findViewById(R.id.listRoomDevicesHome);

		LayoutAnimationController controller = AnimationUtils
				.loadLayoutAnimation(getActivity(),
						R.anim.listlayoutcontroller);
		listRoomDevicesHome.setLayoutAnimation(controller);
		listRoomDevicesHome.setSelector(android.R.color.transparent);

		// LAyout for save MOOd
		btnSaveAsMoodHome = (LinearLayout) root
				.findViewById(R.id.llsavemoodHOme);

		showHome();

		// Long press on a grid cell asks to delete that mood. Deletion removes it from the
		// adapter, from data_Moods and from the database.
		gridMoodAndRemote
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(final AdapterView<?> parent,
							View view, final int position, long id) {
						// Set before the dialog is shown and cleared by both buttons. The click
						// handler skips sending while it is true.
						longclick = true;
						Vibrator mVibrator = (Vibrator) mContext
								.getSystemService(Context.VIBRATOR_SERVICE);
						mVibrator.vibrate(100);
						AlertDialog.Builder builder = new AlertDialog.Builder(
								mContext);
						builder.setTitle(R.string.app_name);
						builder.setMessage("Are you sure you want to delete "
								+ data_Moods.get(position).getMoodName()
										.trim() + "  Mood? ");

						builder.setCancelable(false);

						builder.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Read before removeitem, because the removal shifts the
										// later items down and position would then point at the
										// next mood.
										Mood_IDForDelete = data_Moods.get(
												position).getMoodId().toString();
										customAdpterMoods cs = (customAdpterMoods) parent
												.getAdapter();

										// The adapter holds the same list object as data_Moods, so
										// this removal also shrinks data_Moods. The size check
										// below relies on that.
										cs.removeitem(position);
										cs.notifyDataSetChanged();
										anim.start();
										DbHelper = new DatabaseHelper(mContext);
										DbHelper.DeleteSingleMood(Mood_IDForDelete);

										// After the last mood is deleted, the grid is hidden and
										// the empty-state background llbg is shown in its place.
										if (data_Moods.size() == 0) {
											gridMoodAndRemote
													.setVisibility(View.GONE);
											llbg.setVisibility(View.VISIBLE);
										}

										longclick = false;

									}
								});

						builder.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										longclick = false;
									}
								});
						AlertDialog alertDialog = builder.create();

						alertDialog.show();

						// Returning false lets the grid still deliver the ordinary item click. The
						// longclick flag set above is what makes that click skip sending.
						return false;

					}
				});

		// Tapping a mood sends its stored switch states. Ordinary switches go in one frame, RGB
		// switches (types 7, 8 and 9) go in a second frame, and the mood's stored AC key string
		// goes as a third message.
		gridMoodAndRemote
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					private String DATA_LENGTH1;
					private String FUNC_CODE1;
					private String RESPONSE_FROM_XMPP1;

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (longclick == false) {

							customAdpterMoods cs = (customAdpterMoods) parent
									.getAdapter();
							// Marks this cell as the selected mood. The index is kept in
							// ApplicationClass.SelectedMoodHome, and getView uses it to paint the
							// cell green.
							cs.setSelectedPos(position);
							cs.notifyDataSetChanged();

							// Fresh model, filled with the switches stored for the tapped mood id.
							// Its parallel lists (switch id, type, board id, hardware id, status,
							// duty cycle) are read together by index i below.
							roomDeviceModel = new RoomDeviceModel();
							roomDeviceModel.getMoodSwitches(data_Moods.get(
									position).getMoodId().toString(),
									mContext);

							StringBuilder sb = new StringBuilder();
							StringBuilder sb1 = new StringBuilder();
							// Without a network nothing is built or sent, and no message is shown
							// either.
							boolean online = isOnline(mContext);
							try {

								if (online) {

									System.out
											.println(" no. of SWITCHES  "
													+ roomDeviceModel
															.getSwitchId()
															.size());
									// Default function code of the ordinary switch frame. The
									// branches below set it to the same "001".
									FUNC_CODE = "001";

									// Taken once per click, so all three messages of one mood
									// carry the same timestamp.
									Date today = Calendar.getInstance()
											.getTime();// getting date
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									String folderName = formatter.format(today);

									System.out
											.println("Folder Name =============================== "
													+ folderName);
									DATE_FORMAT = folderName;
									// Zeroed before counting, so the length headers describe only
									// this mood's entries.
									RGBCounter = 0;
									SwitchCounter = 0;

									// each entry: board id, hardware id,
									// status, level flag and duty cycle;
									// RGB switches go into a separate frame
									for (int i = 0; i < roomDeviceModel
											.getSwitchId().size(); i++) {

										// RGB switch types 7, 8 and 9 go to sb1, the RGB frame,
										// which uses function code "003".
										if (roomDeviceModel.getSwitchType()
												.get(i).toString().equals("7")
												|| roomDeviceModel
														.getSwitchType().get(i)
														.toString()
														.equals("8")
												|| roomDeviceModel
														.getSwitchType().get(i)
														.toString()
														.equals("9")) {
											RGBCounter = RGBCounter + 1;

											FUNC_CODE1 = "003";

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

											// The board id is padded to 3 characters, so "12"
											// becomes "012".
											if (Switch_board_id.length() == 1) {
												ONE = "00" + Switch_board_id;
											} else if (Switch_board_id
													.length() == 2) {
												ONE = "0" + Switch_board_id;
											} else {
												ONE = Switch_board_id;
											}
											// A single-digit hardware id is padded to two
											// characters, so "7" becomes "07".
											if (Switch_Har_id.length() == 1) {
												TWO = "0" + Switch_Har_id;
											} else if (Switch_Har_id.length() == 2) {
												TWO = Switch_Har_id;
											}
											// A single-character status becomes two characters, so
											// "1" becomes "01" and "0" becomes "00".
											if (Switch_Status.length() == 1) {

												if (Switch_Status.equals("2")) {
													THREE = "02";
												} else {
													THREE = "0"
															+ Switch_Status;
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
												} else if (Duty_cycle.length() == 2) {
													FIVE = "0" + Duty_cycle;
												} else {
													FIVE = Duty_cycle;
												}
											}

											// Appends one 13-character RGB entry to sb1, the RGB
											// frame.
											sb1.append(ONE + TWO + THREE + FOUR
													+ FIVE);

										}

										else if (roomDeviceModel
												.getSwitchType().get(i)
												.toString().equals("10")
												|| roomDeviceModel
														.getSwitchType()
														.get(i).toString()
														.equals("11")
												|| roomDeviceModel
														.getSwitchType()
														.get(i).toString()
														.equals("12")) {

											// Switches of types 10, 11 and 12 are encoded only
											// when their stored status is "1". In any other state
											// they are left out of the frame and not counted.
											if (roomDeviceModel
													.getSwitchStatus().get(i)
													.toString().equals("1")) {

												SwitchCounter = SwitchCounter + 1;
												FUNC_CODE = "001";

												String Switch_Har_id = roomDeviceModel
														.getSwitchHardwareId()
														.get(i).toString();
												String Switch_board_id = roomDeviceModel
														.getSwitchBoardId()
														.get(i).toString();
												String Switch_Status = roomDeviceModel
														.getSwitchStatus()
														.get(i).toString();
												String Duty_cycle = roomDeviceModel
														.getDutyCycle().get(i)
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

													if (Switch_Status
															.equals("2")) {
														THREE = "02";
													} else {
														THREE = "0"
																+ Switch_Status;
													}

												}

												if (roomDeviceModel
														.getSwitchType().get(i)
														.toString().equals("2")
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

													if (Duty_cycle.length() == 1) {
														FIVE = "00" + Duty_cycle;
													} else if (Duty_cycle
															.length() == 2) {
														FIVE = "0" + Duty_cycle;
													} else {
														FIVE = Duty_cycle;
													}
												}

												// Entry of an active type 10, 11 or 12 switch, in
												// the same 13-character layout as the others.
												sb.append(ONE + TWO + THREE
														+ FOUR + FIVE);

											}
										}

										else {
											// Every other switch type is always encoded and
											// counted, whatever its status.
											SwitchCounter = SwitchCounter + 1;

											FUNC_CODE = "001";

											String Switch_Har_id = roomDeviceModel
													.getSwitchHardwareId()
													.get(i).toString();
											String Switch_board_id = roomDeviceModel
													.getSwitchBoardId()
													.get(i).toString();
											String Switch_Status = roomDeviceModel
													.getSwitchStatus()
													.get(i).toString();
											String Duty_cycle = roomDeviceModel
													.getDutyCycle().get(i)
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

												if (Switch_Status
														.equals("2")) {
													THREE = "02";
												} else {
													THREE = "0"
															+ Switch_Status;
												}

											}

											// Types 2, 3 and 4 carry no level, so the last six
											// characters are zeros. For example, board "12",
											// hardware "3", status "1" gives "012" + "03" + "01" +
											// "000" + "000" = "0120301000000".
											if (roomDeviceModel
													.getSwitchType().get(i)
													.toString().equals("2")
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
												// Every other type gets "255" in the fourth field
												// and its duty cycle padded to three digits. For
												// example, board "5", hardware "3", status "1", duty
												// "50" gives "0050301255050".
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

											sb.append(ONE + TWO + THREE
													+ FOUR + FIVE);
										}

									}

									System.out.println("RGBCOUNTER "
											+ RGBCounter);
									System.out.println("SWITCHCOUNTER  "
											+ SwitchCounter);

									// Each entry is 13 characters, so the header gives the
									// character count of the body. For example, two RGB switches
									// give 26, which is padded to "026".
									int Datalength1 = RGBCounter * 13;
									// The digit count comes from log10. When RGBCounter is 0,
									// log10(0) is negative infinity and the int cast yields a
									// large negative number, so the branch falls to the else and
									// DATA_LENGTH1 becomes "0" with no padding.
									if ((int) Math
											.floor(Math.log10(Datalength1)) + 1 == 1) {
										DATA_LENGTH1 = "00" + Datalength1;
									} else if ((int) Math.floor(Math
											.log10(Datalength1)) + 1 == 2) {
										DATA_LENGTH1 = "0" + Datalength1;
									} else {
										DATA_LENGTH1 = "" + Datalength1;
									}
									System.out.println(" DATA LENGTH1"
											+ DATA_LENGTH1);

									// Same padding for the switch frame. One switch gives 13,
									// which becomes "013"; eight switches give 104, which stays
									// "104".
									int Datalength = SwitchCounter * 13;
									if ((int) Math.floor(Math.log10(Datalength)) + 1 == 1) {
										DATA_LENGTH = "00" + Datalength;
									} else if ((int) Math
											.floor(Math.log10(Datalength)) + 1 == 2) {
										DATA_LENGTH = "0" + Datalength;
									} else {
										DATA_LENGTH = "" + Datalength;
									}

									System.out.println(" DATA LENGTH"
											+ DATA_LENGTH);

									RESPONSE_FROM_XMPP = sb.toString();
									RESPONSE_FROM_XMPP1 = sb1.toString();

									// The full frame is timestamp, space, length, code and
									// entries. For example, one fan entry gives "2020-01-01
									// 10:00:00 0130010050301255050" (placeholder timestamp).
									String Msg = DATE_FORMAT
											+ " "
											+ DATA_LENGTH
											+ FUNC_CODE
											+ RESPONSE_FROM_XMPP;

									// FUNC_CODE1 is assigned only inside the RGB branch, so the
									// RGB frame is sent only when the mood has RGB switches.
									String Msg1 = DATE_FORMAT + " "
											+ DATA_LENGTH1 + FUNC_CODE1
											+ RESPONSE_FROM_XMPP1;

									// Sending xmpp
									new initMood().execute(Msg);
									// The RGB frame is sent only when the mood has at least one
									// RGB switch. The switch frame is sent even when it has no
									// entries.
									if (RGBCounter > 0) {
										new initRGB().execute(Msg1);
									}

									// Sends the AC key string saved for this mood, under the same
									// timestamp as the switch frames.
									new initAllAcString()
											.execute(
													DATE_FORMAT,
													data_Moods
															.get(position)
															.getMoodId()
															.toString());

									// Skips the catch-all below. Any exception thrown while
									// building the frames is only logged, and nothing at all is
									// sent.
									return;
								}

							} catch (Exception e) {

								Logger.debugE("room model"
										+ e.getMessage());

							}

						} else {
							// Reached on the click that follows a long press; the delete dialog
							// handles that gesture instead.
							System.out.println("LONG CLICK");
						}

					}

				});

		// save as Mood
		btnSaveAsMoodHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reloads the moods into data_Moods, so the duplicate-name check and the edit list
				// below see the current database rows.
				fetchmoodname("AK55");

				// update the states

				roomDeviceModel = new RoomDeviceModel();
				roomDeviceModel.getHomeSwitchesDb(getActivity()
						.getApplicationContext());

				// First popup: choose between overwriting an existing mood and adding a new one.
				final Dialog dialogs = new Dialog(mContext);
				dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogs.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				dialogs.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialogs.setContentView(R.layout.popup_choosemoodtype);
				dialogs.show();

				btnEditMood = (Button) dialogs.findViewById(R.id.btnEditMood);
				btnAddMood = (Button) dialogs.findViewById(R.id.btnAddMood);

				btnEditMood.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogs.dismiss();
						// With no saved moods there is nothing to overwrite, so only a message is
						// shown.
						if (data_Moods.size() == 0) {
							showToast("No moods created");
						} else {
							final Dialog dialogs = new Dialog(mContext);
							dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialogs.getWindow()
									.setSoftInputMode(
											WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
							dialogs.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							dialogs.setContentView(R.layout.popupeditmoods);
							dialogs.show();
							listmoods = (ListView) dialogs
									.findViewById(R.id.listMoods);
							// The edit list shows data_Moods directly, so its positions match
							// data_Moods indexes.
							listmoods
									.setAdapter(new customAdpterMoodsEdit(
											getActivity()
													.getApplicationContext(),
											data_Moods));

							listmoods
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position, long id) {
											dialogs.dismiss();

											NewMoodName = "";
											Mood_ID = "";

											// The chosen mood's name and id are copied into the
											// fields that updateMoodDetails reads on its
											// background thread.
											NewMoodName = data_Moods.get(
													position).getMoodName()
													.toString();
											Mood_ID = data_Moods.get(position)
													.getMoodId().toString();
											if (isOnline(mContext)) {

												EditMood editMood = new EditMood();
												editMood.execute();
											} else {
												showToast("Please Connect to Internet");

											}

										}

									});
						}
					}
				});

				btnAddMood.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialogs.dismiss();
						// Adding a mood requires a network; offline only a message is shown and no
						// name popup opens.
						if (isOnline(mContext)) {
							// add the mood
							NewMoodName = "";
							final Dialog dialogs = new Dialog(mContext);
							dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialogs.getWindow()
									.setSoftInputMode(
											WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
							dialogs.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							dialogs.setContentView(R.layout.popup_add_mood);
							dialogs.show();

							EditMoodName = (EditText) dialogs
									.findViewById(R.id.editMoodName);

							btnEditMoodName = (Button) dialogs
									.findViewById(R.id.btnEditMoodName);

							btnEditMoodName
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											InputMethodManager inputManager = (InputMethodManager) getActivity()
													.getSystemService(
															Context.INPUT_METHOD_SERVICE);

											inputManager
													.hideSoftInputFromWindow(
															EditMoodName
																	.getWindowToken(),
															InputMethodManager.HIDE_NOT_ALWAYS);
											dialogs.dismiss();

											hideSoftKeyboard(mContext,
													EditMoodName);

											// Names are stored trimmed and in lower case, so "
											// Party " is saved as "party".
											NewMoodName = EditMoodName
													.getText()
													.toString()
													.trim()
													.toLowerCase();

											if (NewMoodName.equals("")
													|| NewMoodName.equals(null)) {
												showToast("Please enter valid name");

											} else {
												// Case-insensitive comparison against every loaded
												// mood. The loop stops at the first match with
												// isMood false, and it ends with isMood true only
												// when no name matched.
												for (int i = 0; i < data_Moods
														.size(); i++) {

													if (data_Moods.get(i)
															.getMoodName()
															.toLowerCase()
															.equals(NewMoodName)) {

														showToast("mood is already exist");
														isMood = false;
														break;

													} else {
														isMood = true;
													}
												}

												if (isMood) {
													// Cleared because UpdateMoods fills Mood_ID from the
													// database after inserting the new mood row.
													Mood_ID = "";
													BindNewMood bindmood = new BindNewMood();
													bindmood.execute();
												}

											}

										}
									});

						} else {
							showToast("Please Connect to Internet");

						}
					}
				});
			}
		});

		// AC tab: lists the home's switches through the adapter with filter "4". It hides the
		// save-as-mood bar, which only the home tab shows.
		btnAc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (listRoomDevicesHome.getVisibility() != View.VISIBLE) {
					listRoomDevicesHome.setVisibility(View.VISIBLE);
				}

				roomDeviceModel = new RoomDeviceModel();
				roomDeviceModel.getHomeSwitchesDb(getActivity()
						.getApplicationContext());
				Ftype = "4";
				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);

				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);
				btnSaveAsMoodHome.setVisibility(View.GONE);

				// Highlights this tab and resets every other tab button to its unselected image.
				btnAc.setBackgroundResource(R.drawable.btn_ac_sel);
				btnHome.setBackgroundResource(R.drawable.btn_home);
				btnMoods.setBackgroundResource(R.drawable.btn_moods);
				btnRemote.setBackgroundResource(R.drawable.btn_remote);
				btnFan.setBackgroundResource(R.drawable.btn_fan);
				btnLight.setBackgroundResource(R.drawable.btn_light);
				btnDeamLight.setBackgroundResource(R.drawable.btn_dimable_light);
				btnSocket.setBackgroundResource(R.drawable.btn_socket);
				btnCurtains.setBackgroundResource(R.drawable.btn_curtains);
				btnRedLight.setBackgroundResource(R.drawable.tab_rgb);
				btnSecurityCam
						.setBackgroundResource(R.drawable.btn_security_camera);
			}
		});

		// buttons for switches

		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (listRoomDevicesHome.getVisibility() != View.VISIBLE) {
					listRoomDevicesHome.setVisibility(View.VISIBLE);
				}

				// The save-as-mood bar is shown only on the home tab, so a mood is always taken
				// from the full unfiltered switch set.
				btnSaveAsMoodHome.setVisibility(View.VISIBLE);

				roomDeviceModel = new RoomDeviceModel();
				roomDeviceModel.getHomeSwitchesDb(getActivity()
						.getApplicationContext());

				Ftype = "0";

				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);

				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);

				LayoutAnimationController controller = AnimationUtils
						.loadLayoutAnimation(getActivity(),
								R.anim.listlayoutcontroller);
				listRoomDevicesHome.setLayoutAnimation(controller);
				listRoomDevicesHome.setSelector(android.R.color.transparent);

				btnRemote.setBackgroundResource(R.drawable.btn_remote);
				btnHome.setBackgroundResource(R.drawable.btn_home_sel);
				btnMoods.setBackgroundResource(R.drawable.btn_moods);
				btnAc.setBackgroundResource(R.drawable.btn_ac);
				btnCurtains.setBackgroundResource(R.drawable.btn_curtains);
				btnDeamLight.setBackgroundResource(R.drawable.btn_dimable_light);
				btnFan.setBackgroundResource(R.drawable.btn_fan);
				btnLight.setBackgroundResource(R.drawable.btn_light);
				btnRedLight.setBackgroundResource(R.drawable.tab_rgb);
				btnSecurityCam
						.setBackgroundResource(R.drawable.btn_security_camera);
				btnSocket.setBackgroundResource(R.drawable.btn_socket);

			}
		});

		btnMoods.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cleared here first because fetchmoodname clears the list only when the query
				// returns rows. Without this, an empty result would leave the old remotes or moods
				// in the grid.
				data_Moods.clear();
				// Moods use three columns; the remote tab switches the same grid to two.
				gridMoodAndRemote.setNumColumns(3);
				fetchmoodname("AK55");

				btnSaveAsMoodHome.setVisibility(View.GONE);

				if (listRoomDevicesHome.getVisibility() == View.VISIBLE) {
					listRoomDevicesHome.setVisibility(View.GONE);

				}

				// With no moods, the grid is hidden and the empty-state background llbg is shown.
				if (data_Moods.size() == 0) {
					gridMoodAndRemote.setVisibility(View.GONE);
					llbg.setVisibility(View.VISIBLE);

				} else {
					if (llbg.getVisibility() == View.VISIBLE) {
						llbg.setVisibility(View.GONE);

					}

					if (gridMoodAndRemote.getVisibility() == View.GONE) {
						gridMoodAndRemote.setVisibility(View.VISIBLE);

					}
				}

				// The adapter receives the data_Moods object itself, so later removals through the
				// adapter change data_Moods too.
				gridMoodAndRemote.setAdapter(new customAdpterMoods(mContext,
						data_Moods));

				btnRemote.setBackgroundResource(R.drawable.btn_remote);
				btnMoods.setBackgroundResource(R.drawable.btn_moods_sel);
				btnHome.setBackgroundResource(R.drawable.btn_home);
				btnAc.setBackgroundResource(R.drawable.btn_ac);
				btnCurtains.setBackgroundResource(R.drawable.btn_curtains);
				btnDeamLight.setBackgroundResource(R.drawable.btn_dimable_light);
				btnFan.setBackgroundResource(R.drawable.btn_fan);
				btnLight.setBackgroundResource(R.drawable.btn_light);
				btnRedLight.setBackgroundResource(R.drawable.tab_rgb);
				btnSecurityCam
						.setBackgroundResource(R.drawable.btn_security_camera);
				btnSocket.setBackgroundResource(R.drawable.btn_socket);
			}
		});

		btnRemote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				gridMoodAndRemote.setNumColumns(2);
				// Fills data_Moods with remotes and sets the remote adapter, so the size check
				// below counts remotes, not moods.
				FetchRemotes();

				btnSaveAsMoodHome.setVisibility(View.GONE);

				if (listRoomDevicesHome.getVisibility() == View.VISIBLE) {
					listRoomDevicesHome.setVisibility(View.GONE);

				}

				if (data_Moods.size() == 0) {
					gridMoodAndRemote.setVisibility(View.GONE);
					llbg.setVisibility(View.VISIBLE);

				} else {
					if (llbg.getVisibility() == View.VISIBLE) {
						llbg.setVisibility(View.GONE);

					}

					if (gridMoodAndRemote.getVisibility() == View.GONE) {
						gridMoodAndRemote.setVisibility(View.VISIBLE);

					}
				}

				btnRemote.setBackgroundResource(R.drawable.btn_remote_sel);
				btnMoods.setBackgroundResource(R.drawable.btn_moods);
				btnHome.setBackgroundResource(R.drawable.btn_home);
				btnAc.setBackgroundResource(R.drawable.btn_ac);
				btnCurtains.setBackgroundResource(R.drawable.btn_curtains);
				btnDeamLight.setBackgroundResource(R.drawable.btn_dimable_light);
				btnFan.setBackgroundResource(R.drawable.btn_fan);
				btnLight.setBackgroundResource(R.drawable.btn_light);
				btnRedLight.setBackgroundResource(R.drawable.tab_rgb);
				btnSecurityCam
						.setBackgroundResource(R.drawable.btn_security_camera);
				btnSocket.setBackgroundResource(R.drawable.btn_socket);

			}
		});

		btnLight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (listRoomDevicesHome.getVisibility() != View.VISIBLE) {
					listRoomDevicesHome.setVisibility(View.VISIBLE);
				}

				btnSaveAsMoodHome.setVisibility(View.GONE);

				roomDeviceModel = new RoomDeviceModel();
				roomDeviceModel.getHomeSwitchesDb(getActivity()
						.getApplicationContext());

				// Light tab filter "2", the same type code that makes showHome reveal btnLight.
				Ftype = "2";

				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);

				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);

				LayoutAnimationController controller = AnimationUtils
						.loadLayoutAnimation(getActivity(),
								R.anim.listlayoutcontroller);
				listRoomDevicesHome.setLayoutAnimation(controller);
				listRoomDevicesHome.setSelector(android.R.color.transparent);

				btnMoods.setBackgroundResource(R.drawable.btn_moods);
				btnHome.setBackgroundResource(R.drawable.btn_home);
				btnFan.setBackgroundResource(R.drawable.btn_fan);
				btnLight.setBackgroundResource(R.drawable.btn_light_sel);
				btnDeamLight.setBackgroundResource(R.drawable.btn_dimable_light);
				btnSocket.setBackgroundResource(R.drawable.btn_socket);
				btnAc.setBackgroundResource(R.drawable.btn_ac);
				btnRemote.setBackgroundResource(R.drawable.btn_remote);
				btnRedLight.setBackgroundResource(R.drawable.tab_rgb);

			}
		});

		btnFan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (listRoomDevicesHome.getVisibility() != View.VISIBLE) {
					listRoomDevicesHome.setVisibility(View.VISIBLE);
				}

				roomDeviceModel = new RoomDeviceModel();
				roomDeviceModel.getHomeSwitchesDb(getActivity()
						.getApplicationContext());

				// Fan tab filter "1", matching switch type "1" in showHome.
				Ftype = "1";

				btnHome.setBackgroundResource(R.drawable.btn_home);
				btnFan.setBackgroundResource(R.drawable.btn_fan_sel);
				btnLight.setBackgroundResource(R.drawable.btn_light);
				btnDeamLight.setBackgroundResource(R.drawable.btn_dimable_light);

				btnRemote.setBackgroundResource(R.drawable.btn_remote);
				btnSocket.setBackgroundResource(R.drawable.btn_socket);
				btnAc.setBackgroundResource(R.drawable.btn_ac);
				btnMoods.setBackgroundResource(R.drawable.btn_moods);

				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);

				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);

				btnRedLight.setBackgroundResource(R.drawable.tab_rgb);

				LayoutAnimationController controller = AnimationUtils
						.loadLayoutAnimation(getActivity(),
								R.anim.listlayoutcontroller);
				listRoomDevicesHome.setLayoutAnimation(controller);
				listRoomDevicesHome.setSelector(android.R.color.transparent);

				btnSaveAsMoodHome.setVisibility(View.GONE);

			}
		});

		btnDeamLight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (listRoomDevicesHome.getVisibility() != View.VISIBLE) {
					listRoomDevicesHome.setVisibility(View.VISIBLE);
				}

				roomDeviceModel = new RoomDeviceModel();
				roomDeviceModel.getHomeSwitchesDb(getActivity()
						.getApplicationContext());

				// Dimmable light tab filter "5", matching switch type "5" in showHome.
				Ftype = "5";

				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);

				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);

				btnRemote.setBackgroundResource(R.drawable.btn_remote);
				btnHome.setBackgroundResource(R.drawable.btn_home);
				btnFan.setBackgroundResource(R.drawable.btn_fan);
				btnLight.setBackgroundResource(R.drawable.btn_light);
				btnDeamLight.setBackgroundResource(R.drawable.btn_dimable_light_sel);
				btnSocket.setBackgroundResource(R.drawable.btn_socket);
				btnAc.setBackgroundResource(R.drawable.btn_ac);
				btnMoods.setBackgroundResource(R.drawable.btn_moods);
				btnRedLight.setBackgroundResource(R.drawable.tab_rgb);

				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);

				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);

				LayoutAnimationController controller = AnimationUtils
						.loadLayoutAnimation(getActivity(),
								R.anim.listlayoutcontroller);
				listRoomDevicesHome.setLayoutAnimation(controller);
				listRoomDevicesHome.setSelector(android.R.color.transparent);

				btnSaveAsMoodHome.setVisibility(View.GONE);

			}
		});

		btnSocket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (listRoomDevicesHome.getVisibility() != View.VISIBLE) {
					listRoomDevicesHome.setVisibility(View.VISIBLE);
				}

				roomDeviceModel = new RoomDeviceModel();
				roomDeviceModel.getHomeSwitchesDb(getActivity()
						.getApplicationContext());

				// Socket tab filter "3", matching switch type "3" in showHome.
				Ftype = "3";

				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);

				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);

				btnRemote.setBackgroundResource(R.drawable.btn_remote);
				btnHome.setBackgroundResource(R.drawable.btn_home);
				btnFan.setBackgroundResource(R.drawable.btn_fan);
				btnLight.setBackgroundResource(R.drawable.btn_light);
				btnDeamLight.setBackgroundResource(R.drawable.btn_dimable_light);
				btnSocket.setBackgroundResource(R.drawable.btn_socket_sel);
				btnAc.setBackgroundResource(R.drawable.btn_ac);
				btnMoods.setBackgroundResource(R.drawable.btn_moods);
				btnRedLight.setBackgroundResource(R.drawable.tab_rgb);

				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);

				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);

				LayoutAnimationController controller = AnimationUtils
						.loadLayoutAnimation(getActivity(),
								R.anim.listlayoutcontroller);
				listRoomDevicesHome.setLayoutAnimation(controller);
				listRoomDevicesHome.setSelector(android.R.color.transparent);

				btnSaveAsMoodHome.setVisibility(View.GONE);

			}
		});

		btnRedLight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (listRoomDevicesHome.getVisibility() != View.VISIBLE) {
					listRoomDevicesHome.setVisibility(View.VISIBLE);
				}

				roomDeviceModel = new RoomDeviceModel();
				roomDeviceModel.getHomeSwitchesDb(getActivity()
						.getApplicationContext());

				// RGB tab filter "RGB". showHome reveals this tab for switch types 7, 8 and 9.
				Ftype = "RGB";

				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);
				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);

				btnRemote.setBackgroundResource(R.drawable.btn_remote);
				btnHome.setBackgroundResource(R.drawable.btn_home);
				btnFan.setBackgroundResource(R.drawable.btn_fan);
				btnLight.setBackgroundResource(R.drawable.btn_light);
				btnDeamLight.setBackgroundResource(R.drawable.btn_dimable_light);
				btnRedLight.setBackgroundResource(R.drawable.tab_rgb_sel);
				btnSocket.setBackgroundResource(R.drawable.btn_socket);
				btnAc.setBackgroundResource(R.drawable.btn_ac);
				btnMoods.setBackgroundResource(R.drawable.btn_moods);

				homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
						roomDeviceModel, Ftype);

				listRoomDevicesHome.setItemsCanFocus(false);
				listRoomDevicesHome.setAdapter(homeDevicesAdapter);

				LayoutAnimationController controller = AnimationUtils
						.loadLayoutAnimation(getActivity(),
								R.anim.listlayoutcontroller);
				listRoomDevicesHome.setLayoutAnimation(controller);
				listRoomDevicesHome.setSelector(android.R.color.transparent);

				btnSaveAsMoodHome.setVisibility(View.GONE);

			}
		});

		return root;
	}

	/**
	 * Loads every remote of the home into data_Moods, replacing any moods in it, and shows them
	 * with customAdpterRemote in the grid.
	 */
	public void FetchRemotes() {
		DbHelper = new DatabaseHelper(mContext);
		try

		{
			System.out.println("fetching REMOTES");
			cur = DbHelper.gethomeRemotesOnly("");
			Logger.debugE("TOTAL REMOTES IN DB" + cur.getCount());
			// Cleared only after the query succeeds. If the helper throws before this, the adapter
			// below is built on whatever the list already held.
			data_Moods.clear();

			for (int i = 0; i < cur.getCount(); i++) {
				mmoods = new modelMoods();
				mmoods.setMmRemoteid(cur.getString(cur
						.getColumnIndex("remote_id")));
				mmoods.setMmRemoteTypeid(cur.getString(cur
						.getColumnIndex("type_id")));
				mmoods.setMmRemoteTypeName(cur.getString(cur
						.getColumnIndex("remote_name")));
				mmoods.setMmRemoteRBCUNumber(cur.getString(cur
						.getColumnIndex("rbcu_number")));
				mmoods.setMroom_id(cur.getString(cur.getColumnIndex("room_id")));
				mmoods.setRemote_Room_Name(cur.getString(cur
						.getColumnIndex("room_name")));
				data_Moods.add(mmoods);
				cur.moveToNext();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			// Closes the helper and then the cursor, and nulls both shared fields.
			if (DbHelper != null) {
				DbHelper.close();
				DbHelper = null;
			}
			if (cur != null) {
				cur.close();
				cur = null;
			}
		}
		// Set even after a failed query, so the grid always holds the remote adapter once this
		// returns.
		gridMoodAndRemote
				.setAdapter(new customAdpterRemote(mContext, data_Moods));

	}

	/**
	 * Overwrites an existing mood (Mood_ID) with the current state. It rebuilds the mood's AC key
	 * string from every AC row and updates each switch row from roomDeviceModel. It runs on
	 * EditMood's background thread, so roomDeviceModel must already hold the snapshot taken by the
	 * save-as-mood click.
	 */
	void updateMoodDetails() {

		StringBuilder StringAcMoodConcate = new StringBuilder();

		try

		{

			int CountAcNumberOfHome = 0;
			DbHelper = new DatabaseHelper(mContext);
			// One row per AC in the home, with its current fan, mode, swing, temperature and
			// on/off state.
			cur = DbHelper.getAcStateAll();

			if (cur != null && cur.getCount() > 0) {

				cur.moveToFirst();

				for (int i = 0; i < cur.getCount(); i++) {
					CountAcNumberOfHome = CountAcNumberOfHome + 1;

					AcFanString = cur.getString(
							cur.getColumnIndex("ac_fan_speed")).toString();
					AcModeString = cur.getString(
							cur.getColumnIndex("ac_mode")).toString();
					AcSwingString = cur.getString(
							cur.getColumnIndex("ac_hswing")).toString();
					AcTempString = cur.getString(
							cur.getColumnIndex("ac_temp")).toString();
					AcVSwingString = cur.getString(
							cur.getColumnIndex("ac_vswing")).toString();
					AcRemote_ID = cur
							.getString(cur.getColumnIndex("ac_id"))
							.toString();
					AcCountString = cur.getString(
							cur.getColumnIndex("ac_status")).toString();
					String RBCUNoOfAC = cur.getString(
							cur.getColumnIndex("ac_rbcu_no")).toString();

					// Any non-numeric column throws here. The outer catch then abandons the whole
					// AC string, and nothing is stored for this mood.
					countAcFan = Integer.parseInt(AcFanString);
					countAcMode = Integer.parseInt(AcModeString);
					CountAcSwing = Integer.parseInt(AcSwingString);
					countAcTemp = Integer.parseInt(AcTempString);
					countAcOnOff = Integer.parseInt(AcCountString);
					countAcYSwing = Integer.parseInt(AcVSwingString);

					// Status 1 looks up the key matching the AC's full current state. Any other
					// status looks up the "off" key of that AC's RBCU number instead.
					if (countAcOnOff == 1) {

						try {
							DbHelper = new DatabaseHelper(mContext);
							cur1 = DbHelper.getKeyForAc(AcFanString,
									AcSwingString, AcModeString, AcTempString,
									RBCUNoOfAC, AcVSwingString, AcRemote_ID);
							if (cur1 != null) {
								if (cur1.getCount() > 0) {

									Date today = Calendar.getInstance().getTime();// getting
																					// date
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									DATE_FORMAT = formatter
											.format(today);

									String key = cur1.getString(cur1
											.getColumnIndex("ac_key"));

									// The key is zero-padded to 16 digits, so "1234" becomes
									// "0000000000001234". A key that does not fit an int throws,
									// and that AC is skipped.
									String Final_Key = String.format(
											"%016d",
											Integer.parseInt(key));

									// The RBCU number goes in front of the key. With a
									// three-character RBCU number this gives the 19-character
									// entry the length header assumes.
									String Final_final_key = RBCUNoOfAC
											+ Final_Key;

									StringAcMoodConcate
											.append(Final_final_key);
									System.out
											.println("AC MOODS OF ALL HOME  :  "
													+ Final_final_key);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						finally {
							if (DbHelper != null) {
								DbHelper.close();
								DbHelper = null;
							}
							if (cur1 != null) {
								cur1.close();
								cur1 = null;
							}
						}

					}

					else {
						try {
							DbHelper = new DatabaseHelper(mContext);
							cur1 = DbHelper.getKeyForAcOff(RBCUNoOfAC,
									"off");
							if (cur1 != null) {
								if (cur1.getCount() > 0) {

									Date today = Calendar.getInstance().getTime();// getting
																					// date
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									DATE_FORMAT = formatter
											.format(today);

									String key = cur1.getString(cur1
											.getColumnIndex("ac_key"));

									String Final_Key = String.format(
											"%016d",
											Integer.parseInt(key));

									String Final_final_key = RBCUNoOfAC
											+ Final_Key;

									StringAcMoodConcate
											.append(Final_final_key);
									System.out
											.println("AC MOODS OF OFF STATE HOME  :  "
													+ Final_final_key);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						finally {
							if (DbHelper != null) {
								DbHelper.close();
								DbHelper = null;
							}
							if (cur1 != null) {
								cur1.close();
								cur1 = null;
							}
						}

					}

					cur.moveToNext();

				}

				// each AC entry is 19 characters long
				int countnoacDatalength = CountAcNumberOfHome * 19;
				// Padded to three digits, so one AC gives 19, which becomes "019", and six ACs
				// give 114, which stays "114".
				String dlac = String.valueOf(countnoacDatalength);

				if (dlac.length() == 1) {
					dlac = "00" + dlac;
				} else if (dlac.length() == 2) {
					dlac = "0" + dlac;
				}

				// Stored string is the length, function code "006", then the entries.
				// initAllAcString later sends it with the timestamp in front.
				String FinalTotalAcHome = dlac + "006" + StringAcMoodConcate;
				System.out.println("Geeting states AC  : "
						+ FinalTotalAcHome);

				DbHelper = new DatabaseHelper(getActivity());
				DbHelper.insertacmoodhome(Mood_ID, FinalTotalAcHome);

			} else {
				// No AC rows: no AC string is stored for the mood, and the AC fields get default
				// values instead.
				countAcFan = 1;
				countAcMode = 1;
				CountAcSwing = 1;
				countAcTemp = 18;
				countAcOnOff = 2;
				countAcYSwing = 1;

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

		// Updates one stored switch row per entry of roomDeviceModel. A new helper is created for
		// each call.
		for (int i = 0; i < roomDeviceModel.getSwitchId().size(); i++) {

			String Duty_Cycle = roomDeviceModel.getDutyCycle().get(i)
					.toString();
			String Mood_id = Mood_ID;
			String Switch_Status = roomDeviceModel.getSwitchStatus().get(i)
					.toString();
			String Switch_Board_Id = roomDeviceModel.getSwitchBoardId().get(i)
					.toString();
			String Switch_Wave_length = roomDeviceModel.getWaveLenght().get(i)
					.toString();
			String Switch_HardwareId = roomDeviceModel.getSwitchHardwareId()
					.get(i).toString();

			DbHelper = new DatabaseHelper(mContext);
			DbHelper.UpdateMoodsDetailWhileEdit(Mood_id, Switch_Board_Id,
					Switch_HardwareId, Switch_Status, Switch_Wave_length,
					Duty_Cycle, "");

		}
	}

	/**
	 * Hides the soft keyboard that is attached to the given field's window.
	 */
	public static void hideSoftKeyboard(Context mContext, EditText username) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
	}

	/**
	 * Creates a new mood named NewMoodName from the current snapshot. It inserts the mood row,
	 * reads back its id into Mood_ID, stores the AC key string under that id, and then inserts one
	 * detail row per switch. It runs on BindNewMood's background thread.
	 */
	void UpdateMoods() {

		DbTempModel TDb = new DbTempModel();

		TDb.setMDbMoodName(NewMoodName);
		TDb.setMDbMoodId(Mood_ID);
		// Home id comes from the shared preferences, or is empty when it is missing. Home-level
		// moods use the fixed room id "AK55", the same value fetchmoodname is called with.
		TDb.setMDbMoodHomeID(Constant.pref.getString(
				Constant.PREF_HOME_ID, ""));
		TDb.setMDbMoodRoomID("AK55");

		// update in db
		DbHelper = new DatabaseHelper(mContext);
		DbHelper.insertMoodDetailOnly(TDb);

		// The first column of the first row of getMoodId() becomes Mood_ID. That is why the mood
		// row is inserted before the AC string and the switch rows, which are all keyed by this
		// id.
		cur = DbHelper.getMoodId();
		if (cur != null) {
			if (cur.moveToFirst()) {
				Mood_ID = "" + cur.getLong(0);
			}
		}
		System.out.println("HOME MOODS  ID: " + Mood_ID);

		StringBuilder StringAcMoodConcate = new StringBuilder();

		try

		{

			int CountAcNumberOfHome = 0;
			DbHelper = new DatabaseHelper(mContext);
			cur = DbHelper.getAcStateAll();

			if (cur != null && cur.getCount() > 0) {

				cur.moveToFirst();

				for (int i = 0; i < cur.getCount(); i++) {
					CountAcNumberOfHome = CountAcNumberOfHome + 1;

					AcFanString = cur.getString(
							cur.getColumnIndex("ac_fan_speed")).toString();
					AcModeString = cur.getString(
							cur.getColumnIndex("ac_mode")).toString();
					AcSwingString = cur.getString(
							cur.getColumnIndex("ac_hswing")).toString();
					AcTempString = cur.getString(
							cur.getColumnIndex("ac_temp")).toString();
					AcVSwingString = cur.getString(
							cur.getColumnIndex("ac_vswing")).toString();
					AcRemote_ID = cur
							.getString(cur.getColumnIndex("ac_id"))
							.toString();
					AcCountString = cur.getString(
							cur.getColumnIndex("ac_status")).toString();
					String RBCUNoOfAC = cur.getString(
							cur.getColumnIndex("ac_rbcu_no")).toString();

					countAcFan = Integer.parseInt(AcFanString);
					countAcMode = Integer.parseInt(AcModeString);
					CountAcSwing = Integer.parseInt(AcSwingString);
					countAcTemp = Integer.parseInt(AcTempString);
					countAcOnOff = Integer.parseInt(AcCountString);
					countAcYSwing = Integer.parseInt(AcVSwingString);

					if (countAcOnOff == 1) {

						try {
							DbHelper = new DatabaseHelper(mContext);
							cur1 = DbHelper.getKeyForAc(AcFanString,
									AcSwingString, AcModeString, AcTempString,
									RBCUNoOfAC, AcVSwingString, AcRemote_ID);
							if (cur1 != null) {
								if (cur1.getCount() > 0) {

									Date today = Calendar.getInstance().getTime();// getting
																					// date
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									DATE_FORMAT = formatter
											.format(today);

									String key = cur1.getString(cur1
											.getColumnIndex("ac_key"));

									String Final_Key = String.format(
											"%016d",
											Integer.parseInt(key));

									String Final_final_key = RBCUNoOfAC
											+ Final_Key;

									StringAcMoodConcate
											.append(Final_final_key);
									System.out
											.println("AC MOODS OF ALL HOME  :  "
													+ Final_final_key);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						finally {
							if (DbHelper != null) {
								DbHelper.close();
								DbHelper = null;
							}
							if (cur1 != null) {
								cur1.close();
								cur1 = null;
							}
						}

					}

					else {
						try {
							DbHelper = new DatabaseHelper(mContext);
							cur1 = DbHelper.getKeyForAcOff(RBCUNoOfAC,
									"off");
							if (cur1 != null) {
								if (cur1.getCount() > 0) {

									Date today = Calendar.getInstance().getTime();// getting
																					// date
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									DATE_FORMAT = formatter
											.format(today);

									String key = cur1.getString(cur1
											.getColumnIndex("ac_key"));

									String Final_Key = String.format(
											"%016d",
											Integer.parseInt(key));

									String Final_final_key = RBCUNoOfAC
											+ Final_Key;

									StringAcMoodConcate
											.append(Final_final_key);
									System.out
											.println("AC MOODS OF OFF STATE HOME  :  "
													+ Final_final_key);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						finally {
							if (DbHelper != null) {
								DbHelper.close();
								DbHelper = null;
							}
							if (cur1 != null) {
								cur1.close();
								cur1 = null;
							}
						}

					}

					cur.moveToNext();

				}

				// each AC entry is 19 characters long
				int countnoacDatalength = CountAcNumberOfHome * 19;
				String dlac = String.valueOf(countnoacDatalength);

				if (dlac.length() == 1) {
					dlac = "00" + dlac;
				} else if (dlac.length() == 2) {
					dlac = "0" + dlac;
				}

				String FinalTotalAcHome = dlac + "006" + StringAcMoodConcate;
				System.out.println("Geeting states AC  : "
						+ FinalTotalAcHome);

				DbHelper = new DatabaseHelper(getActivity());
				DbHelper.insertacmoodhome(Mood_ID, FinalTotalAcHome);

			} else {
				// Defaults used when the home has no AC rows; no AC string is stored for the new
				// mood.
				countAcFan = 3;
				countAcMode = 1;
				CountAcSwing = 1;
				countAcTemp = 18;
				countAcOnOff = 2;
				countAcYSwing = 1;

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

		// One helper for all switch inserts. An exception on one switch is swallowed, so the
		// remaining switches are still inserted.
		DbHelper = new DatabaseHelper(mContext);
		for (int i = 0; i < roomDeviceModel.getSwitchId().size(); i++) {

			JSONObject obj = new JSONObject();
			try
			{
				SwitchesModel sm = new SwitchesModel();

				sm.setSmduty_cycle(roomDeviceModel.getDutyCycle().get(i)
						.toString());
				sm.setSmhome_id(Constant.pref.getString(
						Constant.PREF_HOME_ID, ""));
				sm.setSmmood_id(Mood_ID);
				sm.setSmRoomId(roomDeviceModel.getRoomId().get(i).toString());
				sm.setSmswitch_id(roomDeviceModel.getSwitchId().get(i)
						.toString());
				sm.setSmswitch_status(roomDeviceModel.getSwitchStatus().get(i)
						.toString());
				sm.setSmswitchboard_id(roomDeviceModel.getSwitchBoardId().get(i)
						.toString());
				sm.setSmwave_length(roomDeviceModel.getWaveLenght().get(i)
						.toString());
				sm.setSmswitch_hardware_id(roomDeviceModel.getSwitchHardwareId()
						.get(i).toString());
				sm.setSmswitch_name_type(roomDeviceModel.getSwitchType().get(i)
						.toString());
				sm.setSmswitch_name(roomDeviceModel.getSwitchName().get(i)
						.toString());

				sm.setSmswitch_sender_status(roomDeviceModel
						.getSwitchSenderStatus().get(i).toString());

				// Links the detail row to the mood through both Mood_ID and TDb.
				DbHelper.insertMoodDetail(Mood_ID, TDb, sm, "");

			}
			catch (Exception e) {
			}

		}

	}

	/**
	 * Sends one switch frame as an XMPP chat message on a background thread.
	 */
	private class initMood extends AsyncTask<String, Void, String> {

		String response = "";
		boolean initaddCell = false;
		private View content;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... urls) {

			// Message body is the whole frame string, which doInBackground receives as its first
			// parameter.
			String s = urls[0];
			org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(
					Constant.XMPP_RECEIVER_LOCAL,
					org.jivesoftware.smack.packet.Message.Type.chat);
			msg.setBody(s);
			org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(
					Constant.XMPP_RECEIVER_SERVER,
					org.jivesoftware.smack.packet.Message.Type.chat);
			msg1.setBody(s);

			// The local connection is preferred when it is authenticated, addressed to
			// XMPP_RECEIVER_LOCAL. Otherwise the SEN_SEVEN_XMPP connection is tried, addressed to
			// XMPP_RECEIVER_SERVER. When APP_XMPP is null nothing is sent. A NullPointerException
			// during the send is swallowed, and the empty response is returned in every case.
			if (ApplicationClass.APP_XMPP != null) {
				try {
					if (ApplicationClass.APP_XMPP.isAuthenticated()) {

						ApplicationClass.APP_XMPP.sendPacket(msg);
						System.out.println("CONNECTED AND SENDING: " + s);
						// Counters are zeroed after a successful send. The click handler already
						// zeroes them before building the next frames.
						RGBCounter = 0;
						SwitchCounter = 0;

					} else {
						System.out.println("CONNECTED EITH SERVER DATA");
						if (ApplicationClass.SEN_SEVEN_XMPP != null) {
							if (ApplicationClass.SEN_SEVEN_XMPP
									.isAuthenticated()) {
								ApplicationClass.SEN_SEVEN_XMPP
										.sendPacket(msg1);
								System.out.println("CONNECTED AND SENDING: "
										+ s);
								RGBCounter = 0;
								SwitchCounter = 0;
							} else {
								System.out
										.println("CONNECTED NOT WITH MOBILE DATA");
							}
						}

					}
				} catch (NullPointerException npe) {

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
	 * Reads the AC key string stored for the given mood id and sends it with the given timestamp.
	 * Its first parameter is the timestamp and its second is the mood id.
	 */
	private class initAllAcString extends AsyncTask<String, Void, String> {

		String response = "";
		boolean initaddCell = false;
		private View content;

		String ackeysendxmpp = "";

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... urls) {

			String DateFormatac = urls[0];
			String MOOD_ID_AC = urls[1];

			DbHelper = new DatabaseHelper(mContext);
			try {
				System.out.println("fetching MOODS");
				// Only the first row's AC_STRING is used. With no row, an empty body is sent after
				// the timestamp and space.
				cur = DbHelper.getAcMoodString(MOOD_ID_AC);
				Logger.debugE("TOTAL MOODSs IN DB" + cur.getCount());
				if (cur != null) {
					if (cur.getCount() > 0) {
						Logger.debugE("TOTAL moods IN DB" + cur.getCount());
						cur.moveToFirst();

						ackeysendxmpp = cur.getString(cur
								.getColumnIndex("AC_STRING"));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			finally {
				if (DbHelper != null) {
					DbHelper.close();
					DbHelper = null;
				}
				if (cur != null) {
					cur.close();
					cur = null;
				}
			}

			// Same two-connection send order as initMood.
			String s = DateFormatac + " " + ackeysendxmpp;
			System.out.println("sending AC KEY FROM HOME " + s);
			org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(
					Constant.XMPP_RECEIVER_LOCAL,
					org.jivesoftware.smack.packet.Message.Type.chat);
			msg.setBody(s);
			org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(
					Constant.XMPP_RECEIVER_SERVER,
					org.jivesoftware.smack.packet.Message.Type.chat);
			msg1.setBody(s);
			if (ApplicationClass.APP_XMPP != null) {
				try {
					if (ApplicationClass.APP_XMPP.isAuthenticated()) {

						ApplicationClass.APP_XMPP.sendPacket(msg);
						System.out.println("CONNECTED AND SENDING AC KEYS: "
								+ s);
						RGBCounter = 0;
						SwitchCounter = 0;

					} else {
						System.out.println("CONNECTED NOT WITH MOBILE DATA");
						if (ApplicationClass.SEN_SEVEN_XMPP != null) {
							if (ApplicationClass.SEN_SEVEN_XMPP
									.isAuthenticated()) {
								ApplicationClass.SEN_SEVEN_XMPP
										.sendPacket(msg1);
								System.out
										.println("CONNECTED AND SENDING AC KEYS: "
												+ s);
								RGBCounter = 0;
								SwitchCounter = 0;
							} else {
								System.out
										.println("CONNECTED NOT WITH MOBILE DATA");
							}
						}

					}
				} catch (NullPointerException npe) {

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
	 * Sends the RGB frame in the same way as initMood, through the same preference order of
	 * connections.
	 */
	private class initRGB extends AsyncTask<String, Void, String> {

		String response = "";
		boolean initaddCell = false;
		private View content;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... urls) {

			String s = urls[0];
			org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(
					Constant.XMPP_RECEIVER_LOCAL,
					org.jivesoftware.smack.packet.Message.Type.chat);
			msg.setBody(s);
			org.jivesoftware.smack.packet.Message msg1 = new org.jivesoftware.smack.packet.Message(
					Constant.XMPP_RECEIVER_SERVER,
					org.jivesoftware.smack.packet.Message.Type.chat);
			msg1.setBody(s);

			if (ApplicationClass.APP_XMPP != null) {
				try {
					if (ApplicationClass.APP_XMPP.isAuthenticated()) {

						ApplicationClass.APP_XMPP.sendPacket(msg);
						System.out.println("CONNECTED AND SENDING: " + s);
						RGBCounter = 0;
						SwitchCounter = 0;

					} else {
						System.out.println("CONNECTED NOT WITH MOBILE DATA");
						if (ApplicationClass.SEN_SEVEN_XMPP != null) {
							if (ApplicationClass.SEN_SEVEN_XMPP
									.isAuthenticated()) {
								ApplicationClass.SEN_SEVEN_XMPP
										.sendPacket(msg1);
								System.out.println("CONNECTED AND SENDING: "
										+ s);
								RGBCounter = 0;
								SwitchCounter = 0;
							} else {
								System.out
										.println("CONNECTED NOT WITH MOBILE DATA");
							}
						}

					}
				} catch (NullPointerException npe) {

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
	 * Runs UpdateMoods off the main thread behind a non-cancelable progress dialog.
	 */
	private class BindNewMood extends AsyncTask<String, Void, String> {

		String response = "";

		private ProgressDialog Dialog;

		@Override
		protected void onPreExecute() {

			Dialog = new ProgressDialog(getActivity());
			Dialog.setMessage("Loading");
			Dialog.setCancelable(false);
			Dialog.show();

		}

		@Override
		protected String doInBackground(String... urls) {

			{

				try {

					// Exceptions are caught and logged, so onPostExecute runs and shows the
					// success toast even after a failure.
					UpdateMoods();

				} catch (Exception e) {
					e.printStackTrace();

				}
			}

			return response;

		}

		@Override
		protected void onPostExecute(String result) {

			Dialog.dismiss();
			showCustomAlert();

		}
	}

	/**
	 * Runs updateMoodDetails off the main thread behind a non-cancelable progress dialog. After it
	 * finishes, the same success toast is shown.
	 */
	private class EditMood extends AsyncTask<String, Void, String> {

		String response = "";

		private ProgressDialog Dialog;

		@Override
		protected void onPreExecute() {

			Dialog = new ProgressDialog(getActivity());
			Dialog.setMessage("Loading");
			Dialog.setCancelable(false);
			Dialog.show();

		}

		@Override
		protected String doInBackground(String... urls) {

			{

				try {

					updateMoodDetails();

				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}

				}
			}

			return response;

		}

		@Override
		protected void onPostExecute(String result) {

			Dialog.dismiss();
			showCustomAlert();

		}
	}

	/**
	 * Returns true only when an active network exists and reports itself connected. An exception
	 * while querying leaves networkInfo null, so the result is false.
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

	static FragmentRoom.SwipeDetector.Action mSwipeDetected = FragmentRoom.SwipeDetector.Action.None;

	/**
	 * Feeds resp into the instance currently held in roomDeviceModel, which is the model the last
	 * tab handler or showHome created and gave to HomeDevicesAdapter.
	 */
	public void refreshRoomDeviceModel(String resp) {
		roomDeviceModel.parse(resp, getActivity().getApplicationContext());
		Log.e("roomdevicemodel", "roomdevicemodel"
				+ roomDeviceModel.getSwitchBoardId().size());
	}

	/**
	 * Loads every switch of the home, lists them with the filter "0", and reveals a tab button for
	 * each switch type found. A tab for a type with no switch keeps the visibility the layout
	 * gives it.
	 */
	public void showHome() {

		roomDeviceModel = new RoomDeviceModel();
		roomDeviceModel.getHomeSwitchesDb(getActivity()
				.getApplicationContext());

		Ftype = "0";
		System.out.println("POST EXECUTION");
		homeDevicesAdapter = new HomeDevicesAdapter(FragmentHome.this,
				roomDeviceModel, Ftype);
		listRoomDevicesHome.setItemsCanFocus(false);
		listRoomDevicesHome.setAdapter(homeDevicesAdapter);
		// Slide-in animation of 200 ms, played each time the home list is shown.
		Animation anim = AnimationUtils.loadAnimation(ApplicationClass.Static_Context, R.anim.top_to_down);
		anim.setDuration(200);
		listRoomDevicesHome.startAnimation(anim);

		for (int i = 0; i < roomDeviceModel.getSwitchType().size(); i++) {

			String types = roomDeviceModel.getSwitchType().get(i).toString();
			System.out.println("switch types "
					+ roomDeviceModel.getSwitchType().get(i).toString());

			// Revealed inside the loop, so with zero switches the home, remote and mood tabs keep
			// their current visibility, and btnHome stays hidden.
			btnHome.setVisibility(View.VISIBLE);
			btnRemote.setVisibility(View.VISIBLE);
			btnMoods.setVisibility(View.VISIBLE);

			if (types.equals("1")) {
				btnFan.setVisibility(View.VISIBLE);

			} else if (types.equals("2")) {
				btnLight.setVisibility(View.VISIBLE);

			} else if (types.equals("3")) {
				btnSocket.setVisibility(View.VISIBLE);

			} else if (types.equals("4")) {
				btnAc.setVisibility(View.VISIBLE);

			} else if (types.equals("5")) {
				btnDeamLight.setVisibility(View.VISIBLE);

			} else if (types.equals("7") || types.equals("8")
					|| types.equals("9")) {
				btnRedLight.setVisibility(View.VISIBLE);

			}

		}

	}

	/**
	 * Loads the moods of the given room id into data_Moods, one modelMoods per row. If the query
	 * throws or returns nothing, data_Moods keeps its old contents.
	 */
	public void fetchmoodname(String currRoomId2) {
		DbHelper = new DatabaseHelper(mContext);
		try {

			System.out.println("fetching MOODS");
			cur = DbHelper.getMoodsOnly(currRoomId2);
			Logger.debugE("TOTAL MOODSs IN DB" + cur.getCount());

			if (cur != null) {
				if (cur.getCount() > 0) {
					Logger.debugE("TOTAL moods IN DB" + cur.getCount());
					cur.moveToFirst();
					data_Moods.clear();
					for (int i = 0; i < cur.getCount(); i++) {
						mmoods = new modelMoods();
						// ID becomes the mood id that the click, delete and edit paths pass to the
						// database.
						mmoods.setMoodId(cur.getString(cur.getColumnIndex("ID")));
						mmoods.setMoodName(cur.getString(cur
								.getColumnIndex("mood_name")));
						mmoods.setMhome_id(cur.getString(cur
								.getColumnIndex("home_id")));
						mmoods.setMroom_id(cur.getString(cur
								.getColumnIndex("room_id")));

						data_Moods.add(mmoods);
						cur.moveToNext();
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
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
	 * Shows the message in an OK-only AlertDialog titled with app_name, not in a Toast.
	 */
	void showToast(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.setTitle(R.string.app_name);
		builder.setMessage("" + msg);
		builder.create().show();
	}

	class ViewHolderMood {

		TextView txtSubcategoryName;

	}

	/**
	 * Grid adapter for moods. It shares its list with data_Moods and colors the selected cell from
	 * ApplicationClass.SelectedMoodHome.
	 */
	public class customAdpterMoods extends BaseAdapter {
		private LayoutInflater inflater = null;

		ArrayList<modelMoods> MoodList = new ArrayList<modelMoods>();
		ArrayList<String> IconList = new ArrayList<String>();
		private Context activity;
		int mSelectedItem;
		public customAdpterMoods(Context applicationContext,
				ArrayList<modelMoods> data_Moods) {
			activity = applicationContext;
			MoodList = data_Moods;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		/**
		 * Removes the item from the shared list and refreshes the grid.
		 */
		public void removeitem(int arg2) {

			MoodList.remove(arg2);
			notifyDataSetChanged();

		}

		public void changeData(ArrayList<modelMoods> moodList) {
			this.MoodList = moodList;
			MoodList.size();
		}

		@Override
		public int getCount() {
			return MoodList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the mood object; callers take the data from data_Moods by
			// index.
			return position;
		}

		/**
		 * Selection is stored in a static field of ApplicationClass, so the remote adapter reads
		 * and writes the same index.
		 */
		public int getSelectedPos() {
			return ApplicationClass.SelectedMoodHome;
		}

		public void setSelectedPos(int positin) {

			System.out.println("COLOR : " + positin);
			ApplicationClass.SelectedMoodHome = positin;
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

			System.out.println(" again will called");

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

			vi.setTag(position);

			// The selected mood gets the green background and every other mood gets the blue one.
			if (ApplicationClass.SelectedMoodHome == position) {
				System.out.println(" = = position");
				holder.llmoods.setBackgroundResource(R.drawable.mood_green);

			} else {
				System.out.println(" x = position");
				holder.llmoods.setBackgroundResource(R.drawable.mood_blue);

			}

			// Mood names are stored in lower case and shown in upper case.
			holder.txtSubcategoryName.setText(MoodList.get(position)
					.getMoodName().toString().toUpperCase());

			return vi;

		}

		class ViewHolderCity1 {

			ImageButton btndelete;
			LinearLayout llmoods;
			TextView txtSubcategoryName;

		}

	}

	/**
	 * List adapter for the edit popup. Each row shows a mood name as stored.
	 */
	public class customAdpterMoodsEdit extends BaseAdapter {
		private LayoutInflater inflater = null;

		ArrayList<modelMoods> MoodList = new ArrayList<modelMoods>();
		ArrayList<String> IconList = new ArrayList<String>();
		private Context activity;

		public customAdpterMoodsEdit(Context applicationContext,
				ArrayList<modelMoods> data_Moods2) {
			activity = applicationContext;
			MoodList = data_Moods2;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return MoodList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {

			View vi = convertView;

			try {

				ViewHolderMood holder;

				// A recycled row keeps the ViewHolderMood in its tag, so only new rows are
				// inflated.
				if (convertView == null) {

					vi = inflater.inflate(R.layout.popup_mood_edit_listing,
							null);

					holder = new ViewHolderMood();
					holder.txtSubcategoryName = (TextView) vi
							.findViewById(R.id.txtMoodsEdit);
					vi.setTag(holder);

				} else {
					holder = (ViewHolderMood) vi.getTag();

				}

				holder.txtSubcategoryName.setText(MoodList.get(position)
						.getMoodName().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return vi;

		}

	}

	/**
	 * Grid adapter for remotes. It picks each cell's icon from the remote type and opens the
	 * matching remote screen on tap.
	 */
	public class customAdpterRemote extends BaseAdapter {
		private LayoutInflater inflater = null;

		ArrayList<modelMoods> RemoteList = new ArrayList<modelMoods>();
		ArrayList<String> IconList = new ArrayList<String>();
		private Context activity;
		int mSelectedItem;
		public customAdpterRemote(Context applicationContext,
				ArrayList<modelMoods> data_Moods) {
			activity = applicationContext;
			RemoteList = data_Moods;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return RemoteList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		public int getSelectedPos() {
			return ApplicationClass.SelectedMoodHome;
		}

		public void setSelectedPos(int positin) {

			System.out.println("COLOR : " + positin);
			ApplicationClass.SelectedMoodHome = positin;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private ViewHolderCity12 holderr;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;

			System.out.println(" again will called");

			if (vi == null) {

				holderr = new ViewHolderCity12();
				vi = inflater.inflate(R.layout.gridbtnremote, null);

				holderr.grid = (Button) vi.findViewById(R.id.btngrid);
				holderr.txtTitle = (TextView) vi.findViewById(R.id.btngrname);
				vi.setTag(R.layout.textgrid, holder);

			} else {
				holderr = new ViewHolderCity12();
				vi = inflater.inflate(R.layout.gridbtnremote, null);
				holderr.grid = (Button) vi.findViewById(R.id.btngrid);
				holderr.txtTitle = (TextView) vi.findViewById(R.id.btngrname);
				vi.setTag(R.layout.textgrid, holder);

			}

			vi.setTag(position);

			// Types "1" and "3" get the TV icon, "mediaServer" the film icon and "2" the AC icon.
			// The label is the remote name, a dash, and the room name in upper case.
			if (RemoteList.get(position).getMmRemoteTypeid().equals("1")
					|| RemoteList.get(position).getMmRemoteTypeid()
							.equals("3")) {
				holderr.grid.setBackgroundResource(R.drawable.cell_btn_tv);
				holderr.txtTitle.setText(RemoteList.get(position)
						.getMmRemoteTypeName()
						+ "-"
						+ RemoteList.get(position).getRemote_Room_Name()
								.toString().toUpperCase());

			}

			else if (RemoteList.get(position).getMmRemoteTypeid()
					.equals("mediaServer")) {
				holderr.grid.setBackgroundResource(R.drawable.cell_btn_film);
				holderr.txtTitle.setText(RemoteList.get(position)
						.getMmRemoteTypeName()
						+ "-"
						+ RemoteList.get(position).getRemote_Room_Name()
								.toString().toUpperCase());

			}

			else if (RemoteList.get(position).getMmRemoteTypeid()
					.equals("2")) {
				holderr.grid.setBackgroundResource(R.drawable.cell_btn_ac);
				holderr.txtTitle.setText(RemoteList.get(position)
						.getMmRemoteTypeName()
						+ "-"
						+ RemoteList.get(position).getRemote_Room_Name()
								.toString().toUpperCase());

			}

			holderr.grid.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Values are read from the list at tap time, using the position captured for
					// this cell.
					String id = RemoteList.get(position).getMmRemoteid();
					String Typeid = RemoteList.get(position)
							.getMmRemoteTypeid();
					String RBCU_Number = RemoteList.get(position)
							.getMmRemoteRBCUNumber();
					String REMOTE_NAME = RemoteList.get(position)
							.getMmRemoteTypeName();
					String Room_Id = RemoteList.get(position).getMroom_id();

					System.out.println("  CLICKED " + id);

					System.out.println(Typeid + " RBCU NUMBER : "
							+ RBCU_Number + "REMOTE NAME ; " + REMOTE_NAME);

					FragmentRemoteAc fragAc = new FragmentRemoteAc();
					FragmentRemote fragTv = new FragmentRemote();
					// Types "1" and "3" open FragmentRemote, "2" opens FragmentRemoteAc, and
					// "mediaServer" opens a chooser dialog. Each screen gets the room id, remote
					// id and RBCU number under the keys "no", "REmoteID" and "RBCU_Number".
					if (Typeid.equals("1")) {
						FragmentManager fm = getFragmentManager();
						// Pops the top back-stack entry before replacing the content frame, so the
						// remote screen takes its place on the stack instead of going on top of
						// it.
						fm.popBackStackImmediate();
						Bundle b = new Bundle();
						b.putString("no", Room_Id);
						fragTv.setArguments(b);
						b.putString("REmoteID", id);
						fragTv.setArguments(b);
						b.putString("RBCU_Number", RBCU_Number);
						fragTv.setArguments(b);
						fm.beginTransaction()
								.setCustomAnimations(R.anim.slide_in_left,
										R.anim.slide_out_right,
										R.anim.pop_enter, R.anim.pop_exit)
								.replace(R.id.content_frame, fragTv, "TAG")
								.addToBackStack("tag").commit();

					}

					else if (Typeid.equals("2")) {
						FragmentManager fm = getFragmentManager();
						fm.popBackStackImmediate();
						Bundle b = new Bundle();
						b.putString("no", Room_Id);
						fragAc.setArguments(b);
						b.putString("RBCU_Number", RBCU_Number);
						fragAc.setArguments(b);
						b.putString("REmoteID", id);
						fragAc.setArguments(b);
						fm.beginTransaction()
								.setCustomAnimations(R.anim.slide_in_left,
										R.anim.slide_out_right,
										R.anim.pop_enter, R.anim.pop_exit)
								.replace(R.id.content_frame, fragAc, "TAG")
								.addToBackStack("tag").commit();

					}

					else if (Typeid.equals("3")) {
						FragmentManager fm = getFragmentManager();
						fm.popBackStackImmediate();
						Bundle b = new Bundle();
						b.putString("no", Room_Id);
						fragTv.setArguments(b);
						b.putString("REmoteID", id);
						fragTv.setArguments(b);
						b.putString("RBCU_Number", RBCU_Number);
						fragTv.setArguments(b);
						fm.beginTransaction()
								.setCustomAnimations(R.anim.slide_in_left,
										R.anim.slide_out_right,
										R.anim.pop_enter, R.anim.pop_exit)
								.replace(R.id.content_frame, fragTv, "TAG")
								.addToBackStack("tag").commit();
					}
					else if (Typeid.equals("mediaServer")) {
						 DisplayMetrics metrics = getResources().getDisplayMetrics();
						 // The dialog is 80% of the screen width, so a 1080-pixel-wide display
						 // gives 864 pixels.
						 int screenWidth = (int) (metrics.widthPixels * 0.80);
						 final ArrayList<modelMoods> Satellite_remoteList;
						 final Dialog dialogs = new Dialog(mContext,R.style.DialogSlideAnim);
						 dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
						 dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						 dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						 dialogs.setContentView(R.layout.poup_mediaserver);
						 dialogs.getWindow().setLayout(screenWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
						 TextView textSatellite=(TextView)dialogs.findViewById(R.id.textSatellite);
						 TextView textMediaServer=(TextView)dialogs.findViewById(R.id.textMediaServer);
						  Log.i("Lenth of getMmRemoteTypeid ",""+RemoteList.size());
						 Satellite_remoteList=new ArrayList<modelMoods>();
						 // Collects the TV-type remotes (types "1" and "3"). The satellite option
						 // is made visible only when there is at least one.
						 for (int i1 = 0; i1 < RemoteList.size(); i1++) {

			 if (RemoteList.get(i1).getMmRemoteTypeid().equals("1")|| RemoteList.get(i1).getMmRemoteTypeid().equals("3")) {
				 textSatellite.setVisibility(View.VISIBLE);
				 Satellite_remoteList.add(RemoteList.get(i1));
			 }

						 }
						 textMediaServer.setOnClickListener(new View.OnClickListener() {

						 @Override
						 public void onClick(View v) {
						 dialogs.dismiss();
						 Fragment_MediaServer fragment_MediaServer= new Fragment_MediaServer();
						 FragmentManager fm = getFragmentManager();
						 fm.popBackStackImmediate();
						 Bundle b = new Bundle();
						 // The media server screen gets the room id this fragment was created
						 // with, not the tapped remote's room.
						 b.putString("no",currRoomId);
						 fragment_MediaServer.setArguments(b);
						 fm.beginTransaction().setCustomAnimations(R.anim.slide_in_left,
						 R.anim.slide_out_right, R.anim.pop_enter,R.anim.pop_exit)
						 .replace(R.id.content_frame,fragment_MediaServer, "TAG")
						 .addToBackStack("tag").commit();
						 }
						 });

						 // Replaces the chooser with a list of the collected TV remotes. Picking
						 // one opens FragmentRemote with that remote's own room id, remote id and
						 // RBCU number.
						 textSatellite.setOnClickListener(new View.OnClickListener() {

						 @Override
						 public void onClick(View v) {

						 dialogs.dismiss();
						 final Dialog dialogs = new Dialog(mContext,R.style.DialogSlideAnim);
						 dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
						 dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						 dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						 dialogs.setContentView(R.layout.poup_satellite_remotelisting);
						 ListView list_Satellite=(ListView)dialogs.findViewById(R.id.list_Satellite);
						 list_Satellite.setAdapter(new Satellite_Adapter(getActivity(), Satellite_remoteList));
						 dialogs.show();
						 list_Satellite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						 @Override
						 public void onItemClick(AdapterView<?> parent,
						 View view, int position, long id) {
						 dialogs.dismiss();
						 FragmentRemote	fragTv1 = new FragmentRemote();
						 FragmentManager fm = getFragmentManager();
						 fm.popBackStackImmediate();
						 Bundle b = new Bundle();
						 b.putString("no", Satellite_remoteList.get(position).getMroom_id());
						 b.putString("REmoteID", Satellite_remoteList.get(position).getMmRemoteid());
						 b.putString("RBCU_Number", Satellite_remoteList.get(position).getMmRemoteRBCUNumber());
						 fragTv1.setArguments(b);
						 fm.beginTransaction().setCustomAnimations(R.anim.slide_in_left,
								 R.anim.slide_out_right, R.anim.pop_enter,R.anim.pop_exit)
								 .replace(R.id.content_frame,fragTv1, "TAG").addToBackStack("tag").commit();

						 	}
						 });
							}
						});
							// Only its own options dismiss the chooser, because touching outside
							// it does not.
							dialogs.setCanceledOnTouchOutside(false);
							dialogs.show();

					}

					}
					});

			return vi;

		}

		class ViewHolderCity12 {
			Button grid;
			TextView txtTitle;

		}

	}

}
