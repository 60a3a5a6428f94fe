/*
 * Backs a list of LR suppliers showing name, code and city, with a live filter on supplier name.
 * The constructor keeps the caller's list as the displayed list and copies it as the unfiltered
 * source. filter clears the displayed list, refills it with matching entries from the copy and
 * requests a redraw, while getView reads only the displayed list. Since the displayed list is the
 * caller's object, the caller sees the filtered contents.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.LRSupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class LRSupplierAdapter extends BaseAdapter {

    // Declare Variables
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<LRSupplierList> lrsupplierList;
    /**
     * Copied once at construction; later additions to the caller's list vanish at the next filter
     * call.
     */
    private ArrayList<LRSupplierList> arrayList;

    public LRSupplierAdapter(Context context,
                                  ArrayList<LRSupplierList> lrsupplierList) {
        this.context = context;
        this.lrsupplierList = lrsupplierList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(lrsupplierList);
    }

    @Override
    public int getCount() {
        return lrsupplierList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the supplier.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Declare Variables
        TextView lrsupName, lrsupCode,lrsupCity;

        // A new row is inflated on each call, and the recycled view is ignored.
        view = inflater.inflate(R.layout.lr_sup_list_item, parent, false);
        // Locate the TextViews in lr_sup_list_item.xml
        lrsupName = (TextView) view.findViewById(R.id.lrsup_name);
        lrsupCode = (TextView) view.findViewById(R.id.lrsup_code);
        lrsupCity= (TextView) view.findViewById(R.id.lrsup_city);

        // Capture position and set results to the TextViews
        LRSupplierList sup  = lrsupplierList
                .get(position);
        lrsupName.setText(sup.getLrsupName());
        lrsupCode.setText(sup.getLrsupCode());
        // All three fields stay visible, and none is hidden as in the section lists.
        lrsupCity.setText(sup.getLrsupCity());

        return view;
    }

    // Filter by supplier name
    public void filter(String charText) {
        // The match is case-insensitive because both sides are lowercased with the default locale;
        // for example, "ab" matches a name containing "AB". An empty query restores every copied
        // supplier, and a null query throws.
        charText = charText.toLowerCase(Locale.getDefault());
        lrsupplierList.clear();
        if (charText.length() == 0) {
            lrsupplierList.addAll(arrayList);
        } else {
            for (LRSupplierList supplier : arrayList) {
                if (supplier.getLrsupName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    lrsupplierList.add(supplier);
                }
            }
        }
        notifyDataSetChanged();
    }

}
