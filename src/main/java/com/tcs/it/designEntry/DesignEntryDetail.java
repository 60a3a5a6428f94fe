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
import com.tcs.it.utils.Helper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Each numbered set of size, to-size and net-price fields (1 to 6) is held as separate fields
 * rather than in arrays.
 */
public class DesignEntryDetail extends AppCompatActivity {

    private ArrayAdapter<DateAdapterclass> dateAdapter;
    private DateAdapterclass DateAdapter;
    private ElasticButton GOBACK2;
    CardView REPEATLAY;
    //SIZEWISE TABLE ROW FIELDS
    private TableLayout SIZEWISEROW;
    private EditText FROMSIZE1, FROMSIZE2, FROMSIZE3, FROMSIZE4, FROMSIZE5, FROMSIZE6;
    private EditText TOSOZE1, TOSOZE2, TOSOZE3, TOSOZE4, TOSOZE5, TOSOZE6;
    private EditText NETTPR1, NETTPR2, NETTPR3, NETTPR4, NETTPR5, NETTPR6;
    //STRINGS
    private String DESGN, FSIZE, TSIZE, AFRATE, PFRATE, ATRATE, PTRATE, SETS, CLRS, PRDREAD;
    private String SECCODE, SUPCODE, PRDCODE, UNTCODE;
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
    ImageView DESENT_PREVIEW;
    ImageView DESENT_CLRPREVIEW;
    private EditText EDT_DESCRIPTION, EDT_FROMSIZE, EDT_TOSIZE, EDT_METERPERPCS,
            EDT_PRINT, EDT_WEIGHT, EDT_DESIGNNO, EDT_FABRIC, EDT_CUTTING, EDT_SWLMTR,
            EDT_BOTMTR, EDT_TOPMTR, EDT_TRIMS, EDT_WASH, EDT_CUTT, EDT_DISC, EDT_DUEDATE;
    private EditText EDT_SALRATE, EDT_MARGIN, EDT_NETTPR, EDT_OTHERCOST;
    private EditText NOOFCOLOR;
    private CheckBox CHK_SIZE, CHK_REPEAT;
    private Spinner SPIN_DUEDATE, SPIN_SIZEMODE;
    private TextView TXT_DUEDATE;
    private LinearLayout GOBACK, MRPLAY, METERLAY, CSTLAY, DISCLAY, LAY_DM, LAY_SWL ;
    private BootstrapButton DESENTPICKCOLOR;
    private ElasticButton SAVE_BTN;

    private ProgressDialog duedialog, pDialog, suppDialog;
    /**
     * Starts as an empty list, not null, so it can be read before any dates are loaded.
     */
    private List<DateAdapterclass> dates = new ArrayList<DateAdapterclass>();
    private TextView TOTBEFMAR, TOTAFTMAR, DESIGNHEAD, COSTHEAD;
    private EditText EDT_TOTALPR;
    private File actualImage;
    private File compressedImage;
    private File actualCLRImage;
    private File compressedCLRImage;
    //Base64 String
    private String BASE64IMG = "NONE";
    private String CLRBASE64IMG = "NONE";

    //Request Gallery Code
    private int SELECT_IMAGE = 1;
    private int SELECT_CLRIMAGE = 2;
    private Uri IMAGEURI = null;
    private Uri CLRIMAGEURI = null;
    /**
     * Kept apart from SELECT_IMAGE and SELECT_CLRIMAGE for the same reason.
     */
    private int REQCODE = 100;
    private int CLRREQCODE = 101;
    /**
     * Same "NONE" default as the Base64 strings.
     */
    private String IAMGEPATH = "NONE", CLRIAMGEPATH = "NONE";
    private Helper helper = new Helper();
    private float PORDISC = 0;
    private boolean isallow = false;
    private Thread mThread;
    private JSONArray jsonArray;
    private MaterialDialog mdialog;
    private int CLICK_ACTION_THRESHOLD = 200;
    /**
     * Static, so one value is shared by every instance of this activity and outlives any single
     * one.
     */
    private static String storage;
    private float startX, startY;
    /**
     * Never assigned here, so it reads 0 until set, and being public static any class can change
     * it for all instances.
     */
    public static int MEDIA_TYPE_IMAGE;
    Switch CSTTOGGLE;
    CardView SIZE;
    CardView CUTT;
}
