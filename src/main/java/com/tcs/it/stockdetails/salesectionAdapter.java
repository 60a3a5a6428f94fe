/*
 * Lists sales sections, one row per salessectionListmodel. getView inflates the salesectionlist
 * layout for a new row, caches its three text views in a ViewHolder tag, and writes the section
 * code and name, the from and to rates, and a quantity label for that position.
 */
package com.tcs.it.stockdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class salesectionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<salessectionListmodel> sectionlist;
    private final int REQUEST_CODE_ASK_PERMISSIONS=2909;

    salesectionAdapter(Context context, ArrayList<salessectionListmodel> sectionlist){
        this.inflater = LayoutInflater.from(context);
        this.sectionlist =sectionlist;

    }
    @Override
    public int getViewTypeCount() {
        // Together with getItemViewType, every position gets its own view type. With 5 sections
        // this returns 5 and the types are 0 to 4. With no sections it returns 1, because the list
        // view needs a count of at least one. A row is therefore recycled only back into the same
        // position.
        return Math.max(1, getCount());
    }

    @Override
    public int getCount() {
        return sectionlist.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class ViewHolder{
        private TextView txt_salsectioncodename,txt_salfromtorate,txt_salotalqty;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.salesectionlist, parent,false);
            holder = new ViewHolder();
            holder.txt_salsectioncodename = (TextView) convertView.findViewById(R.id.sale_sectioncodename);
            holder.txt_salfromtorate = (TextView) convertView.findViewById(R.id.sale_fromtorate);
            holder.txt_salotalqty = (TextView) convertView.findViewById(R.id.sal_totalqty);
            convertView.setTag(holder);

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final salessectionListmodel secitm = sectionlist.get(position);
        // Code "S01" and name "Cotton" show as "S01 - Cotton"; a null field is rendered as the
        // text "null".
        holder.txt_salsectioncodename.setText(secitm.getSecctioncode()+" - "+secitm.getSectname());
        // A from rate of "100" and a to rate of "500" show as "100 - 500".
        holder.txt_salfromtorate.setText(secitm.getFromrate() +" - "+ secitm.getTorate());
        // A salqty of "12" shows as "Qty : 12".
        holder.txt_salotalqty.setText("Qty : "+secitm.getSalqty());
        return convertView;
    }
}
