/*
 * Drives a single-screen form for entering one design against a product requirement passed in
 * through the launching Intent. The form collects a design number, design and shade images, a
 * colour count, sizes, optional costing and a due date, checks rates against the range from the
 * extras, and posts the result to a SOAP service. On start, two AsyncTasks run in parallel: one
 * fetches the closed and pending design counts and sets isallow, the flag that gates both saving
 * and due-date picking; the other fills the due-date spinner. Images come back through
 * onActivityResult, are compressed off the main thread and end up as Base64 strings. The Save
 * click validates the form, SAVEDESIGN packs one JSON row per priced size range into jsonArray,
 * and SAVEDATA_BETA sends it and offers a reset for the next design.
 */
package com.tcs.it.designEntry;

import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.skydoves.elasticviews.ElasticButton;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.utils.Helper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Toast;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.utils.Var;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import id.zelory.compressor.Compressor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import com.afollestad.materialdialogs.DialogAction;

/**
 * The fields below carry form values as strings between steps: the Save click or DatePickFunction
 * fills the STR_ fields and SAVEDESIGN reads them. A later call therefore sees whatever an earlier
 * call left there, unless it overwrites the value first.
 */
public class DesignEntryDetail extends AppCompatActivity {

    /**
     * Built on the UI thread by GetDateRange once the ranges arrive. ArrayAdapter displays each
     * DateAdapterclass through its toString.
     */
    private ArrayAdapter<DateAdapterclass> dateAdapter;
    /**
     * Overwritten by the spinner touch handler and the item listener. DatePickFunction reloads it
     * from the spinner's current selection before reading its from and to dates.
     */
    private DateAdapterclass selectedDueDate;
    /**
     * Second back button. Besides navigation, GETTOTDESIGN rewrites its label with the total,
     * closed and balance design counts.
     */
    private ElasticButton GOBACK2;
    /**
     * Repeat-option card: hidden for request type "s" and shown for every other request type.
     */
    CardView REPEATLAY;
    //SIZEWISE TABLE ROW FIELDS
    private TableLayout SIZEWISEROW;
    /**
     * Starts of the six size-wise rows. FROMSIZEn pairs with TOSOZEn and NETTPRn, and rows 2 to 6
     * are checked against the previous row's TOSOZE value when their rate field gains focus.
     */
    private EditText FROMSIZE1, FROMSIZE2, FROMSIZE3, FROMSIZE4, FROMSIZE5, FROMSIZE6;
    /**
     * Upper bounds of the size-wise rows. Each is compared with TSIZE, and in rows 2 to 6 it must
     * exceed the previous row's TOSOZE value.
     */
    private EditText TOSOZE1, TOSOZE2, TOSOZE3, TOSOZE4, TOSOZE5, TOSOZE6;
    /**
     * Per-row rates. At save time a row whose rate is empty, unparseable or not above zero is
     * zeroed and left out of the JSON; for row 1 that stops the save instead.
     */
    private EditText NETTPR1, NETTPR2, NETTPR3, NETTPR4, NETTPR5, NETTPR6;
    //STRINGS
    private String DESGN, FSIZE, TSIZE, AFRATE, PFRATE, ATRATE, PTRATE, SETS, CLRS, PRDREAD;
    /**
     * Codes from the Intent. SUPCODE and PRDCODE go to the count request and are copied into
     * STR_SUPCODE and STR_PRDCODE for every JSON row. UNTCODE selects whether the meters-per-piece
     * input is shown.
     */
    private String SECCODE, SUPCODE, PRDCODE, UNTCODE;
    //DetailStrings
    private String STR_APPCODE, STR_DUEDATE, STR_REQTYPE, STR_NOOFSZE1, STR_NOOFSZE2, STR_NOOFSZE3,
            STR_NOOFSZE4, STR_NOOFSZE5, STR_NOOFSZE6, STR_NOOFSZE, STR_NOOFCLR, STR_SIZMODE,
            STR_ISMRP, STR_ISDM, STR_ISRPEAT, STR_SUPCODE, STR_SALRATE, STR_PURRATE1, STR_PORFRSZ1,
            STR_PORTOSZ1, STR_PORFRSZ2, STR_PORFRSZ3, STR_PORFRSZ4, STR_PORFRSZ5, STR_PORFRSZ6,
            STR_PORTOSZ2, STR_PORTOSZ3, STR_PORTOSZ4, STR_PORTOSZ5, STR_PORTOSZ6, STR_SUBCODE,
            STR_PRTCOSR, STR_TRMCOSR, STR_MARCOST, STR_ADDDATE, STR_ADDUSER, PRDNAME, STR_CUTCOST,
            STR_WSHCOST, STR_FABCOST, STR_PORSPDC, STR_PORDESG, STR_PORPMTR, STR_TOPSMTR, STR_SWLMTR,
            STR_BOTMTR, STR_PORWGHT, STR_PORPCLS, STR_PORFRSZ, STR_PORTOSZ, STR_PORCUTT, STR_PORDISC,
            STR_PRDCODE, STR_PRDDESC, STR_PURRATE, STR_PURRATE2, STR_PURRATE3, STR_PURRATE4,
            STR_PURRATE5, STR_PURRATE6, STR_OTHERCOST, STR_DUEDATEREPEAT;
    //Color image columns
    ImageButton DESENT_CAPTURE, DESENT_GALLERY;
    /**
     * Design image preview. onActivityResult decodes the chosen image toward a 200 by 150 target
     * for it, and clearfornewdesign blanks it again.
     */
    ImageView DESENT_PREVIEW;
    /**
     * Shade image preview. It is also the click target that opens the capture-or-upload dialog;
     * its preview is decoded toward a 125 by 100 target.
     */
    ImageView DESENT_CLRPREVIEW;
    /**
     * Main form inputs. The five cost fields handled here, EDT_OTHERCOST and EDT_MARGIN each carry
     * a TextWatcher that recomputes the totals and the net rate.
     */
    private EditText EDT_DESCRIPTION, EDT_FROMSIZE, EDT_TOSIZE, EDT_METERPERPCS,
            EDT_PRINT, EDT_WEIGHT, EDT_DESIGNNO, EDT_FABRIC, EDT_CUTTING, EDT_SWLMTR,
            EDT_BOTMTR, EDT_TOPMTR, EDT_TRIMS, EDT_WASH, EDT_CUTT, EDT_DISC, EDT_DUEDATE;
    /**
     * EDT_NETTPR receives the cost-plus-margin result but stays editable, so a hand-typed rate
     * lasts only until the next keystroke in any cost or margin field.
     */
    private EditText EDT_SALRATE, EDT_MARGIN, EDT_NETTPR, EDT_OTHERCOST;
    /**
     * Colour count. It must parse as an int no larger than CLRS; this is checked on focus loss and
     * again in SAVEDESIGN.
     */
    private EditText NOOFCOLOR;
    /**
     * CHK_SIZE switches between one rate for the whole size range and up to six size-wise rates.
     * CHK_REPEAT enables EDT_DUEDATE and sets STR_ISRPEAT.
     */
    private CheckBox CHK_SIZE, CHK_REPEAT;
    /**
     * SPIN_DUEDATE lists the ranges loaded by GetDateRange. SPIN_SIZEMODE matters twice: its text
     * sets STR_SIZMODE, and its position selects the size-count formula.
     */
    private Spinner SPIN_DUEDATE, SPIN_SIZEMODE;
    /**
     * Shows the chosen due date. Both design-image buttons require its text to be non-empty, so a
     * range and a date must be picked before an image can be attached.
     */
    private TextView TXT_DUEDATE;
    /**
     * Layouts driven by the extras and switches: MRPLAY by ISMRP, LAY_DM and LAY_SWL by ISDM,
     * METERLAY by UNTCODE, CSTLAY by the costing switch, and DISCLAY hidden at start.
     */
    private LinearLayout GOBACK, MRPLAY, METERLAY, CSTLAY, DISCLAY, LAY_DM, LAY_SWL ;
    private BootstrapButton DESENTPICKCOLOR;
    /**
     * Save button. Its handler copies the form into the STR_ fields, runs the validation chain and
     * calls SAVEDESIGN only when the final branch of that chain is reached.
     */
    private ElasticButton SAVE_BTN;

    /**
     * pDialog is created in onPreExecute of the save tasks. Until a save has run it is null, and
     * GETTOTDESIGN's onPostExecute catches the resulting exception and logs it.
     */
    private ProgressDialog duedialog, pDialog, suppDialog;
    /**
     * Backing list for dateAdapter. GetDateRange clears and refills it on its worker thread, then
     * builds the adapter over it on the UI thread.
     */
    private List<DateAdapterclass> dates = new ArrayList<DateAdapterclass>();
    /**
     * TOTBEFMAR shows the plain cost sum and TOTAFTMAR the sum with margin. Both are rewritten by
     * the cost TextWatchers.
     */
    private TextView TOTBEFMAR, TOTAFTMAR, DESIGNHEAD, COSTHEAD;
    private EditText EDT_TOTALPR;
    //CUSTOM COMPRESSOR
    private File actualImage;
    /**
     * File produced by the Compressor for the design image. setCompressedImage reads its path to
     * build BASE64IMG.
     */
    private File compressedImage;
    /**
     * Design-sized source file for the shade image. onActivityResult fills it through
     * FileUtil.from, and customCompressImage mode 1 compresses it.
     */
    private File actualCLRImage;
    /**
     * Compressed shade file. setCompressedImage mode 1 converts it into CLRBASE64IMG.
     */
    private File compressedCLRImage;
    //Base64 String
    private String BASE64IMG = "NONE";
    /**
     * "NONE" marks a missing image. SAVEDESIGN rejects it and any string shorter than ten
     * characters; cancelling a shade pick restores it, and so does clearfornewdesign.
     */
    private String CLRBASE64IMG = "NONE";

    //Request Gallery Code
    private int SELECT_IMAGE = 1;
    /**
     * Gallery request code for the shade image. The gallery codes 1 and 2 and the camera codes 100
     * and 101 must all differ, because onActivityResult routes on them.
     */
    private int SELECT_CLRIMAGE = 2;
    //CAPTURE
    private Uri IMAGEURI = null;
    /**
     * Camera target for the shade image. It is kept in a field because a capture that uses
     * EXTRA_OUTPUT writes the image to this file instead of returning it in the result Intent.
     */
    private Uri CLRIMAGEURI = null;
    /**
     * Camera request code for the design image; Capture uses it with IMAGEURI.
     */
    private int REQCODE = 100;
    private int CLRREQCODE = 101;
    /**
     * Resolved file paths of the last design and shade images. They are used for the preview
     * decode, and clearfornewdesign resets both to "NONE".
     */
    private String IAMGEPATH = "NONE", CLRIAMGEPATH = "NONE";
    /**
     * Supplies the alert dialogs with an OK button that the two fetch tasks show on errors or
     * missing requirements.
     */
    private Helper helper = new Helper();
    /**
     * Discount percent read from EDT_DISC. A rate R is checked as R - R*PORDISC/100, so rate 500
     * with discount 10 is compared with the AFRATE..ATRATE range as 450. It is 0 when the field is
     * empty or not above zero.
     */
    private float PORDISC = 0;
    /**
     * Set on the UI thread by GETTOTDESIGN. It becomes true only when the service reports a
     * balance above zero; while false, Save reports "No Design Requirement" and DatePickFunction
     * stops at its last branch.
     */
    private boolean isallow = false;
    /**
     * Worker thread tracked by startThread, so that starting a new one interrupts the one before.
     */
    private Thread mThread;
    /**
     * Rows built by SAVEDESIGN and read by SAVEDATA_BETA in its background step. It must be
     * complete before that task is executed.
     */
    private JSONArray jsonArray;
    private MaterialDialog mdialog;
    /**
     * Largest finger movement in pixels, on either axis, for a touch on the due-date spinner to
     * count as a tap in isAClick.
     */
    private int CLICK_ACTION_THRESHOLD = 200;
    /**
     * Static folder path. Every image entry point sets it before calling Capture or Gallery, and
     * the static getOutputMediaFile reads it to place the camera file, so it must be assigned
     * first.
     */
    private static String storage;
    /**
     * Touch-down coordinates, kept from ACTION_DOWN to ACTION_UP for the tap test.
     */
    private float startX, startY;
    /**
     * Media type that Capture passes and getOutputMediaFile compares. Both sides read this same
     * field, so its default of 0 matches.
     */
    public static int MEDIA_TYPE_IMAGE;
    /**
     * Costing switch. While it is checked, the cost breakdown is visible and the individual costs
     * are sent; otherwise every cost goes out as "0".
     */
    Switch CSTTOGGLE;
    // size wise
    CardView SIZE;
    /**
     * CUTT is shown when PRDREAD is "N" and SIZE otherwise; both are shown for request type "s".
     */
    CardView CUTT;


    /**
     * Binds the views, reads the extras, sets visibility from them, starts both fetch tasks and
     * registers every listener. The extras ISMRP, ISDM and REQTYPE must be present, because their
     * values go into equalsIgnoreCase calls with no null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designentrydetail);

        // View binding follows; every later handler reads these fields, so this must finish before
        // any listener or task can fire.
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
        // The discount layout is hidden here and not shown again in this class. EDT_DISC is still
        // read at save time, and its empty text gives a discount of 0.
        DISCLAY.setVisibility(View.GONE);

        // Overwritten a few lines below by the ISDM extra.
        STR_ISDM="N";


        // Stored in the shared Var.share field. The saved supcode becomes STR_ADDUSER, which is
        // sent as ADDUSER in every row; it is an empty string when no value was stored.
        Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
        STR_ADDUSER=Var.share.getString("supcode","");

        // The cost breakdown starts hidden, which matches the CSTTOGGLE.setChecked(false) call
        // further down.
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
        // AFRATE and ATRATE read the same PFRATE and PTRATE extras. The range used by every rate
        // check therefore equals the purchase range shown in the header.
        AFRATE=intent.getStringExtra("PFRATE");
        ATRATE=intent.getStringExtra("PTRATE");
        // Request type: "s" selects the neutral form below, and the value is also sent as REQMODE
        // to both fetch services and as REQTYPE in the rows.
        STR_REQTYPE=intent.getStringExtra("REQTYPE");
        STR_ISMRP=intent.getStringExtra("ISMRP");
        STR_ISDM=intent.getStringExtra("ISDM");
        // The repeat flag starts as "N"; only the final CHK_REPEAT listener changes it.
        STR_ISRPEAT="N";

        // The size-wise rows stay hidden until CHK_SIZE is ticked.
        SIZEWISEROW.setVisibility(View.GONE);

        // Both branches set STR_SALRATE to "0". The MRP field's text replaces it at save time only
        // when ISMRP is "Y" and size-wise entry is off.
        if (STR_ISMRP.equalsIgnoreCase("Y")){
            MRPLAY.setVisibility(View.VISIBLE);
            STR_SALRATE="0";
        }else {
            MRPLAY.setVisibility(View.GONE);
            STR_SALRATE="0";
        }

        // ISDM "Y" shows the tops, bottoms and shawl inputs. "C" shows tops and bottoms and fixes
        // the shawl value at "0". Anything else hides them and fixes all three at "0", which
        // passes because the meter checks run only for "Y" and "C".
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

        // Both tasks run on the thread pool, so they proceed at the same time and neither waits
        // for the other; each posts its UI changes back through runOnUiThread.
        new GETTOTDESIGN().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // This runs before CHK_SIZE has a listener, so nothing fires here.
        CHK_SIZE.setChecked(false);


        // This listener is replaced by the one registered near the end of onCreate, because a
        // CompoundButton holds a single OnCheckedChangeListener. The later one also sets
        // STR_ISRPEAT.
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

        // Request type "s" resets the form to neutral values: sizes 0, one colour, cutting, weight
        // and meters 0, with the repeat card hidden. Other types fill the header and sizes from
        // the extras, which then must parse as floats.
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
            // In this branch CHK_SIZE gets no listener, so ticking it changes no layout. The Save
            // click and DatePickFunction still read its checked state.
            REPEATLAY.setVisibility(View.GONE);

        }else{
            // Rates are rounded for the header, so a PFRATE of 249.6 shows as 250; the checks
            // elsewhere compare the unrounded floats.
            COSTHEAD.setText(PRDCODE+" - "+PRDNAME+"\n"+"Purchase Range : ₹ "+Math.round(Float.parseFloat(PFRATE))+" to ₹ "+Math.round(Float.parseFloat(PTRATE))+"\n"+"COSTING DETAILS");
            EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
            EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
            // The colour count starts at the maximum allowed by CLRS, rounded to a whole number.
            NOOFCOLOR.setText(String.valueOf(Math.round(Float.parseFloat(CLRS))));


            // Ticking moves entry to the size-wise rows. Row 1 is seeded with the full range and
            // the current single rate, and the single-rate fields and costing switch are locked,
            // so only row rates can be entered. Unticking unlocks them.
            CHK_SIZE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                   if(compoundButton.isChecked()){
                       SIZEWISEROW.setVisibility(View.VISIBLE);
                       if (STR_ISMRP.equalsIgnoreCase("Y")){
                           MRPLAY.setVisibility(View.GONE);
                           STR_SALRATE="0";
                       }
                       // The main range fields are reset to the extras' range, so the locked
                       // display matches row 1's seed.
                       EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                       EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));

                       FROMSIZE1.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                       TOSOZE1.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));

                       // The single rate is copied into row 1 only when it parses above zero;
                       // unparseable text falls into the empty catch and row 1 stays as it was.
                       try{
                           if(!TextUtils.isEmpty(EDT_NETTPR.getText().toString()) && Float.parseFloat(EDT_NETTPR.getText().toString())>0){
                               NETTPR1.setText(EDT_NETTPR.getText().toString());
                           }
                       }catch (Exception e){

                       }

                       // With the single-rate fields locked, the costing watchers can still write
                       // EDT_NETTPR, but the save path ignores that field while CHK_SIZE is
                       // ticked.
                       EDT_FROMSIZE.setEnabled(false);
                       EDT_TOSIZE.setEnabled(false);
                       EDT_NETTPR.setEnabled(false);
                       CSTTOGGLE.setEnabled(false);

                       // The row is checked when its rate field gains focus, that is, after its
                       // sizes have been typed. Row 1 must lie inside FSIZE..TSIZE: with range 28
                       // to 40, a row of 26 to 32 fails because 26 < 28 and is reset to 28 to 40
                       // with its rate cleared.
                       NETTPR1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                           @Override
                           public void onFocusChange(View view, boolean b) {
                               if (b){

                                   if(!TextUtils.isEmpty(FROMSIZE1.getText().toString()) && !TextUtils.isEmpty(TOSOZE1.getText().toString())) {
                                       if (Float.parseFloat(FROMSIZE1.getText().toString()) < Float.parseFloat(FSIZE) || Float.parseFloat(FROMSIZE1.getText().toString())>Float.parseFloat(TSIZE)
                                               || Float.parseFloat(TOSOZE1.getText().toString()) < Float.parseFloat(FSIZE) ||  Float.parseFloat(TOSOZE1.getText().toString())>Float.parseFloat(TSIZE)){
                                           Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                           TOSOZE1.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                                           FROMSIZE1.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                                           // Clearing the rate forces it to be typed again after
                                           // the sizes are corrected.
                                           NETTPR1.setText(null);
                                       }else {
                                           Log.d("SIZE","FROM:"+Float.parseFloat(FROMSIZE1.getText().toString())+"TO : " +Float.parseFloat(TOSOZE1.getText().toString()));
                                           Log.d("ORGSIZE","FROM:"+Float.parseFloat(FSIZE)+"TO : " +Float.parseFloat(TSIZE));
                                       }
                                   }else{
                                       // An empty size in row 1 is handled like an out-of-range
                                       // one: the row is reset to the full range.
                                       Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                       TOSOZE1.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                                       FROMSIZE1.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                                       NETTPR1.setText(null);
                                   }
                               }
                           }
                       });

                        // Rows 2 to 6 form a chain. Both sizes of a row must be above the previous
                        // row's TOSOZE value and at most TSIZE. With row 1 ending at 32 and TSIZE
                        // 40, row 2 of 34 to 36 passes, while 30 to 36 fails and the row is
                        // emptied.
                        NETTPR2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                           @Override
                           public void onFocusChange(View view, boolean b) {
                               if (b){

                                   if(!TextUtils.isEmpty(FROMSIZE2.getText().toString()) && !TextUtils.isEmpty(TOSOZE2.getText().toString())) {
                                       // This check parses TOSOZE1 as a float, so row 1 must hold
                                       // a numeric upper bound while row 2 is being edited.
                                       if ((Float.parseFloat(FROMSIZE2.getText().toString()) > Float.parseFloat(TOSOZE1.getText().toString()) &&  Float.parseFloat(FROMSIZE2.getText().toString())<=Float.parseFloat(TSIZE))
                                               && (Float.parseFloat(TOSOZE2.getText().toString()) > Float.parseFloat(TOSOZE1.getText().toString()) && Float.parseFloat(TOSOZE2.getText().toString())<=Float.parseFloat(TSIZE))){
                                           Log.d("SIZE","FROM:"+Float.parseFloat(FROMSIZE2.getText().toString())+"TO : " +Float.parseFloat(TOSOZE2.getText().toString()));
                                           Log.d("ORGSIZE","FROM:"+Float.parseFloat(TOSOZE2.getText().toString())+"TO : " +Float.parseFloat(TSIZE));

                                       }else{
                                           Toast.makeText(DesignEntryDetail.this,"Enter Valid Size",Toast.LENGTH_SHORT).show();
                                           // Unlike row 1, a rejected later row is blanked rather
                                           // than reset, and the save path then treats it as
                                           // unused.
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

                       // Row 3 follows the same chained rule, measured against row 2's TOSOZE
                       // value.
                       NETTPR3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                           @Override
                           public void onFocusChange(View view, boolean b) {

                               if (b){
                                   if(!TextUtils.isEmpty(FROMSIZE3.getText().toString()) && !TextUtils.isEmpty(TOSOZE3.getText().toString())) {
                                       // Row 2's upper bound is read again here, so rows must be
                                       // filled in order for this comparison to have a number to
                                       // use.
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

                       // Row 4 is chained to row 3's upper bound under the same rule.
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

                       // Row 5 is chained to row 4's upper bound.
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

                       // Row 6, the last, is chained to row 5's upper bound. The rows need not
                       // reach TSIZE, so sizes above the last accepted row can stay unpriced.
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
                       // Unticking restores MRP visibility and re-enables the single-rate fields.
                       // The row fields keep their text, but the save path ignores them while
                       // CHK_SIZE is off.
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

            // PRDREAD "N" shows the cutting card; any other value shows the size card.
            if(PRDREAD.equalsIgnoreCase("N")){
                CUTT.setVisibility(View.VISIBLE);
                SIZE.setVisibility(View.GONE);
            }else{
                CUTT.setVisibility(View.GONE);
                SIZE.setVisibility(View.VISIBLE);
            }
            // UNTCODE "2" shows the meters-per-piece input. Otherwise it stays hidden, and at save
            // an empty or zero value is sent as "1".
            if(UNTCODE.equalsIgnoreCase("2")){
                METERLAY.setVisibility(View.VISIBLE);
            }else{
                METERLAY.setVisibility(View.GONE);
            }

            // The repeat card is visible for every request type except "s".
            REPEATLAY.setVisibility(View.VISIBLE);
        }
          // Both branches enable EDT_NETTPR. Toggling therefore changes only what is visible and,
          // at save, whether the costs are sent as typed or as "0".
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

        // The switch starts unchecked, so unless the user turns it on, all costs are sent as "0"
        // and only the net rate counts.
        CSTTOGGLE.setChecked(false);

        SPIN_SIZEMODE = findViewById(R.id.des_ent_SIZEMODE);
        // The size-mode entries come from a string array resource. The save code matches the text
        // "DOUBLE" for STR_SIZMODE but uses position 1 for the size count, so the array's order
        // and text must agree.
        ArrayAdapter<String> adapter_dnor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray( R.array.size_array ));
        adapter_dnor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SPIN_SIZEMODE.setAdapter(adapter_dnor);

        // Entry point for the shade image. Unlike the design buttons, it does not require a design
        // number or due date first.
        DESENT_CLRPREVIEW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DesignEntryDetail.this,AlertDialog.THEME_HOLO_LIGHT);
                alertDialogBuilder.setTitle("Shade Detail");
                alertDialogBuilder
                        .setMessage("Upload Shade image")
                        .setPositiveButton("Capture",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {

                                // storage must be set before Capture, because getOutputMediaFile
                                // creates the camera file inside it.
                                if (SimpleStorage.isExternalStorageWritable()) {
                                    storage = Var.IMG_FOLDER;
                                    Log.e("Test", "Writing in External");
                                }
                                else {
                                    storage = SimpleStorage.getInternalStorage(DesignEntryDetail.this) + "/DCIM";
                                    Log.e("Test", "Writing in Internal");
                                }

                                // Any mode other than 1 selects the shade branch in Capture, which
                                // writes to CLRIMAGEURI under request code 101.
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

                                // Request code 2 makes onActivityResult route the result to the
                                // shade preview and to compression mode 1.
                                Gallery(SELECT_CLRIMAGE);

                                dialog.cancel();
                            }
                        });
                // The dialog has no cancel button of its own; dismissing it leaves the shade state
                // unchanged.
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();


            }
        });

        // Both back buttons open the master screen and finish this one, discarding everything
        // typed.
        GOBACK.setOnClickListener(view -> {
            startActivity(new Intent(DesignEntryDetail.this, DesignEntryMaster.class));
            finish();
        });

        GOBACK2.setOnClickListener(view -> {
            startActivity(new Intent(DesignEntryDetail.this, DesignEntryMaster.class));
            finish();
        });

        // Gallery for the design image. It proceeds only when the design number and the due-date
        // text are both non-empty, so a date range must have been picked first.
        DESENT_GALLERY.setOnClickListener(view -> {
            try{
                STR_PORDESG=EDT_DESIGNNO.getText().toString();
            }catch (Exception e){

            }
            // The overlapping length, isEmpty and TextUtils tests come down to one rule: design
            // number and due date both non-empty.
            if(STR_PORDESG.length()>0 && !STR_PORDESG.isEmpty() && !TextUtils.isEmpty(EDT_DESIGNNO.getText().toString()) && TXT_DUEDATE.getText().toString().length()>0 && !TXT_DUEDATE.getText().toString().isEmpty() && !TextUtils.isEmpty(TXT_DUEDATE.getText().toString())){
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                }
                else {
                    storage = SimpleStorage.getInternalStorage(DesignEntryDetail.this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
                Gallery(SELECT_IMAGE);

            }else{
                Toast.makeText(DesignEntryDetail.this,"Check Design No and Due Date ",Toast.LENGTH_SHORT).show();
            }


        });


        // Camera for the design image, gated on the design number and due date just like the
        // gallery button.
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
                // Mode 1 makes Capture fill IMAGEURI and use request code 100.
                Capture(1);

            }else{
                Toast.makeText(DesignEntryDetail.this,"Check Design No and Due Date",Toast.LENGTH_SHORT).show();
            }


        });



        // Repeat due-date picker. Clicks do nothing unless CHK_REPEAT is ticked, and ticking it is
        // also what enables the field.
        EDT_DUEDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CHK_REPEAT.isChecked()){
                    // Calling toUpperCase on "MMM" leaves the pattern unchanged. Formatting now
                    // and parsing it back drops the time of day, so the minimum date becomes the
                    // start of today.
                    String fmt = "dd-"+"MMM".toUpperCase()+"-yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(fmt);
                    Calendar cal = Calendar.getInstance();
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
                    // Past dates cannot be picked for the repeat date; there is no upper limit.
                    myDatePicker.setMinDate(minDateMS);
                    myDatePicker.setCalendarViewShown(false);

                    AlertDialog.Builder alertD = new AlertDialog.Builder(DesignEntryDetail.this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                    alertD.setView(view_a)
                            .setTitle("Select Date")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // DatePicker months are zero-based, so a getMonth of 2 becomes
                                    // 3 and maps to MAR. The switch keeps the month text
                                    // independent of the device locale.
                                    int month = myDatePicker.getMonth() + 1;
                                    int day = myDatePicker.getDayOfMonth();
                                    int year = myDatePicker.getYear();

                                    String set_month=null;
                                    String dayy = Integer.toString(day);

                                    // Pads single-digit days, so day 5 becomes "05", which matches
                                    // the two-digit day in the date pattern.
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

                                    // The text is later sent as DUEDATE_N. When the field is
                                    // empty, Save and DatePickFunction send a fixed placeholder
                                    // date instead.
                                    EDT_DUEDATE.setText(dayy+"-"+set_month+"-"+Integer.toString(year));

                                    dialog.cancel();
                                }
                            }).show();
                }
            }
        });

        // Checks the colour count when focus leaves the field. An empty value or one above CLRS
        // resets it to CLRS and pulls focus back: with CLRS "4", typing 6 resets to 4, while 3 is
        // kept.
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
                                if(Integer.parseInt(NOOFCOLOR.getText().toString())>Integer.parseInt(CLRS)){
                                    Toast.makeText(DesignEntryDetail.this,"Enter Valid Colors",Toast.LENGTH_SHORT).show();

                                    NOOFCOLOR.setText(CLRS);
                                    NOOFCOLOR.requestFocus();
                                }
                            }

                        }
                    }catch (Exception e){

                        // A non-integer entry, or a non-integer CLRS, lands here. Only the toast
                        // appears and the text stays, and SAVEDESIGN rejects it again later.
                        Toast.makeText(DesignEntryDetail.this,"Enter Valid Colors",Toast.LENGTH_SHORT).show();


                    }

            }
        });



        // Fabric cost watcher. The same formula is repeated in the cutting, print, wash, trims,
        // other-cost and margin watchers, so a change to any of the seven fields refreshes the
        // totals and the net rate.
        EDT_FABRIC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Skips the update while any of the seven fields holds unparseable text, such as a
                // lone "." typed before the digits; parseDouble would otherwise throw inside the
                // watcher.
                if (!isCostInputValid()) return;
                //fabric
                Double fab = Double.valueOf(0.0);
                Double cut = Double.valueOf(0.0);
                Double print = Double.valueOf(0.0);
                Double wash = Double.valueOf(0.0);
                Double trim = Double.valueOf(0.0);
                Double comm = Double.valueOf(0.0);
                Double total = Double.valueOf(0.0);


                // An empty field counts as zero, so a partly filled breakdown still gives a
                // running total.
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

                // Sum of the six costs; the margin is applied to it afterwards as a percentage.
                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                // The margin is a percentage on top of the sum: a total of 400 with margin 25
                // gives 400 * 125 / 100 = 500.00. An empty margin leaves the total unchanged.
                Double calc = total * ((100 + marg) / 100);

                // The two-decimal pattern is used for the after-margin total and the rate; 500 is
                // written as "500.00".
                DecimalFormat df = new DecimalFormat("0.00");

                // The pre-margin total is concatenated without formatting, so a sum of 120.5 shows
                // as 120.5 rather than 120.50.
                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                // Every readable cost or margin change overwrites whatever was typed into the net
                // rate field.
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });


        // Cutting cost watcher, running the same recomputation as the fabric watcher so the net
        // rate follows whichever cost changed.
        EDT_CUTTING.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The guard checks all seven fields, so a bad value typed elsewhere also blocks
                // updates triggered from this field.
                if (!isCostInputValid()) return;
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

                // Same six-part sum. Example: fabric 200, cutting 30 and print 20 with the rest
                // empty gives 250.
                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                // With the 250 total and a margin of 10, this gives 250 * 110 / 100 = 275.00.
                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                // A rate typed by hand into EDT_NETTPR is replaced as soon as the cutting cost
                // changes.
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });


        // Print cost watcher; same formula and the same overwrite of the net rate.
        EDT_PRINT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checked before any parsing, since every field is read again below regardless of
                // which one changed.
                if (!isCostInputValid()) return;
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

                // Recomputed from all six fields, not just the print value, so the result does not
                // depend on the order in which the costs were typed.
                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                // A negative margin lowers the rate: margin -10 on a 400 total gives 360.00.
                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                // The result is written as text, which makes EDT_NETTPR's own content the only
                // copy of the computed rate.
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });


        // Wash cost watcher; same recomputation.
        EDT_WASH.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same guard: while any cost field holds text such as "-" or ".", the totals keep
                // their last values.
                if (!isCostInputValid()) return;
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

                // The wash value is one of the six summed parts; margin is still excluded at this
                // point.
                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                // With a zero or empty margin, calc equals the total.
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

        // Trims cost watcher; same recomputation.
        EDT_TRIMS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same guard over the seven fields.
                if (!isCostInputValid()) return;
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

                // Trims join the same six-part sum.
                total = fab + cut + print + wash + trim + comm;

                //margin

                Double marg = Double.valueOf(0.0);
                if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                    marg = 0.0;
                } else {
                    marg = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                // Same margin step: total times (100 + margin) / 100.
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

        // Other-cost watcher. This field feeds the sum under the local name comm and is sent as
        // OTRCOST when costing is on.
        EDT_OTHERCOST.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same guard over the seven fields.
                if (!isCostInputValid()) return;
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

                // The other cost is added like the rest; it is not scaled differently.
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
                // Writes the rate the Save path later reads when size-wise entry is off.
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });


        // Margin watcher. A margin change alters only the after-margin values, but the sum is
        // recomputed anyway through the shared formula.
        EDT_MARGIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same guard; a margin such as "12." still parses, so typing a decimal margin
                // keeps updating.
                if (!isCostInputValid()) return;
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

                // Margin 0 gives calc equal to the total; margin 100 doubles it, so 400 becomes
                // 800.00.
                Double calc = total * ((100 + marg) / 100);

                DecimalFormat df = new DecimalFormat("0.00");

                TOTBEFMAR.setText("TOTAL : ₹ " + total);
                TOTAFTMAR.setText("₹ " + df.format(calc));
                // The margin-adjusted rate replaces EDT_NETTPR here too, so changing only the
                // margin also overwrites a typed rate.
                EDT_NETTPR.setText("" + df.format(calc));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });




        // Save click. It proceeds only when isallow is set and either size-wise entry is on or a
        // single rate exists. It then copies the form into the STR_ fields, validates in a fixed
        // order and reaches SAVEDESIGN only through the last else branch.
        SAVE_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The rate test is only for non-emptiness here; the numeric and range checks come
                // later.
                if((CHK_SIZE.isChecked() || !TextUtils.isEmpty(EDT_NETTPR.getText().toString())) && isallow) {


                    // Supplier and product codes are taken from the extras, not from any form
                    // field.
                    STR_SUPCODE=SUPCODE;
                    STR_PRDCODE=PRDCODE;
                    // SUBCODE is fixed at "1", and so is APPCODE further down; both go unchanged
                    // into every row.
                    STR_SUBCODE="1";
                    // Size-wise entry zeroes the costing and the single rate, since each row
                    // carries its own rate. STR_SALRATE is not touched here and keeps its last
                    // value.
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
                        // The MRP is read as raw text. An empty value is rejected later by the MRP
                        // check in the single-rate chain.
                        if(STR_ISMRP.equalsIgnoreCase("Y")){
                            try{
                                STR_SALRATE= EDT_SALRATE.getText().toString();// MRP
                            }catch (Exception e){
                                STR_SALRATE="0";
                            }
                        }else{
                            STR_SALRATE="0";
                        }

                        // Costs are sent as typed only while the costing switch is on; typed costs
                        // left over from an earlier toggle are otherwise discarded.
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

                        // The single rate comes from EDT_NETTPR as text, whether typed by hand or
                        // written by the cost watchers.
                        STR_PURRATE = EDT_NETTPR.getText().toString();

                    }

                    // The text "DOUBLE" in any letter case gives "D"; every other entry gives "S".
                    if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")){
                        STR_SIZMODE = "D";
                    }else{
                        STR_SIZMODE = "S";
                    }

                    // For ISDM "Y" and "C", an empty meter field becomes null, which the later
                    // meter checks reject. For other ISDM values all three are "0" and go
                    // unchecked.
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
                        // "C" reads tops and bottoms only; STR_SWLMTR keeps the "0" set in
                        // onCreate.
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
                        // Other ISDM values send "0" for all three meters.
                        STR_TOPSMTR="0";
                        STR_BOTMTR="0";
                        STR_SWLMTR="0";
                    }


                    // Row 1 is mandatory. An empty, unparseable or non-positive rate shows a
                    // toast, clears the row and returns, so nothing is saved. Rows 2 to 6 are
                    // optional and are zeroed without a message.
                    if (CHK_SIZE.isChecked()){
                        try{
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
                                // Leaving here also skips the size counts, the discount and every
                                // later check.
                                return;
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
                            return;
                        }

                        // Optional row 2. Its "0" strings are what the size-count and JSON steps
                        // later test with parseFloat > 0 to leave the row out.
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

                        // Row 3 is handled the same way: zeroed when empty or invalid, copied
                        // otherwise.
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
                        // Row 4, same handling.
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
                        // Row 5, same handling.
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
                        // Row 6, same handling; the rate string is set last here, but the
                        // resulting values are the same as for the other rows.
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
                        // Single-rate path. An invalid rate clears the main fields but does not
                        // return. STR_PURRATE becomes "0", and that fails the range check below
                        // whenever AFRATE is above zero.
                        try{
                            if (TextUtils.isEmpty(EDT_NETTPR.getText().toString()) || EDT_NETTPR.getText().toString().length()<=0 ||Float.parseFloat(EDT_NETTPR.getText().toString())<=0){
                                Toast.makeText(DesignEntryDetail.this,"INVALID PURCHASE RATE",Toast.LENGTH_SHORT).show();
                                Log.i("PRATE",PFRATE+" - "+PTRATE);
                                Log.i("ACTUAL",AFRATE+" - "+ATRATE);
                                EDT_FROMSIZE.setText(null);
                                EDT_TOSIZE.setText(null);
                                // The size fields are cleared as well, so after a bad rate both
                                // rate and range must be entered again.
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


                    // Cutting and weight text is sent as typed, empty strings included.
                    STR_PORCUTT=EDT_CUTT.getText().toString();
                    STR_PORWGHT=EDT_WEIGHT.getText().toString();

                    // Meters per piece falls back to "1" when the field is empty, zero, negative
                    // or unparseable.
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
                    // The colour count is taken as text here; SAVEDESIGN checks it as an int
                    // against CLRS.
                    STR_NOOFCLR=NOOFCOLOR.getText().toString();

                    //No Of Size
                    if (CHK_SIZE.isChecked()){

                        // Counts are computed only for rows whose from-size parsed above zero. A
                        // zeroed row keeps whatever count an earlier save left, but it is left out
                        // of the JSON anyway.
                        if (Float.parseFloat(STR_PORFRSZ1)>0){
                            int fs1=0,ts1=0;
                            // If either size is not an integer, for example "28.5", both end at 0
                            // and the count comes out as 1 in either mode.
                            try{
                                fs1 = Integer.parseInt(STR_PORFRSZ1);
                                ts1 = Integer.parseInt(STR_PORTOSZ1);
                            }catch (Exception e){
                                fs1=0;
                            }

                            // Position 1 counts every second size: 28 to 40 gives (40 - 28 + 2) /
                            // 2 = 7, and 28 to 39 also gives 6 because integer division drops the
                            // half. Any other position counts every size, so 28 to 40 gives 13.
                            int tot_size1 = 1;
                            try{
                                // The position is turned into a string and compared with "1"; only
                                // the index matters, not the entry's text.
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

                        // Row 2's count, from its own bounds with the same two formulas.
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

                        // Row 3's count.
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

                        // Row 4's count.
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

                        // Row 5's count.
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

                        // Row 6's count.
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
                        // Single-range count from the main size fields. The same two formulas and
                        // the same fallback to 1 on non-integer sizes apply.
                        int fs=0,ts=0;

                        try{
                            fs = Integer.parseInt(STR_PORFRSZ);
                            ts = Integer.parseInt(STR_PORTOSZ);
                        }catch (Exception e){
                            fs=0;
                        }

                        // Default of 1 stays if the spinner lookup throws.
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
                        // Placeholder date sent as DUEDATE_N when no repeat date has been picked.
                        STR_DUEDATEREPEAT="01-JAN-1111";
                    }else{
                        STR_DUEDATEREPEAT = EDT_DUEDATE.getText().toString();
                    }
                    // Both STR_ADDUSER and STR_ISRPEAT keep the values set earlier; these
                    // assignments change nothing.
                    STR_APPCODE="1";


                    STR_ADDUSER=STR_ADDUSER;
                    STR_ADDDATE="SYSDATE";
                    STR_ISRPEAT = STR_ISRPEAT;
                    // A discount that is empty or not above zero counts as 0. The value applies to
                    // every rate check that follows.
                    if (TextUtils.isEmpty(EDT_DISC.getText().toString()) || EDT_DISC.getText().toString().length()<=0 ||Float.parseFloat(EDT_DISC.getText().toString())<=0){
                        PORDISC=0;
                    }else {
                        PORDISC=Float.parseFloat(EDT_DISC.getText().toString());
                    }


                    // Size-wise rate check. Each row's discounted rate must fall within
                    // AFRATE..ATRATE, but a zeroed row skips the check through the leading > 0
                    // test. The chain stops at the first failing row, clears only that row's rate
                    // and does not save, so Save must be pressed again.
                    if (CHK_SIZE.isChecked()) {
                        // size wise purchase rate checking
                        if ((Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1)*PORDISC)/100)) > 0 && ((Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1)*PORDISC)/100)) < Float.parseFloat(AFRATE)
                                || (Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1)*PORDISC)/100)) > Float.parseFloat(ATRATE))) {
                            Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 1", Toast.LENGTH_SHORT).show();

                            // Clearing the rate field makes row 1 fail the mandatory test on the
                            // next Save, which returns before these checks.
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
                            // Single-rate range check: with AFRATE 200, ATRATE 400 and no
                            // discount, a rate of 450 fails. A failure clears all costs and the
                            // net rate so they are entered again.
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
                            // The net rate is cleared last because each cost field cleared above
                            // fires its watcher, which writes a recomputed "0.00" back into
                            // EDT_NETTPR.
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
                        }else if (TextUtils.isEmpty(EDT_TOSIZE.getText().toString()) || TextUtils.isEmpty(EDT_FROMSIZE.getText().toString()) || Float.parseFloat(EDT_TOSIZE.getText().toString()) > Float.parseFloat(TSIZE) || Float.parseFloat(EDT_FROMSIZE.getText().toString()) < Float.parseFloat(FSIZE)) {
                            // The main range must stay inside FSIZE..TSIZE; a violation resets it
                            // to the rounded range from the extras.
                            Toast.makeText(DesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();

                            EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                            EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                        }else if(STR_ISMRP.equalsIgnoreCase("Y") && (TextUtils.isEmpty(STR_SALRATE) || Float.parseFloat(STR_SALRATE)<Float.parseFloat(STR_PURRATE))){
                            // With ISMRP "Y", the MRP must be present and not below the purchase
                            // rate: a rate of 450 with an MRP of 400 fails.
                            Toast.makeText(DesignEntryDetail.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();

                            EDT_SALRATE.setText("");
                        } else{
                            // Reached only after every check in the single-rate chain has passed.
                            SAVEDESIGN();
                        }
                    }


                }else{
                    // The two messages tell the user whether the block came from isallow or from a
                    // missing rate.
                    if (!isallow){
                        Toast.makeText(DesignEntryDetail.this,"No Design Requirement",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(DesignEntryDetail.this,"All Fields Are Required,Try Again...",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // Final CHK_REPEAT listener, which replaces the earlier one. Unticking disables the date
        // field but keeps its text, and Save still sends that text as DUEDATE_N.
        CHK_REPEAT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
               if (compoundButton.isChecked()) {
                   // Yes selected
                   STR_ISRPEAT = "Y";
                   // Ticking enables the repeat date; the field's click handler also requires the
                   // box to be ticked before it opens the picker.
                   EDT_DUEDATE.setEnabled(true);
               }else {
                   // No is selected
                   STR_ISRPEAT = "N";
                   EDT_DUEDATE.setEnabled(false);
               }
            }
        });


        // Touch handler on the due-date spinner. A tap resets the selection and takes the from
        // date of the entry at position 1 as the due date without opening DatePickFunction's
        // picker.
        SPIN_DUEDATE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN stores the start point, and ACTION_UP compares the end point with it
                // to tell a tap from a drag.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The end point is measured in the spinner's own coordinates, the same as
                        // the start point.
                        float endX = event.getX();
                        float endY = event.getY();

                        if (isAClick(startX, endX, startY, endY)) {
                            // The spinner is put back on entry 0 so the item listener sees the
                            // placeholder. Without an entry at position 1 the due date stays.
                            SPIN_DUEDATE.setSelection(0);

                            // Requires at least two entries, so a list holding only position 0
                            // leaves the due date as it was.
                            if (SPIN_DUEDATE.getCount() > 1) {
                                selectedDueDate = (DateAdapterclass) SPIN_DUEDATE.getItemAtPosition(1);
                                String singlevaluedate = selectedDueDate.getFromdate();
                                STR_DUEDATE = singlevaluedate;
                                TXT_DUEDATE.setText(singlevaluedate);
                            }


                        }
                        break;
                    default:
                        break;
                }
                // Keeps the parent view from intercepting the rest of the gesture. Returning false
                // lets the spinner still handle the touch itself, including opening its dropdown.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

        });

        // Selecting an entry whose text lacks the placeholder phrase runs DatePickFunction, which
        // validates the form before showing the picker. Choosing the placeholder does nothing
        // else.
        SPIN_DUEDATE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectedDueDate= (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE SELECTED : ",SPIN_DUEDATE.getSelectedItem().toString());


                // The test uses the item's toString, so DateAdapterclass text must contain the
                // phrase for the placeholder entry.
                if(!SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Date Range")){
                    DatePickFunction();
                }
            }

            // Same handling if the spinner reports no selection.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedDueDate= (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE Nothing : ",SPIN_DUEDATE.getSelectedItem().toString());

                if(!SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Date Range")){
                    DatePickFunction();
                }
            }
        });

    } //onCreate

    /**
     * Treats a touch as a tap when it moved no more than CLICK_ACTION_THRESHOLD on both axes: 150
     * px across and 30 px down counts, 250 px across does not.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        return !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD);
    }

    /**
     * Parse-only check of the seven cost inputs, used by all cost watchers. Empty fields pass; the
     * first unparseable field makes the result false and the watcher skips its update.
     */
    private boolean isCostInputValid() {
        try {
            // The array fixes which fields are guarded; a new cost input has to be added here as
            // well as to each watcher's sum.
            for (EditText field : new EditText[]{EDT_FABRIC, EDT_CUTTING, EDT_OTHERCOST, EDT_PRINT, EDT_WASH, EDT_TRIMS, EDT_MARGIN}) {
                if (!TextUtils.isEmpty(field.getText().toString())) {
                    Double.parseDouble(field.getText().toString());
                }
            }
            return true;
        } catch (NumberFormatException e) {
            // parseDouble accepts "12." and "1e2", but a lone "." or "-" ends here.
            return false;
        }
    }


    /*
     * Checks the images, meter values and color count, then builds the JSON rows
     * and starts the save task.
     */
    private void SAVEDESIGN() {
        //CHECK-DESIGN-IMAGE
        if (BASE64IMG.length() >= 10 && !BASE64IMG.isEmpty() && !BASE64IMG.equalsIgnoreCase("NONE")) {

        } else {
            // Reached when the design Base64 is shorter than ten characters or is still "NONE".
            // That includes a compression that has not finished, since BASE64IMG is set only when
            // it completes.
            Toast.makeText(DesignEntryDetail.this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
            return;
        }
        //CHECK-COLOR-IMAGE
        if (CLRBASE64IMG.length() >= 10 && !CLRBASE64IMG.isEmpty() && !CLRBASE64IMG.equalsIgnoreCase("NONE")) {

        } else {
            // The same rule for the shade image.
            Toast.makeText(DesignEntryDetail.this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();
            return;
        }
        if (CLRBASE64IMG.length() >= 10 && !CLRBASE64IMG.isEmpty() && !CLRBASE64IMG.equalsIgnoreCase("NONE")) {

        } else {
            Toast.makeText(DesignEntryDetail.this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();
            return;
        }
        //CHECK-METER LENGTH

        if ((STR_ISDM.equalsIgnoreCase("C")) && (STR_TOPSMTR == null || (STR_BOTMTR == null)
                || (STR_TOPSMTR.isEmpty()) || (STR_BOTMTR.isEmpty())
                || (STR_TOPSMTR.equalsIgnoreCase("0")) || (STR_BOTMTR.equalsIgnoreCase("0")))) {
            // Meter checks repeat here because SAVEDESIGN is the last gate before the upload
            // starts.
            Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
            EDT_TOPMTR.setText("0");
            EDT_BOTMTR.setText("0");
            return;
        }

        // With ISDM "Y", all three meters must be non-null, non-empty and not "0".
        if ((STR_ISDM.equalsIgnoreCase("Y")) && (STR_TOPSMTR == null || (STR_BOTMTR == null) || (STR_SWLMTR == null)
                || (STR_TOPSMTR.isEmpty()) || (STR_BOTMTR.isEmpty()) || (STR_SWLMTR.isEmpty())
                || (STR_TOPSMTR.equalsIgnoreCase("0")) || (STR_BOTMTR.equalsIgnoreCase("0")) || (STR_SWLMTR.equalsIgnoreCase("0")))) {
            Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
            EDT_TOPMTR.setText("0");
            EDT_BOTMTR.setText("0");
            EDT_SWLMTR.setText("0");
            return;
        }
        //CHECK-COLORS
        try {
            if (!TextUtils.isEmpty(NOOFCOLOR.getText().toString())) {
                // Both the entered count and CLRS are parsed as ints. A failure in either jumps to
                // the catch at the end, which reports invalid colours.
                int _CUSCOL = Integer.parseInt(NOOFCOLOR.getText().toString());
                int _YRNCOL = Integer.parseInt(CLRS);
                if (_CUSCOL > _YRNCOL) {
                    Toast.makeText(DesignEntryDetail.this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                    NOOFCOLOR.setText(CLRS);
                    NOOFCOLOR.requestFocus();
                    return;
                }
            } else {
                // An empty colour count is reset to CLRS and focused, and the save stops.
                Toast.makeText(DesignEntryDetail.this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                NOOFCOLOR.setText(CLRS);
                NOOFCOLOR.requestFocus();
                return;
            }

            try {
                // The design number is read again here, so edits made after picking the image are
                // what gets sent.
                STR_PORDESG = EDT_DESIGNNO.getText().toString();
                STR_NOOFCLR = NOOFCOLOR.getText().toString();
                // An empty description is sent as an empty string.
                if (TextUtils.isEmpty(EDT_DESCRIPTION.getText().toString())) {
                    STR_PRDDESC = "";
                } else {
                    STR_PRDDESC = EDT_DESCRIPTION.getText().toString();
                }
            } catch (Exception ex) {

            }

            //size-arr
            jsonArray = null;
            // A fresh array for each attempt, so rows from an earlier save are not sent again.
            jsonArray = new JSONArray();
            if (CHK_SIZE.isChecked()) {
                //RATE-1
                JSONObject obj = new JSONObject();
                // Row 1 is added without a rate test and is the only size-wise row carrying the
                // two Base64 images. Rows 2 to 6 send "-", so the images travel once per design.
                try {
                    obj.put("SUPCODE", STR_SUPCODE);
                    obj.put("PRDCODE", STR_PRDCODE);
                    obj.put("SUBCODE", STR_SUBCODE);
                    obj.put("PORDESG", STR_PORDESG);

                    obj.put("FABCOST", STR_FABCOST);
                    obj.put("CUTCOST", STR_CUTCOST);
                    obj.put("OTRCOST", STR_OTHERCOST);
                    obj.put("PRTCOSR", STR_PRTCOSR);
                    obj.put("WSHCOST", STR_WSHCOST);
                    obj.put("TRMCOSR", STR_TRMCOSR);
                    obj.put("MARCOST", STR_MARCOST);

                    // Row 1 sends STR_PURRATE1 and its own range; the shared fields below repeat
                    // unchanged in every row.
                    obj.put("PURRATE", STR_PURRATE1);
                    obj.put("SALRATE", STR_SALRATE);
                    obj.put("SIZMODE", STR_SIZMODE);

                    obj.put("PORFRSZ", STR_PORFRSZ1);
                    obj.put("PORTOSZ", STR_PORTOSZ1);

                    obj.put("PORCUTT", STR_PORCUTT);
                    obj.put("PORWGHT", STR_PORWGHT);
                    obj.put("PORPMTR", STR_PORPMTR);

                    obj.put("NOOFCLR", STR_NOOFCLR);
                    obj.put("NOOFSZE", STR_NOOFSZE1);
                    obj.put("PRDDESC", STR_PRDDESC);
                    obj.put("DUEDATE", STR_DUEDATE);
                    obj.put("REQTYPE", STR_REQTYPE);
                    obj.put("APPCODE", STR_APPCODE);
                    obj.put("ADDUSER", STR_ADDUSER);
                    // The float's string form is sent, so a discount of 10 goes out as "10.0" and
                    // no discount as "0.0".
                    obj.put("PORDISC", String.valueOf(PORDISC));

                    // These two extras pass straight through from the Intent to every row.
                    obj.put("PORSPDC", STR_PORSPDC);
                    obj.put("PORPCLS", STR_PORPCLS);
                    obj.put("ISRPEAT", STR_ISRPEAT);
                    obj.put("DUEDATE_N", STR_DUEDATEREPEAT);
                    // Full Base64 images; their size drives the request-length error handled in
                    // SAVEDATA_BETA.
                    obj.put("DESIMAGE", BASE64IMG);
                    obj.put("CLRIMAGE", CLRBASE64IMG);

                    // The meter values may be "0" when ISDM is neither "Y" nor "C".
                    obj.put("TOPMTRS", STR_TOPSMTR);
                    obj.put("BOTMTRS", STR_BOTMTR);
                    obj.put("SWLMTRS", STR_SWLMTR);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A JSON put failure is printed, and the partly filled row is still appended.
                jsonArray.put(obj);

                //RATE2
                if (Float.parseFloat(STR_PURRATE2) > 0) {
                    // Row 2 is added only when its rate is above zero, that is, when it survived
                    // the save-time checks; its count is STR_NOOFSZE2.
                    JSONObject obj_1 = new JSONObject();
                    try {
                        obj_1.put("SUPCODE", STR_SUPCODE);
                        obj_1.put("PRDCODE", STR_PRDCODE);
                        obj_1.put("SUBCODE", STR_SUBCODE);
                        obj_1.put("PORDESG", STR_PORDESG);

                        obj_1.put("FABCOST", STR_FABCOST);
                        obj_1.put("CUTCOST", STR_CUTCOST);
                        obj_1.put("OTRCOST", STR_OTHERCOST);
                        obj_1.put("PRTCOSR", STR_PRTCOSR);
                        obj_1.put("WSHCOST", STR_WSHCOST);
                        obj_1.put("TRMCOSR", STR_TRMCOSR);
                        obj_1.put("MARCOST", STR_MARCOST);

                        obj_1.put("PURRATE", STR_PURRATE2);
                        obj_1.put("SALRATE", STR_SALRATE);
                        obj_1.put("SIZMODE", STR_SIZMODE);

                        obj_1.put("PORFRSZ", STR_PORFRSZ2);
                        obj_1.put("PORTOSZ", STR_PORTOSZ2);

                        obj_1.put("PORCUTT", STR_PORCUTT);
                        obj_1.put("PORWGHT", STR_PORWGHT);
                        obj_1.put("PORPMTR", STR_PORPMTR);

                        obj_1.put("NOOFCLR", STR_NOOFCLR);
                        obj_1.put("NOOFSZE", STR_NOOFSZE2);

                        obj_1.put("PRDDESC", STR_PRDDESC);
                        obj_1.put("DUEDATE", STR_DUEDATE);

                        obj_1.put("REQTYPE", STR_REQTYPE);
                        obj_1.put("APPCODE", STR_APPCODE);
                        obj_1.put("ADDUSER", STR_ADDUSER);
                        obj_1.put("PORDISC", String.valueOf(PORDISC));

                        obj_1.put("PORSPDC", STR_PORSPDC);
                        obj_1.put("PORPCLS", STR_PORPCLS);
                        obj_1.put("ISRPEAT", STR_ISRPEAT);
                        obj_1.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        // A dash instead of the image keeps the request small while the row still
                        // has both keys.
                        obj_1.put("DESIMAGE", "-");
                        obj_1.put("CLRIMAGE", "-");

                        obj_1.put("TOPMTRS", STR_TOPSMTR);
                        obj_1.put("BOTMTRS", STR_BOTMTR);
                        obj_1.put("SWLMTRS", STR_SWLMTR);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Appended after row 1, so the array order follows the row numbers.
                    jsonArray.put(obj_1);
                }

                if (Float.parseFloat(STR_PURRATE3) > 0) {
                    // Row 3, added when its rate is above zero.
                    JSONObject obj_2 = new JSONObject();
                    try {
                        obj_2.put("SUPCODE", STR_SUPCODE);
                        obj_2.put("PRDCODE", STR_PRDCODE);
                        obj_2.put("SUBCODE", STR_SUBCODE);
                        obj_2.put("PORDESG", STR_PORDESG);
                        obj_2.put("FABCOST", STR_FABCOST);
                        obj_2.put("CUTCOST", STR_CUTCOST);
                        obj_2.put("OTRCOST", STR_OTHERCOST);
                        obj_2.put("PRTCOSR", STR_PRTCOSR);
                        obj_2.put("WSHCOST", STR_WSHCOST);
                        obj_2.put("TRMCOSR", STR_TRMCOSR);
                        obj_2.put("MARCOST", STR_MARCOST);

                        obj_2.put("PURRATE", STR_PURRATE3);
                        obj_2.put("SALRATE", STR_SALRATE);
                        obj_2.put("SIZMODE", STR_SIZMODE);

                        obj_2.put("PORFRSZ", STR_PORFRSZ3);
                        obj_2.put("PORTOSZ", STR_PORTOSZ3);

                        obj_2.put("PORCUTT", STR_PORCUTT);
                        obj_2.put("PORWGHT", STR_PORWGHT);
                        obj_2.put("PORPMTR", STR_PORPMTR);

                        obj_2.put("NOOFCLR", STR_NOOFCLR);
                        obj_2.put("NOOFSZE", STR_NOOFSZE3);

                        obj_2.put("PRDDESC", STR_PRDDESC);
                        obj_2.put("DUEDATE", STR_DUEDATE);
                        obj_2.put("REQTYPE", STR_REQTYPE);
                        obj_2.put("APPCODE", STR_APPCODE);
                        obj_2.put("ADDUSER", STR_ADDUSER);
                        obj_2.put("PORDISC", String.valueOf(PORDISC));

                        obj_2.put("PORSPDC", STR_PORSPDC);
                        obj_2.put("PORPCLS", STR_PORPCLS);
                        obj_2.put("ISRPEAT", STR_ISRPEAT);
                        obj_2.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        obj_2.put("DESIMAGE", "-");
                        obj_2.put("CLRIMAGE", "-");

                        obj_2.put("TOPMTRS", STR_TOPSMTR);
                        obj_2.put("BOTMTRS", STR_BOTMTR);
                        obj_2.put("SWLMTRS", STR_SWLMTR);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj_2);
                }

                if (Float.parseFloat(STR_PURRATE4) > 0) {
                    // Row 4, added when its rate is above zero.
                    JSONObject obj_3 = new JSONObject();
                    try {
                        obj_3.put("SUPCODE", STR_SUPCODE);
                        obj_3.put("PRDCODE", STR_PRDCODE);
                        obj_3.put("SUBCODE", STR_SUBCODE);
                        obj_3.put("PORDESG", STR_PORDESG);
                        obj_3.put("FABCOST", STR_FABCOST);
                        obj_3.put("CUTCOST", STR_CUTCOST);
                        obj_3.put("OTRCOST", STR_OTHERCOST);
                        obj_3.put("PRTCOSR", STR_PRTCOSR);
                        obj_3.put("WSHCOST", STR_WSHCOST);
                        obj_3.put("TRMCOSR", STR_TRMCOSR);
                        obj_3.put("MARCOST", STR_MARCOST);

                        obj_3.put("PURRATE", STR_PURRATE4);
                        obj_3.put("SALRATE", STR_SALRATE);
                        obj_3.put("SIZMODE", STR_SIZMODE);

                        obj_3.put("PORFRSZ", STR_PORFRSZ4);
                        obj_3.put("PORTOSZ", STR_PORTOSZ4);

                        obj_3.put("PORCUTT", STR_PORCUTT);
                        obj_3.put("PORWGHT", STR_PORWGHT);
                        obj_3.put("PORPMTR", STR_PORPMTR);

                        obj_3.put("NOOFCLR", STR_NOOFCLR);
                        obj_3.put("NOOFSZE", STR_NOOFSZE4);

                        obj_3.put("PRDDESC", STR_PRDDESC);
                        obj_3.put("DUEDATE", STR_DUEDATE);
                        obj_3.put("REQTYPE", STR_REQTYPE);
                        obj_3.put("APPCODE", STR_APPCODE);
                        obj_3.put("ADDUSER", STR_ADDUSER);
                        obj_3.put("PORDISC", String.valueOf(PORDISC));

                        obj_3.put("PORSPDC", STR_PORSPDC);
                        obj_3.put("PORPCLS", STR_PORPCLS);
                        obj_3.put("ISRPEAT", STR_ISRPEAT);
                        obj_3.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        obj_3.put("DESIMAGE", "-");
                        obj_3.put("CLRIMAGE", "-");

                        obj_3.put("TOPMTRS", STR_TOPSMTR);
                        obj_3.put("BOTMTRS", STR_BOTMTR);
                        obj_3.put("SWLMTRS", STR_SWLMTR);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj_3);
                }

                if (Float.parseFloat(STR_PURRATE5) > 0) {
                    // Row 5, added when its rate is above zero.
                    JSONObject obj_4 = new JSONObject();
                    try {
                        obj_4.put("SUPCODE", STR_SUPCODE);
                        obj_4.put("PRDCODE", STR_PRDCODE);
                        obj_4.put("SUBCODE", STR_SUBCODE);
                        obj_4.put("PORDESG", STR_PORDESG);
                        obj_4.put("FABCOST", STR_FABCOST);
                        obj_4.put("CUTCOST", STR_CUTCOST);
                        obj_4.put("OTRCOST", STR_OTHERCOST);
                        obj_4.put("PRTCOSR", STR_PRTCOSR);
                        obj_4.put("WSHCOST", STR_WSHCOST);
                        obj_4.put("TRMCOSR", STR_TRMCOSR);
                        obj_4.put("MARCOST", STR_MARCOST);

                        obj_4.put("PURRATE", STR_PURRATE5);
                        obj_4.put("SALRATE", STR_SALRATE);
                        obj_4.put("SIZMODE", STR_SIZMODE);

                        obj_4.put("PORFRSZ", STR_PORFRSZ5);
                        obj_4.put("PORTOSZ", STR_PORTOSZ5);

                        obj_4.put("PORCUTT", STR_PORCUTT);
                        obj_4.put("PORWGHT", STR_PORWGHT);
                        obj_4.put("PORPMTR", STR_PORPMTR);

                        obj_4.put("NOOFCLR", STR_NOOFCLR);
                        obj_4.put("NOOFSZE", STR_NOOFSZE5);

                        obj_4.put("PRDDESC", STR_PRDDESC);
                        obj_4.put("DUEDATE", STR_DUEDATE);
                        obj_4.put("REQTYPE", STR_REQTYPE);
                        obj_4.put("APPCODE", STR_APPCODE);
                        obj_4.put("ADDUSER", STR_ADDUSER);
                        obj_4.put("PORDISC", String.valueOf(PORDISC));

                        obj_4.put("PORSPDC", STR_PORSPDC);
                        obj_4.put("PORPCLS", STR_PORPCLS);
                        obj_4.put("ISRPEAT", STR_ISRPEAT);
                        obj_4.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        obj_4.put("DESIMAGE", "-");
                        obj_4.put("CLRIMAGE", "-");

                        obj_4.put("TOPMTRS", STR_TOPSMTR);
                        obj_4.put("BOTMTRS", STR_BOTMTR);
                        obj_4.put("SWLMTRS", STR_SWLMTR);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj_4);
                }

                if (Float.parseFloat(STR_PURRATE6) > 0) {
                    // Row 6, added when its rate is above zero.
                    JSONObject obj_5 = new JSONObject();
                    try {
                        obj_5.put("SUPCODE", STR_SUPCODE);
                        obj_5.put("PRDCODE", STR_PRDCODE);
                        obj_5.put("SUBCODE", STR_SUBCODE);
                        obj_5.put("PORDESG", STR_PORDESG);
                        obj_5.put("FABCOST", STR_FABCOST);
                        obj_5.put("CUTCOST", STR_CUTCOST);
                        obj_5.put("OTRCOST", STR_OTHERCOST);
                        obj_5.put("PRTCOSR", STR_PRTCOSR);
                        obj_5.put("WSHCOST", STR_WSHCOST);
                        obj_5.put("TRMCOSR", STR_TRMCOSR);
                        obj_5.put("MARCOST", STR_MARCOST);

                        obj_5.put("PURRATE", STR_PURRATE6);
                        obj_5.put("SALRATE", STR_SALRATE);
                        obj_5.put("SIZMODE", STR_SIZMODE);

                        obj_5.put("PORFRSZ", STR_PORFRSZ6);
                        obj_5.put("PORTOSZ", STR_PORTOSZ6);

                        obj_5.put("PORCUTT", STR_PORCUTT);
                        obj_5.put("PORWGHT", STR_PORWGHT);
                        obj_5.put("PORPMTR", STR_PORPMTR);

                        obj_5.put("NOOFCLR", STR_NOOFCLR);
                        obj_5.put("NOOFSZE", STR_NOOFSZE6);

                        obj_5.put("PRDDESC", STR_PRDDESC);
                        obj_5.put("DUEDATE", STR_DUEDATE);
                        obj_5.put("REQTYPE", STR_REQTYPE);
                        obj_5.put("APPCODE", STR_APPCODE);
                        obj_5.put("ADDUSER", STR_ADDUSER);
                        obj_5.put("PORDISC", String.valueOf(PORDISC));

                        obj_5.put("PORSPDC", STR_PORSPDC);
                        obj_5.put("PORPCLS", STR_PORPCLS);
                        obj_5.put("ISRPEAT", STR_ISRPEAT);
                        obj_5.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        obj_5.put("DESIMAGE", "-");
                        obj_5.put("CLRIMAGE", "-");

                        obj_5.put("TOPMTRS", STR_TOPSMTR);
                        obj_5.put("BOTMTRS", STR_BOTMTR);
                        obj_5.put("SWLMTRS", STR_SWLMTR);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj_5);
                }
            } else {
                // Single-rate entry sends exactly one row carrying both images, the single range
                // and STR_NOOFSZE.
                JSONObject obj_00 = new JSONObject();
                try {
                    obj_00.put("SUPCODE", STR_SUPCODE);
                    obj_00.put("PRDCODE", STR_PRDCODE);
                    obj_00.put("SUBCODE", STR_SUBCODE);
                    obj_00.put("PORDESG", STR_PORDESG);

                    obj_00.put("FABCOST", STR_FABCOST);
                    obj_00.put("CUTCOST", STR_CUTCOST);
                    obj_00.put("OTRCOST", STR_OTHERCOST);
                    obj_00.put("PRTCOSR", STR_PRTCOSR);
                    obj_00.put("WSHCOST", STR_WSHCOST);
                    obj_00.put("TRMCOSR", STR_TRMCOSR);
                    obj_00.put("MARCOST", STR_MARCOST);

                    // STR_PURRATE is the rate as typed or computed, not the discounted value; the
                    // discount travels separately as PORDISC.
                    obj_00.put("PURRATE", STR_PURRATE);
                    obj_00.put("SALRATE", STR_SALRATE);
                    obj_00.put("SIZMODE", STR_SIZMODE);

                    obj_00.put("PORFRSZ", STR_PORFRSZ);
                    obj_00.put("PORTOSZ", STR_PORTOSZ);

                    obj_00.put("PORCUTT", STR_PORCUTT);
                    obj_00.put("PORWGHT", STR_PORWGHT);
                    obj_00.put("PORPMTR", STR_PORPMTR);

                    obj_00.put("NOOFCLR", STR_NOOFCLR);
                    obj_00.put("NOOFSZE", STR_NOOFSZE);
                    obj_00.put("PRDDESC", STR_PRDDESC);

                    obj_00.put("DUEDATE", STR_DUEDATE);
                    obj_00.put("REQTYPE", STR_REQTYPE);
                    obj_00.put("APPCODE", STR_APPCODE);
                    obj_00.put("ADDUSER", STR_ADDUSER);
                    obj_00.put("PORDISC", String.valueOf(PORDISC));

                    obj_00.put("PORSPDC", STR_PORSPDC);
                    obj_00.put("PORPCLS", STR_PORPCLS);
                    obj_00.put("ISRPEAT", STR_ISRPEAT);
                    obj_00.put("DUEDATE_N", STR_DUEDATEREPEAT);
                    // In this branch the one row carries both images.
                    obj_00.put("DESIMAGE", BASE64IMG);
                    obj_00.put("CLRIMAGE", CLRBASE64IMG);

                    obj_00.put("TOPMTRS", STR_TOPSMTR);
                    obj_00.put("BOTMTRS", STR_BOTMTR);
                    obj_00.put("SWLMTRS", STR_SWLMTR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonArray.put(obj_00);
            }

            // The logged JSON includes the full Base64 images.
            Log.e("###**##**##", jsonArray.toString());
            // SAVEDATA_BETA shows a progress dialog that cannot be cancelled, so Save cannot be
            // pressed again during the upload.
            new SAVEDATA_BETA().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            // Catches any runtime failure in the colour check or the row building, including
            // parseFloat on a rate string that was never set, and reports it as an invalid colour
            // count.
            Toast.makeText(DesignEntryDetail.this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
        }

    }


    // Validates the entered rates, sizes and meters; when they pass, lets the user pick a due date
    // within the range of the selected due-date item.
    private void DatePickFunction() {
        // The selected entry's from and to dates become the picker's bounds further down.
        selectedDueDate = (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
        final String fromdate = selectedDueDate.getFromdate();
        final String todate = selectedDueDate.getTodate();

        // Logs the entry's text as the spinner shows it.
        Log.d("DUE SELECTED : ",SPIN_DUEDATE.getSelectedItem().toString());

        // With isallow set, a missing single rate only warns. Without isallow the final branch
        // reports that there is no requirement.
        if ((!CHK_SIZE.isChecked() && TextUtils.isEmpty(EDT_NETTPR.getText().toString())) && isallow) {
            Toast.makeText(this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
        } else if (isallow) {
            // The field copying from here to the discount mirrors the Save click. The STR_ fields
            // it fills are what a later SAVEDESIGN sends, as long as Save does not overwrite them
            // first.
            STR_SUPCODE = SUPCODE;
            STR_PRDCODE = PRDCODE;
            STR_SUBCODE = "1";


            // Size-wise entry zeroes costing and the single rate, the same as in Save.
            if (CHK_SIZE.isChecked()) {
                STR_FABCOST = "0";
                STR_CUTCOST = "0";
                STR_OTHERCOST = "0";
                STR_PRTCOSR = "0";
                STR_WSHCOST = "0";
                STR_TRMCOSR = "0";
                STR_MARCOST = "0";
                STR_PURRATE = "0";
            } else {

                // The MRP text is read only when ISMRP is "Y" and size-wise entry is off.
                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                    try {
                        STR_SALRATE = EDT_SALRATE.getText().toString();
                    } catch (Exception ex) {
                        STR_SALRATE = "0";
                    }
                } else {
                    STR_SALRATE = "0";
                }

                // Costs are copied as typed only while costing is on.
                if (CSTTOGGLE.isChecked()) {
                    STR_FABCOST = EDT_FABRIC.getText().toString();
                    STR_CUTCOST = EDT_CUTTING.getText().toString();
                    STR_OTHERCOST = EDT_OTHERCOST.getText().toString();
                    STR_PRTCOSR = EDT_PRINT.getText().toString();
                    STR_WSHCOST = EDT_WASH.getText().toString();
                    STR_TRMCOSR = EDT_TRIMS.getText().toString();
                    STR_MARCOST = EDT_MARGIN.getText().toString();
                } else {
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

            // The "DOUBLE" text gives "D", everything else "S".
            if ((SPIN_SIZEMODE.getSelectedItem().toString()).equalsIgnoreCase("DOUBLE")) {
                STR_SIZMODE = "D";
            } else {
                STR_SIZMODE = "S";
            }

            // The meter reading matches Save: empty becomes null for "Y" and "C", and other ISDM
            // values use "0".
            if (STR_ISDM.equalsIgnoreCase("Y")) {
                try {
                    if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                        STR_TOPSMTR = null;
                    } else {
                        STR_TOPSMTR = (EDT_TOPMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_TOPSMTR = null;
                }
                try {
                    if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                        STR_BOTMTR = null;
                    } else {
                        STR_BOTMTR = (EDT_BOTMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_BOTMTR = null;
                }
                try {
                    if (TextUtils.isEmpty(EDT_SWLMTR.getText().toString())) {
                        STR_SWLMTR = null;
                    } else {
                        STR_SWLMTR = (EDT_SWLMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_SWLMTR = null;
                }
            } else if (STR_ISDM.equalsIgnoreCase("C")) {
                try {
                    if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                        STR_TOPSMTR = null;
                    } else {
                        STR_TOPSMTR = (EDT_TOPMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_TOPSMTR = null;
                }
                try {
                    if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                        STR_BOTMTR = null;
                    } else {
                        STR_BOTMTR = (EDT_BOTMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_BOTMTR = null;
                }
            } else {
                // Fixed zeros for forms without the meter inputs.
                STR_TOPSMTR = "0";
                STR_BOTMTR = "0";
                STR_SWLMTR = "0";
            }

            // Nett rates per size range
            if (CHK_SIZE.isChecked()) {


                // Unlike Save, an invalid row 1 here does not return. Its rate becomes "0", which
                // the discount checks skip, so the picker can still open; the Save click enforces
                // row 1.
                try {

                    // The conditions are the negation of Save's test: non-empty and parsing above
                    // zero.
                    if ((!TextUtils.isEmpty(NETTPR1.getText().toString())) && (NETTPR1.getText().toString().length() > 0) && !(Float.parseFloat(NETTPR1.getText().toString()) <= 0)) {
                        STR_PORFRSZ1 = FROMSIZE1.getText().toString();
                        STR_PORTOSZ1 = TOSOZE1.getText().toString();
                        STR_PURRATE1 = NETTPR1.getText().toString();
                    } else {
                        // The toast and cleared fields still tell the user that row 1 needs a
                        // rate.
                        Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        FROMSIZE1.setText(null);
                        TOSOZE1.setText(null);
                        NETTPR1.setText(null);
                        STR_PURRATE1 = "0";
                        STR_PORFRSZ1 = "0";
                        STR_PORTOSZ1 = "0";
                    }
                } catch (Exception ex) {
                    Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                    FROMSIZE1.setText(null);
                    TOSOZE1.setText(null);
                    NETTPR1.setText(null);
                    STR_PURRATE1 = "0";
                    STR_PORFRSZ1 = "0";
                    STR_PORTOSZ1 = "0";
                }

                // Optional rows 2 to 6 are zeroed without a message when empty or invalid.
                try {
                    if ((!TextUtils.isEmpty(NETTPR2.getText().toString())) && NETTPR2.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR2.getText().toString()) <= 0)) {
                        STR_PORFRSZ2 = FROMSIZE2.getText().toString();
                        STR_PORTOSZ2 = TOSOZE2.getText().toString();
                        STR_PURRATE2 = NETTPR2.getText().toString();
                    } else {
                        FROMSIZE2.setText(null);
                        TOSOZE2.setText(null);
                        NETTPR2.setText(null);
                        STR_PURRATE2 = "0";
                        STR_PORFRSZ2 = "0";
                        STR_PORTOSZ2 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE2.setText(null);
                    TOSOZE2.setText(null);
                    NETTPR2.setText(null);
                    STR_PURRATE2 = "0";
                    STR_PORFRSZ2 = "0";
                    STR_PORTOSZ2 = "0";
                }

                try {
                    if ((!TextUtils.isEmpty(NETTPR3.getText().toString())) && NETTPR3.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR3.getText().toString()) <= 0)) {
                        STR_PORFRSZ3 = FROMSIZE3.getText().toString();
                        STR_PORTOSZ3 = TOSOZE3.getText().toString();
                        STR_PURRATE3 = NETTPR3.getText().toString();
                    } else {
                        FROMSIZE3.setText(null);
                        TOSOZE3.setText(null);
                        NETTPR3.setText(null);
                        STR_PURRATE3 = "0";
                        STR_PORFRSZ3 = "0";
                        STR_PORTOSZ3 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE3.setText(null);
                    TOSOZE3.setText(null);
                    NETTPR3.setText(null);
                    STR_PURRATE3 = "0";
                    STR_PORFRSZ3 = "0";
                    STR_PORTOSZ3 = "0";
                }

                try {
                    if ((!TextUtils.isEmpty(NETTPR4.getText().toString())) && NETTPR4.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR4.getText().toString()) <= 0)) {
                        STR_PORFRSZ4 = FROMSIZE4.getText().toString();
                        STR_PORTOSZ4 = TOSOZE4.getText().toString();
                        STR_PURRATE4 = NETTPR4.getText().toString();
                    } else {
                        FROMSIZE4.setText(null);
                        TOSOZE4.setText(null);
                        NETTPR4.setText(null);
                        STR_PURRATE4 = "0";
                        STR_PORFRSZ4 = "0";
                        STR_PORTOSZ4 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE4.setText(null);
                    TOSOZE4.setText(null);
                    NETTPR4.setText(null);
                    STR_PURRATE4 = "0";
                    STR_PORFRSZ4 = "0";
                    STR_PORTOSZ4 = "0";
                }

                try {
                    if ((!TextUtils.isEmpty(NETTPR5.getText().toString())) && NETTPR5.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR5.getText().toString()) <= 0)) {
                        STR_PORFRSZ5 = FROMSIZE5.getText().toString();
                        STR_PORTOSZ5 = TOSOZE5.getText().toString();
                        STR_PURRATE5 = NETTPR5.getText().toString();
                    } else {
                        FROMSIZE5.setText(null);
                        TOSOZE5.setText(null);
                        NETTPR5.setText(null);
                        STR_PURRATE5 = "0";
                        STR_PORFRSZ5 = "0";
                        STR_PORTOSZ5 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE5.setText(null);
                    TOSOZE5.setText(null);
                    NETTPR5.setText(null);
                    STR_PURRATE5 = "0";
                    STR_PORFRSZ5 = "0";
                    STR_PORTOSZ5 = "0";
                }

                try {
                    if ((!TextUtils.isEmpty(NETTPR6.getText().toString())) && NETTPR6.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR6.getText().toString()) <= 0)) {
                        STR_PORFRSZ6 = FROMSIZE6.getText().toString();
                        STR_PORTOSZ6 = TOSOZE6.getText().toString();
                        STR_PURRATE6 = NETTPR6.getText().toString();
                    } else {
                        FROMSIZE6.setText(null);
                        TOSOZE6.setText(null);
                        NETTPR6.setText(null);
                        STR_PORFRSZ6 = "0";
                        STR_PORTOSZ6 = "0";
                        STR_PURRATE6 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE6.setText(null);
                    TOSOZE6.setText(null);
                    NETTPR6.setText(null);
                    STR_PURRATE6 = "0";
                    STR_PORFRSZ6 = "0";
                    STR_PORTOSZ6 = "0";
                }


            }
            // Single nett rate
            else {
                // Single rate: an invalid value clears the main fields and sets "0", which the
                // range check below then rejects whenever AFRATE is above zero.
                try {
                    if ((!TextUtils.isEmpty(EDT_NETTPR.getText().toString())) && EDT_NETTPR.getText().toString().length() > 0 && !(Float.parseFloat(EDT_NETTPR.getText().toString()) <= 0)) {
                        STR_PORFRSZ = EDT_FROMSIZE.getText().toString();
                        STR_PORTOSZ = EDT_TOSIZE.getText().toString();
                        STR_PURRATE = EDT_NETTPR.getText().toString();
                    } else {
                        Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        EDT_FROMSIZE.setText(null);
                        EDT_TOSIZE.setText(null);
                        EDT_NETTPR.setText(null);
                        STR_PURRATE = "0";
                        STR_PORFRSZ = "0";
                        STR_PORTOSZ = "0";
                    }
                } catch (Exception ex) {
                    Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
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


            // Cutting and weight text is copied as typed.
            STR_PORCUTT = EDT_CUTT.getText().toString();
            STR_PORWGHT = EDT_WEIGHT.getText().toString();

            // Meters per piece falls back to "1" on empty, non-positive or unparseable input.
            try {
                if (TextUtils.isEmpty(EDT_METERPERPCS.getText().toString())) {
                    STR_PORPMTR = "1";
                } else {
                    if (Float.parseFloat(EDT_METERPERPCS.getText().toString()) <= 0) {
                        STR_PORPMTR = "1";
                    } else {
                        STR_PORPMTR = EDT_METERPERPCS.getText().toString();
                    }
                }
            } catch (Exception ex) {
                STR_PORPMTR = "1";
            }

            // The colour count is copied as text; its limits are enforced in SAVEDESIGN.
            STR_NOOFCLR = (NOOFCOLOR.getText().toString());

            if (CHK_SIZE.isChecked()) {

                // These counts feed STR_NOOFSZE1 to STR_NOOFSZE6 and STR_NOOFSZE, which SAVEDESIGN
                // places in the rows.
                if (Float.parseFloat(STR_PORFRSZ1) > 0) {
                    int fromSize = 0, toSize = 0;
                    // If either size fails to parse, fromSize ends at 0 and toSize stays 0, so the count
                    // computed below becomes 1 in either mode.
                    try {
                        fromSize = Integer.parseInt(STR_PORFRSZ1);
                        toSize = Integer.parseInt(STR_PORTOSZ1);
                    } catch (Exception ex) {
                        fromSize = 0;
                    }
                    int sizeCount = 1;
                    try {
                        // Same rule as in Save: position 1 gives (to - from + 2) / 2, anything
                        // else gives to - from + 1, so 30 to 36 yields 4 or 7.
                        sizeCount = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((toSize - fromSize + 2) / 2) : (toSize - fromSize + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE1 = String.valueOf(sizeCount);
                }

                if (Float.parseFloat(STR_PORFRSZ2) > 0) {
                    int fromSize = 0, toSize = 0;
                    try {
                        fromSize = Integer.parseInt(STR_PORFRSZ2);
                        toSize = Integer.parseInt(STR_PORTOSZ2);
                    } catch (Exception ex) {
                        fromSize = 0;
                    }
                    int sizeCount = 1;
                    try {
                        sizeCount = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((toSize - fromSize + 2) / 2) : (toSize - fromSize + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE2 = String.valueOf(sizeCount);
                }

                if (Float.parseFloat(STR_PORFRSZ3) > 0) {
                    int fromSize = 0, toSize = 0;
                    try {
                        fromSize = Integer.parseInt(STR_PORFRSZ3);
                        toSize = Integer.parseInt(STR_PORTOSZ3);
                    } catch (Exception ex) {
                        fromSize = 0;
                    }
                    int sizeCount = 1;
                    try {
                        sizeCount = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((toSize - fromSize + 2) / 2) : (toSize - fromSize + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE3 = String.valueOf(sizeCount);
                }

                if (Float.parseFloat(STR_PORFRSZ4) > 0) {
                    int fromSize = 0, toSize = 0;
                    try {
                        fromSize = Integer.parseInt(STR_PORFRSZ4);
                        toSize = Integer.parseInt(STR_PORTOSZ4);
                    } catch (Exception ex) {
                        fromSize = 0;
                    }
                    int sizeCount = 1;
                    try {
                        sizeCount = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((toSize - fromSize + 2) / 2) : (toSize - fromSize + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE4 = String.valueOf(sizeCount);
                }

                if (Float.parseFloat(STR_PORFRSZ5) > 0) {
                    int fromSize = 0, toSize = 0;
                    try {
                        fromSize = Integer.parseInt(STR_PORFRSZ5);
                        toSize = Integer.parseInt(STR_PORTOSZ5);
                    } catch (Exception ex) {
                        fromSize = 0;
                    }
                    int sizeCount = 1;
                    try {
                        sizeCount = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((toSize - fromSize + 2) / 2) : (toSize - fromSize + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE5 = String.valueOf(sizeCount);
                }

                if (Float.parseFloat(STR_PORFRSZ6) > 0) {
                    int fromSize = 0, toSize = 0;
                    try {
                        fromSize = Integer.parseInt(STR_PORFRSZ6);
                        toSize = Integer.parseInt(STR_PORTOSZ6);
                    } catch (Exception ex) {
                        fromSize = 0;
                    }
                    int sizeCount = 1;
                    try {
                        sizeCount = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((toSize - fromSize + 2) / 2) : (toSize - fromSize + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE6 = String.valueOf(sizeCount);
                }


            } else {
                // Single-range count from the main size fields.
                int fromSize = 0, toSize = 0;
                try {
                    fromSize = Integer.parseInt(STR_PORFRSZ);
                    toSize = Integer.parseInt(STR_PORTOSZ);
                } catch (Exception ex) {
                    fromSize = 0;
                }
                int sizeCount = 1;
                try {
                    // A spinner failure leaves the count at 1.
                    sizeCount = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((toSize - fromSize + 2) / 2) : (toSize - fromSize + 1);
                } catch (Exception ex) {
                }
                STR_NOOFSZE = String.valueOf(sizeCount);
            }
            // An empty repeat date sends the fixed placeholder date as DUEDATE_N.
            if ((TextUtils.isEmpty(EDT_DUEDATE.getText().toString()))) {
                STR_DUEDATEREPEAT = "01-JAN-1111";
            } else {
                STR_DUEDATEREPEAT = EDT_DUEDATE.getText().toString();
            }
            // Same constant application code as in Save.
            STR_APPCODE = "1";
            STR_ADDUSER = STR_ADDUSER;
            STR_ADDDATE = "SYSDATE";
            STR_ISRPEAT = STR_ISRPEAT;

            // The discount is positive only when the field parses above zero; otherwise 0.
            if ((!TextUtils.isEmpty(EDT_DISC.getText().toString())) && EDT_DISC.getText().toString().length() > 0 && !(Float.parseFloat(EDT_DISC.getText().toString()) <= 0)) {
                PORDISC = Float.parseFloat(EDT_DISC.getText().toString());
            } else {
                PORDISC = 0;
            }
            // The size-wise branch checks row rates and then meters before opening the picker. Row
            // sizes were already checked by the focus listeners, and there is no size-range or MRP
            // check here.
            if (CHK_SIZE.isChecked()) {

                // A failing row clears only its own rate, and the picker stays closed until the
                // spinner is selected again.
                if (((Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 1", Toast.LENGTH_SHORT).show();

                    NETTPR1.setText(null);
                    STR_PURRATE1 = "0";

                } else if (((Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 2", Toast.LENGTH_SHORT).show();
                    NETTPR2.setText(null);
                    STR_PURRATE2 = "0";

                } else if (((Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 3", Toast.LENGTH_SHORT).show();
                    NETTPR3.setText(null);
                    STR_PURRATE3 = "0";

                } else if (((Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 4", Toast.LENGTH_SHORT).show();
                    NETTPR4.setText(null);
                    STR_PURRATE4 = "0";

                } else if (((Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    NETTPR5.setText(null);
                    STR_PURRATE5 = "0";
                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 5", Toast.LENGTH_SHORT).show();


                } else if (((Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {


                    NETTPR6.setText(null);
                    STR_PURRATE6 = "0";
                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 6", Toast.LENGTH_SHORT).show();


                } else {

                    // Meter checks end the method; they also sit inside this else branch because
                    // the rate chain above has no room for them.
                    if (STR_ISDM.equalsIgnoreCase("C") && (STR_TOPSMTR == null || STR_BOTMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0"))) {
                        Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                        EDT_TOPMTR.setText("0");
                        EDT_BOTMTR.setText("0");
                        return;
                    }
                    if (STR_ISDM.equalsIgnoreCase("Y") && (STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0"))) {
                        Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                        EDT_TOPMTR.setText("0");
                        EDT_BOTMTR.setText("0");
                        EDT_SWLMTR.setText("0");
                        return;
                    }

                    // Both bounds are parsed with an English "dd-MMM-yyyy" pattern, so the range
                    // text from the service must use English month abbreviations; a parse failure
                    // is logged.
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    Date dateMIN_CAL = null;
                    try {
                        dateMIN_CAL = dateFormat.parse(fromdate);
                    } catch (Exception ex) {
                        Log.i("CALENDAR ERROR ", ex.toString());
                    }
                    // The Calendar round trip yields the same instant as the parsed date; only its
                    // millisecond value is used below.
                    c.setTime(dateMIN_CAL);
                    Date resultMIN = c.getTime();

                    Calendar c1 = Calendar.getInstance();
                    Date dateMAX_CAL = null;
                    try {
                        dateMAX_CAL = dateFormat.parse(todate);
                    } catch (Exception ex) {
                        Log.i("CALENDAR ERROR ", ex.toString());
                    }
                    c1.setTime(dateMAX_CAL);
                    Date resultMAX = c1.getTime();

                    // The bounds are millisecond instants for setMinDate and setMaxDate.
                    long startDate1 = resultMIN.getTime();
                    long endDate1 = resultMAX.getTime();


                    // A fresh picker view is inflated for each call, so no earlier selection
                    // carries over.
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.date_picker, null, false);

                    final DatePicker myDatePicker = (DatePicker) view.findViewById(R.id.date);
                    // The picker cannot move outside the selected range.
                    myDatePicker.setMinDate(startDate1);
                    myDatePicker.setMaxDate(endDate1);

                    myDatePicker.setCalendarViewShown(false);

                    AlertDialog.Builder myBuilder = new AlertDialog.Builder(DesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                    myBuilder.setView(view);
                    myBuilder.setTitle("Select Date");
                    // The dialog cannot be cancelled and has only an OK button, so it closes by
                    // setting a date.
                    myBuilder.setCancelable(false);
                    myBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            String month = null;
                            String Date = null;
                            // Zero-based months shifted by one and mapped to the upper-case
                            // abbreviations used by the date pattern.
                            switch (myDatePicker.getMonth() + 1) {
                                case 1:
                                    month = "JAN";
                                    break;
                                case 2:
                                    month = "FEB";
                                    break;
                                case 3:
                                    month = "MAR";
                                    break;
                                case 4:
                                    month = "APR";
                                    break;
                                case 5:
                                    month = "MAY";
                                    break;
                                case 6:
                                    month = "JUN";
                                    break;
                                case 7:
                                    month = "JUL";
                                    break;
                                case 8:
                                    month = "AUG";
                                    break;
                                case 9:
                                    month = "SEP";
                                    break;
                                case 10:
                                    month = "OCT";
                                    break;
                                case 11:
                                    month = "NOV";
                                    break;
                                case 12:
                                    month = "DEC";
                                    break;
                            }
                            // Pads single-digit days, so 7 becomes "07".
                            Date = Integer.toString(myDatePicker.getDayOfMonth());
                            if (Date.length() == 1) {
                                Date = "0" + Date;
                            }
                            // The displayed text and STR_DUEDATE are the same string. STR_DUEDATE
                            // goes out as DUEDATE, and the non-empty TXT_DUEDATE unlocks the
                            // design-image buttons.
                            TXT_DUEDATE.setText(Date + "-" + month + "-" + Integer.toString(myDatePicker.getYear()));
                            STR_DUEDATE = TXT_DUEDATE.getText().toString();


                            // cancel closes the dialog; the values set above stay.
                            dialog.cancel();
                        }
                    });

                    // The dialog is shown without keeping a reference; picking another range
                    // builds a new one.
                    myBuilder.show();
                }


            } else if ((Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC) / 100 < Float.parseFloat(AFRATE)) || (Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC) / 100 > Float.parseFloat(ATRATE)) || (Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC) / 100) < 0) {
                // Single-rate branch: the same checks as Save's chain, in the same order, with the
                // picker taking SAVEDESIGN's place.
                Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                Log.i("PRATE", PFRATE + " - " + PTRATE);
                Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                // Clearing the cost fields fires their watchers, which refill EDT_NETTPR before it
                // is cleared last.
                EDT_FABRIC.setText("");
                EDT_CUTTING.setText("");
                EDT_OTHERCOST.setText("");
                EDT_PRINT.setText("");
                EDT_WASH.setText("");
                EDT_TRIMS.setText("");
                EDT_MARGIN.setText("");
                EDT_NETTPR.setText("");

            } else if (STR_ISDM.equalsIgnoreCase("C") && (STR_TOPSMTR == null || STR_BOTMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0"))) {
                Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                return;
            } else if (STR_ISDM.equalsIgnoreCase("Y") && (STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0"))) {
                Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                EDT_SWLMTR.setText("0");
                return;
            } else if (TextUtils.isEmpty(EDT_TOSIZE.getText().toString()) || TextUtils.isEmpty(EDT_FROMSIZE.getText().toString()) || (Float.parseFloat(EDT_TOSIZE.getText().toString()) > Float.parseFloat(TSIZE)) || (Float.parseFloat(EDT_FROMSIZE.getText().toString()) < Float.parseFloat(FSIZE))) {
                // The range is reset to the rounded extras, as in Save.
                Toast.makeText(DesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
            } else if (STR_ISMRP.equalsIgnoreCase("Y") && (TextUtils.isEmpty(STR_SALRATE) || Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE))) {
                // An MRP below the rate, or an empty MRP, is rejected and cleared.
                Toast.makeText(DesignEntryDetail.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                EDT_SALRATE.setText("");
            } else {


                // All checks passed: the picker is bounded by the selected range exactly as in the
                // size-wise branch.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date dateMIN_CAL = null;
                try {
                    dateMIN_CAL = dateFormat.parse(fromdate);
                } catch (Exception ex) {
                    Log.i("CALENDAR ERROR ", ex.toString());
                }
                c.setTime(dateMIN_CAL);
                Date resultMIN = c.getTime();

                Calendar c1 = Calendar.getInstance();
                Date dateMAX_CAL = null;
                try {
                    dateMAX_CAL = dateFormat.parse(todate);
                } catch (Exception ex) {
                    Log.i("CALENDAR ERROR ", ex.toString());
                }
                c1.setTime(dateMAX_CAL);
                Date resultMAX = c1.getTime();

                long startDate1 = resultMIN.getTime();
                long endDate1 = resultMAX.getTime();


                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.date_picker, null, false);

                final DatePicker myDatePicker = (DatePicker) view.findViewById(R.id.date);
                // Bounds from the parsed range; a date outside it cannot be chosen.
                myDatePicker.setMinDate(startDate1);
                myDatePicker.setMaxDate(endDate1);

                myDatePicker.setCalendarViewShown(false);

                AlertDialog.Builder myBuilder = new AlertDialog.Builder(DesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                myBuilder.setView(view);
                myBuilder.setTitle("Select Date");
                myBuilder.setCancelable(false);
                myBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String month = null;
                        String Date = null;
                        switch (myDatePicker.getMonth() + 1) {
                            case 1:
                                month = "JAN";
                                break;
                            case 2:
                                month = "FEB";
                                break;
                            case 3:
                                month = "MAR";
                                break;
                            case 4:
                                month = "APR";
                                break;
                            case 5:
                                month = "MAY";
                                break;
                            case 6:
                                month = "JUN";
                                break;
                            case 7:
                                month = "JUL";
                                break;
                            case 8:
                                month = "AUG";
                                break;
                            case 9:
                                month = "SEP";
                                break;
                            case 10:
                                month = "OCT";
                                break;
                            case 11:
                                month = "NOV";
                                break;
                            case 12:
                                month = "DEC";
                                break;
                        }
                        Date = Integer.toString(myDatePicker.getDayOfMonth());
                        if (Date.length() == 1) {
                            Date = "0" + Date;
                        }
                        // Stored in the same form as the size-wise branch, day-MON-year.
                        TXT_DUEDATE.setText(Date + "-" + month + "-" + Integer.toString(myDatePicker.getYear()));
                        STR_DUEDATE = TXT_DUEDATE.getText().toString();


                        dialog.cancel();
                    }
                });

                // Shown non-cancelable; choosing a different spinner entry later repeats the
                // validation.
                myBuilder.show();


            }


        } else {
            // Without isallow neither the field copying nor the picker runs.
            Toast.makeText(this, "No Design Requirement", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens a chooser over ACTION_PICK for images. The result comes back to onActivityResult under
     * modecode, which must be SELECT_IMAGE or SELECT_CLRIMAGE to be handled.
     */
    public void Gallery(int modecode) {
        Intent intent = new Intent();
        // The MIME filter limits the chooser to image content.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // The chooser title is what the user sees above the list of picker apps.
        startActivityForResult(Intent.createChooser(intent, "Select Image to upload "), modecode);
    }


    //CAPTURE
    private void Capture(int mode){
        // Mode 1 fills IMAGEURI and uses request code 100; any other mode fills CLRIMAGEURI and
        // uses 101. Either Uri points at a new timestamped file inside storage.
        if(mode == 1) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // create a file to save the image
            IMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            // set the image file name
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGEURI);
            // start the image capture Intent
            startActivityForResult(captureIntent, REQCODE);
        }else{
            // Shade branch; CLRIMAGEURI is read back by onActivityResult, which receives no image
            // data from a capture that used EXTRA_OUTPUT.
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // create a file to save the image
            CLRIMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            // set the image file name
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, CLRIMAGEURI);
            // start the image capture Intent
            startActivityForResult(captureIntent, CLRREQCODE);
        }
    }
    /**
     * Two-pass decode. The first pass reads only the dimensions, and the second decodes with the
     * factor from calculateInSampleSize, so a large photo is not loaded at full size for the
     * preview.
     */
    @SuppressLint("NewApi")
    public static Bitmap decodeSampledBitmapFromPath(String pathName, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile returns null and only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        // The first decode's return value is dropped; the options object carries the result.
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // Returns null if the path cannot be decoded, and setImageBitmap then shows nothing.
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Picks a power-of-two downsampling factor starting at 4, doubling while half of each side
     * divided by the factor still exceeds its target. For 4000 by 3000 with a 200 by 150 target:
     * halves 2000 and 1500 give 4, then 8, then 16, which stops since 1500 / 16 = 93 is not above
     * 150.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starting at 4 means even a small image, for example 100 by 80, is decoded at a quarter
        // of each side.
        int inSampleSize = 4;

        // Images no larger than the target skip the loop and keep the factor 4.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Both halves must exceed their targets, so the loop stops as soon as either side gets
            // close.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        // With the factor 16 from the example, the preview decodes at about 250 by 187.
        return inSampleSize;
    }

    /**
     * Compresses the design image (mode 0) or the colour image (mode 1).
     */
    public void customCompressImage(int mode) {
        // Mode 0 compresses the design image to at most 720 by 1024 at JPEG quality 75; mode 1
        // compresses the shade image to 480 by 640 at quality 60. The work runs on the io
        // scheduler and the result arrives on the main thread, so the Base64 field changes some
        // time after onActivityResult returns.
        if(mode==0){

            if (actualImage != null) {

                try {
                    // The compressed files go to the public Pictures directory.
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    // The compressed file is stored before conversion, because
                                    // setCompressedImage reads this field.
                                    compressedImage = file;
                                    setCompressedImage(0);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // On failure the Base64 field keeps its previous value, which
                                    // is "NONE" for a first image.
                                    throwable.printStackTrace();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(mode==1){
            // The shade branch runs only when onActivityResult has produced a source file.
            if (actualCLRImage != null) {

                try {
                    // Smaller limits and lower quality than the design image.
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCLRImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    // Stored for setCompressedImage mode 1.
                                    compressedCLRImage = file;
                                    setCompressedImage(1);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // A failed shade compression leaves CLRBASE64IMG as it was.
                                    throwable.printStackTrace();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * set Compress Image Base64 from DIR
     */
    private void setCompressedImage(int mode) {
        // Mode 0 fills BASE64IMG and mode 1 fills CLRBASE64IMG. Any failure, such as a file that
        // cannot be decoded, leaves the field unchanged and asks the user to upload again.
        try {

            if(mode==0){
                // This is the moment the design image becomes acceptable to SAVEDESIGN's image
                // check.
                BASE64IMG = convertToBase64(compressedImage.getPath());
                Log.d("Compressor", "Compressed image save in " + compressedImage.getPath());
                Log.d("COMPRESSED IMAGE", String.format("Size : %s", getReadableFileSize(compressedImage.length())));
                // The full Base64 text is written to the log.
                Log.i("BASE64", BASE64IMG);
            }else if(mode==1){
                CLRBASE64IMG = convertToBase64(compressedCLRImage.getPath());
                Log.d("CompressorCLR", "Compressed image save in " + compressedCLRImage.getPath());
                Log.d("COMPRESSED CLRIMAGE", String.format("Size : %s", getReadableFileSize(compressedCLRImage.length())));
                Log.i("CLRBASE64", CLRBASE64IMG);
            }

        }catch (Exception e){
            // The message mentions the design image even when the shade conversion failed.
            Toast.makeText(DesignEntryDetail.this, "KINDLY Upload Design Again", Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ",String.valueOf(e.getMessage()));
        }

    }

    /**
     * Handles the image results in two passes keyed on the same request code. The first pass shows
     * a downsampled preview; the second turns the Uri into a File and starts compression. Gallery
     * results take the Uri from the returned Intent, while camera results reuse the Uri stored by
     * Capture.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCodes, int resultCodes, Intent data) {
        // Only RESULT_OK results are processed here; other codes are handled at the end.
        if (resultCodes == RESULT_OK) {
            if (requestCodes == SELECT_IMAGE) {
                // A gallery result carries a content Uri; getPath resolves it through the media
                // store, falling back to the Uri's own path.
                IMAGEURI = data.getData();
                IAMGEPATH = getPath(IMAGEURI);
                // The preview decode reads the resolved path, while compression below goes through
                // the Uri.
                Bitmap bitmap = decodeSampledBitmapFromPath(IAMGEPATH, 200, 150);
                DESENT_PREVIEW.setImageBitmap(null);
                DESENT_PREVIEW.setImageBitmap(bitmap);
            }else if (requestCodes == REQCODE && IMAGEURI != null) {
                // A camera Uri built by Uri.fromFile has the file path as its path.
                IAMGEPATH =IMAGEURI.getPath();
                Bitmap bitmap = decodeSampledBitmapFromPath(IAMGEPATH, 200, 150);
                DESENT_PREVIEW.setImageBitmap(null);
                DESENT_PREVIEW.setImageBitmap(bitmap);
            }else if (requestCodes == SELECT_CLRIMAGE) {
                // The shade gallery pick stores its Uri in CLRIMAGEURI, replacing any earlier
                // shade.
                CLRIMAGEURI = data.getData();
                CLRIAMGEPATH = getPath(CLRIMAGEURI);
                Bitmap bitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 125, 100);
                DESENT_CLRPREVIEW.setImageBitmap(null);
                DESENT_CLRPREVIEW.setImageBitmap(bitmap);
            }else if (requestCodes == CLRREQCODE && CLRIMAGEURI != null) {
                // A shade capture reads the file Capture created.
                CLRIAMGEPATH =CLRIMAGEURI.getPath();
                Bitmap bitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 125, 100);
                DESENT_CLRPREVIEW.setImageBitmap(null);
                DESENT_CLRPREVIEW.setImageBitmap(bitmap);
            }
            // Second pass: converts the chosen image to a File and starts compression. A null Uri
            // stops here, and the Base64 field keeps its old value.
            if (requestCodes == SELECT_IMAGE) {
                if (IMAGEURI == null) {
                    Log.d("Return ", "NULL IMGCAPT");
                    return;
                }else {
                    try {
                        // FileUtil.from supplies the File that customCompressImage reads from
                        // actualImage.
                        actualImage = FileUtil.from(this, IMAGEURI);
                        Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                        customCompressImage(0);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else if (requestCodes == REQCODE) {
                // Camera result for the design image; IMAGEURI was set by Capture before the
                // camera started.
                if (IMAGEURI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }else{
                    try {
                        actualImage = FileUtil.from(this, IMAGEURI);
                        Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                        customCompressImage(0);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else if (requestCodes == SELECT_CLRIMAGE) {
                // Shade gallery pick; the file goes to actualCLRImage and compression mode 1.
                if (CLRIMAGEURI == null) {
                    Log.d("Return ", "NULL CLRCAPT");
                    return;
                }else{
                    try {
                        // An IOException here is printed, and the shade stays unset.
                        actualCLRImage = FileUtil.from(this, CLRIMAGEURI);

                        Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                        customCompressImage(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            }else if (requestCodes == CLRREQCODE) {
                // Shade camera result; same path as the shade gallery pick.
                if (CLRIMAGEURI == null) {
                    Log.d("Return ", "NULL CLRGALLERY");
                    return;
                }else{
                    try {
                        actualCLRImage = FileUtil.from(this, CLRIMAGEURI);
                        Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                        customCompressImage(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        else if (resultCodes == 0) {
            // when the operation is cancelled by the user
            Toast.makeText(this,"User cancelled image capture",Toast.LENGTH_SHORT).show();
            // A result code of 0 is a cancel. Cancelling a shade pick clears CLRBASE64IMG, and any
            // other cancel clears BASE64IMG, so an image chosen earlier must be picked again.
            if (requestCodes == SELECT_CLRIMAGE || requestCodes == CLRREQCODE) {
                CLRBASE64IMG = "NONE";
            } else {
                BASE64IMG = "NONE";
            }
        } else {
            // failed to capture image
            Toast.makeText(this,"Sorry! Failed to capture image",Toast.LENGTH_SHORT).show();
            // Any other result code clears only the design image.
            BASE64IMG = "NONE";
        }


    }

    /**
     * Chooses the unit from the base-1024 logarithm. 1,536,000 bytes gives 2.05, so group 2, and
     * 1,536,000 / 1,048,576 = 1.46, shown as "1.5 MB". Zero and negative sizes give "0".
     */
    public String getReadableFileSize(long size) {
        if(size <= 0) {
            return "0";
        }else {
            // Five units cover sizes below 1024 TB; larger sizes would index past the array.
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            // Integer truncation picks the group: 1023 bytes gives 0 and stays in B.
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            // One decimal with thousands grouping, so 2048 bytes prints as "2 KB".
            return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
    }
    /**
     * CONVERTED FILE TO BASE64
     *
     */
    private String convertToBase64(String imagePath)
    {
        // Decodes the compressed file and encodes it again as JPEG at quality 100, so the Base64
        // holds this fresh encoding rather than the file's own bytes. decodeFile returns null for
        // an unreadable file, and the compress call then throws to the caller's catch.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 can make the encoded bytes larger than the compressed file they came from.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, and those are sent as part of the
        // string.
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /** Create a file Uri for saving an image */
    public Uri getOutputMediaFileUri(int type) {
        // Builds a file Uri for Capture to pass as EXTRA_OUTPUT; the file itself is created by the
        // camera app.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /** Create a File for saving an image */
    @SuppressLint("SimpleDateFormat")
    private static File getOutputMediaFile(int type) {
        // Reads the static storage path, which the caller must have set beforehand.
        File mediaStorageDir = new File(storage);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // The folder is created on first use; failure logs and returns null.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // The file name has second resolution, so two captures in the same second get the same
        // name.
        File mediaFile;
        // Any other type returns null; Capture passes MEDIA_TYPE_IMAGE, so the file is created.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        // The File is only a path here; nothing is written until the camera saves to it.
        return mediaFile;
    }











/**
 * Looks up the DATA column for a media Uri to get a file path for preview decoding; the Uri's own
 * path serves when the lookup gives nothing.
 */
public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        // No cursor, for example for a file Uri, falls back to the Uri path.
        if (cursor == null) {
            return uri.getPath();
        }
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Reads the first row only; one Uri names one image.
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        // A null column value also falls back to the Uri path.
        return path != null ? path : uri.getPath();
    }

    /**
     * Runs a Runnable on a new thread after interrupting the one started before; interrupt only
     * sets the interrupt flag, and the old Runnable must check it to stop.
     */
    private void startThread(Runnable run) {
        // stop any previous worker before starting the new one
        if (mThread != null) {
            mThread.interrupt();
        }
        // The new thread becomes the one interrupted by the next call.
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Fetches the closed and pending design counts for the supplier.
     */

    public class GETTOTDESIGN extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... strings) {
            // Asks the service for this supplier's design counts. The response fills the GOBACK2
            // label and sets isallow, and failures show an alert with an OK button instead.
            try {
                // SOAP method name and namespace; the action string in the call below must match
                // them.
                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_GETDESIGN");
                request.addProperty("SUPCODE", SUPCODE);
                request.addProperty("PRDCODE", PRDCODE);
                // The rate range is sent from AFRATE and ATRATE, which equal the PFRATE and PTRATE
                // extras.
                request.addProperty("PFRATE", AFRATE);
                request.addProperty("PTRATE", ATRATE);
                request.addProperty("TOTDESG", DESGN);
                request.addProperty("REQMODE", STR_REQTYPE);

                SoapSerializationEnvelope envelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is 300000 ms, five minutes, for both connect and read in this
                // transport.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);

                // The call blocks the worker thread until the response or the timeout.
                androidHttpTransport.call("http://tempuri.org/DES_ENT_GETDESIGN", envelope);
                // The response is expected as a single primitive string holding JSON.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                Log.i("Res",   response.toString());
                final String res =   response.toString();
                try {

                    JSONObject jObject = new JSONObject(res);
                    // "Code" holds the balance and "Name" the closed count, as the GOBACK2 label
                    // shows them.
                    final String pendingdesign = jObject.getString("Code");
                    final String closeddesign = jObject.getString("Name");
                    // getInt throws if Success is missing, and that lands in the inner catch.
                    int Success = jObject.getInt("Success");
                    // Success 0 means the supplier has no requirement; isallow keeps its previous
                    // value.
                    if(Success==0){
                        runOnUiThread(new Runnable() {
                            public void run() {
                                helper.alertDialogWithOk(DesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                            }
                        });
                    }else{

                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Uses DESGN from the extras as the total.
                                GOBACK2.setText("GOTO MASTER PAGE " + "\n" +
                                        "Total Designs : " + DESGN + "  |  " + "Closed : " + closeddesign + "  |  Balance : " + pendingdesign);
                                // A balance above zero allows entry. Zero locks the main inputs;
                                // Save stays clickable but reports the missing requirement through
                                // isallow.
                                if(Double.parseDouble(pendingdesign)>0) {
                                    isallow=true;
                                    SPIN_DUEDATE.setEnabled(true);
                                }else{
                                    // After a successful save and refresh, this branch can lock
                                    // the form once the balance reaches zero.
                                    isallow=false;
                                    EDT_DESIGNNO.setEnabled(false);
                                    SPIN_DUEDATE.setEnabled(false);
                                    NOOFCOLOR.setEnabled(false);
                                    EDT_DESCRIPTION.setEnabled(false);
                                    EDT_NETTPR.setEnabled(false);
                                    CSTTOGGLE.setEnabled(false);
                                }


                            }
                        });


                    }


                }catch (Exception e) {
                    // JSON errors are reported as no requirement; transport errors reach the outer
                    // catch and are reported as maintenance.
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            helper.alertDialogWithOk(DesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                        }
                    });
                }

            } catch (Exception e) {
                // Network, timeout and SOAP faults land here.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(DesignEntryDetail.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            // The task returns no value; all results are applied through runOnUiThread.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            try {
                // Guarded because pDialog may still be null when no save has run.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            } catch (Exception e) {
                Log.i("Test Error", "Exception Catched");
            }

        }
    }

    /**
     * Resets the images and design number for the next design while keeping rates, sizes, colours
     * and the due date. It is called from the success dialog before the counts are fetched again.
     */
    private void clearfornewdesign(){
        BASE64IMG = "NONE";
        CLRBASE64IMG = "NONE";
        CLRIAMGEPATH = "NONE";
        CLRIMAGEURI = null;
        IAMGEPATH = "NONE";
        IMAGEURI = null;
        // Previews are blanked and their placeholder backgrounds restored.
        DESENT_PREVIEW.setImageBitmap(null);
        DESENT_CLRPREVIEW.setImageBitmap(null);
        // The shade preview returns to its colour placeholder drawable.
        DESENT_CLRPREVIEW.setBackground(getResources().getDrawable(R.drawable.colorimg));
        DESENT_PREVIEW.setBackgroundColor(getResources().getColor(R.color.teal));
        // Clearing the design number locks both design-image buttons until a new number is typed.
        EDT_DESIGNNO.setText("");
        STR_PORDESG = "";
        //------------------SIZE
        if(CHK_SIZE.isChecked()){
            // Only the row rates are cleared; row sizes stay for reuse.
            NETTPR1.setText(null);
            NETTPR2.setText(null);
            NETTPR3.setText(null);
            NETTPR4.setText(null);
            NETTPR5.setText(null);
            NETTPR6.setText(null);
        }

    }

    public class GetDateRange  extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Loads the due-date ranges for the request type and hands them to the spinner.
            try {

                // SOAP method for the date ranges; the action string below repeats its name.
                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_GETDATE_BETA");

                // REQMODE is the only parameter, so the ranges do not depend on the supplier.
                request.addProperty("REQMODE",STR_REQTYPE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Same five-minute timeout as the other calls.
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchasing.example/service.asmx", 300000);
                httpTransport.call("http://tempuri.org/DES_ENT_GETDATE_BETA", envelope);


                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                // The response is a JSON object with a MASTER array.
                String Value = result.toString();

                try {
                    JSONObject joson = new JSONObject(Value);
                    // A missing MASTER key throws JSONException and ends in the inner catch.
                    JSONArray jsn = joson.getJSONArray("MASTER");
                    // The list is cleared before refilling, so a second run does not duplicate
                    // entries.
                    dates.clear();
                    if(jsn != null){
                        for (int i = 0; i < jsn.length(); i++) {
                            JSONObject jsonObject = jsn.getJSONObject(i);
                            // replace substitutes every occurrence of "null" in the text, so a
                            // JSON null read by getString as "null" becomes "0".
                            String Id = jsonObject.getString("ID").replace("null", "0");
                            String fromDate = jsonObject.getString("FROMDATE").replace("null", "0");
                            String toDate = jsonObject.getString("TODATE").replace("null", "0");

                            // Each entry keeps its id with the from and to dates that
                            // DatePickFunction and the touch handler read back.
                            dates.add(new DateAdapterclass(Id, fromDate, toDate));
                        }
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(DesignEntryDetail.this,"Supplier Details","No Supplier With RequireMent");
                            }
                        });

                    }


                    // The adapter must be created on the UI thread because it is attached to the
                    // spinner.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Attaching the adapter gives the spinner an initial selection, which
                            // the item listener receives like a user pick.
                            dateAdapter = new ArrayAdapter<DateAdapterclass>(DesignEntryDetail.this, R.layout.spinner_item, dates);
                            dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            dateAdapter.notifyDataSetChanged();
                            SPIN_DUEDATE.setAdapter(dateAdapter);
                        }
                    });

                }
                catch (Exception ex){
                    // A malformed response is reported as no requirement.
                    Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignEntryDetail.this,"Alert","No Requirement for this supplier..Please Check Later");
                        }
                    });
                }
            }
            catch (Exception ex){
                // Transport failures are reported as maintenance.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignEntryDetail.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }



            return null;
        }

        /**
         * Nothing to do after the fetch; the spinner was updated inside doInBackground.
         */
        @Override
        protected void onPostExecute(String file_url) {

        }
    }



    public class SAVEDATA_BETA extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A dark, non-cancelable progress dialog shown on the UI thread before the upload
            // starts.
            pDialog = new ProgressDialog(DesignEntryDetail.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot start another submission until onPostExecute
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.setMessage("Please Wait While Submitting Design");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_SAVE_BETA");

                // Sends the whole jsonArray as one string property; SAVEDESIGN must have built it
                // before this task was executed.
                request.addProperty("DATA",jsonArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Five-minute timeout; large Base64 images make this the slowest call.
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchasing.example/service.asmx", 300000);
                httpTransport.call("http://tempuri.org/DES_ENT_SAVE_BETA", envelope);


                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String Value = result.toString();
                // The response is parsed as JSON with Success, Msg and Code.
                JSONObject jsnobject = new JSONObject(Value);
                int Success = jsnobject.getInt("Success");
                // getString throws when Msg or Code is missing, sending even a successful reply to
                // the catch and its maintenance message.
                String errormsg = jsnobject.getString("Msg");
                // Code is the reference number shown to the user on success.
                String FINCODE = jsnobject.getString("Code");
                Log.i("Res", "Usr Name: " + Success);
                Log.i("Res", "ERR: " + errormsg);
                // Success 1 offers two choices: New Design resets the form for the same
                // requirement, and Close returns to the master screen.
                if (Success==1){
                    runOnUiThread(()-> {

                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Submitted")
                                .content("Design Submitted Successfully"+"\n"+"\t Ref No : "+FINCODE)
                                .positiveText("New Design")
                                .negativeText("Close")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    // Clears the form first; GETTOTDESIGN then refreshes the
                                    // counts, which may set isallow to false when the balance
                                    // reaches zero.
                                    clearfornewdesign();
                                    new  GETTOTDESIGN ().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    dialog.cancel();


                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                Intent gotohome = new Intent(DesignEntryDetail.this,DesignEntryMaster.class);

                                // These flags start the master screen in a fresh task and clear
                                // the existing one, which removes this activity as well.
                                gotohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(gotohome);
                                dialog.cancel();
                            }
                        }).show();
                    });


                }
                else {
                    // The checks run in order and the first matching substring wins; "unique
                    // constraint" is treated as a design that was already submitted.
                    if (errormsg.contains("unique constraint")) {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Design Already Submitted")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });


                    } else if (errormsg.contains("image failed")){
                        // An image failure reported by the service gets its own message.
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Image Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });


                    }else if(errormsg.contains("Faild")) {
                        // The match uses the service's spelling, "Faild".
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Design Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    } else if(errormsg.contains("timeout")){
                        // A server-side timeout text maps to a generic upload error.
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    } else {
                        // Any other failure message falls through to "Try Again later".
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Try Again later")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    }
                }

            }
            catch (Exception ex){
                // Transport exceptions land here; the message text decides which dialog appears.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                // This message indicates the request was too large, so the user is asked for a
                // smaller image.
                if (ex.getMessage() != null && ex.getMessage().contains("Maximum request length exceeded")){
                    runOnUiThread(()-> {
                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                                 .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    });

                }else {

                    // Every other exception gets the maintenance dialog.
                    runOnUiThread(()-> {

                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Under Maintainence Please Try Again Later")
                                 .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    });

                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Dismissed after doInBackground returns; the result dialogs were posted separately
            // and stay open.
            pDialog.dismiss();

        }
    }


    /**
     * Same upload and response handling as SAVEDATA_BETA, but sending the single-rate fields as
     * separate SOAP properties, with no size-wise rows and no meter values.
     */
    public class SAVEDATA extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same non-cancelable progress dialog as SAVEDATA_BETA.
            pDialog = new ProgressDialog(DesignEntryDetail.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Please Wait While Submitting Design");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // The property names match the JSON keys used in SAVEDESIGN, so one design is sent
                // without the array wrapper.
                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_SAVE");
                request.addProperty("SUPCODE",STR_SUPCODE);
                request.addProperty("PRDCODE",STR_PRDCODE);
                request.addProperty("SUBCODE",STR_SUBCODE);
                request.addProperty("PORDESG",STR_PORDESG);
                request.addProperty("FABCOST",STR_FABCOST);
                request.addProperty("CUTCOST",STR_CUTCOST);
                request.addProperty("OTRCOST",STR_OTHERCOST);
                request.addProperty("PRTCOSR",STR_PRTCOSR);
                request.addProperty("WSHCOST",STR_WSHCOST);
                request.addProperty("TRMCOSR",STR_TRMCOSR);
                request.addProperty("MARCOST",STR_MARCOST);
                request.addProperty("PURRATE",STR_PURRATE);
                request.addProperty("SIZMODE",STR_SIZMODE);
                request.addProperty("PORFRSZ",STR_PORFRSZ);
                request.addProperty("PORTOSZ",STR_PORTOSZ);
                request.addProperty("PORCUTT",STR_PORCUTT);
                request.addProperty("PORWGHT",STR_PORWGHT);
                request.addProperty("PORPMTR",STR_PORPMTR);
                request.addProperty("NOOFCLR",STR_NOOFCLR);
                request.addProperty("NOOFSZE",STR_NOOFSZE);
                request.addProperty("PRDDESC",STR_PRDDESC);
                request.addProperty("DUEDATE",STR_DUEDATE);
                request.addProperty("REQTYPE",STR_REQTYPE);
                request.addProperty("APPCODE",STR_APPCODE);
                request.addProperty("ADDUSER",STR_ADDUSER);
                request.addProperty("PORDISC",String.valueOf(PORDISC));
                request.addProperty("PORSPDC",STR_PORSPDC);
                request.addProperty("PORPCLS",STR_PORPCLS);
                request.addProperty("ISRPEAT",STR_ISRPEAT);
                request.addProperty("DUEDATE_N",STR_DUEDATEREPEAT);
                request.addProperty("DESIMAGE",BASE64IMG);
                // Both Base64 images go out in full as properties of this one request.
                request.addProperty("CLRIMAGE",CLRBASE64IMG);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchasing.example/service.asmx", 300000);
                // The SOAP action must match the method name given to the SoapObject above.
                httpTransport.call("http://tempuri.org/DES_ENT_SAVE", envelope);


                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String Value = result.toString();
                // Same response shape: Success, Msg and Code.
                JSONObject jsnobject = new JSONObject(Value);
                int Success = jsnobject.getInt("Success");
                String errormsg = jsnobject.getString("Msg");
                String FINCODE = jsnobject.getString("Code");
                Log.i("Res", "Usr Name: " + Success);
                Log.i("Res", "ERR: " + errormsg);
                // Success 1 opens the same two-choice dialog as SAVEDATA_BETA.
                if (Success==1){
                    runOnUiThread(()-> {

                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Submitted")
                                .content("Design Submitted Successfully"+"\n"+"\t Ref No : "+FINCODE)
                                .positiveText("New Design")
                                .negativeText("Close")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    // Resets the form and refetches the counts, as in
                                    // SAVEDATA_BETA.
                                    clearfornewdesign();
                                    new  GETTOTDESIGN ().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    dialog.cancel();


                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                Intent gotohome = new Intent(DesignEntryDetail.this,DesignEntryMaster.class);

                                gotohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(gotohome);
                                dialog.cancel();
                            }
                        }).show();
                    });


                }
                else {
                    // Same first-match order of error substrings.
                    if (errormsg.contains("unique constraint")) {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Design Already Submitted")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });


                    } else if (errormsg.contains("image failed")){
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Image Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });


                    }else if(errormsg.contains("Faild")) {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Design Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    } else if(errormsg.contains("timeout")){
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    } else {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Try Again later")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    }
                }

            }
            catch (Exception ex){
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                // The same request-size check as SAVEDATA_BETA.
                if (ex.getMessage() != null && ex.getMessage().contains("Maximum request length exceeded")){
                    runOnUiThread(()-> {
                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                                 .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    });

                }else {

                    runOnUiThread(()-> {

                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Under Maintainence Please Try Again Later")
                                 .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    });

                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Dismisses the progress dialog created in onPreExecute.
            pDialog.dismiss();

        }
    }
}
