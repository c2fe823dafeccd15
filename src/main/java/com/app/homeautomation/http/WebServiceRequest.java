/*
 * Both public posts build a URL and funnel into post, which checks connectivity first, then sends
 * the JSON body and reads the whole reply as one string. The local what tracks how far the request
 * got, so a failure before the body is written reports a timeout and one after it reports not
 * responding. The static isSuccess is shared state, written by every post.
 */
package com.app.homeautomation.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.app.utils.Constant;
import com.app.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking JSON POSTs to the cloud web API (postData) and the hub's web API (postDataBBB).
 * Failures come back as ""+CONNECTION_TIMEOUT or ""+SERVER_NOT_RESPONDING, and the handler gets
 * 0 unreachable, 1 no connection or 2 not responding.
 */
public class WebServiceRequest {
	public static final int CONNECTION_TIMEOUT = 0;
	public static final int SERVER_NOT_RESPONDING = 2;
	public static boolean isSuccess = false;

	public static boolean isOnline(Context context) {
		NetworkInfo netInfo = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			netInfo = cm.getActiveNetworkInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// False when the lookup throws or no network is active.
		return netInfo != null && netInfo.isConnected();
	}

	/**
	 * Whether this reply of postData or postDataBBB reports success. Read from the reply itself, as
	 * the static isSuccess is set by whichever request, on any thread, ended last.
	 */
	public static boolean isSuccess(String resp) throws JSONException {
		if (resp.equals("" + CONNECTION_TIMEOUT) || resp.equals("" + SERVER_NOT_RESPONDING)) {
			return false;
		}
		JSONObject obj = new JSONObject(resp);
		// Accepts either a JSON true or a nonzero number under the success key; a reply that isn't
		// a JSON object throws JSONException.
		return obj.optBoolean(Constant.WEB_SUCCESS) || obj.optInt(Constant.WEB_SUCCESS) != 0;
	}

	public static String postData(Context context, String path, JSONObject jobj, Handler handNWerror) {
		return post(context, Constant.BASEURL + path, jobj, handNWerror);
	}

	public static String postDataBBB(Context context, String path, JSONObject jobj, Handler handNWerror) {
		// Adds a slash only when path lacks one, so "status" and "/status" both become BASEURLBBB
		// + "/status".
		return post(context, Constant.BASEURLBBB + (path.startsWith("/") ? "" : "/") + path, jobj, handNWerror);
	}

	private static String post(Context context, String url, JSONObject jobj, Handler handNWerror) {
		// 1 stays only when offline; the handler gets 1 but the returned string is the timeout
		// code.
		int what = 1;
		if (isOnline(context)) {
			what = CONNECTION_TIMEOUT;
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(3000);
				conn.setReadTimeout(5000);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				// Switched only once the output stream opens, meaning the connection succeeded;
				// errors from here on, including an error status from getInputStream, unparsable
				// JSON or the 5 s read timeout, report not responding.
				what = SERVER_NOT_RESPONDING;
				out.write(jobj.toString().getBytes("UTF-8"));
				out.close();

				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = in.readLine()) != null)
					sb.append(line);
				in.close();
				String resp = sb.toString();
				JSONObject obj = new JSONObject(resp);
				isSuccess = obj.optBoolean(Constant.WEB_SUCCESS) || obj.optInt(Constant.WEB_SUCCESS) != 0;
				return resp;
			} catch (Exception e) {
				Logger.debugE("WebServiceRequest", url + " : " + e);
			} finally {
				if (conn != null)
					conn.disconnect();
			}
		}
		isSuccess = false;
		if (handNWerror != null)
			handNWerror.sendEmptyMessage(what);
		return "" + (what == SERVER_NOT_RESPONDING ? SERVER_NOT_RESPONDING : CONNECTION_TIMEOUT);
	}
}
