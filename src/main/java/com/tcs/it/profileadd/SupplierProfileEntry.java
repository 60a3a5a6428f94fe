/*
 * Collects a new supplier's profile on one screen and sends it to a SOAP web service. At start it
 * fills searchable spinners with sections, cities, bank cities and banks from the service. The
 * mobile number and mail address are each confirmed by an OTP that the service returns, and an
 * IFSC code is looked up over HTTPS to show the bank and city. A profile photo and a cheque image
 * come from the camera or a picker. `isChequeLeaf` decides which image a result fills. On submit
 * the code validates the form, then runs this chain: scale and upload the photo over FTP, scale
 * and upload the cheque, check that the GST number is not on file, ask for confirmation, and send
 * the profile.
 */
package com.tcs.it.profileadd;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.felipecsl.asymmetricgridview.library.AsyncTaskCompat;
import com.google.android.material.snackbar.Snackbar;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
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

public class SupplierProfileEntry extends AppCompatActivity {
    /**
     * Input fields of the form. Their text is copied into the matching string fields when an
     * editor action fires and again on submit.
     */
    private BootstrapEditText EDT_BILLNME, EDT_ADD1, EDT_ADD2, EDT_ADD3, EDT_SUPNME, EDT_MOBNUMB, EDT_OTPMOB,
            EDT_ACCNUMB, EDT_CRTNQNTY, EDT_IFSCCDE, EDT_BANKDET, EDT_MAILID, EDT_OTPMAIL, EDT_PRDSPEC, EDT_GST,
            EDT_REFNAME, EDT_WEKCATY, EDT_MONTCATY, EDT_BRNDNME, edtPinCode;
    /**
     * Backing lists for the spinner adapters. Each loader task clears its list before refilling
     * it, so a repeated load replaces entries instead of adding duplicates. The list object is
     * handed to the `ArrayAdapter` directly.
     */
    private final List<supplierprofilr_lists> secton_det = new ArrayList<>();
    private final List<supplier_getcity_lists> cty_det = new ArrayList<>();
    private final List<supplier_getbnkcity_lists> bnkcty_det = new ArrayList<>();
    private final List<supplier_getagent_lists> agent_det = new ArrayList<>();
    /**
     * Bank code and name pairs, held in the same list type as agents because both are only an id
     * and a label.
     */
    private final List<supplier_getagent_lists> banklist_det = new ArrayList<>();
    /**
     * Form values read from the views. Spinner listeners and the submit handler set them, and
     * `suppliersubmit` sends them as request properties. The two capacity fields start at "0", and
     * submit overwrites them with whatever text the capacity boxes hold.
     */
    private String BILLNME_S, ADD1_S, ADD2_S, ADD3_S, CTYCODE_S, SUPNAME_S, MOBNUMB_S, OTPMOB_S, ACCNUMB_S,
            CRTNQNTY_S, IFSCCODE, RANNUMB, TINNMUB_S, BRNDNAME_S, MAILID_S, OTPMAIL,
            PRDSPEC_S, MERCH_S, GSTNO_S, BANK, CITY, ARNO_S, BARCODE_S, SECCODE_S, PRONO_S, BNKCTYCODE_S,
            AGENTC0DE_S, MRPSUP_S, BANKCODE_S, REFMODE_S, REFUSER_S, RANNUMB_MAIL, WEEKLY_CAPACITY = "0",
            MONTHLY_CAPACITY = "0", BarNeed;
    /**
     * `msg` and `succ` are written by every task that parses a Success/Msg reply. Each task reads
     * them right after writing them. `otp_got` holds the last code returned by either OTP call.
     */
    private String msg, otp_got, Gsuccess, pincode;
    private int succ;
    private SearchableSpinner SPIN_BNKCTY, AgentSpinner, SPIN_SEC, SPIN_CITY, SPIN_REFMODE, BANK_SPINNER;
    private ProgressDialog pDialog;
    private supplierprofilr_lists selectedSection;
    private supplier_getcity_lists selectedCity;
    private supplier_getbnkcity_lists selectedBankCity;
    private supplier_getagent_lists selectedAgent, selectedBank;
    private ImageView IMG_PREVIEW;
    private Button btnChqUpload;
    private TableRow TableRowAgent;
    /**
     * Request code for the runtime permission request. `onRequestPermissionsResult` only handles
     * results that carry this value.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 90;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * The camera and the picker each use their own request code. Whether a result belongs to the
     * photo or the cheque is not encoded here; `onActivityResult` reads `isChequeLeaf` for that.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Equal to the argument every caller passes to `openGallery`, so picker results come back with
     * this code.
     */
    private static final int SELECT_FILE1 = 1;
    /**
     * "NONE" means no file has been chosen. Submit refuses while `chequePath` is still "NONE". The
     * upload tasks compare against "none" ignoring case, so the lowercase value written by
     * `clearData` counts as unset too.
     */
    private String selectedPath1 = "NONE", chequePath = "NONE";
    private Uri fileUri = null, chqUri = null; // file url to store image/video
    /**
     * Directory for camera output. It stays null until storage and camera permission are granted,
     * and `captureImage` refuses to start while it is null. It is static so the static
     * `getOutputMediaFile` can read it.
     */
    private static String storage;
    /**
     * Written by the FTP upload tasks and read in their `onPostExecute` to decide whether the
     * chain moves on.
     */
    private Boolean isimagecompleted;
    private Helper helper = new Helper();
    /**
     * Selects how `VERIFY_GST` reacts. True, set when the GST box loses focus, only warns about a
     * duplicate number. False, set after the cheque upload succeeds, turns a clean result into the
     * save prompt.
     */
    private boolean flag = false;
    private ArrayList<Image> mediaFiles = new ArrayList<>();
    private CheckBox AgentSwitch, MRP_cb;
    /**
     * Set by the two rows of the image source popup. True routes to the picker and false to the
     * camera (see `OpenGallery`).
     */
    private Boolean ImageFile;
    /**
     * The upload progress dialog. It is captured in `imgUpload`'s show listener and cancelled in
     * the `onPostExecute` of both upload tasks.
     */
    private MaterialDialog mdialog;
    /**
     * The background thread that animates the upload progress bar. `startThread` replaces it, and
     * the dialog's cancel listener interrupts it.
     */
    private Thread mThread;

    /**
     * True while the user is attaching the cheque image and false for the profile photo. The photo
     * buttons and the cheque button set it before launching the camera or picker. Saved instance
     * state keeps it across recreation so the returning result lands in the right field.
     */
    private Boolean isChequeLeaf = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supp_profile_add);

        // The home arrow shown here is handled in `onOptionsItemSelected`, which goes back to the
        // navigation menu instead of just closing the activity.
        setSupportActionBar((Toolbar) findViewById(R.id.btoolbar));
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Supplier Profile Entry (New)");

        EDT_BILLNME = findViewById(R.id.edt_BILLNME);
        EDT_ADD1 = findViewById(R.id.edt_ADD1);
        EDT_ADD2 = findViewById(R.id.edt_ADD2);
        EDT_ADD3 = findViewById(R.id.edt_ADD3);
        EDT_SUPNME = findViewById(R.id.edt_SUPNME);
        EDT_MOBNUMB = findViewById(R.id.edt_MOBNO);
        EDT_OTPMOB = findViewById(R.id.edt_OTP);
        EDT_ACCNUMB = findViewById(R.id.edt_ACNUMB);
        EDT_CRTNQNTY = findViewById(R.id.edt_CRTNQTY);
        EDT_IFSCCDE = findViewById(R.id.edt_IFSC);
        EDT_BANKDET = findViewById(R.id.edt_BANKDET);
        EDT_BRNDNME = findViewById(R.id.edt_BRNDNME);
        EDT_MAILID = findViewById(R.id.edt_MAILID);
        EDT_OTPMAIL = findViewById(R.id.edt_OTPMAIL);
        EDT_PRDSPEC = findViewById(R.id.edt_PRDSPEC);
        EDT_GST = findViewById(R.id.edt_GST);
        SPIN_SEC = findViewById(R.id.section_spin);
        SPIN_CITY = findViewById(R.id.city_spin);
        SPIN_BNKCTY = findViewById(R.id.bnkcty_spinner);
        Button BTN_submit = findViewById(R.id.btn_submt);
        Button BTN_takephoto = findViewById(R.id.take_photo);
        Button BTN_open_galery = findViewById(R.id.upload);
        IMG_PREVIEW = findViewById(R.id.supimg_prev);
        AgentSpinner = findViewById(R.id.agent_spinner);
        MRP_cb = findViewById(R.id.MRPcheckbox);
        TableRowAgent = findViewById(R.id.table_lay);
        BANK_SPINNER = findViewById(R.id.bnkcode_spinner);
        SPIN_REFMODE = findViewById(R.id.refer_mode);
        EDT_REFNAME = findViewById(R.id.refer_name);
        // Starts as "S". It changes only when the spinner's selection listener runs, which maps
        // the chosen label to a one-letter code.
        REFMODE_S = "S";
        EDT_WEKCATY = findViewById(R.id.week_qty);
        EDT_MONTCATY = findViewById(R.id.monthly_qty);
        btnChqUpload = findViewById(R.id.btnChqUpload);
        edtPinCode = findViewById(R.id.edtPinCode);

        // The three labels that the reference mode listener below maps to E, S and F. Renaming a
        // label here without changing that mapping would leave `REFMODE_S` unchanged.
        List<String> categories = new ArrayList<>();
        categories.add("EMPLOYEE");
        categories.add("SUPPLIER");
        categories.add("FAIR VISIT");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SPIN_REFMODE.setAdapter(dataAdapter);

        SPIN_REFMODE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int pos, long id) {
                // Maps the selected label to the code sent as REFMODE. For example, choosing "FAIR
                // VISIT" sets "F". Any other label leaves the previous code in place.
                if (SPIN_REFMODE.getSelectedItem().toString().equalsIgnoreCase("EMPLOYEE"))
                    REFMODE_S = "E";
                else if (SPIN_REFMODE.getSelectedItem().toString().equalsIgnoreCase("SUPPLIER"))
                    REFMODE_S = "S";
                else if (SPIN_REFMODE.getSelectedItem().toString().equalsIgnoreCase("FAIR VISIT"))
                    REFMODE_S = "F";
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // On API 23 and above both permissions are checked at runtime. `storage` is chosen here
        // only when both are already granted; otherwise the request is sent and the choice waits
        // for `onRequestPermissionsResult`.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test", "Marshmallow+");

            int hasWriteExternalStoragePermission = 0, hasCameraPermission = 0;

            if (Build.VERSION.SDK_INT >= 23) {
                hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            }

            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

            if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED && hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                Log.e("Test", "Already Permitted");

                // Prefers the shared image folder when external storage is writable and falls back
                // to a DCIM folder under internal storage.
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/" + "DCIM";
                    Log.e("Test", "Writing in Internal");
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Doesnot have Permission");
                    requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
                }
            }

        } else {
            // Below API 23 permissions are granted at install time, so the storage location is
            // chosen right away.
            Log.e("Test", "Pre Marshmallow");

            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/" + "DCIM";
                Log.e("Test", "Writing in Internal");
            }
        }
        // "2" is the agent code sent when no agent is picked, and "N" marks a non-MRP supplier.
        // Both are reset again when the agent checkbox or the MRP checkbox is cleared.
        AGENTC0DE_S = "2";
        MRPSUP_S = "N";
        // These fields start locked and are unlocked step by step. The OTP boxes open once an OTP
        // is sent, the account number once the mobile OTP matches, and the product specification
        // once the mail OTP matches. Bank details stay read-only and are filled from the IFSC
        // lookup.
        EDT_BANKDET.setEnabled(false);
        EDT_ACCNUMB.setEnabled(false);
        EDT_PRDSPEC.setEnabled(false);
        EDT_OTPMOB.setEnabled(false);
        EDT_OTPMAIL.setEnabled(false);

        AgentSwitch = findViewById(R.id.Agent_cb);
        AgentSpinner.setVisibility(View.GONE);
        TableRowAgent.setVisibility(View.GONE);
        // Checking the box shows the agent row and loads agents from the service. Clearing it
        // hides the row, empties the list and puts the default code "2" back, so a previously
        // picked agent is not submitted.
        AgentSwitch.setOnClickListener(view -> {
            if (AgentSwitch.isChecked()) {
                AgentSpinner.setVisibility(View.VISIBLE);
                TableRowAgent.setVisibility(View.VISIBLE);
                new Get_Agent().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                AgentSpinner.setVisibility(View.GONE);
                TableRowAgent.setVisibility(View.GONE);
                agent_det.clear();
                AGENTC0DE_S = "2";
            }
        });

        MRP_cb.setOnClickListener(view -> {
            if (MRP_cb.isChecked()) {
                Toast.makeText(SupplierProfileEntry.this, "MRP Supplier", Toast.LENGTH_SHORT).show();
                MRPSUP_S = "Y";
            } else {
                MRPSUP_S = "N";
                Toast.makeText(SupplierProfileEntry.this, " No MRP Supplier", Toast.LENGTH_SHORT).show();
            }
        });

        // The three lookups run in parallel on the thread pool. The bank list is not started here:
        // `Get_BNKcity.onPostExecute` starts `GET_BANK`, so banks always load after the bank-city
        // request ends.
        new Section_list().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new Get_city().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new Get_BNKcity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        SPIN_SEC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int pos, long id) {
                // Get select item
                selectedSection = (supplierprofilr_lists) SPIN_SEC.getSelectedItem();
                // The section code comes from the selected list entry. It stays null until a
                // selection is reported, and submit rejects an empty section code.
                SECCODE_S = selectedSection.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        SPIN_BNKCTY.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int pos, long id) {
                // Get select item
                selectedBankCity = (supplier_getbnkcity_lists) SPIN_BNKCTY.getSelectedItem();
                // The bank city code is checked at submit, where an empty value or "0" is
                // rejected.
                BNKCTYCODE_S = selectedBankCity.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        SPIN_CITY.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int pos, long id) {
                // Get select item
                selectedCity = (supplier_getcity_lists) SPIN_CITY.getSelectedItem();
                // The city code is checked at submit, where an empty value or "0" is rejected.
                CTYCODE_S = selectedCity.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        AgentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int pos, long id) {
                // Get select item
                selectedAgent = (supplier_getagent_lists) AgentSpinner.getSelectedItem();
                // Replaces the default "2" only after the agent list has been loaded and an entry
                // selected.
                AGENTC0DE_S = selectedAgent.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        BANK_SPINNER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int pos, long id) {
                // Get select item
                selectedBank = (supplier_getagent_lists) BANK_SPINNER.getSelectedItem();
                // The bank code is checked first at submit, where an empty value or "1" is
                // rejected.
                BANKCODE_S = selectedBank.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Fires on the keyboard's Search or Next action or a hardware Enter key-down. Only a
        // 10-character entry triggers the OTP request; for example, "98765" shows the error toast
        // and keeps the account number locked. Returning false lets the default editor handling,
        // such as moving focus, still run.
        EDT_MOBNUMB.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                try {
                    MOBNUMB_S = EDT_MOBNUMB.getText().toString();

                    if (MOBNUMB_S.length() == 10) {
                       new SENDOTP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        runOnUiThread(() -> {
                            Toast.makeText(SupplierProfileEntry.this, "Enter Your Correct Mobile Number", Toast.LENGTH_SHORT).show();
                            EDT_ACCNUMB.setEnabled(false);
                            EDT_MOBNUMB.requestFocus();
                        });
                    }
                } catch (Exception E) {
                    Log.e("Error", E.toString());
                }
            }
            return false;
        });

        EDT_OTPMOB.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                try {
                    MOBNUMB_S = EDT_MOBNUMB.getText().toString();
                    OTPMOB_S = EDT_OTPMOB.getText().toString();

                    // Only the sent OTP is accepted
                    if (OTPMOB_S.equalsIgnoreCase(RANNUMB)) {
                        runOnUiThread(() -> {
                            Toast.makeText(SupplierProfileEntry.this, "Verified Successfully", Toast.LENGTH_SHORT).show();
                            // Locks the mobile number after it is verified, so the number sent
                            // with the profile is the one the OTP was sent to, and opens the
                            // account number field.
                            EDT_MOBNUMB.setEnabled(false);
                            EDT_OTPMAIL.setText("");
                            EDT_ACCNUMB.setEnabled(true);
                            EDT_ACCNUMB.requestFocus();
                        });
                    } else {
                        runOnUiThread(() -> {
                            Toast.makeText(SupplierProfileEntry.this, "Enter Your Correct OTP", Toast.LENGTH_SHORT).show();
                            EDT_ACCNUMB.setEnabled(false);
                        });
                    }
                } catch (Exception ignored) {
                }
            }
            return false;
        });


        // Starts the bank lookup for the typed IFSC code. The result is written into the read-only
        // bank details field. The code is read again at submit, where it must not be empty.
        EDT_IFSCCDE.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                IFSCCODE = EDT_IFSCCDE.getText().toString();
                new RetrieveFeedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            return false;
        });

        // Each Search, Next or Enter action sends a new mail OTP request. A newer reply replaces
        // the expected code.
        EDT_MAILID.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                MAILID_S = EDT_MAILID.getText().toString();

                new SENDMAIL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
            return false;
        });

        EDT_OTPMAIL.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                OTPMAIL = EDT_OTPMAIL.getText().toString();

                // Compared with the code from the last successful `SENDMAIL`; while none has
                // arrived, `RANNUMB_MAIL` is null and the entry is rejected. A match locks the
                // mail address and opens the product specification field, which submit requires.
                if (OTPMAIL.equalsIgnoreCase(RANNUMB_MAIL)) {
                    runOnUiThread(() -> {
                        Toast.makeText(SupplierProfileEntry.this, "Mail Verified Successfully", Toast.LENGTH_SHORT).show();
                        EDT_MAILID.setEnabled(false);
                        EDT_OTPMOB.setText("");
                        EDT_PRDSPEC.setEnabled(true);
                        EDT_PRDSPEC.requestFocus();
                    });
                } else {
                    runOnUiThread(() -> {
                        Toast.makeText(SupplierProfileEntry.this, "Enter Your Correct OTP", Toast.LENGTH_SHORT).show();
                        EDT_PRDSPEC.setEnabled(false);
                    });
                }

            }
            return false;
        });

        // Requires a supplier name and mobile number first, because the scaled copy and the
        // uploaded file are both named from these values.
        BTN_takephoto.setOnClickListener(view -> {
            isChequeLeaf = false;

            SUPNAME_S = EDT_SUPNME.getText().toString();
            MOBNUMB_S = EDT_MOBNUMB.getText().toString();

            if (!(SUPNAME_S.length() == 0) && !(MOBNUMB_S.length() == 0)) {
                captureImage();
            } else {
                runOnUiThread(() -> Toast.makeText(SupplierProfileEntry.this, "Check For Invalid Entry", Toast.LENGTH_SHORT).show());
            }

        });

        // Same precondition as the camera button. The picker result comes back with `SELECT_FILE1`
        // and, since `isChequeLeaf` was just cleared, fills the profile photo.
        BTN_open_galery.setOnClickListener(view -> {
            isChequeLeaf = false;

            SUPNAME_S = EDT_SUPNME.getText().toString();
            MOBNUMB_S = EDT_MOBNUMB.getText().toString();

            if ((SUPNAME_S.length() != 0) && (MOBNUMB_S.length() != 0)) {
                openGallery(1);
            } else {
                runOnUiThread(() -> Toast.makeText(SupplierProfileEntry.this, "Check For Invalid Entry", Toast.LENGTH_SHORT).show());
            }

        });

        // Runs the GST check each time the field loses focus, with `flag` set so that only a
        // duplicate number is reported and nothing is submitted.
        EDT_GST.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                GSTNO_S = EDT_GST.getText().toString();
                flag = true;
                new VERIFY_GST().executeOnExecutor(AsyncTaskCompat.THREAD_POOL_EXECUTOR);
            }
        });

        // Marks the next camera or picker result as the cheque before the source popup opens, so
        // `onActivityResult` writes `chequePath` instead of the photo.
        btnChqUpload.setOnClickListener(view -> {
            isChequeLeaf = true;
            showGalleryPopUp();
        });

        BTN_submit.setOnClickListener(view -> {

            // Barcode need is always "N", and TIN, AR and PRO numbers are always "0". The employee
            // code is always "1000". None of them come from the form.
            BarNeed="N";
            BILLNME_S = EDT_BILLNME.getText().toString();
            ADD1_S = EDT_ADD1.getText().toString();
            ADD2_S = EDT_ADD2.getText().toString();
            ADD3_S = EDT_ADD3.getText().toString();
            pincode = edtPinCode.getText().toString();
            SUPNAME_S = EDT_SUPNME.getText().toString();
            MOBNUMB_S = EDT_MOBNUMB.getText().toString();
            OTPMOB_S = EDT_OTPMOB.getText().toString();
            ACCNUMB_S = EDT_ACCNUMB.getText().toString();
            CRTNQNTY_S = EDT_CRTNQNTY.getText().toString();
            IFSCCODE = EDT_IFSCCDE.getText().toString();
            WEEKLY_CAPACITY = EDT_WEKCATY.getText().toString();
            MONTHLY_CAPACITY = EDT_MONTCATY.getText().toString();
            TINNMUB_S = "0";
            BRNDNAME_S = EDT_BRNDNME.getText().toString();
            MAILID_S = EDT_MAILID.getText().toString();
            OTPMAIL = EDT_OTPMAIL.getText().toString();
            PRDSPEC_S = EDT_PRDSPEC.getText().toString();
            MERCH_S = "1000";
            GSTNO_S = EDT_GST.getText().toString();
            ARNO_S = "0";
            BARCODE_S = BarNeed;
            PRONO_S = "0";

            // The checks are nested in a fixed order: bank, city, bank city, section, pincode,
            // then the remaining fields. The first failure shows its own toast and stops. For
            // example, with BANKCODE_S "1" only "Invalid Bank Name" is shown, whatever else is
            // wrong.
            if (!((TextUtils.isEmpty(BANKCODE_S) || BANKCODE_S.equalsIgnoreCase("1")))) {
                if (!((TextUtils.isEmpty(CTYCODE_S) || CTYCODE_S.equalsIgnoreCase("0")))) {
                    if (!(TextUtils.isEmpty(BNKCTYCODE_S) || (BNKCTYCODE_S.equalsIgnoreCase("0")))) {
                        if (TextUtils.isEmpty(SECCODE_S)) {
                            Toast.makeText(this, "Invalid Section, Please try again", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (TextUtils.isEmpty(pincode)) {
                            Toast.makeText(this, "Invalid Pincode, Please try again", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // No reference name entered
                        try {
                            // An empty reference box sends the text "NO REFERENCE" as REFUSER, and
                            // any exception while reading the box falls back to the same text.
                            if (TextUtils.isEmpty(EDT_REFNAME.getText().toString()) || EDT_REFNAME.getText().toString().length() <= 0) {
                                REFUSER_S = "NO REFERENCE";
                            } else {
                                REFUSER_S = EDT_REFNAME.getText().toString();
                            }
                        } catch (Exception ne) {
                            REFUSER_S = "NO REFERENCE";
                        }

                        if ((BILLNME_S.length() != 0) && (ADD1_S.length() != 0) && (SUPNAME_S.length() != 0) && (MOBNUMB_S.length() != 0) && (IFSCCODE.length() != 0)
                                && (GSTNO_S.length() != 0) && (MAILID_S.length() != 0) && (PRDSPEC_S.length() != 0) &&
                                (MERCH_S.length() != 0) && (IMG_PREVIEW.getDrawable() != null) && (!chequePath.equalsIgnoreCase("NONE"))) {
                            runOnUiThread(() -> {

                                // The scaled copies are written under this folder. `mkdir` creates
                                // only the last level. If creation fails, `Validation` is not
                                // called and no message appears.
                                File imageDir = new File(Var.ImgSnt);
                                if (!imageDir.exists()) {
                                    if (imageDir.mkdir()) {
                                        Validation();
                                    }
                                } else {
                                    Validation();
                                }

                            });

                        } else {
                            runOnUiThread(() -> Toast.makeText(SupplierProfileEntry.this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show());
                        }
                    } else {
                        Toast.makeText(this, "Invalid Bank city, Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, "Invalid city name, Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, "Invalid Bank Name, Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result is checked, which belongs to WRITE_EXTERNAL_STORAGE because of the
        // order in the request array. When it is denied, `storage` stays null and the camera
        // cannot be used.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("Test", "Permission Granted");

                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/" + "DCIM";
                    Log.e("Test", "Writing in Internal");
                }
            } else {
                Log.e("Test", "Permission Denied");
                Toast.makeText(SupplierProfileEntry.this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Final step of the submit chain, started only from the save prompt in `VERIFY_GST`. It sends
     * every form value as one SOAP call and reads a JSON reply with Code, Name, Msg and Success.
     * Success 1 shows the confirmation; any other value shows the server message.
     */
    public class suppliersubmit extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            // Stored in the shared `pDialog` field, which other tasks also overwrite. This task's
            // `onPostExecute` cancels whatever `pDialog` refers to at that time.
            pDialog = new ProgressDialog(SupplierProfileEntry.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading...");
            pDialog.show();

            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_NEWSUPPLIER_SUBMIT_BETA");
                request.addProperty("SECCODE", SECCODE_S);
                request.addProperty("BILNAME", BILLNME_S);
                request.addProperty("ADD1", ADD1_S);
                request.addProperty("ADD2", ADD2_S);
                request.addProperty("ADD3", ADD3_S);
                request.addProperty("SUPNAME", SUPNAME_S);
                request.addProperty("MOBNUMB", MOBNUMB_S);
                request.addProperty("ACCNUMB", ACCNUMB_S);
                request.addProperty("CRTNQNTRY", CRTNQNTY_S);
                request.addProperty("IFSCOCDE", IFSCCODE);
                request.addProperty("CTYCODE", CTYCODE_S);
                request.addProperty("BNKCTYCODE", BNKCTYCODE_S);
                request.addProperty("TINNUMB", TINNMUB_S);
                request.addProperty("BRNDNAME", BRNDNAME_S);
                request.addProperty("MAILID", MAILID_S);
                request.addProperty("PRDSPEC", PRDSPEC_S);
                request.addProperty("ADDUSER", "1000001");
                request.addProperty("EMPCODE", MERCH_S);
                request.addProperty("BARMACH", BARCODE_S);
                request.addProperty("SUPGSTN", GSTNO_S);
                request.addProperty("SUPARNO", ARNO_S);
                request.addProperty("SUPPRONO", PRONO_S);
                request.addProperty("AGECODE", AGENTC0DE_S);
                request.addProperty("MRPSUPP", MRPSUP_S);
                request.addProperty("BANKCODE", BANKCODE_S);
                request.addProperty("REFMODE", REFMODE_S);
                request.addProperty("REFUSER", REFUSER_S);
                request.addProperty("WKCAPTY", WEEKLY_CAPACITY);
                request.addProperty("MONCAPTY", MONTHLY_CAPACITY);
                request.addProperty("SUPPINC", pincode);
                request.addProperty("APPCODE", "1");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes the envelope use the element and namespace style that ASP.NET SOAP
                // services expect.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                // The timeout is in milliseconds, so 300000 allows five minutes before the call
                // fails into the catch block.
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_NEWSUPPLIER_SUBMIT_BETA", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());

                String d = response.toString();

                // The SOAP reply is a single string holding JSON. A reply without any of the four
                // keys throws and ends in the maintenance alert.
                JSONObject json_data = new JSONObject(d);
                String scode = json_data.getString("Code");
                String sname = json_data.getString("Name");
                msg = json_data.getString("Msg");
                succ = json_data.getInt("Success");

                Log.i("Res", "Usr Code: " + scode);
                Log.i("Res", "Usr Name: " + sname);
                Log.i("Res", "Message: " + msg);
                Log.i("Res", "Success: " + succ);

                if (succ == 1) {
                    runOnUiThread(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SupplierProfileEntry.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle(" Supplier Profile ");
                        builder.setCancelable(false);
                        builder.setMessage("Profile Registered...!\nYou Will Receive a Confirmation SMS Shortly Thank You..");
                        // Pressing OK writes "firsttime" = 1 and "menu" = "NULL" to the PREF
                        // preferences, then finishes the activity. These keys are read elsewhere
                        // in the app.
                        builder.setPositiveButton("OK", (dialog, whichButton) -> {
                            Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                            Var.editor = Var.share.edit();
                            Var.editor.putInt("firsttime", 1);
                            Var.editor.putString("menu", "NULL");
                            Var.editor.commit();
                            finish();
                        }).show();
                    });
                } else {
                    // A database unique-key failure shows a duplicate-profile message. Any other
                    // failure shows the server's text unchanged.
                    if (msg.contains("unique constraint"))
                        runOnUiThread(() -> {
                            helper.alertDialogWithOk(SupplierProfileEntry.this, "Error", "Entry Already Made Try Another PROFILE");
                        });
                    else {
                        runOnUiThread(() -> {
                            helper.alertDialogWithOk(SupplierProfileEntry.this, "Error", msg);
                        });
                    }
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error3: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(SupplierProfileEntry.this, "Error", getString(R.string.string_UnderMaintainence)));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.cancel();
        }
    }

    /**
     * Loads sections for a fixed EMPSRNO, parses SECTIONCODE and SECTIONNAME pairs and binds them
     * to the section spinner on the UI thread. The progress dialog is closed in the background
     * path when it is showing, and again in `onPostExecute`, which is the only close on the
     * exception path.
     */
    public class Section_list extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SupplierProfileEntry.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Supplier Profile");
            pDialog.setMessage("Loading  Section List ..");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                // The request carries a fixed EMPSRNO, so the section list does not depend on who
                // is signed in.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_SUPPROF_GETSECTION");
                request.addProperty("EMPSRNO", "48614");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_SUPPROF_GETSECTION", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());
                String res = response.toString();

                JSONArray jsonArray = new JSONArray(res);

                secton_det.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json_data = jsonArray.getJSONObject(i);

                    String Id = json_data.getString("SECTIONCODE");
                    String Sec = json_data.getString("SECTIONNAME");

                    secton_det.add(new supplierprofilr_lists(Id, Sec));

                }

                runOnUiThread(() -> {

                    ArrayAdapter<supplierprofilr_lists> adapter;

                    adapter = new ArrayAdapter<>(SupplierProfileEntry.this,
                            android.R.layout.simple_spinner_item, secton_det);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SPIN_SEC.setAdapter(adapter);

                });


                if (pDialog.isShowing())
                    pDialog.cancel();

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (pDialog.isShowing())
                pDialog.cancel();

        }
    }

    /**
     * Loads the agent list when the agent checkbox is checked. The dialog from `Helper` is
     * dismissed on both the success and the exception path inside `doInBackground`.
     */
    public class Get_Agent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(SupplierProfileEntry.this, "Loading Agent Details");
        }

        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_SUPPROF_GETAGENT");
                request.addProperty("EMPSRNO", "48614");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_SUPPROF_GETAGENT", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());
                String res = response.toString();

                JSONArray jsonArray = new JSONArray(res);

                agent_det.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json_data = jsonArray.getJSONObject(i);

                    String Id = json_data.getString("AGECODE");
                    String name = json_data.getString("AGENAME");

                    agent_det.add(new supplier_getagent_lists(Id, name));

                }

                runOnUiThread(() -> {
                    ArrayAdapter<supplier_getagent_lists> adapter;

                    adapter = new ArrayAdapter<>(SupplierProfileEntry.this,
                            android.R.layout.simple_spinner_item, agent_det);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    AgentSpinner.setAdapter(adapter);

                });
                pDialog.dismiss();


            } catch (Exception e) {
                pDialog.dismiss();
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Loads bank codes and names with no request properties and no dialog. It is started only from
     * `Get_BNKcity.onPostExecute`.
     */
    public class GET_BANK extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_BANKDETAIL");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_BANKDETAIL", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());
                String res = response.toString();

                JSONArray jsonArray = new JSONArray(res);

                banklist_det.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json_data = jsonArray.getJSONObject(i);

                    String Id = json_data.getString("BNKCODE");
                    String name = json_data.getString("BNKNAME");

                    banklist_det.add(new supplier_getagent_lists(Id, name));

                }

                runOnUiThread(() -> {

                    ArrayAdapter<supplier_getagent_lists> adapter;

                    adapter = new ArrayAdapter<>(SupplierProfileEntry.this,
                            android.R.layout.simple_spinner_item, banklist_det);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    BANK_SPINNER.setAdapter(adapter);

                });


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Loads cities into the city spinner. On failure the error is only logged, and the spinner
     * keeps whatever adapter it already had.
     */
    public class Get_city extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_SUPPROF_GETCITY");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_SUPPROF_GETCITY", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());
                String res = response.toString();

                JSONArray jsonArray = new JSONArray(res);

                cty_det.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json_data = jsonArray.getJSONObject(i);

                    String Id = json_data.getString("CTYCODE");
                    String ctname = json_data.getString("CTYNAME");

                    cty_det.add(new supplier_getcity_lists(Id, ctname));

                }

                runOnUiThread(() -> {
                    ArrayAdapter<supplier_getcity_lists> adapter;

                    adapter = new ArrayAdapter<>(SupplierProfileEntry.this,
                            android.R.layout.simple_spinner_item, cty_det);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SPIN_CITY.setAdapter(adapter);

                });

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Calls the same city service as `Get_city` but fills a separate list and spinner, so the bank
     * city and the supplier city can be picked on their own.
     */
    public class Get_BNKcity extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_SUPPROF_GETCITY");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_SUPPROF_GETCITY", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());
                String res = response.toString();

                JSONArray jsonArray = new JSONArray(res);

                bnkcty_det.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json_data = jsonArray.getJSONObject(i);

                    String Id = json_data.getString("CTYCODE");
                    String ctname = json_data.getString("CTYNAME");

                    bnkcty_det.add(new supplier_getbnkcity_lists(Id, ctname));

                }
                runOnUiThread(() -> {

                    ArrayAdapter<supplier_getbnkcity_lists> adapter;

                    adapter = new ArrayAdapter<>(SupplierProfileEntry.this,
                            android.R.layout.simple_spinner_item, bnkcty_det);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SPIN_BNKCTY.setAdapter(adapter);

                });


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Chains the bank list request after the bank cities, whether or not this load
            // succeeded.
            new GET_BANK().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * Picks a power-of-two decode divisor that starts at 4, not 1, so the result is never below 4,
     * even for small images. It doubles while both half-dimensions divided by it still exceed the
     * target. Example for a 4000×3000 image and a 275×200 target: halves are 2000 and 1500; at 4
     * they give 500>275 and 375>200, so it becomes 8; at 8 they give 250 and 187, so it stops at
     * 8.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 4;
        if (height > requiredHeight || width > requiredWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > requiredHeight && (halfWidth / inSampleSize) > requiredWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;

    }

    /**
     * First pass reads only the image bounds into `options`. The second pass decodes the pixels
     * with the computed divisor. It returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromPath(String imagePath, int requiredWidth, int requiredHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Depends on `outWidth` and `outHeight` that the bounds-only pass just filled in.
        options.inSampleSize = calculateInSampleSize(options, requiredWidth, requiredHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Opens an image picker through a chooser. The result returns with `req_code`, and every call
     * site passes 1, which equals `SELECT_FILE1`.
     */
    public void openGallery(int req_code) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select file to upload "), req_code);
    }

    /**
     * Launches the camera with an output file, so the photo is written to a known path instead of
     * coming back in the result intent. Both targets use the same request code; the target URI
     * depends on `isChequeLeaf`, which `onActivityResult` reads again to route the result.
     */
    private void captureImage() {
        if (storage == null) {
            Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isChequeLeaf) {

            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // start the image capture Intent
            chqUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, chqUri);

            startActivityForResult(i, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } else {
            Intent ei = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // start the image capture Intent
            fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            ei.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(ei, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar home arrow through `onBackPressed`, which opens the navigation menu.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forces portrait after every configuration change and in `onResume`.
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
        // Saves which image is being captured and its output URI. If the activity is recreated
        // while the camera is open, `onActivityResult` can still find the file. Only the URI of
        // the current target is stored.
        outState.putBoolean("is_chq", isChequeLeaf);
        if (isChequeLeaf) {
            outState.putParcelable("chq_uri", chqUri);
        } else {
            outState.putParcelable("file_uri", fileUri);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The flag and the URI must be restored together, because `onActivityResult` reads the URI
        // that the flag selects.
        isChequeLeaf = savedInstanceState.getBoolean("is_chq");
        if (isChequeLeaf) {
            chqUri = savedInstanceState.getParcelable("chq_uri");
        } else {
            fileUri = savedInstanceState.getParcelable("file_uri");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result fills the cheque or the photo depending on `isChequeLeaf`.
        // Cancelling shows a toast and leaves the earlier selection as it was.
        if (resultCode == RESULT_OK) {
            if (isChequeLeaf) {
                if (requestCode == SELECT_FILE1) {
                    // The picked image's content URI is turned into a file path through the media
                    // store.
                    chqUri = data.getData();
                    chequePath = getPath(chqUri);
                }

                if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                    // For the camera the path comes from the output URI set in `captureImage`,
                    // which is a file URI.
                    chequePath = chqUri.getPath();
                }
                // Set for any successful result in cheque mode. Submit itself checks `chequePath`,
                // not this label.
                btnChqUpload.setText("ATTACHED");
            } else {
                if (requestCode == SELECT_FILE1) {
                    fileUri = data.getData();
                    selectedPath1 = getPath(fileUri);
                    // Decodes a small preview. The preview's drawable is what submit checks to
                    // confirm that a photo exists.
                    Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                    IMG_PREVIEW.setImageBitmap(bitmap);
                    if (fileUri == null) {
                        Log.d("Return ", "NULL IMGCAPT");
                        return;
                    }
                }

                if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                    selectedPath1 = fileUri.getPath();

                    Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                    IMG_PREVIEW.setImageBitmap(bitmap);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(),
                    "User cancelled image capture", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Makes the copy of the profile photo that is uploaded. It decodes `fileUri` at a quarter
     * size, then stretches it to exactly 600×800 when it is taller than wide and to 800×600
     * otherwise, without keeping the aspect ratio. For example, a 4000×3000 photo decodes to
     * 1000×750 and becomes 800×600. The result is saved as JPEG quality 70 under `Var.ImgSnt`, and
     * `selectedPath1` is pointed at it before the upload starts. Any failure shows a toast and
     * stops the chain.
     */
    private void Validation() {
        try {
            File imageDir = new File(Var.ImgSnt);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 4;

            // A file URI such as a camera output is read by its path. A content URI from the
            // picker is resolved through the media store first.
            Bitmap origImag = BitmapFactory.decodeFile("file".equals(fileUri.getScheme()) ? fileUri.getPath() : getPath(fileUri), o);

            o.inSampleSize = 4;


            Bitmap adaptBitmap;

            if (origImag.getWidth() < origImag.getHeight()) {
                adaptBitmap = Bitmap.createScaledBitmap(origImag, 600, 800, false);
            } else {
                adaptBitmap = Bitmap.createScaledBitmap(origImag, 800, 600, false);
            }


            ByteArrayOutputStream byteArrayOStream = new ByteArrayOutputStream();
            // The local name joins the mobile number and the supplier name, for example
            // "9876543210_RAVI_.jpg". The FTP upload uses a different remote name built from the
            // mobile number only.
            File file = new File(imageDir.getAbsolutePath(), MOBNUMB_S + "_" + SUPNAME_S + "_" + ".jpg");

            adaptBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOStream);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArrayOStream.toByteArray());
            fileOutputStream.close();
            selectedPath1 = file.getAbsolutePath();

        } catch (Exception e) {
            Log.e("Validation", "Image processing failed", e);
            Toast.makeText(SupplierProfileEntry.this, "Image processing failed, Try Again...", Toast.LENGTH_SHORT).show();
            return;
        }

        // `execute()` runs on the serial executor, unlike the other tasks here.
        new imgUpload().execute();
    }

    /**
     * Uploads the scaled profile photo over FTP. On success `onPostExecute` moves on to the cheque
     * image. The progress bar only simulates progress: a thread adds 2 every 50 ms until it
     * reaches the maximum of 40, about one second, then shows "Finishing Up". It does not track
     * the real transfer.
     */
    public class imgUpload extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new MaterialDialog.Builder(SupplierProfileEntry.this).title("Upload ")
                    .content("Uploading")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false).
                            cancelListener(dialogInterface -> {
                                if (mThread != null) {
                                    mThread.interrupt();
                                }
                            })
                    .showListener(dialogInterface -> {
                        final MaterialDialog dialog2 = (MaterialDialog) dialogInterface;
                        mdialog = (MaterialDialog) dialogInterface;
                        startThread(() -> {
                            // Stops at the maximum, on interrupt, or when the dialog is cancelled.
                            // An interrupt during the sleep leaves the loop through the catch.
                            while (dialog2.getCurrentProgress() != dialog2.getMaxProgress() && !Thread.currentThread().isInterrupted() && !dialog2.isCancelled()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    break;
                                }

                                dialog2.incrementProgress(2);

                            }
                            runOnUiThread(() -> {
                                // Clears the reference on the UI thread, so a later `startThread`
                                // does not interrupt a thread that has already finished.
                                mThread = null;
                                dialog2.setContent("Finishing Up.. Please Wait..");
                            });

                        });
                    }).show();
        }

        ;

        /**
         * Connects with a 30-second timeout, logs in, switches to passive mode and changes to the
         * photo directory. The file is then stored in binary mode as "SUP_<mobile>.jpg", so a new
         * upload for the same number replaces the earlier file. Any exception sets the result to
         * false and shows the maintenance alert.
         */
        protected String doInBackground(String... args) {
            FTPClient mFtp = new FTPClient();
            File I = new File(selectedPath1);
            try {
                mFtp.setConnectTimeout(30000);
                mFtp.connect("ftp.purchase-app.example", 21);
                mFtp.login("FTP_USER", "FTP_PASSWORD");
                mFtp.enterLocalPassiveMode();
                mFtp.changeWorkingDirectory("/android/MOBILE_SUPPLIER_PROFILE/");

                // When the path is the unset marker or the name or number is empty, nothing is
                // stored and `isimagecompleted` keeps its earlier value.
                if (!(selectedPath1.equalsIgnoreCase("none")) && !(SUPNAME_S.length() == 0) && !(MOBNUMB_S.length() == 0)) {
                    String wpath1 = "SUP_" + MOBNUMB_S + ".jpg";
                    FileInputStream in1 = new FileInputStream(I);

                    // Binary mode keeps the JPEG bytes unchanged. ASCII mode could change
                    // line-ending bytes.
                    mFtp.setFileType(FTP.BINARY_FILE_TYPE);

                    boolean stored;
                    // The input stream is closed whether `storeFile` returns or throws.
                    try {
                        stored = mFtp.storeFile(wpath1, in1);
                    } finally {
                        in1.close();
                    }
                    if (stored) {
                        isimagecompleted = true;
                    } else {
                        runOnUiThread(() -> {
                            isimagecompleted = false;
                            Toast.makeText(SupplierProfileEntry.this.getApplicationContext(), "Check For Invalid Entry", Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Log.i("Res", String.valueOf(e.getMessage()));
                    isimagecompleted = false;
                    helper.alertDialogWithOk(SupplierProfileEntry.this, "Error", getString(R.string.string_UnderMaintainence));

                });
            } finally {
                try {
                    // Runs after both success and failure, and only when the connection was
                    // opened. Errors during logout are ignored so they cannot replace the upload
                    // result.
                    if (mFtp.isConnected()) {
                        mFtp.logout();
                        mFtp.disconnect();
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Only a successful upload continues to the cheque step. The flag is then reset, so a
            // later upload has to succeed again to set it.
            if (isimagecompleted) {
                validateChqImg();

                String wpaths = MOBNUMB_S;
                flag = false;
                isimagecompleted = false;
            }
            mdialog.cancel();
        }
    }

    /**
     * Uploads the scaled cheque image to its own FTP directory under the same "SUP_<mobile>.jpg"
     * name used for the photo. It shows no dialog of its own. On success it runs the GST check
     * with `flag` false, which leads to the save prompt.
     */
    public class imgChqUpload extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        ;

        protected String doInBackground(String... args) {
            FTPClient mFtp = new FTPClient();
            File I = new File(chequePath);
            try {
                mFtp.setConnectTimeout(30000);
                mFtp.connect("ftp.purchase-app.example", 21);
                mFtp.login("FTP_USER", "FTP_PASSWORD");
                mFtp.enterLocalPassiveMode();
                mFtp.changeWorkingDirectory("/android/MOBILE_SUPPLIER_CHEQ_DET/");

                // The same guard as the photo upload, applied to `chequePath`.
                if (!(chequePath.equalsIgnoreCase("none")) && !(SUPNAME_S.length() == 0) && !(MOBNUMB_S.length() == 0)) {
                    String wpath1 = "SUP_" + MOBNUMB_S + ".jpg";
                    FileInputStream in1 = new FileInputStream(I);

                    mFtp.setFileType(FTP.BINARY_FILE_TYPE);

                    boolean stored;
                    try {
                        stored = mFtp.storeFile(wpath1, in1);
                    } finally {
                        in1.close();
                    }
                    if (stored) {
                        isimagecompleted = true;
                    } else {
                        runOnUiThread(() -> {
                            isimagecompleted = false;
                            Toast.makeText(SupplierProfileEntry.this.getApplicationContext(), "Chq upload failed", Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Log.i("Res", String.valueOf(e.getMessage()));
                    isimagecompleted = false;
                    helper.alertDialogWithOk(SupplierProfileEntry.this, "Error", getString(R.string.string_UnderMaintainence));

                });
            } finally {
                try {
                    if (mFtp.isConnected()) {
                        mFtp.logout();
                        mFtp.disconnect();
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (isimagecompleted) {
                flag = false;
                // With `flag` false, `VERIFY_GST` offers to save when the number is new and only
                // shows a toast when it is taken.
                new VERIFY_GST().executeOnExecutor(THREAD_POOL_EXECUTOR);
                isimagecompleted = false;
            }
            mdialog.cancel();
        }
    }

    /**
     * Wraps the new camera output file in a file URI.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    private static File getOutputMediaFile(int type) {

        // Reads the static `storage` chosen at permission time. The directory tree is created when
        // absent, and null is returned when creation fails.
        File mediaStorageDir = new File(storage);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        // Only `MEDIA_TYPE_IMAGE` gets a file, named by the current second, for example
        // "IMG_20240101_093015.jpg". Any other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Resolves a content URI to a file path through the media store's DATA column. When the query
     * returns no cursor or the column is null, it falls back to the URI's own path. This fallback
     * is what a file URI from the camera ends up using.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        return path != null ? path : uri.getPath();
    }

    /**
     * Keeps at most one progress thread: any running one is interrupted before the new one starts.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Asks the service to send an OTP to `MOBNUMB_S`. On Success 1 the code returned in the reply
     * is kept in `RANNUMB` for the local comparison in the OTP box's listener, and the OTP box is
     * enabled. The reply "Already Registered" gets its own message; any other failure asks for a
     * valid number.
     */
    public class SENDOTP extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_SUPPROF_SENDOTP");
                request.addProperty("SUPMOBILE", MOBNUMB_S);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_SUPPROF_SENDOTP", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());

                String d = response.toString();

                JSONObject json_data = new JSONObject(d);
                otp_got = json_data.getString("Code");
                msg = json_data.getString("Msg");
                succ = json_data.getInt("Success");

                if (succ == 1) {
                    runOnUiThread(() -> {
                        Log.i("Res", "Success: " + otp_got);
                        // The expected OTP is replaced on every successful send, so only the code
                        // from the latest request matches.
                        RANNUMB = String.valueOf(otp_got);
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "OTP Sent Successful...", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(Color.GREEN);

                        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);

                        snackbar.show();
                        EDT_OTPMOB.setEnabled(true);
                        EDT_OTPMOB.requestFocus();
                    });
                } else {
                    runOnUiThread(() -> {
                        if (msg.equalsIgnoreCase("Already Registered"))
                            Toast.makeText(SupplierProfileEntry.this, "This User is Already Registered. Please wait we will contact soon", Toast.LENGTH_LONG).show();
                        else {
                            Toast.makeText(SupplierProfileEntry.this, "Enter Valid Mobile number ", Toast.LENGTH_SHORT).show();
                        }
                        EDT_PRDSPEC.setEnabled(false);
                        EDT_MAILID.requestFocus();
                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // This task creates no dialog, so this cancels whichever dialog `pDialog` last
            // referred to.
            pDialog.cancel();
        }

    }

    /**
     * Asks the service to mail an OTP to `MAILID_S`, with a fixed ADDUSER. On Success 1 the
     * returned code is kept in `RANNUMB_MAIL` and the mail OTP box is enabled. Otherwise the
     * product specification stays locked and focus returns to the mail field.
     */
    public class SENDMAIL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_SUPPROF_SENDMAIL");
                request.addProperty("MAILID", MAILID_S);
                request.addProperty("ADDUSER", "1000001");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                httpTransport.call("http://tempuri.org/APP_SUPPROF_SENDMAIL", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());

                String d = response.toString();

                JSONObject json_data = new JSONObject(d);
                otp_got = json_data.getString("Code");
                msg = json_data.getString("Msg");
                succ = json_data.getInt("Success");

                if (succ == 1) {
                    runOnUiThread(() -> {
                        Log.i("Res", "Success: " + otp_got);
                        RANNUMB_MAIL = String.valueOf(otp_got);
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "OTP Mail Sent Successful...", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(Color.GREEN);

                        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);

                        snackbar.show();
                        EDT_OTPMAIL.setEnabled(true);
                        EDT_OTPMAIL.requestFocus();
                    });
                } else {
                    runOnUiThread(() -> {
                        Toast.makeText(SupplierProfileEntry.this, "Enter Valid Mail ID", Toast.LENGTH_SHORT).show();
                        EDT_PRDSPEC.setEnabled(false);
                        EDT_MAILID.requestFocus();
                    });
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // As in `SENDOTP`, this cancels whatever `pDialog` currently refers to, since this
            // task shows no dialog itself.
            pDialog.cancel();
        }

    }

    @Override
    public void onBackPressed() {
        // Back always opens the navigation menu and finishes this screen, so unsaved form input is
        // discarded.
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }

    /**
     * Resets the photo selection to the unset state the upload guard recognises and removes the
     * preview, so submit will require a new photo.
     */
    private void clearData() {
        fileUri = null;
        selectedPath1 = "none";
        IMG_PREVIEW.setImageDrawable(null);
    }

    /**
     * Shows a bottom-anchored dialog with two sources. In the code the `llGallery` row sets
     * `ImageFile` false, which opens the camera, and the `llFilemannager` row sets it true, which
     * opens the picker. Each row dismisses the dialog after starting its source.
     */
    public void showGalleryPopUp() {
        final Dialog dialog = new Dialog(SupplierProfileEntry.this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.custom_gallery);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout galleryImages = dialog.findViewById(R.id.llGallery);
        LinearLayout filemanagerImages = dialog.findViewById(R.id.llFilemannager);

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(view -> dialog.dismiss());
        mediaFiles.clear();
        galleryImages.setOnClickListener(view -> {
            ImageFile = false;
            OpenGallery();
            dialog.dismiss();
        });

        filemanagerImages.setOnClickListener(view -> {
            ImageFile = true;
            OpenGallery();
            dialog.dismiss();
        });


        dialog.show();
    }

    /**
     * Chooses between the picker and the camera from `ImageFile`. Both results come back to
     * `onActivityResult` and use the target that `isChequeLeaf` selects.
     */
    public void OpenGallery() {
        if (ImageFile) {
            openGallery(1);
        } else {
            captureImage();
        }
    }

    /**
     * Does for the cheque what `Validation` does for the photo: quarter-size decode, stretch to
     * 600×800 or 800×600, JPEG quality 70. It writes to the same local file name as the photo
     * copy, which has already been uploaded when this runs. Then it sets `chequePath` and starts
     * the cheque upload. A failure shows a toast and ends the chain before the GST check.
     */
    public void validateChqImg() {
        try {
            File imageDir = new File(Var.ImgSnt);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 4;

            Bitmap origImag = BitmapFactory.decodeFile("file".equals(chqUri.getScheme()) ? chqUri.getPath() : getPath(chqUri), o);

            o.inSampleSize = 4;


            Bitmap adaptBitmap;

            if (origImag.getWidth() < origImag.getHeight()) {
                adaptBitmap = Bitmap.createScaledBitmap(origImag, 600, 800, false);
            } else {
                adaptBitmap = Bitmap.createScaledBitmap(origImag, 800, 600, false);
            }


            ByteArrayOutputStream byteArrayOStream = new ByteArrayOutputStream();
            File file = new File(imageDir.getAbsolutePath(), MOBNUMB_S + "_" + SUPNAME_S + "_" + ".jpg");

            adaptBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOStream);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArrayOStream.toByteArray());
            fileOutputStream.close();
            chequePath = file.getAbsolutePath();

        } catch (Exception e) {
            Log.e("validateChqImg", "Cheque image processing failed", e);
            Toast.makeText(SupplierProfileEntry.this, "Cheque image processing failed, Try Again...", Toast.LENGTH_SHORT).show();
            return;
        }

        new imgChqUpload().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Asks the service whether the GST number is already recorded. A Success value of "0" means it
     * is not. With `flag` true, a non-"0" reply shows an alert and clears the field. With `flag`
     * false, a "0" reply asks whether to save and a non-"0" reply only shows a toast. The dialog
     * is dismissed on the UI thread after the reply is handled.
     */
    public class VERIFY_GST extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(SupplierProfileEntry.this, "Please wait, Verifying GST No");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "GET_PROFILEGST");
                request.addProperty("PGST", GSTNO_S);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                httpTransport.call("http://tempuri.org/GET_PROFILEGST", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());

                String res = response.toString();

                JSONObject json_data = new JSONObject(res);

                Gsuccess = json_data.getString("Success");

                runOnUiThread(() -> {
                    if (flag) {
                        if (!Gsuccess.equalsIgnoreCase("0")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SupplierProfileEntry.this);
                            builder.setTitle("Message");
                            builder.setCancelable(false);
                            builder.setMessage("Your GST number is already exists");
                            builder.setNegativeButton("Okay", (dialog, which) -> dialog.dismiss()).show();
                            EDT_GST.setText(null);
                            // Clearing `GSTNO_S` as well as the box means submit's required-field
                            // check fails until a new number is entered.
                            GSTNO_S = "";
                            EDT_GST.setFocusable(true);
                        }
                    } else {
                        if (Gsuccess.equalsIgnoreCase("0")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SupplierProfileEntry.this);
                            builder.setTitle("Message");
                            builder.setCancelable(false);
                            builder.setMessage("Do you want to save ?");
                            builder.setPositiveButton("Yes", (dialog, which) -> {
                                // This is the only place that starts `suppliersubmit`, so a
                                // profile is sent only after the uploads succeed and the user
                                // confirms.
                                new suppliersubmit().executeOnExecutor(THREAD_POOL_EXECUTOR);
                                dialog.dismiss();
                            }).setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
                        } else {
                            Toast.makeText(SupplierProfileEntry.this, "your GST  number already exists another supplier", Toast.LENGTH_LONG).show();
                        }
                    }
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                });
            } catch (Exception e) {
                // A network or parse failure closes the dialog and shows a generic toast. Nothing
                // is submitted, and no duplicate warning appears.
                Log.e("Re ", e.toString());

                if (pDialog.isShowing())
                    pDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(SupplierProfileEntry.this, "Under Maintenance", Toast.LENGTH_SHORT).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Fetches bank details for `IFSCCODE` from a public IFSC lookup over HTTPS. It reads the whole
     * body, takes the BANK and CITY fields and shows them as "BANK-CITY" in the read-only bank
     * field. It returns the body, or null on any error.
     */
    public class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        protected String doInBackground(Void... urls) {

            try {
                // The code is appended to the URL as typed, with no trimming.
                URL url = new URL("https://ifsc.razorpay.com/" + IFSCCODE);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    // Collects the whole response body before parsing, adding a newline after each
                    // line.
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    reader.close();

                    JSONObject json_data = new JSONObject(stringBuilder.toString());

                    BANK = json_data.getString("BANK");
                    CITY = json_data.getString("CITY");

                    runOnUiThread(() -> {
                        EDT_BANKDET.setText(BANK + "-" + CITY);
                        EDT_BANKDET.setEnabled(false);
                        SPIN_BNKCTY.requestFocus();


                    });

                    return stringBuilder.toString();
                } finally {
                    // The connection is released on both the success and the error path.
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                return null;
            }
        }

        protected void onPostExecute(String response) {
            // Only logs the outcome; a failed lookup leaves the bank field unchanged.
            if (response == null) {
                response = "THERE WAS AN ERROR";
            }
            Log.i("INFO", response);
        }
    }

}
