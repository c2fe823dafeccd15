/*
 * Runs a repeating connectivity check and shows its result on a shared network icon.
 * onStartCommand creates the static Timer. The timer posts message 0 to handler every period, and
 * handler calls checkConnection. checkConnection runs the blocking HTTP posts on a new thread and
 * sends a result code to handNetworkIcon, which sets the image on Constant.imgNetwork. mTimer is
 * static and is created only while null, so repeated start commands in one process do not add
 * timers.
 */
package com.app.homeautomationsystem;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.app.homeautomation.http.WebServiceRequest;
import com.app.utils.Constant;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ServiceExample extends Service { 
    String respMsg="";
    /**
     * Static, so it outlives any one service instance; onStartCommand treats a non-null value as
     * already scheduled.
     */
    public static Timer mTimer;   
    PowerManager pm;
    ProgressDialog pd;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();   
    }


    @Override
    public void onDestroy() {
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
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
      pd = new ProgressDialog(getApplicationContext());
		pd.setMessage("Loading...");
		pd.setCanceledOnTouchOutside(false);
        if(mTimer==null){
            mTimer = new Timer();
            useTimer();
        }
        // START_STICKY asks the system to recreate the service after it is killed; a new Timer is
        // made only if mTimer is null again, as in a fresh process.
        return START_STICKY;
    }
    
            // checks the connection every 7 seconds, starting after 1 second
            public void useTimer() {
                // The TimerTask runs on the Timer's own thread, so it only posts message 0 rather
                // than calling checkConnection from that thread.
                mTimer.schedule(new TimerTask() {
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, 1000, 7000);
            }
      
    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the service
     * and checkConnection runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what 0 triggers a check; other codes are ignored.
            switch (msg.what) {
            case 0:
                checkConnection();
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        };
    };
    /**
     * Written on the handler's thread in checkConnection and read by the worker thread it starts;
     * it keeps its last value if getNetworkInfo throws.
     */
    public NetworkInfo mobile = null;
    /**
     * Picks a server by network: mobile posts to URL_CHECK_CONN; otherwise wifi tries
     * URL_CHECK_CONNBBB first and falls back to URL_CHECK_CONN. Results go to handNetworkIcon as 5, 6,
     * 1 or 7.
     */
    void checkConnection(){

		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Final so the anonymous worker thread can read it.
		final NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                 try {
			mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		} catch (Exception e) {
			e.printStackTrace();
		}

               // The network posts block, so each tick starts its own thread; nothing here waits
               // for an earlier one to end.
               new Thread(){
            	 
            	   public void run(){
	       try{
			JSONObject jobj = new JSONObject();
	
			// Mobile takes priority: wifi is checked only when mobile is null or neither connected
			// nor connecting.
			if (mobile != null && mobile.isConnectedOrConnecting()){
				String	resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_CHECK_CONN,
						jobj, handNWerror);
	
				if(WebServiceRequest.isSuccess(resp)){
					
					handNetworkIcon.sendEmptyMessage(5);
				}
				else {
					// Timeout and not-responding come back as the string form of those codes; they
					// send no message, so the icon keeps its previous image.
					if(resp.equals(""+ WebServiceRequest.CONNECTION_TIMEOUT) || 
							resp.equals(""+ WebServiceRequest.SERVER_NOT_RESPONDING)){
						
					}
					else{
						// Any other failure body is parsed as JSON for its message; if that
						// throws, the catch below prints the trace and no message is sent.
						JSONObject obj = new JSONObject(resp);
						respMsg = obj.getString("message");
						handNetworkIcon.sendEmptyMessage(1);
					}
				}
			}
			else{	
				if (wifi != null && wifi.isConnectedOrConnecting()){
					String	resp = WebServiceRequest.postDataBBB(getApplicationContext(), Constant.URL_CHECK_CONNBBB,
							jobj, handNWerror);
					if(WebServiceRequest.isSuccess(resp)){
						// reached the local BBB server over wifi
						
						handNetworkIcon.sendEmptyMessage(6);
					}
					else {
						if(resp.equals(""+ WebServiceRequest.CONNECTION_TIMEOUT) || 
								resp.equals(""+ WebServiceRequest.SERVER_NOT_RESPONDING)){
							
							System.out.println("BBB SERVER NOT RESPONDING CONNECTING TO DNSDYNAMIC");
							resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_CHECK_CONN,
									jobj, handNWerror);
	
							if(WebServiceRequest.isSuccess(resp)){
								
								handNetworkIcon.sendEmptyMessage(5);
							}
							else {
								if(resp.equals(""+ WebServiceRequest.CONNECTION_TIMEOUT) || 
										resp.equals(""+ WebServiceRequest.SERVER_NOT_RESPONDING)){
									
								}
								else{
									JSONObject obj = new JSONObject(resp);
									respMsg = obj.getString("message");
									handNetworkIcon.sendEmptyMessage(1);
								}
								
							}
							
						}
						else{
							// A non-timeout failure from the BBB server stores its message, but
							// URL_CHECK_CONN is still tried, and that result decides the icon and
							// may overwrite respMsg.
							JSONObject obj = new JSONObject(resp);
							respMsg = obj.getString("message");
							
							resp = WebServiceRequest.postData(getApplicationContext(), Constant.URL_CHECK_CONN,
									jobj, handNWerror);
	
							if(WebServiceRequest.isSuccess(resp)){
								handNetworkIcon.sendEmptyMessage(5);
								
							}
							else {
								if(resp.equals(""+ WebServiceRequest.CONNECTION_TIMEOUT) || 
										resp.equals(""+ WebServiceRequest.SERVER_NOT_RESPONDING)){
									
								}
								else{
									JSONObject obj_resp = new JSONObject(resp);
									respMsg = obj_resp.getString("message");
									handNetworkIcon.sendEmptyMessage(1);
								}
							}
							
							
						}
					}
				}
				else {
					// Neither mobile nor wifi is connected or connecting.
					handNetworkIcon.sendEmptyMessage(7);
				
				}
			}
	       }catch (Exception e2){
	       e2.printStackTrace();}
    	   }
       }.start();
    }
        

     /**
      * Built during service construction, like handler, so it runs on that same thread; codes 0, 1
      * and 5 all show the plain icon.
      */
     Handler handNetworkIcon = new Handler() {
  	   public void handleMessage(android.os.Message msg) {
  		   
  		   switch (msg.what) {
  		case 0:
  		case 1:
  		case 5:
  			try {
  				// The NullPointerException catch covers Constant.imgNetwork being null, leaving
  				// the icon unchanged.
  				Constant.imgNetwork.setImageResource(R.drawable.icn_web_service);  
			} catch (NullPointerException e) {
			}
  			break;
  		case 6:// connected to the local BBB server
  			
  			try {
  				Constant.imgNetwork.setImageResource(R.drawable.icn_web_service_green);  
			} catch (NullPointerException e) {
			}
  			
  			break;
  		case 7:// no internet connectivity
  			
  			
  			AlertDialog.Builder builder2 = new AlertDialog.Builder(getBaseContext());
  			builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
  				public void onClick(DialogInterface dialog, int id) {
  					// User clicked OK button
  		        }
  		    });  			
  			builder2.setTitle("Sen7 Automations");

  			builder2.setMessage("Please Connect to Internet");

            	try {
            		Constant.imgNetwork.setImageResource(R.drawable.icn_web_service_gray);  
				} catch (NullPointerException e) {
				}
  			break;
  		
  		}
  	   }
     };
     
     
    /**
     * Passed as the error handler to every postData and postDataBBB call above.
     */
    Handler handNWerror = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AlertDialog.Builder builder = new AlertDialog.Builder(getBaseContext());
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// User clicked OK button
	            }
	        });  			
			builder.setTitle("Sen7 Automations");
			if(msg.what==0){
			}else if(msg.what==1){
			}else if(msg.what==2){
			}
		}
	};
	
    
}
