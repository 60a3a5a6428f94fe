package com.tcs.it.designMarketEntry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.tcs.it.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Design market entry detail screen: validates the entered rates, sizes and meters and lets the
// user pick a due date within the selected due-date range.
public class MDesignEntryDetail extends AppCompatActivity {

    private EditText EDT_FROMSIZE, EDT_TOSIZE, EDT_NETTPR, EDT_CUTT, EDT_WEIGHT, EDT_METERPERPCS, EDT_DISC,NOOFCOLOR;
    private CheckBox CHK_SIZE;
    private Spinner SPIN_SIZEMODE;
    Switch CSTTOGGLE;
    private EditText EDT_TRIMS, EDT_FABRIC, EDT_CUTTING, EDT_PRINT, EDT_OTHERCOST, EDT_WASH, EDT_MARGIN;
    private EditText EDT_DUEDATE, EDT_TOPMTR, EDT_BOTMTR, EDT_SWLMTR;
    private TextView TXT_DUEDATE;
    private Spinner SPIN_DUEDATE;
    private MDateAdapterclass DateAdapter;
    private EditText EDT_SALRATE;

    private String STR_SUPCODE, STR_PRDCODE, STR_SUBCODE;
    private String STR_PORFRSZ, STR_PORTOSZ, STR_PURRATE, STR_SALRATE;
    private String STR_PORCUTT, STR_PORWGHT, STR_PORPMTR, STR_DUEDATE, STR_ADDUSER;
    private String STR_APPCODE, STR_ADDDATE, STR_ISRPEAT, STR_NOOFSZE,STR_NOOFCLR;
    /**
     * FSIZE and TSIZE bound the single-rate sizes, and AFRATE and ATRATE bound the discounted
     * purchase rate. PFRATE and PTRATE are only logged in this method.
     */
    private String SUPCODE, PRDCODE, FSIZE, TSIZE, PFRATE, PTRATE, AFRATE, ATRATE;
    private String STR_FABCOST, STR_CUTCOST, STR_OTHERCOST, STR_PRTCOSR, STR_WSHCOST, STR_TRMCOSR, STR_MARCOST, STR_SIZMODE;
    private EditText FROMSIZE1, TOSOZE1, NETTPR1, FROMSIZE2, TOSOZE2, NETTPR2, FROMSIZE3, TOSOZE3, NETTPR3, FROMSIZE4, TOSOZE4, NETTPR4;
    private EditText FROMSIZE5, TOSOZE5, NETTPR5, FROMSIZE6, TOSOZE6, NETTPR6;
    private String STR_PORFRSZ1, STR_PORTOSZ1, STR_PURRATE1, STR_PORFRSZ2, STR_PORTOSZ2, STR_PURRATE2, STR_PORFRSZ3, STR_PORTOSZ3, STR_PURRATE3, STR_PORFRSZ4, STR_PORTOSZ4, STR_PURRATE4;
    private String STR_PORFRSZ5, STR_PORTOSZ5, STR_PURRATE5, STR_PORFRSZ6, STR_PORTOSZ6, STR_PURRATE6;
    private String STR_NOOFSZE1, STR_NOOFSZE2, STR_NOOFSZE3, STR_NOOFSZE4, STR_NOOFSZE5, STR_NOOFSZE6, STR_ISMRP;
    private String STR_TOPSMTR, STR_ISDM, STR_BOTMTR, STR_SWLMTR;
    private String STR_DUEDATEREPEAT;

    /**
     * Percentage discount applied to purchase rates before the range check. It is 0 when no
     * positive discount is entered.
     */
    private float PORDISC = 0;
    /**
     * Gates the whole of DatePickFunction. While false, only a message is shown and nothing is
     * collected.
     */
    private boolean isallow = false;

    /**
     * Collects rates, costs, meters and sizes from the form and checks them against the allowed
     * rate and size limits. When every check passes, it opens a date picker limited to the
     * due-date range chosen in SPIN_DUEDATE. The picked date goes into TXT_DUEDATE and
     * STR_DUEDATE.
     */
    private void DatePickFunction() {
        // The selected spinner item must be an MDateAdapterclass. Its from and to dates become the
        // picker's limits further down.
        DateAdapter = (MDateAdapterclass) SPIN_DUEDATE.getSelectedItem();
        String FDATE = DateAdapter.getFromdate();
        String TDATE = DateAdapter.getTodate();
        Log.d("DUE SELECTED : ", SPIN_DUEDATE.getSelectedItem().toString());
        // Nothing is collected unless isallow is set and either size-wise rates are chosen or a
        // single net rate is typed. Otherwise only a message is shown.
        if ((CHK_SIZE.isChecked() || !TextUtils.isEmpty(EDT_NETTPR.getText().toString())) && isallow) {
            STR_SUPCODE = SUPCODE;
            STR_PRDCODE = PRDCODE;
            // The sub code is always "1" here.
            STR_SUBCODE = "1";
            if (CHK_SIZE.isChecked()) {
                // With size-wise rates, the cost breakdown and the single purchase rate are all
                // forced to "0". STR_SALRATE is not touched on this path.
                STR_FABCOST = STR_CUTCOST = STR_OTHERCOST = STR_PRTCOSR = STR_WSHCOST = STR_TRMCOSR = STR_MARCOST = STR_PURRATE = "0";
            } else {
                // The sale rate (MRP) is read only when STR_ISMRP is "Y". In every other case it
                // is "0", so the MRP check below never sees a typed value.
                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                    try {
                        STR_SALRATE = EDT_SALRATE.getText().toString();
                    } catch (Exception ex) {
                        STR_SALRATE = "0";
                    }
                } else {
                    STR_SALRATE = "0";
                }
                //----------------Cost Price-------------------------

                if (CSTTOGGLE.isChecked()) {
                    STR_FABCOST = EDT_FABRIC.getText().toString();
                    STR_CUTCOST = EDT_CUTTING.getText().toString();
                    STR_OTHERCOST = EDT_OTHERCOST.getText().toString();
                    STR_PRTCOSR = EDT_PRINT.getText().toString();
                    STR_WSHCOST = EDT_WASH.getText().toString();
                    STR_TRMCOSR = EDT_TRIMS.getText().toString();
                    STR_MARCOST = EDT_MARGIN.getText().toString();
                } else {
                    STR_FABCOST = STR_CUTCOST = STR_OTHERCOST = STR_PRTCOSR = STR_WSHCOST = STR_TRMCOSR = STR_MARCOST = "0";
                }
                STR_PURRATE = EDT_NETTPR.getText().toString();
            }

            // The stored size mode comes from the spinner's text: "D" for DOUBLE and "S" for
            // anything else. The size counts below use the spinner's position instead.
            if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")) {
                STR_SIZMODE = "D";
            } else {
                STR_SIZMODE = "S";
            }
            // STR_ISDM "Y" needs top, bottom and shawl meters, and "C" needs only top and bottom.
            // An empty field becomes null so the meter check below rejects it.
            if (STR_ISDM.equalsIgnoreCase("Y")) {
                try {

                    if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                        STR_TOPSMTR = null;
                    } else {
                        STR_TOPSMTR = EDT_TOPMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_TOPSMTR = null;
                }
                try {

                    if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                        STR_BOTMTR = null;
                    } else {
                        STR_BOTMTR = EDT_BOTMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_BOTMTR = null;
                }
                try {

                    if (TextUtils.isEmpty(EDT_SWLMTR.getText().toString())) {
                        STR_SWLMTR = null;
                    } else {
                        STR_SWLMTR = EDT_SWLMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_SWLMTR = null;
                }
            } else if (STR_ISDM.equalsIgnoreCase("C")) {
                try {

                    if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                        STR_TOPSMTR = null;
                    } else {
                        STR_TOPSMTR = EDT_TOPMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_TOPSMTR = null;
                }
                try {

                    if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                        STR_BOTMTR = null;
                    } else {
                        STR_BOTMTR = EDT_BOTMTR.getText().toString();
                    }
                } catch (Exception ex) {
                    STR_BOTMTR = null;
                }
            } else {
                // For any other STR_ISDM value all meters are "0". The meter checks below run only
                // for "C" and "Y".
                STR_TOPSMTR = STR_BOTMTR = STR_SWLMTR = "0";
            }
            if (CHK_SIZE.isChecked()) {
                try {
                    // A row is kept only when its rate parses as a number above zero. Otherwise
                    // its three fields are cleared and its from-size, to-size and rate become "0",
                    // so later checks see an empty row.
                    if (!TextUtils.isEmpty(NETTPR1.getText().toString()) && NETTPR1.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR1.getText().toString()) <= 0)) {
                        STR_PORFRSZ1 = FROMSIZE1.getText().toString();
                        STR_PORTOSZ1 = TOSOZE1.getText().toString();
                        STR_PURRATE1 = NETTPR1.getText().toString();
                    } else {

                        // Only row 1 shows a message when it is rejected. Rows 2 to 6 are cleared
                        // without one.
                        Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", 0).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        FROMSIZE1.setText(null);
                        TOSOZE1.setText(null);
                        NETTPR1.setText(null);
                        STR_PORFRSZ1 = "0";
                        STR_PORTOSZ1 = "0";
                        STR_PURRATE1 = "0";
                    }
                } catch (Exception ex) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", 0).show();
                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                    FROMSIZE1.setText(null);
                    TOSOZE1.setText(null);
                    NETTPR1.setText(null);
                    STR_PORFRSZ1 = "0";
                    STR_PORTOSZ1 = "0";
                    STR_PURRATE1 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR2.getText().toString()) && NETTPR2.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR2.getText().toString()) <= 0)) {
                        STR_PORFRSZ2 = FROMSIZE2.getText().toString();
                        STR_PORTOSZ2 = TOSOZE2.getText().toString();
                        STR_PURRATE2 = NETTPR2.getText().toString();
                    } else {
                        FROMSIZE2.setText(null);
                        TOSOZE2.setText(null);
                        NETTPR2.setText(null);
                        STR_PORFRSZ2 = "0";
                        STR_PORTOSZ2 = "0";
                        STR_PURRATE2 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE2.setText(null);
                    TOSOZE2.setText(null);
                    NETTPR2.setText(null);
                    STR_PORFRSZ2 = "0";
                    STR_PORTOSZ2 = "0";
                    STR_PURRATE2 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR3.getText().toString()) && NETTPR3.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR3.getText().toString()) <= 0)) {
                        STR_PORFRSZ3 = FROMSIZE3.getText().toString();
                        STR_PORTOSZ3 = TOSOZE3.getText().toString();
                        STR_PURRATE3 = NETTPR3.getText().toString();
                    } else {
                        FROMSIZE3.setText(null);
                        TOSOZE3.setText(null);
                        NETTPR3.setText(null);
                        STR_PORFRSZ3 = "0";
                        STR_PORTOSZ3 = "0";
                        STR_PURRATE3 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE3.setText(null);
                    TOSOZE3.setText(null);
                    NETTPR3.setText(null);
                    STR_PORFRSZ3 = "0";
                    STR_PORTOSZ3 = "0";
                    STR_PURRATE3 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR4.getText().toString()) && NETTPR4.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR4.getText().toString()) <= 0)) {
                        STR_PORFRSZ4 = FROMSIZE4.getText().toString();
                        STR_PORTOSZ4 = TOSOZE4.getText().toString();
                        STR_PURRATE4 = NETTPR4.getText().toString();
                    } else {
                        FROMSIZE4.setText(null);
                        TOSOZE4.setText(null);
                        NETTPR4.setText(null);
                        STR_PORFRSZ4 = "0";
                        STR_PORTOSZ4 = "0";
                        STR_PURRATE4 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE4.setText(null);
                    TOSOZE4.setText(null);
                    NETTPR4.setText(null);
                    STR_PORFRSZ4 = "0";
                    STR_PORTOSZ4 = "0";
                    STR_PURRATE4 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR5.getText().toString()) && NETTPR5.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR5.getText().toString()) <= 0)) {
                        STR_PORFRSZ5 = FROMSIZE5.getText().toString();
                        STR_PORTOSZ5 = TOSOZE5.getText().toString();
                        STR_PURRATE5 = NETTPR5.getText().toString();
                    } else {
                        FROMSIZE5.setText(null);
                        TOSOZE5.setText(null);
                        NETTPR5.setText(null);
                        STR_PORFRSZ5 = "0";
                        STR_PORTOSZ5 = "0";
                        STR_PURRATE5 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE5.setText(null);
                    TOSOZE5.setText(null);
                    NETTPR5.setText(null);
                    STR_PORFRSZ5 = "0";
                    STR_PORTOSZ5 = "0";
                    STR_PURRATE5 = "0";
                }
                try {
                    if (!TextUtils.isEmpty(NETTPR6.getText().toString()) && NETTPR6.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR6.getText().toString()) <= 0)) {
                        STR_PORFRSZ6 = FROMSIZE6.getText().toString();
                        STR_PORTOSZ6 = TOSOZE6.getText().toString();
                        STR_PURRATE6 = NETTPR6.getText().toString();
                    } else {
                        FROMSIZE6.setText(null);
                        TOSOZE6.setText(null);
                        NETTPR6.setText(null);
                        STR_PORFRSZ6 = "0";
                        STR_PORTOSZ6 = "0";
                        STR_PURRATE6 = "0";
                    }

                } catch (Exception ex) {
                    FROMSIZE6.setText(null);
                    TOSOZE6.setText(null);
                    NETTPR6.setText(null);
                    STR_PORFRSZ6 = "0";
                    STR_PORTOSZ6 = "0";
                    STR_PURRATE6 = "0";
                }
            } else {
                try {
                    // On this path the net rate field is known to be non-empty, because of the
                    // guard at the top. It can still fail to parse or be zero or negative.
                    if (!TextUtils.isEmpty(EDT_NETTPR.getText().toString()) && EDT_NETTPR.getText().toString().length() > 0 && !(Float.parseFloat(EDT_NETTPR.getText().toString()) <= 0)) {
                        STR_PORFRSZ = EDT_FROMSIZE.getText().toString();
                        STR_PORTOSZ = EDT_TOSIZE.getText().toString();
                        STR_PURRATE = EDT_NETTPR.getText().toString();
                    } else {

                        Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", 0).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        EDT_FROMSIZE.setText(null);
                        EDT_TOSIZE.setText(null);
                        EDT_NETTPR.setText(null);
                        STR_PORFRSZ = "0";
                        STR_PORTOSZ = "0";
                        STR_PURRATE = "0";
                    }
                } catch (Exception ex) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", 0).show();
                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                    EDT_FROMSIZE.setText(null);
                    EDT_TOSIZE.setText(null);
                    EDT_NETTPR.setText(null);
                    STR_PORFRSZ = "0";
                    STR_PORTOSZ = "0";
                    STR_PURRATE = "0";
                }
            }
            // Cut and weight are copied as typed, without any check.
            STR_PORCUTT = EDT_CUTT.getText().toString();
            STR_PORWGHT = EDT_WEIGHT.getText().toString();
            try {
                // Meters per piece fall back to "1" when the field is empty, not above zero, or
                // not a number.
                if (!TextUtils.isEmpty(EDT_METERPERPCS.getText().toString())) {
                    if (Float.parseFloat(EDT_METERPERPCS.getText().toString()) <= 0) {
                        STR_PORPMTR = "1";
                    } else {
                        STR_PORPMTR = EDT_METERPERPCS.getText().toString();
                    }
                } else {
                    STR_PORPMTR = "1";
                }
            } catch (Exception Ex) {
                STR_PORPMTR = "1";
            }
            // The number of colours is copied as typed.
            STR_NOOFCLR=NOOFCOLOR.getText().toString();
            if (CHK_SIZE.isChecked()) {
                // Only rows whose from-size is above zero get a size count. A row cleared to "0"
                // above keeps whatever count it held before.
                if (Float.parseFloat(STR_PORFRSZ1) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        // If either size fails to parse as a whole number (for example "28.5"),
                        // both values end at 0. The count below then comes out as 1 in either
                        // mode.
                        FROMNOS = Integer.parseInt(STR_PORFRSZ1);
                        TONOS = Integer.parseInt(STR_PORTOSZ1);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }
                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            // Position 1 of the size-mode spinner counts every second size: from
                            // 28 to 36 gives (36 - 28 + 2) / 2 = 5 sizes (28, 30, 32, 34, 36). Any
                            // other position counts each size, giving 36 - 28 + 1 = 9.
                            STR_NOOFSZE1 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE1 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE1 = "1";
                    }

                }
                if (Float.parseFloat(STR_PORFRSZ2) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ2);
                        TONOS = Integer.parseInt(STR_PORTOSZ2);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE2 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE2 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE2 = "1";
                    }
                }
                if (Float.parseFloat(STR_PORFRSZ3) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ3);
                        TONOS = Integer.parseInt(STR_PORTOSZ3);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE3 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE3 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE3 = "1";
                    }
                }
                if (Float.parseFloat(STR_PORFRSZ4) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ4);
                        TONOS = Integer.parseInt(STR_PORTOSZ4);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE4 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE4 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE4 = "1";
                    }
                }
                if (Float.parseFloat(STR_PORFRSZ5) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ5);
                        TONOS = Integer.parseInt(STR_PORTOSZ5);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE5 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE5 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE5 = "1";
                    }
                }
                if (Float.parseFloat(STR_PORFRSZ6) > 0) {
                    int TONOS = 0, FROMNOS = 0;
                    try {
                        FROMNOS = Integer.parseInt(STR_PORFRSZ6);
                        TONOS = Integer.parseInt(STR_PORTOSZ6);
                    } catch (Exception ex) {
                        FROMNOS = 0;
                    }

                    try {
                        if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                            STR_NOOFSZE6 = String.valueOf((TONOS - FROMNOS + 2) / 2);
                        } else {
                            STR_NOOFSZE6 = String.valueOf(TONOS - FROMNOS + 1);
                        }
                    } catch (Exception ex) {
                        STR_NOOFSZE6 = "1";
                    }
                }
            } else {
                int TONOS = 0, FROMNOS = 0;
                try {
                    FROMNOS = Integer.parseInt(STR_PORFRSZ);
                    TONOS = Integer.parseInt(STR_PORTOSZ);
                } catch (Exception ex) {
                    FROMNOS = 0;
                }
                try {
                    // The single-rate count uses the same rule as the per-row counts: stepped by
                    // two at spinner position 1, one by one otherwise.
                    if (String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1")) {
                        STR_NOOFSZE = String.valueOf((TONOS - FROMNOS + 2) / 2);
                    } else {
                        STR_NOOFSZE = String.valueOf(TONOS - FROMNOS + 1);
                    }
                } catch (Exception ex) {
                    STR_NOOFSZE = "1";
                }
            }
            // An empty due-date field is replaced by the fixed text "01-JAN-1111", which has the
            // same dd-MMM-yyyy shape as real dates.
            if (TextUtils.isEmpty(EDT_DUEDATE.getText().toString())) {
                STR_DUEDATEREPEAT = "01-JAN-1111";
            } else {
                STR_DUEDATEREPEAT = EDT_DUEDATE.getText().toString();
            }
            STR_APPCODE = "1";
            STR_ADDUSER = STR_ADDUSER;
            STR_ADDDATE = "SYSDATE";
            STR_ISRPEAT = STR_ISRPEAT;

            // The discount is taken only when it is a number above zero. Empty, zero or negative
            // input leaves PORDISC at 0.
            if (!TextUtils.isEmpty(EDT_DISC.getText().toString()) && EDT_DISC.getText().toString().length() > 0 && !(Float.parseFloat(EDT_DISC.getText().toString()) <= 0)) {
                PORDISC = Float.parseFloat(EDT_DISC.getText().toString());
            } else {
                PORDISC = 0;
            }
            if (!CHK_SIZE.isChecked()) {
                // The single rate is checked after the percentage discount. For example, 500 with
                // a 10 discount gives 500 - 50 = 450, which must lie between AFRATE and ATRATE and
                // not below zero. On failure the cost fields and net rate are cleared and no date
                // picker is shown.
                if (Float.parseFloat(STR_PURRATE) - ((Float.parseFloat(STR_PURRATE) * PORDISC) / 100) < Float.parseFloat(AFRATE) || Float.parseFloat(STR_PURRATE) - ((Float.parseFloat(STR_PURRATE) * PORDISC) / 100) > Float.parseFloat(ATRATE) || Float.parseFloat(STR_PURRATE) - ((Float.parseFloat(STR_PURRATE) * PORDISC) / 100) < 0) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE", 0).show();
                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                    EDT_FABRIC.setText("");
                    EDT_CUTTING.setText("");
                    EDT_OTHERCOST.setText("");
                    EDT_PRINT.setText("");
                    EDT_WASH.setText("");
                    EDT_TRIMS.setText("");
                    EDT_MARGIN.setText("");
                    EDT_NETTPR.setText("");
                } else {
                    if (STR_ISDM.equalsIgnoreCase("C")) {
                        // Top and bottom meters must be present and not the text "0". On failure
                        // both fields are set to "0" and the method returns before any date picker
                        // opens.
                        if (STR_TOPSMTR == null || STR_BOTMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty()
                                || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", 0).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            return;
                        }
                    }
                    // Same rule as above, extended to the shawl meter.
                    if (STR_ISDM.equalsIgnoreCase("Y")) {
                        if (STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty()
                                || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", 0).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            EDT_SWLMTR.setText("0");
                            return;
                        }
                    }
                    // The single-rate sizes must stay within FSIZE to TSIZE. Out-of-range input is
                    // reset to those limits and no date picker is shown.
                    if (Float.parseFloat(EDT_TOSIZE.getText().toString()) > Float.parseFloat(TSIZE) || Float.parseFloat(EDT_FROMSIZE.getText().toString()) < Float.parseFloat(FSIZE)) {
                        Toast.makeText(MDesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                        EDT_TOSIZE.setText(TSIZE);
                        EDT_FROMSIZE.setText(FSIZE);
                    } else {
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            // The MRP must not be below the undiscounted purchase rate. A lower
                            // value clears the MRP field and stops before the date picker.
                            if (Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE)) {
                                Toast.makeText(MDesignEntryDetail.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                EDT_SALRATE.setText("");
                            } else {
                                Calendar cal_from = Calendar.getInstance();
                                // FDATE and TDATE from the selected range must be in this
                                // dd-MMM-yyyy form to parse.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                Date date_from = null;
                                try {
                                    date_from = dateFormat.parse(FDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ", e.toString());
                                }
                                cal_from.setTime(date_from);
                                Date fdate = cal_from.getTime();

                                Calendar cal_to = Calendar.getInstance();
                                Date date_to = null;
                                try {
                                    date_to = dateFormat.parse(TDATE);
                                } catch (Exception e) {
                                    Log.i("CALENDAR ERROR ", e.toString());
                                }
                                cal_to.setTime(date_to);
                                Date tdate = cal_to.getTime();

                                long fdate_long = fdate.getTime();
                                long tdate_long = tdate.getTime();

                                LayoutInflater inflater = (LayoutInflater) getSystemService
                                        (LAYOUT_INFLATER_SERVICE);
                                View mView = inflater.inflate(R.layout.date_picker, null, false);

                                final DatePicker myDatePicker =mView.findViewById(R.id.date);
                                // Bounding the picker with the range's start and end keeps the
                                // chosen due date inside the selected range.
                                myDatePicker.setMinDate(fdate_long);
                                myDatePicker.setMaxDate(tdate_long);
                                myDatePicker.setCalendarViewShown(false);
                                final AlertDialog.Builder builder = new AlertDialog.Builder(MDesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                                        .setView(mView)
                                        .setTitle("Select Date")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // DatePicker months run from 0, so 1 is added to
                                                // match the 1 to 12 cases below.
                                                int month = myDatePicker.getMonth() + 1;
                                                int day = myDatePicker.getDayOfMonth();
                                                int year = myDatePicker.getYear();
                                                String Sday = Integer.toString(day);
                                                // Single-digit days are zero-padded, so day 5
                                                // becomes "05" and the text keeps the dd-MMM-yyyy
                                                // width.
                                                if (Sday.length() == 1) {
                                                    Sday = '0' + Sday;
                                                }
                                                String Smonth = null;
                                                // Month names are fixed upper-case English
                                                // abbreviations, the same whatever the device
                                                // language is. Month 3 becomes "MAR".
                                                switch (month) {
                                                    case 1:
                                                        Smonth = "JAN";
                                                        break;
                                                    case 2:
                                                        Smonth = "FEB";
                                                        break;
                                                    case 3:
                                                        Smonth = "MAR";
                                                        break;
                                                    case 4:
                                                        Smonth = "APR";
                                                        break;
                                                    case 5:
                                                        Smonth = "MAY";
                                                        break;
                                                    case 6:
                                                        Smonth = "JUN";
                                                        break;
                                                    case 7:
                                                        Smonth = "JUL";
                                                        break;
                                                    case 8:
                                                        Smonth = "AUG";
                                                        break;
                                                    case 9:
                                                        Smonth = "SEP";
                                                        break;
                                                    case 10:
                                                        Smonth = "OCT";
                                                        break;
                                                    case 11:
                                                        Smonth = "NOV";
                                                        break;
                                                    case 12:
                                                        Smonth = "DEC";
                                                        break;
                                                }

                                                TXT_DUEDATE.setText(Sday + "-" + Smonth + "-" + Integer.toString(year));
                                                // STR_DUEDATE is read back from the text view, so
                                                // both always hold the same string.
                                                STR_DUEDATE = TXT_DUEDATE.getText().toString();
                                                dialog.cancel();
                                            }
                                        });

                                builder.show();
                            }
                        } else {
                            Calendar cal_from = Calendar.getInstance();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                            Date date_from = null;
                            try {
                                date_from = dateFormat.parse(FDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ", e.toString());
                            }
                            cal_from.setTime(date_from);
                            Date fdate = cal_from.getTime();

                            Calendar cal_to = Calendar.getInstance();
                            Date date_to = null;
                            try {
                                date_to = dateFormat.parse(TDATE);
                            } catch (Exception e) {
                                Log.i("CALENDAR ERROR ", e.toString());
                            }
                            cal_to.setTime(date_to);
                            Date tdate = cal_to.getTime();

                            long fdate_long = fdate.getTime();
                            long tdate_long = tdate.getTime();

                            LayoutInflater inflater = (LayoutInflater) getSystemService
                                    (LAYOUT_INFLATER_SERVICE);
                            View mView = inflater.inflate(R.layout.date_picker, null, false);

                            final DatePicker myDatePicker =mView.findViewById(R.id.date);
                            // The bounds work the same way as the MRP branch above: the pick stays
                            // within the selected range.
                            myDatePicker.setMinDate(fdate_long);
                            myDatePicker.setMaxDate(tdate_long);
                            myDatePicker.setCalendarViewShown(false);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(MDesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                                    .setView(mView)
                                    .setTitle("Select Date")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Months are zero-based here too, hence the added 1.
                                            int month = myDatePicker.getMonth() + 1;
                                            int day = myDatePicker.getDayOfMonth();
                                            int year = myDatePicker.getYear();
                                            String Sday = Integer.toString(day);
                                            if (Sday.length() == 1) {
                                                Sday = '0' + Sday;
                                            }
                                            String Smonth = null;
                                            switch (month) {
                                                case 1:
                                                    Smonth = "JAN";
                                                    break;
                                                case 2:
                                                    Smonth = "FEB";
                                                    break;
                                                case 3:
                                                    Smonth = "MAR";
                                                    break;
                                                case 4:
                                                    Smonth = "APR";
                                                    break;
                                                case 5:
                                                    Smonth = "MAY";
                                                    break;
                                                case 6:
                                                    Smonth = "JUN";
                                                    break;
                                                case 7:
                                                    Smonth = "JUL";
                                                    break;
                                                case 8:
                                                    Smonth = "AUG";
                                                    break;
                                                case 9:
                                                    Smonth = "SEP";
                                                    break;
                                                case 10:
                                                    Smonth = "OCT";
                                                    break;
                                                case 11:
                                                    Smonth = "NOV";
                                                    break;
                                                case 12:
                                                    Smonth = "DEC";
                                                    break;
                                            }

                                            TXT_DUEDATE.setText(Sday + "-" + Smonth + "-" + Integer.toString(year));
                                            // STR_DUEDATE mirrors the text shown in TXT_DUEDATE.
                                            STR_DUEDATE = TXT_DUEDATE.getText().toString();
                                            dialog.cancel();
                                        }
                                    });

                            builder.show();
                        }
                    }
                }
            } else {
                // Size-wise rates are checked in row order, and only the first failing row is
                // reported and cleared. The user has to try again to reach the next row. The date
                // picker opens only when all six rows pass.
                if (Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 1", Toast.LENGTH_SHORT).show();
                    NETTPR1.setText(null);
                    STR_PURRATE1 = "0";
                } else if (Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 2", Toast.LENGTH_SHORT).show();
                    NETTPR2.setText(null);
                    STR_PURRATE2 = "0";
                } else if (Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 3", Toast.LENGTH_SHORT).show();
                    NETTPR3.setText(null);
                    STR_PURRATE3 = "0";
                } else if (Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 4", Toast.LENGTH_SHORT).show();
                    NETTPR4.setText(null);
                    STR_PURRATE4 = "0";
                } else if (Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    NETTPR5.setText(null);
                    STR_PURRATE5 = "0";
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 5", Toast.LENGTH_SHORT).show();
                } else if (Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100) > 0
                        && (Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100) < Float.parseFloat(AFRATE)
                        || Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100) > Float.parseFloat(ATRATE))) {
                    NETTPR6.setText(null);
                    STR_PURRATE6 = "0";
                    Toast.makeText(MDesignEntryDetail.this, "INVALID PURCHASE RATE 6", Toast.LENGTH_SHORT).show();
                } else {
                    // The meter checks for size-wise rates follow the same rules as for a single
                    // rate. A failure resets the fields to "0" and returns before the picker.
                    if (STR_ISDM.equalsIgnoreCase("C")) {
                        if (STR_TOPSMTR == null || STR_BOTMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty()
                                || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", 0).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            return;
                        }
                    }
                    if (STR_ISDM.equalsIgnoreCase("Y")) {
                        if (STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty()
                                || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(MDesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", 0).show();
                            EDT_TOPMTR.setText("0");
                            EDT_BOTMTR.setText("0");
                            EDT_SWLMTR.setText("0");
                            return;
                        }
                    }

                    Calendar cal_from = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    Date date_from = null;
                    try {
                        date_from = dateFormat.parse(FDATE);
                    } catch (Exception e) {
                        Log.i("CALENDAR ERROR ", e.toString());
                    }
                    cal_from.setTime(date_from);
                    Date fdate = cal_from.getTime();

                    Calendar cal_to = Calendar.getInstance();
                    Date date_to = null;
                    try {
                        date_to = dateFormat.parse(TDATE);
                    } catch (Exception e) {
                        Log.i("CALENDAR ERROR ", e.toString());
                    }
                    cal_to.setTime(date_to);
                    Date tdate = cal_to.getTime();

                    long fdate_long = fdate.getTime();
                    long tdate_long = tdate.getTime();

                    LayoutInflater inflater = (LayoutInflater) getSystemService
                            (LAYOUT_INFLATER_SERVICE);
                    View mView = inflater.inflate(R.layout.date_picker, null, false);

                    final DatePicker myDatePicker =mView.findViewById(R.id.date);
                    // The picker is limited to the selected due-date range here as well.
                    myDatePicker.setMinDate(fdate_long);
                    myDatePicker.setMaxDate(tdate_long);
                    myDatePicker.setCalendarViewShown(false);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(MDesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                            .setView(mView)
                            .setTitle("Select Date")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Months are zero-based, hence the added 1.
                                    int month = myDatePicker.getMonth() + 1;
                                    int day = myDatePicker.getDayOfMonth();
                                    int year = myDatePicker.getYear();
                                    String Sday = Integer.toString(day);
                                    if (Sday.length() == 1) {
                                        Sday = '0' + Sday;
                                    }
                                    String Smonth = null;
                                    switch (month) {
                                        case 1:
                                            Smonth = "JAN";
                                            break;
                                        case 2:
                                            Smonth = "FEB";
                                            break;
                                        case 3:
                                            Smonth = "MAR";
                                            break;
                                        case 4:
                                            Smonth = "APR";
                                            break;
                                        case 5:
                                            Smonth = "MAY";
                                            break;
                                        case 6:
                                            Smonth = "JUN";
                                            break;
                                        case 7:
                                            Smonth = "JUL";
                                            break;
                                        case 8:
                                            Smonth = "AUG";
                                            break;
                                        case 9:
                                            Smonth = "SEP";
                                            break;
                                        case 10:
                                            Smonth = "OCT";
                                            break;
                                        case 11:
                                            Smonth = "NOV";
                                            break;
                                        case 12:
                                            Smonth = "DEC";
                                            break;
                                    }

                                    TXT_DUEDATE.setText(Sday + "-" + Smonth + "-" + Integer.toString(year));
                                    // STR_DUEDATE always matches the text just set on TXT_DUEDATE.
                                    STR_DUEDATE = TXT_DUEDATE.getText().toString();
                                    dialog.cancel();
                                }
                            });

                    builder.show();
                }
            }
        } else {
            // When isallow is false the message says there is no design requirement. Otherwise the
            // guard failed because neither size-wise rates nor a net rate were given.
            if (!isallow) {


                Toast.makeText(this, "No Design Requirement", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
