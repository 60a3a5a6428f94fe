/*
 * Moves a supplier's requirement for a product to another supplier through a chain of lookups
 * against one SOAP web service. The chain runs section group, then section, product, rate range,
 * source supplier and target supplier. Each spinner's selection listener stores the chosen values
 * in shared string fields and starts the next AsyncTask. That task sends those fields in its
 * request, parses the JSON text reply into a list and sets it as the next spinner's adapter, which
 * selects that spinner's first item and starts the next step. The save button checks that a target
 * supplier list exists and that a reason was typed, asks for confirmation, and then sends the
 * accumulated fields to the submit call.
 */
package com.tcs.it.supplier_requirement_change;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapEditText;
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

public class supplier_req_change_main extends AppCompatActivity {

    /**
     * Shared helper used by every task's catch block, and by submit for server messages, to show a
     * single-button alert.
     */
    private Helper helper = new Helper();
    private Button BTN_SAVE;
    private SearchableSpinner SPIN_SECGRP, SPIN_SECNME, SPIN_PRDGRP, SPIN_SUPFRM, SPIN_SUPTO, SPIN_RANGE;
    /**
     * Fields ending in _S hold what the upstream spinners chose (group serial, section code,
     * product code, range rates) and are sent to the later lookups. The unsuffixed fields are
     * copied from the chosen source-supplier row and reused by the target-supplier lookup and by
     * submit. ENTRYMODE, EMPSRNO and ADDUSER are set once in onCreate.
     */
    private String GRPSRNO,RANSRNO, GRPCODE, PTNUMB,NOFDESG,NOFCLR,NOFSETS,FRMSUPCODE,SECCODE_S,PRDCODE_S,GRPSRNO_S,
            FRATE_S,TRATE_S, MODE,QTY,EMPSRNO,ENTRYMODE, ENTRYMODE_S, PRDCODE,VRTNAME,FRATE,TRATE,PRDCODE_NEW,TOSUPCODE,CHNGRSN,ADDUSER;
    private int NOFSIZE;
    /**
     * Only submit uses this activity-level dialog; every other task declares its own pDialog
     * field, which hides this one.
     */
    private ProgressDialog pDialog;
    /**
     * Created once in onCreate and reused by each save click; each click sets new buttons on it
     * and shows a fresh dialog.
     */
    AlertDialog.Builder alBuilder;
    private Boolean isCancelled = false;
    private Toolbar toolbar;

    /**
     * Each holds the item a spinner currently shows, read through getSelectedItem and cast to that
     * spinner's row type in its listener.
     */
    private section_group_listactivity selectedSectionGroup;
    private sectionname_listactivity selectedSection;
    private productgrp_listactivity selectedPrdGrp;
    private entrymode_listactivity entrymodeAdapt;
    private mode_listactivity modeAdapt;
    private frmsupplier_listactivity selectedFromSupplier;
    private tosupplier_listactivity selectedToSupplier;
    private range_listactivity selectedRange;

    /**
     * These lists back the spinner adapters; each lookup empties and refills its list, so a
     * repeated load replaces the earlier rows instead of adding to them.
     */
    private List<section_group_listactivity> sectiongrp_lst = new ArrayList<section_group_listactivity>();
    private List<sectionname_listactivity> sectionname_lst = new ArrayList<sectionname_listactivity>();
    private List<productgrp_listactivity> productgrp_lst = new ArrayList<productgrp_listactivity>();
    private List<entrymode_listactivity> entrymode_lst = new ArrayList<entrymode_listactivity>();
    private List<mode_listactivity> mode_lst = new ArrayList<mode_listactivity>();
    private List<frmsupplier_listactivity> frmsup_lst = new ArrayList<frmsupplier_listactivity>();
    /**
     * Besides feeding the target spinner, the save button reads whether this list is empty and
     * refuses to continue when it is.
     */
    private List<tosupplier_listactivity> tosup_lst = new ArrayList<tosupplier_listactivity>();
    private List<range_listactivity> range_lst = new ArrayList<range_listactivity>();

    /**
     * Read-only display of the chosen source-supplier row; cleared in onCreate and filled by the
     * source-supplier listener.
     */
    private  TextView TXT_PRDCODE,TXT_PRDNAME,TXT_FRRATE,TXT_TRATE,TXT_NOFDESG,TXT_NOFCLR,TXT_NOSSET,TXT_REQQTY;
    private BootstrapEditText EDT_REASON;
    /**
     * Written by submit on its background thread and read by the dialogs it posts to the UI
     * thread.
     */
    private String Msg,Code;
    private int succ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_supplier_req_change_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow in the toolbar; no handler for it appears in this class.
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Supplier Req Change");

        SPIN_SECGRP= findViewById(R.id.section_grp);
        SPIN_SECNME= findViewById(R.id.section_name);
        SPIN_PRDGRP= findViewById(R.id.group_prdct);
        SPIN_SUPFRM= findViewById(R.id.reqsup_spin);
        SPIN_SUPTO= findViewById(R.id.outreqsup_spin);
        SPIN_RANGE= findViewById(R.id.rangee_spin);
        BTN_SAVE = findViewById(R.id.btn_approve);


        TXT_PRDCODE = findViewById(R.id.Prodcde);
        TXT_PRDNAME = findViewById(R.id.prdname);
        TXT_FRRATE = findViewById(R.id.frmrate);
        TXT_TRATE= findViewById(R.id.torate);
        TXT_NOFCLR= findViewById(R.id.noclr);
        TXT_NOFDESG= findViewById(R.id.nodesg);
        TXT_NOSSET= findViewById(R.id.noset);
        TXT_REQQTY= findViewById(R.id.reqqnty);
        EDT_REASON= findViewById(R.id.reason);

        alBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        // Var.share is a static preferences handle that other screens can also read; here it
        // supplies the user code, login id and entry mode label.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);

        // The "supcode" preference becomes EMPSRNO, which is sent only with the first lookup.
        // Missing keys give empty strings rather than null.
        EMPSRNO=Var.share.getString("supcode","");
        ADDUSER=Var.share.getString("loginid","");
        // Starts with an empty reason so the save check below rejects a blank field until the user
        // types something.
        EDT_REASON.setText("");

        // Map the stored entry mode label to the code expected by the service
        if(Var.share.getString("entrymodereq","").equalsIgnoreCase("DIWALI REQ I")) {
            // Only these seven labels give ENTRYMODE a value; the code is then sent with every
            // lookup except submit.
            ENTRYMODE="D1";
        }
        else  if(Var.share.getString("entrymodereq","").equalsIgnoreCase("DIWALI REQ II")) {
            ENTRYMODE="D2";
        }
       else  if(Var.share.getString("entrymodereq","").equalsIgnoreCase("TUT-KMU")) {
            ENTRYMODE="T";
        }
        else  if(Var.share.getString("entrymodereq","").equalsIgnoreCase("HYD-TLR")) {
            ENTRYMODE="H";
        }
        else  if(Var.share.getString("entrymodereq","").equalsIgnoreCase("EKM ONAM")) {
            ENTRYMODE="E";
        }
        else  if(Var.share.getString("entrymodereq","").equalsIgnoreCase("MARKET BRAND")) {
            ENTRYMODE="M";
        }
        else  if(Var.share.getString("entrymodereq","").equalsIgnoreCase("DGL-MARKET BRAND")) {
            ENTRYMODE="D";
        }


        // Empties the detail views until a source supplier is chosen.
        TXT_PRDCODE.setText("");
        TXT_PRDNAME.setText("");
        TXT_FRRATE.setText("");
        TXT_TRATE.setText("");
        TXT_REQQTY.setText("");
        TXT_NOFDESG.setText("");
        TXT_NOFCLR.setText("");
        TXT_NOSSET.setText("");


        // Only the first lookup is started here; every later one is started by a spinner listener
        // when the previous lookup's adapter is set.
        new sectiongrp().execute();

        // Fires both when the user picks a group and when sectiongrp sets the adapter, because a
        // spinner with items then selects position 0.
        SPIN_SECGRP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                selectedSectionGroup = (section_group_listactivity) SPIN_SECGRP.getSelectedItem();
                // GRPSRNO_S is the group serial picked here. GRPSRNO, used on submit, comes later
                // from the source-supplier row.
                GRPSRNO_S=selectedSectionGroup.getGrpsrno();
                // Loading sections resets everything below it, because their adapters are replaced
                // in turn.
                new sectionlist().execute();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SPIN_SECNME.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                selectedSection = (sectionname_listactivity) SPIN_SECNME.getSelectedItem();
                // The section's id is stored as SECCODE_S and sent both to the product lookup and
                // to the source-supplier lookup.
                SECCODE_S=selectedSection.getId();
                new prdlist().execute();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SPIN_PRDGRP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                selectedPrdGrp = (productgrp_listactivity) SPIN_PRDGRP.getSelectedItem();
                // PRDCODE_S stays in use until submit, where it is sent as PRDCODE.
                PRDCODE_S =selectedPrdGrp.getPrdcode();
                new range().execute();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SPIN_RANGE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // A range row carries a from-rate, a to-rate and a mode. The rates go to both
                // supplier lookups, and the mode goes to the target lookup and to submit.
                selectedRange= (range_listactivity) SPIN_RANGE.getSelectedItem();
                FRATE_S=selectedRange.getFrate();
                TRATE_S=selectedRange.getTrate();
                MODE=selectedRange.getRangemode();

                // Starts the source-supplier load for the section, product and rate range chosen
                // so far.
                new loadupplier().execute();

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SPIN_SUPFRM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Every column of the chosen row is copied into fields here, because
                // loadupplier_to and submit read them later without consulting the spinner.
                selectedFromSupplier= (frmsupplier_listactivity) SPIN_SUPFRM.getSelectedItem();

                FRMSUPCODE=selectedFromSupplier.getSupcode();
                PRDCODE =selectedFromSupplier.getPrdcode();
                VRTNAME =selectedFromSupplier.getVrtname();
                FRATE =selectedFromSupplier.getFrate();
                TRATE =selectedFromSupplier.getTrate();
                RANSRNO =selectedFromSupplier.getRansrno();
                GRPCODE =selectedFromSupplier.getGrpcode();
                GRPSRNO =selectedFromSupplier.getGrpsrno();
                PTNUMB =selectedFromSupplier.getPtnumb();
                QTY =selectedFromSupplier.getQty();
                NOFDESG =selectedFromSupplier.getNofdesg();
                NOFCLR =selectedFromSupplier.getNofclr();
                NOFSETS =selectedFromSupplier.getNofsets();


                // For example, a row with QTY "50" and NOFSETS "5" shows 50 in the quantity view
                // and 5 in the sets view.
                TXT_PRDCODE.setText(PRDCODE);
                TXT_PRDNAME.setText(VRTNAME);
                TXT_FRRATE.setText(FRATE);
                TXT_TRATE.setText(TRATE);
                TXT_REQQTY.setText(QTY);
                TXT_NOFDESG.setText(NOFDESG);
                TXT_NOFCLR.setText(NOFCLR);
                TXT_NOSSET.setText(NOFSETS);



                // The target-supplier choices depend on the chosen source row, so they are
                // reloaded on every source selection.
                new loadupplier_to().execute();

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SPIN_SUPTO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                selectedToSupplier= (tosupplier_listactivity) SPIN_SUPTO.getSelectedItem();
                // TOSUPCODE and PRDCODE_NEW are set only here and are sent on submit as
                // SUPCODE_NEW and PRDCODE_NEW.
                TOSUPCODE=selectedToSupplier.getSupcode();
                PRDCODE_NEW =selectedToSupplier.getPrdcode();


            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        BTN_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // tosup_lst is emptied when a target load starts, so the check also fails while
                // that load is still running or after it failed.
                if(tosup_lst.isEmpty())
                {
                    Toast.makeText(supplier_req_change_main.this, "Not Valid ToSupplier", Toast.LENGTH_LONG).show();
                }
                else {

                    // Read at click time, so the reason sent by submit is the text as it was when
                    // Save was pressed.
                    CHNGRSN = EDT_REASON.getText().toString();

                    // Only an empty reason is rejected; a reason of spaces passes this check.
                    if (CHNGRSN.equalsIgnoreCase("")) {
                        Toast.makeText(supplier_req_change_main.this, "Enter Change Reason", Toast.LENGTH_LONG).show();
                    } else {

                        // The builder is shared, so setting the buttons again on each click
                        // replaces the listeners from the previous click.
                        alBuilder.setTitle("Confirm");
                        alBuilder.setMessage("Do you want to Save !!!");
                        alBuilder.setCancelable(false);

                        alBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                // Submit runs asynchronously; the confirmation closes right away
                                // while its own Saving dialog takes over.
                                new submit().execute();
                                dialog.cancel();
                            }
                        });


                        alBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();

                    }
                }
            }
        });
    }

    /**
     * Loads the section groups for the logged-in user code and entry mode into the first spinner,
     * or sends the user back to the menu when none exist.
     */
    private class sectiongrp extends AsyncTask<String, String, String> {

        // Each task shows and closes its own dialog: setting a spinner's adapter starts the next
        // task before this one's onPostExecute runs.
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the UI thread, so the dialog shows before the network call
            // starts.
            pDialog = new ProgressDialog(supplier_req_change_main.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading SectionGRP ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {


                // SOAP_ACTION is the namespace followed by the method name, the form this service
                // expects in the SOAPAction header.
                final String SOAP_ACTION = "http://tempuri.org/App_Sup_Req_Chg_Grplist";
                final String METHOD_NAME = "App_Sup_Req_Chg_Grplist";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("EMPSRNO", EMPSRNO);
                request.addProperty("ENTRYMODE", ENTRYMODE);


                // The dotNet flag makes ksoap2 write parameters in the form an ASP.NET asmx
                // service reads; without it the server would receive the properties as empty.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // A 300000 ms timeout lets a slow reply block this background thread for up to
                // five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // The service returns a single string holding JSON text. A non-string reply fails
                // this cast and falls into the catch block below.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String response = result.toString();

                // Each element must have GRPSRNO and SECNAME; if either is missing, getString
                // throws and the whole load ends in the error dialog.
                JSONArray jsonArray = new JSONArray(response);
                // Emptied before parsing so a repeated load replaces the old groups instead of
                // appending to them.
                sectiongrp_lst.clear();


                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    String grpsrno = obj.getString("GRPSRNO");
                    String secname = obj.getString("SECNAME");


                    sectiongrp_lst.add(new section_group_listactivity(grpsrno, secname));
                }
                            // Adapter and dialog work must run on the UI thread, hence the post
                            // from doInBackground.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                            // With no groups there is nothing to change, so the
                                            // only way out is back to NavigationMenu, finishing
                                            // this screen.
                                            if (sectiongrp_lst.isEmpty()) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(supplier_req_change_main.this, AlertDialog.THEME_HOLO_LIGHT);
                                                builder.setTitle("Requirement Change");
                                                builder.setMessage("No Requirement Available");
                                                builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {


                                                        Intent intent = new Intent(supplier_req_change_main.this, NavigationMenu.class);
                                                        startActivity(intent);
                                                        finish();

                                                    }
                                                }).show();
                                            }

                                            else {
                                                ArrayAdapter<section_group_listactivity> arrayAdapter = new ArrayAdapter<section_group_listactivity>(supplier_req_change_main.this, android.R.layout.simple_spinner_item, sectiongrp_lst);
                                                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                // Setting the adapter selects the first group, which
                                                // fires the group listener and starts sectionlist.
                                                SPIN_SECGRP.setAdapter(arrayAdapter);
                                            }

                                         }
                            });

            }

            catch (Exception e) {
                // Any failure, including network errors, a bad cast or malformed JSON, ends here
                // with the maintenance message, and the chain stops at this step.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(supplier_req_change_main.this,"Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            // The result is unused; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Closes this task's own dialog, which is independent of the dialogs of tasks started
            // by the adapter set above.
            pDialog.dismiss();
        }
    }

    /**
     * Fetches the sections of the chosen group (GRPSRNO_S) for the entry mode and fills the
     * section spinner.
     */
    private class sectionlist extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(supplier_req_change_main.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Section ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {


                final String SOAP_ACTION = "http://tempuri.org/App_Sup_Req_Chg_seclist";
                final String METHOD_NAME = "App_Sup_Req_Chg_seclist";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // GRPSRNO_S was set by the group listener just before this task started.
                request.addProperty("GRPSRNO", GRPSRNO_S);
                request.addProperty("ENTRYMODE", ENTRYMODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String response = result.toString();

                JSONArray jsonArray = new JSONArray(response);
                // Rows are collected in a local list and swapped into sectionname_lst on the UI
                // thread, so the list the adapter reads is changed only there.
                final List<sectionname_listactivity> fetched = new ArrayList<sectionname_listactivity>();


                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    String codesec = obj.getString("SECCODE");
                    // Both keys are required per element; a row without SECCODE aborts the load
                    // like any other parse error.
                    String namesec = obj.getString("SECNAME");


                    fetched.add(new sectionname_listactivity(codesec, namesec));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        sectionname_lst.clear();
                        // Clearing before addAll makes the shared list hold exactly this reply; an
                        // empty reply leaves the spinner with nothing to select, so the product
                        // lookup does not start.
                        sectionname_lst.addAll(fetched);
                        ArrayAdapter<sectionname_listactivity> arrayAdapter = new ArrayAdapter<sectionname_listactivity>(supplier_req_change_main.this, android.R.layout.simple_spinner_item, sectionname_lst);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Selecting the first section here fires the section listener, which
                        // starts prdlist.
                        SPIN_SECNME.setAdapter(arrayAdapter);
                    }
                });

            }

            catch (Exception e) {
                // On failure the section spinner keeps its earlier adapter, so earlier selections
                // below it stay visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(supplier_req_change_main.this,"Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
        }
    }

    /**
     * Lists the products of the chosen section (SECCODE_S) for the entry mode and fills the
     * product spinner.
     */
    private class prdlist extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(supplier_req_change_main.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Product ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {


                final String SOAP_ACTION = "http://tempuri.org/App_Sup_Req_Chg_prdlist";
                final String METHOD_NAME = "App_Sup_Req_Chg_prdlist";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // SECCODE_S comes from the section listener and is read here on the background
                // thread.
                request.addProperty("SECCODE", SECCODE_S);
                request.addProperty("ENTRYMODE", ENTRYMODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String response = result.toString();

                JSONArray jsonArray = new JSONArray(response);
                // Built off the UI thread and handed over as a final local, so the lambda-free
                // Runnable below can capture it.
                final List<productgrp_listactivity> fetched = new ArrayList<productgrp_listactivity>();


                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    String prdcode = obj.getString("PRDCODE");
                    String vrtname = obj.getString("VRTNAME");


                    // Each product row keeps its code and its display name VRTNAME; the listener
                    // later reads only the code.
                    fetched.add(new productgrp_listactivity(prdcode , vrtname));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        productgrp_lst.clear();
                        productgrp_lst.addAll(fetched);
                        ArrayAdapter<productgrp_listactivity> arrayAdapter = new ArrayAdapter<productgrp_listactivity>(supplier_req_change_main.this, android.R.layout.simple_spinner_item, productgrp_lst);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // The new adapter selects the first product and its listener starts the
                        // range lookup.
                        SPIN_PRDGRP.setAdapter(arrayAdapter);
                    }
                });

            }

            catch (Exception e) {
                // The same maintenance alert is shown for every kind of failure; the exception
                // itself is not logged here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(supplier_req_change_main.this,"Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
        }
    }

    /**
     * Fetches the rate ranges for the chosen product (PRDCODE_S) and fills the range spinner.
     */
    private class range extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(supplier_req_change_main.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Ranges ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {


                final String SOAP_ACTION = "http://tempuri.org/App_Sup_Req_Chg_Range";
                final String METHOD_NAME = "App_Sup_Req_Chg_Range";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // Only product code and entry mode are sent; the section is not part of this
                // request.
                request.addProperty("PRDCODE", PRDCODE_S);
                request.addProperty("ENTRYMODE", ENTRYMODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String response = result.toString();

                JSONArray jsonArray = new JSONArray(response);
                final List<range_listactivity> fetched = new ArrayList<range_listactivity>();


                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    // FRATE and TRATE are kept as strings and passed on unchanged, so their format
                    // is whatever the service sends.
                    String frate = obj.getString("FRATE");
                    String trate = obj.getString("TRATE");
                    // RANGEMODE becomes MODE in the range listener and is later sent as RNGMODE
                    // and RANGEMODE.
                    String rangemode = obj.getString("RANGEMODE");


                    fetched.add(new range_listactivity(frate , trate, rangemode));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        range_lst.clear();
                        range_lst.addAll(fetched);
                        ArrayAdapter<range_listactivity> arrayAdapter = new ArrayAdapter<range_listactivity>(supplier_req_change_main.this, android.R.layout.simple_spinner_item, range_lst);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Selecting the first range stores its rates and mode and starts the
                        // source-supplier lookup.
                        SPIN_RANGE.setAdapter(arrayAdapter);
                    }
                });

            }

            catch (Exception e) {
                // A failed range load leaves the supplier spinners as they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(supplier_req_change_main.this,"Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
        }
    }

    /**
     * Finds the suppliers that currently hold a requirement matching the chosen section, product
     * and rate range, and fills the source-supplier spinner with one full row per supplier.
     */
    private class loadupplier extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(supplier_req_change_main.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Supplier ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {


                final String SOAP_ACTION = "http://tempuri.org/App_Sup_Chg_Main";
                final String METHOD_NAME = "App_Sup_Chg_Main";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // Five filters are sent: entry mode, section, product, and the range's from- and
                // to-rates.
                request.addProperty("ENTRYMODE", ENTRYMODE);
                request.addProperty("SECCODE", SECCODE_S);
                request.addProperty("PRDCODE", PRDCODE_S);
                request.addProperty("FRATE", FRATE_S);
                request.addProperty("TRATE", TRATE_S);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String response = result.toString();

                JSONArray jsonArray = new JSONArray(response);
                final List<frmsupplier_listactivity> fetched = new ArrayList<frmsupplier_listactivity>();


                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    // Every one of these fifteen keys must be present; NOFCLRS is read into the
                    // nofclr value that later shows in the colours view.
                    String prdcode = obj.getString("PRDCODE");
                    String vrtname = obj.getString("VRTNAME");
                    String frate = obj.getString("FRATE");
                    String trate = obj.getString("TRATE");
                    String ransrno = obj.getString("RANSRNO");
                    String grpcode = obj.getString("GRPCODE");
                    String grpsrno = obj.getString("GRPSRNO");
                    String ptnumb = obj.getString("PTNUMB");
                    String supcode = obj.getString("SUPCODE");
                    String supname = obj.getString("SUPNAME");
                    String ctyname = obj.getString("CTYNAME");
                    String qty = obj.getString("QTY");
                    String nofdesg = obj.getString("NOFDESG");
                    String nofclr = obj.getString("NOFCLRS");
                    String nofsets = obj.getString("NOFSETS");


                    // The constructor takes supplier code, name and city first and the remaining
                    // columns after, in a different order from the reads above.
                    fetched.add(new frmsupplier_listactivity(supcode,supname,ctyname,prdcode,vrtname,frate,trate,ransrno,grpcode ,grpsrno ,ptnumb,qty,nofdesg, nofclr, nofsets));
                }
                // The lambda runs on the UI thread; setting the adapter selects the first source
                // supplier and so starts loadupplier_to.
                runOnUiThread(() -> {

                    frmsup_lst.clear();
                    frmsup_lst.addAll(fetched);
                    ArrayAdapter<frmsupplier_listactivity> arrayAdapter = new ArrayAdapter<frmsupplier_listactivity>(supplier_req_change_main.this, android.R.layout.simple_spinner_item, frmsup_lst);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SPIN_SUPFRM.setAdapter(arrayAdapter);
                });

            }

            catch (Exception e) {
                // The source spinner keeps any earlier rows on failure, and the detail views keep
                // their last values.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(supplier_req_change_main.this,"Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
        }
    }

    /**
     * Looks up the suppliers the chosen source row can be moved to and fills the target spinner.
     */
    private class loadupplier_to extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(supplier_req_change_main.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading To_Supplier ...");
            // Emptying the list and detaching the adapter on the UI thread first means no stale
            // target can be chosen, and Save is refused, until this load finishes.
            tosup_lst.clear();
            SPIN_SUPTO.setAdapter(null);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {


                final String SOAP_ACTION = "http://tempuri.org/App_Sup_Chg_ChangeSup";
                final String METHOD_NAME = "App_Sup_Chg_ChangeSup";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("ENTRYMODE", ENTRYMODE);
                request.addProperty("PRDCODE", PRDCODE_S);
                request.addProperty("FRATE", FRATE_S);
                request.addProperty("TRATE", TRATE_S);
                // The range mode is sent here as RNGMODE; submit sends the same value as
                // RANGEMODE.
                request.addProperty("RNGMODE", MODE);
                request.addProperty("RANSRNO", RANSRNO);
                request.addProperty("GRPSRNO", GRPSRNO);
                // SUPCODE here is the source supplier, FRMSUPCODE, taken from the source row's
                // copied fields like RANSRNO, GRPSRNO and GRPCODE.
                request.addProperty("SUPCODE", FRMSUPCODE);
                request.addProperty("GRPCODE", GRPCODE);



                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String response = result.toString();

                JSONArray jsonArray = new JSONArray(response);
                // Filled directly from the background thread, and the adapter set below wraps this
                // same list instance.
                tosup_lst.clear();


                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    String supcode = obj.getString("SUPCODE");
                    String supname = obj.getString("SUPNAME");
                    String ctyname = obj.getString("CTYNAME");
                    String prdcode = obj.getString("PRDCODE");
                    String vrtname = obj.getString("VRTNAME");


                    // Each target row carries its own PRDCODE, which the target listener stores as
                    // PRDCODE_NEW.
                    tosup_lst.add(new tosupplier_listactivity(supcode,supname,ctyname,prdcode,vrtname));
                }
                runOnUiThread(() -> {

                    ArrayAdapter<tosupplier_listactivity> arrayAdapter = new ArrayAdapter<tosupplier_listactivity>(supplier_req_change_main.this, android.R.layout.simple_spinner_item, tosup_lst);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // With at least one row, the first target is selected and TOSUPCODE and
                    // PRDCODE_NEW are set without the user touching the spinner.
                    SPIN_SUPTO.setAdapter(arrayAdapter);
                });

            }

            catch (Exception e) {
                // String.valueOf keeps the log call from throwing when the exception has no
                // message.
                Log.i("ERRRR",String.valueOf(e.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(supplier_req_change_main.this,"Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
        }
    }

    /**
     * Sends the change to the service and reports the outcome as one of three dialogs.
     */
    private class submit extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Assigns the activity-level pDialog, because this task declares no dialog of its own.
            pDialog = new ProgressDialog(supplier_req_change_main.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Saving...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {


                final String SOAP_ACTION = "http://tempuri.org/App_Sup_Chng_Submit";
                final String METHOD_NAME = "App_Sup_Chng_Submit";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // RANSRNO, SUPCODE, PTNUMB and GRPSRNO come from the source row and identify the
                // requirement being moved; SUPCODE_NEW names the target.
                request.addProperty("RANSRNO", RANSRNO);
                request.addProperty("SUPCODE", FRMSUPCODE);
                request.addProperty("PTNUMB", PTNUMB);
                request.addProperty("GRPSRNO", GRPSRNO);
                request.addProperty("SUPCODE_NEW", TOSUPCODE);
                // The product code sent here is the one picked in the product spinner, while
                // PRDCODE_NEW is the target row's product code.
                request.addProperty("PRDCODE", PRDCODE_S);
                // These rates are the source row's FRATE and TRATE, not FRATE_S and TRATE_S from
                // the range spinner.
                request.addProperty("FRATE", FRATE);
                request.addProperty("TRATE", TRATE);
                request.addProperty("RANGEMODE", MODE);
                // Both quantity properties carry the source row's QTY, so the same value goes as
                // the old and the new quantity; for example, 50 is sent as both.
                request.addProperty("REQQNTY_OLD", QTY);
                request.addProperty("REQQNTY", QTY);
                request.addProperty("ADDUSER", ADDUSER);
                request.addProperty("PRDCODE_NEW", PRDCODE_NEW);
                request.addProperty("CHNGRSN", CHNGRSN);




                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String response = result.toString();
                // Unlike the lookups, this reply is a single JSON object, which must contain
                // Success as an integer plus Msg and Code.
                JSONObject object = new JSONObject(response);
                succ = object.getInt("Success");
                Msg = object.getString("Msg");
                Code = object.getString("Code");


                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + Code);

                // Only Success equal to 1 counts as saved; any other value falls to the message
                // checks below.
                if (succ==1) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(supplier_req_change_main.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Supplier Req Change");
                            builder.setCancelable(false);
                            builder.setMessage("Submitted Successfull...!");

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                    // Starting a new instance of this activity and finishing the
                                    // current one resets every spinner and field, and the chain
                                    // restarts from the group lookup.
                                    Intent intent = new Intent(supplier_req_change_main.this, supplier_req_change_main.class);
                                    startActivity(intent);
                                    finish();

                                }
                            }).show();
                        }
                    });


                }
                else if (Msg.equalsIgnoreCase("Already have Req")) {

                    // The server's duplicate message is matched ignoring case. The OK button does
                    // nothing more, so the user keeps the current selections and can pick another
                    // target.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(supplier_req_change_main.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Alert");
                            builder.setCancelable(false);
                            builder.setMessage("This Supplier Already Having Requirement!!!..Try Again");

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                        }
                    });
                }
                else {
                    // Any other outcome shows the server's own Msg text as the alert message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(supplier_req_change_main.this,"Alert",Msg);
                        }
                    });
                }

            }
            catch (Exception e) {
                // Network, cast and JSON errors, and a missing Success, Msg or Code, all end here
                // with the maintenance message.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(supplier_req_change_main.this,"Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismisses the shared dialog created in onPreExecute after either outcome, since
            // doInBackground catches every exception.
            pDialog.dismiss();
        }
    }

}
