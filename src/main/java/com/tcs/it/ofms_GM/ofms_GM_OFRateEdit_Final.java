/*
 * Lets a user change the purchase rate (PR) and MRP of one purchase-order line and submit the
 * change to a SOAP web service. onCreate reads the line's details from the shared preferences and
 * starts getFRATE_TRATE, which loads the allowed MRP range and then chains getmrp to fill the MRP
 * spinner. Picking a spinner item, or confirming a typed custom MRP, runs getMU to refresh the MU
 * shown. Confirming a new PR reloads the MRP list. A typed MRP is checked locally against
 * FRATE..TRATE and on the server by getslab_mrp. Save re-checks both ranges before savedata sends
 * the old and new rates. The listeners and the background tasks share state through the activity's
 * fields: FRATE, TRATE, PRRATE_NEW, SALRATE_NEW, Rate, Switch and succ.
 */
package com.tcs.it.ofms_GM;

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
 * Every screen value and every server result lives in fields, so the anonymous listeners and the
 * inner AsyncTask classes read and write the same state instead of passing it along.
 */
public class ofms_GM_OFRateEdit_Final extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * The PO keys and the original rates come from preferences and do not change after onCreate.
     * PRRATE_NEW and SALRATE_NEW hold the latest text of the edit fields and are overwritten by
     * each listener before use. Msg and Code are filled from the save response.
     */
    private String popcsls, pospdisc, pordisc, supcode, mrp, purrate, mu, prdcode, grpsrno,
            product, qnty, msg, descp, per, Rate, ADDUSER, MINPUR, MAXPUR,
            PRRATE_NEW, SALRATE_NEW, ponumb, poyear, Msg, Code;
    /**
     * MINPUR_F and MAXPUR_F are the inclusive bounds a new purchase rate must fall within, both at
     * confirm time and at save time.
     */
    private Float mrp_f, purrate_f, MINPUR_F, MAXPUR_F;
    private TextView PRDNAME_TXT, DESCP_TXT, MU_TXT, QNTY_TXT;
    private Button BTN_SAVE;
    private MaterialEditText PRRATE_TXT, SALRATE_TXT;
    private BootstrapLabel PRRATE_SALRATE, FARTE_RATE, PFARE_PTARTE;
    private SearchableSpinner SLCT_SPINNER;
    private SwitchView CUSTOMMRP;
    private LinearLayout linearhide, linear2, linear3;
    private ofms_GM_MRPEDIT selectedMrp;
    /**
     * Each task creates its own dialog in onPreExecute and cancels it in onPostExecute, so one
     * task's dialog is not closed by another task.
     */
    private ProgressDialog pDialog, pDialog1, pDialog2, pDialog3, pDialog4, pDialog5;
    /**
     * FRATE and TRATE are the inclusive MRP bounds loaded by getFRATE_TRATE; until that call
     * succeeds they stay 0. succ is written by both getslab_mrp and savedata.
     */
    private int succ, FRATE, TRATE, PFRATE, PTRATE;
    private ArrayList<String> titles = new ArrayList<>();
    private int[] rate = new int[]{};
    /**
     * Backing list for the spinner adapter; it is only cleared and refilled on the UI thread
     * inside getmrp.
     */
    private List<ofms_GM_MRPEDIT> mrplist = new ArrayList<>();
    /**
     * True while the custom MRP switch is on; the save handler uses it to send either the typed
     * MRP or the spinner's Rate as the new sales rate.
     */
    private Boolean Switch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofms_gm_rateedit_final);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PO Rate Edit");

        PRDNAME_TXT = (TextView) findViewById(R.id.product_rate);
        DESCP_TXT = (TextView) findViewById(R.id.desc_rate);
        MU_TXT = (TextView) findViewById(R.id.mu_fnl_txt);
        QNTY_TXT = (TextView) findViewById(R.id.qnty_fnl_txt);
        CUSTOMMRP = (SwitchView) findViewById(R.id.custm_mrp);
        SLCT_SPINNER = (SearchableSpinner) findViewById(R.id.slct_mrp);
        BTN_SAVE = (Button) findViewById(R.id.save_rate);
        PRRATE_TXT = (MaterialEditText) findViewById(R.id.edt_prrate);
        SALRATE_TXT = (MaterialEditText) findViewById(R.id.edt_mrp);
        PRRATE_SALRATE = (BootstrapLabel) findViewById(R.id.pr_sal_rate);
        PFARE_PTARTE = (BootstrapLabel) findViewById(R.id.pfare_ptrate);
        FARTE_RATE = (BootstrapLabel) findViewById(R.id.frate_trate);
        linearhide = (LinearLayout) findViewById(R.id.linearhide);
        linear3 = (LinearLayout) findViewById(R.id.linear3hide);


        // Var.share is a shared static that other screens also use; the keys read below are
        // expected to be written by the screen that opens this one.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        product = Var.share.getString("product_rateedt", "");
        descp = Var.share.getString("desc", "");
        purrate = Var.share.getString("pur_rate", "");
        // pur_rate and mrp_rate must hold numbers; the empty-string default makes Float.parseFloat
        // throw, and onCreate does not catch it.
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
        poyear = Var.share.getString("poyear_rate", "");
        ponumb = Var.share.getString("ponumb_rate", "");
        grpsrno = Var.share.getString("grpsrno_rate", "");
        ADDUSER = Var.share.getString("loginid", "");
        // If no bounds were stored, both default to "0.0", so the accepted PR range shrinks to
        // exactly 0.
        MAXPUR = Var.share.getString("maxpur", "0.0");
        MINPUR = Var.share.getString("minpur", "0.0");

        MAXPUR_F = Float.parseFloat(MAXPUR);
        MINPUR_F = Float.parseFloat(MINPUR);

        // The screen starts in spinner mode: the switch is off and the custom MRP row is hidden,
        // which matches Switch's initial false.
        CUSTOMMRP.setChecked(false);
        linearhide.setVisibility(View.GONE);

        PRDNAME_TXT.setText(product + " - " + prdcode);
        DESCP_TXT.setText(descp);
        MU_TXT.setText(mu);
        QNTY_TXT.setText(qnty);
        PRRATE_TXT.setText(purrate);
        SALRATE_TXT.setText(mrp);
        // This label keeps showing the original PR and MRP, so they can be compared while the edit
        // fields change.
        PRRATE_SALRATE.setText("Current PR : " + purrate + " -  MRP : " + mrp);
        PRRATE_SALRATE.setTextColor(getResources().getColor(R.color.blue));

        // Runs on the thread pool rather than the default serial executor. Its onPostExecute
        // starts getmrp, so the spinner only fills after the MRP bounds have been loaded.
        new getFRATE_TRATE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Android also calls onItemSelected when a new adapter is set and its first item becomes
        // selected. Each getmrp load therefore triggers a getMU call even if the user does
        // nothing.
        SLCT_SPINNER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Rate from the chosen item is the sales rate that save sends when the custom
                // switch is off.
                selectedMrp = (ofms_GM_MRPEDIT) SLCT_SPINNER.getSelectedItem();
                Rate = selectedMrp.getRATE();
                per = selectedMrp.getPER();
                // The PR text is taken as it stands, without the range check; MU is computed for
                // whatever rate is currently typed.
                PRRATE_NEW = PRRATE_TXT.getText().toString();

                new getMU().execute(poyear, ponumb, grpsrno, String.valueOf(Rate), PRRATE_NEW);

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        CUSTOMMRP.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                // Exactly one of the two rows is visible at a time, and the Switch flag mirrors
                // the visible one for the save handler.
                if (isChecked) {
                    linearhide.setVisibility(View.VISIBLE);
                    linear3.setVisibility(View.GONE);
                    Switch = true;
                } else {
                    linear3.setVisibility(View.VISIBLE);
                    linearhide.setVisibility(View.GONE);
                    Switch = false;
                }

            }
        });

        PRRATE_TXT.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the keyboard's search or next action, or to an Enter key press. It returns
            // true to consume the event and false to let other keys through.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                    (actionId == EditorInfo.IME_ACTION_NEXT) ||
                    (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                try {
                    PRRATE_NEW = PRRATE_TXT.getText().toString();

                    // An empty field counts as 0, so it passes only when MINPUR_F is 0.
                    if (PRRATE_NEW.equalsIgnoreCase("")) {
                        PRRATE_NEW = "0";
                    }

                    // Both ends are inclusive. For example, with min 10 and max 20, an entry of 20
                    // passes and 20.5 fails. Text that is not a number throws here and is only
                    // logged by the catch below.
                    if (MAXPUR_F >= Float.parseFloat(PRRATE_NEW) && MINPUR_F <= Float.parseFloat(PRRATE_NEW)) {
                        YoYo.with(Techniques.FadeIn)
                                .duration(700)
                                .playOn(findViewById(R.id.lirr));

                        PRRATE_TXT.setErrorColor(Color.BLUE);
                        PRRATE_TXT.setTextColor(Color.BLUE);

                        // Reloads the MRP choices for the new PR. "100" is sent as BRCODE and
                        // FRATE as SALFROM, the same as the initial load in getFRATE_TRATE.
                        new getmrp().execute(supcode, PRRATE_NEW, pordisc, pospdisc, popcsls,
                                prdcode, "100", String.valueOf(FRATE));
                    } else {
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(findViewById(R.id.lirr));

                        PRRATE_TXT.setError("Invalid Purchase Rate");
                        PRRATE_TXT.setTextColor(Color.RED);
                        PRRATE_TXT.setErrorColor(Color.RED);

                    }
                } catch (Exception ex) {
                    Log.i("", ex.toString());
                }
                return true;
            }
            return false;
        });

        SALRATE_TXT.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                    (actionId == EditorInfo.IME_ACTION_NEXT) ||
                    (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                // Both fields are copied into the shared fields before the slab task starts,
                // because that task reads them instead of taking arguments.
                SALRATE_NEW = SALRATE_TXT.getText().toString();
                PRRATE_NEW = PRRATE_TXT.getText().toString();


                // Runs at the same time as the local range check below. A server-side slab failure
                // is reported separately by that task, which marks the field red.
                new getslab_mrp().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                if (SALRATE_NEW.equalsIgnoreCase("")) {
                    SALRATE_NEW = "0";
                }

                // The bounds are inclusive integers. For example, with FRATE 100 and TRATE 150, a
                // typed 150.0 passes and 99.5 fails. If the bounds never loaded, only 0 passes.
                if (Float.parseFloat(SALRATE_NEW) >= FRATE && Float.parseFloat(SALRATE_NEW) <= TRATE) {
                    YoYo.with(Techniques.FadeIn)
                            .duration(700)
                            .playOn(findViewById(R.id.linearhide));

                    SALRATE_TXT.setErrorColor(Color.BLUE);
                    SALRATE_TXT.setTextColor(Color.BLUE);
                    // Here the typed MRP, not the spinner's Rate, is sent as the sales rate for
                    // the MU calculation.
                    new getMU().execute(poyear, ponumb, grpsrno, SALRATE_NEW, PRRATE_NEW);


                } else {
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

        BTN_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PRRATE_NEW = PRRATE_TXT.getText().toString();
                SALRATE_NEW = SALRATE_TXT.getText().toString();

                // Both fields must be non-empty. The MRP check reads SALRATE_TXT's text even when
                // the switch is off and the spinner's Rate is what gets saved.
                if (!PRRATE_NEW.equalsIgnoreCase("")
                        &&
                        !SALRATE_NEW.equalsIgnoreCase("")) {
                    // The PR check comes first, so when both rates are out of range only the PR
                    // message is shown.
                    if (MAXPUR_F >= Float.parseFloat(PRRATE_NEW) && MINPUR_F <= Float.parseFloat(PRRATE_NEW)) {
                        if (Float.parseFloat(SALRATE_NEW) >= FRATE && Float.parseFloat(SALRATE_NEW) <= TRATE) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFRateEdit_Final.this,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Confirm");
                            builder.setMessage("Do you want to Save !!!");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OLD_PURRATE and OLD_SALESRATE are the values read from
                                    // preferences. NEW_SALESRATE is the typed MRP in custom mode;
                                    // otherwise it is Rate, which stays null until a spinner item
                                    // has been selected.
                                    if (Switch) {
                                        // The argument order must match the ui[0]..ui[7] indices
                                        // that savedata's doInBackground maps to request
                                        // properties.
                                        new savedata().execute(poyear, ponumb, grpsrno, purrate, PRRATE_NEW, mrp, SALRATE_NEW, ADDUSER);
                                    }else {
                                        new savedata().execute(poyear, ponumb, grpsrno, purrate, PRRATE_NEW, mrp, Rate, ADDUSER);
                                    }
                                    dialog.cancel();
                                }

                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                        } else {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFRateEdit_Final.this,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("PO Rate Edit");
                            builder.setMessage("Enter Correct MRP Rate");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFRateEdit_Final.this,AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("PO Rate Edit");
                        builder.setMessage("Enter Correct PR Rate");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                    }

                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFRateEdit_Final.this,AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("PO Rate Edit");
                    builder.setMessage("Kindly Check PR and MRP");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Loads the validation data for this PO line, keyed by the year, number and group serial
     * fields. It blocks the screen with a non-cancelable dialog and then chains the MRP list load.
     */
    private class getFRATE_TRATE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog1 = new ProgressDialog(ofms_GM_OFRateEdit_Final.this, 4);
            pDialog1.setMessage("Getting Ready...");
            pDialog1.setIndeterminate(false);
            pDialog1.setCancelable(false);
            pDialog1.show();

        }

        @Override
        protected String doInBackground(String... ui) {
            try {
                // No execute arguments are passed; the request is built from the activity's
                // poyear, ponumb and grpsrno fields.
                SoapObject Request = new SoapObject("http://tempuri.org/", "OFMS_PRVALIDATION");
                Request.addProperty("POYEAR", poyear);
                Request.addProperty("PONUMBER", ponumb);
                Request.addProperty("GRPSRNO", grpsrno);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);

                transport.call("http://tempuri.org/OFMS_PRVALIDATION", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();

                String json;
                json = response.toString();
                // The response is expected to be a JSON array. Each element overwrites FRATE
                // through PTRATE, so the last element wins; an empty array leaves them at their
                // previous values.
                JSONArray jsonArray = new JSONArray(json);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The results of these two reads are discarded. JSONObject.getString still
                    // throws if either key is missing, which sends the whole parse to the catch.
                    jsonObject.getString("PORPRAT");
                    jsonObject.getString("PORSALR");
                    FRATE = jsonObject.getInt("FRATE");
                    TRATE = jsonObject.getInt("TRATE");
                    PFRATE = jsonObject.getInt("PFRATE");
                    PTRATE = jsonObject.getInt("PTRATE");
                    // The labels are updated through runOnUiThread because doInBackground runs off
                    // the main thread. The PR label uses the MINPUR and MAXPUR strings from
                    // preferences, not PFRATE and PTRATE.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            PFARE_PTARTE.setText("From PR : " + MINPUR + " - To PR : " + MAXPUR);
                            FARTE_RATE.setText("From MRP : " + FRATE + "  - To MRP : " + TRATE);
                            PFARE_PTARTE.setTextColor(getResources().getColor(R.color.blue));
                            FARTE_RATE.setTextColor(getResources().getColor(R.color.blue));
                        }
                    });

                }
            } catch (Exception ex) {
                // A failure is only logged; the bounds keep their previous values, which are 0 on
                // the first load.
                Log.e("^^^^^^^", " Error: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread after doInBackground returns, so FRATE is
            // already set when it is passed to getmrp.
            pDialog1.cancel();

            // The first MRP list is requested with the original purchase rate from preferences,
            // not the edited one.
            new getmrp().execute(supcode, purrate, pordisc, pospdisc, popcsls, prdcode, "100", String.valueOf(FRATE));
        }


    }

    /**
     * Fetches the candidate MRPs for a given purchase rate. The arguments are, in order: supplier
     * code, purchase rate, regular discount, special discount, pcsls, product code, BRCODE and
     * SALFROM.
     */
    private class getmrp extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(ofms_GM_OFRateEdit_Final.this, 4);
            pDialog.setMessage("Getting Ready...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... ui) {
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "OFMS_RATEEDIT_GETMRP");
                Request.addProperty("SUPPLIERCODE", ui[0]);
                Request.addProperty("PURATE", ui[1]);
                Request.addProperty("REGDIS", ui[2]);
                Request.addProperty("SPLDIS", ui[3]);
                Request.addProperty("PIECLS", ui[4]);
                Request.addProperty("PRODUCTCODE", ui[5]);
                Request.addProperty("BRCODE", ui[6]);
                Request.addProperty("SALFROM", ui[7]);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);

                transport.call("http://tempuri.org/OFMS_RATEEDIT_GETMRP", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();

                String json;
                json = response.toString();


                JSONObject jsonObject = new JSONObject(json);
                // The response is an object whose SALESRATE array holds RATE and PER pairs. Each
                // pair becomes one ofms_GM_MRPEDIT spinner entry.
                JSONArray jsonArray = jsonObject.getJSONArray("SALESRATE");
                if (jsonArray != null) {
                    // The list is built off the main thread in a local copy; only the UI-thread
                    // runnable touches mrplist.
                    final List<ofms_GM_MRPEDIT> newlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        String rate = jo.getString("RATE");
                        String per = jo.getString("PER");
                        newlist.add(new ofms_GM_MRPEDIT(rate, per));
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The contents are replaced in place, so the field keeps pointing at
                            // the same list.
                            mrplist.clear();
                            mrplist.addAll(newlist);
                            // With no MRP options the edit cannot continue. Closing the dialog
                            // returns to the main rate-edit screen and finishes this one.
                            if (mrplist.isEmpty()) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFRateEdit_Final.this,AlertDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("PO Rate Edit");
                                builder.setMessage("No Selected MRP Available");
                                builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ofms_GM_OFRateEdit_Final.this, ofms_GM_OFRateEdit_Main.class);
                                        startActivity(intent);
                                       finish();
                                    }
                                }).show();
                            } else {

                                // A fresh adapter is set on each load. ArrayAdapter shows each
                                // item's toString, and setting it fires the spinner's selection
                                // listener, which runs getMU.
                                ArrayAdapter<ofms_GM_MRPEDIT> dataAdapter = new ArrayAdapter<>(ofms_GM_OFRateEdit_Final.this, android.R.layout.simple_spinner_item, mrplist);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                SLCT_SPINNER.setAdapter(dataAdapter);
                            }

                        }
                    });
                }
            } catch (Exception ex) {
                Log.e("^^^^^^^", " Error: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any network or parse failure, including a missing SALESRATE key, ends
                        // here and leaves the spinner as it was.
                        Toast.makeText(ofms_GM_OFRateEdit_Final.this, "Unable to load MRP list", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is cancelled whether or not the load succeeded.
            pDialog.cancel();
        }


    }

    /**
     * Asks the server for the MU of this PO line for a given sales rate and purchase rate. The
     * arguments are, in order: year, PO number, group serial, sales rate and purchase rate.
     */
    private class getMU extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog2 = new ProgressDialog(ofms_GM_OFRateEdit_Final.this, 4);
            pDialog2.setMessage("Getting MU...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.show();

        }

        @Override
        protected String doInBackground(String... ui) {
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "OFMS_GETMU");
                Request.addProperty("PORYEAR", ui[0]);
                Request.addProperty("PORNUMB", ui[1]);
                Request.addProperty("GRPSRNO", ui[2]);
                Request.addProperty("SALESRATE", ui[3]);
                Request.addProperty("PURACHSERATE", ui[4]);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);

                transport.call("http://tempuri.org/OFMS_GETMU", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();

                String json;
                json = response.toString();
                // Each array element posts its MU to the screen, so the last element's value ends
                // up shown. An empty array or a failure leaves the previous MU text in place.
                JSONArray jsonArray = new JSONArray(json);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String MU = jsonObject.getString("MU");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // MU is a local variable that is never reassigned, which lets the
                            // anonymous Runnable capture it.
                            MU_TXT.setText(MU);

                        }
                    });

                }
            } catch (Exception ex) {
                Log.e("^^^^^^^", " Error: " + ex.getMessage());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pDialog2.cancel();

        }


    }

    /**
     * Checks the typed MRP against the server's slab for this product, purchase rate and supplier,
     * always in entry mode "F". It reads SALRATE_NEW and PRRATE_NEW from the fields, not from
     * execute arguments.
     */
    private class getslab_mrp extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog3 = new ProgressDialog(ofms_GM_OFRateEdit_Final.this, 4);
            pDialog3.setMessage("Please wait...");
            pDialog3.setIndeterminate(false);
            pDialog3.setCancelable(false);
            pDialog3.show();
        }

        @Override
        protected String doInBackground(String... ui) {
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "OFMS_MRPVALIDATION");
                Request.addProperty("SALRATE", SALRATE_NEW);
                Request.addProperty("PRODUCTCODE", prdcode);
                Request.addProperty("PURATE", PRRATE_NEW);
                Request.addProperty("SUPCODE", supcode);
                Request.addProperty("ENTMODE", "F");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);

                transport.call("http://tempuri.org/OFMS_MRPVALIDATION", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();

                String json;
                json = response.toString();
                JSONObject jsonObject = new JSONObject(json);

                // succ is shared with savedata; a slab check that finishes late overwrites
                // whatever value is there.
                succ = jsonObject.getInt("Success");
                msg = jsonObject.getString("Msg");

                Log.i("Res", "Success: " + succ);
                Log.i("Res", "Message: " + msg);

                // Only a Success of 0 is treated as a failure. Any other value leaves the field's
                // current state, which the MRP listener may already have colored blue.
                if (succ == 0) {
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

            } catch (Exception ex) {
                // Network or parse errors are only logged, so the typed MRP gets no slab feedback
                // in that case.
                Log.e("^^^^^^^", " Error: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pDialog3.cancel();
        }


    }

    /**
     * Submits the rate change. The arguments are, in order: year, PO number, group serial, old PR,
     * new PR, old sales rate, new sales rate and user id. The result is shown as a dialog or a
     * toast.
     */
    private class savedata extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog4 = new ProgressDialog(ofms_GM_OFRateEdit_Final.this, 4);
            pDialog4.setMessage("Saving...");
            pDialog4.setIndeterminate(false);
            pDialog4.setCancelable(false);
            pDialog4.show();
        }

        @Override
        protected String doInBackground(String... ui) {
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "OFMS_RATEEDIT_SUBMIT");

                Request.addProperty("POYEAR", ui[0]);
                Request.addProperty("PONUM", ui[1]);
                Request.addProperty("GRPSRNO", ui[2]);
                Request.addProperty("OLD_PURRATE", ui[3]);
                Request.addProperty("NEW_PURRATE", ui[4]);
                Request.addProperty("OLD_SALESRATE", ui[5]);
                Request.addProperty("NEW_SALESRATE", ui[6]);
                Request.addProperty("ADDUSER", ui[7]);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);

                transport.call("http://tempuri.org/OFMS_RATEEDIT_SUBMIT", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();

                String json;
                json = response.toString();
                // Only the first element of the response array is read; an empty array throws and
                // leads to the failure toast.
                JSONArray jsonArray = new JSONArray(json);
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
                        // A succ of 1 means the save worked. Otherwise Code picks the message: 1,
                        // 3, 4 and 5 each have a toast, and any other code shows nothing.
                        if (succ == 1) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFRateEdit_Final.this,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("PO Rate Edit");
                            builder.setMessage("Saved Successfully");
                            builder.setCancelable(false);

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This starts the main screen without calling finish, so this
                                    // activity stays on the back stack under it.
                                    Intent intent = new Intent(ofms_GM_OFRateEdit_Final.this, ofms_GM_OFRateEdit_Main.class);
                                    startActivity(intent);
                                }
                            }).show();

                        } else if (Code.equalsIgnoreCase("1")) {
                            Toast.makeText(ofms_GM_OFRateEdit_Final.this, "Already Edited This Entry", Toast.LENGTH_SHORT).show();
                        } else if (Code.equalsIgnoreCase("3")) {
                            Toast.makeText(ofms_GM_OFRateEdit_Final.this, "Error", Toast.LENGTH_SHORT).show();
                        } else if (Code.equalsIgnoreCase("4")) {
                            Toast.makeText(ofms_GM_OFRateEdit_Final.this, "Try Again..", Toast.LENGTH_SHORT).show();
                        } else if (Code.equalsIgnoreCase("5")) {
                            Toast.makeText(ofms_GM_OFRateEdit_Final.this, "Some Error Occur", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            } catch (Exception ex) {
                // Covers transport failures and any missing Success, Msg or Code key in the
                // response.
                Log.e("^^^^^^^", " Error: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ofms_GM_OFRateEdit_Final.this, "Save failed, try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pDialog4.cancel();
        }


    }

    @Override
    public void onBackPressed() {
        // Back opens a new main screen and finishes this one, instead of simply returning to
        // whatever activity is below.
        Intent i = new Intent(ofms_GM_OFRateEdit_Final.this, ofms_GM_OFRateEdit_Main.class);
        startActivity(i);
        finish();
    }

    /**
     * Returns a new array one element longer, with e appended. For example, {3, 5} with e = 7
     * gives {3, 5, 7}. The input array is left unchanged, so callers must use the returned array.
     */
    static int[] addElement(int[] a, int e) {
        a = Arrays.copyOf(a, a.length + 1);
        a[a.length - 1] = e;
        return a;
    }

}
