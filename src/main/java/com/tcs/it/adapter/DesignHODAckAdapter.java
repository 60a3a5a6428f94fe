/*
 * Binds design rows that show the product, design number, rupee rates, quantity, due date, set and
 * colour counts, a Base64 thumbnail and an editable grade on a RatingBar. Changing the rating
 * writes the new value into the item and starts a SETDESIGNGRADE task. That task sends the
 * design's keys and the rounded grade to a SOAP service on a background thread. Tapping the
 * thumbnail opens the DesignHODAck screen with the item's identifying values. The shown list is
 * the caller's own, and filter rebuilds it by design number from a copy taken at construction.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.designhodack.DesignHODAck;
import com.tcs.it.lists.DesignHODAcklist;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DesignHODAckAdapter extends BaseAdapter {

	private ArrayList<DesignHODAcklist> list;
	private LayoutInflater inflater;
	private ArrayList<DesignHODAcklist> arraylist;
	private Context context;

	public DesignHODAckAdapter(Context context, ArrayList<DesignHODAcklist> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.arraylist = new ArrayList<DesignHODAcklist>();
		this.arraylist.addAll(list);
	}

	/**
	 * Each position is its own view type, so the list only hands back a recycled row for that same
	 * position. At least 1 is returned because an empty list would otherwise give 0, which the
	 * list view rejects.
	 */
	@Override
	public int getViewTypeCount() {
		return Math.max(1, getCount());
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

	/**
	 * Works with getViewTypeCount above: the type of a row equals its position.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.desgnhodack_item, parent,
					false);

			holder = new ViewHolder();

			holder.PRODUCT = (TextView) convertView
					.findViewById(R.id.desgn_product);
			holder.DESIGN = (TextView) convertView
					.findViewById(R.id.desgn_designno);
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
			holder.thumbPhoto = (ImageView) convertView
					.findViewById(R.id.thum_photo);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DesignHODAcklist currItm = list.get(position);

		holder.PRODUCT.setText(currItm.getPRODUCTCODE() + " - "
				+ currItm.getPRODUCTNAME());
		holder.DESIGN.setText(currItm.getDESIGNNO());
		holder.PR.setText("\u20B9 " + currItm.getPURCHASERATE());
		holder.MRP.setText("\u20B9 " + currItm.getSASLESRATE());
		holder.QTY.setText(currItm.getQUANTITY());
		holder.DUEDATE.setText(currItm.getDUEDATE());
		holder.NOOFSETS.setText(currItm.getNOOFSET());
		holder.NOOFCOLORS.setText(currItm.getNOOFCLR());
		// The previous listener is removed before setRating. Otherwise showing the stored grade
		// would fire that listener and send a grade to the service.
		holder.DESGRAD.setOnRatingBarChangeListener(null);
		// The stored grade must be a numeric string. Null or non-numeric text throws here, outside
		// the try below.
		holder.DESGRAD.setRating(Float.parseFloat(currItm.getDESGRAD()));

		// Any decode or scaling failure falls back to the launcher icon. Photos that decode are
		// scaled to 100 by 100 pixels.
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

		/*
		 * SETTING DESIGN RATING BY HOD
		 */
		holder.DESGRAD
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {

						// The grade is written into the item first, so a later rebind shows it.
						// fromUser is not checked, so a change made in code after this point also
						// sends a grade.
						currItm.setDESGRAD(String.valueOf(rating));

						// The arguments must stay in the order doInBackground reads them. The
						// grade goes out as Math.round of the rating, so 3.5 stars is sent as "4"
						// and 2.4 as "2".
						new SETDESIGNGRADE().execute(currItm.getDESIGNNO(),
								currItm.getSUPPLIERCODE(),
								currItm.getPRODUCTCODE(),
								currItm.getPURCHASERATE(),
								currItm.getSASLESRATE(),
								String.valueOf(Math.round(rating)));
					}
				});

		holder.thumbPhoto.setImageBitmap(holder.DESPHOT);
		// Only the thumbnail opens the detail screen. Its listener is reset on every bind so it
		// always targets the item currently shown.
		holder.thumbPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.e("Testy", "DESIGNACK");

				/*
				 * CONTEXT FOR GOING TO ACTIVITY LATER.
				 */
				Intent intent = new Intent(context, DesignHODAck.class);

				/*
				 * PRODUCT VALUE
				 */
				intent.putExtra("DESIGNNO", currItm.getDESIGNNO());
				intent.putExtra("SUPPLIERCODE", currItm.getSUPPLIERCODE());
				intent.putExtra("PRODUCTCODE", currItm.getPRODUCTCODE());
				intent.putExtra("PURCHASERATE", currItm.getPURCHASERATE());
				intent.putExtra("SASLESRATE", currItm.getSASLESRATE());

				// NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP removes
				// screens above an existing instance.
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

	public ArrayList<DesignHODAcklist> getWorldPopulation() {
		return list;
	}

	/**
	 * Same rule as the design list: a lowercase substring match on design number against the
	 * construction copy. Empty text shows all items, and null throws.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		list.clear();
		if (charText.length() == 0) {
			list.addAll(arraylist);
		} else {
			for (DesignHODAcklist ack : arraylist) {
				if (ack.getDESIGNNO().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					list.add(ack);
				}
			}
		}
		notifyDataSetChanged();
	}

	/*
	 * SAVING DESIGN GRADE GIVEN BY HOD
	 */
	public class SETDESIGNGRADE extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Expects six strings in this order: design number, supplier code, product code, purchase
		 * rate, sales rate and grade. Fewer throws ArrayIndexOutOfBoundsException before the try.
		 */
		@Override
		protected String doInBackground(String... params) {

			String DESIGNNO = params[0];
			String SUPPLIERCODE = params[1];
			String PRODUCTCODE = params[2];
			String PURCHASERATE = params[3];
			String SASLESRATE = params[4];
			String DESGRAD = params[5];

			final String NAMESPACE = "http://tempuri.org/";

			String URL = "http://purchase.example/PurchaseService.asmx";

			final String METHOD_NAME = "APP_DESGRADFIX";

			// The SOAP action is the namespace followed by the method name.
			final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;

			String result = null;
			try {
				// Each parameter becomes a request property of the same name. The envelope uses
				// SOAP 1.1 with dotNet mode, and the call times out after 30000 ms.
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("DESIGNNO", DESIGNNO);
				request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
				request.addProperty("PRODUCTCODE", PRODUCTCODE);
				request.addProperty("PURCHASERATE", PURCHASERATE);
				request.addProperty("SASLESRATE", SASLESRATE);
				request.addProperty("DESGRAD", DESGRAD);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transportSE = new HttpTransportSE(URL, 30000);
				transportSE.call(SOAP_ACTION, envelope);
				// The reply is expected to be a single primitive value, which is logged. Any
				// failure is caught and only logged, so the user sees no error. That includes
				// network errors, timeouts, SOAP faults and a reply of another type.
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				Log.i("Res", response.toString());
				result = response.toString();
			} catch (Exception e) {
				Log.e("dfhn", "Failed to fetch data!");
			}

			return null;

		}

		@Override
		protected void onPostExecute(String doInBackground) {

			super.onPostExecute(doInBackground);

		}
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
		private RatingBar DESGRAD;
		private ImageView thumbPhoto;
		private RelativeLayout ack;
		private Bitmap DESPHOT;
	}

}
