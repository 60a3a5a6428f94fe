/*
 * Supplies a list widget with one row per supplier entry in the fairdiscountdetail_lay layout,
 * showing the entry's code and name. The list given to the constructor is passed to ArrayAdapter
 * and also kept in model, and getView reads rows from model. Each new row view looks up its two
 * text views once and keeps them in a holder in its tag, and recycled views reuse that holder.
 */
package com.tcs.it.FairSelctionDetails.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.FairSelctionDetails.Model.fairSupplierModel;
import com.tcs.it.R;

import java.util.ArrayList;

public class FairDiscountSupplierAdapter  extends ArrayAdapter<fairSupplierModel> {
    private Context context;
    private ArrayList<fairSupplierModel> model;
    private ArrayList<fairSupplierModel> arrayList;

    public FairDiscountSupplierAdapter(Context context, int resourceId,
                                       ArrayList<fairSupplierModel> objects) {
        super(context, resourceId, objects);
        this.context = context;
        this.model = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder ;
        // position must be within model's size; get throws otherwise.
        final fairSupplierModel items = model.get(position);
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is built only when the widget has no recycled view to offer; otherwise the
        // holder comes from the view's tag.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.fairdiscountdetail_lay, null);
            holder = new ViewHolder();
            holder.txtSupCode = (TextView) convertView.findViewById(R.id.txtSupCode);
            holder.txtSupName = (TextView) convertView.findViewById(R.id.txtSupName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every call, so a recycled row always shows the current entry.
        holder.txtSupCode.setText(items.getSupCode());
        holder.txtSupName.setText(items.getSupName());


        return convertView;
    }



    /**
     * Keeps the two text views found when the row was inflated.
     */
    private class ViewHolder {
        private TextView txtSupCode;
        private TextView txtSupName;

    }
}
