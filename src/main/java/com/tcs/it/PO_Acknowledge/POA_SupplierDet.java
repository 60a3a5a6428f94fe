/*
 * Lists suppliers for the code stored under supcode and, when the checkbox is ticked, switches the
 * same ListView to a waiting list. Two AsyncTasks share this screen's fields. GetSupplierList
 * calls POR_GETSUPPLIER and fills model for a ReqSlp_Adapter, and GetWaitingDetails calls
 * POA_WaitingList and fills WaitModel for a WaitingAdapter. Each task attaches its adapter on the
 * UI thread. The flag field records which list is showing, so a tap on a supplier row stores its
 * code under poasupcode and opens POA_PoDetails, while taps on waiting rows do nothing.
 */
package com.tcs.it.PO_Acknowledge;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.Requirment_Slip.RS_SupplierModel;
import com.tcs.it.Requirment_Slip.ReqSlp_Adapter;
import com.tcs.it.menus.NavigationMenu;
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

public class POA_SupplierDet extends AppCompatActivity {


    private ProgressDialog pDialog;
    private ListView SupplierList;
    private String EmpSrNo;
    private Context context;
    private ReqSlp_Adapter reqSlpAdapter;
    private ArrayList<RS_SupplierModel> model = new ArrayList<>();
    private CheckBox chkWaitDet;

    private WaitingAdapter waitAdapter;
    private ArrayList<WaitingModel> WaitModel = new ArrayList<>();
    /**
     * 0 while the supplier list is active and taps open order details; 1 while the waiting list is
     * active and taps are ignored, because positions then index WaitModel, not model.
     */
    private int flag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posupplier);

        SupplierList = (ListView) findViewById(R.id.SupplierList);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        EmpSrNo = Var.share.getString("supcode", "");
        chkWaitDet=(CheckBox)findViewById(R.id.chkWaitDet);

        new GetSupplierList().execute();
        // Starts unticked to match flag 0 and the supplier list being loaded.
        chkWaitDet.setChecked(false);
        SupplierList.setOnItemClickListener((parent, view, position, id) -> {
            if(flag==0)
            {
                // position indexes model, which lines up with the rows on screen only while the
                // supplier adapter is attached; that is why flag is tested above.
                String selectedSupw = model.get(position).getSupcode();
                // Var.share is reassigned to the PREF file before editing, so this write and the
                // later read in POA_PoDetails use that same file.
                Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("poasupcode", selectedSupw);
                // commit writes synchronously, so the code is stored before POA_PoDetails reads it
                // in its onCreate.
                Var.editor.commit();
                startActivity(new Intent(context, POA_PoDetails.class));
            }
        });

        chkWaitDet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle starts a new fetch instead of reusing the list already held in model
                // or WaitModel.
                if (chkWaitDet.isChecked()) {
                    // Set before the fetch finishes, so taps made while the supplier adapter is
                    // still attached are already ignored.
                    flag=1;
                    new GetWaitingDetails().execute();
                } else {
                    flag=0;
                    new GetSupplierList().execute();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen first; the menu is then started as a new
        // activity.
        startActivity(new Intent(this, NavigationMenu.class));
    }

    public class GetSupplierList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Supplier Details Loading..");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "POR_GETSUPPLIER");
                // TYPE is sent as the fixed value E, together with the stored code.
                soapObject.addProperty("TYPE", "E");
                soapObject.addProperty("Empsrno", EmpSrNo);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);

                // The timeout is 300000 ms, or five minutes, after which the call throws into the
                // catch block.
                HttpTransportSE httpTransportSE = new HttpTransportSE("http://soap-service.example/Service.asmx", 300000);
                httpTransportSE.call("http://tempuri.org/POR_GETSUPPLIER", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String jResponse = response.toString();
                JSONArray jArray = new JSONArray(jResponse);
                model.clear();
                // Runs once per array element; an empty array builds no rows.
                for (int i = 0; i <= jArray.length() - 1; i++) {
                    RS_SupplierModel pojo = new RS_SupplierModel();
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    // Only SUPCODE and SUPNAME are read; a record missing either one throws, and
                    // the whole fetch goes to the catch block.
                    pojo.setSupcode(jsonObject.getString("SUPCODE"));
                    pojo.setSupname(jsonObject.getString("SUPNAME"));
                    model.add(pojo);
                }

                runOnUiThread(() -> {
                    // The adapter is given activity_rssupplier as its layout, together with the
                    // shared model list.
                    reqSlpAdapter = new ReqSlp_Adapter(context,
                            R.layout.activity_rssupplier,model );
                    SupplierList.setAdapter(reqSlpAdapter);
                });

                // Only the exact text "[]" matches; the empty adapter is already attached, and
                // this dialog keeps the user on the screen.
                if (jResponse.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("MESSAGE");
                        builder.setMessage("There is No Pending Supplier.");
                        builder.setPositiveButton("Ok", (di, which) -> {
                            di.dismiss();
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
                        // On failure the Ok button opens the navigation menu but does not finish
                        // this activity.
                        startActivity(new Intent(context, NavigationMenu.class));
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

    /**
     * Fetches the waiting list. It differs from GetSupplierList in two ways: it closes the
     * progress dialog inside the UI-thread block, and it resets flag on failure.
     */
    public class GetWaitingDetails extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Pending details");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Unlike the supplier call, this sends no Empsrno, only TYPE E.
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "POA_WaitingList");
                soapObject.addProperty("TYPE", "E");


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);

                HttpTransportSE httpTransportSE = new HttpTransportSE("http://soap-service.example/Service.asmx", 300000);
                httpTransportSE.call("http://tempuri.org/POA_WaitingList", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String jResponse = response.toString();
                JSONArray jArray = new JSONArray(jResponse);
                WaitModel.clear();
                for (int i = 0; i <= jArray.length() - 1; i++) {
                    WaitingModel pojo = new WaitingModel();
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    pojo.setSUPCODE(jsonObject.getString("SUPCODE"));
                    pojo.setSUPNAME(jsonObject.getString("SUPNAME"));
                    pojo.setEMPNAME(jsonObject.getString("EMPNAME"));
                    pojo.setEMPROLL(jsonObject.getString("EMPROLL"));
                    pojo.setPORYEAR(jsonObject.getString("PORYEAR"));
                    pojo.setPORNUMB(jsonObject.getString("PORNUMB"));
                    pojo.setECNO(jsonObject.getString("ECNO"));

                    WaitModel.add(pojo);

                }

                // The progress dialog is closed on the UI thread here, in the same step that swaps
                // the ListView to the waiting adapter.
                runOnUiThread(() -> {
                    pDialog.dismiss();
                    waitAdapter = new WaitingAdapter(context,
                            R.layout.activity_rssupplier, WaitModel);
                    SupplierList.setAdapter(waitAdapter);
                });

                if (jResponse.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("MESSAGE");
                        // Not cancelable, so the user must press Ok to dismiss it.
                        builder.setCancelable(false);
                        builder.setMessage("There is No PO Pending Supplier.");
                        builder.setPositiveButton("Ok", (di, which) -> {
                            di.dismiss();
                        });
                        builder.show();
                    });
                }

            } catch (Exception e) {
                pDialog.dismiss();
                Log.e("Catch", String.valueOf(e.getMessage()), e);
                runOnUiThread(() -> {
                    // Every throwing step comes before the adapter swap is posted, so on failure
                    // the ListView keeps its previous adapter, and flag and the checkbox go back
                    // to the supplier state.
                    flag = 0;
                    chkWaitDet.setChecked(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("MESSAGE");
                    builder.setMessage("Connection TimeOut. Please Try Again ");
                    builder.setPositiveButton("Ok", (di, which) -> {
                        di.dismiss();
                    });
                    builder.show();
                });
            }

            return null;
        }
    }

}
