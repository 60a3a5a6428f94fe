/*
 * Lets the user pick a from and to date and, when the span is at most 90 days, opens MainPayment
 * with both as the "from" and "to" extras. onCreate fills both fields with the last seven days,
 * ending today. Tapping a field opens a spinner-style DatePicker dialog. The from picker cannot go
 * earlier than twelve months back, and the to picker cannot go past today. Each picked date is
 * written back as "dd-MMM-yyyy" text, which the Search handler parses again with the same pattern
 * before checking the span with daysBetween.
 */
package com.tcs.it.paymentstatus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CustomDate extends AppCompatActivity {

    /**
     * Both fields hold dates as "dd-MMM-yyyy" text; the Search handler re-parses whatever text
     * they contain.
     */
    private EditText FromDate, ToDate;
    private Button Search;
    /**
     * fromdate and todate are only filled when Search is tapped, from the current field text.
     */
    private String fromdate, todate, username;
    private Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cusdate);
        // The "PREF" preferences are opened privately and stored in Var.share; a missing "supname"
        // gives an empty string and so a blank toolbar title.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        username = Var.share.getString("supname", "");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(username);

        FromDate = (EditText) findViewById(R.id.edt_from_date);
        ToDate = (EditText) findViewById(R.id.edt_to_date);

        // The offsets are applied to clones so each one starts from the same instant; if today is
        // the 10th, weekago falls on the 3rd.
        Calendar now = Calendar.getInstance();
        Calendar weekago = (Calendar) now.clone();
        Calendar yearago = (Calendar) now.clone();
        weekago.add(Calendar.DAY_OF_MONTH, -7);
        // Subtracting twelve months keeps the day of month, so yearago is the same calendar day
        // one year back.
        yearago.add(Calendar.MONTH, -12);

        // Locale.ENGLISH keeps month abbreviations English on any device, so they match the names
        // the dialogs build and can be parsed back.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        final String from = dateFormat.format(weekago.getTime());
        final String to = dateFormat.format(now.getTime());
        // earliest is only used as text here and is parsed back into the from picker's lower
        // bound.
        final String earliest = dateFormat.format(yearago.getTime());


        FromDate.setText(from);
        ToDate.setText(to);

        Search = (Button) findViewById(R.id.search_custom);

        FromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Date d = null;
                try {
                    // Parsing the formatted string drops the time of day, so the resulting Date is
                    // midnight at the start of that day.
                    d = dateFormat.parse(earliest);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long minDate = d.getTime();
                LayoutInflater inflater = (LayoutInflater) getSystemService (LAYOUT_INFLATER_SERVICE);
                // The view is inflated with no parent because it becomes the dialog's content
                // through setView.
                View view = inflater.inflate(R.layout.date_picker, null, false);
                final DatePicker myDatePicker = (DatePicker) view.findViewById(R.id.date);
                myDatePicker.setMinDate(minDate);
                // Hiding the calendar view leaves only the spinners.
                myDatePicker.setCalendarViewShown(false);

                AlertDialog.Builder myDateDialog = new AlertDialog.Builder(CustomDate.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                myDateDialog.setView(view).setTitle("Select From Date").setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            String name = null;
                            // DatePicker months run from 0 to 11, so adding 1 gives 1 for January,
                            // as the switch expects.
                            int monthInt = myDatePicker.getMonth() + 1;
                            int day = myDatePicker.getDayOfMonth();
                            int year = myDatePicker.getYear();

                            // The switch builds upper-case three-letter month names.
                            // SimpleDateFormat matches month text without regard to case, so "MAR"
                            // still parses with the English locale.
                            switch(monthInt){
                                case 1:
                                    name = "JAN";
                                    break;
                                case 2:
                                    name = "FEB";
                                    break;
                                case 3:
                                    name = "MAR";
                                    break;
                                case 4:
                                    name = "APR";
                                    break;
                                case 5:
                                    name = "MAY";
                                    break;
                                case 6:
                                    name = "JUN";
                                    break;
                                case 7:
                                    name = "JUL";
                                    break;
                                case 8:
                                    name = "AUG";
                                    break;
                                case 9:
                                    name = "SEP";
                                    break;
                                case 10:
                                    name = "OCT";
                                    break;
                                case 11:
                                    name = "NOV";
                                    break;
                                case 12:
                                    name = "DEC";
                                    break;
                            }

                            String selectedDay = Integer.toString(day);

                            // Single-digit days get a leading zero, so day 5 in March becomes
                            // "05-MAR-" followed by the year, in the same shape as the default
                            // text.
                            if (selectedDay.length() == 1)
                                selectedDay = "0".concat(selectedDay);


                            FromDate.setText(selectedDay + "-" + name + "-" + Integer.toString(year));
                            // Cancelling closes the dialog once the field has been updated.
                            dialog.cancel();
                        }
                    }).show();
            }
        });

        ToDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Date d = null;
                try {
                    // to is today's date as text, so the to picker's upper bound is midnight at
                    // the start of today.
                    d = dateFormat.parse(to);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only an upper bound is set here; the lower bound on the to date comes only from
                // the 90-day check in Search.
                long maxDate = d.getTime();
                LayoutInflater inflater = (LayoutInflater) getSystemService (LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.date_picker, null, false);
                final DatePicker myDatePicker = (DatePicker) view.findViewById(R.id.date);
                myDatePicker.setMaxDate(maxDate);
                myDatePicker.setCalendarViewShown(false);

                AlertDialog.Builder myDateDialog = new AlertDialog.Builder(CustomDate.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                myDateDialog.setView(view).setTitle("Select To Date").setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String name = null;
                                // The same zero-based month conversion and month-name switch as
                                // the from dialog, so both fields share one text format.
                                int month = myDatePicker.getMonth() + 1;
                                int day = myDatePicker.getDayOfMonth();
                                int year = myDatePicker.getYear();

                                switch(month){
                                    case 1:
                                        name = "JAN";
                                        break;
                                    case 2:
                                        name = "FEB";
                                        break;
                                    case 3:
                                        name = "MAR";
                                        break;
                                    case 4:
                                        name = "APR";
                                        break;
                                    case 5:
                                        name = "MAY";
                                        break;
                                    case 6:
                                        name = "JUN";
                                        break;
                                    case 7:
                                        name = "JUL";
                                        break;
                                    case 8:
                                        name = "AUG";
                                        break;
                                    case 9:
                                        name = "SEP";
                                        break;
                                    case 10:
                                        name = "OCT";
                                        break;
                                    case 11:
                                        name = "NOV";
                                        break;
                                    case 12:
                                        name = "DEC";
                                        break;
                                }

                                String selectedDay = Integer.toString(day);

                                if (selectedDay.length() == 1)
                                    selectedDay = "0".concat(selectedDay);

                                // Writes back in the "dd-MMM-yyyy" shape that Search parses.
                                ToDate.setText(selectedDay + "-" + name + "-" + Integer.toString(year));
                                dialog.cancel();
                            }
                        }).show();
            }
        });

        Search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The text is read when Search is tapped, so it reflects either the defaults or
                // the last dialog choice.
                fromdate = FromDate.getText().toString();
                todate = ToDate.getText().toString();

                Calendar fromcal = new GregorianCalendar();
                Calendar tocal = new GregorianCalendar();

                // A fresh format is used with the same pattern and locale as the one that produced
                // the text.
                SimpleDateFormat fmt = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                java.util.Date fromdt = null;

                // If either date fails to parse, a toast names the bad field and the handler
                // returns without opening the results screen.
                try {
                    fromdt = fmt.parse(fromdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(CustomDate.this, "Invalid From Date", Toast.LENGTH_SHORT).show();
                    return;
                }

                fromcal.setTime(fromdt);

                try {
                    // The same variable is reused for the to date, and its value is copied into
                    // tocal next.
                    fromdt = fmt.parse(todate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(CustomDate.this, "Invalid To Date", Toast.LENGTH_SHORT).show();
                    return;
                }

                tocal.setTime(fromdt);

                // Both calendars hold midnight times taken from the parsed text, so the difference
                // is a whole number of days unless a daylight-saving change falls between them.
                int days = daysBetween(fromcal.getTime(), tocal.getTime());

                // The default range of seven days back to today gives 7 and passes. A range
                // starting twelve months back gives about 365 and only shows the toast. Exactly 90
                // is allowed and 91 is refused.
                if(days > 90 ){
                    Toast.makeText(CustomDate.this, "You Cannot View Payment Details For More Than" +
                            " Any 90 Days Within Current Account Year", Toast.LENGTH_SHORT).show();
                } else {
                    // The field text is passed unchanged as the same "from" and "to" extras that
                    // PaymentMain sends.
                    startActivity(new Intent(CustomDate.this, MainPayment.class).
                            putExtra("from", fromdate).putExtra("to", todate));
                }
            }
        });
    }

    /**
     * Subtracts the millisecond times and divides by 86,400,000 ms per day, truncating toward
     * zero. Two midnights seven days apart give 604,800,000 / 86,400,000 = 7. A gap one hour short
     * of whole days, as across a daylight-saving change, drops to the lower count. A d2 earlier
     * than d1 gives a negative result.
     */
    public int daysBetween(Date d1, Date d2){
        return (int)( (d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }
}
