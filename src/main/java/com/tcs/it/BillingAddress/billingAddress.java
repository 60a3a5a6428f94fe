/*
 * Shows a screen of branch addresses: two billing addresses filled in at start and two collapsible
 * shipping-address lists loaded on demand from a SOAP web service. onCreate sets up the toolbar
 * and calls initView, which binds the views, wires the two section headers and starts
 * GetBillingBranches. Each header click flips its own flag, swaps its icon, sets the shared isEKM
 * field and, when opening, runs GetShippingBranches. That task sends isEKM to the service, refills
 * the shared Models list and attaches a new ShippingAdapter to the matching list. Both tasks parse
 * a JSON array returned as a string and touch views only through runOnUiThread.
 */
package com.tcs.it.BillingAddress;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tcs.it.R;
import com.tcs.it.utils.Helper;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class billingAddress extends AppCompatActivity {


    private TextView allName,allAddress,allCity,allState,allPhone,allGST;
    private TextView ekmName,ekmAddress,ekmCity,ekmState,ekmPhone,ekmGST;

    private ListView lstEkmShipping, lstAllShipping;
    /**
     * Written by GetBillingBranches on its worker thread, then read in the block it posts to the
     * UI thread.
     */
    private String strAllName,strAllAddress,strAllCity,strAllState,strAllPhone,strAllGST,strAllPincode;
    private String strEkmName, strEkmAddress, strEkmCity, strEkmState, strEkmPhone, strEkmGST, strEkmPincode;
    private Context mContext;

    private TextView txtEkmBranch, txtAllBranch;
    /**
     * Either "Y" or "N". It is sent as the isEKM property of the ShippingAddress call, then read
     * again after the load to pick which list gets the adapter. It is always set on the UI thread
     * before the task starts.
     */
    private String isEKM = "N";
    /**
     * Open or closed state of each header; each flag changes only on its own header's click.
     */
    private boolean EKM = false;
    private boolean ALL = false;

    private ShippingAdapter shippingAdapter;
    /**
     * One list shared by every shipping load: each load clears and refills it on the worker
     * thread, and each new adapter wraps this same list.
     */
    private ArrayList<billingModel> Models = new ArrayList<>();

    /**
     * Holds the dialog of the most recently started task; each onPreExecute replaces it.
     */
    private ProgressDialog pDialog;

    private String NameSpace,URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        setSupportActionBar(findViewById(R.id.toolbar));
        // requireNonNull throws NullPointerException at once if setting the toolbar gave no action
        // bar.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Branch Address");

        mContext = this;
        initView();
    }

    public void initView(){
        allName = (TextView) findViewById(R.id.allName);
        allAddress = (TextView) findViewById(R.id.allAddress);
        allCity = (TextView) findViewById(R.id.allCity);
        allState = (TextView) findViewById(R.id.allState);
        allPhone = (TextView) findViewById(R.id.allPhone);
        allGST = (TextView) findViewById(R.id.allGST);

        ekmName = (TextView) findViewById(R.id.ekmName);
        ekmAddress = (TextView) findViewById(R.id.ekmAddress);
        ekmCity = (TextView) findViewById(R.id.ekmCity);
        ekmState = (TextView) findViewById(R.id.ekmState);
        ekmPhone = (TextView) findViewById(R.id.ekmPhone);
        ekmGST = (TextView) findViewById(R.id.ekmGST);

        lstEkmShipping = (ListView) findViewById(R.id.lstEkmShipping);
        lstAllShipping = (ListView) findViewById(R.id.lstAllShipping);
        txtEkmBranch = (TextView)findViewById(R.id.txtEkmBranch);
        txtAllBranch = (TextView)findViewById(R.id.txtAllBranch);

        // Both shipping lists start collapsed; a header click opens one.
        lstEkmShipping.setVisibility(View.GONE);
        lstAllShipping.setVisibility(View.GONE);
        NameSpace = "http://tempuri.org/";
        URL = "http://service.example/Service.asmx";

        // Opening sets isEKM to "Y" before execute, so the background call sends it, and fetches
        // again on every open. Closing hides both lists without a call. The ALL flag and the other
        // header's icon are left as they are.
        txtEkmBranch.setOnClickListener(view -> {
            if (!EKM){
                EKM = true;
                txtEkmBranch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addminus,0,0,0);
                isEKM = "Y";
                lstEkmShipping.setVisibility(View.VISIBLE);
                lstAllShipping.setVisibility(View.GONE);
                new GetShippingBranches().execute();
            }else{
                EKM = false;
                txtEkmBranch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addbox,0,0,0);
                lstEkmShipping.setVisibility(View.GONE);
                lstAllShipping.setVisibility(View.GONE);
            }

        });

        // Same toggle for the other section, sending isEKM "N" and showing lstAllShipping instead.
        txtAllBranch.setOnClickListener(view -> {
            if (!ALL){
                ALL = true;
                txtAllBranch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addminus,0,0,0);
                isEKM = "N";
                lstEkmShipping.setVisibility(View.GONE);
                lstAllShipping.setVisibility(View.VISIBLE);
                new GetShippingBranches().execute();
            }else{
                ALL = false;
                txtAllBranch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addbox,0,0,0);
                lstEkmShipping.setVisibility(View.GONE);
                lstAllShipping.setVisibility(View.GONE);
            }

        });
        //billing branches
        new GetBillingBranches().execute();

    }

    public class GetBillingBranches extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Billing Address");

        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                SoapObject soapObject = new SoapObject(NameSpace, "BillingAddress");

                // The dotNet flag makes ksoap2 encode the request the way .NET-style services
                // expect. The SOAP action is the namespace plus the method name.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);

                // The timeout is in milliseconds, so 300000 waits up to five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(NameSpace + "BillingAddress", envelope);
                // The reply is one primitive whose text is a JSON array; a reply of any other
                // shape throws here and goes to the catch.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("STOCK_SECTION :" , response.toString());
                String jsonresponse = response.toString();

                JSONArray jsonarray = new JSONArray(jsonresponse);
                // Index 0 fills the All fields, and every later index overwrites the Ekm fields.
                // With three entries, for example, the Ekm views show entry 2. With a single entry
                // the Ekm strings stay null.
                for (int i = 0; i < jsonarray.length(); i++) {
                    // getString throws JSONException for a missing key, which skips the UI update
                    // and lands in the catch below.
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    if (i!=0){
                        strEkmName = jsonobject.getString("Brnname");
                        strEkmAddress = jsonobject.getString("Brnadd1");
                        strEkmCity = jsonobject.getString("Ctyname");
                        strEkmState = jsonobject.getString("Staname");
                        strEkmPhone = jsonobject.getString("Brnphn1");
                        strEkmGST = jsonobject.getString("BrnGSTN");
                    }else {
                        strAllName = jsonobject.getString("Brnname");
                        strAllAddress = jsonobject.getString("Brnadd1");
                        strAllCity = jsonobject.getString("Ctyname");
                        strAllState = jsonobject.getString("Staname");
                        strAllPhone = jsonobject.getString("Brnphn1");
                        strAllGST = jsonobject.getString("BrnGSTN");
                    }
                }
                // Views may only be changed on the UI thread. A reply of exactly "[]" shows a
                // toast and leaves the address views as they were.
                runOnUiThread(() -> {
                    if(jsonresponse.equalsIgnoreCase("[]")){
                        Toast.makeText(mContext, "No Data's Available, Please try again", Toast.LENGTH_SHORT).show();
                    }else{
                        allName.setText(strAllName);
                        allAddress.setText(strAllAddress);
                        allCity.setText(strAllCity);
                        allState.setText(strAllState);
                        allPhone.setText("Ph :- "+strAllPhone);
                        allGST.setText("GST :- "+strAllGST);
                        ekmName.setText(strEkmName);
                        ekmAddress.setText(strEkmAddress);
                        ekmCity.setText(strEkmCity);
                        ekmState.setText(strEkmState);
                        ekmPhone.setText("Ph :- "+strEkmPhone);
                        ekmGST.setText("GST :- "+strEkmGST);
                    }
                });

                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }

            }
            catch (Exception e) {
                // Network, cast and JSON failures all end here. The dialog is closed on the UI
                // thread, and Helper.isonline chooses between the connection message and the
                // general one.
                Log.e("STOCK_SECTION", e.toString());
                runOnUiThread(() -> {
                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }
                    if(!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // The result is unused, because all UI work was posted above; onPostExecute only calls
            // super.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    public class GetShippingBranches extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Shipping Address");


        }

        @Override
        protected String doInBackground(String... arg0) {
            try
            {
                SoapObject soapObject = new SoapObject(NameSpace, "ShippingAddress");
                // Reads the field when the task runs, so the value set by the clicked header just
                // before execute is the one sent.
                soapObject.addProperty("isEKM",isEKM);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(NameSpace + "ShippingAddress", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("STOCK_SECTION :" , response.toString());
                String jsonresponse = response.toString();

                JSONArray jsonarray = new JSONArray(jsonresponse);
                // Clearing first makes each reply replace the previous rows instead of appending
                // to them.
                Models.clear();
                // Change flips before each record is built, so rows get Y, N, Y, N in order; three
                // rows give Y, N, Y.
                String Change = "N";
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    billingModel Model = new billingModel();
                    if(Change.equalsIgnoreCase("N")){
                        Change = "Y";
                    }else {
                        Change = "N";
                    }

                    Model.setBRNNAME(jsonobject.getString("Brnname"));
                    Model.setBRNADD1(jsonobject.getString("Brnadd1"));
                    Model.setBRNADD2(jsonobject.getString("Brnadd2"));
                    Model.setCTYNAME(jsonobject.getString("Ctyname"));
                    Model.setSTANAME(jsonobject.getString("Staname"));
                    Model.setBRNPHN1(jsonobject.getString("Brnphn1"));
                    Model.setCHANGE(Change);
                    Models.add(Model);
                }
                runOnUiThread(() -> {
                    // An empty reply still goes on to set an adapter, so the chosen list shows no
                    // rows.
                    if(jsonresponse.equalsIgnoreCase("[]")){
                        Toast.makeText(mContext, "No data found. Please try Again", Toast.LENGTH_SHORT).show();
                    }

                    // getView inflates list_shipadd itself for each row. The target list is chosen
                    // by isEKM as it stands when this block runs.
                    shippingAdapter = new ShippingAdapter(mContext, R.layout.activity_billing, Models);
                    if (isEKM.equalsIgnoreCase("N")){
                        lstAllShipping.setAdapter(shippingAdapter);
                    }else{
                        lstEkmShipping.setAdapter(shippingAdapter);
                    }

                });

                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }

            }
            catch (Exception e) {
                // Any failure leaves Models as far as it got before the exception and attaches no
                // new adapter.
                Log.e("STOCK_SECTION", e.toString());
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    if(!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

}
