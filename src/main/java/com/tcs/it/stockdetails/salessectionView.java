/*
 * Shows the products for one section and rate range. onCreate reads five intent extras into fields
 * and starts GETFINALVIEW. That task shows a blocking progress dialog, then on a worker thread
 * sends the extras as the SOAP call APP_STK_GETPRD and parses the reply string as a JSON array
 * into sls_list. It then switches to the UI thread to show either an empty-result alert or a
 * sales_det_Adapter over sls_list. onPostExecute closes the progress dialog. Both the toolbar's up
 * arrow and the back key start SalesmainActivity.
 */
package com.tcs.it.stockdetails;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class salessectionView extends AppCompatActivity {
    private ProgressDialog dialog;
    private sales_det_Adapter adapter;
    Toolbar toolbar;
    private JazzyListView jlist;
    String str_supcode,str_productsrno,str_sectioncode,str_fromrate,str_torate;
    /**
     * sls_list is filled on the worker thread and then handed by reference to the adapter, so the
     * rows shown are this same list.
     */
    private ArrayList<sales_finalview_listActivity> sls_list=new ArrayList<sales_finalview_listActivity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salessection);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            startActivity(new Intent(salessectionView.this,SalesmainActivity.class));
        });
        jlist=(JazzyListView)findViewById(R.id.sales_listview);
        jlist.setTransitionEffect(new ZipperEffect());
        Intent intent=getIntent();
        // These extras must be present before the task starts, since doInBackground reads the
        // fields directly as request parameters.
        str_supcode=intent.getStringExtra("supcode");
        str_productsrno=intent.getStringExtra("productsrno");
        str_sectioncode=intent.getStringExtra("sectioncode");
        str_fromrate=intent.getStringExtra("fromrate");
        str_torate=intent.getStringExtra("torate");
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        new GETFINALVIEW().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
    private class GETFINALVIEW extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(salessectionView.this);
            dialog.setIndeterminate(false);
            // The dialog cannot be dismissed by the user, so it stays until onPostExecute cancels
            // it.
            dialog.setCancelable(false);
            dialog.setMessage("Getting Details..Please Wait..");
            dialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            try
            {
                // The namespace and method name here must match the SOAP action string passed to
                // call below.
                SoapObject request1 = new SoapObject("http://tempuri.org/", "APP_STK_GETPRD");
                request1.addProperty("CODE", str_supcode);
                request1.addProperty("SECCODE",str_sectioncode);
                request1.addProperty("PRDSRNO",str_productsrno);
                request1.addProperty("FRATE",str_fromrate);
                request1.addProperty("TRATE",str_torate);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet mode makes ksoap2 write the parameters in the form an ASP.NET web service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request1);
                // ksoap2 takes the timeout in milliseconds, so 300000 lets the call block the
                // worker thread for up to five minutes.
                HttpTransportSE httpTransport = new HttpTransportSE("http://stock-service.example/StockService.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_STK_GETPRD", envelope);
                // The reply must be a single simple value; any other shape fails this cast and is
                // handled by the catch below.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("product Res",response.toString());
                String res=response.toString();
                // The reply string must be JSON array text; an object or a plain message throws
                // here, before sls_list is touched.
                JSONArray jsar = new JSONArray(res);
                // Clearing first means a repeated run replaces the rows instead of appending a
                // second copy.
                sls_list.clear();
                for (int i = 0; i < jsar.length(); i++) {
                    JSONObject jr = jsar.getJSONObject(i);
                    // getString throws on a missing key. That drops the whole reply: no rows are
                    // shown, and any rows already added stay in sls_list.
                    String SRNO = jr.getString("ID");
                    String PRDSRNO = jr.getString("PRDSRNO");
                    String FRATE = jr.getString("FRATE");
                    String TRATE = jr.getString("TRATE");
                    String PRDCODE = jr.getString("PRDCODE");
                    String PRDNAME = jr.getString("PRDNAME");
                    String SALQTY = jr.getString("SALQTY");
                    sls_list.add(new sales_finalview_listActivity(SRNO,PRDSRNO,FRATE,TRATE,PRDCODE,PRDNAME,SALQTY));
                }

                // Views and dialogs may only be touched on the UI thread, while this code runs on
                // the worker thread.
                runOnUiThread(() -> {
                    // An empty array, such as a reply of "[]", leads to the alert instead of an
                    // adapter, so the list view keeps whatever it showed before.
                    if(sls_list.isEmpty()){
                        AlertDialog.Builder adb=new AlertDialog.Builder(salessectionView.this,AlertDialog.THEME_HOLO_LIGHT);
                        adb.setTitle("Stock Details");
                        adb.setMessage("No Stock Details..");
                        adb.setPositiveButton("OK", (dialog, which) -> {
                            if(sls_list.isEmpty()) {
                                dialog.cancel();
                            }
                            else{
                                startActivity(new Intent(salessectionView.this,SalesmainActivity.class));
                                dialog.cancel();
                            }
                        }).show();
                    }
                    else {
                        // The adapter is created only after sls_list is complete, so it never sees
                        // a half-filled list.
                        adapter = new sales_det_Adapter(salessectionView.this, sls_list);
                        jlist.setAdapter(adapter);
                    }
                });
            }
            catch (Exception e)
            {
                // A failure is logged, and the user is told that the details could not be loaded.
                Log.e("^^^^^^^", "Error2: "+ e.getMessage());
                runOnUiThread(() -> new AlertDialog.Builder(salessectionView.this,AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle("Stock Details")
                        .setMessage("Unable to get Stock Details..Please try again..")
                        .setPositiveButton("OK", (d, which) -> d.cancel())
                        .show());
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Every exception is caught in doInBackground, so this runs after both a successful
            // load and a failed one, and the progress dialog is always closed.
            dialog.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens SalesmainActivity and also finishes this screen, so returning does not leave
        // it on the stack; the toolbar handler starts the same screen without finishing.
        startActivity(new Intent(salessectionView.this,SalesmainActivity.class));
        finish();
    }
}
