/*
 * Shows the switches of one room, whose id comes from the "no" argument, in the shared
 * ApplicationClass.listRoomDevices list, and moves to the moods or remotes fragments. Saving a
 * mood snapshots roomDeviceModel plus an AC key built from local AC state into DatabaseHelper mood
 * rows, as a new mood or over an existing one. Tapping a mood row applies it by posting each
 * switch state on its own thread, and a left swipe reveals delete, which removes the mood locally
 * and on the server. Fields such as Mood_ID, NewMoodName and roomDeviceModel carry values between
 * dialogs, tasks and helpers, so each must be set before the code that reads it runs.
 */
package com.app.homeautomationsystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.homeautomation.adapter.RoomDevicesAdapter;
import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.http.WebServiceRequest;
import com.app.homeautomation.model.RoomDeviceModel;
import com.app.utils.Constant;
import com.app.utils.DbTempModel;
import com.app.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentRoom extends Fragment {

    /**
     * Static, so every instance of this fragment shares one mood list. fetchmoodname and
     * getMoodData clear it before refilling it. Both mood adapters, the delete flow and
     * calcuateDifference index into it by list position.
     */
    public static ArrayList<modelMoods> data_Moods = new ArrayList<>();
    /**
     * Working state for building an AC key. RBCUNumber, the Ac*String fields and Final_final_key
     * are written by updateMoodDetails and UpdateMoods and kept between calls, so a failed lookup
     * leaves the previous values in place.
     */
    String no = "", RESPONSE_FROM_XMPP = "", DATA_LENGTH = "", FUNC_CODE = "",
            Final_Key = "", key = "", RBCUNumber = "", AcModeString = "",
            AcFanString = "", AcSwingString = "", AcTempString = "",
            AcRemote_ID = "", Final_final_key = "", NEWONE, NEWTWO,
            NEWTHREE, NEWFOUR, NEWFIVE = "";
    /**
     * Shared cursor fields. updateMoodDetails, UpdateMoods and fetchmoodname close cur and set it
     * to null in their finally blocks, so no method can rely on it after another has run. curAcKey
     * is reassigned on each AC lookup and is not closed here.
     */
    Cursor cur, curAcKey;
    /**
     * AC state parsed to ints by updateMoodDetails and UpdateMoods. When no state row exists they
     * take defaults. They are then turned back into the Ac*String fields used for the key lookup.
     */
    int countAcMode, CountAcSwing, countAcTemp, countAcOnOff, countAcFan,
            countAcYSwing;
    SharedPreferences countSettings;
    private String AcCountString;
    private String Remote_id_For_mood;
    private String AcVSwingString;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    String DATE_FORMAT,sendMoodAcTemp;
    private Handler mHandler = new Handler();
    private Handler mHandler1 = new Handler();
    ProgressDialog pd = null;
    Context mContext = null;
    String switch_hardware_id = null, switch_id = null, switch_board_id = null, switch_sender_status = null;
    FragmentManager fragmentManager;
    public RoomDeviceModel roomDeviceModel;
    String currRoomId;
    RoomDevicesAdapter roomDevicesAdapter;
    int speed = -1;
    LinearLayout llmoodsnew, llSwitchnew, btnSaveAsMood;
    Button btnEditMood, btnAddMood, btnEditMoodName;
    EditText EditMoodName;
    ArrayAdapter<String> mAdapter;
    modelMoods mmoods;
    /**
     * Name of the mood being added or edited. The add dialog stores it trimmed and lowercased, and
     * the edit list sets it from data_Moods before EditMood runs.
     */
    String NewMoodName = "";
    /**
     * Id of the mood being saved, edited or deleted. Each dialog or delete confirmation writes it
     * before starting the work that reads it. UpdateMoods replaces it with the id read back from
     * getMoodId.
     */
    String Mood_ID = "";
    ListView listmoods;
    /**
     * Reassigned on every customAdpterMoods.getView call, so it refers to the holder of the row
     * bound most recently.
     */
    customAdpterMoods.ViewHolderCity holder;
    customAdpterMoods customAdpterMoods_2;
    /**
     * Passed through UpdateMoods into insertMoodDetail. It is empty until BindNewMood sets it to
     * "1", and after that it stays "1" for later adds from the dialog.
     */
    String PendingStatusMood = "";
    /**
     * One listener instance, created in onCreate, is attached to every mood row. It reads the row
     * position and holder from the view's tags.
     */
    private MyTouchListener mOnTouchListener;
    /**
     * Horizontal touch tracking for mood rows. MyTouchListener sets difference to down x minus
     * current x, so a positive value means a leftward drag.
     */
    private int action_down_x = 0;
    private int action_up_x = 0;
    private int difference = 0;
    /**
     * Static, so all SwipeDetector instances read and write the same last result.
     */
    static SwipeDetector.Action mSwipeDetected = SwipeDetector.Action.None;
    View.OnTouchListener swipeDetector;
    TextView titleText;
    String MoodForDisplay = "";
    /**
     * Result of the duplicate-name check in the add-mood dialog. UpdateMoods runs only while it is
     * true.
     */
    boolean isMood = true;
    /**
     * Server "message" text kept for the handlers that show it in a dialog.
     */
    String respMsg;
    DatabaseHelper DbHelper = null;
    Intent intent;
    LinearLayout llRemote;
    public View row;

    /**
     * Stops ServiceExample and clears Constant.checkOnoff when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        getActivity().stopService(new Intent(getActivity(), ServiceExample.class));
        Constant.checkOnoff = false;
        super.onDestroy();
    }

    ;

    /**
     * Also stops the service on detach. stopService on a service that is not running just returns
     * false, so calling it in both callbacks is harmless.
     */
    @Override
    public void onDetach() {
        getActivity().stopService(new Intent(getActivity(), ServiceExample.class));
        super.onDetach();
    }

    /**
     * Builds the loading dialog, the shared row touch listener and a database helper, then reads
     * the room id. getArguments() must be non-null, because a fragment created without arguments
     * throws here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        mOnTouchListener = new MyTouchListener();
        DbHelper = new DatabaseHelper(mContext);
        currRoomId = getArguments().getString("no");
        Logger.debugE("currRoom" + currRoomId);
    }

    /**
     * Returns true only when there is an active network and it reports connected. A null active
     * network yields false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Posts to mHandler, so the body runs on the looper that mHandler bound to when the fragment
     * was constructed. It replaces ApplicationClass.dbHelper, writes the NEWONE to NEWFIVE values
     * into the switch table, and reloads the room's switches into a new roomDevicesAdapter.
     * setAdapter is not called here.
     */
    void myfucnew() {

        mHandler.post(new Runnable() {

            @Override
            public void run() {

                ApplicationClass.dbHelper = new DatabaseHelper(ApplicationClass.Static_Context);
                ApplicationClass.dbHelper.updateSwitchesFromXMPP(NEWONE, NEWTWO, NEWTHREE, NEWFOUR, NEWFIVE);
                roomDeviceModel = new RoomDeviceModel();
                roomDeviceModel.getallSwitches(currRoomId);
                roomDevicesAdapter = new RoomDevicesAdapter(getActivity(), roomDeviceModel, currRoomId);


            }
        });
    }

    /**
     * Repeats the context, progress dialog and room-id setup from onCreate. It does not recreate
     * the touch listener or DbHelper.
     */
    public void refresh() {
        mContext = getActivity();
        pd = new ProgressDialog(mContext);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        currRoomId = getArguments().getString("no");
        Logger.debugE("currRoom" + currRoomId);
    }

    /**
     * Inflates the room layout without a parent and stores its list in the static
     * ApplicationClass.listRoomDevices, where the handlers, adapters and tasks below reach it. It
     * then starts the asynchronous switch load and wires the moods, remotes, switches and
     * save-as-mood controls.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.fragment_room, null);
        ApplicationClass.listRoomDevices = (ListView) root
                .findViewById(R.id.listRoomDevices);


        btnSaveAsMood = (LinearLayout) root
                .findViewById(R.id.llsavemood);
        llmoodsnew = (LinearLayout) root
                .findViewById(R.id.llmoods);
        llSwitchnew = (LinearLayout) root
                .findViewById(R.id.llswitch);

        llRemote = (LinearLayout) root
                .findViewById(R.id.llRemote);


        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.listlayoutcontroller);

        ApplicationClass.listRoomDevices.setLayoutAnimation(controller);
        ApplicationClass.listRoomDevices.setSelector(android.R.color.transparent);
        Log.e("FRAGMENTROOMS", " CALLING ONCREATEVIEW");
        // Loads the room's switches off the UI thread. The list adapter is set in onPostExecute.
        new BindSwitchsData().execute();
        // Opens FragMoods in content_frame for the same room. The room id is passed under "no",
        // the key that onCreate reads.
        llmoodsnew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FragMoods fmood = new FragMoods();
                fragmentManager = getFragmentManager();

                // popBackStackImmediate completes the pop synchronously before the new transaction
                // starts. The replace is not added to the back stack.
                fragmentManager.popBackStackImmediate();
                Bundle b = new Bundle();
                b.putString("no", currRoomId);
                fmood.setArguments(b);
                FragmentTransaction ft = fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fmood, "TAG1");
                ft.commit();
            }
        });

        // Same navigation pattern as the moods control, opening FragRemotes with tag "TAG12".
        llRemote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FragRemotes fmood = new FragRemotes();
                fragmentManager = getFragmentManager();

                fragmentManager.popBackStackImmediate();
                Bundle b = new Bundle();
                b.putString("no", currRoomId);
                fmood.setArguments(b);
                FragmentTransaction ft = fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fmood, "TAG12");
                ft.commit();
            }
        });


        // The switches control has no action.
        llSwitchnew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Reloads data_Moods from the local database for this room, then reloads the current
        // switch states into roomDeviceModel. That snapshot is what both the edit and add paths
        // save. The chooser dialog is shown before its buttons are looked up.
        btnSaveAsMood.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                data_Moods.clear();
                fetchmoodname(currRoomId);

                roomDeviceModel = new RoomDeviceModel();
                roomDeviceModel.getSwitchesDb(currRoomId, getActivity().getApplicationContext());
                final Dialog dialogs = new Dialog(mContext);
                dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogs.setContentView(R.layout.popup_choosemoodtype);

                dialogs.show();
                btnEditMood = (Button) dialogs
                        .findViewById(R.id.btnEditMood);
                btnAddMood = (Button) dialogs.findViewById(R.id.btnAddMood);

                btnEditMood.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogs.dismiss();
                        // Editing needs at least one mood. With an empty list the user only gets a
                        // message.
                        if (data_Moods.size() == 0) {
                            showToast("No moods created");
                        } else {
                            // This dialog shadows the outer dialogs variable, so the item listener
                            // below dismisses this list dialog and not the chooser.
                            final Dialog dialogs = new Dialog(mContext);
                            dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogs.setContentView(R.layout.popupeditmoods);
                            dialogs.show();
                            listmoods = (ListView) dialogs
                                    .findViewById(R.id.listMoods);
                            listmoods.setAdapter(new customAdpterMoodsEdit(
                                    getActivity().getApplicationContext(),
                                    data_Moods));
                            listmoods
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        public void onItemClick(AdapterView<?> arg0,
                                                                View arg1, int arg2, long arg3) {
                                            dialogs.dismiss();
                                            NewMoodName = "";
                                            Mood_ID = "";
                                            // Both fields must be set before EditMood runs,
                                            // because updateMoodDetails reads Mood_ID from the
                                            // field. The id is the local "ID" column that
                                            // fetchmoodname loaded.
                                            NewMoodName = data_Moods.get(arg2).getMoodName()
                                                    .toString();
                                            Mood_ID = data_Moods.get(arg2).getMoodId()
                                                    .toString();

                                            // The edit itself writes only to the local database,
                                            // but it is still gated on a network check.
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

                // Adding a mood needs a connection before the name dialog opens. NewMoodName is
                // cleared so a name from an earlier attempt is not reused.
                btnAddMood.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogs.dismiss();
                        if (isOnline(mContext)) {
                            NewMoodName = "";
                            final Dialog dialogs = new Dialog(mContext);
                            dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogs.setContentView(R.layout.popup_add_mood);
                            dialogs.show();
                            EditMoodName = (EditText) dialogs.findViewById(R.id.editMoodName);
                            btnEditMoodName = (Button) dialogs.findViewById(R.id.btnEditMoodName);
                            btnEditMoodName.setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    // The keyboard is hidden twice, through the system service
                                    // directly and through hideSoftKeyboard, before the name is
                                    // read.
                                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(EditMoodName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    dialogs.dismiss();
                                    hideSoftKeyboard(mContext, EditMoodName);
                                    // Trimmed and lowercased, so " Evening" and "evening" both
                                    // become "evening". That is the stored form and the form
                                    // compared below.
                                    NewMoodName = EditMoodName.getText().toString().trim().toLowerCase();
                                    if (!(NewMoodName.equals("")) && !(NewMoodName.equals(null))) {
                                        // Compares against each existing name lowercased and stops
                                        // at the first match with isMood false. With an empty
                                        // data_Moods the loop body never runs, and isMood keeps
                                        // the value the last check left.
                                        for (int i = 0; i < data_Moods.size(); i++) {
                                            if (data_Moods.get(i).getMoodName().toLowerCase().equals(NewMoodName)) {
                                                showToast("mood is already exist");
                                                isMood = false;
                                                break;
                                            } else {
                                                isMood = true;
                                            }
                                        }
                                        if (isMood == true) {
                                            // Temporary id such as "0.4213". UpdateMoods replaces
                                            // it with the value from getMoodId after the insert,
                                            // and keeps it only if that cursor has no row.
                                            Mood_ID = "" + Math.random();
                                            // Runs synchronously on the UI thread with the current
                                            // PendingStatusMood, which is empty unless BindNewMood
                                            // has already run.
                                            UpdateMoods(PendingStatusMood);
                                        }

                                    } else {
                                        showToast("Mood name cannot be blank");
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
        return root;
    }

    /**
     * Shows the custom toast layout with "Mood saved successfully", placed 200 px above the
     * bottom. It builds views, so callers must be on the UI thread; the AsyncTasks call it from
     * onPostExecute.
     */
    public void showCustomAlert() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                null);
        TextView text = (TextView) layout.findViewById(R.id.moodname);
        text.setText("Mood saved successfully");
        Toast toast = new Toast(mContext);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }



    /**
     * Hides the keyboard attached to the given field's window.
     */
    public static void hideSoftKeyboard(Context mContext, EditText username) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
    }

    /**
     * Does nothing when the view or mContext is null.
     */
    private void hideSoftKeyBoardOnTabClicked(View v) {

        if (v != null && mContext != null) {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public static void closeKeyboard(Context c, IBinder windowToken) {
        InputMethodManager mgr = (InputMethodManager) c
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Hides the keyboard using the root view's window token. getView() is non-null here because
     * onCreateView returned the root.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }

    /**
     * Any exception while reading the connectivity service leaves networkInfo null, so the method
     * reports offline instead of throwing.
     */
    public static boolean isOnline(Context context) {

        NetworkInfo networkInfo = null;

        try {

            ConnectivityManager connMgr = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connMgr.getActiveNetworkInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (networkInfo != null && networkInfo.isConnected());

    }

    /**
     * Overwrites an existing mood (Mood_ID) with the current switches. It finds the room's AC
     * remote, reads its saved state, picks the matching IR key, then writes one row per switch
     * with UpdateMoodsDetailWhileEdit. EditMood calls it off the UI thread.
     */
    void updateMoodDetails() {
        DbHelper = new DatabaseHelper(mContext);
        // Looks up the AC remote row for this room with type "2". With no row, RBCUNumber and
        // Remote_id_For_mood keep whatever an earlier call left.
        curAcKey = DbHelper.getAcKeyOnly(currRoomId, "2");
        if (curAcKey.getCount() > 0) {
            String Key = curAcKey.getString(curAcKey
                    .getColumnIndex("rbcu_number"));
            Remote_id_For_mood = curAcKey
                    .getString(curAcKey.getColumnIndex("remote_id"));
            RBCUNumber = Key;
        }
        try {
            DbHelper = new DatabaseHelper(mContext);
            // Reads the saved AC state for that remote. Each column is parsed to an int below.
            cur = DbHelper.getAcState(Remote_id_For_mood, RBCUNumber);
            System.out.println("COUNTWERE" + cur.getCount());
            if (cur != null && cur.getCount() > 0) {
                AcFanString = (cur.getString(cur
                        .getColumnIndex("ac_fan_speed"))).toString();
                AcModeString = (cur.getString(cur
                        .getColumnIndex("ac_mode"))).toString();
                AcSwingString = (cur.getString(cur
                        .getColumnIndex("ac_hswing"))).toString();
                AcTempString = (cur.getString(cur
                        .getColumnIndex("ac_temp"))).toString();
                AcCountString = (cur.getString(cur
                        .getColumnIndex("ac_status"))).toString();
                AcVSwingString = (cur.getString(cur
                        .getColumnIndex("ac_vswing"))).toString();
                AcRemote_ID = (cur.getString(cur
                        .getColumnIndex("ac_id"))).toString();
                // A non-numeric column throws NumberFormatException. The catch then skips the
                // remaining parses, so later counters keep their previous values.
                countAcFan = Integer.parseInt(AcFanString);
                countAcMode = Integer.parseInt(AcModeString);
                CountAcSwing = Integer.parseInt(AcSwingString);
                countAcTemp = Integer.parseInt(AcTempString);
                countAcOnOff = Integer.parseInt(AcCountString);
                countAcYSwing = Integer.parseInt(AcVSwingString);
            } else {
                // Without a state row: fan 1, mode 1, horizontal swing 1, temperature 18, vertical
                // swing 1, and on/off 2. On/off 2 sends the flow to the "off" key branch.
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
        // Converting the ints back normalises the strings used in the key query. For example, a
        // stored "018" parses to 18 and is queried as "18".
        AcTempString = String.valueOf(countAcTemp);

        AcModeString = String.valueOf(countAcMode);
        AcFanString = String.valueOf(countAcFan);
        AcSwingString = String.valueOf(CountAcSwing);
        AcVSwingString = String.valueOf(countAcYSwing);
        // On/off 1 selects the key matching every current setting. Any other value selects the
        // remote's "off" key.
        if (countAcOnOff == 1) {
            try {
                DbHelper = new DatabaseHelper(mContext);
                cur = DbHelper.getKeyForAc(AcFanString, AcSwingString,
                        AcModeString, AcTempString, RBCUNumber, AcVSwingString,
                        AcRemote_ID);

                if (cur != null && cur.getCount() > 0) {
                    // Records the time of a successful key lookup in DATE_FORMAT as "yyyy-MM-dd
                    // HH:mm:ss".
                    Date today = Calendar.getInstance().getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DATE_FORMAT = formatter.format(today);


                    Logger.debugE("UPDATED MOOD AC KeY: COUNTER"
                            + cur.getCount());
                    key = cur.getString(cur
                            .getColumnIndex("ac_key"));
                    // Zero-pads the key to 16 digits, so "1234" becomes "0000000000001234". A key
                    // above Integer.MAX_VALUE or a non-numeric one throws, is caught, and leaves
                    // Final_final_key unchanged.
                    Final_Key = String.format(
                            "%016d",
                            Integer.parseInt(key));
                    // Prefix, then RBCUNumber, then the padded key. With RBCUNumber "12" and key
                    // "1234" the result is "019006120000000000001234".
                    Final_final_key = "0190" + "06" + RBCUNumber
                            + Final_Key;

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
        } else {

            try {
                DbHelper = new DatabaseHelper(mContext);
                cur = DbHelper.getKeyForAcOff(RBCUNumber, "off");
                if (cur != null && cur.getCount() > 0) {

                    Date today = Calendar.getInstance().getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DATE_FORMAT = formatter.format(today);
                    key = cur.getString(cur
                            .getColumnIndex("ac_key"));
                    Final_Key = String.format(
                            "%016d",
                            Integer.parseInt(key));
                    Final_final_key = "0190" + "06" + RBCUNumber
                            + Final_Key;
                    System.out.println("INSEETED AC KEY  FOR AC OFF :  " + Final_final_key);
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
        // Every list in roomDeviceModel is indexed in parallel by i, so each must be at least as
        // long as getSwitchId(). The same Final_final_key goes into every switch row.
        for (int i = 0; i < roomDeviceModel.getSwitchId().size(); i++) {

            String Duty_Cycle = (roomDeviceModel.getDutyCycle().get(i).toString());
            String Mood_id = Mood_ID;
            String Switch_Status = (roomDeviceModel.getSwitchStatus().get(i).toString());
            String Switch_Board_Id = (roomDeviceModel.getSwitchBoardId().get(i).toString());
            String Switch_Wave_length = (roomDeviceModel.getWaveLenght().get(i).toString());
            String Switch_HardwareId = (roomDeviceModel.getSwitchHardwareId().get(i).toString());
            DbHelper = new DatabaseHelper(mContext);
            DbHelper.UpdateMoodsDetailWhileEdit(Mood_id, Switch_Board_Id, Switch_HardwareId, Switch_Status, Switch_Wave_length, Duty_Cycle, Final_final_key);

        }


    }

    /**
     * Creates a new mood. It inserts the mood header, computes the AC key the same way as
     * updateMoodDetails, reads back the stored mood id, then inserts one detail row per switch.
     * The add dialog calls it on the UI thread and BindNewMood calls it in the background.
     */
    void UpdateMoods(String pendingStatusMood2) {

        DbTempModel TDb = new DbTempModel();
        TDb.setMDbMoodName(NewMoodName);
        TDb.setMDbMoodId(Mood_ID);
        // Home id comes from shared preferences, with an empty string if it was never stored.
        TDb.setMDbMoodHomeID(Constant.pref.getString(Constant.PREF_HOME_ID, ""));
        TDb.setMDbMoodRoomID(currRoomId);

        DbHelper = new DatabaseHelper(mContext);
        DbHelper.insertMoodDetailOnly(TDb);

        // Same AC remote lookup as in updateMoodDetails. Without a row, the previous RBCUNumber
        // and remote id are reused.
        curAcKey = DbHelper.getAcKeyOnly(currRoomId, "2");
        if (curAcKey.getCount() > 0) {
            String Key = curAcKey.getString(curAcKey
                    .getColumnIndex("rbcu_number"));
            Remote_id_For_mood = curAcKey
                    .getString(curAcKey.getColumnIndex("remote_id"));
            RBCUNumber = Key;
        }

        try {
            DbHelper = new DatabaseHelper(mContext);
            this.cur = DbHelper.getAcState(Remote_id_For_mood, RBCUNumber);
            System.out.println("COUNTWERE" + this.cur.getCount());
            if (this.cur != null && this.cur.getCount() > 0) {
                AcFanString = (this.cur.getString(this.cur
                        .getColumnIndex("ac_fan_speed"))).toString();
                AcModeString = (this.cur.getString(this.cur
                        .getColumnIndex("ac_mode"))).toString();
                AcSwingString = (this.cur.getString(this.cur
                        .getColumnIndex("ac_hswing"))).toString();
                AcTempString = (this.cur.getString(this.cur
                        .getColumnIndex("ac_temp"))).toString();
                AcCountString = (this.cur.getString(this.cur
                        .getColumnIndex("ac_status"))).toString();
                AcVSwingString = (this.cur.getString(this.cur
                        .getColumnIndex("ac_vswing"))).toString();
                AcRemote_ID = (this.cur.getString(this.cur
                        .getColumnIndex("ac_id"))).toString();
                countAcFan = Integer.parseInt(AcFanString);
                countAcMode = Integer.parseInt(AcModeString);
                CountAcSwing = Integer.parseInt(AcSwingString);
                countAcTemp = Integer.parseInt(AcTempString);
                countAcOnOff = Integer.parseInt(AcCountString);
                countAcYSwing = Integer.parseInt(AcVSwingString);
            } else {
                // Same defaults as updateMoodDetails except fan speed, which is 3 here instead of
                // 1.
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
            if (this.cur != null) {
                this.cur.close();
                this.cur = null;
            }
        }
        AcTempString = String.valueOf(countAcTemp);

        AcModeString = String.valueOf(countAcMode);
        AcFanString = String.valueOf(countAcFan);
        AcSwingString = String.valueOf(CountAcSwing);
        AcVSwingString = String.valueOf(countAcYSwing);

        DbHelper = new DatabaseHelper(mContext);
        // This local cur shadows the field for the rest of the method, so the finally blocks below
        // close the local cursor and leave the field alone.
        Cursor cur = DbHelper.getMoodId();
        if (cur != null && cur.moveToFirst()) {
            // The first column of getMoodId's first row becomes Mood_ID, so the switch rows link
            // to the inserted mood. For example, 7 becomes "7".
            Mood_ID = "" + cur.getLong(0);

        }

        if (countAcOnOff == 1) {
            try {
                DbHelper = new DatabaseHelper(mContext);
                cur = DbHelper.getKeyForAc(AcFanString, AcSwingString,
                        AcModeString, AcTempString, RBCUNumber, AcVSwingString,
                        AcRemote_ID);
                if (cur != null && cur.getCount() > 0) {
                    Date today = Calendar.getInstance().getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DATE_FORMAT = formatter.format(today);
                    key = cur.getString(cur.getColumnIndex("ac_key"));
                    Final_Key = String.format("%016d", Integer.parseInt(key));
                    Final_final_key = "0190" + "06" + RBCUNumber + Final_Key;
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
                }
            }
        } else {

            try {
                DbHelper = new DatabaseHelper(mContext);
                cur = DbHelper.getKeyForAcOff(RBCUNumber, "off");
                if (cur != null && cur.getCount() > 0) {

                    Date today = Calendar.getInstance().getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DATE_FORMAT = formatter.format(today);
                    key = cur.getString(cur.getColumnIndex("ac_key"));
                    Final_Key = String.format("%016d", Integer.parseInt(key));
                    Final_final_key = "0190" + "06" + RBCUNumber + Final_Key;
                    System.out.println("INSEETED AC KEY  FOR AC OFF :  " + Final_final_key);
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
                }
            }
        }

        // One helper serves the whole loop. An exception for a switch, such as a shorter parallel
        // list, is swallowed, so that switch is skipped and the loop continues.
        DbHelper = new DatabaseHelper(mContext);
        for (int i = 0; i < roomDeviceModel.getSwitchId().size(); i++) {

            JSONObject obj = new JSONObject();

            try {

                SwitchesModel sm = new SwitchesModel();

                sm.setSmduty_cycle((roomDeviceModel.getDutyCycle().get(i).toString()));
                sm.setSmhome_id(Constant.pref.getString(Constant.PREF_HOME_ID, ""));
                sm.setSmmood_id(Mood_ID);
                sm.setSmRoomId((roomDeviceModel.getRoomId().get(i).toString()));
                sm.setSmswitch_id(roomDeviceModel.getSwitchId().get(i).toString());
                sm.setSmswitch_status(roomDeviceModel.getSwitchStatus().get(i).toString());
                sm.setSmswitchboard_id(roomDeviceModel.getSwitchBoardId().get(i).toString());
                sm.setSmwave_length(roomDeviceModel.getWaveLenght().get(i).toString());
                sm.setSmswitch_hardware_id(roomDeviceModel.getSwitchHardwareId().get(i).toString());
                sm.setSmswitch_name_type(roomDeviceModel.getSwitchType().get(i).toString());
                sm.setSmswitch_name(roomDeviceModel.getSwitchName().get(i).toString());
                sm.setSmswitch_sender_status(roomDeviceModel.getSwitchSenderStatus().get(i).toString());
                // The AC key is stored on every switch row through setACTemp.
                sm.setACTemp(Final_final_key);
                DbHelper.insertMoodDetail(Mood_ID, TDb, sm, pendingStatusMood2);


            } catch (Exception e) {

            }
        }
        showCustomAlert();
    }

    /**
     * Builds one JSON object per switch of roomDeviceModel. mood_room_id is always the current
     * room, while home_room_id is each switch's own room id. If a put fails, the partly filled
     * object is still appended.
     */
    public JSONArray GetMoodSwitchesArray() {

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < roomDeviceModel.getSwitchId().size(); i++) {

            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put(Constant.mood_room_id, "" + currRoomId);
                jsonObject.put("home_room_id", "" + roomDeviceModel.getRoomId().get(i).toString());
                jsonObject.put(Constant.mood_switchboard_id, "" + roomDeviceModel.getSwitchBoardId().get(i).toString());
                jsonObject.put(Constant.mood_switch_name, "" + roomDeviceModel.getSwitchName().get(i).toString());
                jsonObject.put(Constant.mood_switch_name_type, "" + roomDeviceModel.getSwitchType().get(i).toString());
                jsonObject.put(Constant.mood_switch_hardware_id, "" + roomDeviceModel.getSwitchHardwareId().get(i).toString());
                jsonObject.put(Constant.mood_SWITCH_ID, "" + roomDeviceModel.getSwitchId().get(i).toString());
                jsonObject.put(Constant.mood_switch_status, "" + roomDeviceModel.getSwitchStatus().get(i).toString());
                jsonObject.put(Constant.mood_wave_length, "" + roomDeviceModel.getWaveLenght().get(i).toString());
                jsonObject.put(Constant.mood_duty_cycle, "" + roomDeviceModel.getDutyCycle().get(i).toString());

            } catch (Exception e) {


            }

            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Stores the room as its decimal string, so 3 becomes "3".
     */
    public void setCurrentRoom(int CurrentRoom) {
        currRoomId = "" + CurrentRoom;
    }

    /**
     * Replaces data_Moods with the server's moods for this room, each with its switches. The
     * request carries room_id, an empty flag and home_id. WebServiceRequest.isSuccess reflects the
     * most recent request, so it is read right after each call. Any parse or network exception
     * ends in the catch, and moods added before it stay in the list.
     */
    public void getMoodData() {
        try {

            data_Moods.clear();
            JSONObject jobj = new JSONObject();
            jobj.put("room_id", "" + currRoomId);
            jobj.put("flag", "");
            jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
            String resp = "";
            ConnectivityManager conMan = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Mobile takes priority over Wi-Fi. CONNECTING also counts as available.
            // null where the device has no mobile radio
            NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
            NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                // On success the reply's "data" value is read with getString and parsed again as
                // an array. A timeout or not-responding code is shown to the user, and any other
                // reply stores its "message" in respMsg.
                resp = WebServiceRequest.postData(getActivity(), Constant.URL_GET_MOODS, jobj, handNWerror);
                if (WebServiceRequest.isSuccess) {
                    // The same parsing block is repeated for the Wi-Fi and fallback replies below.
                    JSONArray jArray = new JSONArray(new JSONObject(resp).getString("data"));
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        mmoods = new modelMoods();
                        mmoods.setMoodName(c.getString("mood_name"));
                        mmoods.setMoodId(c.getString("mood_id"));
                        mmoods.setMhome_id(c.getString("home_id"));
                        mmoods.setMroom_id(c.getString("room_id"));
                        data_Moods.add(mmoods);
                        // getJSONArray throws when a mood has no "switches_array". That aborts the
                        // remaining moods, but the mood just added stays in the list.
                        JSONArray jaSwitches = c.getJSONArray("switches_array");

                        if (!(jaSwitches.length() == 0)) {
                            System.out.println("Switches array lenght :"
                                    + jaSwitches.length());
                            for (int l = 0; l < jaSwitches.length(); l++) {
                                JSONObject d = jaSwitches.getJSONObject(l);
                                SwitchesModel sm = new SwitchesModel();
                                sm.setSmduty_cycle(d.getString("duty_cycle"));
                                sm.setSmhome_id(d.getString("home_id"));
                                sm.setSmmood_id(d.getString("mood_id"));
                                sm.setSmswitch_id(d.getString("switch_id"));
                                sm.setSmswitch_status(d
                                        .getString("switch_status"));
                                sm.setSmswitchboard_id(d
                                        .getString("switchboard_id"));
                                sm.setSmwave_length(d.getString("wave_length"));
                                sm.setSmswitch_hardware_id(d
                                        .getString("switch_hardware_id"));
                                sm.setSmswitch_name_type(d
                                        .getString("switch_name_type"));
                                sm.setSmswitch_name(d.getString("switch_name"));
                                sm.setSmswitch_sender_status(d
                                        .getString("switch_sender_status"));
                                mmoods.listSwitches.add(sm);
                            }
                        }
                    }
                    // Message 3 only logs in handGetSwitch.
                    handGetSwitch.sendEmptyMessage(3);
                } else if (resp.equals(WebServiceRequest.CONNECTION_TIMEOUT + "")
                        || resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING + "")) {
                    showToast(resp);
                } else {
                    JSONObject obj = new JSONObject(resp);
                    respMsg = obj.getString("message");
                }
            } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                System.out.println("WIFI CONNECTED FOR MOODS");
                data_Moods.clear();
                // Over Wi-Fi the request goes first through postDataBBB, with no error handler.
                resp = WebServiceRequest.postDataBBB(getActivity(), Constant.URL_GET_MOODS, jobj, null);
                if (WebServiceRequest.isSuccess) {
                    System.out.println("BBB SUCCESS FOR MOODS");
                    JSONArray jArray = new JSONArray(new JSONObject(resp).getString("data"));
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        mmoods = new modelMoods();
                        mmoods.setMoodName(c.getString("mood_name"));
                        mmoods.setMoodId(c.getString("mood_id"));
                        mmoods.setMhome_id(c.getString("home_id"));
                        mmoods.setMroom_id(c.getString("room_id"));
                        data_Moods.add(mmoods);
                        JSONArray jaSwitches = c.getJSONArray("switches_array");

                        if (!(jaSwitches.length() == 0)) {
                            System.out.println("Switches array lenght :"
                                    + jaSwitches.length());
                            for (int l = 0; l < jaSwitches.length(); l++) {
                                JSONObject d = jaSwitches.getJSONObject(l);
                                SwitchesModel sm = new SwitchesModel();
                                sm.setSmduty_cycle(d.getString("duty_cycle"));
                                sm.setSmhome_id(d.getString("home_id"));
                                sm.setSmmood_id(d.getString("mood_id"));
                                sm.setSmswitch_id(d.getString("switch_id"));
                                sm.setSmswitch_status(d
                                        .getString("switch_status"));
                                sm.setSmswitchboard_id(d
                                        .getString("switchboard_id"));
                                sm.setSmwave_length(d.getString("wave_length"));
                                sm.setSmswitch_hardware_id(d
                                        .getString("switch_hardware_id"));
                                sm.setSmswitch_name_type(d
                                        .getString("switch_name_type"));
                                sm.setSmswitch_name(d.getString("switch_name"));
                                sm.setSmswitch_sender_status(d
                                        .getString("switch_sender_status"));
                                mmoods.listSwitches.add(sm);
                            }
                        }
                    }
                    handGetSwitch.sendEmptyMessage(3);
                } else if (resp.equals(WebServiceRequest.CONNECTION_TIMEOUT + "")
                        || resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING + "")) {
                    // On a timeout or not-responding reply over Wi-Fi, the same request is retried
                    // through postData with the network error handler. The list is cleared again
                    // only if that retry succeeds.
                    resp = WebServiceRequest.postData(getActivity(), Constant.URL_GET_MOODS, jobj, handNWerror);
                    if (WebServiceRequest.isSuccess) {
                        data_Moods.clear();
                        System.out.println("BBB UNSUCCESS FOR MOODS SO DNSDYNAMIC SUCCESSFULLY");
                        JSONArray jArray = new JSONArray(new JSONObject(resp).getString("data"));
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject c = jArray.getJSONObject(i);
                            mmoods = new modelMoods();
                            mmoods.setMoodName(c.getString("mood_name"));
                            mmoods.setMoodId(c.getString("mood_id"));
                            mmoods.setMhome_id(c.getString("home_id"));
                            mmoods.setMroom_id(c.getString("room_id"));
                            data_Moods.add(mmoods);
                            JSONArray jaSwitches = c.getJSONArray("switches_array");
                            if (!(jaSwitches.length() == 0)) {
                                System.out.println("Switches array lenght :"
                                        + jaSwitches.length());
                                for (int l = 0; l < jaSwitches.length(); l++) {
                                    JSONObject d = jaSwitches.getJSONObject(l);
                                    SwitchesModel sm = new SwitchesModel();
                                    sm.setSmduty_cycle(d.getString("duty_cycle"));
                                    sm.setSmhome_id(d.getString("home_id"));
                                    sm.setSmmood_id(d.getString("mood_id"));
                                    sm.setSmswitch_id(d.getString("switch_id"));
                                    sm.setSmswitch_status(d.getString("switch_status"));
                                    sm.setSmswitchboard_id(d.getString("switchboard_id"));
                                    sm.setSmwave_length(d.getString("wave_length"));
                                    sm.setSmswitch_hardware_id(d.getString("switch_hardware_id"));
                                    sm.setSmswitch_name_type(d.getString("switch_name_type"));
                                    sm.setSmswitch_name(d.getString("switch_name"));
                                    sm.setSmswitch_sender_status(d.getString("switch_sender_status"));
                                    mmoods.listSwitches.add(sm);
                                }
                            }
                        }
                        handGetSwitch.sendEmptyMessage(3);
                    } else if (resp.equals(WebServiceRequest.CONNECTION_TIMEOUT + "")
                            || resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING + "")) {
                        showToast(resp);
                    } else {
                        JSONObject obj = new JSONObject(resp);
                        respMsg = obj.getString("message");
                    }
                } else {
                    JSONObject obj = new JSONObject(resp);
                    respMsg = obj.getString("message");
                }
            } else {
                // With neither network available, moods come from the local database instead.
                fetchmoodname(currRoomId);
                handGetSwitch.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces data_Moods with this room's moods from the local table. The mood id here is the
     * local "ID" column, not the server "mood_id" that getMoodData uses. Each row is read in
     * cursor order, and the helper and cursor are always closed.
     */
    public void fetchmoodname(String currRoomId2) {
        DbHelper = new DatabaseHelper(mContext);
        try {
            System.out.println("fetching MOODS");
            data_Moods.clear();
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

    class ViewHolderMood {
        TextView txtSubcategoryName;
    }

    /**
     * Lists mood names for the edit dialog. It keeps a reference to the list it was given, not a
     * copy.
     */
    public class customAdpterMoodsEdit extends BaseAdapter {

        private Context activity;
        private LayoutInflater inflater = null;
        ArrayList<modelMoods> MoodList = new ArrayList<modelMoods>();
        ArrayList<String> IconList = new ArrayList<String>();

        public customAdpterMoodsEdit(Context applicationContext,
                                     ArrayList<modelMoods> data_Moods) {
            activity = applicationContext;
            MoodList = data_Moods;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return MoodList.size();
        }

        /**
         * Returns the position itself, not the mood at that position.
         */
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

            View vi = convertView;
            try {
                ViewHolderMood holder;
                // Rows are reused when convertView is given. The holder travels in the view's tag.
                if (convertView == null) {
                    vi = inflater.inflate(
                            R.layout.popup_mood_edit_listing, null);
                    holder = new ViewHolderMood();
                    holder.txtSubcategoryName = (TextView) vi
                            .findViewById(R.id.txtMoodsEdit);

                    vi.setTag(holder);
                } else {
                    holder = (ViewHolderMood) vi.getTag();
                }

                holder.txtSubcategoryName.setText(MoodList
                        .get(position).getMoodName().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return vi;
        }
    }

    //***************************************************Adapter for showing mood*************************************************************//
    public class customAdpterMoods extends BaseAdapter {

        private Context activity;
        private LayoutInflater inflater = null;
        ArrayList<modelMoods> MoodList = new ArrayList<modelMoods>();
        ArrayList<String> IconList = new ArrayList<String>();
        /**
         * -1 means no row is selected. setSelectedPos stores the position and redraws.
         */
        int mSelectedItem;

        public customAdpterMoods(Context applicationContext,
                                 ArrayList<modelMoods> data_Moods) {
            activity = applicationContext;
            MoodList = data_Moods;
            mSelectedItem = -1;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Points the adapter at the given list and redraws. With data_Moods it is the same list
         * object it already holds.
         */
        public void changeData(ArrayList<modelMoods> data) {
            MoodList = data;
            int tem = MoodList.size();
            notifyDataSetChanged();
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
            return mSelectedItem;
        }

        public void setSelectedPos(int pos) {
            mSelectedItem = pos;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolderCity {
            TextView txtSubcategoryName;
            LinearLayout llmoods;
            ImageButton btndelete;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View vi = convertView;
            // A new holder is made and assigned to the fragment's holder field on every call. On
            // reuse it is replaced by the holder stored in the keyed tag.
            holder = new ViewHolderCity();
            try {
                if (convertView == null) {
                    vi = inflater.inflate(R.layout.popup_mood_listing, null);
                    holder.txtSubcategoryName = (TextView) vi.findViewById(R.id.txtMoods);
                    holder.llmoods = (LinearLayout) vi.findViewById(R.id.llmoods);
                    holder.btndelete = (ImageButton) vi.findViewById(R.id.button1);
                    // The holder is stored under the layout id as key, so the plain
                    // setTag(position) below does not overwrite it. MyTouchListener reads both
                    // tags.
                    vi.setTag(R.layout.popup_mood_listing, holder);
                } else {
                    holder = (ViewHolderCity) vi.getTag(R.layout.popup_mood_listing);
                }

                // The plain tag holds the row position, which MyTouchListener unboxes to an int.
                vi.setTag(position);
                vi.setOnTouchListener(mOnTouchListener);
                // The button carries its own position tag, read when it is clicked.
                holder.btndelete.setTag(position);

                holder.btndelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        // The position is read from the tag at click time, so a reused button acts
                        // on the row it is currently bound to.
                        final int pos = (Integer) v.getTag();
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(R.string.app_name);
                        builder.
                                setMessage(
                                        "Are you sure you want to delete " + data_Moods.get(pos).getMoodName().trim() + "  Mood? ");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Mood_ID must be set before bindDeleteMood starts, because its
                                // doInBackground reads the field. The mood is removed from the
                                // list and local table first, and the server request follows.
                                Mood_ID = (data_Moods.get(pos).getMoodId().toString());
                                data_Moods.get(pos).setVisible(false);
                                data_Moods.remove(pos);
                                v.setVisibility(View.GONE);
                                changeData(data_Moods);

                                DbHelper = new DatabaseHelper(mContext);
                                DbHelper.DeleteSingleMood(Mood_ID);

                                bindDeleteMood deleteMood = new bindDeleteMood();
                                deleteMood.execute();

                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining puts the room's switch adapter back on the shared list
                                // and redraws the mood rows.
                                ApplicationClass.listRoomDevices.setAdapter(roomDevicesAdapter);
                                notifyDataSetChanged();
                            }
                        });

                        builder.create().show();
                    }
                });

                // Visibility comes from the mood's flag and not from the recycled view, so reused
                // rows show the right button state.
                if (data_Moods.get(position).isVisible()) {
                    holder.btndelete.setVisibility(View.VISIBLE);
                } else {
                    holder.btndelete.setVisibility(View.GONE);
                }

                holder.txtSubcategoryName.setText(MoodList
                        .get(position).getMoodName().toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return vi;
        }
    }

    //****************************************************************************************************************************************************************************************//
    class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(final View v, MotionEvent event) {

            v.getTag();
            customAdpterMoods.ViewHolderCity holder = (customAdpterMoods.ViewHolderCity) v.getTag(R.layout.popup_mood_listing);
            final int action = event.getAction();
            // The cast needs the Integer position tag that getView set. A view without it throws
            // here.
            final int position = (int) v.getTag();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    action_down_x = (int) event.getX();
                    Log.d("action", "ACTION_DOWN - ");
                    break;

                }
                case MotionEvent.ACTION_UP: {

                    Log.d("action", "ACTION_UP - ");
                    Log.d("action", "ACTION_diffence: -" + difference);

                    calcuateDifference(holder, position);

                    action_down_x = 0;
                    action_up_x = 0;
                    difference = 0;
                    break;
                }
                case MotionEvent.ACTION_MOVE:

                    Log.d("action", "ACTION_MOVE - ");
                    action_up_x = (int) event.getX();
                    // Down at x 300 and a move to 200 gives 100, which reveals delete. A move to
                    // 400 gives -100, which hides it. With no move event difference stays 0 and
                    // counts as a tap.
                    difference = action_down_x - action_up_x;
                    break;
            }

            return true;
        }
    }

    /**
     * Touch events arrive on the UI thread, so runOnUiThread runs this body at once, before
     * onTouch resets difference to 0. mContext must be an Activity for the cast. A difference
     * between -75 and 75 other than 0 does nothing.
     */
    private void calcuateDifference(final customAdpterMoods.ViewHolderCity holder, final int position) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                if (difference == 0) {
                    // Online: shows the mood's switches from data_Moods, then sends each switch's
                    // status and duty cycle with setSwitchStatus1, which starts one thread per
                    // switch. A non-numeric duty cycle throws, stopping the remaining sends, and
                    // the alert is not shown.
                    if (isOnline(mContext)) {

                        MoodForDisplay = data_Moods.get(position).getMoodName();
                        roomDeviceModel = new RoomDeviceModel();
                        roomDeviceModel.ParseMood(position, data_Moods);
                        roomDevicesAdapter = new RoomDevicesAdapter(getActivity(), roomDeviceModel, currRoomId);
                        ApplicationClass.listRoomDevices.setItemsCanFocus(false);
                        ApplicationClass.listRoomDevices.setAdapter(roomDevicesAdapter);

                        try {
                            int smspeed;
                            for (int i = 0; i < data_Moods.get(position).getListSwitches().size(); i++) {
                                String smshid = data_Moods.get(position).getListSwitches().get(i).getSmswitch_hardware_id();
                                String smsbordid = data_Moods.get(position).getListSwitches().get(i).getSmswitchboard_id();
                                String smsid = data_Moods.get(position).getListSwitches().get(i).getSmswitch_id();
                                String Nameofswitch = data_Moods.get(position).getListSwitches().get(i).getSmswitch_name();
                                String smststus = data_Moods.get(position).getListSwitches().get(i).getSmswitch_status();
                                smspeed = Integer.parseInt(data_Moods.get(position).getListSwitches().get(i).getSmduty_cycle());
                                setSwitchStatus1(smshid, smsbordid, smsid, smststus, smspeed);
                                System.out.println("name Of Switch : " + Nameofswitch + "\n STATUS: " + smststus);
                            }
                            showCustomAlert();
                        } catch (Exception e) {
                            Logger.debugE("room model" + e.getMessage());


                        }
                    } else {

                        // Offline: loads the mood's switches from the local database by mood id
                        // and only displays them. Nothing is sent.
                        String MoodIdFromDB = data_Moods.get(position).getMoodId();
                        MoodForDisplay = data_Moods.get(position).getMoodName();

                        roomDeviceModel.ParseSwitchesForMood(MoodIdFromDB, mContext.getApplicationContext());
                        roomDevicesAdapter = new RoomDevicesAdapter(getActivity(), roomDeviceModel, currRoomId);
                        ApplicationClass.listRoomDevices.setItemsCanFocus(false);
                        ApplicationClass.listRoomDevices.setAdapter(roomDevicesAdapter);
                        showCustomAlert();
                    }
                }
                // More than 75 px leftward shows the delete button and records it on the mood, so
                // getView keeps it when the row is rebound.
                if (difference > 75) {
                    holder.btndelete.setVisibility(View.VISIBLE);
                    data_Moods.get(position).setVisible(true);
                }
                if (difference < -75) {
                    holder.btndelete.setVisibility(View.GONE);
                    data_Moods.get(position).setVisible(false);
                }
            }
        });
    }

    /**
     * Shows a message with the position, and whatever the branch sets, the last line leaves the
     * button hidden.
     */
    private void calcuateDifference1(customAdpterMoods.ViewHolderCity holder, int position) {
        showToast("hide" + position);
        if (data_Moods.get(position).isVisible() == true) {
            holder.btndelete.setVisibility(View.VISIBLE);
        } else {
            holder.btndelete.setVisibility(View.GONE);
        }
        holder.btndelete.setVisibility(View.GONE);

    }

    /**
     * Classifies a gesture from its down and up points into the shared mSwipeDetected.
     */
    public static class SwipeDetector implements View.OnTouchListener {
        private static final String logTag = "SwipeDetector";
        private static final int MIN_DISTANCE = 100;
        private static final int HORIZONTAL_MIN_DISTANCE = 40;
        private float downX, downY, upX, upY;

        public enum Action {
            LR, // Left to Right
            RL, // Right to Left
            TB, // Top to bottom
            BT, // Bottom to Top
            None
            // when no action was detected
        }

        public boolean swipeDetected() {
            return mSwipeDetected != Action.None;
        }

        public Action getAction() {
            return mSwipeDetected;
        }

        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    downY = event.getY();
                    mSwipeDetected = Action.None;
                    return false; // allow other events like Click to be
                    // processed
                }
                case MotionEvent.ACTION_UP: {
                    upX = event.getX();
                    upY = event.getY();

                    // Horizontal movement over 40 px wins over vertical movement over 100 px. Down
                    // (100,100) and up (20,300) give deltaX 80, which counts as right to left even
                    // though the vertical distance is 200.
                    float deltaX = downX - upX;
                    float deltaY = downY - upY;

                    if (Math.abs(deltaX) > HORIZONTAL_MIN_DISTANCE) {
                        // left or right
                        if (deltaX < 0) {
                            Log.i(logTag, "Swipe Left to Right");
                            mSwipeDetected = Action.LR;
                            return false;
                        }
                        if (deltaX > 0) {
                            Log.i(logTag, "Swipe Right to Left");
                            mSwipeDetected = Action.RL;
                            return false;
                        }
                    } else if (Math.abs(deltaY) > MIN_DISTANCE) {
                        // top or down
                        if (deltaY < 0) {
                            Log.i(logTag, "Swipe Top to Bottom");
                            mSwipeDetected = Action.TB;
                            return false;
                        }
                        if (deltaY > 0) {
                            Log.i(logTag, "Swipe Bottom to Top");
                            mSwipeDetected = Action.BT;
                            return false;
                        }
                    }
                    // An up event that is neither kind of swipe is consumed. Recognised swipes
                    // return false.
                    return true;
                }
            }
            return false;
        }

    }

    //******************************************************Moods Deleted*******************************************************************************//
    private class bindDeleteMood extends AsyncTask<String, Void, String> {
        private ProgressDialog Dialog;
        String response = "";

        @Override
        protected void onPreExecute() {
            Dialog = new ProgressDialog(getActivity());
            Dialog.setMessage("Loading");
            Dialog.setCancelable(false);
            Dialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {


                JSONObject jobj = new JSONObject();
                jobj.put(Constant.mood_id, "" + Mood_ID);

                String resp = "";
                ConnectivityManager conMan = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // null where the device has no mobile radio
                NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
                NetworkInfo.State wifi = conMan.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI).getState();
                // Same order as getMoodData: mobile first, then Wi-Fi through postDataBBB, with a
                // postData retry on timeout or not-responding.
                if (mobile == NetworkInfo.State.CONNECTED
                        || mobile == NetworkInfo.State.CONNECTING) {
                    resp = WebServiceRequest.postData(getActivity()
                            .getApplicationContext(),
                            Constant.URL_DELETE_MOODS, jobj, handNWerror);
                    if (WebServiceRequest.isSuccess) {


                        getMoodData();


                    }
                } else if (wifi == NetworkInfo.State.CONNECTED
                        || wifi == NetworkInfo.State.CONNECTING) {
                    resp = WebServiceRequest.postDataBBB(getActivity()
                            .getApplicationContext(),
                            Constant.URL_DELETE_MOODS, jobj, null);
                    if (WebServiceRequest.isSuccess) {
                        getMoodData();

                    } else if (resp.equals(WebServiceRequest.CONNECTION_TIMEOUT
                            + "")
                            || resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
                            + "")) {
                        resp = WebServiceRequest
                                .postData(
                                        getActivity()
                                                .getApplicationContext(),
                                        Constant.URL_DELETE_MOODS, jobj,
                                        handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            getMoodData();
                        }
                    } else {
                        JSONObject obj = new JSONObject(resp);
                        respMsg = obj.getString("message");
                    }
                } else {
                    // Off the UI thread, so the offline dialog is requested through handGetSwitch
                    // message 9.
                    handGetSwitch.sendEmptyMessage(9);
                }
            } catch (Exception e) {

                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // The result is always the empty string.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            Dialog.dismiss();
            if (WebServiceRequest.isSuccess) {
                showToast("Mood deleted successfully");
            }
        }
    }

    //********************************************Edit Moods*********************************************************************************//
    private class EditMood extends AsyncTask<String, Void, String> {
        private ProgressDialog Dialog;
        String response = "";

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                updateMoodDetails();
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
            showCustomAlert();
        }
    }

    /**
     * Sets PendingStatusMood to "1" before UpdateMoods, and the field keeps that value afterwards.
     */
    private class BindNewMood extends AsyncTask<String, Void, String> {
        private ProgressDialog Dialog;
        String response = "";

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                PendingStatusMood = "1";
                UpdateMoods(PendingStatusMood);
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
            showCustomAlert();
        }
    }

    /**
     * Loads this room's switches from the local database in the background and binds them with a
     * 200 ms top-to-down animation. If getActivity() is null, the exception is caught after
     * roomDeviceModel was replaced, so onPostExecute binds a model that was never loaded.
     */
    public class BindSwitchsData extends AsyncTask<String, Void, String> {
        String response = "";

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... urls) {
            try {

                Log.e("getting switcehsd", "ROOM ID " + currRoomId);
                roomDeviceModel = new RoomDeviceModel();
                roomDeviceModel.getSwitchesDb(currRoomId, getActivity().getApplicationContext());
            } catch (Exception e) {

                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            roomDevicesAdapter = new RoomDevicesAdapter(getActivity(), roomDeviceModel, currRoomId);
            ApplicationClass.listRoomDevices.setItemsCanFocus(false);
            ApplicationClass.listRoomDevices.setAdapter(roomDevicesAdapter);
            Animation anim = AnimationUtils.loadAnimation(ApplicationClass.Static_Context, R.anim.top_to_down);
            anim.setDuration(200);
            ApplicationClass.listRoomDevices.startAnimation(anim);
        }
    }
//****************************************Get Switch DAta***************************************************************************//

    public void getSwitchData() {


        try {
            ConnectivityManager conMan = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // null where the device has no mobile radio
            NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
            NetworkInfo.State wifi = conMan.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI).getState();
            if (mobile == NetworkInfo.State.CONNECTED
                    || mobile == NetworkInfo.State.CONNECTING) {
                roomDeviceModel = new RoomDeviceModel();
                roomDeviceModel.getSwitchesDb(currRoomId, getActivity()
                        .getApplicationContext());
                handGetSwitch.sendEmptyMessage(0);


            } else if (wifi == NetworkInfo.State.CONNECTED
                    || wifi == NetworkInfo.State.CONNECTING) {


                roomDeviceModel = new RoomDeviceModel();
                roomDeviceModel.getSwitchesDb(currRoomId, ApplicationClass.Static_Context);
                handGetSwitch.sendEmptyMessage(0);


            } else {
                System.out.println("FETCH SWITCHES NOE");
                roomDeviceModel = new RoomDeviceModel();
                roomDeviceModel.getSwitchesDb(currRoomId, getActivity()
                        .getApplicationContext());
                handGetSwitch.sendEmptyMessage(0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the switches on a new thread and hands the result to the UI through handGetSwitch
     * message 0.
     */
    void setSwitchs() {
        new Thread() {
            @Override
            public void run() {
                try {

                    Log.e("getting switcehsd", "ROOM ID " + currRoomId);
                    roomDeviceModel = new RoomDeviceModel();
                    roomDeviceModel.getSwitchesDb(currRoomId, getActivity()
                            .getApplicationContext());
                    handGetSwitch.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Created with the fragment, so its messages run on the thread that built the fragment.
     * Message 0 rebinds the switch list, 3 only logs, 4 and 9 show fixed messages, and 1 prepares
     * a dialog with respMsg.
     */
    Handler handGetSwitch = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:

                    roomDevicesAdapter = new RoomDevicesAdapter(getActivity(), roomDeviceModel, currRoomId);
                    ApplicationClass.listRoomDevices.setItemsCanFocus(false);
                    ApplicationClass.listRoomDevices.setAdapter(roomDevicesAdapter);
                    Animation anim = AnimationUtils.loadAnimation(ApplicationClass.Static_Context, R.anim.top_to_down);
                    anim.setDuration(200);
                    ApplicationClass.listRoomDevices.startAnimation(anim);
                    break;

                case 1:


                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mContext);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                }
                            });

                    builder.setTitle("Acme Domotics");
                    builder.setMessage(respMsg);
                    break;

                case 3:
                    System.out.println("REFRESHING  ADAPTER After DELETE MOODS");
                    break;

                case 4:
                    AlertDialog.Builder builder6 = new AlertDialog.Builder(
                            mContext);
                    builder6.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                }
                            });

                    builder6.setTitle("Acme Domotics");
                    builder6.setMessage("Server not responding");
                    builder6.create().show();
                    break;

                case 9:
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(
                            mContext);
                    builder2.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                }
                            });

                    builder2.setTitle("Acme Domotics");
                    builder2.setMessage("Please Connect to Internet");
                    builder2.create().show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends one switch's status and duty cycle to the server on a new thread. On success the local
     * switch row is updated from the values the server echoes, not the values sent. Only CONNECTED
     * counts here, unlike getMoodData, which also accepts CONNECTING.
     */
    void setSwitchStatus1(final String switch_hardware_id, final String switch_board_id, final String switch_id, final String switch_sender_status, final int speed) {


        new Thread() {
            @Override
            public void run() {
                try {

                    JSONObject jobj = new JSONObject();
                    jobj.put("user_id", Constant.pref.getString(Constant.PREF_USER_ID, ""));
                    jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
                    jobj.put("switch_hardware_id", switch_hardware_id);
                    jobj.put("switchboard_id", switch_board_id);
                    jobj.put("switch_id", "" + switch_id);
                    jobj.put("switch_status", "" + switch_sender_status);
                    // The wave length is sent as "255" whatever the switch's own value is.
                    jobj.put("wave_length", "255");
                    jobj.put("duty_cycle", "" + speed);

                    String resp = "";
                    ConnectivityManager conMan = (ConnectivityManager) getActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // null where the device has no mobile radio
                    NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
                    NetworkInfo.State wifi = conMan.getNetworkInfo(
                            ConnectivityManager.TYPE_WIFI).getState();
                    if (mobile == NetworkInfo.State.CONNECTED) {


                        resp = WebServiceRequest.postData(getActivity()
                                        .getBaseContext(),
                                Constant.URL_SET_SWITCH_STATUS, jobj, handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            JSONObject userDetails = new JSONObject(resp)
                                    .getJSONObject("data");
                            String CheckSwitchid = userDetails
                                    .getString("switch_id");
                            String switchstatus = userDetails
                                    .getString("switch_status");
                            // Pending is written as "0" on every successful reply.
                            String pending = "0";
                            String DutyCycle = userDetails
                                    .getString("duty_cycle");

                            DbHelper = new DatabaseHelper(mContext);
                            DbHelper.updateSwitches(CheckSwitchid,
                                    switchstatus, pending, DutyCycle);
                            // handSetSwitchStatus1 handles only message 1, so message 0 falls
                            // through to its default and does nothing.
                            handSetSwitchStatus1.sendEmptyMessage(0);
                        } else if (resp
                                .equals(WebServiceRequest.CONNECTION_TIMEOUT
                                        + "")
                                || resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
                                + "")) {
                        } else {
                            // Non-success replies that are not timeouts show the server message
                            // through handSetSwitchStatus. A timeout over mobile shows nothing.
                            JSONObject obj = new JSONObject(resp);
                            respMsg = obj.getString("message");
                            handSetSwitchStatus.sendEmptyMessage(1);
                        }
                    } else if (wifi == NetworkInfo.State.CONNECTED) {
                        resp = WebServiceRequest.postDataBBB(getActivity()
                                        .getBaseContext(),
                                Constant.URL_SET_SWITCH_STATUS, jobj, null);
                        if (WebServiceRequest.isSuccess) {
                            JSONObject userDetails = new JSONObject(resp)
                                    .getJSONObject("data");
                            String CheckSwitchid = userDetails
                                    .getString("switch_id");
                            String switchstatus = userDetails
                                    .getString("switch_status");
                            String pending = "0";
                            String DutyCycle = userDetails
                                    .getString("duty_cycle");

                            DbHelper = new DatabaseHelper(mContext);
                            DbHelper.updateSwitches(CheckSwitchid,
                                    switchstatus, pending, DutyCycle);
                            handSetSwitchStatus1.sendEmptyMessage(0);
                            handSetSwitchStatus1.sendEmptyMessage(0);
                        } else if (resp
                                .equals(WebServiceRequest.CONNECTION_TIMEOUT
                                        + "")
                                || resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
                                + "")) {
                            // Over Wi-Fi, a timeout or not-responding reply from postDataBBB is
                            // retried once through postData.
                            resp = WebServiceRequest.postData(getActivity()
                                            .getBaseContext(),
                                    Constant.URL_SET_SWITCH_STATUS, jobj, handNWerror);
                            if (WebServiceRequest.isSuccess) {
                                JSONObject userDetails = new JSONObject(resp)
                                        .getJSONObject("data");
                                String CheckSwitchid = userDetails
                                        .getString("switch_id");
                                String switchstatus = userDetails
                                        .getString("switch_status");
                                String pending = "0";
                                String DutyCycle = userDetails
                                        .getString("duty_cycle");

                                DbHelper = new DatabaseHelper(mContext);
                                DbHelper.updateSwitches(CheckSwitchid,
                                        switchstatus, pending, DutyCycle);

                                handSetSwitchStatus1.sendEmptyMessage(0);
                                handSetSwitchStatus1.sendEmptyMessage(0);

                            } else if (resp
                                    .equals(WebServiceRequest.CONNECTION_TIMEOUT
                                            + "")
                                    || resp.equals(WebServiceRequest.SERVER_NOT_RESPONDING
                                    + "")) {
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                                handSetSwitchStatus.sendEmptyMessage(1);
                            }
                        } else {
                            JSONObject obj = new JSONObject(resp);
                            respMsg = obj.getString("message");
                            handSetSwitchStatus.sendEmptyMessage(1);
                        }
                    } else {
                        // With no connected network, the offline dialog is shown through
                        // handGetSwitch message 9.
                        handGetSwitch.sendEmptyMessage(9);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Shows respMsg in a dialog for message 1 and ignores every other code.
     */
    Handler handSetSwitchStatus1 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mContext);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                }
                            });

                    builder.setTitle("Acme Domotics");
                    builder.setMessage(respMsg);
                    builder.create().show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message 0 reloads the switch list through getSwitchData, and message 1 shows respMsg.
     */
    Handler handSetSwitchStatus = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getSwitchData();
                    break;
                case 1:
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mContext);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                }
                            });

                    builder.setTitle("Acme Domotics");
                    builder.setMessage(respMsg);
                    builder.create().show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passed to postData to report network failures. Codes 0, 1 and 2 map to fixed messages, and
     * any other code shows a dialog with only the title and OK.
     */
    Handler handNWerror = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    mContext);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            builder.setTitle("Acme Domotics");
            if (msg.what == 0) {
                builder.setMessage("Unable to reach server.\nPlease check your internet connection.");
            } else if (msg.what == 1) {
                builder.setMessage("Please Connect to Internet");
            } else if (msg.what == 2) {
                builder.setMessage("Server not responding");
            }
            builder.create().show();
        }
    };

    /**
     * Despite the name, shows an AlertDialog with an OK button, so it must run on the UI thread
     * with a valid mContext. Appending "" turns a null message into "null".
     */
    void showToast(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setTitle(R.string.app_name);
        builder.setMessage(msg + "");
        builder.create().show();
    }
}
