package com.tcs.it.Target_Order_Report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

/**
 * Lists the section groups of one mode (readymade or textile) with target, order, balance and
 * the order / balance percentages.
 */
public class TargetOrderAdapter extends BaseAdapter {

    private ArrayList<TargetOrderListActivity> list;
    private LayoutInflater inflater;

    public TargetOrderAdapter(Context context, ArrayList<TargetOrderListActivity> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<TargetOrderListActivity> getList() {
        return list;
    }

    private class ViewHolder {
        TextView SECNAME, TAR, ORD, BAL, ORDPER, BALPER;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.target_order_item, parent, false);
            holder = new ViewHolder();
            holder.SECNAME = view.findViewById(R.id.tar_secname);
            holder.TAR = view.findViewById(R.id.tar_val);
            holder.ORD = view.findViewById(R.id.ord_val);
            holder.BAL = view.findViewById(R.id.bal_val);
            holder.ORDPER = view.findViewById(R.id.ordper_val);
            holder.BALPER = view.findViewById(R.id.balper_val);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TargetOrderListActivity item = list.get(position);
        holder.SECNAME.setText(item.getSECGRPNAME());
        holder.TAR.setText(item.getTAR());
        holder.ORD.setText(item.getORD());
        holder.BAL.setText(item.getBAL());
        holder.ORDPER.setText(item.getORD_PER());
        holder.BALPER.setText(item.getBAL_PER());
        return view;
    }
}
