/*
 * Lists pending purchase orders for the supplier code, mode and group saved in the "PREF" shared
 * preferences. onCreate reads those values, sets the title and starts GETORDERDET. GETORDERDET
 * calls the OP_GETORDERDET SOAP method in the background and parses the returned JSON array into
 * OP_OrderModel items. It then sets an OP_OrderAdapter on the list on the UI thread. An empty
 * array ends with a message whose Ok opens OP_SupplierDetails. Any exception ends with a timeout
 * message whose Ok opens OP_OrderSummary. Both dialog posts first check the destroyed flag.
 */
package com.tcs.it.ZF_OrderDetail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Globals;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class OP_OrderDetails extends AppCompatActivity {
    private ListView LVORDDET;
    private Context context;
    private ArrayList<OP_OrderModel> orderModels;
    private OP_OrderAdapter orderAdapter;
    private ProgressDialog pDialog;
    private String TYPSUPCODE, STRTYPE,GRPCODE;
    /**
     * Set in onDestroy. The UI-thread dialog posts check it so they never build an AlertDialog on
     * a finished activity.
     */
    private boolean destroyed;

    public static Globals global = new Globals();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oporderdet);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LVORDDET = findViewById(R.id.lvOrderDet);

        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Each key defaults to "", so missing preferences send empty strings to the service.
        TYPSUPCODE = Var.share.getString("op_supcode", "");
        STRTYPE = Var.share.getString("op_type", "");
        String GETTITLE = Var.share.getString("suptype", "");
        GRPCODE = Var.share.getString("op_group","");


        context = OP_OrderDetails.this;
        orderModels = new ArrayList<OP_OrderModel>();

        getSupportActionBar().setTitle("Pending Order Details - " + GETTITLE);

        // Started last, so the fields read above are set before the background work uses them.
        new GETORDERDET().execute();
    }

    private String loadJSONFromAsset(String fname) {
        String json = null;
        try {
            InputStream is = getAssets().open(fname + ".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public class GETORDERDET extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
                // Kept in a field so the success path, the failure path and onDestroy can each
                // dismiss it.
                pDialog = Helper.showProgressDialog(context, "Purchase Order Details Loading....");
        }

        @Override
        protected String doInBackground(String... params) {
            String strRes;
            try {
                // Parsed into the transport's timeout, which ksoap2 takes in milliseconds: 3000000
                // ms is 50 minutes.
                String timeout = "3000000";
                String METHOD_NAME = "OP_GETORDERDET";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase.example/PurchaseService.asmx";
                String SOAP_ACTION = "http://tempuri.org/OP_GETORDERDET";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", TYPSUPCODE);
                request.addProperty("MODE", STRTYPE);
                request.addProperty("SECGROUP",GRPCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 encode the request in the style an ASP.NET web service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, Integer.parseInt(timeout));
                httpTransport.call(SOAP_ACTION, envelope);
                // The service is expected to return the JSON array as one string. Any other
                // response type throws ClassCastException, which the catch below reports as a
                // connection timeout.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                strRes = response.toString();
                // Text that is not a JSON array throws JSONException, which also ends in the
                // catch.
                JSONArray json = new JSONArray(strRes);

                // Cleared so the list is rebuilt, not extended, on each load.
                orderModels.clear();
                for(int ArrayIndex = 0; ArrayIndex < json.length(); ArrayIndex++) {
                    JSONObject ArrayItems = json.getJSONObject(ArrayIndex);
                    OP_OrderModel currItem = new OP_OrderModel();

                    // getString throws on any missing key, so one incomplete record aborts the
                    // whole load into the catch, and no adapter is set.
                    currItem.setPoyear(ArrayItems.getString("PORYEAR"));
                    currItem.setPonumb(ArrayItems.getString("PORNUMB"));
                    currItem.setOrddate(ArrayItems.getString("ORDDATE"));
                    currItem.setPomode(ArrayItems.getString("POMODE"));
                    currItem.setSupname(ArrayItems.getString("SUPNAME"));
                    currItem.setFromdate(ArrayItems.getString("FRMDATE"));
                    currItem.setTodate(ArrayItems.getString("TODATE"));
                    currItem.setFab_fromdate(ArrayItems.getString("FAB_FDATE"));
                    currItem.setFab_todate(ArrayItems.getString("FAB_TDATE"));
                    currItem.setOrderqty(ArrayItems.getString("OrderQty"));
                    currItem.setOrdval(ArrayItems.getString("ORDERVAL"));
                    currItem.setSplitqty(ArrayItems.getString("Splitqty"));
                    currItem.setSplitval(ArrayItems.getString("Splitval"));
                    currItem.setNotspltqty(ArrayItems.getString("NotSplitqty"));
                    currItem.setNotsplitval(ArrayItems.getString("NotSplitval"));
                    currItem.setRecqty(ArrayItems.getString("Recqty"));
                    currItem.setRecval(ArrayItems.getString("Recval"));
                    currItem.setSplitpenqty(ArrayItems.getString("SplitPenqty"));
                    currItem.setSplitpenval(ArrayItems.getString("SplitPenval"));

                    orderModels.add(currItem);
                }

                // Posted after the loop so the adapter is built over the finished list. The
                // ListView may only be touched on the UI thread.
                runOnUiThread(() -> {
                    orderAdapter = new OP_OrderAdapter(OP_OrderDetails.this, R.layout.activity_oporderdet, orderModels);
                    LVORDDET.setAdapter(orderAdapter);
                    pDialog.dismiss();
                });

                // An exact "[]" means no orders. The empty adapter is still set before the alert
                // appears.
                if (strRes.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        if (destroyed) return;
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("MESSAGE");
                        alert.setMessage("There is No Order Pending for this Supplier.");
                        alert.setPositiveButton("Ok", (dialog, which) -> {
                            // Opens the supplier screen without finishing this activity, so this
                            // activity stays in the back stack.
                            startActivity(new Intent(context, OP_SupplierDetails.class));
                            dialog.dismiss();
                        });
                        alert.show();
                    });
                }
            } catch (Exception ex) {
                // String.valueOf turns a null exception message into the text "null".
                Log.e("", String.valueOf(ex.getMessage()));
                runOnUiThread(() -> {
                    if (destroyed) return;
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("MESSAGE");
                    alert.setMessage("Connection timeout. Please Try Again ");
                    alert.setPositiveButton("Ok", (dialog, which) -> {
                        startActivity(new Intent(context, OP_OrderSummary.class));
                        dialog.dismiss();
                    });
                    alert.show();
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

    @Override
    protected void onDestroy() {
        // Set before the dialog is dismissed, so any dialog post still queued returns early
        // instead of showing.
        destroyed = true;
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling finishes this activity, and the supplier screen is then opened
        // in its place.
        startActivity(new Intent(context, OP_SupplierDetails.class));
    }
}
