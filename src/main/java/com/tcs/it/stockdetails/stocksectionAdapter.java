/*
 * Feeds a ListView with one row per section model, showing the section code with its name, the
 * rate range and a quantity computed as the sum of the row's A90 and B90 values. A row view is
 * inflated only when the list offers no recycled one, and its text views are cached in a
 * ViewHolder kept in the view's tag. The adapter holds the caller's list itself rather than a
 * copy, so its size and contents are read live on every count and bind.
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

public class stocksectionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<stocksectionListmodel> stocklist;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;

    stocksectionAdapter(Context context, ArrayList<stocksectionListmodel> sectionList) {
        inflater = LayoutInflater.from(context);
        this.stocklist = sectionList;

    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return stocklist.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so code that needs a row's model must index the backing list by position,
        // as the activity's click listener does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The lookups by id run once per inflated view; reused views take their holder back from
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.stocksectionlist, viewGroup, false);
            holder = new ViewHolder();
            holder.txt_sectioncodename = view.findViewById(R.id.sectioncodename);
            holder.txt_fromtorate = view.findViewById(R.id.fromtorate);
            holder.txt_totalqty = view.findViewById(R.id.totalqty);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        stocksectionListmodel section = stocklist.get(position);
        // Both strings are parsed as doubles and added, e.g. "12" and "3.5" give 15.5 shown as
        // "Qty : 15.5", while "12" and "3" show "Qty : 15.0"; null text throws
        // NullPointerException and non-numeric text throws NumberFormatException, failing the
        // bind.
        holder.totalcount = Double.parseDouble(section.getA90()) + Double.parseDouble(section.getB90());
        holder.txt_sectioncodename.setText(section.getSecctioncode() + " - "+section.getSectname()  );
        holder.txt_fromtorate.setText(section.getFromrate() + " - " + section.getTorate());
        holder.txt_totalqty.setText("Qty : "+holder.totalcount.toString());
        return view;
    }

    //ViewHolder to set in Listview
    private class ViewHolder {
        /**
         * Overwritten on every bind, so it only ever reflects the row last drawn into this view.
         */
        Double totalcount;
        private TextView txt_sectioncodename;
        private TextView txt_fromtorate,txt_totalqty;



    }


}
