/*
 * Binds QtyModel rows to a list row showing serial number, design, order quantity, pending
 * quantity, product and an editable ready quantity, and writes ready-quantity edits back into the
 * model. getView reuses a ViewHolder kept in the row's tag and detaches the previous item's
 * TextWatcher before filling the views. It then computes a default ready quantity for rows the
 * user has not touched and attaches a fresh watcher bound to the current item. The editedRows set
 * persists across getView calls, so a row the user typed in is not recomputed when it scrolls back
 * into view.
 */
package com.tcs.it.ordertracking;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class QtyAdapter extends ArrayAdapter<QtyModel> {
    private Context context;
    private ArrayList<QtyModel> model;
    private ArrayList<QtyModel> arrayList;
    /**
     * Identity-based set of models whose ready quantity the user has changed, so two models with
     * equal contents are tracked separately; entries are added by the watcher and never removed
     * here.
     */
    private final Set<QtyModel> editedRows = Collections.newSetFromMap(new IdentityHashMap<QtyModel, Boolean>());

    public QtyAdapter(Context context, int textViewResourceId, ArrayList<QtyModel> model) {
        super(context, textViewResourceId, model);
        this.context = context;
        this.model = model;
        arrayList = new ArrayList<QtyModel>();
        arrayList.addAll(model);
    }

    private class ViewHolder {

        private TextView qtyDesign, qtyOrderQty, qtyProduct, qtySrno, PenQty;
        private EditText qtyReadyQty;
        private TextWatcher readyQtyWatcher;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item is read by position from the list given to the constructor, so that list and
        // the adapter's positions must stay in step.
        final QtyModel qtyModel = model.get(position);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            // Only a newly inflated row gets a ViewHolder, which is why the tag below can always
            // be cast to ViewHolder.
            convertView = li.inflate(R.layout.po_qtylist, null);

            final ViewHolder finalHolder = new ViewHolder();
            finalHolder.qtySrno = (TextView) convertView.findViewById(R.id.qtySrno);
            finalHolder.qtyDesign = (TextView) convertView.findViewById(R.id.qtyDesign);
            finalHolder.qtyOrderQty = (TextView) convertView.findViewById(R.id.qtyOrderQty);
            finalHolder.PenQty = (TextView) convertView.findViewById(R.id.PenQty);
            finalHolder.qtyReadyQty = (EditText) convertView.findViewById(R.id.qtyReadyQty);
            finalHolder.qtyProduct = (TextView) convertView.findViewById(R.id.qtyProduct);

            convertView.setTag(finalHolder);
        }
        final ViewHolder finalHolder = (ViewHolder) convertView.getTag();
        // A recycled row still carries the watcher bound to its previous item
        if (finalHolder.readyQtyWatcher != null) {
            // Removing the old watcher before the setText calls below stops those programmatic
            // updates from firing it, which would otherwise mark the row edited and write into
            // another item's model.
            finalHolder.qtyReadyQty.removeTextChangedListener(finalHolder.readyQtyWatcher);
        }
        finalHolder.qtySrno.setText(qtyModel.getPORSRNO());
        finalHolder.qtyDesign.setText(qtyModel.getPORDESG());
        finalHolder.qtyOrderQty.setText(qtyModel.getPORQTY());
        finalHolder.PenQty.setText(qtyModel.getPenQty());
        // Shows the stored ready quantity first; the branch below may overwrite it.
        finalHolder.qtyReadyQty.setText(qtyModel.getRdyQty());
        finalHolder.qtyProduct.setText(qtyModel.getPRDCODE());

        // CHECK 0 shows "0" and leaves RdyQty untouched. Any other CHECK shows PORQTY minus PenQty
        // (e.g. "10" and "4" give 6) and stores that as RdyQty, unless the user has typed a
        // value for this row, which is kept.
        if (qtyModel.getCHECK() == 0) {
            finalHolder.qtyReadyQty.setText("0");
        } else if (!editedRows.contains(qtyModel)) {
            // Both quantities must be integer strings, because parseInt throws
            // NumberFormatException on empty, null or non-numeric text.
            int orderQty = Integer.parseInt(qtyModel.getPORQTY());
            int penQty = Integer.parseInt(qtyModel.getPenQty());
            final int readyQty = orderQty - penQty;
            finalHolder.qtyReadyQty.setText(String.valueOf(readyQty));
            // Stores the computed value back so the model holds the ready quantity the row shows
            // even if the user never edits it.
            qtyModel.setRdyQty(finalHolder.qtyReadyQty.getText().toString());
        }


        finalHolder.readyQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String a = finalHolder.qtyReadyQty.getText().toString();
                // Any change, including clearing the field, marks the row edited, so its value is
                // no longer replaced by the computed default.
                editedRows.add(qtyModel);
                // Empty text or "0" sets CHECK to 0 and RdyQty to "0", so the next bind shows "0";
                // typing "5" sets CHECK to 1 and RdyQty to "5".
                if (a.equalsIgnoreCase("0") || TextUtils.isEmpty(a)) {
                    qtyModel.setCHECK(0);
                    qtyModel.setRdyQty("0");
                } else {
                    qtyModel.setCHECK(1);
                    qtyModel.setRdyQty(a);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Attached only after every setText above, so just the user's own typing reaches this
        // watcher.
        finalHolder.qtyReadyQty.addTextChangedListener(finalHolder.readyQtyWatcher);
        return convertView;
    }
}
