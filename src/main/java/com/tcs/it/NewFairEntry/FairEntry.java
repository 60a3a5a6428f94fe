/*
 * Runs a visit-entry screen for a fair or market. It fills spinners from a SOAP web service, lets
 * the user pick an existing supplier or type in a new one, captures a visiting card and quotation
 * images, and submits one JSON row per chosen section. The lookups chain on completion: the fair
 * list starts the section-group load, and each multi-select choice then loads sections, product
 * groups and section ranges in turn, with each listener writing comma-joined codes into shared
 * fields. validation checks those fields and starts FTP uploads into a folder named by
 * GetImageName; createJSON then splits the lists back by index, and SubmitData posts them.
 */
package com.tcs.it.NewFairEntry;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.FairSelctionDetails.Adapter.CustomSupplierAdapter;
import com.tcs.it.FairSelctionDetails.FairDetail;
import com.tcs.it.FairSelctionDetails.Model.AutoSupModel;
import com.tcs.it.FairSelctionDetails.Model.FairCityModel;
import com.tcs.it.FairSelctionDetails.Model.FairGroupModel;
import com.tcs.it.FairSelctionDetails.Model.FairNameModel;
import com.tcs.it.FairSelctionDetails.Model.FairSectionModel;
import com.tcs.it.FairSelctionDetails.Model.TrackModel;
import com.tcs.it.FairSelctionDetails.Model.fairSelectorModel;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.commondesignentry.UploadImage;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import id.zelory.compressor.Compressor;

import io.apptik.widget.multiselectspinner.MultiSelectSpinner;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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

import static com.tcs.it.utils.Helper.isonline;
import static com.tcs.it.utils.Helper.showProgressDialog;
import static com.tcs.it.utils.Helper.showToast;

/**
 * Keeps the form state in fields rather than passing it around, because the inner AsyncTask
 * classes read and write those fields directly from their background and UI-thread code. The
 * spinners themselves are read only in their listeners.
 */
public class FairEntry extends AppCompatActivity  {
    /**
     * Single-choice searchable spinners. Their listeners copy the chosen item's name or code into
     * string fields, and validation and createJSON read those strings, not the spinners.
     */
    private SearchableSpinner spnFairName, spnSelector, spnTrack,spnCity;
    private ArrayAdapter<FairSectionModel> fairSectionAdapter;
    private ArrayAdapter<FairGroupModel> groupAdapter;
    private ArrayAdapter<FairSectionRange> fairSecRangeAdapter;
    private ArrayAdapter<FairPrdGroup> fairPrdAdapter;
    /**
     * Backing lists for the spinners. Each is cleared and refilled by its loader task on a
     * background thread, then wrapped in a fresh ArrayAdapter inside runOnUiThread.
     */
    private final List<FairNameModel> fairModel = new ArrayList<>();
    private final List<FairGroupModel> fairGroupModel = new ArrayList<>();
    private final List<FairSectionModel> fairSectionModel = new ArrayList<>();
    private final List<FairSectionRange> fairSecRange = new ArrayList<>();
    private final List<FairPrdGroup> fairPrdModel = new ArrayList<>();
    private ArrayAdapter<FairNameModel> fairAdapter;
    private FairSectionRange fairRangeAdapter;
    private FairPrdGroup fairProductAdapter;
    private ArrayAdapter<TrackModel> trackAdapter;
    private final List<TrackModel> trackModel = new ArrayList<>();
    private ArrayAdapter<FairCityModel> newcityAdapter;
    private final List<FairCityModel> newCtyModel = new ArrayList<>();
    private ArrayAdapter<fairSelectorModel> SelectorAdapter;
    private final List<fairSelectorModel> SelectorModel = new ArrayList<>();
    /**
     * Multi-select spinners for the group, section, product-group and range cascade. None has a
     * listener until its loader task has fetched its list, so picking in one only works after the
     * previous step has loaded.
     */
    private MultiSelectSpinner spnSecGroup, spnSection, spnSecRange;
    private MultiSelectSpinner spnPrdGrp;
    private EditText edtNofDesign, edtNofColor, edtNofSize;
    /**
     * Login values read from the "PREF" shared preferences in initView. USRCODE becomes ADDUSER in
     * every row and is trimmed into the default selector entry, while AUTH_KEY travels with the
     * submission.
     */
    private String USRCODE, ECNO, Name, AUTH_KEY;
    private FairNameModel selectedFairName;
    private FairGroupModel secGroupAdapter;
    private FairSectionModel sectionAdapter;
    private  fairSelectorModel selectedSelector;
    private FairCityModel selectedCity;
    private TrackModel selectedTracking;
    private Helper helper;
    /**
     * The "0" defaults mean nothing has been chosen yet. validation rejects a section code of "0",
     * and, with the supplier switch on, a group code or range mode still equal to "0". After a
     * range pick these hold comma-joined lists such as "12,15" whose positions line up with each
     * other.
     */
    private String strSecGrNo,strSecCode = "0",strFRate = "0",strTRate="0",Entyear,EntNumb,strCtyCode;
    private String strSelectorCode, strInputType,strFairLocation,strCtyName,STR_FolderName;
    private TextView existSupplier, existCity, newSupplier, newMobile, txtBulkDate, txtEntryDate, txtDocument, txtInstruction, txtStall,txtAddress;
    private LinearLayout master,locationfetchlayout;

    private ProgressDialog pDialog;
    /**
     * strBulkDate and strEntryDate are set by DueDataPicker. strEntryDate is also re-read from the
     * entry-date text at the start of validation, so the default text counts as a picked date.
     */
    private String strBulkDate, strEntryDate, strTrackName,strRangeMode = "0";
    /**
     * ISNewSupplier mirrors the isNew checkbox as "Y" or "N" and is sent as ISSUPNEW. The supplier
     * strings come from the search dialog for an existing supplier, or from the new-supplier
     * fields inside validation.
     */
    private String strSupplierDet, strMobileNo, strSupCode, strSupName, strSupAddress, ISNewSupplier = "N", strSupMobile;
    private String strSupCity, strFileName, strImagePath;
    /**
     * strPFRate and strPTRate have no default and are only set by the range listener. With the
     * supplier switch on, createJSON splits them, and a null there throws inside its try, which
     * ends in the section-mismatch toast.
     */
    private String prdGrpcode= "0",strGrpName = "0",strGrpCode = "0",strPFRate,strPTRate;
    private Button address_upgrade_button;
    EditText edit_supplierlocation;
    /**
     * Created in onCreate before initView, because the address-update dialog asks it for the last
     * known location.
     */
    FusedLocationProviderClient fusedLocationProviderClient;
    private CustomSupplierAdapter adapter;
    private ListView recyclerView;
    String address;
    /**
     * Start at 0.0 and change only when a last known location arrives; Submitapicall sends
     * whatever they hold, together with the geocoded or typed address.
     */
    double latitude,longitude;
    Dialog dialog;
    private Switch supplierSwitch;
    /**
     * actualImage is the copy of the captured photo made by FileUtil.from, and compressedImage is
     * the file produced by Compressor from it.
     */
    private File actualImage;
    private File compressedImage;
    /**
     * Adapter over mediaFiles. Its item count decides in validation whether gallery files are
     * uploaded, and how many files the document label reports.
     */
    private UploadImage fileListAdapter;
    /**
     * Filled by validation just before each ImageUpload is created. ImageUpload sizes its result
     * array from this array when it is constructed, so it must be assigned first.
     */
    private File[] files;
    /**
     * Rebuilt from scratch by createJSON on each submit and read as text by SubmitData.
     */
    private JSONArray josnArray;
    private Uri IMAGEURI = null;
    /**
     * "NONE" marks that no camera image has come back yet. validation uses it both as the
     * visiting-card check for a new supplier and as the single-file fallback upload.
     */
    private String  IMAGEPATH = "NONE";
    private final ArrayList<AutoSupModel> AutoModel = new ArrayList<>();
    /**
     * FTP account and host used by imgUpload; ImageUpload passes the same values inline instead of
     * reading these fields.
     */
    private final String ftpUser = "FTP_USER_PLACEHOLDER";
    private final String ftpPass = "FTP_PASSWORD_PLACEHOLDER";
    private final String ftpurl = "ftp.fairapp.example";
    /**
     * Set true by imgUpload's background work when the store succeeds; onPostExecute reads it and
     * resets it.
     */
    private Boolean isimagecompleted = false;
    /**
     * The two request codes let onActivityResult tell a camera capture from a file-picker result.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Current gallery selection. It is handed back to the picker so earlier choices stay ticked,
     * and it is replaced wholesale by each picker result.
     */
    private final ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    private static final int FILE_REQUEST_CODE = 1;
    private CheckBox chkFair, chkMarket;
    private CheckBox isNew;
    /**
     * Becomes 1 after a visiting-card capture returns with a path, and 0 if it does not;
     * validation uploads the card only when it is 1.
     */
    private int isVistAttach = 0;
    /**
     * Both flags are set by the two upload buttons before GetImageName runs. isQutaion decides
     * whether GetImageName opens the camera-or-gallery chooser or the camera directly, and
     * isAttach decides how onActivityResult treats the returned image.
     */
    private Boolean isAttach = false,isQutaion = false;
    /**
     * Static because the static getOutputMediaFile reads it. It is set in initView when
     * permissions are already held, and set again on each openCamera.
     */
    private static String storage;
    /**
     * Not assigned in this class; Capture passes this same field as the type, so the equality test
     * in getOutputMediaFile matches whatever value it holds.
     */
    public static int MEDIA_TYPE_IMAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fairentry);
        // The layout must contain this toolbar; requireNonNull on the next lines fails fast if
        // setSupportActionBar did not install an action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Fair Entry");

        // Must exist before initView, because the address dialog's click handler calls
        // getLastLocation on it.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        initView();
    }

    /**
     * Binds the views, loads the login values, starts the lookup tasks and attaches the listeners
     * that move user choices into the shared fields. The listeners do nothing until the user acts,
     * so their order here does not matter, apart from the chained loaders.
     */
    public void initView() {
        isNew = findViewById(R.id.isNew);
        LinearLayout exitSupplier = findViewById(R.id.llExitSupplier);
        LinearLayout newSuppplier = findViewById(R.id.llNewSupplier);
        spnFairName = findViewById(R.id.spnFairName);
        spnSecGroup = findViewById(R.id.spnSecGroup);
        spnSecRange = findViewById(R.id.spnSecRange);
        spnPrdGrp = findViewById(R.id.spnPrdGrp);
        spnSection = findViewById(R.id.spnSection);
        existSupplier = findViewById(R.id.existSupplier);
        existCity = findViewById(R.id.existCity);
        newSupplier = findViewById(R.id.newSupplier);
        newMobile = findViewById(R.id.newMobile);
        txtBulkDate = findViewById(R.id.txtBulkDate);
        txtEntryDate = findViewById(R.id.txtEntryDate);
        spnCity = findViewById(R.id.spnCity);
        Button btnAddress = findViewById(R.id.btnAddress);
        txtStall = findViewById(R.id.txtStall);
        txtInstruction = findViewById(R.id.txtInstruction);
        spnSelector = findViewById(R.id.spnSelector);
        spnTrack = findViewById(R.id.spnTrack);
        txtAddress = findViewById(R.id.txtAddress);
        txtDocument = findViewById(R.id.txtDocument);
         locationfetchlayout = findViewById(R.id.location_layout);
        edtNofDesign = findViewById(R.id.edtNofDesign);
        edtNofColor = findViewById(R.id.edtNofColor);
        edtNofSize = findViewById(R.id.edtNofSize);
        master = findViewById(R.id.master);
        address_upgrade_button = findViewById(R.id.address_upgrade_button);
        chkFair = findViewById(R.id.chkFair);
        chkMarket = findViewById(R.id.chkMarket);
        supplierSwitch = findViewById(R.id.supplierSwitch);
        Button btnUpload = findViewById(R.id.btnUploadImage);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        fileListAdapter = new UploadImage(mediaFiles);

        // Var.share is a shared static handle. The keys read here must have been written at login;
        // missing keys fall back to empty strings.
        Var.share = this.getSharedPreferences("PREF", MODE_PRIVATE);
        USRCODE = Var.share.getString("loginid", "");
        ECNO = Var.share.getString("supcode", "");
        Name = Var.share.getString("supname", "");
        AUTH_KEY = Var.share.getString("auth_key", "");

        // Fair visit is the default, which matches the stall field starting visible. The
        // new-supplier panel starts hidden because isNew starts unchecked.
        chkFair.setChecked(true);
        newSuppplier.setVisibility(View.GONE);

        // The four loads run in parallel on the thread pool, so a slow call does not hold back the
        // others. Only GetFairName chains further, starting GeGroupDetail once its list is shown.
        new GetFairName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GetTrackDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GetSelectorName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GetSupplierCity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Today's date in the dd-MMM-yyyy pattern and the device locale. It becomes ADDDATE unless
        // the user picks another entry date.
        Date currentTime = Calendar.getInstance().getTime();
        String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(currentTime);
        txtEntryDate.setText(date);

        supplierSwitch.setChecked(true);

        // Toggling isNew swaps the existing-supplier and new-supplier panels and sets
        // ISNewSupplier. validation reads the checkbox itself to decide which fields to check.
        isNew.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                exitSupplier.setVisibility(View.GONE);
                ISNewSupplier = "Y";
                newSuppplier.setVisibility(View.VISIBLE);
            } else {
                ISNewSupplier = "N";
                exitSupplier.setVisibility(View.VISIBLE);
                newSuppplier.setVisibility(View.GONE);
            }
        });

        // Checking fair clears market and shows the stall field. Unchecking fair hides it, and
        // unchecking market leaves it as it was, so both boxes can end up cleared, which
        // validation rejects.
        chkFair.setOnClickListener(view -> {
            if (chkFair.isChecked()) {
                chkMarket.setChecked(false);
                txtStall.setVisibility(View.VISIBLE);
            } else
                txtStall.setVisibility(View.GONE);
        });

        chkMarket.setOnClickListener(view -> {
            if (chkMarket.isChecked()) {
                chkFair.setChecked(false);
                txtStall.setVisibility(View.GONE);
            }
        });

        // The fair's display name becomes FAIRTIT in every row. A failed cast or empty selection
        // is only logged.
        spnFairName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectedFairName = (FairNameModel) spnFairName.getSelectedItem();
                    strFairLocation = selectedFairName.getFAIRNAME();
                } catch (Exception ex) {
                    Log.e("supCtyAdapter", String.valueOf(ex.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Code "Y" opens the picker for the bulk date, limited to today onward; "N" opens it for
        // the entry date, limited to today and earlier.
        txtBulkDate.setOnClickListener(v -> DueDataPicker("Y"));

        txtEntryDate.setOnClickListener(v -> DueDataPicker("N"));

        // Tapping the supplier field opens the search dialog, which fills supplier code, name,
        // city, address and mobile.
        existSupplier.setOnClickListener(view -> showWeightPopup());

        // The track name goes into TRACK, and validation rejects an empty one.
        spnTrack.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectedTracking = (TrackModel) spnTrack.getSelectedItem();
                    strTrackName = selectedTracking.getTrack();
                } catch (Exception ex) {
                    Log.e("TrackSpin", String.valueOf(ex.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The city code is also written by a supplier search pick, so whichever of the two happens
        // last decides CTYCODE.
        spnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectedCity = (FairCityModel) spnCity.getSelectedItem();
                    strCtyCode = selectedCity.getCtycode();
                } catch (Exception ex) {
                    Log.e("Group Spinner", String.valueOf(ex.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The selector's employee code goes into SELECTOR. The first list entry is the logged-in
        // user, added by GetSelectorName.
        spnSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSelector = (fairSelectorModel) spnSelector.getSelectedItem();
                strSelectorCode = selectedSelector.getEMPCODE();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Visiting-card flow: GetImageName fetches the folder name first and then opens the camera
        // directly, and onActivityResult marks the card attached.
        btnAddress.setOnClickListener(view -> {
            isAttach = true;
            isQutaion = false;
            new GetImageName().execute();

        });

        // Quotation flow: after GetImageName the camera-or-gallery chooser is shown, and
        // onActivityResult counts the returned files.
        btnUpload.setOnClickListener(view -> {
            isAttach = false;
            isQutaion = true;
            new GetImageName().execute();

        });

        // The API 23 guard wraps the visibility change as well as the text and colour, because
        // getColor(int) needs that level. Hiding master removes the product-group section from
        // view, and createJSON then sends zero rates.
        supplierSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isChecked) {
                    supplierSwitch.setText("Supplier Selected");
                    supplierSwitch.setTextColor(getColor(R.color.green));
                    master.setVisibility(View.VISIBLE);
                } else {
                    supplierSwitch.setText("Supplier Deselected");
                    supplierSwitch.setTextColor(getColor(R.color.red));
                    master.setVisibility(View.GONE);
                }
            }

        });

        // Chooses the capture folder: Var.IMG_FOLDER when external storage is writable, otherwise
        // DCIM under internal storage. On API 23 and up, both storage and camera permissions must
        // already be granted; if not, they are requested under code 90 and storage stays unset
        // until openCamera sets it.
        int storagePermission = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test", "Marshmallow+");

            int cameraPermission;
            if (Build.VERSION.SDK_INT >= 23) {
                storagePermission = ContextCompat.checkSelfPermission(FairEntry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                cameraPermission = ContextCompat.checkSelfPermission(FairEntry.this, Manifest.permission.CAMERA);
            } else {
                cameraPermission = 0;
            }

            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };

            if (storagePermission == PackageManager.PERMISSION_GRANTED
                    && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                Log.e("Test", "Already Permitted");

                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");

                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");

                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                Log.e("Test", "Doesnot have Permission");
                requestPermissions(PERMISSIONS, 90);
            }
        } else {
            Log.e("Test", "Pre Marshmallow");

            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");

            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");

            }

        }

        // Submission goes through validation, which may start uploads and then builds and posts
        // the JSON.
        btnSubmit.setOnClickListener(view -> validation());

        // Address-update dialog for the chosen supplier. It shows a geocoded current address when
        // a location is available, and lets the user type one instead.
        address_upgrade_button.setOnClickListener(v -> {

            dialog = new Dialog(this);
            dialog.setContentView(R.layout.current_location_alertdailogbox);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            TextView currentlocation_text = dialog.findViewById(R.id.currentlocation_text);
            Button submit_button = dialog.findViewById(R.id.submit_button);
            edit_supplierlocation = dialog.findViewById(R.id.edit_supplierlocation);


            // Both sides of this test check fine location; if it is missing, fine and coarse are
            // both requested and the dialog opens without a fetched address.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // The last known location is only asked for when GPS or network positioning is on;
                // otherwise the current-address text stays blank and the user must type one.
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    fusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            // getLastLocation can complete with no location; then latitude,
                            // longitude and address keep their previous values.
                            Location location = task.getResult();
                            if (location != null) {
                                Geocoder geocoder = new Geocoder(FairEntry.this, Locale.getDefault());


                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                try {
                                    // Asks for at most one address and uses its first line. An
                                    // IOException, such as no geocoder backend being reachable, is
                                    // only printed.
                                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                                    if (addresses != null && addresses.size() != 0) {
                                        Address add = addresses.get(0);
                                        address = add.getAddressLine(0);
                                currentlocation_text.setText(address);
                                        Log.e("address",address);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }

            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            }

            // A typed address replaces the geocoded one. Submit is refused only when both are
            // empty; for example, a blank text box with "Main Rd" shown still submits "Main Rd".
            submit_button.setOnClickListener(v1 -> {
                String typedAddress = edit_supplierlocation.getText().toString().trim();
                if (typedAddress.length() > 0)
                    address = typedAddress;
                if (currentlocation_text.getText().toString().length() == 0 && typedAddress.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Enter The Exact Address", Toast.LENGTH_SHORT).show();
                } else {
                    // Submitapicall posts the supplier code, coordinates and address, and
                    // dismisses this dialog after a response.
                    new Submitapicall().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });

            dialog.create();
            dialog.show();
        });

    }

    /**
     * Full-screen sheet with camera, gallery and cancel. Each choice dismisses the sheet, and the
     * chosen action reports back through onActivityResult.
     */
    public void showImagePopUp() {
        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.custom_fairgallery);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.TOP);

        LinearLayout camera = dialog.findViewById(R.id.llCamera);
        LinearLayout galllary = dialog.findViewById(R.id.llPhotos);
        TextView tvCancel = dialog.findViewById(R.id.cancel);
        dialog.show();


        tvCancel.setOnClickListener(v -> dialog.dismiss());

        camera.setOnClickListener(v -> {
            openCamera();
            dialog.dismiss();
        });

        galllary.setOnClickListener(v -> {
            openGallaery();

            dialog.dismiss();
        });
    }

    /**
     * Opens the picker for images only, up to 5 at once, skipping zero-byte files and ticking the
     * current selection. Its result comes back under FILE_REQUEST_CODE.
     */
    public void openGallaery() {
        Intent intent = new Intent(FairEntry.this, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
                .setCheckPermission(true)
                .setSelectedMediaFiles(mediaFiles)
                .enableImageCapture(false)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setMaxSelection(5)
                .build());
        startActivityForResult(intent, FILE_REQUEST_CODE);
    }

    /**
     * Recomputes storage on every call, because permission may have been granted since initView
     * ran and left the folder unset.
     */
    public void openCamera() {
        if (SimpleStorage.isExternalStorageWritable()) {
            storage = Var.IMG_FOLDER;
            Log.e("Test", "Writing in External");

        } else {
            storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
            Log.e("Test", "Writing in Internal");

        }
        Capture();
    }

    /**
     * Passes a file URI as EXTRA_OUTPUT so the camera writes the full image there.
     * onActivityResult reads the path back from IMAGEURI, not from the result intent.
     */
    private void Capture() {
        //Capture image
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        IMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGEURI);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates the folder if needed and returns a timestamped .jpg file in it. It returns null when
     * the folder cannot be created or the type does not match MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(storage);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }

        // Names have one-second resolution, so two captures in the same second map to the same
        // IMG_ file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");

        } else {
            return null;
        }

        return mediaFile;

    }

    /**
     * Looks up the file-system path of a content URI through the MediaStore DATA column, taking
     * the first row of the query.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Two passes: the first decodes only the bounds to read the size, and the second decodes
     * pixels at the sample size chosen from those bounds.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a power-of-two sample size that never goes below 4. Sizes under 100, including the
     * -1 left by a failed bounds decode, are replaced by 960 high and 540 wide. For 8000x6000 and
     * a request of 500x400, the halves are 4000 and 3000; at 4 they give 1000 and 750, both
     * larger, so it doubles to 8, where 500 is not above 500, and 8 is returned.
     */
    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 4;

        if (height < 100) {
            height = 960;
        }
        if (width < 100) {
            width = 540;
        }

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Dispatches on the flags set by the upload buttons. The visiting-card flow only records the
     * path, while the quotation flow either replaces the gallery selection or compresses a camera
     * photo, then updates the document count label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean issingle = false;
        if (resultCode == RESULT_OK) {
            if (isAttach) {

                if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                    // The camera wrote to IMAGEURI, so its path becomes IMAGEPATH. validation
                    // later uploads that file as STR_FolderName.jpg under the visiting-card
                    // folder.
                    IMAGEPATH = IMAGEURI.getPath();

                    if (!IMAGEPATH.equalsIgnoreCase("NONE")) {
                        isVistAttach = 1;
                        txtAddress.setText("Attached");

                    } else {
                        txtAddress.setText("Uplaod Failed");
                        isVistAttach = 0;
                    }

                    try {
                        // Copies the capture into a private file; a failure is only printed and
                        // leaves actualImage as it was.
                        actualImage = FileUtil.from(this, IMAGEURI);
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            } else {

                // A picker result replaces the whole selection with the returned media files.
                if (requestCode == FILE_REQUEST_CODE) {
                    mediaFiles.clear();
                    mediaFiles.addAll(data.getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES));
                    fileListAdapter.notifyDataSetChanged();
                    issingle = true;
                    for (int i = 0; i < fileListAdapter.getItemCount(); i++) {
                        Log.d("DATA  : ", fileListAdapter.getItem(i).getPath() + "\n Size :" + FairDetail.getFileSize(fileListAdapter.getItem(i).getSize()));
                        // Any single file above 20971520 bytes (20 × 1024 × 1024) clears the whole
                        // selection, not just that file. The loop bound is read again on each
                        // pass, so the loop ends once the list is cleared.
                        if (fileListAdapter.getItem(i).getSize() > 20971520) {
                            mediaFiles.clear();
                            fileListAdapter.notifyDataSetChanged();
                            Toast.makeText(this, "You Cannot Send More than 20 mb", Toast.LENGTH_SHORT).show();
                        }

                    }

                }

                // A quotation photo from the camera also sets IMAGEPATH. With no gallery files
                // selected, validation then uploads this photo as the single quotation file.
                if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                    IMAGEPATH = IMAGEURI.getPath();
                    try {

                        actualImage = FileUtil.from(this, IMAGEURI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", Helper.getReadableFileSize(actualImage.length())));
                        customCompressImage();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // issingle is true only after a picker result, so a camera capture reports one
                // file and a picker result reports the selection count.
                if (!issingle)
                    txtDocument.setText("1 File Uploaded");
                else {
                    Log.e("Count",String.valueOf(fileListAdapter.getItemCount()));
                    txtDocument.setText(fileListAdapter.getItemCount() + " File Uploaded");
                }

            }

        } else if (resultCode == RESULT_CANCELED) {
            // Both cancelled capture and cancelled picking end here, with the same message.
            Toast.makeText(getApplicationContext(),
                    "User cancelled image capture", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // failed to capture image
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to image", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Compresses to at most 720x1024 as JPEG quality 75 into the public Pictures folder. The work
     * runs on the io scheduler and the result arrives on the main thread; errors are printed.
     */
    public void customCompressImage() {

        if (actualImage != null) {

            try {
                new Compressor(this)
                        .setMaxWidth(720)
                        .setMaxHeight(1024)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                            compressedImage = file;
                            setCompressedImage();
                        }, Throwable::printStackTrace);
            } catch (Exception errr) {
                errr.printStackTrace();
            }
        }

    }

    /**
     * Logs the compressed file's path and size and its Base64 form; nothing else reads the encoded
     * string.
     */
    private void setCompressedImage() {
        try {

            final String base64 = convertToBase64(compressedImage.getPath());

            Log.d("Compressor", "Compressed image 1 save in " + compressedImage.getPath());
            Log.d("COMPRESSED ", String.format("Size : %s", Helper.getReadableFileSize(compressedImage.length())));
            Log.i("BASE64", base64);

        } catch (Exception err) {
            Log.e("errror", err.toString());
        }
    }

    /**
     * Decodes the file to a bitmap and re-encodes it as JPEG at quality 100 before encoding, so
     * the Base64 covers the re-encoded bytes, not the file's own bytes. Base64.DEFAULT inserts
     * line breaks.
     */
    private String convertToBase64(final String pathname) {

        final Bitmap bitmap = BitmapFactory.decodeFile(pathname);

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }


    /**
     * Supplier search dialog. Each search runs GetSupAutoView, which fills the dialog's list, and
     * tapping a row copies that supplier into the form fields and closes the dialog.
     */
    private void showWeightPopup() {

        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView1 = LayoutInflater.from(this).inflate(R.layout.custom_supplierdetail, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView1);
        final AlertDialog alertDialog1 = builder.create();

        recyclerView = (ListView) dialogView1.findViewById(R.id.recyclerView);
        TextView supName = (TextView) dialogView1.findViewById(R.id.supSearch);
        TextView imgSearch = (TextView) dialogView1.findViewById(R.id.imgSearch);

        alertDialog1.show();

        imgSearch.setOnClickListener(v -> {

            // An empty search becomes "0", so charAt(0) below always has a character.
            strSupplierDet = supName.getText().toString();

            if (TextUtils.isEmpty(strSupplierDet)) {
                strSupplierDet = "0";
            }

            // The first character chooses the server-side search type: "ABC" gives LETTER, while
            // "1024" and the empty default "0" give NUMBER.
            if (Character.isLetter(strSupplierDet.charAt(0))) {
                strInputType = "LETTER";
            } else {
                strInputType = "NUMBER";
            }
            new GetSupAutoView().execute();
        });

        // Copies the chosen row into the supplier fields. strSupCity takes the city code, not the
        // name, and strCtyCode is overwritten here as well.
        recyclerView.setOnItemClickListener((parent, view, position, id) -> {
            strSupCode = adapter.getItem(position).getSupCode();
            strCtyName = adapter.getItem(position).getCtyName();
            strCtyCode = adapter.getItem(position).getCtyCode();
            strSupName = adapter.getItem(position).getSupName();
            strSupCity = adapter.getItem(position).getCtyCode();
            strSupAddress = adapter.getItem(position).getSUPADD1();
            strSupMobile = adapter.getItem(position).getSUPMOBI();

            existCity.setText(strCtyName);
            existSupplier.setText(strSupCode+" - "+strSupName);

            // The supplier text always has at least the " - " separator after a pick, so the
            // location-update layout becomes visible whenever a row is chosen.
            if (!TextUtils.isEmpty(existSupplier.getText().toString())){
                locationfetchlayout.setVisibility(View.VISIBLE);
            }else {
                locationfetchlayout.setVisibility(View.GONE);
            }
            alertDialog1.dismiss();
        });


    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. It then starts
     * any FTP uploads and calls createJSON, which posts the rows without waiting for those uploads
     * to finish.
     */
    public void validation() {
        strEntryDate = txtEntryDate.getText().toString();
         // With the supplier switch on, a product group and range must be chosen; with it off, a
         // supplier instruction is required instead.
         if (supplierSwitch.isChecked()) {
            if (strGrpCode.equalsIgnoreCase("0")) {
                Toast.makeText(FairEntry.this, "Please Choose product group", Toast.LENGTH_SHORT).show();
                return;
            }if (strRangeMode.equalsIgnoreCase("0")) {
                Toast.makeText(FairEntry.this, "Please Choose product Range", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (TextUtils.isEmpty(txtInstruction.getText().toString())) {
            Toast.makeText(FairEntry.this, "Please enter Supplier instruction", Toast.LENGTH_SHORT).show();
            return;
        }

        // strSecCode is written first by the section list and then overwritten by the range list,
        // so what is checked here is the last list picked.
        if (TextUtils.isEmpty(strSecCode) || strSecCode.equalsIgnoreCase("0"))   {
            Toast.makeText(FairEntry.this, "Please Choose Section Name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(strSelectorCode)) {
            Toast.makeText(FairEntry.this, "Please Choose Selector name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(strTrackName)) {
            Toast.makeText(FairEntry.this, "Please Choose Track", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!chkMarket.isChecked() && !chkFair.isChecked()) {
            Toast.makeText(FairEntry.this, "Please Choose Fair or Market visit checkbox", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(strEntryDate)) {
            Toast.makeText(FairEntry.this, "Please select entry date", Toast.LENGTH_SHORT).show();
            return;
        }
        // An existing supplier takes its mobile number from the search row and must have a
        // supplier code.
        if (!isNew.isChecked()) {

            strMobileNo = strSupMobile;
            if (TextUtils.isEmpty(strSupCode)) {
                Toast.makeText(FairEntry.this, "Please Select Supplier Name", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {

            // A new supplier gets code "0" and must have a name, a mobile number, a visiting card
            // capture and a city. The stored SUPADD1 for it is the card's FTP path.
            strSupCode = "0";
            strSupName = newSupplier.getText().toString();
            strMobileNo = newMobile.getText().toString();

            if (TextUtils.isEmpty((newSupplier.getText().toString()))) {
                Toast.makeText(FairEntry.this, "Please Enter Supplier Name", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty((newMobile.getText().toString()))) {
                Toast.makeText(FairEntry.this, "Please Enter Supplier Mobile no", Toast.LENGTH_SHORT).show();
                return;
            } else if (IMAGEPATH.equalsIgnoreCase("NONE")) {
                Toast.makeText(FairEntry.this, "Please Upload Supplier Visiting Card", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty((strCtyCode))) {
                Toast.makeText(FairEntry.this, "Please choose supplier city", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Uploads the visiting card only after a successful capture. strFileName is set here right
        // away, so createJSON has the path even before imgUpload finishes.
        if (isVistAttach == 1) {

            if (IMAGEPATH.equalsIgnoreCase("NONE")) {
                Toast.makeText(FairEntry.this, "Please Upload Supplier Visiting Card", Toast.LENGTH_SHORT).show();
                return;
            } else {
                strFileName = "/FAIR_ADD_DET/" + STR_FolderName + ".jpg";
                new imgUpload().execute();
            }


        }

        // Gallery files take priority: each selected file is uploaded under the quotation folder
        // named by STR_FolderName, and IMGPATH points at that folder.
        String isValid = fileListAdapter.getItemCount() > 0 ? "true" : "false";


        if (isValid.equalsIgnoreCase("true")) {
            strImagePath = "ftp://ftp.fairapp.example/FAIR_QUOTATION/" + STR_FolderName + "/";
            files = new File[fileListAdapter.getItemCount()];
            for (int i = 0; i < fileListAdapter.getItemCount(); i++) {

                files[i] = new File(fileListAdapter.getItem(i).getPath());
                Log.d("DATA  ", fileListAdapter.getItem(i).getPath() + "|| Size :" + FairDetail.getFileSize(fileListAdapter.getItem(i).getSize()));

            }
            new ImageUpload().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // With no gallery files, any camera image in IMAGEPATH is uploaded as the single
            // quotation file. Otherwise IMGPATH is "-".
            if (!IMAGEPATH.equalsIgnoreCase("NONE")) {
                files = new File[1];
                files[0] = new File(IMAGEPATH);
                new ImageUpload().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                strImagePath = "ftp://ftp.fairapp.example/FAIR_QUOTATION/"+STR_FolderName + "/";
            } else {
                strImagePath = "-";
            }
        }


        // Runs immediately after the uploads are started, so the paths sent are the computed
        // names, not confirmed uploads.
        createJSON();
    }

    /**
     * Builds one JSON object per section code. It reads the parallel comma lists by the same
     * index, and in the supplier-switch-off case it writes zero rates and group codes instead.
     */
    public void createJSON() {
        String strSTLNO =  txtStall.getText().toString();

        // An empty stall number is sent as "-", and an empty bulk date as "".
        if(TextUtils.isEmpty(strSTLNO))
            strSTLNO = "-";

        josnArray = null;
        josnArray = new JSONArray();

        if (TextUtils.isEmpty(strBulkDate))
            strBulkDate = "";
        try {
            // Each list from the range listener must have the same number of entries. For example,
            // "12,15" with rates "100,200" makes two rows, 12 with 100 and 15 with 200; a shorter
            // list throws, which ends in the mismatch toast.
            String[] secCode = strSecCode.split(",");

            // The switch decides whether rate, range and product-group values come from the range
            // selection or are sent as zero.
            if (supplierSwitch.isChecked()) {

                String[] frate = strFRate.split(",");
                String[] trate = strTRate.split(",");
                String[] rangeMode= strRangeMode.split(",");
                String[] grpcode = strGrpCode.split(",");
                String[] grpname = strGrpName.split(",");
                String[] pfrate = strPFRate.split(",");
                String[] ptrate = strPTRate .split(",");

                for (int i = 0; i < secCode.length; i++) {

                    JSONObject dataObject = new JSONObject();
                    dataObject.put("ISEXTRA", "Y");
                    dataObject.put("FAIRTIT", strFairLocation);
                    dataObject.put("SECCODE", secCode[i]);
                    dataObject.put("FRATE", frate[i]);
                    dataObject.put("TRATE", trate[i]);
                    dataObject.put("RNGMODE", rangeMode[i]);
                    dataObject.put("SUPCODE", strSupCode);
                    dataObject.put("SUPNAME", strSupName);
                    dataObject.put("SUPMOBI", strMobileNo);
                    // A new supplier sends the visiting-card path in the address field, while an
                    // existing one sends its stored address line.
                    if (isNew.isChecked())
                        dataObject.put("SUPADD1", strFileName);
                    else
                        dataObject.put("SUPADD1", strSupAddress);
                    dataObject.put("CTYCODE", strCtyCode);
                    dataObject.put("ISSUPNEW", ISNewSupplier);
                    dataObject.put("STLNUMB", strSTLNO);
                    dataObject.put("SELECTOR", strSelectorCode);
                    dataObject.put("GRPCODE", grpcode[i]);
                    dataObject.put("GRPNAME", grpname[i]);
                    dataObject.put("PFRATE", pfrate[i]);
                    dataObject.put("PTRATE", ptrate[i]);
                    dataObject.put("DUEDATE", "");
                    dataObject.put("DUESRNO", "");
                    dataObject.put("TRACK", strTrackName);
                    dataObject.put("FDUEDATE", "");
                    dataObject.put("TDUEDATE", "");
                    dataObject.put("SUPINSC", txtInstruction.getText().toString());
                    dataObject.put("IMGPATH", strImagePath);
                    dataObject.put("NOFDESG", edtNofDesign.getText().toString());
                    dataObject.put("DESQNTY", "0");
                    dataObject.put("NOFSETS", "0");
                    dataObject.put("SELQNTY", "0");
                    dataObject.put("SELVALU", "0");
                    dataObject.put("COPYSUP", "0");
                    dataObject.put("ISONESET ", "");
                    dataObject.put("DESSELETED ", "-");
                    dataObject.put("VISITDATE ", "");
                    dataObject.put("ADDUSER", USRCODE);
                    dataObject.put("SECLIST", strSecGrNo);
                    dataObject.put("NOFCLR", edtNofColor.getText().toString());
                    dataObject.put("NOFSIZE", edtNofSize.getText().toString());
                    dataObject.put("BULKDATE", strBulkDate);
                    dataObject.put("ADDDATE", strEntryDate);

                    josnArray.put(dataObject);
                }

            } else {

                // Without the supplier switch, only the section codes vary per row, and the
                // numeric zeros go in as numbers rather than strings.
                for (int i = 0; i < secCode.length; i++) {


                    JSONObject dataObject = new JSONObject();
                    dataObject.put("ISEXTRA", "Y");
                    dataObject.put("FAIRTIT", strFairLocation);
                    dataObject.put("SECCODE", secCode[i]);
                    dataObject.put("FRATE", 0);
                    dataObject.put("TRATE", 0);
                    dataObject.put("RNGMODE", "0");
                    dataObject.put("SUPCODE", strSupCode);
                    dataObject.put("SUPNAME", strSupName);
                    dataObject.put("SUPMOBI", strMobileNo);
                    if (isNew.isChecked())
                        dataObject.put("SUPADD1", strFileName);
                    else
                        dataObject.put("SUPADD1", strSupAddress);
                    dataObject.put("CTYCODE", strCtyCode);
                    dataObject.put("ISSUPNEW", ISNewSupplier);
                    dataObject.put("STLNUMB", strSTLNO);
                    dataObject.put("SELECTOR", strSelectorCode);
                    dataObject.put("GRPCODE", 0);
                    dataObject.put("GRPNAME", 0);
                    dataObject.put("PFRATE", 0);
                    dataObject.put("PTRATE", 0);
                    dataObject.put("DUEDATE", "");
                    dataObject.put("DUESRNO", "");
                    dataObject.put("TRACK", strTrackName);
                    dataObject.put("FDUEDATE", "");
                    dataObject.put("TDUEDATE", "");
                    dataObject.put("SUPINSC", txtInstruction.getText().toString());
                    dataObject.put("IMGPATH", strImagePath);
                    dataObject.put("NOFDESG", edtNofDesign.getText().toString());
                    dataObject.put("DESQNTY", "0");
                    dataObject.put("NOFSETS", "0");
                    dataObject.put("SELQNTY", "0");
                    dataObject.put("SELVALU", "0");
                    dataObject.put("COPYSUP", "0");
                    dataObject.put("ISONESET ", "");
                    dataObject.put("DESSELETED ", "-");
                    dataObject.put("VISITDATE ", "");
                    dataObject.put("ADDUSER", USRCODE);
                    dataObject.put("SECLIST", strSecGrNo);
                    dataObject.put("NOFCLR", edtNofColor.getText().toString());
                    dataObject.put("NOFSIZE", edtNofSize.getText().toString());
                    dataObject.put("BULKDATE", strBulkDate);
                    dataObject.put("ADDDATE", strEntryDate);
                    josnArray.put(dataObject);
                }

            }
            // An empty array is not posted; SubmitData reads josnArray as it stands when it runs.
            if (josnArray.length() > 0)
                new SubmitData().execute();

            Log.e("JSON VALUE", String.valueOf(josnArray));
        } catch (Exception err) {
            Log.e("JSON", String.valueOf(err));
            Toast.makeText(FairEntry.this, "Section details do not match. Please reselect section range", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The base call finishes this activity, and the menu is then started as a new screen.
        super.onBackPressed();
        startActivity(new Intent(FairEntry.this, NavigationMenu.class));
    }

    /*------------------- Date Selection using Inflated Views -------------------*/
    public void DueDataPicker(String code) {
        // Builds an inflated date picker in a dark dialog. Code "Y" writes the bulk date and "N"
        // the entry date, both as dd-MON-yyyy with an upper-case month.
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        @SuppressLint("InflateParams")
        final View alertLayout = inflater.inflate(R.layout.date_picker, null, false);
        final DatePicker dueDate = alertLayout.findViewById(R.id.date);

        // Bulk dates may only be today or later, and entry dates only today or earlier.
        if (code.equalsIgnoreCase("Y"))
            dueDate.setMinDate(System.currentTimeMillis());
        else
            dueDate.setMaxDate(System.currentTimeMillis());

        dueDate.setCalendarViewShown(false);

        AlertDialog.Builder alert = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        alert.setView(alertLayout);
        alert.setTitle("Select Due Date");
        alert.setCancelable(false);

        alert.setPositiveButton("OK", (dialog, which) -> {

            // getMonth is zero-based, so 1 is added before choosing the month name.
            int month = dueDate.getMonth() + 1;
            int day = dueDate.getDayOfMonth();
            int year = dueDate.getYear();

            String month_str = null;
            String day_str = Integer.toString(day);

            // Pads single-digit days, so the 3rd of month 3 in year 5 becomes "03-MAR-5".
            if (day_str.length() == 1)
                day_str = "0" + day_str;


            // Month names are fixed English upper-case abbreviations, independent of the device
            // locale used for the default entry date.
            switch (month) {
                case 1:
                    month_str = "JAN";
                    break;
                case 2:
                    month_str = "FEB";
                    break;
                case 3:
                    month_str = "MAR";
                    break;
                case 4:
                    month_str = "APR";
                    break;
                case 5:
                    month_str = "MAY";
                    break;
                case 6:
                    month_str = "JUN";
                    break;
                case 7:
                    month_str = "JUL";
                    break;
                case 8:
                    month_str = "AUG";
                    break;
                case 9:
                    month_str = "SEP";
                    break;
                case 10:
                    month_str = "OCT";
                    break;
                case 11:
                    month_str = "NOV";
                    break;
                case 12:
                    month_str = "DEC";
                    break;
            }


            // The text view is set first and the field is read back from it, so both hold the same
            // string.
            if (code.equalsIgnoreCase("Y")) {
                txtBulkDate.setText(day_str + "-" + month_str + "-" + year);
                strBulkDate = txtBulkDate.getText().toString();
            } else {
                txtEntryDate.setText(day_str + "-" + month_str + "-" + year);
                strEntryDate = txtEntryDate.getText().toString();
            }
            // Parses today's date and the chosen date with the dd-MMM-yyyy pattern; a
            // ParseException is only printed, and the dialog still closes.
            Calendar ci = Calendar.getInstance();
            SimpleDateFormat dt = new SimpleDateFormat("dd-MMM-yyyy");
            String todaysdate = dt.format(ci.getTime());
            try {
                dt.parse(todaysdate);
                dt.parse(day_str + "-" + month_str + "-" + year);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dialog.cancel();
        }).show();

    }

    /*-------------------------------------- API Call --------------------------------------------*/
    public class GetFairName extends AsyncTask<String, String, String> {
        /**
         * Loads fair names with TYPE "CTY" under a progress dialog, fills the fair spinner, and
         * then starts GeGroupDetail. The group cascade therefore always begins after this list is
         * shown.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = showProgressDialog(FairEntry.this, "Loading Fair location.");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Every loader posts a SOAP 1.1 request in .NET style to the same service with a
                // 300-second timeout, and expects the response to be one string holding JSON.
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "CTY");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_City :", response.toString());

                String res = response.toString();

                // The response must parse as a JSON array; anything else throws and takes the
                // error branch.
                JSONArray jObject = new JSONArray(res);
                fairModel.clear();
                for (int i = 0; i < jObject.length(); i++) {
                    JSONObject jsonObject = jObject.getJSONObject(i);
                    FairNameModel fairModel = new FairNameModel();

                    fairModel.setFAIRNAME(jsonObject.getString("FAIRNAME"));

                    FairEntry.this.fairModel.add(fairModel);

                }

                // An empty list ("[]") only shows a toast; the spinner still gets an adapter with
                // no items.
                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(FairEntry.this, "There is no Fair City Found. Please try again").show();
                    }
                    pDialog.dismiss();
                    fairAdapter = new ArrayAdapter<>(FairEntry.this, R.layout.spinner_item, fairModel);
                    fairAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    fairAdapter.notifyDataSetChanged();
                    spnFairName.setAdapter(fairAdapter);
                    // pDialog is a single shared field: each task that shows a progress dialog
                    // replaces it, and a dismiss closes whichever one it holds at that moment.
                    new GeGroupDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                });

            } catch (Exception e) {
                Log.e("Fair_GetDetails", String.valueOf(e.getMessage()));
                // isonline decides between a connection message and a general failure message.
                runOnUiThread(() -> {
                    if (!isonline(FairEntry.this))
                        runOnUiThread(() -> showToast(FairEntry.this, "Please Check your Internet Connection.").show());
                    else
                        runOnUiThread(() -> showToast(FairEntry.this, "Something went wrong.Please Try again.").show());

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
     * Loads track names with TYPE "E". The response is a JSON object whose MASTER array holds ID
     * and TRACK pairs.
     */
    public class GetTrackDet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "FAIR_GETNEWTRACK");
                request.addProperty("TYPE", "E");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/FAIR_GETNEWTRACK", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("FAIR_GETTRACK :", response.toString());

                String res = response.toString();
                // This service returns an object rather than a bare array, unlike the other
                // lookups.
                JSONObject mainObject = new JSONObject(res);
                JSONArray jObject = mainObject.getJSONArray("MASTER");

                trackModel.clear();
                for (int i = 0; i < jObject.length(); i++) {
                    TrackModel trackModel = new TrackModel();

                    JSONObject jsonObject = jObject.getJSONObject(i);

                    trackModel.setID((jsonObject.getString("ID")));
                    trackModel.setTrack((jsonObject.getString("TRACK")));

                    FairEntry.this.trackModel.add(trackModel);

                }

                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(FairEntry.this, "Tracking Detail Found. Please try again").show();
                    }
                    trackAdapter = new ArrayAdapter<>(FairEntry.this, R.layout.spinner_item, trackModel);
                    trackAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    trackAdapter.notifyDataSetChanged();
                    spnTrack.setAdapter(trackAdapter);
                });

            } catch (Exception e) {
                Log.e("FAIR_GETTRACK", String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!isonline(FairEntry.this))
                        runOnUiThread(() -> showToast(FairEntry.this, "Please Check your Internet Connection.").show());
                    else
                        runOnUiThread(() -> showToast(FairEntry.this, "Something went wrong.Please Try again.").show());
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
     * Loads selectors with TYPE "EMP", placing the logged-in user first so the spinner defaults to
     * them.
     */
    public class GetSelectorName extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "EMP");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_GroupHead :", response.toString());

                String res = response.toString();
                JSONArray jObject = new JSONArray(res);
                SelectorModel.clear();

                for (int i = 0; i < jObject.length(); i++) {
                    JSONObject jsonObject = jObject.getJSONObject(i);

                    // The user entry is added just before the first server row, so it only appears
                    // when the server returns at least one row.
                    if (i == 0) {
                        fairSelectorModel selModel = new fairSelectorModel();

                        // Derives the user's employee code from the login id by dropping a
                        // three-character suffix "888" or, otherwise, the last two characters. For
                        // example, "12345888" gives "12345" and "1234501" gives "12345". A login
                        // id of fewer than two characters would throw here.
                        String newCode = USRCODE.endsWith("888") ? USRCODE.substring(0, USRCODE.length() - 3) : USRCODE.substring(0, USRCODE.length() - 2);
                        selModel.setEMPCODE(newCode);
                        selModel.setEMPNAME(Name);
                        selModel.setEMPSRNO(ECNO);

                        SelectorModel.add(selModel);
                    }

                    fairSelectorModel selModel = new fairSelectorModel();
                    selModel.setEMPCODE(jsonObject.getString("EMPCODE"));
                    selModel.setEMPNAME(jsonObject.getString("EMPNAME"));
                    selModel.setEMPSRNO(jsonObject.getString("EMPSRNO"));

                    FairEntry.this.SelectorModel.add(selModel);

                }

                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(FairEntry.this, "There is no Employee details Found. Please try again").show();
                    }

                    SelectorAdapter = new ArrayAdapter<>(FairEntry.this, R.layout.spinner_item, SelectorModel);
                    SelectorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SelectorAdapter.notifyDataSetChanged();
                    spnSelector.setAdapter(SelectorAdapter);
                });

            } catch (Exception e) {
                Log.e("Selector Name", String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!isonline(FairEntry.this))
                        runOnUiThread(() -> showToast(FairEntry.this, "Please Check your Internet Connection.").show());
                    else
                        runOnUiThread(() -> showToast(FairEntry.this, "Something went wrong.Please Try again.").show());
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
     * Loads supplier cities with TYPE "SUPCITY" into the city spinner, which is used for new
     * suppliers.
     */
    public class GetSupplierCity extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "SUPCITY");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Supplier_City :", response.toString());

                String res = response.toString();
                JSONArray jObject = new JSONArray(res);
                newCtyModel.clear();

                for (int i = 0; i < jObject.length(); i++) {
                    FairCityModel newCtyModel = new FairCityModel();
                    JSONObject jsonObject = jObject.getJSONObject(i);

                    newCtyModel.setCtyname(jsonObject.getString("CTYNAME"));
                    newCtyModel.setCtycode(jsonObject.getString("CTYCODE"));

                    FairEntry.this.newCtyModel.add(newCtyModel);

                }

                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(FairEntry.this, "There is no Supplier City details Found. Please try again").show();
                    }
                    newcityAdapter = new ArrayAdapter<>(FairEntry.this, R.layout.spinner_item, newCtyModel);
                    newcityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    newcityAdapter.notifyDataSetChanged();
                    spnCity.setAdapter(newcityAdapter);

                });

            } catch (Exception e) {
                Log.e("Supplier_City", String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!isonline(FairEntry.this))
                        runOnUiThread(() -> showToast(FairEntry.this, "Please Check your Internet Connection.").show());
                    else
                        runOnUiThread(() -> showToast(FairEntry.this, "Something went wrong.Please Try again.").show());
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
     * Uploads the visiting card over FTP as STR_FolderName.jpg into /FAIR_ADD_DET/ on port 21.
     */
    public class imgUpload extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Login and directory results are not checked; a failure shows up as a false storeFile
            // or an exception.
            final FTPClient ftp = new FTPClient();
            final File image = new File(IMAGEPATH);
            InputStream fileInputStream = null;
            String strPath;

            try {
                ftp.connect(ftpurl, 21);
                ftp.login(ftpUser, ftpPass);
                ftp.changeWorkingDirectory("/FAIR_ADD_DET/");

                if (!IMAGEPATH.equalsIgnoreCase("NONE")) {

                    // The remote name is built from STR_FolderName, so GetImageName must have run
                    // first.
                    strPath = STR_FolderName+ ".jpg";
                    fileInputStream = new FileInputStream(image);

                    ftp.setFileType(FTP.BINARY_FILE_TYPE);
                    // Binary type keeps the JPEG bytes unaltered.
                    boolean result = ftp.storeFile(strPath, fileInputStream);
                    if (result) {
                        isimagecompleted = true;
                    } else {
                        runOnUiThread(() -> {
                            isimagecompleted = false;
                            Toast.makeText(FairEntry.this.getApplicationContext(), "Check For Invalid Entry", Toast.LENGTH_SHORT).show();
                        });
                    }

                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Log.i("sddf", String.valueOf(e.getMessage()));
                    showToast(FairEntry.this, getString(R.string.string_UnderMaintainence)).show();
                });
            } finally {
                // Closes the stream and disconnects on every path; close errors are ignored.
                try {
                    if (fileInputStream != null)
                        fileInputStream.close();
                    if (ftp.isConnected())
                        ftp.disconnect();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Resets the flag so a later upload starts from false.
            if (isimagecompleted) {
                strFileName = "/FAIR_ADD_DET/" + STR_FolderName + ".jpg";
                isimagecompleted = false;
            }
        }
    }

    /**
     * Uploads each file in files to FAIR_QUOTATION/STR_FolderName/ over FTP, opening a fresh
     * connection for each file.
     */
    public class ImageUpload extends AsyncTask<String, String, String> {
        /**
         * Sized from files when the task is constructed, which is why validation fills files
         * before creating the task.
         */
        private Boolean[] issuccess = new Boolean[files.length];

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                issuccess[0] = false;
                for (int i = 0; i < files.length; i++) {
                    FTPClient ftpClient;
                    // Each connection times out after 30 seconds and uses passive mode, which
                    // connects through typical client-side firewalls and NAT.
                    ftpClient = new FTPClient();
                    ftpClient.setConnectTimeout(30000);
                    ftpClient.connect("ftp.fairapp.example", 21);
                    ftpClient.login("FTP_USER_PLACEHOLDER", "FTP_PASSWORD_PLACEHOLDER");
                    ftpClient.enterLocalPassiveMode();
                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

                    Boolean isDirCreted, dirExists = true;

                    // The path is relative to the login directory. If changing into it fails, the
                    // folder is created and entered once more before storing.
                    dirExists = ftpClient.changeWorkingDirectory("FAIR_QUOTATION/" + STR_FolderName + "/");

                    if (dirExists) {
                        System.out.println("Directory CHANGED");
                        isDirCreted = true;
                    } else {
                        System.out.println("Directory Doesn't Exists");
                        boolean dirCreated = ftpClient.makeDirectory("FAIR_QUOTATION/" + STR_FolderName + "/");
                        if (dirCreated) {
                            System.out.println("Directory Created");
                            boolean dirCreatedd = ftpClient.changeWorkingDirectory("FAIR_QUOTATION/" + STR_FolderName + "/");
                            if (dirCreatedd) {
                                System.out.println("Directory CHANGED");
                                isDirCreted = true;
                            } else {
                                isDirCreted = false;
                            }
                        } else {
                            isDirCreted = false;
                        }
                    }

                    if (isDirCreted) {

                        ftpClient.changeWorkingDirectory("FAIR_QUOTATION/" + STR_FolderName + "/");
                        // Each file is stored under its own local name, so two selected files with
                        // the same name overwrite each other remotely.
                        InputStream inputStream = new FileInputStream(files[i].getPath());
                        try {
                            Log.i("CD :", ftpClient.printWorkingDirectory() + " || " + files[i].getName() + " || " + inputStream);
                            // storeFile returns false rather than throwing when the server refuses
                            // the file.
                            issuccess[i] = ftpClient.storeFile(files[i].getName(), inputStream);

                            runOnUiThread(() -> {
                            });
                        } finally {
                            inputStream.close();
                            ftpClient.disconnect();
                        }
                    } else {
                        ftpClient.disconnect();
                        runOnUiThread(() ->showToast(FairEntry.this, "Under Maintenance Please Try Again Later").show());
                    }
                }

                // Checks whether any stored result is false; the UI action for that case is empty.
                if (Arrays.asList(issuccess).contains(false)) {
                    runOnUiThread(() -> {
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Log.i("FTP", String.valueOf(e.getMessage())));
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Posts the JSON rows with the auth key to FAIR_SUBMIT_VISIT_NEW and shows the outcome in a
     * MaterialDialog.
     */
    public class SubmitData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = showProgressDialog(FairEntry.this, "Saving Data..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "FAIR_SUBMIT_VISIT_NEW");
                request.addProperty("JDATA", josnArray.toString());
                request.addProperty("AUTHKEY", AUTH_KEY);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/FAIR_SUBMIT_VISIT_NEW", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("FAIR_SUBMIT :", response.toString());

                String res = response.toString();
                // The response object must contain Success, Msg, Name and Code; a missing key
                // throws and takes the error branch.
                JSONObject obj = new JSONObject(res);
                int success = obj.getInt("Success");
                String ERR = obj.getString("Msg");
                String REFNO = obj.getString("Name");
                obj.getString("Code");

                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + ERR);

                // Only Success equal to 1 counts as saved, and Name is shown as the reference
                // number.
                if (success == 1) {

                    runOnUiThread(() -> {
                        new MaterialDialog.Builder(FairEntry.this)
                                .title("Message")
                                .content("Selection Submitted Successfully\n\t Ref No : "+REFNO)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    // Starts a fresh FairEntry so the next entry begins with empty
                                    // fields.
                                    startActivity(new Intent(FairEntry.this, FairEntry.class));
                                    dialog.cancel();
                                })
                                .show();
                    });
                } else {
                    runOnUiThread(() -> {
                        new MaterialDialog.Builder(FairEntry.this)
                                .title("Message")
                                .content("Selection entry Failed Please try Again")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel()).show();
                    });
                }
                pDialog.dismiss();

            } catch (Exception e) {
                Log.e("SUBMIT", e.toString());
                // After a failure, a connection check picks the message; only the offline
                // message's OK restarts the screen.
                if (!isonline(FairEntry.this)) {
                    runOnUiThread(() -> {
                        new MaterialDialog.Builder(FairEntry.this)
                                .title("Message")
                                .content("Please Check your Internet connection")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    startActivity(new Intent(FairEntry.this, FairEntry.class));
                                    dialog.cancel();
                                }).show();
                    });
                } else {
                    runOnUiThread(() -> {
                        new MaterialDialog.Builder(FairEntry.this)
                                .title("Design Uploading")
                                .content("Error : Under Maintenance Please Try Again Later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK").canceledOnTouchOutside(false)
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show();
                    });
                }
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
     * Searches suppliers by text and type, filling AutoModel and the search dialog's list.
     */
    public class GetSupAutoView extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "FAIR_GETSUPPLIER");
                // strSupplierDet and strInputType are set by the search click just before this
                // task starts.
                request.addProperty("CODE", strSupplierDet);
                request.addProperty("TYPE", strInputType);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/FAIR_GETSUPPLIER", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_GroupHead :", response.toString());

                String res = response.toString();

                JSONArray jObject = new JSONArray(res);
                // The list is cleared first, so an empty result leaves no stale rows in AutoModel,
                // though the adapter already shown is kept.
                AutoModel.clear();
                for (int i = 0; i < jObject.length(); i++) {
                    AutoSupModel AutoModel = new AutoSupModel();

                    JSONObject jsonObject = jObject.getJSONObject(i);

                    AutoModel.setSupCode(jsonObject.getString("SUPCODE"));
                    AutoModel.setSupName(jsonObject.getString("SUPNAME"));
                    AutoModel.setCtyName(jsonObject.getString("CTYNAME"));
                    AutoModel.setCtyCode(jsonObject.getString("CTYCODE"));
                    AutoModel.setSUPADD1(jsonObject.getString("SUPADD1"));
                    AutoModel.setSUPMOBI(jsonObject.getString("SUPMOBI"));

                    FairEntry.this.AutoModel.add(AutoModel);

                }

                // An empty result leaves the list as it was.
                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        return;
                    }
                    if (!res.equalsIgnoreCase("[]")) {
                        adapter = new CustomSupplierAdapter(FairEntry.this, R.layout.activity_fairsummary, AutoModel);
                        recyclerView.setAdapter(adapter);
                    }


                });
                pDialog.dismiss();
            } catch (Exception ef) {
                Log.e("Fair_Supplier", String.valueOf(ef.getMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Posts supplier code, coordinates as strings, address and user to SUPPLIER_LOCATION_SUBMIT.
     */
    private class Submitapicall extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = showProgressDialog(FairEntry.this, "Saving Data Please Wait...");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/",   "SUPPLIER_LOCATION_SUBMIT");
                // strSupCode comes from the search pick that made the location layout visible.
                request.addProperty("supcode", strSupCode);
                request.addProperty("lat", String.valueOf(latitude));
                request.addProperty("lon", String.valueOf(longitude));
                request.addProperty("address", address);
                request.addProperty("adduser", USRCODE);

                Log.e("location", "the tyed  soap adress is--" + address);
                Log.e("location", "the tyed  soap USRCODE is--" + USRCODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/FairService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/SUPPLIER_LOCATION_SUBMIT", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("FAIR_SUBMIT :", response.toString());

                String res = response.toString();
                JSONObject obj = new JSONObject(res);
                // The result is read from Code, not Success; 0 means the update failed.
                int success = obj.getInt("Code");

                if (success == 0) {
                    runOnUiThread(() -> Toast.makeText(FairEntry.this, "Location update failed, Please try again", Toast.LENGTH_SHORT).show());
                }
                // Closes the address dialog after any parsed response, success or not.
                dialog.dismiss();

            } catch (Exception error) {
                error.printStackTrace();
                Log.e("TAG", "THE ERROR IS " + error.toString());
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed here too, so the progress dialog closes whether or not the request threw.
            pDialog.dismiss();
        }
    }


    /**
     * Fetches ENTYEAR and ENTNUMB with TYPE "IMGNAME" to name the upload folder, then opens the
     * chooser or the camera.
     */
    public class GetImageName extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = showProgressDialog(FairEntry.this, "Loading Images.. ");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "IMGNAME");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_City :", response.toString());

                String res = response.toString();

                JSONArray jObject = new JSONArray(res);

                // If several rows come back, the last one wins.
                for (int i = 0; i < jObject.length(); i++) {
                    JSONObject jsonObject = jObject.getJSONObject(i);

                    Entyear = jsonObject.getString("ENTYEAR");
                    EntNumb = jsonObject.getString("ENTNUMB");
                }
                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(FairEntry.this, "There is no Tracking details Found. Please try again").show();
                        return;
                    }

                    // Drops any decimal part of the entry number: ENTYEAR "7" with ENTNUMB "153.0"
                    // gives "7_153", and "153" stays "153".
                    int dot = EntNumb.indexOf('.');
                    STR_FolderName = Entyear+"_"+(dot < 0 ? EntNumb : EntNumb.substring(0, dot));
                    // isQutaion set by the quotation button leads to the chooser; the
                    // visiting-card button goes straight to the camera.
                    if(isQutaion)
                        showImagePopUp();
                    else
                        openCamera();

                });
                pDialog.dismiss();
            } catch (Exception ef) {
                Log.e("imgname", String.valueOf(ef.getMessage()));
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
     * Loads product groups for the chosen section codes with TYPE "GRPPRD", and starts
     * GetSectionRange once at least one group is ticked.
     */
    public class getGroupProduct extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = showProgressDialog(FairEntry.this, "Loading Section Details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "GRPPRD");
                // strSecCode holds the section list's comma-joined codes at this point, before the
                // range list overwrites it.
                request.addProperty("GROUP", strSecCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_GetSectionDetail :", response.toString());

                String res = response.toString();
                JSONArray jObject = new JSONArray(res);
                fairPrdModel.clear();

                for (int i = 0; i < jObject.length(); i++) {
                    FairPrdGroup fairPrdModel = new FairPrdGroup();
                    JSONObject jsonObject = jObject.getJSONObject(i);

                    fairPrdModel.setGRPCODE(jsonObject.getString("GRPCODE"));
                    fairPrdModel.setGRPNAME(jsonObject.getString("GRPNAME"));

                    FairEntry.this.fairPrdModel.add(fairPrdModel);
                }

                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(FairEntry.this, "There is no Section details Found. Please try again").show();
                    }
                    fairPrdAdapter = new ArrayAdapter<>(FairEntry.this, R.layout.custom_item, fairPrdModel);
                    fairPrdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    fairPrdAdapter.notifyDataSetChanged();
                    spnPrdGrp.setAdapter(fairPrdAdapter);
                    pDialog.dismiss();

                    // The listener gets one flag per list item in adapter order, so index i maps
                    // to adapter item i.
                    spnPrdGrp.setListAdapter(fairPrdAdapter).setListener(selected -> {
                        try {
                            prdGrpcode = "";

                            // Builds a comma list without a leading comma; ticking items 0 and 2
                            // with codes A and C gives "A,C".
                            for (int i = 0; i < selected.length; i++) {
                                if (selected[i]) {
                                    if (TextUtils.isEmpty(prdGrpcode)) {
                                        prdGrpcode = fairPrdAdapter.getItem(i).getGRPCODE();
                                    } else
                                        prdGrpcode += "," + fairPrdAdapter.getItem(i).getGRPCODE();
                                }
                            }

                            if (!TextUtils.isEmpty(prdGrpcode)) {
                                new GetSectionRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            Log.e("Group Spinner", prdGrpcode);
                        } catch (Exception e) {
                            Log.e("Group Spinner", String.valueOf(e.getMessage()));
                        }
                    }).setSpinnerItemLayout(R.layout.custom_spinner_item)
                            .setAllCheckedText("All types")
                            .setAllUncheckedText("Choose section")
                            .setSelectAll(false).setTitle("Choose selction").setMaxSelectedItems(10);

                });

            } catch (Exception e) {
                Log.e("Fair_GetDetails", String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!isonline(FairEntry.this))
                        runOnUiThread(() -> showToast(FairEntry.this, "Please Check your Internet Connection.").show());
                    else
                        runOnUiThread(() -> showToast(FairEntry.this, "Something went wrong.Please Try again.").show());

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
     * Loads section ranges for the chosen product groups with TYPE "SECRANGE", and lets up to 10
     * be ticked.
     */
    public class GetSectionRange extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = showProgressDialog(FairEntry.this, "Loading Section Details");
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "SECRANGE");
                // prdGrpcode is the comma list built by the product-group listener.
                request.addProperty("GROUP", prdGrpcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_GetSectionDetail :", response.toString());

                String res = response.toString();
                JSONArray jObject = new JSONArray(res);
                fairSecRange.clear();

                for (int i = 0; i < jObject.length(); i++) {
                    FairSectionRange fairRangeSectionAdapter = new FairSectionRange();
                    JSONObject jsonObject = jObject.getJSONObject(i);

                    fairRangeSectionAdapter.setSECCODE(jsonObject.getString("SECCODE"));
                    fairRangeSectionAdapter.setFRATE(jsonObject.getString("FRATE"));
                    fairRangeSectionAdapter.setTRATE(jsonObject.getString("TRATE"));
                    fairRangeSectionAdapter.setRANGEMODE(jsonObject.getString("RANGEMODE"));
                    fairRangeSectionAdapter.setRANSRNO(jsonObject.getString("RANSRNO"));
                    fairRangeSectionAdapter.setSECNAME(jsonObject.getString("SECNAME"));
                    fairRangeSectionAdapter.setGRPCODE(jsonObject.getString("GRPCODE"));
                    fairRangeSectionAdapter.setGRPNAME(jsonObject.getString("GRPNAME"));
                    fairRangeSectionAdapter.setPFRATE(jsonObject.getString("PFRATE"));
                    fairRangeSectionAdapter.setPTRATE(jsonObject.getString("PTRATE"));

                    FairEntry.this.fairSecRange.add(fairRangeSectionAdapter);

                }

                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(FairEntry.this, "There is no Section details Found. Please try again").show();
                    }
                    fairSecRangeAdapter = new ArrayAdapter<>(FairEntry.this, R.layout.custom_item, fairSecRange);
                    fairSecRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    fairSecRangeAdapter.notifyDataSetChanged();
                    spnSecRange.setAdapter(fairSecRangeAdapter);
                    pDialog.dismiss();
                    // Rebuilds eight comma lists from the same ticked items, so position i in each
                    // list belongs to the same range. Values must not contain commas, or
                    // createJSON's split loses that alignment.
                    spnSecRange.setListAdapter(fairSecRangeAdapter).setListener(selected -> {
                        try {
                            // All lists are reset first, so unticking everything leaves them empty
                            // rather than at their "0" defaults.
                            strSecCode = "";
                            strFRate = "";
                            strTRate = "";
                            strRangeMode = "";
                            strGrpCode = "";
                            strGrpName = "";
                            strPFRate = "";
                            strPTRate = "";
                            for (int i = 0; i < selected.length; i++) {

                                if (selected[i]) {
                                    if (TextUtils.isEmpty(strSecCode)) {
                                        strSecCode = fairSecRangeAdapter.getItem(i).getSECCODE();
                                        strFRate = fairSecRangeAdapter.getItem(i).getFRATE();
                                        strTRate = fairSecRangeAdapter.getItem(i).getTRATE();
                                        strRangeMode = fairSecRangeAdapter.getItem(i).getRANGEMODE();
                                        strGrpCode = fairSecRangeAdapter.getItem(i).getGRPCODE();
                                        strGrpName = fairSecRangeAdapter.getItem(i).getGRPNAME();
                                        strPFRate = fairSecRangeAdapter.getItem(i).getPFRATE();
                                        strPTRate = fairSecRangeAdapter.getItem(i).getPTRATE();
                                    } else {
                                        strSecCode += "," + fairSecRangeAdapter.getItem(i).getSECCODE();
                                        strFRate += "," + fairSecRangeAdapter.getItem(i).getFRATE();
                                        strTRate += "," + fairSecRangeAdapter.getItem(i).getTRATE();
                                        strRangeMode += "," + fairSecRangeAdapter.getItem(i).getRANGEMODE();
                                        strGrpCode += "," + fairSecRangeAdapter.getItem(i).getGRPCODE();
                                        strGrpName += "," + fairSecRangeAdapter.getItem(i).getGRPNAME();
                                        strPFRate += "," + fairSecRangeAdapter.getItem(i).getPFRATE();
                                        strPTRate += "," + fairSecRangeAdapter.getItem(i).getPTRATE();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            Log.e("Group Spinner", String.valueOf(e.getMessage()));
                        }
                    }).setSpinnerItemLayout(R.layout.custom_spinner_item)
                            .setAllCheckedText("All types")
                            .setAllUncheckedText("Choose section")
                            .setSelectAll(false).setTitle("Choose selection").setMaxSelectedItems(10);

                });

            } catch (Exception e) {
                Log.e("Fair_GetDetails", String.valueOf(e.getMessage()));
                runOnUiThread(()
                        -> {
                    if (!isonline(FairEntry.this))
                        runOnUiThread(() -> showToast(FairEntry.this, "Please Check your Internet Connection.").show());
                    else
                        runOnUiThread(() -> showToast(FairEntry.this, "Something went wrong.Please Try again.").show());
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
     * Loads sections for the chosen section groups with TYPE "SEC" and starts getGroupProduct when
     * any are ticked.
     */
    public class GetSectionDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = showProgressDialog(FairEntry.this, "Loading Section Details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "SEC");
                // strSecGrNo is also sent in each row as SECLIST.
                request.addProperty("GROUP", strSecGrNo);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_GetSectionDetail :", response.toString());

                String res = response.toString();
                JSONArray jObject = new JSONArray(res);
                fairSectionModel.clear();

                for (int i = 0; i < jObject.length(); i++) {
                    FairSectionModel sectionModel = new FairSectionModel();
                    JSONObject jsonObject = jObject.getJSONObject(i);

                    sectionModel.setSECCODE(jsonObject.getString("SECCODE"));
                    sectionModel.setSECNAME(jsonObject.getString("SECNAME"));

                    FairEntry.this.fairSectionModel.add(sectionModel);

                }

                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(FairEntry.this, "There is no Section details Found. Please try again").show();
                    }
                    fairSectionAdapter = new ArrayAdapter<>(FairEntry.this, R.layout.custom_item, fairSectionModel);
                    fairSectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    fairSectionAdapter.notifyDataSetChanged();
                    spnSection.setAdapter(fairSectionAdapter);
                    pDialog.dismiss();
                    // Picking sections replaces strSecCode, which a later range pick overwrites
                    // again.
                    spnSection.setListAdapter(fairSectionAdapter).setListener(selected -> {
                        try {
                            strSecCode = "";
                            for (int i = 0; i < selected.length; i++) {

                                if (selected[i]) {
                                    if (TextUtils.isEmpty(strSecCode)) {
                                        strSecCode = fairSectionAdapter.getItem(i).getSECCODE();
                                    } else
                                        strSecCode += "," + fairSectionAdapter.getItem(i).getSECCODE();
                                }
                            }


                            // Runs on the serial executor, unlike the initial loads.
                            if (!TextUtils.isEmpty(strSecCode)) {
                                new getGroupProduct().execute();
                            }
                            Log.e("Group Spinner", strSecCode);
                        } catch (Exception e) {
                            Log.e("Group Spinner", String.valueOf(e.getMessage()));
                        }
                    }).setSpinnerItemLayout(R.layout.custom_spinner_item)
                            .setAllCheckedText("All types")
                            .setAllUncheckedText("Choose section")
                            .setSelectAll(false).setTitle("Choose selction").setMaxSelectedItems(10);

                });

            } catch (Exception e) {
                Log.e("Fair_GetDetails", String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!isonline(FairEntry.this))
                        runOnUiThread(() -> showToast(FairEntry.this, "Please Check your Internet Connection.").show());
                    else
                        runOnUiThread(() -> showToast(FairEntry.this, "Something went wrong.Please Try again.").show());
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
     * Loads section groups with TYPE "GRP" after the fair list, and feeds the start of the
     * multi-select cascade.
     */
    public class GeGroupDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = showProgressDialog(FairEntry.this, "Loading Section Group Details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "GRP");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.fairapp.example/Fairservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_GroupSection :", response.toString());

                String res = response.toString();
                JSONArray jObject = new JSONArray(res);
                fairGroupModel.clear();

                for (int i = 0; i < jObject.length(); i++) {
                    FairGroupModel groupModel = new FairGroupModel();
                    JSONObject jsonObject = jObject.getJSONObject(i);

                    groupModel.setGRPSRNO(jsonObject.getString("GRPSRNO"));
                    groupModel.setGRPNAME(jsonObject.getString("GRPNAME"));
                    groupModel.setSECGRNO(jsonObject.getString("SECGRNO"));

                    FairEntry.this.fairGroupModel.add(groupModel);

                }

                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(FairEntry.this, "There is no Group section details Found. Please try again").show();
                    }
                    groupAdapter = new ArrayAdapter<>(FairEntry.this, R.layout.custom_item, fairGroupModel);
                    groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    groupAdapter.notifyDataSetChanged();
                    spnSecGroup.setAdapter(groupAdapter);
                    pDialog.dismiss();
                    // Collects SECGRNO values of the ticked groups into strSecGrNo.
                    spnSecGroup.setListAdapter(groupAdapter).setListener(selected -> {
                        try {
                            strSecGrNo = "";

                            for (int i = 0; i < selected.length; i++) {
                                if (selected[i]) {
                                    if (TextUtils.isEmpty(strSecGrNo)) {
                                        strSecGrNo = groupAdapter.getItem(i).getSECGRNO();
                                    } else
                                        strSecGrNo += "," + groupAdapter.getItem(i).getSECGRNO();
                                }
                            }
                            // Runs on every change, even when nothing is ticked, in which case it
                            // sends an empty group list.
                            new GetSectionDetail().execute();
                            Log.e("Group Spinner", strSecGrNo);
                        } catch (Exception e) {
                            Log.e("Group Spinner", String.valueOf(e.getMessage()));
                        }
                    }).setSpinnerItemLayout(R.layout.custom_spinner_item)
                            .setAllCheckedText("All types")
                            .setAllUncheckedText("Choose Group")
                            .setSelectAll(false).setTitle("Custom Types Selector").setMaxSelectedItems(10);

                });

            } catch (Exception e) {
                Log.e("Fair_GetDetails", String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!isonline(FairEntry.this))
                        runOnUiThread(() -> showToast(FairEntry.this, "Please Check your Internet Connection.").show());
                    else
                        runOnUiThread(() -> showToast(FairEntry.this, "Something went wrong.Please Try again.").show());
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
}
