/*
 * Records a supplier's courier shipment. Two SOAP calls fill a supplier spinner (with its city)
 * and a courier spinner. The attach button fetches an entry year and number from the service and
 * then opens a file picker limited to two files. The submit button validates the form, uploads the
 * picked files over FTP into a folder named from that year and number, and then posts the form
 * values plus that folder URL to a SOAP save call. Control runs through GetEntryYear, the picker
 * result, the submit handler, UploadFiles and BTN_SUBMIT in that order, each step starting the
 * next, and they pass data through activity fields (EntryYear, EntryNumber, files, the str*
 * values, succ, mediaFiles) rather than parameters.
 */
package com.tcs.it.samplecourier;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.serviceRequest.FileListAdapter;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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
 * Screen for entering one courier record; the nested AsyncTask classes read and write this
 * activity's fields directly, so their order of execution matters.
 */
public class SuppliercourierEntry extends AppCompatActivity {

    private static final int SELECT_FILE1 = 1;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri = null;
    private int GALLERY = 1, CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 2;
    Button invoicelrbtn;


    /**
     * Static so the static getOutputMediaFile can read it; onCreate assigns it before any capture
     * path is used.
     */
    private static String storage;

    /**
     * Rebuilt from the attachment adapter on each submit click; UploadFiles sizes its result array
     * from this at construction, so it must be assigned before new UploadFiles() runs.
     */
    private File[] files;

    /**
     * Filled by GetEntryYear from the service response and combined as year_number into both the
     * FTP folder path and the image path sent on save.
     */
    String EntryYear, EntryNumber;

    private String msg, Adduser, responseJSON, strspinsupcode, strspinsuppliername, strspincity,
            strcorcode, strcorname, strbookingdate, strcouriernumber, strproductdetails, couriername, strcourierimagepath;

    /**
     * Set by BTN_SUBMIT from the save response; 0 means not saved, and onPostExecute then shows no
     * success dialog.
     */
    int succ;

    /**
     * Kept in the same order as the spinner adapters built over them, so a spinner position
     * indexes straight into these lists.
     */
    private ArrayList<CourierSupplierResponseModel> supp;
    private ArrayList<CourierResponseModel> courier;


    private ImageView captureimage;
    private Thread mThread;
    private DatePickerDialog datePickerDialog;


    /**
     * Holds the chosen booking date and seeds the next date picker, so reopening the picker starts
     * on the last chosen day.
     */
    private Calendar myCalendar = Calendar.getInstance();


    private String usrcode, type, TYPE;
    int isthumbimageview = 1;


    private SearchableSpinner suppliername, spinnerCouriname;

    private EditText edtCity, edtPrddetails, edtCourinumber, edtBookingdate;
    private Boolean isimagecompleted;
    private LinearLayout datelayout;
    private Button uploadimg;

    private MaterialDialog mdialog;

    private View thumbImageView;
    private AlertDialog.Builder builder;

    private Bitmap bitmap, bitmap1;

    private Drawable drawable;

    private ProgressDialog uploadDialog;

    private static final int FILE_REQUEST_CODE = 1;
    private String timeStamp;

    /**
     * The same list instance is handed to FileListAdapter and to the picker as its preselection,
     * so clearing it and notifying the adapter empties the on-screen list too.
     */
    private ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    private FileListAdapter fileListAdapter;


    /**
     * Picks the unit by how many times 1024 fits into the size on a log scale. For 1536 bytes,
     * log10(1536)/log10(1024) is about 1.06, truncated to 1, and 1536/1024 formats as "1.5 KB".
     * Sizes of zero or less return "0" before log10 is reached.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_courier_entry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Login data saved under "PREF"; a missing "type" reads as empty and so falls into the
        // employee branch below.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        usrcode = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");


        supp = new ArrayList<>();
        courier = new ArrayList<>();


        suppliername = findViewById(R.id.suppliername);
        edtCity = findViewById(R.id.city);
        edtPrddetails = findViewById(R.id.prodetails);

        spinnerCouriname = findViewById(R.id.couriername);
        edtCourinumber = findViewById(R.id.couriernumber);
        edtBookingdate = findViewById(R.id.bookingdate);


        Button submit = findViewById(R.id.submit);
        datelayout = findViewById(R.id.datelayout);
        RecyclerView listattachments = findViewById(R.id.listattachments);

        invoicelrbtn = findViewById(R.id.uploadimg);


        edtCity.setFocusable(false);

        // A type of "s" in any case marks a supplier login, which is saved with the fixed EMPCODE
        // "1000001"; any other type uses the stored login id. type is rewritten to "S" or "E"
        // because it is sent as the TYPE property in later SOAP calls.
        if (type.equalsIgnoreCase("s")) {
            Adduser = "1000001";
            type = "S";
        } else {
            Adduser = Var.share.getString("loginid", "");
            type = "E";
        }

        // Both lists load in parallel on the thread pool, so the spinners stay empty until each
        // task's onPostExecute sets its adapter.
        new SUPPLIER_DETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); // supplier name and city details
        new COURIER_DETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); // courier details

        suppliername.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The selected position is used as an index into supp, which works because the
                // adapter wraps that same list in the same order.
                strspinsupcode = supp.get(suppliername.getSelectedItemPosition()).getsUPCODE();
                strspinsuppliername = supp.get(suppliername.getSelectedItemPosition()).getsUPNAME();
                strspincity = supp.get(suppliername.getSelectedItemPosition()).getcTYNAME();
                // edtCity is not focusable, so this listener is the only thing that fills it, and
                // submit refuses a city shorter than two characters.
                edtCity.setText(strspincity);
                Log.e("RES", "CODE :" + strspinsupcode + "  " + strspinsuppliername + "  " + strspincity);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerCouriname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                strcorcode = courier.get(spinnerCouriname.getSelectedItemPosition()).getcORCODE();
                strcorname = courier.get(spinnerCouriname.getSelectedItemPosition()).getcORNAME();
                // The selected item's text decides the mode; "BY HAND" hides the date row because
                // the by-hand submit path needs no courier number or booking date.
                couriername = spinnerCouriname.getSelectedItem().toString();
                if (couriername.equalsIgnoreCase("BY HAND")) {
                    datelayout.setVisibility(View.GONE);
                } else {
                    datelayout.setVisibility(View.VISIBLE);
                }

                Log.e("RES", "Courier :" + strcorcode + "  " + strcorname);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        fileListAdapter = new FileListAdapter(mediaFiles);
        listattachments.setLayoutManager(new LinearLayoutManager(this));
        listattachments.setAdapter(fileListAdapter);
        mediaFiles.clear();

        // Attaching first asks the service for an entry year and number; the picker only opens
        // once that call returns a non-empty array.
        invoicelrbtn.setOnClickListener(v -> new GetEntryYear().execute());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // storage permissions
        int hasWriteExternalStoragePermission = 0, hasCamera = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        } else {
            Log.e("Test", "Pre Marshmallow");
        }

        String permissions[] = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // Decide storage destination
        if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED && hasCamera == PackageManager.PERMISSION_GRANTED) {

            if (SimpleStorage.isExternalStorageWritable() == true) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, 90);
            }
        }
        


        // Whatever the branch above chose, storage ends as Var.IMG_FOLDER from this point on.
        storage = com.tcs.it.utils.Var.IMG_FOLDER;

        submit.setOnClickListener(v -> {

            // One File per adapter item, built from each item's path in adapter order.
            files = new File[fileListAdapter.getItemCount()];

            for (int i = 0; i < fileListAdapter.getItemCount(); i++) {


                files[i] = new File(fileListAdapter.getItem(i).getPath());

            }

            strcouriernumber = edtCourinumber.getText().toString();
            strbookingdate = edtBookingdate.getText().toString();
            strproductdetails = edtPrddetails.getText().toString();

            // Checks run in this order and stop at the first failure: city longer than one
            // character, product details of 2 to 50 characters, a selected courier, then either
            // the by-hand path or a courier number of at most 25 characters plus a booking date.
            // Each failure shows a toast or a field error, and every passing path still needs at
            // least one attachment.
            if (edtCity.getText().toString().length() > 1) {
                if (!strproductdetails.equalsIgnoreCase("") && edtPrddetails.getText().toString().length() > 1 ) {
                    if (edtPrddetails.getText().toString().length() <= 50) {
                        if (spinnerCouriname != null && spinnerCouriname.getSelectedItem() != null) {
                            couriername = spinnerCouriname.getSelectedItem().toString();

                            // By hand, the courier number and date are blanked so empty strings
                            // are sent on save. The text fields are cleared only after
                            // strproductdetails was read above, so clearing them does not change
                            // what is submitted.
                            if (couriername.equalsIgnoreCase("BY HAND")) {

                                datelayout.setVisibility(View.GONE);

                                if (!mediaFiles.isEmpty()) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(SuppliercourierEntry.this, -3);
                                    alertDialog.setTitle("Message");
                                    alertDialog.setMessage("Do you want save this entry");
                                    alertDialog.setCancelable(false);
                                    alertDialog.setPositiveButton("Ok", (dialog, which) -> {
                                        strcouriernumber = "";
                                        strbookingdate = "";
                                        dialog.cancel();

                                        edtBookingdate.getText().clear();
                                        edtCourinumber.getText().clear();
                                        edtPrddetails.getText().clear();
                                        new UploadFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel()).show();
                                } else
                                    Toast.makeText(SuppliercourierEntry.this, "Please Upload Image", Toast.LENGTH_SHORT).show();

                            } else {
                                if (!strcouriernumber.equalsIgnoreCase("") && edtCourinumber.getText().toString().length() <= 25) {
                                    if (!strbookingdate.equalsIgnoreCase("") && edtBookingdate.getText().toString().length() > 1) {

                                        if (!mediaFiles.isEmpty()) {
                                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SuppliercourierEntry.this, -3);
                                            alertDialog.setTitle("Message");
                                            alertDialog.setMessage("Do you want save this entry");
                                            alertDialog.setCancelable(false);
                                            alertDialog.setPositiveButton("Ok", (dialog, which) -> {
                                                dialog.cancel();
                                                new UploadFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                                            }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel()).show();
                                        } else
                                            Toast.makeText(SuppliercourierEntry.this, "Upload the Image", Toast.LENGTH_SHORT).show();

                                    } else
                                        Toast.makeText(SuppliercourierEntry.this, "select the booking date", Toast.LENGTH_SHORT).show();
                                } else
                                    edtCourinumber.setError("Enter the courier number");
                            }
                        } else
                            Toast.makeText(SuppliercourierEntry.this, "select courier name", Toast.LENGTH_SHORT).show();
                    } else
                        edtPrddetails.setError("Enter less than 50 character");
                } else
                    edtPrddetails.setError("Enter the product details");
            } else
                Toast.makeText(SuppliercourierEntry.this, "city field null", Toast.LENGTH_SHORT).show();
        });

        // Stores the picked day in myCalendar and then rewrites the booking date field from it.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };

        edtBookingdate.setOnClickListener(v -> {

            datePickerDialog = new DatePickerDialog(SuppliercourierEntry.this, date,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // The maximum is the current time, so a future booking date cannot be picked.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        });


    }


    /**
     * Two-digit day, three-letter English month (Locale.US) and two-digit year, separated by
     * slashes; this text is what gets sent as BKGDATE.
     */
    private void updateLabel() {
        String myFormat = "dd/MMM/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        edtBookingdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Loads the suppliers for the logged-in code and type behind a non-cancelable progress dialog,
     * then fills the supplier spinner.
     */
    public class SUPPLIER_DETAILS extends AsyncTask<String, String, String> {

        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(SuppliercourierEntry.this);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Details...");
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String responseJSON = null; // own answer: the supplier and courier loads run side by side

            try {
                String SOAP_ACTION = "http://tempuri.org/" + "CE_GETSUPPLIER";
                SoapObject Request = new SoapObject("http://tempuri.org/", "CE_GETSUPPLIER");
                Request.addProperty("CODE", usrcode);
                Request.addProperty("TYPE", type);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                // 300000 ms gives the call a five-minute timeout.
                HttpTransportSE httpTransport = new HttpTransportSE("http://soap.example/Service.asmx", 300000);
                httpTransport.call(SOAP_ACTION, envelope);
                // The service returns its JSON array as the text of a SOAP primitive; any failure
                // is caught, shows "Failed!" and leaves the result null.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                responseJSON = response.toString();

            } catch (Exception e) {
                Log.i("Res", "Supplier Details: " + e);
                runOnUiThread(() -> Toast.makeText(SuppliercourierEntry.this, "Failed!", Toast.LENGTH_SHORT).show());
            }

            return responseJSON;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            try {
                // A null or malformed response makes the JSONArray constructor throw, which is
                // caught below, so the spinner then gets no adapter.
                supp.clear();

                JSONArray jsonArray = new JSONArray(res);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    // SUPCODE is read as a number and stored as text; each model holds supplier
                    // code, name, city name and city code.
                    supp.add(new CourierSupplierResponseModel(String.valueOf(obj.getInt("SUPCODE")),
                            obj.getString("SUPNAME"),
                            obj.getString("CTYNAME"),
                            obj.getString("CTYCODE")));

                }

                // No suppliers for this code shows an error, and OK starts a new instance of this
                // screen on top of the current one.
                if (supp.size() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(SuppliercourierEntry.this, AlertDialog.THEME_HOLO_LIGHT);
                    dialog.setTitle("Error");
                    dialog.setMessage("Enter Valid Supplier Code");
                    dialog.setPositiveButton("OK", (dialog1, which) -> {
                        Intent intent = new Intent(SuppliercourierEntry.this, SuppliercourierEntry.class);
                        startActivity(intent);
                        dialog1.cancel();
                    }).show();

                    pDialog.dismiss();
                }

                // The spinner shows each model through its toString, as ArrayAdapter does for
                // items that are not text.
                ArrayAdapter<CourierSupplierResponseModel> supplierAdapter = new ArrayAdapter<CourierSupplierResponseModel>(getApplicationContext(),
                        android.R.layout.simple_spinner_item, supp);

                supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                suppliername.setAdapter(supplierAdapter);

                pDialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the courier list without a progress dialog; TYPE is always "E" here, whatever the
     * login type.
     */
    public class COURIER_DETAILS extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            String responseJSON = null; // own answer: the supplier and courier loads run side by side

            try {
                String SOAP_ACTION = "http://tempuri.org/" + "CE_COURIERDET";
                SoapObject Request = new SoapObject("http://tempuri.org/", "CE_COURIERDET");
                Request.addProperty("TYPE", "E");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://soap.example/Service.asmx", 300000);
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                responseJSON = response.toString();

            } catch (Exception e) {
                Log.i("Res", "Courier Details: " + e);
                runOnUiThread(() -> Toast.makeText(SuppliercourierEntry.this, "Failed!", Toast.LENGTH_SHORT).show());
            }

            return responseJSON;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

            try {
                courier.clear();


                JSONArray jsonArray = new JSONArray(res);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // CORCODE is read as a number and stored as text, matching how the supplier
                    // code is handled.
                    courier.add(new CourierResponseModel(
                            String.valueOf(obj.getInt("CORCODE")),
                            obj.getString("CORNAME")));
                }

                ArrayAdapter<CourierResponseModel> courierAdapter = new ArrayAdapter<CourierResponseModel>(getApplicationContext(),
                        android.R.layout.simple_spinner_item, courier);


                courierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                spinnerCouriname.setAdapter(courierAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads each attached file over its own FTP connection, records per-file success, and starts
     * BTN_SUBMIT only when every file reports success.
     */
    public class UploadFiles extends AsyncTask<String, String, String> {

        /**
         * Initialised when the task object is constructed on the UI thread, so it takes its length
         * from files as the submit handler left it; each slot stays null until that file's store
         * result is written.
         */
        private Boolean[] issuccess = new Boolean[files.length];

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uploadDialog = new ProgressDialog(SuppliercourierEntry.this); // not shown yet: an FTP failure before the first file dismisses it
        }

        @Override
        protected String doInBackground(String... params) {

            FTPClient con = null;
            try {
                // Slot 0 starts as false so a first file that never reaches storeFile still counts
                // as a failure.
                issuccess[0] = false;
                for (int i = 0; i < files.length; i++) {
                    con = new FTPClient();
                    con.setConnectTimeout(30000);
                    // Each file opens, logs in and configures a fresh connection, so one failed
                    // transfer does not reuse a broken session; the connect timeout is 30 seconds.
                    con.connect("ftp.example", 8082);
                    con.login("FTP_USER", "FTP_PASSWORD");
                    // Passive mode makes the client open the data connections, which is needed
                    // behind most NAT networks.
                    con.enterLocalPassiveMode();


                    // Binary mode sends image and document bytes unchanged.
                    con.setFileType(FTP.BINARY_FILE_TYPE);
                    // The target is /android/SAMPLE_COURIER_ENTRY/year_number/, for example
                    // EntryYear "A" and EntryNumber "7" give .../A_7/. The folder is entered if
                    // present, otherwise created and then entered.
                    boolean changedirectory = con.changeWorkingDirectory("/android/SAMPLE_COURIER_ENTRY/" + EntryYear + "_" + EntryNumber + "/");
                    boolean sucess = true;
                    if (changedirectory) {
                        System.out.println("Directory CHANGED");
                    } else {
                        System.out.println("Directory Doesn't Exists");
                        boolean makedirectory = con.makeDirectory("/android/SAMPLE_COURIER_ENTRY/" + EntryYear + "_" + EntryNumber + "/");
                        if (makedirectory) {
                            System.out.println("Directory Created");
                            changedirectory = con.changeWorkingDirectory("/android/SAMPLE_COURIER_ENTRY/" +  EntryYear + "_" + EntryNumber + "/");
                            if (changedirectory) {
                                System.out.println("Directory CHANGED");
                                sucess = true;
                            } else {
                                sucess = false;
                            }
                        } else {
                            sucess = false;
                        }
                    }

                    // Only with the folder ready is the local file opened and stored under its own
                    // name; the stream is closed in finally even if storeFile throws.
                    if (sucess) {
                        con.changeWorkingDirectory("/android/SAMPLE_COURIER_ENTRY/" + EntryYear + "_" + EntryNumber + "/");
                        InputStream inputStream = new FileInputStream(files[i].getPath());
                        int filenumber = i;
                        // filenumber is an effectively final copy of i for the lambda; the dialog
                        // shows progress such as "Uploading File 1/2".
                        runOnUiThread(() -> {
                            uploadDialog = new ProgressDialog(SuppliercourierEntry.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
                            uploadDialog.setIndeterminate(false);
                            uploadDialog.setCancelable(false);
                            uploadDialog.setTitle("Please Wait While Uploading pfAttachments");
                            uploadDialog.setMessage("Uploading File " + (filenumber + 1) + "/" + files.length);
                            uploadDialog.show();
                        });
                        try {
                            Log.i("CD :", con.printWorkingDirectory() + " || " + files[i].getName() + " || " + inputStream.toString());
                            issuccess[i] = con.storeFile(files[i].getName(), inputStream);
                        } finally {
                            inputStream.close();
                        }
                        runOnUiThread(() -> {
                            if (uploadDialog.isShowing()) uploadDialog.dismiss();
                        });
                        con.disconnect();
                    } else {
                        con.disconnect();
                        runOnUiThread(() -> {
                            Toast.makeText(SuppliercourierEntry.this, "FILE Error, Under Maintenance Please Try Again Later", Toast.LENGTH_SHORT).show();
                            if (uploadDialog.isShowing()) uploadDialog.dismiss();
                        });
                    }
                }
                // Any false result dismisses the dialog here; the failure message itself is shown
                // in onPostExecute.
                if (Arrays.asList(issuccess).contains(false)) {
                    runOnUiThread(() -> {
                        if (uploadDialog.isShowing()) uploadDialog.dismiss();
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    Log.i("FTP", String.valueOf(e.getMessage()));
                    if (uploadDialog.isShowing()) uploadDialog.dismiss();
                });
            } finally {
                // Closes any connection left open after an exception interrupted the loop.
                if (con != null && con.isConnected()) {
                    try {
                        con.disconnect();
                    } catch (IOException ignored) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

            runOnUiThread(() -> {
                // Both false and null count as failure, so only an all-true array continues to the
                // save call.
                if (Arrays.asList(issuccess).contains(false) || Arrays.asList(issuccess).contains(null)) {
                    if (uploadDialog.isShowing()) uploadDialog.dismiss();
                    Toast.makeText(SuppliercourierEntry.this, "Upload Failed!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The saved image path is the folder URL for this year_number, not a single file,
                // since all attachments share that folder.
                strcourierimagepath = "ftp://ftp.example:8082/android/SAMPLE_COURIER_ENTRY/" + EntryYear + "_" + EntryNumber + "/";
                Log.e("onPostExecute:", strcourierimagepath);
                // The save runs only after every upload succeeded, so the record never points at a
                // folder with missing files.
                new BTN_SUBMIT().execute();
                isimagecompleted = false;

                if (uploadDialog.isShowing()) uploadDialog.dismiss();
            });
        }
    }

    /**
     * Fetches the entry year and number used to name the upload folder, then opens the file picker
     * on the UI thread.
     */
    public class GetEntryYear extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/" + "GETCOURIER_DET";
                SoapObject Request = new SoapObject("http://tempuri.org/", "GETCOURIER_DET");
                Request.addProperty("MODE", "E");


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://soap.example/Service.asmx", 300000);
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive soapPrimitive = (SoapPrimitive) envelope.getResponse();
                String response = soapPrimitive.toString();
                Log.i("year :", response);

                // If several objects come back, each pass overwrites the fields, so the last
                // object's ENTYEAR and ENTNUMB win. An empty array leaves the previous values
                // untouched.
                JSONArray jsonArray = new JSONArray(response);
                JSONObject obj;
                for (int i = 0; i < jsonArray.length(); i++) {
                    obj = jsonArray.getJSONObject(i);
                    EntryYear = obj.getString("ENTYEAR");
                    EntryNumber = obj.getString("ENTNUMB");
                }

                // The network call and parsing run on the background thread; the toast and the
                // picker launch need the UI thread.
                runOnUiThread(() -> {
                    if (response.equalsIgnoreCase("[]")) {

                        Toast.makeText(SuppliercourierEntry.this, "Error", Toast.LENGTH_SHORT).show();

                    } else {

                        // Cleared before being passed as the preselection, so the picker starts
                        // empty and onActivityResult's addAll yields only the new choice. The
                        // picker allows at most two files, skips zero-size files and can capture a
                        // new image.
                        mediaFiles.clear();
                        Intent intent = new Intent(SuppliercourierEntry.this, FilePickerActivity.class);
                        intent.putExtra("CONFIGS", new Configurations.Builder()
                                .setCheckPermission(true)
                                .setSelectedMediaFiles(mediaFiles)
                                .setShowFiles(true)
                                .setShowImages(true)
                                .enableImageCapture(true)
                                .setSkipZeroSizeFiles(true)
                                .setMaxSelection(2)
                                .build());
                        startActivityForResult(intent, FILE_REQUEST_CODE);
                    }
                });

            } catch (Exception e) {
                // Any network or parse failure shows "Failed!" and does not open the picker.
                Log.e("Test", String.valueOf(e.getMessage()));
                runOnUiThread(() -> Toast.makeText(SuppliercourierEntry.this, "Failed!", Toast.LENGTH_SHORT).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Accepts the picker's result only for this request code, a RESULT_OK result and non-null
     * data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Appends the picked files to the list backing the adapter; it was cleared just before
            // launch, so it now holds only this selection.
            mediaFiles.addAll(data.<MediaFile>getParcelableArrayListExtra("MEDIA_FILES"));
            fileListAdapter.notifyDataSetChanged();

            for (int i = 0; i < fileListAdapter.getItemCount(); i++) {
                Log.d("DATA  : ", fileListAdapter.getItem(i).getPath() + "\n Size :" + getFileSize(fileListAdapter.getItem(i).getSize()));

                // The limit is 20 * 1024 * 1024 = 20971520 bytes; any one file above it clears the
                // whole selection, not just that file.
                if (fileListAdapter.getItem(i).getSize() > (20 * 1024 * 1024)) {
                    mediaFiles.clear();
                    fileListAdapter.notifyDataSetChanged();
                    Toast.makeText(this, "You Cannot Send More than 20 mb", Toast.LENGTH_SHORT).show();
                }
            }

        }

    }


    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates the storage folder if needed and returns a new timestamped name such as
     * IMG_yyyyMMdd_HHmmss.jpg inside it. It returns null when the folder cannot be created or the
     * type is not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        File outputDir = new File(storage);

        // Create the storage directory if it does not exist
        if (!outputDir.exists()) {
            if (!outputDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create " + storage + " directory");
                return null;
            }
        }

        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(outputDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * Looks up the file path stored in MediaStore's DATA column for the given content Uri and
     * reads it from the first row.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Sends the validated form, login kind, user code and uploaded-folder path to the save call,
     * then on success offers a confirmation that restarts this screen.
     */
    public class BTN_SUBMIT extends AsyncTask<String, String, String> {

        String responseJSON;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the upload dialog reference, so the dismiss calls below act on this submit
            // dialog.
            uploadDialog = Helper.showProgressDialog(SuppliercourierEntry.this, "Submitting data. PleaseWait");


        }

        @Override
        protected String doInBackground(String... params) {

            // Reset before the call so any exception or failed save leaves 0 and the success
            // dialog is skipped.
            succ = 0;
            try {
                String SOAP_ACTION = "http://tempuri.org/" + "SUPPLIER_COURIER_ENTRY";
                SoapObject Request = new SoapObject("http://tempuri.org/", "SUPPLIER_COURIER_ENTRY");

                Request.addProperty("TYPE", type);
                Request.addProperty("SUPCODE", strspinsupcode);
                Request.addProperty("PRDDET", strproductdetails);
                Request.addProperty("CORCODE", strcorcode);
                Request.addProperty("CORNUMB", strcouriernumber);
                Request.addProperty("BKGDATE", strbookingdate);
                Request.addProperty("EMPCODE", Adduser);
                Request.addProperty("CORIMG", strcourierimagepath);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://soap.example/Service.asmx", 300000);
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                responseJSON = response.toString();

                // The response is a JSON object whose Success number, Msg text and Code must all
                // be present; a missing key throws into the catch below.
                JSONObject jsonres = new JSONObject(responseJSON);
                succ = jsonres.getInt("Success");
                msg = jsonres.getString("Msg");
                jsonres.getString("Code");

        // A Success of 0 shows the server's own Msg text as the reason.
        if(succ==0)
        {
            runOnUiThread(() -> Toast.makeText(SuppliercourierEntry.this, msg, Toast.LENGTH_SHORT).show());
        }


            } catch (Exception e) {
                Log.i("Res", "Submit Details: " + e);
                uploadDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(SuppliercourierEntry.this, "Data update Failed!", Toast.LENGTH_SHORT).show());
            }uploadDialog.dismiss();

            return null;

        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            try {
                uploadDialog.dismiss();
                // Nothing more is shown when the save failed, because the reason was already shown
                // as a toast from doInBackground.
                if (succ == 0) return;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SuppliercourierEntry.this, -3);
                alertDialog.setTitle("Message");
                alertDialog.setMessage("Saved successfully. After receive the Courier we will intimate you.");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Ok", (dialog, which) -> {
                    edtBookingdate.getText().clear();
                    edtCourinumber.getText().clear();
                    edtPrddetails.getText().clear();

                    // CLEAR_TOP with NEW_TASK plus finish() replaces this screen with a fresh,
                    // empty instance for the next entry.
                    Intent intent = new Intent(SuppliercourierEntry.this, SuppliercourierEntry.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    mediaFiles.clear();
                    fileListAdapter.notifyDataSetChanged();
                    dialog.cancel();
                }).show();


            } catch (Exception e) {
                // Reached if building or showing the confirmation throws; OK then opens a fresh
                // instance without finishing this one.
                e.printStackTrace();

                AlertDialog.Builder dialog = new AlertDialog.Builder(SuppliercourierEntry.this, AlertDialog.THEME_TRADITIONAL);
                dialog.setTitle("Message");
                dialog.setMessage("Failed");
                dialog.setCancelable(false);
                dialog.setPositiveButton("Ok", (dialog1, which) -> {
                    Intent intent = new Intent(SuppliercourierEntry.this, SuppliercourierEntry.class);

                    startActivity(intent);
                    dialog1.cancel();
                }).show();
            }
        }
    }

}
