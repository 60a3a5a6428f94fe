/*
 * Activity that lets a user pick a branch, look up an item by a typed or scanned code, or look up
 * a product code and then a price range, and then opens a report screen with the details found.
 * Four AsyncTasks call SOAP methods on one service, parse the JSON string in each reply, and pass
 * results through activity fields and runOnUiThread. The chosen branch is saved in shared
 * preferences, and onCreate takes a different path depending on whether a branch is already saved.
 * GetItemCodeDet needs a branch selected first; GetItemDet needs the product code and a range from
 * GetProductRange.
 */
package com.tcs.it.GroupBranchCount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.ProductRolFix.ProductRolFix;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.github.g00fy2.quickie.QRScannerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GroupCounterScan extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks, so that only results from the scanner activity
     * start an item lookup.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101; //qr code activity
    LinearLayout Scan;
    private SearchableSpinner branch_spinner;
    private ProgressDialog pDialog;
    /**
     * Shared state between the UI listeners and the background tasks. strEdtItem holds the code to
     * look up, selected_brancode is the branch code sent to the service, and common_string records
     * which onCreate path set the branch listener ("F" for no saved branch, "L" for a saved one).
     * The str*, RangSrNo, FRate, TRate and Sup* fields are filled from a reply just before they
     * are copied into the next Intent.
     */
    private String strEdtItem, strIsReady, strBrnCode, strBrnName, strPrdCode, strPrdName, strGrpCode, strGrpName, strSecCode, strSecName, RangSrNo, strMRP, Selected_branch_postion, selected_brancode, strRngMode, common_string;
    String gprprioty;
    private String isGroupBranch;
    int spinnerPosition;
    //for branch spinner
    ArrayList<SelectBranchModel> modelArrayList = new ArrayList<>();
    private String BRANCHCODE, BRNCITYNAME, bcode, bname, SupCode, SupName;
    private String sPrdCode, sFRate, sTRate, FRate, TRate;
    /**
     * Backing list for RgeAdapter. GetProductRange refills it from the service reply for each
     * product code entered.
     */
    private final List<RangeModel> Range = new ArrayList<RangeModel>();
    private SearchableSpinner spnRage;
    private LinearLayout llSpinner;
    /**
     * Last range picked in spnRage; its FRATE and TRATE become sFRate and sTRate for GetItemDet.
     */
    private RangeModel selectedRange;
    private ArrayAdapter<RangeModel> RgeAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupcounterscan);

        // Preference key "selectedposition" holds a branch code and "branchselected" holds a
        // branch name. The default "0" for either key means no branch has been saved yet.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        bcode = Var.share.getString("selectedposition", "0");
        bname = Var.share.getString("branchselected", "0");


        Scan = findViewById(R.id.lineargroup);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Group Counter Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button btnGO = findViewById(R.id.btnGO);
        final EditText Type = findViewById(R.id.Type);
        final Button btnPrd = findViewById(R.id.btnPrd);
        final EditText entPrdCode = findViewById(R.id.entPrdCode);
        spnRage = findViewById(R.id.spnRage);
        llSpinner = findViewById(R.id.llSpinner);

        LinearLayout llProduct = findViewById(R.id.llProduct);
        branch_spinner = findViewById(R.id.branch_spinner);

        llProduct.setVisibility(View.GONE);
        // On a first launch the flag is read from the extras bundle. After recreation it is read
        // from the intent again, so both paths end up with the same value.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                isGroupBranch = null;
            } else {
                isGroupBranch = extras.getString("ISGroupBranch");
            }
        } else {
            isGroupBranch = getIntent().getStringExtra("ISGroupBranch");
        }

        // A missing or empty flag counts as "Y". "Y" shows the product and range section and sends
        // GetItemCodeDet results to GroupCounterReport; any other value sends them to
        // ProductRolFix.
        if (TextUtils.isEmpty(isGroupBranch)) isGroupBranch = "Y";
        if (isGroupBranch.equalsIgnoreCase("Y")) {
            llProduct.setVisibility(View.VISIBLE);
        }

        // With no saved branch, the spinner starts empty and SelectBranch fills it and sets its
        // adapter. With a saved branch, the spinner shows just that branch until the user selects
        // it.
        if (bcode.equalsIgnoreCase("0") || bname.equalsIgnoreCase("0")) {
            Log.e("tag", "the it goes to if frist " + Selected_branch_postion + " -  " + selected_brancode);
            modelArrayList.clear();
            // Runs on the thread pool so it can overlap with other tasks. The listener below has
            // nothing to fire on until this task has installed the adapter.
            new SelectBranch().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Selecting a branch stores its code and name for the lookups. It also saves both to
            // preferences, so the next launch of this screen takes the saved-branch path.
            branch_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    common_string = "F";
                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                    // modelArrayList is the list the current adapter is built on, so the spinner
                    // position indexes the same entry.
                    Selected_branch_postion = modelArrayList.get(position).BRNNAME;
                    selected_brancode = modelArrayList.get(position).BRNCODE;
                    spinnerPosition = branch_spinner.getSelectedItemPosition();
                    Log.e("tag", "frist selcted " + Selected_branch_postion + " -  " + selected_brancode);
                    // commit writes synchronously, so the saved branch is already in place if the
                    // user leaves right away.
                    Var.editor = Var.share.edit();
                    Var.editor.putString("branchselected", Selected_branch_postion);
                    Var.editor.putString("selectedposition", selected_brancode);
                    Var.editor.commit();

                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Opens the scanner; the decoded text comes back in onActivityResult under
            // REQUEST_CODE_QR_SCAN.
            Scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("the tag", "the selcted" + selected_brancode);
                    Intent QrScanIntent = new Intent(GroupCounterScan.this, QRScannerActivity.class);
                    startActivityForResult(QrScanIntent, REQUEST_CODE_QR_SCAN);
                }
            });
        } else {
            Log.e("tag", "the it goes to else first " + Selected_branch_postion + " -  " + selected_brancode);
            // Seeds the spinner with one entry built from the saved code and name.
            // selected_brancode stays unset until the spinner reports that entry as selected.
            modelArrayList.add(new SelectBranchModel(bcode, bname));
            ArrayAdapter<SelectBranchModel> branchAdapter = new ArrayAdapter<>(GroupCounterScan.this, android.R.layout.simple_spinner_item, modelArrayList);
            branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            branch_spinner.setAdapter(branchAdapter);
            // Each selection reloads the branch list. SelectBranch does not replace this adapter,
            // because bcode is not "0". Instead it swaps the contents of modelArrayList and calls
            // notifyDataSetChanged, so the one saved entry is replaced by the full list the
            // service returns.
            branch_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    common_string = "L";
                    // The task starts before the fields below are read. The list swap happens
                    // later on the UI thread, so at this point position still indexes the list the
                    // user selected from.
                    new SelectBranch().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                    Selected_branch_postion = modelArrayList.get(position).BRNNAME;
                    selected_brancode = modelArrayList.get(position).BRNCODE;
                    spinnerPosition = branch_spinner.getSelectedItemPosition();
                    Log.e("tag", "the last " + Selected_branch_postion + " -  " + selected_brancode);
                    Var.editor = Var.share.edit();
                    Var.editor.putString("branchselected", Selected_branch_postion);
                    Var.editor.putString("selectedposition", selected_brancode);
                    Var.editor.commit();
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            Scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("the tag", "the selcted" + selected_brancode);
                    Intent QrScanIntent = new Intent(GroupCounterScan.this, QRScannerActivity.class);
                    startActivityForResult(QrScanIntent, REQUEST_CODE_QR_SCAN);

                }
            });
        }


            // Looks up the typed code. An empty field only shows a toast, and no request is sent.
            btnGO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    strEdtItem = Type.getText().toString();
                    if (TextUtils.isEmpty(strEdtItem)) {
                        Log.e("the" , " stredtitem" + strEdtItem);
                        Toast.makeText(GroupCounterScan.this, "Please enter Valid ItemCode", Toast.LENGTH_SHORT).show();
                    } else {
                        new GetItemCodeDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });

            // Product code lookup. sPrdCode is kept in a field because GetItemDet sends it again
            // after a range is chosen.
            btnPrd.setOnClickListener(v -> {
                sPrdCode = entPrdCode.getText().toString();

                if (TextUtils.isEmpty(sPrdCode)) {
                    Toast.makeText(GroupCounterScan.this, "Please enter Valid Product Code", Toast.LENGTH_SHORT).show();
                } else {
                    new GetProductRange().execute();
                }
            });
            // Choosing a range starts the detail lookup at once, with no separate confirm button.
            spnRage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter holds RangeModel items, so the cast matches what GetProductRange
                    // put in Range.
                    selectedRange = (RangeModel) spnRage.getSelectedItem();
                    sFRate = selectedRange.getFRATE();
                    sTRate = selectedRange.getTRATE();

                    // A range with either bound empty is refused here and no request is sent.
                    if (TextUtils.isEmpty(sFRate) || TextUtils.isEmpty(sTRate)) {
                        Toast.makeText(GroupCounterScan.this, "Invalid Range, Please Try Again", Toast.LENGTH_SHORT).show();
                    } else {
                        new GetItemDet().execute();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
    }

    /**
     * Looks up one item code for the selected branch. On a non-empty reply it opens the report
     * screen with every field from the first record in that reply.
     */
    private class GetItemCodeDet extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(GroupCounterScan.this, "Loading..");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GB_GETITM_NEW";
                final String URL = "http://purchase.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("TYPE", "M");
                request.addProperty("ITMCODE", strEdtItem);

                // No request is sent until a branch has been selected. Because both spinner
                // listeners set common_string together with selected_brancode, a non-empty code
                // also means common_string is not null below.
                if (TextUtils.isEmpty(selected_brancode)) {
                    runOnUiThread(() -> Toast.makeText(GroupCounterScan.this, "Please select a branch", Toast.LENGTH_SHORT).show());
                    pDialog.dismiss();
                    return null;
                }
                // Either setup mode sends the same branch code under "brncode".
                if (common_string.equalsIgnoreCase("F")) {
                    request.addProperty("brncode", selected_brancode);
                } else if (common_string.equalsIgnoreCase("L")) {
                    request.addProperty("brncode", selected_brancode);
                }

                Log.e("Tag", "the respone selected" + strEdtItem + "  -M - " + selected_brancode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The ksoap2 timeout is in milliseconds, so 300000 allows five minutes for the
                // call.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String res = response.toString();
                Log.i("Res", response.toString());
                // The service signals "not found" with an empty JSON array. Any other text is
                // parsed as an array of records.
                if (res.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> Toast.makeText(GroupCounterScan.this, "ItemCode is not valid branch", Toast.LENGTH_SHORT).show());
                } else {
                    JSONArray jsonArr = new JSONArray(res);
                    // Only the first record is used, even if the reply holds more. getString
                    // throws on any missing key, and that lands in the catch block with the
                    // "Invalid Item Code" toast.
                    JSONObject c = jsonArr.getJSONObject(0);
                    strBrnCode = c.getString("BRNCODE");
                    strBrnName = c.getString("BRNNAME");
                    strPrdCode = c.getString("PRDCODE");

                    strPrdName = c.getString("VRTNAME");
                    strGrpCode = c.getString("GRPCODE");
                    strGrpName = c.getString("GRPNAME");
                    RangSrNo = c.getString("RANSRNO");
                    strSecCode = c.getString("SECCODE");
                    strSecName = c.getString("SECNAME");
                    strIsReady = c.getString("SECTYPE");
                    strMRP = c.getString("MRP");
                    strRngMode = c.getString("RANGEMODE");
                    FRate = c.getString("FRATE");
                    TRate = c.getString("TRATE");
                    SupCode = c.getString("SUPCODE");
                    SupName = c.getString("SUPNAME");
                    gprprioty = c.getString("GRDPRIOTY");

                    // The target screen depends on isGroupBranch. Both targets get the same
                    // extras, keyed by the service's own field names.
                    runOnUiThread(() -> {
                        Intent intent;
                        if (isGroupBranch.equalsIgnoreCase("Y")) {
                            intent = new Intent(GroupCounterScan.this, GroupCounterReport.class);
                        } else {
                            intent = new Intent(GroupCounterScan.this, ProductRolFix.class);
                        }
                        intent.putExtra("Barcodevalue", strEdtItem);
                        intent.putExtra("BRNCODE", strBrnCode);
                        intent.putExtra("BRNNAME", strBrnName);
                        intent.putExtra("PRDCODE", strPrdCode);
                        intent.putExtra("GRPCODE", strGrpCode);
                        intent.putExtra("VRTNAME", strPrdName);
                        intent.putExtra("SECCODE", strSecCode);
                        intent.putExtra("SECNAME", strSecName);
                        intent.putExtra("SECTYPE", strIsReady);
                        intent.putExtra("RANGEMODE", strRngMode);
                        intent.putExtra("MRP", strMRP);
                        intent.putExtra("FRate", FRate);
                        intent.putExtra("TRate", TRate);
                        intent.putExtra("GRPNAME", strGrpName);
                        intent.putExtra("RANSRNO", RangSrNo);
                        intent.putExtra("SUPCODE", SupCode);
                        intent.putExtra("SUPNAME", SupName);
                        intent.putExtra("GRDPRIOTY", gprprioty);
                        startActivity(intent);
                    });
                }
                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("Error", e.toString());
                runOnUiThread(() -> Toast.makeText(GroupCounterScan.this, "Invalid Item Code", Toast.LENGTH_LONG).show());
                pDialog.dismiss();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//Qr code scan data
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QR_SCAN) {
            // quickie-value is the extra in which the scanner activity returns the decoded text.
            String BrandProductCode = data == null ? null : data.getStringExtra("quickie-value");

            if (TextUtils.isEmpty(BrandProductCode)) {
                Toast.makeText(this, "Invalid Barcode, Please try again", Toast.LENGTH_LONG).show();
            } else {
                if (BrandProductCode.length() > 0) {
                    strEdtItem = BrandProductCode;
                    Log.e("BRNCODE", BrandProductCode);
                    Log.e("BRNCODE", strEdtItem);
                    new GetItemCodeDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * Loads every branch from the service and swaps them into modelArrayList, which all spinner
     * adapters in this activity are built on.
     */
    private class SelectBranch extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(GroupCounterScan.this, "Loading..");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/Brn_GetBranch";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Brn_GetBranch";
                final String URL = "http://purchase.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String Result = response.toString();
                JSONArray jsonArr = new JSONArray(Result);
                List<SelectBranchModel> branches = new ArrayList<>();
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject c = jsonArr.getJSONObject(i);
                    BRANCHCODE = c.getString("BRNCODE");
                    BRNCITYNAME = c.getString("BRNNAME");
                    branches.add(new SelectBranchModel(BRANCHCODE, BRNCITYNAME));
                }

                // The clear and refill happen before the empty-reply check. An empty reply
                // therefore still empties the spinner's list, including the seeded saved branch.
                runOnUiThread(() -> {
                    modelArrayList.clear();
                    modelArrayList.addAll(branches);
                    if (branch_spinner.getAdapter() instanceof ArrayAdapter) {
                        ((ArrayAdapter<?>) branch_spinner.getAdapter()).notifyDataSetChanged();
                    }
                    // A reply of "[]" has already emptied the list above. Returning here skips
                    // building a new adapter.
                    if (Result.equalsIgnoreCase("[]")) {
                        return;
                    } else {
                        ArrayAdapter<SelectBranchModel> arrayAdapter = new ArrayAdapter<>(GroupCounterScan.this, android.R.layout.simple_spinner_item, modelArrayList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Only the no-saved-branch path gets a new adapter. On the saved-branch
                        // path, the existing adapter was already refreshed through
                        // notifyDataSetChanged above.
                        if (bcode.equalsIgnoreCase("0") || bname.equalsIgnoreCase("0")) {
                            Log.e("tag", "the it goes to if adpater " + Selected_branch_postion + " -  " + selected_brancode);
                            branch_spinner.setAdapter(arrayAdapter);
                        }
                    }


                });

                pDialog.dismiss();

            } catch (Exception e) {
                Log.e("Error", e.toString());
                runOnUiThread(() -> Toast.makeText(GroupCounterScan.this, "Invalid Item Code", Toast.LENGTH_LONG).show());
                pDialog.dismiss();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pDialog.dismiss();
            super.onPostExecute(s);

        }
    }

    /**
     * Fetches the price ranges for sPrdCode and shows them in spnRage. The product and range
     * section is visible only when isGroupBranch is "Y".
     */
    public class GetProductRange extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(GroupCounterScan.this, "Loading..");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/GB_GETRANGE";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GB_GETRANGE";
                String URL = "http://purchase.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("PRDCODE", sPrdCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String Result = response.toString();
                JSONArray jsonArr = new JSONArray(Result);
                // Clearing first stops ranges from an earlier product from being kept alongside
                // the new ones.
                Range.clear();
                for (int i = 0; i < jsonArr.length(); i++) {
                    RangeModel rangeAdapter = new RangeModel();
                    JSONObject c = jsonArr.getJSONObject(i);
                    // The regex strips a trailing dot followed only by zeros. For example,
                    // "150.00" becomes "150" and "150." becomes "150", while "150.50" stays as it
                    // is. The stripped values are what GetItemDet sends back as FRATE and TRATE.
                    rangeAdapter.setFRATE(c.getString("FRATE").replaceAll("\\.0*$",""));
                    rangeAdapter.setTRATE(c.getString("TRATE").replaceAll("\\.0*$",""));
                    Range.add(rangeAdapter);
                }
                runOnUiThread(() -> {
                    // An empty reply clears the range spinner. A non-empty reply installs the new
                    // list and shows the range section.
                    if (Result.equalsIgnoreCase("[]")) {
                        Toast.makeText(GroupCounterScan.this, "Invalid Product Code, Try Again", Toast.LENGTH_SHORT).show();
                        spnRage.setAdapter(null);
                    } else {
                        spnRage.setPrompt("Choose Range");
                        RgeAdapter = new ArrayAdapter<RangeModel>(GroupCounterScan.this, R.layout.cd_spinsupplier, Range);
                        spnRage.setAdapter(RgeAdapter);
                        llSpinner.setVisibility(View.VISIBLE);
                    }
                });
                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("Error", e.toString());
                runOnUiThread(() -> Toast.makeText(GroupCounterScan.this, "Invalid Item Code", Toast.LENGTH_LONG).show());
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
     * Fetches details for a product within the chosen price range and opens GroupCounterReport
     * with them. It sends the same extras keys as GetItemCodeDet, but some of the values are
     * fixed.
     */
    public class GetItemDet extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(GroupCounterScan.this, "Loading..");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/GB_GETRANGEDETAIL";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GB_GETRANGEDETAIL";
                String URL = "http://purchase.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // The product code and both bounds must be the same values that GetProductRange
                // returned, after their trailing zeros were stripped.
                request.addProperty("PRDCODE", sPrdCode);
                request.addProperty("FRATE", sFRate);
                request.addProperty("TRATE", sTRate);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String res = response.toString();
                if (res.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> Toast.makeText(GroupCounterScan.this, "ItemCode is not valid branch", Toast.LENGTH_SHORT).show());
                } else {
                    JSONArray jsonArr = new JSONArray(res);
                    JSONObject c = jsonArr.getJSONObject(0);
                    strBrnCode = c.getString("BRNCODE");
                    strBrnName = c.getString("BRNNAME");
                    strPrdCode = c.getString("PRDCODE");

                    strPrdName= c.getString("VRTNAME");
                    strGrpCode = c.getString("GRPCODE");
                    strGrpName = c.getString("GRPNAME");
                    RangSrNo = c.getString("RANSRNO");
                    strSecCode = c.getString("SECCODE");
                    strIsReady = c.getString("SECTYPE");
                    strMRP = c.getString("MRP");
                    strRngMode = c.getString("RANGEMODE");
                    FRate = c.getString("FRATE");
                    TRate = c.getString("TRATE");
                    SupCode = c.getString("SUPCODE");
                    SupName = c.getString("SUPNAME");
                    gprprioty = c.optString("GRDPRIOTY");
                    runOnUiThread(() -> {
                        Intent intent = new Intent(GroupCounterScan.this, GroupCounterReport.class);
                        intent.putExtra("Barcodevalue", strEdtItem);
                        intent.putExtra("BRNCODE", strBrnCode);
                        intent.putExtra("BRNNAME", strBrnName);
                        intent.putExtra("PRDCODE", strPrdCode);
                        intent.putExtra("GRPCODE", strGrpCode);
                        intent.putExtra("VRTNAME", strPrdName);
                        intent.putExtra("SECCODE", strSecCode);
                        intent.putExtra("SECTYPE", strIsReady);
                        intent.putExtra("RANGEMODE", strRngMode);
                        // This path has no MRP or supplier of its own, so fixed values are sent in
                        // place of the reply's MRP, SUPCODE and SUPNAME.
                        intent.putExtra("MRP", "-");
                        intent.putExtra("FRate", FRate);
                        intent.putExtra("TRate", TRate);
                        intent.putExtra("GRPNAME", strGrpName);
                        intent.putExtra("RANSRNO", RangSrNo);
                        intent.putExtra("SUPCODE", "0");
                        intent.putExtra("SUPNAME", "-");
                        intent.putExtra("GRDPRIOTY", gprprioty);
                        startActivity(intent);
                    });
                }
                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("Error", e.toString());
                runOnUiThread(() -> Toast.makeText(GroupCounterScan.this, "Invalid Item Code", Toast.LENGTH_LONG).show());
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        Intent intentHome = new Intent(GroupCounterScan.this, CounterMain.class);
        startActivity(intentHome);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(GroupCounterScan.this, CounterMain.class);
        startActivity(i);

    }
}
