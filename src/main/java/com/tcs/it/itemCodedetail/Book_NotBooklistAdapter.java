/*
 * Shows Book_Notbook_RecvPjvmodel items as list rows with year, number, date, quantity, value and
 * branch. getView inflates the not_booking_booking_reclist_pjvdata layout only when the list
 * offers no row to reuse. It keeps that row's six TextViews in a ViewHolder stored as the row's
 * tag. On every call it refills them from the item at the requested position.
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

public class Book_NotBooklistAdapter extends ArrayAdapter<Book_Notbook_RecvPjvmodel> {
    Context context;
    /**
     * This is the list passed to the ArrayAdapter constructor. getView reads it directly by
     * position, so each position asked for must be a valid index into it.
     */
    ArrayList<Book_Notbook_RecvPjvmodel> booking;


    public Book_NotBooklistAdapter(Context context, int resourceID, ArrayList<Book_Notbook_RecvPjvmodel> booking) {
        super(context, resourceID, booking);
        this.context = context;
        this.booking = booking;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Book_Notbook_RecvPjvmodel book_notbook_recvPjvmodel = booking.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // looked up once. A reused row skips the lookups by reading its holder back from the tag,
        // which works because every row made here is tagged before it is returned.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.not_booking_booking_reclist_pjvdata, null);
            holder = new ViewHolder();

            holder.txt_pjvyear = (TextView) convertView.findViewById(R.id.pjvyeardata);
            holder.txt_pjvno = (TextView) convertView.findViewById(R.id.pjvnodata);
            holder.txt_date = (TextView) convertView.findViewById(R.id.datedata);
            holder.txt_qty = (TextView) convertView.findViewById(R.id.qtydata);
            holder.txt_value = (TextView) convertView.findViewById(R.id.valuedata);
            holder.txt_branch = (TextView) convertView.findViewById(R.id.branchdata);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_pjvyear.setText(book_notbook_recvPjvmodel.getPjvyear());
        holder.txt_pjvno.setText(book_notbook_recvPjvmodel.getPjvno());
        String samp_date = book_notbook_recvPjvmodel.getDate();
        // Only the first ten characters of the date text are shown, so a nineteen-character
        // date-time string keeps just its leading ten. The text must have at least ten characters,
        // or substring throws and the row is not built.
        String final_date = samp_date.substring(0, 10);
        holder.txt_date.setText(final_date);
        holder.txt_qty.setText(book_notbook_recvPjvmodel.getQty());
        holder.txt_value.setText(book_notbook_recvPjvmodel.getValue());
        holder.txt_branch.setText(book_notbook_recvPjvmodel.getBranch());

        return convertView;
    }

    private class ViewHolder {
        TextView txt_pjvyear,txt_pjvno, txt_date,txt_qty,txt_value,txt_branch;

    }
}
