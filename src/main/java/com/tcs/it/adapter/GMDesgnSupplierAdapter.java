/*
 * Shows a searchable supplier list in which each row carries the supplier's name with its MRP in
 * parentheses, plus its code and city. The constructor keeps the caller's list as the live list
 * and snapshots it. filter narrows the live list by supplier name and then redraws, changing the
 * caller's list as well.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.GMDesgnSupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class GMDesgnSupplierAdapter extends BaseAdapter {

	private ArrayList<GMDesgnSupplierList> gmdesgnsupplierList;
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<GMDesgnSupplierList> arrayList;

	public GMDesgnSupplierAdapter(Context context,
			ArrayList<GMDesgnSupplierList> gmdesgnsupplierList) {
		this.context = context;
		this.gmdesgnsupplierList = gmdesgnsupplierList;
		inflater = LayoutInflater.from(context);
		this.arrayList = new ArrayList<GMDesgnSupplierList>();
		// This is taken once at construction. Suppliers added later to the caller's list are
		// removed by the next filter call.
		this.arrayList.addAll(gmdesgnsupplierList);
	}

	@Override
	public int getCount() {
		return gmdesgnsupplierList.size();

	}

	@Override
	public Object getItem(int position) {
		// The item returned is the boxed position, not a supplier.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		 // A new row is inflated every time, without reusing the view argument.
		 view = inflater.inflate(R.layout.desgnsupplier_list_item,
				parent, false);
		TextView sup_name = (TextView) view.findViewById(R.id.sup_name);
		TextView sup_code = (TextView) view.findViewById(R.id.sup_code);
		TextView sup_city = (TextView) view.findViewById(R.id.sup_city);
		GMDesgnSupplierList GMDesgnsupplier_list = gmdesgnsupplierList
				.get(position);
		// Displays the name, then the MRP in parentheses; for example, "Sri Textiles" with MRP 450
		// shows "Sri Textiles ( 450 )". A null MRP appears as the text "null".
		sup_name.setText(GMDesgnsupplier_list.getSupName()+" ( "+GMDesgnsupplier_list.getSUPMRP()+" )");
		sup_code.setText(GMDesgnsupplier_list.getSupCode());
		sup_city.setText(GMDesgnsupplier_list.getSupCity());
		return view;
	}

	public void filter(String charTxt) {
		String charText = charTxt.toLowerCase(Locale.getDefault());
		// Only the name is searched, not the appended MRP, so typing "450" does not match on
		// price. An empty query restores every snapshot supplier, and a null name throws.
		gmdesgnsupplierList.clear();
		   if (charText.length() == 0) {
			   gmdesgnsupplierList.addAll(arrayList);
		    } 
		    else
		    {
		      for (GMDesgnSupplierList supplier : arrayList) 
		      {
		        if (supplier.getSupName().toLowerCase(Locale.getDefault()).contains(charText)) 
		        {
		        	gmdesgnsupplierList.add(supplier);
		        }
		      }
		    }
		    notifyDataSetChanged();
		  }

}
