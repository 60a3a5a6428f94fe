package com.tcs.it.commondesignentry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.room.Room;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.skydoves.elasticviews.ElasticButton;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.RoomData.OffLineSubmitActivity;
import com.tcs.it.commondesignentry.model.PrdFrdModel;
import com.tcs.it.commondesignentry.model.RequirementModel;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.utils.RoomDB.AppDatabase;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Design entry screen: binds the form views, wires listeners for pickers, spinners,
// uploads and cost fields, and validates the values before a design is saved.
public class Design extends AppCompatActivity {
    /**
     * This field is static and shared by all upload buttons; each button sets it immediately
     * before calling Capture.
     */
    private static String storage;
    private EditText EDT_PURRATE, EDT_MARGIN, EDT_FABCOST, EDT_CUTCOST, EDT_PRNTCOST,
            EDT_REGDISC, EDT_WASHCOST, EDT_TRIMCOST, EDT_OTRCOST, EDT_SALRATE, EDT_MTRPERPCS, EDT_TOPMTR,
            EDT_BOTMTR, EDT_SHAWL, EDT_DUEDAYS, EDT_CUTT, EDT_WGHT, EDT_FSIZE, EDT_TSIZE, EDT_FSIZE1, EDT_TSIZE1, EDT_PRATE1, EDT_FSIZE2, EDT_TSIZE2, EDT_PRATE2, EDT_FSIZE3, EDT_TSIZE3, EDT_PRATE3,
            EDT_FSIZE4, EDT_TSIZE4, EDT_PRATE4, EDT_FSIZE5, EDT_TSIZE5, EDT_PRATE5, EDT_FSIZE6, EDT_TSIZE6, EDT_PRATE6, EDT_MRP1, EDT_MRP2, EDT_MRP3, EDT_MRP4, EDT_MRP5, EDT_MRP6, EDT_DESNO, EDT_COLORS, EDT_DESC, EDT_RPTDATE, EDT_SETS;
    private EditText EDT_ZFWIDTH, EDT_ZFWEAVE, EDT_ZFFINISH, EDT_ZFCONTENT, EDT_ZFGSM, EDT_ZFCOUNTH, EDT_ZFCOUNTW, EDT_ZFRPH, EDT_ZFRPW;
    private SearchableSpinner SPIN_SUPPLIER, SPIN_PRDFRD, SPIN_REQMONTH;
    private Spinner SPIN_DUEDATE, SPIN_SIZEMODE;
    private TableRow LAY_REQUIREMENT, LAY_PRODUCTION, LAY_DATES;
    private TableLayout LAY_INDSIZE;
    private LinearLayout LAY_DISC, LAY_COST, LAY_MRP, LAY_MTR, LAY_TOP, LAY_BOT, LAY_SHL;
    private CardView LAY_SIZE, LAY_CUTT, LAY_SAMPTYPE, LAY_ZFDET;
    private Button BTN_DESUPLOAD, BTN_SHADEUPLOAD, BTN_SILKUPLOAD;
    private CheckBox CHK_REPEAT, CHK_SIZEWISE;
    private RadioButton CHK_FRD, CHK_MAR, CHK_SAMP, CHK_ONM, CHK_EKM, CHK_FRESH;
    private ImageView IMG_DESIGN, IMG_SHADE, IMG_SILK, IMAGE_1, IMAGE_2, IMAGE_3, IMAGE_4, IMAGE_5, IMAGE_6, IMAGE_7, IMAGE_8, IMAGE_9;
    private Button BTN_UPLOAD1, BTN_UPLOAD2, BTN_UPLOAD3, BTN_UPLOAD4, BTN_UPLOAD5, BTN_UPLOAD6, BTN_UPLOAD7, BTN_UPLOAD8, BTN_UPLOAD9;
    private RadioGroup RDG_SAMPLE;
    private TextView LBL_SETS;
    private DateAdapterclass DateAdapter;
    private PrdFrdModel PrdFrdAdapter;
    private RequirementModel ReqAdapter;
    private String STRMONTH, STR_ADDUSER, STR_APPCODE, STR_BOTMTR;

    /**
     * Binds every view, sets defaults, starts loading suppliers and date ranges in the background
     * and attaches all listeners. Nothing is saved from here until the submit passes its checks.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desmast);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Entry");
        // The login type and supplier code come from the "PREF" shared preferences; missing keys
        // read as empty strings.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        STR_TYPE = Var.share.getString("type", "");
        USRCODE = Var.share.getString("supcode", "");
        new Dialog(Design.this);
        STR_ISRPEAT = "N";
        //DESIGN ENTRY INITIALIZATION
        SPIN_SUPPLIER = findViewById(R.id.cp_supplier);
        SPIN_PRDFRD = findViewById(R.id.cp_forwardspin);
        SPIN_REQMONTH = findViewById(R.id.cp_GetRequirement);
        TextView txt_db_text = findViewById(R.id.sup);
        ScrollView scrollView = findViewById(R.id.scrollview);
        TXT_CONTENT = (TextView) findViewById(R.id.txtContent);
        TXT_CONTENT.setVisibility(View.GONE);
        EDT_REGDISC = findViewById(R.id.cp_regdisc);
        EDT_PURRATE = findViewById(R.id.cp_purrate);
        EDT_FABCOST = findViewById(R.id.cp_fabcost);
        EDT_CUTCOST = findViewById(R.id.cp_cutcost);
        EDT_TRIMCOST = findViewById(R.id.cp_trimscost);
        EDT_PRNTCOST = findViewById(R.id.cp_printcost);
        EDT_WASHCOST = findViewById(R.id.cp_washcost);
        EDT_OTRCOST = findViewById(R.id.cp_othercost);
        EDT_MARGIN = findViewById(R.id.cp_marginper);
        EDT_SALRATE = findViewById(R.id.cp_salrate);
        EDT_DUEDAYS = findViewById(R.id.cp_duedays);
        TXT_BFMARG = findViewById(R.id.cp_costbefmarg);
        TXT_TOTRATE = findViewById(R.id.cp_totalcost);
        SPIN_SIZEMODE = findViewById(R.id.cp_sizemode);
        CHK_SIZEWISE = findViewById(R.id.cp_sizewise);
        EDT_FSIZE = findViewById(R.id.cp_fromsize);
        EDT_TSIZE = findViewById(R.id.cp_tosize);
        EDT_FSIZE1 = findViewById(R.id.cp_fs1);
        EDT_TSIZE1 = findViewById(R.id.cp_ts1);
        EDT_PRATE1 = findViewById(R.id.cp_pr1);
        EDT_FSIZE2 = findViewById(R.id.cp_fs2);
        EDT_TSIZE2 = findViewById(R.id.cp_ts2);
        EDT_PRATE2 = findViewById(R.id.cp_pr2);
        EDT_FSIZE3 = findViewById(R.id.cp_fs3);
        EDT_TSIZE3 = findViewById(R.id.cp_ts3);
        EDT_PRATE3 = findViewById(R.id.cp_pr3);
        EDT_FSIZE4 = findViewById(R.id.cp_fs4);
        EDT_TSIZE4 = findViewById(R.id.cp_ts4);
        EDT_PRATE4 = findViewById(R.id.cp_pr4);
        EDT_FSIZE5 = findViewById(R.id.cp_fs5);
        EDT_TSIZE5 = findViewById(R.id.cp_ts5);
        EDT_PRATE5 = findViewById(R.id.cp_pr5);
        EDT_FSIZE6 = findViewById(R.id.cp_fs6);
        EDT_TSIZE6 = findViewById(R.id.cp_ts6);
        EDT_PRATE6 = findViewById(R.id.cp_pr6);
        EDT_MRP1 = findViewById(R.id.cp_mrp1);
        EDT_MRP2 = findViewById(R.id.cp_mrp2);
        EDT_MRP3 = findViewById(R.id.cp_mrp3);
        EDT_MRP4 = findViewById(R.id.cp_mrp4);
        EDT_MRP5 = findViewById(R.id.cp_mrp5);
        EDT_MRP6 = findViewById(R.id.cp_mrp6);
        TXT_MRPHEAD = findViewById(R.id.cp_mrptext);
        EDT_CUTT = findViewById(R.id.cp_cutt);
        EDT_WGHT = findViewById(R.id.cp_wght);
        EDT_MTRPERPCS = findViewById(R.id.cp_mtrperpcs);
        EDT_TOPMTR = findViewById(R.id.cp_topsmtr);
        EDT_BOTMTR = findViewById(R.id.cp_botmtrs);
        EDT_SHAWL = findViewById(R.id.cp_shwlmtrs);
        EDT_DESNO = findViewById(R.id.cp_designno);
        EDT_COLORS = findViewById(R.id.cp_noofcolor);
        EDT_DESC = findViewById(R.id.cp_prddesc);
        EDT_RPTDATE = findViewById(R.id.cp_rptdate);
        EDT_SETS = findViewById(R.id.cp_sets);
        LBL_SETS = findViewById(R.id.cp_setslbl);
        IMG_DESIGN = findViewById(R.id.cp_designpreview);
        IMG_SHADE = findViewById(R.id.cp_shadepreview);
        IMG_SILK = findViewById(R.id.cp_silkpreview);
        BTN_DESUPLOAD = findViewById(R.id.cp_designupload);
        BTN_SHADEUPLOAD = findViewById(R.id.cp_shadeupload);
        BTN_SILKUPLOAD = findViewById(R.id.cp_silkupload);
        Button BTN_UPLOAD = findViewById(R.id.cp_upload);
        CHK_REPEAT = findViewById(R.id.cp_repeat);
        CHK_FRD = findViewById(R.id.cp_frdchk);
        CHK_MAR = findViewById(R.id.cp_marchk);
        CHK_FRESH = findViewById(R.id.cp_freshLot);
        RadioButton CHK_COURIER = findViewById(R.id.cp_courier);
        RadioButton CHK_VISIT = findViewById(R.id.cp_visit);
        RadioButton CHK_WHATSAPP = findViewById(R.id.cp_whatsapp);
        RDG_SAMPLE = findViewById(R.id.cp_sample);
        ElasticButton BTN_SUBMIT = findViewById(R.id.cp_submit);
        CHK_SAMP = findViewById(R.id.cp_sampchk);
        CHK_ONM = findViewById(R.id.cp_onmchk);
        CHK_EKM = findViewById(R.id.cp_Ekm);
        LAY_COST = findViewById(R.id.cp_costinglay);
        LAY_DISC = findViewById(R.id.cp_disclay);
        LAY_MRP = findViewById(R.id.cp_mrplay);
        LinearLayout dmLayout = findViewById(R.id.cp_dmlay);
        LAY_MTR = findViewById(R.id.cp_mtrlay);
        LAY_TOP = findViewById(R.id.cp_toplay);
        LAY_BOT = findViewById(R.id.cp_botlay);
        LAY_SHL = findViewById(R.id.cp_shwllay);
        LAY_SIZE = findViewById(R.id.cp_sizelay);
        LAY_CUTT = findViewById(R.id.cp_cuttlay);
        LAY_REQUIREMENT = findViewById(R.id.trRequirement);
        LAY_INDSIZE = findViewById(R.id.cp_indsizelay);
        LAY_SAMPTYPE = findViewById(R.id.cp_samplay);
        LAY_ZFDET = findViewById(R.id.cp_zffabriclay);
        llPerWeekQty = findViewById(R.id.llPerWeekQty);
        edtPerWeekQty = findViewById(R.id.edtPerWeekQty);
        // The extra colour views are numbered from 4 in the layout ids, matching Capture slots 4
        // to 12 used by the upload buttons below.
        IMAGE_1 = (ImageView) findViewById(R.id.imgcolor_4);
        IMAGE_2 = (ImageView) findViewById(R.id.imgcolor_5);
        IMAGE_3 = (ImageView) findViewById(R.id.imgcolor_6);
        IMAGE_4 = (ImageView) findViewById(R.id.imgcolor_7);
        IMAGE_5 = (ImageView) findViewById(R.id.imgcolor_8);
        IMAGE_6 = (ImageView) findViewById(R.id.imgcolor_9);
        IMAGE_7 = (ImageView) findViewById(R.id.imgcolor_10);
        IMAGE_8 = (ImageView) findViewById(R.id.imgcolor_11);
        IMAGE_9 = (ImageView) findViewById(R.id.imgcolor_12);
        BTN_UPLOAD1 = (Button) findViewById(R.id.btnupload_4);
        BTN_UPLOAD2 = (Button) findViewById(R.id.btnupload_5);
        BTN_UPLOAD3 = (Button) findViewById(R.id.btnupload_6);
        BTN_UPLOAD4 = (Button) findViewById(R.id.btnupload_7);
        BTN_UPLOAD5 = (Button) findViewById(R.id.btnupload_8);
        BTN_UPLOAD6 = (Button) findViewById(R.id.btnupload_9);
        BTN_UPLOAD7 = (Button) findViewById(R.id.btnupload_10);
        BTN_UPLOAD8 = (Button) findViewById(R.id.btnupload_11);
        BTN_UPLOAD9 = (Button) findViewById(R.id.btnupload_12);
        EDT_ZFCOUNTW = findViewById(R.id.cp_zfcountw);
        EDT_ZFRPW = findViewById(R.id.cp_zfrpw);
        EDT_ZFCOUNTH = findViewById(R.id.cp_zfcounth);
        EDT_ZFRPH = findViewById(R.id.cp_zfrph);
        EDT_ZFWIDTH = findViewById(R.id.cp_zfwidth);
        EDT_ZFWEAVE = findViewById(R.id.cp_zfweave);
        EDT_ZFFINISH = findViewById(R.id.cp_zffinish);
        EDT_ZFCONTENT = findViewById(R.id.cp_zfcontent);
        EDT_ZFGSM = findViewById(R.id.cp_zfgsm);
        TXT_PRRATE = findViewById(R.id.cp_lblpurrate);
        new InputFilter.LengthFilter(20);
        EDT_ZFCOUNTW.setFilters(new InputFilter[]{filter});
        EDT_ZFCOUNTH.setFilters(new InputFilter[]{filter});
        EDT_ZFWIDTH.setFilters(new InputFilter[]{filter});
        EDT_ZFWEAVE.setFilters(new InputFilter[]{filter});
        EDT_ZFFINISH.setFilters(new InputFilter[]{filter});
        EDT_ZFCONTENT.setFilters(new InputFilter[]{filter});
        EDT_ZFGSM.setFilters(new InputFilter[]{filter});
        InputFilter.LengthFilter lengthFilter1 = new InputFilter.LengthFilter(23);
        // The description keeps the shared filter and is further capped at 23 characters.
        EDT_DESC.setFilters(new InputFilter[]{filter, lengthFilter1});
        TXT_PRRATE.setText("WSP : ₹ ");
        // NEW DATE RANGE
        SPIN_DUEDATE = findViewById(R.id.des_ent_spindates);
        TXT_DUEDATE = findViewById(R.id.des_ent_duedate);
        LAY_PRODUCTION = findViewById(R.id.cp_productionlay);
        LAY_DATES = findViewById(R.id.cp_prddatelay);
        CHK_SAMP.setVisibility(View.VISIBLE);
        LAY_PRODUCTION.setVisibility(View.VISIBLE);
        LAY_DATES.setVisibility(View.VISIBLE);
        // These defaults hold until a requirement item is chosen: mode "Z" and one set, with the
        // sets field and fabric details hidden.
        STR_REQMODE = "Z";
        STR_SETS = "1";
        EDT_SETS.setVisibility(View.GONE);
        LBL_SETS.setVisibility(View.GONE);
        LAY_ZFDET.setVisibility(View.GONE);
        LAY_REQUIREMENT.setVisibility(View.GONE);
        EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
        Log.e("Watcher", "TEXTWATCHER REMOVE");
        // The meter fields start at "0" so an untouched field is not read as empty.
        EDT_MTRPERPCS.setText("0");
        EDT_TOPMTR.setText("0");
        EDT_BOTMTR.setText("0");
        EDT_SHAWL.setText("0");
        CHK_FRESH.setVisibility(View.GONE);
        db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "tcsmobiledp").build();
        // Tapping the supplier label opens the offline submit screen.
        txt_db_text.setOnClickListener(view -> {
            Intent intentOS = new Intent(Design.this, OffLineSubmitActivity.class);
            startActivity(intentOS);
        });
        if (!CHK_FRD.isChecked() || !CHK_SAMP.isChecked()) {
            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
            Log.e("Watcher", "TEXTWATCHER REMOVE");
        }
        // Date ranges load off the UI thread on the shared pool executor, so several loads can run
        // at the same time.
        new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The placeholder entry "Select A Due Date Range" does not open the date picker. Any other
        // entry does, including one reported when nothing is selected.
        SPIN_DUEDATE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView < ? > adapterView, View view, int i, long l) {
                DateAdapter = (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE SELECTED : ", SPIN_DUEDATE.getSelectedItem().toString());
                if (!SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Due Date Range")) {
                    DatePickFunction();
                }
            }
            public void onNothingSelected(AdapterView < ? > adapterView) {
                DateAdapter = (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE Nothing : ", SPIN_DUEDATE.getSelectedItem().toString());
                if (!SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Due Date Range")) {
                    DatePickFunction();
                }
            }
        });
        // Employee logins (type "E") choose the sample source and record their login id. Other
        // logins skip the choice, use sample type "I" and a fixed add-user code.
        if (STR_TYPE.equalsIgnoreCase("E")) {
            STR_ADDUSER = Var.share.getString("loginid", "");
            LAY_SAMPTYPE.setVisibility(View.VISIBLE);
        } else {
            LAY_SAMPTYPE.setVisibility(View.GONE);
            STR_SAMPTYPE = "I";
            STR_ADDUSER = "1000001";
        }
        // Reset the requirement option text colors
        CHK_FRD.setTextColor(getResources().getColor(R.color.Black));
        CHK_MAR.setTextColor(getResources().getColor(R.color.Black));
        if (CHK_SAMP.isShown()) {
            CHK_SAMP.setTextColor(getResources().getColor(R.color.Black));
        }
        CHK_ONM.setTextColor(getResources().getColor(R.color.Black));
        CHK_EKM.setTextColor(getResources().getColor(R.color.Black));
        // DESIGN ENTRY MAIN !
        new GetSupplier().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // A requirement item sets the month and mode, then reloads the product list and the date
        // ranges for it.
        SPIN_REQMONTH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView < ? > parent, View view, int position, long id) {
                ReqAdapter = (RequirementModel) SPIN_REQMONTH.getSelectedItem();
                STRMONTH = ReqAdapter.getMonth();
                STR_REQMODE = ReqAdapter.getMode();
                // Both loads run in parallel on the pool executor, in no fixed order.
                new GetPRDFRDMONTH().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            public void onNothingSelected(AdapterView < ? > parent) {}
        });
        // The list is cleared on start and on every upload tap, so each picker session starts with
        // no images preselected.
        mediaFiles.clear();
        BTN_UPLOAD.setOnClickListener(v -> {
            mediaFiles.clear();
            final Dialog dialog = new Dialog(Design.this, R.style.MaterialDialogSheet);
            dialog.setContentView(R.layout.custom_gallery);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            LinearLayout gallery = (LinearLayout) dialog.findViewById(R.id.llGallery);
            LinearLayout fileManager = (LinearLayout) dialog.findViewById(R.id.llFilemannager);
            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            dialog.show();
            cancel.setOnClickListener(view -> dialog.dismiss());
            gallery.setOnClickListener(view -> {
                // flag is 0 for the gallery picker and 1 for the folder-mode picker below.
                flag = 0;
                // ZF designs and requirement modes I, E, A and O allow 3 images for ZF or silk,
                // else 2. Every other mode allows as many images as the colour count. That count
                // must then be a whole number, or parseInt throws.
                if (STR_ISZF.equalsIgnoreCase("ZF") || STR_REQMODE.equalsIgnoreCase("I") || STR_REQMODE.equalsIgnoreCase("E") ||
                        STR_REQMODE.equalsIgnoreCase("A") || STR_REQMODE.equalsIgnoreCase("O")) {
                    if (STR_ISZF.equalsIgnoreCase("ZF") || STR_ISSILK.equalsIgnoreCase("SILK")) {
                        NOOFUPLOADIMG = 3;
                    } else {
                        NOOFUPLOADIMG = 2;
                    }
                } else {
                    NOOFUPLOADIMG = Integer.parseInt(EDT_COLORS.getText().toString());
                }
                // The picker allows multiple selection up to the limit computed above.
                ImagePicker.with(Design.this)
                        .setFolderMode(false)
                        .setCameraOnly(false)
                        .setFolderTitle("Album")
                        .setMultipleMode(true)
                        .setSelectedImages(mediaFiles)
                        .setMaxSize(NOOFUPLOADIMG)
                        .setBackgroundColor("#212121")
                        .setAlwaysShowDoneButton(true)
                        .setRequestCode(100)
                        .setKeepScreenOn(true)
                        .start();
                dialog.dismiss();
            });
            fileManager.setOnClickListener(view -> {
                flag = 1;
                // Mode "O" is not in this list. The folder picker therefore uses the colour count
                // for it, where the gallery picker uses the fixed 2 or 3.
                if (STR_ISZF.equalsIgnoreCase("ZF") || STR_REQMODE.equalsIgnoreCase("I") || STR_REQMODE.equalsIgnoreCase("E") ||
                        STR_REQMODE.equalsIgnoreCase("A")) {
                    if (STR_ISZF.equalsIgnoreCase("ZF") || STR_ISSILK.equalsIgnoreCase("SILK")) {
                        NOOFUPLOADIMG = 3;
                    } else {
                        NOOFUPLOADIMG = 2;
                    }
                } else {
                    NOOFUPLOADIMG = Integer.parseInt(EDT_COLORS.getText().toString());
                }
                ImagePicker.with(Design.this)
                        .setFolderMode(true)
                        .setCameraOnly(false)
                        .setFolderTitle("Album")
                        .setMultipleMode(true)
                        .setSelectedImages(mediaFiles)
                        .setMaxSize(NOOFUPLOADIMG)
                        .setBackgroundColor("#212121")
                        .setAlwaysShowDoneButton(true)
                        .setRequestCode(100)
                        .setKeepScreenOn(true)
                        .start();
                dialog.dismiss();
            });
        });
        // Picking a supplier reloads its discount, costing, MRP, lot and size flags and resets the
        // requirement options. It ends by checking the forward option.
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView < ? > adapterView, View view, int i, long l) {
                SuppAdapter = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = SuppAdapter.getSupcode();
                STR_REGDISC = SuppAdapter.getRegulardisc();
                STR_SPDC = SuppAdapter.getSpldisc();
                STR_PCSLES = SuppAdapter.getPiecesles();
                STR_ISCOST = SuppAdapter.getIscost();
                STR_ISMRP = SuppAdapter.getIsmrp();
                STR_SUPNAME = SuppAdapter.getSupname();
                StrLot = SuppAdapter.getLot();
                StrSIZ = SuppAdapter.getSIZ();
                // Any lot flag other than "N" shows the fresh-lot option and unchecks forward and
                // sample.
                if (!StrLot.equalsIgnoreCase("N")) {
                    CHK_FRESH.setVisibility(View.VISIBLE);
                    CHK_FRD.setChecked(false);
                    CHK_SAMP.setChecked(false);
                } else {
                    CHK_FRESH.setVisibility(View.GONE);
                }
                if (CHK_FRD.isChecked()) {
                    onRadioButtonClicked(findViewById(R.id.cp_frdchk));
                    EDT_COLORS.addTextChangedListener(ColorTextWatcher);
                    Log.e("Watcher", "TEXTWATCHER ADD");
                }
                if (CHK_FRESH.isChecked()) {
                    CHK_FRD.setChecked(false);
                    CHK_SAMP.setChecked(false);
                    CHK_MAR.setChecked(false);
                }
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setChecked(false);
                    if (CHK_SAMP.isChecked()) {
                        if (!STR_ISZF.equalsIgnoreCase("ZF")) {
                            EDT_COLORS.addTextChangedListener(ColorTextWatcher);
                        }
                        Log.e("Watcher", "TEXTWATCHER ADD");
                    }
                }
                CHK_ONM.setChecked(false);

                // Reset the requirement option text colors
                CHK_FRD.setTextColor(getResources().getColor(R.color.Black));
                CHK_MAR.setTextColor(getResources().getColor(R.color.Black));
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setTextColor(getResources().getColor(R.color.Black));
                }
                CHK_ONM.setTextColor(getResources().getColor(R.color.Black));
                // DESIGN ENTRY
                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                    LAY_MRP.setVisibility(View.VISIBLE);
                    STR_SALRATE = "0";
                    EDT_SALRATE.setText("0");
                } else {
                    LAY_MRP.setVisibility(View.GONE);
                    STR_SALRATE = "0";
                    EDT_SALRATE.setText("0");
                }
                if (STR_ISCOST.equalsIgnoreCase("Y")) {
                    LAY_COST.setVisibility(View.VISIBLE);
                    EDT_PURRATE.setEnabled(true);
                    // When the supplier carries costing, each cost field and the margin get a
                    // watcher that recomputes the rate on every keystroke. All seven watchers
                    // compute the same figure, so a change to the formula has to be made in every
                    // copy.
                    EDT_FABCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The total is the six cost fields added up, with an empty field
                            // counted as 0. A field holding text that is not a number makes
                            // Double.parseDouble throw.
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            // The margin is a percentage turned into a multiplier. A margin of
                            // 12.5 gives (12.5 + 100) / 100 = 1.125, and an empty margin gives
                            // 1.0.
                            Double d9 = (d8 + 100.) / 100.;
                            // The marked-up cost is rounded to whole rupees before formatting, so
                            // the "0.00" pattern always ends in ".00". Example: costs adding to
                            // 180 with a margin of 12.5 give 180 × 1.125 = 202.5, which rounds to
                            // 203 and shows as "203.00".
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            // The total before margin is printed as a raw Double, for example
                            // "TOTAL : ₹ 180.0". The marked-up figure uses the two-decimal format.
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            // The computed rate overwrites the purchase rate field. A value typed
                            // there by hand is replaced on the next edit of any cost or margin
                            // field.
                            EDT_PURRATE.setText(rate);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_CUTCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_PRNTCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_WASHCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_TRIMCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_OTRCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    // Margin edits trigger the same recomputation as the cost fields because the
                    // margin multiplies their sum.
                    EDT_MARGIN.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                } else {
                    // Without costing the layout is hidden, but the purchase rate stays editable
                    // for direct entry.
                    LAY_COST.setVisibility(View.GONE);
                    EDT_PURRATE.setEnabled(true);
                }
                // The forward option is selected last, after the resets above, so it ends up as
                // the active requirement.
                CHK_FRD.setChecked(true);
                onRadioButtonClicked(findViewById(R.id.cp_frdchk));
            }
            public void onNothingSelected(AdapterView < ? > adapterView) {}
        });
        // INITVIEW runs again on every product selection.
        SPIN_PRDFRD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView < ? > parent, View view, int position, long id) {
                INITVIEW();
            }
            public void onNothingSelected(AdapterView < ? > parent) {}
        });
        // Check repeat or not
        CHK_REPEAT.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked == true) {
                EDT_RPTDATE.setEnabled(true);
                STR_ISRPEAT = "Y";
            } else {
                EDT_RPTDATE.setEnabled(false);
                STR_ISRPEAT = "N";
            }
        });

        // The repeat-date picker opens only while the repeat box is checked.
        EDT_RPTDATE.setOnClickListener(v -> {
            if (CHK_REPEAT.isChecked()) {
                // Formatting today and parsing it back drops the time of day. The picker's minimum
                // is then the start of today, so today itself stays selectable.
                SimpleDateFormat formatter = new SimpleDateFormat("dd" + "-" + "MMM".toUpperCase() + "-" + "yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 0);
                String datestring = formatter.format(calendar.getTime());
                Date date = null;
                try {
                    date = formatter.parse(datestring);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long startdate = date.getTime();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogview = inflater.inflate(R.layout.date_picker, null, false);
                final DatePicker date_picker = (DatePicker) dialogview.findViewById(R.id.date);
                date_picker.setMinDate(startdate);
                date_picker.setCalendarViewShown(false);
                AlertDialog alertDialog = new AlertDialog.Builder(Design.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                        .setView(dialogview)
                        .setTitle("Select Date")
                        .setPositiveButton("OK", (dialog, which) -> {
                            // DatePicker months are 0-based, hence the +1 before mapping to a
                            // name.
                            int month = date_picker.getMonth() + 1;
                            int day = date_picker.getDayOfMonth();
                            int year = date_picker.getYear();
                            String sDay = Integer.toString(day);
                            // Single-digit days get a leading zero, so day 5 becomes "05".
                            if (sDay.length() == 1) {
                                sDay = "0" + sDay;
                            }
                            String Month = null;
                            // Month names are mapped by hand to uppercase three-letter codes, so
                            // the text is the same whatever the device locale.
                            switch (month) {
                                case 1:
                                    Month = "JAN";
                                    break;
                                case 2:
                                    Month = "FEB";
                                    break;
                                case 3:
                                    Month = "MAR";
                                    break;
                                case 4:
                                    Month = "APR";
                                    break;
                                case 5:
                                    Month = "MAY";
                                    break;
                                case 6:
                                    Month = "JUN";
                                    break;
                                case 7:
                                    Month = "JUL";
                                    break;
                                case 8:
                                    Month = "AUG";
                                    break;
                                case 9:
                                    Month = "SEP";
                                    break;
                                case 10:
                                    Month = "OCT";
                                    break;
                                case 11:
                                    Month = "NOV";
                                    break;
                                case 12:
                                    Month = "DEC";
                                    break;

                            }
                            EDT_RPTDATE.setText(sDay + "-" + Month + "-" + year);
                            dialog.cancel();
                        })
                        .show();
            }
        });
        // Each upload button picks external storage when it is writable, else the DCIM folder
        // under internal storage, and then captures into its own slot. The slots are 1 for design,
        // 2 for shade, 3 for silk and 4 to 12 for the extra colour images.
        BTN_DESUPLOAD.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(1);
        });
        BTN_SHADEUPLOAD.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(2);
            // ZF designs run the shade capture a second time, choosing the storage again first.
            if (STR_ISZF.equalsIgnoreCase("ZF")) {
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
                Capture(2);
            }
        });
        BTN_SILKUPLOAD.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(3);
            // As with the shade, ZF designs capture the silk image twice.
            if (STR_ISZF.equalsIgnoreCase("ZF")) {
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
                Capture(3);
            }
        });
        // Extra color image uploads
        BTN_UPLOAD1.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(4);
        });
        BTN_UPLOAD2.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(5);
        });
        BTN_UPLOAD3.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(6);
        });
        BTN_UPLOAD4.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(7);
        });
        BTN_UPLOAD5.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(8);
        });
        BTN_UPLOAD6.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(9);
        });
        BTN_UPLOAD7.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(10);
        });
        BTN_UPLOAD8.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(11);
        });
        BTN_UPLOAD9.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(12);
        });
        // Submit gathers every field into the STR_ values, checks them in a fixed order and asks
        // for confirmation before SaveDesign. Apart from rejected size-wise rows, a failing check
        // shows a message and the design is not saved.
        BTN_SUBMIT.setOnClickListener(view -> {
            // With no supplier requirements loaded, nothing else is read or checked.
            if (supplierlist.length() < 1) {
                Toast.makeText(Design.this, "There is No Requirement for this supplier", Toast.LENGTH_SHORT).show();
            } else {
                // The per-week quantity is sent only for silk products; all others send "0".
                if (STR_ISSILK.equalsIgnoreCase("SILK")) {
                    STR_PRWKQTY = edtPerWeekQty.getText().toString();
                } else {
                    STR_PRWKQTY = "0";
                }
                // Employee logins take the sample source from the checked radio button's label:
                // "Direct Visit" gives D, "WhatsApp" gives W, anything else C. One of the buttons
                // must be checked, since findViewById with no checked id returns null.
                if (STR_TYPE.equalsIgnoreCase("E")) {
                    RadioButton btnsrc = findViewById(RDG_SAMPLE.getCheckedRadioButtonId());
                    if (btnsrc.getText().toString().equalsIgnoreCase("Direct Visit")) {
                        STR_SAMPTYPE = "D";
                    } else if (btnsrc.getText().toString().equalsIgnoreCase("WhatsApp")) {
                        STR_SAMPTYPE = "W";
                    } else {
                        STR_SAMPTYPE = "C";
                    }
                } else {
                    LAY_SAMPTYPE.setVisibility(View.GONE);
                    STR_SAMPTYPE = "I";
                }
                // Sets are read only while the sets field is on screen. A hidden or empty field
                // means one set.
                if (EDT_SETS.isShown()) {
                    if (TextUtils.isEmpty(EDT_SETS.getText().toString())) {
                        STR_SETS = "1";
                    } else {
                        STR_SETS = EDT_SETS.getText().toString();
                    }
                } else {
                    STR_SETS = "1";
                }
                // CHECK REQUIREMENT
                if (CHK_FRD.isChecked()) {
                    ReqAdapter = (RequirementModel) SPIN_REQMONTH.getSelectedItem();
                    STRMONTH = ReqAdapter.getMonth();
                    STR_REQMODE = ReqAdapter.getMode();
                    EDT_COLORS.addTextChangedListener(ColorTextWatcher);
                    Log.e("Watcher", "TEXTWATCHER ADD");
                    // An empty due-days field becomes "0", which later stops the submit with
                    // "Select Valid Due Date".
                    if (TextUtils.isEmpty(EDT_DUEDAYS.getText().toString())) {
                        STR_DUEDAYS = "0";
                    }
                    else {
                        STR_DUEDAYS = EDT_DUEDAYS.getText().toString();
                    }
                }
                else if (CHK_MAR.isChecked()) {
                    // These two options fix the due days at 7 instead of reading the due-days
                    // field.
                    STR_REQMODE = "I";
                    STR_DUEDAYS = "7";
                    EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                    Log.e("Watcher", "TEXTWATCHER REMOVE");
                }
                else if (CHK_EKM.isChecked()) {
                    STR_REQMODE = "E";
                    STR_DUEDAYS = "7";
                    EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                    Log.e("Watcher", "TEXTWATCHER REMOVE");
                }
                else if (CHK_SAMP.isChecked()) {
                    STR_REQMODE = "S";
                    if (TextUtils.isEmpty(EDT_DUEDAYS.getText().toString())) {
                        STR_DUEDAYS = "0";
                    }
                    else {
                        STR_DUEDAYS = EDT_DUEDAYS.getText().toString();
                    }
                }
                else if (CHK_ONM.isChecked()) {
                    STR_REQMODE = "O";
                    if (TextUtils.isEmpty(EDT_DUEDAYS.getText().toString())) {
                        STR_DUEDAYS = "0";
                    }
                    else {
                        STR_DUEDAYS = EDT_DUEDAYS.getText().toString();
                    }
                }
                // The due date is today plus the due-day count, in dd-MMM-yyyy form; a count of 7
                // gives the date a week ahead. A count that does not parse sets both the days and
                // the date to "0", and the checks further down reject that.
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd" + "-" + "MMM".toUpperCase() + "-" + "yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, Integer.parseInt(STR_DUEDAYS));
                    STR_DUEDATE = formatter.format(calendar.getTime());
                } catch (Exception e) {
                    STR_DUEDAYS = "0";
                    STR_DUEDATE = "0";
                }

                // GET FROM SPINNER ITEM
                SuppAdapter = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = SuppAdapter.getSupcode();
                STR_REGDISC = SuppAdapter.getRegulardisc();
                STR_SPDC = SuppAdapter.getSpldisc();
                STR_PCSLES = SuppAdapter.getPiecesles();
                STR_ISCOST = SuppAdapter.getIscost();
                STR_ISMRP = SuppAdapter.getIsmrp();

                PrdFrdAdapter = (PrdFrdModel) SPIN_PRDFRD.getSelectedItem();
                STR_SECGRP = PrdFrdAdapter.getSecgrp();
                STR_ISMTR = PrdFrdAdapter.getIsMTR();
                STR_ISRM = PrdFrdAdapter.getIsRM();
                STR_ISSHAWL = PrdFrdAdapter.getIsSHAWL();
                STR_ISSILK = PrdFrdAdapter.getIsSILK();
                STR_PRDGRP = PrdFrdAdapter.getPrdgrp();
                STR_PRD = PrdFrdAdapter.getPrdcode();
                STR_PFRATE = PrdFrdAdapter.getFrate();
                STR_PTRATE = PrdFrdAdapter.getTrate();
                STR_SECCODE = PrdFrdAdapter.getSeccode();

                // Submit needs either size-wise entry or a non-empty purchase rate. Otherwise only
                // the "All Fields Are Required" message is shown.
                if ((CHK_SIZEWISE.isChecked()) || !TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        if (TextUtils.isEmpty(EDT_SALRATE.getText().toString())) {
                            STR_SALRATE = null;
                        }
                        else {
                            STR_SALRATE = EDT_SALRATE.getText().toString();
                        }
                    }
                    else {
                        STR_SALRATE = "0";
                    }
                    // Cost fields are sent only when the costing layout is on screen; otherwise
                    // all seven go out as "0".
                    if (LAY_COST.isShown()) {
                        if (TextUtils.isEmpty(EDT_FABCOST.getText().toString())) {
                            STR_FABCOST = "0";
                        }
                        else {
                            STR_FABCOST = EDT_FABCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_CUTCOST.getText().toString())) {
                            STR_CUTCOST = "0";
                        }
                        else {
                            STR_CUTCOST = EDT_CUTCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_PRNTCOST.getText().toString())) {
                            STR_PRNTCOST = "0";
                        }
                        else {
                            STR_PRNTCOST = EDT_PRNTCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_WASHCOST.getText().toString())) {
                            STR_WASHCOST = "0";
                        }
                        else {
                            STR_WASHCOST = EDT_WASHCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_TRIMCOST.getText().toString())) {
                            STR_TRIMCOST = "0";
                        }
                        else {
                            STR_TRIMCOST = EDT_TRIMCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_OTRCOST.getText().toString())) {
                            STR_OTRCOST = "0";
                        }
                        else {
                            STR_OTRCOST = EDT_OTRCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                            STR_MARGIN = "0";
                        }
                        else {
                            STR_MARGIN = EDT_MARGIN.getText().toString();
                        }
                    }
                    else {
                        STR_FABCOST = "0";
                        STR_CUTCOST = "0";
                        STR_PRNTCOST = "0";
                        STR_WASHCOST = "0";
                        STR_TRIMCOST = "0";
                        STR_OTRCOST = "0";
                        STR_MARGIN = "0";
                    }
                    // Size-wise entry sends its rates per row, so the single purchase rate is sent
                    // as "0".
                    if (CHK_SIZEWISE.isChecked()) {
                        STR_PURRATE = "0";
                    } else {
                        STR_PURRATE = EDT_PURRATE.getText().toString();
                    }
                    // Textile products send cutting and weight and have no size mode ("-"). All
                    // other products send size mode "D" or "S" from the spinner, with zero cutting
                    // and weight.
                    if (STR_ISRM.equalsIgnoreCase("TEX")) {
                        STR_SIZEMODE = "-";
                        try {
                            if (TextUtils.isEmpty(EDT_CUTT.getText().toString())) {
                                STR_CUTT = "0";
                            }
                            else {
                                STR_CUTT = EDT_CUTT.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_CUTT = "0";
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_WGHT.getText().toString())) {
                                STR_WGHT = "0";
                            }
                            else {
                                STR_WGHT = EDT_WGHT.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_WGHT = "0";
                        }
                    }
                    else {
                        if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")) {
                            STR_SIZEMODE = "D";
                        }
                        else {
                            STR_SIZEMODE = "S";
                        }
                        STR_CUTT = "0";
                        STR_WGHT = "0";
                    }
                    // The meter fields depend on STR_ISSHAWL. "ALL" reads top, bottom and shawl;
                    // "PAR" reads top and bottom and sends shawl as "0"; anything else sends all
                    // three as "0". An empty field becomes null here, which the meter checks
                    // further down can reject.
                    if (STR_ISSHAWL.equalsIgnoreCase("ALL")) {
                        try {
                            if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                                STR_TOPMTR = null;
                            }
                            else {
                                STR_TOPMTR = EDT_TOPMTR.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_TOPMTR = null;
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                                STR_BOTMTR = null;
                            }
                            else {
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_BOTMTR = null;
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_SHAWL.getText().toString())) {
                                STR_SHLMTR = null;
                            }
                            else {
                                STR_SHLMTR = EDT_SHAWL.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_SHLMTR = null;
                        }
                    }
                    else if (STR_ISSHAWL.equalsIgnoreCase("PAR")) {
                        try {
                            if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                                STR_TOPMTR = null;
                            }
                            else {
                                STR_TOPMTR = EDT_TOPMTR.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_TOPMTR = null;
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                                STR_BOTMTR = null;
                            }
                            else {
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_BOTMTR = null;
                        }
                        STR_SHLMTR = "0";
                    }
                    else {
                        STR_TOPMTR = "0";
                        STR_BOTMTR = "0";
                        STR_SHLMTR = "0";
                    }
                    // The regular discount falls back to 0 when the field is empty or not
                    // positive. A negative discount is never applied to the rate band checks
                    // below.
                    if (TextUtils.isEmpty(EDT_REGDISC.getText().toString()) || EDT_REGDISC.getText().toString().length() <= 0) {
                        FLT_REGDISC = 0;
                    }
                    else {
                        if (Float.parseFloat(EDT_REGDISC.getText().toString()) <= 0) {
                            FLT_REGDISC = 0;
                        }
                        else {
                            FLT_REGDISC = Float.parseFloat(EDT_REGDISC.getText().toString());
                        }
                    }
                    // Size-wise entry checks six rows independently. A rejected row is cleared but
                    // does not stop the submit.
                    if (CHK_SIZEWISE.isChecked()) {
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            try {
                                // A size row is accepted only if its rate and MRP are both
                                // positive and the rate after the regular discount falls inside
                                // the product's from/to band. Example: a rate of 500 with a 10%
                                // discount is checked as 500 - 500 × 10 / 100 = 450, which must
                                // satisfy STR_PFRATE ≤ 450 ≤ STR_PTRATE.
                                if (!TextUtils.isEmpty(EDT_PRATE1.getText().toString()) && EDT_PRATE1.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE1.getText().toString()) <= 0)
                                        && !TextUtils.isEmpty(EDT_MRP1.getText().toString()) && EDT_MRP1.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP1.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE1.getText().toString()) - ((Float.parseFloat(EDT_PRATE1.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE1.getText().toString()) - ((Float.parseFloat(EDT_PRATE1.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))) {
                                    // Rate and MRP were already required to be non-empty, so the
                                    // "0" fallbacks below matter only for the size fields.
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE1.getText().toString())) {
                                            STR_FSIZE1 = "0";
                                        }
                                        else {
                                            STR_FSIZE1 = EDT_FSIZE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE1.getText().toString())) {
                                            STR_TSIZE1 = "0";
                                        }
                                        else {
                                            STR_TSIZE1 = EDT_TSIZE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE1.getText().toString())) {
                                            STR_PRATE1 = "0";
                                        }
                                        else {
                                            STR_PRATE1 = EDT_PRATE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP1.getText().toString())) {
                                            STR_MRP1 = "0";
                                        }
                                        else {
                                            STR_MRP1 = EDT_MRP1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP1 = "0";
                                    }
                                }
                                else {
                                    // A rejected row is cleared and reported only when its
                                    // from-size has text. A row left blank is skipped silently,
                                    // and its STR_ values keep whatever they held before.
                                    if (EDT_FSIZE1.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE1", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE1.setText(null);
                                        EDT_TSIZE1.setText(null);
                                        EDT_PRATE1.setText(null);
                                        EDT_MRP1.setText(null);
                                        STR_MRP1 = "0";
                                        STR_PRATE1 = "0";
                                        STR_FSIZE1 = "0";
                                        STR_TSIZE1 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                // A rate, MRP or band limit that does not parse lands here. The
                                // row is cleared and reported even if its from-size is empty.
                                Toast.makeText(Design.this, "INVALID " + " RATE1", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE1.setText(null);
                                EDT_TSIZE1.setText(null);
                                EDT_PRATE1.setText(null);
                                EDT_MRP1.setText(null);
                                STR_MRP1 = "0";
                                STR_PRATE1 = "0";
                                STR_FSIZE1 = "0";
                                STR_TSIZE1 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE2.getText().toString()) && EDT_PRATE2.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE2.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE2.getText().toString()) - ((Float.parseFloat(EDT_PRATE2.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE2.getText().toString()) - ((Float.parseFloat(EDT_PRATE2.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP2.getText().toString()) && EDT_MRP2.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP2.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE2.getText().toString())) {
                                            STR_FSIZE2 = "0";
                                        }
                                        else {
                                            STR_FSIZE2 = EDT_FSIZE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE2.getText().toString())) {
                                            STR_TSIZE2 = "0";
                                        }
                                        else {
                                            STR_TSIZE2 = EDT_TSIZE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE2.getText().toString())) {
                                            STR_PRATE2 = "0";
                                        }
                                        else {
                                            STR_PRATE2 = EDT_PRATE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP2.getText().toString())) {
                                            STR_MRP2 = "0";
                                        }
                                        else {
                                            STR_MRP2 = EDT_MRP2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP2 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE2.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE2.setText(null);
                                        EDT_TSIZE2.setText(null);
                                        EDT_PRATE2.setText(null);
                                        EDT_MRP2.setText(null);
                                        STR_MRP2 = "0";
                                        STR_PRATE2 = "0";
                                        STR_FSIZE2 = "0";
                                        STR_TSIZE2 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE2.setText(null);
                                EDT_TSIZE2.setText(null);
                                EDT_PRATE2.setText(null);
                                EDT_MRP2.setText(null);
                                STR_MRP2 = "0";
                                STR_PRATE2 = "0";
                                STR_FSIZE2 = "0";
                                STR_TSIZE2 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE3.getText().toString()) && EDT_PRATE3.getText().toString().length() > 0
                                        && !(Float.parseFloat(EDT_PRATE3.getText().toString()) <= 0) && !(Float.parseFloat(EDT_PRATE3.getText().toString()) - ((Float.parseFloat(EDT_PRATE3.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE3.getText().toString()) - ((Float.parseFloat(EDT_PRATE3.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP3.getText().toString()) && EDT_MRP3.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP3.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE3.getText().toString())) {
                                            STR_FSIZE3 = "0";
                                        }
                                        else {
                                            STR_FSIZE3 = EDT_FSIZE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE3.getText().toString())) {
                                            STR_TSIZE3 = "0";
                                        }
                                        else {
                                            STR_TSIZE3 = EDT_TSIZE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE3.getText().toString())) {
                                            STR_PRATE3 = "0";
                                        }
                                        else {
                                            STR_PRATE3 = EDT_PRATE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP3.getText().toString())) {
                                            STR_MRP3 = "0";
                                        }
                                        else {
                                            STR_MRP3 = EDT_MRP3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP3 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE3.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE3.setText(null);
                                        EDT_TSIZE3.setText(null);
                                        EDT_PRATE3.setText(null);
                                        EDT_MRP3.setText(null);
                                        STR_MRP3 = "0";
                                        STR_PRATE3 = "0";
                                        STR_FSIZE3 = "0";
                                        STR_TSIZE3 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE3.setText(null);
                                EDT_TSIZE3.setText(null);
                                EDT_PRATE3.setText(null);
                                EDT_MRP3.setText(null);
                                STR_MRP3 = "0";
                                STR_PRATE3 = "0";
                                STR_FSIZE3 = "0";
                                STR_TSIZE3 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE4.getText().toString()) && EDT_PRATE4.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE4.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE4.getText().toString()) - ((Float.parseFloat(EDT_PRATE4.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE4.getText().toString()) - ((Float.parseFloat(EDT_PRATE4.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP4.getText().toString()) && EDT_MRP4.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP4.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE4.getText().toString())) {
                                            STR_FSIZE4 = "0";
                                        }
                                        else {
                                            STR_FSIZE4 = EDT_FSIZE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE4.getText().toString())) {
                                            STR_TSIZE4 = "0";
                                        }
                                        else {
                                            STR_TSIZE4 = EDT_TSIZE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE4.getText().toString())) {
                                            STR_PRATE4 = "0";
                                        }
                                        else {
                                            STR_PRATE4 = EDT_PRATE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP4.getText().toString())) {
                                            STR_MRP4 = "0";
                                        }
                                        else {
                                            STR_MRP4 = EDT_MRP4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP4 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE4.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE4", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE4.setText(null);
                                        EDT_TSIZE4.setText(null);
                                        EDT_MRP4.setText(null);
                                        STR_MRP4 = "0";
                                        EDT_PRATE4.setText(null);
                                        STR_PRATE4 = "0";
                                        STR_FSIZE4 = "0";
                                        STR_TSIZE4 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE4", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE4.setText(null);
                                EDT_TSIZE4.setText(null);
                                EDT_MRP4.setText(null);
                                STR_MRP4 = "0";
                                EDT_PRATE4.setText(null);
                                STR_PRATE4 = "0";
                                STR_FSIZE4 = "0";
                                STR_TSIZE4 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE5.getText().toString()) && EDT_PRATE5.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE5.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE5.getText().toString()) - ((Float.parseFloat(EDT_PRATE5.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE5.getText().toString()) - ((Float.parseFloat(EDT_PRATE5.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP5.getText().toString()) && EDT_MRP5.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP5.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE5.getText().toString())) {
                                            STR_FSIZE5 = "0";
                                        }
                                        else {
                                            STR_FSIZE5 = EDT_FSIZE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE5.getText().toString())) {
                                            STR_TSIZE5 = "0";
                                        }
                                        else {
                                            STR_TSIZE5 = EDT_TSIZE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE5.getText().toString())) {
                                            STR_PRATE5 = "0";
                                        }
                                        else {
                                            STR_PRATE5 = EDT_PRATE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP5.getText().toString())) {
                                            STR_MRP5 = "0";
                                        }
                                        else {
                                            STR_MRP5 = EDT_MRP5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP5 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE5.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE5.setText(null);
                                        EDT_TSIZE5.setText(null);
                                        EDT_PRATE5.setText(null);
                                        EDT_MRP5.setText(null);
                                        STR_MRP5 = "0";
                                        STR_PRATE5 = "0";
                                        STR_FSIZE5 = "0";
                                        STR_TSIZE5 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE5.setText(null);
                                EDT_TSIZE5.setText(null);
                                EDT_PRATE5.setText(null);
                                EDT_MRP5.setText(null);
                                STR_MRP5 = "0";
                                STR_PRATE5 = "0";
                                STR_FSIZE5 = "0";
                                STR_TSIZE5 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE6.getText().toString()) && EDT_PRATE6.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE6.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE6.getText().toString()) - ((Float.parseFloat(EDT_PRATE6.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE6.getText().toString()) - ((Float.parseFloat(EDT_PRATE6.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP6.getText().toString()) && EDT_MRP6.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP6.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE6.getText().toString())) {
                                            STR_FSIZE6 = "0";
                                        } else {
                                            STR_FSIZE6 = EDT_FSIZE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE6.getText().toString())) {
                                            STR_TSIZE6 = "0";
                                        } else {
                                            STR_TSIZE6 = EDT_TSIZE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE6.getText().toString())) {
                                            STR_PRATE6 = "0";
                                        } else {
                                            STR_PRATE6 = EDT_PRATE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP6.getText().toString())) {
                                            STR_MRP6 = "0";
                                        } else {
                                            STR_MRP6 = EDT_MRP6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP6 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE6.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE6", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE6.setText(null);
                                        EDT_TSIZE6.setText(null);
                                        EDT_MRP6.setText(null);
                                        STR_MRP6 = "0";
                                        EDT_PRATE6.setText(null);
                                        STR_PRATE6 = "0";
                                        STR_FSIZE6 = "0";
                                        STR_TSIZE6 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE6", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE6.setText(null);
                                EDT_TSIZE6.setText(null);
                                EDT_PRATE6.setText(null);
                                EDT_MRP6.setText(null);
                                STR_MRP6 = "0";
                                STR_PRATE6 = "0";
                                STR_FSIZE6 = "0";
                                STR_TSIZE6 = "0";
                            }
                        }
                        else {
                            // MRP is not used for this supplier, so all six MRP values go out as
                            // "0".
                            STR_MRP1 = "0";
                            STR_MRP2 = "0";
                            STR_MRP3 = "0";
                            STR_MRP4 = "0";
                            STR_MRP5 = "0";
                            STR_MRP6 = "0";
                            try {
                                // Without MRP only the purchase rate of each row is checked. It
                                // must be positive and, after the regular discount, inside the
                                // STR_PFRATE to STR_PTRATE band.
                                if (!TextUtils.isEmpty(EDT_PRATE1.getText().toString()) && !(Float.parseFloat(EDT_PRATE1.getText().toString()) - ((Float.parseFloat(EDT_PRATE1.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE1.getText().toString()) - ((Float.parseFloat(EDT_PRATE1.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE1.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE1.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE1.getText().toString())) {
                                            STR_FSIZE1 = "0";
                                        } else {
                                            STR_FSIZE1 = EDT_FSIZE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE1.getText().toString())) {
                                            STR_TSIZE1 = "0";
                                        } else {
                                            STR_TSIZE1 = EDT_TSIZE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE1.getText().toString())) {
                                            STR_PRATE1 = "0";
                                        } else {
                                            STR_PRATE1 = EDT_PRATE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE1 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE1.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE1.setText(null);
                                        EDT_TSIZE1.setText(null);
                                        EDT_PRATE1.setText(null);
                                        STR_PRATE1 = "0";
                                        STR_FSIZE1 = "0";
                                        STR_TSIZE1 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE1.setText(null);
                                EDT_TSIZE1.setText(null);
                                EDT_PRATE1.setText(null);
                                STR_PRATE1 = "0";
                                STR_FSIZE1 = "0";
                                STR_TSIZE1 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE2.getText().toString()) && !(Float.parseFloat(EDT_PRATE2.getText().toString()) - ((Float.parseFloat(EDT_PRATE2.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE2.getText().toString()) - ((Float.parseFloat(EDT_PRATE2.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE2.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE2.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE2.getText().toString())) {
                                            STR_FSIZE2 = "0";
                                        } else {
                                            STR_FSIZE2 = EDT_FSIZE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE2.getText().toString())) {
                                            STR_TSIZE2 = "0";
                                        } else {
                                            STR_TSIZE2 = EDT_TSIZE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE2.getText().toString())) {
                                            STR_PRATE2 = "0";
                                        } else {
                                            STR_PRATE2 = EDT_PRATE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE2 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE2.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE2", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE2.setText(null);
                                        EDT_TSIZE2.setText(null);
                                        EDT_PRATE2.setText(null);
                                        STR_PRATE2 = "0";
                                        STR_FSIZE2 = "0";
                                        STR_TSIZE2 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE2", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE2.setText(null);
                                EDT_TSIZE2.setText(null);
                                EDT_PRATE2.setText(null);
                                STR_PRATE2 = "0";
                                STR_FSIZE2 = "0";
                                STR_TSIZE2 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE3.getText().toString()) && !(Float.parseFloat(EDT_PRATE3.getText().toString()) - ((Float.parseFloat(EDT_PRATE3.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE3.getText().toString()) - ((Float.parseFloat(EDT_PRATE3.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE3.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE3.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE3.getText().toString())) {
                                            STR_FSIZE3 = "0";
                                        }
                                        else {
                                            STR_FSIZE3 = EDT_FSIZE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE3.getText().toString())) {
                                            STR_TSIZE3 = "0";
                                        }
                                        else {
                                            STR_TSIZE3 = EDT_TSIZE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE3.getText().toString())) {
                                            STR_PRATE3 = "0";
                                        }
                                        else {
                                            STR_PRATE3 = EDT_PRATE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE3 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE3.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE3", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE3.setText(null);
                                        EDT_TSIZE3.setText(null);
                                        EDT_PRATE3.setText(null);
                                        STR_PRATE3 = "0";
                                        STR_FSIZE3 = "0";
                                        STR_TSIZE3 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE3", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE3.setText(null);
                                EDT_TSIZE3.setText(null);
                                EDT_PRATE3.setText(null);
                                STR_PRATE3 = "0";
                                STR_FSIZE3 = "0";
                                STR_TSIZE3 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE4.getText().toString()) && !(Float.parseFloat(EDT_PRATE4.getText().toString()) - ((Float.parseFloat(EDT_PRATE4.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE4.getText().toString()) - ((Float.parseFloat(EDT_PRATE4.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE4.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE4.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE4.getText().toString())) {
                                            STR_FSIZE4 = "0";
                                        }
                                        else {
                                            STR_FSIZE4 = EDT_FSIZE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE4.getText().toString())) {
                                            STR_TSIZE4 = "0";
                                        }
                                        else {
                                            STR_TSIZE4 = EDT_TSIZE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE4.getText().toString())) {
                                            STR_PRATE4 = "0";
                                        }
                                        else {
                                            STR_PRATE4 = EDT_PRATE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE4 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE4.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE4", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE4.setText(null);
                                        EDT_TSIZE4.setText(null);
                                        EDT_PRATE4.setText(null);
                                        STR_PRATE4 = "0";
                                        STR_FSIZE4 = "0";
                                        STR_TSIZE4 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE4", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE4.setText(null);
                                EDT_TSIZE4.setText(null);
                                EDT_PRATE4.setText(null);
                                STR_PRATE4 = "0";
                                STR_FSIZE4 = "0";
                                STR_TSIZE4 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE5.getText().toString()) && !(Float.parseFloat(EDT_PRATE5.getText().toString()) - ((Float.parseFloat(EDT_PRATE5.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE5.getText().toString()) - ((Float.parseFloat(EDT_PRATE5.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE5.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE5.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE5.getText().toString())) {
                                            STR_FSIZE5 = "0";
                                        }
                                        else {
                                            STR_FSIZE5 = EDT_FSIZE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE5.getText().toString())) {
                                            STR_TSIZE5 = "0";
                                        }
                                        else {
                                            STR_TSIZE5 = EDT_TSIZE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE5.getText().toString())) {
                                            STR_PRATE5 = "0";
                                        }
                                        else {
                                            STR_PRATE5 = EDT_PRATE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE5 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE5.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE5", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE5.setText(null);
                                        EDT_TSIZE5.setText(null);
                                        EDT_PRATE5.setText(null);
                                        STR_PRATE5 = "0";
                                        STR_FSIZE5 = "0";
                                        STR_TSIZE5 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE5", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE5.setText(null);
                                EDT_TSIZE5.setText(null);
                                EDT_PRATE5.setText(null);
                                STR_PRATE5 = "0";
                                STR_FSIZE5 = "0";
                                STR_TSIZE5 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE6.getText().toString()) && !(Float.parseFloat(EDT_PRATE6.getText().toString()) - ((Float.parseFloat(EDT_PRATE6.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE6.getText().toString()) - ((Float.parseFloat(EDT_PRATE6.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE6.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE6.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE6.getText().toString())) {
                                            STR_FSIZE6 = "0";
                                        } else {
                                            STR_FSIZE6 = EDT_FSIZE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE6.getText().toString())) {
                                            STR_TSIZE6 = "0";
                                        } else {
                                            STR_TSIZE6 = EDT_TSIZE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE6.getText().toString())) {
                                            STR_PRATE6 = "0";
                                        } else {
                                            STR_PRATE6 = EDT_PRATE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE6 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE6.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE6", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE6.setText(null);
                                        EDT_TSIZE6.setText(null);
                                        EDT_PRATE6.setText(null);
                                        STR_PRATE6 = "0";
                                        STR_FSIZE6 = "0";
                                        STR_TSIZE6 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE6", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE6.setText(null);
                                EDT_TSIZE6.setText(null);
                                EDT_PRATE6.setText(null);
                                STR_PRATE6 = "0";
                                STR_FSIZE6 = "0";
                                STR_TSIZE6 = "0";
                            }
                        }
                    }
                    else {
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            try {
                                // With MRP, the single sale rate must be positive. A failure also
                                // clears the purchase rate, so the purchase-rate check below fails
                                // too and the submit stops there.
                                if (!TextUtils.isEmpty(EDT_SALRATE.getText().toString()) && EDT_SALRATE.getText().toString().length() > 0 && !(Float.parseFloat(EDT_SALRATE.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE.getText().toString())) {
                                            STR_FSIZE = "0";
                                        }
                                        else {
                                            STR_FSIZE = EDT_FSIZE.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE.getText().toString())) {
                                            STR_TSIZE = "0";
                                        }
                                        else {
                                            STR_TSIZE = EDT_TSIZE.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                                            STR_PURRATE = "0";
                                        }
                                        else {
                                            STR_PURRATE = EDT_PURRATE.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PURRATE = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_SALRATE.getText().toString())) {
                                            STR_SALRATE = "0";
                                        }
                                        else {
                                            STR_SALRATE = EDT_SALRATE.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_SALRATE = "0";
                                    }
                                }
                                else {
                                    Toast.makeText(Design.this, "INVALID SALES RATE", Toast.LENGTH_SHORT).show();
                                    EDT_FSIZE.setText(null);
                                    EDT_TSIZE.setText(null);
                                    EDT_PURRATE.setText(null);
                                    EDT_SALRATE.setText(null);
                                    STR_SALRATE = "0";
                                    STR_PURRATE = "0";
                                    STR_FSIZE = "0";
                                    STR_TSIZE = "0";
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID SALES RATE", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE.setText(null);
                                EDT_TSIZE.setText(null);
                                EDT_PURRATE.setText(null);
                                EDT_SALRATE.setText(null);
                                STR_SALRATE = "0";
                                STR_PURRATE = "0";
                                STR_FSIZE = "0";
                                STR_TSIZE = "0";
                            }
                        }
                        try {
                            // The single purchase rate must be positive, and its discounted value
                            // must lie in the product's rate band. Unlike the size-wise rows, a
                            // failure here returns and stops the submit.
                            if (!TextUtils.isEmpty(EDT_PURRATE.getText().toString()) && !(Float.parseFloat(EDT_PURRATE.getText().toString()) - ((Float.parseFloat(EDT_PURRATE.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                    && !(Float.parseFloat(EDT_PURRATE.getText().toString()) - ((Float.parseFloat(EDT_PURRATE.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                    && EDT_PURRATE.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PURRATE.getText().toString()) <= 0)) {
                                try {
                                    if (TextUtils.isEmpty(EDT_FSIZE.getText().toString())) {
                                        STR_FSIZE = "0";
                                    }
                                    else {
                                        STR_FSIZE = EDT_FSIZE.getText().toString();
                                    }
                                } catch (Exception e) {
                                    STR_FSIZE = "0";
                                }
                                try {
                                    if (TextUtils.isEmpty(EDT_TSIZE.getText().toString())) {
                                        STR_TSIZE = "0";
                                    }
                                    else {
                                        STR_TSIZE = EDT_TSIZE.getText().toString();
                                    }
                                } catch (Exception e) {
                                    STR_TSIZE = "0";
                                }
                                try {
                                    if (TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                                        STR_PURRATE = "0";
                                    }
                                    else {
                                        STR_PURRATE = EDT_PURRATE.getText().toString();
                                    }
                                } catch (Exception e) {
                                    STR_PURRATE = "0";
                                }
                            }
                            else {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE.setText(null);
                                EDT_TSIZE.setText(null);
                                EDT_PURRATE.setText(null);
                                STR_PURRATE = "0";
                                STR_FSIZE = "0";
                                STR_TSIZE = "0";
                                return;
                            }
                        } catch (Exception e) {
                            Toast.makeText(Design.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                            EDT_FSIZE.setText(null);
                            EDT_TSIZE.setText(null);
                            EDT_PURRATE.setText(null);
                            STR_PURRATE = "0";
                            STR_FSIZE = "0";
                            STR_TSIZE = "0";
                            return;
                        }
                    }
                    // Meters per piece apply only to metre-based products. Empty, unparseable or
                    // non-positive input becomes "1", and so does every other product.
                    if (STR_ISMTR.equalsIgnoreCase("MTR")) {
                        try {
                            if (TextUtils.isEmpty(EDT_MTRPERPCS.getText().toString())) {
                                STR_MTRPERPCS = "1";
                            }
                            else {
                                if (Float.parseFloat(EDT_MTRPERPCS.getText().toString()) <= 0) {
                                    STR_MTRPERPCS = "1";
                                } else {
                                    STR_MTRPERPCS = EDT_MTRPERPCS.getText().toString();
                                }
                            }
                        } catch (Exception e) {
                            STR_MTRPERPCS = "1";
                        }
                    }
                    else {
                        STR_MTRPERPCS = "1";
                    }
                    // An empty colour count is sent as null.
                    if (TextUtils.isEmpty(EDT_COLORS.getText().toString())) {
                        STR_COLORS = null;
                    }
                    else {
                        STR_COLORS = EDT_COLORS.getText().toString();
                    }
                    // An empty design number becomes "0" so that the design-number check rejects
                    // it.
                    if (TextUtils.isEmpty(EDT_DESNO.getText().toString()) || EDT_DESNO.getText().toString().isEmpty()) {
                        STR_DESNO = "0";
                    }
                    else {
                        STR_DESNO = EDT_DESNO.getText().toString();
                    }
                    if (TextUtils.isEmpty(EDT_DESC.getText().toString())) {
                        STR_DESC = "";
                    }
                    else {
                        STR_DESC = EDT_DESC.getText().toString();
                    }
                    // The repeat date is sent only while the repeat box is checked; otherwise it
                    // is empty.
                    if (CHK_REPEAT.isChecked()) {
                        if (TextUtils.isEmpty(EDT_RPTDATE.getText().toString())) {
                            STR_RPTDATE = "";
                        }
                        else {
                            STR_RPTDATE = EDT_RPTDATE.getText().toString();
                        }
                    }
                    else {
                        STR_RPTDATE = "";
                    }
                    // The app code is always "1" at submit.
                    STR_APPCODE = "1";

                    // ZF designs build count and repeat as width, "X", height: 40 and 60 give
                    // "40X60". A missing half makes the whole value null, and the submit then
                    // stops with "Check Fabric Details".
                    if (STR_ISZF.equalsIgnoreCase("ZF")) {
                        if (TextUtils.isEmpty(EDT_ZFCOUNTW.getText().toString()) || TextUtils.isEmpty(EDT_ZFCOUNTH.getText().toString())) {
                            STR_ZFCOUNT = null;
                        }
                        else {
                            STR_ZFCOUNT = EDT_ZFCOUNTW.getText().toString() + "X" + EDT_ZFCOUNTH.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFRPW.getText().toString()) || TextUtils.isEmpty(EDT_ZFRPH.getText().toString())) {
                            STR_ZFRP = null;
                        }
                        else {
                            STR_ZFRP = EDT_ZFRPW.getText().toString() + "X" + EDT_ZFRPH.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFWIDTH.getText().toString())) {
                            STR_ZFWIDTH = null;
                        }
                        else {
                            STR_ZFWIDTH = EDT_ZFWIDTH.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFWEAVE.getText().toString())) {
                            STR_ZFWEAVE = null;
                        }
                        else {
                            STR_ZFWEAVE = EDT_ZFWEAVE.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFFINISH.getText().toString())) {
                            STR_ZFFINISH = null;
                        }
                        else {
                            STR_ZFFINISH = EDT_ZFFINISH.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFCONTENT.getText().toString())) {
                            STR_ZFCONTENT = null;
                        }
                        else {
                            STR_ZFCONTENT = EDT_ZFCONTENT.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFGSM.getText().toString())) {
                            STR_ZFGSM = null;
                        }
                        else {
                            STR_ZFGSM = EDT_ZFGSM.getText().toString();
                        }

                    }

                    else {
                        // Non-ZF designs get placeholder values so the null and empty checks below
                        // pass.
                        STR_ZFCOUNT = "0X0";
                        STR_ZFRP = "0X0";
                        STR_ZFWIDTH = "0";
                        STR_ZFWEAVE = "0";
                        STR_ZFFINISH = "0";
                        STR_ZFCONTENT = "0";
                        STR_ZFGSM = "0";
                    }
                    // Strip quotes and ampersands from the fabric details; empty ones stay null
                    if (STR_ZFCOUNT != null) {
                        STR_ZFCOUNT = STR_ZFCOUNT.replace("\"", "");
                        STR_ZFCOUNT = STR_ZFCOUNT.replace("'", "");
                        STR_ZFCOUNT = STR_ZFCOUNT.replace("&", "");
                    }
                    if (STR_ZFRP != null) {
                        STR_ZFRP = STR_ZFRP.replace("\"", "");
                        STR_ZFRP = STR_ZFRP.replace("'", "");
                        STR_ZFRP = STR_ZFRP.replace("&", "");
                    }
                    if (STR_ZFWIDTH != null) {
                        STR_ZFWIDTH = STR_ZFWIDTH.replace("\"", "");
                        STR_ZFWIDTH = STR_ZFWIDTH.replace("'", "");
                        STR_ZFWIDTH = STR_ZFWIDTH.replace("&", "");
                    }
                    if (STR_ZFWEAVE != null) {
                        STR_ZFWEAVE = STR_ZFWEAVE.replace("\"", "");
                        STR_ZFWEAVE = STR_ZFWEAVE.replace("'", "");
                        STR_ZFWEAVE = STR_ZFWEAVE.replace("&", "");
                    }
                    if (STR_ZFFINISH != null) {
                        STR_ZFFINISH = STR_ZFFINISH.replace("\"", "");
                        STR_ZFFINISH = STR_ZFFINISH.replace("'", "");
                        STR_ZFFINISH = STR_ZFFINISH.replace("&", "");
                    }
                    if (STR_ZFCONTENT != null) {
                        STR_ZFCONTENT = STR_ZFCONTENT.replace("\"", "");
                        STR_ZFCONTENT = STR_ZFCONTENT.replace("'", "");
                        STR_ZFCONTENT = STR_ZFCONTENT.replace("&", "");
                    }
                    if (STR_ZFGSM != null) {
                        STR_ZFGSM = STR_ZFGSM.replace("\"", "");
                        STR_ZFGSM = STR_ZFGSM.replace("'", "");
                        STR_ZFGSM = STR_ZFGSM.replace("&", "");
                    }
                    // A due-day count of "0" means no due days were entered or the date could not
                    // be computed. In that case the date ranges are reloaded and the submit goes
                    // no further.
                    if (STR_DUEDAYS.equals("0")) {
                        Toast.makeText(Design.this, "Select Valid Due Date", Toast.LENGTH_SHORT).show();
                        new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        STR_DUEDAYS = "0";
                        EDT_DUEDAYS.setText(null);
                    }
                    else {
                        // For non-ZF designs the fabric fields were set to "0" and "0X0" above, so
                        // this check only ever stops ZF designs with a blank fabric field.
                        if (STR_ZFCOUNT != null && STR_ZFRP != null && STR_ZFWIDTH != null && STR_ZFWEAVE != null && STR_ZFFINISH != null && STR_ZFCONTENT != null && STR_ZFGSM != null) {
                            if (!STR_ZFCOUNT.isEmpty() && !STR_ZFRP.isEmpty() && !STR_ZFWIDTH.isEmpty() && !STR_ZFWEAVE.isEmpty() && !STR_ZFFINISH.isEmpty()
                                    && !STR_ZFCONTENT.isEmpty() && !STR_ZFGSM.isEmpty()) {
                                // Top and bottom meters are required when STR_ISRM is "PAR". A
                                // null, empty or "0" value fails.
                                if (!STR_ISRM.equalsIgnoreCase("PAR") || (STR_TOPMTR != null && STR_BOTMTR != null && !STR_TOPMTR.isEmpty() && !STR_BOTMTR.isEmpty() && !STR_TOPMTR.equalsIgnoreCase("0")
                                        && !STR_BOTMTR.equalsIgnoreCase("0"))) {
                                    // When STR_ISRM is "ALL", shawl meters are required as well as
                                    // top and bottom.
                                    if (!STR_ISRM.equalsIgnoreCase("ALL") || (STR_TOPMTR != null && STR_BOTMTR != null && STR_SHLMTR != null && !STR_TOPMTR.isEmpty() && !STR_BOTMTR.isEmpty()
                                            && !STR_SHLMTR.isEmpty() && !STR_TOPMTR.equalsIgnoreCase("0") && !STR_BOTMTR.equalsIgnoreCase("0") && !STR_SHLMTR.equalsIgnoreCase("0"))) {
                                        // Both the day count and the computed date must be set.
                                        // The parse fallback above sets both to "0" together.
                                        if (!STR_DUEDAYS.equalsIgnoreCase("0") && !STR_DUEDATE.equalsIgnoreCase("0")) {
                                            // With MRP, the sale rate may not be below the
                                            // purchase rate. Size-wise entry sends STR_PURRATE as
                                            // "0".
                                            if (STR_ISMRP.equalsIgnoreCase("Y") && Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE)) {
                                                Toast.makeText(Design.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                                EDT_SALRATE.setText("0");
                                            } else if (STR_DESC.length() > 0) {
                                                // The design number must be present and not "0". An
                                                // empty field was turned into "0" above, so it fails
                                                // here too.
                                                if (STR_DESNO.length() > 0 && STR_DESNO != null && !STR_DESNO.equalsIgnoreCase("0")) {
                                                    if (CHK_SIZEWISE.isChecked()) {
                                                        // Only neighbouring size rows are compared: 1 with
                                                        // 2, 2 with 3, and so on. A pair counts as a
                                                        // duplicate when both from- and to-size match and
                                                        // the first row's from-size is not empty.
                                                        if (EDT_FSIZE1.getText().toString().equalsIgnoreCase(EDT_FSIZE2.getText().toString()) && EDT_TSIZE1.getText().toString().equalsIgnoreCase(EDT_TSIZE2.getText().toString()) && !EDT_FSIZE1.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else if (EDT_FSIZE2.getText().toString().equalsIgnoreCase(EDT_FSIZE3.getText().toString()) && EDT_TSIZE2.getText().toString().equalsIgnoreCase(EDT_TSIZE3.getText().toString()) && !EDT_FSIZE2.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else if (EDT_FSIZE3.getText().toString().equalsIgnoreCase(EDT_FSIZE4.getText().toString()) && EDT_TSIZE3.getText().toString().equalsIgnoreCase(EDT_TSIZE4.getText().toString()) && !EDT_FSIZE3.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else if (EDT_FSIZE4.getText().toString().equalsIgnoreCase(EDT_FSIZE5.getText().toString()) && EDT_TSIZE4.getText().toString().equalsIgnoreCase(EDT_TSIZE5.getText().toString()) && !EDT_FSIZE4.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else if (EDT_FSIZE5.getText().toString().equalsIgnoreCase(EDT_FSIZE6.getText().toString()) && EDT_TSIZE5.getText().toString().equalsIgnoreCase(EDT_TSIZE6.getText().toString()) && !EDT_FSIZE5.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // The design is saved only after the user confirms;
                                                            // SaveDesign runs from the Yes button.
                                                            AlertDialog.Builder adb = new AlertDialog.Builder(Design.this);
                                                            adb.setTitle("Message");
                                                            adb.setMessage("Do you want to save this design?");
                                                            adb.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                                                            adb.setPositiveButton("Yes", (dialog, n) -> {
                                                                SaveDesign();
                                                                dialog.dismiss();
                                                            });
                                                            adb.setNegativeButton("No", (dialog, n) -> {
                                                                dialog.dismiss();
                                                            });
                                                            final AlertDialog dg = adb.create();
                                                            dg.show();
                                                            // The button text sizes are set after show() so the
                                                            // dialog's buttons exist when they are looked up.
                                                            dg.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16.0f);
                                                            dg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16.0f);
                                                        }
                                                    } else {
                                                        AlertDialog.Builder adb = new AlertDialog.Builder(Design.this);
                                                        adb.setTitle("Message");
                                                        adb.setMessage("Do you want to save this design?");
                                                        adb.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                                                        adb.setPositiveButton("Yes", (dialog, n) -> {
                                                            SaveDesign();
                                                            dialog.dismiss();
                                                        });
                                                        adb.setNegativeButton("No", (dialog, n) -> {
                                                            dialog.dismiss();
                                                        });
                                                        final AlertDialog dg = adb.create();
                                                        dg.show();
                                                        dg.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16.0f);
                                                        dg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16.0f);
                                                    }
                                                } else {
                                                    Toast.makeText(Design.this, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                                    EDT_DESNO.setText("0");
                                                }
                                            } else {
                                                Toast.makeText(Design.this, "Enter Valid Description", Toast.LENGTH_SHORT).show();
                                                EDT_SALRATE.setText("0");
                                            }
                                        } else {
                                            Toast.makeText(Design.this, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(Design.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                                        EDT_TOPMTR.setText("0");
                                        EDT_BOTMTR.setText("0");
                                        EDT_SHAWL.setText("0");
                                    }
                                } else {
                                    Toast.makeText(Design.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                                    EDT_TOPMTR.setText("0");
                                    EDT_BOTMTR.setText("0");
                                }
                            } else {
                                Toast.makeText(Design.this, "Check Fabric Details", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Design.this, "Check Fabric Details", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Toast.makeText(Design.this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
