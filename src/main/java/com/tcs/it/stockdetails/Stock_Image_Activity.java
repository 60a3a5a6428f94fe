/*
 * Shows the stock items that match one supplier, section and rate range at one branch. onCreate
 * reads the branch from the launching intent and the other four filters from the PREF shared
 * preferences, then starts GET_IMAGELIST. That task calls the APP_STK_GETIMAGE SOAP method off the
 * UI thread and parses the returned JSON array into stk_image_listActivity rows in
 * stkimagerecords. It then posts to the UI thread either an "Empty" toast or a new
 * stk_image_Adapter bound to the list, and any failure in the call or the parse shows an error
 * toast instead.
 */
package com.tcs.it.stockdetails;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Var;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The items in stock (photo, MRP, stock date, days, location) for the supplier, section and rate
 * range picked in stocksectionView (prefs stk_supcode, stk_seccode, stk_frate, stk_trate) at the
 * branch given in the extra "stockbrncode". The rows come from the SOAP method APP_STK_GETIMAGE.
 */
public class Stock_Image_Activity extends AppCompatActivity {

    /**
     * Built only after a non-empty response, so it stays null until then.
     */
    stk_image_Adapter stkimageadapter;
    Toolbar toolbar;
    /**
     * GET_IMAGELIST fills this on its worker thread, and the UI thread then hands it to the
     * adapter.
     */
    ArrayList<stk_image_listActivity> stkimagerecords = new ArrayList<>();
    ListView stkimagelist;
    /**
     * These are sent as the BRNCODE, CODE, SECCODE, FRATE and TRATE request properties. A missing
     * extra leaves brncode null, and a missing pref gives an empty string.
     */
    String brncode,supcode,seccode,fromrate,torate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_image);
        Intent intent = getIntent();
        brncode = intent.getStringExtra("stockbrncode");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Stock Items");
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        stkimagelist = findViewById(R.id.stkimagelist);
        // The filters saved by the earlier screen, each defaulting to an empty string when unset.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("stk_supcode", "");
        seccode = Var.share.getString("stk_seccode", "");
        fromrate = Var.share.getString("stk_frate", "");
        torate = Var.share.getString("stk_trate", "");

        // Started only after all five filter fields are set, because the task reads those fields
        // directly.
        new GET_IMAGELIST().execute();
    }

    public class GET_IMAGELIST extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            SoapObject request = new SoapObject("http://tempuri.org/", "APP_STK_GETIMAGE");
            request.addProperty("CODE", supcode);
            request.addProperty("SECCODE", seccode);
            request.addProperty("BRNCODE", brncode);
            request.addProperty("FRATE", fromrate);
            request.addProperty("TRATE", torate);

            // With dotNet set, ksoap2 writes the request in the form an ASMX service expects.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // The timeout is 300000 ms, which is five minutes.
            HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/StockService.asmx", 300000);
            try {
                ht.call("http://tempuri.org/APP_STK_GETIMAGE", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();//response is a JSON array string
                Log.i("IMAGE Res", response.toString());
                String j = response.toString();

                JSONArray jsonArray = new JSONArray(j);
                // Cleared first so a second run of the task does not append to the old rows.
                stkimagerecords.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    // getString throws if any of the thirteen keys is missing from an element.
                    // That ends the loop and leads to the catch and its error toast.
                    stkimagerecords.add(new stk_image_listActivity(o.getString("BRNCODE"), o.getString("SUPCODE"),
                            o.getString("PRDCODE"), o.getString("DESIGN"), o.getString("SIZ"), o.getString("NETRATE"),
                            o.getString("MRP"), o.getString("ITMCODE"), o.getString("CNT"), o.getString("PRDNAME"),
                            o.getString("NICADDR"), o.getString("ITMUSRD"), o.getString("FTPPATH")));
                }
                // Views may only be touched on the UI thread, so the outcome is posted there.
                runOnUiThread(() -> {
                    if (stkimagerecords.isEmpty()) {
                        Toast.makeText(Stock_Image_Activity.this, "Empty", Toast.LENGTH_SHORT).show();
                    } else {
                        stkimageadapter = new stk_image_Adapter(Stock_Image_Activity.this, stkimagerecords);
                        stkimagelist.setAdapter(stkimageadapter);
                    }
                });
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(Stock_Image_Activity.this, "Unable to load stock items", Toast.LENGTH_SHORT).show());
            }
            // No onPostExecute is defined, so this null result goes unused.
            return null;
        }
    }
}
