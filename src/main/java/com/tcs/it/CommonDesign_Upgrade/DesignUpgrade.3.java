package com.tcs.it.CommonDesign_Upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.Design_FreshLot;
import com.tcs.it.utils.Var;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Form screen for a design request. One of seven requirement-type radio buttons picks which
 * sections are visible and which server lookup runs, and up to twelve image slots are filled by
 * the camera.
 */
public class DesignUpgrade extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private TextView txtSetsAvl;
    private EditText edtRptDate, edtSets,
            edtNoOfColor, edtDueDays, edtPrdDesc,
            edtZFCountWidth, edtZFCountHeight, edtZFWidth,
            edtZFWeave, edtZFFinish, edtZFContent,
            edtZFGsm, edtPurRate,
            edtFabCost, edtPrintCost, edtCutCost, edtTrimsCost,
            edtWashCost, edtOtherCost, edtMarginPer;
    /**
     * getOutputMediaFile only builds a file when its type argument equals this value. Any other
     * type yields null.
     */
    public static int MEDIA_TYPE_IMAGE;
    /**
     * This is static because the static getOutputMediaFile reads it. checkImagePermission assigns
     * it before every capture, so it must run before TakeImage.
     */
    private static String storage;
    private RadioButton chkAutoOrder, chkFrd, chkOnam,
            chkEkmBranch, chkFreshLot, chkSample, chkMar;

    private ArrayList<Image> mediaFiles;
    private String strReqType, strLot, strMethodName, strIsCost, strIsMRP, strEdtSets, strSiz,
            strDueDates, strSupCode, strSupName, strIsRepeat = "N", strAddUser;
    private String sReqMode = "F";

    private LinearLayout llMrpLay, llDiscLay, llImagLay2, llImagLay3, trExcTCS, llCosting;
    private TableRow trPrdDateLay, trSectionGroup, trProductionLay;
    private ImageView imgDesign, imgColor_4, imgColor_5, imgShade, imgSilk;
    private Uri imgURI = null;
    private int imgCode = 0, Count = 0;
    private Button btnDesign, btnShade, btnSilk, btnMultiImage,
            btnSubmit, btnUpload_4, btnUpload_5, btnUpload_6, btnUpload_7, btnUpload_8,
            btnUpload_9, btnUpload_10, btnUpload_11, btnUpload_12;
    private TableRow trRequirement;

    /**
     * Resets the image area to two slots labelled "Design" and "Shade". The third slot, slots 4
     * and 5, and the second and third image rows are hidden.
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

    /**
     * Inside this method the local filter limits to 25 characters. It shadows the field, so
     * "filter" means the local limit and "this.filter" means the field.
     */
    private void inputMaxLenthFilter() {
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(25);
        edtPrdDesc.setFilters(new InputFilter[]{filter, filter});
        edtZFCountWidth.setFilters(new InputFilter[]{this.filter});
        edtZFCountHeight.setFilters(new InputFilter[]{this.filter});
        edtZFWidth.setFilters(new InputFilter[]{this.filter});
        edtZFWeave.setFilters(new InputFilter[]{this.filter});
        edtZFFinish.setFilters(new InputFilter[]{this.filter});
        edtZFContent.setFilters(new InputFilter[]{this.filter});
        edtZFGsm.setFilters(new InputFilter[]{this.filter});

    }

    private final InputFilter filter;

    protected TextWatcher calculateWatcher;

    protected TextWatcher colorImageWatcher;

    /**
     * The seven buttons are kept mutually exclusive by hand: each case unchecks the other six.
     * setChecked does not fire click handlers, so unchecking them does not re-enter this method.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.chkAutoOrder:
                if (checked) {
                    if (strIsCost.equalsIgnoreCase("Y")) {
                        llCosting.setVisibility(View.VISIBLE);
                        llDiscLay.setVisibility(View.VISIBLE);
                    }
                    // Auto order starts from an empty picked-media list and the default two-slot
                    // image layout.
                    mediaFiles.clear();
                    hiddingLayouts();
                    trRequirement.setVisibility(View.GONE);
                    // Only auto order detaches the colour watcher, so later edits to the colour
                    // count no longer change the image slots here.
                    edtNoOfColor.removeTextChangedListener(colorImageWatcher);
                    Log.e("Watcher", "TEXTWATCHER REMOVE");
                    chkFrd.setChecked(false);
                    chkFreshLot.setChecked(false);
                    chkOnam.setChecked(false);
                    chkSample.setChecked(false);
                    chkMar.setChecked(false);
                    chkEkmBranch.setChecked(false);
                    // Method name and request type are assigned before GetProductDet starts. The
                    // task runs on the thread pool, so assigning them afterwards could race with
                    // it.
                    strMethodName = "CD_GETPRDAUTO";
                    strReqType = "A";
                    new GetProductDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    trPrdDateLay.setVisibility(View.GONE);
                    trSectionGroup.setVisibility(View.GONE);
                    trProductionLay.setVisibility(View.VISIBLE);
                    edtDueDays.setEnabled(true);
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
                    // The watcher is attached before the colour count is set to 1 below, so it
                    // also reacts to that initial value.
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
                    // Only strDueDates is set to 7 here; the due-days field text is left as it
                    // was.
                    strDueDates = "7";
                    edtDueDays.setEnabled(true);
                    edtSets.setText("1");
                    strEdtSets = "1";
                    new GetProductDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    edtNoOfColor.setText("1");
                    Log.e("Watcher", "Removed");
                }
                break;

            case R.id.chkFrd:
                if (checked) {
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
                    // GetPrdFrdRequirement is started with sReqMode "F" here and "I" in the chkMar
                    // case, so the mode must be set before the task is launched.
                    sReqMode = "F";
                    new GetPrdFrdRequirement().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    edtNoOfColor.setText("1");
                    // strIsCost may still be empty here, and it defaults to "Y", which shows the
                    // costing section.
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
                    // Fresh lot uses request type "0" and hands the supplier, user and size on to
                    // a separate screen. It does not change the layouts shown here.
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
                    // Mar shares the requirement lookup with chkFrd but uses mode "I" and hides
                    // costing.
                    sReqMode = "I";
                    trRequirement.setVisibility(View.VISIBLE);

                    trProductionLay.setVisibility(View.GONE);
                    trSectionGroup.setVisibility(View.GONE);
                    trPrdDateLay.setVisibility(View.GONE);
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
                    // Onam fixes sets at 1 and hides the sets input and its availability label.
                    edtSets.setVisibility(View.GONE);
                    txtSetsAvl.setVisibility(View.GONE);
                    trExcTCS.setVisibility(View.GONE);
                    strEdtSets = "1";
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
                    // Sample is the only mode that shows the section group row, and it loads that
                    // row through GetSectionGroup instead of GetProductDet.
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
        switch (v.getId()) {
            case R.id.edtRptDate:
                // The repeat date can be picked only when strIsRepeat is "Y". It starts as "N".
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
     * Picks the capture folder before launching the camera. It uses Var.IMG_FOLDER when external
     * storage is writable, otherwise a DCIM folder under internal storage.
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
     * Any strLot value other than "N", compared without regard to case, offers the fresh lot
     * option.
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

        // When costing is enabled, calculateWatcher is attached to the seven costing inputs
        // through enterCostingDet.
        if (strIsCost.equalsIgnoreCase("Y")) {
            llCosting.setVisibility(View.VISIBLE);

            enterCostingDet();
        } else {
            llCosting.setVisibility(View.GONE);
        }
        edtPurRate.setEnabled(true);
    }

    public void enterCostingDet() {
        edtFabCost.addTextChangedListener(calculateWatcher);
        edtCutCost.addTextChangedListener(calculateWatcher);
        edtPrintCost.addTextChangedListener(calculateWatcher);
        edtWashCost.addTextChangedListener(calculateWatcher);
        edtTrimsCost.addTextChangedListener(calculateWatcher);
        edtOtherCost.addTextChangedListener(calculateWatcher);
        edtMarginPer.addTextChangedListener(calculateWatcher);
    }

    /**
     * Maps slot 1..12 to request code 100 + slot and a zero-based Count. For example, slot 7 gives
     * code 107 and Count 6. A value outside 1..12 keeps the previous code and Count, which start
     * at 0.
     */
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
        // The target URI is kept in imgURI so the captured file can be found once the camera
        // returns, because the image is written to this URI.
        imgURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgURI);
        startActivityForResult(intent, imgCode);

    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Returns null when the folder cannot be created or the type is not MEDIA_TYPE_IMAGE.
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

        // Names have one-second resolution, so two captures within the same second map to the same
        // file name.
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

}
