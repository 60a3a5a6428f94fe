/*
 * Backs a searchable supplier list whose rows show each record's SupName, SupCode and SupCity. The
 * constructor keeps the caller's list as the displayed list and copies its items into arrayList as
 * the full set. filter clears the displayed list and refills it from that copy, then notifies the
 * view so it redraws. getView creates each row anew from the displayed list at the given position.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.DesgnSupplierList;

import java.util.ArrayList;
import java.util.Locale;

public class DesgnSupplierAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<DesgnSupplierList> desgnsupplierList;
    private ArrayList<DesgnSupplierList> arrayList;

    /**
     * filter edits the caller's list in place, while arrayList keeps the items present at
     * construction as the search source.
     */
    public DesgnSupplierAdapter(Context context,
                                         ArrayList<DesgnSupplierList> desgnsupplierList) {

        this.context = context;
        this.desgnsupplierList = desgnsupplierList;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<DesgnSupplierList>();
        this.arrayList.addAll(desgnsupplierList);
    }

    public int getCount() {
        return desgnsupplierList.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        View v=inflater.inflate(R.layout.desgnsupplier_list_item,parent,false);

        TextView SupName = v.findViewById(R.id.sup_name);
        TextView SupCode = v.findViewById(R.id.sup_code);
        TextView SupCity = v.findViewById(R.id.sup_city);
        DesgnSupplierList desgnsupplier = desgnsupplierList.get(position);

        SupName.setText(desgnsupplier.getSupName());

        SupCode.setText(desgnsupplier.getSupCode());

        SupCity.setText(desgnsupplier.getSupCity());
        return v;
    }

    /**
     * Only SupName is tested, as a lowercase substring in the default locale; for example "tex"
     * keeps "Textiles" but not a supplier whose city contains "tex". Passing an empty string
     * brings back all items in their original order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        desgnsupplierList.clear();
        if (charText.length() == 0) {
            desgnsupplierList.addAll(arrayList);

        } else{
            for (DesgnSupplierList dp : arrayList) {
                if (dp.getSupName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    desgnsupplierList.add(dp);

                }
            }
        }
        notifyDataSetChanged();
    }
}
