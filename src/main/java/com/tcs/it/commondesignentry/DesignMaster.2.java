package com.tcs.it.commondesignentry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.skydoves.elasticviews.ElasticButton;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.model.PrdGrpModel;
import com.tcs.it.commondesignentry.model.PrdModel;
import com.tcs.it.commondesignentry.model.SecGrpModel;
import com.tcs.it.commondesignentry.model.SectionModel;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Design entry screen: binds the form, reacts to the supplier/section selections and
// validates the entered values before saving the design.
public class DesignMaster extends AppCompatActivity {
    //region Var
    // Folder the captured or picked images are written to
    private static String storage;

    //region Spinners
    private SearchableSpinner SPIN_SUPPLIER, SPIN_SECGRP, SPIN_SECTION, SPIN_PRDGRP, SPIN_PRD;
    /**
     * Plain spinner for single or double size mode. Its adapter is set again on each group or
     * section selection.
     */
    private Spinner SPIN_SIZEMODE;
    //endregion

    //region EditText
    private EditText EDT_REGDISC, EDT_PURRATE, EDT_FABCOST, EDT_CUTCOST, EDT_PRNTCOST,EDT_WASHCOST,EDT_TRIMCOST,
            EDT_OTRCOST, EDT_MARGIN, EDT_SALRATE, EDT_DUEDAYS,
            EDT_FSIZE,EDT_FSIZE1, EDT_FSIZE2, EDT_FSIZE3, EDT_FSIZE4, EDT_FSIZE5, EDT_FSIZE6,
            EDT_TSIZE,EDT_TSIZE1, EDT_TSIZE2, EDT_TSIZE3, EDT_TSIZE4, EDT_TSIZE5, EDT_TSIZE6,
            EDT_PRATE1, EDT_PRATE2, EDT_PRATE3, EDT_PRATE4, EDT_PRATE5, EDT_PRATE6,
    EDT_MRP1, EDT_MRP2, EDT_MRP3, EDT_MRP4, EDT_MRP5, EDT_MRP6,
    EDT_CUTT,EDT_WGHT, EDT_MTRPERPCS, EDT_TOPMTR, EDT_BOTMTR, EDT_SHAWL,
    EDT_DESNO, EDT_COLORS, EDT_DESC, EDT_RPTDATE;
    //endregion

    //region ImageView
    private ImageView IMG_DESIGN, IMG_SHADE, IMG_SILK;
    //endregion

    //region Button
    private Button BTN_DESUPLOAD, BTN_SHADEUPLOAD, BTN_SILKUPLOAD;
    /**
     * Runs the whole validation and calls SaveDesign only when every final check passes.
     */
    private ElasticButton BTN_SUBMIT;
    //endregion

    //region Checkbox
    private CheckBox CHK_SIZEWISE, CHK_REPEAT;
    //endregion

    //region LinearLayout
    private LinearLayout LAY_DISC, LAY_COST, LAY_MRP, LAY_DM, LAY_MTR, LAY_TOP, LAY_BOT, LAY_SHL,
            LAY_PRODUCTION;
    /**
     * LAY_SIZE and LAY_CUTT are swapped by the TEX flag, and LAY_SAMPTYPE is shown only to type E
     * users.
     */
    private CardView LAY_SIZE,LAY_CUTT,LAY_SAMPTYPE ;
    /**
     * Holds the six per-size rows, shown only while the size-wise box is ticked.
     */
    private TableLayout LAY_INDSIZE;
    /**
     * These rows are toggled by user type: section group for other users; section, product group
     * and product for type E.
     */
    private TableRow LAY_SECGRP, LAY_SECTION, LAY_PRDGRP, LAY_PRODUCT;
    //endregion

    //region RadioButtons
    private RadioButton RDB_READYSTOCK,RDB_FORWARD ;
    /**
     * Forwarding (D) or ready stock (I); the choice decides the due days.
     */
    private RadioGroup RDG_REQMODE;
    //endregion

    //region RadioButtons
    private RadioButton RDB_COURIER, RDB_VISIT,RDB_WHATSAPP;
    /**
     * Sample mode, read only for type E users.
     */
    private RadioGroup  RDG_SAMPLE;
    //endregion

    //region Adapters
    private PrdGrpModel PrdGrpAdapter;
    /**
     * PrdGrpAdapter and PrdAdapter hold the selected models, not adapters. Both are taken again
     * from their spinners at submit.
     */
    private PrdModel PrdAdapter;
    //endregion

    //region Strings
    private String STR_APPCODE, STR_ISMRP, STR_ISCOST, STR_ISMTR, STR_ISRM, STR_ISSHAWL, STR_ISSILK, STR_PRDGRP,
            STR_PRNTCOST,STR_OTRCOST,STR_PCSLES, STR_MARGIN,STR_CUTT,
            STR_DUEDATE,STR_DUEDAYS,STR_PURRATE, STR_FABCOST,STR_CUTCOST,
            STR_BOTMTR, STR_FSIZE,
            STR_MTRPERPCS, STR_COLORS, STR_DESC,STR_DESNO, STR_ADDUSER,
            STR_ISRPEAT, STR_PRD,STR_PRDNAME;
    /**
     * From-sizes of the six per-size rows. A row that fails validation resets its value to "0".
     */
    private String    STR_FSIZE1, STR_FSIZE2, STR_FSIZE3, STR_FSIZE4, STR_FSIZE5, STR_FSIZE6;
   //endregion

    //endregion


    //region OnCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_desmaster);
        //region ToolBar Binding
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Entry");
        // The user type and supplier code come from the shared preferences file PREF. Missing keys
        // read as "", which counts as a user who is not type E.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        STR_TYPE = Var.share.getString("type", "");
        USRCODE = Var.share.getString("supcode", "");
        //endregion

        STR_ISRPEAT = "N";

        //region Spinner Binding
        SPIN_SUPPLIER = findViewById(R.id.cp_supplier);
        SPIN_SECGRP = findViewById(R.id.cp_secgroup);
        SPIN_SECTION = findViewById(R.id.cp_section);
        SPIN_PRDGRP = findViewById(R.id.cp_prdgroup);
        SPIN_PRD = findViewById(R.id.cp_prd);
        //endregion

        //region EditText Binding
        EDT_REGDISC = (EditText) findViewById(R.id.cp_regdisc);
        EDT_PURRATE = (EditText) findViewById(R.id.cp_purrate);
        EDT_FABCOST = (EditText) findViewById(R.id.cp_fabcost);
        EDT_CUTCOST = (EditText) findViewById(R.id.cp_cutcost);
        EDT_TRIMCOST= (EditText) findViewById(R.id.cp_trimscost);
        EDT_PRNTCOST = (EditText) findViewById(R.id.cp_printcost);
        EDT_WASHCOST= (EditText) findViewById(R.id.cp_washcost);
        EDT_OTRCOST= (EditText) findViewById(R.id.cp_othercost);
        EDT_MARGIN = (EditText) findViewById(R.id.cp_marginper);
        EDT_SALRATE = (EditText) findViewById(R.id.cp_salrate);
        EDT_DUEDAYS = (EditText) findViewById(R.id.cp_duedays);
        TXT_BFMARG = (TextView) findViewById(R.id.cp_costbefmarg);
        TXT_TOTRATE = (TextView) findViewById(R.id.cp_totalcost);
        SPIN_SIZEMODE = (Spinner) findViewById(R.id.cp_sizemode);
        CHK_SIZEWISE = (CheckBox) findViewById(R.id.cp_sizewise);
        EDT_FSIZE = (EditText) findViewById(R.id.cp_fromsize);
        EDT_TSIZE = (EditText) findViewById(R.id.cp_tosize);
        EDT_FSIZE1 = (EditText) findViewById(R.id.cp_fs1);
        EDT_TSIZE1 = (EditText) findViewById(R.id.cp_ts1);
        EDT_PRATE1 = (EditText) findViewById(R.id.cp_pr1);
        EDT_FSIZE2 = (EditText) findViewById(R.id.cp_fs2);
        EDT_TSIZE2 = (EditText) findViewById(R.id.cp_ts2);
        EDT_PRATE2 = (EditText) findViewById(R.id.cp_pr2);
        EDT_FSIZE3 = (EditText) findViewById(R.id.cp_fs3);
        EDT_TSIZE3 = (EditText) findViewById(R.id.cp_ts3);
        EDT_PRATE3 = (EditText) findViewById(R.id.cp_pr3);
        EDT_FSIZE4 = (EditText) findViewById(R.id.cp_fs4);
        EDT_TSIZE4 = (EditText) findViewById(R.id.cp_ts4);
        EDT_PRATE4 = (EditText) findViewById(R.id.cp_pr4);
        EDT_FSIZE5 = (EditText) findViewById(R.id.cp_fs5);
        EDT_TSIZE5 = (EditText) findViewById(R.id.cp_ts5);
        EDT_PRATE5 = (EditText) findViewById(R.id.cp_pr5);
        EDT_FSIZE6 = (EditText) findViewById(R.id.cp_fs6);
        EDT_TSIZE6 = (EditText) findViewById(R.id.cp_ts6);
        EDT_PRATE6 = (EditText) findViewById(R.id.cp_pr6);
        EDT_MRP1= (EditText) findViewById(R.id.cp_mrp1);
        EDT_MRP2= (EditText) findViewById(R.id.cp_mrp2);
        EDT_MRP3= (EditText) findViewById(R.id.cp_mrp3);
        EDT_MRP4= (EditText) findViewById(R.id.cp_mrp4);
        EDT_MRP5= (EditText) findViewById(R.id.cp_mrp5);
        EDT_MRP6= (EditText) findViewById(R.id.cp_mrp6);
        TXT_MRPHEAD=(TextView)findViewById(R.id.cp_mrptext);
        EDT_CUTT=(EditText) findViewById(R.id.cp_cutt);
        EDT_WGHT=(EditText) findViewById(R.id.cp_wght);
        EDT_MTRPERPCS = (EditText) findViewById(R.id.cp_mtrperpcs);
        EDT_TOPMTR = (EditText) findViewById(R.id.cp_topsmtr);
        EDT_BOTMTR = (EditText) findViewById(R.id.cp_botmtrs);
        EDT_SHAWL = (EditText) findViewById(R.id.cp_shwlmtrs);
        EDT_DESNO = (EditText) findViewById(R.id.cp_designno);
        EDT_COLORS = (EditText) findViewById(R.id.cp_noofcolor);
        EDT_DESC = (EditText) findViewById(R.id.cp_prddesc);
        EDT_RPTDATE = (EditText) findViewById(R.id.cp_rptdate);
        //endregion

        //region ImageView Binding
        IMG_DESIGN = (ImageView) findViewById(R.id.cp_designpreview);
        IMG_SHADE = (ImageView) findViewById(R.id.cp_shadepreview);
        IMG_SILK = (ImageView) findViewById(R.id.cp_silkpreview);
        //endregion

        //region Button Binding
        BTN_DESUPLOAD = (Button) findViewById(R.id.cp_designupload);
        BTN_SHADEUPLOAD = (Button) findViewById(R.id.cp_shadeupload);
        BTN_SILKUPLOAD = (Button) findViewById(R.id.cp_silkupload);
        //endregion

        //region Checkbox Binding
        CHK_REPEAT = (CheckBox) findViewById(R.id.cp_repeat);
        //endregion

        //region RadioButton Binding
        RDB_COURIER = (RadioButton) findViewById(R.id.cp_courier);
        RDB_VISIT = (RadioButton) findViewById(R.id.cp_visit);
        RDB_WHATSAPP = (RadioButton) findViewById(R.id.cp_whatsapp);
        RDG_SAMPLE = (RadioGroup) findViewById(R.id.cp_sample);
        //endregion

        //region Button Binding
        BTN_SUBMIT = (ElasticButton) findViewById(R.id.cp_submit);
        //endregion

        //region LinearLayout Binding
        LAY_DISC = (LinearLayout) findViewById(R.id.cp_disclay);
        LAY_COST = (LinearLayout) findViewById(R.id.cp_costinglay);
        LAY_MRP = (LinearLayout) findViewById(R.id.cp_mrplay);
        LAY_DM = (LinearLayout) findViewById(R.id.cp_dmlay);
        LAY_MTR = (LinearLayout) findViewById(R.id.cp_mtrlay);
        LAY_TOP = (LinearLayout) findViewById(R.id.cp_toplay);
        LAY_BOT = (LinearLayout) findViewById(R.id.cp_botlay);
        LAY_SHL = (LinearLayout) findViewById(R.id.cp_shwllay);
        LAY_SIZE = (CardView) findViewById(R.id.cp_sizelay);
        LAY_CUTT=(CardView) findViewById(R.id.cp_cuttlay);
        LAY_INDSIZE = (TableLayout) findViewById(R.id.cp_indsizelay);
        LAY_SAMPTYPE=(CardView) findViewById(R.id.cp_samplay);
        LAY_SECGRP=(TableRow) findViewById(R.id.cp_secgrplay) ;
        LAY_SECTION=(TableRow) findViewById(R.id.cp_sectionlay) ;
        LAY_PRDGRP=(TableRow) findViewById(R.id.cp_prdgrplay) ;
        LAY_PRODUCT=(TableRow) findViewById(R.id.cp_productlay) ;
        LAY_PRODUCTION=(LinearLayout) findViewById(R.id.cp_productionlay);
        //endregion

        //region RadioButton Binding
        RDB_READYSTOCK=(RadioButton) findViewById(R.id.cp_readystock);
        RDB_FORWARD=(RadioButton) findViewById(R.id.cp_forward);
        RDG_REQMODE=(RadioGroup) findViewById(R.id.cp_reqmode);
        //endregion

        new GetSupplier().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // GetSupplier, started just above, runs on the thread pool, and its onPostExecute runs on
        // the main thread only after onCreate returns, so the listeners attached below are already
        // in place. Forwarding is the default with 15 due days. RDB_FORWARD is checked before the
        // group listener is attached, so the listener does not run for it, and these values are
        // set by hand to match.
        LAY_PRODUCTION.setVisibility(View.VISIBLE);
        EDT_DUEDAYS.setText("15");
        STR_REQMODE ="D";
        STR_DUEDAYS="15";
        RDB_FORWARD.setChecked(true);
        RDB_READYSTOCK.setChecked(false);

        // The mode is chosen by the button label. "FORWARDING" shows the production section and
        // resets due days to 15, discarding any typed value. Any other button hides that section
        // and uses 1 day.
        RDG_REQMODE.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = RDG_REQMODE.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                if (radioButton.getText().toString().equalsIgnoreCase("FORWARDING")) {
                    LAY_PRODUCTION.setVisibility(View.VISIBLE);
                    EDT_DUEDAYS.setText("15");
                    STR_REQMODE ="D";
                    STR_DUEDAYS="15";
                } else {
                    LAY_PRODUCTION.setVisibility(View.GONE);
                    STR_REQMODE ="I";
                    STR_DUEDAYS="1";
                }
            }
        });

        //region VisibilityforLayout
        if (STR_TYPE.equalsIgnoreCase("E")) {
            STR_ADDUSER = Var.share.getString("loginid", "");
            LAY_SAMPTYPE.setVisibility(View.VISIBLE);
        } else {
            LAY_SAMPTYPE.setVisibility(View.GONE);
            STR_SAMPTYPE = "I";
            STR_ADDUSER = "1000001";
        }
        //endregion

        //region SpinnerSelectedValue
        //Supplier
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //region OnItemSelected
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The supplier decides the discounts, the piece flag and whether costing and MRP
                // apply. These flags are read again at submit.
                SuppAdapter = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = SuppAdapter.getSupcode();
                STR_REGDISC = SuppAdapter.getRegulardisc();
                STR_SPDC = SuppAdapter.getSpldisc();
                STR_PCSLES = SuppAdapter.getPiecesles();
                STR_ISCOST = SuppAdapter.getIscost();
                STR_ISMRP = SuppAdapter.getIsmrp();

                // Type E users get the section, product group and product rows with their chain of
                // lists. Other users get only the section group row.
                if (STR_TYPE.equalsIgnoreCase("E")) {
                    LAY_SECGRP.setVisibility(View.GONE);
                    LAY_SECTION.setVisibility(View.VISIBLE);
                    LAY_PRDGRP.setVisibility(View.VISIBLE);
                    LAY_PRODUCT.setVisibility(View.VISIBLE);
                    new GetSection().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    LAY_SECGRP.setVisibility(View.VISIBLE);
                    LAY_SECTION.setVisibility(View.GONE);
                    LAY_PRDGRP.setVisibility(View.GONE);
                    LAY_PRODUCT.setVisibility(View.GONE);
                    new GetSecGroup().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                // Both branches reset the sales rate to 0. The MRP flag only decides whether the
                // MRP layout is shown.
                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                    LAY_MRP.setVisibility(View.VISIBLE);
                    STR_SALRATE = "0";
                    EDT_SALRATE.setText("0");
                } else {
                    LAY_MRP.setVisibility(View.GONE);
                    STR_SALRATE = "0";
                    EDT_SALRATE.setText("0");
                }

                // Costing suppliers see the cost breakdown, whose watchers fill in the purchase
                // rate. Other suppliers type the rate directly, and the field stays enabled in
                // both cases.
                if (STR_ISCOST.equalsIgnoreCase("Y")) {
                    LAY_COST.setVisibility(View.VISIBLE);
                    EDT_PURRATE.setEnabled(true);
                    // These watchers are added each time a supplier with costing is selected.
                    // Every copy computes the same figure from the same fields, so repeated
                    // selections only write the same value more than once. Choosing a supplier
                    // without costing afterwards hides the layout but leaves the watchers
                    // attached.
                    EDT_FABCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Every cost field and the margin field get an identical watcher, so a
                            // change in any one of them recomputes the whole figure from all seven
                            // fields. A field left empty counts as 0, so a partly filled breakdown
                            // still produces a rate.
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                            CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                            OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                            PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                            WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                            TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                            TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                            MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            // Worked example: fabric 100, cutting 20, print 30, wash 10, trims 15
                            // and other 25 give a total of 200. A margin of 10 makes the factor
                            // (100 + 10) / 100 = 1.1, so the purchase rate becomes 220.00. An
                            // empty margin gives a factor of 1, and the total passes through
                            // unchanged.
                            MRP = (100 + MRP) / 100;
                            MRP = TOT * MRP;
                            DecimalFormat df2 = new DecimalFormat("0.00");
                            String Final = df2.format(MRP);
                            // TOT is joined to the label as a raw Double, so the pre-margin label
                            // reads 200.0, while the margined figure is formatted to two decimals
                            // as 220.00.
                            TXT_BFMARG.setText("TOTAL : \u20B9 "+TOT);
                            TXT_TOTRATE.setText("\u20B9 " + Final);
                            // The margined figure goes straight into the purchase rate field. That
                            // field has no watcher of its own, so this write does not start
                            // another recalculation.
                            EDT_PURRATE.setText(Final);
                        }

                        @Override
                        public void afterTextChanged(Editable e) {

                        }
                    });
                    // Same recalculation as the fabric-cost watcher, triggered by the cutting
                    // cost. The seven copies must stay in step, or the result would depend on
                    // which field was edited last.
                    EDT_CUTCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                            CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                            OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                            PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                            WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                            TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                            TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                            MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            MRP = (100 + MRP) / 100;
                            MRP = TOT * MRP;
                            DecimalFormat df2 = new DecimalFormat("0.00");
                            String Final = df2.format(MRP);
                            TXT_BFMARG.setText("TOTAL : \u20B9 "+TOT);
                            TXT_TOTRATE.setText("\u20B9 " + Final);
                            EDT_PURRATE.setText(Final);
                        }

                        @Override
                        public void afterTextChanged(Editable e) {

                        }
                    });
                    // Same recalculation, triggered by the print cost.
                    EDT_PRNTCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                            CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                            OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                            PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                            WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                            TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                            TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                            MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            MRP = (100 + MRP) / 100;
                            MRP = TOT * MRP;
                            DecimalFormat df2 = new DecimalFormat("0.00");
                            String Final = df2.format(MRP);
                            TXT_BFMARG.setText("TOTAL : \u20B9 "+TOT);
                            TXT_TOTRATE.setText("\u20B9 " + Final);
                            EDT_PURRATE.setText(Final);
                        }

                        @Override
                        public void afterTextChanged(Editable e) {

                        }
                    });
                    // Same recalculation, triggered by the wash cost.
                    EDT_WASHCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                            CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                            OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                            PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                            WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                            TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                            TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                            MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            MRP = (100 + MRP) / 100;
                            MRP = TOT * MRP;
                            DecimalFormat df2 = new DecimalFormat("0.00");
                            String Final = df2.format(MRP);
                            TXT_BFMARG.setText("TOTAL : \u20B9 "+TOT);
                            TXT_TOTRATE.setText("\u20B9 " + Final);
                            EDT_PURRATE.setText(Final);
                        }

                        @Override
                        public void afterTextChanged(Editable e) {

                        }
                    });
                    // Same recalculation, triggered by the trims cost.
                    EDT_TRIMCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                            CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                            OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                            PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                            WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                            TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                            TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                            MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            MRP = (100 + MRP) / 100;
                            MRP = TOT * MRP;
                            DecimalFormat df2 = new DecimalFormat("0.00");
                            String Final = df2.format(MRP);
                            TXT_BFMARG.setText("TOTAL : \u20B9 "+TOT);
                            TXT_TOTRATE.setText("\u20B9 " + Final);
                            EDT_PURRATE.setText(Final);
                        }

                        @Override
                        public void afterTextChanged(Editable e) {

                        }
                    });
                    // Same recalculation, triggered by the other cost.
                    EDT_OTRCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                            CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                            OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                            PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                            WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                            TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                            TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                            MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            MRP = (100 + MRP) / 100;
                            MRP = TOT * MRP;
                            DecimalFormat df2 = new DecimalFormat("0.00");
                            String Final = df2.format(MRP);
                            TXT_BFMARG.setText("TOTAL : \u20B9 "+TOT);
                            TXT_TOTRATE.setText("\u20B9 " + Final);
                            EDT_PURRATE.setText(Final);
                        }

                        @Override
                        public void afterTextChanged(Editable e) {

                        }
                    });
                    // Margin changes rerun the same sum. The margin only scales the total and is
                    // never added to it.
                    EDT_MARGIN.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                            CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                            OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                            PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                            WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                            TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                            TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                            MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            MRP = (100 + MRP) / 100;
                            MRP = TOT * MRP;
                            DecimalFormat df2 = new DecimalFormat("0.00");
                            String Final = df2.format(MRP);
                            TXT_BFMARG.setText("TOTAL : \u20B9 "+TOT);
                            TXT_TOTRATE.setText("\u20B9 " + Final);
                            EDT_PURRATE.setText(Final);
                        }

                        @Override
                        public void afterTextChanged(Editable e) {

                        }
                    });
                } else {
                    LAY_COST.setVisibility(View.GONE);
                    EDT_PURRATE.setEnabled(true);
                }
            }
            //endregion

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //SecGroup
        SPIN_SECGRP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For users who are not type E, the section group alone supplies the product group
                // and product codes, so no further list is loaded after this selection.
                SecgrpAdapter = (SecGrpModel) SPIN_SECGRP.getSelectedItem();
                STR_SECGRP = SecgrpAdapter.getGrpcode();
                STR_ISMTR = SecgrpAdapter.getIsMTR();
                STR_ISRM = SecgrpAdapter.getIsRM();
                STR_ISSHAWL = SecgrpAdapter.getIsSHAWL();
                STR_ISSILK = SecgrpAdapter.getIsSILK();
                STR_PRDGRP = SecgrpAdapter.getPgrpcode();
                STR_PRD = SecgrpAdapter.getPrdcode();

                // The colour count is reset to 1 on every group change.
                EDT_COLORS.setText(String.valueOf(1));

                // TEX groups take cutting and weight instead of sizes. The size card and its
                // listeners are set up only for the other groups.
                if (STR_ISRM.equalsIgnoreCase("TEX")) {
                    LAY_CUTT.setVisibility(View.VISIBLE);
                    LAY_SIZE.setVisibility(View.GONE);
                } else {
                    LAY_CUTT.setVisibility(View.GONE);
                    LAY_SIZE.setVisibility(View.VISIBLE);
                    // The adapter and the size-mode listener are rebuilt on each selection. The
                    // listener maps position 1 to D and every other position to S, so the order of
                    // size_array decides the codes.
                    final ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(DesignMaster.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.size_array));

                    myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SPIN_SIZEMODE.setAdapter(myAdapter);
                    SPIN_SIZEMODE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 1) {
                                STR_SIZEMODE = "D";
                            } else {
                                STR_SIZEMODE = "S";
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // The per-size rows and MRP fields start hidden whenever the group changes.
                    LAY_INDSIZE.setVisibility(View.GONE);
                    TXT_MRPHEAD.setVisibility(View.GONE);
                    EDT_MRP1.setVisibility(View.GONE);EDT_MRP2.setVisibility(View.GONE);EDT_MRP3.setVisibility(View.GONE);
                    EDT_MRP4.setVisibility(View.GONE);EDT_MRP5.setVisibility(View.GONE);EDT_MRP6.setVisibility(View.GONE);

                    // The checkbox reads STR_ISMRP when it is toggled, not when this listener is
                    // set, so the supplier chosen at that moment decides which fields it locks.
                    CHK_SIZEWISE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // With MRP, the per-size MRPs replace the single sales rate, which is
                            // locked at 0. Without MRP, the per-size rates replace the single
                            // purchase rate and the from-size and to-size, which are locked at 0.
                            if (isChecked) {
                                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                    LAY_INDSIZE.setVisibility(View.VISIBLE);
                                    TXT_MRPHEAD.setVisibility(View.VISIBLE);
                                    EDT_MRP1.setVisibility(View.VISIBLE);EDT_MRP2.setVisibility(View.VISIBLE);EDT_MRP3.setVisibility(View.VISIBLE);
                                    EDT_MRP4.setVisibility(View.VISIBLE);EDT_MRP5.setVisibility(View.VISIBLE);EDT_MRP6.setVisibility(View.VISIBLE);

                                    EDT_SALRATE.setText("0");
                                    EDT_SALRATE.setEnabled(false);
                                    STR_SALRATE = "0";
                                } else {
                                    LAY_INDSIZE.setVisibility(View.VISIBLE);
                                    EDT_PURRATE.setText("0");
                                    EDT_PURRATE.setEnabled(false);
                                    STR_PURRATE = "0";
                                    EDT_FSIZE.setText("0");
                                    EDT_FSIZE.setEnabled(false);
                                    STR_FSIZE = "0";
                                    EDT_TSIZE.setText("0");
                                    EDT_TSIZE.setEnabled(false);
                                    STR_TSIZE = "0";
                                }
                            } else {
                                // Unticking re-enables the fields that either branch may have
                                // locked.
                                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                    EDT_PURRATE.setEnabled(true);
                                    EDT_SALRATE.setEnabled(true);
                                    EDT_FSIZE.setEnabled(true);
                                    EDT_TSIZE.setEnabled(true);
                                    LAY_INDSIZE.setVisibility(View.GONE);
                                    TXT_MRPHEAD.setVisibility(View.GONE);
                                    EDT_MRP1.setVisibility(View.GONE);EDT_MRP2.setVisibility(View.GONE);EDT_MRP3.setVisibility(View.GONE);
                                    EDT_MRP4.setVisibility(View.GONE);EDT_MRP5.setVisibility(View.GONE);EDT_MRP6.setVisibility(View.GONE);
                                } else {
                                    EDT_PURRATE.setEnabled(true);
                                    EDT_FSIZE.setEnabled(true);
                                    EDT_TSIZE.setEnabled(true);
                                    LAY_INDSIZE.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    // A change fires only when the box was ticked, and the callback then restores
                    // the single-rate fields. An already unticked box gets no callback, which is
                    // why the rows and MRP fields are also hidden above.
                    CHK_SIZEWISE.setChecked(false);
                }
                // The meters-per-piece layout is shown only for MTR groups.
                if (STR_ISMTR.equalsIgnoreCase("MTR")) {
                    LAY_MTR.setVisibility(View.VISIBLE);
                } else {
                    LAY_MTR.setVisibility(View.GONE);
                }
                // Shawl flag ALL shows top, bottom and shawl; PAR shows top and bottom; any other
                // value hides all three. Hidden meters are preset to "0" here, and the submit sets
                // them again from the same flag.
                if (STR_ISSHAWL.equalsIgnoreCase("ALL")) {
                    LAY_TOP.setVisibility(View.VISIBLE);
                    LAY_BOT.setVisibility(View.VISIBLE);
                    LAY_SHL.setVisibility(View.VISIBLE);
                } else if (STR_ISSHAWL.equalsIgnoreCase("PAR")) {
                    LAY_TOP.setVisibility(View.VISIBLE);
                    LAY_BOT.setVisibility(View.VISIBLE);
                    LAY_SHL.setVisibility(View.GONE);
                    STR_SHLMTR = "0";
                } else {
                    LAY_TOP.setVisibility(View.GONE);
                    LAY_BOT.setVisibility(View.GONE);
                    LAY_SHL.setVisibility(View.GONE);
                    STR_TOPMTR = "0";
                    STR_BOTMTR = "0";
                    STR_SHLMTR = "0";
                }
                // The silk image and its upload button are offered only for SILK groups.
                if (STR_ISSILK.equalsIgnoreCase("SILK")) {
                    IMG_SILK.setVisibility(View.VISIBLE);
                    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                } else {
                    IMG_SILK.setVisibility(View.GONE);
                    BTN_SILKUPLOAD.setVisibility(View.GONE);
                }
                // Every group change clears the purchase rate, due values, description and repeat
                // date, so nothing entered for the previous group is carried over. The due values
                // are computed again at submit, so the null set here is not what gets sent.
                EDT_PURRATE.setText(null);
                STR_PURRATE = null;
                STR_DUEDATE = null;
                STR_DUEDAYS = null;
                EDT_DESC.setText(null);
                STR_DESC = null;
                EDT_RPTDATE.setText("");
                STR_RPTDATE = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Section
        SPIN_SECTION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For type E users, the section sets the group code, section code and flags. The
                // product group and product come from the next two spinners.
                SectionAdapter = (SectionModel) SPIN_SECTION.getSelectedItem();
                STR_SECGRP = SectionAdapter.getGrpcode();
                STR_SECCODE = SectionAdapter.getSeccode();
                STR_ISMTR = SectionAdapter.getIsMTR();
                STR_ISRM = SectionAdapter.getIsRM();
                STR_ISSHAWL = SectionAdapter.getIsSHAWL();
                STR_ISSILK = SectionAdapter.getIsSILK();

                EDT_COLORS.setText(String.valueOf(1));

                // Each section selection reloads the product groups, and selecting a product group
                // in turn reloads the products.
                new GetPrdGroup().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                if (STR_ISRM.equalsIgnoreCase("TEX")) {
                    LAY_CUTT.setVisibility(View.VISIBLE);
                    LAY_SIZE.setVisibility(View.GONE);
                } else {
                    LAY_CUTT.setVisibility(View.GONE);
                    LAY_SIZE.setVisibility(View.VISIBLE);
                    // Same size setup as for section groups. Keep both copies in step so that both
                    // user types get the same codes.
                    final ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(DesignMaster.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.size_array));

                    myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SPIN_SIZEMODE.setAdapter(myAdapter);
                    SPIN_SIZEMODE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 1) {
                                STR_SIZEMODE = "D";
                            } else {
                                STR_SIZEMODE = "S";
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    LAY_INDSIZE.setVisibility(View.GONE);
                    TXT_MRPHEAD.setVisibility(View.GONE);
                    EDT_MRP1.setVisibility(View.GONE);EDT_MRP2.setVisibility(View.GONE);EDT_MRP3.setVisibility(View.GONE);
                    EDT_MRP4.setVisibility(View.GONE);EDT_MRP5.setVisibility(View.GONE);EDT_MRP6.setVisibility(View.GONE);

                    // Same size-wise locking as for section groups, again reading STR_ISMRP at
                    // toggle time.
                    CHK_SIZEWISE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                    LAY_INDSIZE.setVisibility(View.VISIBLE);
                                    TXT_MRPHEAD.setVisibility(View.VISIBLE);
                                    EDT_MRP1.setVisibility(View.VISIBLE);EDT_MRP2.setVisibility(View.VISIBLE);EDT_MRP3.setVisibility(View.VISIBLE);
                                    EDT_MRP4.setVisibility(View.VISIBLE);EDT_MRP5.setVisibility(View.VISIBLE);EDT_MRP6.setVisibility(View.VISIBLE);

                                    EDT_SALRATE.setText("0");
                                    EDT_SALRATE.setEnabled(false);
                                    STR_SALRATE = "0";

                                } else {
                                    LAY_INDSIZE.setVisibility(View.VISIBLE);
                                    EDT_PURRATE.setText("0");
                                    EDT_PURRATE.setEnabled(false);
                                    STR_PURRATE = "0";
                                    EDT_FSIZE.setText("0");
                                    EDT_FSIZE.setEnabled(false);
                                    STR_FSIZE = "0";
                                    EDT_TSIZE.setText("0");
                                    EDT_TSIZE.setEnabled(false);
                                    STR_TSIZE = "0";
                                }
                            } else {
                                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                    EDT_PURRATE.setEnabled(true);
                                    EDT_SALRATE.setEnabled(true);
                                    EDT_FSIZE.setEnabled(true);
                                    EDT_TSIZE.setEnabled(true);
                                    LAY_INDSIZE.setVisibility(View.GONE);
                                    TXT_MRPHEAD.setVisibility(View.GONE);
                                    EDT_MRP1.setVisibility(View.GONE);EDT_MRP2.setVisibility(View.GONE);EDT_MRP3.setVisibility(View.GONE);
                                    EDT_MRP4.setVisibility(View.GONE);EDT_MRP5.setVisibility(View.GONE);EDT_MRP6.setVisibility(View.GONE);

                                } else {
                                    EDT_PURRATE.setEnabled(true);
                                    EDT_FSIZE.setEnabled(true);
                                    EDT_TSIZE.setEnabled(true);
                                    LAY_INDSIZE.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    // As for section groups, only a ticked box produces a callback here.
                    CHK_SIZEWISE.setChecked(false);
                }
                if (STR_ISMTR.equalsIgnoreCase("MTR")) {
                    LAY_MTR.setVisibility(View.VISIBLE);
                } else {
                    LAY_MTR.setVisibility(View.GONE);
                }
                if (STR_ISSHAWL.equalsIgnoreCase("ALL")) {
                    LAY_TOP.setVisibility(View.VISIBLE);
                    LAY_BOT.setVisibility(View.VISIBLE);
                    LAY_SHL.setVisibility(View.VISIBLE);
                } else if (STR_ISSHAWL.equalsIgnoreCase("PAR")) {
                    LAY_TOP.setVisibility(View.VISIBLE);
                    LAY_BOT.setVisibility(View.VISIBLE);
                    LAY_SHL.setVisibility(View.GONE);
                    STR_SHLMTR = "0";
                } else {
                    LAY_TOP.setVisibility(View.GONE);
                    LAY_BOT.setVisibility(View.GONE);
                    LAY_SHL.setVisibility(View.GONE);
                    STR_TOPMTR = "0";
                    STR_BOTMTR = "0";
                    STR_SHLMTR = "0";
                }
                if (STR_ISSILK.equalsIgnoreCase("SILK")) {
                    IMG_SILK.setVisibility(View.VISIBLE);
                    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                } else {
                    IMG_SILK.setVisibility(View.GONE);
                    BTN_SILKUPLOAD.setVisibility(View.GONE);
                }
                // Same clearing as for section groups, so switching sections does not carry over
                // rates, dates or text.
                EDT_PURRATE.setText(null);STR_PURRATE = null;
                STR_DUEDATE = null;STR_DUEDAYS = null;
                EDT_DESC.setText(null);STR_DESC = null;
                EDT_RPTDATE.setText("");STR_RPTDATE = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //PrdGroup
        SPIN_PRDGRP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a product group stores its code and reloads the product list for it.
                PrdGrpAdapter = (PrdGrpModel) SPIN_PRDGRP.getSelectedItem();
                STR_PRDGRP=PrdGrpAdapter.getGrpcode();
                new GetProduct().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Product
        SPIN_PRD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The product spinner only records the code and name; nothing is reloaded.
                PrdAdapter = (PrdModel) SPIN_PRD.getSelectedItem();
                STR_PRD=PrdAdapter.getPrdcode();
                STR_PRDNAME=PrdAdapter.getPrdname();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //endregion

        //region Checkbox Actions
        //Repeat
        CHK_REPEAT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // STR_ISRPEAT mirrors the box, and a repeat date can only be picked while it is
                // ticked.
                if (isChecked) {
                    EDT_RPTDATE.setEnabled(true);
                    STR_ISRPEAT = "Y";
                } else {
                    EDT_RPTDATE.setEnabled(false);
                    STR_ISRPEAT = "N";
                }
            }
        });
        //endregion

        //region Date
        //Repeat
        EDT_RPTDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only while repeat is ticked, whatever the enabled state of the
                // field.
                if (CHK_REPEAT.isChecked()) {
                    DateFormat df = new SimpleDateFormat("dd-" + "MMM".toUpperCase() + "-yyyy");
                    Calendar calobj = Calendar.getInstance();
                    calobj.add(Calendar.DATE, 0);
                    // Formatting today and parsing it back drops the time of day, so the minimum
                    // is midnight today and today itself can still be picked.
                    String curDate = df.format(calobj.getTime());
                    Date d = null;
                    try {
                        d = df.parse(curDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long mindate = d.getTime();
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View dialoglayout = inflater.inflate(R.layout.date_picker, null, false);
                    final DatePicker myDatePicker = (DatePicker) dialoglayout.findViewById(R.id.date);
                    myDatePicker.setMinDate(mindate);
                    myDatePicker.setCalendarViewShown(false);
                    AlertDialog.Builder alert = new AlertDialog.Builder(DesignMaster.this, 4);
                    alert.setView(dialoglayout);
                    alert.setTitle("Select Date").setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // DatePicker months start at 0, hence the +1 before mapping to
                                    // the three-letter code.
                                    int month = myDatePicker.getMonth() + 1;
                                    int day = myDatePicker.getDayOfMonth();
                                    int year = myDatePicker.getYear();
                                    String mon = null;
                                    // Days are padded to two digits: 5 becomes "05", and 12 stays
                                    // "12".
                                    String edays = Integer.toString(day);
                                    if (edays.length() == 1) {
                                        edays = "0" + edays;
                                    }
                                    switch (month) {
                                        case 1: {
                                            mon = "JAN";
                                            break;
                                        }
                                        case 2: {
                                            mon = "FEB";
                                            break;
                                        }
                                        case 3: {
                                            mon = "MAR";
                                            break;
                                        }
                                        case 4: {
                                            mon = "APR";
                                            break;
                                        }
                                        case 5: {
                                            mon = "MAY";
                                            break;
                                        }
                                        case 6: {
                                            mon = "JUN";
                                            break;
                                        }
                                        case 7: {
                                            mon = "JUL";
                                            break;
                                        }
                                        case 8: {
                                            mon = "AUG";
                                            break;
                                        }
                                        case 9: {
                                            mon = "SEP";
                                            break;
                                        }
                                        case 10: {
                                            mon = "OCT";
                                            break;
                                        }
                                        case 11: {
                                            mon = "NOV";
                                            break;
                                        }
                                        case 12: {
                                            mon = "DEC";
                                            break;
                                        }
                                    }
                                    // The date is stored as day-month-year with an upper-case
                                    // month, for example "05-JAN-" followed by the four-digit
                                    // year.
                                    EDT_RPTDATE.setText(edays + "-" + mon + "-" + Integer.toString(year));
                                    dialog.cancel();
                                }
                            });

                    AlertDialog diag = alert.show();
                }
            }
        });
        //endregion

        //region PrdImages
        BTN_DESUPLOAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(DesignMaster.this, 3);
                alert.setTitle("Design Upload");
                alert.setMessage("Upload Design image");
                alert.setPositiveButton("Capture", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The target folder is chosen right before the capture or gallery call:
                        // Var.IMG_FOLDER when external storage is writable, otherwise DCIM under
                        // the app's internal storage. storage is static, so the latest choice is
                        // shared by every instance.
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.IMG_FOLDER;
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(DesignMaster.this) + "/DCIM";
                            Log.e("Test", "Writing in Internal");
                        }
                        // Capture gets 1 for the design image; the shade and silk buttons pass 2
                        // and 3.
                        Capture(1);
                        dialog.cancel();
                    }
                }).setNegativeButton("Upload", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.IMG_FOLDER;
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(DesignMaster.this) + "/DCIM";
                            Log.e("Test", "Writing in Internal");
                        }
                        // Gallery picks for design, shade and silk are told apart by
                        // SELECT_DESIMAGE, SELECT_CLRIMAGE and SELECT_SLKIMAGE.
                        Gallery(SELECT_DESIMAGE);
                        dialog.cancel();
                    }
                });
                AlertDialog diag = alert.show();
            }
        });
        //endregion

        //region PrdImages
        BTN_SHADEUPLOAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(DesignMaster.this, 3);
                alert.setTitle("Shade Upload");
                alert.setMessage("Upload Shade image");
                alert.setPositiveButton("Capture", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.IMG_FOLDER;
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(DesignMaster.this) + "/DCIM";
                            Log.e("Test", "Writing in Internal");
                        }
                        // Shade capture uses 2, and the folder is chosen the same way as for the
                        // design image.
                        Capture(2);
                        dialog.cancel();
                    }
                }).setNegativeButton("Upload", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.IMG_FOLDER;
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(DesignMaster.this) + "/DCIM";
                            Log.e("Test", "Writing in Internal");
                        }
                        // The shade gallery pick uses SELECT_CLRIMAGE.
                        Gallery(SELECT_CLRIMAGE);
                        dialog.cancel();
                    }
                });
                AlertDialog diag = alert.show();
            }
        });
        //endregion

        //region PrdImages
        BTN_SILKUPLOAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(DesignMaster.this, 3);
                alert.setTitle("Silk Upload");
                alert.setMessage("Upload Silk image");
                alert.setPositiveButton("Capture", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.IMG_FOLDER;
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(DesignMaster.this) + "/DCIM";
                            Log.e("Test", "Writing in Internal");
                        }
                        // Silk capture uses 3. This button is visible only for SILK groups.
                        Capture(3);
                        dialog.cancel();
                    }
                }).setNegativeButton("Upload", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.IMG_FOLDER;
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(DesignMaster.this) + "/DCIM";
                            Log.e("Test", "Writing in Internal");
                        }
                        // The silk gallery pick uses SELECT_SLKIMAGE.
                        Gallery(SELECT_SLKIMAGE);
                        dialog.cancel();
                    }
                });
                AlertDialog diag = alert.show();
            }
        });
        //endregion

        //region SaveButton Actions
        BTN_SUBMIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sample mode comes from the label of the checked button: "Direct Visit" gives D,
                // "WhatsApp" gives W, and any other label gives C. Renaming a button in the layout
                // changes which code is saved. Users whose type is not E never see the choice and
                // always save I.
                if (STR_TYPE.equalsIgnoreCase("E")) {
                    int selectedId = RDG_SAMPLE.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) findViewById(selectedId);
                    if (radioButton.getText().toString().equalsIgnoreCase("Direct Visit")) {
                        STR_SAMPTYPE = "D";
                    } else if (radioButton.getText().toString().equalsIgnoreCase("WhatsApp")) {
                        STR_SAMPTYPE = "W";
                    } else {
                        STR_SAMPTYPE = "C";
                    }
                } else {
                    LAY_SAMPTYPE.setVisibility(View.GONE);
                    STR_SAMPTYPE = "I";
                }

                // Request mode is read again from the checked button's label instead of trusting
                // the value set by the group listener. "FORWARDING" keeps the typed due days; any
                // other mode always uses 1 day.
                int selectedId = RDG_REQMODE.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                if (radioButton.getText().toString().equalsIgnoreCase("FORWARDING")) {
                    STR_REQMODE = "D";
                    // An empty due-days field becomes 0 days. That still yields today's date, but
                    // STR_DUEDAYS stays "0" and is refused by the production-days check.
                    if(TextUtils.isEmpty(EDT_DUEDAYS.getText().toString())){
                        STR_DUEDAYS ="0";
                    }else {
                        STR_DUEDAYS =  EDT_DUEDAYS.getText().toString();
                    }
                } else {
                    STR_REQMODE = "I";
                    STR_DUEDAYS = "1";
                }
                // The due date is today plus the due days. Text that does not parse as an int,
                // such as "1.5", lands in the catch, which sets both values to the "0" marker that
                // the production-days check rejects.
                try {
                    // "MMM".toUpperCase() only changes the pattern, which is already upper case.
                    // The month in the output keeps the casing of the default locale.
                    DateFormat df = new SimpleDateFormat("dd-" + "MMM".toUpperCase() + "-yyyy");
                    Calendar calobj = Calendar.getInstance();
                    calobj.add(Calendar.DATE, Integer.parseInt(STR_DUEDAYS));
                    String curDate = df.format(calobj.getTime());
                    STR_DUEDATE = curDate;
                } catch (Exception e) {
                    STR_DUEDAYS = "0";
                    STR_DUEDATE = "0";
                }

                // All codes and flags are read again from the current spinner selections. This
                // keeps the saved values in line with what is on screen even if a selection
                // listener has not run since the last change.
                SuppAdapter = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();

                // Type E users work through section, product group and product. Other users pick a
                // section group, which carries the product group and product codes itself.
                if (STR_TYPE.equalsIgnoreCase("E")) {
                    SectionAdapter = (SectionModel) SPIN_SECTION.getSelectedItem();
                    PrdGrpAdapter = (PrdGrpModel) SPIN_PRDGRP.getSelectedItem();
                    PrdAdapter = (PrdModel) SPIN_PRD.getSelectedItem();
                } else {
                    SecgrpAdapter = (SecGrpModel) SPIN_SECGRP.getSelectedItem();
                }
                // The supplier values overwrite those stored by the supplier listener, so the
                // discount and the costing and MRP flags always follow the current selection.
                STR_SUPCODE = SuppAdapter.getSupcode();
                STR_REGDISC = SuppAdapter.getRegulardisc();
                STR_SPDC = SuppAdapter.getSpldisc();
                STR_PCSLES = SuppAdapter.getPiecesles();
                STR_ISCOST = SuppAdapter.getIscost();
                STR_ISMRP = SuppAdapter.getIsmrp();

                if (STR_TYPE.equalsIgnoreCase("E")) {
                    STR_SECGRP = SectionAdapter.getGrpcode();
                    STR_PRDGRP = PrdGrpAdapter.getGrpcode();
                    STR_PRD = PrdAdapter.getPrdcode();
                    STR_PRDNAME = PrdAdapter.getPrdname();
                    STR_ISMTR = SectionAdapter.getIsMTR();
                    STR_ISRM = SectionAdapter.getIsRM();
                    STR_ISSHAWL = SectionAdapter.getIsSHAWL();
                    STR_ISSILK = SectionAdapter.getIsSILK();
                } else {
                    STR_PRDGRP = SecgrpAdapter.getPgrpcode();
                    STR_PRD = SecgrpAdapter.getPrdcode();
                    STR_SECGRP=SecgrpAdapter.getGrpcode();
                    STR_ISMTR = SecgrpAdapter.getIsMTR();
                    STR_ISRM = SecgrpAdapter.getIsRM();
                    STR_ISSHAWL = SecgrpAdapter.getIsSHAWL();
                    STR_ISSILK = SecgrpAdapter.getIsSILK();
                }

                // Without size-wise rates a purchase rate is required. With size-wise on, the
                // rates come from the six rows and this field is ignored. Apart from this guard,
                // the toasts in the following steps do not stop processing; only the checks at the
                // end decide whether SaveDesign runs.
                if (!CHK_SIZEWISE.isChecked() && TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                    Toast.makeText(DesignMaster.this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
                } else {
                    // The sales rate is only taken when the supplier uses MRP. An empty field
                    // becomes null here; for the single-rate case the sales rate check further
                    // down then sets it to "0".
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        if (TextUtils.isEmpty(EDT_SALRATE.getText().toString())) {
                            STR_SALRATE = null;
                        } else {
                            STR_SALRATE = EDT_SALRATE.getText().toString();
                        }
                    } else {
                        STR_SALRATE = "0";
                    }

                    // Cost parts are read only while the costing layout is actually on screen.
                    // isShown is false when this layout or any parent is hidden, and then every
                    // part is saved as "0".
                    if (LAY_COST.isShown()) {
                        if (TextUtils.isEmpty(EDT_FABCOST.getText().toString())) {
                            STR_FABCOST ="0";
                        } else {
                            STR_FABCOST = EDT_FABCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_CUTCOST.getText().toString())) {
                            STR_CUTCOST ="0";
                        } else {
                            STR_CUTCOST = EDT_CUTCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_PRNTCOST.getText().toString())) {
                            STR_PRNTCOST = "0";
                        } else {
                            STR_PRNTCOST = EDT_PRNTCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_WASHCOST.getText().toString())) {
                            STR_WASHCOST = "0";
                        } else {
                            STR_WASHCOST = EDT_WASHCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_TRIMCOST.getText().toString())) {
                            STR_TRIMCOST = "0";
                        } else {
                            STR_TRIMCOST = EDT_TRIMCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_OTRCOST.getText().toString())) {
                            STR_OTRCOST = "0";
                        } else {
                            STR_OTRCOST = EDT_OTRCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                            STR_MARGIN = "0";
                        } else {
                            STR_MARGIN = EDT_MARGIN.getText().toString();
                        }
                    } else {
                        STR_FABCOST = "0";
                        STR_CUTCOST ="0";
                        STR_PRNTCOST = "0";
                        STR_WASHCOST="0";
                        STR_TRIMCOST="0";
                        STR_OTRCOST="0";
                        STR_MARGIN = "0";
                    }

                    // Size-wise entries carry their own rates, so the single purchase rate is
                    // saved as "0" even if the field still holds a value.
                    if (CHK_SIZEWISE.isChecked()) {
                        STR_PURRATE = "0";
                    } else {
                        STR_PURRATE = EDT_PURRATE.getText().toString();
                    }

                    // TEX groups use cutting and weight instead of sizes, and their size mode is
                    // sent as "-". Empty cutting or weight is sent as "0".
                    if (STR_ISRM.equalsIgnoreCase("TEX")) {
                        STR_SIZEMODE = "-";
                        try {
                            if (TextUtils.isEmpty(EDT_CUTT.getText().toString())) {
                                STR_CUTT = "0";
                            } else {
                                STR_CUTT = EDT_CUTT.getText().toString();
                            }
                        }catch (Exception e){
                            STR_CUTT = "0";
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_WGHT.getText().toString())) {
                                STR_WGHT = "0";
                            } else {
                                STR_WGHT = EDT_WGHT.getText().toString();
                            }
                        }catch (Exception e){
                            STR_WGHT = "0";
                        }
                    } else {
                        // This matches on the label, while the spinner listener matches on
                        // position 1. The two agree only while DOUBLE is the second entry of
                        // size_array.
                        if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")) {
                            STR_SIZEMODE = "D";
                        } else {
                            STR_SIZEMODE = "S";
                        }
                        STR_CUTT="0";
                        STR_WGHT="0";
                    }

                    // The meter fields follow the shawl flag. ALL reads top, bottom and shawl; PAR
                    // reads top and bottom and fixes shawl at "0"; any other value fixes all three
                    // at "0". Empty fields become null so the final checks can refuse them.
                    if (STR_ISSHAWL.equalsIgnoreCase("ALL")) {
                        try {
                            if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                                STR_TOPMTR = null;
                            } else {
                                STR_TOPMTR = EDT_TOPMTR.getText().toString();
                            }
                        }catch (Exception e){
                            STR_TOPMTR = null;
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                                STR_BOTMTR = null;
                            } else {
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        }catch (Exception e){
                            STR_BOTMTR = null;
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_SHAWL.getText().toString())) {
                                STR_SHLMTR = null;
                            } else {
                                STR_SHLMTR = EDT_SHAWL.getText().toString();
                            }
                        }catch (Exception e){
                            STR_SHLMTR = null;
                        }
                    } else if (STR_ISSHAWL.equalsIgnoreCase("PAR")) {
                        try {
                            if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                                STR_TOPMTR = null;
                            } else {
                                STR_TOPMTR = EDT_TOPMTR.getText().toString();
                            }
                        }catch (Exception e){
                            STR_TOPMTR = null;
                        }

                        try {
                            if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                                STR_BOTMTR = null;
                            } else {
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        }catch (Exception e){
                            STR_BOTMTR = null;
                        }
                        STR_SHLMTR = "0";
                    } else {
                        STR_TOPMTR = "0";
                        STR_BOTMTR = "0";
                        STR_SHLMTR = "0";
                    }

                    // In size-wise mode each of the six rows is handled on its own. A row counts
                    // only when its purchase rate, and with MRP also its MRP, parses to more than
                    // 0. The empty tests come first in the condition, so parseFloat never sees
                    // empty text.
                    if (CHK_SIZEWISE.isChecked()) {
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {

                            try {
                                // A row with a bad rate is cleared and reported only when its
                                // from-size has text. A row with no from-size is skipped quietly
                                // and its STR_ values are left unchanged. Text that does not
                                // parse, such as "12a", throws and is handled by the catch below,
                                // which clears the row in the same way.
                                if (TextUtils.isEmpty(EDT_PRATE1.getText().toString()) || EDT_PRATE1.getText().toString().length() <= 0 || EDT_PRATE1.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE1.getText().toString()) <= 0.00f || TextUtils.isEmpty(EDT_MRP1.getText().toString()) || EDT_MRP1.getText().toString().length() <= 0 || EDT_MRP1.getText().toString().isEmpty() || Float.parseFloat(EDT_MRP1.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE1.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID RATE1", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE1.setText(null);EDT_TSIZE1.setText(null);EDT_PRATE1.setText(null);EDT_MRP1.setText(null);
                                        STR_MRP1="0";STR_PRATE1="0";STR_FSIZE1 = "0";STR_TSIZE1 = "0";
                                    }
                                } else {
                                    // A valid row copies its four fields, with an empty from-size
                                    // or to-size saved as "0".
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE1.getText().toString())) {
                                            STR_FSIZE1 = "0";
                                        } else {
                                            STR_FSIZE1 = EDT_FSIZE1.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE1.getText().toString())) {
                                            STR_TSIZE1 = "0";
                                        } else {
                                            STR_TSIZE1 = EDT_TSIZE1.getText().toString();
                                        }
                                    }catch (Exception e){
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
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP1.getText().toString())) {
                                            STR_MRP1 = "0";
                                        } else {
                                            STR_MRP1 = EDT_MRP1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP1 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                // Reached when Float.parseFloat rejects the text. The row is
                                // cleared on screen and all four of its values are reset to "0".
                                Toast.makeText(DesignMaster.this, "INVALID  RATE1", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE1.setText(null);EDT_TSIZE1.setText(null);EDT_PRATE1.setText(null);EDT_MRP1.setText(null);
                                STR_MRP1="0";STR_PRATE1="0";STR_FSIZE1 = "0";STR_TSIZE1 = "0";
                            }
                            // Rows 2 to 6 follow the row 1 rules with their own fields and their
                            // own message number.
                            try {
                                if (TextUtils.isEmpty(EDT_PRATE2.getText().toString()) || EDT_PRATE2.getText().toString().length() <= 0 || EDT_PRATE2.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE2.getText().toString()) <= 0.00f || TextUtils.isEmpty(EDT_MRP2.getText().toString()) || EDT_MRP2.getText().toString().length() <= 0 || EDT_MRP2.getText().toString().isEmpty() || Float.parseFloat(EDT_MRP2.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE2.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE2.setText(null);EDT_TSIZE2.setText(null);EDT_PRATE2.setText(null);EDT_MRP2.setText(null);
                                        STR_MRP2="0";STR_PRATE2="0";STR_FSIZE2 = "0";STR_TSIZE2 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE2.getText().toString())) {
                                            STR_FSIZE2 = "0";
                                        } else {
                                            STR_FSIZE2 = EDT_FSIZE2.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE2.getText().toString())) {
                                            STR_TSIZE2 = "0";
                                        } else {
                                            STR_TSIZE2 = EDT_TSIZE2.getText().toString();
                                        }
                                    }catch (Exception e){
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
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP2.getText().toString())) {
                                            STR_MRP2 = "0";
                                        } else {
                                            STR_MRP2 = EDT_MRP2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP2 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE2.setText(null);EDT_TSIZE2.setText(null);EDT_PRATE2.setText(null);EDT_MRP2.setText(null);
                                STR_MRP2="0";STR_PRATE2="0";STR_FSIZE2 = "0";STR_TSIZE2 = "0";
                            }

                            try {
                                if (TextUtils.isEmpty(EDT_PRATE3.getText().toString()) || EDT_PRATE3.getText().toString().length() <= 0 || EDT_PRATE3.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE3.getText().toString()) <= 0.00f || TextUtils.isEmpty(EDT_MRP3.getText().toString()) || EDT_MRP3.getText().toString().length() <= 0 || EDT_MRP3.getText().toString().isEmpty() || Float.parseFloat(EDT_MRP3.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE3.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE3.setText(null);EDT_TSIZE3.setText(null);EDT_PRATE3.setText(null);EDT_MRP3.setText(null);
                                        STR_MRP3="0";STR_PRATE3="0";STR_FSIZE3 = "0";STR_TSIZE3 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE3.getText().toString())) {
                                            STR_FSIZE3 = "0";
                                        } else {
                                            STR_FSIZE3 = EDT_FSIZE3.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE3.getText().toString())) {
                                            STR_TSIZE3 = "0";
                                        } else {
                                            STR_TSIZE3 = EDT_TSIZE3.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_TSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE3.getText().toString())) {
                                            STR_PRATE3 = "0";
                                        } else {
                                            STR_PRATE3 = EDT_PRATE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP3.getText().toString())) {
                                            STR_MRP3 = "0";
                                        } else {
                                            STR_MRP3 = EDT_MRP3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP3 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE3.setText(null);EDT_TSIZE3.setText(null);EDT_PRATE3.setText(null);EDT_MRP3.setText(null);
                                STR_MRP3="0";STR_PRATE3="0";STR_FSIZE3 = "0";STR_TSIZE3 = "0";
                            }

                            try {
                                if (TextUtils.isEmpty(EDT_PRATE4.getText().toString()) || EDT_PRATE4.getText().toString().length() <= 0 || EDT_PRATE4.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE4.getText().toString()) <= 0.00f || TextUtils.isEmpty(EDT_MRP4.getText().toString()) || EDT_MRP4.getText().toString().length() <= 0 || EDT_MRP4.getText().toString().isEmpty() || Float.parseFloat(EDT_MRP4.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE4.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID RATE4", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE4.setText(null);EDT_TSIZE4.setText(null);EDT_MRP4.setText(null);
                                        STR_MRP4="0";EDT_PRATE4.setText(null);STR_PRATE4="0";STR_FSIZE4 = "0";STR_TSIZE4 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE4.getText().toString())) {
                                            STR_FSIZE4 = "0";
                                        } else {
                                            STR_FSIZE4 = EDT_FSIZE4.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE4.getText().toString())) {
                                            STR_TSIZE4 = "0";
                                        } else {
                                            STR_TSIZE4 = EDT_TSIZE4.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_TSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE4.getText().toString())) {
                                            STR_PRATE4 = "0";
                                        } else {
                                            STR_PRATE4 = EDT_PRATE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP4.getText().toString())) {
                                            STR_MRP4 = "0";
                                        } else {
                                            STR_MRP4 = EDT_MRP4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP4 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID RATE4", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE4.setText(null);EDT_TSIZE4.setText(null);EDT_MRP4.setText(null);
                                STR_MRP4="0";EDT_PRATE4.setText(null);STR_PRATE4="0";STR_FSIZE4 = "0";STR_TSIZE4 = "0";
                            }

                            try {
                                if (TextUtils.isEmpty(EDT_PRATE5.getText().toString()) || EDT_PRATE5.getText().toString().length() <= 0 || EDT_PRATE5.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE5.getText().toString()) <= 0.00f || TextUtils.isEmpty(EDT_MRP5.getText().toString()) || EDT_MRP5.getText().toString().length() <= 0 || EDT_MRP5.getText().toString().isEmpty() || Float.parseFloat(EDT_MRP5.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE5.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE5.setText(null);EDT_TSIZE5.setText(null);EDT_PRATE5.setText(null);EDT_MRP5.setText(null);
                                        STR_MRP5="0";STR_PRATE5="0";STR_FSIZE5 = "0";STR_TSIZE5 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE5.getText().toString())) {
                                            STR_FSIZE5 = "0";
                                        } else {
                                            STR_FSIZE5 = EDT_FSIZE5.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE5.getText().toString())) {
                                            STR_TSIZE5 = "0";
                                        } else {
                                            STR_TSIZE5 = EDT_TSIZE5.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_TSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE5.getText().toString())) {
                                            STR_PRATE5 = "0";
                                        } else {
                                            STR_PRATE5 = EDT_PRATE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP5.getText().toString())) {
                                            STR_MRP5 = "0";
                                        } else {
                                            STR_MRP5 = EDT_MRP5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP5 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE5.setText(null);EDT_TSIZE5.setText(null);EDT_PRATE5.setText(null);EDT_MRP5.setText(null);
                                STR_MRP5="0";STR_PRATE5="0";STR_FSIZE5 = "0";STR_TSIZE5 = "0";
                            }

                            try {
                                if (TextUtils.isEmpty(EDT_PRATE6.getText().toString()) || EDT_PRATE6.getText().toString().length() <= 0 || EDT_PRATE6.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE6.getText().toString()) <= 0.00f || TextUtils.isEmpty(EDT_MRP6.getText().toString()) || EDT_MRP6.getText().toString().length() <= 0 || EDT_MRP6.getText().toString().isEmpty() || Float.parseFloat(EDT_MRP6.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE6.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID RATE6", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE6.setText(null);EDT_TSIZE6.setText(null);EDT_MRP6.setText(null);
                                        STR_MRP6="0";EDT_PRATE6.setText(null);STR_PRATE6="0";STR_FSIZE6 = "0";STR_TSIZE6 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE6.getText().toString())) {
                                            STR_FSIZE6 = "0";
                                        } else {
                                            STR_FSIZE6 = EDT_FSIZE6.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE6.getText().toString())) {
                                            STR_TSIZE6 = "0";
                                        } else {
                                            STR_TSIZE6 = EDT_TSIZE6.getText().toString();
                                        }
                                    }catch (Exception e){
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
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID RATE6", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE6.setText(null);EDT_TSIZE6.setText(null);EDT_PRATE6.setText(null);EDT_MRP6.setText(null);
                                STR_MRP6="0";STR_PRATE6="0";STR_FSIZE6 = "0";STR_TSIZE6 = "0";
                            }
                        } else {
                            // Without MRP, the per-size MRPs are always "0" and only the purchase
                            // rates are checked, using the same row rules as above.
                            STR_MRP1 = "0";STR_MRP2 = "0";STR_MRP3 = "0";STR_MRP4 = "0";STR_MRP5 = "0";STR_MRP6 = "0";
                            try {
                                if (TextUtils.isEmpty(EDT_PRATE1.getText().toString()) || EDT_PRATE1.getText().toString().length() <= 0 || EDT_PRATE1.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE1.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE1.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE1.setText(null);EDT_TSIZE1.setText(null);EDT_PRATE1.setText(null);
                                        STR_PRATE1="0";STR_FSIZE1 = "0";STR_TSIZE1 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE1.getText().toString())) {
                                            STR_FSIZE1 = "0";
                                        } else {
                                            STR_FSIZE1 = EDT_FSIZE1.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE1.getText().toString())) {
                                            STR_TSIZE1 = "0";
                                        } else {
                                            STR_TSIZE1 = EDT_TSIZE1.getText().toString();
                                        }
                                    }catch (Exception e){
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
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE1.setText(null);EDT_TSIZE1.setText(null);EDT_PRATE1.setText(null);
                                STR_PRATE1="0";STR_FSIZE1 = "0";STR_TSIZE1 = "0";
                            }
                            try {
                                if (TextUtils.isEmpty(EDT_PRATE2.getText().toString()) || EDT_PRATE2.getText().toString().length() <= 0 || EDT_PRATE2.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE2.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE2.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE2", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE2.setText(null);EDT_TSIZE2.setText(null);EDT_PRATE2.setText(null);
                                        STR_PRATE2="0";STR_FSIZE2 = "0";STR_TSIZE2 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE2.getText().toString())) {
                                            STR_FSIZE2 = "0";
                                        } else {
                                            STR_FSIZE2 = EDT_FSIZE2.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE2.getText().toString())) {
                                            STR_TSIZE2 = "0";
                                        } else {
                                            STR_TSIZE2 = EDT_TSIZE2.getText().toString();
                                        }
                                    }catch (Exception e){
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
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE2", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE2.setText(null);EDT_TSIZE2.setText(null);EDT_PRATE2.setText(null);
                                STR_PRATE2="0";STR_FSIZE2 = "0";STR_TSIZE2 = "0";
                            }
                            try {
                                if (TextUtils.isEmpty(EDT_PRATE3.getText().toString()) || EDT_PRATE3.getText().toString().length() <= 0 || EDT_PRATE3.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE3.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE3.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE3", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE3.setText(null);EDT_TSIZE3.setText(null);EDT_PRATE3.setText(null);
                                        STR_PRATE3="0";STR_FSIZE3 = "0";STR_TSIZE3 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE3.getText().toString())) {
                                            STR_FSIZE3 = "0";
                                        } else {
                                            STR_FSIZE3 = EDT_FSIZE3.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE3.getText().toString())) {
                                            STR_TSIZE3 = "0";
                                        } else {
                                            STR_TSIZE3 = EDT_TSIZE3.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_TSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE3.getText().toString())) {
                                            STR_PRATE3 = "0";
                                        } else {
                                            STR_PRATE3 = EDT_PRATE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE3 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE3", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE3.setText(null);EDT_TSIZE3.setText(null);EDT_PRATE3.setText(null);
                                STR_PRATE3="0";STR_FSIZE3 = "0";STR_TSIZE3 = "0";
                            }
                            try {
                                if (TextUtils.isEmpty(EDT_PRATE4.getText().toString()) || EDT_PRATE4.getText().toString().length() <= 0 || EDT_PRATE4.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE4.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE4.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE4", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE4.setText(null);EDT_TSIZE4.setText(null);EDT_PRATE4.setText(null);
                                        STR_PRATE4="0";STR_FSIZE4 = "0";STR_TSIZE4 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE4.getText().toString())) {
                                            STR_FSIZE4 = "0";
                                        } else {
                                            STR_FSIZE4 = EDT_FSIZE4.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE4.getText().toString())) {
                                            STR_TSIZE4 = "0";
                                        } else {
                                            STR_TSIZE4 = EDT_TSIZE4.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_TSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE4.getText().toString())) {
                                            STR_PRATE4 = "0";
                                        } else {
                                            STR_PRATE4 = EDT_PRATE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE4 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE4", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE4.setText(null);EDT_TSIZE4.setText(null);EDT_PRATE4.setText(null);
                                STR_PRATE4="0";STR_FSIZE4 = "0";STR_TSIZE4 = "0";
                            }
                            try {
                                if (TextUtils.isEmpty(EDT_PRATE5.getText().toString()) || EDT_PRATE5.getText().toString().length() <= 0 || EDT_PRATE5.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE5.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE5.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE5", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE5.setText(null);EDT_TSIZE5.setText(null);EDT_PRATE5.setText(null);
                                        STR_PRATE5="0";STR_FSIZE5 = "0";STR_TSIZE5 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE5.getText().toString())) {
                                            STR_FSIZE5 = "0";
                                        } else {
                                            STR_FSIZE5 = EDT_FSIZE5.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE5.getText().toString())) {
                                            STR_TSIZE5 = "0";
                                        } else {
                                            STR_TSIZE5 = EDT_TSIZE5.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_TSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE5.getText().toString())) {
                                            STR_PRATE5 = "0";
                                        } else {
                                            STR_PRATE5 = EDT_PRATE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE5 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE5", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE5.setText(null);EDT_TSIZE5.setText(null);EDT_PRATE5.setText(null);
                                STR_PRATE5="0";STR_FSIZE5 = "0";STR_TSIZE5 = "0";
                            }
                            try {
                                if (TextUtils.isEmpty(EDT_PRATE6.getText().toString()) || EDT_PRATE6.getText().toString().length() <= 0 || EDT_PRATE6.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE6.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE6.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE6", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE6.setText(null);EDT_TSIZE6.setText(null);EDT_PRATE6.setText(null);
                                        STR_PRATE6="0";STR_FSIZE6 = "0";STR_TSIZE6 = "0";
                                    }
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE6.getText().toString())) {
                                            STR_FSIZE6 = "0";
                                        } else {
                                            STR_FSIZE6 = EDT_FSIZE6.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE6.getText().toString())) {
                                            STR_TSIZE6 = "0";
                                        } else {
                                            STR_TSIZE6 = EDT_TSIZE6.getText().toString();
                                        }
                                    }catch (Exception e){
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
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE6", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE6.setText(null);EDT_TSIZE6.setText(null);EDT_PRATE6.setText(null);
                                STR_PRATE6="0";STR_FSIZE6 = "0";STR_TSIZE6 = "0";
                            }
                        }
                    } else {
                        // Single-rate mode with MRP requires a sales rate above 0. On failure the
                        // sizes and both rates are cleared, which also makes the purchase rate
                        // check below report an invalid purchase rate.
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            try {
                                if (TextUtils.isEmpty(EDT_SALRATE.getText().toString()) || EDT_SALRATE.getText().toString().length() <= 0 || EDT_SALRATE.getText().toString().isEmpty() || Float.parseFloat(EDT_SALRATE.getText().toString()) <= 0.00f) {
                                    Toast.makeText(DesignMaster.this, "INVALID SALES RATE", Toast.LENGTH_SHORT).show();
                                    EDT_FSIZE.setText(null);EDT_TSIZE.setText(null);EDT_PURRATE.setText(null);EDT_SALRATE.setText(null);
                                    STR_SALRATE="0";STR_PURRATE="0";STR_FSIZE = "0";STR_TSIZE = "0";
                                } else {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE.getText().toString())) {
                                            STR_FSIZE = "0";
                                        } else {
                                            STR_FSIZE = EDT_FSIZE.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_FSIZE = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE.getText().toString())) {
                                            STR_TSIZE = "0";
                                        } else {
                                            STR_TSIZE = EDT_TSIZE.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_TSIZE = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                                            STR_PURRATE = "0";
                                        } else {
                                            STR_PURRATE = EDT_PURRATE.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_PURRATE = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_SALRATE.getText().toString())) {
                                            STR_SALRATE = "0";
                                        } else {
                                            STR_SALRATE = EDT_SALRATE.getText().toString();
                                        }
                                    }catch (Exception e){
                                        STR_SALRATE = "0";
                                    }

                                }
                            } catch (Exception e) {
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE.setText(null);EDT_TSIZE.setText(null);EDT_PURRATE.setText(null);EDT_SALRATE.setText(null);
                                STR_SALRATE="0";STR_PURRATE="0";STR_FSIZE = "0";STR_TSIZE = "0";
                            }
                        }
                        // This purchase rate check runs whether or not the supplier uses MRP. A
                        // rate of 0, a negative rate or text that does not parse clears the rate
                        // and both sizes and sets them to "0".
                        try {
                            if (TextUtils.isEmpty(EDT_PURRATE.getText().toString()) || EDT_PURRATE.getText().toString().length() <= 0 || EDT_PURRATE.getText().toString().isEmpty() || Float.parseFloat(EDT_PURRATE.getText().toString()) <= 0.00f) {
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE.setText(null);EDT_TSIZE.setText(null);EDT_PURRATE.setText(null);
                                STR_PURRATE="0";STR_FSIZE = "0";STR_TSIZE = "0";
                            } else {
                                try {
                                    if (TextUtils.isEmpty(EDT_FSIZE.getText().toString())) {
                                        STR_FSIZE = "0";
                                    } else {
                                        STR_FSIZE = EDT_FSIZE.getText().toString();
                                    }
                                }catch (Exception e){
                                    STR_FSIZE = "0";
                                }
                                try {
                                    if (TextUtils.isEmpty(EDT_TSIZE.getText().toString())) {
                                        STR_TSIZE = "0";
                                    } else {
                                        STR_TSIZE = EDT_TSIZE.getText().toString();
                                    }
                                }catch (Exception e){
                                    STR_TSIZE = "0";
                                }
                                try {
                                    if (TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                                        STR_PURRATE = "0";
                                    } else {
                                        STR_PURRATE = EDT_PURRATE.getText().toString();
                                    }
                                }catch (Exception e){
                                    STR_PURRATE = "0";
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                            EDT_FSIZE.setText(null);EDT_TSIZE.setText(null);EDT_PURRATE.setText(null);
                            STR_PURRATE="0";STR_FSIZE = "0";STR_TSIZE = "0";
                        }
                    }

                    // Meters per piece falls back to "1" when the field is empty, not above 0, or
                    // not a number. Groups other than MTR always send "1".
                    if (STR_ISMTR.equalsIgnoreCase("MTR")) {
                        try {
                            if (TextUtils.isEmpty(EDT_MTRPERPCS.getText().toString())) {
                                STR_MTRPERPCS = "1";
                            } else {
                                if (Float.parseFloat(EDT_MTRPERPCS.getText().toString()) <= 0.00f) {
                                    STR_MTRPERPCS = "1";
                                } else {
                                    STR_MTRPERPCS = EDT_MTRPERPCS.getText().toString();
                                }
                            }
                        }catch (Exception e){
                            STR_MTRPERPCS = "1";
                        }
                    } else {
                        STR_MTRPERPCS = "1";
                    }

                    if (TextUtils.isEmpty(EDT_COLORS.getText().toString())) {
                        STR_COLORS = null;
                    } else {
                        STR_COLORS = EDT_COLORS.getText().toString();
                    }

                    if (TextUtils.isEmpty(EDT_DESNO.getText().toString())) {
                        STR_DESNO = null;
                    } else {
                        STR_DESNO = EDT_DESNO.getText().toString();
                    }

                    // An empty description becomes "" rather than null, so the length check at the
                    // end can run on it.
                    if (TextUtils.isEmpty(EDT_DESC.getText().toString())) {
                        STR_DESC = "";
                    } else {
                        STR_DESC = EDT_DESC.getText().toString();
                    }

                    // The repeat date is sent only while the repeat box is ticked. Otherwise it is
                    // sent as "" even if the field still holds a date.
                    if (CHK_REPEAT.isChecked()) {
                        if (TextUtils.isEmpty(EDT_RPTDATE.getText().toString())) {
                            STR_RPTDATE = "";
                        } else {
                            STR_RPTDATE = EDT_RPTDATE.getText().toString();
                        }
                    } else {
                        STR_RPTDATE = "";
                    }
                    STR_APPCODE="1";
                    STR_ADDUSER=STR_ADDUSER;

                    // Only a regular discount above 0 is kept. Empty text, 0 or a negative value
                    // is sent as "0".
                    if (!TextUtils.isEmpty(EDT_REGDISC.getText().toString()) && EDT_REGDISC.getText().toString().length() > 0 && !(Float.parseFloat(EDT_REGDISC.getText().toString()) <= 0.00f)) {
                        STR_REGDISC = EDT_REGDISC.getText().toString();
                    } else {
                        STR_REGDISC = "0";
                    }

                    // The final checks run in a fixed order and stop at the first failure: meters
                    // (for PAR and ALL, branching on STR_ISRM), then production days, then the MRP
                    // comparison when the supplier uses MRP, then description, then design number.
                    // SaveDesign is reached only when all of them pass.
                    if (STR_ISRM.equalsIgnoreCase("PAR")) {
                        // The zero test compares text, so "0" is refused but "0.0" or "00" is
                        // accepted. A refusal resets both meter fields on screen to "0".
                        if (STR_TOPMTR == null || STR_BOTMTR == null || STR_TOPMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(DesignMaster.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");EDT_BOTMTR.setText("0");
                        } else if (STR_DUEDAYS.equalsIgnoreCase("0") || STR_DUEDATE.equalsIgnoreCase("0")) {
                            Toast.makeText(DesignMaster.this, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                        } else {
                            if (STR_ISMRP.equalsIgnoreCase("Y")){
                                // The sales rate may equal the purchase rate but not be lower.
                                // Purchase 220 with sales 200 is refused, while 220 with 220
                                // passes. In size-wise mode both values are "0", so this
                                // comparison passes and the per-size rates carry the prices.
                                if(Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE)) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                    EDT_SALRATE.setText("0");
                                }else if (STR_DESC.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Description", Toast.LENGTH_SHORT).show();
                                    EDT_SALRATE.setText("0");
                                } else if (STR_DESNO.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                    EDT_DESNO.setText("0");
                                } else {
                                    SaveDesign();
                                }
                            } else {
                                if (STR_DESC.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Description", Toast.LENGTH_SHORT).show();
                                    EDT_SALRATE.setText("0");
                                } else if (STR_DESNO.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                    EDT_DESNO.setText("0");
                                } else {
                                    SaveDesign();
                                }
                            }
                        }
                    } else if (STR_ISRM.equalsIgnoreCase("ALL")) {
                        // ALL adds the shawl meter to the same rule. If any of the three is null,
                        // empty or "0", the save is refused and all three fields are reset.
                        if (STR_TOPMTR == null || STR_BOTMTR == null || STR_SHLMTR == null || STR_TOPMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SHLMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SHLMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(DesignMaster.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");EDT_BOTMTR.setText("0");EDT_SHAWL.setText("0");
                        } else if (STR_DUEDAYS.equalsIgnoreCase("0") || STR_DUEDATE.equalsIgnoreCase("0")) {
                            Toast.makeText(DesignMaster.this, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                        } else {
                            if (STR_ISMRP.equalsIgnoreCase("Y")){
                                if(Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE)) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                    EDT_SALRATE.setText("0");
                                }else if (STR_DESC.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Description", Toast.LENGTH_SHORT).show();
                                    EDT_SALRATE.setText("0");
                                } else if (STR_DESNO.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                    EDT_DESNO.setText("0");
                                } else {
                                    SaveDesign();
                                }
                            } else {
                                if (STR_DESC.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Description", Toast.LENGTH_SHORT).show();
                                    EDT_SALRATE.setText("0");
                                } else if (STR_DESNO.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                    EDT_DESNO.setText("0");
                                } else {
                                    SaveDesign();
                                }
                            }
                        }
                    } else {
                        // Groups that are neither PAR nor ALL skip the meter check and start with
                        // production days.
                        if (STR_DUEDAYS.equalsIgnoreCase("0") || STR_DUEDATE.equalsIgnoreCase("0")) {
                            Toast.makeText(DesignMaster.this, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                        } else {
                            if (STR_ISMRP.equalsIgnoreCase("Y")){
                                if(Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE)) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                    EDT_SALRATE.setText("0");
                                }else if (STR_DESC.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Description", Toast.LENGTH_SHORT).show();
                                    EDT_SALRATE.setText("0");
                                } else if (STR_DESNO.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                    EDT_DESNO.setText("0");
                                } else {
                                    SaveDesign();
                                }
                            } else {
                                if (STR_DESC.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Description", Toast.LENGTH_SHORT).show();
                                    EDT_SALRATE.setText("0");
                                } else if (STR_DESNO.length() <= 0) {
                                    Toast.makeText(DesignMaster.this, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                    EDT_DESNO.setText("0");
                                } else {
                                    SaveDesign();
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
