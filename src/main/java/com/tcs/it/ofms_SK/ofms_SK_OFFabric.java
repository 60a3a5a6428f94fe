/*
 * Shows the fabric lines of one purchase order, whose year and number arrive as the intent extras
 * "PYEAR" and "PNUM". onCreate sets up the toolbar and list and then starts loadPO. loadPO opens a
 * progress dialog whose show listener runs a ticker thread through startThread. Meanwhile
 * doInBackground calls the SOAP operation OFMS_POFABDET, parses the JSON array it returns into
 * ofms_SK_OFFabricList rows in the shared list, and hands that list to an adapter on the UI
 * thread. onPostExecute cancels the dialog once doInBackground returns. An empty reply or a
 * failure is reported in an alert whose OK button moves to another screen.
 */
package com.tcs.it.ofms_SK;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ofms_SK_OFFabric extends AppCompatActivity {
    private String pomode;
    private String supcode;
    private String type;
    /**
     * Purchase order year and number from the launching intent; they are sent as PORYEAR and
     * PONUMBER and passed on again when the screen restarts itself after an error.
     */
    private String year,numb;
    private JazzyListView jolist;
    /**
     * Ticker thread that advances the progress bar; startThread interrupts any earlier one before
     * replacing it, and the ticker's final UI-thread step sets it back to null.
     */
    private Thread mThread;
    /**
     * Progress dialog, captured in its show listener; onPostExecute cancels it.
     */
    private MaterialDialog mdialog;
    private Helper helper = new Helper();
    private ofms_SK_OFFabricAdapter adapter;
    /**
     * list is filled by doInBackground and then given as the same instance to the adapter; the
     * empty checks in the alert buttons read it too.
     */
    private ArrayList<ofms_SK_OFFabricList> list,arraylist;
    public  String usrName,msg;
    private Toolbar toolbar;
    private ProgressDialog pDialog;
    private String potype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofms_sk_fabricform);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The year and number extras are the only request keys; if they are missing, null values
        // are sent as properties.
        Intent intent = getIntent();
        year = intent.getStringExtra("PYEAR");
        numb = intent.getStringExtra("PNUM");

        helper.checkInternetConnection(this);

        // The shared preferences are stored in the static Var.share; a missing "type" key gives an
        // empty string.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        type = Var.share.getString("type", "");

        jolist = (JazzyListView) findViewById(R.id.orderconfirmation_list);
        jolist.setTransitionEffect(new TiltEffect());
        list = new ArrayList<ofms_SK_OFFabricList>();
        getSupportActionBar().setTitle("Fabric Details");
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the serial queue.
        new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
    /**
     * Loads the fabric rows off the UI thread: onPreExecute shows progress, doInBackground
     * fetches, parses and posts the results to the UI, and onPostExecute closes the dialog.
     */
    private class loadPO extends AsyncTask<String, String, String> {


        protected void onPreExecute() {
            super.onPreExecute();
            // Determinate bar with a maximum of 50; the ticker adds 1 every 50 ms, so it fills in
            // about 50 × 50 ms = 2.5 s unless loading ends first.
            new MaterialDialog.Builder(ofms_SK_OFFabric.this)
                    .title("Fabric Details")
                    .content("Loading Fabric Details ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The cancel() in onPostExecute also fires this listener, which stops
                            // the ticker if it is still running.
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
                                    // The loop stops when the bar is full, the thread is
                                    // interrupted, or the dialog is cancelled; the sleep clears
                                    // the interrupt flag when it throws, so the catch has to break
                                    // out itself.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // The ticker's field and the dialog text are changed on the UI
                                    // thread; if the bar fills before the reply arrives, the
                                    // dialog shows this finishing message until it is cancelled.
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

        /**
         * Returns null in every case; all results are shown by posting runnables to the UI thread,
         * not through onPostExecute.
         */
        protected String doInBackground(String... args) {


            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_POFABDET");
                request.addProperty("PORYEAR", year);
                request.addProperty("PONUMBER", numb);
                request.addProperty("USER", "AK");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 encode the request the way an ASP.NET .asmx service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // 30000 ms timeout; a slow server ends in an exception and the maintenance alert
                // below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/"+"OFMS_POFABDET", envelope);
                // The service answers with a single primitive whose text is a JSON array; any
                // other response type makes this cast throw into the catch.
                SoapPrimitive responsestr = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",responsestr.toString());

                String response = responsestr.toString();
                // Only the exact text "[]" (in any letter case) takes this branch. If list is
                // empty, OK opens ofms_SK_OFDetail and finishes; otherwise it opens a new
                // ofms_SK_OFFabric without extras.
                if (response.equalsIgnoreCase("[]")) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(ofms_SK_OFFabric.this,
                                    AlertDialog.THEME_HOLO_LIGHT);
                            builder1.setTitle("Fabric Details");
                            builder1.setMessage("There is No Fabric Details Available");
                            builder1.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            if (ofms_SK_OFFabric.this.list.isEmpty()) {
                                                Intent intent = new Intent(ofms_SK_OFFabric.this,
                                                        ofms_SK_OFDetail.class);
                                                startActivity(intent);
                                                finish();
                                                dialog.cancel();
                                            } else {

                                                Intent intent = new Intent(ofms_SK_OFFabric.this,
                                                        ofms_SK_OFFabric.class);
                                                startActivity(intent);
                                                dialog.cancel();
                                            }
                                        }
                                    }).show();

                        }
                    });
                    return null;
                }
                // A reply that is not a JSON array throws JSONException, which leads to the
                // maintenance alert.
                JSONArray jarray = new JSONArray(response);
                for (int i = 0; i < jarray.length(); i++) {



                    JSONObject Jasonobject = jarray.getJSONObject(i);
                    String supcode,supname,poyear,ponumber,city,ordqty,orddate,duefrom,dueto;

                    supcode = Jasonobject.optString("SUPCODE");
                    supname = Jasonobject.optString("SUPNAME");
                    poyear = Jasonobject.optString("PORYEAR");
                    ponumber = Jasonobject.optString("PORNUMB");
                    city = Jasonobject.optString("CITY");
                    // The quantity is rounded to a whole number: 1234.6 becomes "1235", and a
                    // missing ORDQTY becomes "0".
                    ordqty = Long.toString(Math.round(Jasonobject.optDouble("ORDQTY", 0)));
                    orddate = Jasonobject.optString("ORDDATE");
                    duefrom = Jasonobject.optString("DUEFROM");
                    dueto = Jasonobject.optString("DUETO");


                    // The constructor takes city before poyear and ponumber, unlike the read order
                    // above.
                    list.add(new ofms_SK_OFFabricList(supcode,supname,city,poyear,ponumber,ordqty,orddate,duefrom,dueto));

                }
                // Runs on the UI thread because the list view and its dialogs must be touched
                // there. An array with no elements shows the same alert as "[]"; otherwise the
                // rows go to a new adapter.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (ofms_SK_OFFabric.this.list.isEmpty()) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(ofms_SK_OFFabric.this,
                                    AlertDialog.THEME_HOLO_LIGHT);
                            builder1.setTitle("Fabric Details");
                            builder1.setMessage("There is No Fabric Details Available");
                            builder1.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            if (ofms_SK_OFFabric.this.list.isEmpty()) {
                                                Intent intent = new Intent(ofms_SK_OFFabric.this,
                                                        ofms_SK_OFDetail.class);
                                                startActivity(intent);
                                                finish();
                                                dialog.cancel();
                                            } else {

                                                Intent intent = new Intent(ofms_SK_OFFabric.this,
                                                        ofms_SK_OFFabric.class);
                                                startActivity(intent);
                                                dialog.cancel();
                                            }
                                        }
                                    }).show();
                        } else {
                            // The adapter inflates rows with the application context and starts
                            // the PDF screen through this activity.
                            adapter = new ofms_SK_OFFabricAdapter(getApplicationContext(),
                                    ofms_SK_OFFabric.this, list);

                            jolist.setAdapter(adapter);
                        }
                    }
                });


            } catch (Exception e) {
                // Any failure, whether network, timeout, cast or JSON, shows the maintenance
                // message. OK restarts this screen with the same year and number and finishes this
                // one, so the load is tried again.
                runOnUiThread(new Runnable() {

                    public void run() {

                        AlertDialog.Builder dialog = new AlertDialog.Builder(ofms_SK_OFFabric.this, AlertDialog.THEME_HOLO_LIGHT);
                        dialog.setTitle("Fabric Details");
                        dialog.setMessage(getString(R.string.string_UnderMaintainence));
                        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(ofms_SK_OFFabric.this, ofms_SK_OFFabric.class);
                                intent.putExtra("PYEAR", year);
                                intent.putExtra("PNUM", numb);
                                startActivity(intent);
                                finish();
                                dialog.cancel();

                            }
                        }).show();
                    }
                });

            }
            return null;

        }



        /**
         * Runs after doInBackground, even when that showed an alert, so the progress dialog is
         * always closed.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mdialog.cancel();
        }
    }
    /**
     * Keeps at most one ticker running by interrupting the previous one before starting the new
     * thread.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }
    /**
     * The clear-task and new-task flags start ofms_SK_OFDetail in a fresh task with no back stack,
     * so Back cannot return here.
     */
    public void onBackPressed(){
        Intent intent = new Intent(ofms_SK_OFFabric.this, ofms_SK_OFDetail.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
