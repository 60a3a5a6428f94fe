/*
 * Collects a visiting-card record for a supplier visit (supplier, department, follow-up employee,
 * in-time, remarks and up to three photos) and submits it to a SOAP web service. Lookup lists come
 * from a chain of AsyncTasks. Each task calls one service method, parses a JSON string reply and
 * binds a spinner on the UI thread: top core, then sub core, then department head, then the
 * supplier list on first load only. Photos are picked or captured, shown as thumbnails, and on
 * save are rescaled, encoded by imgUpload and sent with the form fields by VISIT_CARD_SAVE.
 * Listeners and tasks share state through activity fields, so task order decides what each request
 * sees.
 */
package com.tcs.it.visiting_card_upload;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.adapter.SpinnerAdapter;
import com.tcs.it.utils.ImageClass;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOError;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * All form state lives in instance fields that the anonymous listeners and inner AsyncTask classes
 * read and write directly. Recreating the activity therefore loses everything except the three
 * photo URIs kept by onSaveInstanceState.
 */
public class VisitCardActivity extends AppCompatActivity {

    /**
     * Backing lists for the five spinners. Each ArrayAdapter below wraps one of these lists
     * directly rather than a copy, so clearing or appending to a list changes what its spinner
     * shows once the adapter is rebound or notified.
     */
    List<SupplierAdapter> supplier = new ArrayList<SupplierAdapter>();
    List<SpinnerAdapter> TOPCORE_L = new ArrayList<SpinnerAdapter>();
    List<SpinnerAdapter> SUBCORE_L = new ArrayList<SpinnerAdapter>();
    List<SpinnerAdapter> CityL = new ArrayList<SpinnerAdapter>();
    List<SpinnerAdapter> HeadL = new ArrayList<SpinnerAdapter>();
    ArrayAdapter<SupplierAdapter> supplierAdapter;
    ArrayAdapter<SpinnerAdapter> TopCore_Adapter;
    ArrayAdapter<SpinnerAdapter> SubCore_Adapter;
    ArrayAdapter<SpinnerAdapter> CityAdapter;
    ArrayAdapter<SpinnerAdapter> HeadAdapter;
    private SupplierAdapter selectedSupplier;
    /**
     * The currently selected spinner entries. Each listener copies its item's id into a String
     * field (ATCSRNO, SUBCORE, CITYCODE_N, HEADCODE_S), and the tasks and the save handler read
     * those fields instead of these objects.
     */
    private SpinnerAdapter selectedTopCore, selectedSubCore, selectedCity, selectedHead;
    private ProgressDialog progressDialog;
    /**
     * Filled from the save reply's Success, Msg and Code keys. Only succ == 1 counts as success;
     * Msg is searched for "unique constraint" to report a duplicate entry.
     */
    private int succ;
    private String msg, code;

    private Switch Depart_Switch, More_Switch;
    private CheckBox NewSupp_cb, OldSupp_cb;
    private Button BTN_CPT_FRNT, BTN_UPLD_FRNT, BTN_CPT_BACK, BTN_UPLD_BACK, BTN_CPT_SUP, BTN_UPLD_SUP, BTN_SAVE;
    private TextView InTime, Empname;
    private TableLayout More_Layout;
    private LinearLayout Layout_TOP, Layout_SUB;
    private TableRow Supp_spin, Supp_NEW, CITY_OLD, CITY_NEW, DEPART_HEAD_LAY;
    private SearchableSpinner Supplier_spinner, TopCore_Spinner, SubCore_Spinner, City_Name_spin, DEPART_HEAD;
    private EditText Contact_number, City_Name, EmailID, Address_1, Address_2, Address_3, SUPPLIERNAME_EDT,FLWUSER_EDTTEXT, Supplier_Code;
    private ImageView IMG_FRNT, IMG_BACK, IMG_SUPPLIER;
    private BootstrapEditText Remarks;
    /**
     * Static because the static getOutputMediaFile reads it. Every photo button assigns it before
     * opening the gallery or camera: Var.IMG_FOLDER when external storage is writable, otherwise a
     * DCIM folder under internal storage.
     */
    private static String storage;
    /**
     * Details of the chosen existing supplier, written by supplierDET. suppname and ctycode are
     * what the save handler sends as supplier name and city code in existing-supplier mode.
     */
    private String ctycode, ctyname, mailid, SUPADD3_S, SUPNAME_S, SUPADD1_S, SUPADD2_S, SUPCODE_O, supcode, suppname, supadd1, supadd2, supadd3, supmobi;
    /**
     * Boxed flags that stay null until a photo button assigns them. Together they name the image
     * slot the last button targeted: isdesignimage true means front, supplierimage true means
     * supplier photo, both false means back. captureImage and Validation branch on them.
     */
    private Boolean supplierimage, isdesignimage, isimagecompleted;
    /**
     * Background thread that animates the upload progress bar. startThread interrupts any previous
     * one before replacing it, so at most one animation thread is referenced here.
     */
    private Thread mThread;
    private MaterialDialog mdialog;
    /**
     * Encoded images produced by imgUpload and sent by VISIT_CARD_SAVE as FRONTIMG, BACKIMG and
     * SUPIMAGE. The back and supplier strings become "0" when no image was chosen; the front
     * string is left unchanged in that case.
     */
    String encodedBase64;
    String encodedBase64a;
    String encodedBase64b;
    /**
     * Camera request codes. They must differ from each other and from the gallery codes
     * SELECT_FILE1..3 (1, 2, 3), because onActivityResult picks the target image slot purely by
     * request code.
     */
    private static final int CAMERA_BACK_IMAGE_REQUEST_CODE = 990;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_SUPPLIER_IMAGE_REQUEST_CODE = 770;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final int SELECT_FILE1 = 1, SELECT_FILE2 = 2, SELECT_FILE3 = 3;
    /**
     * OPERATION "Y" sends the selected top core, sub core and department head; "N" (Depart_Switch
     * on) sends fixed values instead. NEW_SUPPLIER "Y" means the supplier name, city and address
     * are typed in rather than loaded from the supplier list.
     */
    private String OPERATION, SUPCODE_S, CITYCODE_S, CITYCODE_N, HEADCODE_S, TOPCORE_S, SUBCORE_S, DEPARTHEAD_S, REMARKS_S, NEW_SUPPLIER, USERCODE_S, SUBCORE, SUPMOBI_S, SUPMAIL_S, inTime_S;
    /**
     * Set to 1 during onCreate and cleared by the first completed DEPARTMENT_HEAD task. That
     * completion is the point where the supplier list is first loaded.
     */
    private int initial;
    /**
     * ATCSRNO is the selected top-core id sent to APP_SUBCORE. USERDETAIL is the "code - name"
     * text shown in Empname. empsrno is sent as FLWUSER. EMPCODE is the code typed into the
     * follow-up field.
     */
    private String ATCSRNO,USERDETAIL,empsrno,EMPCODE;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 90;
    /**
     * Photo URIs for front, back and supplier images. Camera captures write into the file named
     * here before launch, so the value must survive until onActivityResult; that is why
     * onSaveInstanceState stores them.
     */
    private Uri fileUri = null, fileUri2 = null, fileUri3 = null;
    /**
     * Separate dialog for DEPARTMENT_HEAD, so that task never reassigns or cancels the shared
     * progressDialog used by the other loaders.
     */
    private ProgressDialog progressD;
    /**
     * "NONE" is the sentinel imgUpload checks case-insensitively to tell that no image was chosen
     * for a slot. onActivityResult and Validation replace it with a real file path.
     */
    String selectedPath1 = "NONE", selectedPath2 = "NONE", selectedPath3 = "NONE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below; otherwise every lookup
        // returns null.
        this.setContentView(R.layout.activity_visit_card);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("Visiting Card Upload");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);


        Depart_Switch = (Switch)findViewById(R.id.cb_dept);
        More_Switch = (Switch)findViewById(R.id.more_details_swh);
        More_Layout = (TableLayout)findViewById(R.id.more_details_lay);
        NewSupp_cb = (CheckBox)findViewById(R.id.NewSupcheckbox);
        OldSupp_cb = (CheckBox)findViewById(R.id.exist_supplier);
        Supp_spin = (TableRow)findViewById(R.id.sup_spin_layout);
        Supp_NEW = (TableRow)findViewById(R.id.sup_layout);
        Layout_TOP = (LinearLayout)findViewById(R.id.topcore_layout);
        Layout_SUB = (LinearLayout)findViewById(R.id.subcore_layout);
        TopCore_Spinner = (SearchableSpinner) findViewById(R.id.topcore_spinner);
        SubCore_Spinner = (SearchableSpinner) findViewById(R.id.subcore_spinner);
        Supplier_spinner = (SearchableSpinner) findViewById(R.id.supplier_spinnervisit);
        City_Name_spin = (SearchableSpinner) findViewById(R.id.city);
        Contact_number = (EditText)findViewById(R.id.contact_number);
        SUPPLIERNAME_EDT = (EditText)findViewById(R.id.suppliername);
        BTN_UPLD_FRNT = (Button)findViewById(R.id.upload_front);
        BTN_CPT_FRNT = (Button)findViewById(R.id.capture_front);
        BTN_UPLD_BACK = (Button)findViewById(R.id.upload_back);
        BTN_CPT_BACK = (Button)findViewById(R.id.capture_back);
        BTN_UPLD_SUP = (Button)findViewById(R.id.upload_img_sup);
        BTN_CPT_SUP = (Button)findViewById(R.id.capture_img_sup);
        InTime = (TextView)findViewById(R.id.intime);
        Address_1 = (EditText) findViewById(R.id.address1);
        Address_2 = (EditText)findViewById(R.id.address2);
        Address_3 = (EditText)findViewById(R.id.address3);
        City_Name = (EditText)findViewById(R.id.cityname);
        EmailID = (EditText)findViewById(R.id.mailid);
        CITY_NEW = (TableRow)findViewById(R.id.city_new_load);
        CITY_OLD = (TableRow)findViewById(R.id.city_exist_load);
        IMG_FRNT = (ImageView)findViewById(R.id.imgfrnt);
        IMG_BACK = (ImageView)findViewById(R.id.imgback);
        IMG_SUPPLIER = (ImageView)findViewById(R.id.imgsupp);
        BTN_SAVE = (Button)findViewById(R.id.btn_save_VISIT);
        Remarks = (BootstrapEditText)findViewById(R.id.commands);
        DEPART_HEAD = (SearchableSpinner)findViewById(R.id.dept_head);
        DEPART_HEAD_LAY = (TableRow)findViewById(R.id.head_layout);
        FLWUSER_EDTTEXT =(EditText) findViewById(R.id.flwuser);
        Empname =(TextView) findViewById(R.id.empname);

        //Shared Preference
        Var.share = getSharedPreferences ( "PREF", 0 );
        // Logged-in user code from the "PREF" preferences, sent as ADDUSER. It falls back to an
        // empty string when no login has been stored.
        USERCODE_S = Var.share.getString("loginid", "");

        //Default Layout Visibility
        //---------------------------------------------

        More_Layout.setVisibility(View.GONE);

        // The screen starts in existing-supplier mode: supplier spinner and existing-city row
        // visible, new-supplier and new-city rows hidden.
        OldSupp_cb.setChecked(true);
        Supp_NEW.setVisibility(View.GONE);
        CITY_OLD.setVisibility(View.VISIBLE);
        CITY_NEW.setVisibility(View.GONE);

        NEW_SUPPLIER = "N;";

        OPERATION = "Y";

        // Address and contact fields are read-only for existing suppliers because supplierDET
        // fills them. Only the new-supplier checkbox enables them.
        Address_1.setEnabled(false);
        Address_2.setEnabled(false);
        Address_3.setEnabled(false);
        City_Name.setEnabled(false);
        Contact_number.setEnabled(false);
        EmailID.setEnabled(false);

        //--------------------------------------------------
        initial = 1;

        //Select Spinner
        //-----------------------------------------------------------
        new TOP_CORE().execute();
        // Setting a non-empty adapter makes a spinner select its first item and fire
        // onItemSelected. Each load therefore cascades: TOP_CORE binds and fires this listener,
        // which starts SUP_CORE, whose binding fires the sub-core listener, which starts
        // DEPARTMENT_HEAD.
        TopCore_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTopCore = (SpinnerAdapter)TopCore_Spinner.getSelectedItem();
                ATCSRNO = selectedTopCore.getId();
                // The list is emptied before the new sub-core fetch so that stale entries from the
                // previous top core are not shown while SUP_CORE runs.
                SUBCORE_L.clear();
                new SUP_CORE().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SubCore_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSubCore = (SpinnerAdapter) SubCore_Spinner.getSelectedItem();
                SUBCORE = selectedSubCore.getId();
                // DEPARTMENT_HEAD appends to HeadL rather than replacing it, so the list must be
                // cleared here. Without this, heads from every earlier sub core would pile up.
                HeadL.clear();
                new DEPARTMENT_HEAD().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Supplier_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each supplier selection, including the automatic first selection after
                // SupplerCall binds the list, reloads that supplier's address and contact through
                // supplierDET.
                selectedSupplier = (SupplierAdapter)Supplier_spinner.getSelectedItem();
                SUPCODE_O = selectedSupplier.getId();
                new supplierDET().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        City_Name_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCity = (SpinnerAdapter)City_Name_spin.getSelectedItem();
                // CITYCODE_N is used only when NEW_SUPPLIER is "Y"; existing suppliers take
                // ctycode from supplierDET instead.
                CITYCODE_N = selectedCity.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        DEPART_HEAD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedHead = (SpinnerAdapter)DEPART_HEAD.getSelectedItem();
                HEADCODE_S = selectedHead.getId();
                // When the selected head entry has no id, the same fallback code is used that
                // VISIT_CARD_SAVE sends when department details are switched off.
                if(HEADCODE_S==null){
                    HEADCODE_S = "1000001";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //--------------------------------------------------------

        //--InTime Button select


        InTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                // The final false argument opens the picker in 12-hour mode, but the listener
                // always receives the hour in 0–23 form.
                TimePickerDialog mTimePicker = new TimePickerDialog(VisitCardActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        InTime.setText(selectedHour + ":" + selectedMinute);
                        String time=selectedHour+":"+selectedMinute;
                        // The raw text is reparsed so the minute is zero-padded and shown in
                        // 12-hour form. For example, 14 and 7 give "14:7", which "H:mm" parses as
                        // 14:07, and "hh:mm a" formats as "02:07 PM".
                        SimpleDateFormat fmt = new SimpleDateFormat("H:mm");
                        Date date = null;
                        try {
                            date = fmt.parse(time);
                            SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm a");
                            // Uppercasing and stripping dots keep the marker as "AM"/"PM" for
                            // locales that render it as "a.m." or "p.m.". inTime_S holds this text
                            // and is sent as INTIME.
                            inTime_S = fmtOut.format(date).toUpperCase().replaceAll("\\.","");
                            InTime.setText(inTime_S);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select InTime");
                mTimePicker.show();

            }
        });
        //----------------------------

        More_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only toggles visibility of the extra-details table. Hidden fields keep their
                // values and are still read by the save handler.
                if(More_Switch.isChecked()){
                    More_Layout.setVisibility(View.VISIBLE);
                }else{
                    More_Layout.setVisibility(View.GONE);
                }
            }
        });
        //FLW USER
        FLWUSER_EDTTEXT.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                // The employee lookup runs when the follow-up field loses focus with non-empty
                // text. Empname must end up non-empty or the save check refuses to submit.
                EMPCODE = FLWUSER_EDTTEXT.getText().toString();if(!TextUtils.isEmpty(EMPCODE)) {
                   new getEmployee().execute();
                }
            }
        });
        Depart_Switch.setOnCheckedChangeListener((buttonView, isChecked) ->{
            // Switch on hides the department rows and sets OPERATION "N", so the save sends fixed
            // department values. Switch off restores the rows and the selected values.
            if(Depart_Switch.isChecked()){
                Layout_TOP.setVisibility(View.GONE);
                Layout_SUB.setVisibility(View.GONE);
                OPERATION = "N";
                DEPART_HEAD_LAY.setVisibility(View.GONE);
            }else{
                Layout_TOP.setVisibility(View.VISIBLE);
                Layout_SUB.setVisibility(View.VISIBLE);
                OPERATION = "Y";
                DEPART_HEAD_LAY.setVisibility(View.VISIBLE);
            }

        });

        NewSupp_cb.setOnClickListener(view -> {
            // By the time the click listener runs, the checkbox has already toggled itself. The
            // branches force the two checkboxes into opposite states so they behave like a radio
            // pair.
            if(NewSupp_cb.isChecked()){
                NewSupp_cb.setChecked(true);
                OldSupp_cb.setChecked(false);
                Supp_spin.setVisibility(View.GONE);
                Supp_NEW.setVisibility(View.VISIBLE);
                CityL.clear();
                // The list is cleared before CITY_LOAD because that task appends to CityL;
                // otherwise cities would repeat on each switch to new-supplier mode.
                new CITY_LOAD().execute();
                CITY_OLD.setVisibility(View.GONE);
                CITY_NEW.setVisibility(View.VISIBLE);
                // These placeholder texts are non-empty, so they already pass the save handler's
                // empty-field check if left unchanged.
                Address_1.setText("DEFAULT");
                Address_2.setText("DEFAULT");
                Address_3.setText("DEFAULT");
                City_Name.setText("DEFAULT");
                Contact_number.setText("DEFAULT");
                EmailID.setText("DEFAULT");
                Address_1.setEnabled(true);
                Address_2.setEnabled(true);
                Address_3.setEnabled(true);
                City_Name.setEnabled(true);
                Contact_number.setEnabled(true);
                EmailID.setEnabled(true);
                // The in-time is cleared on every mode change, so the user must pick it again
                // before the save check passes.
                InTime.setText("");
                NEW_SUPPLIER = "Y";
            }else{
                NewSupp_cb.setChecked(false);
                OldSupp_cb.setChecked(true);
                Supp_spin.setVisibility(View.VISIBLE);
                Supp_NEW.setVisibility(View.GONE);
                CITY_OLD.setVisibility(View.VISIBLE);
                CITY_NEW.setVisibility(View.GONE);
                NEW_SUPPLIER = "N";
                Address_1.setEnabled(false);
                Address_2.setEnabled(false);
                Address_3.setEnabled(false);
                City_Name.setEnabled(false);
                Contact_number.setEnabled(false);
                EmailID.setEnabled(false);
                InTime.setText("");
                // Reloading the supplier list rebinds the spinner, which fires selection and
                // supplierDET again, so the disabled fields are refilled from the first supplier.
                new SupplerCall().execute();
            }
        });

        OldSupp_cb.setOnClickListener(view -> {
            // Mirror of the new-supplier checkbox logic. Checking existing-supplier mode reloads
            // the supplier list; unchecking it switches to new-supplier mode with blank fields
            // instead of the placeholder text.
            if(OldSupp_cb.isChecked()){
                NewSupp_cb.setChecked(false);
                OldSupp_cb.setChecked(true);
                Supp_spin.setVisibility(View.VISIBLE);
                Supp_NEW.setVisibility(View.GONE);
                CITY_OLD.setVisibility(View.VISIBLE);
                CITY_NEW.setVisibility(View.GONE);
                NEW_SUPPLIER = "N";
                new SupplerCall().execute();
            }else{
                NewSupp_cb.setChecked(true);
                OldSupp_cb.setChecked(false);
                Supp_spin.setVisibility(View.GONE);
                Supp_NEW.setVisibility(View.VISIBLE);
                CITY_OLD.setVisibility(View.GONE);
                CITY_NEW.setVisibility(View.VISIBLE);
                CityL.clear();
                NEW_SUPPLIER = "Y";
                new CITY_LOAD().execute();
                Address_1.setText("");
                Address_2.setText("");
                Address_3.setText("");
                City_Name.setText("");
                Contact_number.setText("");
                EmailID.setText("");
                InTime.setText("");
            }
        });

        //Upload Button

        BTN_UPLD_FRNT.setOnClickListener(view -> {
            // The storage folder is chosen on every press, so a change in external storage state
            // between presses is picked up before captureImage or getOutputMediaFile uses it.
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
            }
            // These flags record the front slot, so a later Validation rescales the front image.
            // Gallery results themselves are routed by request code, not by these flags.
            supplierimage = false;
            isdesignimage = true;

            // SELECT_FILE1 routes the gallery result to the front image in onActivityResult.
            openGallery(SELECT_FILE1);
        });



        BTN_UPLD_BACK.setOnClickListener(view -> {

            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
            }

            isdesignimage = false;
            supplierimage = false;
            openGallery(SELECT_FILE2);
        });

        BTN_UPLD_SUP.setOnClickListener(view -> {

            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
            }
            supplierimage = true;
            isdesignimage = false;
            openGallery(SELECT_FILE3);
        });

        // Camera buttons set the same slot flags as their gallery counterparts, then captureImage
        // reads the flags to choose the output URI field and request code.
        BTN_CPT_FRNT.setOnClickListener(view -> {

            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
            }

            supplierimage = false;
            isdesignimage = true;
            captureImage();
        });

        BTN_CPT_BACK.setOnClickListener(view -> {

            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
            }

            isdesignimage = false;
            supplierimage = false;
            captureImage();
        });

        BTN_CPT_SUP.setOnClickListener(view -> {

            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
            }
            supplierimage = true;
            isdesignimage = false;
            captureImage();
        });

        //Save Button Click
        //----------------------------------

        BTN_SAVE.setOnClickListener(view -> {

            //Send Method

            if(EmailID.getText().toString().length() == 0 || Address_1.getText().toString().length() == 0||
            Address_2.getText().toString().length() == 0 || Address_3.getText().toString().length() == 0 || Contact_number.getText().toString().length() == 0
            || Remarks.getText().toString().length() == 0 || InTime.getText().toString().length() == 0 || Empname.getText().toString().length()==0){

                // Shown when any of the eight required texts is empty. In existing-supplier mode
                // the address, contact and email come from supplierDET, and Empname is filled only
                // after getEmployee succeeds.
                Toast.makeText(VisitCardActivity.this,"Enter All Values..",Toast.LENGTH_SHORT).show();

            }else{

                //Data Store
                SUPMAIL_S = EmailID.getText().toString();
                // The form values are copied into fields here because the AsyncTasks read these
                // fields, not the views, from their background threads.
                SUPADD1_S = Address_1.getText().toString();
                SUPADD2_S = Address_2.getText().toString();
                SUPADD3_S = Address_3.getText().toString();
                SUPMOBI_S = Contact_number.getText().toString();
                REMARKS_S = Remarks.getText().toString();

                // A new supplier is sent with supplier code "0" and the typed name and spinner
                // city. An existing supplier uses the spinner's code plus the name and city code
                // loaded by supplierDET.
                if(NEW_SUPPLIER.equalsIgnoreCase("Y")) {
                    CITYCODE_S = CITYCODE_N;
                    SUPCODE_S = "0";
                    SUPNAME_S = SUPPLIERNAME_EDT.getText().toString();
                }else{
                    CITYCODE_S = ctycode;
                    SUPCODE_S = SUPCODE_O;
                    SUPNAME_S = suppname;
                }


                // Validation, which also starts imgUpload, runs only when the Var.ImgSnt folder
                // exists or mkdir creates it. mkdir creates only the last path element, so the
                // parent must already exist.
                File f = new File(Var.ImgSnt);
                if (!f.exists())
                {
                    if (f.mkdir())
                        Validation();
                }else{
                    Validation();
                }

                // Tasks started with execute() run one after another on AsyncTask's serial
                // executor. Because imgUpload is queued inside Validation before this call, its
                // encoded strings are set before this task's doInBackground reads them.
                new VISIT_CARD_SAVE ().execute ();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first permission result is inspected. On grant, the storage folder is
                // chosen the same way the photo buttons choose it.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test","Permission Granted");
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.IMG_FOLDER;
                        Log.e("Test","Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                        Log.e("Test","Writing in Internal");
                    }
                }
                else {
                    Log.e("Test","Permission Denied");
                    Toast.makeText(this,"You Have not Given Permission to Store File ..",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns a power-of-two decode step of at least 4. Example: a 4000×3000 image with a 275×200
     * target gives half sizes 2000×1500. Step 4 gives 500×375, both above target, so it doubles to
     * 8. Then 1500/8 = 187 is not above 200, so it returns 8.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starting at 4 means even an image already smaller than the target is decoded at a
        // quarter of its width and height.
        int inSampleSize = 4;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // The loop stops as soon as either halved dimension divided by the step no longer
            // exceeds its target, so the decoded image stays at least as large as the target in
            // both dimensions relative to the half size.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Two-pass decode: the first pass reads only the image size, the second decodes pixels at the
     * computed step. It is used for the thumbnails in onActivityResult.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth,int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // a bitmap, so large camera images can be measured cheaply.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // The flag must be cleared again, or the second decodeFile would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * req_code is one of SELECT_FILE1..3 and tells onActivityResult which thumbnail and path to
     * update.
     */
    public void openGallery(int req_code){

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select file to upload "), req_code);

    }

    /**
     * Picks the slot from the flags set by the pressed button. It stores a fresh output URI in the
     * matching field and starts the camera with the matching request code.
     */
    private void captureImage() {
        if(supplierimage){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the photo to the file named in EXTRA_OUTPUT and returns no path,
            // so onActivityResult reads the path back from this field.
            fileUri3 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri3);
            // start the image capture Intent
            startActivityForResult(intent, CAMERA_SUPPLIER_IMAGE_REQUEST_CODE);
            // supplierimage is reset only in this branch, right after the supplier capture is
            // launched.
            supplierimage = false;
        }else{
            if(isdesignimage) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // start the image capture Intent
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                fileUri2 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri2);
                // start the image capture Intent
                startActivityForResult(intent, CAMERA_BACK_IMAGE_REQUEST_CODE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId ()) {
            // The toolbar's up arrow is treated as a back press, which closes this screen.
            case android.R.id.home: {
                onBackPressed ();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is pinned to portrait here and again in onResume.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    @Override
    public void onResume() {
        super.onResume();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
        // All three URIs are saved because the activity may be destroyed while any one of the
        // three camera captures is open.
        outState.putParcelable("file_uri2", fileUri2);
        outState.putParcelable("file_uri3", fileUri3);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // Restores the URIs that camera results depend on; without them the camera branches of
        // onActivityResult would find a null URI.
        fileUri2 = savedInstanceState.getParcelable("file_uri2");
        fileUri3 = savedInstanceState.getParcelable("file_uri3");
    }

    /**
     * Dispatches by request code. Codes 1–3 are gallery picks whose URI comes from the result
     * intent. The three camera codes use the URI stored before launch. Each branch records the
     * file path for later encoding and shows a scaled thumbnail.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if(requestCode == 1){
                // Gallery results carry the picked image's content URI, which getPath turns into a
                // file path so BitmapFactory can decode it.
                fileUri = data.getData();
                selectedPath1 = getPath(fileUri);
                Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                IMG_FRNT.setImageBitmap(bitmap);
            }
            if(requestCode == 2){
                fileUri2 = data.getData();
                selectedPath2 = getPath(fileUri2);
                // Back and supplier gallery thumbnails use a 300-pixel width target, while the
                // front and all camera thumbnails use 275.
                Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath2, 300, 200);
                IMG_BACK.setImageBitmap(bitmap);
            }
            if(requestCode == 3){
                fileUri3 = data.getData();
                selectedPath3 = getPath(fileUri3);
                Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath3, 300, 200);
                IMG_SUPPLIER.setImageBitmap(bitmap);
            }
            if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                // Camera output URIs are file URIs built by getOutputMediaFileUri, so getPath() on
                // them gives the file path directly.
                selectedPath1 = fileUri.getPath();
                Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                IMG_FRNT.setImageBitmap(bitmap);
            }
            if(requestCode == CAMERA_BACK_IMAGE_REQUEST_CODE) {
                selectedPath2 = fileUri2.getPath();
                Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath2, 275, 200);
                IMG_BACK.setImageBitmap(bitmap);
            }
            if(requestCode == CAMERA_SUPPLIER_IMAGE_REQUEST_CODE){
                selectedPath3 = fileUri3.getPath();
                Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath3, 275, 200);
                IMG_SUPPLIER.setImageBitmap(bitmap);
            }


        } else if (resultCode == RESULT_CANCELED) {
            // User cancelled the image capture
            Toast.makeText(getApplicationContext(),
                    "User cancelled image capture", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Image capture failed, advise user
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Rescales the image in the slot named by the current flags into Var.ImgSnt, points that
     * slot's path at the new file, and then starts imgUpload. Any exception during rescaling is
     * swallowed and imgUpload still starts with the paths as they were.
     */
    private void Validation() {
        try {


            if(isdesignimage){

                File s = new File(Var.ImgSnt);

                BitmapFactory.Options options = new BitmapFactory.Options ();
                // Decoding at a step of 4 keeps memory down before the resize below.
                options.inSampleSize = 4;
                Bitmap unscaledBitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);

                options.inSampleSize = 4;
                Bitmap scaledBitmap;

                // Portrait sources become exactly 600×800 and all others 800×600, whatever their
                // original ratio. For example, 1000×750 becomes 800×600, and a square source also
                // becomes 800×600.
                if (unscaledBitmap.getWidth() < unscaledBitmap.getHeight()){
                    scaledBitmap = Bitmap.createScaledBitmap (unscaledBitmap, 600, 800, false);
                }else{
                    scaledBitmap = Bitmap.createScaledBitmap (unscaledBitmap, 800, 600, false);
                }

                ByteArrayOutputStream bos = new ByteArrayOutputStream ();

                // The file is named by slot prefix and supplier code, so a second save for the
                // same code overwrites it. All new suppliers share code "0" and thus the same
                // names.
                File of = new File(s.getAbsolutePath(), "F_"+SUPCODE_S+"_.jpg");
                // The bitmap is compressed to JPEG at quality 70 in memory, then written out in
                // one call.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                FileOutputStream fos = new FileOutputStream (of);
                fos.write(bos.toByteArray());
                fos.close();

                // Pointing selectedPath1 at the rescaled file makes imgUpload encode the smaller
                // copy instead of the original.
                selectedPath1 = of.getAbsolutePath();
            }else{
                if(supplierimage){
                    File s = new File(Var.ImgSnt);

                    BitmapFactory.Options options = new BitmapFactory.Options ();
                    options.inSampleSize = 4;
                    Bitmap unscaledBitmap = BitmapFactory.decodeFile(fileUri3.getPath(), options);

                    options.inSampleSize = 4;
                    Bitmap scaledBitmap;

                    if (unscaledBitmap.getWidth() < unscaledBitmap.getHeight()){
                        scaledBitmap = Bitmap.createScaledBitmap (unscaledBitmap, 600, 800, false);
                    }else{
                        scaledBitmap = Bitmap.createScaledBitmap (unscaledBitmap, 800, 600, false);
                    }

                    ByteArrayOutputStream bos = new ByteArrayOutputStream ();

                    File of = new File(s.getAbsolutePath(), "S_"+SUPCODE_S+"_.jpg");
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                    FileOutputStream fos = new FileOutputStream (of);
                    fos.write(bos.toByteArray());
                    fos.close();

                    selectedPath3 = of.getAbsolutePath();
                }else{
                    File s = new File(Var.ImgSnt);

                    BitmapFactory.Options options = new BitmapFactory.Options ();
                    options.inSampleSize = 4;
                    Bitmap unscaledBitmap = BitmapFactory.decodeFile(fileUri2.getPath(), options);

                    options.inSampleSize = 4;
                    Bitmap scaledBitmap;

                    if (unscaledBitmap.getWidth() < unscaledBitmap.getHeight()){
                        scaledBitmap = Bitmap.createScaledBitmap (unscaledBitmap, 600, 800, false);
                    }else{
                        scaledBitmap = Bitmap.createScaledBitmap (unscaledBitmap, 800, 600, false);
                    }

                    ByteArrayOutputStream bos = new ByteArrayOutputStream ();

                    File of = new File(s.getAbsolutePath(), "B_"+SUPCODE_S+"_.jpg");
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                    FileOutputStream fos = new FileOutputStream (of);
                    fos.write(bos.toByteArray());
                    fos.close();

                    selectedPath2 = of.getAbsolutePath();
                }
            }
        }
        catch (Exception e) {
        }
        // Started regardless of whether the rescale above succeeded. With the default serial
        // executor it runs before the VISIT_CARD_SAVE queued right after this method returns.
        new imgUpload ().execute();
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    private static File getOutputMediaFile(int type) {

        // Uses the static storage path set by the last photo button. If the folder can't be
        // created, the method returns null.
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
        // Only MEDIA_TYPE_IMAGE yields a file, named IMG_ followed by a yyyyMMdd_HHmmss timestamp.
        // Two captures within the same second get the same name.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Resolves a content URI to a file path through the media store's DATA column. If the query
     * returns no cursor or the column is null, it returns the URI's own path instead.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor's lifecycle to this activity, so it is not closed here.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row is read; a single image URI is expected to match one row.
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        return path != null ? path : uri.getPath();
    }

    /**
     * Background step that turns each chosen image path into the string returned by
     * ImageClass.ImageCompress and stores it in the shared encoded fields. It has no
     * onPostExecute; VISIT_CARD_SAVE relies on running after it on the serial executor.
     */
    public class imgUpload extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... given) {
            try {

                // With no front image chosen, encodedBase64 keeps whatever value it already had:
                // null on first use, or the previous save's string.
                if (!(selectedPath1.equalsIgnoreCase("none"))) {

                    encodedBase64 = null;

                    try {
                        ImageClass im = new ImageClass ();
                        encodedBase64 = im.ImageCompress (selectedPath1);
                    } catch (Exception | IOError e) {
                        e.printStackTrace ();
                    }
                }
                if (!(selectedPath2.equalsIgnoreCase("none"))) {

                    encodedBase64a = null;

                    try {
                        ImageClass im = new ImageClass ();
                        encodedBase64a = im.ImageCompress (selectedPath2);
                    } catch (Exception | IOError e) {
                        e.printStackTrace ();
                    }
                }
                else {
                    // "0" is sent as BACKIMG when no back image was chosen.
                    encodedBase64a = "0";
                }
                if (!(selectedPath3.equalsIgnoreCase("none"))) {

                    encodedBase64b = null;
                    try {
                        ImageClass im = new ImageClass ();
                        encodedBase64b = im.ImageCompress (selectedPath3);
                    } catch (Exception | IOError e) {
                        e.printStackTrace ();
                    }
                }
                else {
                    encodedBase64b = "0";
                }
            }
            catch (Exception e) {
                VisitCardActivity.this.runOnUiThread(() -> Toast.makeText (VisitCardActivity.this, "Image Converting Error", Toast.LENGTH_SHORT).show ());
            }

            return null;
        }
    }

    //Visit Card Upload
    //---------------------------------------------------
    public class VISIT_CARD_SAVE extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The department values are fixed here on the UI thread, before doInBackground reads
            // them. With departments switched off, top and sub core are sent as "0" with the
            // fallback head code.
            if(OPERATION.equalsIgnoreCase("Y")){
                TOPCORE_S = ATCSRNO;
                SUBCORE_S = SUBCORE;
                DEPARTHEAD_S = HEADCODE_S;
            }else{
                TOPCORE_S ="0";
                SUBCORE_S = "0";
                DEPARTHEAD_S ="1000001";
            }

            // The bar has a maximum of 40 and the thread below adds 2 every 100 ms, so it fills in
            // about 2 seconds whether or not the upload has finished. After that the text changes
            // to a finishing message until onPostExecute cancels the dialog.
            new MaterialDialog.Builder (VisitCardActivity.this)
                .title ("Upload ")
                .content ("Uploading")
                .contentGravity (GravityEnum.CENTER)
                .progress (false, 40, false)
                .canceledOnTouchOutside (false)
                .cancelable (false)
                .cancelListener (new DialogInterface.OnCancelListener () {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // The dialog is built non-cancelable, so this runs when onPostExecute
                        // calls mdialog.cancel(); interrupting stops the animation thread if it is
                        // still looping.
                        if (mThread != null) {
                            mThread.interrupt ();
                        }
                    }
                }).showListener (new DialogInterface.OnShowListener () {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // mdialog is assigned only once the dialog is shown; the animation loop and
                    // onPostExecute both use this reference.
                    mdialog = (MaterialDialog)dialogInterface;

                        startThread (new Runnable () {
                            @Override
                            public void run() {
                                // The loop ends when the bar reaches its maximum, the thread is
                                // interrupted, or the dialog is cancelled. An interrupt during
                                // sleep also breaks out.
                                while (mdialog.getCurrentProgress () != mdialog.getMaxProgress () && !Thread.currentThread ().isInterrupted () && !mdialog.isCancelled ()) {
                                    try {
                                        Thread.sleep (100);
                                    } catch (InterruptedException e) {
                                        break;
                                    }

                                    mdialog.incrementProgress (2);

                                }
                                // Dialog updates and the clearing of mThread are posted to the UI
                                // thread, since this runnable runs on the background animation
                                // thread.
                                runOnUiThread (new Runnable () {
                                    @Override
                                    public void run() {
                                        mThread = null;
                                        mdialog.setContent ("Finishing Up.. Please Wait..");
                                    }
                                });
                            }
                        });

                }
            }).show ();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Create request

                SoapObject request = new SoapObject("http://tempuri.org/", "APP_VISITING_CARD_UPLOAD");

                // Every value sent here was copied into a field by the save handler, onPreExecute,
                // imgUpload or getEmployee. A null field is added as a null property.
                request.addProperty("SUPCODE", SUPCODE_S);
                request.addProperty("SUPNAME",SUPNAME_S);
                request.addProperty("SUPADD1", SUPADD1_S);
                request.addProperty("SUPADD2", SUPADD2_S);
                request.addProperty("SUPADD3", SUPADD3_S);
                request.addProperty("CTYCODE", CITYCODE_S);
                request.addProperty("MOBINUM", SUPMOBI_S);
                request.addProperty("SUPMAIL", SUPMAIL_S);
                request.addProperty("INTIME", inTime_S);
                request.addProperty("DPTHEAD", DEPARTHEAD_S);
                request.addProperty("REMARKS", REMARKS_S);
                request.addProperty("TOPCORE", TOPCORE_S);
                request.addProperty("SUPCORE", SUBCORE_S);
                request.addProperty("ADDUSER", USERCODE_S);
                request.addProperty("FRONTIMG", encodedBase64);
                request.addProperty("BACKIMG", encodedBase64a);
                request.addProperty("SUPIMAGE", encodedBase64b);
                // empsrno comes from getEmployee and is null if the lookup failed or never ran.
                request.addProperty("FLWUSER", empsrno);

                //Soap Envelop
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 format the request the way ASP.NET web services expect,
                // which the service's reply parsing below depends on.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                //Call webservice
                HttpTransportSE androidHttpTransport = new HttpTransportSE ("http://app-service.example/Service.asmx",250000);

                // The transport built above uses a 250,000 ms timeout, far longer than the 30,000
                // ms lookups, since this request can carry three encoded images.
                androidHttpTransport.call("http://tempuri.org/APP_VISITING_CARD_UPLOAD", envelope);

                // The service returns a single string holding a JSON object. A non-primitive
                // response fails the cast and ends in the catch block below.
                SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response1.toString());
                String resobj1;
                resobj1 = response1.toString();
                JSONObject jsonObject1 = new JSONObject(resobj1);

                // getInt and getString throw when a key is missing, which also sends control to
                // the catch block and its "Under Maintenance" message.
                succ = jsonObject1.getInt("Success");
                msg = jsonObject1.getString("Msg");
                code = jsonObject1.getString("Code");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + msg);
                Log.i("Res", "Usr Name: " + code);

                if (succ == 1) {

                    // UI work is posted to the main thread because doInBackground runs on a worker
                    // thread.
                    VisitCardActivity.this.runOnUiThread(new Runnable () {
                        @Override
                        public void run() {

                            final AlertDialog.Builder aDb = new AlertDialog.Builder (VisitCardActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                            aDb.setTitle ("Visiting Card");
                            aDb.setCancelable (false);
                            aDb.setMessage ("Submitted Successfully...!");
                            aDb.setPositiveButton ("OK", new DialogInterface.OnClickListener () {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // Starting a new instance and finishing this one clears every
                                    // field and reloads all lookup lists from scratch.
                                    Intent intent = new Intent (VisitCardActivity.this, VisitCardActivity.class);
                                    startActivity (intent);
                                    VisitCardActivity.this.finish ();
                                }
                            }).show ();

                        }
                    });

                } else {
                    // A message containing "unique constraint" is reported as a duplicate entry;
                    // any other failure gives a generic error.
                    if(msg.contains("unique constraint")){
                        VisitCardActivity.this.runOnUiThread(() -> Toast.makeText(VisitCardActivity.this,"Already Entered",Toast.LENGTH_SHORT).show());
                    }else {
                        VisitCardActivity.this.runOnUiThread (new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText (VisitCardActivity.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }catch (Exception e){
                Log.e("^^^^^^^", "Error2: "+e.getMessage());
                VisitCardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VisitCardActivity.this, "Under Maintenance", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Cancelling the dialog triggers its cancel listener, which interrupts the progress
            // thread if it is still running.
            mdialog.cancel ();
        }
    }

    /**
     * Keeps at most one animation thread: any running one is interrupted before the new thread
     * starts and replaces it in mThread.
     */
    private void startThread(Runnable runnableForThread){
        if(mThread != null){
            mThread.interrupt ();
        }
        mThread = new Thread (runnableForThread);
        mThread.start ();
    }

    //Supplier Get
    //----------------------------------------------
    public class SupplerCall extends AsyncTask<String, String, String> {

        /**
         * A private copy of the dialog reference, so a later task that reassigns the shared
         * progressDialog cannot make this task close the wrong dialog.
         */
        private ProgressDialog dialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is cleared on the UI thread before the fetch, so every call rebuilds the
            // supplier list from scratch.
            supplier.clear();

            progressDialog = new ProgressDialog(VisitCardActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Suppliers...");
            progressDialog.show();
            dialog = progressDialog;
        }


        @Override
        protected String doInBackground(String... params) {
            try {
                // Create request

                SoapObject request = new SoapObject("http://tempuri.org/", "App_GetSUPPROFILE_FULL");

                //Soap Envelop
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                //Call webservice
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://app-service.example/Service.asmx");

                androidHttpTransport.call("http://tempuri.org/App_GetSUPPROFILE_FULL", envelope);

                SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", response1.toString());
                String resobj1;
                resobj1 = response1.toString();
                JSONArray jsonArray = new JSONArray(resobj1);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    String supcode = jsonObject1.getString("SUPCODE");
                    String supname = jsonObject1.getString("SUPNAME");
                    String ctyname = jsonObject1.getString("CTYNAME");

                    // Each entry uses the supplier code as id, "code - name-city" as its label,
                    // and carries the city name. For example, code 101, name NAME and city CITY
                    // give "101 - NAME-CITY".
                    supplier.add(new SupplierAdapter( supcode, supcode +" - " + supname+"-"+ctyname,ctyname));
                }

                // Binding the adapter selects the first supplier, which fires the spinner listener
                // and starts supplierDET.
                VisitCardActivity.this.runOnUiThread(() -> {
                    // Creating spinner adapter
                    supplierAdapter = new ArrayAdapter<SupplierAdapter>(VisitCardActivity.this, R.layout.spinner_item, supplier);
                    supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    supplierAdapter.notifyDataSetChanged();
                   // TO spinner
                    Supplier_spinner.setAdapter(supplierAdapter);
                });


            } catch (Exception e) {
                // On any failure the error is only logged; the spinner keeps its previous adapter
                // and onPostExecute still closes the dialog.
                Log.e("^^^^^^^", "Count Error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            dialog.cancel();
        }

    }
    //-----------------------------------------------

    //CITY LOAD
    //--------------------------------------------------

    private class CITY_LOAD extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Writes the shared progressDialog field. onPostExecute cancels whatever that field
            // holds when this task ends, which may be a dialog opened later by another task.
            progressDialog = new ProgressDialog(VisitCardActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Loading City ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
                try {
                    // Create request
                    SoapObject request = new SoapObject("http://tempuri.org/", "APP_SUPPROF_GETCITY");
                            // The service takes a single CTY argument, always sent as "1" here.
                            request.addProperty("CTY", "1");
                    //Soap Envelop
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    //Call webservice
                    HttpTransportSE androidHttpTransport = new HttpTransportSE("http://app-service.example/Service.asmx", 30000);

                    androidHttpTransport.call("http://tempuri.org/APP_SUPPROF_GETCITY", envelope);

                    SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
                    Log.i("Res", response1.toString());
                    String resobj1;
                    resobj1 = response1.toString();
                    JSONArray jsonArray = new JSONArray(resobj1);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String cityname = jsonObject.getString("CTYNAME");
                        String citycode = jsonObject.getString("CTYCODE");

                        // Cities use the city code as id and "code-name" as label. The city
                        // listener reads the id into CITYCODE_N.
                        CityL.add(new SpinnerAdapter(citycode,citycode+"-"+cityname));

                    }
                    // The adapter is built on the UI thread with the list filled on this worker
                    // thread; any fetch error is swallowed and leaves the spinner unchanged.
                    VisitCardActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Creating spinner adapter
                            CityAdapter = new ArrayAdapter<SpinnerAdapter>(VisitCardActivity.this, R.layout.spinner_item, CityL);
                            CityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            CityAdapter.notifyDataSetChanged();
                            // City spinner
                            City_Name_spin.setAdapter(CityAdapter);
                        }
                    });

                } catch (Exception e) {
                }

                return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.cancel();
        }
    }

    /**
     * Looks up the employee typed in the follow-up field. It stores the id sent as FLWUSER and the
     * "code - name" text shown in Empname, which the save check requires to be non-empty.
     */
    public class getEmployee extends  AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(VisitCardActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Employee Detail...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Create request
                SoapObject request = new SoapObject("http://tempuri.org/", "MOB_TP_GET_EMPCODE");
                // EMPCODE is captured on the UI thread when the field loses focus, before this
                // task starts.
                request.addProperty("EMPCODE",EMPCODE);


                //Soap Envelop
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                //Call webservice
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://app-service.example/Service.asmx");

                androidHttpTransport.call("http://tempuri.org/MOB_TP_GET_EMPCODE", envelope);

                SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", response1.toString());
                String resobj1;
                resobj1 = response1.toString();
                // Only the first element of the returned array is used. An empty array throws here
                // and leads to the reset in the catch block.
                JSONObject jsonObject1 = new JSONArray(resobj1).getJSONObject(0);

                empsrno = jsonObject1.getString("EMPSRNO");
                String empcode = jsonObject1.getString("EMPCODE");
                String empname = jsonObject1.getString("EMPNAME");
                USERDETAIL = empcode +" - "+ empname;

            } catch (Exception e) {
                Log.e("^^^^^^^", "Count Error: " + e.getMessage());
                // On failure the id is cleared and the label emptied, so Empname becomes blank and
                // the save check blocks submission until a valid code is entered.
                empsrno = null;
                USERDETAIL = "";
            }

            return null;        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Empname is updated in onPostExecute because that runs on the UI thread.
            Empname.setText(USERDETAIL);
            progressDialog.cancel();
        }
    }

    //TOP_CORE
    //------------------------------------------------
    private class TOP_CORE extends AsyncTask<String, String, String> {

        /**
         * Keeps its own reference to the dialog it opened, like SupplerCall, so it dismisses that
         * dialog even if another task has since reassigned progressDialog.
         */
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(VisitCardActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Loading Top Core...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            dialog = progressDialog;

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Create request
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_TOPCORE");

                //Soap Envelop
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                //Call webservice
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://app-service.example/Service.asmx", 30000);

                androidHttpTransport.call("http://tempuri.org/APP_TOPCORE", envelope);

                SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response1.toString());
                String resobj1;
                resobj1 = response1.toString();
                JSONArray jsonArray = new JSONArray(resobj1);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String topcore = jsonObject.getString("ATCNAME");
                    String topcode = jsonObject.getString("ATCSRNO");

                    // Top cores use ATCSRNO as id and "id-name" as label. The top-core listener
                    // sends that id to APP_SUBCORE.
                    TOPCORE_L.add(new SpinnerAdapter(topcode,topcode+"-"+topcore));

                }
                // Binding here fires the top-core listener for the first entry, which starts the
                // sub-core load. TOPCORE_L is filled only once, by the TOP_CORE started in
                // onCreate.
                VisitCardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Creating spinner adapter
                        TopCore_Adapter = new ArrayAdapter<SpinnerAdapter>(VisitCardActivity.this, R.layout.spinner_item, TOPCORE_L);
                        TopCore_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        TopCore_Adapter.notifyDataSetChanged();
                        // To Spinner
                        TopCore_Spinner.setAdapter(TopCore_Adapter);
                    }});
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            dialog.dismiss();

        }
    }

    //Sub-Core
    //------------------------------------------
    private class SUP_CORE extends AsyncTask<String, String, String>{

        /**
         * Loads the sub cores of the selected top core (ATCSRNO). Binding the result fires the
         * sub-core listener, which loads department heads.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(VisitCardActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setMessage("Loading Top Core...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Create request
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_SUBCORE");
                // ATCSRNO is set by the top-core listener before this task is started.
                request.addProperty("ATCSRNO", ATCSRNO);

                //Soap Envelop
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                //Call webservice
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://app-service.example/Service.asmx", 30000);

                androidHttpTransport.call("http://tempuri.org/APP_SUBCORE", envelope);

                SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response1.toString());
                String resobj1;
                resobj1 = response1.toString();
                JSONArray jsonArray = new JSONArray(resobj1);

                // Rows are collected into a local list off the UI thread. SUBCORE_L, which backs
                // the adapter, is changed only inside the UI-thread runnable below.
                List<SpinnerAdapter> subList = new ArrayList<SpinnerAdapter>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String supcore = jsonObject.getString("CORNAME");
                    String supcode = jsonObject.getString("ESECODE");

                    // Sub cores use ESECODE as id and "code-name" as label. That id is sent to
                    // APP_DEPART_HEAD as ESECODE.
                    subList.add(new SpinnerAdapter(supcode,supcode+"-"+supcore));
                }
                VisitCardActivity.this.runOnUiThread(() -> {
                    // Clearing again on the UI thread drops any entries left over if sub-core
                    // loads for two top cores overlapped.
                    SUBCORE_L.clear();
                    SUBCORE_L.addAll(subList);
                    // Creating spinner adapter
                    SubCore_Adapter = new ArrayAdapter<SpinnerAdapter>(VisitCardActivity.this, R.layout.spinner_item, SUBCORE_L);
                    SubCore_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SubCore_Adapter.notifyDataSetChanged();
                    // To Spinner
                    SubCore_Spinner.setAdapter(SubCore_Adapter);
                });
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();

        }

    }

     /**
      * Loads department heads for the selected sub core. On its first completion it also triggers
      * the initial supplier load, ending the startup chain that began with TOP_CORE.
      */
     private class DEPARTMENT_HEAD extends AsyncTask<String, String, String>{

         @Override
         protected void onPreExecute() {
             super.onPreExecute();

             // Uses its own progressD field and, unlike the other loaders, can be dismissed by the
             // user.
             progressD = new ProgressDialog(VisitCardActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
             progressD.setMessage("Loading Department Head");
             progressD.setIndeterminate(false);
             progressD.setCancelable(true);
             progressD.show();
         }

         @Override
         protected String doInBackground(String... params) {
             try{
                 // Create request
                 SoapObject request = new SoapObject("http://tempuri.org/", "APP_DEPART_HEAD");
                 // SUBCORE is the id from the sub-core listener, which starts this task.
                 request.addProperty("ESECODE", SUBCORE);
                 //Soap Envelop
                 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                 envelope.dotNet = true;
                 envelope.setOutputSoapObject(request);

                 //Call webservice
                 HttpTransportSE androidHttpTransport = new HttpTransportSE("http://app-service.example/Service.asmx", 30000);

                 androidHttpTransport.call("http://tempuri.org/APP_DEPART_HEAD", envelope);

                 SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
                 Log.i("Res", response1.toString());
                 String resobj1;
                 resobj1 = response1.toString();
                 JSONArray jsonArray = new JSONArray(resobj1);

                 for (int i = 0; i < jsonArray.length(); i++) {
                     JSONObject jsonObject = jsonArray.getJSONObject(i);

                     String head = jsonObject.getString("USRCODE");
                     String headcode = jsonObject.getString("EMPNAME");

                     // Each head uses USRCODE as id and EMPNAME as label. The head listener sends
                     // that id as HEADCODE_S.
                     HeadL.add(new SpinnerAdapter(head,headcode));

                 }
                 VisitCardActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         // Creating spinner adapter
                         HeadAdapter = new ArrayAdapter<SpinnerAdapter>(VisitCardActivity.this, R.layout.spinner_item, HeadL);
                         HeadAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                         HeadAdapter.notifyDataSetChanged();
                         // To Spinner
                         DEPART_HEAD.setAdapter(HeadAdapter);
                     }});
             }catch (Exception e) {
             }

             return null;
         }

         @Override
         protected void onPostExecute(String s) {
             super.onPostExecute(s);
             // initial is 1 only until the first run finishes, so the supplier list is fetched
             // once at startup. Later runs just close their dialog.
             if(initial == 1) {
                 new SupplerCall().execute();
                 initial = 0;
                 progressD.cancel();
             }else{
                 progressD.cancel();
             }
         }
     }

     /**
      * Loads one existing supplier's details for SUPCODE_O and fills the read-only address, city,
      * contact and email fields. It also sets the suppname and ctycode that the save handler
      * sends.
      */
     private class supplierDET extends AsyncTask<String, String, String> {

         @Override
         protected void onPreExecute() {
             super.onPreExecute();

             progressDialog = new ProgressDialog(VisitCardActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
             progressDialog.setMessage("Loading Details ...");
             progressDialog.setIndeterminate(false);
             progressDialog.setCancelable(false);
             progressDialog.show();
         }

         @Override
         protected String doInBackground(String... strings) {
             try {
                 // Create request

                 SoapObject request = new SoapObject("http://tempuri.org/", "App_GetSUPPROFILE_LOAD");
                 // SUPCODE_O is set by the supplier spinner listener before this task starts.
                 request.addProperty("SUPCODE",SUPCODE_O);

                 //Soap Envelop
                 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                 envelope.dotNet = true;
                 envelope.setOutputSoapObject(request);

                 //Call webservice
                 HttpTransportSE androidHttpTransport = new HttpTransportSE("http://app-service.example/Service.asmx", 30000);

                 androidHttpTransport.call("http://tempuri.org/App_GetSUPPROFILE_LOAD", envelope);

                 SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
                 Log.i("Res", response1.toString());
                 String resobj1;
                 resobj1 = response1.toString();
                 JSONArray jsonArray2 = new JSONArray(resobj1);

                 // If several rows come back, each overwrites the same fields, so the last row's
                 // values are shown.
                 for (int i = 0; i < jsonArray2.length(); i++) {
                     JSONObject jsonObject1 = jsonArray2.getJSONObject(i);

                     supcode = jsonObject1.getString("SUPCODE");
                     suppname = jsonObject1.getString("SUPNAME");
                     supadd1 = jsonObject1.getString("SUPADD1");
                     supadd2 = jsonObject1.getString("SUPADD2");
                     supadd3 = jsonObject1.getString("SUPADD3");
                     supmobi = jsonObject1.getString("SUPMOBI");
                     ctyname = jsonObject1.getString("CTYNAME");
                     ctycode = jsonObject1.getString("CTYCODE");
                     mailid = jsonObject1.getString("SUPMAIL");

                     // org.json's getString returns the text "null" for a JSON null. Those values
                     // are shown as "-" so the fields stay non-empty and pass the save check.
                     if(supadd3.equalsIgnoreCase("null")){
                         supadd3 = "-";
                     }
                     if(mailid.equalsIgnoreCase("null")){
                         mailid = "-";
                     }

                 }
                 // Field updates are posted to the UI thread; the values were stored in activity
                 // fields on this worker thread.
                 VisitCardActivity.this.runOnUiThread(() -> {
                     Address_1.setText(supadd1);
                     Address_2.setText(supadd2);
                     Address_3.setText(supadd3);
                     City_Name.setText(ctyname);
                     Contact_number.setText(supmobi);
                     EmailID.setText(mailid);
                 });

             } catch (Exception e) {
                 // On failure the name and city code are cleared and the fields emptied. The save
                 // check then rejects the form until another supplier loads.
                 suppname = null;
                 ctycode = null;
                 VisitCardActivity.this.runOnUiThread(() -> {
                     Address_1.setText("");
                     Address_2.setText("");
                     Address_3.setText("");
                     City_Name.setText("");
                     Contact_number.setText("");
                     EmailID.setText("");
                 });
             }

             return null;
         }

         @Override
         protected void onPostExecute(String s) {
             super.onPostExecute(s);

             // Cancels whatever progressDialog currently refers to, which is this task's dialog
             // unless another loader has opened one since.
             progressDialog.cancel();
         }
     }
}
