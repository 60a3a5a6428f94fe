/*
 * Drives a production-status screen where a supplier is picked, then one of its purchase orders,
 * and the order's three zones are shown and confirmed through SOAP calls whose string replies are
 * parsed as JSON. Choosing a supplier loads its POs. Choosing a PO runs polist_det, which fills
 * the header and zone panels and sets CurrentZone to the first zone whose status is N; it then
 * runs pplock, which stores the flag that gates the zone-2 confirm. A Timer blinks the current
 * zone's card each second, and each confirm button posts a zone code through SubmitStatus and
 * reopens the activity on success. When zone 2 is finished and the PO's ISSILK value is SILKS, a
 * per-line quantity list is loaded, edited and posted as a JSON array, with every network task
 * running off the UI thread, writing shared activity fields and handing UI work back through
 * runOnUiThread.
 */
package com.tcs.it.ordertracking;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
 * Keeps all screen state in fields shared by the listeners and the inner AsyncTask and TimerTask
 * classes. The tasks read PONUMB, POYEAR and SUPCODE as set by the most recent spinner selection,
 * so they must start after those fields are assigned.
 */
public class orderstatus_update extends AppCompatActivity {

    /**
     * Usrcode and type come from preferences and go into the supplier-list request. PONUMB and
     * POYEAR hold the selected PO's name and id, and SUPCODE the selected supplier's id. PPLOCK
     * holds the pplock reply as text, or null after a failed call.
     */
    private String Usrcode, type, PONUMB, POYEAR, SUPCODE, ISSILK, PPLOCK;
    private SearchableSpinner SPIN_SUPPLIER, SPIN_PO;
    private TextView ZNEPOYEAR, ZNEPONUMB, ZNEPOQTY, qtyDate,
            ZNEPOVAL, ZNEPODATE, ZNEPOENDDATE, TXT_ZN1, TXT_ZN2, TXT_ZN3, TXT_DYSLEFT1, TXT_DYSLEFT2, TXT_DYSLEFT3, TXT_ENDDATE1, TXT_ENDDATE2, TXT_ENDDATE3,
            ZNE1SUMENDDATE, ZNE1SUMFINDATE, ZNE1SUMOVRDUE, ZNE2SUMENDDATE, ZNE2SUMFINDATE, ZNE2SUMOVRDUE, ZNE3SUMENDDATE, ZNE3SUMFINDATE, ZNE3SUMOVRDUE;

    /**
     * Text copies of reply values, filled on the background thread in polist_det and read later
     * inside its runOnUiThread block. The ZNEDYS values are whole-day differences from now to each
     * zone date.
     */
    private String ZNEDATE1, ZNEDYS1, ZNEDATE2, ZNEDYS2, ZNEDATE3, ZNEDYS3, STR_ZNEPOYEAR, STR_ZNEPONUMB, STR_ZNEPOQTY, STR_ZNEPOVAL, STR_ZNEPOENDDATE,
            STR_ZNE1SUMENDDATE, STR_ZNE1SUMFINDATE, STR_ZNE1SUMOVRDUE, STR_ZNE2SUMENDDATE, STR_ZNE2SUMFINDATE, STR_ZNE2SUMOVRDUE, STR_ZNE3SUMENDDATE,
            STR_ZNE3SUMFINDATE, STR_ZNE3SUMOVRDUE, STR_ZNEPODATE, ZNE1STAT, ZNE2STAT, ZNE3STAT, STR_GRPSRNO;
    private TableLayout ZNE1SUMLAY, ZNE2SUMLAY, ZNE3SUMLAY, ZNE1DETLAY, ZNE2DETLAY, ZNE3DETLAY;
    private CardView ZNECARD1, ZNECARD2, ZNECARD3, cardSilkQty;
    private ScrollView STATLAY;
    /**
     * Built by CreateJson and read by QtySubmit. It is replaced on every submit, so QtySubmit
     * posts whatever array the latest CreateJson call produced.
     */
    private JSONArray josnArray;
    private BootstrapButton ZNE1CONFIRM, ZNE2CONFIRM, ZNE3CONFIRM;
    /**
     * Elements 0, 1 and 2 of the PO detail reply, one per zone. Element 0 also carries the PO
     * header fields.
     */
    private JSONObject ZNE1CHILD, ZNE2CHILD, ZNE3CHILD;
    private order_po_list selectedPO;
    private List<order_po_list> po_det = new ArrayList<>();
    /**
     * 0 means no open zone has been found yet. polist_det sets it to the first zone, in the order
     * 1, 2, 3, whose status is N. The timer tasks and the confirm-button switch read it.
     */
    private int CurrentZone = 0;
    private List<SupPlierAdapTer> supLIST = new ArrayList<>();
    private SupPlierAdapTer selectedSupplier;
    private ArrayAdapter<SupPlierAdapTer> SUPLISTADAPTER;
    /**
     * Shared by every loading task. Each onPreExecute replaces it, so a later cancel or dismiss
     * acts on whichever dialog was created last.
     */
    private ProgressDialog pDialog;
    private Calendar myCalendar = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;
    private ListView qtyList;
    private List<QtyModel> list = new ArrayList<>();
    /**
     * Backing list for the quantity ListView. allCheck and CreateJson read and change its rows,
     * and GetQtyDetails refills it in place on the UI thread.
     */
    private ArrayList<QtyModel> qtyLIST = new ArrayList<>();
    private QtyAdapter qtyADAPTER;
    private String fromVaildDate, toVaildDate;
    /**
     * At most one Timer is kept. polist_det cancels the previous one before it schedules a new
     * one, and onDestroy cancels it so no blink posts run after the screen is gone.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oder_tracking_statusupdate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Production Status");
        // Supplier code and user type are read once here from the PREF preferences. Both default
        // to the empty string when missing and are sent as CODE and TYPE by GETSupLIST.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Usrcode = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");
        SPIN_PO = findViewById(R.id.spin_statselectpo);
        TXT_ZN1 = findViewById(R.id.text_zn1);
        qtyDate = findViewById(R.id.qtyDate);
        TXT_ZN2 = findViewById(R.id.text_zn2);
        TXT_ZN3 = findViewById(R.id.text_zn3);
        CheckBox allCheck = findViewById(R.id.allCheck);
        TableRow trQtyDate = findViewById(R.id.trQtyDate);
        qtyList = findViewById(R.id.qtyList);

        TXT_ENDDATE1 = findViewById(R.id.stat_zne1_enddate);
        TXT_ENDDATE2 = findViewById(R.id.stat_zne2_enddate);
        TXT_ENDDATE3 = findViewById(R.id.stat_zne3_enddate);
        TXT_DYSLEFT1 = findViewById(R.id.stat_zne1_daysleft);
        TXT_DYSLEFT2 = findViewById(R.id.stat_zne2_daysleft);
        TXT_DYSLEFT3 = findViewById(R.id.stat_zne3_daysleft);
        STATLAY = findViewById(R.id.status_lay);
        ZNECARD1 = findViewById(R.id.card_zne1);
        ZNECARD2 = findViewById(R.id.card_zne2);
        ZNECARD3 = findViewById(R.id.card_zne3);
        LinearLayout po_det = findViewById(R.id.lay_statpodetails);
        BootstrapButton silkQtySubmit = findViewById(R.id.silkQtySubmit);

        SPIN_SUPPLIER = findViewById(R.id.spin_statselectsupplier);
        ZNEPOYEAR = findViewById(R.id.zone_txt_statpoyear);
        ZNEPONUMB = findViewById(R.id.zone_txt_statponum);
        ZNEPOQTY = findViewById(R.id.zone_txt_statpoqty);
        ZNEPOVAL = findViewById(R.id.zone_txt_statpoval);
        ZNEPODATE = findViewById(R.id.zone_txt_statpodate);
        ZNEPOENDDATE = findViewById(R.id.zone_txt_statduedate);


        ZNE1SUMENDDATE = findViewById(R.id.zone1sumenddate);
        ZNE2SUMENDDATE = findViewById(R.id.zone2sumenddate);
        ZNE3SUMENDDATE = findViewById(R.id.zone3sumenddate);
        ZNE1SUMFINDATE = findViewById(R.id.zone1sumfinishdate);
        ZNE2SUMFINDATE = findViewById(R.id.zone2sumfinishdate);
        ZNE3SUMFINDATE = findViewById(R.id.zone3sumfinishdate);
        ZNE1SUMOVRDUE = findViewById(R.id.zone1sumovrdue);
        ZNE2SUMOVRDUE = findViewById(R.id.zone2sumovrdue);
        ZNE3SUMOVRDUE = findViewById(R.id.zone3sumovrdue);

        ZNE1SUMLAY = findViewById(R.id.zone1sumlay);
        ZNE1DETLAY = findViewById(R.id.zone1detlay);

        ZNE2SUMLAY = findViewById(R.id.zone2sumlay);
        ZNE2DETLAY = findViewById(R.id.zone2detlay);

        ZNE3SUMLAY = findViewById(R.id.zone3sumlay);
        ZNE3DETLAY = findViewById(R.id.zone3detlay);

        ZNE1CONFIRM = findViewById(R.id.stat_zne1_btnConfirm);
        ZNE2CONFIRM = findViewById(R.id.stat_zne2_btnConfirm);
        ZNE3CONFIRM = findViewById(R.id.stat_zne3_btnConfirm);

        cardSilkQty = findViewById(R.id.cardSilkQty);
        // The silk quantity card stays hidden until polist_det finds zone 2 finished for a PO
        // whose ISSILK is SILKS.
        cardSilkQty.setVisibility(View.GONE);


        // Zone-1 confirm re-reads the spinner's current PO rather than trusting earlier fields. It
        // sends zone code 6 when ISSILK is ZF or ZSF, in any letter case, and code 1 otherwise.
        ZNE1CONFIRM.setOnClickListener(v -> {
            selectedPO = (order_po_list) SPIN_PO.getSelectedItem();
            PONUMB = selectedPO.getName();
            POYEAR = selectedPO.getId();
            String str_issilk = selectedPO.getISSILK();

            if (str_issilk.equalsIgnoreCase("ZF") || str_issilk.equalsIgnoreCase("ZSF")) {
                new SubmitStatus().execute(PONUMB, POYEAR, "6");
            } else {
                new SubmitStatus().execute(PONUMB, POYEAR, "1");
            }

        });
        // Zone 2 can be confirmed only when the last pplock call returned Success 1. PPLOCK is
        // null after a failed call and holds another digit otherwise, and both cases fall to the
        // red snackbar instead.
        ZNE2CONFIRM.setOnClickListener(v -> {
            selectedPO = (order_po_list) SPIN_PO.getSelectedItem();
            PONUMB = selectedPO.getName();
            POYEAR = selectedPO.getId();
            if ("1".equalsIgnoreCase(PPLOCK)) {
                new SubmitStatus().execute(PONUMB, POYEAR, "2");
            } else {
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), "First Complete Your Pre Production Sample Entry!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.RED);
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                // The 5000 ms duration replaces the LENGTH_SHORT passed to make, so the warning
                // stays up for five seconds.
                snackbar.setDuration(5000);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }

        });
        // Zone 3 has no precondition here. It always sends code 3 for the PO currently in the
        // spinner.
        ZNE3CONFIRM.setOnClickListener(v -> {
            selectedPO = (order_po_list) SPIN_PO.getSelectedItem();
            PONUMB = selectedPO.getName();
            POYEAR = selectedPO.getId();
            new SubmitStatus().execute(PONUMB, POYEAR, "3");
        });


        // Loading starts with the supplier list. Once it is in, selection events from the supplier
        // spinner start po_list, and PO selections in turn start polist_det.
        new GETSupLIST().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each supplier selection stores its position under znepos so GETSupLIST can
                // restore it on the next load, and then reloads that supplier's POs on the thread
                // pool.
                selectedSupplier = (SupPlierAdapTer) SPIN_SUPPLIER.getSelectedItem();
                SUPCODE = selectedSupplier.getId();
                selectedSupplier.getName();
                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("znepos", String.valueOf(i));
                // commit writes synchronously, so the position is saved before the PO request
                // starts.
                Var.editor.commit();
                new po_list().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The status panel stays hidden until a PO list arrives or a PO is picked.
        STATLAY.setVisibility(View.GONE);
        SPIN_PO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a PO resets all three cards to the primary colour and CurrentZone to 0
                // before polist_det runs. The zone chosen and the blink shown therefore come only
                // from the new PO's reply.
                selectedPO = (order_po_list) SPIN_PO.getSelectedItem();
                PONUMB = selectedPO.getName();
                POYEAR = selectedPO.getId();
                ISSILK = selectedPO.getISSILK();
                STATLAY.setVisibility(View.VISIBLE);
                ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                CurrentZone = 0;
                new polist_det().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Checking fills every unchecked row with its remaining quantity, PORQTY minus PenQty (100
        // minus 40 gives 60), while rows already checked keep what was typed. Unchecking clears
        // every row's check and sets its ready quantity back to 0. With an empty list the loops do
        // nothing, so the adapter is not touched before GetQtyDetails has created it.
        allCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                for (int x = 0; x < qtyLIST.size(); x++) {
                    if (qtyLIST.get(x).getCHECK() == 0) {
                        qtyLIST.get(x).setCHECK(1);
                        int remainingQty = Integer.parseInt(qtyLIST.get(x).getPORQTY()) - Integer.parseInt(qtyLIST.get(x).getPenQty());
                        qtyLIST.get(x).setRdyQty(String.valueOf(remainingQty));
                    }
                    qtyADAPTER.notifyDataSetChanged();
                }
            } else {
                for (int x = 0; x < qtyLIST.size(); x++) {
                    qtyLIST.get(x).setCHECK(0);
                    qtyLIST.get(x).setRdyQty("0");
                    qtyADAPTER.notifyDataSetChanged();
                }
            }
        });
        // The picked day is written into myCalendar, which also seeds the next picker. It is then
        // shown as the text that CreateJson later sends as DESDATE.
        DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };
        // The picker opens on the date last stored in myCalendar, which starts as the current day.
        trQtyDate.setOnClickListener(v -> {
            datePickerDialog = new DatePickerDialog(orderstatus_update.this,
                    date, myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // The minimum is set one second before now, so today itself stays selectable while
            // earlier days are blocked.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        });
        silkQtySubmit.setOnClickListener(v -> {
            // Submitting needs a dispatch date. An empty label text means only the toast is shown
            // and nothing is built.
            if (!qtyDate.getText().toString().equalsIgnoreCase("") && !TextUtils.isEmpty(qtyDate.getText().toString()))
                CreateJson();
            else Toast.makeText(orderstatus_update.this, "Please Choose dispatch date", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Formats with Locale.US, so the month abbreviation is English whatever the device language.
     * This exact text is what the server receives as DESDATE.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        qtyDate.setText(sdf.format(myCalendar.getTime()));
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * Builds one JSON object per checked row and starts QtySubmit only when at least one row was
     * added. Any checked row with ready quantity 0, or whose pending plus ready quantity exceeds
     * its total, shows a toast and returns without sending anything, even for the valid rows.
     * Example: total 100, pending 40 and ready 30 give DPORQTY 70 and BPORQTY 30; a ready quantity
     * of 70 would give 110 and be refused.
     */
    public void CreateJson() {
        josnArray = null;
        josnArray = new JSONArray();
        JSONObject j;
        try {
            for (int x = 0; x < qtyLIST.size(); x++) {
                if (qtyLIST.get(x).getCHECK() == 1) {
                    // parseInt throws on empty or non-numeric text. That lands in the catch below,
                    // which only logs, so nothing is submitted.
                    int penQty = Integer.parseInt(qtyLIST.get(x).getPenQty());
                    int rdyQty = Integer.parseInt(qtyLIST.get(x).getRdyQty());
                    if (rdyQty == 0) {
                        Toast.makeText(this, "Please enter Ready Qty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int tPORQTY = Integer.parseInt(qtyLIST.get(x).getPORQTY());

                    int dPORQTY = penQty + rdyQty;
                    int bPORQTY = tPORQTY - dPORQTY;
                    if (tPORQTY < dPORQTY) {
                        Toast.makeText(this, "Ready Qty is higher than total Qty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    j = new JSONObject();
                    // TPORQTY is sent as the row's original text, while DPORQTY and BPORQTY are
                    // sent as numbers.
                    j.put("PORYEAR", POYEAR);
                    j.put("PORNUMB", PONUMB);
                    j.put("PORSRNO", qtyLIST.get(x).getPORSRNO());
                    j.put("SUPCODE", SUPCODE);
                    j.put("PRDCODE", qtyLIST.get(x).getPRDCODE());
                    j.put("DESNUMB", qtyLIST.get(x).getPORDESG());
                    j.put("TPORQTY", qtyLIST.get(x).getPORQTY());
                    j.put("DPORQTY", dPORQTY);
                    j.put("BPORQTY", bPORQTY);
                    j.put("DESDATE", qtyDate.getText().toString());
                    josnArray.put(j);
                }
            }

            if (josnArray.length() > 0) {
                new QtySubmit().execute();
            }
            Log.e("JSON", josnArray.toString());
        } catch (Exception e) {
            Log.e("JsonArray", String.valueOf(e));
        }
    }

    /**
     * Fetches the suppliers for the stored code and type and fills SPIN_SUPPLIER. The reply text
     * must be a JSON array of objects with SCODE and SNAME. An empty array instead shows a dialog
     * that returns to NavigationMenu and finishes this screen.
     */
    private class GETSupLIST extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(orderstatus_update.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Loading Supplier List ..");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Each call in this class uses a SOAP 1.1 envelope with dotNet set, so ksoap2
                // encodes the request in the style a .NET service expects. The transport timeout
                // is 300000 ms, or five minutes, and the reply is read as a single primitive
                // string that holds JSON.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ORDER_TRACK_SUPLIST_STATUS");
                request.addProperty("CODE", Usrcode);
                request.addProperty("TYPE", type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_ORDER_TRACK_SUPLIST_STATUS", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String RES = response.toString();
                try {
                    JSONArray jsonArray = new JSONArray(RES);
                    // supLIST is reused across loads, so it is cleared before the new rows are
                    // added.
                    supLIST.clear();
                    for (int x = 0; x < jsonArray.length(); x++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(x);
                        // replace swaps every occurrence of the text null inside the value for 0,
                        // so a JSON null read as the string null becomes 0.
                        String SCODE = jsonObject1.getString("SCODE").replace("null", "0");
                        String SNAME = jsonObject1.getString("SNAME").replace("null", "0");
                        supLIST.add(new SupPlierAdapTer(SCODE, SNAME));
                    }
                    runOnUiThread(() -> {
                        // The reply text decides the empty case even though parsing already
                        // succeeded. On a [] reply the user goes back to NavigationMenu and this
                        // activity finishes.
                        if (RES.equalsIgnoreCase("[]")) {
                            new MaterialDialog.Builder(orderstatus_update.this)
                                    .title("Production Status Supplier")
                                    .content("No Supplier Is Pending For Production Status")
                                    .positiveText("OK")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .onPositive((dialog, which) -> {
                                        Intent intent = new Intent(orderstatus_update.this, NavigationMenu.class);
                                        startActivity(intent);
                                        dialog.cancel();
                                        finish();
                                    })
                                    .show();
                        } else {
                            // The closed spinner shows rows through spinner_item and the open list
                            // through the platform dropdown row. ArrayAdapter takes each row's
                            // text from the item's toString.
                            SUPLISTADAPTER = new ArrayAdapter<>(
                                    orderstatus_update.this, R.layout.spinner_item, supLIST);
                            SUPLISTADAPTER
                                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            SUPLISTADAPTER.notifyDataSetChanged();
                            SPIN_SUPPLIER.setTitle("Select Supplier");
                            SPIN_SUPPLIER.setAdapter(SUPLISTADAPTER);
                            // Restores the last chosen supplier position saved under znepos,
                            // defaulting to 0. The preference stores it as text, which is why
                            // parseInt is needed.
                            SPIN_SUPPLIER.setSelection(Integer.parseInt(Var.share.getString("znepos", "0")));
                        }
                    });

                } catch (Exception e) {

                    // When parsing fails, the dialog appears only if the reply text is exactly [].
                    // It then returns to NavigationMenu without finishing this activity. Any other
                    // failure shows nothing.
                    if (RES.equalsIgnoreCase("[]")) {
                        runOnUiThread(() -> {

                            new MaterialDialog.Builder(orderstatus_update.this)
                                    .title("Production Status Supplier")
                                    .content("No Supplier Is Pending For Production Status")
                                    .positiveText("OK")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .onPositive((dialog, which) -> {
                                        Intent intent = new Intent(orderstatus_update.this, NavigationMenu.class);
                                        startActivity(intent);
                                        dialog.cancel();
                                    })
                                    .show();
                        });
                    }
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                STATLAY.setVisibility(View.GONE);

            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Closes the dialog currently held in pDialog. doInBackground catches its own errors
            // and always returns null, so this runs on every outcome.
            pDialog.cancel();
        }
    }


    /**
     * Fetches the POs of the supplier in SUPCODE and puts them in SPIN_PO. Each reply object
     * passes PORYEAR, PORNUMB and SECT to order_po_list, in that order.
     */
    private class po_list extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(orderstatus_update.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Loading PO List ..");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ORDER_TRACK_POLIST");
                request.addProperty("SUPCODE", SUPCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_ORDER_TRACK_POLIST", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String RES = response.toString();
                JSONArray jsonArray = new JSONArray(RES);
                // po_det is cleared before it is refilled. An empty array gives an empty spinner
                // and no dialog, because the no-PO dialog below is shown only when something in
                // this block throws.
                po_det.clear();

                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(x);
                    String porYear = jsonObject1.getString("PORYEAR");
                    String porNumb = jsonObject1.getString("PORNUMB");
                    String sect = jsonObject1.getString("SECT");
                    po_det.add(new order_po_list(porYear, porNumb, sect));
                }
                runOnUiThread(() -> {
                    STATLAY.setVisibility(View.VISIBLE);
                    ArrayAdapter<order_po_list> podetails = new ArrayAdapter<>(
                            orderstatus_update.this, android.R.layout.simple_spinner_item, po_det);
                    podetails.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SPIN_PO.setAdapter(podetails);
                });
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                // Any failure, such as a network error or a reply that is not a JSON array, shows
                // the no-PO dialog, and OK hides the status panel.
                runOnUiThread(() -> new MaterialDialog.Builder(orderstatus_update.this)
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

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();
        }
    }

    /**
     * Loads the selected PO's three zone records and renders them. All parsing happens on the
     * background thread into fields, and any exception shows the Invalid PO dialog instead of a
     * partial render. onPostExecute always chains pplock, so PPLOCK is refreshed for every PO
     * load, even a failed one.
     */
    private class polist_det extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(orderstatus_update.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Loading PO Details List ..");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ORDER_TRACK_POLIST_DET");
                request.addProperty("POYEAR", POYEAR);
                request.addProperty("PONUMB", PONUMB);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_ORDER_TRACK_POLIST_DET", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String RES = response.toString();
                JSONArray jsonArray = new JSONArray(RES);
                // One instant is taken for all three day counts, so they share the same reference
                // time.
                Date todayDate = Calendar.getInstance().getTime();
                // getJSONObject throws when an index is missing, so a reply with fewer than three
                // elements goes to the Invalid PO dialog.
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                ZNE1CHILD = jsonArray.getJSONObject(0);
                ZNE2CHILD = jsonArray.getJSONObject(1);
                ZNE3CHILD = jsonArray.getJSONObject(2);

                STR_ZNEPOYEAR = jsonObject1.getString("PORYEAR");
                STR_ZNEPONUMB = jsonObject1.getString("PORNUMB");
                STR_ZNEPOQTY = jsonObject1.getString("PORQTY");
                STR_ZNEPOVAL = jsonObject1.getString("PORVAL");
                jsonObject1.getString("ZNEDATE");
                STR_GRPSRNO = jsonObject1.getString("GRPSRNO");
                Calendar polistcalendarfrom = Calendar.getInstance();
                // Server dates arrive as yyyy-MM-dd'T'HH:mm:ss and are shown as dd-MMM-yyyy. These
                // formatters use the device's default locale and time zone, unlike updateLabel,
                // which pins Locale.US, and a date in any other form throws and ends in the
                // Invalid PO dialog.
                SimpleDateFormat sdfpolistfrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date polistdatefrom = null;
                DateFormat X = new SimpleDateFormat("dd-MMM-yyyy");
                polistdatefrom = sdfpolistfrom.parse(jsonObject1.getString("PORDATE"));
                // Passing through a Calendar gives back the same instant, so the shown value
                // depends only on the two patterns.
                polistcalendarfrom.setTime(polistdatefrom);
                polistdatefrom = polistcalendarfrom.getTime();
                STR_ZNEPODATE = X.format(polistdatefrom);

                // END Date
                Calendar polistcalendarto = Calendar.getInstance();
                SimpleDateFormat sdfpolistto = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                DateFormat polistX = new SimpleDateFormat("dd-MMM-yyyy");
                Date polistdateto = sdfpolistto.parse(jsonObject1.getString("POREDDT"));
                polistcalendarto.setTime(polistdateto);
                polistdateto = polistcalendarto.getTime();
                STR_ZNEPOENDDATE = polistX.format(polistdateto);

                ZNE1STAT = ZNE1CHILD.getString("ZNESTAT");
                ZNE2STAT = ZNE2CHILD.getString("ZNESTAT");
                ZNE3STAT = ZNE3CHILD.getString("ZNESTAT");

                // ZONE 1 DATE
                Calendar zone_cal = Calendar.getInstance();
                SimpleDateFormat zn1date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date ZN1 = null;
                DateFormat cal1 = new SimpleDateFormat("dd-MMM-yyyy");
                ZN1 = zn1date.parse(ZNE1CHILD.getString("ZNEDATE"));
                zone_cal.setTime(ZN1);
                ZN1 = zone_cal.getTime();
                ZNEDATE1 = cal1.format(ZN1);
                // The formatted zone date feeds both the End Date label of an open zone and the
                // end-date cell of a finished one.
                STR_ZNE1SUMENDDATE = ZNEDATE1;

                // OVER DUE DAYS
                long diff1 = ZN1.getTime() - todayDate.getTime();
                Log.i("ZONE 1 DAYS ", String.valueOf(TimeUnit.DAYS.convert(diff1, TimeUnit.MILLISECONDS)));
                // The same count is shown as Days Left for an open zone and in the overdue cell
                // for a finished one.
                ZNEDYS1 = String.valueOf(TimeUnit.DAYS.convert(diff1, TimeUnit.MILLISECONDS));
                STR_ZNE1SUMOVRDUE = ZNEDYS1;


                // ZONE 2 DATE
                Calendar zn2 = Calendar.getInstance();
                SimpleDateFormat SZN2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date ZN2 = null;
                DateFormat SZN2DATE = new SimpleDateFormat("dd-MMM-yyyy");
                ZN2 = SZN2.parse(ZNE2CHILD.getString("ZNEDATE"));
                zn2.setTime(ZN2);
                ZN2 = zn2.getTime();
                ZNEDATE2 = SZN2DATE.format(ZN2);
                STR_ZNE2SUMENDDATE = ZNEDATE2;

                // OVER DUE DAYS
                long diff2 = ZN2.getTime() - todayDate.getTime();
                Log.i("ZONE 2 DAYS ", String.valueOf(TimeUnit.DAYS.convert(diff2, TimeUnit.MILLISECONDS)));
                ZNEDYS2 = String.valueOf(TimeUnit.DAYS.convert(diff2, TimeUnit.MILLISECONDS));
                STR_ZNE2SUMOVRDUE = ZNEDYS2;

                // ZONE 3 DATE
                Calendar zn3 = Calendar.getInstance();
                SimpleDateFormat SZN3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date ZN3 = null;
                DateFormat SZN3DATE = new SimpleDateFormat("dd-MMM-yyyy");
                ZN3 = SZN3.parse(ZNE3CHILD.getString("ZNEDATE"));
                zn3.setTime(ZN3);
                ZN3 = zn3.getTime();
                ZNEDATE3 = SZN3DATE.format(ZN3);
                STR_ZNE3SUMENDDATE = ZNEDATE3;
                // OVER DUE DAYS
                long diff3 = ZN3.getTime() - todayDate.getTime();
                Log.i("ZONE 3 DAYS ", String.valueOf(TimeUnit.DAYS.convert(diff3, TimeUnit.MILLISECONDS)));
                ZNEDYS3 = String.valueOf(TimeUnit.DAYS.convert(diff3, TimeUnit.MILLISECONDS));
                STR_ZNE3SUMOVRDUE = ZNEDYS3;

                runOnUiThread(() -> {
                    // contains looks for the digit anywhere in the text, so a value such as 12 or
                    // 40 also picks the printing labels.
                    if (!(STR_GRPSRNO.contains("2") || STR_GRPSRNO.contains("4"))) {
                        TXT_ZN1.setText("Order Confirmation    ");
                        TXT_ZN2.setText("Cutting & Making    ");
                        TXT_ZN3.setText("Ready to Dispatch    ");
                    } else {
                        TXT_ZN1.setText("Order Confirmation   ");
                        TXT_ZN2.setText("Printing & Embroidering ");
                        TXT_ZN3.setText("Ready to Dispatch   ");
                    }

                    // Status F shows the summary row with finish, end and day-count values and
                    // hides the detail row. N does the reverse and, if no earlier zone is open,
                    // makes this zone current. Any other status leaves both layouts as they were.
                    if (ZNE1STAT.equalsIgnoreCase("F")) {
                        ZNE1SUMLAY.setVisibility(View.VISIBLE);
                        ZNE1DETLAY.setVisibility(View.GONE);
                        cardSilkQty.setVisibility(View.GONE);
                        Calendar zn1cal = Calendar.getInstance();
                        SimpleDateFormat zn1f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date ZNE1F = null;
                        DateFormat cal1f = new SimpleDateFormat("dd-MMM-yyyy");
                        // A missing or unparsable ZNEFIND is shown as an empty finish date rather
                        // than failing the whole render.
                        try {
                            ZNE1F = zn1f.parse(ZNE1CHILD.getString("ZNEFIND"));
                        } catch (ParseException e) {
                            ZNE1F = null;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ZNE1F = null;
                        }
                        if (ZNE1F != null) {
                            zn1cal.setTime(ZNE1F);
                            ZNE1F = zn1cal.getTime();
                            STR_ZNE1SUMFINDATE = cal1f.format(ZNE1F);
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
                        if (CurrentZone == 0) CurrentZone = 1;
                    }

                    if (ZNE2STAT.equalsIgnoreCase("F")) {
                        // For a SILKS PO (any letter case) with zone 2 finished, the current
                        // dialog is closed and the quantity list is fetched. The silk card then
                        // replaces zone card 3 until GetQtyDetails finds no rows and swaps them
                        // back.
                        if (ISSILK.equalsIgnoreCase("SILKS")) {
                            pDialog.dismiss();
                            new GetQtyDetails().execute();
                            cardSilkQty.setVisibility(View.VISIBLE);
                            ZNECARD3.setVisibility(View.GONE);
                        }

                        Calendar zn2cal = Calendar.getInstance();
                        SimpleDateFormat zn2f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date ZNE2F = null;
                        try {
                            ZNE2F = zn2f.parse(ZNE2CHILD.getString("ZNEFIND"));
                        } catch (ParseException e) {
                            ZNE2F = null;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ZNE2F = null;
                        }
                        DateFormat cal2f = new SimpleDateFormat("dd-MMM-yyyy");
                        if (ZNE2F != null) {
                            zn2cal.setTime(ZNE2F);
                            ZNE2F = zn2cal.getTime();
                            STR_ZNE2SUMFINDATE = cal2f.format(ZNE2F);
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
                        // The silk card belongs to a finished zone 2, so an open zone 2 hides it.
                        cardSilkQty.setVisibility(View.GONE);
                        TXT_ENDDATE2.setText("End Date : " + ZNEDATE2);
                        TXT_DYSLEFT2.setText("Days Left : " + ZNEDYS2);
                        if (CurrentZone == 0) CurrentZone = 2;
                    }
                    if (ZNE3STAT.equalsIgnoreCase("F")) {
                        // A finished zone 3 hides the silk card even when zone 2's SILKS branch
                        // has just shown it. These blocks run in zone order, so zone 3's choice
                        // wins.
                        cardSilkQty.setVisibility(View.GONE);
                        ZNE3SUMLAY.setVisibility(View.VISIBLE);
                        ZNE3DETLAY.setVisibility(View.GONE);
                        Calendar zn3cal = Calendar.getInstance();
                        SimpleDateFormat zn3f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date ZNE3F = null;
                        try {
                            ZNE3F = zn3f.parse(ZNE3CHILD.getString("ZNEFIND"));
                        } catch (ParseException | JSONException e) {
                            e.printStackTrace();
                            ZNE3F = null;
                        }
                        DateFormat cal3f = new SimpleDateFormat("dd-MMM-yyyy");
                        if (ZNE3F != null) {
                            zn3cal.setTime(ZNE3F);
                            ZNE3F = zn3cal.getTime();
                            STR_ZNE3SUMFINDATE = cal3f.format(ZNE3F);
                        } else {
                            STR_ZNE3SUMFINDATE = "";
                        }

                        ZNE3SUMFINDATE.setText(STR_ZNE3SUMFINDATE);
                        ZNE3SUMENDDATE.setText(STR_ZNE3SUMENDDATE);
                        ZNE3SUMOVRDUE.setText(STR_ZNE3SUMOVRDUE);
                    } else if (ZNE3STAT.equalsIgnoreCase("N")) {
                        ZNE3SUMLAY.setVisibility(View.GONE);
                        ZNE3DETLAY.setVisibility(View.VISIBLE);
                        TXT_ENDDATE3.setText("End Date : " + ZNEDATE3);
                        TXT_DYSLEFT3.setText("Days Left : " + ZNEDYS3);
                        if (CurrentZone == 0) CurrentZone = 3;
                    }
                    MyTimerTask1 timerTask1 = new MyTimerTask1();
                    MyTimerTask2 timerTask2 = new MyTimerTask2();
                    MyTimerTask3 timerTask3 = new MyTimerTask3();
                    // The previous PO's timer is stopped first, so only one blink task is ever
                    // scheduled.
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    // Only the task for CurrentZone is scheduled; it fires at once and then every
                    // 1000 ms, and the other two are cancelled without ever being scheduled. The
                    // current zone's confirm button alone is shown, and the other cards are set to
                    // the primary colour. When no zone is N, CurrentZone stays 0 and no case
                    // matches, so nothing blinks and the buttons keep their previous visibility.
                    switch (CurrentZone) {
                        case 1:
                            ZNE1CONFIRM.setVisibility(View.VISIBLE);
                            ZNE2CONFIRM.setVisibility(View.GONE);
                            ZNE3CONFIRM.setVisibility(View.GONE);
                            timer.schedule(timerTask1, 0, 1000);
                            timerTask2.cancel();
                            timerTask3.cancel();
                            ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                            ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                            break;
                        case 2:
                            ZNE1CONFIRM.setVisibility(View.GONE);
                            ZNE2CONFIRM.setVisibility(View.VISIBLE);
                            ZNE3CONFIRM.setVisibility(View.GONE);
                            timer.schedule(timerTask2, 0, 1000);
                            timerTask1.cancel();
                            timerTask3.cancel();
                            ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                            ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                            break;
                        case 3:
                            ZNE1CONFIRM.setVisibility(View.GONE);
                            ZNE2CONFIRM.setVisibility(View.GONE);
                            ZNE3CONFIRM.setVisibility(View.VISIBLE);
                            timer.schedule(timerTask3, 0, 1000);
                            timerTask1.cancel();
                            timerTask2.cancel();
                            ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                            ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                            break;
                    }

                    ZNEPODATE.setText("PO Date : " + STR_ZNEPODATE);
                    ZNEPOENDDATE.setText("PO End Due Date : " + STR_ZNEPOENDDATE);
                    ZNEPOYEAR.setText("PO Year : " + STR_ZNEPOYEAR);
                    ZNEPONUMB.setText("PO NUM : " + STR_ZNEPONUMB);
                    ZNEPOQTY.setText("QTY : " + STR_ZNEPOQTY);
                    ZNEPOVAL.setText("VAL : " + STR_ZNEPOVAL);
                });
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(orderstatus_update.this, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Production Status Error ");
                    builder.setMessage("Invalid PO Try Another PO");
                    builder.setPositiveButton("OK", (dialog, id) -> {
                        STATLAY.setVisibility(View.GONE);
                        dialog.cancel();
                    }).show();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();
            // Starting pplock here ties its PPLOCK value to the PO just loaded. Until pplock
            // finishes, PPLOCK still holds the previous PO's value.
            new pplock().execute();
        }
    }

    /**
     * Sets a ListView's height to the sum of its rows so every row is laid out at once. Each row
     * is built through the adapter, measured and added up, and then the dividers between rows are
     * added. Three rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The width spec uses UNSPECIFIED mode, so the list's width acts only as a hint and row
        // heights are measured without a constraint.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            // Layout params are set only on the first row. Its view is then passed back as
            // convertView for each later row.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Runs on the Timer thread each second and posts the colour change to the UI thread. While
     * zone 1 is current, the card is primary on even seconds and danger on odd ones, so it blinks
     * with a two-second period. Once CurrentZone changes, it settles on primary.
     */
    private class MyTimerTask1 extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(() -> {
                Calendar calendar = Calendar.getInstance();
                if (CurrentZone == 1) {
                    if ((calendar.get(Calendar.SECOND) % 2 == 0)) {
                        ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                    } else {
                        ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    }
                } else {
                    ZNECARD1.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                }
            });
        }
    }

    /**
     * Same blink as MyTimerTask1, applied to zone 2's card while CurrentZone is 2.
     */
    private class MyTimerTask2 extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(() -> {
                Calendar calendar = Calendar.getInstance();
                if (CurrentZone == 2) {
                    if ((calendar.get(Calendar.SECOND) % 2 == 0)) {
                        ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                    } else {
                        ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    }
                } else {
                    ZNECARD2.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                }

            });
        }
    }

    /**
     * Same blink as MyTimerTask1, applied to zone 3's card while CurrentZone is 3.
     */
    private class MyTimerTask3 extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(() -> {
                Calendar calendar = Calendar.getInstance();
                if (CurrentZone == 3) {
                    if ((calendar.get(Calendar.SECOND) % 2 == 0)) {
                        ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                    } else {
                        ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    }
                } else {
                    ZNECARD3.setCardBackgroundColor(getResources().getColor(R.color.bootstrap_brand_primary));
                }

            });
        }
    }

    /**
     * Posts a zone confirmation. The arguments are PO number, PO year and zone code, in that
     * order, matching the PORNUMB, PORYEAR and ZONE properties. A reply whose Success is 1 shows a
     * dialog that reopens this activity, any other value shows Msg in a toast, and any exception
     * shows a retry toast.
     */
    public class SubmitStatus extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(orderstatus_update.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Submiting Status Change");
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ZONE_TRACK_CONFIRM_STATUS");
                request.addProperty("PORNUMB", strings[0]);
                request.addProperty("PORYEAR", strings[1]);
                request.addProperty("ZONE", strings[2]);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_ZONE_TRACK_CONFIRM_STATUS", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String RES = response.toString();
                JSONObject jobj = new JSONObject(RES);
                // getInt throws when Success is missing or not numeric, which takes the
                // retry-toast path.
                int SUCCESS = jobj.getInt("Success");
                String MSG = jobj.getString("Msg");
                Log.i("Res", "Usr Name: " + SUCCESS);
                Log.i("Res", "Usr Name: " + MSG);
                if (SUCCESS == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(orderstatus_update.this)
                            .title("Production Status")
                            .content("Status updated Successfully")
                            .positiveText("OK")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                Intent intent = new Intent(orderstatus_update.this, orderstatus_update.class);
                                // clear the back stack before reopening
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                dialog.cancel();
                            })
                            .show());
                } else {
                    runOnUiThread(() -> Toast.makeText(orderstatus_update.this, "Status not updated: " + MSG, Toast.LENGTH_LONG).show());
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(orderstatus_update.this, "Status not updated, please try again", Toast.LENGTH_LONG).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.cancel();
        }
    }

    /**
     * Sends the array built by CreateJson as the JDATA string. Success 1 shows the same reopen
     * dialog as SubmitStatus. Any other Success value shows nothing beyond the log lines, and an
     * exception shows a retry toast.
     */
    public class QtySubmit extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "SILKPOLISTSubmit");
                request.addProperty("JDATA", josnArray.toString());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/SILKPOLISTSubmit", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String RES = response.toString();
                JSONObject jobj = new JSONObject(RES);
                int SUCCESS = jobj.getInt("Success");
                String MSG = jobj.getString("Msg");
                Log.i("Res", "Usr Name: " + SUCCESS);
                Log.i("Res", "Usr Name: " + MSG);
                if (SUCCESS == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(orderstatus_update.this)
                            .title("Production Status")
                            .content("Status updated Successfully")
                            .positiveText("OK")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                Intent intent = new Intent(orderstatus_update.this, orderstatus_update.class);
                                // clear the back stack before reopening
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                dialog.cancel();
                            })
                            .show());
                }
            } catch (Exception e) {
                Log.e("SILKPOLISTSubmit", String.valueOf(e));
                runOnUiThread(() -> Toast.makeText(orderstatus_update.this, "Qty not saved, please try again", Toast.LENGTH_LONG).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Loads the per-line quantities of the PO in POYEAR and PONUMB for the silk card. Each row
     * starts unchecked with ready quantity 0, so allCheck and manual entry decide what CreateJson
     * sends.
     */
    public class GetQtyDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(orderstatus_update.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Loading PO qty list");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "SILKPOLIST");
                request.addProperty("PORYEAR", POYEAR);
                request.addProperty("PORNUMB", PONUMB);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/SILKPOLIST", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String RES = response.toString();
                JSONArray jsonArray = new JSONArray(RES);
                // Rows are gathered into a fresh list first and swapped into qtyLIST on the UI
                // thread, so the adapter's list is changed only there.
                final ArrayList<QtyModel> newQtyList = new ArrayList<>();

                // An empty [] reply takes the else branch, which shows zone card 3 again and hides
                // the silk card.
                if (!RES.equalsIgnoreCase("[]") && !RES.equalsIgnoreCase("]")) {
                    for (int x = 0; x < jsonArray.length(); x++) {

                        QtyModel qtyModel = new QtyModel();

                        JSONObject jsonObject1 = jsonArray.getJSONObject(x);
                        // Key case differs between fields (poryear versus PORQTY), and getString
                        // is case-sensitive, so these names must match the reply exactly.
                        qtyModel.setPORYEAR(jsonObject1.getString("poryear"));
                        qtyModel.setPORNUMB(jsonObject1.getString("pornumb"));
                        qtyModel.setPORSRNO(jsonObject1.getString("porsrno"));
                        qtyModel.setPRDCODE(jsonObject1.getString("prdcode"));
                        qtyModel.setPORPRAT(jsonObject1.getString("porprat"));
                        qtyModel.setPORDESG(jsonObject1.getString("pordesg"));
                        qtyModel.setPORQTY(jsonObject1.getString("PORQTY"));
                        qtyModel.setPORVAL(jsonObject1.getString("PORVAL"));
                        qtyModel.setSUPCODE(jsonObject1.getString("supcode"));
                        qtyModel.setPenQty(jsonObject1.getString("PenQty"));
                        qtyModel.setRdyQty("0");
                        qtyModel.setCHECK(0);
                        newQtyList.add(qtyModel);
                    }
                    runOnUiThread(() -> {
                        qtyLIST.clear();
                        qtyLIST.addAll(newQtyList);

                        qtyADAPTER = new QtyAdapter(orderstatus_update.this, R.layout.oder_tracking_statusupdate_test, qtyLIST);
                        qtyList.setAdapter(qtyADAPTER);
                        // The height is fixed after the adapter is attached, because the helper
                        // measures rows through that adapter.
                        setListViewHeightBasedOnChildren(qtyList);
                        // The dialog is closed here, after the list is shown, because this task's
                        // onPostExecute does not close it.
                        pDialog.dismiss();
                    });


                } else {
                    runOnUiThread(() -> {
                        qtyLIST.clear();
                        if (qtyADAPTER != null) qtyADAPTER.notifyDataSetChanged();
                        ZNECARD3.setVisibility(View.VISIBLE);
                        cardSilkQty.setVisibility(View.GONE);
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
     * Asks the service for the PO's pre-production lock state and keeps only Success, as text, in
     * PPLOCK; Msg is only logged. A failed call sets PPLOCK to null, which the zone-2 confirm
     * treats the same as a locked state.
     */
    private class pplock extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(orderstatus_update.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Production Status");
            pDialog.setMessage("Getting Ready ..");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_PP_LOCK_ZONE");
                request.addProperty("POYEAR", POYEAR);
                request.addProperty("PONUMB", PONUMB);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_PP_LOCK_ZONE", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String RES = response.toString();
                JSONObject jobj = new JSONObject(RES);
                int SUCCESS = jobj.getInt("Success");
                String MSG = jobj.getString("Msg");
                Log.i("Res", "Usr Name: " + SUCCESS);
                Log.i("Res", "Usr Name: " + MSG);
                PPLOCK = String.valueOf(SUCCESS);

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                PPLOCK = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();

        }
    }
}
