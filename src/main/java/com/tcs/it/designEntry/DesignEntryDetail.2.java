package com.tcs.it.designEntry;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Entry screen for one design against a chosen product. It takes the product's limits from the
 * launching intent, offers either a single size range or up to six size-wise rows with their own
 * rates, and checks rates, sizes and meters before SAVEDESIGN runs.
 */
public class DesignEntryDetail extends AppCompatActivity {

    private LinearLayout GOBACK;
    private ElasticButton GOBACK2;

    ImageButton DESENT_GALLERY;
    ImageButton DESENT_CAPTURE;
    private static String storage;

    Switch CSTTOGGLE;
    private LinearLayout CSTLAY;

    private TextView DESIGNHEAD,COSTHEAD;
    private EditText EDT_FROMSIZE,EDT_TOSIZE,EDT_DESIGNNO,EDT_DESCRIPTION;
    ImageView DESENT_PREVIEW,DESENT_CLRPREVIEW;
    private Spinner SPIN_DUEDATE;
    private Spinner SPIN_SIZEMODE;

    private EditText EDT_CUTT,EDT_WEIGHT,EDT_METERPERPCS,EDT_DUEDATE,EDT_NETTPR;
    CardView CUTT;
    private LinearLayout METERLAY;

    private ElasticButton SAVE_BTN;

    private EditText EDT_FABRIC,EDT_CUTTING,EDT_PRINT,EDT_WASH,EDT_TRIMS,EDT_OTHERCOST,EDT_MARGIN;
    private EditText NOOFCOLOR;

    private DateAdapterclass DateAdapter;

    private String STR_ADDDATE,STR_ADDUSER,STR_DUEDATE,STR_DUEDATEREPEAT,STR_APPCODE,STR_ISRPEAT;
    private String STR_FABCOST,STR_CUTCOST,STR_PRTCOSR,STR_WSHCOST,STR_TRMCOSR,STR_MARCOST,STR_OTHERCOST;

    private String STR_PORWGHT,STR_PORCUTT,STR_PORPMTR,STR_NOOFCLR,STR_PURRATE,STR_NOOFSZE,STR_SUBCODE,STR_REQTYPE,STR_TOPSMTR,STR_BOTMTR,STR_SWLMTR,STR_SALRATE;

    private String FSIZE,PFRATE,PTRATE;
    private String AFRATE,ATRATE;
    private String DESGN,CLRS,SETS,PRDREAD,SECCODE,SUPCODE,PRDCODE,PRDNAME;

    private String STR_PORDISC,STR_PORSPDC,STR_PORPCLS;

    private String STR_SUPCODE,STR_PORFRSZ,STR_PORTOSZ,STR_PRDCODE,STR_PURRATE6,STR_PURRATE5,STR_PURRATE4,STR_PURRATE3,STR_PURRATE2,STR_PURRATE1,STR_PORFRSZ6,STR_PORFRSZ5,STR_PORFRSZ4,STR_PORFRSZ3,STR_PORFRSZ2,STR_PORFRSZ1,STR_PORTOSZ6,STR_PORTOSZ5,STR_PORTOSZ4,STR_PORTOSZ3,STR_PORTOSZ2,STR_PORTOSZ1,STR_NOOFSZE6,STR_NOOFSZE5,STR_NOOFSZE4,STR_NOOFSZE3,STR_NOOFSZE2,STR_NOOFSZE1;
    private String STR_SIZMODE,STR_ISMRP,STR_ISDM,STR_PORDESG;

    private LinearLayout MRPLAY,LAY_SWL,LAY_DM;
    private EditText EDT_SALRATE,EDT_TOPMTR,EDT_BOTMTR,EDT_SWLMTR;

    private LinearLayout DISCLAY;
    private EditText EDT_DISC;


    private EditText FROMSIZE1,FROMSIZE2,FROMSIZE3,FROMSIZE4,FROMSIZE5,FROMSIZE6,TOSOZE1,TOSOZE2,NETTPR1,NETTPR2,NETTPR3,NETTPR4,NETTPR5,NETTPR6;

    private CheckBox CHK_REPEAT,CHK_SIZE;

    CardView REPEATLAY;

    // size wise
    CardView SIZE;
    private TableLayout SIZEWISEROW;


    private int CLICK_ACTION_THRESHOLD = 200;


    /**
     * Binds the views, reads the product limits from the intent, sets each optional section's
     * visibility from those limits, and attaches every listener. The order matters: visibility and
     * default texts are set before the listeners that react to them are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designentrydetail);

        GOBACK = findViewById(R.id.gobackbutton);
        GOBACK2 = findViewById(R.id.gobackbutton2);
        CSTLAY = findViewById(R.id.costinglay);
        METERLAY = findViewById(R.id.des_ent_mtrperpcslay);

        CSTTOGGLE = findViewById(R.id.costingtoggler);

        CUTT = findViewById(R.id.des_ent_cuttlay);
        SIZE = findViewById(R.id.des_ent_sizelay);


        DESIGNHEAD = findViewById(R.id.des_ent_desdetails);
        COSTHEAD = findViewById(R.id.txt_costhead);

        SPIN_DUEDATE = findViewById(R.id.des_ent_spindates);
        TXT_DUEDATE = findViewById(R.id.des_ent_duedate);

        NOOFCOLOR=findViewById(R.id.des_ent_noofcolor);


        DESENT_CAPTURE = findViewById(R.id.desent_capture);
        DESENT_GALLERY= findViewById(R.id.desent_gallery);
        SAVE_BTN = findViewById(R.id.desentsubmit);

        DESENT_PREVIEW=findViewById(R.id.desent_imgpreview);
        DESENT_CLRPREVIEW=findViewById(R.id.desent_colorpreview);

        EDT_DESIGNNO = findViewById(R.id.desent_deisgnno);

        TOTBEFMAR = findViewById(R.id.desent_totbefmargin);
        TOTAFTMAR = findViewById(R.id.desent_totaftmargin);
        EDT_DESCRIPTION=findViewById(R.id.desent_description);

        EDT_FROMSIZE=findViewById(R.id.des_ent_fsize);
        EDT_TOSIZE=findViewById(R.id.des_ent_tsize);

        EDT_CUTT=findViewById(R.id.desent_cutt);
        EDT_WEIGHT=findViewById(R.id.desent_weight);
        EDT_METERPERPCS=findViewById(R.id.desent_mtrperpcs);
        EDT_DUEDATE=findViewById(R.id.desent_deldate);
        EDT_NETTPR=findViewById(R.id.desent_nettpr);


        EDT_FABRIC=findViewById(R.id.desent_fabriccost);
        EDT_CUTTING=findViewById(R.id.desent_cuttmaketrim);
        EDT_PRINT=findViewById(R.id.desent_printembothers);
        EDT_WASH=findViewById(R.id.desent_washingandfinis);
        EDT_TRIMS=findViewById(R.id.desent_trimscost);
        EDT_OTHERCOST=findViewById(R.id.desent_otheradd);

        EDT_MARGIN=findViewById(R.id.desent_margin);


        CHK_REPEAT=findViewById(R.id.desent_repeat);
        CHK_SIZE= findViewById(R.id.chk_sizewise);
        SIZEWISEROW = findViewById(R.id.sizewiserow);

        REPEATLAY=findViewById(R.id.repeatlay);

        FROMSIZE1=findViewById(R.id.desent_fsize1);
        FROMSIZE2=findViewById(R.id.desent_fsize2);
        FROMSIZE3=findViewById(R.id.desent_fsize3);
        FROMSIZE4=findViewById(R.id.desent_fsize4);
        FROMSIZE5=findViewById(R.id.desent_fsize5);
        FROMSIZE6=findViewById(R.id.desent_fsize6);

        TOSOZE1=findViewById(R.id.desent_tsize1);
        TOSOZE2=findViewById(R.id.desent_tsize2);
        TOSOZE3=findViewById(R.id.desent_tsize3);
        TOSOZE4=findViewById(R.id.desent_tsize4);
        TOSOZE5=findViewById(R.id.desent_tsize5);
        TOSOZE6=findViewById(R.id.desent_tsize6);

        NETTPR1=findViewById(R.id.desent_nettpr1);
        NETTPR2=findViewById(R.id.desent_nettpr2);
        NETTPR3=findViewById(R.id.desent_nettpr3);
        NETTPR4=findViewById(R.id.desent_nettpr4);
        NETTPR5=findViewById(R.id.desent_nettpr5);
        NETTPR6=findViewById(R.id.desent_nettpr6);

        MRPLAY=findViewById(R.id.desent_mrplay);
        EDT_SALRATE=findViewById(R.id.desent_salrate);

        LAY_DM=findViewById(R.id.des_ent_dmmtr);
        EDT_TOPMTR=findViewById(R.id.desent_topmtr);
        EDT_BOTMTR=findViewById(R.id.desent_botmtr);
        EDT_SWLMTR=findViewById(R.id.desent_shawlmtr);
        LAY_SWL=findViewById(R.id.desent_swllay);


        EDT_DISC=findViewById(R.id.desent_nettdisc);
        DISCLAY=findViewById(R.id.disclay);
        DISCLAY.setVisibility(View.GONE);

        STR_ISDM="N";


        // The supplier code saved in the "PREF" preferences is recorded as the adding user. An
        // empty string is used when none is saved.
        Var.share=getSharedPreferences("PREF",0);
        STR_ADDUSER=Var.share.getString("supcode","");

        CSTLAY.setVisibility(View.GONE);

        Intent intent= getIntent();
        SECCODE=intent.getStringExtra("SECCODE");
        SUPCODE=intent.getStringExtra("SUPCODE");
        STR_PORDISC=intent.getStringExtra("PORDISC");
        STR_PORSPDC=intent.getStringExtra("PORSPDC");
        STR_PORPCLS=intent.getStringExtra("PORPCLS");
        PRDCODE=intent.getStringExtra("PRDCODE");
        PRDNAME=intent.getStringExtra("PRDNAME");
        DESGN=intent.getStringExtra("DESGN");
        CLRS=intent.getStringExtra("CLRS");
        SETS=intent.getStringExtra("SETS");
        UNTCODE=intent.getStringExtra("UNTCODE");
        PRDREAD=intent.getStringExtra("PRDREAD");
        FSIZE=intent.getStringExtra("FSIZE");
        TSIZE=intent.getStringExtra("TSIZE");
        PFRATE=intent.getStringExtra("PFRATE");
        PTRATE=intent.getStringExtra("PTRATE");
        // AFRATE and ATRATE read the same PFRATE and PTRATE extras. They are the bounds used by
        // the save checks, while PFRATE and PTRATE feed the heading and the logs.
        AFRATE=intent.getStringExtra("PFRATE");
        ATRATE=intent.getStringExtra("PTRATE");
        STR_REQTYPE=intent.getStringExtra("REQTYPE");
        STR_ISMRP=intent.getStringExtra("ISMRP");
        STR_ISDM=intent.getStringExtra("ISDM");
        STR_ISRPEAT="N";

        SIZEWISEROW.setVisibility(View.GONE);

        // Both branches start the sale rate at "0". The MRP is read from EDT_SALRATE only on save,
        // and only when ISMRP is "Y".
        if (STR_ISMRP.equalsIgnoreCase("Y")){
            MRPLAY.setVisibility(View.VISIBLE);
            STR_SALRATE="0";
        }else {
            MRPLAY.setVisibility(View.GONE);
            STR_SALRATE="0";
        }

        // ISDM "Y" shows the tops, bottoms and shawl meters, and "C" shows tops and bottoms only.
        // Any other value hides them and sets all three meters to "0". The intent value replaces
        // the "N" set earlier.
        if (STR_ISDM.equalsIgnoreCase("Y")){
            LAY_DM.setVisibility(View.VISIBLE);
            LAY_SWL.setVisibility(View.VISIBLE);
        } else if (STR_ISDM.equalsIgnoreCase("C")) {

            LAY_DM.setVisibility(View.VISIBLE);
            LAY_SWL.setVisibility(View.GONE);
            STR_SWLMTR="0";

        }else{
            LAY_DM.setVisibility(View.GONE);
            STR_TOPSMTR="0";
            STR_BOTMTR="0";
            STR_SWLMTR="0";
        }

        // Both tasks use the thread pool, so they run side by side rather than one after the
        // other.
        new GETTOTDESIGN().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // This runs before any listener is attached to CHK_SIZE, so no size-wise setup is
        // triggered.
        CHK_SIZE.setChecked(false);


        CHK_REPEAT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){
                    EDT_DUEDATE.setEnabled(true);
                }else{
                    EDT_DUEDATE.setEnabled(false);
                }

            }
        });

        // Request type "s" starts with zero sizes, one colour and zero cut, weight and meters, and
        // shows every optional card. Repeat is not offered for this type.
        if(STR_REQTYPE.equalsIgnoreCase("s")){
            COSTHEAD.setText("COSTING DETAILS");

            EDT_FROMSIZE.setText("0");
            EDT_TOSIZE.setText("0");
            NOOFCOLOR.setText("1");

            CUTT.setVisibility(View.VISIBLE);
            SIZE.setVisibility(View.VISIBLE);
            METERLAY.setVisibility(View.VISIBLE);
            EDT_CUTT.setText("0");
            EDT_WEIGHT.setText("0");
            EDT_METERPERPCS.setText("0");
            REPEATLAY.setVisibility(View.GONE);

        }else{
            // The heading shows the purchase range rounded to whole rupees. Example: PFRATE
            // "249.5" is shown as 250.
            COSTHEAD.setText(PRDCODE+" - "+PRDNAME+"\n"+"Purchase Range : ₹ "+Math.round(Float.parseFloat(PFRATE))+" to ₹ "+Math.round(Float.parseFloat(PTRATE))+"\n"+"COSTING DETAILS");
            // FSIZE, TSIZE and CLRS must parse as numbers. Example: "28.0" is shown as 28.
            EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
            EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
            NOOFCOLOR.setText(String.valueOf(Math.round(Float.parseFloat(CLRS))));


            // The size-wise box is wired only for request types other than "s".
            CHK_SIZE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                   // Ticking the box switches to size-wise rows: the MRP is hidden and reset, row
                   // 1 starts at the full range, and the single-range fields are locked.
                   if(compoundButton.isChecked()){
                       SIZEWISEROW.setVisibility(View.VISIBLE);
                       if (STR_ISMRP.equalsIgnoreCase("Y")){
                           MRPLAY.setVisibility(View.GONE);
                           STR_SALRATE="0";
                       }
                       EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                       EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));

                       FROMSIZE1.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                       TOSOZE1.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));

                       try{
                           // Only a positive numeric single-range rate is carried into row 1.
                           // Unparsable text is ignored, and row 1's rate stays as it was.
                           if(!TextUtils.isEmpty(EDT_NETTPR.getText().toString()) && Float.parseFloat(EDT_NETTPR.getText().toString())>0){
                               NETTPR1.setText(EDT_NETTPR.getText().toString());
                           }
                       }catch (Exception e){

                       }

                       // The single range, the net rate and the costing toggle stay locked while
                       // the rows are in use. Unticking unlocks them again.
                       EDT_FROMSIZE.setEnabled(false);
                       EDT_TOSIZE.setEnabled(false);
                       EDT_NETTPR.setEnabled(false);
                       CSTTOGGLE.setEnabled(false);

                       // Each row is validated when its rate field gains focus. The listeners are
                       // attached again every time the box is ticked, and each new listener
                       // replaces the last.
                       NETTPR1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                           @Override
                           public void onFocusChange(View view, boolean b) {
                               if (b){

                                   if(!TextUtils.isEmpty(FROMSIZE1.getText().toString()) && !TextUtils.isEmpty(TOSOZE1.getText().toString())) {
                                       // Row 1 must lie wholly within FSIZE..TSIZE. The check runs
                                       // when the row's rate field gains focus. A failing or empty
                                       // row is reset to the full range and its rate is cleared.
                                       if (Float.parseFloat(FROMSIZE1.getText().toString()) < Float.parseFloat(FSIZE) || Float.parseFloat(FROMSIZE1.getText().toString())>Float.parseFloat(TSIZE)
                                               || Float.parseFloat(TOSOZE1.getText().toString()) < Float.parseFloat(FSIZE) ||  Float.parseFloat(TOSOZE1.getText().toString())>Float.parseFloat(TSIZE)){
                                           Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                           TOSOZE1.setText(TSIZE);
                                           FROMSIZE1.setText(FSIZE);
                                           NETTPR1.setText(null);
                                       }else {
                                           Log.d("SIZE","FROM:"+Float.parseFloat(FROMSIZE1.getText().toString())+"TO : " +Float.parseFloat(TOSOZE1.getText().toString()));
                                           Log.d("ORGSIZE","FROM:"+Float.parseFloat(FSIZE)+"TO : " +Float.parseFloat(TSIZE));
                                       }
                                   }else{
                                       Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                       TOSOZE1.setText(TSIZE);
                                       FROMSIZE1.setText(FSIZE);
                                       NETTPR1.setText(null);
                                   }
                               }
                           }
                       });

                        NETTPR2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                           @Override
                           public void onFocusChange(View view, boolean b) {
                               if (b){

                                   if(!TextUtils.isEmpty(FROMSIZE2.getText().toString()) && !TextUtils.isEmpty(TOSOZE2.getText().toString())) {
                                       // Row 2 must start after row 1's to-size and end above it,
                                       // and neither end may pass TSIZE. Rows 3 to 6 repeat this
                                       // rule against the row before them. Example: with TSIZE 40
                                       // and row 1 ending at 32, row 2 may be 34 to 40 but not 30
                                       // to 36. A failing row is emptied, not reset.
                                       if ((Float.parseFloat(FROMSIZE2.getText().toString()) > Float.parseFloat(TOSOZE1.getText().toString()) &&  Float.parseFloat(FROMSIZE2.getText().toString())<=Float.parseFloat(TSIZE))
                                               && (Float.parseFloat(TOSOZE2.getText().toString()) > Float.parseFloat(TOSOZE1.getText().toString()) && Float.parseFloat(TOSOZE2.getText().toString())<=Float.parseFloat(TSIZE))){
                                           Log.d("SIZE","FROM:"+Float.parseFloat(FROMSIZE2.getText().toString())+"TO : " +Float.parseFloat(TOSOZE2.getText().toString()));
                                           Log.d("ORGSIZE","FROM:"+Float.parseFloat(TOSOZE2.getText().toString())+"TO : " +Float.parseFloat(TSIZE));

                                       }else{
                                           Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                           TOSOZE2.setText(null);
                                           FROMSIZE2.setText(null);
                                           NETTPR2.setText(null);
                                       }
                                   }else{
                                       Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                       TOSOZE2.setText(null);
                                       FROMSIZE2.setText(null);
                                       NETTPR2.setText(null);
                                   }
                               }
                           }
                       });

                       NETTPR3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                           @Override
                           public void onFocusChange(View view, boolean b) {

                               if (b){
                                   if(!TextUtils.isEmpty(FROMSIZE3.getText().toString()) && !TextUtils.isEmpty(TOSOZE3.getText().toString())) {
                                       if ((Float.parseFloat(FROMSIZE3.getText().toString()) > Float.parseFloat(TOSOZE2.getText().toString()) &&  Float.parseFloat(FROMSIZE3.getText().toString())<=Float.parseFloat(TSIZE))
                                               && (Float.parseFloat(TOSOZE3.getText().toString()) > Float.parseFloat(TOSOZE2.getText().toString()) && Float.parseFloat(TOSOZE3.getText().toString())<=Float.parseFloat(TSIZE))){
                                           Log.d("SIZE","FROM:"+Float.parseFloat(FROMSIZE3.getText().toString())+"TO : " +Float.parseFloat(TOSOZE3.getText().toString()));
                                           Log.d("ORGSIZE","FROM:"+Float.parseFloat(TOSOZE2.getText().toString())+"TO : " +Float.parseFloat(TSIZE));

                                       }else{
                                           Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                           TOSOZE3.setText(null);
                                           FROMSIZE3.setText(null);
                                           NETTPR3.setText(null);
                                       }
                                   }else{
                                       Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                       TOSOZE3.setText(null);
                                       FROMSIZE3.setText(null);
                                       NETTPR3.setText(null);
                                   }
                               }

                           }
                       });

                       NETTPR4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                           @Override
                           public void onFocusChange(View view, boolean b) {

                               if (b){
                                   if(!TextUtils.isEmpty(FROMSIZE4.getText().toString()) && !TextUtils.isEmpty(TOSOZE4.getText().toString())) {
                                       if ((Float.parseFloat(FROMSIZE4.getText().toString()) > Float.parseFloat(TOSOZE3.getText().toString()) &&  Float.parseFloat(FROMSIZE4.getText().toString())<=Float.parseFloat(TSIZE))
                                               && (Float.parseFloat(TOSOZE4.getText().toString()) > Float.parseFloat(TOSOZE3.getText().toString()) && Float.parseFloat(TOSOZE4.getText().toString())<=Float.parseFloat(TSIZE))){
                                           Log.d("SIZE","FROM:"+Float.parseFloat(FROMSIZE4.getText().toString())+"TO : " +Float.parseFloat(TOSOZE4.getText().toString()));
                                           Log.d("ORGSIZE","FROM:"+Float.parseFloat(TOSOZE3.getText().toString())+"TO : " +Float.parseFloat(TSIZE));

                                       }else{
                                           Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                           TOSOZE4.setText(null);
                                           FROMSIZE4.setText(null);
                                           NETTPR4.setText(null);
                                       }
                                   }else{
                                       Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                       TOSOZE4.setText(null);
                                       FROMSIZE4.setText(null);
                                       NETTPR4.setText(null);
                                   }
                               }

                           }
                       });

                       NETTPR5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                           @Override
                           public void onFocusChange(View view, boolean b) {


                               if (b){
                                   if(!TextUtils.isEmpty(FROMSIZE5.getText().toString()) && !TextUtils.isEmpty(TOSOZE5.getText().toString())) {
                                       if ((Float.parseFloat(FROMSIZE5.getText().toString()) > Float.parseFloat(TOSOZE4.getText().toString()) &&  Float.parseFloat(FROMSIZE5.getText().toString())<=Float.parseFloat(TSIZE))
                                               && (Float.parseFloat(TOSOZE5.getText().toString()) > Float.parseFloat(TOSOZE4.getText().toString()) && Float.parseFloat(TOSOZE5.getText().toString())<=Float.parseFloat(TSIZE))){
                                           Log.d("SIZE","FROM:"+Float.parseFloat(FROMSIZE5.getText().toString())+"TO : " +Float.parseFloat(TOSOZE5.getText().toString()));
                                           Log.d("ORGSIZE","FROM:"+Float.parseFloat(TOSOZE4.getText().toString())+"TO : " +Float.parseFloat(TSIZE));

                                       }else{
                                           Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                           TOSOZE5.setText(null);
                                           FROMSIZE5.setText(null);
                                           NETTPR5.setText(null);
                                       }
                                   }else{
                                       Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                       TOSOZE5.setText(null);
                                       FROMSIZE5.setText(null);
                                       NETTPR5.setText(null);
                                   }
                               }

                           }
                       });

                       NETTPR6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                           @Override
                           public void onFocusChange(View view, boolean b) {

                               if (b){
                                   if(!TextUtils.isEmpty(FROMSIZE6.getText().toString()) && !TextUtils.isEmpty(TOSOZE6.getText().toString())) {
                                       if ((Float.parseFloat(FROMSIZE6.getText().toString()) > Float.parseFloat(TOSOZE5.getText().toString()) &&  Float.parseFloat(FROMSIZE6.getText().toString())<=Float.parseFloat(TSIZE))
                                               && (Float.parseFloat(TOSOZE6.getText().toString()) > Float.parseFloat(TOSOZE5.getText().toString()) && Float.parseFloat(TOSOZE6.getText().toString())<=Float.parseFloat(TSIZE))){
                                           Log.d("SIZE","FROM:"+Float.parseFloat(FROMSIZE6.getText().toString())+"TO : " +Float.parseFloat(TOSOZE6.getText().toString()));
                                           Log.d("ORGSIZE","FROM:"+Float.parseFloat(TOSOZE5.getText().toString())+"TO : " +Float.parseFloat(TSIZE));

                                       }else{
                                           Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                           TOSOZE6.setText(null);
                                           FROMSIZE6.setText(null);
                                           NETTPR6.setText(null);
                                       }
                                   }else{
                                       Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                       TOSOZE6.setText(null);
                                       FROMSIZE6.setText(null);
                                       NETTPR6.setText(null);
                                   }
                               }

                           }
                       });



                   }else{
                       // Unticking hides the rows, shows the MRP again when ISMRP is "Y", and
                       // restores the single range to FSIZE..TSIZE.
                       SIZEWISEROW.setVisibility(View.GONE);
                       if (STR_ISMRP.equalsIgnoreCase("Y")){
                           MRPLAY.setVisibility(View.VISIBLE);
                           STR_SALRATE="0";
                       }
                       EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                       EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                       EDT_FROMSIZE.setEnabled(true);
                       EDT_TOSIZE.setEnabled(true);
                       EDT_NETTPR.setEnabled(true);
                       CSTTOGGLE.setEnabled(true);
                   }
                }
            });

            // PRDREAD "N" shows the cut card instead of the size card. Any other value shows the
            // size card.
            if(PRDREAD.equalsIgnoreCase("N")){
                CUTT.setVisibility(View.VISIBLE);
                SIZE.setVisibility(View.GONE);
            }else{
                CUTT.setVisibility(View.GONE);
                SIZE.setVisibility(View.VISIBLE);
            }
            // Meters per piece is shown only for UNTCODE "2".
            if(UNTCODE.equalsIgnoreCase("2")){
                METERLAY.setVisibility(View.VISIBLE);
            }else{
                METERLAY.setVisibility(View.GONE);
            }

            REPEATLAY.setVisibility(View.VISIBLE);
        }
          // The costing toggle only shows or hides the cost layout. The net rate stays editable
          // either way, and costs are saved only while the toggle is on.
          CSTTOGGLE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(compoundButton.isChecked()){
                    CSTLAY.setVisibility(View.VISIBLE);
                    EDT_NETTPR.setEnabled(true);
                }else{
                    CSTLAY.setVisibility(View.GONE);
                    EDT_NETTPR.setEnabled(true);
                }
            }
        });

        // A listener runs only on a change of state, and CSTLAY is already hidden, so this call
        // leaves the screen as it is.
        CSTTOGGLE.setChecked(false);

        SPIN_SIZEMODE = findViewById(R.id.des_ent_SIZEMODE);
        ArrayAdapter<String> adapter_dnor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray( R.array.size_array ));
        adapter_dnor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SPIN_SIZEMODE.setAdapter(adapter_dnor);

        // Unlike the design image buttons, the shade image dialog does not require a design number
        // or a due date.
        DESENT_CLRPREVIEW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DesignEntryDetail.this,3);
                alertDialogBuilder.setTitle("Shade Detail");
                alertDialogBuilder
                        .setMessage("Upload Shade image")
                        .setPositiveButton("Capture",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {

                                // External storage is used when it is writable; otherwise the DCIM
                                // folder under internal storage is used. The static storage field
                                // keeps the last choice.
                                if (SimpleStorage.isExternalStorageWritable()) {
                                    storage = Var.IMG_FOLDER;
                                    Log.e("Test", "Writing in External");
                                }
                                else {
                                    storage = SimpleStorage.getInternalStorage(DesignEntryDetail.this) + "/DCIM";
                                    Log.e("Test", "Writing in Internal");
                                }

                                // Capture code 2 marks a shade image; the design capture below
                                // uses 1.
                                Capture(2);

                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("Upload",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {

                                if (SimpleStorage.isExternalStorageWritable()) {
                                    storage = Var.IMG_FOLDER;
                                    Log.e("Test", "Writing in External");
                                }
                                else {
                                    storage = SimpleStorage.getInternalStorage(DesignEntryDetail.this) + "/DCIM";
                                    Log.e("Test", "Writing in Internal");
                                }

                                Gallery(SELECT_CLRIMAGE);

                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();


            }
        });

        // Both back buttons open DesignEntryMaster and close this screen.
        GOBACK.setOnClickListener(view -> {
            startActivity(new Intent(DesignEntryDetail.this, DesignEntryMaster.class));
            finish();
        });

        GOBACK2.setOnClickListener(view -> {
            startActivity(new Intent(DesignEntryDetail.this, DesignEntryMaster.class));
            finish();
        });

        // A design image needs a design number and a due date shown in TXT_DUEDATE. STR_PORDESG
        // keeps the number for later use.
        DESENT_GALLERY.setOnClickListener(view -> {
            try{
                STR_PORDESG=EDT_DESIGNNO.getText().toString();
            }catch (Exception e){

            }
            if(STR_PORDESG.length()>0 && !STR_PORDESG.isEmpty() && !TextUtils.isEmpty(EDT_DESIGNNO.getText().toString()) && TXT_DUEDATE.getText().toString().length()>0 && !TXT_DUEDATE.getText().toString().isEmpty() && !TextUtils.isEmpty(TXT_DUEDATE.getText().toString())){
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                }
                else {
                    storage = SimpleStorage.getInternalStorage(DesignEntryDetail.this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
                // The design image goes through SELECT_IMAGE, and the shade dialog uses
                // SELECT_CLRIMAGE.
                Gallery(SELECT_IMAGE);

            }else{
                Toast.makeText(DesignEntryDetail.this,"Check Design No and Due Date ",Toast.LENGTH_SHORT).show();
            }


        });


        // Camera capture has the same requirements as the gallery button and uses capture code 1.
        DESENT_CAPTURE.setOnClickListener(view -> {
            try{
                STR_PORDESG=EDT_DESIGNNO.getText().toString();
            }catch (Exception e){

            }
            if(STR_PORDESG.length()>0 && !STR_PORDESG.isEmpty() && !TextUtils.isEmpty(EDT_DESIGNNO.getText().toString()) && TXT_DUEDATE.getText().toString().length()>0 && !TXT_DUEDATE.getText().toString().isEmpty() && !TextUtils.isEmpty(TXT_DUEDATE.getText().toString())){
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                }
                else {
                    storage = SimpleStorage.getInternalStorage(DesignEntryDetail.this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
                Capture(1);

            }else{
                Toast.makeText(DesignEntryDetail.this,"Check Design No and Due Date",Toast.LENGTH_SHORT).show();
            }


        });



        EDT_DUEDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The due date picker opens only while the repeat box is ticked. Otherwise a click
                // does nothing.
                if(CHK_REPEAT.isChecked()){
                    // The formatted month stays in the locale's own case, which parse reads back.
                    // Formatting and then parsing drops the time of day, so the minimum date is
                    // today at midnight and today stays selectable.
                    String fmt = "dd-"+"MMM".toUpperCase()+"-yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(fmt);
                    Calendar cal = Calendar.getInstance();
                    // Adding zero days keeps the minimum at today. A positive value here would
                    // push the earliest allowed date forward.
                    cal.add(Calendar.DAY_OF_MONTH, 0);
                    String d = sdf.format(cal.getTime());
                    Date date = null;

                    try {
                        date = sdf.parse(d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    long minDateMS = date.getTime();

                    LayoutInflater inflater = LayoutInflater.from(DesignEntryDetail.this);
                    final View view_a = inflater.inflate(R.layout.date_picker, null, false);

                    final DatePicker myDatePicker = (DatePicker) view_a.findViewById(R.id.date);
                    myDatePicker.setMinDate(minDateMS);
                    myDatePicker.setCalendarViewShown(false);

                    AlertDialog.Builder alertD = new AlertDialog.Builder(DesignEntryDetail.this,4);
                    alertD.setView(view_a)
                            .setTitle("Select Date")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // DatePicker months are zero-based, so one is added before the
                                    // month names are looked up.
                                    int month = myDatePicker.getMonth() + 1;
                                    int day = myDatePicker.getDayOfMonth();
                                    int year = myDatePicker.getYear();

                                    String set_month=null;
                                    String dayy = Integer.toString(day);

                                    // The day is padded to two digits so the text matches the
                                    // dd-MMM-yyyy form. Example: day 5 becomes "05".
                                    if (dayy.length()==1){
                                        dayy = "0"+Integer.toString(day);
                                    }

                                    switch (month){
                                        case 1:
                                            set_month = "JAN";
                                            break;
                                        case 2:
                                            set_month = "FEB";
                                            break;
                                        case 3:
                                            set_month = "MAR";
                                            break;
                                        case 4:
                                            set_month = "APR";
                                            break;
                                        case 5:
                                            set_month = "MAY";
                                            break;
                                        case 6:
                                            set_month = "JUN";
                                            break;
                                        case 7:
                                            set_month = "JUL";
                                            break;
                                        case 8:
                                            set_month = "AUG";
                                            break;
                                        case 9:
                                            set_month = "SEP";
                                            break;
                                        case 10:
                                            set_month = "OCT";
                                            break;
                                        case 11:
                                            set_month = "NOV";
                                            break;
                                        case 12:
                                            set_month = "DEC";
                                            break;
                                    }

                                    // The month name comes from the switch above, and the year is
                                    // appended as returned.
                                    EDT_DUEDATE.setText(dayy+"-"+set_month+"-"+Integer.toString(year));

                                    dialog.cancel();
                                }
                            }).show();
                }
            }
        });

        // The colour count is checked when the field loses focus. An empty value, or one above
        // CLRS, is reset to CLRS and focus is pulled back. A non-integer shows the message from
        // the catch and leaves the text as typed.
        NOOFCOLOR.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                    try {
                        if(!b){// Focus Lost

                            if (TextUtils.isEmpty(NOOFCOLOR.getText().toString()) ){
                                Toast.makeText(DesignEntryDetail.this,"Enter Valid Colors",Toast.LENGTH_SHORT).show();

                                NOOFCOLOR.setText(CLRS);
                                NOOFCOLOR.requestFocus();

                            }else{
                                // The count may go down but never above the count received in
                                // CLRS. Example: with CLRS "4", 3 is kept and 5 is reset to 4.
                                if(Integer.parseInt(NOOFCOLOR.getText().toString())>Integer.parseInt(CLRS)){
                                    Toast.makeText(DesignEntryDetail.this,"Enter Valid Colors",Toast.LENGTH_SHORT).show();

                                    NOOFCOLOR.setText(CLRS);
                                    NOOFCOLOR.requestFocus();
                                }
                            }

                        }
                    }catch (Exception e){

                        Toast.makeText(DesignEntryDetail.this,"Enter Valid Colors",Toast.LENGTH_SHORT).show();


                    }

            }
        });



        // All seven cost watchers share this body and read every field afresh, so the result does
        // not depend on which field changed.
        EDT_FABRIC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //fabric
                Double fab = Double.valueOf(0.0);
                Double cut = Double.valueOf(0.0);
                Double print = Double.valueOf(0.0);
                Double wash = Double.valueOf(0.0);
                Double trim = Double.valueOf(0.0);
                Double comm = Double.valueOf(0.0);
                Double total = Double.valueOf(0.0);


                if (TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fab = 0.0;
                } else {
                    fab = Double.parseDouble(EDT_FABRIC.getText().toString());
                }

                //cutting

                if (TextUtils.isEmpty(EDT_CUTTING.getText().toString())) {
                    cut = 0.0;
                } else {
                    cut = Double.parseDouble(EDT_CUTTING.getText().toString());
                }

                // other cost
                if (TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())) {
                    comm = 0.0;
                } else {
                    comm = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }

                // print
                if (TextUtils.isEmpty(EDT_PRINT.getText().toString())) {
                    print = 0.0;
                } else {
                    print = Double.parseDouble(EDT_PRINT.getText().toString());
                }


                // wash
                if (TextUtils.isEmpty(EDT_WASH.getText().toString())) {
                    wash = 0.0;
                } else {
                    wash = Double.parseDouble(EDT_WASH.getText().toString());
                }


                // trim
                if (TextUtils.isEmpty(EDT_TRIMS.getText().toString())) {
                    trim = 0.0;
                } else {
                    trim = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                // The net rate is the cost total raised by the margin percent. Example: costs 100,
                // 20, 10, 5, 15 and 0 sum to 150, and a margin of 20 gives 150 × 1.2 = 180.00.
                // Empty fields count as 0.
                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                // The pre-margin total is printed as plain Double text, such as "150.0". The
                // after-margin figure uses two decimals.
                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                // Every cost or margin change overwrites whatever was typed into the net rate
                // field.
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });


        EDT_CUTTING.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //fabric
                Double fab = Double.valueOf(0.0);
                Double cut = Double.valueOf(0.0);
                Double print = Double.valueOf(0.0);
                Double wash = Double.valueOf(0.0);
                Double trim = Double.valueOf(0.0);
                Double comm = Double.valueOf(0.0);
                Double total = Double.valueOf(0.0);


                if (TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fab = 0.0;
                } else {
                    fab = Double.parseDouble(EDT_FABRIC.getText().toString());
                }

                //cutting

                if (TextUtils.isEmpty(EDT_CUTTING.getText().toString())) {
                    cut = 0.0;
                } else {
                    cut = Double.parseDouble(EDT_CUTTING.getText().toString());
                }

                // other cost
                if (TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())) {
                    comm = 0.0;
                } else {
                    comm = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }

                // print
                if (TextUtils.isEmpty(EDT_PRINT.getText().toString())) {
                    print = 0.0;
                } else {
                    print = Double.parseDouble(EDT_PRINT.getText().toString());
                }


                // wash
                if (TextUtils.isEmpty(EDT_WASH.getText().toString())) {
                    wash = 0.0;
                } else {
                    wash = Double.parseDouble(EDT_WASH.getText().toString());
                }


                // trim
                if (TextUtils.isEmpty(EDT_TRIMS.getText().toString())) {
                    trim = 0.0;
                } else {
                    trim = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });


        EDT_PRINT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //fabric
                Double fab = Double.valueOf(0.0);
                Double cut = Double.valueOf(0.0);
                Double print = Double.valueOf(0.0);
                Double wash = Double.valueOf(0.0);
                Double trim = Double.valueOf(0.0);
                Double comm = Double.valueOf(0.0);
                Double total = Double.valueOf(0.0);


                if (TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fab = 0.0;
                } else {
                    fab = Double.parseDouble(EDT_FABRIC.getText().toString());
                }

                //cutting

                if (TextUtils.isEmpty(EDT_CUTTING.getText().toString())) {
                    cut = 0.0;
                } else {
                    cut = Double.parseDouble(EDT_CUTTING.getText().toString());
                }

                // other cost
                if (TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())) {
                    comm = 0.0;
                } else {
                    comm = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }

                // print
                if (TextUtils.isEmpty(EDT_PRINT.getText().toString())) {
                    print = 0.0;
                } else {
                    print = Double.parseDouble(EDT_PRINT.getText().toString());
                }


                // wash
                if (TextUtils.isEmpty(EDT_WASH.getText().toString())) {
                    wash = 0.0;
                } else {
                    wash = Double.parseDouble(EDT_WASH.getText().toString());
                }


                // trim
                if (TextUtils.isEmpty(EDT_TRIMS.getText().toString())) {
                    trim = 0.0;
                } else {
                    trim = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });


        EDT_WASH.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //fabric
                Double fab = Double.valueOf(0.0);
                Double cut = Double.valueOf(0.0);
                Double print = Double.valueOf(0.0);
                Double wash = Double.valueOf(0.0);
                Double trim = Double.valueOf(0.0);
                Double comm = Double.valueOf(0.0);
                Double total = Double.valueOf(0.0);


                if (TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fab = 0.0;
                } else {
                    fab = Double.parseDouble(EDT_FABRIC.getText().toString());
                }

                //cutting

                if (TextUtils.isEmpty(EDT_CUTTING.getText().toString())) {
                    cut = 0.0;
                } else {
                    cut = Double.parseDouble(EDT_CUTTING.getText().toString());
                }

                // other cost
                if (TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())) {
                    comm = 0.0;
                } else {
                    comm = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }

                // print
                if (TextUtils.isEmpty(EDT_PRINT.getText().toString())) {
                    print = 0.0;
                } else {
                    print = Double.parseDouble(EDT_PRINT.getText().toString());
                }


                // wash
                if (TextUtils.isEmpty(EDT_WASH.getText().toString())) {
                    wash = 0.0;
                } else {
                    wash = Double.parseDouble(EDT_WASH.getText().toString());
                }


                // trim
                if (TextUtils.isEmpty(EDT_TRIMS.getText().toString())) {
                    trim = 0.0;
                } else {
                    trim = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });

        EDT_TRIMS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //fabric
                Double fab = Double.valueOf(0.0);
                Double cut = Double.valueOf(0.0);
                Double print = Double.valueOf(0.0);
                Double wash = Double.valueOf(0.0);
                Double trim = Double.valueOf(0.0);
                Double comm = Double.valueOf(0.0);
                Double total = Double.valueOf(0.0);


                if (TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fab = 0.0;
                } else {
                    fab = Double.parseDouble(EDT_FABRIC.getText().toString());
                }

                //cutting

                if (TextUtils.isEmpty(EDT_CUTTING.getText().toString())) {
                    cut = 0.0;
                } else {
                    cut = Double.parseDouble(EDT_CUTTING.getText().toString());
                }

                // other cost
                if (TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())) {
                    comm = 0.0;
                } else {
                    comm = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }

                // print
                if (TextUtils.isEmpty(EDT_PRINT.getText().toString())) {
                    print = 0.0;
                } else {
                    print = Double.parseDouble(EDT_PRINT.getText().toString());
                }


                // wash
                if (TextUtils.isEmpty(EDT_WASH.getText().toString())) {
                    wash = 0.0;
                } else {
                    wash = Double.parseDouble(EDT_WASH.getText().toString());
                }


                // trim
                if (TextUtils.isEmpty(EDT_TRIMS.getText().toString())) {
                    trim = 0.0;
                } else {
                    trim = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });

        EDT_OTHERCOST.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //fabric
                Double fab = Double.valueOf(0.0);
                Double cut = Double.valueOf(0.0);
                Double print = Double.valueOf(0.0);
                Double wash = Double.valueOf(0.0);
                Double trim = Double.valueOf(0.0);
                Double comm = Double.valueOf(0.0);
                Double total = Double.valueOf(0.0);


                if (TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fab = 0.0;
                } else {
                    fab = Double.parseDouble(EDT_FABRIC.getText().toString());
                }

                //cutting

                if (TextUtils.isEmpty(EDT_CUTTING.getText().toString())) {
                    cut = 0.0;
                } else {
                    cut = Double.parseDouble(EDT_CUTTING.getText().toString());
                }

                // other cost
                if (TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())) {
                    comm = 0.0;
                } else {
                    comm = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }

                // print
                if (TextUtils.isEmpty(EDT_PRINT.getText().toString())) {
                    print = 0.0;
                } else {
                    print = Double.parseDouble(EDT_PRINT.getText().toString());
                }


                // wash
                if (TextUtils.isEmpty(EDT_WASH.getText().toString())) {
                    wash = 0.0;
                } else {
                    wash = Double.parseDouble(EDT_WASH.getText().toString());
                }


                // trim
                if (TextUtils.isEmpty(EDT_TRIMS.getText().toString())) {
                    trim = 0.0;
                } else {
                    trim = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });


        EDT_MARGIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //fabric
                Double fab = Double.valueOf(0.0);
                Double cut = Double.valueOf(0.0);
                Double print = Double.valueOf(0.0);
                Double wash = Double.valueOf(0.0);
                Double trim = Double.valueOf(0.0);
                Double comm = Double.valueOf(0.0);
                Double total = Double.valueOf(0.0);


                if (TextUtils.isEmpty(EDT_FABRIC.getText().toString())) {
                    fab = 0.0;
                } else {
                    fab = Double.parseDouble(EDT_FABRIC.getText().toString());
                }

                //cutting

                if (TextUtils.isEmpty(EDT_CUTTING.getText().toString())) {
                    cut = 0.0;
                } else {
                    cut = Double.parseDouble(EDT_CUTTING.getText().toString());
                }

                // other cost
                if (TextUtils.isEmpty(EDT_OTHERCOST.getText().toString())) {
                    comm = 0.0;
                } else {
                    comm = Double.parseDouble(EDT_OTHERCOST.getText().toString());
                }

                // print
                if (TextUtils.isEmpty(EDT_PRINT.getText().toString())) {
                    print = 0.0;
                } else {
                    print = Double.parseDouble(EDT_PRINT.getText().toString());
                }


                // wash
                if (TextUtils.isEmpty(EDT_WASH.getText().toString())) {
                    wash = 0.0;
                } else {
                    wash = Double.parseDouble(EDT_WASH.getText().toString());
                }


                // trim
                if (TextUtils.isEmpty(EDT_TRIMS.getText().toString())) {
                    trim = 0.0;
                } else {
                    trim = Double.parseDouble(EDT_TRIMS.getText().toString());
                }

                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });




        SAVE_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving needs either size-wise rows or a net rate, and isallow must be true. The
                // else branch tells which of the two was missing.
                if((CHK_SIZE.isChecked() || !TextUtils.isEmpty(EDT_NETTPR.getText().toString())) && isallow) {


                    STR_SUPCODE=SUPCODE;
                    STR_PRDCODE=PRDCODE;
                    STR_SUBCODE="1";
                    // A size-wise save sends no costing breakdown: every cost and the single rate
                    // are "0", and the rates come from the six rows.
                    if(CHK_SIZE.isChecked()){
                        STR_FABCOST="0";
                        STR_CUTCOST="0";
                        STR_OTHERCOST="0";
                        STR_PRTCOSR="0";
                        STR_WSHCOST="0";
                        STR_TRMCOSR="0";
                        STR_MARCOST="0";
                        STR_PURRATE="0";
                    }else{
                        if(STR_ISMRP.equalsIgnoreCase("Y")){
                            try{
                                STR_SALRATE= EDT_SALRATE.getText().toString();// MRP
                            }catch (Exception e){
                                STR_SALRATE="0";
                            }
                        }else{
                            STR_SALRATE="0";
                        }

                        // Cost fields are taken only while the costing toggle is on. Otherwise
                        // zeros are stored even if the fields hold values.
                        if(CSTTOGGLE.isChecked()){
                            STR_FABCOST = EDT_FABRIC.getText().toString();
                            STR_CUTCOST = EDT_CUTTING.getText().toString();
                            STR_OTHERCOST = EDT_OTHERCOST.getText().toString();
                            STR_PRTCOSR = EDT_PRINT.getText().toString();
                            STR_WSHCOST = EDT_WASH.getText().toString();
                            STR_TRMCOSR = EDT_TRIMS.getText().toString();
                            STR_MARCOST = EDT_MARGIN.getText().toString();
                        }else{

                            STR_FABCOST="0";
                            STR_CUTCOST="0";
                            STR_OTHERCOST="0";
                            STR_PRTCOSR="0";
                            STR_WSHCOST="0";
                            STR_TRMCOSR="0";
                            STR_MARCOST="0";
                        }

                        STR_PURRATE = EDT_NETTPR.getText().toString();

                    }

                    // STR_SIZMODE is set from the item text, while the size counts below test
                    // spinner position 1. The two agree only while size_array holds DOUBLE at
                    // position 1.
                    if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")){
                        STR_SIZMODE = "D";
                    }else{
                        STR_SIZMODE = "S";
                    }

                    // An empty meter entry becomes null so the checks before SAVEDESIGN reject it.
                    // ISDM "C" reads tops and bottoms only and leaves STR_SWLMTR at the "0" set in
                    // onCreate.
                    if(STR_ISDM.equalsIgnoreCase("Y")){
                        try{
                            if(TextUtils.isEmpty(EDT_TOPMTR.getText().toString())){
                                STR_TOPSMTR=null;
                            }else{
                                STR_TOPSMTR = EDT_TOPMTR.getText().toString();
                            }
                        }catch (Exception e){
                            STR_TOPSMTR=null;
                        }
                        try{
                            if(TextUtils.isEmpty(EDT_BOTMTR.getText().toString())){
                                STR_BOTMTR=null;
                            }else{
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        }catch (Exception e){
                            STR_BOTMTR=null;
                        }
                        try{
                            if(TextUtils.isEmpty(EDT_SWLMTR.getText().toString())){
                                STR_SWLMTR=null;
                            }else{
                                STR_SWLMTR = EDT_SWLMTR.getText().toString();
                            }
                        }catch (Exception e){
                            STR_SWLMTR=null;
                        }

                    }else if(STR_ISDM.equalsIgnoreCase("C")){
                        try{
                            if(TextUtils.isEmpty(EDT_TOPMTR.getText().toString())){
                                STR_TOPSMTR=null;
                            }else{
                                STR_TOPSMTR = EDT_TOPMTR.getText().toString();
                            }
                        }catch (Exception e){
                            STR_TOPSMTR=null;
                        }
                        try{
                            if(TextUtils.isEmpty(EDT_BOTMTR.getText().toString())){
                                STR_BOTMTR=null;
                            }else{
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        }catch (Exception e){
                            STR_BOTMTR=null;
                        }
                    }else{
                        STR_TOPSMTR="0";
                        STR_BOTMTR="0";
                        STR_SWLMTR="0";
                    }


                    if (CHK_SIZE.isChecked()){
                        try{
                            // Row 1 is required in size-wise mode. An empty, non-numeric or
                            // non-positive rate shows a message, clears the row and stores "0" for
                            // it. Rows 2 to 6 below are optional and fall back to "0" without a
                            // message.
                            if (TextUtils.isEmpty(NETTPR1.getText().toString()) || NETTPR1.getText().toString().length()<=0 ||Float.parseFloat(NETTPR1.getText().toString())<=0){
                                Toast.makeText(DesignEntryDetail.this,"INVALID PURCHASE RATE",Toast.LENGTH_SHORT).show();
                                Log.i("PRATE",PFRATE+" - "+PTRATE);
                                Log.i("ACTUAL",AFRATE+" - "+ATRATE);
                                FROMSIZE1.setText(null);
                                TOSOZE1.setText(null);
                                NETTPR1.setText(null);
                                STR_PURRATE1="0";
                                STR_PORFRSZ1="0";
                                STR_PORTOSZ1="0";
                            }else{
                                STR_PORFRSZ1 = FROMSIZE1.getText().toString();
                                STR_PORTOSZ1 = TOSOZE1.getText().toString();
                                STR_PURRATE1 = NETTPR1.getText().toString();
                            }
                        }catch (Exception e){
                            Toast.makeText(DesignEntryDetail.this,"INVALID PURCHASE RATE",Toast.LENGTH_SHORT).show();
                            Log.i("PRATE",PFRATE+" - "+PTRATE);
                            Log.i("ACTUAL",AFRATE+" - "+ATRATE);
                            FROMSIZE1.setText(null);
                            TOSOZE1.setText(null);
                            NETTPR1.setText(null);
                            STR_PURRATE1="0";
                            STR_PORFRSZ1="0";
                            STR_PORTOSZ1="0";
                        }

                        try{
                            if (TextUtils.isEmpty(NETTPR2.getText().toString()) || NETTPR2.getText().toString().length()<=0 ||Float.parseFloat(NETTPR2.getText().toString())<=0){
                                FROMSIZE2.setText(null);
                                TOSOZE2.setText(null);
                                NETTPR2.setText(null);
                                STR_PURRATE2="0";
                                STR_PORFRSZ2="0";
                                STR_PORTOSZ2="0";
                            }else{
                                STR_PORFRSZ2 = FROMSIZE2.getText().toString();
                                STR_PORTOSZ2 = TOSOZE2.getText().toString();
                                STR_PURRATE2 = NETTPR2.getText().toString();
                            }
                        }catch (Exception e){
                            FROMSIZE2.setText(null);
                            TOSOZE2.setText(null);
                            NETTPR2.setText(null);
                            STR_PURRATE2="0";
                            STR_PORFRSZ2="0";
                            STR_PORTOSZ2="0";
                        }

                        try{
                            if (TextUtils.isEmpty(NETTPR3.getText().toString()) || NETTPR3.getText().toString().length()<=0 ||Float.parseFloat(NETTPR3.getText().toString())<=0){
                                FROMSIZE3.setText(null);
                                TOSOZE3.setText(null);
                                NETTPR3.setText(null);
                                STR_PURRATE3="0";
                                STR_PORFRSZ3="0";
                                STR_PORTOSZ3="0";
                            }else{
                                STR_PORFRSZ3 = FROMSIZE3.getText().toString();
                                STR_PORTOSZ3 = TOSOZE3.getText().toString();
                                STR_PURRATE3 = NETTPR3.getText().toString();
                            }
                        }catch (Exception e){
                            FROMSIZE3.setText(null);
                            TOSOZE3.setText(null);
                            NETTPR3.setText(null);
                            STR_PURRATE3="0";
                            STR_PORFRSZ3="0";
                            STR_PORTOSZ3="0";
                        }
                        try{
                            if (TextUtils.isEmpty(NETTPR4.getText().toString()) || NETTPR4.getText().toString().length()<=0 ||Float.parseFloat(NETTPR4.getText().toString())<=0){
                                FROMSIZE4.setText(null);
                                TOSOZE4.setText(null);
                                NETTPR4.setText(null);
                                STR_PURRATE4="0";
                                STR_PORFRSZ4="0";
                                STR_PORTOSZ4="0";
                            }else{
                                STR_PORFRSZ4 = FROMSIZE4.getText().toString();
                                STR_PORTOSZ4 = TOSOZE4.getText().toString();
                                STR_PURRATE4 = NETTPR4.getText().toString();
                            }
                        }catch (Exception e){
                            FROMSIZE4.setText(null);
                            TOSOZE4.setText(null);
                            NETTPR4.setText(null);
                            STR_PURRATE4="0";
                            STR_PORFRSZ4="0";
                            STR_PORTOSZ4="0";
                        }
                        try{
                            if (TextUtils.isEmpty(NETTPR5.getText().toString()) || NETTPR5.getText().toString().length()<=0 ||Float.parseFloat(NETTPR5.getText().toString())<=0){
                                FROMSIZE5.setText(null);
                                TOSOZE5.setText(null);
                                NETTPR5.setText(null);
                                STR_PURRATE5="0";
                                STR_PORFRSZ5="0";
                                STR_PORTOSZ5="0";
                            }else{
                                STR_PORFRSZ5 = FROMSIZE5.getText().toString();
                                STR_PORTOSZ5 = TOSOZE5.getText().toString();
                                STR_PURRATE5 = NETTPR5.getText().toString();
                            }
                        }catch (Exception e){
                            FROMSIZE5.setText(null);
                            TOSOZE5.setText(null);
                            NETTPR5.setText(null);
                            STR_PURRATE5="0";
                            STR_PORFRSZ5="0";
                            STR_PORTOSZ5="0";
                        }
                        try{
                            if (TextUtils.isEmpty(NETTPR6.getText().toString()) || NETTPR6.getText().toString().length()<=0 ||Float.parseFloat(NETTPR6.getText().toString())<=0){
                                FROMSIZE6.setText(null);
                                TOSOZE6.setText(null);
                                NETTPR6.setText(null);
                                STR_PORFRSZ6="0";
                                STR_PORTOSZ6="0";
                                STR_PURRATE6="0";
                            }else{
                                STR_PORFRSZ6 = FROMSIZE6.getText().toString();
                                STR_PORTOSZ6 = TOSOZE6.getText().toString();
                                STR_PURRATE6 = NETTPR6.getText().toString();
                            }
                        }catch (Exception e){
                            FROMSIZE6.setText(null);
                            TOSOZE6.setText(null);
                            NETTPR6.setText(null);
                            STR_PURRATE6="0";
                            STR_PORFRSZ6="0";
                            STR_PORTOSZ6="0";
                        }

                    }else{
                        try{
                            // An invalid single-range rate clears the range and the rate and
                            // stores "0". With a positive AFRATE, that "0" then fails the band
                            // check below.
                            if (TextUtils.isEmpty(EDT_NETTPR.getText().toString()) || EDT_NETTPR.getText().toString().length()<=0 ||Float.parseFloat(EDT_NETTPR.getText().toString())<=0){
                                Toast.makeText(DesignEntryDetail.this,"INVALID PURCHASE RATE",Toast.LENGTH_SHORT).show();
                                Log.i("PRATE",PFRATE+" - "+PTRATE);
                                Log.i("ACTUAL",AFRATE+" - "+ATRATE);
                                EDT_FROMSIZE.setText(null);
                                EDT_TOSIZE.setText(null);
                                EDT_NETTPR.setText(null);
                                STR_PURRATE="0";
                                STR_PORFRSZ="0";
                                STR_PORTOSZ="0";
                            }else{
                                STR_PORFRSZ = EDT_FROMSIZE.getText().toString();
                                STR_PORTOSZ = EDT_TOSIZE.getText().toString();
                                STR_PURRATE = EDT_NETTPR.getText().toString();
                            }
                        }catch (Exception e){
                            Toast.makeText(DesignEntryDetail.this,"INVALID PURCHASE RATE",Toast.LENGTH_SHORT).show();
                            Log.i("PRATE",PFRATE+" - "+PTRATE);
                            Log.i("ACTUAL",AFRATE+" - "+ATRATE);
                            EDT_FROMSIZE.setText(null);
                            EDT_TOSIZE.setText(null);
                            EDT_NETTPR.setText(null);
                            STR_PURRATE="0";
                            STR_PORFRSZ="0";
                            STR_PORTOSZ="0";
                        }
                    }


                    STR_PORCUTT=EDT_CUTT.getText().toString();
                    STR_PORWGHT=EDT_WEIGHT.getText().toString();

                    // Meters per piece defaults to "1" when it is empty, zero, negative or
                    // unparsable.
                    try{
                        if (TextUtils.isEmpty(EDT_METERPERPCS.getText().toString())){
                            STR_PORPMTR="1";
                        }else{
                            if (Float.parseFloat(EDT_METERPERPCS.getText().toString())<=0){
                                STR_PORPMTR="1";
                            }else{
                                STR_PORPMTR=EDT_METERPERPCS.getText().toString();
                            }
                        }
                    }catch (Exception e){
                        STR_PORPMTR="1";
                    }
                    // The colour count is taken as typed. The NOOFCOLOR focus listener is what
                    // keeps it at or below CLRS.
                    STR_NOOFCLR=NOOFCOLOR.getText().toString();

                    //No Of Size
                    if (CHK_SIZE.isChecked()){

                        // A row stored as "0" by the rate checks above is skipped here, so its
                        // STR_NOOFSZE value keeps whatever it held before this tap.
                        if (Float.parseFloat(STR_PORFRSZ1)>0){
                            int fs1=0,ts1=0;
                            try{
                                fs1 = Integer.parseInt(STR_PORFRSZ1);
                                ts1 = Integer.parseInt(STR_PORTOSZ1);
                            }catch (Exception e){
                                fs1=0;
                            }

                            // Size count for a row. At spinner position 1 sizes step by two,
                            // giving (to - from + 2) / 2 with integer division; otherwise every
                            // size counts, giving to - from + 1. Example: 28 to 40 gives 7 at
                            // position 1 (28, 30 … 40) and 13 otherwise. If the from-size fails to
                            // parse, both values stay 0 and the count is 1.
                            int tot_size1 = 1;
                            try{
                                String mode_get = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition());
                                if (mode_get.equalsIgnoreCase("1")){
                                    tot_size1 = (ts1 - fs1 + 2)/2;
                                }else{
                                    tot_size1 = (ts1 - fs1 + 1);
                                }
                            }catch (Exception e){

                            }

                            STR_NOOFSZE1=String.valueOf(tot_size1);


                        }

                        if (Float.parseFloat(STR_PORFRSZ2)>0){
                            int fs2=0,ts2=0;

                            try{
                                fs2 = Integer.parseInt(STR_PORFRSZ2);
                                ts2 = Integer.parseInt(STR_PORTOSZ2);
                            }catch (Exception e){
                                fs2=0;
                            }
                            int tot_size2 = 1;
                            try{
                                String mode_get = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition());
                                if (mode_get.equalsIgnoreCase("1")){
                                    tot_size2 = (ts2 - fs2 + 2)/2;
                                }else{
                                    tot_size2 = (ts2 - fs2 + 1);
                                }
                            }catch (Exception e){

                            }

                            STR_NOOFSZE2=String.valueOf(tot_size2);
                        }

                        if (Float.parseFloat(STR_PORFRSZ3)>0){
                            int fs3=0,ts3=0;

                            try{
                                fs3 = Integer.parseInt(STR_PORFRSZ3);
                                ts3 = Integer.parseInt(STR_PORTOSZ3);
                            }catch (Exception e){
                                fs3=0;
                            }

                            int tot_size3 = 1;
                            try{
                                String mode_get = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition());
                                if (mode_get.equalsIgnoreCase("1")){
                                    tot_size3 = (ts3 - fs3 + 2)/2;
                                }else{
                                    tot_size3 = (ts3 - fs3 + 1);
                                }
                            }catch (Exception e){

                            }
                            STR_NOOFSZE3=String.valueOf(tot_size3);
                        }

                        if (Float.parseFloat(STR_PORFRSZ4)>0){
                            int fs4=0,ts4=0;

                            try{
                                fs4 = Integer.parseInt(STR_PORFRSZ4);
                                ts4 = Integer.parseInt(STR_PORTOSZ4);
                            }catch (Exception e){
                                fs4=0;
                            }

                            int tot_size4 = 1;
                            try{
                                String mode_get = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition());
                                if (mode_get.equalsIgnoreCase("1")){
                                    tot_size4 = (ts4 - fs4 + 2)/2;
                                }else{
                                    tot_size4 = (ts4 - fs4 + 1);
                                }
                            }catch (Exception e){

                            }

                            STR_NOOFSZE4=String.valueOf(tot_size4);
                        }

                        if (Float.parseFloat(STR_PORFRSZ5)>0){
                            int fs5=0,ts5=0;

                            try{
                                fs5 = Integer.parseInt(STR_PORFRSZ5);
                                ts5 = Integer.parseInt(STR_PORTOSZ5);
                            }catch (Exception e){
                                fs5=0;
                            }

                            int tot_size5 = 1;
                            try{
                                String mode_get = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition());
                                if (mode_get.equalsIgnoreCase("1")){
                                    tot_size5 = (ts5 - fs5 + 2)/2;
                                }else{
                                    tot_size5 = (ts5 - fs5 + 1);
                                }
                            }catch (Exception e){

                            }
                            STR_NOOFSZE5=String.valueOf(tot_size5);
                        }

                        if (Float.parseFloat(STR_PORFRSZ6)>0){
                            int fs6=0,ts6=0;
                            try{
                                fs6 = Integer.parseInt(STR_PORFRSZ6);
                                ts6 = Integer.parseInt(STR_PORTOSZ6);
                            }catch (Exception e){
                                fs6=0;
                            }

                            int tot_size6 = 1;
                            try{
                                String mode_get = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition());
                                if (mode_get.equalsIgnoreCase("1")){
                                    tot_size6 = (ts6 - fs6 + 2)/2;
                                }else{
                                    tot_size6 = (ts6 - fs6 + 1);
                                }
                            }catch (Exception e){

                            }
                            STR_NOOFSZE6=String.valueOf(tot_size6);
                        }
                    }else{
                        int fs=0,ts=0;

                        try{
                            fs = Integer.parseInt(STR_PORFRSZ);
                            ts = Integer.parseInt(STR_PORTOSZ);
                        }catch (Exception e){
                            fs=0;
                        }

                        int tot_size = 1;
                        try{
                            String mode_get = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition());
                            if (mode_get.equalsIgnoreCase("1")){
                                tot_size = (ts - fs + 2)/2;
                            }else{
                                tot_size = (ts - fs + 1);
                            }
                        }catch (Exception e){

                        }

                        STR_NOOFSZE=String.valueOf(tot_size);
                    }

                    //duedate repeat
                    if (TextUtils.isEmpty(EDT_DUEDATE.getText().toString())){
                        // An empty repeat date is replaced by a fixed date string, so this value
                        // is never empty.
                        STR_DUEDATEREPEAT="01-JAN-1111";
                    }else{
                        STR_DUEDATEREPEAT = EDT_DUEDATE.getText().toString();
                    }
                    STR_APPCODE="1";


                    STR_ADDUSER=STR_ADDUSER;
                    // The literal text SYSDATE is stored here, not a formatted date.
                    STR_ADDDATE="SYSDATE";
                    // This self-assignment leaves the flag as the CHK_REPEAT listener last set it:
                    // "Y" when ticked, "N" otherwise.
                    STR_ISRPEAT = STR_ISRPEAT;
                    // The discount counts only when it parses above zero. An empty or zero
                    // discount leaves PORDISC at 0, so the rate is checked as entered. DISCLAY is
                    // hidden in onCreate, but this field is still read.
                    if (TextUtils.isEmpty(EDT_DISC.getText().toString()) || EDT_DISC.getText().toString().length()<=0 ||Float.parseFloat(EDT_DISC.getText().toString())<=0){
                        PORDISC=0;
                    }else {
                        PORDISC=Float.parseFloat(EDT_DISC.getText().toString());
                    }


                    // With size-wise rows, each row's rate less the discount must lie between
                    // AFRATE and ATRATE. The chain stops at the first failing row, so one tap
                    // reports at most one row. A row whose discounted rate is 0 or less skips the
                    // band check, and that is how unused rows holding "0" pass. Example: rate 500
                    // with PORDISC 10 is checked as 450 and is accepted only when AFRATE ≤ 450 ≤
                    // ATRATE.
                    if (CHK_SIZE.isChecked()) {
                        // size wise purchase rate checking
                        if ((Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1)*PORDISC)/100)) > 0 && ((Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1)*PORDISC)/100)) < Float.parseFloat(AFRATE)
                                || (Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1)*PORDISC)/100)) > Float.parseFloat(ATRATE))) {
                            Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 1", Toast.LENGTH_SHORT).show();

                            NETTPR1.setText(null);
                            STR_PURRATE1="0";

                        }else if ((Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2)*PORDISC)/100)) > 0 && ((Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2)*PORDISC)/100)) < Float.parseFloat(AFRATE)
                                || (Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2)*PORDISC)/100)) > Float.parseFloat(ATRATE))) {
                            Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 2", Toast.LENGTH_SHORT).show();
                            NETTPR2.setText(null);
                            STR_PURRATE2="0";
                        }else if ((Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3)*PORDISC)/100)) > 0 && ((Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3)*PORDISC)/100)) < Float.parseFloat(AFRATE)
                                || (Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3)*PORDISC)/100)) > Float.parseFloat(ATRATE))) {
                            Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 3", Toast.LENGTH_SHORT).show();
                            NETTPR3.setText(null);
                            STR_PURRATE3="0";
                        }else if ((Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4)*PORDISC)/100)) > 0 && ((Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4)*PORDISC)/100)) < Float.parseFloat(AFRATE)
                                || (Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4)*PORDISC)/100)) > Float.parseFloat(ATRATE))) {
                            Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 4", Toast.LENGTH_SHORT).show();
                            NETTPR4.setText(null);
                            STR_PURRATE4="0";
                        }else if ((Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5)*PORDISC)/100)) > 0 && ((Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5)*PORDISC)/100)) < Float.parseFloat(AFRATE)
                                || (Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5)*PORDISC)/100)) > Float.parseFloat(ATRATE))) {
                            NETTPR5.setText(null);
                            STR_PURRATE5="0";
                            Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 5", Toast.LENGTH_SHORT).show();
                        }else if ((Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6)*PORDISC)/100)) > 0 && ((Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6)*PORDISC)/100)) < Float.parseFloat(AFRATE)
                                || (Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6)*PORDISC)/100)) > Float.parseFloat(ATRATE))) {
                            NETTPR6.setText(null);
                            STR_PURRATE6="0";
                            Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 6", Toast.LENGTH_SHORT).show();
                        }else if (STR_ISDM.equalsIgnoreCase("C") && (STR_TOPSMTR==null || STR_BOTMTR==null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0"))) {
                            Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                        }else if (STR_ISDM.equalsIgnoreCase("Y") && (STR_TOPSMTR==null || STR_BOTMTR==null || STR_SWLMTR==null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty()|| STR_SWLMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0"))) {
                            Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            EDT_SWLMTR.setText("0");
                        }else{
                            SAVEDESIGN();
                        }
                    }else{
                        // NOT SIZE WISE
                        if((Float.parseFloat(STR_PURRATE) - ((Float.parseFloat(STR_PURRATE)*PORDISC)/100) < Float.parseFloat(AFRATE)) || (Float.parseFloat(STR_PURRATE) - ((Float.parseFloat(STR_PURRATE)*PORDISC)/100) > Float.parseFloat(ATRATE)) || (Float.parseFloat(STR_PURRATE) - ((Float.parseFloat(STR_PURRATE)*PORDISC)/100)<0)) {
                            Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                            Log.i("PRATE",PFRATE+" - "+PTRATE);
                            Log.i("ACTUAL",AFRATE+" - "+ATRATE);
                            EDT_FABRIC.setText("");
                            EDT_CUTTING.setText("");
                            EDT_OTHERCOST.setText("");
                            EDT_PRINT.setText("");
                            EDT_WASH.setText("");
                            EDT_TRIMS.setText("");
                            EDT_MARGIN.setText("");
                            EDT_NETTPR.setText("");
                        } else if (STR_ISDM.equalsIgnoreCase("C") && (STR_TOPSMTR==null || STR_BOTMTR==null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0"))) {
                            Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                        }else if (STR_ISDM.equalsIgnoreCase("Y") && (STR_TOPSMTR==null || STR_BOTMTR==null || STR_SWLMTR==null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty()|| STR_SWLMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0"))) {
                            Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            EDT_SWLMTR.setText("0");
                        }else if (Float.parseFloat(EDT_TOSIZE.getText().toString()) > Float.parseFloat(TSIZE) || Float.parseFloat(EDT_FROMSIZE.getText().toString()) < Float.parseFloat(FSIZE)) {
                            Toast.makeText(DesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();

                            EDT_TOSIZE.setText(TSIZE);
                            EDT_FROMSIZE.setText(FSIZE);
                        }else if(STR_ISMRP.equalsIgnoreCase("Y") && Float.parseFloat(STR_SALRATE)<Float.parseFloat(STR_PURRATE)){
                            Toast.makeText(DesignEntryDetail.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();

                            EDT_SALRATE.setText("");
                        } else{
                            SAVEDESIGN();
                        }
                    }


                }else{
                    if (!isallow){
                        Toast.makeText(DesignEntryDetail.this,"No Design Requirement",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(DesignEntryDetail.this,"All Fields Are Required,Try Again...",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // Ticking stores "Y" and unticking stores "N". This is the repeat flag read on save.
        CHK_REPEAT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
               if (compoundButton.isChecked()) {
                   // Yes selected
                   STR_ISRPEAT = "Y";
               }else {
                   // No is selected
                   STR_ISRPEAT = "N";
               }
            }
        });


        // A tap on the date spinner resets it to its first entry and fills the due date from the
        // entry at position 1. A drag is left to the spinner.
        SPIN_DUEDATE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();

                        if (isAClick(startX, endX, startY, endY)) {
                            // The spinner is put back on entry 0 so the item listener sees the
                            // placeholder. The adapter must hold an entry at position 1.
                            SPIN_DUEDATE.setSelection(0);

                            DateAdapter = (DateAdapterclass) SPIN_DUEDATE.getItemAtPosition(1);
                            String singlevaluedate = DateAdapter.getFromdate();
                            STR_DUEDATE = singlevaluedate;
                            TXT_DUEDATE.setText(singlevaluedate);


                        }
                        break;
                    default:
                        break;
                }
                // Stops the parent view from taking over the gesture. Returning false lets the
                // spinner still open its own list.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

        });

        SPIN_DUEDATE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DateAdapter= (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE SELECTED : ",SPIN_DUEDATE.getSelectedItem().toString());


                // Entries whose text contains "Select A Date Range" are treated as the placeholder
                // and do not open DatePickFunction.
                if(!SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Date Range")){
                    DatePickFunction();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                DateAdapter= (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE Nothing : ",SPIN_DUEDATE.getSelectedItem().toString());

                if(!SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Date Range")){
                    DatePickFunction();
                }
            }
        });

    } //onCreate

    /**
     * Treats a touch as a click when it moved no more than CLICK_ACTION_THRESHOLD on both axes.
     * Example: a move of 150 by 40 is a click; 250 by 10 is not.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        return !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD);
    }

}
