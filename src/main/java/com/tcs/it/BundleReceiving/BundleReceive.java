/*
 * Scans LR numbers and an employee ID card with a QR scanner, looks each one up through a SOAP web
 * service, collects the LR rows in a list, and submits them together with a gate pass number. Taps
 * on the two text views open the scanner, and onActivityResult uses the isEmpID flag to route the
 * scanned text. An employee scan goes to GetEmployeeDet. An LR scan either bumps the quantity of a
 * row already in the list or runs GetLRDetail. The save button checks its inputs, then createJSON
 * builds the payload and starts SaveData. mBarcode, list, Empcode, josnArray and pDialog are
 * fields shared by the UI thread and the background tasks, and each successful LR scan reopens the
 * scanner for the next one.
 */
package com.tcs.it.BundleReceiving;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.android.gms.vision.barcode.Barcode;
import com.skydoves.elasticviews.ElasticButton;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;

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

public class BundleReceive extends AppCompatActivity {

    /**
     * Both text views act as buttons that open the scanner. They also display the last scanned LR
     * number and the employee as "code-name".
     */
    private TextView txtLrNumber, txtIDCard;
    /**
     * Holds the most recent scan result. The background tasks read it, so it is assigned before
     * either lookup task is executed.
     */
    private String mBarcode;
    private List<Barcode> mBarcodes;
    private EditText edtGatePass;
    private ListView lstLRDet;

    /**
     * Every scanner launch uses this one request code, so onActivityResult cannot tell an LR scan
     * from an ID scan by the code; isEmpID carries that instead.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;
    /**
     * Shared by all three tasks: each onPreExecute replaces it with a new dialog, and that same
     * task dismisses it.
     */
    private ProgressDialog pDialog;
    private Context mContext;
    /**
     * Empcode is filled by GetEmployeeDet and sent with every row on save; strGatePass is captured
     * from the edit text when save is pressed.
     */
    private String URL, NameSpace, Empcode, EmpName, strGatePass;
    /**
     * Built by createJSON and read by SaveData's background thread when it sends the request.
     */
    private JSONArray josnArray;
    private BundleModel model, bundleModel;
    /**
     * Accumulated LR rows that back bundleAdapter. GetLRDetail appends to it on the UI thread, and
     * duplicate scans update its entries in place.
     */
    private ArrayList<BundleModel> list = new ArrayList<>();
    private BundleAdapter bundleAdapter;

    /**
     * Set just before each scanner launch and read in onActivityResult to decide whether the
     * result is an employee ID or an LR number.
     */
    private boolean isEmpID = false;
    /**
     * Last computed bundle count for a repeated LR scan; the new value is written back into the
     * matching row as a string.
     */
    private int BundleQty = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bundlereceive);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mContext = this;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run after setContentView, because unInit looks up views from that layout.
        unInit();
    }

    public void unInit() {

        txtLrNumber = (TextView) findViewById(R.id.txtLrNumber);
        txtIDCard = (TextView) findViewById(R.id.txtIDCard);
        edtGatePass = (EditText) findViewById(R.id.edtGatePass);
        lstLRDet = (ListView) findViewById(R.id.lstLRDet);
        ElasticButton btnBRSave = (ElasticButton) findViewById(R.id.btnBRSave);

        // Endpoint and namespace shared by the three SOAP tasks; each task's SOAP action is this
        // namespace followed by its method name.
        URL = "http://172.16.0.167:8090/TCSservice.asmx";
        NameSpace = "http://tempuri.org/";

        // Starts every call of unInit with no LR rows, so rows from an earlier call cannot be
        // submitted again.
        list.clear();

        txtLrNumber.setOnClickListener(view -> {
            isEmpID = false;
            startActivityForResult(new Intent(mContext, QrCodeActivity.class), REQUEST_CODE_QR_SCAN);
        });

        txtIDCard.setOnClickListener(view -> {
            isEmpID = true;
            startActivityForResult(new Intent(mContext, QrCodeActivity.class), REQUEST_CODE_QR_SCAN);
        });

        // Checks run in order (gate pass, then at least one LR row, then a scanned employee), and
        // the first failure shows a toast and stops. The employee check reads the displayed text,
        // which GetEmployeeDet fills after a successful lookup.
        btnBRSave.setOnClickListener(view -> {
            strGatePass = edtGatePass.getText().toString();
            if (strGatePass.isEmpty()) {
                Toast.makeText(mContext, "Please Enter GatePass No", Toast.LENGTH_SHORT).show();
                return;
            }
            if (list.isEmpty()) {
                Toast.makeText(mContext, "Please Scan LR Number", Toast.LENGTH_SHORT).show();
                return;
            }
            if (txtIDCard.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please Scan Ec No", Toast.LENGTH_SHORT).show();
                return;
            }
            createJSON();
        });

        edtGatePass.setOnClickListener(view -> {

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QR_SCAN) {
            // A scanner return that carries no intent is reported as an invalid scan and nothing
            // else changes.
            if (data == null) {
                Toast.makeText(this, "Invalid Barcode, Please try again", Toast.LENGTH_LONG).show();
                return;
            }

            // Reads the result extra under the key the QR scanner library uses; a null value falls
            // through with no message, while an empty string shows "Cancelled".
            mBarcode = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
            if (mBarcode != null) {
                if (mBarcode.length() > 0) {
                    Log.e("TESSSSST", mBarcode);
                    // An ID scan only triggers the employee lookup and does not reopen the
                    // scanner. An LR scan first goes through the duplicate check below.
                    if (isEmpID) {
                        new GetEmployeeDet().execute();
                    } else {
                        txtLrNumber.setText(mBarcode);
                        //Check LR Number already exists
                        if (!list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                String lornumb = list.get(i).getLORNUMB();
                                String isnotrate = list.get(i).getISNOTRATE();
                                if (lornumb.equalsIgnoreCase(mBarcode)) {
                                    String lorbqty = list.get(i).getLORBQTY();
                                    String bunqty = list.get(i).getBUNQTY();
                                    // The cap applies only when ISNOTRATE is "YES". Example:
                                    // LORBQTY "2", BUNQTY "3": 2 >= 3 is false, so the count
                                    // becomes 3. On the next scan 3 >= 3 is true, so the toast
                                    // says only 3 are allowed and the scanner is not reopened.
                                    if (isnotrate.equalsIgnoreCase("YES") && Integer.parseInt(lorbqty) >= Integer.parseInt(bunqty)) {
                                        Toast.makeText(mContext, "No'f Bundle " + bunqty + " Only allowed", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    BundleQty = Integer.parseInt(lorbqty) + 1;
                                    list.get(i).setLORBQTY(String.valueOf(BundleQty));
                                    // bundleAdapter exists here because the list can only be
                                    // non-empty after GetLRDetail has created the adapter.
                                    bundleAdapter.notifyDataSetChanged();
                                    // Reopens the scanner right away so the next bundle can be
                                    // scanned; isEmpID stays false, so that result is treated as
                                    // an LR scan too.
                                    CallScan();
                                    return;
                                }
                            }
                        }
                        // Only an LR number not already in the list reaches the service.
                        new GetLRDetail().execute();
                    }
                } else {
                    //No Result from QR Code screen
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Relaunches the scanner without touching isEmpID, so the next result is routed the same way
     * as the one that led here.
     */
    public void CallScan() {
        startActivityForResult(new Intent(mContext, QrCodeActivity.class), REQUEST_CODE_QR_SCAN);
    }

    /**
     * Sizes the ListView to show every row at once by measuring each item and adding the item
     * heights plus the dividers between them. Example: three 60px rows and a 2px divider give 180
     * + 2 × 2 = 184px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Builds a measure spec from the list's current width in UNSPECIFIED mode and uses it as
        // each item's width spec when measuring.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous item view back as the convert view, so the adapter may reuse it
            // while the rows are measured one at a time.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                // Gives the first view explicit layout params before it is measured; the reused
                // view keeps them for the rows that follow.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Measures with an unspecified height so each row reports its full natural height.
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        //height of all items plus the dividers between them
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Turns every row in the list into one JSON object with the field names BR_SUBMIT expects,
     * then starts SaveData. LRSTATS is always "T", and GATEPASS and EMPCODE are the same
     * activity-wide values on every object.
     */
    public void createJSON() {
        // The array is rebuilt from scratch on each save, so pressing save again never sends rows
        // twice.
        josnArray = null;
        josnArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("LRBYEAR", list.get(i).getLRBYEAR());
                jsonObject.put("LRBNUMB", list.get(i).getLRBNUMB());
                jsonObject.put("TRNCODE", list.get(i).getTRNCODE());
                jsonObject.put("LORNUMB", list.get(i).getLORNUMB());
                jsonObject.put("LORDATE", list.get(i).getLORDATE());
                jsonObject.put("BRNCODE", list.get(i).getBRNCODE());
                jsonObject.put("PURYEAR", list.get(i).getPURYEAR());
                jsonObject.put("PURCONO", list.get(i).getPURCONO());
                jsonObject.put("BUNRATE", list.get(i).getBUNRATE());
                jsonObject.put("LORBQTY", list.get(i).getLORBQTY());
                jsonObject.put("LORAVWT", list.get(i).getLORAVWT());
                jsonObject.put("LORWTVL", list.get(i).getLORWTVL());
                jsonObject.put("SECCODE", list.get(i).getSECCODE());
                jsonObject.put("BUNSTAT", list.get(i).getBUNSTAT());
                jsonObject.put("BUNMODE", list.get(i).getBUNMODE());
                jsonObject.put("BUNYEAR", list.get(i).getBUNYEAR());
                jsonObject.put("BUNNUMB", list.get(i).getBUNNUMB());
                jsonObject.put("FR_BRNCODE", list.get(i).getFR_BRNCODE());
                jsonObject.put("SUPNAME", list.get(i).getSUPNAME());
                jsonObject.put("LABNAME", list.get(i).getLABNAME());
                jsonObject.put("LRSTATS", "T");
                jsonObject.put("LRB_BRNCODE", list.get(i).getLRB_BRNCODE());
                jsonObject.put("GATEPASS", strGatePass);
                jsonObject.put("LRMODE", list.get(i).getLRMode());

                jsonObject.put("EMPCODE", Empcode);
                josnArray.put(jsonObject);
            }
            Log.e("JSON VALUE", String.valueOf(josnArray));
            new SaveData().execute();
        } catch (Exception e) {
            Log.e("JSON", String.valueOf(e));
        }
    }

    /**
     * Looks up the scanned ID with BR_GETEMP. The reply is a JSON array string, and its first
     * object supplies EMPCODE and EMPNAME, which are shown in txtIDCard.
     */
    public class GetEmployeeDet extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Employee Details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject Request = new SoapObject(NameSpace, "BR_GETEMP");
                Request.addProperty("ID", mBarcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Sets ksoap2 to the conventions of an ASP.NET web service before the request is
                // sent.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                String SOAP_ACTION = "http://tempuri.org/BR_GETEMP";

                // The second argument is the timeout in milliseconds, so a call may wait up to 300
                // seconds.
                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 300000);
                httpTransportSE.call(SOAP_ACTION, envelope);
                // The service returns a single string value, which is then parsed as JSON.
                SoapPrimitive primitive = (SoapPrimitive) envelope.getResponse();
                Log.i("BR_GETEMP :", primitive.toString());
                String result = primitive.toString();
                // A network error, a reply that is not a JSON array, an array with no object at
                // index 0, or any missing key all go to the catch block, which shows the generic
                // message.
                JSONArray jsonArray = new JSONArray(result);
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // Written on the background thread and read later on the UI thread by createJSON
                // when the user saves.
                Empcode = jsonObject.getString("EMPCODE");
                String EmpSrNo = jsonObject.getString("EMPSRNO");
                EmpName = jsonObject.getString("EMPNAME");
                String DOJ = jsonObject.getString("DATEOFJOIN");
                String nMonth = jsonObject.getString("NOFMONTH");
                String desCode = jsonObject.getString("DESCODE");
                String Gender = jsonObject.getString("GENDER");
                runOnUiThread(() -> {
                    if (result.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "Employee Code not found, Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    txtIDCard.setText(Empcode + "-" + EmpName);
                });
                pDialog.dismiss();
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Log.e("Error", e.toString());
                    Toast.makeText(mContext, "Something went wrong, Please Try again", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Fetches the LR rows for mBarcode with BR_GETLRDET. Rows not already recorded on the server
     * are added to the list and shown, and then the scanner is reopened.
     */
    public class GetLRDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading LR Details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject Request = new SoapObject(NameSpace, "BR_GETLRDET");
                Request.addProperty("SCAN", mBarcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                String SOAP_ACTION = "http://tempuri.org/BR_GETLRDET";

                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 300000);
                httpTransportSE.call(SOAP_ACTION, envelope);
                SoapPrimitive primitive = (SoapPrimitive) envelope.getResponse();
                Log.i("BR_GETLRDET :", primitive.toString());
                String result = primitive.toString();
                JSONArray jsonArray = new JSONArray(result);
                // Rows are gathered in a local list first and added to the shared list on the UI
                // thread, so the adapter never sees the list change from a background thread.
                ArrayList<BundleModel> rows = new ArrayList<>();

                // Rows whose RESULT is "ALREADY ENTERED" are skipped with a toast; every other row
                // is appended to the list on the UI thread, where the shown adapter reads it.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A new model is created on every pass, so each added row is a separate object
                    // even though the same field is reused.
                    model = new BundleModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String checkResult = jsonObject.getString("RESULT");
                    // The comparison ignores case. Such rows are not added, and the rest of the
                    // array is still processed.
                    if (checkResult.equalsIgnoreCase("ALREADY ENTERED")) {
                        runOnUiThread(() -> {
                            Toast.makeText(mContext, "LR Already Entered, Please try again", Toast.LENGTH_SHORT).show();
                        });
                    } else {
                        model.setRESULT(jsonObject.getString("RESULT"));
                        model.setISNOTRATE(jsonObject.getString("ISNOTRATE"));
                        model.setLRBYEAR(jsonObject.getString("LRBYEAR"));
                        model.setLRBNUMB(jsonObject.getString("LRBNUMB"));
                        model.setTRNCODE(jsonObject.getString("TRNCODE"));
                        model.setLORNUMB(jsonObject.getString("LORNUMB"));
                        model.setLORDATE(jsonObject.getString("LORDATE"));
                        model.setBRNCODE(jsonObject.getString("BRNCODE"));
                        model.setBGPYEAR(jsonObject.getString("BGPYEAR"));
                        model.setBGPNUMB(jsonObject.getString("BGPNUMB"));
                        model.setPURYEAR(jsonObject.getString("PURYEAR"));
                        model.setPURCONO(jsonObject.getString("PURCONO"));
                        model.setBUNRATE(jsonObject.getString("BUNRATE"));
                        model.setLORBQTY(jsonObject.getString("LORBQTY"));
                        model.setLORAVWT(jsonObject.getString("LORAVWT"));
                        model.setLORWTVL(jsonObject.getString("LORWTVL"));
                        model.setSECCODE(jsonObject.getString("SECCODE"));
                        model.setBUNSTAT(jsonObject.getString("BUNSTAT"));
                        model.setBUNMODE(jsonObject.getString("BUNMODE"));
                        model.setBUNYEAR(jsonObject.getString("BUNYEAR"));
                        model.setBUNNUMB(jsonObject.getString("BUNNUMB"));
                        model.setFR_BRNCODE(jsonObject.getString("FR_BRNCODE"));
                        model.setSUPNAME(jsonObject.getString("SUPNAME"));
                        model.setLABNAME(jsonObject.getString("LABNAME"));
                        model.setLRB_BRNCODE(jsonObject.getString("LRB_BRNCODE"));
                        // BUNQTY and ISNOTRATE are stored because the duplicate-scan cap in
                        // onActivityResult reads them.
                        model.setBUNQTY(jsonObject.getString("BUNQTY"));
                        model.setISTEX(jsonObject.getString("ISTex"));
                        Log.e("Qty", String.valueOf(BundleQty));
                        rows.add(model);
                    }
                }

                runOnUiThread(() -> {
                    list.addAll(rows);
                    // A new adapter is created over the same list each time, then the list height
                    // is recalculated. The scanner reopens even if no new row was added.
                    bundleAdapter = new BundleAdapter(mContext, R.layout.activity_bundlereceive, list);
                    lstLRDet.setAdapter(bundleAdapter);
                    setListViewHeightBasedOnChildren(lstLRDet);
                    CallScan();
                });
                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("Error", e.toString());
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
     * Sends the JSON array built by createJSON to BR_SUBMIT. The reply is a JSON object whose
     * SUCCESS and MSG fields decide the dialog shown to the user.
     */
    public class SaveData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Updating, Please Wait.");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject Request = new SoapObject(NameSpace, "BR_SUBMIT");
                // The whole array goes as one string property; this call therefore relies on
                // createJSON having assigned josnArray first.
                Request.addProperty("DATA", josnArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                String SOAP_ACTION = "http://tempuri.org/BR_SUBMIT";

                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 300000);
                httpTransportSE.call(SOAP_ACTION, envelope);
                SoapPrimitive primitive = (SoapPrimitive) envelope.getResponse();
                Log.i("BR_SUBMIT :", primitive.toString());
                String result = primitive.toString();

                JSONObject jsonObject = new JSONObject(result);

                String message = jsonObject.getString("MSG");
                // getInt throws if SUCCESS is missing or not numeric, which leads to the generic
                // error dialog below.
                int SUCCESS = jsonObject.getInt("SUCCESS");

                runOnUiThread(() -> {
                    // Only SUCCESS == 1 gets the "Message" title; any other value shows the
                    // server's message under "Error". Both dialogs cannot be dismissed except by
                    // their button.
                    if (SUCCESS == 1) {
                        new MaterialDialog.Builder(mContext)
                                .title("Message")
                                .content(message)
                                .positiveText("Okay")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    // Starts a new BundleReceive instance, whose own list begins
                                    // empty.
                                    startActivity(new Intent(mContext, BundleReceive.class));
                                }).show();
                    } else {
                        new MaterialDialog.Builder(mContext)
                                .title("Error")
                                .content(message)
                                .positiveText("Okay")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    startActivity(new Intent(mContext, BundleReceive.class));
                                }).show();
                    }
                    // Runs on the UI thread after the dialog has been shown.
                    pDialog.dismiss();
                });
            } catch (Exception e) {
                // Any exception, from the network or from parsing, shows a generic error dialog
                // whose button starts a new BundleReceive in the same way.
                runOnUiThread(() -> {
                    Log.e("BR_SUBMIT", e.toString());
                    pDialog.dismiss();
                    new MaterialDialog.Builder(mContext)
                            .title("Error")
                            .content("Something went wrong, Please Tryagain")
                            .positiveText("Okay")
                            .cancelable(false)
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                startActivity(new Intent(mContext, BundleReceive.class));
                            }).show();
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
