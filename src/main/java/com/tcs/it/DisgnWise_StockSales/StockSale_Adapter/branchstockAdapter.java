/*
 * Turns a list of branchstockmodel items into list rows. getView builds a row and a ViewHolder of
 * five TextViews only when no recycled view is passed, keeps the holder in the view's tag, then
 * fills branch, design number, product code, colour code and stock text from the item at the
 * requested position.
 */
package com.tcs.it.DisgnWise_StockSales.StockSale_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.DisgnWise_StockSales.StockSale_Model.branchstockmodel;
import com.tcs.it.R;

import java.util.ArrayList;

public class branchstockAdapter extends ArrayAdapter<branchstockmodel> {
    Context context;
    //reference to views for each model data
    private class ViewHolder{
        TextView txt_stockbranch;
        TextView txt_stockdesignno;
        TextView txt_stockproductcodename;
        TextView txt_stockcolorcode;
        TextView txt_stock;
    }
    /**
     * Same list object given to the superclass, so the count ArrayAdapter reports and the index
     * used by get(position) refer to one list.
     */
    ArrayList<branchstockmodel> stock;

    /**
     * The resource argument is passed on to ArrayAdapter only; rows always use
     * designwisebranchstocklistdata.
     */
    public branchstockAdapter(Context context, int resource,  ArrayList<branchstockmodel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.stock = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater flater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // First use of a row: inflate it with no parent and look up its five views once; when a
        // row is recycled, the holder saved with setTag is read back instead.
        if(convertView == null){
            convertView = flater.inflate(R.layout.designwisebranchstocklistdata, null);
            holder = new ViewHolder();
            holder.txt_stockbranch = (TextView) convertView.findViewById(R.id.designbranchstock);
            holder.txt_stockdesignno = (TextView) convertView.findViewById(R.id.branchstockdesignno);
            holder.txt_stockproductcodename = (TextView) convertView.findViewById(R.id.branchstockproductcode);
            holder.txt_stockcolorcode = (TextView) convertView.findViewById(R.id.branchstockcolorcode);
            holder.txt_stock = (TextView) convertView.findViewById(R.id.branchstockdata);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view is set again on each call, since a reused row otherwise keeps the texts of
        // whatever item it showed before, such as position 0's stock appearing at position 10.
        branchstockmodel rowItems = stock.get(position);
        holder.txt_stockbranch.setText(rowItems.getDesignbranch());
        holder.txt_stockdesignno.setText(rowItems.getDesignno());
        holder.txt_stockproductcodename.setText(rowItems.getDesignproductcode());
        holder.txt_stockcolorcode.setText(rowItems.getDesigncolorcode());
        holder.txt_stock.setText(rowItems.getDesignstock());

        return convertView;
    }
}
