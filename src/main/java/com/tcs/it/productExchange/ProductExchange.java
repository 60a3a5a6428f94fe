/*
 * Lets the user pick a supplier, see that supplier's pending exchange stock quantity and value,
 * and send an acknowledge or reject answer with a remark. All three server calls are SOAP 1.1
 * requests to one web service, and each runs in an AsyncTask. The background step parses a JSON
 * string carried in the SOAP response and passes UI work back through runOnUiThread. Loading
 * suppliers fills the spinner, and choosing a supplier starts the detail fetch, which stores the
 * entry year and number in activity fields. Submitting reads those fields, so it only proceeds
 * after a detail fetch has filled them. The single pDialog field is shared by all tasks and
 * replaced by whichever task starts last.
 */
package com.tcs.it.productExchange;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.skydoves.elasticviews.ElasticButton;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ProductExchange extends AppCompatActivity {

    /**
     * Set in initView and used by every dialog, toast and adapter the tasks create.
     */
    private Context mContext;
    /**
     * Each task's onPreExecute overwrites this, so a later dismiss acts on the most recently shown
     * dialog only.
     */
    private ProgressDialog pDialog;
    private CD_SupplierModel selectedSupplier;
    /**
     * sEntyear and sEntnumb identify the exchange entry shown for the selected supplier. They are
     * written by getExchangeDet and sent by ExchangeSubmit together with sAckStat and sRemark.
     */
    private String strSupCode, URL, NameSpace, sEntyear, sEntnumb, sStkQty, sStkVal, sAckStat, sRemark;
    private TextView tStkQty, tStkVal;
    private EditText eRemark;
    /**
     * Rebuilt in the background by getSupplier and then bound to the spinner; it is cleared first
     * so a repeat load does not duplicate rows.
     */
    private List<CD_SupplierModel> supplierProduct = new ArrayList<>();
    private ArrayAdapter<CD_SupplierModel> supAdapter;

    SearchableSpinner spnSup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prdexchange);

        initView();

    }

    /**
     * URL and NameSpace must be set here before any task starts, since all three tasks read them
     * when building requests.
     */
    public void initView() {

        mContext = ProductExchange.this;
        spnSup = findViewById(R.id.spnSup);
        tStkQty = findViewById(R.id.tStkQty);
        tStkVal = findViewById(R.id.tStkVal);
        eRemark = findViewById(R.id.eRemark);
        ElasticButton bNtAck = findViewById(R.id.bNtAck);
        ElasticButton bAck = findViewById(R.id.bAck);


        NameSpace = "http://tempuri.org/";
        URL = "http://203.0.113.167:8090/Service.asmx";
        // Running on the thread pool lets this task run alongside other AsyncTasks instead of
        // waiting on the serial executor that plain execute() uses.
        new getSupplier().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // Setting an adapter normally makes the spinner report its first item as selected, so a
        // finished supplier load also starts a detail fetch for the first supplier.
        spnSup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                selectedSupplier = (CD_SupplierModel) spnSup.getSelectedItem();
                strSupCode = selectedSupplier.getSupcode();

                // An item with an empty supplier code does not start a detail fetch, so the fields
                // from the previous fetch stay in place.
                if (!TextUtils.isEmpty(strSupCode)) {
                    new getExchangeDet().execute();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // "A" and "R" are the ACKSTAT codes sent to the server for acknowledge and not
        // acknowledge.
        bAck.setOnClickListener(view -> {
            submitvalidation("A");
        });

        bNtAck.setOnClickListener(view -> {
            submitvalidation("R");
        });


    }


    /**
     * The remark may be empty, but an entry year and number from a detail fetch must exist;
     * otherwise only a toast is shown. After a supplier whose detail answer was empty, both fields
     * are blank, so submitting is refused. Only Yes starts ExchangeSubmit, and the dialog cannot
     * be closed by tapping outside.
     */
    public void submitvalidation(String AckStat) {

        sAckStat = AckStat;
        sRemark = eRemark.getText().toString();

        if (!TextUtils.isEmpty(sEntnumb) && !TextUtils.isEmpty(sEntyear)) {

            new MaterialDialog.Builder(mContext)
                    .title("Message")
                    .content("Do You Want to Acknowledge? ")
                    .positiveText("Yes")
                    .cancelable(false)
                    .negativeText("No")
                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                    .onPositive((dialog, which) -> {
                        new ExchangeSubmit().execute();
                    })
                    .onNegative((dialog, which) -> dialog.cancel())
                    .show();
        } else {

            Toast.makeText(mContext, "Invalid Entry, Please tryagain", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Loads the supplier list by sending a fixed SGRCODE and expecting a JSON array of objects
     * with SUPCODE and SUPNAME. Each object becomes one CD_SupplierModel.
     */
    public class getSupplier extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = Helper.showProgressDialog(mContext, "Loading your Detail..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request = new SoapObject(NameSpace, "EXCHANGE_SUPPLIER");
                request.addProperty("SGRCODE", "16198");

                SoapSerializationEnvelope sEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                sEnvelope.dotNet = true;
                sEnvelope.setOutputSoapObject(request);

                // The timeout is in milliseconds, so 300000 allows the call up to five minutes.
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call(NameSpace + "EXCHANGE_SUPPLIER", sEnvelope);
                // The service returns its JSON as a single string value, so the response is cast
                // to SoapPrimitive and parsed from its text.
                SoapPrimitive response = (SoapPrimitive) sEnvelope.getResponse();
                Log.i("CD_GetSupplier :", response.toString());
                String str = response.toString();

                JSONArray jsonarray = new JSONArray(str);

                supplierProduct.clear();

                for (int i = 0; i < jsonarray.length(); i++) {

                    CD_SupplierModel mdl = new CD_SupplierModel();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    mdl.setSupcode(jsonobject.getString("SUPCODE"));
                    mdl.setSupname(jsonobject.getString("SUPNAME"));

                    supplierProduct.add(mdl);

                }

                runOnUiThread(() -> {

                    // An empty array "[]" still gets an adapter, with no items, after the toast.
                    if (str.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }

                    supAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, supplierProduct);
                    spnSup.setAdapter(supAdapter);

                });

            } catch (Exception e) {
                // Network errors, SOAP faults and JSON parse errors all end here; the online check
                // only chooses which message the user sees.
                Log.e("GetSupplier", e.toString());

                // onPostExecute also dismisses the dialog, so the isShowing check keeps the second
                // call from acting on a dialog that is already closed.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                runOnUiThread(() -> {

                    if (!Helper.isonline(mContext)) {

                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);

            if (pDialog.isShowing())
                pDialog.dismiss();

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after both the success path and the catch branch, because doInBackground always
            // returns normally.
            if (pDialog.isShowing())
                pDialog.dismiss();


        }
    }


    /**
     * Sends the user's answer for the current entry and expects a JSON object whose Msg field is
     * shown in a dialog.
     */
    public class ExchangeSubmit extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Submitting Data, Please wait");


        }

        @Override
        protected String doInBackground(String... params) {

            try {

                SoapObject request = new SoapObject(NameSpace, "EXCHANGE_SUBMIT");
                request.addProperty("ACKSTAT", sAckStat);
                request.addProperty("REMARKS", sRemark);
                request.addProperty("ENTYEAR", sEntyear);
                request.addProperty("ENTNUMB", sEntnumb);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE sTran = new HttpTransportSE(URL, 300000);
                sTran.call(NameSpace + "EXCHANGE_SUBMIT", envelope);

                SoapPrimitive sresult = (SoapPrimitive) envelope.getResponse();
                Log.i("Result :", sresult.toString());
                String str = sresult.toString();

                JSONObject json_array = new JSONObject(str);
                // If the server's JSON has no Msg field, getString throws and the error dialog is
                // shown instead.
                String result = json_array.getString("Msg");

                runOnUiThread(() -> new MaterialDialog.Builder(mContext)
                        .title("Message")
                        .content(result)
                        .positiveText("OK")
                        .cancelable(false)
                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                        .onPositive((dialog, which) -> {
                            // OK opens a fresh ProductExchange, which loads the supplier list
                            // again from the start.
                            startActivity(new Intent(mContext,ProductExchange.class));
                        })
                        .show());

                if (pDialog.isShowing())
                    pDialog.dismiss();

            } catch (Exception e) {
                Log.e("EXCHANGE_SUBMIT", e.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();

                // On failure the exception's own text is shown as the dialog content.
                runOnUiThread(() -> new MaterialDialog.Builder(mContext)
                        .title("Error")
                        .content(e.toString())
                        .positiveText("OK")
                        .cancelable(false)
                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                        .onPositive((dialog, which) -> {
                            dialog.cancel();
                        })
                        .show());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

        }
    }




    /**
     * Fetches the exchange entry for strSupCode and uses only the first element of the returned
     * array.
     */
    public class getExchangeDet extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Exchange products.");


        }

        @Override
        protected String doInBackground(String... params) {
            try {

                SoapObject request = new SoapObject(NameSpace, "EXCHANGE_DETAIL");
                // strSupCode is read when the task runs, so it carries the value set by the latest
                // spinner selection.
                request.addProperty("SUPCODE", strSupCode);

                SoapSerializationEnvelope sEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                sEnvelope.dotNet = true;
                sEnvelope.setOutputSoapObject(request);

                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call(NameSpace + "EXCHANGE_DETAIL", sEnvelope);
                SoapPrimitive response = (SoapPrimitive) sEnvelope.getResponse();
                Log.i("EXCHANGE_DETAIL :", response.toString());

                String str = response.toString();

                JSONArray jarray = new JSONArray(str);
                // An empty answer reads as a blank entry, so the last supplier's entry is not kept.
                JSONObject jobject = jarray.length() > 0 ? jarray.getJSONObject(0) : new JSONObject("{ENTYEAR:'',ENTNUMB:'',STKQNTY:'',STKPVAL:''}");

                // getString throws if any of these keys is missing, which sends the task to the
                // catch branch with the earlier values partly overwritten.
                sEntyear = jobject.getString("ENTYEAR");
                sEntnumb = jobject.getString("ENTNUMB");
                sStkQty = jobject.getString("STKQNTY");
                sStkVal = jobject.getString("STKPVAL");

                runOnUiThread(() -> {

                    // On an empty array only a toast is shown, so the quantity and value of the
                    // previous supplier stay on screen.
                    if (str.equalsIgnoreCase("[]")) {

                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();

                    } else {

                        // Blank stock values are shown as 0.
                        if (TextUtils.isEmpty(sStkQty)) {
                            sStkQty = "0";
                        }
                        if (TextUtils.isEmpty(sStkVal)) {
                            sStkVal = "0";
                        }
                        // The pattern removes a trailing decimal point followed only by zeros. For
                        // example, "12.000" becomes "12" and "12." becomes "12", but "12.50" stays
                        // "12.50".
                        tStkQty.setText(sStkQty.replaceAll("\\.0*$", ""));
                        tStkVal.setText(sStkVal.replaceAll("\\.0*$", ""));

                    }
                });

                // The dismiss runs on the background thread right after the UI update is posted,
                // so it may happen before that update is drawn.
                if (pDialog.isShowing())
                    pDialog.dismiss();

            } catch (Exception e) {
                Log.e("EXCHANGE_DETAIL", e.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();

                runOnUiThread(() -> {
                    // The online check separates a lost connection from a server or parsing
                    // problem for the message shown.
                    if (!Helper.isonline(mContext)) {

                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }


}
