/*
 * Lists purchase orders with an acknowledge button on each row and a search filter over order
 * numbers. The constructor keeps the caller's list as the displayed list and copies its entries
 * into arraylist as the full set; filter empties the displayed list and refills it from that copy,
 * so the caller's list changes in place. getView reuses recycled rows through a ViewHolder,
 * restores the button's default look captured on first inflation, then binds the order fields.
 * Tapping the button starts AcknowledgeActivity with the row's values as extras and marks that
 * button confirmed.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.OrderConfirmationlist;
import com.tcs.it.orderconfirmation.AcknowledgeActivity;

import java.util.ArrayList;
import java.util.Locale;

public class OrderConfirmationAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private ArrayList<OrderConfirmationlist> list;

    private LayoutInflater inflater;
    private OrderConfirmationAdapter.ClickListener clickListener;
    private ArrayList<OrderConfirmationlist> arraylist;

    public OrderConfirmationAdapter(Context context, ArrayList<OrderConfirmationlist> list) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        // Snapshot taken at construction; filter draws only on entries present then.
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return Integer.valueOf(i);
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.orderconfirmation_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.supcode = (TextView) view.findViewById(R.id.supcode);
            viewHolder.supname = (TextView) view.findViewById(R.id.supname);
            viewHolder.poyear = (TextView) view.findViewById(R.id.poyear);
            viewHolder.ordqty = (TextView) view.findViewById(R.id.ordqty);
            viewHolder.regdt = (TextView) view.findViewById(R.id.regdt);
            viewHolder.ordval = (TextView) view.findViewById(R.id.ordval);
            viewHolder.ponumb = (TextView) view.findViewById(R.id.ponumb);
            Button defaultAck = (Button) view.findViewById(R.id.ack);
            // The button's layout defaults are stored once per inflated row and written back on
            // every bind, because a recycled row may hold a button already turned into "PO
            // Confirmed" by an earlier tap.
            viewHolder.ackText = defaultAck.getText();
            viewHolder.ackTextColor = defaultAck.getTextColors();
            viewHolder.ackBackground = defaultAck.getBackground();

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrderConfirmationlist orderConfirmationlist = list.get(position);
        viewHolder.supcode.setText(orderConfirmationlist.getSupcode());
        viewHolder.supname.setText(orderConfirmationlist.getSupname());
        viewHolder.poyear.setText(orderConfirmationlist.getOrdyear());
        viewHolder.ponumb.setText(orderConfirmationlist.getOrdnumb());
        viewHolder.ordqty.setText(orderConfirmationlist.getOrdqty());
        viewHolder.regdt.setText(orderConfirmationlist.getRegdt());
        viewHolder.ordval.setText(orderConfirmationlist.getOrdval());
        viewHolder.ack= (Button) view.findViewById(R.id.ack);
        viewHolder.ack.setEnabled(true);
        viewHolder.ack.setText(viewHolder.ackText);
        viewHolder.ack.setTextColor(viewHolder.ackTextColor);
        viewHolder.ack.setBackgroundDrawable(viewHolder.ackBackground);
        // Final copy so the anonymous listener can reach this row's views.
        final OrderConfirmationAdapter.ViewHolder finalViewHolder = viewHolder;
        viewHolder.ack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Extras are read from the row's TextViews, so they carry the text bound for this
                // position: ordnumb as "ponumb", ordyear as "poyear" and regdt as "duedate".
                Intent button = new Intent(context, AcknowledgeActivity.class);
                button.putExtra("ponumb", finalViewHolder.ponumb.getText().toString());
                button.putExtra("poyear", finalViewHolder.poyear.getText().toString());
                button.putExtra("supcode", finalViewHolder.supcode.getText().toString());
                button.putExtra("supname", finalViewHolder.supname.getText().toString());
                button.putExtra("duedate", finalViewHolder.regdt.getText().toString());
                // NEW_TASK lets the start work when the context is not an Activity.
                button.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(button);
                // The confirmed look lives only on this view; the next bind of the recycled row
                // resets it.
                view.setEnabled(false);
                finalViewHolder.ack.setText("PO Confirmed");
                // From API 16 the green drawable resource is used; below that the tapped view gets
                // a plain green fill.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finalViewHolder.ack.setBackgroundResource(R.drawable.reminder_green_button_bg);
                } else {
                    view.setBackgroundColor(0xFF00FF00);
                }
                finalViewHolder.ack.setTextColor(0xFFFFFFFF);
            }
        });
        return view;
    }



    static class ViewHolder {
        private TextView regdt;
        private TextView ordval;
        private TextView supcode;
        private TextView supname;
        private TextView ordqty;
        private TextView ponumb;
        private TextView poyear;
        private Button ack;
        private CharSequence ackText;
        private ColorStateList ackTextColor;
        private Drawable ackBackground;
    }


    public void setClickListener(OrderConfirmationAdapter.ClickListener click) {
        this.clickListener = click;
    }

    public interface ClickListener {
        void itemClick(View v, TextView year);

    }

    @Override
    public void onClick(View v) {
        // Passes the tapped view's poyear TextView; does nothing when no listener is set.
        if (clickListener != null) {
            clickListener.itemClick(v, (TextView) v.findViewById(R.id.poyear));
        }
    }
    /**
     * Returns the displayed list, which filter changes in place.
     */
    public ArrayList<OrderConfirmationlist> getWorldPopulation() {
        return list;
    }

    public void filter(String charText) {
        // Case-insensitive substring match on the order number under the default locale, so "ab"
        // matches "PO-AB12"; an empty string restores every snapshot entry in its original order.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (OrderConfirmationlist order : arraylist) {
                if (order.getOrdnumb().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(order);
                }
            }
        }
        notifyDataSetChanged();
    }

}
