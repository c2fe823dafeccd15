/*
 * Backs a fragment pager with a list the caller builds: getItem returns the stored fragment at a
 * position and getCount the list size. The list is kept by reference, not copied.
 */
package com.app.homeautomation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.homeautomationsystem.FragmentRoom;

import java.util.List;
import java.util.Vector;

public class RoomAdapter extends FragmentPagerAdapter {

	List<? extends Fragment> fragmentRoom;

	public RoomAdapter(FragmentManager fm,
			List<Fragment> fragments) {
		super(fm);
		this.fragmentRoom = fragments;
	}
	
	/**
	 * Takes a Vector of FragmentRoom instead; the wildcard type on the field lets both
	 * constructors store into it.
	 */
	public RoomAdapter(FragmentManager fm,Vector<FragmentRoom> roomFragments) {
		super(fm);
		this.fragmentRoom= roomFragments;
		
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentRoom.get(position);
	}
	@Override
	public int getCount() {
		return fragmentRoom.size();
	}
}
