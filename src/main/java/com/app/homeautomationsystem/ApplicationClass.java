/*
 * Sets up process-wide state when the app starts. It stores the application context, reads the
 * saved base URL and hub address from private shared preferences into Constant, records a device
 * identifier, creates the static database helper and asks the assets adapter to create its
 * database, then logs a local IP address. Other classes read the public static fields directly;
 * APP_CONTEXT and dbHelper are assigned only here, so code that reads them depends on onCreate
 * having run first.
 */
package com.app.homeautomationsystem;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.utils.AssetsDBAdapter;
import com.app.utils.Constant;
import com.app.utils.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.jivesoftware.smack.XMPPConnection;

public class ApplicationClass extends Application{
	public static Context APP_CONTEXT;
	public static XMPPConnection APP_XMPP, SEN_SEVEN_XMPP;
	public static int SelectedMood = -1;
	public static int SelectedMoodHome = -1;
	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();
		Context context = getApplicationContext();
		APP_CONTEXT = getApplicationContext();
		// The screen density factor is stored so other code can scale graphics from
		// Constant.GraphicThreshold.
		Constant.GraphicThreshold = getResources().getDisplayMetrics().density;
		// Constant.pref must be set before the next two lines read from it.
		Constant.pref = context.getSharedPreferences(Constant.PREF_FILE, MODE_PRIVATE);
		// A saved value replaces the default; when the key is absent, the current Constant value
		// is kept.
		Constant.BASEURL = Constant.pref.getString(Constant.PREF_BASE_URL, Constant.BASEURL);
		Constant.SETBBB = Constant.pref.getString(Constant.PREF_HUB_ADDRESS, Constant.HOST);
		Constant.BASEURLBBB = "http://" + Constant.SETBBB;
		
		setDeviceID();
		
		dbHelper = new DatabaseHelper(getApplicationContext());

	 	 assetsdb=new AssetsDBAdapter(getApplicationContext());	
			
			// An IOException is only printed, so startup goes on even when the assets database
			// cannot be created.
			try {
				assetsdb.createDb();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		
		 // The logged text may be one of the fallback strings from GetLocalIpAddress rather than
		 // an address.
		 Logger.debugE("IP:"+GetLocalIpAddress());
		
	}
	
	public static ListView listRoomDevices;
	public static FragmentActivity Static_Context;
	AssetsDBAdapter assetsdb;
	SQLiteDatabase db;
	
	@SuppressLint("NewApi")
	public void setDeviceID(){
		TelephonyManager telephonyManager ;
		telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		
		
		// getDeviceId is called twice; when it returns null, Build.SERIAL is used as the
		// identifier instead.
		Constant.DEVICE_IMEI = (telephonyManager.getDeviceId() == null ? Build.SERIAL : telephonyManager.getDeviceId());
	}
	
	/**
	 * Walks every network interface and each of its addresses in enumeration order and returns the
	 * first non-loopback one, which can be IPv4 or IPv6. It returns "No IP Available" when every
	 * address is loopback or there are none, and the initial error text when listing the
	 * interfaces throws SocketException.
	 */
	private String GetLocalIpAddress() {
		String ipaddr = "ERROR Obtaining IP";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
 
            return "No IP Available";
             
        } catch (SocketException ex) {
        }
 
        return ipaddr;
    }
	public static DatabaseHelper dbHelper;
	
		public static ProgressDialog pd;
	
}
