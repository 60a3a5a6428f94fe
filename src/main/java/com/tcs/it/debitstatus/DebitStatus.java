/*
 * Lists debit entries for the supplier stored in shared preferences, filtered by the type extra
 * from DebitMain. loadpay drives the load: onPreExecute shows a modal progress dialog ticked by a
 * background thread, doInBackground calls the App_Debit_List SOAP method and turns its JSON array
 * into DebitStatusList rows in DebitList, and onPostExecute attaches a DebitStatusAdapter over
 * that list and cancels the dialog. An empty array or any failure brings up an alert whose OK
 * button returns to DebitMain. The dialog, its ticker thread and the row list are fields shared
 * between these callbacks.
 */
package com.tcs.it.debitstatus;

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
import com.tcs.it.adapter.DebitStatusAdapter;
import com.tcs.it.lists.DebitStatusList;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DebitStatus extends AppCompatActivity {
    SoapPrimitive result;
    private Toolbar toolbar;
    String supcode;
    /**
     * Defaults to false, so the first load always shows the progress dialog, and onPostExecute
     * sets it back to false.
     */
    private boolean isrefresh;
    private MaterialDialog mdialog;
    /**
     * The progress ticker thread; it is cleared on the UI thread once its loop ends.
     */
    private Thread mThread;
    private static final String TAG="RecyclerView";
    private RecyclerView mRecyclerView;
    /**
     * loadpay only appends rows, so a second load on the same instance would add rows after the
     * existing ones.
     */
    private List<DebitStatusList> DebitList = new ArrayList<>();
    private DebitStatusAdapter adapter;
    String username;
    String type;
    private Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(this);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Missing preference keys fall back to an empty default, and that value is sent as
        // SGRCODE.
        supcode = Var.share.getString("supcode", "");
        username = Var.share.getString("supname", "");
        getSupportActionBar().setTitle(username);
        // "m" or "s" when started from DebitMain, and null if the activity is started without the
        // extra.
        type=getIntent().getStringExtra("type");
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The layout manager is set now, while the adapter is attached only when loadpay finishes.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        new loadpay().execute();

    }

    /**
     * This method does nothing more than starting or restarting a Thread running the Runnable passed in parameters.<br/>
     * If an old Thread is already running, this one will be interrupted.
     *
     * @param run The Runnable to be run in the new Thread
     */
    private void startThread(Runnable run){
        // Interrupting the old thread ends its loop, either through the isInterrupted check or the
        // catch around sleep, so only one ticker runs at a time.
        if(mThread != null) mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }
    public class loadpay extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!DebitStatus.this.isrefresh) {
                new MaterialDialog.Builder(DebitStatus.this)
                        .title("Debit Status")
                        .content("Loading Please Wait ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(dialogInterface -> {
                            // cancelable(false) blocks user cancelling, but the cancel() in
                            // onPostExecute still fires this listener and stops the ticker.
                            if (mThread != null) mThread.interrupt();
                        })
                        .showListener(dialogInterface -> {
                            // Advance the progress counter until it is full, interrupted or cancelled
                            mdialog = (MaterialDialog)dialogInterface;
                            startThread(() -> {
                                while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted()
                                        && !mdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        // Catching InterruptedException clears the interrupt flag,
                                        // so the loop condition would not see it; the break is
                                        // what ends the loop.
                                        break;
                                    }
                                    mdialog.incrementProgress(1);
                                }
                                // Runs however the loop ended, whether full, interrupted or
                                // cancelled, and posts to the UI thread so the field reset and the
                                // text change happen there.
                                runOnUiThread(() -> {
                                    mThread = null;
                                    mdialog.setContent("Finishing Up.. ");
                                });
                            });
                        }).show();
            }
        }


        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject oRequest = new SoapObject("http://tempuri.org/", "App_Debit_List");//Namespace and method name
                oRequest.addProperty("SGRCODE", supcode);
                oRequest.addProperty("TYPE", type);
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Serializes the request in the style an ASMX (.NET) endpoint expects.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(oRequest);
                // Timeout in milliseconds, so 30000 gives 30 seconds.
                HttpTransportSE httpTransport = new HttpTransportSE("http://service.example/PurchaseService.asmx", 30000);
                httpTransport.call("http://tempuri.org/App_Debit_List", soapEnvelope);
                // The cast assumes the service returns one string value; any other response shape
                // throws and ends in the catch below.
                result = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res",result.toString());
                String res=result.toString();
                // The returned text must be a JSON array, otherwise a JSONException goes to the
                // catch.
                JSONArray ar =new JSONArray(res);
                if (DebitList == null) {
                    DebitList = new ArrayList<>();
                }
                // For an empty array the loop below runs zero times, so the list stays unchanged
                // and only the alert appears.
                if (ar.length()==0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(DebitStatus.this);
                    alert.setTitle("Debit Status");
                    alert.setMessage("There is No Debit Status");
                    alert.setPositiveButton("OK", (dialog, id) -> {
                        Intent myintent = new Intent(DebitStatus.this, DebitMain.class);
                        startActivity(myintent);
                        finish();
                        dialog.cancel();
                    }).show();
                }
                for (int i=0; i < ar.length(); i++) {
                    JSONObject jo=ar.getJSONObject(i);

                    DebitStatusList debitstat = new DebitStatusList();
                    debitstat.setAccount_year(jo.optString("PURYEAR"));
                    debitstat.setPjv_number(jo.optString("PURCONO"));
                    debitstat.setInvoice_number(jo.optString("PURINVN"));
                    debitstat.setInvoice_date(jo.optString("PURDATE"));
                    // A missing or non-numeric value gives 0, and other values are rounded to the
                    // nearest whole number, so 1234.5 becomes 1235.
                    debitstat.setDebit_amount((int) Math.round(jo.optDouble("RETNETT", 0)));
                    debitstat.setDebit_qty((int) Math.round(jo.optDouble("QTY", 0)));
                    debitstat.setDebit_date(jo.optString("DBTDATE"));
                    debitstat.setLr_no(jo.optString("LORNUMB"));
                    debitstat.setLr_date(jo.optString("LORDATE"));
                    debitstat.setLr_tran(jo.optString("TRNNAME"));
                    debitstat.setBrncode(jo.optString("BRNCODE"));
                    debitstat.setBtntext("Acknowledge");
                    // Unlike the optString calls, getString throws when IMAGE is absent; rows
                    // added before that point stay in DebitList and the failure alert appears.
                    debitstat.setLETBRNCODE(jo.getString("IMAGE"));
                    DebitList.add(debitstat);
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to fetch data!");
                // doInBackground runs on a worker thread, so the alert is posted to the UI thread.
                runOnUiThread(() -> {
                    AlertDialog.Builder alert = new AlertDialog.Builder(DebitStatus.this);
                    alert.setTitle("Debit Status");
                    alert.setMessage("There is No Debit Status");
                    alert.setPositiveButton("OK", (dialog, id) -> {
                        Intent myintent = new Intent(DebitStatus.this, DebitMain.class);
                        startActivity(myintent);
                        finish();
                        dialog.cancel();
                    }).show();
                });
            }
            // The result is not used; rows reach the UI only through the DebitList field.
            return null;
        }

        @Override
        protected void onPostExecute(String lenght) {
            super.onPostExecute(lenght);
            // onPostExecute already runs on the UI thread, so this action runs at once; the
            // adapter is attached even when the list is empty after a failure.
            runOnUiThread(() -> {
                adapter = new DebitStatusAdapter(DebitStatus.this,DebitList);
                mRecyclerView.setAdapter(adapter);
            });
            isrefresh = false;
            // Cancelling fires the dialog's cancel listener, which interrupts the ticker if it is
            // still running.
            mdialog.cancel();
        }
    }
    private class Task extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... voids) {
            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] newList) {
            super.onPostExecute(newList);
        }

    }

    @Override
    public void onBackPressed() {
        // Starts a fresh DebitMain and finishes this screen, matching the OK action in the alerts.
        Intent myintent = new Intent(DebitStatus.this, DebitMain.class);
        startActivity(myintent);
        finish();
    }
}
