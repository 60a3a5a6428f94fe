/*
 * Backs a list of invoice sections that shows section names and supports a live text filter. The
 * constructor keeps the caller's list as the displayed list and copies its entries into a second
 * list that acts as the unfiltered source. filter rebuilds the displayed list from that copy and
 * asks the list view to redraw, and getView reads only the displayed list. The displayed list is
 * the caller's own object, so filtering also changes the caller's list.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.InvoiceSectionList;

import java.util.ArrayList;
import java.util.Locale;

public class InvoiceSectionAdapter extends BaseAdapter {

    // Declare Variables
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<InvoiceSectionList> invoicesectionlist;
    /**
     * The copy is taken once, at construction. Items added to the caller's list later are dropped
     * at the next filter call.
     */
    private ArrayList<InvoiceSectionList> arrayList;

    public InvoiceSectionAdapter(Context context,
                                 ArrayList<InvoiceSectionList> invoicesectionlist) {
        this.context = context;
        this.invoicesectionlist = invoicesectionlist;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(invoicesectionlist);
    }

    @Override
    public int getCount() {
        return invoicesectionlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the section, so callers must read the section from the
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Declare Variables
        TextView secName, secCode;

        // A new row is inflated on every call, and the recycled view passed in is ignored.
        view = inflater.inflate(R.layout.despatch_sectionlist_item, parent, false);
        // Locate the TextViews in despatch_sectionlist_item.xml
        secName = (TextView) view.findViewById(R.id.sec_name);
        secCode = (TextView) view.findViewById(R.id.sec_code);
        // Capture position and set results to the TextViews
        InvoiceSectionList sec  = invoicesectionlist
                .get(position);
        secName.setText(sec.getSecName());
        secCode.setText(sec.getSecCode());
         // The code is set on the row but hidden, so only the name is visible.
         secCode.setVisibility(View.GONE);
        return view;
    }

    // Filter by section name
    public void filter(String charText) {
        // The query and each name are both lowercased with the default locale, which makes the
        // match case-insensitive. For example, "Gar" matches a name containing "GAR". An empty
        // query restores every copied item, and a null query throws.
        charText = charText.toLowerCase(Locale.getDefault());
        invoicesectionlist.clear();
        if (charText.length() == 0) {
            invoicesectionlist.addAll(arrayList);
        } else {
            for (InvoiceSectionList section : arrayList) {
                if (section.getSecName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    invoicesectionlist.add(section);
                }
            }
        }
        notifyDataSetChanged();
    }

}
