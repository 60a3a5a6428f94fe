/*
 * Loads the rate-edit lines of one purchase order from a SOAP service and shows them through
 * ofms_GM_OFRateEdit. onCreate reads the PO type, number, year and total quantity from the "PREF"
 * preferences, then starts loadrate_details. That task turns each JSON element into an
 * ofms_GM_OFRateList with a 1-based serial number and collects the items in list_rate. It then
 * binds a new adapter on the UI thread. Back navigation goes explicitly to ofms_GM_OF.
 */
package com.tcs.it.ofms_GM;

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

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ofms_GM_OFRateEdit_Main extends AppCompatActivity {


    private Toolbar toolbar;
    private TextView POYEAR_TXT, PONUMB_TXT, TTLQNTY_TXT,POTYPE_TXT;
    private ListView jolist;
    private ProgressDialog pDialog;
    private Helper helper = new Helper();
    /**
     * These are read once in onCreate. The task reads them off the main thread for the request and
     * the header.
     */
    private String potype,ponumb_s,poyear_s,ttlqnty;
    private ofms_GM_OFRateList list_rateAdapt;
    /**
     * Filled on the worker thread, then passed by reference to the adapter once the loop ends.
     */
    private ArrayList<ofms_GM_OFRateList> list_rate = new ArrayList<ofms_GM_OFRateList> ();
    private ofms_GM_OFRateEdit adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofms_gm_rateedit);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PO Rate Edit");

        POYEAR_TXT = (TextView) findViewById(R.id.poyear);
        PONUMB_TXT = (TextView) findViewById(R.id.ponumb);
        POTYPE_TXT = (TextView) findViewById(R.id.potype);
        TTLQNTY_TXT = (TextView) findViewById(R.id.ttlqnty);
        jolist = (ListView) findViewById(R.id.list_view_rate);

        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        potype = Var.share.getString("potype","");
        ponumb_s = Var.share.getString("ponumb_rate","");
        poyear_s = Var.share.getString("poyear_rate","");
        ttlqnty = Var.share.getString("ttl_qnty","");
        // Runs on the thread pool executor, so this load does not wait behind other AsyncTasks on
        // the default serial executor.
        new loadrate_details().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public void onBackPressed() {
        // Starts ofms_GM_OF and finishes this screen instead of returning to the previous entry in
        // the back stack.
        Intent in = new Intent(this, ofms_GM_OF.class);
        startActivity(in);
        finish();
    }

    public class loadrate_details extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ofms_GM_OFRateEdit_Main.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Rate Details ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            try {

                String SOAP_ACTION = "http://tempuri.org/OFMS_RATEEDIT";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "OFMS_RATEEDIT";
                // 300000 milliseconds is five minutes, ten times the reject call's timeout.
                int TIMEOUT = 300000;
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("PONUMBER", ponumb_s);
                request.addProperty("POYEAR", poyear_s);
                request.addProperty("POTYPE",potype);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", TIMEOUT);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String resp = (response.toString());
                // The reply must be a JSON array. getString throws when any listed key is missing,
                // which aborts the whole load into the catch block before an adapter is set.
                JSONArray jsonarray = new JSONArray(resp);

                for (int j = 0; j < jsonarray.length(); j++) {

                    JSONObject  jsonobject = jsonarray.getJSONObject(j);

                    final String PORYEAR_json = jsonobject.getString("PORYEAR");
                    final String PORNUMB_json = jsonobject.getString("PORNUMB");
                    final String GRPSRNO_json = jsonobject.getString("GRPSRNO");
                    final String SUPCODE_json = jsonobject.getString("SUPCODE");
                    final String SUPNAME_json = jsonobject.getString("SUPNAME");
                    final String CTYNAME_json = jsonobject.getString("CTYNAME");
                    final String ORDDATE_json = jsonobject.getString("ORDDATE");
                    final String PORDISC_json = jsonobject.getString("PORDISC");
                    final String PORSPDC_json = jsonobject.getString("PORSPDC");
                    final String PORPCLS_json = jsonobject.getString("PORPCLS");
                    final String ORDQTY_json = jsonobject.getString("ORDQTY");
                    final String ORDVAL_json = jsonobject.getString("ORDVAL");
                    final String PURRATE_json = jsonobject.getString("PURRATE");
                    final String SALRATE_json = jsonobject.getString("SALRATE");
                    final String PRDCODE_json = jsonobject.getString("PRDCODE");
                    final String PRDNAME_json = jsonobject.getString("PRDNAME");
                    final String DESCRIP_json = jsonobject.getString("DESCRIP");
                    final String ORDERMU_json = jsonobject.getString("ORDERMU");
                    final String PORMODE_json = jsonobject.getString("PORMODE");
                    // The serial number is the element's index plus one. For example, the third
                    // element gets "3".
                    final String SRNO_json = String.valueOf(j + 1);
                    final String IMGDATA_json = jsonobject.getString("IMGDATA");
                    final String MAXPUR = jsonobject.getString("MAXPUR");
                    final String MINPUR = jsonobject.getString("MINPUR");


                    // The header is refreshed once per element, so an empty reply leaves it unset.
                    // Only type codes A and M get a label; any other code leaves the type text as
                    // it was.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            POYEAR_TXT.setText(poyear_s);
                            PONUMB_TXT.setText(ponumb_s);
                            TTLQNTY_TXT.setText(ttlqnty);


                            if(potype.equalsIgnoreCase("A")){
                                POTYPE_TXT.setText("AIRPORT PO");
                            }else if(potype.equalsIgnoreCase("M")){
                                POTYPE_TXT.setText("MENS GROUP PO");
                            }

                        }
                    });

                    list_rate.add(new ofms_GM_OFRateList(PORYEAR_json, PORNUMB_json, GRPSRNO_json, SUPCODE_json,
                            SUPNAME_json, CTYNAME_json, ORDDATE_json, PORDISC_json, PORSPDC_json, PORPCLS_json, ORDQTY_json, ORDVAL_json, PURRATE_json,
                            SALRATE_json, PRDCODE_json, PRDNAME_json , DESCRIP_json, ORDERMU_json,PORMODE_json,SRNO_json,IMGDATA_json,MAXPUR,MINPUR));
                }

                // The adapter is created only after every element is parsed. An empty array still
                // binds an adapter with no rows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new ofms_GM_OFRateEdit(ofms_GM_OFRateEdit_Main.this,list_rate);

                        jolist.setAdapter(adapter);
                    }
                });


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(ofms_GM_OFRateEdit_Main.this, "Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            // Runs on both paths, because doInBackground catches all exceptions.
            pDialog.dismiss();
        }
    }

}
