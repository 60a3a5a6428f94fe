/*
 * Lists sections by name and keeps each row's section code in a hidden TextView. The constructor
 * keeps the caller's list for display and a copy for filter. filter rebuilds the displayed list in
 * place from that copy and redraws.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.GRSectionList;

import java.util.ArrayList;
import java.util.Locale;

public class GRSectionAdapter  extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Full copy made at construction; filter reads from it and never changes it.
     */
    private ArrayList<GRSectionList> arrayList;
    private ArrayList<GRSectionList> grsecList;

    public GRSectionAdapter(Context context, ArrayList <GRSectionList> grsecList) {
        this.context = context;
        this.grsecList = grsecList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<GRSectionList>();
        this.arrayList.addAll(grsecList);
    }

    public int getCount() {
        return grsecList.size();
    }

    /**
     * Returns the boxed position rather than the section, so the section itself has to be taken
     * from the list or from the row views.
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
        View itemView = inflater.inflate(R.layout.gr_section_list_item, parent, false);
        TextView grsecName = (TextView) itemView.findViewById(R.id.grsec_name);
        TextView grsecCode = (TextView) itemView.findViewById(R.id.grsec_code);
        // Set the results into TextViews
        GRSectionList item = grsecList.get(position);
        grsecName.setText(item.getGrsecName());
        grsecCode.setText(item.getGrsecCode());
        // Hidden with GONE but still filled, so the code can still be read from the row view.
        grsecCode.setVisibility(View.GONE);
        return itemView;
    }

    /**
     * Keeps sections whose name contains the text after both are lowercased; for example "gar"
     * keeps "Garments". An empty string restores every section.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        grsecList.clear();
        if (charText.length() == 0) {
            grsecList.addAll(arrayList);
        }
        else
        {
            for (GRSectionList item : arrayList)
            {
                if (item.getGrsecName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    grsecList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

}
