/*
 * Shows each request-mode entry as one row of seven balance figures in the despatch_title layout.
 * The list passed to the constructor is handed to ArrayAdapter and also kept in model, and getView
 * reads entries from model. The seven text views are looked up once, when a row view is first
 * inflated, and kept in a holder in that view's tag. Recycled views reuse the holder, and all
 * seven texts are then overwritten from the entry at the requested position.
 */
package com.tcs.it.FairSelctionDetails.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.FairSelctionDetails.Model.FairReqMode;
import com.tcs.it.R;

import java.util.ArrayList;

public class DespatchModeAdapter extends ArrayAdapter<FairReqMode> {
    private Context context;
    private ArrayList<FairReqMode> model;
    private ArrayList<FairReqMode> arrayList;

    public DespatchModeAdapter(Context context, int resourceId,
                               ArrayList<FairReqMode> objects) {
        super(context, resourceId, objects);
        this.context = context;
        this.model = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder ;
        // Throws if position is outside model's range; the list widget supplies positions from the
        // adapter's count.
        final FairReqMode items = model.get(position);
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a freshly inflated view needs its seven lookups; a recycled view already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.despatch_title, null);
            holder = new ViewHolder();
            holder.modeImmediate1 = (TextView) convertView.findViewById(R.id.modeImmediate1);
            holder.modeImmediate2 = (TextView) convertView.findViewById(R.id.modeImmediate2);
            holder.modeBalance_1 = (TextView) convertView.findViewById(R.id.modeBalance_1);
            holder.modeBalance_2 = (TextView) convertView.findViewById(R.id.modeBalance_2);
            holder.modeBalance_3 = (TextView) convertView.findViewById(R.id.modeBalance_3);
            holder.modeBalance_4 = (TextView) convertView.findViewById(R.id.modeBalance_4);
            holder.modeBalance_5 = (TextView) convertView.findViewById(R.id.modeBalance_5);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first two balances go to the two immediate views. From getIII_BALQ on, each balance
        // view's number is two less than the getter's numeral, so getV_BALQ fills modeBalance_3
        // and getVII_BALQ fills modeBalance_5.
        holder.modeImmediate1.setText(items.getI_BALQ());
        holder.modeImmediate2.setText(items.getII_BALQ());
        holder.modeBalance_1.setText(items.getIII_BALQ());
        holder.modeBalance_2.setText(items.getIV_BALQ());
        holder.modeBalance_3.setText(items.getV_BALQ());
        holder.modeBalance_4.setText(items.getVI_BALQ());
        // All seven texts are rewritten on every call, so a recycled row keeps none of the
        // previous entry's figures.
        holder.modeBalance_5.setText(items.getVII_BALQ());


        return convertView;
    }



    /**
     * One field for each text view in despatch_title, filled once per inflated row.
     */
    private class ViewHolder {
        private TextView modeImmediate1;
        private TextView modeImmediate2;
        private TextView modeBalance_1;
        private TextView modeBalance_2;
        private TextView modeBalance_3;
        private TextView modeBalance_4;
        private TextView modeBalance_5;

    }
}
