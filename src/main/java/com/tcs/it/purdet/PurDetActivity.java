/*
 * Shows purchase and sale rate figures, and a list of design entries, for a section, supplier,
 * product and price range chosen through four cascading searchable spinners. Each spinner is
 * filled by a background task that calls a SOAP web service whose response text is a JSON object.
 * Sections load on create, a section selection loads suppliers, a supplier selection loads
 * products and ranges, and a range selection loads the high, average and low rates. The chosen
 * items are kept in fields that later stages read, so each stage relies on the earlier ones having
 * run. A button swaps the input and summary panels for the design list, and a back button swaps
 * them back and reloads the rates.
 */
package com.tcs.it.purdet;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.tcs.it.R;
import com.tcs.it.adapter.RequestAdapter;
import com.tcs.it.adapter.SpinnerAdapter;
import com.tcs.it.lists.Requestlist;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Keeps all screen state in fields shared between the UI listeners and the background tasks; the
 * tasks fill lists on worker threads and apply UI changes through runOnUiThread or onPostExecute.
 */
public class PurDetActivity
        extends AppCompatActivity {
    private RequestAdapter listadapter;
    /**
     * Backing lists for the spinners. The section list is cleared and refilled in place, while the
     * supplier, product and range lists are replaced by new instances on each load and wrapped in
     * a new ArrayAdapter each time.
     */
    private List<SpinnerAdapter> Sectionlist;
    private List<NewAdapter> Supplierlist;
    private List<SpinnerAdapter> Productlist;
    private List<SpinnerAdapter> Rangelist;
    private ArrayAdapter<SpinnerAdapter> SectionAdapter;

    private ArrayAdapter<NewAdapter> SupplierAdapter;
    private ArrayAdapter<SpinnerAdapter> ProductAdapter;
    private ArrayAdapter<SpinnerAdapter> RangeAdapter;

    /**
     * Set at different points of the cascade: selectedSection in GETSUPPLIERDETS.onPreExecute,
     * selectedSupplier in GETPRODUCTDETS.onPreExecute, selectedProduct in the product listener,
     * and selectedRange in the range listener and button handlers. Each is null until its stage
     * has run.
     */
    private SpinnerAdapter selectedSection, selectedRange, selectedProduct;
    private NewAdapter selectedSupplier;

    private Toolbar TOOLBAR;
    private String Empsrno;
    private SearchableSpinner SPIN_SECTION, SPIN_SUPPLIER, SPIN_PRODUCT, SPIN_RANGE;
    /**
     * Request parameters copied from the selections on the UI thread just before LoadSummary or
     * LoadReq starts; the background work reads these strings rather than the spinners.
     */
    private String STR_SECTION, STR_SUPPLIER, STR_PRODUCT, STR_RANGEFROM, STR_RANGETO;
    private RelativeLayout INPUT_LAY, SUMMARY_LAY, SHOWBTN_LAY, BACKBTN_LAY;
    private LinearLayout DESIGNLIST_LAY;
    private ArrayList<Requestlist> list;
    private JazzyListView reqList;
    private TableRow SUPPLIER_ROW, PRODUCT_ROW, RANGE_ROW, SECTION_ROW;

    private BootstrapButton BTN_SHOWDESGN, BTN_GOBACK;
    private TextView TXT_HPRATE, TXT_HSRATE, TXT_APRATE, TXT_ASRATE, TXT_LPRATE, TXT_LSRATE;
    /**
     * Last JSON text returned by the details call; LoadSummary parses it inside the runnable it
     * posts to the UI thread.
     */
    private String STR_PRDDETJSON;
    /**
     * Written by whichever task received a response last; every task assigns it before reading it,
     * so it carries nothing from one call to the next.
     */
    SoapPrimitive result;
    /**
     * Shared by LoadSummary and LoadReq; each creates and shows a fresh dialog in onPreExecute and
     * cancels the dialog held in this field when it finishes.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purdet);

        TOOLBAR = findViewById(R.id.toolbar);

        // The stored "supcode" preference, or an empty string when it is absent, is sent as
        // EMPSRNO when sections are requested.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        Empsrno = Var.share.getString("supcode", "");

        Sectionlist = new ArrayList<>();
        Supplierlist = new ArrayList<>();
        Productlist = new ArrayList<>();
        Rangelist = new ArrayList<>();

        SPIN_SECTION = findViewById(R.id.section_spin);
        SPIN_SUPPLIER = findViewById(R.id.supplier_spin);
        SPIN_PRODUCT = findViewById(R.id.product_spin);
        SPIN_RANGE = findViewById(R.id.range_spin);

        SECTION_ROW = findViewById(R.id.tbl_row_section);
        SUPPLIER_ROW = findViewById(R.id.tbl_row_supplier);
        PRODUCT_ROW = findViewById(R.id.tbl_row_product);
        RANGE_ROW = findViewById(R.id.tbl_row_range);

        INPUT_LAY = findViewById(R.id.rellay_input);
        SUMMARY_LAY = findViewById(R.id.rellay_summary);

        SHOWBTN_LAY = findViewById(R.id.rellay_showbutton);
        BACKBTN_LAY = findViewById(R.id.rellay_backbutton);

        DESIGNLIST_LAY = findViewById(R.id.rellay_designlist);

        BTN_SHOWDESGN = findViewById(R.id.btn_showdesgn);
        BTN_GOBACK = findViewById(R.id.btn_back);

        TXT_HPRATE = findViewById(R.id.txt_high_pr);
        TXT_HSRATE = findViewById(R.id.txt_high_sr);

        TXT_APRATE = findViewById(R.id.txt_avg_pr);
        TXT_ASRATE = findViewById(R.id.txt_avg_sr);

        TXT_LPRATE = findViewById(R.id.txt_low_pr);
        TXT_LSRATE = findViewById(R.id.txt_low_sr);

        list = new ArrayList<>();
        reqList = findViewById(R.id.productlistview);
        STR_PRDDETJSON = null;

        setSupportActionBar(TOOLBAR);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Purchase Details");

        // Input and summary panels end up visible, and both button panels stay hidden until a
        // range is chosen.
        INPUT_LAY.setVisibility(View.GONE);
        SUMMARY_LAY.setVisibility(View.VISIBLE);
        SHOWBTN_LAY.setVisibility(View.GONE);
        BACKBTN_LAY.setVisibility(View.GONE);
        INPUT_LAY.setVisibility(View.VISIBLE);

        // Starts the cascade: once the section adapter is set, the spinner reports its first item
        // as selected, which triggers the supplier load, and each later stage follows the same way
        // down to the rates.
        new GETSECTIONDETS().execute();

        SPIN_SECTION.setTitle("Section");
        SPIN_SUPPLIER.setTitle("Supplier");
        SPIN_PRODUCT.setTitle("Product");
        SPIN_RANGE.setTitle("Range");

        // Every section choice, including the first automatic one, reloads suppliers;
        // GETSUPPLIERDETS reads the selected section itself in onPreExecute.
        SPIN_SECTION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                new GETSUPPLIERDETS().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Every supplier choice reloads both products and ranges for the current section and
        // supplier.
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                new GETPRODUCTDETS().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SPIN_PRODUCT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores the product and blanks the six rate fields so figures for the previous
                // product are not shown beside the new one; LoadSummary fills them again.
                selectedProduct = (SpinnerAdapter) SPIN_PRODUCT.getSelectedItem();
                TXT_LPRATE.setText("-");
                TXT_LSRATE.setText("-");
                TXT_HPRATE.setText("-");
                TXT_HSRATE.setText("-");
                TXT_APRATE.setText("-");
                TXT_ASRATE.setText("-");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Needs selectedSection, selectedSupplier and selectedProduct to have been set by the
        // earlier stages before a range can be read.
        SPIN_RANGE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SUMMARY_LAY.setVisibility(View.VISIBLE);
                SHOWBTN_LAY.setVisibility(View.VISIBLE);
                selectedRange = (SpinnerAdapter) SPIN_RANGE.getSelectedItem();
                STR_SECTION = selectedSection.getId();
                STR_SUPPLIER = selectedSupplier.getId();
                STR_PRODUCT = selectedProduct.getId();

                String STR_RANGE = selectedRange.getName();

                // The range name must contain a hyphen: "100-500" gives RANGEFROM "100" and
                // RANGETO "500", both sent to the service as strings.
                String[] split = STR_RANGE.split("-");
                STR_RANGEFROM = split[0];
                STR_RANGETO = split[1];
                new LoadSummary().execute();

            }

            // When the spinner reports no selection and none can be read, the show button is
            // hidden; otherwise the same request as a normal range selection is made.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                selectedRange = (SpinnerAdapter) SPIN_RANGE.getSelectedItem();
                if (selectedRange == null) {
                    SHOWBTN_LAY.setVisibility(View.GONE);
                    return;
                }
                SUMMARY_LAY.setVisibility(View.VISIBLE);
                SHOWBTN_LAY.setVisibility(View.VISIBLE);
                STR_SECTION = selectedSection.getId();
                STR_SUPPLIER = selectedSupplier.getId();
                STR_PRODUCT = selectedProduct.getId();

                String STR_RANGE = selectedRange.getName();

                String[] split = STR_RANGE.split("-");
                STR_RANGEFROM = split[0];
                STR_RANGETO = split[1];
                new LoadSummary().execute();

            }
        });

        // Switches to the design list: the input, summary and show-button panels are hidden and
        // the back button and list panel shown, then the request fields are re-read from the
        // current spinners before LoadReq runs.
        BTN_SHOWDESGN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                INPUT_LAY.setVisibility(View.GONE);
                SUMMARY_LAY.setVisibility(View.GONE);
                SHOWBTN_LAY.setVisibility(View.GONE);
                BACKBTN_LAY.setVisibility(View.VISIBLE);
                DESIGNLIST_LAY.setVisibility(View.VISIBLE);

                selectedRange = (SpinnerAdapter) SPIN_RANGE.getSelectedItem();
                STR_SECTION = selectedSection.getId();
                STR_SUPPLIER = selectedSupplier.getId();
                STR_PRODUCT = selectedProduct.getId();

                String STR_RANGE = selectedRange.getName();

                String[] split = STR_RANGE.split("-");
                STR_RANGEFROM = split[0];
                STR_RANGETO = split[1];
                new LoadReq().execute();
            }
        });


        // Reverses the show-design switch and reloads the summary rates for the current
        // selections, since the empty-result dialog may have blanked them.
        BTN_GOBACK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                INPUT_LAY.setVisibility(View.VISIBLE);
                SUMMARY_LAY.setVisibility(View.VISIBLE);
                SHOWBTN_LAY.setVisibility(View.VISIBLE);
                BACKBTN_LAY.setVisibility(View.GONE);
                DESIGNLIST_LAY.setVisibility(View.GONE);

                selectedRange = (SpinnerAdapter) SPIN_RANGE.getSelectedItem();
                STR_SECTION = selectedSection.getId();
                STR_SUPPLIER = selectedSupplier.getId();
                STR_PRODUCT = selectedProduct.getId();

                String STR_RANGE = selectedRange.getName();

                String[] split = STR_RANGE.split("-");
                STR_RANGEFROM = split[0];
                STR_RANGETO = split[1];
                new LoadSummary().execute();
            }
        });
    }

    /**
     * Back navigation opens NavigationMenu and finishes this activity instead of returning to the
     * screen below it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }

    /**
     * Loads the section list for the stored employee code. The list is filled on the worker thread
     * and bound to the section spinner in onPostExecute, which also runs after a failure and then
     * binds whatever the list holds.
     */
    public class GETSECTIONDETS
            extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... paramVarArgs) {
            try {
                final String SOAP_METHOD_NAME = "PURDET_GETSECTION";
                final String SOAP_NAMESPACE = "http://tempuri.org/";
                // Each task posts to this same service and namespace; the SOAP action is the
                // namespace followed by the method name.
                String url = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request =  new SoapObject(SOAP_NAMESPACE, SOAP_METHOD_NAME);
                request.addProperty("EMPSRNO", Empsrno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 format the request the way ASP.NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(url);
                transport.call(SOAP_NAMESPACE + SOAP_METHOD_NAME, envelope);
                // The service returns one string primitive whose text is a JSON object; sections
                // sit in its "SECTION" array with SECCODE and SECNAME fields.
                result = (SoapPrimitive) envelope.getResponse();
                String jsonResponse = result.toString();
                JSONObject json = new JSONObject(jsonResponse);
                JSONArray arr = json.getJSONArray("SECTION");

                // Cleared before refilling so a repeated load does not append duplicates; the
                // adapter is created afterwards on the UI thread.
                Sectionlist.clear();
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObj = arr.getJSONObject(i);
                        String id = jsonObj.getString("SECCODE");
                        String name = jsonObj.getString("SECNAME");
                        Sectionlist.add(new SpinnerAdapter(id, name));
                    }
                }
            } catch (Exception localException) {
                Log.e("^^^^^^^", "Error: " + localException.getMessage());
                // Toasts must be shown on the UI thread, so the message is posted from the worker
                // thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(PurDetActivity.this, "Unable to load sections. Try Again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String paramString) {
            // ArrayAdapter shows each item through its toString(); spinner_item lays out the
            // closed spinner and the platform layout the dropdown rows.
            SectionAdapter = new ArrayAdapter<>(PurDetActivity.this, R.layout.spinner_item, Sectionlist);
            SectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            SectionAdapter.notifyDataSetChanged();
            SPIN_SECTION.setAdapter(SectionAdapter);
            super.onPostExecute(paramString);
        }
    }

    /**
     * Fetches the high, average and low purchase and sale rates for the current request fields and
     * writes them into the six rate views. The non-cancellable dialog blocks input while it runs
     * and is closed from the UI runnable and again in onPostExecute.
     */
    private class LoadSummary extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PurDetActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Products...");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                final String SOAP_ACTION = "PURDET_GETDETAILS";
                final String SOAP_NAMESPACE = "http://tempuri.org/";
                String SOAP_URL = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request = new SoapObject(SOAP_NAMESPACE, SOAP_ACTION);
                request.addProperty("SECCODE", STR_SECTION);
                request.addProperty("SUPCODE", STR_SUPPLIER);
                request.addProperty("PRDCODE", STR_PRODUCT);
                request.addProperty("RANGEFROM", STR_RANGEFROM);
                request.addProperty("RANGETO", STR_RANGETO);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The ksoap2 timeout is in milliseconds, so the details call gets thirty seconds
                // while the spinner lookups use the transport's default.
                HttpTransportSE transport = new HttpTransportSE(SOAP_URL,30000);
                transport.call(SOAP_NAMESPACE + SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                String jsonResponse = result.toString();
                // Kept in the field so the runnable below can parse it on the UI thread.
                STR_PRDDETJSON = jsonResponse;
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(STR_PRDDETJSON);
                            JSONArray jsonMainArr = json.getJSONArray("RATE");
                            // Only the first element of RATE is used, and each of the six values
                            // is shown as the service's text.
                            JSONObject jsonObj = jsonMainArr.getJSONObject(0);
                            TXT_LPRATE.setText(jsonObj.getString("LOW_PUR_RATE"));
                            TXT_LSRATE.setText(jsonObj.getString("LOW_SAL_RATE"));
                            TXT_HPRATE.setText(jsonObj.getString("HIGH_PUR_RATE"));
                            TXT_HSRATE.setText(jsonObj.getString("HIGH_SAL_RATE"));
                            TXT_APRATE.setText(jsonObj.getString("AVG_PUR_RATE"));
                            TXT_ASRATE.setText(jsonObj.getString("AVG_SAL_RATE"));
                        } catch (Exception exception) {
                            TXT_LPRATE.setText("-");
                        }
                        // An empty, single-space or "-" low purchase rate counts as no data: for
                        // example {"RATE":[{"LOW_PUR_RATE":"", ...}]} leaves all six fields
                        // showing "-". This already runs on the UI thread, so the nested
                        // runOnUiThread runs at once.
                        if (TXT_LPRATE.getText().toString().equalsIgnoreCase("-") || TXT_LPRATE.getText().toString().equalsIgnoreCase("")
                                || TXT_LPRATE.getText().toString().equalsIgnoreCase(" ") || TXT_LPRATE.getText().toString().isEmpty() || TXT_LPRATE.getText().toString().equalsIgnoreCase(null)) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    TXT_LPRATE.setText("-");
                                    TXT_LSRATE.setText("-");
                                    TXT_HPRATE.setText("-");
                                    TXT_HSRATE.setText("-");
                                    TXT_APRATE.setText("-");
                                    TXT_ASRATE.setText("-");
                                }
                            });
                        }
                        pDialog.cancel();
                    }
                });
            } catch (Exception localException) {
                // When the call or the response fails, all rates become "-", and the progress
                // dialog is then closed only by onPostExecute.
                Log.e("Error :", String.valueOf(localException.getMessage()));
                runOnUiThread(new Runnable() {
                    public void run() {
                        TXT_LPRATE.setText("-");
                        TXT_LSRATE.setText("-");
                        TXT_HPRATE.setText("-");
                        TXT_HSRATE.setText("-");
                        TXT_APRATE.setText("-");
                        TXT_ASRATE.setText("-");
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String paramString) {
            super.onPostExecute(paramString);
            pDialog.cancel();
        }
    }

    /**
     * Fetches the design list for the current request fields from the same details operation
     * LoadSummary uses, but reads its DESIGNLIST array and fills the JazzyListView through
     * RequestAdapter.
     */
    private class LoadReq extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PurDetActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Products...");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                final String SOAP_ACTION = "PURDET_GETDETAILS";
                final String SOAP_NAMESPACE = "http://tempuri.org/";
                String SOAP_URL = "http://purchase-service.example/TCSservice.asmx";

                SoapObject request = new SoapObject(SOAP_NAMESPACE, SOAP_ACTION);
                request.addProperty("SECCODE", STR_SECTION);
                request.addProperty("SUPCODE", STR_SUPPLIER);
                request.addProperty("PRDCODE", STR_PRODUCT);
                request.addProperty("RANGEFROM", STR_RANGEFROM);
                request.addProperty("RANGETO", STR_RANGETO);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(SOAP_URL,30000);
                transport.call(SOAP_NAMESPACE + SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                String jsonResponse = result.toString();
                STR_PRDDETJSON = jsonResponse;

                JSONObject json = new JSONObject(jsonResponse);
                JSONArray arr = json.getJSONArray("DESIGNLIST");
                // A new list is built on each run and swapped into the field, so the adapter
                // created below holds only this run's rows.
                list = new ArrayList<>();
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObj = arr.getJSONObject(i);

                        String PRDCODE = jsonObj.getString("PRDCODE").toString();
                        String PRDNAME = jsonObj.getString("PRDNAME").toString();
                        String SUPCODE = jsonObj.getString("SUPCODE").toString();
                        String SUPNAME = jsonObj.getString("SUPNAME").toString();
                        String CITY = jsonObj.getString("CITYNAME").toString();
                        // Missing or non-numeric rates become 0, and rates are rounded to whole
                        // numbers for display: 249.5 gives "250", 249.4 gives "249", and a missing
                        // PURRATE gives "0".
                        double purrate = jsonObj.optDouble("PURRATE", 0);
                        double salrate = jsonObj.optDouble("SALRATE", 0);
                        String PURRATE = String.valueOf(Math.round(purrate));
                        String SALRATE = String.valueOf(Math.round(salrate));
                        String DESIGNNO = jsonObj.getString("DESIGNNO").toString();
                        String DESIGNSERIAL = jsonObj.getString("DESIGNSERIAL").toString();

                        // The same image name is given to every row.
                        String imageurl = "image_3";
                        String branchname = jsonObj.getString("BRANCHNAME").toString();
                        Requestlist reqlistItems = new Requestlist(PRDCODE, PRDNAME, SUPCODE, SUPNAME,
                                CITY, PURRATE, SALRATE, DESIGNNO, DESIGNSERIAL, imageurl, branchname);
                        list.add(reqlistItems);
                    }
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        // A non-empty result replaces the list adapter; an empty one clears the
                        // list view and shows a dialog whose OK button blanks the six rate fields.
                        if(!list.isEmpty()) {
                            listadapter = new RequestAdapter(PurDetActivity.this, list);
                            reqList.setAdapter(listadapter);
                        } else {
                            reqList.setAdapter(null);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(PurDetActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Purchase Details");
                            builder.setMessage("There is No Purchase found Try Again.");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int arg1) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        TXT_LPRATE.setText("-");
                                        TXT_LSRATE.setText("-");
                                        TXT_HPRATE.setText("-");
                                        TXT_HSRATE.setText("-");
                                        TXT_APRATE.setText("-");
                                        TXT_ASRATE.setText("-");
                                    }
                                });

                                    dialog.cancel();
                                }
                            }).show();
                        }
                    }
                });
            } catch (Exception localException) {
                // Reached on a network, SOAP or JSON failure, including a missing field in any
                // design row; the dialog's OK button restores the input, summary and show-button
                // panels, hides the back button and blanks the rates.
                Log.e("Error :", String.valueOf(localException.getMessage()));
                runOnUiThread(new Runnable() {
                    public void run() {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(PurDetActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Purchase Details");
                        builder.setMessage("There is No Purchase Detail found Try Again.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int arg1) {
                                INPUT_LAY.setVisibility(View.VISIBLE);
                                SUMMARY_LAY.setVisibility(View.VISIBLE);
                                SHOWBTN_LAY.setVisibility(View.VISIBLE);
                                BACKBTN_LAY.setVisibility(View.GONE);

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        TXT_LPRATE.setText("-");
                                        TXT_LSRATE.setText("-");
                                        TXT_HPRATE.setText("-");
                                        TXT_HSRATE.setText("-");
                                        TXT_APRATE.setText("-");
                                        TXT_ASRATE.setText("-");
                                    }
                                });

                                dialog.cancel();
                            }
                        }).show();
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String paramString) {
            super.onPostExecute(paramString);
            pDialog.cancel();
        }
    }

    /**
     * Loads suppliers for the currently selected section. onPreExecute re-enables the supplier
     * spinner and records the selected section on the UI thread, and both this call and
     * GETPRODUCTDETS read that field; a failure disables the spinner again.
     */
    public class GETSUPPLIERDETS
            extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SPIN_SUPPLIER.setEnabled(true);
            selectedSection = (SpinnerAdapter) SPIN_SECTION.getSelectedItem();
        }

        protected String doInBackground(String... paramVarArgs) {
            try {
                final String SOAP_ACTION = "PURDET_GETSUPPLIER";
                final String SOAP_NAMESPACE = "http://tempuri.org/";
                String SOAP_URL = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request = new SoapObject(SOAP_NAMESPACE, SOAP_ACTION);
                request.addProperty("SECCODE", selectedSection.getId());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject((request));
                HttpTransportSE transport = new HttpTransportSE(SOAP_URL);
                transport.call(SOAP_NAMESPACE + SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", result.toString());
                String jsonResponse = result.toString();
                JSONObject json = new JSONObject(jsonResponse);
                JSONArray arr = json.getJSONArray("SUPPLIER");

                // A fresh list on each run, so the adapter currently shown keeps the previous list
                // while this one is filled on the worker thread.
                Supplierlist = new ArrayList<>();
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObj = arr.getJSONObject(i);
                        String id = jsonObj.getString("SUPCODE");
                        String name = jsonObj.getString("SUPNAME");
                        Supplierlist.add(new NewAdapter(id, name));
                    }
                }

                // When the new list is not empty, setting the adapter makes the supplier spinner
                // report a selection, which chains into GETPRODUCTDETS.
                runOnUiThread(new Runnable() {
                    public void run() {
                        SupplierAdapter = new ArrayAdapter<>(PurDetActivity.this, R.layout.spinner_item, Supplierlist);
                        SupplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SupplierAdapter.notifyDataSetChanged();
                        SPIN_SUPPLIER.setAdapter(SupplierAdapter);
                    }
                });
            } catch (Exception localException) {
                Log.e("^^^^^^^", "Error: " + localException.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        SPIN_SUPPLIER.setEnabled(false);
                        Toast.makeText(PurDetActivity.this, "Unable to load suppliers. Try Again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String paramString) {
            super.onPostExecute(paramString);
        }
    }

    /**
     * Loads products and price ranges for the selected section and supplier in one call.
     * onPreExecute enables both spinners and records the selected supplier; a failure disables
     * them and hides the show button.
     */
    public class GETPRODUCTDETS
            extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SPIN_PRODUCT.setEnabled(true);
            SPIN_RANGE.setEnabled(true);
            selectedSupplier = (NewAdapter) SPIN_SUPPLIER.getSelectedItem();
        }

        protected String doInBackground(String... paramVarArgs) {
            try {
                final String SOAP_ACTION = "PURDET_GETPRODUCT";
                final String SOAP_NAMESPACE = "http://tempuri.org/";
                String SOAP_URL = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request = new SoapObject(SOAP_NAMESPACE, SOAP_ACTION);
                // Uses selectedSection set by GETSUPPLIERDETS, so this task depends on a supplier
                // load having started first.
                request.addProperty("SECCODE", selectedSection.getId());
                request.addProperty("SUPCODE", selectedSupplier.getId());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(SOAP_URL);
                transport.call(SOAP_NAMESPACE + SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                String jsonResponse = result.toString();
                JSONObject json = new JSONObject(jsonResponse);
                JSONArray arr = json.getJSONArray("PRODUCTS");

                Productlist = new ArrayList<>();
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObj = arr.getJSONObject(i);
                        String id = jsonObj.getString("PRDCODE");
                        String name = jsonObj.getString("PRDNAME");
                        Productlist.add(new SpinnerAdapter(id, name));
                    }
                }


                // RANGES is an array of plain strings; each becomes an item whose id is its index
                // and whose name is the string, so ["0-500","500-1000"] gives ids "0" and "1". The
                // range listener splits these names at the hyphen.
                JSONArray rngarr = json.getJSONArray("RANGES");

                Rangelist = new ArrayList<>();
                if (rngarr != null) {
                    for (int i = 0; i < rngarr.length(); i++) {
                        Rangelist.add(new SpinnerAdapter(String.valueOf(i), rngarr.get(i).toString()));
                    }
                }

                // Both adapters are set only after both arrays have parsed, so a missing RANGES
                // array leaves the product spinner unchanged too. Setting the range adapter leads
                // to a range selection and so to LoadSummary.
                runOnUiThread(new Runnable() {
                    public void run() {
                        ProductAdapter = new ArrayAdapter<>(PurDetActivity.this, R.layout.spinner_item, Productlist);
                        ProductAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        ProductAdapter.notifyDataSetChanged();
                        SPIN_PRODUCT.setAdapter(ProductAdapter);


                        RangeAdapter = new ArrayAdapter<>(PurDetActivity.this, R.layout.spinner_item, Rangelist);
                        RangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        RangeAdapter.notifyDataSetChanged();
                        SPIN_RANGE.setAdapter(RangeAdapter);

                    }
                });
            } catch (Exception localException) {
                Log.e("^^^^^^^", "Error: " + localException.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        SPIN_PRODUCT.setEnabled(false);
                        SPIN_RANGE.setEnabled(false);
                        SHOWBTN_LAY.setVisibility(View.GONE);
                        Toast.makeText(PurDetActivity.this, "Unable to load products. Try Again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String paramString) {
            super.onPostExecute(paramString);
        }
    }

}
