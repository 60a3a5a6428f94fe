package com.tcs.it.POConvertDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.SupplierView.list_main;

import java.util.ArrayList;
import java.util.Locale;

/**
 * desgnhodsecList is the caller's own list, and the filters rewrite it in place. arrayList is a
 * copy taken at construction and is the only source the filters rebuild from.
 */
public class SupAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<list_main> desgnhodsecList;
    private ArrayList<list_main> arrayList;

    public SupAdapter(Context context, ArrayList<list_main> desgnhodsecList) {
        this.context = context;
        this.desgnhodsecList = desgnhodsecList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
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
    public View getView(final int position, View view, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.of_supplier, parent, false);

        TextView name = itemView.findViewById(R.id.ofSupCOde);
        TextView secName = itemView.findViewById(R.id.ofSupName);

        list_main designHODSection = desgnhodsecList.get(position);

        name.setText(designHODSection.getSupCode());
        secName.setText(designHODSection.getSupName());
        return itemView;
    }


    // Filters the list by supplier code
    public void filter(String charTxt) {
        String charText = charTxt.toLowerCase(Locale.getDefault());
        desgnhodsecList.clear();
        if (charText.length() == 0) {
            desgnhodsecList.addAll(arrayList);
        } else {
            for (list_main wp : arrayList) {
                if (wp.getSupCode().toLowerCase(Locale.getDefault()).contains(charText)) {
                    desgnhodsecList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches code or name. The else-if adds an entry that matches both only once.
     */
    public void getFilter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        desgnhodsecList.clear();
        if (charText.length() == 0) {
            desgnhodsecList.addAll(arrayList);
        } else {
            for (list_main wp : arrayList) {
                int charLength = charText.length();
                if (charLength != 0 && wp.getSupCode().toLowerCase(Locale.getDefault()).contains(charText)) {
                    desgnhodsecList.add(wp);
                } else if (charLength != 0 && wp.getSupName().toLowerCase(Locale.getDefault()).contains(charText)){
                    desgnhodsecList.add(wp);
                }


            }
        }
        notifyDataSetChanged();
    }
}
