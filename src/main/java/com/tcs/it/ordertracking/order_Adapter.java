/*
 * Builds one order-tracking row per order_lists entry. Each row fills a spinner with the item's
 * status strings and shows 30 percent of its integer DUEDATE as a day count. Tapping the row's
 * due-date field opens a date-picker dialog that writes the chosen date into that field as
 * DD-MON-YYYY. getView inflates a fresh row on every call and stores the found views in instance
 * fields, so those fields point at the most recently bound row only. Count and data come from the
 * list reference passed to the constructor.
 */
package com.tcs.it.ordertracking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class order_Adapter extends BaseAdapter
{
    private String[] arraySpinner;
    private Context context;
    private ArrayList<order_lists> arraylist;
    private LayoutInflater inflater;
    /**
     * The list passed in, used directly for getCount and getView and returned by getList, so
     * changes made through either reference show up in both.
     */
    private ArrayList<order_lists> list;
    private Button BTN_FAB;
    private Spinner FAB_SPIN;
    private EditText EDT_FABDUE;
    private String PODATE ="30-MAY-17";
    private int FABDUEDAYS,CODE;
    private TextView TXT_FABDUE,TXT_FABduedys,TXT_STAT1, TXTDUDTE1;
    private String DUEDATEE="20-JUN-17";
    public order_Adapter(Context context, ArrayList<order_lists> list) {
        this.context = context;
        inflater =  LayoutInflater.from(context);
        this.list = list;
        arraylist = new ArrayList<order_lists>();
        arraylist.addAll(list);
    }
    @Override
    public int getCount() {
        return list.size();
    }
    public ArrayList<order_lists> getList()
    {
        return list;
    }
    @Override
    public Object getItem(int position) {
        // Returns null for every position, so item data has to be reached through getList()
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    static class ViewHolder
    {

    }
    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        // The recycled view passed in is ignored, so each call inflates a new row.
        view = inflater.inflate(R.layout.order_tracking_layout, parent, false);

        BTN_FAB=(Button)view.findViewById(R.id.btn_save1);
        FAB_SPIN=(Spinner)view.findViewById(R.id.fab_spin);
        EDT_FABDUE=(EditText)view.findViewById(R.id.duedate_track);
        TXT_FABDUE=(TextView)view.findViewById(R.id.cal_date);
        TXT_FABduedys=(TextView)view.findViewById(R.id.duedayys_track);
        TXT_STAT1 = (TextView) view.findViewById(R.id.stat1);
        TXTDUDTE1 = (TextView) view.findViewById(R.id.duedte1);

        final order_lists order_lists = list.get(position);

        // Spinner entries are the item's STATUSS array, shown with the platform's simple spinner
        // item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,order_lists.getSTATUSS());
        FAB_SPIN.setAdapter(adapter);

        // DUEDATE must be an integer string; the value is multiplied by 30 and integer-divided by
        // 100, so "45" gives 1350 / 100 = 13 and the label reads "[13 days]".
        FABDUEDAYS = ((Integer.parseInt(order_lists.getDUEDATE())) * 30 )/100;
        TXT_FABduedys.setText("[" + FABDUEDAYS + " days]");

        // The listener is attached to this row's own due-date field, and the clicked view arrives
        // as v.
        EDT_FABDUE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v)
            {
                LayoutInflater li1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View myLayout1 = li1.inflate(R.layout.date_picker, null, false);

                final DatePicker  myDatePicker = (DatePicker) myLayout1.findViewById(R.id.date);
                // Asks the picker not to show its calendar view alongside the date fields.
                myDatePicker.setCalendarViewShown(false);

                // The dialog uses the device's default dark theme and shows the inflated picker
                // layout as its content.
                AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                builder.setView(myLayout1);
                builder.setTitle("Select Date")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                String FINSTUDT = null;
                                // DatePicker months are zero-based, so 1 is added to get 1 to 12
                                // for the switch below.
                                int month = myDatePicker.getMonth() + 1;
                                int day = myDatePicker.getDayOfMonth();
                                int year = myDatePicker.getYear();

                                String SDAY = Integer.toString(day);
                                // Pads single-digit days to two characters, so 7 becomes "07".
                                if (SDAY.length() == 1) {
                                    SDAY = "0"+SDAY;
                                }
                                String SMNTH = null;
                                // Maps the month number to an upper-case three-letter English
                                // abbreviation; the picker only yields 1 to 12, so SMNTH is always
                                // set.
                                switch (month) {
                                    case 1:
                                        SMNTH = "JAN";
                                        break;
                                    case 2:
                                        SMNTH = "FEB";
                                        break;
                                    case 3:
                                        SMNTH = "MAR";
                                        break;
                                    case 4:
                                        SMNTH = "APR";
                                        break;
                                    case 5:
                                        SMNTH = "MAY";
                                        break;
                                    case 6:
                                        SMNTH = "JUN";
                                        break;
                                    case 7:
                                        SMNTH = "JUL";
                                        break;
                                    case 8:
                                        SMNTH = "AUG";
                                        break;
                                    case 9:
                                        SMNTH = "SEP";
                                        break;
                                    case 10:
                                        SMNTH = "OCT";
                                        break;
                                    case 11:
                                        SMNTH = "NOV";
                                        break;
                                    case 12:
                                        SMNTH = "DEC";
                                        break;
                                }
                                String SYEAR = Integer.toString(year);
                                // Day 7 in month 3 gives "07-MAR-" followed by the four-digit
                                // year.
                                FINSTUDT = SDAY + "-" + SMNTH + "-" + SYEAR;
                                // Set the date on the field that was clicked, not the last bound row
                                ((EditText) v).setText(FINSTUDT);
                                // Closes the dialog once the field has its text.
                                dialog.cancel();
                            }
                        }).show();
        }
    });
    return view;
 }

}
