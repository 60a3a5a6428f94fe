/*
 * Drives a supplier requirement screen through one SOAP service. On start it fetches the supplier
 * list into a searchable spinner, each selection fetches that supplier's product requirements into
 * the list, and the submit button posts the selected supplier code for approval after a YES
 * confirmation. Each call is an AsyncTask whose background thread parses JSON text from the SOAP
 * reply and posts view updates with runOnUiThread. STR_SUPPLIER, set by the selection listener, is
 * shared by the detail fetch and submit, so submit acts on the last selected supplier.
 */
package com.tcs.it.HYD_Requirement;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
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

public class HYD_RequirementView extends AppCompatActivity {

    /**
     * The approval progress dialog, captured in its show listener so the animation thread and
     * onPostExecute of submit can reach it.
     */
    private MaterialDialog mdialog;
    /**
     * The progress-animation thread; startThread interrupts any previous one, and the thread
     * clears this field on the UI thread when its loop ends.
     */
    private Thread mThread;
    /**
     * succ and msg hold the Success and Msg fields of the last submit reply; only a succ of 1
     * counts as approved.
     */
    private Integer succ;
    private String msg;
    /**
     * Reassigned by each fetch task's onPreExecute and cancelled in its onPostExecute.
     */
    private ProgressDialog pDialog;
    private SearchableSpinner SPIN_SUPPLIER,SPIN_SECTION;
    private List<HYD_Reqlist> Supplierlist = new ArrayList<>();
    private HYD_Reqlist selectedSupplier;
    private ArrayAdapter<HYD_Reqlist> SupplierAdapter;
    private String STR_PRODUCT;
    /**
     * STR_SUPPLIER is the code of the supplier last picked in SPIN_SUPPLIER and is sent as SUPCODE
     * by both the detail fetch and submit; it stays null until a selection happens.
     */
    private String STR_SUPPLIER,STR_SECTION;
    private String Empsrno ,type;
    private JazzyListView jolist;
    private Helper helper = new Helper();
    private ArrayAdapter<HYD_Req_Det_list> productAdapter;
    /**
     * Filled by GETREQDETAILS and handed by reference to each new HYD_RequirementAdapter.
     */
    private ArrayList<HYD_Req_Det_list> products = new ArrayList<>();
    private HYD_RequirementAdapter adapter ;
    SoapPrimitive result;
    private HYD_Req_Det_list PrdAdapter;
    private BootstrapButton BTN_SHOWREQ;
    private Toolbar TOOLBAR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyd__requirement_view);
        TOOLBAR = (Toolbar)findViewById(R.id.toolbar);
        SPIN_SECTION = (SearchableSpinner)findViewById(R.id.section_spin);
        SPIN_SUPPLIER = (SearchableSpinner)findViewById(R.id.supplier_spin);
        jolist = (JazzyListView)findViewById(R.id.reqlisting);
        BTN_SHOWREQ = (BootstrapButton)findViewById(R.id.btn_submit);
        // Var.share is pointed at the private PREF preferences before the two stored values are
        // read from it.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Empsrno = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");
        jolist.setTransitionEffect(new TiltEffect());
        setSupportActionBar(TOOLBAR);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Hyderabad Suppliers");

        // The supplier fetch starts as soon as the views are bound; the requirement list stays
        // empty until a supplier is selected.
        new GETSUPDETAILS().execute();

        BTN_SHOWREQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit starts only after YES, so a stray tap on the button sends nothing.
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HYD_RequirementView.this);
                builder.setTitle("CONFIRM");
                builder.setMessage("Do you want to Submit?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new submit().execute();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();

            }
        });

    }

    /**
     * Fetches every supplier with a request that carries no properties and fills SPIN_SUPPLIER
     * from the reply.
     */
    public class GETSUPDETAILS extends AsyncTask<String, String , String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(HYD_RequirementView.this,ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Getting Supplier List..Please Wait..");
            pDialog.show();
            SPIN_SUPPLIER.setEnabled(true);

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                String METHOD_NAME = "APP_HYD_REQ_SUPLIST";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://service.example/Service.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialise the request in the form an ASMX service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
                // The reply is a single primitive whose text is a JSON array of objects with
                // SUPCODE and SUPNAME.
                SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
                Log.i("Not First time", response.toString());

                String jsonString = response.toString();
                JSONArray jary2 = new JSONArray(jsonString);

                // Cleared before the refill, so a repeated fetch doesn't append duplicate
                // suppliers.
                Supplierlist.clear();

                for (int i = 0; i<jary2.length(); i++)
                    {

                        JSONObject Jobj4 = jary2.getJSONObject(i);
                        String strsupcode = Jobj4.getString("SUPCODE");
                        String strsupname = Jobj4.getString("SUPNAME");
                        Supplierlist.add(new HYD_Reqlist(strsupcode, strsupname));
                    }
                // The spinner adapter and listener have to be set on the UI thread, so they are
                // posted there only after every row has parsed; a JSON error earlier leaves the
                // spinner as it was.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SupplierAdapter = new ArrayAdapter<HYD_Reqlist>(HYD_RequirementView.this, R.layout.spinner_item, Supplierlist);
                        SupplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SupplierAdapter.notifyDataSetChanged();
                        SPIN_SUPPLIER.setAdapter(SupplierAdapter);

                        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            // Every selection change starts a fresh GETREQDETAILS for the chosen
                            // code, which replaces the list shown below.
                            public void onItemSelected(AdapterView<?> parent, View view,
                                                       int position, long id) {
                                selectedSupplier = (HYD_Reqlist) SPIN_SUPPLIER.getSelectedItem();
                                STR_SUPPLIER = selectedSupplier.getId();
                                new GETREQDETAILS().execute();

                            }

                            public void onNothingSelected(AdapterView<?> parent) {

                            }

                        });
                    }
                });

            }catch (Exception e){
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                // Any failure, whether network, SOAP cast or JSON, disables the submit button, so
                // nothing can be sent without a supplier list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BTN_SHOWREQ.setEnabled(false);
                        helper.alertDialogWithOk(HYD_RequirementView.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }

            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            pDialog.cancel();
            super.onPostExecute(s);
        }
    }

    /**
     * Fetches the requirement rows for STR_SUPPLIER and rebuilds the list view from them.
     */
    public class GETREQDETAILS extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(HYD_RequirementView.this,ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Getting Requirement..Please Wait..");
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String METHOD_NAME = "APP_HYD_REQ_SUP_DET";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://service.example/Service.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("SUPCODE", STR_SUPPLIER);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
                result = (SoapPrimitive)envelope.getResponse();

                String jsonString = result.toString();

                JSONArray jary2 = new JSONArray(jsonString);

                // Cleared on this background thread and rebuilt; the adapter built below is given
                // this same list.
                products.clear();

                for(int i = 0; i < jary2.length(); i++)
                       {

                        JSONObject Jobj4 = jary2.getJSONObject(i);
                        String PRDCODE = Jobj4.getString("PRDCODE");
                        String PRDNAME = Jobj4.getString("PRDNAME");
                        // Numeric keys are read with getInt and turned into text, e.g. FRATE 250
                        // and TRATE 400 become "250" and "400", which the row shows as "250 to
                        // 400". A missing key, or one that can't be read as a number, throws and
                        // sends the whole fetch to the catch block.
                        String FRATE = String.valueOf(Jobj4.getInt("FRATE"));
                        String TRATE = String.valueOf(Jobj4.getInt("TRATE"));
                        String NOOFSETS =  String.valueOf(Jobj4.getInt("NOFSETS"));
                        String NOOFCLRR=  String.valueOf(Jobj4.getInt("NOFCLRS"));
                        String SIZEISINCHES = Jobj4.getString("RANGEMODE");
                        String REQQTY=  String.valueOf(Jobj4.getInt("FIXEDQTY"));
                        String NOOFDESIGNS=  String.valueOf(Jobj4.getInt("NOFDESG"));
                        String SIZE=  String.valueOf(Jobj4.getInt("NOFSIZE"));
                        // PRDNAME becomes Vrtname, so each list row reads as product code, a dash,
                        // then the name.
                        products.add(new HYD_Req_Det_list(PRDCODE,PRDNAME, FRATE, TRATE,REQQTY,NOOFDESIGNS,NOOFSETS,NOOFCLRR,SIZEISINCHES,SIZE));
                    }

                // A new adapter is set on each load instead of notifying the old one, and the
                // submit button is enabled only after a load that parsed completely.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new HYD_RequirementAdapter(HYD_RequirementView.this,products);
                        jolist.setAdapter(adapter);
                        jolist.setClickable(false);
                        BTN_SHOWREQ.setEnabled(true);

                    }
                });

            }

            catch (Exception e){

                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the list is emptied and the button disabled, so rows from an
                        // earlier supplier don't stay on screen under the new selection.
                        products.clear();
                        adapter = new HYD_RequirementAdapter(HYD_RequirementView.this,products);
                        jolist.setAdapter(adapter);
                        BTN_SHOWREQ.setEnabled(false);
                        helper.alertDialogWithOk(HYD_RequirementView.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });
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
     * Interrupts any running progress thread before starting the new one, so mThread tracks only
     * the latest animation.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Sends the selected supplier code for approval while an animated progress dialog runs, and
     * cancels that dialog in onPostExecute whatever the outcome.
     */
    public class submit extends AsyncTask<String, String , String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // progress(false, 40, false) gives a determinate bar with a maximum of 40, and
            // cancelable(false) keeps the user from dismissing it.
            new MaterialDialog.Builder(HYD_RequirementView.this)
                    .title("HYD Approval")
                    .content("Please Wait Approval In Progress")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Since the user can't cancel the dialog, this runs only when code
                            // cancels it, as onPostExecute does, and it stops the animation
                            // thread.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;

                            startThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Adds 2 every 50 ms, so the bar reaches 40 after 20 steps,
                                    // about one second; it stops early if the thread is
                                    // interrupted or the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted()&&!mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);

                                    }
                                    // When the loop ends, the content text changes on the UI
                                    // thread and mThread is released there, so startThread later
                                    // sees no running thread.
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");

                                        }
                                    });

                                }
                            });
                        }
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                String METHOD_NAME = "APP_HYD_REQ_SUBMIT";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://service.example/Service.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("SUPCODE",STR_SUPPLIER);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // This is the only call here that passes a 30000 ms timeout to the transport.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,30000);
                androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
                result = (SoapPrimitive)envelope.getResponse();
                Log.i("Res", result.toString());

                String jsonString = result.toString();
                // The reply is a JSON object with an integer Success and a text Msg.
                JSONObject Jobj = new JSONObject(jsonString);
                succ = Jobj.getInt("Success");
                msg = Jobj.getString("Msg");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + msg);
                // succ is an Integer, so == 1 compares the value through auto-unboxing.
                if (succ==1)

                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HYD_RequirementView.this, ProgressDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Approved Sucessfully");
                            builder.setMessage("Done...!");
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // OK restarts this activity and finishes the current one, so
                                    // the supplier list and requirements are fetched again from
                                    // scratch.
                                    Intent intent1 = new Intent(HYD_RequirementView.this, HYD_RequirementView.class);
                                    startActivity(intent1);
                                    finish();
                                    dialog.cancel();

                                }
                            }).show();
                        }
                    });

                }

                else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any Success other than 1 shows a generic message; Msg from the reply
                            // is logged but not shown.
                            helper.alertDialogWithOk(HYD_RequirementView.this,"Error","Can't Approve Please Try Again later");
                        }
                    });

                }
            }
            catch (Exception e)
            {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                // Unlike the fetch tasks, a submit failure leaves the submit button enabled, so
                // the user can retry.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(HYD_RequirementView.this,"Error","Under Maintainence Please Try Again Later");

                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Closes the progress dialog whichever path doInBackground took, which also stops the
            // animation thread through the cancel listener.
            mdialog.cancel();

        }

    }
}
