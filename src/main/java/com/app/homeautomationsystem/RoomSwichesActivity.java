/*
 * Main screen of the home-control app: a navigation drawer lists rooms, and the content frame
 * shows either one FragmentRoom per room or a FragmentHome. On create, getRoomData loads rooms
 * from the local database on a worker thread and posts message 0 to handGetRoom, which fills the
 * drawer and shows the first room. The refresh button starts a chain of steps: getAllSwitchesSync,
 * then getRoomDataSync, whose message 9 queues the AC remote and alarm fetches, whose message 10
 * restarts this activity so it rebuilds from the updated database. Each server fetch tries mobile
 * data first, and otherwise uses WiFi through postDataBBB with one postData retry on a timeout; it
 * reads the static WebServiceRequest.isSuccess right after each call. Views and state are shared
 * with other classes through static fields on Constant, ApplicationClass and ServiceExample.
 */
package com.app.homeautomationsystem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.homeautomation.adapter.RoomListAdapter;
import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.http.WebServiceRequest;
import com.app.homeautomation.model.RoomModel;
import com.app.utils.Constant;
import com.app.utils.PreferenceHelper;
import com.app.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Vector;

import org.jivesoftware.smack.XMPPConnection;
import org.json.JSONObject;

public class RoomSwichesActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
	int flag = 0;
	private static final int packetReplyTimeout = 10000;
	FragmentManager fragmentManager;
	public static final int DIALOG_LOADING = 1;
	/**
	 * Weak reference to the current screen, so holding it in a static field does not keep a
	 * finished activity alive.
	 */
	private static WeakReference<RoomSwichesActivity> activity = null;
	/**
	 * Mobile network info, written on the UI thread just before each fetch thread starts and then
	 * read inside that thread; null when the lookup threw or found no mobile network.
	 */
	public NetworkInfo mobile = null;
	public static final String HOST = "192.168.1.184";
	public static final int PORT = 5222;
	public static final String SERVICE = "192.168.1.184";
	public static final String USERNAME = "demo_user";
	public static final String PASSWORD = "<password>";
	public static XMPPConnection connection;

	ProgressDialog pd = null;
	Context mContext = null;

	ImageView btnActivityRefresh;
	LinearLayout llSettings, llIPCam;

	/**
	 * Tracks whether the drawer toggle last opened the drawer; each handler here that closes the
	 * drawer resets it to false.
	 */
	boolean opened;
	boolean longclick;
	LinearLayout llDrawer;
	Button btnActivityRoomSwitchesDrawer;
	/**
	 * Id of the room shown in the content frame; set from the clicked row, or from the first room
	 * when fragments are built.
	 */
	String roomIDHome = "";
	/**
	 * One FragmentRoom per room, in the same order as roomModel.getRoomId(), so a drawer position
	 * indexes straight into it.
	 */
	public Vector<FragmentRoom> fragRoom;
	DrawerLayout drawer;
	RoomListAdapter roomAdapter;
	ListView navList;
	/**
	 * Replaced by a new instance in each worker thread before it parses or loads; message 0 reads
	 * whichever instance this field holds when the message runs.
	 */
	RoomModel roomModel;
	LinearLayout llHome, llHomeBack;
	Button imgHome;
	TextView txtHome;
	public Dialog dialog;
	DatabaseHelper DbHelper = null;
	Intent intent,intent1;
	XMPPConnectionClass cl;

	public static int save = -1;
	/**
	 * Text of the "message" field from the last failed server response, written on worker threads
	 * and shown by handGetRoom case 3.
	 */
	String respMsg;
	
	/**
	 * Returns true only when an active network exists and is connected; if the connectivity lookup
	 * throws, netInfo stays null and the result is false.
	 */
	public static boolean isOnline(Context context) {
		NetworkInfo netInfo = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			netInfo = cm.getActiveNetworkInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netInfo != null && netInfo.isConnected();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_room_switches);
		mContext = this;

		fragmentManager = getSupportFragmentManager();

		// Zero turns off window animations, so the restart at message 10 swaps screens without a
		// visible transition.
		getWindow().setWindowAnimations(0);
    	
		activity = new WeakReference<RoomSwichesActivity>(this);
		// Both static context fields point at this screen; onDestroy compares Static_Context with
		// this to tell whether a newer screen has taken over.
		ApplicationClass.APP_CONTEXT = this;
		ApplicationClass.Static_Context = this;
		initializeviews();
		// The two receiver addresses join the stored receiver name to a fixed local-network host
		// and a fixed server host, so the name must already be saved in preferences when this
		// screen opens.
		Constant.XMPP_RECEIVER_LOCAL = Constant.pref.getString(Constant.PREF_XMPP_RECEIVER, "") + "@192.168.1.254";
		Constant.XMPP_RECEIVER_SERVER = Constant.pref.getString(Constant.PREF_XMPP_RECEIVER, "") + "@xmpp.example";
		System.out.println(Constant.XMPP_RECEIVER_LOCAL+"\n"+Constant.XMPP_RECEIVER_SERVER);
		// Loads the rooms before the listeners are set; the result arrives later as message 0,
		// after onCreate has returned, because handGetRoom runs on this UI thread.
		getRoomData();
	// SwitchesService is started only when either XMPP connection in ApplicationClass is missing,
	// while ServiceExample is started on every create, including each restart after a refresh.
	if(ApplicationClass.APP_XMPP == null||ApplicationClass.SEN_SEVEN_XMPP == null)
		{
		intent1=new Intent(this, SwitchesService.class);
		startService(intent1);
		}
		intent=new Intent(this, ServiceExample.class);
		startService(intent);
		navList.setLongClickable(true);
		navList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				Constant.checkOnoff = false;
				roomAdapter.setSelectedPos(pos);
				opened = false;
				// The position maps directly onto the room list: clicking row 2 takes the third
				// room id, and fragRoom.get(2) below is the fragment built for that same id.
				roomIDHome = roomModel.getRoomId().get(pos).toString();

				System.out.println("CURRENT ROOM ID WHILE click MENU  ########################## : "+ roomIDHome);	
				
				FragMoods myFrag = new FragMoods();

				FragmentManager manager = RoomSwichesActivity.this
						.getSupportFragmentManager();
				FragmentTransaction trans = manager.beginTransaction();
				trans.remove(myFrag);

				trans.commit();
				// A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so no
				// earlier fragment screens remain under the new room.
				manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				fragmentManager
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left,
								R.anim.slide_out_right, R.anim.pop_enter,
								R.anim.pop_exit)
						.replace(R.id.content_frame, fragRoom.get(pos)).commit();
				// Resets the Home row to its unselected colours and icon, because a room row is
				// now the selection.
				llHomeBack.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.sidebar_listview_bg));
				imgHome.setBackgroundResource(R.drawable.icn_home);
				txtHome.setTextColor(getApplicationContext().getResources().getColor(R.color.room_list_bg));
				drawer.closeDrawers();
				System.out.println("currfragment" + pos + " ROOM NAME :" + roomModel.getRoomName().get(pos).toString());
				// The title comes from the same position in getRoomName(), so that list must be at
				// least as long as the room id list.
				Constant.txtTitle.setText(roomModel.getRoomName().get(pos).toString());
			}
		});
		navList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Returning false leaves the long press unconsumed, as if no listener were set.
				return false;
			}
		});
		
		btnActivityRoomSwitchesDrawer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (opened) {
					drawer.closeDrawers();
					opened = false;

				} else {
					drawer.openDrawer(llDrawer);
					opened = true;
				}
			}
		});

		btnActivityRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starts the server refresh chain, which ends by restarting this activity.
				getAllSwitchesSync();

			}
		});

		llHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				opened = false;
				FragMoods myFrag = new FragMoods();
				FragRemotes myremote = new FragRemotes();
				FragmentManager manager = RoomSwichesActivity.this
						.getSupportFragmentManager();
				FragmentTransaction trans = manager.beginTransaction();
				trans.remove(myFrag);
				trans.remove(myremote);
				trans.commit();
				// Pops only the top back-stack entry, unlike the room click, which clears all of
				// them.
				manager.popBackStack();

				FragmentHome fragHome = new FragmentHome();
				Bundle b = new Bundle();
				// FragmentHome gets the string "0" under the key "no", the same key that room
				// fragments use for their room id.
				b.putString("no", "" + 0);
				fragHome.setArguments(b);
				fragmentManager
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left,
								R.anim.slide_out_right, R.anim.pop_enter,
								R.anim.pop_exit)
						.replace(R.id.content_frame, fragHome).commit();

				// Marks the Home row as selected with the highlight colour and the selected icon.
				llHomeBack.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.sidebar_listview_Selected));
				imgHome.setBackgroundResource(R.drawable.icn_home_sel);

				txtHome.setTextColor(getApplicationContext().getResources().getColor(R.color.room_white));
				// A selected position of -1 clears the room highlight. Setting the adapter again
				// forces the list to redraw with no room selected. With no rooms there is no adapter.
				if (roomAdapter != null) {
					roomAdapter.setSelectedPos(-1);
					navList.setAdapter(roomAdapter);
				}
				Constant.txtTitle.setText("HOME");
				drawer.closeDrawers();
			

			}
		});

		llSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				opened = false;
				Intent i = new Intent(RoomSwichesActivity.this,
						SettingsActivity.class);
				RoomSwichesActivity.this.startActivity(i);

				drawer.closeDrawers();
			}
		});

		llIPCam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Launches another installed app by its package name; if that app has no launch
				// intent, openApp returns false and the click does nothing.
				openApp(getApplicationContext(),
						"com.mm.android.direct.gdmssphoneLite");
			}
		});

	}

	/**
	 * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
	 * activity, and then false is returned without starting anything.
	 */
	public static boolean openApp(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		Intent i = manager.getLaunchIntentForPackage(packageName);
		if (i == null) {
			return false;
		}
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		context.startActivity(i);
		return true;
	}

	/**
	 * showDialog calls this on the first use of an id; the activity keeps the returned dialog and
	 * reuses it on later showDialog calls with the same id.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_LOADING:
			// Translucent full-screen theme with the custom_pd layout, and not cancelable, so Back
			// cannot dismiss it while the refresh chain runs.
			dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_pd);
			dialog.setCancelable(false);
			break;

		default:
			dialog = null;
		}

		return dialog;
	}

	/**
	 * Created during field initialisation on the UI thread, so alerts built here run on that
	 * thread even though WebServiceRequest receives this handler from worker threads.
	 */
	Handler handNWerror = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
					RoomSwichesActivity.this);
			myAlertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			myAlertDialog.setTitle("Home Control");
			if (msg.what == 0) {
				myAlertDialog
						.setMessage("Unable to reach server.\nPlease check your internet connection.");
			} else if (msg.what == 1) {
				myAlertDialog.setMessage("Please Connect to Internet");
				myAlertDialog.create().show();
			} else if (msg.what == 2) {
				myAlertDialog.setMessage("Server not responding");
			}
		}
	};

	/**
	 * Shows the loading dialog and fetches switch data into the database, then always moves on to
	 * getRoomDataSync, whether the fetch succeeded, failed, threw or found no network.
	 */
	void getAllSwitchesSync() {
		// The dialog stays up through the whole chain and goes away with this screen when message
		// 10 finishes it.
		RoomSwichesActivity.this.showDialog(DIALOG_LOADING);
		ConnectivityManager connMgr = (ConnectivityManager) RoomSwichesActivity.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		try {
			// Network state is read here on the UI thread, so the worker sees only the values from
			// the moment of the click.
			mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		new Thread() {
			public void run() {
				try {
					JSONObject jobj = new JSONObject();
					jobj.put("room_id", "AK55");
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));

					// Mobile data wins whenever it is connected or connecting, even if WiFi is
					// also up; that path uses postData only.
					if (mobile != null && mobile.isConnectedOrConnecting()) {
						String resp = WebServiceRequest.postData(getApplicationContext(),
								Constant.URL_GET_SWITCH, jobj, handNWerror);
						// isSuccess is a static flag set by the call just made, so it must be read
						// before any other request runs.
						if (WebServiceRequest.isSuccess) {
							roomModel = new RoomModel();
							roomModel.parseInDatabase(resp, getApplicationContext());
						} else if (resp
								.equals(WebServiceRequest.CONNECTION_TIMEOUT
										+ "")
								|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
										+ "")) {
						} else {
							// Any other failure response is expected to be JSON with a "message"
							// field. If it is not, the catch below still goes on to getRoomDataSync().
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
						}
						getRoomDataSync();
					} else {
						// On WiFi, postDataBBB is tried first; only a timeout or not-responding
						// reply triggers one retry through postData. Any other failure reply is
						// parsed for its message without a retry.
						if (wifi.isConnectedOrConnecting()) {
							String resp = WebServiceRequest.postDataBBB(getApplicationContext(),
									Constant.URL_GET_SWITCH, jobj, handNWerror);
							if (WebServiceRequest.isSuccess) {
								roomModel = new RoomModel();
								roomModel.parseInDatabase(resp, getApplicationContext());

							} else if (resp
									.equals(WebServiceRequest.CONNECTION_TIMEOUT
											+ "")
									|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
											+ "")) {
								resp = WebServiceRequest.postData(getApplicationContext(),
										Constant.URL_GET_SWITCH, jobj, handNWerror);
								if (WebServiceRequest.isSuccess) {
									roomModel = new RoomModel();
									roomModel.parseInDatabase(resp, getApplicationContext());
								} else if (resp
										.equals(WebServiceRequest.CONNECTION_TIMEOUT
												+ "")
										|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
												+ "")) {
								} else {
									JSONObject obj = new JSONObject(resp);
									respMsg = obj.getString("message");
								}
							} else {
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");

							}

						}

						// Also reached when neither network is connected, so the chain continues
						// even though no request was made.
						getRoomDataSync();

					}
				} catch (Exception e) {
					e.printStackTrace();
					getRoomDataSync();
				}
			}
		}.start();
	}

	
	/**
	 * Same fallback order as getAllSwitchesSync(), but it posts no follow-up message. It runs on
	 * LoginActivity.fetches, so the alarm fetch queued after it waits for it.
	 */
	void getACRemoteDataSync() {
		ConnectivityManager connMgr = (ConnectivityManager) RoomSwichesActivity.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		try {
			mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		LoginActivity.fetches.execute(new Runnable() {
			public void run() {
				try {
					System.out.println("FOR AC REMOTE : %%%%%%%%%%%%%%%%%%%%%%");
					JSONObject jobj = new JSONObject();
					jobj.put("room_id", "all_remotes");
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
					jobj.put("user_id", Constant.pref.getString(Constant.PREF_USER_ID, ""));

					if (mobile != null && mobile.isConnectedOrConnecting()) {
						String resp = WebServiceRequest.postData(getApplicationContext(),
								Constant.URL_GET_AC_REMOTE, jobj, handNWerror);
						if (WebServiceRequest.isSuccess) {
							roomModel = new RoomModel();
							// parseAllRemoteToDb stores the remote list; unlike the switch and
							// alarm requests, this request also sends the user id.
							roomModel.parseAllRemoteToDb(resp, getApplicationContext());
						} else if (resp
								.equals(WebServiceRequest.CONNECTION_TIMEOUT
										+ "")
								|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
										+ "")) {
						} else {
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
						}

					} else {
						if (wifi.isConnectedOrConnecting()) {
							String resp = WebServiceRequest.postDataBBB(getApplicationContext(),
									Constant.URL_GET_AC_REMOTE, jobj, handNWerror);
							if (WebServiceRequest.isSuccess) {
								roomModel = new RoomModel();
								roomModel.parseAllRemoteToDb(resp, getApplicationContext());
							} else if (resp
									.equals(WebServiceRequest.CONNECTION_TIMEOUT
											+ "")
									|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
											+ "")) {
								resp = WebServiceRequest.postData(getApplicationContext(),
										Constant.URL_GET_AC_REMOTE, jobj, handNWerror);
								if (WebServiceRequest.isSuccess) {
									roomModel = new RoomModel();
									roomModel.parseAllRemoteToDb(resp, getApplicationContext());
								} else if (resp
										.equals(WebServiceRequest.CONNECTION_TIMEOUT
												+ "")
										|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
												+ "")) {
								} else {
									JSONObject obj = new JSONObject(resp);
									respMsg = obj.getString("message");
								}
							} else {
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");

							}

						}
					
					}
				} catch (Exception e) {
					// Failures are only printed; the alarm fetch that case 9 queued after this one
					// still runs.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same fallback order. Message 10 is sent after the attempt, whatever its outcome, and also when
	 * neither mobile nor WiFi is connected.
	 */
	void getAllAlarmSync() {
	
		ConnectivityManager connMgr = (ConnectivityManager) RoomSwichesActivity.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		try {
			mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		LoginActivity.fetches.execute(new Runnable() {
			public void run() {
				try {
					System.out.println("FOR ALARM : %%%%%%%%%%%%%%%%%%%%%%");
					JSONObject jobj = new JSONObject();
					jobj.put("flag", "get_all_swithces_alarm");
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));

					if (mobile != null && mobile.isConnectedOrConnecting()) {
						String resp = WebServiceRequest.postData(getApplicationContext(),
								Constant.URL_EDIT_SWITCH_ALARM, jobj, handNWerror);
						if (WebServiceRequest.isSuccess) {
							roomModel = new RoomModel();
							roomModel.parseAlarmInDb(resp, getApplicationContext());
						} else if (resp
								.equals(WebServiceRequest.CONNECTION_TIMEOUT
										+ "")
								|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
										+ "")) {
						} else {
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
						}
						handGetRoom.sendEmptyMessage(10);
					} else {
						if (wifi.isConnectedOrConnecting()) {
							String resp = WebServiceRequest.postDataBBB(getApplicationContext(),
									Constant.URL_EDIT_SWITCH_ALARM, jobj, handNWerror);
							if (WebServiceRequest.isSuccess) {
								roomModel = new RoomModel();
								roomModel.parseAlarmInDb(resp, getApplicationContext());

							} else if (resp
									.equals(WebServiceRequest.CONNECTION_TIMEOUT
											+ "")
									|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
											+ "")) {
								resp = WebServiceRequest.postData(getApplicationContext(),
										Constant.URL_EDIT_SWITCH_ALARM, jobj, handNWerror);
								if (WebServiceRequest.isSuccess) {
									roomModel = new RoomModel();
									roomModel.parseAlarmInDb(resp, getApplicationContext());
								} else if (resp
										.equals(WebServiceRequest.CONNECTION_TIMEOUT
												+ "")
										|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
												+ "")) {
								} else {
									JSONObject obj = new JSONObject(resp);
									respMsg = obj.getString("message");
								}
							} else {
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");

							}

						}

						handGetRoom.sendEmptyMessage(10);

					}
				} catch (Exception e) {
					e.printStackTrace();
					handGetRoom.sendEmptyMessage(10);
				}
			}
		});
	}
	
	
	/**
	 * Fetches rooms from the server and stores them through parseInDb(). Message 9 to handGetRoom
	 * then starts the AC remote and alarm fetches. Message 9 is sent after the attempt even when
	 * it failed, and also when neither mobile nor WiFi was connected.
	 */
	void getRoomDataSync() {
		ConnectivityManager connMgr = (ConnectivityManager) RoomSwichesActivity.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		try {
			mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		new Thread() {
			public void run() {
				try {
					JSONObject jobj = new JSONObject();
					// The room request identifies the user, this device and the home; DEVICE_IMEI
					// is joined with an empty string, so a null id is sent as the text "null".
					jobj.put("user_id", Constant.pref.getString(Constant.PREF_USER_ID, ""));
					jobj.put("mobile_device_id", Constant.DEVICE_IMEI + "");
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));

					if (mobile != null && mobile.isConnectedOrConnecting()) {
						String resp = WebServiceRequest.postData(getApplicationContext(),
								Constant.URL_GET_ROOM, jobj, handNWerror);
						if (WebServiceRequest.isSuccess) {
							roomModel = new RoomModel();
							// parseInDb writes the room list, which getRoomData reads back through
							// fetchData after the restart.
							roomModel.parseInDb(resp, getApplicationContext());
							

						} else if (resp
								.equals(WebServiceRequest.CONNECTION_TIMEOUT
										+ "")
								|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
										+ "")) {
						} else {
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
						}
						// Sent only after this request has finished, so the remote and alarm
						// fetches never overlap with it.
						handGetRoom.sendEmptyMessage(9);
					} else {
						if (wifi.isConnectedOrConnecting()) {
							String resp = WebServiceRequest.postDataBBB(getApplicationContext(),
									Constant.URL_GET_ROOM, jobj, handNWerror);
							if (WebServiceRequest.isSuccess) {
								roomModel = new RoomModel();
								roomModel.parseInDb(resp, getApplicationContext());
							
							} else if (resp
									.equals(WebServiceRequest.CONNECTION_TIMEOUT
											+ "")
									|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
											+ "")) {
								resp = WebServiceRequest.postData(getApplicationContext(),
										Constant.URL_GET_ROOM, jobj, handNWerror);
								if (WebServiceRequest.isSuccess) {
									roomModel = new RoomModel();
									roomModel.parseInDb(resp, getApplicationContext());
								
								} else if (resp
										.equals(WebServiceRequest.CONNECTION_TIMEOUT
												+ "")
										|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
												+ "")) {
								} else {
									JSONObject obj = new JSONObject(resp);
									respMsg = obj.getString("message");
								}
							} else {
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");
							}

						}

						handGetRoom.sendEmptyMessage(9);

					}
				} catch (Exception e) {
					e.printStackTrace();
					handGetRoom.sendEmptyMessage(9);
				}
			}
		}.start();
	}
	
	
	/**
	 * Binds the views and publishes several of them through static Constant fields, so other
	 * classes can change the title, the network icon and the XMPP loaders; it also prepares the
	 * password dialog.
	 */
	public void initializeviews() {

		pd = new ProgressDialog(this);
		pd.setMessage("Loading...");
		pd.setCanceledOnTouchOutside(false);
	
		llSettings = (LinearLayout) findViewById(R.id.llSettings);
		llIPCam = (LinearLayout) findViewById(R.id.llIPCam);
		opened = false;
		llDrawer = (LinearLayout) findViewById(R.id.llDrawer);
		btnActivityRoomSwitchesDrawer = (Button) findViewById(R.id.btnActivityRoomSwitchesDrawer);
		btnActivityRefresh = (ImageView) findViewById(R.id.icn_refresh);
		// Static title view, replaced by each new screen; room clicks, Home and message 0 all
		// write to it.
		Constant.txtTitle = (TextView) findViewById(R.id.txtTitle);
		Constant.imgNetwork = (ImageView) findViewById(R.id.icn_network);
		Constant.LOADER_XMPP_GREEN = (ProgressBar) findViewById(R.id.pbgreen);
		Constant.LOADER_XMPP_GRAY = (ProgressBar) findViewById(R.id.pbgray);
		Constant.LOADER_XMPP_BLUE = (ProgressBar) findViewById(R.id.pbblue);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		navList = (ListView) findViewById(R.id.drawer);
	
		llHome = (LinearLayout) findViewById(R.id.llHome);
		llHomeBack = (LinearLayout) findViewById(R.id.llhomebACK);
		imgHome = (Button) findViewById(R.id.btnHome);
		txtHome = (TextView) findViewById(R.id.txtHome);

		// The password dialog is built on every create but shown only when the condition below
		// holds.
		dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.popup_doorlock);
		dialog.setCancelable(false);

		final PreferenceHelper helper = new PreferenceHelper(this);

		DbHelper = new DatabaseHelper(mContext);
		// The screen asks for a password only when the database reports switch "13" as available,
		// and only while no password is stored.
		if (DbHelper.CheckSwitchAvailable("13")) {

			if (helper.getPASSWORD().length() == 0) {
				dialog.show();
			}
			// The save listener is attached whether or not the dialog was shown.
			LinearLayout layout_Save = (LinearLayout) dialog
					.findViewById(R.id.layout_Save);
			layout_Save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				
					// Checks run in order: both fields non-empty, then equal, then at least four
					// characters. For example, "12" in both fields gives "Please enter 4 digit.",
					// while "1234" in both is saved.
					if (TextUtils.isEmpty(((EditText) dialog
							.findViewById(R.id.edpwd)).getText().toString())) {
						Utils.displayAlert(RoomSwichesActivity.this,
								"Please enter password.");
					} else if (TextUtils
							.isEmpty(((EditText) dialog
									.findViewById(R.id.edretypepwd)).getText()
									.toString())) {
						Utils.displayAlert(RoomSwichesActivity.this,
								"Please enter password.");
					} else if (!((EditText) dialog.findViewById(R.id.edpwd))
							.getText()
							.toString()
							.equals(((EditText) dialog
									.findViewById(R.id.edretypepwd)).getText()
									.toString())) {
						Utils.displayAlert(RoomSwichesActivity.this,
								"password mismatch.");
					} else if (((EditText) dialog.findViewById(R.id.edpwd))
							.getText().toString().length() < 4
							|| ((EditText) dialog
									.findViewById(R.id.edretypepwd)).getText()
									.toString().length() < 4) {

						Utils.displayAlert(RoomSwichesActivity.this,
								"Please enter 4 digit.");
					} else {
						// Once getPASSWORD() returns this value, the length check above keeps the
						// dialog hidden on later creates.
						helper.setPASSWORD(((EditText) dialog
								.findViewById(R.id.edpwd)).getText().toString());
						Utils.displayAlert(RoomSwichesActivity.this,
								"Password save successfully.");
						dialog.dismiss();
						dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
				}
			});

		}

	}
	/**
	 * Stops ServiceExample and cancels its static timer, and clears it so that the next start of
	 * the service schedules a new one. After a refresh the new screen has already started them
	 * (and is Static_Context), so they are left to it; onBackPressed may have cleared them already.
	 */
	protected void onDestroy() {
		if (ApplicationClass.Static_Context == this && ServiceExample.mTimer != null) {
			stopService(new Intent(this, ServiceExample.class));
			ServiceExample.mTimer.cancel();
			ServiceExample.mTimer = null;
		}
		super.onDestroy();
	}
	protected void onPause() {
		super.onPause();
	}
	protected void onResume() {
		 System.out.println("ACTIVITY ON RESUME CALLED ");
		super.onResume();
	}
	/**
	 * Unlike onDestroy, this stops ServiceExample and its timer without checking which screen is
	 * current, and does so before the activity finishes.
	 */
	public void onBackPressed(){
		stopService(new Intent(this, ServiceExample.class));
		if (ServiceExample.mTimer != null) {
			ServiceExample.mTimer.cancel();
			ServiceExample.mTimer = null;
		}
		System.out.println("ACTIVITY BACK PRESS CALLED ");
		super.onBackPressed();
		
	}
	/**
	 * Builds six fragments from the room ids at positions 0 to 5, so it needs at least six rooms
	 * in roomModel.
	 */
	private void intialiseViewPager(String room_id) {
		fragRoom = new Vector<FragmentRoom>();

		for (int i = 1; i < 7; i++) {
			FragmentRoom tempFrag = new FragmentRoom();
			Bundle b = new Bundle();

			b.putString("no", roomModel.getRoomId().get(i - 1).toString());
			tempFrag.setArguments(b);

			fragRoom.add(tempFrag);
		}
	}
	/**
	 * Created on the UI thread, so worker threads post here to change views; codes 0, 9 and 10
	 * drive loading and refresh, while 3, 5 and 6 show an alert or set the network icon.
	 */
	Handler handGetRoom = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Queues the AC remote and alarm fetches, which run one after the other, as both read the
			// shared success flag. The alarm fetch sends message 10 when it finishes, so the restart
			// comes after both.
			case 9:
				getACRemoteDataSync();
				getAllAlarmSync();
			
			break;
			case 10:
				// Starting a fresh copy and finishing this one rebuilds the drawer and fragments
				// from the updated database; overridePendingTransition(0,0) hides the swap.
				Intent i = new Intent(mContext, RoomSwichesActivity.class);
			     startActivity(i);
			     overridePendingTransition(0,0);
			     finish();
			break;
			// The first room name becomes the title, and the adapter starts with row 0 selected.
			// No room, or an empty first name, skips the UI setup entirely.
			case 0:
				System.out.println(roomModel.getRoomName().size());
				if (roomModel.getRoomName().isEmpty()
						|| roomModel.getRoomName().get(0).toString().equals("")) {
					System.out.println("null velus");
				} else {

					Constant.txtTitle.setText(roomModel.getRoomName().get(0)
							.toString());
					roomAdapter = new RoomListAdapter(RoomSwichesActivity.this,
							roomModel);
					roomAdapter.setSelectedPos(0);
					navList.setAdapter(roomAdapter);

					// Runs only after the adapter is set, so row 0 and fragment 0 refer to the
					// same room.
					initializeFragment();
				}

				break;
			case 1:
			{
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						mContext);
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
				myAlertDialog.setTitle("Home Control");

				myAlertDialog.setMessage(respMsg);
			}

				break;

			// Codes 5 and 6 switch the header network icon between its two web-service images.
			case 5:
				Constant.imgNetwork
						.setImageResource(R.drawable.icn_web_service);

				break;

			// Shows the server's failure text that a worker thread stored in respMsg.
			case 3:
			
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						mContext);
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				myAlertDialog.setTitle("Home Control");
				myAlertDialog.setMessage(respMsg);
				myAlertDialog.create().show();

				break;
			case 6:
				Constant.imgNetwork
						.setImageResource(R.drawable.icn_web_service_green);

				break;

			case 7:
			
				AlertDialog.Builder myAlertDialog1 = new AlertDialog.Builder(
						mContext);
				myAlertDialog1.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				myAlertDialog1.setTitle("Home Control");
				myAlertDialog1.setMessage("Please Connect to Internet");
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Builds one FragmentRoom per room id, passing the id as "no", then shows the first one. With
	 * three rooms, fragRoom holds three fragments and position 0 is displayed, matching the row
	 * selected in message 0.
	 */
	private void initializeFragment() {
		fragRoom = new Vector<FragmentRoom>();
		for (int i = 0; i < roomModel.getRoomId().size(); i++) {
			FragmentRoom tempFrag = new FragmentRoom();
			Bundle b = new Bundle();

			System.out.println("CURRENT ROOM ID WHILE "+ " ########################## : "+ roomIDHome);
			// Set on every pass, always to the first room id, which matches the fragment shown
			// below.
			roomIDHome = roomModel.getRoomId().get(0).toString();
			b.putString("no", roomModel.getRoomId().get(i).toString());
			tempFrag.setArguments(b);

			fragRoom.add(tempFrag);

		}

		// The transaction is skipped once the activity is finishing; commitAllowingStateLoss lets
		// it run even after the state has been saved, since message 0 can arrive at any time.
		if (!isFinishing()) {
			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, fragRoom.get(0),
							fragRoom.get(0).getClass().getCanonicalName())
					.commitAllowingStateLoss();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		
		FragmentRoom tempFrag = new FragmentRoom();

		// Room numbers here are 1-based: page 0 stores "1" in HAConfig.currRoom and passes 1 to
		// setCurrentRoom.
		HAConfig.currRoom = "" + (arg0 + 1);
		System.out.println("currfragment" + arg0 + " ROOM NAME :"
				+ roomModel.getRoomName().get(arg0).toString());

		roomIDHome = roomModel.getRoomId().get(arg0).toString();

		Constant.txtTitle.setText(roomModel.getRoomName().get(arg0).toString());

		tempFrag.setCurrentRoom(arg0 + 1);
		
	}
	
	/**
	 * Works like getAllSwitchesSync, but on success it reloads rooms from the database through
	 * getRoomData instead of chaining server fetches. With no network at all it reloads local
	 * data, and after a timeout or a failure reply it does nothing further.
	 */
	void getAllSwitches() {
		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		try {
			mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		new Thread() {
			public void run() {
				try {
					JSONObject jobj = new JSONObject();
					jobj.put("room_id", "AK55");
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));

					if (mobile != null && mobile.isConnectedOrConnecting()) {
						String resp = WebServiceRequest.postData(getApplicationContext(),
								Constant.URL_GET_SWITCH, jobj, handNWerror);
						if (WebServiceRequest.isSuccess) {
							roomModel = new RoomModel();
							// This variant passes the activity as the context, where the sync
							// version passes the application context.
							roomModel.parseInDatabase(resp,
									RoomSwichesActivity.this);
							getRoomData();
						} else if (resp
								.equals(WebServiceRequest.CONNECTION_TIMEOUT
										+ "")
								|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
										+ "")) {
						} else {
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
						}

					} else {
						if (wifi.isConnectedOrConnecting()) {
							String resp = WebServiceRequest.postDataBBB(getApplicationContext(),
									Constant.URL_GET_SWITCH, jobj, handNWerror);
							if (WebServiceRequest.isSuccess) {
								roomModel = new RoomModel();
								roomModel.parseInDatabase(resp,
										RoomSwichesActivity.this);
								getRoomData();
							} else if (resp
									.equals(WebServiceRequest.CONNECTION_TIMEOUT
											+ "")
									|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
											+ "")) {
								resp = WebServiceRequest.postData(getApplicationContext(),
										Constant.URL_GET_SWITCH, jobj, handNWerror);
								if (WebServiceRequest.isSuccess) {
									roomModel = new RoomModel();
									roomModel.parseInDatabase(resp,
											RoomSwichesActivity.this);
									getRoomData();
								} else if (resp
										.equals(WebServiceRequest.CONNECTION_TIMEOUT
												+ "")
										|| resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
												+ "")) {
								} else {
									JSONObject obj = new JSONObject(resp);
									respMsg = obj.getString("message");
								}
							} else {
								JSONObject obj = new JSONObject(resp);
								respMsg = obj.getString("message");

							}

						} else {
							getRoomData();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Loads rooms from the local database, not from the server: every branch below makes the same
	 * fetchData call and posts message 0, so the connection state does not change the result.
	 */
	void getRoomData() {
		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		try {
			mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		new Thread() {
			public void run() {
				try {
					JSONObject jobj = new JSONObject();
					jobj.put("user_id", Constant.pref.getString(Constant.PREF_USER_ID, ""));
					jobj.put("mobile_device_id", Constant.DEVICE_IMEI + "");
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));

					if (mobile != null && mobile.isConnectedOrConnecting()) {
						roomModel = new RoomModel();
						roomModel.fetchData(RoomSwichesActivity.this);
						handGetRoom.sendEmptyMessage(0);
					} else {
						if (wifi.isConnectedOrConnecting()) {
							roomModel = new RoomModel();
							roomModel.fetchData(RoomSwichesActivity.this);
							handGetRoom.sendEmptyMessage(0);
						} else {
							roomModel = new RoomModel();
							roomModel.fetchData(RoomSwichesActivity.this);
							handGetRoom.sendEmptyMessage(0);
						}
					}
				} catch (Exception e) {
					// If fetchData throws, message 0 is never sent and the drawer stays empty.
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	void showToast(String msg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		myAlertDialog.setTitle(R.string.app_name);
		myAlertDialog.setMessage("" + msg);
	}

	private class NetworkOperation extends AsyncTask<String, Void, String> {
		private ProgressDialog Dialog;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... urls) {
			isOnline(mContext);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("BACKGROUND LOGIN : FOR XMPP");
			
		}
	}

}
