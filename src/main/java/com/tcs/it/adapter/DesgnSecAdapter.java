/*
 * Backs a searchable list of Sec records in which only SecName is visible and SecCode is hidden.
 * The caller's list becomes the displayed list, and the constructor copies its contents into
 * arrayList as the unfiltered set. filter rebuilds the displayed list from that copy and then
 * calls notifyDataSetChanged. getView inflates a new row for every position rather than reusing
 * the view passed in.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.DesgnSecList;

import java.util.ArrayList;
import java.util.Locale;

public class DesgnSecAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<DesgnSecList> desgnsecList;
    private ArrayList<DesgnSecList> arrayList;

    /**
     * The snapshot in arrayList is taken once; later edits to the caller's list are overwritten by
     * the next filter call.
     */
    public DesgnSecAdapter(Context context,
                                    ArrayList<DesgnSecList> desgnsecList) {

        this.context = context;
        this.desgnsecList = desgnsecList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<DesgnSecList>();
        this.arrayList.addAll(desgnsecList);
    }

    public int getCount() {
        return desgnsecList.size();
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
        DesgnSecList desgnsecs = desgnsecList.get(position);

        SecName.setText(desgnsecs.getSecName());

        SecCode.setText(desgnsecs.getSecCode());

        // The code text is filled in but the view is hidden, so only the name shows.
        SecCode.setVisibility(View.GONE);

        return v;
    }
    /**
     * Matches SecName case-insensitively as a substring in the default locale; "hr" would keep any
     * name containing "HR" in any case. An empty string restores the full list unchanged.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        desgnsecList.clear();
        if (charText.length() == 0) {
            desgnsecList.addAll(arrayList);

        } else{
            for (DesgnSecList dp : arrayList) {
                if (dp.getSecName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    desgnsecList.add(dp);

                }
            }
        }
        notifyDataSetChanged();
    }
}
