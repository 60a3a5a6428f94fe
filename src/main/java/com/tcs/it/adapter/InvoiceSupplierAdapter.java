/*
 * Backs a list of suppliers showing name, code and city, with a live filter on supplier name. The
 * constructor keeps the caller's list as the displayed list and copies its entries as the
 * unfiltered source. filter clears the displayed list, refills it from the copy and triggers a
 * redraw, while getView reads only the displayed list. The displayed list is the caller's object,
 * so the caller sees the filtered contents too.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.InvoiceSupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class InvoiceSupplierAdapter extends BaseAdapter {

    // Declare Variables
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<InvoiceSupplierList> invoicesupplierlist;
    /**
     * Taken once at construction. Later additions to the caller's list are lost at the next filter
     * call.
     */
    private ArrayList<InvoiceSupplierList> arrayList;

    public InvoiceSupplierAdapter(Context context,
                                  ArrayList<InvoiceSupplierList> invoicesupplierlist) {
        this.context = context;
        this.invoicesupplierlist = invoicesupplierlist;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(invoicesupplierlist);
    }

    @Override
    public int getCount() {
        return invoicesupplierlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the supplier object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Declare Variables
        TextView supName, supCode,supCity;

        // Inflates a fresh row each time, ignoring the recycled view.
        view = inflater.inflate(R.layout.despatch_supplierlist_item, parent, false);
        // Locate the TextViews in despatch_supplierlist_item.xml
        supName = (TextView) view.findViewById(R.id.sup_name);
        supCode = (TextView) view.findViewById(R.id.sup_code);
        supCity= (TextView) view.findViewById(R.id.sup_city);

        // Capture position and set results to the TextViews
        InvoiceSupplierList sup  = invoicesupplierlist
                .get(position);
        supName.setText(sup.getSupName());
        supCode.setText(sup.getSupCode());
        // All three fields stay visible, and none is hidden as in the section lists.
        supCity.setText(sup.getSupCity());

        return view;
    }

    // Filter by supplier name
    public void filter(String charText) {
        // Matching is case-insensitive because both sides are lowercased with the default locale.
        // For example, "ab" matches a name containing "AB". An empty query restores every copied
        // supplier, and a null query throws.
        charText = charText.toLowerCase(Locale.getDefault());
        invoicesupplierlist.clear();
        if (charText.length() == 0) {
            invoicesupplierlist.addAll(arrayList);
        } else {
            for (InvoiceSupplierList supplier : arrayList) {
                if (supplier.getSupName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    invoicesupplierlist.add(supplier);
                }
            }
        }
        notifyDataSetChanged();
    }

}
