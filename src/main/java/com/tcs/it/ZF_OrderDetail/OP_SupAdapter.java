/*
 * Supplies supplier records to a list view and filters them by supplier name or code. The
 * constructor keeps the caller's list as the live data and copies its contents into arrayList.
 * getFilter rebuilds the live list from that copy, so filtering changes the caller's own list.
 */
package com.tcs.it.ZF_OrderDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OP_SupAdapter extends BaseAdapter {
    private List<OP_SupModel> models;
    public Context context;
    private ArrayList<OP_SupModel> arrayList;



    /**
     * Records added to the caller's list after construction are not in the copy, so the first
     * filter call drops them.
     */
    public OP_SupAdapter(List<OP_SupModel> supmodel, Context context) {
        this.models = supmodel;
        this.context = context;
        arrayList = new ArrayList<>();
        this.arrayList.addAll(models);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        OP_SupModel p = models.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when there is no recycled view. The holder stored as its tag
        // keeps the three text views, so reused rows skip the view lookups.
        if (view == null) {

            view = inflater.inflate(R.layout.op_supplierdet, null);
            ViewHolder holder = new ViewHolder();
            holder.txtSUPP      = (TextView) view.findViewById(R.id.adp_Supp);
            holder.txtCty       = (TextView) view.findViewById(R.id.adp_cty);
            holder.txtOrdDet    = (TextView) view.findViewById(R.id.adp_ordDet);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtSUPP.setText(p.getSupcode() + " / "+ p.getSupname());
        holder.txtCty.setText(p.getCtyname());
        // For example, 3 POs of 150 pieces worth 9000 read "No'f PO : 3 & Qty : 150 / Value :
        // 9000".
        holder.txtOrdDet.setText("No'f PO : "+ p.getPocount() + " & Qty : " + p.getOrdqty() + " / Value : " + p.getOrdval());

        return view;
    }

    private class ViewHolder
    {
        TextView txtSUPP, txtCty ,txtOrdDet;

    }

    /**
     * Matching ignores case using the default locale and matches substrings, so 102 matches code
     * S1020. The else-if adds a model only once even when both name and code match, and empty text
     * restores the full list.
     */
    public void getFilter(String charText)
    {
        charText = charText.toLowerCase(Locale.getDefault());

        models.clear();

        if (charText.length() == 0) {
            models.addAll(arrayList);
        } else {
            for (OP_SupModel model : arrayList) {
                if (charText.length() != 0 && model.getSupname().toLowerCase(Locale.getDefault()).contains(charText)) {
                    models.add(model);
                } else if (charText.length() != 0 && model.getSupcode().toLowerCase(Locale.getDefault()).contains(charText)) {
                    models.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }
}
