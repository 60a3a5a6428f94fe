/*
 * Shows the purchase orders of one supplier and section that match a rate range and a date range,
 * then the design rows of whichever order the user picks. unInit reads the filters from the
 * launching intent and starts LoadPODetail, which calls the POCONVETPOLIST SOAP method and fills
 * the spinner with POModel items. Selecting an item copies its year and number into PoYear and
 * PoNumb and starts LoadDesign, which calls POCONVERTDETAIL and shows the returned rows in the
 * RecyclerView through DRAdapter. Both tasks parse the service's string reply as a JSON array and
 * change views only inside runOnUiThread.
 */
package com.tcs.it.POConvertDetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class POConvertedDesign extends AppCompatActivity {
    private RecyclerView poList;
    private DRAdapter adapter;
    /**
     * The spinner's current PO, replaced on every selection. Its year and number are copied into
     * PoYear and PoNumb before LoadDesign starts.
     */
    private POModel selectedPO;
    /**
     * LoadPODetail clears and refills this same list object on each run, and it is the list behind
     * the spinner's ArrayAdapter.
     */
    private ArrayList<POModel> poModel = new ArrayList<>();
    private ProgressDialog pDialog;
    private Context mContext;
    /**
     * The str* filters are read from intent extras once in unInit and sent unchanged in both
     * requests. NAMESPACE and URL are read only by LoadPODetail, because LoadDesign declares its
     * own.
     */
    private String  PoNumb, PoYear, NAMESPACE, URL,
     strSupCode, strSeCode, strSupName, strSecName, strFRate,
            strTRate, strFDate, strTDate;

    private ArrayAdapter<POModel> Adapter;
    private Spinner spnPoList;
    private ArrayList<DesignViewModel> designReviewModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designreview);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        mContext = this;
        // All setup happens in unInit after mContext is assigned, because its online check and
        // helpers take mContext.
        unInit();
    }
    /**
     * When the device is offline, this shows a toast and returns before binding any view or
     * starting any load.
     */
    public void unInit(){
        //Checking internet connection
        if (!Helper.isonline(mContext)) {
            Helper.showToast(mContext, "Please Check Internet Connections").show();
            return;
        }

        // These must be set before LoadPODetail starts below, because its doInBackground builds
        // the request and the transport from them.
        NAMESPACE = "http://tempuri.org/";
        URL = "http://203.0.113.10:8090/Service.asmx";
        spnPoList = findViewById(R.id.spnPoList);
        TextView sectionDet = findViewById(R.id.SectionDet);
        TextView supplierDet = findViewById(R.id.SupplierDet);
        poList = findViewById(R.id.poList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        poList.setLayoutManager(linearLayoutManager);

        // The launching intent has to carry an extras bundle. A key missing from it gives null,
        // which shows in the labels as "null" and is still passed to addProperty.
        Bundle extras = getIntent().getExtras();
        strSupCode = extras.getString("SUPCODE");
        strSeCode =  extras.getString("SECCODE");
        strSupName = extras.getString("SUPNAME");
        strSecName = extras.getString("SECNAME");
        strFRate = extras.getString("FRATE");
        strTRate = extras.getString("TRATE");
        strFDate = extras.getString("FDATE");
        strTDate = extras.getString("TDATE");
        // Labels join code and name with " - ", so code "A1" and name "Alpha" show as "A1 -
        // Alpha".
        supplierDet.setText(strSupCode+" - "+strSupName);
        sectionDet.setText(strSeCode+" - "+strSecName);


        // THREAD_POOL_EXECUTOR lets this load run without queuing behind AsyncTasks started with
        // plain execute().
        new LoadPODetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // Setting a non-empty adapter makes the spinner report its first item as selected, so the
        // first PO's designs load without a tap. Each later selection starts another LoadDesign.
        spnPoList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPO = (POModel) spnPoList.getSelectedItem();
                PoYear = selectedPO.getPOYEAR();
                PoNumb = selectedPO.getPONUMB();
                // PoYear and PoNumb are read when the task runs, so the request uses the latest
                // selection at that moment.
                new LoadDesign().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    public class LoadPODetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the activity field so that doInBackground can dismiss it on
            // both the success path and the error path.
            pDialog = Helper.showProgressDialog(mContext, "Loading PO Detail Details..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String METHOD_NAME = "POCONVETPOLIST";
                // SOAP_ACTION is the namespace followed by the method name.
                String SOAP_ACTION = "http://tempuri.org/POCONVETPOLIST";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // These property names must match the parameter names of the service method.
                request.addProperty("SECCODE", strSeCode);
                request.addProperty("SUPCODE", strSupCode);
                request.addProperty("FRATE", strFRate);
                request.addProperty("TRATE", strTRate);
                request.addProperty("FDATE", strFDate);
                request.addProperty("TDATE", strTDate);

                SoapSerializationEnvelope envelope = new
                        SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 encode the request the way an ASP.NET service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The timeout is 300000 ms, or five minutes; after that the call fails into the
                // catch below.
                HttpTransportSE ht = new HttpTransportSE(URL, 300000);

                ht.call(SOAP_ACTION, envelope);

                // The service answers with a single string that holds a JSON array.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());


               String Val = response.toString();
                JSONArray Ja = new JSONArray(Val);
                // The list is cleared only after the reply parses as a JSON array, so a reply that
                // is not an array leaves the earlier list in place.
                poModel.clear();
                for (int i=0;i<Ja.length();i++){
                    POModel model = new POModel();
                    JSONObject Jo = Ja.getJSONObject(i);
                    // Each element must have PORYEAR and PORNUMB. getString throws for a missing
                    // key, and the whole load then ends in the catch.
                    model.setPOYEAR(Jo.getString("PORYEAR"));
                    model.setPONUMB(Jo.getString("PORNUMB"));
                    // The request's filters are copied onto every PO, so each item carries the
                    // criteria it was found with.
                    model.setFRATE(strFRate);
                    model.setTRATE(strTRate);
                    model.setFDATE(strFDate);
                    model.setTDATE(strTDate);
                    poModel.add(model);

                }

                runOnUiThread(() -> {
                    // An empty array "[]" raises a toast, but the empty adapter is still set,
                    // which clears the spinner.
                    if(Val.equalsIgnoreCase("[]"))
                        Toast.makeText(mContext, "There is no PO pending", Toast.LENGTH_SHORT).show();

                    // The spinner labels each item with POModel.toString, giving "year - number".
                    Adapter = new ArrayAdapter<>(mContext, R.layout.spinner, poModel);
                    spnPoList.setAdapter(Adapter);
                });




                pDialog.dismiss();

            } catch (Exception ex) {
                // Network, cast and JSON failures all land here. The user sees one general toast,
                // and the spinner keeps its earlier adapter.
                Log.e("POCONVETPOLIST", ex.toString());
                runOnUiThread(() -> Toast.makeText(mContext, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show());
                pDialog.dismiss();
            }

            // The result is null and onPostExecute adds nothing, so all view updates go through
            // runOnUiThread above.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }


    public class LoadDesign extends AsyncTask<String, String, String> {
        /**
         * Each LoadDesign has its own dialog, so overlapping loads each dismiss the dialog they
         * opened.
         */
        private ProgressDialog designDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            designDialog = Helper.showProgressDialog(mContext, "Loading Design Details..");
        }

        @Override
        protected String doInBackground(String... strings) {



            try {
                // These locals shadow the activity's URL and NAMESPACE with the same values.
                String URL = "http://203.0.113.10:8090/Service.asmx";
                String DRNAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "POCONVERTDETAIL";
                String SOAP_ACTION =  "http://tempuri.org/POCONVERTDETAIL";

                SoapObject request = new SoapObject(DRNAMESPACE, METHOD_NAME);

                // Year and number identify the chosen PO, and the four filters repeat the ones
                // used for the PO list.
                request.addProperty("POYEAR", PoYear);
                request.addProperty("PONUMB", PoNumb);
                request.addProperty("FRATE", strFRate);
                request.addProperty("TRATE", strTRate);
                request.addProperty("FDATE", strFDate);
                request.addProperty("TDATE", strTDate);



                SoapSerializationEnvelope envelope = new
                        SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE(URL, 300000);

                ht.call(SOAP_ACTION, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());

                String Val = response.toString();
                JSONArray Ja = new JSONArray(Val);
                // Built into a new list so that the new PO's rows replace the previous PO's rows.
                ArrayList<DesignViewModel> rows = new ArrayList<>();
                for (int i=0;i<Ja.length();i++){
                    DesignViewModel model = new DesignViewModel();
                    JSONObject Jo = Ja.getJSONObject(i);
                    // Seventeen keys are read from each element. If any is missing, JSONException
                    // is thrown and the earlier rows stay on screen.
                    model.setSUPCODE(Jo.getString("SUPCODE"));
                    model.setSUPNAME(Jo.getString("SUPNAME"));
                    model.setSGRCODE(Jo.getString("SGRCODE"));
                    model.setENTYEAR(Jo.getString("ENTYEAR"));
                    model.setENTNUMB(Jo.getString("ENTNUMB"));
                    model.setPRDCODE(Jo.getString("PRDCODE"));
                    model.setPRDNAME(Jo.getString("PRDNAME"));
                    model.setPURRATE(Jo.getString("PURRATE"));
                    model.setSALRATE(Jo.getString("SALRATE"));
                    model.setDESPHOT(Jo.getString("DESPHOT"));
                    model.setPORDESG(Jo.getString("PORDESG"));
                    model.setPORYEAR(Jo.getString("PORYEAR"));
                    model.setPORNUMB(Jo.getString("PORNUMB"));
                    model.setPORDATE(Jo.getString("PORDATE"));
                    model.setGRPSRNO(Jo.getString("GRPSRNO"));
                    model.setREMARKS(Jo.getString("REMARKS"));
                    model.setORDQ(Jo.getString("ORDQ"));
                    rows.add(model);

                }


                // A new DRAdapter is built each time, over the newly loaded list.
                runOnUiThread(() -> {
                    // The field is replaced on the UI thread, where the adapter reads it.
                    designReviewModels = rows;

                   // This is the same empty-array check as the PO list, with the same message.
                   if (Val.equalsIgnoreCase("[]"))
                       Toast.makeText(mContext, "There is no PO pending", Toast.LENGTH_SHORT).show();

                     adapter = new DRAdapter(mContext,designReviewModels);
                    poList.setAdapter(adapter);
                    poList.setVisibility(View.VISIBLE);
                });


                designDialog.dismiss();

            } catch (Exception ex) {
                // On failure the RecyclerView keeps its earlier adapter.
                Log.e("Error",ex.toString());
                runOnUiThread(() -> Toast.makeText(mContext, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show());
                designDialog.dismiss();
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

}
