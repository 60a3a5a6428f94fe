/*
 * Binds the fabric rows of one purchase order to a list view. Each row's item layout is inflated
 * once and then reused through a ViewHolder kept in the view's tag. getView writes the supplier,
 * PO number, quantity and dates from list into the row's views. It also wires the row's button to
 * open ofms_SK_OFPDFView for that row's PO year and number.
 */
package com.tcs.it.ofms_SK;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.beardedhen.androidbootstrap.BootstrapText;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;

import java.util.ArrayList;

public class ofms_SK_OFFabricAdapter extends BaseAdapter {


    private Context context;
    private Activity actt;
    private ArrayList<ofms_SK_OFFabricList> list;
    private ArrayList<ofms_SK_OFFabricList> arraylist;
    private LayoutInflater inflater;
    private String adduser;
    private Helper helper = new Helper();

    private MaterialDialog mdialog;
    private Thread mThread;
    private ProgressDialog pDialog;

    private String pnum,pyear;
    private AttachmentsListAdapter attadapter;
    private ArrayList<Attachments> listAttachments;
    private PopupWindow popupWindow;
    private GridView listViewAttachments;
    private String permit;
    private String storage;
    private boolean allow;

    /**
     * Keeps a reference to the caller's list, which getCount and getView read, plus a separate
     * copy in arraylist made at construction time.
     */
    public ofms_SK_OFFabricAdapter(Context context, Activity actt, ArrayList<ofms_SK_OFFabricList> list) {

        this.context = context;
        this.actt = actt;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<ofms_SK_OFFabricList>();
        this.arraylist.addAll(list);

    }


    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for every position; getView reads rows straight from list instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable if the list changes.
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // Inflates and looks up the views only when no recycled view is given; a recycled view
        // brings its holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.act_ofms_sk_offabriclist, parent, false);
            holder = new ViewHolder();

            holder.txt_sup = (BootstrapLabel) view.findViewById(R.id.ofms_fabsup);
            holder.txt_ponum = (TextView) view.findViewById(R.id.ofms_fabponum);
            holder.txt_qty = (TextView) view.findViewById(R.id.ofms_fabpoqty);
            holder.txt_orddate = (TextView) view.findViewById(R.id.ofms_faborddate);
            holder.txt_duedate = (TextView) view.findViewById(R.id.ofms_fabduedate);
            holder.btn_fabric = (Button) view.findViewById(R.id.sk_btnfabricpdf);



            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        final ofms_SK_OFFabricList currItm = list.get(position);

        // Supplier label on two lines, for example "SUPPLIER : code - name" on the first and the
        // city on the second.
        BootstrapText text = new BootstrapText.Builder(actt)
                .addText("SUPPLIER : "+ currItm.getSupcode() +" - "+ currItm.getSupname()+"\n"+ currItm.getCity())
                .build();

        holder.txt_sup.setBootstrapText(text);
        holder.txt_ponum.setText("PO YEAR/NUM  : "+ currItm.getPoyear() + " || " + currItm.getPonumber());
        holder.txt_qty.setText("ORDER QTY       : "+ currItm.getOrdqty() + " Pcs");
        holder.txt_orddate.setText("ORDER DATE     : "+ currItm.getOrddate());
        holder.txt_duedate.setText("DUE DATE          : "+ currItm.getDuefromdate() +" TO "+ currItm.getDuetodate());

        // The listener is set again on every bind, so a recycled row's button opens the PO of the
        // row now shown.
        holder.btn_fabric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(actt, ofms_SK_OFPDFView.class);
                intent.putExtra("PYEAR",currItm.getPoyear());
                intent.putExtra("PNUM",currItm.getPonumber());

                // The PDF screen starts in a new task with the back stack cleared, and the hosting
                // activity is finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                actt.startActivity(intent);
                actt.finish();
            }
        });


        return view;
    }





    /**
     * Caches the row's view lookups so recycled rows skip findViewById.
     */
    static class ViewHolder {

        private BootstrapLabel txt_sup;
        private TextView txt_ponum,txt_qty,txt_orddate,txt_duedate;
        private Button btn_fabric;
    }

}
