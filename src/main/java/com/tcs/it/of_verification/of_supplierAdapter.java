/*
 * Lists suppliers by name, code and city, colours each row by verification status, and narrows the
 * list with a case-insensitive name search. The constructor keeps a full copy of the initial items
 * so filter can rebuild the displayed list from it each time.
 */
package com.tcs.it.of_verification;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class of_supplierAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's own list; filter clears and refills it, so the caller sees the filtered
     * contents too.
     */
    private ArrayList<of_supplier_list> supplierList;
    private ArrayList<of_supplier_list> arrayList;


    public of_supplierAdapter(Context context, ArrayList<of_supplier_list> supplierlist) {

        this.context = context;
        this.supplierList = supplierlist;

        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<of_supplier_list>();
        this.arrayList.addAll(supplierlist);
    }

    @Override
    public int getCount() {
        return supplierList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View itemView = inflater.inflate(R.layout.of_supplierlist_item, parent, false);
        final TextView name = (TextView) itemView.findViewById(R.id.sup_name);
        final TextView code = (TextView) itemView.findViewById(R.id.sup_code);
        final TextView city = (TextView) itemView.findViewById(R.id.sup_city);
        RelativeLayout rel = (RelativeLayout) itemView.findViewById(R.id.relrow);

        of_supplier_list item = supplierList.get(position);
        name.setText(item.getSupName());
        code.setText(item.getSupCode());
        city.setText(item.getSupCity());

        // VER must be non-null; "NOT VERIFIED" in any letter case gets one background colour and
        // every other value gets the other.
        if (item.getVER().equalsIgnoreCase("NOT VERIFIED"))
        {
            rel.setBackgroundColor(Color.parseColor("#a50101"));
        } else {
            rel.setBackgroundColor(Color.parseColor("#019956"));
        }
        return itemView;
    }

    /**
     * Matches against the snapshot, not the shown list, so widening a search brings rows back:
     * with "Sri Ram Traders" and "Kumar Mills", "RAM" lowercases to "ram" and keeps only the
     * first, while an empty string restores both.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        supplierList.clear();

        if (charText.length() == 0) {
            supplierList.addAll(arrayList);
        } else {

            for (of_supplier_list cl : arrayList) {
                if (cl.getSupName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    supplierList.add(cl);
                }
            }
        }
        // Tells the list view the contents changed so it redraws.
        notifyDataSetChanged();
    }
}
