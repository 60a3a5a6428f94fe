/*
 * Renders one row per zone entry of a tracked order: the zone code as the serial column, a caption
 * built from zone code, name and percentage, and the actual and required dates. The constructor
 * keeps the caller's list for display and a separate copy of its items. getCount, getView and
 * getWorldPopulation all read the live list.
 */
package com.tcs.it.Order_Tracking_Approval;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;

import java.util.ArrayList;

public class Order_tracking_Adapter_final extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Order_tracking_lists_final> list;
    private Activity actt;
    private ArrayList<Order_tracking_lists_final> arraylist;

    private String pyear,pnum;
    private String permit;private boolean allow;
    private Helper helper = new Helper();
    private Context context;
    private Thread mThread;
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private String adduser,storage;


 public Order_tracking_Adapter_final(Context context, ArrayList<Order_tracking_lists_final> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<Order_tracking_lists_final>();
        this.arraylist.addAll(list);



    }




    /**
     * Holds a row's child views in the row tag; getView fills only sno, zone, actdate and reqdate.
     * poyear is static, so it is one field shared by every holder, not one per row.
     */
    static class ViewHolder {
         public   static TextView poyear;
        private TextView sno,zone,actdate,reqdate;
      private Button viewpo, sendmail, rejectmail;
       private LinearLayout layin;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;
        // Inflate and cache only on first use; a recycled row brings its holder back through the
        // tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.oder_tracking_finalview, viewGroup, false);
            viewHolder.sno = (TextView) view.findViewById(R.id.txt_srno);
            viewHolder.zone = (TextView) view.findViewById(R.id.txt_zone);
            viewHolder.actdate = (TextView) view.findViewById(R.id.txt_actdate);
            viewHolder.reqdate = (TextView) view.findViewById(R.id.txt_reqdate);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Order_tracking_lists_final item = list.get(position);

     // For example code "2", name "A" and percent "40" give "ZONE 2 - A   (40%) DAYS FROM ORDER
     // DATE".
     viewHolder.zone.setText("ZONE "+item.getZonecode()+" - "+item.getZonename()+"   ("+item.getZonepercent()+"%) DAYS FROM ORDER DATE");
        viewHolder.actdate.setText(item.getActualdte());
        viewHolder.reqdate.setText(item.getReqdate());
        // The serial column shows the zone code, not the row position.
        viewHolder.sno.setText(item.getZonecode());


        return view;
    }
    public ArrayList<Order_tracking_lists_final> getWorldPopulation() {
        return list;
    }



    /**
     * Only the latest thread is kept in mThread; the earlier one is interrupted, which takes
     * effect only if its runnable checks the flag.
     */
    private void startThread(Runnable paramRunnable) {
        if (this.mThread != null)
            this.mThread.interrupt();
        this.mThread = new Thread(paramRunnable);
        this.mThread.start();
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null; rows are reached through getWorldPopulation instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position.
        return i;
    }

}
