/*
 * Backs a list view of sections. Each row shows an entry's name and carries its code in a hidden
 * view. It can also narrow the shown entries to those whose name contains a search text, ignoring
 * case. The constructor takes a private copy of the list it is given. The filter method rebuilds
 * the given list in place from that copy, so the caller's own list object changes too.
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

public class AirportHeadDesgnSecAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AirportHeadDesgnSecList> airportheaddesgnsecList;
    private LayoutInflater inflater;
    /**
     * Unfiltered copy taken at construction. Filter always rebuilds from this copy, so entries
     * added to the shown list later are dropped on the next filter call.
     */
    private ArrayList<AirportHeadDesgnSecList> arrayList;

    public AirportHeadDesgnSecAdapter(Context context, ArrayList<AirportHeadDesgnSecList> airportheaddesgnsecList) {
        this.context = context;
        this.airportheaddesgnsecList = airportheaddesgnsecList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<AirportHeadDesgnSecList>();
        this.arrayList.addAll(airportheaddesgnsecList);
    }

    @Override
    public int getCount() {
        return airportheaddesgnsecList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number, not the row object; row data is read from the list or the
        // row's views instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.desgn_list_item, parent, false);
        TextView tvSecName = (TextView) view.findViewById(R.id.sec_name);
        TextView tvSecCode = (TextView) view.findViewById(R.id.sec_code);
        AirportHeadDesgnSecList list = airportheaddesgnsecList.get(position);
        tvSecName.setText(list.getSecName());
        tvSecCode.setText(list.getSecCode());
        // The code stays in the row but is hidden; the activity's click handler reads it back from
        // this view.
        tvSecCode.setVisibility(View.GONE);
        return view;
    }

    public void filter(String charTxt) {
        charTxt = charTxt.toLowerCase(Locale.getDefault());
        // The list is cleared first and then refilled from the copy, so an empty query restores
        // every original entry. For example, the query "ac" keeps "Accessories" and "Bracelets"
        // and drops "Rings".
        airportheaddesgnsecList.clear();
        if (charTxt.length() == 0) {
            airportheaddesgnsecList.addAll(arrayList);
        } else {
            for (AirportHeadDesgnSecList section : arrayList) {
                if (section.getSecName().toLowerCase(Locale.getDefault())
                        .contains(charTxt)) {
                    airportheaddesgnsecList.add(section);
                }
            }
        }
        // Tells the list view to redraw with the rebuilt contents.
        notifyDataSetChanged();
    }


}
