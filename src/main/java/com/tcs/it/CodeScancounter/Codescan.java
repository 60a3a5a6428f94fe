/*
 * Looks up the product behind a scanned code, shows its counter and branch reorder levels, and
 * posts edited levels back to a SOAP service. onCreate reads the code, the rate bounds and the
 * section type from the launching intent, then starts GETITEMCODEDET. That task fills the shared
 * str* fields and, when it succeeds, starts GetFixedDetails, which builds the supplier rows and
 * the FixedAdapter. The save button checks three inputs, turns the adapter's recorded
 * fixed-quantity edits into a JSON array and hands it to Submit, so saving depends on both lookups
 * having finished.
 */
package com.tcs.it.CodeScancounter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.skydoves.elasticviews.ElasticButton;
import com.tcs.it.CounterReport.CR_BarcodeScan;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Codescan extends AppCompatActivity {

    private Context mContext;
    /**
     * Most of these are filled from the CodeScan response. strFRate and strTRate start as intent
     * extras and are then replaced by the response's values. strNewCount, strNewBranch and
     * strRemarks are read from the inputs each time save is pressed.
     */
    private String Barcode, strItemCode, strBrnCode, strSectionCode, strGrpCode, strGrpName, strPrdCode, strRangeSrNo, strFRate, strTRate,
            strRangeMode, strCounterQty, strBrnQty, strNewCount,
            strNewBranch, strUserCode, strCounterValue, strBrnValue, strRemarks, strBrnName, strIsReady;
    private ProgressDialog pDialog;
    private TextView TxtBranch, TxtGrpName, TxtRangeMode;
    private EditText edtCounterRol, edtBrnRol, edtRemark;
    /**
     * Supplier rows from the latest GetFixedDetails response; that task replaces the whole list
     * each time it runs.
     */
    private List<fixedQtyModel> sModel = new ArrayList<>();
    /**
     * Both lists are reassigned on save to the adapter's own lists, so they hold the adapter's
     * current edits rather than copies.
     */
    private List<String> NewFixedQty = new ArrayList<>();
    private List<String> NewSupCode = new ArrayList<>();
    /**
     * Request payload built by the save handler and read later by Submit on its background thread.
     */
    private JSONArray josnArray;
    private LinearLayout llFixQty;
    private RecyclerView recyclerView;
    private FixedAdapter adapter;

    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codescan);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The application context is used only for toasts, so they do not depend on this
        // activity's window.
        mContext = getApplicationContext();
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Login id stored in the "PREF" preferences, or an empty string if none is stored; it is
        // sent as USRCODE with every submitted row.
        strUserCode = Var.share.getString("loginid", "");

        TxtBranch = findViewById(R.id.branchname);
        TxtGrpName = findViewById(R.id.txtgroupproductname);
        TxtRangeMode = findViewById(R.id.txtrangemode);
        edtCounterRol = findViewById(R.id.editcounterrol);
        edtBrnRol = findViewById(R.id.editbranchrol);
        edtRemark = findViewById(R.id.scancoderemarks);
        llFixQty = findViewById(R.id.llFixQty);
        ElasticButton btnSave = findViewById(R.id.btnsave);
        recyclerView = findViewById(R.id.fixedlist);


        Bundle b = getIntent().getExtras();
        assert b != null;
        Barcode = b.getString("designBarcodevalue");
        strFRate = b.getString("Frate");
        strTRate = b.getString("Trate");
        // The SECTYPE extra is sent as SECMODE when supplier fix details are requested.
        strIsReady = b.getString("SECTYPE");
        Log.e("designBarcodevalue", Barcode);

        // The supplier section stays hidden until GetFixedDetails returns a non-empty list.
        llFixQty.setVisibility(View.GONE);

        new GETITEMCODEDET().execute();

        btnSave.setOnClickListener(view -> {
            strNewBranch = edtBrnRol.getText().toString();
            strNewCount = edtCounterRol.getText().toString();
            strRemarks = edtRemark.getText().toString();

            // The checks run in order and stop at the first empty field, so only one toast is
            // shown per press.
            if (TextUtils.isEmpty(strNewCount)) {
                Toast.makeText(mContext, "Please enter New Counter Rol.", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strNewBranch)) {
                Toast.makeText(mContext, "Please enter New Branch Rol.", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strRemarks)) {
                Toast.makeText(mContext, "Please enter Remarks", Toast.LENGTH_SHORT).show();
            } else {
                // A fresh array on every press keeps rows from an earlier, failed attempt out of
                // the new payload.
                josnArray = null;
                josnArray = new JSONArray();
                try {
                    JSONObject jsonobject;

                    // The adapter exists only after GetFixedDetails has succeeded; if it is still
                    // null, this throws, the catch below logs it and nothing is submitted.
                    NewSupCode = adapter.getNewSupCode();
                    NewFixedQty = adapter.getNewFixedQty();

                    // Index i is read from three parallel lists, giving one row per recorded
                    // supplier edit. For example, if one supplier's fixed quantity went from 3 to
                    // 5, the row gets SUPCODE of that supplier, OFIXEDQTY "3" and NFIXEDQTY "5",
                    // along with the shared product fields.
                    if (NewFixedQty.size() != 0) {

                        for (int i = 0; i < NewFixedQty.size(); i++) {
                            Log.e("OP", String.valueOf(NewSupCode.get(i)) + " - " + adapter.getNewOFix().get(i) + " / " + NewFixedQty.get(i));

                            jsonobject = new JSONObject();

                            jsonobject.put("BRNCODE", strBrnCode);
                            jsonobject.put("ITMCODE", strItemCode);
                            jsonobject.put("SECCODE", strSectionCode);
                            jsonobject.put("GRPCODE", strGrpCode);
                            jsonobject.put("PRDCODE", strPrdCode);
                            jsonobject.put("RANSRNO", strRangeSrNo);
                            jsonobject.put("FRATE", strFRate);
                            jsonobject.put("TRATE", strTRate);
                            jsonobject.put("RANGEMODE", strRangeMode);
                            jsonobject.put("COUNTERQTY", strCounterQty);
                            jsonobject.put("COUNTERVAL", strCounterValue);
                            jsonobject.put("BRNROLQTY", strBrnQty);
                            jsonobject.put("BRNROLVAL", strBrnValue);
                            jsonobject.put("N_COUNTERQTY", strNewCount);
                            jsonobject.put("N_BRNROLQTY", strNewBranch);
                            jsonobject.put("REMARK", strRemarks);
                            jsonobject.put("USRCODE", strUserCode);
                            jsonobject.put("SUPCODE", NewSupCode.get(i));
                            jsonobject.put("OFIXEDQTY", adapter.getNewOFix().get(i));
                            jsonobject.put("NFIXEDQTY", NewFixedQty.get(i));

                            josnArray.put(jsonobject);

                        }
                    } else {
                        // With no supplier edits, a single row still carries the new counter and
                        // branch levels, and its supplier fields are left as empty strings.
                        jsonobject = new JSONObject();

                        jsonobject.put("BRNCODE", strBrnCode);
                        jsonobject.put("ITMCODE", strItemCode);
                        jsonobject.put("SECCODE", strSectionCode);
                        jsonobject.put("GRPCODE", strGrpCode);
                        jsonobject.put("PRDCODE", strPrdCode);
                        jsonobject.put("RANSRNO", strRangeSrNo);
                        jsonobject.put("FRATE", strFRate);
                        jsonobject.put("TRATE", strTRate);
                        jsonobject.put("RANGEMODE", strRangeMode);
                        jsonobject.put("COUNTERQTY", strCounterQty);
                        jsonobject.put("COUNTERVAL", strCounterValue);
                        jsonobject.put("BRNROLQTY", strBrnQty);
                        jsonobject.put("BRNROLVAL", strBrnValue);
                        jsonobject.put("N_COUNTERQTY", strNewCount);
                        jsonobject.put("N_BRNROLQTY", strNewBranch);
                        jsonobject.put("REMARK", strRemarks);
                        jsonobject.put("USRCODE", strUserCode);
                        jsonobject.put("SUPCODE", "");
                        jsonobject.put("OFIXEDQTY", "");
                        jsonobject.put("NFIXEDQTY", "");
                        josnArray.put(jsonobject);
                    }


                    Log.e("OutputJSON", josnArray.toString());
                } catch (Exception e) {
                    Log.e("JSON :", e.toString());
                    // Returning here skips Submit, so a payload that failed to build is never
                    // sent.
                    return;
                }
                new Submit().execute();
            }
        });


    }

    /**
     * First lookup: resolves the scanned code, within the rate bounds, to its product, branch,
     * group, range and current reorder levels.
     */
    @SuppressLint("StaticFieldLeak")
    public class GETITEMCODEDET extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(Codescan.this, "Loading product details. Please wait..");
        }

        protected String doInBackground(String... arg0) {
            String dResponse;
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";
                final String METHOD_NAME = "CodeScan";
                final String SOAP_ACTION = "http://tempuri.org/CodeScan";


                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("CODE", Barcode);
                Request.addProperty("FRATE", strFRate);
                Request.addProperty("TRATE", strTRate);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                        SoapSerializationEnvelope.VER11);
                // Makes ksoap2 encode the envelope in the form an ASMX (.NET) service expects.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                // The timeout is 300000 ms (300 s), longer than the 120 s used by the other two
                // calls.
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call(SOAP_ACTION, soapEnvelope);
                // The service returns its result as a single string that holds a JSON array.
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) soapEnvelope
                        .getResponse();
                Log.i("Res", resultsRequestSOAP.toString());

                dResponse = resultsRequestSOAP.toString();

                final JSONArray jsonArray = new JSONArray(dResponse);
                // An empty array goes to the same catch path as a network or parse failure, so the
                // user sees the invalid-code toast.
                if (jsonArray.length() == 0) throw new Exception("No product details");
                // Each row overwrites the same fields, so if several rows come back, the values of
                // the last one are kept.
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject explrObject = jsonArray.getJSONObject(i);
                    Log.i("Res", "Product Details: " + resultsRequestSOAP);

                    strItemCode = explrObject.getString("ITMCODE");
                    strBrnCode = explrObject.getString("BRNCODE");
                    strBrnName = explrObject.getString("BRANCH");
                    strSectionCode = explrObject.getString("SECCODE");
                    strGrpCode = explrObject.getString("GRPCODE");
                    strGrpName = explrObject.getString("GRPNAME");
                    strPrdCode = explrObject.getString("PRDCODE");
                    strRangeSrNo = explrObject.getString("RANSRNO");
                    // The rate bounds from the response replace the ones passed in the intent; the
                    // later fix-details request and the submission use these values.
                    strFRate = explrObject.getString("FRATE");
                    strTRate = explrObject.getString("TRATE");
                    strRangeMode = explrObject.getString("RANGEMODE");
                    strCounterQty = explrObject.getString("CNTROLQ");
                    strBrnQty = explrObject.getString("BRNROLQ");
                    strCounterValue = explrObject.getString("CNTROLV");
                    strBrnValue = explrObject.getString("BRNROLV");

                }

                // Views may only be changed on the main thread. GetFixedDetails is started here so
                // that it runs only after every field above has been set.
                Codescan.this.runOnUiThread(() -> {
                    TxtBranch.setText(strBrnName);
                    TxtGrpName.setText(strGrpCode + " - " + strGrpName);
                    // For example, FRATE "100", TRATE "200" and RANGEMODE "R" display as "100-200
                    // / R".
                    TxtRangeMode.setText(strFRate + "-" + strTRate + " / " + strRangeMode);
                    // The current levels are shown as hints, not text, so the inputs stay empty
                    // until the user types and the save checks still apply.
                    edtCounterRol.setHint(strCounterQty);
                    edtBrnRol.setHint(strBrnQty);

                    pDialog.dismiss();
                    new GetFixedDetails().execute();
                });

            } catch (Exception e) {
                // Any failure ends here, so GetFixedDetails never starts and the adapter stays
                // null.
                Codescan.this.runOnUiThread(() -> {
                    Log.e("^^^^^^^^^^^^", "Error" + e.getMessage());
                    Toast.makeText(mContext, "Please Scan Valid Code", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Posts the payload built by the save handler and reports the outcome in a dialog.
     */
    private class Submit extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = Helper.showProgressDialog(Codescan.this, "Submitting ROL data. Please wait");
        }

        protected String doInBackground(String... arg0) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";
                final String METHOD_NAME = "APP_CODESCAN_UPDATE";
                final String SOAP_ACTION = "http://tempuri.org/APP_CODESCAN_UPDATE";


                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                // The whole array goes as one string property named JSON.
                Request.addProperty("JSON", josnArray.toString());

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                        SoapSerializationEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                HttpTransportSE transport = new HttpTransportSE(URL, 120 * 1000);
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) soapEnvelope
                        .getResponse();

                String dReponse = resultsRequestSOAP.toString();
                Log.e("string", dReponse);

                JSONObject jsonInput = new JSONObject(dReponse);

                // getInt throws if the key is missing, and that case falls into the error dialog
                // below.
                int Success = jsonInput.getInt("Success");

                // Choosing Okay on the success dialog opens the barcode scan screen.
                if (Success == 1) {
                    pDialog.dismiss();
                    Codescan.this.runOnUiThread(() -> new MaterialDialog.Builder(Codescan.this)
                            .title("Message")
                            .content("ROL Updated successfully")
                            .positiveText("Okay")
                            .canceledOnTouchOutside(false)
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                startActivity(new Intent(Codescan.this, CR_BarcodeScan.class));
                                dialog.cancel();
                            })
                            .show());

                } else {
                    // Any Success value other than 1 only closes the progress dialog, and no
                    // message is shown.
                    pDialog.dismiss();
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "submit Error: " + e.getMessage());
                pDialog.dismiss();

                // Network, parse and missing-key failures all end in this retry message.
                Codescan.this.runOnUiThread(() -> new MaterialDialog.Builder(Codescan.this)
                        .title("Error")
                        .content("Something went wrong. Please try again")
                        .positiveText("Okay")
                        .canceledOnTouchOutside(false)
                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                        .onPositive((dialog, which) -> dialog.cancel())
                        .show());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Second lookup: fetches the supplier fixed-quantity rows for the product's branch, group and
     * range and shows them in the list.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetFixedDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            pDialog = Helper.showProgressDialog(Codescan.this, "Loading Supplier fix details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String SOAP_ACTION, METHOD_NAME, NAMESPACE, URL;
                NAMESPACE = "http://tempuri.org/";
                URL = "http://purchase-service.example/Service.asmx";
                SOAP_ACTION = "http://tempuri.org/CODESCAN_FIXDETAILS_BETA";
                METHOD_NAME = "CODESCAN_FIXDETAILS_BETA";


                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Every value here comes from the CodeScan response except SECMODE, which is the
                // intent's SECTYPE.
                Request.addProperty("BRNCODE", strBrnCode);
                Request.addProperty("SECMODE", strIsReady);
                Request.addProperty("GRPCODE", strGrpCode);
                Request.addProperty("FRATE", strFRate);
                Request.addProperty("TRATE", strTRate);
                Request.addProperty("RANGEMODE", strRangeMode);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                        SoapSerializationEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                HttpTransportSE transport = new HttpTransportSE(URL, 120 * 1000);
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) soapEnvelope
                        .getResponse();

                String dResponse = resultsRequestSOAP.toString();

                Log.e("Supplier FixDet", dResponse);

                JSONArray jsonArray = new JSONArray(dResponse);
                // A response of "[]" leaves this as an empty list and creates no rows.
                sModel = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String strSupCode = jsonObject.getString("SUPCODE");
                    String strSupName = jsonObject.getString("SUPNAME");
                    String strFixedQty = jsonObject.getString("FIXEDQTY");
                    String strTrack = jsonObject.getString("TRACK");
                    String strMRP = jsonObject.getString("MRP");

                    sModel.add(new fixedQtyModel(strSupCode, strSupName, strFixedQty, strTrack, strMRP));
                }

                Codescan.this.runOnUiThread(() -> {
                    // Visibility is decided from the raw response text, so only the exact string
                    // "[]" hides the section.
                    if (dResponse.equalsIgnoreCase("[]")) {
                        llFixQty.setVisibility(View.GONE);
                    } else {
                        llFixQty.setVisibility(View.VISIBLE);
                    }
                    // A new adapter starts with empty edit lists, so any edits recorded by an
                    // earlier adapter are dropped.
                    adapter = new FixedAdapter(Codescan.this, sModel);
                    recyclerView.setAdapter(adapter);
                });
                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("Supplier FixDet", String.valueOf(e.getMessage()));
                // If anything fails, no adapter is created and the section keeps its previous
                // visibility.
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
