/*
 * Backs a searchable supplier list in which each row shows the record's SupName, SupCode and
 * SupCity. The constructor uses the caller's list as the displayed list and copies its items into
 * arrayList, which serves as the full set for searching. filter empties the displayed list,
 * refills it from that copy with the matching items and notifies the view. getView builds a fresh
 * row each time from the displayed list at the given position.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.DesgnHODSupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class DesgnHODSupplierAdapter  extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<DesgnHODSupplierList> desgnhodsupplierList;
    private ArrayList<DesgnHODSupplierList> arrayList;

    /**
     * Because the displayed list is the caller's own object, filter changes the caller's list in
     * place; the snapshot in arrayList is taken only here.
     */
    public DesgnHODSupplierAdapter(Context context,
                                          ArrayList<DesgnHODSupplierList> desgnsupplierList) {

        this.context = context;
        this.desgnhodsupplierList = desgnsupplierList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<DesgnHODSupplierList>();
        this.arrayList.addAll(desgnsupplierList);
    }

    public int getCount() {
        return desgnhodsupplierList.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        View v=inflater.inflate(R.layout.desgnsupplier_list_item,parent,false);

        TextView SupName = v.findViewById(R.id.sup_name);
        TextView SupCode = v.findViewById(R.id.sup_code);
        TextView SupCity = v.findViewById(R.id.sup_city);
        DesgnHODSupplierList desgnsupplier = desgnhodsupplierList.get(position);

        SupName.setText(desgnsupplier.getSupName());
        SupCode.setText(desgnsupplier.getSupCode());
        SupCity.setText(desgnsupplier.getSupCity());
        return v;
    }

    /**
     * Only SupName is searched; code and city are ignored. The text and each name are lowercased
     * in the default locale, so "mill" matches "Steel Mills". An empty query brings back every
     * item in its original order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        desgnhodsupplierList.clear();
        if (charText.length() == 0) {
            desgnhodsupplierList.addAll(arrayList);

        } else{
            for (DesgnHODSupplierList dp : arrayList) {
                if (dp.getSupName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    desgnhodsupplierList.add(dp);

                }
            }
        }
        // Needed so the attached list view re-reads getCount and redraws after the list was
        // changed in place.
        notifyDataSetChanged();
    }
}
