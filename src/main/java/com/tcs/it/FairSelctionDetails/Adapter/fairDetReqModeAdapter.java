/*
 * Shows each request-mode entry as a detail row in the reqqty_detail layout: product group, given,
 * selected and balance quantities, and a from and to rate. The list passed to the constructor is
 * handed to ArrayAdapter and also kept in model, and getView reads entries from model. Text views
 * are looked up once per inflated row and kept in a holder in the row's tag, and recycled rows
 * reuse the holder before every field is overwritten.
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

public class fairDetReqModeAdapter extends ArrayAdapter<FairReqMode> {
    private Context context;
    private ArrayList<FairReqMode> model;
    private ArrayList<FairReqMode> arrayList;

    public fairDetReqModeAdapter(Context context, int resourceId,
                                 ArrayList<FairReqMode> objects) {
        super(context, resourceId, objects);
        this.context = context;
        this.model = objects;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder ;
        // position must be within model's size; get throws otherwise.
        final FairReqMode items = model.get(position);
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated and its views looked up only when the widget has no recycled view to
        // pass in.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.reqqty_detail, null);
            holder = new ViewHolder();
            holder.detGrpName = (TextView) convertView.findViewById(R.id.detGrpName);
            holder.detGiven = (TextView) convertView.findViewById(R.id.detGiven);
            holder.detSelected = (TextView) convertView.findViewById(R.id.detSelected);
            holder.detBalance = (TextView) convertView.findViewById(R.id.detBalance);
            holder.detBalance = (TextView) convertView.findViewById(R.id.detBalance);
            holder.detFRate = (TextView) convertView.findViewById(R.id.detFRate);
            holder.detTRate = (TextView) convertView.findViewById(R.id.detTRate);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Group code and name are joined by a newline, so the cell shows the code on one line and
        // the name beneath it.
        holder.detGrpName.setText(items.getPGRPCODE()+"\n"+items.getPGRPNAME());
        // Requested quantity shows as given, received as selected, and the remaining balance as
        // balance.
        holder.detGiven.setText(items.getREQQ());
        holder.detSelected.setText(items.getRECQ());
        holder.detBalance.setText(items.getBALQ());
        // From and to rates of the product group fill the last two cells.
        holder.detFRate.setText(items.getPFRATE());
        holder.detTRate.setText(items.getPTRATE());


        return convertView;
    }



    /**
     * Keeps the six text views found when the row was inflated.
     */
    private class ViewHolder {
        private TextView detGrpName;
        private TextView detGiven;
        private TextView detSelected;
        private TextView detBalance;
        private TextView detFRate;
        private TextView detTRate;

    }
}
