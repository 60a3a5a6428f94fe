/*
 * Lists purchase orders waiting for despatch. Each row shows the supplier, order year and number,
 * quantity, date, value and a despatch serial, plus an acknowledgement button. Pressing the button
 * opens DespatchConfirm with the row's shown values. It then records the item in a set, so the
 * button stays disabled and green whenever that item is bound again, while other rows get the
 * button's original look back. filter narrows the caller's list by order number, using a copy
 * taken at construction.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.DespatchList;
import com.tcs.it.readydespatch.DespatchConfirm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/*
 * Despatch ACK Adapter Section for listing purchase order lists
 */
public class DespatchAdapter extends BaseAdapter {

	private ArrayList<DespatchList> list;
	private LayoutInflater inflater;
	private ArrayList<DespatchList> arraylist;
	private Context context;
	/**
	 * Items already sent to the confirm screen. Membership uses DespatchList's equals and
	 * hashCode, and the set lasts only as long as this adapter.
	 */
	private final Set<DespatchList> confirmed = new HashSet<DespatchList>();

	public DespatchAdapter(Context context, ArrayList<DespatchList> list) {

		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.arraylist = new ArrayList<DespatchList>();
		this.arraylist.addAll(list);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.despatchlist_item, parent,
					false);

			holder = new ViewHolder();

			holder.supcode = (TextView) convertView
					.findViewById(R.id.supcode);
			holder.supname = (TextView) convertView
					.findViewById(R.id.supname);
			holder.poyear = (TextView) convertView
					.findViewById(R.id.poyear);
			holder.ordqty = (TextView) convertView.findViewById(R.id.ordqty);
			holder.regdt = (TextView) convertView
					.findViewById(R.id.regdt);
			holder.ordval = (TextView) convertView
					.findViewById(R.id.ordval);
			holder.ponumb = (TextView) convertView
					.findViewById(R.id.ponumb);
			holder.despSr = (TextView) convertView
					.findViewById(R.id.desp_sr);
			holder.ack = (Button) convertView.findViewById(R.id.ack);
			// The button's original text, background and text colours are captured at inflation.
			// This lets an unconfirmed item be restored in a row whose button last showed a
			// confirmed one.
			holder.ackText = holder.ack.getText();
			holder.ackBg = holder.ack.getBackground();
			holder.ackColors = holder.ack.getTextColors();

			convertView.setTag(holder);
			convertView.setTag(R.id.ack, holder.ack);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DespatchList ack = list.get(position);
		holder.ack.setTag(ack);
		// Both branches set the enabled state, text, background and text colour, so a recycled
		// button never keeps the look of its previous item.
		if (confirmed.contains(ack)) {
			holder.ack.setEnabled(false);
			holder.ack.setText("Despatch Confirmed");
			// Jelly Bean and later use the green drawable resource. Older versions get a solid
			// opaque green colour instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.ack.setBackgroundResource(R.drawable.reminder_green_button_bg);
			} else {
				holder.ack.setBackgroundColor(0xff00ff00);
			}
			holder.ack.setTextColor(0xffffffff);
		} else {
			holder.ack.setEnabled(true);
			holder.ack.setText(holder.ackText);
			holder.ack.setBackgroundDrawable(holder.ackBg);
			holder.ack.setTextColor(holder.ackColors);
		}
		holder.supcode.setText(ack.getSupcode());
		holder.supname.setText(ack.getSupname());
		holder.poyear.setText(ack.getOrdyear());
		holder.ponumb.setText(ack.getOrdnumb());
		holder.ordqty.setText(ack.getOrdqty());
		holder.regdt.setText(ack.getRegdt());
		holder.ordval.setText(ack.getOrdval());
		holder.despSr.setText(ack.getDespsr());

		final ViewHolder holder2 = holder;
		// The listener is recreated on every bind. The extras it sends are read from this row's
		// text views, which hold the item just bound. The date shown in regdt is sent under the
		// "duedate" key.
		holder.ack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				/*
				 * CONTEXT FOR GOING TO ACTIVITY LATER.
				 */

				Intent intent = new Intent(context, DespatchConfirm.class);

				/*
				 * PONUMBER VALUE
				 */
				intent.putExtra("ponumb", holder2.ponumb.getText().toString());

				/*
				 * PONUMB.YEAR VALUE
				 */
				intent.putExtra("poyear", holder2.poyear.getText().toString());

				/*
				 * SUPPLIER CODE
				 */
				intent.putExtra("supcode", holder2.supcode.getText().toString());

				/*
				 * SUPPLIER NAME
				 */
				intent.putExtra("supname", holder2.supname.getText().toString());

				/*
				 * DUE DATE
				 */
				intent.putExtra("duedate", holder2.regdt.getText().toString());

				/*
				 * DESPATCH SR
				 */
				intent.putExtra("despsr", holder2.despSr.getText().toString());

				/*
				 * STARTING ACTIVITY WITH ABOVE LOADS
				 */
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				// The confirmed item is recorded so getView restores the right look when the row
				// is bound to another item.
				confirmed.add(ack);
				// The button is restyled at once, matching the confirmed branch above, because
				// getView does not run again for this row until the list redraws.
				v.setEnabled(false);
				holder2.ack.setText("Despatch Confirmed");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					holder2.ack.setBackgroundResource(R.drawable.reminder_green_button_bg);
				} else {
					v.setBackgroundColor(0xff00ff00);
				}
				holder2.ack.setTextColor(0xffffffff);

			}
		});

		return convertView;
	}

	public ArrayList<DespatchList> getWorldPopulation() {
		return list;
	}

	/**
	 * This method filters the list of purchase orders when the user enters
	 * text for search
	 * 
	 * @param charText
	 *            The Text for the search
	 */
	public void filter(String charText) {
		// Matches a case-insensitive substring of the order number. For example, "45" keeps an
		// order numbered "A4512". Empty text restores every copied order, and null throws.
		charText = charText.toLowerCase(Locale.getDefault());
		list.clear();
		if (charText.length() == 0) {
			list.addAll(arraylist);
		} else {
			for (DespatchList despatch : arraylist) {
				if (despatch.getOrdnumb().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					list.add(despatch);
				}
			}
		}
		notifyDataSetChanged();
	}

	static class ViewHolder {
		private TextView supcode;
		private TextView supname;
		public TextView poyear;
		private TextView ordqty;
		private TextView regdt;
		private TextView ordval;
		private TextView ponumb;
		private TextView despSr;
		private Button ack;
		private CharSequence ackText;
		private Drawable ackBg;
		private ColorStateList ackColors;
	}
}
