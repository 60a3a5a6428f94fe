package com.tcs.it.commondesignentry;
import android.app.ProgressDialog;
import android.net.Uri;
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import com.skydoves.elasticviews.ElasticButton;
import com.tcs.it.commondesignentry.model.PrdGrpModel;
import com.tcs.it.commondesignentry.model.PrdModel;
import com.tcs.it.commondesignentry.model.SecGrpModel;
import com.tcs.it.commondesignentry.model.SectionModel;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DesignMaster extends AppCompatActivity {
    private EditText EDT_DESNO, EDT_DESC, EDT_RPTDATE, EDT_WGHT, EDT_MARGIN, EDT_DUEDAYS,
            EDT_SHAWL, EDT_PURRATE, EDT_SALRATE, EDT_REGDISC, EDT_FABCOST, EDT_TRIMCOST, EDT_CUTCOST, EDT_PRNTCOST, EDT_WASHCOST, EDT_OTRCOST,
            EDT_COLORS, EDT_CUTT, EDT_MTRPERPCS, EDT_TOPMTR, EDT_BOTMTR;

    private TextView TXT_TOTRATE, TXT_MRPHEAD, TXT_BFMARG;

    private EditText EDT_MRP1, EDT_PRATE1, EDT_MRP2, EDT_PRATE2, EDT_MRP3, EDT_PRATE3, EDT_MRP4, EDT_PRATE4,
            EDT_MRP5, EDT_PRATE5, EDT_MRP6, EDT_PRATE6;


    private EditText EDT_TSIZE1, EDT_FSIZE1, EDT_TSIZE2, EDT_FSIZE2, EDT_TSIZE3, EDT_FSIZE3,
            EDT_TSIZE4, EDT_FSIZE4, EDT_TSIZE5, EDT_FSIZE5, EDT_TSIZE6, EDT_FSIZE6,
            EDT_TSIZE, EDT_FSIZE;

    private RadioGroup RDG_REQMODE, RDG_SAMPLE;
    private RadioButton RDB_COURIER, RDB_VISIT, RDB_WHATSAPP, RDB_FORWARD, RDB_READYSTOCK;
    private Button BTN_DESUPLOAD, BTN_SILKUPLOAD, BTN_SHADEUPLOAD;
    private ElasticButton BTN_SUBMIT;
    private Spinner SPIN_SIZEMODE;
    private ImageView IMG_DESIGN, IMG_SILK, IMG_SHADE;
    private Toolbar toolbar;
    private CardView LAY_CUTT, LAY_SAMPTYPE, LAY_SIZE;
    private LinearLayout LAY_PRODUCTION, LAY_DM, LAY_BOT, LAY_TOP, LAY_SHL, LAY_MTR, LAY_MRP, LAY_COST, LAY_DISC;
    private CheckBox CHK_SIZEWISE, CHK_REPEAT;
    private TableRow LAY_SECGRP, LAY_SECTION, LAY_PRDGRP, LAY_PRODUCT;
    private TableLayout LAY_INDSIZE;

    private SearchableSpinner SPIN_SUPPLIER, SPIN_SECGRP, SPIN_SECTION, SPIN_PRDGRP, SPIN_PRD;
    private ArrayAdapter<SupplierModel> supplierAdapter;
    private ArrayAdapter<SecGrpModel> secgrpAdapter;
    private ArrayAdapter<SectionModel> sectionAdapter;
    private ArrayAdapter<PrdGrpModel> prdgrpAdapter;
    private ArrayAdapter<PrdModel> prdAdapter;
    private ProgressDialog suppDialog, submitDialog, secDialog, sectionD, prdgrpDialog, prdDialog;
    /**
     * Static, so the value outlives a single activity instance and is seen by all of them.
     */
    private static String storage;
    private String STR_PCSLES;
    /**
     * Static and public, so one value is shared by every instance of this activity. It is 0 until
     * set.
     */
    public static int MEDIA_TYPE_IMAGE;

    private Helper helper = new Helper();
    /**
     * Lists start empty, not null, so they can be bound to adapters before any data arrives.
     */
    private List<SupplierModel> suppliers = new ArrayList<>();
    /**
     * Despite the name, this holds one SupplierModel, not an adapter. The same holds for the other
     * *Adapter model fields below.
     */
    private SupplierModel SuppAdapter;
    private List<SecGrpModel> secgrps = new ArrayList<>();
    private SecGrpModel SecgrpAdapter;
    private List<SectionModel> sections = new ArrayList<>();
    private SectionModel SectionAdapter;
    private List<PrdGrpModel> prdgrps = new ArrayList<>();
    private PrdGrpModel PrdGrpAdapter;
    private List<PrdModel> prds = new ArrayList<>();
    private PrdModel PrdAdapter;
    private String STR_TOTRATE;
    private String STR_BFMARG;
    /**
     * Only the six purchase-rate and MRP tier values start at "0", so an unfilled tier holds zero.
     * Every other string here stays null until assigned.
     */
    private String STR_TYPE, STR_DESNO, STR_DESC, STR_RPTDATE, STR_WGHT, STR_MARGIN, STR_SAMPTYPE, STR_DUEDAYS, STR_REQMODE,
            STR_DUEDATE, STR_PURRATE, STR_SALRATE, STR_REGDISC, STR_ISCOST, STR_FABCOST, STR_TRIMCOST, STR_CUTCOST, STR_PRNTCOST, STR_WASHCOST, STR_OTRCOST,
            STR_ISMRP, STR_PRATE1 = "0", STR_MRP1 = "0", STR_PRATE2 = "0", STR_MRP2 = "0", STR_PRATE3 = "0", STR_MRP3 = "0", STR_PRATE4 = "0", STR_MRP4 = "0",
            STR_PRATE5 = "0", STR_MRP5 = "0", STR_PRATE6 = "0", STR_MRP6 = "0",
            STR_SIZEMODE, STR_TSIZE1, STR_FSIZE1, STR_TSIZE2, STR_FSIZE2, STR_TSIZE3, STR_FSIZE3, STR_TSIZE4, STR_FSIZE4, STR_TSIZE5, STR_FSIZE5, STR_TSIZE6,
            STR_FSIZE6, STR_TSIZE, STR_FSIZE,
            STR_ISMTR, STR_MTRPERPCS, STR_TOPMTR, STR_BOTMTR, STR_ISSHAWL, STR_SHLMTR, STR_ISRM, STR_ISSILK, STR_SPDC, STR_ISRPEAT, STR_CUTT, STR_COLORS;
    private String STR_SUPCODE, STR_SECGRP, STR_SECCODE, STR_PRDGRP, STR_PRD, STR_APPCODE, STR_ADDUSER;
    private String STR_DESPATH, STR_SLKPATH, STR_CLRPATH;
    private String USRCODE, STR_PRDNAME;
    private JSONArray jsonArray;
    /**
     * Each image kind keeps its picked file and, separately, its compressed copy.
     */
    private File actualDESImage, actualSLKImage, actualCLRImage;
    private File compressedDESImage, compressedSLKImage, compressedCLRImage;
    private int SELECT_DESIMAGE = 1, SELECT_CLRIMAGE = 2, SELECT_SLKIMAGE = 3;
    private Uri DESIMAGEURI = null, CLRIMAGEURI = null, SLKIMAGEURI = null;
    /**
     * These request codes must stay distinct from each other and from the SELECT_ codes above,
     * since they are the only way to tell results apart.
     */
    private int DESREQCODE = 101, CLRREQCODE = 102, SLKREQCODE = 103;
    /**
     * "NONE" is the marker for no chosen image in each path and Base64 field, used instead of
     * null, so these strings are never null before a pick.
     */
    private String DESIAMGEPATH = "NONE", CLRIAMGEPATH = "NONE", SLKIAMGEPATH = "NONE",
            DESBASE64IMG = "NONE", SLKBASE64IMG = "NONE", CLRBASE64IMG = "NONE";


}
