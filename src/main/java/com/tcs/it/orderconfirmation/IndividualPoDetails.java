/*
 * Shows one purchase order's details, fetched from a SOAP web service, and lets the supplier go on
 * to acknowledge it. onCreate reads the PO number and year from the launching intent and the
 * supplier code, name and type from the "PREF" shared preferences, then starts loadPOSearch. That
 * task shows a progress dialog, driven by a ticker thread kept in mThread, while doInBackground
 * calls App_PO_Search and parses the JSON array reply. It then posts UI updates that fill the text
 * views and set up the ack button from the AUTACKG flag. An empty reply or any exception shows an
 * alert whose Ok button opens NavigationMenu and finishes this activity.
 */
package com.tcs.it.orderconfirmation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Screen for a single PO; its fields are filled in asynchronously by loadPOSearch after onCreate
 * returns.
 */
public class IndividualPoDetails extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView supCode, poYear, ordQty, regDt, poNumb, ordVal;
    Button ack;
    SoapPrimitive result;
    private String pnum, pyear;
    private String supcode, usrName;
    private Helper helper = new Helper();
    private boolean isconfirmed, isready;
    private String type;
    /**
     * Progress dialog captured in the show listener; both the ticker thread and the UI runnables
     * posted from doInBackground use it.
     */
    private MaterialDialog mdialog;
    /**
     * Ticker thread that animates the progress bar; set to null by the ticker itself when its loop
     * ends.
     */
    private Thread mThread;
    /**
     * Interrupts any previous ticker before starting a new one, so at most one thread started here
     * is incrementing the dialog at a time.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }

        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.individual_po_details);
        helper.checkInternetConnection(IndividualPoDetails.this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        //To enable the toolbar as actionbar
        setSupportActionBar(toolbar);

        // Enabling Up-Button for Back Navigation
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        pnum = intent.getStringExtra("pnum");
        pyear = intent.getStringExtra("pyear");
        // Var.share is a shared static reference, so it is set here before the reads below and
        // before anything else that relies on it.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);

        supcode = Var.share.getString("supcode", "");
        usrName = Var.share.getString("supname", "");
        type = Var.share.getString("type", "");

        // Started before the views are looked up; this is fine because UI runnables posted by the
        // task run on the main thread only after onCreate has returned and the views have been
        // assigned.
        new loadPOSearch().execute();


        getSupportActionBar().setTitle(usrName);


        supCode = (TextView) findViewById(R.id.supcode);
        poYear = (TextView) findViewById(R.id.poyear);
        ordQty = (TextView) findViewById(R.id.ordqty);
        regDt = (TextView) findViewById(R.id.regdt);
        ordVal = (TextView) findViewById(R.id.ordval);
        poNumb = (TextView) findViewById(R.id.ponumb);
        isconfirmed = false;
        isready = false;
        ack = (Button) findViewById(R.id.ack1);





    }

    /**
     * Loads the PO given by pyear and pnum; onPreExecute runs synchronously on the UI thread
     * inside execute(), and doInBackground posts every UI change through runOnUiThread.
     */
    private class loadPOSearch extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user; it closes only through the
            // mdialog.cancel() calls in doInBackground, which also fire the cancel listener below.
            new MaterialDialog.Builder(IndividualPoDetails.this)
                    .title("Order Confirmation")
                    .content("Loading PO Details..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Stops the ticker as soon as the dialog is cancelled so it does not
                            // keep incrementing a closed dialog.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            // Ticker thread begins once the dialog is actually shown, which
                            // guarantees mdialog is set before the loop reads it.
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Advances the bar one step every 50 ms, so with a maximum of
                                    // 50 it fills in about 2.5 seconds unless interrupted or
                                    // cancelled first; the bar is cosmetic and does not track the
                                    // real request.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted()
                                            && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Catching InterruptedException clears the thread's
                                            // interrupt flag, so the loop must break here instead
                                            // of relying on the isInterrupted check.
                                            break;
                                        }

                                        mdialog.incrementProgress(1);
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs on the UI thread after the loop ends; clearing
                                            // mThread keeps later cancel or startThread calls from
                                            // interrupting a finished thread.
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
        protected String doInBackground(String... params) {
            try {
                // Request parameters are the intent's year and number plus the supplier code and
                // type from preferences; missing preferences are sent as empty strings.
                SoapObject request = new SoapObject("http://tempuri.org/", "App_PO_Search");
                request.addProperty("PORYEAR", pyear);
                request.addProperty("PORNUMB", pnum);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("TYPE", type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet must be true for ksoap2 to encode the request the way an ASMX (.NET)
                // service expects.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // Timeout is 30000 ms; a timeout or network failure raises an exception handled by
                // the catch block below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/TCSservice.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/App_PO_Search", envelope);
                // The service returns a single string holding JSON array text, so the cast to
                // SoapPrimitive and the JSONArray parse both depend on that format; a different
                // reply type lands in the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String s = result.toString();
                JSONArray jArray = new JSONArray(s);
                // An empty array means no PO matched; the alert is shown and the loop below does
                // nothing.
                if (jArray.length() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mdialog.cancel();
                            AlertDialog.Builder builder = new AlertDialog.Builder(IndividualPoDetails.this , AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Purchase Order");

                            builder.setMessage("Enter A Valid Po Year and Po Number..!");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = new Intent(IndividualPoDetails.this, NavigationMenu.class);
                                    startActivity(i);
                                    finish();

                                    dialog.cancel();
                                }
                            })
                                    .show();
                        }
                    });
                }
                // Each row overwrites the same views and re-registers the button listener, so when
                // several rows are returned the last posted update is what remains on screen.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);

                    // Local supcode shadows the field; optString yields an empty string for a
                    // missing key, so absent fields show blank rather than throwing.
                    final String supcode = json_data.optString("SUPCODE");
                    final String supname = json_data.optString("SUPNAME");
                    final String poyear = json_data.optString("PORYEAR");
                    final String ponumb = json_data.optString("PORNUMB");
                    // optDouble gives NaN for a missing or non-numeric value, and Math.round(NaN)
                    // is 0, so such a quantity is displayed as "0".
                    final double qty = json_data.optDouble("ORDQTY");
                    final double val = json_data.optDouble("ORDVAL");
                    final String Ack = json_data.optString("AUTACKG");


                    // Rounds to a whole number for display, for example 1234.5 becomes "1235" and
                    // 99.4 becomes "99".
                    final String ordqty = "" + Math.round(qty);
                    final String ordval = "" + Math.round(val);
                    // Date text is assembled as DT-MON-YER from three separate fields; any missing
                    // part leaves an empty segment between the dashes.
                    final String regdt = json_data.optString("DT") + "-" + json_data.optString("MON") + "-" + json_data.optString("YER");
                    if(isJSONValid(s)) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                supCode.setText(supcode);
                                poYear.setText(poyear);
                                poNumb.setText(ponumb);
                                ordQty.setText(ordqty);
                                regDt.setText(regdt);
                                ordVal.setText(ordval);
                                mdialog.cancel();

                                // AUTACKG drives the button: "N" enables acknowledgement, "A" or
                                // "G" marks the PO as confirmed, and any other value leaves the
                                // button as laid out.
                                if (Ack.equalsIgnoreCase("N")) {
                                    ack.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Values are read from the text views at click time
                                            // rather than from the row, so they reflect whatever
                                            // row was shown last.
                                            Intent intent = new Intent(IndividualPoDetails.this, AcknowledgeActivity.class);
                                            intent.putExtra("ponumb", poNumb.getText().toString());
                                            intent.putExtra("poyear", poYear.getText().toString());
                                            intent.putExtra("supcode", supcode);
                                            intent.putExtra("supname", supname);
                                            intent.putExtra("duedate", regDt.getText().toString());
                                            // FLAG_ACTIVITY_NEW_TASK makes AcknowledgeActivity
                                            // start in its own task rather than being stacked
                                            // normally on this screen.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                } else if (Ack.equalsIgnoreCase("A")) {
                                    ack.setEnabled(false);
                                    ack.setText("PO Already Confirmed");
                                    // The drawable background is used only on API 16 and above;
                                    // older devices get a plain green colour instead.
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        ack.setBackgroundResource(R.drawable.reminder_green_button_bg);
                                    } else {
                                        ack.setBackgroundColor(Color.GREEN);
                                    }
                                    ack.setTextColor(Color.WHITE);
                                } else if (Ack.equalsIgnoreCase("G")) {
                                    ack.setEnabled(false);
                                    ack.setText("PO Already Confirmed");
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        ack.setBackgroundResource(R.drawable.reminder_green_button_bg);
                                    } else {
                                        ack.setBackgroundColor(Color.GREEN);
                                    }
                                    ack.setTextColor(Color.WHITE);
                                }


                            }
                        });
                    }
                    else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mdialog.cancel();
                                AlertDialog.Builder builder = new AlertDialog.Builder(IndividualPoDetails.this , AlertDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("Purchase Order");

                                builder.setMessage("Enter A Valid Po Year and Po Number..!");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Intent i = new Intent(IndividualPoDetails.this, NavigationMenu.class);
                                        startActivity(i);
                                        finish();

                                        dialog.cancel();
                                    }
                                })
                                        .show();
                            }
                        });
                    }

                }


            } catch (Exception e) {
                // Any failure from the SOAP call, the cast or the JSON parsing ends here and shows
                // the maintenance message instead of the PO details.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mdialog.cancel();
                        AlertDialog.Builder builder = new AlertDialog.Builder(IndividualPoDetails.this , AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Purchase Order");

                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Opens NavigationMenu and finishes this screen, so Back does not
                                // return to the half-loaded PO.
                                Intent i = new Intent(IndividualPoDetails.this, NavigationMenu.class);
                                startActivity(i);
                                finish();

                                dialog.cancel();
                            }
                        })
                                .show();
                    }
                });
            }
            // The return value is not used; all results reach the UI through runOnUiThread inside
            // doInBackground.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Nothing is done after the background work, since the dialog is closed by the
            // runnables posted from doInBackground.
            super.onPostExecute(s);
        }
    }
    //Check if Json is valid or not
    private boolean isJSONValid(String test) {
        // Returns true if the text parses either as a JSON object or, failing that, as a JSON
        // array, and false only when both parses throw.
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

}
