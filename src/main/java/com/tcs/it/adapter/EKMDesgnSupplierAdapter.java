/*
 * Shows a searchable list of suppliers, where each row displays the supplier's name, code and
 * city. The constructor keeps the caller's list as the live backing list and copies its items into
 * a snapshot. getCount and getView read the live list. filter refills the live list from that
 * snapshot and then triggers a redraw, so the caller's list changes along with what is shown.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.EKMDesgnSupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class EKMDesgnSupplierAdapter extends BaseAdapter {

	private ArrayList<EKMDesgnSupplierList> ekmdesgnsupplierList;
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<EKMDesgnSupplierList> arrayList;

	public EKMDesgnSupplierAdapter(Context context,
			ArrayList<EKMDesgnSupplierList> ekmdesgnsupplierList) {
		this.context = context;
		this.ekmdesgnsupplierList = ekmdesgnsupplierList;
		inflater = LayoutInflater.from(context);
		this.arrayList = new ArrayList<EKMDesgnSupplierList>();
		// The snapshot is fixed at construction. Suppliers added to the caller's list later are
		// dropped by the next filter.
		this.arrayList.addAll(ekmdesgnsupplierList);
	}

	@Override
	public int getCount() {
		return ekmdesgnsupplierList.size();

	}

	@Override
	public Object getItem(int position) {
		// The position itself is handed back as the item, not the supplier object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		 // Each call inflates a new row and ignores any recycled view.
		 view = inflater.inflate(R.layout.desgnsupplier_list_item,
				parent, false);
		TextView sup_name = (TextView) view.findViewById(R.id.sup_name);
		TextView sup_code = (TextView) view.findViewById(R.id.sup_code);
		TextView sup_city = (TextView) view.findViewById(R.id.sup_city);
		EKMDesgnSupplierList EKMDesgnsupplier_list = ekmdesgnsupplierList
				.get(position);
		sup_name.setText(EKMDesgnsupplier_list.getSupName());
		sup_code.setText(EKMDesgnsupplier_list.getSupCode());
		sup_city.setText(EKMDesgnsupplier_list.getSupCity());
		return view;
	}

	public void filter(String charTxt) {
		String charText = charTxt.toLowerCase(Locale.getDefault());
		// The match is on supplier name only, ignoring case. Code and city are not searched, so
		// "ernak" matches a name containing "Ernak" but not a city of that name. An empty query
		// brings back the full snapshot, and a null name throws.
		ekmdesgnsupplierList.clear();
		   if (charText.length() == 0) {
			   ekmdesgnsupplierList.addAll(arrayList);
		    } 
		    else
		    {
		      for (EKMDesgnSupplierList supplier : arrayList) 
		      {
		        if (supplier.getSupName().toLowerCase(Locale.getDefault()).contains(charText)) 
		        {
		        	ekmdesgnsupplierList.add(supplier);
		        }
		      }
		    }
		    notifyDataSetChanged();
		  }

}
