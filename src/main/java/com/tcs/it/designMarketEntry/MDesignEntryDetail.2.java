package com.tcs.it.designMarketEntry;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.skydoves.elasticviews.ElasticButton;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.utils.Var;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * Market design entry detail screen: binds the views, reads the intent extras,
 * handles the size-wise and costing toggles, the date and cost listeners, and
 * validates the entry before saving the design.
 */
public class MDesignEntryDetail extends AppCompatActivity {
    // IMAGE STORAGE FOLDER
    private static String storage;

    // CHECK BOXES
    private CheckBox CHK_REPEAT;
    private CheckBox CHK_SIZE;

    // LINEAR LAYOUT DECLARATION
    private LinearLayout DISCLAY;
    private LinearLayout CSTLAY;
    private LinearLayout LAY_DM;
    private LinearLayout LAY_SWL;
    private LinearLayout MRPLAY;
    private LinearLayout METERLAY;

    // ELASTIC BUTTON DECLARATION
    private ElasticButton SAVE_BTN;

    // IMAGEBUTTON DECLARATION
    ImageButton DESENT_CAPTURE;
    ImageButton DESENT_GALLERY;

    // IMAGEVIEW PREVIEW
    ImageView DESENT_PREVIEW;
    ImageView DESENT_CLRPREVIEW;

    Switch CSTTOGGLE;
    CardView CUTT;
    // CARDVIEW DECLARATION
    CardView REPEATLAY;
    CardView SIZE;
    // TABLE LAYOUT DECLARATION
    private TableLayout SIZEWISEROW;
    // TEXT DECLARATION
    private TextView COSTHEAD;
    // LINEARLAYOUT DECLARATION
    private LinearLayout GOBACK;
    private ElasticButton GOBACK2;
    // SPINNER DECLARATION
    private Spinner SPIN_DUEDATE;
    private Spinner SPIN_SIZEMODE;
    // TEXT DECLARATION
    private TextView DESIGNHEAD;
    // EDITTEXT DECLARATION
    private EditText EDT_CUTT;
    private EditText EDT_WEIGHT;
    private EditText EDT_DUEDATE;
    private EditText EDT_METERPERPCS;
    private EditText EDT_FABRIC;
    private EditText EDT_CUTTING;
    private EditText EDT_PRINT;
    private EditText EDT_WASH;
    private EditText EDT_TRIMS;
    private EditText EDT_OTHERCOST;
    private EditText EDT_NETTPR;
    private EditText EDT_MARGIN;
    private EditText EDT_DESIGNNO;
    private EditText EDT_DESCRIPTION;
    private EditText EDT_FROMSIZE;
    private EditText EDT_TOSIZE;
    private EditText NOOFCOLOR;
    private EditText EDT_SALRATE;
    private EditText EDT_TOPMTR;
    private EditText EDT_BOTMTR;
    private EditText EDT_SWLMTR;
    private EditText EDT_DISC;

    private EditText FROMSIZE1;
    private EditText TOSOZE1;
    private EditText NETTPR1;
    private EditText FROMSIZE2;
    private EditText TOSOZE2;
    private EditText NETTPR2;
    private EditText FROMSIZE3;
    private EditText NETTPR3;
    private EditText FROMSIZE4;
    private EditText NETTPR4;
    private EditText FROMSIZE5;
    private EditText NETTPR5;
    private EditText FROMSIZE6;
    private EditText NETTPR6;

    private String SECCODE;
    private String SUPCODE;
    private String PRDCODE;
    private String PRDNAME;
    private String DESGN;
    private String CLRS;
    private String SETS;
    private String PRDREAD;
    private String FSIZE;
    private String PFRATE;
    private String PTRATE;
    private String AFRATE;
    private String ATRATE;
    private String STR_REQTYPE;
    private String STR_ISMRP;
    private String STR_ISDM;
    private String STR_ISRPEAT;
    private String STR_SIZMODE;
    private String STR_ADDUSER;
    private String STR_APPCODE;
    private String STR_ADDDATE;
    private String STR_PORDISC;
    private String STR_PORSPDC;
    private String STR_PORPCLS;
    private String STR_PORTOSZ;
    private String STR_PORFRSZ;
    private String STR_PORTOSZ1;
    private String STR_PORFRSZ1;
    private String STR_PORTOSZ2;
    private String STR_PORFRSZ2;
    private String STR_PORTOSZ3;
    private String STR_PORFRSZ3;
    private String STR_PORTOSZ4;
    private String STR_PORFRSZ4;
    private String STR_PORTOSZ5;
    private String STR_PORFRSZ5;
    private String STR_PORTOSZ6;
    private String STR_PORFRSZ6;
    private String STR_NOOFSZE;
    private String STR_NOOFSZE1;
    private String STR_NOOFSZE2;
    private String STR_NOOFSZE3;
    private String STR_NOOFSZE4;
    private String STR_NOOFSZE5;
    private String STR_NOOFSZE6;
    private String STR_PRDCODE;
    private String STR_SUBCODE;
    private String STR_SUPCODE;
    private String STR_DUEDATE;
    private String STR_PORDESG;
    private String STR_PORWGHT;
    private String STR_PORCUTT;
    private String STR_FABCOST;
    private String STR_CUTCOST;
    private String STR_PRTCOSR;
    private String STR_WSHCOST;
    private String STR_TRMCOSR;
    private String STR_OTHERCOST;
    private String STR_MARCOST;
    private String STR_SWLMTR;
    private String STR_BOTMTR;
    private String STR_TOPSMTR;
    private String STR_SALRATE;
    private String STR_PURRATE;
    private String STR_PURRATE1;
    private String STR_PURRATE2;
    private String STR_PURRATE3;
    private String STR_PURRATE4;
    private String STR_PURRATE5;
    private String STR_PURRATE6;
    private String STR_DUEDATEREPEAT;
    private String STR_NOOFCLR;
    private String STR_PORPMTR;
    // DATE ADAPTER
    private MDateAdapterclass DateAdapter;

    // INT VALUE DECLARATION
    private int CLICK_ACTION_THRESHOLD = 200;

    /**
     * Views are bound first because the intent handling and the listeners below use them. Every
     * extra read here is used without a null check, and several are parsed as numbers, so the
     * calling screen must supply all of them.
     */
    @Override

    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketdesignentrydetail);
        // GO BACK BUTTONS
        GOBACK = findViewById(R.id.gobackbutton);
        GOBACK2 = findViewById(R.id.gobackbutton2);
        // LINEARLAYOUT DECLARATION
        CSTLAY = findViewById(R.id.costinglay);
        METERLAY = findViewById(R.id.des_ent_mtrperpcslay);
        CSTTOGGLE = findViewById(R.id.costingtoggler);
        // CARDVIEW DECLARATION
        CUTT = findViewById(R.id.des_ent_cuttlay);
        SIZE = findViewById(R.id.des_ent_sizelay);
        // TEXT DECLARATION
        DESIGNHEAD = findViewById(R.id.des_ent_desdetails);
        COSTHEAD = findViewById(R.id.txt_costhead);
        // SPINNER DECLARATION
        SPIN_DUEDATE = findViewById(R.id.des_ent_spindates);
        TXT_DUEDATE = findViewById(R.id.des_ent_duedate);
        // EDITTEXT DECLARATION
        NOOFCOLOR = findViewById(R.id.des_ent_noofcolor);
        // IMAGEBUTTON DECLARATION
        DESENT_CAPTURE = findViewById(R.id.desent_capture);
        DESENT_GALLERY = findViewById(R.id.desent_gallery);
        // ELASTIC BUTTON DECLARATION
        SAVE_BTN = findViewById(R.id.desentsubmit);
        // IMAGEVIEW PREVIEW
        DESENT_PREVIEW = findViewById(R.id.desent_imgpreview);
        DESENT_CLRPREVIEW = findViewById(R.id.desent_colorpreview);
        EDT_DESIGNNO = findViewById(R.id.desent_deisgnno);
        TOTBEFMAR = findViewById(R.id.desent_totbefmargin);
        TOTAFTMAR = findViewById(R.id.desent_totaftmargin);
        EDT_DESCRIPTION = findViewById(R.id.desent_description);
        EDT_FROMSIZE = findViewById(R.id.des_ent_fsize);
        EDT_TOSIZE = findViewById(R.id.des_ent_tsize);
        EDT_CUTT = findViewById(R.id.desent_cutt);
        EDT_WEIGHT = findViewById(R.id.desent_weight);
        EDT_METERPERPCS = findViewById(R.id.desent_mtrperpcs);
        EDT_DUEDATE = findViewById(R.id.desent_deldate);

        EDT_NETTPR = findViewById(R.id.desent_nettpr);

        EDT_FABRIC = findViewById(R.id.desent_fabriccost);
        EDT_CUTTING = findViewById(R.id.desent_cuttmaketrim);
        EDT_PRINT = findViewById(R.id.desent_printembothers);
        EDT_WASH = findViewById(R.id.desent_washingandfinis);
        EDT_TRIMS = findViewById(R.id.desent_trimscost);
        EDT_OTHERCOST = findViewById(R.id.desent_otheradd);
        EDT_MARGIN = findViewById(R.id.desent_margin);
        CHK_REPEAT = findViewById(R.id.desent_repeat);
        CHK_SIZE = findViewById(R.id.chk_sizewise);
        SIZEWISEROW = findViewById(R.id.sizewiserow);

        REPEATLAY = findViewById(R.id.repeatlay);

        FROMSIZE1 = findViewById(R.id.desent_fsize1);
        FROMSIZE2 = findViewById(R.id.desent_fsize2);
        FROMSIZE3 = findViewById(R.id.desent_fsize3);
        FROMSIZE4 = findViewById(R.id.desent_fsize4);
        FROMSIZE5 = findViewById(R.id.desent_fsize5);
        FROMSIZE6 = findViewById(R.id.desent_fsize6);

        TOSOZE1 = findViewById(R.id.desent_tsize1);
        TOSOZE2 = findViewById(R.id.desent_tsize2);
        TOSOZE3 = findViewById(R.id.desent_tsize3);
        TOSOZE4 = findViewById(R.id.desent_tsize4);
        TOSOZE5 = findViewById(R.id.desent_tsize5);
        TOSOZE6 = findViewById(R.id.desent_tsize6);

        NETTPR1 = findViewById(R.id.desent_nettpr1);
        NETTPR2 = findViewById(R.id.desent_nettpr2);
        NETTPR3 = findViewById(R.id.desent_nettpr3);
        NETTPR4 = findViewById(R.id.desent_nettpr4);
        NETTPR5 = findViewById(R.id.desent_nettpr5);
        NETTPR6 = findViewById(R.id.desent_nettpr6);

        MRPLAY = findViewById(R.id.desent_mrplay);
        EDT_SALRATE = findViewById(R.id.desent_salrate);

        LAY_DM = findViewById(R.id.des_ent_dmmtr);
        EDT_TOPMTR = findViewById(R.id.desent_topmtr);
        EDT_BOTMTR = findViewById(R.id.desent_botmtr);
        EDT_SWLMTR = findViewById(R.id.desent_shawlmtr);
        LAY_SWL = findViewById(R.id.desent_swllay);

        EDT_DISC = findViewById(R.id.desent_nettdisc);
        DISCLAY = findViewById(R.id.disclay);

        // The discount row is always shown on this screen, while costing stays hidden until the
        // toggle is switched on.
        DISCLAY.setVisibility(View.VISIBLE);

        STR_ISDM = "N";
        // The value stored under "supcode" is recorded as the adding user. It is "" if nothing was
        // stored.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        STR_ADDUSER = Var.share.getString("supcode", "");
        CSTLAY.setVisibility(View.GONE);

        Intent intent = getIntent();
        SECCODE = intent.getStringExtra("SECCODE");
        SUPCODE = intent.getStringExtra("SUPCODE");
        STR_PORDISC = intent.getStringExtra("PORDISC");
        STR_PORSPDC = intent.getStringExtra("PORSPDC");
        STR_PORPCLS = intent.getStringExtra("PORPCLS");
        PRDCODE = intent.getStringExtra("PRDCODE");
        PRDNAME = intent.getStringExtra("PRDNAME");
        DESGN = intent.getStringExtra("DESGN");
        CLRS = intent.getStringExtra("CLRS");
        SETS = intent.getStringExtra("SETS");
        UNTCODE = intent.getStringExtra("UNTCODE");
        PRDREAD = intent.getStringExtra("PRDREAD");
        FSIZE = intent.getStringExtra("FSIZE");
        TSIZE = intent.getStringExtra("TSIZE");
        PFRATE = intent.getStringExtra("PFRATE");
        PTRATE = intent.getStringExtra("PTRATE");
        AFRATE = intent.getStringExtra("AFRATE");
        ATRATE = intent.getStringExtra("ATRATE");
        STR_REQTYPE = intent.getStringExtra("REQTYPE");
        STR_ISMRP = intent.getStringExtra("ISMRP");
        STR_ISDM = intent.getStringExtra("ISDM");
        // The repeat flag starts as "N", matching the unchecked repeat box.
        STR_ISRPEAT = "N";

        // Size-wise rows stay hidden until CHK_SIZE is checked.
        SIZEWISEROW.setVisibility(View.GONE);

        // The sale rate starts at "0" either way. The MRP row is shown only when ISMRP is "Y", and
        // its value is read at save.
        if (STR_ISMRP.equalsIgnoreCase("Y")) {
            MRPLAY.setVisibility(View.VISIBLE);
            STR_SALRATE = "0";
        }
        else {
            MRPLAY.setVisibility(View.GONE);
            STR_SALRATE = "0";
        }
        // ISDM "Y" shows the tops, bottoms and shawl meters. "C" shows tops and bottoms and fixes
        // shawl at "0". Any other value hides the meters and sends all three as "0". ISMRP, ISDM,
        // PRDREAD and UNTCODE must be present in the intent, because equalsIgnoreCase is called on
        // them.
        if (STR_ISDM.equalsIgnoreCase("Y")) {
            LAY_DM.setVisibility(View.VISIBLE);
            LAY_SWL.setVisibility(View.VISIBLE);
        }
        else if (STR_ISDM.equalsIgnoreCase("C")) {
            LAY_DM.setVisibility(View.VISIBLE);
            LAY_SWL.setVisibility(View.GONE);
            STR_SWLMTR = "0";
        }
        else {
            LAY_DM.setVisibility(View.GONE);
            STR_TOPSMTR = "0";
            STR_BOTMTR = "0";
            STR_SWLMTR = "0";
        }
        // LOAD DESIGN TOTALS AND DATE RANGES
        new GETTOTDESIGN().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // REPEAT CHECKBOX CHECKING
        CHK_SIZE.setChecked(false);
        // The due-date field is editable only while repeat is checked.
        CHK_REPEAT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged (CompoundButton compoundButton, boolean b) {

                if (b) {
                    EDT_DUEDATE.setEnabled(true);
                }
                else {
                    EDT_DUEDATE.setEnabled(false);
                }
            }
        });
        // TEXT VIEW HEADING
        COSTHEAD.setText(PRDCODE + " - " + PRDNAME + "\n" + "Purchase Range : ₹ " + Math.round(Float.parseFloat(PFRATE)) + " to " + "₹ " + Math.round(Float.parseFloat(PTRATE)) + "\n" + "COSTING DETAILS");
       // SIZE TEXT
        EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
        EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
        // COLOR TEXT
        NOOFCOLOR.setText(String.valueOf(Math.round(Float.parseFloat(CLRS))));
        // SIZE CHECKBOX CHECKING
        CHK_SIZE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            public void onCheckedChanged (CompoundButton compoundButton, boolean b) {

                if (compoundButton.isChecked()) {
                    SIZEWISEROW.setVisibility(View.VISIBLE);
                    // The MRP row is hidden in size-wise mode, and the sale rate is sent as "0".
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        MRPLAY.setVisibility(View.GONE);
                        STR_SALRATE = "0";
                    }
                    // Slot 1 starts as the full size range, rounded to whole numbers so the size
                    // counts at save can parse it.
                    EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                    EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                    FROMSIZE1.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                    TOSOZE1.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));

                    try {
                        // The single net rate is carried into slot 1 only when it is a positive
                        // number. Anything else, including text that fails to parse, leaves slot
                        // 1's rate as it was.
                        if (! TextUtils.isEmpty(EDT_NETTPR.getText().toString())) {
                            if (Float.parseFloat(EDT_NETTPR.getText().toString()) > 0) {
                                NETTPR1.setText(EDT_NETTPR.getText().toString());
                            }
                        }
                    }
                    catch (Exception ignored) {

                    }
                    // While size-wise mode is on, the single range, its rate and the costing
                    // toggle are locked, so the only rates entered are the slot rates.
                    EDT_FROMSIZE.setEnabled(false);
                    EDT_TOSIZE.setEnabled(false);
                    EDT_NETTPR.setEnabled(false);
                    CSTTOGGLE.setEnabled(false);
                    // Setting these listeners again on each check replaces the earlier ones,
                    // because a view holds a single focus-change listener.
                    NETTPR1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange (View view, boolean b) {
                            if (b) {
                                // Slot 1 must lie inside the design's size range. With FSIZE 28
                                // and TSIZE 40, a from-size of 26 or a to-size of 42 is rejected,
                                // and the slot is reset to the full range with its rate cleared.
                                // The check runs when the rate field gains focus, so sizes are
                                // validated before a rate is typed.
                                if (TextUtils.isEmpty(FROMSIZE1.getText().toString()) || TextUtils.isEmpty(TOSOZE1.getText().toString())) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE1.setText(TSIZE);
                                    FROMSIZE1.setText(FSIZE);
                                    NETTPR1.setText(null);
                                }
                                else if ((Float.parseFloat(FROMSIZE1.getText().toString()) < Float.parseFloat(FSIZE) || Float.parseFloat(FROMSIZE1.getText().toString()) > Float.parseFloat(TSIZE)) || (Float.parseFloat(TOSOZE1.getText().toString()) < Float.parseFloat(FSIZE) || Float.parseFloat(TOSOZE1.getText().toString()) > Float.parseFloat(TSIZE))) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE1.setText(TSIZE);
                                    FROMSIZE1.setText(FSIZE);
                                    NETTPR1.setText(null);
                                }
                                else {
                                    Log.d("SIZE", "FROM:" + Float.parseFloat(FROMSIZE1.getText().toString()) + "TO : " + Float.parseFloat(TOSOZE1.getText().toString()));
                                    Log.d("ORGSIZE", "FROM:" + Float.parseFloat(FSIZE) + "TO : " + Float.parseFloat(TSIZE));
                                }
                            }

                        }
                    });
                    NETTPR2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange (View view, boolean b) {
                            if (b) {
                                if (TextUtils.isEmpty(FROMSIZE2.getText().toString()) || TextUtils.isEmpty(TOSOZE2.getText().toString())) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE2.setText(null);
                                    FROMSIZE2.setText(null);
                                    NETTPR2.setText(null);
                                }
                                else if ((Float.parseFloat(FROMSIZE2.getText().toString()) <= Float.parseFloat(TOSOZE1.getText().toString()) || Float.parseFloat(FROMSIZE2.getText().toString()) > Float.parseFloat(TSIZE)) || (Float.parseFloat(TOSOZE2.getText().toString()) <= Float.parseFloat(TOSOZE1.getText().toString()) || Float.parseFloat(TOSOZE2.getText().toString()) > Float.parseFloat(TSIZE))) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE2.setText(null);
                                    FROMSIZE2.setText(null);
                                    NETTPR2.setText(null);
                                }
                                else {
                                    Log.d("SIZE", "FROM:" + Float.parseFloat(FROMSIZE2.getText().toString()) + "TO : " + Float.parseFloat(TOSOZE2.getText().toString()));
                                    Log.d("ORGSIZE", "FROM:" + Float.parseFloat(TOSOZE2.getText().toString()) + "TO : " + Float.parseFloat(TSIZE));
                                }
                            }

                        }
                    });
                    NETTPR3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange (View view, boolean b) {
                            if (b) {
                                if (TextUtils.isEmpty(FROMSIZE3.getText().toString()) || TextUtils.isEmpty(TOSOZE3.getText().toString())) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE3.setText(null);
                                    FROMSIZE3.setText(null);
                                    NETTPR3.setText(null);
                                }
                                else if ((Float.parseFloat(FROMSIZE3.getText().toString()) <= Float.parseFloat(TOSOZE2.getText().toString()) || Float.parseFloat(FROMSIZE3.getText().toString()) > Float.parseFloat(TSIZE)) || (Float.parseFloat(TOSOZE3.getText().toString()) <= Float.parseFloat(TOSOZE2.getText().toString()) || Float.parseFloat(TOSOZE3.getText().toString()) > Float.parseFloat(TSIZE))) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE3.setText(null);
                                    FROMSIZE3.setText(null);
                                    NETTPR3.setText(null);
                                }
                                else {
                                    Log.d("SIZE", "FROM:" + Float.parseFloat(FROMSIZE3.getText().toString()) + "TO : " + Float.parseFloat(TOSOZE3.getText().toString()));
                                    Log.d("ORGSIZE", "FROM:" + Float.parseFloat(TOSOZE2.getText().toString()) + "TO : " + Float.parseFloat(TSIZE));
                                }
                            }

                        }
                    });
                    NETTPR4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange (View view, boolean b) {
                            if (b) {
                                if (TextUtils.isEmpty(FROMSIZE4.getText().toString()) || TextUtils.isEmpty(TOSOZE4.getText().toString())) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE4.setText(null);
                                    FROMSIZE4.setText(null);
                                    NETTPR4.setText(null);
                                }
                                else if ((Float.parseFloat(FROMSIZE4.getText().toString()) <= Float.parseFloat(TOSOZE3.getText().toString()) || Float.parseFloat(FROMSIZE4.getText().toString()) > Float.parseFloat(TSIZE)) || (Float.parseFloat(TOSOZE4.getText().toString()) <= Float.parseFloat(TOSOZE3.getText().toString()) || Float.parseFloat(TOSOZE4.getText().toString()) > Float.parseFloat(TSIZE))) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE4.setText(null);
                                    FROMSIZE4.setText(null);
                                    NETTPR4.setText(null);
                                }
                                else {
                                    Log.d("SIZE", "FROM:" + Float.parseFloat(FROMSIZE4.getText().toString()) + "TO : " + Float.parseFloat(TOSOZE4.getText().toString()));
                                    Log.d("ORGSIZE", "FROM:" + Float.parseFloat(TOSOZE3.getText().toString()) + "TO : " + Float.parseFloat(TSIZE));
                                }
                            }

                        }
                    });
                    NETTPR5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange (View view, boolean b) {
                            if (b) {
                                if (TextUtils.isEmpty(FROMSIZE5.getText().toString()) || TextUtils.isEmpty(TOSOZE5.getText().toString())) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE5.setText(null);
                                    FROMSIZE5.setText(null);
                                    NETTPR5.setText(null);
                                }
                                else if ((Float.parseFloat(FROMSIZE5.getText().toString()) <= Float.parseFloat(TOSOZE4.getText().toString()) || Float.parseFloat(FROMSIZE5.getText().toString()) > Float.parseFloat(TSIZE)) || (Float.parseFloat(TOSOZE5.getText().toString()) <= Float.parseFloat(TOSOZE4.getText().toString()) || Float.parseFloat(TOSOZE5.getText().toString()) > Float.parseFloat(TSIZE))) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE5.setText(null);
                                    FROMSIZE5.setText(null);
                                    NETTPR5.setText(null);
                                }
                                else {
                                    Log.d("SIZE", "FROM:" + Float.parseFloat(FROMSIZE5.getText().toString()) + "TO : " + Float.parseFloat(TOSOZE5.getText().toString()));
                                    Log.d("ORGSIZE", "FROM:" + Float.parseFloat(TOSOZE4.getText().toString()) + "TO : " + Float.parseFloat(TSIZE));
                                }
                            }
                        }
                    });
                    NETTPR6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange (View view, boolean b) {
                            if (b) {
                                if (TextUtils.isEmpty(FROMSIZE6.getText().toString()) || TextUtils.isEmpty(TOSOZE6.getText().toString())) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE6.setText(null);
                                    FROMSIZE6.setText(null);
                                    NETTPR6.setText(null);
                                }
                                else if ((Float.parseFloat(FROMSIZE6.getText().toString()) <= Float.parseFloat(TOSOZE5.getText().toString()) || Float.parseFloat(FROMSIZE6.getText().toString()) > Float.parseFloat(TSIZE)) || (Float.parseFloat(TOSOZE6.getText().toString()) <= Float.parseFloat(TOSOZE5.getText().toString()) || Float.parseFloat(TOSOZE6.getText().toString()) > Float.parseFloat(TSIZE))) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE6.setText(null);
                                    FROMSIZE6.setText(null);
                                    NETTPR6.setText(null);
                                }
                                else {
                                    Log.d("SIZE", "FROM:" + Float.parseFloat(FROMSIZE6.getText().toString()) + "TO : " + Float.parseFloat(TOSOZE6.getText().toString()));
                                    Log.d("ORGSIZE", "FROM:" + Float.parseFloat(TOSOZE5.getText().toString()) + "TO : " + Float.parseFloat(TSIZE));
                                }
                            }
                        }
                    });
                }
                else {
                    SIZEWISEROW.setVisibility(View.GONE);
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        MRPLAY.setVisibility(View.VISIBLE);
                        STR_SALRATE = "0";
                    }
                    EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                    EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                    // Turning size-wise mode off restores the full range and unlocks the
                    // single-range fields. Slot contents stay as they were.
                    EDT_FROMSIZE.setEnabled(true);
                    EDT_TOSIZE.setEnabled(true);
                    EDT_NETTPR.setEnabled(true);
                    CSTTOGGLE.setEnabled(true);
                }
            }
        });

        // PRDREAD "N" shows the cutt card and hides the size card. Any other value does the
        // reverse.
        if (PRDREAD.equalsIgnoreCase("N")) {
            CUTT.setVisibility(View.VISIBLE);
            SIZE.setVisibility(View.GONE);
        }
        else {
            CUTT.setVisibility(View.GONE);
            SIZE.setVisibility(View.VISIBLE);
        }
        // The meter-per-piece row is shown only for UNTCODE "2". Otherwise meters per piece is
        // sent as "1" at save.
        if (UNTCODE.equalsIgnoreCase("2")) {
            METERLAY.setVisibility(View.VISIBLE);
        }
        else {
            METERLAY.setVisibility(View.GONE);
        }

        REPEATLAY.setVisibility(View.VISIBLE);
        CSTTOGGLE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            public void onCheckedChanged (CompoundButton compoundButton, boolean b) {

                if (compoundButton.isChecked()) {
                    CSTLAY.setVisibility(View.VISIBLE);
                    // The net rate stays editable whether costing is shown or not. Only the
                    // visibility of CSTLAY follows the toggle.
                    EDT_NETTPR.setEnabled(true);

                }
                else {
                    CSTLAY.setVisibility(View.GONE);
                    EDT_NETTPR.setEnabled(true);
                }
            }
        });
        // The toggle starts off, matching CSTLAY being hidden above. setChecked calls the listener
        // only if the state changes.
        CSTTOGGLE.setChecked(false);
        SPIN_SIZEMODE = findViewById(R.id.des_ent_SIZEMODE);
        // The order of size_array matters: position 1 selects the halved size count at save, while
        // the item text "DOUBLE" selects the "D" code.
        ArrayAdapter adapter = new ArrayAdapter<>(MDesignEntryDetail.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.size_array));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SPIN_SIZEMODE.setAdapter(adapter);

        DESENT_CLRPREVIEW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                new AlertDialog.Builder(MDesignEntryDetail.this, 3)
                        .setTitle("Shade Detail")
                        .setMessage("Upload Shade image")
                        .setPositiveButton("Capture", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                                // The target folder is chosen afresh before each pick and kept in
                                // the static storage field. It is Var.IMG_FOLDER when external
                                // storage is writable, otherwise DCIM under internal storage.
                                if (SimpleStorage.isExternalStorageWritable()) {
                                    storage = Var.IMG_FOLDER;
                                    Log.e("Test", "Writing in External");
                                }
                                else  {
                                    storage = SimpleStorage.getInternalStorage(MDesignEntryDetail.this) + "/DCIM";
                                    Log.e("Test", "Writing in Internal");
                                }
                                Capture(2);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("Upload", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                                if (SimpleStorage.isExternalStorageWritable()) {
                                    storage = Var.IMG_FOLDER;
                                    Log.e("Test", "Writing in External");
                                }
                                else {
                                    storage = SimpleStorage.getInternalStorage(MDesignEntryDetail.this) + "/DCIM";
                                    Log.e("Test", "Writing in Internal");
                                }
                                Gallery(SELECT_CLRIMAGE);
                                dialog.cancel();
                            }
                        })
                        .show();

            }
        });

        // The master screen is started anew and this one finished, so Back does not return here.
        GOBACK.setOnClickListener(view -> {
            Intent intent1 = new Intent(MDesignEntryDetail.this, MDesignEntryMaster.class);
            startActivity(intent1);
            finish();
        });

        // GO BACK FUNCTION METHOD
        GOBACK2.setOnClickListener(view -> {
            Intent intent12 = new Intent(MDesignEntryDetail.this, MDesignEntryMaster.class);
            startActivity(intent12);
            finish();
        });


        // GALLERY BUTTON FUNCTION METHOD
        DESENT_GALLERY.setOnClickListener(view -> {
            try {
                STR_PORDESG = EDT_DESIGNNO.getText().toString();
            }
            catch (Exception ignored) {
            }
            // An image can be captured or picked only after a design number is entered and a due
            // date is shown in TXT_DUEDATE.
            if ((STR_PORDESG.length() > 0) && ! STR_PORDESG.isEmpty() && ! TextUtils.isEmpty(EDT_DESIGNNO.getText().toString()) && (TXT_DUEDATE.getText().toString().length() > 0) && ! TXT_DUEDATE.getText().toString().isEmpty() && ! TextUtils.isEmpty(TXT_DUEDATE.getText().toString())) {
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                }
                else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
                Gallery(SELECT_IMAGE);
            }
            else {
                Toast.makeText(MDesignEntryDetail.this, "Check Design No and Due Date", Toast.LENGTH_SHORT).show();
            }
        });
        // CAPTURE BUTTON FUNCTION METHOD
        DESENT_CAPTURE.setOnClickListener(view -> {
            try {
                STR_PORDESG = EDT_DESIGNNO.getText().toString();
            }
            catch (Exception ignored) {
            }
            if ((STR_PORDESG.length() > 0) && ! STR_PORDESG.isEmpty() && ! TextUtils.isEmpty(EDT_DESIGNNO.getText().toString()) && (TXT_DUEDATE.getText().toString().length() > 0) && ! TXT_DUEDATE.getText().toString().isEmpty() && ! TextUtils.isEmpty(TXT_DUEDATE.getText().toString())) {
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                }
                else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }

                Capture(1);
            }
            else {
                Toast.makeText(MDesignEntryDetail.this, "Check Design No and Due Date", Toast.LENGTH_SHORT).show();
            }
        });
        EDT_DUEDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                if (CHK_REPEAT.isChecked()) {
                    Date mindate = null;

                    // Today's date is formatted and parsed back so that the minimum is today at
                    // midnight. Earlier days cannot be picked, but today can.
                    DateFormat simpleDateFormat = new SimpleDateFormat("dd-" + "MMM".toUpperCase() + "-yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, 0);

                    String simpledate = simpleDateFormat.format(calendar.getTime());

                    try {

                        mindate = simpleDateFormat.parse(simpledate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    long minmilis = mindate.getTime();


                    LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View myDatePicker = li.inflate(R.layout.date_picker, null, false);
                    DatePicker datePicker = myDatePicker.findViewById(R.id.date);
                    datePicker.setMinDate(minmilis);
                    datePicker.setCalendarViewShown(false);

                    new AlertDialog.Builder(MDesignEntryDetail.this, 4)
                            .setView(myDatePicker)
                            .setTitle("Select Date")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick (DialogInterface dialog, int id) {
                                    // get the  date picker & values
                                    int month = datePicker.getMonth() + 1;
                                    int day = datePicker.getDayOfMonth();
                                    int year = datePicker.getYear();
                                    String converted_day = Integer.toString(day);
                                    String days = null;
                                    // Days are padded to two digits and months written as three
                                    // capitals, so day 5 in March becomes "05-MAR-" followed by
                                    // the four-digit year, matching the format used for the
                                    // minimum date.
                                    if (converted_day.length() == 1) {
                                        converted_day = "0" + converted_day;
                                    }
                                    switch (month != 0 ? month : 0) {
                                        case 1:
                                            days = "JAN";
                                            break;
                                        case 2:
                                            days = "FEB";
                                            break;
                                        case 3:
                                            days = "MAR";
                                            break;
                                        case 4:
                                            days = "APR";
                                            break;
                                        case 5:
                                            days = "MAY";
                                            break;
                                        case 6:
                                            days = "JUN";
                                            break;
                                        case 7:
                                            days = "JUL";
                                            break;
                                        case 8:
                                            days = "AUG";
                                            break;
                                        case 9:
                                            days = "SEP";
                                            break;
                                        case 10:
                                            days = "OCT";
                                            break;
                                        case 11:
                                            days = "NOV";
                                            break;
                                        case 12:
                                            days = "DEC";
                                            break;
                                    }
                                    EDT_DUEDATE.setText(converted_day + "-" + days + "-" + Integer.toString(year));
                                    dialog.cancel();
                                }
                            }).show();
                }
            }
        });
       // COLOR FOCUS LISTENER
        NOOFCOLOR.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange (View view, boolean b) {
                // On leaving the field, the color count must be present and no more than CLRS.
                // Otherwise it is reset to CLRS and focus is sent back. A value that fails to
                // parse only shows the message and keeps the text.
                if (! b) {
                    try {
                        if (! TextUtils.isEmpty(NOOFCOLOR.getText().toString())) {
                            if (Integer.parseInt(NOOFCOLOR.getText().toString()) > (Integer.parseInt(CLRS))) {
                                Toast.makeText(MDesignEntryDetail.this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                                NOOFCOLOR.setText(CLRS);
                                NOOFCOLOR.requestFocus();
                            }
                        }
                        else {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                            NOOFCOLOR.setText(CLRS);
                            NOOFCOLOR.requestFocus();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(MDesignEntryDetail.this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
      // COST TOTAL CALC
        EDT_FABRIC.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

                // Each of the seven cost watchers recomputes from every field, not just the one
                // that changed, so the result is the same whichever field is edited. An empty
                // field counts as 0.
                Double fabvalue = 0.00, cuttvalue = 0.00, othersvalue = 0.00, printvalue = 0.00, washvalue = 0.00, trimvalue = 0.00, margvalue = 0.00;

               if (!TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                   fabvalue = Double.parseDouble(EDT_FABRIC.getText().toString());
               }
               if (!TextUtils.isEmpty(EDT_CUTTING.getText().toString())){
                   cuttvalue = Double.parseDouble(EDT_CUTTING.getText().toString());
               }
                if (!TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())){
                    othersvalue = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_PRINT.getText().toString())){
                    printvalue = Double.parseDouble(EDT_PRINT.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_WASH.getText().toString())){
                    washvalue = Double.parseDouble(EDT_WASH.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_TRIMS.getText().toString())){
                    trimvalue = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                Double catbefmarg =  fabvalue + cuttvalue  + printvalue + washvalue + trimvalue + othersvalue;
                if (!TextUtils.isEmpty(EDT_MARGIN.getText().toString())){
                    margvalue = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                // The margin is a percentage added on top of the cost total. Costs summing to 150
                // with a margin of 10 give 150 x (100 + 10) / 100 = 165.00. An empty margin counts
                // as 0 and leaves the total unchanged.
                Double catDiscountfinal = (100+margvalue)/100;
                Double total = catbefmarg * catDiscountfinal;

               String str = new DecimalFormat("0.00").format(total);

                // The total before margin is printed as a raw double, such as "TOTAL : ₹ 150.5".
                // The total after margin is fixed to two decimals, such as "₹ 165.55".
                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                // Any change to a cost field or the margin overwrites the net purchase rate with
                // this total, replacing a rate that was typed in by hand.
                EDT_NETTPR.setText(str);
            }

            @Override
            public void afterTextChanged (Editable s) {

            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }
        });
       // COST TOTAL CALC
        EDT_CUTTING.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

                Double fabvalue = 0.00, cuttvalue = 0.00, othersvalue = 0.00, printvalue = 0.00, washvalue = 0.00, trimvalue = 0.00, margvalue = 0.00;

                if (!TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fabvalue = Double.parseDouble(EDT_FABRIC.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_CUTTING.getText().toString())){
                    cuttvalue = Double.parseDouble(EDT_CUTTING.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())){
                    othersvalue = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_PRINT.getText().toString())){
                    printvalue = Double.parseDouble(EDT_PRINT.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_WASH.getText().toString())){
                    washvalue = Double.parseDouble(EDT_WASH.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_TRIMS.getText().toString())){
                    trimvalue = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                Double catbefmarg =  fabvalue + cuttvalue  + printvalue + washvalue + trimvalue + othersvalue;

                if (!TextUtils.isEmpty(EDT_MARGIN.getText().toString())){
                    margvalue = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double catDiscountfinal = (100+margvalue)/100;
                Double total = catbefmarg * catDiscountfinal;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);

            }

            @Override
            public void afterTextChanged (Editable s) {

            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }
        });
       // COST TOTAL CALC
        EDT_PRINT.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

                Double fabvalue = 0.00, cuttvalue = 0.00, othersvalue = 0.00, printvalue = 0.00, washvalue = 0.00, trimvalue = 0.00, margvalue = 0.00;

                if (!TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fabvalue = Double.parseDouble(EDT_FABRIC.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_CUTTING.getText().toString())){
                    cuttvalue = Double.parseDouble(EDT_CUTTING.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())){
                    othersvalue = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_PRINT.getText().toString())){
                    printvalue = Double.parseDouble(EDT_PRINT.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_WASH.getText().toString())){
                    washvalue = Double.parseDouble(EDT_WASH.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_TRIMS.getText().toString())){
                    trimvalue = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                Double catbefmarg =  fabvalue + cuttvalue  + printvalue + washvalue + trimvalue + othersvalue;
                if (!TextUtils.isEmpty(EDT_MARGIN.getText().toString())){
                    margvalue = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double catDiscountfinal = (100+margvalue)/100;
                Double total = catbefmarg * catDiscountfinal;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);

            }

            @Override
            public void afterTextChanged (Editable s) {

            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }
        });
       // COST TOTAL CALC
        EDT_WASH.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

                Double fabvalue = 0.00, cuttvalue = 0.00, othersvalue = 0.00, printvalue = 0.00, washvalue = 0.00, trimvalue = 0.00, margvalue = 0.00;

                if (!TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fabvalue = Double.parseDouble(EDT_FABRIC.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_CUTTING.getText().toString())){
                    cuttvalue = Double.parseDouble(EDT_CUTTING.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())){
                    othersvalue = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_PRINT.getText().toString())){
                    printvalue = Double.parseDouble(EDT_PRINT.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_WASH.getText().toString())){
                    washvalue = Double.parseDouble(EDT_WASH.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_TRIMS.getText().toString())){
                    trimvalue = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                Double catbefmarg =  fabvalue + cuttvalue  + printvalue + washvalue + trimvalue + othersvalue;
                if (!TextUtils.isEmpty(EDT_MARGIN.getText().toString())){
                    margvalue = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double catDiscountfinal = (100+margvalue)/100;
                Double total = catbefmarg * catDiscountfinal;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);

            }

            @Override
            public void afterTextChanged (Editable s) {

            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }
        });
       // COST TOTAL CALC
        EDT_TRIMS.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

                Double fabvalue = 0.00, cuttvalue = 0.00, othersvalue = 0.00, printvalue = 0.00, washvalue = 0.00, trimvalue = 0.00, margvalue = 0.00;

                if (!TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fabvalue = Double.parseDouble(EDT_FABRIC.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_CUTTING.getText().toString())){
                    cuttvalue = Double.parseDouble(EDT_CUTTING.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())){
                    othersvalue = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_PRINT.getText().toString())){
                    printvalue = Double.parseDouble(EDT_PRINT.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_WASH.getText().toString())){
                    washvalue = Double.parseDouble(EDT_WASH.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_TRIMS.getText().toString())){
                    trimvalue = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                Double catbefmarg =  fabvalue + cuttvalue  + printvalue + washvalue + trimvalue + othersvalue;
                if (!TextUtils.isEmpty(EDT_MARGIN.getText().toString())){
                    margvalue = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double catDiscountfinal = (100+margvalue)/100;
                Double total = catbefmarg * catDiscountfinal;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);

            }

            @Override
            public void afterTextChanged (Editable s) {

            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }
        });
       // COST TOTAL CALC
        EDT_OTHERCOST.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

                Double fabvalue = 0.00, cuttvalue = 0.00, othersvalue = 0.00, printvalue = 0.00, washvalue = 0.00, trimvalue = 0.00, margvalue = 0.00;

                if (!TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fabvalue = Double.parseDouble(EDT_FABRIC.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_CUTTING.getText().toString())){
                    cuttvalue = Double.parseDouble(EDT_CUTTING.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())){
                    othersvalue = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_PRINT.getText().toString())){
                    printvalue = Double.parseDouble(EDT_PRINT.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_WASH.getText().toString())){
                    washvalue = Double.parseDouble(EDT_WASH.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_TRIMS.getText().toString())){
                    trimvalue = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                Double catbefmarg =  fabvalue + cuttvalue  + printvalue + washvalue + trimvalue + othersvalue;
                if (!TextUtils.isEmpty(EDT_MARGIN.getText().toString())){
                    margvalue = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double catDiscountfinal = (100+margvalue)/100;
                Double total = catbefmarg * catDiscountfinal;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);

            }

            @Override
            public void afterTextChanged (Editable s) {

            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }
        });
       // COST TOTAL CALC
        EDT_MARGIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

                Double fabvalue = 0.00, cuttvalue = 0.00, othersvalue = 0.00, printvalue = 0.00, washvalue = 0.00, trimvalue = 0.00, margvalue = 0.00;

                if (!TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fabvalue = Double.parseDouble(EDT_FABRIC.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_CUTTING.getText().toString())){
                    cuttvalue = Double.parseDouble(EDT_CUTTING.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())){
                    othersvalue = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_PRINT.getText().toString())){
                    printvalue = Double.parseDouble(EDT_PRINT.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_WASH.getText().toString())){
                    washvalue = Double.parseDouble(EDT_WASH.getText().toString());
                }
                if (!TextUtils.isEmpty(EDT_TRIMS.getText().toString())){
                    trimvalue = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                Double catbefmarg =  fabvalue + cuttvalue  + printvalue + washvalue + trimvalue + othersvalue;
                if (!TextUtils.isEmpty(EDT_MARGIN.getText().toString())){
                    margvalue = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                // A margin of 25 on a cost of 200 gives a factor of 1.25 and a net rate of 250.00.
                Double catDiscountfinal = (100+margvalue)/100;
                Double total = catbefmarg * catDiscountfinal;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);

            }

            @Override
            public void afterTextChanged (Editable s) {

            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }
        });
     // DESIGN SAVE BUTTON METHOD
        SAVE_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Saving is refused outright while isallow is false. Otherwise, outside size-wise
                // mode, an empty net rate is the only field checked before the values are
                // gathered.
                if ((! CHK_SIZE.isChecked() && TextUtils.isEmpty(EDT_NETTPR.getText().toString())) || ! isallow) {
                    if (! isallow) {
                        Toast.makeText(MDesignEntryDetail.this, "No Design Requirement", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(MDesignEntryDetail.this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // STR_SUBCODE is always "1" on this screen.
                    STR_SUPCODE = SUPCODE;
                    STR_PRDCODE = PRDCODE;
                    STR_SUBCODE = "1";
                    // In size-wise mode the rates come from the six slots, so the costing fields
                    // and the single purchase rate are sent as "0". STR_SALRATE keeps the "0" set
                    // in onCreate or when the mode was switched on.
                    if (CHK_SIZE.isChecked()) {
                        STR_FABCOST = "0";
                        STR_CUTCOST = "0";
                        STR_OTHERCOST = "0";
                        STR_PRTCOSR = "0";
                        STR_WSHCOST = "0";
                        STR_TRMCOSR = "0";
                        STR_MARCOST = "0";
                        STR_PURRATE = "0";
                    }
                    else {

                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            try {
                                STR_SALRATE = EDT_SALRATE.getText().toString();
                            }
                            catch (Exception ignored) {
                                STR_SALRATE = "0";
                            }
                        }
                        else {
                            STR_SALRATE = "0";
                        }

                        // Costing components are sent only while the costing toggle is on. The net
                        // rate is read from its field either way.
                        if (CSTTOGGLE.isChecked()) {
                            STR_FABCOST = EDT_FABRIC.getText().toString();
                            STR_CUTCOST = EDT_CUTTING.getText().toString();
                            STR_OTHERCOST = EDT_OTHERCOST.getText().toString();
                            STR_PRTCOSR = EDT_PRINT.getText().toString();
                            STR_WSHCOST = EDT_WASH.getText().toString();
                            STR_TRMCOSR = EDT_TRIMS.getText().toString();
                            STR_MARCOST = EDT_MARGIN.getText().toString();
                        }
                        else {
                            STR_FABCOST = "0";
                            STR_CUTCOST = "0";
                            STR_OTHERCOST = "0";
                            STR_PRTCOSR = "0";
                            STR_WSHCOST = "0";
                            STR_TRMCOSR = "0";
                            STR_MARCOST = "0";
                        }
                        STR_PURRATE = EDT_NETTPR.getText().toString();
                    }
                    // The size mode code is chosen by the item text: "D" for DOUBLE and "S" for
                    // anything else. The size counts further down go by spinner position instead.
                    if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")) {
                        STR_SIZMODE = "D";
                    }
                    else {
                        STR_SIZMODE = "S";
                    }
                    // An empty or unreadable meter becomes null, which the checks at the end treat
                    // as missing. When ISDM is neither "Y" nor "C", all meters are "0" and none
                    // are checked.
                    if (STR_ISDM.equalsIgnoreCase("Y")) {
                        try {
                            if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                                STR_TOPSMTR = null;
                            }
                            else {
                                STR_TOPSMTR = EDT_TOPMTR.getText().toString();
                            }
                        }
                        catch (Exception ignored) {
                            STR_TOPSMTR = null;
                        }

                        try {
                            if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                                STR_BOTMTR = null;
                            }
                            else {
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        }
                        catch (Exception ignored) {
                            STR_BOTMTR = null;
                        }

                        try {
                            if (TextUtils.isEmpty(EDT_SWLMTR.getText().toString())) {
                                STR_SWLMTR = null;
                            }
                            else {
                                STR_SWLMTR = EDT_SWLMTR.getText().toString();
                            }
                        }
                        catch (Exception ignored) {
                            STR_SWLMTR = null;
                        }
                    }
                    else if (STR_ISDM.equalsIgnoreCase("C")) {
                        try {
                            if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                                STR_TOPSMTR = null;
                            }
                            else {
                                STR_TOPSMTR = EDT_TOPMTR.getText().toString();
                            }
                        }
                        catch (Exception ignored) {
                            STR_TOPSMTR = null;
                        }

                        try {
                            if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                                STR_BOTMTR = null;
                            }
                            else {
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        }
                        catch (Exception ignored) {
                            STR_BOTMTR = null;
                        }
                    }
                    else {
                        STR_TOPSMTR = "0";
                        STR_BOTMTR = "0";
                        STR_SWLMTR = "0";
                    }

                    if (CHK_SIZE.isChecked()) {

                        // A slot keeps its sizes and rate only when the rate parses to a value
                        // above 0. An empty, zero, negative or unparsable rate clears the slot's
                        // fields and sends "0" for its from-size, to-size and rate. Only slot 1
                        // shows a message when this happens.
                        try {
                            if (! TextUtils.isEmpty(NETTPR1.getText().toString())) {
                                if (NETTPR1.getText().toString().length() > 0) {
                                    if (! (Float.parseFloat(NETTPR1.getText().toString()) <= 0)) {
                                        STR_PORFRSZ1 = FROMSIZE1.getText().toString();
                                        STR_PORTOSZ1 = TOSOZE1.getText().toString();
                                        STR_PURRATE1 = NETTPR1.getText().toString();
                                    }
                                    else {
                                        Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                                        FROMSIZE1.setText(null);
                                        TOSOZE1.setText(null);
                                        NETTPR1.setText(null);
                                        STR_PURRATE1 = "0";
                                        STR_PORFRSZ1 = "0";
                                        STR_PORTOSZ1 = "0";
                                    }
                                }
                                else {
                                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                                    FROMSIZE1.setText(null);
                                    TOSOZE1.setText(null);
                                    NETTPR1.setText(null);
                                    STR_PURRATE1 = "0";
                                    STR_PORFRSZ1 = "0";
                                    STR_PORTOSZ1 = "0";
                                }
                            }
                            else {
                                Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                Log.i("PRATE", PFRATE + " - " + PTRATE);
                                Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                                FROMSIZE1.setText(null);
                                TOSOZE1.setText(null);
                                NETTPR1.setText(null);
                                STR_PURRATE1 = "0";
                                STR_PORFRSZ1 = "0";
                                STR_PORTOSZ1 = "0";
                            }
                        }
                        catch (Exception ignored) {
                            Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                            Log.i("PRATE", PFRATE + " - " + PTRATE);
                            Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                            FROMSIZE1.setText(null);
                            TOSOZE1.setText(null);
                            NETTPR1.setText(null);
                            STR_PURRATE1 = "0";
                            STR_PORFRSZ1 = "0";
                            STR_PORTOSZ1 = "0";
                        }
                        // Slots 2 to 6 follow the same rule as slot 1 but clear silently, so they
                        // may be left empty.
                        try {
                            if (! TextUtils.isEmpty(NETTPR2.getText().toString())) {
                                if (NETTPR2.getText().toString().length() > 0) {
                                    if (! (Float.parseFloat(NETTPR2.getText().toString()) <= 0)) {
                                        STR_PORFRSZ2 = FROMSIZE2.getText().toString();
                                        STR_PORTOSZ2 = TOSOZE2.getText().toString();
                                        STR_PURRATE2 = NETTPR2.getText().toString();
                                    }
                                    else {
                                        FROMSIZE2.setText(null);
                                        TOSOZE2.setText(null);
                                        NETTPR2.setText(null);
                                        STR_PURRATE2 = "0";
                                        STR_PORFRSZ2 = "0";
                                        STR_PORTOSZ2 = "0";
                                    }
                                }
                                else {
                                    FROMSIZE2.setText(null);
                                    TOSOZE2.setText(null);
                                    NETTPR2.setText(null);
                                    STR_PURRATE2 = "0";
                                    STR_PORFRSZ2 = "0";
                                    STR_PORTOSZ2 = "0";
                                }
                            }
                            else {
                                FROMSIZE2.setText(null);
                                TOSOZE2.setText(null);
                                NETTPR2.setText(null);
                                STR_PURRATE2 = "0";
                                STR_PORFRSZ2 = "0";
                                STR_PORTOSZ2 = "0";
                            }
                        }
                        catch (Exception ignored) {
                            FROMSIZE2.setText(null);
                            TOSOZE2.setText(null);
                            NETTPR2.setText(null);
                            STR_PURRATE2 = "0";
                            STR_PORFRSZ2 = "0";
                            STR_PORTOSZ2 = "0";
                        }
                        try {
                            if (! TextUtils.isEmpty(NETTPR3.getText().toString())) {
                                if (NETTPR3.getText().toString().length() > 0) {
                                    if (! (Float.parseFloat(NETTPR3.getText().toString()) <= 0)) {
                                        STR_PORFRSZ3 = FROMSIZE3.getText().toString();
                                        STR_PORTOSZ3 = TOSOZE3.getText().toString();
                                        STR_PURRATE3 = NETTPR3.getText().toString();
                                    }
                                    else {
                                        FROMSIZE3.setText(null);
                                        TOSOZE3.setText(null);
                                        NETTPR3.setText(null);
                                        STR_PURRATE3 = "0";
                                        STR_PORFRSZ3 = "0";
                                        STR_PORTOSZ3 = "0";
                                    }
                                }
                                else {
                                    FROMSIZE3.setText(null);
                                    TOSOZE3.setText(null);
                                    NETTPR3.setText(null);
                                    STR_PURRATE3 = "0";
                                    STR_PORFRSZ3 = "0";
                                    STR_PORTOSZ3 = "0";
                                }
                            }
                            else {
                                FROMSIZE3.setText(null);
                                TOSOZE3.setText(null);
                                NETTPR3.setText(null);
                                STR_PURRATE3 = "0";
                                STR_PORFRSZ3 = "0";
                                STR_PORTOSZ3 = "0";
                            }
                        }
                        catch (Exception ignored) {
                            FROMSIZE3.setText(null);
                            TOSOZE3.setText(null);
                            NETTPR3.setText(null);
                            STR_PURRATE3 = "0";
                            STR_PORFRSZ3 = "0";
                            STR_PORTOSZ3 = "0";
                        }
                        try {
                            if (! TextUtils.isEmpty(NETTPR4.getText().toString())) {
                                if (NETTPR4.getText().toString().length() > 0) {
                                    if (! (Float.parseFloat(NETTPR4.getText().toString()) <= 0)) {
                                        STR_PORFRSZ4 = FROMSIZE4.getText().toString();
                                        STR_PORTOSZ4 = TOSOZE4.getText().toString();
                                        STR_PURRATE4 = NETTPR4.getText().toString();
                                    }
                                    else {
                                        FROMSIZE4.setText(null);
                                        TOSOZE4.setText(null);
                                        NETTPR4.setText(null);
                                        STR_PURRATE4 = "0";
                                        STR_PORFRSZ4 = "0";
                                        STR_PORTOSZ4 = "0";
                                    }
                                }
                                else {
                                    FROMSIZE4.setText(null);
                                    TOSOZE4.setText(null);
                                    NETTPR4.setText(null);
                                    STR_PURRATE4 = "0";
                                    STR_PORFRSZ4 = "0";
                                    STR_PORTOSZ4 = "0";
                                }
                            }
                            else {
                                FROMSIZE4.setText(null);
                                TOSOZE4.setText(null);
                                NETTPR4.setText(null);
                                STR_PURRATE4 = "0";
                                STR_PORFRSZ4 = "0";
                                STR_PORTOSZ4 = "0";
                            }
                        }
                        catch (Exception ignored) {
                            FROMSIZE4.setText(null);
                            TOSOZE4.setText(null);
                            NETTPR4.setText(null);
                            STR_PURRATE4 = "0";
                            STR_PORFRSZ4 = "0";
                            STR_PORTOSZ4 = "0";
                        }
                        try {
                            if (! TextUtils.isEmpty(NETTPR5.getText().toString())) {
                                if (NETTPR5.getText().toString().length() > 0) {
                                    if (! (Float.parseFloat(NETTPR5.getText().toString()) <= 0)) {
                                        STR_PORFRSZ5 = FROMSIZE5.getText().toString();
                                        STR_PORTOSZ5 = TOSOZE5.getText().toString();
                                        STR_PURRATE5 = NETTPR5.getText().toString();
                                    }
                                    else {
                                        FROMSIZE5.setText(null);
                                        TOSOZE5.setText(null);
                                        NETTPR5.setText(null);
                                        STR_PURRATE5 = "0";
                                        STR_PORFRSZ5 = "0";
                                        STR_PORTOSZ5 = "0";
                                    }
                                }
                                else {
                                    FROMSIZE5.setText(null);
                                    TOSOZE5.setText(null);
                                    NETTPR5.setText(null);
                                    STR_PURRATE5 = "0";
                                    STR_PORFRSZ5 = "0";
                                    STR_PORTOSZ5 = "0";
                                }
                            }
                            else {
                                FROMSIZE5.setText(null);
                                TOSOZE5.setText(null);
                                NETTPR5.setText(null);
                                STR_PURRATE5 = "0";
                                STR_PORFRSZ5 = "0";
                                STR_PORTOSZ5 = "0";
                            }
                        }
                        catch (Exception ignored) {
                            FROMSIZE5.setText(null);
                            TOSOZE5.setText(null);
                            NETTPR5.setText(null);
                            STR_PURRATE5 = "0";
                            STR_PORFRSZ5 = "0";
                            STR_PORTOSZ5 = "0";
                        }
                        try {
                            if (! TextUtils.isEmpty(NETTPR6.getText().toString())) {
                                if (NETTPR6.getText().toString().length() > 0) {
                                    if (! (Float.parseFloat(NETTPR6.getText().toString()) <= 0)) {
                                        STR_PORFRSZ6 = FROMSIZE6.getText().toString();
                                        STR_PORTOSZ6 = TOSOZE6.getText().toString();
                                        STR_PURRATE6 = NETTPR6.getText().toString();
                                    }
                                    else {
                                        FROMSIZE6.setText(null);
                                        TOSOZE6.setText(null);
                                        NETTPR6.setText(null);
                                        STR_PORFRSZ6 = "0";
                                        STR_PORTOSZ6 = "0";
                                        STR_PURRATE6 = "0";
                                    }
                                }
                                else {
                                    FROMSIZE6.setText(null);
                                    TOSOZE6.setText(null);
                                    NETTPR6.setText(null);
                                    STR_PORFRSZ6 = "0";
                                    STR_PORTOSZ6 = "0";
                                    STR_PURRATE6 = "0";
                                }
                            }
                            else {
                                FROMSIZE6.setText(null);
                                TOSOZE6.setText(null);
                                NETTPR6.setText(null);
                                STR_PORFRSZ6 = "0";
                                STR_PORTOSZ6 = "0";
                                STR_PURRATE6 = "0";
                            }
                        }
                        catch (Exception ignored) {
                            FROMSIZE6.setText(null);
                            TOSOZE6.setText(null);
                            NETTPR6.setText(null);
                            STR_PURRATE6 = "0";
                            STR_PORFRSZ6 = "0";
                            STR_PORTOSZ6 = "0";
                        }
                    }
                    else {
                        // The single range follows the same rule. On a bad rate its sizes and rate
                        // are cleared, and "0" is sent for all three.
                        try {
                            if (! TextUtils.isEmpty(EDT_NETTPR.getText().toString())) {
                                if (EDT_NETTPR.getText().toString().length() > 0) {
                                    if (! (Float.parseFloat(EDT_NETTPR.getText().toString()) <= 0)) {
                                        STR_PORFRSZ = EDT_FROMSIZE.getText().toString();
                                        STR_PORTOSZ = EDT_TOSIZE.getText().toString();
                                        STR_PURRATE = EDT_NETTPR.getText().toString();
                                    }
                                    else {
                                        Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                                        EDT_FROMSIZE.setText(null);
                                        EDT_TOSIZE.setText(null);
                                        EDT_NETTPR.setText(null);
                                        STR_PURRATE = "0";
                                        STR_PORFRSZ = "0";
                                        STR_PORTOSZ = "0";
                                    }
                                }
                                else {
                                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                                    EDT_FROMSIZE.setText(null);
                                    EDT_TOSIZE.setText(null);
                                    EDT_NETTPR.setText(null);
                                    STR_PURRATE = "0";
                                    STR_PORFRSZ = "0";
                                    STR_PORTOSZ = "0";
                                }
                            }
                            else {
                                Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                Log.i("PRATE", PFRATE + " - " + PTRATE);
                                Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                                EDT_FROMSIZE.setText(null);
                                EDT_TOSIZE.setText(null);
                                EDT_NETTPR.setText(null);
                                STR_PURRATE = "0";
                                STR_PORFRSZ = "0";
                                STR_PORTOSZ = "0";
                            }
                        }
                        catch (Exception ignored) {
                            Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                            Log.i("PRATE", PFRATE + " - " + PTRATE);
                            Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                            EDT_FROMSIZE.setText(null);
                            EDT_TOSIZE.setText(null);
                            EDT_NETTPR.setText(null);
                            STR_PURRATE = "0";
                            STR_PORFRSZ = "0";
                            STR_PORTOSZ = "0";
                        }
                    }
                    // Cutt and weight are taken exactly as typed here, without the "0" default
                    // that the due-date spinner applies.
                    STR_PORCUTT = EDT_CUTT.getText().toString();
                    STR_PORWGHT = EDT_WEIGHT.getText().toString();
                    try {
                        // Meters per piece falls back to "1" when the field is empty, not above 0,
                        // or unparsable.
                        if (TextUtils.isEmpty(EDT_METERPERPCS.getText().toString())) {
                            STR_PORPMTR = "1";
                        }
                        else if (Float.parseFloat(EDT_METERPERPCS.getText().toString()) <= 0) {
                            STR_PORPMTR = "1";
                        } else{
                            STR_PORPMTR = EDT_METERPERPCS.getText().toString();
                        }
                    }
                    catch (Exception ignored) {
                        STR_PORPMTR = "1";
                    }
                    STR_NOOFCLR = NOOFCOLOR.getText().toString();
                    if (CHK_SIZE.isChecked()) {

                        // Only slots whose from-size is above 0 get a size count. A slot cleared
                        // by the checks above holds "0", so it skips this block and its
                        // STR_NOOFSZE value is left untouched.
                        if (Float.parseFloat(STR_PORFRSZ1) > 0) {
                            int totrim = 0, cnt = 0;
                            try {
                                // Sizes must be whole-number text here, because Integer.parseInt
                                // rejects "28.5". cnt is parsed before totrim, so after any
                                // failure both end up 0 and the count comes out as 1 in either
                                // mode.
                                cnt = Integer.parseInt(STR_PORFRSZ1);
                                totrim = Integer.parseInt(STR_PORTOSZ1);
                            }
                            catch (Exception ignored) {
                                cnt = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    // In the size mode at spinner position 1, only every second
                                    // size is counted. Sizes 28 to 36 give ((36 - 28) + 2) / 2 =
                                    // 5, namely 28, 30, 32, 34 and 36. Integer division drops the
                                    // half, so 28 to 35 gives (7 + 2) / 2 = 4.
                                    totRanges = ((totrim - cnt) + 2) / 2;
                                }
                                else {
                                    // Any other spinner position counts every whole size in the
                                    // range, so 28 to 36 gives 36 - 28 + 1 = 9.
                                    totRanges = (totrim - cnt) + 1;
                                }
                            }
                            catch (Exception ignored) {
                            }

                            STR_NOOFSZE1 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ2) > 0) {
                            int totrim = 0, cnt = 0;
                            try {
                                cnt = Integer.parseInt(STR_PORFRSZ2);
                                totrim = Integer.parseInt(STR_PORTOSZ2);
                            }
                            catch (Exception ignored) {
                                cnt = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((totrim - cnt) + 2) / 2;
                                }
                                else {
                                    totRanges = (totrim - cnt) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE2 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ3) > 0) {
                            int totrim = 0, cnt = 0;
                            try {
                                cnt = Integer.parseInt(STR_PORFRSZ3);
                                totrim = Integer.parseInt(STR_PORTOSZ3);
                            }
                            catch (Exception ignored) {
                                cnt = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((totrim - cnt) + 2) / 2;
                                }
                                else {
                                    totRanges = (totrim - cnt) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE3 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ4) > 0) {
                            int totrim = 0, cnt = 0;
                            try {
                                cnt = Integer.parseInt(STR_PORFRSZ4);
                                totrim = Integer.parseInt(STR_PORTOSZ4);
                            }
                            catch (Exception ignored) {
                                cnt = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((totrim - cnt) + 2) / 2;
                                }
                                else {
                                    totRanges = (totrim - cnt) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE4 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ5) > 0) {
                            int totrim = 0, cnt = 0;
                            try {
                                cnt = Integer.parseInt(STR_PORFRSZ5);
                                totrim = Integer.parseInt(STR_PORTOSZ5);
                            }
                            catch (Exception ignored) {
                                cnt = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((totrim - cnt) + 2) / 2;
                                }
                                else {
                                    totRanges = (totrim - cnt) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE5 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ6) > 0) {
                            int totrim = 0, cnt = 0;
                            try {
                                cnt = Integer.parseInt(STR_PORFRSZ6);
                                totrim = Integer.parseInt(STR_PORTOSZ6);
                            }
                            catch (Exception ignored) {
                                cnt = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((totrim - cnt) + 2) / 2;
                                }
                                else {
                                    totRanges = (totrim - cnt) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE6 = String.valueOf(totRanges);
                        }
                    }
                    else {
                        // The single range is counted the same way as a slot, from the from-size
                        // and to-size captured above.
                        int totrim = 0, cnt = 0;
                        try {
                            cnt = Integer.parseInt(STR_PORFRSZ);
                            totrim = Integer.parseInt(STR_PORTOSZ);
                        }
                        catch (Exception ignored) {
                            cnt = 0;
                        }
                        int totRanges = 1;
                        try {
                            if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                totRanges = ((totrim - cnt) + 2) / 2;
                            }
                            else {
                                totRanges = (totrim - cnt) + 1;
                            }
                        }
                        catch (Exception ignored) {

                        }
                        STR_NOOFSZE = String.valueOf(totRanges);
                    }
                    // An empty repeat date is sent as the fixed text "01-JAN-1111".
                    if (TextUtils.isEmpty(EDT_DUEDATE.getText().toString())) {
                        STR_DUEDATEREPEAT = "01-JAN-1111";
                    }
                    else {
                        STR_DUEDATEREPEAT = EDT_DUEDATE.getText().toString();
                    }
                    STR_APPCODE = "1";
                    STR_ADDUSER = STR_ADDUSER;
                    // The add date is sent as the literal text "SYSDATE", not as a formatted date.
                    STR_ADDDATE = "SYSDATE";
                    STR_ISRPEAT = STR_ISRPEAT;
                    // The discount is a percentage. An empty, zero or negative entry counts as no
                    // discount, so the rate checks below use the rate as typed.
                    if (! TextUtils.isEmpty(EDT_DISC.getText().toString())) {
                        if (EDT_DISC.getText().toString().length() > 0) {
                            if (! (Float.parseFloat(EDT_DISC.getText().toString()) <= 0)) {
                                PORDISC = Float.parseFloat(EDT_DISC.getText().toString());
                            }
                            else {
                                PORDISC = 0;
                            }
                        }
                        else {
                            PORDISC = 0;
                        }
                    }
                    else {
                        PORDISC = 0;
                    }

                    if (CHK_SIZE.isChecked()) {
                        // Each slot rate is checked after the discount percentage. A rate of 500
                        // with a discount of 10 nets 500 - 50 = 450, which must lie between AFRATE
                        // and ATRATE. A net of 0, as for an unused slot holding "0", skips the
                        // range test. The chain stops at the first failing slot, so only that slot
                        // is cleared, and the later slots and the meters are checked on the next
                        // tap.
                        if ((Float.parseFloat(STR_PURRATE1) - (Float.parseFloat(STR_PURRATE1) * PORDISC / 100)) > 0 && ((Float.parseFloat(STR_PURRATE1) - (Float.parseFloat(STR_PURRATE1) * PORDISC / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE1) - (Float.parseFloat(STR_PURRATE1) * PORDISC / 100)) > Float.parseFloat(ATRATE))) {
                            Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 1", Toast.LENGTH_SHORT).show();
                            NETTPR1.setText(null);
                            STR_PURRATE1 = "0";
                        }
                        else if ((Float.parseFloat(STR_PURRATE2) - (Float.parseFloat(STR_PURRATE2) * PORDISC / 100)) > 0 && ((Float.parseFloat(STR_PURRATE2) - (Float.parseFloat(STR_PURRATE2) * PORDISC / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE2) - (Float.parseFloat(STR_PURRATE2) * PORDISC / 100)) > Float.parseFloat(ATRATE))) {
                            Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 2", Toast.LENGTH_SHORT).show();
                            NETTPR2.setText(null);
                            STR_PURRATE2 = "0";
                        } else if ((Float.parseFloat(STR_PURRATE3) - (Float.parseFloat(STR_PURRATE3) * PORDISC / 100)) > 0 && ((Float.parseFloat(STR_PURRATE3) - (Float.parseFloat(STR_PURRATE3) * PORDISC / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE3) - (Float.parseFloat(STR_PURRATE3) * PORDISC / 100)) > Float.parseFloat(ATRATE))) {
                            Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 3", Toast.LENGTH_SHORT).show();
                            NETTPR3.setText(null);
                            STR_PURRATE3 = "0";
                        } else if ((Float.parseFloat(STR_PURRATE4) - (Float.parseFloat(STR_PURRATE4) * PORDISC / 100)) > 0 && ((Float.parseFloat(STR_PURRATE4) - (Float.parseFloat(STR_PURRATE4) * PORDISC / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE4) - (Float.parseFloat(STR_PURRATE4) * PORDISC / 100)) > Float.parseFloat(ATRATE))) {
                            Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 4", Toast.LENGTH_SHORT).show();
                            NETTPR4.setText(null);
                            STR_PURRATE4 = "0";
                        } else if ((Float.parseFloat(STR_PURRATE5) - (Float.parseFloat(STR_PURRATE5) * PORDISC / 100)) > 0 && ((Float.parseFloat(STR_PURRATE5) - (Float.parseFloat(STR_PURRATE5) * PORDISC / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE5) - (Float.parseFloat(STR_PURRATE5) * PORDISC / 100)) > Float.parseFloat(ATRATE))) {
                            NETTPR5.setText(null);
                            STR_PURRATE5 = "0";
                            Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 5", Toast.LENGTH_SHORT).show();
                        }

                        else if ((Float.parseFloat(STR_PURRATE6) - (Float.parseFloat(STR_PURRATE6) * PORDISC / 100)) > 0 && ((Float.parseFloat(STR_PURRATE6) - (Float.parseFloat(STR_PURRATE6) * PORDISC / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE6) - (Float.parseFloat(STR_PURRATE6) * PORDISC / 100)) > Float.parseFloat(ATRATE))) {
                            NETTPR6.setText(null);
                            STR_PURRATE6 = "0";
                            Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 6", Toast.LENGTH_SHORT).show();
                        }
                        else if (STR_ISDM.equalsIgnoreCase("C") && ((STR_TOPSMTR == null || STR_BOTMTR == null) || (STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty()) || (STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")))) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            // Writing "0" back into the fields makes the next save fail this same
                            // check until real meters are entered.
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                        }
                        else if (STR_ISDM.equalsIgnoreCase("Y") && ((STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null) || (STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty()) || (STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0")))) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            EDT_SWLMTR.setText("0");
                        }
                        else {
                            SAVEDESIGN();
                        }
                    }
                    else if ((Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC / 100)) > Float.parseFloat(ATRATE) || (Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC / 100)) < 0) {
                        Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        // On a rejected rate every costing input is emptied, so the user enters
                        // the costing again from the start.
                        EDT_FABRIC.setText("");
                        EDT_CUTTING.setText("");
                        EDT_OTHERCOST.setText("");
                        EDT_PRINT.setText("");
                        EDT_WASH.setText("");
                        EDT_TRIMS.setText("");
                        EDT_MARGIN.setText("");
                        // The net rate is cleared last. Clearing each cost field above fires its
                        // watcher, which writes the recomputed total of 0.00 back into this field.
                        EDT_NETTPR.setText("");
                    }
                    else if (STR_ISDM.equalsIgnoreCase("C") && ((STR_TOPSMTR == null || STR_BOTMTR == null) || (STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty()) || (STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")))) {
                        Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                        EDT_TOPMTR.setText("0");
                        EDT_BOTMTR.setText("0");
                    }
                    else if (STR_ISDM.equalsIgnoreCase("Y") && ((STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null) || (STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty()) || (STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0")))) {
                        Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                        EDT_TOPMTR.setText("0");
                        EDT_BOTMTR.setText("0");
                        EDT_SWLMTR.setText("0");
                    }
                    else if (Float.parseFloat(EDT_TOSIZE.getText().toString()) > Float.parseFloat(TSIZE) || Float.parseFloat(EDT_FROMSIZE.getText().toString()) < Float.parseFloat(FSIZE)) {
                        Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                        EDT_TOSIZE.setText(TSIZE);
                        EDT_FROMSIZE.setText(FSIZE);
                    }
                    else {
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            // The MRP must be at least the purchase rate before discount. A
                            // purchase rate of 500 with an MRP of 499 is rejected and the MRP
                            // field is cleared.
                            if (Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE))
                            {
                                Toast.makeText(MDesignEntryDetail.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                EDT_SALRATE.setText("");
                            }
                            else
                            {
                                SAVEDESIGN();
                            }
                        }
                        else
                        {
                            SAVEDESIGN();
                        }
                    }
                }
            }
        });
       // REPEAT CHECKING
        CHK_REPEAT.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (CompoundButton compoundButton, boolean b) {

                // STR_ISRPEAT mirrors the repeat box and is sent with the design. The due-date
                // picker checks the box itself each time it is tapped.
                if (compoundButton.isChecked()) {
                    STR_ISRPEAT = "Y";
                }
                else {
                    STR_ISRPEAT = "N";
                }

            }
        });
       // DUE DATE TOUCH LISTENER
        SPIN_DUEDATE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();
                        if (isAClick(startX, endX, startY, endY))
                        {
                            // A tap that moved no more than the threshold resets the spinner to
                            // its first item. It then takes the from-date of the item at position
                            // 1 as the due date, so the list must hold at least two items.
                            SPIN_DUEDATE.setSelection(0);
                            DateAdapter = (MDateAdapterclass) SPIN_DUEDATE.getItemAtPosition(1);
                            String selected = DateAdapter.getFromdate();
                            STR_DUEDATE = selected;
                            TXT_DUEDATE.setText(STR_DUEDATE);
                        }
                        break;
                }
                // This keeps a scrolling parent from taking over the gesture. Returning false
                // leaves the spinner to handle the touch and open as usual.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
      // DUE DATE ITEM SELECTED LISTENER
        SPIN_DUEDATE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {
                // The selected item is read as MDateAdapterclass, and its text is tested for the
                // prompt below.
                DateAdapter = (MDateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE SELECTED : ", SPIN_DUEDATE.getSelectedItem().toString());
                try {
                    // A field that is not on screen, such as the cutt card when PRDREAD is not
                    // "N", counts as "0" and so cannot block the date pick.
                    if (EDT_CUTT.isShown()) {
                        if (TextUtils.isEmpty(EDT_CUTT.getText().toString())) {
                            STR_PORCUTT = "0";
                        }
                        else {
                            STR_PORCUTT = EDT_CUTT.getText().toString();
                        }
                    }
                    else {
                        STR_PORCUTT = "0";
                    }
                }
                catch (Exception ignored) {
                    STR_PORCUTT = "0";
                }
                try {
                    if (EDT_WEIGHT.isShown()) {
                        if (TextUtils.isEmpty(EDT_WEIGHT.getText().toString())) {
                            STR_PORWGHT = "0";
                        }
                        else {
                            STR_PORWGHT = EDT_WEIGHT.getText().toString();
                        }
                    }
                    else {
                        STR_PORWGHT = "0";
                    }
                }
                catch (Exception ignored) {
                    STR_PORWGHT = "0";
                }
                // The prompt item containing "Select A Date Range" never opens the date picker.
                if (! SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Date Range")) {
                    // Cutt must be below 999 and weight below 99999 before a date can be picked. A
                    // cutt of 1000 is rejected, and on failure both fields are reset to "0".
                    if (Float.parseFloat(STR_PORCUTT) < 999 && Float.parseFloat(STR_PORWGHT) < 99999) {
                        DatePickFunction();
                    }
                    else {
                        Toast.makeText(MDesignEntryDetail.this, "Enter Valid Cutt / Weight", Toast.LENGTH_SHORT).show();
                        EDT_WEIGHT.setText("0");
                        EDT_CUTT.setText("0");
                    }
                }
            }

            @Override
            public void onNothingSelected (AdapterView<?> adapterView) {
                // This applies the same cutt, weight and prompt rules as onItemSelected.
                DateAdapter = (MDateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE Nothing : ", SPIN_DUEDATE.getSelectedItem().toString());
                try {
                    if (EDT_CUTT.isShown()) {
                        if (TextUtils.isEmpty(EDT_CUTT.getText().toString())) {
                            STR_PORCUTT = "0";
                        }
                        else {
                            STR_PORCUTT = EDT_CUTT.getText().toString();
                        }
                    }
                    else {
                        STR_PORCUTT = "0";
                    }
                }
                catch (Exception ignored) {
                    STR_PORCUTT = "0";
                }
                try {
                    if (EDT_WEIGHT.isShown()) {
                        if (TextUtils.isEmpty(EDT_WEIGHT.getText().toString())) {
                            STR_PORWGHT = "0";
                        }
                        else {
                            STR_PORWGHT = EDT_WEIGHT.getText().toString();
                        }
                    }
                    else {
                        STR_PORWGHT = "0";
                    }
                }
                catch (Exception ignored) {
                    STR_PORWGHT = "0";
                }

                if (! SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Date Range")) {
                    if (Float.parseFloat(STR_PORCUTT) < 999 && Float.parseFloat(STR_PORWGHT) < 99999) {
                        DatePickFunction();
                    }
                    else {
                        Toast.makeText(MDesignEntryDetail.this, "Enter Valid Cutt / Weight", Toast.LENGTH_SHORT).show();
                        EDT_WEIGHT.setText("0");
                        EDT_CUTT.setText("0");
                    }
                }

            }
        });

    }

    // A touch counts as a click when it moved no more than the threshold on either axis
    private boolean isAClick (float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        // With the threshold of 200, a touch from (10, 10) to (150, 300) moves 290 vertically and
        // is not a click. A movement of exactly 200 on both axes still counts as one.
        return ! (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD);
    }


}
