/*
 * Feeds a list widget with section entries, showing each entry's name while its code is set but
 * hidden, and narrows the entries by a case-insensitive substring match on the name. The
 * constructor keeps the caller's list as the displayed list and copies its entries into a separate
 * snapshot. filter clears the displayed list, refills it from the snapshot and notifies the
 * widget, so the next getCount and getView calls read the narrowed contents.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.AirportDesgnSecList;

import java.util.ArrayList;
import java.util.Locale;

public class AirportDesgnSecAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<AirportDesgnSecList> airportdesgnsecList;
	/**
	 * Snapshot of every entry present at construction; filter reads from it so entries dropped by
	 * an earlier filter can return. Entries added to the caller's list later are not in it.
	 */
	private ArrayList<AirportDesgnSecList> arrayList;

	public AirportDesgnSecAdapter(Context context, ArrayList<AirportDesgnSecList> airportdesgnsecList) {
		this.context = context;
		this.airportdesgnsecList = airportdesgnsecList;
		inflater = LayoutInflater.from(context);
		this.arrayList = new ArrayList<AirportDesgnSecList>();
		this.arrayList.addAll(airportdesgnsecList);
	}
	
	@Override
	public int getCount() {
		return airportdesgnsecList.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A fresh row is inflated on every call, so the view passed in for recycling is ignored.
		view = inflater.inflate(R.layout.desgn_list_item, parent, false);
		TextView name = (TextView) view.findViewById(R.id.sec_name);
		TextView code = (TextView) view.findViewById(R.id.sec_code);

		AirportDesgnSecList secname = airportdesgnsecList.get(position);

		name.setText(secname.getSecName());
		code.setText(secname.getSecCode());
		code.setVisibility(View.GONE);
		return view;
	}

	/**
	 * The caller's list object is changed in place. Example: with names "Men Wear" and "Kids",
	 * "WEAR" becomes "wear" and keeps only "Men Wear"; an empty string restores both. A null
	 * argument throws NullPointerException.
	 */
	public void filter(String charTxt) {
		charTxt = charTxt.toLowerCase(Locale.getDefault());
		airportdesgnsecList.clear();
		if (charTxt.length() == 0) {
			airportdesgnsecList.addAll(arrayList);
		} else {
			for (AirportDesgnSecList desc : arrayList) {
				if (desc.getSecName().toLowerCase(Locale.getDefault())
						.contains(charTxt)) {
					airportdesgnsecList.add(desc);
				}
			}
		}
		notifyDataSetChanged();
	}

}
