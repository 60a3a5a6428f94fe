/*
 * Lists supplier profiles awaiting HOD approval and sends an approve or reject decision to a SOAP
 * web service. On creation it loads the supplier list into a searchable spinner. Choosing an entry
 * stores its code and fetches that supplier's details into the text views, and the two buttons
 * submit that code with the login id and a decision type. Each network call runs in its own
 * AsyncTask, parses a JSON string returned as a SOAP primitive, and applies view changes through
 * runOnUiThread. A successful submission reloads the list, and any exception shows a maintenance
 * alert instead.
 */
package com.tcs.it.Sup_profile_HOD_GM_approval;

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
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HOD_Approval_Supplier_Det extends AppCompatActivity {
    private Toolbar toolbar;
    private Button BTN_APP,BTN_REJ;
    private SearchableSpinner SUP_SPIN;
    /**
     * Backing list of the spinner adapter; it is only cleared and refilled on the UI thread, after
     * a load has fully parsed.
     */
    private List<sup_profile_sup_lists> desgnsupplierList = new ArrayList<>();
    private sup_profile_sup_lists selectedSupplier;
    /**
     * SUPCODE_S holds the code of the last spinner selection and is null until one is made; both
     * supplierDET and btnclick send it as SUPCODE.
     */
    private String SUPCODE_S,prdname_main;
    /**
     * Shared by supplierLoad and supplierDET, and each of them replaces it in onPreExecute, so the
     * field always refers to the most recently created progress dialog.
     */
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;
    private Thread mThread;
    /**
     * succ, Msg and Code are filled from the submit response's Success, Msg and Code keys; only
     * succ == 1 counts as success.
     */
    private int succ;
    private String Msg, Code;
    /**
     * supcode through usrname hold the last row parsed by supplierDET until the UI runnable copies
     * them into the text views.
     */
    private String supcode;
    private String PAYDECT;
    private String supname;
    private String supadd3;
    private String supadd2;
    private String supadd1;
    private String prdspec;
    private String brdname;
    private String supmobi;
    private String usrname;

    private Helper helper = new Helper();

    private TextView TXT_SUPCODE, TXT_SUPNAME, TXT_PRDSPEC, TXT_BRDNAME,
            TXT_SUPADD1, TXT_SUPADD2, TXT_SUPADD3,TXT_SUPMOBI,TXT_F_EMPSRNO;

    String Adduser,Loginid;

    /**
     * Set to "approve" or "reject" just before btnclick runs and sent as its TYPE property; it is
     * empty until a button is pressed.
     */
    String TYPE = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hod__supplier__det);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("HOD Approval");
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SUP_SPIN = findViewById(R.id.sup_spinner);

        // Both values default to an empty string when the key is missing from the "PREF"
        // preferences; Loginid is later sent with each decision.
        Var.share = getSharedPreferences("PREF",
                Context.MODE_PRIVATE);
        Adduser = Var.share.getString("supcode", "");
        Loginid = Var.share.getString("loginid", "");

        TXT_SUPCODE = findViewById(R.id.supcode_sup);
        TXT_SUPNAME = findViewById(R.id.supnme);
        TXT_SUPMOBI = findViewById(R.id.supmobi);

        TXT_SUPADD1 = findViewById(R.id.supadd1);
        TXT_SUPADD2 = findViewById(R.id.supadd2);
        TXT_SUPADD3 = findViewById(R.id.supadd3);

        TXT_BRDNAME = findViewById(R.id.brndname);
        TXT_PRDSPEC = findViewById(R.id.prdspec);
        TXT_F_EMPSRNO  = findViewById(R.id.forward_empsrno);

        BTN_APP = findViewById(R.id.btn_approve);
        BTN_REJ = findViewById(R.id.btn_reject);

        // Starts loading the list as soon as the views are bound; details load only after a
        // spinner selection.
        new supplierLoad().execute();
        BTN_APP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TYPE is written on the UI thread before the task starts, so doInBackground reads
                // the decision for this click.
                TYPE = "approve";
                new btnclick().execute();
            }
        });


        BTN_REJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TYPE = "reject";
                new btnclick().execute();
            }
        });




        // Each selection, including one made after a reload replaces the adapter, refreshes
        // SUPCODE_S and fetches that supplier's details.
        SUP_SPIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The spinner holds sup_profile_sup_lists items, so the cast matches what the
                // adapter in supplierLoad supplies.
                selectedSupplier = (sup_profile_sup_lists) SUP_SPIN.getSelectedItem();
                SUPCODE_S = selectedSupplier.getId();

                new supplierDET().execute();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Keeps a reference to at most one worker thread: the previous thread is interrupted, which
     * only sets its interrupt flag, and then a new thread is started for the given runnable.
     */
    private void startThread(Runnable run) {

        if (mThread != null)
            mThread.interrupt();

        mThread = new Thread(run);
        mThread.start();
    }


    /**
     * Submits the approve or reject decision for the selected supplier. Results reach the user
     * only through dialogs posted to the UI thread, so the task returns null and needs no
     * onPostExecute.
     */
    private class btnclick extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {

            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://service.example/Service.asmx";
                final String SOAP_ACTION = "http://tempuri.org/APP_HOD_SUPPROFILE_SUBMIT";
                final String METHOD_NAME = "APP_HOD_SUPPROFILE_SUBMIT";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", SUPCODE_S);
                request.addProperty("LOGINID", Loginid);
                request.addProperty("TYPE", TYPE);

                SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                soapSerializationEnvelope.dotNet = true;
                soapSerializationEnvelope.setOutputSoapObject(request);
                // The submit call gets a 300000 ms (five minute) timeout, ten times the 30000 ms
                // used by the two load calls.
                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 300000);
                httpTransportSE.call(SOAP_ACTION, soapSerializationEnvelope);
                // The cast assumes the service returns a single primitive value; any other
                // response type throws and falls into the catch block below.
                SoapPrimitive response = (SoapPrimitive) soapSerializationEnvelope
                        .getResponse();
                Log.i("Res", response.toString());
                String result = response.toString();

                // The primitive's text must be a JSON object; a missing Success, Msg or Code key
                // throws a JSONException, which is caught and shows the maintenance alert.
                JSONObject object = new JSONObject(result);
                succ = object.getInt("Success");
                Msg = object.getString("Msg");
                Code = object.getString("Code");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + Code);
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(HOD_Approval_Supplier_Det.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialog.setTitle("New Supplier Add");
                            // The dialog cannot be cancelled, so the user has to press OK, and
                            // that press is what triggers reloading the list.
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage("Submitted Successfull...!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    // Reloading the list rebuilds the spinner adapter after the
                                    // decision has been submitted.
                                    new supplierLoad().execute();

                                }
                            }).show();
                        }
                    });

                } else {
                    // Copied into a final local so the runnable shows this response's message even
                    // if another submission changes Msg before it runs.
                    final String failMsg = Msg;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(HOD_Approval_Supplier_Det.this, "Error", failMsg);
                        }
                    });
                }

            } catch (Exception exx) {
                Log.e("^^^^^^^", "Error2: " + exx.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(HOD_Approval_Supplier_Det.this, "Error", getString(R.string.string_UnderMaintainence));

                    }
                });

            }

            return null;
        }
    }


    /**
     * Fetches all supplier profiles, takes no parameters, and fills the spinner. The dialog
     * reference it stores lets onPostExecute close its own dialog even if supplierDET has since
     * replaced pDialog.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {
        private ProgressDialog loadDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(HOD_Approval_Supplier_Det.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            loadDialog = pDialog;
            pDialog.setMessage("Loading Supplier ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://service.example/Service.asmx";
                final String SOAP_ACTION = "http://tempuri.org/App_Sup_Prof_SupplierList";
                final String METHOD_NAME = "App_Sup_Prof_SupplierList";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                soapSerializationEnvelope.dotNet = true;
                soapSerializationEnvelope.setOutputSoapObject(request);
                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 30000);
                httpTransportSE.call(SOAP_ACTION, soapSerializationEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapSerializationEnvelope
                        .getResponse();
                Log.i("Res", response.toString());
                String result = response.toString();

                // The response must be a JSON array of objects. For example,
                // [{"PRFLCODE":"A1","SUPNAME":"X","SUPADD3":"Y"}] yields one spinner entry built
                // from those three values.
                JSONArray array = new JSONArray(result);

                // Rows are collected into a local list off the UI thread, so a parse error partway
                // through leaves the spinner's current contents untouched.
                final List<sup_profile_sup_lists> loadedList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject dataObject = array.getJSONObject(i);
                    String code = dataObject.getString("PRFLCODE");
                    String name = dataObject.getString("SUPNAME");
                    String city = dataObject.getString("SUPADD3");
                    loadedList.add(new sup_profile_sup_lists(code, name,city));

                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        desgnsupplierList.clear();
                        desgnsupplierList.addAll(loadedList);
                        // ArrayAdapter displays each item's toString() in both the closed spinner
                        // and its drop-down.
                        ArrayAdapter<sup_profile_sup_lists> dataAdapter1 = new ArrayAdapter<sup_profile_sup_lists>(HOD_Approval_Supplier_Det.this,
                                android.R.layout.simple_spinner_item, desgnsupplierList);
                        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        SUP_SPIN.setAdapter(dataAdapter1);
                    }
                });


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(HOD_Approval_Supplier_Det.this, "Error", getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resp) {
            super.onPostExecute(resp);
            // This runs on the UI thread after doInBackground returns, whether or not the load
            // succeeded, so the dialog is always closed.
            loadDialog.dismiss();
        }


    }


    /**
     * Opens the navigation menu and finishes this activity, so the back button never returns to
     * this screen.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(
                HOD_Approval_Supplier_Det.this,
                NavigationMenu.class));
        finish();
    }

    /**
     * Fetches one supplier's details for SUPCODE_S and writes them into the text views.
     */
    private class supplierDET extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(HOD_Approval_Supplier_Det.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Details ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://service.example/Service.asmx";
                final String SOAP_ACTION = "http://tempuri.org/App_Sup_Prof_SupplierDET";
                final String METHOD_NAME = "App_Sup_Prof_SupplierDET";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", SUPCODE_S);
                SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                soapSerializationEnvelope.dotNet = true;
                soapSerializationEnvelope.setOutputSoapObject(request);
                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 30000);
                httpTransportSE.call(SOAP_ACTION, soapSerializationEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapSerializationEnvelope
                        .getResponse();
                Log.i("Res", response.toString());
                String result = response.toString();

                JSONArray array = new JSONArray(result);
                // Each row overwrites the same fields, so when several rows come back the last one
                // is shown. An empty array leaves the fields unchanged, which means the views show
                // the previous supplier's values, or nothing before the first load.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject dataObject = array.getJSONObject(i);
                    supcode = dataObject.getString("PRFLCODE");
                    supname = dataObject.getString("SUPNAME");
                    prdspec = dataObject.getString("PRDDESC");
                    brdname = dataObject.getString("BRDNAME");
                    supadd1 = dataObject.getString("SUPADD1");
                    supadd2 = dataObject.getString("SUPADD2");
                    supadd3 = dataObject.getString("SUPADD3");
                    supmobi = dataObject.getString("SUPMOBI");
                    // ADDUSER is shown in the forward_empsrno view.
                    usrname = dataObject.getString("ADDUSER");

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TXT_SUPCODE.setText(supcode);
                        TXT_SUPNAME.setText(supname);
                        TXT_PRDSPEC.setText(prdspec);
                        TXT_BRDNAME.setText(brdname);
                        TXT_SUPADD1.setText(supadd1);
                        TXT_SUPADD2.setText(supadd2);
                        TXT_SUPADD3.setText(supadd3);
                        TXT_SUPMOBI.setText(supmobi);
                        TXT_F_EMPSRNO.setText(usrname);
                    }
                });


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(HOD_Approval_Supplier_Det.this, "Error", getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resp) {
            super.onPostExecute(resp);
            // Closes whatever dialog pDialog refers to at that moment, which is the one created by
            // the most recent supplierLoad or supplierDET.
            pDialog.dismiss();
        }


    }
}
