package com.tcs.it.commondesignentry;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.model.PrdFrdModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Design extends AppCompatActivity {

    private PrdFrdModel PrdFrdAdapter;
    private DateAdapterclass DateAdapter;

    private TextView TXT_DUEDATE, LBL_SETS, TXT_MRPHEAD, TXT_PRRATE;
    private TableLayout LAY_INDSIZE;
    private LinearLayout LAY_SHL, LAY_BOT, LAY_TOP, LAY_MTR, llPerWeekQty;
    private CardView LAY_SIZE, LAY_CUTT, LAY_ZFDET;
    private ImageView IMG_DESIGN, IMG_SHADE, IMG_SILK;
    private ImageView IMAGE_1, IMAGE_2, IMAGE_3, IMAGE_4, IMAGE_5, IMAGE_6, IMAGE_7, IMAGE_8, IMAGE_9;
    private EditText EDT_DESNO, EDT_SALRATE, EDT_FSIZE, EDT_TSIZE, EDT_PURRATE, EDT_COLORS,
            EDT_DESC, EDT_DUEDAYS, EDT_SETS,
            EDT_MRP1, EDT_MRP2, EDT_MRP3, EDT_MRP4, EDT_MRP5, EDT_MRP6, EDT_RPTDATE;
    private Spinner SPIN_DUEDATE, SPIN_SIZEMODE;
    private SearchableSpinner SPIN_PRDFRD;
    private Button BTN_DESUPLOAD, BTN_SHADEUPLOAD, BTN_SILKUPLOAD;
    private Button BTN_UPLOAD1, BTN_UPLOAD2, BTN_UPLOAD3, BTN_UPLOAD4, BTN_UPLOAD5, BTN_UPLOAD6, BTN_UPLOAD7, BTN_UPLOAD8, BTN_UPLOAD9;
    private RadioButton CHK_ONM, CHK_MAR;
    private CheckBox CHK_SIZEWISE;

    private String STR_PRD, STR_PRDGRP, STR_SECCODE, STR_PFRATE, STR_PTRATE, STR_ISMTR,
            STR_ISRM, STR_ISSHAWL, STR_ISSILK, STR_SECGRP, STR_SETS, STR_SIZEMODE,
            STR_DESNO, STR_DUEDATE, STR_TSIZE, STR_FSIZE, STR_PURRATE, STR_DESC, STR_DUEDAYS,
            STR_TOPMTR, STR_BOTMTR, STR_SHLMTR, STR_PODET, STR_REQMODE, STR_ISMRP, STR_SALRATE,
            STR_ZFCONTENT, STR_ZFCOUNT, STR_ZFRP, STR_ISZF,
            STR_ZFFINISH, STR_ZFWIDTH, STR_ZFGSM, STR_ZFWEAVE, STR_RPTDATE;

    /**
     * INITVIEW only ever removes this watcher, for ZF items and for silk items with a mode
     * checked.
     */
    protected TextWatcher ColorTextWatcher;

    /**
     * Reconfigures the form for the item selected in SPIN_PRDFRD. It needs a selected item, and
     * STR_REQMODE and STR_ISMRP must already be non-null, because equalsIgnoreCase is called on
     * them.
     */
    private void INITVIEW() {
        PrdFrdAdapter = (PrdFrdModel) SPIN_PRDFRD.getSelectedItem();
        STR_SECGRP = PrdFrdAdapter.getSecgrp();
        STR_ISMTR = PrdFrdAdapter.getIsMTR();
        STR_ISRM = PrdFrdAdapter.getIsRM();
        STR_ISSHAWL = PrdFrdAdapter.getIsSHAWL();
        STR_ISSILK = PrdFrdAdapter.getIsSILK();
        STR_PRDGRP = PrdFrdAdapter.getPrdgrp();
        STR_PRD = PrdFrdAdapter.getPrdcode();
        STR_SECCODE = PrdFrdAdapter.getSeccode();
        STR_PFRATE = PrdFrdAdapter.getFrate();
        STR_PTRATE = PrdFrdAdapter.getTrate();
        String STR_AVLDES = PrdFrdAdapter.getAvldes();
        STR_PODET = PrdFrdAdapter.getPo_det();

        STR_ISZF = PrdFrdAdapter.getISZF();
        String STR_COLORCOUNT = PrdFrdAdapter.getColor();
        PrdFrdAdapter.getClsdes();
        if (STR_ISSILK.equalsIgnoreCase("SILK")) {
            llPerWeekQty.setVisibility(View.VISIBLE);
        } else {
            llPerWeekQty.setVisibility(View.GONE);
        }
        // Only modes Z, C, L and F take the item's colour count, and only from 1 to 8. An empty
        // count is read as 1, and a count of 0 or above 8 shows 1. A non-numeric count makes
        // parseInt throw.
        if (STR_REQMODE.equalsIgnoreCase("Z") || (STR_REQMODE.equalsIgnoreCase("C")) || STR_REQMODE.equalsIgnoreCase("L") || STR_REQMODE.equalsIgnoreCase("F")) {
            if (STR_COLORCOUNT.isEmpty()) {
                STR_COLORCOUNT = "1";
            }
            int tmpclor = Integer.parseInt(STR_COLORCOUNT);
            if (tmpclor > 8 || STR_COLORCOUNT.isEmpty() || tmpclor == 0) {
                EDT_COLORS.setText(String.valueOf(1));
            } else {
                EDT_COLORS.setText(STR_COLORCOUNT);
            }
        } else {
            EDT_COLORS.setText(String.valueOf(1));
        }
        // A literal "null" string in any letter case becomes empty.
        if (STR_PODET.equalsIgnoreCase("null") || (STR_PODET.equals("null")) || (STR_PODET.equals("NULL"))) {
            STR_PODET = "";
        }
        // A non-positive available count disables design-number entry. Either way the design
        // number starts empty. A non-numeric value makes parseFloat throw.
        if (Float.parseFloat(STR_AVLDES) <= 0) {
            STR_DESNO = "";
            EDT_DESNO.setText("");
            EDT_DESNO.setEnabled(false);
        } else {
            STR_DESNO = "";
            EDT_DESNO.setText("");
            EDT_DESNO.setEnabled(true);
        }
        // ZF items are fixed at one set and hide the nine extra image slots. The colour watcher is
        // detached so colour edits no longer reach it.
        if (STR_ISZF.equalsIgnoreCase("ZF")) {
            TXT_PRRATE.setText("Aprx PR : ₹ ");
            LAY_ZFDET.setVisibility(View.VISIBLE);
            EDT_SETS.setText("1");
            STR_SETS = "1";
            EDT_SETS.setVisibility(View.VISIBLE);
            LBL_SETS.setVisibility(View.VISIBLE);
            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
            Log.e("Watcher", "TEXTWATCHER REMOVE");
            BTN_DESUPLOAD.setVisibility(View.VISIBLE);
            BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);
            IMG_DESIGN.setVisibility(View.VISIBLE);
            IMG_SHADE.setVisibility(View.VISIBLE);
            IMAGE_1.setVisibility(View.GONE);
            IMAGE_2.setVisibility(View.GONE);
            IMAGE_3.setVisibility(View.GONE);
            IMAGE_4.setVisibility(View.GONE);
            IMAGE_5.setVisibility(View.GONE);
            IMAGE_6.setVisibility(View.GONE);
            IMAGE_7.setVisibility(View.GONE);
            IMAGE_8.setVisibility(View.GONE);
            IMAGE_9.setVisibility(View.GONE);
            BTN_UPLOAD1.setVisibility(View.GONE);
            BTN_UPLOAD2.setVisibility(View.GONE);
            BTN_UPLOAD3.setVisibility(View.GONE);
            BTN_UPLOAD4.setVisibility(View.GONE);
            BTN_UPLOAD5.setVisibility(View.GONE);
            BTN_UPLOAD6.setVisibility(View.GONE);
            BTN_UPLOAD7.setVisibility(View.GONE);
            BTN_UPLOAD8.setVisibility(View.GONE);
            BTN_UPLOAD9.setVisibility(View.GONE);
        } else {
            TXT_PRRATE.setText("WSP : ₹ ");
            LAY_ZFDET.setVisibility(View.GONE);
            // Non-ZF items get fixed zero values for every ZF field, so none of them stays null or
            // keeps a value from a previously selected ZF item.
            STR_ZFCOUNT = "0X0";
            STR_ZFRP = "0X0";
            STR_ZFWIDTH = "0";
            STR_ZFWEAVE = "0";
            STR_ZFFINISH = "0";
            STR_ZFCONTENT = "0";
            STR_ZFGSM = "0";
        }
        if (STR_ISRM.equalsIgnoreCase("TEX"))
        {
            LAY_CUTT.setVisibility(View.VISIBLE);
            LAY_SIZE.setVisibility(View.GONE);
        } else {
            LAY_CUTT.setVisibility(View.GONE);
            LAY_SIZE.setVisibility(View.VISIBLE);
            // The size-mode choices come from R.array.size_array, and the adapter is rebuilt each
            // time a non-TEX item is selected.
            ArrayAdapter adapter = new ArrayAdapter<String>(Design.this,
                    android.R.layout.simple_spinner_item,
                    getResources().getStringArray(R.array.size_array));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            SPIN_SIZEMODE.setAdapter(adapter);
            SPIN_SIZEMODE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 1 maps to "D" and every other position to "S". STR_SIZEMODE stays
                    // unset until the spinner reports a selection.
                    if (position == 1) {
                        STR_SIZEMODE = "D";
                    } else {
                        STR_SIZEMODE = "S";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            LAY_INDSIZE.setVisibility(View.GONE);
            TXT_MRPHEAD.setVisibility(View.GONE);
            EDT_MRP1.setVisibility(View.GONE);
            EDT_MRP2.setVisibility(View.GONE);
            EDT_MRP3.setVisibility(View.GONE);
            EDT_MRP4.setVisibility(View.GONE);
            EDT_MRP5.setVisibility(View.GONE);
            EDT_MRP6.setVisibility(View.GONE);
            CHK_SIZEWISE.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // With MRP, the six MRP fields are shown and the sale rate is forced to 0 and
                    // locked. Without it, the purchase rate and the size range are zeroed and
                    // locked instead.
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        LAY_INDSIZE.setVisibility(View.VISIBLE);
                        TXT_MRPHEAD.setVisibility(View.VISIBLE);
                        EDT_MRP1.setVisibility(View.VISIBLE);
                        EDT_MRP2.setVisibility(View.VISIBLE);
                        EDT_MRP3.setVisibility(View.VISIBLE);
                        EDT_MRP4.setVisibility(View.VISIBLE);
                        EDT_MRP5.setVisibility(View.VISIBLE);
                        EDT_MRP6.setVisibility(View.VISIBLE);
                        EDT_SALRATE.setText("0");
                        EDT_SALRATE.setEnabled(false);
                        STR_SALRATE = "0";
                    } else {
                        LAY_INDSIZE.setVisibility(View.VISIBLE);
                        EDT_PURRATE.setText("0");
                        EDT_PURRATE.setEnabled(false);
                        STR_PURRATE = "0";
                        EDT_FSIZE.setText("0");
                        EDT_FSIZE.setEnabled(false);
                        STR_FSIZE = "0";
                        EDT_TSIZE.setText("0");
                        EDT_TSIZE.setEnabled(false);
                        STR_TSIZE = "0";
                    }
                } else {
                    // Unchecking re-enables the locked fields but keeps the zeros written while
                    // checked.
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        EDT_PURRATE.setEnabled(true);
                        EDT_SALRATE.setEnabled(true);
                        EDT_FSIZE.setEnabled(true);
                        EDT_TSIZE.setEnabled(true);
                        LAY_INDSIZE.setVisibility(View.GONE);
                        TXT_MRPHEAD.setVisibility(View.GONE);
                        EDT_MRP1.setVisibility(View.GONE);
                        EDT_MRP2.setVisibility(View.GONE);
                        EDT_MRP3.setVisibility(View.GONE);
                        EDT_MRP4.setVisibility(View.GONE);
                        EDT_MRP5.setVisibility(View.GONE);
                        EDT_MRP6.setVisibility(View.GONE);
                    } else {
                        EDT_PURRATE.setEnabled(true);
                        EDT_FSIZE.setEnabled(true);
                        EDT_TSIZE.setEnabled(true);
                        LAY_INDSIZE.setVisibility(View.GONE);
                    }
                }
            });
            // Set after the listener is attached. If the box was left checked from an earlier
            // item, unchecking runs the re-enable branch. If it is already unchecked, no callback
            // fires.
            CHK_SIZEWISE.setChecked(false);
        }

        if (STR_ISSILK.equalsIgnoreCase("SILK")) {
            // With neither CHK_MAR nor CHK_ONM checked, silk items leave these views as they were.
            if (CHK_MAR.isChecked() || CHK_ONM.isChecked()) {
                BTN_SILKUPLOAD.setText("Silk Upload");
                IMG_SHADE.setVisibility(View.VISIBLE);
                BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);
                IMG_SILK.setVisibility(View.VISIBLE);
                BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER REMOVE");
            }
        }
        if (STR_ISMTR.equalsIgnoreCase("MTR")) {
            LAY_MTR.setVisibility(View.VISIBLE);
        } else {
            LAY_MTR.setVisibility(View.GONE);
        }
        // ALL shows top, bottom and shawl. PAR hides shawl and zeroes its metre value. Any other
        // value hides all three and zeroes all three metre values.
        if (STR_ISSHAWL.equalsIgnoreCase("ALL")) {
            LAY_TOP.setVisibility(View.VISIBLE);
            LAY_BOT.setVisibility(View.VISIBLE);
            LAY_SHL.setVisibility(View.VISIBLE);
        } else {
            if (STR_ISSHAWL.equalsIgnoreCase("PAR")) {
                LAY_TOP.setVisibility(View.VISIBLE);
                LAY_BOT.setVisibility(View.VISIBLE);
                LAY_SHL.setVisibility(View.GONE);
                STR_SHLMTR = "0";
            } else {
                LAY_TOP.setVisibility(View.GONE);
                LAY_BOT.setVisibility(View.GONE);
                LAY_SHL.setVisibility(View.GONE);
                STR_TOPMTR = "0";
                STR_BOTMTR = "0";
                STR_SHLMTR = "0";
            }
        }
        // Runs after the silk block, so for ZF items these labels replace "Silk Upload". The silk
        // image and button are shown whatever the silk flags are.
        if (STR_ISZF.equalsIgnoreCase("ZF")) {
            IMG_SILK.setVisibility(View.VISIBLE);
            BTN_DESUPLOAD.setText("Design");
            BTN_SHADEUPLOAD.setText("Swatch");
            BTN_SILKUPLOAD.setText("KKV Form");
            BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
            Log.e("Watcher", "TEXTWATCHER REMOVE");
        }

        // Runs after every branch above, so these entries always start empty for the newly
        // selected item, whatever the branches set earlier.
        EDT_PURRATE.setText(null);
        STR_PURRATE = null;
        STR_DUEDATE = null;
        STR_DUEDAYS = null;
        EDT_DESC.setText(null);
        STR_DESC = null;
        EDT_RPTDATE.setText("");
        STR_RPTDATE = "";
    }


    /**
     * Shows a due-date picker bounded by the range of the item selected in SPIN_DUEDATE. On OK it
     * stores the date as dd-MMM-yyyy in STR_DUEDATE and the whole days from today in STR_DUEDAYS.
     */
    @SuppressLint("SetTextI18n")
    private void DatePickFunction() {
        DateAdapter = (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
        String mindate = DateAdapter.getFromdate();
        String maxadate = DateAdapter.getTodate();
        Log.d("DUE SELECTED : ", SPIN_DUEDATE.getSelectedItem().toString());
        Calendar calendar1 = Calendar.getInstance();
        // The range ends of the selected item are expected in this dd-MMM-yyyy form, with a
        // three-letter month.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        Date date1 = null;
        try {
            date1 = format.parse(mindate);
        } catch (Exception e) {
            Log.i("CALENDAR ERROR ", e.toString());
        }
        calendar1.setTime(date1);
        Date MinDate = calendar1.getTime();

        Calendar calendar2 = Calendar.getInstance();
        Date date2 = null;
        try {
            date2 = format.parse(maxadate);
        } catch (Exception e) {
            Log.i("CALENDAR ERROR ", e.toString());
        }
        calendar2.setTime(date2);
        Date MaxDate = calendar2.getTime();


        long maxtime = MaxDate.getTime();
        long mintime = MinDate.getTime();

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.date_picker, null, false);
        final DatePicker DPDueDate = dialogview.findViewById(R.id.date);

        // Both bounds are milliseconds since the epoch, taken from the parsed range ends.
        DPDueDate.setMinDate(mintime);
        DPDueDate.setMaxDate(maxtime);
        DPDueDate.setCalendarViewShown(false);
        if (isBrokenSamsungDevice()) {
            // The dialog is only built here, never shown
            new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                    .setView(dialogview);
        } else {
            // With cancelable off and only a positive button, OK is the only way to close the
            // dialog.
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setView(dialogview)
                    .setTitle("Select Due Date")
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {
                        // DatePicker months run from 0 to 11, so one is added before mapping 1 to
                        // 12 onto the three-letter names below.
                        int month = DPDueDate.getMonth() + 1;
                        int day = DPDueDate.getDayOfMonth();
                        int year = DPDueDate.getYear();
                        String Snday = Integer.toString(day);
                        // Pads the day to two digits, so 5 becomes "05", to match the dd in the
                        // pattern used to parse it back.
                        if (Snday.length() == 1) {
                            Snday = "0" + Snday;
                        }
                        String Smnthnm = null;
                        switch (month) {
                            case 1:
                                Smnthnm = "JAN";
                                break;
                            case 2:
                                Smnthnm = "FEB";
                                break;
                            case 3:
                                Smnthnm = "MAR";
                                break;
                            case 4:
                                Smnthnm = "APR";
                                break;
                            case 5:
                                Smnthnm = "MAY";
                                break;
                            case 6:
                                Smnthnm = "JUN";
                                break;
                            case 7:
                                Smnthnm = "JUL";
                                break;
                            case 8:
                                Smnthnm = "AUG";
                                break;
                            case 9:
                                Smnthnm = "SEP";
                                break;
                            case 10:
                                Smnthnm = "OCT";
                                break;
                            case 11:
                                Smnthnm = "NOV";
                                break;
                            case 12:
                                Smnthnm = "DEC";
                                break;
                        }
                        TXT_DUEDATE.setText(Snday + "-" + Smnthnm + "-" + year);
                        // Read back from the TextView so that STR_DUEDATE and the shown text
                        // always agree.
                        STR_DUEDATE = TXT_DUEDATE.getText().toString();
                        Date todayDate = null;
                        Date dueDate = null;
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                        // Formatting today and parsing it back drops the time of day, so the
                        // difference is counted from today's midnight. A due date three days ahead
                        // gives 3, and today gives 0.
                        String formattedDate = df.format(c.getTime());
                        try {
                            todayDate = df.parse(formattedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            dueDate = df.parse(Snday + "-" + Smnthnm + "-" + year);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long diff = printDifference(todayDate, dueDate);
                        EDT_DUEDAYS.setText(String.valueOf(diff));
                        STR_DUEDAYS = EDT_DUEDAYS.getText().toString();
                        dialog.cancel();
                    }).show();
        }
    }

    /**
     * True only for a Samsung device running API 21 or 22.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions());
    }

    private static boolean isBetweenAndroidVersions() {
        // Inclusive on both ends, so API 21 and API 22.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    // Whole days from date1 to date2
    public long printDifference(Date date1, Date date2) {
        long difference = date2.getTime() - date1.getTime();
        // Integer division truncates toward zero, so only whole days count: a 36-hour gap gives 1,
        // and minus 36 hours gives -1. Both dates must be non-null.
        long days = difference / (1000 * 60 * 60 * 24);
        return days;
    }

}
