/*
 * Turns a list of qtystockmodel items into list rows. getView inflates a row and stores a
 * ViewHolder of five TextViews as its tag only when no view is offered for reuse; each call then
 * fills product code, design number, colour code, size and stock quantity text from the item at
 * that position.
 */
package com.tcs.it.DisgnWise_StockSales.StockSale_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.DisgnWise_StockSales.StockSale_Model.qtystockmodel;
import com.tcs.it.R;

import java.util.ArrayList;

public class stockqtyAdapter extends ArrayAdapter<qtystockmodel> {
    Context context;
    //reference to views for each model data
    private class ViewHolder{
        TextView txt_qtystock;
        TextView txt_stockqtyproductcode;
        TextView txt_stockqtydesignno;
        TextView txt_stockqtycolorcode;
        TextView txt_stockqtysize;

    }
    /**
     * Same list reference given to ArrayAdapter, so get(position) reads the item at the position
     * the adapter reports.
     */
    ArrayList<qtystockmodel> qtystock;

    /**
     * The resource id is used only by ArrayAdapter; this adapter always inflates
     * designwisebranchstockqtylistdata for its rows.
     */
    public stockqtyAdapter(Context context, int resource,  ArrayList<qtystockmodel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.qtystock = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater flater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without a recycled row, a new one is inflated with a null parent and its views are
        // looked up once, with txt_qtystock bound to branchstockqtydata; a recycled row brings its
        // holder back through getTag.
        if(convertView == null){
            convertView = flater.inflate(R.layout.designwisebranchstockqtylistdata, null);
            holder = new ViewHolder();
            holder.txt_stockqtyproductcode = (TextView) convertView.findViewById(R.id.branchstockqtyproductcode);
            holder.txt_stockqtydesignno = (TextView) convertView.findViewById(R.id.branchstockqtydesignno);
            holder.txt_stockqtycolorcode = (TextView) convertView.findViewById(R.id.branchstockqtycolorcode);
            holder.txt_stockqtysize = (TextView) convertView.findViewById(R.id.branchstockqtysize);
            holder.txt_qtystock = (TextView) convertView.findViewById(R.id.branchstockqtydata);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Each view is rewritten on every call, because a reused row still shows its previous
        // item's stock and size, such as the row from position 0 shown again at position 10.
        qtystockmodel rowItems = qtystock.get(position);
        holder.txt_stockqtyproductcode.setText(rowItems.getQtyproductcode());
        holder.txt_stockqtydesignno.setText(rowItems.getQtydesignno());
        holder.txt_stockqtycolorcode.setText(rowItems.getQtycolorcode());
        holder.txt_stockqtysize.setText(rowItems.getQtysize());
        holder.txt_qtystock.setText(rowItems.getQtystock());

        return convertView;
    }
}
