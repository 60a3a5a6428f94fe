/*
 * Renders each OP_OrderModel as an expandable card. The header shows supplier, PO year and number,
 * order date, mode and quantity. The detail section, linear1, holds date ranges and the split,
 * not-split, received and pending quantities and values. Tapping the header area, linear, toggles
 * the detail section and swaps the plus and minus icon on the PO text. Expansion lives only in the
 * views, never in the model, so every bind resets it. Row 0 opens expanded and all others
 * collapsed, and a user's toggle is lost once the row is rebound. An empty date string shows as
 * Nil.
 */
package com.tcs.it.ZF_OrderDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class OP_OrderAdapter extends ArrayAdapter<OP_OrderModel> {

    public Context context;
    /**
     * The same list handed to the superclass, read by position in getView.
     */
    private ArrayList<OP_OrderModel> ordmodel;

    public OP_OrderAdapter(Context applicationContext, int activityOrderdetails, ArrayList<OP_OrderModel> orderModels) {
        super(applicationContext, activityOrderdetails, orderModels);

        context = applicationContext;
        ordmodel = orderModels;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OP_OrderModel currRec = ordmodel.get(position);

        // Fetched from the stored context on every getView call.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the row's root XML are not
            // resolved against the ListView.
            convertView = layoutInflater.inflate(R.layout.op_orderdet, null);
            holder = new ViewHolder();
            holder.txtSupName = convertView.findViewById(R.id.supName);
            holder.txtPODet = convertView.findViewById(R.id.podet);
            holder.txtPOMode = convertView.findViewById(R.id.pomode);
            holder.txtOrdDet = convertView.findViewById(R.id.orddate);
            holder.linear = convertView.findViewById(R.id.linear);

            holder.linear = convertView.findViewById(R.id.linear);
            holder.linear1 = convertView.findViewById(R.id.linear1);
            holder.txtOrdQty =  convertView.findViewById(R.id.txtordqty);
            holder.txtFdate =  convertView.findViewById(R.id.txtfromdate);
            holder.txtTodate =  convertView.findViewById(R.id.txttodate);
            holder.txtFabFdate =  convertView.findViewById(R.id.txtfbfdate);
            holder.txtFabTdate =  convertView.findViewById(R.id.txtfbtdate);
            holder.txtSqty =  convertView.findViewById(R.id.txtspltqty);
            holder.txtSval =  convertView.findViewById(R.id.txtspltval);
            holder.txtNSqty =  convertView.findViewById(R.id.txtntspltqty);
            holder.txtNSval =  convertView.findViewById(R.id.txtntspltval);
            holder.txtRQty =  convertView.findViewById(R.id.txtrecvqty);
            holder.txtRval =  convertView.findViewById(R.id.txtrecvval);
            holder.txtSPqty =  convertView.findViewById(R.id.txtsplpenqty);
            holder.txtSPval =  convertView.findViewById(R.id.txtsplpenval);
            holder.txtOrdVal =  convertView.findViewById(R.id.txtordval);
            convertView.setTag(holder);
        }
        // Reading the tag covers both branches: a new row has just stored its holder, and a
        // recycled one carries its earlier holder. It is final so the click listener can capture
        // it.
        final ViewHolder finalHolder = (ViewHolder) convertView.getTag();

        // The starting expansion is set on every bind: the first row opens with the minus icon,
        // and every other row starts collapsed.
        if(position == 0) {
            finalHolder.txtPODet.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addminus, 0);
            finalHolder.linear1.setVisibility(View.VISIBLE);
        }
        else {
            finalHolder.txtPODet.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0);
            finalHolder.linear1.setVisibility(View.GONE);
        }
        finalHolder.txtSupName.setText(" : "+currRec.getSupname());
        finalHolder.txtPODet.setText(" : " + currRec.getPoyear() +  " / " + currRec.getPonumb());
        finalHolder.txtOrdDet.setText(" : " + currRec.getOrddate());
        finalHolder.txtPOMode.setText(" : " + currRec.getPomode());
        finalHolder.txtOrdQty.setText(" : " + currRec.getOrderqty() + "  Pcs");

        // An empty from-date shows " :  Nil ", while "01/02" shows " : 01/02". A null value would
        // throw on equalsIgnoreCase. The same rule applies to the three dates below.
        if(currRec.getFromdate().equalsIgnoreCase(""))
            finalHolder.txtFdate.setText(" : "+" Nil"+" ");
        else
            finalHolder.txtFdate.setText(" : "+currRec.getFromdate().toString());

        if(currRec.getTodate().equalsIgnoreCase(""))
            finalHolder.txtTodate.setText(" : "+" Nil"+" ");
        else
            finalHolder.txtTodate.setText(" : "+currRec.getTodate().toString());

        if(currRec.getFab_fromdate().equalsIgnoreCase(""))
            finalHolder.txtFabFdate.setText(" : "+" Nil"+" ");
        else
            finalHolder.txtFabFdate.setText(" : "+ currRec.getFab_fromdate());

        if(currRec.getFab_todate().equalsIgnoreCase(""))
            finalHolder.txtFabTdate.setText(" : "+" Nil"+" ");
        else
            finalHolder.txtFabTdate.setText(" : "+ currRec.getFab_todate());

        // Quantities get a "  Pcs" suffix and values a "  ₹" suffix. The service strings are shown
        // unchanged.
        finalHolder.txtSqty.setText(" : " + currRec.getSplitqty() + "  Pcs");
        finalHolder.txtSval.setText(" : " + currRec.getSplitval() + "  ₹");
        finalHolder.txtNSqty.setText(" : " + currRec.getNotspltqty() + "  Pcs");
        finalHolder.txtNSval.setText(" : " + currRec.getNotsplitval() + "  ₹");
        finalHolder.txtRQty.setText(" : " + currRec.getRecqty() + "  Pcs");
        finalHolder.txtRval.setText(" : " + currRec.getRecval() + "  ₹");
        finalHolder.txtSPqty.setText(" : " + currRec.getSplitpenqty() + "  Pcs");
        finalHolder.txtSPval.setText(" : " + currRec.getSplitpenval() + "  ₹");
        finalHolder.txtOrdVal.setText(" : " + currRec.getOrdval() + "  ₹");

        // The listener is attached again on each bind, so it always toggles the holder of the row
        // it is currently bound to.
        finalHolder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is also false when an ancestor is hidden. For a row on screen, it
                // follows linear1's own visibility.
                if(finalHolder.linear1.isShown())
                {
                    finalHolder.linear1.setVisibility(View.GONE);
                    finalHolder.txtPODet.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0);
                }
                else
                {
                    finalHolder.linear1.setVisibility(View.VISIBLE);
                    finalHolder.txtPODet.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addminus, 0);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's views in its tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView txtSupName;
        private TextView txtOrdQty;
        private TextView txtOrdDet;
        private TextView txtOrdVal;
        private TextView txtPOMode;
        private TextView txtFdate;
        private TextView txtTodate;
        private TextView txtFabFdate;
        private TextView txtFabTdate;
        private TextView txtSqty;
        private TextView txtSval;
        private TextView txtNSqty;
        private TextView txtNSval;
        private TextView txtRQty;
        private TextView txtRval;
        private TextView txtSPqty;
        private TextView txtSPval;

        private TextView txtPODet;
        private Button btnView;
        private LinearLayout linear,linear1;
    }
}
