/*
 * Lists despatch entries in an ArrayAdapter, showing each entry as a file name built from year,
 * order number and serial, and narrows the list by search text. The list passed in is both the
 * adapter's backing data and the list that filtering clears and refills. A copy taken at
 * construction keeps the full set to rebuild from. filter matches on order number only, while
 * getFilter also matches on serial.
 */
package com.tcs.it.OrderForm_Detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class DespatchAdapter extends ArrayAdapter<DespatchModel> {

    private Context context;
    private ArrayList<DespatchModel> model;
    private ArrayList<DespatchModel> arrayList;

    public DespatchAdapter(Context context, int resource, ArrayList<DespatchModel> model) {
        super(context, resource, model);
        this.context = context;
        this.model = model;
        // The full set is fixed here, and each filter call rebuilds the shown rows from this
        // snapshot alone.
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(model);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        DespatchModel rowItem = model.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A row view is inflated only when none is recycled, and its holder is stored as the tag
        // so that a reused view skips the lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.of_despatchdetail, null);
            viewHolder = new ViewHolder();
            viewHolder.txtPATH = convertView.findViewById(R.id.txt1);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();
        // For fields 24, 1050 and 3 the text reads 24_1050_3.pdf, and a null field appears as the
        // word null in the name.
        viewHolder.txtPATH.setText(rowItem.getPoyear() + "_" + rowItem.getPonumb() + "_" + rowItem.getDessrno() + ".pdf");

        return convertView;
    }

    private class ViewHolder {

        private TextView txtPATH;

    }


    /**
     * Lowercases the text with the device locale, clears the shown rows and refills them from the
     * snapshot. Empty text restores every entry; otherwise an entry is kept when its order number
     * contains the text, so 12 matches 5120. A null text or a null order number throws.
     */
    public void filter(String charTxt) {
        charTxt = charTxt.toLowerCase(Locale.getDefault());
        model.clear();
        if (charTxt.length() == 0) {
            model.addAll(arrayList);
        } else {
            for (DespatchModel item : arrayList) {
                if (item.getPonumb().toLowerCase(Locale.getDefault()).contains(charTxt)) {
                    model.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void getFilter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        model.clear();
        if (charText.length() == 0) {
            model.addAll(arrayList);
        } else {
            for (DespatchModel item : arrayList) {
                // An entry is added only once even when both fields match, because the else-if
                // skips the serial test after an order number hit.
                if (charText.length() != 0 && item.getPonumb().toLowerCase(Locale.getDefault()).contains(charText)) {
                    model.add(item);
                } else if (charText.length() != 0 && item.getDessrno().toLowerCase(Locale.getDefault()).contains(charText)) {
                    model.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
}
