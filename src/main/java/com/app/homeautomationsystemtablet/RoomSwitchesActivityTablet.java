/*
 * Tablet screen that lists a home's rooms and shows one room's fragment beside the list. onCreate
 * publishes this activity and the XMPP receiver names in shared statics, starts SwitchesService if
 * either XMPP connection is missing, binds views, then loads rooms. getRoomData posts the user,
 * device and home ids on a worker thread; the result lands in roomModel or respMsg and reaches the
 * main thread through handGetRoom or handNWerror, each of which dismisses the progress dialog pd.
 * A successful load fills the room list and builds one FragmentRoom per room id, and tapping a row
 * swaps that room's fragment into content_frame.
 */
package com.app.homeautomationsystemtablet;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.homeautomation.adapter.RoomAdapter;
import com.app.homeautomation.adapter.RoomListAdapter;
import com.app.homeautomation.http.WebServiceRequest;
import com.app.homeautomation.model.RoomModel;
import com.app.homeautomationsystem.ApplicationClass;
import com.app.homeautomationsystem.FragmentRoom;
import com.app.homeautomationsystem.LoginActivity;
import com.app.homeautomationsystem.R;
import com.app.homeautomationsystem.SettingsActivity;
import com.app.homeautomationsystem.SwitchesService;
import com.app.utils.Constant;
import com.app.utils.Logger;
import com.camera.simplemjpeg.MjpegActivity;

import java.util.Vector;

import org.json.JSONObject;

public class RoomSwitchesActivityTablet extends FragmentActivity implements ViewPager.OnPageChangeListener
{
	ListView navList;  
	LinearLayout llIPCam, llSettings;
	TextView txtTitle;
	RoomListAdapter roomAdapter;
	ProgressDialog pd = null;
	Context mContext = null;
	private RoomAdapter mPagerAdapter;
	Button btnActivityRoomSwitchesLogout;
	Vector<FragmentRoom> fragRoom;
	FragmentManager fragmentManager;
	RoomModel roomModel;
	String respMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_switches_tablet);
		mContext=this;
		// As RoomSwichesActivity does: the fragments read these, and the switches need the service.
		ApplicationClass.Static_Context = this;
		// Both receiver addresses start from the same stored receiver name and differ only in the
		// host part appended to it.
		Constant.XMPP_RECEIVER_LOCAL = Constant.pref.getString(Constant.PREF_XMPP_RECEIVER, "") + "@192.168.1.254";
		Constant.XMPP_RECEIVER_SERVER = Constant.pref.getString(Constant.PREF_XMPP_RECEIVER, "") + "@xmpp.example";
		// The service is started when either connection field is null, even if the other one is
		// already set.
		if(ApplicationClass.APP_XMPP == null||ApplicationClass.SEN_SEVEN_XMPP == null)
		{
			startService(new Intent(this, SwitchesService.class));
		}

		fragmentManager = getSupportFragmentManager();

		// initializeviews must run first, because getRoomData calls pd.show() and pd is only
		// created there.
		initializeviews();
		getRoomData();


		navList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
				// pos indexes fragRoom directly; initializeFragment fills it in getRoomId order,
				// so the rows of RoomListAdapter must follow that same order.
				fragmentManager.beginTransaction().replace(R.id.content_frame, fragRoom.get(pos)).commit();
			}
		});

		llSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(RoomSwitchesActivityTablet.this,SettingsActivity.class);
				startActivity(i);
			}
		});
		llIPCam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(RoomSwitchesActivityTablet.this,MjpegActivity.class);
				startActivity(i);
			}
		});
		btnActivityRoomSwitchesLogout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// commit writes the logged-out flag synchronously, so it is stored before this
				// activity finishes and LoginActivity starts.
				SharedPreferences.Editor edit = Constant.pref.edit();
				edit.putBoolean(Constant.PREF_IS_LOGGEDIN, false);
				edit.commit();
				finish();
				Intent i = new Intent(RoomSwitchesActivityTablet.this,LoginActivity.class);
				startActivity(i);
			}
		});
	}

	public void initializeviews()
	{
		pd = new ProgressDialog(this );
		pd.setMessage("Loading...");
		pd.setCanceledOnTouchOutside(false);

		llIPCam=(LinearLayout)findViewById(R.id.llIPCam);
		llSettings=(LinearLayout)findViewById(R.id.llSettings);
		btnActivityRoomSwitchesLogout=(Button)findViewById(R.id.btnActivityRoomSwitchesLogout);
		txtTitle=(TextView)findViewById(R.id.txtTitle);
		navList=(ListView)findViewById(R.id.listViewRoomTablet);
	}
	/**
	 * Created during construction on the main thread, so the no-argument Handler runs on the main
	 * looper; that is what lets the worker thread in getRoomData update views through it.
	 */
	Handler handGetRoom = new Handler() {
		@Override
		public void handleMessage(Message msg) 
		{
			pd.dismiss();
			switch (msg.what) 
			{
				case 0:
					// The title shows the first room, matching the fragment initializeFragment
					// shows first. A home with no rooms leaves the list empty.
					if(roomModel.getRoomName().isEmpty())
						break;
					txtTitle.setText(roomModel.getRoomName().get(0).toString());
					roomAdapter=new RoomListAdapter(RoomSwitchesActivityTablet.this, roomModel);
					navList.setAdapter(roomAdapter);
					initializeFragment();
					break;
				// respMsg was set by the worker thread just before it sent this message.
				case 1:
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
					{ 
						public void onClick(DialogInterface dialog, int id)
						{ 
						} 
					}); 
					builder.setTitle("Home Control Hub"); 
					builder.setMessage(respMsg);
					builder.create().show();
					break;
			}
		}
	};
	private void initializeFragment()
	{
		// Rebuilt on every successful load; each fragment receives its room id as a string under
		// the key "no".
		fragRoom=new Vector<FragmentRoom>();
		for (int i = 0; i < roomModel.getRoomId().size(); i++) {
			FragmentRoom tempFrag=new FragmentRoom();
			Bundle b=new Bundle();
			b.putString("no", roomModel.getRoomId().get(i).toString());
			tempFrag.setArguments(b);
			fragRoom.add(tempFrag);
		}
		// The first room is shown at once, matching the title that handGetRoom set from the first
		// room name.
		fragmentManager.beginTransaction().replace(R.id.content_frame, fragRoom.get(0)).commit();
	}
	/**
	 * These ViewPager callbacks only log.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {	Logger.debugE("pageScrolledStateChanged");	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {		Logger.debugE("pageScrolled");	}
	@Override
	public void onPageSelected(int position) {	Logger.debugE("pageSelected");}
	void getRoomData()
	{
		pd.show();
		new Thread()
		{
			public void run() 
			{
				try
				{
					JSONObject jobj=new JSONObject();
					// The request body carries three ids, and the ""+ prefix turns a null device
					// id into the text "null".
					jobj.put("user_id",Constant.pref.getString(Constant.PREF_USER_ID, ""));
					jobj.put("mobile_device_id",""+Constant.DEVICE_IMEI);
					jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
					String resp=WebServiceRequest.postData(getApplicationContext(), Constant.URL_GET_ROOM, jobj,handNWerror);
					// isSuccess is a static flag on WebServiceRequest, read right after postData
					// returns to decide whether resp is a room list or an error body.
					if(WebServiceRequest.isSuccess)
					{
						roomModel=new RoomModel();
						roomModel.parse(resp,RoomSwitchesActivityTablet.this);
						handGetRoom.sendEmptyMessage(0);
					}
					else
					{
						// network failures are reported through handNWerror
						if(resp.equals(""+WebServiceRequest.CONNECTION_TIMEOUT)||resp.equals(""+ WebServiceRequest.SERVER_NOT_RESPONDING))
						{
							return;
						}
						else
						{
							// Any other failure body is parsed as JSON with a "message" field. If
							// that parse fails, the catch below reports the server as not responding.
							JSONObject obj=new JSONObject(resp);
							respMsg = obj.getString("message");
							handGetRoom.sendEmptyMessage(1);
						}
					}
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					// Also catches JSON errors raised while building the request; handNWerror
					// chooses its text from msg.what.
					handNWerror.sendEmptyMessage(WebServiceRequest.SERVER_NOT_RESPONDING);
				}
			}
		}.start();
	}

	Handler handNWerror = new Handler() {
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			// Dismissed here as well, since a network failure never reaches handGetRoom.
			pd.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			builder.setTitle("Home Control Hub");
			// Only what values 0, 1 and 2 set a message; any other code shows a dialog with just
			// the title and the OK button.
			if (msg.what == 0)
				builder.setMessage("Unable to reach server.\nPlease check your internet connection.");
			else if (msg.what == 1)
				builder.setMessage("Please Connect to Internet");
			else if (msg.what == 2)
				builder.setMessage("Server not responding");
			builder.create().show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the superclass; no request codes are handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Despite its name this shows a modal AlertDialog titled with the app_name string, and ""+msg
	 * turns a null message into the text "null".
	 */
	void showToast(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int id)
			{ 
			} 
		}); 
		builder.setTitle(R.string.app_name); 
		builder.setMessage(""+msg);
		builder.create().show();
	}
}
