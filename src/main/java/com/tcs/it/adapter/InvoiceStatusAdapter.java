/*
 * Shows invoices with their status, number and date, each with a checkbox whose state is written
 * back into the item's selected flag. Rows are recycled through a ViewHolder kept as the row's
 * tag. The checkbox carries its current position as its own tag, so the single listener created
 * per row updates whichever item the row now shows. filter rebuilds the displayed list from a copy
 * taken at construction, matching on invoice number. getWorldPopulation hands out the displayed
 * list together with those selection flags.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.InvoiceStatusList;

import java.util.ArrayList;
import java.util.Locale;

public class InvoiceStatusAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<InvoiceStatusList> list;
    /**
     * Unfiltered copy of the initial items; every filter call rebuilds the displayed list from it.
     */
    private ArrayList<InvoiceStatusList> arraylist;
    boolean checkAll_flag = false;
    boolean checkItem_flag = false;

    public InvoiceStatusAdapter(Context context, ArrayList<InvoiceStatusList> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(list);

    }

    /**
     * Caches a row's views so a recycled row skips the view lookups. It also keeps the status
     * view's original colours so a recycled row can be reset.
     */
    static class ViewHolder {
        private TextView Status;
        private ColorStateList defaultStatusColors;

        private TextView invno;
        private CheckBox selected;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers cannot fetch an item through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The boxed position is unboxed to long, so each row's id equals its position.
        return new Integer(position);
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {

            view = inflater.inflate(R.layout.invoiceist_item, parent, false);
            holder = new ViewHolder();
            holder.Status = (TextView) view.findViewById(R.id.txt_status);
            // Captured right after inflation, before any status colour is applied, so it holds the
            // layout's own colours.
            holder.defaultStatusColors = holder.Status.getTextColors();
            holder.invno = (TextView) view.findViewById(R.id.txt_invno);
            holder.selected = (CheckBox) view.findViewById(R.id.chech_box);

            final ViewHolder finalHolder = holder;
            holder.selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                    // The position comes from the tag rather than a captured variable, because the
                    // same holder and listener are reused for whatever position the row shows
                    // later.
                    int getPosition = (Integer) buttonView.getTag();
                    list.get(getPosition).setSelected(buttonView.isChecked());
                    if (list.get(getPosition).isSelected()) {
                        finalHolder.selected.setText("Selected");
                    } else
                        finalHolder.selected.setText("Not Selected");
                }
            });

            view.setTag(holder);
            view.setTag(R.id.txt_status, holder.Status);
            view.setTag(R.id.txt_invno, holder.invno);
            view.setTag(R.id.chech_box, holder.selected);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Must run before setChecked below. setChecked can fire the listener, which reads this
        // tag, and a stale tag would write the flag onto the row's previous item.
        holder.selected.setTag(position);
        InvoiceStatusList item = list.get(position);
        holder.Status.setText(item.getStatus());
        // For number N and date D, the row reads "N  [D ]".
        holder.invno.setText(item.getInvno()+"  ["+ item.getInvdate()+" ]");
        holder.selected.setChecked(item.isSelected());

        // Only these two statuses set a colour; any other status gets the layout's default colour.
        if(item.getStatus().equalsIgnoreCase("UPDATED")){
            holder.Status.setTextColor(Color.parseColor("#008080"));
        }
        else if(item.getStatus().equalsIgnoreCase("NOT UPDATED")){
            holder.Status.setTextColor(Color.RED);
        }
        else {
            // A recycled row may still carry teal or red from its previous item, so the saved
            // colours are put back.
            holder.Status.setTextColor(holder.defaultStatusColors);
        }

        return view;
    }
    /**
     * Returns the live displayed list, not a copy. After a filter it holds only the matching
     * items, and their selected flags reflect the checkboxes.
     */
    public ArrayList<InvoiceStatusList> getWorldPopulation() {
        return list;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (InvoiceStatusList item : arraylist) {
                // Matches on invoice number only, case-insensitively. An empty query restores
                // every copied item.
                if (item.getInvno().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
}
