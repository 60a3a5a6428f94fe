/*
 * Shows ROL details for one product whose codes, names, rate range and MRP arrive as
 * launching-intent extras. initView copies the extras into fields, writes the header text, then
 * queues two SOAP lookups that use those fields as parameters. GetFixedDetails loads per-supplier
 * rows into fixedModel for lstSupplierFix. GetSectionRangeDet loads per-range rows for the
 * section, branch and MRP into rangeModel for lstSectionRange. Each task parses a JSON array on a
 * worker thread and builds its adapter on the UI thread. Two header labels switch which list and
 * header block is visible; the supplier list is shown first.
 */
package com.tcs.it.ProductRolFix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.CodeScancounter.fixedQtyModel;
import com.tcs.it.GroupBranchCount.CounterMain;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;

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

public class ProductRolFix extends AppCompatActivity {

    private Context mContext;
    private SupplierFixAdapter fixedadapter;
    private RangeAdapter rangeAdapter;
    private RecyclerView lstSupplierFix;
    private RecyclerView lstSectionRange;
    private TextView txtSupplierFix, txtSectionRange;
    private LinearLayout llSupplierFix, llSectionRange;
    /**
     * Filled from the intent extras in initView. These fields are both header text and SOAP
     * parameters, so initView must run before either task is executed.
     */
    private String Barcode, GrpCode, FRate, TRate, BrnCode, RangeMode, strIsReady, SecCode, PrdCode, RangSrNo, SALSupCode, MRP;
    /**
     * Cleared and refilled on the worker thread by GetFixedDetails, then handed to
     * SupplierFixAdapter on the UI thread. Clearing first means a rerun replaces the rows instead
     * of appending.
     */
    private List<fixedQtyModel> fixedModel = new ArrayList<>();
    /**
     * Same lifecycle as fixedModel, but filled by GetSectionRangeDet and shown through
     * RangeAdapter.
     */
    private List<SectionRangeModel> rangeModel = new ArrayList<>();

    /**
     * Created in GetFixedDetails.onPreExecute and dismissed on both its success and failure paths.
     * GetSectionRangeDet never touches it.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rolfix);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Product ROL Fix");
        mContext = this;

        initView();
    }

    public void initView() {
        // getExtras() is used without a null check, so the launching intent must carry extras. A
        // key it lacks leaves its field null, and that null goes into the header text and the SOAP
        // requests as it is.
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
        bundle.getString("BRNNAME");
        String GRPNAME = bundle.getString("GRPNAME");
        SALSupCode = bundle.getString("SUPCODE");
        String SUPNAME = bundle.getString("SUPNAME");
        String SECNAME = bundle.getString("SECNAME");
        MRP = bundle.getString("MRP");

        TextView txtSectionName = (TextView) findViewById(R.id.txtSectionName);
        TextView txtRange = (TextView) findViewById(R.id.txtRange);
        TextView txtGrpPrdName = (TextView) findViewById(R.id.txtGrpPrdName);
        TextView txtSupName = (TextView) findViewById(R.id.txtSupplier);
        TextView txtMRP = (TextView) findViewById(R.id.txtMRP);

        lstSupplierFix = (RecyclerView) findViewById(R.id.lstSupplierFix);
        lstSectionRange = (RecyclerView) findViewById(R.id.lstSectionRange);
        txtSectionRange = findViewById(R.id.txtSectionRange);
        txtSupplierFix = findViewById(R.id.txtSupplierFix);
        llSectionRange = findViewById(R.id.llSectionRange);
        llSupplierFix = findViewById(R.id.llSupplierFix);

        txtSectionName.setText(SECNAME);
        // Example: RangeMode "A", FRate "100", TRate "200" shows "A / 100 - 200".
        txtRange.setText(RangeMode+" / "+FRate+" - "+TRate);
        txtGrpPrdName.setText(GrpCode+" - "+GRPNAME);
        txtSupName.setText(SALSupCode+" - "+SUPNAME);
        txtMRP.setText(MRP);

        // AsyncTask.execute runs tasks one after another on a shared serial executor. So
        // GetSectionRangeDet's request starts only after GetFixedDetails' doInBackground has
        // returned.
        new GetFixedDetails().execute();
        new GetSectionRangeDet().execute();

        // The range block and list start hidden, so the supplier list is what appears first. This
        // is set right away, before either task delivers data.
        llSectionRange.setVisibility(View.GONE);
        lstSectionRange.setVisibility(View.GONE);

        // Each label handler sets all four views, so after any tap exactly one header block and
        // its list are visible.
        txtSectionRange.setOnClickListener(v -> {
            llSectionRange.setVisibility(View.VISIBLE);
            llSupplierFix.setVisibility(View.GONE);
            lstSupplierFix.setVisibility(View.GONE);
            lstSectionRange.setVisibility(View.VISIBLE);
        });

        txtSupplierFix.setOnClickListener(v -> {
            llSectionRange.setVisibility(View.GONE);
            lstSectionRange.setVisibility(View.GONE);
            llSupplierFix.setVisibility(View.VISIBLE);
            lstSupplierFix.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Loads the per-supplier rows for this branch, group, rate range, range mode and supplier. It
     * shows them in lstSupplierFix, with a progress dialog covering the request.
     */
    public class GetFixedDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog exists before either
            // dismiss path posted below can reach it.
            pDialog = Helper.showProgressDialog(mContext, "Loading Branch Rol details");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "CODESCAN_FIXDETAILS_BETA");
                request.addProperty("BRNCODE", BrnCode);
                request.addProperty("SECMODE", strIsReady);
                request.addProperty("GRPCODE", GrpCode);
                request.addProperty("FRATE", FRate);
                request.addProperty("TRATE", TRate);
                request.addProperty("RANGEMODE", RangeMode);
                request.addProperty("SUPCODE", SALSupCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 encode the request the way an ASP.NET .asmx service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The second argument is the HTTP timeout in milliseconds, two minutes here.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://app.example/service.asmx", 120000);
                androidHttpTransport.call("http://tempuri.org/CODESCAN_FIXDETAILS_BETA", envelope);
                // The service answers with one string that must hold a JSON array. If the response
                // is not a primitive, the cast throws and control goes to the catch.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();

                String json = result.toString();
                Log.e("Supplier FixDet",json);
                // If a row lacks any of the five keys, getString throws a JSONException. That
                // abandons the loop, and the adapter is never built on this run.
                JSONArray array = new JSONArray(json);
                fixedModel.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String SUPCODE = obj.getString("SUPCODE");
                    String SUPNAME = obj.getString("SUPNAME");
                    String FIXEDQTY = obj.getString("FIXEDQTY");
                    String TRACK = obj.getString("TRACK");
                    String MRP = obj.getString("MRP");

                    fixedModel.add(new fixedQtyModel(SUPCODE, SUPNAME, FIXEDQTY, TRACK, MRP));
                }

                // doInBackground runs on a worker thread, and views may only be changed on the UI
                // thread. So adapter setup and the dismiss are posted here.
                runOnUiThread(() -> {

                    fixedadapter = new SupplierFixAdapter(mContext, fixedModel);
                    lstSupplierFix.setAdapter(fixedadapter);
                    pDialog.dismiss();
                });

            } catch (final Exception ex) {
                // On any failure the dialog is still dismissed so the screen is not left blocked,
                // and a toast tells the user to retry.
                runOnUiThread(() -> {
                    pDialog.dismiss();
                    Log.e("Supplier FixDet", ex.toString());
                    Toast.makeText(mContext, "Something wrong, Please try again", Toast.LENGTH_SHORT).show();
                });
            }
            // Results reach the UI through runOnUiThread, so this return value is unused and
            // onPostExecute does nothing extra.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
        }
    }

    /**
     * Loads the per-range rows for the section, branch and MRP into rangeModel and shows them in
     * lstSectionRange. It has no progress dialog, and a failure is only logged, so the range list
     * then stays empty.
     */
    public class GetSectionRangeDet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "ROL_GetSectionRange");
                request.addProperty("Seccode", SecCode);
                request.addProperty("Brncode", BrnCode);
                request.addProperty("MRP", MRP);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://app.example/service.asmx", 120000);
                androidHttpTransport.call("http://tempuri.org/ROL_GetSectionRange", envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();

                String json = result.toString();
                Log.e("ROL_GetSectionRange",json);
                JSONArray array = new JSONArray(json);
                rangeModel.clear();
                for (int i = 0; i < array.length(); i++) {
                    // A new model per row. ORD_ is not read from the JSON, so it stays null.
                    SectionRangeModel model = new SectionRangeModel();
                    JSONObject obj = array.getJSONObject(i);
                    model.setSECCODE(obj.getString("SECCODE"));
                    model.setBRNCODE(obj.getString("BRNCODE"));
                    model.setFRATE(obj.getString("FRATE"));
                    model.setTRATE(obj.getString("TRATE"));
                    model.setRANGEMODE(obj.getString("RANGEMODE"));
                    model.setROLQ(obj.getString("ROLQ"));
                    model.setI_SAL(obj.getString("I_SAL"));
                    model.setII_SAL(obj.getString("II_SAL"));
                    model.setSTKQ(obj.getString("STKQ"));

                    rangeModel.add(model);
                }

                runOnUiThread(() -> {
                    rangeAdapter = new RangeAdapter(mContext, rangeModel);
                    lstSectionRange.setAdapter(rangeAdapter);
                });

            } catch (final Exception ex) {
                Log.e("Supplier FixDet", ex.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and CounterMain is then started. Back therefore lands on
        // CounterMain on top of the previous screen.
        super.onBackPressed();
        startActivity(new Intent(mContext, CounterMain.class));
    }
}
