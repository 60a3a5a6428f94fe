/*
 * Backs a list view of suppliers whose rows show name, code and city, and narrows the list in
 * place by name. The shown list is the one the caller passed in. A copy taken at construction is
 * the source filter searches each time, so narrowing never loses entries for a later, wider
 * search. After filter refills the shown list, it notifies the view so rows are rebuilt.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.SupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class SupplierAdapter extends BaseAdapter {

	// Declare Variables
	private Context context;
	private LayoutInflater inflater;
	/**
	 * This is the same object as the caller's list, so filter's clear and refill change it for the
	 * caller too.
	 */
	private ArrayList<SupplierList> supplierList;
	/**
	 * Holds the full set as of construction; suppliers added to the caller's list later are
	 * dropped by the next filter call.
	 */
	private ArrayList<SupplierList> arrayList;

	public SupplierAdapter(Context context, ArrayList<SupplierList> supplierList) {
		this.context = context;
		this.supplierList = supplierList;
		inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(supplierList);
	}

	@Override
	public int getCount() {
		return supplierList.size();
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
		View v = inflater.inflate(R.layout.supplier_list_item, parent, false);
		TextView sup_name = (TextView) v.findViewById(R.id.sup_name);
        TextView sup_code = (TextView) v.findViewById(R.id.sup_code);
        TextView sup_city = (TextView) v.findViewById(R.id.sup_city);

		SupplierList list = supplierList.get(position);

		sup_name.setText(list.getSupName());
		sup_code.setText(list.getSupCode());
		sup_city.setText(list.getSupCity());

		return v;
	}

	// Filters the shown list by supplier name
	public void filter(String charText) {
		// Matching is a case-insensitive substring test on the name only. For example, "tro"
		// matches "Metro Traders", while empty text restores every supplier. A null argument
		// throws here.
		charText = charText.toLowerCase(Locale.getDefault());
        supplierList.clear();
		if (charText.length() == 0) {
            supplierList.addAll(arrayList);
		} else {
			for (SupplierList sup : arrayList) {
				if (sup.getSupName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    supplierList.add(sup);
				}
			}
		}
		notifyDataSetChanged();
	}
}
