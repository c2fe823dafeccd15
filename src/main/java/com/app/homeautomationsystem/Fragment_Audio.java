/*
 * Inflates the media server list layout, finds its list view and fills it with a
 * MediaAudioVideo_adapter built on the host activity.
 */
package com.app.homeautomationsystem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.homeautomation.adapter.MediaAudioVideo_adapter;

public class Fragment_Audio extends Fragment {
	FragmentActivity FA;
	ListView list_MediaInfo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_images_mediaserver, null);
		FA = getActivity();
		// FA must be set and initialization must run before setAdapter, since the adapter takes FA
		// and initialization assigns list_MediaInfo.
		initialization(root);

		list_MediaInfo.setAdapter(new MediaAudioVideo_adapter(FA));
		
		return root;

	}

	private void initialization(ViewGroup root) {
		list_MediaInfo = (ListView) root.findViewById(R.id.list_MediaInfo);
	}

}
