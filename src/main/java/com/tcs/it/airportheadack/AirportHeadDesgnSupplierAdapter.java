/*
 * Binds supplier entries to list rows that show name, code and city, and narrows the rows by a
 * case-insensitive substring match on the supplier name. The constructor copies the given list
 * into a second list. filter then rebuilds the caller's list from that copy, so the copy always
 * holds the full set while the displayed list shrinks and grows. Because the displayed list is the
 * same object the caller passed in, filtering changes the caller's list too.
 */
package com.tcs.it.airportheadack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class AirportHeadDesgnSupplierAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<AirportHeadDesgnSupplierList> airportheaddesgnsupplierList;
    /**
     * Full set as it was at construction; filter reads from it and never changes it.
     */
    private ArrayList<AirportHeadDesgnSupplierList> arrayList;
    private Context context;

    public AirportHeadDesgnSupplierAdapter(Context context, ArrayList<AirportHeadDesgnSupplierList> airportheaddesgnsupplierList) {
        this.context = context;
        this.airportheaddesgnsupplierList = airportheaddesgnsupplierList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<AirportHeadDesgnSupplierList>();
        // The copy has to be taken here, before any filter call, because filter clears the
        // displayed list it would otherwise be copied from.
        this.arrayList.addAll(airportheaddesgnsupplierList);
    }

    @Override
    public int getCount() {
        return airportheaddesgnsupplierList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A fresh row is inflated on every call; the recycled view passed in is not reused.
        View v = inflater.inflate(R.layout.desgnsupplier_list_item, parent, false);

        TextView supname = ((TextView) v.findViewById(R.id.sup_name));
        TextView supcode = ((TextView) v.findViewById(R.id.sup_code));
        TextView supcity = ((TextView) v.findViewById(R.id.sup_city));

        AirportHeadDesgnSupplierList current = airportheaddesgnsupplierList.get(position);

        supname.setText(current.getSupName());
        supcode.setText(current.getSupCode());
        supcity.setText(current.getSupCity());

        return v;
    }


    public void filter(String charText) {

        // Lowercasing both sides makes the match case-insensitive, so "dha" matches a name such as
        // "Sri Dhanam Textiles".
        charText = charText.toLowerCase(Locale.getDefault());
        airportheaddesgnsupplierList.clear();
        // Empty text puts back every entry from the copy, in its original order.
        if (charText.length() == 0) {
            airportheaddesgnsupplierList.addAll(arrayList);
        } else {
            for (AirportHeadDesgnSupplierList supplier : arrayList) {
                if (supplier.getSupName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    airportheaddesgnsupplierList.add(supplier);
                }
            }
        }
        // Makes the list view ask getCount and getView again, so the rows reflect the rebuilt
        // list.
        notifyDataSetChanged();
    }

}
