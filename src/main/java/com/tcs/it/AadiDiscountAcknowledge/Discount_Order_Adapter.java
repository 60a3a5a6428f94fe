/*
 * Adapter that binds Discountacknowledgemodel rows to discount_order_data views showing the number
 * of sets and a whole-number order quantity. Discount_Order creates it over its record list, and
 * getView reuses recycled rows through a ViewHolder kept in the view's tag.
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

public class Discount_Order_Adapter extends ArrayAdapter<Discountacknowledgemodel> {

    private Context context;

    /**
     * Shared with the activity, which clears and refills it; getView reads rows through this
     * reference by position.
     */
    private ArrayList<Discountacknowledgemodel> Aadiorder;

    public Discount_Order_Adapter(Context context, int resource, ArrayList<Discountacknowledgemodel> Aadiorder) {
        super(context, resource, Aadiorder);
        this.context = context;
        this.Aadiorder = Aadiorder;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Discountacknowledgemodel discountacknowledgemodel = Aadiorder.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Discount_Order_Adapter.ViewHolder holder;

        if(convertView == null) {
            // Inflated without a parent; later rows reuse it through convertView.
            convertView = inflater.inflate(R.layout.discount_order_data, null);
            holder = new Discount_Order_Adapter.ViewHolder();

            holder.txt_nofset = (TextView) convertView.findViewById(R.id.txtordernofset);
            holder.txt_ordqty = (TextView) convertView.findViewById(R.id.txtorderqty);

            convertView.setTag(holder);

        } else {
            holder = (Discount_Order_Adapter.ViewHolder) convertView.getTag();
        }

        holder.txt_nofset.setText(discountacknowledgemodel.getNofset());

        // Show the quantity without its decimal part
        String str = discountacknowledgemodel.getQty();
        // Drops everything from the first dot, so ORDQNTY "100.000" shows 100 and "25" stays 25;
        // getQty must not be null here.
        int dot = str.indexOf(".");
        if (dot >= 0) {
            str = str.substring(0, dot);
        }

        holder.txt_ordqty.setText(str);
        return convertView;
    }


    private class ViewHolder {
        private TextView txt_nofset,txt_ordqty;
    }
}
