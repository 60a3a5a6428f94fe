/*
 * Drives a production-status screen: the user picks a supplier and a purchase order, sees the
 * order's three zones in sequence with end dates, finish dates and days remaining, and confirms
 * the zone now in progress. Data moves through a chain of AsyncTasks that call SOAP operations on
 * one service and parse JSON strings from the responses. Selecting a supplier loads its PO list;
 * selecting a PO loads the zone details and then a pre-production lock flag that gates the second
 * zone's confirm. When zone 2 is finished on a PO flagged SILKS, a per-item quantity card replaces
 * the third zone card, and checked rows are sent back as a JSON array with a dispatch date. All
 * tasks share the activity's fields, including the single pDialog reference, and a Timer flashes
 * the card of the first unfinished zone every second.
 */
package com.tcs.it.ordertracking;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.material.snackbar.Snackbar;
import com.tcs.it.Order_Tracking_Approval.SupPlierAdapTer;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Screen state lives in fields rather than being passed between tasks, so every AsyncTask below
 * reads and writes the same PONUMB, POYEAR, SUPCODE, CurrentZone and list fields. A task started
 * later sees whatever the most recent selection or response left there.
 */
public class orderstatus_update_test extends AppCompatActivity {

    private Toolbar toolbar;
    private SearchableSpinner SPIN_PO, SPIN_SUPPLIER;
    private TextView TXT_ENDDATE1, TXT_DYSLEFT1, TXT_ENDDATE2, TXT_DYSLEFT2, TXT_ENDDATE3, TXT_DYSLEFT3, ZNEPOYEAR, ZNEPONUMB, ZNEPOQTY, ZNEPOVAL, ZNEPODATE, ZNEPOENDDATE, ZNE1SUMENDDATE, ZNE1SUMFINDATE, ZNE1SUMOVRDUE, ZNE2SUMENDDATE, ZNE2SUMFINDATE, ZNE2SUMOVRDUE, ZNE3SUMENDDATE, ZNE3SUMFINDATE, ZNE3SUMOVRDUE;
    private ScrollView STATLAY;
    /**
     * Holds the rows that CreateJson builds for the silk quantity submit. QtySubmit reads this
     * field when it builds its request, so the array must be filled before that task starts.
     */
    private JSONArray josnArray;
    private CardView ZNECARD1, ZNECARD2, ZNECARD3, cardSilkQty;
    /**
     * Usrcode and type are read from the "PREF" shared preferences in onCreate and are sent as
     * CODE and TYPE when the supplier list is requested.
     */
    private String Usrcode, type;
    private LinearLayout PODETAILLAY;
    private ProgressDialog pDialog;
    private String PONUMB, POYEAR, ZNEDATE1, ZNEDATE2, ZNEDATE3, ZNEDYS1, ZNEDYS2, ZNEDYS3, STR_ZNEPOYEAR, STR_ZNEPONUMB, STR_ZNEPOQTY, STR_ZNEPOVAL, STR_ZNEPODUEDAYS, STR_ZNEPODATE, STR_ZNEPOENDDATE, ZNE1STAT, ZNE2STAT, ZNE3STAT, STR_ZNE1SUMENDDATE, STR_ZNE1SUMFINDATE, STR_ZNE1SUMOVRDUE, STR_ZNE2SUMENDDATE, STR_ZNE2SUMFINDATE, STR_ZNE2SUMOVRDUE, STR_ZNE3SUMENDDATE, STR_ZNE3SUMFINDATE, STR_ZNE3SUMOVRDUE;
    private BootstrapButton ZNE1CONFIRM, ZNE2CONFIRM, ZNE3CONFIRM;
    private TextView TXT_ZN1, TXT_ZN2, TXT_ZN3;
    /**
     * Elements 0, 1 and 2 of the PO detail response. They are kept in fields so the UI runnable
     * can read each zone's ZNEFIND finish date after the background parse has finished.
     */
    private JSONObject ZNE1CHILD, ZNE2CHILD, ZNE3CHILD;
    private TableLayout ZNE1DETLAY, ZNE2DETLAY, ZNE3DETLAY, ZNE1SUMLAY, ZNE2SUMLAY, ZNE3SUMLAY;

    private SupPlierAdapTer selectedSupplier;
    private order_po_list selectedPO;
    private ArrayAdapter<SupPlierAdapTer> SUPLISTADAPTER;
    /**
     * Backs the PO spinner's adapter. po_list clears and refills it on the background thread
     * before it creates the adapter on the UI thread.
     */
    private List<order_po_list> po_det = new ArrayList<order_po_list>();
    private String STR_GRPSRNO, ISSILK;

    /**
     * 0 means no zone is in progress. Otherwise 1, 2 or 3 names the first zone whose status was
     * "N" in the latest PO detail load. The visible confirm button, the scheduled timer task and
     * the flashing card all follow this value, and each PO selection resets it to 0 before
     * reloading.
     */
    private int CurrentZone = 0;
    private CheckBox allCheck;
    private List<SupPlierAdapTer> supLIST = new ArrayList<SupPlierAdapTer>();
    private DatePickerDialog datePickerDialog;
    /**
     * Holds the dispatch date picked in the dialog, and seeds the picker with that date the next
     * time it opens.
     */
    private Calendar myCalendar = Calendar.getInstance();

    List<QtyModel> list = new ArrayList<>();

    private QtyAdapter qtyADAPTER;
    private BootstrapButton silkQtySubmit;
    private TextView qtyPrdCode, qtyDate;
    private String PRDCODE, SUPCODE;
    private TableRow trQtyDate;
    private int flag = 0;
    /**
     * Rows of the silk quantity card. GetQtyDetails replaces its contents on the UI thread, the
     * allCheck listener edits checks and ready quantities in place, and CreateJson reads it to
     * build the submit payload.
     */
    private ArrayList<QtyModel> qtyLIST = new ArrayList<QtyModel>();
    private ListView qtyList;
    /**
     * Text form of the Success value returned by the pre-production lock call, or null when that
     * call fails. Only "1" lets the zone 2 confirm go through.
     */
    private String PPLOCK;
    /**
     * The Timer currently flashing a zone card. It is cancelled before a new one is made and again
     * in onDestroy, so at most one flashing schedule created here runs at a time.
     */
    private Timer zoneTimer;

    /**
     * Binds the views and reads the stored code and type from shared preferences. It wires the
     * confirm buttons, both spinners, the check-all box, the date picker and the silk submit. It
     * then starts the supplier list load, which begins the chain: supplier list, PO list, PO
     * details, lock flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oder_tracking_statusupdate_test);
        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Production Status");


        // Var.share is reassigned to the "PREF" preferences here and again in the supplier
        // listener. The supplier task later reads the saved "znepos" position through it.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Usrcode = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");
        SPIN_PO = (SearchableSpinner) findViewById(R.id.spin_statselectpo);
        TXT_ZN1 = (TextView) findViewById(R.id.text_zn1);

        qtyPrdCode = (TextView) findViewById(R.id.qtyPrdCode);
        qtyDate = (TextView) findViewById(R.id.qtyDate);

        TXT_ZN2 = (TextView) findViewById(R.id.text_zn2);
        TXT_ZN3 = (TextView) findViewById(R.id.text_zn3);

        allCheck = findViewById(R.id.allCheck);
        trQtyDate = findViewById(R.id.trQtyDate);
        qtyList = findViewById(R.id.qtyList);

        TXT_ENDDATE1 = (TextView) findViewById(R.id.stat_zne1_enddate);
        TXT_ENDDATE2 = (TextView) findViewById(R.id.stat_zne2_enddate);
        TXT_ENDDATE3 = (TextView) findViewById(R.id.stat_zne3_enddate);
        TXT_DYSLEFT1 = (TextView) findViewById(R.id.stat_zne1_daysleft);
        TXT_DYSLEFT2 = (TextView) findViewById(R.id.stat_zne2_daysleft);
        TXT_DYSLEFT3 = (TextView) findViewById(R.id.stat_zne3_daysleft);
        STATLAY = (ScrollView) findViewById(R.id.status_lay);
        ZNECARD1 = (CardView) findViewById(R.id.card_zne1);
        ZNECARD2 = (CardView) findViewById(R.id.card_zne2);
        ZNECARD3 = (CardView) findViewById(R.id.card_zne3);
        PODETAILLAY = (LinearLayout) findViewById(R.id.lay_statpodetails);
        silkQtySubmit = findViewById(R.id.silkQtySubmit);

        SPIN_SUPPLIER = (SearchableSpinner) findViewById(R.id.spin_statselectsupplier);

        ZNEPOYEAR = (TextView) findViewById(R.id.zone_txt_statpoyear);
        ZNEPONUMB = (TextView) findViewById(R.id.zone_txt_statponum);
        ZNEPOQTY = (TextView) findViewById(R.id.zone_txt_statpoqty);
        ZNEPOVAL = (TextView) findViewById(R.id.zone_txt_statpoval);
        ZNEPODATE = (TextView) findViewById(R.id.zone_txt_statpodate);
        ZNEPOENDDATE = (TextView) findViewById(R.id.zone_txt_statduedate);

        ZNE1SUMENDDATE = (TextView) findViewById(R.id.zone1sumenddate);
        ZNE2SUMENDDATE = (TextView) findViewById(R.id.zone2sumenddate);
        ZNE3SUMENDDATE = (TextView) findViewById(R.id.zone3sumenddate);
        ZNE1SUMFINDATE = (TextView) findViewById(R.id.zone1sumfinishdate);
        ZNE2SUMFINDATE = (TextView) findViewById(R.id.zone2sumfinishdate);
        ZNE3SUMFINDATE = (TextView) findViewById(R.id.zone3sumfinishdate);
        ZNE1SUMOVRDUE = (TextView) findViewById(R.id.zone1sumovrdue);
        ZNE2SUMOVRDUE = (TextView) findViewById(R.id.zone2sumovrdue);
        ZNE3SUMOVRDUE = (TextView) findViewById(R.id.zone3sumovrdue);

        ZNE1SUMLAY = (TableLayout) findViewById(R.id.zone1sumlay);
        ZNE1DETLAY = (TableLayout) findViewById(R.id.zone1detlay);
        ZNE2SUMLAY = (TableLayout) findViewById(R.id.zone2sumlay);
        ZNE2DETLAY = (TableLayout) findViewById(R.id.zone2detlay);
        ZNE3SUMLAY = (TableLayout) findViewById(R.id.zone3sumlay);
        ZNE3DETLAY = (TableLayout) findViewById(R.id.zone3detlay);

        ZNE1CONFIRM = (BootstrapButton) findViewById(R.id.stat_zne1_btnConfirm);
        ZNE2CONFIRM = (BootstrapButton) findViewById(R.id.stat_zne2_btnConfirm);
        ZNE3CONFIRM = (BootstrapButton) findViewById(R.id.stat_zne3_btnConfirm);

        cardSilkQty = findViewById(R.id.cardSilkQty);
        // The silk quantity card starts hidden. It becomes visible only when a PO detail load
        // finds zone 2 finished on a PO whose ISSILK value is SILKS.
        cardSilkQty.setVisibility(View.GONE);


        // Each confirm handler re-reads the selected PO from the spinner instead of relying on the
        // fields. It passes PO number, PO year and zone number as strings, in that order, because
        // SubmitStatus maps its arguments by position.
        ZNE1CONFIRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPO = (order_po_list) SPIN_PO.getSelectedItem();
                PONUMB = selectedPO.getName();
                POYEAR = selectedPO.getId();

                new SubmitStatus().execute(PONUMB, POYEAR, "1");
            }
        });

        ZNE2CONFIRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPO = (order_po_list) SPIN_PO.getSelectedItem();
                PONUMB = selectedPO.getName();
                POYEAR = selectedPO.getId();
                // Zone 2 can be confirmed only after pplock has returned Success 1. A value of
                // "0", any other number, or null after a failed lock call all lead to the red
                // snackbar instead.
                if ("1".equalsIgnoreCase(PPLOCK)) {
                    new SubmitStatus().execute(PONUMB, POYEAR, "2");

                } else {

                    Snackbar snack = Snackbar.make(findViewById(android.R.id.content), "First Complete Your Pre Production Sample Entry!", Snackbar.LENGTH_SHORT);
                    View view1 = snack.getView();
                    view1.setBackgroundColor(Color.RED);
                    TextView tv = (TextView) view1.findViewById(R.id.snackbar_text);
                    // The explicit 5000 ms duration replaces the LENGTH_SHORT given to make, so
                    // the warning stays up for five seconds.
                    snack.setDuration(5000);
                    tv.setTextColor(Color.WHITE);
                    snack.show();
                }


            }
        });

        ZNE3CONFIRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPO = (order_po_list) SPIN_PO.getSelectedItem();
                PONUMB = selectedPO.getName();
                POYEAR = selectedPO.getId();
                new SubmitStatus().execute(PONUMB, POYEAR, "3");
            }
        });





        /* Spinner Supplier List */
        new GETSupLIST().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Selecting a supplier stores its code in SUPCODE for the PO list request and saves the
        // spinner position under "znepos". When the activity is recreated after a successful
        // submit, the supplier task uses that saved position to select the same entry again.
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedSupplier = (SupPlierAdapTer) SPIN_SUPPLIER.getSelectedItem();
                SUPCODE = selectedSupplier.getId();
                selectedSupplier.getName();

                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                Var.editor = Var.share.edit();
                // commit writes synchronously, so the position is stored before the PO list task
                // starts.
                Var.editor.putString("znepos", String.valueOf(i));
                Var.editor.commit();

                /* Spinner PO Details */
                new po_list().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The status area stays hidden until a PO list or PO detail load shows it.
        STATLAY.setVisibility(View.GONE);
        // A PO selection stores PONUMB, POYEAR and ISSILK and shows the status area. It resets all
        // three cards to the primary colour and CurrentZone to 0, then reloads the zone details.
        // Without this reset, a zone from the previous PO could stay marked as current.
        SPIN_PO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPO = (order_po_list) SPIN_PO.getSelectedItem();
                PONUMB = selectedPO.getName();
                POYEAR = selectedPO.getId();
                // ISSILK is set only here, so the silk card logic in the detail task depends on a
                // PO having been chosen through this listener.
                ISSILK = selectedPO.getISSILK();

                STATLAY.setVisibility(View.VISIBLE);

                ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                CurrentZone = 0;
                /* PO List Details */
                new polist_det().execute();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Checking the box marks every unchecked row and fills its ready quantity with whatever
        // remains after the pending quantity. Rows that were already checked keep the values the
        // user set. Unchecking clears every row's check and sets its ready quantity to "0".
        allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {

                    for (int i = 0; i < qtyLIST.size(); i++) {
                        if (qtyLIST.get(i).getCHECK() == 0) {
                            qtyLIST.get(i).setCHECK(1);
                            int remainingQty = 0;
                            // For example, PORQTY "100" and PenQty "40" give a ready quantity of
                            // 60. CreateJson later turns that into 40 + 60 = 100 dispatched and 0
                            // balance. A non-numeric string here throws NumberFormatException.
                            remainingQty = Integer.parseInt(qtyLIST.get(i).getPORQTY()) - Integer.parseInt(qtyLIST.get(i).getPenQty());
                            qtyLIST.get(i).setRdyQty(String.valueOf(remainingQty));
                        }
                        qtyADAPTER.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < qtyLIST.size(); i++) {
                        qtyLIST.get(i).setCHECK(0);
                        qtyLIST.get(i).setRdyQty("0");
                        qtyADAPTER.notifyDataSetChanged();
                    }
                }

            }
        });

        // The picker callback copies year, month and day into myCalendar and refreshes the label.
        // The time-of-day fields already in myCalendar are left as they were.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };


        trQtyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                datePickerDialog = new DatePickerDialog(orderstatus_update_test.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Setting the minimum to the current time less one second keeps today selectable
                // while disabling every earlier day.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();

            }
        });


        silkQtySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CreateJson runs only after a dispatch date has been chosen, because the label
                // text is copied into each row as DESDATE.
                if (qtyDate.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(qtyDate.getText().toString())) {
                    Toast.makeText(orderstatus_update_test.this, "Please Choose dispatch date", Toast.LENGTH_SHORT).show();
                } else {
                    CreateJson();
                }

            }
        });



    }

    /**
     * Cancelling the timer stops the one-second ticks. Otherwise they would keep posting runnables
     * that touch this activity's cards after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (zoneTimer != null) {
            zoneTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Writes myCalendar to the dispatch date label as a two-digit day, a three-letter English
     * month name and a four-digit year. The month names are fixed to US English regardless of the
     * device locale.
     */
    private void updateLabel() {

        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        qtyDate.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Builds one JSON object per checked row and starts QtySubmit only when at least one row was
     * added, so with no checked rows nothing is sent. A row whose pending plus ready quantity
     * exceeds its total stops the whole build with a toast, so no rows are submitted.
     */
    public void CreateJson() {
        josnArray = null;
        josnArray = new JSONArray();
        try {
            for (int i = 0; i < qtyLIST.size(); i++) {
                if (qtyLIST.get(i).getCHECK() == 1) {

                    // Quantities are held as strings, coming from the service and from the
                    // check-all listener. They are parsed here so the totals can be compared.
                    int PENQTY = Integer.parseInt(qtyLIST.get(i).getPenQty());
                    int RDYQTY = Integer.parseInt(qtyLIST.get(i).getRdyQty());
                    int TOTQTY = Integer.parseInt(qtyLIST.get(i).getPORQTY());
                    int DPORQTY = 0, BPORQTY = 0;

                    // DPORQTY is the quantity accounted for after this dispatch and BPORQTY is
                    // what is left. For a total of 100, pending 30 and ready 50, they are 80 and
                    // 20.
                    DPORQTY = PENQTY + RDYQTY;
                    BPORQTY = TOTQTY - DPORQTY;

                    // With a total of 100, pending 40 and ready 70, DPORQTY is 110, which exceeds
                    // the total, so the method returns here. Rows already put into josnArray stay
                    // there, but QtySubmit is not started.
                    if (TOTQTY < DPORQTY) {
                        Toast.makeText(orderstatus_update_test.this, "Ready Qty is higher than total Qty", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The key names must match what the SILKPOLISTSubmit operation reads. SUPCODE
                    // comes from the selected supplier field rather than from the row, and DESDATE
                    // is the label text in dd-MMM-yyyy form.
                    JSONObject jsonID = new JSONObject();

                    jsonID.put("PORYEAR", POYEAR);
                    jsonID.put("PORNUMB", PONUMB);
                    jsonID.put("PORSRNO", qtyLIST.get(i).getPORSRNO());
                    jsonID.put("SUPCODE", SUPCODE);
                    jsonID.put("PRDCODE", qtyLIST.get(i).getPRDCODE());
                    jsonID.put("DESNUMB", qtyLIST.get(i).getPORDESG());
                    jsonID.put("TPORQTY", qtyLIST.get(i).getPORQTY());
                    jsonID.put("DPORQTY", DPORQTY);
                    jsonID.put("BPORQTY", BPORQTY);
                    jsonID.put("DESDATE", qtyDate.getText().toString());

                    josnArray.put(jsonID);

                }
            }
            if (josnArray.length() > 0) {

                new QtySubmit().execute();

            }
            Log.e("JSON", String.valueOf(josnArray.toString()));
        } catch (Exception e) {
            // A quantity string that fails to parse lands here. The failure is logged, and no
            // submit task is started.
            Log.e("JsonArray", String.valueOf(e));
        }


    }


    /**
     * Sets the ListView's height to the sum of its rows' measured heights plus the dividers
     * between them, so a list inside a scrolling layout shows every row instead of scrolling on
     * its own. For three rows of 60 px with a 2 px divider, the height becomes 180 + 2 × 2 = 184.
     * It returns without change if no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The width spec reuses the list's current width but with UNSPECIFIED mode, so each row is
        // measured without a width limit imposed by the parent.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing the previous row back in as the convert view lets the adapter reuse one view
            // to measure each row in turn.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0)
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    /**
     * Loads the suppliers for the stored code and type and fills supLIST on the background thread.
     * On the UI thread it then either sets the supplier spinner adapter or, when the list is
     * empty, sends the user back to the navigation menu.
     */
    private class GETSupLIST extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // pDialog is a shared field that every task's onPreExecute replaces. The cancel in
            // onPostExecute therefore closes whichever dialog was created most recently.
            pDialog = new ProgressDialog(orderstatus_update_test.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Loading Supplier List ..");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            String result = null;

            try {

                // ANNOTATION Webservices

                final String NAMESPACE = "http://tempuri.org/";

                final String METHOD_NAME = "APP_ORDER_TRACK_SUPLIST_STATUS";

                final String URL = "http://orders.example/OrderService.asmx";

                final String SOAP_ACTION = "http://tempuri.org/APP_ORDER_TRACK_SUPLIST_STATUS";


                // The request carries CODE and TYPE. The envelope uses .NET mode to match the
                // service's SOAP encoding, and the response is read as one primitive string
                // holding a JSON array.
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("CODE", Usrcode);
                Request.addProperty("TYPE", type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                // 300000 ms gives the call up to five minutes before the transport times out.
                // Every request in this class uses the same value.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", resultsRequestSOAP.toString());

                //parsing JSON

                String res = resultsRequestSOAP.toString();

                try {

                    JSONArray jsonarr = new JSONArray(res);

                    supLIST.clear();

                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject jsonobj = jsonarr.getJSONObject(i);

                        // replace swaps each occurrence of the letters null within the value for
                        // 0. A JSON null read back as the string null therefore becomes 0.
                        String id = jsonobj.getString("SCODE").replace("null", "0");
                        String name = jsonobj.getString("SNAME").replace("null", "0");

                        supLIST.add(new SupPlierAdapTer(id, name));

                    }

                    // Spinner and dialog work must run on the main thread, so the parsed list is
                    // handed over through runOnUiThread rather than used inside doInBackground.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An exactly empty array means no supplier has pending status.
                            // Confirming the dialog opens the navigation menu and finishes this
                            // activity.
                            if (res.equalsIgnoreCase("[]")) {

                                new MaterialDialog.Builder(orderstatus_update_test.this)
                                        .title("Production Status Supplier")
                                        .content("No Supplier Is Pending For Production Status")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            Intent intent = new Intent(orderstatus_update_test.this, NavigationMenu.class);
                                            startActivity(intent);

                                            dialog.cancel();
                                            finish();
                                        })
                                        .show();

                            } else {
                                SUPLISTADAPTER = new ArrayAdapter(orderstatus_update_test.this, R.layout.spinner_item, supLIST);
                                SUPLISTADAPTER.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                SUPLISTADAPTER.notifyDataSetChanged();
                                SPIN_SUPPLIER.setTitle("Select Supplier");
                                SPIN_SUPPLIER.setAdapter(SUPLISTADAPTER);
                                // The saved position defaults to 0 when nothing has been stored.
                                // Once the spinner reports the selected supplier, its listener
                                // loads that supplier's PO list.
                                SPIN_SUPPLIER.setSelection(Integer.parseInt(Var.share.getString("znepos", "0")));

                            }
                        }
                    });


                } catch (Exception e) {
                    // Reached only when parsing or list building throws. If the raw response was
                    // exactly [], the same no-supplier dialog is shown, but confirming it opens
                    // the menu without finishing this activity.
                    if (res.equalsIgnoreCase("[]")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new MaterialDialog.Builder(orderstatus_update_test.this)
                                        .title("Production Status Supplier")
                                        .content("No Supplier Is Pending For Production Status")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            Intent intent = new Intent(orderstatus_update_test.this, NavigationMenu.class);
                                            startActivity(intent);

                                            dialog.cancel();
                                        })
                                        .show();
                            }
                        });


                    }

                }

            } catch (Exception e2) {
                Log.e("^^^^^^^", "Error2: " + e2.getMessage());
                STATLAY.setVisibility(View.GONE);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.cancel();
        }
    }

    /**
     * Loads the purchase orders pending for SUPCODE and fills the PO spinner. Any failure in the
     * call or the parse, including a response that is not a JSON array, shows the "No PO is
     * pending" dialog, and confirming that dialog hides the status area.
     */
    private class po_list extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(orderstatus_update_test.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Loading PO List ..");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // ANNOTATION Webservices

                final String NAMESPACE = "http://tempuri.org/";

                final String METHOD_NAME = "APP_ORDER_TRACK_POLIST";

                final String URL = "http://orders.example/OrderService.asmx";

                final String SOAP_ACTION = "http://tempuri.org/APP_ORDER_TRACK_POLIST";

                final int timeOut2 = 300000;

                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

                // SUPCODE must already have been set by the supplier listener, because it is read
                // here when the request is built.
                Request.addProperty("SUPCODE", SUPCODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, timeOut2);


                try {
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();

                    Log.i("Res", resultsRequestSOAP.toString());

                    //parsing JSON
                    String res = resultsRequestSOAP.toString();

                    JSONArray jsonarr = new JSONArray(res);
                    // Clearing before the refill makes a new supplier's POs replace the previous
                    // supplier's list instead of adding to it.
                    po_det.clear();

                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject jsonobj = jsonarr.getJSONObject(i);

                        String porYear = jsonobj.getString("PORYEAR");
                        String porNumb = jsonobj.getString("PORNUMB");
                        String sec = jsonobj.getString("SECT");

                        // The PO listener and the confirm handlers read the PO number back through
                        // getName and the year through getId.
                        po_det.add(new order_po_list(porYear, porNumb, sec));


                    }

                    // Setting a new adapter lets the spinner report its first PO as selected,
                    // which starts the PO detail load for that PO.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            STATLAY.setVisibility(View.VISIBLE);
                            ArrayAdapter<order_po_list> adapter = new ArrayAdapter<order_po_list>(orderstatus_update_test.this, android.R.layout.simple_spinner_item, po_det);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            SPIN_PO.setAdapter(adapter);
                        }
                    });

                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());

                    runOnUiThread(() -> new MaterialDialog.Builder(orderstatus_update_test.this)
                            .title("Production Status PO")
                            .content("No PO Is Pending For This Supplier")
                            .positiveText("OK")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                STATLAY.setVisibility(View.GONE);
                                dialog.cancel();
                            })
                            .show());

                }

            } catch (Exception e2) {
                Log.e("^^^^^^^", "Error2: " + e2.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();
        }
    }


    /**
     * Loads the three zone records for the selected PO and computes display dates and day counts
     * on the background thread. On the UI thread it shows each zone as finished or in progress,
     * picks CurrentZone, schedules the flashing timer and fills the PO header. Its onPostExecute
     * starts pplock after each load, whether the load succeeded or not.
     */
    private class polist_det extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(orderstatus_update_test.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Loading PO Details List ..");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // ANNOTATION Webservices

                final String NAMESPACE = "http://tempuri.org/";

                final String METHOD_NAME = "APP_ORDER_TRACK_POLIST_DET";

                final String URL = "http://orders.example/OrderService.asmx";

                final String SOAP_ACTION = "http://tempuri.org/APP_ORDER_TRACK_POLIST_DET";

                final int timeOut2 = 300000;

                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

                Request.addProperty("POYEAR", POYEAR);
                Request.addProperty("PONUMB", PONUMB);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, timeOut2);


                try {
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();

                    Log.i("Res", resultsRequestSOAP.toString());

                    //parsing JSON
                    String res = resultsRequestSOAP.toString();

                    // The response must be an array of at least three objects. Element 0 supplies
                    // the PO header fields and zone 1, and elements 1 and 2 supply zones 2 and 3.
                    // With fewer elements getJSONObject throws, which leads to the "Invalid PO"
                    // dialog.
                    JSONArray jsonarr = new JSONArray(res);


                    // CURRENTDATE is taken once, so all three day counts are measured from the
                    // same instant.
                    Date CURRENTDATE = Calendar.getInstance().getTime();

                    JSONObject jsonobj = jsonarr.getJSONObject(0);

                    ZNE1CHILD = jsonarr.getJSONObject(0);
                    ZNE2CHILD = jsonarr.getJSONObject(1);
                    ZNE3CHILD = jsonarr.getJSONObject(2);

                    STR_ZNEPOYEAR = jsonobj.getString("PORYEAR");
                    STR_ZNEPONUMB = jsonobj.getString("PORNUMB");
                    STR_ZNEPOQTY = jsonobj.getString("PORQTY");
                    STR_ZNEPOVAL = jsonobj.getString("PORVAL");
                    STR_ZNEPODUEDAYS = jsonobj.getString("ZNEDATE");
                    STR_GRPSRNO = jsonobj.getString("GRPSRNO");
                    PRDCODE = jsonobj.getString("PRDCODE");


                    Calendar PORCAL = Calendar.getInstance();

                    // Server timestamps are parsed as yyyy-MM-dd'T'HH:mm:ss and shown as
                    // dd-MMM-yyyy. Both formats here use the device's default locale and time
                    // zone, unlike updateLabel, which fixes US.
                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(jsonobj.getString("PORDATE"));
                    DateFormat fmtOut = new SimpleDateFormat("dd-MMM-yyyy");
                    PORCAL.setTime(date);
                    Date PORDATE = PORCAL.getTime();
                    STR_ZNEPODATE = fmtOut.format(PORDATE);

                    Calendar PORDCAL = Calendar.getInstance();
                    Date dateD = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(jsonobj.getString("POREDDT"));
                    DateFormat fmtOutD = new SimpleDateFormat("dd-MMM-yyyy");
                    PORDCAL.setTime(dateD);
                    Date PORDueDATE = PORDCAL.getTime();
                    STR_ZNEPOENDDATE = fmtOutD.format(PORDueDATE);


                    // Each zone's ZNESTAT drives the UI below. "F" shows the summary table, "N"
                    // shows the detail row, and any other value leaves that zone's layouts as they
                    // were.
                    ZNE1STAT = ZNE1CHILD.getString("ZNESTAT");
                    ZNE2STAT = ZNE2CHILD.getString("ZNESTAT");
                    ZNE3STAT = ZNE3CHILD.getString("ZNESTAT");


                    Calendar ZN1cal = Calendar.getInstance();
                    Date datez1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(ZNE1CHILD.getString("ZNEDATE"));
                    DateFormat fmtServiceSync = new SimpleDateFormat("dd-MMM-yyyy");
                    ZN1cal.setTime(datez1);
                    Date Zone1Date = ZN1cal.getTime();
                    ZNEDATE1 = fmtServiceSync.format(Zone1Date);
                    STR_ZNE1SUMENDDATE = ZNEDATE1;


                    // The difference is in milliseconds from now to the zone end date. Converting
                    // to days truncates toward zero, so 2.5 days ahead gives 2, half a day past
                    // gives 0, and 1.5 days past gives -1. The same number fills both the
                    // days-left label and the summary overdue field.
                    long diff1 = Zone1Date.getTime() - CURRENTDATE.getTime();

                    Log.i("ZONE 1 DAYS ", String.valueOf(TimeUnit.DAYS.convert(diff1,
                            TimeUnit.MILLISECONDS)));
                    ZNEDYS1 = String.valueOf(TimeUnit.DAYS.convert(diff1,
                            TimeUnit.MILLISECONDS));
                    STR_ZNE1SUMOVRDUE = ZNEDYS1;


                    Calendar ZN2cal = Calendar.getInstance();
                    Date datez2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(ZNE2CHILD.getString("ZNEDATE"));
                    DateFormat fmtServiceSync2 = new SimpleDateFormat("dd-MMM-yyyy");
                    ZN2cal.setTime(datez2);
                    Date Zone2Date = ZN2cal.getTime();
                    ZNEDATE2 = fmtServiceSync2.format(Zone2Date);
                    STR_ZNE2SUMENDDATE = ZNEDATE2;


                    long diff2 = Zone2Date.getTime() - CURRENTDATE.getTime();

                    Log.i("ZONE 2 DAYS ", String.valueOf(TimeUnit.DAYS.convert(diff2,
                            TimeUnit.MILLISECONDS)));
                    ZNEDYS2 = String.valueOf(TimeUnit.DAYS.convert(diff2,
                            TimeUnit.MILLISECONDS));
                    STR_ZNE2SUMOVRDUE = ZNEDYS2;

                    Calendar ZN3cal = Calendar.getInstance();
                    Date datez3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(ZNE3CHILD.getString("ZNEDATE"));
                    DateFormat fmtServiceSync3 = new SimpleDateFormat("dd-MMM-yyyy");
                    ZN3cal.setTime(datez3);
                    Date Zone3Date = ZN3cal.getTime();
                    ZNEDATE3 = fmtServiceSync3.format(Zone3Date);
                    STR_ZNE3SUMENDDATE = ZNEDATE3;

                    long diff3 = Zone3Date.getTime() - CURRENTDATE.getTime();

                    Log.i("ZONE 3 DAYS ", String.valueOf(TimeUnit.DAYS.convert(diff3,
                            TimeUnit.MILLISECONDS)));
                    ZNEDYS3 = String.valueOf(TimeUnit.DAYS.convert(diff3,
                            TimeUnit.MILLISECONDS));
                    STR_ZNE3SUMOVRDUE = ZNEDYS3;


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // contains matches the digit anywhere in GRPSRNO. Values such as "2",
                            // "4" or "12" all take the printing labels, and every other value
                            // takes the cutting labels.
                            if (STR_GRPSRNO.contains("2") || STR_GRPSRNO.contains("4")) {
                                //Check for Printing & Embroidering
                                TXT_ZN1.setText("Order Confirmation   ");
                                TXT_ZN2.setText("Printing & Embroidering   ");
                                TXT_ZN3.setText("Ready to Dispatch   ");

                            } else {
                                //Check for Cutting & Making
                                TXT_ZN1.setText("Order Confirmation    ");
                                TXT_ZN2.setText("Cutting & Making    ");
                                TXT_ZN3.setText("Ready to Dispatch    ");
                            }


                            // A finished zone 1 hides the silk card. Zone 2 is handled after this,
                            // so its own branch can still show the card again.
                            if (ZNE1STAT.equalsIgnoreCase("F")) {
                                ZNE1SUMLAY.setVisibility(View.VISIBLE);
                                ZNE1DETLAY.setVisibility(View.GONE);
                                cardSilkQty.setVisibility(View.GONE);
                                Calendar ZNE1FINCAL = Calendar.getInstance();
                                Date date = null;
                                // A missing or unparsable ZNEFIND leaves date null. The summary
                                // then shows an empty finish date instead of failing the whole
                                // load.
                                try {
                                    date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(ZNE1CHILD.getString("ZNEFIND"));
                                } catch (ParseException e) {

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                DateFormat fmtOut = new SimpleDateFormat("dd-MMM-yyyy");
                                if (date != null) {
                                    ZNE1FINCAL.setTime(date);
                                    Date PORDATE = ZNE1FINCAL.getTime();
                                    STR_ZNE1SUMFINDATE = fmtOut.format(PORDATE);
                                } else {
                                    STR_ZNE1SUMFINDATE = "";
                                }
                                ZNE1SUMFINDATE.setText(STR_ZNE1SUMFINDATE);
                                ZNE1SUMENDDATE.setText(STR_ZNE1SUMENDDATE);
                                ZNE1SUMOVRDUE.setText(STR_ZNE1SUMOVRDUE);
                            } else if (ZNE1STAT.equalsIgnoreCase("N")) {
                                ZNE1SUMLAY.setVisibility(View.GONE);
                                ZNE1DETLAY.setVisibility(View.VISIBLE);
                                TXT_ENDDATE1.setText("End Date : " + ZNEDATE1);
                                TXT_DYSLEFT1.setText("Days Left : " + ZNEDYS1);

                                // CurrentZone is set only while it is still 0. Because statuses
                                // are checked in order 1, 2, 3, it ends on the first zone marked
                                // "N": statuses F, N, N give zone 2, and F, F, F leave it at 0.
                                if (CurrentZone == 0) {
                                    CurrentZone = 1;
                                }

                            }


                            if (ZNE2STAT.equalsIgnoreCase("F")) {
                                // For a finished zone 2 on a PO whose ISSILK is SILKS, the silk
                                // quantity card replaces zone card 3. This task's dialog is
                                // dismissed first because GetQtyDetails' onPreExecute runs at once
                                // and overwrites the shared pDialog reference. After that, this
                                // task could no longer reach its own dialog.
                                if (ISSILK.equalsIgnoreCase("SILKS")) {
                                    pDialog.dismiss();
                                    new GetQtyDetails().execute();
                                    cardSilkQty.setVisibility(View.VISIBLE);
                                    ZNECARD3.setVisibility(View.GONE);
                                }

                                Calendar ZNE2FINCAL = Calendar.getInstance();
                                Date date = null;
                                try {
                                    date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(ZNE2CHILD.getString("ZNEFIND"));
                                } catch (ParseException e) {

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                DateFormat fmtOut = new SimpleDateFormat("dd-MMM-yyyy");
                                if (date != null) {
                                    ZNE2FINCAL.setTime(date);
                                    Date PORDATE = ZNE2FINCAL.getTime();
                                    STR_ZNE2SUMFINDATE = fmtOut.format(PORDATE);
                                } else {
                                    STR_ZNE2SUMFINDATE = "";
                                }

                                ZNE2SUMLAY.setVisibility(View.VISIBLE);
                                ZNE2DETLAY.setVisibility(View.GONE);

                                ZNE2SUMFINDATE.setText(STR_ZNE2SUMFINDATE);
                                ZNE2SUMENDDATE.setText(STR_ZNE2SUMENDDATE);
                                ZNE2SUMOVRDUE.setText(STR_ZNE2SUMOVRDUE);
                            } else if (ZNE2STAT.equalsIgnoreCase("N")) {
                                ZNE2SUMLAY.setVisibility(View.GONE);
                                ZNE2DETLAY.setVisibility(View.VISIBLE);
                                cardSilkQty.setVisibility(View.GONE);
                                TXT_ENDDATE2.setText("End Date : " + ZNEDATE2);
                                TXT_DYSLEFT2.setText("Days Left : " + ZNEDYS2);
                                if (CurrentZone == 0) {
                                    CurrentZone = 2;


                                }
                            }


                            // A finished zone 3 hides the silk card even if the zone 2 branch has
                            // just shown it. Card 3 keeps whatever visibility the zone 2 branch
                            // gave it.
                            if (ZNE3STAT.equalsIgnoreCase("F")) {
                                Calendar ZNE3FINCAL = Calendar.getInstance();
                                cardSilkQty.setVisibility(View.GONE);

                                Date date = null;
                                try {
                                    date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(ZNE3CHILD.getString("ZNEFIND"));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                DateFormat fmtOut = new SimpleDateFormat("dd-MMM-yyyy");
                                if (date != null) {
                                    ZNE3FINCAL.setTime(date);
                                    Date PORDATE = ZNE3FINCAL.getTime();
                                    STR_ZNE3SUMFINDATE = fmtOut.format(PORDATE);
                                } else {
                                    STR_ZNE3SUMFINDATE = "";
                                }
                                ZNE3SUMLAY.setVisibility(View.VISIBLE);
                                ZNE3DETLAY.setVisibility(View.GONE);
                                ZNE3SUMFINDATE.setText(STR_ZNE3SUMFINDATE);
                                ZNE3SUMENDDATE.setText(STR_ZNE3SUMENDDATE);
                                ZNE3SUMOVRDUE.setText(STR_ZNE3SUMOVRDUE);
                            } else if (ZNE3STAT.equalsIgnoreCase("N")) {
                                ZNE3SUMLAY.setVisibility(View.GONE);
                                ZNE3DETLAY.setVisibility(View.VISIBLE);
                                TXT_ENDDATE3.setText("End Date : " + ZNEDATE3);
                                TXT_DYSLEFT3.setText("Days Left : " + ZNEDYS3);
                                if (CurrentZone == 0) {
                                    CurrentZone = 3;
                                }
                            }


                            // One fresh task of each kind is made per load because a TimerTask can
                            // be scheduled only once. The previous timer is cancelled first, so
                            // its task stops flashing.
                            MyTimerTask1 orderCONFIRMATION = new MyTimerTask1();
                            MyTimerTask2 Cutting = new MyTimerTask2();
                            MyTimerTask3 RDS = new MyTimerTask3();
                            if (zoneTimer != null) {
                                zoneTimer.cancel();
                            }
                            Timer timer1 = new Timer();
                            zoneTimer = timer1;


                            // Only the current zone's task is scheduled, every 1000 ms starting
                            // now. The two unscheduled tasks are cancelled only to discard them,
                            // and the other two cards are reset to the primary colour. With
                            // CurrentZone 0 nothing is scheduled, and the confirm buttons keep
                            // their earlier visibility.
                            switch (CurrentZone) {

                                case 1:
                                    ZNE1CONFIRM.setVisibility(View.VISIBLE);
                                    ZNE2CONFIRM.setVisibility(View.GONE);
                                    ZNE3CONFIRM.setVisibility(View.GONE);
                                    timer1.schedule(orderCONFIRMATION, 0, 1000);
                                    Cutting.cancel();
                                    RDS.cancel();
                                    ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                                    ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));

                                    break;

                                case 2:
                                    ZNE1CONFIRM.setVisibility(View.GONE);
                                    ZNE2CONFIRM.setVisibility(View.VISIBLE);
                                    ZNE3CONFIRM.setVisibility(View.GONE);
                                    timer1.schedule(Cutting, 0, 1000);
                                    orderCONFIRMATION.cancel();
                                    RDS.cancel();
                                    ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                                    ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));

                                    break;
                                case 3:
                                    ZNE1CONFIRM.setVisibility(View.GONE);
                                    ZNE2CONFIRM.setVisibility(View.GONE);
                                    ZNE3CONFIRM.setVisibility(View.VISIBLE);
                                    timer1.schedule(RDS, 0, 1000);
                                    orderCONFIRMATION.cancel();
                                    Cutting.cancel();
                                    ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                                    ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                                    break;
                            }


                            // The header labels are filled after the zone layouts on every
                            // successful load, using the values read from element 0.
                            ZNEPODATE.setText("PO Date : " + STR_ZNEPODATE);
                            ZNEPOENDDATE.setText("PO End Due Date : " + STR_ZNEPOENDDATE);
                            ZNEPOYEAR.setText("PO Year : " + STR_ZNEPOYEAR);
                            ZNEPONUMB.setText("PO NUM : " + STR_ZNEPONUMB);
                            ZNEPOQTY.setText("QTY : " + STR_ZNEPOQTY);
                            ZNEPOVAL.setText("VAL : " + STR_ZNEPOVAL);

                        }
                    });


                } catch (final Exception e) {
                    // A failure in the call, the parse or the date handling lands here and shows
                    // the "Invalid PO" dialog; confirming it hides the status area. Fields
                    // assigned before the failure keep their new values.
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(orderstatus_update_test.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialog.setTitle("Production Status Error ");
                            alertDialog.setMessage("Invalid PO Try Another PO");
                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {


                                            STATLAY.setVisibility(View.GONE);
                                            dialog.cancel();

                                        }
                                    }).show();


                        }
                    });

                }

            } catch (Exception e2) {
                Log.e("^^^^^^^", "Error2: " + e2.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();

            // pplock runs after each detail load with the same POYEAR and PONUMB, so the zone 2
            // lock check follows the PO just loaded.
            new pplock().execute();

        }
    }


    /**
     * Timer tasks run on the Timer's own thread, so each tick posts its colour change to the UI
     * thread. Card 1 shows the primary colour on even seconds and the danger colour on odd
     * seconds, which produces a one-second flash. Once CurrentZone is no longer 1, each tick
     * restores the primary colour.
     */
    private class MyTimerTask1 extends TimerTask {
        @Override
        public void run() {

            orderstatus_update_test.this.runOnUiThread(new Runnable() {
                public void run() {
                    Calendar cal = Calendar.getInstance();

                    if (CurrentZone == 1) {

                        if (cal.get(Calendar.SECOND) % 2 == 0) {
                            ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                        } else {
                            ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                        }

                    } else {
                        ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                    }

                }
            });

        }
    }

    /**
     * Flashes card 2 the same way as MyTimerTask1 while CurrentZone is 2, and restores the primary
     * colour otherwise.
     */
    private class MyTimerTask2 extends TimerTask {
        @Override
        public void run() {

            orderstatus_update_test.this.runOnUiThread(new Runnable() {
                public void run() {
                    Calendar cal = Calendar.getInstance();

                    if (CurrentZone == 2) {

                        if (cal.get(Calendar.SECOND) % 2 == 0) {
                            ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                        } else {
                            ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                        }

                    } else {
                        ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                    }

                }
            });

        }
    }


    /**
     * Flashes card 3 the same way while CurrentZone is 3, and restores the primary colour
     * otherwise.
     */
    private class MyTimerTask3 extends TimerTask {
        @Override
        public void run() {

            orderstatus_update_test.this.runOnUiThread(new Runnable() {
                public void run() {
                    Calendar cal = Calendar.getInstance();
                    if (CurrentZone == 3) {

                        if (cal.get(Calendar.SECOND) % 2 == 0) {
                            ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                        } else {
                            ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                        }

                    } else {
                        ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                    }

                }
            });

        }
    }


    /**
     * Sends a zone confirmation for one PO; its arguments are PO number, PO year and zone number,
     * in that order. On Success 1 it offers to restart this screen, and on any other Success it
     * shows the server's Msg. A transport or parse failure shows a generic retry toast.
     */
    public class SubmitStatus extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Unlike the other tasks' progress dialogs, this one is given the dark device-default
            // theme.
            pDialog = new ProgressDialog(orderstatus_update_test.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Submiting Status Change");
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... F_YEAR) {

            String result = null;

            try {

                // ANNOTATION Webservices

                final String NAMESPACE = "http://tempuri.org/";

                final String METHOD_NAME = "APP_ZONE_TRACK_CONFIRM_STATUS";

                final String URL = "http://orders.example/OrderService.asmx";

                final String SOAP_ACTION = "http://tempuri.org/APP_ZONE_TRACK_CONFIRM_STATUS";


                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("PORNUMB", F_YEAR[0]);
                Request.addProperty("PORYEAR", F_YEAR[1]);
                Request.addProperty("ZONE", F_YEAR[2]);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", resultsRequestSOAP.toString());

                result = resultsRequestSOAP.toString();
                //parsing JSON

                JSONObject jsonobj = new JSONObject(result);
                // The response must be a JSON object with an integer Success and a string Msg. A
                // missing key throws and falls through to the generic failure toast.
                int succ = jsonobj.getInt("Success");
                String mess = jsonobj.getString("Msg");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + mess);

                if (succ == 1) {

                    runOnUiThread(() -> new MaterialDialog.Builder(orderstatus_update_test.this)
                            .title("Production Status")
                            .content("Status updated Successfully")
                            .positiveText("OK")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {

                                // CLEAR_TASK together with CLEAR_TOP replaces the whole task with
                                // a new instance of this screen. The supplier list then reloads,
                                // and the saved "znepos" position selects the same supplier again.
                                Intent intent = new Intent(orderstatus_update_test.this, orderstatus_update_test.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);


                                dialog.cancel();


                            })
                            .show());

                } else {
                    runOnUiThread(() -> Toast.makeText(orderstatus_update_test.this, mess, Toast.LENGTH_LONG).show());
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                orderstatus_update_test.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(orderstatus_update_test.this, "Status update failed. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return result;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.cancel();
        }
    }


    /**
     * Posts the ready quantities built by CreateJson as the JDATA string. It shows no progress
     * dialog, and a Success other than 1 produces no message.
     */
    public class QtySubmit extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                final String NAMESPACE = "http://tempuri.org/";

                final String METHOD_NAME = "SILKPOLISTSubmit";

                final String URL = "http://orders.example/OrderService.asmx";

                final String SOAP_ACTION = "http://tempuri.org/SILKPOLISTSubmit";


                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                // josnArray is read here when the request is built. CreateJson starts this task
                // only after its loop has finished filling the array.
                Request.addProperty("JDATA", josnArray.toString());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", resultsRequestSOAP.toString());

                String res = resultsRequestSOAP.toString();
                JSONObject jsonobj = new JSONObject(res);

                int succ = jsonobj.getInt("Success");
                String mess = jsonobj.getString("Msg");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + mess);
                // On Success 1, the same confirm-and-restart dialog as SubmitStatus is shown.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MaterialDialog.Builder(orderstatus_update_test.this)
                                    .title("Production Status")
                                    .content("Status updated Successfully")
                                    .positiveText("OK")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .onPositive((dialog, which) -> {

                                        Intent intent = new Intent(orderstatus_update_test.this, orderstatus_update_test.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);


                                        dialog.cancel();


                                    })
                                    .show();
                        }
                    });


                }


            } catch (Exception e) {
                Log.e("SILKPOLISTSubmit", String.valueOf(e));
                runOnUiThread(() -> Toast.makeText(orderstatus_update_test.this, "Ready quantities were not saved. Please try again.", Toast.LENGTH_LONG).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }


    /**
     * Loads the per-item quantity rows for the selected PO into the silk card. Rows are built in a
     * new list off the main thread and swapped into qtyLIST on the UI thread, so the adapter's
     * backing list changes only on the main thread.
     */
    public class GetQtyDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(orderstatus_update_test.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Loading PO qty list");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                final String NAMESPACE = "http://tempuri.org/";

                final String METHOD_NAME = "SILKPOLIST";

                final String URL = "http://orders.example/OrderService.asmx";

                final String SOAP_ACTION = "http://tempuri.org/SILKPOLIST";


                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("PORYEAR", POYEAR);
                Request.addProperty("PORNUMB", PONUMB);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", resultsRequestSOAP.toString());

                //parsing JSON

                String res = resultsRequestSOAP.toString();

                JSONArray jsonarr = new JSONArray(res);

                final ArrayList<QtyModel> newQtyList = new ArrayList<QtyModel>();

                // An exactly empty array means there are no rows. The list is cleared, card 3 is
                // shown again and the silk card is hidden.
                if (res.equalsIgnoreCase("[]") || res.equalsIgnoreCase("]")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qtyLIST.clear();
                            if (qtyADAPTER != null) {
                                qtyADAPTER.notifyDataSetChanged();
                            }
                            ZNECARD3.setVisibility(View.VISIBLE);
                            cardSilkQty.setVisibility(View.GONE);

                        }
                    });
                } else {

                    for (int i = 0; i < jsonarr.length(); i++) {
                        QtyModel qtyModel = new QtyModel();
                        JSONObject jsonobj = jsonarr.getJSONObject(i);
                        // org.json keys are case-sensitive, and this response mixes lower-case
                        // keys such as poryear with PORQTY, PORVAL and PenQty. Each key must
                        // therefore be spelled exactly as the service sends it.
                        String PORYEAR = jsonobj.getString("poryear");
                        String PORNUMB = jsonobj.getString("pornumb");
                        String PORSRNO = jsonobj.getString("porsrno");
                        String PRDCODE = jsonobj.getString("prdcode");
                        String PORPRAT = jsonobj.getString("porprat");
                        String PORDESG = jsonobj.getString("pordesg");
                        String PORQTY = jsonobj.getString("PORQTY");
                        String PORVAL = jsonobj.getString("PORVAL");
                        // This local SUPCODE only fills the row model. CreateJson sends the
                        // SUPCODE field taken from the supplier spinner instead.
                        String SUPCODE = jsonobj.getString("supcode");
                        String PenQty = jsonobj.getString("PenQty");

                        qtyModel.setPORYEAR(PORYEAR);
                        qtyModel.setPORNUMB(PORNUMB);
                        qtyModel.setPORSRNO(PORSRNO);
                        qtyModel.setPRDCODE(PRDCODE);
                        qtyModel.setPORPRAT(PORPRAT);
                        qtyModel.setPORDESG(PORDESG);
                        qtyModel.setPORQTY(PORQTY);
                        qtyModel.setPORVAL(PORVAL);
                        qtyModel.setSUPCODE(SUPCODE);
                        qtyModel.setPenQty(PenQty);
                        // Each row starts unchecked with a ready quantity of 0, so nothing is
                        // submitted until the user checks rows individually or uses the check-all
                        // box.
                        qtyModel.setRdyQty("0");
                        qtyModel.setCHECK(0);

                        newQtyList.add(qtyModel);

                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            qtyLIST.clear();
                            qtyLIST.addAll(newQtyList);
                            // PRDCODE here is the field set from the PO detail response, not one
                            // of the per-row prdcode values.
                            qtyPrdCode.setText(PRDCODE);

                            // The adapter wraps qtyLIST itself, so the allCheck listener's
                            // in-place edits appear once it calls notifyDataSetChanged.
                            qtyADAPTER = new QtyAdapter(orderstatus_update_test.this, R.layout.oder_tracking_statusupdate_test, qtyLIST);
                            qtyList.setAdapter(qtyADAPTER);
                            // The height is set after the adapter is attached, because the
                            // measurement reads the rows through that adapter.
                            setListViewHeightBasedOnChildren(qtyList);

                            // This closes the dialog that this task's onPreExecute created, once
                            // the rows are on screen.
                            pDialog.dismiss();

                        }
                    });
                }

            } catch (Exception e) {
                Log.e("SILKPOLIST", String.valueOf(e));
                pDialog.dismiss();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Asks the service for the pre-production lock state of POYEAR and PONUMB and stores the
     * returned Success as text in PPLOCK. A failed call sets PPLOCK to null, which blocks the zone
     * 2 confirm.
     */
    private class pplock extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(orderstatus_update_test.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Getting Ready ..");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            String result = null;

            try {

                // ANNOTATION Webservices

                final String NAMESPACE = "http://tempuri.org/";

                final String METHOD_NAME = "APP_PP_LOCK_ZONE";

                final String URL = "http://orders.example/OrderService.asmx";

                final String SOAP_ACTION = "http://tempuri.org/APP_PP_LOCK_ZONE";


                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("POYEAR", POYEAR);
                Request.addProperty("PONUMB", PONUMB);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", resultsRequestSOAP.toString());

                //parsing JSON

                String res = resultsRequestSOAP.toString();

                JSONObject jsonobj = new JSONObject(res);


                int succ = jsonobj.getInt("Success");
                String mess = jsonobj.getString("Msg");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + mess);


                // Success 1 becomes "1", which the zone 2 confirm compares with equalsIgnoreCase.
                // Success 0, for example, becomes "0" and shows the pre-production warning
                // instead.
                PPLOCK = String.valueOf(succ);


            } catch (Exception e2) {
                Log.e("^^^^^^^", "Error2: " + e2.getMessage());
                PPLOCK = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.cancel();


        }
    }


}
