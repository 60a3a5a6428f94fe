/*
 * Shows alert messages in a list widget, one text row per entry of the caller's list, which
 * getCount and getView read directly. Each getView call inflates a new row and sets its text from
 * the entry's alert message.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.ListAlert;

import java.util.ArrayList;

public class AlertAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<ListAlert> listAlert;
	private ArrayList<ListAlert> arrayList;

	public AlertAdapter(Context context, ArrayList<ListAlert> listAlert) {
		this.context = context;
		this.listAlert = listAlert;
		inflater = LayoutInflater.from(context);
		this.arrayList = new ArrayList<ListAlert>();
		this.arrayList.addAll(listAlert);
	}
	
	@Override
	public int getCount() {
		return listAlert.size();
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
		// The recycled view argument is replaced by a newly inflated row each time.
		view = inflater.inflate(R.layout.alert_list_item, parent, false);
		TextView alert = (TextView) view.findViewById(R.id.message);
		ListAlert message = listAlert.get(position);
		alert.setText(message.getaLert());
		return view;
	}
}
