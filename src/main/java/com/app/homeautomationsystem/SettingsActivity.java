/*
 * Settings screen with three actions: logout, a password-reset popup and a version popup. Logout
 * clears the logged-in flag in Constant.pref and returns to LoginActivity. The reset popup checks
 * its three fields, then BindResetPassword posts them off the main thread. It reports the result
 * through handLogin, while request errors go to handNWerror; both handlers show alert dialogs on
 * the main thread. The EditText fields are shared state: the popup assigns them and the AsyncTask
 * reads them.
 */
package com.app.homeautomationsystem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.homeautomation.http.WebServiceRequest;
import com.app.utils.Constant;

import org.json.JSONObject;

public class SettingsActivity extends Activity {
	private Button btnLogout, btnabout,
	btnResendpassword;
	/**
	 * Set by BindResetPassword from the server's JSON message just before it posts code 3, which
	 * handLogin then displays.
	 */
	private String respMsg;
	private EditText EdEmailForReset, EdResetOldPass, EdResetNewPass;
	private Button btnSendReset;
	Button btnUpdate;
	EditText edIp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		btnLogout = (Button) findViewById(R.id.btn_Logout);
		btnResendpassword = (Button) findViewById(R.id.btn_ResendPassowrd);
		btnabout = (Button) findViewById(R.id.btn_About);

		btnLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = Constant.pref.edit();
				edit.putBoolean(Constant.PREF_IS_LOGGEDIN, false);
				// commit writes synchronously, so the flag is stored before LoginActivity starts.
				edit.commit();
				
				// finish first so this screen leaves the back stack; startActivity still works
				// because the activity is only marked as finishing.
				finish();
				Intent i = new Intent(SettingsActivity.this,
						LoginActivity.class);
				startActivity(i);
			}
		});
		
		btnResendpassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on every tap, and the lookups below replace the shared
				// field references with this popup's views.
				final Dialog dialogs = new Dialog(SettingsActivity.this);
				dialogs.requestWindowFeature(dialogs.getWindow().FEATURE_NO_TITLE);
				dialogs.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogs.setContentView(R.layout.popup_reset_password);
				dialogs.show();

				EdEmailForReset = (EditText) dialogs.findViewById(R.id.edReserEMail);
				EdResetOldPass = (EditText) dialogs.findViewById(R.id.edOldPass);
				EdResetNewPass = (EditText) dialogs.findViewById(R.id.edNewPass);
				btnSendReset = (Button) dialogs.findViewById(R.id.btnsendREset);
				btnSendReset.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Checks run in order and stop at the first failure: blank email, then
						// email format, then blank old password, then blank new password. For
						// example, an empty email with empty passwords reports only the blank
						// email.
						if (!TextUtils.isEmpty(EdEmailForReset.getText()
								.toString())) {
							if (!android.util.Patterns.EMAIL_ADDRESS.matcher(
									EdEmailForReset.getText().toString()).matches()) {
								showToast("Invalid Email address");
							} else if (TextUtils.isEmpty(EdResetOldPass.getText()
									.toString())) {
								showToast("Old Password cannot be blank.");
							} else if (TextUtils.isEmpty(EdResetNewPass.getText()
									.toString())) {
								showToast("New Password cannot be blank.");
							} else {
								// An AsyncTask instance can run only once, so a fresh one is made
								// per tap; the popup stays open while it runs.
								BindResetPassword bindName = new BindResetPassword();
								bindName.execute();
							}

						} else {
							showToast("Email cannot be blank.");
						}
					}
				});		

			}
		});

		btnabout.setOnClickListener(new View.OnClickListener() {
			private String version;
			private int versionCode;

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				PackageInfo pInfo = null;
				try {
					pInfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				version = pInfo.versionName;
				versionCode = pInfo.versionCode;

				final Dialog dialogs = new Dialog(SettingsActivity.this,
						R.style.DialogSlideAnim);
				dialogs.requestWindowFeature(dialogs.getWindow().FEATURE_NO_TITLE);
				dialogs.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogs.setContentView(R.layout.pop_up_versioninfo);
				// Back and outside touches don't close it, so only the two buttons dismiss it.
				dialogs.setCancelable(false);
				dialogs.show();
				TextView txtVersion = (TextView) dialogs
						.findViewById(R.id.txtAppversion);
				Button btnCancle = (Button) dialogs
						.findViewById(R.id.btnvESRIONCancel);
				Button btnok = (Button) dialogs
						.findViewById(R.id.btnvERSIONmok);
				// Shows versionCode before versionName: versionCode 3 with versionName 1.2
				// displays 3.1.2.
				txtVersion.setText(versionCode + "." + version);
				btnCancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogs.cancel();
					}
				});
				btnok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogs.cancel();
					}
				});
			}
		});
	}

	/**
	 * Sends email, old and new password to URL_RESET_PASSWORD and reports by handLogin message: 12
	 * success, 2 timeout, not responding or an unreadable reply, 3 server message in respMsg.
	 */
	private class BindResetPassword extends AsyncTask<String, Void, String> {
		String response = "";

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				JSONObject jobj = new JSONObject();

				jobj.put("email_id", EdEmailForReset.getText().toString());
				jobj.put("old_password", "" + EdResetOldPass.getText().toString());
				jobj.put("new_password",
						"" + EdResetNewPass.getText().toString());

				// Runs on the AsyncTask worker thread so the blocking request does not stall the
				// UI; handNWerror receives request-level errors.
				String resp = WebServiceRequest.postData(SettingsActivity.this,
						Constant.URL_RESET_PASSWORD, jobj, handNWerror);

				// Reads the static isSuccess flag on WebServiceRequest rather than checking resp,
				// so success depends on what postData last stored there.
				if (WebServiceRequest.isSuccess) {
					handLogin.sendEmptyMessage(12);
				} else if (resp.equals("" + WebServiceRequest.CONNECTION_TIMEOUT)
						|| resp.equals("" + WebServiceRequest.SERVER_NOT_RESPONDING)) {

					handLogin.sendEmptyMessage(2);

				} else {
					// A reply that is not JSON or lacks message throws here and falls into the
					// catch, which posts code 2.
					JSONObject obj = new JSONObject(resp);
					respMsg = obj.getString("message");

					handLogin.sendEmptyMessage(3);
				}
			} catch (Exception e2) {

				try {
					e2.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				handLogin.sendEmptyMessage(2);
			}
			// response is never assigned, so this returns the empty string; onPostExecute does
			// nothing, and results reach the UI only through handLogin messages.
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}
	
	/**
	 * Created with the activity on the main thread, so it handles the worker thread's messages
	 * there. Codes 1 and 3 show respMsg, 2 a maintenance notice, and 11 and 12 fixed success
	 * texts; any other code shows nothing.
	 */
	Handler handLogin = new Handler() {
		public void handleMessage(Message msg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					SettingsActivity.this);
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// User clicked OK button
						}
					});

			switch (msg.what) {
			case 1:
				builder.setTitle("Sen7 Automations");

				builder.setMessage(respMsg);
				AlertDialog alert = builder.create();
				alert.show();
				break;
			case 2:
				builder.setTitle("Sen7 Automations");

				builder.setMessage("System is under maintenance.");
				AlertDialog alerts = builder.create();
				alerts.show();
				break;

			case 3:
				builder.setTitle("Sen7 Automations");
				builder.setMessage(respMsg);
				AlertDialog alert2 = builder.create();
				alert2.show();
				break;
			case 11:
				AlertDialog.Builder builders = new AlertDialog.Builder(
						SettingsActivity.this);
				builders.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// User clicked OK button
							}
						});
				builders.setTitle("Sen7 Automations");

				builders.setMessage("Password Change Successfully");
				AlertDialog alert1 = builders.create();
				alert1.show();
				break;
			case 12:
				AlertDialog.Builder buildersReset = new AlertDialog.Builder(SettingsActivity.this);
				buildersReset.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						// User clicked OK button
					}
				});

				buildersReset.setTitle("Sen7 Automations");

				buildersReset.setMessage("Password Reset Successfully.");
				
				AlertDialog alertReset = buildersReset.create();
				alertReset.show();
				

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shows a network-error message from msg.what 0, 1 or 2.
	 */
	Handler handNWerror = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					SettingsActivity.this);
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// User clicked OK button
						}
					});
			builder.setTitle("Sen7 Automations");

			// For any other what value the dialog still appears, with the title and no message.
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
	 * Despite the name, shows a modal AlertDialog titled with app_name; concatenating with an
	 * empty string turns a null argument into the text null.
	 */
	void showToast(String string) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				SettingsActivity.this);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User clicked OK button
			}
		});

		builder.setTitle(R.string.app_name);
		builder.setMessage("" + string);
		AlertDialog alert = builder.create();
		alert.show();
	}

}
