package com.app.homeautomation.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.app.homeautomationsystem.Frag_Audio_Remote;
import com.app.homeautomationsystem.Frag_Video_Remote;
import com.app.homeautomationsystem.R;

/**
 * Media server audio list: the titles of the audio, then the video, that Android's MediaStore
 * holds, one per row. A tap opens the audio or the video remote.
 */
public class MediaAudioVideo_adapter extends ArrayAdapter<String> {
	int audioCount;

	public MediaAudioVideo_adapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
		addTitles(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
		// audioCount is read between the two queries, so rows below it are audio and the rest are
		// video. With three audio titles, rows 0 to 2 open the audio remote and row 3 opens the
		// video remote.
		audioCount = getCount();
		addTitles(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
	}

	/** Adds to the list the titles of the media at uri that Android's MediaStore holds. */
	static void addTitles(ArrayAdapter<String> list, Uri uri) {
		Cursor cur = list.getContext().getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.TITLE }, null, null, null);
		// A null cursor adds nothing, and the list stays empty for that kind of media.
		if (cur != null) {
			while (cur.moveToNext())
				list.add(cur.getString(0));
			cur.close();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = super.getView(position, convertView, parent);
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is set again on every getView, so a recycled row always uses the
				// position it was last bound to.
				Fragment remote = position < audioCount ? new Frag_Audio_Remote() : new Frag_Video_Remote();
				((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, remote, "TAGAR")
						.addToBackStack("TAGAR")
						.commit();
			}
		});
		return vi;
	}
}
