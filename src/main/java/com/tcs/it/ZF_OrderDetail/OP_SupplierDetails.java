/*
 * Shows a searchable list of suppliers fetched from a SOAP web service and opens OP_OrderDetails
 * for the one tapped. onCreate reads the type and group from the "PREF" preferences and starts
 * GETOPSUPPLIER. That task calls OP_GETSUPPLIERDET with them, parses the JSON array reply into
 * supModels and binds it to the list through OP_SupAdapter on the UI thread. A tap stores the
 * supplier code in Globals and the preferences before opening the next screen. Search text reaches
 * the adapter's filter only once the adapter exists, and back navigation and errors lead to
 * OP_OrderSummary.
 */
package com.tcs.it.ZF_OrderDetail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Globals;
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

public class OP_SupplierDetails extends AppCompatActivity {
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Read once in onCreate from "op_type" and "op_group" and sent as the TYPE and SECGROUP
     * request properties; a missing key gives an empty string.
     */
    private String STRTYPE, GRPCODE;
    public static Globals global = new Globals();
    /**
     * Created empty in onCreate, cleared and refilled by GETOPSUPPLIER, then handed to
     * OP_SupAdapter; the click listener indexes it by row position.
     */
    private ArrayList<OP_SupModel> supModels;
    private OP_SupAdapter supAdapter;
    private ListView LVSUPP;
    private String STRSUPCODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opsupplier);
        LVSUPP = findViewById(R.id.opSupplier);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        STRTYPE = Var.share.getString("op_type", "");
        GRPCODE = Var.share.getString("op_group", "");
        // Used only for the action bar title.
        String title = Var.share.getString("suptype", "");

        supModels = new ArrayList<>();
        // No adapter is set until the task posts one, so the list shows no rows and no tap can
        // index supModels before it is filled.
        new GETOPSUPPLIER().execute();
        getSupportActionBar().setTitle("Supplier List - " + title);
        LVSUPP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                STRSUPCODE = supModels.get(position).getSupcode();
                // The code is kept both in Globals and in the "op_supcode" preference, and commit
                // writes it synchronously, so the value is stored before OP_OrderDetails starts.
                global.setOP_SUPCODE(STRSUPCODE);
                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("op_supcode", STRSUPCODE);
                Var.editor.commit();
                Intent go = new Intent(context, OP_OrderDetails.class);
                startActivity(go);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search_id).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Before the reply arrives supAdapter is null, so early queries are ignored;
                // returning false leaves the SearchView's default handling in place.
                if (supAdapter != null) supAdapter.getFilter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (supAdapter != null) supAdapter.getFilter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen, and OP_OrderSummary is then started
        // explicitly.
        startActivity(new Intent(context, OP_OrderSummary.class));
    }

    public class GETOPSUPPLIER extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the network call and dismissed either in the success
            // runnable or in the catch block.
            progressDialog = Helper.showProgressDialog(context, "Supplier Details Loading..");
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                String NAMESPACE = "http://tempuri.org/";
                String url = "http://purchase-service.example/TCSservice.asmx";
                String METHOD_NAME = "OP_GETSUPPLIERDET";
                String SOAP_ACTION = "http://tempuri.org/OP_GETSUPPLIERDET";
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE", STRTYPE);
                Request.addProperty("SECGROUP", GRPCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 serialize the request the way an ASMX service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                // The timeout is in milliseconds: 300000 ms is five minutes before the call fails
                // into the catch block.
                HttpTransportSE httpTransportSE = new HttpTransportSE(url, 300000);
                httpTransportSE.call(SOAP_ACTION, envelope);
                // The reply is expected as one primitive holding JSON array text; any other shape
                // fails the cast and lands in the catch block.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String _jsonResult = response.toString();
                JSONArray jsonArray = new JSONArray(_jsonResult);
                // Clearing first means a rerun replaces the rows instead of appending duplicates.
                supModels.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    OP_SupModel model = new OP_SupModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    model.setSupcode(jsonObject.getString("SUPCODE"));
                    model.setSupname(jsonObject.getString("SUPNAME"));
                    model.setCtyname(jsonObject.getString("CTYNAME"));
                    // getInt throws if the key is missing or not numeric, which aborts the whole
                    // parse and shows the catch block's dialog.
                    model.setOrdqty(jsonObject.getInt("ORDERQTY"));
                    model.setOrdval(jsonObject.getString("ORDERVAL"));
                    model.setPocount(jsonObject.getInt("POCOUNT"));
                    supModels.add(model);
                }
                // Posted only after the full list is built, so the adapter never sees a
                // half-filled list.
                runOnUiThread(() -> {
                    supAdapter = new OP_SupAdapter(supModels, OP_SupplierDetails.this);
                    LVSUPP.setAdapter(supAdapter);
                    progressDialog.dismiss();
                });

                // No suppliers returned: tell the user and go back to the summary
                if (_jsonResult.equalsIgnoreCase("[]")) {
                    // The adapter has already been set with the empty list, so this dialog appears
                    // over an empty list; "Ok" starts OP_OrderSummary without finishing this
                    // activity.
                    runOnUiThread(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("MESSAGE");
                        builder.setMessage("There is No Pending Supplier.");
                        builder.setPositiveButton("Ok", (dialog, which) -> {
                            Intent intent = new Intent(context, OP_OrderSummary.class);
                            startActivity(intent);
                            dialog.dismiss();
                        });
                        builder.show();
                    });
                }
            } catch (Exception e) {
                // Network, cast and JSON errors all end here and all show the same timeout
                // message; String.valueOf keeps a null message from throwing.
                Log.e("OP_GETSUPPLIERDET", String.valueOf(e.getMessage()), e);
                runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("MESSAGE");
                    builder.setMessage("Connection TimeOut. Please Try Again ");
                    builder.setPositiveButton("Ok", (dialog, which) -> {
                        Intent intent = new Intent(context, OP_OrderSummary.class);
                        startActivity(intent);
                        dialog.dismiss();
                    });
                    builder.show();
                });
                progressDialog.dismiss();
            }
            // The result is always null and onPostExecute adds nothing, because all UI updates go
            // through runOnUiThread inside doInBackground.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
