/*
 * Backs a list view of sections, one row per entry, and narrows that list in place when filter is
 * called with search text. The constructor keeps the caller's list as the shown list and copies
 * its entries into a second list. filter reads from that copy each time, so an earlier narrow
 * search never limits a later, wider one. Each filter call ends by notifying the view so getView
 * rebuilds the rows.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.SelectSecList;

import java.util.ArrayList;
import java.util.Locale;

public class SelectSecAdapter extends BaseAdapter {

	// Declare Variables
	private Context context;
	private LayoutInflater inflater;
	/**
	 * This is the caller's own list object, so filter clears and refills it and the caller sees
	 * the filtered contents too.
	 */
	private ArrayList<SelectSecList> selectsecList;
	/**
	 * Holds a snapshot of every section taken at construction; entries added to the caller's list
	 * later are dropped by the next filter call.
	 */
	private ArrayList<SelectSecList> arrayList;

	public SelectSecAdapter(Context context, ArrayList<SelectSecList> selectsecList) {
		this.context = context;
		this.selectsecList = selectsecList;
		inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(selectsecList);
	}

	@Override
	public int getCount() {
		return selectsecList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		View v = inflater.inflate(R.layout.section_list_item, parent, false);
		TextView sec_name = (TextView) v.findViewById(R.id.sec_name);
        TextView sec_code = (TextView) v.findViewById(R.id.sec_code);

		SelectSecList list = selectsecList.get(position);

		sec_name.setText(list.getSecName());
		sec_code.setText(list.getSecCode());

        sec_code.setVisibility(View.GONE);
		return v;
	}

	// Filters the shown list by section name
	public void filter(String charText) {
		// Example: "Sh" becomes "sh" and matches a section named "Shirts" by substring on the name
		// only. An empty query restores every section, and a null query throws here.
		charText = charText.toLowerCase(Locale.getDefault());
		selectsecList.clear();
		if (charText.length() == 0) {
			selectsecList.addAll(arrayList);
		} else {
			for (SelectSecList section : arrayList) {
				if (section.getSecName().toLowerCase(Locale.getDefault()).contains(charText)) {
					selectsecList.add(section);
				}
			}
		}
		notifyDataSetChanged();
	}
}
