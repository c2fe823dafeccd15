/*
 * Keeps two XMPP connections to a home controller and applies the state messages they deliver. The
 * first is a local connection built from Constant.SETBBB with PORT and SERVICE; the second is a
 * remote connection whose host is read from preferences. onStartCommand loads the stored
 * credentials, builds both configurations and puts new XMPPConnection objects into
 * ApplicationClass.APP_XMPP and ApplicationClass.SEN_SEVEN_XMPP, then starts a timer whose ticks
 * reach XMPPConnection() through handler. That method starts one worker thread per tick, which
 * uses the remote connection over mobile data and the local connection over Wi-Fi, falling back to
 * the remote one. Each login sends available presence and adds one ChatManagerListenerImpl, whose
 * message listener decodes fixed-width records into the database, the shared count preferences and
 * a notification. Handler_network_icon turns status loader views on Constant on and off for the
 * worker.
 */
package com.app.homeautomationsystem;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.app.homeautomation.adapter.HomeDevicesAdapter;
import com.app.homeautomation.adapter.RoomDevicesAdapter;
import com.app.homeautomation.db.DatabaseHelper;
import com.app.utils.Constant;
import com.app.utils.Logger;
import com.camera.simplemjpeg.VideoActivity;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.auth.callback.UnsupportedCallbackException;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

public class SwitchesService extends Service {

	public static final String HOST = "192.168.1.254";
	/**
	 * Port of the local connection built in onStartCommand; SERVICE below is its service name,
	 * while its host comes from Constant.SETBBB rather than from HOST.
	 */
	public static final int PORT = 5222;

	/**
	 * Used only when Constant.pref holds no PREF_REMOTE_XMPP_HOST value; SEN_SEVEN_SERVICE is the
	 * remote connection's service name whatever host the preference supplies, and SEN_SEVEN_PORT
	 * is its fixed port.
	 */
	public static final String SEN_SEVEN_HOST = "xmpp.homecontrol.example";
	public static final String SEN_SEVEN_SERVICE = "xmpp.homecontrol.example";
	public static final int SEN_SEVEN_PORT = 5222;

	/**
	 * Service name passed with PORT to the local ConnectionConfiguration; the host half comes from
	 * Constant.SETBBB.
	 */
	public static final String SERVICE = "192.168.1.254";

	/**
	 * Static and overwritten on every onStartCommand from the stored preferences, so every login
	 * in this class, local or remote, uses the credentials read by the latest start; the initial
	 * values only last until that first start.
	 */
	public static String USERNAME = "test1";
	public static String PASSWORD = "<password>";

	/**
	 * SEN_SEVEN_USERNAME is set to the same stored user id as USERNAME on each start, but the
	 * remote logins below still pass USERNAME and PASSWORD.
	 */
	public static String SEN_SEVEN_USERNAME = "";
	public static String SEN_SEVEN_PASSWORD = "";

	/**
	 * Mobile NetworkInfo read on the main thread by XMPPConnection() and then read by its worker
	 * thread; it stays null when the lookup throws or the device has no mobile radio, and the
	 * worker treats null as no mobile data.
	 */
	public NetworkInfo mobile = null;

	String RoomId = null;
	String respMsg = "";
	DatabaseHelper dbhelper = null;
	/**
	 * Holds the last whitespace-separated token of the most recent chat message body; every
	 * incoming message overwrites it before it is parsed.
	 */
	String RESPONSE_FROM_XMPP = "";
	String DATA_LENGTH = "";
	String FUNC_CODE = "";
	Cursor cur;
	/**
	 * Fields written by the message listener: the message body, then the unpadded field values of
	 * the record being handled, in record order, just before they are passed to
	 * updateSwitchesFromXMPP; NEWFIVE, the fifth of these, is declared at the end of the class.
	 */
	String text;
	String NEWONE;
	String NEWTWO;
	String NEWTHREE;
	String NEWFOUR;
	/**
	 * Filled from a 006 reply: the 3-character field at offset 6 and the 16-character field at
	 * offset 9, with leading zeros stripped; NEWKey selects the AC rows read from the database.
	 */
	String NEWAddress = "";
	String NEWKey = "";
	/**
	 * isUpdating is cleared whenever a connection is found authenticated or a login path
	 * completes; noDialog is false while a connect attempt runs and true once the local
	 * connection, or the remote fallback, is found authenticated.
	 */
	boolean isUpdating = false;
	boolean noDialog = false;
	Context context;
	ProgressDialog pd;
	String unameFromServer = "";
	String passwordFromServer = "";

	/**
	 * SharedPreferences file "count"; fetched on each start and fetched again through
	 * ApplicationClass.Static_Context by the 006 handler before it writes the AC values.
	 */
	SharedPreferences countSettings;
	String SwitchBoardId;
	String SwitchId;
	String SwitchStatus;
	String SwitchName;
	String DutyCycle;
	String WaveLenght;
	String SwitchSenderStatus;
	String SwitchHardwareId;
	String SwitchType;
	String ROOMID;

	/**
	 * Returns null, so clients can only start this service, never bind to it.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Cancels the timer so no more ticks reach handler after the service is destroyed; a worker
	 * thread already started by XMPPConnection() is not stopped by this.
	 */
	@Override
	public void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * Runs on every start request: reloads credentials, builds fresh configurations and replaces
	 * both shared connections with new, unconnected XMPPConnection objects. Returns START_STICKY,
	 * so the system recreates the service after killing it.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("started service ", "task perform in service");

		// Constant.pref must be initialized before the service is started; when nothing was saved
		// the user id and password become empty strings.
		unameFromServer = Constant.pref.getString(Constant.PREF_XMPP_USER_ID,
				"");
		passwordFromServer = Constant.pref.getString(
				Constant.PREF_XMPP_USER_PASSWORD, "");
		USERNAME = unameFromServer;
		SEN_SEVEN_USERNAME = unameFromServer;
		PASSWORD = passwordFromServer;

		// Remote configuration: the host comes from the PREF_REMOTE_XMPP_HOST preference with
		// SEN_SEVEN_HOST as default, and the port and service name are fixed.
		ConnectionConfiguration connConfigSenSeven = new ConnectionConfiguration(
				Constant.pref.getString(Constant.PREF_REMOTE_XMPP_HOST, SEN_SEVEN_HOST), SEN_SEVEN_PORT, SEN_SEVEN_SERVICE);
		// SASL on, TLS in the enabled mode (used when the server offers it), automatic
		// reconnection allowed and no roster fetch at login.
		connConfigSenSeven.setSASLAuthenticationEnabled(true);
		connConfigSenSeven.setDebuggerEnabled(true);
		connConfigSenSeven.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		connConfigSenSeven.setReconnectionAllowed(true);
		connConfigSenSeven.setRosterLoadedAtLogin(false);
		// Puts PLAIN first in Smack's global list of preferred SASL mechanisms; the same call for
		// the local configuration further down repeats this process-wide setting.
		SASLAuthentication.supportSASLMechanism("PLAIN", 0);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Use Android truststore if it's ICS or higher.

			connConfigSenSeven.setTruststoreType("AndroidCAStore");
			connConfigSenSeven.setTruststorePassword(null);
			connConfigSenSeven.setTruststorePath(null);
		} else {

			// Use BKS otherwise
			connConfigSenSeven.setTruststoreType("BKS");
			// Before API 14 a javax.net.ssl.trustStore system property, when set, leaves the
			// configuration's own path untouched; only when it is absent is a path built under
			// java.home.
			String path = System.getProperty("javax.net.ssl.trustStore");
			if (path == null) {
				path = System.getProperty("java.home") + File.separator + "etc"
						+ File.separator + "security" + File.separator
						+ "cacerts.bks";
				connConfigSenSeven.setTruststorePath(path);
			}
		}

		// Local configuration: host from Constant.SETBBB with PORT and SERVICE; every other
		// setting matches the remote configuration above.
		ConnectionConfiguration connConfig = new ConnectionConfiguration(Constant.SETBBB,
				PORT, SERVICE);
		connConfig.setSASLAuthenticationEnabled(true);
		connConfig.setDebuggerEnabled(true);
		connConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		connConfig.setReconnectionAllowed(true);
		connConfig.setRosterLoadedAtLogin(false);
		SASLAuthentication.supportSASLMechanism("PLAIN", 0);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Use Android truststore if it's ICS or higher.

			connConfig.setTruststoreType("AndroidCAStore");
			connConfig.setTruststorePassword(null);
			connConfig.setTruststorePath(null);
		} else {

			// Use BKS otherwise
			connConfig.setTruststoreType("BKS");
			String path = System.getProperty("javax.net.ssl.trustStore");
			if (path == null) {
				path = System.getProperty("java.home") + File.separator + "etc"
						+ File.separator + "security" + File.separator
						+ "cacerts.bks";
				connConfig.setTruststorePath(path);
			}
		}

		// Both connections start out unconnected; only the timer-driven worker (or
		// NetworkOperation) calls connect and login on them.
		ApplicationClass.APP_XMPP = new XMPPConnection(connConfig);
		ApplicationClass.SEN_SEVEN_XMPP = new XMPPConnection(connConfigSenSeven);

		// The timer is created only when mTimer is null, so a second start request does not add a
		// second 15-second schedule.
		if (mTimer == null) {
			mTimer = new Timer();
			useTimer();
		}
		countSettings = this.getSharedPreferences("count", Context.MODE_PRIVATE);
		return START_STICKY;
	}

	/**
	 * Created once in onStartCommand and cancelled in onDestroy.
	 */
	Timer mTimer;

	/**
	 * Built on the thread that constructs the service, its main thread, so each timer tick posted
	 * from the timer's thread runs XMPPConnection() on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {

				XMPPConnection();
				break;
			}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * First tick after 1000 ms, then one every 15000 ms; each tick only sends message 0 to
	 * handler, so the connection check never runs on the timer's own thread.
	 */
	public void useTimer() {
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 1000, 15000);
	}

	/**
	 * Starts NetworkOperation, whose doInBackground repeats the mobile-or-Wi-Fi connection choice;
	 * an exception while starting the task is printed and dropped.
	 */
	public void runBgService() {
		try {
			new NetworkOperation().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when an active network exists and is connected or connecting; if the lookup
	 * throws, netInfo stays null and the result is false.
	 */
	public static boolean isOnline(Context context) {
		NetworkInfo netInfo = null;
		try {
			ConnectivityManager connec = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			netInfo = connec.getActiveNetworkInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Read and written only in XMPPConnection(), which runs from handler on the main thread, so
	 * the alive check and the start of a new worker do not race each other.
	 */
	Thread connecting;

	/**
	 * Chooses the connection for one tick: with mobile data up it works only on the remote
	 * connection; with Wi-Fi alone it tries the local connection and falls back to the remote one
	 * if the local connection is still not connected. Network state is read here on the calling
	 * thread and captured by the worker.
	 */
	void XMPPConnection() {
		// One attempt at a time: a connect or log-in slower than the timer's period is not raced
		// by the next tick's thread on the same connections.
		if (connecting != null && connecting.isAlive()) {
			return;
		}

		// Wi-Fi info is read without a try, unlike the mobile lookup below, which catches any
		// exception and leaves mobile unchanged.
		final ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		try {
			mobile = connMgr
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// The outer catch in run() takes any exception not handled inside, so a failed attempt
		// just ends the thread and the next tick, 15 seconds later, tries again.
		connecting = new Thread() {

			public void run() {

				try {
					System.out.println("SERVICE CONNECTION CALL");
					// Offline sends message 9 (gray loader shown); online sends message 10 (gray
					// loader hidden) before any connection branch runs.
					if (!isOnline(SwitchesService.this)) {

						Handler_network_icon.sendEmptyMessage(9);
						System.out.println("CONNECTING OR NO INTENRT");

					} else {
						Handler_network_icon.sendEmptyMessage(10);

						// Mobile data wins even when Wi-Fi is also up, so in that case only the
						// remote connection is tried and the local one is left alone.
						if (mobile != null
								&& mobile.isConnectedOrConnecting()) {
							System.out.println("MOBILE DATA CONNCETED");

							// When already connected, connect and login run only if the session is
							// not authenticated; in both cases the return below ends the tick
							// before the Wi-Fi section.
							if (ApplicationClass.SEN_SEVEN_XMPP.isConnected()) {
								if (ApplicationClass.SEN_SEVEN_XMPP
										.isAuthenticated()) {
									isUpdating = false;

								} else {

									try {
										ApplicationClass.SEN_SEVEN_XMPP
												.connect();
									} catch (XMPPException e1) {
										e1.printStackTrace();
									} catch (NullPointerException e) {

										Log.e("msn", "error pointer " + e);

									} catch (IllegalStateException e) {

										Log.e("msn", "error pointer " + e);
									}
									// Each login passes a new random UUID as the resource, so
									// every re-login is a new resource of the same account.
									try {
										ApplicationClass.SEN_SEVEN_XMPP
												.login(USERNAME,
														PASSWORD,
														UUID.randomUUID()
																.toString());
									} catch (XMPPException exp) {

									} catch (NullPointerException e) {

										Log.e("msn", "error pointer " + e);

									} catch (IllegalStateException e) {

										Log.e("msn",
												"Illegal state pointer " + e);
									}

									// A failed presence send is ignored; the chat listener is
									// added only when the chat manager has none, so later ticks do
									// not stack listeners on the same connection object.
									try {
										Presence presence = new Presence(
												Presence.Type.available);

										ApplicationClass.SEN_SEVEN_XMPP
												.sendPacket(presence);
									} catch (Exception err) {

									}

									try {
										if (ApplicationClass.SEN_SEVEN_XMPP
												.getChatManager()
												.getChatListeners().isEmpty()) {
											if (ApplicationClass.SEN_SEVEN_XMPP
													.isConnected()) {
												ApplicationClass.SEN_SEVEN_XMPP
														.getChatManager()
														.addChatListener(
																new ChatManagerListenerImpl());
											}

										}
									} catch (RuntimeException error) {

									}

								}
								System.out
										.println("CONNECTED TO SERVER XMPPP WITH MOBILE DATA");
								return;

							} else {
								System.out.println("init REMOTE XMPP CONNCET");
								// Checks connectivity again on the worker, because the network may
								// have dropped since the check at the top of run().
								if (isOnline(SwitchesService.this)) {
									try {
										ApplicationClass.SEN_SEVEN_XMPP
												.connect();

									} catch (XMPPException
											| IllegalStateException
											| NullPointerException e1) {

									}
									try {
										// If the connection is already authenticated after
										// connect, the tick ends without a new login; a
										// NullPointerException or IllegalStateException from the
										// check also ends it.
										if (ApplicationClass.SEN_SEVEN_XMPP
												.isAuthenticated()) {
											return;
										} else {
											System.out
													.println("init REMOTE XMPP NOW RESY TO LOGIN");
										}
									} catch (NullPointerException
											| IllegalStateException e1) {
										return;
									}
									try {
										ApplicationClass.SEN_SEVEN_XMPP
												.login(USERNAME,
														PASSWORD,
														UUID.randomUUID()
																.toString());

										try {
											Presence presence = new Presence(
													Presence.Type.available);
											ApplicationClass.SEN_SEVEN_XMPP
													.sendPacket(presence);

										} catch (Exception err) {

										}

										try {
											if (ApplicationClass.SEN_SEVEN_XMPP
													.getChatManager()
													.getChatListeners()
													.isEmpty()) {
												if (ApplicationClass.SEN_SEVEN_XMPP
														.isConnected()) {
													ApplicationClass.SEN_SEVEN_XMPP
															.getChatManager()
															.addChatListener(
																	new ChatManagerListenerImpl());
												}

											}
										} catch (RuntimeException error) {

										}
										// Reached only after login returned without exception;
										// presence and listener failures above do not stop this.
										isUpdating = false;

									} catch (XMPPException
											| NullPointerException
											| IllegalStateException e1) {

									}
								} else {
									System.out.println("still connecting");
								}

							}

						} else if (!wifi.isConnectedOrConnecting()) {

						} else {

							// Wi-Fi path when the local connection is down: message 11 shows the
							// green loader before connect and message 12 hides it again, with the
							// same pair around login.
							if (!ApplicationClass.APP_XMPP.isConnected()) {

								// Checks again on the worker, since the state read on the main
								// thread may have changed by now.
								if (!isOnline(SwitchesService.this)) {
									Handler_network_icon.sendEmptyMessage(9);
									System.out.println("NO INTERNET");
									return;
								} else {
									try {
										System.out
												.println("CALLING LOCAL XMPP IS NOT CONNECTED");
										Handler_network_icon
												.sendEmptyMessage(11);
										noDialog = false;
										ApplicationClass.APP_XMPP.connect();
									} catch (XMPPException | IllegalStateException
											| NullPointerException exp) {

									}

									Handler_network_icon.sendEmptyMessage(12);
									try {
										// An authenticated connection after connect needs no
										// login, and noDialog becomes true; otherwise login,
										// presence and the one-time listener follow.
										if (ApplicationClass.APP_XMPP
												.isAuthenticated()) {

											Handler_network_icon
											.sendEmptyMessage(12);
											noDialog = true;
										} else {

											try {
												Handler_network_icon
														.sendEmptyMessage(11);
												ApplicationClass.APP_XMPP
														.login(USERNAME,
																PASSWORD,
																UUID.randomUUID()
																		.toString());
												Handler_network_icon
														.sendEmptyMessage(12);
												try {
													Presence presence = new Presence(
															Presence.Type.available);
													ApplicationClass.APP_XMPP
															.sendPacket(presence);
												} catch (Exception err) {

												}

												Handler_network_icon
														.sendEmptyMessage(12);
												try {
													if (ApplicationClass.APP_XMPP
															.getChatManager()
															.getChatListeners()
															.isEmpty()) {
														if (ApplicationClass.APP_XMPP
																.isConnected()) {
															ApplicationClass.APP_XMPP
																	.getChatManager()
																	.addChatListener(
																			new ChatManagerListenerImpl());
														}

													}
												} catch (RuntimeException error) {

												}
												isUpdating = false;

											} catch (XMPPException exp) {
												System.out
														.println("XMPP EXCEPTION AS LOCAL NOT CONNECTING");
												Handler_network_icon
														.sendEmptyMessage(12);

											}
										}

									} catch (NullPointerException
											| IllegalStateException e) {

									}

								}

								// Fallback: if the local connect above left the connection
								// disconnected, this same tick tries the remote connection, using
								// message 13 (blue loader shown) and 14 (all loaders hidden)
								// instead of the green ones.
								if (ApplicationClass.APP_XMPP.isConnected()) {

								} else {
									// Remote already connected: when it is authenticated, only
									// flags and icon change; otherwise connect, log in, send
									// presence and add the listener once.
									if (ApplicationClass.SEN_SEVEN_XMPP
											.isConnected()) {
										Log.e("server", "server xmpp connected");
										if (ApplicationClass.SEN_SEVEN_XMPP
												.isAuthenticated()) {
											noDialog = true;
											Handler_network_icon
													.sendEmptyMessage(14);
											Log.e("server",
													"server xmpp connected & authenticated ");
											isUpdating = false;
										} else {
											try {

												noDialog = false;
												Handler_network_icon
														.sendEmptyMessage(13);
												Log.e("server",
														"server xmpp not connected calling .COnnect() ");
												ApplicationClass.SEN_SEVEN_XMPP
														.connect();

											} catch (XMPPException e) {
												e.printStackTrace();
											} catch (NullPointerException e) {

												Log.e("msn", "error pointer "
														+ e);

											} catch (IllegalStateException e) {

												Log.e("msn", "error pointer "
														+ e);
											}

											try {
												Log.e("server",
														"server xmpp connected called now calling .Login() ");
												Handler_network_icon
														.sendEmptyMessage(13);
												ApplicationClass.SEN_SEVEN_XMPP
														.login(USERNAME,
																PASSWORD,
																UUID.randomUUID()
																		.toString());
											} catch (XMPPException e) {

											} catch (NullPointerException e) {

												Log.e("msn", "error pointer "
														+ e);

											} catch (IllegalStateException e) {

												Log.e("msn",
														"Illegal state pointer "
																+ e);
											}

											try {
												Handler_network_icon
														.sendEmptyMessage(14);
												Presence presence = new Presence(
														Presence.Type.available);
												ApplicationClass.SEN_SEVEN_XMPP
														.sendPacket(presence);
											} catch (IllegalStateException e) {

											}

											try {
												if (ApplicationClass.SEN_SEVEN_XMPP
														.getChatManager()
														.getChatListeners()
														.isEmpty()) {
													if (ApplicationClass.SEN_SEVEN_XMPP
															.isConnected()) {
														ApplicationClass.SEN_SEVEN_XMPP
																.getChatManager()
																.addChatListener(
																		new ChatManagerListenerImpl());
													}

												}
											} catch (RuntimeException error) {

											}
										}

									} else {
										System.out
												.println("CONNECTing TO SERVER  XMPPP WITH WIFI as not connected"
														+ SwitchesService.USERNAME);
										// The remote connect here needs isOnline again; when
										// offline the tick ends with no icon change.
										if (!isOnline(SwitchesService.this)) {

										} else {
											try {

												noDialog = false;
												Log.e("server",
														"Else server xmpp not connected calling .COnnect() ");
												Handler_network_icon
														.sendEmptyMessage(13);
												ApplicationClass.SEN_SEVEN_XMPP
														.connect();

											} catch (XMPPException e) {
												e.printStackTrace();
												Log.e("server XMPP :",
														" TRINGCONECT 1 ");
											} catch (IllegalStateException e) {
												Log.e("server XMPP :",
														" TRINGCONECT 2 ");
												e.printStackTrace();
											} catch (NullPointerException e) {
												e.printStackTrace();
												Log.e("server XMPP :",
														" TRINGCONECT 3 ");
											}

											// Login runs only when connect did not already leave
											// the remote session authenticated; message 14 is sent
											// either way once the checks pass.
											try {
												if (ApplicationClass.SEN_SEVEN_XMPP
														.isAuthenticated()) {
													Handler_network_icon
															.sendEmptyMessage(14);
													Log.e("server",
															"server xmpp connected and authenticated else");
												} else {
													try {
														Handler_network_icon
																.sendEmptyMessage(13);
														ApplicationClass.SEN_SEVEN_XMPP
																.login(USERNAME,
																		PASSWORD,
																		UUID.randomUUID()
																				.toString());
														Log.e("server",
																"server xmpp connected calling now login() ");
														try {
															if (ApplicationClass.SEN_SEVEN_XMPP
																	.getChatManager()
																	.getChatListeners()
																	.isEmpty()) {
																// Here the listener is added when the connection is
																// connected or authenticated, a looser test than the
																// isConnected() check used on the other paths.
																if (ApplicationClass.SEN_SEVEN_XMPP
																		.isConnected()
																		|| ApplicationClass.SEN_SEVEN_XMPP
																				.isAuthenticated()) {

																	ApplicationClass.SEN_SEVEN_XMPP
																			.getChatManager()
																			.addChatListener(
																					new ChatManagerListenerImpl());
																}

															}
														} catch (RuntimeException e) {
															e.printStackTrace();
															System.out
																	.println("RUNTIME EXCEPTION");

														}

														Handler_network_icon
																.sendEmptyMessage(14);

														isUpdating = false;
													} catch (XMPPException e) {

													}
												}
											} catch (NullPointerException
													| IllegalStateException e) {

											}
										}

									}
								}

							} else {
								// Local already connected: an authenticated session ends the tick
								// with the green loader hidden and noDialog true; otherwise
								// connect and login are retried on the same object.
								if (ApplicationClass.APP_XMPP.isAuthenticated()) {
									isUpdating = false;
									noDialog = true;
									Handler_network_icon.sendEmptyMessage(12);
									return;
								}
								try {
									System.out
											.println("CALLED LOCAL XMPP CONNECT");
									noDialog = false;
									Handler_network_icon.sendEmptyMessage(11);
									ApplicationClass.APP_XMPP.connect();

								} catch (XMPPException e1) {
									e1.printStackTrace();

								} catch (NullPointerException e) {

									Log.e("msn", "error pointer " + e);

								} catch (IllegalStateException e) {

									Log.e("msn", "error pointer " + e);
								}
								Handler_network_icon.sendEmptyMessage(12);
								try {
									// Login runs even when the connect above threw; the exceptions
									// it throws are caught and logged, and presence and the
									// listener check still follow.
									ApplicationClass.APP_XMPP
											.login(USERNAME, PASSWORD,
													UUID.randomUUID()
															.toString());
								} catch (XMPPException e) {

								} catch (NullPointerException e) {

									Log.e("msn", "error pointer " + e);

								} catch (IllegalStateException e) {

									Log.e("msn", "Illegal state pointer " + e);
								}
								try {
									Handler_network_icon.sendEmptyMessage(12);
									Presence presence = new Presence(
											Presence.Type.available);

									ApplicationClass.APP_XMPP
											.sendPacket(presence);
								} catch (Exception err) {

								}

								try {
									if (ApplicationClass.APP_XMPP
											.getChatManager().getChatListeners()
											.isEmpty()) {
										if (ApplicationClass.APP_XMPP
												.isConnected()) {
											ApplicationClass.APP_XMPP
													.getChatManager()
													.addChatListener(
															new ChatManagerListenerImpl());
										}

									}
								} catch (RuntimeException error) {

								}
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		connecting.start();
	}

	private void reconnect() {

		Log.i("SERVICE", "reconnect");

	}

	/**
	 * Smack connection callbacks plus a SASL callback handler; each connection callback only
	 * prints a line and handle() does nothing with the callbacks it receives.
	 */
	public class connListner implements ConnectionListener, CallbackHandler {

		public void connectionClosed() {
			System.out.println("SErvice connetion closed");
		}

		public void connectionClosedOnError(Exception e) {
			System.out.println("SErvice connetion closed on EROR"
					+ e.getMessage());

		}

		public void reconnectingIn(int seconds) {
			System.out.println("SErvice REconnetion ");
		}

		public void reconnectionFailed(Exception e) {
			System.out.println("SErvice REconnetion FAILED");

		}

		public void reconnectionSuccessful() {
			System.out.println("SErvice REconnetion SUCCESS");

		}

		public void handle(
				org.apache.harmony.javax.security.auth.callback.Callback[] callbacks)
				throws IOException, UnsupportedCallbackException {

		}

	}

	// ///////////////////////////// CHAT LISTENER /////////////////////////

	class ChatManagerListenerImpl implements ChatManagerListener {
		/**
		 * Called for each new chat, whether opened locally or by the peer; it attaches a listener
		 * that decodes the last token of each body as a 3-digit length, a 3-digit function code
		 * and a payload.
		 */
		@Override
		public void chatCreated(final Chat chat, final boolean createdLocally) {
			chat.addMessageListener(new MessageListener() {

				@Override
				public void processMessage(Chat messageChat,
						org.jivesoftware.smack.packet.Message message) {
					System.out
							.println(" SERVICE  Received message: "
									+ (message != null ? message.getBody() : "NULL"));

					// A message with no body is ignored; the printed line above only avoids
					// dereferencing a null message for its own text.
					text = message.getBody();
					if (text == null) {
						return;
					}
					// Only the last whitespace-separated token is kept, so leading words are
					// ignored; for the body "state 0130010050102001020" the token is
					// "0130010050102001020".
					String[] splited = text.split("\\s+");

					RESPONSE_FROM_XMPP = splited[splited.length - 1];
					// A token shorter than 6 characters cannot hold both length and function code,
					// so the message is dropped.
					if (RESPONSE_FROM_XMPP.length() < 6) {
						return;
					}

					String length = RESPONSE_FROM_XMPP.substring(0, 3);

					String FUNCTION_CODE = RESPONSE_FROM_XMPP.substring(3, 6);

					// 001 and 003 are parsed the same way: length "013" matches one 13-character
					// record (3+2+2+3+3) at offset 6; any other length treats the rest of the
					// token as a run of 13-character records.
					if (FUNCTION_CODE.equals("001")) {

						if (!length.equals("013")) {

							System.out.println("MOODS DATA : ");
							String cuttedString = RESPONSE_FROM_XMPP
									.substring(6,
											RESPONSE_FROM_XMPP.length());
							System.out.println("cutted String : "
									+ cuttedString);
							// Payload cut into 13-character records; for example 26 payload
							// characters give two records and 39 give three.
							String[] switchRecords = splitStringEvery(cuttedString,
									13);

							System.out.println("TOTal switches ON RESPONSE: "
									+ switchRecords.length);

							for (int i = 0; i < switchRecords.length; i++) {

								System.out.println("SWITCEHS: " + i);
								// Record layout: [0,3), [3,5), status at [5,7), [7,10) and
								// [10,13). Each field loses its leading zeros through ^0+(?!$),
								// which keeps a final digit, so "005" becomes "5" and "000"
								// becomes "0".
								int len1 = 0, len2 = 3;
								NEWONE = (switchRecords[i].substring(len1, len2))
										.replaceFirst("^0+(?!$)", "");

								int len3 = 3, len4 = 5;
								NEWTWO = (switchRecords[i].substring(len3, len4))
										.replaceFirst("^0+(?!$)", "");

								int len5 = 5, len6 = 7;
								String StringStatus = (switchRecords[i].substring(
										len5, len6)).replaceFirst("^0+(?!$)",
										"");

								// Both branches store the stripped status, so "02" becomes "2" and
								// "01" becomes "1".
								NEWTHREE = "";
								if (StringStatus.equals("2")) {
									NEWTHREE = "2";
								} else {
									NEWTHREE = StringStatus;
								}
								System.out.println("SWITCH STATUS = "
										+ NEWTHREE);

								int len7 = 7, len8 = 10;
								NEWFOUR = (switchRecords[i].substring(len7, len8))
										.replaceFirst("^0+(?!$)", "");

								NEWFIVE = switchRecords[i].substring(len8,
										len8 + 3).replaceFirst("^0+(?!$)", "");

								// A new DatabaseHelper on ApplicationClass.Static_Context is
								// stored in the shared static before each record's update.
								ApplicationClass.dbHelper = new DatabaseHelper(
										ApplicationClass.Static_Context);
								ApplicationClass.dbHelper
										.updateSwitchesFromXMPP(NEWONE, NEWTWO,
												NEWTHREE, NEWFOUR, NEWFIVE);

							}

							// After a batch, both adapters' static handlers always get message 0,
							// whereas the single-record path below sends it only when
							// Constant.checkOnoff is false.
							RoomDevicesAdapter.condenserActivityHandler
									.sendEmptyMessage(0);
							HomeDevicesAdapter.condenserActivityHandlerHome
									.sendEmptyMessage(0);
							return;
						} else {

							// Single record read straight from the token: for
							// "0130010050102001020" the fields are "5", "1", "2", "1" and "20".
							int len1 = 6, len2 = 9;
							NEWONE = (RESPONSE_FROM_XMPP.substring(len1, len2))
									.replaceFirst("^0+(?!$)", "");

							int len3 = 9, len4 = 11;
							NEWTWO = (RESPONSE_FROM_XMPP.substring(len3, len4))
									.replaceFirst("^0+(?!$)", "");

							int len5 = 11, len6 = 13;
							String StringStatus = (RESPONSE_FROM_XMPP
									.substring(len5, len6)).replaceFirst(
									"^0+(?!$)", "");

							NEWTHREE = "";
							if (StringStatus.equals("2")) {
								NEWTHREE = "2";
							} else {
								NEWTHREE = StringStatus;
							}

							int len7 = 13, len8 = 16;
							NEWFOUR = (RESPONSE_FROM_XMPP.substring(len7, len8))
									.replaceFirst("^0+(?!$)", "");

							NEWFIVE = RESPONSE_FROM_XMPP
									.substring(len8, len8 + 3).replaceFirst(
											"^0+(?!$)", "");

							// This path reuses the existing ApplicationClass.dbHelper instead of
							// creating one, so that static must already hold a helper.
							ApplicationClass.dbHelper.updateSwitchesFromXMPP(
									NEWONE, NEWTWO, NEWTHREE, NEWFOUR, NEWFIVE);
							if (!Constant.checkOnoff) {
								RoomDevicesAdapter.condenserActivityHandler
								.sendEmptyMessage(0);
								HomeDevicesAdapter.condenserActivityHandlerHome
										.sendEmptyMessage(0);

							}

						}

					} else if (FUNCTION_CODE.equals("003")) {
						// 003 batch: the same 13-character record split and the same field offsets
						// as the 001 batch above, followed by the same unconditional refresh of
						// both adapters.
						if (!length.equals("013")) {
							System.out.println("MOODS DATA : ");
							String cuttedString = RESPONSE_FROM_XMPP
									.substring(6,
											RESPONSE_FROM_XMPP.length());
							System.out.println("cutted String : "
									+ cuttedString);
							String[] switchRecords = splitStringEvery(cuttedString,
									13);

							System.out.println("TOTal switches ON RESPONSE: "
									+ switchRecords.length);

							for (int i = 0; i < switchRecords.length; i++) {

								System.out.println("SWITCEHS: " + i);
								int len1 = 0, len2 = 3;
								NEWONE = (switchRecords[i].substring(len1, len2))
										.replaceFirst("^0+(?!$)", "");

								int len3 = 3, len4 = 5;
								NEWTWO = (switchRecords[i].substring(len3, len4))
										.replaceFirst("^0+(?!$)", "");

								int len5 = 5, len6 = 7;
								String StringStatus = (switchRecords[i].substring(
										len5, len6)).replaceFirst("^0+(?!$)",
										"");

								NEWTHREE = "";
								if (StringStatus.equals("2")) {
									NEWTHREE = "2";
								} else {
									NEWTHREE = StringStatus;
								}
								System.out.println("SWITCH STATUS = "
										+ NEWTHREE);
								int len7 = 7, len8 = 10;
								NEWFOUR = (switchRecords[i].substring(len7, len8))
										.replaceFirst("^0+(?!$)", "");

								NEWFIVE = switchRecords[i].substring(len8,
										len8 + 3).replaceFirst("^0+(?!$)", "");

								ApplicationClass.dbHelper = new DatabaseHelper(
										ApplicationClass.Static_Context);
								ApplicationClass.dbHelper
										.updateSwitchesFromXMPP(NEWONE, NEWTWO,
												NEWTHREE, NEWFOUR, NEWFIVE);

							}

							RoomDevicesAdapter.condenserActivityHandler
									.sendEmptyMessage(0);
							HomeDevicesAdapter.condenserActivityHandlerHome
									.sendEmptyMessage(0);
							return;

						}

						else {
							{
								// 003 single record: same offsets as the 001 single path;
								// "0130030050102001020" gives "5", "1", "2", "1" and "20", again
								// on the existing dbHelper.
								int len1 = 6, len2 = 9;
								NEWONE = (RESPONSE_FROM_XMPP.substring(len1,
										len2))
										.replaceFirst("^0+(?!$)", "");

								int len3 = 9, len4 = 11;
								NEWTWO = (RESPONSE_FROM_XMPP.substring(len3,
										len4))
										.replaceFirst("^0+(?!$)", "");

								int len5 = 11, len6 = 13;
								String StringStatus = (RESPONSE_FROM_XMPP
										.substring(len5, len6)).replaceFirst(
										"^0+(?!$)", "");

								NEWTHREE = "";
								if (StringStatus.equals("2")) {
									NEWTHREE = "2";
								} else {
									NEWTHREE = StringStatus;
								}

								int len7 = 13, len8 = 16;
								NEWFOUR = (RESPONSE_FROM_XMPP.substring(len7,
										len8))
										.replaceFirst("^0+(?!$)", "");

								NEWFIVE = RESPONSE_FROM_XMPP
										.substring(len8, len8 + 3)
										.replaceFirst("^0+(?!$)", "");

								ApplicationClass.dbHelper
										.updateSwitchesFromXMPP(NEWONE, NEWTWO,
												NEWTHREE, NEWFOUR, NEWFIVE);
								if (!Constant.checkOnoff) {
									RoomDevicesAdapter.condenserActivityHandler
											.sendEmptyMessage(0);
									HomeDevicesAdapter.condenserActivityHandlerHome
											.sendEmptyMessage(0);

								}

							}

						}

					} else {
						// 006 carries AC data: address at [6,9) and a 16-character key at [9,25),
						// so the token needs at least 25 characters; only the key is used to look
						// up stored settings.
						if (FUNCTION_CODE.equals("006")) {
							System.out.println(" RESPONSE FOR AC:"
									+ RESPONSE_FROM_XMPP);
							int len1 = 6, len2 = 9;
							NEWAddress = (RESPONSE_FROM_XMPP.substring(len1,
									len2)).replaceFirst("^0+(?!$)", "");

							System.out.println("AC ADDRESS = " + NEWAddress);
							int keyStart = 9, keyEnd = 25;
							NEWKey = (RESPONSE_FROM_XMPP.substring(keyStart,
									keyEnd)).replaceFirst("^0+(?!$)", "");

							System.out.println("AC ADDRESS = " + NEWAddress
									+ " KEY TO DB : " + NEWKey);

							try {

								ApplicationClass.dbHelper = new DatabaseHelper(
										ApplicationClass.Static_Context);

								// GetAcData returns the rows for NEWKey; the cursor is closed in
								// the finally block below.
								cur = ApplicationClass.dbHelper
										.GetAcData(NEWKey);

								Logger.debugE("TOTAL MOODSs IN DB"
										+ cur.getCount());

								if (cur != null && cur.getCount() > 0) {
									Logger.debugE("TOTAL moods IN DB"
											+ cur.getCount());

									cur.moveToFirst();
									// Each row's ac_mode, ac_fan_speed, ac_hswing and ac_temp are
									// parsed as integers and committed to the count preferences
									// with ACOnOffCount fixed at 1; with several rows, the last
									// row's values are the ones left.
									for (int i = 0; i < cur.getCount(); i++) {

										// A column that is not a number throws
										// NumberFormatException, caught below; values committed
										// for earlier rows stay.
										int AcModeCount = Integer.parseInt(cur
												.getString(cur
														.getColumnIndex("ac_mode")));

										int AcFanCount = Integer.parseInt(cur
												.getString(cur
														.getColumnIndex("ac_fan_speed")));

										int AcHswingCount = Integer.parseInt(cur
												.getString(cur
														.getColumnIndex("ac_hswing")));

										int AcTempCount = Integer.parseInt(cur
												.getString(cur
														.getColumnIndex("ac_temp")));

										int AcOnOffCount = 1;

										countSettings = ApplicationClass.Static_Context
												.getSharedPreferences("count",
														Context.MODE_PRIVATE);

										SharedPreferences.Editor editor = countSettings
												.edit();
										editor.putInt("ACOnOffCount",
												AcOnOffCount);
										editor.putInt("ACFanCount",
												AcFanCount);
										editor.putInt("ACSwingCount",
												AcHswingCount);
										editor.putInt("ACModeCount", AcModeCount);
										editor.putInt("ACTempCount",
												AcTempCount);
										editor.commit();

										cur.moveToNext();
									}
									FragmentRemoteAc fragment_obj = new FragmentRemoteAc();

									fragment_obj.refresh();

								}
							} catch (Exception exp) {
								exp.printStackTrace();
							} finally {

								// Runs whether the lookup worked or threw: closes the shared
								// static helper, then the cursor, and sets cur back to null for
								// the next 006 message.
								if (ApplicationClass.dbHelper != null) {
									ApplicationClass.dbHelper.close();

								}
								if (cur != null) {
									cur.close();
									cur = null;
								}

							}
						} else {
							// 009 posts a notification that opens VideoActivity with a fixed
							// stream url extra; FLAG_UPDATE_CURRENT refreshes the extras of an
							// existing pending intent, and id 1 makes a repeat replace the earlier
							// notification.
							if (FUNCTION_CODE.equals("009")) {

								Intent notificationIntent = new Intent(
										SwitchesService.this,
										VideoActivity.class);
								notificationIntent.putExtra("url",
										"http://203.0.113.10:8080");
								PendingIntent contentIntent = PendingIntent
										.getActivity(SwitchesService.this, 0,
												notificationIntent,
												PendingIntent.FLAG_UPDATE_CURRENT);

								NotificationCompat.Builder builder = new NotificationCompat.Builder(
										SwitchesService.this);

								// The second setDefaults call replaces the first, so sound and
								// lights remain on and vibration does not; auto-cancel removes the
								// notification when it is tapped.
								builder.setAutoCancel(true)
										.setDefaults(
												android.app.Notification.DEFAULT_ALL)
										.setWhen(System.currentTimeMillis())
										.setSmallIcon(R.drawable.icn_has)
										.setTicker("Home Control")
										.setContentTitle(
												"Somebody is knocking on the door.")
										.setContentText(
												"Please check and open the door.")
										.setDefaults(
												android.app.Notification.DEFAULT_SOUND
														| android.app.Notification.DEFAULT_LIGHTS)
										.setContentIntent(contentIntent);
								NotificationManager notificationManager = (NotificationManager) SwitchesService.this
										.getSystemService(Context.NOTIFICATION_SERVICE);
								notificationManager.notify(1, builder.build());

							}
						}

					}

				}
			});

		}
	}

	Handler handNWerror = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {

			} else if (msg.what == 1) {

			}
		}
	};

	/**
	 * Created on the main thread with the service, so the worker sends icon codes here instead of
	 * touching views. Codes: 9 shows gray (offline), 10 hides gray, 11 shows green, 12 hides
	 * green, 13 shows blue, 14 hides all three. A NullPointerException from a loader view missing
	 * on Constant is swallowed.
	 */
	Handler Handler_network_icon = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			// Shows only gray: blue and green are hidden first when they are visible.
			case 9:
				try {
					if (Constant.LOADER_XMPP_BLUE.getVisibility() == View.VISIBLE)
						Constant.LOADER_XMPP_BLUE.setVisibility(View.GONE);
					if (Constant.LOADER_XMPP_GREEN.getVisibility() == View.VISIBLE) {
						Constant.LOADER_XMPP_GREEN.setVisibility(View.GONE);
					}
					Constant.LOADER_XMPP_GRAY.setVisibility(View.VISIBLE);
				} catch (NullPointerException e) {

				}

				break;

			case 10:
				try {
					Constant.LOADER_XMPP_GRAY.setVisibility(View.GONE);
				} catch (NullPointerException e) {

				}
				break;

			// Green loader marks work on the local connection; blue and gray are hidden first.
			case 11:
				System.out.println("SHOWNIG GREEN LOADER");
				try {
					if (Constant.LOADER_XMPP_BLUE.getVisibility() == View.VISIBLE)
						Constant.LOADER_XMPP_BLUE.setVisibility(View.GONE);
					if (Constant.LOADER_XMPP_GRAY.getVisibility() == View.VISIBLE)
						Constant.LOADER_XMPP_GRAY.setVisibility(View.GONE);
					Constant.LOADER_XMPP_GREEN.setVisibility(View.VISIBLE);
				} catch (NullPointerException e) {

				}
				break;

			case 12:
				try {
					System.out.println("HIDE GREEN LOADER");
					Constant.LOADER_XMPP_GREEN.setVisibility(View.GONE);
				} catch (NullPointerException e) {

				}

				break;

			// Blue loader marks work on the remote connection; green and gray are hidden first.
			case 13:
				try {
					if (Constant.LOADER_XMPP_GREEN.getVisibility() == View.VISIBLE)
						Constant.LOADER_XMPP_GREEN.setVisibility(View.GONE);
					if (Constant.LOADER_XMPP_GRAY.getVisibility() == View.VISIBLE)
						Constant.LOADER_XMPP_GRAY.setVisibility(View.GONE);
					Constant.LOADER_XMPP_BLUE.setVisibility(View.VISIBLE);
				} catch (NullPointerException e) {

				}
				break;

			// Hides every loader, sent once the remote connection is authenticated or a remote
			// attempt has finished.
			case 14:
				try {
					if (Constant.LOADER_XMPP_GREEN.getVisibility() == View.VISIBLE)
						Constant.LOADER_XMPP_GREEN.setVisibility(View.GONE);
					if (Constant.LOADER_XMPP_GRAY.getVisibility() == View.VISIBLE)
						Constant.LOADER_XMPP_GRAY.setVisibility(View.GONE);
					Constant.LOADER_XMPP_BLUE.setVisibility(View.GONE);
				} catch (NullPointerException e) {

				}
				break;

			case 7:
				AlertDialog.Builder builder2 = new AlertDialog.Builder(
						SwitchesService.this.getBaseContext());

				builder2.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				builder2.setTitle("Home Control");
				builder2.setMessage("Please Connect to Internet");

				break;
			}

		}

	};

	/**
	 * AsyncTask form of the worker in XMPPConnection(): same mobile-first choice, but judged by
	 * NetworkInfo.State with both radios looked up afresh and null-checked, and the roster logged
	 * after a local login. The connecting thread guard does not cover it.
	 */
	private class NetworkOperation extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			System.out.println("SERVICE CONNECTION CALL");
			if (isOnline(SwitchesService.this)) {

				Handler_network_icon.sendEmptyMessage(10);

				ConnectivityManager connMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// null where the device has no such radio (a Wi-Fi-only tablet has no mobile one)
				NetworkInfo mobileInfo = connMan
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiInfo = connMan
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
				NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

				// CONNECTING counts as up, just as isConnectedOrConnecting() does in the thread
				// version.
				if (mobile == NetworkInfo.State.CONNECTED
						|| mobile == NetworkInfo.State.CONNECTING) {

					System.out.println("MOBILE DATA CONNCETED");

					if (ApplicationClass.SEN_SEVEN_XMPP.isConnected()) {
						if (ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated()) {
							// Already authenticated: hides every loader and changes no connection
							// state.
							Handler_network_icon.sendEmptyMessage(14);
							isUpdating = false;

						} else {
							
							try {
								// Message 13 shows the blue loader before connect; message 14
								// after login hides it again even when connect or login failed.
								Handler_network_icon.sendEmptyMessage(13);
								ApplicationClass.SEN_SEVEN_XMPP.connect();
							} catch (XMPPException e1) {
								e1.printStackTrace();
							} catch (NullPointerException e) {

								Log.e("msn", "error pointer " + e);

							} catch (IllegalStateException e) {

								Log.e("msn", "error pointer " + e);
							}
							try {
								ApplicationClass.SEN_SEVEN_XMPP.login(USERNAME,
										PASSWORD, UUID.randomUUID().toString());
							} catch (XMPPException exp) {

								exp.printStackTrace();
							}

							catch (NullPointerException e) {

								Log.e("msn", "error pointer " + e);

							} catch (IllegalStateException e) {

								Log.e("msn", "Illegal state pointer " + e);
							}

							Handler_network_icon.sendEmptyMessage(14);
							try {
								Presence presence = new Presence(
										Presence.Type.available);

								ApplicationClass.SEN_SEVEN_XMPP
										.sendPacket(presence);
							} catch (Exception err) {

							}

							try {
								if (ApplicationClass.SEN_SEVEN_XMPP
										.getChatManager().getChatListeners()
										.isEmpty()) {
									if (ApplicationClass.SEN_SEVEN_XMPP
											.isConnected()) {
										ApplicationClass.SEN_SEVEN_XMPP
												.getChatManager()
												.addChatListener(
														new ChatManagerListenerImpl());
									}

								}
							} catch (RuntimeException error) {

							}

						}
						System.out
								.println("1st server connection attempted and conntected");
					} else {
						Log.e("SERVICE XMPP : ",
								"init REMOTE XMPP CONNCET as xmpp not connected");
						// Checks isOnline again here; when offline only "still connecting" is
						// printed.
						if (isOnline(SwitchesService.this)) {
							try {
								Handler_network_icon.sendEmptyMessage(13);
								ApplicationClass.SEN_SEVEN_XMPP.connect();

							} catch (XMPPException | IllegalStateException
									| NullPointerException e1) {

								
							}
							try {
								
								// An already authenticated session, or an exception from this
								// check, makes doInBackground return null with no login.
								if (ApplicationClass.SEN_SEVEN_XMPP
										.isAuthenticated()) {
									return null;
								} else {
									System.out
											.println("init REMOTE XMPP NOW RESY TO LOGIN");
								}
							} catch (NullPointerException
									| IllegalStateException e1) {
								return null;

							}
							try {
								ApplicationClass.SEN_SEVEN_XMPP.login(USERNAME,
										PASSWORD, UUID.randomUUID().toString());

								try {
									Presence presence = new Presence(
											Presence.Type.available);
									ApplicationClass.SEN_SEVEN_XMPP
											.sendPacket(presence);

								} catch (Exception err) {

								}

								Handler_network_icon.sendEmptyMessage(14);
								try {
									if (ApplicationClass.SEN_SEVEN_XMPP
											.getChatManager()
											.getChatListeners().isEmpty()) {
										if (ApplicationClass.SEN_SEVEN_XMPP
												.isConnected()) {
											ApplicationClass.SEN_SEVEN_XMPP
													.getChatManager()
													.addChatListener(
															new ChatManagerListenerImpl());
										}

									}
								} catch (RuntimeException error) {

								}
								isUpdating = false;

							} catch (XMPPException | NullPointerException
									| IllegalStateException e1) {

							}
						} else {
							System.out.println("still connecting");
						}

					}

				} else if (wifi == NetworkInfo.State.CONNECTED
						|| wifi == NetworkInfo.State.CONNECTING) {
					
					
					// Wi-Fi branch: local connection first; if it is still not connected after the
					// attempt, the remote connection is tried as in XMPPConnection().
					System.out.println("USERNAMR " + USERNAME);

					// Local connected but not authenticated: reconnect, log in, send presence, add
					// the listener once, then write each roster entry and its presence to the
					// debug log.
					if (ApplicationClass.APP_XMPP.isConnected()) {
						if (ApplicationClass.APP_XMPP.isAuthenticated()) {
							System.out.println("SERVICE LOGGED IN");
							isUpdating = false;
						} else {
							try {
								Handler_network_icon.sendEmptyMessage(11);
								ApplicationClass.APP_XMPP.connect();
							} catch (XMPPException e1) {
								e1.printStackTrace();
							} catch (NullPointerException e) {

								Log.e("msn", "error pointer " + e);

							} catch (IllegalStateException e) {

								Log.e("msn", "error pointer " + e);
							}

							try {
								ApplicationClass.APP_XMPP.login(USERNAME,
										PASSWORD, UUID.randomUUID().toString());
							} catch (XMPPException exp) {

							} catch (NullPointerException e) {

								Log.e("msn", "error pointer " + e);

							} catch (IllegalStateException e) {

								Log.e("msn", "Illegal state pointer " + e);
							}
							try {
								Handler_network_icon.sendEmptyMessage(12);
								Presence presence = new Presence(
										Presence.Type.available);

								ApplicationClass.APP_XMPP.sendPacket(presence);
							} catch (Exception err) {

							}

							try {
								if (ApplicationClass.APP_XMPP.getChatManager()
										.getChatListeners().isEmpty()) {
									if (ApplicationClass.APP_XMPP
											.isConnected()) {
										ApplicationClass.APP_XMPP
												.getChatManager()
												.addChatListener(
														new ChatManagerListenerImpl());
									}

								}
							} catch (RuntimeException error) {

							}

							// Each entry's user, name, status and type are logged along with its
							// presence status and type, plus one extra line when that presence is
							// available.
							Roster roster = ApplicationClass.APP_XMPP.getRoster();
							Collection<RosterEntry> entries = roster.getEntries();
							for (RosterEntry entry : entries) {
								Log.d("XMPPChatDemoActivity",
										"--------------------------------------");
								Log.d("XMPPChatDemoActivity",
										"RosterEntry " + entry);
								Log.d("XMPPChatDemoActivity",
										"User: " + entry.getUser());
								Log.d("XMPPChatDemoActivity",
										"Name: " + entry.getName());
								Log.d("XMPPChatDemoActivity",
										"Status: " + entry.getStatus());
								Log.d("XMPPChatDemoActivity",
										"Type: " + entry.getType());
								Presence entryPresence = roster.getPresence(entry
										.getUser());

								Log.d("XMPPChatDemoActivity",
										"Presence Status: "
												+ entryPresence.getStatus());
								Log.d("XMPPChatDemoActivity",
										"Presence Type: "
												+ entryPresence.getType());
								Presence.Type type = entryPresence.getType();
								if (type == Presence.Type.available)
									Log.d("XMPPChatDemoActivity",
											"Presence AVIALABLE");
								Log.d("XMPPChatDemoActivity",
										"Presence : " + entryPresence);

							}
						}
					} else if (isOnline(SwitchesService.this)) {
						try {
							Handler_network_icon.sendEmptyMessage(11);
							ApplicationClass.APP_XMPP.connect();

						} catch (XMPPException | IllegalStateException
								| NullPointerException exp) {

						}

						try {
							if (ApplicationClass.APP_XMPP.isAuthenticated()) {

							} else {
								try {

									ApplicationClass.APP_XMPP
											.login(USERNAME,
													PASSWORD,
													UUID.randomUUID()
															.toString());

									try {
										Handler_network_icon
												.sendEmptyMessage(12);
										Presence presence = new Presence(
												Presence.Type.available);

										ApplicationClass.APP_XMPP
												.sendPacket(presence);
									} catch (Exception err) {

									}

									try {
										if (ApplicationClass.APP_XMPP
												.getChatManager()
												.getChatListeners()
												.isEmpty()) {
											if (ApplicationClass.APP_XMPP
													.isConnected()) {
												ApplicationClass.APP_XMPP
														.getChatManager()
														.addChatListener(
																new ChatManagerListenerImpl());
											}

										}
									} catch (RuntimeException error) {

									}

									// Reached only after login returned without exception; the
									// roster dump that follows matches the one in the connected
									// branch.
									isUpdating = false;
									Log.i("SERVICE",
											"Logged in SERVICE successfully");

									Roster roster = ApplicationClass.APP_XMPP.getRoster();
									Collection<RosterEntry> entries = roster
											.getEntries();
									for (RosterEntry entry : entries) {
										Log.d("XMPPChatDemoActivity",
												"--------------------------------------");
										Log.d("XMPPChatDemoActivity",
												"RosterEntry " + entry);
										Log.d("XMPPChatDemoActivity",
												"User: " + entry.getUser());
										Log.d("XMPPChatDemoActivity",
												"Name: " + entry.getName());
										Log.d("XMPPChatDemoActivity",
												"Status: "
														+ entry.getStatus());
										Log.d("XMPPChatDemoActivity",
												"Type: " + entry.getType());
										Presence entryPresence = roster
												.getPresence(entry.getUser());

										Log.d("XMPPChatDemoActivity",
												"Presence Status: "
														+ entryPresence
																.getStatus());
										Log.d("XMPPChatDemoActivity",
												"Presence Type: "
														+ entryPresence
																.getType());
										Presence.Type type = entryPresence
												.getType();
										if (type == Presence.Type.available)
											Log.d("XMPPChatDemoActivity",
													"Presence AVIALABLE");
										Log.d("XMPPChatDemoActivity",
												"Presence : "
														+ entryPresence);

									}
								} catch (XMPPException exp) {

								}
							}
						} catch (NullPointerException
								| IllegalStateException e) {

						}

						// Only a still-disconnected local connection leads to the remote attempt;
						// otherwise this branch just prints.
						if (ApplicationClass.APP_XMPP.isConnected()) {
							System.out
									.println("CONNECTED TO LOCAL XMPPP WITH WIFI");

						} else {
							System.out
									.println("CONNECTing  TO SERVER  XMPPP WITH WIFI");

							// Remote fallback over Wi-Fi: when connected but not authenticated it
							// reconnects and logs in; when not connected it connects and logs in
							// only if connect left it unauthenticated.
							if (ApplicationClass.SEN_SEVEN_XMPP.isConnected()) {
								if (ApplicationClass.SEN_SEVEN_XMPP
										.isAuthenticated()) {
									isUpdating = false;

								} else {
									try {
										Handler_network_icon
												.sendEmptyMessage(13);
										ApplicationClass.SEN_SEVEN_XMPP
												.connect();
									} catch (XMPPException e1) {
										e1.printStackTrace();
									} catch (NullPointerException e) {

										Log.e("msn", "error pointer " + e);

									} catch (IllegalStateException e) {

										Log.e("msn", "error pointer " + e);
									}
									try {
										ApplicationClass.SEN_SEVEN_XMPP
												.login(USERNAME,
														PASSWORD,
														UUID.randomUUID()
																.toString());
									} catch (XMPPException exp) {

										exp.printStackTrace();
									}

									catch (NullPointerException e) {

										Log.e("msn", "error pointer " + e);

									} catch (IllegalStateException e) {

										Log.e("msn",
												"Illegal state pointer " + e);
									}
									Presence presence = new Presence(
											Presence.Type.available);

									ApplicationClass.SEN_SEVEN_XMPP
											.sendPacket(presence);
									Handler_network_icon.sendEmptyMessage(14);
									try {
										if (ApplicationClass.SEN_SEVEN_XMPP
												.getChatManager()
												.getChatListeners().isEmpty()) {
											if (ApplicationClass.SEN_SEVEN_XMPP
													.isConnected()) {
												ApplicationClass.SEN_SEVEN_XMPP
														.getChatManager()
														.addChatListener(
																new ChatManagerListenerImpl());
											}

										}
									} catch (RuntimeException error) {

									}

									Roster roster = ApplicationClass.SEN_SEVEN_XMPP
											.getRoster();
									Collection<RosterEntry> entries = roster
											.getEntries();
									for (RosterEntry entry : entries) {

										Presence entryPresence = roster
												.getPresence(entry.getUser());

										Presence.Type type = entryPresence.getType();
										if (type == Presence.Type.available) {

										}
									}
								}

							} else {
								System.out
										.println("CONNECTED TO SERVER  XMPPP WITH WIFI");
								// Needs isOnline again before connecting; every exception is
								// printed with a numbered marker so the failing step shows in the
								// log.
								if (isOnline(SwitchesService.this)) {

									try {
										Handler_network_icon
												.sendEmptyMessage(13);
										ApplicationClass.SEN_SEVEN_XMPP
												.connect();
									} catch (XMPPException e) {
										e.printStackTrace();
										System.out
												.println("server EXCEPTIONI  1");
									} catch (IllegalStateException e) {
										System.out
												.println("server EXCEPTIONI  2");
										e.printStackTrace();
									} catch (NullPointerException e) {
										e.printStackTrace();
										System.out
												.println("server EXCEPTIONI  3");
									}

									try {
										if (ApplicationClass.SEN_SEVEN_XMPP
												.isAuthenticated()) {

										} else {
											try {
												ApplicationClass.SEN_SEVEN_XMPP
														.login(USERNAME,
																PASSWORD,
																UUID.randomUUID()
																		.toString());

												Presence presence = new Presence(
														Presence.Type.available);

												ApplicationClass.SEN_SEVEN_XMPP
														.sendPacket(presence);
												Handler_network_icon
														.sendEmptyMessage(14);
												try {
													if (ApplicationClass.SEN_SEVEN_XMPP
															.getChatManager()
															.getChatListeners()
															.isEmpty()) {
														if (ApplicationClass.SEN_SEVEN_XMPP
																.isConnected()) {
															ApplicationClass.SEN_SEVEN_XMPP
																	.getChatManager()
																	.addChatListener(
																			new ChatManagerListenerImpl());
														}

													}
												} catch (RuntimeException error) {
													error.printStackTrace();

												}

												isUpdating = false;

												Roster roster = ApplicationClass.SEN_SEVEN_XMPP
														.getRoster();
												Collection<RosterEntry> entries = roster
														.getEntries();
												for (RosterEntry entry : entries) {

													Presence entryPresence = roster
															.getPresence(entry
																	.getUser());

													Presence.Type type = entryPresence
															.getType();
													if (type == Presence.Type.available) {

													}
												}
											} catch (XMPPException e) {
												e.printStackTrace();
												System.out
														.println("server EXCEPTIONI  twice 1");
											} catch (NullPointerException er) {
												er.printStackTrace();
												System.out
														.println("server EXCEPTIONI  twice 2");
											} catch (IllegalStateException e) {
												e.printStackTrace();
												System.out
														.println("server EXCEPTIONI  twice 3");
											}

										}
									} catch (NullPointerException er) {
										er.printStackTrace();
										System.out
												.println("server EXCEPTIONI  twice not 0");
									} catch (IllegalStateException e) {
										e.printStackTrace();
										System.out
												.println("server EXCEPTIONI  twice not 1");
									}

								}
							}
						}

					} else {

						// Wi-Fi reported up but no usable network: message 9 shows the gray
						// offline loader.
						Handler_network_icon.sendEmptyMessage(9);
						System.out.println("NO INTERNET");

					}

				}
			} else {

				System.out.println("CONNECTING OR NO INTENRT");
			}
			return null;
		}

		/**
		 * Runs on the main thread after doInBackground, which returns null on every path, so this
		 * line is printed whatever the outcome.
		 */
		@Override
		protected void onPostExecute(String result) {

			System.out.println("SUCCESFULLY LOGIN : FOR XMPP");

		}

	}

	/**
	 * Cuts s into ceil(length/interval) pieces: each piece but the last is exactly interval
	 * characters long and the last takes the remainder. Example: 30 characters at interval 13 give
	 * pieces of 13, 13 and 4; an empty string gives an empty array.
	 */
	public String[] splitStringEvery(String s, int interval) {
		// Divides as double so that a partial tail still counts as a piece: 30/13.0 is about 2.31,
		// which ceil raises to 3.
		int arrayLength = (int) Math.ceil(((s.length() / (double) interval)));
		String[] result = new String[arrayLength];
		// Empty input returns the zero-length array here, before lastIndex would become -1.
		if (arrayLength == 0) {
			return result;
		}

		int j = 0;
		int lastIndex = result.length - 1;
		// Fills every piece but the last with fixed windows [j, j+interval), moving j forward by
		// interval each time.
		for (int i = 0; i < lastIndex; i++) {
			result[i] = s.substring(j, j + interval);
			j += interval;
		} // Add the last bit
		// The last piece takes everything from j to the end, whether that is a full interval or
		// less.
		result[lastIndex] = s.substring(j);

		return result;
	}

	/**
	 * Fifth field of a switch record, [10,13) in a batch record or [16,19) in a single-record
	 * token, with leading zeros stripped; it is written and read by the listener just like NEWONE
	 * to NEWFOUR.
	 */
	String NEWFIVE = "";

}
