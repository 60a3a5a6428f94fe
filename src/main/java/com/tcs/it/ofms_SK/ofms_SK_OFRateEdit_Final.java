/*
 * Lets the user change the purchase rate (PR) and MRP of one purchase-order line and submit both
 * to a SOAP purchase service. The line's details come from the PREF shared preferences and are
 * shown on screen. On start a chain of background tasks runs in a fixed order: getFRATE_TRATE
 * fetches the allowed MRP range, then its onPostExecute starts getmrp, which fills the MRP
 * spinner. The user then picks an MRP from the spinner, or turns on the custom MRP switch and
 * types one. Each change calls getMU to refresh the MU label. Save checks both rates against their
 * ranges, asks for confirmation and runs savedata. The background tasks and the listeners share
 * state through the activity's fields.
 */
package com.tcs.it.ofms_SK;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tcs.it.R;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import vn.luongvo.widget.iosswitchview.SwitchView;

/**
 * Holds all screen state in instance fields, which the UI listeners and the AsyncTask inner
 * classes read and write directly instead of passing results back through return values.
 */
public class ofms_SK_OFRateEdit_Final extends AppCompatActivity {
    
    private Toolbar toolbar;
    private TextView PRDNAME_TXT,DESCP_TXT,MU_TXT,QNTY_TXT;
    /**
     * Values of the selected PO line, read once from preferences in onCreate. MAXPUR and MINPUR
     * are the text forms of the allowed purchase-rate bounds.
     */
    private String prdcode,product,descp,purrate,mrp,mu,qnty,supcode,pordisc,poyear,ponumb,grpsrno
            ,MAXPUR,MINPUR;
    /**
     * PRRATE_NEW and SALRATE_NEW are refreshed from the edit fields just before each use. Rate and
     * per come from the last spinner selection, and Rate is the MRP that is saved when the custom
     * switch is off.
     */
    private String PRRATE_NEW, SALRATE_NEW,Rate,per,ADDUSER;
    /**
     * Filled from server replies: msg by getslab_mrp, and Msg and Code by savedata.
     */
    private String pospdisc,popcsls,msg,Msg,Code;
    private Float purrate_f;
    /**
     * Inclusive bounds for the purchase rate: a PR passes only when MINPUR_F <= PR <= MAXPUR_F.
     */
    private Float MAXPUR_F;
    private Float MINPUR_F;
    private Float mrp_f;

    /**
     * When on, the typed MRP in SALRATE_TXT is used. When off, the MRP comes from the spinner.
     */
    private SwitchView CUSTOMMRP;
    private MaterialEditText PRRATE_TXT,SALRATE_TXT;
    private Button BTN_SAVE;
    /**
     * Each task has its own dialog field, so overlapping tasks do not cancel each other's dialog.
     */
    private ProgressDialog pDialog,pDialog1,pDialog2,pDialog3,pDialog4,pDialog5;
    private BootstrapLabel PRRATE_SALRATE,PFARE_PTARTE,FARTE_RATE;

    private ofms_SK_MRPEDIT selectedMrp;
    private SearchableSpinner SLCT_SPINNER;
    /**
     * Mirrors CUSTOMMRP and decides which MRP value the save sends.
     */
    private Boolean Switch = false;
    /**
     * Inclusive MRP range from OFMS_PRVALIDATION. Both stay 0 until that reply arrives, so before
     * then only an MRP of exactly 0 passes the range checks.
     */
    private int FRATE,TRATE;
    private LinearLayout linearhide,linear3;
    /**
     * Stored from the validation reply. The PR check and the PR label use MINPUR_F and MAXPUR_F
     * instead.
     */
    private int PFRATE,PTRATE;
    /**
     * Written by both getslab_mrp and savedata, so it holds whichever reply was parsed last.
     */
    private int succ;
    private ArrayList<String> titles = new ArrayList<>();
    private int[] rate = {};
    /**
     * Backing list of the spinner adapter. It is only cleared and refilled on the UI thread inside
     * getmrp.
     */
    private List<ofms_SK_MRPEDIT> mrplist = new ArrayList<ofms_SK_MRPEDIT>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofms_sk_rateedit_final);

        // Assigns toolbar and installs it as the action bar in one step, so getSupportActionBar on
        // the next line is not null.
        this.setSupportActionBar(toolbar = findViewById(R.id.toolbar));
        this.getSupportActionBar().setTitle("PO Rate Edit");


        PRDNAME_TXT = findViewById(R.id.product_rate);
        DESCP_TXT = findViewById(R.id.desc_rate);
        MU_TXT = findViewById(R.id.mu_fnl_txt);
        QNTY_TXT = findViewById(R.id.qnty_fnl_txt);
        CUSTOMMRP = findViewById(R.id.custm_mrp);
        SLCT_SPINNER = findViewById(R.id.slct_mrp);
        BTN_SAVE = findViewById(R.id.save_rate);
        PRRATE_TXT = findViewById(R.id.edt_prrate);
        SALRATE_TXT = findViewById(R.id.edt_mrp);
        PRRATE_SALRATE = findViewById(R.id.pr_sal_rate);
        PFARE_PTARTE  = findViewById(R.id.pfare_ptrate);
        FARTE_RATE  = findViewById(R.id.frate_trate);
        linearhide = findViewById(R.id.linearhide);
        linear3 = findViewById(R.id.linear3hide);


        // Every key read below defaults to an empty string, except maxpur and minpur, which
        // default to 0.0.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);

        product = Var.share.getString("product_rateedt", "");
        descp = Var.share.getString("desc", "");
        purrate = Var.share.getString("pur_rate", "");
        // Float.parseFloat throws NumberFormatException on an empty or non-numeric string, so
        // pur_rate and mrp_rate must hold numbers when this screen opens.
        purrate_f = Float.parseFloat(purrate);
        mrp = Var.share.getString("mrp_rate", "");
        mrp_f = Float.parseFloat(mrp);
        mu = Var.share.getString("mu_rate", "");
        qnty = Var.share.getString("qty_rate", "");
        supcode = Var.share.getString("supcode_rate", "");
        pordisc = Var.share.getString("regdisc_rate", "");
        pospdisc = Var.share.getString("spcldisc_rate", "");
        popcsls = Var.share.getString("pcsls_rate", "");
        prdcode = Var.share.getString("prdcode_rate", "");
        poyear = Var.share.getString("poyear_rate","");
        ponumb = Var.share.getString("ponumb_rate","");
        grpsrno = Var.share.getString("grpsrno_rate","");
        ADDUSER = Var.share.getString("loginid","");
        // With the 0.0 defaults, both bounds are zero and only a PR of 0 passes the range check.
        MAXPUR = Var.share.getString("maxpur","0.0");
        MINPUR = Var.share.getString("minpur","0.0");
        MAXPUR_F =Float.parseFloat(MAXPUR);
        MINPUR_F =Float.parseFloat(MINPUR);



        // Starts in spinner mode, with the custom MRP panel hidden, matching Switch = false.
        CUSTOMMRP.setChecked(false);
        linearhide.setVisibility(View.GONE);
        PRDNAME_TXT.setText(product + " - " + prdcode);
        DESCP_TXT.setText(descp);
        MU_TXT.setText(mu);
        QNTY_TXT.setText(qnty);
        PRRATE_TXT.setText(purrate);
        SALRATE_TXT.setText(mrp);

        PRRATE_SALRATE.setText("Current PR : " +purrate+" -  MRP : "+mrp);
        PRRATE_SALRATE.setTextColor(getResources().getColor(R.color.blue));


        // Runs on the thread-pool executor rather than the default serial one, so it does not wait
        // behind other AsyncTasks. This call begins the getFRATE_TRATE then getmrp chain.
        new getFRATE_TRATE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // Choosing an MRP records its rate and immediately recalculates MU for that rate with the
        // current PR text.
        SLCT_SPINNER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMrp =(ofms_SK_MRPEDIT) SLCT_SPINNER.getSelectedItem();
                // Kept in a field because the save button reads Rate later, when the switch is
                // off.
                Rate = selectedMrp.getRATE();
                per = selectedMrp.getPER();
                PRRATE_NEW = PRRATE_TXT.getText().toString();

                // Parameter order must match getMU.doInBackground: year, number, group serial,
                // sales rate, purchase rate.
                new getMU().execute(poyear, ponumb, grpsrno, String.valueOf(Rate),PRRATE_NEW);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        // Swaps the visible panels: linearhide (typed MRP) when on, linear3 when off. It also
        // updates Switch, which the save reads.
        CUSTOMMRP.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {

                if (isChecked) {
                    linearhide.setVisibility(View.VISIBLE);
                    linear3.setVisibility(View.GONE);
                    Switch  = true;


                } else {
                    linear3.setVisibility(View.VISIBLE);
                    linearhide.setVisibility(View.GONE);
                    Switch  = false;
                }

            }
        });

        // Acts on the keyboard's search, next or done action, or on a hardware Enter key press.
        // Any other action returns false so the default handling runs.
        PRRATE_TXT.setOnEditorActionListener( (v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {



                try {

                    PRRATE_NEW = PRRATE_TXT.getText().toString();
                    // An empty field is treated as 0, so it fails the range check unless MINPUR is
                    // 0.
                    if (PRRATE_NEW.equalsIgnoreCase(""))
                    PRRATE_NEW="0";


                    // Inclusive range check. For example, with MINPUR 10.0 and MAXPUR 20.0, an
                    // entry of 15 turns blue and reloads the MRP list, while 25 shows "Invalid
                    // Purchase Rate" in red.
                    if(MAXPUR_F >= Float.parseFloat(PRRATE_NEW) && MINPUR_F <= (Float.parseFloat(PRRATE_NEW))) {


                        YoYo.with(Techniques.FadeIn)
                                .duration(700)
                                .playOn(findViewById(R.id.lirr));

                        PRRATE_TXT.setErrorColor(Color.BLUE);
                        PRRATE_TXT.setTextColor(Color.BLUE);

                        // Reloads the MRP list for the new PR with the same branch argument and
                        // FRATE as SALFROM. getmrp then replaces the spinner's adapter.
                        new getmrp().execute(supcode, PRRATE_NEW, pordisc, pospdisc, popcsls, prdcode, "100", String.valueOf(FRATE));

                    }else {




                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(findViewById(R.id.lirr));

                        PRRATE_TXT.setError("Invalid Purchase Rate");
                        PRRATE_TXT.setTextColor(Color.RED);
                        PRRATE_TXT.setErrorColor(Color.RED);

                    }
                } catch (Exception e) {
                    // A non-numeric entry throws from parseFloat and ends here. It is only logged,
                    // and the action is still consumed.
                    Log.i("", e.toString());
                }


                // Returning true marks the keyboard action as handled.
                return true;
            }
            return false;


        });


        // Validates a typed MRP in two ways: on the server through getslab_mrp, and locally
        // against FRATE and TRATE.
        SALRATE_TXT.setOnEditorActionListener( (v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {


                SALRATE_NEW = SALRATE_TXT.getText().toString();
                PRRATE_NEW = PRRATE_TXT.getText().toString();
                // Runs in parallel and reports back later. Its "not in Slab" error can turn the
                // field red after the local check below has already coloured it blue.
                new getslab_mrp().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    if (SALRATE_NEW.equalsIgnoreCase(""))
                        SALRATE_NEW="0";

                    // Inclusive check against the integer range. For example, with FRATE 100 and
                    // TRATE 150, 120 passes, while 99.5 and 150.5 fail.
                    if(Float.parseFloat(SALRATE_NEW) >= FRATE && Float.parseFloat(SALRATE_NEW) <= TRATE) {


                        YoYo.with(Techniques.FadeIn)
                                .duration(700)
                                .playOn(findViewById(R.id.linearhide));

                        SALRATE_TXT.setErrorColor(Color.BLUE);
                        SALRATE_TXT.setTextColor(Color.BLUE);

                        // Recalculates MU using the typed MRP instead of a spinner rate.
                        new getMU().execute(poyear, ponumb, grpsrno, SALRATE_NEW, PRRATE_NEW);

                    }else {



                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(findViewById(R.id.linearhide));

                        SALRATE_TXT.setError("Invalid MRP Rate");
                        SALRATE_TXT.setTextColor(Color.RED);
                        SALRATE_TXT.setErrorColor(Color.RED);

                    }


                return true;
            }
            return false;


        });



        // Validates in a fixed order: both fields non-empty, then the PR range, then the MRP
        // range. Each failure shows its own dialog, and only full success asks for confirmation.
        BTN_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PRRATE_NEW= PRRATE_TXT.getText().toString();
                SALRATE_NEW = SALRATE_TXT.getText().toString();

                 if(!PRRATE_NEW.equalsIgnoreCase("") && !SALRATE_NEW.equalsIgnoreCase("")) {

                     if(MAXPUR_F >= Float.parseFloat(PRRATE_NEW) && MINPUR_F <= (Float.parseFloat(PRRATE_NEW))) {


                         // The MRP range check reads SALRATE_TXT even when the switch is off and
                         // the spinner's Rate is what gets sent.
                         if ((Float.parseFloat(SALRATE_NEW) >= FRATE && Float.parseFloat(SALRATE_NEW) <= TRATE)) {

                             AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFRateEdit_Final.this, AlertDialog.THEME_HOLO_LIGHT);

                             builder.setTitle("Confirm"); //Set the title
                             builder.setMessage("Do you want to Save !!!"); //Set the message
                             // Not cancelable, so the dialog closes only through Yes or No.
                             builder.setCancelable(false);
                             builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                 public void onClick(DialogInterface dialog, int id) {


                                     // The argument order matches savedata: year, number, group
                                     // serial, old PR, new PR, old MRP, new MRP, user. The old
                                     // values are the ones loaded from preferences.
                                     if (Switch) {

                                         new savedata().execute(poyear, ponumb, grpsrno, purrate, PRRATE_NEW, mrp, SALRATE_NEW, ADDUSER);

                                     } else {

                                         // In spinner mode the new MRP is Rate, the value from the
                                         // last spinner selection.
                                         new savedata().execute(poyear, ponumb, grpsrno, purrate, PRRATE_NEW, mrp, Rate, ADDUSER);

                                     }
                                     dialog.cancel();

                                 }
                             }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                 public void onClick(DialogInterface dialog, int id) {
                                     dialog.cancel();
                                 }
                             }).show();

                         } else {


                             AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFRateEdit_Final.this, AlertDialog.THEME_HOLO_LIGHT);

                             builder.setTitle("PO Rate Edit"); //Set the title
                             builder.setMessage("Enter Correct MRP Rate"); //Set the message

                             builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                 public void onClick(DialogInterface dialog, int id) {
                                     dialog.cancel();
                                 }
                             }).show();
                         }
                     }else  {

                         AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFRateEdit_Final.this, AlertDialog.THEME_HOLO_LIGHT);

                         builder.setTitle("PO Rate Edit"); //Set the title
                         builder.setMessage("Enter Correct PR Rate"); //Set the message

                         builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                             public void onClick(DialogInterface dialog, int id) {
                                 dialog.cancel();
                             }
                         }).show();
                     }
                }else {
                     AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFRateEdit_Final.this, AlertDialog.THEME_HOLO_LIGHT);

                     builder.setTitle("PO Rate Edit"); //Set the title
                     builder.setMessage("Kindly Check PR and MRP"); //Set the message

                     builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                         public void onClick(DialogInterface dialog, int id) {
                             dialog.cancel();
                         }
                     }).show();
                 }
            }
        });
    }
    /**
     * Fetches the allowed MRP range for this PO line and shows both ranges. Finishing it starts
     * the MRP list load.
     */
    private class getFRATE_TRATE  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog blocks input until onPostExecute cancels it.
            pDialog1 = new ProgressDialog(ofms_SK_OFRateEdit_Final.this,  4);
            pDialog1.setMessage("Getting Ready...");
            pDialog1.setIndeterminate(false);
            pDialog1.setCancelable(false);
            pDialog1.show();

        }

        @Override
        protected String doInBackground(String... aurl) {

            try {


                // Identifies the PO line by year, number and group serial, using the fields set in
                // onCreate rather than task parameters.
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_PRVALIDATION");

                request.addProperty("POYEAR", poyear);
                request.addProperty("PONUMBER", ponumb);
                request.addProperty("GRPSRNO", grpsrno);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The 30000 passed here is the transport timeout in milliseconds for this call.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/OFMS_PRVALIDATION", envelope);

                // The service returns one string, which is parsed as a JSON array of rows.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String res = response.toString();

                JSONArray jsonArray = new JSONArray(res);

                // Each row overwrites the same fields, so with several rows the last row's range
                // wins.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // These values are read and discarded. getString still throws JSONException if
                    // a key is missing, which sends control to the catch block.
                    jsonObject.getString("PORPRAT");
                    jsonObject.getString("PORSALR");
                    FRATE = jsonObject.getInt("FRATE");
                    TRATE = jsonObject.getInt("TRATE");
                    PFRATE = jsonObject.getInt("PFRATE");
                    PTRATE = jsonObject.getInt("PTRATE");
                    // Label updates are posted to the main thread because doInBackground runs on a
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PFARE_PTARTE.setText("From PR : " +MINPUR + " - To PR : " +MAXPUR);
                            FARTE_RATE.setText("From MRP : " +FRATE + "  - To MRP : " +TRATE);
                            PFARE_PTARTE.setTextColor(getResources().getColor(R.color.blue));
                            FARTE_RATE.setTextColor(getResources().getColor(R.color.blue));






                        }
                    });
                }


            } catch (Exception e) {
                // On any failure, FRATE and TRATE keep their earlier values (0 on first load) and
                // the labels stay unset.
                Log.e("^^^^^^^", " Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }


            return null;
        }

        protected void onPostExecute(String args) {
            super.onPostExecute(args);

            pDialog1.cancel();
            // The MRP list loads only after the range is known, because FRATE is sent as SALFROM.
            // It uses the original PR from preferences.
            new getmrp().execute(supcode,purrate,pordisc,pospdisc,popcsls,prdcode,"100", String.valueOf(FRATE));


        }

    }

    /**
     * Asks the server whether the typed MRP fits a slab for this product, PR and supplier. It
     * reads SALRATE_NEW and PRRATE_NEW from fields, which the listener sets before starting it.
     */
    private class getslab_mrp  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog3 = new ProgressDialog(ofms_SK_OFRateEdit_Final.this,  4);
            pDialog3.setMessage("Please wait...");
            pDialog3.setIndeterminate(false);
            pDialog3.setCancelable(false);
            pDialog3.show();

        }

        @Override
        protected String doInBackground(String... urls) {

            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_MRPVALIDATION");

                request.addProperty("SALRATE", SALRATE_NEW);
                request.addProperty("PRODUCTCODE", prdcode);
                request.addProperty("PURATE", PRRATE_NEW);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("ENTMODE", "F");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/OFMS_MRPVALIDATION", envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String res = response.toString();

                // Unlike the other services, this reply is a single JSON object with Success and
                // Msg.
                JSONObject jsonObject = new JSONObject(res);
                succ = jsonObject.getInt("Success");
                msg = jsonObject.getString("Msg");

                Log.i("Res", "Success: " + succ);
                Log.i("Res", "Message: " + msg);



                // Only Success 0 marks the field red. Any other value leaves the local check's
                // colouring in place.
                if (succ == 0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(findViewById(R.id.linearhide));

                            SALRATE_TXT.setError("This MRP not in Slab");
                            SALRATE_TXT.setTextColor(Color.RED);
                            SALRATE_TXT.setErrorColor(Color.RED);


                        }
                    });
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", " Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {




                    }
                });
            }


            return null;
        }

        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            pDialog3.cancel();

        }

    }



    /**
     * Asks the server for the MU of this PO line at a given sales rate and purchase rate, then
     * shows it in MU_TXT.
     */
    private class getMU  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(ofms_SK_OFRateEdit_Final.this,  4);
            pDialog2.setMessage("Getting MU...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.show();

        }

        @Override
        protected String doInBackground(String... urls) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_GETMU");

                request.addProperty("PORYEAR", urls[0]);
                request.addProperty("PORNUMB", urls[1]);
                request.addProperty("GRPSRNO", urls[2]);
                request.addProperty("SALESRATE", urls[3]);
                request.addProperty("PURACHSERATE", urls[4]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/OFMS_GETMU", envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String res = response.toString();

                JSONArray jsonArray = new JSONArray(res);

                // Each row sets the label, so the last row's MU is the one shown.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Declared final so the Runnable below can capture it.
                    final String MU = jsonObject.getString("MU");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MU_TXT.setText(MU);

                        }
                    });

                }

            } catch (Exception e) {
                // Failures are only logged, and the MU label keeps its previous text.
                Log.e("^^^^^^^", " Error: " + e.getMessage());

            }


            return null;
        }

        protected void onPostExecute(String args) {
            super.onPostExecute(args);

            pDialog2.cancel();
        }

    }

    /**
     * Loads the MRP choices for a purchase rate. Its eight parameters are supplier, PR, regular
     * discount, special discount, piece class, product code, branch and lower sales bound.
     */
    private class getmrp  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ofms_SK_OFRateEdit_Final.this,  4);
            pDialog.setMessage("Getting Ready...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... urls) {

            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_RATEEDIT_GETMRP");

                request.addProperty("SUPPLIERCODE", urls[0]);
                request.addProperty("PURATE", urls[1]);
                request.addProperty("REGDIS", urls[2]);
                request.addProperty("SPLDIS", urls[3]);
                request.addProperty("PIECLS", urls[4]);
                request.addProperty("PRODUCTCODE", urls[5]);
                request.addProperty("BRCODE", urls[6]);
                request.addProperty("SALFROM", urls[7]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/OFMS_RATEEDIT_GETMRP", envelope);


                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String res = response.toString();

                // The reply is an object whose SALESRATE array holds RATE and PER pairs.
                // getJSONArray throws if the key is missing.
                JSONObject jsonObject1 = new JSONObject(res);

                JSONArray jsonArray = jsonObject1.getJSONArray("SALESRATE");

                if (jsonArray != null) {
                    // The new list is built off the UI thread and swapped into mrplist only inside
                    // runOnUiThread, so the adapter's list is changed only on the main thread.
                    final List<ofms_SK_MRPEDIT> newlist = new ArrayList<ofms_SK_MRPEDIT>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String RATE = jsonObject.getString("RATE");
                    String PER = jsonObject.getString("PER");


                    newlist.add(new ofms_SK_MRPEDIT(RATE,PER));

                }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            mrplist.clear();
                            mrplist.addAll(newlist);
                            // With no MRP choices the screen cannot continue. The non-optional
                            // Close button returns to ofms_SK_OFRateEdit_Main and finishes this
                            // activity.
                            if (mrplist.isEmpty()) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFRateEdit_Final.this, AlertDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("PO Rate Edit"); //Set the title
                                builder.setMessage("No Selected MRP Available"); //Set the message

                                builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Intent intent = new Intent(ofms_SK_OFRateEdit_Final.this, ofms_SK_OFRateEdit_Main.class);
                                        startActivity(intent);
                                        finish();

                                    }

                                }).show();

                            } else {
                                // A fresh adapter is set on each load. ArrayAdapter shows each
                                // ofms_SK_MRPEDIT by its toString().
                                ArrayAdapter<ofms_SK_MRPEDIT> spinnerArrayAdapter = new ArrayAdapter<ofms_SK_MRPEDIT>(ofms_SK_OFRateEdit_Final.this, android.R.layout.simple_spinner_item, mrplist);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                SLCT_SPINNER.setAdapter(spinnerArrayAdapter);

                            }

                        }
                    });
                }

            } catch (Exception e) {
                // On failure the spinner keeps whatever list it had before, and only a toast is
                // shown.
                Log.e("^^^^^^^", " Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(ofms_SK_OFRateEdit_Final.this, "Unable to load MRP list", Toast.LENGTH_SHORT).show();

                    }
                });
            }


            return null;
        }

        protected void onPostExecute(String args) {
            super.onPostExecute(args);

            pDialog.cancel();
        }

    }

    /**
     * Submits the old and new PR and MRP for the PO line, then shows the outcome from the reply's
     * Success and Code.
     */
    private class savedata  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog4 = new ProgressDialog(ofms_SK_OFRateEdit_Final.this,  4);
            pDialog4.setMessage("Saving...");
            pDialog4.setIndeterminate(false);
            pDialog4.setCancelable(false);
            pDialog4.show();

        }

        @Override
        protected String doInBackground(String... urls) {

            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_RATEEDIT_SUBMIT");

                request.addProperty("POYEAR", urls[0]);
                request.addProperty("PONUM", urls[1]);
                request.addProperty("GRPSRNO", urls[2]);
                request.addProperty("OLD_PURRATE", urls[3]);
                request.addProperty("NEW_PURRATE", urls[4]);
                request.addProperty("OLD_SALESRATE", urls[5]);
                request.addProperty("NEW_SALESRATE", urls[6]);
                request.addProperty("ADDUSER", urls[7]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/OFMS_RATEEDIT_SUBMIT", envelope);


                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String res = response.toString();

                // Only the first element of the reply array is read. Success, Msg and Code must
                // all be present, or getInt/getString throws and the failure toast is shown.
                JSONArray jsonArray = new JSONArray(res);

                JSONObject jsonObject = jsonArray.getJSONObject(0);
                succ = jsonObject.getInt("Success");
                Msg = jsonObject.getString("Msg");
                Code = jsonObject.getString("Code");

                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + Code);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success 1 shows a confirmation whose OK opens ofms_SK_OFRateEdit_Main.
                        // Any other value is explained by Code, and codes other than 1, 3, 4 and 5
                        // show nothing.
                        if (succ == 1) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFRateEdit_Final.this,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("PO Rate Edit"); //Set the title
                            builder.setMessage("Saved Successfully"); //Set the message
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(ofms_SK_OFRateEdit_Final.this, ofms_SK_OFRateEdit_Main.class);
                                    startActivity(intent);

                                }

                            }).show();
                        } else {
                            if (Code.equalsIgnoreCase("1")) {


                                //Already Edited
                                Toast.makeText(ofms_SK_OFRateEdit_Final.this, "Already Edited This Entry", Toast.LENGTH_SHORT).show();

                            } else if (Code.equalsIgnoreCase("3")) {


                                Toast.makeText(ofms_SK_OFRateEdit_Final.this, "Error", Toast.LENGTH_SHORT).show();


                            } else if (Code.equalsIgnoreCase("4")) {

                                Toast.makeText(ofms_SK_OFRateEdit_Final.this, "Try Again..", Toast.LENGTH_SHORT).show();

                            } else if (Code.equalsIgnoreCase("5")) {

                                Toast.makeText(ofms_SK_OFRateEdit_Final.this, "Some Error Occur", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                });


            } catch (Exception e) {
                Log.e("^^^^^^^", " Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Network, SOAP or JSON failures all end in this single toast.
                        Toast.makeText(ofms_SK_OFRateEdit_Final.this, "Save Failed, Try Again..", Toast.LENGTH_SHORT).show();

                    }
                });
            }


            return null;
        }

        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            // The dialog is dismissed on the main thread after doInBackground returns, whether the
            // call succeeded or failed.
            pDialog4.cancel();

        }

    }

    /**
     * Back always opens ofms_SK_OFRateEdit_Main and finishes this screen, instead of the default
     * back behaviour.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, ofms_SK_OFRateEdit_Main.class);
        startActivity(intent);
        finish();


    }

    /**
     * Returns a new array one element longer, with added in the last slot. For example, {3, 5}
     * plus 7 gives {3, 5, 7}, and an empty array gives {added}. The input array itself is not
     * changed.
     */
    static int[] addElement(int[] org, int added) {
        int[] result = Arrays.copyOf(org, org.length +1);
        result[result.length - 1] = added;
        return result;
    }


}
