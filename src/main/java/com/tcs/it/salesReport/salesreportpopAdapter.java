/*
 * Adapter for the detail popup list: it binds each salespop_model's NAME, QTY and VAL into a
 * salespop_item row. It styles the row named TOTAL, which the fetching task appends last, as a
 * footer with a header border and white text. It keeps the list it was constructed with and offers
 * no way to replace it.
 */
package com.tcs.it.salesReport;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

class salesreportpopAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<salespop_model> list;
    private Activity actt;
    private ArrayList<salespop_model> arraylist;

    public salesreportpopAdapter(Activity actt, ArrayList<salespop_model> sls_list) {
        this.actt = actt;
        inflater = LayoutInflater.from(this.actt);
        list = sls_list;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(sls_list);
    }

    @Override
    public int getViewTypeCount() {
        // Each position is its own view type, so views are recycled only for the same position.
        // This keeps the TOTAL styling, which is never undone, off the other rows. The floor of 1
        // covers an empty list.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Each row's view is inflated once, and its three TextViews are cached in the ViewHolder
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.salespop_item, parent, false);

            holder.title = convertView.findViewById(R.id.rpt_itemtitle);
            holder.qty = convertView.findViewById(R.id.rpt_itemqty);
            holder.val = convertView.findViewById(R.id.rpt_itemval);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final salespop_model sls_model = list.get(position);
        holder.title.setText(sls_model.getNAME());
        holder.qty.setText(sls_model.getQTY());
        holder.val.setText(sls_model.getVAL());

        // Unlike the summary adapter, this one leaves the title's compound drawables as the layout
        // sets them. The TOTAL name check ignores case.
        if (sls_model.getNAME().equalsIgnoreCase("TOTAL")) {
            holder.title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            holder.title.setBackgroundResource(R.drawable.header_border);
            holder.qty.setBackgroundResource(R.drawable.header_border);
            holder.val.setBackgroundResource(R.drawable.header_border);

            holder.title.setTextColor(actt.getResources().getColor(R.color.White));
            holder.qty.setTextColor(actt.getResources().getColor(R.color.White));
            holder.val.setTextColor(actt.getResources().getColor(R.color.White));
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView title, qty, val;
    }
}
