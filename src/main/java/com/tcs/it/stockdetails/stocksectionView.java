/*
 * Lists the stock sections of one branch, with the branch taken from the launching intent and the
 * supplier code from the "PREF" shared preferences. GET_SECTIONLIST calls the SOAP method
 * APP_STK_GETSECTION off the main thread, parses the returned JSON array into section models and,
 * back on the UI thread, replaces the shared record list and attaches a new adapter over it.
 * Tapping a row writes that row's supplier, section, rate range and branch into the same
 * preferences and opens Stock_Image_Activity. The back button and the toolbar's up arrow both open
 * StockmainActivity.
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

public class stocksectionView extends AppCompatActivity {

    stocksectionListmodel stocksection;
    stocksectionAdapter stocksectionadapter;
    Toolbar toolbar;
    /**
     * Shared by the load task and the click listener; it is only changed on the UI thread and is
     * the same list the adapter wraps, so a clicked position indexes the matching record.
     */
    ArrayList<stocksectionListmodel> stocksectionrecords;
    ListView stocksectionlist;
    String supcode,branchname,brncode,str_supcode,str_seccode,str_fromrate,str_torate,str_brncode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stocksection);
        Intent intent = getIntent();
        // Null when the extra is absent, which would send a null BRNCODE to the service; a missing
        // branchname makes the title read "Stock View - null".
        brncode = intent.getStringExtra("brncode");
        branchname = intent.getStringExtra("branchname");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Stock View - "+branchname);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        stocksectionrecords = new ArrayList<>();
        stocksectionlist =findViewById(R.id.stocksectionlist);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Falls back to an empty supplier code when nothing has been saved yet.
        supcode = Var.share.getString("stk_supcode", "");

        // Unlike onBackPressed, this starts StockmainActivity without finishing, leaving this
        // screen on the back stack.
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent1 = new Intent(this, StockmainActivity.class);
            startActivity(intent1);

        });

        // The list stays empty until the task posts its results, so no row can be clicked before
        // the records exist.
        new GET_SECTIONLIST().execute();

        stocksectionlist.setOnItemClickListener((adapterView, view, i, l) -> {

            str_supcode=stocksectionrecords.get(i).getSuppcode();
            str_brncode=stocksectionrecords.get(i).getBranchcode();
            str_fromrate=stocksectionrecords.get(i).getFromrate();
            str_torate=stocksectionrecords.get(i).getTorate();
            str_seccode=stocksectionrecords.get(i).getSecctioncode();

            Var.share = getSharedPreferences("PREF", MODE_PRIVATE); // 0 - for private mode
            Var.editor = Var.share.edit();
            Var.editor.putString("stk_supcode",str_supcode);
            Var.editor.putString("stk_seccode", str_seccode);
            Var.editor.putString("stk_frate",str_fromrate);
            Var.editor.putString("stk_trate", str_torate);
            Var.editor.putString("stk_brncode", str_brncode);
            // commit writes synchronously, so the values are stored before the next activity is
            // started.
            Var.editor.commit();

            Intent i1 = new Intent(this, Stock_Image_Activity.class);
            i1.putExtra("stockbrncode", str_brncode);
            startActivity(i1);


        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, StockmainActivity.class);
        startActivity(intent);
        // Finishing here removes this screen so it is not returned to from StockmainActivity.
        finish();

    }




    /**
     * Takes no parameters and returns null; all work happens in doInBackground, and UI changes are
     * posted with runOnUiThread rather than done in onPostExecute.
     */
    public class GET_SECTIONLIST extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            SoapObject request = new SoapObject("http://tempuri.org/", "APP_STK_GETSECTION");
            request.addProperty("CODE", supcode);
            request.addProperty("BRNCODE", brncode);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Sets ksoap2 to encode the request in the form ASP.NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // The timeout is 300000 ms, i.e. five minutes, before the call fails into the catch
            // below.
            HttpTransportSE ht = new HttpTransportSE("http://purchaseapp.example/Service.asmx", 300000);
            try {
                ht.call("http://tempuri.org/APP_STK_GETSECTION", envelope);
                // If the service answers with anything other than a primitive, this cast throws
                // and the catch shows the failure toast.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();//response is a JSON array string
                Log.i("SECTION Res", response.toString());
                String j = response.toString();

                JSONArray jsonArray = new JSONArray(j);
                ArrayList<stocksectionListmodel> records = new ArrayList<>();
                // getString throws if any key is missing, so one bad row aborts the whole load;
                // rows are collected in a local list so the shown list changes only once, all at
                // once.
                for (int i = 0; i < jsonArray.length(); i++) {
                    stocksectionListmodel objItem = new stocksectionListmodel();
                    JSONObject finalObject = jsonArray.getJSONObject(i);
                    objItem.setSuppcode(finalObject.getString("SUPCODE"));
                    objItem.setSecctioncode(finalObject.getString("SECCODE"));
                    objItem.setBranchcode(finalObject.getString("BRNCODE"));
                    objItem.setSectname(finalObject.getString("SECNAME"));
                    objItem.setFromrate(finalObject.getString("FRATE"));
                    objItem.setTorate(finalObject.getString("TRATE"));
                    objItem.setB90(finalObject.getString("B90"));
                    objItem.setA90(finalObject.getString("A90"));
                    records.add(objItem);
                }
                // Each load clears and refills the shared list and installs a fresh adapter over
                // it.
                runOnUiThread(() -> {
                    stocksectionrecords.clear();
                    stocksectionrecords.addAll(records);
                    stocksectionadapter = new stocksectionAdapter(stocksectionView.this, stocksectionrecords);
                    stocksectionlist.setAdapter(stocksectionadapter);
                });
                // Matches only the exact text "[]", in which case the list is emptied and a short
                // "Empty" toast is shown.
                if (j.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> Toast.makeText(stocksectionView.this, "Empty", Toast.LENGTH_SHORT).show());
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(stocksectionView.this, "Unable to load sections", Toast.LENGTH_SHORT).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

}
