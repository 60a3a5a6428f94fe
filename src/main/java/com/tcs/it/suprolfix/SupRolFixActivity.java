/*
 * Drives a supplier ROL fix screen built as a cascade of four searchable spinners (section,
 * product group, product and supplier), followed by a list of detail rows. Each level is loaded by
 * its own AsyncTask, which calls a SOAP method, parses the JSON array text it returns, and then
 * fills the next spinner or the list on the main thread. Picking an item stores it in a selected
 * field and starts the next loader, which reads the earlier selections, so the loaders depend on
 * running in that order. A reply of exactly "[]" shows a dialog instead of filling anything. Other
 * failures show a load error.
 */
package com.tcs.it.suprolfix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds the state shared by the spinner listeners and the five inner tasks: the current choice at
 * each level, the lists behind the spinners and the detail list, and one progress dialog per task.
 */
public class SupRolFixActivity extends AppCompatActivity {

    /**
     * Current choice in each spinner, set by its listener from getSelectedItem. The loaders read
     * these to build their requests, so a task that needs a level can only run after that level
     * has been chosen.
     */
    private SectionListAdapter selectedSection;
    private GroupListAdapter selectedPrdGrp;
    private ProductListAdapter selectedPrd;
    private SupplierListAdapter selectedSupplier;
    /**
     * Each successful load builds a new adapter over the matching list below and sets it on the
     * spinner. The old adapter is not updated in place.
     */
    private ArrayAdapter<SectionListAdapter> SectionAdapter;
    private ArrayAdapter<GroupListAdapter> GrpproductAdapter;
    private ArrayAdapter<ProductListAdapter> ProductAdapter;
    private ArrayAdapter<SupplierListAdapter> SupplierAdapter;
    /**
     * One dialog field per task type. Each onPreExecute creates a new dialog and stores it here,
     * and the matching onPostExecute cancels it.
     */
    private ProgressDialog SECDialog, GRPDialog, PRDDialog, SUPDialog, DETDialog;

    /**
     * Usrcode is read from shared preferences in onCreate and sent as EMPSRNO when loading
     * sections.
     */
    private String loginid,Usrcode;
    private String STR_SECTIONCODE,STR_SECTIONNAME,STR_GRPCODE,STR_PRDCODE,STR_PRNAME,
    STR_ENTMODE,STR_RANGE,STR_NEWSUPCODE,STR_SUPCODE,STR_SUPMODE,STR_SUPNAME,STR_SIZES,STR_COLORS,
    STR_DESIGNS,
            STR_SETS;

    private TextView TXT_NEWSUPPLIER,TXT_NEWSUPPLIERNAME;
    private BootstrapEditText BASENOOFSIZE, BASENOOFCLRS,BASENOOFDESIGNS,BASENOOFSETS;
    private SearchableSpinner SECTION_SPINNER,PRDGRP_SPINNER, PORDUCT_SPINNER,SUPPLIER_SPINNER,
            ENTMODE_SPINNER,RANGE_SPINNER,SUPMODE_SPINNER;

    /**
     * List view for the detail rows. roldetaillist is the single list object handed to every
     * ROLDetailAdapter created in this class, and its contents are only replaced on the main
     * thread.
     */
    private JazzyListView roljazzylist;
    private ArrayList<ROLDetailList> roldetaillist;
    private ROLDetailAdapter roldetailadapter;
    private Button BTN_LOADSUPPLIER;

    /**
     * Backing lists for the spinner adapters. GrpList, PrdList and SupList are cleared and
     * refilled on the main thread from a list each task builds. SecList is cleared and filled
     * inside GetSection's worker thread.
     */
    private List<SectionListAdapter> SecList = new ArrayList<SectionListAdapter>();
    private List<GroupListAdapter> GrpList = new ArrayList<GroupListAdapter>();
    private List<ProductListAdapter> PrdList = new ArrayList<ProductListAdapter>();
    private List<SupplierListAdapter> SupList = new ArrayList<SupplierListAdapter>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suprolfix);

        SECTION_SPINNER = findViewById(R.id.basesection_spinner);
        PRDGRP_SPINNER = findViewById(R.id.baseprdgrp_spinner);
        PORDUCT_SPINNER = findViewById(R.id.baseproduct_spinner);
        SUPPLIER_SPINNER = findViewById(R.id.basesupplier_spinner);
        roljazzylist = findViewById(R.id.rolfixlist);
        // Var.share is a shared field assigned here. When "supcode" is not stored, the default
        // empty string is still sent to the section call as EMPSRNO.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Usrcode = Var.share.getString("supcode", "");
        roldetaillist = new ArrayList<ROLDetailList>();
        // Starts the cascade. THREAD_POOL_EXECUTOR lets these tasks run at the same time, whereas
        // plain execute would queue them one after another.
        new GetSection().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Picking a supplier records its code, then clears the detail list and sets a fresh
        // adapter over it. This removes the previous supplier's rows before the new load finishes.
        SUPPLIER_SPINNER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSupplier = (SupplierListAdapter)SUPPLIER_SPINNER.getSelectedItem();
                STR_NEWSUPCODE=selectedSupplier.getSUPCODE();
                roldetaillist.clear();
                roldetailadapter = new ROLDetailAdapter(getApplicationContext(), SupRolFixActivity.this, roldetaillist);
                roljazzylist.setAdapter(roldetailadapter);

                // GetProductDetails sends the section, group and product codes but not the
                // supplier. The supplier code reaches each row only through STR_NEWSUPCODE, which
                // is assigned just above.
                new GetProductDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Setting an adapter on a spinner makes it select its first item and call its listener. A
        // successful section load therefore goes straight on to load groups for the first section,
        // and each later level does the same down the chain.
        SECTION_SPINNER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSection = (SectionListAdapter)SECTION_SPINNER.getSelectedItem();
                new GetProductGroup().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A group choice loads the products for the stored section and this group. It relies on
        // selectedSection already being set.
        PRDGRP_SPINNER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPrdGrp = (GroupListAdapter)PRDGRP_SPINNER.getSelectedItem();
                new GetProduct().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A product choice loads suppliers. GetSupplier sends only the section code, so the
        // supplier list returned does not depend on which product was picked.
        PORDUCT_SPINNER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPrd = (ProductListAdapter)PORDUCT_SPINNER.getSelectedItem();
                new GetSupplier().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Back opens the navigation menu and finishes this activity, so this screen is not left
     * beneath it.
     */
    @Override
    public void onBackPressed() {
        Intent back_btn =new Intent(SupRolFixActivity.this, NavigationMenu.class);
        startActivity(back_btn);
        finish();
    }

    /**
     * Returns the field as text and maps the literal "null" to "0". For example, {"SECCODE": null}
     * gives "0" and {"SECCODE": "12"} gives "12". A missing key makes getString throw
     * JSONException, which ends the whole parse in the caller's inner catch.
     */
    private static String nullToZero(JSONObject o, String key) throws JSONException {
        String v = o.getString(key);
        return v.equals("null") ? "0" : v;
    }

    /**
     * Can be called from a worker thread because the dialog is built inside runOnUiThread.
     * Pressing OK only dismisses it and takes no other action.
     */
    private void showLoadError(final String message) {
        runOnUiThread(() -> new MaterialDialog.Builder(SupRolFixActivity.this)
                .title("Supplier ROL Fix")
                .content(message)
                .positiveText("OK")
                .show());
    }

    //getsectioncode
    private class GetSection extends AsyncTask<String, String, String> {

        /**
         * Runs on the main thread before the request. It shows an indeterminate, non-cancelable
         * dialog that blocks the screen until onPostExecute cancels it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            SECDialog = new ProgressDialog(SupRolFixActivity.this);
            SECDialog.setIndeterminate(true);
            SECDialog.setTitle("Supplier ROL Fix");
            SECDialog.setMessage("Loading Section List ..");
            SECDialog.setCancelable(false);
            SECDialog.show();

        }

        /**
         * Runs on a worker thread. It calls APP_ROLFIX_GETSECTION with the user code, parses the
         * reply and posts the spinner update to the main thread. It always returns null; the
         * return value serves only to trigger onPostExecute.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                // The SOAP action passed to call below is this namespace followed by the method
                // name, and both must match what the service defines.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ROLFIX_GETSECTION");

                request.addProperty("EMPSRNO", Usrcode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request in the form an ASMX (.NET) service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is 300000 ms, which is five minutes, and the progress dialog stays
                // up for that whole time.
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-service.example/PurchaseService.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_ROLFIX_GETSECTION", envelope);
                // The service answers with a single string that holds JSON. A non-primitive
                // response fails this cast and goes to the outer catch.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String regoutput = response.toString();

                try {
                    // A reply of "[]" parses to a zero-length array, so the loop adds nothing and
                    // only the main-thread check below reacts to it.
                    final JSONArray jsonArray = new JSONArray(regoutput.toString());
                    SecList.clear();

                    for (int i = 0 ;i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // A JSON null comes back from getString as "null" and becomes "0". A
                        // name that only contains those four letters is kept.
                        String SECCODE = nullToZero(jsonObject, "SECCODE");
                        String SECNAME = nullToZero(jsonObject, "SECNAME");
                        String secid =nullToZero(jsonObject, "SECSRNO");

                        // Constructor order is id, code, name, which differs from the order in
                        // which the fields are read.
                        SecList.add(new SectionListAdapter(secid,SECCODE,SECNAME));
                    }

                    runOnUiThread(new Runnable() {

                        public void run() {

                            // The empty case is judged on the raw text. A reply of "[ ]" with a
                            // space would skip the dialog and set an adapter over an empty list.
                            if (regoutput.equalsIgnoreCase("[]")) {
                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Section Is Fixed ")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            // OK starts the navigation menu and then cancels the
                                            // dialog.
                                            Intent back_btn = new Intent(SupRolFixActivity.this, NavigationMenu.class);
                                            startActivity(back_btn);
                                            dialog.cancel();
                                        }).show();
                            }
                            else {
                                // The adapter is built over SecList itself, so the spinner shows
                                // whatever the worker put into that list.
                                SectionAdapter = new ArrayAdapter<SectionListAdapter>(SupRolFixActivity.this, R.layout.spinner_item, SecList);
                                SectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                SectionAdapter.notifyDataSetChanged();
                                // setTitle on the searchable spinner sets the heading of its pick
                                // dialog.
                                SECTION_SPINNER.setTitle("Select Section");
                                // Setting the adapter selects the first section and fires the
                                // section listener, which starts GetProductGroup.
                                SECTION_SPINNER.setAdapter(SectionAdapter);
                            }

                        }
                    });
                } catch (Exception e) {

                    // This runs when parsing or reading a field throws. The dialog is shown only
                    // if the raw text equals "[]". Any other failure shows an error message and
                    // leaves the spinners as they were.
                    if (regoutput.equalsIgnoreCase("[]")) {
                        SupRolFixActivity.this.runOnUiThread(new Runnable() {
                            public void run() {

                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Section Is Fixed")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {
                                            Intent back_btn = new Intent(SupRolFixActivity.this, NavigationMenu.class);
                                            startActivity(back_btn);
                                            dialog.cancel();
                                        }).show();
                            }
                        });
                    } else {
                        showLoadError("Unable to load section list");
                    }
                }

            } catch (Exception e) {
                // Network, SOAP and cast failures end here and are logged and shown to the user.
                // onPostExecute still closes the dialog.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                showLoadError("Unable to load section list");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after doInBackground returns. Because every exception is
            // caught inside, this runs on success and on failure alike.
            SECDialog.cancel();
        }
    }

    //getproductdetails
    private class GetProductDetails extends AsyncTask<String, String, String> {

        /**
         * Shows a blocking, non-cancelable dialog while the detail rows load.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            DETDialog = new ProgressDialog(SupRolFixActivity.this);
            DETDialog.setIndeterminate(true);
            DETDialog.setTitle("Supplier ROL Fix");
            DETDialog.setMessage("Loading Product Details List ..");
            DETDialog.setCancelable(false);
            DETDialog.show();

        }

        /**
         * Requires selectedSection, selectedPrdGrp and selectedPrd to be set. The cascade
         * guarantees this, because suppliers only appear after a product has been chosen.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ROLFIX_GETROLDETAIL");

                request.addProperty("SECCODE", selectedSection.getSECCODE());
                request.addProperty("GROUPCODE", selectedPrdGrp.getGRPCODE());
                request.addProperty("PRDCODE", selectedPrd.getPRDCODE());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-service.example/PurchaseService.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_ROLFIX_GETROLDETAIL", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String regoutput = response.toString();

                try {
                    final JSONArray jsonArray = new JSONArray(regoutput.toString());

                    // Logs the row count and the full array text before the parse.
                    Log.i("values",String.valueOf(jsonArray.length()));
                    Log.i("outs",String.valueOf(jsonArray));

                    // Rows are collected in a local list; roldetaillist is updated on the main
                    // thread.
                    final ArrayList<ROLDetailList> rows = new ArrayList<ROLDetailList>();

                    for (int i = 0 ;i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // These fields are read with getString and without the null mapping, so a
                        // JSON null stays the text "null". Any missing key aborts the whole list.
                        String SECCODE = jsonObject.getString("SECCODE");
                        String GRPCODE = jsonObject.getString("GRPCODE");
                        String FRATE = jsonObject.getString("FRATE");
                        String TRATE = jsonObject.getString("TRATE");
                        String RANGEMODE = jsonObject.getString("RANGEMODE");
                        String RANSRNO =jsonObject.getString("RANSRNO");
                        String RANCODE =jsonObject.getString("RANSRNO");
                        String PRDCODE =jsonObject.getString("PRDCODE");
                        String PRDNAME =jsonObject.getString("PRDNAME");
                        String UNTCODE =jsonObject.getString("UNTCODE");
                        String SUPCODE =jsonObject.getString("SUPCODE");
                        String SUPNAME =jsonObject.getString("SUPNAME");
                        String CTYNAME =jsonObject.getString("CTYNAME");
                        String PURTYPE =jsonObject.getString("PURCHASE_TYPE");
                        String CATAGORY =jsonObject.getString("CATAGORY");

                        // These four values and ALLBRNQTY are passed on as text, without
                        // conversion.
                        String NOFSIZE =jsonObject.getString("NOFSIZE");
                        String NOFCOLOR =jsonObject.getString("NOFCOLOR");
                        String NOFDESIGN =jsonObject.getString("NOFDESIGN");
                        String NOFSET =jsonObject.getString("NOFSETS");
                        // ALLBRNQTY from the reply is carried under the name PENDINGQTY.
                        String PENDINGQTY=jsonObject.getString("ALLBRNQTY");

                        // The section name comes from the current spinner choice, not from the
                        // reply.
                        String SecName = selectedSection.getSECNAME();

                        // Each row holds the supplier picked in the spinner (STR_NEWSUPCODE) next
                        // to the supplier in the reply (SUPCODE). The fixed texts "1", "-" and "-"
                        // fill the remaining positions.
                        rows.add(new ROLDetailList(SecName,STR_NEWSUPCODE,SECCODE, GRPCODE,FRATE,TRATE,RANGEMODE,RANSRNO
                                ,RANCODE,PRDCODE,PRDNAME,UNTCODE,SUPCODE,SUPNAME,CTYNAME,PURTYPE,CATAGORY,
                                "1","-",NOFSIZE,NOFCOLOR,NOFDESIGN,NOFSET,PENDINGQTY,"-"));
                    }

                    runOnUiThread(new Runnable() {

                        public void run() {

                            // On "[]" the detail list keeps the empty adapter that the supplier
                            // listener set, and only the dialog appears.
                            if (regoutput.equalsIgnoreCase("[]")) {
                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Product Is Fixed")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {
                                            dialog.cancel();
                                        }).show();
                            }
                            else {
                                // The shared list is changed only here, on the main thread. A new
                                // adapter is then set over it rather than the old one being
                                // notified.
                                roldetaillist.clear();
                                roldetaillist.addAll(rows);
                                roldetailadapter = new ROLDetailAdapter(getApplicationContext(), SupRolFixActivity.this, roldetaillist);
                                roljazzylist.setAdapter(roldetailadapter);
                            }

                        }
                    });
                } catch (Exception e) {

                    if (regoutput.equalsIgnoreCase("[]")) {
                        SupRolFixActivity.this.runOnUiThread(new Runnable() {
                            public void run() {

                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Product Is Fixed")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {
                                            dialog.cancel();
                                        }).show();
                            }
                        });
                    } else {
                        // A parse failure leaves the detail list as the supplier listener left it,
                        // which is empty.
                        showLoadError("Unable to load product details");
                    }
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                showLoadError("Unable to load product details");
            }
            return null;
        }

        /**
         * Cancels this task's dialog and also any section, group or product dialog still up. Those
         * can remain shown because each loader starts the next one while earlier tasks may still
         * be running in the pool.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            DETDialog.cancel();

            if (SECDialog.isShowing()) {
                SECDialog.cancel();
            }
            if (GRPDialog.isShowing()) {
                GRPDialog.cancel();
            }
            if (PRDDialog.isShowing()) {
                PRDDialog.cancel();
            }
        }
    }

    //newsupplierfix
    private class GetSupplier extends AsyncTask<String, String, String> {

        /**
         * Shows a blocking, non-cancelable dialog while the supplier list loads.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            SUPDialog = new ProgressDialog(SupRolFixActivity.this);
            SUPDialog.setIndeterminate(true);
            SUPDialog.setTitle("Supplier ROL Fix");
            SUPDialog.setMessage("Loading Supplier List ..");
            SUPDialog.setCancelable(false);
            SUPDialog.show();

        }

        /**
         * Loads the suppliers for the selected section and fills the supplier spinner, whose first
         * selection then starts the detail load.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ROLFIX_GETNEWSUPPLIER");

                // Only the section code is sent, even though this task is started by a product
                // choice.
                request.addProperty("SECCODE", selectedSection.getSECCODE());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-service.example/PurchaseService.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_ROLFIX_GETNEWSUPPLIER", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String regoutput = response.toString();

                try {
                    final JSONArray jsonArray = new JSONArray(regoutput.toString());
                    // Parsed into a local list that is swapped into SupList on the main thread, so
                    // the adapter's backing list is never changed from the worker.
                    final List<SupplierListAdapter> suppliers = new ArrayList<SupplierListAdapter>();

                    for (int i = 0 ;i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String SUPCODE = nullToZero(jsonObject, "SUPCODE");
                        String SUPNAME = nullToZero(jsonObject, "SUPNAME");

                        suppliers.add(new SupplierListAdapter(SUPCODE,SUPNAME));
                    }

                    runOnUiThread(new Runnable() {

                        public void run() {

                            // An empty reply keeps the previous supplier adapter, so the old
                            // suppliers and the detail rows shown for them stay on screen.
                            if (regoutput.equalsIgnoreCase("[]")) {
                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Supplier Is Pending ROL Fix")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            dialog.cancel();
                                        }).show();
                            }
                            else {
                                // Clearing and refilling keeps the same SupList object that the
                                // new adapter wraps.
                                SupList.clear();
                                SupList.addAll(suppliers);
                                SupplierAdapter = new ArrayAdapter<SupplierListAdapter>(SupRolFixActivity.this, R.layout.spinner_item, SupList);
                                SupplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                SupplierAdapter.notifyDataSetChanged();
                                SUPPLIER_SPINNER.setTitle("Select Supplier");
                                // Setting the adapter selects the first supplier, which runs the
                                // supplier listener and starts GetProductDetails.
                                SUPPLIER_SPINNER.setAdapter(SupplierAdapter);
                            }
                        }
                    });
                } catch (Exception e) {

                    if (regoutput.equalsIgnoreCase("[]")) {
                        SupRolFixActivity.this.runOnUiThread(new Runnable() {
                            public void run() {

                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Supplier Is Pending ROL Fix")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            dialog.cancel();
                                        }).show();
                            }
                        });
                    } else {
                        // A parse failure keeps the previous supplier list and shows the error
                        // dialog.
                        showLoadError("Unable to load supplier list");
                    }
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                showLoadError("Unable to load supplier list");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Closes only this task's dialog. The detail loader closes any earlier dialogs that
            // are still showing.
            SUPDialog.cancel();
        }
    }

    //getproducts
    private class GetProduct extends AsyncTask<String, String, String> {

        /**
         * Shows a blocking, non-cancelable dialog while the product list loads.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            PRDDialog = new ProgressDialog(SupRolFixActivity.this);
            PRDDialog.setIndeterminate(true);
            PRDDialog.setTitle("Supplier ROL Fix");
            PRDDialog.setMessage("Loading Product List ..");
            PRDDialog.setCancelable(false);
            PRDDialog.show();

        }

        /**
         * Loads the products for the selected section and group. Both selections must already be
         * set, which the group listener guarantees.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ROLFIX_GETPRODUT");

                request.addProperty("SECCODE", selectedSection.getSECCODE());
                request.addProperty("GROUPCODE", selectedPrdGrp.getGRPCODE());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-service.example/PurchaseService.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_ROLFIX_GETPRODUT", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String regoutput = response.toString();

                try {
                    final JSONArray jsonArray = new JSONArray(regoutput.toString());
                    final List<ProductListAdapter> products = new ArrayList<ProductListAdapter>();

                    for (int i = 0 ;i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // VRTNAME is the second constructor argument and sits in the place a
                        // product name would go.
                        String PRDCODE = nullToZero(jsonObject, "PRDCODE");
                        String VRTNAME = nullToZero(jsonObject, "VRTNAME");
                        String SECCODE = nullToZero(jsonObject, "SECCODE");
                        String GRPCODE = nullToZero(jsonObject, "GRPCODE");
                        String GRPNAME = nullToZero(jsonObject, "GRPNAME");

                        products.add(new ProductListAdapter(PRDCODE,VRTNAME,SECCODE,GRPCODE,GRPNAME));
                    }

                    runOnUiThread(new Runnable() {

                        public void run() {

                            // An empty reply keeps the previous product adapter, so the product
                            // spinner and the levels below it are left as they were.
                            if (regoutput.equalsIgnoreCase("[]")) {

                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Product Choose Another Group or Section")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            dialog.cancel();
                                        }).show();
                            }
                            else {

                                // The shared PrdList is refilled here on the main thread from the
                                // worker's local list.
                                PrdList.clear();
                                PrdList.addAll(products);
                                ProductAdapter = new ArrayAdapter<ProductListAdapter>(SupRolFixActivity.this, R.layout.spinner_item, PrdList);
                                ProductAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                ProductAdapter.notifyDataSetChanged();
                                PORDUCT_SPINNER.setTitle("Select Product");
                                // Setting the adapter selects the first product, which fires the
                                // product listener and starts GetSupplier.
                                PORDUCT_SPINNER.setAdapter(ProductAdapter);
                            }

                        }
                    });
                } catch (Exception e) {

                    if (regoutput.equalsIgnoreCase("[]")) {
                        SupRolFixActivity.this.runOnUiThread(new Runnable() {
                            public void run() {

                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Product Choose Another Group or Section")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            dialog.cancel();
                                        }).show();
                            }
                        });
                    } else {
                        // Any failure other than the "[]" text shows the error and leaves the
                        // product spinner unchanged.
                        showLoadError("Unable to load product list");
                    }
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                showLoadError("Unable to load product list");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after the load, whatever the outcome.
            PRDDialog.cancel();
        }
    }

    //getproductgroup
    private class GetProductGroup extends AsyncTask<String, String, String> {

        /**
         * Shows a blocking, non-cancelable dialog while the group list loads.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            GRPDialog = new ProgressDialog(SupRolFixActivity.this);
            GRPDialog.setIndeterminate(true);
            GRPDialog.setTitle("Supplier ROL Fix");
            GRPDialog.setMessage("Loading Product Group List ..");
            GRPDialog.setCancelable(false);
            GRPDialog.show();

        }

        /**
         * Loads the product groups for the selected section. It is started by the section
         * listener, so selectedSection is set before this runs.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ROLFIX_GETPRODUTGROUP");

                request.addProperty("SECCODE", selectedSection.getSECCODE());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-service.example/PurchaseService.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_ROLFIX_GETPRODUTGROUP", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String regoutput = response.toString();

                try {
                    final JSONArray jsonArray = new JSONArray(regoutput.toString());
                    // Groups are collected locally and moved into GrpList on the main thread.
                    final List<GroupListAdapter> groups = new ArrayList<GroupListAdapter>();

                    for (int i = 0 ;i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String GRPCODE = nullToZero(jsonObject, "GRPCODE");
                        String GRPNAME = nullToZero(jsonObject, "GRPNAME");
                        // The constructor takes the section code first, then the group code and
                        // name.
                        String SECCODE = nullToZero(jsonObject, "SECCODE");

                        groups.add(new GroupListAdapter(SECCODE,GRPCODE,GRPNAME));
                    }

                    runOnUiThread(new Runnable() {

                        public void run() {

                            // An empty reply keeps the previous group adapter, so the groups of
                            // the earlier section stay selectable.
                            if (regoutput.equalsIgnoreCase("[]")) {

                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Product Group Choose Another Section")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            dialog.cancel();
                                        }).show();
                            }
                            else {
                                // GrpList keeps its identity; only its contents change before the
                                // new adapter is set.
                                GrpList.clear();
                                GrpList.addAll(groups);
                                GrpproductAdapter = new ArrayAdapter<GroupListAdapter>(SupRolFixActivity.this, R.layout.spinner_item, GrpList);
                                GrpproductAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                GrpproductAdapter.notifyDataSetChanged();
                                PRDGRP_SPINNER.setTitle("Select Group");
                                // Setting the adapter selects the first group, which fires the
                                // group listener and starts GetProduct.
                                PRDGRP_SPINNER.setAdapter(GrpproductAdapter);
                            }

                        }
                    });
                } catch (Exception e) {

                    if (regoutput.equalsIgnoreCase("[]")) {
                        SupRolFixActivity.this.runOnUiThread(new Runnable() {
                            public void run() {

                                new MaterialDialog.Builder(SupRolFixActivity.this)
                                        .title("Supplier ROL Fix")
                                        .content("No Product Group Choose Another Section")
                                        .positiveText("OK")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            dialog.cancel();
                                        }).show();
                            }
                        });
                    } else {
                        // A failure other than the "[]" text reports the error and leaves the
                        // group spinner as it was.
                        showLoadError("Unable to load product group list");
                    }
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                showLoadError("Unable to load product group list");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Closes the group dialog. If the detail loader is still running, it also closes this
            // dialog when it finishes.
            GRPDialog.cancel();
        }
    }
}
