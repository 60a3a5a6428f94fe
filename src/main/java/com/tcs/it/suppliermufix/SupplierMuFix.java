/*
 * Lets a user pick a product, then a range, then a supplier from three spinners, each filled by a
 * SOAP call whose string reply holds a JSON array, and then shows per-branch rows for that
 * supplier with an option to save edited values. Each spinner's selection listener starts the next
 * background task, so loading cascades from ProductCall to RangeCall to SupplerCall to GET_MULOAD.
 * The tasks share state through activity fields: PRDCODE_S, RANSRNO_S and SUPCODE_S carry the
 * selections into later requests, jarray keeps the last raw row reply, and SECTIONLIST keeps the
 * rows shown. A checkbox and change button let the user put one entered value into the SUPPMU of
 * every row, which GET_MULOAD applies when MU_STS is 1. SAVE_LIST then posts old and new values
 * for all rows as one JSON string and restarts the activity when the server reports success.
 */
package com.tcs.it.suppliermufix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.google.android.material.snackbar.Snackbar;
import com.tcs.it.R;
import com.tcs.it.adapter.RangeAdapter;
import com.tcs.it.adapter.SpinnerAdapter;
import com.tcs.it.utils.Var;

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

public class SupplierMuFix extends AppCompatActivity {
    private String ORD = "45";
    private ListView MULIST_BRANCH;
    private Button BtnSave;
    private Spinner SpinProduct;
    private Spinner SpinRange;
    private Spinner SpinSuppler;
    /**
     * Rows shown in MULIST_BRANCH, appended by GET_MULOAD in the same order as jarray; the save
     * button pairs index i of this list with index i of jarray, so both must come from the same
     * load.
     */
    private ArrayList<MU_ListActivity> SECTIONLIST;
    private Mu_Adapter adapter;
    /**
     * Raw reply of the latest GET_MULOAD; the save button reads the MINMU_OLD, MAXMU_OLD and
     * SUPPMU_OLD values from it by position.
     */
    private JSONArray jarray;
    private ProgressDialog progressDialog;
    private LinearLayout suppchange_all;
    private BootstrapButton BTN_Change;
    private BootstrapEditText EDT_CHNG;

    private CheckBox MU_cng;

    /**
     * MU_STS 0 makes GET_MULOAD keep each row's server SUPPMU, and 1 makes it use MU_CHANGED
     * instead; MAXGET is rewritten for every parsed row, so after a load it holds the MAXMU of the
     * last row and serves as the exclusive upper bound for an entered value.
     */
    private int MU_STS,MAXGET;
    private String STR_MERGE,SUPMU_T,MU_CHANGED,
            PRDCODE_S,
            RANSRNO_S,SUPCODE_S
            ,supcode,
            brncode,detsrno,Sup_mu_Range,adduser,loginid,
            suppmu_new,minmu_new,maxmu_new
            ,suppmu_old,minmu_old,maxmu_old;

    /**
     * Stays true until GET_MULOAD reads its first row after a supplier is chosen; that row's
     * SUPPMU becomes Sup_mu_Range, the lower bound for changes, and later reloads from the change
     * button keep it.
     */
    private Boolean Initial=true;
    /**
     * Backing lists for the spinners; RangeCall and SupplerCall clear and refill their lists on
     * the UI thread so each ArrayAdapter is built over the list the spinner then shows.
     */
    List<SpinnerAdapter> supplier = new ArrayList<>();
    List<SpinnerAdapter> product = new ArrayList<>();
    List<RangeAdapter> range = new ArrayList<>();
    private SpinnerAdapter selectedSupplier;
    private SpinnerAdapter selectedProduct;
    private RangeAdapter selectedRange;
    List<Mulist_items> list = new ArrayList<>();
    ArrayAdapter<SpinnerAdapter> supplierAdapter;
    ArrayAdapter<SpinnerAdapter> productAdapter;
    ArrayAdapter<RangeAdapter> rangeAdapter;
    ArrayAdapter<Mulist_items> Sadapter;

    public SupplierMuFix() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supmufix);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Supplier MU Fix");
        // Read once when the activity starts and sent as ADDUSER in every saved row.
        loginid = Var.share.getString("loginid", "");
        SECTIONLIST = new ArrayList<>();

        //-------------- Spinner ----------------------------
        SpinSuppler = (Spinner) findViewById(R.id.sup_list);
        SpinProduct = (Spinner) findViewById(R.id.prod_list);
        SpinRange = (Spinner) findViewById(R.id.range_list);
        MULIST_BRANCH = (ListView) findViewById(R.id.mulist);
        BtnSave = (Button) findViewById(R.id.save_mu);
        suppchange_all=(LinearLayout)findViewById(R.id.lay_supmu_all);
        BTN_Change=(BootstrapButton)findViewById(R.id.btn_change);
        EDT_CHNG=(BootstrapEditText)findViewById(R.id.edt_change);
        //------------------------------HIde Cng-----------------------
        MU_cng=(CheckBox)findViewById(R.id.MUcheckbox);
        //Product Spinner-Call Online
        new ProductCall().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The detail panel stays hidden until a GET_MULOAD finishes without error, and the change
        // field and button appear only while the checkbox is ticked.
        suppchange_all.setVisibility(View.GONE);
        EDT_CHNG.setVisibility(View.GONE);

        BTN_Change.setVisibility(View.GONE);

        SpinProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A spinner reports its first item as selected once an adapter is set, so filling
                // the product spinner alone starts the range load for the first product, and the
                // cascade runs on from there.
                selectedProduct = (SpinnerAdapter) SpinProduct.getSelectedItem();
                PRDCODE_S=selectedProduct.getId();

                // Range entries from the previous product are dropped at once; RangeCall clears
                // the list again on the UI thread before adding its own results.
                range.clear();
                new RangeCall().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        SpinRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

               selectedRange = (RangeAdapter) SpinRange.getSelectedItem();
               // The range serial becomes the DETSRNO parameter of the supplier and row requests.
               RANSRNO_S=selectedRange.getRangesrno();

               // Supplier entries from the previous range are dropped before SupplerCall reloads
               // them.
               supplier.clear();

               new SupplerCall().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

           }
           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {
           }
       });

        //-----------------------------------supplier--

        SpinSuppler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedSupplier = (SpinnerAdapter) SpinSuppler.getSelectedItem();
                SUPCODE_S=selectedSupplier.getId();
                // Resets the state for a new supplier: rows cleared, the next loaded row becomes
                // the new baseline, and rows load with their server SUPPMU.
                SECTIONLIST.clear();
                Initial=true;
                MU_STS=0;

                // setChecked does not run the checkbox click listener, which is why MU_STS is
                // reset directly above.
                MU_cng.setChecked(false);
                new GET_MULOAD().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });

        MU_cng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Ticking enables the apply path of BTN_Change through MU_STS; unticking sets it
                 // back to 0 and resets the field to "0".
                 if (MU_cng.isChecked()) {
                    EDT_CHNG.setVisibility(View.VISIBLE);
                    BTN_Change.setVisibility(View.VISIBLE);

                     Toast.makeText(SupplierMuFix.this,"MU Change Allowed", Toast.LENGTH_SHORT).show();
                     EDT_CHNG.requestFocus();
                     MU_STS=1;

                 }else{
                     EDT_CHNG.setVisibility(View.GONE);

                     BTN_Change.setVisibility(View.GONE);
                     MU_STS=0;
                     EDT_CHNG.setText("0");
                     Toast.makeText(SupplierMuFix.this," MU Change Not Allowed", Toast.LENGTH_SHORT).show();

                 }
            }
        });



        //FOCUS CHANGE
        EDT_CHNG.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean b) {

                // Selecting all text on focus lets a typed number replace the current value
                // instead of being appended to it.
                if (b)
                {
                    EDT_CHNG.requestFocus();
                    EDT_CHNG.selectAll();
                }

            }

        });



        BTN_Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm =(InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden first so the snackbar or reloaded list is not covered.
                imm.hideSoftInputFromWindow(EDT_CHNG.getWindowToken(), 0);


                // With MU_STS at 0 the click does nothing beyond hiding the keyboard.
                if (MU_STS==1){

                    int enteredMu;
                    try {
                        // Text that is not a whole number, such as an empty field or "2.5", shows
                        // a toast and returns with nothing changed.
                        enteredMu = Integer.parseInt(EDT_CHNG.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(SupplierMuFix.this, "Enter a valid MU value", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The value must be strictly above the baseline SUPPMU and strictly below
                    // MAXGET; with a baseline of 20 and MAXGET 35, 25 is applied, 35 is rejected,
                    // and 20 or less is snapped back to 20.
                    if ( enteredMu> Integer.parseInt(Sup_mu_Range)) {

                        if (enteredMu<MAXGET){
                            // The text is stored as typed; GET_MULOAD copies it into every row
                            // because MU_STS is 1.
                            MU_CHANGED = EDT_CHNG.getText().toString();

                    // GET_MULOAD appends to SECTIONLIST, so it is cleared first or every row would
                    // appear twice after the reload.
                    SECTIONLIST.clear();
                    new GET_MULOAD().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}

                        else {
                            Snackbar mBar = Snackbar.make(findViewById(android.R.id.content), "Enter Value Within MaxMU", Snackbar.LENGTH_SHORT);

                            View mView = mBar.getView();
                            mView.setBackgroundColor(Color.RED);
                            TextView mSnackText = mView.findViewById(R.id.snackbar_text);
                            mSnackText.setTextColor(Color.WHITE);
                            mBar.show();

                        }



                }

                else{
                        // A value at or below the baseline is replaced by the baseline itself;
                        // MU_STS stays 1, so the reload writes Sup_mu_Range into every row.
                        MU_CHANGED = Sup_mu_Range;

                        SECTIONLIST.clear();
                        Snackbar mBar = Snackbar.make(findViewById(android.R.id.content), "You Cannot Decrease Below SUPMU", Snackbar.LENGTH_SHORT);

                        View mView = mBar.getView();
                        mView.setBackgroundColor(Color.RED);
                        TextView mSnackText = mView.findViewById(R.id.snackbar_text);
                        mSnackText.setTextColor(Color.WHITE);
                        mBar.show();
                        new GET_MULOAD().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }


            }

        }});



        BtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a load this equals the size of SECTIONLIST and the number of objects in
                // jarray that were turned into rows.
                int ListSize = MULIST_BRANCH.getCount();

                if (ListSize==0){


                    Snackbar mBar = Snackbar.make(findViewById(android.R.id.content), "List Empty" + "  ", Snackbar.LENGTH_LONG);

                    View mView = mBar.getView();
                    mView.setBackgroundColor(Color.RED);
                    TextView mSnackText = mView.findViewById(R.id.snackbar_text);
                    mSnackText.setTextColor(Color.WHITE);
                    mBar.show();

                }

                else {
                    // Built before the dialog opens and captured as final, so the YES handler
                    // sends exactly these rows.
                    final JSONArray jsonArray = new JSONArray();

                    for (int i = 0; i < MULIST_BRANCH.getCount(); i++) {
                        JSONObject object = new JSONObject();


                        try {
                            // Old values come from the raw reply and new values from the row
                            // objects, so each saved row carries both sides of the change.
                            JSONObject jsonObject = jarray.getJSONObject(i);

                            object.put("PRDCODE", SECTIONLIST.get(i).getPrdcode());
                            object.put("DETSRNO", SECTIONLIST.get(i).getDetsrno());
                            // The supplier code comes from the current spinner selection, not from
                            // the row.
                            object.put("SUPCODE", SUPCODE_S);
                            object.put("BRNCODE", SECTIONLIST.get(i).getBrncode());
                            object.put("MINMU_OLD", jsonObject.getString("MINMU"));
                            object.put("MINMU_NEW", SECTIONLIST.get(i).getMinmu());
                            object.put("MAXMU_OLD", jsonObject.getString("MAXMU"));
                            object.put("MAXMU_NEW", SECTIONLIST.get(i).getMaxmu());
                            object.put("SUPPMU_NEW", SECTIONLIST.get(i).getSuppmu());
                            object.put("SUPPMU_OLD", jsonObject.getString("SUPPMU"));
                            object.put("ADDUSER", loginid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(object);
                    }



                    AlertDialog.Builder builder = new AlertDialog.Builder(SupplierMuFix.this);
                    builder.setTitle("Save ");
                    builder.setMessage("Do You Want To Save !");
                    builder.setCancelable(false)
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // STR_MERGE is set only on YES, and SAVE_LIST reads it on its
                                    // background thread.
                                    STR_MERGE = jsonArray.toString();
                                    Log.i("dgbgcgcgcgc", STR_MERGE);
                                    new SAVE_LIST().execute();
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            }
        });
    }


    /**
     * Loads the product list once at start; it takes no parameters and appends each PRDCODE with a
     * label of code and name to the product list.
     */
    public class ProductCall extends AsyncTask<String, String, String> {
        /**
         * Each loading task keeps its own dialog, which shadows the activity field used by
         * SAVE_LIST.
         */
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SupplierMuFix.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Products...");
            progressDialog.show();
        }


        @Override
        protected String doInBackground(String... strings) {
            try {
                String SOAP_ACTION = "http://tempuri.org/APP_MU_PRDNAME";
                String METHOD_NAME = "APP_MU_PRDNAME";
                String NAMESPACE = "http://tempuri.org/";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 format the request for an ASP.NET service; the
                // reply is read as a single primitive whose text is the JSON array.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx");
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", response.toString());

                String StrRes = response.toString();

                JSONArray jsonArray = new JSONArray(StrRes);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String code = jsonObject.getString("PRDCODE");
                    String name = jsonObject.getString("PRDNAME");

                    product.add(new SpinnerAdapter(code, code + " - " + name));

                }
                // Views may only be touched on the UI thread, so the adapter is built and attached
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        productAdapter = new ArrayAdapter<SpinnerAdapter>(SupplierMuFix.this, R.layout.spinner_item, product);
                        productAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        productAdapter.notifyDataSetChanged();
                        SpinProduct.setAdapter(productAdapter);
                    }
                });



            } catch (Exception ex) {
                // Any failure, from network to JSON parsing to the cast of the reply, is logged
                // and reported with a toast, leaving the spinner as it was.
                Log.e("^^^^^^^", "Count Error: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SupplierMuFix.this, "Unable to load products", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs on the UI thread after doInBackground returns, so the dialog
            // closes on success and on failure alike.
            progressDialog.cancel();

        }
    }

//----------------------------API OF SaveList---------------------------
private class SAVE_LIST extends AsyncTask<String, String, String> {


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Unlike the loading tasks, this one uses the activity-level progressDialog field.
        progressDialog = new ProgressDialog(SupplierMuFix.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving...\n This may Take few Seconds.");
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {



        try {
            String SOAP_ACTION = "http://tempuri.org/App_StoreMU_CHANGE";
            String METHOD_NAME = "App_StoreMU_CHANGE";
            String NAMESPACE = "http://tempuri.org/";
            SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
            // The whole array of rows goes in one DATA string property.
            soapObject.addProperty("DATA", STR_MERGE);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(soapObject);
            envelope.dotNet = true;
            // The 30000 ms timeout is passed to the transport, which the loading calls except
            // GET_MULOAD do not do.
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Log.i("StrRes", response.toString());

            String StrRes = response.toString();
            JSONObject jsonObject = new JSONObject(StrRes);
            // The reply must contain a Code key; if it is missing, getString throws and the catch
            // block shows "Error !!" even when Success is 1.
            jsonObject.getString("Code");


            int success = jsonObject.getInt("Success");

            // On Success 1 the activity starts a fresh copy of itself and finishes, so every
            // spinner reloads from the product list; any other value leaves the screen as it is.
            if (success == 1) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SupplierMuFix.this, "Saved !!", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(SupplierMuFix.this, SupplierMuFix.class);
                startActivity(intent);
                finish();
            }
        });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SupplierMuFix.this, "Try again !!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            // Network, parsing and cast failures all end here with a toast; the dialog is still
            // closed in onPostExecute.
            Log.e("^^^^^^^", "Error2: " + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SupplierMuFix.this, "Error !!", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        progressDialog.cancel();
    }
}


    /**
     * Loads the ranges of PRDCODE_S into a local list, then swaps them into range on the UI thread
     * so the spinner's list changes only on the main thread.
     */
    public class RangeCall extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SupplierMuFix.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Ranges...");
            progressDialog.show();
        }


        @Override
        protected String doInBackground(String... strings) {
            try {
                String SOAP_ACTION = "http://tempuri.org/APP_MU_RANGE";
                final List<RangeAdapter> fetched = new ArrayList<>();
                String METHOD_NAME = "APP_MU_RANGE";
                String NAMESPACE = "http://tempuri.org/";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("PRDCODE", PRDCODE_S);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx");
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", response.toString());

                String StrRes = response.toString();

                JSONArray jsonArray = new JSONArray(StrRes);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String fromrate = jsonObject.getString("FROMRATE");
                    String torate = jsonObject.getString("TORATE");
                    String mode = jsonObject.getString("RANGEMODE");
                    String rangeno = jsonObject.getString("RANSRNO");

                    // Each entry keeps the from and to rates, the mode and the range serial, which
                    // the range listener later reads as RANSRNO_S.
                    fetched.add(new RangeAdapter(fromrate, torate, mode, rangeno));

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        range.clear();
                        range.addAll(fetched);
                        rangeAdapter = new ArrayAdapter<RangeAdapter>(SupplierMuFix.this, R.layout.spinner_item, range);
                        rangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        rangeAdapter.notifyDataSetChanged();
                        SpinRange.setAdapter(rangeAdapter);
                    }
                });



            } catch (Exception ex) {
                Log.e("^^^^^^^", "Count Error: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SupplierMuFix.this, "Unable to load ranges", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.cancel();
            // Rows of the previous product are dropped once the new ranges arrive; new rows come
            // only after a supplier is selected again.
            SECTIONLIST.clear();
        }
    }


    /**
     * Loads the suppliers for the chosen product and range, sending RANSRNO_S as DETSRNO, and
     * fills the supplier spinner the same way RangeCall fills its own.
     */
    public class SupplerCall extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SupplierMuFix.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Suppliers...");
            progressDialog.show();
        }


        @Override
        protected String doInBackground(String... strings) {
            try {
                String SOAP_ACTION = "http://tempuri.org/APP_MU_SUPPLIER";
                final List<SpinnerAdapter> fetched = new ArrayList<>();
                String METHOD_NAME = "APP_MU_SUPPLIER";
                String NAMESPACE = "http://tempuri.org/";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("DETSRNO", RANSRNO_S);
                request.addProperty("PRDCODE", PRDCODE_S);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx");
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", response.toString());

                String StrRes = response.toString();

                JSONArray jsonArray = new JSONArray(StrRes);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String code = jsonObject.getString("SUPCODE");
                    String name = jsonObject.getString("SUPNAME");

                    fetched.add(new SpinnerAdapter(code, code + " - " + name));

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        supplier.clear();
                        supplier.addAll(fetched);
                        supplierAdapter = new ArrayAdapter<SpinnerAdapter>(SupplierMuFix.this, R.layout.spinner_item, supplier);
                        supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        supplierAdapter.notifyDataSetChanged();
                        SpinSuppler.setAdapter(supplierAdapter);
                    }
                });



            } catch (Exception ex) {
                Log.e("^^^^^^^", "Count Error: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SupplierMuFix.this, "Unable to load suppliers", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // After a supplier reload the change field and button are hidden and the field reset
            // to "0"; the checkbox state is not touched here.
            EDT_CHNG.setVisibility(View.GONE);
            BTN_Change.setVisibility(View.GONE);
            EDT_CHNG.setText("0");
            progressDialog.cancel();

        }
    }

    //--------------------API------------------------
    private class GET_MULOAD extends AsyncTask<String, String, String> {
        /**
         * Loads the per-branch rows for the selected product, range and supplier and rebuilds the
         * list view from them.
         */
        private ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SupplierMuFix.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Section Wise Detail");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                String SOAP_ACTION = "http://tempuri.org/APP_MU_SUP_LOAD";
                String METHOD_NAME = "APP_MU_SUP_LOAD";
                String NAMESPACE = "http://tempuri.org/";
                SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
                // All three selections are sent, so this call relies on the product, range and
                // supplier listeners having run in that order.
                soapObject.addProperty("DETSRNO", RANSRNO_S);
                soapObject.addProperty("PRDCODE", PRDCODE_S);
                soapObject.addProperty("SUPCODE", SUPCODE_S);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(soapObject);
                envelope.dotNet = true;
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("StrRes", response.toString());

                String StrRes = response.toString();



                // Assigned on the background thread and read by the posted runnable and later by
                // the save button, so it always holds the latest reply.
                jarray = new JSONArray(StrRes);
                int length = jarray.length();
                // The runnable is only posted here, so doInBackground returns null whether or not
                // the row parsing inside it succeeds.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i=0;
                        try {
                            while (i<=length) {


//-----------------------------Current Values-----------------------------------------------
                                JSONObject jsonObject = jarray.getJSONObject(i);
                                String supCode = jsonObject.getString("SUPCODE");
                                String brnCode = jsonObject.getString("BRNCODE");
                                String brnName = jsonObject.getString("BRNNAME");
                                String prdCode = jsonObject.getString("PRDCODE");
                                String detSrno = jsonObject.getString("DETSRNO");
                                String supGrad = jsonObject.getString("SUPGRAD");
                                String no_of_mu = jsonObject.getString("SUPPMU");
                                String min_mu = jsonObject.getString("MINMU");
                                String MAX_MU = jsonObject.getString("MAXMU");
                                // Overwritten for each row, so MAXGET ends as the MAXMU of the
                                // last row read.
                                MAXGET=Integer.parseInt(MAX_MU);
                                // Only the first row of the first load after a supplier change
                                // sets the baseline; reloads from the change button keep it.
                                if (Initial==true){
                                    Sup_mu_Range=no_of_mu;
                                    Initial=false;
                                }
                                // Case 0 shows the server SUPPMU per row, case 1 shows the same
                                // MU_CHANGED value on every row.
                                switch (MU_STS)
                                {
                                    case 0:
                                        SUPMU_T =no_of_mu;
                                        break;
                                    case 1:
                                        SUPMU_T=MU_CHANGED;
                                        break;
                                    default:
                                        break;




                                }




                                // The server MINMU is replaced by the shown SUPPMU minus 5, so
                                // "25" gives "20"; text that is not an integer throws here and
                                // stops the loop with the rows added so far.
                                int if_minus_mu= Integer.parseInt(SUPMU_T) -5;

                                min_mu=String.valueOf(if_minus_mu);


                              //-----------Item_lis-------(------------
                                SECTIONLIST.add(new MU_ListActivity(supCode , brnCode, brnName, prdCode,
                                       detSrno, supGrad,SUPMU_T,min_mu,MAX_MU));


                                // The adapter is rebuilt and attached after every added row, so
                                // the list ends up showing all rows parsed before the loop stops.
                                adapter = new Mu_Adapter(SupplierMuFix.this, SECTIONLIST);
                                adapter.getList();
                                MULIST_BRANCH.setAdapter(adapter);
                               i++;

                            }
                        } catch (Exception e) {
                            // the loop reads one entry past the end and stops here
                        }

                    }
                });

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SupplierMuFix.this, "Unable to load section details", Toast.LENGTH_SHORT).show();
                    }
                });
                // Returning "error" makes onPostExecute hide the detail panel, while null shows
                // it.
                return "error";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The panel, with the checkbox and save controls, becomes visible only after a request
            // that reached the server and returned parseable JSON.
            suppchange_all.setVisibility(s == null ? View.VISIBLE : View.GONE);
            progressDialog.cancel();
        }

    }
}
