/*
 * An activity that looks up one record by the two extras pjvyear and pjvnum and shows its fields.
 * loadLRSearch shows a progress dialog driven by a separate ticker thread, while its background
 * step calls the SOAP operation App_LR_Search and parses the reply as a JSON array. The first
 * element fills six text views, and its TRAN value decides whether the button opens LRMain or is
 * shown as already done. An empty reply, a parse failure or any exception closes the dialog and
 * shows an alert whose OK button returns to NavigationMenu. mdialog and mThread are shared between
 * the dialog callbacks, the ticker thread and the background task.
 */
package com.tcs.it.uploadlr;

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
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class IndividualLRDetails extends AppCompatActivity {
    private Toolbar toolbar;
    public boolean isconfirmed, isready;
    private Helper helper = new Helper();
    private TextView invn, purYear, purNo, pacYear, pacNo, branch;
    private Button entry;
    private String pyear, pnum, supcode, usrName, type;
    private MaterialDialog mdialog;
    private Thread mThread;
    /**
     * Holds the latest SOAP reply; it is assigned on the background thread inside doInBackground.
     */
    SoapPrimitive result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.individual_lr_details);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        pyear = intent.getStringExtra("pjvyear");
        pnum = intent.getStringExtra("pjvnum");
        helper.checkInternetConnection(IndividualLRDetails.this);
        // Var.share is a shared static preferences handle, and missing keys read back as empty
        // strings.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("supcode", "");
        usrName = Var.share.getString("supname", "");
        type = Var.share.getString("type", "");

        // The task starts before the views below are looked up. This still works because the
        // task's UI updates are posted with runOnUiThread, so they can only run after onCreate has
        // returned on the main thread.
        new loadLRSearch().execute();
        getSupportActionBar().setTitle(usrName);
        invn = findViewById(R.id.invn);
        purYear = findViewById(R.id.pur_year);
        purNo = findViewById(R.id.pur_no);
        pacYear = findViewById(R.id.pac_year);
        pacNo = findViewById(R.id.pac_no);
        branch = findViewById(R.id.bran);
        isconfirmed = false;
        isready = false;
        entry = findViewById(R.id.btn_edit);

    }

    /**
     * Interrupting the previous thread before replacing it keeps at most one ticker referenced by
     * mThread. interrupt does not wait for that thread to stop.
     */
    private void startThread(final Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Tries to parse the text as a JSON object first and then as an array, returning true if
     * either succeeds. For example, "[]" fails as an object but passes as an array, so it returns
     * true, while "abc" fails both and returns false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public class loadLRSearch extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar has a maximum of 50 and the ticker adds 1 every 50 ms, so it fills in about
            // 2.5 seconds (50 × 50 ms) regardless of how long the request takes.
            new MaterialDialog.Builder(IndividualLRDetails.this)
                    .title("LR Entry")
                    .content("Loading LR Details..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // cancelable(false) only blocks back-press and outside taps. The
                            // mdialog.cancel() calls in doInBackground still fire this listener,
                            // which stops the ticker.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // mdialog is assigned only once the dialog is actually shown, and
                            // later code reaches the dialog through this field.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop ends when the bar is full, when the thread is
                                    // interrupted, or when the dialog is cancelled. An interrupt
                                    // during the sleep also breaks out, because catching
                                    // InterruptedException clears the interrupt flag.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // Clearing mThread and changing the text happen on the UI
                                    // thread, because dialog views must only be touched there.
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
                    }).show();
        }

        @Override
        protected String doInBackground(String... url) {
            try {
                // The request uses the tempuri.org namespace and a SOAP 1.1 envelope with dotNet
                // set, and the transport allows a 30000 ms timeout.
                SoapObject request = new SoapObject("http://tempuri.org/", "App_LR_Search");
                request.addProperty("PURYEAR", pyear);
                request.addProperty("PURCONO", pnum);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);
                httpTransport.call("http://tempuri.org/App_LR_Search", envelope);
                // If the response is not a SoapPrimitive, the cast throws and the catch-all below
                // shows the maintenance alert.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String json = result.toString();
                final JSONArray array = new JSONArray(json);
                // An empty array means no matching record, so the dialog is closed and the user is
                // sent back to NavigationMenu.
                if (array.length() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mdialog.cancel();
                            AlertDialog.Builder alert = new AlertDialog.Builder(IndividualLRDetails.this, AlertDialog.THEME_HOLO_LIGHT);
                            alert.setTitle("LR Entry");
                            alert.setMessage("Enter A Valid PJV Year and PJV Number..!");
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent cancel = new Intent(IndividualLRDetails.this, NavigationMenu.class);
                                    startActivity(cancel);
                                    finish();
                                    dialog.cancel();
                                }
                            }).show();

                        }
                    });
                } else {
                    // Only the first element is used, and any further elements are ignored.
                    JSONObject object = array.getJSONObject(0);

                    // getString throws JSONException when a key is missing, which lands in the
                    // catch-all and shows the maintenance alert.
                    final String inVn = object.getString("PURINVN");
                    final String purY = object.getString("PURYEAR");
                    final String purN = object.getString("PURCONO");
                    final String pacY = object.getString("PACYEAR");
                    final String pacN = object.getString("PACNUMB");
                    final String Ack = object.getString("TRAN");
                    final String braN = object.getString("BRNNAME");
                    // optString turns missing keys into empty strings, so if all three are absent
                    // this becomes "--" instead of throwing.
                    final String invDate = object.optString("DT") + "-" + object.optString("MON") + "-" + object.optString("YER");
                    Log.i("fdhbdfh", result.toString());
                    if (isJSONValid(json)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                invn.setText(inVn + "  " + "[" + invDate + "]");
                                purYear.setText(purY);
                                purNo.setText(purN);
                                pacYear.setText(pacY);
                                pacNo.setText(pacN);
                                branch.setText(braN);
                                mdialog.cancel();
                                // TRAN is compared without regard to case. Any value other than N
                                // or Y leaves the button enabled but with no click listener.
                                if (Ack.equalsIgnoreCase("N")) {
                                    entry.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                            Var.editor = Var.share.edit();
                                            // The values saved are the texts currently shown, not
                                            // the raw JSON strings, under the keys purn, pury,
                                            // pacn, pacy and bran.
                                            Var.editor.putString("purn", purNo.getText().toString());
                                            Var.editor.putString("pury", purYear.getText().toString());
                                            Var.editor.putString("pacn", pacNo.getText().toString());
                                            Var.editor.putString("pacy", pacYear.getText().toString());
                                            Var.editor.putString("bran", branch.getText().toString());
                                            // commit writes synchronously, so the values are
                                            // stored before LRMain starts and can read them.
                                            Var.editor.commit();
                                            Intent intent = new Intent(IndividualLRDetails.this, LRMain.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                }else if(Ack.equalsIgnoreCase("Y")){
                                    entry.setEnabled(false);
                                    entry.setText("Already LR Entry Made");
                                    // A drawable background is used on API level 16 and above, and
                                    // a plain green colour on older versions.
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        entry.setBackgroundResource(R.drawable.reminder_green_button_bg);
                                    } else {
                                        entry.setBackgroundColor(Color.GREEN);
                                    }
                                    entry.setTextColor(Color.WHITE);
                                }

                            }
                        });
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mdialog.cancel();
                                AlertDialog.Builder alert = new AlertDialog.Builder(IndividualLRDetails.this, AlertDialog.THEME_HOLO_LIGHT);
                                alert.setTitle("LR Entry");
                                alert.setMessage("Enter A Valid PJV Year and PJV Number..!");
                                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // OK starts NavigationMenu and finishes this activity, so
                                        // Back does not return to the failed lookup.
                                        Intent cancel = new Intent(IndividualLRDetails.this, NavigationMenu.class);
                                        startActivity(cancel);
                                        finish();
                                        dialog.cancel();
                                    }
                                }).show();
                            }
                        });
                    }
                }

            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mdialog.cancel();
                        AlertDialog.Builder alert = new AlertDialog.Builder(IndividualLRDetails.this, AlertDialog.THEME_HOLO_LIGHT);
                        alert.setTitle("LR Entry");
                        alert.setMessage(getString(R.string.string_UnderMaintainence));
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent cancel = new Intent(IndividualLRDetails.this, NavigationMenu.class);
                                startActivity(cancel);
                                finish();
                                dialog.cancel();
                            }
                        }).show();
                    }
                });
            }
            // All UI work is posted from inside doInBackground, so the return value is never used.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

}
