/*
 * Lets the user pick a sales date from the past year and choose a branch-wise or
 * section-group-wise view. It then fetches that report from a SOAP service on a background thread
 * and shows it as a list with an added TOTAL row. The Load click copies the date into STR_SALEDATE
 * and starts one of two AsyncTasks. Each task shows the shared progress dialog, calls the service,
 * and parses the JSON reply into local rows. On the UI thread it swaps those rows into sls_list
 * and binds a new adapter. The share icon turns sls_list into SMS text.
 */
package com.tcs.it.salesReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class salesReportMain extends AppCompatActivity {
    /**
     * STR_USER is the stored "supcode" sent as the service USER. STR_SALEDATE is set only when
     * Load is clicked and is read by both tasks, so editing the date field during a request
     * doesn't change it. strAddUser is the stored "loginid" that decides whether the share icon is
     * shown.
     */
    private String STR_USER, STR_SALEDATE, strAddUser;
    private RadioButton RBTN_RPTBRN, RBTN_RPTSECGRP;
    private EditText EDT_RPTSALESDATE;
    private LinearLayout LAY_RPTSALESLIST;
    private JazzyListView LST_RPTSALESLISTVIEW;
    private TextView TXT_SELTITLE, TXT_LSTTITLE;
    private Toolbar toolbar;
    /**
     * One progress dialog is shared by both tasks. Each onPreExecute replaces it, and every cancel
     * call acts on whichever dialog was stored last.
     */
    private ProgressDialog dialog;
    private ImageView imgShare;
    /**
     * These are the rows on screen, including the trailing TOTAL row. The list is replaced only on
     * the UI thread after a successful load, and the share handler reads it.
     */
    private final ArrayList<sales_model> sls_list = new ArrayList<>();
    /**
     * The adapter is rebuilt on every non-empty load, so it is set whenever sls_list holds rows.
     */
    private salesreportAdapter salesadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rptlay_salesmain);
        toolbar = findViewById(R.id.rpttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sales Report");
        // Var.share is assigned the "PREF" preferences before any reads. Both stored strings fall
        // back to empty when absent.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        STR_USER = Var.share.getString("supcode", "");
        EDT_RPTSALESDATE = findViewById(R.id.rpt_salesdate);
        RBTN_RPTBRN = findViewById(R.id.rpt_brnradio);
        RBTN_RPTSECGRP = findViewById(R.id.rpt_secgrpradio);
        Button BTN_LOADDETAILS = (Button) findViewById(R.id.rpt_loadbtn);
        LST_RPTSALESLISTVIEW = findViewById(R.id.rpt_saleslistview);
        LAY_RPTSALESLIST = findViewById(R.id.rpt_laysaleslist);
        strAddUser = Var.share.getString("loginid", "");
        TXT_SELTITLE = findViewById(R.id.rpt_seltitle);
        TXT_LSTTITLE = findViewById(R.id.rpt_lsttitle);
        imgShare = findViewById(R.id.imgShare);

        // Branch view is the default choice, and the result area stays hidden until the first
        // Load.
        RBTN_RPTBRN.setChecked(true);
        LAY_RPTSALESLIST.setVisibility(View.GONE);
        // The date field is prefilled with today in dd/MM/yyyy, the same form the picker writes
        // and the service receives.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        EDT_RPTSALESDATE.setText(dateFormat.format(date));

        // Sharing is only offered to selected logins
        if (TextUtils.isEmpty(strAddUser)) {
            imgShare.setVisibility(View.GONE);
        } else {
            if (strAddUser.equalsIgnoreCase("1000001") || strAddUser.equalsIgnoreCase("1000002")) {
                imgShare.setVisibility(View.VISIBLE);
            } else {
                imgShare.setVisibility(View.GONE);
            }
        }

        BTN_LOADDETAILS.setOnClickListener(v -> {
            try {
                // A length of at least five characters is the only check on the date; anything
                // shorter makes the click do nothing. If neither radio button is checked, no task
                // starts either.
                if (EDT_RPTSALESDATE.getText().toString().length() >= 5) {
                    STR_SALEDATE = EDT_RPTSALESDATE.getText().toString();
                    if (RBTN_RPTBRN.isChecked()) {
                        LAY_RPTSALESLIST.setVisibility(View.VISIBLE);
                        TXT_SELTITLE.setText("Branch wise Sales Report");
                        TXT_LSTTITLE.setText("Branch");
                        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks
                        // instead of queuing it behind them on the default serial executor.
                        new GetBranchDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if (RBTN_RPTSECGRP.isChecked()) {
                        LAY_RPTSALESLIST.setVisibility(View.VISIBLE);
                        TXT_SELTITLE.setText("Section GroupWise Sales Report");
                        TXT_LSTTITLE.setText("Section Group");
                        new GetSectionGroupDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            } catch (Exception ex) {
                Log.e("Err", ex.toString());
            }
        });

        // The header line is chosen by the radio button checked at share time, followed by one
        // "name  -  value" line per row, TOTAL included. For example, one branch A at 12.35 gives
        // "Brn  -  Val", "A  -  12.35" and "TOTAL  -  12.35", each ending in a newline.
        imgShare.setOnClickListener(v -> {
            if (sls_list.isEmpty()) {
                Toast.makeText(salesReportMain.this, "Please Choose Branch Sales details", Toast.LENGTH_SHORT).show();
            } else {
                StringBuilder sb = new StringBuilder();
                // The loop runs to the adapter's count while reading names and values from
                // sls_list; both come from the same load.
                for (int i = 0; i < salesadapter.getCount(); i++) {
                    String name = sls_list.get(i).getNAME();
                    String val = sls_list.get(i).getVAL();
                    if (i == 0) {
                        if (RBTN_RPTBRN.isChecked()) {
                            sb.append("Brn").append("  -  ").append("Val").append("\n");
                        } else {
                            sb.append("Section").append("  -  ").append("Val").append("\n");
                        }
                    }
                    sb.append(name).append("  -  ").append(val).append("\n");
                }
                sendSMS(salesReportMain.this, String.valueOf(sb));
                Log.e("MSG", String.valueOf(sb));
            }
        });

        // The picker allows only dates from 365 days before now up to now. These limits are
        // recomputed on every tap of the field.
        EDT_RPTSALESDATE.setOnClickListener(v -> {
            final Calendar c = Calendar.getInstance();
            final Date currentDate = c.getTime();
            c.add(Calendar.DAY_OF_YEAR, -365);
            final Date dateBefore365Days = c.getTime();
            final long minDate = dateBefore365Days.getTime();
            final long maxDate = currentDate.getTime();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.date_picker, null, false);
            final DatePicker dp = dialogView.findViewById(R.id.date);
            dp.setMaxDate(maxDate);
            dp.setMinDate(minDate);
            // Hiding the calendar view leaves the picker in spinner-only mode.
            dp.setCalendarViewShown(false);

            AlertDialog.Builder dateBuilder = new AlertDialog.Builder(salesReportMain.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).setView(dialogView).setTitle("Select a Date");
            dateBuilder.setPositiveButton("OK", (dialog, which) -> {
                // DatePicker months are zero-based, hence the +1.
                int month = dp.getMonth() + 1;
                int day = dp.getDayOfMonth();
                int year = dp.getYear();
                String _day = Integer.toString(day);
                // Single-digit days are padded, so 7 becomes "07" and the text matches dd/MM/yyyy.
                // The switch does the same for the month.
                if (_day.length() == 1) {
                    _day = "0" + _day;
                }
                String _month = null;
                switch (month) {
                    case 1:
                        _month = "01";
                        break;
                    case 2:
                        _month = "02";
                        break;
                    case 3:
                        _month = "03";
                        break;
                    case 4:
                        _month = "04";
                        break;
                    case 5:
                        _month = "05";
                        break;
                    case 6:
                        _month = "06";
                        break;
                    case 7:
                        _month = "07";
                        break;
                    case 8:
                        _month = "08";
                        break;
                    case 9:
                        _month = "09";
                        break;
                    case 10:
                        _month = "10";
                        break;
                    case 11:
                        _month = "11";
                        break;
                    case 12:
                        _month = "12";
                        break;
                }
                // For example, day 7 with picker month index 2 produces "07/03/" followed by the
                // year.
                EDT_RPTSALESDATE.setText(_day + "/" + _month + "/" + year);
                dialog.cancel();
            }).show();

        });
    }

    /**
     * Opens the messaging app with msg prefilled; it doesn't send anything itself. It first tries
     * a VIEW intent with MIME type vnd.android-dir/mms-sms. If starting that throws, for instance
     * because no activity handles the type, it retries with a plain "sms:" URI carrying the same
     * sms_body extra.
     */
    public static void sendSMS(Activity activity, String msg) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", msg);
            sendIntent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(sendIntent);
        } catch (Exception ex) {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("sms:"));
            smsIntent.putExtra("sms_body", msg);
            activity.startActivity(smsIntent);
        }
    }

    /**
     * Keeps the two report-type buttons mutually exclusive by clearing the other one whenever one
     * becomes checked. Unchecking a button changes nothing.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.rpt_brnradio:
                if (checked) {
                    RBTN_RPTSECGRP.setChecked(false);
                }
                break;
            case R.id.rpt_secgrpradio:
                if (checked) {
                    RBTN_RPTBRN.setChecked(false);
                }
                break;
        }
    }

    /**
     * Loads the branch-wise report. It shows a blocking progress dialog, calls the report service
     * with TYPE "BRN", and publishes the parsed rows to the list on the UI thread.
     */
    private class GetBranchDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(salesReportMain.this);
            dialog.setIndeterminate(false);
            // The dialog is not cancelable, so the user can't dismiss it mid-request. It closes
            // through the cancel in onPostExecute or in the error path.
            dialog.setCancelable(false);
            dialog.setMessage("Getting Details..Please Wait..");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The request sends USER from preferences, TYPE to pick branch rows, CODE as "-",
                // and DATE as the dd/MM/yyyy snapshot taken at click time.
                SoapObject request = new SoapObject("http://tempuri.org/", "TCS_RPT_DETAIL");
                request.addProperty("USER", STR_USER);
                request.addProperty("PASS", "YOUR_SERVICE_PASSWORD");
                request.addProperty("TYPE", "BRN");
                request.addProperty("CODE", "-");
                request.addProperty("DATE", STR_SALEDATE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request in the form .NET ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The transport waits up to 300000 ms for the call.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("https://reports.example/ReportService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/TCS_RPT_DETAIL", envelope);
                // The reply must be a single string holding a JSON array of objects with CODE,
                // NAME, QTY and VAL. A missing key or a non-numeric QTY or VAL throws into the
                // catch, which leaves the earlier rows in place.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String res = (response.toString());
                JSONArray array = new JSONArray(res);
                // Rows are built in a local list and swapped into sls_list only on the UI thread,
                // so the adapter's backing list is never changed from this worker thread.
                final ArrayList<sales_model> rows = new ArrayList<>();
                DecimalFormat df = new DecimalFormat("0.00");
                float totqty = 0, totval = 0;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String CODE = jsonObject.getString("CODE");
                    String NAME = jsonObject.getString("NAME");
                    String QTY = jsonObject.getString("QTY");
                    // VAL is divided by 100000 and formatted to two decimals, so 1234567 becomes
                    // 12.35.
                    String VAL = df.format((Double.parseDouble((jsonObject.getString("VAL")))) / 100000);
                    totqty = totqty + Float.parseFloat(QTY);
                    // Totals add the already rounded values, so the TOTAL row matches the shown
                    // figures: 12.35 plus 0.50 gives 12.85.
                    totval = totval + Float.parseFloat(VAL);
                    rows.add(new sales_model(CODE, NAME, QTY, VAL, "BRN", STR_SALEDATE));
                }
                // The TOTAL row is added only when at least one row arrived. An empty array
                // therefore leads to the "No Sales Details" alert.
                if (!rows.isEmpty()) {
                    rows.add(new sales_model("", "TOTAL", df.format(totqty), df.format(totval), "BRN", STR_SALEDATE));
                }
                runOnUiThread(() -> {
                    sls_list.clear();
                    sls_list.addAll(rows);
                    // The old adapter is detached first so a previous report doesn't stay on
                    // screen when the new result is empty.
                    LST_RPTSALESLISTVIEW.setAdapter(null);
                    if (sls_list.isEmpty()) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(salesReportMain.this, AlertDialog.THEME_HOLO_LIGHT);
                        alert.setTitle("Sales Details");
                        alert.setMessage("No Sales Details..");
                        // If a later load has filled the list by the time OK is pressed, a new
                        // instance of this activity is started; otherwise the alert just closes.
                        alert.setPositiveButton("OK", (dialog, which) -> {
                            if (sls_list.isEmpty()) {
                                dialog.cancel();
                            } else {
                                startActivity(new Intent(salesReportMain.this, salesReportMain.class));
                                dialog.cancel();
                            }
                        }).show();
                    } else {
                        salesadapter = new salesreportAdapter(salesReportMain.this, sls_list);
                        LST_RPTSALESLISTVIEW.setAdapter(salesadapter);
                        TXT_SELTITLE.setText("Branch wise Sales Report on " + STR_SALEDATE);
                    }
                });
                return null;
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(salesReportMain.this, "Unable to load sales details", Toast.LENGTH_SHORT).show());
                dialog.cancel();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread once doInBackground returns, closing the dialog after both
            // success and failure.
            dialog.cancel();
        }
    }

    /**
     * Same flow as GetBranchDetails, except the request sends TYPE "SEC", rows are tagged "SEC"
     * and the titles name section groups. Any change to parsing or totals has to be made in both
     * tasks.
     */
    private class GetSectionGroupDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(salesReportMain.this);
            dialog.setIndeterminate(false);
            dialog.setCancelable(false);
            dialog.setMessage("Getting Details.. Please Wait..");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "TCS_RPT_DETAIL");
                request.addProperty("USER", STR_USER);
                request.addProperty("PASS", "YOUR_SERVICE_PASSWORD");
                request.addProperty("TYPE", "SEC");
                request.addProperty("CODE", "-");
                request.addProperty("DATE", STR_SALEDATE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("https://reports.example/ReportService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/TCS_RPT_DETAIL", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String res = (response.toString());
                JSONArray array = new JSONArray(res);
                final ArrayList<sales_model> rows = new ArrayList<>();
                DecimalFormat df = new DecimalFormat("0.00");
                float totqty = 0, totval = 0;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String CODE = jsonObject.getString("CODE");
                    String NAME = jsonObject.getString("NAME");
                    String QTY = jsonObject.getString("QTY");
                    // Same scaling as the branch task: the raw VAL divided by 100000, kept to two
                    // decimals.
                    String VAL = df.format((Double.parseDouble((jsonObject.getString("VAL"))) / 100000));
                    totqty = totqty + Float.parseFloat(QTY);
                    totval = totval + Float.parseFloat(VAL);
                    rows.add(new sales_model(CODE, NAME, QTY, VAL, "SEC", STR_SALEDATE));
                }
                // As in the branch task, TOTAL is appended only for a non-empty result.
                if (!rows.isEmpty()) {
                    rows.add(new sales_model("", "TOTAL", df.format(totqty), df.format(totval), "SEC", STR_SALEDATE));
                }
                runOnUiThread(() -> {
                    sls_list.clear();
                    sls_list.addAll(rows);
                    LST_RPTSALESLISTVIEW.setAdapter(null);
                    if (sls_list.isEmpty()) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(salesReportMain.this, AlertDialog.THEME_HOLO_LIGHT);
                        alert.setTitle("Sales Details");
                        alert.setMessage("No Sales Details..");
                        alert.setPositiveButton("OK", (dialog, which) -> {
                            if (sls_list.isEmpty()) {
                                dialog.cancel();
                            } else {
                                startActivity(new Intent(salesReportMain.this, salesReportMain.class));
                                dialog.cancel();
                            }
                        }).show();
                    } else {
                        salesadapter = new salesreportAdapter(salesReportMain.this, sls_list);
                        LST_RPTSALESLISTVIEW.setAdapter(salesadapter);
                        // On success the title gains the report date, e.g. "Section GroupWise
                        // Sales Report on 07/03/" plus the year.
                        TXT_SELTITLE.setText("Section GroupWise Sales Report on " + STR_SALEDATE);
                    }
                });
                return null;
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(salesReportMain.this, "Unable to load sales details", Toast.LENGTH_SHORT).show());
                dialog.cancel();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Closes the dialog on the UI thread after either outcome of doInBackground.
            dialog.cancel();
        }
    }
}
