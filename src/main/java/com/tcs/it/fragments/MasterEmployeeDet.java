/*
 * Drives one stepper step of a purchase-order entry: it picks a branch, a section, a supplier and
 * optionally a selector, then collects the supplier's discounts, pieces-less value, due date and
 * delivery days. onCreateView reads the user type, user code and entry mode from the "PREF" shared
 * preferences and starts a chain of SOAP calls that run in the background. GETBRANCH fills the
 * branch spinner, a branch choice runs GetSection, a section choice runs GetNEWName, and a
 * supplier choice runs GetDUEDATE and, for type "e", GetSelector. For type "S" the chain starts at
 * GetSection with a fixed branch code. onNextButtonHandler checks the form and copies the values
 * into POMain.global for later steps.
 */
package com.tcs.it.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.R;
import com.tcs.it.adapter.SectionListAdapter;
import com.tcs.it.adapter.SelectorListAdapter;
import com.tcs.it.adapter.SuppAdapterclass;
import com.tcs.it.lists.DesgnBranchlist;
import com.tcs.it.poselectionentry.POMain;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Steppers.stepperFragment;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Stepper page whose spinners feed one another through the AsyncTask inner classes; most state
 * lives in the fields below, which both the UI thread and the background tasks read and write.
 */
public class MasterEmployeeDet extends stepperFragment {


    /**
     * Shows "supplier code - supplier name" once a supplier with a real name is picked;
     * onNextButtonHandler refuses to advance while it is empty or hidden.
     */
    BootstrapLabel LBL_SUPDET;
    /**
     * Filled by GetNEWName; each selection copies that supplier's discounts and name into the STR_
     * fields and starts the due-date lookup.
     */
    private SearchableSpinner SPIN_SUPPLIER;
    /**
     * Branch row; it is hidden for type "S" users, whose branch code is fixed in onCreateView.
     */
    private TableRow BRANCH_LAY;
    /**
     * Selector row; it is hidden for type "S", where the selector is fixed to "1" in
     * POMain.global.
     */
    private TableRow SelectorRow;
    private SearchableSpinner SPIN_BRANCH;
    private SearchableSpinner SPIN_SECTION;
    private SearchableSpinner SPIN_SELECTOR;

    private BootstrapEditText EDT_PRODCODE;
    BootstrapEditText EDT_REGDISC;
    BootstrapEditText EDT_SPLDISC;
    private BootstrapEditText EDT_QTY;
    BootstrapEditText EDT_PCSLES;
    /**
     * Holds the number of days until the due date, computed whenever a due date is loaded or
     * picked; the user can also edit it.
     */
    BootstrapEditText EDT_DELDAYS;
    /**
     * Shows the due date as dd-MMM-yyyy; tapping it opens a date picker limited to the
     * DUEFROM..DUETO range.
     */
    BootstrapEditText EDT_DUEDATE;
    private BootstrapEditText EDT_CUTT;
    private BootstrapEditText EDT_SIZEMODE;
    private BootstrapEditText EDT_PURRATE;
    private BootstrapEditText EDT_SALRATE;
    private BootstrapEditText EDT_NOOFCOLOR;
    private BootstrapEditText EDT_DESNO;
    private BootstrapEditText EDT_AVBFROMSIZE;
    private BootstrapEditText EDT_AVBTOSIZE;
    private BootstrapEditText EDT_WEIGHT;
    private BootstrapEditText EDT_MTRPERPCS;
    private BootstrapEditText EDT_PERSETQTY;
    private BootstrapEditText EDT_NOOFSETS;
    private BootstrapEditText EDT_BRNDISC;
    private BootstrapEditText EDT_BRNDUE;

    /**
     * Code of the selected supplier; GetNEWName's error paths set it to "0", which is non-empty,
     * so the next-button check falls through to the label test to block such a state.
     */
    String STR_SUPCODE;
    private String STR_SUPNAME;
    private String STR_PRODCODE;
    private String STR_REGDISC;
    private String STR_SPLDISC;
    private String STR_QTY;
    private String STR_PCSLES;
    private String STR_DUE;
    private String STR_DELDAYS;
    private String STR_DUEDATE;
    private String STR_CUTT;
    private String STR_SIZEMODE;
    private String STR_PURRATE;
    private String STR_SALRATE;
    private String STR_NOOFCOLOR;
    private String STR_DESNO;
    private String STR_AVBFROMSIZE;
    private String STR_AVBTOSIZE;
    private String STR_WEIGHT;
    private String STR_MTRPERPCS;
    private String STR_PERSETQTY;
    private String STR_NOOFSETS;
    private String CODE;
    private String BRNDISC;
    private String BRN_DUE;
    /**
     * Photo flag taken from the supplier record; GetNEWName turns a "null" value into "Y" before
     * it lands here.
     */
    private String STR_ISSUPALLOWPHOTO;

    /**
     * Entry mode read from preferences; its first character is sent as ENTRYMODE in every request,
     * so an empty value makes charAt throw inside the tasks' outer catch blocks.
     */
    private String EntryMode;
    /**
     * User type from preferences; "S" takes the fixed-branch path, anything else loads branches,
     * and "e" (in any case) also loads selectors.
     */
    private String type;
    /**
     * Value of the "supcode" preference, sent as CODE and, for branches, also as EMPSRNO.
     */
    private String Usrcode;
    /**
     * The one animation thread shared by all three progress dialogs; startThread interrupts
     * whatever it holds before replacing it, and each thread's finishing step clears it.
     */
    private Thread mThread;

    /**
     * Backing lists for the four spinners; each task clears its list and refills it from the
     * service response before wrapping it in a new ArrayAdapter.
     */
    private List<SuppAdapterclass> suppliers = new ArrayList<SuppAdapterclass>();
    private List<DesgnBranchlist> branches = new ArrayList<DesgnBranchlist>();
    private List<SelectorListAdapter> selectors = new ArrayList<SelectorListAdapter>();
    private List<SectionListAdapter> sections = new ArrayList<SectionListAdapter>();


    /**
     * Last supplier chosen in SPIN_SUPPLIER; onNextButtonHandler reads code and photo flag from it
     * again, so it must be set before Next passes.
     */
    private SuppAdapterclass selectedSupplier;

    private DesgnBranchlist selectedBranch;

    /**
     * Created by GETBRANCH; GetSection also cancels it for type "E", so it is only touched on the
     * branch-loading path.
     */
    private ProgressDialog branchpDialog;
    private ProgressDialog secpDialog;
    private ProgressDialog suppDialog;

    /**
     * These fields are assigned in each dialog's show listener, and the matching onPostExecute
     * cancels them.
     */
    private MaterialDialog duedatemdialog;
    private MaterialDialog sectionmdialog;
    private MaterialDialog selectormdialog;


    private ArrayAdapter<SuppAdapterclass> supplierAdapter;
    private ArrayAdapter<DesgnBranchlist> branchAdapter;
    private ArrayAdapter<SectionListAdapter> sectionsAdapter;
    private ArrayAdapter<SelectorListAdapter> selectorAdapter;

    /**
     * Earliest and latest allowed due dates as dd-MMM-yyyy strings; both stay null until
     * GetDUEDATE succeeds, and the due-date picker returns early while they are null.
     */
    private String DUEFROM;
    private String DUETO;
    private Date Today = null;
    private Date Maxdate = null;
    private Date SelectedDate = null;

    /**
     * Last section and selector chosen; their ids are pushed straight into POMain.global by the
     * spinner listeners.
     */
    private SectionListAdapter selectedSection;
    private SelectorListAdapter selectedSelector;

    /**
     * Used for every OK-only alert shown when a lookup fails or returns nothing.
     */
    Helper helper = new Helper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Always returns true, without looking at the entered data.
     */
    @Override
    public boolean onBackButtonHandler() {

        return true;
    }


    /**
     * Checks, in order, the supplier code, regular discount, special discount, pieces-less,
     * delivery days, due date and supplier label; the first check that fails shows a toast and
     * returns false, and only when all pass are the values published to POMain.global and true
     * returned.
     */
    @Override
    public boolean onNextButtonHandler() {
        // getText().toString() never yields null here, so the empty-string tests are what actually
        // reject missing input.
        if (STR_SUPCODE == null || STR_SUPCODE.equalsIgnoreCase("") || STR_SUPCODE.isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Valid Supplier Code", Toast.LENGTH_SHORT).show();
            return false;
        } else if (EDT_REGDISC.getText().toString() == null || EDT_REGDISC.getText().toString().equalsIgnoreCase("")
                || EDT_REGDISC.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Valid Regular Discount", Toast.LENGTH_SHORT).show();
            return false;
        } else if (EDT_SPLDISC.getText().toString() == null || EDT_SPLDISC.getText().toString().equalsIgnoreCase("")
                || EDT_SPLDISC.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Valid Special Discount", Toast.LENGTH_SHORT).show();
            return false;
        } else if (EDT_PCSLES.getText().toString() == null || EDT_PCSLES.getText().toString().equalsIgnoreCase("")
                || EDT_PCSLES.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Valid Pieces Less", Toast.LENGTH_SHORT).show();
            return false;
        } else if (EDT_DELDAYS.getText().toString() == null || EDT_DELDAYS.getText().toString().equalsIgnoreCase("")
                || EDT_DELDAYS.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Valid Delivery Days", Toast.LENGTH_SHORT).show();
            return false;
        } else if (EDT_DUEDATE.getText().toString() == null || EDT_DUEDATE.getText().toString().equalsIgnoreCase("")
                || EDT_DUEDATE.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Valid Due Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (LBL_SUPDET.getText().toString() == null || LBL_SUPDET.getText().toString().equalsIgnoreCase("")
                || !LBL_SUPDET.isShown()) {
            // Reached when the label is empty or hidden, which is the state every failed supplier
            // lookup leaves behind, even though STR_SUPCODE then holds "0" and passed the first
            // check.
            Toast.makeText(getActivity(), "Please Enter Valid Supplier Code", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Supplier code and photo flag are re-read from the selected object, while the other
        // values come from the edit texts so that user edits to the discounts are kept.
        STR_SUPCODE = selectedSupplier.getSupcode().toString();
        STR_ISSUPALLOWPHOTO = selectedSupplier.getIssupallowphoto().toString();
        STR_REGDISC = EDT_REGDISC.getText().toString();
        STR_SPLDISC = EDT_SPLDISC.getText().toString();
        STR_PCSLES = EDT_PCSLES.getText().toString();
        STR_DUEDATE = EDT_DUEDATE.getText().toString();
        STR_DELDAYS=EDT_DELDAYS.getText().toString();

        // Publishes the checked values to POMain.global, the store that the other stepper steps
        // read from.
        POMain.global.setSUPCODE(STR_SUPCODE);
        POMain.global.setSUPNAME(STR_SUPNAME);
        POMain.global.setREGDISC(STR_REGDISC);
        POMain.global.setSPLDISC(STR_SPLDISC);
        POMain.global.setPCSLES(STR_PCSLES);
        POMain.global.setDUEDATE(STR_DUEDATE);
        POMain.global.setDELDAYS(STR_DELDAYS);
        POMain.global.setBRNDISC(BRNDISC);
        POMain.global.setBRNDUE(BRN_DUE);
        POMain.global.setSTR_ISSUPALLOWPHOTO(STR_ISSUPALLOWPHOTO);

        return true;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the form, sets the toolbar title from the entry mode, wires every spinner and
        // the due-date field, and starts the first network load for the user's type.
        View v = inflater.inflate(R.layout.frag_masterdetails, container, false);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        Var.share = getActivity().getSharedPreferences(
                "PREF", 0); // 0 - for private mode
        // Missing preferences come back as "", which makes the type test below take the non-"S"
        // branch.
        type = Var.share.getString("type", "");
        Usrcode = Var.share.getString("supcode", "");

        EntryMode = Var.share.getString("entrymode", "");


        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(EntryMode + " Entry");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // These views must be looked up before any task runs, since the tasks' UI callbacks write
        // to them.
        LBL_SUPDET = (BootstrapLabel) v.findViewById(R.id.lbl_supdet);
        SPIN_SUPPLIER = (SearchableSpinner) v.findViewById(R.id.supplier_spinner);
        BRANCH_LAY = (TableRow) v.findViewById(R.id.branch_lay);
        SPIN_BRANCH = (SearchableSpinner) v.findViewById(R.id.branch_spinner);
        SPIN_SECTION = (SearchableSpinner) v.findViewById(R.id.mastersection_spinner);
        SPIN_SELECTOR = (SearchableSpinner) v.findViewById(R.id.masterselector_spinner);

        EDT_REGDISC = (BootstrapEditText) v.findViewById(R.id.edt_REGDISC);
        EDT_SPLDISC = (BootstrapEditText) v.findViewById(R.id.edt_SPLDISC);
        EDT_PCSLES = (BootstrapEditText) v.findViewById(R.id.edt_PCSLES);
        EDT_DELDAYS = (BootstrapEditText) v.findViewById(R.id.edt_DELDAYS);
        EDT_DUEDATE = (BootstrapEditText) v.findViewById(R.id.edt_DUEDATE);

        SelectorRow = (TableRow) v.findViewById(R.id.selectorrow);

        SPIN_SUPPLIER.setVisibility(View.VISIBLE);
        // Normalises the two FORWARD modes; "FORWARD II" becomes "ZFORWARD II", so its requests
        // send 'Z' as ENTRYMODE rather than 'F'.
        if (Var.share.getString("entrymode", "").equalsIgnoreCase("FORWARD I")) {
            EntryMode = "FORWARD I";
        } else if (Var.share.getString("entrymode", "").equalsIgnoreCase("FORWARD II")) {
            EntryMode = "ZFORWARD II";
        }

        // Type "S" skips branch and selector choice: it stores a fixed branch code, fixes the
        // selector to "1" and goes straight to loading sections.
        if (type.equalsIgnoreCase("S")) {
            BRANCH_LAY.setVisibility(View.GONE);
            // Branch code is "100" unless the entry mode is "ONAM - EKM", which uses "10"; the
            // branch listener in GETBRANCH applies the same override.
            String code = "100";
            if (EntryMode.equalsIgnoreCase("ONAM - EKM")) {
                code = "10";
            }
            POMain.global.setBRNACH(code);
            SelectorRow.setVisibility(View.GONE);
            POMain.global.setSELECTOR("1");
            // execute runs on AsyncTask's serial executor, while the other loads here use
            // THREAD_POOL_EXECUTOR and may run alongside one another.
            new GetSection().execute(code);

        } else {
            BRANCH_LAY.setVisibility(View.VISIBLE);
            SelectorRow.setVisibility(View.VISIBLE);
            // Other types load the branch list first; picking a branch then triggers GetSection.
            new GETBRANCH().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Stores the chosen selector's id in POMain.global for later steps; for type "S" the value
        // stays the "1" set above because this row is hidden.
        SPIN_SELECTOR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                selectedSelector = (SelectorListAdapter) SPIN_SELECTOR.getSelectedItem();

                String code = selectedSelector.getId();
                POMain.global.setSELECTOR(code);

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // A section choice stores its code and quantity-calculation flag globally, then reloads
        // the supplier list for the current branch and this section.
        SPIN_SECTION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                selectedSection = (SectionListAdapter) SPIN_SECTION.getSelectedItem();

                String seccode = selectedSection.getId();
                String reqqtycal = selectedSection.getreqqtycal();
                POMain.global.setREQQTYCAL(reqqtycal);
                POMain.global.setSTR_SECCODE(seccode);
                // The branch was stored by onCreateView for type "S" or by the branch listener
                // otherwise, so it is always set before any section can be picked.
                String brnach = POMain.global.getBRNACH();
                new GetNEWName().execute(brnach, seccode);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A supplier choice copies its discounts, name, code and due value into fields, updates
        // the label and edit texts, and starts the due-date and (for type "e") selector loads.
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                selectedSupplier = (SuppAdapterclass) SPIN_SUPPLIER.getSelectedItem();
                STR_SPLDISC = selectedSupplier.getSpldisc();
                STR_REGDISC = selectedSupplier.getRegulardisc();
                STR_PCSLES = selectedSupplier.getPiecesles();
                STR_SUPNAME = selectedSupplier.getSupname();
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_DUE = selectedSupplier.getDue();
                POMain.global.setSUPNAME(STR_SUPNAME);

                STR_ISSUPALLOWPHOTO = selectedSupplier.getIssupallowphoto();
                POMain.global.setSTR_ISSUPALLOWPHOTO(STR_ISSUPALLOWPHOTO);

                // GetNEWName turns a "null" name into "0", so "0" here means the record carried no
                // supplier name; the form is then cleared, which blocks Next through the label
                // check.
                if (STR_SUPNAME.equalsIgnoreCase("0")) {
                    // Item listeners already run on the UI thread, so runOnUiThread executes these
                    // blocks right away rather than posting them.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            helper.alertDialogWithOk(getActivity(),
                                    "Error",
                                    "No Supplier Found Try Again ");
                            LBL_SUPDET.setText("");
                            LBL_SUPDET.setVisibility(View.GONE);
                            EDT_REGDISC.setText("");
                            EDT_SPLDISC.setText("");
                            EDT_PCSLES.setText("");
                            EDT_DELDAYS.setText("");
                            EDT_DUEDATE.setText("");

                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LBL_SUPDET.setVisibility(View.VISIBLE);
                            LBL_SUPDET.setText(STR_SUPCODE + " - " + STR_SUPNAME);
                            EDT_REGDISC.setText(STR_REGDISC);
                            EDT_SPLDISC.setText(STR_SPLDISC);
                            EDT_PCSLES.setText(STR_PCSLES);


                        }
                    });
                }
                // Runs whether or not a supplier name was found; the due-date range depends on the
                // section code in POMain.global, not on the supplier.
                new GetDUEDATE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                if (type.equalsIgnoreCase("e")) {
                    new GetSelector().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Opens a date picker bounded by the service's DUEFROM..DUETO range; on OK it writes the
        // date as dd-MMM-yyyy and recomputes the delivery days.
        EDT_DUEDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard that the edit text may have opened before the dialog is
                // shown.
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                Calendar duefrom = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date DUEFROMDATE = null;
                try {
                    // DUEFROM is still null until GetDUEDATE succeeds; parsing then throws, the
                    // error is logged and no picker opens.
                    DUEFROMDATE = sdf.parse(DUEFROM);
                } catch (Exception e) {
                    Log.i("CALENDAR ERROR ", e.toString());
                    return;
                }
                duefrom.setTime(DUEFROMDATE);
                Date MINDATE = duefrom.getTime();

                Calendar dueto = Calendar.getInstance();
                Date DUETODATE = null;
                try {
                    DUETODATE = sdf.parse(DUETO);
                } catch (Exception e) {
                    Log.i("CALENDAR ERROR ", e.toString());
                    return;
                }
                dueto.setTime(DUETODATE);
                Date MAXDATE = dueto.getTime();
                // Both bounds are epoch milliseconds of midnight local time on the parsed days, as
                // DatePicker.setMinDate and setMaxDate expect.
                final long date_min = MINDATE.getTime();
                final long date_max = MAXDATE.getTime();


                LayoutInflater li = (LayoutInflater)
                        getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent because the view goes into the AlertDialog through
                // setView.
                View promptsView = li.inflate(R.layout.date_picker, null, false);
                final DatePicker myDatePicker = (DatePicker) promptsView
                        .findViewById(R.id.date);
                // Keeps the user inside the allowed range, so the date parsed on OK always lies
                // between DUEFROM and DUETO.
                myDatePicker.setMinDate(date_min);
                myDatePicker.setMaxDate(date_max);
                myDatePicker.setCalendarViewShown(false);
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                alert.setView(promptsView)
                        .setTitle("Select Due Date")
                        .setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                        // DatePicker months are zero-based, so adding 1 gives
                                        // 1..12 for the switch below.
                                        int month = myDatePicker.getMonth() + 1;
                                        String mon = null;
                                        int date = myDatePicker.getDayOfMonth();
                                        int year = myDatePicker.getYear();
                                        String dt = Integer.toString(date);
                                        // Pads single-digit days so the text matches dd-MMM-yyyy;
                                        // day 5 becomes "05".
                                        if (dt.length() == 1) {
                                            dt = "0" + dt;
                                        }
                                        // Maps the month number to the upper-case English
                                        // abbreviation that the dd-MMM-yyyy formats on this page
                                        // parse, for example 3 to "MAR".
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
                                        // The field shows the same string that is parsed next, so
                                        // the text and SelectedDate always agree.
                                        EDT_DUEDATE
                                                .setText(dt + "-" + mon + "-" + Integer.toString(year));
                                        try {
                                            SelectedDate = sdf.parse(dt + "-" + mon +
                                                    "-" + Integer.toString(year));
                                            Date date1 = Calendar.getInstance().getTime();
                                            // The difference is from now to midnight of the chosen
                                            // day; TimeUnit.DAYS.convert truncates, so with 14
                                            // hours left it gives 0, and with 38 hours it gives 1.
                                            long diff = SelectedDate.getTime() - date1.getTime();
                                            System.out.println("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
                                            // Times match only if now is exactly midnight to the
                                            // millisecond; otherwise one day is added, so the
                                            // chosen next day gives 0 + 1 = 1 and the day after
                                            // gives 1 + 1 = 2. Picking today gives -10 hours at
                                            // 10:00, which converts to 0, so 1 is shown.
                                            if (SelectedDate.getTime() == date1.getTime()) {
                                                EDT_DELDAYS.setText(String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)));
                                            } else {
                                                EDT_DELDAYS.setText(String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1));
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Closes the picker after the fields are updated; the
                                        // Cancel path is not offered, so only OK dismisses with a
                                        // result.
                                        dialog.cancel();
                                    }
                                }).show();

            }
        });
        return v;
    }

    /**
     * Loads the sections for a branch code passed as args[0] and fills SPIN_SECTION; a section
     * choice then loads suppliers.
     */
    public class GetSection extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be dismissed by the user; its progress bar is driven by a timer
            // thread, not by the request, and onPostExecute closes it.
            new MaterialDialog.Builder(getActivity())
                    .title("Gettting Section ")
                    .content("Please Wait ... Getting Section List")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {

                                // Stops the timer thread if the dialog is cancelled while it is
                                // still counting.
                                if (mThread != null) {
                                    mThread.interrupt();
                                }
                            }
                    )
                    .showListener(dialog -> {

                        // The dialog instance is only known once shown, so the field used by
                        // onPostExecute is set here.
                        sectionmdialog = (MaterialDialog) dialog;
                        // startThread interrupts any other dialog's timer, because all three
                        // dialogs share mThread.
                        startThread(new Runnable() {

                            @Override
                            public void run() {
                                // Adds 2 every 100 ms up to the maximum of 100, so the bar fills
                                // in about 50 steps (roughly five seconds) unless interrupted or
                                // cancelled first.
                                while (sectionmdialog.getCurrentProgress() != sectionmdialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted() && !sectionmdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    sectionmdialog.incrementProgress(2);
                                }
                                // The fragment may have been detached by the time the loop ends;
                                // with no activity there is nowhere to post the final update.
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Clears the shared handle on the UI thread so later
                                        // cancel listeners do not interrupt a finished thread.
                                        mThread = null;
                                        sectionmdialog.setContent("Finishing Up.. Please Wait..");
                                    }
                                });
                            }
                        });
                    })
                    .show();

        }

        /**
         * Sends a SOAP 1.1 request with user code, type, branch and the first character of the
         * entry mode, then reads the string reply as a JSON array of sections.
         */
        @Override
        protected String doInBackground(String... args) {
            try {
                // Calling web service
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESIGN_SECTION_BETA");
                request.addProperty("CODE", Usrcode);
                request.addProperty("TYPE", type);
                request.addProperty("BRNCODE", args[0]);
                // charAt(0) of "ZFORWARD II" is 'Z' and of "ONAM - EKM" is 'O'; an empty EntryMode
                // throws here and lands in the outer catch.
                request.addProperty("ENTRYMODE", String.valueOf(EntryMode.charAt(0)));
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Sets ksoap2's .NET-compatible encoding on the envelope, as used for every call
                // on this page.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The transport timeout is in milliseconds, so each call waits up to 300 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_DESIGN_SECTION_BETA", envelope);
                // The service answers with a single primitive whose text is the JSON payload; a
                // different reply type makes the cast throw into the outer catch.
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                String res = sa.toString();
                try {
                    // Any parse failure or missing key goes to the inner catch and shows "No
                    // Section Has Requirement", while SOAP or network failures go to the outer
                    // catch.
                    JSONArray sectionArray = new JSONArray(res);
                    // The list is cleared before refilling so that repeated branch choices do not
                    // stack old sections.
                    sections.clear();
                    for (int i = 0; i < sectionArray.length(); i++) {
                        JSONObject c = sectionArray.getJSONObject(i);
                        String SECCODE = c.getString("SECCODE");
                        String SECNAME = c.getString("SECNAME");
                        // Math.round on an int widens it to float and back, which returns the same
                        // value for ordinary group numbers.
                        int GRPSRNO = Math.round(c.getInt("GRPSRNO"));
                        String reqqtycal = c.getString("REQQTYCAL");

                        SectionListAdapter secAdapter = new SectionListAdapter(SECCODE, SECNAME, GRPSRNO, reqqtycal);
                        sections.add(secAdapter);
                    }
                    // Adapters and spinners must be touched on the UI thread; setting a new
                    // adapter makes the spinner select its first item, which fires the section
                    // listener.
                    getActivity().runOnUiThread(() -> {

                        sectionsAdapter = new ArrayAdapter<SectionListAdapter>(getActivity(),
                                R.layout.spinner_item, sections);
                        sectionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sectionsAdapter
                                .notifyDataSetChanged();
                        SPIN_SECTION.setTitle("Select Section");
                        SPIN_SECTION.setAdapter(sectionsAdapter);


                    });

                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    getActivity().runOnUiThread(() -> {
                        helper.alertDialogWithOk(getActivity(),
                                "Section List",
                                "No Section Has Requirement ");

                    });

                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                getActivity().runOnUiThread(() -> {
                    helper.alertDialogWithOk(getActivity(),
                            "Error",
                            "Under Maintainence Please Try Again Later");


                });


            }
            // The result is unused; all output goes through the fields and UI callbacks.
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, whether it succeeded or failed.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            sectionmdialog.cancel();
            // On the branch path GetSection runs after GETBRANCH, so its dialog is closed here if
            // still showing.
            if (type.equalsIgnoreCase("E")) {
                if (branchpDialog.isShowing()) {
                    branchpDialog.cancel();
                }
            }


        }


    }


    /**
     * Loads the user's branches into SPIN_BRANCH and attaches the listener that sets the branch
     * code and starts GetSection.
     */
    public class GETBRANCH extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            // A plain ProgressDialog with no timer thread; it stays up until onPostExecute or
            // GetSection cancels it.
            branchpDialog = new ProgressDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            branchpDialog.setIndeterminate(false);
            branchpDialog.setCancelable(false);
            branchpDialog.setMessage("Loading Branch");
            branchpDialog.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Calling web service
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESGN_BRANCH");
                // The user code is sent twice, as EMPSRNO and CODE, together with the entry-mode
                // letter.
                request.addProperty("EMPSRNO", Usrcode);
                request.addProperty("CODE", Usrcode);
                request.addProperty("ENTRYMODE", String.valueOf(EntryMode.charAt(0)));
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_DESGN_BRANCH", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                String res = sa.toString();
                try {
                    // Each element must carry BRNCODE and BRNNAME; a missing key aborts the whole
                    // list into the inner catch.
                    JSONArray branchs = new JSONArray(res);
                    branches.clear();
                    for (int i = 0; i < branchs.length(); i++) {
                        JSONObject c = branchs.getJSONObject(i);
                        String code = c.getString("BRNCODE");
                        String named = c.getString("BRNNAME");
                        DesgnBranchlist branch = new DesgnBranchlist(code, named);
                        branches.add(branch);
                    }
                    // Adapter and listener are attached together on the UI thread, so the first
                    // automatic selection already reaches the listener.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            branchAdapter = new ArrayAdapter<DesgnBranchlist>(getActivity(),
                                    R.layout.spinner_item, branches);
                            branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            branchAdapter
                                    .notifyDataSetChanged();
                            SPIN_BRANCH.setTitle("Select Branch");
                            SPIN_BRANCH.setAdapter(branchAdapter);

                            // Each branch choice, including the first automatic one, stores a
                            // branch code and reloads the section list.
                            SPIN_BRANCH
                                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        public void onItemSelected(AdapterView<?> parent,
                                                                   View view, int position, long id) {
                                            selectedBranch = (DesgnBranchlist) SPIN_BRANCH.getSelectedItem();

                                            String code;
                                            // For "ONAM - EKM" the chosen branch is ignored and
                                            // "10" is always used, matching the fixed code set for
                                            // type "S".
                                            if (EntryMode.equalsIgnoreCase("ONAM - EKM")) {
                                                code = "10";
                                            } else {
                                                code = selectedBranch.getBrncode();
                                            }
                                            POMain.global.setBRNACH(code);
                                            // Uses the serial executor, so section loads for quick
                                            // successive branch choices run one after another.
                                            new GetSection().execute(code);


                                        }

                                        public void onNothingSelected(AdapterView<?> parent) {
                                        }
                                    });
                        }
                    });
                } catch (Exception e) {
                    // Raised by bad JSON; the user sees "No Branch Loaded" and the spinner keeps
                    // its previous content.
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    getActivity().runOnUiThread(() -> {
                        helper.alertDialogWithOk(getActivity(),
                                "Branch List",
                                "No Branch Loaded ");
                    });
                }
            } catch (Exception e) {
                // Raised by the SOAP call itself, for example a timeout or an unreachable service.
                Log.e("^^^^^^^", "Error3: " + e.getMessage());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(getActivity(),
                                "Error",
                                "Under Maintainence Please Try Again Later");
                    }
                });

            }
            return null;
        }

        /**
         * Closes the loading dialog once the task ends, success or not.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            branchpDialog.cancel();

        }

    }


    /**
     * Loads suppliers for a branch (args[0]) and section (args[1]) into SPIN_SUPPLIER; on any
     * failure it resets the supplier code to "0" and clears the form.
     */
    public class GetNEWName extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Non-cancelable progress dialog shown for the whole supplier request.
            suppDialog = new ProgressDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Supplier");
            suppDialog.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Calling web service
                SoapObject request = new SoapObject("http://tempuri.org/", "App_DESGN_SUPPLIER_BETA");
                // Callers pass the branch first and the section second, so args[1] is the section
                // code.
                request.addProperty("SECCODE", args[1]);

                request.addProperty("CODE", Usrcode);
                request.addProperty("TYPE", type);
                request.addProperty("BRNCODE", args[0]);
                request.addProperty("ENTRYMODE", String.valueOf(EntryMode.charAt(0)));

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/App_DESGN_SUPPLIER_BETA", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                String res = sa.toString();
                try {
                    // Modes containing SAMPLE, ECONOMIC or PREMIUM get a bare JSON array; all
                    // others get an object whose "MASTER" key holds the array.
                    if (!EntryMode.contains("SAMPLE") && !EntryMode.contains("ECONOMIC") && !EntryMode.contains("PREMIUM")) {
                        //Json root
                        JSONObject main = new JSONObject(res);
                        // getJSONArray throws when "MASTER" is absent, which sends the flow to the
                        // inner catch and its "No Requirement" alert.
                        JSONArray supplierArray = main.getJSONArray("MASTER");
                        suppliers.clear();
                        if (supplierArray != null) {
                            for (int i = 0; i < supplierArray.length(); i++) {
                                JSONObject c = supplierArray.getJSONObject(i);
                                // replace works on substrings, so a field whose text is "null"
                                // becomes "0"; the supplier listener treats a name of "0" as no
                                // supplier found.
                                String code = c.getString("SUPCODE").replace("null", "0");
                                String named = c.getString("SUPNAME").replace("null", "0");
                                String sec = c.getString("SECCODE").replace("null", "0");


                                String piecesles = c.getString("SUPPCLS").replace("null", "0");
                                String discountr = c.getString("SUPRGDC").replace("null", "0");
                                String discounts = c.getString("SUPSPDC").replace("null", "0");
                                // A missing photo flag becomes "Y" rather than "0".
                                String photo = c.getString("ISSUPALLOWPHOTO").replace("null", "Y");
                                // Removes the ".0" that a decimal value brings, so "15.0" is
                                // stored as "15".
                                String due = c.getString("DUE").replace(".0", "");
                                SuppAdapterclass supplier = new SuppAdapterclass(code, named, sec, piecesles, discountr, discounts, photo, due);
                                suppliers.add(supplier);
                            }
                        } else {
                            // Clears the supplier state on the UI thread so onNextButtonHandler
                            // cannot pass with stale data.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    helper.alertDialogWithOk(getActivity(),
                                            "Supplier Details",
                                            "No Supplier With RequireMent");

                                    // Set to "0" rather than left empty; the hidden label is what
                                    // blocks Next.
                                    STR_SUPCODE = "0";
                                    LBL_SUPDET.setText("");
                                    LBL_SUPDET.setVisibility(View.GONE);
                                    EDT_REGDISC.setText("");
                                    EDT_SPLDISC.setText("");
                                    EDT_PCSLES.setText("");
                                    EDT_DELDAYS.setText("");
                                    EDT_DUEDATE.setText("");
                                }
                            });
                        }

                    } else {

                        // Same field mapping as the "MASTER" branch, but read from a top-level
                        // array.
                        JSONArray supplierArray = new JSONArray(res);
                        suppliers.clear();
                        for (int i = 0; i < supplierArray.length(); i++) {
                            JSONObject c = supplierArray.getJSONObject(i);
                            String code = c.getString("SUPCODE").replace("null", "0");
                            String named = c.getString("SUPNAME").replace("null", "0");
                            String sec = c.getString("SECCODE").replace("null", "0");
                            String piecesles = c.getString("SUPPCLS").replace("null", "0");
                            String discountr = c.getString("SUPRGDC").replace("null", "0");
                            String discounts = c.getString("SUPSPDC").replace("null", "0");
                            String photo = c.getString("ISSUPALLOWPHOTO").replace("null", "Y");
                            String due = c.getString("DUE").replace(".0", "");
                            SuppAdapterclass supplier = new SuppAdapterclass(code, named, sec, piecesles, discountr, discounts, photo, due);
                            suppliers.add(supplier);
                        }
                    }
                    // Setting a new adapter triggers the supplier listener with the first entry,
                    // which starts the due-date load.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            supplierAdapter = new ArrayAdapter<SuppAdapterclass>(getActivity(),
                                    R.layout.spinner_item, suppliers);
                            supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            supplierAdapter
                                    .notifyDataSetChanged();
                            SPIN_SUPPLIER.setTitle("Select Supplier");
                            SPIN_SUPPLIER.setAdapter(supplierAdapter);

                        }
                    });
                } catch (Exception e) {
                    // Raised by unexpected JSON, such as a non-array reply or a missing field; the
                    // form is reset just as for an empty result.
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            helper.alertDialogWithOk(getActivity(),
                                    "Alert",
                                    "No Requirement for this supplier..Please Check Later");

                            STR_SUPCODE = "0";
                            LBL_SUPDET.setText("");
                            LBL_SUPDET.setVisibility(View.GONE);
                            EDT_REGDISC.setText("");
                            EDT_SPLDISC.setText("");
                            EDT_PCSLES.setText("");
                            EDT_DELDAYS.setText("");
                            EDT_DUEDATE.setText("");
                        }
                    });

                }
            } catch (Exception e) {
                // Raised by a failed SOAP call; the form is reset so nothing from an earlier
                // supplier survives.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(getActivity(),
                                "Error",
                                "Under Maintainence Please Try Again Later");

                        STR_SUPCODE = "0";
                        LBL_SUPDET.setText("");
                        LBL_SUPDET.setVisibility(View.GONE);
                        EDT_REGDISC.setText("");
                        EDT_SPLDISC.setText("");
                        EDT_PCSLES.setText("");
                        EDT_DELDAYS.setText("");
                        EDT_DUEDATE.setText("");
                    }
                });


            }
            return null;
        }

        /**
         * Closes the supplier dialog whether or not any supplier was loaded.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            suppDialog.cancel();

        }


    }


    /**
     * Fetches the allowed due-date range for the current section, fills DUEFROM and DUETO, shows
     * DUEFROM as the default due date and derives the delivery days from it.
     */
    public class GetDUEDATE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Same timed progress dialog as in GetSection; its thread also goes through
            // startThread and the shared mThread.
            new MaterialDialog.Builder(getActivity())
                    .title("Gettting DueDate ")
                    .content("Please Wait ... Getting Duedate")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {

                                if (mThread != null) {
                                    mThread.interrupt();
                                }
                            }
                    )
                    .showListener(dialog -> {
                        // Stored so that onPostExecute can cancel this dialog.
                        duedatemdialog = (MaterialDialog) dialog;
                        startThread(new Runnable() {

                            @Override
                            public void run() {
                                // Fills in 2% steps every 100 ms and stops at 100, on interrupt,
                                // or when the dialog is cancelled.
                                while (duedatemdialog.getCurrentProgress() != duedatemdialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted() && !duedatemdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    duedatemdialog.incrementProgress(2);
                                }
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        mThread = null;
                                        duedatemdialog.setContent("Finishing Up.. Please Wait..");

                                    }
                                });
                            }
                        });
                    })
                    .show();

        }

        /**
         * Sends the section code from POMain.global and the entry-mode letter; only the first
         * element of the returned array is used.
         */
        @Override
        protected String doInBackground(String... args) {
            try {
                // Calling web service
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESIGN_GETDUEDATE");
                // The section listener stores this code before supplier selection can happen, so
                // it belongs to the section shown on screen.
                request.addProperty("SECCODE", POMain.global.getSTR_SECCODE());
                request.addProperty("ENTRYMODE", String.valueOf(EntryMode.charAt(0)));
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_DESIGN_GETDUEDATE", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                String res = sa.toString();
                try {
                    // An empty array makes getJSONObject(0) throw, which shows "No Duedate Fixed"
                    // and leaves DUEFROM and DUETO as they were.
                    JSONArray dueArray = new JSONArray(res);
                    JSONObject c = dueArray.getJSONObject(0);
                    DUEFROM = c.getString("DUEFROM");
                    DUETO = c.getString("DUETO");
                    // Date parsing and field updates run on the UI thread because they write to
                    // the edit texts.
                    getActivity().runOnUiThread(() -> {

                        Calendar duefrom = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        Date DUEFROMDATE = null;
                        try {
                            // Parsed with the same dd-MMM-yyyy English pattern that the picker
                            // uses, so both sides agree on the format.
                            DUEFROMDATE = sdf.parse(DUEFROM);
                        } catch (Exception e) {
                            Log.i("CALENDAR ERROR ", e.toString());
                        }
                        duefrom.setTime(DUEFROMDATE);
                        Date MINDATE = duefrom.getTime();
                        // Writes DUEFROM back in the formatter's own form, so the string shown and
                        // later parsed by the picker has a fixed layout.
                        DUEFROM = df.format(MINDATE);
                        Calendar dueto = Calendar.getInstance();
                        Date DUETODATE = null;
                        try {
                            DUETODATE = sdf.parse(DUETO);
                        } catch (Exception e) {
                            Log.i("CALENDAR ERROR ", e.toString());
                        }
                        dueto.setTime(DUETODATE);
                        Date MAXDATE = dueto.getTime();
                        DUETO = df.format(MAXDATE);
                        Date date = Calendar.getInstance().getTime();
                        // Uses the same truncating day count as the picker: with the earliest date
                        // one day ahead at 10:00, 14 hours truncate to 0, and adding 1 shows 1.
                        long diff = MINDATE.getTime() - date.getTime();
                        System.out.println("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
                        if (MINDATE.getTime() == date.getTime()) {
                            EDT_DELDAYS.setText(String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)));
                        } else {
                            EDT_DELDAYS.setText(String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1));
                        }
                        // The earliest allowed date becomes the default due date, which satisfies
                        // the due-date check in onNextButtonHandler.
                        EDT_DUEDATE.setText(DUEFROM);
                        // Focus moves to the due date so the user sees the filled value.
                        EDT_DUEDATE.requestFocus();

                    });

                } catch (Exception e) {
                    // Covers bad JSON, an empty array or missing DUEFROM and DUETO keys.
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    getActivity().runOnUiThread(() -> {
                        helper.alertDialogWithOk(getActivity(),
                                "DueDate",
                                "No Duedate Fixed ");

                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                getActivity().runOnUiThread(() -> {
                    helper.alertDialogWithOk(getActivity(),
                            "Error",
                            "Under Maintainence Please Try Again Later");

                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            duedatemdialog.cancel();

        }

    }


    /**
     * Loads the selector list for non-"S" users into SPIN_SELECTOR; it runs only when a supplier
     * is picked and the type is "e".
     */
    public class GetSelector extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Timed, non-cancelable progress dialog sharing mThread with the other two.
            new MaterialDialog.Builder(getActivity())
                    .title("Gettting Selectors List ")
                    .content("Please Wait ... Getting Selectors List")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {

                                if (mThread != null) {
                                    mThread.interrupt();
                                }
                            }
                    )
                    .showListener(dialog -> {
                        // Saved for onPostExecute to cancel.
                        selectormdialog = (MaterialDialog) dialog;
                        startThread(new Runnable() {

                            @Override
                            public void run() {
                                // Same 2%-per-100-ms fill loop as the other dialogs, stopping at
                                // 100 or on interrupt or cancel.
                                while (selectormdialog.getCurrentProgress() != selectormdialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted() && !selectormdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    selectormdialog.incrementProgress(2);
                                }
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        mThread = null;
                                        selectormdialog.setContent("Finishing Up.. Please Wait..");
                                    }
                                });
                            }
                        });
                    })
                    .show();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Calling web service
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESIGN_SELECTOR");

                // The request carries no properties, so every user receives the same selector
                // list.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_DESIGN_SELECTOR", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                String res = sa.toString();
                try {
                    // Each element must carry PGRCODE and PGRNAME; the code becomes the id stored
                    // in POMain.global when chosen.
                    JSONArray selectorArray = new JSONArray(res);
                    selectors.clear();
                    for (int i = 0; i < selectorArray.length(); i++) {
                        JSONObject c = selectorArray.getJSONObject(i);
                        String code = c.getString("PGRCODE");
                        String named = c.getString("PGRNAME");

                        SelectorListAdapter SEL_ADAPTER = new SelectorListAdapter(code, named);
                        selectors.add(SEL_ADAPTER);

                    }
                    // A new adapter makes the spinner select its first entry, so POMain.global
                    // gets a selector code even if the user never opens the list.
                    getActivity().runOnUiThread(() -> {

                        selectorAdapter = new ArrayAdapter<SelectorListAdapter>(getActivity(),
                                R.layout.spinner_item, selectors);
                        selectorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        selectorAdapter
                                .notifyDataSetChanged();
                        SPIN_SELECTOR.setTitle("Select Selector");
                        SPIN_SELECTOR.setAdapter(selectorAdapter);
                    });

                } catch (Exception e) {
                    // Bad JSON leaves the previous selector list in place and shows "No Selector
                    // Loaded".
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    getActivity().runOnUiThread(() -> {

                        helper.alertDialogWithOk(getActivity(),
                                "Selector List",
                                "No Selector Loaded ");
                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                getActivity().runOnUiThread(() -> {
                    helper.alertDialogWithOk(getActivity(),
                            "Error",
                            "Under Maintainence Please Try Again Later");

                });


            }
            return null;
        }

        /**
         * Closes the selector dialog once the request has ended.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            selectormdialog.cancel();

        }


    }

    /**
     * Runs the given animation on a new thread after interrupting the current one, so at most one
     * progress timer is tracked at a time.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        // The handle is kept so that cancel listeners and the next startThread call can interrupt
        // this thread.
        mThread = new Thread(run);
        mThread.start();
    }

}
