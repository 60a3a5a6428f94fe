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
import com.tcs.it.utils.Helper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Activity state for a design entry: view references, and the string values the form collects.
 */
public class MDesignEntryDetail extends AppCompatActivity {

    private TextView TXT_DUEDATE;
    private EditText EDT_DUEDATE;
    private Spinner SPIN_DUEDATE, SPIN_SIZEMODE;
    private LinearLayout DISCLAY, CSTLAY, METERLAY, MRPLAY;
    private LinearLayout LAY_SWL, LAY_DM;
    private EditText EDT_DISC, EDT_METERPERPCS, EDT_CUTTING, EDT_CUTT, EDT_PRINT, EDT_TRIMS;
    private EditText EDT_FABRIC, EDT_WASH, EDT_NETTPR, EDT_MARGIN, EDT_TOTALPR;
    private EditText EDT_OTHERCOST, EDT_SWLMTR, EDT_SALRATE, EDT_TOPMTR, EDT_BOTMTR;
    private TextView COSTHEAD;
    private LinearLayout GOBACK;
    private TextView DESIGNHEAD;

    CardView SIZE, REPEATLAY, CUTT;
    Switch CSTTOGGLE;
    private TextView TOTBEFMAR, TOTAFTMAR;


    private String AFRATE;
    private String ATRATE;
    private String SETS;
    private String PRDCODE;
    private String PRDNAME;
    private String SUPCODE;
    private String DESGN;

    private String CLRS;
    private String PFRATE;
    private String PTRATE;
    private String SECCODE;
    private String UNTCODE;
    private String PRDREAD;
    private String FSIZE;
    private String TSIZE;

    ImageView DESENT_PREVIEW,DESENT_CLRPREVIEW;
    ImageButton DESENT_CAPTURE, DESENT_GALLERY;
    private BootstrapButton DESENTPICKCOLOR;
    /**
     * Static, so one value is shared by every instance of this activity in the process and
     * outlives any single screen.
     */
    private static String storage;
    private boolean isallow=false;

    /**
     * Public, static and not final. It gets no initial value, so it holds 0 until something
     * assigns it, and any class can change it.
     */
    public static int MEDIA_TYPE_IMAGE;

    private ElasticButton SAVE_BTN;
    private CheckBox CHK_REPEAT, CHK_SIZE;
    private ElasticButton GOBACK2;
    /**
     * Both image strings start as the literal "NONE" rather than null. Until they are reassigned
     * they are never null, so checks for "no image" must compare against "NONE".
     */
    private String BASE64IMG = "NONE";
    private String CLRBASE64IMG = "NONE";

    private float PORDISC=0;
    private EditText  EDT_DESIGNNO, EDT_WEIGHT, EDT_DESCRIPTION;




    /**
     * The values 1, 2, 100 and 101 are all different. Keep them that way so each code can identify
     * its own request.
     */
    private int SELECT_IMAGE = 1;
    private int SELECT_CLRIMAGE = 2;
    /**
     * Null until an image is chosen. Anything reading these URIs must handle null.
     */
    private Uri IMAGEURI = null;
    private Uri CLRIMAGEURI=null;
    private int REQCODE = 100;
    private int CLRREQCODE=101;
    /**
     * Uses the same "NONE" marker as the Base64 fields, so a path and its encoded image both start
     * out unset in the same way.
     */
    private String IAMGEPATH = "NONE";
    private String CLRIAMGEPATH = "NONE";

    private String STR_PRDCODE;
    private String STR_PRDDESC;
    private String STR_PORCUTT;
    private String STR_PORPMTR;
    private String STR_PORPCLS;
    private String STR_CUTCOST;
    private String STR_ISRPEAT;
    private String STR_PRTCOSR;
    private String STR_TRMCOSR;

    private String STR_WSHCOST;
    private String STR_FABCOST;
    private String STR_SALRATE;
    private String STR_PURRATE;
    private String STR_MARCOST;
    private String STR_OTHERCOST;
    private String STR_SWLMTR;
    private String STR_TOPSMTR;
    private String STR_BOTMTR;
    private String STR_DUEDATE;
    private String STR_SIZMODE;
    private String STR_ISMRP;
    private String STR_REQTYPE;
    private String STR_ISDM;
    private String STR_SUPCODE;
    private String STR_SUBCODE;
    private String STR_ADDUSER;
    private String STR_ADDDATE;
    private String STR_NOOFCLR;
    private String STR_NOOFSZE;
    private String STR_APPCODE;
    private String STR_NOOFSZE1;
    private String STR_NOOFSZE2;
    private String STR_NOOFSZE3;
    private String STR_NOOFSZE4;
    private String STR_NOOFSZE5;
    private String STR_NOOFSZE6;
    private String STR_PURRATE1;
    private String STR_PURRATE2;
    private String STR_PURRATE3;
    private String STR_PURRATE4;
    private String STR_PURRATE5;
    private String STR_PURRATE6;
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
    private String STR_PORDESG;
    private String STR_PORDISC;
    private String STR_PORWGHT;
    private String STR_PORSPDC;
    private String STR_PORFRSZ;
    private String STR_PORTOSZ;
    private String STR_DUEDATEREPEAT;

    private TableLayout SIZEWISEROW;
    private EditText FROMSIZE1, FROMSIZE2, FROMSIZE3, FROMSIZE4, FROMSIZE5, FROMSIZE6;
    private EditText EDT_FROMSIZE, EDT_TOSIZE;

    private EditText NOOFCOLOR;

    private int NOOFCOLORS;

    private EditText TOSOZE1, TOSOZE2, TOSOZE3, TOSOZE4, TOSOZE5, TOSOZE6;
    private EditText NETTPR1, NETTPR2, NETTPR3, NETTPR4, NETTPR5, NETTPR6;

    /**
     * Created with the activity, so each instance of this screen gets its own Helper.
     */
    private Helper helper = new Helper();

    private int CLICK_ACTION_THRESHOLD = 200;
    private float startX;
    private float startY;

    /**
     * Starts as an empty, non-null list, so it can be added to before any data loads.
     */
    private List<MDateAdapterclass> dates = new ArrayList<MDateAdapterclass>();
    private ArrayAdapter<MDateAdapterclass> dateAdapter;
    private MDateAdapterclass DateAdapter;

    private ProgressDialog duedialog,suppDialog;
    private Thread mThread;


    private File compressedImage, compressedCLRImage, actualImage,actualCLRImage;
    private JSONArray jsonArray;
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;

}
