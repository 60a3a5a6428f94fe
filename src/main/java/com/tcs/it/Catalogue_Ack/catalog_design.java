/*
 * Drives a screen that lists catalogue designs for one supplier and asks the supplier to
 * acknowledge them. onCreate reads a user type and code from shared preferences, shows a notice
 * with part of it in red, and starts GetDesignSupplier. That task calls a SOAP service whose
 * string reply is a JSON array of suppliers, and it fills the searchable spinner with them. Each
 * spinner selection stores the supplier's code and starts catalogdesign, which fetches that
 * supplier's designs the same way and shows them in a vertical RecyclerView. Both tasks clear a
 * shared list in the background, refill it, then bind adapters on the UI thread.
 */
package com.tcs.it.Catalogue_Ack;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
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

public class catalog_design extends AppCompatActivity {

    TextView txt_content;
    /**
     * SOAP action URIs must match the service operation named by the METHOD_NAME constant with the
     * same suffix; the first lists suppliers, the second lists designs.
     */
    private static final String SOAP_ACTION = "http://tempuri.org/CATALOGUE_DESIGN_SUPPLIER";
    private static final String SOAP_ACTION1 = "http://tempuri.org/CATALOGUE_DESIGN_VIEW";

    private static final String METHOD_NAME = "CATALOGUE_DESIGN_SUPPLIER";
    private static final String METHOD_NAME1 = "CATALOGUE_DESIGN_VIEW";

    private ProgressDialog proDialog;

    /**
     * Both values come from the "PREF" shared preferences in onCreate and default to an empty
     * string when missing; they are sent as TYPE and CODE in the supplier request.
     */
    private String USRCODE, STR_TYPE;
    private Context context;
    private Helper helper;

    private AppCompatDialog progressDialog;
    private Toolbar toolbar;
    /**
     * Holds the designs of the currently selected supplier; it is cleared and refilled on each
     * selection, and the same list instance is handed to every new Catalogue_Adapter.
     */
    private final List<Catalogue_model> clist = new ArrayList<>();
    private RecyclerView catalogue_recycler;
    private Catalogue_Adapter catalogueAdapter;
    /**
     * Set from the spinner's selected item just before catalogdesign runs, which reads str_supcode
     * as its SUPCODE argument.
     */
    private String str_supcode,str_supname;
    private SearchableSpinner supplier_spinner;
    /**
     * Supplier entries shown by the spinner through CTsupplieradapter; the adapter's default row
     * text comes from each model's toString.
     */
    private final List<Catalogue_supplier_model> CTsuppmodel = new ArrayList<>();
    private Catalogue_supplier_model selectedSupplier;
    private ArrayAdapter<Catalogue_supplier_model> CTsupplieradapter;
    public catalog_design() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catalog_design);

        helper = new Helper();
        context = catalog_design.this;
        txt_content = findViewById(R.id.txt_content);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Catalogue View");
        // Var.share is a shared static handle, so other screens reading Var.share see the same
        // preferences object after this assignment.
        Var.share = getSharedPreferences("PREF",MODE_PRIVATE);
        STR_TYPE = Var.share.getString("type","");
        USRCODE = Var.share.getString("supcode","");
        String text = "              We have selected below mentioned designs are CATALOGUE  and we will give bulk order for this designs kindly acknowledge for this confirmation with Available set and Due date  ";
        SpannableString ss = new SpannableString(text);

        SpannableStringBuilder str = new SpannableStringBuilder(text);
        // Colours characters 59 up to 70 (exclusive), eleven characters, of the padded notice text
        // red, so any change to the leading spaces or earlier words moves the highlighted span.
        str.setSpan(new ForegroundColorSpan(Color.RED), 59, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        supplier_spinner = findViewById(R.id.spnSupplier);
        txt_content.setText(str);
        catalogue_recycler = findViewById(R.id.catalogue_recycler_view);

        // Loading starts with the supplier list; designs are only requested once a supplier is
        // selected.
        new GetDesignSupplier().execute();

        // A Spinner normally reports a selection for its first item after an adapter is set, so
        // the first supplier's designs load without user input; every later pick starts a fresh
        // catalogdesign task.
        supplier_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSupplier = (Catalogue_supplier_model) supplier_spinner.getSelectedItem();
                str_supcode = selectedSupplier.getSupCode();
                str_supname = selectedSupplier.getSupName();
                new catalogdesign().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }
    /**
     * Fetches the suppliers for the stored TYPE and CODE and binds them to the spinner, showing a
     * blocking progress dialog until the reply is handled.
     */
    public class GetDesignSupplier extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Showing progress dialog before making http request
            proDialog = new ProgressDialog(catalog_design.this);
            proDialog.setIndeterminate(true);
            proDialog.setTitle("Loading supplier Details");
            proDialog.setCancelable(false);
            proDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("TYPE",STR_TYPE);
                request.addProperty("CODE", USRCODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The second argument is the timeout in milliseconds, so 300000 lets a call wait
                // up to five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://172.16.0.167:8090/TCSservice.asmx", 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // The service returns its data as a single string primitive holding a JSON array,
                // which is why the response is cast to SoapPrimitive and then parsed with
                // JSONArray.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_Group : ", response.toString());

                String jsonStr =  response.toString();
                JSONArray arr = new JSONArray(jsonStr);
                // Cleared only after a successful parse, so a failed request leaves the previous
                // supplier list in place.
                CTsuppmodel.clear();

                // Each array element must carry SUPCODE and SUPNAME; getString throws on a missing
                // key, which sends the whole load to the catch block.
                for (int count=0;count<arr.length();count++) {
                    Catalogue_supplier_model ctlsup_model = new Catalogue_supplier_model();
                    JSONObject object = arr.getJSONObject(count);
                    ctlsup_model.setSupCode(object.getString("SUPCODE"));
                    ctlsup_model.setSupName(object.getString("SUPNAME"));
                    CTsuppmodel.add(ctlsup_model);

                }

                // Adapter creation and setAdapter are posted to the UI thread because views may
                // only be touched there, while the parsing above runs in the background.
                runOnUiThread(() -> {
                    CTsupplieradapter = new ArrayAdapter<Catalogue_supplier_model>(catalog_design.this, R.layout.spinner_item,CTsuppmodel);
                    CTsupplieradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    CTsupplieradapter.notifyDataSetChanged();
                    supplier_spinner.setAdapter(CTsupplieradapter);
                    proDialog.dismiss();
                });

                proDialog.dismiss();

            } catch (Exception e) {
                // Any failure, whether network, SOAP fault, a reply that is not a JSON array or a
                // missing field, ends here and is reported in a dialog chosen by connectivity.
                Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                runOnUiThread(() -> {

                    // Offline devices get a connection message; otherwise the failure is reported
                    // as a generic retry message.
                    if(!Helper.isonline(context)) {
                        helper.alertDialogWithOk(context,"Message","Please Check your Internet Connections");
                    }
                    else{
                        helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again..");
                    }
                    proDialog.dismiss();
                });



            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

        }
    }

    /**
     * Loads the designs for str_supcode and shows them in the RecyclerView, covering the screen
     * with a transparent, non-cancelable loading dialog while it runs.
     */
    public class catalogdesign extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new AppCompatDialog(catalog_design.this);
            progressDialog.setCancelable(false);
            // The transparent window background lets only the progress_loading layout show,
            // without the default dialog frame.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_loading);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME1);
                // str_supcode is the value captured from the spinner when this task was started,
                // so each request matches the supplier that triggered it.
                request.addProperty("SUPCODE", str_supcode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://172.16.0.167:8090/TCSservice.asmx", 300000);
                androidHttpTransport.call(SOAP_ACTION1, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Result", response.toString());

                String jsonStr =  response.toString();
                JSONArray arr = new JSONArray(jsonStr);
                // Cleared only after the reply parses as an array; an empty array yields an empty
                // list and an empty RecyclerView, with no error dialog.
                clist.clear();

                for (int i=0;i<arr.length();++i){
                    JSONObject object = arr.getJSONObject(i);
                    Catalogue_model catmodel = new Catalogue_model();
                    // Every listed key is read with getString, so a design missing any one of
                    // these fields makes the whole list fail to load.
                    catmodel.setEntYear(object.getString("ENTYEAR"));//entyr
                    catmodel.setEntNumb(object.getString("ENTNUMB"));//entno
                    catmodel.setEntSrno(object.getString("ENTSRNO"));//entsrno
                    catmodel.setCT_SUPCODE(object.getString("SUPCODE"));//SUPCODE
                    catmodel.setCT_PRDCODE(object.getString("PRDCODE"));//PRDCODE
                    catmodel.setCT_DESIGN_NO(object.getString("DESGNO"));//DESGNO
                    catmodel.setCT_PURCHASE_RATE(object.getString("PURRATE"));
                    catmodel.setCT_SALRATE(object.getString("SALRATE"));
                    catmodel.setCT_NOFCLR(object.getString("NOOFCLR"));
                    catmodel.setCT_NOOFSET(object.getString("NOOFSET"));
                    catmodel.setCT_SIZE(object.getString("SIZE"));//SIZE
                    catmodel.setCT_SIZEMODE(object.getString("SIZEMODE"));//SIZEMODE
                    catmodel.setCT_POFRSIZE(object.getString("PORFRSZ"));//PORFRSZ
                    catmodel.setCT_POTOSIZE(object.getString("PORTOSZ"));//PORTOSZ
                    catmodel.setCT_QTY(object.getString("QTY"));//QTY
                    catmodel.setCT_IMAGE(object.getString("IMAGE"));//IMAGE
                    clist.add(catmodel);
                }

                // Builds a new adapter and layout manager on every load rather than updating the
                // old adapter, so the view is fully rebound to the refreshed list.
                runOnUiThread(() -> {
                    catalogueAdapter = new Catalogue_Adapter(catalog_design.this, clist);
                    RecyclerView.LayoutManager mLayoutManager;
                    mLayoutManager = new LinearLayoutManager(catalog_design.this);
                    ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
                    catalogue_recycler.setLayoutManager(mLayoutManager);
                    catalogue_recycler.setAdapter(catalogueAdapter);
                    progressDialog.dismiss();
                });

            } catch (Exception e) {

                // When the device is online, any failure is shown as "No Design Available", which
                // includes replies that are not a parsable design array.
                runOnUiThread(() -> {
                    if (!Helper.isonline(context)) {
                        helper.alertDialogWithOk(context, "Message", "Please Check your Internet Connections");
                    } else {
                        helper.alertDialogWithOk(context, "Message", "No Design Available");
                    }
                });
                progressDialog.dismiss();
            }
            return null;
        }

        /**
         * Dismisses the loading dialog once the background work ends, on both the success and the
         * failure path.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
        }
    }

}
