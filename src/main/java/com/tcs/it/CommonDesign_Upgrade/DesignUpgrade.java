/*
 * Runs the design-entry screen. A supplier or an employee picks a supplier, an order mode, a
 * requirement month or section group, a product and a due date, then enters rates, sizes and
 * costs, attaches up to twelve photos and submits JSON records to a SOAP save method. onCreate
 * calls InitView, whose listeners chain background lookups: a supplier choice resets the mode, the
 * mode loads months or products, and a product loads due-date ranges. SubmitValidation copies the
 * views into shared string fields, and CreateJSON, run from its confirm dialog, serializes them
 * for SaveDesign. Photos are compressed off the main thread into BASE64IMG_1 to BASE64IMG_12.
 */
package com.tcs.it.CommonDesign_Upgrade;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_DueDateModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_ReqMonthModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.SupplierAddress.SectionGroupModel;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.AdapterView;
import com.tcs.it.utils.Var;
import android.content.Intent;
import android.provider.MediaStore;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.commondesignentry.Design_FreshLot;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import com.tcs.it.commondesignentry.FileUtil;
import id.zelory.compressor.Compressor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.Toast;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import com.afollestad.materialdialogs.MaterialDialog;
import org.json.JSONObject;
import android.graphics.drawable.Drawable;
import com.tcs.it.menus.NavigationMenu;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Implements View.OnClickListener so the single onClick further down can serve the repeat-date
 * box, the twelve photo buttons, the multi-image button and submit, all of which clickFunction
 * registers. The seven order-mode radio buttons are not registered there; they reach
 * onRadioButtonClicked, which this class also calls directly from the supplier listeners.
 */
public class DesignUpgrade extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set to this activity in onCreate before InitView runs. Toasts, dialogs, adapters and online
     * checks use it, including those that background tasks post back through runOnUiThread.
     */
    private Context mContext;

    //region searchable spinner
    private SearchableSpinner searchable_spinner_supplier_name,spnGroup,spnProduct,spnSupName,spnFrdReq;

    /**
     * Adapter over the supplier list for spnSupName. getSupplierDetails creates it on the UI
     * thread after the list has been refilled on the worker thread.
     */
    private ArrayAdapter<CD_SupplierModel> supAdapter;
    /**
     * spinDueDates receives the due-date ranges loaded by getDueDateFrd. spnSizeMode is filled
     * from the size_array resource in GetSizeDetails, where position 1 selects double sizing and
     * any other position single.
     */
    private Spinner spinDueDates,spnSizeMode;

    /**
     * The numbered FSize, TSize, PRate and Mrp boxes form a ten-row size table: row n holds From
     * size, To size, purchase rate and MRP. The cost boxes and edtMarginPer feed calculateWatcher,
     * which writes its result into edtPurRate.
     */
    private EditText edtMarginPer,edtDesignNo,edtRptDate,edtFabCost,edtOtherCost,edtWashCost,edtCutt,edtSets,edtPRate1,edtPRate2,
            edtPRate3,edtPRate4,edtPRate5,edtPRate6,edtPRate7,edtPRate8,edtPRate9,edtPRate10,edtCutCost,
            edtPrintCost,edtTrimsCost,edtPurRate,edtFSize1,edtFSize2,edtFSize3,edtFSize4,edtFSize5,
            edtFSize8,edtFSize9,edtFSize10,edtTSize1,edtTSize2,edtTSize3,edtTSize4,edtTSize5,edtTSize6,edtTSize7,edtTSize8,edtTSize9,
            edtTSize10,edtFSize6,edtFSize7,edtZFRPWidth,edtZFRPHeight,edtZFCountWidth,edtZFCountHeight,edtZFWidth,edtZFContent,edtZFFinish,edtZFWeave,edtZFGsm,
            edtWght,edtSalRate,edtNoOfColor,edtRegDisc,edtShwlMtrs,edtTopsMtr,edtBotMtrs,edtFromSize,edtToSize,edtDueDays,edtPrdDesc,edtStyleDesc,
            edtMrp1,edtMrp2,edtMrp3,edtMrp4,edtMrp5,edtMrp6,edtMrp7,edtMrp8,edtMrp9,edtMrp10,edtPerWeekQty,edtMtrPerPcs;
    /**
     * Sample-type group that only employees see; SubmitValidation turns the checked button's label
     * into the sample type code sent as SAMPTYP.
     */
    private RadioGroup rgSample;
    /**
     * chkSample and chkFreshLot are two of the seven order-mode buttons. Whenever one is chosen,
     * onRadioButtonClicked unchecks the others itself.
     */
    private RadioButton chkSample,chkFreshLot;
    /**
     * chkSizeWise switches between one rate for a size range and the per-row size table. chkRepeat
     * enables edtRptDate and sets strIsRepeat, which decides whether the repeat date picker opens
     * and is sent as ISRPEAT.
     */
    private CheckBox chkSizeWise,chkRepeat;
    /**
     * btnDesign, btnShade, btnSilk and btnUpload_4 to btnUpload_12 are photo slots 1 to 12 in that
     * order. onClick passes the slot number to checkImagePermission, and btnMultiImage opens the
     * multi-image picker instead.
     */
    private Button btnSubmit,btnDesign,btnShade,btnSilk,btnUpload_4,btnUpload_5,btnUpload_6,btnUpload_7,btnUpload_8,btnUpload_9,btnUpload_10,btnUpload_11,btnUpload_12,btnMultiImage;
    /**
     * edtCostBefMarg is a TextView that shows the cost total before margin. txtTotalCost shows the
     * rounded total with margin, and txtDueDate shows the date chosen in DueDataPicker.
     */
    private TextView txtLblPurRate,txtSetsAvl,txtDueDate,txtTotalCost,edtCostBefMarg,txtMrpText;
    /**
     * Layouts whose visibility follows the supplier flags (MRP, costing, fresh lot) set in
     * GetMainDetail and the product flags (TEX, MTR, SHAWL, SILK, ZF) set in getProductDetails.
     */
    private LinearLayout llTopLay,llBotLay,llShwlLay,llPerWeekQty,
            llMtrlay,llCuttLay,llSampLay,llSizeLay,llDiscLay,llZFFabricLay,llCosting,llImagLay2,llImagLay3,llMrpLay;
    /**
     * Table rows that onRadioButtonClicked shows or hides for each order mode. trSectionGroup
     * becomes visible only in sample mode and trPrdDateLay only in forward mode.
     */
    private TableRow trSectionGroup,trProductionLay,trPrdDateLay,trRequirement;
    private TableLayout tlIndSizeLay;
    /**
     * TakeImage passes this same field to getOutputMediaFile, which compares its argument against
     * it, so the file branch is taken whatever value the field holds.
     */
    public static int MEDIA_TYPE_IMAGE;
    /**
     * Pixel bounds used both for decoding the downsampled preview bitmap and as the compressor's
     * maximum width and height in customCompressImage.
     */
    private final int width = 720;
    private final int height = 1024;
    /**
     * Most recently decoded preview. onActivityResult fills it and setBitMap reads it immediately
     * afterwards, so those two steps must stay in that order for each image.
     */
    private Bitmap bitmap = null;
    /**
     * actualImage is the file form of the picked or captured photo that customCompressImage
     * compresses. compressedImage is assigned by the compressor callback right before
     * setCompressedImage reads its path.
     */
    private File actualImage,compressedImage;
    /**
     * Preview views for photo slots 1 to 12, in the same order as the upload buttons.
     */
    private ImageView imgDesign,imgShade,imgSilk,imgColor_4,imgColor_5,imgColor_6,imgColor_7,imgColor_8,imgColor_9,imgColor_10,imgColor_11,imgColor_12;

    private Spinner spinner_search;
    private EditText text_search_supplier;
    /**
     * Employee supplier search box. The watcher added in InitView starts GetSupplierNameApi at
     * three typed characters, and its item-click listener copies the chosen supplier's flags into
     * the fields.
     */
    private AutoCompleteTextView supplier_search_edittext;
    private LinearLayout Search_supplier_layout;
    private ListView listViewSupplier;
    private ArrayAdapter Supplier_search_Adapter;

    /**
     * Shared progress dialog. Each task except getDueDateFrd assigns a new one in onPreExecute,
     * and the tasks close whatever this field holds when they finish.
     */
    private ProgressDialog pDialog;
    /**
     * Form values kept as text. Listeners and SubmitValidation copy them out of views and model
     * objects; CreateJSON sends them. The PRate fields start at "0" so CreateJSON's
     * rate-above-zero test leaves unused rows out; strCutt starts at "0" and strIsRepeat at "N".
     * URL and NameSpace are set in InitView.
     */
    private String strAppCode,URL = null,NameSpace = null,strMethodName,strAddUser,
            strSupName,strCutt="0",strIsRepeat="N",strMarginPer,strPRate1="0",strPRate2="0",strPRate3="0",strPRate4="0",strPRate5="0",
            strPRate6="0",strPRate7="0",strPRate8="0",strPRate9="0",strPRate10="0",strMtrPerPcs,strInputType,strPo_det,strFSize1,strFSize2,strFSize3,
            strFSize4,strFSize5,strFSize6,strFSize7,strFSize8,strFSize9,strFSize10,strTSize1,strTSize2,strTSize3,strTSize4,strTSize5,strTSize6,strTSize7,strTSize8,strTSize9,strTSize10,
            strReqType,strReqMode,strDueMode,strPrdgrp,strsupplier,strSupCode,strSecgrno,strSeclist,strDueDates,strIsMRP,strIsMTR,strPrdcode,strFabCost,strOtherCost,strWashCost,
            strZFCount,strZFRP,strTopMtr,strBotMtr,strShlMtr,strSizeMode,strIsRM,strZFGSM,strZFWidth,strZFFinish,strZFWeave,strZFContent,strNofColor,strDesignNo,strSiz,strSalRate,strDueDate,
            strPcsLess,strSplDis,strIsSHAWL,strIsCost,strPrdDesc,strRptDate,strPTrate,strPFrate,strSTyleTch,strMRP1,strMRP2,strMRP3,strMRP4,strMRP5,strMRP6,strMRP7,strMRP8,strMRP9,strMRP10,strLot,strPerWeekQty,strPurRate,strPrintCost,
            strTrimsCost,strSampleType,strEdtSets,strISZF,strIsSILK,strFromSize,strToSize;
    /**
     * Regular discount percent taken from edtRegDisc. SubmitValidation uses it to discount each
     * rate before the range check, and CreateJSON sends it rounded as PORDISC.
     */
    private float fltRegDisc;
    /**
     * usrType is "E" for employee logins and "S" otherwise; usrCode and AuthKey come from shared
     * preferences and go to the server. finalStrCutCost and finalStrWght carry SubmitValidation's
     * local values to CreateJSON, which runs later from the confirm dialog.
     */
    private String usrType,usrCode,AuthKey,finalStrCutCost,finalStrWght;
    /**
     * Passed to the picker as its folder mode: false after the gallery option and true after the
     * file-manager option in showGalleryPopUp.
     */
    private Boolean ImageFile = false;
    /**
     * Payload that CreateJSON builds and SaveDesign reads on its worker thread; it is rebuilt on
     * every save attempt.
     */
    private JSONArray jsonArray;

    /**
     * Backing lists for the spinners and the search box. Background tasks clear and refill them
     * off the UI thread, then attach a new adapter on the UI thread. supplier is shared by the
     * supplier spinner and the employee search.
     */
    private final List<CD_SupplierModel> supplier = new ArrayList<>();
    private final List<CD_ReqMonthModel> Requirement = new ArrayList<>();
    private final List<CD_PrdFrdModel> prdfrds = new ArrayList<>();
    private final List<CD_DueDateModel> DueDateModel = new ArrayList<>();
    private final List<SectionGroupModel> sectionGroup = new ArrayList<>();

    /**
     * Current selections, read back from the spinners or the search adapter each time a listener
     * fires.
     */
    private CD_SupplierModel selectedSupplier;
    private CD_ReqMonthModel selectedRequirement;
    private CD_PrdFrdModel selectedPrdFrd;
    //endregion
    private CD_DueDateModel selectedDueDate;
    private SectionGroupModel selectedSectionGroup;

    /**
     * Adapters that the matching task creates again each time new data arrives.
     */
    private ArrayAdapter<CD_ReqMonthModel> RequirementAdapter;
    private ArrayAdapter<CD_PrdFrdModel> prdfrdAdapter;
    private ArrayAdapter<CD_DueDateModel> DateAdapter;
    private ArrayAdapter<SectionGroupModel> SGAdapter;

    /**
     * Each image slot holds "NONE" until an image string replaces it.
     */
    // Variable Declaration
    private String BASE64IMG_1="NONE",BASE64IMG_2="NONE",BASE64IMG_3="NONE",BASE64IMG_4="NONE",BASE64IMG_5="NONE",
            BASE64IMG_6="NONE",BASE64IMG_7="NONE",BASE64IMG_8="NONE",BASE64IMG_9="NONE",BASE64IMG_10="NONE",
            BASE64IMG_11="NONE",BASE64IMG_12="NONE";
    /**
     * ExculusiveTCS is "Y" while the exclusive checkbox is ticked and is sent as EXCULUSIVE.
     * sReqMode is "F" in forward mode and "I" after chkMar; it selects which months
     * GetPrdFrdRequirement loads and whether choosing a month runs GetFwdRequirement or
     * GetProductDet.
     */
    private String ExculusiveTCS="N",sReqMode = "F";
    /**
     * Order-mode radio buttons. onRadioButtonClicked clears the others itself whenever one of them
     * becomes checked.
     */
    private RadioButton chkMar,chkOnam,chkEkmBranch,chkFrd,chkAutoOrder;
    /**
     * File URI of the current capture. TakeImage sets it as the camera output and onActivityResult
     * reads the photo back from it; the picker branch also overwrites it for each picked file.
     */
    private Uri imgURI=null;
    /**
     * imgCode is the request code of the last camera launch (101 to 112), Count the matching slot
     * index (0 to 11), and ColorImage the colour count parsed by colorImageWatcher.
     */
    private int imgCode=0,Count=0,ColorImage=0;

    /**
     * Images returned by the multi-image picker, handed back to it as the preselection. Cleared
     * when the gallery popup opens and when auto-order mode is chosen.
     */
    private ArrayList<Image> mediaFiles=new ArrayList<>();

    //*=============== INPUT FILTER REJECTING ' AND & CHARACTERS

    private final InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // Returns an empty string, which drops the inserted text, when that text is exactly one of
        // the characters ' or & or the pair '&; returning null keeps the input as typed.
        // inputMaxLenthFilter applies this filter to the ZF fabric fields.
        if (source != null && "'&".contains("" + String.valueOf(source))) {
            return "";
        }
        return null;
    };

    /**
     * Photo buttons and previews in slot order 0 to 11, filled at the end of InitView.
     * hideAllImages and ImageWatching index both arrays with the same number, so they must keep
     * the same order and a length of 12.
     */
    private Button[] buttons;
    private ImageView[] images;
    /**
     * Row holding the exclusive checkbox; shown in forward and sample modes and hidden in the
     * others.
     */
    private LinearLayout trExcTCS;
    /**
     * Folder for new camera photos. It is static because the static getOutputMediaFile reads it,
     * and checkImagePermission sets it before each TakeImage call.
     */
    private static String storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including all those inside
        // InitView.
        setContentView(R.layout.common_design_upgrade);
        Toolbar actionBarToolbar = findViewById(R.id.toolbar);
        // Installs the layout's toolbar as the action bar so the title and up arrow set below
        // apply to it.
        setSupportActionBar(actionBarToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Fails fast with a NullPointerException if no action bar was installed, before the calls
        // below dereference it.
        Objects.requireNonNull(actionBar);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Entry");

        // Must be set before InitView, which uses it for adapters, toasts and online checks.
        mContext=this;

        // Binds every view, starts the first supplier lookup and registers all listeners.
        InitView();

    }

    //*=============== WATCHER CALCULATION OF TOTAL

    protected TextWatcher calculateWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit of the six cost boxes and the margin box once enterCostingDet has
            // attached it; each box is read fresh on every call.
            double strFabric = 0, strCut = 0, strOther = 0, strPrints = 0, strWash = 0, strTrims = 0;
            double Fabric = 0, CutCost = 0, Others = 0, Print = 0, Wash = 0, Tri = 0;

            // An empty box or a lone decimal point counts as zero, so a half-typed number such as
            // "." does not stop the total from updating.
            if (TextUtils.isEmpty(edtFabCost.getText().toString()) || edtFabCost.getText().toString().equalsIgnoreCase(".")) {
                strFabric = 0;
            } else {
                strFabric = Double.parseDouble(edtFabCost.getText().toString());
            }
            if (TextUtils.isEmpty(edtCutCost.getText().toString()) || edtCutCost.getText().toString().equalsIgnoreCase(".")) {
                strCut = 0;
            } else {
                strCut = Double.parseDouble(edtCutCost.getText().toString());
            }
            if (TextUtils.isEmpty(edtOtherCost.getText().toString()) || edtOtherCost.getText().toString().equalsIgnoreCase(".")) {
                strOther = 0;
            } else {
                strOther = Double.parseDouble(edtOtherCost.getText().toString());
            }
            if (TextUtils.isEmpty(edtPrintCost.getText().toString()) || edtPrintCost.getText().toString().equalsIgnoreCase(".")) {
                strPrints = 0;
            } else {
                strPrints = Double.parseDouble(edtPrintCost.getText().toString());
            }
            if (TextUtils.isEmpty(edtWashCost.getText().toString()) || edtWashCost.getText().toString().equalsIgnoreCase(".")) {
                strWash = 0;
            } else {
                strWash = Double.parseDouble(edtWashCost.getText().toString());
            }
            if (TextUtils.isEmpty(edtTrimsCost.getText().toString()) || edtTrimsCost.getText().toString().equalsIgnoreCase(".")) {
                strTrims = 0;
            } else {
                strTrims = Double.parseDouble(edtTrimsCost.getText().toString());
            }
            Fabric = strFabric;
            CutCost = strCut;
            Others = strOther;
            Print = strPrints;
            Wash = strWash;
            Tri = strTrims;
            // Sum of the six costs. Example: fabric 100, cutting 20, print 10, wash 5, trims 5 and
            // other 10 give a total of 150.
            double total = Fabric + CutCost + Print + Wash + Tri + Others;

            double marginPer, marginAmt;

            // The margin is applied as a multiplier of (margin + 100) / 100. An empty margin box
            // means a margin of zero, so the rate then equals the cost total.
            if (TextUtils.isEmpty(edtMarginPer.getText().toString()) || edtMarginPer.getText().toString().equalsIgnoreCase(".")) {
                marginPer = 0;
                marginPer = marginPer + 100;
                marginAmt = total * (marginPer / 100);

            } else {
                marginPer = Double.parseDouble(edtMarginPer.getText().toString());
                marginPer = marginPer + 100;
                // With a total of 150 and a margin of 20, the multiplier is 120 / 100 = 1.2, so
                // marginAmt is 180.
                marginAmt = total * (marginPer / 100);
            }
            // Rounds to a whole amount before formatting, so 180.4 becomes 180 and 180.5 becomes
            // 181.
            long round = Math.round(marginAmt);

            DecimalFormat df = new DecimalFormat("0.00");
            // The "0.00" pattern always prints two decimals, so the rounded 181 is shown and
            // stored as 181.00.
            String finalVal = df.format(round);
            // Shows the unrounded cost sum printed as a double, for example 150.0; the two lines
            // after it carry the rounded total with margin.
            edtCostBefMarg.setText("TOTAL : ₹ "+total);
            txtTotalCost.setText("₹ " + finalVal);
            // Writing the result into edtPurRate makes the purchase rate follow the costing, so a
            // rate typed by hand is replaced on the next cost or margin edit.
            edtPurRate.setText(finalVal);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //*=============== WATCHER COLOR IMAGE VALUE IN DESIGN

    protected TextWatcher colorImageWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the colour count on each change of edtNoOfColor; an empty box is handled as 0.
            strNofColor = edtNoOfColor.getText().toString();

            if (strNofColor.isEmpty()) {
                strNofColor = "0";
            }
            ColorImage = Integer.parseInt(strNofColor);

            // Only twelve photo slots exist, so a count above twelve hides all of them and returns
            // without applying the count.
            if(ColorImage > 12){
                hideAllImages();
                Helper.showToast(mContext,"Maximum no of Colors 12 Only").show();
                return;
            }

            // A zero count also hides every slot. It is tested after the over-twelve case, so both
            // invalid counts leave no slot visible.
            if(strNofColor.equalsIgnoreCase("0")){
                hideAllImages();
                Helper.showToast(mContext,"Invalid Color, Please Check").show();
                return;
            }

            // For a count from 1 to 12, shows the first ColorImage photo slots.
            ImageWatching();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Builds the screen state: binds views, applies input filters and click handlers, decides the
     * user type, starts the first supplier lookup and registers the selection listeners that chain
     * the later lookups. Adapters are attached through runOnUiThread, which queues behind this
     * method, so the listeners registered further down are in place before any spinner receives
     * data.
     */
    public void InitView()
    {
        // Namespace and endpoint for the SOAP calls below; every task hands URL to its
        // HttpTransportSE.
        NameSpace = "http://tempuri.org/";
        URL = "http://purchase-service.example/Service.asmx";

        // View binding; every field used later must be bound here before inputMaxLenthFilter,
        // clickFunction and the listeners touch it.
        spnSupName = findViewById(R.id.spnSupName);
        chkFrd = findViewById(R.id.chkFrd);
        chkMar = findViewById(R.id.chkMar);
        chkFreshLot = findViewById(R.id.chkFreshLot);
        chkSample = findViewById(R.id.chkSample);
        chkOnam = findViewById(R.id.chkOnam);
        chkAutoOrder = findViewById(R.id.chkAutoOrder);
        chkEkmBranch= findViewById(R.id.chkEkmBranch);
        trRequirement= findViewById(R.id.trRequirement);
        spnFrdReq = findViewById(R.id.spnFrdReq);
        spnProduct= findViewById(R.id.spnProduct);
        llCosting = findViewById(R.id.llCosting);
        edtCutCost = findViewById(R.id.edtCutCost);
        edtPrintCost = findViewById(R.id.edtPrintCost);
        edtWashCost = findViewById(R.id.edtWashCost);
        edtTrimsCost = findViewById(R.id.edtTrimsCost);
        edtOtherCost = findViewById(R.id.edtOtherCost);
        edtCostBefMarg = findViewById(R.id.edtCostBefMarg);
        edtMarginPer = findViewById(R.id.edtMarginPer);
        txtTotalCost = findViewById(R.id.txtTotalCost);
        llDiscLay = findViewById(R.id.llDiscLay);
        edtRegDisc = findViewById(R.id.edtRegDisc);
        edtFabCost = findViewById(R.id.edtFabCost);

        txtLblPurRate = findViewById(R.id.txtLblPurRate);
        edtPurRate = findViewById(R.id.edtPurRate);
        llMrpLay= findViewById(R.id.llMrpLay);
        edtSalRate = findViewById(R.id.edtSalRate);
        llPerWeekQty = findViewById(R.id.llPerWeekQty);
        edtPerWeekQty = findViewById(R.id.edtPerWeekQty);
        llSizeLay = findViewById(R.id.llSizeLay);
        spnSizeMode = findViewById(R.id.spnSizeMode);
        chkSizeWise = findViewById(R.id.chkSizeWise);
        edtFromSize = findViewById(R.id.edtFromSize);
        edtToSize = findViewById(R.id.edtToSize);
        tlIndSizeLay = findViewById(R.id.tlIndSizeLay);
        txtMrpText= findViewById(R.id.txtMrpText);

        edtFSize1 = findViewById(R.id.edtFSize1);
        edtTSize1 = findViewById(R.id.edtTSize1);
        edtPRate1 = findViewById(R.id.edtPRate1);
        edtMrp1 = findViewById(R.id.edtMrp1);
        edtFSize2 = findViewById(R.id.edtFSize2);
        edtTSize2 = findViewById(R.id.edtTSize2);
        edtPRate2 = findViewById(R.id.edtPRate2);
        edtMrp2 = findViewById(R.id.edtMrp2);
        edtFSize3 = findViewById(R.id.edtFSize3);
        edtTSize3 = findViewById(R.id.edtTSize3);
        edtPRate3 = findViewById(R.id.edtPRate3);
        edtMrp3 = findViewById(R.id.edtMrp3);
        edtFSize4 = findViewById(R.id.edtFSize4);
        edtTSize4 = findViewById(R.id.edtTSize4);
        edtPRate4 = findViewById(R.id.edtPRate4);
        edtMrp4 = findViewById(R.id.edtMrp4);
        edtFSize5 = findViewById(R.id.edtFSize5);
        edtTSize5 = findViewById(R.id.edtTSize5);
        edtPRate5 = findViewById(R.id.edtPRate5);
        edtMrp5 = findViewById(R.id.edtMrp5);
        edtFSize6 = findViewById(R.id.edtFSize6);
        edtTSize6 = findViewById(R.id.edtTSize6);
        edtPRate6 = findViewById(R.id.edtPRate6);
        edtFSize7 = findViewById(R.id.edtFSize7);
        edtTSize7 = findViewById(R.id.edtTSize7);
        edtPRate7 = findViewById(R.id.edtPRate7);
        edtMrp7 = findViewById(R.id.edtMrp7);
        edtFSize8 = findViewById(R.id.edtFSize8);
        edtTSize8 = findViewById(R.id.edtTSize8);
        edtPRate8 = findViewById(R.id.edtPRate8);
        edtMrp8 = findViewById(R.id.edtMrp8);
        edtFSize9 = findViewById(R.id.edtFSize9);
        edtTSize9 = findViewById(R.id.edtTSize9);
        edtPRate9 = findViewById(R.id.edtPRate9);
        edtMrp9 = findViewById(R.id.edtMrp9);
        edtFSize10 = findViewById(R.id.edtFSize10);
        edtTSize10 = findViewById(R.id.edtTSize10);
        edtPRate10 = findViewById(R.id.edtPRate10);
        edtMrp10 = findViewById(R.id.edtMrp10);

        edtMrp6 = findViewById(R.id.edtMrp6);

        llCuttLay = findViewById(R.id.llCuttLay);
        edtCutt = findViewById(R.id.edtCutt);
        edtWght = findViewById(R.id.edtWght);
        llMtrlay = findViewById(R.id.llMtrlay);
        llImagLay2 = findViewById(R.id.llImagLay2);
        llImagLay3 = findViewById(R.id.llImagLay3);
        edtMtrPerPcs = findViewById(R.id.edtMtrPerPcs);
        llTopLay = findViewById(R.id.llTopLay);
        edtTopsMtr = findViewById(R.id.edtTopsMtr);
        llBotLay = findViewById(R.id.llBotLay);
        edtBotMtrs = findViewById(R.id.edtBotMtrs);
        llShwlLay = findViewById(R.id.llShwlLay);
        edtShwlMtrs = findViewById(R.id.edtShwlMtrs);
        trPrdDateLay= findViewById(R.id.trPrdDateLay);
        spinDueDates= findViewById(R.id.spinDueDates);
        txtDueDate= findViewById(R.id.txtDueDate);
        edtDesignNo = findViewById(R.id.edtDesignNo);
        edtNoOfColor = findViewById(R.id.edtNoOfColor);
        edtPrdDesc = findViewById(R.id.edtPrdDesc);
        trProductionLay= findViewById(R.id.trProductionLay);
        edtDueDays= findViewById(R.id.edtDueDays);
        txtSetsAvl= findViewById(R.id.txtSetsAvl);
        edtSets= findViewById(R.id.edtSets);
        llZFFabricLay = findViewById(R.id.llZFFabricLay);
        edtZFCountWidth = findViewById(R.id.edtZFCountWidth);
        edtZFCountHeight = findViewById(R.id.edtZFCountHeight);
        edtZFRPWidth = findViewById(R.id.edtZFRPWidth);
        edtZFRPHeight = findViewById(R.id.edtZFRPHeight);
        edtZFWidth = findViewById(R.id.edtZFWidth);
        edtZFWeave = findViewById(R.id.edtZFWeave);
        edtZFFinish = findViewById(R.id.edtZFFinish);
        edtZFContent = findViewById(R.id.edtZFContent);
        edtZFGsm = findViewById(R.id.edtZFGsm);
        imgDesign = findViewById(R.id.imgDesign);
        imgShade = findViewById(R.id.imgShade);
        imgSilk = findViewById(R.id.imgSilk);
        imgColor_4 = findViewById(R.id.imgColor_4);
        imgColor_5 = findViewById(R.id.imgColor_5);
        imgColor_6 = findViewById(R.id.imgColor_6);
        imgColor_7 = findViewById(R.id.imgColor_7);
        imgColor_8 = findViewById(R.id.imgColor_8);
        imgColor_9 = findViewById(R.id.imgColor_9);
        imgColor_10 = findViewById(R.id.imgColor_10);
        imgColor_11 = findViewById(R.id.imgColor_11);
        imgColor_12 = findViewById(R.id.imgColor_12);
        btnMultiImage = findViewById(R.id.btnMultiImage);
        btnDesign = findViewById(R.id.btnDesign);
        btnShade = findViewById(R.id.btnShade);
        btnSilk = findViewById(R.id.btnSilk);
        btnUpload_4 = findViewById(R.id.btnUpload_4);
        btnUpload_5 = findViewById(R.id.btnUpload_5);
        btnUpload_6 = findViewById(R.id.btnUpload_6);
        btnUpload_7 = findViewById(R.id.btnUpload_7);
        btnUpload_8 = findViewById(R.id.btnUpload_8);
        btnUpload_9 = findViewById(R.id.btnUpload_9);
        btnUpload_10= findViewById(R.id.btnUpload_10);
        btnUpload_11= findViewById(R.id.btnUpload_11);
        btnUpload_12 = findViewById(R.id.btnUpload_12);
        chkRepeat= findViewById(R.id.chkRepeat);
        edtRptDate= findViewById(R.id.edtRptDate);
        llSampLay = findViewById(R.id.llSampLay);
        rgSample = findViewById(R.id.rgSample);
        btnSubmit= findViewById(R.id.btnSubmit);
        trSectionGroup = findViewById(R.id.trSectionGroup);
        spnGroup= findViewById(R.id.spnGroup);
        edtStyleDesc = findViewById(R.id.edtStyleDesc);
        // The exclusive checkbox is kept as a local because only its listener, registered further
        // down, needs it.
        CheckBox chkExcTCS= findViewById(R.id.chkExcTCS);
        trExcTCS= findViewById(R.id.trExcTCS);
        supplier_search_edittext=(AutoCompleteTextView) findViewById(R.id.supplier_search_edittext);
        Search_supplier_layout =findViewById(R.id.Search_supplier_layout);

        // Runs only after all views above are bound, because both methods work on them.
        inputMaxLenthFilter();
        clickFunction();
        // Starts at zero so a supplier without MRP still has a value in the sales-rate box.
        edtSalRate.setText("0");

        // AuthKey is read once here and sent with most SOAP requests below.
        AuthKey = Var.share.getString("auth_key","");

        String UserType = Var.share.getString("type","");
        usrCode = Var.share.getString("supcode","");

        // Employee logins search for any supplier by text. Other logins get a spinner holding the
        // supplier records returned for their own code.
        if(UserType.equalsIgnoreCase("E")){

            // Employees are recorded by their login id, which is sent as ADDUSER.
            strAddUser = Var.share.getString("loginid","");

            llSampLay.setVisibility(View.VISIBLE);

            spnSupName.setVisibility(View.GONE);
            supplier_search_edittext.setVisibility(View.VISIBLE);

            usrType = "E";
            Log.e("tag", "the user " + usrType);
        }
        else {

            usrType = "S";
            llSampLay.setVisibility(View.GONE);
            // Suppliers have no sample-type choice; "I" is fixed here and set again in
            // SubmitValidation.
            strSampleType = "I";

            spnSupName.setVisibility(View.VISIBLE);
            supplier_search_edittext.setVisibility(View.GONE);

            // Supplier logins use this fixed ADDUSER value instead of a login id.
            strAddUser = "1000001";

            Log.e("tag", "the user " + usrType);
        }

        // Lookups need a connection. A supplier login loads its supplier list at once and an
        // employee login gets a search watcher; offline only a toast is shown, though the
        // listeners below are still registered.
        if(Helper.isonline(mContext) && usrType.equalsIgnoreCase("S")){
            Log.e("tag", "the user if condition" + usrType);
            //region --------get supplier details-------------
            getSupplierDetails GetSuppDest = new getSupplierDetails();
            // Runs on the thread pool so it does not wait behind other AsyncTasks queued on the
            // serial executor.
            GetSuppDest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            //endregion
        }else if (Helper.isonline(mContext) && usrType.equalsIgnoreCase("E")){
            Log.e("tag", "the user if condition" + usrType);
            // Look up suppliers once three characters have been typed
            supplier_search_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // count is the number of characters just inserted, so deletions and a cleared
                    // box start no search.
                    if(s.length() !=0 && count !=0){

                        strsupplier =supplier_search_edittext.getText().toString();

                        // Searches once, at exactly three characters. Typing a fourth does not
                        // search again, and deleting back to three does not either, since count is
                        // then zero. Example: typing abc searches as letters and 123 as numbers.
                        if(strsupplier.length() == 3) {
                            if (TextUtils.isEmpty(strsupplier)) {
                                strsupplier = "0";
                            }
                            // The first character sets the search type sent as Type: a letter
                            // gives LETTER, anything else NUMBER.
                            if (Character.isLetter(strsupplier.charAt(0))) {
                                strInputType = "LETTER";
                            } else {
                                strInputType = "NUMBER";
                            }
                            GetSupplierNameApi getSupData = new GetSupplierNameApi();
                            // execute() uses AsyncTask's serial executor, unlike the thread-pool
                            // launches used elsewhere in this class.
                            getSupData.execute();
                        }

                    }



                }

                @Override
                public void afterTextChanged(Editable s) {

                }


            });

        }
        else {
            // Without a connection neither the supplier list nor the search watcher is set up.
            Helper.showToast(mContext, "Please check your Internet Connections").show();
        }

        //region---set visibility gone in views----
        chkFreshLot.setVisibility(View.GONE);
        // The MRP column of the size table stays hidden until size-wise entry is switched on for
        // an MRP supplier in GetSizeDetails.
        txtMrpText.setVisibility(View.GONE);
        edtMrp1.setVisibility(View.GONE);
        edtMrp2.setVisibility(View.GONE);
        edtMrp3.setVisibility(View.GONE);
        edtMrp4.setVisibility(View.GONE);
        edtMrp5.setVisibility(View.GONE);
        edtMrp6.setVisibility(View.GONE);
        edtMrp7.setVisibility(View.GONE);
        edtMrp8.setVisibility(View.GONE);
        edtMrp9.setVisibility(View.GONE);
        edtMrp10.setVisibility(View.GONE);
        //endregion

        //region---declare image view & buttons in array
        buttons = new Button[] {
                btnDesign, btnShade, btnSilk, btnUpload_4, btnUpload_5, btnUpload_6, btnUpload_7, btnUpload_8, btnUpload_9, btnUpload_10, btnUpload_11, btnUpload_12
        };
        images = new ImageView[] {
                imgDesign, imgShade, imgSilk, imgColor_4, imgColor_5, imgColor_6, imgColor_7, imgColor_8, imgColor_9, imgColor_10, imgColor_11, imgColor_12
        };
        //endregion

        //region SEARCHABLE SUPPLIER
        spnSupName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Copies the chosen supplier's code, name and flags into the fields that
                // GetMainDetail, the lookups, validation and the final JSON read.
                selectedSupplier = (CD_SupplierModel) spnSupName.getSelectedItem();
                strSupCode = selectedSupplier.getSupcode();
                strSupName = selectedSupplier.getSupname();
                strIsMRP = selectedSupplier.getIsmrp();
                strPcsLess = selectedSupplier.getPiecesles();
                strSplDis = selectedSupplier.getSpldisc();
                strIsCost = selectedSupplier.getIscost();
                strSiz = selectedSupplier.getSIZ();
                strLot = selectedSupplier.getLot();
                strSeclist = selectedSupplier.getSECLIST();

                // Applies the new supplier's flags to the layout before the mode reset below.
                GetMainDetail();

                // Every supplier change returns the screen to forward mode. setChecked does not
                // run onRadioButtonClicked, so the handler is called directly to restart the
                // forward-mode lookups for this supplier.
                chkMar.setChecked(false);
                chkOnam.setChecked(false);
                chkFreshLot.setChecked(false);
                chkSample.setChecked(false);
                chkEkmBranch.setChecked(false);
                chkFrd.setChecked(true);
                onRadioButtonClicked(findViewById(R.id.chkFrd));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        //region REQUIREMENT
        spnFrdReq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The month's mode goes into both strReqMode and strReqType; the product lookups
                // send strReqType as Mode.
                selectedRequirement = (CD_ReqMonthModel)spnFrdReq.getSelectedItem();
                strReqMode = selectedRequirement.getMode();
                strReqType =selectedRequirement.getMode();
                // In forward mode (sReqMode F) a month selection runs GetFwdRequirement. Otherwise
                // the month's mode picks the product method: W gives the extra list, any other
                // value the list fetched as CD_GETPRDMAR.
                if(Helper.isonline(mContext)){
                    if(sReqMode.equalsIgnoreCase("F")){//=========================Get Forward Req==========
                        GetFwdRequirement getFwdRequirement = new GetFwdRequirement();
                        getFwdRequirement.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else{
                        if(strReqMode.equalsIgnoreCase("W")){//=========================Get Product Details==========
                            strMethodName = "CD_GETPRDEXTRA";
                            hideAllImages();
                            // The watcher is attached before the count is set to 1, so the text
                            // change shows photo slot 1.
                            edtNoOfColor.addTextChangedListener(colorImageWatcher);
                            edtNoOfColor.setText("1");
                        }
                        else{
                            strMethodName = "CD_GETPRDMAR";
                            // This branch uses the fixed two-image layout from hiddingLayouts and
                            // detaches the colour watcher afterwards, so later colour-count edits
                            // no longer change the slots.
                            hiddingLayouts();
                            edtNoOfColor.setText("1");
                            edtNoOfColor.removeTextChangedListener(colorImageWatcher);
                        }
                        // Both branches end in GetProductDet, which reads strMethodName and
                        // strReqType when it runs.
                        GetProductDet getProductDet = new GetProductDet();
                        getProductDet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A blank or "-" group number is a placeholder and starts no lookup.
                selectedSectionGroup = (SectionGroupModel) spnGroup.getSelectedItem();
                strSecgrno = selectedSectionGroup.getSecgrno();
                if(TextUtils.isEmpty(strSecgrno) || strSecgrno.equalsIgnoreCase("-")){
                    return;
                }
                // Loads products for the chosen group with the method name that sample mode set
                // (CD_GETPRDSAMP_NEW).
                GetProductDet getProductDet = new GetProductDet();
                getProductDet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //endregion

        //region REPEAT CHECKBOX
        chkRepeat.setOnCheckedChangeListener((buttonView, isChecked) -> { // On or Off checkbox change date
            // The repeat-date box is usable only while repeat is ticked; onClick also checks
            // strIsRepeat before opening the picker.
            if(isChecked){
                edtRptDate.setEnabled(true);
                strIsRepeat = "Y";
            }
            else{
                edtRptDate.setEnabled(false);
                strIsRepeat = "N";
            }

        });
        //endregion

        //region ....PRODUCT....
        spnProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Every product selection reapplies all product-driven layouts and fetches that
                // product's due-date ranges.
                getProductDetails();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        //region -----------------------DUE DATE-----------------------------

        spinDueDates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An item whose text contains the placeholder label does not open the picker; any
                // real range opens DueDataPicker straight away.
                selectedDueDate = (CD_DueDateModel)spinDueDates.getSelectedItem();
                Log.d("DUE SELECTED : ",spinDueDates.getSelectedItem().toString());
                if(! spinDueDates.getSelectedItem().toString().contains("Select A Due Date Range")) {
                    DueDataPicker();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Same handling when the spinner reports that nothing is selected.
                selectedDueDate = (CD_DueDateModel)spinDueDates.getSelectedItem();
                Log.d("DUE Nothing : ",spinDueDates.getSelectedItem().toString());
                if(! spinDueDates.getSelectedItem().toString().contains("Select A Due Date Range")) {
                    DueDataPicker();
                }
            }
        });
        //endregion

        // Exclusive TCS
        chkExcTCS.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                ExculusiveTCS = "Y";
            }else {
                ExculusiveTCS = "N";
            }
        });

        //region---------------------------------------SEARCHABLE AUTO COMPLETE SUPPLIER-----------------------------------------------
        supplier_search_edittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the supplier from the search adapter by position, then follows the same
                // path as the supplier spinner: flags copied, layout updated, forward mode
                // restarted.
                selectedSupplier = (CD_SupplierModel) supplier_search_edittext.getAdapter().getItem(position);
                strSupCode = selectedSupplier.getSupcode();
                strSupName = selectedSupplier.getSupname();
                strIsMRP = selectedSupplier.getIsmrp();
                strPcsLess = selectedSupplier.getPiecesles();
                strSplDis = selectedSupplier.getSpldisc();
                strIsCost = selectedSupplier.getIscost();
                strSiz = selectedSupplier.getSIZ();
                strLot = selectedSupplier.getLot();
                strSeclist = selectedSupplier.getSECLIST();

                GetMainDetail();

                chkMar.setChecked(false);
                chkOnam.setChecked(false);
                chkFreshLot.setChecked(false);
                chkSample.setChecked(false);
                chkEkmBranch.setChecked(false);
                chkFrd.setChecked(true);
                onRadioButtonClicked(findViewById(R.id.chkFrd));

            }
        });

        // Tapping the search box starts over by clearing its text and the design fields.
        // setText(null) reports zero inserted characters to the watcher, so no search starts.
        supplier_search_edittext.setOnClickListener(v -> {
            supplier_search_edittext.setText(null);
            supplier_search_edittext.setFocusable(true);
            edtDesignNo.setText(null);
            edtPrdDesc.setText(null);
            edtCutt.setText(null);
            edtWght.setText(null);
            edtRegDisc.setText(null);
        });
        //endregion

    }


    /**
     * Two-image layout: design and shade visible and labelled, silk and slots 4 and 5 hidden
     * together with the llImagLay2 and llImagLay3 rows. Used by auto-order mode, the CD_GETPRDMAR
     * list, ZF products and the silk case in getProductDetails.
     */
    private void hiddingLayouts() {
        imgDesign.setVisibility(View.VISIBLE);
        btnDesign.setVisibility(View.VISIBLE);
        imgShade.setVisibility(View.VISIBLE);
        btnShade.setVisibility(View.VISIBLE);
        btnDesign.setText("Design \nImage");
        btnShade.setText("Shade \nImage");
        imgSilk.setVisibility(View.GONE);
        btnSilk.setVisibility(View.GONE);

        llImagLay2.setVisibility(View.GONE);
        llImagLay3.setVisibility(View.GONE);
        imgColor_4.setVisibility(View.GONE);
        btnUpload_4.setVisibility(View.GONE);
        imgColor_5.setVisibility(View.GONE);
        btnUpload_5.setVisibility(View.GONE);
    }

    /**
     * Routes these views to onClick; the mode radio buttons are handled by onRadioButtonClicked
     * instead.
     */
    private void clickFunction() {
        edtRptDate.setOnClickListener(this);
        btnDesign.setOnClickListener(this);
        btnShade.setOnClickListener(this);
        btnSilk.setOnClickListener(this);
        btnUpload_4.setOnClickListener(this);
        btnUpload_5.setOnClickListener(this);
        btnUpload_6.setOnClickListener(this);
        btnUpload_7.setOnClickListener(this);
        btnUpload_8.setOnClickListener(this);
        btnUpload_9.setOnClickListener(this);
        btnUpload_10.setOnClickListener(this);
        btnUpload_11.setOnClickListener(this);
        btnUpload_12.setOnClickListener(this);
        btnMultiImage.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void inputMaxLenthFilter() {
        // Limits the product description to 25 characters.
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(25);
        edtPrdDesc.setFilters(new InputFilter[]{filter, filter});
        // setFilters replaces any filters a view already had, so these ZF fabric fields carry only
        // the quote and ampersand filter.
        edtZFCountWidth.setFilters(new InputFilter[]{this.filter});
        edtZFCountHeight.setFilters(new InputFilter[]{this.filter});
        edtZFWidth.setFilters(new InputFilter[]{this.filter});
        edtZFWeave.setFilters(new InputFilter[]{this.filter});
        edtZFFinish.setFilters(new InputFilter[]{this.filter});
        edtZFContent.setFilters(new InputFilter[]{this.filter});
        edtZFGsm.setFilters(new InputFilter[]{this.filter});

    }

    /**
     * Handles a tap on one of the seven order-mode buttons. Each case acts only when its button
     * became checked, unchecks the other six, arranges the rows for that mode and starts the
     * lookup that fills the next spinner; SubmitValidation later reads which button is checked.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.chkAutoOrder:
                if (checked) {
                    // Costing rows appear only for suppliers flagged ISCOST Y; otherwise they keep
                    // their current visibility.
                    if (strIsCost.equalsIgnoreCase("Y")) {
                        llCosting.setVisibility(View.VISIBLE);
                        llDiscLay.setVisibility(View.VISIBLE);
                    }
                    // Clears earlier picks and switches to the fixed two-image layout, which is
                    // why the colour watcher is detached.
                    mediaFiles.clear();
                    hiddingLayouts();
                    trRequirement.setVisibility(View.GONE);
                    edtNoOfColor.removeTextChangedListener(colorImageWatcher);
                    Log.e("Watcher", "TEXTWATCHER REMOVE");
                    chkFrd.setChecked(false);
                    chkFreshLot.setChecked(false);
                    chkOnam.setChecked(false);
                    chkSample.setChecked(false);
                    chkMar.setChecked(false);
                    chkEkmBranch.setChecked(false);
                    // Auto-order products come from CD_GETPRDAUTO with mode A, and the product
                    // list replaces the requirement-month step.
                    strMethodName = "CD_GETPRDAUTO";
                    strReqType = "A";
                    new GetProductDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    trPrdDateLay.setVisibility(View.GONE);
                    trSectionGroup.setVisibility(View.GONE);
                    trProductionLay.setVisibility(View.VISIBLE);
                    edtDueDays.setEnabled(true);
                    // Production days start at 15 and stay editable; strDueDates holds the default
                    // until SubmitValidation reads the box.
                    edtDueDays.setText("15");
                    strDueDates = "15";
                    edtSets.setText("1");
                    strEdtSets = "1";
                    edtSets.setVisibility(View.VISIBLE);
                    txtSetsAvl.setVisibility(View.VISIBLE);
                    edtSets.setEnabled(true);
                }
                break;

            case R.id.chkEkmBranch:
                if (checked) {
                    // chkEkmBranch mode keeps the colour watcher, hides costing and the optional
                    // rows, fixes production days at 7 and loads products with CD_GETPRDEKM and
                    // mode E.
                    edtNoOfColor.addTextChangedListener(colorImageWatcher);
                    chkFrd.setChecked(false);
                    chkFreshLot.setChecked(false);
                    chkOnam.setChecked(false);
                    chkSample.setChecked(false);
                    chkMar.setChecked(false);
                    chkAutoOrder.setChecked(false);
                    llCosting.setVisibility(View.GONE);
                    llDiscLay.setVisibility(View.VISIBLE);
                    trRequirement.setVisibility(View.GONE);

                    trProductionLay.setVisibility(View.GONE);
                    trSectionGroup.setVisibility(View.GONE);
                    trPrdDateLay.setVisibility(View.GONE);
                    trExcTCS.setVisibility(View.GONE);
                    strMethodName = "CD_GETPRDEKM";
                    strReqType = "E";
                    strDueDates = "7";
                    edtDueDays.setEnabled(true);
                    edtSets.setText("1");
                    strEdtSets = "1";
                    new GetProductDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    // Setting the count after attaching the watcher shows photo slot 1.
                    edtNoOfColor.setText("1");
                    Log.e("Watcher", "Removed");
                }
                break;

            case R.id.chkFrd:
                if (checked) {
                    // Forward mode attaches the colour watcher, shows the requirement, due-date
                    // and production rows, relabels the first three photo buttons as colours and
                    // loads requirement months.
                    edtNoOfColor.addTextChangedListener(colorImageWatcher);

                    chkMar.setChecked(false);
                    chkFreshLot.setChecked(false);
                    chkOnam.setChecked(false);
                    chkEkmBranch.setChecked(false);
                    chkSample.setChecked(false);
                    chkAutoOrder.setChecked(false);
                    trRequirement.setVisibility(View.VISIBLE);
                    trPrdDateLay.setVisibility(View.VISIBLE);
                    trProductionLay.setVisibility(View.VISIBLE);
                    trSectionGroup.setVisibility(View.GONE);
                    edtDueDays.setText("15");
                    strDueDates = "15";
                    edtSets.setText("1");
                    strEdtSets = "1";
                    btnDesign.setText("Color \nOne");
                    btnShade.setText("Color \nTwo");
                    btnSilk.setText("Color \nThree");
                    hideAllImages();
                    trExcTCS.setVisibility(View.VISIBLE);
                    // sReqMode F makes the month spinner start GetFwdRequirement rather than
                    // GetProductDet.
                    sReqMode = "F";
                    new GetPrdFrdRequirement().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    edtNoOfColor.setText("1");
                    // A supplier without an ISCOST value is treated as Y, so costing appears by
                    // default; TextUtils.isEmpty also covers a null value.
                    if (TextUtils.isEmpty(strIsCost))
                        strIsCost = "Y";
                    if (strIsCost.equalsIgnoreCase("Y")) {
                        llCosting.setVisibility(View.VISIBLE);
                        llDiscLay.setVisibility(View.VISIBLE);
                    }
                    Log.e("Watcher", "Added");
                }
                break;
            case R.id.chkFreshLot:
                if (checked) {
                    chkFrd.setChecked(false);
                    chkMar.setChecked(false);
                    chkEkmBranch.setChecked(false);
                    chkOnam.setChecked(false);
                    chkSample.setChecked(false);
                    chkAutoOrder.setChecked(false);
                    trRequirement.setVisibility(View.GONE);
                    // Fresh-lot entry happens in Design_FreshLot. This screen only passes the
                    // supplier code, name, add user and size flag, and stays underneath.
                    strReqType = "0";
                    Intent intent = new Intent(this, Design_FreshLot.class);
                    intent.putExtra("SUPCODE", strSupCode);
                    intent.putExtra("SUPNAME", strSupName);
                    intent.putExtra("ADDUSER", strAddUser);
                    intent.putExtra("SIZ", strSiz);
                    startActivity(intent);
                }
                break;

            case R.id.chkMar:
                if (checked) {
                    chkFrd.setChecked(false);
                    chkFreshLot.setChecked(false);
                    chkOnam.setChecked(false);
                    chkEkmBranch.setChecked(false);
                    chkSample.setChecked(false);
                    chkAutoOrder.setChecked(false);
                    llCosting.setVisibility(View.GONE);
                    llDiscLay.setVisibility(View.VISIBLE);
                    // chkMar switches the month list to mode I; a month chosen afterwards runs
                    // GetProductDet instead of the forward lookup.
                    sReqMode = "I";
                    trRequirement.setVisibility(View.VISIBLE);

                    trProductionLay.setVisibility(View.GONE);
                    trSectionGroup.setVisibility(View.GONE);
                    trPrdDateLay.setVisibility(View.GONE);
                    // Production days are fixed at 7 in this mode, and SubmitValidation sets 7
                    // again.
                    strDueDates = "7";
                    edtDueDays.setEnabled(true);
                    trExcTCS.setVisibility(View.GONE);
                    edtSets.setText("1");
                    strEdtSets = "1";
                    new GetPrdFrdRequirement().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    Log.e("Watcher", "Removed");
                }
                break;
            case R.id.chkOnam:
                if (checked) {
                    edtNoOfColor.addTextChangedListener(colorImageWatcher);
                    chkFrd.setChecked(false);
                    chkMar.setChecked(false);
                    chkFreshLot.setChecked(false);
                    chkEkmBranch.setChecked(false);
                    chkSample.setChecked(false);
                    chkAutoOrder.setChecked(false);
                    llCosting.setVisibility(View.GONE);
                    llDiscLay.setVisibility(View.VISIBLE);
                    trRequirement.setVisibility(View.GONE);
                    trSectionGroup.setVisibility(View.GONE);
                    trPrdDateLay.setVisibility(View.GONE);
                    trProductionLay.setVisibility(View.VISIBLE);
                    edtDueDays.setText("15");
                    strDueDates = "15";
                    edtSets.setText("1");
                    hideAllImages();
                    edtSets.setVisibility(View.GONE);
                    txtSetsAvl.setVisibility(View.GONE);
                    trExcTCS.setVisibility(View.GONE);
                    strEdtSets = "1";
                    // chkOnam mode loads CD_GETPRDONAM with mode O. GetProductDet stores ISZF as
                    // "-" for this method, and the sets box is hidden here.
                    strMethodName = "CD_GETPRDONAM";
                    strReqType = "O";
                    Log.e("Watcher", "Removed");
                    edtNoOfColor.setText("1");
                    new GetProductDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            case R.id.chkSample:
                if (checked) {
                    edtNoOfColor.addTextChangedListener(colorImageWatcher);
                    chkFrd.setChecked(false);
                    chkMar.setChecked(false);
                    chkFreshLot.setChecked(false);
                    chkOnam.setChecked(false);
                    chkEkmBranch.setChecked(false);
                    chkAutoOrder.setChecked(false);
                    // Same ISCOST default as in forward mode.
                    if (TextUtils.isEmpty(strIsCost))
                        strIsCost = "Y";
                    if (strIsCost.equalsIgnoreCase("Y")) {
                        llCosting.setVisibility(View.VISIBLE);
                        llDiscLay.setVisibility(View.VISIBLE);
                    }

                    btnDesign.setText("Color \nOne");
                    btnShade.setText("Color \nTwo");
                    btnSilk.setText("Color \nThree");
                    hideAllImages();

                    trRequirement.setVisibility(View.GONE);
                    trPrdDateLay.setVisibility(View.GONE);
                    trProductionLay.setVisibility(View.VISIBLE);
                    trSectionGroup.setVisibility(View.VISIBLE);
                    trExcTCS.setVisibility(View.VISIBLE);
                    edtDueDays.setText("15");
                    strDueDates = "15";
                    edtSets.setText("1");
                    strEdtSets = "1";
                    // Sample mode asks for a section group first: GetSectionGroup fills spnGroup,
                    // and choosing a group runs GetProductDet with CD_GETPRDSAMP_NEW and mode S.
                    strMethodName = "CD_GETPRDSAMP_NEW";
                    strReqType = "S";
                    Log.e("Watcher", "Added");
                    edtNoOfColor.setText("1");
                    new GetSectionGroup().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Photo buttons pass their slot number from 1 to 12. The repeat-date box opens its picker
        // only while strIsRepeat is Y.
        switch (v.getId()) {
            case R.id.edtRptDate:
                if (strIsRepeat.equalsIgnoreCase("Y")) {
                    GetRepeatDate();
                }
                break;
            case R.id.btnMultiImage:
                showGalleryPopUp();
                break;
            case R.id.btnDesign:
                checkImagePermission(1);
                break;
            case R.id.btnShade:
                checkImagePermission(2);
                break;
            case R.id.btnSilk:
                checkImagePermission(3);
                break;
            case R.id.btnUpload_4:
                checkImagePermission(4);
                break;
            case R.id.btnUpload_5:
                checkImagePermission(5);
                break;
            case R.id.btnUpload_6:
                checkImagePermission(6);
                break;
            case R.id.btnUpload_7:
                checkImagePermission(7);
                break;
            case R.id.btnUpload_8:
                checkImagePermission(8);
                break;
            case R.id.btnUpload_9:
                checkImagePermission(9);
                break;
            case R.id.btnUpload_10:
                checkImagePermission(10);
                break;
            case R.id.btnUpload_11:
                checkImagePermission(11);
                break;
            case R.id.btnUpload_12:
                checkImagePermission(12);
                break;
            case R.id.btnSubmit:
                SubmitValidation();
                break;
        }
    }

    /**
     * Chooses where the camera writes: Var.IMG_FOLDER when external storage is writable, otherwise
     * the internal-storage path from SimpleStorage with /DCIM appended. Then starts the capture
     * for slot img.
     */
    private void checkImagePermission(int img) {
        if (SimpleStorage.isExternalStorageWritable()) {
            storage = Var.IMG_FOLDER;
            Log.e("Test", "Writing in External");
        } else {
            storage = SimpleStorage.getInternalStorage(mContext)
                    + "/DCIM";
            Log.e("Test", "Writing in Internal");
        }

        TakeImage(img);
    }

    /**
     * Applies supplier flags: fresh-lot button unless LOT is N, MRP layout when ISMRP is Y,
     * costing layout plus the cost watcher when ISCOST is Y. Both supplier listeners call it after
     * copying the flags into fields.
     */
    public void GetMainDetail() {
        if (!strLot.equalsIgnoreCase("N"))
            chkFreshLot.setVisibility(View.VISIBLE);
        else
            chkFreshLot.setVisibility(View.GONE);

        if (strIsMRP.equalsIgnoreCase("Y"))
            llMrpLay.setVisibility(View.VISIBLE);
        else
            llMrpLay.setVisibility(View.GONE);

        if (strIsCost.equalsIgnoreCase("Y")) {
            llCosting.setVisibility(View.VISIBLE);

            enterCostingDet();
        } else {
            llCosting.setVisibility(View.GONE);
        }
        // Re-enables the purchase rate box, undoing a disable left by size-wise entry.
        edtPurRate.setEnabled(true);
    }

    /**
     * Attaches calculateWatcher to the six cost boxes and the margin box. A later supplier with
     * ISCOST Y registers it again; each registration runs the same calculation and writes the same
     * result.
     */
    public void enterCostingDet() {
        edtFabCost.addTextChangedListener(calculateWatcher);
        edtCutCost.addTextChangedListener(calculateWatcher);
        edtPrintCost.addTextChangedListener(calculateWatcher);
        edtWashCost.addTextChangedListener(calculateWatcher);
        edtTrimsCost.addTextChangedListener(calculateWatcher);
        edtOtherCost.addTextChangedListener(calculateWatcher);
        edtMarginPer.addTextChangedListener(calculateWatcher);
    }

    public void TakeImage(int imageCount) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 100 + slot number tells which image slot the capture result belongs to
        if (imageCount == 1) {
            imgCode = 101;
            Count = 0;
        } else if (imageCount == 2) {
            imgCode = 102;
            Count = 1;
        } else if (imageCount == 3) {
            imgCode = 103;
            Count = 2;
        } else if (imageCount == 4) {
            imgCode = 104;
            Count = 3;
        } else if (imageCount == 5) {
            imgCode = 105;
            Count = 4;
        } else if (imageCount == 6) {
            imgCode = 106;
            Count = 5;
        } else if (imageCount == 7) {
            imgCode = 107;
            Count = 6;
        } else if (imageCount == 8) {
            imgCode = 108;
            Count = 7;
        } else if (imageCount == 9) {
            imgCode = 109;
            Count = 8;
        } else if (imageCount == 10) {
            imgCode = 110;
            Count = 9;
        } else if (imageCount == 11) {
            imgCode = 111;
            Count = 10;
        } else if (imageCount == 12) {
            imgCode = 112;
            Count = 11;
        }
        // The output file is created under storage, so checkImagePermission must have run first.
        // imgURI is kept because onActivityResult reads the photo from this file.
        imgURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgURI);
        // onActivityResult compares its request code with imgCode. Since imgCode and Count are
        // single fields, only the latest launch is matched.
        startActivityForResult(intent, imgCode);

    }

    /**
     * Wraps the file that getOutputMediaFile builds in a file URI.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a timestamped path under storage and creates the folder when missing. Returns null
     * when the folder cannot be created or when type differs from MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(storage);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }

        // The file name is IMG_ followed by the current date and time to the second in the pattern
        // yyyyMMdd_HHmmss, plus .jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");


        } else {
            return null;
        }

        return mediaFile;
    }

    // Design upgrade activity: picking, showing and compressing design images, loading product
    // details into the form, and setting up size-wise pricing.

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two sources arrive here. Request code 100 is the multi-image picker opened in
        // OpenGallery; any other successful result is compared with imgCode from TakeImage. A
        // picker closed without a choice falls through to the RESULT_CANCELED toast.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            // The picker returns its selection under the ImagePickerImages extra, which replaces
            // mediaFiles.
            mediaFiles = data.getParcelableArrayListExtra("ImagePickerImages");
            int count = mediaFiles != null ? mediaFiles.size() : 0;

            // An empty pick changes nothing.
            if (count == 0) return;

            // Picked image i fills slot i: the first goes to the design slot, the second to the
            // shade slot, and so on. Picking three images fills BASE64IMG_1 to BASE64IMG_3 once
            // compression finishes.
            for (int i = 0; i < mediaFiles.size(); i++) {

                try {
                    String path = mediaFiles.get(i).getPath();
                    imgURI = Uri.fromFile(new File(path));

                    if (imgURI == null) {
                        Log.d("Return ", "NULL IMGCAPT");
                        return;
                    }

                    // A downsampled preview bounded by width and height is decoded for display,
                    // while the file version goes to the compressor.
                    bitmap = Helper.decodeSampledBitmapFromPath(path, width, height);
                    setBitMap(i);

                    // FileUtil.from turns the URI into the File that customCompressImage reads.
                    actualImage = FileUtil.from(DesignUpgrade.this, imgURI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", Helper.getReadableFileSize(actualImage.length())));
                    customCompressImage(i);

                } catch (IOException e) {
                    // An IOException skips only this image; the loop continues with the next
                    // picked file.
                    e.printStackTrace();
                    Log.e("Image_0", String.valueOf(e));
                }

            }
        } else if (resultCode == RESULT_OK) {
            // A camera result counts only when its request code equals the latest imgCode. The
            // photo is read from imgURI and placed in slot Count.
            if (requestCode == imgCode) {
                try {
                    if (imgURI == null) {
                        Log.e("Error", "Invalid Image URI");
                        return;
                    }

                    String path = imgURI.getPath();

                    bitmap = Helper.decodeSampledBitmapFromPath(path, width, height);
                    setBitMap(Count);
                    actualImage = FileUtil.from(DesignUpgrade.this, imgURI);
                    customCompressImage(Count);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Also reached when the multi-image picker is closed without a choice.
            Helper.showToast(mContext, "User cancelled image capture").show();
        } else {

                    /*
                        Display an Error Message Indicating Camera Capture Failed

                     */

            Helper.showToast(mContext, "Sorry! Failed to capture image").show();
        }
    }

    /**
     * Shows bitmap in the preview for slot index i (0 to 11); clearing first drops the old image
     * before the new one is set. An index outside that range changes nothing.
     */
    public void setBitMap(int i) {
        if (i == 0) {
            imgDesign.setImageBitmap(null);
            imgDesign.setImageBitmap(bitmap);
        } else if (i == 1) {
            imgShade.setImageBitmap(null);
            imgShade.setImageBitmap(bitmap);
        } else if (i == 2) {
            imgSilk.setImageBitmap(null);
            imgSilk.setImageBitmap(bitmap);
        } else if (i == 3) {
            imgColor_4.setImageBitmap(null);
            imgColor_4.setImageBitmap(bitmap);
        } else if (i == 4) {
            imgColor_5.setImageBitmap(null);
            imgColor_5.setImageBitmap(bitmap);
        } else if (i == 5) {
            imgColor_6.setImageBitmap(null);
            imgColor_6.setImageBitmap(bitmap);
        } else if (i == 6) {
            imgColor_7.setImageBitmap(null);
            imgColor_7.setImageBitmap(bitmap);
        } else if (i == 7) {
            imgColor_8.setImageBitmap(null);
            imgColor_8.setImageBitmap(bitmap);
        } else if (i == 8) {
            imgColor_9.setImageBitmap(null);
            imgColor_9.setImageBitmap(bitmap);
        } else if (i == 9) {
            imgColor_10.setImageBitmap(null);
            imgColor_10.setImageBitmap(bitmap);
        } else if (i == 10) {
            imgColor_11.setImageBitmap(null);
            imgColor_11.setImageBitmap(bitmap);
        } else if (i == 11) {
            imgColor_12.setImageBitmap(null);
            imgColor_12.setImageBitmap(bitmap);
        }
    }

    /**
     * Compresses actualImage to a JPEG of quality 75 that fits within width by height, written to
     * the app's external files folder. The work runs on the io scheduler and the result arrives on
     * the main thread, where the Base64 text for slot i is stored.
     */
    public void customCompressImage(int i) {
        try {
            if (actualImage != null) {
                new Compressor(this)
                        .setMaxWidth(width)
                        .setMaxHeight(height)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(String.valueOf(getExternalFilesDir(null)))
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(compressedImage -> {
                            // Assigning and reading compressedImage inside the same main-thread
                            // callback keeps the results of several concurrent compressions from
                            // mixing.
                            this.compressedImage = compressedImage;
                            setCompressedImage(i);
                        }, Throwable::printStackTrace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the compressed photo as the text from Helper.convertToBase64 in the field for index
     * i, that is BASE64IMG_(i + 1). If encoding throws, the field keeps its earlier value, and a
     * slot still holding NONE fails the photo checks in SubmitValidation.
     */
    private void setCompressedImage(int i) {
        try {
            if (i == 0) {
                BASE64IMG_1 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_1", BASE64IMG_1);
            } else if (i == 1) {
                BASE64IMG_2 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_2", BASE64IMG_2);
            } else if (i == 2) {
                BASE64IMG_3 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_3", BASE64IMG_3);
            } else if (i == 3) {
                BASE64IMG_4 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_4", BASE64IMG_4);
            } else if (i == 4) {
                BASE64IMG_5 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_5", BASE64IMG_5);
            } else if (i == 5) {
                BASE64IMG_6 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_6", BASE64IMG_6);
            } else if (i == 6) {
                BASE64IMG_7 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_7", BASE64IMG_7);
            } else if (i == 7) {
                BASE64IMG_8 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_8", BASE64IMG_8);
            } else if (i == 8) {
                BASE64IMG_9 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_9", BASE64IMG_9);
            } else if (i == 9) {
                BASE64IMG_10 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_10", BASE64IMG_10);
            } else if (i == 10) {
                BASE64IMG_11 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_11", BASE64IMG_11);
            } else if (i == 11) {
                BASE64IMG_12 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_12", BASE64IMG_12);
            }
        } catch (Exception e) {
            Log.e("Compressing Error", e.toString());
        }
    }
    /**
     * Shows the second and third image rows but hides all twelve previews and buttons, leaving
     * ImageWatching to reveal the ones needed. Needs the arrays built in InitView.
     */
    public void hideAllImages() {

        llImagLay2.setVisibility(View.VISIBLE);
        llImagLay3.setVisibility(View.VISIBLE);
        for (int i = 0; i < 12; i++) {
            ImageView img = images[i];
            Button button = buttons[i];
            Log.e("tag", "the button,imges ");
            img.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Shows previews and buttons for the first ColorImage slots and hides slots whose index is
     * greater than ColorImage. colorImageWatcher calls it only with counts from 1 to 12, which
     * keeps the array indexes in range.
     */
    public void ImageWatching() {
        for (int i = 0; i < ColorImage; i++) {
            ImageView img = images[i];
            Button button = buttons[i];
            if (i <= ColorImage) {
                Log.e("tag", "the Visible image");
                img.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
            }
        }
        for (int i = ColorImage; i < 12; i++) {
            ImageView img = images[i];
            Button button = buttons[i];
            if (i > ColorImage) {
                img.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Bottom sheet offering gallery or file manager. Both options set ImageFile, open the picker
     * through OpenGallery and close the sheet; cancel only closes it.
     */
    public void showGalleryPopUp() {
        final Dialog dialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.custom_gallery);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout gallery = dialog.findViewById(R.id.llGallery);
        LinearLayout fileManager = dialog.findViewById(R.id.llFilemannager);
        TextView cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        // Earlier picks are cleared before the sheet shows, so the picker starts without a
        // preselection.
        mediaFiles.clear();
        gallery.setOnClickListener(v -> {
            ImageFile = false;
            OpenGallery();
            dialog.dismiss();
        });
        fileManager.setOnClickListener(v -> {
            ImageFile = true;
            OpenGallery();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Applies the selected product's flags: reads codes, rate limits and type flags from the
     * CD_PrdFrdModel, toggles the per-week quantity, design number, ZF fabric, cutting or size,
     * meter and shawl sections, clears rate fields and requests due-date ranges. Any exception is
     * logged and the remaining steps are skipped.
     */
    public void getProductDetails()
    {
        try {
            // get Required Item Details

            selectedPrdFrd = (CD_PrdFrdModel) spnProduct.getSelectedItem();
            strPrdcode = selectedPrdFrd.getPrdcode();
            strPrdgrp = selectedPrdFrd.getPrdgrp();
            String strAvlDes = selectedPrdFrd.getAvldes();
            // strPFrate and strPTrate are the lower and upper purchase-rate limits that
            // SubmitValidation checks after discount.
            strPFrate = selectedPrdFrd.getFrate();
            strPTrate = selectedPrdFrd.getTrate();
            strIsRM = selectedPrdFrd.getIsRM();
            strIsMTR = selectedPrdFrd.getIsMTR();
            strIsSHAWL = selectedPrdFrd.getIsSHAWL();
            strIsSILK = selectedPrdFrd.getIsSILK();
            strPo_det = selectedPrdFrd.getPo_det();
            strISZF = selectedPrdFrd.getISZF();
            // The product's own request type replaces the mode chosen earlier; the lookups stamped
            // each row with the strReqType in use at the time.
            strReqType = selectedPrdFrd.getReqtype();
            strDueMode = selectedPrdFrd.getDue();

            // SILK products ask for a weekly quantity, sent as PERWKQTY; other products send 0.
            if (strIsSILK.equalsIgnoreCase("SILK")) {
                llPerWeekQty.setVisibility(View.VISIBLE);
            } else {
                llPerWeekQty.setVisibility(View.GONE);
            }

            if (strPo_det.isEmpty())
                strPo_det = "";

            // The design-number box is cleared in both cases and enabled only when the product has
            // designs left, meaning AVLDES above 0.
            if (Float.parseFloat(strAvlDes) <= 0) {
                edtDesignNo.setText("");
                edtDesignNo.setEnabled(false);
            } else {
                edtDesignNo.setText("");
                edtDesignNo.setEnabled(true);
            }

            // ZF products use the two-image layout relabelled Design and Swatch, show the fabric
            // and sets fields and detach the colour watcher. The silk slot ends hidden because its
            // visibility is set back to GONE a few lines later.
            if (strISZF.equalsIgnoreCase("ZF")) {
                hiddingLayouts();
                txtLblPurRate.setText("Aprx PR \u20b9:");
                imgSilk.setVisibility(View.VISIBLE);
                btnDesign.setText("Design");
                btnShade.setText("Swatch");
                btnSilk.setText("KKV Form");
                llZFFabricLay.setVisibility(View.VISIBLE);
                edtSets.setVisibility(View.VISIBLE);
                txtSetsAvl.setVisibility(View.VISIBLE);
                imgSilk.setVisibility(View.GONE);
                btnSilk.setVisibility(View.GONE);
                edtNoOfColor.removeTextChangedListener(colorImageWatcher);
            } else {
                txtLblPurRate.setText("WSP \u20b9: ");
                llZFFabricLay.setVisibility(View.GONE);
                edtSets.setVisibility(View.GONE);
                txtSetsAvl.setVisibility(View.GONE);
                // Other products get neutral fabric values, "0X0" for the two paired sizes and "0"
                // for the rest, so the later null and empty checks pass.
                strZFCount = "0X0";
                strZFRP = "0X0";
                strZFWidth = "0";
                strZFWeave = "0";
                strZFFinish = "0";
                strZFContent = "0";
                strZFGSM = "0";
            }

            // TEX products are entered by cutting and weight; other products by size range, which
            // needs the size-mode spinner set up.
            if (strIsRM.equalsIgnoreCase("TEX")) {
                llCuttLay.setVisibility(View.VISIBLE);
                llSizeLay.setVisibility(View.GONE);

            } else {
                llCuttLay.setVisibility(View.GONE);
                llSizeLay.setVisibility(View.VISIBLE);

                GetSizeDetails();
            }

            // Size-wise entry is reset on every product change. When it was on and a listener from
            // GetSizeDetails is attached, that listener re-enables the single-rate boxes.
            chkSizeWise.setChecked(false);

            // SILK products in chkMar, chkOnam or chkEkmBranch mode add a silk upload slot to the
            // two-image layout.
            if (strIsSILK.equalsIgnoreCase("SILK") && (chkMar.isChecked() || chkOnam.isChecked() || chkEkmBranch.isChecked())) {
                hiddingLayouts();
                edtNoOfColor.removeTextChangedListener(colorImageWatcher);
                btnSilk.setText("Silk Upload");
                imgSilk.setVisibility(View.VISIBLE);
                btnSilk.setVisibility(View.VISIBLE);
            }

            // MTR products show the meters-per-piece box; SubmitValidation defaults its value to
            // 1.
            if (strIsMTR.equalsIgnoreCase("MTR")) {
                llMtrlay.setVisibility(View.VISIBLE);

            } else {
                llMtrlay.setVisibility(View.GONE);
            }

            // ALL shows tops, bottoms and shawl meters; PAR shows tops and bottoms with shawl
            // fixed at 0; any other value hides all three and fixes them at 0.
            if (strIsSHAWL.equalsIgnoreCase("ALL")) {
                llTopLay.setVisibility(View.VISIBLE);
                llBotLay.setVisibility(View.VISIBLE);
                llShwlLay.setVisibility(View.VISIBLE);
            } else if (strIsSHAWL.equalsIgnoreCase("PAR")) {
                llTopLay.setVisibility(View.VISIBLE);
                llBotLay.setVisibility(View.VISIBLE);
                llShwlLay.setVisibility(View.GONE);
                strShlMtr = "0";
            } else {
                llTopLay.setVisibility(View.GONE);
                llBotLay.setVisibility(View.GONE);
                llShwlLay.setVisibility(View.GONE);
                strTopMtr = "0";
                strBotMtr = "0";
                strShlMtr = "0";
            }

            // A product change clears purchase rate, description and repeat date in both the boxes
            // and the fields, so values entered for the previous product are not submitted.
            edtPurRate.setText(null);
            edtPrdDesc.setText(null);
            edtRptDate.setText("");

            strPurRate = null;
            strPrdDesc = null;
            strDueDate = null;
            strRptDate = "";

            if (!TextUtils.isEmpty(strDueMode)) {
                DecimalFormat df = new DecimalFormat(".");
                df.setGroupingUsed(false);
                df.setDecimalSeparatorAlwaysShown(false);
                // Keeps the integer part of the due mode, so "30.0" becomes "30", before
                // getDueDateFrd sends it as DueMode.
                strDueMode = String.valueOf(strDueMode).split("\\.")[0];
                if (!chkOnam.isChecked() || !chkEkmBranch.isChecked()) {
                    new getDueDateFrd().execute();
                }
            }

        } catch (Exception e) {
            // Any failure above is logged with its message, leaving the remaining layouts
            // unchanged.
            Log.e("getProductDetails", Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Fills the size-mode spinner and wires the size-wise checkbox. Position 1 of size_array sets
     * strSizeMode to D and any other position to S; SubmitValidation later derives it again from
     * the item text.
     */
    public void GetSizeDetails() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.size_array));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnSizeMode.setAdapter(adapter);
        spnSizeMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    strSizeMode = "D";
                } else {
                    strSizeMode = "S";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The per-row size table starts hidden until size-wise entry is switched on.
        tlIndSizeLay.setVisibility(View.GONE);
        // Checking size-wise shows the per-row table. For MRP suppliers the single sales rate is
        // zeroed and disabled and the MRP column shown; for other suppliers the single purchase
        // rate and the From and To sizes are zeroed and disabled.
        chkSizeWise.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {


                if (strIsMRP.equalsIgnoreCase("Y")) {
                    edtSalRate.setEnabled(false);
                    edtSalRate.setText("0");
                    txtMrpText.setVisibility(View.VISIBLE);
                    edtMrp1.setVisibility(View.VISIBLE);
                    edtMrp2.setVisibility(View.VISIBLE);
                    edtMrp3.setVisibility(View.VISIBLE);
                    edtMrp4.setVisibility(View.VISIBLE);
                    edtMrp5.setVisibility(View.VISIBLE);
                    edtMrp6.setVisibility(View.VISIBLE);
                    edtMrp7.setVisibility(View.VISIBLE);
                    edtMrp8.setVisibility(View.VISIBLE);
                    edtMrp9.setVisibility(View.VISIBLE);
                    edtMrp10.setVisibility(View.VISIBLE);

                } else {
                    edtPurRate.setText("0");
                    edtPurRate.setEnabled(false);
                    edtFromSize.setText("0");
                    edtFromSize.setEnabled(false);
                    edtToSize.setText("0");
                    edtToSize.setEnabled(false);
                }

                tlIndSizeLay.setVisibility(View.VISIBLE);

            } else {

                // Unchecking re-enables the single-rate boxes and hides the table.
                if (strIsMRP.equalsIgnoreCase("Y")) {
                    edtPurRate.setEnabled(true);
                    edtSalRate.setEnabled(true);
                    edtFromSize.setEnabled(true);
                    edtToSize.setEnabled(true);
                } else {
                    edtPurRate.setEnabled(true);
                    edtFromSize.setEnabled(true);
                    edtToSize.setEnabled(true);
                }


                tlIndSizeLay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a date picker bounded by the selected due-date range: the earliest date is FROMDATE
     * and the latest TODATE plus 90 days, both parsed as dd-MMM-yyyy with English month names. On
     * OK the date goes to txtDueDate and strDueDate, and the day count from today goes to
     * edtDueDays and strDueDates.
     */
    public void DueDataPicker() {
        selectedDueDate = (CD_DueDateModel) spinDueDates.getSelectedItem();
        String DUEFROMDATE = selectedDueDate.getFromdate();
        String DUEFROMDATEto = selectedDueDate.getTodate();
        Log.d("DUE SELECTED : ", spinDueDates.getSelectedItem().toString());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            Date date = sdf.parse(DUEFROMDATE);
            Log.e("DUEFROMDATE", date.toString());
            if (date != null) {
                Log.e("DUEFROMDATE", date.toString());
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                Date FrDate = c.getTime();
                Calendar cd = Calendar.getInstance();
                date = sdf.parse(DUEFROMDATEto);
                if (date != null) {
                    cd.setTime(date);
                    Date ToDate = cd.getTime();
                    long minDate = FrDate.getTime();
                    long maxDate = ToDate.getTime();
                    // 86400000 ms is one day, so the upper limit moves 90 days past TODATE.
                    long maxdate = maxDate + (86400000L * 90);   // 90 DAYS ADVANCED
                    LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View textEntryView = factory.inflate(R.layout.date_picker, null, false);
                    final DatePicker picker = textEntryView.findViewById(R.id.date);
                    picker.setMinDate(minDate);
                    picker.setMaxDate(maxdate);
                    picker.setCalendarViewShown(false);
                    new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                            .setView(textEntryView)
                            .setTitle("Select Date")
                            .setPositiveButton("OK", (dialog, whichButton) -> {
                                // DatePicker months count from 0, hence the + 1.
                                int month = picker.getMonth() + 1;
                                int day = picker.getDayOfMonth();
                                int year2 = picker.getYear();
                                String mon = null;
                                String days = Integer.toString(day);
                                // Pads the day to two digits and maps the month to its
                                // three-letter capital name: day 5 of month 3 is written as
                                // 05-MAR- followed by the year.
                                if (days.length() == 1) {
                                    days = "0" + days;
                                }
                                switch (month) {
                                    case 1:
                                        mon = "JAN";
                                        break;
                                    case 2:
                                        mon = "FEB";
                                        break;
                                    case 3:
                                        mon = "MAR";
                                        break;
                                    case 4:
                                        mon = "APR";
                                        break;
                                    case 5:
                                        mon = "MAY";
                                        break;
                                    case 6:
                                        mon = "JUN";
                                        break;
                                    case 7:
                                        mon = "JUL";
                                        break;
                                    case 8:
                                        mon = "AUG";
                                        break;
                                    case 9:
                                        mon = "SEP";
                                        break;
                                    case 10:
                                        mon = "OCT";
                                        break;
                                    case 11:
                                        mon = "NOV";
                                        break;
                                    case 12:
                                        mon = "DEC";
                                        break;
                                }
                                txtDueDate.setText(days + "-" + mon + "-" + year2);
                                strDueDate = txtDueDate.getText().toString();
                                Calendar today = Calendar.getInstance();
                                String curDay;
                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                                // Today is formatted and parsed back, which drops the time of day
                                // so the difference is measured from midnight.
                                curDay = sdf1.format(today.getTime());
                                Date startDate = null, endDate = null;
                                try {
                                    startDate = sdf1.parse(curDay);
                                    endDate = sdf1.parse(days + "-" + mon + "-" + year2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The value Helper.printDifference returns for today and the
                                // chosen date becomes the production day count that
                                // SubmitValidation reads.
                                edtDueDays.setText(String.valueOf(Helper.printDifference(startDate, endDate)));
                                strDueDates = edtDueDays.getText().toString();
                                dialog.cancel();
                            })
                            .show();
                } else {
                    Log.i("CALENDAR ERROR", "DUEFROMDATEto is null");
                }
            } else {
                Log.i("CALENDAR ERROR", "DUEFROMDATE is null");
            }
        } catch (ParseException ex) {
            Log.i("CALENDAR ERROR", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Opens a date picker for the repeat date whose earliest allowed day is today. The chosen date
     * is written to edtRptDate as a two-digit day, three-letter capital month and year, and
     * SubmitValidation copies it to strRptDate.
     */
    public void GetRepeatDate() {
        String months = "MMM";
        String selectedDate = "dd-" + months.toUpperCase() + "-yyyy";
        DateFormat df = new SimpleDateFormat(selectedDate, Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        int addDays = 0;
        // Adding zero days keeps today; formatting and parsing back removes the time so the
        // minimum is the start of today.
        cal.add(Calendar.DATE, addDays);
        String sysDate = df.format(cal.getTime());
        Date startDate = null;
        try {
            startDate = df.parse(sysDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long minDate = startDate.getTime();
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View textEntryView = factory.inflate(R.layout.date_picker, null, false);
        final DatePicker picker = textEntryView.findViewById(R.id.date);
        picker.setMinDate(minDate);
        picker.setCalendarViewShown(false);
        new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setView(textEntryView)
                .setTitle("Select Date")
                .setPositiveButton("OK", (dialog, whichButton) -> {
                    int month = picker.getMonth() + 1;
                    int day = picker.getDayOfMonth();
                    int year = picker.getYear();
                    String mon = null;
                    String days = Integer.toString(day);
                    if (days.length() == 1) {
                        days = "0" + days;
                    }
                    switch (month) {
                        case 1:
                            mon = "JAN";
                            break;
                        case 2:
                            mon = "FEB";
                            break;
                        case 3:
                            mon = "MAR";
                            break;
                        case 4:
                            mon = "APR";
                            break;
                        case 5:
                            mon = "MAY";
                            break;
                        case 6:
                            mon = "JUN";
                            break;
                        case 7:
                            mon = "JUL";
                            break;
                        case 8:
                            mon = "AUG";
                            break;
                        case 9:
                            mon = "SEP";
                            break;
                        case 10:
                            mon = "OCT";
                            break;
                        case 11:
                            mon = "NOV";
                            break;
                        case 12:
                            mon = "DEC";
                            break;
                    }
                    edtRptDate.setText(days + "-" + mon + "-" + year);
                    dialog.cancel();
                })
                .show();
    }

    /**
     * Opens the multi-image picker. It requires a colour count and a loaded product list, then
     * sets the picker's maximum: two or three images for ZF products and for request types I, A
     * and O, the colour count otherwise.
     */
    public void OpenGallery() {
        String designErrMsg;
        if (TextUtils.isEmpty(edtNoOfColor.getText().toString())) {
            Toast.makeText(mContext, "Please enter No'f Color.", Toast.LENGTH_SHORT).show();
            edtNoOfColor.setFocusable(true);
            return;
        }
        // Reopens the PREF preferences and its editor here because the colour count is stored in
        // them below.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Var.editor = Var.share.edit();
        // Without a product list there is nothing to attach photos to, so a toast asks for the
        // product requirement.
        if (prdfrds.size() == 0) {
            Helper.showToast(mContext, "Choose Product Requirement").show();
        } else if (TextUtils.isEmpty(strISZF) || TextUtils.isEmpty(strIsSILK) || TextUtils.isEmpty(strReqType)) {
            Helper.showToast(mContext, "Invalid Data, Please try again").show();
        } else {
            int maxImages = 0;
            // For ZF or SILK products the limit is three, for the other listed cases two. In the
            // other modes the limit is the colour count, so a forward design with 4 colours allows
            // 4 picks.
            if ((strISZF.equalsIgnoreCase("ZF") || strReqType.equalsIgnoreCase("I")
                    || strReqType.equalsIgnoreCase("A") || strReqType.equalsIgnoreCase("O"))) {
                if (strISZF.equalsIgnoreCase("ZF") || strIsSILK.equalsIgnoreCase("SILK")) {
                    maxImages = 3;
                } else {
                    maxImages = 2;
                }
            } else {
                try {
                    int pos = Integer.parseInt(edtNoOfColor.getText().toString());
                    maxImages = pos;
                    // The colour count is also saved under designimgcount in the preferences.
                    Var.editor.putString("designimgcount", String.valueOf(pos));
                    Var.editor.apply();
                } catch (NumberFormatException ex) {
                    designErrMsg = ex.toString();
                    Log.e("ImageCount", designErrMsg);
                    Toast.makeText(mContext, "Invalid No'f Color, Please Check", Toast.LENGTH_SHORT).show();
                }
            }
            // Request code 100 is how onActivityResult recognises this result, and the current
            // mediaFiles are passed as the preselected images.
            ImagePicker.with(this)
                    .setFolderMode(ImageFile)
                    .setCameraOnly(false)
                    .setFolderTitle("Album")
                    .setMultipleMode(true)
                    .setSelectedImages(mediaFiles)
                    .setMaxSize(maxImages)
                    .setBackgroundColor("#212121")
                    .setAlwaysShowDoneButton(true)
                    .setRequestCode(100)
                    .setKeepScreenOn(true)
                    .start();
        }
    }


    /**
     * Checks the form in a fixed order and copies the views into the string fields; the first
     * failed check shows a toast and returns. Later steps depend on earlier ones, for example the
     * due date is computed from the day count set in the mode block. When every check passes a
     * confirm dialog appears, and its Yes runs CreateJSON.
     */
    public void SubmitValidation() {

        // Employees must have picked a supplier in the search box.
        if (usrType.equalsIgnoreCase("E")) {
            if (TextUtils.isEmpty(supplier_search_edittext.getText().toString())) {
                Helper.showToast(mContext, "Please Choose Supplier Name").show();
                return;
            }
        }

        // Supplier logins must have a supplier selected, which sets strSupCode.
        if (TextUtils.isEmpty(strSupCode)) {
            Helper.showToast(mContext, "Please Choose Your Name").show();
            return;
        }

        // Suppliers and products must have been loaded before anything is sent.
        if (supplier.size() == 0) {
            Helper.showToast(mContext, "Please Choose Your Details").show();
            return;
        }

        if (prdfrds.size() == 0) {
            Helper.showToast(mContext, "Please Choose Product Details").show();
            return;
        }

        // A ticked repeat needs a repeat date.
        if (strIsRepeat.equalsIgnoreCase("Y")) {
            if (TextUtils.isEmpty(edtRptDate.getText().toString())) {
                Helper.showToast(mContext, "Please Choose Repeat date ").show();
                return;
            }
        }

        // The style description is required; the error hint stays on the box until it is filled.
        if (TextUtils.isEmpty(edtStyleDesc.getText().toString())) {
            strSTyleTch = edtStyleDesc.getText().toString();
            edtStyleDesc.setError("Enter Style technical description");
            Helper.showToast(mContext, "Please Enter the style Description").show();
            return;
        } else {

            strSTyleTch = edtStyleDesc.getText().toString();
            edtStyleDesc.setError(null);
        }

        // Weekly quantity is sent only for SILK products and is 0 for the others.
        if (strIsSILK.equalsIgnoreCase("SILK")) {
            strPerWeekQty = edtPerWeekQty.getText().toString();

        } else {
            strPerWeekQty = "0";

        }

        // Employee sample type comes from the checked button's label: the first two known labels
        // give D and W, and any other label gives C.
        if (usrType.equalsIgnoreCase("E")) {
            int radioId = rgSample.getCheckedRadioButtonId();
            RadioButton radioButton = findViewById(radioId);

            if (radioButton.getText().toString().equalsIgnoreCase("Direct Visit")) {
                strSampleType = "D";

            } else if (radioButton.getText().toString().equalsIgnoreCase("WhatsApp")) {
                strSampleType = "W";

            } else {
                strSampleType = "C";
            }
        } else {
            // Supplier logins always send sample type I.
            llSampLay.setVisibility(View.GONE);
            strSampleType = "I";

        }

        // Sets are read from the box only while it is on screen; an empty or hidden box gives 1.
        if (edtSets.isShown()) {

            if (TextUtils.isEmpty(edtSets.getText().toString())) {
                strEdtSets = "1";
            } else {

                strEdtSets = edtSets.getText().toString();
            }

        } else {

            strEdtSets = "1";
        }

        // Each order mode sets the request mode and production days. Forward needs a month and a
        // picked due date; chkMar and chkEkmBranch fix the days at 7; sample, chkOnam and auto
        // order read the days box, an empty box giving 0.
        if (chkFrd.isChecked()) {

            if (TextUtils.isEmpty(strReqMode)) {
                Helper.showToast(mContext, "Please choose Requirement month").show();
                return;

            } else if (TextUtils.isEmpty(strDueDate)) {
                Helper.showToast(mContext, "Please choose Design DueDate").show();
                return;

            } else {
                if (TextUtils.isEmpty(edtDueDays.getText().toString())) {
                    strDueDates = "0";
                } else {
                    strDueDates = edtDueDays.getText().toString();

                }
            }
        } else if (chkMar.isChecked()) {
            strDueDates = "7";

        } else if (chkEkmBranch.isChecked()) {
            // chkEkmBranch mode sends request mode E with 7 days.
            strReqMode = "E";
            strDueDates = "7";

        } else if (chkSample.isChecked()) {
            // Sample mode sends request mode S with the typed days.
            strReqMode = "S";

            if (TextUtils.isEmpty(edtDueDays.getText().toString())) {
                strDueDates = "0";
            } else {
                strDueDates = edtDueDays.getText().toString();

            }

        } else if (chkOnam.isChecked()) {
            // chkOnam mode sends request mode O with the typed days.
            strReqMode = "O";

            if (TextUtils.isEmpty(edtDueDays.getText().toString())) {
                strDueDates = "0";
            } else {
                strDueDates = edtDueDays.getText().toString();

            }

        } else if (chkAutoOrder.isChecked()) {
            // Auto-order mode sends request mode A with the typed days.
            strReqMode = "A";

            if (TextUtils.isEmpty(edtDueDays.getText().toString())) {
                strDueDates = "0";
            } else {
                strDueDates = edtDueDays.getText().toString();

            }
        }

        // The due date sent is recomputed as today plus strDueDates days, formatted dd-MMM-yyyy in
        // English, so with 15 days the date 15 days from today is sent. A day count that is not a
        // number sets both values to "0", which the check further down rejects.
        try {
            DateFormat currentMonth = new SimpleDateFormat("dd" + "-" + "MMM".toUpperCase() + "-yyyy", Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, (Integer.parseInt(strDueDates)));
            strDueDate = currentMonth.format(c.getTime());

        } catch (Exception e) {
            strDueDates = "0";
            strDueDate = "0";

        }

        // Employee fields already hold the search selection. Supplier logins re-read supplier and
        // product from the spinners so the fields match what is on screen.
        if (usrType.equalsIgnoreCase("E")) {
            Log.e("tag", "the submit usertype" + strSupCode + "---" + strSupName + "---" + strIsMRP + "---" + strIsCost + "---" + strIsMRP);
        } else {

            selectedSupplier = (CD_SupplierModel) spnSupName.getSelectedItem();

            strSupCode = selectedSupplier.getSupcode();
            strSplDis = selectedSupplier.getSpldisc();
            strPcsLess = selectedSupplier.getPiecesles();
            strIsCost = selectedSupplier.getIscost();
            strIsMRP = selectedSupplier.getIsmrp();


            selectedPrdFrd = (CD_PrdFrdModel) spnProduct.getSelectedItem();

            strIsMTR = selectedPrdFrd.getIsMTR();
            strIsRM = selectedPrdFrd.getIsRM();
            strIsSHAWL = selectedPrdFrd.getIsSHAWL();
            strIsSILK = selectedPrdFrd.getIsSILK();
            strPrdgrp = selectedPrdFrd.getPrdgrp();
            strPrdcode = selectedPrdFrd.getPrdcode();
            strPFrate = selectedPrdFrd.getFrate();
            strPTrate = selectedPrdFrd.getTrate();
            Log.e("tag", "the submit usertype" + usrType);
        }

        // Without size-wise entry a purchase rate must be typed.
        if (!chkSizeWise.isChecked()) {
            if (TextUtils.isEmpty(edtPurRate.getText().toString())) {
                Helper.showToast(mContext, "All Fields Are Required,Try Again...").show();
                return;

            }
        }

        // MRP suppliers send their typed sales rate, null when the box is blank; other suppliers
        // send 0.
        if (strIsMRP.equalsIgnoreCase("Y")) {
            if (TextUtils.isEmpty(edtSalRate.getText().toString())) {
                strSalRate = null;
            } else {
                strSalRate = edtSalRate.getText().toString();
            }

        } else {
            strSalRate = "0";
        }

        String strCutCost;
        // Cost values are read only while the costing layout is on screen; otherwise every cost
        // and the margin are sent as 0.
        if (llCosting.isShown()) {

            if (TextUtils.isEmpty(edtFabCost.getText().toString())) {
                strFabCost = "0";
            } else {
                strFabCost = edtFabCost.getText().toString();
            }

            if (TextUtils.isEmpty(edtCutCost.getText().toString())) {
                strCutCost = "0";

            } else {
                strCutCost = edtCutCost.getText().toString();
            }

            if (TextUtils.isEmpty(edtPrintCost.getText().toString())) {
                strPrintCost = "0";

            } else {
                strPrintCost = edtPrintCost.getText().toString();
            }

            if (TextUtils.isEmpty(edtWashCost.getText().toString())) {
                strWashCost = "0";

            } else {
                strWashCost = edtWashCost.getText().toString();
            }

            if (TextUtils.isEmpty(edtTrimsCost.getText().toString())) {
                strTrimsCost = "0";

            } else {
                strTrimsCost = edtTrimsCost.getText().toString();
            }

            if (TextUtils.isEmpty(edtOtherCost.getText().toString())) {
                strOtherCost = "0";

            } else {
                strOtherCost = edtOtherCost.getText().toString();
            }

            if (TextUtils.isEmpty(edtMarginPer.getText().toString())) {
                strMarginPer = "0";

            } else {
                strMarginPer = edtMarginPer.getText().toString();
            }

        } else {
            strFabCost = "0";
            strPrintCost = "0";
            strWashCost = "0";
            strTrimsCost = "0";
            strOtherCost = "0";
            strMarginPer = "0";
            strCutCost = "0";


        }

        // Size-wise entry sends rates per row, so the single purchase rate becomes 0.
        if (chkSizeWise.isChecked()) {
            strPurRate = "0";
        } else {
            strPurRate = edtPurRate.getText().toString();
        }


        String strWght;
        try {
            // TEX products send cutting and weight with size mode "-". Other products take size
            // mode from the spinner text and send 0 for cut cost and weight, replacing any cut
            // cost read above.
            if (strIsRM.equalsIgnoreCase("TEX")) {
                strSizeMode = "-";

                if (TextUtils.isEmpty(edtCutt.getText().toString())) {
                    strCutt = "0";
                } else {

                    strCutt = edtCutt.getText().toString();
                }

                if (TextUtils.isEmpty(edtWght.getText().toString())) {
                    strWght = "0";
                } else {
                    strWght = edtWght.getText().toString();
                }

            } else {

                if (spnSizeMode.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")) {
                    strSizeMode = "D";
                } else {
                    strSizeMode = "S";

                }
                strCutCost = "0";
                strWght = "0";
            }
        } catch (Exception e) {

            // If reading fails, cut cost and weight fall back to 0.
            Log.e("Catch", e.toString());
            strCutCost = "0";
            strWght = "0";
        }

        try {
            // Meters follow the product's SHAWL flag: blank boxes become null for ALL and PAR, and
            // the parts a flag does not use become 0.
            if (strIsSHAWL.equalsIgnoreCase("ALL")) {
                if (TextUtils.isEmpty(edtTopsMtr.getText().toString())) {
                    strTopMtr = null;
                } else {
                    strTopMtr = edtTopsMtr.getText().toString();
                }

                if (TextUtils.isEmpty(edtBotMtrs.getText().toString())) {
                    strBotMtr = null;
                } else {
                    strBotMtr = edtBotMtrs.getText().toString();
                }

                if (TextUtils.isEmpty(edtShwlMtrs.getText().toString())) {
                    strShlMtr = null;
                } else {
                    strShlMtr = edtShwlMtrs.getText().toString();
                }

            } else if (strIsSHAWL.equalsIgnoreCase("PAR")) {
                if (TextUtils.isEmpty(edtTopsMtr.getText().toString())) {
                    strTopMtr = null;
                } else {
                    strTopMtr = edtTopsMtr.getText().toString();
                }

                if (TextUtils.isEmpty(edtBotMtrs.getText().toString())) {

                    strBotMtr = null;
                } else {
                    strBotMtr = edtBotMtrs.getText().toString();
                }
                strShlMtr = "0";
            } else {
                strTopMtr = "0";
                strBotMtr = "0";
                strShlMtr = "0";
            }
        } catch (Exception e) {

            // If reading the meter boxes fails, all three values become 0.
            Log.e("Catch", e.toString());
            strTopMtr = "0";
            strBotMtr = "0";
            strShlMtr = "0";
        }

        // Set Regular Discount
        if (TextUtils.isEmpty(edtRegDisc.getText().toString()) ||
                (edtRegDisc.getText().toString().length() <= 0) ||
                Float.parseFloat(edtRegDisc.getText().toString()) <= 0) {
            fltRegDisc = 0.0f;
        } else {
            fltRegDisc = Float.parseFloat(edtRegDisc.getText().toString());
        }

        // Size-wise rows are checked one after another. A row's rate after discount must lie
        // between strPFrate and strPTrate: a rate of 500 with discount 10 gives 500 - 500 × 10 /
        // 100 = 450, which passes with limits of 400 and 600.
        if (chkSizeWise.isChecked()) {

            if (strIsMRP.equalsIgnoreCase("Y")) {
                // MRP suppliers: besides the rate limits, each row needs a positive MRP.
                try {

                    // Row 1 is rejected when its rate is blank or not positive, its discounted
                    // rate is outside the limits, or its MRP is blank or not positive.
                    if (TextUtils.isEmpty(edtPRate1.getText().toString()) ||
                            (edtPRate1.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate1.getText().toString()) <= 0)
                            || TextUtils.isEmpty(edtMrp1.getText().toString()) ||

                            (edtMrp1.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp1.getText().toString()) <= 0) || (Float.parseFloat(edtPRate1.getText().toString()) - Float.parseFloat(edtPRate1.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate1.getText().toString()) - Float.parseFloat(edtPRate1.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                    ) {
                        // A rejected row whose From size box has text stops the submit with
                        // INVALID RATE1 and zeroes that row's fields.
                        if (edtFSize1.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE1", Toast.LENGTH_SHORT).show();
                            strMRP1 = "0";
                            strPRate1 = "0";
                            strFSize1 = "0";
                            strTSize1 = "0";
                            return;
                        }
                        // A rejected row with an empty From size is read with blanks as "0"; for
                        // products whose type is not TEX those values then go through the size,
                        // rate, MRP and order checks.
                        if (TextUtils.isEmpty(edtFSize1.getText().toString())) {
                            strFSize1 = "0";
                        } else {
                            strFSize1 = edtFSize1.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize1.getText().toString())) {
                            strTSize1 = "0";
                        } else {
                            strTSize1 = edtTSize1.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate1.getText().toString())) {
                            strPRate1 = "0";
                        } else {
                            strPRate1 = edtPRate1.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp1.getText().toString())) {
                            strMRP1 = "0";
                        } else {
                            strMRP1 = edtMrp1.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize1.equalsIgnoreCase("0") || strTSize1.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 1st from Size To Size").show();
                                return;
                            } else if (strPRate1.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 1st Purchase Rate").show();
                                return;
                            } else if (strMRP1.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 1st MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize1) > Integer.parseInt(strTSize1)) {
                                Helper.showToast(mContext, "1st TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }

                    // Row 2 uses the row 1 test with its own boxes.
                    if (TextUtils.isEmpty(edtPRate2.getText().toString()) ||
                            (edtPRate2.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate2.getText().toString()) <= 0) || (Float.parseFloat(edtPRate2.getText().toString()) - Float.parseFloat(edtPRate2.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate2.getText().toString()) - Float.parseFloat(edtPRate2.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtMrp2.getText().toString()) ||
                            (edtMrp2.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp2.getText().toString()) <= 0)
                    ) {

                        // A filled From size in a rejected row 2 ends the submit.
                        if (edtFSize2.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                            strFSize2 = "0";
                            strTSize2 = "0";
                            strPRate2 = "0";
                            strMRP2 = "0";
                            return;
                        }

                        if (TextUtils.isEmpty(edtFSize2.getText().toString())) {
                            strFSize2 = "0";
                        } else {
                            strFSize2 = edtFSize2.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize2.getText().toString())) {
                            strTSize2 = "0";
                        } else {
                            strTSize2 = edtTSize2.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate2.getText().toString())) {
                            strPRate2 = "0";
                        } else {
                            strPRate2 = edtPRate2.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp2.getText().toString())) {
                            strMRP2 = "0";
                        } else {
                            strMRP2 = edtMrp2.getText().toString();

                        }

                        // Rows read as "0" meet the same size, rate and MRP checks as row 1 for
                        // products that are not TEX.
                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize2.equalsIgnoreCase("0") || strTSize2.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 2nd from Size To Size").show();
                                return;
                            } else if (strPRate2.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 1st Purchase Rate").show();
                                return;
                            } else if (strMRP2.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 2nd MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize2) > Integer.parseInt(strTSize2)) {
                                Helper.showToast(mContext, "2nd TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }

                    // Row 3 test; beside the rate limits it checks the MRP box's length and value.
                    if (TextUtils.isEmpty(edtPRate3.getText().toString()) ||
                            (edtPRate3.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate3.getText().toString()) <= 0) || (Float.parseFloat(edtPRate3.getText().toString()) - Float.parseFloat(edtPRate3.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate3.getText().toString()) - Float.parseFloat(edtPRate3.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate3.getText().toString()) ||
                            (edtMrp3.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp3.getText().toString()) <= 0)
                    ) {

                        // A filled From size in a rejected row 3 ends the submit.
                        if (edtFSize3.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                            strFSize3 = "0";
                            strTSize3 = "0";
                            strPRate3 = "0";
                            strMRP3 = "0";
                            return;
                        }

                        if (TextUtils.isEmpty(edtFSize3.getText().toString())) {
                            strFSize3 = "0";
                        } else {
                            strFSize3 = edtFSize3.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize3.getText().toString())) {
                            strTSize3 = "0";
                        } else {
                            strTSize3 = edtTSize3.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate3.getText().toString())) {
                            strPRate3 = "0";
                        } else {
                            strPRate3 = edtPRate3.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp3.getText().toString())) {
                            strMRP3 = "0";
                        } else {
                            strMRP3 = edtMrp3.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize3.equalsIgnoreCase("0") || strTSize3.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 3rd from Size To Size").show();
                                return;
                            } else if (strPRate3.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 3rd Purchase Rate").show();
                                return;
                            } else if (strMRP3.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 3rd MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize3) > Integer.parseInt(strTSize3)) {
                                Helper.showToast(mContext, "3rd TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }
                    // Row 4 follows the same rate-limit and MRP rule as the rows before.
                    if (TextUtils.isEmpty(edtPRate4.getText().toString()) ||
                            (edtPRate4.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate4.getText().toString()) <= 0) || (Float.parseFloat(edtPRate4.getText().toString()) - Float.parseFloat(edtPRate4.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate4.getText().toString()) - Float.parseFloat(edtPRate4.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate4.getText().toString()) ||
                            (edtMrp4.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp4.getText().toString()) <= 0)
                    ) {

                        // A filled From size in a rejected row 4 ends the submit.
                        if (edtFSize4.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                            strFSize4 = "0";
                            strTSize4 = "0";
                            strPRate4 = "0";
                            strMRP4 = "0";
                            return;
                        }

                        if (TextUtils.isEmpty(edtFSize4.getText().toString())) {
                            strFSize4 = "0";
                        } else {
                            strFSize4 = edtFSize4.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize4.getText().toString())) {
                            strTSize4 = "0";
                        } else {
                            strTSize4 = edtTSize4.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate4.getText().toString())) {
                            strPRate4 = "0";
                        } else {
                            strPRate4 = edtPRate4.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp4.getText().toString())) {
                            strMRP4 = "0";
                        } else {
                            strMRP4 = edtMrp4.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize4.equalsIgnoreCase("0") || strTSize4.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 4th from Size To Size").show();
                                return;
                            } else if (strPRate4.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 4th Purchase Rate").show();
                                return;
                            } else if (strMRP4.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 4th MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize4) > Integer.parseInt(strTSize4)) {
                                Helper.showToast(mContext, "4th TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }
                    // Row 5, same rule.
                    if (TextUtils.isEmpty(edtPRate5.getText().toString()) ||
                            (edtPRate5.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate5.getText().toString()) <= 0) || (Float.parseFloat(edtPRate5.getText().toString()) - Float.parseFloat(edtPRate5.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate5.getText().toString()) - Float.parseFloat(edtPRate5.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate5.getText().toString()) ||
                            (edtMrp5.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp5.getText().toString()) <= 0)
                    ) {

                        // A filled From size in a rejected row 5 ends the submit.
                        if (edtFSize5.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                            strFSize5 = "0";
                            strTSize5 = "0";
                            strPRate5 = "0";
                            strMRP5 = "0";
                            return;
                        }

                        if (TextUtils.isEmpty(edtFSize5.getText().toString())) {
                            strFSize5 = "0";
                        } else {
                            strFSize5 = edtFSize5.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize5.getText().toString())) {
                            strTSize5 = "0";
                        } else {
                            strTSize5 = edtTSize5.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate5.getText().toString())) {
                            strPRate5 = "0";
                        } else {
                            strPRate5 = edtPRate5.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp5.getText().toString())) {
                            strMRP5 = "0";
                        } else {
                            strMRP5 = edtMrp5.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize5.equalsIgnoreCase("0") || strTSize5.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 5th from Size To Size").show();
                                return;
                            } else if (strPRate5.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 5th Purchase Rate").show();
                                return;
                            } else if (strMRP5.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 5th MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize5) > Integer.parseInt(strTSize5)) {
                                Helper.showToast(mContext, "5th TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }
                    // Row 6, same rule.
                    if (TextUtils.isEmpty(edtPRate6.getText().toString()) ||
                            (edtPRate6.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate6.getText().toString()) <= 0) || (Float.parseFloat(edtPRate6.getText().toString()) - Float.parseFloat(edtPRate6.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate6.getText().toString()) - Float.parseFloat(edtPRate6.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate6.getText().toString()) ||
                            (edtMrp6.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp6.getText().toString()) <= 0)
                    ) {

                        // A filled From size in a rejected row 6 ends the submit.
                        if (edtFSize6.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                            strFSize6 = "0";
                            strTSize6 = "0";
                            strPRate6 = "0";
                            strMRP6 = "0";
                            return;
                        }

                        if (TextUtils.isEmpty(edtFSize6.getText().toString())) {
                            strFSize6 = "0";
                        } else {
                            strFSize6 = edtFSize6.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize6.getText().toString())) {
                            strTSize6 = "0";
                        } else {
                            strTSize6 = edtTSize6.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate6.getText().toString())) {
                            strPRate6 = "0";
                        } else {
                            strPRate6 = edtPRate6.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp6.getText().toString())) {
                            strMRP6 = "0";
                        } else {
                            strMRP6 = edtMrp6.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize6.equalsIgnoreCase("0") || strTSize6.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 6th from Size To Size").show();
                                return;
                            } else if (strPRate6.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 6th Purchase Rate").show();
                                return;
                            } else if (strMRP6.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 6th MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize6) > Integer.parseInt(strTSize6)) {
                                Helper.showToast(mContext, "6th TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }

                    // Row 7, same rule.
                    if (TextUtils.isEmpty(edtPRate7.getText().toString()) ||
                            (edtPRate7.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate7.getText().toString()) <= 0) || (Float.parseFloat(edtPRate7.getText().toString()) - Float.parseFloat(edtPRate7.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate7.getText().toString()) - Float.parseFloat(edtPRate7.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate7.getText().toString()) ||
                            (edtMrp7.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp7.getText().toString()) <= 0)
                    ) {

                        if (edtFSize7.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                            strFSize7 = "0";
                            strTSize7 = "0";
                            strPRate7 = "0";
                            strMRP7 = "0";
                            return;
                        }

                        if (TextUtils.isEmpty(edtFSize7.getText().toString())) {
                            strFSize7 = "0";
                        } else {
                            strFSize7 = edtFSize7.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize7.getText().toString())) {
                            strTSize7 = "0";
                        } else {
                            strTSize7 = edtTSize7.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate7.getText().toString())) {
                            strPRate7 = "0";
                        } else {
                            strPRate7 = edtPRate7.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp7.getText().toString())) {
                            strMRP7 = "0";
                        } else {
                            strMRP7 = edtMrp7.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize7.equalsIgnoreCase("0") || strTSize7.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 7th from Size To Size").show();
                                return;
                            } else if (strPRate7.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 7th Purchase Rate").show();
                                return;
                            } else if (strMRP7.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 7th MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize7) > Integer.parseInt(strTSize7)) {
                                Helper.showToast(mContext, "7th TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }

                    // Row 8, same rule.
                    if (TextUtils.isEmpty(edtPRate8.getText().toString()) ||
                            (edtPRate8.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate8.getText().toString()) <= 0) || (Float.parseFloat(edtPRate8.getText().toString()) - Float.parseFloat(edtPRate8.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate8.getText().toString()) - Float.parseFloat(edtPRate8.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate8.getText().toString()) ||
                            (edtMrp8.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp8.getText().toString()) <= 0)
                    ) {

                        if (edtFSize8.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                            strFSize8 = "0";
                            strTSize8 = "0";
                            strPRate8 = "0";
                            strMRP8 = "0";
                            return;
                        }

                        if (TextUtils.isEmpty(edtFSize8.getText().toString())) {
                            strFSize8 = "0";
                        } else {
                            strFSize8 = edtFSize8.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize8.getText().toString())) {
                            strTSize8 = "0";
                        } else {
                            strTSize8 = edtTSize8.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate8.getText().toString())) {
                            strPRate8 = "0";
                        } else {
                            strPRate8 = edtPRate8.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp8.getText().toString())) {
                            strMRP8 = "0";
                        } else {
                            strMRP8 = edtMrp8.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize8.equalsIgnoreCase("0") || strTSize8.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 8th from Size To Size").show();
                                return;
                            } else if (strPRate8.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 8th Purchase Rate").show();
                                return;
                            } else if (strMRP8.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 8th MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize8) > Integer.parseInt(strTSize8)) {
                                Helper.showToast(mContext, "8th TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }

                    // Row 9, same rule.
                    if (TextUtils.isEmpty(edtPRate9.getText().toString()) ||
                            (edtPRate9.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate9.getText().toString()) <= 0) || (Float.parseFloat(edtPRate9.getText().toString()) - Float.parseFloat(edtPRate9.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate9.getText().toString()) - Float.parseFloat(edtPRate9.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate9.getText().toString()) ||
                            (edtMrp9.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp9.getText().toString()) <= 0)
                    ) {

                        if (edtFSize9.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                            strFSize9 = "0";
                            strTSize9 = "0";
                            strPRate9 = "0";
                            strMRP9 = "0";
                            return;
                        }

                        if (TextUtils.isEmpty(edtFSize9.getText().toString())) {
                            strFSize9 = "0";
                        } else {
                            strFSize9 = edtFSize9.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize9.getText().toString())) {
                            strTSize9 = "0";
                        } else {
                            strTSize9 = edtTSize9.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate9.getText().toString())) {
                            strPRate9 = "0";
                        } else {
                            strPRate9 = edtPRate9.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp9.getText().toString())) {
                            strMRP9 = "0";
                        } else {
                            strMRP9 = edtMrp9.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize9.equalsIgnoreCase("0") || strTSize9.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 9th from Size To Size").show();
                                return;
                            } else if (strPRate9.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 9th Purchase Rate").show();
                                return;
                            } else if (strMRP9.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 9th MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize9) > Integer.parseInt(strTSize9)) {
                                Helper.showToast(mContext, "9th TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }

                    // Row 10, the last row of the table, same rule.
                    if (TextUtils.isEmpty(edtPRate10.getText().toString()) ||
                            (edtPRate10.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate10.getText().toString()) <= 0) || (Float.parseFloat(edtPRate10.getText().toString()) - Float.parseFloat(edtPRate10.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate10.getText().toString()) - Float.parseFloat(edtPRate10.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate10.getText().toString()) ||
                            (edtMrp10.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp10.getText().toString()) <= 0)
                    ) {

                        if (edtFSize10.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                            strFSize10 = "0";
                            strTSize10 = "0";
                            strPRate10 = "0";
                            strMRP10 = "0";
                            return;
                        }

                        if (TextUtils.isEmpty(edtFSize10.getText().toString())) {
                            strFSize10 = "0";
                        } else {
                            strFSize10 = edtFSize10.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize10.getText().toString())) {
                            strTSize10 = "0";
                        } else {
                            strTSize10 = edtTSize10.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate10.getText().toString())) {
                            strPRate10 = "0";
                        } else {
                            strPRate10 = edtPRate10.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtMrp10.getText().toString())) {
                            strMRP10 = "0";
                        } else {
                            strMRP10 = edtMrp10.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize10.equalsIgnoreCase("0") || strTSize10.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 10th from Size To Size").show();
                                return;
                            } else if (strPRate10.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 10th Purchase Rate").show();
                                return;
                            } else if (strMRP10.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 10th MRP Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize10) > Integer.parseInt(strTSize10)) {
                                Helper.showToast(mContext, "10th TO Size should be higher than From Size").show();
                                return;
                            }

                        }
                    }

                } catch (Exception ex) {
                    // Any parse failure in these rows, such as a box holding text that is not a
                    // number, resets the first six rows and the single-rate fields through
                    // setNullSizeWiseString, and validation continues with the cleared values.
                    Log.e("SizeCatch", ex.toString());
                    setNullSizeWiseString();

                }
            } else {
                // Non-MRP suppliers: MRP fields 1 to 6 become 0, and a row is copied only when its
                // rate is positive and its discounted rate is within the limits.
                try {
                    strMRP1 = "0";
                    strMRP2 = "0";
                    strMRP3 = "0";
                    strMRP4 = "0";
                    strMRP5 = "0";
                    strMRP6 = "0";

                    // Row 1 accepted: its sizes and rate are copied with blanks as "0" and, for
                    // products that are not TEX, checked for presence and order.
                    if (!TextUtils.isEmpty(edtPRate1.getText().toString()) && !(Float.parseFloat(edtPRate1.getText().toString()) - Float.parseFloat(edtPRate1.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate1.getText().toString()) - Float.parseFloat(edtPRate1.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate1.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate1.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize1.getText().toString())) {
                            strFSize1 = "0";
                        } else {
                            strFSize1 = edtFSize1.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize1.getText().toString())) {
                            strTSize1 = "0";
                        } else {
                            strTSize1 = edtTSize1.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate1.getText().toString())) {
                            strPRate1 = "0";
                        } else {
                            strPRate1 = edtPRate1.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize1.equalsIgnoreCase("0") || strTSize1.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 1st from Size To Size").show();
                                return;
                            } else if (strPRate1.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 1st Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize1) > Integer.parseInt(strTSize1)) {
                                Helper.showToast(mContext, "1st TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize1.getText().length() > 0) {
                        // A row that fails the rate test but has a From size stops the submit; a
                        // row with neither a valid rate nor a From size is skipped.
                        Toast.makeText(mContext, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                        strPRate1 = "0";
                        strFSize1 = "0";
                        strTSize1 = "0";
                        return;
                    }

                    // Row 2 under the same rule; rows 3 to 10 below repeat it with their own
                    // boxes.
                    if (!TextUtils.isEmpty(edtPRate2.getText().toString()) && !(Float.parseFloat(edtPRate2.getText().toString()) - Float.parseFloat(edtPRate2.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate2.getText().toString()) - Float.parseFloat(edtPRate2.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate2.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate2.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize2.getText().toString())) {
                            strFSize2 = "0";
                        } else {
                            strFSize2 = edtFSize2.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize2.getText().toString())) {
                            strTSize2 = "0";
                        } else {
                            strTSize2 = edtTSize2.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate2.getText().toString())) {
                            strPRate2 = "0";
                        } else {
                            strPRate2 = edtPRate2.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize2.equalsIgnoreCase("0") || strTSize2.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 2nd from Size To Size").show();
                                return;
                            } else if (strPRate2.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 2nd Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize2) > Integer.parseInt(strTSize2)) {
                                Helper.showToast(mContext, "2nd TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize2.getText().length() > 0) {
                        Toast.makeText(mContext, "INVALID PURCHASE RATE2", Toast.LENGTH_SHORT).show();
                        strPRate2 = "0";
                        strFSize2 = "0";
                        strTSize2 = "0";
                        return;
                    }
                    // Row 3 under the non-MRP rule.
                    if (!TextUtils.isEmpty(edtPRate3.getText().toString()) && !(Float.parseFloat(edtPRate3.getText().toString()) - Float.parseFloat(edtPRate3.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate3.getText().toString()) - Float.parseFloat(edtPRate3.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate3.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate3.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize3.getText().toString())) {
                            strFSize3 = "0";
                        } else {
                            strFSize3 = edtFSize3.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize3.getText().toString())) {
                            strTSize3 = "0";
                        } else {
                            strTSize3 = edtTSize3.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate3.getText().toString())) {
                            strPRate3 = "0";
                        } else {
                            strPRate3 = edtPRate3.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize3.equalsIgnoreCase("0") || strTSize3.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 3rd from Size To Size").show();
                                return;
                            } else if (strPRate3.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 3rd Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize3) > Integer.parseInt(strTSize3)) {
                                Helper.showToast(mContext, "3rd TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize3.getText().length() > 0) {
                        Toast.makeText(mContext, "INVALID PURCHASE RATE3", Toast.LENGTH_SHORT).show();
                        strPRate3 = "0";
                        strFSize3 = "0";
                        strTSize3 = "0";
                        return;
                    }

                    // Row 4 under the non-MRP rule.
                    if (!TextUtils.isEmpty(edtPRate4.getText().toString()) && !(Float.parseFloat(edtPRate4.getText().toString()) - Float.parseFloat(edtPRate4.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate4.getText().toString()) - Float.parseFloat(edtPRate4.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate4.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate4.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize4.getText().toString())) {
                            strFSize4 = "0";
                        } else {
                            strFSize4 = edtFSize4.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize4.getText().toString())) {
                            strTSize4 = "0";
                        } else {
                            strTSize4 = edtTSize4.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate4.getText().toString())) {
                            strPRate4 = "0";
                        } else {
                            strPRate4 = edtPRate4.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                            if (strFSize4.equalsIgnoreCase("0") || strTSize4.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 4th from Size To Size").show();
                                return;
                            } else if (strPRate4.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 4th Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize4) > Integer.parseInt(strTSize4)) {
                                Helper.showToast(mContext, "4th TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize4.getText().length() > 0) {
                        Toast.makeText(mContext, "INVALID PURCHASE RATE4", Toast.LENGTH_SHORT).show();
                        strPRate4 = "0";
                        strFSize4 = "0";
                        strTSize4 = "0";
                        return;
                    }

                    // Row 5 under the non-MRP rule.
                    if (!TextUtils.isEmpty(edtPRate5.getText().toString()) && !(Float.parseFloat(edtPRate5.getText().toString()) - Float.parseFloat(edtPRate5.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate5.getText().toString()) - Float.parseFloat(edtPRate5.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate5.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate5.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize5.getText().toString())) {
                            strFSize5 = "0";
                        } else {
                            strFSize5 = edtFSize5.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize5.getText().toString())) {
                            strTSize5 = "0";
                        } else {
                            strTSize5 = edtTSize5.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate5.getText().toString())) {
                            strPRate5 = "0";
                        } else {
                            strPRate5 = edtPRate5.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {

                            if (strFSize5.equalsIgnoreCase("0") || strTSize5.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 5th from Size To Size").show();
                                return;
                            } else if (strPRate5.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 5th Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize5) > Integer.parseInt(strTSize5)) {
                                Helper.showToast(mContext, "5th TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize5.getText().length() > 0) {
                        Toast.makeText(mContext, "INVALID PURCHASE RATE5", Toast.LENGTH_SHORT).show();
                        strPRate5 = "0";
                        strFSize5 = "0";
                        strTSize5 = "0";
                        return;
                    }

                    // Row 6 under the non-MRP rule.
                    if (!TextUtils.isEmpty(edtPRate6.getText().toString()) && !(Float.parseFloat(edtPRate6.getText().toString()) - Float.parseFloat(edtPRate6.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate6.getText().toString()) - Float.parseFloat(edtPRate6.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate6.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate6.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize6.getText().toString())) {
                            strFSize6 = "0";
                        } else {
                            strFSize6 = edtFSize6.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize6.getText().toString())) {
                            strTSize6 = "0";
                        } else {
                            strTSize6 = edtTSize6.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate6.getText().toString())) {
                            strPRate6 = "0";
                        } else {
                            strPRate6 = edtPRate6.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {

                            if (strFSize6.equalsIgnoreCase("0") || strTSize6.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 6th from Size To Size").show();
                                return;
                            } else if (strPRate6.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 6th Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize6) > Integer.parseInt(strTSize6)) {
                                Helper.showToast(mContext, "6th TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize6.getText().length() > 0) {
                        Toast.makeText(mContext, "INVALID PURCHASE RATE6", Toast.LENGTH_SHORT).show();
                        strPRate6 = "0";
                        strFSize6 = "0";
                        strTSize6 = "0";
                        return;
                    }

                    // Row 7 under the non-MRP rule.
                    if (!TextUtils.isEmpty(edtPRate7.getText().toString()) && !(Float.parseFloat(edtPRate7.getText().toString()) - Float.parseFloat(edtPRate7.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate7.getText().toString()) - Float.parseFloat(edtPRate7.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate7.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate7.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize7.getText().toString())) {
                            strFSize7 = "0";
                        } else {
                            strFSize7 = edtFSize7.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize7.getText().toString())) {
                            strTSize7 = "0";
                        } else {
                            strTSize7 = edtTSize7.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate7.getText().toString())) {
                            strPRate7 = "0";
                        } else {
                            strPRate7 = edtPRate7.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {

                            if (strFSize7.equalsIgnoreCase("0") || strTSize7.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 7th from Size To Size").show();
                                return;
                            } else if (strPRate7.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 7th Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize7) > Integer.parseInt(strTSize7)) {
                                Helper.showToast(mContext, "7th TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize7.getText().length() > 0) {
                        Toast.makeText(mContext, "INVALID PURCHASE RATE7", Toast.LENGTH_SHORT).show();
                        strPRate7 = "0";
                        strFSize7 = "0";
                        strTSize7 = "0";
                        return;
                    }

                    // Row 8 under the non-MRP rule.
                    if (!TextUtils.isEmpty(edtPRate8.getText().toString()) && !(Float.parseFloat(edtPRate8.getText().toString()) - Float.parseFloat(edtPRate8.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate8.getText().toString()) - Float.parseFloat(edtPRate8.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate8.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate8.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize8.getText().toString())) {
                            strFSize8 = "0";
                        } else {
                            strFSize8 = edtFSize8.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize8.getText().toString())) {
                            strTSize8 = "0";
                        } else {
                            strTSize8 = edtTSize8.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate8.getText().toString())) {
                            strPRate8 = "0";
                        } else {
                            strPRate8 = edtPRate8.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {

                            if (strFSize8.equalsIgnoreCase("0") || strTSize8.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 8th from Size To Size").show();
                                return;
                            } else if (strPRate8.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 8th Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize8) > Integer.parseInt(strTSize8)) {
                                Helper.showToast(mContext, "8th TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize8.getText().length() > 0) {
                        Toast.makeText(mContext, "INVALID PURCHASE RATE8", Toast.LENGTH_SHORT).show();
                        strPRate8 = "0";
                        strFSize8 = "0";
                        strTSize8 = "0";
                        return;
                    }

                    // Row 9 under the non-MRP rule.
                    if (!TextUtils.isEmpty(edtPRate9.getText().toString()) && !(Float.parseFloat(edtPRate9.getText().toString()) - Float.parseFloat(edtPRate9.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate9.getText().toString()) - Float.parseFloat(edtPRate9.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate9.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate9.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize9.getText().toString())) {
                            strFSize9 = "0";
                        } else {
                            strFSize9 = edtFSize9.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize9.getText().toString())) {
                            strTSize9 = "0";
                        } else {
                            strTSize9 = edtTSize9.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate9.getText().toString())) {
                            strPRate9 = "0";
                        } else {
                            strPRate9 = edtPRate9.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {

                            if (strFSize9.equalsIgnoreCase("0") || strTSize9.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 9th from Size To Size").show();
                                return;
                            } else if (strPRate9.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 9th Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize9) > Integer.parseInt(strTSize9)) {
                                Helper.showToast(mContext, "9th TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize9.getText().length() > 0) {
                        Toast.makeText(mContext, "INVALID PURCHASE RATE9", Toast.LENGTH_SHORT).show();
                        strPRate9 = "0";
                        strFSize9 = "0";
                        strTSize9 = "0";
                        return;
                    }

                    // Row 10 under the non-MRP rule.
                    if (!TextUtils.isEmpty(edtPRate10.getText().toString()) && !(Float.parseFloat(edtPRate10.getText().toString()) - Float.parseFloat(edtPRate10.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) && !(Float.parseFloat(edtPRate10.getText().toString()) - Float.parseFloat(edtPRate10.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) && (edtPRate10.getText().toString().length() > 0) && (!(Float.parseFloat(edtPRate10.getText().toString()) <= 0))) {

                        if (TextUtils.isEmpty(edtFSize10.getText().toString())) {
                            strFSize10 = "0";
                        } else {
                            strFSize10 = edtFSize10.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtTSize10.getText().toString())) {
                            strTSize10 = "0";
                        } else {
                            strTSize10 = edtTSize10.getText().toString();

                        }

                        if (TextUtils.isEmpty(edtPRate10.getText().toString())) {
                            strPRate10 = "0";
                        } else {
                            strPRate10 = edtPRate10.getText().toString();

                        }

                        if (!(strIsRM.equalsIgnoreCase("TEX"))) {

                            if (strFSize10.equalsIgnoreCase("0") || strTSize10.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 10th from Size To Size").show();
                                return;
                            } else if (strPRate10.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check 10th Purchase Rate").show();
                                return;
                            } else if (Integer.parseInt(strFSize10) > Integer.parseInt(strTSize10)) {
                                Helper.showToast(mContext, "10th TO Size should be higher than From Size").show();
                                return;
                            }

                        }

                    } else if (edtFSize10.getText().length() > 0) {
                        Toast.makeText(mContext, "INVALID PURCHASE RATE10", Toast.LENGTH_SHORT).show();
                        strPRate10 = "0";
                        strFSize10 = "0";
                        strTSize10 = "0";
                        return;
                    }
                } catch (Exception ex) {
                    // A failure here is handled as in the MRP branch: fields reset and validation
                    // goes on.
                    Log.e("WithoutSizeCatch", ex.toString());
                    setNullSizeWiseString();

                }
            }
        } else {
            try {
                // Single-rate entry for MRP suppliers needs a positive sales rate and, for
                // products that are not TEX, a From and To size, a purchase rate and the sales
                // rate, with From not above To.
                if (strIsMRP.equalsIgnoreCase("Y")) {
                    if (TextUtils.isEmpty(edtSalRate.getText().toString()) ||
                            (edtSalRate.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtSalRate.getText().toString()) <= 0)
                    ) {

                        Toast.makeText(mContext, "INVALID SALES RATE", Toast.LENGTH_SHORT).show();
                        strSalRate = "0";
                        strPurRate = "0";
                        strFromSize = "0";
                        strToSize = "0";
                        return;
                    }

                    if (TextUtils.isEmpty(edtFromSize.getText().toString())) {
                        strFromSize = "0";
                    } else {
                        strFromSize = edtFromSize.getText().toString();

                    }

                    if (TextUtils.isEmpty(edtToSize.getText().toString())) {
                        strToSize = "0";
                    } else {
                        strToSize = edtToSize.getText().toString();

                    }

                    if (TextUtils.isEmpty(edtPurRate.getText().toString())) {
                        strPurRate = "0";
                    } else {
                        strPurRate = edtPurRate.getText().toString();

                    }

                    if (TextUtils.isEmpty(edtSalRate.getText().toString())) {
                        strSalRate = "0";
                    } else {
                        strSalRate = edtSalRate.getText().toString();

                    }

                    if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                        if (strFromSize.equalsIgnoreCase("0") || strToSize.equalsIgnoreCase("0")) {
                            Helper.showToast(mContext, "Please Check from Size To Size").show();
                            return;
                        } else if (strPurRate.equalsIgnoreCase("0")) {
                            Helper.showToast(mContext, "Please Check  Purchase Rate").show();
                            return;
                        } else if (strSalRate.equalsIgnoreCase("0")) {
                            Helper.showToast(mContext, "Please Check  MRP Rate").show();
                            return;
                        } else if (Integer.parseInt(strFromSize) > Integer.parseInt(strToSize)) {
                            Helper.showToast(mContext, "TO Size should be higher than From Size").show();
                            return;
                        }

                    }

                }
                // For every supplier the purchase rate must be positive and, after discount,
                // within the product limits; otherwise the submit stops with INVALID PURCHASE
                // RATE. Example: rate 420 with discount 5 gives 420 - 21 = 399, refused when the
                // lower limit is 400.
                if (TextUtils.isEmpty(edtPurRate.getText().toString()) ||
                        (Float.parseFloat(edtPurRate.getText().toString()) - Float.parseFloat(edtPurRate.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) ||
                        (Float.parseFloat(edtPurRate.getText().toString()) - Float.parseFloat(edtPurRate.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate)) ||
                        (edtPurRate.getText().toString().length() <= 0) ||
                        (Float.parseFloat(edtPurRate.getText().toString()) <= 0)
                ) {

                    Toast.makeText(mContext, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                    strPurRate = "0";
                    strFromSize = "0";
                    strToSize = "0";
                    return;
                }

                // Sizes and rate are copied again with blanks as "0" and checked for products that
                // are not TEX.
                if (TextUtils.isEmpty(edtFromSize.getText().toString())) {
                    strFromSize = "0";
                } else {
                    strFromSize = edtFromSize.getText().toString();

                }

                if (TextUtils.isEmpty(edtToSize.getText().toString())) {
                    strToSize = "0";
                } else {
                    strToSize = edtToSize.getText().toString();

                }

                if (TextUtils.isEmpty(edtPurRate.getText().toString())) {
                    strPurRate = "0";
                } else {
                    strPurRate = edtPurRate.getText().toString();

                }

                if (!(strIsRM.equalsIgnoreCase("TEX"))) {
                    if (strFromSize.equalsIgnoreCase("0") || strToSize.equalsIgnoreCase("0")) {
                        Helper.showToast(mContext, "Please Check From Size To Size").show();
                        return;
                    } else if (strPurRate.equalsIgnoreCase("0")) {
                        Helper.showToast(mContext, "Please Check  Purchase Rate").show();
                        return;
                    } else if (Integer.parseInt(strFromSize) > Integer.parseInt(strToSize)) {
                        Helper.showToast(mContext, "TO Size should be higher than From Size").show();
                        return;
                    }

                }

            } catch (Exception ex) {
                // A parse failure resets the size fields and validation continues.
                Log.e("WithoutSizeWiseCatch", ex.toString());
                setNullSizeWiseString();

            }
        }

        // Meters per piece default to 1 when the box is blank or not positive, or when the product
        // is not MTR.
        if (strIsMTR.equalsIgnoreCase("MTR")) {
            if (TextUtils.isEmpty(edtMtrPerPcs.getText().toString())) {
                strMtrPerPcs = "1";
            } else {

                if (Float.parseFloat(edtMtrPerPcs.getText().toString()) <= 0) {
                    strMtrPerPcs = "1";
                } else {

                    strMtrPerPcs = edtMtrPerPcs.getText().toString();
                }
            }
        } else {
            strMtrPerPcs = "1";
        }

        // A colour count is required, and 0 is refused here as well as in the photo checks.
        if (TextUtils.isEmpty(edtNoOfColor.getText().toString()) ||
                edtNoOfColor.getText().toString().equalsIgnoreCase("0")) {

            Helper.showToast(mContext, "Please Check No of Color field").show();
            return;
        } else {
            strNofColor = edtNoOfColor.getText().toString();
        }
        // A blank design number becomes "0", which the design-number check below refuses.
        if (TextUtils.isEmpty(edtDesignNo.getText().toString()) || edtDesignNo.getText().toString().isEmpty()) {
            strDesignNo = "0";
        } else {
            strDesignNo = edtDesignNo.getText().toString();
        }
        if (TextUtils.isEmpty(edtPrdDesc.getText().toString())) {
            strPrdDesc = "";
        } else {
            strPrdDesc = edtPrdDesc.getText().toString();
        }

        // The repeat date is sent only while repeat is ticked; otherwise it is empty.
        if (chkRepeat.isChecked()) {
            if (TextUtils.isEmpty(edtRptDate.getText().toString())) {
                strRptDate = "";
            } else {
                strRptDate = edtRptDate.getText().toString();
            }
        } else {
            strRptDate = "";
        }

        // Fixed app code sent as APPCODE.
        strAppCode = "1";

        // ZF fields: the two count boxes are joined with X, so 60 and 40 give 60X40, and the two
        // RP boxes likewise; a missing part leaves the value null. Products that are not ZF send
        // 0X0 and 0.
        if (strISZF.equalsIgnoreCase("ZF")) {

            if ((!TextUtils.isEmpty(edtZFCountWidth.getText().toString())) &&
                    (!TextUtils.isEmpty(edtZFCountHeight.getText().toString()))) {
                strZFCount = edtZFCountWidth.getText().toString() + "X" + edtZFCountHeight.getText().toString();
            } else {
                strZFCount = null;
            }

            if ((!TextUtils.isEmpty(edtZFRPWidth.getText().toString())) &&
                    (!TextUtils.isEmpty(edtZFRPHeight.getText().toString()))) {
                strZFRP = edtZFRPWidth.getText().toString() + "X" + edtZFRPHeight.getText().toString();
            } else {
                strZFRP = null;
            }

            if (TextUtils.isEmpty(edtZFWidth.getText().toString())) {
                strZFWidth = null;
            } else {
                strZFWidth = edtZFWidth.getText().toString();
            }

            if (TextUtils.isEmpty(edtZFWeave.getText().toString())) {
                strZFWeave = null;
            } else {
                strZFWeave = edtZFWeave.getText().toString();
            }

            if (TextUtils.isEmpty(edtZFFinish.getText().toString())) {
                strZFFinish = null;
            } else {
                strZFFinish = edtZFFinish.getText().toString();
            }

            if (TextUtils.isEmpty(edtZFContent.getText().toString())) {
                strZFContent = null;
            } else {
                strZFContent = edtZFContent.getText().toString();
            }

            if (TextUtils.isEmpty(edtZFGsm.getText().toString())) {
                strZFGSM = null;
            } else {
                strZFGSM = edtZFGsm.getText().toString();
            }

        } else {
            strZFCount = "0X0";
            strZFRP = "0X0";
            strZFWidth = "0";
            strZFWeave = "0";
            strZFFinish = "0";
            strZFContent = "0";
            strZFGSM = "0";
        }

        // Double quotes, single quotes and ampersands are removed from all seven fabric values
        // before they go into the JSON.
        strZFCount = strZFCount.replace("\"", "");
        strZFCount = strZFCount.replace("'", "");
        strZFCount = strZFCount.replace("&", "");

        strZFRP = strZFRP.replace("\"", "");
        strZFRP = strZFRP.replace("'", "");
        strZFRP = strZFRP.replace("&", "");

        strZFWidth = strZFWidth.replace("\"", "");
        strZFWidth = strZFWidth.replace("'", "");
        strZFWidth = strZFWidth.replace("&", "");

        strZFWeave = strZFWeave.replace("\"", "");
        strZFWeave = strZFWeave.replace("'", "");
        strZFWeave = strZFWeave.replace("&", "");

        strZFFinish = strZFFinish.replace("\"", "");
        strZFFinish = strZFFinish.replace("'", "");
        strZFFinish = strZFFinish.replace("&", "");

        strZFContent = strZFContent.replace("\"", "");
        strZFContent = strZFContent.replace("'", "");
        strZFContent = strZFContent.replace("&", "");

        strZFGSM = strZFGSM.replace("\"", "");
        strZFGSM = strZFGSM.replace("'", "");
        strZFGSM = strZFGSM.replace("&", "");

        // A due date of "0" means the day count could not be used: the toast asks for a valid
        // date, the ranges are reloaded and the days box is cleared.
        if (strDueDate.equals("0")) {
            Toast.makeText(mContext, "Select Valid Due Date", Toast.LENGTH_SHORT).show();

            getDueDateFrd duedatefor = new getDueDateFrd();
            duedatefor.execute();
            strDueDate = "0";
            edtDueDays.setText(null);
            return;
        } else {

            // Every fabric value must be present and non-empty; otherwise Check Fabric Details is
            // shown.
            if (strZFCount != null && strZFRP != null && strZFWidth != null && strZFWeave != null && strZFFinish != null && strZFContent != null) {
                if ((strZFCount.isEmpty() || strZFRP.isEmpty() || strZFWidth.isEmpty() || strZFWeave.isEmpty() || strZFFinish.isEmpty() || strZFContent.isEmpty() || strZFGSM.isEmpty())) {
                    Toast.makeText(mContext, "Check Fabric Details", Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    // When strIsRM is PAR, tops and bottoms meters must be non-zero; with ALL the
                    // shawl meters must be too. On failure the boxes are set to 0.
                    if (strIsRM.equalsIgnoreCase("PAR")) {
                        if (strTopMtr == null || strBotMtr == null || strTopMtr.isEmpty() || strBotMtr.isEmpty() || strTopMtr.equalsIgnoreCase("0") || strBotMtr.equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            edtTopsMtr.setText("0");
                            edtBotMtrs.setText("0");
                            return;
                        }
                    }

                    if (strIsRM.equalsIgnoreCase("ALL")) {
                        if (strTopMtr == null || strBotMtr == null || strShlMtr == null || strTopMtr.isEmpty() || strBotMtr.isEmpty() || strShlMtr.isEmpty() || strTopMtr.equalsIgnoreCase("0") || strBotMtr.equalsIgnoreCase("0") || strShlMtr.equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            edtTopsMtr.setText("0");
                            edtBotMtrs.setText("0");
                            edtShwlMtrs.setText("0");
                            return;
                        }
                    }
                    // Production days and due date must both be non-zero.
                    if (strDueDates.equalsIgnoreCase("0") || strDueDate.equalsIgnoreCase("0")) {
                        Toast.makeText(mContext, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        // For MRP suppliers the sales rate may not be below the purchase rate:
                        // purchase 450 with MRP 400 is refused and the MRP box reset to 0.
                        if (strIsMRP.equalsIgnoreCase("Y")) {

                            if (Float.parseFloat(strSalRate) < Float.parseFloat(strPurRate)) {
                                Toast.makeText(mContext, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                edtSalRate.setText("0");
                                return;

                            }

                        }

                        // A description and a design number other than 0 are required next.
                        if (strPrdDesc.length() > 0) {

                            if (strDesignNo.length() > 0 && !strDesignNo.equalsIgnoreCase("0")) {
                                // Image checks
                                Log.e("strReqMode ::::", strReqMode);
                                if ((strISZF.equalsIgnoreCase("ZF") || strReqMode.equalsIgnoreCase("I")) || strReqMode.equalsIgnoreCase("A")) {


                                    if (BASE64IMG_1.length() < 10) {
                                        Toast.makeText(mContext, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
                                        return;

                                    } else if (BASE64IMG_2.length() < 10) {
                                        Toast.makeText(mContext, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();
                                        return;

                                    } else if (strIsSILK.equalsIgnoreCase("SILK") && BASE64IMG_3.length() < 10) {
                                        Toast.makeText(mContext, "Kindly Check Silk Image", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                } else {


                                    // Other modes need one photo per colour, so with 3 colours
                                    // slots 1 to 3 must be filled. Counts above 12 or equal to 0
                                    // are refused first.
                                    int count = Integer.parseInt(edtNoOfColor.getText().toString());

                                    if (count > 12) {

                                        Toast.makeText(DesignUpgrade.this, "Maximum no of Color 12 only allowed", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (count == 0) {

                                        Toast.makeText(DesignUpgrade.this, "Minimum no of Color at least More than 1", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (TextUtils.isEmpty(edtNoOfColor.getText().toString())) {

                                        Toast.makeText(mContext, "Please enter No of Colors", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("1")) {

                                        // One colour needs only the design slot.
                                        if (BASE64IMG_1.length() < 10) {
                                            Toast.makeText(mContext, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("2")) {

                                        // Two colours need slots 1 and 2.
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10) {
                                            Toast.makeText(mContext, "Kindly Check 2nd Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("3")) {

                                        // Three colours need slots 1 to 3.
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10) {
                                            Toast.makeText(mContext, "Kindly Check 3rd Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("4")) {

                                        // Four colours need slots 1 to 4; each higher count adds
                                        // the next slot.
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10) {
                                            Toast.makeText(mContext, "Kindly Check 4th Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("5")) {

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10) {
                                            Toast.makeText(mContext, "Please Upload 5th Color Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("6")) {

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10) {
                                            Toast.makeText(DesignUpgrade.this, "Please Upload 6th Color Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("7")) {

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10) {
                                            Toast.makeText(DesignUpgrade.this, "Please Upload 7th Color Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("8")) {

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10) {
                                            Toast.makeText(DesignUpgrade.this, "Please Upload 8th Color Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("9")) {

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10 || BASE64IMG_9.length() < 10) {
                                            Toast.makeText(DesignUpgrade.this, "Please Upload 9th Color Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("10")) {

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10 || BASE64IMG_9.length() < 10
                                                || BASE64IMG_10.length() < 10) {
                                            Toast.makeText(DesignUpgrade.this, "Please Upload 10th Color Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("11")) {

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10 || BASE64IMG_9.length() < 10
                                                || BASE64IMG_10.length() < 10 || BASE64IMG_11.length() < 10) {

                                            Toast.makeText(DesignUpgrade.this, "Please Upload 11th Color Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("12")) {

                                        // Twelve colours need every slot.
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10 || BASE64IMG_9.length() < 10
                                                || BASE64IMG_10.length() < 10 || BASE64IMG_11.length() < 10 || BASE64IMG_12.length() < 10) {

                                            Toast.makeText(DesignUpgrade.this, "Please Upload 12th Color Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    }
                                }

                                // In size-wise entry, among rows 1 to 5 a row whose From and To
                                // sizes both equal the next row's, with its From filled, is
                                // refused; a last test compares row 5's To size with row 6's
                                // sizes.
                                if (chkSizeWise.isChecked()) {
                                    if (edtFSize1.getText().toString().equalsIgnoreCase(edtFSize2.getText().toString()) && edtTSize1.getText().toString().equalsIgnoreCase(edtTSize2.getText().toString()) && !edtFSize1.getText().toString().isEmpty()) {
                                        Toast.makeText(mContext, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (edtFSize2.getText().toString().equalsIgnoreCase(edtFSize3.getText().toString()) && edtTSize2.getText().toString().equalsIgnoreCase(edtTSize3.getText().toString()) && !edtFSize2.getText().toString().isEmpty()) {
                                        Toast.makeText(mContext, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (edtFSize3.getText().toString().equalsIgnoreCase(edtFSize4.getText().toString()) && edtTSize3.getText().toString().equalsIgnoreCase(edtTSize4.getText().toString()) && !edtFSize3.getText().toString().isEmpty()) {
                                        Toast.makeText(mContext, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (edtFSize4.getText().toString().equalsIgnoreCase(edtFSize5.getText().toString()) && edtTSize4.getText().toString().equalsIgnoreCase(edtTSize5.getText().toString()) && !edtFSize4.getText().toString().isEmpty()) {
                                        Toast.makeText(mContext, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (edtTSize5.getText().toString().equalsIgnoreCase(edtFSize6.getText().toString()) && edtTSize5.getText().toString().equalsIgnoreCase(edtTSize6.getText().toString()) && !edtTSize5.getText().toString().isEmpty()) {
                                        Toast.makeText(mContext, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                        return;

                                    }
                                }

                                // strWght and strCutCost are reassigned locals, which the lambda
                                // below cannot capture, so their values are passed through fields.
                                finalStrWght = strWght;
                                finalStrCutCost = strCutCost;

                                // Confirms before saving; the dialog cannot be dismissed without a
                                // choice, Yes builds and sends the JSON, No just closes it.
                                new MaterialDialog.Builder(mContext)
                                        .title("Message")
                                        .content("Do You Want to Save? ")
                                        .positiveText("Yes")
                                        .cancelable(false)
                                        .negativeText("No")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) -> {

                                            CreateJSON();
                                        })

                                        .onNegative((dialog, which) -> dialog.cancel())
                                        .show();

                            } else {
                                // An invalid design number is reset to 0 in its box.
                                Toast.makeText(mContext, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                edtDesignNo.setText("0");
                                return;
                            }

                        } else {
                            Toast.makeText(mContext, "Enter Valid Description", Toast.LENGTH_SHORT).show();
                            edtSalRate.setText("0");
                            return;
                        }

                    }
                }

            } else {
                // Reached when any of the checked fabric values is null.
                Toast.makeText(mContext, "Check Fabric Details", Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }


    /*
     * Builds the JSON payload for saving the design: in size-wise mode one record for the
     * first size and one more for every further size with a purchase rate above zero,
     * otherwise a single record. Then starts the background save task.
     */
    public void CreateJSON()
    {
        // Any exception, such as a JSONException or a rate text that is not a number, is logged
        // and nothing is sent.
        try
        {
            // A fresh array per call, so a retried save does not repeat earlier records.
            jsonArray  = null;
            jsonArray = new JSONArray();

            String chk_Yes = "Y";
            String strSizMod = "N";
            // strSizMod is Y for size-wise entry and selects the branch below.
            if(chkSizeWise.isChecked() == true){
                strSizMod="Y";}else
            {
                strSizMod="N";
            }


            String strRateFrMRP = "N";
            // With MRP suppliers each size record sends its row's MRP as SALRATE; otherwise every
            // record sends the single sales rate.
            if(strIsMRP.equalsIgnoreCase(chk_Yes))
            {
                strRateFrMRP = "Y";
            }else
            {
                strRateFrMRP = "N";
            }

            if (strSizMod.equalsIgnoreCase(chk_Yes))
            {
                // In size-wise mode the first record is always added, carrying row 1's rate and
                // sizes, the style description and all twelve photos.
                JSONObject jsonOne = new JSONObject();
                jsonOne.put("SUPCODE",strSupCode);
                jsonOne.put("STYDESC",strSTyleTch);
                jsonOne.put("GRPCODE",strPrdgrp);
                jsonOne.put("PRDCODE",strPrdcode);
                jsonOne.put("PORDESG",strDesignNo);
                jsonOne.put("DUEDATE",strDueDate);
                // The discount is rounded to a whole number: 12.5 is sent as 13 and 7.4 as 7.
                jsonOne.put("PORDISC",String.valueOf(Math.round(fltRegDisc)));
                jsonOne.put("PORSPDC",strSplDis);
                jsonOne.put("PORPCLS",strPcsLess);
                // Row 1's purchase rate; in size-wise mode the single purchase rate is not used.
                jsonOne.put("PURRATE",strPRate1);
                jsonOne.put("FABCOST",strFabCost);
                // Cut cost and weight come from the values SubmitValidation stored before the
                // confirm dialog.
                jsonOne.put("CUTCOST",finalStrCutCost);
                jsonOne.put("OTRCOST",strOtherCost);
                jsonOne.put("PRTCOSR",strPrintCost);
                jsonOne.put("WSHCOST",strWashCost);
                jsonOne.put("TRMCOSR",strTrimsCost);
                jsonOne.put("MARCOST",strMarginPer);
                if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                    jsonOne.put("SALRATE", strMRP1);
                }
                else
                {
                    jsonOne.put("SALRATE", strSalRate);
                }
                // SIZMODE is D, S or "-", as set in SubmitValidation.
                jsonOne.put("SIZMODE",strSizeMode);
                // Row 1's size range goes into PORFRSZ and PORTOSZ.
                jsonOne.put("PORFRSZ", strFSize1);
                jsonOne.put("PORTOSZ", strTSize1);
                jsonOne.put("PORCUTT", strCutt);
                jsonOne.put("PORWGHT", finalStrWght);
                // Meters per piece, 1 unless an MTR product supplied a positive value.
                jsonOne.put("PORPMTR", strMtrPerPcs);
                // The colour count is repeated in every record of one design.
                jsonOne.put("NOOFCLR", strNofColor);
                jsonOne.put("PRDDESC", strPrdDesc);
                jsonOne.put("APPCODE", strAppCode);
                jsonOne.put("ADDUSER", strAddUser);
                jsonOne.put("ISRPEAT", strIsRepeat);
                jsonOne.put("RPTDATE", strRptDate);
                // Photo slots 1 to 3 go as DESIMAGE, CLRIMAGE and SLKIMAGE, slots 4 to 12 as
                // CLRIMAG1 to CLRIMAG9; an unused slot sends the text NONE.
                jsonOne.put("DESIMAGE", BASE64IMG_1);
                jsonOne.put("CLRIMAGE", BASE64IMG_2);
                jsonOne.put("SLKIMAGE", BASE64IMG_3);
                jsonOne.put("CLRIMAG1", BASE64IMG_4);
                jsonOne.put("CLRIMAG2", BASE64IMG_5);
                jsonOne.put("CLRIMAG3", BASE64IMG_6);
                jsonOne.put("CLRIMAG4", BASE64IMG_7);
                jsonOne.put("CLRIMAG5", BASE64IMG_8);
                jsonOne.put("CLRIMAG6", BASE64IMG_9);
                jsonOne.put("CLRIMAG7", BASE64IMG_10);
                jsonOne.put("CLRIMAG8", BASE64IMG_11);
                jsonOne.put("CLRIMAG9", BASE64IMG_12);
                // Tops, bottoms and shawl meters as set from the product's SHAWL flag.
                jsonOne.put("TOPMTRS", strTopMtr);
                jsonOne.put("BOTMTRS", strBotMtr);
                jsonOne.put("SWLMTRS", strShlMtr);
                jsonOne.put("SAMPTYP", strSampleType);
                // The supplier and product flags travel with each record.
                jsonOne.put("ISMRP", strIsMRP);
                jsonOne.put("ISCOST", strIsCost);
                jsonOne.put("ISRM", strIsRM);
                jsonOne.put("ISMTR", strIsMTR);
                jsonOne.put("ISSHAWL", strIsSHAWL);
                jsonOne.put("ISSILK", strIsSILK);
                // Request mode chosen by the order mode or the requirement month.
                jsonOne.put("REQMODE", strReqMode);
                jsonOne.put("SETS", strEdtSets);
                jsonOne.put("PODET", strPo_det);
                // ZF fabric values after removal of quotes and ampersands.
                jsonOne.put("ZFCOUNT", strZFCount);
                jsonOne.put("ZFRANDP", strZFRP);
                jsonOne.put("ZFWIDTH", strZFWidth);
                jsonOne.put("ZFWEAVE", strZFWeave);
                jsonOne.put("ZFFINISH", strZFFinish);
                jsonOne.put("ZFCONTENT", strZFContent);
                jsonOne.put("ZFGSM", strZFGSM);
                jsonOne.put("ISZF", strISZF);
                jsonOne.put("PERWKQTY", strPerWeekQty);

                jsonOne.put("EXCULUSIVE", ExculusiveTCS);


                jsonArray.put(jsonOne);

                // Further size records carry no style text and no design, colour or silk image
                if (Float.parseFloat(strPRate2) > 0)
                {
                    // Row 2 record: the shared fields of the first record with row 2's rate, MRP
                    // and sizes; CLRIMAG1 to CLRIMAG9 are sent again.
                    JSONObject jsonOne_2 = new JSONObject();
                    jsonOne_2.put("SUPCODE", strSupCode);
                    jsonOne_2.put("GRPCODE", strPrdgrp);
                    jsonOne_2.put("PRDCODE", strPrdcode);
                    jsonOne_2.put("PORDESG", strDesignNo);
                    jsonOne_2.put("DUEDATE", strDueDate);
                    jsonOne_2.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_2.put("PORSPDC", strSplDis);
                    jsonOne_2.put("PORPCLS", strPcsLess);
                    jsonOne_2.put("PURRATE", strPRate2);
                    jsonOne_2.put("FABCOST", strFabCost);
                    jsonOne_2.put("CUTCOST", finalStrCutCost);
                    jsonOne_2.put("OTRCOST", strOtherCost);
                    jsonOne_2.put("PRTCOSR", strPrintCost);
                    jsonOne_2.put("WSHCOST", strWashCost);
                    jsonOne_2.put("TRMCOSR", strTrimsCost);
                    jsonOne_2.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        jsonOne_2.put("SALRATE", strMRP2);
                    }
                    else
                    {
                        jsonOne_2.put("SALRATE", strSalRate);
                    }
                    jsonOne_2.put("SIZMODE", strSizeMode);
                    jsonOne_2.put("PORFRSZ",strFSize2);
                    jsonOne_2.put("PORTOSZ",strTSize2);
                    jsonOne_2.put("PORCUTT", strCutt);
                    jsonOne_2.put("PORWGHT",finalStrWght);
                    jsonOne_2.put("PORPMTR",strMtrPerPcs);
                    jsonOne_2.put("NOOFCLR",strNofColor);
                    jsonOne_2.put("PRDDESC",strPrdDesc);
                    jsonOne_2.put("APPCODE", strAppCode);
                    jsonOne_2.put("ADDUSER", strAddUser);
                    jsonOne_2.put("ISRPEAT", strIsRepeat);
                    jsonOne_2.put("RPTDATE", strRptDate);
                    jsonOne_2.put("DESIMAGE", "-");
                    jsonOne_2.put("CLRIMAGE", "-");
                    jsonOne_2.put("SLKIMAGE", "-");
                    jsonOne_2.put("CLRIMAG1",BASE64IMG_4);
                    jsonOne_2.put("CLRIMAG2",BASE64IMG_5);
                    jsonOne_2.put("CLRIMAG3",BASE64IMG_6);
                    jsonOne_2.put("CLRIMAG4",BASE64IMG_7);
                    jsonOne_2.put("CLRIMAG5",BASE64IMG_8);
                    jsonOne_2.put("CLRIMAG6",BASE64IMG_9);
                    jsonOne_2.put("CLRIMAG7",BASE64IMG_10);
                    jsonOne_2.put("CLRIMAG8",BASE64IMG_11);
                    jsonOne_2.put("CLRIMAG9",BASE64IMG_12);
                    jsonOne_2.put("TOPMTRS",strTopMtr);
                    jsonOne_2.put("BOTMTRS",strBotMtr);
                    jsonOne_2.put("SWLMTRS",strShlMtr);
                    jsonOne_2.put("SAMPTYP", strSampleType);
                    jsonOne_2.put("ISMRP", strIsMRP);
                    jsonOne_2.put("ISCOST", strIsCost);
                    jsonOne_2.put("ISRM", strIsRM);
                    jsonOne_2.put("ISMTR", strIsMTR);
                    jsonOne_2.put("ISSHAWL", strIsSHAWL);
                    jsonOne_2.put("ISSILK", strIsSILK);
                    jsonOne_2.put("REQMODE", strReqMode);
                    jsonOne_2.put("SETS", strEdtSets);
                    jsonOne_2.put("PODET", strPo_det);
                    jsonOne_2.put("ZFCOUNT", strZFCount);
                    jsonOne_2.put("ZFRANDP", strZFRP);
                    jsonOne_2.put("ZFWIDTH", strZFWidth);
                    jsonOne_2.put("ZFWEAVE", strZFWeave);
                    jsonOne_2.put("ZFFINISH", strZFFinish);
                    jsonOne_2.put("ZFCONTENT", strZFContent);
                    jsonOne_2.put("ZFGSM", strZFGSM);
                    jsonOne_2.put("ISZF", strISZF);
                    jsonOne_2.put("PERWKQTY", strPerWeekQty);

                    jsonOne_2.put("EXCULUSIVE", ExculusiveTCS);


                    jsonArray.put(jsonOne_2);
                }


                if (Float.parseFloat(strPRate3) > 0)
                {
                    // Row 3 record, added when strPRate3 parses above zero.
                    JSONObject jsonOne_3 = new JSONObject();
                    jsonOne_3.put("SUPCODE", strSupCode);
                    jsonOne_3.put("GRPCODE", strPrdgrp);
                    jsonOne_3.put("PRDCODE", strPrdcode);
                    jsonOne_3.put("PORDESG", strDesignNo);
                    jsonOne_3.put("DUEDATE", strDueDate);
                    jsonOne_3.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_3.put("PORSPDC", strSplDis);
                    jsonOne_3.put("PORPCLS", strPcsLess);
                    jsonOne_3.put("PURRATE", strPRate3);
                    jsonOne_3.put("FABCOST", strFabCost);
                    jsonOne_3.put("CUTCOST", finalStrCutCost);
                    jsonOne_3.put("OTRCOST", strOtherCost);
                    jsonOne_3.put("PRTCOSR", strPrintCost);
                    jsonOne_3.put("WSHCOST", strWashCost);
                    jsonOne_3.put("TRMCOSR", strTrimsCost);
                    jsonOne_3.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        jsonOne_3.put("SALRATE", strMRP3);
                    }
                    else
                    {
                        jsonOne_3.put("SALRATE", strSalRate);
                    }
                    jsonOne_3.put("SIZMODE", strSizeMode);
                    jsonOne_3.put("PORFRSZ",strFSize3);
                    jsonOne_3.put("PORTOSZ",strTSize3);
                    jsonOne_3.put("PORCUTT", strCutt);
                    jsonOne_3.put("PORWGHT",finalStrWght);
                    jsonOne_3.put("PORPMTR",strMtrPerPcs);
                    jsonOne_3.put("NOOFCLR",strNofColor);
                    jsonOne_3.put("PRDDESC",strPrdDesc);
                    jsonOne_3.put("APPCODE", strAppCode);
                    jsonOne_3.put("ADDUSER", strAddUser);
                    jsonOne_3.put("ISRPEAT", strIsRepeat);
                    jsonOne_3.put("RPTDATE", strRptDate);
                    jsonOne_3.put("DESIMAGE", "-");
                    jsonOne_3.put("CLRIMAGE", "-");
                    jsonOne_3.put("SLKIMAGE", "-");
                    jsonOne_3.put("CLRIMAG1",BASE64IMG_4);
                    jsonOne_3.put("CLRIMAG2",BASE64IMG_5);
                    jsonOne_3.put("CLRIMAG3",BASE64IMG_6);
                    jsonOne_3.put("CLRIMAG4",BASE64IMG_7);
                    jsonOne_3.put("CLRIMAG5",BASE64IMG_8);
                    jsonOne_3.put("CLRIMAG6",BASE64IMG_9);
                    jsonOne_3.put("CLRIMAG7",BASE64IMG_10);
                    jsonOne_3.put("CLRIMAG8",BASE64IMG_11);
                    jsonOne_3.put("CLRIMAG9",BASE64IMG_12);
                    jsonOne_3.put("TOPMTRS",strTopMtr);
                    jsonOne_3.put("BOTMTRS",strBotMtr);
                    jsonOne_3.put("SWLMTRS",strShlMtr);
                    jsonOne_3.put("SAMPTYP", strSampleType);
                    jsonOne_3.put("ISMRP", strIsMRP);
                    jsonOne_3.put("ISCOST", strIsCost);
                    jsonOne_3.put("ISRM", strIsRM);
                    jsonOne_3.put("ISMTR", strIsMTR);
                    jsonOne_3.put("ISSHAWL", strIsSHAWL);
                    jsonOne_3.put("ISSILK", strIsSILK);
                    jsonOne_3.put("REQMODE", strReqMode);
                    jsonOne_3.put("SETS", strEdtSets);
                    jsonOne_3.put("PODET", strPo_det);
                    jsonOne_3.put("ZFCOUNT", strZFCount);
                    jsonOne_3.put("ZFRANDP", strZFRP);
                    jsonOne_3.put("ZFWIDTH", strZFWidth);
                    jsonOne_3.put("ZFWEAVE", strZFWeave);
                    jsonOne_3.put("ZFFINISH", strZFFinish);
                    jsonOne_3.put("ZFCONTENT", strZFContent);
                    jsonOne_3.put("ZFGSM", strZFGSM);
                    jsonOne_3.put("ISZF", strISZF);
                    jsonOne_3.put("PERWKQTY", strPerWeekQty);


                    jsonOne_3.put("EXCULUSIVE", ExculusiveTCS);
                    jsonArray.put(jsonOne_3);
                }



                if (Float.parseFloat(strPRate4) > 0)
                {
                    // Row 4 record, built like row 2.
                    JSONObject jsonOne_4 = new JSONObject();
                    jsonOne_4.put("SUPCODE", strSupCode);
                    jsonOne_4.put("GRPCODE", strPrdgrp);
                    jsonOne_4.put("PRDCODE", strPrdcode);
                    jsonOne_4.put("PORDESG", strDesignNo);
                    jsonOne_4.put("DUEDATE", strDueDate);
                    jsonOne_4.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_4.put("PORSPDC", strSplDis);
                    jsonOne_4.put("PORPCLS", strPcsLess);
                    jsonOne_4.put("PURRATE", strPRate4);
                    jsonOne_4.put("FABCOST", strFabCost);
                    jsonOne_4.put("CUTCOST", finalStrCutCost);
                    jsonOne_4.put("OTRCOST", strOtherCost);
                    jsonOne_4.put("PRTCOSR", strPrintCost);
                    jsonOne_4.put("WSHCOST", strWashCost);
                    jsonOne_4.put("TRMCOSR", strTrimsCost);
                    jsonOne_4.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        jsonOne_4.put("SALRATE", strMRP4);
                    }
                    else
                    {
                        jsonOne_4.put("SALRATE", strSalRate);
                    }
                    jsonOne_4.put("SIZMODE", strSizeMode);
                    jsonOne_4.put("PORFRSZ",strFSize4);
                    jsonOne_4.put("PORTOSZ",strTSize4);
                    jsonOne_4.put("PORCUTT", strCutt);
                    jsonOne_4.put("PORWGHT",finalStrWght);
                    jsonOne_4.put("PORPMTR",strMtrPerPcs);
                    jsonOne_4.put("NOOFCLR",strNofColor);
                    jsonOne_4.put("PRDDESC",strPrdDesc);
                    jsonOne_4.put("APPCODE", strAppCode);
                    jsonOne_4.put("ADDUSER", strAddUser);
                    jsonOne_4.put("ISRPEAT", strIsRepeat);
                    jsonOne_4.put("RPTDATE", strRptDate);
                    jsonOne_4.put("DESIMAGE", "-");
                    jsonOne_4.put("CLRIMAGE", "-");
                    jsonOne_4.put("SLKIMAGE", "-");
                    jsonOne_4.put("CLRIMAG1",BASE64IMG_4);
                    jsonOne_4.put("CLRIMAG2",BASE64IMG_5);
                    jsonOne_4.put("CLRIMAG3",BASE64IMG_6);
                    jsonOne_4.put("CLRIMAG4",BASE64IMG_7);
                    jsonOne_4.put("CLRIMAG5",BASE64IMG_8);
                    jsonOne_4.put("CLRIMAG6",BASE64IMG_9);
                    jsonOne_4.put("CLRIMAG7",BASE64IMG_10);
                    jsonOne_4.put("CLRIMAG8",BASE64IMG_11);
                    jsonOne_4.put("CLRIMAG9",BASE64IMG_12);
                    jsonOne_4.put("TOPMTRS",strTopMtr);
                    jsonOne_4.put("BOTMTRS",strBotMtr);
                    jsonOne_4.put("SWLMTRS",strShlMtr);
                    jsonOne_4.put("SAMPTYP", strSampleType);
                    jsonOne_4.put("ISMRP", strIsMRP);
                    jsonOne_4.put("ISCOST", strIsCost);
                    jsonOne_4.put("ISRM", strIsRM);
                    jsonOne_4.put("ISMTR", strIsMTR);
                    jsonOne_4.put("ISSHAWL", strIsSHAWL);
                    jsonOne_4.put("ISSILK", strIsSILK);
                    jsonOne_4.put("REQMODE", strReqMode);
                    jsonOne_4.put("SETS", strEdtSets);
                    jsonOne_4.put("PODET", strPo_det);
                    jsonOne_4.put("ZFCOUNT", strZFCount);
                    jsonOne_4.put("ZFRANDP", strZFRP);
                    jsonOne_4.put("ZFWIDTH", strZFWidth);
                    jsonOne_4.put("ZFWEAVE", strZFWeave);
                    jsonOne_4.put("ZFFINISH", strZFFinish);
                    jsonOne_4.put("ZFCONTENT", strZFContent);
                    jsonOne_4.put("ZFGSM", strZFGSM);
                    jsonOne_4.put("ISZF", strISZF);
                    jsonOne_4.put("PERWKQTY", strPerWeekQty);


                    jsonOne_4.put("EXCULUSIVE", ExculusiveTCS);
                    jsonArray.put(jsonOne_4);
                }


                if (Float.parseFloat(strPRate5) > 0)
                {
                    // Row 5 record, built like row 2.
                    JSONObject jsonOne_5 = new JSONObject();
                    jsonOne_5.put("SUPCODE", strSupCode);
                    jsonOne_5.put("GRPCODE", strPrdgrp);
                    jsonOne_5.put("PRDCODE", strPrdcode);
                    jsonOne_5.put("PORDESG", strDesignNo);
                    jsonOne_5.put("DUEDATE", strDueDate);
                    jsonOne_5.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_5.put("PORSPDC", strSplDis);
                    jsonOne_5.put("PORPCLS", strPcsLess);
                    jsonOne_5.put("PURRATE", strPRate5);
                    jsonOne_5.put("FABCOST", strFabCost);
                    jsonOne_5.put("CUTCOST", finalStrCutCost);
                    jsonOne_5.put("OTRCOST", strOtherCost);
                    jsonOne_5.put("PRTCOSR", strPrintCost);
                    jsonOne_5.put("WSHCOST", strWashCost);
                    jsonOne_5.put("TRMCOSR", strTrimsCost);
                    jsonOne_5.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        jsonOne_5.put("SALRATE", strMRP5);
                    }
                    else
                    {
                        jsonOne_5.put("SALRATE", strSalRate);
                    }
                    jsonOne_5.put("SIZMODE", strSizeMode);
                    jsonOne_5.put("PORFRSZ",strFSize5);
                    jsonOne_5.put("PORTOSZ",strTSize5);
                    jsonOne_5.put("PORCUTT", strCutt);
                    jsonOne_5.put("PORWGHT",finalStrWght);
                    jsonOne_5.put("PORPMTR",strMtrPerPcs);
                    jsonOne_5.put("NOOFCLR",strNofColor);
                    jsonOne_5.put("PRDDESC",strPrdDesc);
                    jsonOne_5.put("APPCODE", strAppCode);
                    jsonOne_5.put("ADDUSER", strAddUser);
                    jsonOne_5.put("ISRPEAT", strIsRepeat);
                    jsonOne_5.put("RPTDATE", strRptDate);
                    jsonOne_5.put("DESIMAGE", "-");
                    jsonOne_5.put("CLRIMAGE", "-");
                    jsonOne_5.put("SLKIMAGE", "-");
                    jsonOne_5.put("CLRIMAG1",BASE64IMG_4);
                    jsonOne_5.put("CLRIMAG2",BASE64IMG_5);
                    jsonOne_5.put("CLRIMAG3",BASE64IMG_6);
                    jsonOne_5.put("CLRIMAG4",BASE64IMG_7);
                    jsonOne_5.put("CLRIMAG5",BASE64IMG_8);
                    jsonOne_5.put("CLRIMAG6",BASE64IMG_9);
                    jsonOne_5.put("CLRIMAG7",BASE64IMG_10);
                    jsonOne_5.put("CLRIMAG8",BASE64IMG_11);
                    jsonOne_5.put("CLRIMAG9",BASE64IMG_12);
                    jsonOne_5.put("TOPMTRS",strTopMtr);
                    jsonOne_5.put("BOTMTRS",strBotMtr);
                    jsonOne_5.put("SWLMTRS",strShlMtr);
                    jsonOne_5.put("SAMPTYP", strSampleType);
                    jsonOne_5.put("ISMRP", strIsMRP);
                    jsonOne_5.put("ISCOST", strIsCost);
                    jsonOne_5.put("ISRM", strIsRM);
                    jsonOne_5.put("ISMTR", strIsMTR);
                    jsonOne_5.put("ISSHAWL", strIsSHAWL);
                    jsonOne_5.put("ISSILK", strIsSILK);
                    jsonOne_5.put("REQMODE", strReqMode);
                    jsonOne_5.put("SETS", strEdtSets);
                    jsonOne_5.put("PODET", strPo_det);
                    jsonOne_5.put("ZFCOUNT", strZFCount);
                    jsonOne_5.put("ZFRANDP", strZFRP);
                    jsonOne_5.put("ZFWIDTH", strZFWidth);
                    jsonOne_5.put("ZFWEAVE", strZFWeave);
                    jsonOne_5.put("ZFFINISH", strZFFinish);
                    jsonOne_5.put("ZFCONTENT", strZFContent);
                    jsonOne_5.put("ZFGSM", strZFGSM);
                    jsonOne_5.put("ISZF", strISZF);
                    jsonOne_5.put("PERWKQTY", strPerWeekQty);


                    jsonOne_5.put("EXCULUSIVE", ExculusiveTCS);
                    jsonArray.put(jsonOne_5);
                }

                if (Float.parseFloat(strPRate6) > 0)
                {
                    // Row 6 record, built like row 2.
                    JSONObject jsonOne_6 = new JSONObject();
                    jsonOne_6.put("SUPCODE", strSupCode);
                    jsonOne_6.put("GRPCODE", strPrdgrp);
                    jsonOne_6.put("PRDCODE", strPrdcode);
                    jsonOne_6.put("PORDESG", strDesignNo);
                    jsonOne_6.put("DUEDATE", strDueDate);
                    jsonOne_6.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_6.put("PORSPDC", strSplDis);
                    jsonOne_6.put("PORPCLS", strPcsLess);
                    jsonOne_6.put("PURRATE", strPRate6);
                    jsonOne_6.put("FABCOST", strFabCost);
                    jsonOne_6.put("CUTCOST", finalStrCutCost);
                    jsonOne_6.put("OTRCOST", strOtherCost);
                    jsonOne_6.put("PRTCOSR", strPrintCost);
                    jsonOne_6.put("WSHCOST", strWashCost);
                    jsonOne_6.put("TRMCOSR", strTrimsCost);
                    jsonOne_6.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        jsonOne_6.put("SALRATE", strMRP6);
                    }
                    else
                    {
                        jsonOne_6.put("SALRATE", strSalRate);
                    }
                    jsonOne_6.put("SIZMODE", strSizeMode);
                    jsonOne_6.put("PORFRSZ",strFSize6);
                    jsonOne_6.put("PORTOSZ",strTSize6);
                    jsonOne_6.put("PORCUTT", strCutt);
                    jsonOne_6.put("PORWGHT",finalStrWght);
                    jsonOne_6.put("PORPMTR",strMtrPerPcs);
                    jsonOne_6.put("NOOFCLR",strNofColor);
                    jsonOne_6.put("PRDDESC",strPrdDesc);
                    jsonOne_6.put("APPCODE", strAppCode);
                    jsonOne_6.put("ADDUSER", strAddUser);
                    jsonOne_6.put("ISRPEAT", strIsRepeat);
                    jsonOne_6.put("RPTDATE", strRptDate);
                    jsonOne_6.put("DESIMAGE", "-");
                    jsonOne_6.put("CLRIMAGE", "-");
                    jsonOne_6.put("SLKIMAGE", "-");
                    jsonOne_6.put("CLRIMAG1",BASE64IMG_4);
                    jsonOne_6.put("CLRIMAG2",BASE64IMG_5);
                    jsonOne_6.put("CLRIMAG3",BASE64IMG_6);
                    jsonOne_6.put("CLRIMAG4",BASE64IMG_7);
                    jsonOne_6.put("CLRIMAG5",BASE64IMG_8);
                    jsonOne_6.put("CLRIMAG6",BASE64IMG_9);
                    jsonOne_6.put("CLRIMAG7",BASE64IMG_10);
                    jsonOne_6.put("CLRIMAG8",BASE64IMG_11);
                    jsonOne_6.put("CLRIMAG9",BASE64IMG_12);
                    jsonOne_6.put("TOPMTRS",strTopMtr);
                    jsonOne_6.put("BOTMTRS",strBotMtr);
                    jsonOne_6.put("SWLMTRS",strShlMtr);
                    jsonOne_6.put("SAMPTYP", strSampleType);
                    jsonOne_6.put("ISMRP", strIsMRP);
                    jsonOne_6.put("ISCOST", strIsCost);
                    jsonOne_6.put("ISRM", strIsRM);
                    jsonOne_6.put("ISMTR", strIsMTR);
                    jsonOne_6.put("ISSHAWL", strIsSHAWL);
                    jsonOne_6.put("ISSILK", strIsSILK);
                    jsonOne_6.put("REQMODE", strReqMode);
                    jsonOne_6.put("SETS", strEdtSets);
                    jsonOne_6.put("PODET", strPo_det);
                    jsonOne_6.put("ZFCOUNT", strZFCount);
                    jsonOne_6.put("ZFRANDP", strZFRP);
                    jsonOne_6.put("ZFWIDTH", strZFWidth);
                    jsonOne_6.put("ZFWEAVE", strZFWeave);
                    jsonOne_6.put("ZFFINISH", strZFFinish);
                    jsonOne_6.put("ZFCONTENT", strZFContent);
                    jsonOne_6.put("ZFGSM", strZFGSM);
                    jsonOne_6.put("ISZF", strISZF);
                    jsonOne_6.put("PERWKQTY", strPerWeekQty);


                    jsonOne_6.put("EXCULUSIVE", ExculusiveTCS);
                    jsonArray.put(jsonOne_6);
                }


                if (Float.parseFloat(strPRate7) > 0)
                {
                    // Row 7 record, built like row 2.
                    JSONObject jsonOne_7 = new JSONObject();
                    jsonOne_7.put("SUPCODE", strSupCode);
                    jsonOne_7.put("GRPCODE", strPrdgrp);
                    jsonOne_7.put("PRDCODE", strPrdcode);
                    jsonOne_7.put("PORDESG", strDesignNo);
                    jsonOne_7.put("DUEDATE", strDueDate);
                    jsonOne_7.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_7.put("PORSPDC", strSplDis);
                    jsonOne_7.put("PORPCLS", strPcsLess);
                    jsonOne_7.put("PURRATE", strPRate7);
                    jsonOne_7.put("FABCOST", strFabCost);
                    jsonOne_7.put("CUTCOST", finalStrCutCost);
                    jsonOne_7.put("OTRCOST", strOtherCost);
                    jsonOne_7.put("PRTCOSR", strPrintCost);
                    jsonOne_7.put("WSHCOST", strWashCost);
                    jsonOne_7.put("TRMCOSR", strTrimsCost);
                    jsonOne_7.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        jsonOne_7.put("SALRATE", strMRP7);
                    }
                    else
                    {
                        jsonOne_7.put("SALRATE", strSalRate);
                    }
                    jsonOne_7.put("SIZMODE", strSizeMode);
                    jsonOne_7.put("PORFRSZ",strFSize7);
                    jsonOne_7.put("PORTOSZ",strTSize7);
                    jsonOne_7.put("PORCUTT", strCutt);
                    jsonOne_7.put("PORWGHT",finalStrWght);
                    jsonOne_7.put("PORPMTR",strMtrPerPcs);
                    jsonOne_7.put("NOOFCLR",strNofColor);
                    jsonOne_7.put("PRDDESC",strPrdDesc);
                    jsonOne_7.put("APPCODE", strAppCode);
                    jsonOne_7.put("ADDUSER", strAddUser);
                    jsonOne_7.put("ISRPEAT", strIsRepeat);
                    jsonOne_7.put("RPTDATE", strRptDate);
                    jsonOne_7.put("DESIMAGE", "-");
                    jsonOne_7.put("CLRIMAGE", "-");
                    jsonOne_7.put("SLKIMAGE", "-");
                    jsonOne_7.put("CLRIMAG1",BASE64IMG_4);
                    jsonOne_7.put("CLRIMAG2",BASE64IMG_5);
                    jsonOne_7.put("CLRIMAG3",BASE64IMG_6);
                    jsonOne_7.put("CLRIMAG4",BASE64IMG_7);
                    jsonOne_7.put("CLRIMAG5",BASE64IMG_8);
                    jsonOne_7.put("CLRIMAG6",BASE64IMG_9);
                    jsonOne_7.put("CLRIMAG7",BASE64IMG_10);
                    jsonOne_7.put("CLRIMAG8",BASE64IMG_11);
                    jsonOne_7.put("CLRIMAG9",BASE64IMG_12);
                    jsonOne_7.put("TOPMTRS",strTopMtr);
                    jsonOne_7.put("BOTMTRS",strBotMtr);
                    jsonOne_7.put("SWLMTRS",strShlMtr);
                    jsonOne_7.put("SAMPTYP", strSampleType);
                    jsonOne_7.put("ISMRP", strIsMRP);
                    jsonOne_7.put("ISCOST", strIsCost);
                    jsonOne_7.put("ISRM", strIsRM);
                    jsonOne_7.put("ISMTR", strIsMTR);
                    jsonOne_7.put("ISSHAWL", strIsSHAWL);
                    jsonOne_7.put("ISSILK", strIsSILK);
                    jsonOne_7.put("REQMODE", strReqMode);
                    jsonOne_7.put("SETS", strEdtSets);
                    jsonOne_7.put("PODET", strPo_det);
                    jsonOne_7.put("ZFCOUNT", strZFCount);
                    jsonOne_7.put("ZFRANDP", strZFRP);
                    jsonOne_7.put("ZFWIDTH", strZFWidth);
                    jsonOne_7.put("ZFWEAVE", strZFWeave);
                    jsonOne_7.put("ZFFINISH", strZFFinish);
                    jsonOne_7.put("ZFCONTENT", strZFContent);
                    jsonOne_7.put("ZFGSM", strZFGSM);
                    jsonOne_7.put("ISZF", strISZF);
                    jsonOne_7.put("PERWKQTY", strPerWeekQty);


                    jsonOne_7.put("EXCULUSIVE", ExculusiveTCS);
                    jsonArray.put(jsonOne_7);
                }


                if (Float.parseFloat(strPRate8) > 0)
                {
                    // Row 8 record, built like row 2.
                    JSONObject jsonOne_8 = new JSONObject();
                    jsonOne_8.put("SUPCODE", strSupCode);
                    jsonOne_8.put("GRPCODE", strPrdgrp);
                    jsonOne_8.put("PRDCODE", strPrdcode);
                    jsonOne_8.put("PORDESG", strDesignNo);
                    jsonOne_8.put("DUEDATE", strDueDate);
                    jsonOne_8.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_8.put("PORSPDC", strSplDis);
                    jsonOne_8.put("PORPCLS", strPcsLess);
                    jsonOne_8.put("PURRATE", strPRate8);
                    jsonOne_8.put("FABCOST", strFabCost);
                    jsonOne_8.put("CUTCOST", finalStrCutCost);
                    jsonOne_8.put("OTRCOST", strOtherCost);
                    jsonOne_8.put("PRTCOSR", strPrintCost);
                    jsonOne_8.put("WSHCOST", strWashCost);
                    jsonOne_8.put("TRMCOSR", strTrimsCost);
                    jsonOne_8.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        jsonOne_8.put("SALRATE", strMRP8);
                    }
                    else
                    {
                        jsonOne_8.put("SALRATE", strSalRate);
                    }
                    jsonOne_8.put("SIZMODE", strSizeMode);
                    jsonOne_8.put("PORFRSZ",strFSize8);
                    jsonOne_8.put("PORTOSZ",strTSize8);
                    jsonOne_8.put("PORCUTT", strCutt);
                    jsonOne_8.put("PORWGHT",finalStrWght);
                    jsonOne_8.put("PORPMTR",strMtrPerPcs);
                    jsonOne_8.put("NOOFCLR",strNofColor);
                    jsonOne_8.put("PRDDESC",strPrdDesc);
                    jsonOne_8.put("APPCODE", strAppCode);
                    jsonOne_8.put("ADDUSER", strAddUser);
                    jsonOne_8.put("ISRPEAT", strIsRepeat);
                    jsonOne_8.put("RPTDATE", strRptDate);
                    jsonOne_8.put("DESIMAGE", "-");
                    jsonOne_8.put("CLRIMAGE", "-");
                    jsonOne_8.put("SLKIMAGE", "-");
                    jsonOne_8.put("CLRIMAG1",BASE64IMG_4);
                    jsonOne_8.put("CLRIMAG2",BASE64IMG_5);
                    jsonOne_8.put("CLRIMAG3",BASE64IMG_6);
                    jsonOne_8.put("CLRIMAG4",BASE64IMG_7);
                    jsonOne_8.put("CLRIMAG5",BASE64IMG_8);
                    jsonOne_8.put("CLRIMAG6",BASE64IMG_9);
                    jsonOne_8.put("CLRIMAG7",BASE64IMG_10);
                    jsonOne_8.put("CLRIMAG8",BASE64IMG_11);
                    jsonOne_8.put("CLRIMAG9",BASE64IMG_12);
                    jsonOne_8.put("TOPMTRS",strTopMtr);
                    jsonOne_8.put("BOTMTRS",strBotMtr);
                    jsonOne_8.put("SWLMTRS",strShlMtr);
                    jsonOne_8.put("SAMPTYP", strSampleType);
                    jsonOne_8.put("ISMRP", strIsMRP);
                    jsonOne_8.put("ISCOST", strIsCost);
                    jsonOne_8.put("ISRM", strIsRM);
                    jsonOne_8.put("ISMTR", strIsMTR);
                    jsonOne_8.put("ISSHAWL", strIsSHAWL);
                    jsonOne_8.put("ISSILK", strIsSILK);
                    jsonOne_8.put("REQMODE", strReqMode);
                    jsonOne_8.put("SETS", strEdtSets);
                    jsonOne_8.put("PODET", strPo_det);
                    jsonOne_8.put("ZFCOUNT", strZFCount);
                    jsonOne_8.put("ZFRANDP", strZFRP);
                    jsonOne_8.put("ZFWIDTH", strZFWidth);
                    jsonOne_8.put("ZFWEAVE", strZFWeave);
                    jsonOne_8.put("ZFFINISH", strZFFinish);
                    jsonOne_8.put("ZFCONTENT", strZFContent);
                    jsonOne_8.put("ZFGSM", strZFGSM);
                    jsonOne_8.put("ISZF", strISZF);
                    jsonOne_8.put("PERWKQTY", strPerWeekQty);


                    jsonOne_8.put("EXCULUSIVE", ExculusiveTCS);

                    jsonArray.put(jsonOne_8);
                }

                if (Float.parseFloat(strPRate9) > 0)
                {
                    // Row 9 record, built like row 2.
                    JSONObject jsonOne_9 = new JSONObject();
                    jsonOne_9.put("SUPCODE", strSupCode);
                    jsonOne_9.put("GRPCODE", strPrdgrp);
                    jsonOne_9.put("PRDCODE", strPrdcode);
                    jsonOne_9.put("PORDESG", strDesignNo);
                    jsonOne_9.put("DUEDATE", strDueDate);
                    jsonOne_9.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_9.put("PORSPDC", strSplDis);
                    jsonOne_9.put("PORPCLS", strPcsLess);
                    jsonOne_9.put("PURRATE", strPRate9);
                    jsonOne_9.put("FABCOST", strFabCost);
                    jsonOne_9.put("CUTCOST", finalStrCutCost);
                    jsonOne_9.put("OTRCOST", strOtherCost);
                    jsonOne_9.put("PRTCOSR", strPrintCost);
                    jsonOne_9.put("WSHCOST", strWashCost);
                    jsonOne_9.put("TRMCOSR", strTrimsCost);
                    jsonOne_9.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        jsonOne_9.put("SALRATE", strMRP9);
                    }
                    else
                    {
                        jsonOne_9.put("SALRATE", strSalRate);
                    }
                    jsonOne_9.put("SIZMODE", strSizeMode);
                    jsonOne_9.put("PORFRSZ",strFSize9);
                    jsonOne_9.put("PORTOSZ",strTSize9);
                    jsonOne_9.put("PORCUTT", strCutt);
                    jsonOne_9.put("PORWGHT",finalStrWght);
                    jsonOne_9.put("PORPMTR",strMtrPerPcs);
                    jsonOne_9.put("NOOFCLR",strNofColor);
                    jsonOne_9.put("PRDDESC",strPrdDesc);
                    jsonOne_9.put("APPCODE", strAppCode);
                    jsonOne_9.put("ADDUSER", strAddUser);
                    jsonOne_9.put("ISRPEAT", strIsRepeat);
                    jsonOne_9.put("RPTDATE", strRptDate);
                    jsonOne_9.put("DESIMAGE", "-");
                    jsonOne_9.put("CLRIMAGE", "-");
                    jsonOne_9.put("SLKIMAGE", "-");
                    jsonOne_9.put("CLRIMAG1",BASE64IMG_4);
                    jsonOne_9.put("CLRIMAG2",BASE64IMG_5);
                    jsonOne_9.put("CLRIMAG3",BASE64IMG_6);
                    jsonOne_9.put("CLRIMAG4",BASE64IMG_7);
                    jsonOne_9.put("CLRIMAG5",BASE64IMG_8);
                    jsonOne_9.put("CLRIMAG6",BASE64IMG_9);
                    jsonOne_9.put("CLRIMAG7",BASE64IMG_10);
                    jsonOne_9.put("CLRIMAG8",BASE64IMG_11);
                    jsonOne_9.put("CLRIMAG9",BASE64IMG_12);
                    jsonOne_9.put("TOPMTRS",strTopMtr);
                    jsonOne_9.put("BOTMTRS",strBotMtr);
                    jsonOne_9.put("SWLMTRS",strShlMtr);
                    jsonOne_9.put("SAMPTYP", strSampleType);
                    jsonOne_9.put("ISMRP", strIsMRP);
                    jsonOne_9.put("ISCOST", strIsCost);
                    jsonOne_9.put("ISRM", strIsRM);
                    jsonOne_9.put("ISMTR", strIsMTR);
                    jsonOne_9.put("ISSHAWL", strIsSHAWL);
                    jsonOne_9.put("ISSILK", strIsSILK);
                    jsonOne_9.put("REQMODE", strReqMode);
                    jsonOne_9.put("SETS", strEdtSets);
                    jsonOne_9.put("PODET", strPo_det);
                    jsonOne_9.put("ZFCOUNT", strZFCount);
                    jsonOne_9.put("ZFRANDP", strZFRP);
                    jsonOne_9.put("ZFWIDTH", strZFWidth);
                    jsonOne_9.put("ZFWEAVE", strZFWeave);
                    jsonOne_9.put("ZFFINISH", strZFFinish);
                    jsonOne_9.put("ZFCONTENT", strZFContent);
                    jsonOne_9.put("ZFGSM", strZFGSM);
                    jsonOne_9.put("ISZF", strISZF);
                    jsonOne_9.put("PERWKQTY", strPerWeekQty);


                    jsonOne_9.put("EXCULUSIVE", ExculusiveTCS);
                    jsonArray.put(jsonOne_9);
                }

                if (Float.parseFloat(strPRate10) > 0)
                {
                    // Row 10 record. With the always-added first record and rows 2 to 10 each at
                    // most once, a size-wise design sends at most ten records.
                    JSONObject jsonOne_10 = new JSONObject();
                    jsonOne_10.put("SUPCODE", strSupCode);
                    jsonOne_10.put("GRPCODE", strPrdgrp);
                    jsonOne_10.put("PRDCODE", strPrdcode);
                    jsonOne_10.put("PORDESG", strDesignNo);
                    jsonOne_10.put("DUEDATE", strDueDate);
                    jsonOne_10.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_10.put("PORSPDC", strSplDis);
                    jsonOne_10.put("PORPCLS", strPcsLess);
                    jsonOne_10.put("PURRATE", strPRate10);
                    jsonOne_10.put("FABCOST", strFabCost);
                    jsonOne_10.put("CUTCOST", finalStrCutCost);
                    jsonOne_10.put("OTRCOST", strOtherCost);
                    jsonOne_10.put("PRTCOSR", strPrintCost);
                    jsonOne_10.put("WSHCOST", strWashCost);
                    jsonOne_10.put("TRMCOSR", strTrimsCost);
                    jsonOne_10.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        jsonOne_10.put("SALRATE", strMRP10);
                    }
                    else
                    {
                        jsonOne_10.put("SALRATE", strSalRate);
                    }
                    jsonOne_10.put("SIZMODE", strSizeMode);
                    jsonOne_10.put("PORFRSZ",strFSize10);
                    jsonOne_10.put("PORTOSZ",strTSize10);
                    jsonOne_10.put("PORCUTT", strCutt);
                    jsonOne_10.put("PORWGHT",finalStrWght);
                    jsonOne_10.put("PORPMTR",strMtrPerPcs);
                    jsonOne_10.put("NOOFCLR",strNofColor);
                    jsonOne_10.put("PRDDESC",strPrdDesc);
                    jsonOne_10.put("APPCODE", strAppCode);
                    jsonOne_10.put("ADDUSER", strAddUser);
                    jsonOne_10.put("ISRPEAT", strIsRepeat);
                    jsonOne_10.put("RPTDATE", strRptDate);
                    jsonOne_10.put("DESIMAGE", "-");
                    jsonOne_10.put("CLRIMAGE", "-");
                    jsonOne_10.put("SLKIMAGE", "-");
                    jsonOne_10.put("CLRIMAG1",BASE64IMG_4);
                    jsonOne_10.put("CLRIMAG2",BASE64IMG_5);
                    jsonOne_10.put("CLRIMAG3",BASE64IMG_6);
                    jsonOne_10.put("CLRIMAG4",BASE64IMG_7);
                    jsonOne_10.put("CLRIMAG5",BASE64IMG_8);
                    jsonOne_10.put("CLRIMAG6",BASE64IMG_9);
                    jsonOne_10.put("CLRIMAG7",BASE64IMG_10);
                    jsonOne_10.put("CLRIMAG8",BASE64IMG_11);
                    jsonOne_10.put("CLRIMAG9",BASE64IMG_12);
                    jsonOne_10.put("TOPMTRS",strTopMtr);
                    jsonOne_10.put("BOTMTRS",strBotMtr);
                    jsonOne_10.put("SWLMTRS",strShlMtr);
                    jsonOne_10.put("SAMPTYP", strSampleType);
                    jsonOne_10.put("ISMRP", strIsMRP);
                    jsonOne_10.put("ISCOST", strIsCost);
                    jsonOne_10.put("ISRM", strIsRM);
                    jsonOne_10.put("ISMTR", strIsMTR);
                    jsonOne_10.put("ISSHAWL", strIsSHAWL);
                    jsonOne_10.put("ISSILK", strIsSILK);
                    jsonOne_10.put("REQMODE", strReqMode);
                    jsonOne_10.put("SETS", strEdtSets);
                    jsonOne_10.put("PODET", strPo_det);
                    jsonOne_10.put("ZFCOUNT", strZFCount);
                    jsonOne_10.put("ZFRANDP", strZFRP);
                    jsonOne_10.put("ZFWIDTH", strZFWidth);
                    jsonOne_10.put("ZFWEAVE", strZFWeave);
                    jsonOne_10.put("ZFFINISH", strZFFinish);
                    jsonOne_10.put("ZFCONTENT", strZFContent);
                    jsonOne_10.put("ZFGSM", strZFGSM);
                    jsonOne_10.put("ISZF", strISZF);
                    jsonOne_10.put("PERWKQTY", strPerWeekQty);


                    jsonOne_10.put("EXCULUSIVE", ExculusiveTCS);
                    jsonArray.put(jsonOne_10);
                }
            }
            else
            {
                // Single-rate entry sends one record with the single purchase and sales rates and
                // the From and To sizes.
                JSONObject jsonOne = new JSONObject();

                jsonOne.put("SUPCODE",strSupCode);
                jsonOne.put("STYDESC",strSTyleTch);
                jsonOne.put("GRPCODE",strPrdgrp);
                jsonOne.put("PRDCODE",strPrdcode);
                jsonOne.put("PORDESG",strDesignNo);
                jsonOne.put("DUEDATE",strDueDate);
                jsonOne.put("PORDISC",String.valueOf(Math.round(fltRegDisc)));
                jsonOne.put("PORSPDC",strSplDis);
                jsonOne.put("PORPCLS",strPcsLess);
                jsonOne.put("PURRATE",strPurRate);
                jsonOne.put("FABCOST",strFabCost);
                jsonOne.put("CUTCOST",finalStrCutCost);
                jsonOne.put("OTRCOST",strOtherCost);
                jsonOne.put("PRTCOSR",strPrintCost);
                jsonOne.put("WSHCOST",strWashCost);
                jsonOne.put("TRMCOSR",strTrimsCost);
                jsonOne.put("MARCOST",strMarginPer);
                jsonOne.put("SALRATE",strSalRate);
                jsonOne.put("SIZMODE",strSizeMode);
                jsonOne.put("PORFRSZ",strFromSize);
                jsonOne.put("PORTOSZ",strToSize);
                jsonOne.put("PORCUTT", strCutt);
                jsonOne.put("PORWGHT",finalStrWght);
                jsonOne.put("PORPMTR",strMtrPerPcs);
                jsonOne.put("NOOFCLR",strNofColor);
                jsonOne.put("PRDDESC",strPrdDesc);
                jsonOne.put("APPCODE", strAppCode);
                jsonOne.put("ADDUSER", strAddUser);
                jsonOne.put("ISRPEAT", strIsRepeat);
                jsonOne.put("RPTDATE", strRptDate);
                jsonOne.put("DESIMAGE", BASE64IMG_1);
                jsonOne.put("CLRIMAGE", BASE64IMG_2);
                jsonOne.put("SLKIMAGE", BASE64IMG_3);
                jsonOne.put("CLRIMAG1",BASE64IMG_4);
                jsonOne.put("CLRIMAG2",BASE64IMG_5);
                jsonOne.put("CLRIMAG3",BASE64IMG_6);
                jsonOne.put("CLRIMAG4",BASE64IMG_7);
                jsonOne.put("CLRIMAG5",BASE64IMG_8);
                jsonOne.put("CLRIMAG6",BASE64IMG_9);
                jsonOne.put("CLRIMAG7",BASE64IMG_10);
                jsonOne.put("CLRIMAG8",BASE64IMG_11);
                jsonOne.put("CLRIMAG9",BASE64IMG_12);
                jsonOne.put("TOPMTRS",strTopMtr);
                jsonOne.put("BOTMTRS",strBotMtr);
                jsonOne.put("SWLMTRS",strShlMtr);
                jsonOne.put("SAMPTYP", strSampleType);
                jsonOne.put("ISMRP", strIsMRP);
                jsonOne.put("ISCOST", strIsCost);
                jsonOne.put("ISRM", strIsRM);
                jsonOne.put("ISMTR", strIsMTR);
                jsonOne.put("ISSHAWL", strIsSHAWL);
                jsonOne.put("ISSILK", strIsSILK);
                jsonOne.put("REQMODE", strReqMode);
                jsonOne.put("SETS", strEdtSets);
                jsonOne.put("PODET", strPo_det);

                jsonOne.put("ZFCOUNT", strZFCount);
                jsonOne.put("ZFRANDP", strZFRP);
                jsonOne.put("ZFWIDTH", strZFWidth);
                jsonOne.put("ZFWEAVE", strZFWeave);
                jsonOne.put("ZFFINISH", strZFFinish);
                jsonOne.put("ZFCONTENT", strZFContent);
                jsonOne.put("ZFGSM", strZFGSM);
                jsonOne.put("ISZF", strISZF);
                jsonOne.put("PERWKQTY", strPerWeekQty);


                jsonOne.put("EXCULUSIVE", ExculusiveTCS);

                jsonArray.put(jsonOne);
                Log.e("Room","Saved");
            }

            Log.e("###**last",jsonArray.toString());

            // SaveDesign reads the jsonArray field on its own thread, so the array is complete
            // before the task starts.
            new SaveDesign().execute();
        }catch (Exception ex) {
            Log.e("Error",ex.toString());
        }
    }


    /**
     * Resets size rows 1 to 6 and the single-rate fields to 0 and clears their boxes; rows 7 to 10
     * keep their values. The catch blocks in SubmitValidation call it.
     */
    public void setNullSizeWiseString() {
        strMRP1 = "0";
        strPRate1 = "0";
        strFSize1 = "0";
        strTSize1 = "0";
        strFSize2 = "0";
        strTSize2 = "0";
        strPRate2 = "0";
        strMRP2 = "0";
        strFSize3 = "0";
        strTSize3 = "0";
        strPRate3 = "0";
        strMRP3 = "0";
        strFSize4 = "0";
        strTSize4 = "0";
        strPRate4 = "0";
        strMRP4 = "0";
        strFSize5 = "0";
        strTSize5 = "0";
        strPRate5 = "0";
        strMRP5 = "0";
        strFSize6 = "0";
        strTSize6 = "0";
        strPRate6 = "0";
        strMRP6 = "0";
        strSalRate = "0";
        strPurRate = "0";
        strFromSize = "0";
        strToSize = "0";

        edtFromSize.setText(null);
        edtToSize.setText(null);
        edtPurRate.setText(null);
        edtSalRate.setText(null);

        edtFSize6.setText(null);
        edtTSize6.setText(null);
        edtPRate6.setText(null);
        edtMrp6.setText(null);

        edtFSize5.setText(null);
        edtTSize5.setText(null);
        edtPRate5.setText(null);
        edtMrp5.setText(null);

        edtFSize4.setText(null);
        edtTSize4.setText(null);
        edtPRate4.setText(null);
        edtMrp4.setText(null);

        edtFSize1.setText(null);
        edtTSize1.setText(null);
        edtPRate1.setText(null);
        edtMrp1.setText(null);

        edtFSize2.setText(null);
        edtTSize2.setText(null);
        edtPRate2.setText(null);
        edtMrp2.setText(null);

        edtFSize3.setText(null);
        edtTSize3.setText(null);
        edtPRate3.setText(null);
        edtMrp3.setText(null);
    }

    /**
     * Prepares the next design after a successful save. The design number and all twelve photos
     * return to the NONE placeholder and the previews to image_bg, so the photo checks ask for new
     * photos; supplier, product, costs and the rest stay. In size-wise entry rates 1 to 6 are
     * cleared too.
     */
    public void clearSomeData() {
        edtDesignNo.setText(null);
        strDesignNo = null;
        BASE64IMG_1 = "NONE";
        BASE64IMG_2 = "NONE";
        BASE64IMG_3 = "NONE";
        BASE64IMG_4 = "NONE";
        BASE64IMG_5 = "NONE";
        BASE64IMG_6 = "NONE";
        BASE64IMG_7 = "NONE";
        BASE64IMG_8 = "NONE";
        BASE64IMG_9 = "NONE";
        BASE64IMG_10 = "NONE";
        BASE64IMG_11 = "NONE";
        BASE64IMG_12 = "NONE";

        Drawable drawable = getResources().getDrawable(R.drawable.image_bg);
        imgDesign.setImageDrawable(drawable);
        imgShade.setImageDrawable(drawable);
        imgSilk.setImageDrawable(drawable);

        imgColor_4.setImageDrawable(drawable);
        imgColor_5.setImageDrawable(drawable);
        imgColor_6.setImageDrawable(drawable);
        imgColor_7.setImageDrawable(drawable);

        imgColor_8.setImageDrawable(drawable);
        imgColor_9.setImageDrawable(drawable);
        imgColor_10.setImageDrawable(drawable);
        imgColor_11.setImageDrawable(drawable);
        imgColor_12.setImageDrawable(drawable);

        if (chkSizeWise.isChecked()) {
            edtPRate1.setText(null);
            edtPRate2.setText(null);
            edtPRate3.setText(null);
            edtPRate4.setText(null);
            edtPRate5.setText(null);
            edtPRate6.setText(null);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and the navigation menu is then started explicitly.
        super.onBackPressed();
        Intent intent = new Intent(mContext, NavigationMenu.class);
        startActivity(intent);
    }

    /**
     * Supplier-login lookup: sends the user's code, type and key to CD_GetSupplier, fills supplier
     * from the JSON array and attaches the spinner adapter. On failure a toast tells whether the
     * device is offline.
     */
    public class getSupplierDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog lives in the shared pDialog field and is closed in onPostExecute or
            // onCancelled.
            pDialog = Helper.showProgressDialog(mContext, "Loading your Detail..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject(NameSpace, "CD_GetSupplier");
                soapObject.addProperty("Code", usrCode);
                soapObject.addProperty("Type", usrType);
                soapObject.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2's dotNet flag, set for every request in this class, changes how the
                // envelope encodes its parameters.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                // Timeout of 300000 ms, five minutes.
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call("http://tempuri.org/CD_GetSupplier", envelope);
                // The reply is a primitive whose text holds a JSON array.
                SoapPrimitive primitive = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GetSupplier :", primitive.toString());
                String resString = primitive.toString();
                JSONArray array = new JSONArray(resString);
                // Cleared on the worker thread right before refilling; the adapter is attached
                // afterwards on the UI thread.
                supplier.clear();
                for (int i = 0; i < array.length(); i++) {
                    CD_SupplierModel model = new CD_SupplierModel();
                    JSONObject object = array.getJSONObject(i);
                    // A JSON null arrives as the text null and becomes 0, or N for the ISMRP and
                    // ISCOST flags; LOT, SIZ and SECLIST are kept as sent.
                    model.setSupcode(object.getString("SUPCODE").replace("null", "0"));
                    model.setSupname(object.getString("SUPNAME").replace("null", "0"));
                    model.setPiecesles(object.getString("SUPPCLS").replace("null", "0"));
                    model.setRegulardisc(object.getString("SUPRGDC").replace("null", "0"));
                    model.setSpldisc(object.getString("SUPSPDC").replace("null", "0"));
                    model.setIsmrp(object.getString("ISMRP").replace("null", "N"));
                    model.setIscost(object.getString("ISCOST").replace("null", "N"));
                    model.setLot(object.getString("LOT"));
                    model.setSIZ(object.getString("SIZ"));
                    model.setSECLIST(object.getString("SECLIST"));
                    supplier.add(model);
                }
                // UI work goes through runOnUiThread. An empty array shows a toast but still
                // attaches an empty adapter.
                runOnUiThread(() -> {
                    if (resString.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    supAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, supplier);
                    spnSupName.setAdapter(supAdapter);
                });
            } catch (Exception e) {
                Log.e("GetSupplier", e.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // The result value is not used; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Loads requirement months for sReqMode from CD_GetFwdMonth. The reply is a JSON object whose
     * RESULT array holds ID, MONTH and MODE; MODE becomes strReqMode and strReqType when a month
     * is chosen.
     */
    public class GetPrdFrdRequirement extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Requirement Month");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject(NameSpace, "CD_GetFwdMonth");
                soapObject.addProperty("ReqMode", sReqMode);
                soapObject.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call("http://tempuri.org/CD_GetFwdMonth", envelope);
                SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
                Log.i("Forward Requirement :", object.toString());
                String str = object.toString();
                // Parsed as an object with a RESULT array, unlike the plain array replies of the
                // other lookups.
                JSONArray jsonArray = new JSONObject(str).getJSONArray("RESULT");
                Requirement.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    CD_ReqMonthModel data = new CD_ReqMonthModel();
                    data.setIds(jObject.getString("ID"));
                    data.setMonth(jObject.getString("MONTH"));
                    data.setMode(jObject.getString("MODE"));
                    Requirement.add(data);
                }
                runOnUiThread(() -> {
                    if (str.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "No pending Requirement. Please try again", Toast.LENGTH_SHORT).show();
                    }
                    // Attaching the adapter gives spnFrdReq a selection, which reaches the month
                    // listener from InitView.
                    RequirementAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, Requirement);
                    RequirementAdapter.notifyDataSetChanged();
                    spnFrdReq.setAdapter(RequirementAdapter);
                });
            } catch (Exception e) {
                Log.e("CD_GetFwdMonth", e.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Loads products for the current mode. The method name comes from strMethodName, set by the
     * mode buttons or the month listener, and the request carries supplier code, mode, key and
     * section group. Only rows with designs left (AVLDES above 0) reach the spinner.
     */
    public class GetProductDet extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Requirement Data.. Please wait");
        }


        @Override
        protected String doInBackground(String... strings) {
            // The SOAP action is the namespace followed by the method name.
            String SOAP_ACTION = "http://tempuri.org/" + strMethodName;
            String METHOD_NAME = strMethodName;
            List<String> isProductAvl = new ArrayList<>();
            try {
                SoapObject soapObject = new SoapObject(NameSpace, METHOD_NAME);
                soapObject.addProperty("SupCOde", strSupCode);
                soapObject.addProperty("Mode", strReqType);
                soapObject.addProperty("AuthKey", AuthKey);
                // Secgrno is sent in every mode; it holds the last chosen section group, or null
                // before any group has been chosen.
                soapObject.addProperty("Secgrno", strSecgrno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call(SOAP_ACTION, envelope);
                SoapPrimitive primitive = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GETPRDFRD :", primitive.toString());
                String str = primitive.toString();
                JSONArray array = new JSONArray(str);
                prdfrds.clear();
                for (int i = 0; i < array.length(); i++) {
                    CD_PrdFrdModel data = new CD_PrdFrdModel();
                    JSONObject object = array.getJSONObject(i);
                    data.setPrdcode(object.getString("PRDCODE"));
                    data.setPrdname(object.getString("VRTNAME"));
                    data.setSecname(object.getString("SECNAME"));
                    data.setSeccode(object.getString("SECCODE"));
                    data.setSecgrp(object.getString("SECGRNO"));
                    data.setPrdgrp(object.getString("GRPCODE"));
                    data.setTotdes(object.getString("TOTDES"));
                    data.setTotdes(object.getString("TOTDES"));
                    data.setClsdes(object.getString("CLSDES"));
                    data.setAvldes(object.getString("AVLDES"));
                    data.setFrate(object.getString("PFRATE"));
                    data.setTrate(object.getString("PTRATE"));
                    data.setIsRM(object.getString("TYP"));
                    data.setIsMTR(object.getString("MTR"));
                    data.setIsSHAWL(object.getString("SHAWL"));
                    data.setIsSILK(object.getString("IMAGE"));
                    data.setPo_det(object.getString("PO_DET"));
                    // DUE is read only in forward mode.
                    if (chkFrd.isChecked()) {
                        data.setDue(object.getString("DUE"));
                    }
                    // For chkMar, chkEkmBranch and the CD_GETPRDONAM method, ISZF is set to "-"
                    // instead of being read from the row.
                    if (chkMar.isChecked() || chkEkmBranch.isChecked() || strMethodName.equalsIgnoreCase("CD_GETPRDONAM")) {
                        data.setISZF("-");
                    } else {
                        data.setISZF(object.getString("ISZF"));
                    }
                    // Each row is stamped with the request type used for this lookup;
                    // getProductDetails copies it back into strReqType.
                    data.setReqtype(strReqType);
                    // isProductAvl records OK or NO per row so the UI step can tell an empty reply
                    // from one whose rows all had no designs left.
                    if (Float.parseFloat(object.getString("AVLDES")) > 0) {
                        isProductAvl.add("OK");
                        prdfrds.add(data);
                    } else {
                        isProductAvl.add("NO");
                    }
                }
                runOnUiThread(() -> {
                    if (!str.equalsIgnoreCase("[]")) {
                        if (!isProductAvl.contains("OK")) {
                            Helper.showToast(mContext, "No Requirement for this Products.").show();
                        }
                        // The old adapter is removed first so products of an earlier mode do not
                        // stay selectable.
                        spnProduct.setAdapter(null);
                    } else {
                        spnProduct.setAdapter(null);
                        Helper.showToast(mContext, "No Requirement for this Products.").show();
                    }
                    // A new adapter is attached only when at least one row had designs left.
                    if (isProductAvl.contains("OK")) {
                        prdfrdAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, prdfrds);
                        spnProduct.setAdapter(prdfrdAdapter);
                    }
                });
            } catch (Exception e) {
                Log.e("CD_GETPRDFRD :", e.toString());
                runOnUiThread(() -> {
                    // On failure the product spinner is emptied as well as the toast being shown.
                    Helper.showToast(mContext, "Something went wrong, Please tryagain.").show();
                    spnProduct.setAdapter(null);
                });
            }
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    // Async tasks that load section groups, due dates, requirements and suppliers, and that submit a design.

    public class GetSectionGroup extends AsyncTask<String, String, String> {
        /**
         * Loads section groups for the supplier's SECLIST from CD_GETSECTIONGROUP; no key is sent.
         * Attaching the adapter lets spnGroup's listener start GetProductDet for sample mode.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Section group, Please wait.");
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject(NameSpace, "CD_GETSECTIONGROUP");
                request.addProperty("SECTION", strSeclist);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/CD_GETSECTIONGROUP";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("SectionGroup :", result.toString());
                String res = result.toString();
                JSONArray jsonArray = new JSONArray(res);
                sectionGroup.clear();
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    SectionGroupModel model = new SectionGroupModel();
                    // Each group carries GRPSRNO, SECGRNO and SECNAME; SECGRNO becomes strSecgrno
                    // on selection.
                    model.setGrpsrno(jsonObject.getString("GRPSRNO"));
                    model.setSecgrno(jsonObject.getString("SECGRNO"));
                    model.setSecname(jsonObject.getString("SECNAME"));
                    sectionGroup.add(model);

                }
                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {

                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    SGAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, sectionGroup);
                    spnGroup.setAdapter(SGAdapter);
                    // The dialog is closed here already, once the adapter is in place.
                    if (pDialog.isShowing()) pDialog.dismiss();

                });
            } catch (Exception t) {

                Log.e("CD_GETSECTIONGROUP", t.toString());
                runOnUiThread(() -> {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    boolean innet = Helper.isonline(mContext);
                    if (!innet) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Loads due-date ranges for strDueMode from CD_GetDueDate_BETA. It shows no progress dialog
     * and only logs failures.
     */
    public class getDueDateFrd extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject(NameSpace, "CD_GetDueDate_BETA");
                request.addProperty("DueMode", strDueMode);
                request.addProperty("AuthKey", AuthKey);
                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/CD_GetDueDate_BETA";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String res = result.toString();
                // The reply is an object whose MASTER array holds ID, FROMDATE and TODATE; null
                // values become 0.
                JSONObject jolist = new JSONObject(res);
                DueDateModel.clear();
                JSONArray jsval = jolist.getJSONArray("MASTER");
                for (int j = 0; j < jsval.length(); j++) {
                    CD_DueDateModel obj = new CD_DueDateModel();
                    JSONObject jlstobj = jsval.getJSONObject(j);
                    obj.setId(jlstobj.getString("ID").replace("null", "0"));
                    obj.setFromdate(jlstobj.getString("FROMDATE").replace("null", "0"));
                    obj.setTodate(jlstobj.getString("TODATE").replace("null", "0"));
                    DueDateModel.add(obj);
                }
                runOnUiThread(() -> {

                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(mContext, "Invalid Due date.. Please try again").show();
                    }

                    // Uses the cd_duedate item layout; the spinner's selection then reaches
                    // DueDataPicker through the listener in InitView unless the item is the
                    // placeholder.
                    DateAdapter = new ArrayAdapter<>(mContext, R.layout.cd_duedate, DueDateModel);
                    DateAdapter.notifyDataSetChanged();
                    spinDueDates.setAdapter(DateAdapter);
                    spinDueDates.setBackgroundResource(R.drawable.cp_duedate_bg);


                });

            } catch (Exception m) {
                Log.e("CD_GetDueDate", m.toString());
            }
            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);


        }
    }

    /**
     * Sends the whole jsonArray as one DATA string to CD_DESIGNSUBMIT_ANDROID_NEW. The reply is a
     * JSON object with Success, Msg and Code: Success 1 shows the entry number, any other value
     * shows Msg.
     */
    public class SaveDesign extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Submitting Design, Please Wait.");
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {

                String SOAP_ACTION = "http://tempuri.org/CD_DESIGNSUBMIT_ANDROID_NEW";
                String METHOD_NAME = "CD_DESIGNSUBMIT_ANDROID_NEW";
                String NAMESPACE = "http://tempuri.org/";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("DATA", jsonArray.toString());
                SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAP_ACTION, Envelope);
                SoapPrimitive result = (SoapPrimitive) Envelope.getResponse();
                Log.i("Res", result.toString());
                String res = result.toString();
                JSONObject jolist = new JSONObject(res);
                // getInt throws when Success is missing, which ends in the catch dialog.
                int success = jolist.getInt("Success");
                final String ERR = jolist.getString("Msg");
                final String code = jolist.getString("Code");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + ERR);

                if (success == 1) {
                    runOnUiThread(() -> {
                        MaterialDialog mMaterialDialog;
                        mMaterialDialog = new MaterialDialog.Builder(mContext)
                                .title("Design Submitted")
                                .content("Design Submitted Successfully.\nYour Entry no is :- " + code + ".")
                                .positiveText("New Design")
                                .cancelable(false)
                                .negativeText("Close")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    // New Design keeps supplier, product and costs and clears only
                                    // the design number and photos.
                                    clearSomeData();

                                })

                                .onNegative((dialog, which) -> {
                                    // Close restarts this screen in a fresh task, dropping all
                                    // entered data.
                                    Intent in = new Intent(mContext, DesignUpgrade.class);
                                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(in);
                                    dialog.cancel();
                                })
                                .show();
                    });

                } else {
                    runOnUiThread(() -> {
                        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(mContext)
                                .title("Your Design is Failed")
                                .content(ERR)
                                .positiveText("Try Again")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                })

                                .show();
                    });
                }


                pDialog.dismiss();


            } catch (Exception e) {

                // An error shows the exception text when the device is online, or a connectivity
                // message when it is offline.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                pDialog.dismiss();
                runOnUiThread(() -> {
                    if (Helper.isonline(mContext)) {
                        MaterialDialog mMaterialDialog;
                        mMaterialDialog = new MaterialDialog.Builder(mContext)
                                .title("Your Design is Failed")
                                .content(e.toString())
                                .positiveText("Try Again")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show();
                    } else {

                        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(mContext)
                                .title("Connectivity")
                                .content("Please Check Internet Connection")
                                .positiveText("Try Again")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> dialog.cancel())

                                .show();
                    }


                });


            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

        }
    }

    /**
     * Forward-mode product lookup for the chosen month: sends supplier code, the month's mode and
     * key to CD_GETPRDFRD and keeps rows with designs left. Unlike GetProductDet it reads DUE and
     * ISZF from every row.
     */
    public class GetFwdRequirement extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Requirement Data.. Please wait");
        }

        @Override
        protected String doInBackground(String... str) {
            List<String> rowStatus = new ArrayList<>();
            try {
                SoapObject request;
                request = new SoapObject(NameSpace, "CD_GETPRDFRD");
                request.addProperty("SupCOde", strSupCode);
                // Mode is the month's mode, which the month listener stored in strReqType.
                request.addProperty("Mode", strReqType);
                request.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                String SOAP_ACTION = "http://tempuri.org/CD_GETPRDFRD";
                new HttpTransportSE(URL, 300000).call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GETPRDFRD :", result.toString());
                String res = result.toString();
                JSONArray jsonArray = new JSONArray(res);
                prdfrds.clear();
                for (int k = 0; k < jsonArray.length(); k++) {
                    CD_PrdFrdModel model = new CD_PrdFrdModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    model.setPrdcode(jsonObject.getString("PRDCODE"));
                    model.setPrdname(jsonObject.getString("VRTNAME"));
                    model.setSecname(jsonObject.getString("SECNAME"));
                    model.setSeccode(jsonObject.getString("SECCODE"));
                    model.setSecgrp(jsonObject.getString("SECGRNO"));
                    model.setPrdgrp(jsonObject.getString("GRPCODE"));
                    model.setTotdes(jsonObject.getString("TOTDES"));
                    model.setTotdes(jsonObject.getString("TOTDES"));
                    model.setClsdes(jsonObject.getString("CLSDES"));
                    model.setAvldes(jsonObject.getString("AVLDES"));
                    model.setFrate(jsonObject.getString("PFRATE"));
                    model.setTrate(jsonObject.getString("PTRATE"));
                    model.setIsRM(jsonObject.getString("TYP"));
                    model.setIsMTR(jsonObject.getString("MTR"));
                    model.setIsSHAWL(jsonObject.getString("SHAWL"));
                    model.setIsSILK(jsonObject.getString("IMAGE"));
                    model.setPo_det(jsonObject.getString("PO_DET"));
                    model.setDue(jsonObject.getString("DUE"));
                    model.setISZF(jsonObject.getString("ISZF"));
                    // Stamps the month's mode; getProductDetails reads it back as strReqType.
                    model.setReqtype(strReqType);
                    float val = Float.parseFloat(jsonObject.getString("AVLDES"));
                    if (val > 0) {
                        prdfrds.add(model);
                        // rowStatus holds one entry per row, "OK" for a listed row and "NO" for a
                        // dropped one. It is used only to tell "every row had no availability"
                        // apart from a response that parsed fine.
                        rowStatus.add("OK");
                    } else {
                        rowStatus.add("NO");
                    }
                }
                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(mContext, "No Requirement for this Products.").show();
                    } else if (!rowStatus.contains("OK")) {
                        Helper.showToast(mContext, "No Requirement for this Products.").show();
                    }
                    // The adapter is attached even when no row qualified, which empties the
                    // product spinner.
                    prdfrdAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, prdfrds);

                    spnProduct.setAdapter(prdfrdAdapter);

                });
            } catch (Exception e) {
                Log.e("CD_GETPRDFRD :", e.toString());
                runOnUiThread(() -> {
                    // An error shows the exception text as a toast.
                    Helper.showToast(mContext, e.toString()).show();
                    pDialog.dismiss();
                });
            }
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onCancelled(final String message) {
            super.onCancelled(message);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

    }

    /**
     * Employee supplier search: sends the three typed characters and LETTER or NUMBER to
     * CD_GETSUPPLIER_EMPLOYEE, refills the shared supplier list and shows the matches in the
     * search box's dropdown.
     */
    public class GetSupplierNameApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Supplier  Detail..");
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                SoapObject request;
                request = new SoapObject("http://tempuri.org/", "CD_GETSUPPLIER_EMPLOYEE");
                request.addProperty("Code", strsupplier);
                request.addProperty("Type", strInputType);
                request.addProperty("AuthKey", AuthKey);
                Log.e("the Code enter ", "" + strsupplier);
                Log.e("the Code enter ", "type" + strInputType);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/CD_GETSUPPLIER_EMPLOYEE";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_EMPLOYEE:", result.toString());
                String res = result.toString();
                JSONArray jsonArray = new JSONArray(res);
                supplier.clear();
                for (int k = 0; k < jsonArray.length(); k++) {
                    CD_SupplierModel model = new CD_SupplierModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    // Same null handling as getSupplierDetails: the text null becomes 0, or N for
                    // the flags.
                    model.setSupcode(jsonObject.getString("SUPCODE").replace("null", "0"));
                    model.setSupname(jsonObject.getString("SUPNAME").replace("null", "0"));
                    model.setPiecesles(jsonObject.getString("SUPPCLS").replace("null", "0"));
                    model.setRegulardisc(jsonObject.getString("SUPRGDC").replace("null", "0"));
                    model.setSpldisc(jsonObject.getString("SUPSPDC").replace("null", "0"));
                    model.setIsmrp(jsonObject.getString("ISMRP").replace("null", "N"));
                    model.setIscost(jsonObject.getString("ISCOST").replace("null", "N"));
                    model.setLot(jsonObject.getString("LOT"));
                    model.setSIZ(jsonObject.getString("SIZ"));
                    model.setSECLIST(jsonObject.getString("SECLIST"));
                    supplier.add(model);

                }

                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {

                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    // A new adapter for each search; ArrayAdapter shows each supplier by its
                    // toString.
                    ArrayAdapter<CD_SupplierModel> adapter = new ArrayAdapter<CD_SupplierModel>(DesignUpgrade.this,
                            android.R.layout.simple_list_item_1, supplier);

                    //Setting the adapter data into the AutoCompleteTextView
                    supplier_search_edittext.setThreshold(1);
                    supplier_search_edittext.setAdapter(adapter);
                    // showDropDown opens the list at once instead of waiting for more typing.
                    supplier_search_edittext.showDropDown();
                });

            } catch (Exception e) {
                Log.e("GetSupplier", e.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    boolean innet = Helper.isonline(mContext);
                    if (!innet) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            // Closing the dialog in both callbacks covers normal completion as well as
            // cancellation.
            super.onCancelled(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }
}
