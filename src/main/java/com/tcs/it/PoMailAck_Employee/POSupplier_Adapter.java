/*
 * List adapter that draws supplier rows and narrows them by a name search. The list passed to the
 * constructor is the displayed list and filter edits it in place. A copy taken at construction
 * holds the full set, and each search rebuilds from that copy.
 */
package com.tcs.it.PoMailAck_Employee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class POSupplier_Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<PoSupModel> supplierList;
    private ArrayList<PoSupModel> arrayList;	//ArrayList used for search

    public POSupplier_Adapter(Context context, ArrayList<PoSupModel> list) {
        supplierList = list;
        inflater = LayoutInflater.from(context);
//For Search purpose below 2 lines are used.
        this.arrayList = new ArrayList<PoSupModel>();
        // The copy is taken once, so rows added to the caller's list later are not restored by
        // filter.
        this.arrayList.addAll(supplierList);

    }

    @Override
    public int getCount() {
        return supplierList.size();
    }

    /**
     * Returns the row index, not the PoSupModel; callers fetch the model themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call, and the recycled view passed in is ignored.
        view = inflater.inflate(R.layout.po_supplierview, viewGroup, false);


        TextView sup_name = (TextView) view.findViewById(R.id.txtSupName);
        TextView sup_code = (TextView) view.findViewById(R.id.txtSupCode);
        TextView sup_city = (TextView) view.findViewById(R.id.txtSupCity);
        RelativeLayout rlLayout = view.findViewById(R.id.rlLayout);

        final PoSupModel supList = supplierList.get(position);

        sup_name.setText(supList.getSupName());
        sup_code.setText(supList.getSupCode());
        sup_city.setText(supList.getSupCity());

        // A NOT VERIFIED value in any letter case gets the radio_bg1 background, any other value
        // gets radio_bg4, and a null value throws.
        if(supList.getVER().equalsIgnoreCase("NOT VERIFIED")){

           rlLayout.setBackgroundResource(R.drawable.radio_bg1);
        }
        else {

            rlLayout.setBackgroundResource(R.drawable.radio_bg4);
        }

        return view;
    }


    // Filters the list by supplier name
    public void filter(String charTxt) {
        charTxt = charTxt.toLowerCase(Locale.getDefault());
        // An empty query restores every row; otherwise a row stays when its lowercased name
        // contains the query, so "ab" keeps "XABY".
        supplierList.clear();
        if (charTxt.length() == 0) {
            supplierList.addAll(arrayList);
        }
        else
        {
            for (PoSupModel supplier : arrayList)
            {
                if (supplier.getSupName().toLowerCase(Locale.getDefault()).contains(charTxt))
                {
                    supplierList.add(supplier);
                }
            }
        }
        notifyDataSetChanged();
    }

}
