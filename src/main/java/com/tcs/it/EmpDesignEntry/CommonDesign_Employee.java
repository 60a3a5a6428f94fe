/*
 * Collects a sample design entry for a supplier and submits it to a SOAP web service as a JSON
 * array of rows. On start, InitView loads suppliers with getSupplierDetails. Choosing a supplier
 * runs GetProductDet, or GetSectionDetails and then GetProduct when the section box is ticked.
 * Choosing a product runs getProductDetails, which resets the rate and size inputs. Colour images
 * come from the camera (TakeImage) or a multi-picker (OpenGallery); onActivityResult decodes a
 * preview, and customCompressImage turns each image into a Base64 string in a BASE64IMG_n field or
 * in arrayImages. SubmitValidation copies the inputs into string fields and asks for confirmation.
 * CreateJSON then turns those fields into rows, and SaveDesign posts them, so the fields must be
 * filled in that order.
 */
package com.tcs.it.EmpDesignEntry;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * A single activity holds all form state in instance fields. It is also the click listener for
 * every upload button, the submit button and the repeat-date box, so each of those clicks reaches
 * onClick.
 */
public  class CommonDesign_Employee extends AppCompatActivity implements View.OnClickListener {

    /**
     * These containers are shown or hidden by mode. llSizeLay is hidden for products whose type is
     * TEX, llGrpClr is shown while group colour is ticked, and llSection is shown once
     * GetSectionDetails has filled the section spinner.
     */
    private LinearLayout llImagLay2,llImagLay3,llSizeLay,llGrpClr,llSection;
    /**
     * The four check boxes switch the form between modes. chkSizeWise turns on up to six size/rate
     * rows, and chkGrpClr uses one image for a comma list of colours. chkMoreColor sends one row
     * per picked image, and chkSec filters the products by section.
     */
    private CheckBox chkSizeWise,chkGrpClr,chkMoreColor,chkSec;
    /**
     * Inputs for six size rows, each with a from size, to size, purchase rate and MRP. The group
     * colour list and the repeat date are also here; the repeat-date box opens a date picker
     * instead of taking typed text.
     */
    private EditText edtToSize, edtFSize1, edtTSize1, edtPRate1, edtFSize2, edtTSize2, edtPRate2, edtFSize3, edtTSize3, edtPRate3, edtFSize4,
            edtTSize4, edtPRate4, edtFSize5, edtTSize5, edtPRate5, edtFSize6, edtTSize6, edtPRate6,edtGrpClr,edtRptDate,edtMrp1, edtMrp2, edtMrp3, edtMrp4, edtMrp5, edtMrp6;
    /**
     * Set from the product spinner in getProductDetails and again in SubmitValidation, so
     * CreateJSON always reads the product that is shown at submit time.
     */
    private CD_PrdFrdModel selectedPrdFrd;
    private ArrayAdapter<CD_PrdFrdModel> prdfrdAdapter;
    /**
     * Section chosen in spnSecList. Its code is passed to GetProduct to limit the product list to
     * that section.
     */
    private SectionModel selectedSection;
    private ArrayAdapter<SectionModel> SectionAdapter;
    private Button btnDesign, btnShade, btnSilk, btnUpload_4,btnMultiImage;
    private Button btnUpload_5, btnUpload_6, btnUpload_7, btnUpload_8, btnUpload_9, btnUpload_10, btnUpload_11, btnUpload_12,btnSubmit;
    /**
     * Parallel to images. Index i in both arrays belongs to colour i+1, and hideAllImages and
     * ImageWatching walk both arrays together, so both must keep exactly twelve entries in the
     * same order.
     */
    private Button[] buttons;
    private ImageView imgDesign, imgShade, imgSilk,  imgColor_4, imgColor_5, imgColor_6, imgColor_7, imgColor_8, imgColor_9, imgColor_10, imgColor_11, imgColor_12;
    private ImageView[] images;
    private EditText edtDesignNo,edtNoOfColor,edtPrdDesc,edtPurRate, edtRegDisc, edtFromSize;
    private Spinner spnSizeMode;
    /**
     * actualImage is the file handed to the compressor for the image being processed.
     * compressedImage is the compressor's output, set in the subscriber just before
     * setCompressedImage reads its path.
     */
    private File actualImage;
    private File compressedImage;
    private SearchableSpinner spnProduct,spnSecList;
    /**
     * Values built from the current supplier and product. The meter fields start at "0" and are
     * sent unchanged. The ZF fabric values are reset to "0" or "0X0" placeholders in
     * getProductDetails and SubmitValidation.
     */
    private String strSizeMode, strTopMtr = "0", strBotMtr = "0", strShlMtr = "0", strIsRM, strIsMTR = "", strIsSHAWL, strIsSILK, strPo_det = "", strISZF = "",strZFWidth,strZFContent,strZFGSM ,strZFWeave , strZFFinish ,strZFRP,strZFCount;
    /**
     * strIsRepeat stays "N" until SubmitValidation finds a repeat date in edtRptDate. strReqMode
     * is reset to "S" in several places and is sent to the product service as Mode.
     */
    private String strReqMode, strEdtSets,strPrdDesc, strPrdgrp,strPrdcode,strNofColor, strIsRepeat = "N",strSecCode,strSecName,strSecGrno,strSecList;
    /**
     * Per-row sizes and the single purchase rate are filled by SubmitValidation and read by
     * CreateJSON; setNullSizeWiseString resets them all to "0".
     */
    private String strFSize1, strFSize2, strFSize3, strFSize4, strFSize5, strFSize6, strTSize1, strTSize2, strTSize3, strTSize4, strTSize5, strTSize6, strPurRate;
    private String strAddUser,strSupCode,strSplDis,strPcsLess,strIsCost,strMRP1, strMRP2, strMRP3, strMRP4, strMRP5, strMRP6,strIsMRP, strPRate6 = "0",strGrpClr = "0",isGrpClr = "N",isMoreImg = "N",strPTrate, strPFrate,strDesignNo;
    /**
     * strDueDates holds a number of days ("15"), which SubmitValidation adds to today to produce
     * strDueDate. The per-row rates start at "0", so Float.parseFloat in CreateJSON can parse a
     * row the user never filled.
     */
    private String strDueDate = "15",strAppCode,strFromSize,strToSize, strPRate5 = "0", strPRate4 = "0";
    private String strPRate3 = "0", strPRate2 = "0",strPRate1 = "0",strRptDate,strDueDates = "15";
    private SearchableSpinner spnSupName;
    private CD_SupplierModel selectedSupplier;
    /**
     * Passed to ImagePicker as its folder mode. The gallery option sets it to false and the
     * file-manager option sets it to true, so it has no value until one of those options is
     * tapped.
     */
    private Boolean ImageFile;
    private Context mContext;
    private ArrayAdapter<CD_SupplierModel> supAdapter;
    private ProgressDialog pDialog;
    /**
     * Target file URI for the camera, and the URI of each picked image while onActivityResult
     * handles it.
     */
    private Uri imgURI = null;
    /**
     * imgCode is the request code of the last camera launch (101 to 112), and Count is the
     * zero-based slot that image fills. width and height cap both decoding and compression.
     * ColorImage is the parsed number of colours that drives which slots are shown.
     */
    private int imgCode =0,Count=0,width = 720,height = 1024,ColorImage =0;
    /**
     * Service namespace, endpoint and credentials used by every background task. They are set once
     * in InitView from constants and shared preferences.
     */
    private String NameSpace,URL,AuthKey,usrCode,usrType;
    /**
     * Regular discount parsed in SubmitValidation. It is sent rounded to a whole number in each
     * row's PORDISC.
     */
    private float fltRegDisc;
    /**
     * These lists back the supplier, product and section spinners. Each background task clears its
     * list and refills it before a new adapter is built on the UI thread.
     */
    private List<CD_SupplierModel> supplier = new ArrayList<>();
    private List<CD_PrdFrdModel> prdfrds = new ArrayList<>();
    private List<SectionModel> SecModel = new ArrayList<>();
    /**
     * Images returned by ImagePicker. The list is cleared when the gallery sheet opens and passed
     * back as the preselected set.
     */
    private ArrayList<Image> mediaFiles = new ArrayList<>();
    /**
     * noOfImgDet shows how many images were picked in more-colour mode. moreCount counts picked
     * images and is compared with the colour count at submit, and arrayImages holds one Base64
     * string per image for the more-colour rows.
     */
    private TextView noOfImgDet;
    private int moreCount =0;
    ArrayList<String> arrayImages = new ArrayList<>();
    /**
     * Passed by TakeImage and compared again in getOutputMediaFile; because both use this same
     * field, the image branch there is taken.
     */
    public static int MEDIA_TYPE_IMAGE;
    /**
     * Directory for camera output, chosen by checkImagePermission just before TakeImage. It is
     * static because getOutputMediaFile is static and reads it.
     */
    private static String storage;
    /**
     * Base64 of each colour slot's compressed image. The value stays "NONE" until compression
     * finishes, and validation treats any value shorter than 10 characters as not uploaded; "NONE"
     * has 4.
     */
    private String BASE64IMG_1 = "NONE", BASE64IMG_2 = "NONE", BASE64IMG_3 = "NONE", BASE64IMG_4 = "NONE", BASE64IMG_5 = "NONE", BASE64IMG_6 = "NONE", BASE64IMG_7 = "NONE", BASE64IMG_8 = "NONE", BASE64IMG_9 = "NONE", BASE64IMG_10 = "NONE", BASE64IMG_11 = "NONE", BASE64IMG_12 = "NONE";
    /**
     * Parts of the group colour list split on commas by the edtGrpClr focus listener. Its length
     * is compared with the colour count in SubmitValidation.
     */
    String[] count;
    /**
     * Built by CreateJSON and read by SaveDesign on a background thread.
     */
    private JSONArray jsonArray;
    /**
     * Decoded preview shared between onActivityResult and setBitMap; it is overwritten for each
     * image.
     */
    private Bitmap bitmap = null;

    /**
     * Sets up the layout and toolbar with an up button and a fixed title, then hands all view
     * binding and data loading to InitView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designemployee);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast when the theme gives no action bar; the next calls reuse the
        // same bar without another check.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sample Design Entry");
        // Kept as a field so adapters, toasts and dialogs built inside the AsyncTask inner classes
        // and lambdas can reach the activity.
        mContext = this;
        InitView();
    }

    /**
     * Reads the user identity from preferences, starts the supplier download, then binds views,
     * builds the slot arrays and wires every listener. The download is started first and fills its
     * spinner later on the UI thread.
     */
    public void InitView(){
        NameSpace = "http://tempuri.org/";
        URL = "http://purchase-service.example/Service.asmx";
        // Var.share is read here before OpenGallery ever assigns it, so it must already hold the
        // preferences when this screen starts.
        AuthKey = Var.share.getString("auth_key", "");
        String vUsrName = Var.share.getString("type","");
        usrCode = Var.share.getString("supcode", "");
        // A login type of "E" sends the stored login id as ADDUSER and the user type "E". Any
        // other type is sent as user type "S" with a fixed ADDUSER code.
        if (vUsrName.equalsIgnoreCase("E")){
            strAddUser = Var.share.getString("loginid", "");
            usrType = "E";
        }else{
            usrType = "S";
            strAddUser = "1000001";
        }
        strReqMode = "S" ;
        // The supplier list is requested only when a connection is present; otherwise only a toast
        // is shown and the supplier spinner stays empty.
        if (Helper.isonline(mContext)){
            new getSupplierDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            Helper.showToast(mContext, "Please check your Internet Connections").show();
        }

        spnSupName = findViewById(R.id.spnSupName);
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
        btnUpload_10 = findViewById(R.id.btnUpload_10);
        btnUpload_11 = findViewById(R.id.btnUpload_11);
        btnUpload_12 = findViewById(R.id.btnUpload_12);
        edtRegDisc = findViewById(R.id.edtRegDisc);
        edtPurRate = findViewById(R.id.edtPurRate);
        spnProduct = findViewById(R.id.spnProduct);
        edtDesignNo = findViewById(R.id.edtDesignNo);
        edtNoOfColor = findViewById(R.id.edtNoOfColor);
        edtPrdDesc = findViewById(R.id.edtPrdDesc);
        btnSubmit = findViewById(R.id.btnSubmit);
        llImagLay2 = findViewById(R.id.llImagLay2);
        llImagLay3 = findViewById(R.id.llImagLay3);
        llSizeLay = findViewById(R.id.llSizeLay);

        // Size-row inputs, bound one row at a time. Rows 1 to 6 match the strFSizeN, strTSizeN,
        // strPRateN and strMRPN fields in SubmitValidation and CreateJSON.
        edtToSize = (EditText) findViewById(R.id.edtToSize);
        edtFSize1 = (EditText) findViewById(R.id.edtFSize1);
        edtTSize1 = (EditText) findViewById(R.id.edtTSize1);
        edtPRate1 = (EditText) findViewById(R.id.edtPRate1);
        edtMrp1 = (EditText) findViewById(R.id.edtMrp1);

        edtFSize2 = (EditText) findViewById(R.id.edtFSize2);
        edtTSize2 = (EditText) findViewById(R.id.edtTSize2);
        edtPRate2 = (EditText) findViewById(R.id.edtPRate2);
        edtMrp2 = (EditText) findViewById(R.id.edtMrp2);

        edtFSize3 = (EditText) findViewById(R.id.edtFSize3);
        edtTSize3 = (EditText) findViewById(R.id.edtTSize3);
        edtPRate3 = (EditText) findViewById(R.id.edtPRate3);
        edtMrp3 = (EditText) findViewById(R.id.edtMrp3);

        edtFSize4 = (EditText) findViewById(R.id.edtFSize4);
        edtTSize4 = (EditText) findViewById(R.id.edtTSize4);
        edtPRate4 = (EditText) findViewById(R.id.edtPRate4);
        edtMrp4 = (EditText) findViewById(R.id.edtMrp4);

        edtFSize5 = (EditText) findViewById(R.id.edtFSize5);
        edtTSize5 = (EditText) findViewById(R.id.edtTSize5);
        edtPRate5 = (EditText) findViewById(R.id.edtPRate5);
        edtMrp5 = (EditText) findViewById(R.id.edtMrp5);

        edtFSize6 = (EditText) findViewById(R.id.edtFSize6);
        edtTSize6 = (EditText) findViewById(R.id.edtTSize6);
        edtPRate6 = (EditText) findViewById(R.id.edtPRate6);
        edtMrp6 = (EditText) findViewById(R.id.edtMrp6);
        spnSizeMode = (Spinner) findViewById(R.id.spnSizeMode);
        chkSizeWise = findViewById(R.id.chkSizeWise);
        edtFromSize = findViewById(R.id.edtFromSize);

        // Assigns the table field declared further down the class; GetSizeDetails shows or hides
        // it with the size-wise box.
        tlIndSizeLay = findViewById(R.id.tlIndSizeLay);
        chkGrpClr = findViewById(R.id.chkGrpClr);
        llGrpClr = findViewById(R.id.llGrpClr);
        edtGrpClr = findViewById(R.id.edtGrpClr);
        edtRptDate = findViewById(R.id.edtRptDate);
        chkSec = findViewById(R.id.chkSec);
        llSection = findViewById(R.id.llSection);
        spnSecList = findViewById(R.id.spnSecList);
        chkMoreColor = findViewById(R.id.chkMoreColor);
        noOfImgDet = findViewById(R.id.noOfImgDet);
        TextView txtMrpText = findViewById(R.id.txtMrpText);
        // The watcher is attached before any text is set, so the colour count typed or set later
        // updates the visible slots. The group-colour and more-colour boxes detach and reattach
        // it.
        edtNoOfColor.addTextChangedListener(colorImageWatcher);
        // Relabels the first three slot buttons as colours one to three.
        btnDesign.setText("Color \nOne");
        btnShade.setText("Color \nTwo");
        btnSilk.setText("Color \nThree");

        // MRP inputs start hidden. They appear only when size-wise is ticked for a supplier whose
        // ISMRP is "Y".
        edtMrp1.setVisibility(View.GONE);
        edtMrp2.setVisibility(View.GONE);
        edtMrp3.setVisibility(View.GONE);
        edtMrp4.setVisibility(View.GONE);
        edtMrp5.setVisibility(View.GONE);
        edtMrp6.setVisibility(View.GONE);
        txtMrpText.setVisibility(View.GONE);

        // Button for each colour slot, indexed from 0. TakeImage's Count and setBitMap's index
        // follow the same order.
        buttons = new Button[]{
                btnDesign, // 0
                btnShade, // 1
                btnSilk, // 2
                btnUpload_4, // 3
                btnUpload_5, // 4
                btnUpload_6, // 5
                btnUpload_7, // 6
                btnUpload_8, // 7
                btnUpload_9, // 8
                btnUpload_10, // 9
                btnUpload_11, // 10
                btnUpload_12, // 11
        };

        images = new ImageView[]{
                imgDesign, // 0
                imgShade, // 1
                imgSilk, // 2
                imgColor_4, // 3
                imgColor_5, // 4
                imgColor_6, // 5
                imgColor_7, // 6
                imgColor_8, // 7
                imgColor_9, // 8
                imgColor_10, // 9
                imgColor_11, // 10
                imgColor_12, // 11
        };

        // Starts with every slot hidden until a colour count is entered or set by a supplier
        // selection.
        hideAllImages();

        clickFunction();

        // Caps the product description length before any text is entered.
        inputMaxLenthFilter();

        edtRptDate.setEnabled(true);

        // Choosing a supplier copies its codes and flags into fields, resets the sets and mode,
        // sets the colour count to 1 and starts loading that supplier's products.
        spnSupName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSupplier = (CD_SupplierModel) spnSupName.getSelectedItem();
                strSupCode = selectedSupplier.getSupcode();
                strIsMRP = selectedSupplier.getIsmrp();
                strPcsLess = selectedSupplier.getPiecesles();
                strSplDis = selectedSupplier.getSpldisc();
                strIsCost = selectedSupplier.getIscost();
                strDueDates = "15";
                strEdtSets = "1";
                strReqMode = "S" ;
                strSecList = selectedSupplier.getSECLIST();
                Log.e("Watcher","Added");
                // Setting "1" fires colorImageWatcher while it is attached, which sets ColorImage
                // to 1 and shows the first colour slot.
                edtNoOfColor.setText("1");
                // Runs after strSupCode and strReqMode are set above, because GetProductDet sends
                // both to the service.
                new GetProductDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a section stores its code, serial and name, then loads the products for the
        // supplier and that section through GetProduct.
        spnSecList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedSection = (SectionModel) spnSecList.getSelectedItem();
                strSecCode = selectedSection.getSECCODE();
                strSecGrno = selectedSection.getSECSRNO();
                strSecName = selectedSection.getSECNAME();
                // Uses plain execute, so this task runs on AsyncTask's serial executor, unlike the
                // supplier and product loads, which use the thread pool.
                new GetProduct().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Every product selection, including the one reported after a new adapter is set, reloads
        // the product details and resets the rate inputs.
        spnProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getProductDetails();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Group colour uses one image for many colours. The watcher is detached so the count
        // written from the colour list does not reveal more slots, and only the first slot stays
        // visible.
        chkGrpClr.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
            {
                llGrpClr.setVisibility(View.VISIBLE);
                edtNoOfColor.removeTextChangedListener(colorImageWatcher);
                hideAllImages();
                imgDesign.setVisibility(View.VISIBLE);
                btnDesign.setVisibility(View.VISIBLE);
                chkMoreColor.setVisibility(View.GONE);
                isGrpClr = "Y";
            }
            else
            {
                // Unticking restores the watcher and clears the count. The empty text is parsed as
                // 0, so ImageWatching shows no new slots.
                llGrpClr.setVisibility(View.GONE);
                chkMoreColor.setVisibility(View.VISIBLE);
                edtNoOfColor.addTextChangedListener(colorImageWatcher);
                edtNoOfColor.setText(null);
                isGrpClr = "N";
            }
            // Both branches clear the more-image flag, so the two image modes are never flagged
            // together.
            isMoreImg = "N";
        });

        // More-colour mode takes images only from the multi-picker, so every camera slot is hidden
        // and group colour is hidden while it is active.
        chkMoreColor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
            {
                hideAllImages();
                edtNoOfColor.removeTextChangedListener(colorImageWatcher);
                chkGrpClr.setVisibility(View.GONE);
                isMoreImg = "Y";

            }
            else
            {
                chkGrpClr.setVisibility(View.VISIBLE);
                // Reattaching before clearing the count lets the watcher react to the cleared
                // text.
                edtNoOfColor.addTextChangedListener(colorImageWatcher);
                edtNoOfColor.setText(null);
                isMoreImg = "N";
            }
            // Both branches clear the group-colour flag, mirroring the group-colour listener.
            isGrpClr = "N";
        });

        // Ticking loads the sections for the supplier's SECLIST. Unticking reloads the full
        // product list for the supplier and hides the section picker.
        chkSec.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
            {
                new GetSectionDetails().execute();
            }
            else
            {
                new GetProductDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                llSection.setVisibility(View.GONE);
            }
        });

        // When the group colour box loses focus, its comma list sets the colour count. For
        // example, "RED,BLUE,GREEN" gives count.length 3 and the count "3". String.split drops
        // trailing empty parts, so "RED,BLUE," gives 2, and ",,," gives an empty array, which
        // leaves the count unchanged.
        edtGrpClr.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus){
                strGrpClr = edtGrpClr.getText().toString();
                if (!TextUtils.isEmpty(strGrpClr)){
                    count = strGrpClr .split( ",");
                    if (count.length != 0)
                    {
                        edtNoOfColor.setText(String.valueOf(count.length));
                    }
                }
            }
        });
    }

    /**
     * Reads the selected product's codes, rates and type flags into fields. It enables design
     * number entry when designs are available and shows size inputs except for TEX products, then
     * clears the rate and description inputs. Any exception, such as a non-numeric AVLDES, is only
     * logged.
     */
    @SuppressLint("SetTextI18n")
    public void getProductDetails() {

        try {

            selectedPrdFrd = (CD_PrdFrdModel) spnProduct.getSelectedItem();

            strPrdcode = selectedPrdFrd.getPrdcode();
            strPrdgrp = selectedPrdFrd.getPrdgrp();
            String strPDes = selectedPrdFrd.getAvldes();
            strPFrate = selectedPrdFrd.getFrate();
            strPTrate = selectedPrdFrd.getTrate();
            strIsRM = selectedPrdFrd.getIsRM();
            strIsMTR = selectedPrdFrd.getIsMTR();
            strIsSHAWL = selectedPrdFrd.getIsSHAWL();
            strIsSILK = selectedPrdFrd.getIsSILK();
            strPo_det = selectedPrdFrd.getPo_det();
            strISZF = selectedPrdFrd.getISZF();

            if (strPo_det.isEmpty())
            {
              strPo_det = "";
            }
            // AVLDES is parsed as a number; a value of 0 or less disables design number entry.
            // Both branches clear the design number so it is entered again for each product.
            if (Float.parseFloat(strPDes) <= 0)
            {
                edtDesignNo.setText("");
                edtDesignNo.setEnabled(false);
            }
            else
            {
                edtDesignNo.setText("");
                edtDesignNo.setEnabled(true);
            }

            // TEX products have no size inputs, and every non-TEX size check in SubmitValidation
            // is skipped for them.
            if (strIsRM.equalsIgnoreCase("TEX"))
            {
               llSizeLay.setVisibility(View.GONE);
            }
            else
            {
                llSizeLay.setVisibility(View.VISIBLE);
                // Rebuilds the size-mode spinner and the size-wise listener for each non-TEX
                // product.
                GetSizeDetails();
            }

            // Fabric fields are reset to placeholders; SubmitValidation later requires them to be
            // non-empty.
            strZFCount="0X0";
            strZFRP="0X0";
            strZFWidth="0";
            strZFWeave ="0";
            strZFFinish ="0";
            strZFContent ="0";
            strZFGSM = "0";
            // Unticking size-wise runs its listener when the state changes, which re-enables the
            // single rate and size inputs.
            chkSizeWise.setChecked(false);

            strTopMtr= "0";
            strBotMtr= "0";
            strShlMtr= "0";
            edtPurRate.setText(null);
            edtPrdDesc.setText(null);
            // Rate, description and due date are cleared; SubmitValidation refills them from the
            // inputs and today's date.
            strPurRate = null;
            strPrdDesc = null;
            strDueDate = null;
            strRptDate = "";

        } catch (Exception e) {
            Log.e("getProductDetails", Objects.requireNonNull(e.getMessage()));
        }
    }

    private TableLayout tlIndSizeLay;

    /**
     * Fills the size-mode spinner from a string-array resource and maps its position to a mode
     * code. It also wires the size-wise box that switches between the single rate/size inputs and
     * the six-row table.
     */
    public void GetSizeDetails() {

        // For Spinner For SizeMode
        String [] sizeMode = null;
        sizeMode = getResources().getStringArray(R.array.size_array);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, sizeMode);
        adapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        spnSizeMode.setAdapter(adapter);
        spnSizeMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to "D" and any other position to "S"; for example, position 0
                // gives "S". SubmitValidation recomputes the mode from the item text before
                // sending.
                if (position == 1)
                {
                    strSizeMode = "D";
                }
                else
                {
                    strSizeMode = "S";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The per-row table is hidden until size-wise is ticked.
        tlIndSizeLay.setVisibility(View.GONE);

        // Calling this again replaces the previous listener, since a check box holds only one.
        chkSizeWise.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
            {
                // strIsMRP comes from the supplier selection, so a supplier must be chosen before
                // this box is ticked. MRP suppliers get per-row MRP inputs; other suppliers have
                // the single rate and sizes forced to "0" and locked, because the rows carry the
                // prices.
                if (strIsMRP.equalsIgnoreCase("Y"))
                {
                    edtMrp1.setVisibility(View.VISIBLE);
                    edtMrp2.setVisibility(View.VISIBLE);
                    edtMrp3.setVisibility(View.VISIBLE);
                    edtMrp4.setVisibility(View.VISIBLE);
                    edtMrp5.setVisibility(View.VISIBLE);
                    edtMrp6.setVisibility(View.VISIBLE);
                }
                else
                {

                    edtPurRate.setText("0");
                    edtPurRate.setEnabled(false);
                    edtFromSize.setText("0");
                    edtFromSize.setEnabled(false);
                    edtToSize.setText("0");
                    edtToSize.setEnabled(false);
                }
                // The row table is shown in both branches while size-wise is ticked.
                tlIndSizeLay.setVisibility(View.VISIBLE);

            }
            else
            {
                // Unticking unlocks the single inputs but does not restore the "0" values written
                // when it was ticked.
                edtPurRate.setEnabled(true);
                edtFromSize.setEnabled(true);
                edtToSize.setEnabled(true);

                tlIndSizeLay.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Routes every image button, submit and the repeat-date box to onClick on this activity.
     */
    private void clickFunction()
    {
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
        edtRptDate.setOnClickListener(this);
    }

    /**
     * Opens a dark date picker that cannot go before today. The chosen date is written into
     * edtRptDate as DD-MON-YYYY with an upper-case English month abbreviation.
     */
    public void GetRepeatDate(){


        // "MMM".toUpperCase() is still "MMM", so the pattern is dd-MMM-yyyy. The month name comes
        // from the default locale, but the same formatter both formats and parses it.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd" + "-" + "MMM".toUpperCase() + "-" + "yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        // Formatting today and parsing it back drops the time of day, leaving midnight at the
        // start of today in the default time zone.
        String currentDay = dateFormat.format(calendar.getTime());
        Date date = null;
        try {
            date = dateFormat.parse(currentDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Midnight of today becomes the picker minimum, so today stays selectable and earlier days
        // are blocked.
        long min = date.getTime();
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = li.inflate(R.layout.date_picker, null, false);
        final DatePicker dp = mView.findViewById(R.id.date);
        dp.setMinDate(min);
        dp.setCalendarViewShown(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setView(mView)
                .setTitle("Select Date")
                .setPositiveButton("OK",
                        (dialog, id) -> {
                            String strMonth;
                            // DatePicker months are zero-based, so 1 is added before the switch
                            // below.
                            int month = dp.getMonth() + 1;
                            int day = dp.getDayOfMonth();
                            int year = dp.getYear();
                            String strDay = Integer.toString(day);
                            // A one-digit day gets a leading zero; day 7 becomes "07".
                            if (strDay.length() == 1) {
                                strDay = "0" + strDay;
                            }

                            // The switch maps the month number to a fixed three-letter upper-case
                            // name. For example, day 7 of month 3 gives "07-MAR-" followed by the
                            // year.
                            switch (month) {
                                case 1:
                                    strMonth = "JAN";
                                    break;
                                case 2:
                                    strMonth = "FEB";
                                    break;
                                case 3:
                                    strMonth = "MAR";
                                    break;
                                case 4:
                                    strMonth = "APR";
                                    break;
                                case 5:
                                    strMonth = "MAY";
                                    break;
                                case 6:
                                    strMonth = "JUN";
                                    break;
                                case 7:
                                    strMonth = "JUL";
                                    break;
                                case 8:
                                    strMonth = "AUG";
                                    break;
                                case 9:
                                    strMonth = "SEP";
                                    break;
                                case 10:
                                    strMonth = "OCT";
                                    break;
                                case 11:
                                    strMonth = "NOV";
                                    break;
                                case 12:
                                    strMonth = "DEC";
                                    break;
                                default:
                                    strMonth = null;
                                    break;
                            }
                            // The text is later sent as RPTDATE and marks the entry as a repeat.
                            edtRptDate.setText(strDay + "-" + strMonth + "-" + year);
                            dialog.cancel();
                        }).show();
    }
    /**
     * Maps each upload button to its slot number 1 to 12 for the camera, the multi-image button to
     * the gallery sheet, the submit button to validation and the date box to the date picker.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btnDesign:
                checkImagePermission(1);
                break;
            case R.id.btnShade:
                checkImagePermission(2);
                break;
            case R.id.btnSilk:
                checkImagePermission(3);
                break;
            case R.id.btnSubmit:
                SubmitValidation();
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
            case R.id.btnMultiImage:
                showGalleryPopUp();
                break;
            case R.id.edtRptDate:
                GetRepeatDate();
                break;
        }
    }
    /**
     * Hides all twelve image views and buttons but keeps the two row containers visible. It relies
     * on both arrays already being built in InitView.
     */
    public void hideAllImages() {
        llImagLay2.setVisibility(View.VISIBLE);
        llImagLay3.setVisibility(View.VISIBLE);
        for (int i = 0;i < 12;i++){
            ImageView Img = images[i];
            Button Btn = buttons[i];
            Img.setVisibility(View.GONE);
            Btn.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the image and button for the first ColorImage slots. For example, ColorImage 2 makes
     * indices 0 and 1 visible. The watcher calls this only when ColorImage is 12 or less, which
     * keeps the indices inside both twelve-entry arrays.
     */
    public void ImageWatching() {
        for (int i = 0; i < ColorImage; i++) {
            ImageView Img = images[i];
            Button Btn = buttons[i];
            if (i <= ColorImage) {
                Img.setVisibility(View.VISIBLE);
                Btn.setVisibility(View.VISIBLE);
            }
        }
        for (int i1 = ColorImage; i1 < 12; i1++) {
            ImageView Img = images[i1];
            Button Btn = buttons[i1];
            if (i1 > ColorImage) {
                Img.setVisibility(View.GONE);
                Btn.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Moving focus to the colour count first takes focus off the group colour box, so its focus
     * listener recomputes the count before the camera opens. It then picks external storage when
     * it is writable, or internal storage otherwise, for the photo.
     */
    private void checkImagePermission(int img) {
        edtNoOfColor.requestFocus();
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(mContext)+"/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            TakeImage(img);
    }
    /**
     * Turns slot number n (1 to 12) into request code 100+n and zero-based slot n-1, so slot 4
     * gives code 104 and Count 3. Only the last request's code and slot are kept, so
     * onActivityResult handles just the latest camera launch. Codes start at 101 because 100 is
     * used for the picker.
     */
    public void TakeImage(int img) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (img == 1) {
            imgCode = 101;
            Count = 0;
        } else if (img == 2) {
            imgCode = 102;
            Count = 1;
        } else if (img == 3) {
            imgCode = 103;
            Count = 2;
        } else if (img == 4) {
            imgCode = 104;
            Count = 3;
        } else if (img == 5) {
            imgCode = 105;
            Count = 4;
        } else if (img == 6) {
            imgCode = 106;
            Count = 5;
        } else if (img == 7) {
            imgCode = 107;
            Count = 6;
        } else if (img == 8) {
            imgCode = 108;
            Count = 7;
        } else if (img == 9) {
            imgCode = 109;
            Count = 8;
        } else if (img == 10) {
            imgCode = 110;
            Count = 9;
        } else if (img == 11) {
            imgCode = 111;
            Count = 10;
        } else if (img == 12) {
            imgCode = 112;
            Count = 11;
        }
        // EXTRA_OUTPUT makes the camera write the full image to this file; the result Intent
        // itself is not read for camera shots.
        imgURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgURI);
        startActivityForResult(intent, imgCode);
    }
    /**
     * Shows a bottom sheet with gallery and file-manager options. Either option sets the folder
     * flag, opens the picker and closes the sheet.
     */
    public void showGalleryPopUp() {
        edtNoOfColor.requestFocus();
        final Dialog dialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.custom_gallery); // your custom view.
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout Gall = dialog.findViewById(R.id.llGallery);
        LinearLayout llFileManager = dialog.findViewById(R.id.llFilemannager);
        TextView cancelTxt = dialog.findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Clearing mediaFiles means the picker opens with nothing preselected.
        mediaFiles.clear();
        Gall.setOnClickListener(v -> {
            ImageFile = false;
            OpenGallery();
            dialog.dismiss();
        });
        llFileManager.setOnClickListener(v -> {
            ImageFile = true;
            OpenGallery();
            dialog.dismiss();
        });
        dialog.show();
    }
    /**
     * Wraps the new photo file as a file URI for the camera intent.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }
    /**
     * Creates the storage directory when needed and names the file IMG_ followed by a
     * yyyyMMdd_HHmmss stamp and .jpg. It returns null when the directory cannot be created or the
     * type is not an image, and two captures in the same second get the same name.
     */
    private static File getOutputMediaFile(int type) {
        // Create a media file name
        File mediaStorageDir = new File(storage);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"
                    + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }
    /**
     * Starts the multi-image picker when products are loaded. Group colour limits the pick to 1
     * image; otherwise the limit is the number in the colour count box, which must hold an integer
     * here. The limit is also saved to preferences as designimgcount.
     */
    @SuppressLint("CommitPrefEdits")
    public void OpenGallery(){
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Var.editor = Var.share.edit();
        if (prdfrds.size() == 0)
        {
            Helper.showToast(mContext, "Choose Product Requirement").show();
        }
        else
        {
            int img;
            if (chkGrpClr.isChecked())
            {
                img = 1;
            }
            else
            {
               img  = Integer.parseInt(edtNoOfColor.getText().toString());
            }
            // In more-colour mode each new pick starts over: earlier Base64 strings, the counter
            // and the label are cleared.
            if (chkMoreColor.isChecked())
            {
                arrayImages.clear();
                moreCount = 0;
                noOfImgDet.setText(null);
            }

            Var.editor.putString("designimgcount", String.valueOf(img));
            Var.editor.apply();

            // Request code 100 routes the result to the picker branch of onActivityResult.
            // setMaxSize stops the user from picking more images than the colour count.
            ImagePicker.with(this)
                    .setFolderMode(ImageFile)
                    .setCameraOnly(false)
                    .setFolderTitle("Album")
                    .setMultipleMode(true)
                    .setSelectedImages(mediaFiles)
                    .setMaxSize(img)                     //  Max images can be selected
                    .setBackgroundColor("#212121")
                    .setAlwaysShowDoneButton(true)
                    .setRequestCode(100)
                    .setKeepScreenOn(true)
                    .start();
        }
    }

    /**
     * Both entries are the same 25-character limit, so the description accepts at most 25
     * characters.
     */
    private void inputMaxLenthFilter() {
        InputFilter[] fArray = new InputFilter[2];
        fArray[0] = new InputFilter.LengthFilter(25);
        fArray[1] = new InputFilter.LengthFilter(25);

        edtPrdDesc.setFilters(fArray);
    }

    /**
     * Recomputes the visible slots on every edit of the colour count. Empty text counts as 0; more
     * than 12 hides every slot and warns, and 12 or fewer shows the matching slots.
     */
    protected TextWatcher colorImageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            strNofColor = edtNoOfColor.getText().toString();
            if (strNofColor.isEmpty())
            {
                strNofColor = "0";
            }
            ColorImage = Integer.parseInt(strNofColor);
            if(ColorImage > 12) {
                hideAllImages();
                Helper.showToast(mContext, "Maximum no of Colors 12 Only").show();
            }
            else
            {
                ImageWatching();
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Handles both image sources. Request code 100 with results is the multi-picker, and each
     * picked image is previewed and compressed into the slot at its pick position. A successful
     * result with the last camera code fills that camera slot. A cancel from either source shows a
     * cancel toast, and any other failure shows a capture error.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            //The array list has the image paths of the selected images
            mediaFiles = data.getParcelableArrayListExtra("ImagePickerImages");
            int size;
            if (mediaFiles != null) {
                size = mediaFiles.size();
            } else {
                size = 0;
            }
            if (size != 0) {
                for (int i = 0; i < mediaFiles.size(); i++) {
                    try {
                        // moreCount goes up for every picked image and is reset only when a new
                        // pick starts in more-colour mode; SubmitValidation compares it with the
                        // colour count.
                        moreCount = moreCount + 1;
                        String filenameArray = mediaFiles.get(i).getPath();
                        File file = new File(filenameArray);
                        imgURI = Uri.fromFile(file);
                        if (imgURI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        } else {
                            // Decodes a preview capped at 720 by 1024 for the image view; the
                            // compressor works from the file, not this bitmap.
                            bitmap =  Helper.decodeSampledBitmapFromPath(filenameArray, width, height);
                            // Picked images fill slots in pick order, so the first goes to index
                            // 0. An index of 12 or more matches no view in setBitMap.
                            setBitMap(i);
                            actualImage = FileUtil.from(CommonDesign_Employee.this, imgURI);
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", Helper.getReadableFileSize(actualImage.length())));
                            // Compression runs asynchronously, so the slot's Base64 value is only
                            // set some time after this loop moves on.
                            customCompressImage(i);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_0", String.valueOf(e));
                    }
                }
            }
        }
        else if (resultCode == RESULT_OK) {
            // A successful result with any other request code is ignored.
            if (requestCode == imgCode) {
                try {
                    String filenameArray = imgURI.getPath();
                    if (imgURI == null) {
                        Log.e("Error", "Invalid Image URI");
                    } else {
                        // The camera wrote to imgURI, so the file at that path is both decoded for
                        // preview and compressed for upload into slot Count.
                        bitmap =  Helper.decodeSampledBitmapFromPath(filenameArray, width, height);
                        setBitMap(Count);
                        actualImage = FileUtil.from(CommonDesign_Employee.this, imgURI);
                        customCompressImage(Count);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else if (resultCode == RESULT_CANCELED) {
            Helper.showToast(mContext, "User cancelled image capture").show();
        }
        else {
            Helper.showToast(mContext, "Sorry! Failed to capture image").show();
        }
    }

    /**
     * Puts the current preview bitmap into the image view for slot index 0 to 11; other values
     * change nothing. Each view is cleared before the new bitmap is set.
     */
    public void setBitMap(int count) {
        if (count == 0) {
            imgDesign.setImageBitmap(null);
            imgDesign.setImageBitmap(bitmap);
        }
        else if (count == 1) {
            imgShade.setImageBitmap(null);
            imgShade.setImageBitmap(bitmap);
        }
        else if (count == 2) {
            imgSilk.setImageBitmap(null);
            imgSilk.setImageBitmap(bitmap);
        }

        else if (count == 3) {
            imgColor_4.setImageBitmap(null);
            imgColor_4.setImageBitmap(bitmap);
        }
        else if (count == 4) {
            imgColor_5.setImageBitmap(null);
            imgColor_5.setImageBitmap(bitmap);
        }
        else if (count == 5) {
            imgColor_6.setImageBitmap(null);
            imgColor_6.setImageBitmap(bitmap);
        }
        else if (count == 6) {
            imgColor_7.setImageBitmap(null);
            imgColor_7.setImageBitmap(bitmap);
        }
        else if (count == 7) {
            imgColor_8.setImageBitmap(null);
            imgColor_8.setImageBitmap(bitmap);
        }
        else if (count == 8) {
            imgColor_9.setImageBitmap(null);
            imgColor_9.setImageBitmap(bitmap);
        }
        else if (count == 9) {
            imgColor_10.setImageBitmap(null);
            imgColor_10.setImageBitmap(bitmap);
        }
        else if (count == 10) {
            imgColor_11.setImageBitmap(null);
            imgColor_11.setImageBitmap(bitmap);
        }
        else if (count == 11) {
            imgColor_12.setImageBitmap(null);
            imgColor_12.setImageBitmap(bitmap);
        }
    }

    /**
     * Compresses actualImage to JPEG at quality 75 within 720 by 1024 into the public Pictures
     * directory. The work runs on the RxJava io scheduler and the result comes back on the main
     * thread, where setCompressedImage stores its Base64. A compression error is only printed, so
     * that slot keeps its old value.
     */
    public void customCompressImage(int i){
        try {
            if (actualImage != null ) {
                new Compressor(this)
                        .setMaxWidth(width)
                        .setMaxHeight(height)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                                    // The field is set just before it is read, and both steps run
                                    // on the main thread, so each callback reads its own file.
                                    compressedImage = file;
                                    setCompressedImage(i);
                                },
                                throwable -> {
                                    throwable.printStackTrace();
                                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * In more-colour mode, appends the compressed image's Base64 to arrayImages and shows the
     * running count. Otherwise it stores the Base64 in the BASE64IMG field for slot c (0 to 11);
     * other values of c store nothing. Errors are only logged.
     */
    private void setCompressedImage(int c) {
        try {
            if (chkMoreColor.isChecked())
            {
                noOfImgDet.setVisibility(View.VISIBLE);
                arrayImages.add(Helper.convertToBase64(compressedImage.getPath()));
                // The label shows moreCount, which counts every picked image, including any still
                // waiting to be compressed.
                noOfImgDet.setText(moreCount + "  NO'F IMAGES SELECTED");

            }
            else
            {
                noOfImgDet.setVisibility(View.GONE);

                if(c == 0){
                    BASE64IMG_1 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_1",BASE64IMG_1);}
                else if (c == 1){
                    BASE64IMG_2 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_2",BASE64IMG_2);}
                else if (c == 2){
                    BASE64IMG_3 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_3",BASE64IMG_3);}
                else if (c == 3){
                    BASE64IMG_4 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_4",BASE64IMG_4);}
                else if (c == 4){
                    BASE64IMG_5 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_5",BASE64IMG_5);}
                else if (c == 5){
                    BASE64IMG_6 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_6",BASE64IMG_6);}
                else if (c == 6){
                    BASE64IMG_7 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_7",BASE64IMG_7);}
                else if (c == 7){
                    BASE64IMG_8 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_8",BASE64IMG_8);}
                else if (c == 8){
                    BASE64IMG_9 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_9",BASE64IMG_9);}
                else if (c == 9){
                    BASE64IMG_10 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_10",BASE64IMG_10);}
                else if (c == 10){
                    BASE64IMG_11 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_11",BASE64IMG_11);}
                else if (c == 11){
                    BASE64IMG_12 = Helper.convertToBase64(compressedImage.getPath());
                    Log.i("BASE64IMG_12",BASE64IMG_12);}
            }
        }catch(Exception x){
            Log.e("Compressing Error",x.toString());
        }


    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a toast: supplier and
     * product, rate and size inputs, colour count, fabric placeholders, due date, design number,
     * image uploads for the chosen mode, and duplicate size rows. When everything passes it asks
     * for confirmation and then calls CreateJSON. It also writes the strings CreateJSON sends.
     */
    @SuppressLint("SimpleDateFormat")
    public void SubmitValidation() {

        // Taking focus off the group colour box runs its focus listener, so count and the colour
        // count match the typed list before validation.
        edtNoOfColor.requestFocus();
        // The code is empty until a supplier is selected; the list-size checks then require loaded
        // suppliers and products.
        if (TextUtils.isEmpty(strSupCode))
        {
            Helper.showToast(mContext, "Please Choose Your Name").show();
        }
        else if (supplier.size() == 0)
        {
            Helper.showToast(mContext, "Please Choose Your Details").show();
        }
        else if (prdfrds.size() == 0)
        {
            Helper.showToast(mContext, "Please Choose Product Details").show();
        }
        else
        {

            // A repeat date marks the entry as a repeat; an empty box sends an empty date with
            // "N".
            if (TextUtils.isEmpty(edtRptDate.getText().toString()))
            {
                strRptDate = "";
                strIsRepeat = "N";
            }
            else
            {
                strRptDate = edtRptDate.getText().toString();
                strIsRepeat = "Y";
            }
            strEdtSets = "1";
            strReqMode = "S" ;

            //to get duedate
            try
            {
                // The due date is today plus strDueDates days in dd-MMM-yyyy form; with "15" it is
                // fifteen days from today. If parsing fails, both values become "0", which is
                // rejected further down as invalid production days.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "dd" + "-" + "MMM".toUpperCase() + "-" + "yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, Integer.parseInt(strDueDates));
                strDueDate = dateFormat.format(calendar.getTime());
            }
            catch (Exception ex)
            {
                strDueDates = "0";
                strDueDate = "0";
            }

            // Supplier and product values are read again from the spinners so the rows match what
            // is on screen, even after the lists were reloaded.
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
            strIsMTR = selectedPrdFrd.getIsMTR();
            strPo_det = selectedPrdFrd.getPo_det();
            strISZF= selectedPrdFrd.getISZF();

            // Needs either size-wise pricing or a typed single rate; otherwise it falls through to
            // the final "All Fields" toast.
            if (chkSizeWise.isChecked() || !TextUtils.isEmpty(edtPurRate.getText().toString())) {

                // In size-wise mode the single rate is sent as "0" because the row rates carry the
                // prices.
                if (chkSizeWise.isChecked())
                {
                    strPurRate = "0";
                }else
                {
                    strPurRate = edtPurRate.getText().toString();
                }

                // An empty, zero or negative discount becomes 0. For example, "12.6" is kept as
                // 12.6 and later rounded to 13 in PORDISC. A non-numeric discount throws out of
                // this method, because this line is not inside any try block.
                if (TextUtils.isEmpty(edtRegDisc.getText().toString()) || edtRegDisc.getText().toString().length() <= 0 || Float.parseFloat(edtRegDisc.getText().toString()) <= 0)
                {
                    fltRegDisc = (float) 0.0;
                }
                else
                {
                    fltRegDisc = Float.parseFloat(edtRegDisc.getText().toString());
                }

                // MRP suppliers with size-wise pricing: rows 1 to 6 are checked in order. A row
                // whose rate is empty or "0" but whose from size is filled stops the submission
                // with an "INVALID RATE" toast and zeroes that row's strings. A row with both
                // empty is read with "0" defaults, and for non-TEX products those defaults then
                // fail the size check.
                if (chkSizeWise.isChecked()) {
                    if (strIsMRP.equalsIgnoreCase("Y")) {
                        try {
                            if (TextUtils.isEmpty(edtPRate1.getText().toString()) || edtPRate1.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize1.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID RATE1", Toast.LENGTH_SHORT).show();
                                    strMRP1 = "0";
                                    strPRate1 = "0";
                                    strFSize1 = "0";
                                    strTSize1 = "0";
                                    return;
                                } else {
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


                                    // For non-TEX products a row needs non-zero sizes, a non-zero
                                    // rate and MRP, and a from size no larger than the to size.
                                    // For example, 34 to 32 is rejected.
                                    if (!strIsRM.equalsIgnoreCase("TEX")) {
                                        if (strFSize1.equalsIgnoreCase("0") || strTSize1.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 1st from Size To Size").show();
                                            return;
                                        }

                                        if (strPRate1.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 1st Purchase Rate").show();
                                            return;
                                        }

                                        if (strMRP1.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 1st MRP Rate").show();
                                            return;
                                        }

                                        if (Integer.parseInt(strFSize1) > Integer.parseInt(strTSize1)) {
                                            Helper.showToast(mContext, "1st TO Size should be higher than From Size").show();
                                            return;
                                        }
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(edtPRate2.getText().toString()) || edtPRate2.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize2.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                                    strFSize2 = "0";
                                    strTSize2 = "0";
                                    strPRate2 = "0";
                                    strMRP2 = "0";
                                    return;
                                } else {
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

                                    if (!strIsRM.equalsIgnoreCase("TEX")) {
                                        if (strFSize2.equalsIgnoreCase("0") || strTSize2.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 2nd from Size To Size").show();
                                            return;
                                        }

                                        if (strPRate2.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 1st Purchase Rate").show();
                                            return;
                                        }

                                        if (strMRP2.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 2nd MRP Rate").show();
                                            return;
                                        }

                                        if (Integer.parseInt(strFSize2) > Integer.parseInt(strTSize2)) {
                                            Helper.showToast(mContext, "2nd TO Size should be higher than From Size").show();
                                            return;
                                        }

                                    }
                                }
                            }

                            if (TextUtils.isEmpty(edtPRate3.getText().toString()) || edtPRate3.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize3.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                    strFSize3 = "0";
                                    strTSize3 = "0";
                                    strPRate3 = "0";
                                    strMRP3 = "0";
                                    return;
                                } else {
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

                                    if (!strIsRM.equalsIgnoreCase("TEX")) {
                                        if (strFSize3.equalsIgnoreCase("0") || strTSize3.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 3rd from Size To Size").show();
                                            return;
                                        }

                                        if (strPRate3.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 3rd Purchase Rate").show();
                                            return;
                                        }

                                        if (strMRP3.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 3rd MRP Rate").show();
                                            return;
                                        }

                                        if (Integer.parseInt(strFSize3) > Integer.parseInt(strTSize3)) {
                                            Helper.showToast(mContext, "3rd TO Size should be higher than From Size").show();
                                            return;
                                        }

                                    }
                                }
                            }

                            if (TextUtils.isEmpty(edtPRate4.getText().toString()) || edtPRate4.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize4.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                    strFSize4 = "0";
                                    strTSize4 = "0";
                                    strPRate4 = "0";
                                    strMRP4 = "0";
                                    return;
                                } else {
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

                                    if (!strIsRM.equalsIgnoreCase("TEX")) {
                                        if (strFSize4.equalsIgnoreCase("0") || strTSize4.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 4th from Size To Size").show();
                                            return;
                                        }

                                        if (strPRate4.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 4th Purchase Rate").show();
                                            return;
                                        }

                                        if (strMRP4.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 4th MRP Rate").show();
                                            return;
                                        }

                                        if (Integer.parseInt(strFSize4) > Integer.parseInt(strTSize4)) {
                                            Helper.showToast(mContext, "4th TO Size should be higher than From Size").show();
                                            return;
                                        }
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(edtPRate5.getText().toString()) || edtPRate5.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize5.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                    strFSize5 = "0";
                                    strTSize5 = "0";
                                    strPRate5 = "0";
                                    strMRP5 = "0";
                                    return;
                                } else {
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

                                    if (!strIsRM.equalsIgnoreCase("TEX")) {
                                        if (strFSize5.equalsIgnoreCase("0") || strTSize5.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 5th from Size To Size").show();
                                            return;
                                        }

                                        if (strPRate5.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 5th Purchase Rate").show();
                                            return;
                                        }

                                        if (strMRP5.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 5th MRP Rate").show();
                                            return;
                                        }

                                        if (Integer.parseInt(strFSize5) > Integer.parseInt(strTSize5)) {
                                            Helper.showToast(mContext, "5th TO Size should be higher than From Size").show();
                                            return;
                                        }
                                    }

                                }
                            }

                            if (TextUtils.isEmpty(edtPRate6.getText().toString()) || edtPRate6.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize6.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                                    strFSize6 = "0";
                                    strTSize6 = "0";
                                    strPRate6 = "0";
                                    strMRP6 = "0";
                                    return;
                                } else {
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


                                    if (!strIsRM.equalsIgnoreCase("TEX")) {
                                        if (strFSize6.equalsIgnoreCase("0") || strTSize6.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 6th from Size To Size").show();
                                            return;
                                        }

                                        if (strPRate6.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 6th Purchase Rate").show();
                                            return;
                                        }

                                        if (strMRP6.equalsIgnoreCase("0")) {
                                            Helper.showToast(mContext, "Please Check 6th MRP Rate").show();
                                            return;
                                        }

                                        if (Integer.parseInt(strFSize6) > Integer.parseInt(strTSize6)) {
                                            Helper.showToast(mContext, "6th TO Size should be higher than From Size").show();
                                            return;
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A parse failure in any row, such as a non-numeric size, clears every
                            // row and the single inputs through setNullSizeWiseString. Validation
                            // then continues instead of returning.
                            Log.e("SizeCatch", e.toString());
                            setNullSizeWiseString();
                        }
                    } else {
                        // Size-wise without MRP: every MRP string is "0". A row with a filled rate
                        // has its sizes and rate read with "0" for blanks. A row with an empty or
                        // "0" rate but a filled from size is rejected. A row with neither is not
                        // read, so its strings keep their earlier values.
                        try {
                            strMRP1 = "0";
                            strMRP2 = "0";
                            strMRP3 = "0";
                            strMRP4 = "0";
                            strMRP5 = "0";
                            strMRP6 = "0";

                            if (TextUtils.isEmpty(edtPRate1.getText().toString()) || edtPRate1.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize1.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                                    strPRate1 = "0";
                                    strFSize1 = "0";
                                    strTSize1 = "0";
                                    return;
                                }
                            } else {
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

                                // Non-TEX rows must have both sizes, a non-zero rate and from ≤
                                // to. For example, from 28, to 32 and rate 450 passes, but from 36
                                // and to 32 stops with a toast.
                                if (!strIsRM.equalsIgnoreCase("TEX")) {
                                    if (strFSize1.equalsIgnoreCase("0") || strTSize1.equalsIgnoreCase("0")) {
                                        Helper.showToast(mContext, "Please Check 1st from Size To Size").show();
                                        return;
                                    }

                                    if (strPRate1.equalsIgnoreCase("0")) {
                                        Helper.showToast(mContext, "Please Check 1st Purchase Rate").show();

                                        return;
                                    }

                                    if (Integer.parseInt(strFSize1) > Integer.parseInt(strTSize1)) {
                                        Helper.showToast(mContext, "1st TO Size should be higher than From Size").show();
                                        return;
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(edtPRate2.getText().toString()) || edtPRate2.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize2.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID PURCHASE RATE2", Toast.LENGTH_SHORT).show();
                                    strPRate2 = "0";
                                    strFSize2 = "0";
                                    strTSize2 = "0";
                                    return;
                                }
                            } else {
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

                                if (!strIsRM.equalsIgnoreCase("TEX")) {
                                    if (strFSize2.equalsIgnoreCase("0") || strTSize2.equalsIgnoreCase("0")) {
                                        Helper.showToast(mContext, "Please Check 2nd from Size To Size").show();
                                        return;
                                    }

                                    if (strPRate2.equalsIgnoreCase("0")) {
                                        Helper.showToast(mContext, "Please Check 2nd Purchase Rate").show();

                                        return;
                                    }

                                    if (Integer.parseInt(strFSize2) > Integer.parseInt(strTSize2)) {
                                        Helper.showToast(mContext, "2nd TO Size should be higher than From Size").show();
                                        return;
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(edtPRate3.getText().toString()) || edtPRate3.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize3.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID PURCHASE RATE3", Toast.LENGTH_SHORT).show();
                                    strPRate3 = "0";
                                    strFSize3 = "0";
                                    strTSize3 = "0";
                                    return;
                                }
                            } else {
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

                                if (!strIsRM.equalsIgnoreCase("TEX")) {
                                    if (strFSize3.equalsIgnoreCase("0") || strTSize3.equalsIgnoreCase("0")) {
                                        Helper.showToast(mContext, "Please Check 3rd from Size To Size").show();
                                        return;
                                    }

                                    if (strPRate3.equalsIgnoreCase("0")) {
                                        Helper.showToast(this, "Please Check 3rd Purchase Rate").show();

                                        return;
                                    }

                                    if (Integer.parseInt(strFSize3) > Integer.parseInt(strTSize3)) {
                                        Helper.showToast(this, "3rd TO Size should be higher than From Size").show();
                                        return;
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(edtPRate4.getText().toString()) || edtPRate4.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize4.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID PURCHASE RATE4", Toast.LENGTH_SHORT).show();
                                    strPRate4 = "0";
                                    strFSize4 = "0";
                                    strTSize4 = "0";
                                    return;
                                }
                            } else {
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

                                if (!strIsRM.equalsIgnoreCase("TEX")) {
                                    if (strFSize4.equalsIgnoreCase("0") || strTSize4.equalsIgnoreCase("0")) {
                                        Helper.showToast(mContext, "Please Check 4th from Size To Size").show();
                                        return;
                                    }

                                    if (strPRate4.equalsIgnoreCase("0")) {
                                        Helper.showToast(this, "Please Check 4th Purchase Rate").show();

                                        return;
                                    }

                                    if (Integer.parseInt(strFSize4) > Integer.parseInt(strTSize4)) {
                                        Helper.showToast(mContext, "4th TO Size should be higher than From Size").show();
                                        return;
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(edtPRate5.getText().toString()) || edtPRate5.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize5.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID PURCHASE RATE5", Toast.LENGTH_SHORT).show();
                                    strPRate5 = "0";
                                    strFSize5 = "0";
                                    strTSize5 = "0";
                                    return;
                                }
                            } else {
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

                                if (!strIsRM.equalsIgnoreCase("TEX")) {
                                    if (strFSize5.equalsIgnoreCase("0") || strTSize5.equalsIgnoreCase("0")) {
                                        Helper.showToast(mContext, "Please Check 5th from Size To Size").show();
                                        return;
                                    }

                                    if (strPRate5.equalsIgnoreCase("0")) {
                                        Helper.showToast(this, "Please Check 5th Purchase Rate").show();

                                        return;
                                    }

                                    if (Integer.parseInt(strFSize5) > Integer.parseInt(strTSize5)) {
                                        Helper.showToast(this, "5th TO Size should be higher than From Size").show();
                                        return;
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(edtPRate6.getText().toString()) || edtPRate6.getText().toString().equalsIgnoreCase("0")) {
                                if (edtFSize6.getText().length() > 0) {
                                    Toast.makeText(mContext, "INVALID PURCHASE RATE6", Toast.LENGTH_SHORT).show();
                                    strPRate6 = "0";
                                    strFSize6 = "0";
                                    strTSize6 = "0";
                                    return;
                                }
                            } else {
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

                                if (!strIsRM.equalsIgnoreCase("TEX")) {
                                    if (strFSize6.equalsIgnoreCase("0") || strTSize6.equalsIgnoreCase("0")) {
                                        Helper.showToast(mContext, "Please Check 6th from Size To Size").show();
                                        return;
                                    }

                                    if (strPRate6.equalsIgnoreCase("0")) {
                                        Helper.showToast(mContext, "Please Check 6th Purchase Rate").show();

                                        return;
                                    }

                                    if (Integer.parseInt(strFSize6) > Integer.parseInt(strTSize6)) {
                                        Helper.showToast(this, "6th TO Size should be higher than From Size").show();
                                        return;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Any parse failure in these rows resets all size strings and inputs
                            // and lets validation continue.
                            Log.e("WithoutSizeCatch", e.toString());
                            setNullSizeWiseString();
                        }
                    }
                }else
                {
                    // Single-rate mode, with size-wise unticked and a rate typed. MRP suppliers
                    // get an extra pass over the from size, to size and rate first, then every
                    // supplier goes through the common checks below.
                    try {
                        if (strIsMRP.equalsIgnoreCase("Y")) {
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

                            if (!strIsRM.equalsIgnoreCase("TEX")) {
                                if (strFromSize.equalsIgnoreCase("0") || strToSize.equalsIgnoreCase("0")) {
                                    Helper.showToast(mContext, "Please Check from Size To Size").show();
                                    return;
                                }

                                if (strPurRate.equalsIgnoreCase("0")) {
                                    Helper.showToast(mContext, "Please Check  Purchase Rate").show();

                                    return;
                                }

                                if (Integer.parseInt(strFromSize) > Integer.parseInt(strToSize)) {
                                    Helper.showToast(mContext, "TO Size should be higher than From Size").show();
                                    return;
                                }
                            }
                        }

                        // A rate of exactly "0", or an empty one, is rejected here and zeroes the
                        // single-rate strings.
                        if (TextUtils.isEmpty(edtPurRate.getText().toString()) || edtPurRate.getText().toString().equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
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

                        // Non-TEX products need both sizes non-zero, a non-zero rate and from ≤
                        // to; TEX products skip these checks and send whatever was read.
                        if (!strIsRM.equalsIgnoreCase("TEX")) {
                            if (strFromSize.equalsIgnoreCase("0") || strToSize.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check From Size To Size").show();
                                return;
                            }

                            if (strPurRate.equalsIgnoreCase("0")) {
                                Helper.showToast(mContext, "Please Check  Purchase Rate").show();

                                return;
                            }

                            if (Integer.parseInt(strFromSize) > Integer.parseInt(strToSize)) {
                                Helper.showToast(mContext, "TO Size should be higher than From Size").show();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // A non-numeric size lands here, clears the single inputs through
                        // setNullSizeWiseString and continues.
                        Log.e("WithoutSizeWiseCatch", e.toString());
                        setNullSizeWiseString();
                    }
                }


                // The colour count must be present and not "0" for any of the checks below to run.
                if (!TextUtils.isEmpty(edtNoOfColor.getText().toString()) && !edtNoOfColor.getText().toString().equalsIgnoreCase("0")) {
                    strNofColor = edtNoOfColor.getText().toString();

                    // A blank design number becomes "0", which the design-number check below
                    // rejects.
                    if (!TextUtils.isEmpty(edtDesignNo.getText().toString()) && !edtDesignNo.getText().toString().isEmpty()) {
                        strDesignNo = edtDesignNo.getText().toString();
                    } else {
                        strDesignNo  = "0";
                    }

                    if (TextUtils.isEmpty(edtPrdDesc.getText().toString())) {
                        strPrdDesc = "";
                    } else {
                        strPrdDesc = edtPrdDesc.getText().toString();
                    }

                    // The application code is sent as the constant "1" in every row.
                    strAppCode = "1";

                    // The fabric strings are set to placeholders right before the non-empty check,
                    // so on this screen that check only fails if these values are changed.
                    strZFCount="0X0";
                    strZFRP="0X0";
                    strZFWidth="0";
                    strZFWeave ="0";
                    strZFFinish ="0";
                    strZFContent ="0";
                    strZFGSM = "0";


                    // TEX products send "-" as the size mode. Other products send "D" when the
                    // spinner shows DOUBLE and "S" otherwise. With no adapter set, getSelectedItem
                    // is null and the exception is only logged, leaving the earlier mode.
                    try {
                        if (strIsRM.equalsIgnoreCase("TEX")) {
                            strSizeMode = "-";
                        } else {
                            if (spnSizeMode.getSelectedItem().toString().equalsIgnoreCase("DOUBLE"))
                            {
                                strSizeMode = "D";
                            }else {
                                strSizeMode = "S";
                            }
                        }

                    }catch (Exception ce)
                    {
                        Log.e("Catch",ce.toString());
                    }

                    if (strZFCount == null || strZFRP == null || strZFWidth == null || strZFWeave == null || strZFFinish == null || strZFContent == null || strZFCount.isEmpty() || strZFRP.isEmpty() || strZFWidth.isEmpty() || strZFWeave.isEmpty() || strZFFinish.isEmpty() || strZFContent.isEmpty() ||strZFGSM.isEmpty()) {

                        Toast.makeText(mContext, "Check Fabric Details", Toast.LENGTH_SHORT).show();

                    } else {
                        // "0" here means the due-date calculation above failed.
                        if (strDueDates.equalsIgnoreCase("0") || strDueDate.equalsIgnoreCase("0")) {
                            Toast.makeText(this, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                        } else {
                            // An invalid design number is replaced by "0" in the box so the user
                            // sees what was rejected.
                            if (strDesignNo.length() <= 0 || strDesignNo.equalsIgnoreCase("0")) {
                                Toast.makeText(this, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                edtDesignNo.setText("0");
                            } else {

                                // The count was checked non-empty above; a non-numeric value would
                                // throw here because no try block surrounds it.
                                int noOfColor = Integer.parseInt(edtNoOfColor.getText().toString());

                                // There are three image modes. More colour needs exactly as many
                                // picked images as colours; for example, 4 colours need moreCount
                                // 4. Group colour needs the first slot's image, a non-empty colour
                                // list, and a count equal to the number of list parts. The normal
                                // mode needs every slot from 1 to the colour count uploaded.
                                if (chkMoreColor.isChecked())
                                {
                                    if (moreCount != noOfColor) {

                                        Toast.makeText(this, "Color and Uploaded Images are Mismatched", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }else if (chkGrpClr.isChecked())
                                {
                                    strGrpClr = edtGrpClr.getText().toString();
                                    if (BASE64IMG_1.length() < 10) {
                                        Toast.makeText(this, "Kindly Check Color Image", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    else if (TextUtils.isEmpty(strGrpClr))
                                    {
                                        Toast.makeText(mContext,"Please Enter Group Image Color" ,Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    else if (!edtNoOfColor.getText().toString().equalsIgnoreCase(String.valueOf(count.length)))
                                    {
                                        // count comes from the last focus loss of the group colour
                                        // box, and the requestFocus at the top of this method
                                        // makes sure that has happened.
                                        Toast.makeText(mContext,"Colors and Group Numbers Mismatched" ,Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                else
                                {
                                    // The normal mode sends "-" as the group colour list.
                                    strGrpClr = "-";
                                    // The count must be between 1 and 12; the text checks below
                                    // then require a real Base64 value, at least 10 characters, in
                                    // every slot up to that number.
                                    if (noOfColor > 12) {
                                        Toast.makeText(this, "Maximum no of Color 12 only allowed", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (noOfColor == 0) {
                                        Toast.makeText(this, "Minimum no of Color at least More than 1", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (TextUtils.isEmpty(edtNoOfColor.getText().toString())) {
                                        Toast.makeText(this, "Please enter No of Colors", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("1")) {
                                        // For example, a count of "3" requires slots 1, 2 and 3 to
                                        // hold compressed images rather than "NONE".
                                        if (BASE64IMG_1.length() < 10) {
                                            Toast.makeText(this, "Kindly Check color Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("2")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10) {
                                            Toast.makeText(this, "Kindly Check 2nd Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("3")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10) {
                                            Toast.makeText(this, "Kindly Check 3rd Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("4")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10) {
                                            Toast.makeText(this, "Kindly Check 4th Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("5")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10) {
                                            Toast.makeText(this, "Please Upload 5th Color Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("6")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10
                                                || BASE64IMG_5.length() < 10 || BASE64IMG_6.length() < 10) {
                                            Toast.makeText(this, "Please Upload 6th Color Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("7")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10
                                                || BASE64IMG_5.length() < 10 || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10) {
                                            Toast.makeText(this, "Please Upload 7th Color Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("8")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10) {
                                            Toast.makeText(this, "Please Upload 8th Color Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("9")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10 || BASE64IMG_9.length() < 10) {
                                            Toast.makeText(this, "Please Upload 9th Color Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("10")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10 || BASE64IMG_9.length() < 10 || BASE64IMG_10.length() < 10) {
                                            Toast.makeText(this, "Please Upload 10th Color Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("11")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10 || BASE64IMG_9.length() < 10 || BASE64IMG_10.length() < 10 || BASE64IMG_11.length() < 10) {
                                            Toast.makeText(this, "Please Upload 11th Color Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("12")) {
                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10 || BASE64IMG_9.length() < 10 || BASE64IMG_10.length() < 10
                                                || BASE64IMG_11.length() < 10 || BASE64IMG_12.length() < 10) {
                                            Toast.makeText(this, "Please Upload 12th Color Image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }

                                // In size-wise mode, the first four adjacent pairs of rows are
                                // compared. Two rows with the same from and to sizes stop the
                                // submission when the first row's size is filled; for example,
                                // rows 1 and 2 both 28–32 are rejected.
                                if (chkSizeWise.isChecked()){

                                    if(edtFSize1.getText().toString().equalsIgnoreCase(edtFSize2.getText().toString())&& edtTSize1.getText().toString().equalsIgnoreCase(edtTSize2.getText().toString()) && !edtFSize1.getText().toString().isEmpty())
                                    {
                                        Toast.makeText(mContext,"Size  is same. Please check",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if(edtFSize2.getText().toString().equalsIgnoreCase(edtFSize3.getText().toString())&& edtTSize2.getText().toString().equalsIgnoreCase(edtTSize3.getText().toString())&& !edtFSize2.getText().toString().isEmpty())
                                    {
                                        Toast.makeText(mContext,"Size  is same. Please check",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if(edtFSize3.getText().toString().equalsIgnoreCase(edtFSize4.getText().toString())&& edtTSize3.getText().toString().equalsIgnoreCase(edtTSize4.getText().toString())&& !edtFSize3.getText().toString().isEmpty())
                                    {
                                        Toast.makeText(mContext,"Size  is same. Please check",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if(edtFSize4.getText().toString().equalsIgnoreCase(edtFSize5.getText().toString())&& edtTSize4.getText().toString().equalsIgnoreCase(edtTSize5.getText().toString())&& !edtFSize4.getText().toString().isEmpty())
                                    {
                                        Toast.makeText(mContext,"Size  is same. Please check",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if(edtTSize5.getText().toString().equalsIgnoreCase(edtFSize6.getText().toString())&& edtTSize5.getText().toString().equalsIgnoreCase(edtTSize6.getText().toString())&& !edtTSize5.getText().toString().isEmpty())
                                    {
                                        Toast.makeText(mContext,"Size  is same. Please check",Toast.LENGTH_SHORT).show();
                                        return;
                                    }


                                }


                                // The confirmation cannot be dismissed by tapping outside. Only
                                // "Yes" builds and submits the rows; "No" just closes the dialog.
                                new MaterialDialog.Builder(mContext)
                                        .title("Message")
                                        .content("Do You Want to Save? ")
                                        .positiveText("Yes")
                                        .cancelable(false)
                                        .negativeText("No")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .onPositive((dialog, which) ->
                                        {
                                            CreateJSON();
                                        })
                                        .onNegative((dialog, p) -> dialog.cancel()).show();

                            }
                        }
                    }
                } else {
                    Helper.showToast(mContext, "Please Check No of Color field").show();

                }
            }
            else
            {
                Helper.showToast(mContext, "All Fields Are Required,Try Again...").show();
            }
        }
    }

    /**
     * Resets every size row, the single rate and the single sizes to "0" and clears the matching
     * inputs. It does not change any check box, so the form stays in the same mode.
     */
    public  void setNullSizeWiseString(){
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

        strPurRate = "0";
        strFromSize = "0";
        strToSize ="0";


        edtFromSize.setText(null);
        edtToSize.setText(null);
        edtPurRate.setText(null);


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
     * Turns the validated fields into jsonArray rows and starts SaveDesign. More colour gives one
     * row per entry in arrayImages. Size-wise gives row 1 plus each of rows 2 to 6 whose rate is
     * above 0, with MRP as sale rate only for MRP suppliers. Otherwise there is one row from the
     * single rate and sizes. Any exception, such as an unparsable rate, is only logged and nothing
     * is sent.
     */
    @SuppressLint("SetTextI18n")
    public void CreateJSON(){

        try {

            // A fresh array per call, so a second submit never resends earlier rows.
            jsonArray = null;

            jsonArray = new JSONArray();

            String SizeWise;
            if (chkSizeWise.isChecked()) {
                SizeWise = "Y";

            } else {
                SizeWise = "N";

            }

            // isMrp only chooses between the two size-wise layouts; the raw supplier flag is still
            // sent as ISMRP.
            String isMrp;
            if (strIsMRP.equalsIgnoreCase("Y"))
            {
                isMrp = "Y";

            }
            else
            {
                isMrp = "N";

            }

            // In group colour mode NOOFCLR carries the colour list text instead of a number. For
            // example, "RED,BLUE" is sent as is.
            if (chkGrpClr.isChecked())
            {
                strNofColor = strGrpClr;
            }

            // The three layouts are mutually exclusive and are chosen from the check boxes at the
            // moment Yes is tapped.
            if (!chkMoreColor.isChecked()) {

            if (SizeWise.equalsIgnoreCase("Y")) {

                if (isMrp.equalsIgnoreCase("Y"))
                {
                    // Row 1 is always added in the size-wise MRP layout and carries every image,
                    // since row 1 was checked in validation.
                    JSONObject sourceItemObj = new JSONObject();

                    // Supplier, product group and product code come from the selections re-read in
                    // SubmitValidation.
                    sourceItemObj.put("SUPCODE", strSupCode);
                    sourceItemObj.put("GRPCODE", strPrdgrp);
                    sourceItemObj.put("PRDCODE", strPrdcode);
                    sourceItemObj.put("PORDESG", strDesignNo);
                    sourceItemObj.put("DUEDATE", strDueDate);
                    // Math.round on a float gives an int; for example, 12.5 becomes 13 and 12.4
                    // becomes 12, sent as text.
                    sourceItemObj.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    sourceItemObj.put("PORSPDC", strSplDis);
                    sourceItemObj.put("PORPCLS", strPcsLess);
                    // Row 1's purchase rate; the single-rate field is not used in size-wise mode.
                    sourceItemObj.put("PURRATE", strPRate1);
                    sourceItemObj.put("FABCOST", "0");
                    sourceItemObj.put("CUTCOST", "0");
                    sourceItemObj.put("OTRCOST", "0");
                    sourceItemObj.put("PRTCOSR", "0");
                    sourceItemObj.put("WSHCOST", "0");
                    sourceItemObj.put("TRMCOSR", "0");
                    sourceItemObj.put("MARCOST", "0");
                    // MRP suppliers send the row's MRP as the sale rate.
                    sourceItemObj.put("SALRATE", strMRP1);
                    // The size mode set in validation ("D", "S" or "-" for TEX) applies to every
                    // row.
                    sourceItemObj.put("SIZMODE", strSizeMode);
                    // Row 1's from and to sizes, as typed or "0" when blank.
                    sourceItemObj.put("PORFRSZ", strFSize1);
                    sourceItemObj.put("PORTOSZ", strTSize1);
                    sourceItemObj.put("PORCUTT", "0");
                    sourceItemObj.put("PORWGHT", "0");
                    sourceItemObj.put("PORPMTR", "0");
                    // The colour count as text, or the group colour list in group mode.
                    sourceItemObj.put("NOOFCLR", strNofColor);
                    sourceItemObj.put("PRDDESC", strPrdDesc);
                    sourceItemObj.put("APPCODE", strAppCode);
                    sourceItemObj.put("ADDUSER", strAddUser);
                    sourceItemObj.put("ISRPEAT", strIsRepeat);
                    sourceItemObj.put("RPTDATE", strRptDate);
                    // The first row holds all twelve slot images; a slot never uploaded still
                    // holds "NONE".
                    sourceItemObj.put("DESIMAGE", BASE64IMG_1);
                    sourceItemObj.put("CLRIMAGE", BASE64IMG_2);
                    sourceItemObj.put("SLKIMAGE", BASE64IMG_3);
                    sourceItemObj.put("CLRIMAG1", BASE64IMG_4);
                    sourceItemObj.put("CLRIMAG2", BASE64IMG_5);
                    sourceItemObj.put("CLRIMAG3", BASE64IMG_6);
                    sourceItemObj.put("CLRIMAG4", BASE64IMG_7);
                    sourceItemObj.put("CLRIMAG5", BASE64IMG_8);
                    sourceItemObj.put("CLRIMAG6", BASE64IMG_9);
                    sourceItemObj.put("CLRIMAG7", BASE64IMG_10);
                    sourceItemObj.put("CLRIMAG8", BASE64IMG_11);
                    sourceItemObj.put("CLRIMAG9", BASE64IMG_12);
                    // The meter values stay at "0" on this screen.
                    sourceItemObj.put("TOPMTRS", strTopMtr);
                    sourceItemObj.put("BOTMTRS", strBotMtr);
                    sourceItemObj.put("SWLMTRS", strShlMtr);
                    sourceItemObj.put("SAMPTYP", "0");
                    // The supplier and product flags are sent as they came from the services.
                    sourceItemObj.put("ISMRP", strIsMRP);
                    sourceItemObj.put("ISCOST", strIsCost);
                    sourceItemObj.put("ISRM", strIsRM);
                    sourceItemObj.put("ISMTR", strIsMTR);
                    sourceItemObj.put("ISSHAWL", strIsSHAWL);
                    sourceItemObj.put("ISSILK", strIsSILK);
                    sourceItemObj.put("REQMODE", strReqMode);
                    sourceItemObj.put("SETS",strEdtSets);
                    sourceItemObj.put("PODET",strPo_det);
                    // The fabric placeholders set in validation.
                    sourceItemObj.put("ZFCOUNT", strZFCount);
                    sourceItemObj.put("ZFRANDP", strZFRP);
                    sourceItemObj.put("ZFWIDTH", strZFWidth);
                    sourceItemObj.put("ZFWEAVE", strZFWeave);
                    sourceItemObj.put("ZFFINISH",strZFFinish);
                    sourceItemObj.put("ZFCONTENT",strZFContent);
                    sourceItemObj.put("ZFGSM",strZFGSM);
                    sourceItemObj.put("ISZF", strISZF);
                    sourceItemObj.put("PERWKQTY", "0");
                    sourceItemObj.put("EXCULUSIVE", "N");
                    // The mode flags let the service know which image layout the rows use.
                    sourceItemObj.put("ISGRPCLR", isGrpClr);
                    sourceItemObj.put("ISMOREIMG", isMoreImg);
                    sourceItemObj.put("GRPCLR", strGrpClr);
                    // The rows are added in order, so row 1 is always first in the array.
                    jsonArray.put(sourceItemObj);


                    // Row 2 is sent only when its rate parses above 0. Rows never read in
                    // validation keep their "0" default, so they parse and are skipped.
                    if (Float.parseFloat(strPRate2) > (float) 0) {
                        JSONObject sourceItemObj2 = new JSONObject();

                        sourceItemObj2.put("SUPCODE", strSupCode);
                        sourceItemObj2.put("GRPCODE", strPrdgrp);
                        sourceItemObj2.put("PRDCODE", strPrdcode);
                        sourceItemObj2.put("PORDESG", strDesignNo);
                        sourceItemObj2.put("DUEDATE", strDueDate);
                        sourceItemObj2.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj2.put("PORSPDC", strSplDis);
                        sourceItemObj2.put("PORPCLS", strPcsLess);
                        // Each extra row carries its own rate, MRP and sizes; the other fields
                        // repeat row 1.
                        sourceItemObj2.put("PURRATE", strPRate2);
                        sourceItemObj2.put("FABCOST", "0");
                        sourceItemObj2.put("CUTCOST", "0");
                        sourceItemObj2.put("OTRCOST", "0");
                        sourceItemObj2.put("PRTCOSR", "0");
                        sourceItemObj2.put("WSHCOST", "0");
                        sourceItemObj2.put("TRMCOSR", "0");
                        sourceItemObj2.put("MARCOST", "0");
                        sourceItemObj2.put("SALRATE", strMRP2);
                        sourceItemObj2.put("SIZMODE", strSizeMode);
                        sourceItemObj2.put("PORFRSZ", strFSize2);
                        sourceItemObj2.put("PORTOSZ", strTSize2);
                        sourceItemObj2.put("PORCUTT", "0");
                        sourceItemObj2.put("PORWGHT", "0");
                        sourceItemObj2.put("PORPMTR", "0");
                        sourceItemObj2.put("NOOFCLR", strNofColor);
                        sourceItemObj2.put("PRDDESC", strPrdDesc);
                        sourceItemObj2.put("APPCODE", strAppCode);
                        sourceItemObj2.put("ADDUSER", strAddUser);
                        sourceItemObj2.put("ISRPEAT", strIsRepeat);
                        sourceItemObj2.put("RPTDATE", strRptDate);
                        // Extra rows send "-" for the first three image keys, so those images go
                        // once with row 1, while slot images 4 to 12 are repeated on every row.
                        sourceItemObj2.put("DESIMAGE", "-");
                        sourceItemObj2.put("CLRIMAGE", "-");
                        sourceItemObj2.put("SLKIMAGE", "-");
                        sourceItemObj2.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj2.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj2.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj2.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj2.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj2.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj2.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj2.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj2.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj2.put("TOPMTRS", strTopMtr);
                        sourceItemObj2.put("BOTMTRS", strBotMtr);
                        sourceItemObj2.put("SWLMTRS", strShlMtr);
                        sourceItemObj2.put("SAMPTYP", "0");
                        sourceItemObj2.put("ISMRP", strIsMRP);
                        sourceItemObj2.put("ISCOST", strIsCost);
                        sourceItemObj2.put("ISRM", strIsRM);
                        sourceItemObj2.put("ISMTR", strIsMTR);
                        sourceItemObj2.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj2.put("ISSILK", strIsSILK);
                        sourceItemObj2.put("REQMODE", strReqMode);
                        sourceItemObj2.put("SETS",strEdtSets);
                        sourceItemObj2.put("PODET",strPo_det);
                        sourceItemObj2.put("ZFCOUNT", strZFCount);
                        sourceItemObj2.put("ZFRANDP", strZFRP);
                        sourceItemObj2.put("ZFWIDTH", strZFWidth);
                        sourceItemObj2.put("ZFWEAVE", strZFWeave);
                        sourceItemObj2.put("ZFFINISH",strZFFinish);
                        sourceItemObj2.put("ZFCONTENT",strZFContent);
                        sourceItemObj2.put("ZFGSM",strZFGSM);
                        sourceItemObj2.put("ISZF", strISZF);
                        sourceItemObj2.put("PERWKQTY", "0");
                        sourceItemObj2.put("EXCULUSIVE", "N");
                        sourceItemObj2.put("ISGRPCLR", isGrpClr);
                        sourceItemObj2.put("ISMOREIMG", isMoreImg);
                        sourceItemObj2.put("GRPCLR", strGrpClr);
                        // Row 2 is added only after all its keys are set, so a failure part-way
                        // adds nothing for this row.
                        jsonArray.put(sourceItemObj2);
                    }

                    // Row 3 has the same shape as row 2, with row 3's rate, MRP and sizes.
                    if ( Float.parseFloat(strPRate3) > (float) 0 ) {
                        JSONObject sourceItemObj3 = new JSONObject();

                        sourceItemObj3.put("SUPCODE", strSupCode);
                        sourceItemObj3.put("GRPCODE", strPrdgrp);
                        sourceItemObj3.put("PRDCODE", strPrdcode);
                        sourceItemObj3.put("PORDESG", strDesignNo);
                        sourceItemObj3.put("DUEDATE", strDueDate);
                        sourceItemObj3.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj3.put("PORSPDC", strSplDis);
                        sourceItemObj3.put("PORPCLS", strPcsLess);
                        // Row 3's purchase rate; the same keys follow as in row 2.
                        sourceItemObj3.put("PURRATE", strPRate3);
                        sourceItemObj3.put("FABCOST", "0");
                        sourceItemObj3.put("CUTCOST", "0");
                        sourceItemObj3.put("OTRCOST", "0");
                        sourceItemObj3.put("PRTCOSR", "0");
                        sourceItemObj3.put("WSHCOST", "0");
                        sourceItemObj3.put("TRMCOSR", "0");
                        sourceItemObj3.put("MARCOST", "0");
                        sourceItemObj3.put("SALRATE", strMRP3);
                        sourceItemObj3.put("SIZMODE", strSizeMode);
                        sourceItemObj3.put("PORFRSZ", strFSize3);
                        sourceItemObj3.put("PORTOSZ", strTSize3);
                        sourceItemObj3.put("PORCUTT", "0");
                        sourceItemObj3.put("PORWGHT", "0");
                        sourceItemObj3.put("PORPMTR", "0");
                        sourceItemObj3.put("NOOFCLR", strNofColor);
                        sourceItemObj3.put("PRDDESC", strPrdDesc);
                        sourceItemObj3.put("APPCODE", strAppCode);
                        sourceItemObj3.put("ADDUSER", strAddUser);
                        sourceItemObj3.put("ISRPEAT", strIsRepeat);
                        sourceItemObj3.put("RPTDATE", strRptDate);
                        // As in row 2, the first three image keys are "-" here.
                        sourceItemObj3.put("DESIMAGE", "-");
                        sourceItemObj3.put("CLRIMAGE", "-");
                        sourceItemObj3.put("SLKIMAGE", "-");
                        sourceItemObj3.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj3.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj3.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj3.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj3.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj3.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj3.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj3.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj3.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj3.put("TOPMTRS", strTopMtr);
                        sourceItemObj3.put("BOTMTRS", strBotMtr);
                        sourceItemObj3.put("SWLMTRS", strShlMtr);
                        sourceItemObj3.put("SAMPTYP", "0");
                        sourceItemObj3.put("ISMRP", strIsMRP);
                        sourceItemObj3.put("ISCOST", strIsCost);
                        sourceItemObj3.put("ISRM", strIsRM);
                        sourceItemObj3.put("ISMTR", strIsMTR);
                        sourceItemObj3.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj3.put("ISSILK", strIsSILK);
                        sourceItemObj3.put("REQMODE", strReqMode);
                        sourceItemObj3.put("SETS",strEdtSets);
                        sourceItemObj3.put("PODET",strPo_det);
                        sourceItemObj3.put("ZFCOUNT", strZFCount);
                        sourceItemObj3.put("ZFRANDP", strZFRP);
                        sourceItemObj3.put("ZFWIDTH", strZFWidth);
                        sourceItemObj3.put("ZFWEAVE", strZFWeave);
                        sourceItemObj3.put("ZFFINISH",strZFFinish);
                        sourceItemObj3.put("ZFCONTENT",strZFContent);
                        sourceItemObj3.put("ZFGSM",strZFGSM);
                        sourceItemObj3.put("ISZF", strISZF);
                        sourceItemObj3.put("PERWKQTY", "0");
                        sourceItemObj3.put("EXCULUSIVE", "N");
                        sourceItemObj3.put("ISGRPCLR", isGrpClr);
                        sourceItemObj3.put("ISMOREIMG", isMoreImg);
                        sourceItemObj3.put("GRPCLR", strGrpClr);
                        jsonArray.put(sourceItemObj3);

                    }

                    // Row 4 follows the row 2 pattern and reuses the local variable name of row 3
                    // inside its own block.
                    if ( Float.parseFloat(strPRate4) > (float) 0 ) {
                        JSONObject sourceItemObj3 = new JSONObject();

                        sourceItemObj3.put("SUPCODE", strSupCode);
                        sourceItemObj3.put("GRPCODE", strPrdgrp);
                        sourceItemObj3.put("PRDCODE", strPrdcode);
                        sourceItemObj3.put("PORDESG", strDesignNo);
                        sourceItemObj3.put("DUEDATE", strDueDate);
                        sourceItemObj3.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj3.put("PORSPDC", strSplDis);
                        sourceItemObj3.put("PORPCLS", strPcsLess);
                        // Row 4's purchase rate, with its MRP as sale rate below.
                        sourceItemObj3.put("PURRATE", strPRate4);
                        sourceItemObj3.put("FABCOST", "0");
                        sourceItemObj3.put("CUTCOST", "0");
                        sourceItemObj3.put("OTRCOST", "0");
                        sourceItemObj3.put("PRTCOSR", "0");
                        sourceItemObj3.put("WSHCOST", "0");
                        sourceItemObj3.put("TRMCOSR", "0");
                        sourceItemObj3.put("MARCOST", "0");
                        sourceItemObj3.put("SALRATE", strMRP4);
                        sourceItemObj3.put("SIZMODE", strSizeMode);
                        sourceItemObj3.put("PORFRSZ", strFSize4);
                        sourceItemObj3.put("PORTOSZ", strTSize4);
                        sourceItemObj3.put("PORCUTT", "0");
                        sourceItemObj3.put("PORWGHT", "0");
                        sourceItemObj3.put("PORPMTR", "0");
                        sourceItemObj3.put("NOOFCLR", strNofColor);
                        sourceItemObj3.put("PRDDESC", strPrdDesc);
                        sourceItemObj3.put("APPCODE", strAppCode);
                        sourceItemObj3.put("ADDUSER", strAddUser);
                        sourceItemObj3.put("ISRPEAT", strIsRepeat);
                        sourceItemObj3.put("RPTDATE", strRptDate);
                        sourceItemObj3.put("DESIMAGE", "-");
                        sourceItemObj3.put("CLRIMAGE", "-");
                        sourceItemObj3.put("SLKIMAGE", "-");
                        sourceItemObj3.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj3.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj3.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj3.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj3.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj3.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj3.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj3.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj3.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj3.put("TOPMTRS", strTopMtr);
                        sourceItemObj3.put("BOTMTRS", strBotMtr);
                        sourceItemObj3.put("SWLMTRS", strShlMtr);
                        sourceItemObj3.put("SAMPTYP", "0");
                        sourceItemObj3.put("ISMRP", strIsMRP);
                        sourceItemObj3.put("ISCOST", strIsCost);
                        sourceItemObj3.put("ISRM", strIsRM);
                        sourceItemObj3.put("ISMTR", strIsMTR);
                        sourceItemObj3.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj3.put("ISSILK", strIsSILK);
                        sourceItemObj3.put("REQMODE", strReqMode);
                        sourceItemObj3.put("SETS",strEdtSets);
                        sourceItemObj3.put("PODET",strPo_det);
                        sourceItemObj3.put("ZFCOUNT", strZFCount);
                        sourceItemObj3.put("ZFRANDP", strZFRP);
                        sourceItemObj3.put("ZFWIDTH", strZFWidth);
                        sourceItemObj3.put("ZFWEAVE", strZFWeave);
                        sourceItemObj3.put("ZFFINISH",strZFFinish);
                        sourceItemObj3.put("ZFCONTENT",strZFContent);
                        sourceItemObj3.put("ZFGSM",strZFGSM);
                        sourceItemObj3.put("ISZF", strISZF);
                        sourceItemObj3.put("PERWKQTY", "0");
                        sourceItemObj3.put("EXCULUSIVE", "N");
                        sourceItemObj3.put("ISGRPCLR", isGrpClr);
                        sourceItemObj3.put("ISMOREIMG", isMoreImg);
                        sourceItemObj3.put("GRPCLR", strGrpClr);
                        jsonArray.put(sourceItemObj3);


                    }
                    // Row 5 is added only when its rate is above 0.
                    if ( Float.parseFloat(strPRate5) > (float) 0 ) {
                        JSONObject sourceItemObj3 = new JSONObject();

                        sourceItemObj3.put("SUPCODE", strSupCode);
                        sourceItemObj3.put("GRPCODE", strPrdgrp);
                        sourceItemObj3.put("PRDCODE", strPrdcode);
                        sourceItemObj3.put("PORDESG", strDesignNo);
                        sourceItemObj3.put("DUEDATE", strDueDate);
                        sourceItemObj3.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj3.put("PORSPDC", strSplDis);
                        sourceItemObj3.put("PORPCLS", strPcsLess);
                        // Row 5's purchase rate; the sale rate below is row 5's MRP.
                        sourceItemObj3.put("PURRATE", strPRate5);
                        sourceItemObj3.put("FABCOST", "0");
                        sourceItemObj3.put("CUTCOST", "0");
                        sourceItemObj3.put("OTRCOST", "0");
                        sourceItemObj3.put("PRTCOSR", "0");
                        sourceItemObj3.put("WSHCOST", "0");
                        sourceItemObj3.put("TRMCOSR", "0");
                        sourceItemObj3.put("MARCOST", "0");
                        sourceItemObj3.put("SALRATE", strMRP5);
                        sourceItemObj3.put("SIZMODE", strSizeMode);
                        sourceItemObj3.put("PORFRSZ", strFSize5);
                        sourceItemObj3.put("PORTOSZ", strTSize5);
                        sourceItemObj3.put("PORCUTT", "0");
                        sourceItemObj3.put("PORWGHT", "0");
                        sourceItemObj3.put("PORPMTR", "0");
                        sourceItemObj3.put("NOOFCLR", strNofColor);
                        sourceItemObj3.put("PRDDESC", strPrdDesc);
                        sourceItemObj3.put("APPCODE", strAppCode);
                        sourceItemObj3.put("ADDUSER", strAddUser);
                        sourceItemObj3.put("ISRPEAT", strIsRepeat);
                        sourceItemObj3.put("RPTDATE", strRptDate);
                        sourceItemObj3.put("DESIMAGE", "-");
                        sourceItemObj3.put("CLRIMAGE", "-");
                        sourceItemObj3.put("SLKIMAGE", "-");
                        sourceItemObj3.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj3.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj3.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj3.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj3.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj3.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj3.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj3.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj3.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj3.put("TOPMTRS", strTopMtr);
                        sourceItemObj3.put("BOTMTRS", strBotMtr);
                        sourceItemObj3.put("SWLMTRS", strShlMtr);
                        sourceItemObj3.put("SAMPTYP", "0");
                        sourceItemObj3.put("ISMRP", strIsMRP);
                        sourceItemObj3.put("ISCOST", strIsCost);
                        sourceItemObj3.put("ISRM", strIsRM);
                        sourceItemObj3.put("ISMTR", strIsMTR);
                        sourceItemObj3.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj3.put("ISSILK", strIsSILK);
                        sourceItemObj3.put("REQMODE", strReqMode);
                        sourceItemObj3.put("SETS",strEdtSets);
                        sourceItemObj3.put("PODET",strPo_det);
                        sourceItemObj3.put("ZFCOUNT", strZFCount);
                        sourceItemObj3.put("ZFRANDP", strZFRP);
                        sourceItemObj3.put("ZFWIDTH", strZFWidth);
                        sourceItemObj3.put("ZFWEAVE", strZFWeave);
                        sourceItemObj3.put("ZFFINISH",strZFFinish);
                        sourceItemObj3.put("ZFCONTENT",strZFContent);
                        sourceItemObj3.put("ZFGSM",strZFGSM);
                        sourceItemObj3.put("ISZF", strISZF);
                        sourceItemObj3.put("PERWKQTY", "0");
                        sourceItemObj3.put("EXCULUSIVE", "N");
                        sourceItemObj3.put("ISGRPCLR", isGrpClr);
                        sourceItemObj3.put("ISMOREIMG", isMoreImg);
                        sourceItemObj3.put("GRPCLR", strGrpClr);
                        jsonArray.put(sourceItemObj3);


                    }
                    // Row 6, the last size row, is added under the same rate rule.
                    if ( Float.parseFloat(strPRate6) > (float) 0 ) {
                        JSONObject sourceItemObj3 = new JSONObject();

                        sourceItemObj3.put("SUPCODE", strSupCode);
                        sourceItemObj3.put("GRPCODE", strPrdgrp);
                        sourceItemObj3.put("PRDCODE", strPrdcode);
                        sourceItemObj3.put("PORDESG", strDesignNo);
                        sourceItemObj3.put("DUEDATE", strDueDate);
                        sourceItemObj3.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj3.put("PORSPDC", strSplDis);
                        sourceItemObj3.put("PORPCLS", strPcsLess);
                        // Row 6's purchase rate.
                        sourceItemObj3.put("PURRATE", strPRate6);
                        sourceItemObj3.put("FABCOST", "0");
                        sourceItemObj3.put("CUTCOST", "0");
                        sourceItemObj3.put("OTRCOST", "0");
                        sourceItemObj3.put("PRTCOSR", "0");
                        sourceItemObj3.put("WSHCOST", "0");
                        sourceItemObj3.put("TRMCOSR", "0");
                        sourceItemObj3.put("MARCOST", "0");
                        sourceItemObj3.put("SALRATE", strMRP6);
                        sourceItemObj3.put("SIZMODE", strSizeMode);
                        sourceItemObj3.put("PORFRSZ", strFSize6);
                        sourceItemObj3.put("PORTOSZ", strTSize6);
                        sourceItemObj3.put("PORCUTT", "0");
                        sourceItemObj3.put("PORWGHT", "0");
                        sourceItemObj3.put("PORPMTR", "0");
                        sourceItemObj3.put("NOOFCLR", strNofColor);
                        sourceItemObj3.put("PRDDESC", strPrdDesc);
                        sourceItemObj3.put("APPCODE", strAppCode);
                        sourceItemObj3.put("ADDUSER", strAddUser);
                        sourceItemObj3.put("ISRPEAT", strIsRepeat);
                        sourceItemObj3.put("RPTDATE", strRptDate);
                        sourceItemObj3.put("DESIMAGE", "-");
                        sourceItemObj3.put("CLRIMAGE", "-");
                        sourceItemObj3.put("SLKIMAGE", "-");
                        sourceItemObj3.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj3.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj3.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj3.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj3.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj3.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj3.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj3.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj3.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj3.put("TOPMTRS", strTopMtr);
                        sourceItemObj3.put("BOTMTRS", strBotMtr);
                        sourceItemObj3.put("SWLMTRS", strShlMtr);
                        sourceItemObj3.put("SAMPTYP", "0");
                        sourceItemObj3.put("ISMRP", strIsMRP);
                        sourceItemObj3.put("ISCOST", strIsCost);
                        sourceItemObj3.put("ISRM", strIsRM);
                        sourceItemObj3.put("ISMTR", strIsMTR);
                        sourceItemObj3.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj3.put("ISSILK", strIsSILK);
                        sourceItemObj3.put("REQMODE", strReqMode);
                        sourceItemObj3.put("SETS",strEdtSets);
                        sourceItemObj3.put("PODET",strPo_det);
                        sourceItemObj3.put("ZFCOUNT", strZFCount);
                        sourceItemObj3.put("ZFRANDP", strZFRP);
                        sourceItemObj3.put("ZFWIDTH", strZFWidth);
                        sourceItemObj3.put("ZFWEAVE", strZFWeave);
                        sourceItemObj3.put("ZFFINISH",strZFFinish);
                        sourceItemObj3.put("ZFCONTENT",strZFContent);
                        sourceItemObj3.put("ZFGSM",strZFGSM);
                        sourceItemObj3.put("ISZF", strISZF);
                        sourceItemObj3.put("PERWKQTY", "0");
                        sourceItemObj3.put("EXCULUSIVE", "N");
                        sourceItemObj3.put("ISGRPCLR", isGrpClr);
                        sourceItemObj3.put("ISMOREIMG", isMoreImg);
                        sourceItemObj3.put("GRPCLR", strGrpClr);
                        // At this point the array holds row 1 plus each later row whose rate was
                        // above 0, in row order.
                        jsonArray.put(sourceItemObj3);

                    }
                }
                else
                {
                    // Size-wise layout for non-MRP suppliers: the same rows as the MRP layout, but
                    // each row's sale rate is "0".
                    JSONObject sourceItemObj = new JSONObject();

                    sourceItemObj.put("SUPCODE", strSupCode);
                    sourceItemObj.put("GRPCODE", strPrdgrp);
                    sourceItemObj.put("PRDCODE", strPrdcode);
                    sourceItemObj.put("PORDESG", strDesignNo);
                    sourceItemObj.put("DUEDATE", strDueDate);
                    sourceItemObj.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    sourceItemObj.put("PORSPDC", strSplDis);
                    sourceItemObj.put("PORPCLS", strPcsLess);
                    // Row 1's purchase rate, from the row read in validation.
                    sourceItemObj.put("PURRATE", strPRate1);
                    sourceItemObj.put("FABCOST", "0");
                    sourceItemObj.put("CUTCOST", "0");
                    sourceItemObj.put("OTRCOST", "0");
                    sourceItemObj.put("PRTCOSR", "0");
                    sourceItemObj.put("WSHCOST", "0");
                    sourceItemObj.put("TRMCOSR", "0");
                    sourceItemObj.put("MARCOST", "0");
                    // Non-MRP suppliers send "0" as sale rate; their MRP strings were set to "0"
                    // in validation too.
                    sourceItemObj.put("SALRATE", "0");
                    sourceItemObj.put("SIZMODE", strSizeMode);
                    sourceItemObj.put("PORFRSZ", strFSize1);
                    sourceItemObj.put("PORTOSZ", strTSize1);
                    sourceItemObj.put("PORCUTT", "0");
                    sourceItemObj.put("PORWGHT", "0");
                    sourceItemObj.put("PORPMTR", "0");
                    sourceItemObj.put("NOOFCLR", strNofColor);
                    sourceItemObj.put("PRDDESC", strPrdDesc);
                    sourceItemObj.put("APPCODE", strAppCode);
                    sourceItemObj.put("ADDUSER", strAddUser);
                    sourceItemObj.put("ISRPEAT", strIsRepeat);
                    sourceItemObj.put("RPTDATE", strRptDate);
                    // Row 1 carries all twelve images, as in the MRP layout.
                    sourceItemObj.put("DESIMAGE", BASE64IMG_1);
                    sourceItemObj.put("CLRIMAGE", BASE64IMG_2);
                    sourceItemObj.put("SLKIMAGE", BASE64IMG_3);
                    sourceItemObj.put("CLRIMAG1", BASE64IMG_4);
                    sourceItemObj.put("CLRIMAG2", BASE64IMG_5);
                    sourceItemObj.put("CLRIMAG3", BASE64IMG_6);
                    sourceItemObj.put("CLRIMAG4", BASE64IMG_7);
                    sourceItemObj.put("CLRIMAG5", BASE64IMG_8);
                    sourceItemObj.put("CLRIMAG6", BASE64IMG_9);
                    sourceItemObj.put("CLRIMAG7", BASE64IMG_10);
                    sourceItemObj.put("CLRIMAG8", BASE64IMG_11);
                    sourceItemObj.put("CLRIMAG9", BASE64IMG_12);
                    sourceItemObj.put("TOPMTRS", strTopMtr);
                    sourceItemObj.put("BOTMTRS", strBotMtr);
                    sourceItemObj.put("SWLMTRS", strShlMtr);
                    sourceItemObj.put("SAMPTYP", "0");
                    sourceItemObj.put("ISMRP", strIsMRP);
                    sourceItemObj.put("ISCOST", strIsCost);
                    sourceItemObj.put("ISRM", strIsRM);
                    sourceItemObj.put("ISMTR", strIsMTR);
                    sourceItemObj.put("ISSHAWL", strIsSHAWL);
                    sourceItemObj.put("ISSILK", strIsSILK);
                    sourceItemObj.put("REQMODE", strReqMode);
                    sourceItemObj.put("SETS",strEdtSets);
                    sourceItemObj.put("PODET",strPo_det);
                    sourceItemObj.put("ZFCOUNT", strZFCount);
                    sourceItemObj.put("ZFRANDP", strZFRP);
                    sourceItemObj.put("ZFWIDTH", strZFWidth);
                    sourceItemObj.put("ZFWEAVE", strZFWeave);
                    sourceItemObj.put("ZFFINISH",strZFFinish);
                    sourceItemObj.put("ZFCONTENT",strZFContent);
                    sourceItemObj.put("ZFGSM",strZFGSM);
                    sourceItemObj.put("ISZF", strISZF);
                    sourceItemObj.put("PERWKQTY", "0");
                    sourceItemObj.put("EXCULUSIVE", "N");
                    sourceItemObj.put("ISGRPCLR", isGrpClr);
                    sourceItemObj.put("ISMOREIMG", isMoreImg);
                    sourceItemObj.put("GRPCLR", strGrpClr);
                    // Row 1 is added before any optional row is considered.
                    jsonArray.put(sourceItemObj);
                    // Row 2 is included only when its parsed rate is above 0.
                    if ( Float.parseFloat(strPRate2) > (float) 0 ) {
                        JSONObject sourceItemObj2 = new JSONObject();

                        sourceItemObj2.put("SUPCODE", strSupCode);
                        sourceItemObj2.put("GRPCODE", strPrdgrp);
                        sourceItemObj2.put("PRDCODE", strPrdcode);
                        sourceItemObj2.put("PORDESG", strDesignNo);
                        sourceItemObj2.put("DUEDATE", strDueDate);
                        sourceItemObj2.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj2.put("PORSPDC", strSplDis);
                        sourceItemObj2.put("PORPCLS", strPcsLess);
                        sourceItemObj2.put("PURRATE", strPRate2);
                        sourceItemObj2.put("FABCOST", "0");
                        sourceItemObj2.put("CUTCOST", "0");
                        sourceItemObj2.put("OTRCOST", "0");
                        sourceItemObj2.put("PRTCOSR", "0");
                        sourceItemObj2.put("WSHCOST", "0");
                        sourceItemObj2.put("TRMCOSR", "0");
                        sourceItemObj2.put("MARCOST", "0");
                        // Sale rate "0" for every non-MRP row.
                        sourceItemObj2.put("SALRATE", "0");
                        sourceItemObj2.put("SIZMODE", strSizeMode);
                        sourceItemObj2.put("PORFRSZ", strFSize2);
                        sourceItemObj2.put("PORTOSZ", strTSize2);
                        sourceItemObj2.put("PORCUTT", "0");
                        sourceItemObj2.put("PORWGHT", "0");
                        sourceItemObj2.put("PORPMTR", "0");
                        sourceItemObj2.put("NOOFCLR", strNofColor);
                        sourceItemObj2.put("PRDDESC", strPrdDesc);
                        sourceItemObj2.put("APPCODE", strAppCode);
                        sourceItemObj2.put("ADDUSER", strAddUser);
                        sourceItemObj2.put("ISRPEAT", strIsRepeat);
                        sourceItemObj2.put("RPTDATE", strRptDate);
                        // The first three images are replaced by "-" on extra rows.
                        sourceItemObj2.put("DESIMAGE", "-");
                        sourceItemObj2.put("CLRIMAGE", "-");
                        sourceItemObj2.put("SLKIMAGE", "-");
                        sourceItemObj2.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj2.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj2.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj2.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj2.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj2.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj2.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj2.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj2.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj2.put("TOPMTRS", strTopMtr);
                        sourceItemObj2.put("BOTMTRS", strBotMtr);
                        sourceItemObj2.put("SWLMTRS", strShlMtr);
                        sourceItemObj2.put("SAMPTYP", "0");
                        sourceItemObj2.put("ISMRP", strIsMRP);
                        sourceItemObj2.put("ISCOST", strIsCost);
                        sourceItemObj2.put("ISRM", strIsRM);
                        sourceItemObj2.put("ISMTR", strIsMTR);
                        sourceItemObj2.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj2.put("ISSILK", strIsSILK);
                        sourceItemObj2.put("REQMODE", strReqMode);
                        sourceItemObj2.put("SETS",strEdtSets);
                        sourceItemObj2.put("PODET",strPo_det);
                        sourceItemObj2.put("ZFCOUNT", strZFCount);
                        sourceItemObj2.put("ZFRANDP", strZFRP);
                        sourceItemObj2.put("ZFWIDTH", strZFWidth);
                        sourceItemObj2.put("ZFWEAVE", strZFWeave);
                        sourceItemObj2.put("ZFFINISH",strZFFinish);
                        sourceItemObj2.put("ZFCONTENT",strZFContent);
                        sourceItemObj2.put("ZFGSM",strZFGSM);
                        sourceItemObj2.put("ISZF", strISZF);
                        sourceItemObj2.put("PERWKQTY", "0");
                        sourceItemObj2.put("EXCULUSIVE", "N");
                        sourceItemObj2.put("ISGRPCLR", isGrpClr);
                        sourceItemObj2.put("ISMOREIMG", isMoreImg);
                        sourceItemObj2.put("GRPCLR", strGrpClr);
                        jsonArray.put(sourceItemObj2);
                    }

                    // Row 3, non-MRP, under the same positive-rate rule.
                    if ( Float.parseFloat(strPRate3) > (float) 0 ) {
                        JSONObject sourceItemObj3 = new JSONObject();

                        sourceItemObj3.put("SUPCODE", strSupCode);
                        sourceItemObj3.put("GRPCODE", strPrdgrp);
                        sourceItemObj3.put("PRDCODE", strPrdcode);
                        sourceItemObj3.put("PORDESG", strDesignNo);
                        sourceItemObj3.put("DUEDATE", strDueDate);
                        sourceItemObj3.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj3.put("PORSPDC", strSplDis);
                        sourceItemObj3.put("PORPCLS", strPcsLess);
                        sourceItemObj3.put("PURRATE", strPRate3);
                        sourceItemObj3.put("FABCOST", "0");
                        sourceItemObj3.put("CUTCOST", "0");
                        sourceItemObj3.put("OTRCOST", "0");
                        sourceItemObj3.put("PRTCOSR", "0");
                        sourceItemObj3.put("WSHCOST", "0");
                        sourceItemObj3.put("TRMCOSR", "0");
                        sourceItemObj3.put("MARCOST", "0");
                        // Sale rate stays "0" for this row.
                        sourceItemObj3.put("SALRATE", "0");
                        sourceItemObj3.put("SIZMODE", strSizeMode);
                        sourceItemObj3.put("PORFRSZ", strFSize3);
                        sourceItemObj3.put("PORTOSZ", strTSize3);
                        sourceItemObj3.put("PORCUTT", "0");
                        sourceItemObj3.put("PORWGHT", "0");
                        sourceItemObj3.put("PORPMTR", "0");
                        sourceItemObj3.put("NOOFCLR", strNofColor);
                        sourceItemObj3.put("PRDDESC", strPrdDesc);
                        sourceItemObj3.put("APPCODE", strAppCode);
                        sourceItemObj3.put("ADDUSER", strAddUser);
                        sourceItemObj3.put("ISRPEAT", strIsRepeat);
                        sourceItemObj3.put("RPTDATE", strRptDate);
                        sourceItemObj3.put("DESIMAGE", "-");
                        sourceItemObj3.put("CLRIMAGE", "-");
                        sourceItemObj3.put("SLKIMAGE", "-");
                        sourceItemObj3.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj3.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj3.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj3.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj3.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj3.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj3.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj3.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj3.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj3.put("TOPMTRS", strTopMtr);
                        sourceItemObj3.put("BOTMTRS", strBotMtr);
                        sourceItemObj3.put("SWLMTRS", strShlMtr);
                        sourceItemObj3.put("SAMPTYP", "0");
                        sourceItemObj3.put("ISMRP", strIsMRP);
                        sourceItemObj3.put("ISCOST", strIsCost);
                        sourceItemObj3.put("ISRM", strIsRM);
                        sourceItemObj3.put("ISMTR", strIsMTR);
                        sourceItemObj3.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj3.put("ISSILK", strIsSILK);
                        sourceItemObj3.put("REQMODE", strReqMode);
                        sourceItemObj3.put("SETS",strEdtSets);
                        sourceItemObj3.put("PODET",strPo_det);
                        sourceItemObj3.put("ZFCOUNT", strZFCount);
                        sourceItemObj3.put("ZFRANDP", strZFRP);
                        sourceItemObj3.put("ZFWIDTH", strZFWidth);
                        sourceItemObj3.put("ZFWEAVE", strZFWeave);
                        sourceItemObj3.put("ZFFINISH",strZFFinish);
                        sourceItemObj3.put("ZFCONTENT",strZFContent);
                        sourceItemObj3.put("ZFGSM",strZFGSM);
                        sourceItemObj3.put("ISZF", strISZF);
                        sourceItemObj3.put("PERWKQTY", "0");
                        sourceItemObj3.put("EXCULUSIVE", "N");
                        sourceItemObj3.put("ISGRPCLR", isGrpClr);
                        sourceItemObj3.put("ISMOREIMG", isMoreImg);
                        sourceItemObj3.put("GRPCLR", strGrpClr);
                        jsonArray.put(sourceItemObj3);

                    }

                    // Row 4, non-MRP.
                    if ( Float.parseFloat(strPRate4) > (float) 0 ) {
                        JSONObject sourceItemObj3 = new JSONObject();

                        sourceItemObj3.put("SUPCODE", strSupCode);
                        sourceItemObj3.put("GRPCODE", strPrdgrp);
                        sourceItemObj3.put("PRDCODE", strPrdcode);
                        sourceItemObj3.put("PORDESG", strDesignNo);
                        sourceItemObj3.put("DUEDATE", strDueDate);
                        sourceItemObj3.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj3.put("PORSPDC", strSplDis);
                        sourceItemObj3.put("PORPCLS", strPcsLess);
                        sourceItemObj3.put("PURRATE", strPRate4);
                        sourceItemObj3.put("FABCOST", "0");
                        sourceItemObj3.put("CUTCOST", "0");
                        sourceItemObj3.put("OTRCOST", "0");
                        sourceItemObj3.put("PRTCOSR", "0");
                        sourceItemObj3.put("WSHCOST", "0");
                        sourceItemObj3.put("TRMCOSR", "0");
                        sourceItemObj3.put("MARCOST", "0");
                        // Sale rate "0".
                        sourceItemObj3.put("SALRATE", "0");
                        sourceItemObj3.put("SIZMODE", strSizeMode);
                        sourceItemObj3.put("PORFRSZ", strFSize4);
                        sourceItemObj3.put("PORTOSZ", strTSize4);
                        sourceItemObj3.put("PORCUTT", "0");
                        sourceItemObj3.put("PORWGHT", "0");
                        sourceItemObj3.put("PORPMTR", "0");
                        sourceItemObj3.put("NOOFCLR", strNofColor);
                        sourceItemObj3.put("PRDDESC", strPrdDesc);
                        sourceItemObj3.put("APPCODE", strAppCode);
                        sourceItemObj3.put("ADDUSER", strAddUser);
                        sourceItemObj3.put("ISRPEAT", strIsRepeat);
                        sourceItemObj3.put("RPTDATE", strRptDate);
                        sourceItemObj3.put("DESIMAGE", "-");
                        sourceItemObj3.put("CLRIMAGE", "-");
                        sourceItemObj3.put("SLKIMAGE", "-");
                        sourceItemObj3.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj3.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj3.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj3.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj3.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj3.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj3.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj3.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj3.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj3.put("TOPMTRS", strTopMtr);
                        sourceItemObj3.put("BOTMTRS", strBotMtr);
                        sourceItemObj3.put("SWLMTRS", strShlMtr);
                        sourceItemObj3.put("SAMPTYP", "0");
                        sourceItemObj3.put("ISMRP", strIsMRP);
                        sourceItemObj3.put("ISCOST", strIsCost);
                        sourceItemObj3.put("ISRM", strIsRM);
                        sourceItemObj3.put("ISMTR", strIsMTR);
                        sourceItemObj3.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj3.put("ISSILK", strIsSILK);
                        sourceItemObj3.put("REQMODE", strReqMode);
                        sourceItemObj3.put("SETS",strEdtSets);
                        sourceItemObj3.put("PODET",strPo_det);
                        sourceItemObj3.put("ZFCOUNT", strZFCount);
                        sourceItemObj3.put("ZFRANDP", strZFRP);
                        sourceItemObj3.put("ZFWIDTH", strZFWidth);
                        sourceItemObj3.put("ZFWEAVE", strZFWeave);
                        sourceItemObj3.put("ZFFINISH",strZFFinish);
                        sourceItemObj3.put("ZFCONTENT",strZFContent);
                        sourceItemObj3.put("ZFGSM",strZFGSM);
                        sourceItemObj3.put("ISZF", strISZF);
                        sourceItemObj3.put("PERWKQTY", "0");
                        sourceItemObj3.put("EXCULUSIVE", "N");
                        sourceItemObj3.put("ISGRPCLR", isGrpClr);
                        sourceItemObj3.put("ISMOREIMG", isMoreImg);
                        sourceItemObj3.put("GRPCLR", strGrpClr);
                        jsonArray.put(sourceItemObj3);


                    }
                    // Row 5, non-MRP.
                    if ( Float.parseFloat(strPRate5) > (float) 0 ) {
                        JSONObject sourceItemObj3 = new JSONObject();

                        sourceItemObj3.put("SUPCODE", strSupCode);
                        sourceItemObj3.put("GRPCODE", strPrdgrp);
                        sourceItemObj3.put("PRDCODE", strPrdcode);
                        sourceItemObj3.put("PORDESG", strDesignNo);
                        sourceItemObj3.put("DUEDATE", strDueDate);
                        sourceItemObj3.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj3.put("PORSPDC", strSplDis);
                        sourceItemObj3.put("PORPCLS", strPcsLess);
                        sourceItemObj3.put("PURRATE", strPRate5);
                        sourceItemObj3.put("FABCOST", "0");
                        sourceItemObj3.put("CUTCOST", "0");
                        sourceItemObj3.put("OTRCOST", "0");
                        sourceItemObj3.put("PRTCOSR", "0");
                        sourceItemObj3.put("WSHCOST", "0");
                        sourceItemObj3.put("TRMCOSR", "0");
                        sourceItemObj3.put("MARCOST", "0");
                        // Sale rate "0".
                        sourceItemObj3.put("SALRATE", "0");
                        sourceItemObj3.put("SIZMODE", strSizeMode);
                        sourceItemObj3.put("PORFRSZ", strFSize5);
                        sourceItemObj3.put("PORTOSZ", strTSize5);
                        sourceItemObj3.put("PORCUTT", "0");
                        sourceItemObj3.put("PORWGHT", "0");
                        sourceItemObj3.put("PORPMTR", "0");
                        sourceItemObj3.put("NOOFCLR", strNofColor);
                        sourceItemObj3.put("PRDDESC", strPrdDesc);
                        sourceItemObj3.put("APPCODE", strAppCode);
                        sourceItemObj3.put("ADDUSER", strAddUser);
                        sourceItemObj3.put("ISRPEAT", strIsRepeat);
                        sourceItemObj3.put("RPTDATE", strRptDate);
                        sourceItemObj3.put("DESIMAGE", "-");
                        sourceItemObj3.put("CLRIMAGE", "-");
                        sourceItemObj3.put("SLKIMAGE", "-");
                        sourceItemObj3.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj3.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj3.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj3.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj3.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj3.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj3.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj3.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj3.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj3.put("TOPMTRS", strTopMtr);
                        sourceItemObj3.put("BOTMTRS", strBotMtr);
                        sourceItemObj3.put("SWLMTRS", strShlMtr);
                        sourceItemObj3.put("SAMPTYP", "0");
                        sourceItemObj3.put("ISMRP", strIsMRP);
                        sourceItemObj3.put("ISCOST", strIsCost);
                        sourceItemObj3.put("ISRM", strIsRM);
                        sourceItemObj3.put("ISMTR", strIsMTR);
                        sourceItemObj3.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj3.put("ISSILK", strIsSILK);
                        sourceItemObj3.put("REQMODE", strReqMode);
                        sourceItemObj3.put("SETS",strEdtSets);
                        sourceItemObj3.put("PODET",strPo_det);
                        sourceItemObj3.put("ZFCOUNT", strZFCount);
                        sourceItemObj3.put("ZFRANDP", strZFRP);
                        sourceItemObj3.put("ZFWIDTH", strZFWidth);
                        sourceItemObj3.put("ZFWEAVE", strZFWeave);
                        sourceItemObj3.put("ZFFINISH",strZFFinish);
                        sourceItemObj3.put("ZFCONTENT",strZFContent);
                        sourceItemObj3.put("ZFGSM",strZFGSM);
                        sourceItemObj3.put("ISZF", strISZF);
                        sourceItemObj3.put("PERWKQTY", "0");
                        sourceItemObj3.put("EXCULUSIVE", "N");
                        sourceItemObj3.put("ISGRPCLR", isGrpClr);
                        sourceItemObj3.put("ISMOREIMG", isMoreImg);
                        sourceItemObj3.put("GRPCLR", strGrpClr);
                        jsonArray.put(sourceItemObj3);


                    }
                    // Row 6, non-MRP.
                    if ( Float.parseFloat(strPRate6) > (float) 0 ) {
                        JSONObject sourceItemObj3 = new JSONObject();

                        sourceItemObj3.put("SUPCODE", strSupCode);
                        sourceItemObj3.put("GRPCODE", strPrdgrp);
                        sourceItemObj3.put("PRDCODE", strPrdcode);
                        sourceItemObj3.put("PORDESG", strDesignNo);
                        sourceItemObj3.put("DUEDATE", strDueDate);
                        sourceItemObj3.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                        sourceItemObj3.put("PORSPDC", strSplDis);
                        sourceItemObj3.put("PORPCLS", strPcsLess);
                        sourceItemObj3.put("PURRATE", strPRate6);
                        sourceItemObj3.put("FABCOST", "0");
                        sourceItemObj3.put("CUTCOST", "0");
                        sourceItemObj3.put("OTRCOST", "0");
                        sourceItemObj3.put("PRTCOSR", "0");
                        sourceItemObj3.put("WSHCOST", "0");
                        sourceItemObj3.put("TRMCOSR", "0");
                        sourceItemObj3.put("MARCOST", "0");
                        // Sale rate "0".
                        sourceItemObj3.put("SALRATE", "0");
                        sourceItemObj3.put("SIZMODE", strSizeMode);
                        sourceItemObj3.put("PORFRSZ", strFSize6);
                        sourceItemObj3.put("PORTOSZ", strTSize6);
                        sourceItemObj3.put("PORCUTT", "0");
                        sourceItemObj3.put("PORWGHT", "0");
                        sourceItemObj3.put("PORPMTR", "0");
                        sourceItemObj3.put("NOOFCLR", strNofColor);
                        sourceItemObj3.put("PRDDESC", strPrdDesc);
                        sourceItemObj3.put("APPCODE", strAppCode);
                        sourceItemObj3.put("ADDUSER", strAddUser);
                        sourceItemObj3.put("ISRPEAT", strIsRepeat);
                        sourceItemObj3.put("RPTDATE", strRptDate);
                        sourceItemObj3.put("DESIMAGE", "-");
                        sourceItemObj3.put("CLRIMAGE", "-");
                        sourceItemObj3.put("SLKIMAGE", "-");
                        sourceItemObj3.put("CLRIMAG1", BASE64IMG_4);
                        sourceItemObj3.put("CLRIMAG2", BASE64IMG_5);
                        sourceItemObj3.put("CLRIMAG3", BASE64IMG_6);
                        sourceItemObj3.put("CLRIMAG4", BASE64IMG_7);
                        sourceItemObj3.put("CLRIMAG5", BASE64IMG_8);
                        sourceItemObj3.put("CLRIMAG6", BASE64IMG_9);
                        sourceItemObj3.put("CLRIMAG7", BASE64IMG_10);
                        sourceItemObj3.put("CLRIMAG8", BASE64IMG_11);
                        sourceItemObj3.put("CLRIMAG9", BASE64IMG_12);
                        sourceItemObj3.put("TOPMTRS", strTopMtr);
                        sourceItemObj3.put("BOTMTRS", strBotMtr);
                        sourceItemObj3.put("SWLMTRS", strShlMtr);
                        sourceItemObj3.put("SAMPTYP", "0");
                        sourceItemObj3.put("ISMRP", strIsMRP);
                        sourceItemObj3.put("ISCOST", strIsCost);
                        sourceItemObj3.put("ISRM", strIsRM);
                        sourceItemObj3.put("ISMTR", strIsMTR);
                        sourceItemObj3.put("ISSHAWL", strIsSHAWL);
                        sourceItemObj3.put("ISSILK", strIsSILK);
                        sourceItemObj3.put("REQMODE", strReqMode);
                        sourceItemObj3.put("SETS",strEdtSets);
                        sourceItemObj3.put("PODET",strPo_det);
                        sourceItemObj3.put("ZFCOUNT", strZFCount);
                        sourceItemObj3.put("ZFRANDP", strZFRP);
                        sourceItemObj3.put("ZFWIDTH", strZFWidth);
                        sourceItemObj3.put("ZFWEAVE", strZFWeave);
                        sourceItemObj3.put("ZFFINISH",strZFFinish);
                        sourceItemObj3.put("ZFCONTENT",strZFContent);
                        sourceItemObj3.put("ZFGSM",strZFGSM);
                        sourceItemObj3.put("ISZF", strISZF);
                        sourceItemObj3.put("PERWKQTY", "0");
                        sourceItemObj3.put("EXCULUSIVE", "N");
                        sourceItemObj3.put("ISGRPCLR", isGrpClr);
                        sourceItemObj3.put("ISMOREIMG", isMoreImg);
                        sourceItemObj3.put("GRPCLR", strGrpClr);
                        // Added last, so the array ends with row 6 when its rate was above 0.
                        jsonArray.put(sourceItemObj3);


                    }
                }
            } else {
                // Without size-wise pricing a single row is sent, using the single rate and single
                // from/to sizes validated earlier.
                JSONObject sourceItemObj = new JSONObject();

                sourceItemObj.put("SUPCODE", strSupCode);
                sourceItemObj.put("GRPCODE", strPrdgrp);
                sourceItemObj.put("PRDCODE", strPrdcode);
                sourceItemObj.put("PORDESG", strDesignNo);
                sourceItemObj.put("DUEDATE", strDueDate);
                sourceItemObj.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                sourceItemObj.put("PORSPDC", strSplDis);
                sourceItemObj.put("PORPCLS", strPcsLess);
                // strPurRate holds the typed single rate, or whatever the single-rate checks left
                // in it.
                sourceItemObj.put("PURRATE", strPurRate);
                sourceItemObj.put("FABCOST", "0");
                sourceItemObj.put("CUTCOST", "0");
                sourceItemObj.put("OTRCOST", "0");
                sourceItemObj.put("PRTCOSR", "0");
                sourceItemObj.put("WSHCOST", "0");
                sourceItemObj.put("TRMCOSR", "0");
                sourceItemObj.put("MARCOST", "0");
                // The single-rate row sends "0" as sale rate, even for MRP suppliers.
                sourceItemObj.put("SALRATE", "0");
                sourceItemObj.put("SIZMODE", strSizeMode);
                // The single from and to sizes, each "0" when left blank.
                sourceItemObj.put("PORFRSZ", strFromSize);
                sourceItemObj.put("PORTOSZ", strToSize);
                sourceItemObj.put("PORCUTT", "0");
                sourceItemObj.put("PORWGHT", "0");
                sourceItemObj.put("PORPMTR", "0");
                sourceItemObj.put("NOOFCLR", strNofColor);
                sourceItemObj.put("PRDDESC", strPrdDesc);
                sourceItemObj.put("APPCODE", strAppCode);
                sourceItemObj.put("ADDUSER", strAddUser);
                sourceItemObj.put("ISRPEAT", strIsRepeat);
                sourceItemObj.put("RPTDATE", strRptDate);
                // The single row carries every slot image, with "NONE" for slots never uploaded.
                sourceItemObj.put("DESIMAGE", BASE64IMG_1);
                sourceItemObj.put("CLRIMAGE", BASE64IMG_2);
                sourceItemObj.put("SLKIMAGE", BASE64IMG_3);
                sourceItemObj.put("CLRIMAG1", BASE64IMG_4);
                sourceItemObj.put("CLRIMAG2", BASE64IMG_5);
                sourceItemObj.put("CLRIMAG3", BASE64IMG_6);
                sourceItemObj.put("CLRIMAG4", BASE64IMG_7);
                sourceItemObj.put("CLRIMAG5", BASE64IMG_8);
                sourceItemObj.put("CLRIMAG6", BASE64IMG_9);
                sourceItemObj.put("CLRIMAG7", BASE64IMG_10);
                sourceItemObj.put("CLRIMAG8", BASE64IMG_11);
                sourceItemObj.put("CLRIMAG9", BASE64IMG_12);
                sourceItemObj.put("TOPMTRS", strTopMtr);
                sourceItemObj.put("BOTMTRS", strBotMtr);
                sourceItemObj.put("SWLMTRS", strShlMtr);
                sourceItemObj.put("SAMPTYP", "0");
                sourceItemObj.put("ISMRP", strIsMRP);
                sourceItemObj.put("ISCOST", strIsCost);
                sourceItemObj.put("ISRM", strIsRM);
                sourceItemObj.put("ISMTR", strIsMTR);
                sourceItemObj.put("ISSHAWL", strIsSHAWL);
                sourceItemObj.put("ISSILK", strIsSILK);
                sourceItemObj.put("REQMODE", strReqMode);
                sourceItemObj.put("SETS",strEdtSets);
                sourceItemObj.put("PODET",strPo_det);
                sourceItemObj.put("ZFCOUNT", strZFCount);
                sourceItemObj.put("ZFRANDP", strZFRP);
                sourceItemObj.put("ZFWIDTH", strZFWidth);
                sourceItemObj.put("ZFWEAVE", strZFWeave);
                sourceItemObj.put("ZFFINISH",strZFFinish);
                sourceItemObj.put("ZFCONTENT",strZFContent);
                sourceItemObj.put("ZFGSM",strZFGSM);
                sourceItemObj.put("ISZF", strISZF);
                sourceItemObj.put("PERWKQTY", "0");
                sourceItemObj.put("EXCULUSIVE", "N");
                sourceItemObj.put("ISGRPCLR", isGrpClr);
                sourceItemObj.put("ISMOREIMG", isMoreImg);
                sourceItemObj.put("GRPCLR", strGrpClr);
                jsonArray.put(sourceItemObj);
                Log.e("Room","Saved");
            }

            }
            else
            {
                // More-colour layout: one row per Base64 image in arrayImages. If no compression
                // has finished yet the loop adds nothing, and an empty array is still submitted.
                for (int x = 0;x < arrayImages.size();x++)
                {
                    JSONObject sourceItemObj = new JSONObject();

                    sourceItemObj.put("SUPCODE", strSupCode);
                    sourceItemObj.put("GRPCODE", strPrdgrp);
                    sourceItemObj.put("PRDCODE", strPrdcode);
                    sourceItemObj.put("PORDESG", strDesignNo);
                    sourceItemObj.put("DUEDATE", strDueDate);
                    sourceItemObj.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    sourceItemObj.put("PORSPDC", strSplDis);
                    sourceItemObj.put("PORPCLS", strPcsLess);
                    // Every more-colour row shares the single rate and sizes.
                    sourceItemObj.put("PURRATE", strPurRate);
                    sourceItemObj.put("FABCOST", "0");
                    sourceItemObj.put("CUTCOST", "0");
                    sourceItemObj.put("OTRCOST", "0");
                    sourceItemObj.put("PRTCOSR", "0");
                    sourceItemObj.put("WSHCOST", "0");
                    sourceItemObj.put("TRMCOSR", "0");
                    sourceItemObj.put("MARCOST", "0");
                    sourceItemObj.put("SALRATE", "0");
                    sourceItemObj.put("SIZMODE", strSizeMode);
                    // The single sizes are shared by all rows.
                    sourceItemObj.put("PORFRSZ", strFromSize);
                    sourceItemObj.put("PORTOSZ", strToSize);
                    sourceItemObj.put("PORCUTT", "0");
                    sourceItemObj.put("PORWGHT", "0");
                    sourceItemObj.put("PORPMTR", "0");
                    sourceItemObj.put("NOOFCLR", strNofColor);
                    sourceItemObj.put("PRDDESC", strPrdDesc);
                    sourceItemObj.put("APPCODE", strAppCode);
                    sourceItemObj.put("ADDUSER", strAddUser);
                    sourceItemObj.put("ISRPEAT", strIsRepeat);
                    sourceItemObj.put("RPTDATE", strRptDate);
                    // Each row carries only its own picture, under DESIMAGE; none of the other
                    // image keys are present in these rows.
                    sourceItemObj.put("DESIMAGE", arrayImages.get(x));
                    // The remaining keys are the same on every row.
                    sourceItemObj.put("TOPMTRS", strTopMtr);
                    sourceItemObj.put("BOTMTRS", strBotMtr);
                    sourceItemObj.put("SWLMTRS", strShlMtr);
                    sourceItemObj.put("SAMPTYP", "0");
                    sourceItemObj.put("ISMRP", strIsMRP);
                    sourceItemObj.put("ISCOST", strIsCost);
                    sourceItemObj.put("ISRM", strIsRM);
                    sourceItemObj.put("ISMTR", strIsMTR);
                    sourceItemObj.put("ISSHAWL", strIsSHAWL);
                    sourceItemObj.put("ISSILK", strIsSILK);
                    sourceItemObj.put("REQMODE", strReqMode);
                    sourceItemObj.put("SETS",strEdtSets);
                    sourceItemObj.put("PODET",strPo_det);
                    sourceItemObj.put("ZFCOUNT", strZFCount);
                    sourceItemObj.put("ZFRANDP", strZFRP);
                    sourceItemObj.put("ZFWIDTH", strZFWidth);
                    sourceItemObj.put("ZFWEAVE", strZFWeave);
                    sourceItemObj.put("ZFFINISH",strZFFinish);
                    sourceItemObj.put("ZFCONTENT",strZFContent);
                    sourceItemObj.put("ZFGSM",strZFGSM);
                    sourceItemObj.put("ISZF", strISZF);
                    sourceItemObj.put("PERWKQTY", "0");
                    sourceItemObj.put("EXCULUSIVE", "N");
                    sourceItemObj.put("ISGRPCLR", isGrpClr);
                    sourceItemObj.put("ISMOREIMG", isMoreImg);
                    sourceItemObj.put("GRPCLR", strGrpClr);
                    // Rows are appended in pick-completion order, which is the order compressions
                    // finished.
                    jsonArray.put(sourceItemObj);

                }
            }
            // Logs the whole payload, including all Base64 images, at error level.
            Log.e("###**last",jsonArray.toString());
            // Submission runs on AsyncTask's serial executor and reads jsonArray as built here.
            SaveDesign obj = new SaveDesign();
            obj.execute();
        } catch (Exception e) {
            // JSON or number-format errors stop the submission here, with only a log line.
            Log.e("Error", e.toString());
        }

    }

    /**
     * Resets the form for another design after a successful submit while keeping the supplier. It
     * clears the product adapter and design number, sets every slot's Base64 to "NONE" and its
     * preview to the placeholder drawable, and clears the row rates in size-wise mode. It then
     * reloads sections or products, depending on the section box.
     */
    public void clearSomeData(){

        // Removing the adapter empties the product spinner until the reload below sets a new one.
        spnProduct.setAdapter(null);
        edtDesignNo.setText(null);
        strDesignNo = null;
        // Resetting to "NONE" makes image validation require fresh uploads for the next design.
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
        Drawable dr = getResources().getDrawable(R.drawable.image_bg);
        imgDesign.setImageDrawable(dr);
        imgShade.setImageDrawable(dr);
        imgSilk.setImageDrawable(dr);

        imgColor_4 .setImageDrawable(dr);
        imgColor_5 .setImageDrawable(dr);
        imgColor_6 .setImageDrawable(dr);
        imgColor_7 .setImageDrawable(dr);
        imgColor_8 .setImageDrawable(dr);
        imgColor_9 .setImageDrawable(dr);
        imgColor_10 .setImageDrawable(dr);
        imgColor_11 .setImageDrawable(dr);
        imgColor_12 .setImageDrawable(dr);

        // Only the row rates are cleared; the row sizes stay for the next design.
        if (chkSizeWise.isChecked())
        {

            edtPRate1.setText(null);
            edtPRate2.setText(null);
            edtPRate3.setText(null);
            edtPRate4.setText(null);
            edtPRate5.setText(null);
            edtPRate6.setText(null);

        }


        // With the section box ticked the section list is reloaded, and picking a section reloads
        // products. Otherwise products for the supplier are reloaded directly.
        if (chkSec.isChecked())
        {
            new GetSectionDetails().execute();
        }
        else
        {
            new GetProductDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }




    }

    /**
     * Downloads the supplier list for the logged-in code and type from the SOAP CD_GetSupplier
     * call. The JSON array reply is turned into supplier models, and a new adapter is set on the
     * UI thread. Once the spinner reports a selection, the supplier listener in InitView starts
     * loading products.
     */
    public class getSupplierDetails extends AsyncTask<String , String , String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a progress dialog held in the shared pDialog field; any later task replaces
            // the field with its own dialog.
            pDialog =  Helper.showProgressDialog(mContext,"Loading your Detail..");
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                SoapObject request = new SoapObject(NameSpace, "CD_GetSupplier");
                // Property which holds input parameters
                request.addProperty("Code", usrCode);
                request.addProperty("Type", usrType);
                request.addProperty("AuthKey", AuthKey);


                // Standard ksoap2 setup: a SOAP 1.1 envelope with dotNet on, so parameters are
                // sent the way .NET ASMX services expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is 300 * 1000 ms, which is five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300 * 1000);
                androidHttpTransport.call("http://tempuri.org/CD_GetSupplier",
                        envelope);
                // The service returns a single string whose content is a JSON array; parsing it
                // below throws on anything else and drops into the catch.
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();

                Log.i("CD_GetSupplier :", sa.toString());

                final String resultData = sa.toString();


                JSONArray jArray = new JSONArray(resultData);
                // The list is cleared only after the reply parsed, so a failed call leaves the old
                // suppliers in place.
                supplier.clear();

                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jArray.length(); i++) {
                    CD_SupplierModel emp = new CD_SupplierModel();
                    JSONObject json_data = jArray.getJSONObject(i);
                    // replace swaps the text "null" wherever it appears. For example, a missing
                    // code arrives as "null" and becomes "0". The MRP and cost flags fall back to
                    // "N" instead.
                    emp.setSupcode(json_data.getString("SUPCODE").replace("null", "0"));
                    emp.setSupname(json_data.getString("SUPNAME").replace("null", "0"));
                    emp.setPiecesles(json_data.getString("SUPPCLS").replace("null", "0"));
                    emp.setRegulardisc(json_data.getString("SUPRGDC").replace("null", "0"));
                    emp.setSpldisc(json_data.getString("SUPSPDC").replace("null", "0"));
                    emp.setIsmrp(json_data.getString("ISMRP").replace("null", "N"));
                    emp.setIscost(json_data.getString("ISCOST").replace("null", "N"));
                    emp.setLot(json_data.getString("LOT"));
                    emp.setSIZ(json_data.getString("SIZ"));
                    emp.setSECLIST(json_data.getString("SECLIST"));

                    supplier.add(emp);
                }
                runOnUiThread(() -> {
                    // An empty reply "[]" shows a toast, but an adapter is still set, with an
                    // empty list.
                    if (resultData.equalsIgnoreCase("[]"))
                    {
                        Toast.makeText(mContext,"Details Not found. Please try Again",Toast.LENGTH_SHORT).show();
                    }

                    supAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, supplier);
                    spnSupName.setAdapter(supAdapter);
                });
            } catch (Exception e) {
                Log.e("GetSupplier", e.toString());
                // On failure the progress dialog is closed here, and the message depends on
                // whether the device is online.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext))
                    {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();

                    }
                });

            }

            // The result value is unused; onPostExecute only closes the dialog.
            return null;
        }

        /**
         * Closes the dialog if the task is cancelled.
         */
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
     * Posts jsonArray as the DATA parameter of CD_SAMPLE_SUBMIT_NEW. The reply is a JSON object
     * with Success, Msg and Code. Success 1 shows the entry code with options to start a new
     * design or restart the screen; any other value shows Msg as a failure.
     */
    public class SaveDesign extends AsyncTask<String, String, String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Replaces the shared dialog field with the submit progress dialog.
            pDialog = Helper.showProgressDialog(mContext,"Submitting Design, Please Wait.");

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "CD_SAMPLE_SUBMIT_NEW");

                // Use this to add parameters
                request.addProperty("DATA", jsonArray.toString());

                // Declare the version of the SOAP request
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Same five-minute timeout as the other calls.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call("http://tempuri.org/CD_SAMPLE_SUBMIT_NEW", envelope);

                // Get the SoapResult from the envelope body
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();


                Log.i("Res", sa.toString());
                String resultData = sa.toString();

                JSONObject jObjData = new JSONObject(resultData);
                // getInt and getString throw when a key is missing, which sends the flow to the
                // catch and shows the exception text.
                int status = jObjData.getInt("Success");
                String msg = jObjData.getString("Msg");
                String code = jObjData.getString("Code");


                Log.i("Res", "Usr Name: " + status);
                Log.i("Res", "ERR: " + msg);

                // Only a Success value of 1 counts as saved; dialogs are built on the UI thread
                // because this code runs in the background.
                if (status == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(mContext)
                            .title("Design Submitted")
                            .content("Design Submitted Successfully.\nYour Entry no is :- " + code + ".")
                            .positiveText("New Design")
                            .cancelable(false)
                            .negativeText("Close")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) ->
                            {
                                // "New Design" keeps the supplier and clears images and the design
                                // number through clearSomeData.
                                clearSomeData();
                            })
                            .onNegative((dialog, p) ->
                            {
                                // "Close" restarts this screen with CLEAR_TOP and CLEAR_TASK
                                // flags, so the form starts over from InitView.
                                Intent intent = new Intent(mContext, CommonDesign_Employee.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);startActivity(intent);

                                dialog.cancel();})
                            .show());
                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(mContext)
                            .title("Your Design is Failed")
                            .content(msg)
                            .positiveText("Try Again")
                            .cancelable(false)
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) ->
                            {
                                dialog.cancel();
                            })
                            .show());
                }
                // The progress dialog is closed once a result dialog has been posted.
                pDialog.dismiss();
            } catch (Exception e) {

                // Network and parse errors show the exception text when online, or a connectivity
                // message when offline; both dialogs can only be closed with their button.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                pDialog.dismiss();
                runOnUiThread(() -> {
                    if (Helper.isonline(mContext))
                    {
                        new MaterialDialog.Builder(mContext)
                                .title("Your Design is Failed")
                                .content(e.toString())
                                .positiveText("Try Again")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) ->
                                {
                                    dialog.cancel();
                                })
                                .show();
                    }
                    else
                    {
                        new MaterialDialog.Builder(mContext)
                                .title("Connectivity")
                                .content("Please Check Internet Connection")
                                .positiveText("Try Again")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) ->
                                {
                                    dialog.cancel();
                                })
                                .show();
                    }
                });

            }
            return null;
        }

        /**
         * Closes the progress dialog again if it is still showing.
         */
        @Override
        protected void onPostExecute(String file_url) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();

            }

        }
    }

    /**
     * Loads the supplier's product requirements from CD_GETPRDSAMP_EMPLOYEE with the supplier
     * code, mode and auth key. Only rows with AVLDES above 0 go into prdfrds, and the product
     * spinner gets a new adapter when at least one row qualifies. Otherwise its adapter is cleared
     * with a toast.
     */
    public class GetProductDet extends AsyncTask<String , String , String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext,"Loading Requirement Data.. Please wait");
        }

        @Override
        protected String doInBackground(String... strings) {

            // Records "OK" or "NO" per row so the UI step can tell an empty reply from a reply
            // with no available designs.
            List<String> exists = new ArrayList<>();
            try {
                SoapObject request = new SoapObject(NameSpace, "CD_GETPRDSAMP_EMPLOYEE");
                // Property which holds input parameters
                request.addProperty("SupCOde", strSupCode);
                request.addProperty("Mode", strReqMode);
                request.addProperty("AuthKey", AuthKey);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300 * 1000);
                androidHttpTransport.call("http://tempuri.org/CD_GETPRDSAMP_EMPLOYEE",
                        envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();

                Log.i("CD_GETPRDFRD :", sa.toString());

                final String resultData = sa.toString();


                JSONArray jArray = new JSONArray(resultData);
                // Cleared after a successful parse, so a failed call keeps the old products.
                prdfrds.clear();

                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jArray.length(); i++) {
                    CD_PrdFrdModel emp = new CD_PrdFrdModel();
                    JSONObject json_data = jArray.getJSONObject(i);
                    // The keys are mapped into the product model. TYP fills IsRM, read as the TEX
                    // check; IMAGE fills IsSILK; PFRATE and PTRATE fill the from and to rates.
                    emp.setPrdcode(json_data.getString("PRDCODE"));
                    emp.setPrdname(json_data.getString("VRTNAME"));
                    emp.setSecname(json_data.getString("SECNAME"));
                    emp.setSeccode(json_data.getString("SECCODE"));
                    emp.setSecgrp(json_data.getString("SECGRNO"));
                    emp.setPrdgrp(json_data.getString("GRPCODE"));

                    emp.setTotdes(json_data.getString("TOTDES"));
                    emp.setTotdes(json_data.getString("TOTDES"));
                    emp.setClsdes(json_data.getString("CLSDES"));
                    emp.setAvldes(json_data.getString("AVLDES"));
                    emp.setFrate(json_data.getString("PFRATE"));
                    emp.setTrate(json_data.getString("PTRATE"));
                    emp.setIsRM(json_data.getString("TYP"));
                    emp.setIsMTR(json_data.getString("MTR"));
                    emp.setIsSHAWL(json_data.getString("SHAWL"));
                    emp.setIsSILK(json_data.getString("IMAGE"));
                    emp.setPo_det(json_data.getString("PO_DET"));
                    emp.setISZF(json_data.getString("ISZF"));
                    // Each product records the request mode used to fetch it.
                    emp.setReqtype(strReqMode);

                    // An AVLDES that does not parse throws into the catch before the UI update is
                    // posted, so the spinner keeps its earlier adapter. For example, values 0, 2
                    // and 0 give exists [NO, OK, NO] and one product in the list.
                    if (Float.parseFloat(json_data.getString("AVLDES")) > 0)
                    {
                        prdfrds.add(emp);
                        exists.add("OK");
                    }
                    else
                    {
                        exists.add("NO");
                    }

                }
                runOnUiThread(() -> {
                    if (resultData.equalsIgnoreCase("[]"))
                    {
                        Helper.showToast(mContext, "No Requirement for this Products.").show();
                        spnProduct.setAdapter(null);
                    }
                    else
                    {

                        // A reply with rows but none available still clears the spinner, the same
                        // as an empty reply.
                        if (!exists.contains("OK"))
                        {
                            Helper.showToast(mContext, "No Requirement for this Products.").show();
                            spnProduct.setAdapter(null);
                        }

                    }

                    // Setting a new adapter reselects the first product, which runs
                    // getProductDetails.
                    if (exists.contains("OK"))
                    {
                        prdfrdAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, prdfrds);
                        spnProduct.setAdapter(prdfrdAdapter);
                    }


                });
            } catch (Exception e) {
                Log.e("CD_GETPRDFRD :", e.toString());
            }
            // The dialog is closed here and checked again in onPostExecute, which also covers a
            // failed call.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            return null;
        }

        /**
         * Closes the dialog if the task is cancelled.
         */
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
     * Loads products for the supplier and the chosen section from CP_EMPSAMPLE, which takes the
     * codes without the auth key. It parses and filters like GetProductDet, but an empty or
     * unavailable reply only shows a toast and leaves the current product adapter in place. The
     * progress dialog is closed only at the end of doInBackground.
     */
    public class GetProduct extends AsyncTask<String , String , String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext,"Loading Requirement Data.. Please wait");
        }

        @Override
        protected String doInBackground(String... strings) {

            List<String> exists = new ArrayList<>();
            try {
                SoapObject request = new SoapObject(NameSpace, "CP_EMPSAMPLE");
                // Property which holds input parameters
                request.addProperty("SUPCODE", strSupCode);
                // The section code comes from the section spinner listener, which starts this
                // task.
                request.addProperty("SECCODE", strSecCode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300 * 1000);
                androidHttpTransport.call("http://tempuri.org/CP_EMPSAMPLE",
                        envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();

                Log.i("CD_GETPRDFRD :", sa.toString());

                final String resultData = sa.toString();


                JSONArray jArray = new JSONArray(resultData);
                // The shared product list is cleared once the reply parses, before the new rows
                // are added.
                prdfrds.clear();

                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jArray.length(); i++) {
                    CD_PrdFrdModel emp = new CD_PrdFrdModel();
                    JSONObject json_data = jArray.getJSONObject(i);
                    emp.setPrdcode(json_data.getString("PRDCODE"));
                    emp.setPrdname(json_data.getString("VRTNAME"));
                    emp.setSecname(json_data.getString("SECNAME"));
                    emp.setSeccode(json_data.getString("SECCODE"));
                    emp.setSecgrp(json_data.getString("SECGRNO"));
                    emp.setPrdgrp(json_data.getString("GRPCODE"));

                    emp.setTotdes(json_data.getString("TOTDES"));
                    emp.setTotdes(json_data.getString("TOTDES"));
                    emp.setClsdes(json_data.getString("CLSDES"));
                    emp.setAvldes(json_data.getString("AVLDES"));
                    emp.setFrate(json_data.getString("PFRATE"));
                    emp.setTrate(json_data.getString("PTRATE"));
                    emp.setIsRM(json_data.getString("TYP"));
                    emp.setIsMTR(json_data.getString("MTR"));
                    emp.setIsSHAWL(json_data.getString("SHAWL"));
                    emp.setIsSILK(json_data.getString("IMAGE"));
                    emp.setPo_det(json_data.getString("PO_DET"));
                    emp.setISZF(json_data.getString("ISZF"));
                    emp.setReqtype(strReqMode);

                    // Only products with designs available are kept, the same rule as
                    // GetProductDet.
                    if (Float.parseFloat(json_data.getString("AVLDES")) > 0)
                    {
                        prdfrds.add(emp);
                        exists.add("OK");
                    }
                    else
                    {
                        exists.add("NO");
                    }

                }
                runOnUiThread(() -> {
                    if (resultData.equalsIgnoreCase("[]"))
                    {
                        Helper.showToast(mContext, "No Requirement for this Products.").show();
                    }
                    else
                    {

                        if (!exists.contains("OK"))
                        {
                            Helper.showToast(mContext, "No Requirement for this Products.").show();
                        }

                    }

                    if (exists.contains("OK"))
                    {
                        // Replacing the adapter reselects the first product, which resets the rate
                        // inputs through getProductDetails.
                        prdfrdAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, prdfrds);
                        spnProduct.setAdapter(prdfrdAdapter);
                    }


                });
            } catch (Exception e) {
                Log.e("CD_GETPRDFRD :", e.toString());
            }
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            return null;
        }

    }

    /**
     * Loads the sections in the supplier's SECLIST from CP_SECTION and fills the section spinner.
     * The section row becomes visible even when the list is empty, and choosing a section then
     * starts GetProduct.
     */
    public class GetSectionDetails extends AsyncTask<String , String , String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog =  Helper.showProgressDialog(mContext,"Loading Section Details. Please wait");
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                SoapObject request = new SoapObject(NameSpace, "CP_SECTION");
                // Property which holds input parameters
                request.addProperty("SECGRNO", strSecList);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300 * 1000);
                androidHttpTransport.call("http://tempuri.org/CP_SECTION",
                        envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();

                Log.i("CD_GETPRDFRD :", sa.toString());

                final String resultData = sa.toString();


                JSONArray jArray = new JSONArray(resultData);
                // The section list is cleared only after the reply parses.
                SecModel.clear();

                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jArray.length(); i++) {
                    SectionModel emp = new SectionModel();
                    JSONObject json_data = jArray.getJSONObject(i);
                    emp.setSECCODE(json_data.getString("SECCODE"));
                    emp.setSECSRNO(json_data.getString("SECSRNO"));
                    emp.setSECNAME(json_data.getString("SECNAME"));



                    SecModel.add(emp);
                }
                runOnUiThread(() -> {
                    // An empty reply warns with a toast but still installs an empty adapter and
                    // shows the section row.
                    if (resultData.equalsIgnoreCase("[]"))
                    {
                        Helper.showToast(mContext, "No Requirement for this Products.").show();
                    }


                    SectionAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, SecModel);
                    spnSecList.setAdapter(SectionAdapter);

                    llSection.setVisibility(View.VISIBLE);
                });
            } catch (Exception e) {
                Log.e("CD_GETPRDFRD :", e.toString());
            }
            // The progress dialog is closed from doInBackground, since onPostExecute below does
            // not close it.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            return null;
        }

        /**
         * Only calls the superclass.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
}
