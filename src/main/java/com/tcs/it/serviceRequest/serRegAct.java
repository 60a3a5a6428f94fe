/*
 * Registers a help desk request, or reopens an earlier one, through SOAP calls to one web service.
 * On start it loads the request types and the suppliers into two spinners, and their selection
 * listeners fill the codes and contact fields that later go out with the request. On submit the
 * form is checked. With attachments, UploadFiles first stores the files in a new FTP folder and
 * records that folder as the request path, then starts SaveRequest. Without attachments,
 * SaveRequest runs at once with the path "-". The tasks share the progress dialog field and the
 * form fields, so each task dismisses its dialog before the next one creates another.
 */
package com.tcs.it.serviceRequest;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.serviceResponse.serResAct;
import com.tcs.it.utils.Var;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Service request (help desk): pick the request type and the supplier, give the contacts and the
 * message, attach files and register it. The attachments go to the request's folder under
 * CALL_CENTRE/REQUESTS on the FTP server, where Service Response looks for them. Started with
 * ISREOPEN "true" and the REQNUMB / REQSRNO of an earlier request, it reopens that request.
 */
public class serRegAct extends AppCompatActivity {

    /**
     * Matches the file picker's result in onActivityResult.
     */
    private static final int FILE_REQUEST_CODE = 1;
    private static final String URL = "http://purchase.service-host.example/Service.asmx";

    private ProgressDialog pDialog;
    private String LoginID, USRCODE, type;
    private String isReopen, reqNumb, reqSrno;
    /**
     * strReqPath stays "-" unless an upload fully succeeds, and that value is sent as REQPATH.
     */
    private String strReqType, strSupCode, strContact, strAltContact, strMail, strMessage, strReqPath = "-";

    private String ftpurl = "ftp1.service-host.example";
    private String ftpUser = "";
    private String ftpPass = "";

    private Spinner spnReqType, spnSupplier;
    private EditText edtContact, edtAltContact, edtMail, edtMessage;
    private final List<serREQModel> reqTypes = new ArrayList<>();
    private final List<serSupplierModel> suppliers = new ArrayList<>();
    private final ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    private FileListAdapter fileListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_serreqlay);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Service Request");

        // The login id, supplier code and user type come from the shared preferences. userCode and
        // the service parameters depend on them.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        LoginID = Var.share.getString("loginid", "");
        USRCODE = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");

        // The FTP user and password are stored encrypted. The stored key string is turned into AES
        // keys and each value is parsed as cipher text, IV and MAC before decryption. If this
        // throws, the stack trace is printed and the fields keep the stored strings.
        ftpUser = Var.share.getString("ftpusr_new", "");
        ftpPass = Var.share.getString("ftppas_new", "");
        String key = Var.share.getString("ftpkey_new", "");
        try {
            AesCbcWithIntegrity.SecretKeys skey = AesCbcWithIntegrity.keys(key);
            ftpUser = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpUser), skey);
            ftpPass = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpPass), skey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Missing extras default to "false", "0" and "0", so SaveRequest never sends null for
        // ISREOPEN, REQNUMB or REQSRNO.
        isReopen = getIntent().getStringExtra("ISREOPEN");
        reqNumb = getIntent().getStringExtra("REQNUMB");
        reqSrno = getIntent().getStringExtra("REQSRNO");
        if (isReopen == null) isReopen = "false";
        if (reqNumb == null) reqNumb = "0";
        if (reqSrno == null) reqSrno = "0";

        TextView txtReopen = (TextView) findViewById(R.id.txt_reqreopen);
        spnReqType = (Spinner) findViewById(R.id.spn_reqtype);
        spnSupplier = (Spinner) findViewById(R.id.spn_reqsupplier);
        edtContact = (EditText) findViewById(R.id.edt_reqcontact);
        edtAltContact = (EditText) findViewById(R.id.edt_reqaltcontact);
        edtMail = (EditText) findViewById(R.id.edt_reqmail);
        edtMessage = (EditText) findViewById(R.id.edt_reqmessage);
        Button btnAttach = (Button) findViewById(R.id.btn_reqattach);
        Button btnSubmit = (Button) findViewById(R.id.btn_reqsubmit);
        RecyclerView listAttach = (RecyclerView) findViewById(R.id.list_reqattach);

        // Only a case-insensitive "true" switches to reopen mode. The label joins number and
        // serial, so REQNUMB 12 and REQSRNO 3 show "REQ No: 12_3".
        if (isReopen.equalsIgnoreCase("true")) {
            getSupportActionBar().setTitle("Reopen Service Request");
            txtReopen.setText("REQ No: " + reqNumb + "_" + reqSrno);
            txtReopen.setVisibility(View.VISIBLE);
        } else {
            txtReopen.setVisibility(View.GONE);
        }

        fileListAdapter = new FileListAdapter(mediaFiles);
        listAttach.setLayoutManager(new LinearLayoutManager(this));
        listAttach.setAdapter(fileListAdapter);

        // Keeps the code of the chosen request type. strReqType stays null until a type is
        // selected, and submit checks for that.
        spnReqType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strReqType = reqTypes.get(position).getCOMCODE();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a supplier stores its code and fills the mobile and mail fields with the
        // supplier's values, replacing anything typed there.
        spnSupplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                serSupplierModel supplier = suppliers.get(position);
                strSupCode = supplier.getSupcode();
                edtContact.setText(supplier.getSupmobi());
                edtMail.setText(supplier.getSupmail());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The picker opens with the current attachments preselected. It allows at most five files
        // and skips empty ones.
        btnAttach.setOnClickListener(v -> {
            Intent intent = new Intent(serRegAct.this, FilePickerActivity.class);
            intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
                    .setCheckPermission(true)
                    .setSelectedMediaFiles(mediaFiles)
                    .setShowFiles(true)
                    .setShowImages(true)
                    .enableImageCapture(true)
                    .setSkipZeroSizeFiles(true)
                    .setMaxSelection(5)
                    .build());
            startActivityForResult(intent, FILE_REQUEST_CODE);
        });

        // Checks run in order: request type, supplier, a mobile number of exactly 10 characters
        // after trimming, then a non-empty message. Only the first failure is reported.
        btnSubmit.setOnClickListener(v -> {
            strContact = edtContact.getText().toString().trim();
            strAltContact = edtAltContact.getText().toString().trim();
            strMail = edtMail.getText().toString().trim();
            strMessage = edtMessage.getText().toString().trim();
            if (TextUtils.isEmpty(strReqType)) {
                Toast.makeText(serRegAct.this, "Select the Request Type", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strSupCode)) {
                Toast.makeText(serRegAct.this, "Select the Supplier", Toast.LENGTH_SHORT).show();
            } else if (strContact.length() != 10) {
                edtContact.setError("Enter a valid Mobile Number");
            } else if (strMessage.length() == 0) {
                edtMessage.setError("You Can't Send Empty Message");
            } else {
                // Blank optional fields are sent as "-".
                if (TextUtils.isEmpty(strAltContact)) strAltContact = "-";
                if (TextUtils.isEmpty(strMail)) strMail = "-";
                // Without attachments the path is reset to "-" before saving. With attachments the
                // save starts only from UploadFiles after a successful upload.
                if (mediaFiles.isEmpty()) {
                    strReqPath = "-";
                    new SaveRequest().execute();
                } else {
                    new UploadFiles().execute();
                }
            }
        });

        // Both lists load when the screen opens. Each replaces its list and spinner adapter once
        // the call returns.
        new GetRequestTypes().execute();
        new GetSuppliers().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current attachments untouched.
        if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<MediaFile> picked = data.getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES);
            // The picked list replaces the old one instead of adding to it.
            mediaFiles.clear();
            if (picked != null) {
                for (MediaFile file : picked) {
                    // The limit is 20 * 1024 * 1024 = 20971520 bytes per file. A larger file is
                    // left out with a toast, and the others are kept.
                    if (file.getSize() > (20 * 1024 * 1024)) {
                        Toast.makeText(this, "You Cannot Send More than 20 mb", Toast.LENGTH_SHORT).show();
                    } else {
                        mediaFiles.add(file);
                    }
                }
            }
            fileListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Back opens the navigation menu and finishes this screen, rather than returning to whatever
     * was below it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }

    /**
     * Sends a SOAP 1.1 call to the tempuri.org namespace and returns the primitive response as a
     * string. Params are name/value pairs added in the given order, so {{"TYPE", type}} becomes
     * one TYPE property. Network errors, and a response that is not a primitive, surface as
     * exceptions for the caller's catch.
     */
    private String callService(String method, String[][] params) throws Exception {
        SoapObject request = new SoapObject("http://tempuri.org/", method);
        for (String[] param : params) {
            request.addProperty(param[0], param[1]);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Sets .NET-style encoding for an ASMX service.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Uses a 30 second timeout.
        HttpTransportSE transport = new HttpTransportSE(URL, 30000);
        transport.call("http://tempuri.org/" + method, envelope);
        SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
        Log.i(method, response.toString());
        return response.toString();
    }

    /**
     * User type "e" (any case) sends the login id. Any other type sends the stored supplier code.
     */
    private String userCode() {
        return type.equalsIgnoreCase("e") ? LoginID : USRCODE;
    }

    public class GetRequestTypes extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... args) {
            try {
                // Expects a JSON array whose objects carry COMCODE and COMNAME. A missing key
                // throws and ends up in the catch with a toast.
                JSONArray ar = new JSONArray(callService("RR_GETREQTYPE", new String[][]{{"TYPE", type}}));
                reqTypes.clear();
                for (int i = 0; i < ar.length(); i++) {
                    JSONObject obj = ar.getJSONObject(i);
                    reqTypes.add(new serREQModel(obj.getString("COMCODE"), obj.getString("COMNAME")));
                }
                // The spinner adapter must be set on the UI thread. ArrayAdapter shows each
                // model's toString.
                runOnUiThread(() -> {
                    ArrayAdapter<serREQModel> adapter = new ArrayAdapter<>(serRegAct.this, android.R.layout.simple_spinner_item, reqTypes);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnReqType.setAdapter(adapter);
                });
            } catch (Exception e) {
                Log.e("RR_GETREQTYPE", "Error: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(serRegAct.this, "Request Types Not Loaded, Try Again Later", Toast.LENGTH_SHORT).show());
            }
            return null;
        }
    }

    public class GetSuppliers extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... args) {
            try {
                // Sends the same user code and type as the save call. Each object must carry
                // SUPCODE, SUPNAME, SUPMOBI and SUPMAIL.
                JSONArray ar = new JSONArray(callService("RR_GETSUPPLIER", new String[][]{{"CODE", userCode()}, {"TYPE", type}}));
                suppliers.clear();
                for (int i = 0; i < ar.length(); i++) {
                    JSONObject obj = ar.getJSONObject(i);
                    suppliers.add(new serSupplierModel(obj.getString("SUPCODE"), obj.getString("SUPNAME"),
                            obj.getString("SUPMOBI"), obj.getString("SUPMAIL")));
                }
                runOnUiThread(() -> {
                    ArrayAdapter<serSupplierModel> adapter = new ArrayAdapter<>(serRegAct.this, android.R.layout.simple_spinner_item, suppliers);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnSupplier.setAdapter(adapter);
                });
            } catch (Exception e) {
                Log.e("RR_GETSUPPLIER", "Error: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(serRegAct.this, "Supplier Details Not Loaded, Try Again Later", Toast.LENGTH_SHORT).show());
            }
            return null;
        }
    }

    /**
     * Uploads every attachment into a new folder and returns true only if the login, the folder
     * and every store step succeed.
     */
    public class UploadFiles extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(serRegAct.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Uploading Attachments...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // The folder name is the user code, an underscore, then the local date and time to the
            // second. A second upload by the same user in the same second reuses the folder.
            String folder = userCode() + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String dir = "CALL_CENTRE/REQUESTS/" + folder;
            FTPClient con = new FTPClient();
            try {
                con.setConnectTimeout(30000);
                con.connect(ftpurl, 21);
                con.login(ftpUser, ftpPass);
                // Passive mode and binary type are set before any transfer, so images and
                // documents are sent byte for byte.
                con.enterLocalPassiveMode();
                con.setFileType(FTP.BINARY_FILE_TYPE);
                // If the folder cannot be entered, it is created and entered again. Failing twice
                // ends the upload.
                if (!con.changeWorkingDirectory(dir)) {
                    con.makeDirectory(dir);
                    if (!con.changeWorkingDirectory(dir)) {
                        return false;
                    }
                }
                // Each file keeps its own name inside the folder. Its stream is closed even if the
                // store throws.
                for (MediaFile mediaFile : mediaFiles) {
                    File file = new File(mediaFile.getPath());
                    InputStream in = new FileInputStream(file);
                    boolean stored;
                    try {
                        stored = con.storeFile(file.getName(), in);
                    } finally {
                        in.close();
                    }
                    // The first failed store stops the upload. Files already sent stay on the
                    // server, but the request is not saved.
                    if (!stored) {
                        return false;
                    }
                }
                con.logout();
                con.disconnect();
                // The request path is set only after every file is stored, so SaveRequest sends
                // the folder and not "-".
                strReqPath = dir;
                return true;
            } catch (Exception e) {
                Log.e("FTP", "Upload Error: " + e.getMessage());
                return false;
            } finally {
                // Runs after early returns and exceptions too, so the connection is not left open.
                if (con.isConnected()) {
                    try {
                        con.disconnect();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean uploaded) {
            super.onPostExecute(uploaded);
            // This dialog is dismissed before SaveRequest's onPreExecute replaces the shared
            // dialog field. Reversing the order would leave this one on screen.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (uploaded) {
                new SaveRequest().execute();
            } else {
                Toast.makeText(serRegAct.this, "FILE Error, Under Maintenance Please Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class SaveRequest extends AsyncTask<String, String, String> {
        /**
         * These defaults remain if the call or parsing fails, so the failure message appears with
         * succ 0.
         */
        int succ = 0;
        String msg = "Under Maintainence Please Try Again Later";
        String code = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(serRegAct.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Sending Request...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Sends every form value, plus the reopen flag and the earlier request number and
                // serial, which are "false", "0" and "0" for a new request.
                JSONObject jso = new JSONObject(callService("RR_SAVEREQUEST", new String[][]{
                        {"CODE", userCode()}, {"TYPE", type}, {"SUPCODE", strSupCode}, {"REQTYPE", strReqType},
                        {"REQMSG", strMessage}, {"REQCONT", strContact}, {"REQALTCONT", strAltContact},
                        {"REQMAIL", strMail}, {"REQPATH", strReqPath}, {"ISREOPEN", isReopen},
                        {"REQNUMB", reqNumb}, {"REQSRNO", reqSrno}}));
                // The reply must be a JSON object with Success, Msg and Code. Only Success 1
                // counts as registered.
                succ = jso.getInt("Success");
                msg = jso.getString("Msg");
                code = jso.getString("Code");
            } catch (Exception e) {
                Log.e("RR_SAVEREQUEST", "Error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(serRegAct.this, AlertDialog.THEME_HOLO_LIGHT);
            alert.setTitle("Service Request");
            if (succ == 1) {
                alert.setMessage("Your Request Has Registered. We Will Process and Reply You as Soon as possible ...!\nRequest No : " + code);
                alert.setPositiveButton("OK", (dialog, which) -> {
                    // On success, OK opens the service response screen and closes this one. On
                    // failure, the form stays so the user can retry.
                    startActivity(new Intent(serRegAct.this, serResAct.class));
                    finish();
                    dialog.cancel();
                });
            } else {
                alert.setMessage(msg);
                alert.setPositiveButton("OK", (dialog, which) -> dialog.cancel());
            }
            alert.show();
        }
    }
}
