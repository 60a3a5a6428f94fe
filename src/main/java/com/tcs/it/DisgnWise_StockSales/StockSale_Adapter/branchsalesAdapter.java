/*
 * Turns a list of branchsalemodel items into list rows. getView inflates a row layout only when no
 * view is offered for reuse, caches its five TextViews in a ViewHolder stored as the view's tag,
 * and on every call copies the branch, design number, product code, colour code and sales strings
 * of the item at that position into them.
 */
package com.tcs.it.DisgnWise_StockSales.StockSale_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.DisgnWise_StockSales.StockSale_Model.branchsalemodel;
import com.tcs.it.R;

import java.util.ArrayList;

public class branchsalesAdapter extends ArrayAdapter<branchsalemodel> {
    Context context;
//reference to views for each model data
private class ViewHolder{
    TextView txt_salesbranch;
    TextView txt_salesstockdesignno;
    TextView txt_salesproductcodename;
    TextView txt_salesstockcolorcode;
    TextView txt_sales;
}
    /**
     * The same list reference handed to ArrayAdapter, so get(position) reads the item matching the
     * positions the adapter reports.
     */
    ArrayList<branchsalemodel> sales;

    /**
     * The resource id only reaches ArrayAdapter; getView ignores it and always inflates
     * designwisebranchsaleslistdata.
     */
    public branchsalesAdapter(Context context, int resource,  ArrayList<branchsalemodel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.sales = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater flater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Null means there is no row to recycle, so the row is inflated with a null parent and its
        // views are found once; a recycled row gets its holder back from the tag and skips
        // findViewById.
        if(convertView == null){
            convertView = flater.inflate(R.layout.designwisebranchsaleslistdata, null);
            holder = new ViewHolder();
            holder.txt_salesbranch = (TextView) convertView.findViewById(R.id.designbranchsales);
            holder.txt_salesstockdesignno = (TextView) convertView.findViewById(R.id.branchsalesdesignno);
            holder.txt_salesproductcodename = (TextView) convertView.findViewById(R.id.branchsalesproductcode);
            holder.txt_salesstockcolorcode = (TextView) convertView.findViewById(R.id.branchsalescolorcode);
            holder.txt_sales = (TextView) convertView.findViewById(R.id.branchsalesdata);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // All five texts are rewritten on every call because a recycled row still shows its
        // previous item, for example the row built for position 0 being reused for position 10.
        branchsalemodel rowItems = sales.get(position);
        holder.txt_salesbranch.setText(rowItems.getDesignbranch());
        holder.txt_salesstockdesignno.setText(rowItems.getDesignno());
        holder.txt_salesproductcodename.setText(rowItems.getDesignproductcode());
        holder.txt_salesstockcolorcode.setText(rowItems.getDesigncolorcode());
        holder.txt_sales.setText(rowItems.getDesignsales());
        return convertView;
    }
}
