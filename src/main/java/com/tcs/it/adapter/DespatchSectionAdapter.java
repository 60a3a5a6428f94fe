/*
 * Shows despatch sections by name in a searchable list, and each row also holds the section code
 * in a hidden text view. filter narrows the caller's list by section name, rebuilding it from a
 * copy taken at construction.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.DespatchSectionList;

import java.util.ArrayList;
import java.util.Locale;

public class DespatchSectionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<DespatchSectionList> despatchsectionlist;
	private ArrayList<DespatchSectionList> arrayList;

	public DespatchSectionAdapter(Context context,
			ArrayList<DespatchSectionList> despatchsectionlist) {
		this.context = context;
		this.despatchsectionlist = despatchsectionlist;
		inflater = LayoutInflater.from(context);
		this.arrayList = new ArrayList<DespatchSectionList>();
		this.arrayList.addAll(despatchsectionlist);
	}

	@Override
	public int getCount() {
		return despatchsectionlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the section object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A new row is inflated on every call and the recycled view is ignored, so no holder cache
		// is needed.
		View despatchsectionitem = inflater.inflate(
				R.layout.despatch_sectionlist_item, parent, false);

		TextView sec_name = (TextView) despatchsectionitem
				.findViewById(R.id.sec_name);
		TextView sec_code = (TextView) despatchsectionitem
				.findViewById(R.id.sec_code);

		DespatchSectionList data = despatchsectionlist.get(position);

		sec_name.setText(data.getSecName());
		sec_code.setText(data.getSecCode());
		// The code is written into the row but hidden, so only the name is displayed.
		sec_code.setVisibility(View.GONE);

		return despatchsectionitem;
	}

	/**
	 * Matches a case-insensitive substring of the section name and restores every section on empty
	 * text. The caller's list is cleared in place, so the caller sees the filtered result too.
	 */
	public void filter(String charTxt) {
		charTxt = charTxt.toLowerCase(Locale.getDefault());
		despatchsectionlist.clear();
		if (charTxt.length() == 0) {
			despatchsectionlist.addAll(arrayList);
		} else {
			for (DespatchSectionList section : arrayList) {
				if (section.getSecName().toLowerCase(Locale.getDefault())
						.contains(charTxt)) {
					despatchsectionlist.add(section);
				}
			}
		}
		notifyDataSetChanged();
	}
}
