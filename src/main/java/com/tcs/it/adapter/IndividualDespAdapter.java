/*
 * Shows despatch entries as rows, each with a button that opens DespatchConfirm for that entry.
 * Tapped entries are added to an identity set. Every bind asks showAckState either to draw the
 * button as confirmed or to restore the look captured when the row was inflated, so a recycled row
 * shows its own entry's state. filter rebuilds the caller's list in place from a copy taken at
 * construction. Because the same objects are put back, confirmations persist through filtering.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.IndividualDespLIst;
import com.tcs.it.readydespatch.DespatchConfirm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Set;

public class IndividualDespAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<IndividualDespLIst> list;
    private ArrayList<IndividualDespLIst> arraylist;
    private ClickListener clickListener;
    /**
     * Entries are compared by reference rather than equals, so two equal but distinct entries are
     * tracked separately; the set lives only as long as this adapter.
     */
    private final Set<IndividualDespLIst> confirmed =
            Collections.newSetFromMap(new IdentityHashMap<IndividualDespLIst, Boolean>());

    public IndividualDespAdapter(Context context, ArrayList<IndividualDespLIst> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<IndividualDespLIst>();
        this.arraylist.addAll(list);
    }

    static class ViewHolder {
        private TextView supcode;
        private TextView supname;
        private TextView poyear;
        private TextView ordqty;
        private TextView regdt;
        private TextView ordval;
        private Button ack;
        /**
         * The button's original label, background and colours, captured at inflation so that
         * showAckState can undo the confirmed style.
         */
        private CharSequence ackText;
        private Drawable ackBackground;
        private ColorStateList ackTextColors;

        private TextView ponumb;
        private TextView despSr;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so entries have to be read from the list returned by
        // getWorldPopulation.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it refers to a different entry after a filter.
        return (Integer) i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.despatchlist_item, parent, false);

            holder.supcode = view.findViewById(R.id.supcode);
            holder.supname = view.findViewById(R.id.supname);
            holder.poyear = view.findViewById(R.id.poyear);
            holder.ordqty = view.findViewById(R.id.ordqty);
            holder.regdt = view.findViewById(R.id.regdt);
            holder.ordval = view.findViewById(R.id.ordval);
            holder.ponumb = view.findViewById(R.id.ponumb);
            holder.despSr = view.findViewById(R.id.desp_sr);
            holder.ack = view.findViewById(R.id.ack);
            holder.ackText = holder.ack.getText();
            holder.ackBackground = holder.ack.getBackground();
            holder.ackTextColors = holder.ack.getTextColors();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Final so that the button listener marks this exact entry as confirmed, not whatever the
        // row shows later.
        final IndividualDespLIst item = list.get(position);

        holder.supcode.setText(item.getSupcode());
        holder.supname.setText(item.getSupname());
        holder.poyear.setText(item.getOrdyear());
        holder.ponumb.setText(item.getOrdnumb());
        holder.ordqty.setText(item.getOrdqty());
        holder.regdt.setText(item.getRegdt());
        holder.ordval.setText(item.getOrdval());
        holder.despSr.setText(item.getDespsr());
        holder.ack = (Button) view.findViewById(R.id.ack);
        // Applied on every bind, because a recycled view may come from a confirmed row and would
        // otherwise stay disabled.
        showAckState(holder, confirmed.contains(item));

        holder.ack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent i = new Intent(context, DespatchConfirm.class);
                i.putExtra("ponumb", holder.ponumb.getText().toString());
                i.putExtra("poyear", holder.poyear.getText().toString());
                i.putExtra("supcode", holder.supcode.getText().toString());
                i.putExtra("supname", holder.supname.getText().toString());
                // The duedate extra is taken from the regdt view, which holds the entry's getRegdt
                // value.
                i.putExtra("duedate", holder.regdt.getText().toString());
                i.putExtra("despsr", holder.despSr.getText().toString());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

                // The button is disabled and relabelled at once. The IndividualDespLIst item is
                // not changed; the adapter remembers it as confirmed.
                confirmed.add(item);
                view.setEnabled(false);
                holder.ack.setText("Despatch Confirmed");
                final int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.ack.setBackgroundResource(R.drawable.reminder_green_button_bg);
                } else {
                    view.setBackgroundColor(Color.GREEN);
                }
                holder.ack.setTextColor(Color.WHITE);

            }
        });
        return view;
    }

    /**
     * When done, the button is disabled and shows "Despatch Confirmed" on a green background,
     * using a drawable from Jelly Bean onwards and a plain colour before, with white text. When
     * not done, it is enabled with the saved label, background and colours.
     */
    private void showAckState(ViewHolder holder, boolean done) {
        holder.ack.setEnabled(!done);
        if (!done) {
            holder.ack.setText(holder.ackText);
            holder.ack.setBackgroundDrawable(holder.ackBackground);
            holder.ack.setTextColor(holder.ackTextColors);
            return;
        }
        holder.ack.setText("Despatch Confirmed");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.ack.setBackgroundResource(R.drawable.reminder_green_button_bg);
        } else {
            holder.ack.setBackgroundColor(Color.GREEN);
        }
        holder.ack.setTextColor(Color.WHITE);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Passes the row's poyear TextView to the registered listener; nothing happens without
        // one.
        if (clickListener != null) {
            clickListener.itemClick(v, (TextView) v.findViewById(R.id.poyear));
        }
    }

    /**
     * Returns the live list that the rows show, the same object filter rewrites.
     */
    public ArrayList<IndividualDespLIst> getWorldPopulation() {
        return list;
    }

    public interface ClickListener {
        void itemClick(View v, TextView poyear);
    }

    /**
     * Keeps entries whose order number contains the text after both are lowercased in the default
     * locale; an empty string brings back every entry, confirmed ones included.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (IndividualDespLIst po : arraylist) {
                if (po.getOrdnumb().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(po);
                }
            }
        }
        notifyDataSetChanged();
    }
}
