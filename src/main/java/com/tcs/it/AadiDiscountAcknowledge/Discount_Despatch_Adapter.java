/*
 * Adapter that binds Discountacknowledgemodel rows to discount_despatch_data views showing serial
 * number, PO year, PO number and a whole-number quantity. getView inflates a row only when no
 * recycled view is given, and caches its four TextViews in a ViewHolder stored as the view's tag.
 */
package com.tcs.it.AadiDiscountAcknowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class Discount_Despatch_Adapter extends ArrayAdapter<Discountacknowledgemodel> {

    private Context context;
    /**
     * Same list object passed to the super constructor; getView reads rows from it by position.
     */
    private ArrayList<Discountacknowledgemodel> Aadidespatch;

    public Discount_Despatch_Adapter(Context context, int resource, ArrayList<Discountacknowledgemodel> Aadidespatch) {
        super(context, resource, Aadidespatch);
        this.context = context;
        this.Aadidespatch = Aadidespatch;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Discountacknowledgemodel discountacknowledgemodel = Aadidespatch.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        if(convertView == null) {
            // Inflated with a null parent, so the row's root layout params are not taken from the
            // list.
            convertView = inflater.inflate(R.layout.discount_despatch_data, null);
            holder = new ViewHolder();

            holder.txt_srno = (TextView) convertView.findViewById(R.id.txtdespatch_srno);
            holder.txt_poyear = (TextView) convertView.findViewById(R.id.txtdespatchpoyear);
            holder.txt_ponumber = (TextView) convertView.findViewById(R.id.txtdespatchponumber);
            holder.txt_qty = (TextView) convertView.findViewById(R.id.txtdespatchqty);

            convertView.setTag(holder);

        } else {
            // Recycled rows come only from the branch above, so their tag is a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_srno.setText(discountacknowledgemodel.getSrno());
        holder.txt_poyear.setText(discountacknowledgemodel.getPoyear());
        holder.txt_ponumber.setText(discountacknowledgemodel.getPonumber());
        // Show the quantity without its decimal part
        String str = discountacknowledgemodel.getQty();
        // Keeps the text before the first dot, so "12.50" shows 12 and "7" shows 7; getQty must
        // not be null here.
        int dot = str.indexOf(".");
        if (dot >= 0) {
            str = str.substring(0, dot);
        }
        holder.txt_qty.setText(str);

        return convertView;
    }


    private class ViewHolder {
        private TextView txt_srno,txt_poyear,txt_ponumber,txt_qty;
    }
}
