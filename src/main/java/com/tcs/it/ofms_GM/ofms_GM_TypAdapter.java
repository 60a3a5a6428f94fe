/*
 * Adapter that shows one row per ofms_GM_TypList entry, with the PO count and type, and filters
 * the rows by type. It works on the caller's list and keeps a separate copy of the full set, so
 * filtering can narrow the list and later restore it.
 */
package com.tcs.it.ofms_GM;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

class ofms_GM_TypAdapter  extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ofms_GM_TypList> typList;
    private ArrayList<ofms_GM_TypList> arrayList;


    public ofms_GM_TypAdapter(Context context, ArrayList<ofms_GM_TypList> arrayList) {
        this.context = context;
        // The caller's list is kept, not copied, so filter changes that list directly; arrayList
        // holds the full copy taken at construction.
        this.typList = arrayList;
        inflater = LayoutInflater.from(this.context);
        this.arrayList = new ArrayList<ofms_GM_TypList>();
        this.arrayList.addAll(arrayList);
    }

    @Override
    public int getCount() {
        return typList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the entry; getView reads entries from typList directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup parent) {



        convertview = inflater.inflate(R.layout.ofms_gm_potyp_item, parent, false);
        TextView countView = (TextView) convertview.findViewById(R.id.sup_name);
        TextView typeView = (TextView) convertview.findViewById(R.id.sup_code);



        ofms_GM_TypList poType = typList.get(i);


        // A count of 3 shows as "( 3 ) PO's"; the count goes in sup_name and the type in sup_code.
        countView.setText("( " + poType.getCount() + " ) PO's");
        typeView.setText(poType.getTyp() + " ");

        return convertview;
    }

    /**
     * Rebuilds typList from the full copy, keeping the types whose lowercase form contains the
     * text; "ab" keeps "XAB" but drops "XA".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        typList.clear();
        // An empty search restores every entry in its original order.
        if (charText.length() == 0) {
            typList.addAll(arrayList);
        } else {
            for (ofms_GM_TypList n : arrayList) {
                if (n.getTyp().toLowerCase(Locale.getDefault()).contains(charText)) {
                    typList.add(n);
                }
            }
        }
        notifyDataSetChanged();
    }


}
