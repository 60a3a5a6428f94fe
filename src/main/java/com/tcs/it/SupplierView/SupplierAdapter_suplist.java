/*
 * Lists suppliers by code and name for a ListView and filters them as the user types. The
 * constructor copies the caller's list into arrayList as a fixed master copy. filter() then clears
 * and refills the caller's list, desgnhodsecList, from that copy. Because the list passed in is
 * changed in place, the caller sees the filtered contents too.
 */
package com.tcs.it.SupplierView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class SupplierAdapter_suplist extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<list_main> desgnhodsecList;
    private ArrayList<list_main> arrayList;


    public SupplierAdapter_suplist(Context context,
                                   ArrayList<list_main> desgnhodsecList) {

        this.context = context;
        this.desgnhodsecList = desgnhodsecList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<list_main>();
        this.arrayList.addAll(desgnhodsecList);
    }


    @Override
    public int getCount() {
        return desgnhodsecList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call and does not reuse convertView.
        convertView = inflater.inflate(R.layout.layout_supplierlist, parent, false);
        TextView SUPCODE = (TextView) convertView.findViewById(R.id.sup_code);
        TextView SUPNAME = (TextView) convertView.findViewById(R.id.sup_name);

        final list_main test = desgnhodsecList.get(position);

        SUPCODE.setText(test.getSupCode());
        SUPNAME.setText(test.getSupName());


        return convertView;
    }


    // Keeps only suppliers whose code or name contains the text, ignoring case
    public void filter(String charText) {
        // Lower-cases with the default locale, matching the comparison below; for example, "ab"
        // matches the code "AB12" or the name "Fabrics". An empty string restores the full master
        // list.
        charText = charText.toLowerCase(Locale.getDefault());
        desgnhodsecList.clear();
        if (charText.length() == 0) {
            desgnhodsecList.addAll(arrayList);
        } else {
            for (list_main s : arrayList) {
                if (s.getSupCode().toLowerCase(Locale.getDefault()).contains(charText)
                        || s.getSupName().toLowerCase(Locale.getDefault()).contains(charText)) {

                    desgnhodsecList.add(s);
                }
            }
        }
        notifyDataSetChanged();
    }


}
