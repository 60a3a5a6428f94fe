/*
 * Shows suppliers as list rows with name, code and city, and colours each row by its verification
 * status. The constructor keeps the caller's list as the displayed list and makes a separate copy
 * of all entries. filter rebuilds the displayed list from that copy and refreshes the view.
 */
package com.tcs.it.ofver_PA;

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

public class ofver_PA_SUPAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's own list object; filter clears and refills it, so the caller sees the
     * change.
     */
    private ArrayList<SupplierList> supplierList;
    private LayoutInflater inflater;
    /**
     * Copy of every supplier made in the constructor, used as the source for filter.
     */
    private ArrayList<SupplierList> arrayList;

    public ofver_PA_SUPAdapter(Context context, ArrayList<SupplierList> supplierList) {
        this.context = context;
        this.supplierList = supplierList;
        inflater = LayoutInflater.from(context);
        arrayList = new ArrayList<SupplierList>();
        this.arrayList.addAll(supplierList);
    }

    @Override
    public int getCount() {
        return supplierList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the SupplierList, so callers look items up by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.act_ofver_pa_supitem, parent, false);

        TextView sup_name = (TextView) itemView.findViewById(R.id.sup_name);
        TextView sup_code = (TextView) itemView.findViewById(R.id.sup_code);
        TextView sup_city = (TextView) itemView.findViewById(R.id.sup_city);
        RelativeLayout relative = (RelativeLayout) itemView.findViewById(R.id.relrow);

        SupplierList supplier = supplierList.get(position);


        // An exact case-insensitive match on NOT VERIFIED gets the first colour; any other value
        // gets the second.
        if (supplier.getVER().equalsIgnoreCase("NOT VERIFIED")) //In Hex RRGGBB
        {
            relative.setBackgroundColor(Color.parseColor("#a50101"));
        } else {
            relative.setBackgroundColor(Color.parseColor("#019956"));
        }

        sup_name.setText(supplier.getSupName());
        sup_code.setText(supplier.getSupCode());
        sup_city.setText(supplier.getSupCity());


        return itemView;
    }

    public void filter(String charText) {
        // Lowercasing both sides makes matching ignore case. An empty query restores the full
        // copy, and "ab" keeps any name containing ab, Ab or AB.
        charText = charText.toLowerCase(Locale.getDefault());
        supplierList.clear();
        if (charText.length() == 0) {
            supplierList.addAll(arrayList);
        } else {
            for (SupplierList supplier : arrayList) {
                if (supplier.getSupName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    supplierList.add(supplier);
                }
            }
        }
        // Makes the list call getCount and getView again for the new contents.
        notifyDataSetChanged();
    }
}
