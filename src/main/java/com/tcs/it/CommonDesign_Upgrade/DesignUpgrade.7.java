package com.tcs.it.CommonDesign_Upgrade;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that holds one design entry as separate fields, mostly strings sent unchanged, and turns
 * them into the save payload in CreateJSON. Fields numbered 1 to 10 belong together by number:
 * strFSizeN, strTSizeN, strMRPN and strPRateN describe one size slot.
 */
public class DesignUpgrade  extends AppCompatActivity implements View.OnClickListener {

    /**
     * Its checked state when CreateJSON runs picks between one record and one record per priced
     * size.
     */
    private CheckBox chkSizeWise;
    private String finalStrCutCost;
    private String finalStrWght;
    /**
     * This is the only numeric field here. It is rounded to a whole number when sent as PORDISC.
     */
    private float fltRegDisc;
    private JSONArray jsonArray;
    private String strAddUser;
    private String strAppCode;
    private String strBotMtr;
    private String strDesignNo;
    private String strDueDate;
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
    private String strMtrPerPcs;
    private String strNofColor;
    private String strOtherCost;
    private String strPcsLess;
    private String strPerWeekQty;
    private String strPo_det;
    private String strPrdDesc;
    private String strPrdcode;
    private String strPrdgrp;
    private String strPrintCost;
    private String strPurRate;
    private String strReqMode;
    private String strRptDate;
    private String strSTyleTch;
    private String strSalRate;
    private String strSampleType;
    private String strShlMtr;
    private String strSizeMode;
    private String strSplDis;
    private String strSupCode;
    private String strTSize1;
    private String strTSize10;
    private String strTSize2;
    private String strTSize3;
    private String strTSize4;
    private String strTSize5;
    private String strTSize6;
    private String strTSize7;
    private String strTSize8;
    private String strTSize9;
    private String strToSize;
    private String strTopMtr;
    private String strTrimsCost;
    private String strWashCost;
    private String strZFContent;
    private String strZFCount;
    private String strZFFinish;
    private String strZFGSM;
    private String strZFRP;
    private String strZFWeave;
    private String strZFWidth;
    /**
     * This is sent as PORCUTT on every record, in both modes, and starts as "0".
     */
    private String strCutt = "0";
    private String strIsRepeat = "N";
    /**
     * The "0" defaults keep slots 2 to 10 out of the size-wise payload until a rate above zero is
     * stored. They also parse cleanly, so an untouched slot never aborts the save. strPRate1 is
     * sent even at "0".
     */
    private String strPRate1 = "0";
    private String strPRate2 = "0";
    private String strPRate3 = "0";
    private String strPRate4 = "0";
    private String strPRate5 = "0";
    private String strPRate6 = "0";
    private String strPRate7 = "0";
    private String strPRate8 = "0";
    private String strPRate9 = "0";
    private String strPRate10 = "0";
    /**
     * "NONE" is the literal sent for an image that was never set.
     */
    private String BASE64IMG_1 = "NONE";
    private String BASE64IMG_2 = "NONE";
    private String BASE64IMG_3 = "NONE";
    private String BASE64IMG_4 = "NONE";
    private String BASE64IMG_5 = "NONE";
    private String BASE64IMG_6 = "NONE";
    private String BASE64IMG_7 = "NONE";
    private String BASE64IMG_8 = "NONE";
    private String BASE64IMG_9 = "NONE";
    private String BASE64IMG_10 = "NONE";
    private String BASE64IMG_11 = "NONE";
    private String BASE64IMG_12 = "NONE";
    /**
     * This is sent under the key EXCULUSIVE on every record in both modes, as "N" until changed.
     */
    private String ExculusiveTCS="N";

    /*
     * Builds the JSON payload for saving the design: in size-wise mode one record for the
     * first size and one more for every further size with a purchase rate above zero,
     * otherwise a single record. Then starts the background save task.
     */
    public void CreateJSON()
    {
        try
        {
            // A fresh array is made on every call, so records from an earlier call are never sent
            // again.
            jsonArray  = null;
            jsonArray = new JSONArray();

            // Every comparison against this ignores case, so "y" counts as yes.
            String chk_Yes = "Y";
            String strSizMod = "N";
            // The checkbox alone decides size-wise mode, read at the moment of the call.
            // strSizeMode is only passed through as SIZMODE and is not consulted here. chkSizeWise
            // must be bound before this runs; otherwise the call throws and the save is skipped.
            if(chkSizeWise.isChecked() == true){
                strSizMod="Y";}else
            {
                strSizMod="N";
            }


            // The MRP choice only affects the size-wise branch; the single-record branch always
            // sends strSalRate. strIsMRP is compared ignoring case, so "y" also selects the
            // per-size MRPs. A null strIsMRP throws and aborts the whole save.
            String strRateFrMRP = "N";
            if(strIsMRP.equalsIgnoreCase(chk_Yes))
            {
                strRateFrMRP = "Y";
            }else
            {
                strRateFrMRP = "N";
            }

            if (strSizMod.equalsIgnoreCase(chk_Yes))
            {
                JSONObject jsonOne = new JSONObject();
                // JSONObject.put removes the key when the value is null. An unset string field is
                // therefore left out of the record rather than sent as null.
                jsonOne.put("SUPCODE",strSupCode);
                jsonOne.put("STYDESC",strSTyleTch);
                jsonOne.put("GRPCODE",strPrdgrp);
                jsonOne.put("PRDCODE",strPrdcode);
                jsonOne.put("PORDESG",strDesignNo);
                jsonOne.put("DUEDATE",strDueDate);
                // Math.round on a float gives an int, so the discount is sent as a whole number.
                // For example, 7.4 becomes "7", 7.5 becomes "8" and -2.5 becomes "-2". The same
                // value goes on every record.
                jsonOne.put("PORDISC",String.valueOf(Math.round(fltRegDisc)));
                jsonOne.put("PORSPDC",strSplDis);
                jsonOne.put("PORPCLS",strPcsLess);
                // The first size-wise record is added whatever strPRate1 holds, even the default
                // "0", because only slots 2 to 10 are filtered by rate. In this mode strPurRate is
                // not sent at all.
                jsonOne.put("PURRATE",strPRate1);
                jsonOne.put("FABCOST",strFabCost);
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
                jsonOne.put("SIZMODE",strSizeMode);
                jsonOne.put("PORFRSZ", strFSize1);
                jsonOne.put("PORTOSZ", strTSize1);
                jsonOne.put("PORCUTT", strCutt);
                jsonOne.put("PORWGHT", finalStrWght);
                jsonOne.put("PORPMTR", strMtrPerPcs);
                jsonOne.put("NOOFCLR", strNofColor);
                jsonOne.put("PRDDESC", strPrdDesc);
                jsonOne.put("APPCODE", strAppCode);
                jsonOne.put("ADDUSER", strAddUser);
                jsonOne.put("ISRPEAT", strIsRepeat);
                jsonOne.put("RPTDATE", strRptDate);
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
                jsonOne.put("TOPMTRS", strTopMtr);
                jsonOne.put("BOTMTRS", strBotMtr);
                jsonOne.put("SWLMTRS", strShlMtr);
                jsonOne.put("SAMPTYP", strSampleType);
                // ISMRP carries strIsMRP as entered, not the normalised strRateFrMRP. So "y" goes
                // out as "y", while SALRATE was still taken from strMRP1.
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


                // The first record is always element 0 of the array. In size-wise mode it is the
                // only one carrying STYDESC and images 1 to 3.
                jsonArray.put(jsonOne);

                // Further size records carry no style text and no design, colour or silk image
                if (Float.parseFloat(strPRate2) > 0)
                {
                    JSONObject jsonOne_2 = new JSONObject();
                    // Apart from PURRATE and SALRATE, every value down to EXCULUSIVE matches the
                    // first record's. A change to one shared field has to be made in all eleven
                    // builders, or the size records will disagree.
                    jsonOne_2.put("SUPCODE", strSupCode);
                    jsonOne_2.put("GRPCODE", strPrdgrp);
                    jsonOne_2.put("PRDCODE", strPrdcode);
                    jsonOne_2.put("PORDESG", strDesignNo);
                    jsonOne_2.put("DUEDATE", strDueDate);
                    jsonOne_2.put("PORDISC", String.valueOf(Math.round(fltRegDisc)));
                    jsonOne_2.put("PORSPDC", strSplDis);
                    jsonOne_2.put("PORPCLS", strPcsLess);
                    // Each slot block must use one index throughout, for PURRATE, SALRATE, PORFRSZ
                    // and PORTOSZ. These, with STYDESC and images 1 to 3, are the only values that
                    // differ between size records.
                    jsonOne_2.put("PURRATE", strPRate2);
                    jsonOne_2.put("FABCOST", strFabCost);
                    jsonOne_2.put("CUTCOST", finalStrCutCost);
                    jsonOne_2.put("OTRCOST", strOtherCost);
                    jsonOne_2.put("PRTCOSR", strPrintCost);
                    jsonOne_2.put("WSHCOST", strWashCost);
                    jsonOne_2.put("TRMCOSR", strTrimsCost);
                    jsonOne_2.put("MARCOST", strMarginPer);
                    if(strRateFrMRP.equalsIgnoreCase(chk_Yes)) {
                        // In MRP mode each record takes its own slot's MRP, so slot 2 sends
                        // strMRP2. Otherwise all records share strSalRate.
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
                    // Further size records send "-" for these three images. That differs from
                    // "NONE", the value the first record sends when no image was set.
                    jsonOne_2.put("DESIMAGE", "-");
                    jsonOne_2.put("CLRIMAGE", "-");
                    jsonOne_2.put("SLKIMAGE", "-");
                    // Colour images 4 to 12 are repeated on every size record. Each added slot
                    // resends all nine of them, so the payload grows with the number of sizes.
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


                // Each slot is tested on its own, so a zero rate does not end the list. With "0"
                // in slot 3 and "120" in slot 4, slot 4 is still sent. Records then no longer sit
                // at their slot number: slots 1, 2 and 4 fill array positions 0, 1 and 2.
                if (Float.parseFloat(strPRate3) > 0)
                {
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

                // Slot 10 is the last one checked, so size-wise mode sends at most ten records.
                if (Float.parseFloat(strPRate10) > 0)
                {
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
                // Without size-wise mode exactly one record is sent, built from strPurRate,
                // strSalRate, strFromSize and strToSize. The per-slot rates, sizes and MRPs are
                // ignored, so a bad value in them cannot abort this branch.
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
                // SALRATE here is strSalRate even when strIsMRP is "Y", because strRateFrMRP is
                // not checked in this branch.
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
                // Unlike further size records, this record sends images 1 to 3, as "NONE" when
                // none was set.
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
                // This is logged once the single record is in the array, before the save task is
                // started.
                Log.e("Room","Saved");
            }

            // The logged text holds every image field, so it can be very long when images are set.
            Log.e("###**last",jsonArray.toString());

            // The task starts only after every record has been built. Any exception above skips
            // this line, so it is never started on a half-built array. Each call starts a new
            // task, so calling this method twice starts two saves.
            new SaveDesign().execute();
        }catch (Exception ex) {
            // Every failure ends here and is only logged, whether it comes from a null field, an
            // unparsable rate or an unbound checkbox. This method shows nothing to the user, and
            // jsonArray keeps whatever records were added before the failure.
            Log.e("Error",ex.toString());
        }
    }


}
