/*
 * Shows suppliers with name, code and city in a searchable list. filter narrows the caller's own
 * list by supplier name, rebuilding it from a copy taken at construction, then asks the view to
 * redraw.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.DespatchSupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class DespatchSupplierAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<DespatchSupplierList> despatchsupplierlist;
	private ArrayList<DespatchSupplierList> arrayList;

	public DespatchSupplierAdapter(Context context,
			ArrayList<DespatchSupplierList> despatchsupplierlist) {
		this.context = context;
		this.despatchsupplierlist = despatchsupplierlist;
		inflater = LayoutInflater.from(context);
		// Copy of the starting items. filter always rebuilds from it, so items added to the
		// caller's list after construction vanish on the next filter.
		this.arrayList = new ArrayList<DespatchSupplierList>();
		this.arrayList.addAll(despatchsupplierlist);
	}

	@Override
	public int getCount() {
		return despatchsupplierlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the supplier object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Inflates a fresh row on every call and ignores any recycled view.
		View despatchsupplieritem = inflater.inflate(
				R.layout.despatch_supplierlist_item, parent, false);

		TextView sup_nam = (TextView) despatchsupplieritem
				.findViewById(R.id.sup_name);
		TextView sup_code = (TextView) despatchsupplieritem
				.findViewById(R.id.sup_code);
		TextView sup_city = (TextView) despatchsupplieritem
				.findViewById(R.id.sup_city);

		DespatchSupplierList data = despatchsupplierlist.get(position);

		sup_nam.setText(data.getSupName());
		sup_code.setText(data.getSupCode());
		sup_city.setText(data.getSupCity());

		return despatchsupplieritem;
	}

	/**
	 * Matches the supplier name only, not the code or city, lowercased in the default locale. For
	 * example, "ab" keeps a supplier named "XABY". Empty text restores all suppliers, and null
	 * throws.
	 */
	public void filter(String charTxt) {
		charTxt = charTxt.toLowerCase(Locale.getDefault());
		despatchsupplierlist.clear();
		if (charTxt.length() == 0) {
			despatchsupplierlist.addAll(arrayList);
		} else {
			for (DespatchSupplierList supplier : arrayList) {
				if (supplier.getSupName().toLowerCase(Locale.getDefault())
						.contains(charTxt)) {
					despatchsupplierlist.add(supplier);
				}
			}
		}
		notifyDataSetChanged();
	}
}
