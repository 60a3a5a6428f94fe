/*
 * Shows a searchable list of sections, where each row displays a section's name and also binds its
 * code, which stays hidden. The constructor keeps the caller's list as the live backing list and
 * copies its items into a snapshot. getCount and getView read the live list. filter rebuilds the
 * live list from the snapshot and then asks the attached view to redraw.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.EKMDesgnSecList;

import java.util.ArrayList;
import java.util.Locale;

public class EKMDesgnSecAdapter extends BaseAdapter {
	

	private ArrayList<EKMDesgnSecList> ekmdesgnsecList;
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<EKMDesgnSecList> arrayList;


	public EKMDesgnSecAdapter(Context context,
			ArrayList<EKMDesgnSecList> ekmdesgnsecList) {
		this.context = context;
		this.ekmdesgnsecList = ekmdesgnsecList;
		inflater = LayoutInflater.from(context);
		// The snapshot is taken only once, here. Items added to the caller's list afterwards are
		// not in it and disappear on the next filter call.
		this.arrayList = new ArrayList<EKMDesgnSecList>();
		this.arrayList.addAll(ekmdesgnsecList);
	}

	@Override
	public int getCount() {
		return ekmdesgnsecList.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the row's data; row data must be read from
		// the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		 // A new row is inflated on every call, and the view passed in is not reused.
		 view = inflater.inflate(R.layout.desgn_list_item,
				parent, false);
		TextView sec_name = (TextView) view.findViewById(R.id.sec_name);
		TextView sec_code = (TextView) view.findViewById(R.id.sec_code);
		EKMDesgnSecList EKMDesgnsec_list = ekmdesgnsecList
				.get(position);
		sec_name.setText(EKMDesgnsec_list.getSecName());
		sec_code.setText(EKMDesgnsec_list.getSecCode());
		// The code text is still set, so it stays on the hidden view.
		sec_code.setVisibility(View.GONE);
		return view;
	}
	
	public void filter(String charTxt) {
		String charText = charTxt.toLowerCase(Locale.getDefault());
		// This clears the caller's own list object, since it is the same reference. A query that
		// is empty after lowercasing restores every snapshot item. Otherwise, names containing the
		// query are kept in snapshot order; for example, "sil" keeps "Silk" and "Art Silk". A null
		// query or a null name throws.
		ekmdesgnsecList.clear();
	    if (charText.length() == 0) {
	    	ekmdesgnsecList.addAll(arrayList);
	    } 
	    else
	    {
	      for (EKMDesgnSecList section : arrayList) 
	      {
	        if (section.getSecName().toLowerCase(Locale.getDefault()).contains(charText)) 
	        {
	        	ekmdesgnsecList.add(section);
	        }
	      }
	    }
	    notifyDataSetChanged();
	  }

}
