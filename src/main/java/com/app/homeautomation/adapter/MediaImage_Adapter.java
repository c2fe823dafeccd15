package com.app.homeautomation.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

/**
 * Media server image list: the titles of the images Android's MediaStore holds, one per row.
 */
public class MediaImage_Adapter extends ArrayAdapter<String> {

	public MediaImage_Adapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
		Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.TITLE }, null, null, null);
		if (cur != null) {
			while (cur.moveToNext())
				add(cur.getString(0));
			cur.close();
		}
	}
}
