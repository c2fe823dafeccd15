/*
 * Turns taps on an on-screen TV remote into timestamped chat commands for a home automation
 * controller. onCreate reads the room, remote id and RBCU number from the fragment arguments, and
 * onCreateView makes this fragment the click listener of every key in the layout. onClick maps the
 * tapped key to a label, looks up that label's stored code for the current room and remote through
 * DatabaseHelper, pads the code to sixteen digits and builds the command in the XMPPtext field.
 * sendToXmpp then prefixes a timestamp and sends the text over the local XMPP connection when it
 * is authenticated, and otherwise over the server connection. The key, code, command, helper and
 * cursor live in fields that every click reuses.
 */
package com.app.homeautomationsystem;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.utils.Constant;
import com.app.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;

/**
 * Implementing View.OnClickListener lets one onClick method serve every key, with the view id
 * deciding which label is looked up.
 */
public class FragmentRemote extends Fragment implements View.OnClickListener {
	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0,
			btnDash, btnTvAv;
	/**
	 * Second filter of the key lookup, taken from the argument named exactly "REmoteID", with that
	 * casing.
	 */
	private String remoteId;
	/**
	 * Inserted between the fixed six-character prefix and the padded key code in every command
	 * this fragment sends.
	 */
	private String RBCU_Number;
	/**
	 * Created fresh at the start of each handled click and closed and set back to null in that
	 * click's finally block, so no open helper is held between clicks.
	 */
	private DatabaseHelper DbHelper;
	/**
	 * Room filter of the key lookup, read from the argument named "no".
	 */
	private String currRoomId;
	/**
	 * Hands the built command from onClick to sendToXmpp, which takes no parameters.
	 */
	private String XMPPtext;
	View.OnClickListener clickListener;
	/**
	 * Always sixteen characters for a non-negative code, because the code is formatted with a
	 * zero-padded width of sixteen.
	 */
	private String Final_Key;
	/**
	 * Cursor from the most recent lookup; like DbHelper, it is closed and cleared in the finally
	 * block of the click that opened it.
	 */
	private Cursor cur;
	/**
	 * Holds the formatted time of the last send, such as text in the yyyy-MM-dd HH:mm:ss form, not
	 * a date pattern.
	 */
	private String DATE_FORMAT;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Precondition: the fragment must be created with an arguments Bundle, because
		// getArguments() is dereferenced at once and a missing Bundle throws here.
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		// Bundle lookups are case sensitive, so a caller that stores the room under a different
		// key leaves currRoomId null, and later lookups run with a null room.
		currRoomId = data.getString("no");
		Logger.debugE("currRoom" + currRoomId);
		remoteId = data.getString("REmoteID");
		Logger.debugE("REmoteID" + remoteId);
		// Kept per fragment, so each remote's messages carry its own RBCU number.
		RBCU_Number = data.getString("RBCU_Number");
		// The host activity is captured here and is later passed to DatabaseHelper on every click.
		mContext = getActivity();

	}

	/**
	 * Stays null until onCreate runs, so clicks depend on onCreate having completed first.
	 */
	FragmentActivity mContext = null;
	/**
	 * Within one click it first holds the button's label and is then replaced by the code read
	 * from the database; every case assigns it again before use.
	 */
	String key = "";
	boolean isNotOnline = false;

	/**
	 * Inflates the remote layout and registers this fragment on each key; the returned view
	 * becomes the fragment's content.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the view is returned unattached and the fragment host adds
		// it.
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_remote, null);

		Button btn0 = (Button) layout.findViewById(R.id.btn0);
		Button btn1 = (Button) layout.findViewById(R.id.btn1);
		Button btn2 = (Button) layout.findViewById(R.id.btn2);
		Button btn3 = (Button) layout.findViewById(R.id.btn3);
		Button btn4 = (Button) layout.findViewById(R.id.btn4);
		
		Button btn5 = (Button) layout.findViewById(R.id.btn5);
		Button btn6 = (Button) layout.findViewById(R.id.btn6);
		Button btn7 = (Button) layout.findViewById(R.id.btn7);
		Button btn8 = (Button) layout.findViewById(R.id.btn8);
		Button btn9 = (Button) layout.findViewById(R.id.btn9);
		
		Button btnRed = (Button) layout.findViewById(R.id.button1);
		Button btnGreen = (Button) layout.findViewById(R.id.button2);
		Button btnYellow = (Button) layout.findViewById(R.id.button3);
		Button btnBlue = (Button) layout.findViewById(R.id.button4);
		
		Button btnMenuUp = (Button) layout.findViewById(R.id.menuUp);
		Button btnMenuDown = (Button) layout.findViewById(R.id.menuDown);
		Button btnMenuRight = (Button) layout.findViewById(R.id.menuRight);
		Button btnMenuLeft = (Button) layout.findViewById(R.id.menuLEft);
		Button btnMenuOk = (Button) layout.findViewById(R.id.menuOK);
		
		Button btnDash = (Button) layout.findViewById(R.id.btnDash);
		Button btnTvAv = (Button) layout.findViewById(R.id.btnTvAv);
		Button btnChannelUp = (Button) layout.findViewById(R.id.channelPLus);
		Button btnChannelDown = (Button) layout.findViewById(R.id.channelDown);
		Button btnVolumeUp = (Button) layout.findViewById(R.id.volPlus);
		Button btnVolumeDown = (Button) layout.findViewById(R.id.volDown);
		// Mute and power are LinearLayout containers rather than buttons, so a tap anywhere inside
		// the container counts as the key; the casts must match the types in the layout.
		LinearLayout btnMute = (LinearLayout) layout.findViewById(R.id.llBtnMute);
		LinearLayout btnOnOff = (LinearLayout) layout.findViewById(R.id.llBtnPower);
		
		// Every id looked up above must exist in fragment_remote, because a missing id gives null
		// and the setOnClickListener call on it throws.
		btn0.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);
		
		btnRed.setOnClickListener(this);
		btnYellow.setOnClickListener(this);
		btnGreen.setOnClickListener(this);
		btnBlue.setOnClickListener(this);
		
		btnMenuUp.setOnClickListener(this);
		btnMenuDown.setOnClickListener(this);
		btnMenuRight.setOnClickListener(this);
		btnMenuLeft.setOnClickListener(this);
		btnMenuOk.setOnClickListener(this);
		
		btnDash.setOnClickListener(this);
		btnTvAv.setOnClickListener(this);
		btnChannelUp.setOnClickListener(this);
		btnChannelDown.setOnClickListener(this);
		btnVolumeUp.setOnClickListener(this);
		btnVolumeDown.setOnClickListener(this);
		btnMute.setOnClickListener(this);
		btnOnOff.setOnClickListener(this);

		return layout;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {

		// Dispatch is by view id; an id with no case here leaves key unchanged beyond the switch
		// and sends nothing.
		switch (v.getId()) {
		case R.id.btn0:
			// This label is the lookup value passed to getKeyForTV; it must match the text stored
			// for this key in the database exactly.
			key = "0";

			// send to xmpp stream....
			try {
				// Opened inside the try so the finally block below can close it even when the
				// lookup or parsing fails.
				DbHelper = new DatabaseHelper(mContext);

				// The label is combined with the room and remote ids, so the same label can map to
				// different codes for different remotes.
				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				// When the cursor is null or has no rows, no command is built and nothing is sent,
				// and the user is not told.
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					// The stored code is read from the tv_key column and overwrites the label held
					// in key.
					key = cur.getString(cur.getColumnIndex("tv_key"));
					// For example, a stored code "123" becomes "0000000000000123"; a code that is
					// not a whole number throws NumberFormatException, which the catch below
					// absorbs.
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					// With an RBCU number of "01" and the padded code above, the command is
					// "019006" followed by "01" and "0000000000000123".
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					// sendToXmpp reads XMPPtext from the field, so the text must be assigned
					// before this call.
					sendToXmpp();
				}
			} catch (Exception e) {
				// Any exception in the lookup, parse or send is only printed, so a failed key
				// press produces no message and no visible error.
				e.printStackTrace();
			} finally {
				// The finally block runs on success, on an empty result and on an exception, and
				// setting both fields back to null keeps a later click from reusing a closed
				// helper or cursor.
				if (DbHelper != null) {
					DbHelper.close();
					DbHelper = null;
				}
				if (cur != null) {
					cur.close();
					cur = null;
				}
			}

			break;
		case R.id.btn1:
			key = "1";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.btn2:
			key = "2";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());

					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.btn3:
			key = "3";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.btnDash:
			key = "vol+";
			if (counter != 1) {
			}
			break;

		case R.id.llBtnMute:
			// The mute label is looked up like the numeric keys; the tap arrives from the
			// llBtnMute container.
			key = "mute";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;

		case R.id.btnTvAv:
			// The label contains a slash, and it must be stored in the database with exactly this
			// spelling to be found.
			key = "AV/TV";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.volPlus:
			// The plus and minus volume keys use the labels "volume++" and "volume--", which are
			// separate from the label set in the btnDash case.
			key = "volume++";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.menuUp:
			// The four arrow keys and OK send the labels "up", "down", "left", "right" and "ok",
			// each with its own stored code.
			key = "up";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.channelPLus:
			// The channel keys look up the labels "channel++" and "channel--".
			key = "channel++";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;

		case R.id.menuLEft:
			key = "left";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;

		case R.id.menuOK:
			key = "ok";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;

		case R.id.menuRight:
			key = "right";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;

		case R.id.volDown:
			key = "volume--";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;

		case R.id.menuDown:
			key = "down";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;

		case R.id.channelDown:
			key = "channel--";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.llBtnPower:
			// The power tap comes from the llBtnPower container and looks up the label "on/off".
			key = "on/off";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		
		case R.id.button1:
			// The layout ids button1 to button4 are the red, green, yellow and blue keys, in that
			// order, as they are bound in onCreateView.
			key = "red";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.button2:
			key = "green";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.button3:
			key = "yellow";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.button4:
			key = "blue";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.btn4:
			// The btn4 to btn9 cases come after the colour keys; order does not matter in a switch
			// on distinct ids.
			key = "4";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
			

		case R.id.btn5:
			key = "5";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
			

		case R.id.btn6:
			key = "6";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
			

		case R.id.btn7:
			key = "7";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		case R.id.btn8:
			key = "8";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;

		case R.id.btn9:
			key = "9";

			// send to xmpp stream....
			try {
				DbHelper = new DatabaseHelper(mContext);

				cur = DbHelper.getKeyForTV(currRoomId, remoteId, key);
				if (cur != null && cur.getCount() > 0) {
					Logger.debugE("TOTAL KEY IN DB" + cur.getCount());
					key = cur.getString(cur.getColumnIndex("tv_key"));
					Final_Key = String.format("%016d", Integer.parseInt(key));
					System.out.println(" SET TOP BOX KEY :  " + Final_Key);
					XMPPtext = "019006" + RBCU_Number
							+ Final_Key;
					sendToXmpp();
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

			break;
		}

	}

	int counter = 0, counterBtnPowerOnOff = 0, counterBtnTvAv = 0;

	/**
	 * Sends the current XMPPtext once, through at most one connection, and reports nothing back to
	 * onClick about success or failure.
	 */
	private void sendToXmpp() {

		// Create a new message object and specify the recipient's address and
		// the message body
		Message msg = new Message(Constant.XMPP_RECEIVER_LOCAL, Message.Type.chat);
		// Both messages get the same body, and they differ only in their receiver; only one of
		// them is sent on any call.
		Message msg1 = new Message(Constant.XMPP_RECEIVER_SERVER, Message.Type.chat);

		Date today = Calendar.getInstance().getTime();
		// A new formatter is built on each call and uses the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String folderName = formatter.format(today);
		System.out
				.println("Folder Name =============================== " + folderName);

		// Assigning the timestamp here makes it the value logged and put into both message bodies.
		DATE_FORMAT = folderName;

		// The body is the timestamp, one space, then the command, so the receiver gets the time of
		// the send as well as the command.
		msg.setBody(DATE_FORMAT + " " + XMPPtext);
		msg1.setBody(DATE_FORMAT + " " + XMPPtext);

		// Send the message that we created
		if (ApplicationClass.APP_XMPP != null) {

			// A NullPointerException raised while checking or sending is caught and ignored, so
			// the call returns quietly without sending.
			try {
				if (ApplicationClass.APP_XMPP.isAuthenticated()) {

					// When the local connection is authenticated, only the local receiver gets the
					// message, even if the server connection is also authenticated.
					ApplicationClass.APP_XMPP.sendPacket(msg);

					System.out.println("CONNECTED local wifi AND SENDING: "
							+ DATE_FORMAT + " " + XMPPtext + "\n" + "  receiver  "
							+ Constant.XMPP_RECEIVER_LOCAL);

				} else if (ApplicationClass.SEN_SEVEN_XMPP != null) {

					// This is the fallback path: the server message is sent only when
					// SEN_SEVEN_XMPP is authenticated; otherwise the press is only logged.
					try {
						if (ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {

							ApplicationClass.SEN_SEVEN_XMPP.sendPacket(msg1);

							System.out.println("CONNECTED AND SENDING: "
									+ DATE_FORMAT + " " + XMPPtext + "\n" + "  receiver  "
									+ Constant.XMPP_RECEIVER_SERVER);

						} else {
							System.out.println("CONNECTED NOT WITH MOBILE DATA");

						}
					} catch (NullPointerException e1) {
					}

				} else {
					System.out.println("CONNECTED NOT ");
				}

			} catch (NullPointerException e) {

			}

		} else {
			// Reached when no local connection object exists.
			System.out.println("CONNECTED NOT ");
		}
	}

	/**
	 * Reports whether the device has an active network that is connected, based on the
	 * ConnectivityManager system service of the given context.
	 */
	public static boolean isOnline(Context _mContext) {

		NetworkInfo activeNetwork = null;

		try {
			// A null context or any other failure while getting the service is caught, leaves
			// activeNetwork null, and so yields false.
			ConnectivityManager cm = (ConnectivityManager) _mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			activeNetwork = cm.getActiveNetworkInfo();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// False covers both no active network and a network that exists but is not connected.
		return activeNetwork != null && activeNetwork.isConnected();
	}

	/**
	 * Despite its name, this shows a modal AlertDialog titled with the app name and a single OK
	 * button, not a Toast.
	 */
	void showToast(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The listener is empty because an AlertDialog button dismisses the dialog by itself after
		// its listener runs.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User clicked OK button
			}
		});
		builder.setTitle(R.string.app_name);
		// Prefixing the empty string turns a null msg into the text "null" instead of passing null
		// to setMessage.
		builder.setMessage("" + msg);
		// Create the AlertDialog
		AlertDialog dialog = builder.create();
		// Needs the fragment to be attached, because the builder was given getActivity(), which is
		// null once the fragment is detached.
		dialog.show();
	}

}
