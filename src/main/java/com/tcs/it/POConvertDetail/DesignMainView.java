/*
 * Collects a section group, section, rate range, supplier and a from/to date range, then starts
 * POConvertedDesign with these values as Intent extras. Each spinner's choices come from the SOAP
 * operation POCONVERTMAIN, called by one AsyncTask per spinner. The tasks differ only in the TYPE
 * value and parameters they send, and each turns the returned JSON array into models bound to its
 * spinner. Selections cascade: a chosen group loads sections, a section loads ranges, and a range
 * loads suppliers, with each task reading the string fields stored by the listener before it. The
 * two date pickers write formatted text into the date views and share the from-date string, so the
 * to-date picker can take it as its lower bound.
 */
package com.tcs.it.POConvertDetail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.CounterReport.CR_GroupModel;
import com.tcs.it.CounterReport.CR_ProductModel;
import com.tcs.it.CounterReport.CR_SectionModel;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DateFormat;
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
 * All selection state lives in fields. Spinner listeners write them, and the background tasks and
 * the Next button read them, so each request depends on which selections have already happened.
 */
public class DesignMainView extends AppCompatActivity {


    /**
     * The four cascading spinners. Each is filled by one task, and its listener records the choice
     * and, except for the supplier spinner, starts the next task.
     */
    private SearchableSpinner spnSecGroup, spnSection, spnRange, spnSupplier;
    private TextView edtFDate, edtToDate;
    /**
     * Selection state. strSecGrNo feeds the section request, strSecCode feeds the range and
     * supplier requests, and strFRate/strTRate feed the supplier request. All of them, plus the
     * dates, become extras on Next. Each stays null until its spinner reports a selection.
     */
    private String strSecGrNo, strSecCode, strFRate, strTRate, strFrmDate, strToDate;
    private String strSupCode, strSupName, strSecName;
    /**
     * SOAP namespace and endpoint, assigned in unInit before any task is started and read by every
     * task when it builds its request.
     */
    private String NameSpace, URL;
    private Context mContext;
    private CR_GroupModel selectedSectionGroup;
    private ArrayAdapter<CR_GroupModel> GrpAdapter;
    /**
     * Backing list for the group adapter. It is final, so the adapter keeps the same instance
     * while its contents are cleared and refilled.
     */
    private final List<CR_GroupModel> GrpModel = new ArrayList<>();
    /**
     * Shared by all four tasks. Each onPreExecute replaces it with a new dialog, and the success
     * or error path then dismisses whichever dialog the field holds at that moment.
     */
    private ProgressDialog pDialog;

    private CR_SectionModel selectedSection;
    private ArrayAdapter<CR_SectionModel> SecAdapter;
    /**
     * Replaced in full on the UI thread by GetSectionDet, just before a new adapter is built over
     * it.
     */
    private final List<CR_SectionModel> SecModel = new ArrayList<>();

    private CR_ProductModel selectedRange;
    private ArrayAdapter<CR_ProductModel> RgeAdapter;
    /**
     * Replaced in full on the UI thread by GetSectionRange, just before a new adapter is built
     * over it.
     */
    private final List<CR_ProductModel> RangeModel = new ArrayList<>();

    private SupModel selectedSupplier;
    private ArrayAdapter<SupModel> SupAdapter;
    /**
     * This field has the same name as the SupModel type. In expressions the bare name means this
     * list, while in type positions (casts, generics, new) it still means the class.
     */
    private final List<SupModel> SupModel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before unInit, which looks up every view by id.
        setContentView(R.layout.activity_designmain);
        mContext = this;

        unInit();
    }

    public void unInit() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists once the toolbar has been installed on the line above;
        // requireNonNull fails fast if it does not.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("PO Details");

        spnSecGroup = findViewById(R.id.spnSecGroup);
        spnSection = findViewById(R.id.spnSection);
        spnRange = findViewById(R.id.spnRange);

        Button btnNext = findViewById(R.id.brnNext);
        edtFDate = findViewById(R.id.edtFDate);
        edtToDate = findViewById(R.id.edtToDate);

        spnSupplier = findViewById(R.id.spnSupplier);


        NameSpace = "http://tempuri.org/";
        URL = "http://203.0.113.10:8090/Service.asmx";

        // When offline at start, only a toast is shown and nothing is wired. The spinners stay
        // empty, and the date views and Next button do nothing until the activity is created
        // again.
        if (!Helper.isonline(mContext)) {

            Toast toast = Helper.showToast(mContext, "Please Check Internet Connections");
            toast.show();

        } else {


            // Setting an adapter with items on a spinner selects position 0 and fires this
            // listener. A successful group load therefore loads the sections of the first group,
            // and the same happens down the chain to suppliers.
            spnSecGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedSectionGroup = (CR_GroupModel) spnSecGroup.getSelectedItem();
                    strSecGrNo = selectedSectionGroup.getSecgrno();
                    // strSecName is taken from the group model, not the section model, and leaves
                    // as the SECNAME extra.
                    strSecName = selectedSectionGroup.getSecname();
                    // Each selection starts a new task, so the section list shows whichever
                    // response is applied last.
                    new GetSectionDet().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedSection = (CR_SectionModel) spnSection.getSelectedItem();
                    strSecCode = selectedSection.getSeccode();
                    // The range request sends only strSecCode, so the ranges depend on the section
                    // alone.
                    new GetSectionRange().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            spnRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedRange = (CR_ProductModel) spnRange.getSelectedItem();
                    strFRate = selectedRange.getFRATE();
                    strTRate = selectedRange.getTRATE();
                    // The supplier request sends the section code and both rate bounds, so picking
                    // another range refetches the suppliers for that band.
                    new GetSupplierDet().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spnSupplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Supplier selection ends the cascade. It only records the code and name for
                    // the Next extras.
                    selectedSupplier = (SupModel) spnSupplier.getSelectedItem();
                    strSupCode = selectedSupplier.getSupcode();
                    strSupName = selectedSupplier.getSupname();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The from-date view opens its picker directly; the to-date view below needs
            // strFrmDate first.
            edtFDate.setOnClickListener(view -> GetFromDate());

            edtToDate.setOnClickListener(view -> {
                // strFrmDate is set by the from picker's OK handler or by Next. Until one of them
                // runs, the to-date picker does not open, because it would have no minimum date to
                // parse.
                if (TextUtils.isEmpty(strFrmDate)) {
                    Toast.makeText(mContext, "Please Choose From Date", Toast.LENGTH_SHORT).show();
                } else
                    GetToDate();
            });

            btnNext.setOnClickListener(view -> {
                // The dates are read again from the views, so Next sends exactly what is
                // displayed. Both must be non-empty. The spinner values are passed as stored, and
                // any spinner that never reported a selection gives a null extra.
                strFrmDate = edtFDate.getText().toString();
                strToDate = edtToDate.getText().toString();
                if (!TextUtils.isEmpty(strFrmDate) && !TextUtils.isEmpty(strToDate)) {
                    Intent intent = new Intent(mContext, POConvertedDesign.class);
                    intent.putExtra("SUPCODE", strSupCode);
                    intent.putExtra("SECCODE", strSecCode);
                    intent.putExtra("SECNAME", strSecName);
                    intent.putExtra("SUPNAME", strSupName);
                    intent.putExtra("FRATE", strFRate);
                    intent.putExtra("TRATE", strTRate);
                    intent.putExtra("FDATE", strFrmDate);
                    intent.putExtra("TDATE", strToDate);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "Please choose From and To date", Toast.LENGTH_SHORT).show();
                }
            });


            new GetSectionGroup().execute();


        }
    }

    /**
     * Shows a spinner-style DatePicker capped at the current day, and writes the chosen date into
     * edtFDate as a two-digit day, an uppercase three-letter month and the year, joined by
     * hyphens.
     */
    public void GetFromDate() {


        // The pattern has no time fields, so formatting now and parsing it back yields midnight at
        // the start of today. That instant becomes the picker's maximum.
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd" + "-" + "MMM".toUpperCase() + "-" + "yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        String Date = df.format(calendar.getTime());
        Date date = null;
        try {
            date = df.parse(Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long millis = date.getTime();
        // Inflated without a parent; the AlertDialog receives this view through setView.
        @SuppressLint("InflateParams") View d = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.date_picker, null, false);
        DatePicker startDate = d.findViewById(R.id.date);
        startDate.setMaxDate(millis);
        startDate.setCalendarViewShown(false);
        new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setView(d)
                .setTitle("Select Date")
                .setPositiveButton("OK", (dialog1, which) -> {
                    String DtMon, day, strMonth = null;
                    // DatePicker months are zero-based, so 1 is added before the switch. For
                    // example, index 2 becomes 3 and maps to MAR.
                    int month = startDate.getMonth() + 1;
                    int dayofmonth = startDate.getDayOfMonth();
                    int year = startDate.getYear();
                    DtMon = Integer.toString(dayofmonth);
                    // Single-digit days get a leading zero, so day 5 becomes "05" and the text
                    // always has the two-digit day that GetToDate's dd pattern reads.
                    if (DtMon.length() == 1) {
                        day = "0" + DtMon;
                    } else {
                        day = Integer.toString(dayofmonth);

                    }
                    // Fixed English uppercase abbreviations keep the text independent of the
                    // device language, matching the Locale.ENGLISH parser in GetToDate. The picker
                    // only yields months 1 to 12, so strMonth is always set.
                    switch (month) {
                        case 1:
                            strMonth = "JAN";
                            break;
                        case 2:
                            strMonth = "FEB";
                            break;
                        case 3:
                            strMonth = "MAR";
                            break;
                        case 4:
                            strMonth = "APR";
                            break;
                        case 5:
                            strMonth = "MAY";
                            break;
                        case 6:
                            strMonth = "JUN";
                            break;
                        case 7:
                            strMonth = "JUL";
                            break;
                        case 8:
                            strMonth = "AUG";
                            break;
                        case 9:
                            strMonth = "SEP";
                            break;
                        case 10:
                            strMonth = "OCT";
                            break;
                        case 11:
                            strMonth = "NOV";
                            break;
                        case 12:
                            strMonth = "DEC";
                            break;
                    }
                    // For example, day 5 and month index 2 produce "05-MAR-" followed by the
                    // four-digit year.
                    edtFDate.setText(day + "-" + strMonth + "-" + year);
                    strFrmDate = edtFDate.getText().toString();
                    // Clearing the to-date means a to-date chosen earlier cannot remain before the
                    // new from-date; the user must pick it again.
                    edtToDate.setText("");
                    dialog1.cancel();
                }).show();

    }

    /**
     * Shows a picker bounded below by the chosen from-date and above by the current time, and
     * writes the result into edtToDate in the same text form as the from-date.
     */
    public void GetToDate() {


        Calendar calender = Calendar.getInstance();
        // Reads the text written by GetFromDate. The English locale lets the three-letter month
        // resolve whatever the device language is.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = df.parse(strFrmDate);
        } catch (Exception e) {
            Log.i("CALENDAR ERROR ", e.toString());
        }

        // The parsed from-date, at midnight, becomes the lower bound through the calendar.
        calender.setTime(date);
        Date minDate = calender.getTime();
        Date now = Calendar.getInstance().getTime();
        // minMillis holds the from-date and is used as the picker's minimum. maxMillis holds the
        // current time and is used as its maximum, so from-date ≤ to-date ≤ now.
        long minMillis = minDate.getTime();
        long maxMillis = now.getTime();


        @SuppressLint("InflateParams") View d = ((LayoutInflater) Objects.requireNonNull(getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.date_picker, null, false);
        DatePicker startDate = d.findViewById(R.id.date);
        startDate.setMinDate(minMillis);
        startDate.setMaxDate(maxMillis);
        startDate.setCalendarViewShown(false);

        // setCancelable(false) stops the back key or an outside tap from closing this dialog. Only
        // OK closes it, and OK always writes a date.
        new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK).setView(d).setTitle("Select Due Date").setCancelable(false).setPositiveButton("OK", (dialog1, which) -> {
            String DtMon, day, strMonth = null;
            int month = startDate.getMonth() + 1;
            int dayofmonth = startDate.getDayOfMonth();
            int year = startDate.getYear();
            DtMon = Integer.toString(dayofmonth);
            if (DtMon.length() == 1) {
                day = "0" + DtMon;
            } else {
                day = Integer.toString(dayofmonth);
            }
            switch (month) {
                case 1:
                    strMonth = "JAN";
                    break;
                case 2:
                    strMonth = "FEB";
                    break;
                case 3:
                    strMonth = "MAR";
                    break;
                case 4:
                    strMonth = "APR";
                    break;
                case 5:
                    strMonth = "MAY";
                    break;
                case 6:
                    strMonth = "JUN";
                    break;
                case 7:
                    strMonth = "JUL";
                    break;
                case 8:
                    strMonth = "AUG";
                    break;
                case 9:
                    strMonth = "SEP";
                    break;
                case 10:
                    strMonth = "OCT";
                    break;
                case 11:
                    strMonth = "NOV";
                    break;
                case 12:
                    strMonth = "DEC";
                    break;
            }
            edtToDate.setText(day + "-" + strMonth + "-" + year);
            // Kept in step with the view, though Next reads the view text again before sending it.
            strToDate = edtToDate.getText().toString();


            dialog1.cancel();
        }).show();
    }

    /**
     * Loads section groups by sending TYPE "G" with no other parameter. It is started once from
     * unInit, and its result starts the whole cascade.
     */
    public class GetSectionGroup extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = Helper.showProgressDialog(mContext, "Loading Section Group");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The request object names the POCONVERTMAIN operation in NameSpace, with one
                // property added per parameter.
                SoapObject op = new SoapObject(NameSpace, "POCONVERTMAIN");
                op.addProperty("TYPE", "G");

                SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet = true makes ksoap2 write the request in the form ASP.NET web services
                // expect. The envelope uses SOAP 1.1.
                sse.dotNet = true;
                sse.setOutputSoapObject(op);
                // The HTTP timeout is 300000 ms, which is five minutes.
                HttpTransportSE ht = new HttpTransportSE(URL, 300000);
                // The SOAPAction header must be the namespace plus the operation name for the
                // service to route the call.
                String soapAction = "http://tempuri.org/POCONVERTMAIN";
                ht.call(soapAction, sse);
                // The service returns a single string expected to hold a JSON array. Any other
                // response shape makes the cast or the JSONArray parse throw into the catch.
                SoapPrimitive sp = (SoapPrimitive) sse.getResponse();
                Log.i("POCONVERTMAIN :", sp.toString());

                String sptext = sp.toString();
                JSONArray array = new JSONArray(sptext);//cast the string to jsonarray
                // Unlike the other tasks, this list is cleared and filled on the worker thread,
                // before the adapter is rebuilt on the UI thread.
                GrpModel.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    CR_GroupModel model = new CR_GroupModel();
                    // getString throws if a key is missing, which abandons the whole load through
                    // the catch.
                    model.setSecgrno(object.getString("SECGRNO"));
                    model.setSecname(object.getString("GRPNAME"));
                    GrpModel.add(model);
                }
                // Adapter creation and binding run on the UI thread. Binding a non-empty adapter
                // fires the group listener and so starts GetSectionDet.
                runOnUiThread(() -> {
                    GrpAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, GrpModel);
                    spnSecGroup.setAdapter(GrpAdapter);
                    // An empty array still binds an empty adapter, which clears the spinner; the
                    // toast explains why it is empty.
                    if (sptext.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "No Section Group Available", Toast.LENGTH_SHORT).show();
                    }
                    pDialog.dismiss();
                });

            } catch (Exception e) {

                // On any failure the dialog is dismissed, and a second call to Helper.isonline
                // picks the toast: lost connectivity or another error.
                Log.e("Error", e.toString());
                runOnUiThread(() -> {
                    pDialog.dismiss();
                    if (Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Something went Wrong. Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // All parsing and UI updates happen inside doInBackground, so the return value is
            // unused and onPostExecute adds nothing.
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
        }
    }

    /**
     * Loads the sections of the group in strSecGrNo, sending TYPE "S". It is started by the group
     * listener.
     */
    public class GetSectionDet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = Helper.showProgressDialog(mContext, "Loading Section Details");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject op = new SoapObject(NameSpace, "POCONVERTMAIN");
                op.addProperty("TYPE", "S");
                op.addProperty("SECGRNO", strSecGrNo);

                SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                sse.dotNet = true;
                sse.setOutputSoapObject(op);
                HttpTransportSE ht = new HttpTransportSE(URL, 300000);
                String soapAction = "http://tempuri.org/POCONVERTMAIN";
                ht.call(soapAction, sse);
                SoapPrimitive sp = (SoapPrimitive) sse.getResponse();
                Log.i("POCONVERTMAIN :", sp.toString());

                String sptext = sp.toString();
                JSONArray array = new JSONArray(sptext);//cast the string to jsonarray
                // Parsed into a local list, so SecModel is only changed on the UI thread and only
                // after parsing succeeds. A failed parse leaves the current section list in place.
                List<CR_SectionModel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    CR_SectionModel model = new CR_SectionModel();
                    JSONObject object = array.getJSONObject(i);
                    model.setSeccode(object.getString("SECCODE"));
                    model.setSecname(object.getString("SECNAME"));
                    list.add(model);
                }
                runOnUiThread(() -> {
                    SecModel.clear();
                    SecModel.addAll(list);
                    SecAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, SecModel);
                    spnSection.setAdapter(SecAdapter);
                    if (sptext.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "No Section Available", Toast.LENGTH_SHORT).show();
                    }
                    pDialog.dismiss();
                });

            } catch (Exception e) {
                Log.e("Section", e.toString());
                runOnUiThread(() -> {
                    pDialog.dismiss();
                    if (Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Something went Wrong. Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
        }
    }

    /**
     * Loads rate ranges for strSecCode, sending TYPE "P". Each item carries FRATE, TRATE and
     * RANGEMODE.
     */
    public class GetSectionRange extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = Helper.showProgressDialog(mContext, "Loading Range wise");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject op = new SoapObject(NameSpace, "POCONVERTMAIN");
                op.addProperty("TYPE", "P");
                op.addProperty("SECCODE", strSecCode);

                SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                sse.dotNet = true;
                sse.setOutputSoapObject(op);
                HttpTransportSE ht = new HttpTransportSE(URL, 300000);
                String soapAction = "http://tempuri.org/POCONVERTMAIN";
                ht.call(soapAction, sse);
                SoapPrimitive sp = (SoapPrimitive) sse.getResponse();
                Log.i("POCONVERTMAIN :", sp.toString());

                String sptext = sp.toString();
                JSONArray array = new JSONArray(sptext);//cast the string to jsonarray
                List<CR_ProductModel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    CR_ProductModel model = new CR_ProductModel();
                    model.setFRATE(object.getString("FRATE"));
                    model.setTRATE(object.getString("TRATE"));
                    // RANGEMODE is stored on the model, but only FRATE and TRATE leave this
                    // activity, through the supplier request and the Next extras.
                    model.setRANGEMODE(object.getString("RANGEMODE"));
                    list.add(model);
                }
                // Swapping in the new list and binding it fires the range listener for position 0,
                // which loads suppliers for the first band.
                runOnUiThread(() -> {
                    RangeModel.clear();
                    RangeModel.addAll(list);
                    RgeAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, RangeModel);
                    spnRange.setAdapter(RgeAdapter);
                    if (sptext.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "No Range wise Available", Toast.LENGTH_SHORT).show();
                    }
                    pDialog.dismiss();
                });
            } catch (Exception e) {
                Log.e("POCONVERTMAIN", e.toString());
                runOnUiThread(() -> {
                    pDialog.dismiss();
                    if (Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Something went Wrong. Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
        }
    }

    /**
     * Loads suppliers for the chosen section and rate band, sending TYPE "SUP". This is the last
     * request in the cascade.
     */
    public class GetSupplierDet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = Helper.showProgressDialog(mContext, "Loading Supplier Details");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject op = new SoapObject(NameSpace, "POCONVERTMAIN");
                op.addProperty("TYPE", "SUP");
                op.addProperty("SECCODE", strSecCode);
                op.addProperty("FRATE", strFRate);
                op.addProperty("TRATE", strTRate);

                SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                sse.dotNet = true;
                sse.setOutputSoapObject(op);
                HttpTransportSE ht = new HttpTransportSE(URL, 300000);
                String soapAction = "http://tempuri.org/POCONVERTMAIN";
                ht.call(soapAction, sse);
                SoapPrimitive sp = (SoapPrimitive) sse.getResponse();
                Log.i("POCONVERTMAIN :", sp.toString());

                String sptext = sp.toString();
                JSONArray array = new JSONArray(sptext);//cast the string to jsonarray
                List<SupModel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    SupModel model = new SupModel();
                    model.setSupcode(object.getString("SUPCODE"));
                    model.setSupname(object.getString("SUPNAME"));
                    // SGRCODE is stored on the model but not read anywhere in this activity.
                    model.setSgrcode(object.getString("SGRCODE"));
                    list.add(model);
                }
                // Same UI-thread swap as the other tasks. Binding fires the supplier listener,
                // which fills strSupCode and strSupName for Next.
                runOnUiThread(() -> {
                    SupModel.clear();
                    SupModel.addAll(list);
                    SupAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, SupModel);
                    spnSupplier.setAdapter(SupAdapter);
                    if (sptext.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "No Supplier Available", Toast.LENGTH_SHORT).show();
                    }

                    pDialog.dismiss();
                });

            } catch (Exception e) {
                Log.e("POCONVERTMAIN", e.toString());
                runOnUiThread(() -> {
                    // The same connectivity-based error toast as the other tasks; here the dialog
                    // is dismissed after the toast is shown.
                    if (Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Something went Wrong. Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
        }
    }

}
