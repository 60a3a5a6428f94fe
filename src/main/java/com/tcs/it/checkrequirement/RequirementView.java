/*
 * Lets a user pick a section and then a supplier, and shows the product requirements for that
 * pair, loading each step from a SOAP web service that answers with a JSON array string. Control
 * runs as a chain: onCreate starts the section load. Installing the section adapter selects an
 * item, whose listener stores STR_SECTION and loads suppliers. Installing the supplier adapter
 * selects a supplier in turn, which stores STR_SUPPLIER and loads the requirement rows into the
 * list. The three tasks share the activity's fields for the selected codes, the user code and type
 * read from preferences, and the result field.
 */
package com.tcs.it.checkrequirement;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.tcs.it.R;
import com.tcs.it.adapter.ProductAdapterclass;
import com.tcs.it.adapter.SpinnerAdapter;
import com.tcs.it.purdet.NewAdapter;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RequirementView extends AppCompatActivity {
    /**
     * Shared by the section and requirement tasks, each of which overwrites it with its own
     * response; the supplier task keeps its response in a local instead.
     */
    SoapPrimitive result;
    private SearchableSpinner SPIN_SECTION;
    private SearchableSpinner SPIN_SUPPLIER;
    private ArrayAdapter<SpinnerAdapter> SectionAdapter;
    private ArrayAdapter<NewAdapter> SupplierAdapter;
    private ArrayAdapter<ProductAdapterclass> productAdapter;
    private Toolbar TOOLBAR;
    private List<SpinnerAdapter> Sectionlist = new ArrayList<SpinnerAdapter>();
    private List<NewAdapter> Supplierlist = new ArrayList<NewAdapter>();
    private ArrayList<ProductAdapterclass> products = new ArrayList<>();
    private RequirementAdapter adapter;
    private ProductAdapterclass PrdAdapter;
    private NewAdapter selectedSupplier;
    private SpinnerAdapter selectedSection;
    /**
     * STR_SECTION and STR_SUPPLIER carry the current selections into the background tasks, which
     * read them when doInBackground runs, not when the task is created.
     */
    private String STR_SECTION, STR_SUPPLIER, STR_PRODUCT, Empsrno, type;
    private BootstrapButton BTN_SHOWREQ;
    private JazzyListView jolist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reqactivity);
        TOOLBAR = (Toolbar) findViewById(R.id.toolbar);
        SPIN_SECTION = (SearchableSpinner) findViewById(R.id.section_spin);
        SPIN_SUPPLIER = (SearchableSpinner) findViewById(R.id.supplier_spin);
        jolist = (JazzyListView) findViewById(R.id.reqlisting);
        BTN_SHOWREQ = (BootstrapButton) findViewById(R.id.btn_showreq);
        // The user code and type read here are sent with every section and supplier request.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Empsrno = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");
        jolist.setTransitionEffect(new TiltEffect());
        setSupportActionBar(TOOLBAR);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Requirement View");
        // The button stays hidden because requirements load as soon as a supplier is selected, not
        // on a tap.
        BTN_SHOWREQ.setVisibility(View.GONE);
        // Only the section list is fetched at start; suppliers and requirements follow from the
        // selection listeners below. THREAD_POOL_EXECUTOR lets these tasks run in parallel rather
        // than queue one after another.
        new GETSECDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This also fires for the supplier selected automatically when a new supplier
                // adapter is set, so each new supplier list starts a requirement load without any
                // user action.
                selectedSupplier = (NewAdapter) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPPLIER = selectedSupplier.getId();
                new GETREQDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        SPIN_SECTION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the section reloads suppliers, which in turn reloads requirements
                // through the supplier listener; STR_SUPPLIER keeps its old value until the new
                // supplier list selects an item.
                selectedSection = (SpinnerAdapter) SPIN_SECTION.getSelectedItem();
                STR_SECTION = selectedSection.getId();
                new GETSUPDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The tasks call this from their catch blocks on a worker thread; the Toast is posted to the
     * UI thread because it must be shown from the main looper.
     */
    private void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RequirementView.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the requirement rows for the current supplier and section and replaces the list's
     * adapter with a new one built from them.
     */
    public class GETREQDETAILS extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(RequirementView.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Getting Requirement..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The SOAP action sent is the namespace followed by the method name, and dotNet
                // makes ksoap2 encode the request in the ASP.NET style; all three tasks build
                // their calls this way.
                String METHOD_NAME = "App_ReqView_GETDETAIL";
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("SUPPLIER", STR_SUPPLIER);
                request.addProperty("SECTION", STR_SECTION);

                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.dotNet = true;
                envelop.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx");

                androidHttpTransport.call("http://tempuri.org/" + METHOD_NAME, envelop);
                // The service returns its data as one string; a response that is not a primitive
                // fails this cast and lands in the catch block.
                result = (SoapPrimitive) envelop.getResponse();
                String jsoncast = result.toString();
                JSONArray jsonArray = new JSONArray(jsoncast);
                final ArrayList<ProductAdapterclass> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject js = jsonArray.getJSONObject(i);
                    String PRDCODE = js.getString("PRDCODE");
                    String VRTNAME = js.getString("VRTNAME");
                    // Numeric fields are read with getInt and turned back into text, so a value of
                    // 12.5 becomes "12". A missing or non-numeric field throws, and a single bad
                    // record aborts the whole load.
                    String FRATE = String.valueOf(js.getInt("FRATE"));
                    String TRATE = String.valueOf(js.getInt("TRATE"));
                    String SECCODE = js.getString("SECCODE");
                    String PFRATE = String.valueOf(js.getInt("PFRATE"));
                    String PTRATE = String.valueOf(js.getInt("PTRATE"));
                    String PRDREAD = js.getString("PRDREAD");
                    String UNTCODE = js.getString("UNTCODE");
                    String SETS = String.valueOf(js.getInt("SETS"));
                    String CLRS = String.valueOf(js.getInt("CLRS"));
                    String RANGEMODE = js.getString("RANGEMODE");
                    String ENTRYMODE = js.getString("ENTRYMODE");
                    String REQ = String.valueOf(js.getInt("REQ"));
                    String DESG = String.valueOf(js.getInt("DESG"));
                    // Values not read from the record are passed as fixed literal strings; the
                    // argument order must match the ProductAdapterclass constructor.
                    list.add(new ProductAdapterclass(PRDCODE, VRTNAME, FRATE, TRATE, PRDREAD, UNTCODE, REQ, DESG, SETS, CLRS, RANGEMODE, PFRATE, PTRATE, "FROMSIZE", "TOSIZE", "NOOFSIZE", SECCODE, ENTRYMODE, "ISCLROPT", "sfsf", "sfsf", "sfsf"));
                }
                // The list is built off the UI thread and only swapped in here, so the view never
                // shows a half-filled list; on any failure the previous adapter stays in place.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        products = list;
                        adapter = new RequirementAdapter(getApplicationContext(), products);
                        jolist.setAdapter(adapter);
                        jolist.setClickable(false);
                    }
                });


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                // The dialog still closes, because doInBackground returns normally after this
                // catch and onPostExecute runs.
                showError("Unable to load requirements. Please try again.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after doInBackground; the runOnUiThread block was queued
            // earlier, so the rows are normally installed before the dialog closes.
            pDialog.cancel();
        }
    }

    public class GETSECDETAILS extends AsyncTask<String, String, String> {

        // Each task shows and closes its own dialog: setting a spinner's adapter starts the next
        // task before this one's onPostExecute runs.
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(RequirementView.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Getting Section List..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String METHOD_NAME = "App_ReqView_GETSECTION";
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("CODE", Empsrno);
                request.addProperty("TYPE", type);

                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.dotNet = true;
                envelop.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx");

                androidHttpTransport.call("http://tempuri.org/" + METHOD_NAME, envelop);
                result = (SoapPrimitive) envelop.getResponse();
                String jsoncast = result.toString();
                JSONArray jsonArray = new JSONArray(jsoncast);
                // Emptying Sectionlist first stops a reload from appending duplicates; if parsing
                // fails partway, the list keeps only the entries read up to that point.
                Sectionlist.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject js = jsonArray.getJSONObject(i);
                    String SECCODE = js.getString("SECCODE");
                    String SECNAME = js.getString("SECNAME");
                    Sectionlist.add(new SpinnerAdapter(SECCODE, SECNAME));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter is made on each load; setting it on the spinner selects a
                        // section, and that selection starts the supplier load.
                        SectionAdapter = new ArrayAdapter<SpinnerAdapter>(RequirementView.this, R.layout.spinner_item, Sectionlist);
                        SectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SectionAdapter.notifyDataSetChanged();  //Notify the adapter.
                        SPIN_SECTION.setAdapter(SectionAdapter);
                    }
                });


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                showError("Unable to load section list. Please try again.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();
        }
    }

    public class GETSUPDETAILS extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(RequirementView.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Getting Supplier List..Please Wait..");
            pDialog.show();
            SPIN_SUPPLIER.setEnabled(true);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String METHOD_NAME = "App_ReqView_GETSUPPLIER";
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("CODE", Empsrno);
                request.addProperty("TYPE", type);
                // The section chosen in SPIN_SECTION narrows the supplier list returned.
                request.addProperty("SECCODE", STR_SECTION);

                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.dotNet = true;
                envelop.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx");

                androidHttpTransport.call("http://tempuri.org/" + METHOD_NAME, envelop);
                SoapPrimitive resultString = (SoapPrimitive) envelop.getResponse();
                Log.i("Not First time", resultString.toString());
                String jsoncast = resultString.toString();
                JSONArray jsonArray = new JSONArray(jsoncast);
                // Suppliers go into a fresh list that replaces Supplierlist only on the UI thread,
                // so the spinner's current list is not changed from the background.
                final List<NewAdapter> suppliers = new ArrayList<NewAdapter>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject js = jsonArray.getJSONObject(i);
                    String SUPCODE = js.getString("SUPCODE");
                    String SUPNAME = js.getString("SUPNAME");
                    suppliers.add(new NewAdapter(SUPCODE, SUPNAME));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the new adapter selects a supplier and so starts a requirement
                        // load; an empty response leaves nothing to select, and onNothingSelected
                        // starts no load.
                        Supplierlist = suppliers;
                        SupplierAdapter = new ArrayAdapter<NewAdapter>(RequirementView.this, R.layout.spinner_item, Supplierlist);
                        SupplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SupplierAdapter.notifyDataSetChanged();  //Notify the adapter.
                        SPIN_SUPPLIER.setAdapter(SupplierAdapter);
                    }
                });


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the previous section's suppliers are removed so they can't be
                        // picked for the new section; the null check covers a failure on the first
                        // load, before any supplier adapter exists.
                        if (SupplierAdapter != null) {
                            SupplierAdapter.clear();
                        }
                    }
                });
                showError("Unable to load supplier list. Please try again.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Closes this task's dialog whether the load succeeded or failed.
            pDialog.cancel();
            super.onPostExecute(s);
        }
    }
}
