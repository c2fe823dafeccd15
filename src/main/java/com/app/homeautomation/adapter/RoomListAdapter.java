/*
 * Fills a room list with one row per room, showing the room name and an icon picked from the
 * room's name id. One position can be marked as selected, and that row gets white text, a "_sel"
 * icon and a highlighted background. The count comes from the model's room-id list, but each row
 * also reads the room-name and room-name-id lists at the same index. All three lists must
 * therefore run in parallel, and the other two must be at least as long as the room-id list.
 * Calling setSelectedPos stores the position and redraws the list.
 */
package com.app.homeautomation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.homeautomation.model.RoomModel;
import com.app.homeautomationsystem.R;

@SuppressLint("NewApi")
public class RoomListAdapter extends BaseAdapter {

	/**
	 * Needed for resources (colors) and for the inflater; the constructor also assumes it is an
	 * Activity.
	 */
	private Context context;
	LayoutInflater mInflater;
	RoomModel roomModel;
	/**
	 * Index of the highlighted row; -1 (set in the constructor) matches no row, so nothing starts
	 * highlighted.
	 */
	int selectedPos;
	Activity activity;

	public RoomListAdapter(Context context, RoomModel roomModel) {
		this.context = context;
		// The cast throws ClassCastException if the context passed in is not an Activity, for
		// example an application context.
		activity = (Activity) context;
		mInflater = LayoutInflater.from(this.context);
		this.roomModel = roomModel;
		selectedPos = -1;
	}

	@Override
	public int getCount() {
		// The row count is taken only from the room-id list, while getView indexes getRoomName and
		// getRoomNameId by the same position. A shorter list there throws
		// IndexOutOfBoundsException.
		return roomModel.getRoomId().size();
	}

	@Override
	public Object getItem(int position) {
		return roomModel.getRoomId().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the model's lists are
		// reordered.
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, so the findViewById lookups run
		// only when a new row is inflated.
		if (convertView == null) {
			// Inflated with a null parent, so layout params from the row's root in
			// list_room_adapter are not applied.
			convertView = mInflater.inflate(R.layout.list_room_adapter, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.txtListRoom);
			holder.imgThumb = (ImageView) convertView
					.findViewById(R.id.imgListRoom);
			holder.dll = (LinearLayout) convertView
					.findViewById(R.id.drawerll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Logs every bound row name to standard output each time a row is drawn.
		System.out.println("ROOM NAMES: "+ roomModel.getRoomName().get(position));
		holder.txtTitle.setText(roomModel.getRoomName().get(position));
		// A default icon that every branch below replaces, so it is never what ends up shown.
		holder.imgThumb.setImageResource(R.drawable.icn_bed_room);
		// Every branch in both halves sets the text color, icon and background. A recycled row
		// that was once selected has to be reset, or it would keep the highlight.
		if (position == selectedPos) {

			// Matches the string form of the room-name id against "1" to "9"; any other value
			// falls through to the connected-devices icon. Example: selectedPos 2 and row 2's id
			// "3" give white text, icn_bed_room_sel and the sidebar_listview_Selected background.
			if (roomModel.getRoomNameId().get(position).toString()
					.equals("1")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb
				.setImageResource(R.drawable.icn_drawing_room_sel);
			

				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("2")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb
				.setImageResource(R.drawable.icn_dinning_hall_sel);
			
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("3")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb
				.setImageResource(R.drawable.icn_bed_room_sel);
			
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("4")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb.setImageResource(R.drawable.icn_kids_room_sel);
				
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("5")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb
				.setImageResource(R.drawable.icn_study_room_sel);
				
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("6")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb.setImageResource(R.drawable.balcony_sel);
				
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("7")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb.setImageResource(R.drawable.doorbell_sel);
			
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("8")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb
				.setImageResource(R.drawable.bathroom_sel);
				
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("9")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb
				.setImageResource(R.drawable.office_sel);
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			} else {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_white));
				holder.imgThumb
				.setImageResource(R.drawable.icn_connected_devices_sel);
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.sidebar_listview_Selected));
			}
		} else {
			if (roomModel.getRoomNameId().get(position).toString()
					.equals("1")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.imgThumb.setImageResource(R.drawable.icn_drawing_room);
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("2")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.imgThumb
				.setImageResource(R.drawable.icn_dinning_hall);
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("3")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.imgThumb
				.setImageResource(R.drawable.icn_bed_room);
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("4")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.imgThumb.setImageResource(R.drawable.icn_kids_room);
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("5")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.imgThumb.setImageResource(R.drawable.icn_study_room);
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("6")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
				holder.imgThumb.setImageResource(R.drawable.balcony);
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("7")) {
				holder.imgThumb.setImageResource(R.drawable.doorbell);
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("8")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
				holder.imgThumb.setImageResource(R.drawable.bathroom);
			} else if (roomModel.getRoomNameId().get(position).toString()
					.equals("9")) {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
				holder.imgThumb.setImageResource(R.drawable.office);
			} else {
				holder.txtTitle.setTextColor(context.getResources().getColor(
						R.color.room_list_bg));
				holder.imgThumb
				.setImageResource(R.drawable.icn_connected_devices);
				holder.dll.setBackgroundColor(context.getResources().getColor(
						R.color.setting_nav_bar));
			}
		}
		
		return convertView;
	}

	/**
	 * Caches the three child views of a row so rebinding a recycled row skips the view lookups.
	 */
	class ViewHolder {
		TextView txtTitle;
		ImageView imgThumb;
		/**
		 * The row's container whose background color marks selection.
		 */
		LinearLayout dll;
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	/**
	 * notifyDataSetChanged makes the list call getView again for the visible rows, so the old
	 * selection loses its highlight and the new one gains it. Passing -1 clears the highlight.
	 */
	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
		notifyDataSetChanged();
	}

	public void setBG(int mSelectedPos) {
		new ViewHolder();
	}

}
