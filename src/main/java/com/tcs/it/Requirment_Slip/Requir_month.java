/*
 * Shows the target months pending for one supplier and passes the month the user taps to the
 * requirement slip screen. onCreate picks the supplier code from shared preferences by the stored
 * type and starts GETREQSLIPMONTH. That task calls the REQSLP_TARGETMONTH SOAP operation, parses
 * the JSON array it returns into the shared model list, and binds a Month_Adapter on the UI
 * thread. Tapping a row writes that row's ptname, ptfnumb and pttnumb, plus the supplier code,
 * into the "PREF" preferences and opens RequirmentSlip, which reads them back. An empty result or
 * any exception shows a dialog whose OK button opens ReqSlp_Supplier.
 */
package com.tcs.it.Requirment_Slip;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

public class Requir_month extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Copied from the tapped row just before the preferences are written.
     */
    private String SUPCODE,TOTLDES,PTNAME,PTFNUMB,PTTNUMB;
    private ListView lstReqMonth;
    /**
     * Backing list shared by the background task and the adapter; click positions index straight
     * into it, so it must hold the same rows the adapter shows.
     */
    private ArrayList<Month_Model> model;
    private Month_Adapter adapter;
    private Context context;
    private ProgressDialog pDialog;
    /**
     * Type selects which preference key supplies the supplier code; Sgrcode is that code, sent as
     * SGRCODE and forwarded to the next screen.
     */
    private String Type,Sgrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reqslipmonth);
        context = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lstReqMonth = findViewById(R.id.reqslipMonth);
        // Var.share must already point at a preferences file here; a missing "type" key gives "",
        // which takes the else branch.
        Type = Var.share.getString("type", "");
        model = new ArrayList<>();
        // The comparison ignores case, so a stored "e" also reads the code from "rssupcode".
        if (Type.equalsIgnoreCase("E")) {
            Sgrcode = Var.share.getString("rssupcode", "");
        } else {
            Sgrcode = Var.share.getString("supcode", "");
        }
        // The fetch starts before the listener is attached, but rows can only be tapped once the
        // adapter exists, and the adapter is built only after model is filled.
        new GETREQSLIPMONTH().execute();
        lstReqMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped position in model, the same list the adapter was built from.
                PTNAME = model.get(i).getPTNAME();
                PTFNUMB = model.get(i).getPTFNUMB();
                PTTNUMB = model.get(i).getPTTNUMB();
                TOTLDES = model.get(i).getTOTLDES();
                SUPCODE = model.get(i).getSUPCODE();

                // Points the shared handle at the PREF file before writing, so RequirmentSlip
                // reads from the same file.
                Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("ptname", PTNAME);
                Var.editor.putString("ptfnumb", PTFNUMB);
                Var.editor.putString("pttnumb", PTTNUMB);
                // Saves this screen's Sgrcode, not the row's SUPCODE; RequirmentSlip sends it to
                // the service as SGRCODE.
                Var.editor.putString("rsmsupcode", Sgrcode);
                // commit writes synchronously, so the values are stored before the next activity's
                // onCreate reads them.
                Var.editor.commit();
                Intent in = new Intent(context, RequirmentSlip.class);
                startActivity(in);

            }
        });
    }


    /**
     * onPreExecute shows the progress dialog, doInBackground makes the SOAP call and parses the
     * result, posting all view work through runOnUiThread; onPostExecute adds nothing, and the
     * task returns null.
     */
    public class GETREQSLIPMONTH extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Requirement Month Loading");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // Namespace and method name must agree with the SOAPAction passed to call below,
                // or the service will not route the request.
                SoapObject request = new SoapObject("http://tempuri.org/", "REQSLP_TARGETMONTH");


                request.addProperty("SGRCODE",  Sgrcode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request the way an ASP.NET .asmx service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The timeout is in milliseconds: 300000 is five minutes before the call throws
                // and the catch shows the timeout dialog.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://172.16.0.167:8090/TCSservice.asmx", 300000);

                androidHttpTransport.call("http://tempuri.org/REQSLP_TARGETMONTH", envelope);
                // The service returns one primitive string holding a JSON array; any other
                // response shape makes the cast throw and lands in the catch.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String slipres = response.toString();
                JSONArray qryResArray = new JSONArray(slipres);
                // Clearing first stops a repeated fetch from appending duplicate rows.
                model.clear();
                Month_Model mod;
                for (int i = 0; i < qryResArray.length(); i++) {
                    mod = new Month_Model();
                    JSONObject obj = qryResArray.getJSONObject(i);
                    // getString throws if a key is missing, which aborts the loop into the catch;
                    // rows added before that point stay in model.
                    mod.setSUPCODE(obj.getString("SUPCODE"));
                    mod.setPTNAME(obj.getString("PTNAME"));
                    mod.setPTFNUMB(obj.getString("PTFNUMB"));
                    mod.setPTTNUMB(obj.getString("PTTNUMB"));
                    mod.setTOTLDES(obj.getString("TOTLDES"));
                    model.add(mod);
                }
                // Views may only be touched on the UI thread, so the adapter is created and
                // attached there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new Month_Adapter(Requir_month.this, R.layout.activity_reqslipmonth, model);
                        lstReqMonth.setAdapter(adapter);
                    }
                });
                // An empty array still gets an empty adapter bound above, then this dialog.
                if (slipres.equalsIgnoreCase("[]")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            alertDialogBuilder.setTitle("MESSAGE");
                            alertDialogBuilder.setMessage("There is No Pending Supplier.");
                            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    startActivity(new Intent(context, ReqSlp_Supplier.class));
                                    arg0.dismiss();
                                }
                            });
                            alertDialogBuilder.show();

                        }
                    });
                }
                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("REQSLP_TARGETMONTH ", String.valueOf(e.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setTitle("MESSAGE");
                        alertDialogBuilder.setMessage("Connection TimeOut. Please Try Again ");
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                startActivity(new Intent(context, ReqSlp_Supplier.class));
                                arg0.dismiss();
                            }
                        });
                        alertDialogBuilder.show();

                    }
                });
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String slipimage) {
            super.onPostExecute(slipimage);
        }
    }
}
