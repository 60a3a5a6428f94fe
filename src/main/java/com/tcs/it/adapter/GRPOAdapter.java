/*
 * Shows purchase orders as list rows, each with a button that opens GoodsReadyActivity for that
 * order. The list passed in is both what the rows show and what filter rewrites: filter clears it
 * and refills it from a copy taken at construction, so the caller's own list changes too. getView
 * fills a ViewHolder from the GRPOList at the position. The button's listener reads the order
 * details back out of that holder when tapped, then marks the button as confirmed. The
 * ClickListener hook runs only when this adapter's own onClick is invoked with a row view.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.goodsready.GoodsReadyActivity;
import com.tcs.it.lists.GRPOList;

import java.util.ArrayList;
import java.util.Locale;

public class GRPOAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The live list the rows are drawn from; it is the same object the caller passed in, and
     * filter empties and refills it.
     */
    private ArrayList<GRPOList> list;
    /**
     * Snapshot of the orders as given at construction; filter always searches this copy, so orders
     * added to the caller's list afterwards are not searchable.
     */
    private ArrayList<GRPOList> arraylist;
    private ClickListener clickListener;

    public GRPOAdapter(Context context, ArrayList<GRPOList> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<GRPOList>();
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

        private TextView ponumb;
        /**
         * Due date, product code and registration date of the bound order, which have no visible
         * field but are sent with the intent.
         */
        private String ddate,procode,regdate;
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
    public long getItemId(int i) {
        // The id is the position itself, so after a filter the same id can belong to a different
        // order.
        return (Integer) i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        // A holder is built only for a freshly inflated row. Recycled rows get their holder back
        // from the view tag; a row whose button was confirmed is not reused for another order.
        if (view == null || !view.findViewById(R.id.ack).isEnabled()) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.gr_polist, parent, false);

            holder.supcode = view.findViewById(R.id.supcode);
            holder.supname = view.findViewById(R.id.supname);
            holder.poyear = view.findViewById(R.id.poyear);
            holder.ordqty = view.findViewById(R.id.ordqty);
            holder.regdt = view.findViewById(R.id.regdt);
            holder.ordval = view.findViewById(R.id.ordval);
            holder.ponumb = view.findViewById(R.id.ponumb);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GRPOList item = list.get(position);

        holder.supcode.setText(item.getSupcode());
        holder.supname.setText(item.getSupname());
        holder.poyear.setText(item.getOrdyear());
        holder.ponumb.setText(item.getOrdnumb());
        holder.ordqty.setText(item.getOrdqty());
        holder.regdt.setText(item.getRegdt());
        holder.ordval.setText(item.getOrdval());
        holder.ddate=item.getDuedate();
        holder.procode=item.getProcode();
        holder.regdate=item.getRegdt();
        // Looked up on every bind, because the holder built above never sets it.
        holder.ack = (Button) view.findViewById(R.id.ack);

        // A new listener is attached on every bind and captures this holder, so a tap sends the
        // order the row shows at that moment.
        holder.ack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                Intent i = new Intent(context, GoodsReadyActivity.class);
                i.putExtra("ponumb",holder.ponumb.getText().toString());
                i.putExtra("poyear",holder.poyear.getText().toString());
                i.putExtra("supcode",holder.supcode.getText().toString());
                i.putExtra("supname",holder.supname.getText().toString());
                i.putExtra("duedate",holder.ddate);
                i.putExtra("procode",holder.procode);
                // A registration date of "-" is sent as a null extra instead of the dash.
                if(holder.regdate.equalsIgnoreCase("-"))
                    holder.regdate=null;

                i.putExtra("regdate",holder.regdate);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

                // Disabling the tapped button is what makes the next getView inflate a fresh row
                // rather than reuse this one.
                view.setEnabled(false);
                holder.ack.setText("Goods Ready Confirmed");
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

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Passes the row's poyear TextView to the registered listener; nothing happens when no
     * listener has been set.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.itemClick(v, (TextView) v.findViewById(R.id.poyear));
        }
    }

    public ArrayList<GRPOList> getWorldPopulation() {
        return list;
    }

    public interface ClickListener {
        void itemClick(View v, TextView poyear);
    }

    /**
     * Matching is a case-insensitive substring test on the order number in the default locale:
     * "ab1" keeps "PO-AB12" but not "PO-A1B". An empty string restores every original order, and
     * notifyDataSetChanged redraws the list.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (GRPOList po : arraylist) {
                if (po.getOrdnumb().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(po);
                }
            }
        }
        notifyDataSetChanged();
    }
}
