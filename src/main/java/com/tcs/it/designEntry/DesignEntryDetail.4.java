package com.tcs.it.designEntry;

import android.app.AlertDialog;
import android.content.Context;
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

/**
 * Screen for entering design details: purchase rate, either single or per size range, cost
 * breakdown, meters and due date.
 */
public class DesignEntryDetail extends AppCompatActivity {

    Switch CSTTOGGLE;
    private Spinner SPIN_SIZEMODE, SPIN_DUEDATE;
    private EditText EDT_FROMSIZE, EDT_TOSIZE, EDT_WEIGHT, EDT_METERPERPCS, EDT_NETTPR, EDT_CUTT, NOOFCOLOR,
            FROMSIZE1, FROMSIZE2, FROMSIZE3, FROMSIZE4, FROMSIZE5, FROMSIZE6, EDT_DUEDATE,
            TOSOZE1, TOSOZE2, TOSOZE3, TOSOZE4, TOSOZE5, TOSOZE6, EDT_TOPMTR, EDT_BOTMTR, EDT_SWLMTR,
            NETTPR1, EDT_SALRATE, NETTPR2, NETTPR3, NETTPR4, NETTPR5, NETTPR6, EDT_FABRIC, EDT_CUTTING,
            EDT_WASH, EDT_MARGIN, EDT_TRIMS, EDT_PRINT, EDT_OTHERCOST, EDT_DISC;
    private CheckBox CHK_SIZE;

    /**
     * Gates DatePickFunction. While it is false, no input is read.
     */
    private boolean isallow = false;

    /**
     * AFRATE and ATRATE are the lower and upper bounds for the discounted purchase rate, and FSIZE
     * and TSIZE are the bounds for the entered sizes. PFRATE and PTRATE are only logged in this
     * method.
     */
    private String SUPCODE, PRDCODE, AFRATE, ATRATE, FSIZE, TSIZE, PFRATE, PTRATE;
    private String STR_PRDCODE, STR_SUPCODE, STR_SUBCODE, STR_APPCODE, STR_PURRATE, STR_PURRATE1, STR_PURRATE2, STR_PURRATE3, STR_PURRATE4,
            STR_PURRATE5, STR_PURRATE6, STR_FABCOST, STR_CUTCOST, STR_OTHERCOST, STR_WSHCOST, STR_PRTCOSR, STR_TRMCOSR, STR_MARCOST,
            STR_PORCUTT, STR_NOOFCLR, STR_PORWGHT, STR_SIZMODE, STR_NOOFSZE, STR_NOOFSZE1, STR_NOOFSZE2, STR_NOOFSZE3, STR_NOOFSZE4,
            STR_NOOFSZE5, STR_NOOFSZE6, STR_PORFRSZ, STR_PORFRSZ1, STR_PORFRSZ2, STR_PORFRSZ3, STR_PORFRSZ4, STR_PORFRSZ5, STR_PORFRSZ6,
            STR_PORTOSZ, STR_PORTOSZ1, STR_PORTOSZ2, STR_PORTOSZ3, STR_PORTOSZ4, STR_PORTOSZ5, STR_PORTOSZ6, STR_DUEDATEREPEAT, STR_ADDUSER, STR_ADDDATE,
            STR_ISRPEAT, STR_ISMRP, STR_DUEDATE, STR_ISDM, STR_SWLMTR, STR_BOTMTR, STR_TOPSMTR, STR_SALRATE,STR_PORPMTR;
    /**
     * Discount percentage applied to each purchase rate before the range checks.
     */
    private float PORDISC = 0;
    private TextView TXT_DUEDATE;

    /**
     * Holds the due-date item selected when the picker was last requested.
     */
    private DateAdapterclass DateAdapter;


    // Validates the entered rates, sizes and meters; when they pass, lets the user pick a due date
    // within the range of the selected due-date item.
    private void DatePickFunction() {
        // The selected spinner item must be a DateAdapterclass whose from and to dates are in
        // dd-MMM-yyyy form.
        DateAdapter = (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
        final String fromdate = DateAdapter.getFromdate();
        final String todate = DateAdapter.getTodate();

        Log.d("DUE SELECTED : ",SPIN_DUEDATE.getSelectedItem().toString());

        // With isallow false, nothing is validated and only the "No Design Requirement" toast is
        // shown. With size-wise entry off, an empty nett rate stops the flow here, before any
        // other field is read.
        if ((!CHK_SIZE.isChecked() && TextUtils.isEmpty(EDT_NETTPR.getText().toString())) && isallow) {
            Toast.makeText(this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
        } else if (isallow) {
            STR_SUPCODE = SUPCODE;
            STR_PRDCODE = PRDCODE;
            // The sub code is always sent as "1" from this screen.
            STR_SUBCODE = "1";


            // In size-wise mode the single purchase rate and every cost component are forced to
            // "0". The per-slot rates below carry the prices instead, and the sale rate is not
            // read in this mode.
            if (CHK_SIZE.isChecked()) {
                STR_FABCOST = "0";
                STR_CUTCOST = "0";
                STR_OTHERCOST = "0";
                STR_PRTCOSR = "0";
                STR_WSHCOST = "0";
                STR_TRMCOSR = "0";
                STR_MARCOST = "0";
                STR_PURRATE = "0";
            } else {

                // The sale rate is read only when STR_ISMRP is "Y", and otherwise it is "0".
                // Further down, a sale rate below the undiscounted purchase rate is rejected.
                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                    try {
                        STR_SALRATE = EDT_SALRATE.getText().toString();
                    } catch (Exception ex) {
                        STR_SALRATE = "0";
                    }
                } else {
                    STR_SALRATE = "0";
                }

                // The cost breakdown fields are read only when CSTTOGGLE is on. When it is off,
                // all seven components are sent as "0" whatever the fields contain.
                if (CSTTOGGLE.isChecked()) {
                    STR_FABCOST = EDT_FABRIC.getText().toString();
                    STR_CUTCOST = EDT_CUTTING.getText().toString();
                    STR_OTHERCOST = EDT_OTHERCOST.getText().toString();
                    STR_PRTCOSR = EDT_PRINT.getText().toString();
                    STR_WSHCOST = EDT_WASH.getText().toString();
                    STR_TRMCOSR = EDT_TRIMS.getText().toString();
                    STR_MARCOST = EDT_MARGIN.getText().toString();
                } else {
                    STR_FABCOST = "0";
                    STR_CUTCOST = "0";
                    STR_OTHERCOST = "0";
                    STR_PRTCOSR = "0";
                    STR_WSHCOST = "0";
                    STR_TRMCOSR = "0";
                    STR_MARCOST = "0";
                }
                STR_PURRATE = EDT_NETTPR.getText().toString();
            }

            // Any size mode other than "DOUBLE" (case ignored) is stored as "S".
            if ((SPIN_SIZEMODE.getSelectedItem().toString()).equalsIgnoreCase("DOUBLE")) {
                STR_SIZMODE = "D";
            } else {
                STR_SIZMODE = "S";
            }

            // STR_ISDM selects which meters are required. "Y" needs tops, bottoms and shawl, "C"
            // needs tops and bottoms, and any other value stores "0" for all three. A blank field
            // is stored as null so that the checks before the date picker reject it.
            if (STR_ISDM.equalsIgnoreCase("Y")) {
                try {
                    if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                        STR_TOPSMTR = null;
                    } else {
                        STR_TOPSMTR = (EDT_TOPMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_TOPSMTR = null;
                }
                try {
                    if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                        STR_BOTMTR = null;
                    } else {
                        STR_BOTMTR = (EDT_BOTMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_BOTMTR = null;
                }
                try {
                    if (TextUtils.isEmpty(EDT_SWLMTR.getText().toString())) {
                        STR_SWLMTR = null;
                    } else {
                        STR_SWLMTR = (EDT_SWLMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_SWLMTR = null;
                }
            } else if (STR_ISDM.equalsIgnoreCase("C")) {
                try {
                    if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                        STR_TOPSMTR = null;
                    } else {
                        STR_TOPSMTR = (EDT_TOPMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_TOPSMTR = null;
                }
                try {
                    if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                        STR_BOTMTR = null;
                    } else {
                        STR_BOTMTR = (EDT_BOTMTR.getText().toString());
                    }
                } catch (Exception ex) {
                    STR_BOTMTR = null;
                }
            } else {
                STR_TOPSMTR = "0";
                STR_BOTMTR = "0";
                STR_SWLMTR = "0";
            }

            // Nett rates per size range
            if (CHK_SIZE.isChecked()) {


                try {

                    // A slot is kept only when its rate parses to a number above zero. An empty,
                    // zero, negative or non-numeric rate clears the whole row on screen and stores
                    // "0" for its rate and sizes. Non-numeric text throws, and the catch block
                    // does the same reset. The from and to sizes are copied as typed without any
                    // check.
                    if ((!TextUtils.isEmpty(NETTPR1.getText().toString())) && (NETTPR1.getText().toString().length() > 0) && !(Float.parseFloat(NETTPR1.getText().toString()) <= 0)) {
                        STR_PORFRSZ1 = FROMSIZE1.getText().toString();
                        STR_PORTOSZ1 = TOSOZE1.getText().toString();
                        STR_PURRATE1 = NETTPR1.getText().toString();
                    } else {
                        Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        FROMSIZE1.setText(null);
                        TOSOZE1.setText(null);
                        NETTPR1.setText(null);
                        STR_PURRATE1 = "0";
                        STR_PORFRSZ1 = "0";
                        STR_PORTOSZ1 = "0";
                    }
                } catch (Exception ex) {
                    Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                    FROMSIZE1.setText(null);
                    TOSOZE1.setText(null);
                    NETTPR1.setText(null);
                    STR_PURRATE1 = "0";
                    STR_PORFRSZ1 = "0";
                    STR_PORTOSZ1 = "0";
                }

                // Slots 2 to 6 follow the same rule as slot 1 but show no toast, so an empty extra
                // row is cleared without a message.
                try {
                    if ((!TextUtils.isEmpty(NETTPR2.getText().toString())) && NETTPR2.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR2.getText().toString()) <= 0)) {
                        STR_PORFRSZ2 = FROMSIZE2.getText().toString();
                        STR_PORTOSZ2 = TOSOZE2.getText().toString();
                        STR_PURRATE2 = NETTPR2.getText().toString();
                    } else {
                        FROMSIZE2.setText(null);
                        TOSOZE2.setText(null);
                        NETTPR2.setText(null);
                        STR_PURRATE2 = "0";
                        STR_PORFRSZ2 = "0";
                        STR_PORTOSZ2 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE2.setText(null);
                    TOSOZE2.setText(null);
                    NETTPR2.setText(null);
                    STR_PURRATE2 = "0";
                    STR_PORFRSZ2 = "0";
                    STR_PORTOSZ2 = "0";
                }

                try {
                    if ((!TextUtils.isEmpty(NETTPR3.getText().toString())) && NETTPR3.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR3.getText().toString()) <= 0)) {
                        STR_PORFRSZ3 = FROMSIZE3.getText().toString();
                        STR_PORTOSZ3 = TOSOZE3.getText().toString();
                        STR_PURRATE3 = NETTPR3.getText().toString();
                    } else {
                        FROMSIZE3.setText(null);
                        TOSOZE3.setText(null);
                        NETTPR3.setText(null);
                        STR_PURRATE3 = "0";
                        STR_PORFRSZ3 = "0";
                        STR_PORTOSZ3 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE3.setText(null);
                    TOSOZE3.setText(null);
                    NETTPR3.setText(null);
                    STR_PURRATE3 = "0";
                    STR_PORFRSZ3 = "0";
                    STR_PORTOSZ3 = "0";
                }

                try {
                    if ((!TextUtils.isEmpty(NETTPR4.getText().toString())) && NETTPR4.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR4.getText().toString()) <= 0)) {
                        STR_PORFRSZ4 = FROMSIZE4.getText().toString();
                        STR_PORTOSZ4 = TOSOZE4.getText().toString();
                        STR_PURRATE4 = NETTPR4.getText().toString();
                    } else {
                        FROMSIZE4.setText(null);
                        TOSOZE4.setText(null);
                        NETTPR4.setText(null);
                        STR_PURRATE4 = "0";
                        STR_PORFRSZ4 = "0";
                        STR_PORTOSZ4 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE4.setText(null);
                    TOSOZE4.setText(null);
                    NETTPR4.setText(null);
                    STR_PURRATE4 = "0";
                    STR_PORFRSZ4 = "0";
                    STR_PORTOSZ4 = "0";
                }

                try {
                    if ((!TextUtils.isEmpty(NETTPR5.getText().toString())) && NETTPR5.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR5.getText().toString()) <= 0)) {
                        STR_PORFRSZ5 = FROMSIZE5.getText().toString();
                        STR_PORTOSZ5 = TOSOZE5.getText().toString();
                        STR_PURRATE5 = NETTPR5.getText().toString();
                    } else {
                        FROMSIZE5.setText(null);
                        TOSOZE5.setText(null);
                        NETTPR5.setText(null);
                        STR_PURRATE5 = "0";
                        STR_PORFRSZ5 = "0";
                        STR_PORTOSZ5 = "0";
                    }
                } catch (Exception ex) {
                    FROMSIZE5.setText(null);
                    TOSOZE5.setText(null);
                    NETTPR5.setText(null);
                    STR_PURRATE5 = "0";
                    STR_PORFRSZ5 = "0";
                    STR_PORTOSZ5 = "0";
                }

                try {
                    if ((!TextUtils.isEmpty(NETTPR6.getText().toString())) && NETTPR6.getText().toString().length() > 0 && !(Float.parseFloat(NETTPR6.getText().toString()) <= 0)) {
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
                    STR_PURRATE6 = "0";
                    STR_PORFRSZ6 = "0";
                    STR_PORTOSZ6 = "0";
                }


            }
            // Single nett rate
            else {
                try {
                    if ((!TextUtils.isEmpty(EDT_NETTPR.getText().toString())) && EDT_NETTPR.getText().toString().length() > 0 && !(Float.parseFloat(EDT_NETTPR.getText().toString()) <= 0)) {
                        STR_PORFRSZ = EDT_FROMSIZE.getText().toString();
                        STR_PORTOSZ = EDT_TOSIZE.getText().toString();
                        STR_PURRATE = EDT_NETTPR.getText().toString();
                    } else {
                        Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                        Log.i("PRATE", PFRATE + " - " + PTRATE);
                        Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                        EDT_FROMSIZE.setText(null);
                        EDT_TOSIZE.setText(null);
                        EDT_NETTPR.setText(null);
                        STR_PURRATE = "0";
                        STR_PORFRSZ = "0";
                        STR_PORTOSZ = "0";
                    }
                } catch (Exception ex) {
                    Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                    Log.i("PRATE", PFRATE + " - " + PTRATE);
                    Log.i("ACTUAL", AFRATE + " - " + ATRATE);
                    EDT_FROMSIZE.setText(null);
                    EDT_TOSIZE.setText(null);
                    EDT_NETTPR.setText(null);
                    STR_PURRATE = "0";
                    STR_PORFRSZ = "0";
                    STR_PORTOSZ = "0";
                }
            }


            // Cutting and weight are passed on as typed, without validation.
            STR_PORCUTT = EDT_CUTT.getText().toString();
            STR_PORWGHT = EDT_WEIGHT.getText().toString();

            // Meters per piece falls back to "1" when the field is empty, not above zero, or not a
            // number.
            try {
                if (TextUtils.isEmpty(EDT_METERPERPCS.getText().toString())) {
                    STR_PORPMTR = "1";
                } else {
                    if (Float.parseFloat(EDT_METERPERPCS.getText().toString()) <= 0) {
                        STR_PORPMTR = "1";
                    } else {
                        STR_PORPMTR = EDT_METERPERPCS.getText().toString();
                    }
                }
            } catch (Exception ex) {
                STR_PORPMTR = "1";
            }

            // The number of colours is taken as typed.
            STR_NOOFCLR = (NOOFCOLOR.getText().toString());

            if (CHK_SIZE.isChecked()) {

                // A size count is computed only for slots whose from size is above zero. Slots
                // reset above hold "0" and keep whatever count they had before.
                if (Float.parseFloat(STR_PORFRSZ1) > 0) {
                    int DD = 0, EE = 0;
                    // If either size fails to parse, DD ends at 0 and EE stays 0, so the count
                    // computed below becomes 1 in either mode.
                    try {
                        DD = Integer.parseInt(STR_PORFRSZ1);
                        EE = Integer.parseInt(STR_PORTOSZ1);
                    } catch (Exception ex) {
                        DD = 0;
                    }
                    int SZ = 1;
                    try {
                        // Spinner position 1 counts sizes in steps of two: from 28 to 36 gives (36
                        // - 28 + 2) / 2 = 5 sizes, while any other position gives 36 - 28 + 1 = 9.
                        // This test uses the item position but STR_SIZMODE is set from the item
                        // text, so both must refer to the same entry.
                        SZ = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((EE - DD + 2) / 2) : (EE - DD + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE1 = String.valueOf(SZ);
                }

                if (Float.parseFloat(STR_PORFRSZ2) > 0) {
                    int DD = 0, EE = 0;
                    try {
                        DD = Integer.parseInt(STR_PORFRSZ2);
                        EE = Integer.parseInt(STR_PORTOSZ2);
                    } catch (Exception ex) {
                        DD = 0;
                    }
                    int SZ = 1;
                    try {
                        SZ = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((EE - DD + 2) / 2) : (EE - DD + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE2 = String.valueOf(SZ);
                }

                if (Float.parseFloat(STR_PORFRSZ3) > 0) {
                    int DD = 0, EE = 0;
                    try {
                        DD = Integer.parseInt(STR_PORFRSZ3);
                        EE = Integer.parseInt(STR_PORTOSZ3);
                    } catch (Exception ex) {
                        DD = 0;
                    }
                    int SZ = 1;
                    try {
                        SZ = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((EE - DD + 2) / 2) : (EE - DD + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE3 = String.valueOf(SZ);
                }

                if (Float.parseFloat(STR_PORFRSZ4) > 0) {
                    int DD = 0, EE = 0;
                    try {
                        DD = Integer.parseInt(STR_PORFRSZ4);
                        EE = Integer.parseInt(STR_PORTOSZ4);
                    } catch (Exception ex) {
                        DD = 0;
                    }
                    int SZ = 1;
                    try {
                        SZ = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((EE - DD + 2) / 2) : (EE - DD + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE4 = String.valueOf(SZ);
                }

                if (Float.parseFloat(STR_PORFRSZ5) > 0) {
                    int DD = 0, EE = 0;
                    try {
                        DD = Integer.parseInt(STR_PORFRSZ5);
                        EE = Integer.parseInt(STR_PORTOSZ5);
                    } catch (Exception ex) {
                        DD = 0;
                    }
                    int SZ = 1;
                    try {
                        SZ = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((EE - DD + 2) / 2) : (EE - DD + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE5 = String.valueOf(SZ);
                }

                if (Float.parseFloat(STR_PORFRSZ6) > 0) {
                    int DD = 0, EE = 0;
                    try {
                        DD = Integer.parseInt(STR_PORFRSZ6);
                        EE = Integer.parseInt(STR_PORTOSZ6);
                    } catch (Exception ex) {
                        DD = 0;
                    }
                    int SZ = 1;
                    try {
                        SZ = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((EE - DD + 2) / 2) : (EE - DD + 1);
                    } catch (Exception ex) {
                    }
                    STR_NOOFSZE6 = String.valueOf(SZ);
                }


            } else {
                // Single-range size count uses the same rule as the slots. If either size fails to
                // parse, both become 0 and the count is 1.
                int FF = 0, GG = 0;
                try {
                    FF = Integer.parseInt(STR_PORFRSZ);
                    GG = Integer.parseInt(STR_PORTOSZ);
                } catch (Exception ex) {
                    FF = 0;
                }
                int SS = 1;
                try {
                    SS = String.valueOf(SPIN_SIZEMODE.getSelectedItemPosition()).equalsIgnoreCase("1") ? ((GG - FF + 2) / 2) : (GG - FF + 1);
                } catch (Exception ex) {
                }
                STR_NOOFSZE = String.valueOf(SS);
            }
            // When the repeat due date is blank, the fixed date 01-JAN-1111 is stored in its
            // place.
            if ((TextUtils.isEmpty(EDT_DUEDATE.getText().toString()))) {
                STR_DUEDATEREPEAT = "01-JAN-1111";
            } else {
                STR_DUEDATEREPEAT = EDT_DUEDATE.getText().toString();
            }
            // The app code is always "1" from this screen.
            STR_APPCODE = "1";
            STR_ADDUSER = STR_ADDUSER;
            // The literal text SYSDATE is stored here, not a formatted date.
            STR_ADDDATE = "SYSDATE";
            STR_ISRPEAT = STR_ISRPEAT;

            // The discount is taken only when it parses to a value above zero, and otherwise
            // PORDISC is 0, so a missing discount leaves rates unchanged.
            if ((!TextUtils.isEmpty(EDT_DISC.getText().toString())) && EDT_DISC.getText().toString().length() > 0 && !(Float.parseFloat(EDT_DISC.getText().toString()) <= 0)) {
                PORDISC = Float.parseFloat(EDT_DISC.getText().toString());
            } else {
                PORDISC = 0;
            }
            if (CHK_SIZE.isChecked()) {

                // Each slot's rate is checked after the discount: net = rate - rate * PORDISC /
                // 100, so a rate of 200 with a 10 percent discount gives 180, which must lie
                // between AFRATE and ATRATE. A slot stored as "0" has a net of 0 and fails the ">
                // 0" test, so cleared slots are skipped. Because this is an else-if chain, only
                // the first bad slot is reported and cleared per tap, and the date picker opens
                // only when every slot passes.
                if (((Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE1) - ((Float.parseFloat(STR_PURRATE1) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 1", Toast.LENGTH_SHORT).show();

                    NETTPR1.setText(null);
                    STR_PURRATE1 = "0";

                } else if (((Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE2) - ((Float.parseFloat(STR_PURRATE2) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 2", Toast.LENGTH_SHORT).show();
                    NETTPR2.setText(null);
                    STR_PURRATE2 = "0";

                } else if (((Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE3) - ((Float.parseFloat(STR_PURRATE3) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 3", Toast.LENGTH_SHORT).show();
                    NETTPR3.setText(null);
                    STR_PURRATE3 = "0";

                } else if (((Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE4) - ((Float.parseFloat(STR_PURRATE4) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 4", Toast.LENGTH_SHORT).show();
                    NETTPR4.setText(null);
                    STR_PURRATE4 = "0";

                } else if (((Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE5) - ((Float.parseFloat(STR_PURRATE5) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {

                    NETTPR5.setText(null);
                    STR_PURRATE5 = "0";
                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 5", Toast.LENGTH_SHORT).show();


                } else if (((Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100)) > 0) && ((Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100)) < Float.parseFloat(AFRATE) || (Float.parseFloat(STR_PURRATE6) - ((Float.parseFloat(STR_PURRATE6) * PORDISC) / 100)) > Float.parseFloat(ATRATE))) {


                    NETTPR6.setText(null);
                    STR_PURRATE6 = "0";
                    Toast.makeText(DesignEntryDetail.this, "INVALID PURCHASE RATE 6", Toast.LENGTH_SHORT).show();


                } else {

                    // The size-wise path reaches the date picker through this branch, so the meter
                    // checks that the single-rate path makes further down are repeated here. Keep
                    // the two copies in step.
                    if (STR_ISDM.equalsIgnoreCase("C") && (STR_TOPSMTR == null || STR_BOTMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0"))) {
                        Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                        EDT_TOPMTR.setText("0");
                        EDT_BOTMTR.setText("0");
                        return;
                    }
                    if (STR_ISDM.equalsIgnoreCase("Y") && (STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0"))) {
                        Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                        EDT_TOPMTR.setText("0");
                        EDT_BOTMTR.setText("0");
                        EDT_SWLMTR.setText("0");
                        return;
                    }

                    // The due-date window comes from the selected spinner item. Both ends are
                    // parsed as "dd-MMM-yyyy" and passed to the picker as epoch milliseconds, so
                    // the user cannot pick a day outside that window.
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    Date dateMIN_CAL = null;
                    try {
                        dateMIN_CAL = dateFormat.parse(fromdate);
                    } catch (Exception ex) {
                        Log.i("CALENDAR ERROR ", ex.toString());
                    }
                    // If parsing failed, dateMIN_CAL is still null when it reaches setTime.
                    c.setTime(dateMIN_CAL);
                    Date resultMIN = c.getTime();

                    Calendar c1 = Calendar.getInstance();
                    Date dateMAX_CAL = null;
                    try {
                        dateMAX_CAL = dateFormat.parse(todate);
                    } catch (Exception ex) {
                        Log.i("CALENDAR ERROR ", ex.toString());
                    }
                    c1.setTime(dateMAX_CAL);
                    Date resultMAX = c1.getTime();

                    long startDate1 = (long) resultMIN.getTime();
                    long endDate1 = (long) resultMAX.getTime();


                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.date_picker, null, false);

                    final DatePicker myDatePicker = (DatePicker) view.findViewById(R.id.date);
                    myDatePicker.setMinDate(startDate1);
                    myDatePicker.setMaxDate(endDate1);

                    // Only the spinner-style fields are shown, not the calendar grid.
                    myDatePicker.setCalendarViewShown(false);

                    AlertDialog.Builder myBuilder = new AlertDialog.Builder(DesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                    myBuilder.setView(view);
                    myBuilder.setTitle("Select Date");
                    // The dialog cannot be dismissed by tapping outside it, so OK is the only way
                    // to close it and record a date.
                    myBuilder.setCancelable(false);
                    myBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            String month = null;
                            String Date = null;
                            // DatePicker months are zero-based, so 1 is added before mapping to
                            // the three-letter upper-case names.
                            switch (myDatePicker.getMonth() + 1) {
                                case 1:
                                    month = "JAN";
                                    break;
                                case 2:
                                    month = "FEB";
                                    break;
                                case 3:
                                    month = "MAR";
                                    break;
                                case 4:
                                    month = "APR";
                                    break;
                                case 5:
                                    month = "MAY";
                                    break;
                                case 6:
                                    month = "JUN";
                                    break;
                                case 7:
                                    month = "JUL";
                                    break;
                                case 8:
                                    month = "AUG";
                                    break;
                                case 9:
                                    month = "SEP";
                                    break;
                                case 10:
                                    month = "OCT";
                                    break;
                                case 11:
                                    month = "NOV";
                                    break;
                                case 12:
                                    month = "DEC";
                                    break;
                            }
                            // Single-digit days are padded, so day 5 becomes "05" and the text
                            // matches the dd-MMM-yyyy layout used for the window dates.
                            Date = Integer.toString(myDatePicker.getDayOfMonth());
                            if (Date.length() == 1) {
                                Date = "0" + Date;
                            }
                            TXT_DUEDATE.setText(Date + "-" + month + "-" + Integer.toString(myDatePicker.getYear()));
                            // The due date is read back from the label, so the stored value is
                            // exactly what the user sees.
                            STR_DUEDATE = TXT_DUEDATE.getText().toString();


                            // Closes the dialog once the date has been written to the label.
                            dialog.cancel();
                        }
                    });

                    myBuilder.show();
                }


            } else if ((Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC) / 100 < Float.parseFloat(AFRATE)) || (Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC) / 100 > Float.parseFloat(ATRATE)) || (Float.parseFloat(STR_PURRATE) - (Float.parseFloat(STR_PURRATE) * PORDISC) / 100) < 0) {
                Toast.makeText(this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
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

            } else if (STR_ISDM.equalsIgnoreCase("C") && (STR_TOPSMTR == null || STR_BOTMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0"))) {
                Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                return;
            } else if (STR_ISDM.equalsIgnoreCase("Y") && (STR_TOPSMTR == null || STR_BOTMTR == null || STR_SWLMTR == null || STR_TOPSMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SWLMTR.isEmpty() || STR_TOPSMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SWLMTR.equalsIgnoreCase("0"))) {
                Toast.makeText(DesignEntryDetail.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                EDT_TOPMTR.setText("0");
                EDT_BOTMTR.setText("0");
                EDT_SWLMTR.setText("0");
                return;
            } else if ((Float.parseFloat(EDT_TOSIZE.getText().toString()) > Float.parseFloat(TSIZE)) || (Float.parseFloat(EDT_FROMSIZE.getText().toString()) < Float.parseFloat(FSIZE))) {
                Toast.makeText(DesignEntryDetail.this, "Enter Valid Size", Toast.LENGTH_SHORT).show();
                EDT_TOSIZE.setText(TSIZE);
                EDT_FROMSIZE.setText(FSIZE);
            } else if (STR_ISMRP.equalsIgnoreCase("Y") && Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE)) {
                Toast.makeText(DesignEntryDetail.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                EDT_SALRATE.setText("");
            } else {


                // Same window setup as the size-wise path. Changes to the format or bounds must be
                // made in both places.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                Date dateMIN_CAL = null;
                try {
                    dateMIN_CAL = dateFormat.parse(fromdate);
                } catch (Exception ex) {
                    Log.i("CALENDAR ERROR ", ex.toString());
                }
                c.setTime(dateMIN_CAL);
                Date resultMIN = c.getTime();

                Calendar c1 = Calendar.getInstance();
                Date dateMAX_CAL = null;
                try {
                    dateMAX_CAL = dateFormat.parse(todate);
                } catch (Exception ex) {
                    Log.i("CALENDAR ERROR ", ex.toString());
                }
                c1.setTime(dateMAX_CAL);
                Date resultMAX = c1.getTime();

                long startDate1 = (long) resultMIN.getTime();
                long endDate1 = (long) resultMAX.getTime();


                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.date_picker, null, false);

                final DatePicker myDatePicker = (DatePicker) view.findViewById(R.id.date);
                myDatePicker.setMinDate(startDate1);
                myDatePicker.setMaxDate(endDate1);

                myDatePicker.setCalendarViewShown(false);

                AlertDialog.Builder myBuilder = new AlertDialog.Builder(DesignEntryDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                myBuilder.setView(view);
                myBuilder.setTitle("Select Date");
                // Non-cancelable for the same reason as the size-wise dialog: only OK records a
                // date.
                myBuilder.setCancelable(false);
                myBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String month = null;
                        String Date = null;
                        // This is the same month mapping as the size-wise path. Both copies must
                        // produce the same text.
                        switch (myDatePicker.getMonth() + 1) {
                            case 1:
                                month = "JAN";
                                break;
                            case 2:
                                month = "FEB";
                                break;
                            case 3:
                                month = "MAR";
                                break;
                            case 4:
                                month = "APR";
                                break;
                            case 5:
                                month = "MAY";
                                break;
                            case 6:
                                month = "JUN";
                                break;
                            case 7:
                                month = "JUL";
                                break;
                            case 8:
                                month = "AUG";
                                break;
                            case 9:
                                month = "SEP";
                                break;
                            case 10:
                                month = "OCT";
                                break;
                            case 11:
                                month = "NOV";
                                break;
                            case 12:
                                month = "DEC";
                                break;
                        }
                        Date = Integer.toString(myDatePicker.getDayOfMonth());
                        if (Date.length() == 1) {
                            Date = "0" + Date;
                        }
                        TXT_DUEDATE.setText(Date + "-" + month + "-" + Integer.toString(myDatePicker.getYear()));
                        STR_DUEDATE = TXT_DUEDATE.getText().toString();


                        dialog.cancel();
                    }
                });

                myBuilder.show();


            }


        } else {
            // Shown whenever isallow is false, whatever the fields contain.
            Toast.makeText(this, "No Design Requirement", Toast.LENGTH_SHORT).show();
        }

    }

}
