/*
 * Shows a searchable list of sections by name, with each row's section code bound to a hidden
 * view. The constructor wraps the caller's list as the live list and copies it into a snapshot.
 * filter rebuilds the live list from the snapshot and calls notifyDataSetChanged so the view
 * redraws from the new contents.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.GMDesgnSecList;

import java.util.ArrayList;
import java.util.Locale;

public class GMDesgnSecAdapter extends BaseAdapter {

	private ArrayList<GMDesgnSecList> gmdesgnsecList;
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<GMDesgnSecList> arrayList;

	public GMDesgnSecAdapter(Context context,
			ArrayList<GMDesgnSecList> gmdesgnsecList) {
		this.context = context;
		this.gmdesgnsecList = gmdesgnsecList;
		inflater = LayoutInflater.from(context);
		this.arrayList = new ArrayList<GMDesgnSecList>();
		// The snapshot is copied once, so entries added to the caller's list after construction
		// are not restored by filter.
		this.arrayList.addAll(gmdesgnsecList);
	}

	@Override
	public int getCount() {
		return gmdesgnsecList.size();

	}

	@Override
	public Object getItem(int position) {
		// The boxed position is returned as the item, not the section object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Every call inflates a new row; the passed-in view is replaced, not recycled.
		view = inflater.inflate(R.layout.desgn_list_item, parent, false);
		TextView sec_name = (TextView) view.findViewById(R.id.sec_name);
		TextView sec_code = (TextView) view.findViewById(R.id.sec_code);
		GMDesgnSecList GMDesgnsec_list = gmdesgnsecList
				.get(position);
		sec_name.setText(GMDesgnsec_list.getSecName());
		sec_code.setText(GMDesgnsec_list.getSecCode());
		sec_code.setVisibility(View.GONE);
		return view;
	}
	
	public void filter(String charTxt) {
		String charText = charTxt.toLowerCase(Locale.getDefault());
		// This empties the caller's list object in place. An empty query refills it with the whole
		// snapshot; otherwise it keeps sections whose lowercased name contains the query, in
		// snapshot order. Null names throw here.
		gmdesgnsecList.clear();
	    if (charText.length() == 0) {
	    	gmdesgnsecList.addAll(arrayList);
	    } 
	    else
	    {
	      for (GMDesgnSecList section : arrayList) 
	      {
	        if (section.getSecName().toLowerCase(Locale.getDefault()).contains(charText)) 
	        {
	        	gmdesgnsecList.add(section);
	        }
	      }
	    }
	    notifyDataSetChanged();
	  }

}
