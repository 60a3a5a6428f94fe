/*
 * Loads one purchase order's rate lines from a SOAP service and lists them through the
 * ofms_SK_OFRateEdit adapter. onCreate reads the PO type, number, year and total quantity from the
 * "PREF" preferences and then starts loadrate_details on the thread pool. That task sends the PO
 * keys, parses the JSON array reply into list_rate, fills the header, and sets the adapter on the
 * UI thread. Pressing back opens the PO detail screen and finishes this one.
 */
package com.tcs.it.ofms_SK;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings("deprecation")

public class ofms_SK_OFRateEdit_Main extends AppCompatActivity {
    private Toolbar toolbar;
    private String potype, ponumb_s, poyear_s, ttlqnty;
    private ListView jolist;
    private ProgressDialog pDialog;
    private TextView POYEAR_TXT, POTYPE_TXT, PONUMB_TXT, TTLQNTY_TXT;
    private ofms_SK_OFRateList list_rateAdapt;
    private ofms_SK_OFRateEdit adapter;

    private Helper helper = new Helper();
    /**
     * Collects the parsed lines. A new instance starts with an empty list, and the adapter later
     * wraps this same list object.
     */
    private ArrayList<ofms_SK_OFRateList> list_rate = new ArrayList<ofms_SK_OFRateList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofms_sk_rateedit);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PO Rate Edit");

        POYEAR_TXT = (TextView) findViewById(R.id.poyear);
        PONUMB_TXT = (TextView) findViewById(R.id.ponumb);
        POTYPE_TXT = (TextView) findViewById(R.id.potype);
        TTLQNTY_TXT = (TextView) findViewById(R.id.ttlqnty);

        jolist = (ListView) findViewById(R.id.list_view_rate);

        // These are the same preference keys the adapter reads again for each row, so both work on
        // the same PO.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        potype = Var.share.getString("potype", "");
        ponumb_s = Var.share.getString("ponumb_rate", "");
        poyear_s = Var.share.getString("poyear_rate", "");
        ttlqnty = Var.share.getString("ttl_qnty", "");

        loadrate_details lda = new loadrate_details();
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        // executeOnExecutor with the thread pool lets this task run alongside other AsyncTasks
        // instead of waiting in the default serial queue.
        lda.executeOnExecutor(executor);


    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(this, ofms_SK_OFDetail.class);
        startActivity(in);
        finish();
    }

    public class loadrate_details extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ofms_SK_OFRateEdit_Main.this,
                    AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Rate Details ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected String doInBackground(String... arg) {
            try {
                String mthdName = "OFMS_RATEEDIT";
                SoapObject request = new SoapObject("http://tempuri.org/", mthdName);
                request.addProperty("PONUMBER", ponumb_s);
                request.addProperty("POYEAR", poyear_s);
                request.addProperty("POTYPE", potype);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout here is 300000 ms, ten times the 30000 ms used for rejects.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        "http://purchase-app.example/PurchaseService.asmx", 300000);

                String URL_Name = "http://tempuri.org/" + mthdName;
                androidHttpTransport.call(URL_Name, envelope);
                SoapPrimitive Response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", Response.toString());
                String response = Response.toString();
                // getString throws if any listed key is missing from an entry. That stops the loop
                // and goes to the catch before the adapter is set.
                JSONArray jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    String PORYEAR = jsonObject.getString("PORYEAR");
                    String PORNUMB = jsonObject.getString("PORNUMB");
                    String GRPSRNO = jsonObject.getString("GRPSRNO");
                    String SUPCODE = jsonObject.getString("SUPCODE");
                    String SUPNAME = jsonObject.getString("SUPNAME");
                    String CTYNAME = jsonObject.getString("CTYNAME");
                    String ORDDATE = jsonObject.getString("ORDDATE");
                    String PORDISC = jsonObject.getString("PORDISC");
                    String PORSPDC = jsonObject.getString("PORSPDC");
                    String PORPCLS = jsonObject.getString("PORPCLS");
                    String ORDQTY = jsonObject.getString("ORDQTY");
                    String ORDVAL = jsonObject.getString("ORDVAL");
                    String PURRATE = jsonObject.getString("PURRATE");
                    String SALRATE = jsonObject.getString("SALRATE");
                    String PRDCODE = jsonObject.getString("PRDCODE");
                    String PRDNAME = jsonObject.getString("PRDNAME");
                    String DESCRIP = jsonObject.getString("DESCRIP");
                    String ORDERMU = jsonObject.getString("ORDERMU");
                    String PORMODE = jsonObject.getString("PORMODE");
                    // SRNO comes from the array order, not from the server, so the first entry
                    // becomes "1".
                    String SRNO = String.valueOf(i + 1);
                    String IMAGE = jsonObject.getString("IMGDATA");
                    String MAXPUR = jsonObject.getString("MAXPUR");
                    String MINPUR = jsonObject.getString("MINPUR");


                    // The header is posted once per entry, so with an empty array it stays blank.
                    // Only types "A" and "M" get a label, and any other type leaves POTYPE_TXT
                    // unchanged.
                    runOnUiThread(new Runnable() {

                        public void run() {
                            POYEAR_TXT.setText(poyear_s);
                            PONUMB_TXT.setText(ponumb_s);
                            TTLQNTY_TXT.setText(ttlqnty);

                            if (potype.equalsIgnoreCase("A")) {
                                POTYPE_TXT.setText("AIRPORT PO");
                            } else if (potype.equalsIgnoreCase("M")) {
                                POTYPE_TXT.setText("MENS GROUP PO");
                            }

                        }

                    });


                    // Lines are added on the worker thread, before any adapter exists, so the list
                    // is not shown while it is still changing.
                    list_rate.add(new ofms_SK_OFRateList(PORYEAR, PORNUMB,
                            GRPSRNO, SUPCODE, SUPNAME, CTYNAME, ORDDATE, PORDISC, PORSPDC, PORPCLS, ORDQTY, ORDVAL, PURRATE, SALRATE, PRDCODE, PRDNAME, DESCRIP, ORDERMU, PORMODE, SRNO, IMAGE, MAXPUR, MINPUR
                    ));
                }

                // The adapter is created once after the loop, so all rows appear together.
                runOnUiThread(new Runnable() {
                    public void run() {
                        adapter = new ofms_SK_OFRateEdit(ofms_SK_OFRateEdit_Main.this,
                                list_rate);
                        jolist.setAdapter(adapter);
                    }
                });


            } catch (Exception ex) {
                // Any failure shows the maintenance message. Lines parsed before the failure stay
                // in list_rate but are never shown, because the adapter is not set.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(ofms_SK_OFRateEdit_Main.this, "Error", getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            // Runs on the UI thread after doInBackground, on both the success and error paths.
            pDialog.dismiss();
        }
    }
}
