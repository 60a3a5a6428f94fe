/*
 * Shows supplier records in a list, one row per record with its code and name. getView takes the
 * record at the requested position and builds a row only when no view is passed in, storing that
 * row's two text views in a holder on its tag. It then fills those views on every call, whether
 * the row is new or reused.
 */
package com.tcs.it.sampleOpen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class SampleSupplierAdapter extends ArrayAdapter<SamSupplierModel> {
    private Context context;
    private ArrayList<SamSupplierModel> model;
    private ArrayList<SamSupplierModel> arrayList;
    public SampleSupplierAdapter(Context context, int textViewResourceId, ArrayList<SamSupplierModel> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        // Keeps the caller's list, so getView reads records by the positions of the list the
        // adapter was built with.
        this.model = objects;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SamSupplierModel data = model.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate a new row only when there is no recycled view to reuse
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fairdiscountdetail_lay, null);
            ViewHolder holder = new ViewHolder();
            holder.txtSupCode = (TextView) convertView.findViewById(R.id.txtSupCode);
            holder.txtSupName = (TextView) convertView.findViewById(R.id.txtSupName);
            convertView.setTag(holder);
        }
        // A reused row already carries the holder set when it was first built, so both paths reach
        // this line with a tag.
        ViewHolder tag = (ViewHolder) convertView.getTag();
        tag.txtSupCode.setText(data.getSUPCODE());
        tag.txtSupName.setText(data.getSUPNAME());
        return convertView;
    }
    /**
     * Caches the two text views, so the lookups by id run once for each built row.
     */
    private class ViewHolder {
        private TextView txtSupCode;
        private TextView txtSupName;
    }
}
