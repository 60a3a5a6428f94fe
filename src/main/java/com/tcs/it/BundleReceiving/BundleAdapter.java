/*
 * Renders each BundleModel as a list row showing the purchase year and number, LR date, LR number
 * and bundle count, plus either a TEX/RM spinner or fixed text. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag, then rebinds every field from the model at that
 * position. When the row's ISNOTRATE is "NO", a spinner listener writes the picked entry back into
 * that model's LRMode, so the list the adapter holds by reference carries the user's choices.
 */
package com.tcs.it.BundleReceiving;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class BundleAdapter extends ArrayAdapter<BundleModel> {
	private Context context;
	private ArrayList<BundleModel> model;
	/**
	 * Spinner entries; getView maps LRMode "RM" to index 1 and anything else to index 0.
	 */
	private String Type[] = { "TEX", "RM" };
	/**
	 * Scratch value shared by all rows; each listener sets it and copies it into its own model at
	 * once, so it holds no per-row state.
	 */
	private String LRType;

	public BundleAdapter(Context context, int textViewResourceId, ArrayList<BundleModel> model) {
		super(context, textViewResourceId, model);
		this.context = context;
		this.model = model;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		BundleModel modeModel = model.get(position);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a fresh row is inflated and has its views looked up; a recycled row already carries
		// its ViewHolder in the tag.
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.lr_detail, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.txtPjv = (TextView) convertView.findViewById(R.id.txtPjv);
			viewHolder.txtLRDate = (TextView) convertView.findViewById(R.id.txtLRDate);
			viewHolder.txtLrNo = (TextView) convertView.findViewById(R.id.txtLrNo);
			viewHolder.txtNofBun = (TextView) convertView.findViewById(R.id.txtNofBun);
			viewHolder.txtMode = (Spinner) convertView.findViewById(R.id.txtMode);
			viewHolder.Mode = (TextView) convertView.findViewById(R.id.Mode);
			convertView.setTag(viewHolder);

		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.txtPjv.setText(modeModel.getPURYEAR() + "\n" + modeModel.getPURCONO());
		holder.txtLRDate.setText(modeModel.getLORDATE());
		holder.txtLrNo.setText(modeModel.getLORNUMB());
		holder.txtNofBun.setText(modeModel.getLORBQTY());
		// A new adapter starts the spinner at its first entry, "TEX", so the row's chosen mode is
		// selected again.
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, R.id.title, Type);
		holder.txtMode.setAdapter(listAdapter);
		// Any mode other than "RM", including null, selects "TEX"; false skips the selection
		// animation.
		holder.txtMode.setSelection("RM".equals(modeModel.getLRMode()) ? 1 : 0, false);
		holder.Mode.setText(modeModel.getISTEX());
		// Rows whose ISNOTRATE is not "NO" in any letter case hide the spinner and show ISTEX as
		// plain text instead.
		if (modeModel.getISNOTRATE().equalsIgnoreCase("NO")) {
			holder.txtMode.setVisibility(View.VISIBLE);
			holder.Mode.setVisibility(View.GONE);
		} else {
			holder.txtMode.setVisibility(View.GONE);
			holder.Mode.setVisibility(View.VISIBLE);
			LRType = "-";
		}

		// Replaced on every bind, so a recycled spinner writes only into the model now shown at
		// this position.
		holder.txtMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0)
					LRType = "TEX";
				else if (position == 1)
					LRType = "RM";
				else
					LRType = "-";

				modeModel.setLRMode(LRType);
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		return convertView;
	}

	/**
	 * Caches the six views found once per inflated row so rebinding skips findViewById.
	 */
	private class ViewHolder {
		private TextView txtPjv, txtLRDate, txtLrNo, txtNofBun, Mode;
		private Spinner txtMode;
	}

}
