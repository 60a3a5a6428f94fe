/*
 * Displays NotDespatch_Despatch_model items as rows of year, number, date, quantity, value and
 * branch, using the despatch_details layout. A new row is inflated and its six TextViews cached in
 * a ViewHolder set as the tag. A recycled row reads the holder back instead. Each call rewrites
 * every text from the item at the given position.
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

public class itmDespatchAdapter extends ArrayAdapter<NotDespatch_Despatch_model> {

    private Context context;
    private ArrayList<NotDespatch_Despatch_model> despatchdetails;


    /**
     * The constructor has package access, so only classes in com.tcs.it.itemCodedetail can create
     * this adapter.
     */
    itmDespatchAdapter(Context context, int resource, ArrayList<NotDespatch_Despatch_model> despatchdetails) {
        super(context, resource, despatchdetails);
        this.context = context;
        this.despatchdetails = despatchdetails;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        NotDespatch_Despatch_model despatch = despatchdetails.get(position);

        LayoutInflater notDesinflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Views are looked up only when a row is newly inflated. Reused rows depend on the tag
        // holding the ViewHolder that this branch sets.
        if (convertView == null) {
            convertView = notDesinflater.inflate(R.layout.despatch_details, null);
            holder = new ViewHolder();

            holder.txt_despoyearno = (TextView) convertView.findViewById(R.id.despatchpoyeardata);
            holder.txt_despoNumb = (TextView) convertView.findViewById(R.id.despatchno);
            holder.txt_desdate = (TextView) convertView.findViewById(R.id.despatchdatedata);
            holder.txt_desqty = (TextView) convertView.findViewById(R.id.despatchqtydata);
            holder.txt_desvalue = (TextView) convertView.findViewById(R.id.despatchvaluedata);
            holder.txt_desbranch = (TextView) convertView.findViewById(R.id.despatchbranchdata);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_despoyearno.setText(despatch.getNotdes_poyear());
        holder.txt_despoNumb.setText(despatch.getNotdes_ponumber());
        String samp_date = despatch.getNotdesdate();
        // The date is cut to its first ten characters. A date shorter than that, or null, throws
        // here and the row is not built.
        String final_date = samp_date.substring(0, 10);
        holder.txt_desdate.setText(final_date);
        holder.txt_desqty.setText(despatch.getNotdespatchqty());
        holder.txt_desvalue.setText(despatch.getNotdespatchvalue());
        // Branch is shown here but not by notdespatchAdapter, which displays the same model with a
        // five-column layout.
        holder.txt_desbranch.setText(despatch.getBranch());

        return convertView;

    }

    private class ViewHolder {
        TextView txt_despoyearno, txt_despoNumb, txt_desdate, txt_desqty, txt_desvalue, txt_desbranch;
    }
}
