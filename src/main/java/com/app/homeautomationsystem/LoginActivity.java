/*
 * Signs a user in to the home control server, then fills local data before opening the room
 * switches screen. onClickLogin checks the email and password, Login posts them on a background
 * thread, and on success stores the returned user, home and XMPP values in the shared preferences.
 * Each background step reports back by sending a numbered message to handLogin, which runs on the
 * main thread, dismisses the loading dialog and starts the next step: switches, then rooms, then
 * AC remotes and alarms with camera links queued from the AC task, and finally the room screen.
 * The fetches share the roomModel, respMsg and mobile fields, and each reads the static
 * WebServiceRequest.isSuccess flag right after its request. Two popups send forgot-password and
 * reset-password requests through AsyncTasks that report on the same handler.
 */
package com.app.homeautomationsystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.http.WebServiceRequest;
import com.app.homeautomation.model.RoomModel;
import com.app.homeautomationsystemtablet.RoomSwitchesActivityTablet;
import com.app.utils.Constant;
import com.app.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LoginActivity extends Activity {
    /**
     * Email and password inputs of the login form; onClickLogin checks them and Login reads and
     * trims both when it builds the request.
     */
    EditText edFragSettingsUsername = null, edFragSettingsPassword = null;
    ProgressDialog pd = null;
    Context mContext = null;
    /**
     * Id passed to showDialog and dismissDialog for the managed loading overlay built in
     * onCreateDialog.
     */
    public static final int DIALOG_LOADING = 1;
    /**
     * Intent for the room switches screen, set both when the user is already signed in and when
     * the alarm fetch reports code 6.
     */
    Intent iRoom;
    DatabaseHelper DbHelper = null;
    /**
     * Mobile network info, refreshed on the main thread by each fetch method and read by the
     * worker it starts; getNetworkInfo gives null when the device has no mobile network, and the
     * checks test for that.
     */
    public NetworkInfo mobile = null;
    Cursor cur;
    /**
     * Read from the R.bool.isTablet resource; when true the tablet room screen is opened instead
     * of RoomSwichesActivity.
     */
    boolean tabletSize;
    Button btnLogin;private Button btnForgotPassword;
    private Button btnResetPassword;
    /**
     * Inputs of the reset-password popup; they are rebound each time the popup opens, so
     * BindResetPassword reads the most recently opened popup.
     */
    EditText EdResetNewPass,EdResetOldPass,EdEmailForReset;
    Button btnSendReset;
    
    /**
     * Send button and email input of the forgot-password popup, likewise rebound on each opening.
     */
    Button btnSendForgot;
    EditText EdForgotEmail;
    
   
    /**
     * Click listener for btnLogin, attached in listeners(); it hands straight over to
     * onClickLogin.
     */
    View.OnClickListener listenerbtn_login = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickLogin();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Stores this activity in the static ApplicationClass.APP_CONTEXT, so later readers of
        // that field get the current login screen.
        ApplicationClass.APP_CONTEXT = LoginActivity.this;
        mContext = LoginActivity.this;
        initializeViews();
        // listeners() uses btnLogin, so it has to run after initializeViews has bound the views.
        listeners();
        DbHelper = new DatabaseHelper(mContext);
        tabletSize = getResources().getBoolean(R.bool.isTablet);

        // A stored logged-in flag skips the form. Login sets it to true only after a successful
        // reply has been saved, so on later launches the screen closes itself and opens the room
        // screen; the views and database helper are still set up first.
        if (Constant.pref.getBoolean(Constant.PREF_IS_LOGGEDIN, false)) {
            // Finishing this screen removes it from the back stack, so Back from the room screen
            // does not return to the login form.
            finish();
            iRoom = new Intent(LoginActivity.this, tabletSize ? RoomSwitchesActivityTablet.class : RoomSwichesActivity.class);
            startActivity(iRoom);
        }



    }


    public void initializeViews() {
        // Progress dialog with a fixed message that a touch outside cannot cancel.
        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        edFragSettingsUsername = (EditText) findViewById(R.id.edFragSettingsUsername);
        edFragSettingsPassword = (EditText) findViewById(R.id.edFragSettingsPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnForgotPassword = (Button) findViewById(R.id.btnFR);
        btnResetPassword = (Button) findViewById(R.id.btnRP);
        
        // Each click builds a new untitled popup with a transparent background for the
        // forgot-password form and rebinds EdForgotEmail and btnSendForgot to its views.
        btnForgotPassword.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {

                final Dialog dialogs = new Dialog(mContext);
                dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Keeps the soft keyboard hidden when the popup first appears.
                dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogs.setContentView(R.layout.popup_forgot_password);
                dialogs.show();
                EdForgotEmail = (EditText) dialogs.findViewById(R.id.edReNewPass);
                btnSendForgot = (Button) dialogs.findViewById(R.id.btnSendForgot);
                btnSendForgot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                       
                        // Checks run in order: blank email first, then the Android email pattern,
                        // and only a value passing both starts a BindForgotPassword task. Example:
                        // "user@" is not blank but fails the pattern, so only the invalid address
                        // alert appears.
                        if (!TextUtils.isEmpty(EdForgotEmail.getText().toString())) {
                            if (!Patterns.EMAIL_ADDRESS.matcher(EdForgotEmail.getText().toString()).matches()) {
                                showToast("Invalid Email address");
                            } else {
                              
                            	// A new task is created per click because an AsyncTask instance
                            	// can be executed only once.
                            	BindForgotPassword bindName= new BindForgotPassword();
                            	 bindName.execute();
                              
                            }
                        } else {
                            showToast("Email cannot be blank.");
                        }
                    }
                });
                
            }
        });
        
        // Same popup pattern as the forgot-password button, but with email, old password and new
        // password fields.
        btnResetPassword.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {

                final Dialog dialogs = new Dialog(mContext);
                dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogs.setContentView(R.layout.popup_reset_password);
                dialogs.show();
                EdEmailForReset = (EditText) dialogs.findViewById(R.id.edReserEMail);
                EdResetOldPass= (EditText) dialogs.findViewById(R.id.edOldPass);
                EdResetNewPass= (EditText) dialogs.findViewById(R.id.edNewPass);
                btnSendReset= (Button) dialogs.findViewById(R.id.btnsendREset);
                btnSendReset.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                       
                        // Validation order is blank email, bad email format, blank old password,
                        // blank new password; the first failure shows its alert and stops. The
                        // passwords are only checked for being non-empty.
                        if (!TextUtils.isEmpty(EdEmailForReset.getText().toString())) {
                            if (!Patterns.EMAIL_ADDRESS.matcher(EdEmailForReset.getText().toString()).matches()) {
                                showToast("Invalid Email address");
                            } else if (TextUtils.isEmpty(EdResetOldPass.getText().toString())) {
                                showToast("Old Password cannot be blank.");
                            }else if (TextUtils.isEmpty(EdResetNewPass.getText().toString())) {
                                showToast("New Password cannot be blank.");
                            } else {
                              
                            	BindResetPassword bindName= new BindResetPassword();
                            	 bindName.execute();
                              
                            }
                        } else {
                            showToast("Email cannot be blank.");
                        }
                    }
                });
                
            }
        });
        
    }

    // ----------------------------------------
    // sets listeners .
    // ----------------------------------------
    public void listeners() {
        // Only btnLogin is wired here; the forgot and reset buttons get their listeners inside
        // initializeViews.
        btnLogin.setOnClickListener(listenerbtn_login);
    }

    // ----------------------------------------
    // perform login operation .
    // ----------------------------------------
    public void onClickLogin() {
        // The username must be non-empty and match Patterns.EMAIL_ADDRESS, and the password must
        // be non-empty, before Login runs. The pattern is checked on the untrimmed text while
        // Login trims it, so an address typed with a trailing space fails here.
        if (!TextUtils.isEmpty(edFragSettingsUsername.getText().toString())) {
            if (!Patterns.EMAIL_ADDRESS.matcher(edFragSettingsUsername.getText().toString()).matches()) {
                showToast("Invalid Email address");
            } else if (TextUtils.isEmpty(edFragSettingsPassword.getText().toString())) {
                showToast("Password cannot be blank");
            } else {
                Login();
            }
        } else {
            showToast("Username cannot be blank");
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            // The translucent no-title theme plus the custom_pd layout give a full-screen overlay,
            // and setCancelable(false) keeps Back from closing it, so it stays up until
            // dismissDialog is called.
            case DIALOG_LOADING: {
                dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_pd);
                dialog.setCancelable(false);
            }
            break;
            default:
                // Any other id returns null, so showDialog with that id shows nothing.
                dialog = null;
                break;
        }
        return dialog;
    }


/**
 * Error or server message text, written by worker threads before they send code 1 or 3 so
 * handLogin can show it; the chained fetches also write it without sending a message.
 */
String respMsg;
    /**
     * Built during activity construction, so it handles messages on the main thread. Codes: 0
     * login saved, 1 offline, 2 timeout or failure, 3 server message, 5 rooms fetched, 6 alarms
     * fetched, 11 forgot done, 12 reset done.
     */
    Handler handLogin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissing before the switch means every message, even a code with no case, closes
            // the loading overlay.
            dismissDialog(DIALOG_LOADING);
            switch (msg.what) {
                case 0:
                    // Starts the data chain after a saved login: getAllSwitches, which goes on to
                    // getRoomData and then code 5.
                    getAllSwitches();
                    break;
                case 1:
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.setTitle("Nimbus Home Control");
                    builder.setMessage(respMsg);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    break;
                // Code 2 covers timeouts, servers that do not respond and any exception in a
                // worker, all shown with the same maintenance text.
                case 2:
                    AlertDialog.Builder builders = new AlertDialog.Builder(mContext);
                    builders.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builders.setTitle("Nimbus Home Control");
                    builders.setMessage("System is under maintenance.");
                    AlertDialog alertDialogs = builders.create();
                    alertDialogs.show();
                    break;
                case 3:
                    AlertDialog.Builder builderMessage = new AlertDialog.Builder(mContext);
                    builderMessage.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builderMessage.setTitle("Nimbus Home Control");
                    builderMessage.setMessage(respMsg);
                    AlertDialog alertDialogMessage = builderMessage.create();
                    alertDialogMessage.show();
                    break;
                // Rooms are done; the AC task is queued first and the alarm task second on the
                // single fetch thread, so they run in that order. The AC task itself queues the
                // camera link fetch, which therefore runs after the alarm fetch.
                case 5:
                    getACRemoteData();
                    getAllAlarm();
                    break;
                // Last step of the chain, sent by getAllAlarm on each of its paths: the login
                // screen closes and the tablet or phone room screen opens.
                case 6:
                    dismissDialog(DIALOG_LOADING);
                    finish();
                    iRoom = new Intent(LoginActivity.this, tabletSize ? RoomSwitchesActivityTablet.class : RoomSwichesActivity.class);
                    startActivity(iRoom);
                    break;
                // Success reply of BindForgotPassword.
                case 11:
                    AlertDialog.Builder buildersForgot = new AlertDialog.Builder(mContext);
                    buildersForgot.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    buildersForgot.setTitle("Nimbus Home Control");
                    buildersForgot.setMessage("Password Change Successfully");
                    AlertDialog alertDialogsForgot = buildersForgot.create();
                    alertDialogsForgot.show();
                    break;  
                // Success reply of BindResetPassword.
                case 12:
                    AlertDialog.Builder buildersReset = new AlertDialog.Builder(mContext);
                    buildersReset.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    buildersReset.setTitle("Nimbus Home Control");
                    buildersReset.setMessage("Password Reset Successfully.");
                    AlertDialog alertDialogsReset = buildersReset.create();
                    alertDialogsReset.show();
                    break;    
            }
        }
    };

    // ----------------------------------------
   // handler shows network error messages.
   // ----------------------------------------
   Handler handNWerror = new Handler() {
       @Override
       public void handleMessage(Message msg) {
           // Every request in this activity passes this handler to WebServiceRequest, so network
           // problems from any step are reported here, separately from handLogin.
           super.handleMessage(msg);
           AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
           builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int id) {
               }
           });
           builder.setTitle("Nimbus Home Control");
           // Codes pick the text: 0 server unreachable, 1 no connection, 2 no response; any other
           // what value leaves the message unset and the alert shows only the title.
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

    // ----------------------------------------
    // perform login operations to the server.
    // ----------------------------------------
    void Login() {
        // Shown here and dismissed by whichever handLogin message the worker sends; getAllSwitches
        // and getACRemoteData show it again for the later steps.
        showDialog(DIALOG_LOADING);
        new Thread() {
            public void run() {
                try {
                    JSONObject jobj = new JSONObject();
                    // Email and password are trimmed before sending. The device id is prefixed
                    // with "" so a null id goes out as the text null, and device_token is a fixed
                    // string.
                    jobj.put("email", edFragSettingsUsername.getText().toString().trim());
                    jobj.put("password", edFragSettingsPassword.getText().toString().trim());
                    jobj.put("mobile_device_id", "" + Constant.DEVICE_IMEI);
                    jobj.put("device_token", "devicetoken");
                    // Connectivity is checked first; when it fails, respMsg is set to the
                    // no-connection text and code 1 shows it.
                    if (WebServiceRequest.isOnline(LoginActivity.this)) {
                        String resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_USER_LOGIN, jobj, handNWerror);
                        // Success comes from the static WebServiceRequest.isSuccess flag read
                        // right after postData returns, not from the reply body.
                        if (WebServiceRequest.isSuccess) {
                            JSONObject obj = new JSONObject(resp);
                            System.out.println("login called");
                            // All six values come from the reply's data object. A missing key
                            // throws JSONException, which ends in code 2 with nothing committed,
                            // because commit only runs after every getString has succeeded.
                            SharedPreferences.Editor edit = Constant.pref.edit();
                            edit.putString(Constant.PREF_USER_ID, "" + obj.getJSONObject("data").getString("user_id"));
                            edit.putString(Constant.PREF_USER_NAME, "" + obj.getJSONObject("data").getString("user_name"));
                            edit.putString(Constant.PREF_HOME_ID, "" + obj.getJSONObject("data").getString("home_id"));
                            edit.putString(Constant.PREF_XMPP_USER_ID, "" + obj.getJSONObject("data").getString("JabberUsername"));
                            edit.putString(Constant.PREF_XMPP_RECEIVER, "" + obj.getJSONObject("data").getString("xmpp_receiver"));
                            edit.putString(Constant.PREF_XMPP_USER_PASSWORD, "" + obj.getJSONObject("data").getString("JabberPwd"));
                            edit.putBoolean(Constant.PREF_IS_LOGGEDIN, true);
                            // commit writes synchronously, so the home id that getAllSwitches
                            // reads is already stored when code 0 is handled.
                            edit.commit();
                            handLogin.sendEmptyMessage(0);
                        } else {
                            // Timeout and no-response arrive as fixed code strings in the reply
                            // text and both map to code 2. Any other failure reply must be JSON
                            // with a message field, otherwise parsing throws and code 2 is sent
                            // instead of 3.
                            if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                handLogin.sendEmptyMessage(2);
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                                handLogin.sendEmptyMessage(3);
                            }
                        }
                    } else {
                        respMsg = "Please Connect to Internet";
                        handLogin.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handLogin.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    /**
     * Each successful fetch replaces this with a new RoomModel and hands the reply to one of its
     * parse methods with the application context.
     */
    RoomModel roomModel;
  
    String pendingStatus = "";

    // The camera link, AC remote and alarm fetches (here and after a refresh in RoomSwichesActivity)
    // each read WebServiceRequest.isSuccess and set roomModel, which all requests share, so they run
    // one after another on this one thread.
    static final ExecutorService fetches = Executors.newSingleThreadExecutor();
   
    // ----------------------------------------
   // perform camera link operations to the server.
   // ----------------------------------------
   void getAllCameraLinks() {
       showDialog(DIALOG_LOADING);
       // The network state is read before the task is queued: mobile goes into the shared field,
       // while wifi stays a local captured by the task.
       ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
       try {
           mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
       } catch (Exception e1) {
           e1.printStackTrace();
       }
       fetches.execute(new Runnable() {
           public void run() {
               try {
                   JSONObject jobj = new JSONObject();
                   jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
                   // Route used by every fetch: an available mobile network posts with postData;
                   // otherwise a connected or connecting wifi network tries postDataBBB first and
                   // retries once with postData only when that reply is the timeout or no-response
                   // code; with neither, nothing is sent. Example: on wifi with postDataBBB timing
                   // out, two requests go out and the second reply is parsed.
                   if (mobile != null && mobile.isAvailable()) {
                       String resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_GET_CAMERA_LINKS, jobj, handNWerror);
                       if (WebServiceRequest.isSuccess) {
                           roomModel = new RoomModel();
                           // This fetch sends no handLogin message on any path; a failure only
                           // records the server text in respMsg.
                           roomModel.parseLinks(resp, getApplicationContext());
                       } else {
                           if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                           } else {
                               JSONObject obj = new JSONObject(resp);
                               respMsg = obj.getString("message");
                           }
                       }
                   } else if (wifi.isConnectedOrConnecting()) {
                       // On wifi the first attempt uses postDataBBB; only its timeout or
                       // no-response code leads to the retry below.
                       String resp = WebServiceRequest.postDataBBB(getApplicationContext(), Constant.URL_GET_CAMERA_LINKS, jobj, handNWerror);
                       if (WebServiceRequest.isSuccess) {
                           roomModel = new RoomModel();
                           roomModel.parseLinks(resp, getApplicationContext());
                       } else {
                           if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                               resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_GET_CAMERA_LINKS, jobj, handNWerror);
                               if (WebServiceRequest.isSuccess) {
                                   roomModel = new RoomModel();
                                   roomModel.parseLinks(resp, getApplicationContext());
                               } else {
                                   if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                   } else {
                                       JSONObject obj = new JSONObject(resp);
                                       respMsg = obj.getString("message");
                                   }
                               }
                           } else {
                               JSONObject obj = new JSONObject(resp);
                               respMsg = obj.getString("message");
                           }
                       }
                   }
               } catch (Exception e) {
                   // Any exception, including a reply that is not JSON, is only printed, and the
                   // queue moves on to its next task.
                   e.printStackTrace();
               }
           }
       });
   }
   
    // ----------------------------------------
    // perform switch operations to the server.
    // ----------------------------------------
    void getAllSwitches() {
        // The request runs on a new thread of its own, not on the fetch executor; it finishes
        // before any queued fetch starts, because getACRemoteData is only called on code 5.
        showDialog(DIALOG_LOADING);
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
                    // room_id is a fixed value for this request, sent with the stored home id, or
                    // an empty string if none is stored.
                    jobj.put("room_id", "AK55");
                    jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
                    if (mobile != null && mobile.isAvailable()) {
                        String resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_GET_SWITCH, jobj, handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            roomModel = new RoomModel();
                            roomModel.parseInDatabase(resp, getApplicationContext());
                        } else {
                            if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                            }
                        }
                        // getRoomData is called on every path here, including no network and the
                        // catch, so the chain moves on to the room fetch whatever this request
                        // returns.
                        getRoomData();
                    } else if (wifi.isConnectedOrConnecting()) {
                        String resp = WebServiceRequest.postDataBBB(getApplicationContext(), Constant.URL_GET_SWITCH, jobj, handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            roomModel = new RoomModel();
                            roomModel.parseInDatabase(resp, getApplicationContext());
                        } else {
                            if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_GET_SWITCH, jobj, handNWerror);
                                if (WebServiceRequest.isSuccess) {
                                    roomModel = new RoomModel();
                                    roomModel.parseInDatabase(resp, getApplicationContext());
                                } else {
                                    if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                    } else {
                                        JSONObject obj = new JSONObject(resp);
                                        respMsg = obj.getString("message");
                                    }
                                }
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                            }
                        }
                        getRoomData();
                    } else {
                        getRoomData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getRoomData();
                }
            }
        }.start();
    }


    // ----------------------------------------
  // perform AC remote operations to the server.
  // ----------------------------------------
    void getACRemoteData() {
        // Shows the loading overlay again after code 5 dismissed it; code 6 from getAllAlarm
        // dismisses it.
        showDialog(DIALOG_LOADING);
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        try {
            mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        fetches.execute(new Runnable() {
            public void run() {
                try {
                    System.out.println("FOR AC REMOTE : %%%%%%%%%%%%%%%%%%%%%%");
                    // Called from inside this queued task, so the camera link task is queued
                    // behind the alarm task that getAllAlarm added after this one.
                    getAllCameraLinks();
                    JSONObject jobj = new JSONObject();
                    // room_id carries a fixed value here, sent with the stored home and user ids.
                    jobj.put("room_id", "all_remotes");
                    jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
                    jobj.put("user_id", Constant.pref.getString(Constant.PREF_USER_ID, ""));
                    // Same mobile-first, wifi-with-fallback routing as the camera fetch, with
                    // replies passed to parseAllRemoteToDb; no handLogin message is sent, so code
                    // 6 from the alarm task moves the chain on.
                    if (mobile != null && mobile.isAvailable()) {
                        String resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_GET_AC_REMOTE, jobj, handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            roomModel = new RoomModel();
                            roomModel.parseAllRemoteToDb(resp, getApplicationContext());
                        } else {
                            if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                            }
                        }
                    } else if (wifi.isConnectedOrConnecting()) {
                        String resp = WebServiceRequest.postDataBBB(getApplicationContext(), Constant.URL_GET_AC_REMOTE, jobj, handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            roomModel = new RoomModel();
                            roomModel.parseAllRemoteToDb(resp, getApplicationContext());
                        } else {
                            if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_GET_AC_REMOTE, jobj, handNWerror);
                                if (WebServiceRequest.isSuccess) {
                                    roomModel = new RoomModel();
                                    roomModel.parseAllRemoteToDb(resp, getApplicationContext());
                                } else {
                                    if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                    } else {
                                        JSONObject obj = new JSONObject(resp);
                                        respMsg = obj.getString("message");
                                    }
                                }
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // ----------------------------------------
  // perform alarm operations to the server.
  // ----------------------------------------
    void getAllAlarm() {
        // Does not show the loading overlay itself; it relies on the one getACRemoteData showed
        // just before it was called.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        try {
            mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        fetches.execute(new Runnable() {
            public void run() {
                try {
                    System.out.println("FOR ALARM : %%%%%%%%%%%%%%%%%%%%%%");
                    JSONObject jobj = new JSONObject();
                    // The flag value is sent exactly as written to the switch-alarm endpoint, with
                    // the stored home id.
                    jobj.put("flag", "get_all_swithces_alarm");
                    jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
                    if (mobile != null && mobile.isAvailable()) {
                        String resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_EDIT_SWITCH_ALARM, jobj, handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            roomModel = new RoomModel();
                            roomModel.parseAlarmInDb(resp, getApplicationContext());
                        } else {
                            if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                            }
                        }
                        // Code 6 is sent on every path, including no network and exceptions, so
                        // the room screen opens even when alarms could not be fetched.
                        handLogin.sendEmptyMessage(6);
                    } else if (wifi.isConnectedOrConnecting()) {
                        String resp = WebServiceRequest.postDataBBB(getApplicationContext(), Constant.URL_EDIT_SWITCH_ALARM, jobj, handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            roomModel = new RoomModel();
                            roomModel.parseAlarmInDb(resp, getApplicationContext());
                        } else {
                            if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_EDIT_SWITCH_ALARM, jobj, handNWerror);
                                if (WebServiceRequest.isSuccess) {
                                    roomModel = new RoomModel();
                                    roomModel.parseAlarmInDb(resp, getApplicationContext());
                                } else {
                                    if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                    } else {
                                        JSONObject obj = new JSONObject(resp);
                                        respMsg = obj.getString("message");
                                    }
                                }
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                            }
                        }
                        handLogin.sendEmptyMessage(6);
                    } else {
                        handLogin.sendEmptyMessage(6);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handLogin.sendEmptyMessage(6);
                }
            }
        });
    }


    // ----------------------------------------
   // perform room operations to the server.
   // ----------------------------------------
    void getRoomData() {
        // Called from the getAllSwitches worker, so the network lookup runs on that thread, and a
        // further thread is started for the request.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
                    jobj.put("mobile_device_id", "" + Constant.DEVICE_IMEI);
                    jobj.put("home_id", Constant.pref.getString(Constant.PREF_HOME_ID, ""));
                    // Unlike the other fetches, the mobile branch here needs
                    // isConnectedOrConnecting rather than isAvailable, so an available but
                    // unconnected mobile network falls through to the wifi check.
                    if (mobile != null && mobile.isConnectedOrConnecting()) {
                        String resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_GET_ROOM, jobj, handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            roomModel = new RoomModel();
                            roomModel.parseInDb(resp, getApplicationContext());
                        } else {
                            if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                            }
                        }
                        // Code 5 is sent on every path, so the AC and alarm steps run even when
                        // the room fetch failed.
                        handLogin.sendEmptyMessage(5);
                    } else if (wifi.isConnectedOrConnecting()) {
                        String resp = WebServiceRequest.postDataBBB(getApplicationContext(), Constant.URL_GET_ROOM, jobj, handNWerror);
                        if (WebServiceRequest.isSuccess) {
                            roomModel = new RoomModel();
                            roomModel.parseInDb(resp, getApplicationContext());
                        } else {
                            if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_GET_ROOM, jobj, handNWerror);
                                if (WebServiceRequest.isSuccess) {
                                    roomModel = new RoomModel();
                                    roomModel.parseInDb(resp, getApplicationContext());
                                } else {
                                    if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                                    } else {
                                        JSONObject obj = new JSONObject(resp);
                                        respMsg = obj.getString("message");
                                    }
                                }
                            } else {
                                JSONObject obj = new JSONObject(resp);
                                respMsg = obj.getString("message");
                            }
                        }
                        handLogin.sendEmptyMessage(5);
                    } else {
                        handLogin.sendEmptyMessage(5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handLogin.sendEmptyMessage(5);
                }
            }
        }.start();
    }

    // ----------------------------------------
   // perform operation to delete the details.
   // ----------------------------------------
    public void delMoodTablesData() {
        // Deletes both mood tables in order; if the first delete throws, the second is skipped and
        // only a debug line is logged.
        try {
            DbHelper.deleteMoodDetail();
            DbHelper.deleteOnlyMoodDetail();
        } catch (Exception e) {
            Logger.debugE("ERROR to flush tables.");
        }
    }



    // ----------------------------------------------------
    // on activity result implementation.
    // ----------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request codes are handled; every result goes straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }


    // ----------------------------------------------------
    // shows a message in an alert dialog.
    // ----------------------------------------------------
    void showToast(String msg) {
        // Shows a modal AlertDialog titled with the app name whose OK button just closes it; msg
        // is joined to an empty string, so a null argument is shown as the text null.
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setTitle(R.string.app_name);
        builder.setMessage("" + msg);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    
    
    /**
     * Sends the forgot-password request off the main thread and reports the outcome through
     * handLogin rather than through its return value.
     */
    private class BindForgotPassword extends AsyncTask<String, Void, String> {
        String response = "";

        // can use UI thread here
        protected void onPreExecute() {
        	// Shows the managed loading overlay; each code this task sends goes to handLogin,
        	// which dismisses it.
        	showDialog(DIALOG_LOADING);
        }
        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final String... args) {
            try {
            	JSONObject jobj = new JSONObject();
                // Reads the email from the popup bound by the most recent forgot-password click,
                // untrimmed.
                jobj.put("email_id", EdForgotEmail.getText().toString());
                // Uses postData only, with no postDataBBB attempt or retry.
                String resp = WebServiceRequest.postData(LoginActivity.this, Constant.URL_FORGOT_PASSWORD, jobj, handNWerror);
                if (WebServiceRequest.isSuccess) {
                	handLogin.sendEmptyMessage(11);

                } else {
                    if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                        handLogin.sendEmptyMessage(2);
                    } else {
                        JSONObject obj = new JSONObject(resp);
                        respMsg = obj.getString("message");
                        handLogin.sendEmptyMessage(3);
                    }
                }            	
               
            } catch (Exception e) {
                // Any exception, including a failure reply that is not JSON or lacks a message
                // field, becomes code 2.
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                handLogin.sendEmptyMessage(2);
            }
            // response is not assigned anywhere, so the empty string is returned; the outcome
            // travels only through handLogin messages.
            return response;
        }

        // can use UI thread here
        protected void onPostExecute(final String result) {
            if (result.equals("1")) {
            }
        }
    } 
 
    /**
     * Same flow as BindForgotPassword, but it posts the email with both passwords and reports
     * success as code 12.
     */
    private class BindResetPassword extends AsyncTask<String, Void, String> {
        String response = "";

        // can use UI thread here
        protected void onPreExecute() {
        	showDialog(DIALOG_LOADING);
        }
        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final String... args) {
            try {
            	JSONObject jobj = new JSONObject();
                jobj.put("email_id", EdEmailForReset.getText().toString());
                jobj.put("old_password", ""+EdResetOldPass.getText().toString());
                jobj.put("new_password", ""+EdResetNewPass.getText().toString());
                // This request uses postDataBBB and does not retry with postData when the reply is
                // the timeout or no-response code.
                String resp = WebServiceRequest.postDataBBB(LoginActivity.this, Constant.URL_RESET_PASSWORD, jobj, handNWerror);
                if (WebServiceRequest.isSuccess) {
                	handLogin.sendEmptyMessage(12);
                } else {
                    if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT) || resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {
                        handLogin.sendEmptyMessage(2);
                    } else {
                        JSONObject obj = new JSONObject(resp);
                        respMsg = obj.getString("message");
                        handLogin.sendEmptyMessage(3);
                    }
                }            	
               
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                handLogin.sendEmptyMessage(2);
            }
            return response;
        }

        // can use UI thread here
        protected void onPostExecute(final String result) {
        }
    } 

}
