/*
 * Binds design acknowledgement rows into a list. Each row shows the product, design number,
 * purchase and sales rate with a rupee sign, quantity, due date, set and colour counts, and a
 * thumbnail decoded from a Base64 string. The adapter shows the caller's list in place and keeps
 * its own copy taken at construction. filter clears the shown list, refills it from that copy and
 * asks the view to redraw. Tapping a row starts the DesignAck screen, passing the item's design,
 * supplier, product and rate values as extras.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.designacnowledge.DesignAck;
import com.tcs.it.lists.DesignAcklist;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class DesignAckAdapter extends BaseAdapter {

	private ArrayList<DesignAcklist> list;
	private LayoutInflater inflater;
	/**
	 * Copy of every item present at construction. filter always rebuilds from it, so items added
	 * to the caller's list later are dropped by the next filter call.
	 */
	private ArrayList<DesignAcklist> arraylist;
	private Context context;

	/**
	 * The list reference is kept, not copied, so filter also changes the caller's list.
	 */
	public DesignAckAdapter(Context context, ArrayList<DesignAcklist> list) {

		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.arraylist = new ArrayList<DesignAcklist>();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are inflated once and their child views are cached in a ViewHolder tag. Recycled
		// rows skip the lookups and are only rebound below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.desgnack_item, parent,
					false);

			holder = new ViewHolder();

			holder.PRODUCT = (TextView) convertView
					.findViewById(R.id.desgn_product);
			holder.DESIGN = (TextView) convertView
					.findViewById(R.id.desgn_designno);
			holder.PR = (TextView) convertView.findViewById(R.id.desgn_purrate);
			holder.MRP = (TextView) convertView
					.findViewById(R.id.desgn_mrp);
			holder.QTY = (TextView) convertView.findViewById(R.id.desgn_qty);
			holder.DUEDATE = (TextView) convertView
					.findViewById(R.id.desgn_duedate);
			holder.NOOFSETS = (TextView) convertView
					.findViewById(R.id.desgn_noofsets);
			holder.NOOFCOLORS = (TextView) convertView
					.findViewById(R.id.desgn_noofcolor);
			holder.thumbPhoto = (ImageView) convertView
					.findViewById(R.id.thum_photo);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DesignAcklist currItm = list.get(position);

		holder.PRODUCT.setText(currItm.getPRODUCTCODE() + " - "
				+ currItm.getPRODUCTNAME());
		holder.DESIGN.setText(currItm.getDESIGNNO());
		holder.PR.setText("\u20B9 " + currItm.getPURCHASERATE());
		holder.MRP.setText("\u20B9 " + currItm.getSASLESRATE());
		holder.QTY.setText(currItm.getQUANTITY());
		holder.DUEDATE.setText(currItm.getDUEDATE());
		holder.NOOFSETS.setText(currItm.getNOOFSET());
		holder.NOOFCOLORS.setText(currItm.getNOOFCLR());

		// Any failure in this chain falls back to the launcher icon. That includes a null photo
		// string, text that is not valid Base64, and bytes that do not decode to an image, where
		// decodeByteArray yields null and the scaling then throws. Photos that decode are scaled
		// to 100 by 100 pixels.
		try {
			byte[] encodeByte = Base64.decode(currItm.getDESPHOT()
					.getBytes(), Base64.DEFAULT);
			BitmapFactory.Options options = new BitmapFactory.Options();
			holder.DESPHOT = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length, options);
			holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 100,
					100, false);

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

		} catch (Exception e) {
			holder.DESPHOT = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.ic_launcher);
		}
		holder.thumbPhoto.setImageBitmap(holder.DESPHOT);

		// The click target and its listener are set on every bind, so a recycled row always opens
		// the item it currently shows.
		holder.ack = (RelativeLayout) convertView.findViewById(R.id.rel);
		holder.ack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.e("Testy", "DESIGNACK");

				/*
				 * CONTEXT FOR GOING TO ACTIVITY LATER.
				 */
				Intent intent = new Intent(context, DesignAck.class);

				/*
				 * PRODUCT VALUE
				 */
				intent.putExtra("DESIGNNO", currItm
						.getDESIGNNO());
				intent.putExtra("SUPPLIERCODE", currItm
						.getSUPPLIERCODE());
				intent.putExtra("PRODUCTCODE", currItm
						.getPRODUCTCODE());
				intent.putExtra("PURCHASERATE", currItm
						.getPURCHASERATE());
				intent.putExtra("SASLESRATE", currItm
						.getSASLESRATE());

				// NEW_TASK is needed because the context may not be an Activity. CLEAR_TOP removes
				// screens above an existing DesignAck in the task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				/*
				 * STARTING ACTIVITY WITH ABOVE LOADS
				 */

				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public ArrayList<DesignAcklist> getWorldPopulation() {
		return list;
	}

	/**
	 * Matches a case-insensitive substring of the design number, using the default locale. For
	 * example, "AB" becomes "ab" and keeps "XAB12" but drops "X-A-B". An empty string restores
	 * every copied item, and a null argument throws.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		list.clear();
		if (charText.length() == 0) {
			list.addAll(arraylist);
		} else {
			for (DesignAcklist ack : arraylist) {
				if (ack.getDESIGNNO().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					list.add(ack);
				}
			}
		}
		notifyDataSetChanged();
	}

	static class ViewHolder {
		private TextView PRODUCT;
		private TextView DESIGN;
		private TextView PR;
		private TextView MRP;
		private TextView QTY;
		private TextView DUEDATE;
		private TextView NOOFSETS;
		private TextView NOOFCOLORS;
		private ImageView thumbPhoto;
		private RelativeLayout ack;
		private Bitmap DESPHOT;
	}

}
