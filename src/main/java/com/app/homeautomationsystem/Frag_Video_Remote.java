/*
 * Inflates the video remote layout and starts the frame animation set as the background of its
 * image view, so the screen animates as soon as it is created.
 */
package com.app.homeautomationsystem;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class Frag_Video_Remote extends Fragment {
	FragmentActivity FA;
	ListView list_MediaInfo;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.layout_video_msremote, null);
		
		ImageView img = (ImageView) root.findViewById(R.id.imgVideoAnimation);
	    // The background must be an AnimationDrawable or this cast throws ClassCastException.
	    AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
	    frameAnimation.setCallback(img);
	    // setVisible with restart true starts from the first frame; the callback set above lets
	    // each frame redraw the view.
	    frameAnimation.setVisible(true, true);
	    frameAnimation.start();
	    
		return root;

	}

}
