/*
 * Shows list_main suppliers as rows of code and name, and narrows them by a search text. Both
 * filter methods rebuild the caller's list from the copy taken at construction, then notify the
 * view. filter matches on code only, while getFilter matches on code or name.
 */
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
 * supList is the caller's own list, and the filters rewrite it in place. arrayList is a
 * copy taken at construction and is the only source the filters rebuild from.
 */
public class SupAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<list_main> supList;
    private ArrayList<list_main> arrayList;

    public SupAdapter(Context context, ArrayList<list_main> supList) {
        this.context = context;
        this.supList = supList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(supList);

    }

    @Override
    public int getCount() {
        // This counts the displayed list, so the count shrinks after filtering.
        return supList.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position, not the supplier, so callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Each call inflates a new row from of_supplier.
        View itemView = inflater.inflate(R.layout.of_supplier, parent, false);

        TextView name = itemView.findViewById(R.id.ofSupCOde);
        TextView supName = itemView.findViewById(R.id.ofSupName);

        list_main supplier = supList.get(position);

        name.setText(supplier.getSupCode());
        supName.setText(supplier.getSupName());
        return itemView;
    }


    // Filters the list by supplier code
    public void filter(String charTxt) {
        // Both sides are lowercased in the default locale, so "ab" matches the code "XAB1".
        // charTxt must not be null.
        String charText = charTxt.toLowerCase(Locale.getDefault());
        supList.clear();
        // Empty text restores every supplier from the copy.
        if (charText.length() == 0) {
            supList.addAll(arrayList);
        } else {
            for (list_main supplier : arrayList) {
                if (supplier.getSupCode().toLowerCase(Locale.getDefault()).contains(charText)) {
                    supList.add(supplier);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void getFilter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        supList.clear();
        if (charText.length() == 0) {
            supList.addAll(arrayList);
        } else {
            for (list_main supplier : arrayList) {
                int charLength = charText.length();
                // The else-if adds a supplier only once even when both code and name match. For
                // example, "al" with code "AL2" and name "Alpha" gives one row.
                if (charLength != 0 && supplier.getSupCode().toLowerCase(Locale.getDefault()).contains(charText)) {
                    supList.add(supplier);
                } else if (charLength != 0 && supplier.getSupName().toLowerCase(Locale.getDefault()).contains(charText)){
                    supList.add(supplier);
                }


            }
        }
        // The view redraws from the rewritten list.
        notifyDataSetChanged();
    }
}
