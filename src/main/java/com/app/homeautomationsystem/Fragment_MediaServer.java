/*
 * Shows a media menu for one room and turns each tap into a fragment switch inside content_frame.
 * onCreateView binds the three buttons, attaches the shared click listener and reads the room id
 * from the "no" argument. Each named case of the listener creates its target fragment, passes the
 * room id on under the same "no" key and replaces the current screen. The image, audio and video
 * cases add the change to the back stack with slide animations. The llswitch, llmoods and llRemote
 * cases first pop the top back stack entry, then replace without recording the change.
 */
package com.app.homeautomationsystem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.utils.Logger;

public class Fragment_MediaServer extends Fragment {
	Button  btn1,btn2,btn3;
	String currRoomId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_mediaserver, null);
		// The buttons must be looked up before viewListener runs, since it calls
		// setOnClickListener on them.
		viewInitailize(root);
		viewListener();
		// getArguments() is used without a null check, so this fragment must be created with an
		// arguments Bundle; a missing "no" key leaves currRoomId null, and that null is handed to
		// every child screen.
		currRoomId = getArguments().getString("no");
		Logger.debugE("currRoom" + currRoomId);
		return root;
	}

	private void viewListener() {
		btn1.setOnClickListener(mClickListener);
		btn2.setOnClickListener(mClickListener);
		btn3.setOnClickListener(mClickListener);
	}

	private void viewInitailize(View root) {
		btn1 = (Button) root.findViewById(R.id.btn1);
		btn2 = (Button) root.findViewById(R.id.btn2);
		btn3 = (Button) root.findViewById(R.id.btn3);
	}

	/**
	 * Shared by the llmoods and llRemote cases, which each overwrite it with getFragmentManager()
	 * before use.
	 */
	FragmentManager fragmentManager;

	/**
	 * Assigned as a field initializer, so it already exists when onCreateView hands it to the
	 * buttons.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn1:
				Fragment_Image fragment_Image=new Fragment_Image();
				FragmentManager fm=getFragmentManager();
				Bundle images=new Bundle();
				images.putString("no", currRoomId);
				fragment_Image.setArguments(images);
				// The four animations are enter, exit, pop enter and pop exit; addToBackStack lets
				// the back button return to this menu.
				fm.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.pop_enter, R.anim.pop_exit)
						.replace(R.id.content_frame,fragment_Image,"TAGWE")
						.addToBackStack("TAGWE")
						.commit();
				break;
			case R.id.btn2:
				Fragment_Audio fragment_Audio=new Fragment_Audio();
				FragmentManager fm2=getFragmentManager();
				Bundle audio=new Bundle();
				audio.putString("no", currRoomId);
				fragment_Audio.setArguments(audio);
				fm2.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.pop_enter, R.anim.pop_exit)
						.replace(R.id.content_frame,fragment_Audio,"TAGW")
						.addToBackStack("TAGW")
						.commit();
				break;
			case R.id.btn3:

				Fragment_Video  fragTv = new  Fragment_Video();
				FragmentManager fm1 = getFragmentManager();
				Bundle video=new Bundle();
				video.putString("no", currRoomId);
				fragTv.setArguments(video);
				fm1.beginTransaction()

				.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.pop_enter, R.anim.pop_exit)
				.replace(R.id.content_frame,fragTv , "TAGSD")
				.addToBackStack("TAGSD")
				.commit();
				break;
			case R.id.llswitch:

				FragmentRoom fragmentRoom = new FragmentRoom();
				FragmentManager fmRoom = getFragmentManager();
				// Pops synchronously before the replace, so the top stack entry is gone first;
				// with no addToBackStack here, back does not return to the screen being replaced.
				fmRoom.popBackStackImmediate();
				Bundle b = new Bundle();
				b.putString("no", currRoomId);
				fragmentRoom.setArguments(b);
				fmRoom.beginTransaction().replace(R.id.content_frame,fragmentRoom , "TAG1")
						.commit();
				break;

			case R.id.llmoods:

				FragMoods mood = new FragMoods();

				fragmentManager = getFragmentManager();
				fragmentManager.popBackStackImmediate();
				Bundle b1 = new Bundle();
				b1.putString("no", currRoomId);
				mood.setArguments(b1);
				fragmentManager.beginTransaction()
				.replace(R.id.content_frame,mood , "TAG1").commit();
				break;

			case R.id.llRemote:
				FragRemotes remote = new FragRemotes();

				fragmentManager = getFragmentManager();
				fragmentManager.popBackStackImmediate();
				Bundle b12 = new Bundle();
				b12.putString("no", currRoomId);
				remote.setArguments(b12);
				fragmentManager.beginTransaction()
				.replace(R.id.content_frame,remote , "TAG12").commit();
				break;
			default:
				break;
			}
		}
	};

}
