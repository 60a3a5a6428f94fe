/*
 * Shows suppliers in an ArrayAdapter with the code and name on each row, and narrows them by
 * search text. The caller's list is the backing data that filter and getFilter clear and refill,
 * while a copy made at construction holds the full set. filter matches on supplier code only and
 * getFilter on code or name, and both call notifyDataSetChanged so the view redraws.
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

public class OF_SupAdapter extends ArrayAdapter<supModel> {

    private Context context;
    private ArrayList<supModel> model;
    private ArrayList<supModel> arrayList;

    public OF_SupAdapter(Context context, int resource,ArrayList<supModel> model) {
        super(context, resource, model);
        this.context = context;
        this.model = model;
        this.arrayList =new ArrayList<>();
        // This copy is the only source that filtering restores from, and later filter calls never
        // change it.
        this.arrayList.addAll(model);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView,  ViewGroup parent) {
        ViewHolder viewHolder = null;
        supModel rowItem = model.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Rows are inflated without a parent, and recycled views keep their holder in the tag, so
        // the code and name views are looked up once per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.of_supplier, null);
            viewHolder = new ViewHolder();
            viewHolder.txtSupDet = convertView.findViewById(R.id.ofSupCOde);
            viewHolder.txtSupName = convertView.findViewById(R.id.ofSupName);
            convertView.setTag(viewHolder);
        }
        // Reading the holder back from the tag covers both the new-view and recycled-view cases.
        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtSupDet.setText(rowItem.getSupcode());
        viewHolder.txtSupName.setText(rowItem.getSupname());
        return convertView;
    }

    private class ViewHolder {

        private TextView txtSupDet,txtSupName;

    }


    /**
     * Empty text restores the full set; otherwise a supplier stays when its lowercased code
     * contains the text, so ab keeps code XAB1. A null text or a null code throws
     * NullPointerException.
     */
    public void filter(String charTxt) {
        charTxt = charTxt.toLowerCase(Locale.getDefault());
        model.clear();
        if (charTxt.length() == 0) {
            model.addAll(arrayList);
        } else {
            for (supModel supplier : arrayList) {
                if (supplier.getSupcode().toLowerCase(Locale.getDefault())
                        .contains(charTxt)) {
                    model.add(supplier);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Searches code first, then name, ignoring case under the device locale. A supplier whose code
     * matches is added without testing its name, so no row appears twice. With text am, a supplier
     * coded S7 and named Stamp Works is kept through the name test. Empty text restores every
     * supplier.
     */
    public void getFilter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        model.clear();
        if (charText.length() == 0) {
            model.addAll(arrayList);
        } else {
            for (supModel supplier : arrayList) {
                if (charText.length() != 0 &&
                        supplier.getSupcode().toLowerCase(Locale.getDefault())
                                .contains(charText)) {
                    model.add(supplier);
                }else if (charText.length() != 0 &&
                        supplier.getSupname().toLowerCase(Locale.getDefault())
                                .contains(charText)) {
                    model.add(supplier);
                }
            }
        }
        notifyDataSetChanged();
    }
}
