/*
 * Shows suppliers in a list, colouring each row by its VER value. The constructor keeps a snapshot
 * of the list it was given as the source for searching. filter() then rebuilds the caller's own
 * list in place from that snapshot and tells the view to refresh, so the caller's list changes
 * with every search.
 */
package com.tcs.it.ofms_SK;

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

public class ofms_SK_SUPAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SupplierList> arrayList;
    private ArrayList<SupplierList> supplierList;
    private LayoutInflater inflater;

    /**
     * The snapshot is taken once here. Suppliers added to the caller's list later are lost at the
     * next filter call.
     */
    public ofms_SK_SUPAdapter(Context context, ArrayList<SupplierList> supplierList) {
        this.context = context;
        this.supplierList = supplierList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<SupplierList>();
        this.arrayList.addAll(supplierList);
    }

    @Override
    public int getCount() {
        return supplierList.size();

    }

    /**
     * This returns the position itself as an Integer, not the SupplierList at that position.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and any recycled view passed in is not reused.
        View v = inflater.inflate(R.layout.act_ofms_sk_supitem, viewGroup, false);
        TextView sup_name = v.findViewById(R.id.sup_name);
        TextView sup_code = v.findViewById(R.id.sup_code);
        TextView sup_city = v.findViewById(R.id.sup_city);
        RelativeLayout relRow = (RelativeLayout) v.findViewById(R.id.relrow);

        SupplierList currItem = supplierList.get(i);
        // VER must be non-null. Any value other than "NOT VERIFIED", compared case-insensitively,
        // gets the green background.
        if(currItem.getVER().equalsIgnoreCase("NOT VERIFIED")){
            relRow.setBackgroundColor(Color.parseColor("#a50101"));
        }else{
            relRow.setBackgroundColor(Color.parseColor("#019956"));
        }
        sup_name.setText(currItem.getSupName());
        sup_code.setText(currItem.getSupCode());
        sup_city.setText(currItem.getSupCity());

        return v;
    }



    /**
     * The search is a case-insensitive substring match on supplier name only. For example, "TEX"
     * matches "Rajtex Mills" through "tex", and an empty string restores the whole snapshot. A
     * null argument throws at toLowerCase.
     */
    public void filter(String charTxt) {
        charTxt = charTxt.toLowerCase(Locale.getDefault());
        supplierList.clear();
        if (charTxt.length() == 0) {
            supplierList.addAll(arrayList);
        } else {
            for (SupplierList supplier : arrayList) {
                if (supplier.getSupName().toLowerCase(Locale.getDefault()).contains(charTxt)) {
                    supplierList.add(supplier);
                }
            }
        }
        notifyDataSetChanged();
    }
}
