/*
 * Shows each pending design as a row with its product, design number, purchase and sale rates
 * prefixed with a rupee sign, quantity, due date, sets, colours and a thumbnail decoded from a
 * Base64 photo string. Tapping a row opens AirportHeadDesignAck and passes the design, supplier,
 * product and rate values as extras. Row views are reused through a ViewHolder stored as the
 * view's tag, so the view lookups run only once per inflated row. filter narrows the rows by
 * design number: it rebuilds the live list from a copy taken at construction, and because that
 * live list is the caller's own object, the caller sees the change.
 */
package com.tcs.it.airportheadack;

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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class AirportHeadDesignAckAdapter extends BaseAdapter {

    private ArrayList<AirportHeaDesignAcklist> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Unfiltered copy of the entries; filter rebuilds list from it and never changes it.
     */
    private ArrayList<AirportHeaDesignAcklist> arraylist;

    public AirportHeadDesignAckAdapter(Context context, ArrayList<AirportHeaDesignAcklist> list) {
        this.context = context;
        inflater = LayoutInflater.from(context); // Getting LayoutInflater from context
        this.list = list;
        arraylist = new ArrayList<AirportHeaDesignAcklist>();
        arraylist.addAll(list);
    }


    // ViewHolder Pattern
    static class ViewHolder {

        private TextView PRODUCT;
        private TextView DESIGN;
        private TextView PR;
        private TextView MRP;
        private TextView QTY;
        private TextView DUEDATE;
        private TextView NOOFSETS;
        private TextView NOOFCOLORS;
        /**
         * Bitmap from the most recent bind of this row; it is replaced on every getView call.
         */
        private Bitmap DESPHOT;
        private ImageView thumbPhoto;
        private RelativeLayout ack;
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
    public View getView(final int position, View view, final ViewGroup parent) {

        View vi = view;

        ViewHolder holder;
        // A null view means there is no recycled row, so the row is inflated and its child views
        // are looked up once and cached in a new holder.
        if (view == null) {
            vi = inflater.inflate(R.layout.desgnack_item, parent, false);

            holder = new ViewHolder();

            holder.PRODUCT = (TextView) vi.findViewById(R.id.desgn_product);
            holder.DESIGN = (TextView) vi.findViewById(R.id.desgn_designno);
            holder.PR = (TextView) vi.findViewById(R.id.desgn_purrate);
            holder.MRP = (TextView) vi.findViewById(R.id.desgn_mrp);
            holder.QTY = (TextView) vi.findViewById(R.id.desgn_qty);
            holder.DUEDATE = (TextView) vi.findViewById(R.id.desgn_duedate);
            holder.NOOFSETS = (TextView) vi.findViewById(R.id.desgn_noofsets);
            holder.NOOFCOLORS = (TextView) vi.findViewById(R.id.desgn_noofcolor);

            holder.thumbPhoto = (ImageView) vi.findViewById(R.id.thum_photo);

            vi.setTag(holder);

        } else {
            // A recycled row already carries the holder that was attached when it was first
            // inflated.
            holder = (ViewHolder) vi.getTag();
        }

        // The row's entry is captured by the click listener below, so a tap always sends the
        // values of the entry bound most recently.
        AirportHeaDesignAcklist current = list.get(position);

        holder.PRODUCT.setText(current.getPRODUCTCODE()+" - "+current.getPRODUCTNAME());
        holder.DESIGN.setText(current.getDESIGNNO());
        // Both rates are shown as the strings they were received in, with only the rupee prefix
        // added.
        holder.PR.setText("₹ "+current.getPURCHASERATE());
        holder.MRP.setText("₹ "+current.getSASLESRATE());
        holder.QTY.setText(current.getQUANTITY());
        holder.DUEDATE.setText(current.getDUEDATE());
        holder.NOOFSETS.setText(current.getNOOFSET());
        holder.NOOFCOLORS.setText(current.getNOOFCLR());

        // Decode the Base64 design photo; fall back to the launcher icon on failure
        try {
            // Any failure in decoding falls through to the catch block: a null photo string, bad
            // Base64, or bytes that are not an image. In that last case decodeByteArray returns
            // null and the scaling step then throws.
            byte[] byteArray = Base64.decode(current.getDESPHOT().getBytes(), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            holder.DESPHOT = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            // The bitmap is scaled to exactly 100 by 100 pixels whatever its aspect ratio, with
            // filtering turned off.
            holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 100, 100, false);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } catch (Exception e) {
            // Fallback thumbnail: the launcher icon.
            holder.DESPHOT = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        }
        holder.thumbPhoto.setImageBitmap(holder.DESPHOT);

        // The layout is looked up and its listener replaced on every bind, so a recycled row never
        // keeps the listener of the entry it showed before.
        holder.ack = (RelativeLayout) vi.findViewById(R.id.rel);

        holder.ack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("Testy", "DESIGNACK");

                Intent intent = new Intent(context, AirportHeadDesignAck.class);
                intent.putExtra("DESIGNNO", current.getDESIGNNO());
                intent.putExtra("SUPPLIERCODE", current.getSUPPLIERCODE());
                intent.putExtra("PRODUCTCODE", current.getPRODUCTCODE());
                intent.putExtra("PURCHASERATE", current.getPURCHASERATE());
                intent.putExtra("SASLESRATE", current.getSASLESRATE());
                // NEW_TASK is needed because the context may not be an activity; the list screen
                // passes the application context. CLEAR_TOP reuses an existing
                // AirportHeadDesignAck if one is already in the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
        return vi;
    }

    /**
     * Returns the live list, so it reflects whatever filter is currently applied.
     */
    public ArrayList<AirportHeaDesignAcklist> getWorldPopulation() {

        return list;
    }

    /**
     * Example: "d12" keeps the entries whose design number contains "d12" in any case, such as
     * "D1205". Empty text restores every entry.
     */
    public void filter(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (AirportHeaDesignAcklist design : arraylist) {
                if (design.getDESIGNNO().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(design);
                }
            }
        }
        notifyDataSetChanged();
    }
}
