/*
 * Inflates the layout shared with the image screen and fills its list with a MediaVideo_Adapter
 * built on the host activity; the "no" room argument is not read here.
 */
package com.app.homeautomationsystem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.homeautomation.adapter.MediaVideo_Adapter;

public class Fragment_Video extends Fragment {
ListView list_MediaInfo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_images_mediaserver, null);
		initialization(root);
		list_MediaInfo.setAdapter(new MediaVideo_Adapter(getActivity()));
		return root;
	}
	/**
	 * Must run before setAdapter, which dereferences list_MediaInfo.
	 */
	private void initialization(ViewGroup root) {
		list_MediaInfo=(ListView)root.findViewById(R.id.list_MediaInfo);
		
	}

}
