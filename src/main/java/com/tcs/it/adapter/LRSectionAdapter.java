/*
 * Backs a list of LR sections that shows section names and filters by name as the user types. The
 * constructor keeps the caller's list as the displayed list and copies it as the unfiltered
 * source. filter rebuilds the displayed list from that copy and triggers a redraw, and getView
 * reads only the displayed list. Because the displayed list is the caller's object, filtering
 * changes it for the caller as well.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.LRSectionList;

import java.util.ArrayList;
import java.util.Locale;

public class LRSectionAdapter extends BaseAdapter {

    // Declare Variables
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<LRSectionList> lrsecList;
    /**
     * Copied once at construction; items added to the caller's list afterwards are dropped by the
     * next filter.
     */
    private ArrayList<LRSectionList> arrayList;

    public LRSectionAdapter(Context context,
                                 ArrayList<LRSectionList> lrsecList) {
        this.context = context;
        this.lrsecList = lrsecList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(lrsecList);
    }

    @Override
    public int getCount() {
        return lrsecList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the section.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Declare Variables
        TextView lrsecName, lrsecCode;

        // Each call inflates a new row rather than reusing the recycled view.
        view = inflater.inflate(R.layout.lr_section_list_item, parent, false);
        // Locate the TextViews in lr_section_list_item.xml
        lrsecName = (TextView) view.findViewById(R.id.lrsec_name);
        lrsecCode = (TextView) view.findViewById(R.id.lrsec_code);
        // Capture position and set results to the TextViews
        LRSectionList sec  = lrsecList
                .get(position);
        lrsecName.setText(sec.getLrsecName());
        lrsecCode.setText(sec.getLrsecCode());
        // The code is still set on the row but hidden, so only the name appears.
        lrsecCode.setVisibility(View.GONE);
        return view;
    }

    // Filter by section name
    public void filter(String charText) {
        // Both sides are lowercased with the default locale, so "Gar" matches a name containing
        // "GAR". An empty query restores all copied sections, and a null query throws.
        charText = charText.toLowerCase(Locale.getDefault());
        lrsecList.clear();
        if (charText.length() == 0) {
            lrsecList.addAll(arrayList);
        } else {
            for (LRSectionList section : arrayList) {
                if (section.getLrsecName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    lrsecList.add(section);
                }
            }
        }
        notifyDataSetChanged();
    }

}
