/*
 * Lets the user whose code and type are stored in preferences pick a supplier and one of its
 * pending purchase orders, splits that order's total due days into four zone durations, and lets
 * the user move each zone's requested end date before sending both date sets to a SOAP web
 * service. Loading is a chain: onCreate starts GetSupplierList, a supplier selection starts
 * GETPOLIST, a PO selection computes the zone dates and wires the eight plus/minus buttons, and
 * the confirm button starts CONFIRMNEWDATES. The three AsyncTask subclasses share the pDialog
 * field and read activity fields such as SUPCODE and the zone date strings from their background
 * threads, so those fields must be set before each task starts. Each service reply is JSON text
 * carried in a SOAP primitive and parsed with org.json.
 */
package com.tcs.it.ordertracking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.Order_Tracking_Approval.SupPlierAdapTer;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class order_tracking extends AppCompatActivity {

    // ID'S ********************************************

    private ScrollView SCRL_DUEDATE;
    /**
     * Starts the submission; its click handler compares the adjusted day total with Tots to choose
     * between a plain update and an extension request.
     */
    private BootstrapButton BTN_CONFIRMDUEDATES;
    private BootstrapButton BTN_FIXDATESOPEN;
    private LinearLayout LAY_PODETAILS;
    /**
     * Header views for the chosen PO, refilled on every PO selection from the spinner item's
     * getters.
     */
    private TextView TXT_ZONE_POYEAR;
    private TextView TXT_ZONE_PONUM;
    private TextView TXT_ZONE_PODATE;
    private TextView TXT_ZONE_DUEDATE;
    private TextView TXT_ZONE_DUEDAYS;
    /**
     * Zone headings; their text, including the percentage shown, is picked per PO from the group
     * test in the PO listener.
     */
    private TextView TXT_Z1, TXT_Z2,TXT_Z3,TXT_Z4;

    /**
     * Show the user-adjusted dates (NEW_ZONE*DUEDATE); each plus/minus click rewrites the clicked
     * zone's view and those of every later zone.
     */
    private TextView  TXT_ZONE1_REQDUEDATE;
    private TextView  TXT_ZONE2_REQDUEDATE;
    private TextView  TXT_ZONE3_REQDUEDATE;
    private TextView  TXT_ZONE4_REQDUEDATE;

    /**
     * Show the computed dates with their day counts; they are set once per PO selection and the
     * plus/minus buttons never change them.
     */
    private TextView  TXT_ZONE1_ALTDUEDATE;
    private TextView  TXT_ZONE2_ALTDUEDATE;
    private TextView  TXT_ZONE3_ALTDUEDATE;
    private TextView  TXT_ZONE4_ALTDUEDATE;




    /**
     * Per-zone step buttons; their listeners are attached again on each PO selection, and each new
     * setOnClickListener call replaces the previous listener.
     */
    private Button BTN_ZNE1_INC,BTN_ZNE2_INC,BTN_ZNE3_INC,BTN_ZNE4_INC;
    private Button BTN_ZNE1_DEC,BTN_ZNE2_DEC,BTN_ZNE3_DEC,BTN_ZNE4_DEC;

    /**
     * Show the adjusted day count of each zone (new_zone*days), not the computed one.
     */
    private BootstrapLabel LBL_ZONE1_DUEDAYS, LBL_ZONE2_DUEDAYS, LBL_ZONE3_DUEDAYS, LBL_ZONE4_DUEDAYS;
private BootstrapButton BTN_UPDATESTATUS;
    private LinearLayout LAY_STATPODETAILS;
    private SearchableSpinner SPIN_POLIST;
    private SearchableSpinner SPIN_SUPPLIER;
    /**
     * Read from the "PREF" preferences in onCreate (empty string when absent) and sent as CODE and
     * TYPE to the supplier lookup.
     */
    private String Usrcode,type;


    //******************************************************************************


    private Toolbar mToolbar;
    /**
     * One dialog slot for all three tasks: each onPreExecute stores a new ProgressDialog here and
     * each onPostExecute cancels whatever the field holds at that moment.
     */
    private ProgressDialog pDialog;
    /**
     * Supplier code that GETPOLIST sends; it is set on the UI thread by the supplier listener or
     * the "Next PO" dialog before the task is started.
     */
    private String SUPCODE;

    private  ArrayAdapter<ordertrack_poadapterclass> POLISTADAPTER;
    private  ArrayAdapter<SupPlierAdapTer> SUPLISTADAPTER;
    /**
     * GETPOLIST assigns a fresh list here on every successful parse, while GetSupplierList clears
     * and refills supLIST in place; each adapter is then built over the current list.
     */
    private List<ordertrack_poadapterclass> poLIST =new ArrayList<>();
    private List<SupPlierAdapTer> supLIST =new ArrayList<>();

    /**
     * Last PO read from SPIN_POLIST; both the PO listener and the confirm handler overwrite it.
     */
    private ordertrack_poadapterclass selectedPO;
    private SupPlierAdapTer selectedSupplier;

/**
 * Computed durations of the four zones for the selected PO; they sum to Tots and act as the
 * baseline for the upper limit of each increment button.
 */
private int zone1days,zone2days,zone3days,zone4days;
    /**
     * Adjusted durations changed by the plus/minus buttons; their sum is compared with Tots when
     * confirming.
     */
    private int new_zone1days,new_zone2days,new_zone3days,new_zone4days;
   /**
    * Adjusted end dates as "dd-MMM-yyyy" text; each button parses, shifts by one day and reformats
    * them, and CONFIRMNEWDATES sends them as newdatez1 to newdatez4.
    */
   private String NEW_ZONE1DUEDATE,NEW_ZONE2DUEDATE,NEW_ZONE3DUEDATE,NEW_ZONE4DUEDATE;
   /**
    * Computed end dates (PO date plus cumulative zone days); CONFIRMNEWDATES sends them as
    * actdatez1 to actdatez4.
    */
   private String ZONE1DUEDATE,ZONE2DUEDATE,ZONE3DUEDATE,ZONE4DUEDATE;
    /**
     * Total due days of the selected PO, rounded to the nearest whole day; the threshold for
     * deciding whether a submission is an extension.
     */
    private int Tots;



    /**
     * Binds every view, hides the due-date area and PO details until a supplier is chosen, starts
     * the supplier download, and installs the confirm, supplier and PO listeners; the per-zone
     * button listeners are installed later, inside the PO listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oder_tracking_main);

        // Find the toolbar view inside the activity layout
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        // Show up navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Title
        getSupportActionBar().setTitle("Order Due Confirmation");

        // Var.share is assigned here before it is read; missing keys give empty strings, which are
        // then sent to the supplier service as they are.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Usrcode = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");

        TXT_Z1 = (TextView) findViewById(R.id.text_zone1);
        TXT_Z2 = (TextView) findViewById(R.id.text_zone2);
        TXT_Z3 = (TextView) findViewById(R.id.text_zone3);
        TXT_Z4 = (TextView) findViewById(R.id.text_zone4);

        TXT_ZONE_POYEAR = (TextView) findViewById(R.id.zone_txt_poyear);
        TXT_ZONE_PONUM = (TextView) findViewById(R.id.zone_txt_ponum);
        TXT_ZONE_PODATE = (TextView) findViewById(R.id.zone_txt_podate);
        TXT_ZONE_DUEDATE = (TextView) findViewById(R.id.zone_txt_duedate);
        TXT_ZONE_DUEDAYS = (TextView) findViewById(R.id.zone_txt_duedays);

        TXT_ZONE1_ALTDUEDATE= (TextView) findViewById(R.id.txt_act_zne1date);
        TXT_ZONE2_ALTDUEDATE= (TextView) findViewById(R.id.txt_act_zne2date);
        TXT_ZONE3_ALTDUEDATE= (TextView) findViewById(R.id.txt_act_zne3date);
        TXT_ZONE4_ALTDUEDATE= (TextView) findViewById(R.id.txt_act_zne4date);

        TXT_ZONE1_REQDUEDATE= (TextView) findViewById(R.id.txt_req_zne1date);
        TXT_ZONE2_REQDUEDATE= (TextView) findViewById(R.id.txt_req_zne2date);
        TXT_ZONE3_REQDUEDATE= (TextView) findViewById(R.id.txt_req_zne3date);
        TXT_ZONE4_REQDUEDATE= (TextView) findViewById(R.id.txt_req_zne4date);

        LBL_ZONE1_DUEDAYS= (BootstrapLabel) findViewById(R.id.z1display);
        LBL_ZONE2_DUEDAYS= (BootstrapLabel) findViewById(R.id.z2display);
        LBL_ZONE3_DUEDAYS= (BootstrapLabel) findViewById(R.id.z3display);
        LBL_ZONE4_DUEDAYS= (BootstrapLabel) findViewById(R.id.z4display);



        LAY_PODETAILS = (LinearLayout) findViewById(R.id.lay_podetails);

        BTN_ZNE1_INC= (Button) findViewById(R.id.z1increment);
        BTN_ZNE2_INC= (Button) findViewById(R.id.z2increment);
        BTN_ZNE3_INC= (Button) findViewById(R.id.z3increment);
        BTN_ZNE4_INC= (Button) findViewById(R.id.z4increment);

        BTN_ZNE1_DEC= (Button) findViewById(R.id.z1decrement);
        BTN_ZNE2_DEC= (Button) findViewById(R.id.z2decrement);
        BTN_ZNE3_DEC= (Button) findViewById(R.id.z3decrement);
        BTN_ZNE4_DEC= (Button) findViewById(R.id.z4decrement);

        BTN_CONFIRMDUEDATES = (BootstrapButton) findViewById(R.id.btn_confirm_duedates);

        SPIN_POLIST= (SearchableSpinner) findViewById(R.id.spin_selectpo);
        SPIN_SUPPLIER= (SearchableSpinner) findViewById(R.id.spin_selectsupplier);

        SCRL_DUEDATE = (ScrollView) findViewById(R.id.duedate_lay);

        // Both areas stay hidden until a supplier is selected; the listeners below show them
        // again.
        SCRL_DUEDATE.setVisibility(View.GONE);
        LAY_PODETAILS.setVisibility(View.GONE);

        // THREAD_POOL_EXECUTOR lets this task run alongside others instead of waiting in the
        // default serial AsyncTask queue.
        new GetSupplierList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        BTN_CONFIRMDUEDATES.setOnClickListener(new View.OnClickListener() {
            // Re-reads the spinner selection instead of trusting selectedPO, and returns early
            // when the PO spinner has no item (no adapter or an empty list).
            @Override
            public void onClick(View view) {


                selectedPO= (ordertrack_poadapterclass) SPIN_POLIST.getSelectedItem();
                if (selectedPO == null) return;
                final String PONUMBER = selectedPO.getPono();
                final String POYEAR = selectedPO.getPoyr();

                // Example: after the PO listener the counters sum to Tots, say 60; two clicks on a
                // plus button and one on a minus button give 61, which exceeds Tots and leads to
                // the extension branch.
                int NEW_TOTAL_DAYS = new_zone1days + new_zone2days + new_zone3days + new_zone4days;


                    // Any net increase over Tots counts as an extension and needs explicit
                    // confirmation; equal or smaller totals are sent without a prompt.
                    if(NEW_TOTAL_DAYS>Tots)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(order_tracking.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Due Date Extend");
                        builder.setMessage("Are You Sure You Want to Request For Due Date Extend...!");
                        // The builder sets only a YES button, so closing the dialog any other way
                        // sends nothing.
                        builder.setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which)
                                    {
                                        // Arguments are PO number, PO year and the ISEXTEND flag,
                                        // read by CONFIRMNEWDATES as args[0], args[1] and args[2].
                                        new CONFIRMNEWDATES().execute(PONUMBER,POYEAR,"E");
                                        dialog.cancel();

                                    }
                                }).show();
                    }
                    else
                    {
                        // Flag "I" is sent whenever the adjusted total is at most Tots, which
                        // includes shortened schedules and an unchanged one.
                        new CONFIRMNEWDATES().execute(PONUMBER,POYEAR,"I");

                    }




            }
        });



        // Android spinners report their initial selection after an adapter is set, so the first
        // supplier's orders load as soon as GetSupplierList fills the spinner, without a tap.
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
            {

                selectedSupplier= (SupPlierAdapTer) SPIN_SUPPLIER.getSelectedItem();
                SCRL_DUEDATE.setVisibility(View.VISIBLE);
                LAY_PODETAILS.setVisibility(View.VISIBLE);
                // SUPCODE must be assigned before GETPOLIST starts because that task reads the
                // field on its worker thread.
                SUPCODE = selectedSupplier.getId();
                String sname = selectedSupplier.getName();

                new GETPOLIST().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        // Computes the four zone splits and dates for the chosen PO, resets the adjustable
        // counters and dates to them, and attaches fresh plus/minus listeners that work on those
        // fields.
        SPIN_POLIST.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
            {
                SCRL_DUEDATE.setVisibility(View.VISIBLE);
                LAY_PODETAILS.setVisibility(View.VISIBLE);
                // The PO's duedays text must parse as a number; a value of "0" (what the loader
                // substitutes for "null") gives zero days in every zone.
                selectedPO= (ordertrack_poadapterclass) SPIN_POLIST.getSelectedItem();

                String pono=selectedPO.getPono();
                String poyr=selectedPO.getPoyr();
                String scode=selectedPO.getScode();
                String sup=selectedPO.getSname();
                String podate=selectedPO.getPodate();
                String duedate=selectedPO.getDuedate();
                String duedays=selectedPO.getDuedays();
                String grp=selectedPO.getGrpsrno();

                // Rounds to the nearest day, e.g. a duedays of "45.6" gives Tots 46.
                Tots  =(int) Math.round(Double.parseDouble(duedays));
                TXT_ZONE_POYEAR.setText("PO Year : "+poyr+" ");
                TXT_ZONE_PONUM.setText(" PO Num : "+pono);
                TXT_ZONE_PODATE.setText("PO Date : "+podate);
                TXT_ZONE_DUEDATE.setText("Due Date : "+duedate);
                // The displayed total uses an int cast, which drops the fraction, so "45.6" is
                // shown as 45 while Tots holds 46.
                TXT_ZONE_DUEDAYS.setText("Total Due Days : "+(int)Double.parseDouble(duedays));

                // A plain substring test: any group text containing the character 2 or 4 anywhere,
                // such as "12" or "40", takes the 30/40/20 split; all others take 30/40/10.
                if(grp.contains("2") || grp.contains("4"))

                {
                    // Example with duedays "47": zone1 = round(14.1) = 14, zone2 = round(18.8) =
                    // 19, zone3 = round(9.4) = 9.
                    zone1days =(int) Math.round(Double.parseDouble(duedays)/ 100 * 30);
                    zone2days = (int) Math.round(Double.parseDouble(duedays)/ 100 * 40);
                    zone3days = (int) Math.round(Double.parseDouble(duedays)/ 100 * 20);
                    // Zone 4 takes the remainder, so the four zones always add up to Tots whatever
                    // the rounding: for 47 days that is 47 - 14 - 19 - 9 = 5 days.
                    zone4days = Tots - zone1days - zone2days - zone3days;
                    TXT_Z1.setText("Zone 1 - Grey Ready   (30%)");
                    TXT_Z2.setText("Zone 2 - Printing & Embroidery & Others   (40%)");
                    TXT_Z3.setText("Zone 3 - Packing & Ironing   (20%)");
                    TXT_Z4.setText("Zone 4 - Ready to Despatch   (10%)");

                }
                else
                {
                    // Same rounding as the other branch but with 10% for zone 3; with duedays "60"
                    // this gives 18, 24 and 6 days, and zone 4 gets 60 - 48 = 12.
                    zone1days =(int) Math.round(Double.parseDouble(duedays)/ 100 * 30);
                    zone2days = (int) Math.round(Double.parseDouble(duedays)/ 100 * 40);
                    zone3days = (int) Math.round(Double.parseDouble(duedays)/ 100 * 10);
                    zone4days = Tots - zone1days - zone2days - zone3days;
                    TXT_Z1.setText("Zone 1 - Fabric Sourcing   (30%)");
                    TXT_Z2.setText("Zone 2 - Production   (40%)");
                    TXT_Z3.setText("Zone 3 - Finishing & Packing   (10%)");
                    TXT_Z4.setText("Zone 4 - Inspection & Dispatch   (20%)");
                }

                // Each zone date is the PO date plus the running total of zone days, so zone N
                // ends after zones 1 to N together.
                Calendar c = Calendar.getInstance();
                Date date = null;
                // The pattern uses the device's default locale, so month abbreviations are parsed
                // and written in that locale's language.
                SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");

                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");


                // If the PO date cannot be parsed the due-date area is hidden and the method
                // returns before any zone date, label or counter is set for this PO.
                try {
                    date = dff.parse(podate);
                } catch (Exception e) {
                    Log.i("CALENDAR ERROR ",e.toString());
                    SCRL_DUEDATE.setVisibility(View.GONE);
                    return;
                }
                c.setTime(date);
                c.add(Calendar.DAY_OF_YEAR, zone1days);
                Date zone1date = c.getTime();
                 ZONE1DUEDATE = formatter.format(zone1date);

                // The PO date is parsed again and setTime resets the calendar, so each offset is
                // measured from the PO date rather than from the previous zone's end; e.g. with 14
                // and 19 days, zone 2 ends 33 days after the PO date.
                try {
                    date = dff.parse(podate);
                } catch (Exception e) {
                    Log.i("CALENDAR ERROR ",e.toString());
                    date = null;
                }
                c.setTime(date);
                c.add(Calendar.DAY_OF_YEAR, zone1days+zone2days);
                Date zone2date = c.getTime();
                 ZONE2DUEDATE = formatter.format(zone2date);

                try {
                    date = dff.parse(podate);
                } catch (Exception e) {
                    Log.i("CALENDAR ERROR ",e.toString());
                    date = null;
                }
                c.setTime(date);
                c.add(Calendar.DAY_OF_YEAR, zone1days+zone2days+zone3days);
                Date zone3date = c.getTime();
                 ZONE3DUEDATE = formatter.format(zone3date);

                try {
                    date = dff.parse(podate);
                } catch (Exception e) {
                    Log.i("CALENDAR ERROR ",e.toString());
                    date = null;
                }
                c.setTime(date);
                c.add(Calendar.DAY_OF_YEAR, zone1days+zone2days+zone3days+zone4days);
                Date zone4date = c.getTime();
                 ZONE4DUEDATE = formatter.format(zone4date);


                // Computed dates are shown with their day counts, e.g. "... (14 Days)", and stay
                // fixed while the user adjusts.
                TXT_ZONE1_ALTDUEDATE.setText(ZONE1DUEDATE + " ("+zone1days+" Days)");
                TXT_ZONE2_ALTDUEDATE.setText(ZONE2DUEDATE + " ("+zone2days+" Days)");
                TXT_ZONE3_ALTDUEDATE.setText(ZONE3DUEDATE + " ("+zone3days+" Days)");
                TXT_ZONE4_ALTDUEDATE.setText(ZONE4DUEDATE + " ("+zone4days+" Days)");


                // Adjusted dates start equal to the computed ones; the buttons change only these
                // views.
                TXT_ZONE1_REQDUEDATE.setText(ZONE1DUEDATE);
                TXT_ZONE2_REQDUEDATE.setText(ZONE2DUEDATE);
                TXT_ZONE3_REQDUEDATE.setText(ZONE3DUEDATE);
                TXT_ZONE4_REQDUEDATE.setText(ZONE4DUEDATE);


                LBL_ZONE1_DUEDAYS.setText(String.valueOf(zone1days));
                LBL_ZONE2_DUEDAYS.setText(String.valueOf(zone2days));
                LBL_ZONE3_DUEDAYS.setText(String.valueOf(zone3days));
                LBL_ZONE4_DUEDAYS.setText(String.valueOf(zone4days));

                // Resets the counters so adjustments made on a previously selected PO do not count
                // toward this PO's total at confirm time.
                new_zone1days=zone1days;
                new_zone2days=zone2days;
                new_zone3days=zone3days;
                new_zone4days=zone4days;

                // The adjusted date strings restart from the computed dates; the button handlers
                // parse these, so they must be valid "dd-MMM-yyyy" text before the first click.
                NEW_ZONE1DUEDATE=ZONE1DUEDATE;
                NEW_ZONE2DUEDATE=ZONE2DUEDATE;
                NEW_ZONE3DUEDATE=ZONE3DUEDATE;
                NEW_ZONE4DUEDATE=ZONE4DUEDATE;



                                    // Adds one day to zone 1; because later zones follow zone 1,
                                    // their end dates move forward by one day too while their
                                    // durations stay the same.
                                    BTN_ZNE1_INC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            // The test runs before adding, so clicks stay accepted while the
                            // counter is at most zone1days + 10; with zone1days 14 the counter can
                            // reach 25, i.e. 11 days above the computed value.
                            if(new_zone1days<=zone1days+10)
                            {
                                new_zone1days = new_zone1days + 1;


                                Calendar c = Calendar.getInstance();
                                Date date = null;
                                SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");

                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");

                                try {
                                    date = dff.parse(NEW_ZONE1DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                }
                                // Shifts the zone 1 end date by one day on the shared calendar;
                                // the next parse replaces the calendar's time before the next zone
                                // is shifted.
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone1date = c.getTime();
                                NEW_ZONE1DUEDATE = formatter.format(zone1date);

                                try {
                                    date = dff.parse(NEW_ZONE2DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                    date = null;
                                }
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone2date = c.getTime();
                                NEW_ZONE2DUEDATE = formatter.format(zone2date);

                                try {
                                    date = dff.parse(NEW_ZONE3DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                    date = null;
                                }
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone3date = c.getTime();
                                NEW_ZONE3DUEDATE = formatter.format(zone3date);

                                try {
                                    date = dff.parse(NEW_ZONE4DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                    date = null;
                                }
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone4date = c.getTime();
                                NEW_ZONE4DUEDATE = formatter.format(zone4date);






                                // All four adjusted dates are redrawn because all four moved.
                                TXT_ZONE1_REQDUEDATE.setText(NEW_ZONE1DUEDATE);
                                TXT_ZONE2_REQDUEDATE.setText(NEW_ZONE2DUEDATE);
                                TXT_ZONE3_REQDUEDATE.setText(NEW_ZONE3DUEDATE);
                                TXT_ZONE4_REQDUEDATE.setText(NEW_ZONE4DUEDATE);

                                // Only zone 1's day label changes: the later zones' durations are
                                // unchanged even though their dates moved.
                                LBL_ZONE1_DUEDAYS.setText(String.valueOf(new_zone1days));

                            }


                        }
                    });




                    // Adds one day to zone 2 and moves the dates of zones 2 to 4; zone 1's date
                    // and count are left alone. The cap is again the computed duration plus 11.
                    BTN_ZNE2_INC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if(new_zone2days<=zone2days+10)
                            {
                                new_zone2days = new_zone2days + 1;
                                Calendar c = Calendar.getInstance();
                                Date date = null;
                                SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");

                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");

                                try {
                                    date = dff.parse(NEW_ZONE2DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                }
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone2date = c.getTime();
                                NEW_ZONE2DUEDATE = formatter.format(zone2date);



                                try {
                                    date = dff.parse(NEW_ZONE3DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                    date = null;
                                }
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone3date = c.getTime();
                                NEW_ZONE3DUEDATE = formatter.format(zone3date);

                                try {
                                    date = dff.parse(NEW_ZONE4DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                    date = null;
                                }
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone4date = c.getTime();
                                NEW_ZONE4DUEDATE = formatter.format(zone4date);




                                TXT_ZONE2_REQDUEDATE.setText(NEW_ZONE2DUEDATE);
                                TXT_ZONE3_REQDUEDATE.setText(NEW_ZONE3DUEDATE);
                                TXT_ZONE4_REQDUEDATE.setText(NEW_ZONE4DUEDATE);

                                LBL_ZONE2_DUEDAYS.setText(String.valueOf(new_zone2days));

                            }

                        }
                    });

                    // Adds one day to zone 3 and moves the dates of zones 3 and 4 only, with the
                    // same cap of the computed duration plus 11.
                    BTN_ZNE3_INC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if(new_zone3days<=zone3days+10)
                            {
                                new_zone3days = new_zone3days + 1;
                                Calendar c = Calendar.getInstance();
                                Date date = null;
                                SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");

                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");

                                try {
                                    date = dff.parse(NEW_ZONE3DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                }
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone3date = c.getTime();
                                NEW_ZONE3DUEDATE = formatter.format(zone3date);


                                try {
                                    date = dff.parse(NEW_ZONE4DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                    date = null;
                                }
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone4date = c.getTime();
                                NEW_ZONE4DUEDATE = formatter.format(zone4date);


                                TXT_ZONE3_REQDUEDATE.setText(NEW_ZONE3DUEDATE);
                                TXT_ZONE4_REQDUEDATE.setText(NEW_ZONE4DUEDATE);

                                LBL_ZONE3_DUEDAYS.setText(String.valueOf(new_zone3days));

                            }
                        }
                    });

                    // Adds one day to zone 4, the last zone, so only its own date and count
                    // change; its cap is also the computed duration plus 11.
                    BTN_ZNE4_INC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if(new_zone4days<=zone4days+10)
                            {
                                new_zone4days = new_zone4days + 1;
                                Calendar c = Calendar.getInstance();
                                Date date = null;
                                SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");

                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");


                                try {
                                    date = dff.parse(NEW_ZONE4DUEDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ",e.toString());
                                }
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_YEAR, 1);
                                Date zone4date = c.getTime();
                                NEW_ZONE4DUEDATE = formatter.format(zone4date);

                                TXT_ZONE4_REQDUEDATE.setText(NEW_ZONE4DUEDATE);

                                LBL_ZONE4_DUEDAYS.setText(String.valueOf(new_zone4days));
                            }

                        }
                    });

//***********************************************************************************************************************************************************************************************************************************


                BTN_ZNE1_DEC.setOnClickListener(new View.OnClickListener() {
                    // Removes one day from zone 1 and moves the dates of zones 1 to 4 back by one
                    // day, mirroring the increment handler.
                    @Override
                    public void onClick(View view) {

                        // A zone never drops below one day: the click is ignored once the counter
                        // reaches 1, so a zone computed at 0 days (possible for short orders)
                        // cannot be decreased at all.
                        if(new_zone1days>1)
                        {
                            new_zone1days = new_zone1days - 1;

                            Calendar c = Calendar.getInstance();
                            Date date = null;
                            SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");

                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");

                            try {
                                date = dff.parse(NEW_ZONE1DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone1date = c.getTime();
                            NEW_ZONE1DUEDATE = formatter.format(zone1date);

                            try {
                                date = dff.parse(NEW_ZONE2DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                                date = null;
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone2date = c.getTime();
                            NEW_ZONE2DUEDATE = formatter.format(zone2date);

                            try {
                                date = dff.parse(NEW_ZONE3DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                                date = null;
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone3date = c.getTime();
                            NEW_ZONE3DUEDATE = formatter.format(zone3date);

                            try {
                                date = dff.parse(NEW_ZONE4DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                                date = null;
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone4date = c.getTime();
                            NEW_ZONE4DUEDATE = formatter.format(zone4date);






                            TXT_ZONE1_REQDUEDATE.setText(NEW_ZONE1DUEDATE);
                            TXT_ZONE2_REQDUEDATE.setText(NEW_ZONE2DUEDATE);
                            TXT_ZONE3_REQDUEDATE.setText(NEW_ZONE3DUEDATE);
                            TXT_ZONE4_REQDUEDATE.setText(NEW_ZONE4DUEDATE);

                            LBL_ZONE1_DUEDAYS.setText(String.valueOf(new_zone1days));

                        }
                    }
                });

                // Removes one day from zone 2 and moves the dates of zones 2 to 4 back; zone 1 is
                // untouched, and the same floor of one day applies.
                BTN_ZNE2_DEC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if(new_zone2days>1)
                        {

                            new_zone2days = new_zone2days - 1;

                            Calendar c = Calendar.getInstance();
                            Date date = null;
                            SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");

                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");


                            try {
                                date = dff.parse(NEW_ZONE2DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone2date = c.getTime();
                            NEW_ZONE2DUEDATE = formatter.format(zone2date);

                            try {
                                date = dff.parse(NEW_ZONE3DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                                date = null;
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone3date = c.getTime();
                            NEW_ZONE3DUEDATE = formatter.format(zone3date);

                            try {
                                date = dff.parse(NEW_ZONE4DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                                date = null;
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone4date = c.getTime();
                            NEW_ZONE4DUEDATE = formatter.format(zone4date);

                            TXT_ZONE2_REQDUEDATE.setText(NEW_ZONE2DUEDATE);
                            TXT_ZONE3_REQDUEDATE.setText(NEW_ZONE3DUEDATE);
                            TXT_ZONE4_REQDUEDATE.setText(NEW_ZONE4DUEDATE);

                            LBL_ZONE2_DUEDAYS.setText(String.valueOf(new_zone2days));
                        }



                    }
                });

                // Removes one day from zone 3 and moves zones 3 and 4 back by a day, with the same
                // floor of one day.
                BTN_ZNE3_DEC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(new_zone3days>1)
                        {

                            new_zone3days = new_zone3days - 1;

                            Calendar c = Calendar.getInstance();
                            Date date = null;
                            SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");

                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");

                            try {
                                date = dff.parse(NEW_ZONE3DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone3date = c.getTime();
                            NEW_ZONE3DUEDATE = formatter.format(zone3date);


                            try {
                                date = dff.parse(NEW_ZONE4DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                                date = null;
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone4date = c.getTime();
                            NEW_ZONE4DUEDATE = formatter.format(zone4date);


                            TXT_ZONE3_REQDUEDATE.setText(NEW_ZONE3DUEDATE);
                            TXT_ZONE4_REQDUEDATE.setText(NEW_ZONE4DUEDATE);

                            LBL_ZONE3_DUEDAYS.setText(String.valueOf(new_zone3days));
                        }
                    }
                });

                // Removes one day from zone 4, moving only its own date and count back, with the
                // same floor of one day.
                BTN_ZNE4_DEC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(new_zone4days>1)
                        {
                            new_zone4days = new_zone4days - 1;

                            Calendar c = Calendar.getInstance();
                            Date date = null;
                            SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");

                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");


                            try {
                                date = dff.parse(NEW_ZONE4DUEDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ",e.toString());
                            }
                            c.setTime(date);
                            c.add(Calendar.DAY_OF_YEAR, -1);
                            Date zone4date = c.getTime();
                            NEW_ZONE4DUEDATE = formatter.format(zone4date);

                            TXT_ZONE4_REQDUEDATE.setText(NEW_ZONE4DUEDATE);

                            LBL_ZONE4_DUEDAYS.setText(String.valueOf(new_zone4days));
                        }
                    }
                });


            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });




    }

    /**
     * Inflates the toolbar menu that holds the order history action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


            getMenuInflater().inflate(R.menu.ordertrack_menu, menu);


        return true;
    }


    /**
     * The history action opens orderstatus_update; every item, including that one, is then passed
     * on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();
        if (id == R.id.action_ord_history) {

            Intent next = new Intent(this, orderstatus_update.class);
            startActivity(next);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads the suppliers for the stored user code and type, fills SPIN_SUPPLIER, and shows a
     * dialog when the list is empty or the call fails.
     */
    public class GetSupplierList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Non-cancelable, so the user cannot dismiss it; it closes only when onPostExecute
            // cancels it.
            pDialog = new ProgressDialog(order_tracking.this,ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Supplier");
            pDialog.show();
            super.onPreExecute();
        }

        /**
         * Runs off the UI thread; every view or adapter change is posted with runOnUiThread, and
         * it always returns null because results go straight to the UI, not through onPostExecute.
         */
        protected String doInBackground(String... args) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                // Webservice method name
                String METHOD_NAME = "APP_ZONE_TRACK_GETSUPPLIER";


                // CODE and TYPE carry the preference values read in onCreate.
                SoapObject sop = new SoapObject(NAMESPACE, METHOD_NAME);
                sop.addProperty("CODE", Usrcode);
                sop.addProperty("TYPE", type);


                // This call uses a SOAP 1.2 envelope while the two other tasks use 1.1; dotNet
                // makes ksoap2 encode the request the way ASP.NET services expect.
                SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                sse.dotNet = true;
                sse.setOutputSoapObject(sop);

                // Webservice URL
                String URL = "http://service-host.example/OrderService.asmx";

                // The timeout is in milliseconds, so a slow server may keep the progress dialog up
                // for up to five minutes.
                HttpTransportSE ht = new HttpTransportSE(URL, 300000);

                // The SOAP action is the namespace followed directly by the method name.
                String SOAP_ACTION = NAMESPACE + METHOD_NAME;

                //Call Web Service
                ht.call(SOAP_ACTION, sse);

                // Get Webservice Response
                SoapPrimitive response = (SoapPrimitive) sse.getResponse();

                // The reply must be a SoapPrimitive holding JSON text; any other reply type, a
                // network error or a timeout throws and ends in the outer catch.
                Log.i("Res", response.toString());
                final String responseJSON = response.toString();

                try {
                    // An empty array is turned into an exception so that it reaches the inner
                    // catch, which tells "nothing pending" apart from other parse errors by
                    // comparing the raw reply with "[]".
                    JSONArray jar = new JSONArray(responseJSON);
                    if (jar.length() == 0) throw new Exception("[]");
                    // Cleared only after the reply has parsed and is not empty, so a failed reload
                    // keeps the previous entries.
                    supLIST.clear();
                    for (int i = 0; i < jar.length(); i++) {

                        JSONObject jsonObj = jar.getJSONObject(i);

                        // replace changes every occurrence of "null" inside the text, not only a
                        // whole-null value, e.g. "nullA" becomes "0A".
                        String SCODE = jsonObj.getString("SCODE");
                        SCODE = SCODE.replace("null", "0");

                        String SNAME = jsonObj.getString("SNAME");
                        SNAME = SNAME.replace("null", "0");

                       supLIST.add(new SupPlierAdapTer(SCODE, SNAME));



                    }

                  // The adapter must be built and attached on the UI thread; attaching it triggers
                  // the supplier listener for the first entry.
                  runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SUPLISTADAPTER = new ArrayAdapter<SupPlierAdapTer>(order_tracking.this, R.layout.spinner_item, supLIST);
                            SUPLISTADAPTER.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            SUPLISTADAPTER.notifyDataSetChanged();

                            SPIN_SUPPLIER.setTitle("Select Supplier");
                            SPIN_SUPPLIER.setAdapter(SUPLISTADAPTER);
                        }
                    });


                } catch (final Exception e)
                {

                    // Reached for an empty list or for malformed JSON; only the exact "[]" reply
                    // (ignoring case) shows a dialog, and other parse failures are only logged.
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());

                  runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            if(responseJSON .equalsIgnoreCase("[]"))
                            {
                                new MaterialDialog.Builder(order_tracking.this)
                                        .title("Zone Track Supplier")
                                        .content("No Supplier Is Pending For Zone Due Date Change")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive(
                                                (dialog, which) ->
                                                {
                                                    SCRL_DUEDATE.setVisibility(View.GONE);
                                                    LAY_PODETAILS.setVisibility(View.GONE);
                                                    // With no pending supplier the user is sent to
                                                    // NavigationMenu once OK is pressed; this activity
                                                    // is not finished here.
                                                    Intent intent = new Intent(order_tracking.this, NavigationMenu.class);
                                                    startActivity(intent);
                                                    dialog.cancel();
                                                }).show();
                            }

                        }
                    });


                }

            } catch (final Exception e) {
                // Covers network, SOAP and cast failures from the call itself.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    public void run() {
                        new MaterialDialog.Builder(order_tracking.this)
                                .title("Zone Track Supplier")
                                .content("Unable To Load Supplier List")
                                .positiveText("OK")
                                .show();
                    }
                });
            }

            // Returning lets onPostExecute run on the UI thread to close the progress dialog,
            // whether the call succeeded or not.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            pDialog.cancel();

        }

    }

    /**
     * Sends the computed and adjusted date of every zone for one PO; args must hold PO number, PO
     * year and an ISEXTEND flag ("E" or "I"), in that order.
     */
    public class CONFIRMNEWDATES extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(order_tracking.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Details");
            pDialog.show();
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                // Webservice method name
                String METHOD_NAME = "APP_ZONE_TRACK_CONFIRM_DATE";


                SoapObject sop = new SoapObject(NAMESPACE, METHOD_NAME);

                // args[0] and args[1] come from the PO selected when the confirm button was
                // pressed, not from the current spinner state.
                sop.addProperty("PORNUMB", args[0]);
                sop.addProperty("PORYEAR", args[1]);
                // The date fields are read on the worker thread, so they carry whatever the
                // buttons had set when the task started.
                sop.addProperty("actdatez1", ZONE1DUEDATE);
                sop.addProperty("newdatez1", NEW_ZONE1DUEDATE);
                sop.addProperty("actdatez2", ZONE2DUEDATE);
                sop.addProperty("newdatez2", NEW_ZONE2DUEDATE);
                sop.addProperty("actdatez3", ZONE3DUEDATE);
                sop.addProperty("newdatez3", NEW_ZONE3DUEDATE);
                sop.addProperty("actdatez4", ZONE4DUEDATE);
                sop.addProperty("newdatez4",NEW_ZONE4DUEDATE);
                sop.addProperty("ISEXTEND", args[2]);



                // Same request layout as the supplier call but with a SOAP 1.1 envelope.
                SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                sse.dotNet = true;
                sse.setOutputSoapObject(sop);

                String URL = "http://service-host.example/OrderService.asmx";

                HttpTransportSE ht = new HttpTransportSE(URL, 300000);

                String SOAP_ACTION = NAMESPACE + METHOD_NAME;

                //Call Web Service
                ht.call(SOAP_ACTION, sse);

                // Get Webservice Response
                SoapPrimitive response = (SoapPrimitive) sse.getResponse();

                Log.i("Res", response.toString());
                final String responseJSON = response.toString();

                // The reply must be a JSON object with an int "Success" and a string "Msg"; a
                // missing key or malformed text throws and shows "Unable To Submit Due Dates".
                final JSONObject jsonObj = new JSONObject(responseJSON);
                final int Success = jsonObj.getInt("Success");
                final String Msg = jsonObj.getString("Msg");


                Log.i("Res", "Usr Name: " + Success);
                Log.i("Res", "Usr Name: " + Msg);

                // Only the value 1 counts as success; any other value shows the server's Msg
                // unchanged.
                if (Success == 1)
                {

                   runOnUiThread(() ->
                   {

                            new MaterialDialog.Builder(order_tracking.this)
                                    .title("DueDate Change ")
                                    .content("Due dates Submitted Successfully")
                                    .positiveText("Next PO")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .onPositive(
                                            (dialog, which) ->
                                            {
                                                // "Next PO" reloads the order list for the supplier
                                                // still selected, so the submitted PO can drop out
                                                // of the list if the service no longer returns it.
                                                selectedSupplier= (SupPlierAdapTer) SPIN_SUPPLIER.getSelectedItem();
                                                SUPCODE = selectedSupplier.getId();
                                                String sname = selectedSupplier.getName();

                                                new GETPOLIST().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                               dialog.cancel();

                                            }).show();
                 });

                }
                else
                {
                    // The failure dialog shows the server's own message and leaves the adjusted
                    // dates as they are, so the user can change them and submit again.
                    runOnUiThread(() -> new MaterialDialog.Builder(order_tracking.this)
                            .title("DueDate Change ")
                            .content(Msg)
                            .positiveText("OK")
                            .show());
                }


            } catch (final Exception e) {
                // Network, SOAP, cast or JSON failures all end here with a generic message.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    public void run() {
                        new MaterialDialog.Builder(order_tracking.this)
                                .title("DueDate Change ")
                                .content("Unable To Submit Due Dates")
                                .positiveText("OK")
                                .show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            // dismiss the dialog
            pDialog.cancel();

        }

    }


    /**
     * Downloads the pending orders of the supplier in SUPCODE, rebuilds the PO spinner, and hides
     * the due-date area when nothing is pending or the call fails.
     */
    public class GETPOLIST extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(order_tracking.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Details");
            pDialog.show();
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                // Webservice method name
                String METHOD_NAME = "APP_ZONE_TRACK_GETPOLIST";


                SoapObject sop = new SoapObject(NAMESPACE, METHOD_NAME);
                // SUPCODE is read here on the worker thread, so the caller assigns it before
                // executing the task.
                sop.addProperty("SUPCODE", SUPCODE);

                SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                sse.dotNet = true;
                sse.setOutputSoapObject(sop);

                String URL = "http://service-host.example/OrderService.asmx";

                HttpTransportSE ht = new HttpTransportSE(URL, 300000);

                String SOAP_ACTION = NAMESPACE + METHOD_NAME;

                //Call Web Service
                ht.call(SOAP_ACTION, sse);

                // Get Webservice Response
                SoapPrimitive response = (SoapPrimitive) sse.getResponse();

                Log.i("Res", response.toString());
                final String responseJSON = response.toString();

                try {
                    // As in the supplier loader, an empty array is raised as an exception so it
                    // takes the "no PO pending" path.
                    JSONArray jar = new JSONArray(responseJSON);
                    if (jar.length() == 0) throw new Exception("[]");
                    // A new list instead of clear(), so the adapter still attached to the spinner
                    // keeps its old list until the new adapter replaces it.
                    poLIST = new ArrayList<>();
                    for (int i = 0; i < jar.length(); i++) {

                        JSONObject jsonObj = jar.getJSONObject(i);

                        String SCODE = jsonObj.getString("SCODE");
                        SCODE = SCODE.replace("null", "0");

                        String SNAME = jsonObj.getString("SNAME");
                        SNAME = SNAME.replace("null", "0");

                        // Each field gets the same "null" to "0" replacement, so a null DUEDAYS
                        // becomes "0", which parses as zero days in the PO listener.
                        String POYR = jsonObj.getString("POYR");
                        POYR = POYR.replace("null", "0");

                        String PONO = jsonObj.getString("PONO");
                        PONO= PONO.replace("null", "0");

                        String PODATE = jsonObj.getString("PODATE");
                        PODATE= PODATE.replace("null", "0");

                        String DUEDATE = jsonObj.getString("DUEDATE");
                        DUEDATE= DUEDATE.replace("null", "0");

                        String DUEDAYS = jsonObj.getString("DUEDAYS");
                        DUEDAYS= DUEDAYS.replace("null", "0");

                        String ORDQTY = jsonObj.getString("ORDQTY");
                        ORDQTY= ORDQTY.replace("null", "0");

                        String ORDVAL = jsonObj.getString("ORDVAL");
                        ORDVAL= ORDVAL.replace("null", "0");

                        // GRPSRNO decides the zone split in the PO listener through its test for
                        // the characters 2 and 4.
                        String GRPSRNO = jsonObj.getString("GRPSRNO");
                        GRPSRNO= GRPSRNO .replace("null", "0");



                        // Constructor order matters: the PO listener reads these values back
                        // through getPono, getPoyr, getPodate, getDuedate, getDuedays and
                        // getGrpsrno.
                        poLIST.add(new ordertrack_poadapterclass(SCODE, SNAME,POYR, PONO,PODATE, DUEDATE,DUEDAYS, ORDQTY,ORDVAL, GRPSRNO));

                    }


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Setting a new adapter selects the first PO, which runs the PO
                            // listener and recomputes zones and counters for it.
                            POLISTADAPTER = new ArrayAdapter<ordertrack_poadapterclass>(order_tracking.this, R.layout.spinner_item, poLIST);
                            POLISTADAPTER.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            POLISTADAPTER.notifyDataSetChanged();

                            SPIN_POLIST.setTitle("Select ORDER");
                            SPIN_POLIST.setAdapter(POLISTADAPTER);


                        }
                    });


                } catch (final Exception e)
                {

                    // Unlike the supplier loader, any parse failure here, not only an empty list,
                    // shows the "no PO pending" dialog.
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());

                   runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MaterialDialog.Builder(order_tracking.this)
                                    .title("DueDate Change ")
                                    .content("No Po Is Pending For Duedate Change")
                                    .positiveText("OK")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .onPositive(
                                            (dialog, which) ->
                                            {

                                                // Both areas are hidden only when OK is pressed, so
                                                // until then the previous PO's zone data stays
                                                // visible behind the dialog.
                                                SCRL_DUEDATE.setVisibility(View.GONE);
                                                LAY_PODETAILS.setVisibility(View.GONE);
                                                dialog.cancel();

                                            }).show();
                        }
                    });


                }

            } catch (final Exception e) {
                // Call failures hide both areas at once and show a generic message; the PO spinner
                // keeps its previous adapter.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    public void run() {
                        SCRL_DUEDATE.setVisibility(View.GONE);
                        LAY_PODETAILS.setVisibility(View.GONE);
                        new MaterialDialog.Builder(order_tracking.this)
                                .title("DueDate Change ")
                                .content("Unable To Load Po List")
                                .positiveText("OK")
                                .show();
                    }
                });
            }

            return null;
        }

        /**
         * Closes whichever progress dialog pDialog references, which is the latest one stored by
         * any of the three tasks.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            pDialog.cancel();

        }

    }







}
