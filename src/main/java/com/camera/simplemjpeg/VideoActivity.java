/*
 * Shows a screen whose back button returns to the room switches screen. When the launching intent
 * carries a "url" extra, it also starts another installed app's main activity. openApp asks the
 * package manager for a launch intent and starts it only if one exists.
 */
package com.camera.simplemjpeg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.homeautomationsystem.R;
import com.app.homeautomationsystem.RoomSwichesActivity;

public class VideoActivity extends Activity {
	static final String RTSP_URL = "http://203.0.113.10/stream?uri=video.pro3";
	private MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	private String link;
	private ProgressDialog progressBar;
	private WebView webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow();
		// sets the content view for this activity

		setContentView(R.layout.video);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		ImageView back = (ImageView)findViewById(R.id.imageView1);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent backIntent = new Intent(VideoActivity.this,RoomSwichesActivity.class);
				// CLEAR_TOP reuses an existing room switches screen instead of stacking a copy,
				// and finish then drops this one.
				backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(backIntent);
				finish();

			}
		});

		// The link is only logged; whether it is present decides the launch.
		link=getIntent().getStringExtra("url");
		System.out.println("LINK TO OPEN  : "+link);
		// hand the stream over to the external DMSS viewer app
		if(link!=null)
		{
			// The result is ignored, so if the package is missing this screen just stays.
			openApp(getApplicationContext(),"com.mm.android.direct.gdmssphoneLite");
		}
	}
	/**
	 * Launches the main activity of the given package.
	 *
	 * @return false if the package has no launch intent (e.g. not installed)
	 */
	public static boolean openApp(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		boolean resultvalue=false;
		Intent i = manager.getLaunchIntentForPackage(packageName);
		// Null means no launchable activity for the package, so false is returned.
		if (i != null) {
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			context.startActivity(i);
			resultvalue=true;

		}
		return resultvalue;
	}
}
