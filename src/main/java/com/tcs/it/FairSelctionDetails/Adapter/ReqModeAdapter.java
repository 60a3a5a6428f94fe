/*
 * Lists request-mode entries as rows of the reqqty_title layout, each with a checkbox labelled
 * with the mode and its rate range, plus requested, received and balance figures. The list given
 * to the constructor is passed to ArrayAdapter and kept in model, and getView reads entries from
 * model. Each new row view stores its four widgets in a holder in its tag, and recycled views
 * reuse that holder. The checkbox state is taken from each entry's check mode on every call.
 */
package com.tcs.it.FairSelctionDetails.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tcs.it.FairSelctionDetails.Model.FairReqMode;
import com.tcs.it.R;

import java.util.ArrayList;

public class ReqModeAdapter extends ArrayAdapter<FairReqMode> {
    private Context context;
    private ArrayList<FairReqMode> model;
    private ArrayList<FairReqMode> arrayList;
	/**
	 * One flag per entry, with its length fixed from the list's size in the constructor.
	 */
	boolean[] itmChecked;

    public ReqModeAdapter(Context context, int resourceId,
                          ArrayList<FairReqMode> objects) {
        super(context, resourceId, objects);
        this.context = context;
        this.model = objects;
		itmChecked = new boolean[objects.size()]; 
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder ;
        // position must lie within model's size, otherwise get throws.
        final FairReqMode items = model.get(position);
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = vi.inflate(R.layout.reqqty_title, null);
            holder = new ViewHolder();
            holder.modeRangeMode = (CheckBox) convertView.findViewById(R.id.modeRangeMode);
            holder.modeReqQty = (TextView) convertView.findViewById(R.id.modeReqQty);
            holder.modeRcvQty = (TextView) convertView.findViewById(R.id.modeRcvQty);
            holder.modeBalQty = (TextView) convertView.findViewById(R.id.modeBalQty);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		// Label format is mode, then the from and to rates in brackets: mode "A" with rates 100
		// and 500 shows "A [ 100 - 500 ]".
		holder.modeRangeMode.setText(items.getRANGEMODE()+" [ "+items.getFRATE()+" - "+items.getTRATE()+" ]");
        holder.modeReqQty.setText(items.getREQQ());
        holder.modeRcvQty.setText(items.getRECQ());
        holder.modeBalQty.setText(items.getBALQ());
        
        
        // Only a check mode of 1 ticks the box; any other value clears it. Both branches set the
        // state explicitly, so a recycled row never keeps the previous entry's tick.
        if(items.getCheckMode() == 1){
            holder.modeRangeMode.setChecked(true);
        } else {
            holder.modeRangeMode.setChecked(false);
        }

        return convertView;
    }



    /**
     * Holds the checkbox and three text views found when the row was inflated.
     */
    private class ViewHolder {
        private CheckBox modeRangeMode;
        private TextView modeReqQty;
        private TextView modeRcvQty;
        private TextView modeBalQty;

    }
}
