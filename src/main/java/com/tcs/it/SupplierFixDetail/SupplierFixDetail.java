/*
 * An Android screen that has the user pick a supplier, then one of its section groups, then a
 * section, with each list fetched from the SOAP operation SUPROL_GETDET under a different TYPE
 * value. Picking a supplier stores its SECLIST and starts the section-group load. Picking a group
 * stores its SECGRNO and starts the section load, which sends both values. Each of the three
 * AsyncTask classes parses a JSON array string from the response into model lists and binds them
 * to a spinner on the UI thread. All three tasks share the progress dialog field and the selection
 * strings.
 */
package com.tcs.it.SupplierFixDetail;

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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds the three spinners, their backing lists and adapters, and the selection state that the
 * nested loader tasks read when they build their requests.
 */
public class SupplierFixDetail extends AppCompatActivity {

    private Context mContext;
    private String NameSpace;
    private String URL;
    private FixSupplierModel selectedSupplier;
    private FixSecGroupModel selectedSectionGroup;
    private FixSectionModel selectedSection;
    private ArrayAdapter<FixSupplierModel> supAdapter;
    private ArrayAdapter<FixSecGroupModel> grpAdapter;
    private ArrayAdapter<FixSectionModel> secAdapter;
    /**
     * Each task's onPreExecute assigns a new dialog here, and that task's callbacks dismiss
     * whatever dialog this field holds at that moment.
     */
    private ProgressDialog pDialog;

    /**
     * Set from the selected supplier and sent as SECLIST by both the section-group and the section
     * request.
     */
    private String strSecList;
    /**
     * Set from the selected section group and sent as SECGRNO by the section request.
     */
    private String strSecgrno;
    /**
     * Code of the currently selected section, updated on every section selection.
     */
    private String strSecCode;

    /**
     * Backing lists for the three adapters. The supplier and section lists are cleared and
     * refilled inside their tasks, while secGroup is only replaced inside runOnUiThread.
     */
    private final List<FixSupplierModel> supplier = new ArrayList<>();
    private final List<FixSecGroupModel> secGroup = new ArrayList<>();
    private final List<FixSectionModel> section = new ArrayList<>();

    private SearchableSpinner spnSupplier,spnSecGroup,spnSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplierfix);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws NullPointerException if no support action bar is set, so the later
        // getSupportActionBar calls can assume one exists.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Supplier Fix Details");
        mContext = this;
        intView();
    }

    /**
     * Sets the endpoint, binds the spinners and, only when online, installs the selection
     * listeners before starting the supplier load. When offline it shows a toast and loads
     * nothing, leaving every spinner empty.
     */
    public void intView(){
        // Both values are shared by all three tasks, and each SOAP action is this namespace
        // followed by the method name.
        NameSpace = "http://tempuri.org/";
        URL = "http://purchase.example/PurchaseService.asmx";

        spnSupplier = (SearchableSpinner) findViewById(R.id.spnSupplier);
        spnSecGroup = (SearchableSpinner) findViewById(R.id.spnSecGroup);
        spnSection = (SearchableSpinner) findViewById(R.id.spnSection);

        if(!Helper.isonline(mContext)){
            Toast.makeText(mContext, "Please check Internet connection", Toast.LENGTH_SHORT).show();
        }else {
            spnSupplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The cast matches the adapter, which only ever holds FixSupplierModel items.
                    selectedSupplier = (FixSupplierModel) spnSupplier.getSelectedItem();
                    strSecList = selectedSupplier.getSeclist();
                    // A supplier whose SECLIST is empty or exactly "-" gets a toast and no group
                    // load, so the group spinner keeps whatever it showed before.
                    if(TextUtils.isEmpty(strSecList) || strSecList.equalsIgnoreCase("-")){
                        Toast.makeText(mContext, "Section not fixed for this supplier.", Toast.LENGTH_SHORT).show();
                    }else {
                        // A fresh task instance is needed each time because an AsyncTask can run
                        // only once.
                        new getFixSectionGroup().execute();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spnSecGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedSectionGroup = (FixSecGroupModel) spnSecGroup.getSelectedItem();
                    strSecgrno = selectedSectionGroup.getSecgrno();
                    // Only an empty group number is rejected; any non-empty value goes straight
                    // into the section request.
                    if(TextUtils.isEmpty(strSecgrno)){
                        Toast.makeText(mContext, "Invalid Section, Try again", Toast.LENGTH_SHORT).show();
                    }else {
                        new getFixSection().execute();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedSection = (FixSectionModel) spnSection.getSelectedItem();
                    // Only records the code; no further request follows a section pick.
                    strSecCode = selectedSection.getSECCODE();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // A Spinner reports the initial selection of a newly set non-empty adapter. The
            // supplier load can therefore chain into group and section loads for the first entries
            // without user input.
            new GetFixedSupplier().execute();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads every supplier with its section list and fills the supplier spinner.
     */
    public class GetFixedSupplier extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Supplier,Please wait");
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // The supplier query sends only TYPE=SUPPLIER, with no filter.
                SoapObject request_1 = new SoapObject(NameSpace, "SUPROL_GETDET");
                request_1.addProperty("TYPE", "SUPPLIER");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request the way an ASMX service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request_1);
                // The timeout is in milliseconds: 300000 ms is five minutes.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/SUPROL_GETDET";
                httpTransport.call(SOAP_ACTION, envelope);
                // Assumes the service returns one string; any other response type throws
                // ClassCastException, which the catch below handles.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("SUPROL_GETDET :", response.toString());
                String dtResult = response.toString();

                // The string must be a JSON array of objects with SUPCODE, SUPNAME and SECLIST. If
                // any object lacks a key, getString throws and the whole load fails.
                JSONArray jsonArray = new JSONArray(dtResult);
                // Clearing first means a reload replaces the list rather than appending
                // duplicates.
                supplier.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    FixSupplierModel item = new FixSupplierModel();
                    item.setSupcode(jobj.getString("SUPCODE"));
                    item.setSupname(jobj.getString("SUPNAME"));
                    item.setSeclist(jobj.getString("SECLIST"));
                    supplier.add(item);
                }
                // The adapter is created and set on the UI thread. Each entry is shown through its
                // model's toString.
                runOnUiThread(() -> {
                    supAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item,supplier);
                    spnSupplier.setAdapter(supAdapter);
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                });
            } catch (Exception ex) {
                // On any failure the dialog is closed and a toast is shown, and the spinner keeps
                // its previous adapter.
                runOnUiThread(() -> {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(mContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                });
            }
            // The result is unused; all UI work is posted from doInBackground instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the sections for the chosen supplier's SECLIST and the chosen SECGRNO into the section
     * spinner.
     */
    public class getFixSection extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Section, Please wait");
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject datainputs = new SoapObject(NameSpace, "SUPROL_GETDET");
                // TYPE=SECTION selects the section variant of the same operation that the other
                // two tasks call.
                datainputs.addProperty("TYPE", "SECTION");
                // The request is built from strSecList, the value taken from the selected
                // supplier, and strSecgrno, the selected section group.
                datainputs.addProperty("SECLIST", strSecList);
                datainputs.addProperty("SECGRNO", strSecgrno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(datainputs);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/SUPROL_GETDET";
                transportSE.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("SUPROL_GETDET :", response.toString());
                String dtResult = response.toString();
                JSONArray jsonArray = new JSONArray(dtResult);
                // Cleared before parsing, so a reload shows only the current group's sections.
                section.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    FixSectionModel item = new FixSectionModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    item.setSECCODE(jsonObject.getString("SECCODE"));
                    item.setSECNAME(jsonObject.getString("SECNAME"));
                   section.add(item);
                }
                // Setting the new adapter resets the section selection, which fires the section
                // listener for the first entry.
                runOnUiThread(() -> {
                    secAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item,section);
                    spnSection.setAdapter(secAdapter);
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                });
            } catch (Exception ex) {
                runOnUiThread(() -> {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(mContext, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the section groups for the selected supplier's SECLIST and fills the group spinner.
     */
    public class getFixSectionGroup extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Section Group, Please wait");
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject datainputs = new SoapObject(NameSpace, "SUPROL_GETDET");
                datainputs.addProperty("TYPE", "SECTIONGROUP");
                // Only SECLIST is sent here; the group number is not known until a group is
                // chosen.
                datainputs.addProperty("SECLIST", strSecList);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(datainputs);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/SUPROL_GETDET";
                transportSE.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("SUPROL_GETDET :", response.toString());
                String dtResult = response.toString();
                JSONArray jsonArray = new JSONArray(dtResult);
                // The parsed groups go into a local list first, so secGroup itself changes only on
                // the UI thread.
                List<FixSecGroupModel> items = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    FixSecGroupModel item = new FixSecGroupModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    item.setSecgrno(jsonObject.getString("SECGRNO"));
                    item.setSecname(jsonObject.getString("SECNAME"));
                    items.add(item);
                }
                runOnUiThread(() -> {
                    // Replacing the contents before setting a new adapter triggers the group
                    // listener for the first entry, which then loads its sections.
                    secGroup.clear();
                    secGroup.addAll(items);
                    grpAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item,secGroup);
                    spnSecGroup.setAdapter(grpAdapter);
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                });
            } catch (Exception ex) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The failure toast is posted to the UI thread because Toast must be shown from
                // the main thread.
                runOnUiThread(() -> Toast.makeText(mContext, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show());
            }
            // Returns null like the other tasks; the empty onPostExecute below has nothing to
            // handle.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }



}
