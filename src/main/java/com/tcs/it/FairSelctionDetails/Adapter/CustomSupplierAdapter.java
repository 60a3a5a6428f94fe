/*
 * Supplies a list widget with one row per supplier entry, showing its code and name in the
 * supplier_list layout. The list passed to the constructor goes to ArrayAdapter and is also kept
 * in model, and getView reads rows from model, so both use the same list object. Each row view is
 * inflated and its text views looked up once; the holder is stored in the view's tag and reused
 * whenever the widget recycles that view.
 */
package com.tcs.it.FairSelctionDetails.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.FairSelctionDetails.Model.AutoSupModel;
import com.tcs.it.R;

import java.util.ArrayList;

public  class CustomSupplierAdapter extends ArrayAdapter<AutoSupModel> {
    private Context context;
    private ArrayList<AutoSupModel> model;
    private ArrayList<AutoSupModel> arrayList;

    public CustomSupplierAdapter(Context context, int resourceId,
								 ArrayList<AutoSupModel> objects) {
        super(context, resourceId, objects);
        this.context = context;
        this.model = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder ;
        // position comes from the list widget and must lie within model's size, otherwise get
        // throws.
        final AutoSupModel items = model.get(position);
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no recycled row is available, so a new one is built; a recycled
        // view already carries the holder set on it when it was first inflated.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.supplier_list, null);
            holder = new ViewHolder();
            holder.txtSupCode = (TextView) convertView.findViewById(R.id.txtSupCode);
            holder.txtSupName = (TextView) convertView.findViewById(R.id.txtSupName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text is set on every call, whether or not the view was recycled, so a reused row never
        // shows the previous entry's values.
        holder.txtSupCode.setText(items.getSupCode());
        holder.txtSupName.setText(items.getSupName());


        return convertView;
    }



    /**
     * Caches the row's two text views, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        private TextView txtSupCode;
        private TextView txtSupName;

    }
}
