/*
 * Shows suppliers in a list view and narrows them by name. The adapter draws whatever is currently
 * in the list passed to it, and keeps a separate copy of the full list taken at construction;
 * filter rebuilds the shown list from that copy and then tells the view to redraw.
 */
package com.tcs.it.ofms_GM;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.SupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class ofms_GM_SUPAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's own list object, so filter's clear and add calls also change the list
     * the caller holds.
     */
    private ArrayList<SupplierList> supplierList;
    private LayoutInflater inflater;
    /**
     * Snapshot of all suppliers taken at construction; suppliers added to the caller's list later
     * never come back after a filter.
     */
    private ArrayList<SupplierList> arrayList;

    public ofms_GM_SUPAdapter(Context context, ArrayList<SupplierList> supplierList) {
        this.context = context;
        this.supplierList = supplierList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<SupplierList>();
        this.arrayList.addAll(supplierList);
    }

    @Override
    public int getCount() {
        return  supplierList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as the item, so callers must look the supplier up in the
        // list themselves.
        return  position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call and convertView is never reused.
        View vi = inflater.inflate(R.layout.act_ofms_gm_supitem, parent, false);
        TextView sup_name = (TextView) vi.findViewById(R.id.sup_name);
        TextView sup_code = (TextView) vi.findViewById(R.id.sup_code);
        TextView sup_city = (TextView) vi.findViewById(R.id.sup_city);
        RelativeLayout relrow = (RelativeLayout) vi.findViewById(R.id.relrow);
        SupplierList s = supplierList.get(position);
        // The match ignores case, so "Not Verified" also gets the first background colour; a null
        // VER value would throw here.
        if (s.getVER().equalsIgnoreCase("NOT VERIFIED")) {
            relrow.setBackgroundColor(Color.parseColor("#a50101"));
        } else {
            relrow.setBackgroundColor(Color.parseColor("#019956"));
        }
        sup_name.setText(s.getSupName());
        sup_code.setText(s.getSupCode());
        sup_city.setText(s.getSupCity());
        return vi;
    }

    public void filter(String charTxt) {
        // An empty string restores every supplier; otherwise a supplier is kept when its name
        // contains the text in any case, e.g. "abc" keeps "XABCY". A null argument would throw.
        String chText = charTxt.toLowerCase(Locale.getDefault());
        supplierList.clear();
        if (chText.length() == 0) {
            supplierList.addAll(arrayList);
        } else {
            for (SupplierList sp : arrayList) {
                if (sp.getSupName().toLowerCase(Locale.getDefault()).contains(chText)) {
                    supplierList.add(sp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
