/*
 * Step screen for entering LR details: it restores earlier answers from the "PREF" shared
 * preferences and shows them in the form. It also loads transport names from a SOAP service in the
 * background to fill the transport auto-complete list. The date field opens a picker limited to
 * the last seven days, and the radio group sets the payment flag. When the next button is pressed,
 * the required fields are checked in order; only when all are filled are the values written back
 * to the same preferences and true returned.
 */
package com.tcs.it.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Steppers.stepperFragment;
import com.tcs.it.utils.Var;
import com.vicmikhailau.maskededittext.MaskedWatcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Acts as one step of a stepper, answering its next and back button hooks, and also listens for
 * clicks on the date field and changes in the payment radio group.
 */
public class TextFragment extends stepperFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String[] mode = {"To Pay", "Paid"};
    private EditText lrN, aMnt;
    private String tranname, lrnumber, nobundle, lrdate, weight, amount, paym,purY,purN,pacY,pacN,brN,inVn;
    private String Amount, Weight, trn;
    private Double Amunt, Wet;
    private AutoCompleteTextView tran;
    private EditText wEit;
    private EditText slcD;
    private EditText noB, pacYr,pacNo;
    private TextView purNo,invnNo,Brnc,purYr;
    private RadioButton Paid, ToPay;
    private RadioGroup paymode;
    String msg;
    int succ;
    private Thread mThread;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    LayoutInflater inflater;
    ViewGroup container;
    private boolean shown = false;
    private boolean islr;
    private Context context;
    private boolean noinv;
    private String supcode;
    private ArrayAdapter<String> adapter;
    private boolean isalphaallowed = true;
    private String type;
    public static final String EMPLOYEE = "e";
    public static final String SUPPLIER = "s";
    private ProgressDialog pDialog;
    private ArrayList<String> tlist;
    private String trnchar;
    SoapPrimitive result;
    private String onlynumtrans = "GATI,LGC,ABT,CHENNAI DHARMAPURI TRANSPORT CO..,BRIGHT PARCEL SERVICE,ESSAAR,J.P.S ROADWAYS,K.B.S.TRANSPORT,KB TRANSPORT,KERALA ROADWAYS,KOVAI - NELLAI TRANSPORTS,LGC SURAT,MANDIR PARCEL SERVICE,MPS LOGISTICS,N.S.T.LORRY SERVICE,NEW RAJA LORRY SERVICE,S.S.EXPRESS CARGO SERVICES,SAINATH ROADWAYS PVT LTD,SHREE NANDAN COURIER SERVICE PVT.LTD,SIVAKUMAR TRANSPORT,SRI GIRIJA TRANSPORTS,SRI IYYAPPASAMY NATARAJAPILLAI LORRY SERVICE,SRI LAKSHMI TRANSPORTS,SRI RENGANATHAN SPEED PARCEL SERVICE,TIRUPATI AIR CARGO,VRL";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Checks purNo, the transport, the LR number, the date and the bundle count in that order; the
     * first empty one gets an error and the method returns false, so at most one error is set per
     * press. Weight and amount are not checked because onCreateView fills them with "0" when
     * nothing was saved.
     */
    @Override
    public boolean onNextButtonHandler() {

        if(purNo.getText().toString().length() == 0) {
            purNo.setError("Invalid PJV Number");
        }
        else if(tran.getText().toString().length() == 0) {
            tran.setError("Select A Valid Transport ");
        }
        else if(lrN.getText().toString().length() == 0) {
            lrN.setError("Enter LR Number");
        }
        else if(slcD.getText().toString().length() == 0) {
            slcD.setError("Select Date");
        }
        else if(noB.getText().toString().length() == 0) {
            noB.setError("Enter No.of Bundle");
        }
        else {

            tranname = tran.getText().toString();
            lrnumber = lrN.getText().toString();
            nobundle = noB.getText().toString();
            lrdate = slcD.getText().toString();
            weight = wEit.getText().toString();
            amount = aMnt.getText().toString();

            // The preferences and editor are kept in the static Var holder, so every user of Var
            // afterwards shares this same editor.
            Var.share = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);
            Var.editor = Var.share.edit();

            // The keys written here match the keys onCreateView reads, so coming back to this step
            // shows what was saved.
            Var.editor.putString("tranname", tranname);
            Var.editor.putString("lrnumber", lrnumber);
            Var.editor.putString("lrdate", lrdate);
            Var.editor.putString("weight", weight);
            Var.editor.putString("amount", amount);
            Var.editor.putString("nobundle", nobundle);
            Var.editor.putString("paym", paym);
            // commit writes synchronously, so the values are stored before true is returned.
            Var.editor.commit();
            return true;
        }
        return false;
    }


    /**
     * Sets up the toolbar, reads the saved values, binds every widget and starts the transport
     * download before it fills the fields. Missing preference keys come back as empty strings.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.textfragment, viewGroup, false);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);


        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("LR ENTRY");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Var.share = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);

        type = Var.share.getString("type", "");
        tranname = Var.share.getString("tranname", "");
        supcode = Var.share.getString("supcode", "");
        lrnumber = Var.share.getString("lrnumber", "");
        nobundle = Var.share.getString("nobundle", "");
        lrdate = Var.share.getString("lrdate", "");
        weight = Var.share.getString("weight", "");
        amount = Var.share.getString("amount", "");
        paym = Var.share.getString("paym", "");
        purN = Var.share.getString("purn", "");
        purY = Var.share.getString("pury", "");
        pacN = Var.share.getString("pacn", "");
        pacY = Var.share.getString("pacy", "");
        brN = Var.share.getString("bran", "");
        inVn = Var.share.getString("invn", "");
        purNo = (TextView) view.findViewById(R.id.pur_no);
        invnNo = (TextView) view.findViewById(R.id.invn_no);
        Brnc = (TextView) view.findViewById(R.id.brn);
        paymode = (RadioGroup) view.findViewById(R.id.paygroup);
        lrN = (EditText) view.findViewById(R.id.lr_no);
        slcD = (EditText) view.findViewById(R.id.slct_date);
        noB = (EditText) view.findViewById(R.id.no_of_bun);
        tran = (AutoCompleteTextView) view.findViewById(R.id.trnN);
        wEit = (EditText) view.findViewById(R.id.wht);
        aMnt = (EditText) view.findViewById(R.id.amt);
        Paid = (RadioButton) view.findViewById(R.id.paid);
        ToPay = (RadioButton) view.findViewById(R.id.topay);
        tlist = new ArrayList<String>();
        // The download runs in the background, so the saved transport name set just below shows at
        // once, while the suggestion list is attached later, when the task posts it to the UI
        // thread.
        new loadTransport().execute();
        tran.setText(tranname);
        lrN.setText(lrnumber);
        slcD.setText(lrdate);
        noB.setText(nobundle);
        // An empty saved weight or amount is shown as "0", so a later save stores "0" rather than
        // an empty string.
        wEit.setText(weight.length() == 0 ? "0" : weight);
        aMnt.setText(amount.length() == 0 ? "0" : amount);
        // The header label shows the pack year and number read from "pacy" and "pacn"; purY and
        // purN are read above but not shown here.
        purNo.setText(" PACK : " + pacY + "  " + pacN);
        purNo.setTextColor(Color.WHITE);
        invnNo.setText(" Invoice : " +inVn);
        invnNo.setTextColor(Color.WHITE);
        Brnc.setText("Branch : " +brN);
        Brnc.setTextColor(Color.BLACK);
        // Payment mode starts as "N" here, and only onCheckedChanged switches it to "Y" when Paid
        // is checked.
        paym ="N";

        slcD.setOnClickListener(this);
        paymode.setOnCheckedChangeListener(this);
        // Allows at most 10 digits before the point and 2 after it, so typing toward "1234.56" is
        // accepted but a third decimal digit is refused.
        aMnt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10,2)});
        // The mask library's watcher shapes the weight text to the pattern ###.### as it is typed.
        wEit.addTextChangedListener(new MaskedWatcher("###.###"));
        lrN.setInputType(InputType.TYPE_NULL);
        // This call replaces the TYPE_NULL set just before, so the LR field ends with a numeric
        // keyboard.
        lrN.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The check runs when the transport field either gains or loses focus, because hasFocus is
        // not tested; the error appears only when a letter is present.
        tran.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // LR number must not contain letters
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(lrN.getText().toString());

                if (matcher.find()) {
                   lrN.setError("Enter A valid LR Number");
                }

            }
        });

        return view;

    }


    /**
     * Reacts only to the date field: it hides the soft keyboard, then opens a spinner-style date
     * picker bounded to the past week.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.slct_date) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hide keyboard
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            String pattern = "dd-MMM-yyyy";

            SimpleDateFormat sdf = new SimpleDateFormat(pattern);

            Calendar calendar;
            calendar = Calendar.getInstance();
            // Min date is today minus seven days; turning it to text and back through dd-MMM-yyyy
            // drops the time of day. Run at 15:00, min becomes midnight seven days earlier and max
            // becomes midnight today.
            int days = -7;
            calendar.add(Calendar.DAY_OF_MONTH, days);
            String minDate = sdf.format(calendar.getTime());

            calendar = Calendar.getInstance();
            days = 0;
            calendar.add(Calendar.DAY_OF_MONTH, days);
            String maxDate = sdf.format(calendar.getTime());

            Date mindate = null, maxdate = null;

            try {
                mindate = sdf.parse(minDate);
                maxdate = sdf.parse(maxDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Uses the parsed bounds directly, so both parses above must succeed for the picker to
            // be set up.
            long minDates = mindate.getTime();
            long maxDates = maxdate.getTime();

            AlertDialog.Builder builder;

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.date_picker, null, false);
            final DatePicker myDatePicker = (DatePicker) dialogLayout.findViewById(R.id.date);
            myDatePicker.setMinDate(minDates);
            myDatePicker.setMaxDate(maxDates);
            // Hides the calendar view so the picker shows only its spinners.
            myDatePicker.setCalendarViewShown(false);

            builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);

            builder.setView(dialogLayout).setTitle("Select Date")
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {

                                // The month text is kept on the listener object and set anew by
                                // the switch on every OK press.
                                String strMonth = null;

                                public void onClick(DialogInterface dialog, int id) {
                                    // DatePicker months are zero-based, so one is added to get 1
                                    // to 12 for the switch.
                                    int month = myDatePicker.getMonth() + 1;
                                    int day = myDatePicker.getDayOfMonth();
                                    int year = myDatePicker.getYear();
                                    String strDay = Integer.toString(day);
                                    // Pads single-digit days, so day 5 in March becomes "05-MAR-"
                                    // followed by the four-digit year, the same layout as the
                                    // bounds pattern but with the month in capitals.
                                    if (strDay.length() == 1) {
                                        strDay = "0" + strDay;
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
                                        default:
                                            strMonth = null;
                                            break;
                                    }

                                    slcD.setText(strDay + "-" + strMonth + "-" + Integer.toString(year));
                                    // Closes the dialog once the chosen date has been written into
                                    // the field.
                                    dialog.cancel();
                                }
                            }).show();


        }

    }

    /**
     * Paid maps to "Y"; To Pay and any other id map to "N", so paym always holds one of those two.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.paid) {
            paym = "Y";
        } else if (checkedId == R.id.topay) {
            paym = "N";
        } else {
            paym = "N";
        }
    }

    /**
     * Always returns true, so this step never blocks going back.
     */
    @Override
    public boolean onBackButtonHandler() {
        return true;
    }

    /**
     * Input filter that keeps a number to a set count of digits before and after the decimal
     * point, judging the whole text each edit would produce.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        /**
         * Built once in the constructor and reused for every edit.
         */
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // With the (10,2) used for the amount field this compiles to
            // "[0-9]{0,10}+((\.[0-9]{0,2})?)||(\.)?". The empty middle alternative lets an empty
            // field match.
            mPattern=Pattern.compile("[0-9]{0,"+digitsBeforeZero+"}+((\\.[0-9]{0,"+digitsAfterZero+"})?)||(\\.)?");
        }

        /**
         * Returning null keeps the typed text unchanged; returning "" replaces it with nothing.
         * Example: with "12.3" in the field, typing "4" gives "12.34", which matches and stays,
         * while typing "5" after that gives "12.345", which fails and is dropped.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The check runs on the text as it would be after the edit, and the edit is dropped
            // when that text does not match.
            String newText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            Matcher matcher=mPattern.matcher(newText);
            if(!matcher.matches())
                return "";
            return null;
        }

    }

    /**
     * Background task that fetches the transport list: onPreExecute shows a blocking progress
     * dialog, doInBackground calls the service and fills tlist, and onPostExecute closes the
     * dialog.
     */
    public class loadTransport extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            // Showing progress dialog before making http request
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until onPostExecute closes it.
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Details");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            try {

                String METHOD_NAME = "App_TRN_List";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-service.example/PurchaseService.asmx";
                String SOAP_ACTION = "http://tempuri.org/App_TRN_List";
                SoapObject soapObject = new SoapObject(NAMESPACE,METHOD_NAME);
                // Sends one property, TRN, with the value "T" to the list method.
                soapObject.addProperty("TRN","T");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet is set to match the .NET-style service described by the namespace and
                // action strings.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                // The second argument sets a 30000 ms timeout for the HTTP call.
                HttpTransportSE httpTransport = new HttpTransportSE(URL,30000);
                httpTransport.call(SOAP_ACTION,envelope);
                // The reply is a single primitive whose text is a JSON array of objects with
                // TRNNAME and TRNCODE fields.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",result.toString());

                String res = result.toString();
                JSONArray jsonArray = new JSONArray(res);
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws when a field is absent, which jumps to the catch block
                    // below with the names read so far.
                    String trnname = jsonObject.getString("TRNNAME");
                    // Overwritten on each pass, so after the loop trnchar holds the code of the
                    // last entry only.
                    trnchar = jsonObject.getString("TRNCODE");
                    tlist.add(trnname);
                }
                // Widgets can be changed only on the UI thread, so attaching the adapter is posted
                // there from this worker thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!tlist.isEmpty()) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),  android.R.layout.select_dialog_item,tlist);
                            tran.setAdapter(adapter);
                            // Suggestions appear after the first typed character.
                            tran.setThreshold(1);
                            tran.setTextColor(Color.BLACK);

                        }
                    }
                });

            }catch(Exception ex)
            {
                // A failed call or a bad reply is only logged; the form stays usable without
                // suggestions.
                Log.e("^^^^^^^", "Error: " + ex.getMessage());
                // Names parsed before the failure are still offered; if the call failed before any
                // parsing, tlist is empty and no adapter is set.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!tlist.isEmpty()) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),  android.R.layout.select_dialog_item,tlist);
                            tran.setAdapter(adapter);
                            tran.setThreshold(1);
                            tran.setTextColor(Color.BLACK);

                        }
                    }
                });

            }
            // The result is not used; onPostExecute receives null.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Runs after both the success path and the failure path, so the progress dialog always
            // closes once the task ends.
            pDialog.cancel();
        }
    }

}
