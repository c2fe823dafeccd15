/*
 * Shows the remotes stored for one room as a grid of buttons and opens the matching remote screen
 * when one is tapped. FetchRemotes fills the static data_Moods list from the database and binds it
 * through customAdpterRemote, which picks the target screen from each remote's type id. A long
 * press on a grid item opens a dialog listing the AC alarms for that remote's RBCU number:
 * getAcAlarm loads them into data_Moods2, and handGetAlarm binds them through
 * customAdpterAlarmMood. The shared longclick flag blocks taps while that dialog is open. The
 * dialog's view fields must be bound before getAcAlarm runs, because the handler writes to them.
 * Two header tabs swap this fragment for the room or moods screen, passing along the room id read
 * from the "no" argument.
 */
package com.app.homeautomationsystem;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.homeautomation.adapter.Satellite_Adapter;
import com.app.homeautomation.db.DatabaseHelper;
import com.app.utils.Logger;

import java.util.ArrayList;

public class FragRemotes extends Fragment {
	
	private GridView gridRemote;
	private LinearLayout llbgNoremote;
	private ImageView imgNoRemote;
	/**
	 * Header tabs and containers from fragment_remotes; only the switch and moods tabs get click
	 * listeners here.
	 */
	LinearLayout llmoodsnew,llSwitchnew,llRemote,llremotebtn;
	private TableLayout tlRemote;
	private Button btn1;
	/**
	 * Shared by every customAdpterRemote.getView call and overwritten on each one, so it only
	 * refers to the row currently being bound.
	 */
	customAdpterRemote.ViewHolderCity1 holder;
	
	/**
	 * These three views are rebound from the alarm dialog on every long press; handGetAlarm and
	 * the delete confirmation both act on whatever dialog was opened last.
	 */
	ListView lvAcAlarmInfo;
	private LinearLayout lltitle;
	TextView txtAlarminfo;
	/**
	 * A fresh helper is created for each query and closed and nulled in a finally block, so no
	 * connection stays open between calls.
	 */
	DatabaseHelper DbHelper;
	Context mContext = null;
	modelMoods mmoods;
	GridView gridMoods;
	/**
	 * Static, so it is shared by every instance of this fragment; the grid adapter holds this same
	 * list, which lets the long-click handler index it by grid position.
	 */
	public static ArrayList<modelMoods> data_Moods = new ArrayList<modelMoods>();
	/**
	 * AC alarms for the remote last long-pressed; cleared and refilled by getAcAlarm and shrunk in
	 * place by the delete confirmation.
	 */
	private ArrayList<modelMoods> data_Moods2 = new ArrayList<modelMoods>();
	
	String currRoomId;
	Cursor cur;
	FragmentManager fragmentManager;
	
	private MyTouchListener mOnTouchListener;
	customAdpterAlarmMood customAdpterAlarmMood_2;
	
	

	/**
	 * Horizontal touch positions used by MyTouchListener; all three are reset to 0 on ACTION_UP.
	 */
	private int action_down_x = 0;
	private int action_up_x = 0;
	private int difference = 0;
	/**
	 * RBCU number of the remote whose alarm dialog was opened most recently; it keys the alarm
	 * query.
	 */
	String RBCU_Number = "";
	/**
	 * Set to true by a grid long press and back to false only when the alarm dialog is closed with
	 * the back key or its cancel button; while it is true, grid taps do nothing.
	 */
	private boolean longclick=false;

	/**
	 * Created with no looper argument, so it runs on the looper of the thread that constructs the
	 * fragment; posting to it defers the list update until the current callback returns.
	 */
	Handler handGetAlarm = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

		
			// Code 3 is the only message handled; other codes are ignored. An empty alarm list
			// shows the no-alarms text and hides the title row; otherwise the list and title are
			// shown and the text is hidden.
			case 3:
				if (data_Moods2.size() == 0) {
					txtAlarminfo.setVisibility(View.VISIBLE);
					lltitle.setVisibility(View.GONE);
					
				} else {

					if (txtAlarminfo.getVisibility() == View.VISIBLE) {
						txtAlarminfo.setVisibility(View.GONE);
					}
					if (lvAcAlarmInfo.getVisibility() == View.GONE) {
						lvAcAlarmInfo.setVisibility(View.VISIBLE);
					}
					if (lltitle.getVisibility() == View.GONE) {
						lltitle.setVisibility(View.VISIBLE);
					}

					// A new adapter is built over data_Moods2 each time, rather than notifying an
					// existing one.
					lvAcAlarmInfo
							.setAdapter(new customAdpterAlarmMood(
									getActivity().getApplicationContext(),
									data_Moods2));
				}
				break;

			}
		}
	};
	
	
	
		/**
		 * Loads the alarms for the current room and the given RBCU number into data_Moods2, one
		 * modelMoods per cursor row, using the alarm_time, id, Mode, fan_speed, hswing, vswing and
		 * temp columns, then asks handGetAlarm to refresh the dialog. Any exception is swallowed,
		 * and the finally block closes the helper and the cursor either way.
		 */
		public void getAcAlarm(String rBCU) {
		    try{
		    	DbHelper = new DatabaseHelper(getActivity());
	
				cur = DbHelper.FetchAcAlarmm(currRoomId, rBCU);
				// Clearing first means repeated long presses replace the list instead of appending
				// to it.
				data_Moods2.clear();
				
				Logger.debugE("alarmac IN DB" + cur.getCount());
				if (cur != null && cur.getCount() > 0) {

					Logger.debugE("Aaalrm moods IN DB" + cur.getCount());

					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						
						modelMoods Alarmmoods = new modelMoods();
						
						Alarmmoods.setMoodAlarmDateTime(cur.getString(cur.getColumnIndex("alarm_time")));
						Alarmmoods.setAlarmID(cur.getString(cur.getColumnIndex("id")));
						Alarmmoods.setAcmode(cur.getString(cur.getColumnIndex("Mode")));
						Alarmmoods.setAcFan(cur.getString(cur.getColumnIndex("fan_speed")));
						Alarmmoods.setAcHswing(cur.getString(cur.getColumnIndex("hswing")));
						Alarmmoods.setAcVswing(cur.getString(cur.getColumnIndex("vswing")));
						Alarmmoods.setAcTemp(cur.getString(cur.getColumnIndex("temp")));
						
						System.out.println("########## alarm id s"+ cur.getString(cur.getColumnIndex("id")));

						data_Moods2.add(Alarmmoods);
						cur.moveToNext();
					}
				
				}
				
				// Sent only when the try block reaches this line; if an exception skips it, the
				// dialog keeps whatever state its layout started with.
				handGetAlarm.sendEmptyMessage(3);
		    }catch(Exception e){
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
		}
	
	
	private void calcuateDifference(final ViewHolderMood holder, int position) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				
				
			}
		});
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Requires an arguments bundle; the "no" string is the room id used by every query and
		// passed to every fragment opened from here.
		currRoomId = getArguments().getString("no");
		Logger.debugE("currRoom"+currRoomId);
		mOnTouchListener = new MyTouchListener();
		// Built over data_Moods2, so it reflects later changes to that list.
		customAdpterAlarmMood_2 = new customAdpterAlarmMood(mContext,data_Moods2);
	}

	/**
	 * Tracks a horizontal drag on an alarm row. ACTION_DOWN records the start x, each ACTION_MOVE
	 * stores the current x and the gap, and ACTION_UP hands the row to calcuateDifference and
	 * resets the state. It returns true, so it consumes every event it receives.
	 */
	class MyTouchListener implements OnTouchListener {
		

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// Reads the holder stored under the layout-id tag key and the position stored in the
			// plain tag, which matches how customAdpterAlarmMood.getView tags its rows; the plain
			// tag must be an Integer or the cast fails.
			ViewHolderMood holder = (ViewHolderMood) v.getTag(R.layout.pop_up_alarminfo_text);
			
			int action = event.getAction();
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
				Log.d("action", "ACTION_MOVE - ");
				action_up_x = (int) event.getX();
				// Positive for a leftward drag: a press at x=300 that moves to x=120 gives
				// 300-120=180.
				difference = (action_down_x - action_up_x);
				break;
			}
			return true;
		}

	}

	
	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's own layout params from the XML are not
		// applied against the container.
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_remotes, null);
		
		llmoodsnew=(LinearLayout)root.findViewById(R.id.llmoods);
		llSwitchnew=(LinearLayout)root.findViewById(R.id.llswitch);
		llRemote=(LinearLayout)root.findViewById(R.id.llRemote);
		
		gridRemote=(GridView)root.findViewById(R.id.gridREmote);
		
		llbgNoremote=(LinearLayout)root.findViewById(R.id.llbgremote);
		imgNoRemote=(ImageView)root.findViewById(R.id.imgnoremote);
		llremotebtn=(LinearLayout)root.findViewById(R.id.llremotebtn);
		
		gridRemote.setLongClickable(true);
		gridRemote.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,final View view,final int position, long id) {
				// Raised before the dialog opens so that the tap which may follow the long press
				// does not also open a remote screen.
				longclick=true;
		////////////CODE FOR VIBRATION			
				Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(100);
				
				DisplayMetrics metrics = FragRemotes.this.getResources().getDisplayMetrics();
				// The dialog takes 90% of the screen width; on a 1080 px wide display that is
				// (int)(1080*0.9)=972 px.
				int screenWidth = (int) (metrics.widthPixels * 0.9);

				final Dialog dialogs = new Dialog(mContext, R.style.DialogSlideAnim);
				dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialogs.setContentView(R.layout.popup_ac_alarm_info);
				dialogs.getWindow().setLayout(screenWidth,LayoutParams.WRAP_CONTENT);
				// Touches outside the dialog do not dismiss it, so longclick is only reset through
				// the back key or cancel paths below.
				dialogs.setCanceledOnTouchOutside(false);
				dialogs.show();

				Button AlarmCancel = (Button) dialogs.findViewById(R.id.btnAcAlarmCancel);
				// Indexes the static list by grid position, which lines up because the grid
				// adapter was built over this same list.
				RBCU_Number = data_Moods.get(position).getMmRemoteRBCUNumber();				
		       
				// These fields must be set before getAcAlarm, because the handler message it sends
				// will toggle and bind them.
				lvAcAlarmInfo = (ListView) dialogs.findViewById(R.id.lLAcAlarmInfo);
				lltitle = (LinearLayout) dialogs.findViewById(R.id.lltitle);
				txtAlarminfo = (TextView) dialogs.findViewById(R.id.txtNoAlarms);
				
				getAcAlarm(RBCU_Number);
				lvAcAlarmInfo.setLongClickable(true);
				
				dialogs.setOnKeyListener(new OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {

						if (keyCode == KeyEvent.KEYCODE_BACK) {
							dialogs.dismiss();
							longclick=false;
						}
						// Returning true consumes every key, so the back key dismisses the dialog
						// and all other keys are swallowed.
						return true;
					}
				});

				AlarmCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogs.dismiss();
						longclick=false;
					}
				});
				
				// A long press on an alarm row asks for confirmation and, on Yes, removes that
				// alarm from the list and from the database by its id.
				lvAcAlarmInfo.setOnItemLongClickListener(new OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,final View view, final int position, long id) {
						
						Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(100);
						
						int positionView = (Integer) view.getTag();
						
						final Builder builder = new AlertDialog.Builder(mContext);
						builder.setTitle("Sen7 Automation");
						builder.setMessage("Are you sure you want to delete " + data_Moods2.get(position).getMoodAlarmDateTime());
						builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog,int which) {
												System.out.println("arrat sizr in click :"+ data_Moods2.size());
												System.out.println("POSITION "+ position);
												 // The pressed row is hidden at once; the adapter is
												 // rebuilt a few lines later, which redraws the list
												 // without the removed item.
												 view.setVisibility(View.GONE);
												 String   alarmId  =  data_Moods2.get(position).getAlarmID();
												 System.out.println("ALARM ID : DELETED "+alarmId);
										       // The id is read before the removal because the
										       // removal shifts later entries down to this
										       // position.
										       data_Moods2.remove(position);
											System.out
														.println(" after remocing arrat sizr in click :"
													+ data_Moods2.size());
											
													DbHelper = new DatabaseHelper(
																FragRemotes.this
																		.getActivity());
													DbHelper
													.deleteAlarInfoSingle(alarmId);
													
													// Rebinding after the delete renumbers the remaining
													// rows from 1.
													lvAcAlarmInfo.setAdapter(new customAdpterAlarmMood(FragRemotes.this
																	.getActivity()
																	.getApplicationContext(),
																	data_Moods2));
											// Once the last alarm is deleted, the no-alarms text
											// replaces the title row, matching what handGetAlarm
											// shows for an empty result.
											if (data_Moods2.size() == 0) {
														
														txtAlarminfo.setVisibility(View.VISIBLE);
														lltitle.setVisibility(View.GONE);
													} else {
														
												}

											
											}
										});
						builder.setNegativeButton("No",new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												
											}
										});
								builder.create().show();
								// Returns false, so the long press is reported as not consumed.
								return false;
					}
		   			});
		return false;

		}
		});
		
		
		llSwitchnew.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				FragmentManager fm = getFragmentManager();
				// Pops the top back-stack entry before replacing the content frame; this replace
				// is not added to the back stack.
				fm.popBackStackImmediate();
				FragmentRoom fr = new FragmentRoom();
				Bundle b = new Bundle();
				b.putString("no", currRoomId);
				fr.setArguments(b);
				fm.beginTransaction().replace(R.id.content_frame, fr, "TAG1").commit();
		
				
			}
		});
		
		// Same pattern as the switch tab, but it opens FragMoods for the same room.
		llmoodsnew.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			FragMoods fmood= new FragMoods();
			fragmentManager = getFragmentManager();
			fragmentManager.popBackStackImmediate();
			Bundle b = new Bundle();			
			b.putString("no", currRoomId);
			fmood.setArguments(b);
			fragmentManager.beginTransaction().replace(R.id.content_frame, fmood, "TAG1").commit();
				
			}
		});
		// Runs after the grid and the empty-state views are bound, because FetchRemotes toggles
		// their visibility.
		FetchRemotes();
				
		return root;

	}
	/**
	 * Fills the static data_Moods with one modelMoods per remote row for the current room
	 * (remote_id, type_id, remote_name, rbcu_number). It then either shows the grid with a new
	 * adapter or, when the list is empty, hides the grid and shows the no-remote placeholder.
	 * Exceptions are printed and the helper and cursor are always closed.
	 */
	public void FetchRemotes() {
		DbHelper = new DatabaseHelper(mContext);
		try {
			System.out.println("fetching REMOTES");
			cur = DbHelper.getRemotesOnly(currRoomId);
			Logger.debugE("TOTAL REMOTES IN DB" + cur.getCount());
				// Cleared before filling so that reloading does not duplicate remotes; because the
				// list is static, this also empties it for any other instance holding it.
				data_Moods.clear();
				for (int i = 0; i < cur.getCount(); i++) {
					mmoods = new modelMoods();
					mmoods.setMmRemoteid(
							cur.getString(cur.getColumnIndex("remote_id")));
					mmoods.setMmRemoteTypeid(
							cur.getString(cur.getColumnIndex("type_id")));
					mmoods.setMmRemoteTypeName(
							cur.getString(cur.getColumnIndex("remote_name")));
					mmoods.setMmRemoteRBCUNumber(
							cur.getString(cur.getColumnIndex("rbcu_number")));
			      		
				System.out.println(" remote type : "+mmoods.getMmRemoteTypeid());
				
				System.out.println(" remote ID : "+mmoods.getMmRemoteid());
				
				data_Moods.add(mmoods);
				cur.moveToNext();	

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
		
		// The visibility switch runs after the finally block, so a failed query leads to the
		// empty-state view.
		if (data_Moods.size() == 0) {
			gridRemote.setVisibility(View.GONE);
			llbgNoremote.setVisibility(View.VISIBLE);

		} else {
			
			if(llbgNoremote.getVisibility()==View.VISIBLE){
				llbgNoremote.setVisibility(View.GONE);		
			}
			
			if(gridRemote.getVisibility()==View.GONE){
				gridRemote.setVisibility(View.VISIBLE);
			}
		
			gridRemote.setAdapter(new customAdpterRemote(mContext, data_Moods));
		}}
	/**
	 * Grid adapter that draws each remote as a button with a type-specific background and routes
	 * taps by type id. It keeps a reference to the list it is given, not a copy.
	 */
	public class customAdpterRemote extends BaseAdapter {
		private LayoutInflater inflater = null;
		ArrayList<modelMoods> RemoteList = new ArrayList<modelMoods>();
		ArrayList<String> IconList = new ArrayList<String>();
		private Context activity;
		int mSelectedItem;

		public customAdpterRemote(Context c,
				ArrayList<modelMoods> moodname) {
			activity = c;
			RemoteList = moodname;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return RemoteList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the model object.
			return position;
		}
		
		/**
		 * The selection is held in the static ApplicationClass.SelectedMood, so it is shared
		 * beyond this adapter.
		 */
		public int getSelectedPos() {
			return ApplicationClass.SelectedMood ; 
		}

		/**
		 * Stores the new selection and redraws the grid.
		 */
		public void setSelectedPos(int i) {
			System.out.println("COLOR : "+i);
			ApplicationClass.SelectedMood = i;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			View vi;
			  
		   
			vi = convertView;
			System.out.println(" again will called");

			// A null convertView means a new row: it is inflated and the holder is stored as its
			// tag. Recycled rows reuse the holder from their tag.
			if (convertView == null) {

				holder = new ViewHolderCity1();
				vi = inflater.inflate(R.layout.gridbtnremote, null);

               
                holder.grid = (Button) vi.findViewById(R.id.btngrid);
				holder.text = (TextView) vi.findViewById(R.id.btngrname);
				vi.setTag(holder);

			} else {

				holder = (ViewHolderCity1) vi.getTag();
			}
			 holder.grid.setLongClickable(true);
			
			// Type ids "1" and "3" get the TV background, "mediaServer" the film one, and "2" the
			// AC one. Any other id leaves the background and label that the recycled view last
			// had.
			if(RemoteList.get(position).getMmRemoteTypeid().equals("1")||RemoteList.get(position).getMmRemoteTypeid().equals("3")){
				holder.grid.setBackgroundResource(R.drawable.cell_btn_tv);
				holder.text.setText(RemoteList.get(position).getMmRemoteTypeName());
			}
			else if(RemoteList.get(position).getMmRemoteTypeid().equals("mediaServer")){
				
				holder.grid.setBackgroundResource(R.drawable.cell_btn_film);
				holder.text.setText(RemoteList.get(position).getMmRemoteTypeName());
				
			}
			else if(RemoteList.get(position).getMmRemoteTypeid().equals("2"))
			{
				holder.grid.setBackgroundResource(R.drawable.cell_btn_ac);
				holder.text.setText(RemoteList.get(position).getMmRemoteTypeName());
			
			}
		
			
			// The click is read from the row's model at tap time and acts only while longclick is
			// false.
			holder.grid.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if (longclick == false) {
						
						final String  id;							
							id = RemoteList.get(position).getMmRemoteid();
						    final String Typeid= RemoteList.get(position).getMmRemoteTypeid();
						    final String RBCU_Number=RemoteList.get(position).getMmRemoteRBCUNumber();					
							final String REMOTE_NAME=RemoteList.get(position).getMmRemoteTypeName();							
							
							System.out.println(Typeid+" RBCU NUMBER : "+RBCU_Number+"REMOTE NAME ; "+REMOTE_NAME);
							FragmentRemoteAc fragAc = new FragmentRemoteAc();
							FragmentRemote fragTv = new FragmentRemote();
										
							// Types "1" and "3" both open FragmentRemote and type "2" opens
							// FragmentRemoteAc. Each gets the room id under "no", the remote id
							// under "REmoteID" and the RBCU number under "RBCU_Number".
							if (Typeid.equals("1")) {
								
								FragmentManager fm = getFragmentManager();
								// Popping before pushing means that, when the back stack is not
								// empty, opening a remote swaps the top entry instead of growing
								// the stack by one.
								fm.popBackStackImmediate();
								Bundle b = new Bundle();
								b.putString("no", currRoomId);
								fragTv.setArguments(b);
								b.putString("REmoteID",id );
								fragTv.setArguments(b);
								b.putString("RBCU_Number",RBCU_Number );
								fragTv.setArguments(b);
								fm.beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.pop_enter, R.anim.pop_exit).replace(R.id.content_frame, fragTv, "TAG").addToBackStack("tag").commit();
							}															

							else if (Typeid.equals("2")) {
							
								FragmentManager fm = getFragmentManager();
								fm.popBackStackImmediate();
								Bundle b = new Bundle();
								b.putString("no", currRoomId);
								fragAc.setArguments(b);
								b.putString("RBCU_Number",RBCU_Number );
								fragAc.setArguments(b);
								b.putString("REmoteID",id );
				                fragAc.setArguments(b);
								fm.beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.pop_enter, R.anim.pop_exit).replace(R.id.content_frame, fragAc, "TAG").addToBackStack("tag").commit();
			
							}
							else if (Typeid.equals("3")) {
							
								FragmentManager fm = getFragmentManager();
								fm.popBackStackImmediate();
								Bundle b = new Bundle();
								b.putString("no", currRoomId);								
								fragTv.setArguments(b);
								b.putString("REmoteID",id );
								fragTv.setArguments(b);					
								b.putString("RBCU_Number",RBCU_Number );
								fragTv.setArguments(b);
								fm.beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.pop_enter, R.anim.pop_exit).replace(R.id.content_frame, fragTv, "TAG").addToBackStack("tag").commit();
							}
							
							else if (Typeid.equals("mediaServer")) {
								
								
								
									DisplayMetrics metrics = FragRemotes.this.getResources().getDisplayMetrics();
									// The media-server chooser takes 80% of the screen width; for
									// 1080 px that is 864 px.
									int screenWidth = (int) (metrics.widthPixels * 0.8);

									final Dialog dialogs = new Dialog(mContext, R.style.DialogSlideAnim);
									dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
									dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
									dialogs.setContentView(R.layout.poup_mediaserver);
									dialogs.getWindow().setLayout(screenWidth,LayoutParams.WRAP_CONTENT);
									
									TextView textSatellite=(TextView)dialogs.findViewById(R.id.textSatellite);
									TextView textMediaServer=(TextView)dialogs.findViewById(R.id.textMediaServer);
									
									Log.i("Lenth of getMmRemoteTypeid ", ""+RemoteList.size());
									final ArrayList<modelMoods> Satellite_remoteList = new  ArrayList<modelMoods>();
									
									// Collects every type "1" or "3" remote for the satellite
									// list, and makes the satellite option visible once at least
									// one exists.
									for(int i=0;i<RemoteList.size();i++)
									{
										if(RemoteList.get(i).getMmRemoteTypeid().equals("1")||RemoteList.get(i).getMmRemoteTypeid().equals("3"))
										{
											textSatellite.setVisibility(View.VISIBLE);
											Satellite_remoteList.add(RemoteList.get(i));
											
										}
										
									}
									
									// Opens Fragment_MediaServer with only the room id.
									textMediaServer.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
										
											dialogs.dismiss();											
											  Fragment_MediaServer fragment_MediaServer=new Fragment_MediaServer();
											FragmentManager fm = getFragmentManager();
											fm.popBackStackImmediate();
											Bundle b = new Bundle();
											b.putString("no", currRoomId);								
											fragment_MediaServer.setArguments(b);
											fm.beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.pop_enter, R.anim.pop_exit).replace(R.id.content_frame, fragment_MediaServer, "TAG").addToBackStack("tag").commit();
											
										}
									});
									
								
									
									// Replaces the chooser with a second dialog that lists the
									// collected TV remotes.
									textSatellite.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											
											dialogs.dismiss();
												final Dialog  dialogs1 = new Dialog(mContext, R.style.DialogSlideAnim);
												dialogs1.requestWindowFeature(Window.FEATURE_NO_TITLE);
												dialogs1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
												dialogs1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
												dialogs1.setContentView(R.layout.poup_satellite_remotelisting);
												
												ListView list_Satellite=(ListView)dialogs1.findViewById(R.id.list_Satellite);
												list_Satellite.setAdapter(new Satellite_Adapter(getActivity(), Satellite_remoteList));
												dialogs1.show();
												
												list_Satellite.setOnItemClickListener(new OnItemClickListener() {

													@Override
													public void onItemClick(
															AdapterView<?> parent,
															View view, int position,
															long id) {
														
														
														dialogs1.dismiss();
														
														FragmentRemote  fragTv = new FragmentRemote();
														FragmentManager fm = getFragmentManager();
														fm.popBackStackImmediate();
														Bundle b = new Bundle();
														b.putString("no", currRoomId);								
														// The picked row's position indexes
														// Satellite_remoteList, the same list the
														// Satellite_Adapter was built from.
														b.putString("REmoteID",Satellite_remoteList.get(position).getMmRemoteid() );
														b.putString("RBCU_Number",Satellite_remoteList.get(position).getMmRemoteRBCUNumber() );
														fragTv.setArguments(b);
														
														fm.beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.pop_enter, R.anim.pop_exit).replace(R.id.content_frame, fragTv, "TAG").addToBackStack("tag").commit();

														
														
													}
												});
											
										}
									});
									
									
									// Listeners are attached before show, and outside touches do
									// not close the chooser.
									dialogs.setCanceledOnTouchOutside(false);
									dialogs.show();
									
							
							
							}
							
						
					}

				}

			});
			
			
			return vi;
		
		}

		
		class ViewHolderCity1 {
			Button grid;
			TextView text;

		}
	}

	/**
	 * List adapter for the alarm dialog. Each row shows a 1-based number, the alarm time and the
	 * temperature, and plays a highlight transition while it is pressed.
	 */
	public class customAdpterAlarmMood extends BaseAdapter {

		
		private LayoutInflater inflater = null;
		ArrayList<modelMoods> AlarmList = new ArrayList<modelMoods>();
		ArrayList<String> IconList = new ArrayList<String>();
		private Context activity;

		public customAdpterAlarmMood(Context c,
				ArrayList<modelMoods> moodname) {
			activity = c;
			AlarmList = moodname;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}
		
		/**
		 * Removes the alarm at the given index from the backing list, which is data_Moods2 when
		 * built from this fragment, and redraws.
		 */
		public void changeData(int positionold){

			System.out.println("changinf dasajh  :"+positionold);
			
			AlarmList.remove(positionold);
			this.notifyDataSetChanged();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			System.out.println("CALLED GETVIEW");

			// A new holder is allocated on each call; for recycled rows it is replaced by the one
			// stored on the view.
			ViewHolderMood holder = new ViewHolderMood();

			
			
			try {
				if (convertView == null) {

						convertView = inflater.inflate(
								R.layout.pop_up_alarminfo_text, null);
					

					holder.txtAlarmDateTime = (TextView) convertView
							.findViewById(R.id.txtalarminfo);
					
					holder.txtAlarmNumber = (TextView) convertView
							.findViewById(R.id.txtalarmnumber);

					holder.btn_remove = (ImageView) convertView
							.findViewById(R.id.imgdelete);
					holder.txtacTemp = (TextView) convertView
							.findViewById(R.id.txtalarmntempno);
					holder.llmoods = (LinearLayout) convertView
							.findViewById(R.id.llalarmchange);

					// The holder is kept under a keyed tag so that the plain tag stays free for
					// the position; setTag(int, Object) requires the key to be a resource id,
					// which the layout id is.
					convertView.setTag(R.layout.pop_up_alarminfo_text, holder);
				} else {
					holder = (ViewHolderMood) convertView
							.getTag(R.layout.pop_up_alarminfo_text);
				}

				// The plain tag holds the row position, which the alarm long-click handler and
				// MyTouchListener cast back to Integer.
				convertView.setTag(Integer.valueOf(position));
				
				holder.btn_remove.setTag(Integer.valueOf(position));

				// The delete icon shows only for alarms whose model reports isVisible.
				if (AlarmList.get(position).isVisible()) {
					holder.btn_remove.setVisibility(View.VISIBLE);
				} else {
					holder.btn_remove.setVisibility(View.GONE);
				}

			
				holder.txtAlarmDateTime.setText(AlarmList.get(position).getMoodAlarmDateTime().toString());
						// Rows are numbered from 1; position 2 shows "3. ".
						holder.txtAlarmNumber.setText(String.valueOf(position + 1)+". ");
						holder.txtacTemp.setText(AlarmList.get(position).getAcTemp().toString());
						holder.llmoods.setOnTouchListener(new OnTouchListener() {
							
							@Override
							public boolean onTouch(View v, MotionEvent me) {
								int action = me.getActionMasked();
							
								float currentXPosition = me.getX();
								float currentYPosition = me.getY();
								lvAcAlarmInfo.pointToPosition((int)currentXPosition, (int)currentYPosition);
								if(action == MotionEvent.ACTION_DOWN){
									
									// On press, the row background becomes the transnew transition
									// and fades in over 1000 ms; release or cancel sets it back to
									// white.
									Drawable transition = mContext.getResources().getDrawable(R.drawable.transnew);
									v.setBackgroundDrawable(transition);
									((TransitionDrawable) transition).startTransition(1000);
									System.out.println("TOUCHING ");
									}
								
								if(action == MotionEvent.ACTION_CANCEL)
								{
									System.out.println("UP cancel");
									v.setBackgroundResource(android.R.color.white);
								}
								if(action == MotionEvent.ACTION_UP){
		
									System.out.println("UP KEY");
									v.setBackgroundResource(android.R.color.white);
								}
								// Returns false, so the touch continues to the row's normal
								// handling after the highlight is applied.
								return false;
							}
						});
			
						


			} catch (Exception e) {
				e.printStackTrace();
			}

			
			return convertView;
			
		}
		/**
		 * Only logs the size and redraws; the list itself is not changed.
		 */
		public void removeitem(int position) 
		   {
			System.out.println("ARRAY AIZE : "+AlarmList.size());
			
			this.notifyDataSetChanged();   
		    }
		}

	

	/**
	 * View references for one alarm row, stored on the row under the layout-id tag key.
	 */
	class ViewHolderMood {

		ImageView btn_remove;

		TextView txtAlarmDateTime, txtAlarmNumber, txtacTemp;

		LinearLayout llmoods;
	}

	
	/**
	 * Shows the message as a short toast in this fragment's context.
	 */
	public void toast(String msg) 
	{
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Shows the message in an alert dialog titled with the app name and a single OK button that
	 * only closes it.
	 */
	void showToast(final String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				return;
			}
		});
		builder.setTitle(R.string.app_name);
		builder.setMessage("" + msg);
		builder.create().show();

	}
}
