/*
 * Shows Received_Detailsmodel items as rows of gate pass number, date and branch. getView inflates
 * received_detailsdata for a new row and tags it with a ViewHolder holding its three TextViews. A
 * recycled row gets its holder back from the tag. In both cases the texts are set again from the
 * item at the requested position.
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

public class Received_DetailsAdapter extends ArrayAdapter<Received_Detailsmodel> {
    Context context;
    ArrayList<Received_Detailsmodel> receiveddet;


    public Received_DetailsAdapter(Context context,int res_id, ArrayList<Received_Detailsmodel> receiveddet) {
        super(context, res_id, receiveddet);
        this.context = context;
        this.receiveddet = receiveddet;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The item is read straight from the list given to the constructor, so position must be
        // below that list's size.
        Received_Detailsmodel rec_details = receiveddet.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.received_detailsdata, null);
            holder = new ViewHolder();
            holder.txt_recgatepassno = (TextView) convertView.findViewById(R.id.recbun_gatepassno);
            holder.txt_recdate = (TextView) convertView.findViewById(R.id.recbun_date);
            holder.txt_recbranch = (TextView) convertView.findViewById(R.id.recbun_branch);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_recgatepassno.setText(rec_details.getRecgatepssno());
        String samp_date = rec_details.getRecdate();
        // Only the first ten characters of the received date are shown. The stored text needs at
        // least ten characters, since substring throws on anything shorter, and a null date fails
        // with a NullPointerException.
        String final_date = samp_date.substring(0, 10);
        holder.txt_recdate.setText(final_date);
        holder.txt_recbranch.setText(rec_details.getRecbranch());
        return convertView;
    }

    private class ViewHolder {
        TextView txt_recgatepassno, txt_recdate, txt_recbranch;
    }
}
