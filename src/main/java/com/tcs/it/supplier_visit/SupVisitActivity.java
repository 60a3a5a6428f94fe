/*
 * Runs a supplier visit entry form. Suppliers and lookup lists come from a SOAP web service, and
 * the user records date, in and out times, samples, grade, remarks, an accept or reject choice and
 * a photo. Listeners copy widget choices into instance fields, and the AsyncTask inner classes
 * read those fields on background threads, so those fields are the state they share. Picking a
 * supplier starts the chain supplierDET, SECTION_LOAD, SECTION_LOAD_NEW, PURHEAD, PUR_MANAGER,
 * each started from the previous one's onPostExecute. Saving runs Validation, which writes a JPEG,
 * then imageUpload sends it over FTP and hands off to STR_VSTENTRY, which posts the visit.
 */
package com.tcs.it.supplier_visit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.google.android.material.snackbar.Snackbar;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.adapter.SpinnerAdapter;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
 * Form state lives only in instance fields. Of those, only fileUri is put into the saved-instance
 * bundle, so every other field starts over when the activity is recreated.
 */
public class SupVisitActivity extends AppCompatActivity {

    /**
     * Used only by imageUpload, to show an error dialog when the FTP transfer throws.
     */
    private Helper helper = new Helper();


    /**
     * Supplier_Name, Supplier_Code, City_Name and the three address boxes are read-only for an
     * existing supplier, where supplierDET fills them. They become editable when the new-supplier
     * checkbox is ticked.
     */
    private EditText Supplier_Name, Supplier_Code, Address_1, Address_2, Address_3, City_Name, Item_Details,
            NOSAMPLE, SELECTEDSAM, DISCOUNT;
    private BootstrapEditText EDT_REMARKS;
    /**
     * Each of these spinners has a listener that copies the id of the chosen item into a String
     * field, which the save handler and the tasks read later.
     */
    private SearchableSpinner City_Name_spin, PurHead_Spinner, Section_Name, Supplier_spinner, Pur_Manager_SPIN, Section_newName;
    private Spinner Grade_spinner;
    private TextView EDIT_DATE, EDIT_INTIME, EDIT_OUTTIME;

    private Button BTN_UPLOAD, BTN_CAPTURE, BTN_SAVE;
    private CheckBox NEWSUP_cb;
    private ImageView IMG_PREVIEW;

    /**
     * These rows are switched between GONE and VISIBLE by the new-supplier checkbox and by the
     * head/manager switch, so only the inputs that apply to the current mode can be seen.
     */
    private TableRow New_City, Exist_City, SupCode_Tab,SECTIONNEW,SECTIONOLD,Manager_table, Head_Table;

    private LinearLayout SupplierLayout;
    /**
     * When checked, the purchase-head spinner is shown and used. When unchecked, the
     * purchase-manager spinner is used; see PurchaseHead and EMPCODE.
     */
    private Switch Pur_Head_Manager;

    /**
     * Tapping either button sets ACKNOWLEGE and hides both buttons, so once a choice is made it
     * cannot be changed on this screen.
     */
    private BootstrapButton BTN_ACCEPT, BTN_REJECT;

    /**
     * Holds "H" or "M" and is written only by the switch listener. That listener fires only on a
     * change, so EMPCODE stays null until the switch is toggled at least once.
     */
    private String EMPCODE;

    /**
     * Set from the purchase-head spinner, and copied into PHDCODE when PurchaseHead is true.
     */
    private String phdcode_S;
    /**
     * The selected supplier's id, sent as SUPCODE by supplierDET, SECTION_LOAD and STR_VSTENTRY.
     * The save handler overwrites it with "0" for a new supplier.
     */
    private String supcode_i;
    /**
     * Section picked from the supplier-specific list. It is used for an existing supplier and in
     * the image file name.
     */
    private String seccode_i;
    /**
     * Section picked from the full section list, used as SECCODE_S for a new supplier.
     */
    private String seccodenew_i;
    /**
     * Read from the "supcode" preference. It is sent as EMPSRNO to the section loads and as
     * VST_EMPSRNO on submit.
     */
    private String EMPSRNO_S;
    /**
     * City code picked in the new-supplier city spinner.
     */
    private String CITY_S_SPIN;

    /**
     * Filled by supplierDET from the detail response. Only the last array element survives, and
     * only ctycode is used beyond display.
     */
    private String supcode;
    private String suppname;
    private String supadd1;
    private String supadd2;
    private String supadd3;
    private String supmobi;
    private String supmail;
    private String ctyname;
    private String ctycode;

    /**
     * Last item picked in each spinner. These are kept only so their ids or names can be read
     * back.
     */
    private SupplierVisitAdapter selectedSupplier;
    private SpinnerAdapter selectedGrade;
    private SpinnerAdapter selectedNewSection;
    private SpinnerAdapter selectedCity;
    private SpinnerAdapter selectedHead;
    private SpinnerAdapter selectedSection;
    private SpinnerAdapter selectedManager;

    /**
     * USERCODE_S is the "loginid" preference, used in the image file name and sent as ADDUSER.
     * ACKNOWLEGE stays null until accept or reject is tapped, and save refuses to continue while
     * it is null.
     */
    private String USERCODE_S, ACKNOWLEGE;
    private String MANAGERCODE_S;
    /**
     * Snapshots taken from the widgets in the save handler. They are taken there so the background
     * tasks read fixed values rather than touching views off the UI thread.
     */
    private String SUPNAME_S, VSTDATE, INTIME, SECCODE_S,
            SUPCODE_S, CITY_S, ITEMDETAILS_S, INTIME_S,
            OUTTIME_S, NOSAMPLE_S, SELECTSAMPLE_S, DISCOUNT_S,
            GRADE_S, REMARKS_S, PHDCODE, STR_SAMPHOT, ADD1_S, ADD2_S, ADD3_S, Grade_temp, OUTTIME;

    /**
     * Camera request code. The gallery uses the literal 1 via openGallery(1), and onActivityResult
     * tells the two apart by these codes.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * The only type getOutputMediaFile accepts; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 90;
    /**
     * Static so the static getOutputMediaFile can read it. It is set only once storage permission
     * is known to be granted, and while it is null captureImage refuses to open the camera.
     */
    private static String storage;

    /**
     * Connection settings handed to FTPClient in imageUpload.
     */
    private String ftp = "203.0.113.22", ftpUser = "ftpuser", ftpPass = "FTP_PASSWORD";

    /**
     * selectedPath1 starts as "NONE". getPath also returns "none" when it cannot resolve a path,
     * and imageUpload skips the transfer when the path equals "none" ignoring case. OutTime keeps
     * the formatted out time.
     */
    String selectedPath1 = "NONE", OutTime;

    /**
     * Shared by every task. Each task's onPreExecute replaces it with a new dialog and its
     * onPostExecute closes whatever the field then points to, so within the sequential chain each
     * task closes its own dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Set true on the background thread when storeFile succeeds. onPostExecute reads it and resets
     * it to false.
     */
    private Boolean isimagecompleted = false;
    /**
     * The upload dialog, captured in its show listener so the progress thread and onPostExecute
     * can reach it.
     */
    private MaterialDialog mdialog;
    /**
     * The thread that animates the upload progress bar. startThread interrupts the previous one
     * before replacing it.
     */
    private Thread mThread;

    /**
     * Backs the supplier spinner. It is cleared before every reload so SupplerCall's appends do
     * not duplicate entries.
     */
    List<SupplierVisitAdapter> supplier = new ArrayList<SupplierVisitAdapter>();
    ArrayAdapter<SupplierVisitAdapter> supplierAdapter;


    /**
     * Filled once in onCreate from GradeString.
     */
    List<SpinnerAdapter> gradeL = new ArrayList<SpinnerAdapter>();
    ArrayAdapter<SpinnerAdapter> GradeAdapter;

    /**
     * Cleared by the supplier listener before the chain runs, then appended to by SECTION_LOAD.
     */
    List<SpinnerAdapter> SectionL = new ArrayList<SpinnerAdapter>();
    ArrayAdapter<SpinnerAdapter> SectionAdapter;

    /**
     * Cleared by the supplier listener and refilled by SECTION_LOAD_NEW. The checkbox does not
     * clear it, so new-supplier mode uses whatever the last supplier selection loaded.
     */
    List<SpinnerAdapter> SectionNewL = new ArrayList<SpinnerAdapter>();
    ArrayAdapter<SpinnerAdapter> SectionNewAdapter;

    /**
     * Filled by CITY_LOAD when the checkbox is ticked, and cleared when it is unticked.
     */
    List<SpinnerAdapter> CityL = new ArrayList<SpinnerAdapter>();
    ArrayAdapter<SpinnerAdapter> CityAdapter;

    /**
     * Cleared by the supplier listener and refilled by PURHEAD.
     */
    List<SpinnerAdapter> purHeadL = new ArrayList<SpinnerAdapter>();
    ArrayAdapter<SpinnerAdapter> PurHeadAdapter;

    /**
     * Cleared by the supplier listener and refilled by PUR_MANAGER.
     */
    List<SpinnerAdapter> purManagerL = new ArrayList<SpinnerAdapter>();
    ArrayAdapter<SpinnerAdapter> PurManagerAdapter;


    /**
     * When true, STR_VSTENTRY sends phdcode_S as PHDCODE; otherwise it sends MANAGERCODE_S.
     */
    private Boolean PurchaseHead = false;

    /**
     * Today and Maxdate are both set to today's date at midnight by the date click handler.
     */
    private Date Today = null, Maxdate = null, SelectedDate = null;

    /**
     * The in time after reformatting to twelve-hour text; the same text is put into EDIT_INTIME.
     */
    private String inTime_S;

    /**
     * Five grades from 5 down to 1 in JSON form. onCreate turns each into an item with id "5" and
     * label "5 *", and the grade listener strips the whitespace, so choosing "5 *" yields GRADE_S
     * "5*".
     */
    private String GradeString = "[" +
            "{GRADE:5}," +
            "{GRADE:4}," +
            "{GRADE:3}," +
            "{GRADE:2}," +
            "{GRADE:1}" +
            "]";

    /**
     * Wires views and listeners, reads the user codes from preferences, starts the supplier load,
     * builds the grade list and settles where captured photos are stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sup_visit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Supplier Visit Entry");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        Supplier_spinner = (SearchableSpinner) findViewById(R.id.sectionlist_spinner);
        EDIT_DATE = (TextView) findViewById(R.id.chs_date);
        EDIT_INTIME = (TextView) findViewById(R.id.intime);
        EDIT_OUTTIME = (TextView) findViewById(R.id.out_time);
        Grade_spinner = (Spinner) findViewById(R.id.gradespinner);
        NEWSUP_cb = (CheckBox) findViewById(R.id.NewSupcheckbox);
        Supplier_Name = (EditText) findViewById(R.id.suppliername);
        Supplier_Code = (EditText) findViewById(R.id.suppliercode);
        Item_Details = (EditText) findViewById(R.id.item_details);
        City_Name = (EditText) findViewById(R.id.suppliercity);
        City_Name_spin = (SearchableSpinner) findViewById(R.id.city_Spinner);
        Section_Name = (SearchableSpinner) findViewById(R.id.section_name);
        Section_newName = (SearchableSpinner) findViewById(R.id.section_name_new);

        PurHead_Spinner = (SearchableSpinner) findViewById(R.id.purchase_head);

        Address_1 = (EditText) findViewById(R.id.address1);
        Address_2 = (EditText) findViewById(R.id.address2);
        Address_3 = (EditText) findViewById(R.id.address3);

        Exist_City = (TableRow) findViewById(R.id.city_exist);
        New_City = (TableRow) findViewById(R.id.city_new);
        SECTIONNEW = (TableRow) findViewById(R.id.New_section_tab);
        SECTIONOLD = (TableRow) findViewById(R.id.old_section_tab);

        SupCode_Tab = (TableRow) findViewById(R.id.tab_supcode);
        BTN_CAPTURE = (Button) findViewById(R.id.take_photo);
        BTN_UPLOAD = (Button) findViewById(R.id.upload);
        IMG_PREVIEW = (ImageView) findViewById(R.id.img_sample);
        BTN_SAVE = (Button) findViewById(R.id.btn_save);

        NOSAMPLE = (EditText) findViewById(R.id.nosample);
        SELECTEDSAM = (EditText) findViewById(R.id.selectedsam);
        DISCOUNT = (EditText) findViewById(R.id.discount);

        BTN_ACCEPT = (BootstrapButton) findViewById(R.id.accept);
        BTN_REJECT = (BootstrapButton) findViewById(R.id.reject);

        EDT_REMARKS = (BootstrapEditText) findViewById(R.id.commands);

        SupplierLayout = (LinearLayout) findViewById(R.id.supplier_layout);

        Pur_Manager_SPIN = (SearchableSpinner) findViewById(R.id.purchase_manager);

        Pur_Head_Manager = (Switch) findViewById(R.id.purchase_switch);

        Head_Table = (TableRow) findViewById(R.id.head_table);
        Manager_table = (TableRow) findViewById(R.id.manager_table);

        // Opens the private "PREF" preferences. A missing key gives an empty string rather than
        // null.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        USERCODE_S = Var.share.getString("loginid", "");

        EMPSRNO_S = Var.share.getString("supcode", "");

        // Matches the switch's unchecked start: the manager row is shown. EMPCODE is still null at
        // this point.
        Head_Table.setVisibility(View.GONE);
        Manager_table.setVisibility(View.VISIBLE);

        // Loads the supplier list only. The detail and lookup chain starts when a supplier is
        // selected.
        new SupplerCall().execute();

        Pur_Head_Manager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the switch itself; the result is the same as the isChecked parameter.
                if (Pur_Head_Manager.isChecked())
                {
                    Head_Table.setVisibility(View.VISIBLE);
                    Manager_table.setVisibility(View.GONE);
                    PurchaseHead = true;
                    EMPCODE ="H";
                    
                }
                else
                {
                    Head_Table.setVisibility(View.GONE);
                    Manager_table.setVisibility(View.VISIBLE);
                    PurchaseHead = false;
                    EMPCODE ="M";

                }
            }
        });


        // Supplier selection resets the dependent lists and starts supplierDET, which chains every
        // other lookup load.
        Supplier_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chained tasks only append. Without these clears, picking a second supplier
                // would add its sections, heads and managers after the first supplier's.
                SectionL.clear();
                SectionNewL.clear();
                purHeadL.clear();
                purManagerL.clear();
                // supcode_i is written here on the UI thread before supplierDET and SECTION_LOAD
                // read it in the background.
                selectedSupplier = (SupplierVisitAdapter) Supplier_spinner.getSelectedItem();
                supcode_i = selectedSupplier.getId();
                new supplierDET().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Existing-supplier section choice, later used as SECCODE_S and in the image file name.
        Section_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedSection = (SpinnerAdapter) Section_Name.getSelectedItem();
                seccode_i = selectedSection.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        Section_newName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedNewSection = (SpinnerAdapter) Section_newName.getSelectedItem();
                seccodenew_i = selectedNewSection.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // City chosen for a new supplier, used as CITY_S when City_Name is empty at save.
        City_Name_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCity = (SpinnerAdapter) City_Name_spin.getSelectedItem();
                CITY_S_SPIN = selectedCity.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Keeps the chosen grade label with its whitespace removed.
        Grade_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedGrade = (SpinnerAdapter) Grade_spinner.getSelectedItem();
                Grade_temp = selectedGrade.getName();
                // "\\s" matches any whitespace, so "3 *" becomes "3*".
                Grade_temp = Grade_temp.replaceAll("\\s","");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Purchase-head choice, used only when the switch is on.
        PurHead_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedHead = (SpinnerAdapter) PurHead_Spinner.getSelectedItem();
                phdcode_S = selectedHead.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Purchase-manager choice, used only when the switch is off.
        Pur_Manager_SPIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedManager = (SpinnerAdapter) Pur_Manager_SPIN.getSelectedItem();
                MANAGERCODE_S = selectedManager.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Starts in existing-supplier mode: details are read-only, and the existing city and
        // section rows are shown.
        Supplier_Name.setEnabled(false);
        Supplier_Code.setEnabled(false);
        City_Name.setEnabled(false);
        Address_1.setEnabled(false);
        Address_2.setEnabled(false);
        Address_3.setEnabled(false);
        New_City.setVisibility(View.GONE);
        SECTIONNEW.setVisibility(View.GONE);
        SECTIONOLD.setVisibility(View.VISIBLE);
        Exist_City.setVisibility(View.VISIBLE);

        // Before the camera opens, the supplier name, visit date and in time must all be
        // non-empty.
        BTN_CAPTURE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SUPNAME_S = Supplier_Name.getText().toString();
                VSTDATE = EDIT_DATE.getText().toString();
                INTIME = EDIT_INTIME.getText().toString();
                if (SUPNAME_S.length() == 0 || VSTDATE.length() == 0 || INTIME.length() == 0) {
                    // Called on the UI thread already, so the runnable runs at once.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(SupVisitActivity.this, "Check For Invalid Entry", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    captureImage();
                }
            }
        });

        // Same checks as capture, then the gallery picker opens with request code 1.
        BTN_UPLOAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SUPNAME_S = Supplier_Name.getText().toString();
                VSTDATE = EDIT_DATE.getText().toString();
                INTIME = EDIT_INTIME.getText().toString();
                if (SUPNAME_S.length() == 0 || VSTDATE.length() == 0 || INTIME.length() == 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(SupVisitActivity.this, "Check For Invalid Entry", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    openGallery(1);
                }
            }
        });

        // Accept records "D" as the supplier response sent as SUPREST, then shows a green
        // confirmation.
        BTN_ACCEPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                BTN_REJECT.setVisibility(View.GONE);
                BTN_ACCEPT.setVisibility(View.GONE);
                ACKNOWLEGE = "D";

                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), "Accepted", Snackbar.LENGTH_SHORT);


                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.GREEN);
                // snackbar_text is the text view inside the Material Snackbar layout; it is
                // restyled here for contrast.
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(15);
                snackbar.show();

            }
        });

        // Reject records "N" and shows a red notice; the buttons stay hidden as with accept.
        BTN_REJECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BTN_REJECT.setVisibility(View.GONE);
                BTN_ACCEPT.setVisibility(View.GONE);

                ACKNOWLEGE = "N";


                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), "Rejected", Snackbar.LENGTH_SHORT);


                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.RED);
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(15);
                snackbar.show();

            }
        });

        // Ticking the box switches to manual entry of a new supplier; unticking reloads existing
        // suppliers.
        NEWSUP_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NEWSUP_cb.isChecked()) {
                    // The supplier list is emptied so the picker no longer holds the old entries
                    // while it is hidden.
                    supplier.clear();
                    new CITY_LOAD().execute();
                    Toast.makeText(SupVisitActivity.this, "New Supplier", Toast.LENGTH_SHORT).show();
                    Supplier_Name.setEnabled(true);
                    SupCode_Tab.setVisibility(View.GONE);
                    New_City.setVisibility(View.VISIBLE);
                    Exist_City.setVisibility(View.GONE);
                    SECTIONNEW.setVisibility(View.VISIBLE);
                    SECTIONOLD.setVisibility(View.GONE);
                    Supplier_Code.setEnabled(true);
                    Exist_City.setEnabled(false);
                    Address_1.setEnabled(true);
                    Address_2.setEnabled(true);
                    Address_3.setEnabled(true);
                    Supplier_Name.setText("");
                    Supplier_Code.setText("");
                    Address_1.setText("");
                    Address_2.setText("");
                    Address_3.setText("");
                    // City_Name must be empty in this mode, because the save handler treats an
                    // empty City_Name as a new supplier.
                    City_Name.setText("");
                    SupplierLayout.setVisibility(View.GONE);
                } else {
                    // Clearing before SupplerCall keeps its appends from duplicating the list.
                    supplier.clear();
                    new SupplerCall().execute();
                    // Emptied so the next tick's CITY_LOAD starts from an empty list.
                    CityL.clear();
                    SECTIONNEW.setVisibility(View.GONE);
                    SECTIONOLD.setVisibility(View.VISIBLE);
                    New_City.setVisibility(View.GONE);
                    SupCode_Tab.setVisibility(View.VISIBLE);
                    Exist_City.setVisibility(View.VISIBLE);
                    Supplier_Name.setEnabled(false);
                    Supplier_Code.setEnabled(false);
                    City_Name.setEnabled(false);
                    Exist_City.setEnabled(true);
                    Address_1.setEnabled(false);
                    Address_2.setEnabled(false);
                    Address_3.setEnabled(false);
                    SupplierLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Builds the grade spinner from GradeString; a parse error leaves the spinner empty.
        JSONArray jsonArray;

        try {
            jsonArray = new JSONArray(GradeString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String id = object.getString("GRADE");
                // The id keeps the bare number, and the label adds " *", which the grade listener
                // removes.
                String name = id + " *";
                gradeL.add(new SpinnerAdapter(id, name));
            }
            // onCreate already runs on the UI thread, so this runs immediately.
            runOnUiThread(new Runnable() {
                public void run() {
                    GradeAdapter = new ArrayAdapter<com.tcs.it.adapter.SpinnerAdapter>
                            (SupVisitActivity.this, R.layout.spinner_item, gradeL);

                    // Specify the layout to use when the list of choices appears
                    GradeAdapter.setDropDownViewResource
                            (android.R.layout.simple_spinner_dropdown_item);
                    GradeAdapter.notifyDataSetChanged();

                    Grade_spinner.setAdapter(GradeAdapter);
                }
            });

        } catch (Exception e) {

        }

        //Storing the Image on the Given Folder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test", "Marshmallow+");
            int writePermission = 0, cameraPermission = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            }

            String[] STORAGE_PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA
            };

            if (writePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test", "Doesnot have Permission");
                    requestPermissions(STORAGE_PERMS, REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test", "Already Permitted");
                // External storage is used when writable; otherwise a DCIM folder under internal
                // storage.
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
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


        // Opens a date picker whose range is limited to today's date and writes the pick as
        // day-month-year text.
        EDIT_DATE.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View view) {


                // Hides the soft keyboard so it does not cover the dialog.
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                Calendar cal;
                LayoutInflater mInflater;
                View dialogView;
                DateFormat df;

                final DatePicker myDatePicker;

                // "MMM".toUpperCase() is still "MMM", so the pattern is dd-MMM-yyyy; it is used
                // only to cut both bounds down to midnight.
                df = new SimpleDateFormat("dd" + "-"
                        + "MMM".toUpperCase() + "-"
                        + "yyyy");
                cal = Calendar.getInstance();
                // Adding zero days leaves today, so the lower bound is today.
                cal.add(Calendar.DATE, 0);
                String sMinDate = df.format(cal.getTime());
                cal = Calendar.getInstance();
                final String stextMaxDate = df.format(cal.getTime());

                // Formatting and parsing back drops the time of day, so Today and Maxdate both
                // hold midnight today.
                try {
                    Today = df.parse(sMinDate);
                    Maxdate = df.parse(stextMaxDate);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                final long minDate = Today.getTime();
                final long maxDate = Maxdate.getTime();
                mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialogView = mInflater.inflate(R.layout.date_picker, null, false);
                myDatePicker = (DatePicker) dialogView.findViewById(R.id.date);
                // The bounds sit one millisecond either side of midnight today, so the picker
                // offers only today's date.
                myDatePicker.setMinDate(minDate - 1);
                myDatePicker.setMaxDate(maxDate + 1);
                myDatePicker.setCalendarViewShown(false);
                AlertDialog.Builder builderPDate = new AlertDialog.Builder(SupVisitActivity.this,
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                builderPDate.setView(dialogView)
                        .setTitle("Select Due Date")
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // DatePicker months count from zero, so March arrives as 2
                                        // and becomes 3.
                                        int month = myDatePicker.getMonth() + 1;
                                        int day = myDatePicker.getDayOfMonth();
                                        int year = myDatePicker.getYear();
                                        String sday = Integer.toString(day);
                                        // Pads single-digit days, so day 7 becomes "07".
                                        if (sday.length() == 1) {
                                            sday = "0" + sday;
                                        }
                                        String smonth = null;
                                        // Month names are built by hand in capitals. Day 7 of
                                        // month index 2 gives "07-MAR-" followed by the year, the
                                        // text later used as VSTDATE and in the image file name.
                                        switch (month) {
                                            case 1:
                                                smonth = "JAN";
                                                break;
                                            case 2:
                                                smonth = "FEB";
                                                break;
                                            case 3:
                                                smonth = "MAR";
                                                break;
                                            case 4:
                                                smonth = "APR";
                                                break;
                                            case 5:
                                                smonth = "MAY";
                                                break;
                                            case 6:
                                                smonth = "JUN";
                                                break;
                                            case 7:
                                                smonth = "JUL";
                                                break;
                                            case 8:
                                                smonth = "AUG";
                                                break;
                                            case 9:
                                                smonth = "SEP";
                                                break;
                                            case 10:
                                                smonth = "OCT";
                                                break;
                                            case 11:
                                                smonth = "NOV";
                                                break;
                                            case 12:
                                                smonth = "DEC";
                                                break;
                                        }
                                        EDIT_DATE.setText(sday + "-"
                                                + smonth + "-"
                                                + Integer.toString(year));
                                        dialog.cancel();
                                    }
                                }).show();
            }
        });

        // Opens a twelve-hour time picker preset to the current time and stores the pick as
        // upper-case twelve-hour text.
        EDIT_INTIME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                // The final argument false selects twelve-hour mode in the dialog.
                TimePickerDialog mTimePicker = new TimePickerDialog(SupVisitActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Shows the raw hour:minute first; this text is replaced below when
                        // reformatting succeeds.
                        EDIT_INTIME.setText(selectedHour + ":" + selectedMinute);

                        // "H:mm" accepts the unpadded minute, so 14 and 5 form "14:5", which
                        // parses to 14:05.
                        String _24HourTime = selectedHour + ":" + selectedMinute;
                        SimpleDateFormat _24HourSDF = new SimpleDateFormat("H:mm");
                        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
                        try {
                            Date _24HourDt = _24HourSDF.parse(_24HourTime);
                            String _12Hour_delay = _12HourSDF.format(_24HourDt);
                            // Drops the last character. In an English locale "02:05 PM" becomes
                            // "02:05 P", and that is the value saved as INTIME_S.
                            _12Hour_delay = _12Hour_delay.substring(0, _12Hour_delay.length() - 1);
                            inTime_S = _12Hour_delay.toUpperCase();
                            EDIT_INTIME.setText(inTime_S);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select InTime");
                mTimePicker.show();
            }
        });

        // Same conversion as the in time, kept in OutTime and shown in EDIT_OUTTIME.
        EDIT_OUTTIME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 *Time Picker Parameters
                 */
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                int meridiem = mcurrentTime.get(Calendar.AM_PM);
                TimePickerDialog mTimePicker = new TimePickerDialog(SupVisitActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String _24HourTime = selectedHour + ":" + selectedMinute;
                        SimpleDateFormat _24HourSDF = new SimpleDateFormat("H:mm");
                        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
                        try {
                            Date _24HourDt = _24HourSDF.parse(_24HourTime);
                            String _12Hour_delay = _12HourSDF.format(_24HourDt);
                            // As with the in time, "09:30 AM" becomes "09:30 A".
                            _12Hour_delay = _12Hour_delay.substring(0, _12Hour_delay.length() - 1);
                            OutTime = _12Hour_delay.toUpperCase();
                            EDIT_OUTTIME.setText(OutTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select OutTime");
                mTimePicker.show();
            }
        });

        // When the selected-sample box loses focus, its value is checked against the total number
        // of samples.
        SELECTEDSAM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs only on focus loss and only when a value was entered.
                if (!hasFocus) {
                    if (SELECTEDSAM.getText().toString().length() > 0) {
                        String ALL = NOSAMPLE.getText().toString();
                        String SEL = SELECTEDSAM.getText().toString();
                        // An empty total counts as zero, so any positive selected count is
                        // rejected.
                        int total = ALL.length() == 0 ? 0 : Integer.parseInt(ALL);
                        int selected = Integer.parseInt(SEL);
                        // With 10 samples and 12 selected, the field is cleared and a prompt is
                        // shown.
                        if (total < selected) {
                            SELECTEDSAM.setText("");
                            Toast.makeText(SupVisitActivity.this, "Please Enter Value With In No Of Sample", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Copies every input into the snapshot fields, picks the new or existing supplier values,
        // checks required fields and asks for confirmation.
        BTN_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VSTDATE = EDIT_DATE.getText().toString();
                SUPNAME_S = Supplier_Name.getText().toString();
                ADD1_S = Address_1.getText().toString();
                ADD2_S = Address_2.getText().toString();
                ADD3_S = Address_3.getText().toString();

                // An empty City_Name means new-supplier mode. The checkbox clears it, and a failed
                // supplierDET also clears it, so that case also takes this branch.
                if (City_Name.getText().toString().length() == 0) {
                    CITY_S = CITY_S_SPIN;
                    // A new supplier is submitted with supplier code "0".
                    supcode_i = String.valueOf(0);
                    SECCODE_S = seccodenew_i;
                } else {
                    // An existing supplier uses the city code returned by supplierDET and the
                    // supplier-specific section.
                    CITY_S = ctycode;
                    SECCODE_S = seccode_i;
                }

                ITEMDETAILS_S = Item_Details.getText().toString();
                INTIME_S = EDIT_INTIME.getText().toString();
                OUTTIME_S = EDIT_OUTTIME.getText().toString();
                NOSAMPLE_S = NOSAMPLE.getText().toString();
                SELECTSAMPLE_S = SELECTEDSAM.getText().toString();
                DISCOUNT_S = DISCOUNT.getText().toString();
                // Grade_temp is set by the grade listener, e.g. "4*".
                GRADE_S = Grade_temp;
                REMARKS_S = EDT_REMARKS.getText().toString();

                // Every field but Address 3 is required. The null check on ACKNOWLEGE comes before
                // its length check, so the short-circuit avoids calling length on null.
                if ((VSTDATE.length() == 0) || (SUPNAME_S.length() == 0) || (ADD1_S.length() == 0) || (ADD2_S.length() == 0)
                        || (CITY_S.length() == 0) || (ITEMDETAILS_S.length() == 0) || (INTIME_S.length() == 0) || (OUTTIME_S.length() == 0)
                        || (SECCODE_S.length() == 0) || (NOSAMPLE_S.length() == 0) || ((SELECTSAMPLE_S.length() == 0))
                        || (DISCOUNT_S.length() == 0) || (GRADE_S.length() == 0)
                        || (REMARKS_S.length() == 0) || (ACKNOWLEGE == null) || (ACKNOWLEGE.length() == 0)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(SupVisitActivity.this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // A confirmation that cannot be dismissed by tapping outside; only OK leads on
                    // to saving.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SupVisitActivity.this);
                    alertDialogBuilder.setTitle("SAVE");
                    alertDialogBuilder
                            .setMessage("Do u Want to Save !!")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Var.ImgSnt must exist before Validation writes the
                                            // JPEG into it.
                                            File path = new File(Var.ImgSnt);

                                            // mkdir creates only the last folder level. If it
                                            // fails, Validation never runs and the visit is not
                                            // submitted.
                                            if (!path.exists()) {
                                                if (path.mkdir()) {
                                                    Validation();
                                                }
                                            } else {
                                                Validation();
                                            }
                                        }
                                    });
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Stores the permission outcome requested in onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int responseCode, String[] permissions, int[] grantResults) {
        switch (responseCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only grantResults[0], the storage permission in STORAGE_PERMS order, decides
                // whether storage is set; the camera result at index 1 is not read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test", "Permission Granted");

                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.IMG_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                        Log.e("Test", "Writing in Internal");
                    }
                } else {
                    // storage stays null, so captureImage keeps showing the permission message.
                    Log.e("Test", "Permission Denied");

                    Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                }
                break;

            // Results for other request codes go to the framework handler.
            default:
                super.onRequestPermissionsResult(responseCode, permissions, grantResults);
        }
    }

    /**
     * Chooses a power-of-two downsampling factor from the bounds in options and the requested
     * size.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starts at 4, so the result is at least 4 even when the image is smaller than requested.
        int inSampleSize = 4;


        // For a 4000x3000 image asked at 275x200, the halves are 2000 and 1500. At 4 they give 500
        // and 375, so the factor doubles to 8. At 8, 1500/8 is 187, not above 200, so 8 is
        // returned.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Double the sample size while both halved dimensions stay larger than requested
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes a file in two passes, so the full-size pixels are never loaded into memory.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path,
                                                     int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Returns null when the path cannot be decoded, for example the "none" marker.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Opens a chooser for any image. The picked content URI comes back to onActivityResult with
     * req_code.
     */
    public void openGallery(int req_code) {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select file to upload "), req_code);
    }

    /**
     * For the camera, this holds the target file set before launch; for the gallery, the content
     * URI returned. Validation decodes its path.
     */
    private Uri fileUri = null;

    /**
     * Asks the camera app to write a full-size photo into a new timestamped file under storage.
     */
    private void captureImage() {
        if (storage == null) {
            Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // fileUri must be set before launch; the camera writes to it and onActivityResult reads
        // its path.
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Orientation is locked to portrait again after any configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Locks portrait each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The camera app may cause this activity to be recreated, so the target URI is kept in the
     * bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target so onActivityResult can find the photo after recreation.
        fileUri = savedInstanceState.getParcelable("file_uri");
    }

    /**
     * Sets selectedPath1 from the returned image and shows a downscaled preview.
     */
    @Override
    public void onActivityResult(int req_code, int result_code, Intent data) {
        if (result_code == RESULT_OK) {
            // Code 1 comes from the gallery button.
            if (req_code == 1) {
                fileUri = data.getData();
                // Converts the content URI to a file path through the media store; on failure it
                // yields "none" and the preview decodes to null.
                selectedPath1 = getPath(fileUri);
                // The preview is decoded for 275x200 with at least 4x downsampling; see
                // calculateInSampleSize.
                Bitmap bmImg = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                IMG_PREVIEW.setImageBitmap(bmImg);
            }
            // For the camera, the photo is in the file chosen in captureImage.
            if (req_code == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                selectedPath1 = fileUri.getPath();
                Bitmap bmImg = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                IMG_PREVIEW.setImageBitmap(bmImg);
            }
        } else if (result_code == RESULT_CANCELED) {
            // user cancelled Image capture
            Toast.makeText(getApplicationContext(),
                    "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            // failed to capture image
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Decodes the chosen image, rescales it, writes it as a JPEG into Var.ImgSnt and always starts
     * imageUpload afterwards.
     */
    private void Validation() {
        try {
            File file = new File(Var.ImgSnt);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            // Decodes at a quarter of the width and height. For a gallery pick fileUri is the
            // content URI, so its path is what gets decoded.
            Bitmap myBitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
            options.inSampleSize = 4;

            Bitmap bitmap;
            // Portrait images are scaled to exactly 600x800 and all others to 800x600, whatever
            // their aspect ratio. A 1000x750 decode becomes 800x600.
            if (myBitmap.getWidth() < myBitmap.getHeight()) {
                bitmap = Bitmap.createScaledBitmap(myBitmap, 600, 800, false);
            } else {
                bitmap = Bitmap.createScaledBitmap(myBitmap, 800, 600, false);
            }

            //Compression Code Using ByteArray Stream
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The file name is VSTDATE, seccode_i and USERCODE_S joined by underscores.
            // imageUpload builds the same name for the remote file.
            File file1 = new File(file.getAbsolutePath(), (VSTDATE + "_" + seccode_i + "_" + USERCODE_S + ".jpg"));
            // Compresses to JPEG at quality 70 in memory, then writes the bytes out in one go.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            FileOutputStream fos = new FileOutputStream(file1);
            fos.write(bos.toByteArray());
            fos.close();
            // From here on the upload reads the compressed copy. If any step above throws,
            // selectedPath1 keeps the earlier path.
            selectedPath1 = file1.getAbsolutePath();

        } catch (Exception e) {

        }

        // Runs even when the write failed, so the visit is still submitted.
        new imageUpload().execute();
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a unique photo file under storage, creating the folder when needed.
     */
    @SuppressLint("SimpleDateFormat")
    private static File getOutputMediaFile(int type) {
        // storage is checked for null by captureImage before this is reached.
        File mediaStorageDir = new File(storage);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the folder cannot be created.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create " + storage + " directory");
                return null;
            }
        }

        // A per-second timestamp such as yyyyMMdd_HHmmss keeps names distinct between captures.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;

        if (type == MEDIA_TYPE_IMAGE) {

            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            // Only MEDIA_TYPE_IMAGE is supported.
            return null;
        }

        return mediaFile;
    }

    /**
     * Looks up the filesystem path behind a media URI through the DATA column.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        // "none" is the same marker imageUpload checks for.
        if (cursor == null) return "none";
        int columnIndex = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        // A missing column or an empty result also gives "none".
        String path = columnIndex < 0 || !cursor.moveToFirst() ? null : cursor.getString(columnIndex);
        return path == null ? "none" : path;
    }

    /**
     * Runs the progress animation on its own thread, stopping any earlier one first.
     */
    private void startThread(Runnable run) {
        // Interrupting makes the old loop exit at its next sleep or condition check.
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }



    /**
     * Fetches the full supplier list with no parameters and puts it into the supplier spinner.
     */
    public class SupplerCall extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so input is blocked until onPostExecute closes it.
            progressDialog = new ProgressDialog(SupVisitActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Suppliers...");
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                String SOAP_ACTION = "http://tempuri.org/App_GetSUPPROFILE_FULL";
                String METHOD_NAME = "App_GetSUPPROFILE_FULL";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://172.16.0.167:8090/TCSservice.asmx";
                // SOAP 1.1 request with no properties.
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                // dotNet makes ksoap2 encode the call the way an ASP.NET web service expects.
                envelope.dotNet = true;
                HttpTransportSE httpTransport = new HttpTransportSE(URL);

                httpTransport.call(SOAP_ACTION, envelope);
                // The service returns a single string that holds a JSON array.
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", response.toString());
                String responseString = response.toString();

                // Each element needs SUPCODE, SUPNAME and CTYNAME; a missing key aborts the loop
                // and the catch only logs it.
                JSONArray jsonArray = new JSONArray(responseString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String code = jsonObj.getString("SUPCODE");
                    String name = jsonObj.getString("SUPNAME");
                    String CITY = jsonObj.getString("CTYNAME");

                    // The label reads code, " - ", name, "-", city, e.g. "12 - ABC-XYZ".
                    supplier.add(new SupplierVisitAdapter(code,
                            code + " - " + name + "-" + CITY,CITY));
                }
                // Adapters and spinners may be touched only on the UI thread, so this is posted
                // there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        supplierAdapter = new ArrayAdapter<SupplierVisitAdapter>
                                (SupVisitActivity.this, R.layout.spinner_item, supplier);

                        // Specify the layout to use when the list of choices appears
                        supplierAdapter.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);
                        // Apply the adapter to the spinner
                        supplierAdapter.notifyDataSetChanged();
                        Supplier_spinner.setAdapter(supplierAdapter);
                    }
                });

            } catch (Exception Ex) {


                // On failure the spinner keeps its previous adapter, if any.
                Log.e("^^^^^^^", "Count Error: " + Ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Runs on the UI thread once the background work returns, with or without an error.
            progressDialog.cancel();
        }

    }

    /**
     * Uploads the JPEG by FTP while a timed progress bar runs, then always starts STR_VSTENTRY.
     */
    public class imageUpload extends AsyncTask<String, String, String> {

        boolean result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The bar has a maximum of 40 and is not tied to transfer progress. It is a visual
            // timer only.
            new MaterialDialog.Builder(SupVisitActivity.this)
                    .title("Upload ")
                    .content("Uploading")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Cancelling stops the animation thread.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The dialog is captured here because the builder's show() result is
                            // not stored.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adding 2 every 50 ms reaches 40 after 20 steps, about one
                                    // second, unless interrupted or cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted()
                                            && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }
                                    // View updates and the reset of mThread go to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Cleared so the next startThread has no finished
                                            // thread to interrupt.
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });

                        }
                    }).show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // FTPClient runs on this background thread; network calls are not allowed on the UI
            // thread.
            FTPClient con = new FTPClient();
            File file = new File(selectedPath1);
            try {
                 // Port 21 is the standard FTP control port.
                 con.connect(ftp, 21);
                 con.login(ftpUser, ftpPass);

                // Uploads go into a fixed remote folder.
                con.changeWorkingDirectory("/supplierChainManagement/Visit_Entry/");
                // Skips the transfer when no image path was found or the date, section or supplier
                // name is empty. The visit is still submitted.
                if (!selectedPath1.equalsIgnoreCase("none") && VSTDATE.length() != 0
                        && seccode_i.length() != 0 && SUPNAME_S.length() != 0) {
                    // Must match the name Validation wrote and the one onPostExecute uses for
                    // STR_SAMPHOT.
                    String fileName = VSTDATE + "_" + seccode_i + "_" + USERCODE_S + ".jpg";
                    FileInputStream in = new FileInputStream(file);
                    // Binary mode stops FTP from altering line-ending bytes inside the JPEG.
                    con.setFileType(FTP.BINARY_FILE_TYPE);
                    boolean stored;
                    // The finally block closes the local stream whether storeFile returns or
                    // throws.
                    try {
                        stored = con.storeFile(fileName, in);
                    } finally {
                        in.close();
                    }
                    // storeFile reports whether the server accepted the file.
                    if (stored) {
                            isimagecompleted = true;

                    } else {
                        // A refused store shows the same message as the form check.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                isimagecompleted = false;
                                Toast.makeText(getApplicationContext(), "Check For Invalid Entry", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            } catch (final Exception e) {
                // Any connection, login or transfer exception leads to the maintenance alert on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.i("Res", String.valueOf(e.getMessage()));
                        isimagecompleted = false;
                        helper.alertDialogWithOk(SupVisitActivity.this,
                                "Error", getString(R.string.string_UnderMaintainence));

                    }
                });
            } finally {
                // Logout and disconnect failures are ignored so cleanup cannot hide the result
                // above.
                try {
                    if (con.isConnected()) {
                        con.logout();
                        con.disconnect();
                    }
                } catch (Exception ignored) {
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The remote reference is built only for a stored file, then the flag is reset for the
            // next upload.
            if (isimagecompleted) {
                STR_SAMPHOT = "ftp://203.0.113.22/supplierChainManagement/Visit_Entry/" + VSTDATE + "_" + seccode_i + "_" + USERCODE_S + ".jpg";
                isimagecompleted = false;
            }

            // Closing the dialog here stops the animation loop through its isCancelled check.
            mdialog.cancel();
            // Submission starts whatever the upload outcome.
            new STR_VSTENTRY().execute();
        }

    }

    /**
     * Sends the visit to the web service and restarts the screen empty on success.
     */
    private class STR_VSTENTRY extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A fresh dialog replaces the one in the shared field.
            progressDialog = new ProgressDialog(SupVisitActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Submitting ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);

            // PHDCODE is picked on the UI thread before the request is built: head code when the
            // switch is on, manager code when off.
            if (PurchaseHead){
                PHDCODE = phdcode_S;
            }
            else{

                PHDCODE = MANAGERCODE_S;

            }
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/App_StoreVisit_SUPP";
                String METHOD_NAME = "App_StoreVisit_SUPP";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Properties are named as the service method expects. Values are the snapshots
                // taken when save was pressed.
                request.addProperty("VSTDATE", VSTDATE);
                request.addProperty("SECCODE", SECCODE_S);
                request.addProperty("PHDCODE", PHDCODE);
                // The employee serial from preferences identifies who made the visit.
                request.addProperty("VST_EMPSRNO", EMPSRNO_S);
                // "0" for a new supplier, otherwise the selected supplier's id.
                request.addProperty("SUPCODE", supcode_i);
                request.addProperty("SUPNAME", SUPNAME_S);
                request.addProperty("CTYCODE", CITY_S);
                request.addProperty("VST_INTIME", INTIME_S);
                request.addProperty("VST_OUTTIME", OUTTIME_S);
                request.addProperty("ITEMDET", ITEMDETAILS_S);
                request.addProperty("NOOF_SAMPLE", NOSAMPLE_S);
                request.addProperty("SEL_SAMPLE", SELECTSAMPLE_S);
                request.addProperty("SUPGRAD", GRADE_S);
                request.addProperty("VSTREMA", REMARKS_S);
                request.addProperty("ADDUSER", USERCODE_S);
                request.addProperty("PURDISC", DISCOUNT_S);
                // "D" for accepted, "N" for rejected.
                request.addProperty("SUPREST", ACKNOWLEGE);
                // "H" or "M" from the switch, or null if it was never toggled.
                request.addProperty("EMPCODE", EMPCODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                // Submission is given a 50-second timeout, longer than the 30 seconds of the
                // lookup calls.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 50000);
                httpTransport.call(SOAP_ACTION, envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String responseString = response.toString();
                // The reply is a JSON object; anything but Success equal to 1 counts as not
                // submitted.
                JSONObject jsonObject = new JSONObject(responseString);
                // getInt throws when Success is missing, and the catch reports that as not
                // submitted.
                if (jsonObject.getInt("Success") == 1) {
                    runOnUiThread(new Runnable() {
                        public void run() {

                            // Starting a new instance and finishing this one gives an empty form
                            // for the next visit.
                            Intent i=new Intent(SupVisitActivity.this, SupVisitActivity.class);
                            startActivity(i);
                            SupVisitActivity.this.finish();

                            Toast.makeText(SupVisitActivity.this, "Submitted !!", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(SupVisitActivity.this, "Not Submitted, Try Again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception Ex) {
                // Network and parse errors share the not-submitted message, so the user can try
                // again.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SupVisitActivity.this, "Not Submitted, Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closes the submit dialog whatever the outcome.
            progressDialog.dismiss();
        }
    }

    /**
     * Loads one supplier's details for supcode_i into the read-only fields, then starts
     * SECTION_LOAD.
     */
    private class supplierDET extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(SupVisitActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Loading Details ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/App_GetSUPPROFILE_LOAD";
                String METHOD_NAME = "App_GetSUPPROFILE_LOAD";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://172.16.0.167:8090/TCSservice.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // supcode_i was set by the supplier listener just before this task began.
                request.addProperty("SUPCODE", supcode_i);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 30000);
                httpTransport.call(SOAP_ACTION, envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String responseString = response.toString();

                // Each element overwrites the fields, so with several rows the last one is shown.
                JSONArray jArr = new JSONArray(responseString);
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jObj = jArr.getJSONObject(i);
                    // getString throws for a missing key, which sends control to the catch and
                    // clears the fields.
                    supcode = jObj.getString("SUPCODE");
                    suppname = jObj.getString("SUPNAME");
                    supadd1 = jObj.getString("SUPADD1");
                    supadd2 = jObj.getString("SUPADD2");
                    supadd3 = jObj.getString("SUPADD3");
                    supmobi = jObj.getString("SUPMOBI");
                    ctyname = jObj.getString("CTYNAME");
                    ctycode = jObj.getString("CTYCODE");
                    // org.json's getString returns the text "null" for a JSON null, so an empty
                    // third address line shows as "-".
                    if (supadd3.equalsIgnoreCase(("null"))) {
                        supadd3 = "-";
                    }
                }

                // ctyname goes into City_Name, which the save handler reads to choose the
                // existing-supplier branch.
                runOnUiThread(new Runnable() {
                    public void run() {

                        Supplier_Name.setText(suppname);
                        Supplier_Code.setText(supcode);
                        Address_1.setText(supadd1);
                        Address_2.setText(supadd2);
                        Address_3.setText(supadd3);
                        City_Name.setText(ctyname);

                    }
                });
            } catch (Exception Ex) {
                // Clearing City_Name here means a later save treats the visit as a new supplier.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Supplier_Name.setText("");
                        Supplier_Code.setText("");
                        Address_1.setText("");
                        Address_2.setText("");
                        Address_3.setText("");
                        City_Name.setText("");
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Runs after success or failure, so the chain continues either way.
            new SECTION_LOAD().execute();
        }
    }

    /**
     * Loads the sections tied to both the supplier and the employee into the existing-section
     * spinner, then starts SECTION_LOAD_NEW.
     */
    private class SECTION_LOAD extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(SupVisitActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Loading Details ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/App_GetSUP_SECTION";
                String METHOD_NAME = "App_GetSUP_SECTION";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://172.16.0.167:8090/TCSservice.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // Both the supplier and the employee serial narrow the list.
                request.addProperty("SUPCODE", supcode_i);
                request.addProperty("EMPSRNO", EMPSRNO_S);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 30000);
                httpTransport.call(SOAP_ACTION, envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String responseString = response.toString();

                // Items get id SECCODE and label "code - name".
                JSONArray jsonArray = new JSONArray(responseString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String name = jsonObj.getString("SECNAME");
                    String code = jsonObj.getString("SECCODE");
                    String code1 = code + " - " + name;
                    // Appends to SectionL, which the supplier listener emptied before the chain
                    // began.
                    SectionL.add(new SpinnerAdapter(code, code1));
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        SectionAdapter = new ArrayAdapter<com.tcs.it.adapter.SpinnerAdapter>
                                (SupVisitActivity.this, R.layout.spinner_item, SectionL);

                        // Specify the layout to use when the list of choices appears
                        SectionAdapter.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);

                        // Apply the adapter to the spinner

                        SectionAdapter.notifyDataSetChanged();
                        Section_Name.setAdapter(SectionAdapter);
                    }
                });
            } catch (Exception Ex) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Moves on whether or not this load succeeded.
            new SECTION_LOAD_NEW().execute();

        }
    }

    /**
     * Loads every section for the employee, independent of supplier, into the new-supplier section
     * spinner, then starts PURHEAD.
     */
    private class SECTION_LOAD_NEW extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(SupVisitActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Loading Details ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/APP_ROLFIX_GETSECTION";
                String METHOD_NAME = "APP_ROLFIX_GETSECTION";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // Only the employee serial is sent.
                request.addProperty("EMPSRNO", EMPSRNO_S);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 30000);
                httpTransport.call(SOAP_ACTION, envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String responseString = response.toString();

                JSONArray jsonArray = new JSONArray(responseString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String name = jsonObj.getString("SECNAME");
                    String code = jsonObj.getString("SECCODE");
                    String code1 = code + " - " + name;
                    // Appends to SectionNewL, which was emptied by the supplier listener.
                    SectionNewL.add(new SpinnerAdapter(code, code1));
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        SectionNewAdapter = new ArrayAdapter<com.tcs.it.adapter.SpinnerAdapter>
                                (SupVisitActivity.this, R.layout.spinner_item, SectionNewL);

                        // Specify the layout to use when the list of choices appears
                        SectionNewAdapter.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);

                        // Apply the adapter to the spinner

                        SectionNewAdapter.notifyDataSetChanged();
                        Section_newName.setAdapter(SectionNewAdapter);
                    }
                });
            } catch (Exception Ex) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // The chain continues to the purchase heads.
            new PURHEAD().execute();

        }
    }

    /**
     * Loads all purchase heads, with no parameters, into PurHead_Spinner, then starts PUR_MANAGER.
     */
    private class PURHEAD extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(SupVisitActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Loading Details ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Rows carry PHDCODE and PHDNAME. The code becomes the id that ends up in
                // phdcode_S.
                String SOAP_ACTION = "http://tempuri.org/App_GetPURCHASE_HEAD";
                String METHOD_NAME = "App_GetPURCHASE_HEAD";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 30000);
                httpTransport.call(SOAP_ACTION, envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String responseString = response.toString();

                JSONArray jsonArray = new JSONArray(responseString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String name = jsonObj.getString("PHDNAME");
                    String code = jsonObj.getString("PHDCODE");
                    String code1 = code + " - " + name;
                    // Appends to purHeadL, emptied by the supplier listener.
                    purHeadL.add(new SpinnerAdapter(code, code1));
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        PurHeadAdapter = new ArrayAdapter<com.tcs.it.adapter.SpinnerAdapter>
                                (SupVisitActivity.this, R.layout.spinner_item, purHeadL);

                        // Specify the layout to use when the list of choices appears
                        PurHeadAdapter.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);

                        // Apply the adapter to the spinner

                        PurHeadAdapter.notifyDataSetChanged();
                        PurHead_Spinner.setAdapter(PurHeadAdapter);
                    }
                });
            } catch (Exception Ex) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Last hand-off in the chain started by supplier selection.
            new PUR_MANAGER().execute();

        }
    }

    /**
     * Loads the city list for new-supplier entry. It is started only by ticking the checkbox, and
     * starts no other task.
     */
    private class CITY_LOAD extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(SupVisitActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Loading City ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/APP_SUPPROF_GETCITY";
                String METHOD_NAME = "APP_SUPPROF_GETCITY";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://172.16.0.167:8090/TCSservice.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // A fixed CTY argument of "1" is sent with each city request.
                request.addProperty("CTY", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 30000);
                httpTransport.call(SOAP_ACTION, envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String responseString = response.toString();

                JSONArray jsonArray = new JSONArray(responseString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String name = jsonObj.getString("CTYNAME");
                    String code = jsonObj.getString("CTYCODE");
                    String code1 = code + " - " + name;
                    // Items get id CTYCODE, which becomes CITY_S_SPIN when picked.
                    CityL.add(new SpinnerAdapter(code, code1));
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        CityAdapter = new ArrayAdapter<com.tcs.it.adapter.SpinnerAdapter>
                                (SupVisitActivity.this, R.layout.spinner_item, CityL);

                        // Specify the layout to use when the list of choices appears
                        CityAdapter.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);

                        // Apply the adapter to the spinner

                        CityAdapter.notifyDataSetChanged();
                        City_Name_spin.setAdapter(CityAdapter);
                    }
                });
            } catch (Exception Ex) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Nothing follows, unlike the supplier chain.
            progressDialog.dismiss();

        }
    }

    /**
     * Loads all purchase managers into Pur_Manager_SPIN; it is the final task of the supplier
     * selection chain.
     */
    private class PUR_MANAGER extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(SupVisitActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Loading Manager Details ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/APP_PURCHASE_MANAGER";
                String METHOD_NAME = "APP_PURCHASE_MANAGER";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 30000);
                httpTransport.call(SOAP_ACTION, envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String responseString = response.toString();

                JSONArray jsonArray = new JSONArray(responseString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    // Managers use PGRCODE and PGRNAME; the code becomes MANAGERCODE_S when
                    // picked.
                    String code = jsonObj.getString("PGRCODE");
                    String name = jsonObj.getString("PGRNAME");
                    String code1 = code + " - " + name;
                    purManagerL.add(new SpinnerAdapter(code, code1));
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        PurManagerAdapter = new ArrayAdapter<com.tcs.it.adapter.SpinnerAdapter>
                                (SupVisitActivity.this, R.layout.spinner_item, purManagerL);

                        // Specify the layout to use when the list of choices appears
                        PurManagerAdapter.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);

                        // Apply the adapter to the spinner

                        PurManagerAdapter.notifyDataSetChanged();
                        // Setting the adapter replaces any list shown from an earlier supplier.
                        Pur_Manager_SPIN.setAdapter(PurManagerAdapter);
                    }
                });
            } catch (Exception Ex) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closing this dialog ends the chain, and the form is free for input again.
            progressDialog.dismiss();

        }
    }

}
