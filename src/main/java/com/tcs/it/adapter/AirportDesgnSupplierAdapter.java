/*
 * Feeds a list widget with supplier rows that show name, code and city. The adapter displays the
 * caller's list directly and keeps a copy of its starting entries. filter rebuilds the displayed
 * list from that copy by a case-insensitive substring match on the supplier name only, then
 * notifies the widget so it redraws from the new contents.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.AirportDesgnSupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class AirportDesgnSupplierAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<AirportDesgnSupplierList> airportdesgnsupplierList;
	/**
	 * Copy of the entries at construction time, used by filter as the full set to search, so a
	 * narrower search can be widened again.
	 */
	private ArrayList<AirportDesgnSupplierList> arrayList;

	public AirportDesgnSupplierAdapter(Context context, ArrayList<AirportDesgnSupplierList> airportdesgnsupplierList) {
		this.context = context;
		this.airportdesgnsupplierList = airportdesgnsupplierList;
		inflater = LayoutInflater.from(context);
		this.arrayList = new ArrayList<AirportDesgnSupplierList>();
		this.arrayList.addAll(airportdesgnsupplierList);
	}
	
	@Override
	public int getCount() {
		return airportdesgnsupplierList.size();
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
		// Inflates a new row on each call rather than reusing the recycled view argument.
		view = inflater.inflate(R.layout.desgnsupplier_list_item, parent, false);

		TextView name = (TextView) view.findViewById(R.id.sup_name);
		TextView code = (TextView) view.findViewById(R.id.sup_code);
		TextView city = (TextView) view.findViewById(R.id.sup_city);

		AirportDesgnSupplierList supplier = airportdesgnsupplierList.get(position);

		name.setText(supplier.getSupName());
		code.setText(supplier.getSupCode());
		city.setText(supplier.getSupCity());

		return view;
	}

	/**
	 * Code and city are not searched. Example: names "Ravi Textiles" and "Sri Silks" with "silk"
	 * keep only "Sri Silks"; "" refills every original entry. Clearing and refilling also changes
	 * the list the caller passed in.
	 */
	public void filter(String charTxt) {
		charTxt = charTxt.toLowerCase(Locale.getDefault());
		airportdesgnsupplierList.clear();
		if (charTxt.length() == 0) {
			airportdesgnsupplierList.addAll(arrayList);
		} else {
			for (AirportDesgnSupplierList supplier : arrayList) {
				if (supplier.getSupName().toLowerCase(Locale.getDefault())
						.contains(charTxt)) {
					airportdesgnsupplierList.add(supplier);
				}
			}
		}
		notifyDataSetChanged();
	}

}
