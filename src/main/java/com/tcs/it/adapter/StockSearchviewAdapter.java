/*
 * Feeds StockModel entries to a list as rows showing supplier code and name, and passes the same
 * list to ArrayAdapter so counts and positions line up. getView reuses a recycled row when one is
 * given and inflates a new one only otherwise. It stores the row's two text views in a holder tag
 * so later binds skip the lookups.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.stockdetails.StockModel;

import java.util.ArrayList;

public class StockSearchviewAdapter extends ArrayAdapter<StockModel> {

	private Context context;
	private ArrayList<StockModel> model;

	public StockSearchviewAdapter(Context context, int resourceId,
                                  ArrayList<StockModel> model) {
		super(context, resourceId, model);
		this.context = context;
		this.model = model;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StockModel model = this.model.get(position);

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = layoutInflater
					.inflate(R.layout.supplier_list, null);
			ViewHolder holder = new ViewHolder();
			holder.txtSupCode = (TextView) convertView.findViewById(R.id.txtSupCode);
			holder.txtSupName = (TextView) convertView.findViewById(R.id.txtSupName);
			convertView.setTag(holder);
		}

		// This works for both new and recycled rows, because every row inflated above has its
		// holder set as the tag.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.txtSupCode.setText(model.getSupCode());
		holder.txtSupName.setText(model.getSupName());

		return convertView;

	}

	private class ViewHolder {
		private TextView txtSupCode;
		private TextView txtSupName;
	}
}
