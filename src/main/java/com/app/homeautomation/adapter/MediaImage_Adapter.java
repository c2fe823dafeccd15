package com.app.homeautomation.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

/**
 * Media server image list: the titles of the images Android's MediaStore holds, one per row.
 */
public class MediaImage_Adapter extends ArrayAdapter<String> {

	public MediaImage_Adapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
		// This adapter sets no click listener on its rows, unlike the audio and video lists.
		MediaAudioVideo_adapter.addTitles(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}
}
