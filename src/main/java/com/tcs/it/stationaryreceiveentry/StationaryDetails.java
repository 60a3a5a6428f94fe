/*
 * Lists the stationary entries of the signed-in supplier, either received or not received
 * depending on the "type" extra, which is "r" or "n". onCreate reads the supplier code from the
 * "PREF" shared preferences and the type, sets the title, and starts loadpay. loadpay shows a
 * progress dialog driven by a background thread from startThread, calls the App_StationaryDetail
 * SOAP method, and turns the returned JSON array into StationaryList rows. Those rows are bound to
 * the RecyclerView through StationaryAdapter. An empty result or any failure shows an alert that
 * leads back to StationaryReceiveEntry, as the back button does.
 */
package com.tcs.it.stationaryreceiveentry;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.StationaryAdapter;
import com.tcs.it.lists.StationaryList;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class StationaryDetails extends AppCompatActivity {
    /**
     * Set from the intent's "type" extra and sent to the service as TYPE; it also picks the title
     * and the row button text.
     */
    private String type;
    /**
     * Usrcode comes from the "supcode" preference and is sent as SGRCODE; it is an empty string
     * when the preference is absent.
     */
    private String Usrcode,TODATE,FROMDATE,username;
    private MaterialDialog mdialog;
    /**
     * The progress-animation thread, shared by startThread, the dialog's cancel listener and the
     * thread's own UI-thread finish step.
     */
    private Thread mThread;
    /**
     * When true, loadpay skips the progress dialog; onPostExecute resets it to false.
     */
    private boolean isrefresh;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView mRecyclerView;
    private static final String TAG = "RecyclerView";
    private StationaryAdapter adapter;
    private List<StationaryList> Stationarylist = new ArrayList<>();
    private Toolbar toolbar;
    private Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(this);
        // Var.share is a shared static, so other screens reading it see this same preferences
        // object.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Usrcode = Var.share.getString("supcode", "");
        username = Var.share.getString("supname", "");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Any value other than "r" or "n" (compared ignoring case) leaves the default title.
        if(type.equalsIgnoreCase("r")){
            getSupportActionBar().setTitle("Stationary Receive Details");
        }else if(type.equalsIgnoreCase("n")){
            getSupportActionBar().setTitle("Stationary Not Receive Details");
        }
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The network call runs off the UI thread in loadpay; the list stays empty until
        // onPostExecute binds it.
        new loadpay().execute();
    }
    /**
     * Interrupts any running animation thread before starting a new one, so two threads never
     * advance the same dialog at once.
     */
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }
    /**
     * Holds the raw SOAP response from the latest loadpay run.
     */
    SoapPrimitive result;
    public class loadpay extends AsyncTask<String, String, String> {

        @SuppressLint("ShowToast")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built only on the first load, not on a refresh; mdialog is assigned in
            // onShow, not here.
            if (!isrefresh) {
                MaterialDialog.Builder b = new MaterialDialog.Builder(StationaryDetails.this)
                        .title("Stationary Receive Details")
                        .content("Loading Please Wait ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 100, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog, including the cancel in onPostExecute,
                                // stops the animation thread.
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
                                        // Advances the bar by 1 every 50 ms up to the max of 100,
                                        // so a full bar takes about 100 × 50 ms = 5 seconds. It
                                        // stops early on interrupt or cancel, and it tracks
                                        // elapsed time, not download progress.
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                // An interrupt during sleep clears the interrupt
                                                // flag, so breaking here is what ends the loop.
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }
                                        // Dialog changes must run on the UI thread; clearing
                                        // mThread lets a later startThread skip the interrupt.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mThread = null;
                                                mdialog.setContent("Finishing Up.. ");
                                            }
                                        });
                                    }
                                });
                            }
                        });
                b.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String Methodname = "App_StationaryDetail";
                SoapObject request = new SoapObject("http://tempuri.org/", Methodname);
                request.addProperty("SGRCODE", Usrcode);
                request.addProperty("TYPE",type);
                // SOAP 1.1 envelope with dotNet set, so the request uses the ASMX service's
                // namespace conventions.
                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Timeout is 30000 ms; a slower reply throws and lands in the catch below.
                HttpTransportSE satransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                satransport.call("http://tempuri.org/" + Methodname, envelope);
                // The service returns a single string that must be a JSON array; any other shape
                // throws at the cast or the JSONArray parse.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String jsonArrayString = result.toString();
                JSONArray object = new JSONArray(jsonArrayString);
                if (Stationarylist == null) {
                    Stationarylist = new ArrayList<>();
                }
                // The alert is posted to the UI thread, and the loop below then runs zero times,
                // so onPostExecute still binds an empty list.
                if(object.length()==0){
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StationaryDetails.this);
                    alertDialogBuilder.setTitle("Stationary Receive Details");
                    alertDialogBuilder.setMessage("There is No Stationary Details");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK opens the entry screen and finishes this one, so back
                                    // does not return to an empty list.
                                    Intent a = new Intent(StationaryDetails.this, StationaryReceiveEntry.class);
                                    startActivity(a);
                                    finish();
                                    dialog.cancel();
                                }
                            })
                    ;
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    }
                    });
                }
                for (int i = 0; i < object.length(); i++) {
                    JSONObject row = object.getJSONObject(i);
                    StationaryList list = new StationaryList();
                    // optString gives "" and optInt gives 0 for a missing key or an unparsable
                    // number, so absent fields never throw here.
                    list.setSre_isreceived(row.optString("ISRECEIVED"));
                    list.setSre_entno(row.optString("ENTRYNO"));
                    list.setSre_entyr(row.optString("ENTRYYR"));
                    list.setSre_lr_no(row.optString("LRNO"));
                    list.setSre_lr_tran(row.optString("LRTRAN"));
                    list.setSre_productcode(row.optString("PRODCODE"));
                    list.setSre_productname(row.optString("PRODNAME"));
                    list.setSre_quantity(row.optInt("QUANTITY"));
                    list.setSre_value(row.optInt("VALUE"));
                    list.setSre_rate(row.optInt("RATE"));
                    list.setSre_suppliercode(row.optString("SUPPLIERCODE"));
                    list.setSre_suppliername(row.optString("SUPPLIERNAME"));
                    // LRDATE is read as date 'T' time and shown as day-abbreviated month-year. A
                    // missing or malformed value throws, which ends the loop and empties the list.
                    Date date1 = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss").parse(row.optString("LRDATE"));
                    @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("dd-MMM-yyyy").format(date1);
                    list.setSre_lr_date(timeStamp);
                    // The button label follows the screen type: received rows say "Already
                    // Received", pending rows offer "RECEIVE".
                    if(type.equalsIgnoreCase("r")){
                        list.setSre_btntext("Already Received");
                    }else if(type.equalsIgnoreCase("n")){
                        list.setSre_btntext("RECEIVE");
                    }
                    Stationarylist.add(list);
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to fetch data!", e);
                // Discards rows added before the failure so no partial list is shown.
                Stationarylist.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StationaryDetails.this);
                        alertDialogBuilder.setTitle("Stationary Receive Details");
                        alertDialogBuilder.setMessage("There is No Stationary Details");
                        alertDialogBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent a = new Intent(StationaryDetails.this, StationaryReceiveEntry.class);
                                        startActivity(a);
                                        finish();
                                        dialog.cancel();
                                    }
                                })
                        ;
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                });
            }
            // The return value is unused; results travel through the shared Stationarylist field.
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute already runs on the UI thread, so this block runs on the UI thread as
            // well; a new adapter is made on each load.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter = new StationaryAdapter(StationaryDetails.this,Stationarylist);
                    mRecyclerView.setAdapter(adapter);
                }
            });
            isrefresh = false;
            // Closes the progress dialog even if the bar has not filled, which also interrupts the
            // animation thread through the cancel listener.
            mdialog.cancel();
        }
    }


    private class Task extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... strings) {
            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new StationaryReceiveEntry and finishes this screen instead of
        // returning to the previous one.
        Intent a = new Intent(StationaryDetails.this,StationaryReceiveEntry.class);
        startActivity(a);
        finish();
    }
}
