/*
 * Binds a list of product requirement records to list rows inflated from reqlist_item, one row per
 * record. The constructor keeps the caller's list and also copies its items into a second list.
 * getView takes the record at the row's position from the kept list and fills a cached ViewHolder
 * with it, adding unit words to quantities, rate ranges and counts.
 */
package com.tcs.it.checkrequirement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.adapter.ProductAdapterclass;

import java.util.ArrayList;

public class RequirementAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's own list object, not a copy: getCount and getView read it directly, so later
     * changes to that list appear once the adapter is notified.
     */
    private ArrayList<ProductAdapterclass> list;
    private LayoutInflater inflater;
    /**
     * Snapshot of the items at construction time; items added to list afterwards do not reach it.
     */
    private ArrayList<ProductAdapterclass> arraylist;

    public RequirementAdapter(Context context, ArrayList<ProductAdapterclass> list) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        arraylist = new ArrayList<ProductAdapterclass>();
        this.arraylist.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a record's id changes if records are reordered or the
        // list is swapped.
        return Integer.valueOf(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when the list has no recycled view to hand over; otherwise the
        // holder stored in the view's tag is reused and the findViewById lookups are skipped.
        if (view == null) {
            view = inflater.inflate(R.layout.reqlist_item, parent, false);
            holder = new ViewHolder();
            holder.TXT_REQQTY = (TextView) view.findViewById(R.id.txt_reqqty);
            holder.TXT_PRODUCT = (TextView) view.findViewById(R.id.txt_reqprd);
            holder.TXT_SALESRANGE = (TextView) view.findViewById(R.id.txt_reqslr);
            holder.TXT_PURCHASERATE = (TextView) view.findViewById(R.id.txt_reqpur);
            holder.TXT_SETS = (TextView) view.findViewById(R.id.txt_reqset);
            holder.TXT_COLORS = (TextView) view.findViewById(R.id.txt_reqclrs);
            holder.TXT_DESIGNS = (TextView) view.findViewById(R.id.txt_reqdesgs);
            holder.TXT_MODE = (TextView) view.findViewById(R.id.txt_entrymode);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ProductAdapterclass bean = list.get(position);
        holder.TXT_PRODUCT.setText(bean.getPrdcode() + " - " + bean.getVrtname());
        holder.TXT_REQQTY.setText(bean.getReq() + " Pcs");
        // Example: a record with frate "250" and trate "400" shows "250 to 400"; the purchase
        // range below uses the same format.
        holder.TXT_SALESRANGE.setText(bean.getFrate() + " to " + bean.getTrate());
        holder.TXT_PURCHASERATE.setText(bean.getpFrate() + " to " + bean.getpTrate());
        holder.TXT_SETS.setText(bean.getNOSETS() + " Sets");
        holder.TXT_COLORS.setText(bean.getNOCLRS() + " Colors");
        holder.TXT_DESIGNS.setText(bean.getNOOFDESG() + " Designs");
        // The one-letter code picks the entry-mode label, and case is ignored, so "f" also gives
        // FORWARD I; a code other than F, M, C or Z leaves the label's current text in place.
        if (bean.getISINSIZE().equalsIgnoreCase("F")) {
            holder.TXT_MODE.setText("FORWARD I");
        } else if (bean.getISINSIZE().equalsIgnoreCase("M")) {
            holder.TXT_MODE.setText("MARKET BRAND");
        } else if (bean.getISINSIZE().equalsIgnoreCase("C")) {
            holder.TXT_MODE.setText("CATALOGUE");
        } else if (bean.getISINSIZE().equalsIgnoreCase("Z")) {
            holder.TXT_MODE.setText("FORWARD II");
        }
        return view;
    }

    public ArrayList<ProductAdapterclass> getWorldPopulation() {
        return list;
    }

    /**
     * Holds the eight row TextViews so a recycled row can be rebound without searching its view
     * tree again.
     */
    static class ViewHolder {

        private TextView TXT_REQQTY;
        private TextView TXT_PRODUCT;
        private TextView TXT_SALESRANGE;
        private TextView TXT_PURCHASERATE;
        private TextView TXT_SETS;
        private TextView TXT_COLORS;
        private TextView TXT_DESIGNS;
        private TextView TXT_MODE;
    }
}
