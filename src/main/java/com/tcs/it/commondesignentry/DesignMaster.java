/*
 * Runs a design-entry screen that gathers a supplier's design, prices, sizes, measurements and up
 * to three photos, and sends them to a SOAP service as a JSON array. Choosing a supplier starts a
 * chain of background loads: for login type "E" it loads sections, then product groups, then
 * products; for any other type it loads section groups that already carry product group and
 * product codes. Each selection copies flag strings from its model into shared STR_ fields, and
 * those fields decide which form blocks are shown and which values are read. Images pass through
 * onActivityResult, compression and base64 encoding into fields that SaveDesign checks. The submit
 * listener reads every selection and field again, fills the STR_ fields in a fixed order, and only
 * then calls SaveDesign, whose JSON array the SAVEDESIGN task posts.
 */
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
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import com.tcs.it.menus.NavigationMenu;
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
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Activity that keeps all form state in instance fields. Listeners write those fields as the user
 * picks items, and the submit handler reads and overwrites many of them again before building the
 * request, so the values sent come from the current widgets rather than from the order in which
 * listeners ran.
 */
public class DesignMaster extends AppCompatActivity {
    //endregion
    //region EditText
    private EditText EDT_DESNO, EDT_DESC, EDT_RPTDATE, EDT_WGHT, EDT_MARGIN, EDT_DUEDAYS,
            EDT_SHAWL, EDT_PURRATE, EDT_SALRATE, EDT_REGDISC, EDT_FABCOST, EDT_TRIMCOST, EDT_CUTCOST, EDT_PRNTCOST, EDT_WASHCOST, EDT_OTRCOST,
            EDT_COLORS, EDT_CUTT, EDT_MTRPERPCS, EDT_TOPMTR, EDT_BOTMTR;

    /**
     * Only the cost watchers write these two: TXT_BFMARG shows the raw sum of the six cost fields
     * and TXT_TOTRATE shows that sum with the margin applied. TXT_MRPHEAD labels the MRP column
     * and is visible only while size-wise pricing is on and the supplier's MRP flag is Y.
     */
    private TextView TXT_TOTRATE, TXT_MRPHEAD, TXT_BFMARG;

    /**
     * One purchase-rate box and one MRP box for each size slot, slots 1 to 6. At submit, slot n is
     * copied into STR_PRATEn and STR_MRPn. SaveDesign always turns slot 1 into a JSON row and
     * turns slots 2 to 6 into rows only when their rate is above zero.
     */
    private EditText EDT_MRP1, EDT_PRATE1, EDT_MRP2, EDT_PRATE2, EDT_MRP3, EDT_PRATE3, EDT_MRP4, EDT_PRATE4,
            EDT_MRP5, EDT_PRATE5, EDT_MRP6, EDT_PRATE6;


    /**
     * EDT_FSIZEn and EDT_TSIZEn hold the from and to size of slot n. EDT_FSIZE and EDT_TSIZE hold
     * the single size range used when size-wise pricing is off; while size-wise pricing is on for
     * a supplier without MRP they are zeroed and disabled.
     */
    private EditText EDT_TSIZE1, EDT_FSIZE1, EDT_TSIZE2, EDT_FSIZE2, EDT_TSIZE3, EDT_FSIZE3,
            EDT_TSIZE4, EDT_FSIZE4, EDT_TSIZE5, EDT_FSIZE5, EDT_TSIZE6, EDT_FSIZE6,
            EDT_TSIZE, EDT_FSIZE;

    /**
     * The label of the checked button in RDG_REQMODE decides the request mode: forwarding gives
     * "D" with editable due days, the other button gives "I" with one due day. RDG_SAMPLE is read
     * only at submit and only for login type "E".
     */
    private RadioGroup RDG_REQMODE, RDG_SAMPLE;
    //endregion
    //region RadioButtons
    private RadioButton RDB_COURIER, RDB_VISIT, RDB_WHATSAPP, RDB_FORWARD, RDB_READYSTOCK;
    //endregion
    //region Button
    private Button BTN_DESUPLOAD, BTN_SILKUPLOAD, BTN_SHADEUPLOAD;
    /**
     * Starts the submit chain: validation in its click listener, then SaveDesign, then the
     * SAVEDESIGN task.
     */
    private ElasticButton BTN_SUBMIT;
    /**
     * Filled from the size_array resource each time a non-TEX section or section group is chosen.
     * Its listener stores "D" for position 1 and "S" for any other position. At submit the mode is
     * worked out again from the item text, where only "DOUBLE" gives "D".
     */
    private Spinner SPIN_SIZEMODE;
    //endregion
    //region ImageView
    //DESIGN CAPTURE
    private ImageView IMG_DESIGN, IMG_SILK, IMG_SHADE;
    private Toolbar toolbar;
    /**
     * LAY_CUTT (cutting and weight) is shown for sections whose STR_ISRM is TEX, and LAY_SIZE for
     * all others. LAY_SAMPTYPE holds the sample-type radio group and is visible only for login
     * type "E".
     */
    private CardView LAY_CUTT, LAY_SAMPTYPE, LAY_SIZE;
    //endregion
    //region LinearLayout
    private LinearLayout LAY_PRODUCTION, LAY_DM, LAY_BOT, LAY_TOP, LAY_SHL, LAY_MTR, LAY_MRP, LAY_COST, LAY_DISC;
    //endregion
    //region Checkbox
    private CheckBox CHK_SIZEWISE, CHK_REPEAT;
    /**
     * Table rows for the two selection flows. Login type "E" shows section, product group and
     * product and hides section group; every other type shows only section group.
     */
    private TableRow LAY_SECGRP, LAY_SECTION, LAY_PRDGRP, LAY_PRODUCT;
    /**
     * Table holding the six size slots, hidden until the size-wise checkbox is checked.
     */
    private TableLayout LAY_INDSIZE;

    //region Spinners
    private SearchableSpinner SPIN_SUPPLIER, SPIN_SECGRP, SPIN_SECTION, SPIN_PRDGRP, SPIN_PRD;
    /**
     * Each adapter is created anew on the UI thread whenever its load task finishes, and wraps the
     * shared list for that spinner.
     */
    private ArrayAdapter<SupplierModel> supplierAdapter;
    private ArrayAdapter<SecGrpModel> secgrpAdapter;
    private ArrayAdapter<SectionModel> sectionAdapter;
    private ArrayAdapter<PrdGrpModel> prdgrpAdapter;
    private ArrayAdapter<PrdModel> prdAdapter;
    /**
     * One progress dialog per background task. Each is created in its task's onPreExecute and
     * closed in its onPostExecute, and none of them can be cancelled by the user.
     */
    private ProgressDialog suppDialog, submitDialog, secDialog, sectionD, prdgrpDialog, prdDialog;
    /**
     * Static, so the value outlives a single activity instance and is seen by all of them.
     */
    //region Var
    // Folder the captured or picked images are written to
    private static String storage;
    /**
     * Pieces-less value copied from the selected supplier; it is sent unchanged as PORPCLS in
     * every JSON row.
     */
    private String STR_PCSLES;
    /**
     * getOutputMediaFile builds a file only when the type passed to it equals this value. Capture
     * always passes this same field, so the comparison holds whatever the field contains.
     */
    public static int MEDIA_TYPE_IMAGE;

    /**
     * Used from runOnUiThread blocks in the load tasks to show an alert with a single OK button
     * when a load or its parsing fails.
     */
    private Helper helper = new Helper();
    /**
     * GetSupplier clears and refills this list on its background thread, then hands it to a new
     * adapter on the UI thread.
     */
    private List<SupplierModel> suppliers = new ArrayList<>();
    /**
     * Holds the SupplierModel picked in the supplier spinner. The other selected* fields below
     * likewise hold the model picked in their spinner.
     */
    private SupplierModel selectedSupplier;
    /**
     * Unlike the other lists, GetSecGroup fills this one on the UI thread from a list it builds
     * locally, so the spinner's backing list is not changed from the background thread.
     */
    private List<SecGrpModel> secgrps = new ArrayList<>();
    private SecGrpModel selectedSecGrp;
    /**
     * GetSection clears and refills this list on its background thread. Each entry carries the
     * same flag strings as a section group, plus a section code.
     */
    private List<SectionModel> sections = new ArrayList<>();
    private SectionModel selectedSection;
    /**
     * Product groups for the chosen section, refilled by GetPrdGroup; only the login type "E" flow
     * uses them.
     */
    private List<PrdGrpModel> prdgrps = new ArrayList<>();
    //endregion
    //region Adapters
    private PrdGrpModel selectedPrdGrp;
    /**
     * Products for the chosen section and product group, refilled by GetProduct.
     */
    private List<PrdModel> prds = new ArrayList<>();
    /**
     * selectedPrdGrp and selectedPrd hold the selected models. Both are taken again
     * from their spinners at submit.
     */
    private PrdModel selectedPrd;
    private String STR_TOTRATE;
    private String STR_BFMARG;
    /**
     * Values sent to the service at submit. The slot rate and MRP fields start at "0" because
     * SaveDesign parses STR_PRATE2 to STR_PRATE6 as floats to decide whether a slot becomes a row.
     * An untouched slot then parses to 0 and is skipped instead of failing on null.
     */
    private String STR_TYPE, STR_DESNO, STR_DESC, STR_RPTDATE, STR_WGHT, STR_MARGIN, STR_SAMPTYPE, STR_DUEDAYS, STR_REQMODE,
            STR_DUEDATE, STR_PURRATE, STR_SALRATE, STR_REGDISC, STR_ISCOST, STR_FABCOST, STR_TRIMCOST, STR_CUTCOST, STR_PRNTCOST, STR_WASHCOST, STR_OTRCOST,
            STR_ISMRP, STR_PRATE1 = "0", STR_MRP1 = "0", STR_PRATE2 = "0", STR_MRP2 = "0", STR_PRATE3 = "0", STR_MRP3 = "0", STR_PRATE4 = "0", STR_MRP4 = "0",
            STR_PRATE5 = "0", STR_MRP5 = "0", STR_PRATE6 = "0", STR_MRP6 = "0",
            STR_SIZEMODE, STR_TSIZE1, STR_FSIZE1, STR_TSIZE2, STR_FSIZE2, STR_TSIZE3, STR_FSIZE3, STR_TSIZE4, STR_FSIZE4, STR_TSIZE5, STR_FSIZE5, STR_TSIZE6,
            STR_FSIZE6, STR_TSIZE, STR_FSIZE,
            STR_ISMTR, STR_MTRPERPCS, STR_TOPMTR, STR_BOTMTR, STR_ISSHAWL, STR_SHLMTR, STR_ISRM, STR_ISSILK, STR_SPDC, STR_ISRPEAT, STR_CUTT, STR_COLORS;
    //endregion
    //region Strings
    private String STR_SUPCODE, STR_SECGRP, STR_SECCODE, STR_PRDGRP, STR_PRD, STR_APPCODE, STR_ADDUSER;
    private String STR_DESPATH, STR_SLKPATH, STR_CLRPATH;
    private String USRCODE, STR_PRDNAME;
    /**
     * SaveDesign builds this array on the UI thread and SAVEDESIGN reads it on a worker thread.
     * SaveDesign replaces it before each submit.
     */
    private JSONArray jsonArray;
    /**
     * Files made by FileUtil.from from the picked or captured image. They are the input to the
     * compressor and are set again on every successful pick or capture.
     */
    private File actualDESImage, actualSLKImage, actualCLRImage;
    /**
     * Compressed outputs delivered by the compressor's subscriber; setCompressedImage encodes the
     * file at each path to base64.
     */
    private File compressedDESImage, compressedSLKImage, compressedCLRImage;
    /**
     * Request codes for gallery picks of the design, shade and silk images. They must differ from
     * each other and from the camera codes, because onActivityResult decides what to do from the
     * request code alone.
     */
    private int SELECT_DESIMAGE = 1, SELECT_CLRIMAGE = 2, SELECT_SLKIMAGE = 3;
    /**
     * For camera captures, these hold the target file URIs, set before the camera starts, because
     * onActivityResult reads the photo from here. For gallery picks they are replaced by the URI
     * the picker returns.
     */
    private Uri DESIMAGEURI = null, CLRIMAGEURI = null, SLKIMAGEURI = null;
    /**
     * Request codes for camera captures of the design, shade and silk images, kept apart from the
     * gallery codes 1 to 3.
     */
    private int DESREQCODE = 101, CLRREQCODE = 102, SLKREQCODE = 103;
    /**
     * "NONE" marks an image that has not been processed yet. SaveDesign rejects a design or shade
     * base64 string that is "NONE" or shorter than 10 characters. clearfornewdesign puts all six
     * of these fields back to "NONE".
     */
    private String DESIAMGEPATH = "NONE", CLRIAMGEPATH = "NONE", SLKIAMGEPATH = "NONE",
            DESBASE64IMG = "NONE", SLKBASE64IMG = "NONE", CLRBASE64IMG = "NONE";



    // Design entry screen: binds the form, reacts to the supplier/section selections and
    // validates the entered values before saving the design.

   //endregion

    //endregion


    //region OnCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the form; every findViewById below depends on the ids in this layout.
        setContentView(R.layout.act_desmaster);
        //region ToolBar Binding
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow in the toolbar next to the title set below.
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Entry");
        // Opens the private PREF preferences into the shared Var.share field. The "type" key picks
        // the selection flow, and "supcode" is sent as CODE by the supplier and section loads.
        // Missing keys read as empty strings, which fall into the non-"E" flow.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        STR_TYPE = Var.share.getString("type", "");
        USRCODE = Var.share.getString("supcode", "");
        //endregion

        STR_ISRPEAT = "N";

        //region Spinner Binding
        SPIN_SUPPLIER = findViewById(R.id.cp_supplier);
        // These searchable spinners are filled only by the load tasks. Their listeners, set
        // further down, start the next load in the chain.
        SPIN_SECGRP = findViewById(R.id.cp_secgroup);
        SPIN_SECTION = findViewById(R.id.cp_section);
        SPIN_PRDGRP = findViewById(R.id.cp_prdgroup);
        SPIN_PRD = findViewById(R.id.cp_prd);
        //endregion

        //region EditText Binding
        EDT_REGDISC = (EditText) findViewById(R.id.cp_regdisc);
        // Purchase-rate field. The cost watchers write it while the cost section is active;
        // otherwise the user types it.
        EDT_PURRATE = (EditText) findViewById(R.id.cp_purrate);
        // Six cost inputs are bound here. Each of them, and the margin field, gets a watcher that
        // recomputes EDT_PURRATE when the supplier's cost flag is Y.
        EDT_FABCOST = (EditText) findViewById(R.id.cp_fabcost);
        EDT_CUTCOST = (EditText) findViewById(R.id.cp_cutcost);
        EDT_TRIMCOST= (EditText) findViewById(R.id.cp_trimscost);
        EDT_PRNTCOST = (EditText) findViewById(R.id.cp_printcost);
        EDT_WASHCOST= (EditText) findViewById(R.id.cp_washcost);
        EDT_OTRCOST= (EditText) findViewById(R.id.cp_othercost);
        // Margin percentage applied on top of the summed costs.
        EDT_MARGIN = (EditText) findViewById(R.id.cp_marginper);
        // Sale rate. It is set to "0" on every supplier change and is disabled while size-wise MRP
        // slots are in use.
        EDT_SALRATE = (EditText) findViewById(R.id.cp_salrate);
        // Due days. In forwarding mode its text becomes STR_DUEDAYS at submit, and the due date is
        // today plus that many days.
        EDT_DUEDAYS = (EditText) findViewById(R.id.cp_duedays);
        TXT_BFMARG = (TextView) findViewById(R.id.cp_costbefmarg);
        TXT_TOTRATE = (TextView) findViewById(R.id.cp_totalcost);
        SPIN_SIZEMODE = (Spinner) findViewById(R.id.cp_sizemode);
        // Size-wise toggle. Its listener is replaced each time a non-TEX section or section group
        // is chosen.
        CHK_SIZEWISE = (CheckBox) findViewById(R.id.cp_sizewise);
        // Single size range, used when size-wise pricing is off.
        EDT_FSIZE = (EditText) findViewById(R.id.cp_fromsize);
        EDT_TSIZE = (EditText) findViewById(R.id.cp_tosize);
        // The slot fields are bound in rows of from size, to size and purchase rate; the MRP boxes
        // for all six slots follow after slot 6.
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
        // MRP boxes for the six slots, visible only while size-wise pricing is on for a supplier
        // whose MRP flag is Y.
        EDT_MRP1= (EditText) findViewById(R.id.cp_mrp1);
        EDT_MRP2= (EditText) findViewById(R.id.cp_mrp2);
        EDT_MRP3= (EditText) findViewById(R.id.cp_mrp3);
        EDT_MRP4= (EditText) findViewById(R.id.cp_mrp4);
        EDT_MRP5= (EditText) findViewById(R.id.cp_mrp5);
        EDT_MRP6= (EditText) findViewById(R.id.cp_mrp6);
        TXT_MRPHEAD=(TextView)findViewById(R.id.cp_mrptext);
        // Cutting and weight inputs, read at submit only for TEX sections.
        EDT_CUTT=(EditText) findViewById(R.id.cp_cutt);
        EDT_WGHT=(EditText) findViewById(R.id.cp_wght);
        // Meters per piece. At submit, blank, zero, negative or unreadable input becomes "1".
        EDT_MTRPERPCS = (EditText) findViewById(R.id.cp_mtrperpcs);
        // Top and bottom meters; the shawl meters are bound just after. Which of them must be
        // filled depends on STR_ISSHAWL.
        EDT_TOPMTR = (EditText) findViewById(R.id.cp_topsmtr);
        EDT_BOTMTR = (EditText) findViewById(R.id.cp_botmtrs);
        EDT_SHAWL = (EditText) findViewById(R.id.cp_shwlmtrs);
        // Design number; an empty field becomes null at submit.
        EDT_DESNO = (EditText) findViewById(R.id.cp_designno);
        // Colour count, reset to 1 whenever a section or section group is chosen.
        EDT_COLORS = (EditText) findViewById(R.id.cp_noofcolor);
        EDT_DESC = (EditText) findViewById(R.id.cp_prddesc);
        // Repeat date. It is filled only through the date picker and is enabled only while the
        // repeat checkbox is checked.
        EDT_RPTDATE = (EditText) findViewById(R.id.cp_rptdate);
        //endregion

        //region ImageView Binding
        IMG_DESIGN = (ImageView) findViewById(R.id.cp_designpreview);
        // Previews for the shade and silk images; the design preview is bound just above.
        IMG_SHADE = (ImageView) findViewById(R.id.cp_shadepreview);
        IMG_SILK = (ImageView) findViewById(R.id.cp_silkpreview);
        //endregion

        //region Button Binding
        BTN_DESUPLOAD = (Button) findViewById(R.id.cp_designupload);
        // Shade and silk upload buttons. The silk button and its preview are hidden unless
        // STR_ISSILK is SILK.
        BTN_SHADEUPLOAD = (Button) findViewById(R.id.cp_shadeupload);
        BTN_SILKUPLOAD = (Button) findViewById(R.id.cp_silkupload);
        //endregion

        //region Checkbox Binding
        CHK_REPEAT = (CheckBox) findViewById(R.id.cp_repeat);
        //endregion

        //region RadioButton Binding
        RDB_COURIER = (RadioButton) findViewById(R.id.cp_courier);
        // Sample-type choices, read by their label text at submit for login type "E".
        RDB_VISIT = (RadioButton) findViewById(R.id.cp_visit);
        RDB_WHATSAPP = (RadioButton) findViewById(R.id.cp_whatsapp);
        RDG_SAMPLE = (RadioGroup) findViewById(R.id.cp_sample);
        //endregion

        //region Button Binding
        BTN_SUBMIT = (ElasticButton) findViewById(R.id.cp_submit);
        //endregion

        //region LinearLayout Binding
        LAY_DISC = (LinearLayout) findViewById(R.id.cp_disclay);
        // Cost block. At submit, isShown on this block decides whether the cost fields are read.
        LAY_COST = (LinearLayout) findViewById(R.id.cp_costinglay);
        // MRP block, shown when the selected supplier's MRP flag is Y.
        LAY_MRP = (LinearLayout) findViewById(R.id.cp_mrplay);
        LAY_DM = (LinearLayout) findViewById(R.id.cp_dmlay);
        // Meters-per-piece block, shown when STR_ISMTR is MTR.
        LAY_MTR = (LinearLayout) findViewById(R.id.cp_mtrlay);
        // Rows for top, bottom and shawl meters, shown by STR_ISSHAWL: ALL shows all three, PAR
        // shows top and bottom, and any other value shows none.
        LAY_TOP = (LinearLayout) findViewById(R.id.cp_toplay);
        LAY_BOT = (LinearLayout) findViewById(R.id.cp_botlay);
        LAY_SHL = (LinearLayout) findViewById(R.id.cp_shwllay);
        // Although they are grouped with the linear layouts, the size, cutting and sample blocks
        // are CardViews.
        LAY_SIZE = (CardView) findViewById(R.id.cp_sizelay);
        LAY_CUTT=(CardView) findViewById(R.id.cp_cuttlay);
        // Container for the six slot rows; its visibility follows the size-wise checkbox.
        LAY_INDSIZE = (TableLayout) findViewById(R.id.cp_indsizelay);
        LAY_SAMPTYPE=(CardView) findViewById(R.id.cp_samplay);
        LAY_SECGRP=(TableRow) findViewById(R.id.cp_secgrplay) ;
        LAY_SECTION=(TableRow) findViewById(R.id.cp_sectionlay) ;
        LAY_PRDGRP=(TableRow) findViewById(R.id.cp_prdgrplay) ;
        LAY_PRODUCT=(TableRow) findViewById(R.id.cp_productlay) ;
        // Production block holding the due-days field, visible only in forwarding mode.
        LAY_PRODUCTION=(LinearLayout) findViewById(R.id.cp_productionlay);
        //endregion

        //region RadioButton Binding
        RDB_READYSTOCK=(RadioButton) findViewById(R.id.cp_readystock);
        // Forwarding and ready-stock buttons of the request-mode group bound below.
        RDB_FORWARD=(RadioButton) findViewById(R.id.cp_forward);
        RDG_REQMODE=(RadioGroup) findViewById(R.id.cp_reqmode);
        //endregion

        new GetSupplier().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // These four lines set the forwarding state by hand. RDB_FORWARD is checked before the
        // group's listener is attached below, so that listener does not run for the first
        // selection.
        LAY_PRODUCTION.setVisibility(View.VISIBLE);
        EDT_DUEDAYS.setText("15");
        STR_REQMODE ="D";
        STR_DUEDAYS="15";
        RDB_FORWARD.setChecked(true);
        // Ready stock starts unchecked, so forwarding is the only checked button when the screen
        // opens.
        RDB_READYSTOCK.setChecked(false);

        // Runs on every change of the request-mode group and keeps STR_REQMODE, STR_DUEDAYS and
        // the production block in step.
        RDG_REQMODE.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group again instead of using checkedId; both name
                // the same button here.
                int selectedId = RDG_REQMODE.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                // The choice is made from the button's label, compared with FORWARDING ignoring
                // case. Any other button, such as ready stock, takes the else branch, so renaming
                // the label in the layout changes the behaviour.
                if (radioButton.getText().toString().equalsIgnoreCase("FORWARDING")) {
                    LAY_PRODUCTION.setVisibility(View.VISIBLE);
                    // Switching back to forwarding resets due days to 15 and discards any earlier
                    // edit.
                    EDT_DUEDAYS.setText("15");
                    STR_REQMODE ="D";
                    STR_DUEDAYS="15";
                } else {
                    // Non-forwarding requests hide the production block and fix due days at 1. The
                    // due-days text field is left as it is and is not read at submit in this mode.
                    LAY_PRODUCTION.setVisibility(View.GONE);
                    STR_REQMODE ="I";
                    STR_DUEDAYS="1";
                }
            }
        });

        //region VisibilityforLayout
        if (STR_TYPE.equalsIgnoreCase("E")) {
            // Login type "E" records the stored login id as the adding user and lets the user pick
            // a sample type.
            STR_ADDUSER = Var.share.getString("loginid", "");
            LAY_SAMPTYPE.setVisibility(View.VISIBLE);
        } else {
            // Other types never see the sample choice: the sample type is fixed to "I" and the
            // adding user to a fixed code.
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
                // Fires when the adapter is first set and on every later pick. The model is read
                // from the spinner itself rather than from the position argument.
                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                // The supplier flags copied here drive the layout below; submit copies them again
                // from the current selection.
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_REGDISC = selectedSupplier.getRegulardisc();
                STR_SPDC = selectedSupplier.getSpldisc();
                STR_PCSLES = selectedSupplier.getPiecesles();
                STR_ISCOST = selectedSupplier.getIscost();
                STR_ISMRP = selectedSupplier.getIsmrp();

                // Type "E" continues to sections and other types to section groups. Either load
                // then fires its own spinner listener, which sets the remaining STR_ flags.
                if (STR_TYPE.equalsIgnoreCase("E")) {
                    LAY_SECGRP.setVisibility(View.GONE);
                    LAY_SECTION.setVisibility(View.VISIBLE);
                    LAY_PRDGRP.setVisibility(View.VISIBLE);
                    LAY_PRODUCT.setVisibility(View.VISIBLE);
                    // GetSection sends USRCODE rather than STR_SUPCODE, so the section list
                    // depends on the stored code, not on this supplier.
                    new GetSection().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    LAY_SECGRP.setVisibility(View.VISIBLE);
                    LAY_SECTION.setVisibility(View.GONE);
                    LAY_PRDGRP.setVisibility(View.GONE);
                    LAY_PRODUCT.setVisibility(View.GONE);
                    // GetSecGroup reads STR_SUPCODE on its background thread, so the assignment
                    // above must happen before this task starts.
                    new GetSecGroup().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                // Both branches reset the sale rate to 0 and differ only in whether the MRP block
                // is visible, so a new supplier never inherits the previous sale rate.
                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                    LAY_MRP.setVisibility(View.VISIBLE);
                    STR_SALRATE = "0";
                    EDT_SALRATE.setText("0");
                } else {
                    LAY_MRP.setVisibility(View.GONE);
                    STR_SALRATE = "0";
                    EDT_SALRATE.setText("0");
                }

                // With the cost flag Y, the watchers below derive the purchase rate from the cost
                // fields.
                if (STR_ISCOST.equalsIgnoreCase("Y")) {
                    LAY_COST.setVisibility(View.VISIBLE);
                    EDT_PURRATE.setEnabled(true);
                    // addTextChangedListener adds a watcher every time this branch runs. Every
                    // watcher reads all seven fields and writes the same three outputs, so extra
                    // watchers repeat the same result rather than change it.
                    EDT_FABCOST.addTextChangedListener(new TextWatcher() {
                        // Scratch values for this watcher. All of them are reset at the start of
                        // each call, so nothing carries over between keystrokes.
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Everything is zeroed first so that a field left empty counts as 0.0.
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            try {
                                // Each field is read fresh from its view, whichever field
                                // triggered the change; blank text counts as 0.0.
                                FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                                CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                                OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                                PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                                WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                                TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                                // Raw cost: fabric + cutting + printing + washing + trims + other.
                                TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                                // The margin is a percentage; a blank margin field means no
                                // markup.
                                MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            } catch (NumberFormatException e) {
                                // Text that is not a number, for example a lone "." while typing,
                                // leaves the previous totals and purchase rate on screen.
                                return;
                            }
                            // Turns the percentage into a multiplier and applies it. Costs of 100,
                            // 20, 10, 5, 5 and 10 sum to 150; a margin of 20 gives (100 + 20) /
                            // 100 = 1.2, and 150 × 1.2 = 180.
                            MRP = (100 + MRP) / 100;
                            MRP = TOT * MRP;
                            // Two fixed decimals with DecimalFormat's default half-even rounding,
                            // so 180 becomes "180.00" and 1.125 becomes "1.12".
                            DecimalFormat df2 = new DecimalFormat("0.00");
                            String Final = df2.format(MRP);
                            // The sum before margin is shown unformatted through string
                            // concatenation, so 150 appears as "150.0".
                            TXT_BFMARG.setText("TOTAL : \u20B9 "+TOT);
                            TXT_TOTRATE.setText("\u20B9 " + Final);
                            // Overwrites the purchase rate with the marked-up total. A hand-typed
                            // purchase rate is replaced the next time any cost or the margin
                            // changes.
                            EDT_PURRATE.setText(Final);
                        }

                        @Override
                        public void afterTextChanged(Editable e) {

                        }
                    });
                    // Cutting-cost watcher. It runs the same computation as the fabric-cost
                    // watcher, so a change here also refreshes both totals and the purchase rate.
                    EDT_CUTCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            try {
                                FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                                CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                                OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                                PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                                WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                                TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                                // Same sum as above. All six cost watchers and the margin watcher
                                // compute from the same fields, so the result does not depend on
                                // which one fired.
                                TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                                MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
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
                    // Printing-cost watcher with the same steps: read all cost fields, sum them,
                    // apply the margin and write the three outputs.
                    EDT_PRNTCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            try {
                                FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                                CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                                OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                                PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                                WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                                TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                                TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                                MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            } catch (NumberFormatException e) {
                                // Unreadable text in any of the seven fields stops the update
                                // here, not only text in the printing field.
                                return;
                            }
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
                    // Washing-cost watcher with the same calculation.
                    EDT_WASHCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            try {
                                FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                                CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                                OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                                PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                                WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                                TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                                TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                                MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // Example with only washing filled: 40 with a margin of 10 gives 40 ×
                            // 1.1, shown as 44.00.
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
                    // Trims-cost watcher with the same calculation.
                    EDT_TRIMCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            try {
                                FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                                CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                                OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                                PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                                WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                                TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                                TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                                MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // An empty margin gives a multiplier of (100 + 0) / 100 = 1, so the
                            // purchase rate equals the raw sum.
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
                    // Other-cost watcher with the same calculation.
                    EDT_OTRCOST.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            try {
                                FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                                CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                                OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                                PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                                WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                                TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                                TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                                MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // A negative margin lowers the total: a margin of -10 on a sum of 200
                            // gives 200 × 0.9 = 180.00.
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
                    // Margin watcher. The costs do not change, only the multiplier, so typing 25
                    // with a cost sum of 80 gives 100.00.
                    EDT_MARGIN.addTextChangedListener(new TextWatcher() {
                        Double FAB, CUT, OTR, PRI, WSH, TRM, MRP,TOT;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            TOT=0.0;FAB=0.0;CUT=0.0;PRI=0.0;WSH=0.0;TRM=0.0;MRP=0.0;OTR=0.0;
                            try {
                                FAB = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_FABCOST.getText().toString());
                                CUT = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.0 : Double.valueOf(EDT_CUTCOST.getText().toString());
                                OTR = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_OTRCOST.getText().toString());
                                PRI = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_PRNTCOST.getText().toString());
                                WSH = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_WASHCOST.getText().toString());
                                TRM = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.0 : Double.valueOf( EDT_TRIMCOST.getText().toString());

                                TOT=FAB + CUT + PRI + WSH + TRM + OTR;
                                MRP = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.0 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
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
                    // Without the cost flag, the cost block is hidden and the purchase rate stays
                    // editable for direct entry.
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
                // Non-"E" flow: the chosen section group supplies every classification code and
                // flag, including product group and product, because those spinners are hidden in
                // this flow.
                selectedSecGrp = (SecGrpModel) SPIN_SECGRP.getSelectedItem();
                STR_SECGRP = selectedSecGrp.getGrpcode();
                STR_ISMTR = selectedSecGrp.getIsMTR();
                STR_ISRM = selectedSecGrp.getIsRM();
                STR_ISSHAWL = selectedSecGrp.getIsSHAWL();
                STR_ISSILK = selectedSecGrp.getIsSILK();
                // Product group and product come from the section group record rather than from
                // their own spinners.
                STR_PRDGRP = selectedSecGrp.getPgrpcode();
                STR_PRD = selectedSecGrp.getPrdcode();

                // Each new section group starts with a colour count of 1.
                EDT_COLORS.setText(String.valueOf(1));

                // TEX sections use cutting and weight instead of sizes; every other value shows
                // the size block.
                if (STR_ISRM.equalsIgnoreCase("TEX")) {
                    LAY_CUTT.setVisibility(View.VISIBLE);
                    LAY_SIZE.setVisibility(View.GONE);
                } else {
                    LAY_CUTT.setVisibility(View.GONE);
                    LAY_SIZE.setVisibility(View.VISIBLE);
                    // A fresh adapter from size_array is set on every selection. The spinner then
                    // reports its selected item to the listener below, which stores the size mode.
                    final ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(DesignMaster.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.size_array));

                    myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SPIN_SIZEMODE.setAdapter(myAdapter);
                    SPIN_SIZEMODE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 1 means double sizing. This depends on the order of
                            // size_array, while submit checks for the text DOUBLE instead, so the
                            // array order and its texts must agree.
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
                    // The slot table and the MRP column start hidden; the size-wise listener shows
                    // them when needed.
                    LAY_INDSIZE.setVisibility(View.GONE);
                    TXT_MRPHEAD.setVisibility(View.GONE);
                    EDT_MRP1.setVisibility(View.GONE);EDT_MRP2.setVisibility(View.GONE);EDT_MRP3.setVisibility(View.GONE);
                    EDT_MRP4.setVisibility(View.GONE);EDT_MRP5.setVisibility(View.GONE);EDT_MRP6.setVisibility(View.GONE);

                    // setOnCheckedChangeListener replaces the previous listener, so only the one
                    // set by the latest section or section-group choice runs.
                    CHK_SIZEWISE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checked, with MRP flag Y: each slot carries its own MRP, so the
                            // single sale rate is fixed at 0 and disabled.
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
                                    // Checked, without MRP: slots carry only purchase rates, so
                                    // the single purchase rate and the single size range are
                                    // zeroed and locked.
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
                                // Unchecked: the single-range inputs are enabled again and the
                                // slot table is hidden. The zeros written when the box was checked
                                // stay in the fields.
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
                    // setChecked(false) calls the listener only if the box was checked. Otherwise
                    // the hiding done above already leaves the same state.
                    CHK_SIZEWISE.setChecked(false);
                }
                // The meters-per-piece block depends on the MTR flag.
                if (STR_ISMTR.equalsIgnoreCase("MTR")) {
                    LAY_MTR.setVisibility(View.VISIBLE);
                } else {
                    LAY_MTR.setVisibility(View.GONE);
                }
                // Shawl flag: ALL needs top, bottom and shawl meters; PAR needs top and bottom,
                // with shawl fixed at "0"; any other value fixes all three at "0".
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
                // The silk image is requested only when the flag is SILK, and SaveDesign requires
                // it in that case only.
                if (STR_ISSILK.equalsIgnoreCase("SILK")) {
                    IMG_SILK.setVisibility(View.VISIBLE);
                    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                } else {
                    IMG_SILK.setVisibility(View.GONE);
                    BTN_SILKUPLOAD.setVisibility(View.GONE);
                }
                // Clears values tied to the previous section group so they are not submitted with
                // the new one.
                EDT_PURRATE.setText(null);
                STR_PURRATE = null;
                // Due date and due days are nulled here; submit rebuilds both from the
                // request-mode group before using them.
                STR_DUEDATE = null;
                STR_DUEDAYS = null;
                EDT_DESC.setText(null);
                STR_DESC = null;
                // The repeat date is cleared on screen and in STR_RPTDATE; the repeat checkbox
                // keeps its state.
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
                // Login type "E" flow: the section sets the group code, the section code used by
                // the later loads, and the same four flags a section group provides.
                selectedSection = (SectionModel) SPIN_SECTION.getSelectedItem();
                STR_SECGRP = selectedSection.getGrpcode();
                // STR_SECCODE must be set before GetPrdGroup starts, because that task and
                // GetProduct read it on their background threads.
                STR_SECCODE = selectedSection.getSeccode();
                STR_ISMTR = selectedSection.getIsMTR();
                STR_ISRM = selectedSection.getIsRM();
                STR_ISSHAWL = selectedSection.getIsSHAWL();
                STR_ISSILK = selectedSection.getIsSILK();

                // The colour count starts at 1 for each new section.
                EDT_COLORS.setText(String.valueOf(1));

                // Loads product groups for this section. Their spinner's listener then loads
                // products, which completes the chain.
                new GetPrdGroup().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // Same switch between the size block and the cutting block as for section groups.
                if (STR_ISRM.equalsIgnoreCase("TEX")) {
                    LAY_CUTT.setVisibility(View.VISIBLE);
                    LAY_SIZE.setVisibility(View.GONE);
                } else {
                    LAY_CUTT.setVisibility(View.GONE);
                    LAY_SIZE.setVisibility(View.VISIBLE);
                    // Same size-mode setup as in the section-group listener; position 1 still
                    // means "D".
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

                    // Size-wise listener identical to the section-group version; whichever
                    // selection ran last owns the checkbox.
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
                    // Resets size-wise pricing for the new section.
                    CHK_SIZEWISE.setChecked(false);
                }
                if (STR_ISMTR.equalsIgnoreCase("MTR")) {
                    LAY_MTR.setVisibility(View.VISIBLE);
                } else {
                    LAY_MTR.setVisibility(View.GONE);
                }
                // Same shawl rules: ALL, PAR, or neither.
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
                // Clears the purchase rate, due fields, description and repeat date for the new
                // section.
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
                // Only the product group code is taken here; product codes come from the products
                // loaded next.
                selectedPrdGrp = (PrdGrpModel) SPIN_PRDGRP.getSelectedItem();
                STR_PRDGRP=selectedPrdGrp.getGrpcode();
                // GetProduct reads STR_SECCODE and STR_PRDGRP on its background thread, so both
                // are set before it starts.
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
                // Product code and name of the chosen product; submit reads them again from the
                // spinner.
                selectedPrd = (PrdModel) SPIN_PRD.getSelectedItem();
                STR_PRD=selectedPrd.getPrdcode();
                STR_PRDNAME=selectedPrd.getPrdname();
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
                // Checking repeat enables the date field and sends ISRPEAT "Y"; unchecking
                // disables it and sends "N". The date text is kept, but submit ignores it while
                // the box is unchecked.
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
                // The picker opens only while repeat is checked.
                if (CHK_REPEAT.isChecked()) {
                    // The pattern is dd-MMM-yyyy. Upper-casing the pattern letters leaves them
                    // unchanged, and the month name here follows the default locale.
                    DateFormat df = new SimpleDateFormat("dd-" + "MMM".toUpperCase() + "-yyyy");
                    Calendar calobj = Calendar.getInstance();
                    // Adding zero days leaves the calendar at the current moment.
                    calobj.add(Calendar.DATE, 0);
                    // Formatting and then parsing again drops the time of day, which leaves
                    // midnight today.
                    String curDate = df.format(calobj.getTime());
                    Date d = null;
                    try {
                        d = df.parse(curDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Midnight today becomes the picker's minimum, so only today or a later day
                    // can be chosen.
                    long mindate = d.getTime();
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View dialoglayout = inflater.inflate(R.layout.date_picker, null, false);
                    final DatePicker myDatePicker = (DatePicker) dialoglayout.findViewById(R.id.date);
                    myDatePicker.setMinDate(mindate);
                    // Shows the spinner-style picker without the calendar view.
                    myDatePicker.setCalendarViewShown(false);
                    AlertDialog.Builder alert = new AlertDialog.Builder(DesignMaster.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                    alert.setView(dialoglayout);
                    alert.setTitle("Select Date").setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // DatePicker months are zero-based, so one is added before
                                    // mapping.
                                    int month = myDatePicker.getMonth() + 1;
                                    int day = myDatePicker.getDayOfMonth();
                                    int year = myDatePicker.getYear();
                                    String mon = null;
                                    String edays = Integer.toString(day);
                                    // Single-digit days get a leading zero: 5 becomes "05".
                                    if (edays.length() == 1) {
                                        edays = "0" + edays;
                                    }
                                    // Month numbers map to fixed upper-case English abbreviations
                                    // whatever the locale. Day 5 with picker month 2 becomes
                                    // "05-MAR-" followed by the four-digit year.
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
                                    // The text shown is the value that gets stored; submit copies
                                    // it into STR_RPTDATE only while repeat is checked.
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
                // Offers a camera capture (positive button) or a gallery pick (negative button)
                // for the design image.
                AlertDialog.Builder alert = new AlertDialog.Builder(DesignMaster.this, AlertDialog.THEME_HOLO_LIGHT);
                alert.setTitle("Design Upload");
                alert.setMessage("Upload Design image");
                alert.setPositiveButton("Capture", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // storage is static and is read by the static getOutputMediaFile, so it is
                        // set before Capture runs: the external image folder when external storage
                        // is writable, otherwise DCIM under internal storage.
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.IMG_FOLDER;
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(DesignMaster.this) + "/DCIM";
                            Log.e("Test", "Writing in Internal");
                        }
                        // Capture type 1 stores its target in DESIMAGEURI and uses request code
                        // DESREQCODE.
                        Capture(1);
                        dialog.cancel();
                    }
                }).setNegativeButton("Upload", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The folder is set on this path too, although a gallery pick writes no
                        // file of its own.
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.IMG_FOLDER;
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(DesignMaster.this) + "/DCIM";
                            Log.e("Test", "Writing in Internal");
                        }
                        // Request code 1 sends the result to the design branch of
                        // onActivityResult.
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
                // Shade image dialog; throughout the code, the shade image uses the CLR fields.
                AlertDialog.Builder alert = new AlertDialog.Builder(DesignMaster.this, AlertDialog.THEME_HOLO_LIGHT);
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
                        // Capture type 2 uses CLRIMAGEURI and CLRREQCODE.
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
                        // Request code 2 sends the result to the shade branch.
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
                // Silk image dialog; its button is visible only for SILK sections or section
                // groups.
                AlertDialog.Builder alert = new AlertDialog.Builder(DesignMaster.this, AlertDialog.THEME_HOLO_LIGHT);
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
                        // Capture type 3 uses SLKIMAGEURI and SLKREQCODE.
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
                        // Request code 3 sends the result to the silk branch.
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
                // Type "E": the sample type comes from the checked button's label. Direct Visit
                // gives D, WhatsApp gives W, and any other label gives C.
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
                    // Other types use the fixed sample type I.
                    LAY_SAMPTYPE.setVisibility(View.GONE);
                    STR_SAMPTYPE = "I";
                }

                // The request mode is read again from the group, so STR_REQMODE and STR_DUEDAYS
                // match what is shown even after a section choice nulled them.
                int selectedId = RDG_REQMODE.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                if (radioButton.getText().toString().equalsIgnoreCase("FORWARDING")) {
                    STR_REQMODE = "D";
                    // Forwarding with an empty due-days field becomes "0", which the
                    // production-days check later rejects.
                    if(TextUtils.isEmpty(EDT_DUEDAYS.getText().toString())){
                        STR_DUEDAYS ="0";
                    }else {
                        STR_DUEDAYS =  EDT_DUEDAYS.getText().toString();
                    }
                } else {
                    // The other mode always uses one due day.
                    STR_REQMODE = "I";
                    STR_DUEDAYS = "1";
                }
                // Due date = today plus the due days, in dd-MMM-yyyy; 15 days gives the date
                // fifteen days ahead. Text that is not a whole number, such as "2.5", makes
                // parseInt throw, so both values become "0" and the production-days check rejects
                // them.
                try {
                    DateFormat df = new SimpleDateFormat("dd-" + "MMM".toUpperCase() + "-yyyy");
                    Calendar calobj = Calendar.getInstance();
                    calobj.add(Calendar.DATE, Integer.parseInt(STR_DUEDAYS));
                    String curDate = df.format(calobj.getTime());
                    STR_DUEDATE = curDate;
                } catch (Exception e) {
                    STR_DUEDAYS = "0";
                    STR_DUEDATE = "0";
                }

                // Selections are read from the spinners again here, so submit does not depend on
                // the order in which the listeners ran.
                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();

                // Only the models of the active flow are read.
                if (STR_TYPE.equalsIgnoreCase("E")) {
                    selectedSection = (SectionModel) SPIN_SECTION.getSelectedItem();
                    selectedPrdGrp = (PrdGrpModel) SPIN_PRDGRP.getSelectedItem();
                    selectedPrd = (PrdModel) SPIN_PRD.getSelectedItem();
                } else {
                    selectedSecGrp = (SecGrpModel) SPIN_SECGRP.getSelectedItem();
                }
                // Supplier values are refreshed from the current supplier.
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_REGDISC = selectedSupplier.getRegulardisc();
                STR_SPDC = selectedSupplier.getSpldisc();
                STR_PCSLES = selectedSupplier.getPiecesles();
                STR_ISCOST = selectedSupplier.getIscost();
                STR_ISMRP = selectedSupplier.getIsmrp();

                if (STR_TYPE.equalsIgnoreCase("E")) {
                    // Type "E": the group comes from the section, product group and product from
                    // their spinners, and the flags from the section.
                    STR_SECGRP = selectedSection.getGrpcode();
                    STR_PRDGRP = selectedPrdGrp.getGrpcode();
                    STR_PRD = selectedPrd.getPrdcode();
                    STR_PRDNAME = selectedPrd.getPrdname();
                    STR_ISMTR = selectedSection.getIsMTR();
                    STR_ISRM = selectedSection.getIsRM();
                    STR_ISSHAWL = selectedSection.getIsSHAWL();
                    STR_ISSILK = selectedSection.getIsSILK();
                } else {
                    // Other types: every code and flag comes from the section group.
                    STR_PRDGRP = selectedSecGrp.getPgrpcode();
                    STR_PRD = selectedSecGrp.getPrdcode();
                    STR_SECGRP=selectedSecGrp.getGrpcode();
                    STR_ISMTR = selectedSecGrp.getIsMTR();
                    STR_ISRM = selectedSecGrp.getIsRM();
                    STR_ISSHAWL = selectedSecGrp.getIsSHAWL();
                    STR_ISSILK = selectedSecGrp.getIsSILK();
                }

                // First gate: without size-wise pricing a purchase rate is required. If it is
                // empty, nothing below runs and no value changes.
                if (!CHK_SIZEWISE.isChecked() && TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                    Toast.makeText(DesignMaster.this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
                } else {
                    // With MRP flag Y the sale rate comes from its field, and is null when the
                    // field is empty; otherwise it is always "0".
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        if (TextUtils.isEmpty(EDT_SALRATE.getText().toString())) {
                            STR_SALRATE = null;
                        } else {
                            STR_SALRATE = EDT_SALRATE.getText().toString();
                        }
                    } else {
                        STR_SALRATE = "0";
                    }

                    // isShown is true only when the cost block and all its parents are visible, so
                    // cost values are read only while the block is displayed. Each empty field
                    // becomes "0".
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
                        // With the cost block hidden, all costs and the margin are sent as "0".
                        STR_FABCOST = "0";
                        STR_CUTCOST ="0";
                        STR_PRNTCOST = "0";
                        STR_WASHCOST="0";
                        STR_TRIMCOST="0";
                        STR_OTRCOST="0";
                        STR_MARGIN = "0";
                    }

                    // Size-wise pricing sends a rate for each slot, so the single purchase rate is
                    // "0".
                    if (CHK_SIZEWISE.isChecked()) {
                        STR_PURRATE = "0";
                    } else {
                        STR_PURRATE = EDT_PURRATE.getText().toString();
                    }

                    // TEX: no size mode ("-"), and cutting and weight come from their fields, with
                    // an empty field sent as "0".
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
                        // Non-TEX: the size mode comes from the spinner's text, and only DOUBLE,
                        // in any case, gives "D". Cutting and weight are "0".
                        if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")) {
                            STR_SIZEMODE = "D";
                        } else {
                            STR_SIZEMODE = "S";
                        }
                        STR_CUTT="0";
                        STR_WGHT="0";
                    }

                    // ALL: top, bottom and shawl meters come from their fields. An empty one
                    // becomes null, so the meter check below fails.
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
                        // PAR: top and bottom meters are read the same way, and the shawl value is
                        // fixed at "0".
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
                        // Any other shawl flag: all meters are "0".
                        STR_TOPMTR = "0";
                        STR_BOTMTR = "0";
                        STR_SHLMTR = "0";
                    }

                    // Size-wise slots are checked one at a time. Each check only tidies its own
                    // slot, and none of them stops the submit.
                    if (CHK_SIZEWISE.isChecked()) {
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {

                            try {
                                // With MRP flag Y, a slot is accepted only when both rate and MRP
                                // are non-empty and parse above zero. The empty tests overlap, and
                                // each parseFloat runs only after its text is known to be
                                // non-empty. Example: rate 250 with MRP 0 fails the MRP test.
                                if (TextUtils.isEmpty(EDT_PRATE1.getText().toString()) || EDT_PRATE1.getText().toString().length() <= 0 || EDT_PRATE1.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE1.getText().toString()) <= 0.00f || TextUtils.isEmpty(EDT_MRP1.getText().toString()) || EDT_MRP1.getText().toString().length() <= 0 || EDT_MRP1.getText().toString().isEmpty() || Float.parseFloat(EDT_MRP1.getText().toString()) <= 0.00f) {
                                    // A failing slot is reported and cleared only if its from size
                                    // was filled; a completely empty slot is skipped without a
                                    // message.
                                    if (EDT_FSIZE1.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID RATE1", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE1.setText(null);EDT_TSIZE1.setText(null);EDT_PRATE1.setText(null);EDT_MRP1.setText(null);
                                        // The slot's STR_ values are zeroed; slot 1 still becomes
                                        // a row in SaveDesign, now with a rate of 0.
                                        STR_MRP1="0";STR_PRATE1="0";STR_FSIZE1 = "0";STR_TSIZE1 = "0";
                                    }
                                } else {
                                    // Valid slot: from size, to size, rate and MRP are copied into
                                    // the STR_ fields, each falling back to "0" when empty.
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
                                // parseFloat throws on text such as "12a"; the slot is then
                                // reported and cleared like an invalid one, even when its from
                                // size was empty.
                                Toast.makeText(DesignMaster.this, "INVALID  RATE1", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE1.setText(null);EDT_TSIZE1.setText(null);EDT_PRATE1.setText(null);EDT_MRP1.setText(null);
                                STR_MRP1="0";STR_PRATE1="0";STR_FSIZE1 = "0";STR_TSIZE1 = "0";
                            }
                            try {
                                // Slot 2 uses the same test as slot 1.
                                if (TextUtils.isEmpty(EDT_PRATE2.getText().toString()) || EDT_PRATE2.getText().toString().length() <= 0 || EDT_PRATE2.getText().toString().isEmpty() || Float.parseFloat(EDT_PRATE2.getText().toString()) <= 0.00f || TextUtils.isEmpty(EDT_MRP2.getText().toString()) || EDT_MRP2.getText().toString().length() <= 0 || EDT_MRP2.getText().toString().isEmpty() || Float.parseFloat(EDT_MRP2.getText().toString()) <= 0.00f) {
                                    if (EDT_FSIZE2.getText().length() > 0) {
                                        Toast.makeText(DesignMaster.this, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE2.setText(null);EDT_TSIZE2.setText(null);EDT_PRATE2.setText(null);EDT_MRP2.setText(null);
                                        STR_MRP2="0";STR_PRATE2="0";STR_FSIZE2 = "0";STR_TSIZE2 = "0";
                                    }
                                } else {
                                    // Valid slot 2 values; a STR_PRATE2 above 0 later makes
                                    // SaveDesign add a second row.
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
                                // Slot 2 text that cannot be parsed clears the whole slot.
                                Toast.makeText(DesignMaster.this, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE2.setText(null);EDT_TSIZE2.setText(null);EDT_PRATE2.setText(null);EDT_MRP2.setText(null);
                                STR_MRP2="0";STR_PRATE2="0";STR_FSIZE2 = "0";STR_TSIZE2 = "0";
                            }

                            try {
                                // Slot 3, same test.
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
                                // Slot 3 text that cannot be parsed clears the whole slot.
                                Toast.makeText(DesignMaster.this, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE3.setText(null);EDT_TSIZE3.setText(null);EDT_PRATE3.setText(null);EDT_MRP3.setText(null);
                                STR_MRP3="0";STR_PRATE3="0";STR_FSIZE3 = "0";STR_TSIZE3 = "0";
                            }

                            try {
                                // Slot 4, same test; its clearing lines set the same fields in a
                                // different order.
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
                                // Slot 5, same test.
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
                                // Slot 6, same test.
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
                            // Size-wise without MRP: every slot MRP is "0" and only the purchase
                            // rates are tested.
                            STR_MRP1 = "0";STR_MRP2 = "0";STR_MRP3 = "0";STR_MRP4 = "0";STR_MRP5 = "0";STR_MRP6 = "0";
                            try {
                                // Slot 1 is accepted when its purchase rate parses above zero:
                                // "0.5" passes, while "0" or "-3" fails.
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
                                // A rate that cannot be parsed is reported, and the slot is
                                // cleared.
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE1.setText(null);EDT_TSIZE1.setText(null);EDT_PRATE1.setText(null);
                                STR_PRATE1="0";STR_FSIZE1 = "0";STR_TSIZE1 = "0";
                            }
                            try {
                                // Slot 2, purchase rate only.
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
                                // Slot 3, purchase rate only.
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
                                // Slot 4, purchase rate only.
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
                                // Slot 5, purchase rate only.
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
                                // Slot 6, purchase rate only.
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
                        // Single range with MRP flag Y: the sale rate must be above zero;
                        // otherwise the range, purchase and sale fields are all cleared.
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            try {
                                if (TextUtils.isEmpty(EDT_SALRATE.getText().toString()) || EDT_SALRATE.getText().toString().length() <= 0 || EDT_SALRATE.getText().toString().isEmpty() || Float.parseFloat(EDT_SALRATE.getText().toString()) <= 0.00f) {
                                    Toast.makeText(DesignMaster.this, "INVALID SALES RATE", Toast.LENGTH_SHORT).show();
                                    EDT_FSIZE.setText(null);EDT_TSIZE.setText(null);EDT_PURRATE.setText(null);EDT_SALRATE.setText(null);
                                    STR_SALRATE="0";STR_PURRATE="0";STR_FSIZE = "0";STR_TSIZE = "0";
                                } else {
                                    // Valid sale rate: range, purchase and sale values are copied,
                                    // with empty fields sent as "0".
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
                                // Sale or purchase text that cannot be parsed clears all four
                                // fields.
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE.setText(null);EDT_TSIZE.setText(null);EDT_PURRATE.setText(null);EDT_SALRATE.setText(null);
                                STR_SALRATE="0";STR_PURRATE="0";STR_FSIZE = "0";STR_TSIZE = "0";
                            }
                        }
                        // The purchase-rate check runs for every single-range supplier, after the
                        // sale-rate check when MRP is Y. If that earlier check cleared
                        // EDT_PURRATE, this one fails too and shows its own message.
                        try {
                            if (TextUtils.isEmpty(EDT_PURRATE.getText().toString()) || EDT_PURRATE.getText().toString().length() <= 0 || EDT_PURRATE.getText().toString().isEmpty() || Float.parseFloat(EDT_PURRATE.getText().toString()) <= 0.00f) {
                                Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE.setText(null);EDT_TSIZE.setText(null);EDT_PURRATE.setText(null);
                                STR_PURRATE="0";STR_FSIZE = "0";STR_TSIZE = "0";
                            } else {
                                // Valid purchase rate: the range and the rate are copied.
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
                            // Purchase text that cannot be parsed clears the range and the rate.
                            Toast.makeText(DesignMaster.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                            EDT_FSIZE.setText(null);EDT_TSIZE.setText(null);EDT_PURRATE.setText(null);
                            STR_PURRATE="0";STR_FSIZE = "0";STR_TSIZE = "0";
                        }
                    }

                    // MTR: meters per piece come from the field, and empty, zero, negative or
                    // unreadable values all become "1"; "0" becomes "1" and "2.5" stays "2.5".
                    // Non-MTR sections always send "1".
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

                    // An empty colour count is sent as null.
                    if (TextUtils.isEmpty(EDT_COLORS.getText().toString())) {
                        STR_COLORS = null;
                    } else {
                        STR_COLORS = EDT_COLORS.getText().toString();
                    }

                    // An empty design number becomes null.
                    if (TextUtils.isEmpty(EDT_DESNO.getText().toString())) {
                        STR_DESNO = null;
                    } else {
                        STR_DESNO = EDT_DESNO.getText().toString();
                    }

                    // An empty description becomes "", which the description check below rejects.
                    if (TextUtils.isEmpty(EDT_DESC.getText().toString())) {
                        STR_DESC = "";
                    } else {
                        STR_DESC = EDT_DESC.getText().toString();
                    }

                    // The repeat date is used only while repeat is checked; otherwise it is empty.
                    if (CHK_REPEAT.isChecked()) {
                        if (TextUtils.isEmpty(EDT_RPTDATE.getText().toString())) {
                            STR_RPTDATE = "";
                        } else {
                            STR_RPTDATE = EDT_RPTDATE.getText().toString();
                        }
                    } else {
                        STR_RPTDATE = "";
                    }
                    // Fixed application code sent as APPCODE.
                    STR_APPCODE="1";
                    STR_ADDUSER=STR_ADDUSER;

                    // The regular discount typed on screen replaces the supplier's value read
                    // earlier, but only when it parses above zero. "5" stays "5", while "", "0",
                    // "-2" and "abc" all give "0".
                    try {
                        if (!TextUtils.isEmpty(EDT_REGDISC.getText().toString()) && EDT_REGDISC.getText().toString().length() > 0 && !(Float.parseFloat(EDT_REGDISC.getText().toString()) <= 0.00f)) {
                            STR_REGDISC = EDT_REGDISC.getText().toString();
                        } else {
                            STR_REGDISC = "0";
                        }
                    } catch (NumberFormatException e) {
                        STR_REGDISC = "0";
                    }

                    // The final checks run in a fixed order and stop at the first failure: meters
                    // (for PAR and ALL, branching on STR_ISSHAWL), then production days, then the MRP
                    // comparison when the supplier uses MRP, then description, then design number.
                    // SaveDesign is reached only when all of them pass.
                    if (STR_ISSHAWL.equalsIgnoreCase("PAR")) {
                        // PAR: top and bottom meters must be present and must not be the exact
                        // text "0". This compares text, so "0.0" passes.
                        if (STR_TOPMTR == null || STR_BOTMTR == null || STR_TOPMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(DesignMaster.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            // Meters that failed the check are reset to "0" on screen.
                            EDT_TOPMTR.setText("0");EDT_BOTMTR.setText("0");
                        } else if (STR_DUEDAYS.equalsIgnoreCase("0") || STR_DUEDATE.equalsIgnoreCase("0")) {
                            Toast.makeText(DesignMaster.this, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                        } else {
                            if (STR_ISMRP.equalsIgnoreCase("Y")){
                                // With MRP flag Y the sale rate may not be below the purchase
                                // rate: a sale rate of 180 with a purchase rate of 200 is
                                // rejected. Size-wise MRP pricing passes, because both values are
                                // "0" there.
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
                                    // All checks here passed; SaveDesign still checks the images
                                    // and meters before sending.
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
                    } else if (STR_ISSHAWL.equalsIgnoreCase("ALL")) {
                        // ALL: the same check, with the shawl meters added.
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
                        // Any other shawl flag skips the meter check and starts with production
                        // days.
                        if (STR_DUEDAYS.equalsIgnoreCase("0") || STR_DUEDATE.equalsIgnoreCase("0")) {
                            Toast.makeText(DesignMaster.this, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                        } else {
                            if (STR_ISMRP.equalsIgnoreCase("Y")){
                                // Same sale-versus-purchase rule as above.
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


	/*
	 * Validates the design, shade and silk images and the meter values, then builds
	 * the JSON rows (one per price slot when size-wise) and starts the background save.
	 */
	public void SaveDesign() {
		// Images are checked first, in this order: design, shade, then silk only for SILK. A
		// base64 string shorter than 10 characters, or still "NONE", means the image is missing or
		// its compression has not finished.
		if (DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE")) {
			Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();

		} else if (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) {
			Toast.makeText(this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();

		} else if (STR_ISSILK.equalsIgnoreCase("SILK") && (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))) {
			Toast.makeText(this, "Kindly Check Silk Image", Toast.LENGTH_SHORT).show();

		} else if (STR_ISRM.equalsIgnoreCase("PAR") && ((STR_TOPMTR == null || STR_BOTMTR == null) || (STR_TOPMTR.isEmpty() || STR_BOTMTR.isEmpty()) || (STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")))) {
			Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
			EDT_TOPMTR.setText("0");
			EDT_BOTMTR.setText("0");

		} else if (STR_ISRM.equalsIgnoreCase("ALL") && ((STR_TOPMTR == null || STR_BOTMTR == null || STR_SHLMTR == null) || (STR_TOPMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SHLMTR.isEmpty()) || (STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SHLMTR.equalsIgnoreCase("0")))) {
			Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
			EDT_TOPMTR.setText("0");
			EDT_BOTMTR.setText("0");
			EDT_SHAWL.setText("0");

		} else {

			// Creates a new array on each call, so a retried or second submit never carries rows
			// from the previous one.
			jsonArray = null;
			jsonArray = new JSONArray();

			// Size-wise: slot 1 always gives a row that carries the images; slots 2 to 6 add rows
			// only when their rate is above zero.
			if (CHK_SIZEWISE.isChecked()) {

				JSONObject jsonObject1 = new JSONObject();

				try {
					// Identity of the design: supplier, product group, product, design number and
					// due date.
					jsonObject1.put("SUPCODE", STR_SUPCODE);
					jsonObject1.put("GRPCODE", STR_PRDGRP);
					jsonObject1.put("PRDCODE", STR_PRD);
					jsonObject1.put("PORDESG", STR_DESNO);
					jsonObject1.put("DUEDATE", STR_DUEDATE);
					// Discounts and pieces-less value as worked out at submit.
					jsonObject1.put("PORDISC", STR_REGDISC);
					jsonObject1.put("PORSPDC", STR_SPDC);
					jsonObject1.put("PORPCLS", STR_PCSLES);
					// Slot 1 purchase rate.
					jsonObject1.put("PURRATE", STR_PRATE1);
					// Cost breakdown and margin, the same in every row.
					jsonObject1.put("FABCOST", STR_FABCOST);
					jsonObject1.put("CUTCOST", STR_CUTCOST);
					jsonObject1.put("OTRCOST", STR_OTRCOST);
					jsonObject1.put("PRTCOSR", STR_PRNTCOST);
					jsonObject1.put("WSHCOST", STR_WASHCOST);
					jsonObject1.put("TRMCOSR", STR_TRIMCOST);
					jsonObject1.put("MARCOST", STR_MARGIN);

					// With MRP flag Y, a slot row's sale rate is that slot's MRP; otherwise it is
					// the single sale rate, which is "0" for suppliers without MRP.
					if (STR_ISMRP.equalsIgnoreCase("Y")) {
						jsonObject1.put("SALRATE", STR_MRP1);
					} else {
						jsonObject1.put("SALRATE", STR_SALRATE);
					}

					// Size mode together with slot 1's range.
					jsonObject1.put("SIZMODE", STR_SIZEMODE);
					jsonObject1.put("PORFRSZ", STR_FSIZE1);
					jsonObject1.put("PORTOSZ", STR_TSIZE1);
					// Cutting, weight, meters per piece and colour count.
					jsonObject1.put("PORCUTT", STR_CUTT);
					jsonObject1.put("PORWGHT", STR_WGHT);
					jsonObject1.put("PORPMTR", STR_MTRPERPCS);
					jsonObject1.put("NOOFCLR", STR_COLORS);
					jsonObject1.put("PRDDESC", STR_DESC);
					// APPCODE and ADDUSER; ADDUSER comes from the login-type handling in onCreate.
					jsonObject1.put("APPCODE", STR_APPCODE);
					jsonObject1.put("ADDUSER", STR_ADDUSER);
					// Repeat flag and repeat date.
					jsonObject1.put("ISRPEAT", STR_ISRPEAT);
					jsonObject1.put("RPTDATE", STR_RPTDATE);
					// Only the first row carries the three base64 images; SLKIMAGE is "NONE" when
					// no silk image was needed.
					jsonObject1.put("DESIMAGE", DESBASE64IMG);
					jsonObject1.put("CLRIMAGE", CLRBASE64IMG);
					jsonObject1.put("SLKIMAGE", SLKBASE64IMG);
					// Meter values, "0" wherever the shawl flag does not use them.
					jsonObject1.put("TOPMTRS", STR_TOPMTR);
					jsonObject1.put("BOTMTRS", STR_BOTMTR);
					jsonObject1.put("SWLMTRS", STR_SHLMTR);
					// Sample type and the flags that shaped the form.
					jsonObject1.put("SAMPTYP", STR_SAMPTYPE);
					jsonObject1.put("ISMRP", STR_ISMRP);
					jsonObject1.put("ISCOST", STR_ISCOST);
					jsonObject1.put("ISRM", STR_ISRM);
					jsonObject1.put("ISMTR", STR_ISMTR);
					jsonObject1.put("ISSHAWL", STR_ISSHAWL);
					jsonObject1.put("ISSILK", STR_ISSILK);
					// Request mode, D or I.
					jsonObject1.put("REQMODE", STR_REQMODE);

					// The row is added only if every put above succeeded.
					jsonArray.put(jsonObject1);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Further size slots are sent without images
				if (Float.parseFloat(STR_PRATE2) > 0) {

					// Slot 2 row, created when STR_PRATE2 parses above zero; its starting value of
					// "0" keeps an unused slot out.
					JSONObject jsonObject2 = new JSONObject();

					try {
						jsonObject2.put("SUPCODE", STR_SUPCODE);
						jsonObject2.put("GRPCODE", STR_PRDGRP);
						jsonObject2.put("PRDCODE", STR_PRD);
						jsonObject2.put("PORDESG", STR_DESNO);
						jsonObject2.put("DUEDATE", STR_DUEDATE);
						jsonObject2.put("PORDISC", STR_REGDISC);
						jsonObject2.put("PORSPDC", STR_SPDC);
						jsonObject2.put("PORPCLS", STR_PCSLES);
						// Slot 2's own rate; all shared values are copied unchanged.
						jsonObject2.put("PURRATE", STR_PRATE2);
						jsonObject2.put("FABCOST", STR_FABCOST);
						jsonObject2.put("CUTCOST", STR_CUTCOST);
						jsonObject2.put("OTRCOST", STR_OTRCOST);
						jsonObject2.put("PRTCOSR", STR_PRNTCOST);
						jsonObject2.put("WSHCOST", STR_WASHCOST);
						jsonObject2.put("TRMCOSR", STR_TRIMCOST);
						jsonObject2.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							// Slot 2 MRP when the MRP flag is Y.
							jsonObject2.put("SALRATE", STR_MRP2);
						} else {
							jsonObject2.put("SALRATE", STR_SALRATE);
						}
						jsonObject2.put("SIZMODE", STR_SIZEMODE);
						// Slot 2's size range.
						jsonObject2.put("PORFRSZ", STR_FSIZE2);
						jsonObject2.put("PORTOSZ", STR_TSIZE2);
						jsonObject2.put("PORCUTT", STR_CUTT);
						jsonObject2.put("PORWGHT", STR_WGHT);
						jsonObject2.put("PORPMTR", STR_MTRPERPCS);
						jsonObject2.put("NOOFCLR", STR_COLORS);
						jsonObject2.put("PRDDESC", STR_DESC);
						jsonObject2.put("APPCODE", STR_APPCODE);
						jsonObject2.put("ADDUSER", STR_ADDUSER);
						jsonObject2.put("ISRPEAT", STR_ISRPEAT);
						jsonObject2.put("RPTDATE", STR_RPTDATE);
						// "-" takes the place of each image, so the images are sent only once per
						// design.
						jsonObject2.put("DESIMAGE", "-");
						jsonObject2.put("CLRIMAGE", "-");
						jsonObject2.put("SLKIMAGE", "-");
						jsonObject2.put("TOPMTRS", STR_TOPMTR);
						jsonObject2.put("BOTMTRS", STR_BOTMTR);
						jsonObject2.put("SWLMTRS", STR_SHLMTR);
						jsonObject2.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject2.put("ISMRP", STR_ISMRP);
						jsonObject2.put("ISCOST", STR_ISCOST);
						jsonObject2.put("ISRM", STR_ISRM);
						jsonObject2.put("ISMTR", STR_ISMTR);
						jsonObject2.put("ISSHAWL", STR_ISSHAWL);
						jsonObject2.put("ISSILK", STR_ISSILK);
						jsonObject2.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject2);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Slot 3 row, under the same rule.
				if (Float.parseFloat(STR_PRATE3) > 0) {

					JSONObject jsonObject3 = new JSONObject();
					try {
						jsonObject3.put("SUPCODE", STR_SUPCODE);
						jsonObject3.put("GRPCODE", STR_PRDGRP);
						jsonObject3.put("PRDCODE", STR_PRD);
						jsonObject3.put("PORDESG", STR_DESNO);
						jsonObject3.put("DUEDATE", STR_DUEDATE);
						jsonObject3.put("PORDISC", STR_REGDISC);
						jsonObject3.put("PORSPDC", STR_SPDC);
						jsonObject3.put("PORPCLS", STR_PCSLES);
						// Slot 3 rate.
						jsonObject3.put("PURRATE", STR_PRATE3);
						jsonObject3.put("FABCOST", STR_FABCOST);
						jsonObject3.put("CUTCOST", STR_CUTCOST);
						jsonObject3.put("OTRCOST", STR_OTRCOST);
						jsonObject3.put("PRTCOSR", STR_PRNTCOST);
						jsonObject3.put("WSHCOST", STR_WASHCOST);
						jsonObject3.put("TRMCOSR", STR_TRIMCOST);
						jsonObject3.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							// Slot 3 MRP when the MRP flag is Y.
							jsonObject3.put("SALRATE", STR_MRP3);
						} else {
							jsonObject3.put("SALRATE", STR_SALRATE);
						}
						jsonObject3.put("SIZMODE", STR_SIZEMODE);
						jsonObject3.put("PORFRSZ", STR_FSIZE3);
						jsonObject3.put("PORTOSZ", STR_TSIZE3);
						jsonObject3.put("PORCUTT", STR_CUTT);
						jsonObject3.put("PORWGHT", STR_WGHT);
						jsonObject3.put("PORPMTR", STR_MTRPERPCS);
						jsonObject3.put("NOOFCLR", STR_COLORS);
						jsonObject3.put("PRDDESC", STR_DESC);
						jsonObject3.put("APPCODE", STR_APPCODE);
						jsonObject3.put("ADDUSER", STR_ADDUSER);
						jsonObject3.put("ISRPEAT", STR_ISRPEAT);
						jsonObject3.put("RPTDATE", STR_RPTDATE);
						// Images sent as "-".
						jsonObject3.put("DESIMAGE", "-");
						jsonObject3.put("CLRIMAGE", "-");
						jsonObject3.put("SLKIMAGE", "-");
						jsonObject3.put("TOPMTRS", STR_TOPMTR);
						jsonObject3.put("BOTMTRS", STR_BOTMTR);
						jsonObject3.put("SWLMTRS", STR_SHLMTR);
						jsonObject3.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject3.put("ISMRP", STR_ISMRP);
						jsonObject3.put("ISCOST", STR_ISCOST);
						jsonObject3.put("ISRM", STR_ISRM);
						jsonObject3.put("ISMTR", STR_ISMTR);
						jsonObject3.put("ISSHAWL", STR_ISSHAWL);
						jsonObject3.put("ISSILK", STR_ISSILK);
						jsonObject3.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject3);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Slot 4 row, under the same rule.
				if (Float.parseFloat(STR_PRATE4) > 0) {
					JSONObject jsonObject4 = new JSONObject();
					try {
						jsonObject4.put("SUPCODE", STR_SUPCODE);
						jsonObject4.put("GRPCODE", STR_PRDGRP);
						jsonObject4.put("PRDCODE", STR_PRD);
						jsonObject4.put("PORDESG", STR_DESNO);
						jsonObject4.put("DUEDATE", STR_DUEDATE);
						jsonObject4.put("PORDISC", STR_REGDISC);
						jsonObject4.put("PORSPDC", STR_SPDC);
						jsonObject4.put("PORPCLS", STR_PCSLES);
						// Slot 4 rate.
						jsonObject4.put("PURRATE", STR_PRATE4);
						jsonObject4.put("FABCOST", STR_FABCOST);
						jsonObject4.put("CUTCOST", STR_CUTCOST);
						jsonObject4.put("OTRCOST", STR_OTRCOST);
						jsonObject4.put("PRTCOSR", STR_PRNTCOST);
						jsonObject4.put("WSHCOST", STR_WASHCOST);
						jsonObject4.put("TRMCOSR", STR_TRIMCOST);
						jsonObject4.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							// Slot 4 MRP when the MRP flag is Y.
							jsonObject4.put("SALRATE", STR_MRP4);
						} else {
							jsonObject4.put("SALRATE", STR_SALRATE);
						}
						jsonObject4.put("SIZMODE", STR_SIZEMODE);
						jsonObject4.put("PORFRSZ", STR_FSIZE4);
						jsonObject4.put("PORTOSZ", STR_TSIZE4);
						jsonObject4.put("PORCUTT", STR_CUTT);
						jsonObject4.put("PORWGHT", STR_WGHT);
						jsonObject4.put("PORPMTR", STR_MTRPERPCS);
						jsonObject4.put("NOOFCLR", STR_COLORS);
						jsonObject4.put("PRDDESC", STR_DESC);
						jsonObject4.put("APPCODE", STR_APPCODE);
						jsonObject4.put("ADDUSER", STR_ADDUSER);
						jsonObject4.put("ISRPEAT", STR_ISRPEAT);
						jsonObject4.put("RPTDATE", STR_RPTDATE);
						// Images sent as "-".
						jsonObject4.put("DESIMAGE", "-");
						jsonObject4.put("CLRIMAGE", "-");
						jsonObject4.put("SLKIMAGE", "-");
						jsonObject4.put("TOPMTRS", STR_TOPMTR);
						jsonObject4.put("BOTMTRS", STR_BOTMTR);
						jsonObject4.put("SWLMTRS", STR_SHLMTR);
						jsonObject4.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject4.put("ISMRP", STR_ISMRP);
						jsonObject4.put("ISCOST", STR_ISCOST);
						jsonObject4.put("ISRM", STR_ISRM);
						jsonObject4.put("ISMTR", STR_ISMTR);
						jsonObject4.put("ISSHAWL", STR_ISSHAWL);
						jsonObject4.put("ISSILK", STR_ISSILK);
						jsonObject4.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject4);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Slot 5 row, under the same rule.
				if (Float.parseFloat(STR_PRATE5) > 0) {
					JSONObject jsonObject5 = new JSONObject();
					try {
						jsonObject5.put("SUPCODE", STR_SUPCODE);
						jsonObject5.put("GRPCODE", STR_PRDGRP);
						jsonObject5.put("PRDCODE", STR_PRD);
						jsonObject5.put("PORDESG", STR_DESNO);
						jsonObject5.put("DUEDATE", STR_DUEDATE);
						jsonObject5.put("PORDISC", STR_REGDISC);
						jsonObject5.put("PORSPDC", STR_SPDC);
						jsonObject5.put("PORPCLS", STR_PCSLES);
						// Slot 5 rate.
						jsonObject5.put("PURRATE", STR_PRATE5);
						jsonObject5.put("FABCOST", STR_FABCOST);
						jsonObject5.put("CUTCOST", STR_CUTCOST);
						jsonObject5.put("OTRCOST", STR_OTRCOST);
						jsonObject5.put("PRTCOSR", STR_PRNTCOST);
						jsonObject5.put("WSHCOST", STR_WASHCOST);
						jsonObject5.put("TRMCOSR", STR_TRIMCOST);
						jsonObject5.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							// Slot 5 MRP when the MRP flag is Y.
							jsonObject5.put("SALRATE", STR_MRP5);
						} else {
							jsonObject5.put("SALRATE", STR_SALRATE);
						}

						jsonObject5.put("SIZMODE", STR_SIZEMODE);
						jsonObject5.put("PORFRSZ", STR_FSIZE5);
						jsonObject5.put("PORTOSZ", STR_TSIZE5);
						jsonObject5.put("PORCUTT", STR_CUTT);
						jsonObject5.put("PORWGHT", STR_WGHT);
						jsonObject5.put("PORPMTR", STR_MTRPERPCS);
						jsonObject5.put("NOOFCLR", STR_COLORS);
						jsonObject5.put("PRDDESC", STR_DESC);
						jsonObject5.put("APPCODE", STR_APPCODE);
						jsonObject5.put("ADDUSER", STR_ADDUSER);
						jsonObject5.put("ISRPEAT", STR_ISRPEAT);
						jsonObject5.put("RPTDATE", STR_RPTDATE);
						// Images sent as "-".
						jsonObject5.put("DESIMAGE", "-");
						jsonObject5.put("CLRIMAGE", "-");
						jsonObject5.put("SLKIMAGE", "-");
						jsonObject5.put("TOPMTRS", STR_TOPMTR);
						jsonObject5.put("BOTMTRS", STR_BOTMTR);
						jsonObject5.put("SWLMTRS", STR_SHLMTR);
						jsonObject5.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject5.put("ISMRP", STR_ISMRP);
						jsonObject5.put("ISCOST", STR_ISCOST);
						jsonObject5.put("ISRM", STR_ISRM);
						jsonObject5.put("ISMTR", STR_ISMTR);
						jsonObject5.put("ISSHAWL", STR_ISSHAWL);
						jsonObject5.put("ISSILK", STR_ISSILK);
						jsonObject5.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject5);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Slot 6 row, under the same rule.
				if (Float.parseFloat(STR_PRATE6) > 0) {
					JSONObject jsonObject6 = new JSONObject();
					try {
						jsonObject6.put("SUPCODE", STR_SUPCODE);
						jsonObject6.put("GRPCODE", STR_PRDGRP);
						jsonObject6.put("PRDCODE", STR_PRD);
						jsonObject6.put("PORDESG", STR_DESNO);
						jsonObject6.put("DUEDATE", STR_DUEDATE);
						jsonObject6.put("PORDISC", STR_REGDISC);
						jsonObject6.put("PORSPDC", STR_SPDC);
						jsonObject6.put("PORPCLS", STR_PCSLES);
						// Slot 6 rate.
						jsonObject6.put("PURRATE", STR_PRATE6);
						jsonObject6.put("FABCOST", STR_FABCOST);
						jsonObject6.put("CUTCOST", STR_CUTCOST);
						jsonObject6.put("OTRCOST", STR_OTRCOST);
						jsonObject6.put("PRTCOSR", STR_PRNTCOST);
						jsonObject6.put("WSHCOST", STR_WASHCOST);
						jsonObject6.put("TRMCOSR", STR_TRIMCOST);
						jsonObject6.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							// Slot 6 MRP when the MRP flag is Y.
							jsonObject6.put("SALRATE", STR_MRP6);
						} else {
							jsonObject6.put("SALRATE", STR_SALRATE);
						}
						jsonObject6.put("SIZMODE", STR_SIZEMODE);
						jsonObject6.put("PORFRSZ", STR_FSIZE6);
						jsonObject6.put("PORTOSZ", STR_TSIZE6);
						jsonObject6.put("PORCUTT", STR_CUTT);
						jsonObject6.put("PORWGHT", STR_WGHT);
						jsonObject6.put("PORPMTR", STR_MTRPERPCS);
						jsonObject6.put("NOOFCLR", STR_COLORS);
						jsonObject6.put("PRDDESC", STR_DESC);
						jsonObject6.put("APPCODE", STR_APPCODE);
						jsonObject6.put("ADDUSER", STR_ADDUSER);
						jsonObject6.put("ISRPEAT", STR_ISRPEAT);
						jsonObject6.put("RPTDATE", STR_RPTDATE);
						// Images sent as "-".
						jsonObject6.put("DESIMAGE", "-");
						jsonObject6.put("CLRIMAGE", "-");
						jsonObject6.put("SLKIMAGE", "-");
						jsonObject6.put("TOPMTRS", STR_TOPMTR);
						jsonObject6.put("BOTMTRS", STR_BOTMTR);
						jsonObject6.put("SWLMTRS", STR_SHLMTR);
						jsonObject6.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject6.put("ISMRP", STR_ISMRP);
						jsonObject6.put("ISCOST", STR_ISCOST);
						jsonObject6.put("ISRM", STR_ISRM);
						jsonObject6.put("ISMTR", STR_ISMTR);
						jsonObject6.put("ISSHAWL", STR_ISSHAWL);
						jsonObject6.put("ISSILK", STR_ISSILK);
						jsonObject6.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject6);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} else {

				// Single range: exactly one row with the single purchase rate, sale rate, size
				// range and all images.
				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("SUPCODE", STR_SUPCODE);
					jsonObject.put("GRPCODE", STR_PRDGRP);
					jsonObject.put("PRDCODE", STR_PRD);
					jsonObject.put("PORDESG", STR_DESNO);
					jsonObject.put("DUEDATE", STR_DUEDATE);
					jsonObject.put("PORDISC", STR_REGDISC);
					jsonObject.put("PORSPDC", STR_SPDC);
					jsonObject.put("PORPCLS", STR_PCSLES);
					// Single purchase rate, which may come from the cost watchers.
					jsonObject.put("PURRATE", STR_PURRATE);
					jsonObject.put("FABCOST", STR_FABCOST);
					jsonObject.put("CUTCOST", STR_CUTCOST);
					jsonObject.put("OTRCOST", STR_OTRCOST);
					jsonObject.put("PRTCOSR", STR_PRNTCOST);
					jsonObject.put("WSHCOST", STR_WASHCOST);
					jsonObject.put("TRMCOSR", STR_TRIMCOST);
					jsonObject.put("MARCOST", STR_MARGIN);
					// The sale rate goes in as it is, without the MRP switch used for slot rows.
					jsonObject.put("SALRATE", STR_SALRATE);
					jsonObject.put("SIZMODE", STR_SIZEMODE);
					// Single size range.
					jsonObject.put("PORFRSZ", STR_FSIZE);
					jsonObject.put("PORTOSZ", STR_TSIZE);
					jsonObject.put("PORCUTT", STR_CUTT);
					jsonObject.put("PORWGHT", STR_WGHT);
					jsonObject.put("PORPMTR", STR_MTRPERPCS);
					jsonObject.put("NOOFCLR", STR_COLORS);
					jsonObject.put("PRDDESC", STR_DESC);
					jsonObject.put("APPCODE", STR_APPCODE);
					jsonObject.put("ADDUSER", STR_ADDUSER);
					jsonObject.put("ISRPEAT", STR_ISRPEAT);
					jsonObject.put("RPTDATE", STR_RPTDATE);
					// All three images on the only row.
					jsonObject.put("DESIMAGE", DESBASE64IMG);
					jsonObject.put("CLRIMAGE", CLRBASE64IMG);
					jsonObject.put("SLKIMAGE", SLKBASE64IMG);
					jsonObject.put("TOPMTRS", STR_TOPMTR);
					jsonObject.put("BOTMTRS", STR_BOTMTR);
					jsonObject.put("SWLMTRS", STR_SHLMTR);
					jsonObject.put("SAMPTYP", STR_SAMPTYPE);
					jsonObject.put("ISMRP", STR_ISMRP);
					jsonObject.put("ISCOST", STR_ISCOST);
					jsonObject.put("ISRM", STR_ISRM);
					jsonObject.put("ISMTR", STR_ISMTR);
					jsonObject.put("ISSHAWL", STR_ISSHAWL);
					jsonObject.put("ISSILK", STR_ISSILK);
					jsonObject.put("REQMODE", STR_REQMODE);

					jsonArray.put(jsonObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Logs the whole request, images included, at error level.
			Log.e("###**last", jsonArray.toString());
			// SAVEDESIGN reads the jsonArray field, so it is started only after the array is
			// complete.
			new SAVEDESIGN().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

    //PICK IMAGE FROM GALLERY
    public void Gallery(int req_code){
        // Builds a pick intent for any image type, wrapped in a chooser; the chosen URI comes back
        // as data.getData() in onActivityResult under req_code.
        Intent openGalleryIntent = new Intent();
        openGalleryIntent.setType("image/*");
        openGalleryIntent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(openGalleryIntent, "Select Image to upload "), req_code);
    }

    //CAPTURE IMAGE WITH CAMERA
    private void Capture(int img){
        // img values 1, 2 and 3 select the design, shade and silk image. Each stores a new target
        // file URI in its field and starts the camera with its own request code; any other value
        // does nothing.
        if(img==1) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The target file is named by timestamp inside storage; the camera writes there
            // because of EXTRA_OUTPUT.
            DESIMAGEURI=getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, DESIMAGEURI);
            startActivityForResult(intent, DESREQCODE);
        }
        else if(img==2) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            CLRIMAGEURI=getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CLRIMAGEURI);
            startActivityForResult(intent, CLRREQCODE);
        }
        else if(img==3) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            SLKIMAGEURI=getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, SLKIMAGEURI);
            startActivityForResult(intent, SLKREQCODE);
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is processed. A cancel shows a message and leaves the previous image and
        // its base64 text in place.
        if (resultCode == RESULT_OK) {
            if(requestCode==SELECT_DESIMAGE){
                // Gallery design pick: keeps the returned URI, resolves a file path for the
                // preview and decodes a reduced bitmap.
                DESIAMGEPATH = getPath(DESIMAGEURI = data.getData());
                // The preview is sampled against 200 by 150; see calculateInSampleSize.
                Bitmap myBitmap = decodeSampledBitmapFromPath(DESIAMGEPATH,200,150);
                // Clearing the view before setting the new bitmap drops the old bitmap first.
                IMG_DESIGN.setImageBitmap(null);IMG_DESIGN.setImageBitmap(myBitmap);
                if(DESIMAGEURI==null)
                    Log.d("Return ","NULL IMGCAPT");
                else {
                    try {
                        // FileUtil.from makes a File from the URI so the compressor can read it;
                        // an IOException leaves the previous image state.
                        actualDESImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,DESIMAGEURI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                        // Compression finishes asynchronously, and DESBASE64IMG changes only when
                        // it completes.
                        customCompressImage(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==DESREQCODE){
                // Camera design capture: the path comes from the file URI set in Capture, because
                // the camera wrote to that file.
                DESIAMGEPATH=DESIMAGEURI.getPath();
                Bitmap myBitmap = decodeSampledBitmapFromPath(DESIAMGEPATH,200,150);
                IMG_DESIGN.setImageBitmap(null);IMG_DESIGN.setImageBitmap(myBitmap);
                if(DESIMAGEURI==null)
                    Log.d("Return ","NULL IMGGALLERY");
                else {
                    try {
                        actualDESImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,DESIMAGEURI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                        customCompressImage(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==SELECT_CLRIMAGE){
                CLRIAMGEPATH = getPath(CLRIMAGEURI = data.getData());
                // Shade previews are sampled against 125 by 100.
                Bitmap myBitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH,125,100);
                IMG_SHADE.setImageBitmap(null);IMG_SHADE.setImageBitmap(myBitmap);
                if(CLRIMAGEURI==null)
                    Log.d("Return ","NULL CLRCAPT");
                else {
                    try {
                        actualCLRImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,CLRIMAGEURI);
                        Log.d("CLRIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                        // Starts compression of the shade image; CLRBASE64IMG updates when it
                        // finishes.
                        customCompressImage(2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==CLRREQCODE){
                // Camera shade capture, with the path taken from CLRIMAGEURI.
                CLRIAMGEPATH = CLRIMAGEURI.getPath();
                Bitmap myBitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH,125,100);
                IMG_SHADE.setImageBitmap(null);IMG_SHADE.setImageBitmap(myBitmap);
                if(CLRIMAGEURI==null)
                    Log.d("Return ","NULL CLRGALLERY");
                else {
                    try {
                        actualCLRImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,CLRIMAGEURI);
                        Log.d("CLRIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                        customCompressImage(2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==SELECT_SLKIMAGE){
                // Gallery silk pick, handled the same way as the shade image.
                SLKIAMGEPATH = getPath(SLKIMAGEURI = data.getData());
                Bitmap myBitmap = decodeSampledBitmapFromPath(SLKIAMGEPATH,125,100);
                IMG_SILK.setImageBitmap(null);IMG_SILK.setImageBitmap(myBitmap);
                if(SLKIMAGEURI==null)
                    Log.d("Return ","NULL SLKCAPT");
                else {
                    try {
                        actualSLKImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,SLKIMAGEURI);
                        Log.d("SLKIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualSLKImage.length())));
                        customCompressImage(3);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==SLKREQCODE){
                // Camera silk capture, with the path taken from SLKIMAGEURI.
                SLKIAMGEPATH = SLKIMAGEURI.getPath();
                Bitmap myBitmap = decodeSampledBitmapFromPath(SLKIAMGEPATH,125,100);
                IMG_SILK.setImageBitmap(null);IMG_SILK.setImageBitmap(myBitmap);
                if(SLKIMAGEURI==null)
                    Log.d("Return ","NULL SLKGALLERY");
                else {
                    try {
                        actualSLKImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,SLKIMAGEURI);
                        Log.d("SLKIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualSLKImage.length())));
                        customCompressImage(3);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // RESULT_CANCELED from either the camera or the gallery.
            Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }

    public void customCompressImage(int type){
        // Design image: at most 720 by 1024, JPEG at quality 75. The shade and silk images below
        // use 480 by 640 at quality 60.
        if(type==1){
            // Skipped when no file was made for this image.
            if(actualDESImage!=null){
                //COMPRESS FILE USING COMPRESSOR PACKAGE
                try {
                    // The compressed file goes to the public Pictures directory. The work runs on
                    // the io scheduler, and the result arrives on the main thread, where
                    // setCompressedImage updates the base64 field.
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualDESImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    // Stores the compressed file before encoding it.
                                    compressedDESImage = file;
                                    setCompressedImage(1);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // A failure is only printed. The base64 field keeps its
                                    // earlier value, so SaveDesign still reports the image if it
                                    // was never set.
                                    throwable.printStackTrace();
                                }
                            });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        else if(type==2){
            // Shade image: 480 by 640, quality 60.
            if(actualCLRImage!=null){
                //COMPRESS FILE USING COMPRESSOR PACKAGE
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCLRImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedCLRImage = file;
                                    setCompressedImage(2);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        else if(type==3){
            // Silk image: the same limits as the shade image.
            if(actualSLKImage!=null){
                //COMPRESS FILE USING COMPRESSOR PACKAGE
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualSLKImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedSLKImage = file;
                                    setCompressedImage(3);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void setCompressedImage(int type){
        // Encodes the compressed file for the given image type. Any exception shows a toast and
        // leaves the previous base64 value.
        try {
            if(type==1){
                DESBASE64IMG=convertToBase64(compressedDESImage.getPath());
                Log.d("CompressorDES", "Compressed DESimage save in " + compressedDESImage.getPath());
                Log.d("COMPRESSED DESIMAGE", String.format("Size : %s", getReadableFileSize(compressedDESImage.length())));
                // Logs the complete base64 text.
                Log.i("DESBASE64", DESBASE64IMG);
            }
            else if(type==2){
                CLRBASE64IMG=convertToBase64(compressedCLRImage.getPath());
                Log.d("CompressorCLR", "Compressed CLRimage save in " + compressedCLRImage.getPath());
                Log.d("COMPRESSED CLRIMAGE", String.format("Size : %s", getReadableFileSize(compressedCLRImage.length())));
                Log.i("CLRBASE64", CLRBASE64IMG);
            }
            else if(type==3){
                SLKBASE64IMG=convertToBase64(compressedSLKImage.getPath());
                Log.d("CompressorSLK", "Compressed SLKimage save in " + compressedSLKImage.getPath());
                Log.d("COMPRESSED SLKIMAGE", String.format("Size : %s", getReadableFileSize(compressedSLKImage.length())));
                Log.i("SLKBASE64", SLKBASE64IMG);
            }
        }
        catch (Exception e){
            Toast.makeText(this,"KINDLY Upload Design Again",Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ",String.valueOf(e.getMessage()));
        }
    }

    private String convertToBase64(String IMAGE){
        // Decodes the file into a bitmap and encodes it again as JPEG at quality 100, so the bytes
        // sent are a fresh encoding rather than the compressed file's own bytes.
        Bitmap bm = BitmapFactory.decodeFile(IMAGE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        // Base64.DEFAULT breaks the output into lines, so the string contains newline characters.
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    public String getReadableFileSize(long size) {
        // Sizes of zero or less print as "0".
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // Number of 1024 steps: 1536 gives log10(1536) / log10(1024) ≈ 1.06, truncated to 1.
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        // 1536 / 1024 = 1.5, and with the pattern #,##0.# this prints "1.5 KB"; 500 prints "500
        // B".
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /*reduce image size*/
    public static Bitmap decodeSampledBitmapFromPath(String imagePath,
                                                     int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // The second pass decodes the real bitmap at the chosen sample size.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        final int actualHeight = options.outHeight;
        final int actualWidth = options.outWidth;

        // Starts at 4, so every preview is decoded at a quarter of each side or less, even an
        // image already smaller than requested.
        int inSampleSize = 4;

        // The sample size is doubled only while both halved sides, divided by it, still exceed the
        // request.
        if (actualHeight > reqHeight || actualWidth > reqWidth) {

            final int halfHeight = actualHeight / 2;
            final int halfWidth = actualWidth / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // Example: 4000 by 3000 against 200 by 150 halves to 2000 and 1500. A size of 4
                // gives 500 and 375, 8 gives 250 and 187, and 16 gives 125, which is not above
                // 200, so 16 is returned and the bitmap is about 250 by 187.
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /*get actual image path, else the uri's own path */
    public String getPath(Uri uri) {
        // Asks the content resolver for the DATA column of the URI.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        // Without a cursor, the URI's own path is returned.
        if (cursor == null) {
            return uri.getPath();
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Reads the first row.
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        // A null DATA value also falls back to the URI's own path.
        return path != null ? path : uri.getPath();
    }

    public Uri getOutputMediaFileUri(int type){
        // Wraps the generated file in a file URI.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    private static File getOutputMediaFile(int type){
        // Creates the storage folder if needed; if the folder cannot be created, null is returned.
        File mediaStorageDir = new File(storage);
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d(storage, "Oops! Failed create " + storage + " directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = null ;
        if (type == MEDIA_TYPE_IMAGE){
            // The file name is IMG_ plus the date and time to the second, so two captures in the
            // same second get the same name.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
        }
        return mediaFile;
    }

    private void clearfornewdesign(){
        // Resets every image field to its "NONE" state so that the next SaveDesign asks for new
        // images.
        DESBASE64IMG="NONE";CLRBASE64IMG="NONE";SLKBASE64IMG="NONE";DESIAMGEPATH="NONE";CLRIAMGEPATH="NONE";SLKIAMGEPATH="NONE";DESIMAGEURI=null;CLRIMAGEURI=null;SLKIMAGEURI=null;
        IMG_DESIGN.setImageBitmap(null);IMG_SHADE.setImageBitmap(null);
        // Restores the bordered background on the cleared previews.
        IMG_DESIGN.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));IMG_SHADE.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        // The silk preview is cleared inside its own try, so a failure there does not stop the
        // rest.
        try {
            IMG_SILK.setImageBitmap(null);IMG_SILK.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        }
        catch (Exception e){}
        // The design number is cleared; supplier, section and the other entries stay for the next
        // design.
        EDT_DESNO.setText(null);STR_DESNO=null;
        // Slot rate fields are cleared only while size-wise pricing is on.
        if(CHK_SIZEWISE.isChecked()) {
            EDT_PRATE1.setText(null);
            EDT_PRATE2.setText(null);
            EDT_PRATE3.setText(null);
            EDT_PRATE4.setText(null);
            EDT_PRATE5.setText(null);
            EDT_PRATE6.setText(null);
        }
    }

    @Override
    public void onBackPressed(){
        // Back opens the navigation menu and closes this screen.
        Intent backtoNav=new Intent(DesignMaster.this,NavigationMenu.class);
        startActivity(backtoNav);
        finish();
    }
    /**
     * Loads the supplier list for the stored code and login type; selecting the first supplier
     * starts the rest of the chain.
     */
    public class GetSupplier extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            // Shown before the request; it cannot be cancelled, so the screen waits for the load.
            suppDialog= new ProgressDialog(DesignMaster.this,4);
            suppDialog.setIndeterminate(false);suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Supplier");suppDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arr) {
            try{
                // Request CP_GETSUPPLIER, with CODE from preferences and TYPE set to the login
                // type.
                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETSUPPLIER");
                request.addProperty("CODE",USRCODE);
                request.addProperty("TYPE",STR_TYPE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Uses .NET-style serialisation for the service.
                envelope.dotNet=true;

                envelope.setOutputSoapObject(request);

                String METHOD_NAME = "CP_GETSUPPLIER";
                // The timeout of 300000 ms is five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/"+METHOD_NAME, envelope);

                // The response is a single primitive holding JSON array text.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SUPPLIER :",response.toString());

                String jsonResponse= response.toString();
                try {
                    JSONArray mainarray = new JSONArray(jsonResponse);
                    // Cleared and refilled here on the background thread, before the adapter is
                    // created on the UI thread.
                    suppliers.clear();
                    for (int i = 0; i < mainarray.length(); i++) {
                        JSONObject child = mainarray.getJSONObject(i);
                        // replace changes "null" anywhere in the text, not only whole values; a
                        // JSON null read through getString gives "null", which becomes "0".
                        String SUPCODE = child.getString("SUPCODE").replace("null","0");
                        String SUPNAME = child.getString("SUPNAME").replace("null","0");
                        String SUPPCLS = child.getString("SUPPCLS").replace("null","0");
                        String SUPRGDC = child.getString("SUPRGDC").replace("null","0");
                        String SUPSPDC = child.getString("SUPSPDC").replace("null","0");
                        // Missing MRP and cost flags become "N".
                        String ISMRP = child.getString("ISMRP").replace("null","N");
                        String ISCOST = child.getString("ISCOST").replace("null","N");
                        // LOT and SIZ are used as received.
                        String LOT = child.getString("LOT");
                        String SIZ = child.getString("SIZ");

                        suppliers.add(new SupplierModel(SUPCODE,SUPNAME,SUPPCLS,SUPRGDC,SUPSPDC,ISMRP,ISCOST,LOT,SIZ));
                    }
                    // Adapter and selection are set on the UI thread. Selecting index 0 runs the
                    // supplier listener, which starts the section or section-group load.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //SUPPLIER SPINNER
                            supplierAdapter = new ArrayAdapter<SupplierModel>(DesignMaster.this,R.layout.spinner_item,suppliers);
                            supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            supplierAdapter.notifyDataSetChanged();
                            SPIN_SUPPLIER.setTitle("Select Supplier");
                            SPIN_SUPPLIER.setAdapter(supplierAdapter);SPIN_SUPPLIER.setSelection(0);
                        }
                    });
                }
                catch (Exception e){
                    // A response that is not the expected JSON array gives the no-requirement
                    // alert.
                    Log.e("CP_SUPPLIER :", "Error2: "+e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this, "Alert", "No Requirement for this supplier..Please Check Later");
                        }
                    });
                }
            }
            catch (Exception e){
                // A network or SOAP failure gives the maintenance alert.
                Log.e("CP_SUPPLIER :", "Error2: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this, "Error","Under Maintainence Please Try Again Later");
                    }
                });
            }
            // The result is not used; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Closes the dialog whether the load succeeded or failed.
            suppDialog.cancel();
        }
    }

/*################################## ASYNCTASK ################################*/

//   ################################# SAVE DESIGN TO SERVER #####################################

    public class SAVEDESIGN extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a progress dialog that blocks the screen while the design is sent.
            submitDialog = new ProgressDialog(DesignMaster.this, 4);
            submitDialog.setIndeterminate(false);
            submitDialog.setCancelable(false);
            submitDialog.setMessage("Please Wait While Submitting Design");
            submitDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                // CP_DESIGNSUBMIT takes the whole JSON array text as DATA.
                SoapObject request = new SoapObject("http://tempuri.org/", "CP_DESIGNSUBMIT");
                request.addProperty("DATA", jsonArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Same five-minute timeout as the load tasks.
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/CP_DESIGNSUBMIT", envelope);
                // result
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String result = response.toString();

                // The reply JSON holds Success, Msg and Code; a missing key throws JSONException
                // and goes to the catch below.
                JSONObject jsonObject = new JSONObject(result);

                int success = jsonObject.getInt("Success");

                String err = jsonObject.getString("Msg");
                String code=jsonObject.getString("Code");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + err);
                // Success 1 shows the reference number from Code and offers two choices.
                if (success == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                            .title("Design Submitted")
                            .content("Design Submitted Successfully\n\t Ref No : "+code)
                            .positiveText("New Design")
                            .negativeText("Close")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                // New Design keeps the form and clears the images and the design
                                // number.
                                clearfornewdesign();
                                dialog.cancel();
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Close restarts this screen in a fresh task, clearing the
                                    // back stack.
                                    Intent intent=new Intent(DesignMaster.this,DesignMaster.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dialog.cancel();
                                }
                            })
                            .show());

                }else{
                    // Failure messages are matched by substring in this order, and the first match
                    // wins: unique constraint, image failed, Faild, timeout, then anything else.
                    if (err.contains("unique constraint")){
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Design Already Submitted")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }else if (err.contains("image failed")){
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Error : Image Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }else if (err.contains("Faild")){
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Error : Design Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }else if (err.contains("timeout")){
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Error : Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }else{
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Error : Try Again later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }

                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                // The request-size message is matched in the exception text; getMessage can be
                // null, hence the null check.
                if (e.getMessage() != null && e.getMessage().contains("Maximum request length exceeded")){
                    // The dialog is built here on the worker thread, and only its show runs on the
                    // UI thread, through the method reference.
                    runOnUiThread(new MaterialDialog.Builder(DesignMaster.this)
                            .title("Design Uploading")
                            .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.cancel())::show);

                }else {
                    // Any other exception gives the maintenance message.
                    runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                            .title("Design Uploading")
                            .content("Error : Under Maintainence Please Try Again Later")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.cancel())
                            .show());
                }

            }


            return null;
        }

        /**
         * Closes the progress dialog after any outcome.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            submitDialog.dismiss();
        }
    }


    //    ############################# GET PRODUCT GROUP FROM APP SERVER ##########################

    public class GetPrdGroup extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Blocking dialog while product groups load.
            prdgrpDialog = new ProgressDialog(DesignMaster.this, 4);
            prdgrpDialog.setIndeterminate(false);
            prdgrpDialog.setCancelable(false);
            prdgrpDialog.setMessage("Loading Product Group");
            prdgrpDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                // CP_GETPRDGROUP for the section code chosen in the section spinner.
                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETPRDGROUP");
                request.addProperty("SECCODE", STR_SECCODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/CP_GETPRDGROUP", envelope);
                // result

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_PRDGROUP : ", response.toString());
                String result = response.toString();
                try {
                    JSONArray obj = new JSONArray(result);
                    // Cleared on the background thread before refilling.
                    prdgrps.clear();
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject = obj.getJSONObject(i);
                        // "null" text is replaced with "0", as in the supplier load.
                        String prdgrpcode=jsonObject.getString("GRPCODE").replace("null","0");
                        String prdgrpname=jsonObject.getString("GRPNAME").replace("null","0");
                        prdgrps.add(new PrdGrpModel(prdgrpcode,prdgrpname));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Selecting index 0 runs the product-group listener, which starts
                            // GetProduct.
                            prdgrpAdapter = new ArrayAdapter<PrdGrpModel>(DesignMaster.this,
                                    R.layout.spinner_item, prdgrps);
                            prdgrpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            prdgrpAdapter.notifyDataSetChanged();
                            SPIN_PRDGRP.setTitle("Select Product Group");
                            SPIN_PRDGRP.setAdapter(prdgrpAdapter);
                            SPIN_PRDGRP.setSelection(0);
                        }
                    });

                } catch (Exception e) {
                    // A response that does not parse as a JSON array shows the alert.
                    Log.e("CP_PRDGROUP : ", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this,"Alert","No Requirement for this Group..Please Check Later");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRDGROUP : ", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Closes the dialog after success or failure.
            prdgrpDialog.cancel();
        }
    }

    //  ############################# GET PRODUCT FROM APP SERVER ###################################
    public class GetProduct extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(DesignMaster.this, 4);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Product");
            prdDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                // CP_GETPRODUCT for the section and the product group.
                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETPRODUCT");
                request.addProperty("SECCODE", STR_SECCODE);
                request.addProperty("PRDGRP", STR_PRDGRP);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/CP_GETPRODUCT", envelope);
                // result

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_PRODUCT : ", response.toString());
                String result = response.toString();
                try {
                    JSONArray obj = new JSONArray(result);
                    prds.clear();
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject = obj.getJSONObject(i);
                        // Product fields are used without replacing "null".
                        String prdcode=jsonObject.getString("PRDCODE");
                        String prdname=jsonObject.getString("PRDNAME");
                        prds.add(new PrdModel(prdcode,prdname));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Selecting index 0 sets STR_PRD and STR_PRDNAME through the product
                            // listener.
                            prdAdapter = new ArrayAdapter<PrdModel>(DesignMaster.this,
                                    R.layout.spinner_item, prds);
                            prdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            prdAdapter.notifyDataSetChanged();
                            SPIN_PRD.setTitle("Select Product");
                            SPIN_PRD.setAdapter(prdAdapter);
                            SPIN_PRD.setSelection(0);
                        }
                    });

                } catch (Exception e) {
                    // A response that does not parse as a JSON array shows the alert.
                    Log.e("CP_PRODUCT : ", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this,"Alert","No Requirement for this Group..Please Check Later");
                        }
                    });

                }
            } catch (Exception e) {
                Log.e("CP_PRODUCT : ", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });

            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            prdDialog.cancel();
        }
    }



//  ############################# GET SECTION GROUP FROM APP SERVER ##########################
    public class GetSecGroup extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            secDialog = new ProgressDialog(DesignMaster.this, 4);
            secDialog.setIndeterminate(false);
            secDialog.setCancelable(false);
            secDialog.setMessage("Loading Section Group");
            secDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                // CP_GETSECGROUP for the selected supplier.
                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETSECGROUP");
                request.addProperty("SUPCODE", STR_SUPCODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/CP_GETSECGROUP", envelope);
                // result
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SECGROUP : ", response.toString());
                String result = response.toString();
                try {
                    JSONArray obj = new JSONArray(result);
                    // Built in a local list and swapped into secgrps on the UI thread.
                    final List<SecGrpModel> loaded = new ArrayList<>();
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject = obj.getJSONObject(i);
                        String secgrno=jsonObject.getString("SECGRNO").replace("null","0");
                        String secname=jsonObject.getString("SECNAME").replace("null","0");
                        // TYP, MTR, SHAWL and IMAGE are passed to the model as received.
                        String typ=jsonObject.getString("TYP");
                        String mtr=jsonObject.getString("MTR");
                        String shawl=jsonObject.getString("SHAWL");
                        String image=jsonObject.getString("IMAGE");
                        String grpcode=jsonObject.getString("GRPCODE");
                        String prdcode=jsonObject.getString("PRDCODE");
                        loaded.add(new SecGrpModel(secgrno,secname,typ,mtr,shawl,image,grpcode,prdcode));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the list contents on the UI thread before the adapter wraps
                            // it.
                            secgrps.clear();
                            secgrps.addAll(loaded);
                            secgrpAdapter = new ArrayAdapter<SecGrpModel>(DesignMaster.this,
                                    R.layout.spinner_item, secgrps);
                            secgrpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            secgrpAdapter.notifyDataSetChanged();
                            SPIN_SECGRP.setTitle("Select Section Group");
                            SPIN_SECGRP.setAdapter(secgrpAdapter);
                            // Selecting index 0 runs the section-group listener, which sets the
                            // layout flags.
                            SPIN_SECGRP.setSelection(0);

                        }
                    });

                } catch (Exception e) {
                    Log.e("CP_SECGROUP : ", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this,"Alert","No Requirement for this Group..Please Check Later");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("CP_SECGROUP : ", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            secDialog.cancel();
        }
    }


    //  ############################# GET SECTION FROM APP SERVER ##########################
    public class GetSection extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            sectionD = new ProgressDialog(DesignMaster.this, 4);
            sectionD.setIndeterminate(false);
            sectionD.setCancelable(false);
            sectionD.setMessage("Loading Section");
            sectionD.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                // CP_GETSECTION for the stored code, whichever supplier is chosen.
                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETSECTION");
                request.addProperty("CODE",USRCODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/CP_GETSECTION", envelope);
                // result

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SECTION : ", response.toString());
                String result = response.toString();
                try {
                    JSONArray obj = new JSONArray(result);
                   // Cleared on the background thread before refilling.
                   sections.clear();
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject = obj.getJSONObject(i);
                        String seccode=jsonObject.getString("SECCODE").replace("null","0");
                        String name=jsonObject.getString("SECNAME").replace("null","0");
                        String secgrno=jsonObject.getString("SECGRNO").replace("null","0");
                        String typ=jsonObject.getString("TYP");
                        String mtr=jsonObject.getString("MTR");
                        String shawl=jsonObject.getString("SHAWL");
                        String image=jsonObject.getString("IMAGE");
                        sections.add(new SectionModel(seccode,secgrno,name,typ,mtr,shawl,image));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sectionAdapter = new ArrayAdapter<SectionModel>(DesignMaster.this,
                                    R.layout.spinner_item, sections);
                            sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sectionAdapter.notifyDataSetChanged();
                            SPIN_SECTION.setTitle("Select Section");
                            SPIN_SECTION.setAdapter(sectionAdapter);
                            // Selecting index 0 runs the section listener, which starts
                            // GetPrdGroup.
                            SPIN_SECTION.setSelection(0);

                        }
                    });
                } catch (Exception e) {
                    Log.e("CP_SECTION : ", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this,"Alert","No Requirement for this Section..Please Check Later");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("CP_SECTION : ", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            sectionD.cancel();
        }
    }
}
