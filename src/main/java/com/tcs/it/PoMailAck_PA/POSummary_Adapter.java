/*
 * List adapter that shows one row for each type with its count and narrows the rows by a search on
 * the type label. The caller's list is shown and edited in place, while a copy made at
 * construction is the source from which each filter call rebuilds.
 */
package com.tcs.it.PoMailAck_PA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class POSummary_Adapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<POSummaryModel> typList;
    /**
     * This copy holds the full set of rows that filter restores.
     */
    private ArrayList<POSummaryModel> arrayList;

    public POSummary_Adapter(Context context, ArrayList<POSummaryModel> typList) {
        this.context = context;
        this.typList = typList;
        inflater = LayoutInflater.from(context);

        this.arrayList = new ArrayList<POSummaryModel>();
        this.arrayList.addAll(typList);
    }

    @Override
    public int getCount() {
        return typList.size();
    }

    /**
     * Returns the position, not the POSummaryModel.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view is not reused.
        view = inflater.inflate(R.layout.pa_posummary, viewGroup, false);
        TextView name = (TextView) view.findViewById(R.id.sup_name);
        TextView code = (TextView) view.findViewById(R.id.sup_code);
        POSummaryModel typ = typList.get(position);
        // A count of 12 with type "X" shows as "( 12 ) PO's" next to "X " with its trailing space.
        name.setText("( " + typ.getCount() + " ) PO's");
        code.setText(typ.getTyp() + " ");

        return view;
    }
    // Filters the list by type
    public void filter(String charTxt) {
        charTxt = charTxt.toLowerCase(Locale.getDefault());
        // An empty query brings back all rows, and a null type label throws while matching.
        typList.clear();
        if (charTxt.length() == 0) {
            typList.addAll(arrayList);
        }
        else
        {
            for (POSummaryModel type : arrayList)
            {
                if (type.getTyp().toLowerCase(Locale.getDefault()).contains(charTxt))
                {
                    typList.add(type);
                }
            }
        }
        notifyDataSetChanged();
    }


}
