/*
 * Home screen shown after login. It reads the session values saved in the "PREF" shared
 * preferences, builds the navigation drawer from a cached or freshly fetched list of menu titles,
 * and opens other screens when a drawer or toolbar item is chosen. Most of its data comes from
 * AsyncTask subclasses that call SOAP operations; each response string is parsed as JSON and
 * posted back to the main thread to fill spinners, lists, the notification badge, the dashboard
 * image and alert banners. These tasks share the activity's fields: onCreate must load the session
 * values, and initView must set the namespace and endpoint, before any task reads them. Calling
 * CancelReq before leaving the screen only raises the isCancelled flag, which GETDASHIMAGE checks.
 */
package com.tcs.it.menus;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.material.navigation.NavigationView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.skydoves.elasticviews.ElasticButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tcs.it.AadiDiscountAcknowledge.DisSupplierModel;
import com.tcs.it.AadiDiscountAcknowledge.Discount_Despatch_Adapter;
import com.tcs.it.AadiDiscountAcknowledge.Discountacknowledgemodel;
import com.tcs.it.BillingAddress.billingAddress;
import com.tcs.it.Catalogue_Ack.Catalogue_Adapter;
import com.tcs.it.Catalogue_Ack.Catalogue_model;
import com.tcs.it.Catalogue_Ack.Catalogue_supplier_model;
import com.tcs.it.CommonDesign_Upgrade.DesignUpgrade;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.DesignEntry_Agent.SampleAgentEntry;
import com.tcs.it.DisgnWise_StockSales.designitmScanact;
import com.tcs.it.EmpDesignEntry.CommonDesign_Employee;
import com.tcs.it.FairSelctionDetails.FairSummary;
import com.tcs.it.FairSelctionDetails.Fair_DiscountSup.FairDiscountSup;
import com.tcs.it.GroupBranchCount.CounterMain;
import com.tcs.it.HYD_Requirement.HYD_RequirementView;
import com.tcs.it.NewFairEntry.FairEntry;
import com.tcs.it.NonDesignEntry.NonDesign;
import com.tcs.it.OrderForm_Detail.OF_OrderDetail;
import com.tcs.it.OrderForm_Detail.OF_Supplier;
import com.tcs.it.Order_Tracking_Approval.Order_tracking_Approval;
import com.tcs.it.PO_Acknowledge.POA_SupplierDet;
import com.tcs.it.ProductFeedback.PF_Scan;
import com.tcs.it.R;
import com.tcs.it.SilkStockandSales.StckandSales;
import com.tcs.it.StockandSalesDashboard;
import com.tcs.it.Sup_profile_HOD_GM_approval.GM_Approval_Supplier_Det;
import com.tcs.it.SupplierAddress.SupplierAddress;
import com.tcs.it.SupplierAppointment.FabInvitation;
import com.tcs.it.SupplierAppointment.SupAppointEntry;
import com.tcs.it.SupplierInvoiceStatus.SupplierInvoiceStatus;
import com.tcs.it.SupplierView.SupplierAck_suplist;
import com.tcs.it.Target_Order_Report.Target_orderActivity;
import com.tcs.it.Tax_Invoice_Entry.pjvinventry;
import com.tcs.it.ZF_OrderDetail.OP_OrderSummary;
import com.tcs.it.accounts.payconfmailack.payconfmailack;
import com.tcs.it.adapter.AlertAdapter;
import com.tcs.it.checkrequirement.RequirementView;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.debitstatus.DebitMain;
import com.tcs.it.desighphoto.EmpDesPhtActivity;
import com.tcs.it.desighphoto.SupDesPhtActivity;
import com.tcs.it.discountadi.SupplierStockDiscount;
import com.tcs.it.extras.BunBookIns;
import com.tcs.it.extras.TermsActivity;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.extras.VideoViewActivity;
import com.tcs.it.fwd_ack.fwd_ack;
import com.tcs.it.invoicestatus.InvoiceSection;
import com.tcs.it.invoicestatus.InvoiceStatus;
import com.tcs.it.itemCodedetail.itmScanact;
import com.tcs.it.lists.ListAlert;
import com.tcs.it.loginprocess.LoginActivity;
import com.tcs.it.mufix_GM_Approval.GM_MUfixActivity;
import com.tcs.it.of_verification.of_verification_summary;
import com.tcs.it.ofms_GM.ofms_GM_Summary;
import com.tcs.it.ofms_SK.ofms_SK_Summary;
import com.tcs.it.ofver_PA.ofver_PA_Summary;
import com.tcs.it.orderformmail_all.orderform_sum;
import com.tcs.it.ordertracking.orderstatus_update;
import com.tcs.it.paymentstatus.PaymentMain;
import com.tcs.it.ppsample.Merchandiser_Ack;
import com.tcs.it.ppsample.PP_Merchandiser_Process;
import com.tcs.it.ppsample.PP_Supplier_Ack;
import com.tcs.it.profileadd.SupplierProfileEntry;
import com.tcs.it.purdet.PurDetActivity;
import com.tcs.it.readydespatch.DespatchActivity;
import com.tcs.it.readydespatch.DespatchSection;
import com.tcs.it.rolcapacityfix.rolcapacityfix;
import com.tcs.it.salesReport.salesReportMain;
import com.tcs.it.sampleOpen.EmpSampleOpen;
import com.tcs.it.samplecourier.SuppliercourierEntry;
import com.tcs.it.serviceRequest.serRegAct;
import com.tcs.it.serviceResponse.serResAct;
import com.tcs.it.stationaryreceiveentry.StationaryReceiveEntry;
import com.tcs.it.stockdetails.StockmainActivity;
import com.tcs.it.supplier_req_change_gm_Approval.sup_req_chng_gm_main;
import com.tcs.it.supplier_requirement_change.supplier_req_change_main;
import com.tcs.it.suppliermufix.SupplierMuFix;
import com.tcs.it.suprolfix.SupRolFixActivity;
import com.tcs.it.tcsupplier.TermsandCondition;
import com.tcs.it.uploadlr.LRSection;
import com.tcs.it.uploadlr.UploadLR;
import com.tcs.it.utils.ArcProgress;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.tcs.it.visiting_card_upload.VisitCardActivity;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class NavigationMenu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Request code passed to requestPermissions in onCreate and matched again in
     * onRequestPermissionsResult. Both places must use the same value or the results are ignored.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * Authorization key read from preferences in onCreate. It is sent with the menu,
     * forwarded-requirement, catalogue and catalogue-supplier calls. It is the empty string when
     * nothing is stored.
     */
    private String AUTH_KEY;
    private LinearLayout Ab3Click, Ab7Click;
    private TextView Ab3Day, Ab7Day;
    private BootstrapButton BTN_CRDNOTE, BTN_RETUNGOODS;
    private Catalogue_supplier_model selectedCatalogueSupplier;
    private ArrayAdapter<Catalogue_supplier_model> CTsupplieradapter;
    private LinearLayout DASHLAY, DEBITLAY;
    private RadioButton DEC3, DEC4, DEC5, DEC6;
    private Button DESIGNDEMO;
    private RelativeLayout DESPCLICK;
    private LinearLayout DashLayout;
    private LinearLayout DefaultLay;
    private LinearLayout DueDate, DueDet;
    private ScrollView FabLay;
    private RelativeLayout GRCLICK;
    private TextView GRNotify;
    private int GRPend, GRp;
    private ImageView INSIMGVIEW;
    private Button LANGTOGGLE;
    private RelativeLayout LRCLICK;
    private TextView LRNotify;
    private int LRp, LRpend;
    private String NameSpace;
    private MaterialEditText Number;
    private RelativeLayout POCLICK, PODSClick;
    private TextView PONotify;
    private int POp, POpend;
    private TableLayout PaymentTableLayout;
    private LinearLayout ProductExchangeLayout;
    private int RDp, RDpending;
    /**
     * Supplier group code. It gets the same "supcode" preference value as Usrcode through one
     * chained assignment in onCreate. It is the code parameter for getSupplier, checkTCVerify and
     * GetFwdRequirement.
     */
    private String SGRCODE;
    private SearchableSpinner SPIN_SUPPLIER;
    private String STRTYPE;
    private int STR_DESPABOVE3DAYS, STR_DESPABOVE7DAYS, STR_DESPBELOW3DAYS, STR_DESPUPCOMING;
    private String STR_DUES;
    private String STR_FABCMTS;
    private String STR_FABDATE;
    private int STR_GRABOVE3DAYS, STR_GRABOVE5DAYS, STR_GRABOVE7DAYS, STR_GRBELOW3DAYS;
    private int STR_LRABOVE15DAYS, STR_LRABOVE7DAYS, STR_LRBELOW7DAYS, STR_LRUPCOMING;
    private int STR_POABOVE3DAYS, STR_POABOVE5DAYS, STR_POBELOW3DAYS, STR_POTODAY;
    private String STR_STAT, STR_SUPCODE, STR_SUPNAME;
    private Button Searching;
    private String Searchselected;
    /**
     * Spinner selection for catalogue designs. str_supcode below is what catalogdesign sends.
     * These two fields are kept separate from strSupCode, which belongs to the discount
     * acknowledgement flow.
     */
    private String StrSupCode, StrSupName;
    private int Str_DcTotal, Str_GrTotal, Str_LrTotal, Str_PoTotal;
    private SupplierModel SuppAdapter;
    private DisSupplierModel SuppAdapters;
    private CD_SupplierModel selectedDiscountSupplier;
    private TextView TXT_DBTNOTVAL, TXT_DEBITDETAIL, TXT_DEBITVALUES, TXT_GRPNAME, TXT_INFO;
    private TextView TXT_RETURNDETAIL, TXT_TRNOVRVAL, TXT_TRNPERTXT, TXT_TRNPERVAL;
    private ElasticButton TextLanguage;
    private LinearLayout TodayClick, Todaydet, TotalClick, Totaldet;
    private String URL;
    private Button USERMANUAL;
    private String Usrcode;
    private int a3nopo;
    private double a3qty, a3val;
    private int a7nopo;
    private double a7qty, a7val;
    private LinearLayout ab3det, ab7det;
    private AlertAdapter adapter;
    private ArcProgress arcGr, arcLr, arcPo, arcRd;
    private TextView asdf;
    private Catalogue_Adapter catalogueAdapter;
    private RecyclerView catalogue_recycler;
    private EditText comments;
    private CardView desPatch;
    private LinearLayout despdet;
    private ScrollView disLay;
    private ListView discountdespatchlistview;
    private Discount_Despatch_Adapter discountorderadapter;
    private double dueclosedval;
    private int duenopo;
    private double dueqty;
    private EditText eRemark;
    private EditText edtorderDis;
    private String excepmes;
    private String gcmreg;
    private ProgressDialog getDialog;
    private CardView goodsReady;
    private LinearLayout grdet;
    /**
     * Boxed flag that gates almost every drawer item. onCreate loads it from preferences with a
     * default of false. VersionCheck sets it true on the main thread after a successful check; a
     * failed check reloads the last stored value. When nothing was ever stored, gated items stay
     * blocked until a check succeeds.
     */
    private Boolean isuptodate;
    private JSONArray josnArray;
    /**
     * Acknowledgement payload built by createJSON and read by ACKSUBMIT in the background.
     * createJSON must run first, or the task would read a null or stale array.
     */
    private JSONArray jsonArray;
    private String latest;
    private ArrayList<ListAlert> listAlert;
    private ListView listView;
    private ScrollView llPDYDic;
    private String loginid;
    private LinearLayout lrdet;
    private Context mContext;
    private Thread mThread;
    private MaterialDialog mdialog;
    private String msg;
    Date noteTS;
    private CardView order;
    private Button orderacknowledge;
    private EditText ordercomments;
    /**
     * Progress dialog shared by getSupplier, GETENTRYMODES_req, ACKSUBMIT, ExchangeSubmit,
     * getExchangeDet and GetPDYPO. Each task assigns it in onPreExecute, so the field holds
     * whichever dialog was created last. The dismiss calls act on that latest dialog.
     */
    private ProgressDialog pDialog;
    private String permit;
    private double podespval;
    private LinearLayout podet, podsdet;
    private Bitmap prdimg, prdimg_preview;
    private ProgressDialog proDialog;
    private AppCompatDialog progressDialog;
    /**
     * Values for the product exchange flow. sEntyear, sEntnumb and the stock figures come from
     * getExchangeDet. sAckStat and sRemark come from submitvalidation. ExchangeSubmit sends them
     * all.
     */
    private String sAckStat, sEntnumb, sEntyear, sOrderDis, sOrdercomments, sRemark, sStkQty, sStkVal;
    private CardView search_po;
    SearchableSpinner spnSup;
    private SearchableSpinner spnSupPDY;
    String storage;
    private String strLanguage;
    /**
     * Supplier code picked in spnSupPDY. GetPDYPO, createJSON, getExchangeDet and ExchangeSubmit
     * all read it, so it must be set before any of them runs.
     */
    private String strSupCode;
    private String str_supcode, str_supname;
    /**
     * Dialog owned by SUBFABACK. It is kept apart from pDialog so a fab meet submission does not
     * replace another task's dialog.
     */
    private ProgressDialog submitDialog;
    private int succ;
    private ArrayAdapter<CD_SupplierModel> supAdapter;
    private ArrayAdapter<SupplierModel> supplierAdapter;
    private ArrayAdapter<DisSupplierModel> supplierAdapters;
    private SearchableSpinner supplier_spinner;
    private TextView tStkQty, tStkVal;
    TextView textCartItemCount;
    private double todayclosedval;
    private int todnopo;
    private double todqty;
    private double totalclosedval;
    private int totnopo;
    private double totqty;
    private TextView txtEnglish, txtHindi, txtKannada, txtTamil, txtTelugu;
    private TextView txt_ALERTPAY;
    private TextView txt_DcTotal, txt_GrTotal, txt_LrTotal, txt_PoTotal;
    private TextView txta3nopo, txta3qty, txta3val, txta7nopo, txta7qty, txta7val;
    private TextView txtdueclosedval, txtduenopo, txtdueqty, txtpodespval;
    private TextView txttodayclosedval, txttodnopo, txttodqty, txttotalclosedval, txttotnopo, txttotqty;
    private String type;
    private CardView uploadLr;
    private TextView useName;
    private String versionName;
    String vgname;
    private MaterialEditText year;
    /**
     * Set to true when a payment acknowledgement alert is shown by GETFABMEETDET or GETPCAM. No
     * code here reads it back.
     */
    private boolean ispayackneed = false;
    private Helper helper = new Helper();
    /**
     * isCancelled becomes true in CancelReq and nowhere else. Nothing resets it, so any
     * GETDASHIMAGE started after a navigation returns before calling the service.
     */
    private Boolean exit = false, isCancelled = false;
    private List<SupplierModel> suppliers = new ArrayList<>();
    /**
     * Holds "0" for a regular supplier. GETNONSUPPLIER overwrites it with the raw service
     * response. Any other value sends the DESIGN ENTRY item to NonDesign and is passed along as
     * the SECNAME extra.
     */
    private String STRNONSUPPLIER = "0";
    private List<DisSupplierModel> supplier = new ArrayList<>();
    private int flag = 0;
    private List<Catalogue_supplier_model> CTsuppmodel = new ArrayList<>();
    private List<Catalogue_model> clist = new ArrayList<>();
    private List<CD_SupplierModel> supplierProduct = new ArrayList<>();
    /**
     * Count of times the terms prompt was skipped, parsed from the "tccount" preference.
     * checkTCVerify compares it with 3 to decide whether a Skip button is offered.
     */
    private int tcSkipCount = 0;
    /**
     * Last count given to setupBadge. The starting value of 10 is replaced as soon as
     * GetFwdRequirement reports a real count.
     */
    int mCartItemCount = 10;
    /**
     * PO rows filled by GetPDYPO. The list adapter and createJSON both read them, one JSON object
     * per row.
     */
    private ArrayList<Discountacknowledgemodel> discountorderrecordes = new ArrayList<>();
    private Runnable mFilterTask = () -> {};

    /**
     * Picasso loads the dashboard instruction image into this Target. It is held in a field
     * because Picasso keeps only a weak reference to a Target, and a local one could be garbage
     * collected before the image arrives.
     */
    Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom from) {
            // Shows the bitmap and installs a long-press handler. Each new load replaces the
            // handler, so the popup always shows the most recently loaded image.
            runOnUiThread(() -> {
                INSIMGVIEW.setImageBitmap(b);
                INSIMGVIEW.setOnLongClickListener(v -> {
                    // Builds a dialog with no title that shows the same bitmap in the custom popup
                    // layout, sized to the whole screen.
                    final Dialog dialog = new Dialog(NavigationMenu.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_image_popup);
                    TouchImageView image = dialog.findViewById(R.id.imagepopup);

                    // Takes the display size in pixels from the default display. On a 1080x2340
                    // screen the image view becomes 1080 wide and 2340 high.
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    windowManager.getDefaultDisplay().getMetrics(displaymetrics);

                    int screenWidth = displaymetrics.widthPixels;
                    int screenHeight = displaymetrics.heightPixels;
                    int width, height;
                    height = screenHeight;
                    width = screenWidth;

                    // full-screen preview
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.height = height;
                    layoutParams.width = width;
                    image.setLayoutParams(layoutParams);
                    image.setImageBitmap(b);
                    // Clearing the window background means only the popup layout is drawn, with no
                    // dialog frame. requireNonNull throws if the dialog has no window.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(null);
                    dialog.setCancelable(true);
                    dialog.show();
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                });
            });
        }

        // A failed load is not handled. The error drawable passed in is not applied, so the image
        // view keeps whatever it showed before.
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        // Placeholder callbacks are ignored as well. The placeholder set on each Picasso request
        // is never shown, because only this target decides what the view displays.
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    public NavigationMenu() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Var.share and Var.editor are static holders. This class reassigns them before each read
        // or write, so it does not depend on earlier state in Var.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE); // 0 - for private mode
        type = Var.share.getString("type", "");
        AUTH_KEY = Var.share.getString("auth_key", "");
        String supName = Var.share.getString("supname", "");
        // Usrcode and SGRCODE both get the stored supplier code. Both names are used below for the
        // same value.
        SGRCODE=Usrcode= Var.share.getString("supcode", "");
        gcmreg = Var.share.getString("PREF_GCM_REG_ID", "");
        loginid = Var.share.getString("loginid", "");
        String tcCount = Var.share.getString("tccount", "");
        // An empty or missing "tccount" counts as 0. A stored value that is not numeric would make
        // parseInt throw out of onCreate.
        tcSkipCount = Integer.parseInt(TextUtils.isEmpty(tcCount) ? "0" : tcCount);
        Log.e("tcSkipCount", String.valueOf(tcSkipCount));

        Var.share.getString("neww", "0");
        // The preference key is the string form of Var.ISUPTODATE. VersionCheck writes with the
        // same expression, so the two must stay in step.
        isuptodate=Var.share.getBoolean(String.valueOf(Var.ISUPTODATE) ,false);
        excepmes=Var.share.getString("nosec" ,"");
        // "NULL" is the default meaning no menu is cached yet. Further down, that value sends the
        // menu load to PopulateMenuItems.
        String menuJson = Var.share.getString("menu", "NULL");
        // Only supplier logins ask whether they are a non-design supplier. The answer arrives
        // later in STRNONSUPPLIER, which is "0" until then.
        if (type.equalsIgnoreCase("s")) {
            new GETNONSUPPLIER().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }


        String DeviceModel = Build.MANUFACTURER;
        Log.e("Device Model", DeviceModel);
        // Version string compared as a number with the server's latest version in VersionCheck.
        // For example, with a server value of "34.4", 34.33 >= 34.4 is false and the update dialog
        // appears. It must stay parseable by Double.parseDouble.
        versionName = "34.33";
        // A login flag of 0 calls finish. finish does not stop onCreate, so the rest of the setup
        // still runs for this instance before it is destroyed.
        if (Var.share.getInt("login", 0) == 0) {
            finish();
        }
        mContext = NavigationMenu.this;
        helper.checkInternetConnection(NavigationMenu.this);

        // Starts in parallel with the other tasks. Until it completes, isuptodate keeps the value
        // loaded from preferences.
        new VersionCheck().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        setContentView(R.layout.activity_navigationmenu);

        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.str_dashtitle);

        DrawerLayout drawer =findViewById(R.id.drawer_layout);
        // The toggle connects the drawer to the toolbar's home button. syncState then matches the
        // icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView =findViewById(R.id.nav_view);
        // Drawer items are added only by title. onNavigationItemSelected matches those titles as
        // strings, so a title from the server must match one of its branches exactly, ignoring
        // case.
        Menu menu = navigationView.getMenu();

        // use the cached menu when available, otherwise load it from the service
        if(menuJson.equalsIgnoreCase("NULL")){
            // With no cached menu, the list comes from the service. execute runs the task on
            // AsyncTask's serial executor, not the thread pool.
            new PopulateMenuItems().execute(menu);
        }else {
        try {
            // The cached JSON has a "MENU" array of drawer titles and a "PERMISSION" array. Both
            // are read in the same way as in PopulateMenuItems.
            List <String> permits=new ArrayList<>();
            JSONObject json = new JSONObject(menuJson);
            JSONArray ja=json.getJSONArray("MENU");
            for (int i = 0; i < ja.length(); i++) {
                permits.add(ja.getString(i));
            }

            StringBuilder value=new StringBuilder();
            JSONArray ja2=json.getJSONArray("PERMISSION");

            // Each permission is appended with a trailing comma, so ["A","B"] becomes "A,B,". The
            // joined string is stored under "permit" for other screens.
            for (int i = 0; i < ja2.length(); i++) {
                value.append(ja2.getString(i)).append(",");
            }
            permit = value.toString();
            Log.e("String", permit);
            Var.share = getSharedPreferences("PREF", MODE_PRIVATE); // 0 - for private mode
            Var.editor = Var.share.edit();
            Var.editor.putString("permit", permit);
            Var.editor.commit();
            // onCreate already runs on the main thread, so this block runs at once. The items are
            // added in the order the server listed them.
            runOnUiThread(() -> {
                for (int i = 0; i <= permits.size() -1; i++) {
                    String s = permits.get(i).toString();
                    Log.e("Stringbk", s);
                    menu.add(s);

                }
            });
        } catch (Exception e) {
            // A malformed cache, or one missing either array, falls back to fetching the menu from
            // the service.
            new PopulateMenuItems().execute(menu);
        }
        }

        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.inflateHeaderView(R.layout.nav_header_main);

        TextView useName=header.findViewById(R.id.footer_item_1);
        // The header shows the supplier name from preferences and the hard-coded version, so users
        // can see which build they run.
        useName.setText(supName+"\nSCM Purchase V "+versionName);

        // "not in purchase" is the section marker stored at login. The same value silently blocks
        // several employee menu items in onNavigationItemSelected.
        if(excepmes.equalsIgnoreCase("not in purchase")){
            Toast.makeText(this, "You Don't Have Any Section Follow Up Permission\nContact MIS Department", Toast.LENGTH_LONG).show();
        }

        Log.e("Build.VERSION.SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        Log.e("COMING", String.valueOf(Build.VERSION.SDK_INT));
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExtPermsission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        int notiPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);

        // Only permissions not yet granted are collected, so an empty list means no request is
        // made.
        List<String> permissions = new ArrayList<>();
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Write storage is requested on every API level except exactly 33.
        if (!(Build.VERSION.SDK_INT == 33)) {
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (readExtPermsission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        if (notiPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            // Runtime requests exist only from Marshmallow on. On older versions the list is built
            // but never requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(params, REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
        DefaultLay = (LinearLayout) findViewById(R.id.defaultlay);
        FabLay = (ScrollView) findViewById(R.id.fablay);
        disLay = (ScrollView) findViewById(R.id.disLay);
        INSIMGVIEW = (ImageView) findViewById(R.id.dash_instruction);
        LANGTOGGLE = (Button) findViewById(R.id.languagetoggle);
        txt_ALERTPAY = (TextView) findViewById(R.id.alert_paymentack);
        USERMANUAL = (Button) findViewById(R.id.downloadmanual);
        DESIGNDEMO = (Button) findViewById(R.id.designdemo);
        txt_ALERTPAY.setVisibility(View.GONE);

        TextView tcs=(TextView)findViewById(R.id.tcs);
        comments=(EditText)findViewById(R.id.comments);
        Button details=(Button)findViewById(R.id.details);
        DEC3=(RadioButton)findViewById(R.id.rdodec3);
        DEC4=(RadioButton)findViewById(R.id.rdodec4);
        DEC5=(RadioButton)findViewById(R.id.rdodec5);
        DEC6=(RadioButton)findViewById(R.id.rdodec6);
        TextView txt_fabdate=(TextView)findViewById(R.id.fabduedate);

        supplier_spinner = (SearchableSpinner) findViewById(R.id.spnSupplier);
        catalogue_recycler = (RecyclerView) findViewById(R.id.catalogue_recycler_view);
        TextView txt_content = (TextView) findViewById(R.id.txt_content);
        spnSupPDY = (SearchableSpinner) findViewById(R.id.spnSupPDY);
        llPDYDic = findViewById(R.id.llPDYDic);

        orderacknowledge = findViewById(R.id.orderacknowledge);
        discountdespatchlistview = findViewById(R.id.discountdespatchlistview);
        edtorderDis = findViewById(R.id.edtorderDis);
        ordercomments = findViewById(R.id.ordercomments);
        // initView reads type and sets NameSpace and URL. It must therefore run after the
        // preferences are read and before GetFwdRequirement, which uses URL.
        initView();

        // The leading spaces indent the first line. The span indices below count those spaces, so
        // editing this text moves the red highlight.
        SpannableString text1 = new SpannableString("             Here, We selected below mentioned designs all are CATALOGUES and we will give bulk order for this designs. So, kindly acknowledge for this available no of sets and due date. ");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text1);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 62, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // highlights "CATALOGUES" in red

        txt_content.setText(spannableString);
        DEC3.setChecked(true);
        // This text is replaced a few lines below by the same sentence with a computed deadline.
        txt_fabdate.setText("Kindly confirm your Arrival Confirmation on before 25.11.2018, Otherwise your Appointment will be Cancelled");

        final Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/tcs.ttf");
        tcs.setTypeface(font2);

        // confirmation deadline is two days from today
        Calendar calendar2 = Calendar.getInstance();
        // The deadline is today plus two days, formatted as day, abbreviated month and year, with
        // the month name from the default locale.
        DateFormat dateFormat2 = new SimpleDateFormat("dd-MMM-yyyy");
        calendar2.add(Calendar.DAY_OF_YEAR, 2);
        String duedate = dateFormat2.format(calendar2.getTime());

        txt_fabdate.setText("Kindly confirm your Arrival Confirmation on before " + duedate + ", Otherwise your Appointment will be Cancelled");
        Log.i("CALENDAR ", duedate);

        // The catalogue section starts hidden. GetDesignSupplier shows it only when it finds
        // catalogue suppliers.
        disLay.setVisibility(View.GONE);


        // The four date buttons are kept exclusive by hand. Each listener reacts only when its
        // button becomes checked and calls onRadioButtonClicked, which clears the other three and
        // sets STR_FABDATE.
        DEC3.setOnCheckedChangeListener((compoundButton, b) ->{
            if (b) {
                onRadioButtonClicked(findViewById(R.id.rdodec3));
            }
        });

        DEC4.setOnCheckedChangeListener((compoundButton, b) ->{
            if (b) {
                onRadioButtonClicked(findViewById(R.id.rdodec4));
            }
        });

        DEC5.setOnCheckedChangeListener((compoundButton, b) ->{
            if (b) {
                onRadioButtonClicked(findViewById(R.id.rdodec5));
            }
        });

        DEC6.setOnCheckedChangeListener((compoundButton, b) ->{
            if (b) {
                onRadioButtonClicked(findViewById(R.id.rdodec6));
            }
        });

        // DEC3 is already checked from above, so this call does not fire its listener again.
        // STR_FABDATE is therefore set directly on the next line to match.
        DEC3.setChecked(true);
        STR_FABDATE = "03-DEC-2018";
        // The details button only records the comment text in STR_FABCMTS, with "-" when it is
        // empty. SUBFABACK sends that value.
        details.setOnClickListener(v -> {
            try {
                if (TextUtils.isEmpty(comments.getText().toString())) {
                    STR_FABCMTS = "-";
                }else STR_FABCMTS=comments.getText().toString();

            } catch (Exception e) {
                STR_FABCMTS="-";
            }
        });


        // Fetches pending forwarded requirements for every login type. Their count becomes the
        // toolbar badge.
        new GetFwdRequirement().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Both branches show the default layout and start the dashboard image load. Only
        // non-supplier logins get the manual and demo buttons wired here and the loading drawable
        // set first.
        if (type.equalsIgnoreCase("S"))

        {

            // dashboard instruction image
            new GETDASHIMAGE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            DefaultLay.setVisibility(View.VISIBLE);

        } else

        {

            FabLay.setVisibility(View.GONE);
            DefaultLay.setVisibility(View.VISIBLE);
            disLay.setVisibility(View.GONE);

            USERMANUAL.setOnClickListener(view -> {
                Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.media-host.example/android/TCS/ENGLISH_UPDATED/MANUAL_NEW.pdf")), "Choose Browser");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });

            DESIGNDEMO.setOnClickListener(view -> {
                Intent intent = new Intent(NavigationMenu.this, VideoViewActivity.class);
                // CancelReq raises isCancelled before leaving, so any later dashboard image task
                // does nothing.
                CancelReq();
                startActivity(intent);
            });
            INSIMGVIEW.setImageDrawable(getDrawable(R.drawable.loading));

            // dashboard instruction image
            new GETDASHIMAGE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        // Needs at least a discount or a comment. The empty one is then sent as "-". createJSON
        // builds the payload and asks for confirmation.
        orderacknowledge.setOnClickListener(view -> {
            sOrderDis = edtorderDis.getText().toString();
            sOrdercomments = ordercomments.getText().toString();


            if (sOrderDis.isEmpty()&&sOrdercomments.isEmpty()){
                Toast.makeText(mContext, "Please Enter Comments or Discount", Toast.LENGTH_SHORT).show();

            }else {
                if (TextUtils.isEmpty(sOrderDis)) {
                    sOrderDis = "-";
                }
                if (TextUtils.isEmpty(sOrdercomments)) {
                    sOrdercomments = "-";
                }
                createJSON();

            }

        });

        // onItemSelected also fires when an adapter is first set, so catalogue designs load for
        // the first supplier without a tap. getSelectedItem is cast directly, so the adapter must
        // hold Catalogue_supplier_model items.
        supplier_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCatalogueSupplier = (Catalogue_supplier_model) supplier_spinner.getSelectedItem();
                str_supcode = selectedCatalogueSupplier.getSupCode();
                str_supname = selectedCatalogueSupplier.getSupName();

                new catalogdesign().execute();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * The permissions and grantResults arrays are parallel and read by the same index. Camera,
     * location and storage denials show a toast. Media image and notification denials are only
     * logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    if (Manifest.permission.CAMERA.equals(permission)) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this, "You Have not Given Permission to Camera ..", Toast.LENGTH_SHORT).show();
                        }
                    } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {

                        if (grantResult != PackageManager.PERMISSION_GRANTED) {

                            Toast.makeText(this, "You Have not Given Permission to Location ..", Toast.LENGTH_SHORT).show();
                        }
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {

                        if (grantResult != PackageManager.PERMISSION_GRANTED) {

                            Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (Manifest.permission.READ_MEDIA_IMAGES.equals(permission)) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            Log.e("Error :", "You Have not Given Permission to Media Image File ..");
                        }
                    } else if (Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            Log.e("Error :", "You Have not Given Permission to Notification..");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back only closes the drawer when it is open. super is never called, so a back press with the
     * drawer closed does nothing here.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer =   findViewById(R.id.drawer_layout) ;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Finds the dashboard widgets and sets the SOAP namespace and endpoint that many tasks use as
     * NameSpace and URL. For supplier logins it starts the supplier and terms checks.
     */
    public void initView() {
        mContext = NavigationMenu.this;
        TextLanguage = findViewById(R.id.TextLANGTOGGLE);
        txtEnglish = findViewById(R.id.txtEnglish);
        txtTamil = findViewById(R.id.txtTamil);
        txtHindi = findViewById(R.id.txtHindi);
        txtKannada = findViewById(R.id.txtKannada);
        txtTelugu = findViewById(R.id.txtTelugu);
        PaymentTableLayout = findViewById(R.id.paymentTableLayout);
        DashLayout = findViewById(R.id.dashLayout);

        ProductExchangeLayout= findViewById(R.id.ProductExchangeLayout);
        spnSup= findViewById(R.id.spnSup);
        eRemark =findViewById(R.id.eRemark);
        ElasticButton bNtAck =findViewById(R.id.bNtAck);

        tStkQty =findViewById(R.id.tStkQty);
        tStkVal =findViewById(R.id.tStkVal);

        ElasticButton bAckM =findViewById(R.id.bAck);
        TextView txtMsge =findViewById(R.id.txtMsge);
        NameSpace = "http://tempuri.org/";
        URL = "http://purchase-api.example/TCSservice.asmx";

        ProductExchangeLayout.setVisibility(View.GONE);
        // Runs only for supplier logins. getSupplier decides between the dashboard and the
        // discount PO layout. checkTCVerify may show the terms prompt.
        if (type.equalsIgnoreCase("s")) {
            new getSupplier().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            new checkTCVerify().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        // English is the only language text left visible by default. TextContent changes this.
        txtTamil.setVisibility(View.GONE);
        txtHindi.setVisibility(View.GONE);
        txtKannada.setVisibility(View.GONE);
        txtTelugu.setVisibility(View.GONE);
        String text3 = "Our New branch is open soon in PONDICHERRY, below PO's are given for new Branch.";
        String color1 = "#000000";

        String text2 = "\nWe are expecting from you to give us some Extra special discount for this PO's.";

        String colored3 = new StringBuilder()
                .append("<font color='" + color1 + "'>")
                .append(text3)
                .append("</font>")
                .toString();
        String colored2 = new StringBuilder()
                .append("<font color='" + color1 + "'>")
                .append(text2)
                .append("</font>")
                .toString();


        // replace on text3 with itself yields colored3. text2 does not contain text3, so its
        // replace returns text2 unchanged. The result is the black-font first sentence followed by
        // plain text2. Html.fromHtml treats the "\n" as whitespace.
        String combined = text3.replace(text3,
                colored3) + text2
                .replace(text3,
                        colored2);

        txtMsge.setText(Html.fromHtml(combined));

        // "A" sends an acknowledgement and "R" a rejection. Both go through submitvalidation,
        // which needs an exchange entry loaded first.
        bAckM.setOnClickListener(v -> {
            submitvalidation("A");
        });

        bNtAck.setOnClickListener(v -> {
            submitvalidation("R");
        });


        // A selection whose supplier code is empty, such as a blank entry, does not load the
        // discount POs.
        spnSupPDY.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedDiscountSupplier = (CD_SupplierModel) spnSupPDY.getSelectedItem();
                strSupCode = selectedDiscountSupplier.getSupcode();
                if (!TextUtils.isEmpty(strSupCode)) {
                    new GetPDYPO().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }



    /**
     * Picks the visible instruction text from strLanguage, with empty meaning "2". The codes map
     * as 1 Tamil, 2 English, 3 Telugu, 4 Kannada, and anything else Hindi. The button label is
     * then set to the language the next tap will show, matching the cycle below.
     */
    private void TextContent() {
        if (strLanguage.equalsIgnoreCase("")) {
            strLanguage = "2";
        }
        if (strLanguage.equalsIgnoreCase("1")) {
            txtEnglish.setVisibility(View.GONE);
            txtTamil.setVisibility(View.VISIBLE);
            txtHindi.setVisibility(View.GONE);
            txtKannada.setVisibility(View.GONE);
            txtTelugu.setVisibility(View.GONE);
            TextLanguage.setText("TELUGU");
        } else if (strLanguage.equalsIgnoreCase("2")) {
            txtEnglish.setVisibility(View.VISIBLE);
            txtTamil.setVisibility(View.GONE);
            txtHindi.setVisibility(View.GONE);
            txtKannada.setVisibility(View.GONE);
            txtTelugu.setVisibility(View.GONE);
            TextLanguage.setText("TAMIL");
        } else if (strLanguage.equalsIgnoreCase("3")) {
            txtEnglish.setVisibility(View.GONE);
            txtTamil.setVisibility(View.GONE);
            txtHindi.setVisibility(View.GONE);
            txtTelugu.setVisibility(View.VISIBLE);
            txtKannada.setVisibility(View.GONE);
            TextLanguage.setText("HINDI");
        } else if (strLanguage.equalsIgnoreCase("4")) {
            txtEnglish.setVisibility(View.GONE);
            txtTamil.setVisibility(View.GONE);
            txtHindi.setVisibility(View.GONE);
            txtTelugu.setVisibility(View.GONE);
            txtKannada.setVisibility(View.VISIBLE);
            TextLanguage.setText("ENGLISH");
        } else {
            txtEnglish.setVisibility(View.GONE);
            txtTamil.setVisibility(View.GONE);
            txtHindi.setVisibility(View.VISIBLE);
            txtKannada.setVisibility(View.GONE);
            txtTelugu.setVisibility(View.GONE);
            TextLanguage.setText("KANNADAM");
        }

        // the button shows the next language; a tap switches to it
        TextLanguage.setOnClickListener( v -> {
            switch (TextLanguage.getText().toString().toUpperCase()) {
                case "ENGLISH":
                    txtEnglish.setVisibility(View.VISIBLE);
                    txtTamil.setVisibility(View.GONE);
                    txtHindi.setVisibility(View.GONE);
                    txtKannada.setVisibility(View.GONE);
                    txtTelugu.setVisibility(View.GONE);
                    TextLanguage.setText("TAMIL");
                    break;
                case "TAMIL":
                    txtEnglish.setVisibility(View.GONE);
                    txtTamil.setVisibility(View.VISIBLE);
                    txtHindi.setVisibility(View.GONE);
                    txtKannada.setVisibility(View.GONE);
                    txtTelugu.setVisibility(View.GONE);
                    TextLanguage.setText("TELUGU");
                    break;
                case "HINDI":
                    txtEnglish.setVisibility(View.GONE);
                    txtTamil.setVisibility(View.GONE);
                    txtHindi.setVisibility(View.VISIBLE);
                    txtKannada.setVisibility(View.GONE);
                    txtTelugu.setVisibility(View.GONE);
                    TextLanguage.setText("KANNADAM");
                    break;
                case "KANNADAM":
                    txtEnglish.setVisibility(View.GONE);
                    txtTamil.setVisibility(View.GONE);
                    txtHindi.setVisibility(View.GONE);
                    txtTelugu.setVisibility(View.GONE);
                    txtKannada.setVisibility(View.VISIBLE);
                    TextLanguage.setText("ENGLISH");
                    break;
                case "TELUGU":
                    txtEnglish.setVisibility(View.GONE);
                    txtTamil.setVisibility(View.GONE);
                    txtHindi.setVisibility(View.GONE);
                    txtTelugu.setVisibility(View.VISIBLE);
                    txtKannada.setVisibility(View.GONE);
                    TextLanguage.setText("HINDI");
                    break;
            }
        });
    }

    /**
     * Records the status and remark, then confirms before ExchangeSubmit runs. Without an entry
     * number and year from getExchangeDet, the submit is refused with a toast.
     */
    public void submitvalidation(String ackstatus) {
        sAckStat = ackstatus;
        sRemark = eRemark.getText().toString();

        if (!TextUtils.isEmpty(sEntnumb) && !TextUtils.isEmpty(sEntyear)) {
            new MaterialDialog.Builder(mContext)
                    .title("Message")
                    .content("Do You Want to Acknowledge? ")
                    .positiveText("Yes")
                    .cancelable(false)
                    .negativeText("No")
                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                    .onPositive((dialog, which) ->
                            new ExchangeSubmit()
                                    .execute())
                    .onNegative((dialog, which) -> dialog.cancel())
                    .show();
        } else {
            Toast.makeText(mContext, "Invalid Entry, Please tryagain", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The date buttons share no group, so each checked case clears the other three by hand and
     * stores its own fixed visit date string in STR_FABDATE. An unchecked event leaves everything
     * as it was.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.rdodec3:
                if (checked) {
                    DEC4.setChecked(false);
                    DEC5.setChecked(false);
                    DEC6.setChecked(false);
                    STR_FABDATE = "03-DEC-2018";
                }
                break;
            case R.id.rdodec4:
                if (checked) {
                    DEC3.setChecked(false);
                    DEC5.setChecked(false);
                    DEC6.setChecked(false);
                    STR_FABDATE = "04-DEC-2018";
                }
                break;

            case R.id.rdodec5:
                if (checked) {
                    DEC3.setChecked(false);
                    DEC4.setChecked(false);
                    DEC6.setChecked(false);
                    STR_FABDATE = "05-DEC-2018";
                }
                break;

            case R.id.rdodec6:
                if (checked) {
                    DEC3.setChecked(false);
                    DEC5.setChecked(false);
                    DEC4.setChecked(false);
                    STR_FABDATE = "06-DEC-2018";
                }
                break;
        }
    }

    /**
     * Stores the count. When the badge view exists, 0 hides it and any other count is shown capped
     * at 99, so 150 appears as "99". Before the options menu is created, only the count is stored.
     */
    private void setupBadge(final int count) {
        mCartItemCount = count;
        if(textCartItemCount != null){
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Employee logins lose the account item. Every other login type keeps it.
        if (type.equalsIgnoreCase("E")) {
            menu.findItem(R.id.action_account).setVisible(false);
        }
        final MenuItem menuItem = menu.findItem(R.id.action_notification);

        // A custom action view does not trigger onOptionsItemSelected by itself. The click
        // listener forwards it so the badge opens the same screen as the menu item.
        View actionView = menuItem.getActionView();
        textCartItemCount = (TextView) actionView.findViewById(R.id.cart_badge);

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });

        return true;
    }

    /**
     * Each toolbar item calls CancelReq and then opens its screen. Items with a choice dialog call
     * CancelReq only after the user picks.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_notification) {
            Intent intent = new Intent(NavigationMenu.this, fwd_ack.class);
            CancelReq();
            startActivity(intent);
        } else if (id == R.id.action_account) {
            Intent intent = new Intent(NavigationMenu.this, EditProfile.class);
            CancelReq();
            startActivity(intent);
        }
        else if (id == R.id.action_termsandconditions) {
            CharSequence[] items = {"Terms And Conditions", "Bundle Booking Instruction"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Choose Any One!");
            builder.setCancelable(true);
            builder.setItems(items, (dialog, which) -> {
                if (items[which].equals("Terms And Conditions")) {
                    Intent intent = new Intent(NavigationMenu.this, TermsActivity.class);
                    CancelReq();
                    startActivity(intent);
                } else if (items[which].equals("Bundle Booking Instruction")) {
                    Intent intent = new Intent(NavigationMenu.this, BunBookIns.class);
                    CancelReq();
                    startActivity(intent);
                }
            });
            builder.show();

        } else if (id == R.id.action_branch) {
            Intent intent = new Intent(NavigationMenu.this, BranchActivity.class);
            CancelReq();
            startActivity(intent);
        } else if (id == R.id.action_billingadd) {
            Intent intent = new Intent(NavigationMenu.this, billingAddress.class);
            CancelReq();
            startActivity(intent);

        } else if (id == R.id.action_about) {
            // One specific login id opens the stock and sales dashboard in place of the about
            // screen.
            if (loginid.equalsIgnoreCase("1849188")) {
                Intent intent = new Intent(NavigationMenu.this, StockandSalesDashboard.class);
                CancelReq();
                startActivity(intent);
            } else {
                Intent intent = new Intent(NavigationMenu.this, AboutUs.class);
                CancelReq();
                startActivity(intent);
            }

        } else if (id == R.id.action_contact) {
            // Both branches open the contact screen. Only the first calls CancelReq before
            // leaving.
            if (loginid.equalsIgnoreCase("1849188")) {
                Intent intent = new Intent(NavigationMenu.this, ContactUs.class);
                CancelReq();
                startActivity(intent);
            } else {
                startActivity( new Intent(NavigationMenu.this, ContactUs.class));

            }
        } else if (id == R.id.action_complaints) {
            CharSequence[] items = {"Service Request", "Service Response"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Choose Any One!");
            builder.setCancelable(true);
            builder.setItems(items, (dialog, which) -> {
                if (items[which].equals("Service Request")) {
                    Intent intent = new Intent(NavigationMenu.this, serRegAct.class);
                    intent.putExtra("ISREOPEN", "false");
                    intent.putExtra("REQNUMB", "0");
                    intent.putExtra("REQSRNO", "0");
                    CancelReq();
                    startActivity(intent);
                } else if (items[which].equals("Service Response")) {
                    Intent intent = new Intent(NavigationMenu.this, serResAct.class);
                    CancelReq();
                    startActivity(intent);
                }
            });
            builder.show();

        } else if (id == R.id.action_complain) {
            CharSequence[] items = {"Service Request", "Service Response"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose Any One!");
            builder.setCancelable(true);
            builder.setItems(items, (dialog, which) -> {
                if (items[which].equals("Service Request")) {
                    Intent intent = new Intent(NavigationMenu.this, serRegAct.class);
                    intent.putExtra("ISREOPEN", "false");
                    intent.putExtra("REQNUMB", "0");
                    intent.putExtra("REQSRNO", "0");
                    CancelReq();
                    startActivity(intent);
                } else if (items[which].equals("Service Response")) {
                    Intent intent = new Intent(NavigationMenu.this, serResAct.class);
                    CancelReq();
                    startActivity(intent);
                }
            });
            builder.show();
        }
        else if (id == R.id.action_logout) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle("Confirm Action");
            builder.setMessage("Are you sure you want to Exit?");
            // Logout runs only after confirmation. The preferences are cleared inside the Logout
            // task, only once the server call succeeds.
            builder.setPositiveButton("LogOut", (dialog, which) -> {
                Log.i("Res", gcmreg);
                CancelReq();
                new Logout().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                dialog.cancel();
            })
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                    .show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Drawer items are matched by their title text, ignoring case, since the items were added from
     * server strings. Most are blocked with a toast when isuptodate is false. A title with no
     * branch only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        if (item.toString().equalsIgnoreCase("PO Confirmation")) {
            // Employees with the "not in purchase" marker get no response at all. Suppliers go to
            // their own despatch screen.
            if (type.equalsIgnoreCase("e")) {
                if(!excepmes.equalsIgnoreCase("not in purchase")) {
                    CancelReq();
                    startActivity(new Intent( NavigationMenu.this, DespatchSection.class));
                }
            } else {
                CancelReq();
                startActivity(new Intent( NavigationMenu.this, DespatchActivity.class));
            }
        }
        else if (item.toString().equalsIgnoreCase("LR Entry")) {
            if(isuptodate) {
                if (type.equalsIgnoreCase("e")) {
                    if (!excepmes.equalsIgnoreCase("not in purchase")) {
                        CancelReq();
                        startActivity(new Intent( NavigationMenu.this, LRSection.class));
                    }
                } else {
                    CancelReq();
                    startActivity(new Intent( NavigationMenu.this, UploadLR.class));
                }
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("Payment Status")) {
            if(isuptodate) {
                CancelReq();
                startActivity(new Intent( NavigationMenu.this, PaymentMain.class));
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }else if (item.toString().equalsIgnoreCase("Payment Invoice Pending")) {
            if(isuptodate) {
                if (type.equalsIgnoreCase("e")) {
                    CancelReq();
                    startActivity(new Intent( NavigationMenu.this, InvoiceSection.class));
                } else {
                    CancelReq();
                    startActivity(new Intent( NavigationMenu.this, InvoiceStatus.class));
                }
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }else if (item.toString().equalsIgnoreCase("Debit Status")){
            if(isuptodate) {
                CancelReq();
                startActivity(new Intent( NavigationMenu.this, DebitMain.class));
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("Service Request")) {
            // For the "not in purchase" marker the branch is empty, so nothing opens and no
            // message appears.
            if(isuptodate) {
                if (excepmes.equalsIgnoreCase("not in purchase")) {

                } else {
                CharSequence[] items = {"Service Request", "Service Response"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Choose Any One!");
                builder.setCancelable(true);
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Service Request")) {
                        Intent intent = new Intent(NavigationMenu.this, serRegAct.class);
                        intent.putExtra("ISREOPEN", "false");
                        intent.putExtra("REQNUMB", "0");
                        intent.putExtra("REQSRNO", "0");
                        CancelReq();
                        startActivity(intent);
                    } else if (items[which].equals("Service Response")) {
                        Intent intent = new Intent(NavigationMenu.this, serResAct.class);
                        CancelReq();
                        startActivity(intent);
                    }
                });
                builder.show();
            }
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("Design Photo Add")) {
            if(isuptodate) {
                if (type.equalsIgnoreCase("e")) {
                    if (!excepmes.equalsIgnoreCase("not in purchase")) {
                        Intent intent = new Intent(NavigationMenu.this, EmpDesPhtActivity.class);
                        CancelReq();
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(NavigationMenu.this, SupDesPhtActivity.class);
                    CancelReq();
                    startActivity(intent);
                }
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("LAST PURCHASE RATE DETAILS")) {
            if(isuptodate) {
                if (!excepmes.equalsIgnoreCase("not in purchase")) {
                    Intent intent = new Intent(NavigationMenu.this, PurDetActivity.class);
                    CancelReq();
                    startActivity(intent);
                }
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("Stationary Entry Details")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, StationaryReceiveEntry.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("REQUIREMENT VIEW")) {

            if(isuptodate) {
                if (type.equalsIgnoreCase("e")) {
                    if (!excepmes.equalsIgnoreCase("not in purchase")) {
                        Intent intent = new Intent(NavigationMenu.this, RequirementView.class);
                        CancelReq();
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(NavigationMenu.this, RequirementView.class);
                    CancelReq();
                    startActivity(intent);
                }
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }
        else if (item.toString().equalsIgnoreCase("ORDER FORM MAIL SEND")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, ofms_SK_Summary.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("PRE PRODUCTION ENTRY")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, PP_Merchandiser_Process.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("PP FINAL ACK")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, Merchandiser_Ack.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("PRE PRODUCTION ACKNOWLEDGE")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, PP_Supplier_Ack.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("PURCHASE MAIL SEND")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, orderform_sum.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("NEW SUPPLIER PROFILE")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, SupplierProfileEntry.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("PRODUCTION STATUS")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, orderstatus_update.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("ZONE DUEDATE APPROVAL")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, Order_tracking_Approval.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("HYD SUPPLIER ACK")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, HYD_RequirementView.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("TARGET BALANCE")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, Target_orderActivity.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("ORDERFORM VERIFICATION")) {
            if(isuptodate) {
                // Two specific login ids get a different verification summary from everyone else.
                if(loginid.equalsIgnoreCase("5057888") || loginid.equalsIgnoreCase("3000000")) {
                    Intent intent = new Intent(NavigationMenu.this, ofver_PA_Summary.class);
                    CancelReq();
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(NavigationMenu.this, of_verification_summary.class);
                    CancelReq();
                    startActivity(intent);

                }
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("PROFILE ACK GM")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, GM_Approval_Supplier_Det.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }  else if (item.toString().equalsIgnoreCase("SUPPLIER ROL FIX")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, SupRolFixActivity.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("REQUIREMENT CHANGE")) {
            // No screen opens directly. The entry modes load first, and supplier_req_change_main
            // opens after one is picked in GETENTRYMODES_req's dialog.
            if(isuptodate) {
                CancelReq();
                new GETENTRYMODES_req().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("REQ CHANGE - GM APPROVAL")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, sup_req_chng_gm_main.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("SUPPLIER VISIT ENTRY")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, FairEntry.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("VISITING CARD UPLOAD")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, VisitCardActivity.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("MU FIXING")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, SupplierMuFix.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("MU FIXING APPROVAL")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, GM_MUfixActivity.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("ROL CAPACITY FIX")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, rolcapacityfix.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("STOCK AND SALES VIEW")) {
            // The only item that skips the version gate. It also finishes this activity, so going
            // back does not return here.
            Intent intent = new Intent(NavigationMenu.this, StockmainActivity.class);
            CancelReq();
            startActivity(intent);
            finish();

        }
        else if (item.toString().equalsIgnoreCase("SUPPLIER INVOICE UPLOAD")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, pjvinventry.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }
        else if (item.toString().equalsIgnoreCase("DESIGN ENTRY REVIEW")) {
            if (isuptodate) {
                // Both branches open the same screen, so the login id check has no effect on the
                // result.
                if (loginid.equalsIgnoreCase("1849188")){
                    Intent intent = new Intent(NavigationMenu.this, SupplierAck_suplist.class);
                    CancelReq();
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(NavigationMenu.this, SupplierAck_suplist.class);
                    CancelReq();
                    startActivity(intent);
                }
            } else {
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        }
        else if (item.toString().equalsIgnoreCase("DESIGN ENTRY")) {
            // The destination depends on login type. Employees and regular suppliers, where
            // STRNONSUPPLIER is "0", get DesignUpgrade. Other suppliers get NonDesign with the
            // section name. Agents get SampleAgentEntry. Any other type opens nothing.
            if (isuptodate) {
                if (type.equalsIgnoreCase("e")) {
                    Intent intent = new Intent(NavigationMenu.this, DesignUpgrade.class);
                    CancelReq();
                    startActivity(intent);
                } else if (type.equalsIgnoreCase("s")) {
                    // If GETNONSUPPLIER has not answered yet, STRNONSUPPLIER is still "0" and the
                    // supplier goes to DesignUpgrade.
                    if (STRNONSUPPLIER.equalsIgnoreCase("0")) {
                        Intent intent = new Intent(NavigationMenu.this, DesignUpgrade.class);
                        CancelReq();
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NavigationMenu.this, NonDesign.class);
                        intent.putExtra("SECNAME", STRNONSUPPLIER);
                        CancelReq();
                        startActivity(intent);
                    }
                } else if (type.equalsIgnoreCase("a")) {
                    Intent intent = new Intent(NavigationMenu.this, SampleAgentEntry.class);
                    CancelReq();
                    startActivity(intent);
                }
            } else {
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }
        else if (item.toString().equalsIgnoreCase("PRODUCT DETAILS")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, itmScanact.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("GM - PO MAIL SEND")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, ofms_GM_Summary.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("Sales Report")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, salesReportMain.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("D.NO STOCK SALES")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, designitmScanact.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("Zf/Zsf Order Pending")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, OP_OrderSummary.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("SEASONABLE DISCOUNT")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, SupplierStockDiscount.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("PENDING ORDERS")) {
            if(isuptodate) {
                if (type.equalsIgnoreCase("e")) {
                    Intent intent = new Intent(NavigationMenu.this, OF_Supplier.class);
                    CancelReq();
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NavigationMenu.this, OF_OrderDetail.class);
                    CancelReq();
                    startActivity(intent);
                }
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }
        else if (item.toString().equalsIgnoreCase("APPOINTMENT")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, SupAppointEntry.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }
        else if (item.toString().equalsIgnoreCase("FAIR PLANNER")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, FairSummary.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }
        else if (item.toString().equalsIgnoreCase("SUPPLIER DISCOUNT CONFIRM")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, FairDiscountSup.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }
        else if (item.toString().equalsIgnoreCase("SAMPLE COURIER ENTRY")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, SuppliercourierEntry.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }


        } else if (item.toString().equalsIgnoreCase("PO ACKNOWLEDGE")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, POA_SupplierDet.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        } else if (item.toString().equalsIgnoreCase("COUNTER REPORT")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, CounterMain.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        }else if (item.toString().equalsIgnoreCase("SAMPLE DESIGN ENTRY")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, CommonDesign_Employee.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("PRODUCT FEEDBACK")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, PF_Scan.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("STOCK AND SALES REPORT")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, StckandSales.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("SUPPLIER DETAIL")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, SupplierAddress.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("SAMPLE ACCESS")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, EmpSampleOpen.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }

        }
        else if (item.toString().equalsIgnoreCase("REQ SCHEDULE ENTRY")) {
            if (isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, fwd_ack.class);
                CancelReq();
                startActivity(intent);
            } else {
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        } else if (item.toString().equalsIgnoreCase("SUPPLIER INVOICE STATUS")) {
            if(isuptodate) {
                Intent intent = new Intent(NavigationMenu.this, SupplierInvoiceStatus.class);
                CancelReq();
                startActivity(intent);
            }else{
                Toast.makeText(this, "Outdated Version Of SCM Purchase.. \n Please Update To Continue", Toast.LENGTH_SHORT).show();
            }
        }
        // The drawer closes for every title, including ones with no branch. Returning true marks
        // the item as handled.
        DrawerLayout drawer =findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Only sets the flag that GETDASHIMAGE checks. Running requests are not stopped.
     */
    private void CancelReq() {
        isCancelled = true;
    }

    /**
     * Interrupts the previous thread, if any, before starting a new one. Interruption only affects
     * code that checks for it.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Tries to parse the text as an object and then as an array. Only if both fail does it return
     * false. For example, "[]" is valid, "abc" is not.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // a JSON array counts as valid as well
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }



    /**
     * Sets the list height to the sum of all row heights plus the dividers, so the list does not
     * scroll inside its parent. For example, three rows of 100 px with a 2 px divider give 304.
     * With an empty adapter the sum is 0 minus one divider height.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // The width spec is UNSPECIFIED mode, so rows are measured without a width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so the adapter may reuse one
            // view for measuring every row.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Builds one object per loaded PO row. Every object carries the same discount, remarks and
     * supplier code, plus the row's serial, year and number. For example, two rows give an array
     * of two objects that differ only in AckSrNo, PoYear and PoNumb. AppCode and AckUser are fixed
     * literals.
     */
    public void createJSON() {
        try {
            jsonArray = null;
            jsonArray = new JSONArray();
            for (int i = 0; i < discountorderrecordes.size(); i++) {
                JSONObject ackObject = new JSONObject();
                ackObject.put("AckDiscount", sOrderDis);
                ackObject.put("AckRemarks", sOrdercomments);
                ackObject.put("AppCode", "1");
                ackObject.put("AckUser", "1000001");
                ackObject.put("SupCode", strSupCode);
                ackObject.put("AckSrNo", discountorderrecordes.get(i).getSrno());
                ackObject.put("PoYear", discountorderrecordes.get(i).getPoyear());
                ackObject.put("PoNumb", discountorderrecordes.get(i).getPonumber());
                jsonArray.put(ackObject);
            }
            Log.e("JSON", jsonArray.toString());
            // The array is built before confirmation. Declining leaves it in jsonArray, and a
            // later call rebuilds it from scratch.
            new MaterialDialog.Builder(mContext)
                    .title("Message")
                    .content("Do you want to Acknowledge?")
                    .positiveText("OK")
                    .negativeText("NO")
                    .cancelable(true)
                    .onPositive((dialog, which) -> {
                        new ACKSUBMIT().execute();
                        dialog.dismiss();
                    })
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .show();
        } catch (Exception e) {
            Log.e("JError", e.toString());
        }
    }

    /**
     * Asks whether the logged-in supplier is a non-design supplier. The raw response string goes
     * into STRNONSUPPLIER. On any failure the field keeps "0".
     */
    public class GETNONSUPPLIER extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                final SoapObject request43 = new SoapObject("http://tempuri.org/", "GET_NONSUPPLIER");
                request43.addProperty("CODE", Usrcode);

                final SoapSerializationEnvelope envelope11 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope11.dotNet = true;

                envelope11.setOutputSoapObject(request43);

                // This call and several others use a 300000 ms timeout. The version, menu, entry
                // mode and logout calls use 30000 ms.
                final HttpTransportSE androidHttpTransport2 = new HttpTransportSE("http://purchase-api.example/TCSservice.asmx", 300000);

                final String soapAction37 = "http://tempuri.org/GET_NONSUPPLIER";
                androidHttpTransport2.call(soapAction37, envelope11);
                final SoapPrimitive response26 = (SoapPrimitive) envelope11.getResponse();
                Log.i("ND_GETSUPPLIER :", response26.toString());
                String data = response26.toString();

                STRNONSUPPLIER = data;

            } catch (Exception e) {
                Log.e("GET_NONSUPPLIER", String.valueOf(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Sends the app version and login id. It compares the returned latest version with versionName
     * and either stores the up-to-date state or forces the user to update or log out.
     */
    private class VersionCheck extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... params) {
            try {
                SoapObject request15111 = new SoapObject("http://tempuri.org/", "App_Version");
                request15111.addProperty("VERSION", versionName);
                request15111.addProperty("LOGINID", loginid);

                SoapSerializationEnvelope envelope0 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope0.dotNet = true;

                envelope0.setOutputSoapObject(request15111);

                HttpTransportSE androidHttpTransport7 = new HttpTransportSE("http://purchase-api.example/TCSservice.asmx", 30000);

                androidHttpTransport7.call("http://tempuri.org/App_Version", envelope0);
                SoapPrimitive response0 = (SoapPrimitive) envelope0.getResponse();

                // Quotes are stripped before parsing. A response that is not numeric throws into
                // the catch below, which keeps the stored state.
                latest = response0.toString().replaceAll("\"", "");
                final boolean upToDate = Double.parseDouble(versionName) >= Double.parseDouble(latest);

                runOnUiThread(() -> {
                    if (upToDate) {
                        Log.e("Version Check", "Up to date" + versionName + "_" + latest);
                        // The preference is written first and then read back, so isuptodate
                        // matches what is stored.
                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        Var.editor.putString("version", latest);
                        Var.editor.putBoolean(String.valueOf(Var.ISUPTODATE), true);
                        Var.editor.apply();
                        isuptodate=Var.share.getBoolean(String.valueOf(Var.ISUPTODATE) ,false);
                    } else {
                        Log.e("Version Check", "Not Up to date" + versionName + "_" + latest);
                        // The extra thread only fetches the package name and posts back to the
                        // main thread. The dialog itself is built on the main thread.
                        Thread t = new Thread(() -> {
                            String appName2 = NavigationMenu.this.getPackageName();
                            runOnUiThread(() -> {
                                AlertDialog.Builder builder = new AlertDialog.Builder(NavigationMenu.this,
                                        AlertDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("SCM Purchase Update Available");
                                builder.setMessage("There is A Newer Version Available Click Update To Install ");
                                builder.setCancelable(false);
                                // Tries the store app first and falls back to the web listing when
                                // no activity handles the market link. Both buttons then log out.
                                builder.setPositiveButton("Update", (dialog, which) -> {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName2)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName2)));
                                    }
                                    dialog.cancel();
                                    new Logout().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    CancelReq();
                                })
                                        .setNegativeButton("Close", (dialog, which) -> {
                                            CancelReq();
                                            new Logout().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            dialog.cancel();
                                        })
                                        .show();
                            });
                        });
                        t.start();
                    }
                });
            } catch (final Exception e) {
                // On failure the last stored version and up-to-date flag are reloaded, so an
                // offline start keeps the previous result.
                Log.e("^^^^^^^", "Update Error: " + e.getMessage());
                runOnUiThread(() -> {
                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                    latest = Var.share.getString("version", "");
                    isuptodate=Var.share.getBoolean(String.valueOf(Var.ISUPTODATE) ,false);
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(final String bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Fetches the drawer titles and permissions for this login and type. It caches the whole
     * response under "menu" so later launches skip the call.
     */
    private class PopulateMenuItems extends AsyncTask<Menu, Void, Void> {
        @Override
        protected Void doInBackground(final Menu... params) {
            try {
                SoapObject request14 = new SoapObject("http://tempuri.org/", "TCS_PUR_MENUPERMISSION_BETA_UPGRADE");
                request14.addProperty("USERNAME", loginid);
                request14.addProperty("TYPE", type);
                request14.addProperty("AUTH_KEY", AUTH_KEY);

                SoapSerializationEnvelope envelope10 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope10.dotNet = true;

                envelope10.setOutputSoapObject(request14);

                HttpTransportSE androidHttpTransport6 = new HttpTransportSE("http://purchase-api.example/TCSservice.asmx", 30000);
                String soapAction = "http://tempuri.org/TCS_PUR_MENUPERMISSION_BETA_UPGRADE";

                androidHttpTransport6.call(soapAction, envelope10);
                SoapPrimitive response = (SoapPrimitive) envelope10.getResponse();
                String cod_val = response.toString();

                // This exact text is the service's rejection of the key. It is shown as a toast,
                // and nothing is cached or added.
                if (cod_val.equalsIgnoreCase("Invalid Authorization Key!")) {
                    runOnUiThread(() -> Toast.makeText( NavigationMenu.this,
                            cod_val , Toast.LENGTH_SHORT).show());
                } else {
                    List <String> permits=new ArrayList<>();
                    JSONObject json = new JSONObject(cod_val);
                    JSONArray ja=json.getJSONArray("MENU");
                    for (int i = 0; i < ja.length(); i++) {
                        permits.add(ja.getString(i));
                    }

                    StringBuilder value=new StringBuilder();
                    JSONArray ja2=json.getJSONArray("PERMISSION");

                    for (int i = 0; i < ja2.length(); i++) {
                        value.append(ja2.getString(i)).append(",");
                    }
                    permit = value.toString();
                    Log.e("String", permit);
                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE); // 0 - for private mode
                    Var.editor = Var.share.edit();
                    Var.editor.putString("permit", permit);
                    // The whole response is cached, not just the titles, so onCreate can parse
                    // both arrays from it on the next launch.
                    Var.editor.putString("menu", response.toString());
                    Var.editor.commit();
                    runOnUiThread(() -> {
                        // params[0] is the drawer menu passed to execute. Items are added on the
                        // main thread because the menu belongs to the UI.
                        Menu menu = params[0];
                        for (int i = 0; i <= permits.size() -1; i++) {
                            String s = permits.get(i).toString();
                            Log.e("Stringserv", s);
                            menu.add(s);
                        }
                    });
                }

            } catch (Exception e) {
                Log.e("Exception", e.toString());
                runOnUiThread(() -> Toast.makeText( NavigationMenu.this,
                        "Unable to load menu. Please try again", Toast.LENGTH_SHORT).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void w) {
        }
    }


    /**
     * Asks for forwarded requirement entries with mode "D". Only the size of the returned array is
     * used, to set the toolbar badge.
     */
    public class GetFwdRequirement extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                final SoapObject request97 = new SoapObject(NameSpace, "GETPRDFRD_UPDATE");
                request97.addProperty("SupCOde", SGRCODE);
                request97.addProperty("Mode", "D");
                request97.addProperty("AuthKey", AUTH_KEY);

                final SoapSerializationEnvelope envelope67 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope67.dotNet = true;

                envelope67.setOutputSoapObject(request97);
                final HttpTransportSE androidHttpTransport22 = new HttpTransportSE(URL, 300000);

                final String soapAction23 = "http://tempuri.org/GETPRDFRD_UPDATE";
                androidHttpTransport22.call(soapAction23, envelope67);
                final SoapPrimitive response43 = (SoapPrimitive) envelope67.getResponse();
                Log.i("CD_GETPRDFRD :", response43.toString());

                String data = response43.toString();
                JSONArray jArray2 = new JSONArray(data);
                // badge shows the number of pending entries
                runOnUiThread(() -> {
                // For example, an array of 3 entries shows "3". An empty array hides the badge.
                setupBadge(jArray2.length());
                });


            } catch (Exception e) {
                Log.e("error",e.toString());
            }
            return null;
        }

        @Override
        protected void onCancelled(String inst) {
            super.onCancelled(inst);
        }
        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);

        }
    }


    /**
     * Fetches a number for the supplier group and uses it to choose which instruction image to
     * load. It also wires LANGTOGGLE to swap between image sets.
     */
    private class GETDASHIMAGE extends AsyncTask<String, String, String> {

        String CALL,IMAGEENGLISH,IMAGETAMIL;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // isCancelled is checked between steps so a run that began before a navigation
                // stops at the next check. The network call itself is not interrupted.
                if (isCancelled) return null;
                final SoapObject request20 = new SoapObject("http://tempuri.org/",
                        "RR_SUPPLIERINSTRUCTION");
                request20.addProperty("SGRPCODE", Usrcode);

                if (isCancelled) return null;
                final SoapSerializationEnvelope envelope15 = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                if (isCancelled) return null;
                envelope15.dotNet = true;

                envelope15.setOutputSoapObject(request20);
                if (isCancelled) return null;
                final HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        URL, 120000);

                androidHttpTransport.call(
                        "http://tempuri.org/RR_SUPPLIERINSTRUCTION", envelope15);
                if (isCancelled) return null;
                final SoapPrimitive response19 = (SoapPrimitive) envelope15
                        .getResponse();
                if (isCancelled) return null;
                String data = response19.toString();
                Log.i("Res", "DASH Details: " + response19.toString());


                JSONArray jsonArray = new JSONArray(data);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // CAL is parsed as a float and rounded, so "12.6" gives "13". Only the last
                    // element's value remains. With an empty array CALL stays null and is
                    // concatenated as the text "null".
                    CALL = String.valueOf(Math.round(Float.parseFloat(jsonObject1.getString("CAL"))));


                    Log.i("Res", "DASH Dls: " + CALL);
                }
                runOnUiThread(() -> {
                try {
                    // The first image is always the English set. The placeholder and error
                    // drawables are set, but the target's callbacks do not apply them.
                    Picasso.with( NavigationMenu.this)
                            .load("http://www.media-host.example/android/TCS/ENGLISH_UPDATED/ENGLISH_" + CALL + ".jpg")
                            .placeholder(R.drawable.loading).error(R.drawable.tem)
                            .into(target);

                    // The label names the set the next tap loads. The cycle is Hindi, then
                    // English, then Tamil, and back. Any other label does nothing.
                    LANGTOGGLE.setOnClickListener(view -> {
                        switch (LANGTOGGLE.getText().toString().toUpperCase()) {
                            case "HINDI":
                                Picasso.with( NavigationMenu.this)
                                        .load("http://www.media-host.example/android/TCS/HINDI_UPDATED/" + CALL + ".jpg")
                                        .placeholder(R.drawable.loading).error(R.drawable.tem)
                                        .into(target);
                                LANGTOGGLE.setText("ENGLISH");

                                break;
                            case "ENGLISH":
                                Picasso.with( NavigationMenu.this)
                                        .load("http://www.media-host.example/android/TCS/ENGLISH_UPDATED/ENGLISH_" + CALL + ".jpg")
                                        .placeholder(R.drawable.loading).error(R.drawable.tem)
                                        .into(target);
                                LANGTOGGLE.setText("TAMIL");
                                break;
                            case "TAMIL":
                                Picasso.with( NavigationMenu.this)
                                        .load("http://www.media-host.example/android/TCS/TAMIL_UPDATED/TAMIL_" + CALL + ".jpg")
                                        .placeholder(R.drawable.loading).error(R.drawable.tem)
                                        .into(target);
                                LANGTOGGLE.setText("HINDI");
                                break;
                        }
                    });


                }catch (Exception e){
                    Log.e("Error",e.toString());
                }

                });


            } catch (final Exception e) {
                Log.e("^^^^^^^", "PO  Error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String bitmap) {
            super.onPostExecute(bitmap);

            Log.e("^^^^^^^", "PO COMPLERTER: ");
        }
    }

    /**
     * Loads the discount suppliers for this supplier group. It decides whether the dashboard or
     * the discount PO section is shown, and fills spnSupPDY either way.
     */
    public class getSupplier extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading your Detail..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request2 = new SoapObject(NameSpace, "Dis_GETSUPPLIER");
                request2.addProperty("CODE", SGRCODE);
                request2.addProperty("TYPE", "S");
                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope2.dotNet = true;

                envelope2.setOutputSoapObject(request2);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call("http://tempuri.org/Dis_GETSUPPLIER", envelope2);
                SoapPrimitive response2 = (SoapPrimitive) envelope2.getResponse();
                Log.i("CD_GetSupplier :", response2.toString());
                String data = response2.toString();
                JSONArray jArray2 = new JSONArray(data);
                supplierProduct.clear();
                for (int i = 0; i < jArray2.length(); i++) {

                    CD_SupplierModel supplierModel2 = new CD_SupplierModel();
                    JSONObject object2 = jArray2.getJSONObject(i);
                    supplierModel2.setSupcode(object2.getString("SUPCODE"));
                    supplierModel2.setSupname(object2.getString("SUPNAME"));
                    supplierProduct.add(supplierModel2);

                }
                runOnUiThread(() -> {
                    // An empty array, exactly "[]", means no pending discounts, so the dashboard
                    // and payment table stay. Any other response hides them and shows the discount
                    // section.
                    if (data.equalsIgnoreCase("[]")) {
                        DashLayout.setVisibility(View.VISIBLE);
                        PaymentTableLayout.setVisibility(View.VISIBLE);
                        ProductExchangeLayout.setVisibility(View.GONE);
                        llPDYDic.setVisibility(View.GONE);
                    } else {
                        DashLayout.setVisibility(View.GONE);
                        llPDYDic.setVisibility(View.VISIBLE);
                        PaymentTableLayout.setVisibility(View.GONE);
                    }
                    // The adapter is set even when the list is empty. Setting it may trigger
                    // spnSupPDY's selection listener for the first supplier.
                    supAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, supplierProduct);
                    spnSupPDY.setAdapter(supAdapter);
                });

            } catch (Exception e) {
                Log.e("GetSupplier", e.toString());

                if (pDialog.isShowing())
                    pDialog.dismiss();
                runOnUiThread(() -> {
                    // Offline, only a toast appears and the layouts are left as they were. Online
                    // errors restore the default dashboard.
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        DashLayout.setVisibility(View.VISIBLE);
                        PaymentTableLayout.setVisibility(View.VISIBLE);
                        ProductExchangeLayout.setVisibility(View.GONE);
                        llPDYDic.setVisibility(View.GONE);
                    }
                });
            }

            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            if (pDialog.isShowing())
                pDialog.dismiss();
        }

        @Override
        protected void onPostExecute(String bitmap) {
            super.onPostExecute(bitmap);
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }


    /**
     * Checks whether this supplier group still has to accept the terms. Only the response "NEW"
     * triggers a prompt.
     */
    public class checkTCVerify extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request20 = new SoapObject(NameSpace, "Get_Supplier_tc");
                request20.addProperty("sgrcode", SGRCODE);
                SoapSerializationEnvelope envelope20 = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope20.dotNet = true;

                envelope20.setOutputSoapObject(request20);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call("http://tempuri.org/Get_Supplier_tc", envelope20);
                SoapPrimitive response20 = (SoapPrimitive) envelope20.getResponse();
                Log.i("GetTC :", response20.toString());
                String cod_val = response20.toString();
                if (cod_val.equalsIgnoreCase("NEW")) {
                    // after more than three skips the terms can no longer be skipped
                    runOnUiThread(() -> {
                        // After more than three skips the dialog has no Skip button and cannot be
                        // cancelled. With a count of 3 the Skip button still appears. It stores 4,
                        // so the next launch forces the view.
                        if (tcSkipCount > 3) {
                            new MaterialDialog.Builder(mContext)
                                    .title("Message")
                                    .content("Review Our Terms & Conditions")
                                    .positiveText("View")
                                    .cancelable(false)
                                    .onPositive((dialog, which) -> {
                                        startActivity(new Intent(mContext, TermsandCondition.class));
                                    })
                                    .show();
                        } else {
                            new MaterialDialog.Builder(mContext)
                                    .title("Message")
                                    .content("Review Terms & Conditions")
                                    .positiveText("View")
                                    .cancelable(false)
                                    .negativeText("Skip")
                                    .onPositive((dialog, which) -> {
                                        startActivity(new Intent(mContext, TermsActivity.class));
                                    })
                                    .onNegative((dialog, which) -> {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE); // 0 - for private mode
                                        Var.editor = Var.share.edit();
                                        // Only the stored count goes up. tcSkipCount in memory
                                        // stays the same until onCreate reads it again.
                                        Var.editor.putString("tccount", String.valueOf(tcSkipCount + 1));
                                        Var.editor.commit();
                                        dialog.cancel();
                                    }).show();
                        }
                    });

                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Log.e("GetTC", e.toString());
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(final String bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Loads the allowed entry modes for a requirement change and lets the user pick one. The
     * choice is stored under "entrymodereq" for the next screen.
     */
    private class GETENTRYMODES_req extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NavigationMenu.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Entrymode ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(final String... params) {
            try {

                SoapObject request14 = new SoapObject("http://tempuri.org/",
                        "APP_REQCHG_ENTRYMODES");
                request14.addProperty("CODE", Usrcode);

                SoapSerializationEnvelope envelope10 = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope10.dotNet = true;

                envelope10.setOutputSoapObject(request14);

                HttpTransportSE androidHttpTransport6 = new HttpTransportSE(
                        "http://purchase-api.example/TCSservice.asmx", 30000);
                String SOAP_ACTION = "http://tempuri.org/APP_REQCHG_ENTRYMODES";
                androidHttpTransport6.call(SOAP_ACTION, envelope10);
                SoapPrimitive response = (SoapPrimitive) envelope10.getResponse();
                JSONObject json = new JSONObject(response.toString());
                List<String> permits = new ArrayList<>();
                JSONArray ja = json.getJSONArray("ENTRYMODES");
                for (int i = 0; i < ja.length(); i++) {
                    permits.add(ja.getString(i));
                }
                CharSequence[] items = permits.toArray(new CharSequence[permits.size()]);

                runOnUiThread(() -> {
                    // The chooser appears only when the version check has passed. Otherwise only a
                    // log line is written.
                    if (isuptodate) {
                        Log.e("Version Check", "Up to date");
                        AlertDialog.Builder builder = new AlertDialog.Builder(NavigationMenu.this);

                        builder.setTitle("Choose Entry Mode !");
                        builder.setCancelable(true);
                        builder.setItems(items, (dialog, which) -> {
                            CancelReq();
                            String entryMode = String.valueOf(items[which]);
                            Log.i("sdefsd", String.valueOf(items[which].charAt(0)));
                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE); // 0 - for private mode
                            Var.editor = Var.share.edit();
                            Var.editor.putString("entrymodereq", entryMode);
                            Var.editor.apply();
                            Intent intent = new Intent(NavigationMenu.this, supplier_req_change_main.class);
                            startActivity(intent);

                        });

                        builder.show();

                    } else {
                        Log.e("Version Check", "Not Up to date");
                    }
                });

            } catch (final Exception e) {
                Log.e("^^^^^^^", "Update Error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String bitmap) {
            super.onPostExecute(bitmap);
            // The dialog is cancelled after the task, whether or not the chooser was shown.
            pDialog.cancel();

        }
    }

    /**
     * Sends the payload from createJSON. It expects a JSON object with Success, Msg and Code; a
     * Success of 1 means the acknowledgement was saved.
     */
    public class ACKSUBMIT extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Submitting Comments. Please Wait.");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request2 = new SoapObject("http://tempuri.org/", "DIS_ACK_SUBMIT");
                request2.addProperty("JDATA", jsonArray.toString());

                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope2.dotNet = true;

                envelope2.setOutputSoapObject(request2);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call("http://tempuri.org/DIS_ACK_SUBMIT", envelope2);
                SoapPrimitive response2 = (SoapPrimitive) envelope2.getResponse();
                Log.i("DIS_ACK_SUBMIT :", response2.toString());
                String data = response2.toString();

                JSONObject object = new JSONObject(data);
                int success = object.getInt("Success");
                String MSG = object.getString("Msg");
                String ID = object.getString("Code");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + MSG);
                if (success == 1) {
                    runOnUiThread(() -> {
                        new MaterialDialog.Builder(mContext)
                                .title("Message")
                                .content("Thanks For your valuable support. Your Comments Saved Successfully")
                                .positiveText("OK")
                                .cancelable(true)
                                .onPositive((dialog, which) -> {
                                    // OK starts a new copy of this activity on top of the current
                                    // one, which reloads the dashboard state.
                                    startActivity(new Intent(mContext, NavigationMenu.class));
                                    dialog.cancel();
                                })
                                .show();
                    });

                } else {
                    runOnUiThread(() -> {
                        new MaterialDialog.Builder(mContext)
                                .title("Message")
                                .content("Updated failed")
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show();
                    });
                }
                // Dismissed from the background thread after the result dialog has been posted, on
                // both the success and failure paths.
                pDialog.dismiss();


            } catch (Exception e) {
                Log.e("DIS_ACK_SUBMIT", e.toString());
                runOnUiThread(() -> {
                    new MaterialDialog.Builder(mContext)
                            .title("Message")
                            .content("Please Try Again")
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.cancel())
                            .show();
                });
                pDialog.dismiss();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String bitmap) {
            super.onPostExecute(bitmap);

        }
    }

    /**
     * Tells the server this registration id is logging out. Only after that call succeeds does it
     * clear all stored preferences and restart at the login screen with the task cleared.
     */
    private class Logout extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... params) {
            try {
                SoapObject request15 = new SoapObject("http://tempuri.org/", "App_Logout_Check");
                request15.addProperty("USERNAME", Usrcode);
                request15.addProperty("TYPE", type);
                request15.addProperty("REGID", gcmreg);

                SoapSerializationEnvelope envelope11 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope11.dotNet = true;

                envelope11.setOutputSoapObject(request15);

                HttpTransportSE androidHttpTransport7 = new HttpTransportSE("http://purchase-api.example/TCSservice.asmx", 30000);
                androidHttpTransport7.call("http://tempuri.org/App_Logout_Check", envelope11);
                SoapPrimitive response11 = (SoapPrimitive) envelope11.getResponse();


                Log.i("Res", response11.toString());
                Var.share = getSharedPreferences("PREF", MODE_PRIVATE); // 0 - for private mode
                Var.editor = Var.share.edit();

                // clear removes every key in "PREF", including the cached menu, version state and
                // terms skip count.
                Var.editor.clear();
                Var.editor.commit();
                Intent intent = new Intent(NavigationMenu.this, LoginActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } catch (final Exception e) {
                Log.e("^^^^^^^", "LogOut Error: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText( NavigationMenu.this,
                        "Logout failed. Please check your connection and try again", Toast.LENGTH_SHORT).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String bitmap) {
            super.onPostExecute(bitmap);
        }
    }

/**
 * Submits the exchange acknowledgement or rejection for the loaded entry, with the remark in upper
 * case. The server's Msg is shown, and OK reopens this activity.
 */
public class ExchangeSubmit extends AsyncTask<String, String, String> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = Helper.showProgressDialog(mContext, "Submitting Data, Please wait");

    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            SoapObject request2 = new SoapObject(NameSpace, "EXCHANGE_SUBMIT");
            request2.addProperty("ACKSTAT", sAckStat);
            request2.addProperty("REMARKS", sRemark.toUpperCase());
            request2.addProperty("ENTYEAR", sEntyear);
            request2.addProperty("ENTNUMB", sEntnumb);
            request2.addProperty("SUPCODE", strSupCode);

            SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope2.dotNet = true;

            envelope2.setOutputSoapObject(request2);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
            androidHttpTransport.call("http://tempuri.org/EXCHANGE_SUBMIT", envelope2);

            SoapPrimitive response2 = (SoapPrimitive) envelope2.getResponse();
            Log.i("Result :", response2.toString());
            String data = response2.toString();
            JSONObject object = new JSONObject(data);
            String MSSG = object.getString("Msg");
            runOnUiThread(() -> {
                new MaterialDialog.Builder(mContext)
                        .title("Message")
                        .content(MSSG)
                        .positiveText("OK")
                        .cancelable(false)
                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                        .onPositive((dialog, which) -> {
                            startActivity(new Intent(mContext, NavigationMenu.class));
                        })
                        .show();
            });
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

        } catch (final Exception e) {
            Log.e("EXCHANGE_SUBMIT", e.toString());

            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            runOnUiThread(() -> {
                new MaterialDialog.Builder(mContext)
                        .title("Error")
                        .content(e.toString())
                        .positiveText("OK")
                        .cancelable(false)
                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                        .onPositive((dialog, which) -> {
                            dialog.cancel();
                        })
                        .show();

            });

        }
        return null;
    }

    @Override
    protected void onPostExecute(String bitmap) {
        super.onPostExecute(bitmap);
    }
}

    /**
     * Loads catalogue designs for the supplier chosen in supplier_spinner into catalogue_recycler.
     * A full-screen transparent dialog blocks input while it runs.
     */
    public class catalogdesign extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new AppCompatDialog(NavigationMenu.this);
            progressDialog.setCancelable(false);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_loading);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(final String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "CATALOGUE_DESIGN_VIEW");
                request.addProperty("SUPCODE", str_supcode);
                request.addProperty("AuthKey", AUTH_KEY);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE("http://purchase-api.example/TCSservice.asmx", 300000);
                ht.call("http://tempuri.org/CATALOGUE_DESIGN_VIEW", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Result", response.toString());
                String jsonresult = response.toString();
                JSONArray jsonarray = new JSONArray(jsonresult);
                // The shared list is cleared before refilling. The adapter is recreated on the
                // main thread with this list.
                clist.clear();
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonobj = jsonarray.getJSONObject(i);
                    Catalogue_model pc = new Catalogue_model();

                    pc.setEntYear(jsonobj.getString("ENTYEAR"));
                    pc.setEntNumb(jsonobj.getString("ENTNUMB"));
                    pc.setEntSrno(jsonobj.getString("ENTSRNO"));
                    pc.setCT_SUPCODE(jsonobj.getString("SUPCODE"));
                    pc.setCT_PRDCODE(jsonobj.getString("PRDCODE"));
                    pc.setCT_DESIGN_NO(jsonobj.getString("DESGNO"));
                    pc.setCT_PURCHASE_RATE(jsonobj.getString("PURRATE"));
                    pc.setCT_SALRATE(jsonobj.getString("SALRATE"));
                    pc.setCT_NOFCLR(jsonobj.getString("NOOFCLR"));
                    pc.setCT_NOOFSET(jsonobj.getString("NOOFSET"));
                    pc.setCT_SIZE(jsonobj.getString("SIZE"));
                    pc.setCT_SIZEMODE(jsonobj.getString("SIZEMODE"));
                    pc.setCT_POFRSIZE(jsonobj.getString("PORFRSZ"));
                    pc.setCT_POTOSIZE(jsonobj.getString("PORTOSZ"));
                    pc.setCT_QTY(jsonobj.getString("QTY"));
                    pc.setCT_IMAGE(jsonobj.getString("IMAGE"));

                    clist.add(pc);
                }
                runOnUiThread(() -> {
                    catalogueAdapter = new Catalogue_Adapter(NavigationMenu.this, clist);
                    LinearLayoutManager llm = new LinearLayoutManager(NavigationMenu.this);
                    llm.setOrientation(LinearLayoutManager.VERTICAL);
                    catalogue_recycler.setLayoutManager(llm);
                    catalogue_recycler.setAdapter(catalogueAdapter);
                    progressDialog.dismiss();
                });

            } catch (Exception e) {
                // Any failure, including a response that is not JSON, reports "No Design
                // Available" when online.
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        helper.alertDialogWithOk(mContext, "Message", "Please Check your Internet Connections");
                    } else {
                        helper.alertDialogWithOk(mContext, "Message", "No Design Available");

                    }
                });
                progressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String bitmap) {
            super.onPostExecute(bitmap);
            // Dismissed again after the task. A second dismiss on an already dismissed dialog has
            // no effect.
            progressDialog.dismiss();
        }
    }


    /**
     * Loads catalogue suppliers for the spinner. An empty array, exactly "[]", returns to the
     * default layout and reloads the dashboard image.
     */
    public class GetDesignSupplier extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/",
                        "CATALOGUE_DESIGN_SUPPLIER");
                request.addProperty("AuthKey", AUTH_KEY);
                request.addProperty("CODE", Usrcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE(
                        "http://purchase-api.example/TCSservice.asmx", 300000);

                ht.call("http://tempuri.org/CATALOGUE_DESIGN_SUPPLIER", envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_Group : ", response.toString());
                String result = response.toString();
                JSONArray jsonarray = new JSONArray(result);
                CTsuppmodel.clear();
                for (int i = 0; i < jsonarray.length(); i++) {

                    Catalogue_supplier_model catsupmod = new Catalogue_supplier_model();
                    JSONObject jsonobj = jsonarray.getJSONObject(i);

                    catsupmod.setSupCode(jsonobj.getString("SUPCODE"));
                    catsupmod.setSupName(jsonobj.getString("SUPNAME"));

                    CTsuppmodel.add(catsupmod);

                }

                runOnUiThread(() -> {
                    CTsupplieradapter = new ArrayAdapter<>(NavigationMenu.this, R.layout.spinner_item, CTsuppmodel);
                    CTsupplieradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    CTsupplieradapter.notifyDataSetChanged();
                    supplier_spinner.setAdapter(CTsupplieradapter);
                    // The section is shown first and hidden again below when the response is
                    // empty, so only a non-empty list leaves it visible.
                    disLay.setVisibility(View.VISIBLE);
                    if (result.equalsIgnoreCase("[]")) {
                        DefaultLay.setVisibility(View.VISIBLE);
                        disLay.setVisibility(View.GONE);
                        INSIMGVIEW.setImageDrawable(getDrawable(R.drawable.loading));
                        new GETDASHIMAGE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                });
            } catch (final Exception e) {
                Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());

                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText( NavigationMenu.this , "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                        DefaultLay.setVisibility(View.VISIBLE);
                        disLay.setVisibility(View.GONE);
                    } else {
                        Toast.makeText( NavigationMenu.this , "Something went wrong.Please Try again..", Toast.LENGTH_SHORT).show();
                        DefaultLay.setVisibility(View.VISIBLE);
                        disLay.setVisibility(View.GONE);
                    }
                });


            }
            return null;
        }

        @Override
        protected void onPostExecute(final String file_url) {
        }
    }

// reads the current version from the Play Store listing
public class VersionChecker extends AsyncTask<String, String, String> {
    /**
     * Scrapes the store listing page and returns the text of the first element marked as the
     * software version. An IOException makes it return null.
     */
    private String newVersion;
    @Override
    protected String doInBackground(String... params) {
        try {
            newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + "com.tcs.it" + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .select("div[itemprop=softwareVersion]")
                    .first()
                    .ownText();
            Toast.makeText(mContext, newVersion, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newVersion;
    }
}

/**
 * Sends the chosen fab meet visit date and comments for this mobile login. Success 1 opens
 * FabInvitation with the date as a fresh task. Anything else shows a maintenance message and
 * restarts this activity.
 */
public class SUBFABACK extends AsyncTask<String, String, String> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        submitDialog = new ProgressDialog(NavigationMenu.this,
                ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        submitDialog.setIndeterminate(false);
        submitDialog.setCancelable(false);
        submitDialog.setMessage("Please Wait While Submitting Details");
        submitDialog.show();

    }

    @Override
    protected String doInBackground(final String... params) {
        try {
            SoapObject request2 = new SoapObject("http://tempuri.org/", "FABMEETINVIT");
            request2.addProperty("MOBILENO", loginid);
            request2.addProperty("VISITDATE", STR_FABDATE);
            request2.addProperty("COMMENTS", STR_FABCMTS);



            SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope2.dotNet = true;

            envelope2.setOutputSoapObject(request2);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-api.example/TCSservice.asmx", 300000);
            androidHttpTransport.call("http://tempuri.org/FABMEETINVIT", envelope2);
            SoapPrimitive response2 = (SoapPrimitive) envelope2.getResponse();
            Log.i("FAB_SUPPLIER :", response2.toString());
            String data = response2.toString();
            JSONObject object = new JSONObject(data);

            String masterno = object.getString("Code");
            String fabmeetY = object.getString("Name");

            String visitdate = object.getString("Msg");
            int success = object.getInt("Success");

            runOnUiThread(() -> {
                if (success == 1) {
                    Intent fab = new Intent(NavigationMenu.this, FabInvitation.class);
                    fab.putExtra("date", STR_FABDATE);
                    // The clear-task flags remove this activity and everything under it, so back
                    // from the invitation does not return here.
                    fab.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(fab);
                } else {
                    new MaterialDialog.Builder(NavigationMenu.this)
                            .title("Fab Meet")
                            .content("Under Maintenance Please Try Again Later")
                            .positiveText("OK")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                                Intent fab = new Intent(NavigationMenu.this, NavigationMenu.class);
                                fab.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(fab);

                            }).show();
                }
            });

        } catch (Exception e) {
            Log.e("FAB_SUPPLIER :", "Error2: " + e.getMessage());
            submitDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(final String file_url) {
        submitDialog.dismiss();
    }
}

  /**
   * Loads fab meet suppliers for this mobile login. A non-empty list shows the fab meet layout. An
   * empty one restores the default dashboard and also starts the payment acknowledgement check.
   */
  public class GETFABMEETDET extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getDialog = new ProgressDialog(NavigationMenu.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            getDialog.setIndeterminate(false);
            getDialog.setCancelable(false);
            getDialog.setMessage("Please Wait While Getting Details");
            getDialog.show();
        }

        @Override
        protected String doInBackground(final String... params) {
            try {

                SoapObject request2 = new SoapObject("http://tempuri.org/", "TCS_FAB_GETSUP");
                request2.addProperty("MBL", loginid);

                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope2.dotNet = true;

                envelope2.setOutputSoapObject(request2);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-api.example/TCSservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/TCS_FAB_GETSUP", envelope2);
                SoapPrimitive response2 = (SoapPrimitive) envelope2.getResponse();
                Log.i("FAB_SUPPLIER :", response2.toString());
                String data = response2.toString();
                JSONArray jArray2 = new JSONArray(data);
                suppliers.clear();
                for (int i = 0; i < jArray2.length(); i++) {
                    JSONObject object1 = jArray2.getJSONObject(i);

                    // replace works on substrings, so every "null" inside a code or name becomes
                    // "0", not only a whole null value.
                    String SUPCODE = object1.getString("SUPCODE").replace("null", "0");
                    String SUPNAME1 = object1.getString("SUPNAME").replace("null", "0");
                    String FABINV= object1.getString("SIZ");

                    // Only code, name and the SIZ field come from the response. The other
                    // constructor arguments are fixed placeholders.
                    suppliers.add(new SupplierModel(SUPCODE, SUPNAME1, "0", "0", "0", "0", "0", "N", FABINV));
                }

                    if (!suppliers.isEmpty()) {

                        runOnUiThread(() -> {
                            DefaultLay.setVisibility(View.GONE);
                            FabLay.setVisibility(View.VISIBLE);
                        });

                    } else {

                        runOnUiThread(() -> {
                            DefaultLay.setVisibility(View.VISIBLE);
                            FabLay.setVisibility(View.GONE);
                            txt_ALERTPAY.setVisibility(View.GONE);
                            USERMANUAL.setOnClickListener(view -> {
                                Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://www.media-host.example/android/TCS/ENGLISH_UPDATED/MANUAL_NEW.pdf")), "Choose Browser");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            });
                            DESIGNDEMO.setOnClickListener(view -> {
                                Intent intent = new Intent(NavigationMenu.this, VideoViewActivity.class);
                                CancelReq();
                                startActivity(intent);
                            });
                            INSIMGVIEW.setImageDrawable(getDrawable(R.drawable.loading));
                            new GETDASHIMAGE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            if (type.equalsIgnoreCase("S")) {
                                new GETPCAM().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            ispayackneed=true;
                            txt_ALERTPAY.setVisibility(View.VISIBLE);
                            SpannableString content = new SpannableString("Click Here to Upload Acknowledge Copy for Last Accounting Year OS");
                            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                            txt_ALERTPAY.setText(content);
                            txt_ALERTPAY.setOnClickListener(v -> {
                                Intent InfoDET = new Intent(NavigationMenu.this, payconfmailack.class);
                                CancelReq();
                                startActivity(InfoDET);
                            });
                            // Each call makes a new Timer that fires every millisecond after a
                            // one-second delay. MyTimerTaskPAY then picks the colours from the
                            // current second.
                            new Timer().schedule(new MyTimerTaskPAY(), 1000, 1);

                        });
                    }

            } catch (Exception e) {

                Log.e("PCAM_SUPPLIER :", "Error2: " + e.getMessage());
                getDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String file_url) {
            getDialog.dismiss();
        }
    }

    /**
     * Asks whether this supplier must upload a payment confirmation acknowledgement. A valid JSON
     * response of at least 5 characters shows the blinking banner; anything else hides it.
     */
    public class GETPCAM extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... params) {
            try {

                SoapObject request2 = new SoapObject("http://tempuri.org/", "TCS_PCAM_GETSUP");
                request2.addProperty("SGR", Usrcode);

                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope2.dotNet = true;

                envelope2.setOutputSoapObject(request2);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-api.example/TCSservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/TCS_PCAM_GETSUP", envelope2);
                SoapPrimitive response2 = (SoapPrimitive) envelope2.getResponse();
                Log.i("PCAM_SUPPLIER :", response2.toString());
                String data = response2.toString();
                runOnUiThread(() -> {

                    // The length test filters short replies. For example, "[]" has length 2 and
                    // hides the banner before any JSON check.
                    if (data.length() >= 5) {

                        if (isJSONValid(data)) {
                            // alert asking the supplier to acknowledge the payment confirmation

                            ispayackneed=true;
                            txt_ALERTPAY.setVisibility(View.VISIBLE);

                            SpannableString content = new SpannableString("Click Here to Upload Acknowledge Copy for Last Accounting Year OS");
                            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                            txt_ALERTPAY.setText(content);
                            txt_ALERTPAY.setOnClickListener(v -> {
                                Intent InfoDET = new Intent(NavigationMenu.this, payconfmailack.class);
                                CancelReq();
                                startActivity(InfoDET);
                            });

                            new Timer().schedule(new MyTimerTaskPAY(), 1000, 1);

                        } else {

                            txt_ALERTPAY.setVisibility(View.GONE);

                        }
                    } else {

                        txt_ALERTPAY.setVisibility(View.GONE);

                    }


                });

            } catch (Exception e) {
                Log.e("PCAM_SUPPLIER :", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    txt_ALERTPAY.setVisibility(View.GONE);

                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(final String file_url) {
        }
    }


    // blinks the payment alert by switching colours on even and odd seconds
    private class MyTimerTaskPAY extends TimerTask {

        @Override
        public void run() {


                runOnUiThread(() -> {
                    Calendar calendar = Calendar.getInstance();

                    if ((calendar.get(Calendar.SECOND) % 2) == 0) {
                        if (txt_ALERTPAY.isShown())
                        {
                            txt_ALERTPAY.setTextColor(getResources().getColor(R.color.Red));
                            txt_ALERTPAY.setBackgroundResource(R.drawable.alert_border);
                        }

                    } else {
                        if (txt_ALERTPAY.isShown()) {
                            txt_ALERTPAY.setTextColor(getResources().getColor(R.color.white));
                            txt_ALERTPAY.setBackgroundResource(R.drawable.alert_border1);
                        }

                    }
                });



        }
    }



    /**
     * Loads the current exchange entry for the selected supplier. The entry year and number are
     * stored for submitvalidation, and the stock figures are shown without trailing zeros.
     */
    public class getExchangeDet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Exchange products.");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "EXCHANGE_DETAIL");
                request.addProperty("SUPCODE", strSupCode);

                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope2.dotNet = true;

                envelope2.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call("http://tempuri.org/EXCHANGE_DETAIL", envelope2);
                SoapPrimitive response = (SoapPrimitive) envelope2.getResponse();
                Log.i("EXCHANGE_DETAIL :", response.toString());
                String data = response.toString();
                JSONArray jArray = new JSONArray(data);
                // Only the first element is read. An empty array throws here before the "[]" check
                // below, so that case goes to the catch branch.
                JSONObject json = jArray.getJSONObject(0);

                sEntyear = json.getString("ENTYEAR");
                sEntnumb = json.getString("ENTNUMB");
                sStkQty = json.getString("STKQNTY");
                sStkVal = json.getString("STKPVAL");



                runOnUiThread(() -> {
                    if (data.equalsIgnoreCase("[]")) {
                        Toast.makeText( NavigationMenu.this , "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(sStkQty)){
                            sStkQty="0";
                        }
                        if (TextUtils.isEmpty(sStkVal)){
                            sStkVal="0";
                        }
                        // The pattern removes a dot followed only by zeros at the end. "120.00"
                        // becomes "120", while "12.50" stays unchanged.
                        tStkQty.setText(sStkQty.replaceAll("\\.0*$",""));
                        tStkVal.setText(sStkVal.replaceAll("\\.0*$",""));


                    }
                });

                if (pDialog.isShowing())
                    pDialog.dismiss();

            }catch (Exception e) {
                Log.e("EXCHANGE_DETAIL", e.toString());

                if (pDialog.isShowing())
                    pDialog.dismiss();
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText( NavigationMenu.this, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText( NavigationMenu.this, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Loads the discount acknowledgement PO rows for strSupCode with a fixed serial of "1". It
     * fills the list, sizes it to its rows, and keeps the rows for createJSON.
     */
    public class GetPDYPO extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading your Detail..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request2 = new SoapObject(NameSpace, "DISCOUNT_ACKNOWLEDGE");
                request2.addProperty("SUPCODE", strSupCode);
                request2.addProperty("ACKSRNO", "1");

                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope2.dotNet = true;

                envelope2.setOutputSoapObject(request2);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call("http://tempuri.org/DISCOUNT_ACKNOWLEDGE", envelope2);
                SoapPrimitive response2 = (SoapPrimitive) envelope2.getResponse();
                Log.i("DISCOUNT_ACKNOWLEDGE :", response2.toString());
                String data = response2.toString();
                JSONArray jsonArray = new JSONArray(data);
                // The shared list is cleared before refilling. A failure part-way through parsing
                // leaves only the rows read so far.
                discountorderrecordes.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    Discountacknowledgemodel rec = new Discountacknowledgemodel();
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    rec.setSrno(jobj.getString("ACKSRNO"));
                    rec.setPoyear(jobj.getString("REFYEAR"));
                    rec.setPonumber(jobj.getString("REFNUMB"));
                    rec.setQty(jobj.getString("ORDQNTY"));
                    rec.setAckname(jobj.getString("ACKNAME"));
                    rec.setNofset(jobj.getString("NOFSETS"));

                    discountorderrecordes.add(rec);
                }
                runOnUiThread(() -> {
                    discountorderadapter = new Discount_Despatch_Adapter(NavigationMenu.this, R.layout.discount_order, discountorderrecordes);
                    discountdespatchlistview.setAdapter(discountorderadapter);
                    setListViewHeightBasedOnChildren(discountdespatchlistview);
                });

                if (pDialog.isShowing())
                    pDialog.dismiss();
            } catch (Exception e) {
                Log.e("GetSupplier", e.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Online failures restore the default dashboard layout. Offline ones only show a
                // toast.
                runOnUiThread(() -> {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText( NavigationMenu.this , "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        DashLayout.setVisibility(View.VISIBLE);
                        PaymentTableLayout.setVisibility(View.VISIBLE);
                        ProductExchangeLayout.setVisibility(View.GONE);
                        llPDYDic.setVisibility(View.GONE);
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String bitmap) {
            super.onPostExecute(bitmap);
        }
    }

}
