package com.tcs.it.commondesignentry;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.tcs.it.commondesignentry.RoomData.DesignSubmitModel;
import com.tcs.it.commondesignentry.model.PrdFrdModel;
import com.tcs.it.commondesignentry.model.RequirementModel;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.RoomDB.AppDatabase;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Activity state for one design entry. Three named images plus nine numbered colour images each
 * keep a parallel set of fields (Uri, request code, path, base64 text, actual and compressed
 * file), so a slot's number must match across all of them.
 */
public class Design extends AppCompatActivity {
    private SupplierModel SuppAdapter;
    private RequirementModel ReqAdapter;
    private DateAdapterclass DateAdapter;
    private Spinner SPIN_DUEDATE,SPIN_SIZEMODE ;
    private SearchableSpinner SPIN_REQMONTH, SPIN_PRDFRD,SPIN_SUPPLIER;
    private RadioGroup RDG_SAMPLE;
    private CheckBox CHK_REPEAT,CHK_SIZEWISE;
    private RadioButton CHK_ONM,CHK_FRESH,CHK_EKM,CHK_MAR,CHK_SAMP,CHK_FRD;
    private EditText EDT_DESNO,EDT_RPTDATE,EDT_DESC,EDT_SALRATE,EDT_PURRATE,EDT_REGDISC,EDT_DUEDAYS,EDT_BOTMTR,EDT_TOPMTR,EDT_WGHT,EDT_MTRPERPCS,EDT_FABCOST,EDT_TRIMCOST,EDT_PRNTCOST,EDT_WASHCOST,EDT_CUTCOST,EDT_OTRCOST,EDT_MARGIN,EDT_CUTT,EDT_ZFFINISH,EDT_ZFWIDTH,EDT_ZFWEAVE,EDT_ZFCOUNTW,EDT_ZFCOUNTH,EDT_ZFRPW,EDT_ZFRPH,EDT_ZFGSM,EDT_ZFCONTENT,EDT_SETS,EDT_SHAWL,EDT_COLORS,EDT_MRP1,EDT_MRP2,EDT_MRP3,EDT_MRP4,EDT_MRP5,EDT_MRP6,EDT_PRATE1,EDT_PRATE2,EDT_PRATE3,EDT_PRATE4,EDT_PRATE5,EDT_PRATE6,EDT_FSIZE,EDT_TSIZE,EDT_FSIZE1,EDT_TSIZE1,EDT_FSIZE2,EDT_TSIZE2,EDT_FSIZE3,EDT_TSIZE3,EDT_FSIZE4,EDT_TSIZE4,EDT_FSIZE5,EDT_TSIZE5,EDT_FSIZE6,EDT_TSIZE6;
    private LinearLayout LAY_MRP,LAY_DISC,LAY_BOT,LAY_TOP,LAY_COST,LAY_MTR,LAY_SHL;
    private CardView LAY_SIZE,LAY_CUTT,LAY_SAMPTYPE,LAY_ZFDET;
    private ImageView IMG_DESIGN,IMG_SHADE,IMG_SILK,IMAGE_1,IMAGE_2,IMAGE_3,IMAGE_4,IMAGE_5,IMAGE_6,IMAGE_7,IMAGE_8,IMAGE_9;
    private TableRow LAY_PRODUCTION,LAY_DATES,LAY_REQUIREMENT;
    private TableLayout LAY_INDSIZE;
    private TextView TXT_DUEDATE,TXT_BFMARG,LBL_SETS,TXT_TOTRATE,TXT_MRPHEAD,TXT_PRRATE,TXT_CONTENT;
    private Button BTN_DESUPLOAD,BTN_SILKUPLOAD,BTN_SHADEUPLOAD,BTN_UPLOAD1,BTN_UPLOAD2,BTN_UPLOAD3,BTN_UPLOAD4,BTN_UPLOAD5,BTN_UPLOAD6,BTN_UPLOAD7,BTN_UPLOAD8,BTN_UPLOAD9;

    private String STR_ZFFINISH,STR_ZFWIDTH,STR_ZFWEAVE,STR_ZFCOUNT,STR_ZFRP,STR_ZFGSM,STR_ZFCONTENT;
    private String STR_PRD, STR_SECGRP, STR_PRDGRP,STR_SUPCODE,STR_SPDC,STR_APPCODE,STR_SUPNAME,STR_TYPE,STR_PRDNAME,STR_SECCODE;
    private String STR_REQMODE,STR_SAMPTYPE,STR_DESNO,STR_RPTDATE,STR_DESC,STR_SALRATE,STR_PURRATE,STR_REGDISC,STR_DUEDATE,STR_BFMARG,STR_BOTMTR,STR_TOPMTR,STR_WGHT,STR_MTRPERPCS,STR_FABCOST,STR_TRIMCOST,STR_PRNTCOST,STR_WASHCOST,STR_CUTCOST,STR_OTRCOST,STR_MARGIN,STR_CUTT,STR_TOTRATE,STR_PRWKQTY,STR_PCSLES,STR_DUEDAYS,STR_ISZF,STR_ISSILK,STR_ISRPEAT,STR_ISMRP,STR_ISMTR,STR_ISCOST,STR_ISRM,STR_ISSHAWL,STR_SIZEMODE,STR_SETS,STR_SHLMTR,STR_PFRATE,STR_PTRATE,STR_ADDUSER,STR_CODE,STR_PODET,STR_COLORS;
    /**
     * Size bounds come in seven from/to pairs (unnumbered plus 1 to 6), one more than the six MRP
     * and rate slots.
     */
    private String STR_FSIZE,STR_FSIZE1,STR_FSIZE2,STR_FSIZE3,STR_FSIZE4,STR_FSIZE5,STR_FSIZE6,STR_TSIZE,STR_TSIZE1,STR_TSIZE2,STR_TSIZE3,STR_TSIZE4,STR_TSIZE5,STR_TSIZE6;

    private PrdFrdModel PrdFrdAdapter;
    protected TextWatcher ColorTextWatcher;
    private InputFilter filter;
    private ProgressDialog pDialog, submitDialog, suppDialog, prdDialog, secDialog, prdgrpDialog, sectionD;
    private final int REQUEST_CODE_ASK_PERMISSIONS;
    /**
     * These lists start empty, never null, so they can be iterated before any data arrives.
     */
    private List<SupplierModel> suppliers = new ArrayList<>();
    private List<RequirementModel> Requirement = new ArrayList<>();
    private List<DateAdapterclass> dates = new ArrayList<>();
    private ArrayList<Image> mediaFiles = new ArrayList<>();
    private String STRMONTH;
    private float FLT_REGDISC = 0;
    private String USRCODE, StrSIZ, StrLot;
    private List<PrdFrdModel> prdfrds = new ArrayList<>();
    private UploadImage fileListAdapter;
    private ArrayAdapter<SupplierModel> supplierAdapter;
    private ArrayAdapter<DateAdapterclass> dateAdapter;
    private ArrayAdapter<RequirementModel> RequirementAdapter;
    private ArrayAdapter<PrdFrdModel> prdfrdAdapter;
    private JSONArray jsonArray;


    /**
     * Static and not final, so every instance of this activity shares one value, which starts at
     * 0.
     */
    public static int MEDIA_TYPE_IMAGE;

    /**
     * Rate and MRP slots default to "0" rather than null, so an untouched slot still holds a
     * numeric string. The other STR_ fields start null.
     */
    private String STR_PRATE1 = "0", STR_PRATE2 = "0", STR_PRATE3 = "0", STR_PRATE4 = "0", STR_PRATE5 = "0", STR_PRATE6 = "0";
    private String STR_MRP1 = "0", STR_MRP2 = "0", STR_MRP3 = "0", STR_MRP4 = "0", STR_MRP5 = "0", STR_MRP6 = "0";

    private LinearLayout llPerWeekQty;
    private EditText edtPerWeekQty;

    private Helper helper = new Helper();
    private AppDatabase db;

    /**
     * Uris start as null, unlike the matching path and base64 fields, so code reading a slot has
     * to handle both forms of "empty".
     */
    private Uri DESIMAGEURI = null, CLRIMAGEURI = null, SLKIMAGEURI = null, COLORIMAGEURI_1 = null, COLORIMAGEURI_2 = null, COLORIMAGEURI_3 = null, COLORIMAGEURI_4 = null, COLORIMAGEURI_5 = null, COLORIMAGEURI_6 = null, COLORIMAGEURI_7 = null, COLORIMAGEURI_8 = null, COLORIMAGEURI_9 = null;
    /**
     * Each image slot has its own request code. 108 is not used, so slot 5 is 109 and slots 5 to 9
     * run one above their position.
     */
    private int DESREQCODE = 101, CLRREQCODE = 102, SLKREQCODE = 103, COLORREQCODE_1 = 104, COLORREQCODE_2 = 105, COLORREQCODE_3 = 106, COLORREQCODE_4 = 107, COLORREQCODE_5 = 109, COLORREQCODE_6 = 110, COLORREQCODE_7 = 111, COLORREQCODE_8 = 112, COLORREQCODE_9 = 113;
    /**
     * Paths start as the text "NONE", not null, so a check for "no image chosen" has to compare
     * against "NONE".
     */
    private String DESIAMGEPATH = "NONE", CLRIAMGEPATH = "NONE", SLKIAMGEPATH = "NONE", COLORIMAGEPATH_1 = "NONE", COLORIMAGEPATH_2 = "NONE", COLORIMAGEPATH_3 = "NONE", COLORIMAGEPATH_4 = "NONE", COLORIMAGEPATH_5 = "NONE", COLORIMAGEPATH_6 = "NONE", COLORIMAGEPATH_7 = "NONE", COLORIMAGEPATH_8 = "NONE", COLORIMAGEPATH_9 = "NONE";
    /**
     * Base64 strings use the same "NONE" marker as the paths, and the two must be reset together
     * when a slot is cleared.
     */
    private String DESBASE64IMG = "NONE", SLKBASE64IMG = "NONE", CLRBASE64IMG = "NONE", CLRBASE64IMG_1 = "NONE", CLRBASE64IMG_2 = "NONE", CLRBASE64IMG_3 = "NONE", CLRBASE64IMG_4 = "NONE", CLRBASE64IMG_5 = "NONE", CLRBASE64IMG_6 = "NONE", CLRBASE64IMG_7 = "NONE", CLRBASE64IMG_8 = "NONE", CLRBASE64IMG_9 = "NONE";
    private static final int STORAGE_REQUEST_CODE = 100;
    private static final int FILE_REQUEST_CODE = 1;
    /**
     * Static, so it is shared by all instances and outlives any one activity instance within the
     * process.
     */
    private static String storage;
    int NOOFUPLOADIMG = 0;
    private int pos = 0;

    private ArrayList<String> imagesPathList;
    private Bitmap yourbitmap;
    private Bitmap resized;

    private JSONArray supplierlist;
    private File actualCLRImage, compressedCLRImage, actualDESImage, compressedDESImage, actualSLKImage, compressedSLKImage;
    private File actualCOLORIMG_1, compressedCOLORIMG_1, actualCOLORIMG_2, compressedCOLORIMG_2, actualCOLORIMG_3, compressedCOLORIMG_3, actualCOLORIMG_4, compressedCOLORIMG_4, actualCOLORIMG_5, compressedCOLORIMG_5, actualCOLORIMG_6, compressedCOLORIMG_6, actualCOLORIMG_7, compressedCOLORIMG_7, actualCOLORIMG_8, compressedCOLORIMG_8, actualCOLORIMG_9, compressedCOLORIMG_9;


    DesignSubmitModel designSubmitModel;
    List<DesignSubmitModel> taskList;

    int flag;
}
