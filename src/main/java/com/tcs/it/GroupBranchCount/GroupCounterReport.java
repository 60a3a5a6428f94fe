/*
 * Shows one scanned item's price range with per-branch counter and reorder figures and
 * per-supplier fixed quantities, lets the user set a grade colour, and posts the edits to SOAP
 * services. onCreate calls initview, which reads the intent extras, colours the grade buttons and
 * starts GetFixedDetails and GetBrnFixDetail. Each task parses a JSON array on a worker thread and
 * installs a new adapter on the UI thread. The Save menu runs GradeJSON when the fixed adapter
 * holds track edits, and CreateJSON otherwise; GradeJSON also ends by calling CreateJSON.
 * CreateJSON merges the adapters' edit lists with the loaded branch rows into josnArray, which
 * SubmitData sends.
 */
package com.tcs.it.GroupBranchCount;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.CodeScancounter.FixedAdapter;
import com.tcs.it.CodeScancounter.fixedQtyModel;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Getting Counter Fixed Qty
 */

public class GroupCounterReport extends AppCompatActivity {

    /**
     * Set to 1, 2 or 3 by the green, yellow and red grade buttons; it is read only inside those
     * same click handlers.
     */
    int flag;
    /**
     * Rows for the update service, rebuilt by CreateJSON and read by SubmitData on its background
     * thread.
     */
    private JSONArray josnArray;
    boolean isSelected = false;
    /**
     * Supplier fixed-quantity section, hidden when the fixed-details service returns an empty
     * array.
     */
    private LinearLayout llFixQty;
    /**
     * Progress dialog shared by GetBrnFixDetail and SubmitData; each one overwrites it in
     * onPreExecute.
     */
    private ProgressDialog pDialog;
    /**
     * Supplier rows from GetFixedDetails, cleared before each refill and handed to FixedAdapter.
     */
    private List<fixedQtyModel> fixedModel = new ArrayList<>();
    /**
     * Stays null until GetFixedDetails posts its result, which is why the Save handler null-checks
     * it before asking for track edits.
     */
    private FixedAdapter fixedadapter;
    private RecyclerView fixedRecyclerview, rvBrnList;
    private TextView txtRemarks, txtAlreadyScanned, txtProductName, txtRange, txtRangeMode, txtBranchName, txtSupDetails, txtMrp;
    /**
     * Mostly copied from intent extras in initview; getGPRTY and colourstring are also rewritten
     * by the grade buttons and end up in the GRDPRIOTY field of each posted row.
     */
    private String BrnCode, GrpCode, SecCode, PrdCode, RangSrNo, FRate, TRate, RangeMode, Barcode, strIsReady, SALSupCode, colourstring, getGPRTY, passstring, strUserCode;
    /**
     * Created once branch rows arrive; CreateJSON reads the edited branch codes and quantities
     * from it.
     */
    private BranchAdapter branchAdapter;
    /**
     * One model per branch row returned by GroupBranch_CounterFix_NEW; CreateJSON reads its loaded
     * counter and reorder values, directly or through brnFixModel(String).
     */
    private ArrayList<BrnFixModel> brnFixModels;
    /**
     * red, green and yellow set the grade ("III", "II", "I"); the select_* buttons choose
     * selected_colour_string and are highlighted in the current grade's colour.
     */
    private Button red, green, yellow, select_green, select_yellow, select_red;
    private SearchableSpinner spnPrdType;
    /**
     * "1", "2" or "3" from the select buttons. It stays null until one is tapped, and string
     * concatenation then writes "null" after the dash in GRDPRIOTY.
     */
    private String selected_colour_string;
    /**
     * Activity reference set in onCreate and used by GradeSubmit for its dialogs and navigation.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview, because initview looks up every view by id.
        setContentView(R.layout.activity_groupcounterreport);
        mContext = GroupCounterReport.this;
        initview();
    }

    /**
     * Binds views, reads the launch extras, and shows the grade from GRDPRIOTY. It starts both
     * loads and wires the button listeners only when both rate bounds are present.
     */
    private void initview() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if setSupportActionBar did not yield an action bar, so the calls
        // below can use it without a check.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Group Branch Counter");
        // Login id from the private "PREF" preferences; it defaults to an empty string and is sent
        // as USRCODE in every update row.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        strUserCode = Var.share.getString("loginid", "");
        txtProductName = findViewById(R.id.txtgroupproductname);
        txtRange = findViewById(R.id.txtrange);
        txtRangeMode = findViewById(R.id.txtgrouprangemode);
        brnFixModels = new ArrayList<>();
        rvBrnList = findViewById(R.id.rvBrnList);
        txtRemarks = findViewById(R.id.scancoderemarks);
        txtBranchName = findViewById(R.id.Branch_name);
        txtSupDetails = findViewById(R.id.supdetails);
        txtMrp = findViewById(R.id.txtMRP);
        fixedRecyclerview = findViewById(R.id.fixedlist);
        txtAlreadyScanned = findViewById(R.id.txtAlreadyScanned);
        llFixQty = findViewById(R.id.llFixQty);
        red = (Button) findViewById(R.id.red_button);
        green = (Button) findViewById(R.id.green_button);
        yellow = (Button) findViewById(R.id.yellow_button);
        select_green = (Button) findViewById(R.id.button_green);
        select_yellow = (Button) findViewById(R.id.button_yellow);
        select_red = (Button) findViewById(R.id.button_red);
        spnPrdType = findViewById(R.id.spnPrdType);
        // A fixed list of four product types fills the searchable spinner.
        final String[] product_type = {"ESSENTIAL", "TOP CORE", "CORE", "FASHION"};
        ArrayAdapter<String> super_custom_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, product_type);
        super_custom_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnPrdType.setAdapter(super_custom_adapter);

        // getExtras returns null when the launching intent carried no extras, and getString
        // returns null for any missing key.
        Bundle bundle = getIntent().getExtras();
        Barcode = bundle.getString("Barcodevalue");
        FRate = bundle.getString("FRate");
        TRate = bundle.getString("TRate");
        BrnCode = bundle.getString("BRNCODE");
        RangeMode = bundle.getString("RANGEMODE");
        strIsReady = bundle.getString("SECTYPE");
        GrpCode = bundle.getString("GRPCODE");
        SecCode = bundle.getString("SECCODE");
        PrdCode = bundle.getString("PRDCODE");
        RangSrNo = bundle.getString("RANSRNO");
        String BrnName = bundle.getString("BRNNAME");
        String GrpName = bundle.getString("GRPNAME");
        SALSupCode = bundle.getString("SUPCODE");
        // equalsIgnoreCase is called on this value directly below, so the launching screen must
        // supply GRDPRIOTY.
        getGPRTY = bundle.getString("GRDPRIOTY");
        // Maps the grade to a colour letter: "III" to R, "II" to Y, "I" to G. Any other value
        // leaves colourstring null, and the select handlers then call equalsIgnoreCase on null.
        if (getGPRTY.equalsIgnoreCase("III")) {
            colourstring = "R";
        } else if (getGPRTY.equalsIgnoreCase("II")) {
            colourstring = "Y";
        } else if (getGPRTY.equalsIgnoreCase("I")) {
            colourstring = "G";
        }
        Log.e("Supplier getgpry", getGPRTY);
        String SupName = bundle.getString("SUPNAME");
        String MRP = bundle.getString("MRP");
        txtMrp.setText(MRP);
        // Header labels join code and name, e.g. group code and group name become "code - name".
        txtProductName.setText(GrpCode + " - " + GrpName);
        txtSupDetails.setText(SALSupCode + " - " + SupName);
        txtRangeMode.setText(RangeMode);
        txtRange.setText(FRate + " - " + TRate);
        txtBranchName.setText(BrnCode + " - " + BrnName);


        // Both rate bounds must be non-empty. Otherwise neither load starts, no button gets a
        // listener, and only the toast below appears.
        if (!TextUtils.isEmpty(FRate) && !TextUtils.isEmpty(TRate)) {

            // Highlights the grade button that matches the incoming grade and resets all three
            // select buttons to white.
            if (getGPRTY.equalsIgnoreCase("III")) {
                green.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                yellow.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                red.setBackgroundColor(ContextCompat.getColor(this, R.color.box_red));
                select_green.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                select_yellow.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                select_red.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else if (getGPRTY.equalsIgnoreCase("II")) {
                green.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                yellow.setBackgroundColor(ContextCompat.getColor(this, R.color.box_orange));
                red.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                select_green.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                select_yellow.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                select_red.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            } else if (getGPRTY.equalsIgnoreCase("I")) {

                green.setBackgroundColor(ContextCompat.getColor(this, R.color.box_green));
                yellow.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                red.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                select_green.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                select_yellow.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                select_red.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }

            txtAlreadyScanned.setVisibility(View.GONE);
            // AsyncTask.execute queues both tasks on the shared serial executor, so the branch
            // load starts only after the fixed-details call returns.
            new GetFixedDetails().execute();
            new GetBrnFixDetail().execute();
            // Records selection "1" and paints only this button in the current grade's colour. For
            // example, with colourstring "Y" it becomes box_orange and the other two turn white.
            select_green.setOnClickListener(v -> {
                selected_colour_string = "1";
                if (colourstring.equalsIgnoreCase("G")) {
                    select_green.setBackgroundColor(ContextCompat.getColor(this, R.color.box_green));
                    select_yellow.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    select_red.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                } else if (colourstring.equalsIgnoreCase("Y")) {
                    select_green.setBackgroundColor(ContextCompat.getColor(this, R.color.box_orange));
                    select_yellow.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    select_red.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                } else if (colourstring.equalsIgnoreCase("R")) {
                    select_green.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
                    select_yellow.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    select_red.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                }
            });


            // Records selection "2" and paints only this button, using the colour of the current
            // grade letter.
            select_yellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected_colour_string = "2";
                    if (colourstring.equalsIgnoreCase("G")) {
                        select_red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.box_green));
                    } else if (colourstring.equalsIgnoreCase("Y")) {
                        select_red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.box_orange));

                    } else if (colourstring.equalsIgnoreCase("R")) {

                        select_red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.box_red));
                    }

                }
            });


            // Records selection "3" and paints only this button, using the colour of the current
            // grade letter.
            select_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected_colour_string = "3";
                    if (colourstring.equalsIgnoreCase("G")) {
                        select_green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.box_green));
                    } else if (colourstring.equalsIgnoreCase("Y")) {
                        select_green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.box_orange));

                    } else if (colourstring.equalsIgnoreCase("R")) {
                        select_green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.box_red));
                    }

                }
            });


            // Switches the grade to "I"/G and repaints the grade buttons. It resets all select
            // buttons to white but leaves selected_colour_string unchanged, so the earlier
            // selection is still sent.
            green.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag = 1;
                    colourstring = "G";

                    getGPRTY = "I";

                    if (getGPRTY.equalsIgnoreCase("I")) {
                        getGPRTY = "I";
                    }

                    if (flag == 1) {

                        green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.box_green));
                        yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));

                    }
                }
            });

            // Switches the grade to "II"/Y and repaints the grade buttons. The select highlights
            // are cleared while selected_colour_string keeps its value.
            yellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    flag = 2;
                    colourstring = "Y";
                    getGPRTY = "II";
                    if (getGPRTY.equalsIgnoreCase("II")) {
                        getGPRTY = "II";
                    }

                    if (flag == 2) {
                        green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.box_orange));
                        red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));


                    }
                }
            });

            // Switches the grade to "III"/R and repaints the grade buttons. The select highlights
            // are cleared while selected_colour_string keeps its value.
            red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    flag = 3;
                    colourstring = "R";
                    getGPRTY = "III";
                    if (getGPRTY.equalsIgnoreCase("III")) {
                        getGPRTY = "III";
                    }

                    if (flag == 3) {

                        green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.box_red));
                        select_green.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_yellow.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));
                        select_red.setBackgroundColor(ContextCompat.getColor(GroupCounterReport.this, R.color.white));


                    }
                }
            });


        } else {
            // Reached when either rate extra is null or empty; the screen stays open without data
            // or listeners.
            Toast.makeText(this, "Invalid Item Code", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_save item handled below.
        getMenuInflater().inflate(R.menu.edit_profileicon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // When the fixed adapter reports track edits, GradeJSON sends them and then calls
        // CreateJSON. Otherwise only CreateJSON runs. For example, two track edits give a two-row
        // grade request followed by the normal update.
        if (id == R.id.action_save) {

            if (fixedadapter != null && fixedadapter.getNewTrack().size() > 0) {
                GradeJSON();
            } else {
                CreateJSON();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * To create Json object (POST Data)
     */

    public void CreateJSON() {
        // Builds josnArray from three inputs: the scanned branch's loaded row, the branch
        // adapter's edited rows and the fixed adapter's edited supplier rows. Which blocks add
        // rows depends on whether branch or fixed edits exist, and on whether the scanned branch
        // is among the edited branches. It then starts SubmitData. Any exception, such as a null
        // adapter or a missing branch row, lands in the catch block, which shows the toast.
        try {
            // A new array on each call, so a repeated save does not resend rows from an earlier
            // attempt.
            josnArray = null;
            josnArray = new JSONArray();
            String remark = txtRemarks.getText().toString();
            txtRemarks.requestFocus();
            branchAdapter.notifyDataSetChanged();
            fixedadapter.notifyDataSetChanged();
            // The four branch lists are indexed with the same i, and the three fixed lists with
            // the same j. Each group must therefore keep equal lengths.
            List<String> NewBrnQty = branchAdapter.getANewBrnQty();
            List<String> BrnVal = branchAdapter.getABrnVAL();
            List<String> OldBrnQty = branchAdapter.getAOldBrnQty();
            List<String> BrlCode = branchAdapter.getABrnCode();
            List<String> NewFixQty = fixedadapter.getNewFixedQty();
            List<String> OldfixQty = fixedadapter.getNewOFix();
            List<String> SuppCode = fixedadapter.getNewSupCode();

            // No edits at all: one unchanged row for the scanned branch, whose new quantities
            // equal the loaded ones and whose fixed quantities are "0". If no loaded row has that
            // code, the array stays empty and is still submitted.
            if (NewBrnQty.isEmpty() && NewFixQty.isEmpty()) {

                for (int i = 0; i < brnFixModels.size(); i++) {
                    if (brnFixModels.get(i).getBRNCODE().equals(BrnCode)) {
                        JSONObject row = new JSONObject();
                        row.put("BRNCODE", BrnCode);
                        row.put("ITMCODE", Barcode);
                        row.put("SECCODE", SecCode);
                        row.put("GRPCODE", GrpCode);
                        row.put("PRDCODE", PrdCode);
                        row.put("RANSRNO", RangSrNo);
                        row.put("FRATE", FRate);
                        row.put("TRATE", TRate);
                        row.put("RANGEMODE", RangeMode);
                        row.put("COUNTERQTY", brnFixModels.get(i).getCNTROLQ());
                        row.put("COUNTERVAL", brnFixModels.get(i).getCNTROLV());
                        row.put("BRNROLQTY", brnFixModels.get(i).getDSPROLQ());
                        row.put("BRNROLVAL", brnFixModels.get(i).getDSPROLV());
                        row.put("N_COUNTERQTY", brnFixModels.get(i).getCNTROLQ());
                        row.put("N_BRNROLQTY", brnFixModels.get(i).getDSPROLQ());
                        row.put("REMARK", remark);
                        row.put("USRCODE", strUserCode);
                        row.put("SUPCODE", SALSupCode);
                        row.put("OFIXEDQTY", "0");
                        row.put("NFIXEDQTY", "0");
                        // Grade and selection joined with " - ", e.g. grade "II" and selection "2"
                        // give "II - 2".
                        row.put("GRDPRIOTY", getGPRTY + " - " + selected_colour_string);
                        Log.e("the ", "the  grp" + getGPRTY + " - " + selected_colour_string);
                        josnArray.put(row);
                    }
                }
            }

            // Fixed edits exist but the scanned branch was not edited: one row per fixed edit, all
            // carrying the scanned branch's loaded figures. Places keeps the last matching index
            // and stays 0 when no row matches, so it then reads the first branch.
            if (!BrlCode.contains(BrnCode) && NewFixQty.size() > 0) {
                int Places = 0;
                for (int i = 0; i < brnFixModels.size(); i++) {
                    if (brnFixModels.get(i).getBRNCODE().equals(BrnCode)) {
                        Places = i;
                    }
                }


                for (int i = 0; i < NewFixQty.size(); i++) {

                    JSONObject row = new JSONObject();
                    row.put("BRNCODE", BrnCode);
                    row.put("ITMCODE", Barcode);
                    row.put("SECCODE", SecCode);
                    row.put("GRPCODE", GrpCode);
                    row.put("PRDCODE", PrdCode);
                    row.put("RANSRNO", RangSrNo);
                    row.put("FRATE", FRate);
                    row.put("TRATE", TRate);
                    row.put("RANGEMODE", RangeMode);
                    row.put("COUNTERQTY", brnFixModels.get(Places).getCNTROLQ());
                    row.put("COUNTERVAL", brnFixModels.get(Places).getCNTROLV());
                    row.put("BRNROLQTY", brnFixModels.get(Places).getDSPROLQ());
                    row.put("BRNROLVAL", brnFixModels.get(Places).getDSPROLV());
                    row.put("N_COUNTERQTY", brnFixModels.get(Places).getCNTROLQ());
                    row.put("N_BRNROLQTY", brnFixModels.get(Places).getDSPROLQ());
                    row.put("REMARK", remark);
                    row.put("USRCODE", strUserCode);
                    row.put("SUPCODE", SuppCode.get(i));
                    row.put("OFIXEDQTY", OldfixQty.get(i));
                    row.put("NFIXEDQTY", NewFixQty.get(i));
                    row.put("GRDPRIOTY", getGPRTY + " - " + selected_colour_string);
                    Log.e("the ", "the  grp" + getGPRTY + " - " + selected_colour_string);
                    josnArray.put(row);

                }
            }

            // No fixed edits: one row per edited branch, with its old and new reorder quantity and
            // empty supplier and fixed-quantity fields. The counter values come from the loaded
            // row with that branch code.
            if (NewFixQty.isEmpty()) {
                for (int i = 0; i < NewBrnQty.size(); i++) {
                    JSONObject row = new JSONObject();
                    row.put("BRNCODE", BrlCode.get(i));
                    row.put("ITMCODE", Barcode);
                    row.put("SECCODE", SecCode);
                    row.put("GRPCODE", GrpCode);
                    row.put("PRDCODE", PrdCode);
                    row.put("RANSRNO", RangSrNo);
                    row.put("FRATE", FRate);
                    row.put("TRATE", TRate);
                    row.put("RANGEMODE", RangeMode);
                    // brnFixModel returns null for an unknown code, so this dereference would
                    // throw into the catch block.
                    row.put("COUNTERQTY", brnFixModel(BrlCode.get(i)).getCNTROLQ());
                    row.put("COUNTERVAL", brnFixModel(BrlCode.get(i)).getCNTROLV());
                    row.put("BRNROLQTY", OldBrnQty.get(i));
                    row.put("BRNROLVAL", BrnVal.get(i));
                    row.put("N_COUNTERQTY", brnFixModel(BrlCode.get(i)).getCNTROLQ());
                    row.put("N_BRNROLQTY", NewBrnQty.get(i));
                    row.put("REMARK", remark);
                    row.put("USRCODE", strUserCode);
                    row.put("SUPCODE", "");
                    row.put("OFIXEDQTY", "");
                    row.put("NFIXEDQTY", "");
                    row.put("GRDPRIOTY", getGPRTY + " - " + selected_colour_string);
                    Log.e("the ", "the  grp" + getGPRTY + " - " + selected_colour_string);
                    josnArray.put(row);

                }
            } else {
                // Fixed edits exist. The scanned branch expands into one row per fixed edit, and
                // every other edited branch adds one row without fixed data. For example, edited
                // branches A (scanned) and B with three fixed edits give 3 + 1 = 4 rows.
                for (int i = 0; i < NewBrnQty.size(); i++) {

                    if (BrnCode.equals(BrlCode.get(i))) {
                        for (int j = 0; j < NewFixQty.size(); j++) {
                            JSONObject row = new JSONObject();
                            row.put("BRNCODE", BrlCode.get(i));
                            row.put("ITMCODE", Barcode);
                            row.put("SECCODE", SecCode);
                            row.put("GRPCODE", GrpCode);
                            row.put("PRDCODE", PrdCode);
                            row.put("RANSRNO", RangSrNo);
                            row.put("FRATE", FRate);
                            row.put("TRATE", TRate);
                            row.put("RANGEMODE", RangeMode);
                            row.put("COUNTERQTY", brnFixModel(BrlCode.get(i)).getCNTROLQ());
                            row.put("COUNTERVAL", brnFixModel(BrlCode.get(i)).getCNTROLV());
                            row.put("BRNROLQTY", OldBrnQty.get(i));
                            row.put("BRNROLVAL", BrnVal.get(i));
                            row.put("N_COUNTERQTY", brnFixModel(BrlCode.get(i)).getCNTROLQ());
                            row.put("N_BRNROLQTY", NewBrnQty.get(i));
                            row.put("REMARK", remark);
                            row.put("USRCODE", strUserCode);
                            row.put("SUPCODE", SuppCode.get(j));
                            row.put("OFIXEDQTY", OldfixQty.get(j));
                            row.put("NFIXEDQTY", NewFixQty.get(j));
                            row.put("GRDPRIOTY", getGPRTY + " - " + selected_colour_string);
                            Log.e("the ", "the  grp" + getGPRTY + " - " + selected_colour_string);
                            josnArray.put(row);

                        }

                    } else {
                        JSONObject row = new JSONObject();
                        row.put("BRNCODE", BrlCode.get(i));
                        row.put("ITMCODE", Barcode);
                        row.put("SECCODE", SecCode);
                        row.put("GRPCODE", GrpCode);
                        row.put("PRDCODE", PrdCode);
                        row.put("RANSRNO", RangSrNo);
                        row.put("FRATE", FRate);
                        row.put("TRATE", TRate);
                        row.put("RANGEMODE", RangeMode);
                        row.put("COUNTERQTY", brnFixModel(BrlCode.get(i)).getCNTROLQ());
                        row.put("COUNTERVAL", brnFixModel(BrlCode.get(i)).getCNTROLV());
                        row.put("BRNROLQTY", OldBrnQty.get(i));
                        row.put("BRNROLVAL", BrnVal.get(i));
                        row.put("N_COUNTERQTY", brnFixModel(BrlCode.get(i)).getCNTROLQ());
                        row.put("N_BRNROLQTY", NewBrnQty.get(i));
                        row.put("REMARK", remark);
                        row.put("USRCODE", strUserCode);
                        row.put("SUPCODE", "");
                        row.put("OFIXEDQTY", "");
                        row.put("NFIXEDQTY", "");
                        row.put("GRDPRIOTY", getGPRTY + " - " + selected_colour_string);
                        Log.e("the ", "the  grp" + getGPRTY + " - " + selected_colour_string);
                        josnArray.put(row);
                    }
                }
            }
            // Starts the upload before the log line. SubmitData reads the josnArray field when it
            // runs in the background.
            new SubmitData().execute();
            Log.e("OutPut", josnArray.toString());
        } catch (Exception e) {

            // Covers JSONException from put, index errors from the parallel lists and null
            // adapters or models. The user sees a toast and nothing is submitted.
            Log.e("JSONERROR", e.toString());
            Toast.makeText(this, "Something went wrong. Please try again..", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The loaded branch row of the given branch code
     */
    private BrnFixModel brnFixModel(String brnCode) {
        // Linear scan that returns the first row with an equal branch code, or null when none
        // matches.
        for (BrnFixModel model : brnFixModels) {
            if (model.getBRNCODE().equals(brnCode))
                return model;
        }
        return null;
    }


    /**
     * To create json format (POST Data) for Grade Track update
     */
    private void GradeJSON() {
        // Builds one object per track edit from three parallel lists in the fixed adapter, sharing
        // index i. Each object carries the screen's group, range, mode and branch.
        try {
            List<String> NewTrack = fixedadapter.getNewTrack();
            List<String> NewTrackSupCode = fixedadapter.getNewTrackSupCode();
            List<String> NewTrackMRP = fixedadapter.getNewTrackMRP();
            JSONArray up = new JSONArray();
            for (int i = 0; i < NewTrack.size(); i++) {
                JSONObject jo = new JSONObject();
                jo.put("NEW_TRACK", NewTrack.get(i));
                jo.put("SUPCODE", NewTrackSupCode.get(i));
                jo.put("GRPCODE", GrpCode);
                jo.put("FRATE", FRate);
                jo.put("TRATE", TRate);
                jo.put("RANGEMODE", RangeMode);
                jo.put("BRNCODE", BrnCode);
                jo.put("MRP", NewTrackMRP.get(i));
                up.put(jo);
            }

            // The array is passed as a string and read as voids[0] in GradeSubmit. Both tasks
            // share the serial executor, so the grade update runs before the SubmitData started by
            // CreateJSON.
            new GradeSubmit().execute(up.toString());

            // Runs the normal counter update after the grade request is queued. The user can
            // therefore see both result dialogs, one leading to NavigationMenu and one to the scan
            // screen.
            CreateJSON();
            Log.e("GRADE JSON", up.toString());
        } catch (Exception e) {
            // A failure here skips both the grade request and the CreateJSON call, because both
            // come after the loop that can throw.
            Log.e("GRADEJSONERROR", e.toString());
            Toast.makeText(this, "Something went wrong. Please try again..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * on Back pressed code
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Opens the scan screen on top without finishing this activity.
        startActivity(new Intent(GroupCounterReport.this, GroupCounterScan.class));
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close this activity; it opens the scan screen on
        // top instead.
        startActivity(new Intent(GroupCounterReport.this, GroupCounterScan.class));
    }

    /**
     * to stop animation
     */
    public void stopAnimation(View v) {

        // Clears any view animation; a running property animation is cancelled only when
        // canCancelAnimation allows it.
        v.clearAnimation();
        if (canCancelAnimation())

            v.animate().cancel();
    }

    public static boolean canCancelAnimation() {
        // True on API level 14 (ICE_CREAM_SANDWICH) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Gets group fixed details
     **/

    public class GetFixedDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        /**
         * Calls CODESCAN_FIXDETAILS_BETA with the branch, section type, group, range, mode and
         * supplier. It turns each JSON row into a fixedQtyModel and installs a new FixedAdapter on
         * the UI thread.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "CODESCAN_FIXDETAILS_BETA";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("BRNCODE", BrnCode);
                // The SECTYPE extra is sent under the SECMODE name here, and under SEC in the
                // branch request.
                request.addProperty("SECMODE", strIsReady);
                request.addProperty("GRPCODE", GrpCode);
                request.addProperty("FRATE", FRate);
                request.addProperty("TRATE", TRate);
                request.addProperty("RANGEMODE", RangeMode);
                request.addProperty("SUPCODE", SALSupCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request the way .NET ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Timeout of 2 * 60 * 1000 = 120000 ms.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 2 * 60 * 1000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
                // The service returns a single string, which is parsed as a JSON array of supplier
                // rows.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                final String responseString = response.toString();
                Log.e("Supplier FixDet", responseString);
                JSONArray jsonarray = new JSONArray(responseString);

                // The list is cleared and refilled on the worker thread; the adapter built from it
                // is created on the UI thread only afterwards.
                fixedModel.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String SupCode = jsonobject.getString("SUPCODE");
                    String SupName = jsonobject.getString("SUPNAME");
                    String FixQty = jsonobject.getString("FIXEDQTY");
                    String Track = jsonobject.getString("TRACK");
                    String MRP_ = jsonobject.getString("MRP");
                    fixedModel.add(new fixedQtyModel(SupCode, SupName, FixQty, Track, MRP_));
                }

                runOnUiThread(() -> {
                    // Hides the fixed section only when the raw response is exactly "[]"; any
                    // other array shows it.
                    if (responseString.equalsIgnoreCase("[]")) {
                        llFixQty.setVisibility(View.GONE);
                    } else {
                        llFixQty.setVisibility(View.VISIBLE);
                    }
                    fixedadapter = new FixedAdapter(GroupCounterReport.this, fixedModel);
                    fixedRecyclerview.setAdapter(fixedadapter);
                });

            } catch (Exception e) {
                // Failures are only logged, so fixedadapter stays null and Save falls through to
                // CreateJSON.
                Log.e("Supplier FixDet", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Gets Branch Fixed Qty
     **/

    public class GetBrnFixDetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Shows the loading dialog that doInBackground dismisses on both success and failure.
            pDialog = Helper.showProgressDialog(GroupCounterReport.this, "Loading Branch Rol details");
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GroupBranch_CounterFix_NEW";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SECCODE", SecCode);
                request.addProperty("GRPCODE", GrpCode);
                request.addProperty("RANGEMODE", RangeMode);
                request.addProperty("SEC", strIsReady);
                request.addProperty("FRATE", FRate);
                request.addProperty("TRATE", TRate);
                request.addProperty("BrnCode", BrnCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Timeout of 5 * 60 * 1000 = 300000 ms, longer than the fixed-details call.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 5 * 60 * 1000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                final String responseString = response.toString();


                JSONArray jsonarray = new JSONArray(responseString);
                // Cleared before refilling, so brnFixModel(String) and CreateJSON only see the
                // latest response.
                brnFixModels.clear();
                // Keeps the DONE value of the last row, or "0" for an empty array. For example,
                // rows with DONE "0" and then "1" leave "1".
                String Done = "0";

                for (int i = 0; i < jsonarray.length(); i++) {
                    BrnFixModel brnFixModel = new BrnFixModel();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Done = jsonobject.getString("DONE");
                    brnFixModel.setBRNCODE(jsonobject.getString("BRNCODE"));
                    brnFixModel.setBRNNAME(jsonobject.getString("BRNNAME"));
                    brnFixModel.setGRPCODE(jsonobject.getString("GRPCODE"));
                    brnFixModel.setCNTROLQ(jsonobject.getString("CNTROLQ"));
                    brnFixModel.setCNTROLV(jsonobject.getString("CNTROLV"));
                    brnFixModel.setDSPROLQ(jsonobject.getString("DSPROLQ"));
                    brnFixModel.setDSPROLV(jsonobject.getString("DSPROLV"));
                    brnFixModel.setTOTSTKQTY(jsonobject.getString("TOTSTKQTY"));
                    brnFixModel.setTOTSTKVAL(jsonobject.getString("TOTSTKVAL"));
                    brnFixModel.setSALQ90(jsonobject.getString("SALQ90"));
                    brnFixModel.setSALV90(jsonobject.getString("SALV90"));
                    brnFixModels.add(brnFixModel);
                }
                // Copied into a final local so the UI lambda can capture it.
                String finalDone = Done;
                runOnUiThread(() -> {
                    branchAdapter = new BranchAdapter(GroupCounterReport.this, brnFixModels);
                    rvBrnList.setAdapter(branchAdapter);

                    // An empty result means no branch rows for this item; the user is told and
                    // sent back to the scan screen.
                    if (responseString.equalsIgnoreCase("[]")) {
                        Toast.makeText(GroupCounterReport.this, "ItemCode is not valid branch", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(GroupCounterReport.this, GroupCounterScan.class));
                    }
                    // DONE "1" keeps the screen usable but shows the already-scanned label hidden
                    // in initview.
                    if (finalDone.equalsIgnoreCase("1")) {
                        Toast.makeText(GroupCounterReport.this, "ItemCode Already Scanned", Toast.LENGTH_LONG).show();
                        txtAlreadyScanned.setVisibility(View.VISIBLE);
                    }
                });
                pDialog.dismiss();
            } catch (Exception e) {
                // Any network or parse error shows a toast, returns to the scan screen and
                // dismisses the dialog on the UI thread.
                Log.e("Err", e.toString());
                runOnUiThread(() -> {
                    Toast.makeText(GroupCounterReport.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(GroupCounterReport.this, GroupCounterScan.class));
                    pDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Submitting counter fixed Qty
     **/

    public class SubmitData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reassigns pDialog, replacing the reference left by GetBrnFixDetail.
            pDialog = Helper.showProgressDialog(GroupCounterReport.this, "Submitting data. Please wait");

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "APP_CODESCAN_UPDATE_NEW";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("JSON", josnArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 2 * 60 * 1000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                final String SubDet = response.toString();
                Log.e("string", SubDet);

                final JSONObject result = new JSONObject(SubDet);
                // Only Success == 1 counts as saved; its dialog's Okay button returns to the scan
                // screen. Any other value shows a retry message and keeps the screen and its
                // edits.
                if (result.getInt("Success") == 1) {
                    runOnUiThread(() -> {


                        new MaterialDialog.Builder(GroupCounterReport.this).title("Message").content("ROL Updated successfully")
                                .positiveText("Okay").canceledOnTouchOutside(false).icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    startActivity(new Intent(GroupCounterReport.this, GroupCounterScan.class));
                                    dialog.cancel();
                                }).show();

                    });
                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(GroupCounterReport.this).title("Message").content("Update Failed, Please try again")
                            .positiveText("OK").canceledOnTouchOutside(false).icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> dialog.cancel()).show());
                }
                pDialog.dismiss();
            } catch (Exception e) {
                // Covers transport errors, a non-JSON reply and a missing Success key; the
                // progress dialog is dismissed before the error dialog appears.
                Log.e("^^^^^^^", "submit Error: " + e.getMessage());
                pDialog.dismiss();
                runOnUiThread(() -> new MaterialDialog.Builder(GroupCounterReport.this).title("Error").content("Something went wrong. Please try again")
                        .positiveText("Okay").canceledOnTouchOutside(false)
                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                        .onPositive((dialog, which) -> dialog.cancel()).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Submitting grade update Qty
     **/

    public class GradeSubmit extends AsyncTask<String, String, String> {

        /**
         * Its own dialog field, so SubmitData reassigning pDialog right after does not affect this
         * one.
         */
        private ProgressDialog gradeDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            gradeDialog = Helper.showProgressDialog(mContext, "Submitting Data, Please wait");
        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GRADE_UPDATE";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("JSON", voids[0]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 5 * 60 * 1000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
                SoapPrimitive soapPrimitive = (SoapPrimitive) envelope.getResponse();
                Log.i("Result :", soapPrimitive.toString());

                final JSONObject jsonObject = new JSONObject(soapPrimitive.toString());
                // The reply must carry a Msg string. It is shown as is, whatever the outcome, and
                // a missing key goes to the catch block.
                final String msg = jsonObject.getString("Msg");

                runOnUiThread(() -> new MaterialDialog.Builder(mContext).title("Message").content(msg).positiveText("OK").cancelable(false)
                        .icon(getResources().getDrawable(R.mipmap.ic_launcher)).onPositive((dialog, which) -> {

                    startActivity(new Intent(mContext, NavigationMenu.class));
                }).show());

                // Dismissed only if still showing, so a dialog already closed is left alone.
                if (gradeDialog.isShowing()) {
                    gradeDialog.dismiss();
                }
            } catch (final Exception e) {
                Log.e("GRADE_SUBMIT", e.toString());
                if (gradeDialog.isShowing()) {
                    gradeDialog.dismiss();
                }
                // The error dialog shows the exception's text and only closes, leaving the user on
                // this screen.
                runOnUiThread(() -> new MaterialDialog.Builder(mContext).title("Error").content(e.toString()).positiveText("OK")
                        .cancelable(false).icon(getResources().getDrawable(R.mipmap.ic_launcher)).onPositive((dialog, which) -> {
                    dialog.cancel();
                }).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
