/*
 * Lists suppliers with their name, code and city, and filters them by name. The displayed list is
 * the caller's own list. filter clears it and refills it from a copy taken when the adapter was
 * built, then redraws through notifyDataSetChanged.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.GRSupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class GRSupplierAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Snapshot of every supplier given to the constructor; it is the only source filter draws
     * from.
     */
    private ArrayList<GRSupplierList> arrayList;
    private ArrayList<GRSupplierList> grsupplierList;

    public GRSupplierAdapter(Context context, ArrayList <GRSupplierList> grsupList) {
        this.context = context;
        this.grsupplierList = grsupList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<GRSupplierList>();
        this.arrayList.addAll(grsupList);
    }

    public int getCount() {
        return grsupplierList.size();
    }

    /**
     * Returns the boxed position, not the supplier, so callers must index the list themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position,
                        View view, ViewGroup parent) {
        // A new row view is inflated on every call
        View itemView = inflater.inflate(R.layout.gr_sup_list_item, parent, false);
        TextView grsupName = (TextView) itemView.findViewById(R.id.grsup_name);
        TextView grsupCode = (TextView) itemView.findViewById(R.id.grsup_code);
        TextView grsupCity = (TextView) itemView.findViewById(R.id.grsup_city);
        // Set the results into TextViews
        GRSupplierList item = grsupplierList.get(position);
        grsupName.setText(item.getGrsupName());
        grsupCode.setText(item.getGrsupCode());
        grsupCity.setText(item.getGrsupCity());
        return itemView;
    }

    /**
     * Case-insensitive substring match on the supplier name only: "mil" keeps "ABC Mills", while
     * text that appears only in the code or the city matches nothing. An empty string restores
     * every supplier.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        grsupplierList.clear();
        if (charText.length() == 0) {
            grsupplierList.addAll(arrayList);
        }
        else
        {
            for (GRSupplierList item : arrayList)
            {
                if (item.getGrsupName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    grsupplierList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

}
