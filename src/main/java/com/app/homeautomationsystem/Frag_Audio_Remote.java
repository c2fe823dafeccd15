/*
 * Inflates the audio remote layout and starts the frame animation that the layout sets as the
 * image view's background, so the animation runs as soon as the view is created.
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

public class Frag_Audio_Remote extends Fragment {
	FragmentActivity FA;
	ListView list_MediaInfo;
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent ignores the layout parameters of the layout's root element.
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.layout_audio_msremote, null);
		
		ImageView img = (ImageView) root.findViewById(R.id.imgAnimateAudio);
	    // The cast requires the image view's background to be an AnimationDrawable; any other
	    // drawable throws ClassCastException.
	    AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
	    frameAnimation.setCallback(img);
	    // The callback lets frame changes redraw the image view, and setVisible with restart true
	    // begins from the first frame.
	    frameAnimation.setVisible(true, true);
	    frameAnimation.start();
	    
		return root;

	}

}
