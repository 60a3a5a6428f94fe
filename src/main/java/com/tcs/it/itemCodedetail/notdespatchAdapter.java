/*
 * Shows NotDespatch_Despatch_model items in notdespatch_details rows with year, number, date,
 * quantity and value. getView inflates a row only when none is offered for reuse. It caches the
 * row's five TextViews in a ViewHolder attached as the tag, and on every call fills them from the
 * item at the position.
 */
package com.tcs.it.itemCodedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class notdespatchAdapter extends ArrayAdapter<NotDespatch_Despatch_model> {
    Context context;
    ArrayList<NotDespatch_Despatch_model> notdespatchdetails;


    public notdespatchAdapter(Context context, int resourceID, ArrayList<NotDespatch_Despatch_model> notdespatchdetails) {
        super(context, resourceID, notdespatchdetails);
        this.context = context;
        this.notdespatchdetails = notdespatchdetails;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The item is read from the constructor's list by index, so position must be below its
        // size.
        NotDespatch_Despatch_model notdespatch_desp = notdespatchdetails.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.notdespatch_details, null);
            holder = new ViewHolder();

            holder.txt_notdespoyearno = (TextView) convertView.findViewById(R.id.notdespatchpoyeardata);
            holder.txt_notdespono = (TextView) convertView.findViewById(R.id.notdespatchno);
            holder.txt_notdesdate = (TextView) convertView.findViewById(R.id.notdespatchdtatedata);
            holder.txt_notdesqty = (TextView) convertView.findViewById(R.id.notdespatchqtydata);
            // Only five views are looked up here, and the model's branch has no view in this
            // layout. itmDespatchAdapter, by contrast, shows the same model with a branch column.
            holder.txt_notdesvalue = (TextView) convertView.findViewById(R.id.notdespatchvaluedata);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_notdespoyearno.setText(notdespatch_desp.getNotdes_poyear());
        holder.txt_notdespono.setText(notdespatch_desp.getNotdes_ponumber());
        String Date = notdespatch_desp.getNotdesdate();
        // The date is trimmed to ten characters. The string must hold at least that many, or
        // substring throws and the row cannot be drawn.
        String final_date = Date.substring(0, 10);
        holder.txt_notdesdate.setText(final_date);
        holder.txt_notdesqty.setText(notdespatch_desp.getNotdespatchqty());
        holder.txt_notdesvalue.setText(notdespatch_desp.getNotdespatchvalue());


        return convertView;
    }

    private class ViewHolder {
        TextView txt_notdespoyearno, txt_notdespono,  txt_notdesdate,txt_notdesqty,txt_notdesvalue;
    }
}
