/*
 * Shows design acknowledgement rows in a list widget: product code and name, design number,
 * purchase and sales rate with a rupee sign, quantity, due date, set and colour counts, and a 100
 * by 100 thumbnail decoded from a Base64 string. Rows are recycled through a ViewHolder kept in
 * each view's tag. Tapping a row opens AirportDesignAck with that row's design, supplier, product
 * and rate values as extras. filter narrows the displayed list by design number, using a snapshot
 * taken at construction as the full set.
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
import com.tcs.it.airportack.AirportDesignAck;
import com.tcs.it.lists.AirportDesignAcklist;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class AirportDesignAckAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<AirportDesignAcklist> list;
	/**
	 * Snapshot of the starting entries; filter always searches this, not the displayed list it
	 * clears.
	 */
	private ArrayList<AirportDesignAcklist> arraylist;

	public AirportDesignAckAdapter(Context context, ArrayList<AirportDesignAcklist> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.list = list;
		this.arraylist = new ArrayList<>();
		this.arraylist.addAll(this.list);
	}

	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups; it is stored as
	 * the row view's tag.
	 */
	static class ViewHolder {
		private TextView PRODUCT;
		private TextView DESIGN;
		private TextView PR;
		private TextView MRP;
		private TextView QTY;
		private TextView DUEDATE;
		private TextView NOOFSETS;
		private TextView NOOFCOLORS;
		private RelativeLayout ack;
		private Bitmap DESPHOT;
		private ImageView thumbPhoto;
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means no recycled row is available, so one is inflated and its holder built;
		// otherwise the holder comes back from the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.desgnack_item, parent, false);
			holder = new ViewHolder();
			holder.PRODUCT = (TextView) view.findViewById(R.id.desgn_product);
			holder.DESIGN = (TextView) view.findViewById(R.id.desgn_designno);
			holder.PR = (TextView) view.findViewById(R.id.desgn_purrate);
			holder.MRP = (TextView) view.findViewById(R.id.desgn_mrp);
			holder.QTY = (TextView) view.findViewById(R.id.desgn_qty);
			holder.DUEDATE = (TextView) view.findViewById(R.id.desgn_duedate);
			holder.NOOFSETS = (TextView) view.findViewById(R.id.desgn_noofsets);
			holder.NOOFCOLORS = (TextView) view.findViewById(R.id.desgn_noofcolor);
			holder.thumbPhoto = (ImageView) view.findViewById(R.id.thum_photo);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Declared final so the click listener below can capture it. Each bind sets a new
		// listener, which replaces the old one on a recycled row, so a tap opens the item now
		// shown.
		final AirportDesignAcklist currItm = list.get(position);

		holder.PRODUCT.setText(currItm.getPRODUCTCODE() + " - " + currItm.getPRODUCTNAME());
		holder.DESIGN.setText(currItm.getDESIGNNO());
		// The rate is appended after the rupee sign and a space, giving for example "₹ 450".
		holder.PR.setText("\u20b9 " +currItm.getPURCHASERATE());
		holder.MRP.setText("\u20b9 " +currItm.getSASLESRATE());
		holder.QTY.setText(currItm.getQUANTITY());
		holder.DUEDATE.setText(currItm.getDUEDATE());
		holder.NOOFSETS.setText(currItm.getNOOFSET());
		holder.NOOFCOLORS.setText(currItm.getNOOFCLR());;
		
		// Decode the Base64 design photo; fall back to the launcher icon on failure
		try {
			// A null photo string or invalid Base64 throws here and falls to the catch, which
			// shows the launcher icon instead.
			byte[] data = Base64.decode(currItm.getDESPHOT().getBytes(), Base64.DEFAULT);
			BitmapFactory.Options options = new BitmapFactory.Options();
			holder.DESPHOT = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			// Stretches to exactly 100 by 100 pixels without filtering, so the aspect ratio is not
			// kept.
			holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 100, 100,false);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);
		} catch (Exception e) {
			holder.DESPHOT = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		}
		holder.thumbPhoto.setImageBitmap(holder.DESPHOT);
		
		// The tap target is the row's layout with id rel, looked up on every bind rather than
		// cached in the holder.
		holder.ack = (RelativeLayout) view.findViewById(R.id.rel);
		holder.ack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.e("Testy", "DESIGNACK");
				Intent intent = new Intent(context, AirportDesignAck.class);
				intent.putExtra("DESIGNNO", currItm.getDESIGNNO());
				intent.putExtra("SUPPLIERCODE", currItm.getSUPPLIERCODE());
				intent.putExtra("PRODUCTCODE", currItm.getPRODUCTCODE());
				intent.putExtra("PURCHASERATE", currItm.getPURCHASERATE());
				intent.putExtra("SASLESRATE", currItm.getSASLESRATE());
				// NEW_TASK lets startActivity run from a context that is not an Activity;
				// CLEAR_TOP closes activities above an existing AirportDesignAck in the task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Returns the live displayed list, the same object filter clears and refills.
	 */
	public ArrayList<AirportDesignAcklist> getWorldPopulation() {
		return list;
	}
	
	// Filters the list by design number
	public void filter(String charText) {
		// Example: design numbers "D-102" and "D-215" with "1" keep only "D-102"; an empty string
		// restores all entries.
		charText = charText.toLowerCase(Locale.getDefault());
		list.clear();
		if (charText.length() == 0) {
			list.addAll(arraylist);
		} else {
			for (AirportDesignAcklist design : arraylist) {
				if (design.getDESIGNNO().toLowerCase(Locale.getDefault()).contains(charText)) {
					list.add(design);
				}
			}
		}
		notifyDataSetChanged();
	}
}
