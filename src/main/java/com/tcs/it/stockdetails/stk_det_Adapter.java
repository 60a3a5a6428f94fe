/*
 * Lists stock per branch, one row per stk_det_listActivity. getView inflates stk_adapter_item for
 * a new row, caches its views in a ViewHolder tag, and writes the branch name, the B90 and A90
 * values and the total quantity. On every bind it also resets the row background, installs a touch
 * listener that changes that color, and installs a click listener that opens stocksectionView with
 * the row's branch code and name. The constructor keeps the caller's list by reference. The stored
 * context serves both the color lookup and the activity start.
 */
package com.tcs.it.stockdetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;

import java.util.ArrayList;

public class stk_det_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<stk_det_listActivity> list;
    private ArrayList<stk_det_listActivity> arraylist;
    private SparseBooleanArray mSelectedItemsIds;
    private String TYPE,EMPSRNO,ADDUSER,adduser;
    private ProgressDialog pDialog;
    private Helper helper=new Helper();
    private final int REQUEST_CODE_ASK_PERMISSIONS=2909;
    private MaterialDialog mdialog;
    private String permit;
    private Thread mThread;
    private boolean allow;
    private AppCompatActivity actt;
    public stk_det_Adapter(Context context, ArrayList<stk_det_listActivity> list){
        this.context = context;
        this.actt=actt;
        inflater = LayoutInflater.from(context);
        this.list = list;
        arraylist = new ArrayList<stk_det_listActivity>();
        arraylist.addAll(list);
    }
    /**
     * Every row shares one view type; getView rebinds every field, so any recycled row can be reused.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }
    @Override
    public int getCount() {
        // The count reads the caller's list directly, so it changes whenever that list does.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the row id, so ids follow list order.
        return i;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    private class ViewHolder{
        private TextView brname,b90,a90,ttlqty;
        private LinearLayout rel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.stk_adapter_item, parent,false);
            holder = new ViewHolder();
            holder.brname = (TextView) convertView.findViewById(R.id.brnname);
            holder.b90 = (TextView) convertView.findViewById(R.id.belowdays);
            holder.a90 = (TextView) convertView.findViewById(R.id.abovedays);
            holder.ttlqty = (TextView) convertView.findViewById(R.id.ttl_qnty);
            holder.rel = (LinearLayout) convertView.findViewById(R.id.stk_rel);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // currItm is captured fresh on each bind, so a recycled row's click opens the branch now
        // shown in it, not the one it showed before.
        final stk_det_listActivity currItm = list.get(position);
        holder.brname.setText(currItm.getBRNNAME());
        holder.b90.setText(currItm.getB90());
        holder.a90.setText(currItm.getA90());
        holder.ttlqty.setText(currItm.getTTLQNTY());
        // The color is set on every bind because a touch may have changed it; without this, a
        // recycled row would keep the touched color.
        holder.rel.setBackgroundColor(ContextCompat.getColor(context, R.color.bootstrap_brand_warning));
        ViewHolder holder1=holder;
        // Returning false leaves the event unconsumed, so the click listener below still fires.
        // The color changes on each touch event and goes back only when the row is next bound.
        holder.rel.setOnTouchListener((v, event) -> {
            holder1.rel.setBackgroundColor(Color.parseColor("#f0ad4e"));
            return false;
        });
        // A new listener replaces the old one on each bind, which keeps the click tied to the
        // current position.
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no new-task flag, so this relies on context being an
                // Activity.
                Intent intent=new Intent(context, stocksectionView.class);
                // The receiving screen reads the branch code and name under these two keys, so
                // renaming a key here breaks that lookup.
                intent.putExtra("brncode",currItm.getBRNCODE());
                intent.putExtra("branchname",currItm.getBRNNAME());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
