/*
 * Runs a screen where a user picks a supplier and a date range, then loads that supplier's invoice
 * status rows from a SOAP service into a list. Typing exactly three characters into the search box
 * starts getSupplierDetails, which fetches matching suppliers into the box's dropdown; picking an
 * entry stores its code in selectedSupplier. The two date dialogs write "dd-MMM-yyyy" text into
 * strFromDate and strToDate, and the To date can be opened only once a From date exists. The load
 * button checks the supplier and From date, then runs loadingInvoiceDet, which turns the JSON
 * reply into invoiceStatusList, binds it to the ListView and stretches the list to its full
 * content height. Both tasks share the pDialog field and post to the same endpoint with a SOAP 1.1
 * envelope.
 */
package com.tcs.it.SupplierInvoiceStatus;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds all screen state in fields. The listeners and the two AsyncTask inner classes read and
 * write these fields directly, so a value such as selectedSupplier or strFromDate set by one
 * listener is what a later request sends.
 */
public class SupplierInvoiceStatus extends AppCompatActivity {
    private AutoCompleteTextView supplier_search;
    private Context mContext;
    /**
     * usrType becomes "E" or "S" and strAddUser is chosen in intView. NameSpace and URL are shared
     * by both SOAP calls, and each SOAP action is NameSpace followed by the method name.
     */
    private String usrCode, usrType, strAddUser, NameSpace, URL;
    /**
     * Cleared and refilled by each invoice load; the adapter built after a load is backed by this
     * same list.
     */
    private ArrayList<InvoiceStatusModel> invoiceStatusList = new ArrayList<>();
    private String strSupName, strSupCode, strInputType, AuthKey;
    private Helper helper;

    /**
     * Shared by both tasks: each onPreExecute overwrites it, so it always points at the dialog
     * shown most recently.
     */
    private ProgressDialog pDialog;
    private ArrayAdapter<CD_SupplierModel> supAdapter;
    private CD_SupplierModel SupplierAdapter;
    private SearchableSpinner spnSupName;
    private TextView txtFromDate;
    private TextView txtToDate;
    /**
     * The date strings are exactly the text shown in the date boxes. selectedSupplier stays null
     * until a dropdown entry is picked and is reset to null when the search box is tapped.
     */
    private String strFromDate, strToDate, selectedSupplier, strSearchsupplier;
    private ListView lstInvoiceStatus;
    private Button btnLoad;
    private  InvoiceStatusAdapter modeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicestatus);
        Toolbar mytoolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mytoolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SUPPLIER INVOICE STATUS");
        // Set before intView because the listeners and tasks wired there use mContext for toasts,
        // dialogs and connectivity checks.
        mContext = this;
        intView();
    }

    private void intView() {
        supplier_search = findViewById(R.id.supplier_search);
        txtFromDate = findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
        btnLoad = findViewById(R.id.btnLoad);
        lstInvoiceStatus = findViewById(R.id.lstInvoiceStatus);
        // Each value read from Var.share falls back to an empty string when the key is absent.
        AuthKey = Var.share.getString("auth_key", "");
        String str_type = Var.share.getString("type", "");

        usrCode = Var.share.getString("supcode", "");
        // Only a type of "E", in any case, uses the stored login id as strAddUser; every other
        // value, including a missing type, gives type "S" with the fixed id "1000001".
        if (str_type.equalsIgnoreCase("E")) {
            strAddUser = Var.share.getString("loginid", "");
            usrType = "E";
        } else {
            usrType = "S";
            strAddUser = "1000001";
        }

        // The SOAP action string is built from this namespace plus the method name, so both must
        // match what the service expects.
        NameSpace = "http://tempuri.org/";
        URL = "https://invoice-service.example/Service.asmx";
        // The position is resolved against the adapter's currently filtered rows, so the code read
        // matches the row the user saw and tapped.
        supplier_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the dropdown adapter, so the position matches the rows
                // currently shown. Only the code is kept; the name stays in the text box.
                selectedSupplier = ((CD_SupplierModel) supplier_search.getAdapter().getItem(position)).getSupcode();
                Log.e("tag", "the supplier code  - " + selectedSupplier);
            }
        });

        supplier_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A search starts only when the text is non-empty, characters were inserted (count
                // above zero, so deletions are ignored) and the whole text is exactly three
                // characters. Typing "A", "B", "C" sends one request at "ABC"; a fourth character
                // sends none; deleting back to "AB" and typing "D" sends another for "ABD".
                // Pasting three characters at once also sends one.
                if (!(charSequence.length() == 0)) {
                    if (!(count == 0)) {
                        strSearchsupplier = supplier_search.getText().toString();
                        if (strSearchsupplier.length() == 3) {
                            if (TextUtils.isEmpty(strSearchsupplier)) {
                                strSearchsupplier = "0";
                            }
                            // Only the first character decides the search type: "ABC" is sent as
                            // LETTER, while "12A" or "-AB" is sent as NUMBER.
                            if (Character.isLetter(strSearchsupplier.charAt(0))) {
                                strInputType = "LETTER";
                            } else {
                                strInputType = "NUMBER";
                            }
                            // Calling the Api to get the Supplier Details
                            if (Helper.isonline(mContext)) {
                                new getSupplierDetails().execute();
                            } else {
                                Helper.showToast(mContext, "Please check your Internet Connections").show();
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Tapping the box empties it and drops the chosen code, so an old code cannot be sent with
        // new text. setText(null) makes the text empty, so onTextChanged starts no search.
        supplier_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supplier_search.setText(null);
                selectedSupplier = null;
            }
        });

        // The supplier is checked before the From date and only the first failing check is shown.
        // The To date is not checked here; strToDate is sent as whatever it holds, null if it was
        // never picked. The thread pool executor lets the load run alongside a supplier search
        // instead of waiting behind it on AsyncTask's default serial executor.
        btnLoad.setOnClickListener(view -> {
            if (TextUtils.isEmpty(selectedSupplier)) {
                Toast.makeText(mContext, "Please choose the Supplier code.", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(strFromDate)) {
                Toast.makeText(mContext, "Please choose From Date.", Toast.LENGTH_SHORT).show();
                return;
            } else {
                new loadingInvoiceDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        txtFromDate.setOnClickListener(view -> FromDataPicker());

        // ToDataPicker parses strFromDate to set its lower bound, so it is opened only once a From
        // date exists.
        txtToDate.setOnClickListener(view -> {
            if (TextUtils.isEmpty(strFromDate)){
                Toast.makeText(mContext, "Choose From date first.", Toast.LENGTH_SHORT).show();
                return;
            } else {
                ToDataPicker();
            }
        });
    }

    /**
     * Shows a date dialog and, on OK, writes the chosen day as "dd-MMM-yyyy" into both txtFromDate
     * and strFromDate. The dialog cannot be cancelled and offers only OK, so it closes through
     * that button.
     */
    public void FromDataPicker() {
        @SuppressLint("InflateParams") View alertDialogView = Objects.requireNonNull((LayoutInflater) Objects.requireNonNull(
                getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.date_picker, null, false);
        DatePicker picker = alertDialogView.findViewById(R.id.date);
        // Caps the picker at the current moment, so future days cannot be chosen.
        picker.setMaxDate(System.currentTimeMillis());
        picker.setCalendarViewShown(false);
        new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setView(alertDialogView)
                .setTitle("Select Due Date")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {

                    String mon = null;
                    // DatePicker months run from 0, so adding one gives the 1 to 12 range the
                    // switch below expects.
                    int month = picker.getMonth() + 1;
                    int day = picker.getDayOfMonth();
                    int year = picker.getYear();
                    String days = Integer.toString(day);
                    // Pads single-digit days so the text always has two day digits: 7 becomes "07"
                    // while 15 stays "15".
                    if (days.length() == 1) {
                        days = "0" + day;
                    }
                    // Maps the month number to an upper-case three-letter English abbreviation;
                    // day 5 of month 3 gives "05-MAR-" followed by the four-digit year, the form
                    // ToDataPicker parses back with an English-locale "dd-MMM-yyyy" format.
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
                    txtFromDate.setText(days + "-" + mon + "-" + year);
                    // Reading the value back from the view keeps the field identical to the text
                    // the user sees.
                    strFromDate = txtFromDate.getText().toString();

                    Calendar calendar2 = Calendar.getInstance();
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                    String currentDate = formatter.format(calendar2.getTime());

                    // Converting the date in String to Date.
                    try {
                        formatter.parse(currentDate);
                        formatter.parse(days + "-" + mon + "-" + year);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Closes the dialog once both the view and the field hold the new date.
                    dialog.cancel();
                }).show();
    }

    /**
     * Parses the stored From date and uses it as the picker's lower bound, with the current moment
     * as the upper bound, so a To date can only fall between them. On OK it writes the same
     * "dd-MMM-yyyy" form into txtToDate and strToDate.
     */
    public void ToDataPicker() {
        Calendar c = Calendar.getInstance();
        // Uses the English locale so the upper-case English month abbreviations written by the
        // pickers can be parsed back.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date fromDate = null;
        try {
            fromDate = dateFormat.parse(strFromDate);
        } catch (Exception e) {
            Log.i("CALENDAR ERROR ", e.toString());
        }
        c.setTime(fromDate);
        // The parsed From date is midnight of that day in the device time zone, given here in
        // milliseconds as DatePicker expects.
        long pay_frmtime = c.getTime().getTime();
        @SuppressLint("InflateParams") View alertDialogView = Objects.requireNonNull((LayoutInflater) Objects.requireNonNull(
                getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.date_picker, null, false);
        DatePicker picker = alertDialogView.findViewById(R.id.date);
        // With this lower bound, a From date of "10-JAN-" plus a year makes every earlier day
        // unselectable.
        picker.setMinDate(pay_frmtime);
        picker.setMaxDate(System.currentTimeMillis());
        picker.setCalendarViewShown(false);
        new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setView(alertDialogView)
                .setTitle("Select Due Date")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {

                    String mon = null;
                    // Same conversion as in FromDataPicker: month plus one, day padded to two
                    // digits, month mapped to its abbreviation.
                    int month = picker.getMonth() + 1;
                    int day = picker.getDayOfMonth();
                    int year = picker.getYear();
                    String days = Integer.toString(day);
                    if (days.length() == 1) {
                        days = "0" + day;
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
                    txtToDate.setText(days + "-" + mon + "-" + year);
                    // The To date field is likewise read back from its view so it matches the
                    // displayed text.
                    strToDate = txtToDate.getText().toString();

                    Calendar calendar2 = Calendar.getInstance();
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                    String currentDate = formatter.format(calendar2.getTime());

                    // Converting the date in String to Date.
                    try {
                        formatter.parse(currentDate);
                        formatter.parse(days + "-" + mon + "-" + year);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Closes the dialog after the To date is stored.
                    dialog.cancel();
                }).show();
    }

    // Loading the invoice status of the selected supplier.
    public class loadingInvoiceDet extends AsyncTask<String, String, String> {
        /**
         * Shows the progress dialog before the request. In this task the dialog is dismissed by
         * the UI-thread block after binding, or in the catch block, not in onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading, Invoice Details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Sends the chosen supplier code and both date strings exactly as shown in the
                // date boxes.
                SoapObject request = new SoapObject(NameSpace, "SUP_INVOICE_STATUS");
                request.addProperty("supcode", selectedSupplier); //Passing the Supplier Code
                request.addProperty("fromdate", strFromDate);
                request.addProperty("todate", strToDate);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Shapes the envelope for a .NET-style service, as both requests in this screen
                // do.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is 300000 ms, so a slow service can keep the progress dialog up for
                // as long as five minutes.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                httpTransport.call(NameSpace + "SUP_INVOICE_STATUS", envelope);
                // The reply must be a single primitive holding a JSON array in text form; a
                // different reply type or malformed JSON ends in the catch block.
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("SUP_INVOICE_STATUS :", sa.toString());

                String jsonString = sa.toString();
                JSONArray jsonArray = new JSONArray(jsonString);

                // Clearing first makes each load replace the earlier rows instead of adding to
                // them.
                invoiceStatusList.clear();

                // Every object must carry all ten keys; a missing key makes getString throw, which
                // abandons the whole load and shows the error toast. All values are kept as
                // strings.
                for (int i = 0; i < jsonArray.length(); i++) {
                    InvoiceStatusModel invoiceStatusModel = new InvoiceStatusModel();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    invoiceStatusModel.setBRNNAME(obj.getString("BRNNAME"));
                    invoiceStatusModel.setPURINVN(obj.getString("PURINVN"));
                    invoiceStatusModel.setPURDATE(obj.getString("PURDATE"));
                    invoiceStatusModel.setPURPAID(obj.getString("PURPAID"));
                    invoiceStatusModel.setRETUR(obj.getString("RETUR"));
                    invoiceStatusModel.setBUNYEAR(obj.getString("BUNYEAR"));
                    invoiceStatusModel.setBUNNUMB(obj.getString("BUNNUMB"));
                    invoiceStatusModel.setQTY(obj.getString("QTY"));
                    invoiceStatusModel.setVAL(obj.getString("VAL"));
                    invoiceStatusModel.setPAYMODE(obj.getString("PAYMODE"));

                    invoiceStatusList.add(invoiceStatusModel);
                }
                // The list view may be touched only on the main thread, so binding is posted
                // there. An empty array "[]" shows a toast but still binds an empty adapter, which
                // clears rows from an earlier load.
                runOnUiThread(() -> {
                    if (jsonString.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "There is no records Found.", Toast.LENGTH_SHORT).show();
                    }

                    modeAdapter = new InvoiceStatusAdapter(mContext, R.layout.activity_fairsummary, invoiceStatusList);
                    lstInvoiceStatus.setAdapter(modeAdapter);
                    // Runs after the adapter is set because the height is measured from the
                    // adapter's rows.
                    setListViewHeightBasedOnChildren(lstInvoiceStatus);

                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                });
            } catch (Exception ex) {
                Log.e("SUP_INVOICE_STATUS", ex.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        /**
         * Nothing is done here because the dialog is already dismissed inside doInBackground.
         */
        protected void onPostExecute(String rs) {
            super.onPostExecute(rs);

        }
    }

    // Getting the Supplier Details.
    private final List<CD_SupplierModel> supplier = new ArrayList<>();

    /**
     * Looks up suppliers by the three typed characters and their type, then fills and opens the
     * search box's dropdown with the matches.
     */
    public class getSupplierDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces pDialog; this task dismisses it in onPostExecute, onCancelled or the catch
            // block.
            pDialog = Helper.showProgressDialog(mContext, "Loading your Detail..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "CD_GETSUPPLIER_EMPLOYEE");

                // Code is the three-character search text, Type is LETTER or NUMBER from the first
                // character, and AuthKey is the value read from Var.share.
                request.addProperty("Code", strSearchsupplier); // Passing the Supplier Code
                request.addProperty("Type", strInputType); // Passing the Input Type
                request.addProperty("AuthKey", AuthKey);

                Log.e("the Code enter ", strSearchsupplier + "");
                Log.e("the Code enter ", "type" + strInputType);
                Log.e("the Code enter ", "type" + AuthKey);


                SoapSerializationEnvelope envelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Uses the same five-minute timeout and endpoint as the invoice load.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                httpTransport.call(NameSpace + "CD_GETSUPPLIER_EMPLOYEE", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GETSUPPLIER :", sa.toString());

                String jsonString = sa.toString();
                JSONArray jsonArray = new JSONArray(jsonString);
                // The rows are collected in a local list and handed to the shared list and the
                // dropdown on the UI thread.
                List<CD_SupplierModel> fetched = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    CD_SupplierModel supp = new CD_SupplierModel();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // getString returns the text "null" for a JSON null; replace then turns it
                    // into "0", or "N" for the two flag fields. replace acts on every occurrence
                    // of the substring, not only on a whole value equal to "null".
                    supp.setSupcode(obj.getString("SUPCODE").replace("null", "0"));
                    supp.setSupname(obj.getString("SUPNAME").replace("null", "0"));
                    supp.setPiecesles(obj.getString("SUPPCLS").replace("null", "0"));
                    supp.setRegulardisc(obj.getString("SUPRGDC").replace("null", "0"));
                    supp.setSpldisc(obj.getString("SUPSPDC").replace("null", "0"));
                    supp.setIsmrp(obj.getString("ISMRP").replace("null", "N"));
                    supp.setIscost(obj.getString("ISCOST").replace("null", "N"));
                    // These three values are stored as returned, without any substitution.
                    supp.setLot(obj.getString("LOT"));
                    supp.setSIZ(obj.getString("SIZ"));
                    supp.setSECLIST(obj.getString("SECLIST"));

                    fetched.add(supp);
                }
                // The dropdown is replaced on the main thread with the new matches; an empty array
                // shows a toast and leaves the dropdown empty. ArrayAdapter shows each
                // CD_SupplierModel through its toString, and the same text is what the box filters
                // on.
                runOnUiThread(() -> {
                    if (jsonString.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    supplier.clear();
                    supplier.addAll(fetched);
                    ArrayAdapter<CD_SupplierModel> arrayAdapter
                            = new ArrayAdapter<CD_SupplierModel>(SupplierInvoiceStatus.this,
                            android.R.layout.simple_list_item_1,
                            fetched);

                    // A threshold of one keeps filtering active from the first character, and
                    // showDropDown opens the list at once without waiting for more typing.
                    supplier_search.setThreshold(1);
                    supplier_search.setAdapter(arrayAdapter);
                    supplier_search.showDropDown();
                });
            } catch (Exception ex) {
                Log.e("GetSupplier", ex.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        /**
         * Runs in place of onPostExecute when the task is cancelled, so the dialog is still
         * closed.
         */
        protected void onCancelled(String rs) {
            super.onCancelled(rs);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

        }

        /**
         * Runs after doInBackground whether it succeeded or not; the isShowing check avoids a
         * second dismiss when the catch block has already closed the dialog.
         */
        protected void onPostExecute(String rs) {
            super.onPostExecute(rs);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

        }
    }

    /**
     * Gives the list a fixed height equal to all of its rows plus the dividers between them, by
     * asking the adapter for each row view and measuring it. Three rows of 100 px with a 2 px
     * divider give 300 + 2 * 2 = 304 px. With no adapter the height is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // The width spec uses the list's current width with UNSPECIFIED mode, so rows are measured
        // without a width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convertView, so the adapter can reuse
            // one view for every measurement.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                // Only the first row gets explicit layout params; later rows reuse that same view
                // when the adapter recycles it and so keep them.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, WindowManager.LayoutParams.WRAP_CONTENT));
            }

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider fewer than rows, hence the count minus one.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
