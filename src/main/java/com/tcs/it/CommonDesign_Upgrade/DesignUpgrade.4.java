package com.tcs.it.CommonDesign_Upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

// Design upgrade activity: picking, showing and compressing design images, loading product
// details into the form, and setting up size-wise pricing.
public class DesignUpgrade extends AppCompatActivity implements View.OnClickListener
{
    protected TextWatcher colorImageWatcher;

    private Boolean ImageFile;

    private CheckBox chkSizeWise;

    private Button btnDesign, btnShade, btnSilk;
    private EditText edtPrdDesc;

    private CD_PrdFrdModel PrdFrdAdapter;
    private RadioButton chkEkmBranch;
    private RadioButton chkMar;
    private RadioButton chkOnam;
    private EditText edtDesignNo;
    private EditText edtFromSize;
    private EditText edtMrp1;
    private EditText edtMrp10;
    private EditText edtMrp2;
    private EditText edtMrp3;
    private EditText edtMrp4;
    private EditText edtMrp5;
    private EditText edtMrp6;
    private EditText edtMrp7;
    private EditText edtMrp8;
    private EditText edtMrp9;
    private EditText edtNoOfColor;
    private EditText edtPurRate;
    private EditText edtRptDate;
    private EditText edtSalRate;
    private EditText edtSets;
    private EditText edtToSize;
    private ImageView imgColor_10;
    private ImageView imgColor_11;
    private ImageView imgColor_12;
    private ImageView imgColor_4;
    private ImageView imgColor_5;
    private ImageView imgColor_6;
    private ImageView imgColor_7;
    private ImageView imgColor_8;
    private ImageView imgColor_9;
    private ImageView imgDesign;
    private ImageView imgShade;
    private ImageView imgSilk;
    private LinearLayout llBotLay;
    private LinearLayout llCuttLay;
    private LinearLayout llImagLay2;
    private LinearLayout llImagLay3;
    private LinearLayout llMtrlay;
    private LinearLayout llPerWeekQty;
    private LinearLayout llShwlLay;
    private LinearLayout llSizeLay;
    private LinearLayout llTopLay;
    private LinearLayout llZFFabricLay;
    private Context mContext;
    private SearchableSpinner spnProduct;
    private String strBotMtr;
    private String strDueDate;
    private String strDueMode;
    private String strISZF;
    private String strIsMRP;
    private String strIsMTR;
    private String strIsRM;
    private String strIsSHAWL;
    private String strIsSILK;
    private String strPFrate;
    private String strPTrate;
    private String strPo_det;
    private String strPrdDesc;
    private String strPrdcode;
    private String strPrdgrp;
    private String strPurRate;
    private String strReqType;
    private String strRptDate;
    private String strShlMtr;
    private String strSizeMode;
    private String strTopMtr;
    private String strZFContent;
    private String strZFCount;
    private String strZFFinish;
    private String strZFGSM;
    private String strZFRP;
    private String strZFWeave;
    private String strZFWidth;
    private TextView txtLblPurRate;
    private TextView txtMrpText;
    private TextView txtSetsAvl;

    // Variable Declaration

    private String BASE64IMG_1 = "NONE", BASE64IMG_2 = "NONE", BASE64IMG_3 = "NONE", BASE64IMG_4 = "NONE", BASE64IMG_5 = "NONE", BASE64IMG_6 = "NONE", BASE64IMG_7 = "NONE", BASE64IMG_8 = "NONE", BASE64IMG_9 = "NONE", BASE64IMG_10 = "NONE", BASE64IMG_11 = "NONE", BASE64IMG_12 = "NONE";

    private Uri imgURI = null;
    /**
     * Count is the target slot for a single capture, and ColorImage is the number of image slots
     * shown (0 to 12).
     */
    private int imgCode = 0, Count = 0, ColorImage = 0;

    private ArrayList<Image> mediaFiles;

    private File actualImage;
    private File compressedImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request 100 is the multi-image picker. The i-th picked image fills slot i (0 design,
            // 1 shade, 2 silk, 3 to 11 colours). Images past the twelfth are decoded but shown and
            // stored nowhere.
            mediaFiles = data.getParcelableArrayListExtra("ImagePickerImages");
            int count = mediaFiles != null ? mediaFiles.size() : 0;

            if (count == 0) return;

            for (int i = 0; i < mediaFiles.size(); i++) {

                try {
                    String path = mediaFiles.get(i).getPath();
                    imgURI = Uri.fromFile(new File(path));

                    if (imgURI == null) {
                        Log.d("Return ", "NULL IMGCAPT");
                        return;
                    }

                    // The decode bounds match the compressor's 720x1024 limits, so the preview and
                    // the stored image have the same maximum size.
                    bitmap = Helper.decodeSampledBitmapFromPath(path, 720, 1024);
                    setBitMap(i);

                    actualImage = FileUtil.from(DesignUpgrade.this, imgURI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", Helper.getReadableFileSize(actualImage.length())));
                    customCompressImage(i);

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("Image_0", String.valueOf(e));
                }

            }
        } else if (resultCode == RESULT_OK) {
            // A single capture goes back to the slot in Count, using the imgURI set before the
            // request was sent.
            if (requestCode == imgCode) {
                try {
                    if (imgURI == null) {
                        Log.e("Error", "Invalid Image URI");
                        return;
                    }

                    String path = imgURI.getPath();

                    bitmap = Helper.decodeSampledBitmapFromPath(path, 720, 1024);
                    setBitMap(Count);
                    actualImage = FileUtil.from(DesignUpgrade.this, imgURI);
                    customCompressImage(Count);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Helper.showToast(mContext, "User cancelled image capture").show();
        } else {

                    /*
                        Display an Error Message Indicating Camera Capture Failed

                     */

            Helper.showToast(mContext, "Sorry! Failed to capture image").show();
        }
    }

    /**
     * Slot order is design, shade, silk, then colour 4 to 12. Indexes outside 0 to 11 change
     * nothing.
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

    public void customCompressImage(int i) {
        try {
            if (actualImage != null) {
                // Runs asynchronously on the io scheduler, so the Base64 slot is filled some time
                // after this returns. Output is JPEG at quality 75, at most 720x1024, written
                // under the app's external files directory.
                new Compressor(this)
                        .setMaxWidth(720)
                        .setMaxHeight(1024)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(String.valueOf(getExternalFilesDir(null)))
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(compressedImage -> {
                            this.compressedImage = compressedImage;
                            setCompressedImage(i);
                        }, Throwable::printStackTrace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps slot 0 to 11 onto BASE64IMG_1 to BASE64IMG_12. Other indexes are ignored. A slot stays
     * "NONE" until a compressed image arrives, and a failed conversion leaves the earlier value.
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

    private Bitmap bitmap;
    private ImageView[] images;
    private Button[] buttons;
    /**
     * Shows the outer image rows but hides all 12 image/button pairs. images and buttons must both
     * hold at least 12 entries.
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
     * Shows image slots 0 to ColorImage-1 and hides those after. ColorImage must be between 0 and
     * 12, or the loops index past the 12-entry arrays.
     */
    public void ImageWatching() {
        for (int i = 0; i < ColorImage; i++) {
            ImageView img = images[i];
            Button button = buttons[i];
            // Always true inside this loop, so the first ColorImage slots are all shown.
            if (i <= ColorImage) {
                Log.e("tag", "the Visible image");
                img.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
            }
        }
        for (int i = ColorImage; i < 12; i++) {
            ImageView img = images[i];
            Button button = buttons[i];
            // The slot at index ColorImage itself matches neither condition and keeps whatever
            // visibility it had.
            if (i > ColorImage) {
                img.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            }
        }

    }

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
        mediaFiles.clear();
        gallery.setOnClickListener(v -> {
            // ImageFile is false when the gallery is chosen and true for the file manager, and it
            // is set before OpenGallery runs.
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

    public void getProductDetails()
    {
        try {
            // get Required Item Details

            PrdFrdAdapter = (CD_PrdFrdModel) spnProduct.getSelectedItem();
            strPrdcode = PrdFrdAdapter.getPrdcode();
            strPrdgrp = PrdFrdAdapter.getPrdgrp();
            String strAvlDes = PrdFrdAdapter.getAvldes();
            strPFrate = PrdFrdAdapter.getFrate();
            strPTrate = PrdFrdAdapter.getTrate();
            strIsRM = PrdFrdAdapter.getIsRM();
            strIsMTR = PrdFrdAdapter.getIsMTR();
            strIsSHAWL = PrdFrdAdapter.getIsSHAWL();
            strIsSILK = PrdFrdAdapter.getIsSILK();
            strPo_det = PrdFrdAdapter.getPo_det();
            strISZF = PrdFrdAdapter.getISZF();
            strReqType = PrdFrdAdapter.getReqtype();
            strDueMode = PrdFrdAdapter.getDue();

            if (strIsSILK.equalsIgnoreCase("SILK")) {
                llPerWeekQty.setVisibility(View.VISIBLE);
            } else {
                llPerWeekQty.setVisibility(View.GONE);
            }

            if (strPo_det.isEmpty())
                strPo_det = "";

            // strAvlDes must parse as a number. Zero or less locks the design number field. Both
            // branches clear it, so a stale number never carries over to a new product.
            if (Float.parseFloat(strAvlDes) <= 0) {
                edtDesignNo.setText("");
                edtDesignNo.setEnabled(false);
            } else {
                edtDesignNo.setText("");
                edtDesignNo.setEnabled(true);
            }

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
                // imgSilk was made visible a few lines up; this leaves it hidden, so ZF products
                // never show the silk slot.
                imgSilk.setVisibility(View.GONE);
                btnSilk.setVisibility(View.GONE);
                // For ZF products the colour count no longer triggers colorImageWatcher.
                edtNoOfColor.removeTextChangedListener(colorImageWatcher);
            } else {
                txtLblPurRate.setText("WSP \u20b9: ");
                llZFFabricLay.setVisibility(View.GONE);
                edtSets.setVisibility(View.GONE);
                txtSetsAvl.setVisibility(View.GONE);
                // Non-ZF products get fixed zero defaults for the ZF fabric values, with "0X0" for
                // count and RP.
                strZFCount = "0X0";
                strZFRP = "0X0";
                strZFWidth = "0";
                strZFWeave = "0";
                strZFFinish = "0";
                strZFContent = "0";
                strZFGSM = "0";
            }

            // TEX products use the cutting layout and skip GetSizeDetails, so size mode and the
            // size-wise listener are only set up for the others.
            if (strIsRM.equalsIgnoreCase("TEX")) {
                llCuttLay.setVisibility(View.VISIBLE);
                llSizeLay.setVisibility(View.GONE);

            } else {
                llCuttLay.setVisibility(View.GONE);
                llSizeLay.setVisibility(View.VISIBLE);

                GetSizeDetails();
            }

            // This runs after GetSizeDetails has registered its listener, so in the non-TEX case a
            // change to unchecked goes through the new listener's unchecked branch. setChecked
            // fires the listener only when the state actually changes.
            chkSizeWise.setChecked(false);

            // This runs after the ZF block, so for SILK products with one of these radio buttons
            // checked, the Silk button text and visibility set here win over any hiding done
            // above.
            if (strIsSILK.equalsIgnoreCase("SILK") && (chkMar.isChecked() || chkOnam.isChecked() || chkEkmBranch.isChecked())) {
                hiddingLayouts();
                edtNoOfColor.removeTextChangedListener(colorImageWatcher);
                btnSilk.setText("Silk Upload");
                imgSilk.setVisibility(View.VISIBLE);
                btnSilk.setVisibility(View.VISIBLE);
            }

            if (strIsMTR.equalsIgnoreCase("MTR")) {
                llMtrlay.setVisibility(View.VISIBLE);

            } else {
                llMtrlay.setVisibility(View.GONE);
            }

            // "ALL" keeps top, bottom and shawl, and "PAR" drops only the shawl. Any other value
            // drops all three, and their metres default to "0".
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

            // Entered rates, description and dates are cleared on every product change, so values
            // typed for one product never go out with another.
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
                // Only the part before the first dot is kept, e.g. "30.0" becomes "30" and "7"
                // stays "7".
                strDueMode = String.valueOf(strDueMode).split("\\.")[0];
                // The due date fetch is skipped only when both chkOnam and chkEkmBranch are
                // checked.
                if (!chkOnam.isChecked() || !chkEkmBranch.isChecked()) {
                    new getDueDateFrd().execute();
                }
            }

        } catch (Exception e) {
            Log.e("getProductDetails", Objects.requireNonNull(e.getMessage()));
        }
    }

    private Spinner spnSizeMode;
    private TableLayout tlIndSizeLay;

    /**
     * Each call replaces the adapter and both listeners. Spinner position 1 gives size mode "D",
     * and every other position gives "S".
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
        tlIndSizeLay.setVisibility(View.GONE);
        chkSizeWise.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {


                // With MRP products, sizes are priced through the ten MRP fields, so the single
                // sale rate is forced to "0" and locked.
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
                    // Without MRP, the single purchase rate and the size range are zeroed and
                    // locked, since prices come from the per-size table.
                    edtPurRate.setText("0");
                    edtPurRate.setEnabled(false);
                    edtFromSize.setText("0");
                    edtFromSize.setEnabled(false);
                    edtToSize.setText("0");
                    edtToSize.setEnabled(false);
                }

                tlIndSizeLay.setVisibility(View.VISIBLE);

            } else {

                if (strIsMRP.equalsIgnoreCase("Y")) {
                    edtPurRate.setEnabled(true);
                    edtSalRate.setEnabled(true);
                    edtFromSize.setEnabled(true);
                    edtToSize.setEnabled(true);
                } else {
                    // Unchecking re-enables the fields but leaves their "0" texts and the MRP
                    // fields as they are.
                    edtPurRate.setEnabled(true);
                    edtFromSize.setEnabled(true);
                    edtToSize.setEnabled(true);
                }


                tlIndSizeLay.setVisibility(View.GONE);
            }
        });
    }

}
