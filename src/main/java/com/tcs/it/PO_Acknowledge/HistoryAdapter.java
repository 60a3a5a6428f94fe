/*
 * Renders acknowledgement-history records as list rows, each showing employee code, name, role,
 * acknowledgement date and remarks after a ": " prefix. getView reuses a recycled row when one is
 * passed in. Otherwise it inflates the history_adapter layout and caches the row's text views in a
 * ViewHolder stored as the row's tag.
 */
package com.tcs.it.PO_Acknowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class HistoryAdapter extends ArrayAdapter<History_model> {

    private Context context;
    /**
     * This is the same list passed to the superclass, so a caller that changes it and then calls
     * notifyDataSetChanged sees the new entries here too.
     */
    private ArrayList<History_model> model;
    private ArrayList<History_model> arrayList;

    public HistoryAdapter(Context context, int resId , ArrayList<History_model> model){
        super(context, resId , model);

        this.context = context;
        this.model = model;

    }

    public View getView(int position , View convertView , ViewGroup parent)
    {
        History_model md = model.get(position);
        ViewHolder holder;
        String STR ;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView==null)
        {
            convertView = inflater.inflate(R.layout.history_adapter,null);
            holder=new ViewHolder();
            holder.txtEmpCode = (TextView) convertView.findViewById(R.id.txtEmpCode);
            holder.txtEmpName = (TextView) convertView.findViewById(R.id.txtEmpName);
            holder.txtRoll = (TextView) convertView.findViewById(R.id.txtRoll);
            holder.txtACkDate = (TextView) convertView.findViewById(R.id.txtACkDate);
            holder.txtRemarks = (TextView) convertView.findViewById(R.id.txtRemarks);
            convertView.setTag(holder);
        }

        // The holder is read back from the tag so that fresh and recycled rows follow the same
        // path.
        holder = (HistoryAdapter.ViewHolder)convertView.getTag();

        holder.txtEmpCode.setText(": "+md.getEmpcode());
        holder.txtEmpName.setText(": "+md.getEmpName());
        holder.txtRoll.setText(": "+md.getRoll());
        holder.txtACkDate.setText(": "+md.getAckDate());
        holder.txtRemarks.setText(": "+md.getRemarks());

        // Remarks are set a second time so that an empty string shows as ": -" and the column
        // never looks blank; non-empty text is shown as set above.
        STR = md.getRemarks();

        if(STR.isEmpty())
        {
            holder.txtRemarks.setText(": -");
        }
        else
        {
            holder.txtRemarks.setText(": "+STR);
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView txtEmpCode , txtEmpName , txtRoll, txtACkDate , txtRemarks;
    }

}
