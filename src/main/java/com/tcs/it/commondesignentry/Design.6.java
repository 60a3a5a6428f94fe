package com.tcs.it.commondesignentry;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.tcs.it.commondesignentry.RoomData.DesignSubmitModel;

/**
 * Activity that gathers one design's entry values and images and submits them as a
 * DesignSubmitModel. All values except the discount are kept as text and passed on unconverted.
 */
public class Design extends AppCompatActivity {

    private EditText EDT_BOTMTR, EDT_TOPMTR, EDT_SHAWL, EDT_COLORS;
    /**
     * Form values held as strings and copied as they are into the submit model. SaveDesign reads
     * STR_ISZF, STR_ISRM, STR_ISSILK and STR_ISMRP with equalsIgnoreCase, so those four must be
     * non-null by the time it runs.
     */
    private String STR_RPTDATE, STR_DESC, STR_REQMODE, STR_ADDUSER, STR_APPCODE, STR_SUPCODE, STR_PRDGRP, STR_PRD, STR_DESNO,
            STR_DUEDATE, STR_SPDC, STR_PCSLES, STR_FABCOST, STR_CUTCOST, STR_OTRCOST, STR_PRNTCOST, STR_WASHCOST, STR_MARGIN, STR_TRIMCOST, STR_PURRATE,
            STR_SALRATE, STR_SIZEMODE, STR_FSIZE, STR_TSIZE, STR_CUTT, STR_WGHT, STR_MTRPERPCS, STR_COLORS, STR_ISRPEAT,
            STR_TOPMTR, STR_BOTMTR, STR_SHLMTR, STR_SAMPTYPE, STR_ISMRP, STR_ISCOST, STR_ISRM, STR_ISMTR, STR_ISSHAWL, STR_ISSILK, STR_SETS, STR_PODET, STR_ZFCOUNT,
            STR_ZFRP, STR_ZFWIDTH, STR_ZFWEAVE, STR_ZFFINISH, STR_ZFCONTENT, STR_ZFGSM, STR_ISZF, STR_PRWKQTY,
            STR_FSIZE1, STR_FSIZE2, STR_FSIZE3, STR_FSIZE4, STR_FSIZE5, STR_FSIZE6, STR_TSIZE1, STR_TSIZE2, STR_TSIZE3,
            STR_TSIZE4, STR_TSIZE5, STR_TSIZE6;
    /**
     * The only numeric field in the submission. It is rounded to a whole number when sent, so any
     * fraction is lost.
     */
    private float FLT_REGDISC = 0f;
    /**
     * Replaced by a fresh instance on every save that passes validation, so no value from an
     * earlier submission carries over.
     */
    DesignSubmitModel designSubmitModel;

    /**
     * Size-wise purchase rates default to "0", so a size that is never filled in is still sent as
     * "0" rather than null.
     */
    private String STR_PRATE1 = "0", STR_PRATE2 = "0", STR_PRATE3 = "0", STR_PRATE4 = "0",
            STR_PRATE5 = "0", STR_PRATE6 = "0";
    /**
     * Size-wise MRP values default to "0" for the same reason as the purchase rates.
     */
    private String STR_MRP1 = "0", STR_MRP2 = "0", STR_MRP3 = "0", STR_MRP4 = "0",
            STR_MRP5 = "0", STR_MRP6 = "0";
    /**
     * Every image slot starts as the text "NONE", which the checks in SaveDesign treat as "no
     * image". Slots the colour count does not require are sent as "NONE".
     */
    private String DESBASE64IMG = "NONE", SLKBASE64IMG = "NONE", CLRBASE64IMG = "NONE",
            CLRBASE64IMG_1 = "NONE", CLRBASE64IMG_2 = "NONE", CLRBASE64IMG_3 = "NONE",
            CLRBASE64IMG_4 = "NONE", CLRBASE64IMG_5 = "NONE", CLRBASE64IMG_6 = "NONE",
            CLRBASE64IMG_7 = "NONE", CLRBASE64IMG_8 = "NONE", CLRBASE64IMG_9 = "NONE";
    /**
     * Sent as "Y" when ticked and "N" otherwise. No other value is ever sent for this flag.
     */
    private CheckBox CHK_SIZEWISE;

    /**
     * Validates the entry and, if it passes, builds and submits a DesignSubmitModel. ZF entries
     * and request modes I, A, O and E check images by kind, with silk only for SILK. All other
     * entries check images by the colour count typed into EDT_COLORS. Both paths then apply the
     * same meter checks and build the same model. Any failed check shows a Toast and submits
     * nothing.
     */
    public void SaveDesign() {
        // The || chain short-circuits, so STR_REQMODE is only read when STR_ISZF is not "ZF". All
        // comparisons ignore case.
        if (STR_ISZF.equalsIgnoreCase("ZF") || STR_REQMODE.equalsIgnoreCase("I") ||
                STR_REQMODE.equalsIgnoreCase("A") || STR_REQMODE.equalsIgnoreCase("O") ||
                STR_REQMODE.equalsIgnoreCase("E")) {
            // An image counts as present only when its string has at least 10 characters and is
            // not the "NONE" placeholder.
            if (DESBASE64IMG.length() >= 10 && !DESBASE64IMG.isEmpty() && !DESBASE64IMG.equalsIgnoreCase("NONE")) {
                if (CLRBASE64IMG.length() >= 10 && !CLRBASE64IMG.isEmpty() && !CLRBASE64IMG.equalsIgnoreCase("NONE")) {
                    // The silk image is required only when the silk flag is "SILK". Otherwise
                    // SLKBASE64IMG may stay "NONE" and is sent as is.
                    if (STR_ISSILK.equalsIgnoreCase("SILK")) {
                        if (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE")) {
                            Toast.makeText(this, "Kindly Check Silk Image", Toast.LENGTH_SHORT).show();
                            // Returns early, so none of the meter checks below run and the model
                            // is not built.
                            return;
                        }
                    }
                    // "PAR" needs both tops and bottoms meters. A value counts as missing when it
                    // is null, empty or exactly the text "0". This is a text comparison, not a
                    // numeric one.
                    if (STR_ISRM.equalsIgnoreCase("PAR")) {
                        if (STR_TOPMTR == null || STR_BOTMTR == null || STR_TOPMTR.isEmpty() ||
                                STR_BOTMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            // Both meter fields are reset to "0" before returning, even if only
                            // one of them failed.
                            EDT_TOPMTR.setText("0"); // Value Reset
                            EDT_BOTMTR.setText("0");
                            return;
                        }
                    }
                    // "ALL" adds the shawl meter to the tops and bottoms rule above. All three
                    // fields are reset together when any one of them fails.
                    if (STR_ISRM.equalsIgnoreCase("ALL")) {
                        if (STR_TOPMTR == null || STR_BOTMTR == null || STR_SHLMTR == null || STR_TOPMTR.isEmpty() ||
                                STR_BOTMTR.isEmpty() || STR_SHLMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") ||
                                STR_BOTMTR.equalsIgnoreCase("0") || STR_SHLMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0"); // Value Reset
                            EDT_BOTMTR.setText("0");
                            EDT_SHAWL.setText("0");
                            return;
                        }
                    }
                    // From here every check has passed. The field-by-field copy matches the one in
                    // the colour-count path, so a field added to one must be added to the other.
                    designSubmitModel = new DesignSubmitModel();
                    designSubmitModel.setSUPCODE(STR_SUPCODE);
                    designSubmitModel.setGRPCODE(STR_PRDGRP);
                    designSubmitModel.setPRDCODE(STR_PRD);
                    designSubmitModel.setPORDESG(STR_DESNO);
                    designSubmitModel.setDUEDATE(STR_DUEDATE);
                    // Math.round on a float gives an int that rounds half up. For example, 12.5
                    // becomes 13, 12.4 becomes 12 and -2.5 becomes -2.
                    designSubmitModel.setPORDISC(Math.round(FLT_REGDISC));
                    designSubmitModel.setPORSPDC(STR_SPDC);
                    designSubmitModel.setPORPCLS(STR_PCSLES);
                    designSubmitModel.setPURRATE(STR_PURRATE);
                    designSubmitModel.setFABCOST(STR_FABCOST);
                    designSubmitModel.setCUTCOST(STR_CUTCOST);
                    designSubmitModel.setOTRCOST(STR_OTRCOST);
                    designSubmitModel.setPRTCOSR(STR_PRNTCOST);
                    designSubmitModel.setWSHCOST(STR_WASHCOST);
                    designSubmitModel.setTRMCOSR(STR_TRIMCOST);
                    designSubmitModel.setMARCOST(STR_MARGIN);
                    designSubmitModel.setSALRATE(STR_SALRATE);
                    designSubmitModel.setSIZMODE(STR_SIZEMODE);
                    designSubmitModel.setPORFRSZ(STR_FSIZE);
                    designSubmitModel.setPORTOSZ(STR_TSIZE);
                    designSubmitModel.setPORCUTT(STR_CUTT);
                    designSubmitModel.setPORWGHT(STR_WGHT);
                    designSubmitModel.setPORPMTR(STR_MTRPERPCS);
                    designSubmitModel.setNOOFCLR(STR_COLORS);
                    designSubmitModel.setPRDDESC(STR_DESC);
                    designSubmitModel.setAPPCODE(STR_APPCODE);
                    designSubmitModel.setADDUSER(STR_ADDUSER);
                    designSubmitModel.setISRPEAT(STR_ISRPEAT);
                    designSubmitModel.setRPTDATE(STR_RPTDATE);
                    designSubmitModel.setDESIMAGE(DESBASE64IMG);
                    designSubmitModel.setCLRIMAGE(CLRBASE64IMG);
                    designSubmitModel.setSLKIMAGE(SLKBASE64IMG);
                    designSubmitModel.setCLRIMAG1(CLRBASE64IMG_1);
                    designSubmitModel.setCLRIMAG2(CLRBASE64IMG_2);
                    designSubmitModel.setCLRIMAG3(CLRBASE64IMG_3);
                    designSubmitModel.setCLRIMAG4(CLRBASE64IMG_4);
                    designSubmitModel.setCLRIMAG5(CLRBASE64IMG_5);
                    designSubmitModel.setCLRIMAG6(CLRBASE64IMG_6);
                    designSubmitModel.setCLRIMAG7(CLRBASE64IMG_7);
                    designSubmitModel.setCLRIMAG8(CLRBASE64IMG_8);
                    designSubmitModel.setCLRIMAG9(CLRBASE64IMG_9);
                    designSubmitModel.setTOPMTRS(STR_TOPMTR);
                    designSubmitModel.setBOTMTRS(STR_BOTMTR);
                    designSubmitModel.setSWLMTRS(STR_SHLMTR);
                    designSubmitModel.setSAMPTYP(STR_SAMPTYPE);
                    designSubmitModel.setISMRP(STR_ISMRP);
                    designSubmitModel.setISCOST(STR_ISCOST);
                    designSubmitModel.setISRM(STR_ISRM);
                    designSubmitModel.setISMTR(STR_ISMTR);
                    designSubmitModel.setISSHAWL(STR_ISSHAWL);
                    designSubmitModel.setISSILK(STR_ISSILK);
                    designSubmitModel.setREQMODE(STR_REQMODE);
                    designSubmitModel.setSETS(STR_SETS);
                    designSubmitModel.setPODET(STR_PODET);
                    designSubmitModel.setZFCOUNT(STR_ZFCOUNT);
                    designSubmitModel.setZFRANDP(STR_ZFRP);
                    designSubmitModel.setZFWIDTH(STR_ZFWIDTH);
                    designSubmitModel.setZFWEAVE(STR_ZFWEAVE);
                    designSubmitModel.setZFFINISH(STR_ZFFINISH);
                    designSubmitModel.setZFCONTENT(STR_ZFCONTENT);
                    designSubmitModel.setZFGSM(STR_ZFGSM);
                    designSubmitModel.setISZF(STR_ISZF);
                    designSubmitModel.setPERWKQTY(STR_PRWKQTY);
                    //--------------- MULTI MRP -----------//
                    designSubmitModel.setSTR_MRP1(STR_MRP1);
                    designSubmitModel.setSTR_MRP2(STR_MRP2);
                    designSubmitModel.setSTR_MRP3(STR_MRP3);
                    designSubmitModel.setSTR_MRP4(STR_MRP4);
                    designSubmitModel.setSTR_MRP5(STR_MRP5);
                    designSubmitModel.setSTR_MRP6(STR_MRP6);
                    //--------------- SIZES 1,2,3,4,5,6 -------//
                    designSubmitModel.setSTR_FSIZE1(STR_FSIZE1);
                    designSubmitModel.setSTR_FSIZE2(STR_FSIZE2);
                    designSubmitModel.setSTR_FSIZE3(STR_FSIZE3);
                    designSubmitModel.setSTR_FSIZE4(STR_FSIZE4);
                    designSubmitModel.setSTR_FSIZE5(STR_FSIZE5);
                    designSubmitModel.setSTR_FSIZE6(STR_FSIZE6);
                    designSubmitModel.setSTR_TSIZE1(STR_TSIZE1);
                    designSubmitModel.setSTR_TSIZE2(STR_TSIZE2);
                    designSubmitModel.setSTR_TSIZE3(STR_TSIZE3);
                    designSubmitModel.setSTR_TSIZE4(STR_TSIZE4);
                    designSubmitModel.setSTR_TSIZE5(STR_TSIZE5);
                    designSubmitModel.setSTR_TSIZE6(STR_TSIZE6);
                    //-----------------// PURRATE1,2,3,4,5,6
                    designSubmitModel.setPURRATE1(STR_PRATE1);
                    designSubmitModel.setPURRATE2(STR_PRATE2);
                    designSubmitModel.setPURRATE3(STR_PRATE3);
                    designSubmitModel.setPURRATE4(STR_PRATE4);
                    designSubmitModel.setPURRATE5(STR_PRATE5);
                    designSubmitModel.setPURRATE6(STR_PRATE6);
                    // The checkbox state is read at save time, not cached, so it reflects the box
                    // as it stands when the user saves.
                    if (CHK_SIZEWISE.isChecked()) {
                        designSubmitModel.setCHK_SIZEWISE("Y");
                    } else {
                        designSubmitModel.setCHK_SIZEWISE("N");
                    }
                    // Only "Y" or "y" gives "Y". Any other value gives "N". setISMRP above still
                    // receives the raw STR_ISMRP text, so the model carries both forms.
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        designSubmitModel.setSTR_ISMRP("Y");
                    } else {
                        designSubmitModel.setSTR_ISMRP("N");
                    }
                    // Reached only when the images and meters for this path have passed.
                    insertData(designSubmitModel);
                } else {
                    // The design image is present but the shade image (CLRBASE64IMG) is not.
                    Toast.makeText(this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Without a design image no further check runs, not even the shade or silk check.
                Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The colour count is parsed from the field text as an int, so the field must hold
            // digits only when this path runs.
            int CHK_COLOR = Integer.parseInt(EDT_COLORS.getText().toString());

            // Only counts from 1 to 12 reach the image checks. 0 gets the minimum message and
            // anything above 12 gets the maximum message.
            if (CHK_COLOR <= 12) { // maximum of 12 colors
                // Zero colours is rejected here before any image is inspected.
                if (CHK_COLOR != 0) {
                    // Each branch below matches one exact count by comparing the field text, and
                    // checks the images that count requires. Count 1 needs the design image. Count
                    // 2 adds the shade image. Count 3 adds the silk image. Each count from 4 to 12
                    // adds the next numbered colour image. So count k needs CLRBASE64IMG_1 through
                    // CLRBASE64IMG_(k-3). For example, 7 colours needs the design, shade and silk
                    // images plus CLRBASE64IMG_1 to CLRBASE64IMG_4.
                    if ((EDT_COLORS.getText().toString().equalsIgnoreCase("1")) && (DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))) {
                        Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("2")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")))) {
                        // For count 2 one message covers both a missing design image and a missing
                        // shade image.
                        Toast.makeText(this, "Kindly Check Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("3")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE")))) {
                        // For count 3 this message covers a missing design, shade or silk image.
                        Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("4")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Kindly Check  Image", Toast.LENGTH_SHORT).show();
                    }
                    else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("5")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE")))) {
                        // From 5 colours on, the message names the last colour slot, but the
                        // branch fails if any earlier required image is also missing.
                        Toast.makeText(this, "Please Upload 5th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("6")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 6th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("7")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 7th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("8")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 8th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("9")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_6.length() < 10 || CLRBASE64IMG_6.isEmpty() || CLRBASE64IMG_6.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 9th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("10")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_6.length() < 10 || CLRBASE64IMG_6.isEmpty() || CLRBASE64IMG_6.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_7.length() < 10 || CLRBASE64IMG_7.isEmpty() || CLRBASE64IMG_7.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 10th Color Image", Toast.LENGTH_SHORT).show();
                    }
                    else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("11")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_6.length() < 10 || CLRBASE64IMG_6.isEmpty() || CLRBASE64IMG_6.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_7.length() < 10 || CLRBASE64IMG_7.isEmpty() || CLRBASE64IMG_7.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_8.length() < 10 || CLRBASE64IMG_8.isEmpty() || CLRBASE64IMG_8.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 11th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("12")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_6.length() < 10 || CLRBASE64IMG_6.isEmpty() || CLRBASE64IMG_6.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_7.length() < 10 || CLRBASE64IMG_7.isEmpty() || CLRBASE64IMG_7.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_8.length() < 10 || CLRBASE64IMG_8.isEmpty() || CLRBASE64IMG_8.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_9.length() < 10 || CLRBASE64IMG_9.isEmpty() || CLRBASE64IMG_9.equalsIgnoreCase("NONE")))) {
                        // Count 12 is the only count that needs every image slot, including
                        // CLRBASE64IMG_9.
                        Toast.makeText(this, "Please Upload 12th Color Image", Toast.LENGTH_SHORT).show();
                    } else {
                        // These meter checks run only after the colour-count image checks pass.
                        // They follow the same rules and resets as the ZF and request-mode path.
                        if (STR_ISRM.equalsIgnoreCase("PAR")) {
                            if (STR_TOPMTR == null || STR_BOTMTR == null || STR_TOPMTR.isEmpty() ||
                                    STR_BOTMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                                EDT_TOPMTR.setText("0"); // Value Reset
                                EDT_BOTMTR.setText("0");
                                return;
                            }
                        }
                        // "ALL" adds the shawl meter, as in the first path.
                        if (STR_ISRM.equalsIgnoreCase("ALL")) {
                            if (STR_TOPMTR == null || STR_BOTMTR == null || STR_SHLMTR == null || STR_TOPMTR.isEmpty() ||
                                    STR_BOTMTR.isEmpty() || STR_SHLMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") ||
                                    STR_BOTMTR.equalsIgnoreCase("0") || STR_SHLMTR.equalsIgnoreCase("0")) {
                                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                                EDT_TOPMTR.setText("0"); // Value Reset
                                EDT_BOTMTR.setText("0");
                                EDT_SHAWL.setText("0");
                                return;
                            }
                        }
                        // This copy must stay field-for-field identical to the one in the first
                        // path. The server receives the same model shape whichever path validated
                        // it.
                        designSubmitModel = new DesignSubmitModel();
                        designSubmitModel.setSUPCODE(STR_SUPCODE);
                        designSubmitModel.setGRPCODE(STR_PRDGRP);
                        designSubmitModel.setPRDCODE(STR_PRD);
                        designSubmitModel.setPORDESG(STR_DESNO);
                        designSubmitModel.setDUEDATE(STR_DUEDATE);
                        designSubmitModel.setPORDISC(Math.round(FLT_REGDISC));
                        designSubmitModel.setPORSPDC(STR_SPDC);
                        designSubmitModel.setPORPCLS(STR_PCSLES);
                        designSubmitModel.setPURRATE(STR_PURRATE);
                        designSubmitModel.setFABCOST(STR_FABCOST);
                        designSubmitModel.setCUTCOST(STR_CUTCOST);
                        designSubmitModel.setOTRCOST(STR_OTRCOST);
                        designSubmitModel.setPRTCOSR(STR_PRNTCOST);
                        designSubmitModel.setWSHCOST(STR_WASHCOST);
                        designSubmitModel.setTRMCOSR(STR_TRIMCOST);
                        designSubmitModel.setMARCOST(STR_MARGIN);
                        designSubmitModel.setSALRATE(STR_SALRATE);
                        designSubmitModel.setSIZMODE(STR_SIZEMODE);
                        designSubmitModel.setPORFRSZ(STR_FSIZE);
                        designSubmitModel.setPORTOSZ(STR_TSIZE);
                        designSubmitModel.setPORCUTT(STR_CUTT);
                        designSubmitModel.setPORWGHT(STR_WGHT);
                        designSubmitModel.setPORPMTR(STR_MTRPERPCS);
                        designSubmitModel.setNOOFCLR(STR_COLORS);
                        designSubmitModel.setPRDDESC(STR_DESC);
                        designSubmitModel.setAPPCODE(STR_APPCODE);
                        designSubmitModel.setADDUSER(STR_ADDUSER);
                        designSubmitModel.setISRPEAT(STR_ISRPEAT);
                        designSubmitModel.setRPTDATE(STR_RPTDATE);
                        designSubmitModel.setDESIMAGE(DESBASE64IMG);
                        designSubmitModel.setCLRIMAGE(CLRBASE64IMG);
                        designSubmitModel.setSLKIMAGE(SLKBASE64IMG);
                        designSubmitModel.setCLRIMAG1(CLRBASE64IMG_1);
                        designSubmitModel.setCLRIMAG2(CLRBASE64IMG_2);
                        designSubmitModel.setCLRIMAG3(CLRBASE64IMG_3);
                        designSubmitModel.setCLRIMAG4(CLRBASE64IMG_4);
                        designSubmitModel.setCLRIMAG5(CLRBASE64IMG_5);
                        designSubmitModel.setCLRIMAG6(CLRBASE64IMG_6);
                        designSubmitModel.setCLRIMAG7(CLRBASE64IMG_7);
                        designSubmitModel.setCLRIMAG8(CLRBASE64IMG_8);
                        designSubmitModel.setCLRIMAG9(CLRBASE64IMG_9);
                        designSubmitModel.setTOPMTRS(STR_TOPMTR);
                        designSubmitModel.setBOTMTRS(STR_BOTMTR);
                        designSubmitModel.setSWLMTRS(STR_SHLMTR);
                        designSubmitModel.setSAMPTYP(STR_SAMPTYPE);
                        designSubmitModel.setISMRP(STR_ISMRP);
                        designSubmitModel.setISCOST(STR_ISCOST);
                        designSubmitModel.setISRM(STR_ISRM);
                        designSubmitModel.setISMTR(STR_ISMTR);
                        designSubmitModel.setISSHAWL(STR_ISSHAWL);
                        designSubmitModel.setISSILK(STR_ISSILK);
                        designSubmitModel.setREQMODE(STR_REQMODE);
                        designSubmitModel.setSETS(STR_SETS);
                        designSubmitModel.setPODET(STR_PODET);
                        designSubmitModel.setZFCOUNT(STR_ZFCOUNT);
                        designSubmitModel.setZFRANDP(STR_ZFRP);
                        designSubmitModel.setZFWIDTH(STR_ZFWIDTH);
                        designSubmitModel.setZFWEAVE(STR_ZFWEAVE);
                        designSubmitModel.setZFFINISH(STR_ZFFINISH);
                        designSubmitModel.setZFCONTENT(STR_ZFCONTENT);
                        designSubmitModel.setZFGSM(STR_ZFGSM);
                        designSubmitModel.setISZF(STR_ISZF);
                        designSubmitModel.setPERWKQTY(STR_PRWKQTY);
                        //--------------- MULTI MRP -----------//
                        designSubmitModel.setSTR_MRP1(STR_MRP1);
                        designSubmitModel.setSTR_MRP2(STR_MRP2);
                        designSubmitModel.setSTR_MRP3(STR_MRP3);
                        designSubmitModel.setSTR_MRP4(STR_MRP4);
                        designSubmitModel.setSTR_MRP5(STR_MRP5);
                        designSubmitModel.setSTR_MRP6(STR_MRP6);
                        //--------------- SIZES 1,2,3,4,5,6 -------//
                        designSubmitModel.setSTR_FSIZE1(STR_FSIZE1);
                        designSubmitModel.setSTR_FSIZE2(STR_FSIZE2);
                        designSubmitModel.setSTR_FSIZE3(STR_FSIZE3);
                        designSubmitModel.setSTR_FSIZE4(STR_FSIZE4);
                        designSubmitModel.setSTR_FSIZE5(STR_FSIZE5);
                        designSubmitModel.setSTR_FSIZE6(STR_FSIZE6);
                        designSubmitModel.setSTR_TSIZE1(STR_TSIZE1);
                        designSubmitModel.setSTR_TSIZE2(STR_TSIZE2);
                        designSubmitModel.setSTR_TSIZE3(STR_TSIZE3);
                        designSubmitModel.setSTR_TSIZE4(STR_TSIZE4);
                        designSubmitModel.setSTR_TSIZE5(STR_TSIZE5);
                        designSubmitModel.setSTR_TSIZE6(STR_TSIZE6);
                        //-----------------// PURRATE1,2,3,4,5,6
                        designSubmitModel.setPURRATE1(STR_PRATE1);
                        designSubmitModel.setPURRATE2(STR_PRATE2);
                        designSubmitModel.setPURRATE3(STR_PRATE3);
                        designSubmitModel.setPURRATE4(STR_PRATE4);
                        designSubmitModel.setPURRATE5(STR_PRATE5);
                        designSubmitModel.setPURRATE6(STR_PRATE6);
                        if (CHK_SIZEWISE.isChecked()) {
                            designSubmitModel.setCHK_SIZEWISE("Y");
                        } else {
                            designSubmitModel.setCHK_SIZEWISE("N");
                        }
                        // The same Y/N normalisation as the first path. Any value other than "Y"
                        // or "y" is sent as "N".
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            designSubmitModel.setSTR_ISMRP("Y");
                        } else {
                            designSubmitModel.setSTR_ISMRP("N");
                        }
                        // Submitted only after the image checks for the typed colour count and the
                        // meter checks have passed.
                        insertData(designSubmitModel);
                    }
                } else {
                    // Shown only when the parsed count is 0.
                    Toast.makeText(this, "Minimum no of Color atleast More than 1", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Shown for any count above 12. No image is inspected in that case.
                Toast.makeText(this, "Maximum no of Color 12 only allowed", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
