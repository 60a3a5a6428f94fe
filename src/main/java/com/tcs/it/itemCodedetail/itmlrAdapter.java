/*
 * Lists Booking_Recv_Lrdetails_model items in booking_lrdata rows showing lrno, date, lrtrans and
 * lrbunno. A new row is inflated and its four TextViews are kept in a ViewHolder set as the tag. A
 * recycled row gets that holder back. Every call sets all four texts from the item at the
 * position, so no old values remain on reused rows.
 */
package com.tcs.it.itemCodedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class itmlrAdapter extends ArrayAdapter<Booking_Recv_Lrdetails_model> {
    Context context;

    ArrayList<Booking_Recv_Lrdetails_model> lrdetails;

    public itmlrAdapter(Context context, int resourceID, ArrayList<Booking_Recv_Lrdetails_model> lrdetails) {
        super(context, resourceID, lrdetails);
        this.context = context;
        this.lrdetails = lrdetails;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // position comes from the list view and must be a valid index into lrdetails.
        Booking_Recv_Lrdetails_model lrdetail = lrdetails.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Lookups happen once per inflated row. Later calls for the same row reuse the holder kept
        // in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.booking_lrdata, null);
            holder = new ViewHolder();

            holder.txt_lrno = (TextView) convertView.findViewById(R.id.lrnodata);
            holder.txt_lrdate = (TextView) convertView.findViewById(R.id.lrdatedata);
            holder.txt_lrtrans = (TextView) convertView.findViewById(R.id.lrtransdata);
            holder.txt_nofbun = (TextView) convertView.findViewById(R.id.lrnofbundata);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_lrno.setText(lrdetail.getLrno());
        String samp_date = lrdetail.getLrdate();
        // Only the first ten characters of lrdate are shown, so a nineteen-character date-time
        // string keeps just its first ten. Text shorter than ten characters, or null, throws
        // instead.
        String final_date = samp_date.substring(0, 10);
        holder.txt_lrdate.setText(final_date);
        holder.txt_lrtrans.setText(lrdetail.getLrtrans());
        holder.txt_nofbun.setText(lrdetail.getLrbunno());

        return convertView;
    }

    private class ViewHolder {
        TextView txt_lrno, txt_lrdate, txt_lrtrans, txt_nofbun;

    }
}
