package com.tcs.it.CommonDesign_Upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_DueDateModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DesignUpgrade extends AppCompatActivity implements View.OnClickListener {

    private final List<CD_PrdFrdModel> prdfrds = new ArrayList<>();
    private Context mContext;
    private Boolean ImageFile = false;
    private TextView txtDueDate;
    private Spinner spinDueDates;
    private EditText edtDueDays, edtRptDate, edtNoOfColor;
    private String strDueDate, strDueDates,
            strISZF, strIsSILK, strReqType;
    private ArrayList<Image> mediaFiles;
    private CD_DueDateModel DueDateAdapter;

    public void DueDataPicker() {
        // The selected spinner item must be a CD_DueDateModel; the picker range comes from its
        // from date and to date.
        DueDateAdapter = (CD_DueDateModel) spinDueDates.getSelectedItem();
        String DUEFROMDATE = DueDateAdapter.getFromdate();
        String DUEFROMDATEto = DueDateAdapter.getTodate();
        Log.d("DUE SELECTED : ", spinDueDates.getSelectedItem().toString());
        // Locale.ENGLISH keeps the three-letter month names parseable whatever the device language
        // is. The spinner's from and to dates must be in dd-MMM-yyyy form, or parsing throws and
        // no dialog opens.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            Date date = sdf.parse(DUEFROMDATE);
            Log.e("DUEFROMDATE", date.toString());
            if (date != null) {
                Log.e("DUEFROMDATE", date.toString());
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                Date FrDate = c.getTime();
                Calendar cd = Calendar.getInstance();
                date = sdf.parse(DUEFROMDATEto);
                if (date != null) {
                    cd.setTime(date);
                    Date ToDate = cd.getTime();
                    long minDate = FrDate.getTime();
                    long maxDate = ToDate.getTime();
                    // The L suffix keeps this multiplication in long arithmetic; as int, 86400000
                    // * 90 = 7,776,000,000 would overflow. The picker's last allowed day is the
                    // range end plus 90 days of milliseconds.
                    long maxdate = maxDate + (86400000L * 90);   // 90 DAYS ADVANCED
                    LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View textEntryView = factory.inflate(R.layout.date_picker, null, false);
                    final DatePicker picker = textEntryView.findViewById(R.id.date);
                    // Days before the selected range start cannot be picked.
                    picker.setMinDate(minDate);
                    picker.setMaxDate(maxdate);
                    picker.setCalendarViewShown(false);
                    new AlertDialog.Builder(mContext, 4)
                            .setView(textEntryView)
                            .setTitle("Select Date")
                            .setPositiveButton("OK", (dialog, whichButton) -> {
                                // DatePicker months are zero-based, so 1 is added before the
                                // switch maps them to JAN..DEC.
                                int month = picker.getMonth() + 1;
                                int day = picker.getDayOfMonth();
                                int year2 = picker.getYear();
                                String mon = null;
                                String days = Integer.toString(day);
                                if (days.length() == 1) {
                                    days = "0" + days;
                                }
                                // This builds the same dd-MMM-yyyy shape the rest of the screen
                                // parses. For example, day 5 with getMonth() 2 gives "05-MAR-"
                                // followed by the year. Day numbers below 10 were zero-padded just
                                // above.
                                switch (month) {
                                    case 1:
                                        mon = "JAN";
                                        break;
                                    case 2:
                                        mon = "FEB";
                                        break;
                                    case 3:
                                        mon = "MAR";
                                        break;
                                    case 4:
                                        mon = "APR";
                                        break;
                                    case 5:
                                        mon = "MAY";
                                        break;
                                    case 6:
                                        mon = "JUN";
                                        break;
                                    case 7:
                                        mon = "JUL";
                                        break;
                                    case 8:
                                        mon = "AUG";
                                        break;
                                    case 9:
                                        mon = "SEP";
                                        break;
                                    case 10:
                                        mon = "OCT";
                                        break;
                                    case 11:
                                        mon = "NOV";
                                        break;
                                    case 12:
                                        mon = "DEC";
                                        break;
                                }
                                txtDueDate.setText(days + "-" + mon + "-" + year2);
                                // strDueDate and strDueDates mirror the text fields right after
                                // they are set, so they always hold the last confirmed pick.
                                strDueDate = txtDueDate.getText().toString();
                                Calendar today = Calendar.getInstance();
                                String curDay;
                                // Today is formatted and then parsed back so that it drops its
                                // time of day. Both dates then sit at midnight, and the day gap
                                // passed to Helper.printDifference counts whole days.
                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                                curDay = sdf1.format(today.getTime());
                                Date startDate = null, endDate = null;
                                try {
                                    startDate = sdf1.parse(curDay);
                                    endDate = sdf1.parse(days + "-" + mon + "-" + year2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                edtDueDays.setText(String.valueOf(Helper.printDifference(startDate, endDate)));
                                strDueDates = edtDueDays.getText().toString();
                                dialog.cancel();
                            })
                            .show();
                } else {
                    Log.i("CALENDAR ERROR", "DUEFROMDATEto is null");
                }
            } else {
                Log.i("CALENDAR ERROR", "DUEFROMDATE is null");
            }
        } catch (ParseException ex) {
            Log.i("CALENDAR ERROR", ex.getMessage());
        }
    }

    public void GetRepeatDate() {
        String months = "MMM";
        String selectedDate = "dd-" + months.toUpperCase() + "-yyyy";
        DateFormat df = new SimpleDateFormat(selectedDate, Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        int addDays = 0;
        // Zero days are added, so the earliest selectable repeat date is today.
        cal.add(Calendar.DATE, addDays);
        // Formatting and parsing the date truncates it to midnight. Without that, a minimum set to
        // the current instant could sit after the DatePicker's own value for today.
        String sysDate = df.format(cal.getTime());
        Date startDate = null;
        try {
            startDate = df.parse(sysDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long minDate = startDate.getTime();
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View textEntryView = factory.inflate(R.layout.date_picker, null, false);
        final DatePicker picker = textEntryView.findViewById(R.id.date);
        picker.setMinDate(minDate);
        // No maximum is set, so any future day is allowed for the repeat date.
        picker.setCalendarViewShown(false);
        new AlertDialog.Builder(mContext, 4)
                .setView(textEntryView)
                .setTitle("Select Date")
                .setPositiveButton("OK", (dialog, whichButton) -> {
                    int month = picker.getMonth() + 1;
                    int day = picker.getDayOfMonth();
                    int year = picker.getYear();
                    String mon = null;
                    String days = Integer.toString(day);
                    if (days.length() == 1) {
                        days = "0" + days;
                    }
                    switch (month) {
                        case 1:
                            mon = "JAN";
                            break;
                        case 2:
                            mon = "FEB";
                            break;
                        case 3:
                            mon = "MAR";
                            break;
                        case 4:
                            mon = "APR";
                            break;
                        case 5:
                            mon = "MAY";
                            break;
                        case 6:
                            mon = "JUN";
                            break;
                        case 7:
                            mon = "JUL";
                            break;
                        case 8:
                            mon = "AUG";
                            break;
                        case 9:
                            mon = "SEP";
                            break;
                        case 10:
                            mon = "OCT";
                            break;
                        case 11:
                            mon = "NOV";
                            break;
                        case 12:
                            mon = "DEC";
                            break;
                    }
                    edtRptDate.setText(days + "-" + mon + "-" + year);
                    dialog.cancel();
                })
                .show();
    }

    public void OpenGallery() {
        String designErrMsg;
        // The colour count is required before any other check, even on paths that later ignore it.
        if (TextUtils.isEmpty(edtNoOfColor.getText().toString())) {
            Toast.makeText(mContext, "Please enter No'f Color.", Toast.LENGTH_SHORT).show();
            edtNoOfColor.setFocusable(true);
            return;
        }
        // Mode 0 opens the "PREF" preferences privately to this app.
        Var.share = getSharedPreferences("PREF", 0);
        Var.editor = Var.share.edit();
        // At least one product requirement must be chosen, and the ZF, silk and request type
        // values must all be set, before the gallery opens.
        if (prdfrds.size() == 0) {
            Helper.showToast(mContext, "Choose Product Requirement").show();
        } else if (TextUtils.isEmpty(strISZF) || TextUtils.isEmpty(strIsSILK) || TextUtils.isEmpty(strReqType)) {
            Helper.showToast(mContext, "Invalid Data, Please try again").show();
        } else {
            int maxImages = 0;
            // ZF items, or request types I, A and O, get a fixed image cap. The cap is 3 for ZF or
            // SILK and 2 otherwise. All other cases allow one image per colour.
            if ((strISZF.equalsIgnoreCase("ZF") || strReqType.equalsIgnoreCase("I")
                    || strReqType.equalsIgnoreCase("A") || strReqType.equalsIgnoreCase("O"))) {
                if (strISZF.equalsIgnoreCase("ZF") || strIsSILK.equalsIgnoreCase("SILK")) {
                    maxImages = 3;
                } else {
                    maxImages = 2;
                }
            } else {
                try {
                    int pos = Integer.parseInt(edtNoOfColor.getText().toString());
                    maxImages = pos;
                    // The colour count is stored as "designimgcount" only on the per-colour path,
                    // so readers of that key see a value only from this branch.
                    Var.editor.putString("designimgcount", String.valueOf(pos));
                    Var.editor.apply();
                } catch (NumberFormatException ex) {
                    designErrMsg = ex.toString();
                    Log.e("ImageCount", designErrMsg);
                    Toast.makeText(mContext, "Invalid No'f Color, Please Check", Toast.LENGTH_SHORT).show();
                }
            }
            // mediaFiles is passed as the current selection, so images picked earlier show as
            // selected when the gallery reopens. The result comes back under request code 100.
            ImagePicker.with(this)
                    .setFolderMode(ImageFile)
                    .setCameraOnly(false)
                    .setFolderTitle("Album")
                    .setMultipleMode(true)
                    .setSelectedImages(mediaFiles)
                    .setMaxSize(maxImages)
                    .setBackgroundColor("#212121")
                    .setAlwaysShowDoneButton(true)
                    .setRequestCode(100)
                    .setKeepScreenOn(true)
                    .start();
        }
    }

}
