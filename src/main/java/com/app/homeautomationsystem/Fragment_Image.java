/*
 * Shows the media image list: it reuses the list layout of the audio fragment and gives the list a
 * MediaImage_Adapter built on the host activity.
 */
package com.app.homeautomationsystem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.homeautomation.adapter.MediaImage_Adapter;

public class Fragment_Image extends Fragment {

	
	ListView list_MediaInfo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_images_mediaserver, null);
		initialization(root);
	
		// initialization has to run first, since it is what assigns list_MediaInfo.
		list_MediaInfo.setAdapter(new MediaImage_Adapter(getActivity()));
		
		return root;

	}

	private void initialization(ViewGroup root) {
		list_MediaInfo = (ListView) root.findViewById(R.id.list_MediaInfo);
	}
}
