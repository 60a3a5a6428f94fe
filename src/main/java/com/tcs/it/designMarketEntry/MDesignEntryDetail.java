/*
 * Runs the entry screen for one market design against a product requirement passed in the
 * launching intent. Two SOAP tasks load the open-design balance, which sets isallow, and the
 * selectable due-date ranges. The save handler, DatePickFunction and SAVEDESIGN share the many
 * STR_ fields: each re-reads the views and overwrites them before use. The needed order is a
 * positive balance, then a picked due date (the image buttons refuse to open without it), then
 * both images compressed to Base64. Only then does SAVEDESIGN build its JSON rows and start
 * SAVEDATA_BETA, whose success dialog can clear the form for another design.
 */
package com.tcs.it.designMarketEntry;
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Toast;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.utils.Var;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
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
 * All form state lives in instance fields. The view fields are bound once in onCreate, while the
 * STR_ request fields are filled only when the save button or a due-date selection runs, so any of
 * them may still be null before the first such pass.
 */
public class MDesignEntryDetail extends AppCompatActivity {

    /**
     * Shows the chosen due date. Its text is what the gallery and capture buttons test before
     * opening, and it is written both by the dialog in DatePickFunction and by a tap on the
     * due-date spinner.
     */
    private TextView TXT_DUEDATE;
    /**
     * Repeat due date, enabled only while CHK_REPEAT is checked. It is filled from a picker whose
     * earliest day is today, and its text becomes STR_DUEDATEREPEAT at save time.
     */
    private EditText EDT_DUEDATE;
    // SPINNER DECLARATION
    private Spinner SPIN_DUEDATE, SPIN_SIZEMODE;
    // LINEAR LAYOUT DECLARATION
    private LinearLayout DISCLAY, CSTLAY, METERLAY, MRPLAY;
    /**
     * Meter sections chosen by the ISDM extra: LAY_DM holds the top and bottom meters and shows
     * for Y or C, while LAY_SWL holds the shawl meter and shows only for Y.
     */
    private LinearLayout LAY_SWL, LAY_DM;
    // EDITTEXT DECLARATION
    private EditText EDT_DISC, EDT_METERPERPCS, EDT_CUTTING, EDT_CUTT, EDT_PRINT, EDT_TRIMS;
    /**
     * EDT_NETTPR holds the single-range net purchase rate. Every cost field's TextWatcher
     * overwrites it with the margin-applied total, and it can also be typed directly when the
     * costing panel is hidden.
     */
    private EditText EDT_FABRIC, EDT_WASH, EDT_NETTPR, EDT_MARGIN, EDT_TOTALPR;
    /**
     * The meter fields are read only when ISDM is Y or C. EDT_SALRATE is read only when ISMRP is
     * Y, as an MRP that must not be below the purchase rate.
     */
    private EditText EDT_OTHERCOST, EDT_SWLMTR, EDT_SALRATE, EDT_TOPMTR, EDT_BOTMTR;
    // TEXT DECLARATION
    private TextView COSTHEAD;
    // LINEARLAYOUT DECLARATION
    private LinearLayout GOBACK;
    // TEXT DECLARATION
    private TextView DESIGNHEAD;

    // CARDVIEW DECLARATION
    CardView SIZE, REPEATLAY, CUTT;
    /**
     * Shows or hides the costing panel. When it is off, every cost field is sent as "0" and only
     * EDT_NETTPR counts; size-wise mode disables the switch altogether.
     */
    Switch CSTTOGGLE;
    /**
     * Read-only totals written by the cost TextWatchers: the plain sum of the cost fields, and
     * that sum after the margin percentage.
     */
    private TextView TOTBEFMAR, TOTAFTMAR;


    /**
     * AFRATE and ATRATE bound the discounted purchase rate in every rate check, and are also sent
     * to the totals service under the PFRATE and PTRATE property names.
     */
    private String AFRATE;
    private String ATRATE;
    private String SETS;
    /**
     * Product code from the intent; it goes to the totals service and into every saved row, while
     * PRDNAME appears only in the heading.
     */
    private String PRDCODE;
    private String PRDNAME;
    /**
     * Supplier code from the intent, sent to the totals service and copied into STR_SUPCODE each
     * time the save handler or DatePickFunction runs.
     */
    private String SUPCODE;
    /**
     * Total design count from the intent, sent as TOTDESG and shown on GOBACK2 beside the closed
     * and balance counts.
     */
    private String DESGN;

    /**
     * Upper bound for NOOFCOLOR. The colour checks parse it with Integer.parseInt, so text such as
     * "3.0" sends those checks into their catch, while onCreate rounds it through Float only for
     * display.
     */
    private String CLRS;
    /**
     * PFRATE and PTRATE appear rounded in the heading as the purchase range and are logged on rate
     * failures; no check compares against them.
     */
    private String PFRATE;
    private String PTRATE;
    private String SECCODE;
    /**
     * Value "2" shows the meters-per-piece row; any other value hides it.
     */
    private String UNTCODE;
    /**
     * Value "N" shows the cutt card and hides the size card; any other value does the reverse.
     */
    private String PRDREAD;
    /**
     * FSIZE and TSIZE are the allowed size range. Every size check compares against them, and on
     * failure the size fields are reset to their rounded values.
     */
    private String FSIZE;
    private String TSIZE;

    // IMAGEVIEW PREVIEW
    ImageView DESENT_PREVIEW,DESENT_CLRPREVIEW;
    // IMAGEBUTTON DECLARATION
    ImageButton DESENT_CAPTURE, DESENT_GALLERY;
    private BootstrapButton DESENTPICKCOLOR;
    /**
     * Static, so one value is shared by every instance of this activity in the process and
     * outlives any single screen.
     */
    // IMAGE STORAGE FOLDER
    private static String storage;
    /**
     * Set only by GETTOTDESIGN, to true when the service reports a balance above 0. The save
     * handler and DatePickFunction both refuse to continue while it is false, which it stays until
     * that task answers.
     */
    private boolean isallow=false;

    /**
     * Public, static and not final. It gets no initial value, so it holds 0 until something
     * assigns it, and any class can change it.
     */
    //For Camera Intent
    public static int MEDIA_TYPE_IMAGE;

    // ELASTIC BUTTON DECLARATION
    private ElasticButton SAVE_BTN;
    // CHECK BOXES
    private CheckBox CHK_REPEAT, CHK_SIZE;
    /**
     * Second back button; GETTOTDESIGN replaces its label with the total, closed and balance
     * counts.
     */
    private ElasticButton GOBACK2;
    /**
     * Base64 JPEG of the design image, or "NONE". setCompressedImage fills it once compression
     * finishes; SAVEDESIGN refuses to save while it is "NONE", empty or shorter than 10
     * characters. A cancelled or failed design pick and clearfornewdesign put "NONE" back.
     */
    private String BASE64IMG = "NONE";
    /**
     * Base64 JPEG of the shade image, or "NONE". It has the same save gate as the design image but
     * travels only in the first JSON row.
     */
    private String CLRBASE64IMG = "NONE";

    /**
     * Discount percent taken from EDT_DISC, 0 when empty or not above 0. A rate r is checked as r
     * - r * PORDISC / 100, so rate 500 with discount 10 is checked as 450.
     */
    private float PORDISC=0;
    /**
     * EDT_DESIGNNO must be non-empty before an image can be chosen, is sent as PORDESG, and is
     * emptied by clearfornewdesign.
     */
    private EditText  EDT_DESIGNNO, EDT_WEIGHT, EDT_DESCRIPTION;




    /**
     * Request codes 1 and 2 mark gallery picks for the design and shade image; REQCODE and
     * CLRREQCODE mark camera captures. All four must differ, because onActivityResult routes on
     * the request code alone.
     */
    private int SELECT_IMAGE = 1;
    private int SELECT_CLRIMAGE = 2;
    /**
     * For a capture, Capture sets this to the target file before the camera starts and
     * onActivityResult reads it back; for a gallery pick it is taken from the result intent.
     */
    private Uri IMAGEURI = null;
    /**
     * Shade-image counterpart of IMAGEURI, set the same two ways.
     */
    private Uri CLRIMAGEURI=null;
    private int REQCODE = 100;
    private int CLRREQCODE=101;
    /**
     * File path used only to decode the preview bitmap; the upload itself goes through FileUtil
     * and Compressor.
     */
    private String IAMGEPATH = "NONE";
    private String CLRIAMGEPATH = "NONE";

    /**
     * Request fields filled from the views just before use. The save handler and DatePickFunction
     * fill them by the same rules, and SAVEDESIGN and the save tasks read them, so each value
     * comes from whichever of those ran last.
     */
    private String STR_PRDCODE;
    private String STR_PRDDESC;
    /**
     * Also written by the due-date spinner listener, as "0" when the cutt field is hidden or
     * empty; the save handler later rereads it straight from EDT_CUTT.
     */
    private String STR_PORCUTT;
    private String STR_PORPMTR;
    private String STR_PORPCLS;
    private String STR_CUTCOST;
    /**
     * "Y" or "N", kept in step with CHK_REPEAT by its listener and sent as ISRPEAT.
     */
    private String STR_ISRPEAT;
    private String STR_PRTCOSR;
    private String STR_TRMCOSR;

    /**
     * Cost breakdown sent with every row: all "0" when costing is off or in size-wise mode,
     * otherwise the raw field text, which may be empty.
     */
    private String STR_WSHCOST;
    private String STR_FABCOST;
    /**
     * MRP text: "0" unless ISMRP is Y and the entry is single-range, in which case it is
     * EDT_SALRATE's text.
     */
    private String STR_SALRATE;
    private String STR_PURRATE;
    private String STR_MARCOST;
    private String STR_OTHERCOST;
    /**
     * Meter values: the field text for the meters the ISDM mode requires, null when such a field
     * is empty, and "0" for meters the mode does not use.
     */
    private String STR_SWLMTR;
    private String STR_TOPSMTR;
    private String STR_BOTMTR;
    /**
     * Due date in dd-MMM-yyyy form with an upper-case month, written by the date dialog in
     * DatePickFunction or by a tap on the due-date spinner, and sent as DUEDATE.
     */
    private String STR_DUEDATE;
    /**
     * "D" when the size-mode spinner's text is DOUBLE, otherwise "S".
     */
    private String STR_SIZMODE;
    /**
     * Flags from the intent: ISMRP Y shows and requires the MRP; ISDM Y, C or anything else
     * selects the required meter set; REQTYPE is sent as REQMODE to both loading services and as
     * REQTYPE in every row.
     */
    private String STR_ISMRP;
    private String STR_REQTYPE;
    private String STR_ISDM;
    private String STR_SUPCODE;
    /**
     * Always "1" once set by the save handler or DatePickFunction.
     */
    private String STR_SUBCODE;
    /**
     * Filled in onCreate from the "supcode" entry of the PREF shared preferences, or empty text
     * when that entry is absent.
     */
    private String STR_ADDUSER;
    private String STR_ADDDATE;
    private String STR_NOOFCLR;
    /**
     * Size count for single-range mode. STR_NOOFSZE1 to STR_NOOFSZE6 below hold one count per
     * size-wise slot, computed from that slot's from-size and to-size.
     */
    private String STR_NOOFSZE;
    private String STR_APPCODE;
    private String STR_NOOFSZE1;
    private String STR_NOOFSZE2;
    private String STR_NOOFSZE3;
    private String STR_NOOFSZE4;
    private String STR_NOOFSZE5;
    private String STR_NOOFSZE6;
    /**
     * Per-slot purchase rates. "0" marks an unused or cleared slot, and SAVEDESIGN adds a row for
     * slots 2 to 6 only when the rate parses above 0.
     */
    private String STR_PURRATE1;
    private String STR_PURRATE2;
    private String STR_PURRATE3;
    private String STR_PURRATE4;
    private String STR_PURRATE5;
    private String STR_PURRATE6;
    /**
     * Per-slot from-sizes, copied from FROMSIZE1 to FROMSIZE6 only when that slot's rate is above
     * 0, and "0" otherwise.
     */
    private String STR_PORFRSZ1;
    private String STR_PORFRSZ2;
    private String STR_PORFRSZ3;
    private String STR_PORFRSZ4;
    private String STR_PORFRSZ5;
    private String STR_PORFRSZ6;
    private String STR_PORTOSZ1;
    private String STR_PORTOSZ2;
    private String STR_PORTOSZ3;
    private String STR_PORTOSZ4;
    private String STR_PORTOSZ5;
    private String STR_PORTOSZ6;
    /**
     * Design number, read first by the image buttons, which need it non-empty, and again in
     * SAVEDESIGN before the rows are built.
     */
    private String STR_PORDESG;
    private String STR_PORDISC;
    private String STR_PORWGHT;
    private String STR_PORSPDC;
    /**
     * From-size and to-size for single-range mode, copied from EDT_FROMSIZE and EDT_TOSIZE when
     * the net rate is above 0.
     */
    private String STR_PORFRSZ;
    private String STR_PORTOSZ;
    /**
     * Sent as DUEDATE_N: the repeat date text, or a fixed date string when that field is empty.
     */
    private String STR_DUEDATEREPEAT;

    // TABLE LAYOUT DECLARATION
    private TableLayout SIZEWISEROW;
    /**
     * Size-wise grid where slot n is FROMSIZEn, TOSOZEn and NETTPRn. Slot 1 is prefilled with the
     * full FSIZE to TSIZE range; each later slot must start above the previous slot's to-size and
     * end at most TSIZE.
     */
    private EditText FROMSIZE1, FROMSIZE2, FROMSIZE3, FROMSIZE4, FROMSIZE5, FROMSIZE6;
    /**
     * Single-range size fields, disabled while size-wise entry is on and reset to the rounded
     * range on a failed size check.
     */
    private EditText EDT_FROMSIZE, EDT_TOSIZE;

    /**
     * Colour count: it must parse as an int no larger than CLRS, checked when the field loses
     * focus and again in SAVEDESIGN.
     */
    private EditText NOOFCOLOR;

    private int NOOFCOLORS;

    /**
     * To-sizes of the six slots; each one is also the lower bound that the next slot's focus check
     * compares against.
     */
    private EditText TOSOZE1, TOSOZE2, TOSOZE3, TOSOZE4, TOSOZE5, TOSOZE6;
    /**
     * Per-slot rates. Focusing one validates that slot's sizes, and at save time a rate that is
     * not above 0 empties the whole slot.
     */
    private EditText NETTPR1, NETTPR2, NETTPR3, NETTPR4, NETTPR5, NETTPR6;

    private Helper helper = new Helper();

    // INT VALUE DECLARATION
    private int CLICK_ACTION_THRESHOLD = 200;
    /**
     * Touch-down position on the due-date spinner, kept from ACTION_DOWN to ACTION_UP so isAClick
     * can measure how far the finger moved.
     */
    private float startX;
    private float startY;

    /**
     * Backing list for the due-date adapter; GetDateRange clears and refills it on its worker
     * thread, then builds a new adapter over it on the UI thread.
     */
    private List<MDateAdapterclass> dates = new ArrayList<MDateAdapterclass>();
    private ArrayAdapter<MDateAdapterclass> dateAdapter;
    // DATE ADAPTER
    private MDateAdapterclass selectedDueDate;

    private ProgressDialog duedialog,suppDialog;
    private Thread mThread;


    /**
     * actualImage and actualCLRImage are the source files from FileUtil; compressedImage and
     * compressedCLRImage are Compressor's output, which setCompressedImage turns into the two
     * Base64 strings.
     */
    private File compressedImage, compressedCLRImage, actualImage,actualCLRImage;
    /**
     * Rows built by SAVEDESIGN and read by SAVEDATA_BETA on its worker thread. SAVEDESIGN replaces
     * it with a new array on each save.
     */
    private JSONArray jsonArray;
    /**
     * Progress dialog created only by the save tasks' onPreExecute; GETTOTDESIGN's onPostExecute
     * may find it still null and relies on its catch.
     */
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;


    /*
     * Market design entry detail screen: binds the views, reads the intent extras,
     * handles the size-wise and costing toggles, the date and cost listeners, and
     * validates the entry before saving the design.
     */

    @Override

    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls that follow, which search this layout.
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

        // The discount row is always shown, so PORDISC can apply in both single-range and
        // size-wise mode.
        DISCLAY.setVisibility(View.VISIBLE);

        // Default that the ISDM extra replaces a few statements below.
        STR_ISDM = "N";
        // Var.share is a static holder; this points it at the PREF preferences file, whose
        // "supcode" entry becomes the ADDUSER value sent with each row.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        STR_ADDUSER = Var.share.getString("supcode", "");
        // Costing starts hidden, matching CSTTOGGLE being set unchecked further down.
        CSTLAY.setVisibility(View.GONE);

        // These extras are preconditions: ISMRP, ISDM, PRDREAD and UNTCODE are compared with
        // equalsIgnoreCase, and PFRATE, PTRATE, FSIZE, TSIZE and CLRS are parsed as floats later
        // in onCreate, so a missing or non-numeric one stops onCreate with an exception.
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
        // Repeat starts off; from here on the CHK_REPEAT listener sets "Y" or "N".
        STR_ISRPEAT = "N";

        // The size-wise grid starts hidden, to match CHK_SIZE being set unchecked.
        SIZEWISEROW.setVisibility(View.GONE);

        // The sale rate starts at "0" in both branches; it is read from EDT_SALRATE only at save
        // or date-pick time, and only when ISMRP is Y.
        if (STR_ISMRP.equalsIgnoreCase("Y")) {
            MRPLAY.setVisibility(View.VISIBLE);
            STR_SALRATE = "0";
        }
        else {
            MRPLAY.setVisibility(View.GONE);
            STR_SALRATE = "0";
        }
        // ISDM picks the meter set: Y needs top, bottom and shawl; C needs top and bottom and
        // fixes shawl at "0"; any other value hides the section and fixes all three at "0". Every
        // later meter check follows these same three cases.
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
        // Both loading tasks run in parallel on the thread pool, so their results can arrive in
        // either order; until GETTOTDESIGN answers, isallow stays false and saving is refused.
        new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // REPEAT CHECKBOX CHECKING
        CHK_SIZE.setChecked(false);
        // This listener only toggles EDT_DUEDATE. Another setOnCheckedChangeListener on CHK_REPEAT
        // near the end of onCreate takes its place, because a CompoundButton keeps a single
        // listener.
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
        // Sizes are shown rounded to whole numbers, so a TSIZE of "36.0" appears as "36"; that
        // keeps the size fields readable by the Integer.parseInt calls that count sizes at save
        // time.
        EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
        // COLOR TEXT
        NOOFCOLOR.setText(String.valueOf(Math.round(Float.parseFloat(CLRS))));
        // SIZE CHECKBOX CHECKING
        CHK_SIZE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            // Turning size-wise entry on shows the six-slot grid, hides the MRP field, seeds slot
            // 1 with the full size range and the current net rate, and locks the single-range
            // fields and the costing toggle. Turning it off shows the MRP field again and unlocks
            // them.
            public void onCheckedChanged (CompoundButton compoundButton, boolean b) {

                if (compoundButton.isChecked()) {
                    SIZEWISEROW.setVisibility(View.VISIBLE);
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        MRPLAY.setVisibility(View.GONE);
                        STR_SALRATE = "0";
                    }
                    // The single-range fields go back to the full range so nothing typed there
                    // carries into size-wise mode.
                    EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                    EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                    FROMSIZE1.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                    TOSOZE1.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));

                    // The net rate moves to slot 1 only when it parses above 0; any parse failure
                    // leaves slot 1's rate empty without a message.
                    try {
                        if (! TextUtils.isEmpty(EDT_NETTPR.getText().toString())) {
                            if (Float.parseFloat(EDT_NETTPR.getText().toString()) > 0) {
                                NETTPR1.setText(EDT_NETTPR.getText().toString());
                            }
                        }
                    }
                    catch (Exception ignored) {

                    }
                    // Locked while size-wise, because in that mode every cost field is sent as "0"
                    // and the rates come from the slots.
                    EDT_FROMSIZE.setEnabled(false);
                    EDT_TOSIZE.setEnabled(false);
                    EDT_NETTPR.setEnabled(false);
                    CSTTOGGLE.setEnabled(false);
                    // The focus listeners are attached again on each check, but
                    // setOnFocusChangeListener replaces the earlier one, so toggling does not
                    // stack them. Each check runs when a slot's rate field gains focus.
                    NETTPR1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange (View view, boolean b) {
                            if (b) {
                                // Slot 1 must lie inside FSIZE to TSIZE at both ends; a failure
                                // resets it to the full range rather than emptying it, unlike
                                // slots 2 to 6.
                                if (TextUtils.isEmpty(FROMSIZE1.getText().toString()) || TextUtils.isEmpty(TOSOZE1.getText().toString())) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE1.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                                    FROMSIZE1.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                                    NETTPR1.setText(null);
                                }
                                else if ((Float.parseFloat(FROMSIZE1.getText().toString()) < Float.parseFloat(FSIZE) || Float.parseFloat(FROMSIZE1.getText().toString()) > Float.parseFloat(TSIZE)) || (Float.parseFloat(TOSOZE1.getText().toString()) < Float.parseFloat(FSIZE) || Float.parseFloat(TOSOZE1.getText().toString()) > Float.parseFloat(TSIZE))) {
                                    Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                                    TOSOZE1.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                                    FROMSIZE1.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                                    NETTPR1.setText(null);
                                }
                                else {
                                    Log.d("SIZE", "FROM:" + Float.parseFloat(FROMSIZE1.getText().toString()) + "TO : " + Float.parseFloat(TOSOZE1.getText().toString()));
                                    Log.d("ORGSIZE", "FROM:" + Float.parseFloat(FSIZE) + "TO : " + Float.parseFloat(TSIZE));
                                }
                            }

                        }
                    });
                    // Slots 2 to 6 chain to the slot before: both ends must be strictly above the
                    // previous slot's to-size and at most TSIZE. With slot 1 at 28 to 32 and TSIZE
                    // 40, slot 2 of 34 to 40 passes, while 32 to 36 is cleared because 32 is not
                    // above 32.
                    NETTPR2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange (View view, boolean b) {
                            if (b) {
                                // Empty sizes clear the whole slot, so a slot without sizes cannot
                                // keep a rate.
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
                    // Leaving size-wise mode shows the MRP field again when ISMRP is Y and unlocks
                    // the single-range fields; the grid keeps its text, but every save path skips
                    // it while CHK_SIZE is unchecked.
                    SIZEWISEROW.setVisibility(View.GONE);
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        MRPLAY.setVisibility(View.VISIBLE);
                        STR_SALRATE = "0";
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

        // PRDREAD "N" shows the cutt card; any other value shows the size card instead.
        if (PRDREAD.equalsIgnoreCase("N")) {
            CUTT.setVisibility(View.VISIBLE);
            SIZE.setVisibility(View.GONE);
        }
        else {
            CUTT.setVisibility(View.GONE);
            SIZE.setVisibility(View.VISIBLE);
        }
        // UNTCODE "2" shows the meters-per-piece row; otherwise the save treats meters per piece
        // as "1" because the hidden field stays empty.
        if (UNTCODE.equalsIgnoreCase("2")) {
            METERLAY.setVisibility(View.VISIBLE);
        }
        else {
            METERLAY.setVisibility(View.GONE);
        }

        REPEATLAY.setVisibility(View.VISIBLE);
        CSTTOGGLE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            // Only the panel's visibility changes; EDT_NETTPR stays editable either way, so a
            // typed net rate survives the toggle, though any edit in a cost field overwrites it.
            public void onCheckedChanged (CompoundButton compoundButton, boolean b) {

                if (compoundButton.isChecked()) {
                    CSTLAY.setVisibility(View.VISIBLE);
                    EDT_NETTPR.setEnabled(true);

                }
                else {
                    CSTLAY.setVisibility(View.GONE);
                    EDT_NETTPR.setEnabled(true);
                }
            }
        });
        // Starts unchecked to match CSTLAY hidden above.
        CSTTOGGLE.setChecked(false);
        SPIN_SIZEMODE = findViewById(R.id.des_ent_SIZEMODE);
        // The size-mode choices come from the size_array resource. Two things are read from this
        // spinner: its text, compared with DOUBLE for SIZMODE, and its position, where position 1
        // selects the halved size count.
        ArrayAdapter adapter = new ArrayAdapter<>(MDesignEntryDetail.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.size_array));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SPIN_SIZEMODE.setAdapter(adapter);

        // Tapping the shade preview offers capture or gallery; unlike the design image buttons it
        // asks for neither a design number nor a due date.
        DESENT_CLRPREVIEW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                new AlertDialog.Builder(MDesignEntryDetail.this, AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle("Shade Detail")
                        .setMessage("Upload Shade image")
                        .setPositiveButton("Capture", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                                // storage must be set before Capture, because getOutputMediaFile
                                // builds the target folder from it: Var.IMG_FOLDER when external
                                // storage is writable, otherwise a DCIM folder under internal
                                // storage.
                                if (SimpleStorage.isExternalStorageWritable()) {
                                    storage = Var.IMG_FOLDER;
                                    Log.e("Test", "Writing in External");
                                }
                                else  {
                                    storage = SimpleStorage.getInternalStorage(MDesignEntryDetail.this) + "/DCIM";
                                    Log.e("Test", "Writing in Internal");
                                }
                                // Any argument other than 1 makes Capture treat the photo as the
                                // shade image and use CLRREQCODE.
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
                                // The result returns with SELECT_CLRIMAGE, so onActivityResult
                                // fills CLRIMAGEURI and compresses it as the shade image.
                                Gallery(SELECT_CLRIMAGE);
                                dialog.cancel();
                            }
                        })
                        .show();

            }
        });

        // Starts MDesignEntryMaster and finishes this screen, dropping any unsaved entry.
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
            // The try only guards reading the text; if reading fails, STR_PORDESG keeps its
            // earlier value for the test that follows.
            try {
                STR_PORDESG = EDT_DESIGNNO.getText().toString();
            }
            catch (Exception ignored) {
            }
            // Requires non-empty design number and non-empty TXT_DUEDATE text; the date is only
            // filled after a range and a day have been picked, so images cannot be chosen before
            // that.
            if ((STR_PORDESG.length() > 0) && ! STR_PORDESG.isEmpty() && ! TextUtils.isEmpty(EDT_DESIGNNO.getText().toString()) && (TXT_DUEDATE.getText().toString().length() > 0) && ! TXT_DUEDATE.getText().toString().isEmpty() && ! TextUtils.isEmpty(TXT_DUEDATE.getText().toString())) {
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                }
                else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
                // The result returns with SELECT_IMAGE and is handled as the design image.
                Gallery(SELECT_IMAGE);
            }
            else {
                Toast.makeText(MDesignEntryDetail.this, "Check Design No and Due Date", Toast.LENGTH_SHORT).show();
            }
        });
        // CAPTURE BUTTON FUNCTION METHOD
        DESENT_CAPTURE.setOnClickListener(view -> {
            // Same gate as the gallery button; on success the camera writes to a new timestamped
            // file whose Uri Capture keeps in IMAGEURI.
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
        // Taps open the picker only while CHK_REPEAT is checked, which is also when the repeat
        // listener enables the field.
        EDT_DUEDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                if (CHK_REPEAT.isChecked()) {
                    Date mindate = null;

                    // Upper-casing the pattern letters leaves "MMM" as it was, so the pattern is
                    // dd-MMM-yyyy. Formatting today and parsing it back drops the time of day, so
                    // the earliest selectable day is today from midnight.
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
                    // Days before today cannot be picked; this picker has no upper bound, unlike
                    // the range dialog in DatePickFunction.
                    datePicker.setMinDate(minmilis);
                    datePicker.setCalendarViewShown(false);

                    new AlertDialog.Builder(MDesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                            .setView(myDatePicker)
                            .setTitle("Select Date")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick (DialogInterface dialog, int id) {
                                    // get the  date picker & values
                                    int month = datePicker.getMonth() + 1;
                                    int day = datePicker.getDayOfMonth();
                                    int year = datePicker.getYear();
                                    // The day is zero-padded and the month mapped to its
                                    // three-letter upper-case name, so day 5 of the third month
                                    // gives "05-MAR-" followed by the four-digit year.
                                    String converted_day = Integer.toString(day);
                                    String days = null;
                                    if (converted_day.length() == 1) {
                                        converted_day = "0" + converted_day;
                                    }
                                    // DatePicker months start at 0, hence the +1 above; the value
                                    // is therefore 1 to 12 and one case always matches.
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
                                    // Only the field is set here; the save handler copies this
                                    // text into STR_DUEDATEREPEAT.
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
                // Runs when focus leaves: an empty value or a count above CLRS is put back to CLRS
                // and focus is pulled back to the field; text that is not a whole number only
                // shows the message, from the catch.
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
            // Each of the seven cost watchers recomputes the same total from all fields, so the
            // order of typing does not matter. Empty fields count as 0; partial text such as "."
            // throws NumberFormatException and the update is skipped until the text parses.
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                try {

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

                // Worked sum: fabric 100, cutting 20, print 30, wash 10, trims 15 and other 25
                // give 200.0.
                Double catbefmarg =  fabvalue + cuttvalue  + printvalue + washvalue + trimvalue + othersvalue;
                if (!TextUtils.isEmpty(EDT_MARGIN.getText().toString())){
                    margvalue = Double.parseDouble(EDT_MARGIN.getText().toString());
                }

                // The margin is a percentage added on top: 10 gives a factor of 1.1, so 200
                // becomes 220.00 once formatted to two decimals. A negative margin lowers the
                // total.
                Double margfactor = (100+margvalue)/100;
                Double total = catbefmarg * margfactor;

               String str = new DecimalFormat("0.00").format(total);

                // The pre-margin sum is shown as a raw Double, such as 200.0, while the
                // after-margin value uses the two-decimal text.
                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                // Overwrites the net purchase rate that the save checks against AFRATE and ATRATE;
                // EDT_NETTPR has no watcher of its own, so this write does not set off another
                // pass.
                EDT_NETTPR.setText(str);
                } catch (NumberFormatException ignored) {
                }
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
            // Cutting watcher with the identical computation; a change in any one cost field
            // refreshes both totals and EDT_NETTPR.
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                try {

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

                Double margfactor = (100+margvalue)/100;
                Double total = catbefmarg * margfactor;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                // Any cost edit replaces a net rate typed by hand, so editing costs after entering
                // a rate discards that rate.
                EDT_NETTPR.setText(str);
                } catch (NumberFormatException ignored) {
                }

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
            // Print watcher; the same sum and margin as the fabric watcher.
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                try {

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

                Double margfactor = (100+margvalue)/100;
                Double total = catbefmarg * margfactor;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);
                } catch (NumberFormatException ignored) {
                }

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
            // Wash watcher; the same sum and margin as the fabric watcher.
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                try {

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

                Double margfactor = (100+margvalue)/100;
                Double total = catbefmarg * margfactor;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);
                } catch (NumberFormatException ignored) {
                }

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
            // Trims watcher; the same sum and margin as the fabric watcher.
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                try {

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

                Double margfactor = (100+margvalue)/100;
                Double total = catbefmarg * margfactor;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);
                } catch (NumberFormatException ignored) {
                }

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
            // Other-cost watcher; the same sum and margin as the fabric watcher.
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                try {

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

                Double margfactor = (100+margvalue)/100;
                Double total = catbefmarg * margfactor;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);
                } catch (NumberFormatException ignored) {
                }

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
            // Margin watcher: changing only the margin rescales the same sum, so margin 20 on a
            // sum of 200 gives 240.00.
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                try {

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

                // Computed in double arithmetic, so a margin of 12.5 gives a factor of 1.125.
                Double margfactor = (100+margvalue)/100;
                Double total = catbefmarg * margfactor;

                String str = new DecimalFormat("0.00").format(total);

                TOTBEFMAR.setText("TOTAL : ₹ " + catbefmarg);
                TOTAFTMAR.setText("₹ " + str);
                EDT_NETTPR.setText(str);
                } catch (NumberFormatException ignored) {
                }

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
                // First gate: nothing proceeds until GETTOTDESIGN has reported a positive balance,
                // and outside size-wise mode an empty net rate also stops it. When both apply, the
                // balance message is the one shown.
                if ((! CHK_SIZE.isChecked() && TextUtils.isEmpty(EDT_NETTPR.getText().toString())) || ! isallow) {
                    if (! isallow) {
                        Toast.makeText(MDesignEntryDetail.this, "No Design Requirement", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(MDesignEntryDetail.this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // From here the handler copies view values into the STR_ fields and validates
                    // them; only the last branches of the final chain call SAVEDESIGN.
                    STR_SUPCODE = SUPCODE;
                    STR_PRDCODE = PRDCODE;
                    STR_SUBCODE = "1";
                    // Size-wise rows carry zero costs and a zero single rate; their rates come
                    // from the six slot fields instead.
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

                        // With costing off the breakdown is sent as zeros and only the net rate
                        // counts.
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
                    // STR_SIZMODE comes from the selected item's text, while the size counts
                    // further down use the selected position.
                    if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")) {
                        STR_SIZMODE = "D";
                    }
                    else {
                        STR_SIZMODE = "S";
                    }
                    // Modes Y and C read their meter fields, and an empty field becomes null,
                    // which the checks below and SAVEDESIGN reject. Every other mode sends "0" for
                    // all three meters.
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
                        // fields and sends "0" for its from-size, to-size and rate. Slot 1 also
                        // shows a message and stops the save.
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
                                        return;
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
                                    return;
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
                                return;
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
                            return;
                        }
                        // Slots 2 to 6 follow the same rule without a message or early return: an
                        // unusable rate just zeroes that slot so it is left out of the payload.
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
                        // Single-range mode: a bad net rate shows a message and zeroes the fields
                        // but does not return; the rate check further down then rejects the "0" as
                        // well, whenever AFRATE is above 0.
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
                    // Cutt and weight are taken as typed, even when empty, replacing the "0"
                    // defaults the spinner listener may have set.
                    STR_PORCUTT = EDT_CUTT.getText().toString();
                    STR_PORWGHT = EDT_WEIGHT.getText().toString();
                    // Meters per piece falls back to "1" when the field is empty, not above 0, or
                    // unparsable.
                    try {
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
                    // Size counts are computed only for slots whose from-size parses above 0;
                    // zeroed slots keep whatever count they had before.
                    if (CHK_SIZE.isChecked()) {

                        if (Float.parseFloat(STR_PORFRSZ1) > 0) {
                            int toSize = 0, fromSize = 0;
                            try {
                                // Sizes must be whole-number text here, because Integer.parseInt
                                // rejects "28.5". fromSize is parsed before toSize, so after any
                                // failure both end up 0 and the count comes out as 1 in either
                                // mode.
                                fromSize = Integer.parseInt(STR_PORFRSZ1);
                                toSize = Integer.parseInt(STR_PORTOSZ1);
                            }
                            catch (Exception ignored) {
                                fromSize = 0;
                            }
                            // Worked count: 28 to 36 gives (36 - 28 + 2) / 2 = 5 at spinner
                            // position 1, and 36 - 28 + 1 = 9 otherwise. Integer division drops a
                            // remainder, so 28 to 35 gives 4 at position 1.
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((toSize - fromSize) + 2) / 2;
                                }
                                else {
                                    totRanges = (toSize - fromSize) + 1;
                                }
                            }
                            catch (Exception ignored) {
                            }

                            STR_NOOFSZE1 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ2) > 0) {
                            int toSize = 0, fromSize = 0;
                            try {
                                fromSize = Integer.parseInt(STR_PORFRSZ2);
                                toSize = Integer.parseInt(STR_PORTOSZ2);
                            }
                            catch (Exception ignored) {
                                fromSize = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((toSize - fromSize) + 2) / 2;
                                }
                                else {
                                    totRanges = (toSize - fromSize) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE2 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ3) > 0) {
                            int toSize = 0, fromSize = 0;
                            try {
                                fromSize = Integer.parseInt(STR_PORFRSZ3);
                                toSize = Integer.parseInt(STR_PORTOSZ3);
                            }
                            catch (Exception ignored) {
                                fromSize = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((toSize - fromSize) + 2) / 2;
                                }
                                else {
                                    totRanges = (toSize - fromSize) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE3 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ4) > 0) {
                            int toSize = 0, fromSize = 0;
                            try {
                                fromSize = Integer.parseInt(STR_PORFRSZ4);
                                toSize = Integer.parseInt(STR_PORTOSZ4);
                            }
                            catch (Exception ignored) {
                                fromSize = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((toSize - fromSize) + 2) / 2;
                                }
                                else {
                                    totRanges = (toSize - fromSize) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE4 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ5) > 0) {
                            int toSize = 0, fromSize = 0;
                            try {
                                fromSize = Integer.parseInt(STR_PORFRSZ5);
                                toSize = Integer.parseInt(STR_PORTOSZ5);
                            }
                            catch (Exception ignored) {
                                fromSize = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((toSize - fromSize) + 2) / 2;
                                }
                                else {
                                    totRanges = (toSize - fromSize) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE5 = String.valueOf(totRanges);
                        }
                        if (Float.parseFloat(STR_PORFRSZ6) > 0) {
                            int toSize = 0, fromSize = 0;
                            try {
                                fromSize = Integer.parseInt(STR_PORFRSZ6);
                                toSize = Integer.parseInt(STR_PORTOSZ6);
                            }
                            catch (Exception ignored) {
                                fromSize = 0;
                            }
                            int totRanges = 1;
                            try {
                                if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                    totRanges = ((toSize - fromSize) + 2) / 2;
                                }
                                else {
                                    totRanges = (toSize - fromSize) + 1;
                                }
                            }
                            catch (Exception ignored) {

                            }

                            STR_NOOFSZE6 = String.valueOf(totRanges);
                        }
                    }
                    else {
                        // The single-range count uses the same formula on STR_PORFRSZ and
                        // STR_PORTOSZ.
                        int toSize = 0, fromSize = 0;
                        try {
                            fromSize = Integer.parseInt(STR_PORFRSZ);
                            toSize = Integer.parseInt(STR_PORTOSZ);
                        }
                        catch (Exception ignored) {
                            fromSize = 0;
                        }
                        int totRanges = 1;
                        try {
                            if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                                totRanges = ((toSize - fromSize) + 2) / 2;
                            }
                            else {
                                totRanges = (toSize - fromSize) + 1;
                            }
                        }
                        catch (Exception ignored) {

                        }
                        STR_NOOFSZE = String.valueOf(totRanges);
                    }
                    // An empty repeat date field is sent as a fixed date string rather than empty
                    // text.
                    if (TextUtils.isEmpty(EDT_DUEDATE.getText().toString())) {
                        STR_DUEDATEREPEAT = "01-JAN-1111";
                    }
                    else {
                        STR_DUEDATEREPEAT = EDT_DUEDATE.getText().toString();
                    }
                    // APPCODE is always "1"; ADDDATE is the literal text SYSDATE.
                    STR_APPCODE = "1";
                    STR_ADDUSER = STR_ADDUSER;
                    STR_ADDDATE = "SYSDATE";
                    STR_ISRPEAT = STR_ISRPEAT;
                    // PORDISC is recomputed on each save, and a zero or negative discount becomes
                    // 0.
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

                    // Size-wise checks run slot by slot and stop at the first problem: a slot
                    // whose discounted rate is above 0 must lie within AFRATE to ATRATE. Zeroed
                    // slots pass because their discounted rate is 0. On a failure only that slot's
                    // rate is cleared and nothing is saved; the next press re-reads every view.
                    if (CHK_SIZE.isChecked()) {
                        // With AFRATE 400, ATRATE 600 and discount 10, a rate of 700 discounts to
                        // 630 and is rejected, while 500 discounts to 450 and passes.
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
                            // The meters are reset to "0", which fails this same check again, so
                            // the user must type real values before saving.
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
                            // Reached only when every slot and the required meters pass;
                            // SAVEDESIGN still checks both images and the colour count.
                            SAVEDESIGN();
                        }
                    }
                    else if ((Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC / 100)) > Float.parseFloat(ATRATE) || (Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC / 100)) < 0) {
                        // Single-range mode needs AFRATE <= discounted rate <= ATRATE and not
                        // negative, so a zero rate also fails whenever AFRATE is above 0.
                        Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        // Clearing the cost fields fires their TextWatchers, which rewrite the
                        // totals and EDT_NETTPR as each field empties; the last call then empties
                        // EDT_NETTPR itself.
                        EDT_FABRIC.setText("");
                        EDT_CUTTING.setText("");
                        EDT_OTHERCOST.setText("");
                        EDT_PRINT.setText("");
                        EDT_WASH.setText("");
                        EDT_TRIMS.setText("");
                        EDT_MARGIN.setText("");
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
                    else if (TextUtils.isEmpty(EDT_TOSIZE.getText().toString()) || TextUtils.isEmpty(EDT_FROMSIZE.getText().toString()) || Float.parseFloat(EDT_TOSIZE.getText().toString()) > Float.parseFloat(TSIZE) || Float.parseFloat(EDT_FROMSIZE.getText().toString()) < Float.parseFloat(FSIZE)) {
                        // Only the outer bounds are tested in single-range mode: the to-size must
                        // be at most TSIZE and the from-size at least FSIZE.
                        Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                        EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                        EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                    }
                    else {
                        // With ISMRP Y the MRP must be non-empty and not below the purchase rate:
                        // an MRP of 999 against a rate of 450 passes, 400 fails.
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            if (TextUtils.isEmpty(STR_SALRATE) || Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE))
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
            // This is the CHK_REPEAT listener that stays in effect: besides enabling the repeat
            // date field it keeps STR_ISRPEAT in step with the box.
            @Override
            public void onCheckedChanged (CompoundButton compoundButton, boolean b) {

                if (compoundButton.isChecked()) {
                    STR_ISRPEAT = "Y";
                    EDT_DUEDATE.setEnabled(true);
                }
                else {
                    STR_ISRPEAT = "N";
                    EDT_DUEDATE.setEnabled(false);
                }

            }
        });
       // DUE DATE TOUCH LISTENER
        SPIN_DUEDATE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View view, MotionEvent event) {

                // ACTION_DOWN stores where the touch started; ACTION_UP compares that with where
                // it ended.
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
                            // 1 as the due date, if the list holds such an item.
                            SPIN_DUEDATE.setSelection(0);
                            if (SPIN_DUEDATE.getCount() > 1) {
                                selectedDueDate = (MDateAdapterclass) SPIN_DUEDATE.getItemAtPosition(1);
                                String selected = selectedDueDate.getFromdate();
                                STR_DUEDATE = selected;
                                TXT_DUEDATE.setText(STR_DUEDATE);
                            }
                        }
                        break;
                }
                // Stops a scrolling parent from taking over the gesture; returning false still
                // lets the spinner handle the touch and open its list.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
      // DUE DATE ITEM SELECTED LISTENER
        SPIN_DUEDATE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {
                // Runs on each selection, including the one the spinner reports after GetDateRange
                // sets the adapter. Cutt and weight are read first because they decide whether the
                // date dialog opens.
                selectedDueDate = (MDateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE SELECTED : ", SPIN_DUEDATE.getSelectedItem().toString());
                try {
                    // A hidden or empty field counts as "0", so when the cutt card is hidden only
                    // the weight limit can block the dialog.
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
                // An item whose text contains this heading skips the dialog. Otherwise cutt must
                // be below 999 and weight below 99999, else both are reset to "0" and no dialog
                // opens.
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

            @Override
            public void onNothingSelected (AdapterView<?> adapterView) {
                // Same steps as onItemSelected, applied to the current selection.
                selectedDueDate = (MDateAdapterclass) SPIN_DUEDATE.getSelectedItem();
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
        // With the threshold of 200, a finger that moves 150 pixels across and 30 down still
        // counts as a tap; 250 across does not.
        return ! (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD);
    }


    /**
     * Called only from the save handler once its rate checks pass. It reads the STR_ fields that
     * handler has just filled, stops with a message if either image has not finished compressing
     * or the meters or colour count are invalid, and otherwise builds jsonArray and starts
     * SAVEDATA_BETA.
     */
    private void SAVEDESIGN() {

        // The | operator evaluates all three tests every time. "NONE" stays until compression has
        // written the Base64 text, so saving right after picking an image can stop here.
        if (BASE64IMG.length()<10|BASE64IMG.isEmpty()|BASE64IMG.equalsIgnoreCase("NONE")) {
            Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
            return;
        }
        if (CLRBASE64IMG.length()<10|CLRBASE64IMG.isEmpty()|CLRBASE64IMG.equalsIgnoreCase("NONE")) {
            Toast.makeText(this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();
            return;
        }
        // Meter rules match the save handler's: null, empty or "0" is rejected for each meter the
        // mode requires, and the fields are reset to "0".
        if (STR_ISDM.equalsIgnoreCase("C")){
            if (STR_TOPSMTR==null||STR_BOTMTR==null){
                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                return;
            }
            if (STR_TOPSMTR.isEmpty()|STR_BOTMTR.isEmpty()|STR_TOPSMTR.equalsIgnoreCase("0")|STR_BOTMTR.equalsIgnoreCase("0")) {
                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                return;
            }
        }
        if (STR_ISDM.equalsIgnoreCase("Y")){
            if (STR_TOPSMTR==null||STR_BOTMTR==null||STR_SWLMTR==null){
                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                EDT_SWLMTR.setText("0");
                return;
            }
            if ( STR_TOPSMTR.isEmpty()|STR_BOTMTR.isEmpty()|STR_SWLMTR.isEmpty() |STR_TOPSMTR.equalsIgnoreCase("0")
                    |STR_BOTMTR.equalsIgnoreCase("0")|STR_SWLMTR.equalsIgnoreCase("0")) {
                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                EDT_SWLMTR.setText("0");
                return;
            }
        }




        // The colour count must parse and be at most CLRS. Any exception in this block, including
        // one from building the rows or starting the task, ends in the same colour message.
        try {
            if (!TextUtils.isEmpty(NOOFCOLOR.getText().toString())){
                if (Integer.parseInt(NOOFCOLOR.getText().toString())<=Integer.parseInt(CLRS)) {
                    try {
                        // Design number and description are reread here; an empty description is
                        // sent as empty text.
                        STR_PORDESG = EDT_DESIGNNO.getText().toString();
                        STR_NOOFCLR = NOOFCOLOR.getText().toString();
                        if (TextUtils.isEmpty(EDT_DESCRIPTION.getText().toString())){
                            STR_PRDDESC="";
                        }else {
                            STR_PRDDESC=EDT_DESCRIPTION.getText().toString();
                        }
                    }catch (Exception ignored){
                    }

                    // A new array per save, so rows from an earlier attempt are never sent again.
                    jsonArray=null;

                    jsonArray = new JSONArray();

                    // Size-wise mode sends one row per usable slot. The first row always carries
                    // both images and later rows send "-" in their place, so each image travels
                    // once per design.
                    if (CHK_SIZE.isChecked()) {

                        // Slot 1's row is added without a rate test, because the save handler has
                        // already returned whenever slot 1's rate was not above 0.
                        JSONObject userForm = new JSONObject();
                        try {
                            userForm.put("SUPCODE", STR_SUPCODE);
                            userForm.put("PRDCODE", STR_PRDCODE);
                            userForm.put("SUBCODE", STR_SUBCODE);
                            userForm.put("PORDESG", STR_PORDESG);
                            userForm.put("FABCOST", STR_FABCOST);
                            userForm.put("CUTCOST", STR_CUTCOST);
                            userForm.put("OTRCOST", STR_OTHERCOST);
                            userForm.put("PRTCOSR", STR_PRTCOSR);
                            userForm.put("WSHCOST", STR_WSHCOST);
                            userForm.put("TRMCOSR", STR_TRMCOSR);
                            userForm.put("MARCOST", STR_MARCOST);
                            userForm.put("PURRATE", STR_PURRATE1);
                            userForm.put("SALRATE", STR_SALRATE);
                            userForm.put("SIZMODE", STR_SIZMODE);
                            userForm.put("PORFRSZ", STR_PORFRSZ1);
                            userForm.put("PORTOSZ", STR_PORTOSZ1);
                            userForm.put("PORCUTT", STR_PORCUTT);
                            userForm.put("PORWGHT", STR_PORWGHT);
                            userForm.put("PORPMTR", STR_PORPMTR);
                            userForm.put("NOOFCLR", STR_NOOFCLR);
                            userForm.put("NOOFSZE", STR_NOOFSZE1);
                            userForm.put("PRDDESC", STR_PRDDESC);
                            userForm.put("DUEDATE", STR_DUEDATE);
                            userForm.put("REQTYPE", STR_REQTYPE);
                            userForm.put("APPCODE", STR_APPCODE);
                            userForm.put("ADDUSER", STR_ADDUSER);
                            // PORDISC goes as its float text, so a discount of 10 is sent as
                            // "10.0" and no discount as "0.0".
                            userForm.put("PORDISC", String.valueOf(PORDISC));
                            userForm.put("PORSPDC", STR_PORSPDC);
                            userForm.put("PORPCLS", STR_PORPCLS);
                            userForm.put("ISRPEAT", STR_ISRPEAT);
                            userForm.put("DUEDATE_N", STR_DUEDATEREPEAT);
                            userForm.put("DESIMAGE", BASE64IMG);
                            userForm.put("CLRIMAGE", CLRBASE64IMG);
                            // Outside modes Y and C the meters are "0"; inside them, the checks
                            // above have already rejected null, empty and "0" for each meter the
                            // mode requires.
                            userForm.put("TOPMTRS", STR_TOPSMTR);
                            userForm.put("BOTMTRS", STR_BOTMTR);
                            userForm.put("SWLMTRS", STR_SWLMTR);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(userForm);

                        // Rows 2 to 6 exist only when that slot's rate is above 0; a cleared slot
                        // has rate "0" and is left out.
                        if (Float.parseFloat(STR_PURRATE2) > 0.0f) {
                            JSONObject userForm1 = new JSONObject();
                            try {
                                userForm1.put("SUPCODE", STR_SUPCODE);
                                userForm1.put("PRDCODE", STR_PRDCODE);
                                userForm1.put("SUBCODE", STR_SUBCODE);
                                userForm1.put("PORDESG", STR_PORDESG);
                                userForm1.put("FABCOST", STR_FABCOST);
                                userForm1.put("CUTCOST", STR_CUTCOST);
                                userForm1.put("OTRCOST", STR_OTHERCOST);
                                userForm1.put("PRTCOSR", STR_PRTCOSR);
                                userForm1.put("WSHCOST", STR_WSHCOST);
                                userForm1.put("TRMCOSR", STR_TRMCOSR);
                                userForm1.put("MARCOST", STR_MARCOST);
                                userForm1.put("PURRATE", STR_PURRATE2);
                                userForm1.put("SALRATE", STR_SALRATE);
                                userForm1.put("SIZMODE", STR_SIZMODE);
                                userForm1.put("PORFRSZ", STR_PORFRSZ2);
                                userForm1.put("PORTOSZ", STR_PORTOSZ2);
                                userForm1.put("PORCUTT", STR_PORCUTT);
                                userForm1.put("PORWGHT", STR_PORWGHT);
                                userForm1.put("PORPMTR", STR_PORPMTR);
                                userForm1.put("NOOFCLR", STR_NOOFCLR);
                                userForm1.put("NOOFSZE", STR_NOOFSZE2);
                                userForm1.put("PRDDESC", STR_PRDDESC);
                                userForm1.put("DUEDATE", STR_DUEDATE);
                                userForm1.put("REQTYPE", STR_REQTYPE);
                                userForm1.put("APPCODE", STR_APPCODE);
                                userForm1.put("ADDUSER", STR_ADDUSER);
                                userForm1.put("PORDISC", String.valueOf(PORDISC));
                                userForm1.put("PORSPDC", STR_PORSPDC);
                                userForm1.put("PORPCLS", STR_PORPCLS);
                                userForm1.put("ISRPEAT", STR_ISRPEAT);
                                userForm1.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                userForm1.put("DESIMAGE", "-");
                                userForm1.put("CLRIMAGE", "-");
                                userForm1.put("TOPMTRS", STR_TOPSMTR);
                                userForm1.put("BOTMTRS", STR_BOTMTR);
                                userForm1.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm1);
                        }

                        if (Float.parseFloat(STR_PURRATE3)>0.0f) {
                            JSONObject userForm3 = new JSONObject();
                            try {
                                userForm3.put("SUPCODE", STR_SUPCODE);
                                userForm3.put("PRDCODE", STR_PRDCODE);
                                userForm3.put("SUBCODE", STR_SUBCODE);
                                userForm3.put("PORDESG", STR_PORDESG);
                                userForm3.put("FABCOST", STR_FABCOST);
                                userForm3.put("CUTCOST", STR_CUTCOST);
                                userForm3.put("OTRCOST", STR_OTHERCOST);
                                userForm3.put("PRTCOSR", STR_PRTCOSR);
                                userForm3.put("WSHCOST", STR_WSHCOST);
                                userForm3.put("TRMCOSR", STR_TRMCOSR);
                                userForm3.put("MARCOST", STR_MARCOST);
                                userForm3.put("PURRATE", STR_PURRATE3);
                                userForm3.put("SALRATE", STR_SALRATE);
                                userForm3.put("SIZMODE", STR_SIZMODE);
                                userForm3.put("PORFRSZ", STR_PORFRSZ3);
                                userForm3.put("PORTOSZ", STR_PORTOSZ3);
                                userForm3.put("PORCUTT", STR_PORCUTT);
                                userForm3.put("PORWGHT", STR_PORWGHT);
                                userForm3.put("PORPMTR", STR_PORPMTR);
                                userForm3.put("NOOFCLR", STR_NOOFCLR);
                                userForm3.put("NOOFSZE", STR_NOOFSZE3);
                                userForm3.put("PRDDESC", STR_PRDDESC);
                                userForm3.put("DUEDATE", STR_DUEDATE);
                                userForm3.put("REQTYPE", STR_REQTYPE);
                                userForm3.put("APPCODE", STR_APPCODE);
                                userForm3.put("ADDUSER", STR_ADDUSER);
                                userForm3.put("PORDISC", String.valueOf(PORDISC));
                                userForm3.put("PORSPDC", STR_PORSPDC);
                                userForm3.put("PORPCLS", STR_PORPCLS);
                                userForm3.put("ISRPEAT", STR_ISRPEAT);
                                userForm3.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                userForm3.put("DESIMAGE", "-");
                                userForm3.put("CLRIMAGE", "-");
                                userForm3.put("TOPMTRS", STR_TOPSMTR);
                                userForm3.put("BOTMTRS", STR_BOTMTR);
                                userForm3.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm3);
                        }

                        if (Float.parseFloat(STR_PURRATE4)>0.0f) {

                            JSONObject userForm4 = new JSONObject();
                            try {
                                userForm4.put("SUPCODE", STR_SUPCODE);
                                userForm4.put("PRDCODE", STR_PRDCODE);
                                userForm4.put("SUBCODE", STR_SUBCODE);
                                userForm4.put("PORDESG", STR_PORDESG);
                                userForm4.put("FABCOST", STR_FABCOST);
                                userForm4.put("CUTCOST", STR_CUTCOST);
                                userForm4.put("OTRCOST", STR_OTHERCOST);
                                userForm4.put("PRTCOSR", STR_PRTCOSR);
                                userForm4.put("WSHCOST", STR_WSHCOST);
                                userForm4.put("TRMCOSR", STR_TRMCOSR);
                                userForm4.put("MARCOST", STR_MARCOST);
                                userForm4.put("PURRATE", STR_PURRATE4);
                                userForm4.put("SALRATE", STR_SALRATE);
                                userForm4.put("SIZMODE", STR_SIZMODE);
                                userForm4.put("PORFRSZ", STR_PORFRSZ4);
                                userForm4.put("PORTOSZ", STR_PORTOSZ4);
                                userForm4.put("PORCUTT", STR_PORCUTT);
                                userForm4.put("PORWGHT", STR_PORWGHT);
                                userForm4.put("PORPMTR", STR_PORPMTR);
                                userForm4.put("NOOFCLR", STR_NOOFCLR);
                                userForm4.put("NOOFSZE", STR_NOOFSZE4);
                                userForm4.put("PRDDESC", STR_PRDDESC);
                                userForm4.put("DUEDATE", STR_DUEDATE);
                                userForm4.put("REQTYPE", STR_REQTYPE);
                                userForm4.put("APPCODE", STR_APPCODE);
                                userForm4.put("ADDUSER", STR_ADDUSER);
                                userForm4.put("PORDISC", String.valueOf(PORDISC));
                                userForm4.put("PORSPDC", STR_PORSPDC);
                                userForm4.put("PORPCLS", STR_PORPCLS);
                                userForm4.put("ISRPEAT", STR_ISRPEAT);
                                userForm4.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                userForm4.put("DESIMAGE", "-");
                                userForm4.put("CLRIMAGE", "-");
                                userForm4.put("TOPMTRS", STR_TOPSMTR);
                                userForm4.put("BOTMTRS", STR_BOTMTR);
                                userForm4.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm4);
                        }

                        if (Float.parseFloat(STR_PURRATE5)>0.0f) {

                            JSONObject userForm5 = new JSONObject();
                            try {
                                userForm5.put("SUPCODE", STR_SUPCODE);
                                userForm5.put("PRDCODE", STR_PRDCODE);
                                userForm5.put("SUBCODE", STR_SUBCODE);
                                userForm5.put("PORDESG", STR_PORDESG);
                                userForm5.put("FABCOST", STR_FABCOST);
                                userForm5.put("CUTCOST", STR_CUTCOST);
                                userForm5.put("OTRCOST", STR_OTHERCOST);
                                userForm5.put("PRTCOSR", STR_PRTCOSR);
                                userForm5.put("WSHCOST", STR_WSHCOST);
                                userForm5.put("TRMCOSR", STR_TRMCOSR);
                                userForm5.put("MARCOST", STR_MARCOST);
                                userForm5.put("PURRATE", STR_PURRATE5);
                                userForm5.put("SALRATE", STR_SALRATE);
                                userForm5.put("SIZMODE", STR_SIZMODE);
                                userForm5.put("PORFRSZ", STR_PORFRSZ5);
                                userForm5.put("PORTOSZ", STR_PORTOSZ5);
                                userForm5.put("PORCUTT", STR_PORCUTT);
                                userForm5.put("PORWGHT", STR_PORWGHT);
                                userForm5.put("PORPMTR", STR_PORPMTR);
                                userForm5.put("NOOFCLR", STR_NOOFCLR);
                                userForm5.put("NOOFSZE", STR_NOOFSZE5);
                                userForm5.put("PRDDESC", STR_PRDDESC);
                                userForm5.put("DUEDATE", STR_DUEDATE);
                                userForm5.put("REQTYPE", STR_REQTYPE);
                                userForm5.put("APPCODE", STR_APPCODE);
                                userForm5.put("ADDUSER", STR_ADDUSER);
                                userForm5.put("PORDISC", String.valueOf(PORDISC));
                                userForm5.put("PORSPDC", STR_PORSPDC);
                                userForm5.put("PORPCLS", STR_PORPCLS);
                                userForm5.put("ISRPEAT", STR_ISRPEAT);
                                userForm5.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                userForm5.put("DESIMAGE", "-");
                                userForm5.put("CLRIMAGE", "-");
                                userForm5.put("TOPMTRS", STR_TOPSMTR);
                                userForm5.put("BOTMTRS", STR_BOTMTR);
                                userForm5.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm5);
                        }

                        if (Float.parseFloat(STR_PURRATE6)>0.0f) {

                            JSONObject userForm6 = new JSONObject();
                            try {
                                userForm6.put("SUPCODE", STR_SUPCODE);
                                userForm6.put("PRDCODE", STR_PRDCODE);
                                userForm6.put("SUBCODE", STR_SUBCODE);
                                userForm6.put("PORDESG", STR_PORDESG);
                                userForm6.put("FABCOST", STR_FABCOST);
                                userForm6.put("CUTCOST", STR_CUTCOST);
                                userForm6.put("OTRCOST", STR_OTHERCOST);
                                userForm6.put("PRTCOSR", STR_PRTCOSR);
                                userForm6.put("WSHCOST", STR_WSHCOST);
                                userForm6.put("TRMCOSR", STR_TRMCOSR);
                                userForm6.put("MARCOST", STR_MARCOST);
                                userForm6.put("PURRATE", STR_PURRATE6);
                                userForm6.put("SALRATE", STR_SALRATE);
                                userForm6.put("SIZMODE", STR_SIZMODE);
                                userForm6.put("PORFRSZ", STR_PORFRSZ6);
                                userForm6.put("PORTOSZ", STR_PORTOSZ6);
                                userForm6.put("PORCUTT", STR_PORCUTT);
                                userForm6.put("PORWGHT", STR_PORWGHT);
                                userForm6.put("PORPMTR", STR_PORPMTR);
                                userForm6.put("NOOFCLR", STR_NOOFCLR);
                                userForm6.put("NOOFSZE", STR_NOOFSZE6);
                                userForm6.put("PRDDESC", STR_PRDDESC);
                                userForm6.put("DUEDATE", STR_DUEDATE);
                                userForm6.put("REQTYPE", STR_REQTYPE);
                                userForm6.put("APPCODE", STR_APPCODE);
                                userForm6.put("ADDUSER", STR_ADDUSER);
                                userForm6.put("PORDISC", String.valueOf(PORDISC));
                                userForm6.put("PORSPDC", STR_PORSPDC);
                                userForm6.put("PORPCLS", STR_PORPCLS);
                                userForm6.put("ISRPEAT", STR_ISRPEAT);
                                userForm6.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                userForm6.put("DESIMAGE", "-");
                                userForm6.put("CLRIMAGE", "-");
                                userForm6.put("TOPMTRS", STR_TOPSMTR);
                                userForm6.put("BOTMTRS", STR_BOTMTR);
                                userForm6.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm6);
                        }
                    } else {
                        // Single-range mode sends exactly one row built from STR_PURRATE,
                        // STR_PORFRSZ, STR_PORTOSZ and STR_NOOFSZE, with both images.
                        JSONObject userForm = new JSONObject();
                        try {
                            userForm.put("SUPCODE", STR_SUPCODE);
                            userForm.put("PRDCODE", STR_PRDCODE);
                            userForm.put("SUBCODE", STR_SUBCODE);
                            userForm.put("PORDESG", STR_PORDESG);
                            userForm.put("FABCOST", STR_FABCOST);
                            userForm.put("CUTCOST", STR_CUTCOST);
                            userForm.put("OTRCOST", STR_OTHERCOST);
                            userForm.put("PRTCOSR", STR_PRTCOSR);
                            userForm.put("WSHCOST", STR_WSHCOST);
                            userForm.put("TRMCOSR", STR_TRMCOSR);
                            userForm.put("MARCOST", STR_MARCOST);
                            userForm.put("PURRATE", STR_PURRATE);
                            userForm.put("SALRATE", STR_SALRATE);
                            userForm.put("SIZMODE", STR_SIZMODE);
                            userForm.put("PORFRSZ", STR_PORFRSZ);
                            userForm.put("PORTOSZ", STR_PORTOSZ);
                            userForm.put("PORCUTT", STR_PORCUTT);
                            userForm.put("PORWGHT", STR_PORWGHT);
                            userForm.put("PORPMTR", STR_PORPMTR);
                            userForm.put("NOOFCLR", STR_NOOFCLR);
                            userForm.put("NOOFSZE", STR_NOOFSZE);
                            userForm.put("PRDDESC", STR_PRDDESC);
                            userForm.put("DUEDATE", STR_DUEDATE);
                            userForm.put("REQTYPE", STR_REQTYPE);
                            userForm.put("APPCODE", STR_APPCODE);
                            userForm.put("ADDUSER", STR_ADDUSER);
                            userForm.put("PORDISC", String.valueOf(PORDISC));
                            userForm.put("PORSPDC", STR_PORSPDC);
                            userForm.put("PORPCLS", STR_PORPCLS);
                            userForm.put("ISRPEAT", STR_ISRPEAT);
                            userForm.put("DUEDATE_N", STR_DUEDATEREPEAT);
                            userForm.put("DESIMAGE", BASE64IMG);
                            userForm.put("CLRIMAGE", CLRBASE64IMG);
                            userForm.put("TOPMTRS", STR_TOPSMTR);
                            userForm.put("BOTMTRS", STR_BOTMTR);
                            userForm.put("SWLMTRS", STR_SWLMTR);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(userForm);
                    }


                    // Logs the whole payload, Base64 images included.
                    Log.e("###**##**##", jsonArray.toString());

                    // The task reads jsonArray on its worker thread; nothing else writes that
                    // field until the next save.
                    new SAVEDATA_BETA().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    Toast.makeText(this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                    NOOFCOLOR.setText(CLRS);
                    NOOFCOLOR.requestFocus();
                }
            }else {
                Toast.makeText(this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                NOOFCOLOR.setText(CLRS);
                NOOFCOLOR.requestFocus();
            }
        }catch (Exception ignored){
            Toast.makeText(this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
        }

    }

    // Design market entry detail screen: validates the entered rates, sizes and meters and lets the
    // user pick a due date within the selected due-date range.

    private void DatePickFunction() {
        // Called from the due-date spinner listeners. It repeats the save handler's filling of the
        // STR_ fields and its rate and meter checks, so a day can only be chosen for an entry that
        // would pass them; instead of saving, it opens a picker limited to the selected range's
        // from and to dates.
        selectedDueDate = (MDateAdapterclass) SPIN_DUEDATE.getSelectedItem();
        String FDATE = selectedDueDate.getFromdate();
        String TDATE = selectedDueDate.getTodate();
        Log.d("DUE SELECTED : ", SPIN_DUEDATE.getSelectedItem().toString());
        // Same gate as the save button: a positive balance, and either size-wise mode or a
        // non-empty net rate.
        if ((CHK_SIZE.isChecked() || !TextUtils.isEmpty(EDT_NETTPR.getText().toString())) && isallow) {
            STR_SUPCODE = SUPCODE;
            STR_PRDCODE = PRDCODE;
            STR_SUBCODE = "1";
            if (CHK_SIZE.isChecked()) {
                // The chained assignment sets all eight fields to "0".
                STR_FABCOST = STR_CUTCOST = STR_OTHERCOST = STR_PRTCOSR = STR_WSHCOST = STR_TRMCOSR = STR_MARCOST = STR_PURRATE = "0";
            } else {
                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                    try {
                        STR_SALRATE = EDT_SALRATE.getText().toString();
                    } catch (Exception ex) {
                        STR_SALRATE = "0";
                    }
                } else {
                    STR_SALRATE = "0";
                }
                //----------------Cost Price-------------------------

                if (CSTTOGGLE.isChecked()) {
                    STR_FABCOST = EDT_FABRIC.getText().toString();
                    STR_CUTCOST = EDT_CUTTING.getText().toString();
                    STR_OTHERCOST = EDT_OTHERCOST.getText().toString();
                    STR_PRTCOSR = EDT_PRINT.getText().toString();
                    STR_WSHCOST = EDT_WASH.getText().toString();
                    STR_TRMCOSR = EDT_TRIMS.getText().toString();
                    STR_MARCOST = EDT_MARGIN.getText().toString();
                } else {
                    STR_FABCOST = STR_CUTCOST = STR_OTHERCOST = STR_PRTCOSR = STR_WSHCOST = STR_TRMCOSR = STR_MARCOST = "0";
                }
                STR_PURRATE = EDT_NETTPR.getText().toString();
            }

            if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")) {
                STR_SIZMODE = "D";
            } else {
                STR_SIZMODE = "S";
            }
            if (STR_ISDM.equalsIgnoreCase("Y")) {
                try {

                    if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                        STR_TOPSMTR = null;
                    } else {
                        STR_TOPSMTR = EDT_TOPMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_TOPSMTR = null;
                }
                try {

                    if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                        STR_BOTMTR = null;
                    } else {
                        STR_BOTMTR = EDT_BOTMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_BOTMTR = null;
                }
                try {

                    if (TextUtils.isEmpty(EDT_SWLMTR.getText().toString())) {
                        STR_SWLMTR = null;
                    } else {
                        STR_SWLMTR = EDT_SWLMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_SWLMTR = null;
                }
            } else if (STR_ISDM.equalsIgnoreCase("C")) {
                try {

                    if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                        STR_TOPSMTR = null;
                    } else {
                        STR_TOPSMTR = EDT_TOPMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_TOPSMTR = null;
                }
                try {

                    if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                        STR_BOTMTR = null;
                    } else {
                        STR_BOTMTR = EDT_BOTMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_BOTMTR = null;
                }
            } else {
                STR_TOPSMTR = STR_BOTMTR = STR_SWLMTR = "0";
            }
            // Unlike the save handler, an invalid slot 1 here only zeroes the slot and carries on;
            // the rate chain below then has nothing to reject in it and the picker can still open.
            if (CHK_SIZE.isChecked()) {
                try {
                    if (!TextUtils.isEmpty(NETTPR1.getText().toString()) && NETTPR1.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR1.getText().toString()) <= 0)) {
                        STR_PORFRSZ1 = FROMSIZE1.getText().toString();
                        STR_PORTOSZ1 = TOSOZE1.getText().toString();
                        STR_PURRATE1 = NETTPR1.getText().toString();
                    } else {

                        Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        FROMSIZE1.setText(null);
                        TOSOZE1.setText(null);
                        NETTPR1.setText(null);
                        STR_PORFRSZ1 = "0";
                        STR_PORTOSZ1 = "0";
                        STR_PURRATE1 = "0";
                    }
                } catch (Exception ex) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                    FROMSIZE1.setText(null);
                    TOSOZE1.setText(null);
                    NETTPR1.setText(null);
                    STR_PORFRSZ1 = "0";
                    STR_PORTOSZ1 = "0";
                    STR_PURRATE1 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR2.getText().toString()) && NETTPR2.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR2.getText().toString()) <= 0)) {
                        STR_PORFRSZ2 = FROMSIZE2.getText().toString();
                        STR_PORTOSZ2 = TOSOZE2.getText().toString();
                        STR_PURRATE2 = NETTPR2.getText().toString();
                    } else {
                        FROMSIZE2.setText(null);
                        TOSOZE2.setText(null);
                        NETTPR2.setText(null);
                        STR_PORFRSZ2 = "0";
                        STR_PORTOSZ2 = "0";
                        STR_PURRATE2 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE2.setText(null);
                    TOSOZE2.setText(null);
                    NETTPR2.setText(null);
                    STR_PORFRSZ2 = "0";
                    STR_PORTOSZ2 = "0";
                    STR_PURRATE2 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR3.getText().toString()) && NETTPR3.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR3.getText().toString()) <= 0)) {
                        STR_PORFRSZ3 = FROMSIZE3.getText().toString();
                        STR_PORTOSZ3 = TOSOZE3.getText().toString();
                        STR_PURRATE3 = NETTPR3.getText().toString();
                    } else {
                        FROMSIZE3.setText(null);
                        TOSOZE3.setText(null);
                        NETTPR3.setText(null);
                        STR_PORFRSZ3 = "0";
                        STR_PORTOSZ3 = "0";
                        STR_PURRATE3 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE3.setText(null);
                    TOSOZE3.setText(null);
                    NETTPR3.setText(null);
                    STR_PORFRSZ3 = "0";
                    STR_PORTOSZ3 = "0";
                    STR_PURRATE3 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR4.getText().toString()) && NETTPR4.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR4.getText().toString()) <= 0)) {
                        STR_PORFRSZ4 = FROMSIZE4.getText().toString();
                        STR_PORTOSZ4 = TOSOZE4.getText().toString();
                        STR_PURRATE4 = NETTPR4.getText().toString();
                    } else {
                        FROMSIZE4.setText(null);
                        TOSOZE4.setText(null);
                        NETTPR4.setText(null);
                        STR_PORFRSZ4 = "0";
                        STR_PORTOSZ4 = "0";
                        STR_PURRATE4 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE4.setText(null);
                    TOSOZE4.setText(null);
                    NETTPR4.setText(null);
                    STR_PORFRSZ4 = "0";
                    STR_PORTOSZ4 = "0";
                    STR_PURRATE4 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR5.getText().toString()) && NETTPR5.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR5.getText().toString()) <= 0)) {
                        STR_PORFRSZ5 = FROMSIZE5.getText().toString();
                        STR_PORTOSZ5 = TOSOZE5.getText().toString();
                        STR_PURRATE5 = NETTPR5.getText().toString();
                    } else {
                        FROMSIZE5.setText(null);
                        TOSOZE5.setText(null);
                        NETTPR5.setText(null);
                        STR_PORFRSZ5 = "0";
                        STR_PORTOSZ5 = "0";
                        STR_PURRATE5 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE5.setText(null);
                    TOSOZE5.setText(null);
                    NETTPR5.setText(null);
                    STR_PORFRSZ5 = "0";
                    STR_PORTOSZ5 = "0";
                    STR_PURRATE5 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR6.getText().toString()) && NETTPR6.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR6.getText().toString()) <= 0)) {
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
                    STR_PORFRSZ6 = "0";
                    STR_PORTOSZ6 = "0";
                    STR_PURRATE6 = "0";
                }
            } else {
                try {
                    if (!TextUtils.isEmpty(EDT_NETTPR.getText().toString()) && EDT_NETTPR.getText().toString().length() > 0 && !(Float.parseFloat(EDT_NETTPR.getText().toString()) <= 0)) {
                        STR_PORFRSZ = EDT_FROMSIZE.getText().toString();
                        STR_PORTOSZ = EDT_TOSIZE.getText().toString();
                        STR_PURRATE = EDT_NETTPR.getText().toString();
                    } else {

                        Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        EDT_FROMSIZE.setText(null);
                        EDT_TOSIZE.setText(null);
                        EDT_NETTPR.setText(null);
                        STR_PORFRSZ = "0";
                        STR_PORTOSZ = "0";
                        STR_PURRATE = "0";
                    }
                } catch (Exception ex) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                    EDT_FROMSIZE.setText(null);
                    EDT_TOSIZE.setText(null);
                    EDT_NETTPR.setText(null);
                    STR_PORFRSZ = "0";
                    STR_PORTOSZ = "0";
                    STR_PURRATE = "0";
                }
            }
            STR_PORCUTT = EDT_CUTT.getText().toString();
            STR_PORWGHT = EDT_WEIGHT.getText().toString();
            try {
                if (!TextUtils.isEmpty(EDT_METERPERPCS.getText().toString())) {
                    if (Float.parseFloat(EDT_METERPERPCS.getText().toString()) <= 0) {
                        STR_PORPMTR = "1";
                    } else {
                        STR_PORPMTR = EDT_METERPERPCS.getText().toString();
                    }
                } else {
                    STR_PORPMTR = "1";
                }
            } catch (Exception Ex) {
                STR_PORPMTR = "1";
            }
            STR_NOOFCLR=NOOFCOLOR.getText().toString();
            if (CHK_SIZE.isChecked()) {
                // Same counts as the save handler, so 28 to 36 gives 5 at spinner position 1 and 9
                // otherwise; if the count itself throws, the slot gets "1".
                if (Float.parseFloat(STR_PORFRSZ1) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ1);
                        TONOS = Integer.parseInt(STR_PORTOSZ1);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }
                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE1 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE1 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE1 = "1";
                    }

                }
                if (Float.parseFloat(STR_PORFRSZ2) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ2);
                        TONOS = Integer.parseInt(STR_PORTOSZ2);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE2 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE2 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE2 = "1";
                    }
                }
                if (Float.parseFloat(STR_PORFRSZ3) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ3);
                        TONOS = Integer.parseInt(STR_PORTOSZ3);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE3 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE3 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE3 = "1";
                    }
                }
                if (Float.parseFloat(STR_PORFRSZ4) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ4);
                        TONOS = Integer.parseInt(STR_PORTOSZ4);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE4 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE4 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE4 = "1";
                    }
                }
                if (Float.parseFloat(STR_PORFRSZ5) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ5);
                        TONOS = Integer.parseInt(STR_PORTOSZ5);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE5 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE5 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE5 = "1";
                    }
                }
                if (Float.parseFloat(STR_PORFRSZ6) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ6);
                        TONOS = Integer.parseInt(STR_PORTOSZ6);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE6 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE6 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE6 = "1";
                    }
                }
            } else {
                int TONOS = 0, FROMNOS = 0;
                try {
                    FROMNOS = Integer.parseInt(STR_PORFRSZ);
                    TONOS = Integer.parseInt(STR_PORTOSZ);
                } catch (Exception ex) {
                    FROMNOS = 0;
                }
                try {
                    if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                        STR_NOOFSZE = String.valueOf((TONOS - FROMNOS + 2) / 2);
                    } else {
                        STR_NOOFSZE = String.valueOf(TONOS - FROMNOS + 1);
                    }
                } catch (Exception ex) {
                    STR_NOOFSZE = "1";
                }
            }
            if (TextUtils.isEmpty(EDT_DUEDATE.getText().toString())) {
                STR_DUEDATEREPEAT = "01-JAN-1111";
            } else {
                STR_DUEDATEREPEAT = EDT_DUEDATE.getText().toString();
            }
            STR_APPCODE = "1";
            STR_ADDUSER = STR_ADDUSER;
            STR_ADDDATE = "SYSDATE";
            STR_ISRPEAT = STR_ISRPEAT;

            // Same discount rule as the save handler: any value not above 0 becomes 0.
            if (!TextUtils.isEmpty(EDT_DISC.getText().toString()) && EDT_DISC.getText().toString().length() > 0 && !(Float.parseFloat(EDT_DISC.getText().toString()) <= 0)) {
                PORDISC = Float.parseFloat(EDT_DISC.getText().toString());
            } else {
                PORDISC = 0;
            }
            if (!CHK_SIZE.isChecked()) {
                // Single-range: the discounted rate must lie within AFRATE to ATRATE. A failure
                // clears the cost fields and the net rate, whose watchers run as each field
                // empties, and no picker opens.
                if (Float.parseFloat(STR_PURRATE) - ((Float.parseFloat(STR_PURRATE) * PORDISC) / 100) < Float.parseFloat(AFRATE) || Float.parseFloat(STR_PURRATE) - ((Float.parseFloat(STR_PURRATE) * PORDISC) / 100) > Float.parseFloat(ATRATE) || Float.parseFloat(STR_PURRATE) - ((Float.parseFloat(STR_PURRATE) * PORDISC) / 100) < 0) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                    EDT_FABRIC.setText("");
                    EDT_CUTTING.setText("");
                    EDT_OTHERCOST.setText("");
                    EDT_PRINT.setText("");
                    EDT_WASH.setText("");
                    EDT_TRIMS.setText("");
                    EDT_MARGIN.setText("");
                    EDT_NETTPR.setText("");
                } else {
                    // Meter failures return before any dialog is built.
                    if (STR_ISDM.equalsIgnoreCase("C")) {
                        if (STR_TOPSMTR == null || STR_BOTMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty()
                                || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            return;
                        }
                    }
                    if (STR_ISDM.equalsIgnoreCase("Y")) {
                        if (STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty()
                                || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            EDT_SWLMTR.setText("0");
                            return;
                        }
                    }
                    // Next come the size bounds, then the MRP rule, and only then the picker.
                    if (TextUtils.isEmpty(EDT_TOSIZE.getText().toString()) || TextUtils.isEmpty(EDT_FROMSIZE.getText().toString()) || Float.parseFloat(EDT_TOSIZE.getText().toString()) > Float.parseFloat(TSIZE) || Float.parseFloat(EDT_FROMSIZE.getText().toString()) < Float.parseFloat(FSIZE)) {
                        Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                        EDT_TOSIZE.setText(String.valueOf(Math.round(Float.parseFloat(TSIZE))));
                        EDT_FROMSIZE.setText(String.valueOf(Math.round(Float.parseFloat(FSIZE))));
                    } else {
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            if (TextUtils.isEmpty(STR_SALRATE) || Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE)) {
                                Toast.makeText(MDesignEntryDetail.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                EDT_SALRATE.setText("");
                            } else {
                                // Both range ends are parsed as dd-MMM-yyyy with English month
                                // names, so the range strings from GetDateRange must use that
                                // form.
                                Calendar cal_from = Calendar.getInstance();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                                Date date_from = null;
                                try {
                                    date_from = dateFormat.parse(FDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ", e.toString());
                                }
                                cal_from.setTime(date_from);
                                Date fdate = cal_from.getTime();

                                Calendar cal_to = Calendar.getInstance();
                                Date date_to = null;
                                try {
                                    date_to = dateFormat.parse(TDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ", e.toString());
                                }
                                cal_to.setTime(date_to);
                                Date tdate = cal_to.getTime();

                                long fdate_long = fdate.getTime();
                                long tdate_long = tdate.getTime();

                                LayoutInflater inflater = (LayoutInflater) getSystemService
                                        (LAYOUT_INFLATER_SERVICE);
                                View mView = inflater.inflate(R.layout.date_picker, null, false);

                                final DatePicker myDatePicker =mView.findViewById(R.id.date);
                                // The picker allows only days within the selected range's from and
                                // to dates.
                                myDatePicker.setMinDate(fdate_long);
                                myDatePicker.setMaxDate(tdate_long);
                                myDatePicker.setCalendarViewShown(false);
                                // Not cancelable and with only an OK button, so the dialog closes
                                // only by choosing a day, which always writes the due date.
                                final AlertDialog.Builder builder = new AlertDialog.Builder(MDesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                                        .setView(mView)
                                        .setTitle("Select Date")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                int month = myDatePicker.getMonth() + 1;
                                                int day = myDatePicker.getDayOfMonth();
                                                int year = myDatePicker.getYear();
                                                String Sday = Integer.toString(day);
                                                if (Sday.length() == 1) {
                                                    // A char plus a String concatenates as text, so day
                                                    // 7 becomes "07".
                                                    Sday = '0' + Sday;
                                                }
                                                String Smonth = null;
                                                switch (month) {
                                                    case 1:
                                                        Smonth = "JAN";
                                                        break;
                                                    case 2:
                                                        Smonth = "FEB";
                                                        break;
                                                    case 3:
                                                        Smonth = "MAR";
                                                        break;
                                                    case 4:
                                                        Smonth = "APR";
                                                        break;
                                                    case 5:
                                                        Smonth = "MAY";
                                                        break;
                                                    case 6:
                                                        Smonth = "JUN";
                                                        break;
                                                    case 7:
                                                        Smonth = "JUL";
                                                        break;
                                                    case 8:
                                                        Smonth = "AUG";
                                                        break;
                                                    case 9:
                                                        Smonth = "SEP";
                                                        break;
                                                    case 10:
                                                        Smonth = "OCT";
                                                        break;
                                                    case 11:
                                                        Smonth = "NOV";
                                                        break;
                                                    case 12:
                                                        Smonth = "DEC";
                                                        break;
                                                }

                                                // Writes both the visible date and STR_DUEDATE,
                                                // which SAVEDESIGN sends as DUEDATE; the filled text
                                                // also unlocks the image buttons.
                                                TXT_DUEDATE.setText(Sday + "-" + Smonth + "-" + Integer.toString(year));
                                                STR_DUEDATE = TXT_DUEDATE.getText().toString();
                                                dialog.cancel();
                                            }
                                        });

                                builder.show();
                            }
                        } else {
                            // Same picker for entries where ISMRP is not Y, so no MRP test comes
                            // first.
                            Calendar cal_from = Calendar.getInstance();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            Date date_from = null;
                            try {
                                date_from = dateFormat.parse(FDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ", e.toString());
                            }
                            cal_from.setTime(date_from);
                            Date fdate = cal_from.getTime();

                            Calendar cal_to = Calendar.getInstance();
                            Date date_to = null;
                            try {
                                date_to = dateFormat.parse(TDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ", e.toString());
                            }
                            cal_to.setTime(date_to);
                            Date tdate = cal_to.getTime();

                            long fdate_long = fdate.getTime();
                            long tdate_long = tdate.getTime();

                            LayoutInflater inflater = (LayoutInflater) getSystemService
                                    (LAYOUT_INFLATER_SERVICE);
                            View mView = inflater.inflate(R.layout.date_picker, null, false);

                            final DatePicker myDatePicker =mView.findViewById(R.id.date);
                            myDatePicker.setMinDate(fdate_long);
                            myDatePicker.setMaxDate(tdate_long);
                            myDatePicker.setCalendarViewShown(false);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(MDesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                                    .setView(mView)
                                    .setTitle("Select Date")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            int month = myDatePicker.getMonth() + 1;
                                            int day = myDatePicker.getDayOfMonth();
                                            int year = myDatePicker.getYear();
                                            String Sday = Integer.toString(day);
                                            if (Sday.length() == 1) {
                                                Sday = '0' + Sday;
                                            }
                                            String Smonth = null;
                                            switch (month) {
                                                case 1:
                                                    Smonth = "JAN";
                                                    break;
                                                case 2:
                                                    Smonth = "FEB";
                                                    break;
                                                case 3:
                                                    Smonth = "MAR";
                                                    break;
                                                case 4:
                                                    Smonth = "APR";
                                                    break;
                                                case 5:
                                                    Smonth = "MAY";
                                                    break;
                                                case 6:
                                                    Smonth = "JUN";
                                                    break;
                                                case 7:
                                                    Smonth = "JUL";
                                                    break;
                                                case 8:
                                                    Smonth = "AUG";
                                                    break;
                                                case 9:
                                                    Smonth = "SEP";
                                                    break;
                                                case 10:
                                                    Smonth = "OCT";
                                                    break;
                                                case 11:
                                                    Smonth = "NOV";
                                                    break;
                                                case 12:
                                                    Smonth = "DEC";
                                                    break;
                                            }

                                            TXT_DUEDATE.setText(Sday + "-" + Smonth + "-" + Integer.toString(year));
                                            STR_DUEDATE = TXT_DUEDATE.getText().toString();
                                            dialog.cancel();
                                        }
                                    });

                            builder.show();
                        }
                    }
                }
            } else {
                // Size-wise path: the same first-failure slot chain as the save handler, then the
                // meter checks, then the picker. This path has no MRP or single-range size test;
                // slot sizes are checked when each rate field takes focus.
                if (Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 1", Toast.LENGTH_SHORT).show();
                    NETTPR1.setText(null);
                    STR_PURRATE1 = "0";
                } else if (Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 2", Toast.LENGTH_SHORT).show();
                    NETTPR2.setText(null);
                    STR_PURRATE2 = "0";
                } else if (Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 3", Toast.LENGTH_SHORT).show();
                    NETTPR3.setText(null);
                    STR_PURRATE3 = "0";
                } else if (Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 4", Toast.LENGTH_SHORT).show();
                    NETTPR4.setText(null);
                    STR_PURRATE4 = "0";
                } else if (Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    NETTPR5.setText(null);
                    STR_PURRATE5 = "0";
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 5", Toast.LENGTH_SHORT).show();
                } else if (Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    NETTPR6.setText(null);
                    STR_PURRATE6 = "0";
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 6", Toast.LENGTH_SHORT).show();
                } else {
                    if (STR_ISDM.equalsIgnoreCase("C")) {
                        if (STR_TOPSMTR == null || STR_BOTMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty()
                                || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            return;
                        }
                    }
                    if (STR_ISDM.equalsIgnoreCase("Y")) {
                        if (STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty()
                                || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            EDT_SWLMTR.setText("0");
                            return;
                        }
                    }

                    Calendar cal_from = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    Date date_from = null;
                    try {
                        date_from = dateFormat.parse(FDATE);
                    } catch (Exception e) {
                        Log.i("CALENDAR ERROR ", e.toString());
                    }
                    cal_from.setTime(date_from);
                    Date fdate = cal_from.getTime();

                    Calendar cal_to = Calendar.getInstance();
                    Date date_to = null;
                    try {
                        date_to = dateFormat.parse(TDATE);
                    } catch (Exception e) {
                        Log.i("CALENDAR ERROR ", e.toString());
                    }
                    cal_to.setTime(date_to);
                    Date tdate = cal_to.getTime();

                    long fdate_long = fdate.getTime();
                    long tdate_long = tdate.getTime();

                    LayoutInflater inflater = (LayoutInflater) getSystemService
                            (LAYOUT_INFLATER_SERVICE);
                    View mView = inflater.inflate(R.layout.date_picker, null, false);

                    final DatePicker myDatePicker =mView.findViewById(R.id.date);
                    myDatePicker.setMinDate(fdate_long);
                    myDatePicker.setMaxDate(tdate_long);
                    myDatePicker.setCalendarViewShown(false);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(MDesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                            .setView(mView)
                            .setTitle("Select Date")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    int month = myDatePicker.getMonth() + 1;
                                    int day = myDatePicker.getDayOfMonth();
                                    int year = myDatePicker.getYear();
                                    String Sday = Integer.toString(day);
                                    if (Sday.length() == 1) {
                                        Sday = '0' + Sday;
                                    }
                                    String Smonth = null;
                                    switch (month) {
                                        case 1:
                                            Smonth = "JAN";
                                            break;
                                        case 2:
                                            Smonth = "FEB";
                                            break;
                                        case 3:
                                            Smonth = "MAR";
                                            break;
                                        case 4:
                                            Smonth = "APR";
                                            break;
                                        case 5:
                                            Smonth = "MAY";
                                            break;
                                        case 6:
                                            Smonth = "JUN";
                                            break;
                                        case 7:
                                            Smonth = "JUL";
                                            break;
                                        case 8:
                                            Smonth = "AUG";
                                            break;
                                        case 9:
                                            Smonth = "SEP";
                                            break;
                                        case 10:
                                            Smonth = "OCT";
                                            break;
                                        case 11:
                                            Smonth = "NOV";
                                            break;
                                        case 12:
                                            Smonth = "DEC";
                                            break;
                                    }

                                    TXT_DUEDATE.setText(Sday + "-" + Smonth + "-" + Integer.toString(year));
                                    STR_DUEDATE = TXT_DUEDATE.getText().toString();
                                    dialog.cancel();
                                }
                            });

                    builder.show();
                }
            }
        } else {
            // Same messages as the save handler's first gate.
            if (!isallow) {


                Toast.makeText(this, "No Design Requirement", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a chooser over apps that handle ACTION_PICK for images; req_code comes back in
     * onActivityResult and decides whether the result is the design or the shade image.
     */
    public void Gallery(int req_code){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent,"Select Image to upload "),req_code);

    }//Select image FROM GALLERY

    /**
     * Starts the camera with EXTRA_OUTPUT pointing at a new file under storage: img 1 means the
     * design image with REQCODE, any other value the shade image with CLRREQCODE. The Uri is kept
     * in a field because onActivityResult reads the photo from there.
     */
    private void Capture(int img) {
        Intent pictureActionIntent ;
        if (img == 1) {
            pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);//Create a file to save the image
            pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGEURI);
            startActivityForResult(pictureActionIntent, REQCODE);
        } else {
            pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            CLRIMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);//Create a file to save the image
            pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, CLRIMAGEURI);
            startActivityForResult(pictureActionIntent, CLRREQCODE);
        }

}//CAPTURE IMG FROM CAMERA
    /**
     * Decodes in two passes: the first reads only the dimensions, the second decodes at the sample
     * size chosen from them, so large photos are not fully loaded for the small previews. Called
     * with 200 by 150 for the design preview and 125 by 100 for the shade preview.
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
    }//RESIZE IMAGE

    /**
     * Starts at 4 rather than 1, so even an image already smaller than the request decodes at a
     * quarter of its width and height. A 4000 by 3000 photo with a request of 200 by 150 has
     * halves 2000 and 1500; the loop doubles 4 to 8 and then 16, stopping because 1500 / 16 = 93
     * is not above 150, so it decodes at about 250 by 188.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 4;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height /2;
            int halfWidth = width /2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Compresses the chosen source file off the main thread with Compressor into a JPEG in the
     * public Pictures folder: index 0 is the design image at up to 720 by 1024 and quality 75,
     * index 1 the shade image at up to 480 by 640 and quality 60. The result arrives on the main
     * thread and goes to setCompressedImage; a failure is only printed, so the Base64 field keeps
     * its earlier value.
     */
    public void customCompressImage(int imageIndex) {
        if (imageIndex == 0) {
            // A null source, left when FileUtil threw, skips compression.
            if (actualImage != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath()
                            ).compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedImage = file;

                                    setCompressedImage(0);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (imageIndex == 1) {
            if (actualCLRImage != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath()
                            ).compressToFileAsFlowable(actualCLRImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedCLRImage = file;

                                    setCompressedImage(1);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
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
     * Turns the compressed file into the Base64 string that SAVEDESIGN checks and sends. An
     * exception leaves the previous string in place and asks the user to upload again.
     */
    private void setCompressedImage(int imageIndex) {
        try {
            if (imageIndex == 0) {
                BASE64IMG = convertToBase64(compressedImage.getPath());

                Log.d("Compressor", "Compressed image save in " + compressedImage.getPath());
                Log.d("COMPRESSED IMAGE", String.format("Size : %s", getReadableFileSize(compressedImage.length())));
                Log.i("BASE64", BASE64IMG);
            } else if (imageIndex == 1) {
                CLRBASE64IMG = convertToBase64(compressedCLRImage.getPath());

                Log.d("CompressorCLR", "Compressed image save in " + compressedCLRImage.getPath());
                Log.d("COMPRESSED CLRIMAGE", String.format("Size : %s", getReadableFileSize(compressedCLRImage.length())));
                Log.i("CLRBASE64", CLRBASE64IMG);

            }

        } catch (Exception e) {
            Toast.makeText(MDesignEntryDetail.this, "KINDLY Upload Design Again", Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ", String.valueOf(e.getMessage()));
        }

    }

    /**
     * Handles both image sources in two passes over requestCode: the first shows a downscaled
     * preview, the second gets a File through FileUtil and starts compression, which later fills
     * BASE64IMG or CLRBASE64IMG. Gallery results take the Uri from data; camera results use the
     * Uri that Capture stored before launching.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_IMAGE) {
                Bitmap bitmap;

                // data.getData() is the picked image's Uri; getPath turns it into a file path for
                // the preview decode.
                IMAGEURI = data.getData();
                IAMGEPATH = getPath(IMAGEURI);
                bitmap = decodeSampledBitmapFromPath(IAMGEPATH, 200, 150);
                // Clearing first drops the old preview before the new bitmap is set.
                DESENT_PREVIEW.setImageBitmap(null);
                DESENT_PREVIEW.setImageBitmap(bitmap);


            } else if (requestCode == REQCODE && IMAGEURI != null) {
                Bitmap bitmap;
                IAMGEPATH = IMAGEURI.getPath();
                bitmap = decodeSampledBitmapFromPath(IAMGEPATH, 200, 150);
                DESENT_PREVIEW.setImageBitmap(null);
                DESENT_PREVIEW.setImageBitmap(bitmap);


            }  else if (requestCode == SELECT_CLRIMAGE) {
                Bitmap bitmap;

                CLRIMAGEURI= data.getData();
                CLRIAMGEPATH = getPath(CLRIMAGEURI);
                bitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 125, 100);
                DESENT_CLRPREVIEW.setImageBitmap(null);
                DESENT_CLRPREVIEW.setImageBitmap(bitmap);


            }  else if (requestCode == CLRREQCODE && CLRIMAGEURI != null) {
                Bitmap bitmap;
                CLRIAMGEPATH = CLRIMAGEURI.getPath();
                bitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 125, 100);
                DESENT_CLRPREVIEW.setImageBitmap(null);
                DESENT_CLRPREVIEW.setImageBitmap(bitmap);



            }


            if (requestCode == SELECT_IMAGE) {
                if (IMAGEURI == null) {
                    Log.d("Return ", "NULL IMGCAPT");
                    return;
                }
                try {
                    // An IOException from FileUtil leaves actualImage as before and starts no
                    // compression, so BASE64IMG keeps its earlier value.
                    actualImage = FileUtil.from(this, IMAGEURI);
                    Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                    customCompressImage(0);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQCODE) {
                if (IMAGEURI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    actualImage = FileUtil.from(this, IMAGEURI);
                    Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                    customCompressImage(0);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }   else if (requestCode == SELECT_CLRIMAGE) {
                if (CLRIMAGEURI == null) {
                    Log.d("Return ", "NULL CLRCAPT");
                    return;
                }
                try {
                    actualCLRImage = FileUtil.from(this, CLRIMAGEURI);
                    Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                    customCompressImage(1);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CLRREQCODE) {
                if (CLRIMAGEURI == null) {
                    Log.d("Return ", "NULL CLRGALLERY");
                    return;
                }
                try {
                    actualCLRImage = FileUtil.from(this, CLRIMAGEURI);
                    Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                    customCompressImage(1);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled pick or capture resets only the design image's Base64 text to "NONE"; a
            // cancelled shade request leaves CLRBASE64IMG as it was.
            Toast.makeText(MDesignEntryDetail.this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            if (requestCode == SELECT_IMAGE || requestCode == REQCODE) {
                BASE64IMG = "NONE";
            }
        }  else {
            // Any other result code also puts "NONE" back in the design image's Base64 text.
            Toast.makeText(MDesignEntryDetail.this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            BASE64IMG = "NONE";
        }

    }//SET IMAGE PATH AND RESIZE THE IMAGE then SET IT IN IMAGEVIEW

    /**
     * Picks the unit from the base-1024 logarithm: 1,536,000 bytes gives about 2.06 and so 2
     * groups, and 1536000 / 1024² is about 1.46, printed as "1.5 MB"; 500 bytes gives "500 B".
     * Zero or negative sizes return "0".
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }//CALCULATE SIZE OF THE IMAGE

    /**
     * Decodes the compressed file and re-encodes it as JPEG at quality 100, so the bytes sent come
     * from this re-encoding rather than straight from Compressor's file. Base64.DEFAULT inserts
     * line breaks into the text.
     */
    private String convertToBase64(String imagePath) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); // bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return encodedImage;
    }

    /** Create a file Uri for saving an image */
    public Uri getOutputMediaFileUri(int type){
        // Wraps the new image file from getOutputMediaFile in a file Uri for EXTRA_OUTPUT.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /** Create a File for saving an image */
    private static File getOutputMediaFile(int type){
        // Reads the static storage path, so a button handler must have set storage first. The
        // folder is created when missing, and the method returns null if that fails.
        File mediaStorageDir = new File(storage);

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // Name built from the current time to the second, as IMG_ plus yyyyMMdd_HHmmss plus .jpg,
        // so two captures in the same second get the same name.
        File mediaFile;
        // Capture always passes MEDIA_TYPE_IMAGE, so this is the branch taken.
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_"+ timeStamp + ".jpg");
        } else{
            return null;
        }

        return mediaFile;
    }

    /**
     * Looks up the DATA column for the Uri through managedQuery; when the query gives no cursor or
     * the column is null it returns the Uri's own path, which for a file Uri is the file path.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        return path != null ? path : uri.getPath();

    }//GET PATHNAME OF THE IMAGE
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Resets what must change for each design, namely both images with their Uris and paths, the
     * design number and the six slot rates, while keeping the due date, sizes, costs and meters
     * for the next entry. Called from the success dialog just before the balance is reloaded.
     */
    private void clearfornewdesign(){
        BASE64IMG="NONE";
        CLRBASE64IMG="NONE";
        CLRIAMGEPATH="NONE";
        CLRIMAGEURI=null;

        IAMGEPATH="NONE";
        IMAGEURI=null;
        DESENT_PREVIEW.setImageBitmap(null);
        DESENT_CLRPREVIEW.setImageBitmap(null);
        DESENT_CLRPREVIEW.setBackground(getResources().getDrawable(R.drawable.colorimg));
        DESENT_PREVIEW.setBackgroundColor(getResources().getColor(R.color.teal));
        EDT_DESIGNNO.setText("");

        STR_PORDESG="";

        if (CHK_SIZE.isChecked()) {
            NETTPR1.setText(null);
            NETTPR2.setText(null);
            NETTPR3.setText(null);
            NETTPR4.setText(null);
            NETTPR5.setText(null);
            NETTPR6.setText(null);
        }
    }

    /**
     * Background Async Task that loads the supplier's closed and pending design counts
     * */
    public class GETTOTDESIGN extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Requests the design totals from the web service
         * */
        protected String doInBackground(String... args) {

            // Asks the service for this supplier's design counts for the product and rate range,
            // using a SOAP 1.1 envelope with the .NET flag set.
            try {

                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://app-service.example/service.asmx";
                final String SOAP_ACTION = "http://tempuri.org/MDES_ENT_GETDESIGN";
                final String METHOD_NAME = "MDES_ENT_GETDESIGN";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // AFRATE and ATRATE are sent under the PFRATE and PTRATE property names.
                request.addProperty("SUPCODE", SUPCODE);
                request.addProperty("PRDCODE", PRDCODE);
                request.addProperty("PFRATE", AFRATE);//AFRATE
                request.addProperty("PTRATE", ATRATE);
                request.addProperty("TOTDESG", DESGN);
                request.addProperty("REQMODE", STR_REQTYPE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The 300000 ms transport timeout means a stalled call holds this worker for five
                // minutes before the maintenance alert appears.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // The reply is one string holding JSON; a reply that is not a SoapPrimitive makes
                // the cast throw into the outer catch, which shows the maintenance alert.
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                Log.i("Res", sa.toString());
                String jsondata = sa.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsondata);
                    // Code carries the pending (balance) count and Name the closed count.
                    final String pendingdesign = jsonObject.getString("Code");
                    final String closeddesign = jsonObject.getString("Name");
                    int success = jsonObject.getInt("Success");
                    // Success 0 shows the no-requirement alert and leaves isallow unchanged.
                    if (success == 0){
                        runOnUiThread(new Runnable() {
                            public void run() {
                                helper.alertDialogWithOk(MDesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                            }
                        });
                    }else {
                        // Views are touched only inside runOnUiThread, because doInBackground runs
                        // on a worker thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                GOBACK2.setText("GOTO MASTER PAGE \nTotal Designs : "+DESGN+"  |  Closed : "+closeddesign+"  |  Balance : "+pendingdesign);
                                // A balance above 0 allows entry; otherwise the entry fields and
                                // the costing toggle are disabled, and both saving and date
                                // picking refuse.
                                if(Double.parseDouble(pendingdesign) >0){
                                    isallow=true;
                                    SPIN_DUEDATE.setEnabled(true);
                                }else{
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

                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            helper.alertDialogWithOk(MDesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                        }
                    });
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(MDesignEntryDetail.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });

            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog **
         */
        protected void onPostExecute(String file_url) {
            // pDialog is created only by the save tasks, so when it is still null this call throws
            // and the catch logs it.
            try {
                if (pDialog.isShowing())
                    pDialog.dismiss();
            } catch (Exception e) {
                Log.i("Test Error", "Exception Catched");
            }
        }

    }

    public class GetDateRange extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            // Fetches the selectable due-date ranges for REQTYPE from the purchase service.
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "MDES_ENT_GETDATE_BETA");
                request.addProperty("REQMODE", STR_REQTYPE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/MDES_ENT_GETDATE_BETA", envelope);
                Object response = envelope.getResponse();
                SoapPrimitive sa = (SoapPrimitive) response;
                Log.i("Res", sa.toString());
                String s = sa.toString();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // This local jsonArray hides the field of the same name, so the save payload
                    // is not touched.
                    JSONArray jsonArray = jsonObject.getJSONArray("MASTER");
                    // Cleared before refilling, so a repeated load does not duplicate ranges.
                    dates.clear();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Any occurrence of the text "null" inside a value is replaced with
                            // "0", so a null field arrives as "0".
                            String ID = jsonObject1.getString("ID").replace("null", "0");
                            String FROMDATE = jsonObject1.getString("FROMDATE").replace("null", "0");
                            String TODATE = jsonObject1.getString("TODATE").replace("null", "0");

                            dates.add(new MDateAdapterclass(ID, FROMDATE, TODATE));
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(MDesignEntryDetail.this, "Supplier Details", "No Supplier With RequireMent");
                            }
                        });
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A new adapter over the same list; ArrayAdapter shows each item
                            // through its toString, which is also the text the spinner listener
                            // tests for the heading.
                            dateAdapter = new ArrayAdapter<MDateAdapterclass>(MDesignEntryDetail.this, R.layout.spinner_item, dates);
                            dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            dateAdapter.notifyDataSetChanged();
                            // Setting the adapter makes the spinner report a selection, which runs
                            // onItemSelected and may open DatePickFunction.
                            SPIN_DUEDATE.setAdapter(dateAdapter);
                        }
                    });
                } catch (final Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(MDesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                        }
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(MDesignEntryDetail.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    public class SAVEDATA_BETA extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Blocks the screen with a non-cancelable progress dialog for the whole upload;
            // onPostExecute dismisses it.
            pDialog = new ProgressDialog(MDesignEntryDetail.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

            pDialog.setMessage("Please Wait While Submitting Design");

            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "MDES_ENT_SAVE_BETA");

                // The whole payload, images included, goes as one string property named DATA.
                request.addProperty("DATA", jsonArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/MDES_ENT_SAVE_BETA", envelope);
                Object result = envelope.getResponse();
                SoapPrimitive sa = (SoapPrimitive) result;
                Log.i("Res", sa.toString());
                String s = sa.toString();
                JSONObject jsonObject = new JSONObject(s);
                // The reply carries Success, Msg and Code; a missing key makes getInt or getString
                // throw into the catch below.
                int STATUSVAL = jsonObject.getInt("Success");
                String ERRMSG = jsonObject.getString("Msg");
                String REFNO = jsonObject.getString("Code");
                Log.i("Res", "Usr Name: " + STATUSVAL);
                Log.i("Res", "ERR: " + ERRMSG);
                // Success 1 offers two paths: New Design clears the per-design fields and reloads
                // the balance so isallow reflects the new count, while Close returns to
                // MDesignEntryMaster.
                if (STATUSVAL == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Submitted")
                            .content("Design Submitted Successfully" + "\n\t Ref No : " + REFNO)
                            .positiveText("New Design")
                            .negativeText("Close")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                clearfornewdesign();
                                new GETTOTDESIGN().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                dialog.cancel();
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(MDesignEntryDetail.this, MDesignEntryMaster.class);
                                    // These flags start the master screen in a new task after
                                    // clearing the current one, so Back does not return here.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dialog.cancel();
                                }
                            }).show());
                } else {
                    // Failure messages are matched by substring in this order; the first match
                    // picks the dialog text, and anything unmatched gets the generic retry
                    // message.
                    if (ERRMSG.contains("unique constraint")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Design Already Submitted")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel()).show());
                    } else if (ERRMSG.contains("image failed")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Image Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    }
                    else if (ERRMSG.contains("Faild")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Design Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    } else if (ERRMSG.contains("timeout")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    } else {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Try Again later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    }

                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                // A transport error whose message mentions the maximum request length is reported
                // as an oversized image; every other exception gets the maintenance message.
                if (e.getMessage() != null && e.getMessage().contains("Maximum request length exceeded")) {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Uploading")
                            .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                            }).show());
                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Uploading")
                            .content("Error : Under Maintainence Please Try Again Later")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                            }).show());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
        }
    }

    public class SAVEDATA extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MDesignEntryDetail.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

            pDialog.setMessage("Please Wait While Submitting Design");

            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Sends one design as separate SOAP properties instead of a JSON array, using only the
            // single-range fields; PORDISC goes as a float property rather than as text.
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_SAVE");

                request.addProperty("SUPCODE", STR_SUPCODE);
                request.addProperty("PRDCODE", STR_PRDCODE);
                request.addProperty("SUBCODE", STR_SUBCODE);
                request.addProperty("PORDESG", STR_PORDESG);
                request.addProperty("FABCOST", STR_FABCOST);
                request.addProperty("CUTCOST", STR_CUTCOST);
                request.addProperty("OTRCOST", STR_OTHERCOST);
                request.addProperty("PRTCOSR", STR_PRTCOSR);
                request.addProperty("WSHCOST", STR_WSHCOST);
                request.addProperty("TRMCOSR", STR_TRMCOSR);
                request.addProperty("MARCOST", STR_MARCOST);
                request.addProperty("PURRATE", STR_PURRATE);
                request.addProperty("SIZMODE", STR_SIZMODE);
                request.addProperty("PORFRSZ", STR_PORFRSZ);
                request.addProperty("PORTOSZ", STR_PORTOSZ);
                request.addProperty("PORCUTT", STR_PORCUTT);
                request.addProperty("PORWGHT", STR_PORWGHT);
                request.addProperty("PORPMTR", STR_PORPMTR);
                request.addProperty("NOOFCLR", STR_NOOFCLR);
                request.addProperty("NOOFSZE", STR_NOOFSZE);
                request.addProperty("PRDDESC", STR_PRDDESC);
                request.addProperty("DUEDATE", STR_DUEDATE);
                request.addProperty("REQTYPE", STR_REQTYPE);
                request.addProperty("APPCODE", STR_APPCODE);
                request.addProperty("ADDUSER", STR_ADDUSER);
                request.addProperty("PORDISC", PORDISC);
                request.addProperty("PORSPDC", STR_PORSPDC);
                request.addProperty("PORPCLS", STR_PORPCLS);
                request.addProperty("ISRPEAT", STR_ISRPEAT);
                request.addProperty("DUEDATE_N", STR_DUEDATEREPEAT);
                request.addProperty("DESIMAGE", BASE64IMG);
                request.addProperty("CLRIMAGE", CLRBASE64IMG);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/DES_ENT_SAVE", envelope);
                Object result = envelope.getResponse();
                SoapPrimitive sa = (SoapPrimitive) result;
                Log.i("Res", sa.toString());
                String s = sa.toString();
                JSONObject jsonObject = new JSONObject(s);
                int STATUSVAL = jsonObject.getInt("Success");
                String ERRMSG = jsonObject.getString("Msg");
                String REFNO = jsonObject.getString("Code");
                Log.i("Res", "Usr Name: " + STATUSVAL);
                Log.i("Res", "ERR: " + ERRMSG);
                // Reply handling is the same as in SAVEDATA_BETA.
                if (STATUSVAL == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Submitted")
                            .content("Design Submitted Successfully" + "\n\t Ref No : " + REFNO)
                            .positiveText("New Design")
                            .negativeText("Close")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                clearfornewdesign();
                                new GETTOTDESIGN().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                dialog.cancel();
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(MDesignEntryDetail.this, MDesignEntryMaster.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dialog.cancel();
                                }
                            }).show());
                } else {
                    if (ERRMSG.contains("unique constraint")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Design Already Submitted")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel()).show());
                    } else if (ERRMSG.contains("image failed")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Image Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    }
                    else if (ERRMSG.contains("Faild")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Design Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    } else if (ERRMSG.contains("timeout")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    } else {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Try Again later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    }

                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                if (e.getMessage() != null && e.getMessage().contains("Maximum request length exceeded")) {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Uploading")
                            .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                            }).show());
                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Uploading")
                            .content("Error : Under Maintainence Please Try Again Later")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                            }).show());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
        }
    }
}
