package com.tcs.it.CommonDesign_Upgrade;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_DueDateModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_ReqMonthModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.SupplierAddress.SectionGroupModel;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class DesignUpgrade extends AppCompatActivity implements View.OnClickListener {

    private String NameSpace;
    private String URL;
    private String AuthKey;
    private Context mContext;

    private Spinner spinDueDates,spnSizeMode;
    private EditText edtSalRate,edtPerWeekQty,edtFromSize,edtToSize,edtFSize1,edtTSize1,edtPRate1,edtMrp1
            ,edtFSize2,edtTSize2,edtPRate2,edtMrp2,edtFSize3,edtTSize3,edtPRate3,edtMrp3
            ,edtFSize4,edtTSize4,edtPRate4,edtMrp4,edtFSize5,edtTSize5,edtPRate5,edtMrp5
            ,edtFSize6,edtTSize6,edtPRate6,edtMrp6,edtFSize7,edtTSize7,edtPRate7,edtMrp7
            ,edtFSize8,edtTSize8,edtPRate8,edtMrp8,edtFSize9,edtTSize9,edtPRate9,edtMrp9
            ,edtFSize10,edtTSize10,edtPRate10,edtMrp10,edtCutt,edtWght,edtMtrPerPcs
            ,edtTopsMtr,edtBotMtrs,edtShwlMtrs,edtCutCost,edtTrimsCost
            ,edtPrintCost,edtWashCost,edtOtherCost,edtMarginPer,edtRptDate,edtRegDisc,edtFabCost;
    private TextView edtCostBefMarg;
    private EditText edtNoOfColor,edtDesignNo,edtPrdDesc,edtDueDays,edtSets,edtPurRate,edtZFCountWidth,edtZFCountHeight
            ,edtZFRPWidth,edtZFRPHeight,edtZFWidth,edtZFWeave,edtZFFinish,edtZFContent,edtZFGsm;
    private LinearLayout llSizeLay,llMrpLay,llPerWeekQty,llCuttLay,llMtrlay
            ,llImagLay2,llImagLay3,llTopLay,llBotLay,llShwlLay
            ,llDiscLay,llCosting,llZFFabricLay,llSampLay;
    private CheckBox chkRepeat,chkSizeWise;
    private RadioButton chkFrd,chkMar,chkFreshLot,chkSample,chkOnam,chkAutoOrder,chkEkmBranch;
    private RadioGroup rgSample;
    private Button btnSubmit;
    private ImageView imgDesign,imgShade,imgSilk,imgColor_4
            ,imgColor_5,imgColor_6,imgColor_7,imgColor_8
            ,imgColor_9,imgColor_10,imgColor_11,imgColor_12;
    private Button btnDesign,btnShade,btnSilk,btnUpload_4
            ,btnUpload_5,btnUpload_6,btnUpload_7,btnUpload_8
            ,btnUpload_9,btnUpload_10,btnUpload_11,btnUpload_12;
    private ImageView[] images;
    private Button[] buttons;
    private Button btnMultiImage;

    private EditText edtStyleDesc;

    //region searchable spinner
    private SearchableSpinner spnFrdReq,spnProduct,spnGroup;
    private SectionGroupModel sGroupAdapter;
    private CD_SupplierModel SupplierAdapter;
    private CD_ReqMonthModel ReqAdapter;
    //endregion

    private CD_DueDateModel DueDateAdapter;

    private String strInputType;
    private LinearLayout Search_supplier_layout;

    public void InitView()
    {
        NameSpace = "http://tempuri.org/";
        URL = "http://purchase-service.example/Service.asmx";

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
        // Only its listener below uses this checkbox, so it is held in a local variable.
        CheckBox chkExcTCS= findViewById(R.id.chkExcTCS);
        trExcTCS= findViewById(R.id.trExcTCS);
        supplier_search_edittext=(AutoCompleteTextView) findViewById(R.id.supplier_search_edittext);
        Search_supplier_layout =findViewById(R.id.Search_supplier_layout);

        inputMaxLenthFilter();
        clickFunction();
        edtSalRate.setText("0");

        // An empty string is stored when no key has been saved.
        AuthKey = Var.share.getString("auth_key","");

        String UserType = Var.share.getString("type","");
        usrCode = Var.share.getString("supcode","");

        // Any type other than "E" (case ignored), including the empty default, is handled as a
        // supplier.
        if(UserType.equalsIgnoreCase("E")){

            strAddUser = Var.share.getString("loginid","");

            llSampLay.setVisibility(View.VISIBLE);

            // Employees pick a supplier through the search box, suppliers through the spinner;
            // only one of the two is visible.
            spnSupName.setVisibility(View.GONE);
            supplier_search_edittext.setVisibility(View.VISIBLE);

            usrType = "E";
            Log.e("tag", "the user " + usrType);
        }
        else {

            usrType = "S";
            llSampLay.setVisibility(View.GONE);
            // Suppliers never see the sample choices, so their sample type is fixed to "I".
            strSampleType = "I";

            spnSupName.setVisibility(View.VISIBLE);
            supplier_search_edittext.setVisibility(View.GONE);

            // Suppliers always record this fixed add-user code instead of a login id.
            strAddUser = "1000001";

            Log.e("tag", "the user " + usrType);
        }

        // Suppliers load their list once at start; employees search as they type. The watcher is
        // attached only if the device is online now, so starting offline leaves the search box
        // without lookups for this screen.
        if(Helper.isonline(mContext) && usrType.equalsIgnoreCase("S")){
            Log.e("tag", "the user if condition" + usrType);
            //region --------get supplier details-------------
            getSupplierDetails GetSuppDest = new getSupplierDetails();
            // THREAD_POOL_EXECUTOR lets the supplier load run alongside other tasks instead of
            // waiting behind the serial queue.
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

                    // The lookup runs only when a change inserts characters (count != 0) into a
                    // non-empty box, so deletions and clearing the box never start a request.
                    if(s.length() !=0 && count !=0){

                        strsupplier =supplier_search_edittext.getText().toString();

                        // The request fires only at exactly three characters. Typing "abc" queries
                        // once; a fourth character does not query again, and pasting "ab" then
                        // "cde" in one step jumps to length 5 and skips the lookup.
                        if(strsupplier.length() == 3) {
                            if (TextUtils.isEmpty(strsupplier)) {
                                strsupplier = "0";
                            }
                            // The first character alone picks the search mode: "A12" is sent as
                            // LETTER, "12A" as NUMBER.
                            if (Character.isLetter(strsupplier.charAt(0))) {
                                strInputType = "LETTER";
                            } else {
                                strInputType = "NUMBER";
                            }
                            GetSupplierNameApi getSupData = new GetSupplierNameApi();
                            // execute() queues on AsyncTask's serial executor, so quick successive
                            // three-character searches run one after another, not in parallel.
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
            Helper.showToast(mContext, "Please check your Internet Connections").show();
        }

        //region---set visibility gone in views----
        chkFreshLot.setVisibility(View.GONE);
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

                // Both supplier pickers copy the same supplier fields, call GetMainDetail and
                // reset the radio buttons the same way; keep this block and the one in the search
                // box's item listener in step.
                SupplierAdapter = (CD_SupplierModel) spnSupName.getSelectedItem();
                strSupCode = SupplierAdapter.getSupcode();
                strSupName = SupplierAdapter.getSupname();
                strIsMRP = SupplierAdapter.getIsmrp();
                strPcsLess = SupplierAdapter.getPiecesles();
                strSplDis = SupplierAdapter.getSpldisc();
                strIsCost = SupplierAdapter.getIscost();
                strSiz = SupplierAdapter.getSIZ();
                strLot = SupplierAdapter.getLot();
                strSeclist = SupplierAdapter.getSECLIST();

                GetMainDetail();

                chkMar.setChecked(false);
                chkOnam.setChecked(false);
                chkFreshLot.setChecked(false);
                chkSample.setChecked(false);
                chkEkmBranch.setChecked(false);
                chkFrd.setChecked(true);
                // setChecked does not fire a radio button's click handler, so the handler is
                // called directly to apply the forward-mode layout for the new supplier.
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
                ReqAdapter = (CD_ReqMonthModel)spnFrdReq.getSelectedItem();
                strReqMode = ReqAdapter.getMode();
                strReqType =ReqAdapter.getMode();
                // When offline, a requirement selection does nothing and shows no message.
                if(Helper.isonline(mContext)){
                    if(sReqMode.equalsIgnoreCase("F")){//=========================Get Forward Req==========
                        GetFwdRequirement getFwdRequirement = new GetFwdRequirement();
                        // The forward requirement load also runs on the thread pool, apart from
                        // the serial queue.
                        getFwdRequirement.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else{
                        if(strReqMode.equalsIgnoreCase("W")){//=========================Get Product Details==========
                            // strMethodName must be set before GetProductDet starts; the group
                            // spinner's loader reuses whatever value the last requirement
                            // selection left here.
                            strMethodName = "CD_GETPRDEXTRA";
                            hideAllImages();
                            // The colour-image watcher is attached before the text is set, so
                            // setting "1" triggers it and shows the image slots for one colour.
                            edtNoOfColor.addTextChangedListener(colorImageWatcher);
                            edtNoOfColor.setText("1");
                        }
                        else{
                            strMethodName = "CD_GETPRDMAR";
                            hiddingLayouts();
                            // Here the text is set before the watcher is removed, so a watcher
                            // left from an earlier W selection still reacts to "1" once before it
                            // is detached.
                            edtNoOfColor.setText("1");
                            edtNoOfColor.removeTextChangedListener(colorImageWatcher);
                        }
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
                sGroupAdapter = (SectionGroupModel) spnGroup.getSelectedItem();
                strSecgrno = sGroupAdapter.getSecgrno();
                // An empty group number or the "-" entry is ignored, so no product lookup starts
                // for it.
                if(TextUtils.isEmpty(strSecgrno) || strSecgrno.equalsIgnoreCase("-")){
                    return;
                }
                // A real group starts a product reload with the method name from the last
                // requirement selection.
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
            // The repeat date can be edited only while the box is ticked, and strIsRepeat follows
            // the box as "Y" or "N".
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

                // Every product choice, including the first automatic selection after the adapter
                // is set, reloads the product details.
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
                DueDateAdapter = (CD_DueDateModel)spinDueDates.getSelectedItem();
                Log.d("DUE SELECTED : ",spinDueDates.getSelectedItem().toString());
                // The placeholder entry is recognised by its text, so its toString must contain
                // this phrase; any other entry opens the date picker.
                if(! spinDueDates.getSelectedItem().toString().contains("Select A Due Date Range")) {
                    DueDataPicker();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Runs the same placeholder check as a real selection.
                DueDateAdapter = (CD_DueDateModel)spinDueDates.getSelectedItem();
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
                // ExculusiveTCS changes only when the box is toggled, so it keeps its earlier
                // value until then.
                ExculusiveTCS = "Y";
            }else {
                ExculusiveTCS = "N";
            }
        });

        //region---------------------------------------SEARCHABLE AUTO COMPLETE SUPPLIER-----------------------------------------------
        supplier_search_edittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item comes from the search box's current adapter by position, so the adapter
                // must hold CD_SupplierModel items.
                SupplierAdapter = (CD_SupplierModel) supplier_search_edittext.getAdapter().getItem(position);
                strSupCode = SupplierAdapter.getSupcode();
                strSupName = SupplierAdapter.getSupname();
                strIsMRP = SupplierAdapter.getIsmrp();
                strPcsLess = SupplierAdapter.getPiecesles();
                strSplDis = SupplierAdapter.getSpldisc();
                strIsCost = SupplierAdapter.getIscost();
                strSiz = SupplierAdapter.getSIZ();
                strLot = SupplierAdapter.getLot();
                strSeclist = SupplierAdapter.getSECLIST();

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

        // Tapping the search box clears it and the design fields so the next supplier starts
        // blank; the cleared text has length 0, so no lookup is sent.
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

}
