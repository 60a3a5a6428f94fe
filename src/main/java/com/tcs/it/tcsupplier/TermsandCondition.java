/*
 * Shows a ten-point terms list in a chosen language, collects a supplier's answers to some of the
 * points, and submits them to a SOAP service as a one-element JSON array. initView wires the
 * views, reads session values from Var.share, fills the language spinner and starts GetSupplier,
 * which calls CD_GetSupplier off the UI thread and fills the supplier spinner. The spinner
 * listeners keep strLanguage and strSupCode current. The agree button validates the radio groups
 * and text fields, then createJSON builds jsonArray and starts UpdateTC, which posts it to
 * Supplier_TC and shows the server's reply. Both tasks share the single pDialog field and the
 * NameSpace and URL values set in initView.
 */
package com.tcs.it.tcsupplier;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TermsandCondition extends AppCompatActivity {
    /**
     * Set to the activity itself in initView and used for adapters, toasts and dialogs, including
     * those posted from the background tasks through runOnUiThread.
     */
    private Context mContext;
    private Spinner spnSupplier;
    /**
     * The ten views receive the ten strings of the selected points array, in index order 0 to 9.
     */
    private TextView txtPoint_1, txtPoint_2, txtPoint_3, txtPoint_4, txtPoint_5, txtPoint_6, txtPoint_7, txtPoint_8, txtPoint_9, txtPoint_10;
    private RadioGroup rgPoint4, rgPoint5;
    private EditText edtDesign, edtSet, edtMOQ, edtCatalog, edtName, edtPhone, edtComments;
    /**
     * Built on the UI thread by GetSupplier from the supplier list once loading finishes.
     */
    private ArrayAdapter<CD_SupplierModel> supAdapter;
    /**
     * Filled by GetSupplier on its background thread and cleared first, so a repeated load
     * replaces the entries instead of appending to them.
     */
    private final List<CD_SupplierModel> supplier = new ArrayList<>();
    /**
     * AuthKey, usrCode and usrType come from shared preferences in initView and are sent as the
     * Code, Type and AuthKey properties of CD_GetSupplier.
     */
    private String NameSpace, URL, AuthKey, usrCode, usrType;
    /**
     * Shared by both tasks: each onPreExecute replaces it, so the later dismiss calls act on the
     * dialog most recently shown.
     */
    private ProgressDialog pDialog;
    private CD_SupplierModel selectedSupplier;
    /**
     * strSupCode stays null until the supplier spinner reports a selection, which the agree
     * handler's first check catches; strAddUser becomes the ADDUSER value of the submitted JSON.
     */
    private String strSupCode, strPoint4, strPoint5, strDesign, strSet, strMOQ, strCatalog, strName, strPhone, strComments, strLanguage, strAddUser;
    private String[] englishPoints, tamilPoints, hindiPoints;
    /**
     * Points to englishPoints or tamilPoints, whichever the language spinner last chose.
     */
    private String[] commonPoints;
    /**
     * Rebuilt by createJSON and read by UpdateTC, so it must be assigned before UpdateTC runs.
     */
    private JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls search this
        // content view.
        setContentView(R.layout.activity_tc);
        initView();
    }

    public void initView() {
        mContext = this;
        Spinner spnLanguage = findViewById(R.id.spnLanguage);
        spnSupplier = findViewById(R.id.spnSupplier);
        txtPoint_1 = findViewById(R.id.txtPoint_1);
        txtPoint_2 = findViewById(R.id.txtPoint_2);
        txtPoint_3 = findViewById(R.id.txtPoint_3);
        txtPoint_4 = findViewById(R.id.txtPoint_4);
        txtPoint_5 = findViewById(R.id.txtPoint_5);
        txtPoint_6 = findViewById(R.id.txtPoint_6);
        txtPoint_7 = findViewById(R.id.txtPoint_7);
        txtPoint_8 = findViewById(R.id.txtPoint_8);
        txtPoint_9 = findViewById(R.id.txtPoint_9);
        txtPoint_10 = findViewById(R.id.txtPoint_10);
        rgPoint4 = findViewById(R.id.rgPoint4);
        rgPoint5 = findViewById(R.id.rgPoint5);
        edtDesign = findViewById(R.id.edtDesign);
        edtSet = findViewById(R.id.edtSet);
        edtMOQ = findViewById(R.id.edtMOQ);
        edtCatalog = findViewById(R.id.edtCatalog);
        edtName = findViewById(R.id.edtName);
        edtPhone = findViewById(R.id.edtPhone);
        edtComments = findViewById(R.id.edtComments);
        Button btnAgree = findViewById(R.id.btnAgree);
        NameSpace = "http://tempuri.org/";
        URL = "http://purchase-app.example/SupplierService.asmx";
        // A missing key yields the empty-string default, which is then sent unchanged as the
        // AuthKey property.
        AuthKey = Var.share.getString("auth_key", "");
        String user = Var.share.getString("type", "");
        usrCode = Var.share.getString("supcode", "");
        // A type of "E" sends the login id as the adding user and "E" as the type; any other
        // value, including the empty default, is treated as "S" with the fixed adding user
        // "1000001".
        if (user.equalsIgnoreCase("E")) {
            strAddUser = Var.share.getString("loginid", "");
            usrType = "E";
        } else {
            usrType = "S";
            strAddUser = "1000001";
        }
        // The array order matches the positions tested in the listener, 0 for English and 1 for
        // Tamil, and strLanguage takes the text at that position, so position 1 gives "Tamil".
        final String[] Language = {"English", "Tamil"};
        spnLanguage.setAdapter(new ArrayAdapter<>(mContext, R.layout.spinner_custom, Language));
        // Each points array needs at least ten entries, because setPoints reads indices 0 through
        // 9.
        englishPoints = new String[]{
                "1) When you receive a Purchase Order from us, you need to acknowledge it on our Supplier Portal or Mobile app within 24 hours to confirm the order.",
                "2) Once the goods for the confirmed Purchase Order is ready, you will receive the branch wise dispatch details only after the Goods Ready Entry is made.",
                "3) Once the Branch wise Dispatch is issued for the confirmed Purchase Orders, Purchase Entry should be made and Price Sticker should be stuck on all the pieces, booking slip should be stuck on Bundle and LR Weight should be mentioned. Only then you will be able to book the bundles.",
                "4) Kindly mention the mode of purchase that you prefer.",
                "5) Kindly mention the time interval that you produce new samples.",
                "6) Prepare the samples with the new product samples that we give with our target price. We will issue PO to you only if your price is lower than other suppliers.",
                "7) In order to produce Monopoly designs for us, kindly mention the minimum designs and production set that are needed.",
                "8) For all the products that you produce, send us the samples so that there is a possibility to hugely increase the Yearly turn over.",
                "9) Kindly refer the best supplier (for any textile product) if you know.",
                "10) Kindly share us any suggestions that you have regarding our Purchase System."
        };
        tamilPoints = new String[]{
                "1) \u0b8e\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b9f\u0bc8\u0baf Purchase Order Receive  \u0b86\u0ba9  24 \u0bae\u0ba3\u0bbf \u0ba8\u0bc7\u0bb0\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1\u0bb3\u0bcd  Po Received Confirmation \u0b90 Supplier Portal (or) Mobile App - \u0bb2\u0bcd Confirmation \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bbe\u0bb2\u0bcd \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 Order \u0b89\u0bb1\u0bc1\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0bae\u0bcd.",
                "2) Confirm \u0b9a\u0bc6\u0baf\u0bcd\u0ba4 Purchase Order - \u0b95\u0bcd\u0b95\u0bc1 Goods Ready \u0b86\u0ba9 \u0b89\u0b9f\u0ba9\u0bcd Goods Ready Entry \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 Confirm \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bbe\u0bb2\u0bcd \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 Branch Wise Despatch \u0b95\u0bca\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bae\u0bc1\u0b9f\u0bbf\u0baf\u0bc1\u0bae\u0bcd.",
                "3) Branch Wise Despatch \u0b95\u0bca\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4 Purchase Order \u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 Purchase Entry \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b85\u0ba9\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1 Piece \u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0b95\u0ba3\u0bcd\u0b9f\u0bbf\u0baa\u0bcd\u0baa\u0bbe\u0b95 Price Sticker & Bundle -\u0ba9\u0bcd \u0bae\u0bc7\u0bb2\u0bcd Booking Slip \u0b92\u0b9f\u0bcd\u0b9f\u0bbf, LR Weight -\u0baf\u0bc1\u0bae\u0bcd Mention \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bbe\u0bb2\u0bcd \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bcd Booking \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bae\u0bc1\u0b9f\u0bbf\u0baf\u0bc1\u0bae\u0bcd.",
                "4) \u0ba8\u0bbe\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bbf\u0b9f\u0bae\u0bcd Purchase \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0bb1\u0bc8 \u0baa\u0bb1\u0bcd\u0bb1\u0bbf \u0ba4\u0bc6\u0bb0\u0bbf\u0bb5\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd.",
                "5) \u0ba4\u0bbe\u0b99\u0bcd\u0b95\u0bb3\u0bcd New Samples Ready \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0bae\u0bcd \u0b95\u0bbe\u0bb2 \u0b85\u0bb5\u0b95\u0bbe\u0b9a\u0ba4\u0bcd\u0ba4\u0bc8 \u0ba4\u0bc6\u0bb0\u0bbf\u0bb5\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd. ",
                "6) \u0ba8\u0bbe\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b95\u0bca\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd New Product Samples - \u0b90 \u0b8e\u0b99\u0bcd\u0b95\u0bb3\u0bcd Target Price -\u0bb2\u0bcd Sample Ready \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd. Comparison -\u0bb2\u0bcd \u0bae\u0bb1\u0bcd\u0bb1 Supplier \u0b95\u0bb3\u0bbf\u0ba9\u0bcd Price -\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd Price \u0b95\u0bc1\u0bb1\u0bc8\u0bb5\u0bbe\u0b95 \u0b87\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bbe\u0bb2\u0bcd \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 PO Conversion \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bae\u0bc1\u0b9f\u0bbf\u0baf\u0bc1\u0bae\u0bcd.",
                "7) Monopoly Design \u0b8e\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bcd Ready \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0ba4\u0bb0\u0bc1\u0bb5\u0ba4\u0bb1\u0bcd\u0b95\u0bc1 Minimum \u0b8e\u0bb5\u0bcd\u0bb5\u0bb3\u0bb5\u0bc1 Design \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0b8e\u0bb5\u0bcd\u0bb5\u0bb3\u0bb5\u0bc1 Set Production \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1\u0ba4\u0bb0\u0bae\u0bc1\u0b9f\u0bbf\u0baf\u0bc1\u0bae\u0bcd \u0b8e\u0ba9\u0bcd\u0baa\u0ba4\u0bc8 \u0ba4\u0bc6\u0bb0\u0bbf\u0bb5\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd. ",
                "8) \u0ba4\u0bbe\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b89\u0bb1\u0bcd\u0baa\u0ba4\u0bcd\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0bae\u0bcd \u0b85\u0ba9\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1 Product \u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0b8e\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 Sample \u0b95\u0bbe\u0ba3\u0bcd\u0baa\u0bbf\u0baa\u0bcd\u0baa\u0ba4\u0bb1\u0bcd\u0b95\u0bc1 \u0b8f\u0bb1\u0bcd\u0baa\u0bbe\u0b9f\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd. \u0b85\u0ba4\u0ba9\u0bbe\u0bb2\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 Yearly Turn Over Bulk -\u0b86\u0b95 \u0b85\u0ba4\u0bbf\u0b95\u0bb0\u0bbf\u0baa\u0bcd\u0baa\u0ba4\u0bb1\u0bcd\u0b95\u0bc1 \u0bb5\u0bbe\u0baf\u0bcd\u0baa\u0bcd\u0baa\u0bc1\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1.",
                "9) \u0ba4\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0ba4\u0bc6\u0bb0\u0bbf\u0ba8\u0bcd\u0ba4 Only Best Supplier (Any Textile Product) \u0b87\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bbe\u0bb2\u0bcd \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bcd Details \u0ba4\u0bc6\u0bb0\u0bbf\u0bb5\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd.",
                "10) \u0b8e\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b9f\u0bc8\u0baf Purchase System \u0baa\u0bb1\u0bcd\u0bb1\u0bbf Any Changes \u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0ba9\u0bcd \u0ba4\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 Suggestion \u0baf\u0bc8 \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bb5\u0bc1\u0bae\u0bcd."
        };
        hindiPoints = new String[]{"", ""};
        // Once the adapter is set, Android reports the spinner's initial position 0, so the texts
        // are filled with the English points and strLanguage is set without any user action.
        spnLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than 0 or 1 leaves commonPoints as it was, and setPoints
                // redisplays the previous array.
                if (position == 0) {
                    commonPoints = englishPoints;
                } else if (position == 1) {
                    commonPoints = tamilPoints;
                }
                strLanguage = Language[position];
                setPoints(commonPoints);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnSupplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because the adapter is built from the supplier list of
                // CD_SupplierModel items.
                selectedSupplier = (CD_SupplierModel) spnSupplier.getSelectedItem();
                strSupCode = selectedSupplier.getSupcode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The radio groups are checked first and return early; the text fields are validated only
        // after both groups have a selection.
        btnAgree.setOnClickListener(v -> {
            // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1)
            // then gives null, which leads to the toast branch.
            int radioId4 = rgPoint4.getCheckedRadioButtonId();
            RadioButton radioButton4 = findViewById(radioId4);
            if (radioButton4 == null) {
                Toast.makeText(mContext, "Please Choose 4th Point", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The visible label of the checked button is what gets submitted as PURTYPE.
                strPoint4 = radioButton4.getText().toString();
            }
            int radioId5 = rgPoint5.getCheckedRadioButtonId();
            RadioButton radioButton5 = findViewById(radioId5);
            if (radioButton5 == null) {
                Toast.makeText(mContext, "Please Choose 5th Point", Toast.LENGTH_SHORT).show();
                return;
            } else {
                strPoint5 = radioButton5.getText().toString();
            }
            // All seven fields are read, but name, phone and comments are never checked, so they
            // may be submitted empty.
            strDesign = edtDesign.getText().toString();
            strSet = edtSet.getText().toString();
            strMOQ = edtMOQ.getText().toString();
            strCatalog = edtCatalog.getText().toString();
            strName = edtName.getText().toString();
            strPhone = edtPhone.getText().toString();
            strComments = edtComments.getText().toString();
            // The checks run in order and only the first empty value shows a toast, so createJSON
            // runs only when supplier, both points, design, set, MOQ and catalog are all
            // non-empty.
            if (TextUtils.isEmpty(strSupCode)) {
                Toast.makeText(mContext, "Please select Supplier", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strPoint4)) {
                Toast.makeText(mContext, "Please Choose 4th Point", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strPoint5)) {
                Toast.makeText(mContext, "Please Choose 5th Point", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strDesign)) {
                Toast.makeText(mContext, "Please enter Design", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strSet)) {
                Toast.makeText(mContext, "Please enter Set", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strMOQ)) {
                Toast.makeText(mContext, "Please enter MOQ", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strCatalog)) {
                Toast.makeText(mContext, "Please enter Catalog / Book", Toast.LENGTH_SHORT).show();
            } else {
                createJSON();
            }
        });
        // The supplier load starts last, after every listener is attached, so the supplier
        // spinner's first selection reaches its listener and sets strSupCode.
        new GetSupplier().execute();
    }

    /**
     * Copies points[0] through points[9] into the ten text views; an array shorter than ten throws
     * ArrayIndexOutOfBoundsException on the UI thread.
     */
    public void setPoints(String[] points) {
        for (int i = 0; i < points.length; i++) {
            txtPoint_1.setText(points[0]);
            txtPoint_2.setText(points[1]);
            txtPoint_3.setText(points[2]);
            txtPoint_4.setText(points[3]);
            txtPoint_5.setText(points[4]);
            txtPoint_6.setText(points[5]);
            txtPoint_7.setText(points[6]);
            txtPoint_8.setText(points[7]);
            txtPoint_9.setText(points[8]);
            txtPoint_10.setText(points[9]);
        }
    }

    /**
     * Builds one JSONObject with twelve keys from the fields set by the agree handler and the
     * listeners, wraps it in a fresh array, logs it and starts the submit task.
     */
    public void createJSON() {
        try {
            jsonArray = null;
            jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("SUPCODE", strSupCode);
            json.put("PURTYPE", strPoint4);
            json.put("NEWSMPLE", strPoint5);
            json.put("DESIGN", strDesign);
            json.put("NOFSET", strSet);
            json.put("MOQ", strMOQ);
            json.put("CATSHOOT", strCatalog);
            json.put("REFNAME", strName);
            json.put("REFMOBI", strPhone);
            json.put("SUGGEST", strComments);
            // With Android's JSONObject, putting a null value removes the key, so a language that
            // was never selected would leave LANGUAGE out of the object.
            json.put("LANGUAGE", strLanguage);
            json.put("ADDUSER", strAddUser);
            jsonArray.put(json);
            Log.e("output", jsonArray.toString());
            // UpdateTC starts only when every put succeeds; a failure here is only logged, and the
            // user sees no message.
            new UpdateTC().execute();
        } catch (Exception e) {
            Log.e("output", e.toString());
        }
    }

    /**
     * Loads the supplier list for usrCode and usrType from the service into the supplier spinner.
     */
    public class GetSupplier extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the UI thread before doInBackground runs.
            pDialog = Helper.showProgressDialog(mContext, "Loading Supplier, Please wait");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The SOAP action is the namespace followed by the method name; dotNet = true
                // makes ksoap2 serialize the request the way a .NET service expects.
                final String SOAP_ACTION = NameSpace + "CD_GetSupplier";
                SoapObject request = new SoapObject(NameSpace, "CD_GetSupplier");
                request.addProperty("Code", usrCode);
                request.addProperty("Type", usrType);
                request.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is in milliseconds, so 300000 allows five minutes for the call.
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call(SOAP_ACTION, envelope);
                // The service is expected to return a primitive holding JSON array text; any other
                // response type throws ClassCastException and ends in the catch block.
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GetSupplier :", sa.toString());
                final String recvl = sa.toString();
                JSONArray jsonArray = new JSONArray(recvl);
                supplier.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    CD_SupplierModel supplierModel = new CD_SupplierModel();
                    final JSONObject json = jsonArray.getJSONObject(i);
                    // getString turns a JSON null into the text "null", and replace turns that
                    // into "0" (or "N" for ISMRP and ISCOST); replace also changes "null" wherever
                    // it appears inside a longer value. A missing key throws and abandons the
                    // whole load.
                    supplierModel.setSupcode(json.getString("SUPCODE").replace("null", "0"));
                    supplierModel.setSupname(json.getString("SUPNAME").replace("null", "0"));
                    supplierModel.setPiecesles(json.getString("SUPPCLS").replace("null", "0"));
                    supplierModel.setRegulardisc(json.getString("SUPRGDC").replace("null", "0"));
                    supplierModel.setSpldisc(json.getString("SUPSPDC").replace("null", "0"));
                    supplierModel.setIsmrp(json.getString("ISMRP").replace("null", "N"));
                    supplierModel.setIscost(json.getString("ISCOST").replace("null", "N"));
                    // LOT, SIZ and SECLIST are stored exactly as returned, without the null
                    // replacement.
                    supplierModel.setLot(json.getString("LOT"));
                    supplierModel.setSIZ(json.getString("SIZ"));
                    supplierModel.setSECLIST(json.getString("SECLIST"));
                    supplier.add(supplierModel);
                }
                // Views may only be touched on the UI thread, so the adapter swap and toast are
                // posted there; an "[]" response still sets an empty adapter after the toast.
                runOnUiThread(() -> {
                    if (recvl.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    supAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, supplier);
                    spnSupplier.setAdapter(supAdapter);
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                });
            } catch (final Exception e) {
                // Any failure dismisses the progress dialog, then Helper.isonline decides between
                // the connection toast and the general toast.
                Log.e("GetSupplier", e.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // The result is unused; all UI work is posted through runOnUiThread, so onPostExecute
            // does nothing beyond the base call.
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Sends the jsonArray built by createJSON to Supplier_TC and shows the server's message in a
     * non-cancelable dialog.
     */
    public class UpdateTC extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Submitting data,Please wait");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                final String SOAP_ACTION = NameSpace + "Supplier_TC";
                SoapObject request = new SoapObject(NameSpace, "Supplier_TC");
                // The whole array is sent as its JSON text in a single property named jDATE.
                request.addProperty("jDATE", jsonArray.toString());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                final String recvl = sa.toString();
                Log.e("Res", recvl);
                // The reply must be a JSON object with an integer Success and a string Msg; a
                // missing or mistyped field throws and falls into the generic-error dialog.
                JSONObject json = new JSONObject(recvl);
                final int status = json.getInt("Success");
                final String msg = json.getString("Msg");
                runOnUiThread(() -> {
                    // Success 1 shows an OK button that opens NavigationMenu; any other value
                    // shows Msg with TRY AGAIN, which only closes the dialog and leaves the form
                    // filled for another submit.
                    if (status == 1) {
                        new MaterialDialog.Builder(mContext)
                                .title("Message")
                                .content(msg)
                                .positiveText("OK")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    Intent mainMenu = new Intent(mContext, NavigationMenu.class);
                                    startActivity(mainMenu);
                                    // The dialog is closed after the menu activity starts; this
                                    // activity is not finished here, so it stays on the back
                                    // stack.
                                    dialog.cancel();
                                })
                                .show();
                    } else {
                        new MaterialDialog.Builder(mContext)
                                .title("Message")
                                .content(msg)
                                .positiveText("TRY AGAIN")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show();
                    }
                    // The progress dialog is dismissed in the same UI-thread block, after the
                    // result dialog is shown.
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                });
            } catch (final Exception e) {
                // Network, cast and parse failures all end here with one generic message, whose
                // TRY AGAIN button only closes the dialog.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    new MaterialDialog.Builder(mContext)
                            .title("Message")
                            .content("Something went wrong, Please try again")
                            .positiveText("TRY AGAIN")
                            .cancelable(false)
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> dialog.cancel())
                            .show();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
