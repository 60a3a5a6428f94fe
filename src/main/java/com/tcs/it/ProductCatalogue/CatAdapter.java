/*
 * Fills product catalogue rows from a list of CatMainModel. Each getView takes the item at its
 * position, reuses or inflates a row, and writes the design, the colour and set counts, the rates,
 * the quantity and a code/name pair into text views. Values go in as stored, with no formatting.
 */
package com.tcs.it.ProductCatalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class CatAdapter extends ArrayAdapter<CatMainModel> {

    /**
     * The list handed to the constructor is also given to ArrayAdapter, so getView here and the
     * base adapter's count read the same rows.
     */
    private ArrayList<CatMainModel> model;

    private ArrayList<CatMainModel> arrayList;

    private Context context;

    /**
     * A field, not a local: each getView call points it at the holder of the row being bound.
     */
    private ViewHolder holder;

    /**
     * resourceId goes only to the base class; getView inflates its own layout instead.
     */
    CatAdapter(Context context, int resourceId, ArrayList<CatMainModel> model) {
        super(context, resourceId, model);
        this.context = context;
        this.model = model;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CatMainModel rowItem = model.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row has its text views looked up once and stored in its tag; a recycled row skips
        // this.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.catlogue_image, null);
            holder = new ViewHolder();
            holder.txtDesignNO = (TextView) convertView.findViewById(R.id.txtDesignNO);
            holder.txtNoOfClr = (TextView) convertView.findViewById(R.id.txtNoOfClr);
            holder.txtPrdCode = (TextView) convertView.findViewById(R.id.txtPrdCode);
            holder.txtMRP = (TextView) convertView.findViewById(R.id.txtMRP);
            holder.txtNoOfSet = (TextView) convertView.findViewById(R.id.txtNoOfSet);
            holder.txtWSP = (TextView) convertView.findViewById(R.id.txtWSP);
            holder.txtTotQty = (TextView) convertView.findViewById(R.id.txtTotQty);
            convertView.setTag(holder);
        }

        // Runs for new and recycled rows alike, reading the holder back from the view's tag.
        holder = (ViewHolder) convertView.getTag();
        holder.txtDesignNO.setText(rowItem.getPORDESG());
        holder.txtNoOfClr.setText(rowItem.getNOOFCLR());
        holder.txtNoOfSet.setText(rowItem.getNOOFSET());
        holder.txtWSP.setText(rowItem.getPURRATE());
        holder.txtTotQty.setText(rowItem.getQUANTITY());
        holder.txtMRP.setText(rowItem.getSALRATE());
        // Joins code and name with a slash, e.g. code A12 and name Shirt show as A12/Shirt.
        holder.txtPrdCode.setText(rowItem.getPRDCODE() + "/" + rowItem.getPRDNAME());
        return convertView;
    }


    private class ViewHolder {
        private TextView txtDesignNO, txtNoOfClr, txtPrdCode, txtMRP, txtNoOfSet, txtWSP, txtTotQty;
    }
}
