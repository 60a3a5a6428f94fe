package com.tcs.it.designMarketEntry;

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
 * Holds the inputs of one design entry. SAVEDESIGN validates them and packs them into a JSON array
 * of rows for saving.
 */
public class MDesignEntryDetail extends AppCompatActivity {

    private EditText EDT_DESIGNNO,EDT_DESCRIPTION,NOOFCOLOR;
    private EditText EDT_TOPMTR,EDT_BOTMTR,EDT_SWLMTR;
    private String STR_SUPCODE,STR_PRDCODE,STR_SUBCODE,STR_PORDESG,STR_REQTYPE,STR_DUEDATE,STR_APPCODE,STR_ADDUSER,STR_DUEDATEREPEAT,STR_ISRPEAT;
    private String STR_FABCOST,STR_CUTCOST,STR_OTHERCOST,STR_PRTCOSR,STR_WSHCOST,STR_TRMCOSR,STR_MARCOST,STR_PURRATE,STR_SALRATE,STR_SIZMODE,STR_PORFRSZ,STR_PORTOSZ,STR_PORCUTT,STR_PORWGHT,STR_PORPMTR,STR_NOOFCLR,STR_NOOFSZE,STR_PRDDESC;
    private String STR_PORSPDC,STR_PORPCLS;
    /**
     * The numbered fields 1 to 6 form one size slot per index, and each slot becomes its own row
     * when sizes are enabled.
     */
    private String STR_PURRATE1,STR_PURRATE2,STR_PURRATE3,STR_PURRATE4,STR_PURRATE5,STR_PURRATE6;
    private String STR_NOOFSZE1,STR_NOOFSZE2,STR_NOOFSZE3,STR_NOOFSZE4,STR_NOOFSZE5,STR_NOOFSZE6;
    private String STR_PORFRSZ1,STR_PORFRSZ2,STR_PORFRSZ3,STR_PORFRSZ4,STR_PORFRSZ5,STR_PORFRSZ6;
    private String STR_PORTOSZ1,STR_PORTOSZ2,STR_PORTOSZ3,STR_PORTOSZ4,STR_PORTOSZ5,STR_PORTOSZ6;
    /**
     * "NONE" means no image has been chosen yet, and SAVEDESIGN refuses to save while either field
     * holds it.
     */
    private String BASE64IMG="NONE", CLRBASE64IMG="NONE";
    private float PORDISC=0.0f;
    private JSONArray jsonArray;
    private CheckBox CHK_SIZE;
    private String STR_ISDM,STR_BOTMTR,STR_TOPSMTR,STR_SWLMTR;
    private String CLRS;

    /**
     * Checks the images, the meters for the current mode and the colour count, in that order, then
     * builds jsonArray and starts SAVEDATA_BETA. Each failed check shows a toast and returns, and
     * nothing is sent.
     */
    private void SAVEDESIGN() {

        // BASE64IMG must be non-null, since all three operands run under `|`. Any string shorter
        // than 10 characters, including "NONE" and the empty string, is rejected.
        if (BASE64IMG.length()<10|BASE64IMG.isEmpty()|BASE64IMG.equalsIgnoreCase("NONE")) {
            Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
            return;
        }
        // The shade image follows the same rule as the design image, and neither check runs until
        // the other has passed.
        if (CLRBASE64IMG.length()<10|CLRBASE64IMG.isEmpty()|CLRBASE64IMG.equalsIgnoreCase("NONE")) {
            Toast.makeText(this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();
            return;
        }
        // STR_ISDM must be non-null here, because this check runs before the try block and a
        // NullPointerException would leave SAVEDESIGN. The comparison ignores case, so "c" also
        // requires tops and bottoms meters, and values other than C or Y skip the meter checks.
        if (STR_ISDM.equalsIgnoreCase("C")){
            if (STR_TOPSMTR==null||STR_BOTMTR==null){
                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                // Only the on-screen fields are reset to "0". STR_TOPSMTR and STR_BOTMTR are not
                // changed in this method.
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                return;
            }
            // The null check above must stay first, because `|` does not short-circuit and every
            // isEmpty and equalsIgnoreCase call here runs. Only the exact text "0" counts as zero,
            // so "0.0" or "00" passes.
            if (STR_TOPSMTR.isEmpty()|STR_BOTMTR.isEmpty()|STR_TOPSMTR.equalsIgnoreCase("0")|STR_BOTMTR.equalsIgnoreCase("0")) {
                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                return;
            }
        }
        // Mode Y also requires a shawl meter, with the same null-first ordering and the same rule
        // that only "0" counts as zero.
        if (STR_ISDM.equalsIgnoreCase("Y")){
            if (STR_TOPSMTR==null||STR_BOTMTR==null||STR_SWLMTR==null){
                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                EDT_SWLMTR.setText("0");
                return;
            }
            if ( STR_TOPSMTR.isEmpty()|STR_BOTMTR.isEmpty()|STR_SWLMTR.isEmpty() |STR_TOPSMTR.equalsIgnoreCase("0")
                    |STR_BOTMTR.equalsIgnoreCase("0")|STR_SWLMTR.equalsIgnoreCase("0")) {
                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                EDT_SWLMTR.setText("0");
                return;
            }
        }




        try {
            if (!TextUtils.isEmpty(NOOFCOLOR.getText().toString())){
                // The entered colour count may equal CLRS but not exceed it, and only this upper
                // bound is checked. Example: with CLRS "4", an entry of 4 passes and 5 is
                // rejected. A null or non-numeric CLRS or entry throws NumberFormatException,
                // which the outer catch turns into the same toast without resetting the field.
                if (Integer.parseInt(NOOFCOLOR.getText().toString())<=Integer.parseInt(CLRS)) {
                    // Failures while reading the fields are swallowed here, leaving the earlier
                    // values of STR_PORDESG, STR_NOOFCLR and STR_PRDDESC in place.
                    try {
                        STR_PORDESG = EDT_DESIGNNO.getText().toString();
                        STR_NOOFCLR = NOOFCOLOR.getText().toString();
                        // An empty description is sent as "" rather than left null, so the PRDDESC
                        // key is always present.
                        if (TextUtils.isEmpty(EDT_DESCRIPTION.getText().toString())){
                            STR_PRDDESC="";
                        }else {
                            STR_PRDDESC=EDT_DESCRIPTION.getText().toString();
                        }
                    }catch (Exception ignored){
                    }

                    // A fresh array is made on every save, so a repeated save never appends rows
                    // to an earlier payload.
                    jsonArray=null;

                    jsonArray = new JSONArray();

                    // With CHK_SIZE checked there is one row per size slot, and slot 1 is always
                    // sent. Every row repeats the shared cost, date and meter fields and takes
                    // only PURRATE, PORFRSZ, PORTOSZ and NOOFSZE from its own numbered slot.
                    if (CHK_SIZE.isChecked()) {

                        JSONObject userForm = new JSONObject();
                        try {
                            userForm.put("SUPCODE", STR_SUPCODE);
                            userForm.put("PRDCODE", STR_PRDCODE);
                            userForm.put("SUBCODE", STR_SUBCODE);
                            userForm.put("PORDESG", STR_PORDESG);
                            userForm.put("FABCOST", STR_FABCOST);
                            userForm.put("CUTCOST", STR_CUTCOST);
                            userForm.put("OTRCOST", STR_OTHERCOST);
                            userForm.put("PRTCOSR", STR_PRTCOSR);
                            userForm.put("WSHCOST", STR_WSHCOST);
                            userForm.put("TRMCOSR", STR_TRMCOSR);
                            userForm.put("MARCOST", STR_MARCOST);
                            // Slot 1 is sent with no rate check, even when STR_PURRATE1 is zero.
                            userForm.put("PURRATE", STR_PURRATE1);
                            userForm.put("SALRATE", STR_SALRATE);
                            userForm.put("SIZMODE", STR_SIZMODE);
                            userForm.put("PORFRSZ", STR_PORFRSZ1);
                            userForm.put("PORTOSZ", STR_PORTOSZ1);
                            userForm.put("PORCUTT", STR_PORCUTT);
                            userForm.put("PORWGHT", STR_PORWGHT);
                            userForm.put("PORPMTR", STR_PORPMTR);
                            userForm.put("NOOFCLR", STR_NOOFCLR);
                            userForm.put("NOOFSZE", STR_NOOFSZE1);
                            userForm.put("PRDDESC", STR_PRDDESC);
                            userForm.put("DUEDATE", STR_DUEDATE);
                            userForm.put("REQTYPE", STR_REQTYPE);
                            userForm.put("APPCODE", STR_APPCODE);
                            userForm.put("ADDUSER", STR_ADDUSER);
                            // The discount goes out as text from String.valueOf, so the default
                            // 0.0f is sent as "0.0".
                            userForm.put("PORDISC", String.valueOf(PORDISC));
                            userForm.put("PORSPDC", STR_PORSPDC);
                            userForm.put("PORPCLS", STR_PORPCLS);
                            userForm.put("ISRPEAT", STR_ISRPEAT);
                            userForm.put("DUEDATE_N", STR_DUEDATEREPEAT);
                            userForm.put("DESIMAGE", BASE64IMG);
                            userForm.put("CLRIMAGE", CLRBASE64IMG);
                            userForm.put("TOPMTRS", STR_TOPSMTR);
                            userForm.put("BOTMTRS", STR_BOTMTR);
                            userForm.put("SWLMTRS", STR_SWLMTR);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(userForm);

                        // Size slots 2 to 6 become rows only when their purchase rate parses above
                        // zero, so "0", "0.00" and negative rates are skipped. A null or
                        // non-numeric rate throws inside the outer try, which shows "Enter Valid
                        // Colors" and starts no save. Example: rates "250", "300", "0", "0", "0",
                        // "0" give two rows.
                        if (Float.parseFloat(STR_PURRATE2) > 0.0f) {
                            JSONObject userForm1 = new JSONObject();
                            try {
                                userForm1.put("SUPCODE", STR_SUPCODE);
                                userForm1.put("PRDCODE", STR_PRDCODE);
                                userForm1.put("SUBCODE", STR_SUBCODE);
                                userForm1.put("PORDESG", STR_PORDESG);
                                userForm1.put("FABCOST", STR_FABCOST);
                                userForm1.put("CUTCOST", STR_CUTCOST);
                                userForm1.put("OTRCOST", STR_OTHERCOST);
                                userForm1.put("PRTCOSR", STR_PRTCOSR);
                                userForm1.put("WSHCOST", STR_WSHCOST);
                                userForm1.put("TRMCOSR", STR_TRMCOSR);
                                userForm1.put("MARCOST", STR_MARCOST);
                                userForm1.put("PURRATE", STR_PURRATE2);
                                userForm1.put("SALRATE", STR_SALRATE);
                                userForm1.put("SIZMODE", STR_SIZMODE);
                                userForm1.put("PORFRSZ", STR_PORFRSZ2);
                                userForm1.put("PORTOSZ", STR_PORTOSZ2);
                                userForm1.put("PORCUTT", STR_PORCUTT);
                                userForm1.put("PORWGHT", STR_PORWGHT);
                                userForm1.put("PORPMTR", STR_PORPMTR);
                                userForm1.put("NOOFCLR", STR_NOOFCLR);
                                userForm1.put("NOOFSZE", STR_NOOFSZE2);
                                userForm1.put("PRDDESC", STR_PRDDESC);
                                userForm1.put("DUEDATE", STR_DUEDATE);
                                userForm1.put("REQTYPE", STR_REQTYPE);
                                userForm1.put("APPCODE", STR_APPCODE);
                                userForm1.put("ADDUSER", STR_ADDUSER);
                                userForm1.put("PORDISC", String.valueOf(PORDISC));
                                userForm1.put("PORSPDC", STR_PORSPDC);
                                userForm1.put("PORPCLS", STR_PORPCLS);
                                userForm1.put("ISRPEAT", STR_ISRPEAT);
                                userForm1.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                // Only the first row carries the Base64 images; the extra slot
                                // rows send "-" in DESIMAGE and CLRIMAGE.
                                userForm1.put("DESIMAGE", "-");
                                userForm1.put("CLRIMAGE", "-");
                                userForm1.put("TOPMTRS", STR_TOPSMTR);
                                userForm1.put("BOTMTRS", STR_BOTMTR);
                                userForm1.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm1);
                        }

                        if (Float.parseFloat(STR_PURRATE3)>0.0f) {
                            JSONObject userForm3 = new JSONObject();
                            try {
                                userForm3.put("SUPCODE", STR_SUPCODE);
                                userForm3.put("PRDCODE", STR_PRDCODE);
                                userForm3.put("SUBCODE", STR_SUBCODE);
                                userForm3.put("PORDESG", STR_PORDESG);
                                userForm3.put("FABCOST", STR_FABCOST);
                                userForm3.put("CUTCOST", STR_CUTCOST);
                                userForm3.put("OTRCOST", STR_OTHERCOST);
                                userForm3.put("PRTCOSR", STR_PRTCOSR);
                                userForm3.put("WSHCOST", STR_WSHCOST);
                                userForm3.put("TRMCOSR", STR_TRMCOSR);
                                userForm3.put("MARCOST", STR_MARCOST);
                                userForm3.put("PURRATE", STR_PURRATE3);
                                userForm3.put("SALRATE", STR_SALRATE);
                                userForm3.put("SIZMODE", STR_SIZMODE);
                                userForm3.put("PORFRSZ", STR_PORFRSZ3);
                                userForm3.put("PORTOSZ", STR_PORTOSZ3);
                                userForm3.put("PORCUTT", STR_PORCUTT);
                                userForm3.put("PORWGHT", STR_PORWGHT);
                                userForm3.put("PORPMTR", STR_PORPMTR);
                                userForm3.put("NOOFCLR", STR_NOOFCLR);
                                userForm3.put("NOOFSZE", STR_NOOFSZE3);
                                userForm3.put("PRDDESC", STR_PRDDESC);
                                userForm3.put("DUEDATE", STR_DUEDATE);
                                userForm3.put("REQTYPE", STR_REQTYPE);
                                userForm3.put("APPCODE", STR_APPCODE);
                                userForm3.put("ADDUSER", STR_ADDUSER);
                                userForm3.put("PORDISC", String.valueOf(PORDISC));
                                userForm3.put("PORSPDC", STR_PORSPDC);
                                userForm3.put("PORPCLS", STR_PORPCLS);
                                userForm3.put("ISRPEAT", STR_ISRPEAT);
                                userForm3.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                userForm3.put("DESIMAGE", "-");
                                userForm3.put("CLRIMAGE", "-");
                                userForm3.put("TOPMTRS", STR_TOPSMTR);
                                userForm3.put("BOTMTRS", STR_BOTMTR);
                                userForm3.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm3);
                        }

                        if (Float.parseFloat(STR_PURRATE4)>0.0f) {

                            JSONObject userForm4 = new JSONObject();
                            try {
                                userForm4.put("SUPCODE", STR_SUPCODE);
                                userForm4.put("PRDCODE", STR_PRDCODE);
                                userForm4.put("SUBCODE", STR_SUBCODE);
                                userForm4.put("PORDESG", STR_PORDESG);
                                userForm4.put("FABCOST", STR_FABCOST);
                                userForm4.put("CUTCOST", STR_CUTCOST);
                                userForm4.put("OTRCOST", STR_OTHERCOST);
                                userForm4.put("PRTCOSR", STR_PRTCOSR);
                                userForm4.put("WSHCOST", STR_WSHCOST);
                                userForm4.put("TRMCOSR", STR_TRMCOSR);
                                userForm4.put("MARCOST", STR_MARCOST);
                                userForm4.put("PURRATE", STR_PURRATE4);
                                userForm4.put("SALRATE", STR_SALRATE);
                                userForm4.put("SIZMODE", STR_SIZMODE);
                                userForm4.put("PORFRSZ", STR_PORFRSZ4);
                                userForm4.put("PORTOSZ", STR_PORTOSZ4);
                                userForm4.put("PORCUTT", STR_PORCUTT);
                                userForm4.put("PORWGHT", STR_PORWGHT);
                                userForm4.put("PORPMTR", STR_PORPMTR);
                                userForm4.put("NOOFCLR", STR_NOOFCLR);
                                userForm4.put("NOOFSZE", STR_NOOFSZE4);
                                userForm4.put("PRDDESC", STR_PRDDESC);
                                userForm4.put("DUEDATE", STR_DUEDATE);
                                userForm4.put("REQTYPE", STR_REQTYPE);
                                userForm4.put("APPCODE", STR_APPCODE);
                                userForm4.put("ADDUSER", STR_ADDUSER);
                                userForm4.put("PORDISC", String.valueOf(PORDISC));
                                userForm4.put("PORSPDC", STR_PORSPDC);
                                userForm4.put("PORPCLS", STR_PORPCLS);
                                userForm4.put("ISRPEAT", STR_ISRPEAT);
                                userForm4.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                userForm4.put("DESIMAGE", "-");
                                userForm4.put("CLRIMAGE", "-");
                                userForm4.put("TOPMTRS", STR_TOPSMTR);
                                userForm4.put("BOTMTRS", STR_BOTMTR);
                                userForm4.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm4);
                        }

                        if (Float.parseFloat(STR_PURRATE5)>0.0f) {

                            JSONObject userForm5 = new JSONObject();
                            try {
                                userForm5.put("SUPCODE", STR_SUPCODE);
                                userForm5.put("PRDCODE", STR_PRDCODE);
                                userForm5.put("SUBCODE", STR_SUBCODE);
                                userForm5.put("PORDESG", STR_PORDESG);
                                userForm5.put("FABCOST", STR_FABCOST);
                                userForm5.put("CUTCOST", STR_CUTCOST);
                                userForm5.put("OTRCOST", STR_OTHERCOST);
                                userForm5.put("PRTCOSR", STR_PRTCOSR);
                                userForm5.put("WSHCOST", STR_WSHCOST);
                                userForm5.put("TRMCOSR", STR_TRMCOSR);
                                userForm5.put("MARCOST", STR_MARCOST);
                                userForm5.put("PURRATE", STR_PURRATE5);
                                userForm5.put("SALRATE", STR_SALRATE);
                                userForm5.put("SIZMODE", STR_SIZMODE);
                                userForm5.put("PORFRSZ", STR_PORFRSZ5);
                                userForm5.put("PORTOSZ", STR_PORTOSZ5);
                                userForm5.put("PORCUTT", STR_PORCUTT);
                                userForm5.put("PORWGHT", STR_PORWGHT);
                                userForm5.put("PORPMTR", STR_PORPMTR);
                                userForm5.put("NOOFCLR", STR_NOOFCLR);
                                userForm5.put("NOOFSZE", STR_NOOFSZE5);
                                userForm5.put("PRDDESC", STR_PRDDESC);
                                userForm5.put("DUEDATE", STR_DUEDATE);
                                userForm5.put("REQTYPE", STR_REQTYPE);
                                userForm5.put("APPCODE", STR_APPCODE);
                                userForm5.put("ADDUSER", STR_ADDUSER);
                                userForm5.put("PORDISC", String.valueOf(PORDISC));
                                userForm5.put("PORSPDC", STR_PORSPDC);
                                userForm5.put("PORPCLS", STR_PORPCLS);
                                userForm5.put("ISRPEAT", STR_ISRPEAT);
                                userForm5.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                userForm5.put("DESIMAGE", "-");
                                userForm5.put("CLRIMAGE", "-");
                                userForm5.put("TOPMTRS", STR_TOPSMTR);
                                userForm5.put("BOTMTRS", STR_BOTMTR);
                                userForm5.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm5);
                        }

                        if (Float.parseFloat(STR_PURRATE6)>0.0f) {

                            JSONObject userForm6 = new JSONObject();
                            try {
                                userForm6.put("SUPCODE", STR_SUPCODE);
                                userForm6.put("PRDCODE", STR_PRDCODE);
                                userForm6.put("SUBCODE", STR_SUBCODE);
                                userForm6.put("PORDESG", STR_PORDESG);
                                userForm6.put("FABCOST", STR_FABCOST);
                                userForm6.put("CUTCOST", STR_CUTCOST);
                                userForm6.put("OTRCOST", STR_OTHERCOST);
                                userForm6.put("PRTCOSR", STR_PRTCOSR);
                                userForm6.put("WSHCOST", STR_WSHCOST);
                                userForm6.put("TRMCOSR", STR_TRMCOSR);
                                userForm6.put("MARCOST", STR_MARCOST);
                                userForm6.put("PURRATE", STR_PURRATE6);
                                userForm6.put("SALRATE", STR_SALRATE);
                                userForm6.put("SIZMODE", STR_SIZMODE);
                                userForm6.put("PORFRSZ", STR_PORFRSZ6);
                                userForm6.put("PORTOSZ", STR_PORTOSZ6);
                                userForm6.put("PORCUTT", STR_PORCUTT);
                                userForm6.put("PORWGHT", STR_PORWGHT);
                                userForm6.put("PORPMTR", STR_PORPMTR);
                                userForm6.put("NOOFCLR", STR_NOOFCLR);
                                userForm6.put("NOOFSZE", STR_NOOFSZE6);
                                userForm6.put("PRDDESC", STR_PRDDESC);
                                userForm6.put("DUEDATE", STR_DUEDATE);
                                userForm6.put("REQTYPE", STR_REQTYPE);
                                userForm6.put("APPCODE", STR_APPCODE);
                                userForm6.put("ADDUSER", STR_ADDUSER);
                                userForm6.put("PORDISC", String.valueOf(PORDISC));
                                userForm6.put("PORSPDC", STR_PORSPDC);
                                userForm6.put("PORPCLS", STR_PORPCLS);
                                userForm6.put("ISRPEAT", STR_ISRPEAT);
                                userForm6.put("DUEDATE_N", STR_DUEDATEREPEAT);
                                userForm6.put("DESIMAGE", "-");
                                userForm6.put("CLRIMAGE", "-");
                                userForm6.put("TOPMTRS", STR_TOPSMTR);
                                userForm6.put("BOTMTRS", STR_BOTMTR);
                                userForm6.put("SWLMTRS", STR_SWLMTR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(userForm6);
                        }
                    } else {
                        // With CHK_SIZE unchecked there is a single row built from the unnumbered
                        // rate, size-range and size-count fields, carrying both images.
                        JSONObject userForm = new JSONObject();
                        try {
                            userForm.put("SUPCODE", STR_SUPCODE);
                            userForm.put("PRDCODE", STR_PRDCODE);
                            userForm.put("SUBCODE", STR_SUBCODE);
                            userForm.put("PORDESG", STR_PORDESG);
                            userForm.put("FABCOST", STR_FABCOST);
                            userForm.put("CUTCOST", STR_CUTCOST);
                            userForm.put("OTRCOST", STR_OTHERCOST);
                            userForm.put("PRTCOSR", STR_PRTCOSR);
                            userForm.put("WSHCOST", STR_WSHCOST);
                            userForm.put("TRMCOSR", STR_TRMCOSR);
                            userForm.put("MARCOST", STR_MARCOST);
                            userForm.put("PURRATE", STR_PURRATE);
                            userForm.put("SALRATE", STR_SALRATE);
                            userForm.put("SIZMODE", STR_SIZMODE);
                            userForm.put("PORFRSZ", STR_PORFRSZ);
                            userForm.put("PORTOSZ", STR_PORTOSZ);
                            userForm.put("PORCUTT", STR_PORCUTT);
                            userForm.put("PORWGHT", STR_PORWGHT);
                            userForm.put("PORPMTR", STR_PORPMTR);
                            userForm.put("NOOFCLR", STR_NOOFCLR);
                            userForm.put("NOOFSZE", STR_NOOFSZE);
                            userForm.put("PRDDESC", STR_PRDDESC);
                            userForm.put("DUEDATE", STR_DUEDATE);
                            userForm.put("REQTYPE", STR_REQTYPE);
                            userForm.put("APPCODE", STR_APPCODE);
                            userForm.put("ADDUSER", STR_ADDUSER);
                            userForm.put("PORDISC", String.valueOf(PORDISC));
                            userForm.put("PORSPDC", STR_PORSPDC);
                            userForm.put("PORPCLS", STR_PORPCLS);
                            userForm.put("ISRPEAT", STR_ISRPEAT);
                            userForm.put("DUEDATE_N", STR_DUEDATEREPEAT);
                            userForm.put("DESIMAGE", BASE64IMG);
                            userForm.put("CLRIMAGE", CLRBASE64IMG);
                            userForm.put("TOPMTRS", STR_TOPSMTR);
                            userForm.put("BOTMTRS", STR_BOTMTR);
                            userForm.put("SWLMTRS", STR_SWLMTR);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(userForm);
                    }


                    // The logged payload contains both full Base64 images, so the entry can be
                    // very long.
                    Log.e("###**##**##", jsonArray.toString());

                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of queueing behind them on the serial executor. jsonArray is a field, so a
                    // later save replaces it.
                    new SAVEDATA_BETA().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    Toast.makeText(this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                    // The entry is reset to CLRS, the largest accepted count, and focus returns to
                    // the field.
                    NOOFCOLOR.setText(CLRS);
                    NOOFCOLOR.requestFocus();
                }
            }else {
                // An empty colour count is handled like one that is too large.
                Toast.makeText(this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
                NOOFCOLOR.setText(CLRS);
                NOOFCOLOR.requestFocus();
            }
        }catch (Exception ignored){
            Toast.makeText(this, "Enter Valid Colors", Toast.LENGTH_SHORT).show();
        }

    }

}
