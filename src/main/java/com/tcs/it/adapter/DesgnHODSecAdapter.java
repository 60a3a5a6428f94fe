/*
 * Backs a searchable list of Sec records that shows each record's SecName while its SecCode is set
 * but hidden. The constructor keeps the caller's list as the displayed list and copies its items
 * into arrayList as the full set. filter clears the displayed list, refills it from that copy and
 * tells the view to redraw. getView inflates a new row on every call and reads the displayed list
 * by position.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.DesgnHODSecList;

import java.util.ArrayList;
import java.util.Locale;

public class DesgnHODSecAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<DesgnHODSecList> desgnhodsecList;
    private ArrayList<DesgnHODSecList> arrayList;

    /**
     * The copy is made once here, so items the caller adds to its list later are lost on the next
     * filter call.
     */
    public DesgnHODSecAdapter(Context context,
                                       ArrayList<DesgnHODSecList> desgnhodsecList) {

        this.context = context;
        this.desgnhodsecList = desgnhodsecList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<DesgnHODSecList>();
        this.arrayList.addAll(desgnhodsecList);
    }

    public int getCount() {
        return desgnhodsecList.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        View v=inflater.inflate(R.layout.desgn_list_item,parent,false);

        TextView SecName = v.findViewById(R.id.sec_name);
        TextView SecCode = v.findViewById(R.id.sec_code);
        DesgnHODSecList desgnhodsecs = desgnhodsecList.get(position);

        SecName.setText(desgnhodsecs.getSecName());
        SecCode.setText(desgnhodsecs.getSecCode());
        // The code is still set on the row even though only the name is visible.
        SecCode.setVisibility(View.GONE);

        return v;
    }
    /**
     * Case-insensitive substring match on SecName in the default locale; for example "ac" keeps
     * "Accounts" and "Back Office". An empty string restores every item in its original order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        desgnhodsecList.clear();
        if (charText.length() == 0) {
            desgnhodsecList.addAll(arrayList);

        } else{
            for (DesgnHODSecList dp : arrayList) {
                if (dp.getSecName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    desgnhodsecList.add(dp);

                }
            }
        }
        notifyDataSetChanged();
    }
}
