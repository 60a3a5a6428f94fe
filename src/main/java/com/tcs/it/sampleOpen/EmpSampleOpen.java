/*
 * Runs a screen where an employee looks up a supplier, reviews its address, discounts and design
 * counts, picks section groups and sends a sample-open request to a SOAP web service. Tapping the
 * supplier field opens a search popup, and getSamSupplierDetails fills SampleSupplierModel for its
 * list. Picking a row fills the detail views and starts SAMPLE_SECTION, which loads the supplier's
 * current groups into Old_SecGrN0 and O_SGR, and GetPrd, which loads the design counts. Touching
 * the section text runs SAMPLE_SECTIONGROUP, which fills the multi-select and preselects the
 * groups in Old_SecGrN0, so SAMPLE_SECTION must finish first for the preselection to show. Submit
 * asks for confirmation and runs SampleSubmit, which falls back to O_SGR when no group was chosen.
 * All tasks share the activity fields and the one pDialog reference.
 */
package com.tcs.it.sampleOpen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Arrays;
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
 * Keeps all screen state in fields shared by the UI listeners and the nested AsyncTask classes;
 * tasks write some fields from background threads and apply view changes through runOnUiThread.
 */
public class EmpSampleOpen extends AppCompatActivity {
    private Button btnSubmit;
    private Context mContext;
    private ProgressDialog pDialog;
    private TextView edtacvSupplier, txtSection, txtTotDes, txtAvaliable, txtClosed;
    private CheckBox chkisActive;
    private TextView txtStatus;
    private EditText edtAvlDes;
    /**
     * Multi-select group picker; its listener writes the chosen SECGRNO values into strSecGrNo as
     * a comma-joined list.
     */
    private MultiMain spnGrpSection;
    private ArrayAdapter<SamSectionGroupModel> SamSectionGrpAdapter;
    private SamSectionGroupModel samSectionModelAdapter;
    private final List<CD_SupplierModel> supplier = new ArrayList<>();
    private ArrayAdapter<CD_SupplierModel> supAdapter;
    /**
     * Old_SecGrN0 is the comma-joined SECGRNO list of the supplier's current groups, rebuilt by
     * SAMPLE_SECTION and read by SAMPLE_SECTIONGROUP to preselect items.
     */
    private String AuthKey, usrCode, URL, NameSpace, SecName, Old_SecGrN0;
    private LinearLayout Openlayout, Addresslyout;
    private TextView txtSupAddress, txtDisc, txtPcsLess, txtSplDisc;
    /**
     * strSecGrNo holds the groups picked in the multi-select; ActiveSTA is "Y" or "N" from the
     * active checkbox and is sent as the Active parameter.
     */
    private String ClosedDes, AvbleDes, TotalDes, strSecCode, strSecGrNo, ActiveSTA;
    private SampleSupplierAdapter adapter;
    AlertDialog alertDialog1;
    private ListView listviewfair;
    /**
     * O_SGR is the copy of Old_SecGrN0 published on the UI thread and used at submit when no group
     * was picked; strInputType and str_SamSuppDetails form the supplier search request.
     */
    private String strStatus, strInputType, str_SamSuppDetails, strSupCode, strSupName, strSecName, supCode, O_SGR, SplitSecGr, state, URL1;
    /**
     * Rows of the last supplier search; each search clears and refills it, and it backs the
     * popup's list adapter.
     */
    private ArrayList<SamSupplierModel> SampleSupplierModel = new ArrayList<>();
    private Helper helper = new Helper();
    /**
     * data holds adapter positions, as strings, to preselect in the group picker; al is
     * Old_SecGrN0 split on commas.
     */
    private List<String> data;
    private List<String> al;
    private ArrayList<SamSectionGroupModel> SampleSectionGrpModel = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_open);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme supplies no action bar, so the title calls below
        // never run on null.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SAMPLE OPEN");
        mContext = this;
        InitView();


    }

    /**
     * Sets the service namespace and endpoint, reads login values, binds views and wires the
     * section, supplier and submit listeners; onCreate calls it once.
     */
    public void InitView() {
        NameSpace = "http://tempuri.org/";
        URL = "http://purchase-service.example/PurchaseService.asmx";
        edtacvSupplier = (TextView) findViewById(R.id.edtSamSupName);
        txtSection = (TextView) findViewById(R.id.tctSection);
        txtTotDes = (TextView) findViewById(R.id.txtTotDes);
        txtAvaliable = (TextView) findViewById(R.id.txtAvaliable);
        txtClosed = (TextView) findViewById(R.id.txtClosed);
        edtAvlDes = (EditText) findViewById(R.id.edtAvlDes);
        chkisActive = (CheckBox) findViewById(R.id.isActive);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        // Both default to an empty string when the shared preference is absent; AuthKey goes to
        // GetPrd and usrCode goes to SampleSubmit as User.
        AuthKey = Var.share.getString("auth_key", "");
        usrCode = Var.share.getString("loginid", "");
        spnGrpSection = (MultiMain) findViewById(R.id.spnGrpSection);
        Openlayout = (LinearLayout) findViewById(R.id.Openlayout);
        Addresslyout = (LinearLayout) findViewById(R.id.Addresslyout);
        txtSupAddress = (TextView) findViewById(R.id.txtSupAddress);
        txtDisc = (TextView) findViewById(R.id.txtDisc);
        txtSplDisc = (TextView) findViewById(R.id.txtSplDisc);
        txtPcsLess = (TextView) findViewById(R.id.txtPcsLess);
//Initial visibility
        Openlayout.setVisibility(View.GONE);
        Addresslyout.setVisibility(View.GONE);
        chkisActive.setChecked(true);
        // Swaps the read-only section text for the multi-select and loads all groups; returning
        // false lets the touch event continue to normal handling.
        txtSection.setOnTouchListener((v, event) -> {
            txtSection.setVisibility(View.GONE);
            new SAMPLE_SECTIONGROUP().execute();
            spnGrpSection.setVisibility(View.VISIBLE);
            return false;
        });


//showing Fair Supplier Popup
        edtacvSupplier.setOnClickListener(v -> showSupplierPopup(SampleSupplierModel));


//Sample Data Update Button
        btnSubmit.setOnClickListener(v -> {
            // strSupCode is set only when a row in the supplier popup is clicked, so nothing is
            // submitted without a chosen supplier.
            if (TextUtils.isEmpty(strSupCode)) {
                Toast.makeText(mContext, "Select Supplier", Toast.LENGTH_SHORT).show();
            } else {

                strStatus = txtStatus.getText().toString();
                // The checkbox alone decides the Active flag sent to the service.
                if (chkisActive.isChecked()) {
                    strStatus = "Y";
                    ActiveSTA = "Y";
                } else {
                    strStatus = "N";
                }
                if (TextUtils.isEmpty(strSecCode)) {
                    strSecCode = "";
                }
                // With no group picked, or the picker never opened, the supplier's existing groups
                // are sent. For example, if SAMPLE_SECTION returned SECGRNO 3 and 7, O_SGR is
                // "3,7" and that value is submitted.
                if (TextUtils.isEmpty(strSecGrNo)) {
                    strSecGrNo = O_SGR;
                }

                if (edtAvlDes.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(edtAvlDes.getText().toString())) {
                    edtAvlDes.setText("");
                }
                // Only ActiveSTA differs between the two branches; Ok starts SampleSubmit and
                // Cancel just closes the dialog.
                if (strStatus.equalsIgnoreCase("Y")) {
                    ActiveSTA = "Y";
                    AlertDialog.Builder alert = new AlertDialog.Builder(EmpSampleOpen.this);
                    alert.setTitle("Message");
                    alert.setMessage("Do you want to save");
                    alert.setCancelable(false);
                    alert.setPositiveButton("Ok", (dialog, which) -> {
                        new SampleSubmit().execute();
                    });
                    alert.setNegativeButton("CANCEL", (dialog, which) -> {
                        dialog.cancel();
                    }).show();

                } else {
                    ActiveSTA = "N";
                    AlertDialog.Builder alert = new AlertDialog.Builder(EmpSampleOpen.this);
                    alert.setTitle("Message");
                    alert.setMessage("Do you want to save");
                    alert.setCancelable(false);
                    alert.setPositiveButton("Ok", (dialog, which) -> {
                        new SampleSubmit().execute();
                    });
                    alert.setNegativeButton("CANCEL", (dialog, which) -> {
                        dialog.cancel();
                    }).show();
                }
                // Runs right after the dialog is shown and before the user answers, so it logs the
                // values as they were at click time.
                Log.e("Submit", ActiveSTA + "\n" + txtTotDes.getText().toString() + "\n" + edtAvlDes.getText().toString() + "\n" + strSupCode + "\n" + strSecGrNo + "\n" + usrCode);
            }

        });


    }


    //PopUp MSG
    public void popUp(String message) {
        // Resets the design entry and rechecks active when OK is pressed; SampleSubmit's failure
        // path uses it to clear the form.
        new MaterialDialog.Builder(mContext)
                .title("Message")
                .content(message)
                .positiveText("OK")
                .cancelable(false)
                .onPositive((dialog1, which) -> {
                    edtAvlDes.setText(null);
                    chkisActive.setChecked(true);
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the navigation menu and finishes this screen, so it does not stay
        // on the back stack.
        Intent intent = new Intent(EmpSampleOpen.this, NavigationMenu.class);
        startActivity(intent);
        finish();
    }

//Shows Fair Supplier Popup
    private void showSupplierPopup(List<SamSupplierModel> supplierList) {
        // Builds a new dialog on each call and replaces alertDialog1 and listviewfair, so the
        // search task sets its adapter on the list of the most recently opened popup.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_fairsupplier_discount, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        alertDialog1 = builder.create();
        listviewfair = dialogView.findViewById(R.id.listviewfair);
        TextView search = dialogView.findViewById(R.id.supcodenamesearch);
        TextView textList = dialogView.findViewById(R.id.listSearch);

        alertDialog1.show();
//Sample Supplier
        textList.setOnClickListener(view -> {
            // A new search resets the section area to the static text, because the groups shown
            // belong to the previously chosen supplier.
            spnGrpSection.setVisibility(View.GONE);
            txtSection.setVisibility(View.VISIBLE);
            str_SamSuppDetails = search.getText().toString();
            // An empty search is sent as "0". The first character picks the type: "ab12" gives
            // LETTER, while "123" or an empty field gives NUMBER.
            if (TextUtils.isEmpty(str_SamSuppDetails)) {
                str_SamSuppDetails = "0";
            }
            if (Character.isLetter(str_SamSuppDetails.charAt(0))) {
                strInputType = "LETTER";
            } else {
                strInputType = "NUMBER";
            }

            // Runs on the thread pool rather than the default serial executor, so it is not queued
            // behind other tasks.
            new getSamSupplierDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        });
//Clicking Sample Supplier Item in Listview
        listviewfair.setOnItemClickListener((parent, view, position, id) -> {
            // adapter is the one built from SampleSupplierModel by the last search, so the
            // position indexes those rows.
            strSupCode = adapter.getItem(position).getSUPCODE();
            strSupName = adapter.getItem(position).getSUPNAME();
            Log.e("List_Fair_SupplierName", strSupName);
            edtacvSupplier.setText(strSupCode + " - " + strSupName);
            String is_new = adapter.getItem(position).getISNEW();
            // Both sections are shown first; for a new supplier (ISNEW "Y") the open section is
            // hidden again until Ok, and Cancel restarts this activity, dropping the selection.
            Openlayout.setVisibility(View.VISIBLE);
                Addresslyout.setVisibility(View.VISIBLE);
            if (is_new.equalsIgnoreCase("Y")) {
                Openlayout.setVisibility(View.GONE);
                AlertDialog.Builder alert = new AlertDialog.Builder(EmpSampleOpen.this);
                alert.setTitle("Message");
                alert.setMessage("Do you want to open sample Mode for this supplier?");
                alert.setCancelable(false);
                alert.setPositiveButton("Ok", (dialog, which) -> {
                    dialog.cancel();
                    Openlayout.setVisibility(View.VISIBLE);

                });
                alert.setNegativeButton("CANCEL", (dialog, which) -> {
                    Intent i = new Intent(EmpSampleOpen.this, EmpSampleOpen.class);
                    startActivity(i);
                    dialog.cancel();
                    finish();
                }).show();

            }


            String supGst = adapter.getItem(position).getSUPGSTN();
            String supInc = adapter.getItem(position).getSUPPINC();
            String rgDisc = adapter.getItem(position).getSUPRGDC();
            String spDisc = adapter.getItem(position).getSUPSPDC();
            String pcsLess = adapter.getItem(position).getSUPPCLS();
            String addr2 = adapter.getItem(position).getSUPADD2();
            String addr3 = adapter.getItem(position).getSUPADD3();
            if (rgDisc.equalsIgnoreCase("0.0")) rgDisc = "0.0";
            if (spDisc.equalsIgnoreCase("0.0")) spDisc = "0.0";
            if (pcsLess.equalsIgnoreCase("0.0")) pcsLess = "0.0";
            addr2 = addr2.equalsIgnoreCase("0.0") || addr2.equalsIgnoreCase("0") || addr2.equalsIgnoreCase("null") ? "" : ("\n" + addr2);
            addr3 = addr3.equalsIgnoreCase("0.0") || addr3.equalsIgnoreCase("0") || addr3.equalsIgnoreCase("null") ? "" : "\n" + addr3;
            supGst = supGst.isEmpty() || supGst.equalsIgnoreCase("") || supGst.equalsIgnoreCase("0") || supGst.equalsIgnoreCase("null") ? "-" : supGst;
            supInc = (supInc.isEmpty() || supInc.equalsIgnoreCase("") || supInc.equalsIgnoreCase("0.0") || supInc.equalsIgnoreCase("0")) ? "" : ("\n" + supInc);
            txtStatus.setText(adapter.getItem(position).getSTATUS());
            txtSupAddress.setText(adapter.getItem(position).getSUPADD1() + "" + addr2 + "" + addr3 + "" + supInc + "\n GST NO : " + supGst + " \n MOBILE NO : " + adapter.getItem(position).getSUPMOBI());
            // Splitting on the dot keeps only the integer part: "12.50" shows as "12" and "0.0" as
            // "0".
            txtDisc.setText("Disc: " + rgDisc.split("\\.")[0]);
            txtSplDisc.setText("Spl Disc: " + spDisc.split("\\.")[0]);
            txtPcsLess.setText("Pcs Less: " + pcsLess.split("\\.")[0]);
            // SAMPLE_SECTION runs on the thread pool and GetPrd on the serial executor, so both
            // loads run in parallel; GetPrd shows the progress dialog.
            alertDialog1.dismiss();
            new SAMPLE_SECTION().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new GetPrd().execute();
        });
    }





//Getting Fair Supplier Details from WebServies
    public class getSamSupplierDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "SampleOpen_GetSupp");
                request.addProperty("TYPE", strInputType);
                request.addProperty("CODE", str_SamSuppDetails);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-service.example/PurchaseService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/SampleOpen_GetSupp", envelope);
                // A reply that is not a SoapPrimitive throws ClassCastException and lands in the
                // catch block like any other failure.
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Supplier_details :", response.toString());
                String response_data = response.toString();
                JSONArray jsonarray = new JSONArray(response_data);
                // Clearing first makes each search replace the earlier results instead of
                // appending to them.
                SampleSupplierModel.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    SamSupplierModel s_Model = new SamSupplierModel();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    // getString throws when a key is absent, which sends the whole parse to the
                    // catch block with the list holding only the rows read so far.
                    s_Model.setSUPCODE(jsonobject.getString("SUPCODE"));
                    s_Model.setSUPNAME(jsonobject.getString("SUPNAME"));
                    // The row status shown in txtStatus comes from the LOT key.
                    s_Model.setSTATUS(jsonobject.getString("LOT"));
                    s_Model.setISNEW(jsonobject.getString("ISNEW"));
                    s_Model.setSUPPCLS(jsonobject.getString("SUPPCLS"));
                    s_Model.setSUPRGDC(jsonobject.getString("SUPRGDC"));
                    s_Model.setSUPSPDC(jsonobject.getString("SUPSPDC"));
                    // line 1 for address
                    s_Model.setSUPADD1(jsonobject.getString("SUPADD1"));
                    // line 2 for address
                    s_Model.setSUPADD2(jsonobject.getString("SUPADD2"));
                    // line 3 for address
                    s_Model.setSUPADD3(jsonobject.getString("SUPADD3"));
                    //GST NO
                    s_Model.setSUPGSTN(jsonobject.getString("SUPGSTN"));
                    // Mobile No
                    s_Model.setSUPMOBI(jsonobject.getString("SUPMOBI"));
                    //Supplier Inc
                    s_Model.setSUPPINC(jsonobject.getString("SUPPINC"));
                    SampleSupplierModel.add(s_Model);
                }
                runOnUiThread(() -> {
                    // An empty array still rebuilds the adapter, so rows from an earlier search
                    // disappear from the list.
                    if (response_data.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(mContext, "Message", "There is no Supplier details Found. Please try again");

                    }

                    adapter = new SampleSupplierAdapter(mContext, R.layout.activity_fairdiscountdet, SampleSupplierModel);
                    listviewfair.setAdapter(adapter);
                });
            } catch (Exception e) {
                Log.e("Fair_Supplier", String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    // Helper.isonline separates a lost connection from other failures so the user
                    // sees the matching message.
                    if (!Helper.isonline(mContext)) {
                        runOnUiThread(() -> {
                            helper.alertDialogWithOk(mContext, "Message", "Please Check your Internet Connection.");
                        });
                    } else {
                        runOnUiThread(() -> {
                            helper.alertDialogWithOk(mContext, "Message", "Something went wrong.Please Try again.");
                        });
                    }
                    // no progress dialog exists yet when the first search fails
                    if (pDialog != null) pDialog.dismiss();
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String d) {
            super.onPostExecute(d);
        }

    }


    //Getting SampleSection Details from webservices
    public class SAMPLE_SECTION extends AsyncTask<String, String, String> {
        private String AddSecName, AddOld_SecGrN0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject(NameSpace, "SAMPLE_SECTION");
                request.addProperty("CODE", strSupCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call("http://tempuri.org/SAMPLE_SECTION", envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("SAMPLE_SECTION :", response.toString());
                String response_data = response.toString();
                JSONArray jsonarray = new JSONArray(response_data);
                // Reset before the loop so each run rebuilds the lists from scratch rather than
                // extending the previous supplier's values.
                SecName = "";
                Old_SecGrN0 = "";
                SplitSecGr = "";
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    AddSecName = jsonobject.getString("SECNAME");
                    AddOld_SecGrN0 = jsonobject.getString("SECGRNO");
                    if (TextUtils.isEmpty(Old_SecGrN0)) {
                        Old_SecGrN0 = AddOld_SecGrN0;

                    } else {
                        Old_SecGrN0 = Old_SecGrN0 + "," + AddOld_SecGrN0;
                    }
                    if (TextUtils.isEmpty(SecName)) {
                        SecName = AddSecName;
                    } else {
                        SecName = SecName + "," + AddSecName;

                    }

                }
                // With no rows, only the alert is shown; txtSection and O_SGR are not updated.
                if (response_data.equalsIgnoreCase("[]")) {

                    runOnUiThread(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Message");
                        builder.setMessage("Please Fix Supplier Section.");
                        builder.setPositiveButton("Ok", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder.show();
                    });

                } else {
                    runOnUiThread(() -> {
                        txtSection.setText(TextUtils.isEmpty(SecName) ? "-" : SecName);
                        // O_SGR is assigned on the UI thread and becomes the submit fallback for
                        // strSecGrNo.
                        O_SGR = Old_SecGrN0;
                        Log.e("OLD_SECGRNO", O_SGR);
                        Log.e("OLD_SECGRName", SecName);

                    });
                }
            } catch (Exception e) {
                Log.e("SAMPLE_SECTION :", e.toString());
                runOnUiThread(() -> Helper.showToast(mContext, "Something went wrong, Please try again.").show());

            }
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
        }

        @Override
        protected void onPostExecute(String response_string) {
            super.onPostExecute(response_string);
            // pDialog is shared, so this closes whichever dialog another task created last,
            // normally GetPrd's.
            if (pDialog.isShowing()) pDialog.dismiss();

        }
    }


    //Getting Closed, Avaliable and Total Design Details from Web Services
    public class GetPrd extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Please wait");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject(NameSpace, "CD_GETPRDSAMP");
                request.addProperty("SupCOde", strSupCode);
                request.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call("http://tempuri.org/CD_GETPRDSAMP", envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("GET_PRDSAMPLE :", response.toString());
                String response_data = response.toString();
                JSONArray jsonarray = new JSONArray(response_data);

                TotalDes = "";
                ClosedDes = "";
                AvbleDes = "";
                // Each row overwrites the three values, so only the last row counts; an empty
                // array leaves them empty, and they are shown as "0".
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    ClosedDes = jsonobject.getString("CLSDES");
                    AvbleDes = jsonobject.getString("AVLDES");
                    TotalDes = jsonobject.getString("TOTDES");



                }
                runOnUiThread(() -> {
                    txtClosed.setText(TextUtils.isEmpty(ClosedDes) ? "0" : ClosedDes.split("\\.")[0]);
                    txtAvaliable.setText(TextUtils.isEmpty(AvbleDes) ? "0" : AvbleDes.split("\\.")[0]);
                    txtTotDes.setText(TextUtils.isEmpty(TotalDes) ? "0" : TotalDes.split("\\.")[0]);
                    // When there are no designs yet, available defaults to 100; otherwise it is
                    // cleared for manual entry. For example, TOTDES "0.00" shows as "0", so
                    // edtAvlDes becomes "100".
                    if(txtTotDes.getText().toString().equalsIgnoreCase("0")) {
                        edtAvlDes.setText("100");
                    }
                    else{
                        edtAvlDes.setText("");
                    }

                });
            } catch (Exception e) {
                Log.e("CD_GETPRDFRD :", e.toString());
                // On failure the counts show "0", but edtAvlDes keeps its previous text.
                runOnUiThread(() -> {
                    txtClosed.setText("0");
                    txtAvaliable.setText("0");
                    txtTotDes.setText("0");
                });
            }
            if (pDialog.isShowing()) pDialog.dismiss();
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            if (pDialog.isShowing()) pDialog.dismiss();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (pDialog.isShowing()) pDialog.dismiss();
        }
    }







    //Loading Section Group Name Spinner
    public class SAMPLE_SECTIONGROUP extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext,"Loading  Details");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "SAMPLE_SECGROUP");
                request.addProperty("CODE", "1");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-service.example/PurchaseService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/SAMPLE_SECGROUP", envelope);

                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("GroupSection :", response.toString());
                String response_data = response.toString();
                JSONArray jsonarray = new JSONArray(response_data);
                SampleSectionGrpModel.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    SamSectionGroupModel s_Model = new SamSectionGroupModel();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    s_Model.setSECNAME(jsonobject.getString("SECNAME"));
                    s_Model.setSECGRNO(jsonobject.getString("SECGRNO"));
                    SampleSectionGrpModel.add(s_Model);
                }


                runOnUiThread(() -> {
                    if (response_data.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(mContext, "Message", "There is no Group section details Found.");

                    }
                        SamSectionGrpAdapter = new ArrayAdapter<>(mContext, R.layout.custom_item, SampleSectionGrpModel);
                        SamSectionGrpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SamSectionGrpAdapter.notifyDataSetChanged();
                        spnGrpSection.setAdapter(SamSectionGrpAdapter);
                        //Spinner Multiple Item Selection
                        data = new ArrayList<>();
                        // Maps each SECGRNO in Old_SecGrN0 to its position in the loaded list. For
                        // example, Old_SecGrN0 "3,7" against SECGRNO values 1, 3, 5, 7 gives data
                        // ["1", "3"]. A null value becomes "" and matches only an empty SECGRNO.
                        String[] str = (Old_SecGrN0 == null ? "" : Old_SecGrN0).split(",");
                        al = new ArrayList<String>();
                        al = Arrays.asList(str);
                        Log.e("already selected", al.toString());

                        for (int i = 0; i < al.size(); i++) {
                            for (int j = 0; j < SampleSectionGrpModel.size(); j++) {
                                if (SampleSectionGrpModel.get(j).SECGRNO.equals(al.get(i))) {
                                    data.add(String.valueOf(j));
                                }
                            }
                        }
                        Log.e("OP", data.toString());
                        pDialog.dismiss();
                        // The listener rebuilds strSecGrNo from scratch on each change, in adapter
                        // order. For example, selected [true, false, true] over SECGRNO 1, 3, 5
                        // gives "1,5". Unchecking all gives "", and submit then falls back to
                        // O_SGR.
                        spnGrpSection.setListAdapter(SamSectionGrpAdapter).setListener(selected -> {
                            try {
                                strSecGrNo = "";
                                for (int i = 0; i < selected.length; i++) {
                                    if (selected[i]) {
                                        if (TextUtils.isEmpty(strSecGrNo)) {
                                            strSecGrNo = SamSectionGrpAdapter.getItem(i).getSECGRNO();
                                        } else {
                                            strSecGrNo = strSecGrNo + "," + SamSectionGrpAdapter.getItem(i).getSECGRNO();

                                        }
                                    }
                                }

                                Log.e("SecGroup Spinner", strSecGrNo);

                            } catch (Exception e) {
                                Log.e("SecGroup Spinner", String.valueOf(e.getMessage()));
                            }


                        }).setSpinnerItemLayout(R.layout.custom_spinner_item)
                                .setAllCheckedText("All types")
                                .setAllUncheckedText("Choose Group")
                                .setSelectAll(false)
                                .setTitle("Custom Types Selector")
                                .selectItem(data, true)
                                .setMaxSelectedItems(10);

                });



            } catch (Exception e) {
                Log.e("GetDetails", String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        runOnUiThread(() -> {
                            helper.alertDialogWithOk(mContext, "Message", "Please Check your Internet Connection.");
                        });
                    } else {
                        runOnUiThread(() -> {
                            helper.alertDialogWithOk(mContext, "Message", "Something went wrong.Please Try again.");
                        });
                    }
                    pDialog.dismiss();
                });
            }
            pDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(String d) {
            super.onPostExecute(d);
        }

    }


    //Submitting Sample Open data to webservices
    public class SampleSubmit extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext,"Submitting data, Please wait.");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject(NameSpace, "SampleOpen_new");
                request.addProperty("Active", ActiveSTA);
                // OLD_Design is the total count shown on screen, and Design is the typed available
                // count, which may be empty.
                request.addProperty("OLD_Design",txtTotDes.getText().toString());
                request.addProperty("Design", edtAvlDes.getText().toString());
                request.addProperty("Supcode", strSupCode);
                request.addProperty("SECGRNO", strSecGrNo);
                request.addProperty("User", usrCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call("http://tempuri.org/SampleOpen_new", envelope);

                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.e("SampleOpen :", response.toString());

                String response_msg = response.toString();
                runOnUiThread(() -> {
                    if (response_msg.equalsIgnoreCase("1")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EmpSampleOpen.this);
                        builder.setTitle("Message");
                        builder.setMessage("Sample Opened Successfully");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", (dialog, which) -> {
                            // Restarting the activity after success gives a blank form with no
                            // supplier chosen.
                            Intent i = new Intent(EmpSampleOpen.this, EmpSampleOpen.class);
                            startActivity(i);
                            dialog.cancel();
                            finish();

                        }).show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EmpSampleOpen.this);
                        builder.setTitle("Message");
                        builder.setMessage("Sample Update Failed, Please try again");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", (dialog, which) -> {
                            dialog.cancel();


                        }).show();
                    }
                });

                pDialog.dismiss();
            } catch (Exception e) {

                // Any exception, including a network error or a reply that is not a primitive,
                // shows popUp, which resets the design field and the checkbox when OK is pressed.
                runOnUiThread(() -> {
                    popUp("Something wrong, Please try again");
                    pDialog.dismiss();
                    Log.e("Error", e.toString());

                });

            }
            pDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

        }
    }

}
