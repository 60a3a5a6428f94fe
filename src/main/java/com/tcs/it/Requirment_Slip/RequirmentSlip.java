/*
 * Lists the products pending for one supplier and target range, chosen on the month screen.
 * onCreate reads the supplier code and the from and to values that Requir_month saved under
 * rsmsupcode, ptfnumb and pttnumb, then runs GetRequirmentDet on the thread-pool executor. The
 * task sends them to the REQSLP_GETPRDCT SOAP operation as SGRCODE, FTAR and TTAR. It turns each
 * JSON object into a Requirment_Model appended to requirment, then binds a RequirementAdapter on
 * the UI thread and dismisses the progress dialog there. An empty result or any failure shows a
 * dialog whose OK button returns to Requir_month.
 */
package com.tcs.it.Requirment_Slip;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;
import com.tcs.it.utils.Var;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RequirmentSlip extends AppCompatActivity {
private Requirment_Model reqmodel;
private String PTFNUMB,PTTNUMB,SGRCODE;
private RecyclerView REQLIST;
private ProgressDialog pDialog;
private RequirementAdapter requirementAdapter;
/**
 * Filled by the background task and handed by reference to the adapter, which keeps and reads the
 * same list.
 */
private List<Requirment_Model> requirment = new ArrayList<>();
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirslip);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Missing keys give "", which is sent to the service unchanged.
        SGRCODE = Var.share.getString("rsmsupcode", "");
        PTFNUMB = Var.share.getString("ptfnumb", "");
        PTTNUMB = Var.share.getString("pttnumb", "");
        REQLIST = findViewById(R.id.reqslip);
        REQLIST.setLayoutManager(new LinearLayoutManager(this));
        // A fresh list per onCreate, so each instance of this screen starts with no rows.
        requirment = new ArrayList<>();
        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of waiting behind other
        // AsyncTasks on the default serial executor.
        new GetRequirmentDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
    /**
     * Reads assets/<filen>.json into one string, sizing the buffer from available() and decoding
     * as UTF-8; returns null on an IOException.
     */
    private String loadJSONFromAsset(String filen) {
        String json = null;
        try {
            InputStream is = getAssets().open(filen+".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;

    }

    public class GetRequirmentDet extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so it stays up until it is dismissed after binding or on failure.
            pDialog = new ProgressDialog(RequirmentSlip.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Please Wait");
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "REQSLP_GETPRDCT");

                // Property names must match the service's parameter names; SGRCODE, FTAR and TTAR
                // carry the values loaded in onCreate.
                request.addProperty("SGRCODE",SGRCODE);
                request.addProperty("FTAR",PTFNUMB);
                request.addProperty("TTAR",PTTNUMB);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://172.16.0.167:8090/TCSservice.asmx", 300000);

                androidHttpTransport.call("http://tempuri.org/REQSLP_GETPRDCT", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String strres = response.toString();
                // The response is one string holding a JSON array of product objects.
                JSONArray qryResArray = new JSONArray(strres);
                    // Rows are appended without clearing; the list starts empty from onCreate.
                    for(int i = 0;i < qryResArray.length();i++){
                        JSONObject jsonObject = qryResArray.getJSONObject(i);

                        Requirment_Model requirment_model = new Requirment_Model();
                        // getString throws on any missing key, which abandons the loop and goes to
                        // the catch.
                        requirment_model.setPRDCODE(jsonObject.getString("PRDCODE"));
                        requirment_model.setPRDNAME(jsonObject.getString("PRDNAME"));
                        requirment_model.setGRPNAME(jsonObject.getString("GRPNAME"));
                        requirment_model.setFRATE(jsonObject.getString("FRATE"));
                        requirment_model.setTRATE(jsonObject.getString("TRATE"));
                        requirment_model.setPRATE(jsonObject.getString("PRATE"));
                        requirment_model.setNOFCLR(jsonObject.getString("NOFCLR"));
                        requirment_model.setTOTLDES(jsonObject.getString("TOTLDES"));
                        requirment.add(requirment_model);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            requirementAdapter = new RequirementAdapter(RequirmentSlip.this,requirment);
                            REQLIST.setAdapter(requirementAdapter);
                            // On success the progress dialog is dismissed only here, after the
                            // adapter is attached.
                            pDialog.dismiss();
                        }
                    });
                // An empty array still binds an empty adapter, then shows this dialog leading back
                // to the month screen.
                if (strres.equalsIgnoreCase("[]")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RequirmentSlip.this);
                            alertDialogBuilder.setTitle("MESSAGE");
                            alertDialogBuilder.setMessage("There is No Pending Supplier.");
                            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    startActivity(new Intent(RequirmentSlip.this, Requir_month.class));
                                    arg0.dismiss();
                                }
                            });
                            alertDialogBuilder.show();

                        }
                    });
                }
            } catch (Exception e) {
                // Any failure, including a bad response shape or a missing JSON key, gets the
                // connection message.
                Log.e("^^^^^^^","Error: "+ e.getMessage());
                pDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RequirmentSlip.this);
                        alertDialogBuilder.setTitle("MESSAGE");
                        alertDialogBuilder.setMessage("Connection TimeOut. Please Try Again ");
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                startActivity(new Intent(RequirmentSlip.this, Requir_month.class));
                                arg0.dismiss();
                            }
                        });
                        alertDialogBuilder.show();

                    }
                });
                pDialog.dismiss();
            }
            // The result is ignored; onPostExecute only calls super.
            return null;
        }

        @Override
        protected void onPostExecute(String slipimage) {
            super.onPostExecute(slipimage);
        }
    }

}
