/*
 * Shows the purchase orders for the supplier chosen on the previous screen. onCreate reads two
 * codes from shared preferences and starts GetPODetail. GetPODetail calls the POR_GETPOLIST SOAP
 * operation off the main thread, turns the JSON array reply into POA_POModel rows and attaches a
 * new POA_POAdapter to the RecyclerView on the UI thread. An empty reply sends the user to the
 * navigation menu, and any failure shows a retry message.
 */
package com.tcs.it.PO_Acknowledge;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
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

public class POA_PoDetails extends AppCompatActivity {

    private ProgressDialog pDialog;
    private Context context;
    private RecyclerView rcyPoList;
    private String strSupCode;
    private String EmpSrNo;
    private POA_POAdapter adapter;

    /**
     * Rebuilt in onCreate and cleared before each fill, so it only holds the rows of the latest
     * reply.
     */
    private List<POA_POModel> model = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poadetails);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        rcyPoList = (RecyclerView) findViewById(R.id.rcyPoList);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        model = new ArrayList<>();
        context = this;

        // Written by POA_SupplierDet when a supplier row is tapped; if nothing was stored, the
        // empty default is sent to the service unchanged.
        strSupCode = Var.share.getString("poasupcode", "");
        // The value stored under supcode is what goes out as the Empsrno parameter.
        EmpSrNo = Var.share.getString("supcode", "");
        rcyPoList.setLayoutManager(new LinearLayoutManager(this));
        new GetPODetail().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen, then a new POA_SupplierDet is started, so its
        // supplier list is fetched again.
        startActivity(new Intent(context, POA_SupplierDet.class));
        finish();
    }

    public class GetPODetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in a field because doInBackground, not onPostExecute, closes it on both the
            // success and the failure path.
            pDialog = Helper.showProgressDialog(context, "Supplier Details Loading..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "POR_GETPOLIST");
                soapObject.addProperty("SupCode", strSupCode);
                soapObject.addProperty("Empsrno", EmpSrNo);

                SoapSerializationEnvelope envelope = new
                        SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);

                // The second argument is a timeout in milliseconds: 300000 ms, or five minutes,
                // before the call throws into the catch block.
                HttpTransportSE httpTransportSE = new HttpTransportSE("http://soap-service.example/Service.asmx", 300000);

                httpTransportSE.call("http://tempuri.org/POR_GETPOLIST", envelope);
                // A reply that is not a single primitive makes this cast throw, and that lands in
                // the catch block just like a network error.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String jResponse = response.toString();
                JSONArray jArray = new JSONArray(jResponse);
                model.clear();
                for (int i = 0; i <= jArray.length() - 1; i++) {
                    POA_POModel pojo = new POA_POModel();
                    JSONObject jObj = jArray.getJSONObject(i);
                    // getString throws when a key is missing, so one incomplete record aborts the
                    // whole list and shows the timeout message.
                    pojo.setPONumb(jObj.getString("PORNUMB"));
                    pojo.setPOYear(jObj.getString("PORYEAR"));
                    pojo.setPODate(jObj.getString("PORDATE"));
                    pojo.setSupCode(jObj.getString("SUPCODE"));
                    pojo.setSupName(jObj.getString("SUPNAME"));
                    pojo.setDueDate(jObj.getString("PORDEDT"));
                    pojo.setQty(jObj.getString("QTY"));
                    pojo.setVal(jObj.getString("VAL"));

                    pojo.setAcksrno(jObj.getString("ACKSRNO"));
                    pojo.setAckstat(jObj.getString("ACKSTAT"));
                    pojo.setEmpRoll(jObj.getString("EMPROLL"));

                    model.add(pojo);

                }
                // The RecyclerView may only be touched on the UI thread, so the adapter is built
                // and attached there.
                runOnUiThread(() -> {
                    adapter = new POA_POAdapter(POA_PoDetails.this, model);
                    rcyPoList.setAdapter(adapter);

                });

                // Only the exact text "[]" counts as empty, and by this point the adapter has
                // already been attached with no rows.
                if (jResponse.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("MESSAGE");
                        builder.setMessage("There is no pending order.");
                        builder.setPositiveButton("Ok", (di, which) -> {
                            // Unlike the error dialog, this one leaves the screen: it opens the
                            // navigation menu and finishes this activity.
                            startActivity(new Intent(context, NavigationMenu.class));
                            di.dismiss();
                            finish();
                        });
                        builder.show();
                    });
                }
                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("REQSLP_GETSUPPLIER ", String.valueOf(e.getMessage()), e);
                runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("MESSAGE");
                    builder.setMessage("Connection TimeOut. Please Try Again ");
                    builder.setPositiveButton("Ok", (di, which) -> {
                        di.dismiss();
                    });
                    builder.show();
                });
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
