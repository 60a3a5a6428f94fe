/*
 * Shows a list of InvoiceStatusModel entries as rows built from the invoice_status layout.
 * Recycled rows are reused through a ViewHolder kept in each row's tag. Each row shows the branch
 * name, the invoice number joined with its date, the quantity, the value, the paid status, the
 * payment mode and RETUR.
 */
package com.tcs.it.SupplierInvoiceStatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class InvoiceStatusAdapter extends ArrayAdapter<InvoiceStatusModel> {

    private Context context;
    /**
     * This is the same list handed to ArrayAdapter, so the row count comes from it and getView
     * reads the same entries by position.
     */
    private ArrayList<InvoiceStatusModel> model;
    private ArrayList<InvoiceStatusModel> arrayList;

    /**
     * ArrayAdapter receives gpsactivity as its layout resource, but getView below always inflates
     * invoice_status itself.
     */
    public InvoiceStatusAdapter(Context context, int gpsactivity, ArrayList<InvoiceStatusModel> model) {
        super(context, gpsactivity, model);
        this.context = context;
        this.model = model;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InvoiceStatusModel invoicemodel = model.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // A row is inflated and its seven findViewById lookups run only when no recycled view is
        // given; storing the holder as the tag lets later calls skip those lookups.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.invoice_status, null);
            holder = new ViewHolder();
            holder.brnName = (TextView) convertView.findViewById(R.id.brnName);
            holder.invDet = (TextView) convertView.findViewById(R.id.invDet);
            holder.Qty = (TextView) convertView.findViewById(R.id.Qty);
            holder.Val = (TextView) convertView.findViewById(R.id.Val);
            holder.PaidStatus = (TextView) convertView.findViewById(R.id.PaidStatus);
            holder.PaidType = (TextView) convertView.findViewById(R.id.PaidType);
            holder.DebiVal = (TextView) convertView.findViewById(R.id.DebiVal);

            convertView.setTag(holder);
        } else {
            // A recycled view is assumed to have been built by this adapter, so its tag is a
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, because a recycled row still holds the previous entry's
        // text.
        holder.brnName.setText(invoicemodel.getBRNNAME());
        // Invoice "A12" with date "B3" shows as "A12 - B3".
        holder.invDet.setText(invoicemodel.getPURINVN() + " - " + invoicemodel.getPURDATE());
        holder.Qty.setText(invoicemodel.getQTY());
        holder.Val.setText(invoicemodel.getVAL());
        holder.PaidStatus.setText(invoicemodel.getPURPAID());
        holder.PaidType.setText(invoicemodel.getPAYMODE());
        // The DebiVal column takes its text from RETUR.
        holder.DebiVal.setText(invoicemodel.getRETUR());

        return convertView;

    }

    private class ViewHolder {
        private TextView brnName,invDet,Qty,Val,PaidStatus,PaidType,DebiVal;
    }
}
