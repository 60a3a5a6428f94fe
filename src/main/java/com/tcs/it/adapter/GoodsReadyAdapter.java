/*
 * Binds goods-ready line items to rows in which the user can pick a ready date through a date
 * picker and enter a quantity through a numeric dialog. Both edits are written into the
 * GoodsReadyList objects of the shared list, so they survive rebinding and can be read back from
 * the list by its owner. Each item's quantity at its first bind is remembered in orderedQty and
 * caps every later entry. A row's date cell is locked and coloured once its item carries a real
 * date. The holder keeps the cell's original look so that a recycled row can be restored.
 */
package com.tcs.it.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.lists.GoodsReadyList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsReadyAdapter extends ArrayAdapter<GoodsReadyList> {

    /**
     * The Activity supplies the layout inflater, the inflater system service and the context for
     * both dialogs.
     */
    private final Activity context;
    /**
     * The same list handed to super; the dialogs modify its items directly.
     */
    private final List<GoodsReadyList> list;
    // Each item's quantity as first shown: the cap for the quantities entered for it
    private final Map<GoodsReadyList, String> orderedQty = new HashMap<>();
    boolean checkAll_flag = false;
    boolean checkItem_flag = false;

    static class ViewHolder {
        protected LinearLayout row;
        protected TextView desNo;
        protected TextView srNo;
        protected TextView prodCode;
        protected TextView purRate;
        protected TextView colorCode;
        protected TextView qTy;
        protected TextView dueDate;
        /**
         * The date cell's original background and text colours, captured at inflation and
         * reapplied on each bind to undo the locked teal style.
         */
        protected Drawable dueDateBackground;
        protected ColorStateList dueDateTextColors;

    }

    /**
     * ArrayAdapter gets the list for its count; this class keeps its own reference for reads and
     * updates in getView and the dialogs.
     */
    public GoodsReadyAdapter(Activity context, List<GoodsReadyList> list) {
        super(context, R.layout.goodsready_item, list);
        this.context = context;
        this.list = list;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = view;
        final ViewHolder holder;
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(R.layout.goodsready_item, null);
            holder = new ViewHolder();
            holder.row = (LinearLayout) rowView.findViewById(R.id.listrow);
            holder.desNo = (TextView) rowView.findViewById(R.id.cel1);
            holder.srNo = (TextView) rowView.findViewById(R.id.cel3);
            holder.prodCode = (TextView) rowView.findViewById(R.id.cel4);
            holder.purRate = (TextView) rowView.findViewById(R.id.cel5);
            holder.colorCode = (TextView) rowView.findViewById(R.id.cel6);
            holder.qTy = (TextView) rowView.findViewById(R.id.cel7);

            holder.dueDate = (TextView) rowView.findViewById(R.id.cel2);
            holder.dueDateBackground = holder.dueDate.getBackground();
            holder.dueDateTextColors = holder.dueDate.getTextColors();
            // Attached once per inflated view, so it reads the current row index from the tag set
            // on each bind rather than capturing position.
            holder.dueDate.setOnClickListener(v -> {
                final int position1 = (Integer) v.getTag();
                LayoutInflater myLayout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogView = myLayout.inflate(R.layout.date_picker, null, false);
                final DatePicker myDatePicker = (DatePicker) dialogView.findViewById(R.id.date);
                // Only the spinners are shown, without the calendar view.
                myDatePicker.setCalendarViewShown(false);

                AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK).setView(dialogView)//set custom view
                        .setTitle("Select Date")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String mon;
                                // getMonth is zero-based, so one is added before mapping to a
                                // three-letter upper-case name; for example, index 2 becomes 3 and
                                // then "MAR".
                                int month = myDatePicker.getMonth() + 1;
                                switch (month) {
                                    case 1:
                                        mon = "JAN";
                                        break;
                                    case 2:
                                        mon = "FEB";
                                        break;
                                    case 3:
                                        mon = "MAR";
                                        break;
                                    case 4:
                                        mon = "APR";
                                        break;
                                    case 5:
                                        mon = "MAY";
                                        break;
                                    case 6:
                                        mon = "JUN";
                                        break;
                                    case 7:
                                        mon = "JUL";
                                        break;
                                    case 8:
                                        mon = "AUG";
                                        break;
                                    case 9:
                                        mon = "SEP";
                                        break;
                                    case 10:
                                        mon = "OCT";
                                        break;
                                    case 11:
                                        mon = "NOV";
                                        break;
                                    case 12:
                                        mon = "DEC";
                                        break;
                                    default:
                                        mon = null;
                                }
                                int day = myDatePicker.getDayOfMonth();
                                String day_string = Integer.toString(day);
                                // Single-digit days get a leading zero: day 5 becomes "05", giving
                                // text such as "05-MAR-" followed by the four-digit year.
                                if (day_string.length() == 1) {
                                    String pad_day = "0";
                                    day_string = pad_day + day_string;
                                }
                                int year = myDatePicker.getYear();
                                String y = Integer.toString(year);
                                holder.dueDate.setText(day_string + "-" + mon + "-" + y);
                                String new_date = day_string + "-" + mon + "-" + y;
                                // Stored on the item at the tagged position so the next bind shows
                                // it; that bind also locks the cell, since the text no longer
                                // matches any placeholder.
                                list.get(position1).setDueDate(new_date);
                                dialog.cancel();
                            }
                        }).show();
            });
            // The holder is the main tag used for reuse; the keyed tags also expose each cell
            // under its own view id.
            rowView.setTag(holder);
            rowView.setTag(R.id.listrow, holder.row);
            rowView.setTag(R.id.cel1, holder.desNo);
            rowView.setTag(R.id.cel3, holder.srNo);
            rowView.setTag(R.id.cel4, holder.prodCode);
            rowView.setTag(R.id.cel5, holder.purRate);
            rowView.setTag(R.id.cel6, holder.colorCode);
            rowView.setTag(R.id.cel7, holder.qTy);
            rowView.setTag(R.id.cel2, holder.dueDate);


        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // Refreshed on every bind because a recycled view can move to a different position.
        holder.dueDate.setTag(position);
        final GoodsReadyList currItem = list.get(position);
        // Recorded only on an item's first bind, so a lowered quantity does not lower the cap:
        // with 10 ordered and 6 entered, entering 8 is still accepted.
        if (!orderedQty.containsKey(currItem)) orderedQty.put(currItem, currItem.getqTy());
        holder.desNo.setText(currItem.getDesNo());
        holder.srNo.setText(currItem.getSrNo());
        holder.prodCode.setText(currItem.getProdCode());
        holder.purRate.setText(currItem.getPurRate());
        holder.colorCode.setText(currItem.getColorCode());
        holder.qTy.setText(currItem.getqTy());
        // Re-enabled and restyled because a recycled view may have been locked by an earlier row.
        holder.dueDate.setEnabled(true);
        holder.dueDate.setBackgroundDrawable(holder.dueDateBackground);
        holder.dueDate.setTextColor(holder.dueDateTextColors);
        // The colour code is still set but never shown.
        holder.colorCode.setVisibility(View.GONE);
        // Accepts a value up to and including the item's ordered quantity. The accepted value is
        // written to the TextView and to the item, so a later bind and the save keep it; every
        // later check uses the ordered quantity as its limit.
        holder.qTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(getContext())
                        .title("Quantity")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .canceledOnTouchOutside(true)
                        .input("Enter Quantity", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Example with 10 ordered: "7.5" parses to 7.5 and passes; "12"
                                // shows the toast and leaves the item unchanged; an empty entry
                                // becomes 10 + 4 = 14 and is rejected.
                                String qty=input.toString();
                                double s;
                                try {
                                    s = Double.parseDouble(qty);
                                } catch (Exception e) {
                                    // Unparsable input is forced above the allowed quantity
                                    s = Double.parseDouble(orderedQty.get(currItem))+4;
                                }
                                if (s <= Double.parseDouble(orderedQty.get(currItem))) {
                                    holder.qTy.setText(input);
                                    // The raw text is stored rather than the parsed number, so
                                    // "7.50" is kept exactly as typed.
                                    currItem.setqTy(qty);
                                } else {
                                    Toast.makeText(getContext(), "You Can't Set More Than " + orderedQty.get(currItem) + " Quantity  For This Design", Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .show();
            }
        });

        // Odd positions are white and even ones use rowcolor; the colour is set on every bind
        // because a recycled view keeps its old colour.
        if (position % 2 == 1) {
            rowView.setBackgroundColor(Color.WHITE);
        } else {
            rowView.setBackgroundColor(context.getResources().getColor(R.color.rowcolor));
        }
        // Four values count as "no date yet": an empty string, and "NULL", "null-null-null" or
        // "Ready Date" in any case. Each of them shows the "Ready Date" placeholder and leaves the
        // cell tappable.
        if (currItem.getDueDate().length() == 0) {
            holder.dueDate.setText("Ready Date");
            holder.dueDate.setEnabled(true);
        } else if (currItem.getDueDate().toString().equalsIgnoreCase("NULL")) {
            holder.dueDate.setText("Ready Date");
            holder.dueDate.setEnabled(true);
        } else if (currItem.getDueDate().toString().equalsIgnoreCase("null-null-null")) {
            holder.dueDate.setText("Ready Date");
            holder.dueDate.setEnabled(true);
        } else if (currItem.getDueDate().toString().equalsIgnoreCase("Ready Date")) {
            holder.dueDate.setText("Ready Date");
            holder.dueDate.setEnabled(true);
        } else {
            holder.dueDate.setText(currItem.getDueDate());
            holder.dueDate.setEnabled(false);
            holder.dueDate.setBackgroundResource(R.color.teal);
            holder.dueDate.setTextColor(Color.WHITE);
        }
        return rowView;
    }

}
