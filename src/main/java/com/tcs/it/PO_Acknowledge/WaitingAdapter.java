/*
 * Renders WaitingModel rows for the ListView in POA_SupplierDet. Each row view keeps a holder in
 * its tag, so recycled views skip the findViewById lookups.
 */
package com.tcs.it.PO_Acknowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class WaitingAdapter extends ArrayAdapter<WaitingModel> {

    private Context context;
    private ArrayList<WaitingModel> model, arrayList;

    public WaitingAdapter(Context context, int textViewResourceId, ArrayList<WaitingModel> model) {
        // Rows come from waiting_adapter, which getView inflates; the resource id passed here only
        // reaches the ArrayAdapter base.
        super(context, textViewResourceId, model);
        this.context = context;
        this.model = model;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WaitingModel rowItem = model.get(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A holder is built only for a newly inflated view; a recycled convertView already carries
        // one in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.waiting_adapter, null);

            ViewHolder holder = new ViewHolder();
            holder.wWaitDet = (TextView) convertView.findViewById(R.id.wWaitDet);
            holder.wSupDet = (TextView) convertView.findViewById(R.id.wSupDet);
            holder.wPODet = (TextView) convertView.findViewById(R.id.wPODet);


            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.wPODet.setText(rowItem.getPORYEAR() + " - " + rowItem.getPORNUMB());
        holder.wSupDet.setText(rowItem.getSUPCODE() + " - " + rowItem.getSUPNAME());
        // For ECNO 12, name A and roll B this reads "Waiting To : 12 - A" with "(B)" on a second
        // line, because of the embedded line break.
        holder.wWaitDet.setText("Waiting To : "+rowItem.getECNO()+" - "+rowItem.getEMPNAME()+"  \n("+rowItem.getEMPROLL()+")  ");



        return convertView;

    }

    private class ViewHolder {

        private TextView wWaitDet;
        private TextView wSupDet;
        private TextView wPODet;
    }
}
