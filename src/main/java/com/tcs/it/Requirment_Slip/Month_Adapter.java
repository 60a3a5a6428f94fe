/*
 * Shows one row per month entry, with its name and a count followed by " No's", and inflates each
 * row layout only once per recycled view.
 */
package com.tcs.it.Requirment_Slip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class Month_Adapter extends ArrayAdapter<Month_Model> {
    private Context context;
    private ArrayList<Month_Model> model;
    public Month_Adapter(Context context, int resource, ArrayList<Month_Model> model){
        super(context,resource,model);
        this.context=context;
        this.model=model;
    }

    private class ViewHolder{
        private TextView MonthName,SummaryCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row data comes from the list passed in, which is also the list handed to
        // ArrayAdapter.
        Month_Model month=model.get(position);

        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.reqslip_month, null);
            final ViewHolder viewHolders = new Month_Adapter.ViewHolder();

            viewHolders.MonthName=convertView.findViewById(R.id.Month);
            viewHolders.SummaryCount=convertView.findViewById(R.id.summaryCount);
            // The holder is stored in the tag so that a reused view skips the findViewById
            // lookups.
            convertView.setTag(viewHolders);
        }
        final Month_Adapter.ViewHolder holder= (Month_Adapter.ViewHolder)convertView.getTag();

        holder.MonthName.setText(month.getPTNAME());
        // For example, a TOTLDES of "12" is shown as "12 No's".
        holder.SummaryCount.setText(month.getTOTLDES()+" No's");

        return convertView;
    }
}
