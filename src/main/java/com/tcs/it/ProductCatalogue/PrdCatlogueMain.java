/*
 * Shows a list of design entries fetched from a SOAP web service and opens a design-detail screen
 * when a row is tapped. onCreate reads the supplier code and auth key from Var.share, checks
 * connectivity, then starts GetDesignDetails. That task calls the service on a background thread,
 * parses the returned JSON array into catModel, and binds catModel to the list through CatAdapter
 * on the UI thread. catModel is shared between the task, which clears and refills it, and the
 * click listener, which reads it by row position.
 */
package com.tcs.it.ProductCatalogue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PrdCatlogueMain extends AppCompatActivity {
    /**
     * The initial value is replaced in onCreate before the task starts, so the request uses the
     * stored "supcode" value, or an empty string when none is stored.
     */
    private String strSupCode = "545";
    private String AuthKey;

    private Context context;
    private CatAdapter CatMainAdapter;

    private ProgressDialog pDialog;

    private ListView ctListDet;
    private ArrayAdapter<CatMainModel> catAdapter;
    /**
     * The adapter is built over this same list, so the row index passed to the click listener maps
     * directly to catModel.get(i).
     */
    private ArrayList<CatMainModel> catModel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prdcatlogue);
        context = this;

        ctListDet = findViewById(R.id.ctListDet);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        //Show backarrow
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Details");

        // Get User Details
        strSupCode = Var.share.getString("supcode", "");
        AuthKey = Var.share.getString("auth_key", "");

        // Check Internet Connection
        Helper.isonline(context);
        // The connectivity result only decides which message appears; the fetch below runs either
        // way, and a failed call ends in the task's catch branch.
        if ((Helper.isonline(context)) == true) {
            Log.e("Connections : ", "Internet Connected");
        } else {
            Toast.makeText(this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Started after the preference reads, so doInBackground sees the filled strSupCode and
        // AuthKey fields.
        new GetDesignDetails().execute();

        // Reads the tapped row's code and name, then starts PrdDesignDetails with a plain intent.
        ctListDet.setOnItemClickListener((adapterView, view, i, l) -> {
            String SupCode = catModel.get(i).getSUPCODE();
            String SupName = catModel.get(i).getSUPNAME();
            Intent intent = new Intent(PrdCatlogueMain.this, PrdDesignDetails.class);
            startActivity(intent);
        });
    }

    public class GetDesignDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Selected design details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String jsonStr;
                // The request sends SGRCODE and AuthKey; the dotNet flag matches .NET-style SOAP
                // encoding, and the transport timeout of 300000 ms is five minutes.
                SoapObject request = new SoapObject("http://tempuri.org/", "PH_GETDESIGNDET");
                request.addProperty("SGRCODE", strSupCode);
                request.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://203.0.113.10:8090/CatalogueService.asmx", 300000);
                transport.call("http://tempuri.org/PH_GETDESIGNDET", envelope);
                // The reply is expected as one primitive holding JSON array text; any other reply
                // type makes the cast throw and lands in the catch branch.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("PH_GETDESIGNDET :", response.toString());
                jsonStr = response.toString();
                final JSONArray jsonArray = new JSONArray(jsonStr);
                // Clearing first keeps a repeated load from appending duplicates to the list the
                // adapter shows.
                catModel.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    CatMainModel MainItems = new CatMainModel();
                    // getString throws if any key is missing, which aborts the loop into the catch
                    // branch while rows already added stay in catModel; the ISSILK key is stored
                    // through setISSI.
                    JSONObject ctListJson = jsonArray.getJSONObject(i);
                    MainItems.setENTYEAR(ctListJson.getString("ENTYEAR"));
                    MainItems.setENTNUMB(ctListJson.getString("ENTNUMB"));
                    MainItems.setSUPCODE(ctListJson.getString("SUPCODE"));
                    MainItems.setSUPNAME(ctListJson.getString("SUPNAME"));
                    MainItems.setPORDESG(ctListJson.getString("PORDESG"));
                    MainItems.setDESPATH(ctListJson.getString("DESPATH"));
                    MainItems.setISSI(ctListJson.getString("ISSILK"));
                    MainItems.setNOOFSET(ctListJson.getString("NOOFSET"));
                    MainItems.setNOOFCLR(ctListJson.getString("NOOFCLR"));
                    MainItems.setNOOFSIZE(ctListJson.getString("NOOFSIZE"));
                    MainItems.setQUANTITY(ctListJson.getString("QUANTITY"));
                    MainItems.setPURRATE(ctListJson.getString("PURRATE"));
                    MainItems.setPRDCODE(ctListJson.getString("PRDCODE"));
                    MainItems.setGRPCODE(ctListJson.getString("GRPCODE"));
                    MainItems.setSALRATE(ctListJson.getString("SALRATE"));
                    MainItems.setPRDNAME(ctListJson.getString("PRDNAME"));
                    catModel.add(MainItems);
                }
                runOnUiThread(() -> {
                    // The check compares the raw text, so "[]" shows the toast, while text such as
                    // "[ ]" parses to zero rows yet takes the else branch and binds an empty list.
                    if (jsonStr.equalsIgnoreCase("[]")) {
                        Toast.makeText(context, "There is no Design found", Toast.LENGTH_SHORT).show();
                    } else {
                        CatMainAdapter = new CatAdapter(context, R.layout.activity_prdcatlogue, catModel);
                        ctListDet.setAdapter(CatMainAdapter);
                        pDialog.dismiss();
                    }
                });
                // Dismisses the dialog whichever branch runs above, including the empty case where
                // the UI block does not dismiss it.
                pDialog.dismiss();
            } catch (Exception e) {
                // Network, cast and JSON failures all end here; String.valueOf logs "null" when
                // the exception has no message.
                pDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(context, "Unable to load design details", Toast.LENGTH_SHORT).show());
                Log.e("PH_GETDESIGNDET", String.valueOf(e.getMessage()));
            }
            // The result is unused, since onPostExecute only calls its superclass.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
