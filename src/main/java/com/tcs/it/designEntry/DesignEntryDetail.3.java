package com.tcs.it.designEntry;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one design entry. SAVEDESIGN checks the inputs, turns the form into a JSONArray of
 * one or more rows, and hands that array to a background save task.
 */
public class DesignEntryDetail extends AppCompatActivity {

    /**
     * "NONE" means no image has been picked yet. SAVEDESIGN will not send until each of these
     * holds at least 10 characters and is not "NONE" in any letter case.
     */
    private String BASE64IMG = "NONE", CLRBASE64IMG = "NONE";
    private String STR_REQTYPE, STR_SUPCODE, STR_PRDCODE, STR_SUBCODE, STR_PRDDESC,
            STR_PORDESG, STR_NOOFCLR, STR_APPCODE,
            STR_SIZMODE, STR_FABCOST, STR_PORSPDC, STR_PORPCLS, STR_CUTCOST,
            STR_MARCOST, STR_TRMCOSR, STR_PRTCOSR, STR_ISRPEAT,
            STR_OTHERCOST, STR_WSHCOST, STR_DUEDATE, STR_DUEDATEREPEAT, STR_ADDUSER,
            STR_PURRATE, STR_PORFRSZ, STR_PORTOSZ, STR_NOOFSZE,
            STR_PURRATE1, STR_PORFRSZ1, STR_PORTOSZ1, STR_NOOFSZE1,
            STR_PURRATE2, STR_PORFRSZ2, STR_PORTOSZ2, STR_NOOFSZE2,
            STR_PURRATE3, STR_PORFRSZ3, STR_PORTOSZ3, STR_NOOFSZE3,
            STR_PURRATE4, STR_PORFRSZ4, STR_PORTOSZ4, STR_NOOFSZE4,
            STR_PURRATE5, STR_PORFRSZ5, STR_PORTOSZ5, STR_NOOFSZE5,
            STR_PURRATE6, STR_PORFRSZ6, STR_PORTOSZ6, STR_NOOFSZE6,
            STR_PORCUTT, STR_PORWGHT, STR_PORPMTR, STR_SALRATE,
            STR_ISDM, STR_TOPSMTR, STR_BOTMTR, STR_SWLMTR, CLRS;
    private EditText EDT_DESIGNNO, NOOFCOLOR, EDT_DESCRIPTION, EDT_TOPMTR, EDT_BOTMTR, EDT_SWLMTR;
    private CheckBox CHK_SIZE;
    private JSONArray jsonArray;
    /**
     * Every row sends this as its String.valueOf text, so 0.0F goes out as "0.0".
     */
    private float PORDISC = 0.0F;

    /*
     * Checks the images, meter values and color count, then builds the JSON rows
     * and starts the save task.
     */
    private void SAVEDESIGN() {
        //CHECK-DESIGN-IMAGE
        if (BASE64IMG.length() >= 10 && !BASE64IMG.isEmpty() && !BASE64IMG.equalsIgnoreCase("NONE")) {

        } else {
            // A design image shorter than 10 characters counts as missing, as does "NONE". The
            // save stops before any row is built.
            Toast.makeText(DesignEntryDetail.this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
            return;
        }
        //CHECK-COLOR-IMAGE
        if (CLRBASE64IMG.length() >= 10 && !CLRBASE64IMG.isEmpty() && !CLRBASE64IMG.equalsIgnoreCase("NONE")) {

        } else {
            Toast.makeText(DesignEntryDetail.this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();
            return;
        }
        if (CLRBASE64IMG.length() >= 10 && !CLRBASE64IMG.isEmpty() && !CLRBASE64IMG.equalsIgnoreCase("NONE")) {

        } else {
            Toast.makeText(DesignEntryDetail.this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();
            return;
        }
        //CHECK-METER LENGTH

        if ((STR_ISDM.equalsIgnoreCase("C")) && (STR_TOPSMTR == null || (STR_BOTMTR == null)
                || (STR_TOPSMTR.isEmpty()) || (STR_BOTMTR.isEmpty())
                || (STR_TOPSMTR.equalsIgnoreCase("0")) || (STR_BOTMTR.equalsIgnoreCase("0")))) {
            // With STR_ISDM "C", both tops and bottoms meters must be present and non-zero. Only
            // the exact text "0" counts as zero, so "0.0" or "00" passes this check.
            Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
            // On failure the meter fields are set back to "0", so the user sees the rejected state
            // rather than the old text.
            EDT_TOPMTR.setText("0");
            EDT_BOTMTR.setText("0");
            return;
        }

        // With STR_ISDM "Y", the shawl meter is needed as well. Any other STR_ISDM value skips
        // both meter checks.
        if ((STR_ISDM.equalsIgnoreCase("Y")) && (STR_TOPSMTR == null || (STR_BOTMTR == null) || (STR_SWLMTR == null)
                || (STR_TOPSMTR.isEmpty()) || (STR_BOTMTR.isEmpty()) || (STR_SWLMTR.isEmpty())
                || (STR_TOPSMTR.equalsIgnoreCase("0")) || (STR_BOTMTR.equalsIgnoreCase("0")) || (STR_SWLMTR.equalsIgnoreCase("0")))) {
            Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
            EDT_TOPMTR.setText("0");
            EDT_BOTMTR.setText("0");
            EDT_SWLMTR.setText("0");
            return;
        }
        //CHECK-COLORS
        try {
            // The color count must be filled in and must not exceed CLRS. Text that is not a
            // number, in the field or in CLRS, throws NumberFormatException and ends in the outer
            // catch with the same toast.
            if (!TextUtils.isEmpty(NOOFCOLOR.getText().toString())) {
                int _CUSCOL = Integer.parseInt(NOOFCOLOR.getText().toString());
                int _YRNCOL = Integer.parseInt(CLRS);
                if (_CUSCOL > _YRNCOL) {
                    Toast.makeText(DesignEntryDetail.this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                    // Resets the field to CLRS, the largest count this check accepts.
                    NOOFCOLOR.setText(CLRS);
                    NOOFCOLOR.requestFocus();
                    return;
                }
            } else {
                Toast.makeText(DesignEntryDetail.this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                NOOFCOLOR.setText(CLRS);
                NOOFCOLOR.requestFocus();
                return;
            }

            // A failure while reading the fields is ignored here, and the save goes on with
            // whatever values the fields held before. A blank description is sent as "" rather
            // than left out.
            try {
                STR_PORDESG = EDT_DESIGNNO.getText().toString();
                STR_NOOFCLR = NOOFCOLOR.getText().toString();
                if (TextUtils.isEmpty(EDT_DESCRIPTION.getText().toString())) {
                    STR_PRDDESC = "";
                } else {
                    STR_PRDDESC = EDT_DESCRIPTION.getText().toString();
                }
            } catch (Exception ex) {

            }

            //size-arr
            jsonArray = null;
            // A fresh array on every save means a repeated tap sends only the current rows, not
            // rows piled up from earlier attempts.
            jsonArray = new JSONArray();
            // Checked: one row per size band, using the fields ending in 1 to 6. Unchecked: a
            // single row built from the unsuffixed PURRATE, PORFRSZ, PORTOSZ and NOOFSZE fields.
            if (CHK_SIZE.isChecked()) {
                //RATE-1
                JSONObject obj = new JSONObject();
                try {
                    // Android's JSONObject.put drops the key when the value is null, so any field
                    // still null is absent from the row rather than sent as null.
                    obj.put("SUPCODE", STR_SUPCODE);
                    obj.put("PRDCODE", STR_PRDCODE);
                    obj.put("SUBCODE", STR_SUBCODE);
                    obj.put("PORDESG", STR_PORDESG);

                    obj.put("FABCOST", STR_FABCOST);
                    obj.put("CUTCOST", STR_CUTCOST);
                    obj.put("OTRCOST", STR_OTHERCOST);
                    obj.put("PRTCOSR", STR_PRTCOSR);
                    obj.put("WSHCOST", STR_WSHCOST);
                    obj.put("TRMCOSR", STR_TRMCOSR);
                    obj.put("MARCOST", STR_MARCOST);

                    // The first band is always sent, whatever its rate. Later bands depend on
                    // their own rate.
                    obj.put("PURRATE", STR_PURRATE1);
                    obj.put("SALRATE", STR_SALRATE);
                    obj.put("SIZMODE", STR_SIZMODE);

                    obj.put("PORFRSZ", STR_PORFRSZ1);
                    obj.put("PORTOSZ", STR_PORTOSZ1);

                    obj.put("PORCUTT", STR_PORCUTT);
                    obj.put("PORWGHT", STR_PORWGHT);
                    obj.put("PORPMTR", STR_PORPMTR);

                    obj.put("NOOFCLR", STR_NOOFCLR);
                    obj.put("NOOFSZE", STR_NOOFSZE1);
                    obj.put("PRDDESC", STR_PRDDESC);
                    obj.put("DUEDATE", STR_DUEDATE);
                    obj.put("REQTYPE", STR_REQTYPE);
                    obj.put("APPCODE", STR_APPCODE);
                    obj.put("ADDUSER", STR_ADDUSER);
                    // The discount is the same in every row.
                    obj.put("PORDISC", String.valueOf(PORDISC));

                    obj.put("PORSPDC", STR_PORSPDC);
                    obj.put("PORPCLS", STR_PORPCLS);
                    obj.put("ISRPEAT", STR_ISRPEAT);
                    obj.put("DUEDATE_N", STR_DUEDATEREPEAT);
                    // Only the first row carries the images. Later rows of the same design send
                    // "-" instead.
                    obj.put("DESIMAGE", BASE64IMG);
                    obj.put("CLRIMAGE", CLRBASE64IMG);

                    obj.put("TOPMTRS", STR_TOPSMTR);
                    obj.put("BOTMTRS", STR_BOTMTR);
                    obj.put("SWLMTRS", STR_SWLMTR);

                } catch (JSONException e) {
                    // A JSONException leaves the row with only the keys put before it. That
                    // partial row is still added below.
                    e.printStackTrace();
                }

                jsonArray.put(obj);

                //RATE2
                if (Float.parseFloat(STR_PURRATE2) > 0) {
                    // This row exists only because STR_PURRATE2 parsed above zero. A rate of "0"
                    // or a negative rate drops the band. A null or non-numeric rate throws and
                    // skips this row, every later row and the save itself.
                    JSONObject obj_1 = new JSONObject();
                    try {
                        obj_1.put("SUPCODE", STR_SUPCODE);
                        obj_1.put("PRDCODE", STR_PRDCODE);
                        obj_1.put("SUBCODE", STR_SUBCODE);
                        obj_1.put("PORDESG", STR_PORDESG);

                        obj_1.put("FABCOST", STR_FABCOST);
                        obj_1.put("CUTCOST", STR_CUTCOST);
                        obj_1.put("OTRCOST", STR_OTHERCOST);
                        obj_1.put("PRTCOSR", STR_PRTCOSR);
                        obj_1.put("WSHCOST", STR_WSHCOST);
                        obj_1.put("TRMCOSR", STR_TRMCOSR);
                        obj_1.put("MARCOST", STR_MARCOST);

                        obj_1.put("PURRATE", STR_PURRATE2);
                        obj_1.put("SALRATE", STR_SALRATE);
                        obj_1.put("SIZMODE", STR_SIZMODE);

                        obj_1.put("PORFRSZ", STR_PORFRSZ2);
                        obj_1.put("PORTOSZ", STR_PORTOSZ2);

                        obj_1.put("PORCUTT", STR_PORCUTT);
                        obj_1.put("PORWGHT", STR_PORWGHT);
                        obj_1.put("PORPMTR", STR_PORPMTR);

                        obj_1.put("NOOFCLR", STR_NOOFCLR);
                        obj_1.put("NOOFSZE", STR_NOOFSZE2);

                        obj_1.put("PRDDESC", STR_PRDDESC);
                        obj_1.put("DUEDATE", STR_DUEDATE);

                        obj_1.put("REQTYPE", STR_REQTYPE);
                        obj_1.put("APPCODE", STR_APPCODE);
                        obj_1.put("ADDUSER", STR_ADDUSER);
                        obj_1.put("PORDISC", String.valueOf(PORDISC));

                        obj_1.put("PORSPDC", STR_PORSPDC);
                        obj_1.put("PORPCLS", STR_PORPCLS);
                        obj_1.put("ISRPEAT", STR_ISRPEAT);
                        obj_1.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        // "-" takes the place of both images so that the image data goes out once
                        // per design, in the first row.
                        obj_1.put("DESIMAGE", "-");
                        obj_1.put("CLRIMAGE", "-");

                        obj_1.put("TOPMTRS", STR_TOPSMTR);
                        obj_1.put("BOTMTRS", STR_BOTMTR);
                        obj_1.put("SWLMTRS", STR_SWLMTR);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj_1);
                }

                // Same rule for band 3: the row is added only when its rate is above zero. Bands
                // are tested in order 2 to 6, and one band with a zero rate does not stop the
                // later ones.
                if (Float.parseFloat(STR_PURRATE3) > 0) {
                    JSONObject obj_2 = new JSONObject();
                    try {
                        obj_2.put("SUPCODE", STR_SUPCODE);
                        obj_2.put("PRDCODE", STR_PRDCODE);
                        obj_2.put("SUBCODE", STR_SUBCODE);
                        obj_2.put("PORDESG", STR_PORDESG);
                        obj_2.put("FABCOST", STR_FABCOST);
                        obj_2.put("CUTCOST", STR_CUTCOST);
                        obj_2.put("OTRCOST", STR_OTHERCOST);
                        obj_2.put("PRTCOSR", STR_PRTCOSR);
                        obj_2.put("WSHCOST", STR_WSHCOST);
                        obj_2.put("TRMCOSR", STR_TRMCOSR);
                        obj_2.put("MARCOST", STR_MARCOST);

                        obj_2.put("PURRATE", STR_PURRATE3);
                        obj_2.put("SALRATE", STR_SALRATE);
                        obj_2.put("SIZMODE", STR_SIZMODE);

                        obj_2.put("PORFRSZ", STR_PORFRSZ3);
                        obj_2.put("PORTOSZ", STR_PORTOSZ3);

                        obj_2.put("PORCUTT", STR_PORCUTT);
                        obj_2.put("PORWGHT", STR_PORWGHT);
                        obj_2.put("PORPMTR", STR_PORPMTR);

                        obj_2.put("NOOFCLR", STR_NOOFCLR);
                        obj_2.put("NOOFSZE", STR_NOOFSZE3);

                        obj_2.put("PRDDESC", STR_PRDDESC);
                        obj_2.put("DUEDATE", STR_DUEDATE);
                        obj_2.put("REQTYPE", STR_REQTYPE);
                        obj_2.put("APPCODE", STR_APPCODE);
                        obj_2.put("ADDUSER", STR_ADDUSER);
                        obj_2.put("PORDISC", String.valueOf(PORDISC));

                        obj_2.put("PORSPDC", STR_PORSPDC);
                        obj_2.put("PORPCLS", STR_PORPCLS);
                        obj_2.put("ISRPEAT", STR_ISRPEAT);
                        obj_2.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        obj_2.put("DESIMAGE", "-");
                        obj_2.put("CLRIMAGE", "-");

                        obj_2.put("TOPMTRS", STR_TOPSMTR);
                        obj_2.put("BOTMTRS", STR_BOTMTR);
                        obj_2.put("SWLMTRS", STR_SWLMTR);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj_2);
                }

                // Band 4, added only when STR_PURRATE4 is above zero.
                if (Float.parseFloat(STR_PURRATE4) > 0) {
                    JSONObject obj_3 = new JSONObject();
                    try {
                        obj_3.put("SUPCODE", STR_SUPCODE);
                        obj_3.put("PRDCODE", STR_PRDCODE);
                        obj_3.put("SUBCODE", STR_SUBCODE);
                        obj_3.put("PORDESG", STR_PORDESG);
                        obj_3.put("FABCOST", STR_FABCOST);
                        obj_3.put("CUTCOST", STR_CUTCOST);
                        obj_3.put("OTRCOST", STR_OTHERCOST);
                        obj_3.put("PRTCOSR", STR_PRTCOSR);
                        obj_3.put("WSHCOST", STR_WSHCOST);
                        obj_3.put("TRMCOSR", STR_TRMCOSR);
                        obj_3.put("MARCOST", STR_MARCOST);

                        obj_3.put("PURRATE", STR_PURRATE4);
                        obj_3.put("SALRATE", STR_SALRATE);
                        obj_3.put("SIZMODE", STR_SIZMODE);

                        obj_3.put("PORFRSZ", STR_PORFRSZ4);
                        obj_3.put("PORTOSZ", STR_PORTOSZ4);

                        obj_3.put("PORCUTT", STR_PORCUTT);
                        obj_3.put("PORWGHT", STR_PORWGHT);
                        obj_3.put("PORPMTR", STR_PORPMTR);

                        obj_3.put("NOOFCLR", STR_NOOFCLR);
                        obj_3.put("NOOFSZE", STR_NOOFSZE4);

                        obj_3.put("PRDDESC", STR_PRDDESC);
                        obj_3.put("DUEDATE", STR_DUEDATE);
                        obj_3.put("REQTYPE", STR_REQTYPE);
                        obj_3.put("APPCODE", STR_APPCODE);
                        obj_3.put("ADDUSER", STR_ADDUSER);
                        obj_3.put("PORDISC", String.valueOf(PORDISC));

                        obj_3.put("PORSPDC", STR_PORSPDC);
                        obj_3.put("PORPCLS", STR_PORPCLS);
                        obj_3.put("ISRPEAT", STR_ISRPEAT);
                        obj_3.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        obj_3.put("DESIMAGE", "-");
                        obj_3.put("CLRIMAGE", "-");

                        obj_3.put("TOPMTRS", STR_TOPSMTR);
                        obj_3.put("BOTMTRS", STR_BOTMTR);
                        obj_3.put("SWLMTRS", STR_SWLMTR);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj_3);
                }

                // Band 5, added only when STR_PURRATE5 is above zero.
                if (Float.parseFloat(STR_PURRATE5) > 0) {
                    JSONObject obj_4 = new JSONObject();
                    try {
                        obj_4.put("SUPCODE", STR_SUPCODE);
                        obj_4.put("PRDCODE", STR_PRDCODE);
                        obj_4.put("SUBCODE", STR_SUBCODE);
                        obj_4.put("PORDESG", STR_PORDESG);
                        obj_4.put("FABCOST", STR_FABCOST);
                        obj_4.put("CUTCOST", STR_CUTCOST);
                        obj_4.put("OTRCOST", STR_OTHERCOST);
                        obj_4.put("PRTCOSR", STR_PRTCOSR);
                        obj_4.put("WSHCOST", STR_WSHCOST);
                        obj_4.put("TRMCOSR", STR_TRMCOSR);
                        obj_4.put("MARCOST", STR_MARCOST);

                        obj_4.put("PURRATE", STR_PURRATE5);
                        obj_4.put("SALRATE", STR_SALRATE);
                        obj_4.put("SIZMODE", STR_SIZMODE);

                        obj_4.put("PORFRSZ", STR_PORFRSZ5);
                        obj_4.put("PORTOSZ", STR_PORTOSZ5);

                        obj_4.put("PORCUTT", STR_PORCUTT);
                        obj_4.put("PORWGHT", STR_PORWGHT);
                        obj_4.put("PORPMTR", STR_PORPMTR);

                        obj_4.put("NOOFCLR", STR_NOOFCLR);
                        obj_4.put("NOOFSZE", STR_NOOFSZE5);

                        obj_4.put("PRDDESC", STR_PRDDESC);
                        obj_4.put("DUEDATE", STR_DUEDATE);
                        obj_4.put("REQTYPE", STR_REQTYPE);
                        obj_4.put("APPCODE", STR_APPCODE);
                        obj_4.put("ADDUSER", STR_ADDUSER);
                        obj_4.put("PORDISC", String.valueOf(PORDISC));

                        obj_4.put("PORSPDC", STR_PORSPDC);
                        obj_4.put("PORPCLS", STR_PORPCLS);
                        obj_4.put("ISRPEAT", STR_ISRPEAT);
                        obj_4.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        obj_4.put("DESIMAGE", "-");
                        obj_4.put("CLRIMAGE", "-");

                        obj_4.put("TOPMTRS", STR_TOPSMTR);
                        obj_4.put("BOTMTRS", STR_BOTMTR);
                        obj_4.put("SWLMTRS", STR_SWLMTR);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj_4);
                }

                // Band 6, added only when STR_PURRATE6 is above zero. With every band set, the
                // array holds at most six rows.
                if (Float.parseFloat(STR_PURRATE6) > 0) {
                    JSONObject obj_5 = new JSONObject();
                    try {
                        obj_5.put("SUPCODE", STR_SUPCODE);
                        obj_5.put("PRDCODE", STR_PRDCODE);
                        obj_5.put("SUBCODE", STR_SUBCODE);
                        obj_5.put("PORDESG", STR_PORDESG);
                        obj_5.put("FABCOST", STR_FABCOST);
                        obj_5.put("CUTCOST", STR_CUTCOST);
                        obj_5.put("OTRCOST", STR_OTHERCOST);
                        obj_5.put("PRTCOSR", STR_PRTCOSR);
                        obj_5.put("WSHCOST", STR_WSHCOST);
                        obj_5.put("TRMCOSR", STR_TRMCOSR);
                        obj_5.put("MARCOST", STR_MARCOST);

                        obj_5.put("PURRATE", STR_PURRATE6);
                        obj_5.put("SALRATE", STR_SALRATE);
                        obj_5.put("SIZMODE", STR_SIZMODE);

                        obj_5.put("PORFRSZ", STR_PORFRSZ6);
                        obj_5.put("PORTOSZ", STR_PORTOSZ6);

                        obj_5.put("PORCUTT", STR_PORCUTT);
                        obj_5.put("PORWGHT", STR_PORWGHT);
                        obj_5.put("PORPMTR", STR_PORPMTR);

                        obj_5.put("NOOFCLR", STR_NOOFCLR);
                        obj_5.put("NOOFSZE", STR_NOOFSZE6);

                        obj_5.put("PRDDESC", STR_PRDDESC);
                        obj_5.put("DUEDATE", STR_DUEDATE);
                        obj_5.put("REQTYPE", STR_REQTYPE);
                        obj_5.put("APPCODE", STR_APPCODE);
                        obj_5.put("ADDUSER", STR_ADDUSER);
                        obj_5.put("PORDISC", String.valueOf(PORDISC));

                        obj_5.put("PORSPDC", STR_PORSPDC);
                        obj_5.put("PORPCLS", STR_PORPCLS);
                        obj_5.put("ISRPEAT", STR_ISRPEAT);
                        obj_5.put("DUEDATE_N", STR_DUEDATEREPEAT);
                        obj_5.put("DESIMAGE", "-");
                        obj_5.put("CLRIMAGE", "-");

                        obj_5.put("TOPMTRS", STR_TOPSMTR);
                        obj_5.put("BOTMTRS", STR_BOTMTR);
                        obj_5.put("SWLMTRS", STR_SWLMTR);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj_5);
                }
            } else {
                // Without size bands there is exactly one row, and it carries both images.
                JSONObject obj_00 = new JSONObject();
                try {
                    obj_00.put("SUPCODE", STR_SUPCODE);
                    obj_00.put("PRDCODE", STR_PRDCODE);
                    obj_00.put("SUBCODE", STR_SUBCODE);
                    obj_00.put("PORDESG", STR_PORDESG);

                    obj_00.put("FABCOST", STR_FABCOST);
                    obj_00.put("CUTCOST", STR_CUTCOST);
                    obj_00.put("OTRCOST", STR_OTHERCOST);
                    obj_00.put("PRTCOSR", STR_PRTCOSR);
                    obj_00.put("WSHCOST", STR_WSHCOST);
                    obj_00.put("TRMCOSR", STR_TRMCOSR);
                    obj_00.put("MARCOST", STR_MARCOST);

                    obj_00.put("PURRATE", STR_PURRATE);
                    obj_00.put("SALRATE", STR_SALRATE);
                    obj_00.put("SIZMODE", STR_SIZMODE);

                    obj_00.put("PORFRSZ", STR_PORFRSZ);
                    obj_00.put("PORTOSZ", STR_PORTOSZ);

                    obj_00.put("PORCUTT", STR_PORCUTT);
                    obj_00.put("PORWGHT", STR_PORWGHT);
                    obj_00.put("PORPMTR", STR_PORPMTR);

                    obj_00.put("NOOFCLR", STR_NOOFCLR);
                    obj_00.put("NOOFSZE", STR_NOOFSZE);
                    obj_00.put("PRDDESC", STR_PRDDESC);

                    obj_00.put("DUEDATE", STR_DUEDATE);
                    obj_00.put("REQTYPE", STR_REQTYPE);
                    obj_00.put("APPCODE", STR_APPCODE);
                    obj_00.put("ADDUSER", STR_ADDUSER);
                    obj_00.put("PORDISC", String.valueOf(PORDISC));

                    obj_00.put("PORSPDC", STR_PORSPDC);
                    obj_00.put("PORPCLS", STR_PORPCLS);
                    obj_00.put("ISRPEAT", STR_ISRPEAT);
                    obj_00.put("DUEDATE_N", STR_DUEDATEREPEAT);
                    obj_00.put("DESIMAGE", BASE64IMG);
                    obj_00.put("CLRIMAGE", CLRBASE64IMG);

                    obj_00.put("TOPMTRS", STR_TOPSMTR);
                    obj_00.put("BOTMTRS", STR_BOTMTR);
                    obj_00.put("SWLMTRS", STR_SWLMTR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonArray.put(obj_00);
            }

            // The logged text is the whole payload, base64 images included, so one line can be
            // very long.
            Log.e("###**##**##", jsonArray.toString());
            // Started only after the array is complete. THREAD_POOL_EXECUTOR lets this task run in
            // parallel with other AsyncTasks instead of waiting in the serial queue.
            new SAVEDATA_BETA().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            // Any exception not caught inside ends here and shows the color message, even when the
            // cause is a band rate that did not parse. In that case nothing is sent.
            Toast.makeText(DesignEntryDetail.this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
        }

    }

}
