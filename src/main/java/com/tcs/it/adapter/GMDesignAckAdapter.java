/*
 * Lists design entries awaiting acknowledgement. Each row shows product, design number, rates,
 * quantity, due date, set and colour counts, supplier markup, entry mode, entering user,
 * cost-sheet status, a star grade and a Base64 thumbnail. The constructor keeps the caller's list
 * as the live list and snapshots it into arraylist for filter, which narrows by design number. A
 * row tap starts GMDesignAck in a fresh task with that row's identifying fields.
 * getWorldPopulation returns the live list, which is the caller's own object.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.gmapproval.GMDesignAck;
import com.tcs.it.lists.GMDesignAcklis;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class GMDesignAckAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<GMDesignAcklis> list;

	public GMDesignAckAdapter(Context ctx,
			ArrayList<GMDesignAcklis> list) {
		context = ctx;
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.arraylist=new ArrayList<GMDesignAcklis>();
		// arraylist is declared lower down and filled only here. Entries added to the caller's
		// list later are dropped on the next filter.
		this.arraylist.addAll(list);
	}

	/**
	 * Holds a row's child views, attached through setTag, so rebinding a recycled row avoids
	 * repeated findViewById calls. DESPHOT keeps whatever bitmap was bound last.
	 */
	static class ViewHolder {
		private TextView PRODUCT;
		private TextView DESIGN;
		private TextView PR;
		private TextView MRP;
		private TextView QTY;
		private TextView DUEDATE;
		@SuppressWarnings("unused")
		private TextView SUPMOBI;
		private TextView NOOFSETS;
		private TextView NOOFCOLORS;
		private TextView MUFIXED;
		private TextView ENTMODE;
		private TextView ENTUSER;
		private TextView COSTSHT;
		private RatingBar DESGRAD;
		private Bitmap DESPHOT;
		private RelativeLayout ack;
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
		// The id equals the position, so ids move with the entries whenever filter changes the
		// list.
		return Integer.valueOf(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated. A recycled row must already carry
		// this holder as its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gmdesgnack_item, parent,
					false);
			holder = new ViewHolder();
			holder.PRODUCT = (TextView) convertView
					.findViewById(R.id.desgn_product);
			holder.DESIGN = (TextView) convertView
					.findViewById(R.id.desgn_designno);
			holder.COSTSHT = (TextView) convertView
					.findViewById(R.id.txt_cost);
			holder.DESGRAD = (RatingBar) convertView
					.findViewById(R.id.rate_desgrad);
			holder.PR = (TextView) convertView.findViewById(R.id.desgn_purrate);
			holder.MRP = (TextView) convertView.findViewById(R.id.desgn_mrp);
			holder.QTY = (TextView) convertView.findViewById(R.id.desgn_qty);
			holder.DUEDATE = (TextView) convertView
					.findViewById(R.id.desgn_duedate);
			holder.NOOFSETS = (TextView) convertView
					.findViewById(R.id.desgn_noofsets);
			holder.NOOFCOLORS = (TextView) convertView
					.findViewById(R.id.desgn_noofcolor);
			holder.ENTMODE = (TextView) convertView
					.findViewById(R.id.desgn_entmode);
			holder.ENTUSER = (TextView) convertView
					.findViewById(R.id.desgn_entuser);
			holder.thumbPhoto = (ImageView) convertView.findViewById(R.id.thum_photo);
			holder.MUFIXED = (TextView) convertView
					.findViewById(R.id.desgn_mufixed);		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Made final so the click listener keeps this row's entry as bound now.
		final GMDesignAcklis currItm = list.get(position);
		holder.PRODUCT.setText(currItm.getPRODUCTCODE() + " - "
				+ currItm.getPRODUCTNAME());
		holder.DESIGN.setText(currItm.getDESIGNNO());
		holder.PR.setText("₹ "+ currItm.getPURCHASERATE());
		holder.MRP.setText("₹ "+ currItm.getSASLESRATE());
		holder.QTY.setText(currItm.getQUANTITY());
		holder.DUEDATE.setText(currItm.getDUEDATE());
		holder.NOOFSETS.setText(currItm.getNOOFSET());
		holder.NOOFCOLORS.setText(currItm.getNOOFCLR());
		// Prefixes the markup with "SupMU : "; for example, a value of 12 shows "SupMU : 12".
		holder.MUFIXED.setText("SupMU : "+ currItm.getSUPMU());
		// Codes are compared case-insensitively, and a null mode throws. A code other than these
		// five clears the view's text.
		if(currItm.getENTMODE().equalsIgnoreCase("F"))
		{
			holder.ENTMODE.setText("Forwarding I");
		}
		else if(currItm.getENTMODE().equalsIgnoreCase("M"))
		{
			holder.ENTMODE.setText("Market Brand");
		}
		else if(currItm.getENTMODE().equalsIgnoreCase("C"))
		{
			holder.ENTMODE.setText("Catalogue");
		}
		else if(currItm.getENTMODE().equalsIgnoreCase("Z"))
		{
			holder.ENTMODE.setText("Forwarding II");
		}
		else if(currItm.getENTMODE().equalsIgnoreCase("O"))
		{
			holder.ENTMODE.setText("ONAM - EKM");
		}
		else
		{
			holder.ENTMODE.setText("");
		}
		
		// "Y" in either case shows the added text, and any other value shows the not-added text. A
		// null flag throws.
		if(currItm.getISCOST().equalsIgnoreCase("Y")){
			holder.COSTSHT.setText("CostSheet \n Added");
		}
		else{
			holder.COSTSHT.setText("No CostSheet \n Added");
		}
		// The grade string is parsed as a float; for example, "3.5" gives a rating of 3.5. A
		// non-numeric grade throws NumberFormatException and a null one throws
		// NullPointerException, and neither is caught.
		holder.DESGRAD.setRating(Float.parseFloat(currItm.getDESGRAD()));
		holder.DESGRAD.setActivated(false);
		holder.ENTUSER.setText(currItm.getENTUSER());

		// decode the Base64 design photo; fall back to the launcher icon on failure
		try {
			// Flag 0 is Base64.DEFAULT. Null text, invalid Base64, or bytes BitmapFactory cannot
			// turn into a bitmap (null passed on to createScaledBitmap) all fall into the catch
			// and show the launcher icon.
			byte[] decodedBytes = Base64.decode(currItm.getDESPHOT()
					.getBytes(), 0);

			BitmapFactory.Options options = new BitmapFactory.Options();
			holder.DESPHOT = BitmapFactory.decodeByteArray(
					decodedBytes, 0, decodedBytes.length, options);
			// Forced to 100×100 without filtering, so non-square photos are stretched.
			holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT,
					100, 100, false);
			ByteArrayOutputStream toByte = new ByteArrayOutputStream();
			holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, toByte);
		} catch (Exception e) {
			holder.DESPHOT = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.ic_launcher);
		}
		holder.thumbPhoto.setImageBitmap(holder.DESPHOT);

		// This is fetched on every bind instead of in the creation branch. The listener is swapped
		// each time, so a recycled row opens the entry it currently shows.
		holder.ack = (RelativeLayout) convertView
				.findViewById(R.id.rel);
		holder.ack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent ack = new Intent(context, GMDesignAck.class);
				ack.putExtra("DESIGNNO", currItm.getDESIGNNO());
				ack.putExtra("SUPPLIERCODE", currItm.getSUPPLIERCODE());
				ack.putExtra("PRODUCTCODE", currItm.getPRODUCTCODE());
				ack.putExtra("PURCHASERATE", currItm.getPURCHASERATE());
				ack.putExtra("SASLESRATE", currItm.getSASLESRATE());
				ack.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// CLEAR_TASK combined with NEW_TASK clears the task that GMDesignAck starts in, so
				// Back does not return to this list within that task. CLEAR_TOP has no further
				// effect once the task is cleared.
				ack.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				ack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(ack);

			}
		});

		return convertView;
	}

	public ArrayList<GMDesignAcklis> getWorldPopulation() {
		return list;
	}

	private ArrayList<GMDesignAcklis> arraylist;

	/**
	 * Only the local parameter is lowercased. The caller's list is cleared and refilled with
	 * snapshot entries whose design number contains the query, in snapshot order. An empty query
	 * restores every entry, and a null design number throws.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		list.clear();
		if (charText.length() == 0) {
			list.addAll(arraylist);
		} else {
			for (GMDesignAcklis design : arraylist) {
				if (design.getDESIGNNO().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					list.add(design);
				}
			}
		}
		notifyDataSetChanged();
	}

}
