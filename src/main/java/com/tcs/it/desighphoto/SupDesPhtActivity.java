/*
 * Screen where a user picks a supplier, enters a product code, design number and purchase rate,
 * attaches one design photo from the gallery or the camera, and submits everything to a SOAP web
 * service. On creation it reads login details from shared preferences, starts loading the supplier
 * list in the background, and chooses the folder for camera files once permissions are settled. A
 * picked or captured image goes through onActivityResult, becomes a File, is shrunk by an
 * asynchronous Compressor job, and is finally re-encoded to Base64 into DESBASE64IMG, which the
 * save button checks before submitting. The three AsyncTask inner classes take no parameters and
 * read and write the activity's fields (the STR_ values, result, succ, msg), so the click handlers
 * must fill those fields before starting a task.
 */
package com.tcs.it.desighphoto;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.adapter.SpinnerAdapter;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SupDesPhtActivity extends AppCompatActivity {
    private Helper helper = new Helper();

    private EditText EDT_PRDCODE, EDT_PURRATE, EDT_DESNO, EDT_SUPCODE, EDT_feedmesg;
    private TextView TXTUserName,TXT_PRDNAME,TXT_SUPNAME;
    private Button  BTN_DESUPLOAD, BTN_DESCAPTURE, BTN_SUPGET, BTN_PRDGET, BTN_SAVE, feedSubmit;
    private ImageView IMG_PREVIEW;
    /**
     * Form values copied from the views and spinner by each button handler at click time, then
     * read on a background thread by GetName and SendMessage; STR_CODE and STR_MODE are the two
     * inputs to GetName.
     */
    private String STR_PRDCODE, STR_PURRATE, STR_DESNO, STR_SUPCODE, STR_SUPNAME, STR_PRDNAME, STR_CODE, STR_MODE, STR_DESPHOT;

    private Toolbar toolbar;
    ArrayAdapter<SpinnerAdapter> SupplierAdapter;
    private SpinnerAdapter selectedSupplier;

    /**
     * Code, Name and type come from shared preferences in onCreate; Code is sent as the supplier
     * group to the supplier lookup and Name becomes the toolbar title.
     */
    private String Code, Name, MODE, MesgType;
    private Spinner spinner;
    private String imgpath;
    /**
     * Base64 text of the compressed design photo; "NONE" marks no image, and clearData and
     * resetDesignImage put it back to that value.
     */
    private String DESBASE64IMG = "NONE";
    private static final int SELECT_FILE1 = 1;
    private Thread mThread;
    private ProgressDialog pDialog;
    /**
     * Request code that onActivityResult matches to tell a camera result apart from a gallery pick
     * (SELECT_FILE1).
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int SELECT_PICTURE = 200;
    private String filePath = null;
    private Boolean isimagecompleted = false;
    public static final int MEDIA_TYPE_IMAGE = 1;
    // file url to store image/video
    private Uri fileUri = null;
    /**
     * Output file of the Compressor job, set in its success callback and then read by
     * setCompressedImage.
     */
    private File compressedDESImage;
    /**
     * File obtained from the chosen or captured Uri; it is the input to customCompressImage.
     */
    private File actualDESImage;
    /**
     * Folder for camera files; stays null on API 23+ until both permissions are granted, and in
     * that case getOutputMediaFile returns null and captureImage shows a toast instead of starting
     * the camera.
     */
    private static String storage;
    private Button btnCapturePicture, btnGallery;
    private ImageView imgPreview;
    /**
     * Filesystem path of the selected image, used to decode the preview; "NONE" or "none" when
     * nothing is selected.
     */
    String selectedPath1 = "NONE";
    /**
     * Last SOAP response, shared by all three tasks; each task reads it right after its own call.
     */
    SoapPrimitive result;
    String timeStamp;

    private String msg, type, selected,Loginid,permit;
    /**
     * Success flag and message of the latest GetName or SendMessage response.
     */
    private Integer succ;
    /**
     * True only when the comma-separated "permit" preference contains the exact entry "9"; it
     * gates the save button but not image selection.
     */
    private boolean allow;
    private MaterialDialog mdialog;
    /**
     * Request code for the runtime permission prompt, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supdespht);
        helper.checkInternetConnection(this);

        // Var.share is a shared holder for the private "PREF" preferences that the other reads in
        // this method use.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Name = Var.share.getString("supname", "");
        Code = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");
        Loginid = Var.share.getString("loginid", "");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar title is the supplier name saved at login, not the supplier chosen in the
        // spinner.
        getSupportActionBar().setTitle(Name);


        permit = Var.share.getString("permit", "");
        // Entries are compared whole: "3,9,12" splits into ["3","9","12"] and grants the
        // permission, while "19" does not.
        List<String> per = Arrays.asList(permit.split(","));
        allow = per.contains("9");

        EDT_PRDCODE = (EditText) findViewById(R.id.edt_prdcode);
        EDT_PURRATE = (EditText) findViewById(R.id.edt_purrate);
        EDT_DESNO = (EditText) findViewById(R.id.edt_desno);
        BTN_DESUPLOAD = (Button) findViewById(R.id.upload);
        BTN_DESCAPTURE = (Button) findViewById(R.id.take_photo);
        IMG_PREVIEW = (ImageView) findViewById(R.id.img_prev);
        spinner = (Spinner) findViewById(R.id.supname_spinner);
        BTN_SAVE = (Button) findViewById(R.id.btn_save);
        TXT_PRDNAME = (TextView) findViewById(R.id.txt_prdname);

        // Started before the permission check; until it finishes the spinner has no adapter, which
        // is why every button handler checks getSelectedItem for null.
        new GetSupDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        //requesting storage permission
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test", "Marshmallow+");
            int hasWriteStoragePermission = 0;
            int hasCameraPermission = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            }
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED && hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                Log.e("Test", "Already Permitted");
                // Uses Var.IMG_FOLDER when external storage is writable, else the app's internal
                // storage plus "/DCIM".
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(SupDesPhtActivity.this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }

            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Doesnot have Permission");
                    requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                }
            }
        } else {
            // Below API 23 permissions are granted at install time, so the folder is chosen at
            // once.
            Log.e("Test", "Pre Marshmallow");
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(SupDesPhtActivity.this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
        }

        BTN_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permit entry "9" nothing is validated or sent.
                if (allow) {

                    // validation for supcode
                    selectedSupplier = (SpinnerAdapter) spinner.getSelectedItem();
                    // The selected item is null while the supplier list is still loading or after
                    // it failed to load.
                    if (selectedSupplier == null) {
                        Toast.makeText(SupDesPhtActivity.this, "Supplier List Not Loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Values are read fresh on each click because GetName may have changed
                    // TXT_PRDNAME since the last one.
                    STR_PRDCODE = EDT_PRDCODE.getText().toString();
                    STR_DESNO = EDT_DESNO.getText().toString();
                    STR_PRDNAME = TXT_PRDNAME.getText().toString();
                    STR_PURRATE = EDT_PURRATE.getText().toString();
                    STR_SUPCODE = selectedSupplier.getId();
                    STR_SUPNAME = selectedSupplier.getName();

                    // All six values must be non-empty; STR_PRDNAME comes from TXT_PRDNAME, so a
                    // product lookup must have succeeded, since a failed lookup blanks that text.
                    if (!(STR_SUPCODE.length() == 0 || STR_PRDCODE.length() == 0 || STR_PURRATE.length() == 0 || STR_DESNO.length() == 0 || STR_PRDNAME.length() == 0 || STR_SUPNAME.length() == 0)) {
                        // Any value shorter than 10 characters, including "NONE" and the empty
                        // string, counts as no image; the value becomes real Base64 only after
                        // compression has finished.
                        if ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))) {
                            Toast.makeText(SupDesPhtActivity.this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
                        } else {

                            // SendMessage reads the STR_ fields assigned just above.
                            new SendMessage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SupDesPhtActivity.this, "Check For Invalid Entry", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    Toast.makeText(SupDesPhtActivity.this, "You Do Not Have This Permission", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Picking an image from the gallery needs the same complete form as saving, so an image is
        // only attached once the form is filled.
        BTN_DESUPLOAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSupplier = (SpinnerAdapter) spinner.getSelectedItem();
                if (selectedSupplier == null) {
                    Toast.makeText(SupDesPhtActivity.this, "Supplier List Not Loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                STR_PRDCODE = EDT_PRDCODE.getText().toString();
                STR_DESNO = EDT_DESNO.getText().toString();
                STR_PRDNAME = TXT_PRDNAME.getText().toString();
                STR_PURRATE = EDT_PURRATE.getText().toString();
                STR_SUPCODE = selectedSupplier.getId();
                STR_SUPNAME = selectedSupplier.getName();
                if (!(STR_SUPCODE.length() == 0 || STR_PRDCODE.length() == 0 || STR_PURRATE.length() == 0 || STR_DESNO.length() == 0 || STR_PRDNAME.length() == 0 || STR_SUPNAME.length() == 0)) {
                    // The picked image returns in onActivityResult under SELECT_FILE1.
                    openGallery(SELECT_FILE1);
                } else
                    SupDesPhtActivity.this.runOnUiThread(() -> Toast.makeText(SupDesPhtActivity.this, "Check For Invalid Entry", Toast.LENGTH_SHORT).show());
            }
        });

        // Same validation as the gallery button, then the camera is launched.
        BTN_DESCAPTURE.setOnClickListener(view -> {
            selectedSupplier = (SpinnerAdapter) spinner.getSelectedItem();
            if (selectedSupplier == null) {
                Toast.makeText(SupDesPhtActivity.this, "Supplier List Not Loaded", Toast.LENGTH_SHORT).show();
                return;
            }
            STR_PRDCODE = EDT_PRDCODE.getText().toString();
            STR_DESNO = EDT_DESNO.getText().toString();
            STR_PRDNAME = TXT_PRDNAME.getText().toString();
            STR_PURRATE = EDT_PURRATE.getText().toString();
            STR_SUPCODE = selectedSupplier.getId();
            STR_SUPNAME = selectedSupplier.getName();
            if (!(STR_SUPCODE.length() == 0 || STR_PRDCODE.length() == 0 || STR_PURRATE.length() == 0 || STR_DESNO.length() == 0 || STR_PRDNAME.length() == 0 || STR_SUPNAME.length() == 0))
                captureImage();
            else
                runOnUiThread(() -> Toast.makeText(SupDesPhtActivity.this, "Check For Invalid Entry", Toast.LENGTH_SHORT).show());

        });

        // Losing focus on the product code looks up its name in PRDNAME mode, and the result fills
        // TXT_PRDNAME.
        EDT_PRDCODE.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                STR_CODE = EDT_PRDCODE.getText().toString();
                STR_MODE = "PRDNAME";
                new GetName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // Runs the same lookup when the design number gains focus, so moving from product code to
        // design number starts one lookup from each listener, and both write the same shared
        // fields.
        EDT_DESNO.setOnFocusChangeListener(((view, b) -> {
            if (b) {
                STR_CODE = EDT_PRDCODE.getText().toString();
                STR_MODE = "PRDNAME";
                new GetName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // grantResults follows the order of the request array, WRITE_EXTERNAL_STORAGE then
                // CAMERA; the length check covers an empty array when the prompt is interrupted,
                // and both permissions must be granted.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test", "Permission Granted");
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.IMG_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(SupDesPhtActivity.this) + "/DCIM";
                        Log.e("Test", "Writing in Internal");
                    }
                } else {
                    // Permission Denied
                    Log.e("Test", "Permission Denied");
                    // When permission is refused, storage stays null, so the camera button cannot
                    // create a file; the gallery path does not use storage.
                    Toast.makeText(SupDesPhtActivity.this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow takes the same path as the back button, which reopens
                // NavigationMenu.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fetches the suppliers for group Code and puts them into the spinner; the UI work is posted
     * with runOnUiThread from doInBackground, so onPostExecute has nothing to do.
     */
    public class GetSupDetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "App_DesPhot_GetSupplier");

                request.addProperty("SGRCODE", Code);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // SOAP 1.1 envelope with dotNet set so ksoap2 serializes the properties the way an
                // ASMX service expects; the transport times out after 30000 ms.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                String url = "http://purchase-app.example/PurchaseService.asmx";
                HttpTransportSE httpTransport = new HttpTransportSE(url, 30000);
                httpTransport.call("http://tempuri.org/App_DesPhot_GetSupplier", envelope);
                // The reply is a single primitive whose text is JSON with a SUPPLIERS array of
                // SUPCODE and SUPNAME objects.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String stringToParse = result.toString();
                JSONObject jOb = new JSONObject(stringToParse);
                JSONArray SupArray = jOb.getJSONArray("SUPPLIERS");

                // An empty array leaves SupplierAdapter null, and the UI step then shows "No
                // Supplier Found".
                if (SupArray.length() != 0) {
                    List<SpinnerAdapter> Suplist = new ArrayList<SpinnerAdapter>();

                    for (int i = 0; i < SupArray.length(); i++) {

                        JSONObject js = SupArray.getJSONObject(i);
                        String sup_code = js.getString("SUPCODE");
                        String sup_name = js.getString("SUPNAME");

                        // The id is the code and the name is the code and name joined by "-":
                        // SUPCODE "S01" with SUPNAME "ABC" gives the name "S01-ABC", which is what
                        // getName returns in the save handler.
                        SpinnerAdapter supplier = new SpinnerAdapter(sup_code, sup_code + "-" + sup_name);
                        Suplist.add(supplier);
                    }

                    // The adapter is built here on the worker thread but is attached to the
                    // spinner only inside the UI runnable below.
                    SupplierAdapter = new ArrayAdapter<SpinnerAdapter>(SupDesPhtActivity.this, android.R.layout.simple_spinner_item, Suplist);
                }

                SupDesPhtActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SupplierAdapter == null) {
                            helper.alertDialogWithOk(SupDesPhtActivity.this, "Error", "No Supplier Found Try Again ");
                            return;
                        }
                        SupplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SupplierAdapter.notifyDataSetChanged();
                        spinner.setAdapter(SupplierAdapter);

                    }
                });

            } catch (Exception e) {
                // Any failure here, whether network, cast or JSON parsing, ends in the same
                // maintenance dialog and leaves the spinner empty.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                SupDesPhtActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stuff that updates the UI
                        helper.alertDialogWithOk(SupDesPhtActivity.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
        }
    }


    /**
     * Looks up a display name for STR_CODE; STR_MODE picks the kind, "SUPNAME" or "PRDNAME", and
     * both callers here use "PRDNAME".
     */
    public class GetName extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "App_DesPhot_GetName");

                request.addProperty("CODE", STR_CODE);
                request.addProperty("MODE", STR_MODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                String url = "http://purchase-app.example/PurchaseService.asmx";
                HttpTransportSE httpTransport = new HttpTransportSE(url, 30000);

                httpTransport.call("http://tempuri.org/App_DesPhot_GetName", envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String stringToParse = result.toString();
                JSONObject jOb = new JSONObject(stringToParse);
                // getString throws when "Name" is missing, which sends control to the catch block
                // and blanks the product name.
                succ = jOb.getInt("Success");
                msg = jOb.getString("Msg");
                if (STR_MODE.equalsIgnoreCase("SUPNAME"))
                    STR_SUPNAME = jOb.getString("Name");

                if (STR_MODE.equalsIgnoreCase("PRDNAME"))
                    STR_PRDNAME = jOb.getString("Name");

                // Success 1 shows the name on a white background; any other value shows an error
                // and clears the name, so the save check fails until a valid code is entered.
                if (succ == 1) {
                    SupDesPhtActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stuff that updates the UI
                            if (STR_MODE.equalsIgnoreCase("PRDNAME")) {
                                TXT_PRDNAME.setText(STR_PRDNAME);
                                TXT_PRDNAME.setBackgroundColor(Color.WHITE);
                            }
                        }
                    });

                } else {
                    SupDesPhtActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stuff that updates the UI

                            if (STR_MODE.equalsIgnoreCase("SUPNAME")) {
                                helper.alertDialogWithOk(SupDesPhtActivity.this, "Error", "No Supplier Found Try Again ");
                            }
                            if (STR_MODE.equalsIgnoreCase("PRDNAME")) {
                                helper.alertDialogWithOk(SupDesPhtActivity.this, "Error", "No Product Found Try Again ");
                                TXT_PRDNAME.setText("");
                            }
                        }
                    });
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                SupDesPhtActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stuff that updates the UI
                        helper.alertDialogWithOk(SupDesPhtActivity.this, "Error", "Under Maintainence Please Try Again Later");
                        // A blank TXT_PRDNAME makes STR_PRDNAME empty at the next save or image
                        // click, which stops it.
                        TXT_PRDNAME.setText("");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
        }
    }


    /**
     * Sends the filled form and the Base64 image to the submit service and reports the outcome in
     * a dialog.
     */
    public class SendMessage extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESPHOTOSUBMIT");
                request.addProperty("SUPCODE", STR_SUPCODE);
                request.addProperty("PRDCODE", STR_PRDCODE);
                request.addProperty("DESRATE", STR_PURRATE);
                request.addProperty("DESCODE", STR_DESNO);
                // ADDUSER is the login id and MODE is the "type" preference, both read in onCreate
                // rather than from the form.
                request.addProperty("ADDUSER", Loginid);
                request.addProperty("MODE", type);
                // The image travels inside the SOAP body as Base64 text.
                request.addProperty("IMAGE", DESBASE64IMG);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                String url = "http://purchase-app.example/PurchaseService.asmx";
                HttpTransportSE httpTransport = new HttpTransportSE(url, 30000);

                httpTransport.call("http://tempuri.org/APP_DESPHOTOSUBMIT", envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String stringToParse = result.toString();
                JSONObject jOb = new JSONObject(stringToParse);
                succ = jOb.getInt("Success");
                msg = jOb.getString("Msg");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + msg);

                // On success, pressing OK runs clearData, which empties the rate, design number
                // and image but keeps the product code and supplier for the next entry.
                if (succ == 1) {
                    SupDesPhtActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stuff that updates the UI
                            AlertDialog.Builder builder = new AlertDialog.Builder(SupDesPhtActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Design Photo ");

                            //Setting message manually and performing action on button click
                            builder.setMessage("Submitted Successfully...!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            clearData();
                                        }
                                    })
                                    .show();
                        }
                    });


                } else {

                    // A failure message containing "unique constraint" is shown as a
                    // duplicate-entry error; any other failure gets the generic upload message.
                    if (msg.contains("unique constraint")) {

                        SupDesPhtActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stuff that updates the UI
                                helper.alertDialogWithOk(SupDesPhtActivity.this, "Error", "Entry Already Made Try Another Design");
                            }
                        });

                    } else {

                        SupDesPhtActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stuff that updates the UI
                                helper.alertDialogWithOk(SupDesPhtActivity.this, "Error", "Can't Upload Data");
                            }
                        });

                    }
                }


            } catch (Exception e) {
                // A network, parsing or cast failure leaves the form untouched so the user can
                // retry.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                SupDesPhtActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stuff that updates the UI
                        helper.alertDialogWithOk(SupDesPhtActivity.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
        }
    }


    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starts at 4, not 1, so the result is always at least 4 and doubles from there, even for
        // images smaller than requested.
        int inSampleSize = 4;

        // Trace for 4000x3000 with 275x200 requested: halves are 2000 and 1500, 1500/4=375>200 and
        // 2000/4=500>275 gives 8, then 1500/8=187 stops the loop, so 8 is returned and the decode
        // is 500x375; an 800x600 image stays at 4 and decodes to 200x150.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image size into outWidth and outHeight without allocating
        // pixels; that size drives the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and
        // setImageBitmap then shows nothing.
        return BitmapFactory.decodeFile(path, options);
    }

    public void openGallery(int req_code) {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select file to upload "), req_code);
    }

    private void captureImage() {
        // EXTRA_OUTPUT tells the camera app to write the full-size photo to fileUri, so the result
        // handler reads the file from fileUri rather than from the returned intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // start the image capture Intent
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        // Null when storage is not yet set or the folder could not be created.
        if (fileUri == null) {
            Toast.makeText(this, "Cannot Create Image File", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen is forced back to portrait after any configuration change and on every
        // resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save file url in bundle as it will be null on scren orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK runs either branch; a cancel or failure from the camera or the gallery
        // ends in one of the toasts below.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE1) {
                fileUri = data.getData();
                // getPath reads the MediaStore DATA column and may return null for Uris without
                // it, in which case the preview is built from the File obtained below.
                selectedPath1 = getPath(fileUri);
                // The preview is decoded small, around 275x200, separately from the larger upload
                // image made by customCompressImage.
                int REQ_WIDTH = 275;
                int REQ_HEIGHT = 200;
                Bitmap myBitmap = selectedPath1 == null ? null : decodeSampledBitmapFromPath(selectedPath1, REQ_WIDTH, REQ_HEIGHT);
                IMG_PREVIEW.setImageBitmap(myBitmap);
                if (fileUri == null) {
                    Log.d("Return ", "NULL IMGCAPT");
                    return;
                }
                try {
                    // FileUtil.from turns the content Uri into a File that Compressor can read; an
                    // IOException clears the image state.
                    actualDESImage = FileUtil.from(this, fileUri);
                    if (selectedPath1 == null)
                        IMG_PREVIEW.setImageBitmap(decodeSampledBitmapFromPath(actualDESImage.getPath(), REQ_WIDTH, REQ_HEIGHT));
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                    // Compression is asynchronous, so DESBASE64IMG keeps its previous value until
                    // the callback runs.
                    customCompressImage();
                } catch (IOException e) {
                    e.printStackTrace();
                    resetDesignImage();
                }

            }
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                {
                    // fileUri was built from a File in captureImage, so getPath gives a filesystem
                    // path the decoder can open.
                    selectedPath1 = fileUri.getPath();
                    int REQ_WIDTH = 275;
                    int REQ_HEIGHT = 200;
                    Bitmap myBitmap = decodeSampledBitmapFromPath(selectedPath1, REQ_WIDTH, REQ_HEIGHT);
                    IMG_PREVIEW.setImageBitmap(myBitmap);
                    if (fileUri == null) {
                        Log.d("Return ", "NULL IMGCAPT");
                        return;
                    }
                    try {
                        actualDESImage = FileUtil.from(this, fileUri);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                        customCompressImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        resetDesignImage();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // user cancelled Image capture
            Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();

        } else {
            // failed to capture image
            Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Scales the image to fit within 720x1024 and saves it as JPEG at quality 75 in the public
     * Pictures folder; the work runs on the io scheduler and the callbacks run on the main thread,
     * where success fills DESBASE64IMG and failure resets the image.
     */
    public void customCompressImage() {
        if (actualDESImage != null) {
            try {
                new Compressor(this)
                        .setMaxWidth(720)
                        .setMaxHeight(1024)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFileAsFlowable(actualDESImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                compressedDESImage = file;
                                setCompressedImage();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                                resetDesignImage();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setCompressedImage() {
        try {
            // If decoding or encoding throws, DESBASE64IMG is not reassigned and keeps whatever it
            // held before, and the user is asked to upload again.
            DESBASE64IMG = convertToBase64(compressedDESImage.getPath());
            Log.d("CompressorDES", "Compressed DESimage save in " + compressedDESImage.getPath());
            Log.d("COMPRESSED DESIMAGE", String.format("Size : %s", getReadableFileSize(compressedDESImage.length())));
            Log.i("DESBASE64", DESBASE64IMG);
        } catch (Exception e) {
            Toast.makeText(this, "KINDLY Upload Design Again", Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ", String.valueOf(e.getMessage()));
        }

    }

    public String getReadableFileSize(long size) {
        // Zero or negative sizes return "0" with no unit, which also keeps Math.log10 away from
        // zero and negative numbers.
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The number of whole 1024 steps picks the unit: 1536000 bytes gives log10 6.19 / 3.01 =
        // 2.05, so 2 and "MB", and 1536000/1048576 = 1.46 is formatted as "1.5 MB"; 1000 bytes
        // stays at 0 and prints "1,000 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    private String convertToBase64(String imagePath) {
        // The compressed JPEG is decoded and re-encoded at quality 100, so the string holds the
        // re-encoded bytes, not the file's bytes; a null bitmap throws here and is caught in
        // setCompressedImage.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, so the string contains newlines.
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encImage;
    }


    /**
     * Creating file uri to store image/video
     */
    public Uri getOutputMediaFileUri(int type) {
        // Passes through the null from getOutputMediaFile when no file can be planned; otherwise
        // it is a file-scheme Uri.
        File mediaFile = getOutputMediaFile(type);
        return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }

    /**
     * returning image / video
     */
    private static File getOutputMediaFile(int type) {

        // storage is static and is null until a folder has been chosen in onCreate or
        // onRequestPermissionsResult.
        if (storage == null) return null;
        File mediaStorageDir = new File(storage);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Only a failed mkdirs returns null; a folder that already exists is reused.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create " + storage + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        // Only MEDIA_TYPE_IMAGE gives a file; the name carries a timestamp accurate to the second,
        // so two captures in the same second map to the same name.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }


        return mediaFile;
    }


    /* Get the real path from the URI */
    public String getPath(Uri uri) {
        // managedQuery ties the cursor to the activity's lifecycle; the result is null when there
        // is no cursor, no DATA column or no row.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) return null;
        return cursor.getString(column_index);
    }


    private void startThread(Runnable run) {
        // Interrupts any earlier thread before starting the new one, so at most one thread is held
        // in mThread.
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen, then the navigation menu is started explicitly
        // and the form is reset before finish.
        startActivity(new Intent(SupDesPhtActivity.this, NavigationMenu.class));
        clearData();
        finish();
    }


    private void clearData() {
        // Only the rate, design number and image are cleared; the product code, product name and
        // supplier selection stay as they were.
        EDT_PURRATE.setText("");
        EDT_DESNO.setText("");
        filePath = null;
        fileUri = null;
        selectedPath1 = "none";
        DESBASE64IMG = "NONE";
        IMG_PREVIEW.setImageDrawable(null);
        EDT_DESNO.isFocused();
    }

    private void resetDesignImage() {
        // Called on any image failure: the placeholder makes the save check reject the entry until
        // a new image has been attached.
        DESBASE64IMG = "NONE";
        IMG_PREVIEW.setImageDrawable(null);
        Toast.makeText(this, "KINDLY Upload Design Again", Toast.LENGTH_SHORT).show();
    }


}
