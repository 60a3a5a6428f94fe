package com.tcs.it.CommonDesign_Upgrade;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen for entering a design upgrade request: supplier, product, requirement mode and due date,
 * costing, size-wise or single rates, fabric details and colour images. Entries are held as text
 * fields, and CreateJSON is called only after SubmitValidation accepts them and the user confirms.
 */
public class DesignUpgrade extends AppCompatActivity implements View.OnClickListener {

    private CD_PrdFrdModel PrdFrdAdapter;
    private CD_SupplierModel SupplierAdapter;
    private RadioButton chkAutoOrder;
    private RadioButton chkEkmBranch;
    private RadioButton chkFrd;
    private RadioButton chkMar;
    private RadioButton chkOnam;
    private CheckBox chkRepeat;
    private RadioButton chkSample;
    private CheckBox chkSizeWise;
    private EditText edtBotMtrs;
    private EditText edtCutCost;
    private EditText edtCutt;
    private EditText edtDesignNo;
    private EditText edtDueDays;
    private EditText edtFSize1;
    private EditText edtFSize10;
    private EditText edtFSize2;
    private EditText edtFSize3;
    private EditText edtFSize4;
    private EditText edtFSize5;
    private EditText edtFSize6;
    private EditText edtFSize7;
    private EditText edtFSize8;
    private EditText edtFSize9;
    private EditText edtFabCost;
    private EditText edtFromSize;
    private EditText edtMarginPer;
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
    private EditText edtMtrPerPcs;
    private EditText edtNoOfColor;
    private EditText edtOtherCost;
    private EditText edtPRate1;
    private EditText edtPRate10;
    private EditText edtPRate2;
    private EditText edtPRate3;
    private EditText edtPRate4;
    private EditText edtPRate5;
    private EditText edtPRate6;
    private EditText edtPRate7;
    private EditText edtPRate8;
    private EditText edtPRate9;
    private EditText edtPerWeekQty;
    private EditText edtPrdDesc;
    private EditText edtPrintCost;
    private EditText edtPurRate;
    private EditText edtRegDisc;
    private EditText edtRptDate;
    private EditText edtSalRate;
    private EditText edtSets;
    private EditText edtShwlMtrs;
    private EditText edtStyleDesc;
    private EditText edtTSize1;
    private EditText edtTSize10;
    private EditText edtTSize2;
    private EditText edtTSize3;
    private EditText edtTSize4;
    private EditText edtTSize5;
    private EditText edtTSize6;
    private EditText edtTSize7;
    private EditText edtTSize8;
    private EditText edtTSize9;
    private EditText edtToSize;
    private EditText edtTopsMtr;
    private EditText edtTrimsCost;
    private EditText edtWashCost;
    private EditText edtWght;
    private EditText edtZFContent;
    private EditText edtZFCountHeight;
    private EditText edtZFCountWidth;
    private EditText edtZFFinish;
    private EditText edtZFGsm;
    private EditText edtZFRPHeight;
    private EditText edtZFRPWidth;
    private EditText edtZFWeave;
    private EditText edtZFWidth;
    /**
     * Copies of the local cut cost and weight, set just before the confirmation dialog is shown so
     * the later save step can use them.
     */
    private String finalStrCutCost;
    private String finalStrWght;
    /**
     * Regular discount in percent, 0 when blank or not above zero. For example, 10 turns a rate of
     * 200 into 180 for the rate window check.
     */
    private float fltRegDisc;
    private LinearLayout llCosting;
    private LinearLayout llSampLay;
    private Context mContext;
    private RadioGroup rgSample;
    private SearchableSpinner spnProduct;
    private Spinner spnSizeMode;
    private SearchableSpinner spnSupName;
    private String strAppCode;
    private String strBotMtr;
    private String strDesignNo;
    /**
     * Due date in dd-MMM-yyyy form, or "0" when it could not be computed.
     */
    private String strDueDate;
    /**
     * Due days as text. The due date is today plus this many days, and "0" is rejected before
     * saving.
     */
    private String strDueDates;
    /**
     * Sets count, "1" unless the sets field is shown and filled.
     */
    private String strEdtSets;
    private String strFSize1;
    private String strFSize10;
    private String strFSize2;
    private String strFSize3;
    private String strFSize4;
    private String strFSize5;
    private String strFSize6;
    private String strFSize7;
    private String strFSize8;
    private String strFSize9;
    private String strFabCost;
    private String strFromSize;
    private String strISZF;
    private String strIsCost;
    private String strIsMRP;
    private String strIsMTR;
    private String strIsRM;
    private String strIsSHAWL;
    private String strIsSILK;
    private String strMRP1;
    private String strMRP10;
    private String strMRP2;
    private String strMRP3;
    private String strMRP4;
    private String strMRP5;
    private String strMRP6;
    private String strMRP7;
    private String strMRP8;
    private String strMRP9;
    private String strMarginPer;
    /**
     * Metres per piece, "1" unless an MTR product has a value above zero.
     */
    private String strMtrPerPcs;
    private String strNofColor;
    private String strOtherCost;
    /**
     * Lower bound of the allowed purchase rate for the selected product, applied after the regular
     * discount.
     */
    private String strPFrate;
    /**
     * Upper bound of the allowed purchase rate for the selected product, applied after the regular
     * discount.
     */
    private String strPTrate;
    private String strPcsLess;
    private String strPerWeekQty;
    private String strPrdDesc;
    private String strPrdcode;
    private String strPrdgrp;
    private String strPrintCost;
    private String strPurRate;
    /**
     * Requirement mode code. This method sets "E", "S", "O" or "A" depending on the checked
     * option.
     */
    private String strReqMode;
    private String strRptDate;
    private String strSTyleTch;
    private String strSalRate;
    /**
     * Sample type code: "D", "W" or "C" for users of type "E", and "I" for everyone else.
     */
    private String strSampleType;
    private String strShlMtr;
    /**
     * Size mode code: "-" for TEX products, otherwise "D" or "S".
     */
    private String strSizeMode;
    private String strSplDis;
    private String strSupCode;
    private String strSupName;
    private String strTSize1;
    private String strTSize10;
    private String strTSize2;
    private String strTSize3;
    private String strTSize4;
    private String strTSize5;
    private String strToSize;

    /**
     * Checks and collects every entry of the form, from top to bottom, and stops at the first
     * problem with a toast. Many steps write fields of this activity as they go, so a rejected
     * submission can leave some fields updated and others zeroed. When every check passes, the
     * user is asked to confirm before CreateJSON is called.
     */
    public void SubmitValidation() {

        // Users of type "E" pick the supplier through a search box, which must not be blank.
        if (usrType.equalsIgnoreCase("E")) {
            if (TextUtils.isEmpty(supplier_search_edittext.getText().toString())) {
                Helper.showToast(mContext, "Please Choose Supplier Name").show();
                return;
            }
        }

        // This tests the supplier code held on entry. For users other than "E", the code is read
        // again from the supplier spinner further down.
        if (TextUtils.isEmpty(strSupCode)) {
            Helper.showToast(mContext, "Please Choose Your Name").show();
            return;
        }

        // The supplier details list must hold at least one entry.
        if (supplier.size() == 0) {
            Helper.showToast(mContext, "Please Choose Your Details").show();
            return;
        }

        // The product details list must hold at least one entry.
        if (prdfrds.size() == 0) {
            Helper.showToast(mContext, "Please Choose Product Details").show();
            return;
        }

        // A repeat date is required when strIsRepeat is "Y".
        if (strIsRepeat.equalsIgnoreCase("Y")) {
            if (TextUtils.isEmpty(edtRptDate.getText().toString())) {
                Helper.showToast(mContext, "Please Choose Repeat date ").show();
                return;
            }
        }

        // The style technical description is required. The field shows an error until it is
        // filled, and the error is cleared once it is.
        if (TextUtils.isEmpty(edtStyleDesc.getText().toString())) {
            strSTyleTch = edtStyleDesc.getText().toString();
            edtStyleDesc.setError("Enter Style technical description");
            Helper.showToast(mContext, "Please Enter the style Description").show();
            return;
        } else {

            strSTyleTch = edtStyleDesc.getText().toString();
            edtStyleDesc.setError(null);
        }

        // This uses strIsSILK as it stands on entry. For users other than "E", it is refreshed
        // from the product spinner only later in this method.
        if (strIsSILK.equalsIgnoreCase("SILK")) {
            strPerWeekQty = edtPerWeekQty.getText().toString();

        } else {
            // Per-week quantity applies only to SILK products and is "0" for every other product.
            strPerWeekQty = "0";

        }

        if (usrType.equalsIgnoreCase("E")) {
            int radioId = rgSample.getCheckedRadioButtonId();
            RadioButton radioButton = findViewById(radioId);

            // The checked sample option is matched by its label text. "Direct Visit" gives "D",
            // "WhatsApp" gives "W", and any other label gives "C".
            if (radioButton.getText().toString().equalsIgnoreCase("Direct Visit")) {
                strSampleType = "D";

            } else if (radioButton.getText().toString().equalsIgnoreCase("WhatsApp")) {
                strSampleType = "W";

            } else {
                strSampleType = "C";
            }
        } else {
            // Users other than "E" do not choose a sample type. The options are hidden and the
            // type is always "I".
            llSampLay.setVisibility(View.GONE);
            strSampleType = "I";

        }

        // The sets count is read only while its field is on screen. A hidden or blank field gives
        // "1".
        if (edtSets.isShown()) {

            if (TextUtils.isEmpty(edtSets.getText().toString())) {
                strEdtSets = "1";
            } else {

                strEdtSets = edtSets.getText().toString();
            }

        } else {

            strEdtSets = "1";
        }

        // The checked requirement option sets strReqMode and the due days. When no option is
        // checked, both keep whatever they held before this call.
        if (chkFrd.isChecked()) {

            if (TextUtils.isEmpty(strReqMode)) {
                Helper.showToast(mContext, "Please choose Requirement month").show();
                return;

            } else if (TextUtils.isEmpty(strDueDate)) {
                Helper.showToast(mContext, "Please choose Design DueDate").show();
                return;

            } else {
                if (TextUtils.isEmpty(edtDueDays.getText().toString())) {
                    // A blank due-days field gives "0", which is rejected near the end as invalid
                    // production days.
                    strDueDates = "0";
                } else {
                    strDueDates = edtDueDays.getText().toString();

                }
            }
        } else if (chkMar.isChecked()) {
            // chkMar keeps the current strReqMode and always uses 7 due days.
            strDueDates = "7";

        } else if (chkEkmBranch.isChecked()) {
            // chkEkmBranch sets mode "E" and always uses 7 due days, whatever is typed in the
            // due-days field.
            strReqMode = "E";
            strDueDates = "7";

        } else if (chkSample.isChecked()) {
            // chkSample, chkOnam and chkAutoOrder set "S", "O" and "A" respectively and take the
            // typed due days, with "0" when blank.
            strReqMode = "S";

            if (TextUtils.isEmpty(edtDueDays.getText().toString())) {
                strDueDates = "0";
            } else {
                strDueDates = edtDueDays.getText().toString();

            }

        } else if (chkOnam.isChecked()) {
            strReqMode = "O";

            if (TextUtils.isEmpty(edtDueDays.getText().toString())) {
                strDueDates = "0";
            } else {
                strDueDates = edtDueDays.getText().toString();

            }

        } else if (chkAutoOrder.isChecked()) {
            strReqMode = "A";

            if (TextUtils.isEmpty(edtDueDays.getText().toString())) {
                strDueDates = "0";
            } else {
                strDueDates = edtDueDays.getText().toString();

            }
        }

        try {
            // Uppercasing "MMM" leaves it as "MMM", so the pattern stays dd-MMM-yyyy. With
            // Locale.ENGLISH the month prints as a three-letter English name such as "Mar",
            // whatever the device language is.
            DateFormat currentMonth = new SimpleDateFormat("dd" + "-" + "MMM".toUpperCase() + "-yyyy", Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            // The due date is today plus strDueDates days. "0" gives today's date and "7" the date
            // one week ahead.
            c.add(Calendar.DAY_OF_MONTH, (Integer.parseInt(strDueDates)));
            strDueDate = currentMonth.format(c.getTime());

        } catch (Exception e) {
            // If the due-days text is not a whole number, or is null, both values become "0". The
            // due date check near the end turns that into the "Select Valid Due Date" path.
            strDueDates = "0";
            strDueDate = "0";

        }

        if (usrType.equalsIgnoreCase("E")) {
            Log.e("tag", "the submit usertype" + strSupCode + "---" + strSupName + "---" + strIsMRP + "---" + strIsCost + "---" + strIsMRP);
        } else {

            // For users other than "E", the supplier and product values are reloaded from the two
            // spinners, so everything below works from the current selection. For "E" users, the
            // values already held are kept.
            SupplierAdapter = (CD_SupplierModel) spnSupName.getSelectedItem();

            strSupCode = SupplierAdapter.getSupcode();
            strSplDis = SupplierAdapter.getSpldisc();
            strPcsLess = SupplierAdapter.getPiecesles();
            strIsCost = SupplierAdapter.getIscost();
            strIsMRP = SupplierAdapter.getIsmrp();


            PrdFrdAdapter = (CD_PrdFrdModel) spnProduct.getSelectedItem();

            // These product values drive the rest of the checks: MTR for metres per piece, RM for
            // TEX and the metre checks, SHAWL for the metre fields, SILK for the silk image, and
            // the rate window for every purchase rate.
            strIsMTR = PrdFrdAdapter.getIsMTR();
            strIsRM = PrdFrdAdapter.getIsRM();
            strIsSHAWL = PrdFrdAdapter.getIsSHAWL();
            strIsSILK = PrdFrdAdapter.getIsSILK();
            strPrdgrp = PrdFrdAdapter.getPrdgrp();
            strPrdcode = PrdFrdAdapter.getPrdcode();
            strPFrate = PrdFrdAdapter.getFrate();
            strPTrate = PrdFrdAdapter.getTrate();
            Log.e("tag", "the submit usertype" + usrType);
        }

        // A single purchase rate is required only when rates are not entered per size.
        if (!chkSizeWise.isChecked()) {
            if (TextUtils.isEmpty(edtPurRate.getText().toString())) {
                Helper.showToast(mContext, "All Fields Are Required,Try Again...").show();
                return;

            }
        }

        // The sales rate matters only for MRP suppliers; for others it is "0". For MRP suppliers a
        // blank value becomes null here, and the rate section below checks it again.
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
        // Cost fields count only while the costing section is shown. Blank fields and a hidden
        // section both give "0".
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

        if (chkSizeWise.isChecked()) {
            // Size-wise entries carry their own rates, so the single purchase rate is taken as
            // "0".
            strPurRate = "0";
        } else {
            strPurRate = edtPurRate.getText().toString();
        }


        String strWght;
        try {
            // TEX products have no size mode ("-"). They take cutting and weight from their fields
            // and keep the cut cost from the costing section. Other products get "D" when the
            // size-mode spinner shows DOUBLE and "S" otherwise, and their cut cost and weight are
            // forced to "0". A failure in this block, such as no selected size mode, also leaves
            // cut cost and weight at "0".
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

            Log.e("Catch", e.toString());
            strCutCost = "0";
            strWght = "0";
        }

        try {
            // strIsSHAWL decides which metre fields are read. ALL reads tops, bottoms and shawl.
            // PAR reads tops and bottoms and sets shawl to "0". Anything else sets all three to
            // "0". A blank field becomes null, so the metre check near the end can reject it.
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

            Log.e("Catch", e.toString());
            strTopMtr = "0";
            strBotMtr = "0";
            strShlMtr = "0";
        }

        // Set Regular Discount
        if (TextUtils.isEmpty(edtRegDisc.getText().toString()) ||
                (edtRegDisc.getText().toString().length() <= 0) ||
                Float.parseFloat(edtRegDisc.getText().toString()) <= 0) {
            // A blank, zero or negative discount counts as no discount, so the rates below are
            // compared with the window undiscounted.
            fltRegDisc = 0.0f;
        } else {
            fltRegDisc = Float.parseFloat(edtRegDisc.getText().toString());
        }

        // When size-wise is on, rates are checked row by row. There are ten rows, each with a
        // from-size, a to-size, a purchase rate and, for MRP suppliers, an MRP.
        if (chkSizeWise.isChecked()) {

            if (strIsMRP.equalsIgnoreCase("Y")) {
                try {

                    // A size row fails this test when its purchase rate or MRP is blank or not
                    // above zero, or when the purchase rate after the regular discount falls
                    // outside strPFrate to strPTrate. Example: a rate of 200 with a 10 percent
                    // discount is checked as 200 - 200 * 10 / 100 = 180. That passes for a window
                    // of 150 to 250 and fails if strPTrate is 170. The isEmpty test comes before
                    // every Float.parseFloat, so an empty field is never parsed. Any other
                    // unparsable number lands in the catch at the end of this block.
                    if (TextUtils.isEmpty(edtPRate1.getText().toString()) ||
                            (edtPRate1.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate1.getText().toString()) <= 0)
                            || TextUtils.isEmpty(edtMrp1.getText().toString()) ||

                            (edtMrp1.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp1.getText().toString()) <= 0) || (Float.parseFloat(edtPRate1.getText().toString()) - Float.parseFloat(edtPRate1.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate1.getText().toString()) - Float.parseFloat(edtPRate1.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                    ) {
                        // Only a row whose rate or MRP failed the test above gets here. If a
                        // from-size was typed, the row is zeroed and the method stops. If the
                        // from-size is blank, the row is read below with "0" defaults.
                        if (edtFSize1.getText().length() > 0) {
                            Toast.makeText(mContext, "INVALID RATE1", Toast.LENGTH_SHORT).show();
                            strMRP1 = "0";
                            strPRate1 = "0";
                            strFSize1 = "0";
                            strTSize1 = "0";
                            return;
                        }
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

                        // For products other than TEX, a failing blank row still reaches these
                        // checks, and its "0" sizes stop the method with the first message. The
                        // effect is that, in MRP size-wise mode, every one of the ten rows has to
                        // pass the rate and MRP test for non-TEX products. Sizes are compared as
                        // whole numbers. Equal from and to sizes pass; only a from-size above the
                        // to-size is rejected.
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

                    // Rows 2 to 10 follow the same rules as row 1, each using its own fields.
                    if (TextUtils.isEmpty(edtPRate2.getText().toString()) ||
                            (edtPRate2.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate2.getText().toString()) <= 0) || (Float.parseFloat(edtPRate2.getText().toString()) - Float.parseFloat(edtPRate2.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate2.getText().toString()) - Float.parseFloat(edtPRate2.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtMrp2.getText().toString()) ||
                            (edtMrp2.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp2.getText().toString()) <= 0)
                    ) {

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

                    if (TextUtils.isEmpty(edtPRate3.getText().toString()) ||
                            (edtPRate3.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate3.getText().toString()) <= 0) || (Float.parseFloat(edtPRate3.getText().toString()) - Float.parseFloat(edtPRate3.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate3.getText().toString()) - Float.parseFloat(edtPRate3.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate3.getText().toString()) ||
                            (edtMrp3.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp3.getText().toString()) <= 0)
                    ) {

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
                    if (TextUtils.isEmpty(edtPRate4.getText().toString()) ||
                            (edtPRate4.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate4.getText().toString()) <= 0) || (Float.parseFloat(edtPRate4.getText().toString()) - Float.parseFloat(edtPRate4.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate4.getText().toString()) - Float.parseFloat(edtPRate4.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate4.getText().toString()) ||
                            (edtMrp4.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp4.getText().toString()) <= 0)
                    ) {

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
                    if (TextUtils.isEmpty(edtPRate5.getText().toString()) ||
                            (edtPRate5.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate5.getText().toString()) <= 0) || (Float.parseFloat(edtPRate5.getText().toString()) - Float.parseFloat(edtPRate5.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate5.getText().toString()) - Float.parseFloat(edtPRate5.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate5.getText().toString()) ||
                            (edtMrp5.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp5.getText().toString()) <= 0)
                    ) {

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
                    if (TextUtils.isEmpty(edtPRate6.getText().toString()) ||
                            (edtPRate6.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtPRate6.getText().toString()) <= 0) || (Float.parseFloat(edtPRate6.getText().toString()) - Float.parseFloat(edtPRate6.getText().toString()) * (fltRegDisc) / 100 > Float.parseFloat(strPTrate)) || (Float.parseFloat(edtPRate6.getText().toString()) - Float.parseFloat(edtPRate6.getText().toString()) * (fltRegDisc) / 100 < Float.parseFloat(strPFrate))

                            || TextUtils.isEmpty(edtPRate6.getText().toString()) ||
                            (edtMrp6.getText().toString().length() <= 0) ||
                            (Float.parseFloat(edtMrp6.getText().toString()) <= 0)
                    ) {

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
                    // A number that cannot be parsed in any row ends up here, and so does a
                    // missing strPFrate or strPTrate. setNullSizeWiseString is called and the
                    // method does not return, so validation carries on with the checks that
                    // follow.
                    Log.e("SizeCatch", ex.toString());
                    setNullSizeWiseString();

                }
            } else {
                try {
                    // In this mode no MRP is taken for the size rows; MRP1 to MRP6 are set to "0"
                    // here.
                    strMRP1 = "0";
                    strMRP2 = "0";
                    strMRP3 = "0";
                    strMRP4 = "0";
                    strMRP5 = "0";
                    strMRP6 = "0";

                    // Without MRP, a row is taken only when its rate is filled, above zero and,
                    // after the regular discount, between strPFrate and strPTrate. The !isEmpty
                    // test is placed first so an empty field is never parsed. A row that fails is
                    // skipped when its from-size is blank and rejected when a from-size was typed.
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

                        // Without MRP, only the sizes and the purchase rate are checked. From and
                        // to may be equal.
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
                        // The rate failed, but a from-size was entered. The row is cleared and the
                        // submission stops, so a size range is never taken without a valid rate.
                        Toast.makeText(mContext, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                        strPRate1 = "0";
                        strFSize1 = "0";
                        strTSize1 = "0";
                        return;
                    }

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
                    // A parse failure in any row lands here. setNullSizeWiseString is called and
                    // the method continues with the remaining checks instead of returning.
                    Log.e("WithoutSizeCatch", ex.toString());
                    setNullSizeWiseString();

                }
            }
        } else {
            try {
                // Single-rate mode. For MRP suppliers, the sales rate must be above zero first. On
                // failure, the rate and size values are reset to "0" and the method stops.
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

                    // Blank sizes and rates default to "0", which the checks below reject for
                    // every product except TEX.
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

                    // TEX products skip these checks. Others need both sizes, the purchase rate
                    // and the MRP to be non-zero, and a from-size no higher than the to-size.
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
                // The single purchase rate follows the same window as the size rows. After the
                // regular discount it must lie between strPFrate and strPTrate, and before it, it
                // must be above zero. Example: 500 with a 20 percent discount is checked as 400.
                // This check applies to MRP and non-MRP suppliers alike.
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

                // The sizes and rate are read again for all suppliers, since the block above runs
                // only for MRP suppliers.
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

                // Non-TEX products need both sizes and the purchase rate to be non-zero, and the
                // from-size no higher than the to-size. Equal sizes pass.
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
                // A parse failure in single-rate mode, including a size that is not a whole
                // number, lands here. After setNullSizeWiseString the method continues instead of
                // returning.
                Log.e("WithoutSizeWiseCatch", ex.toString());
                setNullSizeWiseString();

            }
        }

        // Metres per piece applies only to MTR products. A blank, zero or negative value gives
        // "1", and so does every other product.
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

        // The number of colours is required and may not be "0". The image checks near the end
        // depend on it.
        if (TextUtils.isEmpty(edtNoOfColor.getText().toString()) ||
                edtNoOfColor.getText().toString().equalsIgnoreCase("0")) {

            Helper.showToast(mContext, "Please Check No of Color field").show();
            return;
        } else {
            strNofColor = edtNoOfColor.getText().toString();
        }
        // A blank design number becomes "0", which the check near the end rejects.
        if (TextUtils.isEmpty(edtDesignNo.getText().toString()) || edtDesignNo.getText().toString().isEmpty()) {
            strDesignNo = "0";
        } else {
            strDesignNo = edtDesignNo.getText().toString();
        }
        // A blank description becomes an empty string, which the check near the end rejects.
        if (TextUtils.isEmpty(edtPrdDesc.getText().toString())) {
            strPrdDesc = "";
        } else {
            strPrdDesc = edtPrdDesc.getText().toString();
        }

        // The repeat date is taken only when the repeat box is ticked; otherwise it is empty.
        if (chkRepeat.isChecked()) {
            if (TextUtils.isEmpty(edtRptDate.getText().toString())) {
                strRptDate = "";
            } else {
                strRptDate = edtRptDate.getText().toString();
            }
        } else {
            strRptDate = "";
        }

        // The app code is always "1".
        strAppCode = "1";

        if (strISZF.equalsIgnoreCase("ZF")) {

            // ZF count and RP are built as width X height. For example, 40 and 60 give "40X60". If
            // either half is blank, the value is null.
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
            // Designs that are not ZF send fixed fabric values: "0X0" for count and RP, and "0"
            // for the rest.
            strZFCount = "0X0";
            strZFRP = "0X0";
            strZFWidth = "0";
            strZFWeave = "0";
            strZFFinish = "0";
            strZFContent = "0";
            strZFGSM = "0";
        }

        // Double quotes, single quotes and ampersands are stripped from every fabric value before
        // CreateJSON can see them. For example, a width typed as 60 followed by a double quote
        // becomes 60. The stripping happens for ZF and non-ZF designs alike.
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

        // A due date of "0" means no date could be computed above. The form starts getDueDateFrd,
        // clears the due-days field and stops, so the user has to submit again.
        if (strDueDate.equals("0")) {
            Toast.makeText(mContext, "Select Valid Due Date", Toast.LENGTH_SHORT).show();

            getDueDateFrd duedatefor = new getDueDateFrd();
            duedatefor.execute();
            strDueDate = "0";
            edtDueDays.setText(null);
            return;
        } else {

            if (strZFCount != null && strZFRP != null && strZFWidth != null && strZFWeave != null && strZFFinish != null && strZFContent != null) {
                // A fabric value can be empty here even though text was typed, when that text held
                // only the stripped characters. For example, "&&" becomes empty, and that counts
                // as missing.
                if ((strZFCount.isEmpty() || strZFRP.isEmpty() || strZFWidth.isEmpty() || strZFWeave.isEmpty() || strZFFinish.isEmpty() || strZFContent.isEmpty() || strZFGSM.isEmpty())) {
                    Toast.makeText(mContext, "Check Fabric Details", Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    // This metre check is keyed on strIsRM. For PAR, tops and bottoms must both be
                    // present and not "0". On failure, both fields are reset to "0" before
                    // returning.
                    if (strIsRM.equalsIgnoreCase("PAR")) {
                        if (strTopMtr == null || strBotMtr == null || strTopMtr.isEmpty() || strBotMtr.isEmpty() || strTopMtr.equalsIgnoreCase("0") || strBotMtr.equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            edtTopsMtr.setText("0");
                            edtBotMtrs.setText("0");
                            return;
                        }
                    }

                    if (strIsRM.equalsIgnoreCase("ALL")) {
                        // For ALL, tops, bottoms and shawl metres must all be present and not "0".
                        // On failure, all three fields are reset to "0".
                        if (strTopMtr == null || strBotMtr == null || strShlMtr == null || strTopMtr.isEmpty() || strBotMtr.isEmpty() || strShlMtr.isEmpty() || strTopMtr.equalsIgnoreCase("0") || strBotMtr.equalsIgnoreCase("0") || strShlMtr.equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            edtTopsMtr.setText("0");
                            edtBotMtrs.setText("0");
                            edtShwlMtrs.setText("0");
                            return;
                        }
                    }
                    // Zero production days, or a due date that was not computed, stops the save.
                    // This is where a blank due-days field ends up for chkFrd, chkSample, chkOnam
                    // and chkAutoOrder.
                    if (strDueDates.equalsIgnoreCase("0") || strDueDate.equalsIgnoreCase("0")) {
                        Toast.makeText(mContext, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        if (strIsMRP.equalsIgnoreCase("Y")) {

                            // For MRP suppliers, the sales rate may not be below the purchase
                            // rate; an equal value is allowed. In size-wise mode strPurRate was
                            // set to "0" above, so any non-negative sales rate passes there.
                            if (Float.parseFloat(strSalRate) < Float.parseFloat(strPurRate)) {
                                Toast.makeText(mContext, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                edtSalRate.setText("0");
                                return;

                            }

                        }

                        // The description must not be empty. When it is, the sales rate field is
                        // set to "0" and the save stops.
                        if (strPrdDesc.length() > 0) {

                            // The design number must be present and not "0" before the image
                            // checks are reached.
                            if (strDesignNo.length() > 0 && !strDesignNo.equalsIgnoreCase("0")) {
                                // Image checks
                                Log.e("strReqMode ::::", strReqMode);
                                // ZF designs, and requests whose strReqMode is "I" or "A", need a
                                // design image and a shade image, plus a third image for SILK
                                // products. Any image string shorter than 10 characters is treated
                                // as missing. In this branch the number of colours does not
                                // matter.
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


                                    // Every other request needs one image per colour, up to 12.
                                    // For example, with a count of 3, images 1 to 3 must each be
                                    // at least 10 characters long.
                                    int count = Integer.parseInt(edtNoOfColor.getText().toString());

                                    // There are only 12 image slots, so more than 12 colours is
                                    // refused, and so is a count that parses to 0.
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

                                        if (BASE64IMG_1.length() < 10) {
                                            Toast.makeText(mContext, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("2")) {

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10) {
                                            Toast.makeText(mContext, "Kindly Check 2nd Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("3")) {

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10) {
                                            Toast.makeText(mContext, "Kindly Check 3rd Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else if (edtNoOfColor.getText().toString().equalsIgnoreCase("4")) {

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

                                        if (BASE64IMG_1.length() < 10 || BASE64IMG_2.length() < 10 || BASE64IMG_3.length() < 10 || BASE64IMG_4.length() < 10 || BASE64IMG_5.length() < 10
                                                || BASE64IMG_6.length() < 10 || BASE64IMG_7.length() < 10 || BASE64IMG_8.length() < 10 || BASE64IMG_9.length() < 10
                                                || BASE64IMG_10.length() < 10 || BASE64IMG_11.length() < 10 || BASE64IMG_12.length() < 10) {

                                            Toast.makeText(DesignUpgrade.this, "Please Upload 12th Color Image", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    }
                                }

                                if (chkSizeWise.isChecked()) {
                                    // Duplicate size ranges are looked for only between
                                    // neighbouring rows, and by text. A row that repeats the
                                    // from-size and to-size of the row just above it is refused,
                                    // but the same range two rows apart is not caught. The first
                                    // row of each pair must have a from-size for the pair to
                                    // count.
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

                                // The confirmation callback runs after this method has returned.
                                // The local weight and cut cost are therefore copied into fields
                                // before the dialog is shown.
                                finalStrWght = strWght;
                                finalStrCutCost = strCutCost;

                                // Nothing is saved until the user confirms. The dialog is not
                                // cancelable, only Yes calls CreateJSON, and No just closes it.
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
                                // An invalid design number resets the field to "0" and stops the
                                // save.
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
                Toast.makeText(mContext, "Check Fabric Details", Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }
}
