/*
 * Shows one sales line per list row. getView inflates sls_adapter_item only when no recycled row
 * is offered, keeps the row's three text views in a ViewHolder stored as the view tag, and fills
 * serial number, product code and name, and sale quantity from the sales_finalview_listActivity at
 * that position. The constructor keeps the caller's list by reference, so getCount and getView
 * read whatever that list holds when they are called.
 */
package com.tcs.it.stockdetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;

import java.util.ArrayList;

public class sales_det_Adapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<sales_finalview_listActivity> list;
    private ArrayList<sales_finalview_listActivity> arraylist;
    private SparseBooleanArray mSelectedItemsIds;
    private String TYPE,EMPSRNO,ADDUSER,adduser;
    private ProgressDialog pDialog;
    private Helper helper=new Helper();
    private final int REQUEST_CODE_ASK_PERMISSIONS=2909;
    private MaterialDialog mdialog;
    private String permit;
    private Thread mThread;
    private boolean allow;
    private Activity actt;
    public sales_det_Adapter(Context context, ArrayList<sales_finalview_listActivity> list){
        this.context = context;
        this.actt=actt;
        inflater = LayoutInflater.from(context);
        this.list = list;
        arraylist = new ArrayList<sales_finalview_listActivity>();
        arraylist.addAll(list);
    }
    /**
     * Paired with getItemViewType, every row shares one view type, so any recycled row can be
     * rebound to any position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }
    @Override
    public int getCount() {
        // The count comes straight from the caller's list, so rows added to it appear after the
        // list view is told the data changed.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so an id names the same item only while the list
        // order stays unchanged.
        return i;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    private class ViewHolder{
        private TextView srno,prdname,salqnty;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // With no row to recycle, the layout is inflated and its views looked up once; later binds
        // of that row reuse the tagged holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sls_adapter_item, parent,false);
            holder = new ViewHolder();
            holder.srno = (TextView) convertView.findViewById(R.id.srno);
            holder.prdname = (TextView) convertView.findViewById(R.id.prdname);
            holder.salqnty = (TextView) convertView.findViewById(R.id.salqnty);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final sales_finalview_listActivity itm = list.get(position);
        holder.srno.setText(itm.getSRNO());
        // A code of "A12" and a name of "Shirt" show as "A12 - Shirt".
        holder.prdname.setText(itm.getPRDCODE()+" - "+itm.getPRDNAME());
        // SALQTY is a String, so the CharSequence overload of setText is used; an int here would
        // be read as a resource id instead.
        holder.salqnty.setText(itm.getSALQTY());
        return convertView;
    }

}
