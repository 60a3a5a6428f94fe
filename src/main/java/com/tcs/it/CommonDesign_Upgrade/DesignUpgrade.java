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

/**
 * Design entry screen: collects supplier, product, sizing, costing and up to twelve colour images
 * for one design. It also acts as the click listener for its own views.
 */
public class DesignUpgrade extends AppCompatActivity implements View.OnClickListener{

    private Context mContext;

    private SearchableSpinner searchable_spinner_supplier_name,spnGroup,spnProduct,spnSupName,spnFrdReq;

    private ArrayAdapter<CD_SupplierModel> supAdapter;
    private Spinner spinDueDates,spnSizeMode;

    private EditText edtMarginPer,edtDesignNo,edtRptDate,edtFabCost,edtOtherCost,edtWashCost,edtCutt,edtSets,edtPRate1,edtPRate2,
            edtPRate3,edtPRate4,edtPRate5,edtPRate6,edtPRate7,edtPRate8,edtPRate9,edtPRate10,edtCutCost,
            edtPrintCost,edtTrimsCost,edtPurRate,edtFSize1,edtFSize2,edtFSize3,edtFSize4,edtFSize5,
            edtFSize8,edtFSize9,edtFSize10,edtTSize1,edtTSize2,edtTSize3,edtTSize4,edtTSize5,edtTSize6,edtTSize7,edtTSize8,edtTSize9,
            edtTSize10,edtFSize6,edtFSize7,edtZFRPWidth,edtZFRPHeight,edtZFCountWidth,edtZFCountHeight,edtZFWidth,edtZFContent,edtZFFinish,edtZFWeave,edtZFGsm,
            edtWght,edtSalRate,edtNoOfColor,edtRegDisc,edtShwlMtrs,edtTopsMtr,edtBotMtrs,edtFromSize,edtToSize,edtDueDays,edtPrdDesc,edtStyleDesc,
            edtMrp1,edtMrp2,edtMrp3,edtMrp4,edtMrp5,edtMrp6,edtMrp7,edtMrp8,edtMrp9,edtMrp10,edtPerWeekQty,edtMtrPerPcs;
    private RadioGroup rgSample;
    private RadioButton chkSample,chkFreshLot;
    private CheckBox chkSizeWise,chkRepeat;
    private Button btnSubmit,btnDesign,btnShade,btnSilk,btnUpload_4,btnUpload_5,btnUpload_6,btnUpload_7,btnUpload_8,btnUpload_9,btnUpload_10,btnUpload_11,btnUpload_12,btnMultiImage;
    private TextView txtLblPurRate,txtSetsAvl,txtDueDate,txtTotalCost,edtCostBefMarg,txtMrpText;
    private LinearLayout llTopLay,llBotLay,llShwlLay,llPerWeekQty,
            llMtrlay,llCuttLay,llSampLay,llSizeLay,llDiscLay,llZFFabricLay,llCosting,llImagLay2,llImagLay3,llMrpLay;
    private TableRow trSectionGroup,trProductionLay,trPrdDateLay,trRequirement;
    private TableLayout tlIndSizeLay;
    public static int MEDIA_TYPE_IMAGE;
    private final int width = 720;
    private final int height = 1024;
    private Bitmap bitmap = null;
    private File actualImage,compressedImage;
    private ImageView imgDesign,imgShade,imgSilk,imgColor_4,imgColor_5,imgColor_6,imgColor_7,imgColor_8,imgColor_9,imgColor_10,imgColor_11,imgColor_12;

    private Spinner spinner_search;
    private EditText text_search_supplier;
    private AutoCompleteTextView supplier_search_edittext;
    private LinearLayout Search_supplier_layout;
    private ListView listViewSupplier;
    private ArrayAdapter Supplier_search_Adapter;

    private ProgressDialog pDialog;
    private String strAppCode,URL,NameSpace,strMethodName,strAddUser,
            strSupName,strCutt="0",strIsRepeat="N",strMarginPer,strPRate1="0",strPRate2="0",strPRate3="0",strPRate4="0",strPRate5="0",
            strPRate6="0",strPRate7="0",strPRate8="0",strPRate9="0",strPRate10="0",strMtrPerPcs,strInputType,strPo_det,strFSize1,strFSize2,strFSize3,
            strFSize4,strFSize5,strFSize6,strFSize7,strFSize8,strFSize9,strFSize10,strTSize1,strTSize2,strTSize3,strTSize4,strTSize5,strTSize6,strTSize7,strTSize8,strTSize9,strTSize10,
            strReqType,strReqMode,strDueMode,strPrdgrp,strsupplier,strSupCode,strSecgrno,strSeclist,strDueDates,strIsMRP,strIsMTR,strPrdcode,strFabCost,strOtherCost,strWashCost,
            strZFCount,strZFRP,strTopMtr,strBotMtr,strShlMtr,strSizeMode,strIsRM,strZFGSM,strZFWidth,strZFFinish,strZFWeave,strZFContent,strNofColor,strDesignNo,strSiz,strSalRate,strDueDate,
            strPcsLess,strSplDis,strIsSHAWL,strIsCost,strPrdDesc,strRptDate,strPTrate,strPFrate,strSTyleTch,strMRP1,strMRP2,strMRP3,strMRP4,strMRP5,strMRP6,strMRP7,strMRP8,strMRP9,strMRP10,strLot,strPerWeekQty,strPurRate,strPrintCost,
            strTrimsCost,strSampleType,strEdtSets,strISZF,strIsSILK,strFromSize,strToSize;
    private float fltRegDisc;
    private String usrType,usrCode,AuthKey,finalStrCutCost,finalStrWght;
    private Boolean ImageFile;
    private JSONArray jsonArray;

    private final List<CD_SupplierModel> supplier = new ArrayList<>();
    private final List<CD_ReqMonthModel> Requirement = new ArrayList<>();
    private final List<CD_PrdFrdModel> prdfrds = new ArrayList<>();
    private final List<CD_DueDateModel> DueDateModel = new ArrayList<>();
    private final List<SectionGroupModel> sectionGroup = new ArrayList<>();

    private CD_SupplierModel SupplierAdapter;
    private CD_ReqMonthModel ReqAdapter;
    private CD_PrdFrdModel PrdFrdAdapter;
    private CD_DueDateModel DueDateAdapter;
    private SectionGroupModel sGroupAdapter;

    private ArrayAdapter<CD_ReqMonthModel> RequirementAdapter;
    private ArrayAdapter<CD_PrdFrdModel> prdfrdAdapter;
    private ArrayAdapter<CD_DueDateModel> DateAdapter;
    private ArrayAdapter<SectionGroupModel> SGAdapter;

    /**
     * Each image slot holds "NONE" until an image string replaces it.
     */
    private String BASE64IMG_1="NONE",BASE64IMG_2="NONE",BASE64IMG_3="NONE",BASE64IMG_4="NONE",BASE64IMG_5="NONE",
            BASE64IMG_6="NONE",BASE64IMG_7="NONE",BASE64IMG_8="NONE",BASE64IMG_9="NONE",BASE64IMG_10="NONE",
            BASE64IMG_11="NONE",BASE64IMG_12="NONE";
    private String ExculusiveTCS="N",sReqMode = "F";
    private RadioButton chkMar,chkOnam,chkEkmBranch,chkFrd,chkAutoOrder;
    private Uri imgURI=null;
    private int imgCode=0,Count=0,ColorImage=0;

    private ArrayList<Image> mediaFiles=new ArrayList<>();

    //*=============== INPUT FILTER REJECTING ' AND & CHARACTERS

    private final InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // Drops an insertion only when the whole inserted text is "'", "&" or "'&". Returning null
        // keeps any other insertion unchanged.
        if (source != null && "'&".contains("" + String.valueOf(source))) {
            return "";
        }
        return null;
    };

    private Button[] buttons;
    private ImageView[] images;
    private LinearLayout trExcTCS;
    private static String storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_design_upgrade);
        Toolbar actionBarToolbar = findViewById(R.Ids.toolbar);
        setSupportActionBar(actionBarToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Fails fast if the layout's toolbar did not produce a support action bar, because the
        // title and up button below need it.
        Objects.requireNonNull(actionBar);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Entry");

        // The watchers below use mContext for their toasts, so it is set before InitView runs.
        mContext=this;

        InitView();

    }

    //*=============== WATCHER CALCULATION OF TOTAL

    protected TextWatcher calculateWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            double strFabric = 0, strCut = 0, strOther = 0, strPrints = 0, strWash = 0, strTrims = 0;
            double Fabric = 0, CutCost = 0, Others = 0, Print = 0, Wash = 0, Tri = 0;

            // A blank field or a lone "." counts as zero, so the total can be recomputed while the
            // user is still typing a decimal. Double.parseDouble would throw on either of these.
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
            // Sum of the six cost fields before any margin. The same value is shown unrounded in
            // edtCostBefMarg.
            double total = Fabric + CutCost + Print + Wash + Tri + Others;

            double marginPer, marginAmt;

            if (TextUtils.isEmpty(edtMarginPer.getText().toString()) || edtMarginPer.getText().toString().equalsIgnoreCase(".")) {
                marginPer = 0;
                // A blank margin counts as 0%, so the price equals the raw cost total. Otherwise
                // the margin is added on top of cost: total 200 with margin 10 gives 200 × 110 /
                // 100 = 220.
                marginPer = marginPer + 100;
                marginAmt = total * (marginPer / 100);

            } else {
                marginPer = Double.parseDouble(edtMarginPer.getText().toString());
                marginPer = marginPer + 100;
                marginAmt = total * (marginPer / 100);
            }
            // Rounds to a whole rupee before formatting, so the "0.00" pattern always shows ".00".
            // For example, 219.6 becomes 220 and is shown as "220.00".
            long round = Math.round(marginAmt);

            DecimalFormat df = new DecimalFormat("0.00");
            String finalVal = df.format(round);
            edtCostBefMarg.setText("TOTAL : ₹ "+total);
            txtTotalCost.setText("₹ " + finalVal);
            // The purchase rate field is overwritten on every cost or margin edit with the
            // rounded, margin-inclusive price.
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
            // Reads the field itself rather than the CharSequence passed to the watcher, so the
            // value used is the field's current text.
            strNofColor = edtNoOfColor.getText().toString();

            if (strNofColor.isEmpty()) {
                strNofColor = "0";
            }
            ColorImage = Integer.parseInt(strNofColor);

            // Checked before the zero test, so any count above 12 hides every image slot and stops
            // here.
            if(ColorImage > 12){
                hideAllImages();
                Helper.showToast(mContext,"Maximum no of Colors 12 Only").show();
                return;
            }

            // A blank field was turned into "0" above, so an empty count also ends up here with
            // all slots hidden.
            if(strNofColor.equalsIgnoreCase("0")){
                hideAllImages();
                Helper.showToast(mContext,"Invalid Color, Please Check").show();
                return;
            }

            // Runs only for counts from 1 to 12.
            ImageWatching();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
