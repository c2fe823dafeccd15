/*
 * Shows a list of remote types, one text row per entry, using the remote-type name from each
 * modelMoods item. Rows are recycled through a Holder kept in the view tag. The list passed to the
 * constructor replaces the initial empty one and is used by reference.
 */
package com.app.homeautomation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.homeautomationsystem.R;
import com.app.homeautomationsystem.modelMoods;

import java.util.ArrayList;

public class Satellite_Adapter extends BaseAdapter{

	private Context context;
	/**
	 * Replaced in the constructor, so the empty list made here only matters if null is never
	 * passed.
	 */
	ArrayList<modelMoods>RemoteList=new ArrayList<modelMoods>();
	private LayoutInflater inflater;

	public Satellite_Adapter(Context context,ArrayList<modelMoods>RemoteList) {
		this.context = context;
		this.RemoteList=RemoteList;
	}


	@Override
	public int getCount() {
		
		return RemoteList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; row data is reachable only through the list passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
        if (convertView == null) {
        	holder = new Holder();
            // The inflater is fetched from the context the first time a row has to be inflated and
            // then kept in the field.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_row_satellite,
                    null);
            holder.textSatellite_item=(TextView) convertView.findViewById(R.id.textSatellite_item);
            
            convertView.setTag(holder);
            } else {
        	holder = (Holder) convertView.getTag();
            }
        
       
        // Calls toString on getMmRemoteTypeName, so a null name for an entry throws
        // NullPointerException when its row is drawn.
        holder.textSatellite_item.setText(RemoteList.get(position).getMmRemoteTypeName().toString());
        return convertView;
	}
	
	public class Holder {
        TextView textSatellite_item;
    }

}
