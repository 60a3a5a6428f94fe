/*
 * Shows each request-mode entry as a detail row of seven balance figures in the despatch_detail
 * layout. The list passed to the constructor goes to ArrayAdapter and is also kept in model, and
 * getView reads entries from model. The seven text views are looked up once, when a row view is
 * first inflated, and kept in a holder in that view's tag. Recycled views reuse the holder, and
 * every call overwrites all seven texts with the figures of the entry at the given position.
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

public class fairDetDespatchAdapter extends ArrayAdapter<FairReqMode> {
    private Context context;
    private ArrayList<FairReqMode> model;
    private ArrayList<FairReqMode> arrayList;

    public fairDetDespatchAdapter(Context context, int resourceId,
                                  ArrayList<FairReqMode> objects) {
        super(context, resourceId, objects);
        this.context = context;
        this.model = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder ;
        // Throws if position is outside model's range; positions come from the list widget and the
        // adapter's count.
        final FairReqMode items = model.get(position);
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a freshly inflated view needs the seven lookups; a recycled view already holds them
        // in its tag.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.despatch_detail, null);
            holder = new ViewHolder();
            holder.detImdBalance1 = (TextView) convertView.findViewById(R.id.detImdBalance1);
            holder.detImdBalance2 = (TextView) convertView.findViewById(R.id.detImdBalance2);
            holder.detBalance1 = (TextView) convertView.findViewById(R.id.detBalance1);
            holder.detBalance2 = (TextView) convertView.findViewById(R.id.detBalance2);
            holder.detBalance3 = (TextView) convertView.findViewById(R.id.detBalance3);
            holder.detBalance4 = (TextView) convertView.findViewById(R.id.detBalance4);
            holder.detBalance5 = (TextView) convertView.findViewById(R.id.detBalance5);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first two balances fill the two immediate views. After that, each detail view's
        // number is two less than the getter's numeral, so getIII_BALQ goes to detBalance1 and
        // getVII_BALQ to detBalance5.
        holder.detImdBalance1.setText(items.getI_BALQ());
        holder.detImdBalance2.setText(items.getII_BALQ());
        holder.detBalance1.setText(items.getIII_BALQ());
        holder.detBalance2.setText(items.getIV_BALQ());
        holder.detBalance3.setText(items.getV_BALQ());
        holder.detBalance4.setText(items.getVI_BALQ());
        // Every text is set on every call, so a reused row never keeps figures from the entry it
        // showed before.
        holder.detBalance5.setText(items.getVII_BALQ());


        return convertView;
    }



    /**
     * One field for each text view in despatch_detail, filled once per inflated row.
     */
    private class ViewHolder {
        private TextView detImdBalance1;
        private TextView detImdBalance2;
        private TextView detBalance1;
        private TextView detBalance2;
        private TextView detBalance3;
        private TextView detBalance4;
        private TextView detBalance5;

    }
}
