/*
 * Lists the sales of one supplier grouped by section and rate range, and opens the product view
 * for a tapped row. onCreate reads the supplier code from the stk_supcode preference and starts
 * GET_SALESECTION. That task calls the SOAP method APP_STK_GETSALESECTION on a background thread,
 * fills the shared record list from the JSON reply, and hands the list to the adapter on the UI
 * thread. The click handler reads the same list by position.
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
import com.tcs.it.menus.NavigationMenu;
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
 * Sales per section and rate range of the supplier chosen in the stock view (pref stk_supcode),
 * from the SOAP method APP_STK_GETSALESECTION. Tapping a row opens salessectionView with its
 * products.
 */
public class SalesmainActivity extends AppCompatActivity {

    salesectionAdapter salesectionadapter;
    Toolbar toolbar;
    /**
     * The adapter and the click handler both read this list, so a row's position is its index
     * here.
     */
    ArrayList<salessectionListmodel> salessectionrecords = new ArrayList<>();
    ListView salessectionlist;
    String supcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesmain);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Sales View");
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        salessectionlist = findViewById(R.id.salessectionlist);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // An empty string is sent if the preference was never set.
        supcode = Var.share.getString("stk_supcode", "");

        new GET_SALESECTION().execute();

        // Passes the row's product serial, section code and rate range, plus the supplier code,
        // then finishes this screen.
        salessectionlist.setOnItemClickListener((adapterView, view, i, l) -> {
            salessectionListmodel secitm = salessectionrecords.get(i);
            Intent sales = new Intent(this, salessectionView.class);
            sales.putExtra("supcode", supcode);
            sales.putExtra("productsrno", secitm.getPrdsrno());
            sales.putExtra("sectioncode", secitm.getSecctioncode());
            sales.putExtra("fromrate", secitm.getFromrate());
            sales.putExtra("torate", secitm.getTorate());
            startActivity(sales);
            finish();
        });
    }

    /**
     * Back, including the toolbar arrow, opens the navigation menu instead of returning to the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }

    public class GET_SALESECTION extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            // The only parameter is CODE, the supplier code.
            SoapObject request = new SoapObject("http://tempuri.org/", "APP_STK_GETSALESECTION");
            request.addProperty("CODE", supcode);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // The timeout is 300000 ms, or five minutes, ten times the one used by the service
            // request calls.
            HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/StockService.asmx", 300000);
            try {
                ht.call("http://tempuri.org/APP_STK_GETSALESECTION", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();//response is a JSON array string
                Log.i("SALESECTION Res", response.toString());
                String j = response.toString();

                JSONArray jsonArray = new JSONArray(j);
                // Cleared before filling so a repeat load does not double the rows. Each object
                // must carry PRDSRNO, SECCODE, SECNAME, FRATE, TRATE and SALQTY, and a missing key
                // sends the whole load to the catch.
                salessectionrecords.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    salessectionListmodel objItem = new salessectionListmodel();
                    JSONObject finalObject = jsonArray.getJSONObject(i);
                    objItem.setPrdsrno(finalObject.getString("PRDSRNO"));
                    objItem.setSecctioncode(finalObject.getString("SECCODE"));
                    objItem.setSectname(finalObject.getString("SECNAME"));
                    objItem.setFromrate(finalObject.getString("FRATE"));
                    objItem.setTorate(finalObject.getString("TRATE"));
                    objItem.setSalqty(finalObject.getString("SALQTY"));
                    salessectionrecords.add(objItem);
                }
                // An empty reply shows "Empty" and leaves the list without an adapter, so there
                // are no rows to tap.
                runOnUiThread(() -> {
                    if (salessectionrecords.isEmpty()) {
                        Toast.makeText(SalesmainActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                    } else {
                        salesectionadapter = new salesectionAdapter(SalesmainActivity.this, salessectionrecords);
                        salessectionlist.setAdapter(salesectionadapter);
                    }
                });
            } catch (Exception e) {
                // Network, cast and JSON errors all end here with one generic toast.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(SalesmainActivity.this, "Unable to load sales data", Toast.LENGTH_SHORT).show());
            }
            return null;
        }
    }
}
