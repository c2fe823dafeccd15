/*
 * Loads video titles through MediaAudioVideo_adapter.addTitles when constructed, then each row
 * built by getView gets a listener that puts a new Frag_Video_Remote into the activity's content
 * frame and on the back stack.
 */
package com.app.homeautomation.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.app.homeautomationsystem.Frag_Video_Remote;
import com.app.homeautomationsystem.R;

/**
 * Media server video list: the titles of the videos Android's MediaStore holds, one per row. A tap
 * opens the video remote.
 */
public class MediaVideo_Adapter extends ArrayAdapter<String> {

	public MediaVideo_Adapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
		MediaAudioVideo_adapter.addTitles(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = super.getView(position, convertView, parent);
		// Set again on each getView call, replacing any listener a recycled row held; the cast
		// below requires the adapter's context to be a FragmentActivity.
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, new Frag_Video_Remote(), "TAGVR")
						.addToBackStack("TAGVR")
						.commit();
			}
		});
		return vi;
	}
}
