/*
 * Turns a list of qtysalemodel items into list rows. For each position getView either inflates a
 * new row and caches its five TextViews in a ViewHolder tagged on the view, or reuses a recycled
 * row's holder, then writes the product code, design number, colour code, size and sales quantity
 * strings of that item.
 */
package com.tcs.it.DisgnWise_StockSales.StockSale_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.DisgnWise_StockSales.StockSale_Model.qtysalemodel;
import com.tcs.it.R;

import java.util.ArrayList;

public class salesqtyAdapter extends ArrayAdapter<qtysalemodel> {
    Context context;
    //reference to views for each model data
    private class ViewHolder{
        TextView txt_qtysales;
        TextView txt_salesqtyproductcode;
        TextView txt_salesqtydesignno;
        TextView txt_salesqtycolorcode;
        TextView txt_salesqtysize;

    }
    /**
     * The list passed to the superclass, kept so get(position) indexes the same items ArrayAdapter
     * counts.
     */
    ArrayList<qtysalemodel> qtysales;

    /**
     * The resource id matters only to ArrayAdapter; getView always inflates
     * designwisebranchsalesqtylistdata regardless of it.
     */
    public salesqtyAdapter(Context context, int resource,  ArrayList<qtysalemodel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.qtysales = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater flater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No recycled row is available, so one is inflated with a null parent and its views are
        // found once; txt_qtysales is bound to the branchsalesqtydata view, while recycled rows
        // skip these lookups by reading the tag.
        if(convertView == null){
            convertView = flater.inflate(R.layout.designwisebranchsalesqtylistdata, null);
            holder = new ViewHolder();
            holder.txt_salesqtyproductcode = (TextView) convertView.findViewById(R.id.branchsalesqtyproductcode);
            holder.txt_salesqtydesignno = (TextView) convertView.findViewById(R.id.branchsalesqtydesignno);
            holder.txt_salesqtycolorcode = (TextView) convertView.findViewById(R.id.branchsalesqtycolorcode);
            holder.txt_salesqtysize = (TextView) convertView.findViewById(R.id.branchsalesqtysize);
            holder.txt_qtysales = (TextView) convertView.findViewById(R.id.branchsalesqtydata);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // All five fields are set on every call because a recycled row still carries text from its
        // last item, for example a row first built for position 0 reused at position 10.
        qtysalemodel rowItems = qtysales.get(position);
        holder.txt_salesqtyproductcode.setText(rowItems.getQtyproductcode());
        holder.txt_salesqtydesignno.setText(rowItems.getQtydesignno());
        holder.txt_salesqtycolorcode.setText(rowItems.getQtycolorcode());
        holder.txt_salesqtysize.setText(rowItems.getQtysize());
        holder.txt_qtysales.setText(rowItems.getQtysales());

        return convertView;
    }
}
